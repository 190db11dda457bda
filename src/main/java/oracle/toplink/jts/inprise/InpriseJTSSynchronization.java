package oracle.toplink.jts.inprise;

import java.util.Enumeration;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;

import org.omg.CORBA.ORB;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions._SynchronizationImplBase;

/**
 *  <b>Purpose</b>:Enable JTS support for Inprise Application Server.  This
 *           implementation is intended for use with the Inprise JTS implementation.
 *           This Synchronization implementor will be registered with the JTS
 *           for notification of the beforeCompletion and afterCompletion of the
 *           global transaction.  Listing to these callbacks will
 *           allow TopLink to function as an ancillary transaction to the global one.
 *  <p><b>Responsibilities</b>:
 *  <ul>
 *  <li> Listen to the state changes of the global transaction
 *  <li> Synchronize TopLink with the JTS
 *  <li> Mark the global transaction rollback-only when the UnitOfWork cannot complete
 *  </ul>
 */
public class InpriseJTSSynchronization extends _SynchronizationImplBase implements Synchronization {
    /**
     * session, unitOfWork and globalTransaction belong to one registration and are cleared in
     * afterCompletion, so an instance serves a single global transaction.
     */
    protected oracle.toplink.publicinterface.Session session;
    protected oracle.toplink.publicinterface.UnitOfWork unitOfWork;
    protected Object globalTransaction;
    /**
     * Static and shared by every instance and by the controller; built once on first use from the
     * provider URL current at that moment.
     */
    protected static InitialContext context;
    /**
     * Read only when the shared context is first built.
     */
    private static String providerURL = "iiop:///";
    protected ORB orb;

    /**
     * Constructor for synchronization on the proprietary Inprise JTS implementation.
     */
    public InpriseJTSSynchronization() {
        super();
    }

    /**
     * Constructor for synchronization on the proprietary Inprise JTS implementation.
     * @param UOW oracle.toplink.publicinterface.UnitOfWork The UnitOfWork which holds the work to be
     * performed on behalf of the global transaction.
     * @param Session oracle.toplink.publicinterface.Session The TopLink session which the UnitOfWork
     * will be executed upon at completion or commit of the global transaction.
     * @param globalTx java.lang.Object The global transaction which this object will
     * attempt to have control over.
     * @param javaORB org.omg.CORBA.ORB The specific JTS.
     */
    protected InpriseJTSSynchronization(oracle.toplink.publicinterface.UnitOfWork UOW, oracle.toplink.publicinterface.Session session, Object globalTx, ORB javaORB) {
        this();

        this.session = session;
        unitOfWork = UOW;
        globalTransaction = globalTx;
        orb = javaORB;
    }

    /**
     * Implementation for the Synchronization interface. This method is called
     * by the JTS when the transaction has completed.  Commit or rollback has
     * already occurred to the database.  It is too late at this point to
     * issue any data modification sql, but other actions can be taken at
     * this stage.  This method delegates to afterCompletion with the
     * value of the status argument.
     * @param status org.omg.CosTransactions.Status The completion status of the transaction.
     */
    public void after_completion(Status status) {
        // Passes the integer value of the CORBA status; afterCompletion compares it with the
        // javax.transaction.Status constants.
        afterCompletion(status.value());
    }

    /**
     * Called when the global transaction has completed.  If it was committed
     * and a merge is pending, the clones are merged into the session; the
     * unit of work is then released.
     * @param status int Denotes the current status of the transaction when
     * the afterCompletion occurred.
     */
    public void afterCompletion(int status) {
        UnitOfWork uow = getUnitOfWork();
        uow.log(2, "transaction", "JTS_after_completion_with_argument", new Integer(status));
        // Clones are merged only on commit and only if beforeCompletion recorded a pending merge;
        // the decrement pairs with the increment made there, on rollback too.
        if (this.wasTransactionCommitted(status)) {
            if (uow.isMergePending()) {
                uow.mergeClonesAfterCompletion();
                getSession().decrementMergesPending();
            }
        } else if (uow.isMergePending()) {
            getSession().decrementMergesPending();
        }

        // Released on commit and rollback alike.
        uow.release();

        //a new after_completion will fire when the next transaction ends
        setSession(null);
        // After clearing, getUnitOfWork() answers null, so this object cannot handle another
        // completion.
        setUnitOfWork(null);
        setGlobalTransaction(null);
    }

