/*
 * Loads an INI-style text source into an ordered list of INISection objects. The constructor finds
 * the source with getReader, which tries each search-path entry first as a local file, then as a
 * URL, and finally as a "method:" reference to a no-argument method returning String. The reader
 * is tokenized with the settings from buildStreamTokenizer and passed to readSection, which
 * collects sections until end of input or an [END] marker. Callers then look sections up by title,
 * and toString writes them back out.
 */
package oracle.toplink.tools.builderreader.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.toplink.exceptions.ConversionException;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.builderreader.BuilderException;

public class INIFile {
    /** the actual source of the file */
    protected String sourceURL;
    /** the vector of sections for this file */
    protected Vector sections;
/**
 * Parsing happens inside the constructor. Any BuilderException raised while reading gets the
 * source string attached, and the reader is closed in finally whether or not parsing succeeded.
 */
public INIFile(String theSourceURL, Vector anotherSearchPath) throws BuilderException {
    BufferedReader reader = null;
    this.sourceURL = theSourceURL;

    sections = new Vector();

    Vector searchPath = anotherSearchPath;
    // A null search path becomes an empty vector; getFileReader then adds "", so the source is
    // still tried exactly as given.
    if (searchPath == null) {
        searchPath = new Vector();
    }

    try {
        //	the stream tokenizer is used to convert the strings of the
        //	streams into real objects
        if ((reader = getReader(theSourceURL, searchPath)) != null) {
            readSection(buildStreamTokenizer(reader));
        } else {//	the file could not be found on the search path
            throw BuilderException.couldNotResolveINIFileLocation(theSourceURL, searchPath);
        }
    } catch (BuilderException buildException) {
        buildException.setSource(sourceURL);
        throw buildException;
    } finally {// close the opened file
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ioException) {
                throw BuilderException.ioExceptionClose(ioException);
            }
        }
    }
}
private StreamTokenizer buildStreamTokenizer(Reader reader) {
    StreamTokenizer s = new StreamTokenizer(reader);

    // Line ends are returned as TT_EOL tokens because INILine stops reading values at them, and
    // '#' starts a comment that runs to the end of the line.
    s.commentChar('#');
    s.eolIsSignificant(true);

    // These marks become word characters, so titles like [NAME], casts like (int) and class or
    // file names arrive as single TT_WORD tokens.
    s.wordChars('[', '[');// 91
    s.wordChars(']', ']');// 93
    s.wordChars('(', ')');// 40 & 41
    s.wordChars('.', '.');// 46
    s.ordinaryChar('\\');
    s.wordChars('\\', '\\');// 92
    s.wordChars('/', '/');// 47
     
    // colon
    s.wordChars(':', ':');// 58
    
    //underscore
    s.wordChars('_', '_'); // 95
    // ordinaryChar first clears the default numeric meaning of '-', so a hyphen is read as part of
    // a word rather than as a number sign.
    s.ordinaryChar('-');
    s.wordChars('-', '-');// 45
    s.wordChars('>', '>');// 62
    // Space stays whitespace but is also a word character, so leading spaces are skipped while
    // spaces after a word's first character stay in the token.
    s.wordChars(' ', ' ');// 32     
    // commas separate values like blank space
    s.whitespaceChars(',', ',');
    return s;
}
private BufferedReader getFileReader(String newSource, Vector searchPath) throws BuilderException {
    BufferedReader reader;

    // The path variable is used to evaluate the path that the file is to exist.
    String path;

    // currently go through each one of the path value stored in here
    if (!searchPath.contains("")) {
        // "" is appended to the caller's vector, so the bare name is tried after every other
        // entry. getURLReader later walks the same vector, so the bare name is also tried there.
        searchPath.addElement("");
    }

    for (Enumeration enumtr = searchPath.elements(); enumtr.hasMoreElements();) {
        try {
            path = (String)enumtr.nextElement();

            // The entry and the name are joined by plain concatenation, so a directory entry needs
            // a trailing separator, e.g. "conf/" + "a.ini".
            File file = new File(path + newSource);

            //handle certain cases such as the security policy has been set
            //not let the file appear so just continue
            if (file.exists() && file.isFile() && file.canRead()) {
                reader = new LineNumberReader(new BufferedReader(new FileReader(file)));
                return reader;
            }
        } catch (FileNotFoundException notFoundException) {
            throw BuilderException.fileNotFound(notFoundException);
        } catch (SecurityException securityException) {
        }
    }
    return null;
}
private BufferedReader getMethodStream(String newSource, MalformedURLException urlFault) throws BuilderException {
    // The source is split on '/'; the first piece is skipped, the second names the class and the
    // third the method. For example "method:/pkg.Cls/getText" calls getText on pkg.Cls.
    StringTokenizer st = new StringTokenizer(newSource, "/");
    Class clas = null;
    Method methodObject;
    String methodName = null;
    String className = null;
    try {
        st.nextElement();
        className = (String)st.nextElement();
        methodName = (String)st.nextElement();

        clas = (Class)ConversionManager.getDefaultManager().convertObject(className, Class.class);
    } catch (NoSuchElementException e) {
        throw BuilderException.invalidNameFormat(urlFault);
    } catch (ConversionException e) {
        throw BuilderException.classNotFound(e, className);
    }
    methodObject = Definition.buildMethod(clas, methodName, new Class[] {});
    // The method's String result is read as the INI text itself.
    if (methodObject.getReturnType() != String.class) {
        throw BuilderException.invalidINIMethod(methodObject);
    }
    String stream = (String)Definition.invoke(methodObject, clas, new Object[] {});
    return new BufferedReader(new StringReader(stream));
}
protected BufferedReader getReader(String newSource, Vector searchPath) throws BuilderException {
    /** The reader is the output of the method */
    BufferedReader reader = null;

    if ((reader = getFileReader(newSource, searchPath)) == null) {
        reader = getURLReader(newSource, searchPath);
    }

    return reader;
}
public Vector getSections() {
    return sections;
}
protected String getSource() {
    return sourceURL;
}
private BufferedReader getURLReader(String newSource) throws BuilderException {
    URL url;

    try {
        url = new URL(newSource);
    } catch (MalformedURLException urlFault) {
        // An entry prefix comes before the name, so this form can only match through the "" entry.
        // Any other non-URL gives null, so the next entry is tried.
        if (newSource.startsWith("method:")) {
            return getMethodStream(newSource, urlFault);
        } else {
            return null;
        }
    }
    try {
        return new BufferedReader(new InputStreamReader(url.openStream()));
    } catch (IOException io) {
        throw BuilderException.openFailedForURL(newSource);
    }
}
private BufferedReader getURLReader(String newSource, Vector searchPath) throws BuilderException {
    BufferedReader reader = null;
    // Stops at the first entry that yields a reader; a URL that parses but cannot be opened throws
    // instead.
    for (Enumeration enumtr = searchPath.elements(); enumtr.hasMoreElements() && reader == null;) {
        reader = getURLReader((String)enumtr.nextElement() + newSource);
    }

    return reader;
}
protected static int nextToken(StreamTokenizer st) throws BuilderException {
    int retVal;
    try {
        retVal = st.nextToken();
    } catch (IOException io) {
        throw BuilderException.ioExceptionInNextToken(io, st);
    }

    return retVal;
}
/**
 * This method reads a header section. When it encounters [END]
 * it exits.
 */
