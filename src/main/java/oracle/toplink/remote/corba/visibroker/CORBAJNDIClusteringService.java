/*
 * Connects session clustering to VisiBroker CORBA through JNDI. Each service publishes one lazily
 * created dispatcher servant under its session id in the local naming context. It reaches peer
 * servers by looking up their controllers under a provider URL and wrapping them in
 * CORBAConnection objects. Naming and multicast socket failures go to the session's exception
 * handler instead of being thrown.
 */
package oracle.toplink.remote.corba.visibroker;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.toplink.exceptions.SynchronizationException;
import oracle.toplink.internal.remote.RemoteConnection;
import oracle.toplink.remote.AbstractJNDIClusteringService;
import oracle.toplink.sessions.Session;

public class CORBAJNDIClusteringService extends AbstractJNDIClusteringService {
    private static Class DEFAULT_DISPATCHER_CLASS = CORBARemoteSessionControllerDispatcher.class;
    private static Class DEFAULT_CONNECTION_CLASS = CORBAConnection.class;

    public CORBAJNDIClusteringService(String name, int multicastPort, Session session) {
        super(name, multicastPort, session);
    }

    public CORBAJNDIClusteringService(Session session) {
        super(session);
    }

    public void registerDispatcher() {
        try {
            // rebind replaces any object already bound under this session id, so registering twice
            // does not fail on a duplicate name.
            getLocalContext().rebind(getSessionId(), getDispatcher());
        } catch (Exception exception) {
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), exception));
        }
    }

    public void deregisterDispatcher() {
        try {
            // Failures here are reported with the same binding error that registerDispatcher uses.
            getLocalContext().unbind(getSessionId());
        } catch (Exception exception) {
            getSession().handleException(SynchronizationException.errorBindingController(getSessionId(), exception));
        }
    }

    public RemoteConnection createRemoteConnection(String serverName, String url) {
        try {
            // The shared initial-context properties are cloned so that the per-server PROVIDER_URL
            // set below does not leak into other lookups.
            Hashtable properties = (Hashtable)getInitialContextProperties().clone();
            properties.put(javax.naming.Context.PROVIDER_URL, url);

            // The looked-up object must already be a CORBARemoteSessionController; a wrong type
            // raises ClassCastException, which the catch below does not handle.
            return new CORBAConnection((CORBARemoteSessionController)getContext(properties).lookup(serverName));
        } catch (NamingException exception) {
            getSession().handleException(SynchronizationException.errorLookingUpController(serverName, exception));
        }

        // Reached only when the lookup failed and the session's handler did not throw, so callers
        // must handle null.
        return null;
    }

    public java.net.MulticastSocket getCommunicationSocket() {
        // The socket is opened and joined to the group on the first call, and later calls return
        // that same socket.
        if (communicationSocket == null) {
            try {
                communicationSocket = new java.net.MulticastSocket(getMulticastPort());
                communicationSocket.joinGroup(java.net.InetAddress.getByName(getMulticastGroupAddress()));
            } catch (java.io.IOException exception) {
                SynchronizationException realException = SynchronizationException.errorJoiningMulticastGroup(exception);
                getSession().handleException(realException);
            }
        }

        return communicationSocket;
    }

    public Context getContext(String url) {
        try {
            // Unlike createRemoteConnection, this builds a fresh table holding only the URL and
            // optional credentials, without the configured initial-context properties.
            Hashtable properties = new Hashtable(2);
            properties.put(javax.naming.Context.PROVIDER_URL, url);

            if (getUserName() != null) {
              properties.put(javax.naming.Context.SECURITY_PRINCIPAL, getUserName());
            }

            if (getPassword() != null) {
                properties.put(javax.naming.Context.SECURITY_CREDENTIALS, getPassword());
            }

            return new InitialContext(properties);
        } catch (NamingException exception) {
            getSession().handleException(SynchronizationException.errorLookingUpController(url, exception));
            return null;
        }
    }

    public Object getDispatcher() throws java.rmi.RemoteException {
        // Created on first use and shared by registration and getLocalRemoteConnection.
        if (dispatcher == null) {
            dispatcher = new CORBARemoteSessionControllerDispatcher(getSession());
        }

        return dispatcher;
    }

    public RemoteConnection getLocalRemoteConnection() {
        try {
            // Wraps the in-process dispatcher as a connection named by the session id; any
            // exception, including a failed cast, yields null.
            RemoteConnection remoteConnection = new CORBAConnection((CORBARemoteSessionController)getDispatcher());
            remoteConnection.setServiceName(getSessionId());
            return remoteConnection;
        } catch (Exception exception) {
            return null;
        }
    }
}
