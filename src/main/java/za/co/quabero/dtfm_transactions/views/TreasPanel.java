/*
 * Shows a single read-only account field inside a titled box; the caller fills it, and
 * validatePanel checks it before submission.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.Dimension;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class TreasPanel extends SBGroupBox {
	SBTextField txfAccount = new SBTextField();
	SBLabel lblAccountNo = new SBLabel();

    public TreasPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        txfAccount.setBounds(new Rectangle(137, 67, 136, 21));
        this.setSize(new Dimension(287, 154));
        // Null layout, so each child is placed by its own bounds inside the fixed 287 by 154 box.
        this.setLayout(null);
        lblAccountNo.setText("Account No");
        lblAccountNo.setBounds(new Rectangle(9, 69, 74, 17));
        txfAccount.setEnabled(false);
        this.add(txfAccount, null);
        this.add(lblAccountNo, null);
    }


	public void setAccount(String text){
		txfAccount.setText(text);
	}
	
	public boolean validatePanel()  {
		boolean boolValid = true;
		
		// Blank after trimming counts as not selected (three spaces, for example), and the error
		// dialog appears before false is returned.
		if(txfAccount.getText().trim().length() == 0){
			MessageBox.error(Session.getMainFrame(), "Account has not been selected");		
			boolValid = false;
		}

		return boolValid;
	}
	
	/**
	 * Returns the field itself, so callers read its current text.
	 */
	public SBTextField getAccount(){
		return txfAccount;
	}
	
}
