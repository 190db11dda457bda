/*
 * Converts CORBARemoteSessionController references to and from CORBA Any values and marshalling
 * streams, following the standard helper pattern. type() builds the interface TypeCode from id()
 * and caches it. insert and extract use that TypeCode to tag and check an Any. read turns an
 * incoming object reference into a typed one through narrow.
 */
package oracle.toplink.remote.corba.orbix;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class CORBARemoteSessionControllerHelper {

    /**
     * Null until the first type() call builds it; after that, the same TypeCode is reused.
     */
    private static TypeCode _type;

    public CORBARemoteSessionControllerHelper() {
        super();
    }

    public static void insert(Any any, CORBARemoteSessionController value) {
        any.type(type());
        CORBARemoteSessionControllerHelper.write(any.create_output_stream(), value);
    }

    public static CORBARemoteSessionController extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return CORBARemoteSessionControllerHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(CORBARemoteSessionControllerHelper.id(), "CORBARemoteSessionController");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:oracle/toplink/remote/corba/orbix/CORBARemoteSessionController:1.0";
    }

    public static CORBARemoteSessionController read(InputStream input) {
        return CORBARemoteSessionControllerHelper.narrow(input.read_Object());
    }

    public static void write(OutputStream output, CORBARemoteSessionController value) {
        output.write_Object(value);
    }

    /**
     * Null is returned as null. A local implementation is cast directly. A remote reference that
     * answers _is_a for this id gets a new stub sharing its delegate. Anything else throws
     * BAD_PARAM.
     */
    public static CORBARemoteSessionController narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        } else if (obj instanceof CORBARemoteSessionController) {
            return (CORBARemoteSessionController)obj;
        } else if (obj._is_a(CORBARemoteSessionControllerHelper.id())) {
            _CORBARemoteSessionControllerStub stub = new _CORBARemoteSessionControllerStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else {
            throw new BAD_PARAM();
        }
    }
}
