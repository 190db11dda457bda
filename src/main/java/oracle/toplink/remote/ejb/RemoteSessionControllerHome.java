package oracle.toplink.remote.ejb;

import java.rmi.RemoteException;

/**
 * Provides access to the Dispatcher ejb
 */
public interface RemoteSessionControllerHome extends javax.ejb.EJBHome {
    /**
     * Create a controller for the default session.
     */
    public RemoteSessionController create() throws RemoteException, javax.ejb.CreateException;
    /**
     * Create a controller for the session with the given name.
     */
    public RemoteSessionController create(String sessionName) throws RemoteException, javax.ejb.CreateException;

}
