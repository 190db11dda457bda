/*
 * Connects to the XML file adapter. Each call installs a new XMLFileConnectionFactory and, if the
 * login properties hold a directory, a spec naming it. It then defers to the inherited connect.
 */
package oracle.toplink.eis.xmlfile;

import java.util.Properties;

import javax.resource.cci.Connection;

import oracle.toplink.eis.EISAccessor;
import oracle.toplink.eis.EISConnectionSpec;
import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.eis.adapters.xmlfile.XMLFileConnectionFactory;
import oracle.toplink.internal.eis.adapters.xmlfile.XMLFileConnectionSpec;

/**
 * EISConnectionSpec to connect to an XMLFileConnection.
 * See XMLFileConnection 
 */
public class XMLFileEISConnectionSpec extends EISConnectionSpec {
    /**
     * Key read from the login properties. It is not final, so reassigning it changes the lookup
     * for every instance.
     */
    public static String DIRECTORY = "directory";

    /**
     * Connect to the data source.
     * Throw a Validation exception if the connection fails.
     */
    public Connection connectToDataSource(EISAccessor callingAccessor, Properties loginProperties) throws DatabaseException, ValidationException {
        setConnectionFactory(new XMLFileConnectionFactory());

        // A non-String value under this key throws ClassCastException here.
        String directory = (String)loginProperties.get(DIRECTORY);
        if (directory != null) {
            // Without a directory entry, any connection spec set earlier is kept unchanged.
            setConnectionSpec(new XMLFileConnectionSpec(directory));
        }
        
        return super.connectToDataSource(callingAccessor, loginProperties);
    }    
}
