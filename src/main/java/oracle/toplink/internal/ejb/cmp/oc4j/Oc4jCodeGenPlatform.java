package oracle.toplink.internal.ejb.cmp.oc4j;

import com.oracle.server.ejb.persistence.pm.CmpEntityContext;

import java.util.Vector;

import javax.ejb.EntityContext;

import oracle.toplink.internal.ejb.cmp.ProjectDeployment;
import oracle.toplink.internal.ejb.cmp.api.EntityDescriptor;
import oracle.toplink.internal.ejb.cmp.codegen.CmpCodeGenPlatform;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.codegen.ClassDefinition;
import oracle.toplink.tools.codegen.MethodDefinition;
import oracle.toplink.tools.codegen.ReflectiveMethodDefinition;

/**
 * <p>
 * <b>Purpose</b>: Adds OC4J specific code generation.
 */
public class Oc4jCodeGenPlatform extends CmpCodeGenPlatform {

    /**
     * INTERNAL:<ul>
     * <li>calls CmpCodeGenPlatform's constructor
     * </ul>
     */
    public Oc4jCodeGenPlatform(ProjectDeployment deployment, EntityDescriptor descriptor) {
        super(deployment, descriptor);
    }

    /**
     * <p>
     * <b>Purpose</b>: Leaves the package of this CmpBean unchanged.
     */
    protected void setPackageName() {
        // OC4J needs no package variation for the generated concrete classes.
    }

    /**
     * <p>
     * <b>Purpose</b>: Adds import statements required for this type of bean.
     */
    protected void addImportStatements() {
        super.addImportStatements();
        ClassDefinition definition = getDefinition();
        definition.addImport("oracle.toplink.internal.ejb.cmp.oc4j.Oc4jEJBFactory");
        definition.addImport("com.oracle.server.ejb.persistence.pm.CmpEntityBean");
        definition.addImport("com.oracle.server.ejb.persistence.pm.CmpEntityContext");
    }

    /**
     * <p>
     * <b>Purpose</b>: Adds interfaces required for this type of bean.
     */
    protected void addInterfaces() {
        super.addInterfaces();
        getDefinition().addInterface("CmpEntityBean");
    }
    
    /**
     * INTERNAL:
     * Add the various methods to the definition.
     */
    protected void addMethods() {
        super.addMethods();
        addOc4jInterfaceMethods();
    }
    
    /**
     * <b>Purpose</b>: Adds the clone method.
     * <p>
     * The generated __buildWorkingCloneTopLink method creates a working clone of the bean.
     */
    protected void addCloneMethod() {
        ReflectiveMethodDefinition method = new ReflectiveMethodDefinition();
        
        method.setName("__buildWorkingCloneTopLink");
        method.setReturnType("Object");
        method.addLine("TopLinkCmpEntity clone = null;");
        // The generated code casts the factory to Oc4jEJBFactory, which compiles only because
        // addImportStatements imports that class.
        method.addLine("Oc4jEJBFactory factory =    (Oc4jEJBFactory)this.getPersistenceManagerTopLink().getEJBFactory();");
        method.addLine("Object pk = factory.createKeyUsingBean(this);");
        // allocateBean fills in only the primary key, so the persistent attributes are copied into
        // the clone below.
        method.addLine("clone = factory.allocateBean(pk);");
        method.addLine("clone.setIsOriginalTopLink(false);");
        method.addLine("clone.setPersistenceManagerTopLink(this.getPersistenceManagerTopLink());");
        // The copy runs last, after the clone is marked as a working copy and given the
        // persistence manager.
        method.addLine("this.copyPersistentAttributesTopLink(clone);");
        method.addLine("return clone;");
        
        getDefinition().addMethod(method);
        getDefinition().addMethod(buildCopyPersistentAttributesMethod());
    }

    /**
     * <b>Purpose</b>: Builds a method that copies the persistent properties of this bean into another.
     * <p>
     * This method is used by the __buildWorkingClone method to create a new bean.
     * <p>
     * @see Oc4jCodeGenPlatform#addCloneMethod()
     */
    protected MethodDefinition buildCopyPersistentAttributesMethod() {
        ReflectiveMethodDefinition method = new  ReflectiveMethodDefinition();
        String line;

        method.setName("copyPersistentAttributesTopLink");
        // The argument is typed Object, so the generated body first casts it to the generated
        // class.
        method.addArgument(Object.class, "copy");
        method.setReturnType("void");
        String className = getDefinition().getName();
        line = className + " clone = (" + className + ")copy;";
        method.addLine(line);
       
        // Walks from the bean's descriptor up through each parent, adding one assignment per
        // direct-to-field mapping; relationship attributes are not copied. For attributes id and
        // name the body gets "clone.id = this.id;" and "clone.name = this.name;".
        Descriptor descriptor = (Descriptor)getProject().getDescriptors().get(getEntityDescriptor().getBeanClass());    
        while(true) { // search up inheritance hierarchy, also...
            for(Object mapping : descriptor.getMappings()) {
                // ignore mappings other than DirectToFieldMappings,
                // ie. ignore relationship mappings
                if(((DatabaseMapping)mapping).isDirectToFieldMapping()) {
                    line = "clone." + ((DatabaseMapping)mapping).getAttributeName() + " = this." + ((DatabaseMapping)mapping).getAttributeName() + ";";
                    method.addLine(line);
                }
            }
            if(descriptor.isChildDescriptor()) {
                // Every parent class must have a descriptor in the project's map, because the next
                // pass reads its mappings.
                descriptor = (Descriptor)getProject().getDescriptors().get(descriptor.getInheritancePolicy().getParentClass());
            } else {
                break;
            }
        }
        return method;
    }
    
    /**
     * Add the methods that are needed by the OC4j server.
     *
     */
    protected void addOc4jInterfaceMethods() {
        ClassDefinition definition = getDefinition();
        ReflectiveMethodDefinition methodDef = new ReflectiveMethodDefinition();
        methodDef.setName("__getEJBContext");
        methodDef.setReturnType("CmpEntityContext");
        methodDef.addLine("return (CmpEntityContext)this.getEntityContextTopLink();");
        definition.addMethod(methodDef);
        
        methodDef = new ReflectiveMethodDefinition();
        methodDef.setName("__setEJBContext");
        methodDef.addArgument(CmpEntityContext.class, "ctx");
        methodDef.addLine("this.setEntityContextTopLink(ctx);");
        definition.addMethod(methodDef);
        
        ReflectiveMethodDefinition entityContextMethodDef = new ReflectiveMethodDefinition();
        entityContextMethodDef.setName("setEntityContext");
        // Look up the setEntityContext method in the user's bean.  If they have declared it 
        // to throw exceptions we must carry them forward to leave the method override valid.
        try {
            // getMethod finds only public methods, inherited ones included; if the lookup fails
            // for any reason the override declares no exceptions.
            java.lang.reflect.Method method = getEntityDescriptor().getBeanClass().getMethod("setEntityContext", new Class[]{ EntityContext.class});
            addMethodExceptions(method, entityContextMethodDef);
        } catch (Exception exception) {
            // If the lookup fails no exceptions are added.
        }
        entityContextMethodDef.addArgument(EntityContext.class, "ctx");
        entityContextMethodDef.addLine("this.setEntityContextTopLink(ctx);");
        // The TopLink copy of the context is set first, so it is already in place when the bean's
        // own setEntityContext runs.
        entityContextMethodDef.addLine("super.setEntityContext(ctx);");
        definition.addMethod(entityContextMethodDef);
    }
}
