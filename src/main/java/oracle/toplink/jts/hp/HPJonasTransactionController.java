package oracle.toplink.jts.hp;

import javax.transaction.TransactionManager;

import oracle.toplink.jts.JTSExternalTransactionController;
import oracle.toplink.jts.JTSSynchronizationListener;
import oracle.toplink.sessions.ExternalTransactionController;

/**
 *  <b>Purpose</b>: Enable JTS support for HP OpenEnterprise Application server. 
 *           This controller is intended for use with the HP Jonas JTS implementation.
 *  <p><b>Responsibilities</b>:
 *  <ul>
 *  <li> Create UserTransaction objects for transaction control
 *  <li> Delegate transaction management across multiple databases/sessions to the JTS
 *  </ul>
 *  <p>
 *  To use this class, specify the following in your session login pojo:
 *  <blockquote><pre>
 *          sessionLogin.setExternalTransactionController(new HPJonasTransactionController());
 *          sessionLogin.setExternalTransactionControllerMode(ExternalTransactionController.AUTOMATIC_EXTERNAL_TRANSACTION_CONTROLLER);
 *  </pre></blockquote>
 *  <p>
 *  For more information, see AbstractExternalTransactionController.
 *
 *  @see AbstractExternalTransactionController
 *  @see org.omg.CORBA.ORB
 */
public class HPJonasTransactionController extends JTSExternalTransactionController implements ExternalTransactionController {

    /** JNDI name under which the TransactionManager is looked up if none is set yet */
    public static String transactionManagerJNDIName = "com.bluestone.jta.SaJonasJTM";

    public HPJonasTransactionController() {
        // The JNDI lookup runs only while no manager is registered. transactionManagerJNDIName is
        // read here, so a new value counts only if set before the first such construction. A bound
        // object that is not a TransactionManager fails the cast with ClassCastException.
        if (JTSSynchronizationListener.getTransactionManager() == null) {
            JTSSynchronizationListener.setTransactionManager((TransactionManager)getFromJNDI(transactionManagerJNDIName));
        }
    }
}
