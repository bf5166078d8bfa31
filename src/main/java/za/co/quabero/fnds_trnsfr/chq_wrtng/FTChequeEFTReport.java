/*
 * Presents nine report check boxes and a select-all box, and prints the chosen EFTS reports for
 * one cheque, which is identified by its internal reference. A shared counter, iCbxStateCount,
 * tracks how many report boxes are ticked and decides whether Print is enabled. The bSelected flag
 * lets checkBox_itemStateChanged clear the select-all box without that box's handler also clearing
 * every report box. Print creates one EFTReport for each ticked box, unticking the boxes as it
 * goes. Both Print and Cancel hand control back to the owning FTCheque through showFTChequeStatus.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.applications.EFTReport;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Lets the user select and print the EFTS reports for a cheque
 */
public class FTChequeEFTReport extends SBPanel {
	/**
	 * Screen that gets control back through showFTChequeStatus after Print or Cancel.
	 */
	private FTCheque owner;
	private String sReportNo;
	/**
	 * Cheque reference given to every EFTReport created by Print and handed back to the owner;
	 * setInternalRef replaces it so the same panel can serve another cheque.
	 */
	private String sInternalRef;
	/**
	 * Guard read by cbxAll_itemStateChanged. It is true except for the moment
	 * checkBox_itemStateChanged clears the select-all box, so during that call the select-all
	 * handler leaves the report boxes alone.
	 */
	private boolean bSelected = true;
	final static int NO_DATA = 1;
	final static int STATUS_ERROR = -1;
	final static int SUCCESSFUL = 0;
	private SBTableDataSet tds = new SBTableDataSet();
	SBFieldControl txfReference = new SBFieldControl();
	XYLayout xYLayout1 = new XYLayout();
	SBLabel label1 = new SBLabel();
	SBGroupBox grpRepDtl = new SBGroupBox();
	XYLayout xYLayout2 = new XYLayout();
	SBCheckBox cbxRpt0028 = new SBCheckBox();
	SBCheckBox cbxRpt0029 = new SBCheckBox();
	SBCheckBox cbxRpt0522 = new SBCheckBox();
	SBCheckBox cbxRpt0523 = new SBCheckBox();
	SBCheckBox cbxRpt0524 = new SBCheckBox();
	SBCheckBox cbxRpt0526 = new SBCheckBox();
	SBCheckBox cbxRpt526A = new SBCheckBox();
	SBCheckBox cbxRpt8021 = new SBCheckBox();
	SBCheckBox cbxRpt9635 = new SBCheckBox();
	SBCheckBox cbxAll = new SBCheckBox();
	SBButton btnPRINT = new SBButton();
	SBButton btnHELP = new SBButton();
	SBButton btnCANCEL = new SBButton();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	public static final int NOOFPRINT_OPTION = 14;
	
	
	/**
	 * Ticks minus unticks seen by checkBox_itemStateChanged. For example, ticking two boxes gives
	 * 2, and unticking one gives 1 with Print still enabled. Clearing through select-all resets it
	 * to 0.
	 */
	int iCbxStateCount = 0;

	/*
	 * This method creates the Cheque Write EFT Report panel
	 * @param owner  reference to the owning screen
	 * @param sInternalRef  internal reference of the cheque
	 */
	public FTChequeEFTReport(FTCheque owner, String sInternalRef) {

		this.sInternalRef = sInternalRef;
		this.owner = owner;

		
		// If jbInit throws, the error is only printed and construction still completes, so the
		// panel may be only partly laid out.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setInternalRef (String sInternalRef){
		
		this.sInternalRef = sInternalRef;
	}

