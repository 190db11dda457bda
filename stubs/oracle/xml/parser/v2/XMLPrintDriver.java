/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: only what the
 * callers use, the two constructors and the out field with its output style. Nothing prints
 * through it, so the stream it is made on is not kept.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XMLPrintDriver {
    protected XMLOutputStream out = new XMLOutputStream();

    public XMLPrintDriver(OutputStream outputStream) {
    }

    public XMLPrintDriver(PrintWriter printWriter) {
    }
}
