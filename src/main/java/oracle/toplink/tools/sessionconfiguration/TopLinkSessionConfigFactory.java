/*
 * Converts live TopLink session objects into the session-configuration model that describes a
 * sessions.xml file, so a running setup can be written back out as configuration.
 * buildSessionConfigs is the entry point: it sends each session to a type-specific builder, and
 * each builder fills its own fields, then shared helpers for logins, pools, logging, event
 * listeners, cache synchronization and remote command transport. Each step picks the config
 * subtype by instanceof tests in a fixed order, and returns null where the source object is absent
 * or of no recognised type. One shared instance from getFactory holds the log-level name table
 * used when logs are converted.
 */
package oracle.toplink.tools.sessionconfiguration;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.toplink.eis.EISLogin;
import oracle.toplink.jndi.JNDIConnector;
import oracle.toplink.logging.DefaultSessionLog;
import oracle.toplink.logging.JavaLog;
import oracle.toplink.logging.SessionLog;
import oracle.toplink.publicinterface.DatabaseSession;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.remote.AbstractClusteringService;
import oracle.toplink.remote.AbstractJNDIClusteringService;
import oracle.toplink.remote.CacheSynchronizationManager;
import oracle.toplink.remote.corba.CORBAJNDIClusteringService;
import oracle.toplink.remote.ejb.EJBJNDIClusteringService;
import oracle.toplink.remote.jms.JMSClusteringService;
import oracle.toplink.remote.rmi.RMIClusteringService;
import oracle.toplink.remote.rmi.RMIJNDIClusteringService;
import oracle.toplink.remote.rmi.wls.WLSClusteringService;
import oracle.toplink.remotecommand.CommandManager;
import oracle.toplink.remotecommand.CommandProcessor;
import oracle.toplink.remotecommand.DiscoveryManager;
import oracle.toplink.remotecommand.TransportManager;
import oracle.toplink.remotecommand.jms.JMSTopicTransportManager;
import oracle.toplink.remotecommand.rmi.RMITransportManager;
import oracle.toplink.sessionbroker.SessionBroker;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.DatasourceLogin;
import oracle.toplink.sessions.Login;
import oracle.toplink.sessions.SessionEventListener;
import oracle.toplink.sessions.SessionEventManager;
import oracle.toplink.threetier.ConnectionPool;
import oracle.toplink.threetier.ReadConnectionPool;
import oracle.toplink.threetier.ServerSession;
import oracle.toplink.tools.sessionconfiguration.model.TopLinkSessions;
import oracle.toplink.tools.sessionconfiguration.model.clustering.CORBAJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.ClusteringServiceConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.EJBJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.JMSClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.OrbixCORBAJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.RMIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.RMIIIOPJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.RMIJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.SunCORBAJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.VisibrokerCORBAJNDIClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.clustering.WLSClusteringConfig;
import oracle.toplink.tools.sessionconfiguration.model.csm.CacheSynchronizationManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.event.SessionEventManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.log.DefaultSessionLogConfig;
import oracle.toplink.tools.sessionconfiguration.model.log.JavaLogConfig;
import oracle.toplink.tools.sessionconfiguration.model.log.LogConfig;
import oracle.toplink.tools.sessionconfiguration.model.login.DatabaseLoginConfig;
import oracle.toplink.tools.sessionconfiguration.model.login.EISLoginConfig;
import oracle.toplink.tools.sessionconfiguration.model.login.LoginConfig;
import oracle.toplink.tools.sessionconfiguration.model.pool.ConnectionPoolConfig;
import oracle.toplink.tools.sessionconfiguration.model.pool.PoolsConfig;
import oracle.toplink.tools.sessionconfiguration.model.pool.ReadConnectionPoolConfig;
import oracle.toplink.tools.sessionconfiguration.model.property.PropertyConfig;
import oracle.toplink.tools.sessionconfiguration.model.rcm.RemoteCommandManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.rcm.command.CommandsConfig;
import oracle.toplink.tools.sessionconfiguration.model.session.DatabaseSessionConfig;
import oracle.toplink.tools.sessionconfiguration.model.session.ServerSessionConfig;
import oracle.toplink.tools.sessionconfiguration.model.session.SessionBrokerConfig;
import oracle.toplink.tools.sessionconfiguration.model.session.SessionConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.JMSTopicTransportManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.RMITransportManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.TransportManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.UserDefinedTransportManagerConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.discovery.DiscoveryConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.naming.JNDINamingServiceConfig;
import oracle.toplink.tools.sessionconfiguration.model.transport.naming.RMIRegistryNamingServiceConfig;

/**
 * This class employs a helper factory design to convert TopLink session
 * objects into the TopLink session configuration classes.
 * <br>
 * Singleton class.
 *
 */
public class TopLinkSessionConfigFactory {

    /**
     * Maps log level constants
     */
    private Hashtable m_logLevels = new Hashtable();

