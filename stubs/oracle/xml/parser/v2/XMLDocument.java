/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a Xerces DOM
 * document.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class XMLDocument extends DocumentImpl {

    public XMLDocument() {
        super();
    }

    /**
     * Nodes of another document, such as an XSL result, are adopted before they are inserted.
     */
    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
        if (newChild.getOwnerDocument() != this) {
            adoptNode(newChild);
        }
        return super.insertBefore(newChild, refChild);
    }
}
