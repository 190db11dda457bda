package oracle.toplink.internal.ejb.cmp.oc4j;

import com.evermind.security.SecuritySensitive;

import java.util.Map;

import oracle.toplink.internal.ejb.cmp.CmpProjectReader;
import oracle.toplink.internal.ejb.cmp.ProjectDeployment;
import oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping.DefaultMappingGenerator;
import oracle.toplink.jts.oracle9i.Oracle9iJTSExternalTransactionController;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.remotecommand.CommandManager;
import oracle.toplink.remotecommand.RemoteCommandManager;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.Project;
import oracle.toplink.tools.profiler.DMSPerformanceProfiler;

/**
 * <p>
 *    Subclass of ProjectDeployment with functionality specific to OC4J. Contains default
 * values specific to OC4J and overrides generic methods.
 * <p>
 */
public class Oc4jProjectDeployment extends ProjectDeployment {
    /**
     * This user name is used for cache synchronization when none is configured.
     */
    private static final String DEFAULT_USER = "admin";

    // If the default mapping was used, the generator is kept here so that
    // the tables can be created at session login.
        protected DefaultMappingGenerator dmGen;

    /**
     * <p>
     * Convert from the given format to the new format for EntityDescriptors
     * <p>
     * @param oldEntityDescriptors A map of EntityDescriptor transfer objects.
     */
    public void convertOldEntityDescriptors(Object oldEntityDescriptors) {
        // Conversion happens only once; descriptors that are already set are kept.
        if (this.entityDescriptors == null) {
            this.entityDescriptors = new Oc4jDescriptorBuilder((Map)oldEntityDescriptors).getEntityDescriptors();
        }
    }

    /**
     * Use the generated working clone method of the bean.
     */
    protected void configureCopyPolicy(Descriptor descriptor) {
        // Working copies are made by calling this method on the bean, so every bean class must
        // define it.
        descriptor.getCopyPolicy().setWorkingCopyMethodName("__buildWorkingCloneTopLink");
    }

    /**
     * <p>
     * Set the Oracle9i JTS external transaction controller.
    */
    protected void setExternalTransactionControllerAndListener(Session session) {
            session.setExternalTransactionController(new Oracle9iJTSExternalTransactionController());
    }

    /**
     * <p>
     * Configure the login object.
     * <p>
     * @param login The login object to be configured.
    */
    protected void configureLogin(DatabaseLogin login) {
        super.configureLogin(login);
        // This runs after the superclass setup, so the project data source replaces whatever the
        // superclass configured.
        configureDataSource(login, getCmpDom().getProjectDataSource());
    }

    protected void configureReadLogin(DatabaseLogin login){
        super.configureReadLogin(login);
        // The read login uses the non-JTS data source instead of the project one.
        configureDataSource(login, getCmpDom().getNonJtsDataSource());
    }

    /**
     * <p>
     * Configure the platform login object.
     * <p>
     * @param login The login object to be configured.
     */
    protected void configureLoginFromDescriptor(DatabaseLogin login) {
        super.configureLoginFromDescriptor(login);

         String databasePlatformClass = ((Oc4jCmpDom)getCmpDom()).getDatabasePlatformClass();
        // The platform is only overridden when a platform class is configured.
        if (databasePlatformClass != null) {
            login.setPlatformClassName(databasePlatformClass);
        }
    }


    /**
     * Logs the session in; if the default mapping was used, the tables are manipulated afterwards.
     */
    public void sessionLogin(){
        super.sessionLogin();

        // Tables are handled only after login, which they need a logged-in session for. Clearing
        // dmGen keeps later logins from doing it again.
        if (getDmGen()!=null) {
            getDmGen().manipulateTables(getSession());
            // done once only
            setDmGen(null);
        }
    }

    /**
     * Read the project from the deployed descriptor.
     */
    protected Project readProject() {
        Oc4jCmpDom oc4jCmpDom = (Oc4jCmpDom)getCmpDom();
         CmpProjectReader cmpProjReader = new CmpProjectReader( oc4jCmpDom.getEntityDescriptor().getDeployedDescriptor(), oc4jCmpDom, getJarLoader());
        return cmpProjReader.readProject();
    }


    public DefaultMappingGenerator getDmGen() {
        return dmGen;
    }


    public void setDmGen(DefaultMappingGenerator dmGen) {
        this.dmGen = dmGen;
    }

    /**
     *  initialize the cache synchronization based on the configured url, user etc.
     */
    protected void initializeCacheSynchronization(){
        Oc4jCmpDom domain = ((Oc4jCmpDom)getCmpDom());
        // Without cache sync, no command manager is built and changes are not propagated.
        if (!domain.cacheSyncEnabled()) {
            return;
        }

        CommandManager cmdManager = new RemoteCommandManager(session);

        // Options left unset keep the command manager's own defaults.
        if (domain.isAsynchronous() != null) {
            cmdManager.setShouldPropagateAsynchronously(domain.isAsynchronous().booleanValue());
        }

        if (domain.getServerUrl() != null) {
            cmdManager.setUrl(domain.getServerUrl());
        }

        String serverUser = DEFAULT_USER;
        if (domain.getServerUser() != null) {
            serverUser = domain.getServerUser();
        }

        String serverPw = SecuritySensitive.global().decode("->" + serverUser);

        cmdManager.getTransportManager().setUserName(serverUser);
        cmdManager.getTransportManager().setPassword(serverPw);

        // Propagation is switched on only after the command manager is fully configured.
        session.setShouldPropagateChanges(true);

    }
     protected void configureSession () {
         super.configureSession();
          // The profiler is installed after the base configuration, replacing any profiler set
          // there.
          getSession().setProfiler(new DMSPerformanceProfiler(getSession()));
     }
}
