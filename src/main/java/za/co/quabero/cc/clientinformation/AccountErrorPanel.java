package za.co.quabero.cc.clientinformation;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.common.util.DebugPrint;

/**
 * The purpose of this class is to display a list of account names with their
 * error messages.
 */
class AccountErrorPanel extends JPanel {
	/**
	 * Constructor
	 * 
	 * @param accountErrors
	 *            Vector
	 */
	public AccountErrorPanel(Vector accountErrors) {
		setLayout(new GridBagLayout());
		setBackground(Color.lightGray);
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.gridx = 0;
		constraint.gridy = 0;
		constraint.anchor = GridBagConstraints.WEST;
		constraint.fill = GridBagConstraints.NONE;
		constraint.insets = new Insets(2, 5, 2, 5);
		// Each entry is laid out on its own row: the account name in column 0 and its trimmed
		// error message in column 1.
		Enumeration e = accountErrors.elements();
		// Width starts at 60 and grows to 60 plus the longest trimmed message length, capped at
		// 300; for example, lengths 30 and 300 give a width of 300.
		int sizeX = 60;
		int sizeY;
		while (e.hasMoreElements()) {
			CComAccountData oneAccountData = (CComAccountData) e.nextElement();
			this.add(new SBLabel(oneAccountData.getAccountName()), constraint);
			constraint.gridx++;
			if (sizeX < 60 + oneAccountData.getErrorMessage().trim().length()) {
				sizeX = Math.min(60 + oneAccountData.getErrorMessage().trim().length(), 300);
			}
			this.add(new SBLabel(oneAccountData.getErrorMessage().trim()),
					constraint);
			constraint.gridx = 0;
			constraint.gridy++;
		}
		// Height is 20 per row plus 15, capped at 100 once there are more than four rows; for
		// example, three rows give 75 and five rows give 100.
		if (accountErrors.size() * 20 > 90) {
			sizeY = 100;
		} else {
			sizeY = accountErrors.size() * 20 + 15;
		}
		// Wider panels get 5 extra pixels of height.
		if (sizeX >= 80) {
			sizeY = sizeY + 5;
		}
		DebugPrint.println("accountError.size() = " + accountErrors.size() + "; sizeX= "
				+ sizeX + "; sizeY =" + sizeY);
		this.setSize(sizeX, sizeY);
	}
}
