/*
 * Gives the inherited JTA controller its TransactionManager through a static factory reached by
 * reflection, so that factory class is needed only at runtime.
 */
package oracle.toplink.transaction.was;

import oracle.toplink.transaction.JTATransactionController;

public class WebSphereTransactionController_5_1 extends JTATransactionController {
    protected static final String TX_MANAGER_FACTORY_CLASS  = "com.ibm.ws.Transaction.TransactionManagerFactory";
    protected static final String TX_MANAGER_FACTORY_METHOD = "getTransactionManager";

    public WebSphereTransactionController_5_1() {
        super();
    }

    /**
     * Unlike the 4.0 controller, the method is looked up again on every call rather than cached.
     */
    public javax.transaction.TransactionManager obtainTransactionManager() throws Exception {
        return (javax.transaction.TransactionManager) Class.forName(TX_MANAGER_FACTORY_CLASS).getDeclaredMethod(TX_MANAGER_FACTORY_METHOD, null).invoke(null, null);
    }
}
