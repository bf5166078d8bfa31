/*
 * Shows the number of a newly created order in a read-only text field inside an "Order Details"
 * group box, with an OK button. Callers fill the field with setOrderNumber and register listeners
 * through addActionListener. A click on OK reaches btnOK_actionPerformed, which forwards the same
 * event to every registered listener.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;

public class FXOrderNumber extends SBGroupBox
{
	private String strOrderType;
	XYLayout xYLayout1 = new XYLayout();
	SBLabel lblOrderNumber = new SBLabel();
	SBTextField txtOrderNumber = new SBTextField();
	SBButton btnOK = new SBButton();

	public FXOrderNumber()
	{
		try
		{
			jbInit();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	public FXOrderNumber(String strOrderNumber)
	{
		try
		{
			jbInit();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		lblOrderNumber.setText("Order successfully created with the following order number");
		setLabel("Order Details");
		this.setLayout(xYLayout1);
		xYLayout1.setHeight(130);
	  	xYLayout1.setWidth(744);
		// XYConstraints take x, y, width and height. The label spans x 79 to 436, so the field at
		// x 440 sits 4 pixels to its right on the same row.
		this.add(txtOrderNumber, new XYConstraints(440, 31, 100, 20));
		this.add(lblOrderNumber, new XYConstraints(79, 31, 357, 20));
	  	this.add(btnOK, new XYConstraints(633, 70, 90, 20));
		// The field is disabled so the user cannot edit the number; only setOrderNumber changes
		// its text.
		txtOrderNumber.setEnabled( false );
	  	btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener()
	    {
			public void actionPerformed(ActionEvent e)
			{
	            btnOK_actionPerformed(e);
			}
	    });
	    // This runs after every add because it only walks components already in the container;
	    // anything added later keeps its own background.
	    setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Recursively gives panels, group boxes, radio buttons and check boxes a white background.
	 */
	private void setAllComponentsToWhiteBg(Container aCont) {
		// Only the children are tested and recoloured, so the container passed in keeps its own
		// background. Nested containers are searched before their own type is checked.
		Component[] comps = aCont.getComponents(); 
		for (int i = 0; i < comps.length; i++) {
			Component aComp = comps[i];		
			if (aComp instanceof Container) {
				setAllComponentsToWhiteBg((Container) aComp);
			}
			if (aComp instanceof JPanel || aComp instanceof SBGroupBox 
				|| aComp instanceof SBRadioButton || aComp instanceof SBCheckBox ) { 
				aComp.setBackground(Color.WHITE);
			}
		}
	}
	
	public void setOrderNumber(String strOrderNumber){
		txtOrderNumber.setText(strOrderNumber);
	}
	
	/**
	 * Registered listeners are chained by AWTEventMulticaster; the field stays null until the
	 * first addActionListener call.
	 */
	private ActionListener actionListener = null;
    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
	/**
	 * The chain built in addActionListener delivers this OK click to each registered listener in
	 * turn.
	 */
	void btnOK_actionPerformed(ActionEvent e)
	{
            actionListener.actionPerformed(e);
    }
}
