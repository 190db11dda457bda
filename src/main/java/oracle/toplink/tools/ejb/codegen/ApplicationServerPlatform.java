/*
 * Builds, as a ClassDefinition, the source of a concrete subclass of an abstract entity bean,
 * named after the bean with a TOPLINKCMP suffix. generateConcreteClass drives the run: it takes
 * the primary key class from the home's findByPrimaryKey parameter, sets imports, package, name
 * and superclass, scans the bean's public methods to generate getter, setter, ejbSelect, ejbCreate
 * and ejbPostCreate bodies, then adds entity-context, lifecycle and finder methods and finally a
 * constructor. Instance state links these steps: primaryKeyClass is read by the create and finder
 * builders, and persistentAttributes, filled by the scan, is read by the constructor builder.
 * Attribute types and generated bodies depend on whether a type is a Collection, an EJB component
 * interface, or a type the conversion manager calls non-relational.
 */
package oracle.toplink.tools.ejb.codegen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityContext;

import oracle.toplink.exceptions.BeanGenerationException;
import oracle.toplink.exceptions.IntegrityException;
import oracle.toplink.indirection.ValueHolderInterface;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.codegen.AccessLevel;
import oracle.toplink.tools.codegen.AttributeDefinition;
import oracle.toplink.tools.codegen.ClassDefinition;
import oracle.toplink.tools.codegen.MethodDefinition;

/**
 * Each step of generateConcreteClass is a public or protected instance method, so a subclass can
 * override one step while generateConcreteClass keeps the order of the steps.
 */
public class ApplicationServerPlatform {
	/**
	 * Set-method definitions for which buildCreateMethod emits a call with placeholder arguments;
	 * created empty on first use by getSetMethodCollection, and being public it may also be
	 * assigned directly.
	 */
	public Vector setMethodCollection;
    /**
     * Attributes found by the latest collectAttributesAndAbstractMethods call, replaced as a whole
     * on each call; createClassConstructor enumerates it, so it must be filled first.
     */
    protected Vector persistentAttributes;
    
    // Default throws clauses for the generated entity bean methods
    private static final String ENTITY_BEAN_THROWS_CLAUSE = "javax.ejb.EJBException";
    /**
     * Used only when the bean has no public no-argument ejbRemove; other lifecycle methods the
     * bean lacks get the single EJBException clause above instead.
     */
    private static final String EJB_REMOVE_THROWS_CLAUSE = "javax.ejb.EJBException, javax.ejb.RemoveException";

    // Non-Relational Method
    protected Method isNonRelationalMethod;

    // The Primary Key Class(or java wrapper)
    public Class primaryKeyClass;

