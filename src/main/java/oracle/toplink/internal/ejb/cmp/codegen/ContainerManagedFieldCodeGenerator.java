/*
 * Builds the backing attribute, getter and setter of one persistent field as source-code
 * definitions for a generated entity class. The mapping selects one of three shapes: collection
 * mappings, single references whose target class is an EntityBean, and everything else (direct
 * fields and non-bean references). The attribute type, getter body, setter body and initial-value
 * text each branch on that same three-way test, so the four stay consistent. The attribute, getter
 * and setter are built on first request and cached. The generated bodies call back into the
 * entity's persistence manager for read-only checks, change flagging and collection or merge
 * handling.
 */
package oracle.toplink.internal.ejb.cmp.codegen;

import java.util.Collection;

import javax.ejb.EntityBean;

import oracle.toplink.ejb.DeploymentException;
import oracle.toplink.exceptions.EJBJarXMLException;
import oracle.toplink.indirection.ValueHolderInterface;
import oracle.toplink.internal.ejb.cmp.api.EntityDescriptor;
import oracle.toplink.internal.ejb.cmp.api.RelationshipDescriptor;
import oracle.toplink.internal.indirection.BasicIndirectionPolicy;
import oracle.toplink.internal.indirection.ProxyIndirectionPolicy;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.ForeignReferenceMapping;
import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.sessions.Project;
import oracle.toplink.tools.codegen.AttributeDefinition;
import oracle.toplink.tools.codegen.ClassDefinition;
import oracle.toplink.tools.codegen.ReflectiveAttributeDefinition;
import oracle.toplink.tools.codegen.ReflectiveMethodDefinition;

/**
 * <p>
 * <b>Purpose</b>: Generate the code necessary to implement a container managed
 * persistent field.
 * <p>
 * <b>Responsibilities</b>:
 * <ul>
 * <li> Generate the correct defintion for a mapping.
 * <li> Encapsulate the specific generation algoritms for type of mapping
 * <li> Encapuslate the mapping and provided access to the mapping
 * <ul>
 */
public class ContainerManagedFieldCodeGenerator {
    /**
     * With an attribute named "owner", the setter parameter is named "ownerArg", and every setter
     * body built here refers to it by that name.
     */
    protected static final String ARG_SUFFIX = "Arg";//specifies the suffix of the setter's arguments
    /**
     * Declared type of the field; it is the getter's return type and the setter's parameter type,
     * and it is also the attribute type for non-bean fields that have no value-holder indirection.
     */
    protected Class fieldType;
    protected DatabaseMapping mapping;
    protected ReflectiveMethodDefinition getter;
    protected ReflectiveMethodDefinition setter;
    /**
     * Stays null until getAttributeDefinition first runs; getAttributeType reads it, so it must be
     * built before any initial value is asked for.
     */
    protected ReflectiveAttributeDefinition attributeDefinition;
    protected EntityDescriptor entityDescriptor;

    public ContainerManagedFieldCodeGenerator(DatabaseMapping mapping, Class fieldType, EntityDescriptor entityDescriptor) {
        this.mapping = mapping;
        this.fieldType = fieldType;
        this.entityDescriptor = entityDescriptor;
    }

    /**
     * Leaves the mapping and fieldType null, so a subclass using this constructor has to override
     * any inherited method that reads them.
     */
    protected ContainerManagedFieldCodeGenerator() {
    }

    /**
     * Each of the three definitions is cached, so the project and entityClass only affect the
     * setter the first time it is built.
     */
    public void generateCode(ClassDefinition cd, Project project, Class entityClass) {
        cd.addAttribute(getAttributeDefinition());
        cd.addMethod(getGetterMethod());
        cd.addMethod(getSetterMethod(project, entityClass));
    }

    public AttributeDefinition getAttributeDefinition() {
        if (attributeDefinition == null) {
            attributeDefinition = (ReflectiveAttributeDefinition) buildPersistentAttribute();
        }

        return attributeDefinition;
    }

    public ReflectiveMethodDefinition getGetterMethod() {
        if (getter == null) {
            getter = buildGetterMethodDefinition();
        }

        return getter;
    }

