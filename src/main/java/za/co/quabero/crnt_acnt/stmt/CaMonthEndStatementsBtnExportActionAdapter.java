package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Export button clicks to the month-end statements panel.
 */
class CaMonthEndStatementsBtnExportActionAdapter implements ActionListener {
	CaMonthEndStatements adaptee;

	CaMonthEndStatementsBtnExportActionAdapter(CaMonthEndStatements adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnExportActionPerformed(e);
	}
}
