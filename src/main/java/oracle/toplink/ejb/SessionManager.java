package oracle.toplink.ejb;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.jndi.JNDIConnector;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.sessionbroker.SessionBroker;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.DatabaseSession;
import oracle.toplink.sessions.ExternalTransactionController;
import oracle.toplink.sessions.Project;
import oracle.toplink.threetier.ConnectionPool;
import oracle.toplink.threetier.ServerSession;
import oracle.toplink.tools.builderreader.ProjectReader;
import oracle.toplink.tools.profiler.PerformanceProfiler;
import oracle.toplink.tools.workbench.XMLProjectReader;
import oracle.toplink.xml.XMLDataStoreException;

public class SessionManager {

    /** The singleton instance of the receiver */
    protected static SessionManager manager;

    /** The session registered under the name "default". */
    protected Session defaultSession;

    /**  Hashtable of the registered sessions.
    * Hashtable< String sessionName, Session> */
    protected Hashtable sessions = new Hashtable();

    /** Name of the property file to load. */
    protected String bundleName = "TOPLink.TOPLink";

    /** Constructor */
    public SessionManager() {
        super();
        // Replaces the table created by the field initializer with one of initial capacity 5.
        sessions = new Hashtable(5);
    }

    /**
    * Add a session under its own name.
    */
    public void addSession(oracle.toplink.sessions.Session session) {
        // Keyed by the session's current name. A session re-added under the same name replaces the
        // earlier entry.
        getSessions().put(session.getName(), session);
    }

    /**
    * Add a session specified by the sessionName key.
    */
    public void addSession(String sessionName, oracle.toplink.sessions.Session session) {
        // The session is renamed to match its key.
        session.setName(sessionName);
        getSessions().put(sessionName, session);
    }

    /**
    * Return the name of the properties file to load.
    */
    public String getBundleName() {
        return bundleName;
    }

    /**
    * Return the session named "default", looking it up on first use.
    */
    public oracle.toplink.sessions.Session getDefaultSession() {
        // The first result is cached, so later changes to the "default" entry through setSessions
        // or addSession are not seen here.
        if (defaultSession == null)
            defaultSession = getSession("default");
        return defaultSession;
    }

    /**
     * Lazily creates the shared instance. Synchronized so that concurrent first callers get the
     * same manager.
     */
    public static synchronized SessionManager getManager() {
        if (manager == null)
            manager = new SessionManager();
        return manager;
    }

    /**
    * Return the Session specified by the <sessionName> key.
    * If the session does not exists but the properties do, then create the
    * session. If the properties cannot be found, then
    * a ValidationException will be thrown.
    */
    public Session getSession(String sessionName, Object source) {
        return getSession(sessionName, source.getClass());
    }

    /**
    * Return the Session specified by the <sessionName> key.
    * If the session does not exists but the properties do, then create the
    * session. If the properties cannot be found, then
    * a ValidationException will be thrown.
    */
    public Session getSession(String sessionName) {
        // The manager itself is passed as the source object.
        return getSession(sessionName, this);
    }

    /**
    * Return the Session specified by the <sessionName> key.
    * If the session does not exists but the properties do, then create the
    * session. If the properties cannot be found, then
    * a ValidationException will be thrown.
    */
    public synchronized Session getSession(String sessionName, Class clazz) {
        // Look in the registered sessions first.
        Session foundSession = (Session)getSessions().get(sessionName);
        // Throws ValidationException when the name has no entries in the bundle.
        if (null == foundSession) {
            initializeSession(sessionName);
            foundSession = (Session)getSessions().get(sessionName);
        }
        return foundSession;
    }

    /**
    * Return the value of the given session property from the bundle, or null if it is absent.
    */
    protected String getStringValueFromBundle(String key, String sessionName, ResourceBundle bundle) {
        String value = null;
        try {
            // Keys have the form session.<sessionName>.<key>, for example
            // session.default.platform.
            value = bundle.getString("session" + "." + sessionName + "." + key);
        } catch (MissingResourceException ignore) {
            //expected
        }
        return value;
    }

