package oracle.toplink.internal.helper;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
  * <p><b>Purpose</b>: The Hashtable's enumerator class used during table enumeration.
  * <p><b>Description</b>: This enumerator enumerates over the elements of a hashtable
  * that is passed into it at construction.
  */
class IdentityHashtableEnumerator implements Enumeration {
    /**
     * When keys is true, keys are returned; otherwise values are returned.
     */
    boolean keys;
    int index;
    IdentityHashtableEntry[] table;
    IdentityHashtableEntry entry;

    /**
     * Creates a new <code>IdentityHashtableEnumerator</code>.
     */
    IdentityHashtableEnumerator(IdentityHashtableEntry[] table, boolean keys) {
        this.table = table;
        this.keys = keys;
        // Buckets are walked from the last index down to 0. index is decremented before each read.
        this.index = table.length;
    }

    /**
     * @return  <code>true</code> if there are elements to enumerate, otherwise <code>false</code>.
     */
    public boolean hasMoreElements() {
        // entry holds the next unreturned entry of the current bucket chain, so repeated calls do
        // not advance.
        if (entry != null) {
            return true;
        }
        while (index-- > 0) {
            if ((entry = table[index]) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return  the next object to enumerate.
     * @exception NoSuchElementException  if no more elements exist.
     */
    public Object nextElement() {
        IdentityHashtableEntry et = entry;
        if (et == null) {
            // Without a prior hasMoreElements call, this skips empty buckets itself.
            while ((index-- > 0) && ((et = table[index]) == null)) {
                ;
            }
        }
        if (et != null) {
            IdentityHashtableEntry e = et;
            // Follows the chain. At its end entry becomes null, and the next call resumes the
            // bucket scan.
            entry = e.next;
            return keys ? e.key : e.value;
        }
        throw new NoSuchElementException("HashtableEnumerator");
    }
}
