package oracle.toplink.publicinterface;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.exceptions.DescriptorException;
import oracle.toplink.exceptions.OptimisticLockException;
import oracle.toplink.exceptions.QueryException;
import oracle.toplink.exceptions.TopLinkException;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.expressions.Expression;
import oracle.toplink.history.AsOfClause;
import oracle.toplink.internal.databaseaccess.Accessor;
import oracle.toplink.internal.databaseaccess.Platform;
import oracle.toplink.internal.descriptors.DescriptorIterator;
import oracle.toplink.internal.descriptors.ObjectBuilder;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.internal.identitymaps.CacheKey;
import oracle.toplink.internal.identitymaps.IdentityMapManager;
import oracle.toplink.internal.localization.LoggingLocalization;
import oracle.toplink.internal.sequencing.Sequencing;
import oracle.toplink.internal.sessions.MergeManager;
import oracle.toplink.internal.sessions.ObjectChangeSet;
import oracle.toplink.internal.sessions.UnitOfWorkChangeSet;
import oracle.toplink.internal.sessions.UnitOfWorkIdentityMapAccessor;
import oracle.toplink.queryframework.Call;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.DeleteObjectQuery;
import oracle.toplink.queryframework.DoesExistQuery;
import oracle.toplink.queryframework.InMemoryQueryIndirectionPolicy;
import oracle.toplink.queryframework.ObjectLevelModifyQuery;
import oracle.toplink.queryframework.ObjectLevelReadQuery;
import oracle.toplink.queryframework.ReadObjectQuery;
import oracle.toplink.remotecommand.MergeChangeSetCommand;

/**
 * <p><b>Purpose</b>:
 * The unit of work is used to manage the changes to objects.
 * UnitOfWork adds transactional capabilities and object level transactions on top of parent().
 * This class is internal to TopLink and should not be used outside of TopLink.
 * Customers should use UnitOfWork instead of this class.
 *
 * <p><b>Responsibilities</b>:
 *    <ul>
 *    <li> Maintain a correct working copy clone of the remote objects.
 *    <li> Manage the registration of new and existing objects in the parent().
 *    <li> Delegate to its parent session for queries and commits.
 *    </ul>
 * @see oracle.toplink.sessions.UnitOfWork
 * @see oracle.toplink.sessions.Session
 * @see oracle.toplink.publicinterface.Session
 * @see oracle.toplink.publicinterface.UnitOfWork
 */
public class UnitOfWork extends Session implements oracle.toplink.sessions.UnitOfWork {

    /** Store all the working copy clones for conforming and to help registration of working clones with their remote version. */
    protected transient IdentityHashtable cloneToOriginals;

    /** This is the session that the unit of work wraps.  All database operations are trapped at this level for the session below */
    protected transient Session parent;

    /**
     * Maps each registered working copy clone to its backup clone.
     * Conform queries for in memory objects only go to the newObjectsOriginalToClone collection.
     */
    protected IdentityHashtable cloneMapping;

    /** Collection containing clones that were registered at this level. */
    protected IdentityHashtable newObjectsCloneToOriginal;

    /**
     * Collection containing originals that were registered at this level.
     * This is used to help lookup these originals at this level.
     */
    protected IdentityHashtable newObjectsOriginalToClone;

    /**
     * Collection containing deleted clone objects.
     * The clone is assumed to be registered, removed from the identity map and considered non-existent by the unit of work.
     * Some of these objects may also be part of the changes from the parent.
     * This collection is maintained so that when the unit of work is released it will mark these deleted parent clones as deleted.
     * These must only be the top level(closest to the root), as the delete will cascade.
     */
    protected IdentityHashtable deletedObjects;

    /**
     * This collection contains all the clones from the "master" collection that were merged and the other collections derived or
     * associated with it.
     * These collections speeded up commit since all the necessary collections of object are prepared beforehand. This is prepared and
     * cached before change calculation.
     */
    protected IdentityHashtable allClones;

    /**
     * Record objects deleted during commit, the remote version is still maintained and passed through.
     * These are removed from the cache after the commit is complete.
     * This is needed for queries (otherwise deleted objects may still be returned)
     * and is used to delete all indirection objects when the unit of work is released.
     */
    protected IdentityHashtable objectsDeletedDuringCommit;

    /** Stores all the clones that, when committed, will be removed from their parents cloneMapping. */
    protected IdentityHashtable removedObjects;

    /**
     * Store all the new objects discovered using traversal at this level, this includes the registered
     * objects and the unregistered objects that are reachable.
     * This will only includes the objects that "belong" to this and it's parent i.e.
     * does not recurse to ancestors beyond it's immediate parent UOW
     * This is discovered at commit or resume, or could also be updated during register
     * in case where a new parent only relationship is added to an existing child.
     */
    protected IdentityHashtable unregisteredNewObjects;

    /**
     * Store all the new objects created at this level of the uow and the ancestors that is a "child" of the child uow.
     * This help determine which new objects remain in the parent if the uow is released
     */
    protected IdentityHashtable unregisteredNewObjectsInParent;

    /**
     * Store all the existing objects discovered using traversal at this level,
     * this includes the registered objects and the unregistered objects that are reachable.
     * Only objects with ValidateExistence query policy will be added to this collection
     * This is discovered at commit or resume
     */
    protected IdentityHashtable unregisteredExistingObjects;

    /** Store the list of originals that were new at the forciable parent and it's clones */
    protected IdentityHashtable newObjectsInParentOriginalToClone;

    /** Store aggregates visited in the registration process. */
    protected IdentityHashtable newAggregates;

    /** Stored the changeset created at commit */
    protected UnitOfWorkChangeSet unitOfWorkChangeSet;

    /** A special UOW that is used when writing into a container. */
    protected UnitOfWork containerUnitOfWork;

    /** Record any containers that have been written to during this UOW.  Maps the containers to the bean mirror of themselves */
    protected IdentityHashtable containerBeans;

    // Pessimistic locking support.
    protected IdentityHashtable pessimisticLockedObjects;

    /** Store classes and queries added after the transaction starts. */
    protected Hashtable readOnlyClasses;

    /** Determines if the Unit of Work initiated the transaction or is using one in progress. */
    protected boolean wasTransactionBegunPrematurely;

    /** Determines if new objects are only cached at commit or commit and resume */
    protected boolean shouldNewObjectsBeCached;

    /** Determines if deletes are ordered before writes on commits. */
    protected boolean shouldPerformDeletesFirst;

    /** Determines if a conform should take place to resolve the uows persistence exceptions */
    protected int shouldThrowConformExceptions;

    /** Determines if the validation checks will be performed.  Avoids overhead if it does not need to be perform. */
    protected int validationLevel;

    /** Used to only perform the required degree of validation checks. */
    public static final int None = 0;
    public static final int Partial = 1;
    public static final int Full = 2;

    /** Transient boolean to indicate the unit of work JTS related lifecycle. */
    protected boolean isSynchronized;

    /**
     * Indicate the lifecycle of the unit of work.
     * The unit of work starts in a birth state, moves to a commit pending or merge pending state,
     * release() or synchronizedAndResume() can only be called in these states.
     * When the unit of work is finished with the death state is set.
     */
    protected int lifecycle;

    /** The unit of work usage life cycle sates. */
    public static final int Birth = 0;
    /**
     * Only Death makes isActive false; the other states differ only in isCommitPending and
     * isMergePending.
     */
    public static final int CommitPending = 1;
    public static final int MergePending = 2;
    public static final int Death = 3;

    /** Used for when the unit of work should no throw any conform exceptions */
    public static final int DO_NOT_THROW_CONFORM_EXCEPTIONS = 0;

    /** Used for the when the unit of work should throw an exception for all hit indirections, write lock failures, etc. */
    public static final int THROW_ALL_CONFORM_EXCEPTIONS = 1;

    /**
     * Used for when the unit of work should only throw exceptions for hit value holders. Do not conform inside of live
     * collections and allow write lock failures.
     */
    public static final int THROW_ONLY_VALUEHOLDER_EXCEPTIONS = 2;

    /** Enables the smart merge (union manager) behaviour. */
    protected static boolean SmartMerge = false;

    /**
     * Used for optimistic locking, as a transient mapping does not store the version value.
     * This is a list of clone objects that need to have their version updated, used both for read locking and cascade locking.
     * Can be set using forceUpdateToVersionField.
     */
    protected Hashtable optimisticReadLockObjects;
    public final static String ReadLockOnly = "no update";
    public final static String ReadLockUpdateVersion = "update version";

    /**
     * Create and return a new unit of work.
     */
    public UnitOfWork(Session parent) {
        // Settings are taken from the parent before anything can be registered.
        this.name = parent.getName();
        this.cloneToOriginals = new IdentityHashtable(50);
        this.parent = parent;
        this.cloneMapping = new IdentityHashtable(10);
        this.newObjectsCloneToOriginal = new IdentityHashtable(10);
        this.newObjectsOriginalToClone = new IdentityHashtable(10);
        this.newObjectsInParentOriginalToClone = new IdentityHashtable(10);
        this.objectsDeletedDuringCommit = new IdentityHashtable(10);
        this.deletedObjects = new IdentityHashtable(10);
        this.removedObjects = new IdentityHashtable(10);
        this.project = parent.getProject();
        this.profiler = parent.getProfiler();
        this.isInProfile = parent.isInProfile;
        this.sessionLog = parent.getSessionLog();
        this.commitManager.setCommitOrder(parent.getCommitManager().getCommitOrder());
        this.eventManager = parent.getEventManager().clone(this);
        this.exceptionHandler = parent.getExceptionHandler();
        // This must come after cloneMapping and deletedObjects exist, since addReadOnlyClass
        // checks both through canChangeReadOnlySet. Each class from the parent is added again with
        // its subclasses.
        setReadOnlyClasses(parent.copyReadOnlyClasses());
        this.wasTransactionBegunPrematurely = false;
        this.shouldNewObjectsBeCached = false;
        // Partial is the default validation level.
        this.validationLevel = Partial;
        this.shouldPerformDeletesFirst = false;
        this.shouldThrowConformExceptions = DO_NOT_THROW_CONFORM_EXCEPTIONS;
        this.isSynchronized = false;
        // The lifecycle moves from Birth to CommitPending on commit, to MergePending through
        // setPendingMerge, and to Death through setDead.
        this.lifecycle = Birth;
        // Call UOW post-acquire event here.
        getEventManager().postAcquireUnitOfWork();
        this.incrementProfile("UnitOfWork");
    }

    /**
     * ADVANCED:
     * This allows for unit of work to be used for historical queries.
     * To maintain cache coherency, the unit of work does not allow sub historical sessions.
     * <p>Example,<p>
     * <code> uow.acquireHistoricalSession(query.getAsOfClause()).executeQuery(query);
     */
    public oracle.toplink.sessions.Session acquireHistoricalSession(AsOfClause asOfClause) throws ValidationException {
        // Always throws, for any clause, including null.
        throw ValidationException.cannotAcquireHistoricalSession();
    }

    /**
     * INTERNAL:
     *  Allow for the parent to acquire a unit of work thus keeping infinitely nested units of work.
     */
    public UnitOfWork acquireUnitOfWork() {
        // The new child must know which objects are new but unregistered in this unit of work
        // before it registers anything. Its internalRegisterObject consults that set to choose
        // between looking an object up and cloning it.
        UnitOfWork query = super.acquireUnitOfWork();
        query.discoverAllUnregisteredNewObjectsInParent();
        return query;
    }

    /**
     * INTERNAL:
     * Register aggregates that are instantiate at UOW level, this help determine if an aggregate
     * is new in the context of the a unit of work
     * Automatically added to the UOW as only new aggregate is registered in UOW
     */
    public void addNewAggregate(Object aggregate) {
        // Key and value are the same object; only identity membership matters (see
        // isOriginalNewObject).
        getNewAggregates().put(aggregate, aggregate);
    }

    /**
     * INTERNAL:
     * Once an object is deleted of committed it should never be deleted/committed again
     */
    public void addObjectDeletedDuringCommit(Object deleteObject) {
        // The value is the primary key read now. postMergeChanges and synchronizeAndResume use it
        // to remove the object from the identity maps.
        getObjectsDeletedDuringCommit().put(deleteObject, keyFromObject(deleteObject));
    }

    /**
     * PUBLIC:
     * Add the readOnly class.  Attempt to modify an object of this class
     * will throw an exception on commit.
     * This method is only allowed before the unit of work starts.
     */
    public void addReadOnlyClass(Class theClass) throws ValidationException {
        // Can only be set before the unit of work start.
        if (!canChangeReadOnlySet()) {
            throw ValidationException.cannotModifyReadOnlyClassesSetAfterUsingUnitOfWork();
        }

        // Key and value are both the class, which is why isObjectNew can test membership with
        // contains on the values.
        getReadOnlyClasses().put(theClass, theClass);

        // Also add all subclasses if inheritance is in use.
        Descriptor descriptor = this.getDescriptor(theClass);
        // Recursion covers the whole inheritance tree, since each child adds its own children.
        // Adding a class that is already present leaves one entry.
        if (descriptor.hasInheritance()) {
            Vector childDescriptors = descriptor.getInheritancePolicy().getChildDescriptors();
            for (Enumeration childDescriptorEnum = childDescriptors.elements();
                     childDescriptorEnum.hasMoreElements();) {
                addReadOnlyClass(((Descriptor)childDescriptorEnum.nextElement()).getJavaClass());
            }
        } else {
            return;
        }
    }

    /**
     * PUBLIC:
     * Add the readOnly classes.  Attempt to modify an object of these classes
     * will throw an exception on commit.
     * This method is only allowed before the unit of work starts.
     */
    public void addReadOnlyClasses(Vector theClasses) {
        // Each class is checked on its own. Once the unit of work holds a clone or a deletion, the
        // first element throws and nothing is added.
        for (Enumeration classesEnum = theClasses.elements(); classesEnum.hasMoreElements();) {
            addReadOnlyClass((Class)classesEnum.nextElement());
        }
    }

    /**
     * INTERNAL:
     * register the removed objects that will be removed from the parent cloneMapping during commit
     * this is needed for Union Manager
     */
    public void addRemovedObject(Object removedObject) {
        getRemovedObjects().put(removedObject, removedObject);
    }

    /**
     * INTERNAL:
     * Assign sequence number to the object.
     * Copy the new values back into the object and any object that contains it.
     */
    public void assignSequenceNumber(Object objectToWrite) throws DatabaseException {
        // Classes whose value is acquired after insert are skipped here. The object is unwrapped
        // so the number is assigned to the domain object rather than its wrapper.
        startOperationProfile("assign sequence");
        try {
            ObjectBuilder objectBuilder = getDescriptor(objectToWrite).getObjectBuilder();
            if (objectBuilder.getDescriptor().usesSequenceNumbers()) {
                if (!this.getSequencing().shouldAcquireValueAfterInsert(objectToWrite.getClass())) {
                    Object unwrappedObject = objectBuilder.unwrapObject(objectToWrite, this);
                    objectBuilder.assignSequenceNumber(unwrappedObject, this);
                }
            }
        } catch (RuntimeException exception) {
            // If handleException returns instead of throwing, the profile below still closes.
            handleException(exception);
        }
        endOperationProfile("assign sequence");
    }

    /**
     * INTERNAL:
     * Assign number to any sequenced object that was not already assigned a number from the accessor.
     * This is used to assign all of the sequence numbers in a single sequencing call.
     * Currently sequenced objects must be registered to get their sequence number.
     */
    public void assignSequenceNumbers() throws DatabaseException {
        //registered all objects not already registered so that they can be sequence in one database access
        discoverAllUnregisteredNewObjects();

        // Discovery runs before the sequencing check, so every call refreshes
        // unregisteredNewObjects, even without sequencing.
        Sequencing sequencing = getSequencing();
        if (sequencing == null) {
            return;
        }
        // Only the values 1 and -1 carry meaning here. Any other value leaves the choice per class
        // to shouldAcquireValueAfterInsert.
        int whenShouldAcquireValueForAll = sequencing.whenShouldAcquireValueForAll();
        if (whenShouldAcquireValueForAll == 1) {
            // assign sequence number should have already been called.
            return;
        }

        // -1 means every sequenced object acquires its value at this point.
        boolean alwaysAssignSequences = (whenShouldAcquireValueForAll == -1);
        startOperationProfile("assign sequence");

        // Process unregister
        for (Enumeration newObjectsEnum = getUnregisteredNewObjects().keys(); newObjectsEnum.hasMoreElements(); ) {
            Object objectToWrite = newObjectsEnum.nextElement();
            if (getDescriptor(objectToWrite).usesSequenceNumbers()) {
                // Unregistered objects reachable from a clone, and clones registered as new, get
                // numbers; registered existing objects are skipped.
                if (!isObjectRegistered(objectToWrite) || isCloneNewObject(objectToWrite)) {
                    if (alwaysAssignSequences || !sequencing.shouldAcquireValueAfterInsert(objectToWrite.getClass())) {
                        getDescriptor(objectToWrite).getObjectBuilder().assignSequenceNumber(objectToWrite, this);
                    }
                }
            }
        }

        // Process registered clones
        for (Enumeration newObjectsEnum = getNewObjectsCloneToOriginal().keys(); newObjectsEnum.hasMoreElements(); ) {
            // Same rules as above, applied to clones registered as new.
            Object objectToWrite = newObjectsEnum.nextElement();
            if (getDescriptor(objectToWrite).usesSequenceNumbers()) {
                if (!isObjectRegistered(objectToWrite) || isCloneNewObject(objectToWrite)) {
                    if (alwaysAssignSequences || !sequencing.shouldAcquireValueAfterInsert(objectToWrite.getClass())) {
                        getDescriptor(objectToWrite).getObjectBuilder().assignSequenceNumber(objectToWrite, this);
                    }
                }
            }
        }
        endOperationProfile("assign sequence");
    }

