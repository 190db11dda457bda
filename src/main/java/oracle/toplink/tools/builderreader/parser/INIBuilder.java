package oracle.toplink.tools.builderreader.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.exceptions.ConversionException;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.builderreader.BuilderException;
import oracle.toplink.tools.builderreader.ProjectReader;

public class INIBuilder extends Interpreter {
    /** the set of methods that need to be applied */
    protected Vector postBuildMethods;
    /** the target for this builder */
    protected Object target;
public INIBuilder(ObjectDefinition objectDef, INIFile iniFileObj) {
    super(objectDef, iniFileObj);
    postBuildMethods = new Vector();
}
public void addPostMethod(Class clas, String selector) throws BuilderException {
    try {
        // The amendment method must be public, take exactly one Descriptor parameter, and be
        // static because it is later invoked with a null receiver.
        Method postMethod = clas.getMethod(selector, new Class[] {Descriptor.class});

        if (!Modifier.isStatic(postMethod.getModifiers())) {
            throw BuilderException.postLoadMethodNotStatic(clas, selector);
        }
        // Methods are kept in registration order and applied in that order after all sections are
        // built.
        postBuildMethods.addElement(postMethod);
    } catch (NoSuchMethodException exception) {
        throw BuilderException.postLoadMethodNotFound(clas, selector);
    }
}
public void addSearchPaths(Vector searchPaths) {
    try {
        // The target type need not declare addSearchPaths; a missing method is silently ignored.
        Definition.invoke(target.getClass().getMethod("addSearchPaths", new Class[] {Vector.class}), target, new Object[] {searchPaths});
    } catch (NoSuchMethodException exception) {
    }
        // addSearchPaths is an optional method, just do nothing
}
/**
 * applyPostMethods:
 * Apply the amendment methods that are configured to the target.
 */
public void applyPostMethods() throws BuilderException {
    Method postMethod;
    for (Enumeration enumtr = postBuildMethods.elements(); enumtr.hasMoreElements();) {
        postMethod = (Method)enumtr.nextElement();

        ((Descriptor)target).setAmendmentClass(postMethod.getDeclaringClass());
        ((Descriptor)target).setAmendmentMethodName(postMethod.getName());

        // The amendment is always recorded on the descriptor, but only run when the reader flag
        // allows it.
        if (ProjectReader.shouldApplyAmendmentMethods) {
            Definition.invoke(postMethod, null, new Object[] {target});
        }
    }
}
/**
 * This section is used to return the object created by reading the
 * ini file line.
 */
private Object build(Object receiver, LineDefinition lineDef, INILine iniLineObj) throws BuilderException {
    Method setter = lineDef.getSetMethod();
    Class[] types = setter.getParameterTypes();
    Vector converted = new Vector();
    Vector values = iniLineObj.getValues();
    // The line must supply exactly one value per setter parameter; extra or missing values are
    // rejected before any conversion.
    if (types.length != values.size()) {
        throw BuilderException.parameterMismatch(setter, values.size());
    }
    for (int index = 0; index < values.size(); index++) {
        // Each value is converted to the declared type of the parameter at the same position.
        converted.addElement(convertObject(values.elementAt(index), types[index]));
    }
    return invoke(lineDef.getReceiver(receiver), setter, converted);
}
/**
 * This section is used to return the object created by reading the
 * ini file. It compares the section in the ini file with it's
 * associated section in the object definition file.
 */
public synchronized Object buildObject(Object targetObject) throws BuilderException {
    // Synchronized because the target is stored in a field that every later step reads; two
    // concurrent builds would overwrite it.
    this.target = targetObject;

    // Verification runs before any setter is called, so an invalid file fails without partially
    // building the target.
    objectDefinition.verify(iniFile);

    for (Enumeration enumtr = iniFile.getSections().elements(); enumtr.hasMoreElements();) {
        buildSection((INISection)enumtr.nextElement());
    }
    // Post methods run last so that they see the fully populated target.
    applyPostMethods();

    return target;
}
private void buildSection(INISection section) throws BuilderException {
    SectionDefinition sectionDefinition = objectDefinition.getSectionDef(section);

    if (sectionDefinition == null) {
        // Every section in the file must have a definition; unknown sections abort the build,
        // unlike unknown lines.
        throw BuilderException.sectionDefinitionNotFoundWhileBuilding(target, section);
    }
    sectionDefinition.perform(section, this);
}
public static Object convertObject(Object value, Class preferredClass) throws BuilderException {
    // A cast value already carries its own type, so it skips conversion and the preferred class is
    // ignored.
    if (value instanceof CastObject) {
        return ((CastObject)value).getValue();
    }
    try {
        return ConversionManager.getDefaultManager().convertObject(value, preferredClass);
    } catch (ConversionException exception) {
        throw BuilderException.conversionError(value, exception);
    }
}
public Vector getSearchPath() {
    Vector searchPath = new Vector();

    try {
        // Falls back to an empty path when the target has no getSearchPath method.
        Method searcher = target.getClass().getMethod("getSearchPath", new Class[] {});
        searchPath = (Vector)Definition.invoke(searcher, target, new Object[] {});
    } catch (NoSuchMethodException exception) {
    }
        // getSearchPath is an optional method, just do nothing
    return searchPath;
}
protected Object invoke(Object receiver, Method selector, Vector parameters) throws BuilderException {
    Object builder = receiver;
    Object receivingObject = null;

    Object[] paramData = new Object[parameters.size()];
    parameters.copyInto(paramData);

    // methods declared by the builder itself are invoked on the builder
    if ((selector.getDeclaringClass() == this.getClass()) || (selector.getDeclaringClass() == Interpreter.class)) {
        receivingObject = this;
    } else {
        receivingObject = builder;
    }

    return Definition.invoke(selector, receivingObject, paramData);
}
/**
 * This method takes a section within the ini file and perform the
 * appropriate actions configured in the section definition to this
 * section.
 */
public void perform(INISection iniSectionObj, SectionDefinition sectionDefinition) throws BuilderException {
    INILine iniLineObj;
    // All lines of the section are applied to this one receiver object.
    Object localReceiver = sectionDefinition.getReceiver(target);
    LineDefinition lineDef;
    for (Enumeration enumtr = iniSectionObj.getLines().elements(); enumtr.hasMoreElements();) {
        iniLineObj = (INILine)enumtr.nextElement();
        lineDef = sectionDefinition.getLineDef(iniLineObj);
        if (lineDef == null) {
            // Unknown lines are logged and skipped rather than failing the build.
            debug("Ignoring unknown token: " + iniLineObj);
        } else {
            Object returnObject = build(localReceiver, lineDef, iniLineObj);
            // In this mode each line's result is passed to the section setter as soon as it is
            // built, once per line.
            if (sectionDefinition.isAllOnlyAttribute()) {
                Vector argumentVector = new Vector();
                argumentVector.addElement(returnObject);
                invoke(target, sectionDefinition.getSetMethod(), argumentVector);
            }
        }
    }
    // Otherwise the accumulated receiver is handed to the target once, after all lines.
    if ((sectionDefinition.getSetMethod() != null) && (!sectionDefinition.isAllOnlyAttribute())) {
        Vector argumentVector = new Vector();
        argumentVector.addElement(localReceiver);
        invoke(target, sectionDefinition.getSetMethod(), argumentVector);
    }
}
/**
 * Builds the object of each referenced ini file and passes it to the
 * set method of the section definition.
 */
public void performForAll(INISection iniSectionObj, ReferenceSectionDefinition sectionDef) throws BuilderException {
    INILine iniLineObj;
    INIBuilder refBuilder;
    INIFile refFile;
    Object builtObject;
    for (Enumeration enumtr = iniSectionObj.getLines().elements(); enumtr.hasMoreElements();) {
        iniLineObj = (INILine)enumtr.nextElement();
        // The first value of each line names another INI file, resolved with the target's search
        // path.
        refFile = new INIFile((String)iniLineObj.getValues().firstElement(), getSearchPath());
        refBuilder = new INIBuilder(sectionDef.getReferenceDef(), refFile);
        // Each referenced file builds a fresh instance through its own builder, so the post
        // methods of that file apply to that instance.
        builtObject = refBuilder.buildObject(Definition.newInstance(sectionDef.getReferenceDef().getJavaClass()));
        Definition.invoke(sectionDef.getSetMethod(), target, new Object[] {builtObject});
    }
}
}
