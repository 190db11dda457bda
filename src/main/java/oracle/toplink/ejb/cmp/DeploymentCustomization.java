package oracle.toplink.ejb.cmp;

/**
 * The customization of a container-managed persistence deployment, shared by the application
 * servers' own interfaces.
 */
public interface DeploymentCustomization {
}
