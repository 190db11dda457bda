package oracle.toplink.internal.helper;

import java.util.Map;

/**
* INTERNAL:
* Define a map that provides the ability to update the max size
*/
public interface CacheMap extends Map {
   /**
    * Changes the size limit of an existing cache. When entries over the new limit are dropped
    * depends on the implementation.
    */
   public void updateMaxSize(int maxSize);
}
