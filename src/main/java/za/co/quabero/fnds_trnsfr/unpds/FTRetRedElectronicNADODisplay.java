/*
 * Shows a read-only detail screen for one returned electronic NAEDO transaction and can print it
 * as a report. When the panel is shown, this_componentShown takes the first row of the owner's
 * selection and sends its ISN to the server. It then copies the reply's fields, in a fixed order,
 * into disabled text fields and the string fields that mirror them. The Back button and an error
 * reply both hand control back to the owner's NADO details card, while a DataSetException goes to
 * the selection card. Print builds an SBPrintParams report from the fields' current text, plus the
 * Module and User Code taken from the selection row, and opens it in a preview frame.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Holds no data of its own between showings: every show re-requests the transaction and overwrites
 * the fields, so values left from a previous transaction persist only until the next successful
 * reply.
 */
public class FTRetRedElectronicNADODisplay extends SBPanel {

    /**
     * Stays null when the no-arg constructor is used; this_componentShown and the Back handler
     * both call methods on it, so the panel must be built with an owner before it is shown.
     */
    private FTRetRedirectElectronic owner = null;
	/**
	 * Recreated on every show, so parameters from an earlier request never carry over into the
	 * next one.
	 */
	SBParams sbp;
	String strDUserReference =  new String();
	String strDAccountName = new String();
	String strDRedirectAccount = new String();
	String strDRedirectBranch = new String();
	String strDNominatedBranch = new String();
	String strDNominatedAcc = new String();
	String strDReturnDate = new String();
	String strDBranchNo = new String();
	String strDBranchName = new String();
	String strDAccountNo =  new String();
	String strDActionDate = new String();
	String strDTransactionAmount = new String();
	String strTraceNo= new String();
	String unpReason =  new String();


	/**
	 * Taken from the selection row rather than the server reply, and used only in the printed
	 * report header.
	 */
	String strModule = new String();
	String strUserCode = new String();

	String strUnpaidId = new String();

	String strRetRedReason = new String();
	String strEntryClass = new String();
	String strNADOCode = new String();



	SBXYLayout xylThis = new SBXYLayout();



	SBGroupBox grbDetail = new SBGroupBox();
    SBGroupBox grbNominated = new SBGroupBox();
	SBXYLayout xylNominated = new SBXYLayout();
	SBLabel lblNominatedAcc = new SBLabel();
    SBTextField txfNominatedAcc = new SBTextField();
	SBLabel lblNominatedBranch = new SBLabel();
	SBTextField txfNominatedBranch = new SBTextField();


    SBButton btnHelp = new SBButton();
    SBButton btnBack = new SBButton();
	SBButton btnPrint = new SBButton();

	SBLabel lblHeading = new SBLabel();

    SBLabel lblTransactionAmount = new SBLabel();
    SBFieldControl txfTransactionAmount = new SBFieldControl();


	SBLabel lblAccountNo = new SBLabel();
    SBTextField txfAccountNo = new SBTextField();

	SBLabel lblBranchNo = new SBLabel();
    SBTextField txfBranchNo = new SBTextField();

	SBLabel lblReasonCode = new SBLabel();
    SBTextField txfReasonCode = new SBTextField();

	SBLabel lblActionDate = new SBLabel();
    SBTextField txfActionDate = new SBTextField();
    SBTextField txfAccountName = new SBTextField();
    SBTextField txfBranchName = new SBTextField();
	SBLabel lblUserRef = new SBLabel();
    SBTextField txfUserReference = new SBTextField();
	SBLabel lblReturnDate = new SBLabel();
    SBTextField txfReturnDate = new SBTextField();

    SBTextField txfReason = new SBTextField();


	SBGroupBox grbRedirect = new SBGroupBox();
	SBXYLayout xylRedirect = new SBXYLayout();
	SBLabel lblAccount = new SBLabel();
    SBLabel lblBranch = new SBLabel();

    SBTextField txfRedirectAccount = new SBTextField();
    SBTextField txfRedirectBranch = new SBTextField();

	SBXYLayout xylTranDetail = new SBXYLayout();
	SBLabel lblTraceNo = new SBLabel();
    SBTextField txfTraceNo = new SBTextField();

	SBLabel lblEntryClass = new SBLabel();
  	SBTextField txfEntryClass = new SBTextField();

	SBLabel lblNADOCode = new SBLabel();
  	SBTextField txfNADOCode = new SBTextField();

