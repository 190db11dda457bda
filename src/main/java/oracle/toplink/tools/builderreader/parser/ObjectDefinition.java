package oracle.toplink.tools.builderreader.parser;

import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.tools.builderreader.BuilderException;

/**
 *  Describes an object class and the section definitions it is built from.
 */
public class ObjectDefinition {
protected Class javaClass; // master class instantiated
protected Vector sectionDefs;
protected ObjectDefinition(Class javaClass) {
	setJavaClass(javaClass);
	sectionDefs = new Vector();
}
protected void addSectionDef(SectionDefinition sectionDef) {
	getSectionDefs().addElement(sectionDef);
}
/**
 * return the class this definition represents
 */
protected Class getJavaClass() {
	return javaClass;
}
/**
 * Return the section definition corresponding
 * to aSection or null if none can be found.
 */
public SectionDefinition getSectionDef(INISection aSection) {
	if (aSection != null) {
		Enumeration enumeration = getSectionDefs().elements();
		while (enumeration.hasMoreElements()) {
			SectionDefinition sectionDef = (SectionDefinition)enumeration.nextElement();
			if (aSection.matchesTitle(sectionDef.getToken())) {
				return sectionDef;
			}
		}
	}
	return null;
}
protected Vector getSectionDefs() {
	return sectionDefs;
}
/**
 * Return the section definitions corresponding
 * to aSection or an empty Vector if none can be found.	
 */
public Vector getSectionDefs(INISection aSection) {
	Vector sectionDefinitions = new Vector();
	Enumeration enumeration = getSectionDefs().elements();
	while (enumeration.hasMoreElements()) {
		SectionDefinition sectionDef = (SectionDefinition)enumeration.nextElement();
		if (aSection.matchesTitle(sectionDef.getToken())) {
			sectionDefinitions.addElement(sectionDef);
		}
	}
	return sectionDefinitions;
}
protected void setJavaClass(Class javaClass) {
	this.javaClass = javaClass;
}
public String toString() {
	return "ObjectDefinition[" + getJavaClass().getName() + "]";
}
protected void verify(INIFile iniFile) throws BuilderException {
	Enumeration enumeration = getSectionDefs().elements();
	while (enumeration.hasMoreElements()) {
		try {
			SectionDefinition def = (SectionDefinition)enumeration.nextElement();
			verify(def, iniFile);
		} catch (BuilderException exception) {
			exception.setSource(iniFile.getSource());
			throw exception;
		}
	}
}
/**
 * Verify the sections of iniFile named by sectionDef,
 * first as a whole and then each section's lines.
 */
private void verify(SectionDefinition sectionDef, INIFile iniFile) throws BuilderException {
	// The section-level check runs even when no sections match, so it may receive an empty Vector.
	Vector sections = iniFile.sectionsNamed(sectionDef.getToken());
	
	// do the verification at the section level
	sectionDef.verify(sections);
	
	// now determine if there are line-level requirements
	Enumeration enumeration = sections.elements();
	while (enumeration.hasMoreElements()) {
		INISection aSection = (INISection)enumeration.nextElement();
		sectionDef.verify(aSection);
	}
}
}
