/*
 * Exercises XMLTransformer's overloads. Two streams in give a Document; two paths give a result
 * printed to a stream; three paths write the result to a file; createURL is also tested. Files go
 * in a JUnit temporary folder, so each test starts empty and leaves nothing behind.
 */
package oracle.toplink.internal.transformxml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLTransformerTest {
    /**
     * This opens an XSLT 1.0 stylesheet. Each test appends its templates and the closing tag.
     */
    private static final String XSL_HEAD =
        "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static InputStream stream(String text) throws Exception {
        return new ByteArrayInputStream(text.getBytes("UTF-8"));
    }

    private File write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    @Test
    public void transformOfStreamsReturnsTheResultDocument() throws Exception {
        String xsl = XSL_HEAD + "<xsl:template match=\"/in\"><out><xsl:value-of select=\"@v\"/></out></xsl:template></xsl:stylesheet>";
        // The template matches the root element in and copies its v attribute into out. The result
        // root is therefore out with the text 42.
        Document result = new XMLTransformer().transform(stream("<in v=\"42\"/>"), stream(xsl));

        assertEquals("out", result.getDocumentElement().getNodeName());
        assertEquals("42", result.getDocumentElement().getTextContent());
    }

    @Test
    public void transformOfFilesResolvesIncludesAgainstTheStylesheet() throws Exception {
        // main.xsl includes part.xsl by a relative href. That href resolves only if the
        // transformer knows where main.xsl lives, which the path overload has to supply.
        write("part.xsl", XSL_HEAD + "<xsl:template match=\"item\"><got/></xsl:template></xsl:stylesheet>");
        File xsl = write("main.xsl", XSL_HEAD + "<xsl:include href=\"part.xsl\"/>"
            + "<xsl:template match=\"/list\"><all><xsl:apply-templates select=\"item\"/></all></xsl:template></xsl:stylesheet>");
        File xml = write("source.xml", "<list><item/><item/></list>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stylesheet path comes first and the source path second. The result is printed to
        // bytes and parsed again to be inspected.
        new XMLTransformer().transform(xsl.getPath(), xml.getPath()).print(out);

        Document result = parse(new ByteArrayInputStream(out.toByteArray()));
        // Each of the two item elements matches the included template, giving two got elements.
        assertEquals(2, result.getElementsByTagName("got").getLength());
    }

    @Test
    public void shippedStylesheetWritesAnElementPerDescriptor() throws Exception {
        File schema = new File(folder.getRoot(), "schema.xml");
        // The paths are relative to the working directory, so the test must run from the project
        // root.
        new XMLTransformer().transform("src/main/resources/toplink2schema.xsl",
            "src/main/resources/toplinkSource.xml", schema.getPath());

        Element root = parse(new FileInputStream(schema)).getDocumentElement();
        assertEquals("schema", root.getLocalName());
        NodeList globals = root.getChildNodes();
        StringBuffer names = new StringBuffer();
        for (int index = 0; index < globals.getLength(); index++) {
            // Only direct children of the schema root are examined, and by local name, so the
            // prefix the stylesheet writes does not matter.
            if ("element".equals(globals.item(index).getLocalName())) {
                names.append(((Element)globals.item(index)).getAttribute("name")).append(' ');
            }
        }
        assertEquals("Employee Address ", names.toString());
        // The two global elements and the seven mapped attributes of the example.
        assertEquals(2 + 7, root.getElementsByTagNameNS("http://www.w3.org/2001/XMLSchema", "element").getLength());
    }

    @Test
    public void createURLTurnsFileNamesIntoFileURLsAndKeepsURLs() throws Exception {
        // A plain name becomes a file URL resolved against the working directory. A string that is
        // already a URL is kept as it is.
        assertEquals(new File("schema.xml").toURI().toURL(), XMLTransformer.createURL("schema.xml"));
        assertEquals("http://localhost/a.xsl", XMLTransformer.createURL("http://localhost/a.xsl").toExternalForm());
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // getLocalName and getElementsByTagNameNS need namespace awareness; without it,
        // getLocalName returns null.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }
}
