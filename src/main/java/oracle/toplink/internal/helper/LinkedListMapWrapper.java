/*
 * Keeps cached objects in a list in the order they were added, and trims from the oldest end
 * whenever the count exceeds maxSize, giving first-in, first-out eviction. Lookups and removals
 * compare against the stored objects themselves. Each entry produced by entrySet reports the same
 * object as both its key and its value.
 */
package oracle.toplink.internal.helper;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * INTERNAL: 
 * This is a simple Map implementation that wraps a LinkedList
 * The purpose is to have a map implementation that simulates
 * the behaviour of a LinkedHashMap to support a least-recently-used cache
 *
 */
public class LinkedListMapWrapper implements CacheMap {

    private int maxSize = 0;
    private LinkedList list;
    public LinkedListMapWrapper(int maxSize) {
        this.maxSize = maxSize;
        list =  new LinkedList();
    }
    
    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public boolean containsKey(Object key) {
        return list.contains(key);
    }

    public boolean containsValue(Object value) {
        return list.contains(value);
    }

    public Object get(Object key) {
        if(list.contains(key)){
            return key;
        }
        return null;
    }

    public Object put(Object key, Object value) {
        // Only the value is stored and the key is not kept. With maxSize 2, putting a, b and then
        // c leaves the list as [b, c].
        list.addLast(value);
        if(list.size() > this.maxSize){
            removeEldest();
        }
        return null;
    }

    public Object remove(Object key) {
        /* If the key was in the list it is removed
         * and returned, otherwise null is returned.
         */
        if(list.remove(key)){
            return key;
        }else{
            return null;
        }
    }
    
    public void removeEldest(){
        // The head of the list is always the earliest-added object still present.
        list.removeFirst();
    }

    public void putAll(Map t) {
        list.addAll(t.entrySet());
        while(size() > maxSize){
            removeEldest();
        }
    }

    public void clear() {
        list.clear();
    }

    public Set keySet() {
        return new HashSet(list);
    }

    public Collection values() {
        // Returns the backing list itself, so changes made through it alter the cache directly.
        return list;
    }

    public Set entrySet() {
        HashSet entries = new HashSet();
        for(int i=0; i< list.size(); i++){
            entries.add(new Entry(list.get(i)));
        }
        return entries;
    }
    
    private class Entry implements Map.Entry{
        Object entry = null;
        Entry(Object entry){
            this.entry = entry;
        }
        
        public Object getKey(){
            return entry;
        }
        
        public Object getValue(){
            return entry;
        }
        
        public Object setValue(Object value){
            this.entry = value;
            return this.entry;
        }    
    }
    
    public synchronized void updateMaxSize(int maxSize){
        this.maxSize = maxSize;
        // Shrinking the limit evicts at once: lowering maxSize from 5 to 3 on a full list drops
        // the two oldest objects.
        while(size() > maxSize){
            removeEldest();
        }
    }
}
