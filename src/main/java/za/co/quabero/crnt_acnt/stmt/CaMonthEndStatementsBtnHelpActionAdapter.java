package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Help button clicks to the month-end statements panel.
 */
class CaMonthEndStatementsBtnHelpActionAdapter implements ActionListener {
	CaMonthEndStatements adaptee;

	CaMonthEndStatementsBtnHelpActionAdapter(CaMonthEndStatements adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelpActionPerformed(e);
	}
}
