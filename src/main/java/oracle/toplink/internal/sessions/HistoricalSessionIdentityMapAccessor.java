package oracle.toplink.internal.sessions;

import java.util.Hashtable;

import oracle.toplink.internal.identitymaps.IdentityMapManager;
import oracle.toplink.publicinterface.Session;

/**
 * An IdentityMapAccesor associated with a HistoricalSession.  Overrides the super's method of
 * initializing IdentityMaps and creates a Hashtable instead
 */
public class HistoricalSessionIdentityMapAccessor extends IdentityMapAccessor {

    /**
     * HistoricalIdentityMapAccessor constructor 
     * @param session HistoricalSession to use
     * @param identityMapManager IdentityMapManager to use
     */
    public HistoricalSessionIdentityMapAccessor(Session session, IdentityMapManager identityMapManager) {
        super(session, identityMapManager);
    }

    /**
     * Reset the identity maps of the manager to an empty Hashtable.
     */    
    public void initializeIdentityMaps() {
        session.finer("initialize_identitymaps", "cache");
        // Replaces the maps with a new empty Hashtable instead of the superclass setup. Any
        // objects previously cached in this manager are dropped.
        identityMapManager.setIdentityMaps(new Hashtable());
    }
}
