/*
 * Shows a details screen with a payment group box and a beneficiary group box at fixed positions,
 * plus Back and Help buttons. Back asks the owning ICMOffShoreStmnt to rebuild its display card,
 * but only when the owner's stored from-details name is "Display". Help opens a help page.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMOffShoreStmntDetails extends SBPanel
{
	ICMOffShoreStmnt owner;
  XYLayout xYLayout1 = new XYLayout();
  SBGroupBox grbPaymentDetails = new SBGroupBox("Payment Details");
  XYLayout xYLayout2 = new XYLayout();
  SBGroupBox grbBeneficiary = new SBGroupBox("Beneficiary Details");
  XYLayout xYLayout3 = new XYLayout();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();

  public ICMOffShoreStmntDetails(ICMOffShoreStmnt owner)
  {
  	try
  	{
  		// The owner is stored before jbInit so the button handlers can reach it.
  		this.owner = owner;  		
  		jbInit();
  	}
  	catch (Exception e)
  	{
  		e.printStackTrace();
  	}
  }

  private void jbInit() throws Exception
  {
    grbPaymentDetails.setLayout(xYLayout2);
    this.setLayout(xYLayout1);
    // The XYLayout size is fixed at 784 by 474, and all children below are placed at absolute
    // coordinates inside it.
    xYLayout1.setWidth(784);
    xYLayout1.setHeight(474);
    grbBeneficiary.setLayout(xYLayout3);
    btnBack.setActionCommand("btnBack");
    btnBack.setText("Back");
    btnBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBack_actionPerformed(e);
      }
    });
    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });

  	this.add(grbPaymentDetails, new XYConstraints(45, 20, 704, 137));
  	this.add(grbBeneficiary, new XYConstraints(45, 200, 704, 195));
    this.add(btnBack, new XYConstraints(584, 444, 90, 20));
    this.add(btnHelp, new XYConstraints(684, 444, 90, 20));
  }

	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("offs_tran_state_details.html","icmhelp");
	}

	void btnBack_actionPerformed(ActionEvent e)
	{
		// A wait cursor is shown while the display card is rebuilt and is reset afterwards.
		SBWaitCursor waitCursor = new SBWaitCursor(e);
		
		// setFromDetails must have been called on the owner first. With any name other than
		// "Display", the button changes no screen.
		if(owner.getFromDetails().equals("Display"))
		{
			// If the rebuilt display card reports hasError, the owner leaves this details card
			// visible.
			owner.displayICMOffShoreStmntDisplay();	
		}
		waitCursor.reset();
	}
}
