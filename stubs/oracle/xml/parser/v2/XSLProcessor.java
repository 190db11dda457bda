/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: it hands the
 * work on to the JDK's XSLT processor (javax.xml.transform).
 */
package oracle.xml.parser.v2;

import java.io.PrintStream;
import java.net.URL;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

public class XSLProcessor implements ErrorListener {
    private URL baseURL;
    private boolean showWarnings;
    private PrintStream errorStream = System.err;

    /**
     * The stylesheet's own location, against which xsl:include and xsl:import resolve.
     */
    public void setBaseURL(URL baseURL) {
        this.baseURL = baseURL;
    }

    public void showWarnings(boolean showWarnings) {
        this.showWarnings = showWarnings;
    }

    public void setErrorStream(PrintStream errorStream) {
        this.errorStream = errorStream;
    }

    public XSLStylesheet newXSLStylesheet(XMLDocument xsl) throws XSLException {
        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setErrorListener(this);
        String systemId = (baseURL == null) ? null : baseURL.toExternalForm();
        try {
            return new XSLStylesheet(factory.newTemplates(new DOMSource(xsl, systemId)));
        } catch (TransformerException exception) {
            throw new XSLException(exception.getMessageAndLocation(), exception);
        }
    }

    /**
     * Applies the stylesheet to the document; the result nodes are the children of the fragment.
     */
    public XMLDocumentFragment processXSL(XSLStylesheet stylesheet, XMLDocument xml) throws XSLException {
        XMLDocumentFragment result = new XMLDocumentFragment(new XMLDocument());
        try {
            Transformer transformer = stylesheet.templates.newTransformer();
            transformer.setErrorListener(this);
            transformer.transform(new DOMSource(xml), new DOMResult(result));
        } catch (TransformerException exception) {
            throw new XSLException(exception.getMessageAndLocation(), exception);
        }
        return result;
    }

    public void warning(TransformerException exception) {
        if (showWarnings) {
            errorStream.println("Warning: " + exception.getMessageAndLocation());
        }
    }

    public void error(TransformerException exception) {
        errorStream.println("Error: " + exception.getMessageAndLocation());
    }

    public void fatalError(TransformerException exception) throws TransformerException {
        throw exception;
    }
}
