package oracle.toplink.remote.corba;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.toplink.exceptions.SynchronizationException;
import oracle.toplink.internal.remote.RemoteConnection;
import oracle.toplink.remote.AbstractJNDIClusteringService;
import oracle.toplink.sessions.Session;

/**
 * This class provides the CORBA specific functionality for
 * <code>oracle.toplink.remote.AbstractJNDIClusteringService</code>.
 */
public class CORBAJNDIClusteringService extends AbstractJNDIClusteringService {
    private static Class DEFAULT_DISPATCHER_CLASS = CORBARemoteSessionControllerDispatcher.class;
    private static Class DEFAULT_CONNECTION_CLASS = CORBAConnection.class;

    public CORBAJNDIClusteringService(String sessionName, int multicastPort, Session session) {
        super(sessionName, multicastPort, session);
    }

    public CORBAJNDIClusteringService(Session session) {
        super(session);
    }

    /**
     * Bind the dispatcher in the local JNDI context under the session id.
     */
    public void registerDispatcher() {
        try {
            // rebind replaces any object already bound under this session id, so registering again
            // does not fail.
            getLocalContext().rebind(getSessionId(), getDispatcher());
        } catch (Exception exception) {
            // The failure goes to the session's exception handler instead of the caller.
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), exception));
        }
    }

    /**
     * Unbind the dispatcher from the local JNDI context.
     */
    public void deregisterDispatcher() {
        try {
            getLocalContext().unbind(getSessionId());
        } catch (Exception exception) {
            // Unbind failures are reported with the same binding error as registration.
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), exception));
        }
    }

    /**
     * it is expected that the name of the Connection is the ipAddress of another machine in the
     * cluster
     */
    public RemoteConnection createRemoteConnection(String controllerName, String ipAddress) {
        try {
            // Work on a copy so the provider URL set below does not change the shared initial
            // context properties.
            Hashtable parameters = (Hashtable)getInitialContextProperties().clone();
            // The target machine's address becomes the provider URL, so the lookup runs against
            // that machine's naming service.
            parameters.put("java.naming.provider.url", ipAddress);
            CORBARemoteSessionController controller = (CORBARemoteSessionController)getContext(parameters).lookup(controllerName);
            // Reached only if the bound object is a CORBARemoteSessionController; otherwise the
            // cast throws ClassCastException, which is not caught here.
            return (RemoteConnection)new CORBAConnection(controller);
        } catch (NamingException exception) {
            getSession().handleException(SynchronizationException.errorLookingUpController(controllerName, exception));
            // Null is returned only if handleException returns without throwing.
            return null;
        }
    }

    /**
     * Join the multicast group for cache synchronization.
     */
    public MulticastSocket getCommunicationSocket() {
        // The socket is created once and then reused on later calls.
        if (this.communicationSocket == null) {
            try {
                this.communicationSocket = new MulticastSocket(getMulticastPort());
                // The group address is resolved on every first creation; an unknown host is an
                // IOException and is reported like a join failure.
                this.communicationSocket.joinGroup(InetAddress.getByName(getMulticastGroupAddress()));
            } catch (IOException exception) {
                SynchronizationException synchronizeException = SynchronizationException.errorJoiningMulticastGroup(exception);
                getSession().handleException(synchronizeException);
            }
        }
        // Null if creation failed and the session handler did not throw.
        return communicationSocket;
    }

    /**
     * Get a JNDI context specifying the java.naming.provider.url.  This allows for the
     * context to be created to the local server or to other servers specifying the provider
     * url.
     * @return javax.naming.Context
     */
    public Context getContext(String providerUrl) {
        try {
            // More entries than the initial capacity are allowed; the table grows as needed.
            Hashtable parameters = new Hashtable(2);
            parameters.put("java.naming.provider.url", providerUrl);
            // Hashtable rejects null values, so the principal and credentials are added only when
            // set.
            if (getUserName() != null) {
                parameters.put("java.naming.security.principal", getUserName());
            }
            if (getPassword() != null) {
                parameters.put("java.naming.security.credentials", getPassword());
            }

            // A failure here is reported as a controller lookup error for this URL.
            return new InitialContext(parameters);
        } catch (NamingException exception) {
            getSession().handleException(SynchronizationException.errorLookingUpController(providerUrl, exception));
            return null;
        }
    }

    /**
     * Get a CORBARemoteSessionControllerDispatcher
     */
    public Object getDispatcher() throws RemoteException {
        // Lazy creation means registration and the local connection use the same dispatcher once
        // it exists.
        if (dispatcher == null) {
            dispatcher = new CORBARemoteSessionControllerDispatcher(getSession());
        }
        return dispatcher;
    }

    /**
     * Return a client object that can be used to communicate with the local server object.
     * Return null if failed
     * @return oracle.toplink.internal.remote.RemoteConnection
     */
    public RemoteConnection getLocalRemoteConnection() {
        try {
            // The cast holds only while the dispatcher is a
            // CORBARemoteSessionControllerDispatcher, which is the only type getDispatcher
            // creates.
            RemoteConnection remoteConnection = (RemoteConnection)new CORBAConnection((CORBARemoteSessionControllerDispatcher)getDispatcher());
            remoteConnection.setServiceName(getSessionId());
            return remoteConnection;
        } catch (Exception ex) {
            // Any failure, including a RemoteException from getDispatcher, yields null without
            // reporting it.
            return null;
        }
    }
}
