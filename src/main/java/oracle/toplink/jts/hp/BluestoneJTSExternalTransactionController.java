package oracle.toplink.jts.hp;

import com.arjuna.jta.JTA_TransactionManager;

import oracle.toplink.jts.JTSExternalTransactionController;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.sessions.ExternalTransactionController;

/**
 * This ExternalTransactionController is used only for the Bluestone JTS which uses JTA_TransactionMangerImple
 * as the JTS implementor. To use this controller, create a session's login as follows:
 * 
 *    DefaultSessionLogin sessionLogin = new DefaultSessionLogin();
 *    sessionLogin.setExternalTransactionController(new BluestoneJTSExternalTransactionController());
 *    sessionLogin.setExternalTransactionControllerMode(ExternalTransactionController.AUTOMATIC_EXTERNAL_TRANSACTION_CONTROLLER);
 */
public class BluestoneJTSExternalTransactionController extends JTSExternalTransactionController implements ExternalTransactionController {
    public BluestoneJTSExternalTransactionController() {
        // The transaction manager is held statically by JTSSynchronizationListener, so it is set
        // only when none is there yet; a manager already set, by any controller, is kept.
        if (JTSSynchronizationListener.getTransactionManager() == null) {
            JTSSynchronizationListener.setTransactionManager(JTA_TransactionManager.transactionManager());
        }
    }
}