    /**
     * Used in uow for nested transaction begins of begin/commit batch writing.
     * The calling method expects a transaction to be started upon return from this method.
     */
    public void beginEarlyTransaction() throws DatabaseException {
        // The flag is set only after the begin succeeds, so a failed begin leaves it unchanged. In
        // a nested unit of work it is also set on every ancestor.
        beginTransaction();
        setWasTransactionBegunPrematurely(true);
    }

    /**
     * INTERNAL:
     * Using accessor directly.
     */
    public void beginTransaction() throws DatabaseException {
        // Transactions are forwarded up the parent chain; a unit of work never begins one on its
        // own.
        getParent().beginTransaction();
    }

    /**
     * INTERNAL:
     * used when registering new objects
     * creating two clones and mapping an original to both of them
     */
    public Object buildOriginal(Object theClone) {
        // Used when a clone has no known original. Two copies are made, one kept as the clone's
        // backup and one returned as its original, and the clone is recorded as a new object.
        ObjectBuilder builder = this.getDescriptor(theClone).getObjectBuilder();
        Object original = builder.instantiateClone(theClone, this);
        Object backup = builder.instantiateClone(theClone, this);
        getCloneMapping().put(theClone, backup);
        this.registerNewObjectClone(theClone, original);
        return original;
    }

    /**
     * INTERNAL:
     * Return the set of all changes to the UOW.
     */
    public UnitOfWorkChangeSet calculateChanges(IdentityHashtable allDirtyObjects) {
        // Only clones whose change policy asks for comparison are compared against their backup;
        // the others get no ObjectChangeSet.
        getEventManager().preCalculateUnitOfWorkChangeSet();

        UnitOfWorkChangeSet uowChangeSet = new UnitOfWorkChangeSet();

        Hashtable aggregateTargets = new Hashtable();
        //PERF: get the elements directly for faster iteration.
        for (Enumeration dirtyObjectsEnum = allDirtyObjects.elements(); dirtyObjectsEnum.hasMoreElements();) {
            Object clone = dirtyObjectsEnum.nextElement();
            Descriptor descriptor = getDescriptor(clone);
            if (descriptor.getObjectChangePolicy().shouldCompareForChange(clone, this, descriptor)) {
                Object backupClone = getBackupClone(clone);
                uowChangeSet.addObjectChangeSet(descriptor.getObjectBuilder().compareForChange(clone, backupClone, uowChangeSet, this), clone);
            }
        }

        getEventManager().postCalculateUnitOfWorkChangeSet(uowChangeSet);
        return uowChangeSet;
    }

    /**
     * INTERNAL:
     * Return if the read only class set can be modified, once there is a clone or a deleted object
     * in the UOW, the read only class set cannot be modified.
     */
    protected boolean canChangeReadOnlySet() {
        // if there is a clone or a deleted object in this UOW then the read only set cannot be modified.
        return ((this.getCloneMapping().isEmpty()) && (this.getDeletedObjects().isEmpty()));
    }

    /**
     * INTERNAL:
     * Determine whether an object exists on the database.  Used internally by the UnitOfWork.
     * The checking specified on the descriptor is done first.  If the conclusion can not be made
     * from this check the database is read.
     */
    public boolean checkForUnregisteredExistingObject(Object object) {
        // assume the object exists if it is already in the parent cache
        Descriptor descriptor = getDescriptor(object.getClass());
        // Unlike checkExistence, this only answers the question and registers nothing. A hit in
        // the parent identity map counts as existing without touching the database.
        Vector key = descriptor.getObjectBuilder().extractPrimaryKeyFromObject(object, this);

        Object cachedObject = getParent().getIdentityMapAccessor().getFromIdentityMap(key, object.getClass());
        if (cachedObject != null) {
            return true;
        }
        DoesExistQuery query = descriptor.getQueryManager().getDoesExistQuery();
        if (query.shouldCheckCacheForDoesExist()) {// we are checking cache so no need to also here
            return false;
        }
        // checkEarlyReturn may decide from the descriptor alone. Null means undecided and falls
        // through to a database read.
        Boolean result = (Boolean)query.checkEarlyReturn(object, key, this, null);
        if (result != null) {
            return result.booleanValue();
        }
        // The descriptor's query is cloned before it receives this object and key, so the shared
        // query is left unchanged.
        query = (DoesExistQuery)query.clone();
        query.setObject(object);
        query.setPrimaryKey(key);
        query.setDescriptor(descriptor);
        Boolean userResult = (Boolean)executeQuery(query);
        return (userResult.booleanValue());
    }

    /**
     * INTERNAL:
     * Determine whether an object exists on the database.  Used internally by the UnitOfWork.
     * The checking specified on the descriptor is done first.  If the conclusion can not be made
     * from this check the database is read.
     */
    public Object checkExistence(Object object) {
        Descriptor descriptor = getDescriptor(object.getClass());
        Vector key = descriptor.getObjectBuilder().extractPrimaryKeyFromObject(object, this);

        // A hit in this unit of work's identity map is the clone already registered, so it is
        // returned instead of cloning again.
        Object cachedObject = getFromIdentityMap(key, object.getClass());
        if (cachedObject != null) {
            // With full validation, registering a different object under a key already in use
            // throws, unless the passed object is the parent's cached instance for that key.
            if (shouldPerformFullValidation() && (cachedObject != object)) {
                if(getParent().getIdentityMapAccessor().getFromIdentityMap(key, object.getClass()) != object) {
                    throw ValidationException.wrongObjectRegistered(object, cachedObject);
                }
            }
            return cachedObject;
        }

        DoesExistQuery query = descriptor.getQueryManager().getDoesExistQuery();
        if (query.shouldCheckCacheForDoesExist()) {// we are checking cache so no need to also here
            return null;
        }
        Boolean result = (Boolean)query.checkEarlyReturn(object, key, this, null);
        if (result != null) {
            if (result.booleanValue()) {
                // The object exists, so it is cloned and registered as existing. Null tells the
                // caller to register it as new.
                return cloneAndRegisterObject(object, key, null);
            } else {
                return null;
            }
        }
        query = (DoesExistQuery)query.clone();
        query.setObject(object);
        query.setPrimaryKey(key);
        query.setDescriptor(descriptor);
        Boolean userResult = (Boolean)executeQuery(query);
        if (userResult.booleanValue()) {
            return cloneAndRegisterObject(object, key, null);
        } else {
            return null;
        }
    }

    /**
     * INTERNAL:
     * Check if the object has already been cloned, return itself is it is a clone.
     * If it has return its clone from this level or nested level(from children UOW).
     * If not return null
     */
    protected Object checkIfAlreadyRegistered(Object original) {
        // Read-only classes are never cloned; the object serves as its own working copy.
        if (isClassReadOnly(original.getClass())) {
            return original;
        }
        Object clone = null;
        // First check if current object is a clone
        clone = getCloneMapping().get(original);
        // A key of cloneMapping is a working clone of this unit of work, so the argument is
        // already a clone.
        if (clone != null) {
            return original;
        }

        // Then check if there is a direct clone of this object at this level of the UOW
        clone = getNewObjectsOriginalToClone().get(original);
        if (clone != null) {
            return clone;
        }

        // Then check if the original was new in the parent and already has a clone at this level,
        // this must come afterward as a clone in newObjectsOriginalToClone is not in the identity map.
        if (this.isNestedUnitOfWork()) {
            clone = getNewObjectsInParentOriginalToClone().get(original);
            if (clone != null) {
                return clone;
            }
        }

        return null;
    }

    /**
     * INTERNAL:
     * For each mapping in the given descriptor, clones the mapping-related attributes of the given clone.
     * Registers and returns the given clone.
     */
    protected Object cloneAndRegisterNewObject(Object original) {
        // only register the object if it is not already in the UOW Cache.
        ObjectBuilder builder = this.getDescriptor(original).getObjectBuilder();
        // The original-to-clone entry and a placeholder cloneMapping entry are put before
        // populateAttributesForClone. A reference cycle back to this original then finds this
        // clone instead of cloning it again. The placeholder (clone to itself) is replaced by the
        // real backup below once the attributes are populated.
        Object clone = builder.instantiateWorkingCopyClone(original, this);
        getNewObjectsOriginalToClone().put(original, clone);
        getCloneMapping().put(clone, clone);
        builder.populateAttributesForClone(original, clone, this);
        // The arguments are passed clone first, because registerNewObjectClone keys
        // newObjectsCloneToOriginal by its first argument.
        registerNewObjectClone(clone, original);
        // The backup is built only after population, so it mirrors the registered state.
        Object backupClone = builder.buildBackupClone(clone, this);
        getCloneMapping().put(clone, backupClone);
        return clone;
    }

    /**
     * INTERNAL:
     * Register a clone of the found or passed original(may or may not be in the parents cache)
     * in this UnitOfWork UOW.
     * For each mapping in the given descriptor, clones the mapping-related attributes of the given clone.
     */
    protected Object cloneAndRegisterObject(Object original, Vector key, Object writeLockValue) {
        return cloneAndRegisterObject(original, null, key, writeLockValue);
    }

    /**
     * INTERNAL:
     * Register the original in this UnitOfWork UOW.
     * If there's no clone, create and register one.
     */
    protected Object cloneAndRegisterObject(Object original, Object clone, Vector key, Object writeLockValue) {
        return cloneAndRegisterObject(original, clone, key, writeLockValue, 0L);
    }

    /**
     * INTERNAL:
     * Register the original in this UnitOfWork UOW with the given read time.
     * If there's no clone, create and register one.
     * For each mapping in the given descriptor, clones the mapping-related attributes of the given clone.
     */
    public Object cloneAndRegisterObject(Object original, Object clone, Vector key, Object writeLockValue, long readTime) {
        // only register the object if it is not already in the UOW Cache.
        ObjectBuilder builder = getDescriptor(original).getObjectBuilder();
        // A caller such as readIntoWorkingCopy may pass the object to be populated as the clone,
        // so nothing is instantiated here.
        if (clone == null) {
            // if the original was given then a clone may not of been instantiated yet.
            clone = builder.instantiateWorkingCopyClone(original, this);
        }
        
        // The parent's identity map write lock is held for the whole registration. It is released
        // in finally, even when population throws.
        getParent().getIdentityMapAccessorInstance().acquireWriteLock();
        try {
            // The clone goes into the identity map before its attributes are populated. References
            // that lead back to the same key then resolve to this clone instead of cloning the
            // original again.
            getIdentityMapAccessor().putInIdentityMap(clone, key, writeLockValue, readTime);
            getCloneMapping().put(clone, clone);
            if (isNestedUnitOfWork()) {
                // register any new objects created in this UOW.  If they are contained in the IdentityMap
                // held by their parent then it is possible that multiple clones may be instantiated.
                if (key.contains(null)) {
                    getNewObjectsInParentOriginalToClone().put(original, clone);
                }
            }
            getCloneToOriginals().put(clone, original);
            builder.populateAttributesForClone(original, clone, this);
            // As in cloneAndRegisterNewObject, the clone-to-itself entry put above is only a
            // placeholder until the backup exists.
            Object backupClone = builder.buildBackupClone(clone, this);
            getCloneMapping().put(clone, backupClone);
        } finally {
          getParent().getIdentityMapAccessorInstance().releaseWriteLock();
        }
        return clone;
    }

    /**
     * INTERNAL:
     * Go through the list of objects and prepare them for commit.  This will assign their sequence numbers and then
     * return the complete list of objects that will be commited.
     */
    public IdentityHashtable collectAndPrepareObjectsForCommit() {
        // assignSequenceNumbers must run before the second loop below, since that call is what
        // refreshes unregisteredNewObjects.
        IdentityHashtable allDirtyObjects =  new IdentityHashtable(getCloneMapping().size() + 1);

        // Assign sequence numbers to new objects.
        // this will discover register and assign primary keys to all the new objects
        assignSequenceNumbers();

        // Collect all the clones....
        for (Enumeration dirtyObjectsEnum = getCloneMapping().keys(); dirtyObjectsEnum.hasMoreElements(); ) {
            Object object = dirtyObjectsEnum.nextElement();
            allDirtyObjects.put(object, object);
        }

        // Add the unregistered new objects discovered above
        for (Enumeration e = getUnregisteredNewObjects().keys(); e.hasMoreElements();) {
            // add the object if not already in the hashtable
            Object objectToWrite = e.nextElement();
            allDirtyObjects.put(objectToWrite, objectToWrite);
        }

        // Both loops key by identity, so an object that is both registered and discovered appears
        // once.
        return allDirtyObjects;
    }

    /**
     * INTERNAL:
     * Go through the list of objects and prepare them for nested merge into parent.
     * This will discover unregistered new object.
     * Assign sequence numbers will be called by parent if it is root UOW.
     * Then return the complete list of objects that will be commited.
     */
    public IdentityHashtable collectAndPrepareObjectsForNestedMerge() {

        // Sequence numbers are not assigned here; the root assigns them at its own commit. Both
        // discovery calls replace their tables, so this also resets unregisteredNewObjectsInParent
        // and unregisteredNewObjects.
        IdentityHashtable allDirtyObjects =  new IdentityHashtable(getCloneMapping().size() + 1);

        // this must be discover on the parent
        discoverAllUnregisteredNewObjectsInParent();

        //also discover the  unregisteredNewObjects in this UOW level otherwise parent UOW might not assign the real PK
        discoverAllUnregisteredNewObjects();

        // Collect all the clones.
        for (Enumeration dirtyObjectsEnum = getCloneMapping().keys(); dirtyObjectsEnum.hasMoreElements(); ) {
            Object object = dirtyObjectsEnum.nextElement();
            allDirtyObjects.put(object, object);
        }

        // Add the unregistered new objects discovered above
        for (Enumeration e = getUnregisteredNewObjects().keys(); e.hasMoreElements();) {
            // add the object if not already in the hashtable
            Object objectToWrite = e.nextElement();
            allDirtyObjects.put(objectToWrite, objectToWrite);
        }

        return allDirtyObjects;
    }

    /**
     * PUBLIC:
     * Commit the work in the unit of work to the database.
     * The unit of work will be released and garbage collected but the clones will be maintained.
     * Subsequent operations on the clones will be used in the next transaction following the commit.
     * Modifications to the clones can be made and further committed to the database.
     */
    public void commit() throws DatabaseException, OptimisticLockException {
        // A released unit of work (lifecycle Death) cannot commit.
        if (!isActive()) {
            throw ValidationException.cannotCommitUOWAgain();
        }

        // The only time this is false (syncNestedUOW...) , is when the parent was a RUOW
        if ((!isNestedUnitOfWork()) && (isSynchronized())) {
            // SynchronizeTransaction is called on the UOW then commit is called by CMP.
            if (getParent().wasJTSTransactionInternallyStarted()) {
                // Under external transaction synchronization, only an internally started external
                // transaction is committed on this path. The unit of work is neither moved to
                // CommitPending nor released.
                commitInternallyStartedExternalTransaction();
            }
            return;
        }

        log(2, "transaction", "begin_unit_of_work_commit");
        getEventManager().preCommitUnitOfWork();
        // CommitPending is set before the work, and isActive only rejects Death. Queries issued
        // during the commit therefore still run.
        setLifecycle(CommitPending);
        if (isNestedUnitOfWork()) {
            this.commitNestedUnitOfWork();
        } else {
            this.commitRootUnitOfWork();
        }
        getEventManager().postCommitUnitOfWork();
        log(2, "transaction", "end_unit_of_work_commit");
        // release runs only if the commit above returned. An exception leaves the unit of work
        // alive at CommitPending.
        release();
    }

    /**
     * PUBLIC:
     * Commit the work in the unit of work to the database.
     * The unit of work will now delegate directly to the parent and clear any extra caches used.
     * Modifications to the clones can be made and further committed to the database.
     */
    public void commitAndResume() throws DatabaseException, OptimisticLockException {
        // The only time this is false (syncNestedUOW...) , is when the parent was a RUOW
        if ((!isNestedUnitOfWork()) && (isSynchronized())) {
            // SynchronizeTransaction is called on the UOW then commit is called by CMP.
            if (getParent().wasJTSTransactionInternallyStarted()) {
                commitInternallyStartedExternalTransaction();
            }
            return;
        }

        log(2, "transaction", "begin_unit_of_work_commit");
        getEventManager().preCommitUnitOfWork();

        setLifecycle(CommitPending);
        if (getParent().isUnitOfWork()) {
            commitNestedUnitOfWork();
        } else {
            commitRootUnitOfWork();
        }

        getEventManager().postCommitUnitOfWork();
        log(2, "transaction", "end_unit_of_work_commit");
        log(2, "transaction", "resume_unit_of_work");
        // After a successful commit the backups are rebuilt from the committed state, so the next
        // commit only sees later changes.
        synchronizeAndResume();
        getEventManager().postResumeUnitOfWork();
    }

