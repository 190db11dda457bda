/*
 * Extends the parser's print driver so that callers can switch between pretty-printed and compact
 * XML with a boolean. It does this by reading and setting the output style on the inherited out
 * stream.
 */
package oracle.toplink.ox;

import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.xml.parser.v2.XMLOutputStream;

/**
 * INTERNAL:
 * Print driver that can switch between formatted and compact output
 * of an XML Document
 */
class XMLPrintDriver extends oracle.xml.parser.v2.XMLPrintDriver {

    public XMLPrintDriver(OutputStream outputStream) {
        super(outputStream);
    }

    public XMLPrintDriver(PrintWriter printWriter) {
        super(printWriter);
    }
    
    /**
     * Returns true only when the style is PRETTY. Any other style, including COMPACT, reads as
     * false.
     */
    public boolean isFormattedOutput() {
        return out.getOutputStyle() == XMLOutputStream.PRETTY;
    }
    
    public void setFormattedOutput(boolean shouldFormat) {
        if(shouldFormat) {
            out.setOutputStyle(XMLOutputStream.PRETTY);
        } else {
            // Passing false always selects COMPACT rather than leaving the current style
            // unchanged.
            out.setOutputStyle(XMLOutputStream.COMPACT);
        }
    }

}
