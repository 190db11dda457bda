package oracle.toplink.internal.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * INTERNAL: 
 * This is a HardCacheMap implementation of the CacheMap interface
 * using a LinkedHashMap
 *
 */
public class HardCacheLinkedHashMap extends LinkedHashMap implements CacheMap {
    int maxSize = 0;

    public HardCacheLinkedHashMap(int maxSize) {
        // Uses insertion order (accessOrder false), so the eldest entry is the first one inserted,
        // and reads do not refresh it.
        super(101, 0.75f, false);
        this.maxSize = maxSize;
    }

    /**
     * LinkedHashMap calls this after each insertion, so at most one entry is evicted per put.
     */
    protected boolean removeEldestEntry(Map.Entry eldest) {
       return size() > maxSize;
    }

    /**
     * Shrinking evicts nothing right away. Excess entries go one per later put.
     */
    public synchronized void updateMaxSize(int maxSize){
        this.maxSize = maxSize;
    }
}
