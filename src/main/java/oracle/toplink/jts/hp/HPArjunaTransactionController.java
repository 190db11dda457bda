package oracle.toplink.jts.hp;

import com.arjuna.jta.JTA_TransactionManager;

import oracle.toplink.jts.JTSExternalTransactionController;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.sessions.ExternalTransactionController;

/**
 *  <b>Purpose</b>: Enable JTS support for HP OpenEnterprise Application server.  
 *                  This controller is intended for use with the HP Arjuna JTS implementation.
 *  <p><b>Responsibilities</b>:
 *  <ul>
 *  <li> Create UserTransaction objects for transaction control
 *  <li> Delegate transaction management across multiple databases/sessions to the JTS
 *  </ul> 
 *  <p>
 *  To use this class, specify the following in your session login pojo:
 *  <blockquote><pre>
 *      sessionLogin.setExternalTransactionController(new HPArjunaTransactionController());
 *      sessionLogin.setExternalTransactionControllerMode(ExternalTransactionController.AUTOMATIC_EXTERNAL_TRANSACTION_CONTROLLER);
 *  </pre></blockquote>
 *  <p>
 *  For more information, see AbstractExternalTransactionController.
 *
 *  @see AbstractExternalTransactionController
 *  @see org.omg.CORBA.ORB
 */
public class HPArjunaTransactionController extends JTSExternalTransactionController implements ExternalTransactionController {
    /**
     * Only fills the shared static transaction manager slot; all other behavior comes from
     * JTSExternalTransactionController.
     */
    public HPArjunaTransactionController() {
        // JTSSynchronizationListener keeps one static manager for all controllers. Arjuna's
        // manager is fetched only while that slot is empty, and a manager set earlier is left in
        // place.
        if (JTSSynchronizationListener.getTransactionManager() == null) {
            JTSSynchronizationListener.setTransactionManager(JTA_TransactionManager.transactionManager());
        }
    }
}
