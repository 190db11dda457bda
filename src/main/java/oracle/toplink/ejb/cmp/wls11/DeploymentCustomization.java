/*
 * Declares a wls11-package DeploymentCustomization that adds nothing to its parent interface.
 */
package oracle.toplink.ejb.cmp.wls11;

public interface DeploymentCustomization extends oracle.toplink.ejb.cmp.DeploymentCustomization{
}
