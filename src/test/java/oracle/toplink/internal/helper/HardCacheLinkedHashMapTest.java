/*
 * Checks that HardCacheLinkedHashMap evicts in insertion order and that a get does not move an
 * entry. Lowering the maximum size removes nothing at once; each later put then drops one eldest
 * entry, so the size stays where it was.
 */
package oracle.toplink.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HardCacheLinkedHashMapTest {

    @Test
    public void dropsFirstInsertedPastMaxSizeAndGetDoesNotRefresh() {
        CacheMap cache = new HardCacheLinkedHashMap(2);
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading a leaves its place unchanged, so a is still the eldest when the put of c passes
        // the size of 2.
        assertEquals("1", cache.get("a"));
        cache.put("c", "3");
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("a"));
        assertTrue(cache.containsKey("b"));
        assertTrue(cache.containsKey("c"));
    }

    @Test
    public void shrinkingDropsOneEntryPerLaterPut() {
        CacheMap cache = new HardCacheLinkedHashMap(3);
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");
        // After this the size stays at 3, not 1, while each put swaps the eldest entry for the new
        // one.
        cache.updateMaxSize(1);
        assertEquals(3, cache.size());
        cache.put("d", "4");
        assertEquals(3, cache.size());
        assertFalse(cache.containsKey("a"));
        cache.put("e", "5");
        assertEquals(3, cache.size());
        assertFalse(cache.containsKey("b"));
    }
}