    /** Version number of the sessions.xml file format */
    static String m_version = "10.0.3";

    /**
     * Lazily created shared instance; stays null until the first getFactory call.
     */
    static TopLinkSessionConfigFactory m_factory;

    /**
     * Protected so that only getFactory, subclasses and the same package can create instances; the
     * table filled here is instance state, so every factory gets its own copy.
     */
    protected TopLinkSessionConfigFactory() {
        // Keys are the integer levels a DefaultSessionLog reports and values are the names written
        // to the config; for example a log at level 5 is written as "info", and a level outside 0
        // to 8 finds no entry.
        m_logLevels.put(new Integer(8), "off");
        m_logLevels.put(new Integer(7), "severe");
        m_logLevels.put(new Integer(6), "warning");
        m_logLevels.put(new Integer(5), "info");
        m_logLevels.put(new Integer(4), "config");
        m_logLevels.put(new Integer(3), "fine");
        m_logLevels.put(new Integer(2), "finer");
        m_logLevels.put(new Integer(1), "finest");
        m_logLevels.put(new Integer(0), "all");
    }

    /**
     * Returns the singleton factory.
     */
    public static TopLinkSessionConfigFactory getFactory() {
        // The first call creates the instance and every later call returns that same object; the
        // check and assignment are not synchronized.
        if (null == m_factory) {
            m_factory = new TopLinkSessionConfigFactory();
        }
        return m_factory;
    }

    /**
     * Build a toplink-sessions object from the given hashtable.
     *
     * @param sessions hashtable containing sessions
     */
    public TopLinkSessions buildSessionConfigs(Hashtable sessions) {
        // An empty hashtable still yields a TopLinkSessions object, with no session configs but
        // with the version set.
        TopLinkSessions toplinkSessions = new TopLinkSessions();

        // Only the hashtable's values are read, so its keys play no part in the result; each value
        // must be a Session or the cast throws ClassCastException, and the output order follows
        // Hashtable enumeration order.
        Enumeration enSessions = sessions.elements();
        while (enSessions.hasMoreElements()) {
            SessionConfig sessionConfig = buildSessionConfig((Session) enSessions.nextElement());
            toplinkSessions.addSessionConfig(sessionConfig);
        }

        // The format version comes from the static field, so every result built by this class
        // carries the same version string.
        toplinkSessions.setVersion(m_version);
        return toplinkSessions;
    }

    /**
     * Build and return the appropriate SessionConfig object from the given Session object.
     *
     */
    private SessionConfig buildSessionConfig(Session session) {
        // ServerSession is tested before DatabaseSession because a ServerSession is also a
        // DatabaseSession and would otherwise lose its pool settings. Anything that is neither
        // falls to the final branch and is cast to SessionBroker, which throws ClassCastException
        // for other Session types.
        if (session instanceof ServerSession) {
            return buildServerSessionConfig((ServerSession) session);
        } else if (session instanceof DatabaseSession) {
            return buildDatabaseSessionConfig((DatabaseSession) session);
        } else {
            return buildSessionBrokerConfig((SessionBroker) session);
        }
    }

    /**
     * Build and return the DatabaseSessionConfig from the given DatabaseSession.
     *
     */
    private DatabaseSessionConfig buildDatabaseSessionConfig(DatabaseSession databaseSession) {
        DatabaseSessionConfig databaseSessionConfig = new DatabaseSessionConfig();
        // Login and project fields are filled first and the fields shared by all sessions second;
        // both calls write to the same config object.
        processDatabaseSessionConfig(databaseSession, databaseSessionConfig);
        processSessionConfig(databaseSession, databaseSessionConfig);
        return databaseSessionConfig;
    }

    /**
     * Fill the login and project class of the given DatabaseSessionConfig from the given DatabaseSession.
     *
     */
    private void processDatabaseSessionConfig(DatabaseSession databaseSession, DatabaseSessionConfig databaseSessionConfig) {
        // A login that is neither EIS nor database gives a null login config here.
        databaseSessionConfig.setLoginConfig(buildLoginConfig(databaseSession.getLogin()));
        // The project class list always holds exactly one entry, the runtime class name of the
        // session's project object.
        Vector projectClasses = new Vector();
        projectClasses.add(databaseSession.getProject().getClass().getName());
        databaseSessionConfig.setProjectClass(projectClasses);
    }

    /**
     * Build and return the ServerSessionConfig from the given ServerSession.
     *
     */
    private ServerSessionConfig buildServerSessionConfig(ServerSession serverSession) {
        ServerSessionConfig serverSessionConfig = new ServerSessionConfig();
        // We are making the assumption here that a ServerSession is also a DatabaseSession.
        processDatabaseSessionConfig(serverSession, serverSessionConfig);
        // Pool settings are the only addition over a plain database session; the shared session
        // fields are still applied last, as for the other session types.
        serverSessionConfig.setPoolsConfig(buildPoolsConfig(serverSession));
        processSessionConfig(serverSession, serverSessionConfig);
        return serverSessionConfig;
    }

