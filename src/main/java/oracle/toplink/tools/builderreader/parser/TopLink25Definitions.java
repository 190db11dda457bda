/*
 * Declares, and partly caches, the ObjectDefinition structures that tell the builder parser how to
 * turn the sections of a TopLink 2.5 project file into ProjectReader, Descriptor, DatabaseLogin,
 * TableDefinition and FieldDefinition objects. Each SectionDefinition names a section key, and
 * each of its entries names a key, two numeric counts, a target class, a method name, parameter
 * types and a getter name. Some entries also carry a path of accessor names, such as
 * getQueryManager. buildProjectDefinition assembles a new project definition on each call. It
 * nests the descriptor definition, and the table definition when tables are included, through
 * ReferenceSectionDefinition. Sections that should not be applied are still declared, but are
 * marked with skipAll or with per-key skip calls.
 */
package oracle.toplink.tools.builderreader.parser;

import java.util.Vector;

import oracle.toplink.mappings.AggregateObjectMapping;
import oracle.toplink.mappings.CollectionMapping;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.DirectCollectionMapping;
import oracle.toplink.mappings.DirectToFieldMapping;
import oracle.toplink.mappings.ForeignReferenceMapping;
import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.mappings.ObjectTypeMapping;
import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.mappings.SerializedObjectMapping;
import oracle.toplink.mappings.TransformationMapping;
import oracle.toplink.mappings.TypeConversionMapping;
import oracle.toplink.mappings.VariableOneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.publicinterface.DescriptorEventManager;
import oracle.toplink.publicinterface.DescriptorQueryManager;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.tools.builderreader.BuilderException;
import oracle.toplink.tools.builderreader.ProjectReader;
import oracle.toplink.tools.builderreader.ProjectSpecification;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * INTERNAL:
 * <p>
 * <b>Purpose</b>: Hold the static definitions (i.e. XXXXObjectDefinitions) about how to build TopLink 2.5 specific objects. XXXXObjectDefinitions are used to
 * parse the result of the parsing.
 * @see ObjectDefinition
 */
public class TopLink25Definitions {

    /**
     * Reassigned on every buildProjectDefinition call and nulled by dropObjectDefinitions; nothing
     * in this class reads it back as a cache.
     */
    protected static ObjectDefinition projectDef;
    /**
     * Cache used by buildDescriptorDefinition: once non-null it is returned as is, so edits to the
     * descriptor add* methods only take effect after dropObjectDefinitions resets it.
     */
    protected static ObjectDefinition descriptorDef;
    /**
     * Cache used by buildTableDefinition; dropObjectDefinitions does not reset it, so once built
     * it is reused for the rest of the run.
     */
    protected static ObjectDefinition tableDef;

/**
 * Constructor for the TopLink25Definitions object.
 */
public TopLink25Definitions() {
    // Every member is static, so an instance carries no state of its own.
    super();
}

/**
 * The policyType entry calls Descriptor.createCopyPolicy with the text read and passes null where
 * other entries give a getter name. The methodName entry carries getCopyPolicy as its path, so
 * setMethodName is aimed at the copy policy object rather than at the Descriptor itself.
 */
private static void addDescriptorCopyPolicySection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("COPY POLICY", null, null, 0, 1, objectDefinition);

    sectionDef.add("policyType", 1, 1, Descriptor.class, "createCopyPolicy", new Class[]{String.class}, null);

