/*
 * Builds and runs the selection screen for CFC/ZAR own transfers. The user either picks Create,
 * which hands off to the controller's createDeal, or View, which looks up deals by deal number or
 * by any mix of value date, finance amount, finance currency, payment status and pay-away
 * currency. initialiseScreen must run once to fill the lists, lay out the panels and wire the
 * listeners, and setController must supply the XFundSelectionControl before OK is pressed. The
 * radio buttons' item listeners clear and disable, or re-enable, the criteria group box, while the
 * OK handler checks the criteria and passes them to the controller.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

public class XFundSelectionView extends SBPanel
{

	private SBLabel lblHeading = new SBLabel("CFC/ZAR Own Transfers - Selection");
	private SBGroupBox grbSelection = new SBGroupBox("Selection Criteria");
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnHelp = new SBButton("Help");

	/**
	 * Its enabled state comes from the access token given in setAccessPaths, and initialiseScreen
	 * uses that state to pick the default mode.
	 */
	private SBAccessRadioButton chbCreate = new SBAccessRadioButton("Create Transfer", false);
	private SBRadioButton chbView = new SBRadioButton("View Transfer", false);

	/**
	 * Puts both radio buttons in one group so that only one mode is selected at a time.
	 */
	private ButtonGroup btngInitial = new ButtonGroup();
	private SBPanel pnlTop = new SBPanel();

	private FlowLayout flowLayout1 = new FlowLayout();
	private SBLabel lblBlank = new SBLabel("               ");
	private SBLabel lblOr = new SBLabel("            or");
	private SBLabel lblAndOr1 = new SBLabel("and/or");
	private SBLabel lblAndOr2 = new SBLabel("and/or");
	private SBLabel lblAndOr3 = new SBLabel("and/or");
	private SBLabel lblAndOr4 = new SBLabel("and/or");

	private VerifyTextField txtDealNo = new VerifyTextField();
	private VerifyAmountField txtFinanceAmount = new VerifyAmountField();
	private SBComboBox chcStatus = new SBComboBox();
	/**
	 * Used both ways: it supplies the status descriptions for the combo and turns the chosen
	 * description back into a status code.
	 */
	private SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

	private SBLabel lblDealNo = new SBLabel("Deal Number            ");
	private SBLabel lblValueDate = new SBLabel("Value Date");

	private VerifyDateField txtValueDate = new VerifyDateField();
	private SBLabel lblFinanceAmount = new SBLabel("Finance Amount");
	private SBLabel lblStatus = new SBLabel("Payment Status");
	private SBLabel lblPayawayCurrency = new SBLabel("Pay-Away Currency");
	private SBComboBox chcPayawayCurrency = new SBComboBox();
	private SBComboBox chcFinanceCurrency = new SBComboBox();
	private SBLabel lblFinanceCurrency = new SBLabel("Finance Currency");

	/**
	 * Null until setController runs; the OK handler calls it without a check.
	 */
	private XFundSelectionControl selControl;
	private JPanel topPanel = new JPanel();
	XYLayout mainXYLayout = new XYLayout(784, 474);

	/**
	 * loadCurrency must run first because it replaces both currency combo fields, and the layout
	 * and context help must see the new combos. The listeners are added before the default radio
	 * is selected, so that selection fires the item listener and sets the group box to match the
	 * mode. loadStatus must run before that too, because selecting Create calls clearGroupBox,
	 * which selects status index 0.
	 */
	public void initialiseScreen(Vector listFX)
	{
		loadCurrency(listFX);
		setLayout(new BorderLayout());
		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));

		btngInitial.add(chbCreate);
		btngInitial.add(chbView);
		grbSelection.setLayout(new GridLayout(5, 1));
		lblOr.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblAndOr1.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblAndOr2.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblAndOr3.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblAndOr4.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txtDealNo.setNumeric(true);
		txtDealNo.setMaxLength(6);
		txtFinanceAmount.setMaxLength(20);
		txtFinanceAmount.setRegExp("0-9.");
		txtFinanceAmount.setHorizontalAlignment(SwingConstants.RIGHT);

		addToGroupBox();
		setAccessPaths();
		loadStatus();
		addActionListeners();
		if (chbCreate.isEnabled())
		{
			chbCreate.setSelected(true);

		} else
		{
			chbView.setSelected(true);

		}
		setContextHelp();
		grbSelection.setPreferredSize(new Dimension(830, 300));
		
		// ==== Top Panel layout (BoxLayout Vertical) ====
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

		// 1. Heading
		JPanel headingPanel = new JPanel();
		headingPanel.add(lblHeading);
		topPanel.add(headingPanel);

		// 1.5 vertical space
		topPanel.add(Box.createVerticalStrut(30));

		// This call, made while topPanel is being filled, adds the radio panel between the two
		// struts and puts the OK/Help bar at PAGE_END.
		addToMain();
		
		// 2.5 vertical space
		topPanel.add(Box.createVerticalStrut(50));

		// 3. Selection criteria
		JPanel selectionPanel = new JPanel();
		selectionPanel.add(grbSelection);
		
		// Add panels to main layout
		this.add(topPanel, BorderLayout.PAGE_START);
		this.add(selectionPanel, BorderLayout.CENTER);
		
		// Runs last so the recursion reaches every panel built above, including those added by
		// addToMain.
		setAllComponentsToWhiteBg(this);

	}
	
	/**
	 * Walks depth first, colouring a container's children before the container itself. Only
	 * panels, group boxes, radio buttons and check boxes turn white; labels, text fields and
	 * combos keep their own background.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component comp : container.getComponents()) {
	        if (comp instanceof Container) {
	            setAllComponentsToWhiteBg((Container) comp);
	        }
			if (comp instanceof JPanel||
					comp instanceof SBGroupBox||
					comp instanceof SBRadioButton||
					comp instanceof SBCheckBox) {
	            comp.setBackground(Color.WHITE);
	        }
	    }
	}

	protected void addToMain()
	{
		
		JPanel radioPanel = new JPanel();
		radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
		
		Dimension size = new Dimension(200, 20);

		chbCreate.setPreferredSize(size);
		radioPanel.add(chbCreate);
		
		radioPanel.add(Box.createVerticalStrut(35));

		radioPanel.add(chbView);
		
		// Wrap radioPanel in a FlowLayout container
		JPanel radioWrapperPanel = new JPanel();
		radioWrapperPanel.add(radioPanel);
		
		topPanel.add(radioWrapperPanel);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING)); // Trailing alignment for the buttons
		
		buttonPanel.add(btnOK);
		buttonPanel.add(btnHelp);
		
		// Add the button panel to the bottom of the main panel
		this.add(buttonPanel, BorderLayout.PAGE_END);
	}

	private void setAccessPaths()
	{
		// Ties Create to this access token; the SBAccessRadioButton can then be disabled for users
		// who lack it, which makes View the default.
		chbCreate.setAccessToken(new AccessToken("IFUNIPAYXFNDADD"));
	}

	private void loadStatus()
	{
		chcStatus.addItem(" "); // Add blank spacer = ALL
		String statusDesc = "";
		// Fetches the status descriptions for the ZAR payment type; each element is cast to
		// String, so the vector must hold only strings.
		Vector output = sbConstantsAccess.getStatusDescsFor(ICMStatus.ZAR_PAYMENT_TYPE);
		for (int i = 0; i < output.size(); i++)
		{
			statusDesc = (String) output.elementAt(i);

			chcStatus.addItem(statusDesc);
		}
	}

	/**
	 * Create goes straight to the controller; any other state runs the search. A mainframe
	 * connection failure from either path is shown in a message box and is not rethrown.
	 */
	void btnOK_actionPerformed(ActionEvent e)
	{

		try
		{
			if (chbCreate.isSelected())
			{
				selControl.createDeal();
			} else
				getSelectedDeals();
		} catch (MainframeConnectionException ex)
		{
			displayException(ex.getMessage());
		}

	}

	public void displayException(String errMessage)
	{
		MessageBox.error(this, errMessage);
	}

	/**
	 * A deal number takes priority: when one is given, every other criterion is cleared on screen
	 * and in the local copies and is ignored. With no deal number and no other criterion, the user
	 * must confirm a search for all deals. Otherwise the amount is checked before the date, so
	 * only the first bad field is reported and gets focus.
	 */
	void getSelectedDeals() throws MainframeConnectionException
	{
		String dealNo;
		String fldfxPaymentKey;
		String dealVDt;
		String financeAmount;
		String financeCCY;
		String statusDesc;
		String statusCode;
		String payawayCCY;

		boolean validParameters = true;

		dealNo = txtDealNo.getText();
		dealVDt = txtValueDate.getText();
		financeAmount = txtFinanceAmount.getText();
		financeCCY = (String) chcFinanceCurrency.getSelectedItem();
		statusDesc = (String) chcStatus.getSelectedItem();
		// Maps the chosen description to its code; the later all-empty test relies on this code,
		// not on the description.
		statusCode = sbConstantsAccess.getStatusCode(statusDesc);
		payawayCCY = (String) chcPayawayCurrency.getSelectedItem();

		if (!dealNo.equals(""))
		{
			txtValueDate.setText("");
			txtFinanceAmount.setText("");
			chcFinanceCurrency.setSelectedItem("");
			chcPayawayCurrency.setSelectedItem("");
			chcStatus.setSelectedItem(" ");

			fldfxPaymentKey = "";
			dealVDt = "";
			financeAmount = "";
			financeCCY = "";
			payawayCCY = "";
			statusCode = "";

			// Checks the deal number against a numeric rule with length 6, the same limit set on
			// the field in initialiseScreen. On failure focus returns to the field, and its text
			// is kept for correction.
			if (Validation.checkNumeric(dealNo, 6, true))
			{
				selControl.displayDeal();
				// Cleared only after displayDeal returns, so the field still holds the deal number
				// while the controller handles it.
				txtDealNo.setText("");
			} else
				txtDealNo.requestFocus();
		} else
		{
			if (dealVDt.equals("") && financeAmount.equals("") && financeCCY.equals("") && statusCode.equals("") && payawayCCY.equals(""))
			{
				if (MessageBox.confirm(this, "You have not entered selection criteria, all deals will be returned and this may result in slow responses."))
				{
					// The wait cursor is set on the root window; the finally block puts the
					// default back even if displayDeals throws.
					SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					try
					{
						selControl.displayDeals();
					} finally
					{
						SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			} else
			{

				if (!financeAmount.equals(""))
				{
					// isValidDecimal signals success with 0, so any other value means the amount
					// was rejected.
					if (Validation.isValidDecimal(financeAmount) != 0)
					{
						SBException.showError("Enter a valid amount");
						validParameters = false;
						txtFinanceAmount.requestFocus();

					}
				}
				// The date is checked only if the amount passed, so at most one error dialog
				// appears per press of OK.
				if (validParameters)
				{
					if (!dealVDt.equals(""))
					{
						// The field itself is passed in, not the text read earlier; a non-zero
						// status is turned into its message by getErrMsg.
						int status = Validation.isValidDate(txtValueDate);
						if (status != 0)
						{
							SBException.showError(Validation.getErrMsg(status));
							validParameters = false;
							txtValueDate.requestFocus();
						}
					}
				}

				if (validParameters) {
					// The criteria are cleared only after a search runs; when a check fails they
					// stay on screen so the user can correct them. The blank entries match the
					// empty currency item that loadCurrency inserts and the status spacer.
					selControl.displayDeals(dealVDt, financeAmount, statusCode, financeCCY, payawayCCY);
					txtValueDate.setText("");
					txtFinanceAmount.setText("");
					chcFinanceCurrency.setSelectedItem("");
					chcStatus.setSelectedItem(" ");
					chcPayawayCurrency.setSelectedItem("");

				}

			}
			// Resets the cursor on every path through the no-deal-number branch, whether the
			// search ran, was declined or failed a check.
			SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	void chbCreate_itemStateChanged(ItemEvent e)
	{
		// Only SELECTED events are handled; the deselection event that the button group sends to
		// the other radio is ignored, because that radio's own SELECTED handler does the work.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			grbSelection.setEnabled(false);
			// Clears before disabling so that switching to Create leaves no old criteria behind;
			// switching back to View re-enables the fields but leaves them empty.
			clearGroupBox();
			enableGroupBox(false);
		}
	}

	protected void clearGroupBox()
	{
		txtValueDate.setText("");
		txtDealNo.setText("");
		txtFinanceAmount.setText("");
		// Index 0 is the status spacer and the empty currency entry added at load time, so each
		// combo shows blank.
		chcStatus.setSelectedIndex(0);
		chcFinanceCurrency.setSelectedIndex(0);
		chcPayawayCurrency.setSelectedIndex(0);
	}

	protected void enableGroupBox(boolean enable)
	{
		lblOr.setEnabled(enable);
		lblAndOr1.setEnabled(enable);
		lblAndOr2.setEnabled(enable);
		lblAndOr3.setEnabled(enable);
		lblAndOr4.setEnabled(enable);
		lblValueDate.setEnabled(enable);
		lblDealNo.setEnabled(enable);
		lblFinanceAmount.setEnabled(enable);
		lblFinanceCurrency.setEnabled(enable);
		lblStatus.setEnabled(enable);
		lblPayawayCurrency.setEnabled(enable);
		txtValueDate.setEnabled(enable);
		txtDealNo.setEnabled(enable);
		txtFinanceAmount.setEnabled(enable);
		chcFinanceCurrency.setEnabled(enable);
		chcStatus.setEnabled(enable);
		chcPayawayCurrency.setEnabled(enable);
	}

	void chbView_itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// Unlike the Create handler, this does not clear the fields, so a switch to View keeps
			// whatever they hold.
			grbSelection.setEnabled(true);
			enableGroupBox(true);
			grbSelection.setVisible(true);
		}
	}

	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("cfc_zar_transfers_select.html", "icmhelp");
	}

	protected void addActionListeners()
	{
		// Each listener only forwards to a package-private handler method, which keeps the event
		// logic outside the anonymous classes.
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnOK_actionPerformed(e);
			}
		});
		chbCreate.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				chbCreate_itemStateChanged(e);
			}
		});
		chbView.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				chbView_itemStateChanged(e);
			}
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});
	}

	/**
	 * Adds five row panels to match the group box's GridLayout(5, 1). Row 1 puts the deal number
	 * on the left and the value date on the right. In rows 2 to 5 the left cell is an empty
	 * FlowLayout panel, so each field lines up under the value date column.
	 */
	protected void addToGroupBox()
	{
		JPanel pnlRow1 = new JPanel(new GridLayout(1, 2));
		JPanel pnlLeft1 = new JPanel(new FlowLayout());
		JPanel pnlLeft2 = new JPanel(new GridLayout(1, 1));
		JPanel pnlLeft3 = new JPanel(new BorderLayout());

		txtDealNo.setPreferredSize(new Dimension(200, 18));

		pnlLeft3.add(lblDealNo, BorderLayout.WEST);
		pnlLeft3.add(txtDealNo, BorderLayout.CENTER);
		pnlLeft3.add(lblOr, BorderLayout.EAST);

		pnlLeft2.add(pnlLeft3);
		pnlLeft1.add(pnlLeft2);
		pnlRow1.add(pnlLeft1);

		JPanel pnlRight1 = new JPanel(new FlowLayout());
		// A 2x2 grid given three components puts the label and the field on the first row and the
		// and/or label alone on the second.
		JPanel pnlRight2 = new JPanel(new GridLayout(2, 2));

		pnlRight2.add(lblValueDate);
		txtValueDate.setPreferredSize(new Dimension(200, 18));
		pnlRight2.add(txtValueDate);

		pnlRight2.add(lblAndOr1);

		pnlRight1.add(pnlRight2);
		pnlRow1.add(pnlRight1);

		grbSelection.add(pnlRow1);
		// ********Row 2

		JPanel pnlRow2 = new JPanel(new GridLayout(1, 2));

		JPanel pnluRow2Left1 = new JPanel(new FlowLayout());
		pnlRow2.add(pnluRow2Left1);

		JPanel pnluRow2Left02 = new JPanel(new GridLayout(2, 2));
		
		JPanel pnluRow2Left2 = new JPanel(new FlowLayout());

		pnluRow2Left02.add(lblFinanceAmount);

		txtFinanceAmount.setPreferredSize(new Dimension(200, 18));
		pnluRow2Left02.add(txtFinanceAmount);

		pnluRow2Left02.add(lblAndOr2);
		pnluRow2Left2.add(pnluRow2Left02);
		pnlRow2.add(pnluRow2Left2);

		// add the current row panel to the groupbox
		grbSelection.add(pnlRow2);

		// ********Row 3

		JPanel pnlRow3 = new JPanel(new GridLayout(1, 2));

		JPanel pnluRow3Left1 = new JPanel(new FlowLayout());
		pnlRow3.add(pnluRow3Left1);

		JPanel pnluRow3Left2 = new JPanel(new FlowLayout());
		JPanel pnluRow3Left3 = new JPanel(new GridLayout(2, 2));

		pnluRow3Left3.add(lblFinanceCurrency);
		chcFinanceCurrency.setPreferredSize(new Dimension(200, 18));
		pnluRow3Left3.add(chcFinanceCurrency);
		pnluRow3Left3.add(lblAndOr3);

		pnluRow3Left2.add(pnluRow3Left3);
		pnlRow3.add(pnluRow3Left2);

		// add the current row panel to the groupbox
		grbSelection.add(pnlRow3);

		// ********Row 4

		JPanel pnlRow4 = new JPanel(new GridLayout(1, 2));

		JPanel pnluRow4Left1 = new JPanel(new FlowLayout());
		pnlRow4.add(pnluRow4Left1);

		JPanel pnluRow4Left2 = new JPanel(new FlowLayout());

		JPanel pnluRow4Left3 = new JPanel(new GridLayout(2, 2));
		pnluRow4Left3.add(lblStatus);

		chcStatus.setPreferredSize(new Dimension(200, 18));
		pnluRow4Left3.add(chcStatus);
		pnluRow4Left3.add(lblAndOr4);

		pnluRow4Left2.add(pnluRow4Left3);
		pnlRow4.add(pnluRow4Left2);
		// add the current row panel to the groupbox
		grbSelection.add(pnlRow4);

		// ******** Row 5

		JPanel pnlRow5 = new JPanel(new GridLayout(1, 2));

		JPanel pnluRow5Left1 = new JPanel(new FlowLayout());
		pnlRow5.add(pnluRow5Left1);

		JPanel pnluRow5Left2 = new JPanel(new FlowLayout());
		// The last row has no and/or label, so a 1x2 grid is enough.
		JPanel pnluRow5Left3 = new JPanel(new GridLayout(1, 2));
		pnluRow5Left3.add(lblPayawayCurrency);

		chcPayawayCurrency.setPreferredSize(new Dimension(200, 18));
		pnluRow5Left3.add(chcPayawayCurrency);

		pnluRow5Left2.add(pnluRow5Left3);
		pnlRow5.add(pnluRow5Left2);
		// add the current row panel to the groupbox
		grbSelection.add(pnlRow5);

	}

	/**
	 * Changes the caller's vector by inserting an empty entry at index 0, which stands for no
	 * currency filter. Both combos are built from that same vector. If building them throws, the
	 * error is shown and the field initialisers' empty combos stay in place.
	 */
	private void loadCurrency(Vector listFX)
	{
		try
		{

			listFX.insertElementAt("", 0);
			chcFinanceCurrency = new SBComboBox(listFX);
			chcPayawayCurrency = new SBComboBox(listFX);
			chcFinanceCurrency.setSelectedItem("");
			chcPayawayCurrency.setSelectedItem("");

		} catch (Exception e)
		{
			SBException.showError(e);
		}
	}

	public void dataChanged()
	{
	}

	/**
	 * Must be called before the user can press OK, since every OK path uses the controller.
	 */
	public void setController(XFundSelectionControl controlXFundSelection)
	{

		selControl = controlXFundSelection;
	}

	// returns selected deal no
	public String getSelectedDealNo()
	{
		// Returns the raw text of the field, which is empty after a successful single-deal lookup
		// or after the Create handler clears the group box.
		return txtDealNo.getText();
	}

	/**
	 * Runs after loadCurrency, so the currency help text goes on the combos that are actually laid
	 * out.
	 */
	private void setContextHelp()
	{

		txtDealNo.setContextHelp("Select a specific deal");
		txtValueDate.setContextHelp("Select payments according to value date");
		txtFinanceAmount.setContextHelp("Select payments according to finance amount");
		chcFinanceCurrency.setContextHelp("Select payments according to finance currency");
		chcStatus.setContextHelp("Select payments according to payment status");
		chcPayawayCurrency.setContextHelp("Select payments according to payaway currency");
	}

}
