package oracle.toplink.ox;

import org.xml.sax.SAXException;

/**
 * INTERNAL:
 * Raised by ErrorHandlerWrapper where the caller's error handler raised; holds what it raised.
 */
public class ErrorHandlerException extends SAXException {

    public ErrorHandlerException(SAXException exception) {
        super(exception);
    }
}