    // The Conversion Manager to use
    public Class modifiedConversionManagerClass = ConversionManager.class;

/**
 * Keeps the field default, so isNonRelational consults ConversionManager.
 */
public ApplicationServerPlatform() {
    super();
}
/**
 * The given class must have a public static isNonRelational(Class) returning boolean, because
 * isNonRelational looks it up with getMethod and invokes it with no receiver.
 */
public ApplicationServerPlatform(Class conversionManagerClass) {
	modifiedConversionManagerClass = conversionManagerClass;
}
/**
 * Generates an override of an ejbCreate method that returns the primary key class, so
 * setPrimaryKeyClass must have run first or getName fails on null. Parameters are renamed arg0 to
 * argN-1, and the declared exceptions are joined into the throws clause, which stays unset when
 * there are none. For ejbCreate(String, int) throwing CreateException the body ends with return
 * super.ejbCreate(arg0, arg1); and the clause is javax.ejb.CreateException.
 */
public MethodDefinition buildCreateMethod(Method ejbCreateMethod)
{
        MethodDefinition method = new MethodDefinition();
        method.setName(ejbCreateMethod.getName());
        method.setReturnType(getPrimaryKeyClass().getName());
        Class[] exceptions = ejbCreateMethod.getExceptionTypes();
        StringBuffer throwsClause = new StringBuffer();
        for (int i = 0; i < exceptions.length; i++)
        {
                throwsClause.append(exceptions[i].getName());
                if (exceptions.length > (i + 1))
                {
                        throwsClause.append(", ");
                }
        }        
        if (throwsClause.length() > 0)
        {
              method.setThrowsClause(throwsClause.toString());
        }
        Class[] args = ejbCreateMethod.getParameterTypes();
        // length always ends equal to args.length; it drives the comma placement of the
        // call-argument list built next.
        int length = 0;
        for (int i = 0; i < args.length; i++)
        {
                method.addArgument(args[i], "arg" + String.valueOf(i));
                length++;
        }
        StringBuffer argsClause = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
                argsClause.append("arg");
                argsClause.append(String.valueOf(i));
                if (length> (i + 1))
                {
                        argsClause.append(", ");
                }
        }
        // Before delegating, each registered set method is called with placeholder values: 0 for
        // each primitive parameter and a no-argument constructor call for each object parameter,
        // so a setCount taking (int, java.lang.String) becomes setCount(0, new
        // java.lang.String());.
        Enumeration setMethods = getSetMethodCollection().elements();
        while (setMethods.hasMoreElements())
        {
                MethodDefinition setMethod = (MethodDefinition)setMethods.nextElement();
                StringBuffer setBuffer = new StringBuffer();
                setBuffer.append(setMethod.getName() + "(");
                for (int i = 0; i < setMethod.getArgumentTypes().size(); i++)
                {
                        Class argType = (Class)setMethod.getArgumentTypes().elementAt(i);
                        if (argType.isPrimitive())
                        {
                                setBuffer.append("0");
                        }
                        else
                        {
                                setBuffer.append("new ");
                                setBuffer.append(argType.getName());
                                setBuffer.append("()");
                        }
                        if ((i + 1) < setMethod.getArgumentTypes().size())
                                setBuffer.append(", ");
                }
                setBuffer.append(");");
                method.addLine(setBuffer.toString());
        }
        method.addLine("return super." + ejbCreateMethod.getName() + "(" + argsClause.toString() + ");");
        return method;
}
/**
 * Generates the matching ejbPostCreate override; collectAttributesAndAbstractMethods passes it the
 * ejbPostCreate method despite the parameter name. It mirrors buildCreateMethod for name, throws
 * clause and argN parameters, but returns void, emits no set-method calls and just calls
 * super.name(arg0, ...).
 */
public MethodDefinition buildPostCreateMethod(Method ejbCreateMethod)
{
        MethodDefinition method = new MethodDefinition();
        method.setName(ejbCreateMethod.getName());
        method.setReturnType("void");
        Class[] exceptions = ejbCreateMethod.getExceptionTypes();
        StringBuffer throwsClause = new StringBuffer();
        for (int i = 0; i < exceptions.length; i++)
        {
                throwsClause.append(exceptions[i].getName());
                if (exceptions.length > (i + 1))
                {
                        throwsClause.append(", ");
                }
        }        
        if (throwsClause.length() > 0)
        {
              method.setThrowsClause(throwsClause.toString());
        }
        Class[] args = ejbCreateMethod.getParameterTypes();
        int length = 0;
        for (int i = 0; i < args.length; i++)
        {
                method.addArgument(args[i], "arg" + String.valueOf(i));
                length++;
        }
        StringBuffer argsClause = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
                argsClause.append("arg");
                argsClause.append(String.valueOf(i));
                if (length> (i + 1))
                {
                        argsClause.append(", ");
                }
        }
        method.addLine("super." + ejbCreateMethod.getName() + "(" + argsClause.toString() + ");");
        return method;
}
/**
 * Scans every public method of the bean, inherited ones included since getMethods is used.
 * Abstract methods are matched by prefix: get makes a getter plus a public attribute, set makes a
 * setter, ejbSelect makes a query method, and other abstract names are skipped. Concrete methods
 * produce a member only for the ejbCreate and ejbPostCreate prefixes, which cannot overlap since
 * ejbPostCreate does not start with ejbCreate. The attributes found replace persistentAttributes
 * at the end.
 */
