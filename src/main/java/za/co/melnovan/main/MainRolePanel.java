/*
 * Declares a single callback that asks a panel to refresh its role details.
 */
package za.co.melnovan.main;

public interface MainRolePanel {
  public void updateRoleDetails();
}
