package oracle.toplink.jts.oracle9i;

import javax.transaction.TransactionManager;

import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.jts.JTSExternalTransactionController;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;

public class Oracle9iJTSExternalTransactionController extends JTSExternalTransactionController {
    /**
     * Looked up through JNDI and cast to TransactionManager.
     */
    public static final String TX_MANAGER_JNDI_NAME = "java:comp/UserTransaction";
/**
 * Default constructor.
 */
public Oracle9iJTSExternalTransactionController() {
    // If the Transaction Manager on the Synchronization Listener is not set,
    //  set it to the value from the JNDI lookup.
    if (JTSSynchronizationListener.getTransactionManager() == null) {
        // The manager is static and shared by all listeners. It is set only when unset, so one set
        // earlier is kept.
        JTSSynchronizationListener.setTransactionManager((TransactionManager)getFromJNDI(TX_MANAGER_JNDI_NAME));
    }
}

/**
 * INTERNAL:
 * Register a UnitOfWork with the external transaction controller.
 */
public void register(UnitOfWork unitOfWork, Session session) throws Exception {
    // Must make sure we have a TransactionManager before registering.
    if (Oracle9iJTSSynchronizationListener.getTransactionManager() == null) {
        // Fail early with a DatabaseException when the lookup gave no manager, instead of failing
        // inside the listener.
        throw DatabaseException.transactionManagerNotSetForJTSDriver();
    }

    Oracle9iJTSSynchronizationListener.register(unitOfWork, session);
}
}
