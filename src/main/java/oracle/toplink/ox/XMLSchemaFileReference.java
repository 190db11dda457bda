/*
 * Treats the inherited resource string as a file path. The File and fileName accessors are two
 * views over that single string. Resolution turns the path into a file URL and builds the schema
 * from it with XSDBuilder.
 */
package oracle.toplink.ox;

import java.io.File;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;

/**
 * An XMLSchemaReference corresponding to a fully qualified file name
 * for an XML Schema's location.
 */
public class XMLSchemaFileReference extends XMLSchemaReference {

    public XMLSchemaFileReference() {
        super();
    }

    public XMLSchemaFileReference(File file) {
        // Stores the absolute path, so a relative File is fixed against the working directory at
        // construction.
        this(file.getAbsolutePath());
    }

    public XMLSchemaFileReference(String fileName) {
        super(fileName);
    }
    
    /**
     * Creates a new File on each call, because only the path string is kept.
     */
    public File getFile() {
        return new File(getFileName());
    }
    
    public void setFile(File file) {
        // As with the File constructor, a relative path is made absolute before it is stored.
        setFileName(file.getAbsolutePath());
    }
    
    public String getFileName() {
        return getResource();
    }
    
    public void setFileName(String fileName) {
        setResource(fileName);
    }

    /* (non-Javadoc)
     * @see oracle.toplink.ox.XMLSchemaReference#resolvedXMLSchema()
     */
    protected XMLSchema resolvedXMLSchema() {
        
        try{
            XSDBuilder builder = new XSDBuilder();
            return builder.build(getFile().toURL());
        }
        catch(Exception ex) {
            // Failures from either the URL conversion or the schema build are wrapped as
            // XMLValidationException.
            throw XMLValidationException.errorResolvingXMLSchema(ex);
        }
    }

}
