package oracle.toplink.tools.builderreader.parser;

import oracle.toplink.tools.builderreader.BuilderException;
import oracle.toplink.tools.builderreader.ProjectSpecification;

/**
 * INTERNAL:
 * <p>
 * <b>Purpose</b>: Hold the static definitions (i.e. XXXXObjectDefinitions) about how to build TopLink 2.5 specific objects. XXXXObjectDefinitions are used to
 * parse the result of the parsing.
 * @see ObjectDefinition
 */
public class TopLink25Definitions {

    /**
     * The definition caches used by the build methods. projectDef is replaced on every
     * buildProjectDefinition call.
     */
    protected static ObjectDefinition projectDef;
    protected static ObjectDefinition descriptorDef;
    protected static ObjectDefinition tableDef;

    /**
     * Each Class field is null until first use and is filled in place by the ternary expressions
     * that use it, so loadClass runs once per field.
     */
    static Class descriptorClass = null;
    static Class stringClass = null;
    static Class descriptorEventManagerClass = null;
    static Class classClass = null;
    static Class databaseMappingClass = null;
    static Class aggregateObjectMappingClass = null;
    static Class directToFieldMappingClass = null;
    static Class objectClass = null;
    static Class typeConversionMappingClass = null;
    static Class serializedObjectMappingClass = null;
    static Class objectTypeMappingClass = null;
    static Class foreignReferenceMappingClass = null;
    static Class oneToOneMappingClass = null;
    static Class variableOneToOneMappingClass = null;
    static Class directCollectionMappingClass = null;
    static Class collectionMappingClass = null;
    static Class manyToManyMappingClass = null;
    static Class oneToManyMappingClass = null;
    static Class transformationMappingClass = null;
    static Class iniBuilderClass = null;
    static Class descriptorQueryManagerClass = null;
    static Class vectorClass = null;
    static Class projectReaderClass = null;
    static Class databaseLoginClass = null;
    static Class interpreterClass = null;
    static Class integerClass = null;
    static Class tableDefinitionClass = null;
    static Class fieldDefinitionClass = null;

/**
 * Constructor for the TopLink25Definitions object.
 */
public TopLink25Definitions() {
    super();
}

private static void addDescriptorCopyPolicySection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("COPY POLICY", null, null, 0, 1, objectDefinition);

    // policyType is required and calls createCopyPolicy on the Descriptor with the string value.
    // It is listed before methodName, whose setter is reached through getCopyPolicy.
    sectionDef.add("policyType", 1, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "createCopyPolicy", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, null);

    sectionDef.add("methodName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setMethodName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getMethodName", new String[]{"getCopyPolicy"});

