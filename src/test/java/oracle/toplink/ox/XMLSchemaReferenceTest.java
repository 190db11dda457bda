/*
 * Tests schema references made from a file, a class path resource and a URL. Parsed documents are
 * validated against a small employee schema whose id must be an xs:int. A schema that cannot be
 * found or built must make getXMLSchema raise XMLValidationException.
 */
package oracle.toplink.ox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLSchemaReferenceTest {
    private static final String VALID = "<employee><id>5</id></employee>";
    /**
     * five is not an xs:int, so this document fails the schema while VALID passes.
     */
    private static final String INVALID = "<employee><id>five</id></employee>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private XMLSchemaReference fileReference() throws Exception {
        // newFile creates the file in the temporary folder, which JUnit removes after each test.
        File schema = folder.newFile("employee.xsd");
        FileWriter writer = new FileWriter(schema);
        writer.write("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"employee\">"
            + "<xs:complexType><xs:sequence><xs:element name=\"id\" type=\"xs:int\"/></xs:sequence>"
            + "</xs:complexType></xs:element></xs:schema>");
        writer.close();
        return new XMLSchemaFileReference(schema);
    }

    private static Document document(String text) throws Exception {
        DOMParser parser = new DOMParser();
        parser.parse(new StringReader(text));
        return parser.getDocument();
    }

    /**
     * Records what it is given; raises on errors when told to.
     */
    static class RecordingHandler implements ErrorHandler {
        /**
         * Holds every exception passed in, in order. Fatal errors go through error and are
         * recorded the same way.
         */
        Vector errors = new Vector();
        boolean raise;

        public void warning(SAXParseException exception) {
            errors.addElement(exception);
        }

        public void error(SAXParseException exception) throws SAXException {
            errors.addElement(exception);
            // With raise set, the first error ends validation.
            if (raise) {
                throw exception;
            }
        }

        public void fatalError(SAXParseException exception) throws SAXException {
            error(exception);
        }
    }

    @Test
    public void fileReferenceValidatesADocument() throws Exception {
        XMLSchemaReference reference = fileReference();
        // With a null handler, any error makes isValid return false.
        assertTrue(reference.isValid(document(VALID), null));
        assertFalse(reference.isValid(document(INVALID), null));
    }

    @Test
    public void aHandlerThatReturnsKeepsTheDocumentValidAndOneThatRaisesDoesNot() throws Exception {
        XMLSchemaReference reference = fileReference();
        RecordingHandler handler = new RecordingHandler();
        // A handler that records and returns lets validation go on. INVALID therefore counts as
        // valid, yet at least one error is recorded.
        assertTrue(reference.isValid(document(INVALID), handler));
        assertFalse(handler.errors.isEmpty());

        handler = new RecordingHandler();
        handler.raise = true;
        assertFalse(reference.isValid(document(INVALID), handler));
        // Raising at the first error stopped validation, so exactly one error was recorded.
        assertEquals(1, handler.errors.size());
    }

    @Test
    public void classPathReferenceFindsItsSchemaThroughTheLoader() throws Exception {
        // The name is a resource path with slashes and no leading slash, so the schema file must
        // be on the test class path.
        XMLSchemaReference reference = new XMLSchemaClassPathReference("oracle/toplink/ox/employee.xsd");
        assertTrue(reference.isValid(document(VALID), null));
        assertFalse(reference.isValid(document(INVALID), null));
    }

    @Test
    public void schemasThatCannotBeResolvedRaiseXMLValidationException() {
        // The string has no scheme and cannot form a URL, and the resource does not exist. Either
        // way, getXMLSchema must wrap the failure in XMLValidationException.
        XMLSchemaReference[] references = {new XMLSchemaURLReference("no scheme here"),
            new XMLSchemaClassPathReference("oracle/toplink/ox/missing.xsd")};
        for (int index = 0; index < references.length; index++) {
            try {
                references[index].getXMLSchema();
                fail("XMLValidationException expected");
            } catch (XMLValidationException expected) {
            }
        }
    }
}
