/*
 * Drives transactions through a CosTransactions Current. Each _impl operation gets one from the
 * abstract obtainCurrent and then begins, commits, rolls back, marks rollback-only, or reads the
 * control or the status. The transaction object passed around is the Control from get_control, and
 * synchronizations are registered on that Control's coordinator. The can*_impl checks take the
 * Status from getTransactionStatus_impl and compare its int value with Status constants.
 */
package oracle.toplink.transaction;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Synchronization;

public abstract class OTSTransactionController extends AbstractTransactionController {

	public final static boolean DEFAULT_REPORT_HEURISTICS = true;

	public boolean reportHeuristicsOnCommit;

	public OTSTransactionController() {
		super();
		// registerSynchronization_impl casts each listener to OTSSynchronizationListener, so
		// listeners for this controller must be of that class.
		this.listenerFactory = new OTSSynchronizationListener();
		this.reportHeuristicsOnCommit = DEFAULT_REPORT_HEURISTICS;
	}

	/**
	 * This is called again by every _impl method, so no Current is held between calls.
	 */
	public abstract Current obtainCurrent() throws Exception;
	
	public boolean getReportHeuristicsOnCommit() {
		return reportHeuristicsOnCommit;
	}
	
	public void setReportHeuristicsOnCommit(boolean reportHeuristicsOnCommit) {
		this.reportHeuristicsOnCommit = reportHeuristicsOnCommit;
	}

	public void registerSynchronization_impl(AbstractSynchronizationListener listener, Object transaction)
		throws Exception {

		Synchronization synchronization = ((OTSSynchronizationListener) listener).getSynchronization();
		// The transaction must be the Control returned by getTransaction_impl, or the cast fails.
		Control control = (Control) transaction;
		control.get_coordinator().register_synchronization(synchronization);
	}

	public Object getTransaction_impl() throws Exception {
		return obtainCurrent().get_control();
	}
	public Object getTransactionStatus_impl() throws Exception {
		return obtainCurrent().get_status();
	}
	public void beginTransaction_impl() throws Exception {
		obtainCurrent().begin();
	}
	public void commitTransaction_impl() throws Exception {
		// The flag, true unless it is changed, becomes the report_heuristics argument of
		// Current.commit.
		obtainCurrent().commit(getReportHeuristicsOnCommit());
	}
	public void rollbackTransaction_impl() throws Exception {
		obtainCurrent().rollback();
	}
	public void markTransactionForRollback_impl() throws Exception {
		obtainCurrent().rollback_only();
	}

	public boolean canBeginTransaction_impl(Object status) {
		return getIntStatus(status) == Status._StatusNoTransaction;
	}
	public boolean canCommitTransaction_impl(Object status) {
		return getIntStatus(status) == Status._StatusActive;
	}
	public boolean canRollbackTransaction_impl(Object status) {
		return getIntStatus(status) == Status._StatusActive;
	}
	public boolean canIssueSQLToDatabase_impl(Object status) {
		int intStatus = getIntStatus(status);
		// Unlike commit and rollback, SQL is also allowed while the transaction is Preparing.
		return (intStatus == Status._StatusActive) || (intStatus == Status._StatusPreparing);
	}
	public boolean canMergeUnitOfWork_impl(Object status) {
		return getIntStatus(status) == Status._StatusCommitted;
	}
	/**
	 * status must be a CosTransactions Status, as returned by getTransactionStatus_impl, or this
	 * cast throws ClassCastException.
	 */
	protected int getIntStatus(Object status) {
		return ((Status) status).value();
	}
}
