/*
 * Declares the CORBA object type that clients use to call remote session controllers.
 */
package oracle.toplink.remote.corba.orbix;

import org.omg.CORBA.portable.IDLEntity;

public interface CORBARemoteSessionController extends CORBARemoteSessionControllerOperations, org.omg.CORBA.Object, IDLEntity {}
