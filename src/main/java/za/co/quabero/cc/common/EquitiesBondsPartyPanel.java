/*
 * Shows three text fields side by side with 5-pixel gaps and returns their contents as a Vector in
 * field order.
 */
package za.co.quabero.cc.common;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBTextField;

/**
 * Capture panel for one equities/bonds party: three fields read and filled in order.
 */
public class EquitiesBondsPartyPanel extends JPanel {
	/**
	 * setText fills the fields in this order and getData reads them in this order, so s1 becomes
	 * the first Vector element.
	 */
	SBTextField[] txfParty = { new SBTextField(), new SBTextField(), new SBTextField() };

	public EquitiesBondsPartyPanel() {
		this.setLayout(new GridLayout(1, 3, 5, 0));
		for (int i = 0; i < txfParty.length; i++)
			this.add(txfParty[i]);
	}

	public void setText(String s1, String s2, String s3) {
		txfParty[0].setText(s1);
		txfParty[1].setText(s2);
		txfParty[2].setText(s3);
	}

	public void clear() {
		setText("", "", "");
	}

	/**
	 * Builds a new three-element Vector on each call; after clear it holds three empty strings.
	 */
	public Object getData() {
		Vector v = new Vector();
		for (int i = 0; i < txfParty.length; i++)
			v.add(txfParty[i].getText());
		return v;
	}

	/**
	 * Always returns true; no field is checked.
	 */
	public boolean validatePanel() {
		return true;
	}
}
