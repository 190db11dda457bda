package oracle.toplink.tools.sessionconfiguration.model.clustering;

/**
 * The base of the model objects that configure a clustering service in a '.sessions' file.
 */
public class ClusteringServiceConfig {}