    /**
     * Build and return the appropriate LoginConfig from the given Login.
     *
     */
    private LoginConfig buildLoginConfig(Login login) {
        // EISLogin is tested first, then DatabaseLogin; any other login, including null, gives
        // null, so callers may store a null login config.
        if (login instanceof EISLogin) {
            return buildEISLoginConfig((EISLogin) login);
        } else if (login instanceof DatabaseLogin) {
            return buildDatabaseLoginConfig((DatabaseLogin) login);
        } else {
            return null;
        }
    }

    /**
     * Build and return the EISLoginConfig from the given EISLogin.
     *
     */
    private LoginConfig buildEISLoginConfig(EISLogin login) {
        EISLoginConfig eisLoginConfig = new EISLoginConfig();

        // The connection spec is kept only by its class name, so none of its state reaches the
        // config.
        eisLoginConfig.setConnectionSpecClass(login.getConnectionSpec().getClass().getName());
        eisLoginConfig.setConnectionFactoryURL(login.getConnectionFactoryURL());

        // Subtype fields are set before the fields shared by all logins, and both end up on the
        // same config object.
        processLoginConfig(login, eisLoginConfig);

        return eisLoginConfig;
    }

    /**
     * Build and return the DatabaseLoginConfig from the given DatabaseLogin.
     *
     */
    private LoginConfig buildDatabaseLoginConfig(DatabaseLogin login) {
        DatabaseLoginConfig databaseLoginConfig = new DatabaseLoginConfig();

        databaseLoginConfig.setDriverClass(login.getDriverClassName());
        databaseLoginConfig.setConnectionURL(login.getConnectionString());
        // The datasource name is kept only when the connector is a JNDIConnector; with any other
        // connector the datasource stays unset and only the driver class and URL describe the
        // connection.
        if(login.getConnector() instanceof JNDIConnector){
            databaseLoginConfig.setDatasource(((JNDIConnector)login.getConnector()).getName().toString());
        }
        databaseLoginConfig.setNativeSequencing(login.usesNativeSequencing());
        // Numeric settings are boxed into Integer objects because the config setters take objects
        // rather than primitive ints.
        databaseLoginConfig.setSequencePreallocationSize(new Integer(login.getSequencePreallocationSize()));
        databaseLoginConfig.setSequenceTable(login.getSequenceTableName());
        databaseLoginConfig.setSequenceNameField(login.getSequenceNameFieldName());
        databaseLoginConfig.setSequenceCounterField(login.getSequenceCounterFieldName());
        databaseLoginConfig.setBindAllParameters(login.shouldBindAllParameters());
        databaseLoginConfig.setCacheAllStatements(login.shouldCacheAllStatements());
        databaseLoginConfig.setByteArrayBinding(login.shouldUseByteArrayBinding());
        databaseLoginConfig.setStringBinding(login.shouldUseStringBinding());
        databaseLoginConfig.setStreamsForBinding(login.shouldUseStreamsForBinding());
        databaseLoginConfig.setForceFieldNamesToUppercase(login.shouldForceFieldNamesToUpperCase());
        databaseLoginConfig.setOptimizeDataConversion(login.shouldOptimizeDataConversion());
        databaseLoginConfig.setTrimStrings(login.shouldTrimStrings());
        databaseLoginConfig.setBatchWriting(login.shouldUseBatchWriting());
        databaseLoginConfig.setJdbcBatchWriting(login.shouldUseJDBCBatchWriting());
        databaseLoginConfig.setMaxBatchWritingSize(new Integer(login.getMaxBatchWritingSize()));
        databaseLoginConfig.setNativeSQL(login.shouldUseNativeSQL());

        processLoginConfig(login, databaseLoginConfig);

        return databaseLoginConfig;
    }

    /**
     * Process fields common to all subclasses of LoginConfig
     */
    private void processLoginConfig(DatasourceLogin login, LoginConfig loginConfig) {
        // Called last by both login builders, so these shared values sit alongside the subtype
        // fields; the password is passed on exactly as the login returns it.
        loginConfig.setPlatformClass(login.getPlatformClassName());
        loginConfig.setTableQualifier(login.getTableQualifier());
        loginConfig.setUsername(login.getUserName());
        loginConfig.setPassword(login.getPassword());
        loginConfig.setExternalConnectionPooling(login.shouldUseExternalConnectionPooling());
        loginConfig.setExternalTransactionController(login.shouldUseExternalTransactionController());
    }

