/*
 * Draws a 25-pixel-high title strip for an order screen. The title-taking constructor looks up the
 * text with FXOrderFactory.getTitle and styles it as bold 14-point Helvetica in dark blue.
 * Backgrounds are then whitened by a recursive walk.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;

public class FXOrderTitle extends SBPanel
{
	XYLayout xYLOrderTitle = new XYLayout();
	SBLabel lblOrderTitle = new SBLabel();

	private String strOrderType;

	public FXOrderTitle()
	{
		try
		{
			jbInit();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public FXOrderTitle(String orderType)
	{
		try
		{
			strOrderType = orderType;
			// Layout is built first and the label is filled and styled afterwards. If getTitle
			// throws, the exception is only printed, and the label gets neither text nor styling.
			jbInit();
			lblOrderTitle.setText(FXOrderFactory.getTitle(orderType));
			lblOrderTitle.setFont(new Font("Helvetica", Font.BOLD, 14));
			// RGB with red and green at zero and blue at 127, about half strength.
			lblOrderTitle.setForeground(new Color(0, 0, 127));
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{

		this.setLayout(xYLOrderTitle);
		xYLOrderTitle.setHeight(25);
	  	xYLOrderTitle.setWidth(744);
	  	// A y of 5 and a height of 20 keep the label inside the 25-pixel strip height set above.
	  	this.add(lblOrderTitle, new XYConstraints(250, 5, 700, 20));

	    setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Recursively gives panels, group boxes, radio buttons and check boxes a white background.
	 */
	private void setAllComponentsToWhiteBg(Container aCont) {
		// As in FXOrderNumber, only descendants are recoloured, never aCont itself.
		Component[] comps = aCont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Component aComp = comps[i];
			if (aComp instanceof Container) {
				setAllComponentsToWhiteBg((Container) aComp);
			}
			if (aComp instanceof JPanel || aComp instanceof SBGroupBox
					|| aComp instanceof SBRadioButton || aComp instanceof SBCheckBox) {
				aComp.setBackground(Color.WHITE);
			}
		}
	}

}
