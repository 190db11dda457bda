package oracle.toplink.internal.helper;

/**
 * INTERNAL:
 * An entry of an identity hashtable's bucket; entries of one bucket are chained through next.
 */
class IdentityHashtableEntry {
    Object key;
    Object value;
    IdentityHashtableEntry next;
}
