package oracle.toplink.remote.corba.orbix;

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
 * CORBA JNDI clustering service API.
 *
 * Instances of this service will use JNDI to register controllers and look up connections.
 *
 * The controller is named using the service ID.
 */
public class CORBAJNDIClusteringService extends AbstractJNDIClusteringService {

    private static Class DEFAULT_DISPATCHER_CLASS = CORBARemoteSessionControllerDispatcher.class;

    private static Class DEFAULT_CONNECTION_CLASS = CORBAConnection.class;

    /**
     * Create a new clustering service on the default multicast address and port.
     */
    public CORBAJNDIClusteringService(Session session) {
        super(session);
    }

    /**
     * Create a new clustering service on the multicast address and port specified.
     *
     * @param multicastAddress the address to broadcast on.
     * @param multicastPort the port to broadcast on.
     * @param session the session to publish.
     */
    public CORBAJNDIClusteringService(String multicastAddress, int multicastPort, Session session) {
        super(multicastAddress, multicastPort, session);
    }

    /**
     * Register the local dispatcher to receive updates from the service
     * by binding it in the local context under the session id.
     */
    public void registerDispatcher() {
        try {
            // rebind replaces any existing binding under the same session id instead of failing on
            // a duplicate name.
            getLocalContext().rebind(getSessionId(), getDispatcher());
        } catch (Exception error) {
            // Failures are routed to the session handler. If the handler returns, registration
            // silently did not happen.
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), error));
        }
    }

    /**
     * Deregister the local dispatcher from receiving updates.
     */
    public void deregisterDispatcher() {
        try {
            // Uses the same session id as registerDispatcher, so only that binding is removed.
            getLocalContext().unbind(getSessionId());
        } catch (Exception error) {
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), error));
        }
    }

    /**
     * Create a remote connection to the service with the specified id and location.
     *
     * @param sessionId the name of the corresponding remote session controller on the server.
     * @param location the server location, used as the JNDI provider URL.
     */
    public RemoteConnection createRemoteConnection(String sessionId, String location) {
        try {
            // Clone so the per-location PROVIDER_URL does not leak into the shared initial
            // properties used for other lookups.
            Hashtable properties = (Hashtable)getInitialContextProperties().clone();
            properties.put(Context.PROVIDER_URL, location);
            // Only NamingException is caught. A bound object of another type surfaces as
            // ClassCastException to the caller.
            CORBARemoteSessionController controller = (CORBARemoteSessionController) getContext(properties).lookup(sessionId);
            return new CORBAConnection(controller);
        } catch (NamingException error) {
            getSession().handleException(SynchronizationException.errorLookingUpController(sessionId, error));
            // Reached only if the session handler does not throw.
            return null;
        }
    }

    /**
     * Return the multicast socket used to listen for announcements and messages.
     */
    public MulticastSocket getCommunicationSocket() {
        // Created once and then reused. If creation fails and the handler returns, this returns
        // null and the next call tries again.
        if (communicationSocket == null) {
            try {
                communicationSocket = new java.net.MulticastSocket(getMulticastPort());
                communicationSocket.joinGroup(InetAddress.getByName(getMulticastGroupAddress()));
            } catch (IOException ioException) {
                SynchronizationException exception = SynchronizationException.errorJoiningMulticastGroup(ioException);
                getSession().handleException(exception);
            }
        }
        return communicationSocket;
    }

    /**
     * Return the remote JNDI context.
     */
    public Context getContext(String url) {
        try {
            // Capacity 2 is only a hint; up to three entries may be stored.
            Hashtable properties = new Hashtable(2);
            properties.put(Context.PROVIDER_URL, url);
            // Hashtable rejects null values, so credentials are added only when set.
            if (getUserName() != null) {
                properties.put(Context.SECURITY_PRINCIPAL, getUserName());
            }
            if (getPassword() != null) {
                properties.put(Context.SECURITY_CREDENTIALS, getPassword());
            }
            return new InitialContext(properties);
        } catch (NamingException exception) {
            getSession().handleException(SynchronizationException.errorLookingUpController(url, exception));
            return null;
        }
    }

    /**
     * Return the corba stub for the remote session controller.
     * This is the stub that is bound to the network for each client.
     */
    public Object getDispatcher() throws RemoteException {
        // Lazily created and then shared by registerDispatcher and getLocalRemoteConnection, so
        // both refer to the same servant.
        if (dispatcher == null) {
            dispatcher = new CORBARemoteSessionControllerDispatcher(getSession());
        }

        return dispatcher;
    }

    /**
     * Return a connection to the local dispatcher, or null if it cannot be created.
     */
    public RemoteConnection getLocalRemoteConnection() {
        try {
            // The cast holds only while getDispatcher yields a CORBARemoteSessionController. Any
            // failure, including a bad cast, returns null without notifying the session.
            RemoteConnection connection = new CORBAConnection((CORBARemoteSessionController)getDispatcher());
            connection.setServiceName(getSessionId());
            return connection;
        } catch (Exception exception) {
            return null;
        }
    }
}
