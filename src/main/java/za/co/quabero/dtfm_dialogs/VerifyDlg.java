/*
 * Shows a dialog that lets the user verify either one DTFM transaction or all of them, sends a
 * verify request to the middle tier, and hands the updated transactions back to the caller. The
 * constructor stores the transaction and the caller's update vector, then builds a fixed,
 * absolutely positioned layout. On OK, setVerifyMess turns the transaction and the radio choice
 * into request parameters and callMiddleTier sends them. Each returned triple of values then
 * becomes a new DTFMTransaction, appended to the shared vector before the dialog closes. Errors
 * leave the dialog open so the user can retry or cancel.
 */
package za.co.quabero.dtfm_dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class VerifyDlg extends SBDialog {
//=============================================================================
//	 member variables
//-----------------------------------------------------------------------------

	private boolean dataChanged = false;
	private JPanel pnlDetails = new JPanel();
	private DTFMTransaction tran;
	private SBData resultData;
	private Vector updates;
	private String strCustomerNo,strGenRef,strAccountType;
	private SBLabel txfHeading = new SBLabel();

	private SBGroupBox grbGroupBox = new SBGroupBox();
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private ButtonGroup buttonGroup = new ButtonGroup();
	private SBRadioButton rbnSelected = new SBRadioButton();
	private SBRadioButton rbnAll = new SBRadioButton();

//=============================================================================
//	 constructors and initialisers

	public VerifyDlg(JFrame parent, String title, boolean modal,DTFMTransaction tran,Vector updates) {
		super(parent, title, modal);
		try	{
			this.tran = tran;
			this.updates = updates;
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() {
		setSize(new Dimension(400, 321));
		// With a null layout each component is placed only by its setBounds call, so a component
		// added without bounds has zero size and does not show.
		pnlDetails.setLayout(null);
		Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension rboxSize = this.getSize();

		// Centres the dialog on screen, which is why setSize must come first. For a 1920x1080
		// screen and the 400x321 size this gives (760, 379), because integer division drops the
		// half pixel.
		this.setLocation((scrDim.width - rboxSize.width) / 2,
						 (scrDim.height - rboxSize.height) / 2);
		txfHeading.setBounds(new Rectangle(159, 5, 220, 32));
		grbGroupBox.setLayout(null);
		grbGroupBox.setBounds(new Rectangle(14, 30, 371, 164));
		grbGroupBox.setEnabled(false);
		btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOK_actionPerformed(e);
			};
		});
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnCancel_actionPerformed(e);
			};
		});
		pnlDetails.setMinimumSize(new Dimension(400, 472));
		btnOK.setBounds(new Rectangle(36, 224, 90, 20));
		btnCancel.setBounds(new Rectangle(156, 224, 90, 20));
		btnHelp.setBounds(new Rectangle(275, 224, 90, 20));
		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});

		rbnSelected.setText("Selected Item");
		rbnSelected.setBounds(new Rectangle(118, 48, 134, 21));
		rbnSelected.setSelected(true);


		rbnAll.setText("All Items");
		rbnAll.setBounds(new Rectangle(118, 92, 134, 21));

                // The group makes the two choices mutually exclusive. Selected Item starts
                // selected, so a verify covers one transaction unless All Items is picked.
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
		rbnSelected.setBackground(Color.white);
		rbnAll.setBackground(Color.white);

		setAllComponentsToWhiteBg(pnlDetails);
	}

	//Recursively gives panels, group boxes, radio buttons and check boxes a white background
	private void setAllComponentsToWhiteBg(Container c) {
		// Recurses into every child before testing its type, so nested panels and group boxes at
		// any depth are coloured too. Swing components are themselves Containers, so the radio
		// buttons are also descended into.
		for( Component compo : c.getComponents() ) {
			if( compo instanceof Container ) {
				setAllComponentsToWhiteBg((Container)compo);
			}
			if (compo instanceof JPanel
				|| compo instanceof SBGroupBox
				|| compo instanceof SBRadioButton
				|| compo instanceof SBCheckBox	) {

				compo.setBackground(Color.WHITE);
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

	//=============================================================================
	//	listener methods...

	private void btnOK_actionPerformed(ActionEvent e){
		//update middleware....
		SBParams verifyMess = setVerifyMess(tran);
		// Any exception from the call is shown, and the dialog stays open with nothing added to
		// updates.
		try	{
			resultData = callMiddleTier(verifyMess);
		}
		catch (Exception ex) {
			SBException.showError(ex);
			return;
		}

		// A reply that carries an error is reported the same way and also leaves the dialog open
		// without touching updates.
		if (resultData.hasError()){
			SBException.showError(resultData.getError());
		} else {

			//collect the updated transactions, three values per transaction
			Enumeration keys = resultData.elements();
			if (keys != null ) {
				// Reads the reply three elements at a time, in the order generated reference,
				// status code, timestamp. The element count must be a multiple of three, or
				// nextElement throws part way through a transaction.
				while (keys.hasMoreElements() ){
					DTFMTransaction newTran = new DTFMTransaction();
					newTran.setGenRef((String)keys.nextElement());
					newTran.setStatusCode((String)keys.nextElement());
					newTran.setTimestamp((String)keys.nextElement());
					updates.add(newTran);
				}
			}
			this.dispose();
		}
	}

	private void btnCancel_actionPerformed(ActionEvent e)	{
		this.dispose();
	}

	/**
	 * Reads rbnAll at call time, so the request reflects the radio choice when OK is pressed, and
	 * stores the customer number, account type and reference in the dialog's fields. With All
	 * Items chosen, the reference sent is the fixed ten-character value below instead of the
	 * transaction's own.
	 */
	public SBParams setVerifyMess(DTFMTransaction tran){
			strCustomerNo = tran.getCustomerNo();
			strAccountType = tran.getAccountType();
			if (rbnAll.isSelected()){
				strGenRef = "0000000000";
			} else {
				strGenRef = tran.getGenRef();
			}

		SBParams messageData = new SBParams();
		messageData.setMessageId("N VERIFY DTFM TRANSACTION");
		messageData.addParam("USER-C", SBUser.getUser());
		messageData.addParam("capture_user", SBUser.getOperID());

		messageData.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
		messageData.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 0, 10));
		messageData.addParam("TRAN-TYPE", SBUtils.formatString(strAccountType, 0, 1));
		return messageData;
	}

	/**
	 * Called from the OK listener, so the request runs on the Swing event thread and the dialog
	 * does not repaint or respond until getData returns.
	 */
	private SBData callMiddleTier(SBParams requestData)
	throws Exception, IOException, ClassNotFoundException  {
		return  (DTFMSession.getSBOrbClient1().getData(requestData));
	}

	/**
	 * The dialog never fills the heading label itself, so it stays empty unless a caller sets it
	 * here.
	 */
	public void setHeading(String heading) {
		txfHeading.setText(heading);
	}

	void btnHelp_actionPerformed(ActionEvent e){
	SBHelp.openHelpURL("verify.html", "dtfm_help");
	}
}
