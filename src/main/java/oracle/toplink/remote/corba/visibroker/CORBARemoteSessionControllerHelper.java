/*
 * Converts between generic CORBA object references and CORBARemoteSessionController. narrow either
 * checks or skips the repository-id test, then wraps the reference's delegate in a stub. bind asks
 * a VisiBroker ORB for an object and narrows it unchecked, and read and write marshal references
 * on CORBA streams. The interface TypeCode is built once from id() and cached for type(), insert
 * and the Holder.
 */
package oracle.toplink.remote.corba.visibroker;

public final class CORBARemoteSessionControllerHelper
{
    private static org.omg.CORBA.TypeCode _type;
    private static boolean _initializing = false;
    
    public CORBARemoteSessionControllerHelper()
    {
    }
    
    public static CORBARemoteSessionController narrow(org.omg.CORBA.Object ob)
    {
        return narrow(ob, false);
    }
    
    /**
     * Skips the remote _is_a type check and wraps the reference without verifying it.
     */
    public static CORBARemoteSessionController unchecked_narrow(org.omg.CORBA.Object ob)
    {
	return narrow(ob, true);
    }
    
    private static CORBARemoteSessionController narrow(org.omg.CORBA.Object ob, boolean _isA)
    {
	if (ob == null)
	    return null;
	// A local implementation or existing stub is returned as is, with no new stub and no remote
	// check.
	if (ob instanceof CORBARemoteSessionController)
	    return (CORBARemoteSessionController)ob;
        // In checked mode, _is_a asks the object about this repository id, and a mismatch throws
        // BAD_PARAM.
        if(!_isA && !ob._is_a(CORBARemoteSessionControllerHelper.id()))
            throw new org.omg.CORBA.BAD_PARAM();
        // The cast assumes any remaining reference is an ObjectImpl; the new stub shares its
        // delegate, so both reach the same remote object.
        org.omg.CORBA.portable.ObjectImpl obi = (org.omg.CORBA.portable.ObjectImpl)ob;
        _CORBARemoteSessionControllerStub stub = new _CORBARemoteSessionControllerStub();
	stub._set_delegate(obi._get_delegate());
	return (CORBARemoteSessionController)stub;
    }
    
    public static CORBARemoteSessionController bind(org.omg.CORBA.ORB orb)
    {
	return bind(orb, null, null, null);
    }
    
    public static CORBARemoteSessionController bind(org.omg.CORBA.ORB orb, String name)
    {
	return bind(orb, name, null, null);
    }
    
    public static CORBARemoteSessionController bind(org.omg.CORBA.ORB orb, String name, String host, com.inprise.vbroker.CORBA.BindOptions options)
    {
	// Only VisiBroker's ORB offers bind, so any other ORB is rejected with BAD_PARAM.
	if(!(orb instanceof com.inprise.vbroker.CORBA.ORB))
	    throw new org.omg.CORBA.BAD_PARAM();
        return narrow(((com.inprise.vbroker.CORBA.ORB)orb).bind(id(), name, host, options), true);
    }
    
    public static CORBARemoteSessionController bind(org.omg.CORBA.ORB orb, String name, byte b[])
    {
	return bind(orb, name, b, null, null);
    }
    
    public static CORBARemoteSessionController bind(org.omg.CORBA.ORB orb, String name, byte b[], String host, com.inprise.vbroker.CORBA.BindOptions options)
    {
	if(!(orb instanceof com.inprise.vbroker.CORBA.ORB))
	    throw new org.omg.CORBA.BAD_PARAM();
        // Binds by name and byte array instead of repository id, then narrows unchecked.
        return narrow(((com.inprise.vbroker.CORBA.ORB)orb).bind(name, b, host, options), true);
    }
    
    public java.lang.Object read_Object(org.omg.CORBA.portable.InputStream input)
    {
        return read(input);
    }
    
    public void write_Object(org.omg.CORBA.portable.OutputStream output, java.lang.Object obj)
    {
        if(!(obj instanceof CORBARemoteSessionController))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            write(output, (CORBARemoteSessionController)obj);
            return;
        }
    }
    
    public String get_id()
    {
        return id();
    }
    
    public org.omg.CORBA.TypeCode get_type()
    {
        return type();
    }
    
    private static org.omg.CORBA.ORB _orb()
    {
	// ORB.init() with no arguments returns the process-wide singleton ORB, which is used here only
	// to create the TypeCode.
	return org.omg.CORBA.ORB.init();
    }
    
    public static CORBARemoteSessionController read(org.omg.CORBA.portable.InputStream input)
    {
        // Stream reads are narrowed unchecked and rely on the stream holding a reference of this
        // type.
        return narrow(input.read_Object(_CORBARemoteSessionControllerStub.class), true);
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream output, CORBARemoteSessionController obj)
    {
        if(!(output instanceof org.omg.CORBA_2_3.portable.OutputStream))
            throw new org.omg.CORBA.BAD_PARAM();
        // null is allowed and is written as a nil reference; any other object that is not an
        // ObjectImpl is rejected.
        if(obj != null && !(obj instanceof org.omg.CORBA.portable.ObjectImpl))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            output.write_Object(obj);
            return;
        }
    }
    
    public static void insert(org.omg.CORBA.Any any, CORBARemoteSessionController obj)
    {
        any.insert_Object(obj, type());
    }
    
    public static CORBARemoteSessionController extract(org.omg.CORBA.Any any)
    {
        // Unlike read, extract narrows checked, so it makes a remote _is_a call for references
        // that are not already local.
        return narrow(any.extract_Object());
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            java.lang.Class _tcCls = org.omg.CORBA.TypeCode.class;
            // Double-checked locking on the TypeCode class object makes concurrent first calls
            // create the TypeCode only once.
            synchronized(_tcCls)
            {
                if(_type == null)
                    _type = _orb().create_interface_tc(id(), "CORBARemoteSessionController");
            }
        }
        return _type;
    }
    
    public static String id()
    {
        return "IDL:oracle/toplink/remote/corba/visibroker/CORBARemoteSessionController:1.0";
    }
}
