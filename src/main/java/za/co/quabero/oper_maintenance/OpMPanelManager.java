/*
 * Callbacks that an operator-maintenance panel uses to reach its host: the parent frame, the
 * shared operator selection, and a request to show the modify panel.
 */
package za.co.quabero.oper_maintenance;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Interface to the Operator Maintenance panels.
 */
public interface OpMPanelManager
{
	public void showOpMModifyPanel(Component child);
	public JFrame getParentFrame();
	public void setSelectedOperators(Vector selectedOperators);	
	public Vector getSelectedOperators();	
}
