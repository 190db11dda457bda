/*
 * Describes a persistent field that has no TopLink mapping, using only a name, a type name and the
 * source text of its initial value. Its generateCode overload adds just the attribute declaration,
 * so no getter or setter is built for it. It uses the parent's no-argument constructor, which
 * leaves the mapping null. Its methods therefore return the stored strings instead of consulting a
 * mapping.
 */
package oracle.toplink.internal.ejb.cmp.codegen;

import oracle.toplink.tools.codegen.AttributeDefinition;
import oracle.toplink.tools.codegen.ClassDefinition;
import oracle.toplink.tools.codegen.NonreflectiveAttributeDefinition;

/**
 * For container managed fields that do not corresspond to a TopLink mapping.
 */
public class SyntheticContainerManagedFieldCodeGenerator extends ContainerManagedFieldCodeGenerator {
        protected boolean synthetic = true;
        /**
         * Returned verbatim as source text for both the general and the collection initial value.
         */
        protected String initialString;
        protected String attributeName;
        protected String fieldType;
        /**
         * Declared again here, so this class's cached definition is kept apart from the parent's
         * attributeDefinition field.
         */
        protected AttributeDefinition attributeDefinition;


    public SyntheticContainerManagedFieldCodeGenerator(String initialString, String attributeName, String fieldType){
        this.initialString = initialString;
        this.attributeName = attributeName;
        this.fieldType = fieldType;
    }

    protected AttributeDefinition buildPersistentAttribute() {
        NonreflectiveAttributeDefinition attributeDefinition = new NonreflectiveAttributeDefinition();
        attributeDefinition.setName(attributeName);
        // The type is set from its name, because only a type name string is available for a
        // synthetic field.
        attributeDefinition.setType(fieldType);

        return attributeDefinition;
    }

    @Override
    public AttributeDefinition getAttributeDefinition() {
        // Builds once and caches in this class's own field, and does not apply the parent's cast
        // to ReflectiveAttributeDefinition.
        if (attributeDefinition == null) {
            attributeDefinition = buildPersistentAttribute();
        }
    return attributeDefinition;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * An overload rather than an override: it needs no project or entity class because it adds
     * only the attribute declaration.
     */
    public void generateCode(ClassDefinition cd) {
        cd.addAttribute(getAttributeDefinition());
    }
    @Override
    protected String getCollectionInitialValueAsString(){
        return initialString;
    }

    @Override
    protected String getInitialValueAsString() {
        return initialString;
    }
}
