/*
 * Lets the user authorise either the selected DTFM transaction or, with the All Items choice, a
 * request that carries a fixed reference in place of the transaction's own, and sends it to the
 * middle tier. The constructor stores the transaction and the caller's updates vector, then jbInit
 * lays out the widgets. Pressing OK builds the message from the current radio choice and calls the
 * session's ORB client. Each reply triple becomes a DTFMTransaction appended to updates, which the
 * caller reads once the dialog is disposed.
 */
package za.co.quabero.dtfm_dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class AuthoriseDlg
	extends SBDialog {
	private boolean dataChanged = false;
	private JPanel pnlDetails = new JPanel();
	private DTFMTransaction tran;
	private SBData resultData;
	/**
	 * Supplied by the caller and filled in place by btnOK_actionPerformed; nothing here clears it,
	 * so entries already in it stay ahead of the new ones.
	 */
	private Vector updates;
	/**
	 * Overwritten on every setVerifyMess call, so these only hold the values of the last message
	 * built.
	 */
	private String strCustomerNo,
		strGenRef,
		strAccountType;

	private SBLabel txfHeading = new SBLabel();

	private SBGroupBox grbGroupBox = new SBGroupBox();
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private ButtonGroup buttonGroup = new ButtonGroup();
	private SBRadioButton rbnSelected = new SBRadioButton();
	private SBRadioButton rbnAll = new SBRadioButton();

	/**
	 * Any exception from jbInit is printed rather than propagated, which leaves a partly built
	 * dialog.
	 */
	public AuthoriseDlg(JFrame parent, String title, boolean modal, DTFMTransaction tran, Vector updates) {
		super(parent, title, modal);
		try {
			this.tran = tran;
			this.updates = updates;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {
		// The size must be set before getSize is read for centring; for example, on a 1920x1080
		// screen the 400x321 dialog lands at (760, 379).
		this.setSize(new Dimension(400, 321));
		pnlDetails.setLayout(null);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

		txfHeading.setBounds(new Rectangle(159, 5, 220, 32));
		grbGroupBox.setLayout(null);
		grbGroupBox.setBounds(new Rectangle(15, 39, 371, 164));
		grbGroupBox.setEnabled(false);
		btnOK.setText("OK");
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		pnlDetails.setMinimumSize(new Dimension(400, 472));
		btnOK.setBounds(new Rectangle(36, 224, 90, 20));
		btnCancel.setBounds(new Rectangle(156, 224, 90, 20));
		btnHelp.setBounds(new Rectangle(275, 224, 90, 20));
		btnHelp.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnHelp_actionPerformed(e);
			}
		});
		rbnSelected.setText("Selected Item");
		rbnSelected.setBounds(new Rectangle(118, 48, 134, 21));
		// Selected Item is the default, so setVerifyMess sends the transaction's own reference
		// unless the user picks All Items.
		rbnSelected.setSelected(true);
		rbnAll.setText("All Items");
		rbnAll.setBounds(new Rectangle(118, 92, 134, 21));
		// The group lets only one button be selected, and because Selected Item starts selected,
		// one of the two is always on.
		buttonGroup.add(rbnSelected);
		buttonGroup.add(rbnAll);
		grbGroupBox.add(rbnSelected);
		grbGroupBox.add(rbnAll);
		pnlDetails.add(txfHeading);
		pnlDetails.add(btnCancel);
		pnlDetails.add(btnOK);
		pnlDetails.add(btnHelp);
		pnlDetails.add(grbGroupBox);
		this.getContentPane().add(pnlDetails);
        // Set all components to white background
		rbnSelected.setBackground(Color.white);
		rbnAll.setBackground(Color.white);
		// Runs after every add so that the walk reaches the group box and both radio buttons.
		setAllComponentsToWhiteBg(pnlDetails);
	}
	
	// Recursively sets JPanel, SBGroupBox, SBRadioButton and SBCheckBox components to a white bg.
	private void setAllComponentsToWhiteBg(Container container) {
	    // Depth-first: children are recoloured before their parent is tested. The container passed
	    // in keeps its own background, and buttons and labels are left as they are.
	    Component[] components = container.getComponents();
	    for (Component comp : components) {
	        if (comp instanceof Container) {
	            setAllComponentsToWhiteBg((Container) comp);
	        }
	        if (comp instanceof JPanel) {
	        	comp.setBackground(Color.WHITE);
	        }
	        if( comp instanceof SBGroupBox ) {
	        	comp.setBackground(Color.WHITE);
	        } 
	        if( comp instanceof SBRadioButton || comp instanceof SBCheckBox ) {
	        	comp.setBackground(Color.WHITE);
	        } 
	    }
	}

	private void setBtnDefaults() {
		btnOK.setEnabled(true);
		btnCancel.setEnabled(true);
	}

	private void enableOKbtn() {
		if (!btnOK.isEnabled()) {
			btnOK.setEnabled(true);
		}
	}

	/**
	 * The message is built from the radio choice first. An exception from the call is shown and
	 * the dialog stays open; a reply flagged with an error is also shown and keeps it open. Only a
	 * clean reply disposes it.
	 */
	private void btnOK_actionPerformed(ActionEvent e)
	{
		SBParams sbcParams = setVerifyMess(tran);

		try
		{
			resultData = callMiddleTier( sbcParams );
		}
		catch(Exception exc) {
			SBException.showError( exc );
			return;
		}

		if( resultData.hasError() )
		{
			SBException.showError( resultData.getError() );
		}
		else{
			// Reply elements come in threes: generated reference, status code and timestamp. Each
			// triple becomes a new DTFMTransaction in updates, so a reply of six elements adds
			// two; the element count must be a multiple of three.
			Enumeration resultEnum = resultData.elements();
			if( resultEnum != null){
			  while ( resultEnum.hasMoreElements() ) {			
					DTFMTransaction updatedTran = new DTFMTransaction();	
					updatedTran.setGenRef((String) resultEnum.nextElement());
					updatedTran.setStatusCode((String) resultEnum.nextElement());
					updatedTran.setTimestamp((String) resultEnum.nextElement());
					updates.add(updatedTran);	
			  }
			}
			dispose();			
		}

  }//End btnOK_actionPerformed

	private void btnCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Public, and it reads the live radio state, so the message depends on which button is
	 * selected at call time.
	 */
	public SBParams setVerifyMess(DTFMTransaction selectedTran)
  {
    strCustomerNo = selectedTran.getCustomerNo();
    strAccountType = selectedTran.getAccountType();
    
    // With All Items chosen, a fixed ten-character reference replaces the transaction's own; the
    // customer number and account type still come from selectedTran.
    if(rbnAll.isSelected())
    {
    		strGenRef = "0000000000";
    }
    else
    {
    		strGenRef = selectedTran.getGenRef();
    }
    
		SBParams sbcParams = new SBParams();
		sbcParams.setMessageId("N AUTHORISE DTFM TRANSACTION");
		sbcParams.addParam("USER-C", SBUser.getUser());
		sbcParams.addParam("capture_user", SBUser.getOperID());
		// Each field passes through SBUtils.formatString with its own size argument: 9 for the
		// customer, 10 for the reference and 1 for the type.
		sbcParams.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
		sbcParams.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 0, 10));
		sbcParams.addParam("TRAN-TYPE", SBUtils.formatString(strAccountType, 0, 1));

		return sbcParams;

  }//End setVerifyMess()

	private SBData callMiddleTier(SBParams sbcParams)
		throws Exception, IOException, ClassNotFoundException {
		// Checked exceptions propagate to btnOK_actionPerformed, which shows them and returns
		// without closing the dialog.
		return (DTFMSession.getSBOrbClient1().getData(sbcParams));
  }
  
  public void setHeading(String heading) {
    txfHeading.setText(heading);
  }
  void btnHelp_actionPerformed( ActionEvent e){
    // Opens the authorise help page from the dtfm_help set.
    SBHelp.openHelpURL("autchange.html", "dtfm_help");
  }
}//End AuthoriseDlg
