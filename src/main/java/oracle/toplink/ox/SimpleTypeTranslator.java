package oracle.toplink.ox;

import java.util.Hashtable;

import oracle.toplink.internal.helper.ClassConstants;

/**
 * Provides support for translation of simple Java types to their
 * XML Schema Datatype equivalent and vice-versa.
 * 
 * A translator can be created with default XML to Java mappings
 * and additional mappings added via the addJavaConversion and 
 * addXMLConversion methods.
 */
public class SimpleTypeTranslator {
    protected static SimpleTypeTranslator defaultManager;
    protected Hashtable userXMLTypes;
    protected Hashtable userJavaTypes;
    final private static String XMLNS = "http://www.w3.org/2001/XMLSchema";
    protected static Hashtable defaultXMLTypes;
    protected static Hashtable defaultJavaTypes;

    /**
     * Built once on first use and shared by every translator that has not yet been given its own
     * conversions.
     */
    private Hashtable getDefaultXMLTypes() {
        if (defaultXMLTypes == null) {
            defaultXMLTypes = buildXMLTypes();
        }
        return defaultXMLTypes;
    }

    private Hashtable getDefaultJavaTypes() {
        if (defaultJavaTypes == null) {
            defaultJavaTypes = buildJavaTypes();
        }
        return defaultJavaTypes;
    }
    
    /**
     * INTERNAL:
     * Build and return a Hashtable containing QNames -> Java Type Classes
     */
    private Hashtable buildXMLTypes() {
        // Several schema types share one Java class: date, dateTime and time all map to CALENDAR,
        // and base64Binary and hexBinary both map to ABYTE. So the reverse table cannot be made by
        // inverting this one. Unsigned types map to the next wider class (unsignedByte to SHORT,
        // unsignedShort to INTEGER, unsignedInt to LONG) so their full range fits.
        Hashtable buffer = new Hashtable();
        buffer.put(new QName(XMLNS, "base64Binary"), ClassConstants.ABYTE);
        buffer.put(new QName(XMLNS, "boolean"), ClassConstants.BOOLEAN);
        buffer.put(new QName(XMLNS, "byte"), ClassConstants.BYTE);
        buffer.put(new QName(XMLNS, "date"), ClassConstants.CALENDAR);
        buffer.put(new QName(XMLNS, "dateTime"), ClassConstants.CALENDAR);
        buffer.put(new QName(XMLNS, "double"), ClassConstants.DOUBLE);
        buffer.put(new QName(XMLNS, "float"), ClassConstants.FLOAT);
        buffer.put(new QName(XMLNS, "hexBinary"), ClassConstants.ABYTE);
        buffer.put(new QName(XMLNS, "int"), ClassConstants.PINT);
        buffer.put(new QName(XMLNS, "integer"), ClassConstants.BIGINTEGER);
        buffer.put(new QName(XMLNS, "long"), ClassConstants.LONG);
        buffer.put(new QName(XMLNS, "short"), ClassConstants.SHORT);
        buffer.put(new QName(XMLNS, "string"), ClassConstants.STRING);
        buffer.put(new QName(XMLNS, "time"), ClassConstants.CALENDAR);
        buffer.put(new QName(XMLNS, "unsignedByte"), ClassConstants.SHORT);
        buffer.put(new QName(XMLNS, "unsignedInt"), ClassConstants.LONG);
        buffer.put(new QName(XMLNS, "unsignedShort"), ClassConstants.INTEGER);
        return buffer;
    }

    /**
     * INTERNAL:
     * Build and return a Hashtable containing Java Type Classes -> QNames
     */
    private Hashtable buildJavaTypes() {
        // Where several schema types share a class, only one is chosen for the way back. ABYTE
        // gives hexBinary, never base64Binary, and a CALENDAR gives dateTime. Both INTEGER and
        // PINT give int.
        Hashtable buffer = new Hashtable();
        buffer.put(ClassConstants.ABYTE, new QName(XMLNS, "hexBinary"));
        buffer.put(ClassConstants.BIGINTEGER, new QName(XMLNS, "integer"));
        buffer.put(ClassConstants.BOOLEAN, new QName(XMLNS, "boolean"));
        buffer.put(ClassConstants.BYTE, new QName(XMLNS, "byte"));
        buffer.put(ClassConstants.CALENDAR, new QName(XMLNS, "dateTime"));
        buffer.put(ClassConstants.GREGORIAN_CALENDAR, new QName(XMLNS, "dateTime"));
        buffer.put(ClassConstants.DOUBLE, new QName(XMLNS, "double"));
        buffer.put(ClassConstants.FLOAT, new QName(XMLNS, "float"));
        buffer.put(ClassConstants.INTEGER, new QName(XMLNS, "int"));
        buffer.put(ClassConstants.LONG, new QName(XMLNS, "long"));
        buffer.put(ClassConstants.PINT, new QName(XMLNS, "int"));
        buffer.put(ClassConstants.SHORT, new QName(XMLNS, "short"));
        buffer.put(ClassConstants.STRING, new QName(XMLNS, "string"));
        return buffer;
    }

