/*
 * Builds the mapping that ties an entity's CMR field to a single related entity, and works out the
 * foreign key field definitions that mapping needs. generate first computes the target-side
 * foreign keys when the inherited check asks for them, then stops for synthetic relationships.
 * Otherwise it builds an indirect OneToOneMapping whose source-table foreign keys point at the
 * target primary key, and stores those definitions. The two getters only return what generate has
 * stored, so callers must run generate first.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;

public class OneToOneMappingGenerator extends AbstractRelationMappingGenerator {

    /**
     * Foreign key definitions placed in the source table, one per target primary key field; null
     * until buildOneToOneMappingForeignKeyFieldMap runs.
     */
    protected Collection fkFieldDefs;
    /**
     * Foreign key definitions for the target side; stays null unless generate found them required.
     */
    protected Collection targFkDefs;

    public OneToOneMappingGenerator(EntityDescriptor srcEntityDesc, Descriptor tlDesc, 
                                    RelationshipDescriptor relationshipDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(srcEntityDesc, tlDesc, relationshipDesc, pkFieldDefs, namingGen);
    }

    public void generate() {
        // This runs before the synthetic check, so target foreign keys are computed even for
        // relationships that get no mapping.
        if (isTargetForeignKeyRequired()) {
            buildTargetForeignKeyField();
        }
        if (this.relationshipDesc.isSynthetic()) {
            return;
        }
        OneToOneMapping mapping = new OneToOneMapping();

        // setup the mapping attribute name
        mapping.setAttributeName(srcRole.getCmrFieldName());

        // setup the reference class
        mapping.setReferenceClass(targEntityDesc.getBeanClass());

        // setup other relationship properties
        mapping.setIsPrivateOwned(targRole.isCascadeDelete());
        mapping.setUsesIndirection(true);
        mapping.setRelationshipPartnerAttributeName(getRelationshipPartnerAttributeName());
        
        // setup the foreign keys
        buildOneToOneMappingForeignKeyFieldMap(mapping);
        tlDesc.addMapping(mapping);
    }

    public void buildOneToOneMappingForeignKeyFieldMap(OneToOneMapping mapping) {
        String srcTableName = this.namingGen.getDefaultTableName(this.srcEntityDesc);
        String targTableName = this.namingGen.getDefaultTableName(this.targEntityDesc);
        Collection targetPrimaryKeyFields = this.helper.getPrimaryKeyFieldDefinitions(this.targEntityDesc);
        // Keyed by each target primary key definition; each value is the matching foreign key
        // definition, named from the target bean name and the source CMR field name.
        Hashtable fieldsMap = this.helper.getForeignKeyFieldDefinitions(targetPrimaryKeyFields, this.targEntityDesc.getBeanName(), this.srcRole.getCmrFieldName());
        Iterator iter = targetPrimaryKeyFields.iterator();
        while (iter.hasNext()) {
            FieldDefinition targetPKField = (FieldDefinition)iter.next();
            FieldDefinition sourceKeyField = (FieldDefinition)fieldsMap.get(targetPKField);
            // Pairs the source-table foreign key field with the target-table primary key field it
            // refers to.
            mapping.addForeignKeyFieldName(this.getForeignKeyFieldString(srcTableName, sourceKeyField), this.getForeignKeyFieldString(targTableName, targetPKField));
        }
        // Kept as a view of the map's values so that getForeignKeyDefinitions can hand them out
        // later.
        fkFieldDefs = fieldsMap.values();
    }

    public void buildTargetForeignKeyField() {
        String uniDirectionTargetForeignKeyString = this.namingGen.getUniDirectionTargetForeignKeyString(this.targEntityDesc.getBeanName(), this.targRole.getCmrFieldName());
        Collection srctargetPrimaryKeyFields = this.helper.getPrimaryKeyFieldDefinitions(this.targEntityDesc);
        Hashtable fieldsMap = this.helper.getForeignKeyFieldDefinitions(srctargetPrimaryKeyFields, this.targEntityDesc.getBeanName(), uniDirectionTargetForeignKeyString);
        targFkDefs = fieldsMap.values();
    }

    public Collection getForeignKeyDefinitions() {
        return fkFieldDefs;
    }

    public Collection getTargetForeignKeyDefinitions() {
        return targFkDefs;
    }

}
