package oracle.toplink.remote.ejb;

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
 * This service is used to find all other EJB containers in the cluster.
 * The service is also used to lookup other dispatchers in the cluster.
 *
 * The communication uses UDP and a multicast group.
 */
public class EJBJNDIClusteringService extends AbstractJNDIClusteringService {
    private static Class DEFAULT_DISPATCHER_CLASS = RemoteSessionControllerBean.class;
    
    private static Class DEFAULT_CONNECTION_CLASS = EJBConnection.class;
    /**
     * Lookup name of the home on the server.
     */
    protected String homeName = "";


    public EJBJNDIClusteringService(String sessionId, int multicastPort, Session session) {
        super(sessionId, multicastPort, session);
    }

    public EJBJNDIClusteringService(Session session) {
        super(session);
    }

    /**
     * Registration is environment specific, so nothing is done here.
     */
    public void registerDispatcher() {
    }

    /**
     * De-registration is environment specific, so nothing is done here.
     */
    public void deregisterDispatcher() {
    }

    /**
     * Find a new remote connection on the service specified.
     */
    public RemoteConnection createRemoteConnection(String serviceName, String url) {
	RemoteConnection connection = null;
	try {
	    Hashtable ht = (Hashtable)getInitialContextProperties().clone();
	    ht.put(Context.PROVIDER_URL, url);
	    Context context = getContext(ht);
	    // Look up the remote controller.
	    Object object = context.lookup(serviceName);

	    RemoteSessionController remoteSessionController = (RemoteSessionController)object;
	    // Create the EJB connection.
	    connection = new EJBConnection(remoteSessionController);
	} catch (NamingException e) {
	    this.getSession().getExceptionHandler().handleException(SynchronizationException.errorLookingUpController(serviceName, e));
	}
            
	return connection;
    }
    
    /**
     * Return the socket used to send messages.
     * The socket joins the multicast group.  This is used to send and receive messages.
     */
    public MulticastSocket getCommunicationSocket() {
	if (communicationSocket == null) {
	    try {
		communicationSocket = new MulticastSocket(getMulticastPort());
		communicationSocket.joinGroup(InetAddress.getByName(getMulticastGroupAddress()));
	    } catch(IOException e) {
		SynchronizationException sE = SynchronizationException.errorJoiningMulticastGroup(e);
		getSession().getExceptionHandler().handleException(sE);
	    }
	}

	return communicationSocket; 
    }

    /**
     * Return the initial context for the given provider URL.
     */
    public Context getContext(String serviceName) {
	//connect to provider URL
	Context context = null; 
	try {
	    //use serviceName to get provider URL
	    Hashtable ht = new Hashtable(2);
	    ht.put(Context.PROVIDER_URL, serviceName);
	    //lookup the context and connect to naming service.
	    context = new InitialContext(ht);
	} catch (NamingException e) {
	       this.getSession().getExceptionHandler().handleException(SynchronizationException.errorLookingUpController(serviceName, e));
	   }

	return context;
    }
    
    /**
     * Return the local Dispatcher, creating it through the home if needed.
     */
    public Object getDispatcher() throws RemoteException {
	if (dispatcher == null) {
	    try {
		dispatcher = ((RemoteSessionControllerHome)getLocalContext().lookup(getHomeName())).create(this.getSession().getName());
	    } catch (Exception e) {
		this.getSession().handleException(SynchronizationException.errorLookingUpController(getSessionId(), e));
	    }
	}

	return dispatcher;
    }

    /**
     * Return the EJBConnection representing the local transport mechanism.
     * Enables local access to the registered server.
     */
    public RemoteConnection getLocalRemoteConnection() {
	try {
	    RemoteConnection connection = new EJBConnection((RemoteSessionController)getDispatcher());
	    connection.setServiceName(getSessionId());
	    return connection;
	} catch (Exception e) {
	    return null;
	}
    }
    
    /**
     * Set the lookup name of the home on the server.
     */
    public void setHomeName(String name) {
        homeName =name;
}

    /**
     * Return the lookup name of the home on the server.
     */
    public String getHomeName() {
        return homeName;
    }
}
