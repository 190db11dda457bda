/*
 * Carries one CORBARemoteSessionController reference for out and inout parameters, reading,
 * writing and typing it entirely through the helper.
 */
package oracle.toplink.remote.corba.orbix;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CORBARemoteSessionControllerHolder implements Streamable {

    /**
     * Public and mutable: _read overwrites it, and _write sends whatever it holds, including null.
     */
    public CORBARemoteSessionController value;

    public CORBARemoteSessionControllerHolder() {
    }

    public CORBARemoteSessionControllerHolder(CORBARemoteSessionController initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = CORBARemoteSessionControllerHelper.read(input);
    }

    public void _write(OutputStream output) {
        CORBARemoteSessionControllerHelper.write(output, value);
    }

    public TypeCode _type() {
        return CORBARemoteSessionControllerHelper.type();
    }
}
