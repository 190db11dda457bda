package oracle.toplink.internal.ox;

/**
 * PUBLIC:
 * <p>
 * <b>Purpose</b>: Specifies a field's xpath represents an xml attribute<br>
 */
public class AttributeField extends XMLField
{
    public AttributeField()
    {
        super();
    }

    /**
     * The xpath is kept as the field name; see XMLField.
     */
    public AttributeField(String xpath)
    {
        super(xpath);
    }
}
