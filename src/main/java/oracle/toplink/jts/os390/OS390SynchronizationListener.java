package oracle.toplink.jts.os390;

import javax.transaction.Status;
import javax.transaction.Transaction;

import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;

/**
 * JTA listener for z/OS. After completion it also releases the parent session of the unit of work.
 */
public class OS390SynchronizationListener extends JTSSynchronizationListener {
/**
 * Create a listener for the given unit of work, session and global transaction.
 */
public OS390SynchronizationListener(UnitOfWork unitOfWork, Session session, Object globalTransaction) {
    super(unitOfWork, session, globalTransaction);
}

/**
 * INTERNAL:
 * Called by transaction manager after the transaction completes.
 */
public void afterCompletion(int status) {
    // Read before the superclass call, so the parent can still be released.
    UnitOfWork unitOfWork = getUnitOfWork();

    try {
        super.afterCompletion(status);
    } catch (Exception ex) {
        // Exceptions are printed to standard output and swallowed, so the release below always
        // runs.
        ex.printStackTrace(System.out);
	}

    // Release the parent session of the unit of work.
	unitOfWork.getParent().release();
}

/**
 * INTERNAL:
 * Register the Synchronization listener with the transaction.
 */
public static void register(UnitOfWork unitOfWork, Session session) throws Exception {
	// Begin a transaction when none is active, or when a transaction should always be started.
	if (JTSSynchronizationListener.getTransactionManager().getStatus() != Status.STATUS_ACTIVE ||
        JTSSynchronizationListener.shouldAlwaysBeginTransaction()) {
		unitOfWork.beginTransaction();
	}

	Transaction transaction = JTSSynchronizationListener.getTransactionManager().getTransaction();
    OS390SynchronizationListener synchronization = new OS390SynchronizationListener(unitOfWork, session, transaction);
	transaction.registerSynchronization(synchronization);
}
}
