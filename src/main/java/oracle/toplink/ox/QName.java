package oracle.toplink.ox;

/**
 * The qualified name of an XML type: a namespace URI and a local name. Two QNames with the same
 * both are equal and hash alike, so a QName made anew finds its entry in a Hashtable.
 */
public class QName extends javax.xml.namespace.QName {

    public QName(String namespaceURI, String localPart) {
        super(namespaceURI, localPart);
    }
}
