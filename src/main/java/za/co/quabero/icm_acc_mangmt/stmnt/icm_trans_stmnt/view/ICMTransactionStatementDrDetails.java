/*
 * Shows the details of one debit statement transaction as a read-only Swing panel, with a payment
 * group and a beneficiary group above Back, Print and Help buttons. The constructor stores the
 * owner and then calls jbInit. jbInit takes the owner's icmStatementDetailModel, builds both
 * groups with absolute positions, and fills the fields through getData before the outer panels are
 * assembled. Back hands control to the owner's "Details" display. Print builds an
 * ICMCFCStatementPrint from this panel. getForm, the PrintFormCntrl method, renders the same
 * detail model as print panels in a printForm window.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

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
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBHelp;

/**
 * Implements PrintFormCntrl so it can be passed to the print classes as the controller; getForm is
 * where it supplies the printable panels.
 */
public class ICMTransactionStatementDrDetails extends SBPanel implements PrintFormCntrl
{
	/**
	 * Gives this panel its detail model and is the target of Back navigation. It must be non-null
	 * when jbInit runs, because jbInit reads its model field.
	 */
	ICMTransactionStatement owner;
	
	/**
	 * Holds the owner's model reference taken in jbInit; both getData and getForm read from it. It
	 * stays null if jbInit fails before that assignment.
	 */
	ICMStatementDetail icmStatementDetail;

	/**
	 * Group box for deal, date, amount, currency and reference fields; it gets a null layout in
	 * jbInit, so every child is placed by setBounds.
	 */
	SBGroupBox grbPaymentDetails = new SBGroupBox("Payment Details");
	SBLabel lblHeading = new SBLabel("Debit Transaction Details");
	
	SBLabel lblDealNo = new SBLabel();
	SBTextField txtfDealNo = new SBTextField();
	SBLabel lblCaptureDate = new SBLabel();
	SBTextField txtfCaptureDate = new SBTextField();
	SBLabel lblValueDate = new SBLabel();
	SBTextField txtfValueDate = new SBTextField();
	SBLabel lblPaymentStatus = new SBLabel();
	SBTextField txtfPaymentStatus = new SBTextField();
	SBLabel lblStatementRef = new SBLabel();
	SBTextField txtfStatementRef = new SBTextField();
	SBLabel lblFinanceCurrency = new SBLabel();
	SBTextField txtfFinanceCurrency = new SBTextField();
	SBLabel lblAccountNo = new SBLabel();
	SBTextField txtfAccountNo = new SBTextField();
	SBLabel lblFinanceAmount = new SBLabel();
	SBTextField txtfFinanceAmount = new SBTextField();
	SBLabel lblBranch = new SBLabel();
	SBTextField txtfBranch = new SBTextField();

	/**
	 * Second group box for beneficiary, bank and routing fields; it is also given a null layout
	 * and absolute child bounds.
	 */
	SBGroupBox grbBeneficiary = new SBGroupBox("Beneficiary Details");

	SBLabel lblBenCode = new SBLabel();
	SBTextField txtfBenCode = new SBTextField();
	SBLabel lblBenName = new SBLabel();
	SBTextField txtfBenName = new SBTextField();
	SBLabel lblBenAddr = new SBLabel();
	SBTextField txtfBenAddr1 = new SBTextField();
	SBTextField txtfBenAddr2 = new SBTextField();
	SBTextField txtfBenAddr3 = new SBTextField();
	SBLabel lblBenStatus = new SBLabel();
	SBTextField txtfBenStatus = new SBTextField();
	SBLabel lblAmount = new SBLabel();
	SBTextField txtfAmount = new SBTextField();
	SBLabel lblPaymentDetails = new SBLabel();
	SBTextField txtfPaymentDetails = new SBTextField();
	SBLabel lblBenCharges = new SBLabel();
	SBTextField txtfBenCharges = new SBTextField();
	SBLabel lblBenBankName = new SBLabel();
	SBTextField txtfBenBankName = new SBTextField();
	SBLabel lblBenBankBranch = new SBLabel();
	SBTextField txtfBenBankBranch = new SBTextField();
	SBLabel lblBenSwiftAddr = new SBLabel();
	SBTextField txtfBenSwiftAddr = new SBTextField();
	SBLabel lblSpotCover = new SBLabel();
	SBTextField txtfSpotCover = new SBTextField();
	SBLabel lblForwardCover = new SBLabel();
	SBTextField txtfForwardCover = new SBTextField();
	SBLabel lblBanktoBankInfo = new SBLabel();
	SBTextField txtfBanktoBankInfo = new SBTextField();
	SBLabel lblCurrencyCode = new SBLabel();
	SBTextField txtfCurrencyCode = new SBTextField();
	SBLabel lblExchangeRate = new SBLabel();
	SBTextField txtfExchangeRate = new SBTextField();
	SBLabel lblTRNRefNo = new SBLabel();
	SBTextField txtfTRNRefNo = new SBTextField();
	SBLabel lblISNNumber = new SBLabel();
	SBTextField txtfISNNumber = new SBTextField();
	SBLabel lblDestSwiftAddr = new SBLabel();
	SBTextField txtfDestSwiftAddr = new SBTextField();
	SBLabel lblLatestOperator = new SBLabel();
	SBTextField txtfLatestOperator = new SBTextField();

	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();

