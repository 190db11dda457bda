/*
 * CORBA object type for remote session controllers, combining VisiBroker object and operations.
 */
package oracle.toplink.remote.corba.visibroker;

import org.omg.CORBA.portable.IDLEntity;

public interface CORBARemoteSessionController extends com.inprise.vbroker.CORBA.Object, CORBARemoteSessionControllerOperations, IDLEntity {
}