    objectDefinition.addSectionDef(sectionDef);

}
private static void addDescriptorEventManagerSection(ObjectDefinition objectDefinition)throws BuilderException{

    SectionDefinition sectionDef = new SectionDefinition("EVENT MANAGER", null, null, 0, 1, objectDefinition);
    
    // Keys in this section are applied to the object returned by Descriptor.getEventManager, which
    // is why the setters below name DescriptorEventManager.
    sectionDef.addModifyReceiverMethod(descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "getEventManager");

    sectionDef.add("postDeleteSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostDeleteSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostDeleteSelector");

    sectionDef.add("postInsertSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostInsertSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostInsertSelector");

    sectionDef.add("postUpdateSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostUpdateSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostUpdateSelector");

    sectionDef.add("postWriteSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostWriteSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostWriteSelector");

    sectionDef.add("preDeleteSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPreDeleteSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPreDeleteSelector");

    sectionDef.add("preInsertSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPreInsertSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPreInsertSelector");

    sectionDef.add("preUpdateSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPreUpdateSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPreUpdateSelector");

    sectionDef.add("preWriteSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPreWriteSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPreWriteSelector");

    sectionDef.add("postBuildSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostBuildSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostBuildSelector");

    sectionDef.add("postCloneSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostCloneSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostCloneSelector");

    sectionDef.add("aboutToInsertSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setAboutToInsertSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getAboutToInsertSelector");

    sectionDef.add("postRefreshSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostRefreshSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostRefreshSelector");

    sectionDef.add("aboutToUpdateSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setAboutToUpdateSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getAboutToUpdateSelector");

    sectionDef.add("postMergeSelector", 0, 1, descriptorEventManagerClass == null ? (descriptorEventManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorEventManager")) : descriptorEventManagerClass, "setPostMergeSelector", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPostMergeSelector");

    objectDefinition.addSectionDef(sectionDef);

}
private static void addDescriptorInstantiationPolicySection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("INSTANTIATION POLICY", null, null, 0, 1, objectDefinition);

    // policyType is required and creates the instantiation policy. methodName and
    // factoryClassAndMethod are applied to that policy through getInstantiationPolicy.
    sectionDef.add("policyType", 1, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "createInstantiationPolicy", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, null);

    sectionDef.add("methodName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setMethodName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getMethodName", new String[]{"getInstantiationPolicy"});

    // factoryClassAndMethod takes two values, a Class and then a String.
    sectionDef.add("factoryClassAndMethod", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "createFactory", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, null, new String[]{"getInstantiationPolicy"});

    objectDefinition.addSectionDef(sectionDef);

}
private static void addDescriptorMappingsSection(ObjectDefinition objectDefinition) {

    // DatabaseMapping and Subclasses
    SectionDefinition databaseMappingSection = new SectionDefinition("DATABASEMAPPING", databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, null, 0, -1, objectDefinition);

    databaseMappingSection.add("attributeName", 1, 1, databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, "setAttributeName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    databaseMappingSection.add("isReadOnly", 0, 1, databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, "setIsReadOnly", new Class[]{boolean.class}, "");    

    databaseMappingSection.add("getMethodSelector", 0, 1, databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, "setGetMethodName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    databaseMappingSection.add("setMethodSelector", 0, 1, databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, "setSetMethodName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // Every mapping built through a section based on this one is added to the Descriptor with
    // addMapping.
    databaseMappingSection.setSetMethod(descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addMapping", databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass);

    // Plain DATABASEMAPPING sections are skipped
    SectionDefinition sectionDef = new SectionDefinition("DATABASEMAPPING", databaseMappingClass == null ? (databaseMappingClass = loadClass("oracle.toplink.mappings.DatabaseMapping")) : databaseMappingClass, databaseMappingSection, 0, -1, objectDefinition);

    sectionDef.skipAll();
    objectDefinition.addSectionDef(sectionDef);

    // Aggregate Object Mapping
    sectionDef = new SectionDefinition("AGGREGATEOBJECTMAPPING", aggregateObjectMappingClass == null ? (aggregateObjectMappingClass = loadClass("oracle.toplink.mappings.AggregateObjectMapping")) : aggregateObjectMappingClass, databaseMappingSection, 0, -1, objectDefinition);

    sectionDef.add("referenceClassName", 1, 1, aggregateObjectMappingClass == null ? (aggregateObjectMappingClass = loadClass("oracle.toplink.mappings.AggregateObjectMapping")) : aggregateObjectMappingClass, "setReferenceClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    sectionDef.add("addFieldNameTranslation", 0, -1, aggregateObjectMappingClass == null ? (aggregateObjectMappingClass = loadClass("oracle.toplink.mappings.AggregateObjectMapping")) : aggregateObjectMappingClass, "addFieldNameTranslation", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("allowNullObject", 0, 1, aggregateObjectMappingClass == null ? (aggregateObjectMappingClass = loadClass("oracle.toplink.mappings.AggregateObjectMapping")) : aggregateObjectMappingClass, "setIsNullAllowed", new Class[]{boolean.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Direct To Field Mapping
    SectionDefinition directToFieldMappingSection = new SectionDefinition("DIRECTTOFIELDMAPPING", directToFieldMappingClass == null ? (directToFieldMappingClass = loadClass("oracle.toplink.mappings.DirectToFieldMapping")) : directToFieldMappingClass, databaseMappingSection, 0, -1, objectDefinition);

    directToFieldMappingSection.add("fieldName", 1, 1, directToFieldMappingClass == null ? (directToFieldMappingClass = loadClass("oracle.toplink.mappings.DirectToFieldMapping")) : directToFieldMappingClass, "setFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    directToFieldMappingSection.add("attributeClassification", 0, 1, directToFieldMappingClass == null ? (directToFieldMappingClass = loadClass("oracle.toplink.mappings.DirectToFieldMapping")) : directToFieldMappingClass, "setAttributeClassification", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    directToFieldMappingSection.add("nullValue", 0, 1, directToFieldMappingClass == null ? (directToFieldMappingClass = loadClass("oracle.toplink.mappings.DirectToFieldMapping")) : directToFieldMappingClass, "setNullValue", new Class[]{objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass}, "");

    objectDefinition.addSectionDef(directToFieldMappingSection);

    // Type Conversion Mapping
    sectionDef = new SectionDefinition("TYPECONVERSIONMAPPING", typeConversionMappingClass == null ? (typeConversionMappingClass = loadClass("oracle.toplink.mappings.TypeConversionMapping")) : typeConversionMappingClass, directToFieldMappingSection, 0, -1, objectDefinition);

    // fieldClassification is required, and this listing allows it to repeat.
    sectionDef.add("fieldClassification", 1, -1, typeConversionMappingClass == null ? (typeConversionMappingClass = loadClass("oracle.toplink.mappings.TypeConversionMapping")) : typeConversionMappingClass, "setFieldClassification", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Serialized Object Mapping
    sectionDef = new SectionDefinition("SERIALIZEDMAPPING", serializedObjectMappingClass == null ? (serializedObjectMappingClass = loadClass("oracle.toplink.mappings.SerializedObjectMapping")) : serializedObjectMappingClass, directToFieldMappingSection, 0, -1, objectDefinition);

    objectDefinition.addSectionDef(sectionDef);

    // Object Type Mapping
    sectionDef = new SectionDefinition("OBJECTTYPEMAPPING", objectTypeMappingClass == null ? (objectTypeMappingClass = loadClass("oracle.toplink.mappings.ObjectTypeMapping")) : objectTypeMappingClass, directToFieldMappingSection, 0, -1, objectDefinition);

    // At least one conversion value pair is required, each passed as two Objects.
    sectionDef.add("addConversionValue", 1, -1, objectTypeMappingClass == null ? (objectTypeMappingClass = loadClass("oracle.toplink.mappings.ObjectTypeMapping")) : objectTypeMappingClass, "addConversionValue", new Class[]{objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Foreign Reference Mapping and Subclasses
    SectionDefinition foreignReferenceMappingSection = new SectionDefinition("*MAPPING", foreignReferenceMappingClass == null ? (foreignReferenceMappingClass = loadClass("oracle.toplink.mappings.ForeignReferenceMapping")) : foreignReferenceMappingClass, databaseMappingSection, 0, -1, objectDefinition);

    foreignReferenceMappingSection.add("referenceClassName", 1, 1, foreignReferenceMappingClass == null ? (foreignReferenceMappingClass = loadClass("oracle.toplink.mappings.ForeignReferenceMapping")) : foreignReferenceMappingClass, "setReferenceClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    foreignReferenceMappingSection.add("usesIndirection", 1, 1, foreignReferenceMappingClass == null ? (foreignReferenceMappingClass = loadClass("oracle.toplink.mappings.ForeignReferenceMapping")) : foreignReferenceMappingClass, "setUsesIndirection", new Class[]{boolean.class}, "");

    foreignReferenceMappingSection.add("isPrivateOwned", 1, 1, foreignReferenceMappingClass == null ? (foreignReferenceMappingClass = loadClass("oracle.toplink.mappings.ForeignReferenceMapping")) : foreignReferenceMappingClass, "setIsPrivateOwned", new Class[]{boolean.class}, "");

    // One To One Mapping
    sectionDef = new SectionDefinition("ONETOONEMAPPING", oneToOneMappingClass == null ? (oneToOneMappingClass = loadClass("oracle.toplink.mappings.OneToOneMapping")) : oneToOneMappingClass, foreignReferenceMappingSection, 0, -1, objectDefinition);

    sectionDef.add("addForeignKey", 0, -1, oneToOneMappingClass == null ? (oneToOneMappingClass = loadClass("oracle.toplink.mappings.OneToOneMapping")) : oneToOneMappingClass, "addForeignKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("addTargetForeignKey", 0, -1, oneToOneMappingClass == null ? (oneToOneMappingClass = loadClass("oracle.toplink.mappings.OneToOneMapping")) : oneToOneMappingClass, "addTargetForeignKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("selectionSQLString", 0, 1, oneToOneMappingClass == null ? (oneToOneMappingClass = loadClass("oracle.toplink.mappings.OneToOneMapping")) : oneToOneMappingClass, "setSelectionSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Variable One To One Mapping
    sectionDef = new SectionDefinition("VARIABLEONETOONEMAPPING", variableOneToOneMappingClass == null ? (variableOneToOneMappingClass = loadClass("oracle.toplink.mappings.VariableOneToOneMapping")) : variableOneToOneMappingClass, foreignReferenceMappingSection, 0, -1, objectDefinition);

    sectionDef.add("addForeignQueryKey", 0, -1, variableOneToOneMappingClass == null ? (variableOneToOneMappingClass = loadClass("oracle.toplink.mappings.VariableOneToOneMapping")) : variableOneToOneMappingClass, "addForeignQueryKeyName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // Each class indicator pairs a Class with an Object value.
    sectionDef.add("addClassIndicator", 0, -1, variableOneToOneMappingClass == null ? (variableOneToOneMappingClass = loadClass("oracle.toplink.mappings.VariableOneToOneMapping")) : variableOneToOneMappingClass, "addClassIndicator", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass}, "");

    sectionDef.add("setTypeFieldName", 0, 1, variableOneToOneMappingClass == null ? (variableOneToOneMappingClass = loadClass("oracle.toplink.mappings.VariableOneToOneMapping")) : variableOneToOneMappingClass, "setTypeFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Direct Collection Mapping
    sectionDef = new SectionDefinition("DIRECTCOLLECTIONMAPPING", directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, foreignReferenceMappingSection, 0, -1, objectDefinition);

    sectionDef.add("referenceTableName", 1, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "setReferenceTableName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("directFieldName", 1, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "setDirectFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // At least one reference key is required, each given as two field names.
    sectionDef.add("addReferenceKey", 1, -1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "addReferenceKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "setDeleteAllSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("selectionSQLString", 0, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "setSelectionSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("useMapClass", 0, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "useMapClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("useCollectionClass", 0, 1, directCollectionMappingClass == null ? (directCollectionMappingClass = loadClass("oracle.toplink.mappings.DirectCollectionMapping")) : directCollectionMappingClass, "useCollectionClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Collection Mapping and Subclasses
    SectionDefinition collectionMappingSection = new SectionDefinition("*COLLECTIONMAPPING", collectionMappingClass == null ? (collectionMappingClass = loadClass("oracle.toplink.mappings.CollectionMapping")) : collectionMappingClass, foreignReferenceMappingSection, 0, -1, objectDefinition);

    collectionMappingSection.add("useMapClass", 0, 1, collectionMappingClass == null ? (collectionMappingClass = loadClass("oracle.toplink.mappings.CollectionMapping")) : collectionMappingClass, "useMapClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    collectionMappingSection.add("useCollectionClass", 0, 1, collectionMappingClass == null ? (collectionMappingClass = loadClass("oracle.toplink.mappings.CollectionMapping")) : collectionMappingClass, "useCollectionClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "");

    collectionMappingSection.add("selectionSQLString", 0, 1, collectionMappingClass == null ? (collectionMappingClass = loadClass("oracle.toplink.mappings.CollectionMapping")) : collectionMappingClass, "setSelectionSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // Many To Many Mapping
    sectionDef = new SectionDefinition("MANYTOMANYMAPPING", manyToManyMappingClass == null ? (manyToManyMappingClass = loadClass("oracle.toplink.mappings.ManyToManyMapping")) : manyToManyMappingClass, collectionMappingSection, 0, -1, objectDefinition);

    sectionDef.add("relationTableName", 1, 1, manyToManyMappingClass == null ? (manyToManyMappingClass = loadClass("oracle.toplink.mappings.ManyToManyMapping")) : manyToManyMappingClass, "setRelationTableName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // At least one source key and one target key are required, each given as two field names.
    sectionDef.add("addSourceRelationKey", 1, -1, manyToManyMappingClass == null ? (manyToManyMappingClass = loadClass("oracle.toplink.mappings.ManyToManyMapping")) : manyToManyMappingClass, "addSourceRelationKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("addTargetRelationKey", 1, -1, manyToManyMappingClass == null ? (manyToManyMappingClass = loadClass("oracle.toplink.mappings.ManyToManyMapping")) : manyToManyMappingClass, "addTargetRelationKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, manyToManyMappingClass == null ? (manyToManyMappingClass = loadClass("oracle.toplink.mappings.ManyToManyMapping")) : manyToManyMappingClass, "setDeleteAllSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // One To Many Mapping
    sectionDef = new SectionDefinition("ONETOMANYMAPPING", oneToManyMappingClass == null ? (oneToManyMappingClass = loadClass("oracle.toplink.mappings.OneToManyMapping")) : oneToManyMappingClass, collectionMappingSection, 0, -1, objectDefinition);

    // At least one target foreign key is required for a one-to-many mapping. In ONETOONEMAPPING
    // the same key is optional.
    sectionDef.add("addTargetForeignKey", 1, -1, oneToManyMappingClass == null ? (oneToManyMappingClass = loadClass("oracle.toplink.mappings.OneToManyMapping")) : oneToManyMappingClass, "addTargetForeignKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, oneToManyMappingClass == null ? (oneToManyMappingClass = loadClass("oracle.toplink.mappings.OneToManyMapping")) : oneToManyMappingClass, "setDeleteAllSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Transformation Mapping
    sectionDef = new SectionDefinition("TRANSFORMATIONMAPPING", transformationMappingClass == null ? (transformationMappingClass = loadClass("oracle.toplink.mappings.TransformationMapping")) : transformationMappingClass, databaseMappingSection, 0, -1, objectDefinition);

    sectionDef.add("usesIndirection", 1, 1, transformationMappingClass == null ? (transformationMappingClass = loadClass("oracle.toplink.mappings.TransformationMapping")) : transformationMappingClass, "setUsesIndirection", new Class[]{boolean.class}, "");

    sectionDef.add("attributeTransformation", 1, 1, transformationMappingClass == null ? (transformationMappingClass = loadClass("oracle.toplink.mappings.TransformationMapping")) : transformationMappingClass, "setAttributeTransformation", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    sectionDef.add("addFieldTransformation", 0, -1, transformationMappingClass == null ? (transformationMappingClass = loadClass("oracle.toplink.mappings.TransformationMapping")) : transformationMappingClass, "addFieldTransformation", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    objectDefinition.addSectionDef(sectionDef);

}
private static void addDescriptorPropertiesSection(ObjectDefinition objectDefinition) {

    // PROPERTIES, DESCRIPTOR and the project-level PROJECT, CLASS DEFINITIONS, DESCRIPTORS and
    // TABLES sections use 1 and 1 where the optional sections use 0.
    SectionDefinition sectionDef = new SectionDefinition("PROPERTIES", null, null, 1, 1, objectDefinition);

    sectionDef.add("setJavaInterface", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setJavaInterface", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "getJavaInterface");

    sectionDef.add("useImplementorDescriptor", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setImplementorDescriptor", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "", new String[]{"getInterfacePolicy"});

    sectionDef.add("addAbstractQueryKey", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addAbstractQueryKey", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");

    // addDirectQueryKeyName below calls the same Descriptor method, so either key adds a direct
    // query key.
    sectionDef.add("addDirectQueryKey", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addDirectQueryKey", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");
    
    // Parent interface could be added several times
    sectionDef.add("addParentInterface", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addParentInterface", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "", new String[]{"getInterfacePolicy"});

    sectionDef.add("sequenceNumberFieldName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setSequenceNumberFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getSequenceNumberFieldName");

    sectionDef.add("sequenceNumberName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setSequenceNumberName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getSequenceNumberName");

    sectionDef.add("addDirectQueryKeyName", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addDirectQueryKey", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDirectQueryKeys");

    // Setting writeLockFieldName calls useVersionLocking with the field name.
    sectionDef.add("writeLockFieldName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "useVersionLocking", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getWriteLockFieldName");

    sectionDef.add("identityMapClassName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setIdentityMapClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "getIdentityMapClass");
    
    sectionDef.add("identityMapSize", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setIdentityMapSize", new Class[]{int.class}, "getIdentityMapSize");
    
    // The trailing array names accessors called on the Descriptor first, so this setter runs on
    // the query manager. The other entries with such an array work the same way with the policy
    // they name.
    sectionDef.add("insertSQLString", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setInsertSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getInsertSQLString", new String[]{"getQueryManager"});

    sectionDef.add("updateSQLString", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setUpdateSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getUpdateSQLString", new String[]{"getQueryManager"});

    sectionDef.add("deleteSQLString", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setDeleteSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDeleteSQLString", new String[]{"getQueryManager"});

    sectionDef.add("readObjectSQLString", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setReadObjectSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getReadObjectSQLString", new String[]{"getQueryManager"});

    sectionDef.add("readAllSQLString", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setReadAllSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getReadAllSQLString", new String[]{"getQueryManager"});

    sectionDef.add("shouldReadSubclasses", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setShouldReadSubclasses", new Class[]{boolean.class}, "getShouldReadSubclasses", new String[]{"getInheritancePolicy"});
    
    sectionDef.add("shouldUseClassNameAsIndicator", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setShouldUseClassNameAsIndicator", new Class[]{boolean.class}, "getShouldUseClassNameAsIndicator", new String[]{"getInheritancePolicy"});

    sectionDef.add("readAllSubclassesViewName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setReadAllSubclassesViewName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getReadAllSubclassesViewName", new String[]{"getInheritancePolicy"});

    sectionDef.add("classExtractionMethodName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setClassExtractionMethodName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getClassExtractionMethodName", new String[]{"getInheritancePolicy"});

    sectionDef.add("addMultipleTablePrimaryKeyFieldName", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addMultipleTablePrimaryKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "");
    
    sectionDef.add("abstractClassIndicatorFieldName", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setClassIndicatorFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getClassIndicatorFieldName",new String[]{"getInheritancePolicy"});

    sectionDef.add("addAbstractIndicator", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addClassIndicator", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass}, "getClassIndicators",new String[]{"getInheritancePolicy"});

    sectionDef.add("isAggregateDescriptor", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setIsAggregateDescriptor", new Class[]{boolean.class}, "isAggregateDescriptor");

    sectionDef.add("existenceChecking", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setExistenceChecking", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getExistenceChecking");
    
    // The post-load selector is registered on INIBuilder with the class and method name, not set
    // on the Descriptor.
    sectionDef.add("postDescriptorLoadSelector", 0, 1, iniBuilderClass == null ? (iniBuilderClass = loadClass("oracle.toplink.tools.builderreader.parser.INIBuilder")) : iniBuilderClass, "addPostMethod", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, null);
    // isActive is accepted in PROPERTIES but not applied.
    sectionDef.skip("isActive");
    objectDefinition.addSectionDef(sectionDef);
}
private static void addDescriptorQueryManagerSection(ObjectDefinition objectDefinition)throws BuilderException{

    SectionDefinition sectionDef = new SectionDefinition("QUERY MANAGER", null, null, 0, 1, objectDefinition);
    
    // Keys in this section are applied to the result of Descriptor.getQueryManager. The same SQL
    // strings can also be set from PROPERTIES through getQueryManager.
    sectionDef.addModifyReceiverMethod(descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "getQueryManager");

    sectionDef.add("readObjectSQLString", 0, 1, descriptorQueryManagerClass == null ? (descriptorQueryManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorQueryManager")) : descriptorQueryManagerClass, "setReadObjectSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getReadObjectSQLString");

    sectionDef.add("updateSQLString", 0, 1, descriptorQueryManagerClass == null ? (descriptorQueryManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorQueryManager")) : descriptorQueryManagerClass, "setUpdateSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getUpdateSQLString");

    sectionDef.add("doesExistSQLString", 0, 1, descriptorQueryManagerClass == null ? (descriptorQueryManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorQueryManager")) : descriptorQueryManagerClass, "setDoesExistSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDoesExistSQLString");

    sectionDef.add("insertSQLString", 0, 1, descriptorQueryManagerClass == null ? (descriptorQueryManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorQueryManager")) : descriptorQueryManagerClass, "setInsertSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getInsertSQLString");

    sectionDef.add("deleteSQLString", 0, 1, descriptorQueryManagerClass == null ? (descriptorQueryManagerClass = loadClass("oracle.toplink.publicinterface.DescriptorQueryManager")) : descriptorQueryManagerClass, "setDeleteSQLString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDeleteSQLString");

    objectDefinition.addSectionDef(sectionDef);

    

}
private static void addDescriptorSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDefinition = new SectionDefinition("DESCRIPTOR", null, null, 1, 1, objectDefinition);
    
    sectionDefinition.add("className", 1, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setJavaClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "getJavaClass");

    // tableNames is passed as one Vector to setTableNames.
    sectionDefinition.add("tableNames", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setTableNames", new Class[]{vectorClass == null ? (vectorClass = loadClass("java.util.Vector")) : vectorClass}, "getTableNames");

    sectionDefinition.add("parentClass", 0, 1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "setParentClass", new Class[]{classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass}, "getParentClass", new String[]{"getInheritancePolicy"});

    sectionDefinition.add("addPrimaryKeyFieldName", 0, -1, descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass, "addPrimaryKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPrimaryKeyFieldNames");

    objectDefinition.addSectionDef(sectionDefinition);

}
private static void addProjectClassDefinitionsSection(ObjectDefinition objectDefinition) {

    SectionDefinition classDefinitionsSectionDef = new SectionDefinition("CLASS DEFINITIONS", null, null, 1, 1, objectDefinition);

    classDefinitionsSectionDef.skipAll();
    objectDefinition.addSectionDef(classDefinitionsSectionDef);

}
private static void addProjectDescriptorsSection(ObjectDefinition objectDefinition) throws BuilderException {

    // Each DESCRIPTORS entry is parsed with the shared descriptor definition. The resulting
    // Descriptor is handed to ProjectReader.addDescriptor.
    ReferenceSectionDefinition descriptorsSection = new ReferenceSectionDefinition("DESCRIPTORS", null, null, 1, -1, objectDefinition, buildDescriptorDefinition());

    descriptorsSection.setSetMethod(projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "addDescriptor", descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass);

    objectDefinition.addSectionDef(descriptorsSection);


}
private static void addProjectInactiveDescriptorsSection(ObjectDefinition objectDefinition) {

    SectionDefinition inactiveDescriptorsSectionDef = new SectionDefinition("INACTIVE DESCRIPTORS", null, null, 0, 1, objectDefinition);

    // INACTIVE DESCRIPTORS may be absent. When it is present, its contents are skipped.
    inactiveDescriptorsSectionDef.skipAll();
    objectDefinition.addSectionDef(inactiveDescriptorsSectionDef);


}
private static void addProjectLoginSection(ObjectDefinition objectDefinition) {

    SectionDefinition loginSectionDef = new SectionDefinition("LOGIN", databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, null, 0, 1, objectDefinition);

    loginSectionDef.add("serverName", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setServerName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getServerName");

    loginSectionDef.add("databaseName", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setDatabaseName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDatabaseName");

    loginSectionDef.add("dataSourceName", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setDataSourceName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDataSourceName");

    loginSectionDef.add("userName", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setUserName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getUserName");

    loginSectionDef.add("password", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setPassword", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPassword");

    loginSectionDef.add("driverName", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setDriverClassName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getDriverClassName");

    loginSectionDef.add("url", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setConnectionString", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getConnectionString");


    loginSectionDef.add("databasePlatform", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setPlatformClassName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getPlatformClassName");

    loginSectionDef.add("tableQualifier", 0, 1, databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass, "setTableQualifier", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getTableQualifier");
    // These keys are accepted in the LOGIN section but not applied to the DatabaseLogin.
    loginSectionDef.skip("sessionCreationSelector");
    loginSectionDef.skip("shouldSavePassword");
    // After its keys are read, the login object is handed to ProjectReader through
    // setLoginAndApplySequenceProperties rather than a plain setter.
    loginSectionDef.setSetMethod(projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setLoginAndApplySequenceProperties", databaseLoginClass == null ? (databaseLoginClass = loadClass("oracle.toplink.sessions.DatabaseLogin")) : databaseLoginClass);

    objectDefinition.addSectionDef(loginSectionDef);


}
private static void addProjectSection(ObjectDefinition objectDefinition) throws BuilderException {

    SectionDefinition projectSectionDef = new SectionDefinition("PROJECT", null, null, 1, 1, objectDefinition);

    projectSectionDef.add("name", 1, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getName");
    // useMethodAccessing is accepted in the PROJECT section but ignored.
    projectSectionDef.skip("useMethodAccessing");
    // The search path is applied through Interpreter.addSearchPaths, not ProjectReader, and is
    // taken as a Vector.
    projectSectionDef.add("searchPathCollection", 1, 1, interpreterClass == null ? (interpreterClass = loadClass("oracle.toplink.tools.builderreader.parser.Interpreter")) : interpreterClass, "addSearchPaths", new Class[]{vectorClass == null ? (vectorClass = loadClass("java.util.Vector")) : vectorClass}, "getSearchPath");

    projectSectionDef.add("useNativeSequencing", 0, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setUseNativeSequencing", new Class[]{boolean.class}, "getUseNativeSequencing");

    projectSectionDef.add("sequenceTableName", 0, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setSequenceTableName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getSequenceTableName");

    // The preallocation size is passed as java.lang.Integer. The identity map size and the field
    // size use primitive int.
    projectSectionDef.add("sequencePreallocationSize", 0, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setSequencePreallocationSize", new Class[]{integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass}, "getSequencePreallocationSize");

    projectSectionDef.add("sequenceFieldName", 0, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setSequenceFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getSequenceFieldName");

    projectSectionDef.add("sequenceCounterName", 0, 1, projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "setSequenceCounterName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getSequenceCounterName");

    objectDefinition.addSectionDef(projectSectionDef);


}
private static void addProjectTablesSection(ObjectDefinition objectDefinition) {

    // Each TABLES entry is parsed with the shared table definition. The resulting TableDefinition
    // is passed to ProjectReader.addTableDefinition.
    ReferenceSectionDefinition tablesSection = new ReferenceSectionDefinition("TABLES", null, null, 1, -1, objectDefinition, buildTableDefinition());

    tablesSection.setSetMethod(projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass, "addTableDefinition", tableDefinitionClass == null ? (tableDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.TableDefinition")) : tableDefinitionClass);

    objectDefinition.addSectionDef(tablesSection);

}
private static void addTableFieldsSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("FIELD", fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, null, 0, -1, objectDefinition);

    sectionDef.add("name", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getName");

    sectionDef.add("type", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setTypeName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getTypeName");

    // typeSize calls setSize with an int value.
    sectionDef.add("typeSize", 0, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setSize", new Class[]{int.class}, "getSize");

    sectionDef.add("allowsNull", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setShouldAllowNull", new Class[]{boolean.class}, "shouldAllowNull");

    sectionDef.add("isPrimaryKey", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setIsPrimaryKey", new Class[]{boolean.class}, "isPrimaryKey");

    sectionDef.add("isUnique", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setUnique", new Class[]{boolean.class}, "isUnique");

    sectionDef.add("isIdentity", 1, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setIsIdentity", new Class[]{boolean.class}, "isIdentity");

    sectionDef.add("foreignKeyField", 0, 1, fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass, "setForeignKeyFieldName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getForeignKeyFieldName");

    // Each FIELD entry becomes a FieldDefinition that is added to the TableDefinition through
    // addField.
    sectionDef.setSetMethod(tableDefinitionClass == null ? (tableDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.TableDefinition")) : tableDefinitionClass, "addField", fieldDefinitionClass == null ? (fieldDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.FieldDefinition")) : fieldDefinitionClass);

    objectDefinition.addSectionDef(sectionDef);


}
private static void addTableSection(ObjectDefinition objectDefinition) {

    // TABLE is required once and only sets the table name. Columns come from the FIELD entries.
    SectionDefinition sectionDef = new SectionDefinition("TABLE", null, null, 1, 1, objectDefinition);

    sectionDef.add("name", 1, 1, tableDefinitionClass == null ? (tableDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.TableDefinition")) : tableDefinitionClass, "setName", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}, "getName");

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * Build the definition for a descriptor, cached after the first call.
 * @return oracle.toplink.tools.builderreader.parser.ObjectDefinition
 */
public static ObjectDefinition buildDescriptorDefinition() throws BuilderException {

    // The descriptor definition is built once and then shared. It is reused by the DESCRIPTORS
    // section of every project definition built afterwards.
    if (descriptorDef != null) {
        return descriptorDef;
    }

    // Caches the definition before its sections are added, so any call that arrives while the
    // sections are still being added gets the same object back.
    descriptorDef = new ObjectDefinition(descriptorClass == null ? (descriptorClass = loadClass("oracle.toplink.publicinterface.Descriptor")) : descriptorClass);

    addDescriptorSection(descriptorDef);

    addDescriptorCopyPolicySection(descriptorDef);

    addDescriptorInstantiationPolicySection(descriptorDef);

    addDescriptorPropertiesSection(descriptorDef);

    addDescriptorMappingsSection(descriptorDef);

    addDescriptorEventManagerSection(descriptorDef);

    addDescriptorQueryManagerSection(descriptorDef);

    return descriptorDef;
}
/**
 * Build the definition for a project, including or skipping tables and descriptors as specified.
 * @return oracle.toplink.tools.builderreader.parser.ObjectDefinition
 */
public static ObjectDefinition buildProjectDefinition(ProjectSpecification ps) throws oracle.toplink.tools.builderreader.BuilderException {

    // A new project definition is created on every call because its sections depend on the
    // ProjectSpecification. It is assigned to the static field, so only the most recent one is
    // kept there.
    projectDef = new ObjectDefinition(projectReaderClass == null ? (projectReaderClass = loadClass("oracle.toplink.tools.builderreader.ProjectReader")) : projectReaderClass);

    // Sections are registered in the order PROJECT, LOGIN, TABLES, DESCRIPTORS, CLASS DEFINITIONS,
    // INACTIVE DESCRIPTORS.
    addProjectSection(projectDef);

    addProjectLoginSection(projectDef);

    // Either branch registers a TABLES section, so the parser always has a TABLES definition to
    // match against. The skip variant accepts the section but builds nothing from it.
    if (ps.areTablesIncluded()) {
        addProjectTablesSection(projectDef);
    } else {
        skipProjectTablesSection(projectDef);
    }

    // Either branch registers a DESCRIPTORS section. The skip variant still builds the descriptor
    // definition, which then stays cached.
    if (ps.areDescriptorsIncluded()) {
        addProjectDescriptorsSection(projectDef);
    } else {
        skipProjectDescriptorsSection(projectDef);
    }

    // CLASS DEFINITIONS is always skipped. addProjectClassDefinitionsSection builds the same
    // skipping section.
    skipProjectClassDefinitionsSection(projectDef);

    addProjectInactiveDescriptorsSection(projectDef);

    return projectDef;
}
/**
 * Build the definition for a table definition.
 * @return oracle.toplink.tools.builderreader.parser.ObjectDefinition
 */
public static ObjectDefinition buildTableDefinition() throws oracle.toplink.tools.builderreader.BuilderException {

    // The table definition is built once and shared, like the descriptor definition.
    // dropObjectDefinitions leaves this cache in place.
    if (tableDef != null) {
        return tableDef;
    }

    tableDef = new ObjectDefinition(tableDefinitionClass == null ? (tableDefinitionClass = loadClass("oracle.toplink.tools.schemaframework.TableDefinition")) : tableDefinitionClass);

    addTableSection(tableDef);

    addTableFieldsSection(tableDef);

    return tableDef;
}
/**
 * Clear the cached descriptor and project definitions.
 */
public static void dropObjectDefinitions() {

    // Only the descriptor and project definitions are released. The next buildDescriptorDefinition
    // call rebuilds the descriptor definition from scratch.
    descriptorDef = null;
    projectDef = null;

}
private static void skipProjectClassDefinitionsSection(ObjectDefinition objectDefinition) {

    SectionDefinition classDefinitionsSectionDef = new SectionDefinition("CLASS DEFINITIONS", null, null, 1, 1, objectDefinition);

    classDefinitionsSectionDef.skipAll();
    objectDefinition.addSectionDef(classDefinitionsSectionDef);

}
private static void skipProjectDescriptorsSection(ObjectDefinition objectDefinition) throws BuilderException {

    // This uses a reference definition like the included case, so the section keeps the same
    // shape, but skipAll discards its contents. buildDescriptorDefinition is called here even when
    // descriptors are excluded, and it may throw BuilderException.
    SectionDefinition descriptorsSection = new ReferenceSectionDefinition("DESCRIPTORS", null, null, 1, -1, objectDefinition, buildDescriptorDefinition());

    descriptorsSection.skipAll();
    objectDefinition.addSectionDef(descriptorsSection);
}
private static void skipProjectTablesSection(ObjectDefinition objectDefinition) {

    // Unlike the included TABLES section, this skipping variant is a plain SectionDefinition with
    // 1 and 1 instead of 1 and -1.
    SectionDefinition tablesSectionDefintion = new SectionDefinition("TABLES", null, null, 1, 1, objectDefinition);
    tablesSectionDefintion.skipAll();
    objectDefinition.addSectionDef(tablesSectionDefintion);

}
    /**
     * Resolves a class by name for the lazily filled Class fields. A ClassNotFoundException is
     * rethrown as NoClassDefFoundError, which is unchecked, so callers need no try block and a
     * missing class stops definition building instead of leaving a null Class in a definition.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