	/**
	 * Any exception from jbInit is printed and construction still completes, so the panel can end
	 * up with missing components or empty fields.
	 */
	public ICMTransactionStatementDrDetails(ICMTransactionStatement owner)
	{
		try
		{
			this.owner = owner;
			jbInit();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * The order of steps matters here: icmStatementDetail is set before getData fills the fields,
	 * and the white background pass runs last so it reaches every panel that has been added.
	 */
	private void jbInit() throws Exception
	{
		// Initialise Components
		this.setLayout(new BorderLayout());

		// Label captions are set here, while positions come later; SBLabel and SBTextField are
		// created without text in the field initialisers.
		lblDealNo.setText("Deal Number");
		lblCaptureDate.setText("Capture Date");
		lblValueDate.setText("Value Date");
		lblPaymentStatus.setText("Status");
		lblStatementRef.setText("Statement Ref.");
		lblFinanceCurrency.setText("Finance Currency");
		lblAccountNo.setText("Account Number");
		lblFinanceAmount.setText("Finance Amount");
		lblBranch.setText("Branch");

		lblBenCode.setText("Code");
		lblBenName.setText("Name");
		lblBenAddr.setText("Address");
		lblBenStatus.setText("Residence Status");
		lblAmount.setText("Amount");
		lblPaymentDetails.setText("Payment Details");
		lblBenCharges.setText("Charges");
		lblBenBankName.setText("Bank Name");
		lblBenBankBranch.setText("Bank Branch");
		lblBenSwiftAddr.setText("Swift Address");
		lblSpotCover.setText("Spot Cover");
		lblForwardCover.setText("Forward Cover");
		lblBanktoBankInfo.setText("Bank to Bank");
		lblCurrencyCode.setText("Currency Code");
		lblExchangeRate.setText("Exchange Rate");
		lblTRNRefNo.setText("TRN ");
		lblISNNumber.setText("ISN Number");
		lblDestSwiftAddr.setText("Destination Swift Addr.");
		lblLatestOperator.setText("Latest Operator");
		
		// Action commands are set only for Back and Help; all three buttons reach their handlers
		// through the anonymous listeners below, so Print works without one.
		btnBack.setActionCommand("btnBack");
		btnBack.setText("Back");
		
		btnHelp.setActionCommand("btnHelp");
		btnHelp.setText("Help");

		/** Disable Components of Panel */
		txtfDealNo.setEnabled(false);
		// Every value field is disabled so the user cannot edit the statement; getData can still
		// set text on disabled fields.
		txtfCaptureDate.setEnabled(false);
		txtfValueDate.setEnabled(false);
		txtfISNNumber.setEnabled(false);
		txtfTRNRefNo.setEnabled(false);
		txtfFinanceCurrency.setEnabled(false);
		txtfBranch.setEnabled(false);
		txtfAccountNo.setEnabled(false);
		txtfStatementRef.setEnabled(false);
		txtfFinanceAmount.setEnabled(false);
		txtfPaymentDetails.setEnabled(false);
		txtfExchangeRate.setEnabled(false);
		txtfSpotCover.setEnabled(false);	
		txtfForwardCover.setEnabled(false);
		txtfPaymentStatus.setEnabled(false);
		txtfBenCode.setEnabled(false);
		txtfBenName.setEnabled(false);
		txtfBenAddr1.setEnabled(false);
		txtfBenAddr2.setEnabled(false);
		txtfBenAddr3.setEnabled(false);
		txtfBanktoBankInfo.setEnabled(false);
		txtfBenSwiftAddr.setEnabled(false);
		txtfBenBankBranch.setEnabled(false);
		txtfBenBankName.setEnabled(false);
		txtfDestSwiftAddr.setEnabled(false);
		txtfBenCharges.setEnabled(false);
		txtfAmount.setEnabled(false);
		txtfCurrencyCode.setEnabled(false);
		txtfBenStatus.setEnabled(false);
		txtfLatestOperator.setEnabled(false);
		
		// This must run before getData is called further down, because getData dereferences
		// icmStatementDetail on its first field.
		icmStatementDetail = owner.icmStatementDetailModel;
		
		btnPrint.setText("Print");
		btnPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPrint_actionPerformed(e);
			}
		});
		
