package oracle.toplink.remote.corba;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *  <p><b>Purpose</b>:  CORBA holder for a <code>CORBARemoteSessionController</code>
 *                      reference.
 * <p><b>Responsibilities</b>:
 *    <ul>
 *    <li> Read and write the controller reference through the helper.
 *   </ul>
 */
public final class CORBARemoteSessionControllerHolder implements Streamable
{

    //  instance variable
    public CORBARemoteSessionController value = null;

    //  constructors

    public CORBARemoteSessionControllerHolder()
    {
    }

    /**
     * The value starts as null unless it is given here.
     */
    public CORBARemoteSessionControllerHolder(CORBARemoteSessionController initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        // Decoding goes through the helper, so the holder and helper always agree on the format.
        value = CORBARemoteSessionControllerHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        // Writes whatever value holds, including null, through the helper.
        CORBARemoteSessionControllerHelper.write(o, value);
    }

    public TypeCode _type() {
        // Reports the type code the helper builds.
        return CORBARemoteSessionControllerHelper.type();
    }

}
