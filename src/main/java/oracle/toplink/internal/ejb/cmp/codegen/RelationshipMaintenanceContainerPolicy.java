package oracle.toplink.internal.ejb.cmp.codegen;

import oracle.toplink.exceptions.QueryException;
import oracle.toplink.internal.ejb.cmp.TopLinkCmpEntity;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.internal.queryframework.ListContainerPolicy;

/**
 * INTERNAL:
 *  Tracks the mapping number associated with the container.  When instantiating
 * the container, this policy requests that a psuedoFactory generate a collection
 * instance based on the number of the mapping.  See usage.
 * 
 */

public class RelationshipMaintenanceContainerPolicy extends ListContainerPolicy {

    protected TopLinkCmpEntity psuedoContainerFactory;
    protected int collectionNumber;

    /**
     * The superclass gets the interface class, but containerClass is then replaced with
     * IndirectList, which is the class error messages report.
     */
    public RelationshipMaintenanceContainerPolicy(TopLinkCmpEntity psuedoContainer, int collectionNumber) {
        super(RelationshipMaintenanceCollectionInterface.class);
        psuedoContainerFactory = psuedoContainer;
        this.collectionNumber = collectionNumber;
        this.containerClass = ClassConstants.IndirectList_Class;
    }

    @Override
    public Object containerInstance() {
        // Default capacity 5, the same value the generated field initializers pass.
        return containerInstance(5);
    }

    /**
     * Return a new collection generated for this policy's collection number.
     */
    @Override
    public Object containerInstance(int initialCapacity) {
        // Any failure from the entity is rethrown as a QueryException naming the container class.
        try {
            return psuedoContainerFactory.returnGeneratedCollectionByNumber(collectionNumber, initialCapacity);
        } catch (Exception exception) {
            throw QueryException.couldNotInstantiateContainerClass(this.getContainerClass(), exception);
        }
    }
}
