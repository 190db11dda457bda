/*
 * Collects parsed SAX events into a DOM document through its DocumentBuilder superclass. getResult
 * then converts that document to an object with the given XMLMarshaller, throwing
 * IllegalStateException while no document exists yet.
 */
package oracle.toplink.jaxb;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshallerHandler;

import oracle.toplink.ox.XMLMarshaller;
import oracle.xml.parser.v2.DocumentBuilder;

class JAXBUnmarshallerHandler extends DocumentBuilder implements UnmarshallerHandler {
  private XMLMarshaller xmlMarshaller;

  JAXBUnmarshallerHandler(XMLMarshaller xmlMarshaller) {
    this.xmlMarshaller = xmlMarshaller;
  }

  public Object getResult() throws JAXBException, IllegalStateException {
    if(getDocument() == null) {
      throw new IllegalStateException();
    }

    return xmlMarshaller.xmlToObject(getDocument());
  }
}
