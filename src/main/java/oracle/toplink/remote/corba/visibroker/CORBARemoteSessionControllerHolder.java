/*
 * Wraps one CORBARemoteSessionController reference in a mutable value field so it can serve as a
 * CORBA out or inout parameter, delegating marshalling and its TypeCode to the Helper.
 */
package oracle.toplink.remote.corba.visibroker;

public final class CORBARemoteSessionControllerHolder implements org.omg.CORBA.portable.Streamable
{
    public CORBARemoteSessionController value;
    
    public CORBARemoteSessionControllerHolder()
    {
    }
    
    public CORBARemoteSessionControllerHolder(CORBARemoteSessionController initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = CORBARemoteSessionControllerHelper.read(input);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        CORBARemoteSessionControllerHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return CORBARemoteSessionControllerHelper.type();
    }

}
