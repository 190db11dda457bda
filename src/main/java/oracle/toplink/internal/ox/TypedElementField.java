/*
 * Element field that carries its own SimpleTypeTranslator, so conversions between XML type names
 * (QName) and Java classes can be set per field. Each constructor installs a new translator, and
 * every add and remove method forwards to whatever translator the getter returns at the time of
 * the call.
 */
package oracle.toplink.internal.ox;

import oracle.toplink.ox.QName;
import oracle.toplink.ox.SimpleTypeTranslator;

public class TypedElementField extends ElementField
{
    /**
     * Package-private and replaced wholesale by the setter, so conversions added earlier stay with
     * the old translator.
     */
    SimpleTypeTranslator simpleTypeTranslator;

    public TypedElementField()
    {
        super();
        simpleTypeTranslator = new SimpleTypeTranslator();
    }
  
    public TypedElementField(String xpath)
    {
        super(xpath);
        simpleTypeTranslator = new SimpleTypeTranslator();
    }

    public SimpleTypeTranslator getSimpleTypeTranslator()
    {
        return simpleTypeTranslator;
    }
    
    public void setSimpleTypeTranslator(SimpleTypeTranslator simpleTypeTranslator)
    {
        this.simpleTypeTranslator = simpleTypeTranslator;
    }
    
    public void addXMLConversion(QName xmlType, Class javaClass)
    {
        getSimpleTypeTranslator().addXMLConversion(xmlType, javaClass);
    }

    public void addJavaConversion(Class javaClass, QName xmlType)
    {
        getSimpleTypeTranslator().addJavaConversion(javaClass, xmlType);
    }

    /**
     * Unlike the one-way XML-to-Java and Java-to-XML variants, this pair takes both sides of the
     * conversion.
     */
    public void addConversion(QName xmlType, Class javaClass)
    {
        getSimpleTypeTranslator().addConversion(xmlType, javaClass);
    }

    public void removeXMLConversion(QName xmlType)
    {
        getSimpleTypeTranslator().removeXMLConversion(xmlType);
    }

    public void removeJavaConversion(Class javaClass)
    {
        getSimpleTypeTranslator().removeJavaConversion(javaClass);        
    }

    public void removeConversion(QName xmlType, Class javaClass)
    {
        getSimpleTypeTranslator().removeConversion(xmlType, javaClass);
    }
}
