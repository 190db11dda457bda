/*
 * An XMLField subtype whose two constructors just forward to XMLField's.
 */
package oracle.toplink.internal.ox;

public class ElementField extends XMLField
{
    public ElementField()
    {
        super();
    }

    public ElementField(String xpath)
    {
        super(xpath);
    }
}
