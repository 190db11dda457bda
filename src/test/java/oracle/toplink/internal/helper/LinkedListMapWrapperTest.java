/*
 * Tests LinkedListMapWrapper, whose put ignores the key and stores the value as its own key,
 * dropping the oldest once the maximum size is passed. Unlike HardCacheLinkedHashMap, putAll and
 * updateMaxSize trim at once.
 */
package oracle.toplink.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class LinkedListMapWrapperTest {

    @Test
    public void putKeepsTheValueAndDropsTheHeadPastMaxSize() {
        CacheMap cache = new LinkedListMapWrapper(2);
        assertNull(cache.put("ignored", "a"));
        cache.put("ignored", "b");
        cache.put("ignored", "c");
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("ignored"));
        assertFalse(cache.containsKey("a"));
        assertTrue(cache.containsKey("b"));
        // The value c is found under the key c, since it was stored under itself.
        assertEquals("c", cache.get("c"));
        assertNull(cache.get("a"));
        assertEquals("b", cache.remove("b"));
        assertNull(cache.remove("b"));
        assertEquals(1, cache.size());
    }

    @Test
    public void putAllAndShrinkingTrimToMaxSizeAtOnce() {
        CacheMap cache = new LinkedListMapWrapper(2);
        Hashtable table = new Hashtable();
        table.put("k1", "v1");
        table.put("k2", "v2");
        table.put("k3", "v3");
        // Three entries go into a cache of size 2. Which two remain depends on the Hashtable's
        // order, so only the size is checked.
        cache.putAll(table);
        assertEquals(2, cache.size());

        // A null key is accepted because the key is ignored; the value last replaces the oldest
        // entry.
        cache.put(null, "last");
        assertEquals(2, cache.size());

        cache.updateMaxSize(1);
        // Shrinking to 1 drops entries at once and keeps the newest, last.
        assertEquals(1, cache.size());
        assertTrue(cache.containsKey("last"));
    }
}