    /**
     * ADVANCED:
     * Commit the work in the unit of work to the database.
     * The unit of work will now delegate directly to the parent and clear any extra caches used.
     * Modifications to the clones can be made and further committed to the database.
     * This method is used with session that already have a UnitOfWorkChangeSets to write.
     */
    public void commitAndResumeWithPreBuiltChangeSet(UnitOfWorkChangeSet changeSet) throws DatabaseException, OptimisticLockException {
        // The only time this is false (syncNestedUOW...) , is when the parent was a RUOW
        if ((!isNestedUnitOfWork()) && (isSynchronized())) {
            // SynchronizeTransaction is called on the UOW then commit is called by CMP.
            if (getParent().wasJTSTransactionInternallyStarted()) {
                commitInternallyStartedExternalTransaction();
            }
            return;
        }

        log(2, "transaction", "begin_unit_of_work_commit");
        getEventManager().preCommitUnitOfWork();

        setLifecycle(CommitPending);

        // A nested unit of work ignores the given change set and merges its own changes into the
        // parent.
        if (getParent().isUnitOfWork()) {
            commitNestedUnitOfWork();
        } else {
            commitRootUnitOfWorkWithPreBuiltChangeSet(changeSet);
        }
        getEventManager().postCommitUnitOfWork();
        log(2, "transaction", "end_unit_of_work_commit");

        log(2, "transaction", "resume_unit_of_work");
        synchronizeAndResume();
        getEventManager().postResumeUnitOfWork();
    }

    /**
     * PUBLIC:
     * Commit the work in the unit of work to the database.
     * The unit of work will now delegate directly to the parent and clear any extra caches used.
     * Modifications to the clones can be made and further committed to the database.  If the
     * commit fails, the unit of work identity map is restored to its state before the commit such that
     * commitAndResumeOnFailure can be called again after corrections.
     */
    public void commitAndResumeOnFailure() throws DatabaseException, OptimisticLockException {
        // Keep a copy of the identity maps so they can be restored on failure.
        IdentityMapManager oldManager = (IdentityMapManager)getIdentityMapAccessorInstance().getIdentityMapManager().clone();
        // Only the identity map manager is restored on failure. cloneMapping and the other tables
        // keep whatever the failed commit left in them.
        try {
            commitAndResume();
        } catch (RuntimeException ex) {
            getIdentityMapAccessorInstance().setIdentityMapManager(oldManager);
            log(2, "transaction", "resuming_unit_of_work_from_failure");
            // The original exception is rethrown after the restore.
            throw ex;
        }
    }

    /**
     * INTERNAL:
     * JTA requires strict transaction behavior. If JTA started the transaction internally then it must
     * end the transaction.
     * <p>
     * RETURN: Answer if the external transaction was committed.
     */
    protected boolean commitInternallyStartedExternalTransaction() {
        boolean committed = false;

        // If the transaction has not been started (by writing SQL) or was started prematurely
        // then we need to commit the external transaction now.
        if ((!getParent().isInTransaction()) || (this.wasTransactionBegunPrematurely() && (getParent().getTransactionMutex().getDepth() == 1))) {
            // A depth of 1 means the only open transaction level is the one this unit of work
            // began early, so committing the external transaction ends it. If the parent is in a
            // transaction for any other reason, nothing is committed and false is returned.
            committed = getParent().commitExternalTransaction();
        }
        return committed;
    }

    /**
     * INTERNAL:
     * If this is a nested unit of work, merge any changes into the parent unit of work.
     */
    protected void commitNestedUnitOfWork() {
        // Lock the parent while merging into it.
        getParent().getIdentityMapAccessorInstance().acquireWriteLock();
        // The parent's write lock is held across discovery, change calculation and merge, so the
        // parent's tables do not change under them.
        try {
            IdentityHashtable allDirtyObjects = collectAndPrepareObjectsForNestedMerge();
            setAllClonesCollection(allDirtyObjects);

            // Calculate changes to register new objects with the parent.
            unitOfWorkChangeSet = (UnitOfWorkChangeSet)calculateChanges(getAllClones());
            setUnitOfWorkChangeSet(unitOfWorkChangeSet);

            mergeChangesIntoParent();

            // Must add the originals to the parent deleted objects, as the clones will be gone.
            for (Enumeration deletedObjects = getDeletedObjects().keys();
                deletedObjects.hasMoreElements();) {
                Object deletedClone = deletedObjects.nextElement();
                Object theOriginal = getOriginalVersionOfObject(deletedClone);

                // An object the parent registered as new was never written, so deleting it only
                // unregisters it in the parent. Anything else is recorded for the parent to delete
                // at its own commit, keyed by the original's primary key.
                if ((theOriginal != null)
                    && ((UnitOfWork)getParent()).getNewObjectsCloneToOriginal().containsKey(theOriginal)) {
                    // unregister the object from the parent UOW as it has not yet been saved
                    ((UnitOfWork)getParent()).unregisterObject(theOriginal);
                } else {
                    ((UnitOfWork)getParent()).getDeletedObjects().put(theOriginal, keyFromObject(theOriginal));
                }
            }

            // Remove the removed clones from the parent's clone mapping.
            for (Enumeration removedObjects = getRemovedObjects().elements();
                removedObjects.hasMoreElements();) {
                // Removed clones leave the parent's clone mapping, so the parent's commit no
                // longer compares or writes them.
                Object removedClone = removedObjects.nextElement();
                ((UnitOfWork)getParent()).getCloneMapping().remove(removedClone);
            }
        } finally {
            getParent().getIdentityMapAccessorInstance().releaseWriteLock();
        }
    }

    /**
     * INTERNAL:
     * If this is not a nested unit of work then commit to the database.
     */
    public void commitRootUnitOfWork() throws DatabaseException, OptimisticLockException {
        // The old path sets no change set; mergeChangesIntoParent then calculates one from
        // allClones.
        if (usesOldCommit()) {
            commitToDatabaseOldCommit();
        } else {
            // Calculate changes, commit to the database, and merge changes into the shared cache.
            commitToDatabaseWithChangeSet();
        }
        mergeChangesIntoParent();
    }

    /**
     * INTERNAL:
     * Commit a prebuilt ChangeSet and merge it into the parent.
     */
    public void commitRootUnitOfWorkWithPreBuiltChangeSet(UnitOfWorkChangeSet changeset) throws DatabaseException, OptimisticLockException {
        commitToDatabaseWithPreBuiltChangeSet(changeset);
        mergeChangesIntoParent();
    }

    /**
     * INTERNAL:
     * Commit to the database all of the objects in the unit of work cache that where registered.
     * This method is external to the UnitOfWork.
     */
    protected void commitToDatabaseOldCommit() throws DatabaseException, OptimisticLockException {
        try {
            // The commit manager is marked active before writing, which is what lets object level
            // modify queries through internalExecuteQuery.
            startOperationProfile("UnitOfWorkCommits");
            getCommitManager().setIsActive(true);

            IdentityHashtable allDirtyObjects = collectAndPrepareObjectsForCommit();
            
            // allClones gets its own copy, so removals made later by preMergeChanges do not touch
            // the table given to writeAllObjects.
            setAllClonesCollection((IdentityHashtable)allDirtyObjects.clone());

            try {
                // ISSUE: must begin the transaction before we do the work.
                if (this.wasTransactionBegunPrematurely()) {
                    this.setWasTransactionBegunPrematurely(false);
                } else {
                    beginTransaction();
                }

                // Collect the deleted objects; they are deleted before or after the writes
                // depending on shouldPerformDeletesFirst.
                Vector deletedObjects = new Vector();
                for (Enumeration deletions = this.getDeletedObjects().keys(); deletions.hasMoreElements();) {
                    deletedObjects.addElement(deletions.nextElement());
                }

                // The deleted objects are reverted after the delete but before the write
                // in case the object re-references a previously deleted private owned.
                if (shouldPerformDeletesFirst) {
                    getCommitManager().deleteAllObjects(deletedObjects);
                    for (int index = 0; index < deletedObjects.size(); index++) {
                        this.revertObject(deletedObjects.elementAt(index));
                    }
                    super.writeAllObjects(allDirtyObjects);
                } else {
                    super.writeAllObjects(allDirtyObjects);
                    getCommitManager().deleteAllObjects(deletedObjects);
                }

                getEventManager().prepareUnitOfWork();

                commitTransaction();
            } catch (RuntimeException exception) {
                // Any failure rolls back the whole transaction. Without an exception handler it
                // propagates; otherwise the handler decides.
                rollbackTransaction();
                if (!hasExceptionHandler()) {
                    throw exception;
                }
                getExceptionHandler().handleException(exception);
            }
            // This profile end is skipped when an exception reaches the outer catch.
            endOperationProfile("UnitOfWorkCommits");
        } catch (RuntimeException exception) {
            // The outer catch also sees failures from collecting objects and assigning sequence
            // numbers, which happen before any transaction exists.
            this.handleException(exception);
        }
    }

    /**
     * INTERNAL:
     * Commit to the database everything within the changeSet.
     * This method is external to the UnitOfWork.
     */
    protected void commitToDatabase() {
        try {
            // Same reuse of an early transaction as in commitToDatabaseOldCommit.
            if (this.wasTransactionBegunPrematurely()) {
                this.setWasTransactionBegunPrematurely(false);
            } else {
                beginTransaction();
            }

            // Collect the deleted objects; they are deleted before or after the writes
            // depending on shouldPerformDeletesFirst.
            Vector deletedObjects = new Vector();
            for (Enumeration deletions = this.getDeletedObjects().keys(); deletions.hasMoreElements();) {
                deletedObjects.addElement(deletions.nextElement());
            }

            // The deleted objects are reverted after the delete but before the write
            // in case the object re-references a previously deleted private owned.
            if (shouldPerformDeletesFirst) {
                getCommitManager().deleteAllObjects(deletedObjects);
                for (int index = 0; index < deletedObjects.size(); index++) {
                    this.revertObject(deletedObjects.elementAt(index));
                }
                // Writes are driven by the change set stored before this call, not by a dirty
                // object table.
                super.writeAllObjectsWithChangeSet(unitOfWorkChangeSet);
            } else {
                super.writeAllObjectsWithChangeSet(unitOfWorkChangeSet);
                getCommitManager().deleteAllObjects(deletedObjects);
            }

            getEventManager().prepareUnitOfWork();

            commitTransaction();
        } catch (RuntimeException exception) {
            this.rollbackTransaction();
            if (!hasExceptionHandler()) {
                throw exception;
            }
            getExceptionHandler().handleException(exception);
        }
    }

    /**
     * INTERNAL:
     * Calculate the changes to the object registered in the unit of work,
     * this will cause each attributes original value to be checked.
     * Go through each of the registered objects and write the object changes
     * to the database.
     * This method is external to the UnitOfWork.
     * <p>Strict transaction management is used to ensure data integrity.
     */
    protected void commitToDatabaseWithChangeSet() throws DatabaseException, OptimisticLockException {
        try {
            startOperationProfile("UnitOfWorkCommits");
            getCommitManager().setIsActive(true);
            IdentityHashtable allDirtyObjects = collectAndPrepareObjectsForCommit();
            // allClones is a copy, so preMergeChanges can remove entries without affecting
            // allDirtyObjects.
            setAllClonesCollection((IdentityHashtable)allDirtyObjects.clone());

            // Calculate changes to register new objects with the parent.
            UnitOfWorkChangeSet uowChangeSet = (UnitOfWorkChangeSet)calculateChanges(getAllClones());
            unitOfWorkChangeSet = uowChangeSet;
            setUnitOfWorkChangeSet(unitOfWorkChangeSet);
            // There is nothing to write: no changes, no deletions and no forced version updates. A
            // transaction begun early is still committed so it does not stay open, and the commit
            // manager is switched off again.
            if (!getUnitOfWorkChangeSet().hasChanges() && (getDeletedObjects() == null || getDeletedObjects().isEmpty()) && this.getOptimisticReadLockObjects().isEmpty() ) {
                if (this.wasTransactionBegunPrematurely()) {
                    this.setWasTransactionBegunPrematurely(false);
                    this.commitTransaction();
                }
                getCommitManager().setIsActive(false);
            } else {
                commitToDatabase();// This is only done if there is something to commit.
            }
            endOperationProfile("UnitOfWorkCommits");
        } catch (RuntimeException exception) {
            handleException(exception);
        }
    }

    /**
     * INTERNAL:
     * This method is external to the UnitOfWork and provides an entry for RemoteSession beans to commit the UnitOfWorkChangeSet.
     */
    protected void commitToDatabaseWithPreBuiltChangeSet(UnitOfWorkChangeSet changeSet) throws DatabaseException, OptimisticLockException {
        try {
            getCommitManager().setIsActive(true);

            // There are no allDirtyObjects collection because we are getting a smaller prebuilt changeSet.
            // So we need to set an empty collection, otherwise nulls are saved.
            setAllClonesCollection(new IdentityHashtable());
            setUnitOfWorkChangeSet(changeSet);

            commitToDatabase();
        } catch (RuntimeException exception) {
            handleException(exception);
        }
    }

    /**
     * INTERNAL:
     * Using accessor directly.
     */
    public void commitTransaction() throws DatabaseException {
        getParent().commitTransaction();
    }

    /**
     * INTERNAL:
     * Answers if the object is in this UOW cache of new objects
     */
    public boolean containsInNewObjectsCache(Object original) {

        // Null is answered false without a lookup.
        if (original == null) {
            return false;
        }

        // This tests the keys of newObjectsCloneToOriginal, the side filled by the first argument
        // of registerNewObjectClone.
        return getNewObjectsCloneToOriginal().containsKey(original);
    }

    /**
     * ADVANCED:
     * Returns a vector of the classes set to be read-only.
     * If no classes are set the Vector will be empty.
     */
    public Vector copyReadOnlyClasses() {
        return Helper.buildVectorFromHashtableElements(getReadOnlyClasses());
    }

    /**
     * PUBLIC:
     * Merge the changes of the clone object into the unit of work.
     * If the object is not registered, register it and merge the changes.
     * The object will merge any changes into the parents as well as cascading through all levels of privately owned parts in the object.
     */
    public Object deepMergeClone(Object clone) {
        // Cascade level 3 is the deepest used in this class; shallow calls pass 1 and mergeClone
        // passes 2.
        return this.mergeClone(clone, 3);
    }

    /**
     * PUBLIC:
     * Revert the selected object and reset all of its privately owned parts back to there original state in the unit of work.
     * This operation is only valid on registered objects.
     * Object identity is maintained, the same objects are reverted and refreshed.
     */
    public Object deepRevertObject(Object clone) {
        return this.revertObject(clone, 3);
    }

    /**
     * PUBLIC:
     * The object will be removed from the unit of work and discarded.  Alterations to a deleted object
     * will not be made to the database.
     * Also all objects it references privately will be removed from unit of work.
     */
    public void deepUnregisterObject(Object clone) {
        unregisterObject(clone, 3);
    }

    /**
     * INTERNAL:
     * Delete all of the objects.
     * This removes it from the cache and deletes it from the database.
     */
    public void deleteAllObjects(Vector objects) {
        for (Enumeration objectEnum = objects.elements(); objectEnum.hasMoreElements();) {
            deleteObject(objectEnum.nextElement());
        }
    }

    /**
     * INTERNAL:
     * Discover all the unregisted new objects without modifying
     * Only the new objects created at this level will be returned
     */
    protected void discoverAllUnregisteredNewObjects() {
        // Every registered clone starts a traversal with one shared visited table, so an object
        // reachable from many clones is examined once. The results replace, rather than add to,
        // the previous tables.
        IdentityHashtable visitedObjects = new IdentityHashtable(2);
        IdentityHashtable objectsToBeWrittenAfter = new IdentityHashtable(2);
        IdentityHashtable unregisteredExistingObjectsMap = new IdentityHashtable(2);

        for (Enumeration clones = getCloneMapping().keys(); clones.hasMoreElements();) {
            discoverUnregisteredNewObjects(clones.nextElement(), objectsToBeWrittenAfter, unregisteredExistingObjectsMap, visitedObjects);
        }

        setUnregisteredNewObjects(objectsToBeWrittenAfter);
        setUnregisteredExistingObjects(unregisteredExistingObjectsMap);
    }