		lblHeading.setLayout(null);
		// With a null layout, each child needs explicit bounds or it keeps a zero size and does
		// not show.
		grbPaymentDetails.setLayout(null);
		
		// The payment group is a grid of rows 30 pixels apart starting at y=20 (20, 50, 80, 110,
		// 140), each 20 high. The first column has labels at x=20 and fields at x=100.
		lblDealNo.setBounds(new Rectangle(20, 20, 75, 20));
		lblCaptureDate.setBounds(new Rectangle(20, 50, 80, 20));
		lblValueDate.setBounds(new Rectangle(20, 80, 79, 20));
		lblISNNumber.setBounds(new Rectangle(20, 110, 100, 20));
		lblTRNRefNo.setBounds(new Rectangle(20, 140, 48, 20));
		txtfDealNo.setBounds(new Rectangle(100, 20, 108, 20));
		txtfCaptureDate.setBounds(new Rectangle(100, 50, 108, 20));
		txtfValueDate.setBounds(new Rectangle(100, 80, 108, 20));
		txtfISNNumber.setBounds(new Rectangle(100, 110, 108, 20));
		// The TRN label is only 48 wide, so its field starts further left at x=70 and is widened
		// to 139 to end near the other first-column fields (70+139=209).
		txtfTRNRefNo.setBounds(new Rectangle(70, 140, 139, 20));

		lblFinanceAmount.setBounds(new Rectangle(224, 20, 113, 20));
		lblFinanceCurrency.setBounds(new Rectangle(224, 50, 113, 20));
		lblBranch.setBounds(new Rectangle(224, 80, 76, 20));
		lblAccountNo.setBounds(new Rectangle(224, 110, 97, 20));
		lblPaymentStatus.setBounds(new Rectangle(223, 140, 47, 20));
		txtfFinanceAmount.setBounds(new Rectangle(330, 20, 90, 20));
		txtfFinanceCurrency.setBounds(new Rectangle(330, 50, 90, 20));
		txtfBranch.setBounds(new Rectangle(330, 80, 90, 20));
		txtfAccountNo.setBounds(new Rectangle(330, 110, 90, 20));
		// The status field runs from x=277 to 277+227=504, across the second column and into the
		// third column's x range. It sits on row y=140, where the third column's label starts only
		// at x=522.
		txtfPaymentStatus.setBounds(new Rectangle(277, 140, 227, 20));
		
		// In the third column, the top two fields start at x=527 and the lower three at x=612. All
		// of them end at the same right edge: 527+205=732 and 612+120=732.
		lblStatementRef.setBounds(new Rectangle(433, 20, 94, 20));
		lblPaymentDetails.setBounds(new Rectangle(433, 50, 96, 20));
		lblExchangeRate.setBounds(new Rectangle(523, 80, 91, 20));
		lblSpotCover.setBounds(new Rectangle(523, 109, 69, 20));
		lblForwardCover.setBounds(new Rectangle(522, 138, 87, 20));
		txtfStatementRef.setBounds(new Rectangle(527, 20, 205, 20));
		txtfPaymentDetails.setBounds(new Rectangle(527, 50, 205, 20));
		txtfExchangeRate.setBounds(new Rectangle(612, 81, 120, 20));
		txtfSpotCover.setBounds(new Rectangle(612, 110, 120, 20));
		txtfForwardCover.setBounds(new Rectangle(612, 139, 120, 20));

