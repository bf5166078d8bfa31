/*
 * Shows a read-only detail panel for one returned or redirected electronic transaction and lets
 * the user print it. Showing the panel fires a component listener that calls this_componentShown.
 * That method reads the ISN, module and user code from the first row of the owner's selection,
 * sends one request through the session's client and fills the disabled text fields from the reply
 * in a fixed field order. The owner supplies the selection, the redirect flag, the heading labels
 * and all card switching. Printing reads the values currently on screen, so Print is enabled only
 * after a reply has filled them.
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
 * Child panel of FTRetRedirectElectronic; every field is display-only and is refreshed each time
 * the panel is shown.
 */
public class FTRetRedElectronicDisplay extends SBPanel {

	/**
	 * Stays null when the no-argument constructor is used; this_componentShown, Back and Print all
	 * call methods on it, so the panel must be built with the one-argument constructor before it
	 * is shown.
	 */
	private FTRetRedirectElectronic owner = null;

	/**
	 * Rebuilt on every show, so parameters from an earlier request never carry over.
	 */
	SBParams sbp ;
	/**
	 * These strings keep the values read from the last reply; the same values are also placed in
	 * the matching text fields.
	 */
	String strDUserReference = new String();
	String strDAccountName = new String();
	String strDRedirectAccount = new String();
	String strDRedirectBranch = new String();
	String strDNominatedBranch = new String();
	String strDNominatedAcc = new String();
	String strDReturnDate = new String();
	String strDBranchNo = new String();
	String strDBranchName = new String();
	String strDAccountNo = new String();
	String strDActionDate = new String();
	String strDTransactionAmount = new String();
	String strTraceNo = new String();
	String unpReason = new String();
	/**
	 * Module and user code come from the selection row, not from the reply, and are used only in
	 * the print header.
	 */
	String strModule = new String();
	String strUserCode = new String();
	String strUnpaidId = new String();
	String strRetRedReason = new String();
	String strEntryClass = new String();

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
	SBLabel lblTransactionAmount= new SBLabel();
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
	SBLabel lblRetRedReason = new SBLabel();
	SBSecureMenuItem sBSecureMenuItem1 = new SBSecureMenuItem();
	SBTextField txfRetRedReason = new SBTextField();

