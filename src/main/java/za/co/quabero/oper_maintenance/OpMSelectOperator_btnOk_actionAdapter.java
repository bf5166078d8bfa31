/*
 * Forwards action events from the OK button to OpMSelectOperator.btnOk_actionPerformed, which
 * hands the selected operators to the owner.
 */
package za.co.quabero.oper_maintenance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMSelectOperator_btnOk_actionAdapter implements ActionListener
{
	OpMSelectOperator adaptee;
	OpMSelectOperator_btnOk_actionAdapter(OpMSelectOperator adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnOk_actionPerformed(e);
	}
}
