/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: only what the
 * callers use, the output style of a print driver.
 */
package oracle.xml.parser.v2;

public class XMLOutputStream {
    public static final int COMPACT = 0;
    public static final int PRETTY = 1;

    private int outputStyle = COMPACT;

    public int getOutputStyle() {
        return outputStyle;
    }

    public void setOutputStyle(int outputStyle) {
        this.outputStyle = outputStyle;
    }
}
