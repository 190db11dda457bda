/*
 * Emits the Java source of a public static method that takes a Descriptor and adds inverse
 * relationship mappings to it. The constructor fixes the method's signature. Each
 * addBackPointerMapping call reads an existing mapping on the reference class and appends lines
 * that build its mirror image, swapping the roles of its key fields, then add it to the
 * descriptor. createWritableKeyList first gathers the fields that other writable mappings of the
 * target descriptor already write, so that the emitted mapping avoids writing them again. Calls
 * append to one body, so each call's attribute name must differ because it names a local variable.
 */
package oracle.toplink.internal.ejb.cmp.codegen;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import oracle.toplink.internal.ejb.cmp.api.RelationshipDescriptor;
import oracle.toplink.internal.helper.DatabaseField;
import oracle.toplink.mappings.AggregateMapping;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.DirectToFieldMapping;
import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.mappings.TransformationMapping;
import oracle.toplink.mappings.VariableOneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.querykeys.DirectQueryKey;
import oracle.toplink.sessions.Project;
import oracle.toplink.tools.codegen.AccessLevel;
import oracle.toplink.tools.codegen.NonreflectiveMethodDefinition;

public class AmendmentMethodDefinition extends NonreflectiveMethodDefinition {

    /**
     * Fixes the generated signature as public static void
     * relationshipMaintenanceAmendmentMethod_TopLink(Descriptor descriptor); every emitted line
     * refers to that argument as "descriptor".
     */
    public AmendmentMethodDefinition() {
        super();
        super.setReturnType("void");
        super.setName("relationshipMaintenanceAmendmentMethod_TopLink");
        AccessLevel level = new AccessLevel(AccessLevel.PUBLIC);
        level.setIsStatic(true);
        super.setAccessLevel(level);
        super.addArgument("oracle.toplink.publicinterface.Descriptor", "descriptor");
    }

