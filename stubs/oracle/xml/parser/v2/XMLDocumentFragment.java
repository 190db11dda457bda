/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a Xerces DOM
 * document fragment that prints itself through the JDK's identity transform.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentFragmentImpl;

public class XMLDocumentFragment extends DocumentFragmentImpl implements XMLElement {

    public XMLDocumentFragment(CoreDocumentImpl ownerDocument) {
        super(ownerDocument);
    }

    public void print(OutputStream out) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(this), new StreamResult(out));
        } catch (TransformerException exception) {
            throw new IOException(exception.getMessage(), exception);
        }
    }
}
