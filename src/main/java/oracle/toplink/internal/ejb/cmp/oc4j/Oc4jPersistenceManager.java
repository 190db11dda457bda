package oracle.toplink.internal.ejb.cmp.oc4j;

import com.evermind.server.ThreadState;
import com.oracle.server.ejb.container.InvocationContextImpl;
import com.oracle.server.ejb.persistence.container.ContainerCallback;
import com.oracle.server.ejb.persistence.container.InvocationContext;
import com.oracle.server.ejb.persistence.container.WrapperObject;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.pm.CmpEntityBean;
import com.oracle.server.ejb.persistence.pm.PersistenceManager;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;

import oracle.toplink.internal.descriptors.ObjectBuilder;
import oracle.toplink.internal.ejb.cmp.EJBExceptionFactory;
import oracle.toplink.internal.ejb.cmp.EJBFactory;
import oracle.toplink.internal.ejb.cmp.LifeCycleManager;
import oracle.toplink.internal.ejb.cmp.PersistenceManagerBase;
import oracle.toplink.internal.ejb.cmp.ProjectDeployment;
import oracle.toplink.internal.ejb.cmp.TopLinkCmpEntity;
import oracle.toplink.internal.ejb.cmp.codegen.ConcreteClassGenerator;
import oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping.DefaultMappingGenerator;
import oracle.toplink.internal.localization.TraceLocalization;
import oracle.toplink.logging.AbstractSessionLog;
import oracle.toplink.logging.SessionLog;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;
import oracle.toplink.sessions.Project;

/**
 * <p>Contains the OC4J runtime code for persistence operations,
 * including finders, creates, removes and start/endCall.
 */
public class Oc4jPersistenceManager extends PersistenceManagerBase implements PersistenceManager {

    /**
     * Key for the local unit of work kept in the invocation context's properties.
     * startLocalTransaction stores it there, and endLocalTransaction reads it back to commit or
     * release it.
     */
    private static final String ACTIVE_UOW = "uow";

    // temp clones are kept in a map per bean, keyed by primary key
    private static final String TEMP_CLONES = "TEMP_CLONES_";

    /*=== Initialization for Prepare for Deployment ===*/
    /**
     * Initializes the default environment and, if not yet done, the project deployment.
     */
    private void initialize(EntityDescriptor descriptor) {
        // This runs on every call. Only the project deployment setup below is guarded against
        // repetition.
        Oc4jCmpEnvironment.initializeDefault();
        // The deployment is set up once per manager. Descriptors passed on later calls do not set
        // it up again.
        if (getProjectDeployment() == null) {
            super.initialize(new Oc4jCmpDom(descriptor), descriptor.getDeploymentClassLoader(), descriptor.getBeanName(),
                             descriptor.getEntityDescriptors());
        }
    }

    /**
     * Writes the PM descriptor contents; builds the default mapping project unless a project class is configured.
     */
    public void getPMDescriptorContents(EntityDescriptor descriptor, PrintWriter writer) {
        // init the project deployment, unless done before
        initialize(descriptor);

        AbstractSessionLog.getLog().finest("PM_DescriptorContents");
        ProjectDeployment projectDeployment = getProjectDeployment();

        // either use the user's project class, or build a default mapping project
        String projName = projectDeployment.getCmpDom().getProjectClass();
        // A configured project class takes precedence. Then no default mapping is generated, dmGen
        // stays unset, and no tables are touched at session login.
        if (projName != null) {
            writer.println(TraceLocalization.buildMessage("project_class_used", new Object[] { projName }));
        } else {
            // build the default mapping descriptors and write the XML descriptor
            DefaultMappingGenerator dmapGen = new DefaultMappingGenerator(descriptor, (Oc4jCmpDom)projectDeployment.getCmpDom());
            // The project and the XML descriptor come from the same generator. The project is then
            // set on the deployment, so it is used instead of one read from the descriptor.
            Project project = dmapGen.buildProjectInstance();
            dmapGen.writeXMLDescriptor(writer);
            projectDeployment.setProject(project);
            // kept so that the session login can create the tables
            ((Oc4jProjectDeployment)projectDeployment).setDmGen(dmapGen);
        }
    }

