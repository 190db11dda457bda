/*
 * Holds one shared Class constant for each of several value types, so that other code can compare
 * classes against a single field each. It also covers the primitive int and the byte array type.
 */
package oracle.toplink.internal.helper;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * INTERNAL:
 * The classes that the framework names often, held once.
 */
public class ClassConstants {
    /**
     * This is the array type byte[], not the wrapper Byte, which is BYTE.
     */
    public static final Class ABYTE = byte[].class;
    public static final Class BIGINTEGER = BigInteger.class;
    public static final Class BOOLEAN = Boolean.class;
    public static final Class BYTE = Byte.class;
    public static final Class CALENDAR = Calendar.class;
    public static final Class DOUBLE = Double.class;
    public static final Class FLOAT = Float.class;
    public static final Class GREGORIAN_CALENDAR = GregorianCalendar.class;
    public static final Class INTEGER = Integer.class;
    public static final Class LONG = Long.class;
    /**
     * This is the primitive int type, which is distinct from INTEGER:
     * int.class.equals(Integer.class) is false.
     */
    public static final Class PINT = int.class;
    public static final Class SHORT = Short.class;
    public static final Class STRING = String.class;
}