    /**
     * Looks up the reference class mapping named by the target role's CMR field and chooses the
     * inverse kind: a one-to-one becomes one-to-many if the target role is many, else one-to-one;
     * a one-to-many or variable one-to-one becomes one-to-one; a many-to-many stays many-to-many
     * with its sides swapped.
     */
    public void addBackPointerMapping(String attributeName, Class referenceClass, Class targetClass, Project project, RelationshipDescriptor descriptor) {
        // First build the mapping
        String mappingName = attributeName + "_mapping";
        // Keyed by field name, valued by the mapping that writes that field; 5 is only an initial
        // capacity.
        Hashtable writableKeys = new Hashtable(5);

        // Collect the writable fields of the target class descriptor
        createWritableKeyList((Descriptor)project.getDescriptors().get(targetClass), project, writableKeys);
        // Returns null if the reference descriptor has no mapping for that attribute, in which
        // case none of the branches below match.
        DatabaseMapping mapping = project.getDescriptor(referenceClass).getMappingForAttributeName(descriptor.getTargetRole().getCmrField().getName());
        if (mapping instanceof OneToOneMapping) {
            if (descriptor.getTargetRole().isMany()) {
                // The target role is many, so use a OneToManyMapping.
                addLine("OneToManyMapping " + mappingName + " = new OneToManyMapping();");
                // Each key pair of the original becomes a target foreign key of the one-to-many,
                // with the original's source field passed first.
                for (Object sourceField : ((OneToOneMapping) mapping).getSourceToTargetKeyFields().keySet()) {
                    String sourceFieldName = ((DatabaseField) sourceField).getQualifiedName();
                    String targetFieldName = ((DatabaseField) ((OneToOneMapping) mapping).getSourceToTargetKeyFields().get(sourceField)).getQualifiedName();
                    addLine(mappingName + ".addTargetForeignKeyFieldName(\"" + sourceFieldName + "\", \"" + targetFieldName + "\");");
                }
            } else {
                addLine("OneToOneMapping " + mappingName + " = new OneToOneMapping();");

                // Without a foreign key in the source, the key fields sit in the table of the
                // descriptor receiving this mapping, so the back pointer could write them.
                if (!((OneToOneMapping)mapping).isForeignKeyRelationship()) {
                    // there is no FK field in the source.
                    // Handle a write back pointer.
                    int matchCount = 0;
                    // Counts the key pairs whose target-side field some other writable mapping of
                    // the target descriptor already writes.
                    for (Object sourceField : ((OneToOneMapping) mapping).getSourceToTargetKeyFields().keySet()) {
                        String sourceFieldName = ((DatabaseField) sourceField).getQualifiedName();
                        if (writableKeys.containsKey(((DatabaseField) ((OneToOneMapping) mapping).getSourceToTargetKeyFields().get(sourceField)).getQualifiedName())) {
                             matchCount++;
                        }
                    }
                    // Partial overlap, e.g. pairs A->X and B->Y with only X already written: emits
                    // addTargetForeignKeyFieldName("A", "X") for the first pair and
                    // addForeignKeyFieldName("Y", "B") for the second, so the mapping writes only
                    // Y.
                    if (matchCount > 0 && matchCount < ((OneToOneMapping) mapping).getSourceToTargetKeyFields().size()) {
                        // just write to the writable fields
                        for (Object sourceField : ((OneToOneMapping) mapping).getSourceToTargetKeyFields().keySet()) {
                            String sourceFieldName = ((DatabaseField) sourceField).getQualifiedName();
                            String targetFieldName = ((DatabaseField) ((OneToOneMapping) mapping).getSourceToTargetKeyFields().get(sourceField)).getQualifiedName();
                            if (writableKeys.containsKey(targetFieldName)) {
                                addLine(mappingName + ".addTargetForeignKeyFieldName(\"" + sourceFieldName + "\", \"" + targetFieldName + "\");");
                            } else {
                                addLine(mappingName + ".addForeignKeyFieldName(\"" + targetFieldName + "\", \"" + sourceFieldName + "\");");
                            }
                        }
                    } else {
                        // Either none or all are writable.
                        if (matchCount == ((OneToOneMapping) mapping).getSourceToTargetKeyFields().size()) {
                            // All key fields are already written elsewhere, so the mapping is made
                            // read-only to avoid writing them twice; with none written it stays
                            // writable.
                            addLine(mappingName + ".setIsReadOnly(true);");
                        }
                        // Each pair is emitted as a foreign key, with the target-side field first,
                        // because that field lives in the receiving descriptor's table.
                        for (Object sourceField : ((OneToOneMapping) mapping).getSourceToTargetKeyFields().keySet()) {
                            String sourceFieldName = ((DatabaseField) sourceField).getQualifiedName();
                            String targetFieldName = ((DatabaseField) ((OneToOneMapping) mapping).getSourceToTargetKeyFields().get(sourceField)).getQualifiedName();
                            addLine(mappingName + ".addForeignKeyFieldName(\"" + targetFieldName + "\", \"" + sourceFieldName + "\");");
                        }
                    }
                } else {
                    // The original owns its foreign keys, so from the back pointer's side they are
                    // target foreign keys.
                    for (Object sourceField : ((OneToOneMapping) mapping).getSourceToTargetKeyFields().keySet()) {
                        String sourceFieldName = ((DatabaseField) sourceField).getQualifiedName();
                        String targetFieldName = ((DatabaseField) ((OneToOneMapping) mapping).getSourceToTargetKeyFields().get(sourceField)).getQualifiedName();
                        addLine(mappingName + ".addTargetForeignKeyFieldName(\"" + sourceFieldName + "\", \"" + targetFieldName + "\");");
                    }
                }
            }
        } else if (mapping instanceof OneToManyMapping) {
            // Index i of the target foreign key list pairs with index i of the source key list, so
            // both lists must have the same length.
            addLine("OneToOneMapping " + mappingName + " = new OneToOneMapping();");
            int matchCount = 0;
            for (int index = 0; index < ((OneToManyMapping) mapping).getTargetForeignKeyFields().size(); index++) {
                String sourceFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getTargetForeignKeyFields().get(index)).getQualifiedName();
                String targetFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getSourceKeyFields().get(index)).getQualifiedName();
                // Unlike the one-to-one case, writability is tested on the original's target
                // foreign key field, which sits in the receiving descriptor's table.
                if (writableKeys.containsKey(sourceFieldName)) {
                    matchCount++;
                }
            }
            // Same partial-overlap rule as for one-to-one: already-written fields become target
            // foreign keys and the others become foreign keys.
            if (matchCount > 0 && matchCount < ((OneToManyMapping) mapping).getTargetForeignKeyFields().size()) {
                // just write to the writable fields
                for (int index = 0; index < ((OneToManyMapping) mapping).getTargetForeignKeyFields().size(); index++) {
                    String sourceFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getTargetForeignKeyFields().get(index)).getQualifiedName();
                    String targetFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getSourceKeyFields().get(index)).getQualifiedName();
                    if (writableKeys.containsKey(sourceFieldName)) {
                        addLine(mappingName + ".addTargetForeignKeyFieldName(\"" + targetFieldName + "\", \"" + sourceFieldName + "\");");
                    } else {
                        addLine(mappingName + ".addForeignKeyFieldName(\"" + sourceFieldName + "\", \"" + targetFieldName + "\");");
                    }
                }
            } else {
                // Either none or all are writable.
                if (matchCount == ((OneToManyMapping) mapping).getTargetForeignKeyFields().size()) {
                    // Every foreign key field is already written by another mapping, so the back
                    // pointer is read-only.
                    addLine(mappingName + ".setIsReadOnly(true);");
                }
                for (int index = 0; index < ((OneToManyMapping) mapping).getTargetForeignKeyFields().size(); index++) {
                    String sourceFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getTargetForeignKeyFields().get(index)).getQualifiedName();
                    String targetFieldName = ((DatabaseField) ((OneToManyMapping) mapping).getSourceKeyFields().get(index)).getQualifiedName();
                    addLine(mappingName + ".addForeignKeyFieldName(\"" + sourceFieldName + "\", \"" + targetFieldName + "\");");
                }
            }
        } else if (mapping instanceof VariableOneToOneMapping) {
            addLine("OneToOneMapping " + mappingName + " = new OneToOneMapping();");
            // Used to turn the original's target query key names into field names; the cast
            // requires each such key to be a DirectQueryKey.
            Descriptor targetDescriptor = (Descriptor)project.getDescriptors().get(targetClass);

            for (Object sourceField : ((VariableOneToOneMapping) mapping).getSourceToTargetQueryKeyNames().keySet()) {
                // Here the source field is emitted by its unqualified name, not the qualified name
                // used in the other branches.
                String sourceFieldName = ((DatabaseField) sourceField).getName();
                String queryKeyFieldName = ((DirectQueryKey) targetDescriptor.getQueryKeyNamed((String) ((VariableOneToOneMapping) mapping).getSourceToTargetQueryKeyNames().get(sourceField))).getFieldName();
                // Each pair becomes a foreign key from the queried target field to the original's
                // source field.
                addLine(mappingName + ".addForeignKeyFieldName(\"" + queryKeyFieldName + "\", \"" + sourceFieldName + "\");");
            }
        } else if (mapping instanceof ManyToManyMapping) {
            addLine("ManyToManyMapping " + mappingName + " = new ManyToManyMapping();");
            Descriptor targetDescriptor = (Descriptor)project.getDescriptors().get(targetClass);

            // Both directions share one relation table; only the roles of its columns are swapped.
            addLine(mappingName + ".setRelationTableName(\"" + ((ManyToManyMapping)mapping).getRelationTableName() + "\");");
            // Position i in the source key names pairs with position i in the source relation key
            // names; those pairs become the mirror's target relation keys.
            for (int i=0; i < ((ManyToManyMapping)mapping).getSourceKeyFieldNames().size(); i++) {
                String keyFieldName = (String)((ManyToManyMapping)mapping).getSourceKeyFieldNames().get(i);
                String relationKeyFieldName = (String)((ManyToManyMapping)mapping).getSourceRelationKeyFieldNames().get(i);
                addLine(mappingName + ".addTargetRelationKeyFieldName(\"" + relationKeyFieldName + "\", \"" + keyFieldName + "\");");
            }
            // Likewise the original's target-side pairs become the mirror's source relation keys.
            for (int i=0; i < ((ManyToManyMapping)mapping).getTargetKeyFieldNames().size(); i++) {
                String keyFieldName = (String)((ManyToManyMapping)mapping).getTargetKeyFieldNames().get(i);
                String relationKeyFieldName = (String)((ManyToManyMapping)mapping).getTargetRelationKeyFieldNames().get(i);
                addLine(mappingName + ".addSourceRelationKeyFieldName(\"" + relationKeyFieldName + "\", \"" + keyFieldName + "\");");
            }
        }
        // Common tail for every branch: attribute, reference class, indirection, locking and
        // registration.
        addLine(mappingName + ".setAttributeName(\"" + attributeName + "\");");
        addLine(mappingName + ".setReferenceClass(" + referenceClass.getName() + ".class);");

        // Always use basic indirection.
        addLine(mappingName + ".useBasicIndirection();");
        // When the reference descriptor uses pessimistic locking, the emitted mapping's selection
        // query is told not to acquire locks; the cast reaches dontAcquireLocks on
        // ObjectLevelReadQuery.
        if (project.getDescriptor(referenceClass).hasPessimisticLockingPolicy()) {
            addLine("((oracle.toplink.queryframework.ObjectLevelReadQuery) " + mappingName + ".getSelectionQuery()).dontAcquireLocks();");
        }

        // Add it to the descriptor
        addLine("descriptor.addMapping(" + mappingName + ");");
    }

    /**
     * Fills writableKeys in place and returns nothing; a null descriptor adds nothing, so every
     * later match count is zero. When two mappings write the same field, put keeps the later one.
     */
    public void createWritableKeyList(Descriptor descriptor, Project project, Hashtable writableKeys) {
        if (descriptor == null) {
            return;
        }

        // Map each writable field name to the mapping that writes it
        for (DatabaseMapping mapping : (Vector<DatabaseMapping>)descriptor.getMappings()) {
            // Read-only mappings write nothing, so their fields are left out.
            if (!mapping.isReadOnly()) {
                if (mapping instanceof DirectToFieldMapping) {
                    // A direct mapping writes its single field.
                    writableKeys.put(((DirectToFieldMapping)mapping).getFieldName(), mapping);
                } else if (mapping instanceof OneToOneMapping && ((OneToOneMapping) mapping).isForeignKeyRelationship()) {
                    // Only a one-to-one that holds the foreign key writes fields in this table.
                    for(Object o : ((OneToOneMapping) mapping).getForeignKeyFieldNames()) {
                        writableKeys.put(o, mapping);
                    }
                } else if (mapping instanceof VariableOneToOneMapping && ((VariableOneToOneMapping) mapping).isForeignKeyRelationship()) {
                    for (Object o : ((VariableOneToOneMapping) mapping).getForeignKeyFieldNames()) {
                        writableKeys.put(o, mapping);
                    }
                } else if (mapping instanceof TransformationMapping) {
                    // A transformation mapping writes every field that it computes.
                    for (Object o : ((TransformationMapping) mapping).getFieldNameToMethodNames().keySet()) {
                        writableKeys.put(o, mapping);
                    }
                } else if (mapping instanceof AggregateMapping) {
                    // An aggregate's fields are stored in the owner's table, so its descriptor is
                    // scanned recursively into the same table.
                    createWritableKeyList((Descriptor)project.getDescriptors().get(((AggregateMapping)mapping).getReferenceClass()), project, writableKeys);
                }
            }
        }
    }
}
