package oracle.toplink.internal.ox;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A NodeList implementation for OX.  Operations to add Nodes to 
 * the internal collection are provided since the NodeList interface
 * used by read operations is read only.
 * @see org.w3c.dom.NodeList
 *
 */
public class XMLNodeList implements NodeList
{
    private Vector nodes;
    
    public XMLNodeList()
    {
        nodes = new Vector();
    }
    
    public int getLength()
    {
        return nodes.size();
    }
    
    public Node item(int index)
    {
        // An index outside 0 to getLength() - 1 throws ArrayIndexOutOfBoundsException from
        // Vector.elementAt.
        return (Node)nodes.elementAt(index);
    }
    
    public void add(Node node)
    {
        // Null nodes are accepted and counted in getLength.
        nodes.add(node);
    }
    
    public void addAll(NodeList nodeList)
    {
        // The length is read once, so only the nodes present at the call are copied, in order.
        int length = nodeList.getLength();
        
        for (int x = 0; x < length; x++)
        {
            nodes.add(nodeList.item(x));
        }
    }
}
