package oracle.toplink.xdb;

import java.sql.Connection;

import oracle.xdb.XMLType;

import org.w3c.dom.Document;

/**
 * Keeps the references to oracle.xdb.XMLType in a separate class, so that
 * oracle.xdb is only needed at runtime when this factory is actually used.
 */
class XMLTypeFactory {

    /**
     * Returns Object so that callers never reference XMLType themselves.
     */
    public Object createXML(Connection dbConn, Document dom) throws Exception {
        return XMLType.createXML(dbConn, dom);
    }
    
    /**
     * Builds the XMLType from XML source text instead of a DOM.
     */
    public Object createXML(Connection dbConn, String xmlSource) throws Exception {
        return XMLType.createXML(dbConn, xmlSource);
    }    

}