    /**
     * Returns null for any QName with no entry.
     */
    public Class getJavaClass(QName xmlType) {
        Object theClass = getXMLTypes().get(xmlType);
        if (theClass instanceof Class) {
            return (Class)theClass;
        } else {
            return null;
        }
    }

    public QName getXMLType(Class javaType) {
        // Returns null for any class with no entry. Subclasses are not looked up, so only the
        // exact class key matches.
        Object theQName = getJavaTypes().get(javaType);
        if (theQName == null || !(theQName instanceof QName)) {
            return null;
        }
        return (QName)theQName;
    }

    /**
     * The first add or remove copies the full default table into this instance. Later edits then
     * never touch the shared static table, and defaults not overridden stay in effect.
     */
    private Hashtable getUserXMLTypes() {
        if (userXMLTypes == null) {
            userXMLTypes = buildXMLTypes();
        }
        return userXMLTypes;
    }
    
    /**
     * Once any add or remove has run, lookups read only this instance's table, not the shared
     * defaults.
     */
    private Hashtable getXMLTypes()
    {
        if (userXMLTypes == null)
        {
            return getDefaultXMLTypes();
        }
        else
        {
            return userXMLTypes;
        }
    }    
    private Hashtable getUserJavaTypes() {
        if (userJavaTypes == null) {
            userJavaTypes = buildJavaTypes();
        }
        return userJavaTypes;
    }
    
    private Hashtable getJavaTypes()
    {
        if (userJavaTypes == null)
        {
            return getDefaultJavaTypes();
        }
        else
        {
            return userJavaTypes;
        }
    }

    /**
     * Add an XML Schema Datatype to Java conversion.  If this conversion
     * overrides a default behaviour, it should be the only user-defined
     * conversion with the given xml datatype.
     * 
     * If the given xml datatype is already defined as a mapping, it will be overwritten
     * 
     * @param xmlType an XML Schema Simple Type's QName
     * @param javaClass java Class corresponding to the xmlType
     */
    public void addXMLConversion(QName xmlType, Class javaClass) {
        // Sets only the XML-to-Java direction. getXMLType for this class is unchanged.
        getUserXMLTypes().put(xmlType, javaClass);
    }

    /**
     * Add a Java to XML Schema Datatype conversion.  If this conversion
     * overrides a default behaviour, it should be the only user-defined
     * conversion with the given java Class.
     * 
     * If the given java Class is already defined as a mapping, it will be overwritten
     */ 
    public void addJavaConversion(Class javaClass, QName xmlType) {
        getUserJavaTypes().put(javaClass, xmlType);
    }
    
    /**
     * Convenience method for adding two-way conversion between an XML Schema Simple Type and a 
     * java Class
     */
    public void addConversion(QName xmlType, Class javaClass) {
        // Writes both directions, so a round trip of this pair returns the same QName and class.
        getUserJavaTypes().put(javaClass, xmlType);
        getUserXMLTypes().put(xmlType, javaClass);
    }

    /**
     * Remove an XML Schema Simple Type to Java mapping
     */ 
    public void removeXMLConversion(QName xmlType) {
        // Because the user table starts as a copy of the defaults, this can also remove a default
        // mapping, for this instance only.
        getUserXMLTypes().remove(xmlType);
    }

    /**
     * Remove a Java to XML Schema Simple Type mapping
     */ 
    public void removeJavaConversion(Class javaClass) {
        getUserJavaTypes().remove(javaClass);
    }

    /**
     * Remove a pair of conversions between an XML Schema Simple Type and a java Class
     */ 
    public void removeConversion(QName xmlType, Class javaClass) {
        // Each key is removed on its own. The pair is not checked to map to each other.
        getUserJavaTypes().remove(javaClass);
        getUserXMLTypes().remove(xmlType);
    }

}
