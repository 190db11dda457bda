/*
 * Hands the inherited OTS controller its Current by calling the Oracle8i transaction service
 * directly, with no JNDI lookup or reflection.
 */
package oracle.toplink.transaction.oracle8i;

import oracle.toplink.transaction.OTSTransactionController;

public class Oracle8iTransactionController extends OTSTransactionController {
    public Oracle8iTransactionController() {
        super();
    }

    public org.omg.CosTransactions.Current obtainCurrent() throws Exception {
        return oracle.aurora.jts.util.TS.getTS().getCurrent();
    }

}