    public ReflectiveMethodDefinition getSetterMethod(Project project, Class entityClass) {
        if (setter == null) {
            setter = buildSetterMethodDefinition(project, entityClass);
        }

        return setter;
    }

    /**
     * For example, a one-to-many mapping to an EntityBean target gets java.util.Collection, and a
     * one-to-one mapping to such a bean gets ValueHolderInterface.
     */
    protected AttributeDefinition buildPersistentAttribute() {
        ReflectiveAttributeDefinition attributeDefinition = new ReflectiveAttributeDefinition();
        attributeDefinition.setName(getMapping().getAttributeName());

        if (getMapping().isCollectionMapping()) {
            attributeDefinition.setType(getCollectionAttributeType());
        } else if (getMapping().isForeignReferenceMapping() && isTargetBean()) {
            attributeDefinition.setType(getOneToOneBeanAttributeType());
        } else {
            attributeDefinition.setType(getNonBeanAttributeType());
        }

        return attributeDefinition;
    }

    /**
     * Class equality is tested here, so only exactly BasicIndirectionPolicy yields
     * ValueHolderInterface, while subclasses fall through to the container policy's class; the
     * non-bean path tests with instanceof instead.
     */
    protected Class getCollectionAttributeType() {
        ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

        if ((mapping.getReferenceClass() != null) && isTargetBean()) {
            return Collection.class;
        }

        if (mapping.getIndirectionPolicy().getClass().equals(BasicIndirectionPolicy.class)) {
            return ValueHolderInterface.class;
        } else {
            return mapping.getContainerPolicy().getContainerClass();
        }
    }

    protected Class getOneToOneBeanAttributeType() {
        ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

        // A bean-typed single reference can only be held in a value holder; any other indirection
        // policy fails deployment, naming the attribute and the owning class.
        if (!(mapping.getIndirectionPolicy() instanceof BasicIndirectionPolicy)) {
            throw DeploymentException.mustUseValueHolder(mapping.getAttributeName(), mapping.getDescriptor().getJavaClass());
        } else {
            return ValueHolderInterface.class;
        }
    }

    protected Class getNonBeanAttributeType() {
        if (getMapping().isForeignReferenceMapping()) {
            ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

            if (mapping.usesIndirection()) {
                if (mapping.getIndirectionPolicy() instanceof BasicIndirectionPolicy) {
                    return ValueHolderInterface.class;
                }
            }
        }

        // Direct mappings and references without basic indirection store the value as the declared
        // field type.
        return getFieldType();
    }

    protected ReflectiveMethodDefinition buildGetterMethodDefinition() {
        ReflectiveMethodDefinition getter = new ReflectiveMethodDefinition();
        // The getter always returns the declared field type, even when the attribute is a
        // ValueHolderInterface, so the value-holder bodies emit a cast on getValue().
        getter.setReturnType(getFieldType().getName());
        getter.setReturnTypeClass(getFieldType());

        String attributeName = getMapping().getAttributeName();
        getter.setName("get" + CMPCodeGenHelper.capitalize(attributeName));

        if (getMapping().isCollectionMapping()) {
            generateCollectionGetterMethodBody(getter);
        } else if (getMapping().isForeignReferenceMapping() && isTargetBean()) {
            generateOneToOneBeanGetterMethodBody(getter);
        } else {
            generateNonBeanGetterMethodBody(getter);
        }

        return getter;
    }

    protected void generateCollectionGetterMethodBody(ReflectiveMethodDefinition getter) {
        ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();
        String attributeName = mapping.getAttributeName();

        if (mapping.usesIndirection()) {
            // The result of this generated hashCode call is discarded, so it is emitted only for
            // its effect of invoking the field's object before it is returned, and only when the
            // mapping uses indirection.
            getter.addLine("\tthis." + attributeName + ".hashCode();");
        }

        getter.addLine("\treturn this." + attributeName + ";");
    }

    protected void generateOneToOneBeanGetterMethodBody(ReflectiveMethodDefinition getter) {
        String attributeName = getMapping().getAttributeName();
        // For an attribute "address" of declared type Address, this emits "return (<fully
        // qualified Address>) this.address.getValue();".
        getter.addLine("return (" + getter.getReturnType() + ") this." + attributeName + ".getValue();");
    }

