/*
 * Declares refreshing operator details and exposing the operator maintenance tab pane.
 */
package za.co.melnovan.main;

import javax.swing.JTabbedPane;

public interface MainPanel {
  public void updateOperatorDetails();
  public JTabbedPane getOperatorMaintenanceTab();
}
