package oracle.toplink.jaxb;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

import oracle.toplink.ox.XMLMarshaller;

/**
 * Every unmarshaller and validator created here shares one XMLMarshaller, so settings made through
 * one are seen by the others. Each marshaller gets an XMLMarshaller of its own, so its encoding and
 * format stay its own.
 */
class JAXBContext extends javax.xml.bind.JAXBContext {
  private XMLMarshaller xmlMarshaller;
  private String contextPath;
  private ClassLoader classLoader;

  JAXBContext(XMLMarshaller xmlMarshaller, String contextPath, ClassLoader classLoader) {
    this.xmlMarshaller = xmlMarshaller;
    this.contextPath = contextPath;
    this.classLoader = classLoader;
  }

  public Marshaller createMarshaller() throws JAXBException {
    return new JAXBMarshaller(new XMLMarshaller(contextPath, classLoader));
  }
  public Unmarshaller createUnmarshaller() {
    return new JAXBUnmarshaller(xmlMarshaller);
  }
  public Validator createValidator() {
    return new JAXBValidator(xmlMarshaller);
  }
}
