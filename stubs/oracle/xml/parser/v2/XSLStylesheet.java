/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a stylesheet
 * compiled by the JDK's XSLT processor.
 */
package oracle.xml.parser.v2;

import javax.xml.transform.Templates;

public class XSLStylesheet {
    Templates templates;

    XSLStylesheet(Templates templates) {
        this.templates = templates;
    }
}