    /**
    * Initialize all the properties that are specific for SessionBroker-s.
    */
    protected void initializeBrokerProperties(String sessionName, ResourceBundle bundle) {
        if (getSessions().get(sessionName) != null)
            return;

        // Create the session object.
        SessionBroker broker = new SessionBroker();
        Vector vectorOfSubSessionNames = null;
        String theSubSessions = getStringValueFromBundle("subSessions", sessionName, bundle);
        if (theSubSessions != null && !theSubSessions.trim().equals("")) {
            broker.log(2, null, "creating_session_broker",
                    sessionName);
            // Extract a vectorOfSubSessionNames of all subsessions.
            StringTokenizer stringTokenizer = new StringTokenizer(theSubSessions.trim(), " ");
            vectorOfSubSessionNames = new Vector(stringTokenizer.countTokens());
            while (stringTokenizer.hasMoreTokens())
                vectorOfSubSessionNames.addElement(stringTokenizer.nextToken().trim());
        } else
            throw ValidationException.subSessionsNotDefinedForBroker(sessionName);

        // Initialize and register each subsession.
        initializeBrokerSubSessionProperties(broker, vectorOfSubSessionNames, bundle);

        broker.setName(sessionName);
        addSession(sessionName, broker);
        initializeSessionlogin(broker, sessionName, bundle);
    }

    /**
    * Initialize each subsession and register it with the broker.
    */
    protected void initializeBrokerSubSessionProperties(SessionBroker broker, Vector vectorOfSubSessionNames, ResourceBundle bundle) {
        oracle.toplink.sessions.Session registeredSession;
        for (Enumeration enumeration = vectorOfSubSessionNames.elements(); enumeration.hasMoreElements();) {
            String subSessionName = (String)enumeration.nextElement();
            // Each name goes through the full lookup, so a sub-session absent from the bundle
            // raises noSessionRegisteredForName even if it is already registered. One that is
            // already registered is reused rather than rebuilt.
            initializeSession(subSessionName);
            registeredSession = (oracle.toplink.sessions.Session)getSessions().get(subSessionName);
            broker.registerSession(subSessionName, registeredSession);
        }
    }

    /**
    * Initialize all the properties that are specific for DatabaseSession-s.
    */
    protected void initializeDatabaseSessionProperties(String sessionName, ResourceBundle bundle) {
        if (getSessions().get(sessionName) != null) {
            // If the session already exists, keep the existing one.
            return;
        }
        // Create the session object.
        DatabaseSession session = initializeProject(sessionName, bundle).createDatabaseSession();
        session.log(2, null, "creating_database_session", sessionName);
        // Common properties that are shared by several types of sessions.
        initializeSessionCommonProperties(session, sessionName, bundle);
        session.setName(sessionName);
        addSession(sessionName, session);
        initializeSessionlogin(session, sessionName, bundle);
    }

    /**
    * Initialize the project properties common to multiple types of session
    */
    protected Project initializeProject(String sessionName, ResourceBundle bundle) {
        Project project = null;
        boolean projectSet = false;
        String theProjectClassName = getStringValueFromBundle("projectClass", sessionName, bundle);
        if (theProjectClassName != null) {
            // Create the project using the class name.
            try {
                Class projectClass = Class.forName(theProjectClassName);
                project = (Project)Helper.getInstanceFromClass(projectClass);
                projectSet = true;
            } catch (ClassNotFoundException exception) {
                throw ValidationException.ejbInvalidProjectClass(theProjectClassName, sessionName, exception);
            }
        }

        // Exactly one of projectClass, projectFile and xmlProjectFile may be given. A second one
        // raises multipleProjectsSpecifiedInProperties, and none raises
        // noProjectSpecifiedInProperties.
        String theProjectFileName = getStringValueFromBundle("projectFile", sessionName, bundle);
        if (theProjectFileName != null) {
            if (projectSet) {
                throw ValidationException.multipleProjectsSpecifiedInProperties(getBundleName(), sessionName);
            }
            project = ProjectReader.read(theProjectFileName);
            projectSet = true;
        }

        String theXMLProjectFileName = getStringValueFromBundle("xmlProjectFile", sessionName, bundle);
        // The lowercase key wins, and the capitalised key is read only when it is absent.
        if (theXMLProjectFileName == null) {
            theXMLProjectFileName = getStringValueFromBundle("XMLProjectFile", sessionName, bundle);
        }

        if (theXMLProjectFileName != null) {
            if (projectSet) {
                throw ValidationException.multipleProjectsSpecifiedInProperties(getBundleName(), sessionName);
            }
            try {
                project = XMLProjectReader.read(theXMLProjectFileName);
            } catch (XMLDataStoreException exception) {
                throw ValidationException.projectXMLNotFound(theXMLProjectFileName, exception);
            }
            // A null result from the reader is treated like a missing file.
            if (project == null) {
                throw ValidationException.projectXMLNotFound(theXMLProjectFileName, null);
            }
            projectSet = true;
        }

        if (!projectSet) {
            throw ValidationException.noProjectSpecifiedInProperties(getBundleName(), sessionName);
        }
        return project;
    }