    sectionDef.add("methodName", 0, 1, Descriptor.class, "setMethodName", new Class[]{String.class}, "getMethodName", new String[]{"getCopyPolicy"});

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * The selector setters are declared on DescriptorEventManager, and getEventManager is registered
 * on Descriptor as the receiver-modifying method, so these keys are applied to the descriptor's
 * event manager. This method and addDescriptorQueryManagerSection are the only section builders
 * that call addModifyReceiverMethod, and the only two that declare BuilderException.
 */
private static void addDescriptorEventManagerSection(ObjectDefinition objectDefinition)throws BuilderException{

    SectionDefinition sectionDef = new SectionDefinition("EVENT MANAGER", null, null, 0, 1, objectDefinition);
    
    sectionDef.addModifyReceiverMethod(Descriptor.class, "getEventManager");

    // All fourteen selector entries share one shape: counts 0 and 1, a setter taking a single
    // String, and the matching get method name.
    sectionDef.add("postDeleteSelector", 0, 1, DescriptorEventManager.class, "setPostDeleteSelector", new Class[]{String.class}, "getPostDeleteSelector");

    sectionDef.add("postInsertSelector", 0, 1, DescriptorEventManager.class, "setPostInsertSelector", new Class[]{String.class}, "getPostInsertSelector");

    sectionDef.add("postUpdateSelector", 0, 1, DescriptorEventManager.class, "setPostUpdateSelector", new Class[]{String.class}, "getPostUpdateSelector");

    sectionDef.add("postWriteSelector", 0, 1, DescriptorEventManager.class, "setPostWriteSelector", new Class[]{String.class}, "getPostWriteSelector");

    sectionDef.add("preDeleteSelector", 0, 1, DescriptorEventManager.class, "setPreDeleteSelector", new Class[]{String.class}, "getPreDeleteSelector");

    sectionDef.add("preInsertSelector", 0, 1, DescriptorEventManager.class, "setPreInsertSelector", new Class[]{String.class}, "getPreInsertSelector");

    sectionDef.add("preUpdateSelector", 0, 1, DescriptorEventManager.class, "setPreUpdateSelector", new Class[]{String.class}, "getPreUpdateSelector");

    sectionDef.add("preWriteSelector", 0, 1, DescriptorEventManager.class, "setPreWriteSelector", new Class[]{String.class}, "getPreWriteSelector");

    sectionDef.add("postBuildSelector", 0, 1, DescriptorEventManager.class, "setPostBuildSelector", new Class[]{String.class}, "getPostBuildSelector");

    sectionDef.add("postCloneSelector", 0, 1, DescriptorEventManager.class, "setPostCloneSelector", new Class[]{String.class}, "getPostCloneSelector");

    sectionDef.add("aboutToInsertSelector", 0, 1, DescriptorEventManager.class, "setAboutToInsertSelector", new Class[]{String.class}, "getAboutToInsertSelector");

    sectionDef.add("postRefreshSelector", 0, 1, DescriptorEventManager.class, "setPostRefreshSelector", new Class[]{String.class}, "getPostRefreshSelector");

    sectionDef.add("aboutToUpdateSelector", 0, 1, DescriptorEventManager.class, "setAboutToUpdateSelector", new Class[]{String.class}, "getAboutToUpdateSelector");

    sectionDef.add("postMergeSelector", 0, 1, DescriptorEventManager.class, "setPostMergeSelector", new Class[]{String.class}, "getPostMergeSelector");

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * Mirrors the copy policy section: policyType goes to Descriptor.createInstantiationPolicy, while
 * methodName and factoryClassAndMethod both carry getInstantiationPolicy as their path.
 */
private static void addDescriptorInstantiationPolicySection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("INSTANTIATION POLICY", null, null, 0, 1, objectDefinition);

    sectionDef.add("policyType", 1, 1, Descriptor.class, "createInstantiationPolicy", new Class[]{String.class}, null);

    sectionDef.add("methodName", 0, 1, Descriptor.class, "setMethodName", new Class[]{String.class}, "getMethodName", new String[]{"getInstantiationPolicy"});

    // factoryClassAndMethod supplies two values, a Class followed by a String, for createFactory,
    // and like policyType it passes null instead of a getter name.
    sectionDef.add("factoryClassAndMethod", 0, 1, Descriptor.class, "createFactory", new Class[]{Class.class, String.class}, null, new String[]{"getInstantiationPolicy"});

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * Registers one section per mapping kind. Keys shared between kinds sit in parent sections, which
 * are passed as the third constructor argument. databaseMappingSection,
 * foreignReferenceMappingSection and collectionMappingSection serve only as parents and are never
 * added themselves. directToFieldMappingSection is both added and used as the parent of three
 * kinds. For example, MANYTOMANYMAPPING has *COLLECTIONMAPPING as its parent, that has *MAPPING as
 * its parent, and that has DATABASEMAPPING as its parent.
 */
private static void addDescriptorMappingsSection(ObjectDefinition objectDefinition) {

    // DatabaseMapping and Subclasses
    SectionDefinition databaseMappingSection = new SectionDefinition("DATABASEMAPPING", DatabaseMapping.class, null, 0, -1, objectDefinition);

    // Keys common to every mapping kind; mapping entries pass "" where descriptor and login
    // entries pass a getter name.
    databaseMappingSection.add("attributeName", 1, 1, DatabaseMapping.class, "setAttributeName", new Class[]{String.class}, "");

    databaseMappingSection.add("isReadOnly", 0, 1, DatabaseMapping.class, "setIsReadOnly", new Class[]{boolean.class}, "");    

    databaseMappingSection.add("getMethodSelector", 0, 1, DatabaseMapping.class, "setGetMethodName", new Class[]{String.class}, "");

    databaseMappingSection.add("setMethodSelector", 0, 1, DatabaseMapping.class, "setSetMethodName", new Class[]{String.class}, "");

    // Only this base section names a set method, Descriptor.addMapping taking a DatabaseMapping;
    // none of the mapping subsections below sets its own.
    databaseMappingSection.setSetMethod(Descriptor.class, "addMapping", DatabaseMapping.class);

    // Plain DATABASEMAPPING sections are skipped
    SectionDefinition sectionDef = new SectionDefinition("DATABASEMAPPING", DatabaseMapping.class, databaseMappingSection, 0, -1, objectDefinition);

    // This section shares the DATABASEMAPPING key with the base section above, but only this
    // skip-all copy is registered on the descriptor definition.
    sectionDef.skipAll();
    objectDefinition.addSectionDef(sectionDef);

    // Aggregate Object Mapping
    sectionDef = new SectionDefinition("AGGREGATEOBJECTMAPPING", AggregateObjectMapping.class, databaseMappingSection, 0, -1, objectDefinition);

    sectionDef.add("referenceClassName", 1, 1, AggregateObjectMapping.class, "setReferenceClass", new Class[]{Class.class}, "");

    // Each addFieldNameTranslation occurrence passes two Strings, and its second count is -1, the
    // value used by the other repeatable add* keys.
    sectionDef.add("addFieldNameTranslation", 0, -1, AggregateObjectMapping.class, "addFieldNameTranslation", new Class[]{String.class, String.class}, "");

    sectionDef.add("allowNullObject", 0, 1, AggregateObjectMapping.class, "setIsNullAllowed", new Class[]{boolean.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Direct To Field Mapping
    SectionDefinition directToFieldMappingSection = new SectionDefinition("DIRECTTOFIELDMAPPING", DirectToFieldMapping.class, databaseMappingSection, 0, -1, objectDefinition);

    directToFieldMappingSection.add("fieldName", 1, 1, DirectToFieldMapping.class, "setFieldName", new Class[]{String.class}, "");

    directToFieldMappingSection.add("attributeClassification", 0, 1, DirectToFieldMapping.class, "setAttributeClassification", new Class[]{Class.class}, "");

    directToFieldMappingSection.add("nullValue", 0, 1, DirectToFieldMapping.class, "setNullValue", new Class[]{Object.class}, "");

    objectDefinition.addSectionDef(directToFieldMappingSection);

    // Type Conversion Mapping
    sectionDef = new SectionDefinition("TYPECONVERSIONMAPPING", TypeConversionMapping.class, directToFieldMappingSection, 0, -1, objectDefinition);

    // Inherits the DIRECTTOFIELDMAPPING and DATABASEMAPPING keys through its parent and adds only
    // fieldClassification, which takes a Class.
    sectionDef.add("fieldClassification", 1, -1, TypeConversionMapping.class, "setFieldClassification", new Class[]{Class.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Serialized Object Mapping
    sectionDef = new SectionDefinition("SERIALIZEDMAPPING", SerializedObjectMapping.class, directToFieldMappingSection, 0, -1, objectDefinition);

    // SERIALIZEDMAPPING adds no keys of its own; everything it accepts comes from
    // DIRECTTOFIELDMAPPING and DATABASEMAPPING through the parent chain.
    objectDefinition.addSectionDef(sectionDef);

    // Object Type Mapping
    sectionDef = new SectionDefinition("OBJECTTYPEMAPPING", ObjectTypeMapping.class, directToFieldMappingSection, 0, -1, objectDefinition);

    // Each addConversionValue occurrence hands two Object values to
    // ObjectTypeMapping.addConversionValue; its counts are 1 and -1.
    sectionDef.add("addConversionValue", 1, -1, ObjectTypeMapping.class, "addConversionValue", new Class[]{Object.class, Object.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Foreign Reference Mapping and Subclasses
    SectionDefinition foreignReferenceMappingSection = new SectionDefinition("*MAPPING", ForeignReferenceMapping.class, databaseMappingSection, 0, -1, objectDefinition);

    // These three keys reach ONETOONEMAPPING, VARIABLEONETOONEMAPPING and DIRECTCOLLECTIONMAPPING
    // directly, and reach MANYTOMANYMAPPING and ONETOMANYMAPPING through *COLLECTIONMAPPING.
    foreignReferenceMappingSection.add("referenceClassName", 1, 1, ForeignReferenceMapping.class, "setReferenceClass", new Class[]{Class.class}, "");

    foreignReferenceMappingSection.add("usesIndirection", 1, 1, ForeignReferenceMapping.class, "setUsesIndirection", new Class[]{boolean.class}, "");

    foreignReferenceMappingSection.add("isPrivateOwned", 1, 1, ForeignReferenceMapping.class, "setIsPrivateOwned", new Class[]{boolean.class}, "");

    // One To One Mapping
    sectionDef = new SectionDefinition("ONETOONEMAPPING", OneToOneMapping.class, foreignReferenceMappingSection, 0, -1, objectDefinition);

    // addForeignKey and addTargetForeignKey each take a pair of field-name Strings per occurrence.
    sectionDef.add("addForeignKey", 0, -1, OneToOneMapping.class, "addForeignKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("addTargetForeignKey", 0, -1, OneToOneMapping.class, "addTargetForeignKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("selectionSQLString", 0, 1, OneToOneMapping.class, "setSelectionSQLString", new Class[]{String.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Variable One To One Mapping
    sectionDef = new SectionDefinition("VARIABLEONETOONEMAPPING", VariableOneToOneMapping.class, foreignReferenceMappingSection, 0, -1, objectDefinition);

    sectionDef.add("addForeignQueryKey", 0, -1, VariableOneToOneMapping.class, "addForeignQueryKeyName", new Class[]{String.class, String.class}, "");

    // addClassIndicator pairs a Class with an Object indicator value, in that order.
    sectionDef.add("addClassIndicator", 0, -1, VariableOneToOneMapping.class, "addClassIndicator", new Class[]{Class.class, Object.class}, "");

    sectionDef.add("setTypeFieldName", 0, 1, VariableOneToOneMapping.class, "setTypeFieldName", new Class[]{String.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Direct Collection Mapping
    sectionDef = new SectionDefinition("DIRECTCOLLECTIONMAPPING", DirectCollectionMapping.class, foreignReferenceMappingSection, 0, -1, objectDefinition);

    // DIRECTCOLLECTIONMAPPING hangs off *MAPPING, not *COLLECTIONMAPPING, so it repeats
    // useMapClass, useCollectionClass and selectionSQLString here, this time against
    // DirectCollectionMapping.
    sectionDef.add("referenceTableName", 1, 1, DirectCollectionMapping.class, "setReferenceTableName", new Class[]{String.class}, "");

    sectionDef.add("directFieldName", 1, 1, DirectCollectionMapping.class, "setDirectFieldName", new Class[]{String.class}, "");

    sectionDef.add("addReferenceKey", 1, -1, DirectCollectionMapping.class, "addReferenceKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, DirectCollectionMapping.class, "setDeleteAllSQLString", new Class[]{String.class}, "");

    sectionDef.add("selectionSQLString", 0, 1, DirectCollectionMapping.class, "setSelectionSQLString", new Class[]{String.class}, "");

    sectionDef.add("useMapClass", 0, 1, DirectCollectionMapping.class, "useMapClass", new Class[]{Class.class, String.class}, "");

    sectionDef.add("useCollectionClass", 0, 1, DirectCollectionMapping.class, "useCollectionClass", new Class[]{Class.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Collection Mapping and Subclasses
    SectionDefinition collectionMappingSection = new SectionDefinition("*COLLECTIONMAPPING", CollectionMapping.class, foreignReferenceMappingSection, 0, -1, objectDefinition);

    // These three keys reach MANYTOMANYMAPPING and ONETOMANYMAPPING through this parent section.
    collectionMappingSection.add("useMapClass", 0, 1, CollectionMapping.class, "useMapClass", new Class[]{Class.class, String.class}, "");

    collectionMappingSection.add("useCollectionClass", 0, 1, CollectionMapping.class, "useCollectionClass", new Class[]{Class.class}, "");

    collectionMappingSection.add("selectionSQLString", 0, 1, CollectionMapping.class, "setSelectionSQLString", new Class[]{String.class}, "");

    // Many To Many Mapping
    sectionDef = new SectionDefinition("MANYTOMANYMAPPING", ManyToManyMapping.class, collectionMappingSection, 0, -1, objectDefinition);

    sectionDef.add("relationTableName", 1, 1, ManyToManyMapping.class, "setRelationTableName", new Class[]{String.class}, "");

    sectionDef.add("addSourceRelationKey", 1, -1, ManyToManyMapping.class, "addSourceRelationKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("addTargetRelationKey", 1, -1, ManyToManyMapping.class, "addTargetRelationKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, ManyToManyMapping.class, "setDeleteAllSQLString", new Class[]{String.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // One To Many Mapping
    sectionDef = new SectionDefinition("ONETOMANYMAPPING", OneToManyMapping.class, collectionMappingSection, 0, -1, objectDefinition);

    sectionDef.add("addTargetForeignKey", 1, -1, OneToManyMapping.class, "addTargetForeignKeyFieldName", new Class[]{String.class, String.class}, "");

    sectionDef.add("deleteAllSQLString", 0, 1, OneToManyMapping.class, "setDeleteAllSQLString", new Class[]{String.class}, "");

    objectDefinition.addSectionDef(sectionDef);

    // Transformation Mapping
    sectionDef = new SectionDefinition("TRANSFORMATIONMAPPING", TransformationMapping.class, databaseMappingSection, 0, -1, objectDefinition);

    // TRANSFORMATIONMAPPING sits directly under DATABASEMAPPING, so it declares usesIndirection
    // itself instead of inheriting it from *MAPPING.
    sectionDef.add("usesIndirection", 1, 1, TransformationMapping.class, "setUsesIndirection", new Class[]{boolean.class}, "");

    sectionDef.add("attributeTransformation", 1, 1, TransformationMapping.class, "setAttributeTransformation", new Class[]{String.class}, "");

    sectionDef.add("addFieldTransformation", 0, -1, TransformationMapping.class, "addFieldTransformation", new Class[]{String.class, String.class}, "");

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * Most keys here target Descriptor. Entries with a trailing path such as getQueryManager,
 * getInheritancePolicy or getInterfacePolicy are routed to that sub-object instead of to the
 * descriptor. Its counts are 1 and 1, like the DESCRIPTOR section.
 */
private static void addDescriptorPropertiesSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("PROPERTIES", null, null, 1, 1, objectDefinition);

    sectionDef.add("setJavaInterface", 0, 1, Descriptor.class, "setJavaInterface", new Class[]{Class.class}, "getJavaInterface");

    // Takes a Class and goes through getInterfacePolicy, the same path that addParentInterface
    // uses.
    sectionDef.add("useImplementorDescriptor", 0, 1, Descriptor.class, "setImplementorDescriptor", new Class[]{Class.class}, "", new String[]{"getInterfacePolicy"});

    sectionDef.add("addAbstractQueryKey", 0, -1, Descriptor.class, "addAbstractQueryKey", new Class[]{String.class}, "");

    sectionDef.add("addDirectQueryKey", 0, -1, Descriptor.class, "addDirectQueryKey", new Class[]{String.class, String.class}, "");
    
    // Parent interface could be added several times
    sectionDef.add("addParentInterface", 0, -1, Descriptor.class, "addParentInterface", new Class[]{Class.class}, "", new String[]{"getInterfacePolicy"});

    sectionDef.add("sequenceNumberFieldName", 0, 1, Descriptor.class, "setSequenceNumberFieldName", new Class[]{String.class}, "getSequenceNumberFieldName");

    sectionDef.add("sequenceNumberName", 0, 1, Descriptor.class, "setSequenceNumberName", new Class[]{String.class}, "getSequenceNumberName");

    // Calls the same Descriptor.addDirectQueryKey as the addDirectQueryKey key; the two differ
    // only in the getter name given, getDirectQueryKeys versus "".
    sectionDef.add("addDirectQueryKeyName", 0, -1, Descriptor.class, "addDirectQueryKey", new Class[]{String.class, String.class}, "getDirectQueryKeys");

    // The write lock field name is applied by calling useVersionLocking with it; the value is read
    // back with getWriteLockFieldName.
    sectionDef.add("writeLockFieldName", 0, 1, Descriptor.class, "useVersionLocking", new Class[]{String.class}, "getWriteLockFieldName");

    sectionDef.add("identityMapClassName", 0, 1, Descriptor.class, "setIdentityMapClass", new Class[]{Class.class}, "getIdentityMapClass");
    
    // Takes a primitive int, whereas sequencePreallocationSize in the PROJECT section is declared
    // with Integer.
    sectionDef.add("identityMapSize", 0, 1, Descriptor.class, "setIdentityMapSize", new Class[]{int.class}, "getIdentityMapSize");
    
    // These five SQL strings reach the query manager through the getQueryManager path. The QUERY
    // MANAGER section declares four of the same keys against DescriptorQueryManager directly, plus
    // doesExistSQLString.
    sectionDef.add("insertSQLString", 0, 1, Descriptor.class, "setInsertSQLString", new Class[]{String.class}, "getInsertSQLString", new String[]{"getQueryManager"});

    sectionDef.add("updateSQLString", 0, 1, Descriptor.class, "setUpdateSQLString", new Class[]{String.class}, "getUpdateSQLString", new String[]{"getQueryManager"});

    sectionDef.add("deleteSQLString", 0, 1, Descriptor.class, "setDeleteSQLString", new Class[]{String.class}, "getDeleteSQLString", new String[]{"getQueryManager"});

    sectionDef.add("readObjectSQLString", 0, 1, Descriptor.class, "setReadObjectSQLString", new Class[]{String.class}, "getReadObjectSQLString", new String[]{"getQueryManager"});

    sectionDef.add("readAllSQLString", 0, 1, Descriptor.class, "setReadAllSQLString", new Class[]{String.class}, "getReadAllSQLString", new String[]{"getQueryManager"});

    sectionDef.add("shouldReadSubclasses", 0, 1, Descriptor.class, "setShouldReadSubclasses", new Class[]{boolean.class}, "getShouldReadSubclasses", new String[]{"getInheritancePolicy"});
    
    sectionDef.add("shouldUseClassNameAsIndicator", 0, 1, Descriptor.class, "setShouldUseClassNameAsIndicator", new Class[]{boolean.class}, "getShouldUseClassNameAsIndicator", new String[]{"getInheritancePolicy"});

    sectionDef.add("readAllSubclassesViewName", 0, 1, Descriptor.class, "setReadAllSubclassesViewName", new Class[]{String.class}, "getReadAllSubclassesViewName", new String[]{"getInheritancePolicy"});

    sectionDef.add("classExtractionMethodName", 0, 1, Descriptor.class, "setClassExtractionMethodName", new Class[]{String.class}, "getClassExtractionMethodName", new String[]{"getInheritancePolicy"});

    sectionDef.add("addMultipleTablePrimaryKeyFieldName", 0, -1, Descriptor.class, "addMultipleTablePrimaryKeyFieldName", new Class[]{String.class, String.class}, "");
    
    sectionDef.add("abstractClassIndicatorFieldName", 0, 1, Descriptor.class, "setClassIndicatorFieldName", new Class[]{String.class}, "getClassIndicatorFieldName",new String[]{"getInheritancePolicy"});

    // Each occurrence pairs a Class with an Object indicator value, sent through
    // getInheritancePolicy to addClassIndicator.
    sectionDef.add("addAbstractIndicator", 0, -1, Descriptor.class, "addClassIndicator", new Class[]{Class.class, Object.class}, "getClassIndicators",new String[]{"getInheritancePolicy"});

    sectionDef.add("isAggregateDescriptor", 0, 1, Descriptor.class, "setIsAggregateDescriptor", new Class[]{boolean.class}, "isAggregateDescriptor");

    sectionDef.add("existenceChecking", 0, 1, Descriptor.class, "setExistenceChecking", new Class[]{String.class}, "getExistenceChecking");
    
    // Targets INIBuilder.addPostMethod rather than Descriptor, with a Class and a String argument,
    // and passes null as its getter.
    sectionDef.add("postDescriptorLoadSelector", 0, 1, INIBuilder.class, "addPostMethod", new Class[]{Class.class, String.class}, null);
    // isActive is an accepted key that is not applied to anything.
    sectionDef.skip("isActive");
    objectDefinition.addSectionDef(sectionDef);
}
/**
 * Uses addModifyReceiverMethod with getQueryManager in place of per-entry paths, so the setters
 * listed against DescriptorQueryManager apply to the descriptor's query manager.
 */
private static void addDescriptorQueryManagerSection(ObjectDefinition objectDefinition)throws BuilderException{

    SectionDefinition sectionDef = new SectionDefinition("QUERY MANAGER", null, null, 0, 1, objectDefinition);
    
    sectionDef.addModifyReceiverMethod(Descriptor.class, "getQueryManager");

    sectionDef.add("readObjectSQLString", 0, 1, DescriptorQueryManager.class, "setReadObjectSQLString", new Class[]{String.class}, "getReadObjectSQLString");

    sectionDef.add("updateSQLString", 0, 1, DescriptorQueryManager.class, "setUpdateSQLString", new Class[]{String.class}, "getUpdateSQLString");

    sectionDef.add("doesExistSQLString", 0, 1, DescriptorQueryManager.class, "setDoesExistSQLString", new Class[]{String.class}, "getDoesExistSQLString");

    sectionDef.add("insertSQLString", 0, 1, DescriptorQueryManager.class, "setInsertSQLString", new Class[]{String.class}, "getInsertSQLString");

    sectionDef.add("deleteSQLString", 0, 1, DescriptorQueryManager.class, "setDeleteSQLString", new Class[]{String.class}, "getDeleteSQLString");

    objectDefinition.addSectionDef(sectionDef);

    

}
/**
 * className is applied through setJavaClass and tableNames through a single Vector argument.
 * parentClass goes through getInheritancePolicy. addPrimaryKeyFieldName repeats, with counts 0 and
 * -1, and each occurrence adds one key field.
 */
private static void addDescriptorSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDefinition = new SectionDefinition("DESCRIPTOR", null, null, 1, 1, objectDefinition);
    
    sectionDefinition.add("className", 1, 1, Descriptor.class, "setJavaClass", new Class[]{Class.class}, "getJavaClass");

    sectionDefinition.add("tableNames", 0, 1, Descriptor.class, "setTableNames", new Class[]{Vector.class}, "getTableNames");

    sectionDefinition.add("parentClass", 0, 1, Descriptor.class, "setParentClass", new Class[]{Class.class}, "getParentClass", new String[]{"getInheritancePolicy"});

    sectionDefinition.add("addPrimaryKeyFieldName", 0, -1, Descriptor.class, "addPrimaryKeyFieldName", new Class[]{String.class}, "getPrimaryKeyFieldNames");

    objectDefinition.addSectionDef(sectionDefinition);

}
/**
 * Builds the same skip-all CLASS DEFINITIONS section, with the same counts, as
 * skipProjectClassDefinitionsSection.
 */
private static void addProjectClassDefinitionsSection(ObjectDefinition objectDefinition) {

    SectionDefinition classDefinitionsSectionDef = new SectionDefinition("CLASS DEFINITIONS", null, null, 1, 1, objectDefinition);

    classDefinitionsSectionDef.skipAll();
    objectDefinition.addSectionDef(classDefinitionsSectionDef);

}
/**
 * Nests the descriptor ObjectDefinition, building and caching it on first use, and names
 * ProjectReader.addDescriptor, taking a Descriptor, as the set method.
 */
private static void addProjectDescriptorsSection(ObjectDefinition objectDefinition) throws BuilderException {

    ReferenceSectionDefinition descriptorsSection = new ReferenceSectionDefinition("DESCRIPTORS", null, null, 1, -1, objectDefinition, buildDescriptorDefinition());

    descriptorsSection.setSetMethod(ProjectReader.class, "addDescriptor", Descriptor.class);

    objectDefinition.addSectionDef(descriptorsSection);


}
/**
 * Declared with skipAll, so entries found under INACTIVE DESCRIPTORS are not applied.
 */
private static void addProjectInactiveDescriptorsSection(ObjectDefinition objectDefinition) {

    SectionDefinition inactiveDescriptorsSectionDef = new SectionDefinition("INACTIVE DESCRIPTORS", null, null, 0, 1, objectDefinition);

    inactiveDescriptorsSectionDef.skipAll();
    objectDefinition.addSectionDef(inactiveDescriptorsSectionDef);


}
/**
 * Passes DatabaseLogin as the section class, and names
 * ProjectReader.setLoginAndApplySequenceProperties, taking a DatabaseLogin, as the set method. The
 * filled login is therefore handed to the reader rather than to a descriptor.
 */
private static void addProjectLoginSection(ObjectDefinition objectDefinition) {

    SectionDefinition loginSectionDef = new SectionDefinition("LOGIN", DatabaseLogin.class, null, 0, 1, objectDefinition);

    loginSectionDef.add("serverName", 0, 1, DatabaseLogin.class, "setServerName", new Class[]{String.class}, "getServerName");

    loginSectionDef.add("databaseName", 0, 1, DatabaseLogin.class, "setDatabaseName", new Class[]{String.class}, "getDatabaseName");

    loginSectionDef.add("dataSourceName", 0, 1, DatabaseLogin.class, "setDataSourceName", new Class[]{String.class}, "getDataSourceName");

    loginSectionDef.add("userName", 0, 1, DatabaseLogin.class, "setUserName", new Class[]{String.class}, "getUserName");

    loginSectionDef.add("password", 0, 1, DatabaseLogin.class, "setPassword", new Class[]{String.class}, "getPassword");

    // driverName, url and databasePlatform are stored under different names: driver class name,
    // connection string and platform class name.
    loginSectionDef.add("driverName", 0, 1, DatabaseLogin.class, "setDriverClassName", new Class[]{String.class}, "getDriverClassName");

    loginSectionDef.add("url", 0, 1, DatabaseLogin.class, "setConnectionString", new Class[]{String.class}, "getConnectionString");


    loginSectionDef.add("databasePlatform", 0, 1, DatabaseLogin.class, "setPlatformClassName", new Class[]{String.class}, "getPlatformClassName");

    loginSectionDef.add("tableQualifier", 0, 1, DatabaseLogin.class, "setTableQualifier", new Class[]{String.class}, "getTableQualifier");
    // sessionCreationSelector and shouldSavePassword are accepted keys that are not applied.
    loginSectionDef.skip("sessionCreationSelector");
    loginSectionDef.skip("shouldSavePassword");
    loginSectionDef.setSetMethod(ProjectReader.class, "setLoginAndApplySequenceProperties", DatabaseLogin.class);

    objectDefinition.addSectionDef(loginSectionDef);


}
/**
 * name and the project-wide sequencing settings go to ProjectReader setters. searchPathCollection
 * is routed to Interpreter.addSearchPaths as a Vector.
 */
private static void addProjectSection(ObjectDefinition objectDefinition) throws BuilderException {

    SectionDefinition projectSectionDef = new SectionDefinition("PROJECT", null, null, 1, 1, objectDefinition);

    projectSectionDef.add("name", 1, 1, ProjectReader.class, "setName", new Class[]{String.class}, "getName");
    // useMethodAccessing is accepted but not applied.
    projectSectionDef.skip("useMethodAccessing");
    projectSectionDef.add("searchPathCollection", 1, 1, Interpreter.class, "addSearchPaths", new Class[]{Vector.class}, "getSearchPath");

    projectSectionDef.add("useNativeSequencing", 0, 1, ProjectReader.class, "setUseNativeSequencing", new Class[]{boolean.class}, "getUseNativeSequencing");

    projectSectionDef.add("sequenceTableName", 0, 1, ProjectReader.class, "setSequenceTableName", new Class[]{String.class}, "getSequenceTableName");

    projectSectionDef.add("sequencePreallocationSize", 0, 1, ProjectReader.class, "setSequencePreallocationSize", new Class[]{Integer.class}, "getSequencePreallocationSize");

    projectSectionDef.add("sequenceFieldName", 0, 1, ProjectReader.class, "setSequenceFieldName", new Class[]{String.class}, "getSequenceFieldName");

    projectSectionDef.add("sequenceCounterName", 0, 1, ProjectReader.class, "setSequenceCounterName", new Class[]{String.class}, "getSequenceCounterName");

    objectDefinition.addSectionDef(projectSectionDef);


}
/**
 * Nests the table ObjectDefinition, building and caching it on first use, and names
 * ProjectReader.addTableDefinition, taking a TableDefinition, as the set method.
 */
private static void addProjectTablesSection(ObjectDefinition objectDefinition) {

    ReferenceSectionDefinition tablesSection = new ReferenceSectionDefinition("TABLES", null, null, 1, -1, objectDefinition, buildTableDefinition());

    tablesSection.setSetMethod(ProjectReader.class, "addTableDefinition", TableDefinition.class);

    objectDefinition.addSectionDef(tablesSection);

}
/**
 * Each FIELD section has FieldDefinition as its class and TableDefinition.addField as its set
 * method. The four boolean keys have counts 1 and 1, while typeSize and foreignKeyField have 0 and
 * 1.
 */
private static void addTableFieldsSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("FIELD", FieldDefinition.class, null, 0, -1, objectDefinition);

    sectionDef.add("name", 1, 1, FieldDefinition.class, "setName", new Class[]{String.class}, "getName");

    sectionDef.add("type", 1, 1, FieldDefinition.class, "setTypeName", new Class[]{String.class}, "getTypeName");

    sectionDef.add("typeSize", 0, 1, FieldDefinition.class, "setSize", new Class[]{int.class}, "getSize");

    sectionDef.add("allowsNull", 1, 1, FieldDefinition.class, "setShouldAllowNull", new Class[]{boolean.class}, "shouldAllowNull");

    sectionDef.add("isPrimaryKey", 1, 1, FieldDefinition.class, "setIsPrimaryKey", new Class[]{boolean.class}, "isPrimaryKey");

    sectionDef.add("isUnique", 1, 1, FieldDefinition.class, "setUnique", new Class[]{boolean.class}, "isUnique");

    sectionDef.add("isIdentity", 1, 1, FieldDefinition.class, "setIsIdentity", new Class[]{boolean.class}, "isIdentity");

    sectionDef.add("foreignKeyField", 0, 1, FieldDefinition.class, "setForeignKeyFieldName", new Class[]{String.class}, "getForeignKeyFieldName");

    sectionDef.setSetMethod(TableDefinition.class, "addField", FieldDefinition.class);

    objectDefinition.addSectionDef(sectionDef);


}
/**
 * The TABLE section holds only the name key, applied through TableDefinition.setName.
 */
private static void addTableSection(ObjectDefinition objectDefinition) {

    SectionDefinition sectionDef = new SectionDefinition("TABLE", null, null, 1, 1, objectDefinition);

    sectionDef.add("name", 1, 1, TableDefinition.class, "setName", new Class[]{String.class}, "getName");

    objectDefinition.addSectionDef(sectionDef);

}
/**
 * Build the definition for a descriptor, cached after the first call.
 * @return oracle.toplink.tools.builderreader.parser.ObjectDefinition
 */
public static ObjectDefinition buildDescriptorDefinition() throws BuilderException {

    // Returns the cached instance when present, so the sections are added only on the first call,
    // or on the first call after dropObjectDefinitions.
    if (descriptorDef != null) {
        return descriptorDef;
    }

    descriptorDef = new ObjectDefinition(Descriptor.class);

    // Sections are registered in this order: DESCRIPTOR, COPY POLICY, INSTANTIATION POLICY,
    // PROPERTIES, the mapping kinds, EVENT MANAGER, QUERY MANAGER.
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

    // Unlike the descriptor and table definitions, this is rebuilt on every call, because whether
    // TABLES and DESCRIPTORS are real or skipped depends on ps.
    projectDef = new ObjectDefinition(ProjectReader.class);

    addProjectSection(projectDef);

    addProjectLoginSection(projectDef);

    // With tables excluded, TABLES is still declared, but as a plain skip-all section instead of
    // one that nests the table definition.
    if (ps.areTablesIncluded()) {
        addProjectTablesSection(projectDef);
    } else {
        skipProjectTablesSection(projectDef);
    }

    // The skip path also calls buildDescriptorDefinition, so the descriptor definition is built
    // and cached whether descriptors are included or not.
    if (ps.areDescriptorsIncluded()) {
        addProjectDescriptorsSection(projectDef);
    } else {
        skipProjectDescriptorsSection(projectDef);
    }

    // CLASS DEFINITIONS is always skipped here, and the INACTIVE DESCRIPTORS builder also marks
    // its section skipAll, so neither produces objects for the reader.
    skipProjectClassDefinitionsSection(projectDef);

    addProjectInactiveDescriptorsSection(projectDef);

    return projectDef;
}
/**
 * Build the definition for a table definition.
 * @return oracle.toplink.tools.builderreader.parser.ObjectDefinition
 */
public static ObjectDefinition buildTableDefinition() throws oracle.toplink.tools.builderreader.BuilderException {

    // Uses the same check-then-build caching as buildDescriptorDefinition, but
    // dropObjectDefinitions never clears this field.
    if (tableDef != null) {
        return tableDef;
    }

    tableDef = new ObjectDefinition(TableDefinition.class);

    addTableSection(tableDef);

    addTableFieldsSection(tableDef);

    return tableDef;
}
/**
 * Clear the cached descriptor and project definitions.
 */
public static void dropObjectDefinitions() {

    // tableDef is left untouched, so a later buildTableDefinition call returns the instance built
    // earlier.
    descriptorDef = null;
    projectDef = null;

}
private static void skipProjectClassDefinitionsSection(ObjectDefinition objectDefinition) {

    // Declared with skipAll, so the section is named in the project definition but none of its
    // entries is applied.
    SectionDefinition classDefinitionsSectionDef = new SectionDefinition("CLASS DEFINITIONS", null, null, 1, 1, objectDefinition);

    classDefinitionsSectionDef.skipAll();
    objectDefinition.addSectionDef(classDefinitionsSectionDef);

}
private static void skipProjectDescriptorsSection(ObjectDefinition objectDefinition) throws BuilderException {

    // Built as a ReferenceSectionDefinition over the descriptor definition, like the included
    // form, but marked skipAll and given no set method.
    SectionDefinition descriptorsSection = new ReferenceSectionDefinition("DESCRIPTORS", null, null, 1, -1, objectDefinition, buildDescriptorDefinition());

    descriptorsSection.skipAll();
    objectDefinition.addSectionDef(descriptorsSection);
}
private static void skipProjectTablesSection(ObjectDefinition objectDefinition) {

    // Uses a plain SectionDefinition with counts 1 and 1, unlike the included TABLES reference
    // section, which passes 1 and -1 along with the nested table definition.
    SectionDefinition tablesSectionDefintion = new SectionDefinition("TABLES", null, null, 1, 1, objectDefinition);
    tablesSectionDefintion.skipAll();
    objectDefinition.addSectionDef(tablesSectionDefintion);

}
}
