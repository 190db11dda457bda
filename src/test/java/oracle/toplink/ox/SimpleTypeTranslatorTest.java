/*
 * Checks SimpleTypeTranslator's mapping between XML Schema type QNames and Java classes in both
 * directions. It also checks that addConversion and removeXMLConversion change only the instance
 * they are called on.
 */
package oracle.toplink.ox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SimpleTypeTranslatorTest {
    private static final String XMLNS = "http://www.w3.org/2001/XMLSchema";

    @Test
    public void defaultsWorkBothWays() {
        SimpleTypeTranslator translator = new SimpleTypeTranslator();
        assertEquals(int.class, translator.getJavaClass(new QName(XMLNS, "int")));
        // Here the wrapper Integer maps to xs:int, while xs:int maps to the primitive int, so the
        // two directions are not inverses.
        assertEquals(new QName(XMLNS, "int"), translator.getXMLType(Integer.class));
        assertEquals(new QName(XMLNS, "hexBinary"), translator.getXMLType(byte[].class));
        // No default exists for anyURI or Object, so each lookup gives null.
        assertNull(translator.getJavaClass(new QName(XMLNS, "anyURI")));
        assertNull(translator.getXMLType(Object.class));
    }

    @Test
    public void conversionsBelongToTheTranslatorThatIsGivenThem() {
        SimpleTypeTranslator translator = new SimpleTypeTranslator();
        QName anyURI = new QName(XMLNS, "anyURI");
        translator.addConversion(anyURI, java.net.URI.class);
        translator.removeXMLConversion(new QName(XMLNS, "string"));

        assertEquals(java.net.URI.class, translator.getJavaClass(anyURI));
        assertEquals(anyURI, translator.getXMLType(java.net.URI.class));
        assertNull(translator.getJavaClass(new QName(XMLNS, "string")));
        // Defaults not overridden stay.
        assertEquals(Long.class, translator.getJavaClass(new QName(XMLNS, "long")));

        // A fresh translator lacks anyURI and still maps string, so the earlier changes left the
        // defaults alone.
        SimpleTypeTranslator other = new SimpleTypeTranslator();
        assertNull(other.getJavaClass(anyURI));
        assertEquals(String.class, other.getJavaClass(new QName(XMLNS, "string")));
    }
}