		// The order of add calls does not change placement under a null layout; only the bounds
		// set above decide where each child appears.
		grbPaymentDetails.add(lblDealNo);
		grbPaymentDetails.add(lblCaptureDate);
		grbPaymentDetails.add(lblValueDate);
		grbPaymentDetails.add(lblTRNRefNo);
		grbPaymentDetails.add(lblISNNumber);
		grbPaymentDetails.add(txtfDealNo);
		grbPaymentDetails.add(txtfCaptureDate);
		grbPaymentDetails.add(txtfValueDate);
		grbPaymentDetails.add(txtfISNNumber);
		grbPaymentDetails.add(txtfTRNRefNo);
		grbPaymentDetails.add(lblFinanceCurrency);
		grbPaymentDetails.add(lblBranch);
		grbPaymentDetails.add(lblAccountNo);
		grbPaymentDetails.add(txtfFinanceCurrency);
		grbPaymentDetails.add(txtfBranch);
		grbPaymentDetails.add(txtfAccountNo);
		grbPaymentDetails.add(txtfStatementRef);
		grbPaymentDetails.add(lblFinanceAmount);
		grbPaymentDetails.add(txtfFinanceAmount);
		grbPaymentDetails.add(lblStatementRef);
		grbPaymentDetails.add(lblPaymentDetails);
		grbPaymentDetails.add(txtfPaymentDetails);
		grbPaymentDetails.add(txtfExchangeRate);
		grbPaymentDetails.add(txtfSpotCover);
		grbPaymentDetails.add(txtfForwardCover);
		grbPaymentDetails.add(lblForwardCover);
		grbPaymentDetails.add(lblExchangeRate);
		grbPaymentDetails.add(lblSpotCover);
		grbPaymentDetails.add(txtfPaymentStatus);
		grbPaymentDetails.add(lblPaymentStatus);
		grbBeneficiary.setLayout(null);
		
		// One Address label at y=80 serves three stacked address fields at y=80, 110 and 140. The
		// rows below continue at y=170, 200 and 230.
		lblBenCode.setBounds(new Rectangle(20, 20, 70, 20));
		lblBenName.setBounds(new Rectangle(20, 50, 70, 20));
		lblBenAddr.setBounds(new Rectangle(20, 80, 70, 20));
		lblBenStatus.setBounds(new Rectangle(20, 170, 105, 20));
		lblBenSwiftAddr.setBounds(new Rectangle(20, 200, 105, 20));
		lblBanktoBankInfo.setBounds(new Rectangle(20, 230, 100, 20));
		
		txtfBenCode.setBounds(new Rectangle(80, 20, 170, 20));
		txtfBenName.setBounds(new Rectangle(80, 50, 267, 20));
		txtfBenAddr1.setBounds(new Rectangle(80, 80, 266, 20));
		txtfBenAddr2.setBounds(new Rectangle(80, 110, 265, 20));
		txtfBenAddr3.setBounds(new Rectangle(80, 140, 267, 20));
		txtfBenStatus.setBounds(new Rectangle(124, 170, 96, 20));
		txtfBenSwiftAddr.setBounds(new Rectangle(124, 200, 170, 20));
		// The bank-to-bank field spans from x=124 to 124+608=732, the same right edge used across
		// both groups.
		txtfBanktoBankInfo.setBounds(new Rectangle(124, 230, 608, 20));
		
		// The right-hand beneficiary column places its labels at x=362. Its fields start at x=439
		// or x=495, depending on how wide the labels beside them are.
		lblAmount.setBounds(new Rectangle(362, 20, 60, 20));
		lblBenBankName.setBounds(new Rectangle(362, 50, 75, 20));
		lblBenBankBranch.setBounds(new Rectangle(362, 80, 78, 20));
		lblDestSwiftAddr.setBounds(new Rectangle(362, 110, 130, 20));
		lblBenCharges.setBounds(new Rectangle(362, 140, 69, 20));
		lblLatestOperator.setBounds(new Rectangle(362, 170, 99, 20));
		
		txtfAmount.setBounds(new Rectangle(439, 20, 123, 20));
		// Bank name and branch end at 439+293=732, which lines them up with the group's right
		// edge.
		txtfBenBankName.setBounds(new Rectangle(439, 50, 293, 20));
		txtfBenBankBranch.setBounds(new Rectangle(439, 80, 293, 20));
		txtfDestSwiftAddr.setBounds(new Rectangle(495, 110, 170, 20));
		txtfBenCharges.setBounds(new Rectangle(495, 140, 97, 20));
		txtfLatestOperator.setBounds(new Rectangle(495, 170, 97, 20));		
		
