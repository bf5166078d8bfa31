package za.co.quabero.dtfm_transactions.views;

import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;

/**
 * Details of an existing transaction: amount and statement reference as in DetailsPanel, plus its
 * status, which is never edited. Display and delete screens lock the other fields too.
 */
public class DisplayDetailsPanel extends DetailsPanel {
	SBTextField txfStatus = new SBTextField();
	SBLabel lblStatus = new SBLabel();

    public DisplayDetailsPanel() {
        lblStatus.setText("Status");
        lblStatus.setBounds(new Rectangle(9, 102, 100, 17));
        txfStatus.setBounds(new Rectangle(117, 100, 156, 21));
        txfStatus.setEnabled(false);
        this.add(lblStatus, null);
        this.add(txfStatus, null);
    }

	public void disableFields() {
		txfAmount.setEnabled(false);
		txfStatementRef.setEnabled(false);
	}

	public void setAmount(String text) {
		txfAmount.setText(text);
	}

	public void setStatus(String text) {
		txfStatus.setText(text);
	}

	public void setStateRef(String text) {
		txfStatementRef.setText(text);
	}
}
