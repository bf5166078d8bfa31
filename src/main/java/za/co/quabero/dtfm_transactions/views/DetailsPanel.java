/*
 * Group box holding the amount and statement reference at fixed pixel positions. validatePanel
 * checks only the amount. Errors are shown on the session main frame, and focus moves back to the
 * amount field.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.Dimension;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * "Details" group box: the amount and statement reference of a transaction being captured.
 */
public class DetailsPanel extends SBGroupBox {
	SBTextField txfAmount = new SBTextField();
	SBTextField txfStatementRef = new SBTextField();
	SBLabel lblAmount = new SBLabel();
	SBLabel lblStatementRef = new SBLabel();

    public DetailsPanel() {
        // A layout failure is printed and swallowed, so the panel is still constructed, possibly
        // with missing parts.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(287, 154));
        // A null layout makes the setBounds calls below place each child at fixed pixels.
        this.setLayout(null);
        lblAmount.setText("Amount");
        lblAmount.setBounds(new Rectangle(9, 32, 100, 17));
        txfAmount.setBounds(new Rectangle(117, 30, 156, 21));
        lblStatementRef.setText("Statement Ref");
        lblStatementRef.setBounds(new Rectangle(9, 67, 100, 17));
        txfStatementRef.setBounds(new Rectangle(117, 65, 156, 21));
        this.add(lblAmount, null);
        this.add(txfAmount, null);
        this.add(lblStatementRef, null);
        this.add(txfStatementRef, null);
    }

	/**
	 * The amount must be entered and be a number greater than zero.
	 */
	public boolean validatePanel() {
		// Surrounding spaces are removed before both checks, so input of only spaces counts as not
		// entered.
		String amount = txfAmount.getText().trim();
		if (amount.length() == 0) {
			MessageBox.error(Session.getMainFrame(), "Amount has not been entered");
			txfAmount.requestFocus();
			return false;
		}
		// Only a parsed value above zero returns true. Zero, negatives, NaN and unparsable text
		// such as 12,50 all fall through to the invalid-amount error.
		try {
			if (Double.parseDouble(amount) > 0)
				return true;
		} catch (NumberFormatException e) {
		}
		MessageBox.error(Session.getMainFrame(), "Amount is invalid");
		txfAmount.requestFocus();
		return false;
	}

	/**
	 * Returns the field itself rather than its text, so callers read whatever it currently holds.
	 */
	public SBTextField getAmount() {
		return txfAmount;
	}

	public SBTextField getStatementRef() {
		return txfStatementRef;
	}
}