		// Currency code shares the top row with Amount; the field ends at 667+65=732.
		lblCurrencyCode.setBounds(new Rectangle(580, 20, 88, 20));
		txtfCurrencyCode.setBounds(new Rectangle(667, 20, 65, 20));
		
		grbBeneficiary.add(lblBenCode);
		grbBeneficiary.add(txtfBenCode);
		grbBeneficiary.add(lblBenName);
		grbBeneficiary.add(txtfBenName);
		grbBeneficiary.add(lblBenAddr);
		grbBeneficiary.add(txtfBenAddr1);
		grbBeneficiary.add(txtfBenAddr2);
		grbBeneficiary.add(txtfBenAddr3);
		grbBeneficiary.add(lblBanktoBankInfo);
		grbBeneficiary.add(txtfBanktoBankInfo);
		grbBeneficiary.add(lblBenSwiftAddr);
		grbBeneficiary.add(txtfBenSwiftAddr);
		grbBeneficiary.add(txtfBenBankBranch);
		grbBeneficiary.add(lblBenBankName);
		grbBeneficiary.add(txtfBenBankName);
		grbBeneficiary.add(lblBenBankBranch);
		grbBeneficiary.add(txtfDestSwiftAddr);
		grbBeneficiary.add(lblDestSwiftAddr);
		grbBeneficiary.add(lblBenCharges);
		grbBeneficiary.add(txtfBenCharges);
		grbBeneficiary.add(txtfAmount);
		grbBeneficiary.add(lblAmount);
		grbBeneficiary.add(txtfCurrencyCode);
		grbBeneficiary.add(lblCurrencyCode);
		grbBeneficiary.add(lblBenStatus);
		grbBeneficiary.add(txtfBenStatus);
		grbBeneficiary.add(lblLatestOperator);
		grbBeneficiary.add(txtfLatestOperator);
		
		
		
		

