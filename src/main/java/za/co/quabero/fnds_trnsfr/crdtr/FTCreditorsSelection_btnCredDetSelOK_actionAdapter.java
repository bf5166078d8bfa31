/*
 * Forwards each action event it receives to FTCreditorsSelection.btnCredDetSelOK_actionPerformed,
 * keeping the handling in the adaptee it is built with.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCreditorsSelection_btnCredDetSelOK_actionAdapter implements ActionListener
{
	FTCreditorsSelection adaptee;

	FTCreditorsSelection_btnCredDetSelOK_actionAdapter(FTCreditorsSelection adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnCredDetSelOK_actionPerformed(e);
	}
}