    /**
     * INTERNAL:
     * Discover all the unregistered new objects
     */
    protected void discoverAllUnregisteredNewObjectsInParent() {
        IdentityHashtable visitedObjects = new IdentityHashtable(2);
        IdentityHashtable objectsToBeWrittenAfter = new IdentityHashtable(2);
        // Only a nested unit of work has parent clones to traverse; a root ends with an empty
        // table. The traversal runs on the parent, so registration is judged against the parent's
        // tables.
        if (this.isNestedUnitOfWork()) {
            for (Enumeration clones = ((UnitOfWork)getParent()).getCloneMapping().keys(); clones.hasMoreElements();) {
                Object parentClone = clones.nextElement();
                ((UnitOfWork)getParent()).discoverUnregisteredNewObjects(parentClone, objectsToBeWrittenAfter, new IdentityHashtable(2), visitedObjects);
            }
        }

        setUnregisteredNewObjectsInParent(objectsToBeWrittenAfter);
    }

    /**
     * INTERNAL:
     * Recursively discover any new objects that are not registered.
     * The new objects found are added to objectsToBeWrittenAfter without modifying the original.
     */
    public void discoverUnregisteredNewObjects(Object object, IdentityHashtable objectsToBeWrittenAfter, IdentityHashtable unregisteredExistingObjectsMap, IdentityHashtable visitedObjects) {
        // The iterator only records objects; nothing is registered or changed during discovery.
        DescriptorIterator iterator = new DescriptorIterator() {
            public void iterate(Object object) {
                if (isClassReadOnly(object.getClass())) {
                    // A read-only object and everything reached through it are skipped.
                    setShouldBreak(true);
                    return;
                }
                // Under smart merge, originals already registered as new have clones in this unit
                // of work and are not collected again.
                if (isSmartMerge() && isOriginalNewObject(object)) {
                    return;
                }
                if (!isObjectRegistered(object)) {
                    // Aggregates are never collected on their own; they are reached through their
                    // owner.
                    if (UnitOfWork.this.getDescriptor(object.getClass()).isAggregateCollectionDescriptor() || UnitOfWork.this.getDescriptor(object.getClass()).isAggregateDescriptor()) {
                        return;
                    }
                    // Optimization added for CMP using validateExistence option.
                    if (shouldPerformNoValidation() && checkForUnregisteredExistingObject(object)) {
                        // Can perform this because only original objects are visited in discovery.
                        getUnregisteredExistingObjects().put(object, object);
                        setShouldBreak(true);
                        return;
                    }
                    ((IdentityHashtable)getResult()).put(object, object);
                }
            }
        };
        // The caller's table becomes this unit of work's unregisteredExistingObjects before
        // iterating, so the iterator fills it directly.
        setUnregisteredExistingObjects(unregisteredExistingObjectsMap);
        iterator.setVisitedObjects(visitedObjects);
        iterator.setResult(objectsToBeWrittenAfter);
        iterator.setSession(this);
        // Wrapped objects are not traversed; discovery works on the unwrapped domain objects.
        iterator.setShouldIterateOverWrappedObjects(false);
        iterator.startIterationOn(object);
    }

    /**
     * PUBLIC:
     * Validation checks will not be performed by the unit of work.
     * This should be done to avoid performance loss if validation
     * will be performed by some other means.
     */
    public void dontPerformValidation() {
        setValidationLevel(None);
    }

    /**
     * INTERNAL:
     * Ensure that a database call is performed on the unit of work database connection.
     */
    public Object executeCall(Call call, DatabaseRow translationRow, DatabaseQuery query) throws DatabaseException {
        // The accessor is set here because the call must be executed on just one connection
        // for thread and logging control.  If a transaction is in progress this will be the same
        // as the parents accessor.
        Accessor queryAccessor;

        // A query with no session name takes the accessor chosen for its reference class;
        // otherwise it takes the one registered for that name.
        if (query.getSessionName() == null) {
            //if query is not associated with a particular login
            // give it a write connection from the parent
            queryAccessor = query.getSession().getAccessor(query.getReferenceClass());
        } else {
            //if the login is associated with the query, use the parent's login
            queryAccessor = query.getSession().getAccessor(query.getSessionName());
        }
        query.setAccessor(queryAccessor);
        try {
            return query.getAccessor().executeCall(call, translationRow, this);
        } finally {
            //Not releasing the connection as we have not acquired it.
            if (call.isFinished()) {
                query.setAccessor(null);//avoid unpredictable behavior for re-execution of the same query
            }
        }
    }

    /**
     * This method can be used on nested UnitOfWork to force updating the version field, which results in
     * the nested uow incrementing the version field and passing it down to the parent.
     * The version field does not get incremented in the parent until the parent uow commits.
     */
    public void forceUpdateToVersionField(Object clone, boolean updateWriteLockField) {
        // The Boolean records whether the version field itself is to be updated. Any entry makes
        // commitToDatabaseWithChangeSet go to the database even when nothing else changed. A
        // second call for the same clone replaces the first.
        getOptimisticReadLockObjects().put(clone, new java.lang.Boolean(updateWriteLockField));
    }

    /**
     * INTERNAL:
     * Return any accessor.
     */
    public Accessor getAccessor() {
        return getParent().getAccessor();
    }

    /**
     * INTERNAL:
     * Return the session for the concrete class from the database session.
     */
    public Accessor getAccessor(Class concreteClass) {
        return getParent().getAccessor(concreteClass);
    }

    /**
     * INTERNAL:
     * Return the session for the session name.
     */
    public Accessor getAccessor(String sessionName) {
        return getParent().getAccessor(sessionName);
    }

    /**
     * ADVANCED:
     * Returns the current active unit of work.
     * Returns the caller if the caller is a unit of work.
     * Returns the unit fo work currently being nested if in a nested unit of work context.
     * Otherwise returns null
     */
    public oracle.toplink.sessions.UnitOfWork getActiveUnitOfWork() {
        return getParent().getActiveUnitOfWork();
    }

    /**
     * INTERNAL:
     * return the collection containing the original for every object made during commit
     */
    protected IdentityHashtable getAllClones() {
        return allClones;
    }

    /**
     * INTERNAL:
     * Return all the registered new objects that conform to the query from the parent session.
     * Normally used for refreshing
     */
    public Vector getAllFromNewObjects(Expression expression, Class theClass, DatabaseRow translationRow, InMemoryQueryIndirectionPolicy inMemoryQueryIndirectionPolicy) {
        // When new objects are cached, registerNewObjectInIdentityMap has put those with a final
        // key into the identity map, and this scan is skipped.
        if (shouldNewObjectsBeCached()) {
            // Do not check cache for new objects unless commit and resume.
            return new Vector(1);
        }
        Vector conformResults = new Vector();

        // Also conforms against new objects registered in the UnitOfWork.
        Enumeration allObjects = getNewObjectsOriginalToClone().elements();
        while (allObjects.hasMoreElements()) {
            Object clone = allObjects.nextElement();
            if (theClass.isInstance(clone)) {// Instance of check required.
                // A null expression conforms every instance of the class, subclasses included.
                if (expression == null) {
                    conformResults.addElement(clone);
                } else if (expression.doesConform(clone, this, translationRow, inMemoryQueryIndirectionPolicy)) {
                    conformResults.addElement(clone);
                }
            }
        }

        return conformResults;
    }

    /**
     * INTERNAL:
     * Answer the backup clone for a working copy clone.
     */
    public Object getBackupClone(Object clone) throws QueryException {
        // Lookup order: own clone mapping; then registration, which under smart merge may merge
        // the object in; then the parent cache; then this unit of work's new originals. An object
        // none of these know gets a fresh empty instance as its backup.
        Object backupClone = getCloneMapping().get(clone);
        if (backupClone != null) {// This clone is registered in this UOW.
            return backupClone;
        }

        // This is either the original(from this UOW or the parents) or a bug.
        if (isObjectRegistered(clone)) {
            return getCloneMapping().get(clone);
        }

        //the clone may be new not registered in the parent or this UOW
        //check for identity map in the parent
        Vector key = keyFromObject(clone);
        if (getParent().getIdentityMapAccessor().containsObjectInIdentityMap(key, clone.getClass())) {
            // A new unregistered object while the merge is pending gets a new backup instance.
            if ((this.getUnregisteredNewObjects().get(clone) != null) && isMergePending()) {
                return getDescriptor(clone).getObjectBuilder().buildNewInstance();
            }
            // The object may have been deleted, so left in limbo until the commit.
            if (getObjectsDeletedDuringCommit().containsKey(clone)) {
                throw QueryException.backupCloneIsDeleted(clone);
            }
            // Any other object found in the parent cache is an original, not a working copy.
            throw QueryException.backupCloneIsOriginalFromParent(clone);
        } else if (getNewObjectsOriginalToClone().containsKey(clone)) { // New objects do not have backup clones yet.
            // Smart merge tolerates being given a new original and answers with the backup of its
            // clone.
            if (this.isSmartMerge()) {
                return getCloneMapping().get(getNewObjectsOriginalToClone().get(clone));
            }
            throw QueryException.backupCloneIsOriginalFromSelf(clone);
        }

        // No backup clone is known, so a new instance is used as the backup.
        return getDescriptor(clone).getObjectBuilder().buildNewInstance();
    }

    /**
     * INTERNAL:
     * returns the same backup clone as #getBackupClone(Object clone) unless the clone
     * was newly registered in the uow, in which case a new instance is returned.
     */
    public Object getBackupCloneForCommit(Object anObject) {
        // The lookup runs first, so its exceptions still apply to clones registered as new.
        Object backup = this.getBackupClone(anObject);
        // A clone registered as new is compared against a fresh instance rather than the backup
        // stored at registration.
        if (this.isCloneNewObject(anObject)) {
            backup = this.getDescriptor(anObject).getObjectBuilder().buildNewInstance();
        }
        return backup;
    }

    /**
     * INTERNAL:
     * Returns the uowChangeSet with changes to date
     * This change set could still be active and changing
     */
    public UnitOfWorkChangeSet getChanges() {
        // This is not read-only: discovery re-runs and replaces unregisteredNewObjects and, for a
        // nested unit of work, unregisteredNewObjectsInParent. The change set is not stored on the
        // unit of work.
        IdentityHashtable allDirtyObjects = null;

        // Must do this again in case there were changes up to this time
        allDirtyObjects = collectAndPrepareObjectsForNestedMerge();

        UnitOfWorkChangeSet uowChangeSet = (UnitOfWorkChangeSet)calculateChanges(allDirtyObjects);
        return uowChangeSet;
    }

    /**
     * INTERNAL:
     * Returns a changeSet with the current changes to date for the user to inspect.
     * This method is used to inspect the changes that have been registered in this UnitOfWork
     * from within the UnitOfWork.
     *
     * WARNING: This is not intended for use in committing the changeSet or modifying the
     * UnitOfWork. There is no guarantee that the changeSet returned from a call to getCurrentChanges()
     * can be merged into the UnitOfWork. Subsequest calls to getCurrentChanges() may return different
     * values if an application has made modifications to this UnitOfWork's objects
     */
    public oracle.toplink.changesets.UnitOfWorkChangeSet getCurrentChanges() {
        // Same side effects as getChanges.
        IdentityHashtable allDirtyObjects = null;

        // Must do this again in case there were changes up to this time
        allDirtyObjects = collectAndPrepareObjectsForNestedMerge();

        UnitOfWorkChangeSet uowChangeSet = (UnitOfWorkChangeSet)calculateChanges(allDirtyObjects);
        return uowChangeSet;
    }

    /**
     * INTERNAL:
     * Answer the mapping of clones to their working/backup copies.
     */
    public IdentityHashtable getCloneMapping() {
        return cloneMapping;
    }

    /**
     * INTERNAL:
     * Return the table holding the clones to their original.
     */
    public IdentityHashtable getCloneToOriginals() {
        if (cloneToOriginals == null) {
            cloneToOriginals = new IdentityHashtable();
        }
        return cloneToOriginals;
    }

    /**
     * INTERNAL:
     * Answer the conversion of database rows to container beans.
     */
    public IdentityHashtable getContainerBeans() {
        if (containerBeans == null) {
            containerBeans = new IdentityHashtable();
        }

        return containerBeans;
    }

    /**
     * INTERNAL:
     * Answer the unit of work that is used to write to containers.
     */
    public UnitOfWork getContainerUnitOfWork() {
        if (containerUnitOfWork == null) {
            // Acquired from the parent, not from this unit of work, on first use, and reused
            // afterwards.
            containerUnitOfWork = getParent().acquireNonSynchronizedUnitOfWork();
        }

        return containerUnitOfWork;
    }

    /**
     * INTERNAL:
     * Return the classes to be set to be read-only.
     */
    public Vector getDefaultReadOnlyClasses() {
        return getParent().getDefaultReadOnlyClasses();
    }

    /**
     * INTERNAL:
     * Return the table holding the clones to be deleted.
     */
    public IdentityHashtable getDeletedObjects() {
        return deletedObjects;
    }

    /**
     * INTERNAL:
     * Return a descriptor registered at the alias
     */
    public Descriptor getDescriptorForAlias(String aliasName) {
        return getParent().getDescriptorForAlias(aliasName);
    }

    /**
     * INTERNAL:
     * Return all of the classes and descriptors in the descriptor table.
     */
    public Hashtable getDescriptors() {
        return getParent().getDescriptors();
    }

    /**
     * INTERNAL:
     * Return the lifecycle state for the unit of work.
     */
    public int getLifecycle() {
        return lifecycle;
    }

    /**
     * INTERNAL:
     * Return the table containing the new aggregate objects registered in this unit of work.
     */
    public IdentityHashtable getNewAggregates() {
        if (newAggregates == null) {
            newAggregates = new IdentityHashtable(2);
        }
        return newAggregates;
    }

    /**
     * INTERNAL:
     * Return the table mapping the new object clones to their originals.
     */
    public IdentityHashtable getNewObjectsCloneToOriginal() {
        return newObjectsCloneToOriginal;
    }

    /**
     * INTERNAL:
     * Return the table holding the new objects registered in parent.
     * Examples: An original value of a workingCopy that is new may already be registered in the parent session.
     */
    public IdentityHashtable getNewObjectsInParentOriginalToClone() {
        return newObjectsInParentOriginalToClone;
    }

    /**
     * INTERNAL:
     * Return the table holding the registered new objects.
     */
    public IdentityHashtable getNewObjectsOriginalToClone() {
        return newObjectsOriginalToClone;
    }

    /**
     * INTERNAL:
     * Return the sequencing object.
     */
    public Sequencing getSequencing() {
        return getParent().getSequencing();
    }

    /**
     * INTERNAL:
     * Clear the internally started JTS flag when required and delegate to the parent.
     */
    public void afterTransaction(boolean onExternalTransaction, boolean shouldClear) {
        // The parent's internally started flag is cleared only for a non-external transaction that
        // is to be cleared; the call is always forwarded.
        if (!onExternalTransaction && shouldClear) {
            getParent().setWasJTSTransactionInternallyStarted(false);
        }
        getParent().afterTransaction(onExternalTransaction, shouldClear);
    }

    /**
     * INTERNAL:
     * Search for and return the registered new object that has the same primary key
     * Used to compare equals new objects correctly
     */
    public Object getObjectFromNewObjects(Class theClass, Vector primaryKey) {
        // This scans the registered new objects. The first instance of the class, subclasses
        // included, whose extracted key equals the given one is returned; both keys are wrapped in
        // CacheKey for the comparison.
        ObjectBuilder builder = getDescriptor(theClass).getObjectBuilder();
        // Also conforms against new objects registered in the UnitOfWork.
        Enumeration allObjects = getNewObjectsOriginalToClone().elements();
        while (allObjects.hasMoreElements()) {
            Object clone = allObjects.nextElement();
            if (theClass.isInstance(clone)) {// Instance of check required.
                Vector clonePrimaryKey = builder.extractPrimaryKeyFromObject(clone, this);
                CacheKey key = new CacheKey(clonePrimaryKey);
                CacheKey thisKey = new CacheKey(primaryKey);
                if (key.equals(thisKey)) {
                    return clone;
                }
            }
        }
        return null;
    }

    /**
     * INTERNAL:
     * Return an appropriate new object that conforms to the query from the parent session.
     * Normally used for refreshing
     */
    public Object getObjectFromNewObjects(Expression expression, Class theClass, DatabaseRow translationRow, InMemoryQueryIndirectionPolicy inMemoryQueryIndirectionPolicy) {
        // Also conforms against new objects registered in the UnitOfWork.

        Enumeration allObjects = getNewObjectsOriginalToClone().elements();
        while (allObjects.hasMoreElements()) {
            Object clone = allObjects.nextElement();
            // With several matches, which one is returned depends on the table's enumeration
            // order.
            if (theClass.isInstance(clone)) {// Instance of check required.
                if (expression == null) {
                    return clone;
                }
                if (expression.doesConform(clone, this, translationRow, inMemoryQueryIndirectionPolicy)) {
                    return clone;
                }
            }
        }
        return null;
    }

    /**
     * INTERNAL:
     * Return the table holding the objects deleted during commit.
     */
    public IdentityHashtable getObjectsDeletedDuringCommit() {
        return objectsDeletedDuringCommit;
    }

    /**
     * INTERNAL:
     * @return Map of objects that will be updated like read locks
     */
    public Hashtable getOptimisticReadLockObjects() {
        if (optimisticReadLockObjects == null) {
            optimisticReadLockObjects = new Hashtable();
        }
        return optimisticReadLockObjects;
    }