		// The Back and Help handlers are package-private methods, so the listeners only forward
		// the event to them.
		btnBack.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnBack_actionPerformed(e);
			}
		});

		btnHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});
		
		// The fields are filled before any container is attached, so the panel has its data as
		// soon as it is shown.
		getData();
		
		JPanel pnlNorth = new JPanel();
		pnlNorth.add(lblHeading);

		this.add(pnlNorth, BorderLayout.NORTH);

		// The two groups are stacked vertically inside pnlMiddle.
		JPanel pnlMiddle = new JPanel();
		pnlMiddle.setLayout(new BoxLayout(pnlMiddle, BoxLayout.Y_AXIS));

		pnlMiddle.add(grbPaymentDetails);		
		// A container with a null layout cannot work out a preferred size from its children, so
		// these sizes decide how much room BoxLayout gives each group. Width 750 covers the 732
		// right edge. The heights 170 and 257 cover the last rows, which end at 140+20=160 and
		// 230+20=250.
		grbBeneficiary.setPreferredSize(new Dimension(750, 257));
		grbPaymentDetails.setPreferredSize(new Dimension(750, 170));	
		
		pnlMiddle.add(grbBeneficiary);

		// JPanel's default FlowLayout keeps pnlMiddle at its preferred size and centred, instead
		// of stretching it to fill the CENTER region.
		JPanel centerPanel = new JPanel();
				
		centerPanel.add(pnlMiddle);
		
		this.add(centerPanel, BorderLayout.CENTER);

		JPanel pnlSouth = new JPanel();
		// In pnlSouth, horizontal glue pushes the buttons to the right edge and 10-pixel rigid
		// gaps separate them. The empty border adds 10 pixels above, below and on the right.
		pnlSouth.setLayout(new BoxLayout(pnlSouth, BoxLayout.X_AXIS));

		pnlSouth.add(Box.createHorizontalGlue());
		pnlSouth.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
		pnlSouth.add(btnBack);
		pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlSouth.add(btnPrint);
		pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlSouth.add(btnHelp);
		
		this.add(pnlSouth, BorderLayout.SOUTH);
		// This pass runs after every panel has been added; a panel added to this tree later keeps
		// its default background.
		this.setAllComponentsToWhiteBg(this);
	}

	/**
	 * The method recurses into every child that is a Container before checking its type, so it
	 * reaches nested panels at any depth. Only JPanel instances get a white background. The
	 * container passed in is not changed itself, only its descendants.
	 */
	private void setAllComponentsToWhiteBg(Container container)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof Container)
			{
				this.setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel)
			{
				component.setBackground(Color.WHITE);
			}
		}
	}	

	/**
	 * A wait cursor is shown while the owner switches to its "Details" display, and it is reset
	 * once that call returns.
	 */
	void btnBack_actionPerformed(ActionEvent e)
	{
		SBWaitCursor waitCursor = new SBWaitCursor(e);
		owner.displayICMTransactionStatementDisplay("Details");
		waitCursor.reset();
	}

	/**
	 * Passes a help page name and a help section name to SBHelp; nothing on this panel is read.
	 */
	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("cfc_tran_state_display.html","icmhelp");
	}
	
	/**
	 * Each field gets its getter's value unchanged, except payment status, which is turned into a
	 * description through SBConstantsAccess before display. It must run after icmStatementDetail
	 * is set.
	 */
	void getData()
	{
		SBConstantsAccess constants = new SBConstantsAccess();
			
		txtfDealNo.setText(icmStatementDetail.getDealNo());
		txtfCaptureDate.setText(icmStatementDetail.getCaptureDate());
		txtfValueDate.setText(icmStatementDetail.getValueDate());		
		String statusDescription = constants.getStatusDescription(icmStatementDetail.getPaymentStatus());
		txtfPaymentStatus.setText(statusDescription);
		txtfStatementRef.setText(icmStatementDetail.getStatementRef());
		txtfFinanceCurrency.setText(icmStatementDetail.getFinanceCurrency());
		txtfAccountNo.setText(icmStatementDetail.getAccountNo());
		txtfFinanceAmount.setText(icmStatementDetail.getFinanceAmount());
		txtfBranch.setText(icmStatementDetail.getBranch());		
		
		
		txtfBenCode.setText(icmStatementDetail.getBenCode());
		txtfBenName.setText(icmStatementDetail.getBenName());
		txtfBenAddr1.setText(icmStatementDetail.getBenAddr1());
		txtfBenAddr2.setText(icmStatementDetail.getBenAddr2());
		txtfBenAddr3.setText(icmStatementDetail.getBenAddr3());
		txtfBenStatus.setText(icmStatementDetail.getBenStatus());
		txtfAmount.setText(icmStatementDetail.getAmount());
		txtfPaymentDetails.setText(icmStatementDetail.getPaymentDetails());
		txtfBenCharges.setText(icmStatementDetail.getBenCharges());
		txtfBenBankName.setText(icmStatementDetail.getBenBankName());
		txtfBenBankBranch.setText(icmStatementDetail.getBenBankBranch());
		txtfBenSwiftAddr.setText(icmStatementDetail.getBenSwiftAddr());
		txtfSpotCover.setText(icmStatementDetail.getSpotCover());
		txtfForwardCover.setText(icmStatementDetail.getForwardCover());
		txtfBanktoBankInfo.setText(icmStatementDetail.getBanktoBankInfo());
		txtfCurrencyCode.setText(icmStatementDetail.getCurrencyCode());
		txtfExchangeRate.setText(icmStatementDetail.getExchangeRate());	
		txtfTRNRefNo.setText(icmStatementDetail.getTRNRefNo());
		txtfISNNumber.setText(icmStatementDetail.getISNNumber());
		txtfDestSwiftAddr.setText(icmStatementDetail.getDestSwiftAddr());
		txtfLatestOperator.setText(icmStatementDetail.getLatestOperator());

	}

	public void getForm()
	{
		// The print layout is built from the same detail model the screen shows, so the printed
		// and displayed values come from one source.
		CFCDebitTransaction cfcDebitTransaction = new CFCDebitTransaction(icmStatementDetail);
		JPanel pnlPrint[] = cfcDebitTransaction.getPrintPanels();
		// The print window gets this panel as its controller, the panels to render, and a flag,
		// and is shown at once.
		new printForm(this, pnlPrint, true).setVisible(true);
	}

	void btnPrint_actionPerformed(ActionEvent e)
	{
		// A new ICMCFCStatementPrint is created with this panel each time Print is pressed; no
		// reference to it is kept here.
		new ICMCFCStatementPrint(this);
	}
	
	
}
