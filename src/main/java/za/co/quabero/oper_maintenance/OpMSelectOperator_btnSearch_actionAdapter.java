/*
 * Forwards action events from the Search button to OpMSelectOperator.btnSearch_actionPerformed,
 * which opens a search dialog over the operator grid.
 */
package za.co.quabero.oper_maintenance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMSelectOperator_btnSearch_actionAdapter implements ActionListener
{
	OpMSelectOperator adaptee;
	OpMSelectOperator_btnSearch_actionAdapter(OpMSelectOperator adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSearch_actionPerformed(e);
	}
}