public void collectAttributesAndAbstractMethods(Class bean, ClassDefinition classDefinition) throws IntegrityException {
    Method[] methods = bean.getMethods();
    // This local list shadows the field and is published only through setPersistentAttributes
    // after the loop.
    Vector persistentAttributes = new Vector();

    for (int i = 0; i < methods.length; i++) {
        Method method = methods[i];
        AttributeDefinition attr = new AttributeDefinition();

        if (Modifier.isAbstract(method.getModifiers())) {
            // indexOf == 0 is a prefix test; attributeNameFromGetterMethod then reads the fourth
            // character, so the name must be longer than three characters.
            if (method.getName().indexOf("get") == 0) {
                // The method is a "get" method, so build it and set the
                // attribute name while you're at it
                classDefinition.addMethod(createGetMethod(method));
                attr.setName(attributeNameFromGetterMethod(method));
                // The collection test comes first because a Collection is never an EJB component
                // and would otherwise land in the non-bean branch. Field types: a Collection keeps
                // its declared type, a non-relational value keeps its own type, another non-bean
                // type becomes Object so the field can hold either a value holder or the object,
                // and an EJBObject or EJBLocalObject becomes ValueHolderInterface.
                Class returnType = method.getReturnType();
                // Since you know the return type, use it to determine the attribute type
                if (isCollection(returnType)) {
                    attr.setType(method.getReturnType());
                } else if (isNonBean(returnType)) {
                    // Not an EJBObject or EJBLocalObject
                    if (isNonRelational(returnType)) {
                        attr.setType(returnType);
                    } else {
                        attr.setType(Object.class);
                    }
                } else {                                                  
                    attr.setType(ValueHolderInterface.class);
                }
                attr.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
                classDefinition.addAttribute(attr);
                persistentAttributes.add(attr);
            } else if (method.getName().indexOf("set") == 0) {
                // The method is a "set.." method, so build it
                classDefinition.addMethod(createSetMethod(method));
            } else if (method.getName().indexOf("ejbSelect") == 0) {
                // The method is a "ejbSelect.." method
                classDefinition.addMethod(createEjbSelect(method));
            }
            // Ignore all other kinds of access methods
        } else if (methods[i].getName().indexOf("ejbCreate") == 0) {
            // Non-abstract, ignore everything except the "ejbCreate.." method
            classDefinition.addMethod(buildCreateMethod(methods[i]));
        } else if (methods[i].getName().indexOf("ejbPostCreate") == 0) {
            // Non-abstract, ignore everything except the "ejbPostCreate.." method
            classDefinition.addMethod(buildPostCreateMethod(methods[i]));
        }
    }

    setPersistentAttributes(persistentAttributes);
}
/**
 * Generates the no-argument constructor from persistentAttributes, so
 * collectAttributesAndAbstractMethods must have run or the enumeration fails on null. Set is
 * tested before Collection because every Set is also a Collection: a java.util.Set attribute
 * orders gets orders = new oracle.toplink.indirection.EJBIndirectSet(); while a List gets an
 * EJBIndirectList. Attributes typed Object or with a plain value type get no initializer.
 */
public MethodDefinition createClassConstructor(ClassDefinition classDefinition) {
    MethodDefinition classConstructor = new MethodDefinition();
    classConstructor.setIsConstructor(true);
    classConstructor.setName(classDefinition.getName());

    // For each attribute, if it is a collection or a valueholder, add build 
    // the correct instantiation code into the constructor
    Enumeration attributes = getPersistentAttributes().elements();

    while (attributes.hasMoreElements()) {
        AttributeDefinition attr = (AttributeDefinition)attributes.nextElement();
        Class attrType = attr.getType();

        if (isSet(attrType)) {
            // Generated collection getters and setters call hashCode and clear on the field, and
            // component getters call getValue on it, all without a null check, so these
            // initializers keep those fields non-null on a new instance.
            classConstructor.addLine(attr.getName() + " = new oracle.toplink.indirection.EJBIndirectSet();");
        } else if (isCollection(attrType)) {
            classConstructor.addLine(attr.getName() + " = new oracle.toplink.indirection.EJBIndirectList();");
        } else if (isValueHolder(attrType)) {
            classConstructor.addLine(attr.getName() + " = new oracle.toplink.indirection.ValueHolder();");
        }
    }

    return classConstructor;
}
/**
 * Generates a body for an abstract ejbSelect method that runs the named query whose name is the
 * method name, passing the arguments in order in a Vector. The result kind is chosen by the text
 * of the return type name: any name containing Collection, such as java.util.Collection, uses
 * findAllObjectsByNamedQuery, anything else findObjectByNamedQuery. The throws clause is always
 * FinderException, whatever the abstract method declared.
 */
