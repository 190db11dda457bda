/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: only the member
 * that the callers use, a node that writes itself out as XML.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

public interface XMLElement {

    /**
     * Writes the node's XML to the stream.
     */
    public void print(OutputStream out) throws IOException;
}
