package oracle.toplink.jts.oracle9i;

import java.util.Enumeration;

import javax.transaction.Status;
import javax.transaction.Transaction;

import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.jts.AbstractSynchronizationListener;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;

/**
 * JTA listener for Oracle9i. It completes the unit of work only while the global transaction can
 * still commit.
 */
public class Oracle9iJTSSynchronizationListener extends JTSSynchronizationListener {
/**
 * Create a listener for the given unit of work, session and global transaction.
 */
public Oracle9iJTSSynchronizationListener(UnitOfWork unitOfWork, Session session, Object globalTransaction) {
    super(unitOfWork, session, globalTransaction);
}

/**
 * INTERNAL:
 * Called by transaction manager before the transaction completes.
 */
public void beforeCompletion() {
    UnitOfWork unitOfWork = getUnitOfWork();
    unitOfWork.log(2, "transaction", "JTS_before_completion");

	try {
        // Only proceed while the global transaction is active or preparing.
		Transaction tx = (Transaction)getGlobalTransaction();
		// Any status other than active or preparing, such as marked rollback, returns at once. No
		// SQL is issued and no merge is marked pending.
		int status = tx.getStatus();
		boolean canComplete = ((status == Status.STATUS_ACTIVE) ||
			(status == Status.STATUS_PREPARING));

        if (!canComplete){
			return;
		}
	} catch (Exception e){
		// A failure reading the status is treated as fatal.
		throw ValidationException.fatalErrorOccurred(e);
	}


    // If the UnitOfWork is active, complete the transaction on it.
    // Otherwise, the transaction has been explicitly rolled back so
    //  it cannot be committed, so roll back.  In this case
    //  an exception is not thrown because the user chose to
    //  roll back the transaction, so this is the expected
    //  behavior.
    if (unitOfWork.isActive()) {
        try {
            // Once completion begins, the parent no longer records the transaction as started
            // internally.
            unitOfWork.getParent().setWasJTSTransactionInternallyStarted(false);

            // Change the mutex to the current thread to handle JTS case where the global transaction is completed from another thread (beforeCompletion method is called from this thread).
            if (getSession().isInTransaction()) {
                getSession().getTransactionMutex().setActiveThread(Thread.currentThread());
            }

            // Merge any container beans held by the unit of work, with references.
            IdentityHashtable containerBeans = unitOfWork.getContainerBeans();

            if (containerBeans != null) {
                // The clones are the keys of this table, and each is merged with its references.
                Enumeration containerBeansEnum = containerBeans.keys();

                while (containerBeansEnum.hasMoreElements()) {
                    Object clone = containerBeansEnum.nextElement();
                    unitOfWork.mergeCloneWithReferences(clone);
                }
            }

            unitOfWork.issueSQLbeforeCompletion();
            unitOfWork.setPendingMerge();
            getSession().incrementMergesPending();
        } catch (RuntimeException ex) {
            // Mark the global transaction rollback only before rethrowing.
            rollbackGlobalTransaction();

            // Printing is optional, and the exception is rethrown either way.
            if (AbstractSynchronizationListener.shouldDumpExceptionsFromCallbacks()) {
                ex.printStackTrace();
            }

            throw ex;
        }
    } else {
        // If we get through execution here, then the unit of work
        //  has been explicitly rolled back, so roll back the
        //  global transaction as well.
        rollbackGlobalTransaction();
    }
}

/**
 * INTERNAL:
 * Register the Synchronization listener with the transaction.
 */
public static void register(UnitOfWork unitOfWork, Session session) throws Exception {
	// Begin a transaction on the unit of work if the global transaction is not active,
	// or if a transaction should always be started.
    if (JTSSynchronizationListener.getTransactionManager().getStatus() != Status.STATUS_ACTIVE ||
        JTSSynchronizationListener.shouldAlwaysBeginTransaction()) {
		unitOfWork.beginTransaction();
	}

	// Fetched after the possible begin, so the listener binds to the transaction now current.
	Transaction transaction = JTSSynchronizationListener.getTransactionManager().getTransaction();

    Oracle9iJTSSynchronizationListener synchronization = new Oracle9iJTSSynchronizationListener(unitOfWork, session, transaction);
    transaction.registerSynchronization(synchronization);
}
}
