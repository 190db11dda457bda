package oracle.toplink.remote;

import java.io.Writer;

import oracle.toplink.exceptions.ExceptionHandler;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.internal.identitymaps.IdentityMapManager;
import oracle.toplink.internal.queryframework.ContainerPolicy;
import oracle.toplink.internal.remote.RemoteConnection;
import oracle.toplink.internal.remote.RemoteValueHolder;
import oracle.toplink.internal.sessions.ProxySessionIdentityMapAccessor;
import oracle.toplink.logging.SessionLog;
import oracle.toplink.logging.SessionLogEntry;
import oracle.toplink.publicinterface.UnitOfWork;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.ObjectLevelReadQuery;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.Login;
import oracle.toplink.sessions.SessionProfiler;

/**
 * INTERNAL:
 * Stub for DistributedSessions on the client.
 * It acts just like a session but forwards all request to the server via a RemoteConnection.
 */
public class ProxySession extends DistributedSession {

    /** 
     * INTERNAL:
     * Create a new ProxySession with the specified RemoteConnection
     */
    public ProxySession(RemoteConnection remoteConnection) {
        // The connection is assigned only after the superclass constructor returns, so any
        // overridden method that constructor calls would still see no connection.
        super(0);
        this.remoteConnection = remoteConnection;
    }

    public UnitOfWork acquireUnitOfWork() {
        return null;
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public boolean compareObjects(Object object1, Object object2) {
        return getRemoteConnection().compareObjects(object1, object2);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public boolean compareObjectsDontMatch(Object object1, Object object2) {
        return getRemoteConnection().compareObjectsDontMatch(object1, object2);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public Object executeQuery(DatabaseQuery query) {
        // The connection returns a wrapper, and getObject unwraps the query result that came back
        // from the server.
        return getRemoteConnection().remoteExecute(query).getObject();
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public ExceptionHandler getExceptionHandler() {
        return getRemoteConnection().getExceptionHandler();
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public DatabaseLogin getLogin() {
        // The server's login is cast to DatabaseLogin, so a login of any other Login type fails
        // here with a ClassCastException; getDatasourceLogin returns the same object without the
        // cast.
        return (DatabaseLogin)getRemoteConnection().getLogin();
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public Login getDatasourceLogin() {
        return getRemoteConnection().getLogin();
    }

    /** 
     * INTERNAL:
     * Return the correct version of the object to be used. Proxies do not know about transactions.
     */
    public Object getObjectCorrespondingTo(Object sourceObject, IdentityHashtable sourceToTargetObjects, IdentityHashtable visitedObjects, ObjectLevelReadQuery query) {
        // There is no concept of transactions related to a session that the client has (so the object was valid when returned from the server)
        return sourceObject;
    }

    /** 
     * INTERNAL:
     * Return the correct version of the object to be used. Proxies do not know about transactions.
     */
    public Object getObjectsCorrespondingToAll(Object sourceCollection, IdentityHashtable sourceToTargetObjects, IdentityHashtable visitedObjects, ObjectLevelReadQuery query, ContainerPolicy containerPolicy) {
        // There is no concept of transactions related to a session that the client has (so the object was valid when returned from the server)
        return sourceCollection;
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public SessionProfiler getProfiler() {
        return getRemoteConnection().getProfiler();
    }

    /**
     *    INTERNAL:
     *    Set the proxy session's identity map accessor.
     */
    public void initializeIdentityMapAccessor() {
        // Unlike most members here, the identity maps are built locally around a new
        // IdentityMapManager bound to this proxy, not forwarded, so objects cached on the client
        // are kept by this session.
        identityMapAccessor = new ProxySessionIdentityMapAccessor(this, new IdentityMapManager(this));
    }

    /** 
     * INTERNAL:
     * Forward to the server. Return the remote value.
     */
    public Object instantiateRemoteValueHolderOnServer(RemoteValueHolder remoteValueHolder) {
        // The value is instantiated on the server, and only the unwrapped result is returned to
        // the caller.
        return getRemoteConnection().instantiateRemoteValueHolderOnServer(remoteValueHolder).getObject();
    }

    /**
     * INTERNAL:
     * Return if this represents a ProxySession.
     */
    public boolean isProxySession() {
        return true;
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void log(SessionLogEntry entry) {
        // Entries are handed to the connection instead of being written locally, so the server's
        // log settings decide what is kept.
        getRemoteConnection().log(entry);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        getRemoteConnection().setExceptionHandler(exceptionHandler);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setLog(Writer writer) {
        // The writer itself is passed to the connection, not wrapped or kept by this session.
        getRemoteConnection().setLog(writer);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setLogin(Login login) {
        getRemoteConnection().setLogin(login);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setProfiler(SessionProfiler profiler) {
        getRemoteConnection().setProfiler(profiler);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setSessionLog(SessionLog sessionLog) {
        getRemoteConnection().setSessionLog(sessionLog);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public void setShouldLogMessages(boolean shouldLogMessages) {
        getRemoteConnection().setShouldLogMessages(shouldLogMessages);
    }

    /** 
     * INTERNAL:
     * Forward to the server.
     */
    public boolean shouldLogMessages() {
        // Each check goes through the connection, so callers that test this before every message
        // pay that cost each time.
        return getRemoteConnection().shouldLogMessages();
    }
}
