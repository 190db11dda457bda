/*
 * Gives the inherited OTS controller its Current by reflectively calling a static no-argument
 * factory, caching the resolved Method so later calls skip the class lookup.
 */
package oracle.toplink.transaction.was;

import java.lang.reflect.Method;

import oracle.toplink.transaction.OTSTransactionController;

public class WebSphereTransactionController_4_0 extends OTSTransactionController {
    protected static final String TX_CURRENT_FACTORY_CLASS  = "com.ibm.ejs.jts.jts.Current";
    protected static final String TX_CURRENT_FACTORY_METHOD = "getCurrent";
    
    /**
     * Null until the first obtainCurrent call resolves it.
     */
    Method currentMethod;

    public WebSphereTransactionController_4_0() {
        super();
    }

    public org.omg.CosTransactions.Current obtainCurrent() throws Exception {
        if (this.currentMethod == null) {
            this.currentMethod = 
                Class.forName(TX_CURRENT_FACTORY_CLASS).getDeclaredMethod(TX_CURRENT_FACTORY_METHOD, null);
        }
        // A null target and no arguments suit a static method; whatever the factory returns is
        // cast to Current.
        return (org.omg.CosTransactions.Current)  this.currentMethod.invoke(null, null);
    }
}
