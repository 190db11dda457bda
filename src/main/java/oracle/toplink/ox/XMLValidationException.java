package oracle.toplink.ox;

/**
 * Thrown when XML cannot be validated. It is unchecked, so it can leave methods with no throws
 * clause.
 */
public class XMLValidationException extends RuntimeException {

    protected XMLValidationException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * The schema that a reference names could not be found or built.
     */
    public static XMLValidationException errorResolvingXMLSchema(Exception cause) {
        return new XMLValidationException("An error occurred resolving the XML Schema.", cause);
    }
}
