/*
 * Shows a read-only summary of one DTFM transaction and, on OK, asks the middle tier to release
 * it. jbInit lays out labels and disabled text fields and fills them from the transaction, so the
 * transaction must be set before it runs; the public SetTxf methods can overwrite any field
 * afterwards. OK builds the release message, calls the session's ORB client and writes the
 * returned timestamp, status code and serial number back into that same transaction object. The
 * caller therefore sees it changed once the dialog closes.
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

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class ReleaseDlg
	extends SBDialog {
	private boolean dataChanged = false;
	private JPanel pnlDetails = new JPanel();
	/**
	 * The caller's object: it is read to fill the fields and updated in place by
	 * btnOK_actionPerformed.
	 */
	private DTFMTransaction tran;
	private SBData resultData;
	private SBPanel callingPanel;
	/**
	 * Overwritten on each setReleaseMess call with the last transaction's values.
	 */
	private String strCustomerNo,
		strGenRef,
		strAccountType,
		strTimestamp;
	
	private SBLabel txfHeading = new SBLabel();

	private SBGroupBox grbGroupBox = new SBGroupBox();
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private ButtonGroup buttonGroup = new ButtonGroup();
	SBLabel lblRelease = new SBLabel();
	SBLabel lblRef = new SBLabel();
	SBLabel lblDesc = new SBLabel();
	SBLabel lblBatStatus = new SBLabel();
	SBLabel lblDate = new SBLabel();
	SBLabel lblValue = new SBLabel();
	SBTextField txfRelease1 = new SBTextField();
	SBTextField txfRelease2 = new SBTextField();
	SBTextField txfReference = new SBTextField();
	SBTextField txfDescription = new SBTextField();
	SBTextField txfActionDate = new SBTextField();
	SBTextField txfValue = new SBTextField();
	SBLabel lblOf = new SBLabel();
	SBTextField txfBatchStatus = new SBTextField();

	/**
	 * Any exception from jbInit, including one raised by a null tran while the fields are filled,
	 * is printed rather than thrown, which leaves a partly built dialog.
	 */
	public ReleaseDlg(JFrame parent, String title, boolean modal, DTFMTransaction tran ) {
		super(parent, title, modal);
		try {
			this.tran = tran;
			this.callingPanel = callingPanel;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {
		// The size must be set before getSize is read; for example, on a 1024x768 screen the
		// 400x321 dialog is placed at (312, 223).
		this.setSize(new Dimension(400, 321));
		pnlDetails.setLayout(null);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		txfHeading.setBounds(new Rectangle(159, 5, 220, 32));
		grbGroupBox.setLayout(null);
		grbGroupBox.setBounds(new Rectangle(15, 38, 371, 164));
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
		
		lblRelease.setText("Release Status");
		lblRelease.setBounds(new Rectangle(18, 14, 97, 17));
		lblRef.setText("Reference");
		lblRef.setBounds(new Rectangle(19, 38, 89, 17));
		lblDesc.setText("Description");
		lblDesc.setBounds(new Rectangle(19, 62, 73, 17));
		lblBatStatus.setText("Batch Status");
		lblBatStatus.setBounds(new Rectangle(18, 86, 81, 17));
		lblDate.setText("Action Date");
		lblDate.setBounds(new Rectangle(18, 110, 81, 17));
		lblValue.setText("Total Value");
		lblValue.setBounds(new Rectangle(18, 134, 80, 17));
		// Release1 and Release2 sit on either side of the "of" label at x 179, so the two values
		// read as "x of y".
		txfRelease1.setBounds(new Rectangle(124, 14, 41, 20));
		txfRelease2.setBounds(new Rectangle(207, 14, 37, 20));
		txfReference.setBounds(new Rectangle(124, 38, 227, 20));
		txfReference.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				txfReference_actionPerformed(e);
			}
		});
		txfDescription.setBounds(new Rectangle(124, 62, 227, 20));
		txfActionDate.setBounds(new Rectangle(124, 110, 227, 20));
		txfValue.setBounds(new Rectangle(124, 134, 227, 20));
		lblOf.setBounds(new Rectangle(179, 15, 14, 17));
		lblOf.setText("of");
		txfBatchStatus.setBounds(new Rectangle(124, 86, 227, 21));
		
		pnlDetails.add(txfHeading);
		pnlDetails.add(grbGroupBox);
		this.getContentPane().add(pnlDetails);
		grbGroupBox.add(txfRelease2, null);
		grbGroupBox.add(lblDate, null);
		grbGroupBox.add(lblBatStatus, null);
		grbGroupBox.add(lblDesc, null);
		grbGroupBox.add(txfRelease1, null);
		grbGroupBox.add(txfReference, null);
		grbGroupBox.add(txfDescription, null);
		grbGroupBox.add(txfActionDate, null);
		grbGroupBox.add(lblValue, null);
		grbGroupBox.add(lblRef, null);
		grbGroupBox.add(lblRelease, null);
		grbGroupBox.add(txfValue, null);
		grbGroupBox.add(txfBatchStatus, null);
		grbGroupBox.add(lblOf, null);
		pnlDetails.add(btnCancel);
		pnlDetails.add(btnOK);
		pnlDetails.add(btnHelp);
		
		// These reads dereference tran, so it must be non-null. The description joins user and
		// timestamp with one space; for example, user "u1" and timestamp "T1" give "u1 T1".
		txfRelease1.setText(tran.getRelease1());
		txfRelease2.setText(tran.getRelease2());
		txfReference.setText(tran.getGenRef());
		txfDescription.setText(tran.getUser() + " " + tran.getTimestamp());
		txfBatchStatus.setText(tran.getStatusDesc());
		txfActionDate.setText(tran.getActionDate());
		txfValue.setText(tran.getAmount());
		
		// All seven fields are disabled, so the dialog only displays them; their text changes only
		// through the SetTxf methods.
		txfRelease1.setEnabled(false);
		txfRelease2.setEnabled(false);
		txfReference.setEnabled(false);
		txfDescription.setEnabled(false);
		txfActionDate.setEnabled(false);
		txfValue.setEnabled(false);
		txfBatchStatus.setEnabled(false);
		
		
        // Set all components to white background
		setAllComponentsToWhiteBg(pnlDetails);
	}
	
	// Recursively sets JPanel, SBGroupBox, SBRadioButton and SBCheckBox components to a white bg.
	private void setAllComponentsToWhiteBg(Container container) {
	    // Depth-first over children only: the container passed in keeps its background, and
	    // labels, text fields and buttons are not touched.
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
	 * An exception from the call is shown and the dialog stays open. Once any reply arrives the
	 * dialog is disposed, whether or not it carried an error.
	 */
	private void btnOK_actionPerformed(ActionEvent e)
	{
		SBParams sbcParams = setReleaseMess(tran);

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
		} else
		{
			// Reply fields are read in this order: timestamp, status code, DT serial number. The
			// new timestamp replaces the one sent by setReleaseMess.
			tran.setTimestamp(resultData.nextField());
			tran.setStatusCode(resultData.nextField());
			tran.setDTSerialNo(resultData.nextField());
		}
		
		dispose();

  }//End btnOK_actionPerformed

	private void btnCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Unlike the authorise message, this one also sends the transaction's timestamp, with size
	 * argument 15, alongside the customer (9), reference (10) and type (1).
	 */
	public SBParams setReleaseMess(DTFMTransaction selectedTran)
  {
        strCustomerNo = selectedTran.getCustomerNo();
        strAccountType = selectedTran.getAccountType();
        strGenRef = selectedTran.getGenRef();
        strTimestamp = selectedTran.getTimestamp();

	SBParams sbcParams = new SBParams();
	sbcParams.setMessageId("N RELEASE DTFM TRANSACTION");
	sbcParams.addParam("USER-C", SBUser.getUser());
	sbcParams.addParam("capture_user", SBUser.getOperID());
	sbcParams.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
	sbcParams.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 0, 10));
	sbcParams.addParam("TRAN-TYPE", SBUtils.formatString(strAccountType, 0, 1));
	sbcParams.addParam("TIMESTAMP", SBUtils.formatString(strTimestamp, 0, 15));

	return sbcParams;

  }//End setReleaseMess()

	private SBData callMiddleTier(SBParams sbcParams)
		throws Exception, IOException, ClassNotFoundException {
		// Checked exceptions propagate to btnOK_actionPerformed, which shows them without closing
		// the dialog.
		return (DTFMSession.getSBOrbClient1().getData(sbcParams));
  }
  
  public void setHeading(String heading) {
    txfHeading.setText(heading);
  }
  public void txfReference_actionPerformed(ActionEvent e){
  	
  }
  
  /**
   * Each SetTxf method replaces one field's text after construction without touching tran, so the
   * displayed value and the transaction can differ.
   */
  public void SetTxfRelease1(String txf)
  {  	
  	txfRelease1.setText(txf);
  }
  
  public void SetTxfRelease2(String txf)
  {  	
  	txfRelease2.setText(txf);
  }
  public void SetTxfReference(String txf)
  {  	
  	txfReference.setText(txf);
  }
  public void SetTxfDescription(String txf)
  {  	
  	txfDescription.setText(txf);
  }
  public void SetTxfBatchStatus(String txf)
  {  	
  	txfBatchStatus.setText(txf);
  }
  public void SetTxfActionDate(String txf)
  {  	
  	txfActionDate.setText(txf);
  }
  public void SetTxfValue(String txf)
  {  	
  	txfValue.setText(txf);
  }
  
  void btnHelp_actionPerformed( ActionEvent e){
    // Opens the release help page from the dtfm_help set.
    SBHelp.openHelpURL("release.html", "dtfm_help");
  }
}
