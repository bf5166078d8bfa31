/*
 * Shows six account details in disabled text fields laid out in one column. Callers fill them
 * through the setters, and create and modify screens read them back through the getters.
 * validatePanel only checks that an account number has been filled in, and shows an error against
 * the main frame when it is blank.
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
 * SBSA account group box: read-only account details, filled from the account selection dialog
 * or from the transaction shown.
 */
public class SbsaPanel extends SBGroupBox {
	SBTextField txfAccount = new SBTextField();
	SBTextField txfSerialNo = new SBTextField();
	SBTextField txfAccName = new SBTextField();
	SBTextField txfAccountType = new SBTextField();
	SBTextField txfBranchNo = new SBTextField();
	SBTextField txfBranchName = new SBTextField();

    public SbsaPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come from two parallel arrays, so a new row needs an entry in both at the same index.
     * Each row sits 40 pixels below the last: row 0's label is at y 40 and row 5's at y 240. Each
     * field sits 2 pixels above its label.
     */
    private void jbInit() throws Exception {
        this.setSize(new Dimension(394, 308));
        this.setLayout(null);
        String[] labels = {"Account No", "Serial No", "Account Name", "Account Type", "Branch No", "Branch Name"};
        SBTextField[] fields = {txfAccount, txfSerialNo, txfAccName, txfAccountType, txfBranchNo, txfBranchName};
        for (int i = 0; i < fields.length; i++) {
            SBLabel label = new SBLabel();
            label.setText(labels[i]);
            label.setBounds(new Rectangle(9, 40 + i * 40, 90, 17));
            fields[i].setBounds(new Rectangle(107, 38 + i * 40, 270, 21));
            // Users can't type into these fields, so their values come only from the setters.
            fields[i].setEnabled(false);
            this.add(label, null);
            this.add(fields[i], null);
        }
    }

	public void setAccount(String text) {
		txfAccount.setText(text);
	}

	public void setSerialNo(String text) {
		txfSerialNo.setText(text);
	}

	public void setAccName(String text) {
		txfAccName.setText(text);
	}

	public void setAccountType(String text) {
		txfAccountType.setText(text);
	}

	public void setBranch(String text) {
		txfBranchNo.setText(text);
	}

	public void setBranchName(String text) {
		txfBranchName.setText(text);
	}

	public boolean validatePanel() {
		// Because the text is trimmed, an account number made only of spaces counts as not
		// selected.
		if (txfAccount.getText().trim().length() == 0) {
			MessageBox.error(Session.getMainFrame(), "Account has not been selected");
			return false;
		}
		return true;
	}

	/**
	 * These getters return the field itself, not its text, so callers read the current text at the
	 * time they call.
	 */
	public SBTextField getAccount() {
		return txfAccount;
	}

	public SBTextField getSerialNo() {
		return txfSerialNo;
	}

	public SBTextField getBranchNo() {
		return txfBranchNo;
	}

	public SBTextField getAccountType() {
		return txfAccountType;
	}
}
