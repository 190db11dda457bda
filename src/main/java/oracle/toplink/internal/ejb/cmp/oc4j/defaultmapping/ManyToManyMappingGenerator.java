package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.toplink.indirection.EJBIndirectList;
import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * INTERNAL:
 * Instance of this class would be used to generate a ManyToManyMapping between
 * two Entity Beans, presuming the relationship between them is a many-to-many
 * (or Collection-to-Collection) relationship.
 */
public class ManyToManyMappingGenerator extends AbstractRelationMappingGenerator {

    public ManyToManyMappingGenerator(EntityDescriptor srcBeanDesc,
                                      Descriptor srcTLDesc,
                                      RelationshipDescriptor relationshipDesc,
                                      Collection livePDs,
                                      NamingGenerator namingGen) {
        super(srcBeanDesc, srcTLDesc, relationshipDesc, livePDs, namingGen);
    }

    public void generate() {
        // Synthetic relationships produce no mapping; the method returns before anything is added
        // to tlDesc.
        if(relationshipDesc.isSynthetic()) {
            return;
        }

        ManyToManyMapping mapping = new ManyToManyMapping();
        mapping.setAttributeName(srcRole.getCmrFieldName());
        mapping.setReferenceClass(targEntityDesc.getBeanClass());
        // In a bidirectional relation only the side whose name compares greater is read-only, so
        // when the names differ exactly one side writes the shared relation table. Equal names
        // leave both sides writable.
        mapping.setIsReadOnly(shouldBeReadOnlyMapping());
        mapping.setRelationshipPartnerAttributeName(
                getRelationshipPartnerAttributeName());
        mapping.useTransparentCollection();
        mapping.useCollectionClass(EJBIndirectList.class);

        String relationTableName;
        // Both ends of a relation must resolve to the same relation table name. The
        // NamingGenerator methods order the names themselves, so either side gets the same result.
        if(isBeanSelfReferencing()) {
            if(isBidirectional()) {
                relationTableName =
                    namingGen.getSelfReferencingBiDirectionalRelationTableName(
                            srcEntityDesc,
                            srcRole.getCmrFieldName(),
                            targRole.getCmrFieldName());
            }else {// it is unidirectional only from src to targ end.
                relationTableName =
                    namingGen.getSelfReferencingRelationTableName(
                            srcEntityDesc,
                            srcRole.getCmrFieldName());
            }
        }else {
            relationTableName =
                namingGen.getRelationTableName(srcEntityDesc, targEntityDesc);
        }

        buildForeignKeyFieldsForMapping(mapping, 
                targRole.getBeanName(), 
                relationTableName);
        tlDesc.addMapping(mapping);
    }

