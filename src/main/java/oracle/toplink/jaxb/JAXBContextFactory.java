/*
 * Builds one XMLMarshaller for the context path and class loader and hands it, with both values,
 * to a new JAXBContext.
 */
package oracle.toplink.jaxb;

import javax.xml.bind.JAXBException;

import oracle.toplink.ox.XMLMarshaller;

public class JAXBContextFactory {
  public static JAXBContext createContext(String contextPath, ClassLoader classLoader) throws JAXBException {
    XMLMarshaller xmlMarshaller = new XMLMarshaller(contextPath, classLoader);
    return new JAXBContext(xmlMarshaller, contextPath, classLoader);
  }
}
