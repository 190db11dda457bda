/*
 * Resolves a schema whose resource string names a class-path resource. It looks the name up
 * through the default ConversionManager's class loader and builds the schema with XSDBuilder. The
 * inherited getXMLSchema caches the result after the first successful build.
 */
package oracle.toplink.ox;

import java.net.URL;

import oracle.toplink.internal.helper.ConversionManager;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;

/**
 * An XMLSchemaReference corresponding to an XML Schema found in
 * the ClassLoader's classpath.
 */
public class XMLSchemaClassPathReference extends XMLSchemaReference {

    public XMLSchemaClassPathReference() {
        super();
    }

    public XMLSchemaClassPathReference(String schemaLocation) {
        super(schemaLocation);
    }
    
    /* (non-Javadoc)
     * @see oracle.toplink.ox.XMLSchemaReference#resolvedXMLSchema()
     */
    protected XMLSchema resolvedXMLSchema() {
        try {
            // Only resources that this shared loader can see will be found.
            ClassLoader cl = ConversionManager.getDefaultManager().getLoader();
            // ClassLoader.getResource returns null when no resource has that name, and that null
            // is handed to the builder.
            URL url = cl.getResource(getResource());
            XSDBuilder builder = new XSDBuilder();
            return builder.build(url);
        } catch (Exception ex) {
            // Any exception, checked or unchecked, leaves as an XMLValidationException wrapping
            // the cause.
            throw XMLValidationException.errorResolvingXMLSchema(ex);
        }
    }

}
