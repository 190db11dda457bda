/*
 * Checks two JDKPlatform calls on JDK13Platform. The sub-cache of size 2 keeps only the two newest
 * puts, and getTimeInMillis returns the milliseconds set on the calendar.
 */
package oracle.toplink.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class JDK13PlatformTest {

    @Test
    public void subCacheDropsTheOldestAndTimeComesFromTheCalendar() {
        JDKPlatform platform = new JDK13Platform();
        CacheMap cache = platform.createHardCacheSubCache(2);
        cache.put("a", "a");
        cache.put("b", "b");
        cache.put("c", "c");
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("a"));
        assertTrue(cache.containsKey("b"));
        assertTrue(cache.containsKey("c"));

        Calendar calendar = Calendar.getInstance();
        // The time is 123456789 ms after the epoch, and the same number must come back.
        calendar.setTime(new Date(123456789L));
        assertEquals(123456789L, platform.getTimeInMillis(calendar));
    }
}