    protected void generateNonBeanGetterMethodBody(ReflectiveMethodDefinition getter) {
        String attributeName = getMapping().getAttributeName();

        if (getMapping().isForeignReferenceMapping()) {
            ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

            if (mapping.usesIndirection()) {
                    // The null guard is emitted for any indirection policy. Basic indirection then
                    // returns the holder's value and ends the body. Proxy indirection touches the
                    // field and falls through to the plain return below.
                    getter.addLine("if (this." + attributeName + " == null) return null;");

                if (mapping.getIndirectionPolicy() instanceof BasicIndirectionPolicy) {
                    getter.addLine("return (" + getter.getReturnType() + ")this." + attributeName + ".getValue();");
                                        return;
                } else if (mapping.getIndirectionPolicy() instanceof ProxyIndirectionPolicy) {
                    getter.addLine("this." + attributeName + ".hashCode();");
                }
            }
        }

        getter.addLine("return this." + attributeName + ";");

    }

    /**
     * Always produces a void method with one parameter of the declared field type, named "set"
     * plus the capitalized attribute name.
     */
    protected ReflectiveMethodDefinition buildSetterMethodDefinition(Project project, Class entityClass) {
        ReflectiveMethodDefinition setter = new ReflectiveMethodDefinition();
        String attributeName = getMapping().getAttributeName();
        setter.addArgument(getFieldType(), attributeName + ARG_SUFFIX);
        setter.setName("set" + CMPCodeGenHelper.capitalize(attributeName));
        setter.setReturnType("void");

        Descriptor entityDescriptor = project.getDescriptor(entityClass);

        if (getMapping().isCollectionMapping()) {
            generateCollectionSetterMethodBody(setter, project, entityClass);
        } else if (getMapping().isForeignReferenceMapping() && isTargetBean()) {
            generateOneToOneBeanSetterMethodBody(setter, project, entityClass);
        } else {
            generateNonBeanSetterMethodBody(setter, project, entityClass);
        }

        return setter;
    }

    protected void generateCollectionSetterMethodBody(ReflectiveMethodDefinition setter, Project project, Class entityClass) {
        // Generated order: the source read-only check, then an optional target read-only check,
        // then setChanged, then delegation to setCollectionAttribute.
        generateReadOnlyExceptionForSourceBean(setter);

        if (isTargetBean()) {
            boolean unidirectional = false;
            String targetbean = null;
            // targetbean is overwritten on every pass, before the match test. It ends as the
            // target of the relationship whose source CMR field has this attribute's name, or as
            // the last one scanned if none matches. unidirectional stays false when nothing
            // matches.
            for (RelationshipDescriptor relDescriptor : (Collection<RelationshipDescriptor>) entityDescriptor.getRelationshipDescriptors()) {
                targetbean = relDescriptor.getTargetRole().getEntityDescriptor().getBeanName();

                if (relDescriptor.getSourceRole().getCmrField() != null) {
                    if (relDescriptor.getSourceRole().getCmrField().getName().equals(getMapping().getAttributeName())) {
                        unidirectional = !relDescriptor.isBidirectional();
                        break;
                    }
                }
            }
            //basically the only time a check for the target bean should not be made for setters if when we have a 
            //    1.manytomany and
            //    2.unidirectional.

            if (!(unidirectional && getMapping().isManyToManyMapping())) {
                // The target read-only check is left out only for a unidirectional many-to-many
                // relationship; every other bean collection emits it.
                setter.addLine("this.getPersistenceManagerTopLink().checkTargetReadOnly(\"" + setter.getName() + "\", \"" + targetbean + "\");");
            }

        }

        String attributeName = getMapping().getAttributeName();

        setter.addLine("this.setChanged();");
        // The generated call spans two lines and passes the current field value and the new
        // argument to the persistence manager, which is left to update the collection.
        setter.addLine("this.get" + CMPCodeGenHelper.capitalize("persistenceManagerTopLink") + "().setCollectionAttribute(");
        setter.addLine("\t\tthis." + attributeName + ", " + attributeName + ARG_SUFFIX + ");");
    }

