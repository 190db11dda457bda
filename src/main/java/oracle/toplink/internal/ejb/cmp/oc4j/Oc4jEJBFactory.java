package oracle.toplink.internal.ejb.cmp.oc4j;

import com.oracle.server.ejb.persistence.container.ContainerCallback;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityContext;

import oracle.toplink.internal.ejb.cmp.EJBFactory;
import oracle.toplink.internal.ejb.cmp.PersistenceManagerBase;
import oracle.toplink.internal.ejb.cmp.TopLinkCmpEntity;
import oracle.toplink.internal.ejb.cmp.api.EntityDescriptor;

/**
 * <p>
 * <b>Purpose</b>: This class creates beans for the EJB 2.0 Classes.  This used the provded server callbacks
 * to allocate new beans.
 * <p>
 */
public class Oc4jEJBFactory extends EJBFactory
{
    /**
     * The contanerCallBack is used to allocate new beans.
     */
    protected ContainerCallback remoteFactory;

    /**
     * The contanerCallBack for the local interfaces. This is used to
     * allocate new beans.
     */
    public  ContainerCallback localFactory;
    
    /**
     * INTERNAL: <p>
     * Creates the factory with the remote and local container callbacks.
     */
    public Oc4jEJBFactory(PersistenceManagerBase persistenceManager, EntityDescriptor beanDescriptor, ContainerCallback remoteCallBack,ContainerCallback localCallBack)
    {
        super(persistenceManager,beanDescriptor);
        setRemoteFactory(remoteCallBack);
        setLocalFactory(localCallBack);
    }
    
    /**
     * INTERNAL: <p>
     * Return the entity context for teh bean.
     */
    protected EntityContext getContextFor(TopLinkCmpEntity bean){
        return bean.getEntityContextTopLink();
    }
    
    // The following methods are declaed so we can return the correct
    // type of object when dealing with Octopus beans.
    
    /**
     * INTERNAL:<p>
     * Create and return a uninitialized bean.
     * and return it.
     */
    public TopLinkCmpEntity createBean() {
        return (TopLinkCmpEntity)super.createBean();
    }
    
    /**
     * INTERNAL:<p>
     * Create and return an bean with only the pk value filled in.
     * and return it.
     */
    public TopLinkCmpEntity allocateBean(Object primarykey) {
        Object context = null;
        TopLinkCmpEntity bean = null;
        // Each class as a allocateBeanInsance.
        // We have to differentiate between that they should be called.
        if(getRemoteFactory() != null) {
            // The remote callback wins when both are set; the local one is used only when there is
            // no remote callback, and if neither is set this throws NullPointerException.
            bean = (TopLinkCmpEntity)getRemoteFactory().allocateBeanInstance(primarykey);
        } else {
            bean = (TopLinkCmpEntity)getLocalFactory().allocateBeanInstance(primarykey);
        }
        
        // Every allocated bean gets the persistence manager before it is returned.
        setPersistenceManagerOn(bean);
        
        return bean;
    }
    
    // The following are the interface methods factoring on the 
    // Oc4j server implementaitons.
    /**
     * INTERNAL:<p>
     * No context is allocated here; always returns null.
     */
    public EntityContext allocateContextIfRequired(TopLinkCmpEntity bean, EJBObject ejbObject) {
        // Always returns null; no context is created here for either view.
        return null;
    }
    
    
    /**
     * INTERNAL:<p>
     * No context is allocated here; always returns null.
     */
    public EntityContext allocateContextIfRequired(TopLinkCmpEntity bean, EJBLocalObject ejbLocalObject) {
        return null;
    }
    /**
     * INTERNAL: <p>
     * Allocate an EJBObject from the current container.
     */
    public EJBObject allocateEJBObject(Object primaryMetaKey, TopLinkCmpEntity bean) {
        EJBObject ejb = null;
        if(getRemoteFactory() != null) {
            getContextFor(bean);
            // Returns null when the bean has no remote callback.
            ejb = getRemoteFactory().allocateRemoteWrapperInstance(primaryMetaKey);
        }
        return ejb;
    }
    
    /**
     * INTERNAL: <p>
     * Allocate an EJBLocalObject from the current container.
     */
    public EJBLocalObject allocateEJBLocalObject(Object primaryMetaKey, TopLinkCmpEntity bean){
        EJBLocalObject ejb = null;
        if (getLocalFactory() != null) {
            getContextFor(bean);
            ejb = getLocalFactory().allocateLocalWrapperInstance(primaryMetaKey);
        }
        return ejb;
    }
    
    /**
     * INTEERNAL:<p>
     * Return the interface object for this bean.
     */
    public EJBObject getEJBObjectFor(TopLinkCmpEntity bean){
        EntityContext context = null;
        // Null is returned both when the bean has no remote view and when it has no entity context
        // yet.
        if(getRemoteFactory() == null){
            return null;
        }
        context = getContextFor(bean);
        
        if(context == null) {
            return null;
        }
        
        return context.getEJBObject();
        
    }
    
    /**
     * INTERNAL:<p>
     * Return the interface object for this bean.
     */
    public EJBLocalObject getEJBLocalObjectFor(TopLinkCmpEntity bean){
        EntityContext context = null;
        // Null is returned both when the bean has no local view and when it has no entity context
        // yet.
        if(getLocalFactory() == null){
            return null;
        }
        context = getContextFor(bean);
        
        if(context == null) {
            return null;
        }
        
        return context.getEJBLocalObject();
        
    }


    // Get and set the container callbacks for the factory.
    /**
     * INERNAL:<p>
     * Return the remote callback for this factory.
     */
    private ContainerCallback getRemoteFactory(){
        return remoteFactory;
    }
    
    /**
     * INERNAL:<p>
     * Set the remote callback for this factory.
     */
    private void setRemoteFactory(ContainerCallback remote){
        this.remoteFactory = remote;
    }

    /**
     * INERNAL:<p>
     * Return the local callback for this factory.
     */
    private ContainerCallback getLocalFactory(){
        return localFactory;
    }
    
    /**
     * INERNAL:<p>
     * Set the local callback for this factory.
     */
    private void setLocalFactory(ContainerCallback local){
        this.localFactory = local;
    }


}
