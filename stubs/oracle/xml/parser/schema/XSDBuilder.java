/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: it hands the
 * work on to javax.xml.validation.
 */
package oracle.xml.parser.schema;

import java.io.InputStream;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class XSDBuilder {

    /**
     * Compiles the schema read from the stream; relative references resolve against the base URL.
     */
    public XMLSchema build(InputStream in, URL baseURL) throws SAXException {
        StreamSource source = new StreamSource(in, (baseURL == null) ? null : baseURL.toExternalForm());
        return new XMLSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(source));
    }

    public XMLSchema build(URL url) throws SAXException {
        return new XMLSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(url));
    }
}