    /**
     * Based on the relationship between the source bean and the target bean
     * (as represented by the given mapping) construct the TableDefinition
     * that would represent the relationTable in cases where one isn't created
     * yet and to set the sourceKeyFields and targetKeyFields on the mapping.
     */
    public void buildForeignKeyFieldsForMapping(
    		ManyToManyMapping mapping, 
    		String targetBeanName,
    		String relationTableName) {
        // Relation table definitions live in a static registry keyed by table name. Only the first
        // mapping that asks for a name creates the definition and adds columns to it. The partner
        // side of a bidirectional relation reuses those columns instead of adding them twice.
        TableDefinition relationTableDef = (TableDefinition)
            DefaultMappingGenerator.getRelationTableDefinitions().get(relationTableName);
        boolean newTableDef = (relationTableDef == null) ? true : false;

        if(newTableDef) {
            relationTableDef = new TableDefinition();
            relationTableDef.setName(relationTableName);
            DefaultMappingGenerator.addRelationTableDefinition(relationTableName, relationTableDef);
        }
		mapping.setRelationTableName(relationTableName);
        // In a bidirectional self-reference with cmr fields "a" and "b", the "a" side gets false:
        // plain source keys and "_x" target keys. The "b" side gets true: "_x" source keys and
        // plain target keys. Both sides therefore use the same columns for the same role.
        boolean shouldRelationKeyDistinguished =
            shouldRelationKeyDistinguished();

        Hashtable rtFieldDefs;
        // 1. Process and generate source database FK fields on relation table
        rtFieldDefs =
            getRelationKeyFieldDefinitions(
                    srcEntityDesc, shouldRelationKeyDistinguished);

        FieldDefinition rtFieldDef;
        String relationTableFK;
        FieldDefinition relationTablePK;
        // Hashtable iteration order is unspecified, so the columns are added in hash order, not
        // primary key order.
        for(Iterator i = rtFieldDefs.keySet().iterator(); i.hasNext(); ) {
            rtFieldDef = (FieldDefinition)i.next();
            if(newTableDef) {
                relationTableDef.addField(rtFieldDef);
            }
            relationTablePK = (FieldDefinition)rtFieldDefs.get(rtFieldDef);

            // Each pair links a relation table column to the primary key column of the source
            // bean's default table.
            relationTableFK =
                getForeignKeyFieldString(relationTableName, rtFieldDef);
            String contraintFK =
                getForeignKeyFieldString(namingGen.getDefaultTableName(srcEntityDesc), relationTablePK);
            mapping.addSourceRelationKeyFieldName(relationTableFK, 
                                                  contraintFK);
        }

        // 2. Process and generate target database FK fields on relation table
        rtFieldDefs =
            getRelationKeyFieldDefinitions(
                    targEntityDesc, !shouldRelationKeyDistinguished);

        for(Iterator i = rtFieldDefs.keySet().iterator(); i.hasNext(); ) {
            rtFieldDef = (FieldDefinition)i.next();
            if(newTableDef) {
                relationTableDef.addField(rtFieldDef);
            }
            relationTablePK = (FieldDefinition)rtFieldDefs.get(rtFieldDef);

            relationTableFK =
                getForeignKeyFieldString(relationTableName, rtFieldDef);

            String contraintFK =
                getForeignKeyFieldString(namingGen.getDefaultTableName(targEntityDesc), relationTablePK);
            mapping.addTargetRelationKeyFieldName(relationTableFK, 
                                                  contraintFK);
        }
    }

    /*
     * Maps each relation table foreign key field of the given bean to the
     * primary key field it refers to. When distinguish is set on a
     * self-reference, the field names get an "_x" suffix.
     */
    protected Hashtable getRelationKeyFieldDefinitions(
            EntityDescriptor beanDesc,
            boolean distinguish) {
        Collection pkFieldDefs = helper.getPrimaryKeyFieldDefinitions(beanDesc);
        Hashtable rtFieldDefs = new Hashtable(pkFieldDefs.size());

        FieldDefinition pkFieldDef;
        FieldDefinition rtFieldDef;
        for(Iterator i = pkFieldDefs.iterator(); i.hasNext(); ) {
            pkFieldDef = (FieldDefinition)i.next();
            rtFieldDef = helper.getRelationTableForeignKeyFieldDefinition(pkFieldDef, beanDesc);

            // Only a self-reference needs the suffix, because only there both key sets come from
            // the same bean and would get identical names. In any other relation a true flag has
            // no effect.
            if(distinguish && isBeanSelfReferencing()) {
                rtFieldDef.setName(rtFieldDef.getName() + "_x");
            }

            // Keyed by the relation table field; each value is the primary key field that the
            // column refers to.
            rtFieldDefs.put(rtFieldDef, pkFieldDef);
        }

        return rtFieldDefs;
    }

    private boolean shouldRelationKeyDistinguished() {
        // Compares the same way as shouldBeReadOnlyMapping, so the side with the greater cmr name
        // is both read-only and the one whose source keys are suffixed.
        if(isBeanSelfReferencing() && isBidirectional()) {
            return
                (srcRole.getCmrFieldName().compareTo(
                 targRole.getCmrFieldName()) > 0) ? true : false;
        }else {// not a bidirectional self-reference
            return false;
        }
    }

    private boolean shouldBeReadOnlyMapping() {
        if(isBidirectional()) {
            if(isBeanSelfReferencing()) {
                return
                    (srcRole.getCmrFieldName().compareTo(
                     targRole.getCmrFieldName()) > 0) ? true : false;
            } else {// bean is not selfReferencing
                return
                    (srcRole.getBeanName().compareTo(
                      targRole.getBeanName()) > 0) ? true : false;
            }
        }else {// unidirectional --> read-write side
            return false;
        }
    }
}
