package oracle.toplink.jts.oracle8i;

import java.util.Enumeration;

import oracle.aurora.jts.util.TS;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions._SynchronizationImplBase;

/**
 * CORBA Synchronization registered with the transaction coordinator. It holds one unit of work and
 * session until afterCompletion clears them, so each instance serves a single transaction.
 */
public class Oracle8iJTSSynchronization extends _SynchronizationImplBase implements Synchronization {
    protected Session session;
    protected UnitOfWork unitOfWork;
/**
 * Default constructor.
 */
public Oracle8iJTSSynchronization() {
    super();
}

/**
 * Create a synchronization for the given unit of work and session.
 */
protected Oracle8iJTSSynchronization(UnitOfWork unitOfWork, Session session) {
    this.session = session;
    this.unitOfWork = unitOfWork;
}

/**
 * INTERNAL:
 *	Bind method required by marker interface
 *
 */

public void after_completion(Status s){
	// Converts the CORBA Status object to its int code for afterCompletion.
	afterCompletion(s.value());
}

/**
 * INTERNAL:
 * Called by transaction controller after the transaction completes.
 */
public void afterCompletion(int status) {
    UnitOfWork uow = getUnitOfWork();
    uow.log(2, "transaction", "JTS_after_completion");

    // Merge clones into the session only when the transaction committed and beforeCompletion
    // marked a merge pending. The decrement balances the increment made there, on rollback too.
    if (wasTransactionCommitted(status) && uow.isMergePending()) { // committed work
        uow.mergeClonesAfterCompletion();
        getSession().decrementMergesPending();
    } else if (uow.isMergePending()) {
        getSession().decrementMergesPending();
    }

	// The unit of work is released on every outcome, rollback included.
	uow.release();

    // After this the instance holds no unit of work, so a later callback on it would fail.
    setSession(null);
    setUnitOfWork(null);
}

/**
 *  INTERNAL:
 *	Bind method required by marker interface
 *
 */

public void before_completion(){
	beforeCompletion();
}

/**
 *  INTERNAL:
 *	Bind method required by marker interface
 *
 */

public void before_completion(Status s){
	// Both before_completion forms lead to the same work.
	beforeCompletion();
}

/**
 * INTERNAL:
 * Called by transaction controller before the transaction completes.
 */
public void beforeCompletion() {
    UnitOfWork unitOfWork = getUnitOfWork();
    unitOfWork.log(2, "transaction", "JTS_before_completion");

    // If the UnitOfWork is active, complete the transaction on it.
    // Otherwise, the transaction has been explicitly rolled back so
    //  it cannot be committed, so roll back.  In this case
    //  an exception is not thrown because the user chose to
    //  roll back the transaction, so this is the expected
    //  behavior.
    if (unitOfWork.isActive()) {
        try {
            // Change the mutex to the current thread to handle JTS case where the global transaction is completed from another thread (beforeCompletion method is called from this thread).
            if (getSession().isInTransaction()) {
                getSession().getTransactionMutex().setActiveThread(Thread.currentThread());
            }

            // Merge any container beans held by the unit of work.
            IdentityHashtable containerBeans = (IdentityHashtable)unitOfWork.getProperty("containerBeans");

            if (containerBeans != null) {
                Enumeration containerBeansEnum = containerBeans.elements();

                while (containerBeansEnum.hasMoreElements()) {
                    Object clone = containerBeansEnum.nextElement();
                    unitOfWork.mergeClone(clone);
                }
            }

            // SQL runs before the merge is marked pending. If it throws, no merge is pending and
            // afterCompletion skips the merge.
            unitOfWork.issueSQLbeforeCompletion();
            unitOfWork.setPendingMerge();
            getSession().incrementMergesPending();
        } catch (RuntimeException ex) {
            // Mark the global transaction rollback only before rethrowing.
            rollbackGlobalTransaction();
            throw ex;
        }
    } else {
        // If we get through execution here, then the unit of work
        //  has been explicitly rolled back, so roll back the
        //  global transaction as well.
        rollbackGlobalTransaction();
    }
}

protected Session getSession() {
    return this.session;
}

protected UnitOfWork getUnitOfWork() {
    return this.unitOfWork;
}

/**
 * INTERNAL:
 * Register the Synchronization listener with the transaction.
 */
public static void register(UnitOfWork unitOfWork, Session session) throws Exception {
	Control control = null;
	// Begin a transaction on the unit of work if there is no global transaction yet,
	// or if a transaction should always be started.
	if (TS.getTS().getCurrent().get_status().value() == Status._StatusNoTransaction ||
        JTSSynchronizationListener.shouldAlwaysBeginTransaction()) {
		unitOfWork.beginTransaction();
	}

    // The synchronization is created last; afterCompletion releases the unit of work.
    Oracle8iJTSSynchronization synchronization = new Oracle8iJTSSynchronization(unitOfWork, session);
    // Registers with the coordinator of the transaction now current on this thread, which may be
    // the one just begun.
    control = TS.getTS().getCurrent().get_control();
    control.get_coordinator().register_synchronization(synchronization);
}

/**
 * INTERNAL:
 * Rollback the global transaction.
 */
public void rollbackGlobalTransaction() {
    Current current;

    try {
        current = TS.getTS().getCurrent();
        // This only marks the transaction rollback-only, and the coordinator finishes it. The
        // change applies to whatever transaction is current on this thread.
        current.rollback_only();
    } catch (Exception ex) {
        throw ValidationException.jtsExceptionRaised(ex);
    }
}

protected void setSession(Session session) {
    this.session = session;
}

protected void setUnitOfWork(UnitOfWork unitOfWork) {
    this.unitOfWork = unitOfWork;
}

/**
 * INTERNAL:
 * Return whether the given transaction status means committed.
 */
public boolean wasTransactionCommitted(int status) {
    // Only Committed counts. Every other status, unknown included, is treated as not committed.
    return status == Status._StatusCommitted;
}
}
