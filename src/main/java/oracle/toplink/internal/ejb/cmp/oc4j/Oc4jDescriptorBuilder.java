/*
 * Converts OC4J deployment entity descriptors, supplied as a map looked up by bean name, into the
 * internal descriptor model by answering the hook methods of DescriptorBuilder. The constructor
 * stores the map and starts the build at once, so the map must be complete before construction.
 * Shallow descriptors copy names, flags and interface classes first. The container-generated
 * implementation classes are filled in afterwards by buildDescriptorPostCodeGen. Relationships are
 * built per entity, with the two roles of each relationship linked to each other only after both
 * exist.
 */
package oracle.toplink.internal.ejb.cmp.oc4j;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.toplink.internal.ejb.cmp.api.FinderDescriptor;
import oracle.toplink.internal.ejb.cmp.api.impl.DescriptorBuilder;
import oracle.toplink.internal.ejb.cmp.api.impl.EntityDescriptorImpl;
import oracle.toplink.internal.ejb.cmp.api.impl.FinderDescriptorImpl;
import oracle.toplink.internal.ejb.cmp.api.impl.RelationshipDescriptorImpl;
import oracle.toplink.internal.ejb.cmp.api.impl.RelationshipRoleDescriptorImpl;
import oracle.toplink.internal.helper.ConversionManager;

/**
 * Oc4j descriptor builder
 * Oc4j builds the descriptors in deployment, then creates a map that is simply
 * convertd by the builder into the new internal structures.
 */
public class Oc4jDescriptorBuilder extends DescriptorBuilder
{
    /**
     * Every value in the map must be an OC4J deployment EntityDescriptor, because each hook below
     * casts its argument to that type.
     */
    public Oc4jDescriptorBuilder(Map  newOldDescriptors)
    {
        // The map is assigned before buildEntityDescriptors runs, because the hooks invoked during
        // that build look the old descriptors up by bean name.
        oldDescriptors = newOldDescriptors;
        buildEntityDescriptors();
    }
    
    
    /**
     * Supplies the key under which the internal descriptor is registered, so
     * buildDescriptorPostCodeGen can find it again later.
     */
    protected String getBeanName(Object oldDescriptor)
    {
        return ((EntityDescriptor)oldDescriptor).getBeanName();
    }
    
    /**
     * INTERNAL:<ul>
     *  <li>Creates shallow entity descriptors onto the model with all non circular references set.
     * <li> For Oc4j the implementtation and ejbobject dynamically generated classes are not known at
     * this point.  These will be set later.
     * @return <code>EntityDescriptor</code> //pre-processed old ejb
     * descriptors
     * </ul>
     */
    protected oracle.toplink.internal.ejb.cmp.api.EntityDescriptor buildShallowDescriptor(String beanName)
    {
        // The bean name must be a key of the map; the descriptor it maps to is cast without a type
        // check.
        com.oracle.server.ejb.persistence.deployment.EntityDescriptor oldDescriptor = (com.oracle.server.ejb.persistence.deployment.EntityDescriptor)getOldDescriptors().get(beanName);
        EntityDescriptorImpl descriptor = new EntityDescriptorImpl();
        descriptor.beanName = oldDescriptor.getBeanName();
        descriptor.isEjb20 = oldDescriptor.isEJB20();
        descriptor.abstractSchemaName = oldDescriptor.getEntityAbstractEJBSchemaName();
        descriptor.jarName = oldDescriptor.getJarName();
        descriptor.appName = oldDescriptor.getApplicationName();
        descriptor.beanClass = oldDescriptor.getBeanClass();
        descriptor.concreteBeanClassName = oldDescriptor.getConcreteBeanClassName();
        descriptor.remoteInterfaceClass = oldDescriptor.getRemoteInterfaceClass();
        descriptor.remoteHomeInterfaceClass = oldDescriptor.getHomeInterfaceClass();
        descriptor.localInterfaceClass = oldDescriptor.getLocalInterfaceClass();
        descriptor.localHomeInterfaceClass = oldDescriptor.getLocalHomeInterfaceClass();
        descriptor.pkClass = oldDescriptor.getPrimaryKeyClass();
        // CMR fields start empty here, as relationship data is not read at this shallow stage.
        descriptor.cmrFields = new HashMap();
        return(descriptor);
    }

    /**
     * Runs after code generation, when the concrete bean and wrapper classes exist; it updates the
     * internal descriptor already registered under the same bean name instead of creating a new
     * one.
     */
    protected void buildDescriptorPostCodeGen(Object oldDescriptor)
    {
        EntityDescriptor descriptor = (EntityDescriptor)oldDescriptor;
        EntityDescriptorImpl impl = (EntityDescriptorImpl)privateGetEntityDescriptor(getBeanName(descriptor));
        impl.concreteBeanClass = descriptor.getConcreteBeanClass();
        impl.remoteImplClass = descriptor.getRemoteImplClass();
        impl.remoteHomeImplClass = descriptor.getHomeImplClass();
        impl.localImplClass = descriptor.getLocalImplClass();
        impl.localHomeImplClass = descriptor.getLocalHomeImplClass();
    }
    