    /**
     * Implementation for the Synchronization interface. This method is called
     * by the JTS immediately before the global transaction is completed.  This
     * method ensures that the unit of work will write all outstanding data
     * modifications to the database before the global transaction 2PC is finished.
     */
    public void before_completion() {
        // Both overloads delegate to the same logic.
        beforeCompletion();
    }

    /**
     * Implementation for the Synchronization interface. This method is called
     * by the JTS immediately before the global transaction is completed.  This
     * method ensures that the unit of work will write all outstanding data
     * modifications to the database before the global transaction 2PC is finished.
     * @param status org.omg.CosTransactions.Status This status is ignored.
     */
    public void before_completion(org.omg.CosTransactions.Status status) {
        // The status argument is not used.
        beforeCompletion();
    }

    /**
     * Called immediately before the global transaction is completed.  This
     * method ensures that the unit of work will write all outstanding data
     * modifications to the database before the global transaction 2PC is finished.
     * If the unit of work is not active, the global transaction is marked rollback-only.
     * @exception RuntimeException When the global transaction cannot be
     * committed for any reason, the global transaction is marked rollback-only
     * and the exception is rethrown.
     */
    public void beforeCompletion() {
        UnitOfWork uow = getUnitOfWork();
        uow.log(2, "transaction", "JTS_before_completion");

        // An inactive unit of work writes nothing and marks the global transaction rollback-only.
        if (uow.isActive()) {
            try {
                if (this.getSession().isInTransaction()) {
                    // While the session holds a transaction, its mutex is pointed at the callback
                    // thread, which issues the SQL below.
                    this.getSession().getTransactionMutex().setActiveThread(Thread.currentThread());
                }
                // Container beans are merged before SQL is issued so their changes are part of
                // what is written.
                for (Enumeration e = uow.getContainerBeans().keys(); e.hasMoreElements();) {
                    uow.mergeCloneWithReferences(e.nextElement());
                }
                // SQL goes first: if it throws, no merge is marked pending and the counter is not
                // raised, so afterCompletion neither merges nor decrements.
                uow.issueSQLbeforeCompletion();
                uow.setPendingMerge();
                getSession().incrementMergesPending();
            } catch (RuntimeException ex) {
                // Marks rollback-only and rethrows the original exception; if marking fails, its
                // ValidationException propagates instead.
                rollbackGlobalTransaction();
                throw ex;
            }
        } else {
            rollbackGlobalTransaction();
        }
    }

    /**
     * Get a reference to the current transaction.
     * @see Current
     */
    public Current getCurrent() {
        try {
            org.omg.CORBA.Object object = this.getOrb().resolve_initial_references("TransactionCurrent");
            return CurrentHelper.narrow(object);
        } catch (Exception e) {
            throw ValidationException.jtsExceptionRaised(e);
        }
    }

    /**
     * Answer the global transaction.
     * @return Object An implementor specific representation of the global transaction.
     */
    protected Object getGlobalTransaction() {
        return globalTransaction;
    }

    /**
     * Answer an initial context for the particular application server
     * within which TopLink is executing.
     * @return javax.naming.InitialContext The initial context to be used
     * for looking up objects registered in the JNDI namespace.
     */
    protected static InitialContext getInitialContext() {
        // Built once from the provider URL current at first call; later setProviderURL calls do
        // not change an existing context.
        if (context == null) {
            Properties environment = new Properties();
            // This key is the standard JNDI provider URL property.
            environment.put("java.naming.provider.url", getProviderURL());

            try {
                context = new InitialContext(environment);
            } catch (NamingException exception) {
                throw ValidationException.jtsExceptionRaised(exception);
            }
        }
        return context;
    }

    /**
     * Answer an ORB for the current application server environment.  The ORB
     * will be used to get a reference to an OTS interface.
     * @return org.omg.CORBA.ORB The appropriate ORB for the current application
     * server environment.
     */
    protected ORB getOrb() {
        return this.orb;
    }

    /**
     * Answer the JNDI provider URL for the JNDI context.  This will depend
     * on the particular server and its installation.
     * @return String The JNDI namespace provider's URL.
     */
    static String getProviderURL() {
        return providerURL;
    }

