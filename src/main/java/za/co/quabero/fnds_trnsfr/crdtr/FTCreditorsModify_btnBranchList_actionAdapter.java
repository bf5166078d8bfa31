/*
 * Forwards each action event it receives to FTCreditorsModify.btnBranchList_actionPerformed,
 * keeping the handling in the adaptee it is built with.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCreditorsModify_btnBranchList_actionAdapter implements ActionListener
{
	FTCreditorsModify adaptee;

	FTCreditorsModify_btnBranchList_actionAdapter(FTCreditorsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnBranchList_actionPerformed(e);
	}
}
