/*
 * Generates Java source text for methods from parsed INI sections and writes it all through the
 * ClassWriter. Each MethodWriter is created by forFile or forSection and produces one method.
 * Lines are routed by processLine. Lines whose set method is declared on INIBuilder are deferred
 * to postLoadSelectors. Lines whose set method is declared on Interpreter are invoked immediately.
 * All other lines become calls on a receiver variable, with appendParameter rendering each
 * argument as a Java literal. The temps list keeps local variable names unique within the method.
 */
package oracle.toplink.tools.builderreader.parser;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.builderreader.BuilderException;

/**
 *  Helper class to generate Java source code methods based on the sections of an INI file.
 */
public class MethodWriter {
	/**
	 * Destination of every generated string, since write only forwards here.
	 */
	protected ClassWriter classWriter;
	/**
	 * Local variable names already handed out by buildTemp for the method being generated; a new
	 * instance starts empty.
	 */
	protected Vector temps;
	/**
	 * INILine objects deferred by processLine; only generateForFile writes them out.
	 */
	protected Vector postLoadSelectors;
protected MethodWriter(ClassWriter classWriter) {
	this.classWriter = classWriter;
	this.temps = new Vector();
	this.postLoadSelectors = new Vector();
}
private void appendBooleanParameter(Boolean aBoolean) {
	if (aBoolean == null) {
		write("null");
	} else if (aBoolean.booleanValue()) {
		write("new Boolean(true)");
	} else {
		write("new Boolean(false)");
	}
}
/**
 * Branches are tested in order against the declared type and the runtime class of the converted
 * argument. For example, Integer 5 for an int parameter writes 5, and the String a"b writes
 * "a\"b". Throws when no branch matches.
 */
private void appendParameter(Object attribute, Class parameterType) throws BuilderException {
	// convert the attribute to the parameter type before writing it
	Object argument = INIBuilder.convertObject(attribute, parameterType);
	if (parameterType == String.class) {
		// backslashes are written as forward slashes, and quotes and line breaks are escaped
		String string = argument.toString().replace('\\', '/').replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		write("\"" + string + "\"");
	} else if ((parameterType == Class.class) && (argument.getClass() == parameterType)) {
		write(((Class)argument).getName() + ".class");
	} else if ((parameterType == boolean.class || parameterType == Boolean.class) && (argument.getClass() == Boolean.class)) {
		// Writes the literal true or false followed by a space.
		write(argument + " ");
	} else if ((parameterType == Object.class) && (argument.getClass() == Boolean.class)) {
		appendBooleanParameter((Boolean)argument);
	} else if ((parameterType == int.class) && (argument instanceof Number)) {
		write(argument + "");
	} else if ((parameterType == Integer.class) && (argument instanceof Number)) {
		write(argument + "");
	} else if ((parameterType == Object.class) && (argument.getClass() == String.class)) {
		// Here backslashes are doubled, so the generated literal keeps them.
		write("\"" + argument.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"");
	} else if (attribute instanceof CastObject) {
		write(((CastObject)attribute).codeGenString());
	} else {
		throw BuilderException.cannotWriteParameter(attribute, parameterType);
	}
}
/**
 * Generate a temp name that is not already used.
 * The caller should be careful to declare the variable in the code
 * generation.
 */
private String buildTemp(String name) {
	// Example: the first buildTemp("vector") in a method returns vector, the next returns vector1,
	// then vector2; each suffix is appended to the base name.
	String temp = name;
	int i = 1;

	while (temps.contains(temp)) {
		temp = name + i++;
	}
	// Recording the name is what makes later calls in the same method avoid it.
	temps.addElement(temp);
	return temp;
}
/**
 * write a cr
 */
protected void cr() {
	write(Helper.cr());
}
/**
 * A fresh instance per call keeps temp names and deferred lines from leaking between generated
 * methods.
 */
protected static void forFile(ClassWriter classWriter, INIFile iniFile, ReferenceSectionDefinition referenceSectionDef) throws BuilderException {
	new MethodWriter(classWriter).generateForFile(iniFile, referenceSectionDef);
}
protected static void forSection(ClassWriter classWriter, INISection iniSection, SectionDefinition sectionDef) throws BuilderException {
	new MethodWriter(classWriter).generateForSection(iniSection, sectionDef);
}
/**
 * Builds one method that creates the reference definition's object, applies every section of the
 * file to it, runs the deferred calls, and passes it to the set method. Nothing is written when
 * ClassWriter returns no method name.
 */
private void generateForFile(INIFile iniFile, ReferenceSectionDefinition referenceSectionDef) throws BuilderException {
	ObjectDefinition objectDef = referenceSectionDef.getReferenceDef();
	INISection objectSection = null;
	String methodName = getClassWriter().buildMethodName(iniFile, referenceSectionDef);
	if (methodName == null) {
		return;
	}
	writeMethodHeader("protected void", methodName);
	String database = buildTemp(Helper.getShortClassName(objectDef.getJavaClass()).toLowerCase());
	write("	" + objectDef.getJavaClass().getName() + " " + database + " = new ");	
	write(objectDef.getJavaClass().getName() + "();");
	cr();
	cr();
	Enumeration sectionsEnum = iniFile.getSections().elements();
	while (sectionsEnum.hasMoreElements()) {
		objectSection = (INISection)sectionsEnum.nextElement();
		// A section with no matching definition yields null, which writeParentSection ignores.
		writeParentSection(database, objectSection, objectDef.getSectionDef(objectSection));
	}
	// Written after all section code, so these calls get the object once every section has been
	// applied.
	Enumeration postSelectorsEnum = postLoadSelectors.elements();
	while (postSelectorsEnum.hasMoreElements()) {
		INILine line = (INILine)postSelectorsEnum.nextElement();
		cr();
		// The line's first value is the call's receiver text and its last value the method name;
		// the built object is the only argument.
		write("	" + line.getValues().firstElement() + "." + line.getValues().lastElement());
		write("(" + database + ");");
		cr();
	}
	if (referenceSectionDef.getSetMethod() != null) {
		write("	" + referenceSectionDef.getSetMethod().getName() + "(" + database + ");");
		cr();
	}
	write("}");
	cr();
	cr();
}
/**
 * With tables included, every section except LOGIN and PROJECT is written at once. LOGIN falls
 * through and is dropped when descriptors are excluded. Otherwise the section is written.
 */
private void generateForSection(INISection iniSection, SectionDefinition sectionDef) throws BuilderException {
	if (classWriter.projectSpec.areTablesIncluded()) {
		if (sectionDef.getToken() != "LOGIN" && sectionDef.getToken() != "PROJECT") {
			writeGenerationForSection(iniSection, sectionDef);
			return;
		}
	}
	if (!classWriter.projectSpec.areDescriptorsIncluded() && sectionDef.getToken() == "LOGIN") {
		return;
	}
	writeGenerationForSection(iniSection, sectionDef);
}
private ClassWriter getClassWriter() {
	return classWriter;
}
private void processLine(String database, LineDefinition lineDef, INILine line) throws BuilderException {
	// A null definition means an unknown or skipped line, which produces no code.
	if (lineDef == null) {
		return;
	}
	Method method = lineDef.getSetMethod();
	Class[] classes = method.getParameterTypes();
	if (method.getDeclaringClass() == INIBuilder.class) {
		// Only generateForFile writes this list, after all its sections.
		postLoadSelectors.addElement(line);		
	} else if (method.getDeclaringClass() == Interpreter.class) {		
		// Runs now with the ClassWriter and the line's first value instead of being written as a
		// generated statement.
		Definition.invoke(method, getClassWriter(), new Object[]{line.getValues().firstElement()});
	} else {
		// The line definition may change the receiver name before the call is written.
		writeLine(lineDef.modifyReceiverName(database), method, line.getValues());
	}
}
private void write(String aString) throws BuilderException {
	getClassWriter().write(aString);
}
private void writeGenerationForSection(INISection section, SectionDefinition sectionDef) {
	String method = classWriter.buildApplyMethodName(section);
	// Stays empty when the section has no Java class, so lines become bare calls and the set
	// method is called with no argument.
	String database = "";
	INILine line = null;
	LineDefinition lineDef = null;	
	
	writeMethodHeader("protected void", method);
	if (sectionDef.getJavaClass() != null) {
		database = buildTemp(section.getTitle().toLowerCase());
		write("	" + sectionDef.getJavaClass().getName() + " " + database);
		write(" = new ");
		write(sectionDef.getJavaClass().getName() + "();");
		cr();
		cr();
	}
	Enumeration linesEnum = section.getLines().elements();
	while (linesEnum.hasMoreElements()) {
		line = (INILine)linesEnum.nextElement();
		lineDef = sectionDef.getLineDef(line);
		if (lineDef != null) {
			// without descriptors, only the project name and search path are written for the project section
			if (!classWriter.projectSpec.areDescriptorsIncluded()) {
				if (!sectionDef.getToken().equals("PROJECT") || lineDef.getToken().equals("name") || lineDef.getToken().equals("searchPathCollection")) {
					processLine(database, lineDef, line);
				}
			} else {
				processLine(database, lineDef, line);
			}
		}
	}
	if (sectionDef.getSetMethod() != null) {
		write("	" + sectionDef.getSetMethod().getName() + "(" + database + ");");
		cr();
	}
	write("}");
	cr();
	cr();
}
/**
 * Writes receiver.method(args), or method(args) when the receiver is empty. Parameter i takes
 * values element i, so values needs at least as many entries as the method has parameters.
 */
private void writeLine(String database, Method method, Vector values) throws BuilderException {
	Class[] classes = method.getParameterTypes();
	// A Vector first parameter is handled by writeLinesForVector instead.
	if (classes[0] == Vector.class) {
		writeLinesForVector(database, method, values);
	} else {
		write("	" + database);	
		if (database.length() != 0) {
			write(".");
		}
		write(method.getName() + "(");
		for (int i = 0; i < classes.length; i++) {
			appendParameter(values.elementAt(i), classes[i]);
			if (i < (classes.length - 1)) write(", ");
		}
		write(");");
		cr();
	}
}
/**
 * The first value must itself be a Vector. Each element is added to a new vector temp as a String
 * literal, and that vector is the only argument; later values are ignored.
 */
private void writeLinesForVector(String database, Method method, Vector values) throws BuilderException {
	String vector = buildTemp("vector");
	write("	Vector " + vector + " = new Vector();");
	cr();
	Vector firstValue = (Vector)values.firstElement();
	Enumeration enumeration = firstValue.elements();
	while (enumeration.hasMoreElements()) {
		write("	" + vector + ".addElement(");
		appendParameter(enumeration.nextElement(), String.class);
		write(");");
		cr();
	}
	write("	" + database);
	if (database.length() != 0) {
		write(".");
	}
	write(method.getName() + "(" + vector + ");");
	cr();
}
/**
 * Callers write the body and the closing brace.
 */
private void writeMethodHeader(String access, String methodName) throws BuilderException {
	write("/**");
	cr();
	write(" * TopLink generated method.");
	cr();
	write(" * <b>WARNING</b>: This code was generated by an automated tool.");
	cr();
	write(" * Any changes will be lost when the code is re-generated");
	cr();
	write(" */");
	cr();
	write(access + " " + methodName + "()");
	cr();
	write("{");
	cr();
}
private void writeParentSection(String database, INISection iniSection, SectionDefinition sectionDef) throws BuilderException {
	String parentDatabase = "";
	// A null definition or one that skips all lines adds nothing to the method.
	if (sectionDef == null || sectionDef.isSkipAll()) {
		return;
	}
	// Without its own class, the section's lines apply straight to the parent object. With one, a
	// new object is declared in a temp named after the token, filled, and then handed to the
	// parent.
	if (sectionDef.getJavaClass() == null) {
		parentDatabase = database;
	} else {
		parentDatabase = buildTemp(sectionDef.getToken().toLowerCase());
	}
	cr();
	write("	// SECTION: " + sectionDef.getToken());
	cr();
	if (sectionDef.getJavaClass() != null) {
		write("	" + sectionDef.getJavaClass().getName() + " " + parentDatabase + " = new " + sectionDef.getJavaClass().getName() + "();");
		cr();
	}
	writeSectionLines(parentDatabase, iniSection, sectionDef);
	if (sectionDef.getSetMethod() != null) {
		// The receiver is the parent variable and the argument is the section's own object.
		write("	" + database + "." + sectionDef.getSetMethod().getName() + "(" + parentDatabase + ");");
		cr();
	}
}
/**
 * Creates the section object into a temp and applies its lines, with no set method call linking it
 * to another object.
 */
private void writeSection(INISection iniSection, SectionDefinition sectionDef) throws BuilderException {
	if (sectionDef == null || sectionDef.isSkipAll()) {
		return;
	}
	String database = buildTemp(sectionDef.getToken().toLowerCase());
	cr();
	write("	// SECTION: " + sectionDef.getToken());
	cr();
	write("	" + database + " = new " + sectionDef.getJavaClass().getName() + "();");
	cr();
	writeSectionLines(database, iniSection, sectionDef);
}
/**
 * Lines whose token is skipped get a null definition from getLineDef, so processLine ignores them.
 */
private void writeSectionLines(String database, INISection iniSection, SectionDefinition sectionDef) throws BuilderException {
	if (sectionDef == null) {
		return;
	}
	Enumeration linesEnum = iniSection.getLines().elements();
	while (linesEnum.hasMoreElements()) {
		INILine line = (INILine)linesEnum.nextElement();
		LineDefinition lineDef = sectionDef.getLineDef(line);
		processLine(database, lineDef, line);
	}
}
}