    /**
     * Build and return PoolsConfig from the given ServerSession.
     *
     */
    private PoolsConfig buildPoolsConfig(ServerSession serverSession) {
        PoolsConfig poolsConfig = new PoolsConfig();

        // Each server session config gets three fixed pool slots: read, write (taken from the
        // default pool) and sequence. The read and sequence slots may hold null.
        poolsConfig.setReadConnectionPoolConfig(buildReadConnectionPoolConfig(serverSession.getReadConnectionPool()));
        poolsConfig.setWriteConnectionPoolConfig(buildConnectionPoolConfig(serverSession.getDefaultConnectionPool()));
        poolsConfig.setSequenceConnectionPoolConfig(buildSequenceConnectionPoolConfig(serverSession));


        Vector connectionPoolConfigs = new Vector();
        // Every pool except one named "default" goes into the named-pool list, so that pool is not
        // also listed beside the write slot filled above. Each pool must have a non-null name,
        // because equals is called on it.
        Enumeration cPools = serverSession.getConnectionPools().elements();
       while (cPools.hasMoreElements()) {
            ConnectionPool cPool = (ConnectionPool) cPools.nextElement();
            if (!cPool.getName().equals("default"))
                connectionPoolConfigs.add(buildConnectionPoolConfig(cPool));
        }
        poolsConfig.setConnectionPoolConfigs(connectionPoolConfigs);

        return poolsConfig;
    }

    /**
     * Builds a config only when sequencing uses its own connection; otherwise returns null, and
     * only the size limits are copied, with no name or login.
     */
    private ConnectionPoolConfig buildSequenceConnectionPoolConfig(ServerSession serverSession) {
        // this can be null if we do not use a separate sequencing connection pool, but just the write connection pool
        ConnectionPoolConfig sequencePoolConfig = null;

        if (serverSession.getSequencingControl().shouldUseSeparateConnection()) {
            sequencePoolConfig = new ConnectionPoolConfig();
            // Both limits come from the sequencing control rather than from a ConnectionPool,
            // which is why the shared pool helper is not used here.
            sequencePoolConfig.setMaxConnections(new Integer(serverSession.getSequencingControl().getMaxPoolSize()));
            sequencePoolConfig.setMinConnections(new Integer(serverSession.getSequencingControl().getMinPoolSize()));
        }
        return sequencePoolConfig;
    }

    /**
     * Build and return a ConnectionPoolConfig from the given ConnectionPool.
     *
     */
    private ConnectionPoolConfig buildConnectionPoolConfig(ConnectionPool connectionPool) {
        // Thin wrapper: creates a plain pool config and lets the shared helper copy the login,
        // name and size limits.
        ConnectionPoolConfig connectionPoolConfig = new ConnectionPoolConfig();
        processConnectionPoolConfig(connectionPool, connectionPoolConfig);
        return connectionPoolConfig;
    }

    /**
     * Build and return a ReadConnectionPool from the given ConnectionPool.
     *
     */
    private ReadConnectionPoolConfig buildReadConnectionPoolConfig(ConnectionPool connectionPool) {
        // this can be null if there is no ReadConnectionPool
        ReadConnectionPoolConfig readConnectionPoolConfig = null;

        // A null pool gives a null read pool config, which lets a server session without a read
        // pool still be converted.
        if (connectionPool != null) {
            readConnectionPoolConfig = new ReadConnectionPoolConfig();
            // A pool that is not a ReadConnectionPool is marked exclusive; for example a plain
            // ConnectionPool used for reads gives exclusive = true.
            readConnectionPoolConfig.setExclusive(!(connectionPool instanceof ReadConnectionPool));
            // Must run before the non-JTS step below, because that step reads the login config
            // this call stores.
            processConnectionPoolConfig(connectionPool, readConnectionPoolConfig);

            // Set the nonJTSConnection attributes.
            if (readConnectionPoolConfig.getLoginConfig() instanceof DatabaseLoginConfig){
                DatabaseLoginConfig config = (DatabaseLoginConfig) readConnectionPoolConfig.getLoginConfig();
                // The connection URL takes priority: when a URL is present the datasource is not
                // copied even if one is set, and when neither is present no non-JTS value is
                // written.
                if (config.getConnectionURL() != null){
                    readConnectionPoolConfig.setNonJTSConnectionURL(config.getConnectionURL());
                } else if (config.getDatasource() != null){
                    readConnectionPoolConfig.setNonJTSDatasource(config.getDatasource());
                }
            }
        }

        return readConnectionPoolConfig;
    }

    /**
     * Process fields common to all subclasses of ConnectionPoolConfig.
     *
     */
    private void processConnectionPoolConfig(ConnectionPool connectionPool, ConnectionPoolConfig connectionPoolConfig) {
        // Login conversion follows the same rules as for sessions, so an unrecognised pool login
        // is stored as null.
        connectionPoolConfig.setLoginConfig(buildLoginConfig(connectionPool.getLogin()));
        connectionPoolConfig.setName(connectionPool.getName());
        // Sizes are boxed from the pool's int limits; for example a pool allowing 10 connections
        // at most and 2 at least gives max 10 and min 2.
        connectionPoolConfig.setMaxConnections(new Integer(connectionPool.getMaxNumberOfConnections()));
        connectionPoolConfig.setMinConnections(new Integer(connectionPool.getMinNumberOfConnections()));
    }

