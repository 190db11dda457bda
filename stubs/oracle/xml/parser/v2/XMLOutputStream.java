/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: the writer that
 * a print driver writes to, with its output style.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XMLOutputStream {
    public static final int COMPACT = 0;
    public static final int PRETTY = 1;

    private PrintWriter writer;
    private int outputStyle = COMPACT;

    public XMLOutputStream(OutputStream outputStream) {
        this(new PrintWriter(outputStream));
    }

    public XMLOutputStream(PrintWriter writer) {
        this.writer = writer;
    }

    public int getOutputStyle() {
        return outputStyle;
    }

    public void setOutputStyle(int outputStyle) {
        this.outputStyle = outputStyle;
    }
}