    /**
     * INTERNAL:
     * return the original from the new clone(object) in the uow
     */
    public Object getOriginalVersionOfNewObject(Object workingCopyClone) {
        return getNewObjectsCloneToOriginal().get(workingCopyClone);
    }

    /**
     * INTERNAL:
     * Return the original object for the clone.
     * If none is found an original is built for it.
     */
    public Object getOriginalVersionOfObject(Object container) {
        // Lookup order: the parent cache by primary key, then new objects of this unit of work,
        // then read-only classes (the clone is its own original), then cloneToOriginals. If all
        // fail, buildOriginal makes one and also registers the clone as a new object with a
        // backup.
        if (container == null) {
            return null;
        }

        ObjectBuilder builder = this.getDescriptor(container).getObjectBuilder();
        Object workingClone = builder.unwrapObject(container, this);
        Vector key = builder.extractPrimaryKeyFromObject(workingClone, this);
        Object original = getParent().getIdentityMapAccessor().getFromIdentityMap(key, workingClone.getClass());
        if (original == null) {
            original = getOriginalVersionOfNewObject(workingClone);
        }
        // we are up the chain now so find our original in this UOW
        if (original == null) {
            if (isClassReadOnly(workingClone.getClass())) {
                return workingClone;
            } else {
                original = getCloneToOriginals().get(container);
            }
        }
        if (original == null) {

            original = buildOriginal(workingClone);
        }

        return original;
    }

    /**
     * INTERNAL:
     * Return the original object for the clone, or null if none is found.
     */
    public Object getOriginalVersionOfObjectOrNull(Object container) {
        // Same lookups as getOriginalVersionOfObject, but nothing is built or registered when they
        // all fail.
        if (container == null) {
            return null;
        }

        ObjectBuilder builder = this.getDescriptor(container).getObjectBuilder();
        Object workingClone = builder.unwrapObject(container, this);
        Vector key = builder.extractPrimaryKeyFromObject(workingClone, this);

        Object original = getParent().getIdentityMapAccessor().getFromIdentityMap(key, workingClone.getClass());
        if (original == null) {
            original = getOriginalVersionOfNewObject(workingClone);
        }
        if (original == null) {
            if (isClassReadOnly(workingClone.getClass())) {
                return workingClone;
            } else {
                original = getCloneToOriginals().get(container);
            }
        }

        return original;
    }

    /**
     * INTERNAL:
     * Return the parent session.
     */
    public Session getParent() {
        return parent;
    }

    /**
     * INTERNAL:
     * Return the database platform for the concrete class from the database session.
     */
    public Platform getPlatform(Class domainClass) {
        return getParent().getPlatform(domainClass);
    }

    /**
     * INTERNAL:
     * Return whether this UOW should conform exceptions that occur during the course of registering/marking indirections
     */
    public int getShouldThrowConformExceptions() {
        return shouldThrowConformExceptions;
    }

    /**
     * PUBLIC:
     * Return the named query that was registered with the session.
     * This allows platform independent queries to be defined.
     * If the query is not found it will search from the parent.
     * This allows for queries registered at the project level.
     */
    public DatabaseQuery getQuery(String queryName, Vector args) {
        // Queries registered on this unit of work take precedence over the parent's queries of the
        // same name.
        DatabaseQuery query = super.getQuery(queryName, args);
        if (query == null) {
            query = getParent().getQuery(queryName, args);
        }
        return query;
    }

    /**
     * PUBLIC:
     * Return the named query that was registered with the session.
     * This allows platform independent queries to be defined.
     * If the query is not found it will search from the parent.
     * This allows for queries registered at the project level.
     */
    public DatabaseQuery getQuery(String queryName) {
        DatabaseQuery query = (DatabaseQuery)getQueries().get(queryName);
        if (query == null) {
            query = getParent().getQuery(queryName);
        }
        return query;
    }

    /**
     * INTERNAL:
     * Return the Hashtable of the readOnly classes.
     */
    public Hashtable getReadOnlyClasses() {
        return readOnlyClasses;
    }

    /**
     * INTERNAL:
     * Return the table containing the objects to remove from the clone mapping..
     */
    protected IdentityHashtable getRemovedObjects() {
        return removedObjects;
    }

    /**
     * INTERNAL:
     * Return the lifecycle state for the unit of work.
     */
    public int getState() {
        return lifecycle;
    }

    /**
     * INTERNAL:
     * Returns the change set associated with this unit of work
     */
    public oracle.toplink.changesets.UnitOfWorkChangeSet getUnitOfWorkChangeSet() {
        return this.unitOfWorkChangeSet;
    }

    /**
     * INTERNAL:
     * Return the unregistered existing objects discovered during traversal.
     */
    public IdentityHashtable getUnregisteredExistingObjects() {
        if (this.unregisteredExistingObjects == null) {
            this.unregisteredExistingObjects = new IdentityHashtable(2);
        }
        return unregisteredExistingObjects;
    }

    /**
     * INTERNAL:
     * Return the unregistered new objects discovered at this level.
     */
    protected IdentityHashtable getUnregisteredNewObjects() {
        // Created lazily, so callers get an empty table before the first discovery.
        if (this.unregisteredNewObjects == null) {
            this.unregisteredNewObjects = new IdentityHashtable(20);
        }
        return unregisteredNewObjects;
    }

    /**
     * INTERNAL:
     * Return the all of the objects that where unregistered new object
     * at the parent level.
     */
    protected IdentityHashtable getUnregisteredNewObjectsInParent() {
        if (this.unregisteredNewObjectsInParent == null) {
            this.unregisteredNewObjectsInParent = new IdentityHashtable(20);
        }
        return unregisteredNewObjectsInParent;
    }

    /**
     * INTERNAL:
     * Return the level of validation for the unit of work.
     */
    public int getValidationLevel() {
        return validationLevel;
    }

    /**
     * Answers if we need to commit any changes to the DB when closing connections.
     */
    public boolean hasChanges() {

        // Registered new objects always mean changes, and this is answered before any discovery or
        // comparison. Otherwise discovery runs, replacing the unregistered new object tables,
        // followed by a full change calculation.
        if (!newObjectsCloneToOriginal.isEmpty()) {
            return true;
        }

        IdentityHashtable allDirtyObjects = collectAndPrepareObjectsForNestedMerge();

        if (!getUnregisteredNewObjects().isEmpty()) {
            return true;
        }
        if (!getDeletedObjects().isEmpty()) {
            return true;
        }
        UnitOfWorkChangeSet ucs = (UnitOfWorkChangeSet)calculateChanges((IdentityHashtable)allDirtyObjects);
        return ucs.hasChanges();
    }

    /**
     * INTERNAL:
     * Create the new UnitOfWork identity map accessor.
     */
    public void initializeIdentityMapAccessor() {
        // The unit of work has its own identity map manager, separate from the parent's;
        // cloneAndRegisterObject puts working clones into it.
        this.identityMapAccessor = new UnitOfWorkIdentityMapAccessor(this, new IdentityMapManager(this));
    }

    /**
     * INTERNAL:
     * Ensure that a database call is performed on the unit of work database connection.
     */
    public Object internalExecuteQuery(DatabaseQuery query, DatabaseRow translationRow) throws DatabaseException, QueryException {
        // Queries sent to a released unit of work are rejected, whatever their type.
        if (!this.isActive()) {
            throw QueryException.querySentToInactiveUnitOfWork(query);
        }

        // If a query is a DeleteObjectQuery, this means that the object should no
        // longer exist.  Make sure it has not already been deleted in the UOW.
        // If it has, then do nothing.
        if (query.isDeleteObjectQuery()) {
            DeleteObjectQuery deleteQuery = (DeleteObjectQuery)query;
            if (deleteQuery.getObject() == null) {
                throw QueryException.objectToModifyNotSpecified(query);
            }
            ObjectBuilder builder = this.getDescriptor(deleteQuery.getObject()).getObjectBuilder();
            Object workingClone = builder.unwrapObject(deleteQuery.getObject(), this);

            // Read-only objects cannot be deleted, even new ones.
            if (isClassReadOnly(workingClone.getClass())) {
                throw QueryException.cannotDeleteReadOnlyObject(workingClone);
            }

            // Deleting a new object just unregisters it.
            if (isCloneNewObject(workingClone)) {
                unregisterObject(workingClone);
                // No SQL is issued for a new object; the unregistered clone is returned.
                return workingClone;
            }
            Vector key = builder.extractPrimaryKeyFromObject(workingClone, this);
            Object copyOfTheObjectFromIdentityMap  = getFromIdentityMap(key, workingClone.getClass());
            if (copyOfTheObjectFromIdentityMap == null) {
                // Object should still be deleted set the object and we will assume that the caller knows what he is doing.
                copyOfTheObjectFromIdentityMap = workingClone;
            }

            Object unwrappedCopyOfTheObjectFromIdentityMap = builder.unwrapObject(copyOfTheObjectFromIdentityMap, this);
            deleteQuery.setObject(unwrappedCopyOfTheObjectFromIdentityMap);
            // Outside commit a delete is only recorded, keyed by the object with its primary key.
            // It is performed at commit.
            if (!getCommitManager().isActive()) {
                getDeletedObjects().put(unwrappedCopyOfTheObjectFromIdentityMap, key);

                return unwrappedCopyOfTheObjectFromIdentityMap;
            } else {
                // During commit, an object already deleted is not deleted again (see
                // addObjectDeletedDuringCommit). Otherwise the query falls through to the
                // modify-query checks below and runs.
                if (getObjectsDeletedDuringCommit().containsKey(unwrappedCopyOfTheObjectFromIdentityMap)) {
                    return unwrappedCopyOfTheObjectFromIdentityMap;
                }
            }
        }

        // Object level modify queries are only allowed during commit.
        if (query.isObjectLevelModifyQuery()) {
            if (!getCommitManager().isActive()) {
                throw QueryException.invalidQuery(query);
            }

            // If we are building/writing an object with a read-only class then we do nothing
            // and return the object that was sent.
            ObjectLevelModifyQuery oQuery = (ObjectLevelModifyQuery)query;
            if (oQuery.getObject() != null) {
                if (isClassReadOnly(oQuery.getObject().getClass())) {
                    return oQuery.getObject();
                }
            }
        }

        // If the query is a ReadQuery, then check for Unit of Work query checks and optimizations.
        if (query.isObjectLevelReadQuery()) {
            ObjectLevelReadQuery readQuery = (ObjectLevelReadQuery)query;
            if (readQuery.isReportQuery() || !readQuery.shouldMaintainCache()) {
                // Only maintain active objects in the UnitOfWork
                return getParent().executeQuery(readQuery, translationRow);
            }

            boolean alwaysConform;
            try {
                // Any failure to resolve the descriptor is treated as "do not always conform"
                // rather than raised.
                alwaysConform = (getDescriptor(((ObjectLevelReadQuery)readQuery).getReferenceClass())).shouldAlwaysConformResultsInUnitOfWork();
            } catch (Exception ex) {
                alwaysConform = false;
            }

            // If the query is check cache only, conforming or locking,
            // then always check in memory before accessing the database.
            if (readQuery.shouldCheckCacheOnly() || readQuery.shouldConformResultsInUnitOfWork() || alwaysConform || (readQuery.getLockMode() != 0)) {
                Object result = readQuery.checkEarlyReturn(this, translationRow);
                if (result != null) {
                    if (result == this) {// A flag is returned to allow null to be returned as well.
                        return null;
                    }
                    return result;
                }
            }

            // Begin transaction early if executing a lock query
            if (readQuery.isLockQuery() && (!getCommitManager().isActive()) && (!wasTransactionBegunPrematurely())) {
                // The flag makes commit reuse this transaction and release roll it back, so the
                // lock lasts until one of them.
                this.beginTransaction();
                setWasTransactionBegunPrematurely(true);
            }

            Object result = getParent().executeQuery(readQuery, translationRow);

            // Pass the result back in a special property.
            if (readQuery.isLockQuery() && (result != null)){
                // The raw result from the parent is stored under LOCK_RESULT before it is
                // registered.
                readQuery.getProperties().put("LOCK_RESULT", result);

            }

            return readQuery.registerObjectInUnitOfWork(result, this, translationRow);
        }

        // If a query is a DataModifyQuery outside of commit, a transaction must be started.
        if ((!getCommitManager().isActive()) && query.isDataModifyQuery()) {
            // A data modify query outside commit begins a transaction and flags it as early. Its
            // change is then committed with the unit of work or rolled back on release.
            if (!wasTransactionBegunPrematurely()) {
                beginTransaction();
                setWasTransactionBegunPrematurely(true);
            }

            // A remote unit of work executes through its parent instead of this session.
            if (isRemoteUnitOfWork()) {
                return getParent().executeQuery(query, translationRow);
            }
            return super.internalExecuteQuery(query, translationRow);
        } else {
            if (!getCommitManager().isActive()) {
                // Others(Read queries) do not require the transaction and
                if (query.isDataReadQuery() && wasTransactionBegunPrematurely()) {
                    // If the transaction has been started prematurely then try the query again(locking).
                    if (isRemoteUnitOfWork()) {
                        return getParent().executeQuery(query, translationRow);
                    }
                    return super.internalExecuteQuery(query, translationRow);
                } else {
                    // Just defer to the parent.
                    return getParent().executeQuery(query, translationRow);
                }
            }
        }
        // With no validation, a write for an object that discovery already found to exist while
        // unregistered is dropped, and null is returned.
        if (query.isObjectLevelModifyQuery() && this.shouldPerformNoValidation()) {
            if (this.getUnregisteredExistingObjects().containsKey(((ObjectLevelModifyQuery)query).getObject())) {
                // If there is no existence validation required and the object is known to exist, this write is then ignored.
                return null;
            }
        }
        return super.internalExecuteQuery(query, translationRow);
    }

    /**
     * INTERNAL:
     * Check if the object has already been cloned, return it if it has.
     * Otherwise clone the object and register the clone and the original.
     * Does not affect or discover the original.
     */
    public Object internalRegisterObject(Object original) {

        // Check if this object is null.
        if (original == null) {
            return null;
        }

        // the object has not been registered yet, first check to see
        // if it has an existing in the identity map.
        // if it does not exist there, register as new
        Descriptor descriptor = getDescriptor(original);
        // Aggregates belong to their owner and cannot be registered on their own.
        if (descriptor.isAggregateDescriptor() || descriptor.isAggregateCollectionDescriptor()){
            throw ValidationException.cannotRegisterAggregateObjectInUnitOfWork(original.getClass());
        }

        Object workingClone = checkIfAlreadyRegistered(original);
        if (workingClone != null) {
            return workingClone;
        }

        // In a nested unit of work, an object known to the parent is looked up or cloned from the
        // parent's state here. It is never checked against the database.
        if (this.isNestedUnitOfWork()) {
            // this has to be here since from the above code we can see that the original is not registered
            if (((UnitOfWork)getParent()).isObjectRegistered(original)
                || (isUnregisteredNewObjectInParent(original))) {

                // A parent object that is neither new nor merely reachable is fetched by key
                // through this unit of work's identity map. New parent objects are cloned
                // directly, since their key may still be incomplete.
                if ((!((UnitOfWork)getParent()).isCloneNewObject(original)) && (!isUnregisteredNewObjectInParent(original))) {
                    workingClone = getFromIdentityMap(keyFromObject(original), descriptor.getJavaClass());
                } else {
                    workingClone = cloneAndRegisterObject(original, keyFromObject(original), null);
                }
                return workingClone;
            }
        }

        // Now check if an object exisits in the Identity Map.
        workingClone = checkExistence(original);
        // No existing object was found, so the object is treated as new and cloned.
        if (workingClone == null) {
            workingClone = cloneAndRegisterNewObject(original);
        }

        return workingClone;
    }

    /**
     * INTERNAL:
     * Return if the unit of work is still active (not released).
    */
    public boolean isActive() {
        return !isDead();
    }

    /**
     * INTERNAL:
     * Determines if the class is read only, either from the read only classes
     * or from its descriptor.
     */
    public boolean isClassReadOnly(Class theClass) {
        // Null is never read-only. The unit of work's own set is checked before the descriptor
        // flag.
        if (theClass == null) {
            return false;
        }

        boolean isReadOnly =  getReadOnlyClasses().containsKey(theClass);

        if (!isReadOnly) {
            Descriptor descriptor = getDescriptor(theClass);
            if (descriptor != null) {
                isReadOnly = descriptor.shouldBeReadOnly();
            }
        }

        return isReadOnly;
    }

    /**
     * INTERNAL:
     * Answers true if the object is a working copy and is new
     */
    public boolean isCloneNewObject(Object object) {
        return getNewObjectsCloneToOriginal().containsKey(object);
    }

    /**
     * INTERNAL:
     * Return if the life cycle is pending, one step before commit.
    */
    public boolean isCommitPending() {
        return getLifecycle() == CommitPending;
    }

    /**
     * INTERNAL:
     * Return if the unit of work is dead(has been released).
     */
    public boolean isDead() {
        return getLifecycle() == Death;
    }

