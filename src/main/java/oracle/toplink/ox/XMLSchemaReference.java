package oracle.toplink.ox;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.toplink.xml.XMLDataStoreException;
import oracle.xml.jaxp.JXTransformer;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
 * Abstract class for the representation of an external reference to an XML 
 * Schema document.
 * 
 * Translates/wraps the oracle.xml.parser.schema.XSDBuilder classes.
 * 
 * XMLSchemaClassPathReference expects the XMLSchema file to be in the classpath.
 * XMLSchemaFileReference expects a file-path reference to the XMLSchema file.
 * XMLSchemaURLReference expects a URL reference to the XMLSchema file.
 */
public abstract class XMLSchemaReference implements SchemaReference {

    /**
     * Cached after the first getXMLSchema. setResource does not clear it, so changing the resource
     * later leaves the schema already built in use.
     */
    protected XMLSchema xmlSchema;
    protected String resource;

    protected XMLSchemaReference() {
        super();
    }

    protected XMLSchemaReference(String schemaLocation) {
        super();
        resource = schemaLocation;
    }

    /**
     * Return the String representation for this reference to an XML Schema.
     * 
     * The format can vary depending on the implementation.
     * 
     * @return String representation of the reference
     */
    public String getResource() {
        return resource;
    }

    /**
     * Set the String representation for this reference to an XML Schema.
     * This will change the definition of this reference.  The given String
     * should be a valid reference to an XML Schema as defined by the implementation.
     * 
     * @param aString String reference to an XML Schema
     */ 
    public void setResource(String aString) {
        resource = aString;
    }
    
    public XMLSchema getXMLSchema() {
        if (xmlSchema == null) {
            // If resolution throws, nothing is cached and the next call tries again.
            xmlSchema = resolvedXMLSchema();
        }
        return xmlSchema;
    }
    
    /**
     * Resolve the String representation for this XML Schema Reference
     * to an XMLSchema object
     */
    abstract protected XMLSchema resolvedXMLSchema();
    
    /**
     * {@inheritDoc}
     */
    public boolean isValid(Document document, ErrorHandler errorHandler) {
        boolean isValid = true;

        // The document must be an XMLDocument. Any other DOM implementation fails this cast.
        XMLDocument xmlDocument = (XMLDocument)document;

        // Validation happens while parsing, so the document is serialized to text and parsed again
        // against the schema.
        DOMParser parser = new DOMParser();
        parser.setPreserveWhitespace(false);
        parser.setValidationMode(DOMParser.SCHEMA_VALIDATION);
        parser.setXMLSchema(getXMLSchema());

        // The caller's handler is wrapped unless it is already a wrapper, which avoids wrapping
        // twice. A null handler is wrapped too.
        ErrorHandler aHandler = errorHandler;
        if (!(aHandler instanceof ErrorHandlerWrapper)) {
            aHandler = new ErrorHandlerWrapper(errorHandler);
        }
        parser.setErrorHandler(aHandler);

        try {
            parser.parse(new StringReader(this.xmlToString(xmlDocument)));
        } catch (SAXException ex) {
            // An error raised through the wrapper, or any error when no handler was given, makes
            // the document invalid. If the caller's handler took the error without the wrapper
            // raising, validation counts as passed.
            if (ex.getException() instanceof ErrorHandlerException || ex instanceof ErrorHandlerException) {
                //error raised through the handler wrapper
                isValid = false;

            } else if (errorHandler == null) {
                //no handler set, handle the error myself
                isValid = false;
            } else {
                //handler set, the handler processed it, keep going
            }
        } catch (Exception ex) {
            // Any other failure, including an XMLDataStoreException from xmlToString, gives false
            // instead of propagating.
            isValid = false;
        }

        return isValid;
    }
    
    private String xmlToString(Document document) {
        // Serializes with JXTransformer. Any failure is rethrown as
        // XMLDataStoreException.generalException.
        StringWriter stringWriter = new StringWriter();
        try {
            Transformer theTransformer = new JXTransformer();
            StreamResult result = new StreamResult(stringWriter);
            DOMSource aSource = new DOMSource(document);
            theTransformer.transform(aSource, result);
            stringWriter.flush();
        } catch (Exception ex) {
            throw XMLDataStoreException.generalException(ex);
        }
        return stringWriter.toString();
    }
}
