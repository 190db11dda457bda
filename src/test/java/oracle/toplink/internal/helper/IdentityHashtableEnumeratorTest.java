/*
 * Tests IdentityHashtableEnumerator directly on a hand-built bucket array. The boolean chooses
 * keys (true) or values (false). The enumeration must cross empty buckets and follow each bucket's
 * next chain.
 */
package oracle.toplink.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

public class IdentityHashtableEnumeratorTest {

    /**
     * Builds one chain link by setting the entry's fields, which the same package can reach.
     */
    private static IdentityHashtableEntry entry(Object key, Object value, IdentityHashtableEntry next) {
        IdentityHashtableEntry entry = new IdentityHashtableEntry();
        entry.key = key;
        entry.value = value;
        entry.next = next;
        return entry;
    }

    // Bucket 1 is empty and bucket 2 holds a chain of two.
    private static IdentityHashtableEntry[] table() {
        // There are three buckets: one entry, then null, then k2 linked to k3. A walk that stopped
        // at the null bucket or ignored next would find fewer than three.
        return new IdentityHashtableEntry[] {entry("k1", "v1", null), null, entry("k2", "v2", entry("k3", "v3", null))};
    }

    @Test
    public void hasMoreElementsWalksEveryBucketAndChain() {
        IdentityHashtableEnumerator keys = new IdentityHashtableEnumerator(table(), true);
        Set found = new HashSet();
        while (keys.hasMoreElements()) {
            // Asking twice before nextElement must not move the position.
            assertTrue(keys.hasMoreElements());
            found.add(keys.nextElement());
        }
        // A set is used because the test does not fix the enumeration order.
        assertEquals(3, found.size());
        assertTrue(found.contains("k1") && found.contains("k2") && found.contains("k3"));
        assertFalse(keys.hasMoreElements());
    }

    @Test
    public void nextElementAloneSkipsEmptyBucketsThenThrows() {
        IdentityHashtableEnumerator values = new IdentityHashtableEnumerator(table(), false);
        Set found = new HashSet();
        for (int count = 0; count < 3; count++) {
            // nextElement is called with no hasMoreElements before it, so it must skip the null
            // bucket by itself.
            found.add(values.nextElement());
        }
        assertTrue(found.contains("v1") && found.contains("v2") && found.contains("v3"));
        try {
            // After all three elements, a fourth call must throw NoSuchElementException.
            values.nextElement();
            fail("NoSuchElementException expected");
        } catch (NoSuchElementException expected) {
        }
    }
}
