package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Search button clicks to the month-end statements panel.
 */
class CaMonthEndStatementsBtnSearchActionAdapter implements ActionListener {
	CaMonthEndStatements adaptee;

	CaMonthEndStatementsBtnSearchActionAdapter(CaMonthEndStatements adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSearchActionPerformed(e);
	}
}
