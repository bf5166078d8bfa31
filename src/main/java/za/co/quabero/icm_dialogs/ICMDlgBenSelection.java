/*
 * A Swing dialog for choosing a beneficiary: the user enters one code, a range of codes or asks
 * for all of them, then picks a row from a grid, and the caller reads back that row. The static
 * invoke methods build, centre and show the dialog, and jbInit lays out the first frame of radio
 * buttons and fields. In frame 1, OK runs a search through the PaymentBeneficiaryModeller; if it
 * returns rows, switchPanels swaps the options for the grid. In frame 2, OK checks the row, asks
 * the user to confirm and disposes. Callers then read getResult (1 after OK, 4 after Cancel or
 * close) and getSelectedRow, which holds data only once didConfirm is set.
 */
package za.co.quabero.icm_dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryGrid;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPayment;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModeller;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class ICMDlgBenSelection extends JDialog {

	/**
	 * isBankToBankInfoRequired compares these codes, ignoring case, with the trimmed beneficiary
	 * currency, so a code added here makes that currency require bank-to-bank info.
	 */
	public static final String[] BENEFICIARY_CURRENCY_CODES_THAT_REQUIRE_BANK_TO_BANK_INFO =
		{"CNY"};

	/**
	 * Builds a new Vector on every call, with an empty entry at index 0 ahead of the eight option
	 * codes.
	 */
	public static Vector getBankToBankOptionsVector() {
		Vector optionsVector = new Vector();
		optionsVector.add(0, "");
		optionsVector.add(1, "INDIV");
		optionsVector.add(2, "TRADE/GOODS");
		optionsVector.add(3, "TRADE/SERVICE");
		optionsVector.add(4, "CAPITAL/TRF");
		optionsVector.add(5, "CURRENT/TRF");
		optionsVector.add(6, "DONATION");
		optionsVector.add(7, "CAPITAL/BOND");
		optionsVector.add(8, "BANK/TRF");

		return optionsVector;
	}


	/**
	 * Returns true only when the trimmed code equals a listed currency, ignoring case, and a null
	 * code gives false. Example: " cny " trims to "cny", which matches "CNY", so the result is
	 * true.
	 */
	public static boolean isBankToBankInfoRequired(final String beneficiaryCurrencyCode) {
		boolean isRequired = false;

		// check if this transaction currency
		for (int i = 0; i < ICMDlgBenSelection.BENEFICIARY_CURRENCY_CODES_THAT_REQUIRE_BANK_TO_BANK_INFO.length; i++) {
			String bankToBankRequiredBeneficiaryCurrCode = ICMDlgBenSelection.BENEFICIARY_CURRENCY_CODES_THAT_REQUIRE_BANK_TO_BANK_INFO[i];

			if ((beneficiaryCurrencyCode != null)
				&& (bankToBankRequiredBeneficiaryCurrCode.equalsIgnoreCase(beneficiaryCurrencyCode.trim()))) {
				isRequired = true;

				break;
			}
		}

		return isRequired;
	}


	/**
	 * Stays 0 until OK sets it to 1, or Cancel or closing the window sets it to 4.
	 */
	private int result = 0;

	// Main Panel.
	private JPanel pnlMain = new JPanel();

	// Selection panel.
	private JPanel pnlSelection = new JPanel();

	private JPanel pnlDetails = new JPanel();

	private JPanel pnlButtons = new JPanel();

	/**
	 * 1 while the options show and 2 while the grid shows. btnOK_actionPerformed moves to 2 before
	 * a search, and every failed search path sets it back to 1.
	 */
	private int frameNumber = 1;

	// Payment's class
	SBPanel owner;

	PaymentBeneficiaryModeller modeller;

	private ButtonGroup btngInitial = new ButtonGroup();

	// Grouping
	private SBGroupBox grbSel = new SBGroupBox("Select");

	// Radio buttons.
	private SBRadioButton chbSingle = new SBRadioButton("Single", true);

	private SBRadioButton chbRange = new SBRadioButton("Range", false);

	private SBRadioButton chbAll = new SBRadioButton("All", false);

	// Labels.
	private SBLabel lblSingle = new SBLabel("");

	private SBLabel lblRangeFrom = new SBLabel("From");

	private SBLabel lblRangeTo = new SBLabel("To");

	// Text fields.
	private SBTextField fldSingle = new SBTextField();

	private SBTextField fldRangeFrom = new SBTextField();

	private SBTextField fldRangeTo = new SBTextField();

	// And Buttons.
	private SBButton btnOK = new SBButton("OK");

	private SBButton btnCancel = new SBButton("Cancel");

	protected JSBScrollPane scrPane = new JSBScrollPane();

	/**
	 * Set when the user accepts the replacement prompt, or preset by invoke from isDialogShowing.
	 * Once it is true, OK in frame 2 closes without the SBSA check or the prompt.
	 */
	private boolean didConfirm = false;

	public ICMDlgBenSelection(PaymentBeneficiaryModeller modeller, JFrame parent, String title, boolean modal,
		SBPanel oper) {
		this(modeller, parent, title, modal, oper, 1, null);
	}


	public ICMDlgBenSelection(PaymentBeneficiaryModeller modeller, JFrame parent, String title, boolean modal,
		SBPanel oper, int frameNumber, TableModel benTableModel) {

		super(parent, title, modal);

		// An exception while building is only printed, so the caller gets back a partly built
		// dialog rather than an error.
		try {
			owner = oper;
			this.modeller = modeller;
			this.frameNumber = frameNumber;
			// Assigned before jbInit because, for frame 2, jbInit calls allSelectionOffline, which
			// reads this model.
			this.benTableModel = benTableModel;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() {

		pnlMain.setBounds(0, 0, 465, 300);
		pnlMain.setLayout(new BorderLayout());
		// Five rows by three columns hold exactly the fifteen panels from addComponents, filled
		// row by row: a blank row, then Single, then Range with From and To, then All, then
		// blanks.
		grbSel.setLayout(new GridLayout(5, 3));
		setSizes();

		// Disable ranges initially.
		fldRangeFrom.setEnabled(false);
		fldRangeTo.setEnabled(false);
		// Single is the radio selected by default, so only its field starts enabled, the same
		// state chbSingle_itemStateChanged produces.
		fldSingle.setEnabled(true);

		// Put in the initial selection buttons.
		btngInitial.add(chbSingle);
		btngInitial.add(chbRange);
		btngInitial.add(chbAll);

		addListeners();
		addComponents();

		// Put the panel into the content pane.
		getContentPane().add(pnlMain);

		// Set size properties.
		setSize(465, 300);
		setResizable(false);
		// Closing the window counts as a cancel and sets the same result of 4 as btnCancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				result = 4;
				dispose();
			}
		});

		// With frame 2 and a model that has rows, the grid shows at once. A null or empty model
		// falls back to frame 1, and the options show instead.
		if (frameNumber == 2) {
			allSelectionOffline();
		}

		// the following block will force the background colour of all JPanels
		// and SBGroupBox to be white
		setAllComponentsToWhiteBg(this);
	}


	/**
	 * This method recursively searches for all components contained in this container.
	 * If any of the components are themselves a container it will recursively search it
	 * until no more Container objects are present.
	 *
	 * If a component is a JPanel, SBGroupBox, SBRadioButton or SBCheckBox it will force
	 * the background colour to white
	 *
	 * @param c the container to search
	 */
	private void setAllComponentsToWhiteBg(final Container c) {
		// Every JComponent is a Container, so the recursion goes down to leaves such as buttons;
		// the type test below decides only which components get the colour.
		Component[] containers = c.getComponents();

		for (Component cont : containers) {
			if (cont instanceof Container) {
				this.setAllComponentsToWhiteBg((Container) cont);
			}

			if (cont instanceof JPanel || cont instanceof SBGroupBox ||

			cont instanceof SBRadioButton || cont instanceof SBCheckBox) {
				cont.setBackground(Color.WHITE);
			}
		}

	}


	/**
	 * The order of the grbSel.add calls fixes each cell of the 5×3 grid, so adding or removing a
	 * panel shifts every later cell.
	 */
	public void addComponents() {

		// 15 Panels are required.
		JPanel pnlF1 = new JPanel();
		JPanel pnlF2 = new JPanel();
		JPanel pnlF3 = new JPanel();
		JPanel pnlF4 = new JPanel();

		// Single
		JPanel pnlF5 = new JPanel();
		JPanel pnlF6 = new JPanel();

		// Range
		JPanel pnlF7 = new JPanel();
		JPanel pnlF8 = new JPanel();
		JPanel pnlF9 = new JPanel();

		// All
		JPanel pnlF10 = new JPanel();
		JPanel pnlF11 = new JPanel();
		JPanel pnlF12 = new JPanel();
		JPanel pnlF13 = new JPanel();
		JPanel pnlF14 = new JPanel();
		JPanel pnlF15 = new JPanel();

		// Display Radio buttons first.
		grbSel.add(pnlF1);
		grbSel.add(pnlF2);
		grbSel.add(pnlF3);

		pnlF4.add(chbSingle);
		grbSel.add(pnlF4);

		// Single
		pnlF5.add(lblSingle);
		pnlF5.add(fldSingle);
		grbSel.add(pnlF5);

		// F6
		grbSel.add(pnlF6);

		pnlF7.add(chbRange);
		grbSel.add(pnlF7);

		pnlF8.add(lblRangeFrom);
		pnlF8.add(fldRangeFrom);
		grbSel.add(pnlF8);

		pnlF9.add(lblRangeTo);
		pnlF9.add(fldRangeTo);
		grbSel.add(pnlF9);

		pnlF10.add(chbAll);
		grbSel.add(pnlF10);

		// Add empty panels for layout purposes.
		grbSel.add(pnlF11);

		grbSel.add(pnlF12);
		grbSel.add(pnlF13);
		grbSel.add(pnlF14);
		grbSel.add(pnlF15);

		pnlSelection.setLayout(new GridLayout(1, 1));
		pnlSelection.add(grbSel);
		pnlMain.add(pnlSelection, BorderLayout.CENTER);

		// Button panels.
		JPanel pnlSouth = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		JPanel pnlSpace1 = new JPanel();

		pnlSouth.add(pnlSpace1);

		JPanel pnlS1 = new JPanel();
		JPanel pnlBut1 = new JPanel();
		pnlBut1.add(btnOK);
		pnlS1.add(pnlBut1);

		JPanel pnlBut2 = new JPanel();
		pnlBut2.add(btnCancel);
		pnlS1.add(pnlBut2);
		pnlSouth.add(pnlS1);

		// Put element on panel.
		pnlMain.add(pnlSouth, BorderLayout.SOUTH);
	}


	public void setSizes() {

		Dimension chbSize = new Dimension(70, 18);
		chbSingle.setPreferredSize(chbSize);
		chbRange.setPreferredSize(chbSize);
		chbAll.setPreferredSize(chbSize);

		Dimension fldSize = new Dimension(90, 18);
		fldSingle.setPreferredSize(fldSize);
		fldRangeFrom.setPreferredSize(fldSize);
		fldRangeTo.setPreferredSize(fldSize);

		Dimension lblSize = new Dimension(30, 18);
		lblSingle.setPreferredSize(lblSize);
		lblRangeFrom.setPreferredSize(lblSize);
		lblRangeTo.setPreferredSize(lblSize);

		Dimension btnSize = new Dimension(90, 18);
		btnOK.setSize(btnSize);
		btnCancel.setSize(btnSize);
	}


	public void addListeners() {

		chbSingle.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chbSingle_itemStateChanged(e);
			}
		});

		chbRange.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chbRange_itemStateChanged(e);
			}
		});

		chbAll.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chbAll_itemStateChanged(e);
			}
		});

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
	}


	/**
	 * The three item handlers act only on SELECTED, because the button group also fires DESELECTED
	 * on the radio being left. Each handler clears and disables the fields that the new choice
	 * does not use.
	 */
	public void chbSingle_itemStateChanged(ItemEvent e) {

		if (e.getStateChange() == ItemEvent.SELECTED) {
			fldRangeFrom.setText("");
			fldRangeTo.setText("");
			fldRangeFrom.setEnabled(false);
			fldRangeTo.setEnabled(false);
			fldSingle.setEnabled(true);
		}
	}


	/**
	 * From and To are not cleared here, since leaving Range through Single or All has already
	 * emptied them.
	 */
	public void chbRange_itemStateChanged(ItemEvent e) {

		if (e.getStateChange() == ItemEvent.SELECTED) {
			fldSingle.setText("");
			fldRangeFrom.setEnabled(true);
			fldRangeTo.setEnabled(true);
			fldSingle.setEnabled(false);
		}
	}


	public void chbAll_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			fldRangeFrom.setText("");
			fldRangeTo.setText("");
			fldSingle.setText("");
			fldRangeFrom.setEnabled(false);
			fldRangeTo.setEnabled(false);
			fldSingle.setEnabled(false);
		}
	}

	/**
	 * In frame 1, OK runs the chosen search, which switches to the grid or resets to frame 1. In
	 * frame 2, it checks and confirms the selected row, then disposes. result becomes 1 in both
	 * cases, even when the search fails.
	 */
	public void btnOK_actionPerformed(ActionEvent e) {

		result = 1;

		if (frameNumber == 1) {
			// Advanced before the search, so each search method only has to reset it on failure.
			frameNumber = 2;	// The next frame to display

			if (chbSingle.isSelected()) {
				// Invoke a single search.
				singleSelection(fldSingle.getText());
			}
			else if (chbRange.isSelected()) {
				// Invoke a range search.
				rangeSelection(fldRangeFrom.getText(), fldRangeTo.getText());
			}
			else if (chbAll.isSelected()) {
				// Invoke an  all search.
				allSelection();
			}
		}
		else if (frameNumber == 2) {

			// With didConfirm already true, the check and the prompt are skipped and the dialog
			// just closes.
			if (!didConfirm) {
				// For a payment in operation mode 1, the newly selected beneficiary must match the
				// payment's SBSA indicator; swapping between SBSA and non-SBSA is refused.
				if (owner instanceof ICMPayment) {
					ICMPayment icmPayment = (ICMPayment) owner;

					if ((icmPayment.getSbsaBenIndicator() != null) && (icmPayment.getOperationMode() == 1)) {
						boolean isPaymentSbsaPayment = icmPayment.getSbsaBenIndicator().equals("Y");
						// Reads the "SBSA Ind" cell of the selected row. drawDetailPanel selects
						// row 0, so a row is selected as soon as the grid shows.
						int selectedRow = grdBen.getSelectedRow();
						JGridTableModelColumn grdBenModel = (JGridTableModelColumn) grdBen.getTableModel();
						boolean isBeneficiarySbsaApproved =
							((String) grdBenModel.getValueAt(selectedRow, grdBenModel.findColumn("SBSA Ind"))).equals("Y");

						// Example: a payment indicator of "Y" with a row value of "N" gives true
						// != false, so the error shows. The dialog then stays open in frame 2 with
						// didConfirm still false.
						if (isPaymentSbsaPayment != isBeneficiarySbsaApproved) {
							MessageBox.error(
								null,
								"The newly selected beneficiary is " + (isBeneficiarySbsaApproved ? "" : "non-") + "SBSA, " +
									"but originally selected was " + (isPaymentSbsaPayment ? "" : "non-") + "SBSA. " +
									"Swapping between SBSA and non-SBSA beneficiaries is not supported.");

							return;
						}
					}
				}

				// Answering No leaves didConfirm false, but the dialog still resets and disposes,
				// so getSelectedRow later returns null.
				if (MessageBox.confirm(null, "The newly selected beneficiary will replace the previous. "
					+ "Would you like to proceed?")) {
					didConfirm = true;
				}
			}

			// Reset the frame number.
			frameNumber = 1;

			// Close the frame.
			dispose();
		}
	}


	/**
	 * Leaves didConfirm as it is, so a value preset by invoke survives a cancel.
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		frameNumber = 1;
		result = 4;

		dispose();
	}

	/**
	 * Builds a new grid over benTableModel each time and replaces pnlDetails, then sizes the
	 * dialog to 90% by 80% of the owner's frame and centres it on screen. Example: a 1000×700
	 * frame gives a 900×560 dialog.
	 */
	protected void drawDetailPanel() {
		grdBen = new ICMBeneficiaryGrid(benTableModel, null);
		// Selecting row 0 needs at least one row in the model. The single and offline paths check
		// for this before switching; on the others the exception leaves the options on screen.
		grdBen.setRowSelectionInterval(0, 0);
		pnlDetails = new JPanel();
		pnlDetails.setLayout(new GridLayout(1, 1));
		scrPane.setViewportView((JGridControl) grdBen);
		scrPane.getViewport().setBackground(Color.white);
		// The frame is found through owner, so this step needs a non-null owner panel.
		Dimension frameDimension = this.getParentFrame().getSize();
		this.setSize(new Dimension((int) (frameDimension.getWidth() * 0.90), (int) (frameDimension.getHeight() * 0.80)));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		this.setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
		pnlDetails.add(scrPane);

	}

	/**
	 * Supplied by the constructor for the offline path, or replaced by each search.
	 * drawDetailPanel builds the grid from whatever it holds when called.
	 */
	TableModel benTableModel;

	/**
	 * The code is upper-cased before the lookup, and the grid shows only when at least one row
	 * comes back. An empty code, no match or an exception each leads to a message and a return to
	 * frame 1. The status message is cleared on every path.
	 */
	private void singleSelection(final String code) {
		Session.showStatusMsg("Processing request...");
		String benCode;
		if ((code == null) || code.equals("")) {

			fldSingle.requestFocus();
			MessageBox.information(this, "A beneficiary code is required for this option");
			frameNumber = 1;
		}
		else {
			benCode = code.toUpperCase();
			try {
				this.benTableModel = this.modeller.getBeneficiaryTableModel(benCode);
				if (benTableModel.getRowCount() > 0) {
					switchPanels();
				}
				else {
					// No matching beneficiary was returned.
					fldSingle.requestFocus();
					MessageBox.error(this, "The beneficiary entered does not exist");
					fldSingle.setText("");
					frameNumber = 1;
				}
			}
			catch (Exception e12) {
				fldSingle.requestFocus();
				e12.printStackTrace();
				MessageBox.error(this, "Beneficiary search error, please try again later.                               "
					+ "If error persist please contact Help Desk.");
				fldSingle.setText("");
				frameNumber = 1;
			}
		}
		Session.showStatusMsg("");
	}


	/**
	 * Only From is required. To is upper-cased and passed as given, even when empty, and a null To
	 * returns to frame 1 without a search. A MainframeConnectionException clears both fields with
	 * no message here. Any other exception, including one from drawDetailPanel on an empty result,
	 * is reported as no beneficiaries in range.
	 */
	void rangeSelection(String beneStart, String beneEnd) {
		Session.showStatusMsg("Processing request...");
		String beneFrom;
		String beneTo;

		if (!beneStart.equals("") && (beneStart != null)) {
			beneFrom = beneStart.toUpperCase();

			if (beneEnd == null) {
				beneTo = " ";
				frameNumber = 1;
			}
			else {
				beneTo = beneEnd.toUpperCase();
				try {
					this.benTableModel = this.modeller.getListOfBeneficiaryTableModel(beneFrom, beneTo);
					switchPanels();
				}
				catch (MainframeConnectionException e1) {
					fldRangeFrom.setText("");
					fldRangeTo.setText("");
					fldRangeFrom.requestFocus();
					frameNumber = 1;
				}
				catch (Exception e) {
					MessageBox.error(this, "No beneficiaries found within range");
					frameNumber = 1;
				}
			}

			Session.showStatusMsg("");
		}
		else {
			fldRangeFrom.requestFocus();

			MessageBox.information(this, "A beneficiary code is required in the from range");
			frameNumber = 1;
			Session.showStatusMsg("");
		}
	}


	/**
	 * Loads the full list. Any failure silently returns to frame 1, and only non-connection errors
	 * print a stack trace.
	 */
	private void allSelection() {
		Session.showStatusMsg("Processing request...");
		try {
			this.benTableModel = this.modeller.getListOfBeneficiariesTableModel();
			switchPanels();
		}
		catch (MainframeConnectionException ex) {
			frameNumber = 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			frameNumber = 1;
		}
		Session.showStatusMsg("");
	}


	/**
	 * Uses only the model given to the constructor and makes no modeller call.
	 */
	private void allSelectionOffline() {
		Session.showStatusMsg("Processing request...");
		if (benTableModel != null && benTableModel.getRowCount() > 0) {
			switchPanels();
		}
		else {
			frameNumber = 1;
		}
		Session.showStatusMsg("");
	}


	/**
	 * drawDetailPanel runs first, so if it throws, the selection panel stays in place. validate
	 * then re-lays out pnlMain after the swap.
	 */
	private void switchPanels() {
		drawDetailPanel();
		pnlMain.remove(pnlSelection);
		pnlMain.add(pnlDetails, BorderLayout.CENTER);
		pnlMain.validate();
	}


	/**
	 * The constructor has already sized the dialog (465×300, or the grid size on the offline
	 * path), so the centring uses that size. For a modal dialog, show blocks until dispose. This
	 * overload presets didConfirm from isDialogShowing, and true skips the SBSA check and the
	 * prompt.
	 */
	public static ICMDlgBenSelection invoke(PaymentBeneficiaryModeller modeller, JFrame parent, String title,
		boolean modal, SBPanel operationPanel, boolean isDialogShowing) {

		ICMDlgBenSelection benDialog = new ICMDlgBenSelection(modeller, parent, title, modal, operationPanel);

		benDialog.didConfirm = isDialogShowing;

		// Center the modal dialog
		Dimension dimTemp = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDlg = benDialog.getSize();
		benDialog.setLocation((dimTemp.width - dimDlg.width) / 2,

		(dimTemp.height - dimDlg.height) / 2);

		benDialog.show();
		return benDialog;
	}


	/**
	 * No preset here: didConfirm starts false, so a frame-2 OK always goes through the check and
	 * the prompt.
	 */
	public static ICMDlgBenSelection invoke(PaymentBeneficiaryModeller modeller, JFrame parent, String title,
		boolean modal, SBPanel oper) {

		ICMDlgBenSelection benDialog = new ICMDlgBenSelection(modeller, parent, title, modal, oper);

		// Center the modal dialog
		Dimension dimTemp = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDlg = benDialog.getSize();
		benDialog.setLocation((dimTemp.width - dimDlg.width) / 2,

		(dimTemp.height - dimDlg.height) / 2);

		benDialog.show();
		return benDialog;
	}


	/**
	 * Opens straight on the grid when tableModel has rows; otherwise it falls back to the options.
	 */
	public static ICMDlgBenSelection invoke(PaymentBeneficiaryModeller modeller, JFrame parent, String title,
		boolean modal, SBPanel operationPanel, int frameNumber, TableModel tableModel) {

		ICMDlgBenSelection benDialog = new ICMDlgBenSelection(modeller, parent, title, modal, operationPanel,
			frameNumber, tableModel);

		// Center the modal dialog
		Dimension dimTemp = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDlg = benDialog.getSize();
		benDialog.setLocation((dimTemp.width - dimDlg.width) / 2,

		(dimTemp.height - dimDlg.height) / 2);

		benDialog.show();
		return benDialog;
	}


	public static ICMDlgBenSelection invoke(PaymentBeneficiaryModeller modeller, JFrame parent, String title,
		boolean modal, SBPanel operationPanel, int frameNumber, TableModel tableModel, boolean isDialogShowing) {

		ICMDlgBenSelection benDialog = new ICMDlgBenSelection(modeller, parent, title, modal, operationPanel,
			frameNumber, tableModel);

		benDialog.didConfirm = isDialogShowing;

		// Center the modal dialog
		Dimension dimTemp = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDlg = benDialog.getSize();
		benDialog.setLocation((dimTemp.width - dimDlg.width) / 2,

		(dimTemp.height - dimDlg.height) / 2);

		benDialog.show();
		return benDialog;
	}


	/**
	 * Swaps back to the options panel and frame 1 without clearing the fields or rebuilding the
	 * grid.
	 */
	public void displayICMBeneficiarySelection() {
		frameNumber = 1;
		pnlMain.remove(pnlDetails);
		pnlMain.add(pnlSelection, BorderLayout.CENTER);
		getContentPane().add(pnlMain);
		validate();
	}


	public JFrame getParentFrame() {
		return owner.getParentFrame();
	}


	public int getResult() {
		return result;
	}

	ICMBeneficiaryGrid grdBen;


	/**
	 * Reads the selected row whether or not the user confirmed, and needs a grid to have been
	 * built.
	 */
	public Vector getSelectedRowVector() {
		return ((JGridTableModelColumn) this.grdBen.getTableModel()).getRow(grdBen.getSelectedRow());
	}


	/**
	 * Maps each column name to the selected row's cell, cast to String, so a non-String cell
	 * throws ClassCastException. A repeated column name keeps the later column's value.
	 */
	public HashMap getSelectedRow() {
		if (didConfirm) {
			HashMap hashReturn = new HashMap();
			int selectedRow = grdBen.getSelectedRow();
			JGridTableModelColumn temp = (JGridTableModelColumn) grdBen.getTableModel();
			for (int i = 0; i < temp.getColumnCount(); i++) {
				hashReturn.put(temp.getColumnName(i), (String) temp.getValueAt(selectedRow, i));
			}
			return hashReturn;
		}
		else {
			return null;
		}
	}


	/**
	 * Shows the dialog again, with whichever panel and field values it was left with.
	 */
	public void reDisplay() {
		getContentPane().add(pnlMain);
		this.show();
	}

}