	/**
	 * Any exception from building the components is printed and swallowed, which can leave the
	 * panel only partly built.
	 */
	public FTRetRedElectronicDisplay() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * this() builds every component first; the owner is stored only after that.
	 */
	public FTRetRedElectronicDisplay(FTRetRedirectElectronic owner){
		this();
		this.owner = owner;
	}
	
	
	/**
	 * Builds three regions: a heading and date strip at the top, the detail, nominated and
	 * redirect boxes in the centre, and the buttons at the bottom. Each value field is disabled
	 * and given dark-blue disabled text so it reads as a display. Button and component listeners
	 * are registered here, and whitening runs last so it reaches every panel added above.
	 */
	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
		lblAccount.setText("Redirect account no");
		lblBranch.setText("Redirect branch");
		lblReturnDate.setText("Return date");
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
		// Components in the detail box are placed at fixed positions by SBXYConstraints, with the
		// rows roughly 47 pixels apart.
		grbDetail.setLayout(xylTranDetail);
		grbDetail.setLabel("Transaction Detail");
		grbDetail.add(lblTransactionAmount, new SBXYConstraints(10, 10, 120, 20));
		grbDetail.add(txfTransactionAmount, new SBXYConstraints(129, 10, 120, 20));
		grbDetail.add(lblAccountNo, new SBXYConstraints(10, 58, 77, 20));
		grbDetail.add(txfAccountNo, new SBXYConstraints(149, 58, 100, 20));
		grbDetail.add(lblBranchNo, new SBXYConstraints(10, 105, 120, 20));
		grbDetail.add(txfBranchNo, new SBXYConstraints(199, 105, 50, 20));
		grbDetail.add(lblReasonCode, new SBXYConstraints(10, 153, 120, 20));
		// txfReasonCode, which later holds the decoded reason text, sits on the row of
		// lblRetRedReason (y 200). txfRetRedReason sits on the reason-code row (y 153), next to
		// the narrow txfReason field.
		grbDetail.add(txfReasonCode, new SBXYConstraints(363, 200, 240, 20));
		grbDetail.add(txfAccountName, new SBXYConstraints(363, 58, 240, 20));
		grbDetail.add(txfBranchName, new SBXYConstraints(363, 105, 240, 20));
		grbDetail.add(lblUserRef, new SBXYConstraints(265, 9, 92, 20));
		grbDetail.add(txfUserReference, new SBXYConstraints(363, 9, 240, 20));
		grbDetail.add(txfReason, new SBXYConstraints(224, 153, 25, 20));
		grbDetail.add(lblRetRedReason, new SBXYConstraints(10, 200, 180, 20));
		grbDetail.add(txfRetRedReason, new SBXYConstraints(363, 153, 240, 20));
		grbNominated.setLayout(xylNominated);
		grbNominated.add(lblNominatedAcc, new SBXYConstraints(5, 0, 130, 20));
		grbNominated.add(txfNominatedAcc, new SBXYConstraints(145, 0, 100, 20));
		grbNominated.add(lblNominatedBranch, new SBXYConstraints(5, 30, 120, 20));
		grbNominated.add(txfNominatedBranch, new SBXYConstraints(195, 30, 50, 20));
		grbRedirect.setLayout(xylRedirect);
		grbRedirect.add(lblAccount, new SBXYConstraints(5, 0, 120, 20));
		grbRedirect.add(lblBranch, new SBXYConstraints(5, 30, 120, 20));
		grbRedirect.add(txfRedirectAccount, new SBXYConstraints(160, 0, 100, 20));
		grbRedirect.add(txfRedirectBranch, new SBXYConstraints(210, 30, 50, 20));
		btnHelp.setText("Help");
		btnBack.setText("Back");
		btnPrint.setText("Print");
		// Each adapter forwards its event to the matching *_actionPerformed method of this panel.
		btnPrint.addActionListener(new FTRetRedElectronicDisplay_btnPrint_actionAdapter(this));
		btnHelp.addActionListener(new FTRetRedElectronicDisplay_btnHelp_actionAdapter(this));
		btnBack.addActionListener(new FTRetRedElectronicDisplay_btnBack_actionAdapter(this));


		// This listener drives all data loading; switching the owner's card to this panel fires
		// componentShown and so refreshes it.
		this.addComponentListener(new FTRetRedElectronicDisplay_this_componentAdapter(this));

		JPanel pnlHeader = new JPanel();
		pnlHeader.setLayout(new BoxLayout(pnlHeader, BoxLayout.Y_AXIS));
		JPanel pnlLabel = new JPanel();
		pnlLabel.add(lblHeading);
		pnlHeader.add(pnlLabel);
		JPanel pnlHeadings = new JPanel();
		pnlHeadings.setLayout(new SBXYLayout());
		pnlHeadings.add(lblReturnDate, new SBXYConstraints(200, 6, 70, 20));
		pnlHeadings.add(txfReturnDate,new SBXYConstraints(280, 5, 65, 20));
		pnlHeadings.add(lblTraceNo, new SBXYConstraints(27, 6, 60, 20));
		pnlHeadings.add(txfTraceNo,new SBXYConstraints(106, 5, 64, 20));
		pnlHeadings.add(txfActionDate, new SBXYConstraints(468, 5, 65, 20));
		pnlHeadings.add(lblActionDate, new SBXYConstraints(384, 6, 65, 20));
		JPanel pnlHeadHor = new JPanel();
		pnlHeadHor.add(pnlHeadings);
		pnlHeader.add(pnlHeadHor);

		JPanel pnlTop = new JPanel(new SBXYLayout());
		JPanel pnlRightCol = new JPanel();
		pnlRightCol.setLayout(new SBXYLayout());
		pnlTop.add(grbDetail,   new SBXYConstraints(22, 0, 727, 259));

	    pnlTop.add(grbNominated,   new SBXYConstraints(22, 280, 348, -1));
	    pnlTop.add(grbRedirect,   new SBXYConstraints(423, 280, 326, -1));


		// The default FlowLayout of this wrapper keeps pnlTop at its preferred size instead of
		// letting BorderLayout CENTER stretch it.
		JPanel pnlCentre = new JPanel();
		pnlCentre.add(pnlTop);

