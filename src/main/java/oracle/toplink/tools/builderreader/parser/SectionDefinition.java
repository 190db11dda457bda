package oracle.toplink.tools.builderreader.parser;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.tools.builderreader.BuilderException;

/**
 *  A definition that is used to define sections.
 */
public class SectionDefinition extends Definition {

	protected ObjectDefinition objectDefinition; // parent object definition
	protected Class javaClass;		// if set, class to instantiate
	protected Vector lineDefs;		// definitions of the lines that comprise the section
	protected Vector skipTokens;	//the line tokens to skip when processing this section
	protected Method getReceiverMethod;
	protected Vector children;

public SectionDefinition(
	String token,
	Class javaClass,
	SectionDefinition parentSection,
	int lineMinimum,
	int lineMaximum,
	ObjectDefinition objectDef) {

	//the definition for a section has no set method or get parent method
	super(token, lineMinimum, lineMaximum, null, null, parentSection);
	this.objectDefinition = objectDef;
	this.javaClass = javaClass;
	lineDefs = new Vector();
	skipTokens = new Vector();
}
public LineDefinition add(
	String token,
	int minimum,
	int maximum,
	Class javaClass,
	String method,
	Class[] parameters,
	String receiverName) {
		
		// With no method vectors, an empty array is passed.
		return add(token, minimum, maximum, javaClass, method, parameters, receiverName, new String[]{});
}
public LineDefinition add(
	String token,
	int minimum,
	int maximum,
	Class javaClass,
	String method,
	Class[] parameters,
	String receiverName,
	String[] methodVectors) {

	LineDefinition definition = LineDefinition.build(token, minimum, maximum, javaClass, method, parameters, receiverName, methodVectors, this);
	return add(definition);
}
public LineDefinition add(LineDefinition definitionLine) {
	getLineDefs().addElement(definitionLine);
	return definitionLine;
}
public String fullString() {
	if (hasParent()) {
		return super.fullString();
	} else {
		return toString() + " -> " + getObjectDefinition();
	}
}
public Class getJavaClass() {
	return javaClass;
}
/**
 * Return the line definition corresponding to iniLine
 * or null if none can be found.
 *
 */
public LineDefinition getLineDef(INILine iniLine) {
	// check to see if this is one of the lines to ignore from my definition
	if(getSkipTokens().contains("*") || getSkipTokens().contains(iniLine.getToken())){
		return null;
	} else {
		// Own definitions are searched in the order added, then the parent chain. The result is
		// null when nothing matches.
		Enumeration enumeration = getLineDefs().elements();
		while (enumeration.hasMoreElements()) {
			LineDefinition lineDefinition = (LineDefinition)enumeration.nextElement();
			if (iniLine.matchesToken(lineDefinition.getToken())) {
				return lineDefinition;
			}
		}
		if (hasParent()) {
			return parent.getLineDef(iniLine);
		} else {
			return null;
		}
	}
}
public Vector getLineDefs() {
	return lineDefs;
}
protected ObjectDefinition getObjectDefinition() {
	return objectDefinition;
}
protected Object getReceiver(Object parent) {
	if (getJavaClass() != null) {
		// A class gives a new instance on every call, and the parent is ignored.
		return newInstance(getJavaClass());
	} else {
		return super.getReceiver(parent);
	}
}
/**
 * Return the line tokens to skip when processing this section
 * 
 */
protected Vector getSkipTokens() {
	return skipTokens;
}
/**
 * Does this section only have 1 line attribute, the wildcard (for skipping a section)
 * */
public boolean isAllOnlyAttribute() {
	// This is true only for exactly one line definition whose token is "*". It is independent of
	// isSkipAll, which looks only at skip tokens.
	if(lineDefs.size() != 1) { 
		return false;
	}else if(((LineDefinition)lineDefs.firstElement()).getToken().equals("*")){
		return true; 
	}
	return false;
}
/**
 * Should all of  this section's lines be skipped, i.e. is the "*" string in the skipTokens vector
 */
public boolean isSkipAll() {
	return getSkipTokens().contains("*");
}
protected void perform(INISection iniSection, Interpreter interpreter) throws BuilderException {
	// Skipped sections never reach the interpreter.
	if(isSkipAll()) {
		return;
	} else {
		interpreter.perform(iniSection, this);
	}
}
protected void setSetMethod(Method method) {
	this.setMethod = method;
}
public void skip(String token){
	// Duplicates may be added, and they do not change the contains checks.
	getSkipTokens().addElement(token);
}
/**
 * add the "*" wildcard token (meaning, all the lines in this section) to list of token this section skips
 */
public void skipAll(){
	getSkipTokens().addElement("*");
}
protected void verify(INISection iniSection) throws BuilderException {
	// Every own line definition checks its token's count even when no lines are present. Lines
	// without a definition and parent line definitions are not checked here.
	Enumeration enumeration = getLineDefs().elements();
	while (enumeration.hasMoreElements()) {
		LineDefinition lineDef = (LineDefinition)enumeration.nextElement();
		verify(lineDef, iniSection);
	}
}
/**
 * Verify the validity of the individual lines
 * if some lines appear too often or too little.
 */
private void verify(LineDefinition lineDef, INISection iniSection) throws BuilderException {
	Vector lines = iniSection.getLines(lineDef.getToken());
	lineDef.verify(lines);
}
}
