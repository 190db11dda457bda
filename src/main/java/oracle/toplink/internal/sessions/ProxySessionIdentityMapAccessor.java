package oracle.toplink.internal.sessions;

import java.util.Vector;

import oracle.toplink.internal.identitymaps.IdentityMapManager;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.remote.ProxySession;

/**
 * Every identity-map call is forwarded to the remote connection, so the local manager is not
 * consulted. The session must be a ProxySession or the casts throw ClassCastException.
 */
public class ProxySessionIdentityMapAccessor extends DistributedSessionIdentityMapAccessor {
    public ProxySessionIdentityMapAccessor(Session session, IdentityMapManager identityMapManager) {
        super(session, identityMapManager);
    }
    
    public boolean containsObjectInIdentityMap(Object primaryKey) {
        return ((ProxySession)getSession()).getRemoteConnection().containsObjectInIdentityMap(primaryKey);
    }

    public boolean containsObjectInIdentityMap(Vector primaryKey, Class theClass) { 
        return ((ProxySession)getSession()).getRemoteConnection().containsObjectInIdentityMap(primaryKey, theClass);
    }

    /**
     * INTERNAL:
     * Returns the object with primary key.  
     */
    public Object getFromIdentityMap(Object primaryKey) {
        // Lookups are answered by the cache behind the remote connection, not by a local map.
        return ((ProxySession)getSession()).getRemoteConnection().getFromIdentityMap(primaryKey);
    }

    /**
     * INTERNAL:
     * Returns the object with primary key.  
     */
    public Object getFromIdentityMap(Vector primaryKey, Class theClass) {
        return ((ProxySession)getSession()).getRemoteConnection().getFromIdentityMap(primaryKey, theClass);
    }
    
/**
     * INTERNAL:
     * Initialize the identity maps on the server session.
     */
    public void initializeAllIdentityMaps() {
        // Clearing all maps and clearing the session's maps both go through the same server-side
        // initialization.
        initializeIdentityMapsOnServerSession();
    }

    /*
     * Passes the request along to the server session via the RemoteConnection.
     */
    public void initializeIdentityMap(Class theClass) {
        ((ProxySession)getSession()).getRemoteConnection().initializeIdentityMap(theClass);
    }

    /**
     * ADVANCED:
     * Reinitializing the identity maps clears the cache.
     * Warning this can clear valuable cache information and you should know what you are doing
     * if you use this optional feature.
     */
    public void initializeIdentityMaps() {
        initializeIdentityMapsOnServerSession();
    }
        
    public void printIdentityMap(Class theClass) {
        ((ProxySession)getSession()).getRemoteConnection().printIdentityMap(theClass);
    }
    public void printIdentityMaps() {
        ((ProxySession)getSession()).getRemoteConnection().printIdentityMaps();
    }
    
    /**
     * Removal takes effect in the cache behind the remote connection.
     */
    public void removeFromIdentityMap(Object primaryKey) {
        ((ProxySession)getSession()).getRemoteConnection().removeFromIdentityMap(primaryKey);
    }
    
    public void removeFromIdentityMap(Vector primaryKey, Class theClass) {
        ((ProxySession)getSession()).getRemoteConnection().removeFromIdentityMap(primaryKey, theClass);
    }
    
    /**
     * Validation runs against the remote cache, not against anything held locally.
     */
    public void validateCache() {
        ((ProxySession)getSession()).getRemoteConnection().validateCache();
    }
}
