package oracle.toplink.ox;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * INTERNAL:
 * Hands each problem found in validation on to the caller's error handler, and raises an
 * ErrorHandlerException where that handler raises. With no handler, errors are raised as they are
 * and warnings are ignored.
 */
public class ErrorHandlerWrapper implements ErrorHandler {
    protected ErrorHandler errorHandler;

    public ErrorHandlerWrapper(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void warning(SAXParseException exception) throws SAXException {
        if (errorHandler != null) {
            try {
                errorHandler.warning(exception);
            } catch (SAXException ex) {
                throw new ErrorHandlerException(ex);
            }
        }
    }

    public void error(SAXParseException exception) throws SAXException {
        if (errorHandler == null) {
            throw exception;
        }
        try {
            errorHandler.error(exception);
        } catch (SAXException ex) {
            throw new ErrorHandlerException(ex);
        }
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        if (errorHandler == null) {
            throw exception;
        }
        try {
            errorHandler.fatalError(exception);
        } catch (SAXException ex) {
            throw new ErrorHandlerException(ex);
        }
    }
}
