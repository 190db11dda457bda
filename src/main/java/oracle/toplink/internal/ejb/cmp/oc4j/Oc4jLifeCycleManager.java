package oracle.toplink.internal.ejb.cmp.oc4j;

import com.evermind.server.ejb.EntityEJBObject;
import com.oracle.server.ejb.persistence.pm.CmpEntityBean;

import javax.ejb.EJBException;

import oracle.toplink.internal.ejb.cmp.EJBExceptionFactory;
import oracle.toplink.internal.ejb.cmp.EJBFactory;
import oracle.toplink.internal.ejb.cmp.LifeCycleManager;
import oracle.toplink.internal.ejb.cmp.PersistenceManagerBase;
import oracle.toplink.internal.ejb.cmp.TopLinkCmpEntity;
import oracle.toplink.logging.AbstractSessionLog;
import oracle.toplink.publicinterface.DescriptorEvent;

/**
 * <b>Purpose</b>:
 * <p>
 * It is responsible for handling EJB TopLink event notifications, for example
 * postClone, postInsert, etc.
 * <p>
 * <b>Responsibilities</b>:<ul>
 * <li>Handle TopLink events.
 * </ul>
 */
public class Oc4jLifeCycleManager extends LifeCycleManager {
    /**
     * INTERNAL: <p>
     *    Constructor, our superclass does what we need for Octopus.
     */
    public Oc4jLifeCycleManager(PersistenceManagerBase persitenceManager) {
        super(persitenceManager);
    }
    
    /**
     * INTERNAL: <p>
     * Returns the factory to use for allocation of objects.
     */
    protected EJBFactory getEJBFactory() {
        return getPersistenceManager().getEJBFactory();
    }
    
    /**
     * INTERNAL:<p>
     * postClone occurs just after an object is cloned into the working copy.
     * The callback context is set to load and ejbLoad is called on the clone.
     */
    public void postClone(DescriptorEvent event) {
        CmpEntityBean bean = (CmpEntityBean)event.getObject();
        try {
            // The callback context is switched before the call, so it is already set while the
            // bean's ejbLoad runs.
            bean.__getEJBContext().__setCallbackContext((byte) 11);
            bean.ejbLoad();
        } catch (java.rmi.RemoteException ex) {
            // The checked RemoteException is rethrown as an unchecked exception that names the
            // bean and the callback.
            throw EJBExceptionFactory.lifeCycleRemoteException(getPersistenceManager().getBeanName(), "ejbLoad()", ex);
        }
    }
    
    /**
     * INTERNAL:<p>
     * this is the ejbStore message notification
     * The callback context is set to store and ejbStore is called on the bean.
     */
    public void preWrite(DescriptorEvent event) {
        CmpEntityBean bean = (CmpEntityBean)event.getObject();
        try {
            // The callback context is switched before the call, so it is already set while the
            // bean's ejbStore runs.
            bean.__getEJBContext().__setCallbackContext((byte) 12);
            bean.ejbStore();
        } catch (java.rmi.RemoteException ex) {
            throw EJBExceptionFactory.lifeCycleRemoteException(getPersistenceManager().getBeanName(), "ejbStore()", ex);
        }
    }
    
    /**
     * INTERNAL:<p>
     * Extract the sequence number from the object and push it back onto the PK.
     */
    public void postInsert(DescriptorEvent event) {
        // Work is needed only when the descriptor uses sequence numbers and the platform reads the
        // sequence after the insert; only then is the key value unknown until the row exists.
        if (!getPersistenceManager().getDescriptor().usesSequenceNumbers() || !getPersistenceManager().getSession().getDatasourcePlatform().shouldRetrieveSequenceAfterInsert()) {
            // No sequence retrieved after insert, so nothing to do.
            return;
        }
        try {
            TopLinkCmpEntity bean = (TopLinkCmpEntity)event.getObject();

            // retrieve the meta PK refreshed for the inserted beans sequence number.
            Object primaryMetaKey = getEJBFactory().refreshKeyUsingBean(bean);

            // Either wrapper may be null when the bean lacks that view; when both exist, both get
            // the new key. The casts require the container's wrappers to be EntityEJBObject
            // instances.
            EntityEJBObject remoteObj = (EntityEJBObject)getEJBFactory().getEJBObjectFor(bean);
            EntityEJBObject localObj = (EntityEJBObject)getEJBFactory().getEJBLocalObjectFor(bean);
            if (remoteObj!= null) {
                remoteObj.setPK_X(primaryMetaKey);
            }
        if (localObj != null) {
                localObj.setPK_X(primaryMetaKey);   
            }
        } catch (RuntimeException exception) {
            // Any runtime failure is logged and then rethrown as an EJBException that names the
            // bean.
            EJBException ejbException = EJBExceptionFactory.sequenceException(getPersistenceManager().getEntityDescriptor().getBeanName(), exception);
            AbstractSessionLog.getLog().logThrowable(6, ejbException);
            throw ejbException;
        }
    }
}