		JPanel pnlButtons = new JPanel();
		// The leading glue pushes the three buttons to the right edge, and the rigid areas keep
		// 10-pixel gaps between them.
		pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
		pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		pnlButtons.add(Box.createHorizontalGlue());
		pnlButtons.add(btnPrint);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnBack);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnHelp);

		this.add(pnlHeader, BorderLayout.NORTH);		
		this.add(pnlCentre, BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.SOUTH);

		// Must stay the last step; panels added after this call would keep their default
		// background.
		setAllComponentsToWhiteBg(this);

	}
	// Sets the background of panels, radio buttons and check boxes within a container to white

	public void setAllComponentsToWhiteBg(Container container){

		// getComponents returns only direct children, so nested panels are reached by the
		// recursive call below.
		Component[] components = container.getComponents();
		for (Component component: components){
			// Every Swing component is a Container, so the recursion also walks into text fields,
			// labels and buttons. Only JPanel, SBRadioButton and SBCheckBox instances are actually
			// recoloured.
			if (component instanceof Container) {
				// recursively set all sub components too
				setAllComponentsToWhiteBg((Container) component);
			}
			if ((component instanceof JPanel ) || 
					(component instanceof SBRadioButton) ||
					(component instanceof SBCheckBox))
			  component.setBackground(Color.WHITE);
		}
	}

	/**
	 * Loads and shows the detail for the selected transaction. On a server error it shows the
	 * message and calls owner.showDetailsCard(false). On a DataSetException it shows the error and
	 * returns to the selection card. In every case Back and Help end up enabled and the heading is
	 * set.
	 */
	void this_componentShown(ComponentEvent e) {
		Session.showStatusMsg("");
		Vector vectorSelection = owner.getVectorSelection();

		sbp = new SBParams();

		// All buttons are disabled while the request runs. Back and Help are re-enabled in finally
		// whatever the outcome, but Print is enabled only on a good reply.
		btnPrint.setEnabled(false);
		btnHelp.setEnabled(false);
		btnBack.setEnabled(false);

		try {
			// Only the first selected row is used, so the selection must hold at least one row. An
			// empty vector throws from elementAt, which the DataSetException handler below does
			// not catch, although finally still runs.
			DataRow row = (DataRow) vectorSelection.elementAt(0);
			String isn = row.getString("ISN");
			strModule = row.getString("Module");
			strUserCode = row.getString("User Code");

			Session.showStatusMsg("Processing request...");
			sbp.setMessageId("N DISPLAY RETURNED TRANSACTION FOR ELECTRONIC UNPAIDS");
			sbp.addParam( "USER-C",SBUtils.formatString(SBUser.getUser()   ,0,5));
			sbp.addParam( "OPER-ID",SBUtils.formatString(SBUser.getOperID()   ,0,5));
			sbp.addParam("ISN", SBUtils.formatString(isn, 1, 10));
			// A single blocking request; everything shown comes from this one reply.
			SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
			// On an error, Print stays disabled and the owner switches cards; the fields keep
			// whatever text they held before.
			if(data.hasError()) {
				SBException.showError(data.getError());
				owner.showDetailsCard(false);
			}else{

				btnPrint.setEnabled(true);
				// The first reply field is read and discarded. Each nextField call advances one
				// field, so the order of these calls must match the reply layout; adding or
				// removing one call shifts every later field into the wrong text box.
				data.nextField();
				strDReturnDate = data.nextField(); 
				txfReturnDate.setText(strDReturnDate);
				strDBranchNo = data.nextField();
				txfBranchNo.setText(strDBranchNo);
				strDAccountNo = data.nextField();
				txfAccountNo.setText(strDAccountNo);
				strDActionDate = data.nextField();
				txfActionDate.setText(strDActionDate);
				// The amount is the only reply field trimmed before display; Print later parses
				// this text as a Double.
				strDTransactionAmount = data.nextField().trim();
				txfTransactionAmount.setText(strDTransactionAmount);
				// The unpaid id field is shown in txfReason.
				strUnpaidId = data.nextField();
				txfReason.setText(strUnpaidId);
				strRetRedReason = data.nextField();
				txfRetRedReason.setText(strRetRedReason);
				// This reply field is not shown as read; it is decoded below into text for
				// txfReasonCode.
				unpReason = data.nextField();
				
				int lngReasonCode = 0;
				
				try {
					// parseInt accepts leading zeros but not spaces. For example, "04" gives 4 and
					// shows "PAYMENT STOPPED", while "4 " throws and shows "UNKNOWN". Any number
					// without a case, such as 5, also shows "UNKNOWN".
					lngReasonCode = Integer.parseInt(unpReason);
					switch (lngReasonCode){
					case 2: txfReasonCode.setText("NOT PROVIDED FOR"); break;
					case 3: txfReasonCode.setText("DEBITS NOT ALLOWED"); break;
					case 4: txfReasonCode.setText("PAYMENT STOPPED"); break;
					case 6: txfReasonCode.setText("ACCOUNT FROZEN"); break;
					case 8: txfReasonCode.setText("ACNT IN LIQU(PRIVATE)"); break;
					case 10: txfReasonCode.setText("ACNT IN SEQ(COMPANY)"); break;
					case 12: txfReasonCode.setText("ACNT CLOSED(NO DETAIL)"); break;
					case 14: txfReasonCode.setText("ACNT TRANS(SAME GROUP)"); break;
					case 16: txfReasonCode.setText("ACNT TRANS(OTHER GROUP)"); break;
					case 18: txfReasonCode.setText("ACNT HOLDER DECEASED"); break;
					case 20: txfReasonCode.setText("ACNT NOT STATED"); break;
					case 22: txfReasonCode.setText("ACNT EFFECT NOT CLEARED"); break;
					case 24: txfReasonCode.setText("AMOUNT NOT AUTHORISED"); break;
					case 26: txfReasonCode.setText("NO SUCH ACCOUNT"); break;
					case 28: txfReasonCode.setText("RECALL/WITHDRAWL"); break;
					case 30: txfReasonCode.setText("NO AUTHORITY TO DEBIT"); break;
					case 32: txfReasonCode.setText("DEBIT IN CONTRAVENTION"); break;
					case 34: txfReasonCode.setText("AUTHORIZATION CANCELLED"); break;
					case 36: txfReasonCode.setText("PREVIOUSLY STOPPED"); break;
					default: txfReasonCode.setText("UNKNOWN");
					}
				}
				catch(NumberFormatException ex){
					txfReasonCode.setText("UNKNOWN");
				}
				
				// Reading resumes in reply order after the reason code; the remaining fields
				// follow the same one-call-per-field rule.
				strDUserReference = data.nextField();
				txfUserReference.setText(strDUserReference);
				strDAccountName = data.nextField(); 
				txfAccountName.setText(strDAccountName);
				strDRedirectAccount = data.nextField(); 
				txfRedirectAccount.setText(strDRedirectAccount);
				strDRedirectBranch = data.nextField();
				txfRedirectBranch.setText(strDRedirectBranch);
				strDNominatedBranch = data.nextField();
				txfNominatedBranch.setText(strDNominatedBranch);
				strDNominatedAcc = data.nextField();
				txfNominatedAcc.setText(strDNominatedAcc);
				strDBranchName = data.nextField();
				txfBranchName.setText(strDBranchName);
				strTraceNo = data.nextField();
				txfTraceNo.setText(strTraceNo);
				strEntryClass = data.nextField();
				txfEntryClass.setText(strEntryClass);
				
				// Re-lays out the panel after the text changes so the fields size to their new
				// contents.
				this.validate();

			}
		}
		catch (DataSetException ex) {
			// Unlike a server error, this path sends the owner back to the selection card.
			SBException.showError(ex);
			owner.showSelectionCard();
		}
		finally {
			// Runs after success and after both failure paths, so the user can always leave the
			// panel or open help.
			btnBack.setEnabled(true);
			btnHelp.setEnabled(true);
			Session.showStatusMsg("");
			this.validate();
		}

		// Runs after the try block, so the heading is updated even when loading failed. Only a
		// redirect flag of "Y", in any case, selects the redirected heading.
		if (owner.getRedirect().equalsIgnoreCase("Y")){
			lblHeading.setText("Redirected Transaction - " + owner.getRedirectType());			
		}else{
			lblHeading.setText("Returned Transaction - " + owner.getPayType());
		}
	}

	/**
	 * Builds the help page path with the host's file separator, so it works on whichever host the
	 * session reports.
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer"
				+ Session.getHostFileSeparator() + "rrt_elect_dis.html");
	}

	/**
	 * Hands control back to the owner's details card and revalidates that card's panel so it lays
	 * out again when shown.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		owner.showNADODetailsCard();
		owner.bvpNADODetails.revalidate();
	}


	/**
	 * Builds the report from the current text field contents rather than the stored strings, so
	 * the printout matches what is on screen. The title depends on the owner's redirect flag, and
	 * the report opens in a preview frame parented to this panel.
	 */
	void btnPrint_actionPerformed(ActionEvent e) {

		SBPrintParams 	prmPrint = new SBPrintParams();
		prmPrint.setOrientation(1);
		prmPrint.setCaptionFontStyle(Font.BOLD);
		if (owner.getRedirect().equalsIgnoreCase("Y")){
			prmPrint.setTITLE("REDIRECTED ELECTRONIC TRANSACTIONS - ELECTRONIC TRANSACTION PRINT");
		}else{
			prmPrint.setTITLE("RETURNED ELECTRONIC TRANSACTIONS - ELECTRONIC TRANSACTION PRINT");
		}
		prmPrint.setCaptionDelim(":");

		prmPrint.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
		prmPrint.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 5));
		// Module and user code were taken from the selection row when the panel was shown.
		prmPrint.addParam("Module", strModule);
		prmPrint.addParam("User Code", strUserCode);

		prmPrint.addBlankLine(1);
		prmPrint.drawLine();

		// The transaction lines go inside one group, closed by endGroup below.
		prmPrint.startGroup();

		prmPrint.addParam("Transaction Details", " ");
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Trace number", txfTraceNo.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Return date", txfReturnDate.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Action date", txfActionDate.getText());
		prmPrint.addBlankLine(1);
		// The displayed amount must parse as a Double for the report to be built.
		prmPrint.addParam("Transaction Amount", SBUtils.displayDecimalMask(new Double(txfTransactionAmount.getText()), "#,###,###,###,##0.00"));
		prmPrint.addBlankLine(1);
		prmPrint.addParam("User Reference", txfUserReference.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Account no", SBUtils.displayStringMask(txfAccountNo.getText(), "0000000000000"));
		// A blank caption puts the account name on its own line under the account number; branch
		// name and reasons follow the same pattern.
		prmPrint.addParam("", txfAccountName.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Branch no", txfBranchNo.getText());
		prmPrint.addParam("", txfBranchName.getText());
		prmPrint.addBlankLine(1);
		// The reason code row prints txfReason with txfRetRedReason under it. The
		// "Returned/Redirected reason" row prints the decoded text from txfReasonCode.
		prmPrint.addParam("Reason code",txfReason.getText());
		prmPrint.addParam("",txfRetRedReason.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Returned/Redirected reason", txfReasonCode.getText());
		prmPrint.addBlankLine(2);
		// Nominated and redirect values are printed in pairs: accounts first, then branches.
		prmPrint.addParam("Nominated account no", txfNominatedAcc.getText());
		prmPrint.addParam("Redirect account no", txfRedirectAccount.getText());
		prmPrint.addBlankLine(1);
		prmPrint.addParam("Nominated branch", txfNominatedBranch.getText());
		prmPrint.addParam("Redirect branch", txfRedirectBranch.getText());
		prmPrint.addBlankLine(1);

		prmPrint.endGroup();

		prmPrint.setTEXT(" ** END OF REPORT **", 1);

		// printFrame turns the parameters into page canvases; they are wrapped in a one-element
		// array because pFrame takes an array of canvas sets.
		printFrame prfPrint = new printFrame(prmPrint, false);
		PrintCanvas[] pcnPrintCanvas = (PrintCanvas[]) prfPrint.getCanvas();

		PrintCanvas[][] pcnAll = new PrintCanvas[1][];
		pcnAll[0] = pcnPrintCanvas;

		// The preview frame uses the orientation that printFrame reports and is shown at once.
		pFrame frmPrintOut = new pFrame(this, pcnAll, prfPrint.getOrientation(), false);
		frmPrintOut.setVisible(true);

	}

}
