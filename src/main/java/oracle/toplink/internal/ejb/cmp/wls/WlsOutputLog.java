package oracle.toplink.internal.ejb.cmp.wls;

import oracle.toplink.logging.ServerLog;

import weblogic.logging.NonCatalogLogger;

/**
 * An adapter output log that sends log output to the WebLogic server log.
 */
public class WlsOutputLog extends ServerLog {

    /** Log id used for the server logger. */
    public static final String TOPLINK_LOG_ID = "TopLink";
    
    /** default server logger instance */
    protected NonCatalogLogger logger = null;
    
    public WlsOutputLog() {
        super();
        // The logger is created here, so the fallback in basicLog is reached only if the field is
        // later set to null.
        logger = new NonCatalogLogger(TOPLINK_LOG_ID);
    }
    
    /**
     * Write the message to the server logger, falling back to the
     * superclass when no logger is available.
     */
    protected void basicLog(int level, String message) {
    	// With a server logger present, only levels 3, 5, 6 and 7 are written. Any other level is
    	// dropped.
    	if (logger == null) {
    		super.basicLog(level, message);
    	} else {    		
    		// map the numeric log levels onto the server logger's methods
    		if (level == 3) {
    			logger.debug(message);    		
    		} else if (level == 5) {
    			logger.info(message);
    		} else if (level == 7) {
    			logger.error(message);
    		} else if (level == 6) { 
    			logger.warning(message);
    		}
    	}
    }
}
