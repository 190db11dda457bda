package oracle.toplink.transaction.inprise;

import oracle.toplink.transaction.OTSTransactionController;

import org.omg.CORBA.ORB;
import org.omg.CosTransactions.CurrentHelper;

/**
 * <p>
 * Purpose:  JTS transaction controller that obtains the OTS Current by
 * resolving it through the Inprise CORBA ORB, which is looked up in JNDI.
 */

public class InpriseTransactionController extends OTSTransactionController {
    public static final String JNDI_ORB_NAME = "java:comp/ORB";
    public static final String ORB_RESOLVE_REF_NAME = "TransactionCurrent";
    ORB orb;

    public InpriseTransactionController() {
        super();
    }

    public org.omg.CosTransactions.Current obtainCurrent() throws Exception {
        // Narrows the ORB's initial reference named TransactionCurrent to the OTS Current type.
        return CurrentHelper.narrow(getOrb().resolve_initial_references(ORB_RESOLVE_REF_NAME));
    }

    protected org.omg.CORBA.ORB getOrb() {
        // The ORB is looked up in JNDI once and cached. A null result leaves the field unset, so
        // the next call looks it up again.
        if (this.orb == null) {
            this.orb = (ORB) jndiLookup(JNDI_ORB_NAME);
        }
        return this.orb;
    }
}
