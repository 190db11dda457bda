/*
 * Creates Transporter instances for CORBA value unmarshalling: each read fills a new empty
 * Transporter from the stream and returns it.
 */
package oracle.toplink.remote.corba;

import java.io.Serializable;

import oracle.toplink.internal.remote.Transporter;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Default Factory for the use in Streams.
 */
public class TransporterDefaultFactory implements ValueFactory {

    public Serializable read_value(InputStream is) {
        return is.read_value(new Transporter());
    }

}
