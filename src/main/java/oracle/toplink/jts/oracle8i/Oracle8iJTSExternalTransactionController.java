package oracle.toplink.jts.oracle8i;

import oracle.aurora.jts.util.TS;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.jts.AbstractExternalTransactionController;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.publicinterface.UnitOfWork;
import oracle.toplink.sessions.ExternalTransactionController;

import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.Status;

/**
 * Drives the Oracle8i transaction service through its CORBA Current object. Each operation acts
 * only when the current status allows it, and any failure is rethrown as a ValidationException.
 */
public class Oracle8iJTSExternalTransactionController extends AbstractExternalTransactionController implements ExternalTransactionController {
    public boolean reportHeuristicsOnCommit;
    public boolean shouldReportHeuristicsOnCommit;

/**
 * Default constructor.
 */
public Oracle8iJTSExternalTransactionController() {
    this.shouldReportHeuristicsOnCommit = false;
}

/**
 * INTERNAL:
 * Begin a transaction on the external transaction controller.
 */
public void beginTransaction(Session session) {
    Current current = null;

    try {
        current = TS.getTS().getCurrent();

        // Begin only when no transaction is associated with the thread, so an existing global
        // transaction is joined, not nested. The flag records that this controller started the
        // transaction.
        if (current.get_status().value() == Status._StatusNoTransaction) {
            session.log(2, "transaction", "JTS_begin");
            session.setWasJTSTransactionInternallyStarted(true);
            current.begin();
        }
    } catch (Exception e) {
        throw ValidationException.jtsExceptionRaised(e);
    }
}

/**
 * INTERNAL:
 * Commit a transaction on the external transaction controller.
 */
public void commitTransaction(Session session) {
    Current current = null;

    try {
        current = TS.getTS().getCurrent();

        // Commit only an active transaction. In any other state, such as marked rollback-only or
        // no transaction, the call does nothing.
        if (current.get_status().value() == Status._StatusActive) {
            session.log(2, "transaction", "JTS_commit_with_argument", new Boolean(shouldReportHeuristicsOnCommit()));
            session.setWasJTSTransactionInternallyStarted(false);
            // The argument asks the coordinator whether to report heuristic outcomes on commit.
            current.commit(shouldReportHeuristicsOnCommit());
        }
    } catch (Exception e) {
        throw ValidationException.jtsExceptionRaised(e);
    }
}

/**
 *  INTERNAL:
 *	Return the name of the current transaction.
 *
 */

public Object getExternalTransaction() throws Exception{
	// Unlike the other operations, failures here are not wrapped and reach the caller as thrown.
	return TS.getTS().getCurrent().get_transaction_name();
}

/**
 * INTERNAL:
 * Register a UnitOfWork with the external transaction controller.
 */
public void register(UnitOfWork unitOfWork, Session session) throws Exception {
    Oracle8iJTSSynchronization.register(unitOfWork, session);
}

/**
 * INTERNAL:
 * Rollback a transaction on the external transaction controller.
 */
public void rollbackTransaction(Session session) {
    Current current = null;

    try {
        current = TS.getTS().getCurrent();

        // With no Current there is nothing to roll back, so return quietly.
        if (current == null) {
            return;
        }

        if (current.get_status().value() == Status._StatusActive) {
            session.log(2, "transaction", "JTS_rollback");
            session.setWasJTSTransactionInternallyStarted(false);
            current.rollback();
        }
    } catch (Exception e) {
        throw ValidationException.jtsExceptionRaised(e);
    }
}

/**
 * INTERNAL:
 * Set whether to report heuristics on commit.
 * False by default.
 *
 * @see #shouldReportHeuristicsOnCommit
 */
public void setShouldReportHeuristicsOnCommit(boolean shouldHeuristic) {
    this.shouldReportHeuristicsOnCommit = shouldHeuristic;
}

/**
 * INTERNAL:
 * Return whether to report heuristics on commit.
 * False by default.
 *
 * @see #setShouldReportHeuristicsOnCommit
 */
public boolean shouldReportHeuristicsOnCommit() {
    return shouldReportHeuristicsOnCommit;
}
}
