/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: only what the
 * callers use, the XMLOutputStream that the driver writes to.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XMLPrintDriver {
    protected XMLOutputStream out;

    public XMLPrintDriver(OutputStream outputStream) {
        out = new XMLOutputStream(outputStream);
    }

    public XMLPrintDriver(PrintWriter printWriter) {
        out = new XMLOutputStream(printWriter);
    }
}
