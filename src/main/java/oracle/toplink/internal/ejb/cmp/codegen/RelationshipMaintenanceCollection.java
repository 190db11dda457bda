/*
 * An EJB indirect list whose clear, when an owner is set, removes each element through this list's
 * own remove rather than emptying the delegate directly.
 */
package oracle.toplink.internal.ejb.cmp.codegen;

import java.util.Collection;

import oracle.toplink.indirection.EJBIndirectList;

public abstract class RelationshipMaintenanceCollection extends EJBIndirectList implements RelationshipMaintenanceCollectionInterface  {
    
   public RelationshipMaintenanceCollection(int initialSize){
        super(initialSize);
    }
    public void clear(){
        if (getOwner() != null){
            setChanged();
            // Iterates over a clone because remove changes the delegate, which cannot be modified
            // while it is being iterated.
            for (Object each : (Collection)getDelegate().clone()) {
                remove(each);
            }
        }else{
            setChanged();
            getDelegate().clear();
        }
    }
}
