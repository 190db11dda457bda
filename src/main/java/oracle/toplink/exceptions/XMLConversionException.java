package oracle.toplink.exceptions;

/**
 * Thrown when XML cannot be read or converted. It is unchecked, so it can leave methods with no
 * throws clause.
 */
public class XMLConversionException extends RuntimeException {

    protected XMLConversionException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * No URL could be formed from the file name.
     */
    public static XMLConversionException errorCreateURLForFile(String fileName, Exception cause) {
        return new XMLConversionException("Cannot create a URL for the file [" + fileName + "].", cause);
    }
}
