package oracle.toplink.ox;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;

/**
 * A reference to a schema that documents can be validated against.
 */
public interface SchemaReference {

    /**
     * Validate the document against the schema.
     *
     * @param document the document to validate
     * @param errorHandler receives each problem found; where it raises, the document is invalid,
     * and where it returns, validation goes on. With no handler, any error makes the document invalid.
     * @return true if the document is valid
     */
    public boolean isValid(Document document, ErrorHandler errorHandler);
}
