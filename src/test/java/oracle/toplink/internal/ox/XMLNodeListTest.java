/*
 * Checks that XMLNodeList, a NodeList filled by add and addAll, keeps nodes in the order they were
 * added.
 */
package oracle.toplink.internal.ox;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class XMLNodeListTest {

    @Test
    public void holdsAddedNodesInOrder() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream("<r><a/><b/><c/></r>".getBytes("UTF-8")));
        XMLNodeList list = new XMLNodeList();
        list.add(document.getDocumentElement());
        // addAll takes a NodeList. The root's three children follow the root, giving four nodes
        // with c at index 3.
        list.addAll(document.getDocumentElement().getChildNodes());

        assertEquals(4, list.getLength());
        assertEquals("r", list.item(0).getNodeName());
        assertEquals("a", list.item(1).getNodeName());
        assertEquals("c", list.item(3).getNodeName());
    }
}
