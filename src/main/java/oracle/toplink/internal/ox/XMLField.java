/*
 * Represents an XML field by reusing DatabaseField, with the xpath stored as the field name and an
 * optional namespace resolver kept alongside.
 */
package oracle.toplink.internal.ox;

import oracle.toplink.internal.helper.DatabaseField;
import oracle.toplink.ox.NamespaceResolver;

/**
 * PUBLIC:
 * <p>
 * <b>Purpose</b>: Represents a field in an XML document<br>
 */
public class XMLField extends DatabaseField
{
    private NamespaceResolver namespaceResolver;

    public XMLField()
    {
        super();
    }
    
    public XMLField(String xpath)
    {
        setXPath(xpath);
    }
    
    public String getXPath()
    {
        return getName();
    }
    
    /**
     * Writes the name, so getName and getXPath always return the same string.
     */
    public void setXPath(String xpath)
    {
        setName(xpath);
    }
    
    public NamespaceResolver getNamespaceResolver()
    {
        return namespaceResolver;
    }
    
    public void setNamespaceResolver(NamespaceResolver namespaceResolver)
    {
        this.namespaceResolver = namespaceResolver;
    }
}