    /**
     * Process fields common to all subclasses of SessionConfig.
     *
     */
    private void processSessionConfig(Session session, SessionConfig sessionConfig) {
        // Each optional part is built by a helper that returns null when the session has no such
        // part, so the config stores null for it instead of an empty object.
        sessionConfig.setSessionEventManagerConfig(buildSessionEventManagerConfig(session.getEventManager()));
        sessionConfig.setLogConfig(buildLogConfig(session.getSessionLog()));
        sessionConfig.setCacheSynchronizationManagerConfig(buildCacheSynchronizationManagerConfig(session.getCacheSynchronizationManager()));
        sessionConfig.setRemoteCommandManagerConfig(buildRemoteCommandManagerConfig(session.getCommandManager()));
        sessionConfig.setName(session.getName());
        // Any profiler, whatever its class, is recorded as the fixed name "toplink"; the
        // profiler's own class is not kept.
        if (session.getProfiler() != null)
            sessionConfig.setProfiler("toplink");
        // Only the class name of the controller and of the exception handler is written, and only
        // when the session reports one.
        if (session.hasExternalTransactionController())
            sessionConfig.setExternalTransactionControllerClass(session.getExternalTransactionController().getClass().getName());
        if (session.hasExceptionHandler())
            sessionConfig.setExceptionHandlerClass(session.getExceptionHandler().getClass().getName());
    }

    /**
     * Build and return RemoteCommandManagerConfig from the given CommandManager.
     *
     */
    private RemoteCommandManagerConfig buildRemoteCommandManagerConfig(CommandManager commandManager) {
        // this field is optional
        RemoteCommandManagerConfig remoteCommandManagerConfig = null;

        // Sessions without a command manager give null, so the remote command section is left out.
        if (commandManager != null) {
            remoteCommandManagerConfig = new RemoteCommandManagerConfig();
            remoteCommandManagerConfig.setCommandsConfig(buildCommandsConfig(commandManager.getCommandProcessor()));
            remoteCommandManagerConfig.setTransportManagerConfig(buildTransportManagerConfig(commandManager.getTransportManager()));
            remoteCommandManagerConfig.setChannel(commandManager.getChannel());
        }
        return remoteCommandManagerConfig;
    }

    /**
     * Build and return CommandsConfig from the given CommandProcessor.
     *
     */
    private CommandsConfig buildCommandsConfig(CommandProcessor commandProcessor) {
        // this field is optional
        CommandsConfig commandsConfig = null;

        if (commandProcessor != null) {
            commandsConfig = new CommandsConfig();
            // The command processor is cast to Session to read its propagate-changes flag, so a
            // processor that is not a Session throws ClassCastException here.
            commandsConfig.setCacheSync(((Session)commandProcessor).shouldPropagateChanges());
        }
        return commandsConfig;
    }

    /**
     * Build and return the appropriate TransportManagerConfig from the given TransportManager.
     *
     */
    private TransportManagerConfig buildTransportManagerConfig(TransportManager transportManager) {
        // RMI is tested first, then JMS topic; any other non-null manager, whatever its class,
        // becomes a user-defined entry holding its class name, and null gives null.
        if (transportManager instanceof RMITransportManager) {
            return buildRMITransportManagerConfig((RMITransportManager) transportManager);
        } else if (transportManager instanceof JMSTopicTransportManager) {
            return buildJMSTopicTransportManagerConfig((JMSTopicTransportManager) transportManager);
        } else if (transportManager != null) {
            return buildUserDefinedTransportManagerConfig(transportManager);
        } else {
            return null;
        }
    }

    /**
     * Build and return RMITransportManagerConfig from the given RMITransportManager.
     *
     */
    private TransportManagerConfig buildRMITransportManagerConfig(RMITransportManager rmiTransportManager) {
        // this field is optional
        RMITransportManagerConfig rmiTransportManagerConfig = null;

        // Callers only pass a non-null manager, so this check never fails when reached through
        // buildTransportManagerConfig.
        if (rmiTransportManager != null) {
            rmiTransportManagerConfig = new RMITransportManagerConfig();
            // Discovery settings come from the remote command manager rather than from the
            // transport, and are null when it has no discovery manager.
            rmiTransportManagerConfig.setDiscoveryConfig((buildDiscoveryConfig(rmiTransportManager.getRemoteCommandManager().getDiscoveryManager())));

            // naming service type 0 is JNDI, 1 is the RMI registry
            if (rmiTransportManager.getNamingServiceType() == 0) {
                // Only one naming service config is set: JNDI for type 0, the RMI registry for
                // type 1, and none for any other value.
                rmiTransportManagerConfig.setJNDINamingServiceConfig(buildJNDINamingServiceConfig(rmiTransportManager));
            } else if (rmiTransportManager.getNamingServiceType() == 1) {
                rmiTransportManagerConfig.setRMIRegistryNamingServiceConfig(buildRMIRegistryNamingServiceConfig(rmiTransportManager));
            }
                // The send mode is derived from the command manager's flag, so true gives
                // "Asynchronous" and false gives "Synchronous".
                rmiTransportManagerConfig.setSendMode(rmiTransportManager.getRemoteCommandManager().shouldPropagateAsynchronously() ? "Asynchronous" : "Synchronous");

            processTransportManagerConfig(rmiTransportManager, rmiTransportManagerConfig);
        }
        return rmiTransportManagerConfig;
    }

