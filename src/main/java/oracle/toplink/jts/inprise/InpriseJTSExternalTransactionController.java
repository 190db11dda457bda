package oracle.toplink.jts.inprise;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.jts.AbstractExternalTransactionController;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;
import oracle.toplink.sessions.ExternalTransactionController;

import org.omg.CORBA.ORB;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;

/**
 *  <b>Purpose</b>: Enable JTS support for Inprise Application server.  This controller
 *                  is intended for use with the Inprise JTS implementation.
 *  <p><b>Responsibilities</b>:
 *  <ul> 
 *  <li> Create UserTransaction objects for transaction control
 *  <li> Delegate transaction management across multiple databases/sessions to the JTS
 *  </ul> 
 *  <p>
 *  To use this class, specify the following in your session login pojo:
 *  <blockquote><pre>
 *          sessionLogin.setExternalTransactionController(new oracle.toplink.jts.inprise.InpriseJTSExternalTransactionController());
 *          sessionLogin.setExternalTransactionControllerMode(ExternalTransactionController.AUTOMATIC_EXTERNAL_TRANSACTION_CONTROLLER);
 *  </pre></blockquote>
 *  <p>
 *  For more information, see AbstractExternalTransactionController.
 *
 *  @see AbstractExternalTransactionController
 *  @see org.omg.CORBA.ORB
 */
public class InpriseJTSExternalTransactionController extends oracle.toplink.jts.AbstractExternalTransactionController implements ExternalTransactionController {
    /**
     * Filled lazily by getOrb() and then reused for the life of this controller.
     */
    protected ORB orb;

    public InpriseJTSExternalTransactionController() {
        super();
    }

    /**
     * <p>
     * For some application servers, synchronization with the global transaction must occur prior to partaking in the global transaction.  This is the start transaction point.  
     * @param session The session to join the global transaction with.
     */
    public void beginTransaction(Session session) {
        UserTransaction userTransaction = null;
        Object transaction = null;
        try {
            userTransaction = (UserTransaction) oracle.toplink.jts.inprise.InpriseJTSExternalTransactionController.getInitialContext().lookup("java:comp/UserTransaction");
            // A transaction is started only when none exists; an existing global transaction is
            // joined as is and the internally-started flag is left alone.
            if (userTransaction.getStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION) {
                session.log(2, "transaction", "JTS_begin");
                session.setWasJTSTransactionInternallyStarted(true);
                // The flag is set before begin(), so it stays true if begin() throws.
                userTransaction.begin();
            }
        } catch (Exception exception) {
            // Every failure, including checked naming and transaction exceptions, reaches callers
            // as a ValidationException.
            throw ValidationException.jtsExceptionRaised(exception);
        }
    }

    /**
     * Commit the global transaction if it is active.
     */
    public void commitTransaction(Session session) {
        UserTransaction userTransaction = null;
        Object transaction = null;
        try {
            userTransaction = (UserTransaction) getInitialContext().lookup("java:comp/UserTransaction");
            // Commits only in STATUS_ACTIVE; in any other status, such as marked rollback-only,
            // nothing is committed and the flag is left unchanged.
            if (userTransaction.getStatus() == javax.transaction.Status.STATUS_ACTIVE) {
                session.log(2, "transaction", "JTS_commit");
                session.setWasJTSTransactionInternallyStarted(false);
                userTransaction.commit();
            }
        } catch (Exception exception) {
            throw ValidationException.jtsExceptionRaised(exception);
        }
    }

    /**
     * Get a reference to the current transaction.
     * @see Current
     */
    public Current getCurrent() {
        try {
            // "TransactionCurrent" is the standard CORBA initial reference name of the OTS Current
            // object.
            org.omg.CORBA.Object objRef = getOrb().resolve_initial_references("TransactionCurrent");
            return CurrentHelper.narrow(objRef);
        } catch (Exception cbe) {
            throw ValidationException.jtsExceptionRaised(cbe);
        }
    }

    /**
     * Answer the current external Transaction
     */
    public Object getExternalTransaction() throws Exception {
        // get_control() returns null when no transaction is tied to this thread, and then null is
        // answered. Otherwise the answer is the coordinator's transaction name, not a transaction
        // object.
        Control txControl = this.getCurrent().get_control();
        if (txControl == null) {
            return null;
        }
        return txControl.get_coordinator().get_transaction_name();
    }

    /**
     * Return a reference to the InitialContext
     */
    protected static InitialContext getInitialContext() {
        // Shares the static context of InpriseJTSSynchronization, so its provider URL applies to
        // lookups here too.
        return oracle.toplink.jts.inprise.InpriseJTSSynchronization.getInitialContext();
    }

    /**
     * Return a reference to an ORB.  Many application servers provide this
     * somewhere in their environment.
     * @see ORB
     */
    public ORB getOrb() {
        if (orb == null) {
            try {
                // Uses a default InitialContext, not the provider-URL context from
                // getInitialContext().
                orb = (ORB) new InitialContext().lookup("java:comp/ORB");
            } catch (NamingException ex) {
                throw ValidationException.jtsExceptionRaised(ex);
            }
        }
        return orb;
    }

    /**
     * Join the global transaction.
     */
    public void register(UnitOfWork unitOfWork, Session session) throws Exception {
        // Passes this controller's ORB so the synchronization resolves Current through the same
        // ORB.
        oracle.toplink.jts.inprise.InpriseJTSSynchronization.register(unitOfWork, session, getOrb());
    }

    /**
     * <p>
     * For some application servers, synchronization with the global transaction must occur after to partaking in the global transaction.  This is the end transaction point.
     * @param session The session to leave the global transaction with.
     */
    public void rollbackTransaction(Session session) {
        UserTransaction userTransaction = null;
        try {
            // Unlike commitTransaction, no status check is made; rollback() is called in any state
            // and any failure is wrapped.
            userTransaction = (UserTransaction) getInitialContext().lookup("java:comp/UserTransaction");
            session.log(2, "transaction", "JTS_rollback");
            session.setWasJTSTransactionInternallyStarted(false);
            userTransaction.rollback();
        } catch (Exception exception) {
            throw ValidationException.jtsExceptionRaised(exception);
        }
    }
}
