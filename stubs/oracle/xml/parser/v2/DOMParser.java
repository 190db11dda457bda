/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: it hands the
 * work on to the Xerces parser through JAXP (javax.xml.parsers), building XMLDocument nodes.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.xml.parser.schema.XMLSchema;

import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser implements ErrorHandler {
    public static final int SCHEMA_VALIDATION = 3;

    private boolean preserveWhitespace;
    private XMLSchema schema;
    private int validationMode;
    private PrintStream errorStream = System.err;
    private XMLDocument document;
    private ErrorHandler errorHandler = this;

    public void setPreserveWhitespace(boolean preserveWhitespace) {
        this.preserveWhitespace = preserveWhitespace;
    }

    public void setXMLSchema(XMLSchema schema) {
        this.schema = schema;
    }

    public void setValidationMode(int validationMode) {
        this.validationMode = validationMode;
    }

    /**
     * Validation problems are written here rather than thrown.
     */
    public void setErrorStream(PrintStream errorStream) {
        this.errorStream = errorStream;
    }

    /**
     * Problems are handed to this handler instead of written to the error stream.
     */
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void parse(URL url) throws IOException, SAXException {
        parse(new InputSource(url.toExternalForm()));
    }

    public void parse(InputStream in) throws IOException, SAXException {
        parse(new InputSource(in));
    }

    public void parse(Reader reader) throws IOException, SAXException {
        parse(new InputSource(reader));
    }

    /**
     * The document of the last parse.
     */
    public XMLDocument getDocument() {
        return document;
    }

    private void parse(InputSource source) throws IOException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("org.apache.xerces.jaxp.DocumentBuilderFactoryImpl", null);
        factory.setNamespaceAware(true);
        factory.setAttribute("http://apache.org/xml/properties/dom/document-class-name", XMLDocument.class.getName());
        if ((validationMode == SCHEMA_VALIDATION) && (schema != null)) {
            factory.setSchema(schema.getSchema());
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(errorHandler);
            document = (XMLDocument)builder.parse(source);
        } catch (ParserConfigurationException exception) {
            throw new SAXException(exception);
        }
        if (!preserveWhitespace) {
            removeWhitespace(document);
        }
    }

    // Drops the text nodes that hold only whitespace.
    private void removeWhitespace(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if ((child.getNodeType() == Node.TEXT_NODE) && (child.getNodeValue().trim().length() == 0)) {
                node.removeChild(child);
            } else {
                removeWhitespace(child);
            }
            child = next;
        }
    }

    public void warning(SAXParseException exception) {
        errorStream.println("Warning: " + describe(exception));
    }

    public void error(SAXParseException exception) {
        errorStream.println("Error: " + describe(exception));
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        throw exception;
    }

    private String describe(SAXParseException exception) {
        return exception.getSystemId() + ":" + exception.getLineNumber() + ":" + exception.getColumnNumber() + ": " + exception.getMessage();
    }
}