private void readSection(StreamTokenizer iniStream) throws BuilderException {
    int theToken;

    // Skip all of the blankLines
    while ((theToken = nextToken(iniStream)) == StreamTokenizer.TT_EOL) {
        // null block
    } 
    // EOF in the stream
    if (theToken == StreamTokenizer.TT_EOF) {
        return;
    }

    // INISection reads its own lines from the same stream, and the recursion then reads the next
    // title. Any token that is not a bracketed word ends reading without error.
    if (theToken == StreamTokenizer.TT_WORD) {
        if (iniStream.sval.startsWith("[") && iniStream.sval.endsWith("]")) {
            if (iniStream.sval.equals("[END]"))
                return;
            sections.addElement(new INISection(iniStream));
            readSection(iniStream);
        }
    }
}
public INISection sectionNamed(String sectionName) {
    for (Enumeration enumtr = getSections().elements(); enumtr.hasMoreElements();) {
        INISection currentSection = (INISection)enumtr.nextElement();
        if (currentSection.getTitle().equals(sectionName))
            return currentSection;
    }
    return null;
}
public Vector sectionsNamed(String sectionName) {
    Vector result = new Vector();
    INISection section;

    for (Enumeration enumtr = getSections().elements(); enumtr.hasMoreElements();) {
        section = (INISection)enumtr.nextElement();
        // Matching is left to matchesTitle, and every match is returned in file order, possibly
        // none.
        if (section.matchesTitle(sectionName)) {
            result.addElement(section);
        }
    }
    return result;
}
public String toString() {
    StringWriter xstream;

    xstream = new StringWriter();

    xstream.write("TopLink INI File: " + getSource() + Helper.cr());

    for (Enumeration enumtr = sections.elements(); enumtr.hasMoreElements();) {
        INISection sectionObj = (INISection)enumtr.nextElement();
        sectionObj.writeOn(xstream);
    }

    return xstream.toString();
}
}
