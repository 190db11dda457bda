package oracle.toplink.internal.helper;

import java.util.Calendar;

/**
 * INTERNAL:
 * The calls that differ between JDK versions; each JDK has its own implementation.
 */
public interface JDKPlatform {

    public int conformLike(Object attributeValue, Object compareValue);

    /**
     * The sub-cache holds at most size elements and drops the oldest first.
     */
    public CacheMap createHardCacheSubCache(int size);

    public long getTimeInMillis(Calendar calendar);

    public void setExceptionCause(Throwable exception, Throwable cause);

    public boolean shouldPrintInternalException();
}
