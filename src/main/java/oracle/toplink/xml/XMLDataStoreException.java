package oracle.toplink.xml;

/**
 * Thrown when XML data cannot be read or written. It is unchecked, so it can leave methods with
 * no throws clause.
 */
public class XMLDataStoreException extends RuntimeException {

    protected XMLDataStoreException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * Any other failure, kept as the cause.
     */
    public static XMLDataStoreException generalException(Exception cause) {
        return new XMLDataStoreException("General exception: " + cause, cause);
    }
}