    /**
     * Build and return JMSTopicTransportManagerConfig from the given JMSTopicTransportManager.
     *
     */
    private TransportManagerConfig buildJMSTopicTransportManagerConfig(JMSTopicTransportManager jmsTopicTransportManager) {
        // Unlike the RMI builder, this one has no null guard and relies on its only caller having
        // checked the type.
        JMSTopicTransportManagerConfig jmsTopicTransportManagerConfig = new JMSTopicTransportManagerConfig();

        // naming service type 0 is JNDI
        if (jmsTopicTransportManager.getNamingServiceType() == 0) {
            // Only naming type 0 produces a JNDI config; any other type leaves the naming section
            // unset while the topic fields are still copied.
            jmsTopicTransportManagerConfig.setJNDINamingServiceConfig(buildJNDINamingServiceConfig(jmsTopicTransportManager));
        }

        jmsTopicTransportManagerConfig.setTopicHostURL(jmsTopicTransportManager.getTopicHostUrl());
        jmsTopicTransportManagerConfig.setTopicConnectionFactoryName((jmsTopicTransportManager.getTopicConnectionFactoryName()));
        jmsTopicTransportManagerConfig.setTopicName(jmsTopicTransportManager.getTopicName());

        processTransportManagerConfig(jmsTopicTransportManager, jmsTopicTransportManagerConfig);

        return jmsTopicTransportManagerConfig;
    }

    /**
     * Build and return UserDefinedTransportManagerConfig from the given TransportManager.
     *
     */
    private TransportManagerConfig buildUserDefinedTransportManagerConfig(TransportManager transportManager) {
        UserDefinedTransportManagerConfig userDefinedTransportManagerConfig = new UserDefinedTransportManagerConfig();
        // Only the transport's class name is kept, so any settings particular to that class are
        // not written out.
        userDefinedTransportManagerConfig.setTransportClass(transportManager.getClass().getName());

        processTransportManagerConfig(transportManager, userDefinedTransportManagerConfig);

        return userDefinedTransportManagerConfig;
    }

    /**
     * Build and return JNDINamingServiceConfig from the given TransportManager.
     *
     */
    private JNDINamingServiceConfig buildJNDINamingServiceConfig(TransportManager transportManager) {
        JNDINamingServiceConfig jndiNamingServiceConfig = new JNDINamingServiceConfig();

        // The URL is read from the remote command manager, while the credentials and context
        // factory come from the transport itself.
        jndiNamingServiceConfig.setURL(transportManager.getRemoteCommandManager().getUrl());
        jndiNamingServiceConfig.setUsername(transportManager.getUserName());
        jndiNamingServiceConfig.setPassword(transportManager.getPassword());
        jndiNamingServiceConfig.setInitialContextFactoryName(transportManager.getInitialContextFactoryName());

        // Extra JNDI context properties are converted one entry per property; an empty table gives
        // an empty list.
        jndiNamingServiceConfig.setPropertyConfigs(buildPropertyConfigs(transportManager.getRemoteContextProperties()));

        return jndiNamingServiceConfig;
    }

    /**
     * Public helper that turns a property table into a list of name and value configs, one per
     * entry; both keys and values must be Strings or the casts throw ClassCastException, and the
     * list order follows Hashtable key enumeration.
     */
    public Vector buildPropertyConfigs(Hashtable contextProperties) {
        Vector propertyConfigs = new Vector();

        Enumeration keys = contextProperties.keys();
        for (Enumeration enumKeys = keys; enumKeys.hasMoreElements();) {
            String pName = (String) enumKeys.nextElement();
            String pValue = (String) contextProperties.get(pName);

            PropertyConfig propertyConfig = new PropertyConfig();
            propertyConfig.setName(pName);
            propertyConfig.setValue(pValue);

            propertyConfigs.add(propertyConfig);
        }
        return propertyConfigs;
    }


    /**
     * Build and return RMIRegistryNamingServiceConfig from the given TransportManager.
     *
     */
    private RMIRegistryNamingServiceConfig buildRMIRegistryNamingServiceConfig(TransportManager transportManager) {
        RMIRegistryNamingServiceConfig rmiRegistryNamingServiceConfig = new RMIRegistryNamingServiceConfig();
        // Only the URL is copied; the registry config has no other settings taken from the
        // transport.
        rmiRegistryNamingServiceConfig.setURL(transportManager.getRemoteCommandManager().getUrl());
        return rmiRegistryNamingServiceConfig;
    }

