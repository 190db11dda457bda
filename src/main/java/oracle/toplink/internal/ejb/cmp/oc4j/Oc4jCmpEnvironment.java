package oracle.toplink.internal.ejb.cmp.oc4j;

import oracle.toplink.internal.ejb.cmp.CmpEnvironment;
import oracle.toplink.internal.ejb.cmp.SessionAccessorHelper;
import oracle.toplink.logging.ServerLog;
import oracle.toplink.logging.SessionLog;

/**
 * <b>Oc4jCmpEnviromnent</b>holds environment specific behavior for the Oc4j
 * (Octopus) application server
 *      <p>
 *      <b>Subscribers</b>: This is NOT an extension point. It is a TopLink class that
 *      provides a platform specific behavior to the framework. It is not intended for
 *      subscriber use.
 *      </p>
 */
public class Oc4jCmpEnvironment extends CmpEnvironment {
    // holds the logging product label.
    private final static String PRODUCT_LABEL = "TopLink (Oracle OC4J CMP)";

    /**
     * INTERNAL: <p>
     * Returns the default environment.
     */
    public static Oc4jCmpEnvironment getDefault() {
        // The cast assumes the installed environment is an Oc4jCmpEnvironment; if another subclass
        // was installed first this throws ClassCastException, and it returns null if none is
        // installed yet.
        return (Oc4jCmpEnvironment)CmpEnvironment.getEnv();
    }

    /**
     * INTERNAL: <br>
     * Method to initialize the default environment if none exists yet.
     */
    public static synchronized void initializeDefault() {
        // Check and install happen under one lock so two threads cannot both install; an
        // environment already present is kept, whatever its type.
        if (CmpEnvironment.getEnv() != null) {
            return;
        }       
        CmpEnvironment.initializeEnv(new Oc4jCmpEnvironment());
    }
    
    /**
     * INTERNAL:<br>
     * return the SessionHelper
     */
    protected SessionAccessorHelper getSessionAccessorHelper(){
        return new Oc4jSessionAccessorHelper();
    }

    /**
     * INTERNAL: <br>
     * Return a label describing this product, this will be printed in the log.
     */
    public String getProductLabel() {
        return PRODUCT_LABEL;
    }

    /**
     * INTERNAL: <p>
     *    Returns the correct type of log that matches the runtime platform.
     */
    protected SessionLog newOutputLog() {
        return new ServerLog();
    }
}
