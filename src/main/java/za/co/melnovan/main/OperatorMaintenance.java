/*
 * Actions an operator-maintenance tab supports: amend, save, refresh, update view and cancel, with
 * its tab name.
 */
package za.co.melnovan.main;

public interface OperatorMaintenance {
	public String getTabName();
	public void amendAction(MainPanel main);
	public boolean saveAction(MainPanel main);
	public void refreshAction(MainPanel main);
	public void updateView();
	public void cancel();
}
