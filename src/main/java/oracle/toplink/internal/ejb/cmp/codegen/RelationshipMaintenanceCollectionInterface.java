/*
 * A raw Collection with an owner object that can be read and replaced, plus privateAdd and
 * privateRemove operations kept apart from the standard add and remove.
 */
package oracle.toplink.internal.ejb.cmp.codegen;

import java.util.Collection;

public interface RelationshipMaintenanceCollectionInterface  extends Collection{
    public boolean privateAdd(Object object);
    public boolean privateRemove(Object object);
    public Object getOwner();
    public void setOwner(Object object);
}
