package oracle.toplink.internal.transformxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.toplink.exceptions.XMLConversionException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Runs XSL transforms with the Oracle XML parser and XSL processor. Processor warnings are written
 * to System.err.
 */
public class XMLTransformer {

    /**
     * Converts toplinkSource.xml to schema.xml using the toplink2schema.xsl stylesheet.
     */
    public static void main(String[] args) {
        try {
            (new XMLTransformer()).transform("toplink2schema.xsl", "toplinkSource.xml", "schema.xml");
        } catch (Exception exp) {
            // Failures are only printed, so the process does not signal an error to its caller.
            exp.printStackTrace(System.out);
        }
    }
    /**
     * More pure DOM oriented method
     * @param sourceIS
     * @param xslIS
     * @return Document from transform
     * @throws IOException
     * @throws XSLException
     * @throws SAXException
     */
    public Document transform(InputStream sourceIS, InputStream xslIS)

        throws IOException, XSLException, SAXException {
        DOMParser parser = new DOMParser();

        // Whitespace is kept so text nodes in the source and the stylesheet reach the transform
        // unchanged.
        parser.setPreserveWhitespace (true);
        parser.parse(sourceIS);

        XMLDocument xml = parser.getDocument();

        // The parser is reused; the source document must be taken before this second parse
        // replaces it.
        parser.parse(xslIS);

        XMLDocument xsl = parser.getDocument();
        XSLProcessor processor = new XSLProcessor();
        XSLStylesheet xslStylesheet = processor.newXSLStylesheet(xsl);

        processor.showWarnings(true);
        processor.setErrorStream(System.err);

        XMLDocumentFragment docFragment = processor.processXSL(xslStylesheet, xml);
         // The result fragment is wrapped in a new document so callers receive a Document.
         Document newDoc = new XMLDocument();
         newDoc.appendChild(docFragment);
         return newDoc;

    }

    /**
     * Converts the source XML file to the destination XSD using the XSL file using Oracles internal XSL processor
     * then writes xsd out
     * @param srcXSL
     * @param srcXML
     * @param destXSD
     * @throws Exception
     */
    public void transform(String srcXSL, String srcXML, String destXSD)

        throws Exception {
        XMLElement result = transform(srcXSL, srcXML);
        try (FileOutputStream out = new FileOutputStream(destXSD)) {
            result.print(out);
        }
    }

    /**
     * Converts the source XML file using the source XSL file and returns the result.
     *
     * @param srcXSL    Location of the XML Stylesheet Language (XSL)
     * @param srcXML    Location of the XML to be converted using the XSL
     */
    public XMLElement transform(String srcXSL, String srcXML)

        throws Exception {

        DOMParser parser = new DOMParser();

        parser.setPreserveWhitespace (true);

        // The stylesheet URL is kept because it later serves as the base for relative imports and
        // includes.
        URL url = createURL(srcXSL);
        parser.parse(url);

        XMLDocument xsl = parser.getDocument();


        // The source is parsed only after the stylesheet document has been taken from the parser.
        parser.parse(createURL(srcXML));
        XMLDocument xml = parser.getDocument();


        XSLProcessor processor = new XSLProcessor();

        // set the base url for import and include statements in the xsl file
        processor.setBaseURL(url);

        XSLStylesheet stylesheet = processor.newXSLStylesheet(xsl);

        processor.showWarnings(true);
        processor.setErrorStream(System.err);


        return processor.processXSL(stylesheet, xml);
    }

    // create a URL from the filename.  if the string is already a valid
    // URL use it directly.  otherwise assume the string contains a local
    // filename and turn it into a file: URL.
    static URL createURL(String url) {
        URL urlh = null;

        try {
            // A string that already parses as a URL is used as is; anything else is treated as a
            // file name.
            urlh = new URL(url);
        } catch (MalformedURLException ignored) {
            File file = new File(url);
            try {
                String fixed_ns = file.getAbsolutePath();
               // Windows file system
               String separator = System.getProperty("file.separator");
               if(separator.length() == 1) {
                 char sep = separator.charAt(0);
                 if (sep != '/') { fixed_ns = fixed_ns.replace(sep, '/'); }
                 if(fixed_ns.charAt(0) != '/') {
                   fixed_ns = "/" + fixed_ns;
                 }
               }
               urlh = new URL("file://" + fixed_ns);
            } catch (MalformedURLException ne) {
               // A name that still cannot form a URL is rethrown as XMLConversionException,
               // carrying that name.
               throw XMLConversionException.errorCreateURLForFile(url, ne);
            }
        }
        return urlh;
    }

    // handy test method to write a DOM out to a file to verify output
    // @param toFile is the full name of the file written to
    // @param from is the Document to write
    public static void writeXmlToFile(String toFile, org.w3c.dom.Document from) {
        try {
            javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(from);
            File file = new File(toFile);
            javax.xml.transform.Result fileResult = new javax.xml.transform.stream.StreamResult(file);
            file.createNewFile();
            // Use a Transformer for output
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            transformer.transform(source, fileResult);
        } catch (Exception ex) {
            // Errors are printed and not thrown, so callers cannot tell whether the file was
            // written.
            ex.printStackTrace();
        }
    }

    private XMLDocument parseAgainstXSD(InputStream xmlIS, InputStream xsdIS)

        throws Exception {

        XSDBuilder builder = new XSDBuilder();
        XMLSchema xsd = builder.build(xsdIS, (URL)null);

        DOMParser parser = new DOMParser();
        parser.setXMLSchema(xsd);
        parser.setValidationMode(DOMParser.SCHEMA_VALIDATION);

        parser.setPreserveWhitespace (true);
        // Schema validation errors are written to System.out rather than thrown.
        parser.setErrorStream(System.out);

        parser.parse(xmlIS);


        return parser.getDocument();

    }
}