	/**
	 * Builds the fixed XY layout, with the report boxes in two columns inside the group box and
	 * select-all and the buttons along the bottom. Each report box reports to
	 * checkBox_itemStateChanged, while select-all has its own handler.
	 */
	public void jbInit() throws Exception {
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Helvetica", 0, 12));
		xYLayout1.setWidth(784);
		xYLayout1.setHeight(474);
		
		// Font style 1 is Font.BOLD and style 0, used for the panel, is Font.PLAIN.
		label1.setFont(new Font("Helvetica", 1, 14));
		label1.setText("Cheque Writing");
		grpRepDtl.setFont(new Font("Helvetica", 1, 12));
		grpRepDtl.setLayout(xYLayout2);
		grpRepDtl.setLabel("EFTS Reports");
		cbxRpt0028.setText("Rpt 0028  Notice to All Users");
		cbxRpt0028.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0029.setText("Rpt 0029  Delivery Dates");
		cbxRpt0029.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0522.setText("Rpt 0522  Transactions not Paid");
		cbxRpt0522.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0523.setText("Rpt 0523  Computer Generated Transfers");
		cbxRpt0524.setText("Rpt 0524  Payment by Cheque");
		cbxRpt0524.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0523.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0524.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt0526.setText("Rpt 0526  Cheque Statistics");
		cbxRpt526A.setText("Rpt 526A  Charges Invoice");
		cbxRpt0526.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt526A.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt8021.setText("Rpt 8021  Closed / Merged Branches");
		cbxRpt8021.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxRpt9635.setText("Rpt 9635  Transferred Accounts");
		cbxRpt9635.addItemListener(new FTChequeEFTReport_checkBox_itemAdapter(this));
		cbxAll.setFont(new Font("Helvetica", 1, 12));
		cbxAll.setText("Select All");
		cbxAll.addItemListener(new FTChequeEFTReport_cbxAll_itemAdapter(this));
		// Print starts disabled because no report is ticked yet; only the two item handlers enable
		// it.
		btnPRINT.setEnabled(false);
		btnPRINT.setText("Print");
		btnPRINT.addActionListener(new FTChequeEFTReport_btnPRINT_actionAdapter(this));
		btnHELP.setText("Help");
		btnCANCEL.setFont(new Font("Helvetica", 1, 12));
		btnCANCEL.setText("Cancel");
		btnHELP.addActionListener(new FTChequeEFTReport_btnHELP_actionAdapter(this));
		btnCANCEL.addActionListener(new FTChequeEFTReport_btnCANCEL_actionAdapter(this));
		this.setLayout(xYLayout1);
		this.add(label1, new XYConstraints(296, 19, -1, -1));
		this.add(grpRepDtl, new XYConstraints(92, 65, 600, 277));
		grpRepDtl.add(cbxRpt0028, new XYConstraints(27, 28, -1, -1));
		grpRepDtl.add(cbxRpt0029, new XYConstraints(27, 68, -1, -1));
		grpRepDtl.add(cbxRpt0522, new XYConstraints(27, 108, -1, -1));
		grpRepDtl.add(cbxRpt0523, new XYConstraints(27, 148, -1, -1));
		grpRepDtl.add(cbxRpt0524, new XYConstraints(27, 188, -1, -1));
		grpRepDtl.add(cbxRpt0526, new XYConstraints(331, 28, -1, -1));
		grpRepDtl.add(cbxRpt526A, new XYConstraints(331, 68, -1, -1));
		grpRepDtl.add(cbxRpt8021, new XYConstraints(331, 108, -1, -1));
		grpRepDtl.add(cbxRpt9635, new XYConstraints(331, 148, -1, -1));
		this.add(cbxAll, new XYConstraints(108, 444, -1, -1));
		this.add(btnPRINT, new XYConstraints(483, 444, 90, 20));
		this.add(btnHELP, new XYConstraints(683, 444, 90, 20));
		this.add(btnCANCEL, new XYConstraints(583, 444, 90, 20));
	}

	/*
	 * This method selects or clears all check boxes
	 * on the window
	 */

	void cbxAll_itemStateChanged(ItemEvent e) {

		// Skipped while bSelected is false, which happens only while checkBox_itemStateChanged
		// unticks this box.
		if (bSelected) {

			// Ticking select-all sets every report box and enables Print directly. Unticking it
			// clears all the report boxes, disables Print and zeroes the counter, so the next
			// single tick enables Print again.
			if (cbxAll.isSelected()) {
				cbxRpt0028.setSelected(true);
				cbxRpt0029.setSelected(true);
				cbxRpt0522.setSelected(true);
				cbxRpt0523.setSelected(true);
				cbxRpt0524.setSelected(true);
				cbxRpt0526.setSelected(true);
				cbxRpt526A.setSelected(true);
				cbxRpt8021.setSelected(true);
				cbxRpt9635.setSelected(true);
				EnableDisableButton(true);
			} else {
				cbxRpt0028.setSelected(false);
				cbxRpt0029.setSelected(false);
				cbxRpt0522.setSelected(false);
				cbxRpt0523.setSelected(false);
				cbxRpt0524.setSelected(false);
				cbxRpt0526.setSelected(false);
				cbxRpt526A.setSelected(false);
				cbxRpt8021.setSelected(false);
				cbxRpt9635.setSelected(false);
				EnableDisableButton(false);
				iCbxStateCount = 0;
			}
		}

	}

	/*
	 * This method controls all check box selected State
	 */

