/*
 * Shows one credit transaction from a statement as a read-only form and lets the user go back,
 * print it or open help. The constructor stores the owning statement screen, then jbInit builds
 * two group boxes of labels and disabled text fields placed by fixed pixel bounds. jbInit then
 * takes the detail model from the owner and getData copies its values into the fields. The
 * finished form has a heading on top, the two boxes stacked in the middle and a right-aligned
 * button row below. The owner's icmStatementDetailModel must already be set when this panel is
 * constructed, because jbInit reads it straight away.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.PrintFormCntrl;
import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatementDetail;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/**
 * Acts as the controlling panel for printing: it passes itself to ICMCFCStatementPrint and to the
 * printForm dialog, and it exposes the displayed detail through getICMStatementDetail.
 */
public class ICMTransactionStatementCrDetails extends SBPanel implements PrintFormCntrl {
	/**
	 * Set once in jbInit from the owner's model. getData, getForm and getICMStatementDetail all
	 * read it, so a null model fails as soon as getData calls its first getter.
	 */
	ICMStatementDetail icmStatementDetail;
	SBData tdsData;
	/**
	 * Supplies the detail model during setup and receives the Back request, so it must not be null
	 * by the time jbInit runs.
	 */
	ICMTransactionStatement owner;
	SBGroupBox grbOwnAccountDetails = new SBGroupBox("Own Account Details");
	SBGroupBox grbRemitterDetails = new SBGroupBox("Remitter Details");
	SBLabel lblHeading = new SBLabel("Credit Transaction Details");
	SBLabel lblDealNo = new SBLabel();
	SBLabel lblTranDate = new SBLabel();
	SBLabel lblValueDate = new SBLabel();
	SBLabel lblSendersCorr = new SBLabel();
	SBLabel lblReceiversCorr = new SBLabel();
	SBLabel lblMessageType = new SBLabel();
	SBLabel lblOrderingCust = new SBLabel();
	SBLabel lblOrderingInst = new SBLabel();
	SBLabel lblBenCustLine1 = new SBLabel();
	SBLabel lblBenCustLine2 = new SBLabel();
	SBLabel lblSendtoRecInfo1 = new SBLabel();
	SBLabel lblSendtoRecInfo2 = new SBLabel();
	SBLabel lblFinanceCurrency = new SBLabel();
	SBLabel lblSBSACustNo1 = new SBLabel();
	SBLabel lblSBSACustNo2 = new SBLabel();
	SBLabel lblTranRefNo1 = new SBLabel();
	SBLabel lblTranRefNo2 = new SBLabel();
	SBLabel lblRelatedRef = new SBLabel();
	SBLabel lblSendersBank = new SBLabel();
	SBLabel lblRecDateTime = new SBLabel();
	SBLabel lblInstrCurr = new SBLabel();
	SBLabel lblInstrAmount = new SBLabel();
	SBLabel lblDetailofPayment = new SBLabel();
	SBLabel lblFinanceAmount = new SBLabel();
	SBLabel lblAccId9101 = new SBLabel();
	SBLabel lblAccId9102 = new SBLabel();
	/**
	 * The fields only display data: jbInit disables every one of them and getData fills them.
	 * Sender-to-receiver information is the only value spread over two fields.
	 */
	SBTextField txtfDealNo = new SBTextField();
	SBTextField txtfTranDate = new SBTextField();
	SBTextField txtfValueDate = new SBTextField();
	SBTextField txtfSendersCorr = new SBTextField();
	SBTextField txtfReceiversCorr = new SBTextField();
	SBTextField txtfMessageType = new SBTextField();
	SBTextField txtfOrderingCust = new SBTextField();
	SBTextField txtfOrderingInst = new SBTextField();
	SBTextField txtfBenCustLine = new SBTextField();
	SBTextField txtfSendtoRecInfo1 = new SBTextField();
	SBTextField txtfSendtoRecInfo2 = new SBTextField();
	SBTextField txtfFinanceCurrency = new SBTextField();
	SBTextField txtfSBSACustNo = new SBTextField();
	SBTextField txtfTranRefNo = new SBTextField();
	SBTextField txtfRelatedRef = new SBTextField();
	SBTextField txtfSendersBank = new SBTextField();
	SBTextField txtfRecDateTime = new SBTextField();
	SBTextField txtfInstrCurr = new SBTextField();
	SBTextField txtfInstrAmount = new SBTextField();
	SBTextField txtfDetailofPayment = new SBTextField();
	SBTextField txtfFinanceAmount = new SBTextField();
	SBTextField txtfAccId910 = new SBTextField();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();