    /**
     * Repeated calls reuse the existing project deployment.
     */
    public void preInit( EntityDescriptor descriptor ) {
        // init, unless done before
        initialize(descriptor);
    }

    /**
     * The descriptor argument is not used; the superclass generates from its own state.
     */
    public void generateBeanSubclass(EntityDescriptor descriptor, PrintWriter writer) {
        super.generateBeanSubclass( writer );
    }

    /**
     * The codegenerator generates the bean code
     */
    protected ConcreteClassGenerator buildConcreteClassGenerator() {
        return new ConcreteClassGenerator(new Oc4jCodeGenPlatform(getProjectDeployment(), getEntityDescriptor()), new Oc4jCodeGenerator());
    }

    /**
     * Pre-deploys the bean; the descriptor serves as home and/or local home depending on which names it has.
     */
    public void postInit ( EntityDescriptor descriptor ) {
        // A name that is absent is passed as null, so only the interfaces the descriptor names are
        // pre-deployed.
        EntityDescriptor beanHome = null;
        if (descriptor.getHomeName() != null) {
            beanHome = descriptor;
        }
        EntityDescriptor beanLocalHome = null;
        if (descriptor.getLocalHomeName() != null) {
            beanLocalHome = descriptor;
        }

        super.preDeploy(beanHome, beanLocalHome);
    }

    /**
     * Undeploy the current project deployment.
     */
    public void undeploy(EntityDescriptor descriptor) {
        // This is null when initialize never ran, and then there is nothing to undeploy.
        ProjectDeployment deployment = getProjectDeployment();
        if (deployment != null){
           deployment.undeploy();
        }
    }