	void checkBox_itemStateChanged(ItemEvent e) {
		// All report boxes share this handler, so the event source tells which box changed; the
		// cast expects only SBCheckBox sources.
		SBCheckBox chk = (SBCheckBox) (e.getSource());

		if (chk.isSelected()) {

			iCbxStateCount++;

			// Only the step from 0 to 1 enables Print; going from 1 to 2 ticked leaves the button
			// as it is.
			if (iCbxStateCount == 1) {

				EnableDisableButton(true);

			}

		} else {
			iCbxStateCount--;

			// Any untick means not every report is chosen, so select-all is cleared. bSelected is
			// lowered around that call so the select-all handler, if it fires, keeps the remaining
			// boxes ticked.
			bSelected = false;
			cbxAll.setSelected(false);
			bSelected = true;

			// Disables Print once the count is back to 0, for example after unticking the last of
			// three ticked boxes.
			if (iCbxStateCount == 0) {

				EnableDisableButton(false);

			}

		}

	}

	/*
	 * This method enables or disables the 'Print' button
	 * depending on whether check boxes are selected
	 */

	void EnableDisableButton(boolean bSelect) {
		// Single switch for the Print button, called by both item handlers.
		btnPRINT.setEnabled(bSelect);
	}

	void btnPRINT_actionPerformed(ActionEvent e) {

		// Reports run in a fixed order (0028, 0029, 0522, 0523, 0524, 0526, 526A, 8021, 9635),
		// each only if its box is ticked.
		try {
			if (cbxRpt0028.isSelected()) {
				// Each box is cleared before its EFTReport is built. If a report throws, that box
				// and the earlier boxes are left unticked and the later boxes stay ticked.
				cbxRpt0028.setSelected(false);

				new EFTReport(this.sInternalRef, "0028");
			}
			if (cbxRpt0029.isSelected()) {
				cbxRpt0029.setSelected(false);

				new EFTReport(this.sInternalRef, "0029");
			}
			if (cbxRpt0522.isSelected()) {
				cbxRpt0522.setSelected(false);

				new EFTReport(this.sInternalRef, "0522");
			}

			if (cbxRpt0523.isSelected()) {
				cbxRpt0523.setSelected(false);

				new EFTReport(this.sInternalRef, "0523");
			}

			if (cbxRpt0524.isSelected()) {
				cbxRpt0524.setSelected(false);

				new EFTReport(this.sInternalRef, "0524");
			}

			if (cbxRpt0526.isSelected()) {
				cbxRpt0526.setSelected(false);

				new EFTReport(this.sInternalRef, "0526");
			}
			if (cbxRpt526A.isSelected()) {
				cbxRpt526A.setSelected(false);

				new EFTReport(this.sInternalRef, "526A");
			}
			if (cbxRpt8021.isSelected()) {
				cbxRpt8021.setSelected(false);

				new EFTReport(this.sInternalRef, "8021");
			}
			if (cbxRpt9635.isSelected()) {
				cbxRpt9635.setSelected(false);

				new EFTReport(this.sInternalRef, "9635");
			}
		} catch (Exception ex) {
			// The first exception stops the remaining reports. It is shown to the user, and the
			// panel still returns to the owner below.
			SBException.showError(ex);

		}
		sInternalRef = this.sInternalRef;
		
		// Returns to the owner's status view with this cheque's reference, whether or not every
		// report succeeded.
		owner.showFTChequeStatus(false, this.sInternalRef);

	}

	/*
	 * This method loads the 'HELP Screen'
	 * for the EFT Reports  
	 */

	void btnHELP_actionPerformed(ActionEvent e) {
		// Joins the help folder and page with the host file separator from Session, so the path
		// matches the session's platform.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_cheque_eft_report.html");

	}

	/*
	 * This method displays the status panel when 'CANCEL' button is pressed
	 */

	void btnCANCEL_actionPerformed(ActionEvent e) {

		// Only the report boxes are cleared here, without printing. The counter and Print change
		// only through checkBox_itemStateChanged, if these calls raise item events.
		cbxRpt0028.setSelected(false);
		cbxRpt0029.setSelected(false);
		cbxRpt0522.setSelected(false);
		cbxRpt0523.setSelected(false);
		cbxRpt0524.setSelected(false);
		cbxRpt0526.setSelected(false);
		cbxRpt526A.setSelected(false);
		cbxRpt8021.setSelected(false);
		cbxRpt9635.setSelected(false);
		sInternalRef = this.sInternalRef;
		owner.showFTChequeStatus(false,this.sInternalRef);
		

	}
}

/**
 * Listener shared by the report boxes; it passes each item event to checkBox_itemStateChanged on
 * the panel given to it.
 */
class FTChequeEFTReport_checkBox_itemAdapter implements java.awt.event.ItemListener {
  FTChequeEFTReport adaptee;

  FTChequeEFTReport_checkBox_itemAdapter(FTChequeEFTReport adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    adaptee.checkBox_itemStateChanged(e);
  }
}
