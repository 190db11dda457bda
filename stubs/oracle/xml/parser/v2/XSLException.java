/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a stylesheet
 * that cannot be compiled or applied.
 */
package oracle.xml.parser.v2;

public class XSLException extends Exception {

    public XSLException(String message, Throwable cause) {
        super(message, cause);
    }
}
