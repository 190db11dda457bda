/*
 * Marshals Transporter valuetypes over CORBA streams: write and read tag values with the
 * repository id, insert and extract move a value through an Any, and type lazily builds one
 * TypeCode shared by later calls.
 */
package oracle.toplink.remote.corba;

import oracle.toplink.internal.remote.Transporter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TransporterHelper
{

    //  instance variables

    private static String _id = "IDL:oracle/toplink/internal/remote/Transporter:1.0";
    private static TypeCode __typeCode = null;
    private static boolean __active = false;

    //  helper methods
    public static void insert(Any any, Transporter s)
    {
        OutputStream out = any.create_output_stream();
        any.type(type());
        // The value is written to a scratch stream first and then read back into the Any under the
        // Transporter TypeCode.
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static Transporter extract(Any any)
    {
        return read(any.create_input_stream());
    }

    public static synchronized TypeCode type()
    {
        if (__typeCode == null)
        {
            synchronized(TypeCode.class) {
                if (__typeCode == null)
                {
                    // a nested request while building means a recursive type
                    if (__active)
                    {
                        // __active is true only while the TypeCode is being built, so a nested
                        // call during creation gets a recursive TypeCode naming the same id.
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    ValueMember[] _members0 = new ValueMember[0];
                    TypeCode _tcOf_members0 = null;
                    // The TypeCode has no members, no base type and the VM_NONE modifier, so it
                    // identifies the value only by id and name.
                    __typeCode = ORB.init().create_value_tc(
                        id(),
                        "Transporter",
                        org.omg.CORBA.VM_NONE.value,
                        null,
                        _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static Transporter read(InputStream istream)
    {
        return (Transporter)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
    }

    public static void write(OutputStream ostream, Transporter value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
    }
}
