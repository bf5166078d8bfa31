/*
 * Abstract bevelled title bar: a fixed 490 by 33 XYLayout area holding a single bold 14-point
 * Arial label, with setTittle left for subclasses to implement.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Font;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBLabel;

abstract class FXEnquiriesTittlePanel extends SBBevelPanel {

	XYLayout xYLayout1 = new XYLayout();

	SBLabel lblTittle = new SBLabel();

	protected String strTittle;

	/**
	 * FXEnquiriesTittlePanel constructor
	 */
	public FXEnquiriesTittlePanel() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		xYLayout1.setHeight(33);
		xYLayout1.setWidth(490);
		setLayout(xYLayout1);
		setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		lblTittle.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		// Placed at 36,4 with a fixed height of 20; a width of -1 lets XYLayout use the label's
		// preferred width.
		add(lblTittle, new XYConstraints(36, 4, -1, 20));
		lblTittle.setHorizontalTextPosition(SwingConstants.CENTER);
	}

	abstract String setTittle(String filterText);
}
