/*
 * Checks that a TypedElementField keeps its XML conversions in its own SimpleTypeTranslator. For
 * it and AttributeField, the xpath given to the constructor or to setXPath comes back from
 * getName.
 */
package oracle.toplink.ox;

import static org.junit.Assert.assertEquals;

import oracle.toplink.internal.ox.AttributeField;
import oracle.toplink.internal.ox.TypedElementField;

import org.junit.Test;

public class TypedElementFieldTest {

    @Test
    public void conversionsGoToTheFieldsTranslatorAndTheXPathIsTheName() {
        TypedElementField field = new TypedElementField("employee/start-date/text()");
        QName date = new QName("http://www.w3.org/2001/XMLSchema", "date");
        field.addXMLConversion(date, java.sql.Date.class);

        assertEquals(java.sql.Date.class, field.getSimpleTypeTranslator().getJavaClass(date));
        assertEquals("employee/start-date/text()", field.getName());

        AttributeField attribute = new AttributeField();
        attribute.setXPath("@id");
        assertEquals("@id", attribute.getName());
    }
}