    /**
     * Build and return DiscoveryConfig from the given DiscoveryManager.
     *
     */
    private DiscoveryConfig buildDiscoveryConfig(DiscoveryManager discoveryManager) {
        // this field is optional
        DiscoveryConfig discoveryConfig = null;

        // A null discovery manager gives null, so no discovery section is written.
        if (discoveryManager != null) {
            discoveryConfig = new DiscoveryConfig();
            discoveryConfig.setMulticastGroupAddress(discoveryManager.getMulticastGroupAddress());
            discoveryConfig.setMulticastPort(discoveryManager.getMulticastPort());
            discoveryConfig.setAnnouncementDelay(discoveryManager.getAnnouncementDelay());
        }
        return discoveryConfig;
    }

    /**
     * Process fields common to all subclasses of TransportManagerConfig.
     *
     */
    private void processTransportManagerConfig(TransportManager transportManager, TransportManagerConfig transportManagerConfig) {
        // Every transport builder calls this last; the boolean becomes one of two strings, true
        // giving "DiscardConnection" and false giving "KeepConnection".
        transportManagerConfig.setOnConnectionError(transportManager.shouldRemoveConnectionOnError() ? "DiscardConnection" : "KeepConnection");
    }

    /**
     * Build and return SessionEventManagerConfig from the given SessionEventManager.
     *
     */
    private SessionEventManagerConfig buildSessionEventManagerConfig(SessionEventManager sessionEventManager) {
        // field is optional
        SessionEventManagerConfig sessionEventManagerConfig = null;

        // A config is made only when there is at least one listener, so an empty listener list is
        // treated the same as no event manager and gives null.
        if ((sessionEventManager != null) && (sessionEventManager.getListeners().size() > 0)) {
            Vector sessionEventListeners = new Vector();
            Enumeration seListeners = sessionEventManager.getListeners().elements();
            while (seListeners.hasMoreElements()) {
                SessionEventListener seListener = (SessionEventListener) seListeners.nextElement();
                // Listeners are kept only by class name, one entry per listener, so two listeners
                // of the same class give two identical entries.
                sessionEventListeners.add(seListener.getClass().getName());
            }

            sessionEventManagerConfig = new SessionEventManagerConfig();
            sessionEventManagerConfig.setSessionEventListeners(sessionEventListeners);
        }
        return sessionEventManagerConfig;
    }

    /**
     * Build and return the appropriate LogConfig from the given SessionLog.
     *
     */
    private LogConfig buildLogConfig(SessionLog sessionLog) {
        // JavaLog is tested before DefaultSessionLog; a log of any other type, or null, gives no
        // log config.
        if (sessionLog instanceof JavaLog) {
            return buildJavaLogConfig((JavaLog) sessionLog);
        } else if (sessionLog instanceof DefaultSessionLog) {
            return buildDefaultSessionLogConfig((DefaultSessionLog) sessionLog);
        } else {
            return null;
        }
    }

    /**
     * Build and return JavaLogConfig from the given JavaLog.
     *
     */
    private LogConfig buildJavaLogConfig(JavaLog sessionLog) {
        // The result carries no settings from the given log; only its type is recorded.
        JavaLogConfig javaLogConfig = new JavaLogConfig();
        return javaLogConfig;
    }

    /**
     * Build and return DefaultSessionLogConfig from the given DefaultSessionLog.
     *
     */
    private LogConfig buildDefaultSessionLogConfig(DefaultSessionLog sessionLog) {
        DefaultSessionLogConfig defaultSessionLogConfig = new DefaultSessionLogConfig();
        // The numeric level is turned into a name through the constructor's table; for example
        // level 1 gives "finest", and a level with no entry gives null.
        defaultSessionLogConfig.setLogLevel((String) m_logLevels.get(new Integer(sessionLog.getLevel())));
        defaultSessionLogConfig.setFilename(sessionLog.getWriterFilename());
        return defaultSessionLogConfig;
    }

    /**
     * Build and return CacheSynchronizationManagerConfig from the given CacheSynchronizationManager.
     *
     */
    private CacheSynchronizationManagerConfig buildCacheSynchronizationManagerConfig(CacheSynchronizationManager cacheSynchronizationManager) {
        // field is optional
        CacheSynchronizationManagerConfig cacheSynchronizationManagerConfig = null;

        // A session without a cache synchronization manager gives null, so that section is left
        // out.
        if (cacheSynchronizationManager != null) {
            cacheSynchronizationManagerConfig = new CacheSynchronizationManagerConfig();
            cacheSynchronizationManagerConfig.setIsAsynchronous(cacheSynchronizationManager.isAsynchronous());
            cacheSynchronizationManagerConfig.setRemoveConnectionOnError(cacheSynchronizationManager.shouldRemoveConnectionOnError());
            AbstractClusteringService clusteringService = cacheSynchronizationManager.getClusteringService();
            // Credentials, context factory and URL are copied only for JNDI-based services; other
            // clustering services carry only the flags above and their own service config.
            if (clusteringService instanceof AbstractJNDIClusteringService) {
                AbstractJNDIClusteringService jndiClusteringService = (AbstractJNDIClusteringService) clusteringService;

                cacheSynchronizationManagerConfig.setJNDIUsername(jndiClusteringService.getUserName());
                cacheSynchronizationManagerConfig.setJNDIPassword(jndiClusteringService.getPassword());
                cacheSynchronizationManagerConfig.setNamingServiceInitialContextFactoryName(
                        (String) jndiClusteringService.getInitialContextProperties().get("java.naming.factory.initial"));
                cacheSynchronizationManagerConfig.setNamingServiceURL(jndiClusteringService.getLocalHostURL());
            }
            // Runs for every service, including JNDI ones, so the service type is recorded whether
            // or not JNDI details were copied.
            cacheSynchronizationManagerConfig.setClusteringServiceConfig(buildClusteringServiceConfig(clusteringService));
        }
        return cacheSynchronizationManagerConfig;
    }