public MethodDefinition createEjbSelect(Method method) {
    MethodDefinition ejbSelect = new MethodDefinition();
    ejbSelect.setName(method.getName());
    ejbSelect.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
    ejbSelect.setThrowsClause("FinderException");
    ejbSelect.setReturnType(method.getReturnType().getName());

    Class[] args = method.getParameterTypes();
    int length = 0;
    
    for (int i = 0; i < args.length; i++) {
        ejbSelect.addArgument(args[i], "arg" + String.valueOf(i));
        length++;
    }
    
    // Add argument values into the "vector" for the query execution
    ejbSelect.addLine("Vector parameters = new Vector(" + length + ");");

    for (int i = 0; i < length; i++) {
        ejbSelect.addLine("parameters.addElement(arg" + i + ");");
    }

    // If the return value is a collection
    if (method.getReturnType().getName().indexOf("Collection") >= 0) {
        ejbSelect.addLine("return getDataStore().findAllObjectsByNamedQuery(\"" + method.getName() + "\", parameters);");
    } else {
        ejbSelect.addLine("return getDataStore().findObjectByNamedQuery(\"" + method.getName() + "\",parameters);");
    }

    return ejbSelect;
}
/**
 * These lifecycle builders each delegate to createEntityBeanMethod with a fixed callback name.
 */
public MethodDefinition createEjbLoadMethod(Class beanClass) {
    return createEntityBeanMethod(beanClass, "ejbLoad");
}
public MethodDefinition createEjbStoreMethod(Class beanClass) {
    return createEntityBeanMethod(beanClass, "ejbStore");
}
public MethodDefinition createEjbActivateMethod(Class beanClass) {
    return createEntityBeanMethod(beanClass, "ejbActivate");
}
public MethodDefinition createEjbPassivateMethod(Class beanClass) {
    return createEntityBeanMethod(beanClass, "ejbPassivate");
}
/**
 * Like the other lifecycle methods, except that when the bean has no public no-argument ejbRemove
 * the EJBException clause set by createEntityBeanMethod is overwritten to also allow
 * RemoveException; the second lookup only detects that case.
 */
public MethodDefinition createEjbRemoveMethod(Class beanClass) {
    MethodDefinition ejbRemove = createEntityBeanMethod(beanClass, "ejbRemove");

    try {
        beanClass.getMethod("ejbRemove");
    } catch (NoSuchMethodException exception) {
        // The bean does not implement "ejbRemove"
        ejbRemove.setThrowsClause(EJB_REMOVE_THROWS_CLAUSE);
    }

    return ejbRemove;
}
/**
 * Generates a public void lifecycle callback. When the bean has a public no-argument method of
 * that name, inherited ones included, the body calls super and the throws clause copies its
 * declared exceptions, or stays unset if it declares none. Without such a method the body is empty
 * and the clause is javax.ejb.EJBException. Both returns hand back the same object; the early one
 * only skips the rest of the try.
 */
public MethodDefinition createEntityBeanMethod(Class beanClass, String methodName) {
	MethodDefinition entityBeanMethod = new MethodDefinition();
	entityBeanMethod.setName(methodName);
	entityBeanMethod.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
	entityBeanMethod.setReturnType("void");
	try {
		Method method = beanClass.getMethod(methodName);
		entityBeanMethod.addLine("super." + methodName + "();" );
		Class[] exceptions = method.getExceptionTypes();
		
		if (exceptions.length > 0) {
			StringBuffer newExceptions = new StringBuffer("");
			
			for (int i = 0; i < exceptions.length; i++) {
                newExceptions.append(exceptions[i].getName());
			
		        if (i + 1 < exceptions.length) {
                    newExceptions.append(", ");
                }
            }
            	
			entityBeanMethod.setThrowsClause(newExceptions.toString());
            return entityBeanMethod;
		}
		
	} catch (NoSuchMethodException exception) {
		entityBeanMethod.setThrowsClause(ENTITY_BEAN_THROWS_CLAUSE);
	}
	
	return entityBeanMethod;
}
/**
 * Generates the ejbFind implementation of a home finder: the name keeps all but the first
 * character, so findByName becomes ejbFindByName, while the named query keeps findByName. The
 * return type is the primary key class, which must be set first. homeInterface receives the
 * finder's return type from addFinders, and a type name containing Collection selects
 * findAllByNamedQuery, any other findOneByNamedQuery.
 */