    /**
     * INTERNAL:
     * Return if there is an active transaction.
     */
    public boolean isInTransaction() {
        return getParent().isInTransaction();
    }

    /**
     * INTERNAL:
     * Return if the life cycle is pending, one step before merge.
    */
    public boolean isMergePending() {
        return getLifecycle() == MergePending;
    }

    /**
     * INTERNAL:
     * Return whether unit of work is a nested unit of work.
     */
    public boolean isNestedUnitOfWork() {
        return getParent().isUnitOfWork();
    }

    /**
     * INTERNAL:
     * Check if an object is a new object in a parent UnitOfWork
     */
    public boolean isNewObjectInParent(Object workingClone) {
        // Only clones with a recorded original can be answered; any other object gives false.
        Object originalObj = getCloneToOriginals().get(workingClone);
        if (originalObj != null) {
            return ((UnitOfWork)getParent()).getNewObjectsCloneToOriginal().containsKey(originalObj);
        }

        return false;
    }

    /**
     * INTERNAL:
     * Answers true if the object is a working copy and has been deleted
     */
    public boolean isObjectDeleted(Object workingCopyClone) {
        boolean result = getDeletedObjects().containsKey(workingCopyClone);
        // Deletion in any ancestor unit of work counts.
        if (this.getParent().isUnitOfWork()) {
            return result || ((UnitOfWork)this.getParent()).isObjectDeleted(workingCopyClone);
        } else {
            return result;
        }
    }

    /**
     * INTERNAL:
     * Answers true if the object is a working copy and is new
     */
    public boolean isObjectNew(Object anObject) {
        // An object is new if it was registered as new, or if it is unregistered and its class is
        // not read-only. contains tests the table's values, which are the classes themselves.
        return this.isCloneNewObject(anObject) || (! this.isObjectRegistered(anObject) && ! getReadOnlyClasses().contains(anObject.getClass()));
    }

    /**
     * PUBLIC:
     * Answer whether the object is already part of this unit of work.
     * The object is a clone if it is registered with the unit of work.
     */
    public boolean isObjectRegistered(Object original) {
        // Check if this object has been cloned and is contained as a completed clone.
        if (getCloneMapping().containsKey(original)) {
            return true;
        }

        // This is the union manager - it requires that all parts be cascaded through the uow
        if (isSmartMerge()) {
            // Else check if the clone exists in the identity map.
            Vector key = keyFromObject(original);

            // Under smart merge, a match in the parent cache is merged into this unit of work as a
            // side effect, so this check can register objects.
            if (getParent().getIdentityMapAccessor().containsObjectInIdentityMap(key, original.getClass())) {
                // Register the object into the UnitOfWork.
                mergeCloneWithReferences(original);
                return true;
            }
        }
        return false;
    }

    /**
     * INTERNAL:
     * Answer if the original is already part of this unit of work.
     * The original is a registered if it has a clone registered with the unit of work.
     * The original may or may not be registered in the parent unit of work.
     */
    public boolean isOriginalNewObject(Object original) {
        return (getNewObjectsOriginalToClone().containsKey(original) ||
                getNewAggregates().containsKey(original));
    }

    /**
     * The flag is static, so it applies to every unit of work at once.
     */
    public static boolean isSmartMerge() {
        return SmartMerge;
    }

    /**
     * INTERNAL:
     * Execute commit workflow without actually committing sql.
     */
    public void issueSQLbeforeCompletion() {
        // Writes everything to the database but merges nothing and does not release.
        // mergeClonesAfterCompletion does the merge afterwards.
        log(2, "transaction", "begin_unit_of_work_commit");
        getEventManager().preCommitUnitOfWork();

        setLifecycle(CommitPending);
        if (usesOldCommit()) {
            commitToDatabaseOldCommit();
        } else {
            commitToDatabaseWithChangeSet();
        }
    }

    /**
     * INTERNAL:
     * Return if the session is a descriptor in the process of being synchronized with an external transaction, ie JTS.
     */
    public boolean isSynchronized() {
        return isSynchronized;
    }

    /**
     * INTERNAL:
     * Identify that this is a unit of work.
    */
    public boolean isUnitOfWork() {
        return true;
    }

    /**
     * INTERNAL:
     * Returns true if the object is currently a new object to the unit of work,
     * but is existing to its parent unit of work.
     */
    public boolean isUnregisteredNewObjectInParent(Object object) {
        return getUnregisteredNewObjectsInParent().containsKey(object);
    }

    /**
     * INTERNAL:
     * Merge the changes of this unit of work into its parent, holding the parent's write lock.
     */
    protected void mergeChangesIntoParent(){
        startOperationProfile("merge");
        UnitOfWorkChangeSet uowChangeSet = (UnitOfWorkChangeSet)this.getUnitOfWorkChangeSet();
        // A missing change set is calculated from allClones without running discovery again.
        if (uowChangeSet == null) {
            // no need to discover as it supposedly was dicovered during commit()
            IdentityHashtable allDirtyObjects = getAllClones();
            uowChangeSet = (UnitOfWorkChangeSet)calculateChanges(allDirtyObjects);
            setUnitOfWorkChangeSet(uowChangeSet);
        }
        
        MergeManager manager = new MergeManager(this);
        // The write lock is taken just before the try, so the finally below always has a matching
        // acquisition to release, and a failed change calculation above holds no lock. When called
        // from commitNestedUnitOfWork, this is a second acquisition on top of the one held there.
        getParent().getIdentityMapAccessorInstance().acquireWriteLock();
        try {
            // Merge all of the changes for the top level clones that were registered in this UnitOfWork.
            if (!isNestedUnitOfWork()) {
                // Only a root unit of work merges into a shared cache. There, objects deleted
                // during commit first leave the clone tables, and the locks the change set
                // requires are acquired before any object is merged.
                preMergeChanges();
            }

            getParent().getEventManager().preMergeUnitOfWorkChangeSet(uowChangeSet);

            if (!isNestedUnitOfWork()) {
                getParent().getIdentityMapAccessorInstance().getWriteLockManager().acquireRequiredLocks(manager, (UnitOfWorkChangeSet)this.getUnitOfWorkChangeSet());
            }
 
            Enumeration cs = ((UnitOfWorkChangeSet)this.getUnitOfWorkChangeSet()).getObjectChanges().elements();  //must cascade changes over all clasees
            Hashtable objectChanges;  // keyed by clone and value is corresponding ObjectChangeSet.
            while (cs.hasMoreElements()){ //for each class
                objectChanges = (Hashtable)cs.nextElement();
                if (objectChanges != null) {
                    Enumeration objectChangesEnum = objectChanges.elements();
                    ObjectChangeSet changeSet;  //Holds old and new versions of the values of the attributes. A New or Deleted change will contain a null for one of those values
                    Object workingClone;
                    while (objectChangesEnum.hasMoreElements()){  //for each clone and its changeSet
                        changeSet = (ObjectChangeSet)objectChangesEnum.nextElement();  // a change set contains the clone and the changes made to that clone
                        workingClone = changeSet.getUnitOfWorkClone();
                        manager.mergeChanges(workingClone, changeSet);
                   }
                }
            }

            if (!isNestedUnitOfWork()) {
                // Locks are released before postMergeChanges removes the deleted objects from the
                // parent cache.
                getParent().getIdentityMapAccessorInstance().getWriteLockManager().releaseAllAcquiredLocks(manager);
                postMergeChanges(); // post merge clean up of the objects deleted during commit
    
                // Deletions are added to the change set only just before it is sent on; the local
                // merge above does not use them.
                if (this.getParent().hasCacheSynchronizationManager()) {
                    uowChangeSet.addDeletedObjects(getDeletedObjects(), this);
                    uowChangeSet.addDeletedObjects(getObjectsDeletedDuringCommit(), this);
                    getParent().getCacheSynchronizationManager().propagateChanges(uowChangeSet);
                }
                if ((getParent().shouldPropagateChanges()) && (getParent().getCommandManager() != null)){
                    uowChangeSet.addDeletedObjects(getDeletedObjects(), this);
                    uowChangeSet.addDeletedObjects(getObjectsDeletedDuringCommit(), this);
                    // A change set with no changes is not broadcast.
                    if (uowChangeSet.hasChanges()) {
                        MergeChangeSetCommand command = new MergeChangeSetCommand();
                        command.setChangeSet(uowChangeSet);
                        getParent().getCommandManager().propagateCommand(command);
                    }
                }
            }
        } catch (RuntimeException exception) {
            // Release any locks acquired for the merge.
            if(!isNestedUnitOfWork() && !manager.getAcquiredLocks().isEmpty()) {
              // Only locks the merge manager actually acquired are released; handleException then
              // decides whether the failure propagates.
              getParent().getIdentityMapAccessorInstance().getWriteLockManager().releaseAllAcquiredLocks(manager); 
            }
            this.handleException(exception);
        } finally {
            getParent().getIdentityMapAccessorInstance().releaseWriteLock();
            // The post-merge event fires even after a failure.
            getParent().getEventManager().postMergeUnitOfWorkChangeSet(uowChangeSet);
            endOperationProfile("merge");
        }
    }

    /**
     * PUBLIC:
     * Merge the changes of the object into the unit of work.
     * This is used to allow an object that was serialized to be merged into the unit of work.
     */
    public Object mergeClone(Object clone) {
        return mergeClone(clone, 2);
    }

    protected Object mergeClone(Object clone, int cascadePolicy) {
        if (clone == null) {
            return null;
        }
        logDebugMessage(clone, "merge_clone");

        Object workingClone;

        startOperationProfile("merge");
        workingClone = getDescriptor(clone).getObjectBuilder().unwrapObject(clone, this);
        MergeManager manager = new MergeManager(this);
        // The merge copies the given object's state into this unit of work's working copy, to the
        // depth set by the cascade policy.
        manager.mergeCloneIntoWorkingCopy();
        manager.setCascadePolicy(cascadePolicy);
        try {
            workingClone = manager.mergeChanges(workingClone, null);
        } catch (RuntimeException exception) {
            // A failure is replaced by whatever handleException returns.
            workingClone = handleException(exception);
        }
        endOperationProfile("merge");
        return workingClone;
    }

    /**
     * INTERNAL:
     * Merge the changes of all of the clones into the parent after a successful commit.
     */
    public void mergeClonesAfterCompletion() {
        // The unit of work is not released here.
        mergeChangesIntoParent();

        getEventManager().postCommitUnitOfWork();
        log(2, "transaction", "end_unit_of_work_commit");
    }

    /**
     * ADVANCED:
     * Merge the changes of the clone object into the unit of work.
     * This is used to allow an object that was serialized to be merged into the unit of work.
     * All objects referenced by the object will be merged into the unit of work.
     */
    public Object mergeCloneWithReferences(Object clone) {
        if (clone == null) {
            return null;
        }
        Descriptor descriptor = getDescriptor(clone);
        // Classes without a descriptor, and aggregates, are returned as given, without any merge.
        if (descriptor == null) {
            return clone;
        }

        if (descriptor.isAggregateDescriptor() || descriptor.isAggregateCollectionDescriptor()) {
            return clone;
        }

        logDebugMessage(clone, "merge_clone_with_references");
        ObjectBuilder builder = descriptor.getObjectBuilder();
        Object workingClone = builder.unwrapObject(clone, this);
        MergeManager manager = new MergeManager(this);
        manager.mergeCloneWithReferencesIntoWorkingCopy();
        manager.setCascadePolicy(2);
        workingClone = manager.mergeChanges(workingClone, null);

        // Under smart merge the result is wrapped again for the caller.
        if (this.isSmartMerge()) {//if using union manager
            return builder.wrapObject(workingClone, this);
        }

        return workingClone;
    }

    /**
     * PUBLIC:
     * Instantiate a new instance of the class.
     * Allow a default constructor to be used.
     * The new instance is registered in the unit of work.
     */
    public Object newInstance(Class theClass) {
        Object newInstance;

        logDebugMessage(theClass, "new_instance");

        Class concreteClass = theClass;
        // The instance is registered like any other object, so the returned value is its working
        // clone, not the instance built here.
        newInstance = getDescriptor(concreteClass).getObjectBuilder().buildNewInstance();
        newInstance = registerObject(newInstance);
        return newInstance;
    }

    /**
     * PUBLIC:
     * During commit and commitAndResume, all modified objects and dependents will be validated.
     */
    public void performFullValidation() {
        setValidationLevel(Full);
    }

    /**
     * PUBLIC:
     * During commit and commitAndResume, only modified objects will be validated.
     * This is the default option.
     */
    public void performPartialValidation() {
        setValidationLevel(Partial);
    }

    /**
     * INTERNAL:
     * Remove the objects deleted during commit from the parent cache.
     */
    protected void postMergeChanges(){
        for (Enumeration removedObjects = getObjectsDeletedDuringCommit().keys(); removedObjects.hasMoreElements();) {
            Object objectToRemove = removedObjects.nextElement();
            // Each removal uses the key stored when the object was recorded as deleted.
            getParent().getIdentityMapAccessor().removeFromIdentityMap((Vector)getObjectsDeletedDuringCommit().get(objectToRemove), objectToRemove.getClass());
        }
    }

    /**
     * INTERNAL:
     * This method is called during commit to merge clone changes.
     * It removes the objects deleted during commit from the clone collections.
     */
    protected void preMergeChanges (){
        for (Enumeration removedObjects = getObjectsDeletedDuringCommit().keys(); removedObjects.hasMoreElements();) {
            Object removedObject = removedObjects.nextElement();
            // Deleted objects leave both clone tables so the merge does not write them back. If
            // one was registered as new, both new-object tables drop it too.
            getCloneMapping().remove(removedObject);
            getAllClones().remove(removedObject);
            // take out any clones of the objects from this uow
            Object originalClone = getNewObjectsCloneToOriginal().get(removedObject);
            if (originalClone != null){// there is a clone of this object in this uow
                getNewObjectsCloneToOriginal().remove(removedObject);
                getNewObjectsOriginalToClone().remove(originalClone);
            }
        }
    }

    /**
     * INTERNAL:
     * Print all of the cloned objects, this is very usefull for debugging.
     */
    public void printRegisteredObjects() {
        // Building the dump extracts every primary key, so it is done only when that log level is
        // enabled.
        if (shouldLog(7, "cache")) {
            basicPrintRegisteredObjects();
        }
    }

    /**
     * INTERNAL:
     * Print all of the deleted, registered and new objects.
     */
    protected void basicPrintRegisteredObjects() {
        String cr = Helper.cr();
        StringWriter writer = new StringWriter();
        writer.write(LoggingLocalization.buildMessage("unitofwork_identity_hashcode", new Object[] { cr, String.valueOf(System.identityHashCode(this))}));
        writer.write(cr + LoggingLocalization.buildMessage("deleted_objects"));
        for (Enumeration keys = getDeletedObjects().keys(); keys.hasMoreElements();) {
            Object objectInCache = keys.nextElement();
            writer.write(LoggingLocalization.buildMessage("key_identity_hash_code_object", new Object[] {cr, Helper.printVector((getDescriptor(objectInCache)).getObjectBuilder().extractPrimaryKeyFromObject(objectInCache, this)), "\t", String.valueOf(System.identityHashCode(objectInCache)), objectInCache }));
        }
        writer.write(cr + LoggingLocalization.buildMessage("all_registered_clones"));
        for (Enumeration keys = getCloneMapping().keys(); keys.hasMoreElements();) {
            Object objectInCache = keys.nextElement();
            writer.write(LoggingLocalization.buildMessage("key_identity_hash_code_object", new Object[] {cr, Helper.printVector((getDescriptor(objectInCache)).getObjectBuilder().extractPrimaryKeyFromObject(objectInCache, this)), "\t", String.valueOf(System.identityHashCode(objectInCache)), objectInCache }));
        }
        writer.write(cr + LoggingLocalization.buildMessage("new_objects"));
        for (Enumeration keys = getNewObjectsCloneToOriginal().keys(); keys.hasMoreElements();) {
            Object objectInCache = keys.nextElement();
            writer.write(LoggingLocalization.buildMessage("key_identity_hash_code_object", new Object[] {cr, Helper.printVector((getDescriptor(objectInCache)).getObjectBuilder().extractPrimaryKeyFromObject(objectInCache, this)), "\t", String.valueOf(System.identityHashCode(objectInCache)), objectInCache }));
        }
        log(7, "transaction", writer.toString(), null, null, false);
    }

    /**
     * PUBLIC:
     * Register all of the objects in this collection.
     * A vector of the registered working copies is returned.
     */
    public Vector registerAllObjects(Collection originalObjects) {
        // Order is kept: the i-th clone belongs to the i-th element, and a null element gives a
        // null entry.
        Vector clones = new Vector(originalObjects.size());
        for (Iterator original = originalObjects.iterator(); original.hasNext();) {
            clones.addElement(registerObject(original.next()));
        }
        return clones;
    }

