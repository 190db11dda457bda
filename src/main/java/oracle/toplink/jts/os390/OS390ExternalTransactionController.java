/*
 * Connects units of work to a JTS transaction manager by registering each one through
 * OS390SynchronizationListener. The constructor fills that listener's shared static manager only
 * when none is set, so register depends on construction or an earlier setter call having supplied
 * one.
 */
package oracle.toplink.jts.os390;

import java.lang.reflect.Method;

import javax.transaction.TransactionManager;

import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.jts.JTSExternalTransactionController;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;
import oracle.toplink.sessions.ExternalTransactionController;

public class OS390ExternalTransactionController extends JTSExternalTransactionController implements ExternalTransactionController {
/**
 * Default constructor.
 */
public OS390ExternalTransactionController() {
    if (OS390SynchronizationListener.getTransactionManager() == null) {
        OS390SynchronizationListener.setTransactionManager(getTxManager());
    }
}

private TransactionManager getTxManager() {
    try {
        Class txManagerImplClass = Class.forName("com.ibm.ws390.tx.TransactionManagerImpl");
        Method getTransactionManagerMethod = txManagerImplClass.getDeclaredMethod("getTransactionManager");
		// Invoked with a null target, so the looked-up getTransactionManager must be static.
		return (TransactionManager)getTransactionManagerMethod.invoke(null);
	} catch (Exception ex) {
		// Any lookup failure, such as a missing class, becomes an unchecked exception carrying
		// only the cause's message, and the constructor fails.
		throw new RuntimeException(ex.getMessage());
	}
}

/**
 * INTERNAL:
 * Register a UnitOfWork with the external transaction controller.
 */
public void register(UnitOfWork unitOfWork, Session session) throws Exception {
    // Must make sure we have a TransactionManager before registering.
    if (OS390SynchronizationListener.getTransactionManager() == null) {
        // Checked first so that no transaction is begun without a manager.
        throw DatabaseException.transactionManagerNotSetForJTSDriver();
    }

    OS390SynchronizationListener.register(unitOfWork, session);
}
}