public MethodDefinition createFinder(Class homeInterface, Method method, String className) {
    String methodName = method.getName();
    MethodDefinition finder = new MethodDefinition();
    finder.setName("ejbF" + methodName.substring(1, methodName.length()));
    finder.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
    finder.setThrowsClause("FinderException, RemoteException");
    finder.setReturnType(getPrimaryKeyClass().getName());

    Class[] args = method.getParameterTypes();
    int length = 0;
    
    for (int i = 0; i < args.length; i++) {
        finder.addArgument(args[i], "arg" + String.valueOf(i));
        length++;
    }
    
    // Add argument values into the "vector" for the query execution
    finder.addLine("Vector parameters = new Vector(" + length + ");");

    for (int i = 0; i < length; i++) {
        finder.addLine("parameters.addElement(arg" + i + ");");
    }

    if (homeInterface.getName().indexOf("Collection") >= 0) {
        finder.addLine("return getDataStore().findAllByNamedQuery(\"" + methodName + "\", parameters);");
    } else {
        finder.addLine("return getDataStore().findOneByNamedQuery(\"" + methodName + "\",parameters);");
    }

    return finder;
}
/**
 * Generates an abstract getter's body using the same type split as the attribute types in
 * collectAttributesAndAbstractMethods. A collection field is returned directly after a hashCode
 * call on it; an EJB component is unwrapped from its ValueHolderInterface and cast to the fully
 * qualified return type; a relational non-bean field typed Object is unwrapped only when it
 * currently holds a value holder, otherwise cast as is; a non-relational field is returned
 * unchanged.
 */
public MethodDefinition createGetMethod(Method beanMethod) {
    MethodDefinition getAbstractMethod = new MethodDefinition();
    String attributeName = attributeNameFromGetterMethod(beanMethod);
    String castType = beanMethod.getReturnType().getName();
    getAbstractMethod.setName(beanMethod.getName());
    getAbstractMethod.setReturnType(castType);

    Class returnType = beanMethod.getReturnType();

    if (isCollection(returnType)) {
        getAbstractMethod.addLine("\tthis." + attributeName + ".hashCode();");
        getAbstractMethod.addLine("\treturn this." + attributeName + ";");
    } else if (isNonBean(returnType)) {
        // Not an EJBObject or EJBLocalObject
        if (!isNonRelational(returnType)) {
            getAbstractMethod.addLine("if ( (this." + attributeName + " != null) && (oracle.toplink.indirection.ValueHolderInterface.class.isAssignableFrom(this." + attributeName + ".getClass())) ){");
            getAbstractMethod.addLine("\treturn (" + castType + ")((oracle.toplink.indirection.ValueHolderInterface)this." + attributeName + ").getValue();");
            getAbstractMethod.addLine("}else{");
            getAbstractMethod.addLine("\treturn (" + castType + ")this." + attributeName + ";");
            getAbstractMethod.addLine("}");
        } else {
            getAbstractMethod.addLine("return this." + attributeName + ";");
        }
    } else {
        getAbstractMethod.addLine("return (" + castType + ")((oracle.toplink.indirection.ValueHolderInterface)this." + attributeName + ").getValue();");
    }
    return getAbstractMethod;
}
/**
 * Generates an abstract setter's body; the parameter is named after the attribute, so in generated
 * code the bare name is the argument and this.name the field. The method must declare at least one
 * parameter, since the first type is read unchecked. attributeNameFromGetterMethod works here
 * because set is also three characters: setOrderDate gives orderDate.
 */