    /**
     * PUBLIC:
     * Register all of the objects in this collection.
     * A vector of the registered working copies is returned.
     */
    public Vector registerAllObjects(Vector originalObjects) throws DatabaseException, OptimisticLockException {
        Vector clones = new Vector(originalObjects.size());
        for (Enumeration originalsEnum = originalObjects.elements();
                 originalsEnum.hasMoreElements();) {
            clones.addElement(registerObject(originalsEnum.nextElement()));
        }
        return clones;
    }

    /**
     * PUBLIC:
     * Register the existing object with the unit of work and return its working copy clone.
     */
    public synchronized Object registerExistingObject(Object original) {
        // Check if this is null and if it is then just return.
        if (original == null) {
            return null;
        }

        logDebugMessage(original, "register_existing");

        Object theOriginal;
        Object workingClone;
        ObjectBuilder builder;
        Vector key;

        try {
            startOperationProfile("register");

            Descriptor descriptor = getDescriptor(original);
            if (descriptor == null) {
                throw DescriptorException.missingDescriptor(original.getClass().toString());
            }
            builder = descriptor.getObjectBuilder();
            theOriginal = builder.unwrapObject(original, this);

            // No existence check is made. An unregistered object not in the identity map is cloned
            // and registered as existing, whatever the database holds.
            workingClone = checkIfAlreadyRegistered(theOriginal);
            if (workingClone == null) {
                key = builder.extractPrimaryKeyFromObject(theOriginal, this);
                workingClone = getFromIdentityMap(key, theOriginal.getClass());
                if (workingClone == null) {
                    workingClone = cloneAndRegisterObject(theOriginal, key, null);
                }
            }
        } finally {
            this.endOperationProfile("register");
        }

        // A wrapped argument gets a wrapped working copy back.
        if (theOriginal != original) {
            return builder.wrapObject(workingClone, this);
        }
        return workingClone;
    }

    /**
     * PUBLIC:
     * Register the new original clone an existing object that does not already exist in the database.
     * The object will be inserted into the database on commit.
     * Used for Container-Managed Persistence (CMP) only.
     * Copy the given object into a new instance built by its ObjectBuilder and register that instance.
     */
    public synchronized Object registerNewContainerBean(Object original) {
        // Check if this is null and if it is then just return.
        if (original == null) {
            return null;
        }

        logDebugMessage(original, "register_new");
        startOperationProfile("register");
        
        // From here on, new objects are cached in the identity map; nothing in this class turns
        // the flag off again.
        setShouldNewObjectsBeCached(true);

        // Ensure object is known about.
        Descriptor descriptor = getDescriptor(original);
        if (descriptor == null) {
            throw DescriptorException.missingDescriptor(original.getClass().toString());
        }
        ObjectBuilder builder = descriptor.getObjectBuilder();
        if (shouldPerformFullValidation()) {
            // Full validation rejects a new bean whose key is already cached in the parent.
            Object workingClone = getParent().getIdentityMapAccessor().getFromIdentityMap(keyFromObject(original), descriptor.getJavaClass());
            if (workingClone != null) {
                throw ValidationException.wrongObjectRegistered(original, workingClone);
            }
        }


        // Create a clone to register for the given new object.
        Object clone = builder.buildNewInstance();

        // Copy the values of the original into the clone
        builder.copyInto(original, clone);

        // Register the clone and the original
        Object workingClone = registerObject(clone);

        // Remember the clone associated with the original
        getContainerBeans().put(original, workingClone);
        
        this.endOperationProfile("register");
        // The caller keeps the object it passed; its working clone is reached through
        // getContainerBeans.
        return original;
    }

    /**
     * INTERNAL:
     * Register the new original clone an existing object that does not already exist in the database.
     * The object will be inserted into the database on commit.
     * Used for Container-Managed Persistence (CMP) only.
     *
     * Clone the given object into this UnitOfWork, register the clone in the identity map.
     */
    public synchronized Object registerNewContainerBeanForCMP(Object original) {
        // Check if this is null and if it is then just return.
        if (original == null) {
            return null;
        }

        logDebugMessage(original, "register_new_bean");
        // Unlike registerNewContainerBean, this does no validation or copying, and the working
        // clone itself is returned.
        startOperationProfile("register");

        // Create a clone to register for the given new object.
        Object workingClone = cloneAndRegisterNewObject(original);

        this.endOperationProfile("register");
        return workingClone;
    }

    /**
     * INTERNAL:
     * Register the new object with cache key.
     * The object itself is registered as the working copy and will be inserted on commit.
     */
    public synchronized Object registerNewObject(Object original) {
        // Check if this is null and if it is then just return.
        if (original == null) {
            return null;
        }

        logDebugMessage(original, "register_new");
        startOperationProfile("register");

        // Ensure object is known about.
        Descriptor descriptor = getDescriptor(original);
        if (descriptor == null) {
            throw DescriptorException.missingDescriptor(original.getClass().toString());
        }

        ObjectBuilder builder = descriptor.getObjectBuilder();
        Object workingClone, theOriginal;
        theOriginal = builder.unwrapObject(original, this);
        // An object that is already registered is returned without the full validation check.
        workingClone = checkIfAlreadyRegistered(theOriginal);
        if (workingClone == null) {
            if (shouldPerformFullValidation()) {
                workingClone = getParent().getIdentityMapAccessor().getFromIdentityMap(keyFromObject(original), theOriginal.getClass());
                if (workingClone != null) {
                    throw ValidationException.wrongObjectRegistered(theOriginal, workingClone);
                }
            }

            // The object is not yet in the UnitOfWork therefore cloneAndRegisterObject() cannot be used
            // because it would look for it in the UnitOfWork.  Do the following steps directly.

            // Create a cloned object
            Object clone;
            clone = builder.buildNewInstance();
            // The passed object is kept as the working copy. registerNewObjectClone keys it as the
            // clone and stores the fresh instance as its original.
            registerNewObjectClone(theOriginal, clone);
            // Also must store the backup for the clone.
            Object backupClone = builder.buildNewInstance();
            // The backup of a new object registered this way is an empty instance, not a copy of
            // its state.
            getCloneMapping().put(theOriginal, backupClone);
            registerNewObjectInIdentityMap(original, original);
        }
        this.endOperationProfile("register");
        // The caller always gets back the object it passed, wrapped again if it came wrapped,
        // never a separate clone.
        if (theOriginal == original) {
            return original;
        } else {
            return builder.wrapObject(original, this);
        }
    }

    /**
     * INTERNAL:
     * Register an original clone pair that are for a new object that does not already exist in the database.
     * The object will be inserted into the database on commit.
     */
    protected void registerNewObjectClone(Object original, Object clone) {
        // Callers pass the working copy first. It becomes the key of newObjectsCloneToOriginal,
        // with the second argument as its original, and newObjectsOriginalToClone holds the
        // reverse. The two tables always change together, as in unregisterObject and
        // preMergeChanges.
        registerNewObjectInIdentityMap(original, clone);
        getNewObjectsCloneToOriginal().put(original, clone);
        getNewObjectsOriginalToClone().put(clone, original);
    }

    /**
     * INTERNAL:
     * Calculate the new objects cache key
     * Register the new cache key with the new object if new objects should be cached.
     */
    protected void registerNewObjectInIdentityMap(Object original, Object clone) {
        Class theClass = original.getClass();
        boolean usesSequencing = getDescriptor(theClass).usesSequenceNumbers();
        // Nothing is cached unless shouldNewObjectsBeCached is set.
        if (shouldNewObjectsBeCached()) {
            Vector keys;

            keys = keyFromObject(original);
            // A key part that is null, or that sequencing would replace, means the key is not
            // final; caching under it could clash with the final key later.
            boolean hasNullKey = false;
            for (int i = 0; i < keys.size(); i++) {
                Object key = keys.elementAt(i);
                if (key == null) {
                    hasNullKey = true;
                } else if (usesSequencing) {
                    hasNullKey = hasNullKey || getSequencing().shouldOverrideExistingValue(theClass, key);
                }
            }

            if (hasNullKey) {
                // The second object's key is tried when the first one's is not final.
                keys = keyFromObject(clone);
                //check one  more time to then if there are attributes that need the key and the key is null
                // if so, then don't add or we'll run into duplicate key registered exceptions
                hasNullKey = false;
                for (int i = 0; i < keys.size(); i++) {
                    Object key = keys.elementAt(i);
                    if (key == null) {
                        hasNullKey = true;
                    } else if (usesSequencing) {
                        hasNullKey = hasNullKey || getSequencing().shouldOverrideExistingValue(theClass, key);
                    }
                }
            }
            // If the key checked last is not final, the first object is left out of the identity
            // map.
            if (!hasNullKey) {
                getIdentityMapAccessor().putInIdentityMap(original, keys);
            }
        }
    }

    /**
     * PUBLIC:
     * Register the new or existing object(s) in the unit of work.
     * A clone will be stored in the unit of work (maintaining object identity) and returned.
     */
    public synchronized Object registerObject(Object original) {
        // Check if this is null and if it is then just return.
        if (original == null) {
            return null;
        }

        logDebugMessage(original, "register");
        startOperationProfile("register");

        // Ensure object is known about.
        Descriptor descriptor = getDescriptor(original);
        if (descriptor == null) {
            throw DescriptorException.missingDescriptor(original.getClass().toString());
        }
        ObjectBuilder builder = descriptor.getObjectBuilder();
        Object workingClone, theOriginal;
        theOriginal = builder.unwrapObject(original, this);
        // Whether the argument was wrapped decides whether the result is wrapped again.
        boolean isWrapped = (theOriginal != original);

        workingClone = internalRegisterObject(theOriginal);

        this.endOperationProfile("register");
        if (isWrapped) {
            return builder.wrapObject(workingClone, this);
        }
        return workingClone;
    }

    /**
     * INTERNAL:
     * This method is called during commit, merge changes from a nested uow into its parent.
     */
    public void registerOriginalNewObjectFromNestedUnitOfWork(Object clone, Object original, Object backupClone){
        // Here cloneMapping maps the clone to the original passed in, and the given backupClone
        // becomes the clone's original in the new-object tables.
        getCloneMapping().put(clone, original);
        //registers it in the CloneToOriginal collection
        registerNewObjectClone(clone, backupClone);
    }

    /**
     * Remove the clone from the objects whose version field is forced to update.
     */
    public void removeForceUpdateToVersionField(Object clone) {
        getOptimisticReadLockObjects().remove(clone);
    }

    /**
     * INTERNAL:
     * Release the unit of work and allow it to be garbage collected.
     * This can be used to ensure the unit of work is not reused after a commit.
     */
    public void release() {
        log(2, "transaction", "release_unit_of_work");
        getEventManager().preReleaseUnitOfWork();

        setDead();// This is the only method where the life cycle changes to death.

        // If started a transaction early then rollback the transaction.
        if (wasTransactionBegunPrematurely() && (!isNestedUnitOfWork())) { // only rollback on the root unit of work.
            // Commit clears this flag when it reuses the transaction. After a commit, nothing is
            // rolled back here unless a new transaction was begun early since. Otherwise work
            // written by queries outside commit, and locks taken by lock queries, are discarded.
            rollbackTransaction();
            setWasTransactionBegunPrematurely(false);
        }

        // The parent is told last, once the lifecycle is already Death.
        getParent().releaseUnitOfWork(this);

        getEventManager().postReleaseUnitOfWork();
    }

    /**
     * PUBLIC:
     * Remove all of the readOnly classes from the unit of work and clear the read only flag of all descriptors.
     */
    public void removeAllReadOnlyClasses() throws ValidationException {
        // Cannot remove if nested.
        if (isNestedUnitOfWork()) {
            throw ValidationException.cannotRemoveFromReadOnlyClassesInNestedUnitOfWork();
        }

        getReadOnlyClasses().clear();
        removeAllReadOnlyDescriptors();
    }

    /**
     * PUBLIC:
     * Clear the read only flag of all descriptors.
     */
    public void removeAllReadOnlyDescriptors() throws ValidationException {
        // Cannot remove if nested.
        if (isNestedUnitOfWork()) {
            throw ValidationException.cannotRemoveFromReadOnlyClassesInNestedUnitOfWork();
        }
        // The descriptors come from the parent through getDescriptors, so clearing the flag
        // changes them for the parent as well.
        for (Enumeration descriptors = getDescriptors().elements();
                 descriptors.hasMoreElements();) {
            Descriptor descriptor = (Descriptor)descriptors.nextElement();

            if ((descriptor != null) && descriptor.shouldBeReadOnly()) {
                descriptor.setShouldBeReadOnly(false);
            }
        }
    }

    /**
     * PUBLIC:
     * Remove the readOnly class from the unit of work. This method is only
     * allowed before the unit of work has started.
     */
    public void removeReadOnlyClass(Class theClass) throws ValidationException {
        // Can only be set before the unit of work start.
        if (!canChangeReadOnlySet()) {
            throw ValidationException.cannotModifyReadOnlyClassesSetAfterUsingUnitOfWork();
        }

        // Cannot remove if nested.
        if (isNestedUnitOfWork()) {
            throw ValidationException.cannotRemoveFromReadOnlyClassesInNestedUnitOfWork();
        }

        // The descriptor flag is cleared too, so the class stops being read-only by either route.
        Descriptor descriptor = getDescriptor(theClass);

        if ((descriptor != null) && descriptor.shouldBeReadOnly()) {
            descriptor.setShouldBeReadOnly(false);
        }

        getReadOnlyClasses().remove(theClass);
    }

    /**
     * INTERNAL:
     * Explicitly set the allClones collection to null
     */
    protected void resetAllCloneCollection() {
        allClones = null;
    }

    /**
     * PUBLIC:
     * Revert the unit of work removing any modifications made to clones and allow additional modifications.
     * New objects are discarded.
     */
    public void revertAndResume() {
        log(2, "transaction", "revert_unit_of_work");

        MergeManager manager = new MergeManager(this);
        // Originals are merged into every registered clone, with all parts cascaded.
        manager.mergeOriginalIntoWorkingCopy();
        manager.cascadeAllParts();
        // Must cascade otherwise deletes, etc. will not be reverted.
        for (Enumeration cloneEnum = getCloneMapping().keys(); cloneEnum.hasMoreElements();) {
            manager.mergeChanges(cloneEnum.nextElement(), null);
        }

        // Discard any new objects, so they will not cause errors with the commit.
        for (Enumeration cloneEnum = getNewObjectsCloneToOriginal().keys(); cloneEnum.hasMoreElements();) {
            Object clone = cloneEnum.nextElement();
            getCloneMapping().remove(clone);// Clear the mapping as well.
        }
        // New objects are discarded entirely rather than reverted.
        setNewObjectsCloneToOriginal(new IdentityHashtable());
        setNewObjectsOriginalToClone(new IdentityHashtable());
        resetAllCloneCollection();

        setObjectsDeletedDuringCommit(new IdentityHashtable());// Clear the deleted objects.
        setDeletedObjects(new IdentityHashtable());// Clear the deleted objects.
        setRemovedObjects(new IdentityHashtable());// Clear the removed objects.
        setUnregisteredNewObjects(new IdentityHashtable());// Clear the unregistered new objects.
        // Pending deletions and discoveries are forgotten; a nested unit of work re-reads which
        // objects are new in its parent.
        if (isNestedUnitOfWork()) {
            discoverAllUnregisteredNewObjectsInParent();
        }
        log(2, "transaction", "resume_unit_of_work");
    }

    /**
     * PUBLIC:
     * Revert the selected object and reset all of its privately owned parts back to there original state in the unit of work.
     * This operation is only valid on registered objects.
     * Object identity is maintained, the same objects are reverted and refreshed.
     */
    public Object revertObject(Object workingClone) {
        return this.revertObject(workingClone, 2);
    }

    protected Object revertObject(Object workingClone, int cascadePolicy) {
        if (workingClone == null) {
            return null;
        }

        Object original = null;

        logDebugMessage(workingClone, "revert");
        // The argument is unwrapped, and merging from the original onto the working copy restores
        // its state to the cascade depth given.
        original = getDescriptor(workingClone).getObjectBuilder().unwrapObject(workingClone, this);

        MergeManager manager = new MergeManager(this);
        manager.mergeOriginalIntoWorkingCopy();
        manager.setCascadePolicy(cascadePolicy);
        try {
            workingClone = manager.mergeChanges(original, null);
        } catch (RuntimeException exception) {
            workingClone = handleException(exception);
        }

        return workingClone;
    }

    /**
     * INTERNAL:
     * Roll back the transaction on the parent.
     */
    public void rollbackTransaction() throws DatabaseException {
        incrementProfile("UnitOfWorkRollbacks");
        getParent().rollbackTransaction();
    }

    /**
     * INTERNAL:
     * Set the collection containing the original and all its parts
    */
    protected void setAllClonesCollection(IdentityHashtable collectionClones) {
        allClones = collectionClones;
    }

    /**
     * INTERNAL:
     * Set the mapping of clones to their working/backup copies.
     */
    protected void setCloneMapping(IdentityHashtable theCloneMapping) {
        cloneMapping = theCloneMapping;
    }

    /**
     * INTERNAL:
     * Set the conversion of database rows to container beans.
     */
    protected void setContainerBeans(IdentityHashtable theContainerBeans) {
        containerBeans = theContainerBeans;
    }

