package oracle.toplink.jaxb;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

import oracle.toplink.ox.XMLMarshaller;

/**
 * Every marshaller, unmarshaller and validator created here shares one XMLMarshaller, so settings
 * made through one are seen by the others.
 */
class JAXBContext extends javax.xml.bind.JAXBContext {
  private XMLMarshaller xmlMarshaller;

  JAXBContext(XMLMarshaller xmlMarshaller) {
    this.xmlMarshaller = xmlMarshaller;
  }

  public Marshaller createMarshaller() {
    return new JAXBMarshaller(xmlMarshaller);
  }
  public Unmarshaller createUnmarshaller() {
    return new JAXBUnmarshaller(xmlMarshaller);
  }
  public Validator createValidator() {
    return new JAXBValidator(xmlMarshaller);
  }
}
