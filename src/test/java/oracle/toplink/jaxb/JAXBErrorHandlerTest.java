/*
 * Checks JAXBErrorHandler, set as a SAX ErrorHandler. Each warning, error and fatal error must
 * become a ValidationEvent of matching severity, with the parse exception linked and its position
 * in the locator, passed to a JAXB ValidationEventHandler. When that handler returns true, the
 * parse goes on. When it returns false, the exception is rethrown and the parse stops.
 */
package oracle.toplink.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class JAXBErrorHandlerTest {

    // The attribute is declared twice (a warning) and the element b is not declared (an error).
    private static final String INVALID = "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE r [<!ELEMENT r (#PCDATA)><!ATTLIST r x CDATA #IMPLIED x CDATA #IMPLIED>]>\n"
        + "<r><b/></r>";

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private Vector events = new Vector();

    /**
     * answer is what the handler returns for every event.
     */
    private XMLReader reader(final boolean answer) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Validation must be on for the DTD to raise errors at all.
        factory.setValidating(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        // This is a Xerces feature. Without it the doubled attribute declaration gives no warning,
        // and the first event would not be a warning.
        reader.setFeature("http://apache.org/xml/features/validation/warn-on-duplicate-attdef", true);
        reader.setErrorHandler(new JAXBErrorHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                events.addElement(event);
                return answer;
            }
        }));
        return reader;
    }

    @Test
    public void warningsAndErrorsReachTheHandlerAndTheParseGoesOn() throws Exception {
        reader(true).parse(new InputSource(new StringReader(INVALID)));

        ValidationEvent warning = (ValidationEvent)events.firstElement();
        assertEquals(ValidationEvent.WARNING, warning.getSeverity());
        assertEquals(2, warning.getLocator().getLineNumber());
        ValidationEvent last = (ValidationEvent)events.lastElement();
        assertEquals(ValidationEvent.ERROR, last.getSeverity());
        assertEquals(3, last.getLocator().getLineNumber());
        // The locator's column must match that of the linked SAXParseException.
        assertEquals(((SAXParseException)last.getLinkedException()).getColumnNumber(),
                     last.getLocator().getColumnNumber());
    }

    @Test
    public void fatalErrorReachesTheHandlerAndIsRethrownWhenItAnswersFalse() throws Exception {
        try {
            // The end tag </x> does not match <r>, a well-formedness error, so it arrives as the
            // one fatal error.
            reader(false).parse(new InputSource(new StringReader("<!DOCTYPE r [<!ELEMENT r ANY>]>\n<r></x>")));
            fail("the parse should fail");
        } catch (SAXParseException exception) {
            assertEquals(1, events.size());
            ValidationEvent event = (ValidationEvent)events.firstElement();
            assertEquals(ValidationEvent.FATAL_ERROR, event.getSeverity());
            assertSame(exception, event.getLinkedException());
            assertEquals(2, event.getLocator().getLineNumber());
        }
    }

    @Test
    public void errorIsRethrownWhenTheHandlerAnswersFalse() throws Exception {
        try {
            // r is declared EMPTY, so the child b is a validation error. Returning false stops the
            // parse there.
            reader(false).parse(new InputSource(new StringReader("<!DOCTYPE r [<!ELEMENT r EMPTY>]><r><b/></r>")));
            fail("the parse should stop at the first error");
        } catch (SAXParseException exception) {
            ValidationEvent event = (ValidationEvent)events.lastElement();
            assertEquals(ValidationEvent.ERROR, event.getSeverity());
            assertSame(exception, event.getLinkedException());
        }
    }
}
