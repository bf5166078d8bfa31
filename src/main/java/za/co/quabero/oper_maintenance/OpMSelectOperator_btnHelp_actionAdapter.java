/*
 * Forwards action events from the Help button to OpMSelectOperator.btnHelp_actionPerformed, which
 * opens the selection help page.
 */
package za.co.quabero.oper_maintenance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMSelectOperator_btnHelp_actionAdapter implements ActionListener
{
	OpMSelectOperator adaptee;
	OpMSelectOperator_btnHelp_actionAdapter(OpMSelectOperator adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
	}
}
