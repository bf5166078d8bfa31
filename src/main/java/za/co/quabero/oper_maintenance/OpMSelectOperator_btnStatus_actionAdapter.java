/*
 * Forwards each action event to OpMSelectOperator.btnOk_actionPerformed, the same handler the OK
 * button adapter calls.
 */
package za.co.quabero.oper_maintenance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMSelectOperator_btnStatus_actionAdapter implements ActionListener
{
	OpMSelectOperator adaptee;
	OpMSelectOperator_btnStatus_actionAdapter(OpMSelectOperator adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnOk_actionPerformed(e);
	}
}
