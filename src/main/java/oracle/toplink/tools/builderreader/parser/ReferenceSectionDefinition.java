/*
 * A section definition that also holds the ObjectDefinition of the object it stands for.
 * MethodWriter.generateForFile builds its method from that definition's class and section
 * definitions.
 */
package oracle.toplink.tools.builderreader.parser;

import oracle.toplink.tools.builderreader.BuilderException;

/**
 * A section definition that refers to the object definition
 * of the object it represents.
 */
public class ReferenceSectionDefinition extends SectionDefinition {

	protected ObjectDefinition referenceDefinition; // defines the object represented

public ReferenceSectionDefinition(
	String token,
	Class javaClass,
	SectionDefinition parentSectionDef,
	int sectionMinimum,
	int sectionMaximum,
	ObjectDefinition parentDef,
	ObjectDefinition referenceDef) {

	super(token, javaClass, parentSectionDef, sectionMinimum, sectionMaximum, parentDef);
	setReferenceDef(referenceDef);
}
protected ObjectDefinition getReferenceDef() {
	return referenceDefinition;
}
/**
 * Unlike SectionDefinition.perform, this does not check isSkipAll and always hands the section to
 * performForAll.
 */
protected void perform(INISection iniSection, Interpreter interpreter) throws BuilderException {
	interpreter.performForAll(iniSection, this);
}
protected void setReferenceDef(ObjectDefinition referenceDefinition) {
	this.referenceDefinition = referenceDefinition;
}
}
