package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.toplink.indirection.EJBIndirectList;
import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * Builds the one-to-many mapping for a CMR field. The foreign key fields sit in the target table
 * and point back at the source table's primary key.
 */
public class OneToManyMappingGenerator extends AbstractRelationMappingGenerator {

    public OneToManyMappingGenerator(EntityDescriptor srcEntityDesc, Descriptor tlDesc, RelationshipDescriptor relationshipDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(srcEntityDesc, tlDesc, relationshipDesc, pkFieldDefs, namingGen);
    }

    public void generate() {
        // Synthetic relationships return before any mapping is built, so nothing is added to
        // tlDesc for them.
        if (this.relationshipDesc.isSynthetic()) {
            return;
        }

        OneToManyMapping mapping = new OneToManyMapping();

        // setup the mapping attribute name
        mapping.setAttributeName(srcRole.getCmrFieldName());

        // setup the reference class.
        mapping.setReferenceClass(targEntityDesc.getBeanClass());

        // setup other relationship properties
        mapping.setIsPrivateOwned(targRole.isCascadeDelete());
        mapping.setRelationshipPartnerAttributeName(getRelationshipPartnerAttributeName());

        // use the transparent collection since the attribute type is a Collection
        mapping.useTransparentCollection();

        // use the EJBIndirectList as indirection container class

        mapping.useCollectionClass(EJBIndirectList.class);

        // setup the foreign keys.
        buildOneToManyMappingForeignKeyFieldMap(mapping);

        tlDesc.addMapping(mapping);
    }

    /**
     * Adds one target foreign key pair per source primary key field. The foreign key names come
     * from the target role's CMR field name. When the target side has none, a name is generated
     * from the source bean name and the source CMR field name.
     */
    protected void buildOneToManyMappingForeignKeyFieldMap(OneToManyMapping mapping) {
        String targTableName = this.namingGen.getDefaultTableName(this.targEntityDesc);
        String srcTableName = this.namingGen.getDefaultTableName(this.srcEntityDesc);
        
        // try to get a name from the 1-m target side
        String uniDirectionTargetForeignKeyName = this.targRole.getCmrFieldName();
        
        // if there is no target side name, make one up
        if (uniDirectionTargetForeignKeyName == null) {
            uniDirectionTargetForeignKeyName = this.namingGen.getUniDirectionTargetForeignKeyString(this.srcEntityDesc.getBeanName(), this.srcRole.getCmrFieldName());
        }
        
        Hashtable sourceFieldsMap = this.helper.getForeignKeyFieldDefinitions(this.pkFieldDefs, this.srcEntityDesc.getBeanName(), uniDirectionTargetForeignKeyName);
        Iterator iter = this.pkFieldDefs.iterator();
        while (iter.hasNext()) {
            FieldDefinition pkf = (FieldDefinition)iter.next();
            // Looked up by the same FieldDefinition objects that were handed to the helper to
            // build the map.
            FieldDefinition srcKeyField = (FieldDefinition)sourceFieldsMap.get(pkf);
            // the target foreign key field in the target table refers to
            // the primary key field of the source table
            mapping.addTargetForeignKeyFieldName(this.getForeignKeyFieldString(targTableName,srcKeyField),this.getForeignKeyFieldString(srcTableName, pkf));
        }
    }
}
