/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a Transformer
 * that hands the work on to the JDK's identity transform (javax.xml.transform).
 */
package oracle.xml.jaxp;

import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;

public class JXTransformer extends Transformer {
    private Transformer transformer;

    public JXTransformer() throws TransformerConfigurationException {
        transformer = TransformerFactory.newInstance().newTransformer();
    }

    public void transform(Source source, Result result) throws TransformerException {
        transformer.transform(source, result);
    }

    public void setParameter(String name, Object value) {
        transformer.setParameter(name, value);
    }

    public Object getParameter(String name) {
        return transformer.getParameter(name);
    }

    public void clearParameters() {
        transformer.clearParameters();
    }

    public void setURIResolver(URIResolver resolver) {
        transformer.setURIResolver(resolver);
    }

    public URIResolver getURIResolver() {
        return transformer.getURIResolver();
    }

    public void setOutputProperties(Properties properties) {
        transformer.setOutputProperties(properties);
    }

    public Properties getOutputProperties() {
        return transformer.getOutputProperties();
    }

    public void setOutputProperty(String name, String value) {
        transformer.setOutputProperty(name, value);
    }

    public String getOutputProperty(String name) {
        return transformer.getOutputProperty(name);
    }

    public void setErrorListener(ErrorListener listener) {
        transformer.setErrorListener(listener);
    }

    public ErrorListener getErrorListener() {
        return transformer.getErrorListener();
    }
}