    /**
    * Find the property file that holds properties for the session with name session
    * and initialize the Session.
    */
    public void initializeSession(String sessionName) {
        // Read and apply the property settings.
        ResourceBundle bundle = readBundle();

        // Common properties or initializations that are not associated with
        // a Session.
        // Apply the common system properties.
        initializeSystemProperties(bundle);
        Class classObject = null;
        if (sessionNameExists(bundle, sessionName))
        {
            // Find out the type of Session that should be created.
            String theSessionTypeClassName = getStringValueFromBundle("type", sessionName, bundle);
            if (theSessionTypeClassName != null) {
                oracle.toplink.sessions.Session tempSession;
                // Derive the type of Session to be created.
                try {
                    classObject = Class.forName(theSessionTypeClassName);
                    // The instance is built only to test its kind and is then discarded. The
                    // session actually used is created from the project.
                    tempSession = (oracle.toplink.sessions.Session)Helper.getInstanceFromClass(classObject);
                } catch (ClassNotFoundException exception) {
                    throw ValidationException.ejbSessionTypeClassNotFound(theSessionTypeClassName, sessionName, exception);
                }

                if (tempSession.isSessionBroker()) {
                    // TOPLink EJB Session Broker.
                    initializeBrokerProperties(sessionName, bundle);
                } else if (tempSession.isServerSession()) {
                    // TOPLink EJB Session that uses connection pools.
                    initializeSessionProperties(sessionName, bundle);
                } else if ((tempSession instanceof oracle.toplink.publicinterface.DatabaseSession) || Helper.classIsSubclass(tempSession.getClass(), oracle.toplink.publicinterface.DatabaseSession.class)) {
                    // TOPLink EJB Session that acts as a proxy to a DatabaseSession.
                    initializeDatabaseSessionProperties(sessionName, bundle);
                } else {
                    throw ValidationException.ejbInvalidSessionTypeClass(tempSession.toString(), sessionName);
                }
            } else {
                // Default is a TOPLink EJB Session that uses connection pools.
                initializeSessionProperties(sessionName, bundle);
            }
        }
        else
            throw ValidationException.noSessionRegisteredForName(sessionName);
    }

    /**
    * Initialize the connection pool properties of a ServerSession.
    */
    protected void initializeServerSessionProperties(ServerSession serverSession, String sessionName, ResourceBundle bundle) {
        // EJB specific properties
        String theMaxReadConnectionPoolsValue = getStringValueFromBundle("readPoolMax", sessionName, bundle);
        if (theMaxReadConnectionPoolsValue != null)
            serverSession.getReadConnectionPool().setMaxNumberOfConnections(new Integer(theMaxReadConnectionPoolsValue));
        String theMinReadConnectionPoolsValue = getStringValueFromBundle("readPoolMin", sessionName, bundle);
        if (theMinReadConnectionPoolsValue != null)
            serverSession.getReadConnectionPool().setMinNumberOfConnections(new Integer(theMinReadConnectionPoolsValue));
        String theMaxWriteConnectionPoolsValue = getStringValueFromBundle("writePoolMax", sessionName, bundle);
        String theMinWriteConnectionPoolsValue = getStringValueFromBundle("writePoolMin", sessionName, bundle);
        ConnectionPool temp;
        // The write pool limits apply to every pool in getConnectionPools(). The read pool is set
        // separately above.
        for (Enumeration enumeration = serverSession.getConnectionPools().elements();
                enumeration.hasMoreElements();) {
            temp = (ConnectionPool)enumeration.nextElement();
            if (theMaxWriteConnectionPoolsValue != null)
                temp.setMaxNumberOfConnections(new Integer(theMaxWriteConnectionPoolsValue));
            if (theMinWriteConnectionPoolsValue != null)
                temp.setMinNumberOfConnections(new Integer(theMinWriteConnectionPoolsValue));
        }
    }

