/*
 * Stand-in for the database's XML type of this name, which is not used here: it keeps the XML it
 * is made from, a DOM document or XML source text.
 */
package oracle.xdb;

import java.sql.Connection;

import org.w3c.dom.Document;

public class XMLType {
    private Object xml;

    private XMLType(Object xml) {
        this.xml = xml;
    }

    public static XMLType createXML(Connection connection, Document document) {
        return new XMLType(document);
    }

    public static XMLType createXML(Connection connection, String xmlSource) {
        return new XMLType(xmlSource);
    }
}