public MethodDefinition createSetMethod(Method beanMethod) {
    MethodDefinition setAbstractMethod = new MethodDefinition();
    Class[] argumentTypes = beanMethod.getParameterTypes();
    String attributeName = attributeNameFromGetterMethod(beanMethod);
    setAbstractMethod.setName(beanMethod.getName());
    setAbstractMethod.setReturnType("void");
    setAbstractMethod.addArgument(argumentTypes[0], attributeName);

    if (isCollection(argumentTypes[0])) {
        // The elements are copied first, since the argument may be the field itself. The collection
        // field is cleared before the null check, so passing null leaves the relationship empty,
        // and every added element is first merged into the current unit of work.
        setAbstractMethod.addLine("java.util.Collection newElements = (" + attributeName + " == null) ? null : new java.util.ArrayList(" + attributeName + ");");
        setAbstractMethod.addLine("this." + attributeName + ".clear();");
        setAbstractMethod.addLine("if (newElements != null){" );
        setAbstractMethod.addLine("\tjava.util.Iterator iterator = newElements.iterator();");
        setAbstractMethod.addLine("\twhile (iterator.hasNext()){");
        setAbstractMethod.addLine("\t\tthis." + attributeName + ".add(((UnitOfWork)getPersistenceManagerTopLink().getSessionOrUnitOfWork()).mergeCloneWithReferences(iterator.next()));");
        setAbstractMethod.addLine("\t}");
        setAbstractMethod.addLine("}");
    } else if (isNonBean(argumentTypes[0])) {
        if (!isNonRelational(argumentTypes[0])) {
            setAbstractMethod.addLine("Object mergedObject = ((UnitOfWork)getPersistenceManagerTopLink().getSessionOrUnitOfWork()).mergeCloneWithReferences(" + attributeName + ");");
            setAbstractMethod.addLine("if ( (this." + attributeName + " != null) && (oracle.toplink.indirection.ValueHolderInterface.class.isAssignableFrom(this." + attributeName + ".getClass())) ){");
            setAbstractMethod.addLine("\t((oracle.toplink.indirection.ValueHolderInterface)this." + attributeName + ").setValue(mergedObject);");
            setAbstractMethod.addLine("}else{");
            setAbstractMethod.addLine("\tthis." + attributeName + " = mergedObject;");
            setAbstractMethod.addLine("}");
        } else {
            setAbstractMethod.addLine("this." + attributeName + " = " + attributeName + ";");
        }
    } else {
        // An EJB component argument goes into the value holder created by the generated
        // constructor, with no merge.
        setAbstractMethod.addLine("((oracle.toplink.indirection.ValueHolderInterface)this." + attributeName + ").setValue(" + attributeName + ");");
    }
    return setAbstractMethod;
}
/**
 * UnitOfWork is imported because generated setters cast to it by its short name.
 */
public void addImportStatements(ClassDefinition cd, Class bean, Class home, Class localHome) {
    cd.addImport("javax.ejb.*");
    cd.addImport("oracle.toplink.publicinterface.UnitOfWork");
}
/**
 * The package is the full bean name minus the short name and the dot before it: for
 * com.example.OrderBean with short name OrderBean, 21 - 10 leaves com.example. The generated class
 * extends the bean and is named by getConcreteClassName, here OrderBeanTOPLINKCMP.
 */
public void setDefinitionValues(ClassDefinition cd, Class bean, Class home, Class localHome) {
    String sourceClassName = Helper.getShortClassName(bean);
    cd.setPackageName(bean.getName().substring(0, bean.getName().length() - (sourceClassName.length() + 1)));
    cd.setName(getConcreteClassName(bean));
    cd.setSuperClass(bean.getName());
}
public void addEntityContextAttribute(ClassDefinition cd) {
    AttributeDefinition entityContextAttr = new AttributeDefinition();
    entityContextAttr.setName("entityContext");
    entityContextAttr.setType(EntityContext.class);
    entityContextAttr.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
    cd.addAttribute(entityContextAttr);
}
/**
 * This step only adds the entity context field; persistent attributes are added later by
 * collectAttributesAndAbstractMethods.
 */
public void addAttributes(ClassDefinition cd, Class bean, Class home, Class localHome) {
    addEntityContextAttribute(cd);
}
public void addEntityContextMethods(ClassDefinition cd) {
    cd.addMethod(getSetEntityContextMethod());
    cd.addMethod(getUnsetEntityContextMethod());
}
/**
 * Adds entity context and lifecycle methods, then finders from each non-null home, then the
 * constructor, which reads persistentAttributes and the class name, so the scan and
 * setDefinitionValues must already have run. getDeclaredMethods yields only finders declared
 * directly on each home interface, not inherited ones.
 */