	/**
	 * Working copies for splitting the sender-to-receiver text. getData overwrites them on each
	 * call.
	 */
	String strSendToRec = new String();
	String strSendToRec1 = new String();

	/**
	 * The owner is assigned before jbInit because jbInit reads the owner's model. Any exception
	 * from setup is printed and swallowed, so the caller gets a panel that may be only partly
	 * built.
	 */
	public ICMTransactionStatementCrDetails(ICMTransactionStatement owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters: the fields are built and wired first, then the model is read and loaded,
	 * then the panels are assembled, and the white background pass comes last so it reaches every
	 * nested panel.
	 */
	private void jbInit() throws Exception {
		setLayout(new BorderLayout());
		// Disabling stops the user from editing values that come only from the statement model.
		txtfDealNo.setEnabled(false);
		txtfDealNo.setEnabled(false);
		txtfTranDate.setEnabled(false);
		txtfValueDate.setEnabled(false);
		txtfSendersCorr.setEnabled(false);
		txtfReceiversCorr.setEnabled(false);
		txtfMessageType.setEnabled(false);
		txtfOrderingCust.setEnabled(false);
		txtfOrderingInst.setEnabled(false);
		txtfBenCustLine.setEnabled(false);
		txtfSendtoRecInfo1.setEnabled(false);
		txtfSendtoRecInfo2.setEnabled(false);
		txtfFinanceCurrency.setEnabled(false);
		txtfSBSACustNo.setEnabled(false);
		txtfTranRefNo.setEnabled(false);
		txtfRelatedRef.setEnabled(false);
		txtfSendersBank.setEnabled(false);
		txtfRecDateTime.setEnabled(false);
		txtfInstrCurr.setEnabled(false);
		txtfInstrAmount.setEnabled(false);
		txtfDetailofPayment.setEnabled(false);
		txtfFinanceAmount.setEnabled(false);
		txtfAccId910.setEnabled(false);

		lblDealNo.setText("Deal Number");
		lblTranDate.setText("Transaction Date");
		lblValueDate.setText("Value Date");
		lblTranRefNo1.setText("Transaction");
		lblTranRefNo2.setText("Reference Number");
		lblFinanceCurrency.setText("Finance Currency");

		lblSBSACustNo1.setText("SBSA Customer");
		lblSBSACustNo2.setText("Number");
		lblRelatedRef.setText("Related Reference");
		lblFinanceAmount.setText("Finance Amount");
		lblAccId9101.setText("Account");

		lblAccId9102.setText("Identifier 910");
		lblMessageType.setText("Message Type");
		lblOrderingCust.setText("Ordering Customer");
		lblOrderingInst.setText("Ordering Institution");
		lblBenCustLine1.setText("Beneficiary");
		lblBenCustLine2.setText("Customer Line");

		lblSendtoRecInfo1.setText("Sender to Receiver");
		lblSendtoRecInfo2.setText("Information");
		lblSendersBank.setText("Senders Bank");
		lblRecDateTime.setText("Received Date Time");
		lblInstrCurr.setText("Instruction Currency");

		lblInstrAmount.setText("Instruction Amount");
		lblDetailofPayment.setText("Detail of Payment");
		lblSendersCorr.setText("Senders Corres.");
		lblReceiversCorr.setText("Receivers Corres.");
		btnPrint.setText("Print");
		btnBack.setActionCommand("btnBack");
		btnBack.setText("Back");
		btnHelp.setActionCommand("btnHelp");
		btnHelp.setText("Help");
		// With a null layout each child appears only where its setBounds rectangle puts it,
		// measured in pixels from the group box's top-left corner. The box's own size comes from
		// the preferred size set later.
		grbOwnAccountDetails.setLayout(null);

		lblDealNo.setBounds(new Rectangle(20, 30, 120, 20));
		lblTranDate.setBounds(new Rectangle(20, 60, 120, 20));
		lblValueDate.setBounds(new Rectangle(20, 90, 120, 20));
		txtfDealNo.setBounds(new Rectangle(130, 30, 80, 20));
		txtfTranDate.setBounds(new Rectangle(130, 60, 80, 20));
		txtfValueDate.setBounds(new Rectangle(130, 90, 80, 20));
		lblFinanceCurrency.setBounds(new Rectangle(230, 30, 110, 20));
		// Two-line captions use y offsets 55 and 68, so their two 20-pixel label strips straddle
		// the single text field placed at y 60.
		lblSBSACustNo1.setBounds(new Rectangle(230, 55, 110, 20));
		lblSBSACustNo2.setBounds(new Rectangle(230, 68, 110, 20));
		lblRelatedRef.setBounds(new Rectangle(230, 90, 110, 20));
		txtfFinanceCurrency.setBounds(new Rectangle(340, 30, 80, 20));
		txtfSBSACustNo.setBounds(new Rectangle(340, 60, 80, 20));
		txtfRelatedRef.setBounds(new Rectangle(340, 90, 80, 20));
		lblFinanceAmount.setBounds(new Rectangle(440, 30, 120, 20));
		lblAccId9101.setBounds(new Rectangle(440, 55, 120, 20));
		lblAccId9102.setBounds(new Rectangle(440, 68, 120, 20));
		lblTranRefNo1.setBounds(new Rectangle(440, 85, 120, 20));
		lblTranRefNo2.setBounds(new Rectangle(440, 98, 120, 20));
		txtfFinanceAmount.setBounds(new Rectangle(560, 30, 170, 20));
		txtfAccId910.setBounds(new Rectangle(560, 60, 170, 20));
		txtfTranRefNo.setBounds(new Rectangle(560, 90, 170, 20));
		grbOwnAccountDetails.add(lblDealNo);
		grbOwnAccountDetails.add(lblTranDate);
		grbOwnAccountDetails.add(lblValueDate);
		grbOwnAccountDetails.add(txtfDealNo);
		grbOwnAccountDetails.add(txtfTranDate);
		grbOwnAccountDetails.add(txtfValueDate);
		grbOwnAccountDetails.add(lblFinanceCurrency);
		grbOwnAccountDetails.add(lblSBSACustNo1);
		grbOwnAccountDetails.add(lblSBSACustNo2);
		grbOwnAccountDetails.add(lblRelatedRef);
		grbOwnAccountDetails.add(txtfFinanceCurrency);
		grbOwnAccountDetails.add(txtfSBSACustNo);
		grbOwnAccountDetails.add(txtfRelatedRef);
		grbOwnAccountDetails.add(lblFinanceAmount);
		grbOwnAccountDetails.add(lblAccId9101);
		grbOwnAccountDetails.add(lblAccId9102);
		grbOwnAccountDetails.add(lblTranRefNo1);
		grbOwnAccountDetails.add(lblTranRefNo2);
		grbOwnAccountDetails.add(txtfFinanceAmount);
		grbOwnAccountDetails.add(txtfAccId910);
		grbOwnAccountDetails.add(txtfTranRefNo);
		// Uses the same absolute positioning as the own-account box. The wide fields from y 150 to
		// 240 span 590 pixels, up to x 730, which fits inside the 740-pixel preferred width set
		// later.
		grbRemitterDetails.setLayout(null);
		lblMessageType.setBounds(new Rectangle(20, 30, 120, 20));
		lblInstrCurr.setBounds(new Rectangle(20, 60, 120, 20));
		lblOrderingInst.setBounds(new Rectangle(20, 90, 120, 20));
		lblOrderingCust.setBounds(new Rectangle(20, 120, 120, 20));
		lblBenCustLine1.setBounds(new Rectangle(20, 145, 120, 20));
		lblBenCustLine2.setBounds(new Rectangle(20, 158, 120, 20));
		lblSendtoRecInfo1.setBounds(new Rectangle(20, 175, 120, 20));
		lblSendtoRecInfo2.setBounds(new Rectangle(20, 188, 120, 20));
		lblDetailofPayment.setBounds(new Rectangle(20, 240, 120, 20));
		txtfMessageType.setBounds(new Rectangle(140, 30, 60, 20));
		txtfInstrCurr.setBounds(new Rectangle(140, 60, 60, 20));
		txtfOrderingInst.setBounds(new Rectangle(140, 90, 330, 20));
		txtfOrderingCust.setBounds(new Rectangle(140, 120, 330, 20));
		txtfBenCustLine.setBounds(new Rectangle(140, 150, 590, 20));
		txtfSendtoRecInfo1.setBounds(new Rectangle(140, 180, 590, 20));
		txtfSendtoRecInfo2.setBounds(new Rectangle(140, 210, 590, 20));
		txtfDetailofPayment.setBounds(new Rectangle(140, 240, 590, 20));
		lblRecDateTime.setBounds(new Rectangle(220, 30, 120, 20));
		txtfRecDateTime.setBounds(new Rectangle(350, 30, 120, 20));
		lblInstrAmount.setBounds(new Rectangle(220, 60, 120, 20));
		txtfInstrAmount.setBounds(new Rectangle(350, 60, 120, 20));
		lblSendersBank.setBounds(new Rectangle(490, 30, 120, 20));
		txtfSendersBank.setBounds(new Rectangle(620, 30, 110, 20));
		lblSendersCorr.setBounds(new Rectangle(490, 60, 120, 20));
		txtfSendersCorr.setBounds(new Rectangle(620, 60, 110, 20));
		lblReceiversCorr.setBounds(new Rectangle(490, 90, 120, 20));
		txtfReceiversCorr.setBounds(new Rectangle(620, 90, 110, 20));
		grbRemitterDetails.add(lblMessageType);
		grbRemitterDetails.add(txtfSendersBank);
		grbRemitterDetails.add(txtfMessageType);
		grbRemitterDetails.add(lblOrderingInst);
		grbRemitterDetails.add(txtfSendersCorr);
		grbRemitterDetails.add(lblRecDateTime);
		grbRemitterDetails.add(txtfRecDateTime);
		grbRemitterDetails.add(lblSendersBank);
		grbRemitterDetails.add(lblSendersCorr);
		grbRemitterDetails.add(txtfOrderingInst);
		grbRemitterDetails.add(txtfOrderingCust);
		grbRemitterDetails.add(txtfBenCustLine);
		grbRemitterDetails.add(txtfSendtoRecInfo1);
		grbRemitterDetails.add(txtfSendtoRecInfo2);
		grbRemitterDetails.add(txtfDetailofPayment);
		grbRemitterDetails.add(lblDetailofPayment);
		grbRemitterDetails.add(lblSendtoRecInfo2);
		grbRemitterDetails.add(lblSendtoRecInfo1);
		grbRemitterDetails.add(lblBenCustLine1);
		grbRemitterDetails.add(lblBenCustLine2);
		grbRemitterDetails.add(txtfInstrCurr);
		grbRemitterDetails.add(lblInstrCurr);
		grbRemitterDetails.add(lblOrderingCust);
		grbRemitterDetails.add(lblInstrAmount);
		grbRemitterDetails.add(txtfInstrAmount);
		grbRemitterDetails.add(lblReceiversCorr);
		grbRemitterDetails.add(txtfReceiversCorr);
		grbRemitterDetails.add(lblSendersBank);

		// These bounds and direct adds are replaced further down: adding a component to southPanel
		// removes it from this panel. The BoxLayout in southPanel then decides the button
		// positions.
		btnHelp.setBounds(new Rectangle(658, 450, 100, 20));
		btnPrint.setBounds(new Rectangle(538, 450, 100, 20));
		btnBack.setBounds(new Rectangle(418, 450, 100, 20));
		add(btnHelp);
		add(btnPrint);
		add(btnBack);

		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnPrint_actionPerformed(event);
			}
		});
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnBack_actionPerformed(event);
			}
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnHelp_actionPerformed(event);
			}
		});

		// The model must be read before getData, which reads every value through this field.
		icmStatementDetail = owner.icmStatementDetailModel;
		getData();

		JPanel northPanel = new JPanel();
		northPanel.add(lblHeading);
		add(northPanel, BorderLayout.NORTH);

		JPanel mainPanel = new JPanel();
		// A vertical BoxLayout stacks the own-account box above the remitter box, using their
		// preferred sizes of 740x130 and 740x285.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(grbOwnAccountDetails);
		grbOwnAccountDetails.setPreferredSize(new Dimension(740, 130));
		grbRemitterDetails.setPreferredSize(new Dimension(740, 285));
		mainPanel.add(grbRemitterDetails);
		// basePanel keeps its default FlowLayout, which holds mainPanel at its preferred size in
		// the centre instead of stretching it across the BorderLayout centre area.
		JPanel basePanel = new JPanel();
		basePanel.add(mainPanel);
		add(basePanel, BorderLayout.CENTER);

		JPanel southPanel = new JPanel();
		// The leading horizontal glue absorbs spare width, pushing Back, Print and Help to the
		// right edge with 10-pixel gaps between them.
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));
		southPanel.add(Box.createHorizontalGlue());
		southPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
		southPanel.add(btnBack);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnPrint);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnHelp);
		add(southPanel, BorderLayout.SOUTH);
		// Runs after every panel has been added, so the recursive pass reaches all of them.
		setAllComponentsToWhiteBg(this);

	}

	/**
	 * Walks the component tree depth-first, descending into every Container child, but recolours
	 * only JPanel instances. Other components keep their own backgrounds unless they are JPanel
	 * subclasses.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Shows a wait cursor while the owner switches back to its "Details" display, then restores
	 * the cursor.
	 */
	void btnBack_actionPerformed(ActionEvent event) {
		SBWaitCursor cursor = new SBWaitCursor(event);
		owner.displayICMTransactionStatementDisplay("Details");
		cursor.reset();

	}

	/**
	 * Opens the same help page in the "icmhelp" area whatever transaction is shown.
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("cfc_tran_state_display.html", "icmhelp");

	}

	/**
	 * Copies each model getter straight into its matching field. Only the sender-to-receiver text
	 * is reshaped before display.
	 */
	void getData() {
		txtfDealNo.setText(icmStatementDetail.getDealNo());
		txtfTranDate.setText(icmStatementDetail.getTranDate());
		txtfValueDate.setText(icmStatementDetail.getValueDate());
		txtfSendersCorr.setText(icmStatementDetail.getSendersCorr());
		txtfReceiversCorr.setText(icmStatementDetail.getReceiversCorr());
		txtfMessageType.setText(icmStatementDetail.getMessageType());
		txtfOrderingCust.setText(icmStatementDetail.getOrderingCust());
		txtfOrderingInst.setText(icmStatementDetail.getOrderingInst());
		txtfBenCustLine.setText(icmStatementDetail.getBenCustLine());
		txtfFinanceCurrency.setText(icmStatementDetail.getFinanceCurrency());
		txtfFinanceAmount.setText(icmStatementDetail.getFinanceAmount());
		txtfSBSACustNo.setText(icmStatementDetail.getSBSACustNo());
		txtfAccId910.setText(icmStatementDetail.getAccId910());
		txtfTranRefNo.setText(icmStatementDetail.getTranRefNo());
		txtfRelatedRef.setText(icmStatementDetail.getRelatedRef());
		txtfSendersBank.setText(icmStatementDetail.getSendersBank());
		txtfRecDateTime.setText(icmStatementDetail.getRecDateTime());
		txtfInstrCurr.setText(icmStatementDetail.getInstrCurr());
		txtfInstrAmount.setText(icmStatementDetail.getInstrAmount());
		txtfDetailofPayment.setText(icmStatementDetail.getDetailofPayment());
		// Sender to receiver info is split over two fields of 88 characters
		strSendToRec = icmStatementDetail.getSendtoRecInfo();
		// Testing for more than 87 characters is the same as at least 88, which is exactly when
		// substring(0, 88) is valid. For example, 100 characters put indices 0 to 87 in the first
		// field and the remaining 12 in the second. Exactly 88 characters fill the first field and
		// leave the second empty. With 87 characters the else branch puts the whole text in the
		// first field. A null value fails here on length().
		if ((strSendToRec.length()) > 87) {
			strSendToRec1 = strSendToRec.substring(0, 88);
			txtfSendtoRecInfo1.setText(strSendToRec1);
			txtfSendtoRecInfo2.setText(strSendToRec.substring(88));
		} else {
			txtfSendtoRecInfo1.setText(strSendToRec);
			// The short case writes two spaces, not an empty string, into the second field.
			txtfSendtoRecInfo2.setText("  ");

		}

	}

	/**
	 * Builds the print pages from a new CFCCreditTransaction over the same model that is on
	 * screen, then shows them in a printForm dialog with this panel as its controller.
	 */
	public void getForm() {
		JPanel[] printPanel = new CFCCreditTransaction(icmStatementDetail)
				.getPrintPanels();
		printForm printDialog = new printForm(this, printPanel, true);
		printDialog.setVisible(true);

	}

	/**
	 * Returns the model instance this panel displays, not a copy made here.
	 */
	public ICMStatementDetail getICMStatementDetail() {
		return icmStatementDetail;
	}

	/**
	 * Hands this panel to a new ICMCFCStatementPrint and keeps no reference to the object created.
	 */
	void btnPrint_actionPerformed(ActionEvent e) {
		new ICMCFCStatementPrint(this);

	}
}
