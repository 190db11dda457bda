/*
 * Implements the JAXB Marshaller over one XMLMarshaller held by this instance. Every marshal
 * overload rejects a null object or target with IllegalArgumentException. Any exception from the
 * XMLMarshaller is wrapped in a MarshalException. The four supported properties are written and
 * read straight through to the XMLMarshaller, so setProperty followed by getProperty returns the
 * value the XMLMarshaller now holds.
 */
package oracle.toplink.jaxb;

import java.io.OutputStream;
import java.io.Writer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.DefaultValidationEventHandler;
import javax.xml.transform.Result;

import oracle.toplink.ox.XMLMarshaller;

import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;

/**
 * Construction sets the marshaller's own XMLMarshaller to UTF-8 and unformatted output.
 */
class JAXBMarshaller implements Marshaller {
  /**
   * Starts as a DefaultValidationEventHandler and never becomes null, because setEventHandler
   * replaces a null argument with a new default.
   */
  private ValidationEventHandler validationEventHandler = new DefaultValidationEventHandler();
  private XMLMarshaller xmlMarshaller;

  /**
   * The XMLMarshaller is kept by reference; JAXBContext gives each marshaller a fresh one, so
   * these defaults do not reach the unmarshaller or validator.
   */
  JAXBMarshaller(XMLMarshaller xmlMarshaller) {
    this.xmlMarshaller = xmlMarshaller;
    this.xmlMarshaller.setEncoding("UTF-8");
    this.xmlMarshaller.setFormattedOutput(false);
  }

  public void marshal(Object object, Result result) throws JAXBException {
    if(object == null || result == null) {
      throw new IllegalArgumentException();
    }

    try {
      // Checked and unchecked failures alike come back as a MarshalException carrying the cause,
      // so callers see a single exception type.
      xmlMarshaller.marshal(object, result);
    } catch (Exception exception) {
      throw new MarshalException(exception);
    }
  }

  public void marshal(Object object, OutputStream outputStream) throws JAXBException {
    if(object == null || outputStream == null) {
      throw new IllegalArgumentException();
    }

    try {
      xmlMarshaller.marshal(object, outputStream);
    } catch (Exception exception) {
      throw new MarshalException(exception);
    }
  }

  public void marshal(Object object, Writer writer) throws JAXBException {
    if(object == null || writer == null) {
      throw new IllegalArgumentException();
    }

    try {
      xmlMarshaller.marshal(object, writer);
    } catch (Exception exception) {
      throw new MarshalException(exception);
    }
  }

  public void marshal(Object object, ContentHandler handler) throws JAXBException {
    if(object == null || handler == null) {
      throw new IllegalArgumentException();
    }

    try {
      xmlMarshaller.marshal(object, handler);
    } catch (Exception exception) {
      throw new MarshalException(exception);
    }
  }

  public void marshal(Object object, Node node) throws JAXBException {
    if(object == null || node == null) {
      throw new IllegalArgumentException();
    }

    try {
      xmlMarshaller.marshal(object, node);
    } catch (Exception exception) {
      throw new MarshalException(exception);
    }
  }

  public Node getNode(Object obj) throws JAXBException {
    throw new UnsupportedOperationException();
  }

  public void setProperty(String name, Object value) throws PropertyException {
    if(name == null) {
      throw new IllegalArgumentException();
    }

    if(JAXB_FORMATTED_OUTPUT.equals(name)) {
      // A value that is not a Boolean raises ClassCastException here, not PropertyException.
      Boolean booleanValue = (Boolean)value;

      xmlMarshaller.setFormattedOutput(booleanValue);
    } else if(JAXB_ENCODING.equals(name)) {
      // Any object is stored as its toString form, so a null value fails with a
      // NullPointerException instead of clearing the setting.
      xmlMarshaller.setEncoding(value.toString());
    } else if(JAXB_SCHEMA_LOCATION.equals(name)) {
      xmlMarshaller.setSchemaLocation(value.toString());
    } else if(JAXB_NO_NAMESPACE_SCHEMA_LOCATION.equals(name)) {
      xmlMarshaller.setNoNamespaceSchemaLocation(value.toString());
    } else {
      // Unknown names raise a PropertyException carrying the name and value, while getProperty's
      // version carries only a message.
      throw new PropertyException(name, value);
    }
  }

  public Object getProperty(String name) throws PropertyException {
    if(name == null) {
      throw new IllegalArgumentException();
    }

    if(JAXB_FORMATTED_OUTPUT.equals(name)) {
      return new Boolean(xmlMarshaller.isFormattedOutput());
    } else if(JAXB_ENCODING.equals(name)) {
      return xmlMarshaller.getEncoding();
    } else if(JAXB_SCHEMA_LOCATION.equals(name)) {
      return xmlMarshaller.getSchemaLocation();
    } else if(JAXB_NO_NAMESPACE_SCHEMA_LOCATION.equals(name)) {
      return xmlMarshaller.getNoNamespaceSchemaLocation();
    } else {
      throw new PropertyException("Unsupported Property");
    }
  }

  public void setEventHandler(ValidationEventHandler handler) throws JAXBException {
    if(null == handler) {
      validationEventHandler = new DefaultValidationEventHandler();
    } else {
      validationEventHandler = handler;
    }
  }

  public ValidationEventHandler getEventHandler() throws JAXBException {
    return validationEventHandler;
  }
}
