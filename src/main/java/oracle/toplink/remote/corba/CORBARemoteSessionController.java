package oracle.toplink.remote.corba;

import org.omg.CORBA.portable.IDLEntity;

/**
 *<p> <code>CORBARemoteSessionController</code> is the client side remote
 * interface to a server-side <code>CORBARemoteSessionControllerDispatcher</code>.
 */
public interface CORBARemoteSessionController extends CORBARemoteSessionControllerOperations, org.omg.CORBA.Object, IDLEntity
{
}