    /**
     * INTERNAL:
     * Set the container unit of work.
     */
    protected void setContainerUnitOfWork(UnitOfWork uow) {
        containerUnitOfWork = uow;
    }

    /**
     * INTERNAL:
     * Change the state of this session to DEAD.
     */
    public void setDead() {
        setLifecycle(Death);
    }

    /**
     *  Set the table containing the objects to be deleted.
     */
    protected void setDeletedObjects(IdentityHashtable deletedObjectClones) {
        deletedObjects = deletedObjectClones;
    }

    /**
     * INTERNAL:
     * Set the lifecycle for the unit of work.
     * This is the life state of the object through the transaction.
     */
    protected void setLifecycle(int newLifecycle) {
        lifecycle = newLifecycle;
    }

    /**
     * INTERNAL:
     * Set the table mapping the new object clones to their originals.
     */
    protected void setNewObjectsCloneToOriginal(IdentityHashtable newClonesToOrginals) {
        newObjectsCloneToOriginal = newClonesToOrginals;
    }

    /**
     *  Set the table mapping the new object originals to their clones.
     */
    protected void setNewObjectsOriginalToClone(IdentityHashtable newObjectToClones) {
        newObjectsOriginalToClone = newObjectToClones;
    }

    /**
     * INTERNAL:
     * Set the table containing the objects deleted during commit. Some objects will still be in the unit of work cache.
     */
    public void setObjectsDeletedDuringCommit(IdentityHashtable objectsDeletedDuringCommit) {
        this.objectsDeletedDuringCommit = objectsDeletedDuringCommit;
    }

    /**
     * INTERNAL:
     * Set the parent session.
     */
    public void setParent(Session session) {
        parent = session;
    }

    /**
     * INTERNAL:
     * Set the lifecycle pending merge.
     * This is the life state before the mergeClonesAfterCompletions() method is to be called.
     */
    public void setPendingMerge() {
        setLifecycle(MergePending);
    }

    /**
     * PUBLIC:
     * Set the readOnly classes.  Attempt to modify an object of these classes
     * will throw an exception on commit.  Subclasses of the classes are added as well.
     * This method is only allowed before the unit of work has started.
     */
    public void setReadOnlyClasses(Vector theReadOnlyClasses) {
        // The table is replaced before the classes are added, so classes set earlier are dropped.
        // Each class is added with its subclasses.
        readOnlyClasses = new Hashtable(theReadOnlyClasses.size() + 10);
        for (Enumeration classesEnum = theReadOnlyClasses.elements(); classesEnum.hasMoreElements();) {
            addReadOnlyClass((Class)classesEnum.nextElement());
        }
    }

    /**
     * INTERNAL:
     * Set the table containing the objects to be removed from the parent clone mapping.
     */
    protected void setRemovedObjects(IdentityHashtable removedObjectClones) {
        removedObjects = removedObjectClones;
    }

    /**
     * ADVANCED:
     * PERF: Can be set to defer new objects caching to commit and resume.
     */
    public void setShouldNewObjectsBeCached(boolean shouldNewObjectsBeCached) {
        this.shouldNewObjectsBeCached = shouldNewObjectsBeCached;
    }

    /**
     * ADVANCED:
     * Set if the unit of work should perform deletes first before writes.
     */
    public void setShouldPerformDeletesFirst(boolean shouldPerformDeletesFirst) {
        this.shouldPerformDeletesFirst = shouldPerformDeletesFirst;
    }

    /**
     * ADVANCED:
     * Set whether this UOW should conform/throw exceptions that occur during the course of the UOW execution
     */
    public void setShouldThrowConformExceptions(int shouldThrowConformExceptions) {
        this.shouldThrowConformExceptions = shouldThrowConformExceptions;
    }

    public static void setSmartMerge(boolean newSmartMerge) {
        SmartMerge = newSmartMerge;
    }

    /**
     * INTERNAL:
     * Set if the unit of work has had its transactions synchronized with an external transaction for JTS/JTA.
    */
    public void setSynchronized() {
        isSynchronized = true;
    }

    /**
     * INTERNAL:
     * Set the UnitOfWork change set
    */
    protected void setUnitOfWorkChangeSet(UnitOfWorkChangeSet uowChangeSet) {
        this.unitOfWorkChangeSet = uowChangeSet;
    }

    /**
     * INTERNAL:
     * The unregistered existing objects found in this unit of work
     */
    protected void setUnregisteredExistingObjects(IdentityHashtable objectList) {
        this.unregisteredExistingObjects = objectList;
    }

    /**
     * INTERNAL:
     * Register the new objects
     */
    protected void setUnregisteredNewObjects(IdentityHashtable unregisteredObjects) {
        this.unregisteredNewObjects = unregisteredObjects;
    }

    /**
     * INTERNAL:
     * All of the new objects available at this UnitOfWork and it's parents in scope
     */
    protected void setUnregisteredNewObjectsInParent(IdentityHashtable unregisteredObjects) {
        this.unregisteredNewObjectsInParent = unregisteredObjects;
    }

    /**
     * PUBLIC:
     * Set the level of validation that the unit of work should perform.
     * Full means all objects referenced by modifed objects are checked.
     * None means no validation is performed, this can be used if validation is performed
     * by some other means, or not required.
     */
    public void setValidationLevel(int level) {
        validationLevel = level;
    }

    /**
     * INTERNAL:
     * Set the flag to determine if the transaction was already started in the parent session.
     * A nested unit of work also sets the flag on its parent.
     */
    public void setWasTransactionBegunPrematurely(boolean wasTransactionBegunPrematurely) {
        // The flag is set on every ancestor up to the root, and wasTransactionBegunPrematurely
        // reads it from the root, so all levels agree.
        if (isNestedUnitOfWork()) {
            // Always nested to ensure consistant across parents
            ((UnitOfWork)getParent()).setWasTransactionBegunPrematurely(wasTransactionBegunPrematurely);
        }

        this.wasTransactionBegunPrematurely = wasTransactionBegunPrematurely;
    }

    /**
     * INTERNAL:
     * Merge the changes of the clone object into the unit of work without cascading.
     */
    public Object shallowMergeClone(Object clone) {
        return this.mergeClone(clone, 1);
    }

    /**
     * INTERNAL:
     * Revert the selected object back to its original state in the unit of work without cascading.
     * This operation is only valid on registered objects.
     * Object identity is maintained, the same objects are reverted and refreshed.
     */
    public Object shallowRevertObject(Object workingCopy) {
        return this.revertObject(workingCopy, 1);
    }

    /**
     * INTERNAL:
     * The object will be removed from the unit of work and discarded, without cascading.
     * Alterations to a deleted object will not be made to the database.
     */
    public void shallowUnregisterObject(Object clone) {
        unregisterObject(clone, 1);
    }

    /** INTERNAL:
     * PERF: Return true if new objects should be cached for in/memory conforming of queries.
    */
    public boolean shouldNewObjectsBeCached() {
        return shouldNewObjectsBeCached;
    }

    /** INTERNAL:
     * Return true if deletes should be done first before writes.
    */
    public boolean shouldPerformDeletesFirst() {
        return shouldPerformDeletesFirst;
    }

    /**
     * INTERNAL:
     * This will determine if the UOW should perform a full existence
     * check for the write operations
     */
    public boolean shouldPerformFullValidation() {
        return getValidationLevel() == Full;
    }

    /**
     * INTERNAL:
     * This will be determine if the UOW need to perform existence validation for write
     * operations
     */
    public boolean shouldPerformNoValidation() {
        return getValidationLevel() == None;
    }

    /**
     * INTERNAL:
     * This will determine if the UOW should only validate existence of write operations that
     * might result constraints violation.
     */
    public boolean shouldPerformPartialValidation() {
        return getValidationLevel() == Partial;
    }

    /**
     * INTERNAL:
     * remove all objects marked as deleted and create a new collection
     */
    protected void synchronizeAndResume() {
        // Backups are rebuilt from each clone's current state, so right after a commit the clones
        // compare as unchanged.
        IdentityHashtable tempCloneMapping = new IdentityHashtable(getCloneMapping().size() + 5);

        // Save off the new mapping all changed objects
        for (Enumeration clonesEnum = getCloneMapping().keys();
                 clonesEnum.hasMoreElements();) {
            Object clone = clonesEnum.nextElement();

            // Remove any items that are marked as deleted from all collections
            if (!isObjectDeleted(clone)) {
                // Removed clones are dropped from the new mapping, like deleted ones.
                if (getRemovedObjects().containsKey(clone)) {
                    continue;
                }
                tempCloneMapping.put(clone, getDescriptor(clone).getObjectBuilder().buildBackupClone(clone, this));
            }
        }

        // Remove the objects deleted during commit from the identity map
        Object clone;
        // Deleted objects leave this unit of work's identity map, using the keys recorded when
        // they were deleted.
        for (Enumeration clonesEnum = getObjectsDeletedDuringCommit().keys(); clonesEnum.hasMoreElements();) {
            clone = clonesEnum.nextElement();
            getIdentityMapAccessor().removeFromIdentityMap((Vector)getObjectsDeletedDuringCommit().get(clone), clone.getClass());
        }

        setCloneMapping(tempCloneMapping);
        // Only a root unit of work forgets its new objects and its change set here; a nested one
        // keeps them.
        if (!isNestedUnitOfWork()) {
            setNewObjectsCloneToOriginal(new IdentityHashtable(2));
            setNewObjectsOriginalToClone(new IdentityHashtable(2));
            setUnitOfWorkChangeSet(null);
        }
        resetAllCloneCollection();
        setObjectsDeletedDuringCommit(new IdentityHashtable(2));
        setDeletedObjects(new IdentityHashtable(2));
        setRemovedObjects(new IdentityHashtable(2));
        setUnregisteredNewObjectsInParent(new IdentityHashtable(2));
        setUnregisteredNewObjects(new IdentityHashtable(2));
        // A nested unit of work re-reads which objects are new but unregistered in its parent.
        if (isNestedUnitOfWork()) {
            discoverAllUnregisteredNewObjectsInParent();
        }
    }

    /**
     * PUBLIC:
     * The object will be removed from the unit of work and discarded.  Alterations to a deleted object
     * will not be made to the database.
     * All objects it references privately will also be removed from unit of work.
     */
    public void unregisterObject(Object clone) {
        unregisterObject(clone, 2);
    }

    /**
     * INTERNAL:
     * The object will be removed from the unit of work and discarded.  Alterations to a deleted object
     * will not be made to the database.
     */
    public void unregisterObject(Object clone, int cascadeDelete) {
        if (clone == null) {
            return;
        }
        logDebugMessage(clone, "unregister");
        // The tables are keyed by the unwrapped object.
        clone = getDescriptor(clone).getObjectBuilder().unwrapObject(clone, this);

        // Parts must be unregistered, as well as object, so must traverse the privately owned parts.
        DescriptorIterator iterator = new DescriptorIterator() {
            public void iterate(Object object) {
                // Handle read-only objects at the top level.
                // Once the bean is not read-only stop processing its parts.
                if (isClassReadOnly(object.getClass())) {
                    setShouldBreak(true);
                    return;
                }

                // Each object reached leaves the identity map, the clone mapping and both
                // new-object tables; its key is extracted first.
                Vector key = keyFromObject(object);

                // remove object want to unregister
                getIdentityMapAccessor().removeFromIdentityMap(key, object.getClass());

                // Remove from registered objects before unregister.
                getCloneMapping().remove(object);

                // Remove the new object mappings in both directions.
                Object originalFromNew = getNewObjectsCloneToOriginal().remove(object);
                if (originalFromNew != null) {
                    getNewObjectsOriginalToClone().remove(originalFromNew);
                }
            }
        };
        iterator.setSession(this);
        // The cascade depth decides how far through referenced parts the removal reaches: 1 for
        // shallow, 2 by default, 3 for deep.
        iterator.setCascadeDepth(cascadeDelete);
        iterator.startIterationOn(clone);
    }

    /**
     * PUBLIC:
     * Validate the current state of the clones by looking up the backup clone of every reachable object.
     * This can be used to debug and isolate problems encountered such as from exceptions in commit.
     */
    public void validateObjectSpace() {
        log(2, "transaction", "validate_object_space");

        DescriptorIterator iterator = new DescriptorIterator() {
            public void iterate(Object object) {
                try {
                    // Handle read-only objects at the top level.  By breaking the iterator
                    // will not iterate over the objects privately owned parts.
                    if (isClassReadOnly(object.getClass())) {
                        setShouldBreak(true);
                        return;
                    }
                    // getBackupClone throws for an original or a deleted object reached from a
                    // clone, and the path to it is logged before rethrowing.
                    getBackupClone(object);
                } catch (TopLinkException exception) {
                    log(1, "transaction", "stack_of_visited_objects_that_refer_to_the_corrupt_object", getVisitedStack());
                    log(2, "transaction", "corrupt_object_referenced_through_mapping", getCurrentMapping());
                    throw exception;
                }
            }
        };
        iterator.setSession(this);
        for (Enumeration clonesEnum = this.getCloneMapping().keys(); clonesEnum.hasMoreElements();) {
            iterator.startIterationOn(clonesEnum.nextElement());
        }
    }

    /**
     * INTERNAL:
     * Return the flag to determine if the transaction was already started in the parent session.
     * A nested unit of work returns the flag of its parent.
     */
    public boolean wasTransactionBegunPrematurely() {
        if (isNestedUnitOfWork()) {
            return ((UnitOfWork)getParent()).wasTransactionBegunPrematurely();
        }
        return this.wasTransactionBegunPrematurely;
    }

    /**
     * INTERNAL
     * copies the state of original into clone and populates the caches and indirection object accordingly
     */
    public Object readIntoWorkingCopy(Object original) {
        if (original == null) {
            return null;
        }
        logDebugMessage(original, "register");
        try {
            startOperationProfile("register");

            Vector key = getDescriptor(original).getObjectBuilder().extractPrimaryKeyFromObject(original, this);

            // Avoid two working copy clones pointing to a single original.
            Object workingClone = getWorkingCopyFromUnitOfWorkIdentityMap(original, key);
            if (workingClone != null) {
                // must return null if the object has been deleted.
                if (deletedObjects.get(workingClone) != null) {
                    return null;
                } else {
                    return workingClone;
                }
            }else {
                ReadObjectQuery query = new ReadObjectQuery();
                query.setReferenceClass(original.getClass());
                // The parent read returns the unwrapped object, since the working copy is
                // populated from it directly.
                query.setShouldUseWrapperPolicy(false);
                query.setSelectionKey(key);
                Object object = getParent().executeQuery(query);

                //if the original is not there don't create a workingClone object.
                if (null == object) {
                    return null;
                }
                // The passed object becomes the working copy. It is populated from the object read
                // in the parent, registered with the parent's write lock value, and returned.
                workingClone = cloneAndRegisterObject(object, original, key, getParent().getIdentityMapAccessor().getWriteLockValue(key, original.getClass()));
                return original;

            }
        } finally {
            this.endOperationProfile("register");
        }
    }

    private void logDebugMessage(Object clone, String message) {
        log(1, "transaction", message, clone);
    }

    /**
     * First check the cloneMapping and then the identityMap for an existing clone
     */
    public Object getWorkingCopyFromUnitOfWorkIdentityMap(Object clone, Vector key) {
        Descriptor descriptor = this.getDescriptor(clone);
        if (descriptor == null) {
            throw DescriptorException.missingDescriptor(clone.getClass().toString());
        }

        if (descriptor.isAggregateDescriptor() || descriptor.isAggregateCollectionDescriptor()) {
            throw ValidationException.cannotRegisterAggregateObjectInUnitOfWork(clone.getClass());
        }

        // An object that is itself a key of cloneMapping is already a working copy.
        if (this.getCloneMapping().get(clone) != null) {
            return clone;
        }

        // Only this unit of work's own identity map manager is consulted; the parent cache is not
        // searched here.
        Object workingClone = this.getIdentityMapAccessorInstance().getIdentityMapManager().getFromIdentityMap(key, clone.getClass());
        if (workingClone != null) {
            return workingClone;
        }
        return null;
    }

    /**
     * INTERNAL:
     * Return the table of pessimistically locked clones.
     */
    public IdentityHashtable getPessimisticLockedObjects() {
        if (pessimisticLockedObjects == null) {
            pessimisticLockedObjects = new IdentityHashtable(10);
        }
        return pessimisticLockedObjects;
    }

    /**
     * INTERNAL:
     * Record the clone as pessimistically locked.
     */
    public void addPessimisticLockedClone(Object workingClone) {
        log(1, "transaction", "tracking_pl_object", workingClone, Integer.valueOf(this.hashCode()));

        // Entries are keyed by identity, so a clone locked twice is recorded once.
        getPessimisticLockedObjects().put(workingClone, workingClone);
    }

    /**
     * INTERNAL:
     * Return if the clone is pessimistically locked.
     */
    public boolean isPessimisticLocked(Object workingClone) {
        return getPessimisticLockedObjects().containsKey(workingClone);
    }
}