    /**
    * Initialize the properties common to multiple types of session
    */
    protected void initializeSessionCommonProperties(oracle.toplink.sessions.Session session, String sessionName, ResourceBundle bundle) {
        // Session specific properties
        // Platform.
        String thePlatformClassName = getStringValueFromBundle("platform", sessionName, bundle);
        if (thePlatformClassName != null) {
            try {
                Class platformClass = Class.forName(thePlatformClassName);
                DatabasePlatform databasePlatform = (DatabasePlatform)Helper.getInstanceFromClass(platformClass);
                session.getLogin().usePlatform(databasePlatform);
            } catch (ClassNotFoundException exception) {
                throw ValidationException.ejbInvalidPlatformClass(thePlatformClassName, sessionName);
            }
        }

        // Session Log properties
        String theTrueFalseValue = getStringValueFromBundle("logMessages", sessionName, bundle);
        // Only the exact lowercase text "true" enables a flag. "TRUE" or "yes" leaves the setting
        // unchanged.
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.logMessages();

        theTrueFalseValue = getStringValueFromBundle("logDebug", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getSessionLog().setShouldLogDebug(true);

        theTrueFalseValue = getStringValueFromBundle("logExceptions", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getSessionLog().setShouldLogExceptions(true);

        theTrueFalseValue = getStringValueFromBundle("logTime", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getSessionLog().setShouldPrintDate(true);

        theTrueFalseValue = getStringValueFromBundle("logThread", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getSessionLog().setShouldPrintThread(true);

        // Profiler properties
        theTrueFalseValue = getStringValueFromBundle("profile", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.setProfiler(new PerformanceProfiler(true));

        // This check runs after the profile check, so logProfile=false replaces any profiler set
        // above with PerformanceProfiler(false). It also installs one when profile is absent.
        theTrueFalseValue = getStringValueFromBundle("logProfile", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("false"))
            session.setProfiler(new PerformanceProfiler(false));

        // External Connection Pool and External Transaction Controller
        // properties
        theTrueFalseValue = getStringValueFromBundle("useExternalConnectionPooling", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getLogin().useExternalConnectionPooling();

        theTrueFalseValue = getStringValueFromBundle("useExternalTransactionController", sessionName, bundle);
        if (theTrueFalseValue != null && theTrueFalseValue.equals("true"))
            session.getLogin().useExternalTransactionController();

        try {
            String theDataSourceNameValue = getStringValueFromBundle("dataSourceName", sessionName, bundle);
            if (theDataSourceNameValue != null) {
                // A new InitialContext is created per session. A NamingException is rethrown as a
                // container exception.
                JNDIConnector jndiConnector = new JNDIConnector(new InitialContext(), theDataSourceNameValue);
                session.getLogin().setConnector(jndiConnector);
            }
        } catch (NamingException ne) {
            throw ValidationException.ejbContainerExceptionRaised(ne);
        }

        // External Transaction Controller
        String externalTransactionControllerClassName = getStringValueFromBundle("externalTransactionController", sessionName, bundle);
        if (externalTransactionControllerClassName != null) {
            try {
                Class externalTransactionControllerClass = Class.forName(externalTransactionControllerClassName);
                ExternalTransactionController externalTransactionController = (ExternalTransactionController)Helper.getInstanceFromClass(externalTransactionControllerClass);
                session.setExternalTransactionController(externalTransactionController);
            } catch (ClassNotFoundException exception) {
                throw ValidationException.ejbInvalidPlatformClass(externalTransactionControllerClassName, sessionName);
            }
        }

        // Amendment Method
        String theClassName = getStringValueFromBundle("amendmentClass", sessionName, bundle);
        String theMethodName = getStringValueFromBundle("amendmentMethod", sessionName, bundle);
        if ((theClassName != null) && (theMethodName != null)) {
            try {
                Class classObject = Class.forName(theClassName);
                // The amendment must be a public static method with a single ServerSession
                // parameter, or DatabaseSession for a database session. It is invoked with a null
                // target, and any failure, including one thrown inside it, is rethrown as a
                // ValidationException.
                Method amendmentMethod = classObject.getMethod(theMethodName, new Class[]{(session instanceof ServerSession) ? ServerSession.class : DatabaseSession.class});
                Object[] methodArgs = new Object[1];
                methodArgs[0] = session;
                amendmentMethod.invoke(null, methodArgs);
            } catch (Exception theEx) {
                throw ValidationException.projectAmendmentExceptionOccured(theEx, theMethodName, theClassName);
            }
        }
    }

    /**
     * Logs the session in according to the isCMP property. Any failure on the first attempt is
     * retried once under the same external-pooling rule, and a second failure propagates, as does
     * the first where that rule allows no retry. The session is cast to DatabaseSession, so it must
     * be one.
     */
    protected void initializeSessionlogin(oracle.toplink.sessions.Session session, String sessionName, ResourceBundle bundle) {
        try {
            String isCMPValue = getStringValueFromBundle("isCMP", sessionName, bundle);
            if ((isCMPValue != null) && (isCMPValue.equals("false"))) {
                // if nonCMP session- login now
                ((DatabaseSession)session).login();
            } else {
                // else ONLY login for a session that is not external connection pooling
                if (!session.getLogin().shouldUseExternalConnectionPooling()) {
                    ((DatabaseSession)session).login();
                }
            }
        } catch (Exception riae) {
            // On failure, log in only when external connection pooling is not used; else the
            // failure propagates.
            if (!session.getLogin().shouldUseExternalConnectionPooling()) {
                ((DatabaseSession)session).login();
            } else {
                throw riae;
            }
        }
    }

    /**
    * Create and initialize a ServerSession.
    */
    protected void initializeSessionProperties(String sessionName, ResourceBundle bundle) {
        // A session already registered under this name is kept, and the bundle is not consulted
        // for it.
        if (getSessions().get(sessionName) != null)
            return;

        // Create the session object.
        ServerSession serverSession = (ServerSession)initializeProject(sessionName, bundle).createServerSession();
        serverSession.log(2, null, "creating_server_session", sessionName);

        // Common properties that are shared by several types of sessions.
        initializeSessionCommonProperties(serverSession, sessionName, bundle);

        // connection pooling specific properties.
        initializeServerSessionProperties(serverSession, sessionName, bundle);

        serverSession.setName(sessionName);
        // The session is registered before login, so it stays in the table even if login throws.
        addSession(sessionName, serverSession);
        initializeSessionlogin(serverSession, sessionName, bundle);
    }

    /**
    * Initialize the properties common to any instance of toplink.
    */
    protected void initializeSystemProperties(ResourceBundle bundle) {
        try {
            String xmlJarLocation = null;
            try {
                xmlJarLocation = bundle.getString("xmlJarLocation");
            }
            //allow either case
            catch (MissingResourceException e) {
                // Either capitalisation is accepted. If neither key exists, the parser JAR names
                // are left as they were.
                xmlJarLocation = bundle.getString("XMLJarLocation");
            }
            // The location is prefixed as is, so it must end with a separator: "lib/" gives
            // "lib/xerces.jar".
            String xercesJar = xmlJarLocation + "xerces.jar";
            String builtInJar = xmlJarLocation + "toplinksdkxerces.jar";
            String[] xmlJarFileNames = new String[2];
            xmlJarFileNames[0] = xercesJar;
            xmlJarFileNames[1] = builtInJar;
            DatabaseLogin.setXMLParserJARFileNames(xmlJarFileNames);
        } catch (MissingResourceException ignore) {
            //Do nothing as the properties file is not required to contain these properties
        }
    }

    /**
    * Read the bundle of properties.
    */
    protected ResourceBundle readBundle() {
        ResourceBundle bundle = null;

        // Find out the location of the properties file (default, or set by
        // the developer).
        try {
            // Check for a properties file in the default location or one specified by the developer.
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (Exception propertyFileNotFound) {
            // Any failure to load the bundle, not only a missing file, is rethrown as
            // noPropertiesFileFound.
            throw ValidationException.noPropertiesFileFound(propertyFileNotFound);
        }
        return bundle;
    }

    /**
    * Make sure that there is a definition for this session.
    */
    protected boolean sessionNameExists(ResourceBundle bundle, String sessionName) {

        String tempString = null;
        String actualSessionName = null;
        for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements();) {
            tempString = (String)keys.nextElement();
            if ((tempString.startsWith("session"))) {
                // Keys starting with "session" are taken to have the form session.<name>.<key>.
                // The name is the text between the first and second dots, so
                // "session.default.projectClass" yields "default".
                actualSessionName = tempString.substring(tempString.indexOf('.') + 1);
                actualSessionName = actualSessionName.substring(0, actualSessionName.indexOf('.'));
                if (actualSessionName.compareTo(sessionName) == 0)
                    return true;
            }
        }
        return false;
    }

    /**
    * Set the name of the properties file to load.
    */
    public void setBundleName(String name) {
        bundleName = name;
    }

    /**
    * Sets the Hashtable that holds all the sessions.
    * The Hashtable is keyed by the session name.
    * Hashtable< String sessionName, Session currentSession).
    */
    public void setSessions(Hashtable sessions) {
        this.sessions = sessions;
    }

    /**
    * Return the hashtable that holds all the sessions.
    * The Hashtable is keyed by the session name.
    * Hashtable< String sessionName, Session currentSession).
    */
    public Hashtable getSessions() {
        // Returns the live table, so changes made by callers affect lookups.
        return sessions;
    }

    public void setDefaultSession(oracle.toplink.sessions.Session session) {
        // Also registered under the name "default".
        this.defaultSession = (Session)session;
        // The session is renamed to "default", and any entry already under that name is replaced.
        addSession("default", session);
    }

    public static void setManager(SessionManager aManager) {
        manager = aManager;
    }
}