    /**
     * Answer the TopLink session.
     * @return oracle.toplink.publicinterface.Session The TopLink session which will be informed at the end of the
     * global transaction, to react accordignly.
     */
    protected Session getSession() {
        return session;
    }

    /**
     * Answer the UnitOfWork held by this synchronizer.
     * @return oracle.toplink.publicinterface.UnitOfWork The TopLink uow which will be informed at the end of the
     * global transaction, to react accordignly.
     */
    protected UnitOfWork getUnitOfWork() {
        return unitOfWork;
    }

    /**
     * Create a new InpriseJTSSynchronization to register with the JTS to
     * monitor state changes to the global transaction.  After any necessary
     * setup, this synchronizer will delegate to the UnitOfWork (argument)
     * any appropriate commit or rollback at the correct time.
     * @see org.omg.CosTransactions.Current
     */
    public static void register(UnitOfWork UOW, Session session, ORB javaORB) throws Exception {
        UserTransaction userTransaction = null;
        userTransaction = (UserTransaction) getInitialContext().lookup("java:comp/UserTransaction");

        // The unit of work begins its own transaction when no global one exists, or always if the
        // listener says so.
        if ((userTransaction.getStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION) || JTSSynchronizationListener.shouldAlwaysBeginTransaction()) {
            UOW.beginTransaction();
        }
        // The UserTransaction itself is stored as the global transaction.
        InpriseJTSSynchronization synchronization = new InpriseJTSSynchronization(UOW, session, userTransaction, javaORB);
        // Needs a control bound to the current thread; with none, get_control() returns null and
        // this chain throws NullPointerException.
        synchronization.getCurrent().get_control().get_coordinator().register_synchronization(synchronization);
    }

    /**
     * During transaction completion an error occurred that may cause the state of the UnitOfWork
     * to be inconsistent.  The JTS will be marked as rollback only.
     */
    public void rollbackGlobalTransaction() {
        try {
            UserTransaction userTransaction = (UserTransaction) getInitialContext().lookup("java:comp/UserTransaction");
            if (userTransaction != null) {
                userTransaction.setRollbackOnly();
            }
        } catch (SystemException se) {
            throw ValidationException.jtsExceptionRaised(se);
        } catch (NamingException exception) {
            throw ValidationException.jtsExceptionRaised(exception);
        }
    }

    /**
     * Set the global transaction.
     * @param txObject java.lang.Object Implementor specific reference to the
     * global transaction/
     */
    protected void setGlobalTransaction(Object txObject) {
        globalTransaction = txObject;
    }

    /**
     * Set the ORB for the current application server environment.  This ORB
     * will be used to get a reference to an OTS interface.
     * @param javaORB org.omg.CORBA.ORB The appropriate ORB for the current application
     * server environment.
     */
    void setOrb(ORB javaORB) {
        orb = javaORB;
    }

    /**
     * Set the JNDI provider URL for the JNDI context.  This will depend
     * on the particular server and its installation.
     * @param url String The JNDI namespace provider's URL.
     */
    public static void setProviderURL(String url) {
        // Takes effect only if called before the shared context is first built.
        providerURL = url;
    }

    /**
     * Set the TopLink session.
     * @param newSession oracle.toplink.publicinterface.Session The TopLink session which will be informed at
     * the end of the global transaction, to react accordignly.
     */
    protected void setSession(Session newSession) {
        session = newSession;
    }

    /**
     * Set the UnitOfWork.
     * @param newUOW oracle.toplink.publicinterface.UnitOfWork The TopLink uow which will be informed at the end
     * of the global transaction, to react accordignly.
     */
    protected void setUnitOfWork(UnitOfWork newUOW) {
        unitOfWork = newUOW;
    }

    /**
     * This method will answer a boolean indicating whether or not the global
     * transaction was committed based upon the status passed in as an argument.
     * @param status int The status of the committing global transaction.
     */
    public boolean wasTransactionCommitted(int status) {
        // Only STATUS_COMMITTED counts; every other value, including unknown ones, is treated as
        // not committed.
        return status == javax.transaction.Status.STATUS_COMMITTED;
    }
}
