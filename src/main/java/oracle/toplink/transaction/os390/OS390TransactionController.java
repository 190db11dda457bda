/*
 * Gives the inherited JTA controller its TransactionManager by reflectively calling a static
 * factory named by the two constants, so that class is needed only at runtime.
 */
package oracle.toplink.transaction.os390;

import oracle.toplink.transaction.JTATransactionController;

public class OS390TransactionController extends JTATransactionController {
    protected static final String TX_MANAGER_FACTORY_CLASS  = "com.ibm.ws390.tx.TransactionManagerImpl";
    protected static final String TX_MANAGER_FACTORY_METHOD = "getTransactionManager";

    public OS390TransactionController() {
        super();
    }

    /**
     * Each call looks up the no-argument method again and invokes it with a null target; a missing
     * class or method surfaces as the thrown Exception.
     */
    public javax.transaction.TransactionManager obtainTransactionManager() throws Exception {
        return (javax.transaction.TransactionManager) Class.forName(TX_MANAGER_FACTORY_CLASS).getDeclaredMethod(TX_MANAGER_FACTORY_METHOD, null).invoke(null, null);
    }
}