    /**
     * Build and return the appropriate ClusteringServiceConfig from the given
     * AbstractClusteringService.
     *
     */
    private ClusteringServiceConfig buildClusteringServiceConfig(AbstractClusteringService clusteringService) {
        // The first matching test wins, so a service matching several types gets the earliest; for
        // example WLS is tested before RMI. Several classes share a simple name across packages,
        // so the later tests use fully qualified names.
        if (clusteringService instanceof WLSClusteringService) {
            // Most branches return an empty config that only records the service type; only RMI
            // and JMS copy settings.
            return new WLSClusteringConfig();

        } else if (clusteringService instanceof RMIClusteringService) {
            return buildRMIClusteringConfig((RMIClusteringService) clusteringService);

        } else if (clusteringService instanceof JMSClusteringService) {
            return buildJMSClusteringConfig((JMSClusteringService) clusteringService);

        } else if (clusteringService instanceof EJBJNDIClusteringService) {
            return new EJBJNDIClusteringConfig();

        } else if (clusteringService instanceof RMIJNDIClusteringService) {
            return new RMIJNDIClusteringConfig();

        } else if (clusteringService instanceof oracle.toplink.remote.rmi.iiop.RMIJNDIClusteringService) {
            return new RMIIIOPJNDIClusteringConfig();

        } else if (clusteringService instanceof CORBAJNDIClusteringService) {
            return new CORBAJNDIClusteringConfig();

        } else if (clusteringService instanceof oracle.toplink.remote.corba.sun.CORBAJNDIClusteringService) {
            return new SunCORBAJNDIClusteringConfig();

        } else if (clusteringService instanceof oracle.toplink.remote.corba.orbix.CORBAJNDIClusteringService) {
            return new OrbixCORBAJNDIClusteringConfig();

        } else if (clusteringService instanceof oracle.toplink.remote.corba.visibroker.CORBAJNDIClusteringService) {
            return new VisibrokerCORBAJNDIClusteringConfig();
        }

        // Reached for null or for any service type not listed above, so the stored clustering
        // config may be null.
        return null;
    }

    /**
     * Build and return RMIClusteringConfig from the given RMIClusteringService.
     *
     */
    private ClusteringServiceConfig buildRMIClusteringConfig(RMIClusteringService clusteringService) {
        RMIClusteringConfig rmiClusteringConfig = new RMIClusteringConfig();

        // Port and time-to-live are boxed ints, while the group address is copied unchanged.
        rmiClusteringConfig.setMulticastPort(new Integer(clusteringService.getMulticastPort()));
        rmiClusteringConfig.setMulticastGroupAddress(clusteringService.getMulticastGroupAddress());
        rmiClusteringConfig.setPacketTimeToLive(new Integer(clusteringService.getTimeToLive()));

        return rmiClusteringConfig;
    }

    /**
     * Build and return JMSClusteringConfig from the given JMSClusteringService.
     *
     */
    private ClusteringServiceConfig buildJMSClusteringConfig(JMSClusteringService clusteringService) {
        JMSClusteringConfig jmsClusteringConfig = new JMSClusteringConfig();

        // Only the topic connection factory name and the topic name are copied from the JMS
        // service.
        jmsClusteringConfig.setJMSTopicConnectionFactoryName(clusteringService.getTopicConnectionFactoryName());
        jmsClusteringConfig.setJMSTopicName(clusteringService.getTopicName());

        return jmsClusteringConfig;
    }

    /**
     * Build and return SessionBrokerConfig from the given SessionBroker.
     *
     */
    private SessionBrokerConfig buildSessionBrokerConfig(SessionBroker sessionBroker) {
        SessionBrokerConfig sbConfig = new SessionBrokerConfig();

        // The broker keeps only the names of its member sessions; those sessions are not converted
        // here as nested configs.
        sbConfig.setSessionNames(sessionBroker.getSessionNames());

        // Brokers have no login or pools, so the shared session fields are the only other values
        // set.
        processSessionConfig(sessionBroker, sbConfig);

        return sbConfig;
    }
}
