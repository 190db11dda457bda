/*
 * Adapts SAX parse callbacks to a JAXB ValidationEventHandler. Each callback wraps the exception's
 * position in a locator and builds a validation event of the matching severity with a null
 * message. It then passes that event to the handler. When the handler returns false, the original
 * SAXParseException is rethrown to end the parse; returning true lets the callback return
 * normally.
 */
package oracle.toplink.jaxb;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class JAXBErrorHandler implements ErrorHandler {
  private ValidationEventHandler eventHandler;

  /**
   * The handler is stored as given, so a null handler makes every callback fail with a
   * NullPointerException.
   */
  JAXBErrorHandler(ValidationEventHandler handler) {
    eventHandler = handler;
  }

  public void warning(SAXParseException exception) throws SAXException {
    ValidationEventLocator locator = new ValidationEventLocatorImpl(exception);
    ValidationEvent event = new ValidationEventImpl(ValidationEvent.WARNING, null, locator, exception);
    boolean shouldContinue = eventHandler.handleEvent(event);
    if(!shouldContinue) {
      throw exception;
    }
  }
  public void error(SAXParseException exception) throws SAXException {
    ValidationEventLocator locator = new ValidationEventLocatorImpl(exception);
    ValidationEvent event = new ValidationEventImpl(ValidationEvent.ERROR, null, locator, exception);
    boolean shouldContinue = eventHandler.handleEvent(event);
    if(!shouldContinue) {
      throw exception;
    }
  }
  public void fatalError(SAXParseException exception) throws SAXException {
    ValidationEventLocator locator = new ValidationEventLocatorImpl(exception);
    ValidationEvent event = new ValidationEventImpl(ValidationEvent.FATAL_ERROR, null, locator, exception);
    boolean shouldContinue = eventHandler.handleEvent(event);
    if(!shouldContinue) {
      throw exception;
    }
  }
}