    /*=== EJBHome Methods ===*/
    /*--- createBean ---*/
    /**
     * Registers the new bean in the unit of work
     */
    public void createBean(InvocationContext context) throws CreateException {
        // Errors are logged and rethrown unchanged. Runtime exceptions are wrapped in an
        // EJBException that carries the bean name.
        try {
            // Outside an external transaction this opens a local unit of work, which endCreateCall
            // later commits or releases.
            UnitOfWork uow = (UnitOfWork)this.acquireSessionForTransaction(context, true);
            TopLinkCmpEntity topLinkEntity = (TopLinkCmpEntity)context.getBean();

            // inject PM
            topLinkEntity.setPersistenceManagerTopLink(this);

            // With sequencing, the key is assigned here and no duplicate check is done. Without
            // it, an existing object with the same key fails the create before anything is
            // registered.
            if (getDescriptor().usesSequenceNumbers()) {
                assignSequenceNumbers(uow, topLinkEntity);
            } else if (checkForExistence(uow, topLinkEntity)) {
                throw EJBExceptionFactory.duplicateKeyException(getBeanName());
            }

            // The key is built from the bean's fields after sequencing, so a sequenced key is
            // already in place.
            Object primaryKey = getEJBFactory().createKeyUsingBean(topLinkEntity);
            // A null key is rejected before registration, so no keyless bean enters the unit of
            // work.
            if (primaryKey == null) {
                throw EJBExceptionFactory.createWithNullPK(getBeanName());
            }
            context.setPrimaryKey(primaryKey);
            uow.registerNewObject(topLinkEntity);

            AbstractSessionLog.getLog().log(SessionLog.FINEST, "createEJB_return", primaryKey);

        } catch (Error error) {
            AbstractSessionLog.getLog().warning("error_in_create");
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, error);
            throw error;
        }catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.createException(getBeanName(), runtimeException);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
            throw ejbException;
        }
    }

    /*=== EJBLocalHome Methods ===*/
    /*--- findSingleValued ---*/
    /**
     * <p>Finds single valued beans
     * @param context contains values from the InvocationContext
     * @param method the finder methode
     * @param args the arguments of the finder methode
     */
    public Object findSingleValuedBean(InvocationContext context, Method method, List args)  throws FinderException {
        String methodName = method.getName();
        // findByPrimaryKey is matched by name and takes its first argument as the key, so args
        // must not be empty. Every other name runs as a named single-result query, with the
        // arguments copied into a Vector.
        if (methodName.equals("findByPrimaryKey")) {
            // The last flag is true unless the container started a new transaction for this call.
            return getFinderManager().findByPrimaryKey(context.isLocal(), args.get(0), getSessionOrUnitOfWork(),
                                                       !context.isNewContainerTransaction());
        } else {
            return getFinderManager().findOne(context.isLocal(), methodName, new Vector(args), getSessionOrUnitOfWork(),
                                              !context.isNewContainerTransaction());
           }
    }

    /**
     * <p>Method to find single valued beans.
     * @param method the finder methode
     * @param args the arguments of the finder methode
     */
    public Object findSingleValuedBean(Method method, List args, boolean isLocal) throws FinderException {
            // A fresh context with no container state is used. Only the local flag is carried
            // over.
            InvocationContext context = new InvocationContextImpl(null);
            context.setIsLocal(isLocal);
        return findSingleValuedBean(context, method, args);
    }

    /*--- findMultiValued ---*/
    /**
     * <p>finds multi valued beans.
     */
    public Collection findMultiValuedBean(InvocationContext context, Method method, List args) throws FinderException {
        return getFinderManager().findCollection(context.isLocal(), method.getName(), new Vector(args),
                                                 getSessionOrUnitOfWork(), !context.isNewContainerTransaction());
    }

    /**
     * <p>Method to find multi valued beans.
     */
    public Collection findMultiValuedBean(Method method, List args, boolean isLocal) throws FinderException {
        InvocationContext context = new InvocationContextImpl(null);
        context.setIsLocal(isLocal);
        return findMultiValuedBean(context, method, args);
    }

    /*--- findEnumeration ---*/
    /**
     * <p> Finder for Enumerations.
     */
    public Enumeration findEnumeration(InvocationContext context, Method method, List args) throws FinderException {
        // Unlike the other finders, this one takes no local flag from the context.
        return getFinderManager().findEnumeration(method.getName(), new Vector(args), getSessionOrUnitOfWork(),
                                                  !context.isNewContainerTransaction());
    }

    /**
     * <p>Method to find enums.
     */
    public Enumeration findEnumeration(Method method, List args) throws FinderException {
        return findEnumeration(new InvocationContextImpl(null), method, args);
    }

    /*=== EJBObject Methods ===*/
    /*--- startCall ---*/
    /**
     * <p>Prepares the bean for the given call type (1 create, 2 business, 3 home, 4 remove).
     */
    public void startCall(int lifeCycleCallType, InvocationContext context) throws NoSuchObjectException {
        // The call type codes are 1 create, 2 business, 3 home and 4 remove. Any other value does
        // nothing.
        switch (lifeCycleCallType)
            {

                //CREATE
                case 1:
                {
                    startCreateCall(context);
                    break;
                }

                //BUSINESS
                case 2:
                {
                    startBusinessCall(context);
                    break;
                }

                //HOME
                case 3:
                {
                    startHomeCall(context);
                    break;
                }

                //REMOVE
                case 4:
                {
                    startRemoveCall(context);
                    break;
                }

            }
        }

    /**
     * Allocates a new bean for a create
     */
    private void startCreateCall(InvocationContext context) {
        // This check runs before allocation, so no bean instance is created for a read-only type.
        if (getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotCreateReadOnly(getBeanName());
        }

        try {
            // Oc4j specific instantiation from the factory
            Object bean = ((Oc4jEJBFactory)getEJBFactory()).allocateBean(null);
            context.setBean((CmpEntityBean)bean);
        } catch (Error error) {
            AbstractSessionLog.getLog().fine("error_in_create");
            AbstractSessionLog.getLog().throwing(error);
            throw error;
        }catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.createException(getBeanName(), runtimeException);
            AbstractSessionLog.getLog().throwing(ejbException);
            throw ejbException;
        }
    }

    /**
     * <p>Allocates a bean for a home method call; no primary key exists here.
     */
    private void startHomeCall(InvocationContext context) {
        try {
            // Oc4j specific instantiation from the factory
            Object bean = ((Oc4jEJBFactory)getEJBFactory()).allocateBean(null);
            context.setBean((CmpEntityBean)bean);

        } catch (Error error) {
             AbstractSessionLog.getLog().warning("error_executing_ejbHome");
             AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, error);
             throw error;
        }catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.errorExecutingEjbHome(null, runtimeException);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
            throw ejbException;
        }
    }

    /**
     * Looks up the bean for a business method call by its primary key.
     * Outside a transaction, and for read-only beans, a temporary clone is used.
     */
    private void startBusinessCall(InvocationContext context)  throws NoSuchObjectException {
        Object primaryKey = context.getPrimaryKey();
         try {
            Session session = acquireSessionForTransaction(context, false);

            Object bean = null;
            // Outside an external transaction, the bean is read from the shared session and each
            // call gets a fresh copy. Changes made during the call therefore do not reach the
            // cached object.
            if (!isInTransaction()) {
                // not in a tx, so use a clone to isolate the session cache
                bean = getFinderManager().lookupBeanForInvocation(context.isLocal(), primaryKey, session, false);
                bean = createTempClone(bean, session);
            }else {
                // A read-only bean in a transaction gets one copy per session and primary key.
                // Repeated calls see the same copy, and it is never registered in the unit of
                // work.
                if (getDescriptor().shouldBeReadOnly()) {
                    bean = getOrCreateTempClone(primaryKey, session, context.isLocal());
                } else {
                    // A writable bean in a transaction is looked up through the active unit of
                    // work.
                    bean = getFinderManager().lookupBeanForInvocation(context.isLocal(), primaryKey, session, true);
                }
            }
            context.setBean((CmpEntityBean)bean);
        } catch (Error error) {
            AbstractSessionLog.getLog().log(SessionLog.FINEST, "an_error_occured_preparing_bean", primaryKey);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, error);
            throw error;
        }catch (NoSuchObjectLocalException noSuchObjectLocalException) {
            // Rethrown unwrapped, so callers see a missing bean rather than an internal error.
            throw noSuchObjectLocalException;
        } catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.internalErrorPrepareForBeanInvocation(runtimeException, getBeanName(), primaryKey);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
            throw ejbException;
        }
    }

    /**
     * Looks up the bean to be removed in the unit of work.
     */
    private void startRemoveCall(InvocationContext context) throws NoSuchObjectException {
        Object primaryKey = context.getPrimaryKey();
        AbstractSessionLog.getLog().log(SessionLog.FINEST, "removeEJB_call", primaryKey);

        // Both checks run before a unit of work is acquired, so a rejected remove leaves nothing
        // stored for endRemoveCall to end.
        if (getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotRemoveReadOnly(getBeanName());
        }
        if (primaryKey == null) {
            throw EJBExceptionFactory.removeWithNullPK(getBeanName());
        }
        try {
            // This is always a unit of work: the external one inside a transaction, otherwise a
            // local one ended in endRemoveCall.
            UnitOfWork uow = (UnitOfWork)acquireSessionForTransaction(context, true);
            CmpEntityBean bean = (CmpEntityBean)getFinderManager().lookupBeanForInvocation(context.isLocal(), context.getPrimaryKey(), uow, true);
            context.setBean(bean);
        } catch (Error error) {
            AbstractSessionLog.getLog().warning("error_in_remove");
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, error);
            throw error;
        }catch (NoSuchObjectLocalException noSuchObjectLocalException) {
            throw noSuchObjectLocalException;
        }catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.cannotRemovePK(primaryKey, getBeanName(), runtimeException);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
            throw ejbException;
        }
    }

    /**
     * Builds a working-copy instance and fills it from the bean. The copy is not registered with
     * any unit of work here.
     */
    private Object createTempClone(Object bean, Session session) {
        ObjectBuilder builder = getDescriptor().getObjectBuilder();
        Object tempClone = builder.instantiateWorkingCopyClone(bean, session);
        builder.copyInto(bean, tempClone);
        return tempClone;
    }

    private Object getOrCreateTempClone(Object primaryKey, Session session, boolean isLocal) throws NoSuchObjectException {
        Object tempClone = null;
        // There is one map per bean type, stored as a session property named by prefix plus bean
        // name. Beans of different types with equal keys therefore do not collide.
        String propertyName = TEMP_CLONES + getBeanName();
        Map workingClones = (Map)session.getProperty(propertyName);
        // The map is created on first use and no entries are removed here, so a copy lives as long
        // as the session object.
        if (workingClones == null) {
            workingClones = new HashMap();
            session.setProperty(propertyName, workingClones);
        } else {
            tempClone = workingClones.get(primaryKey);
        }
        // A key without an entry is looked up outside the unit of work, and its copy is cached for
        // later calls.
        if (tempClone == null) {
            Object bean = getFinderManager().lookupBeanForInvocation(isLocal, primaryKey, session, false);
            tempClone = createTempClone(bean, session);
            workingClones.put(primaryKey, tempClone);
        }
        return tempClone;
    }


    /**
     * Return if there is currently an active external transaction
     * @return boolean
     */
    protected boolean isInTransaction() {
        try {
            // True only when the current thread state holds a transaction. A failure to read it is
            // logged and rethrown.
            return ThreadState.getCurrentState().transaction != null;
        } catch (RuntimeException callFailedException) {
            AbstractSessionLog.getLog().log(SessionLog.WARNING, "error_getting_transaction_status", callFailedException);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, callFailedException);
            throw callFailedException;
        }
    }


    /**
     * Returns the session to be used for an operation, starting a local transaction if requested.
     */
    private Session acquireSessionForTransaction(InvocationContext context, boolean allowCmt) {
        // Inside an external transaction, the active unit of work is used whatever allowCmt is.
        // Outside one, allowCmt chooses between a per-invocation local unit of work and the plain
        // session.
        if (isInTransaction()) {
            return getUOWManager().getOrCreateActiveUnitOfWork();
        } else {
            if(allowCmt){
               return startLocalTransaction(context);
            } else{
                return getSession();
            }
        }
    }

    /** Start Local tx for purpose of non-transactional operations
        Acquires a new UofW for the call
        Saves the UofW in the Invocation so call through the UofW
    */
    private UnitOfWork startLocalTransaction(InvocationContext context) {

        // There is at most one local unit of work per invocation; a later call in the same
        // invocation reuses the stored one.
        UnitOfWork uow = (UnitOfWork)context.getProperties().get(ACTIVE_UOW);
        if (uow == null) {
            // A new client session is acquired for each local unit of work, and
            // endLocalTransaction releases it.
            uow = getUOWManager().acquireNonSynchronizedClient().acquireUnitOfWork();
            uow.setShouldNewObjectsBeCached(true);
            context.getProperties().put(ACTIVE_UOW, uow);
        }
        return uow;
    }

    /*--- endCall ---*/
    public void endCall(int lifeCycleCallType, InvocationContext context, Throwable error) {
        // Home calls (3) have no end step, because startHomeCall never acquires a unit of work.
        switch (lifeCycleCallType)
        {
            //CREATE
            case 1:
            {
                endCreateCall(context, error);
                break;
            }

            //BUSINESS
            case 2:
            {
                endBusinessCall(context, error);
                break;
            }

            //REMOVE
            case 4:
            {
                endRemoveCall(context, error);
                break;
            }

        }
    }

    private void endCreateCall(InvocationContext context, Throwable error) {
        endLocalTransaction(context, error);
    }

    /**
     * Business calls never open a local unit of work, so there is nothing to end.
     */
    private void endBusinessCall(InvocationContext context, Throwable error) {
        // nothing to do
    }

    private void endRemoveCall(InvocationContext context, Throwable error) {
        // This runs before the log entry, so a failed commit throws an EJBException and the entry
        // is not written.
        endLocalTransaction(context, error);

        if (error != null) {
            AbstractSessionLog.getLog().log(SessionLog.FINEST, "removeEJB_return", error);
        } else {
            AbstractSessionLog.getLog().log(SessionLog.FINEST, "removeEJB_return", context.getPrimaryKey());
        }
    }

    private void endLocalTransaction(InvocationContext context, Throwable error) {
        // Null means the call used an external transaction or never acquired a session; then
        // nothing is ended here.
        UnitOfWork uow = (UnitOfWork)context.getProperties().get(ACTIVE_UOW);
        if (uow != null) {
            try {
                // Any error from the invocation discards the changes; only an error-free call
                // commits.
                if (error != null) {
                    uow.release();
                } else {
                    uow.commit();
                }
            } catch (RuntimeException callFailedException) {
                EJBException ejbException = EJBExceptionFactory.errorInNonTransactionalCommit(getBeanName(), callFailedException);
                AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
                throw ejbException;
            } finally {
                // The client session from startLocalTransaction is released after any outcome,
                // a failed commit included.
                uow.getParent().release();
            }
        }
    }

    /**
     * Deletes the bean, updates its relationships for EJB 2.0 and marks its wrapper as deleted.
     */
    public void removeBean(InvocationContext context) throws RemoveException {
        try {
            CmpEntityBean bean = (CmpEntityBean)context.getBean();

            // Inside an external transaction the delete goes to the active unit of work; otherwise
            // it goes to the local one opened by startRemoveCall.
            Session sess = acquireSessionForTransaction(context, true);
            sess.deleteObject(bean);
            // Relationship maintenance on remove applies only to EJB 2.0 beans.
            if(this.isEJB20()){
                this.updateRelationshipsOnRemove(bean);
            }

            // The wrapper is marked after the delete, so a failed delete leaves it unmarked.
            // Later, checkIfParameterRemoved rejects a marked wrapper.
            context.getWrapperObject().markDeleted();

        } catch (Error error) {
            AbstractSessionLog.getLog().warning("error_in_remove");
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, error);
            throw error;
        }catch (RuntimeException runtimeException) {
            EJBException ejbException = EJBExceptionFactory.cannotRemovePK(context.getPrimaryKey(), getBeanName(), runtimeException);
            AbstractSessionLog.getLog().logThrowable(SessionLog.WARNING, ejbException);
            throw ejbException;
        }
    }

     /**
     * <p>Object validation
     * @param parameter the object reference to be checked
     * @param attributeName the name of the attribute representing the object,
     *         to be used in possible error strings
     */
    public void checkIfParameterRemoved(Object parameter, String attributeName) {
        // Null passes. A non-null parameter must be a WrapperObject, or the cast throws.
        if ((parameter != null) && ((WrapperObject)parameter).isMarkDeleted()){
            throw EJBExceptionFactory.parameterDeleted(attributeName);
        }
    }

    /**
     * check if the current field is allowed to be set
     * <p>
     * @param attributeName the name of the attribute thats going to be set
     */
    public void checkReadOnly(String attributeName) {
        if (getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotUpdateReadOnly(attributeName, getBeanName());
        }
    }

    /**
     * check if the current field is allowed to be set
     * <p>
     * @param attributeName the name of the attribute thats going to be set
     * @param indexName the name of the collection
     */
    public void checkReadOnly(String attributeName, String indexName) {
        if (getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotModifyRelationshipForCollectionSource(attributeName, indexName, getBeanName());
        }
    }


    /**
     * check if the target bean of a collection relationship is read only
     */
    public void checkTargetReadOnly(String attributeName, String indexName, String targetName) {
        // The target's own manager is asked, so targetName must be a bean known to this project
        // deployment.
        if (getProjectDeployment().getPersistenceManager(targetName).getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotModifyRelationshipForCollectionTarget(attributeName, indexName, getBeanName(), targetName);
        }
    }

    /**
     * <p>check if the target bean of a one-to-one or collection setter is read only
     * @param attributeName the attribute representing the object to be checked
     * @param targetName the name of the target bean
     */
    public void checkTargetReadOnly(String attributeName,  String targetName) {
        if (getProjectDeployment().getPersistenceManager(targetName).getDescriptor().shouldBeReadOnly()) {
            throw EJBExceptionFactory.cannotModifyRelationshipForOneToOneOrCollectionSetter(attributeName, getBeanName(), targetName);
        }
    }

    /**
     * shutdown this PM.
     */
    public void shutdown(int status){
        this.undeploy(null);
    }

    /*=== Overriding methods for Lifecycle manager ===*/
    /**
     * <p>Create the EJBFactory for the Lifecycle manager.
     */
    protected EJBFactory createEJBFactory(Object localContainerCallback, Object containerCallback){
        return new Oc4jEJBFactory(this, getEntityDescriptor(), (ContainerCallback)localContainerCallback, (ContainerCallback)containerCallback);
    }

    /**
     * <p>Creats the lifecycle manager
     */
    protected LifeCycleManager createLifeCycleManager(){
        return new Oc4jLifeCycleManager(this);
    }

    /**
     * Return the project deployment class used by this PM.
     */
    protected Class getProjectDeploymentClass() {
        return Oc4jProjectDeployment.class;
    }
}