public void addMethods(ClassDefinition cd, Class bean, Class home, Class localHome) {
    addEntityContextMethods(cd);
    cd.addMethod(createEjbLoadMethod(bean));
    cd.addMethod(createEjbStoreMethod(bean));
    cd.addMethod(createEjbActivateMethod(bean));
    cd.addMethod(createEjbPassivateMethod(bean));
    cd.addMethod(createEjbRemoveMethod(bean));

    if (home != null) {
        addFinders(cd, home.getDeclaredMethods());
    }

    if (localHome != null) {
        addFinders(cd, localHome.getDeclaredMethods());
    }

    cd.addMethod(createClassConstructor(cd));
}
/**
 * Only names starting with find become finders; a finder that compares equal to a method already
 * in the class definition is skipped, which keeps one copy when both homes yield equal
 * definitions.
 */
protected void addFinders(ClassDefinition cd, Method[] methods) {
	for (int i = 0; i < methods.length; i++) {
		// Get the home interface method
		Method method = methods[i];
		
		// Make sure the method is a find method
		if (method.getName().indexOf("find") == 0) {
			MethodDefinition finder = createFinder(method.getReturnType(), method, cd.getName());
			
			// Make sure the definition isn't equal to one of the methods.
			if (!cd.getMethods().contains(finder))
				cd.addMethod(finder);
		}
	}
}
/**
 * Entry point that fills cd for bean. At least one of home and localHome must be non-null, and the
 * remote home is preferred. The first findByPrimaryKey found sets the primary key class from its
 * first parameter; if none exists primaryKeyClass keeps its earlier value, null on a new platform,
 * and create and finder generation would then fail on it. The scan must precede addMethods, whose
 * constructor reads the attributes it collects.
 */
public void generateConcreteClass(ClassDefinition cd, Class bean, Class home, Class localHome) {
	Class homeToUse = home;
	
	// Default to local home
	if (homeToUse == null) {
		homeToUse = localHome;
	}

	// Get the findByPrimaryKey method out and set the primary key class
	Method[] methods = homeToUse.getMethods();
	for (int i = 0; i < methods.length; i++) {
		Method method = methods[i];
        if (method.getName().equals("findByPrimaryKey")) {
        	setPrimaryKeyClass(method.getParameterTypes()[0]);
			break;
        }
	}
	
	addImportStatements(cd, bean, home, localHome);
	setDefinitionValues(cd, bean, home, localHome);
	addAttributes(cd, bean, home, localHome);		
    collectAttributesAndAbstractMethods(bean, cd);
	addMethods(cd, bean, home, localHome);
}
/**
 * For a bean with short name OrderBean this gives OrderBeanTOPLINKCMP; overriding
 * getConcreteClassNameSuffix changes only the suffix.
 */
public String getConcreteClassName(Class beanClass) {
    String sourceClassName = Helper.getShortClassName(beanClass);
    return sourceClassName + getConcreteClassNameSuffix();
}
public String getConcreteClassNameSuffix() {
    return "TOPLINKCMP";
}
public Class getPrimaryKeyClass() {
    return primaryKeyClass;
}
/**
 * Generates setEntityContext, which forwards to the bean's own implementation and then keeps the
 * context in entityContextTop of the generated class.
 */
public MethodDefinition getSetEntityContextMethod() {
	MethodDefinition setEntityContextMethod = new MethodDefinition();
	setEntityContextMethod.setName("setEntityContext");
	setEntityContextMethod.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
	setEntityContextMethod.setReturnType("void");
	setEntityContextMethod.setThrowsClause("javax.ejb.EJBException");
	Class[] paramTypes = new Class[1];
	setEntityContextMethod.addArgument(EntityContext.class, "entityContext");
    paramTypes[0] = EntityContext.class;
	
	setEntityContextMethod.addLine("super.setEntityContext(entityContext);");	
	setEntityContextMethod.addLine("this.entityContextTop = entityContext;");	
	return setEntityContextMethod;
}
/**
 * Lazy creation lets buildCreateMethod enumerate the list even when nothing was registered; it
 * then emits no set-method calls.
 */
