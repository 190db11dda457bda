/*
 * Parses one line of a section into a token and the values after '=', and writes it back in the
 * same text form. The constructor reads values from the shared StreamTokenizer through readObject,
 * which dispatches on the token type to the number, word, string, character, cast and vector
 * readers. valueAsString and writeOn reverse this mapping, and matchesToken compares the token
 * with wildcard patterns.
 */
package oracle.toplink.tools.builderreader.parser;

import java.io.StreamTokenizer;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.builderreader.BuilderException;

public class INILine {
    /** the toplink method of the line */
    protected String token;
    /** the Vector of object elements after the '=' */
    protected Vector values;
/**
 * The tokenizer must already sit on the line's first word. If '=' follows, each token up to the
 * end of the line is pushed back and read as one value; otherwise there are no values and that
 * token is consumed. Errors are tagged with the current line number.
 */
public INILine(StreamTokenizer iniStream) throws BuilderException {
    try {
        token = iniStream.sval;
        values = new Vector();
        if (INIFile.nextToken(iniStream) == '=') {
            while (INIFile.nextToken(iniStream) != StreamTokenizer.TT_EOL) {
                iniStream.pushBack();
                Object object = this.readObject(iniStream, false);
                values.addElement(object);
            }
        }
    } catch (BuilderException io) {
        io.setLineNumber(iniStream.lineno());
        throw io;
    }
}
public String getToken() {
    return token;
}
public Vector getValues() {
    return values;
}
/**
 * Answers whether the token matches the pattern, which may start or end with '*'.
 */
protected boolean matchesToken(String line) {
    if (getToken().equals(line)) {
        return true;
    }

    if (line.equals("*")) {
        return true;
    }

    // A leading '*' matches by suffix and a trailing one by prefix, so "*Name" and "get*" both
    // match "getName". A '*' in the middle is compared literally.
    if (line.startsWith("*")) {
        return getToken().endsWith(line.substring(1));
    }

    if (line.endsWith("*")) {
        return getToken().startsWith(line.substring(0, line.length() - 1));
    }

    return false;
}
private Object readCastObject(StreamTokenizer iniStream) throws BuilderException {
    String temp = iniStream.sval.trim();

    // Class is in single quotes
    if (temp.endsWith(")")) {
        // A cast ending in ')' takes its value from the following single-quoted string, so
        // (String)'abc' gives "(String)abc". In (int)5 the value is already part of the word.
        if (INIFile.nextToken(iniStream) != '\'') {
            throw BuilderException.invalidClassCast(temp);
        }
        temp = temp + iniStream.sval;
    }

    return new CastObject(temp);
}
private Object readCharObject(StreamTokenizer iniStream) throws BuilderException {
    // Looking for the prefixed $ sign.  the next token should have
    // the character value
    int theToken = INIFile.nextToken(iniStream);
    // $a gives 'a'; $5 fails because 5 is read as a number.
    if ((theToken != StreamTokenizer.TT_WORD) || (iniStream.sval.length() != 1)) {
        throw BuilderException.expectingDollarStarFormat(iniStream);
    }

    return new Character(iniStream.sval.charAt(0));
}
/**
 * Every number becomes a Double, so 5 reads as 5.0; INIBuilder later converts it to the setter's
 * type.
 */
private Object readNumberObject(StreamTokenizer iniStream) {
    // Returns a double Object with the value read in by iniStream.nval
    return new Double(iniStream.nval);
}
private Object readObject(StreamTokenizer iniStream, boolean inVector) throws BuilderException {
    Object returnVal = null;
    int theToken = INIFile.nextToken(iniStream);
    switch (theToken) {
    case StreamTokenizer.TT_NUMBER:
        returnVal = readNumberObject(iniStream);
        break;
    case StreamTokenizer.TT_WORD:
        returnVal = readWordObject(iniStream);
        break;
    case '{':
        if (inVector) {
            throw BuilderException.unexpectedCharacterLeftBrace(iniStream);
        }
        returnVal = readVectorObject(iniStream);
        break;
    case '\'':
        returnVal = readStringObject(iniStream);
        break;
        //	We have a 'Character' when we get an dollar sign.
    case '$':
        returnVal = readCharObject(iniStream);
        break;
        // A closing brace ends the vector being read
    case '}':
        // The null returned here is the end marker that readVectorElements stops on.
        if (inVector) {
            return null;
        }
        throw BuilderException.unexpectedCharacterRightBrace(iniStream);
    default:
        throw BuilderException.expectingObjectFoundToken(iniStream, String.valueOf((char)theToken));
    }

    return returnVal;
}
private Object readStringObject(StreamTokenizer iniStream) {
    // Returns a String with the value read in by iniStream.sval
    return iniStream.sval;
}
private void readVectorElements(Vector vector, StreamTokenizer iniStream) throws BuilderException {
    Object object = this.readObject(iniStream, true);
    if (object == null) {
        return;
    }
    vector.addElement(object);
    readVectorElements(vector, iniStream);
}
private Object readVectorObject(StreamTokenizer iniStream) throws BuilderException {
    Vector vector = new Vector();
    readVectorElements(vector, iniStream);
    return vector;
}
private Object readWordObject(StreamTokenizer iniStream) throws BuilderException {
    Object returnObj;

    // true and false match in any case. "null" stays as its text, because Java null would end a
    // vector. Any other unquoted word must start with '('.
    if (iniStream.sval.toLowerCase().equals("false") || iniStream.sval.toLowerCase().equals("true")) {
        returnObj = new Boolean(iniStream.sval);
    } else if (iniStream.sval.toLowerCase().equals("null")) {
        returnObj = iniStream.sval;
    } else if (iniStream.sval.startsWith("(")) {
        // A cast such as (type)value
        returnObj = readCastObject(iniStream);
    } else {
        throw BuilderException.unexpectedWord(iniStream);
    }
    return returnObj;
}
public String toString() {
    StringWriter xstream;

    xstream = new StringWriter();

    writeOn(xstream);

    return xstream.toString();
}
private String valueAsString(Object object) {
    // The output mirrors the input syntax, so 'abc', {..} and $a parse again. A Double prints
    // through toString, e.g. 5.0.
    if (object.getClass() == String.class) {
        return "'" + object + "'";
    }

    if (object.getClass() == Boolean.class) {
        return ((Boolean)object).toString();
    }

    if (object.getClass() == Vector.class) {
        return valueAsVectorString(object);
    }

    // A character is read back from the dollar prefix, as in $a.
    if (object instanceof Character) {
        return "$" + object;
    }

    return object.toString();
}
private String valueAsVectorString(Object object) {
    StringWriter xstream;

    xstream = new StringWriter();
    xstream.write('{');

    Enumeration enumtr = ((Vector)object).elements();
    for (; enumtr.hasMoreElements();) {
        xstream.write(valueAsString(enumtr.nextElement()));
        if (enumtr.hasMoreElements()) {
            xstream.write(", ");
        }
    }
    xstream.write("}");

    return xstream.toString();
}
protected void writeOn(StringWriter xstream) {
    xstream.write(token);
    // A line with no values prints only its token, without '='.
    if (values.size() > 0) {
        xstream.write('=');
        Enumeration enumtr = values.elements();
        for (; enumtr.hasMoreElements();) {
            xstream.write(this.valueAsString(enumtr.nextElement()));
            if (enumtr.hasMoreElements()) {
                xstream.write(", ");
            }
        }
    }
    xstream.write(Helper.cr());
}
}