    protected String getPrimaryKeyFieldName(Object oldDescriptor)
    {
        return ((EntityDescriptor)oldDescriptor).getPrimaryKeyFieldName();
    }

    protected Collection getCmpFieldNames(Object oldDescriptor)
    {
        return ((EntityDescriptor)oldDescriptor).getCmpFields();
    }

    protected Collection getOldFinders(Object oldEntityDescriptor)
    {
        return ((EntityDescriptor)oldEntityDescriptor).getFinderDescriptors();
    }

    protected FinderDescriptor buildFinderDescriptor(Object oldFinder, oracle.toplink.internal.ejb.cmp.api.EntityDescriptor entityDescriptor)
    {
        com.oracle.server.ejb.persistence.deployment.FinderDescriptor oldFinderDescriptor = (com.oracle.server.ejb.persistence.deployment.FinderDescriptor)oldFinder;
        
        FinderDescriptorImpl finder = new FinderDescriptorImpl();
        finder.methodName = oldFinderDescriptor.getMethodName();
        List oldParams = oldFinderDescriptor.getMethodParams();
        // Each parameter type name is loaded as a Class, and ArrayList keeps declaration order:
        // for example, ["java.lang.String"] becomes [String.class].
        List params = new ArrayList(oldParams.size());
        for(Iterator iterator = oldParams.iterator(); iterator.hasNext(); )
        {
            params.add(ConversionManager.loadClass((String)iterator.next()));
        }
        finder.params = params;
        // The return type is computed only after the name and params are set, since
        // getFinderReturnType receives this partly built finder.
        finder.returnType = getFinderReturnType(entityDescriptor, finder);

        // The remote flag and EJB QL text are copied unchanged from the OC4J finder.
        finder.isRemote = oldFinderDescriptor.isRemoteQuery();
        finder.ejbql = oldFinderDescriptor.getEjbqlString();
        return(finder);
    }

    protected Collection buildRelationships(Object oldEntityDescriptor)
    {
        EntityDescriptor oldDescriptor = (EntityDescriptor)oldEntityDescriptor;
        // One internal relationship is produced per OC4J relationship descriptor, in the order the
        // iterator returns them.
        Collection relationships = new ArrayList(oldDescriptor.getRelationshipDescriptors().size());
        for(Iterator iterator = oldDescriptor.getRelationshipDescriptors().iterator(); iterator.hasNext(); )
        {
            relationships.add(buildRelationship((RelationshipDescriptor)iterator.next()));
        }
        return(relationships);
    }
    
    /**
     * INTERNAL:<ul>
     *  <li>Build the relationship descriptor and role descriptors for the source and target roles
     *  and set circular references between the roles.
     * @return <code>RelationshipDescriptor</code>
     * </ul>
     */
    private oracle.toplink.internal.ejb.cmp.api.RelationshipDescriptor buildRelationship(RelationshipDescriptor oldDescriptor)
    {
        // Both roles are built first, because each needs a reference to the other and neither can
        // point at a role that does not exist yet.
        RelationshipRoleDescriptorImpl sourceRole = buildRelationshipRoleDescriptor(oldDescriptor.getSourceRole());
        RelationshipRoleDescriptorImpl targetRole = buildRelationshipRoleDescriptor(oldDescriptor.getTargetRole());

        //set circular references
        
        sourceRole.partnerRole = targetRole;
        targetRole.partnerRole = sourceRole;
        // By this point each role's partnerRole is set, which buildRelationshipRoleDescriptor
        // leaves undone.
        RelationshipDescriptorImpl relationship = new RelationshipDescriptorImpl(sourceRole, targetRole); 
        return(relationship);
    }
    
    /**
     * INTERNAL:<ul>
     *  <li>Build the relationship role descriptor, with its reference to an entity descriptor and
     *  the cmr field descriptor.
     *  <li> The partnerRole field WILL NOT be set.
     * @return <code>RelationshipRoleDescriptor</code>
     * </ul>
     */
    private RelationshipRoleDescriptorImpl buildRelationshipRoleDescriptor(RelationshipRoleDescriptor oldDescriptor)
    {
        RelationshipRoleDescriptorImpl roleDescriptor = new RelationshipRoleDescriptorImpl();
        // The role is tied to the internal descriptor registered under its bean name, using the
        // same lookup that buildDescriptorPostCodeGen uses.
        oracle.toplink.internal.ejb.cmp.api.EntityDescriptor entityDescriptor = privateGetEntityDescriptor(oldDescriptor.getBeanName());
        
        roleDescriptor.descriptor = entityDescriptor;
        
        //cmrField is optional for non-navigable relationship roles
        if(oldDescriptor.getCmrFieldName() != null)
        {
            // The role itself is passed along so the built CMR field can refer back to it.
            roleDescriptor.cmrField = buildCmrField(oldDescriptor.getCmrFieldName(), entityDescriptor, roleDescriptor);
        }
        
        // Multiplicity and cascade-delete are copied straight from the OC4J role.
        roleDescriptor.isMany = oldDescriptor.isMany();
        roleDescriptor.isCascadeDelete = oldDescriptor.isCascadeDelete();
        return(roleDescriptor);
    }
}
