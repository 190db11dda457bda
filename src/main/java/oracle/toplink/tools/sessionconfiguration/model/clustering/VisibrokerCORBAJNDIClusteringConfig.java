package oracle.toplink.tools.sessionconfiguration.model.clustering;

/**
 * A model object that keeps all of the necessary information to configure the cluster service for the VisBrokerCORBA clustering service in an '.sessions' file.
 */

public class VisibrokerCORBAJNDIClusteringConfig extends ClusteringServiceConfig {}
