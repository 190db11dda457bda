package oracle.toplink.remote.corba;

import oracle.toplink.internal.remote.Transporter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *  <p><b>Purpose</b>:  CORBA holder for a <code>Transporter</code> valuetype.
 *                      Reading and writing go through the TransporterHelper.
 * <p><b>Responsibilities</b>:
 *    <ul>
 *    <li> Defines valuetype wrapper details.
 *   </ul>
 */
public final class TransporterHolder implements Streamable
{

    /**
     * Null until a value is given or read from a stream.
     */
    public Transporter value = null;

    //  constructors

    public TransporterHolder()
    {
    }

    public TransporterHolder(Transporter initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        // Reading and writing go through TransporterHelper, so both use the same repository id.
        value = TransporterHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        TransporterHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Returns the type code that the helper builds once and caches.
        return TransporterHelper.type();
    }
}