    protected void generateOneToOneBeanSetterMethodBody(ReflectiveMethodDefinition setter, Project project, Class entityClass) {
        generateReadOnlyExceptionForSourceBean(setter);

        //check the read only flag on the target bean.
        boolean unidirectional = false;
        String targetbean = null;
        // Same scan as for collections: finds the relationship declaring this CMR field to learn
        // its target bean name and whether it is one-way.
        for (RelationshipDescriptor relDescriptor : (Collection<RelationshipDescriptor>) entityDescriptor.getRelationshipDescriptors()) {
            targetbean = relDescriptor.getTargetRole().getEntityDescriptor().getBeanName();

            if (relDescriptor.getSourceRole().getCmrField() != null) {
                if (relDescriptor.getSourceRole().getCmrField().getName().equals(getMapping().getAttributeName())) {
                    unidirectional = !relDescriptor.isBidirectional();
                    break;
                }
            }
        }
        // True when the one-to-one mapping lists foreign key fields.
        boolean foreignkey = !((OneToOneMapping) getMapping()).getForeignKeyFields().isEmpty();

        // The target read-only check is skipped only when the relationship is one-way and the
        // mapping lists foreign key fields.
        if (!(unidirectional && foreignkey)) {//skip this part for one way relationships with foreign keys
            setter.addLine("this.getPersistenceManagerTopLink().checkTargetReadOnly(\"" + setter.getName() + "\", \"" + targetbean + "\");");
        }

        String attributeName = getMapping().getAttributeName();
        // Read back from the setter, so it is always the attribute name plus ARG_SUFFIX as added
        // in buildSetterMethodDefinition.
        String attributeNameWithSuffix = setter.getArgumentName(0);
        setter.addLine("this." + CMPCodeGenHelper.getPMString() + ".checkIfParameterRemoved(" + attributeNameWithSuffix +
                       ", \"" + setter.getName() + "\");");
        setter.addLine("this.setChanged();");

        // Second scan: does any relationship descriptor name this attribute as its source CMR
        // field?
        boolean setterExistsInAnyRel = false;
        for (RelationshipDescriptor relationshipDescriptor : (Collection<RelationshipDescriptor>) entityDescriptor.getRelationshipDescriptors()) {
            if (relationshipDescriptor.getSourceRole().getCmrField() != null) {
                if (relationshipDescriptor.getSourceRole().getCmrField().getName().equals(attributeName)) {
                    setterExistsInAnyRel = true;
                    break;
                }
            }
        }

        Descriptor descriptor = (Descriptor) project.getDescriptors().get(entityClass);
        // A descriptor with an inheritance parent counts as an acceptable case even when no
        // relationship declares the field.
        boolean foundAbstractSetter = descriptor != null && descriptor.hasInheritance() &&
                                      descriptor.getInheritancePolicy().getParentClass() != null;
        // Throwing here leaves the setter field unassigned, so a later getSetterMethod call
        // rebuilds the definition from scratch.
        if (!setterExistsInAnyRel && !foundAbstractSetter) {
            throw EJBJarXMLException.noCMRForAbstractSetter(attributeName,
                    entityDescriptor.getBeanName());
        }

        // The actual assignment is delegated to a generated internalSet method named after the
        // attribute; this body only emits the checks before it.
        setter.addLine("this.internalSet" + CMPCodeGenHelper.capitalize(attributeName) + "(" +
                       attributeName + ARG_SUFFIX + ");");
    }

    /**
     * For a direct mapping "name" this emits the read-only check, setChanged and "this.name =
     * nameArg;".
     */
    protected void generateNonBeanSetterMethodBody(ReflectiveMethodDefinition setter, Project project, Class entityClass) {
        generateReadOnlyExceptionForSourceBean(setter);

        String attributeName = getMapping().getAttributeName();
        String attributeNameWithSuffix = attributeName + ARG_SUFFIX;

        setter.addLine("this.setChanged();");

        if (getMapping().isForeignReferenceMapping()) {
            // For references, the argument is first replaced by what mergeNonBeanAttribute
            // returns, cast back to the declared field type, before it is stored.
            setter.addLine(attributeNameWithSuffix + " = (" + getFieldType().getName() + ")this.get" + CMPCodeGenHelper.capitalize("persistenceManagerTopLink") +
                           "().mergeNonBeanAttribute(" + attributeNameWithSuffix + ");");

            ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

            // With basic indirection the value goes into the existing holder through setValue, so
            // the field is not reassigned and the body ends here.
            if (mapping.usesIndirection() && mapping.getIndirectionPolicy() instanceof BasicIndirectionPolicy) {
                setter.addLine("this." + attributeName + ".setValue(" + attributeNameWithSuffix + ");");
                return;
            }
        }

        setter.addLine("this." + attributeName + " = " + attributeNameWithSuffix + ";");
    }

