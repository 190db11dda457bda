/*
 * Treats the inherited resource string as a URL. The URL accessors convert to and from that
 * string, so only text is stored. Resolution parses the string and builds the schema with
 * XSDBuilder. The inherited getXMLSchema caches the first successful result.
 */
package oracle.toplink.ox;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;

/**
 * An XMLSchemaReference corresponding to a URL reference to
 * an XML Schema
 */
public class XMLSchemaURLReference extends XMLSchemaReference {

    public XMLSchemaURLReference() {
        super();
    }

    public XMLSchemaURLReference(URL url) {
        this(url.toString());
    }

    public XMLSchemaURLReference(String urlString) {
        super(urlString);
    }
    
    /**
     * Parses the stored string on every call. A malformed string is rethrown as
     * XMLValidationException, not as the declared MalformedURLException.
     */
    public URL getURL() throws MalformedURLException {
        try{
            return new URL(getURLString());
        }
        catch(MalformedURLException ex) {
            throw XMLValidationException.errorResolvingXMLSchema(ex);
        }
    }
    
    public void setURL(URL url) {
        // Keeps only the string form, so getURL later returns a new URL object equal to this one,
        // not the same instance.
        setURLString(url.toString());
    }
    
    public String getURLString() {
        return getResource();
    }
    
    public void setURLString(String urlString) {
        setResource(urlString);
    }

    /* (non-Javadoc)
     * @see oracle.toplink.ox.XMLSchemaReference#resolvedXMLSchema()
     */
    protected XMLSchema resolvedXMLSchema() {
        
        try{
            XSDBuilder builder = new XSDBuilder();
            // Exceptions from getURL or from building the schema are caught below and wrapped.
            return builder.build(getURL());
        }
        catch(Exception ex) {
            throw XMLValidationException.errorResolvingXMLSchema(ex);
        }
    }
}
