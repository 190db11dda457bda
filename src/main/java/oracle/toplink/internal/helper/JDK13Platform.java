package oracle.toplink.internal.helper;

import java.util.Calendar;

/*
 *  The JDK 1.3 dependent calls
 */

public class JDK13Platform implements JDKPlatform {

    public JDK13Platform() {
        super();
    }

    public int conformLike(Object attributeValue, Object compareValue) {
        return 2;
    }
    
    /**
     * The sub-cache holds at most size elements and drops the oldest first.
     */
    public CacheMap createHardCacheSubCache(int size) {
        // use the Linked List Map wrapper as the hard cache sub cache
        return new LinkedListMapWrapper(size);
    }

    /**
     * Extract the time in milliseconds from the Calendar object
     * using 'getTime().getTime()'.
     */
    public long getTimeInMillis(java.util.Calendar calendar) {
        // Calendar.getTimeInMillis is not public on JDK 1.3, so the value is taken through Date.
        return  calendar.getTime().getTime();
    }

    /**
     * Throwable.initCause does not exist on JDK 1.3, so the cause is not attached.
     */
    public void setExceptionCause(Throwable exception, Throwable cause) {
        //no op
    }

    public boolean shouldPrintInternalException(){
        return true;
    }
}