    /**
     * Uses the same three-way choice as buildPersistentAttribute, so each initial value matches
     * the attribute type chosen there.
     */
    protected String getInitialValueAsString() {
        if (getMapping().isCollectionMapping()) {
            return getCollectionInitialValueAsString();
        } else if (getMapping().isForeignReferenceMapping() && isTargetBean()) {
            return getOneToOneBeanInitialValueAsString();
        } else {
            return getNonBeanInitialValueAsString();
        }
    }

    protected String getCollectionInitialValueAsString() {
        ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

        if ((mapping.getReferenceClass() != null) && isTargetBean()) {
            // For bean collections this emits a constructor call on the generated collection
            // class, passing the entity and a capacity of 5.
            return "new " + CMPCodeGenHelper.generateCollectionName(mapping.getAttributeName()) +
                    "(this, " + 5 + ")";
        }

        if (mapping.getIndirectionPolicy().getClass().equals(BasicIndirectionPolicy.class)) {
            // The value holder is given an empty ArrayList, so a new entity starts with an empty
            // collection rather than an unset holder.
            return "new oracle.toplink.indirection.ValueHolder(new java.util.ArrayList())";
        } else {
            return "new " + mapping.getContainerPolicy().getContainerClass().getName() + "()";
        }
    }

    protected String getOneToOneBeanInitialValueAsString() {
        return "new oracle.toplink.indirection.ValueHolder()";
    }

    protected String getNonBeanInitialValueAsString() {
        if (getMapping().isForeignReferenceMapping()) {
            ForeignReferenceMapping mapping = (ForeignReferenceMapping) getMapping();

            if (mapping.usesIndirection()) {
                if (mapping.getIndirectionPolicy() instanceof BasicIndirectionPolicy) {
                    return "new oracle.toplink.indirection.ValueHolder()";
                }
            }
        }

        // Reads the cached attribute definition, so getAttributeDefinition must already have run
        // or this throws.
        Class attrType = getAttributeType();

        // Primitives get "false" for boolean, "0x00" for byte and char, "0.0" for double and "0"
        // for the rest; for example, a float field gets "0". Arrays and all other objects get
        // "null".
        if (attrType.isPrimitive()) {
            if (attrType == boolean.class) {
                return "false";
            }

            if (attrType == byte.class) {
                return "0x00";
            }

            if (attrType == char.class) {
                return "0x00";
            }

            if (attrType == double.class) {
                return "0.0";
            }

            if (attrType == float.class) {
                return "0";
            }

            if (attrType == int.class) {
                return "0";
            }

            if (attrType == short.class) {
                return "0";
            }

            if (attrType == long.class) {
                return "0";
            }

            return "0";
        } else if (attrType.isArray()) {
            return "null";
        }

        return "null";
    }

    protected boolean isTargetBean() {
        // Direct collection mappings are rejected first, because they count as foreign reference
        // mappings but hold plain values rather than beans.
        if (!getMapping().isForeignReferenceMapping() || getMapping().isDirectCollectionMapping()) {
            return false;
        }

        Class targetClass = ((ForeignReferenceMapping) getMapping()).getReferenceClass();

        return EntityBean.class.isAssignableFrom(targetClass);
    }

    protected Class getFieldType() {
        return fieldType;
    }

    protected Class getAttributeType() {
        return attributeDefinition.getType();
    }

    public String getAttributeName() {
        return getMapping().getAttributeName();
    }

    public DatabaseMapping getMapping() {
        return mapping;
    }

    /**
     * Called first by every setter-body builder here, so the source bean's read-only check
     * precedes all other generated statements.
     */
    protected void generateReadOnlyExceptionForSourceBean(ReflectiveMethodDefinition method) {
        method.addLine("this.getPersistenceManagerTopLink().checkReadOnly(\"" + method.getName() + "\");");
    }
}