	SBLabel lblRetRedReason = new SBLabel();
	SBSecureMenuItem sBSecureMenuItem1 = new SBSecureMenuItem();
    SBTextField txfRetRedReason = new SBTextField();




    /**
     * Any exception from jbInit is printed and swallowed, so construction never fails, but the
     * panel can end up only partly built.
     */
    public FTRetRedElectronicNADODisplay() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * this() runs jbInit first, so the whole component tree exists before the owner is stored.
     */
    public FTRetRedElectronicNADODisplay(FTRetRedirectElectronic owner) {
        this();
        this.owner = owner;
    }

    /**
     * Builds three regions in a BorderLayout: dates and trace number at the top, the transaction
     * and nominated-account group boxes in the centre, and the Print/Back/Help row at the bottom.
     */
    public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());

		lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        lblAccount.setText("Redirect account no");
        lblBranch.setText("Redirect branch");
        lblReturnDate.setText("Return date");

		// Each value field is made read-only with setEnabled(false) and given a dark-blue disabled
		// text colour, so its value stays readable on the grey background; the same four steps
		// repeat for every field below.
		txfReturnDate.setBackground(Color.lightGray);
		txfReturnDate.setEnabled(false);
     	txfReturnDate.setDisabledTextColor(new Color(0,0,127));
		txfReturnDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));


		txfReason.setBackground(Color.lightGray);
		txfReason.setEnabled(false);
     	txfReason.setDisabledTextColor(new Color(0,0,127));
		txfReason.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));



		txfRedirectAccount.setBackground(Color.lightGray);
		txfRedirectAccount.setEnabled(false);
     	txfRedirectAccount.setDisabledTextColor(new Color(0,0,127));
		txfRedirectAccount.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));



		txfRedirectBranch.setBackground(Color.lightGray);
		txfRedirectBranch.setEnabled(false);
     	txfRedirectBranch.setDisabledTextColor(new Color(0,0,127));
		txfRedirectBranch.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        lblTraceNo.setText("Trace no");
		txfTraceNo.setBackground(Color.lightGray);
		txfTraceNo.setEnabled(false);
     	txfTraceNo.setDisabledTextColor(new Color(0,0,127));
		txfTraceNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        lblRetRedReason.setText("Returned/Redirected reason");
		txfRetRedReason.setBackground(Color.lightGray);
		txfRetRedReason.setEnabled(false);
     	txfRetRedReason.setDisabledTextColor(new Color(0,0,127));
		txfRetRedReason.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));




		lblTransactionAmount.setText("Transaction amount");
        txfTransactionAmount.setAlignment(4);
		txfTransactionAmount.setBackground(Color.lightGray);
		txfTransactionAmount.setEnabled(false);
     	txfTransactionAmount.setDisabledTextColor(new Color(0,0,127));
		txfTransactionAmount.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblAccountNo.setText("Account no");
		txfAccountNo.setBackground(Color.lightGray);
		txfAccountNo.setEnabled(false);
     	txfAccountNo.setDisabledTextColor(new Color(0,0,127));
		txfAccountNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblBranchNo.setText("Branch no");
		txfBranchNo.setBackground(Color.lightGray);
		txfBranchNo.setEnabled(false);
     	txfBranchNo.setDisabledTextColor(new Color(0,0,127));
		txfBranchNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));


		lblReasonCode.setText("Reason code");
		txfReasonCode.setBackground(Color.lightGray);
		txfReasonCode.setEnabled(false);
     	txfReasonCode.setDisabledTextColor(new Color(0,0,127));
		txfReasonCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblEntryClass.setText("Tracking Code");
		txfEntryClass.setBackground(Color.lightGray);
		txfEntryClass.setEnabled(false);
     	txfEntryClass.setDisabledTextColor(new Color(0,0,127));
		txfEntryClass.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));


		lblNADOCode.setText("Naedo Code");
		txfNADOCode.setBackground(Color.lightGray);
		txfNADOCode.setEnabled(false);
     	txfNADOCode.setDisabledTextColor(new Color(0,0,127));
		txfNADOCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));


        lblActionDate.setForeground(new Color(0,0,127));
		lblActionDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
		lblActionDate.setText("Action date");
		txfActionDate.setBackground(Color.lightGray);
		txfActionDate.setEnabled(false);
     	txfActionDate.setDisabledTextColor(new Color(0,0,127));
		txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		txfAccountName.setBackground(Color.lightGray);
		txfAccountName.setEnabled(false);
     	txfAccountName.setDisabledTextColor(new Color(0,0,127));
		txfAccountName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfBranchName.setBackground(Color.lightGray);
		txfBranchName.setEnabled(false);
     	txfBranchName.setDisabledTextColor(new Color(0,0,127));
		txfBranchName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblUserRef.setText("User reference");
		txfUserReference.setBackground(Color.lightGray);
		txfUserReference.setEnabled(false);
     	txfUserReference.setDisabledTextColor(new Color(0,0,127));
		txfUserReference.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblNominatedAcc.setText("Nominated account no");
		txfNominatedAcc.setBackground(Color.lightGray);
		txfNominatedAcc.setEnabled(false);
     	txfNominatedAcc.setDisabledTextColor(new Color(0,0,127));
		txfNominatedAcc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		lblNominatedBranch.setText("Nominated branch");
		txfNominatedBranch.setBackground(Color.lightGray);
		txfNominatedBranch.setEnabled(false);
     	txfNominatedBranch.setDisabledTextColor(new Color(0,0,127));
		txfNominatedBranch.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));


		// Each row of controls shares the second SBXYConstraints value (10, 58, 105, 153, 200),
		// with captions at the left and value fields further right.
		grbDetail.setLayout(xylTranDetail);
        grbDetail.setLabel("Transaction Detail");
		grbDetail.add(lblTransactionAmount,         new SBXYConstraints(10, 10, 120, 20));
		grbDetail.add(txfTransactionAmount,         new SBXYConstraints(129,10, 120,20));
		grbDetail.add(lblUserRef,                   new SBXYConstraints(265,10, 92, 20));
		grbDetail.add(txfUserReference,             new SBXYConstraints(363,10, 240,20));
		grbDetail.add(lblAccountNo,                 new SBXYConstraints(10,58, 77,20));
		grbDetail.add(txfAccountNo,                 new SBXYConstraints(149, 58, 100,20));
		grbDetail.add(txfAccountName,               new SBXYConstraints(363,58,240,20));
		grbDetail.add(lblBranchNo,                  new SBXYConstraints(10,105,120,20));
		grbDetail.add(txfBranchNo,                  new SBXYConstraints(199, 105,50,20));
		grbDetail.add(txfBranchName,                new SBXYConstraints(363,105,240,20));
		grbDetail.add(lblRetRedReason,              new SBXYConstraints(10, 153, 160,20));
		grbDetail.add(txfReason,                    new SBXYConstraints(224, 153,25,20));
		grbDetail.add(txfReasonCode,                new SBXYConstraints(363, 153, 240,20));
		grbDetail.add(lblEntryClass,                new SBXYConstraints(10, 200, 180,20));
		grbDetail.add(txfEntryClass,                new SBXYConstraints(224, 200, 25,20));
		grbDetail.add(lblNADOCode,                  new SBXYConstraints(265, 200, 180,20));
		grbDetail.add(txfNADOCode,                  new SBXYConstraints(363, 200,50,20));




		grbNominated.setLayout(xylNominated);
        grbNominated.add(lblNominatedAcc,      new SBXYConstraints(5, 0, 130,20));
		grbNominated.add(txfNominatedAcc,      new SBXYConstraints(145,0, 100,20));
        grbNominated.add(lblNominatedBranch,   new SBXYConstraints(5, 30, 120,20));
		grbNominated.add(txfNominatedBranch,   new SBXYConstraints(195, 30, 50,20));

        btnHelp.setText("Help");
		btnBack.setText("Back");
		btnPrint.setText("Print");
		// Listeners are registered once, here, so repeated showings of the panel do not stack
		// extra handlers.
		btnPrint.addActionListener(new FTRetRedElectronicNADODisplay_btnPrint_actionAdapter(this));
        btnHelp.addActionListener(new FTRetRedElectronicNADODisplay_btnHelp_actionAdapter(this));
        btnBack.addActionListener(new FTRetRedElectronicNADODisplay_btnBack_actionAdapter(this));
        this.addComponentListener(new FTRetRedElectronicNADODisplay_this_componentAdapter(this));

		JPanel pnlReturn = new JPanel();
        JPanel pnlDateDay = new JPanel();

        pnlDateDay.setLayout(new SBXYLayout());

		pnlDateDay.add(lblReturnDate,       new SBXYConstraints(200,46,70,20));
		pnlDateDay.add(txfReturnDate,       new SBXYConstraints(280,45,65,20));
		pnlDateDay.add(lblTraceNo,       	new SBXYConstraints(27,46,60,20));
		pnlDateDay.add(txfTraceNo,       	new SBXYConstraints(106,45,64,20));
		pnlDateDay.add(txfActionDate,        new SBXYConstraints(468,45,65,20));
		pnlDateDay.add(lblActionDate,        new SBXYConstraints(384,46,65,20));


		// pnlReturn keeps its default layout and wraps the absolutely laid-out date panel, the
		// same way pnlMain wraps main below.
		pnlReturn.add(pnlDateDay);

		JPanel main = new JPanel(new SBXYLayout());
		JPanel pnlA = new JPanel();
        pnlA.setLayout(new SBXYLayout());

		main.add(grbDetail,    new SBXYConstraints(22,0,727,259));
		main.add(grbNominated,    new SBXYConstraints(22,280,348,-1));




		JPanel pnlMain = new JPanel();
		pnlMain.add(main);





		// Horizontal glue placed before the buttons pushes them to the right edge, and the rigid
		// areas keep a fixed 10-pixel gap between them.
		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
		buttons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

		buttons.add(Box.createHorizontalGlue());
		buttons.add(btnPrint);
        buttons.add(Box.createRigidArea(new Dimension(10, 0)));
	 	buttons.add(btnBack);
        buttons.add(Box.createRigidArea(new Dimension(10, 0)));
		buttons.add(btnHelp);

        this.add(pnlReturn, BorderLayout.NORTH);
        this.add(pnlMain, BorderLayout.CENTER);
        this.add(buttons, BorderLayout.SOUTH);
		// Runs last, after every child panel has been added, so the recursive walk reaches all
		// nested panels.
		this.setAllComponentsToWhiteBg(this);
    }


	/**
	 * Walks the tree depth-first: any child that is itself a Container is descended into before
	 * its own type is checked. Only JPanel, SBRadioButton and SBCheckBox instances are turned
	 * white, so the light-grey value fields keep their background.
	 */
	public void setAllComponentsToWhiteBg(Container con){
		for(Component comp : con.getComponents()){

			if(comp instanceof Container){ setAllComponentsToWhiteBg((Container)comp);}

			if(comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
				comp.setBackground(Color.WHITE);
		}
	}

	/**
	 * Runs each time the panel is shown. All three buttons are disabled while the request is in
	 * progress; Back and Help are re-enabled in the finally block whatever the outcome, while
	 * Print is enabled only when the reply carries no error.
	 */
	void this_componentShown(ComponentEvent event) {
		Session.showStatusMsg("");
		// Only element 0 is read. An empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException, which the DataSetException catch does not handle,
		// although the finally block still re-enables Back and Help.
		Vector vectorSelection = owner.getVectorSelection(); //An ISN is expected as VALUE in Vector
		sbp = new SBParams();

		btnPrint.setEnabled(false);
		btnHelp.setEnabled(false);
		btnBack.setEnabled(false);
		try {
  			// getString on the DataRow declares DataSetException, which is the exception the catch
  			// below routes to the selection card.
  			DataRow selection = (DataRow) vectorSelection.elementAt(0);
			String isn = selection.getString("ISN");
			strModule = selection.getString("Module");
			strUserCode = selection.getString("User Code");

			Session.showStatusMsg("Processing request...");
			sbp.setMessageId("N DISPLAY RETURNED TRANSACTION FOR ELECTRONIC UNPAIDS");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

			sbp.addParam("ISN", SBUtils.formatString(isn, 1, 10));

			// getData blocks until the reply arrives, and the result is checked with hasError
			// before any field is read.
			SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);

			if (!result.hasError())
			{
				btnPrint.setEnabled(true);
				// Reply fields are positional: each nextField call consumes the next value, so
				// these reads must stay in exactly this order. Adding or dropping one read shifts
				// every later field into the wrong control.
				result.nextField(); // leading field is not displayed
				strDReturnDate = result.nextField(); // Return date
				txfReturnDate.setText(strDReturnDate);
				strDBranchNo = result.nextField();
				txfBranchNo.setText(strDBranchNo);
				strDAccountNo = result.nextField();
				txfAccountNo.setText(strDAccountNo);
				strDActionDate = result.nextField();
				txfActionDate.setText(strDActionDate);
				// Trimmed because Print later parses this field's text as a Double.
				strDTransactionAmount = result.nextField().trim();
			    txfTransactionAmount.setText(strDTransactionAmount);
				// Stored as strUnpaidId but shown in txfReason, beside the "Returned/Redirected
				// reason" caption, and printed under "Reason code".
				strUnpaidId = result.nextField();
				txfReason.setText(strUnpaidId);

				strRetRedReason = result.nextField();

				txfRetRedReason.setText(strRetRedReason);

				// The raw reason code is not shown itself; it is only mapped to the description
				// text in txfReasonCode.
				unpReason = result.nextField();

                int unp_reason = 0;

                try {

					// For example, "04" parses to 4 and shows "PAYMENT STOPPED", and "5" parses
					// but has no case, so it falls to default and shows "UNKNOWN". A value with
					// spaces, such as " 4", makes parseInt throw NumberFormatException, which also
					// shows "UNKNOWN".
					unp_reason = Integer.parseInt(unpReason);
					switch(unp_reason) {
						case 2 : txfReasonCode.setText("NOT PROVIDED FOR"); break;
						case 3 : txfReasonCode.setText("DEBITS NOT ALLOWED"); break;
						case 4 : txfReasonCode.setText("PAYMENT STOPPED"); break;
						case 6 : txfReasonCode.setText("ACCOUNT FROZEN"); break;
						case 8 : txfReasonCode.setText("ACNT IN LIQU(PRIVATE)"); break;
						case 10 : txfReasonCode.setText("ACNT IN SEQ(COMPANY)"); break;
						case 12 : txfReasonCode.setText("ACNT CLOSED(NO DETAIL)"); break;
						case 14 : txfReasonCode.setText("ACNT TRANS(SAME GROUP)"); break;
						case 16 : txfReasonCode.setText("ACNT TRANS(OTHER GROUP)"); break;
						case 18 : txfReasonCode.setText("ACNT HOLDER DECEASED"); break;
						case 20 : txfReasonCode.setText("ACNT NOT STATED"); break;
						case 22 : txfReasonCode.setText("ACNT EFFECT NOT CLEARED"); break;
						case 24 : txfReasonCode.setText("AMOUNT NOT AUTHORISED"); break;
						case 26 : txfReasonCode.setText("NO SUCH ACCOUNT"); break;
						case 28 : txfReasonCode.setText("RECALL/WITHDRAWL"); break;
						case 30 : txfReasonCode.setText("NO AUTHORITY TO DEBIT"); break;
						case 32 : txfReasonCode.setText("DEBIT IN CONTRAVENTION"); break;
						case 34 : txfReasonCode.setText("AUTHORIZATION CANCELLED"); break;
						case 36 : txfReasonCode.setText("PREVIOUSLY STOPPED"); break;
						default : txfReasonCode.setText("UNKNOWN");break;
					}

				} catch (NumberFormatException nfe) {
					txfReasonCode.setText("UNKNOWN");

				}

				// Reading resumes with the field after the reason code; mapping the code to text
				// consumes no extra reply fields.
				strDUserReference = result.nextField(); // User Reference
				txfUserReference.setText(strDUserReference);
				strDAccountName = result.nextField();
				txfAccountName.setText(strDAccountName);

				strDRedirectAccount = result.nextField();
				txfRedirectAccount.setText(strDRedirectAccount);

				strDRedirectBranch = result.nextField();
				txfRedirectBranch.setText(strDRedirectBranch);

				strDNominatedBranch = result.nextField();
				txfNominatedBranch.setText(strDNominatedBranch);


				strDNominatedAcc = result.nextField();
				txfNominatedAcc.setText(strDNominatedAcc);

				strDBranchName = result.nextField();
				txfBranchName.setText(strDBranchName);

				strTraceNo = result.nextField();
				txfTraceNo.setText(strTraceNo);

				strEntryClass = result.nextField();

				txfEntryClass.setText(strEntryClass);

				strNADOCode  = result.nextField();

				txfNADOCode.setText(strNADOCode);

                // Re-lays out the panel after the text of many fields has changed.
                this.validate();

			}
			else {
				  // A reply carrying an error returns the owner to its NADO details card via
				  // showNADODetailsCard(false). A DataSetException while reading the selection row
				  // goes to the selection card instead.
				  SBException.showError(result.getError());
				  owner.showNADODetailsCard(false);
			} // end if

		} catch (DataSetException e) {
			// Reports the exception and switches the owner to its selection card; btnPrint stays
			// disabled because it is only enabled on the success path.
			SBException.showError(e);
			owner.showSelectionCard();
		} finally {
			// Runs after success, an error reply, or any exception, so Back and Help never stay
			// disabled after a show.
			btnBack.setEnabled(true);
		    btnHelp.setEnabled(true);
			Session.showStatusMsg("");
			this.validate();
		}

		// Set after the try block, so the heading text is applied on every show, including the
		// error paths, unless an exception escapes the finally.
		lblHeading.setText("NAEDOS Disputed Transaction Detail");
	}

	void btnHelp_actionPerformed(ActionEvent event) {
		// Builds a relative help path using the host's file separator between the folder and page
		// names.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_elect_dis.html");
	}

	void btnBack_actionPerformed(ActionEvent event) {
		// Back calls showNADODetailsCard(false), as does the error path.
		owner.showNADODetailsCard(false);
	}


	/**
	 * Reads the on-screen text fields rather than the stored reply strings, so the report reflects
	 * what the panel currently shows; only Module and User Code come from the stored selection
	 * values.
	 */
	void btnPrint_actionPerformed(ActionEvent event)
	{

		SBPrintParams printParams = new SBPrintParams();
		printParams.setOrientation(PageFormat.PORTRAIT);
		printParams.setCaptionFontStyle(Font.BOLD);

		printParams.setTITLE("NAEDOS - Disputed Transaction Details ");
		printParams.setCaptionDelim(":");

        // The same SBUtils.formatString(…, 0, 5) call used for the request parameters is applied
        // to the user ID and user name here.
        printParams.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
        printParams.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 5));
        printParams.addParam("Module", strModule);
        printParams.addParam("User Code", strUserCode);


		printParams.addBlankLine(1);
		printParams.drawLine();

		// The lines between startGroup and endGroup form the transaction-detail body, set off from
		// the header by the blank line and drawn rule above it.
		printParams.startGroup();

        printParams.addParam("Transaction Details", " ");
        printParams.addBlankLine(1);
		printParams.addParam("Trace number",txfTraceNo.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Return date",txfReturnDate.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Action date",txfActionDate.getText());
 		printParams.addBlankLine(1);
 		// The trimmed amount text is parsed to a Double and formatted with the mask, so for
 		// example "1234.5" prints as "1,234.50".
 		printParams.addParam("Transaction Amount", SBUtils.displayDecimalMask(new Double(txfTransactionAmount.getText()), "#,###,###,###,##0.00"));
 		printParams.addBlankLine(1);
 		printParams.addParam("User Reference",txfUserReference.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Account no",SBUtils.displayStringMask(txfAccountNo.getText(),"0000000000000"));
 		// An empty caption prints the account name on its own line under the account number; the
 		// branch name below follows the same pattern.
 		printParams.addParam("",txfAccountName.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Branch no",txfBranchNo.getText());
 		printParams.addParam("",txfBranchName.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Reason code",txfReason.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Tracking Code",txfEntryClass.getText());
        printParams.addParam("",txfRetRedReason.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Returned/Redirected reason",txfReasonCode.getText());
 		printParams.addBlankLine(2);

 	 	printParams.addParam("Nominated account no",txfNominatedAcc.getText());
 		printParams.addBlankLine(1);
 		printParams.addParam("Nominated branch",txfNominatedBranch.getText());
 		printParams.addBlankLine(1);


		printParams.endGroup();

        // The closing text is set after endGroup, so it follows the detail group at the end of the
        // report.
        printParams.setTEXT(" ** END OF REPORT **", 1);

		// printFrame lays the report out into PrintCanvas pages. Those pages are wrapped as the
		// single row of a two-dimensional array, because pFrame takes canvases grouped per report;
		// the preview keeps the printFrame's orientation.
		printFrame outFrame = new printFrame(printParams, false);
		PrintCanvas[] myCanvas = (PrintCanvas[]) outFrame.getCanvas();
		PrintCanvas[][] canvNew = new PrintCanvas[1][];
		canvNew[0] = myCanvas;

		// -- Start report in screen..
		new pFrame(this, canvNew, outFrame.getOrientation(), false).setVisible(true);

	}

}
