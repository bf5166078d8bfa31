/*
 * Operations a role maintenance tab provides: naming, amending, saving, refreshing, view updates
 * and cancelling.
 */
package za.co.melnovan.main;

public interface RoleMaintenance {
    String getTabName();
    void amendAction(MainRolePanel roleTab);
    boolean saveAction(MainRolePanel roleTab);
    void refreshAction(MainRolePanel roleTab);
    void updateView();
    void cancel();
}