public Vector getSetMethodCollection(){
	if ( setMethodCollection == null )
		setMethodCollection = new Vector();
	return setMethodCollection;
}
public MethodDefinition getUnsetEntityContextMethod() {
	MethodDefinition unsetEntityContextMethod = new MethodDefinition();
	unsetEntityContextMethod.setName("unsetEntityContext");
	unsetEntityContextMethod.setAccessLevel(new AccessLevel(AccessLevel.PUBLIC));
	unsetEntityContextMethod.setReturnType("void");
	unsetEntityContextMethod.setThrowsClause("javax.ejb.EJBException");
	
	unsetEntityContextMethod.addLine("super.unsetEntityContext();");	
	unsetEntityContextMethod.addLine("this.entityContextTop = null;");	
	return unsetEntityContextMethod;
}
/**
 * True for Collection itself and any subtype, such as Set, List and their implementations.
 */
public static boolean isCollection(Class type) {
    return Collection.class.isAssignableFrom(type);
}

public static boolean isSet(Class type) {
    return Set.class.isAssignableFrom(type);
}

public static boolean isValueHolder(Class type) {
    return ValueHolderInterface.class.isAssignableFrom(type);
}

/**
 * Anything that is neither a remote nor a local EJB component interface counts as non-bean,
 * including primitives, collections and Object.
 */
public boolean isNonBean(Class type) {
    return !EJBObject.class.isAssignableFrom(type) && !EJBLocalObject.class.isAssignableFrom(type);
}
/**
 * Asks the configured conversion manager class about a type; the answer decides between plain
 * assignment and unit-of-work merging in generated setters and the field type in the scan. The
 * Method is looked up once and cached, so the class set at the first call stays in use for this
 * instance. It is invoked with a null receiver, which requires a static method, and its boolean
 * result arrives boxed as a Boolean.
 */
public boolean isNonRelational(Class aClass) {
    try {
        if (isNonRelationalMethod == null) {
            Class[] parameterTypes = { Class.class };
            isNonRelationalMethod = modifiedConversionManagerClass.getMethod("isNonRelational", parameterTypes);
        }
    } catch (NoSuchMethodException exception) {
        exception.printStackTrace();
        // A missing method is reported as a printed stack trace and as an unchecked
        // BeanGenerationException that propagates out of the generator.
        throw BeanGenerationException.modifiedConversionManagerDoesNotImplementIsNonRelatationalMethod();
    }

    Object[] parameters = { aClass };

    try {
        // Exceptions thrown inside the conversion manager and access failures are both rewrapped
        // as BeanGenerationException.
        return ((Boolean)isNonRelationalMethod.invoke(null, parameters)).booleanValue();
    } catch (InvocationTargetException exception) {
        throw BeanGenerationException.canNotAccessConversionManager(exception);
    } catch (IllegalAccessException exception) {
        throw BeanGenerationException.canNotAccessConversionManager(exception);
    }
}
/**
 * Drops the three-letter prefix and lowercases the next character: getOrderDate gives orderDate,
 * setURL gives uRL. Names of three characters or fewer throw StringIndexOutOfBoundsException from
 * charAt(3).
 */
public String attributeNameFromGetterMethod(Method method) {
    return String.valueOf(method.getName().charAt(3)).toLowerCase() + (method.getName().substring(4));
}
/**
 * Must be set before buildCreateMethod or createFinder runs; generateConcreteClass does this from
 * findByPrimaryKey.
 */
public void setPrimaryKeyClass(Class pKeyClass) {
	primaryKeyClass = pKeyClass;
}
/**
 * Gets the persistentAttributes property (java.util.Vector) value.
 * @return The persistentAttributes property value.
 */
public java.util.Vector getPersistentAttributes() {
	// Null until collectAttributesAndAbstractMethods has run at least once, unless set directly.
	return persistentAttributes;
}
/**
 * Sets the persistentAttributes property (java.util.Vector) value.
 * @param persistentAttributes The new value for the property.
 */
public void setPersistentAttributes(java.util.Vector persistentAttributes) {
	this.persistentAttributes = persistentAttributes;
}
}
