/*
 * Builds the pay-alert search panel, where the user picks either a batch reference number or an
 * action-date range with optional from-account and creditor filters, then presses Display.
 * Construction runs jbInit, which fetches the account and creditor lists from the host, bounds
 * both date pickers around the system date, puts the two radio buttons in one group and lays
 * everything out. On Display, the inner adapter's hasError validates the chosen mode,
 * listPayalerts sends one search message, and the owning FTPayAlert shows the result. The owner
 * also calls listPayalerts directly, so it reads whatever the fields hold at that moment.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyTextField;

public class FTManagePayAlertSelection extends SBPanel
{
	/**
	 * Combo entries that mean no filter. listPayalerts turns them back into an empty string before
	 * sending, so they must match the first items added in populateAccounts.
	 */
	private static final String LBL_ALL_ACCOUNTS = "All Accounts";
	private static final String LBL_ALL_CREDITORS = "All Creditors";
	private static final long serialVersionUID = 5270866589223087001L;
	/**
	 * Relative help folder, built with the host's file separator after each of the two folder
	 * names.
	 */
	private static final String HELP_BASE_URL = "Funds_Transfer" + Session.getHostFileSeparator() + "payalert" + Session.getHostFileSeparator();

	/**
	 * Card container that switches screens. Display hands it search results through
	 * showPayAlertLists.
	 */
	protected FTPayAlert owner;
	private SBButton btnHelp = new SBButton();
	private SBButton btnDisplay = new SBButton();

	private SBLabel lblTitle = new SBLabel("Manage Pay Alert Selection Screen");
	private SBLabel lblBatchRefNo = new SBLabel("Batch Reference No*");
	private SBLabel lblRange = new SBLabel("Account / Date options");
	private SBLabel lblActionDateRange = new SBLabel("Action Date Range");
	private SBLabel lblAccountSelection = new SBLabel("Account Selection");
	private SBLabel lblFromDate = new SBLabel("From Date*");
	private SBLabel lblFormat1 = new SBLabel("(ccyymmdd)");
	private SBLabel lblFormat2 = new SBLabel("(ccyymmdd)");
	private SBLabel lblToDate = new SBLabel("To Date*");
	private SBLabel lblNote = new SBLabel("NB! Payalerts available for past 35 days.");

	private SBLabel lblFromAccount = new SBLabel("From Account");
	private SBLabel lblToAccount = new SBLabel("Creditor");

	private SBComboBox cmbFromAccount = new SBComboBox();
	private SBComboBox cmbToAccount = new SBComboBox();

	private SBRadioButton rbnBatch = new SBRadioButton();
	private SBRadioButton rbnDateRange = new SBRadioButton();
	private ButtonGroup selecttion = new ButtonGroup();
	private SBGroupBox grbSelectionBtch = new SBGroupBox("");

	private SBEasyDatePicker txtBatchFromDate = new SBEasyDatePicker();
	private SBEasyDatePicker txtBatchToDate = new SBEasyDatePicker();

	/**
	 * Applied to both pickers only when the date-range option becomes selected.
	 */
	private SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Batch reference field, configured in addToGroupBoxBatch as numeric with 8 to 10 characters.
	 */
	private VerifyTextField txtBatchNo = new VerifyTextField();

	/**
	 * Exceptions from jbInit are printed and swallowed, so a failed build still yields a panel,
	 * possibly only partly laid out.
	 */
	public FTManagePayAlertSelection(FTPayAlert owner)
	{
		try
		{
			this.owner = owner;
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		setLayout(new BorderLayout());
		lblTitle.setFont(new Font("Helvetica", Font.BOLD, 14));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTManagePayAlert_btnHelp_actionAdapter(this));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new FTManagePayAlert_btnDisplay_actionAdapter(this));

		// Makes a host call during construction, before the date limits are set.
		populateAccounts();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		try
		{
			Calendar cal = Calendar.getInstance();

			// The system date string is parsed as yyyyMMdd. If parsing fails, the error is shown
			// and jbInit returns before the radio buttons, focus policy and layout are added.
			Date maxDate = df.parse(SBSystemDateTime.getSystemsDate().toString());
			cal.setTime(maxDate);
			// The upper limit is one day after the system date. The lower limit is 35 days before
			// it, so system date D gives pickers the range D-35 through D+1.
			cal.add(Calendar.DATE, 1);
			txtBatchFromDate.setMaxDate(cal.getTime());
			txtBatchToDate.setMaxDate(cal.getTime());
			// Resets to the parsed date, because the add above moved the calendar forward a day.
			// Without this reset the minimum would be only 34 days back.
			cal.setTime(maxDate);
			cal.add(Calendar.DATE, -35);
			txtBatchFromDate.setMinDate(cal.getTime());
			txtBatchToDate.setMinDate(cal.getTime());

		}
		catch (Exception e)
		{
			SBException.showError("Invalid System Date");
			return;
		}
		rbnBatch.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				rbnBatch_itemStateChanged(e);
			}
		});
		// The item listener is already attached, so this selection runs rbnBatch_itemStateChanged
		// and the date pickers and combos start disabled.
		rbnBatch.setSelected(true);
		selecttion.add(rbnBatch);

		rbnDateRange.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				rbnDateRange_itemStateChanged(e);
			}
		});
		selecttion.add(rbnDateRange);
		addToGroupBoxBatch();

		// Built after every field exists. Making this panel a focus cycle root lets the custom
		// policy govern tabbing inside it.
		FocusTraversalPolicy policy = createFocusTraversal();

		setFocusCycleRoot(true);
		setFocusTraversalPolicy(policy);

		setLayout(new BorderLayout());
		JPanel panelTopPanel = new JPanel();
		panelTopPanel.add(lblTitle);
		add(panelTopPanel, BorderLayout.NORTH);
		add(grbSelectionBtch, BorderLayout.CENTER);
		JPanel panelBtn = new JPanel();
		panelBtn.setLayout(new BoxLayout(panelBtn, BoxLayout.LINE_AXIS));

		panelBtn.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		panelBtn.add(Box.createHorizontalGlue());

		panelBtn.add(btnDisplay);
		panelBtn.add(Box.createRigidArea(new Dimension(10, 0)));

		panelBtn.add(btnHelp);
		add(panelBtn, BorderLayout.PAGE_END);

		// Runs last so the recursion reaches every nested panel added above.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first, recursing into every Container child. It paints only
	 * panels, group boxes, radio buttons and check boxes white, and leaves labels, text fields and
	 * combos as they are.
	 */
	private void setAllComponentsToWhiteBg(Container cont)
	{
		Component[] comp = cont.getComponents();

		for (Component component : comp)
		{
			if (component instanceof Container)
				setAllComponentsToWhiteBg((Container) component);
			if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox)
			{
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Absolute XY positions: the batch option sits at y 30, the date-range block runs from y 90 to
	 * y 210, and the account filters form a second column starting at x 370.
	 */
	protected void addToGroupBoxBatch()
	{
		grbSelectionBtch.setLayout(new XYLayout());
		grbSelectionBtch.setLabel("Search By");

		grbSelectionBtch.add(rbnBatch, new XYConstraints(1, 30, 20, 20));
		grbSelectionBtch.add(lblBatchRefNo, new XYConstraints(30, 30, 148, 20));

		txtBatchNo.setMaxLength(10);
		txtBatchNo.setMinLength(8);
		txtBatchNo.setNumeric(true);
		grbSelectionBtch.add(txtBatchNo, new XYConstraints(170, 30, 100, 20));

		grbSelectionBtch.add(rbnDateRange, new XYConstraints(1, 90, 20, 20));
		grbSelectionBtch.add(lblRange, new XYConstraints(30, 90, 130, 20));

		grbSelectionBtch.add(lblActionDateRange, new XYConstraints(50, 120, 130, 20));
		grbSelectionBtch.add(lblFromDate, new XYConstraints(80, 150, 140, 20));

		grbSelectionBtch.add(txtBatchFromDate, new XYConstraints(170, 150, 75, 20));

		grbSelectionBtch.add(lblFormat1, new XYConstraints(250, 150, 140, 20));
		grbSelectionBtch.add(lblToDate, new XYConstraints(80, 180, 140, 20));

		grbSelectionBtch.add(txtBatchToDate, new XYConstraints(170, 180, 77, 20));
		grbSelectionBtch.add(lblFormat2, new XYConstraints(250, 180, 140, 20));

		grbSelectionBtch.add(lblNote, new XYConstraints(50, 210, 300, 20));

		grbSelectionBtch.add(lblAccountSelection, new XYConstraints(370, 120, 150, 20));
		grbSelectionBtch.add(lblFromAccount, new XYConstraints(400, 150, 120, 20));
		grbSelectionBtch.add(cmbFromAccount, new XYConstraints(500, 150, 120, 20));
		grbSelectionBtch.add(lblToAccount, new XYConstraints(400, 180, 120, 20));
		grbSelectionBtch.add(cmbToAccount, new XYConstraints(500, 180, 120, 20));

	}

	/**
	 * Acts only when the button becomes selected, because the ButtonGroup also sends a deselect
	 * event. Clearing the dates means listPayalerts sends them empty in batch mode.
	 */
	void rbnBatch_itemStateChanged(ItemEvent e)
	{
		if (rbnBatch.isSelected())
		{
			txtBatchNo.setEnabled(true);

			txtBatchFromDate.setText("");
			txtBatchFromDate.setEnabled(false);

			txtBatchToDate.setText("");
			txtBatchToDate.setEnabled(false);

			cmbFromAccount.setEnabled(false);
			cmbToAccount.setEnabled(false);
		}
	}

	/**
	 * Mirror of batch mode: it enables the pickers and combos and clears and disables the batch
	 * number, so that number goes out empty in a date search.
	 */
	void rbnDateRange_itemStateChanged(ItemEvent e)
	{
		if (rbnDateRange.isSelected())
		{
			txtBatchFromDate.setEnabled(true);
			txtBatchToDate.setEnabled(true);

			txtBatchFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
			txtBatchToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

			cmbFromAccount.setEnabled(true);
			cmbToAccount.setEnabled(true);

			txtBatchNo.setText("");
			txtBatchNo.setEnabled(false);

		}
	}

	/**
	 * Ignores its adaptee and always opens the selection-screen page under HELP_BASE_URL in the
	 * "bebhelp" target.
	 */
	class FTManagePayAlert_btnHelp_actionAdapter implements ActionListener
	{
		FTManagePayAlertSelection adaptee;

		FTManagePayAlert_btnHelp_actionAdapter(FTManagePayAlertSelection adaptee)
		{
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e)
		{
			SBHelp.openHelpURL(HELP_BASE_URL + "manage_payalert_selection.html", "bebhelp"); //$NON-NLS-1$
		}
	}

	/**
	 * Runs validation, then the search, then routes the result to the owner's list card or to an
	 * error message.
	 */
	class FTManagePayAlert_btnDisplay_actionAdapter implements ActionListener
	{
		FTManagePayAlertSelection adaptee;

		FTManagePayAlert_btnDisplay_actionAdapter(FTManagePayAlertSelection adaptee)
		{
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e)
		{

			SBData data = null;
			try
			{
				// The finally below resets the status to "Done." on every exit, including a
				// validation failure and the early return on null data.
				Session.showStatusMsg(" Validating request....");

				if (!hasError())
				{
					data = listPayalerts();

					// If listPayalerts caught a fetch error it returns null, and its message has
					// already been shown.
					if (data == null)
						return;
					if (!data.hasError())
					{
						// Only a result with more than one element goes to the list. Size 0 or 1
						// is reported as No Data.
						if (data.getSize() > 1)
						{
							adaptee.owner.showPayAlertLists(data, true);
						}
						else
						{
							MessageBox.error(adaptee, "No Data");
						}
					}
					else
					{
						SBException.showError(data.getError());
					}

				}
			}
			finally
			{
				Session.showStatusMsg("Done.");
			}
		}

		/**
		 * Returns true, after showing a message, when the current input should not be searched. In
		 * date mode both dates are required, neither may be in the future, from must not come
		 * after to, and from must fall within the last 35 days.
		 */
		private boolean hasError()
		{
			boolean hasError = false;

			// Check Required Range
			if (rbnBatch.isSelected() && (Validation.isEmpty(txtBatchNo.getText()) == 8))
			{
				hasError = true;
				SBException.showError("Enter all relevant information");
				return hasError;
			}
			else if (rbnDateRange.isSelected())
			{
				if (txtBatchFromDate.getText().length() == 0 || txtBatchToDate.getText().length() == 0)
				{
					hasError = true;
					SBException.showError("Enter all relevant information");
					return hasError;
				}

				String fromDate = txtBatchFromDate.getText();
				String endDate = txtBatchToDate.getText();
				try
				{
					// An exception from the future-date check marks the input as invalid without
					// showing a message.
					hasError = !SBUtils.checkDateNotInFuture(fromDate) || !SBUtils.checkDateNotInFuture(endDate);
					if (hasError)
					{
						SBException.showError("Action date must be past date.");
					}
				}
				catch (Exception e)
				{
					hasError = true;
				}

				// A compareDates result of 1 is taken to mean the from date is after the end date.
				if (SBUtils.compareDates(fromDate, endDate) == 1)
				{
					hasError = true;
					SBException.showError("Enter a valid date range.");
					return hasError;
				}

				// Only the from date is checked against the window, since the check above already
				// rejects an end date earlier than it.
				if (!checkDateRangeWithinDays(fromDate, 35))
				{
					hasError = true;
					SBException.showError("Pay Alert available for past 35 days.");
					return hasError;
				}
			}

			return hasError;
		}
	}

	/**
	 * Builds the search message from every field, whatever the mode, and sends it with one host
	 * call. If the call throws, it shows an error and returns null, so every caller must check for
	 * null.
	 */
	protected SBData listPayalerts()
	{
		Session.showStatusMsg(" Processing request....");
		SBParams params = new SBParams();

		params.setMessageId("N PAY ALERTS RESEND - SEARCH LIST");
		params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		params.addParam("REFERENCE-NO", SBUtils.formatString(txtBatchNo.getText(), 1, 10));
		params.addParam("START-DATE", SBUtils.formatString(txtBatchFromDate.getText(), 0, 8));
		params.addParam("END-DATE", SBUtils.formatString(txtBatchToDate.getText(), 0, 8));

		// A missing selection and the "All" placeholder both become an empty string, which turns
		// that filter off.
		String FROM_ACCOUNT = cmbFromAccount.getSelectedItem() == null ? "" : cmbFromAccount.getSelectedItem().toString();
		if (FROM_ACCOUNT.equals(LBL_ALL_ACCOUNTS))
			FROM_ACCOUNT = "";

		String TO_ACCOUNT = cmbToAccount.getSelectedItem() == null ? "" : cmbToAccount.getSelectedItem().toString();
		if (TO_ACCOUNT.equals(LBL_ALL_CREDITORS))
			TO_ACCOUNT = "";

		// Account and creditor are formatted to widths 13 and 16, where the dates use 8.
		params.addParam("FROM-ACCOUNT", SBUtils.formatString(FROM_ACCOUNT, 1, 13));
		params.addParam("TO-ACCOUNT", SBUtils.formatString(TO_ACCOUNT, 1, 16));

		SBData data = null;
		try
		{
			data = BebSession.getSBOrbClient(params).getData(params);
		}
		catch (Exception e)
		{
			MessageBox.error(this, "Error while fetching the data.");
		}

		return data;
	}

	/**
	 * Called once from jbInit. The placeholders are added first so they sit at index 0. If the
	 * fetch fails, each combo holds only its placeholder.
	 */
	protected void populateAccounts()
	{
		cmbToAccount.addItem(LBL_ALL_CREDITORS);
		cmbFromAccount.addItem(LBL_ALL_ACCOUNTS);

		SBParams params = new SBParams();
		params.setMessageId("N PAY ALERTS RESEND - ACCOUNT LIST");
		params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData data = null;
		try
		{
			data = BebSession.getSBOrbClient(params).getData(params);
		}
		catch (Exception e)
		{
			MessageBox.error(this, "Error while fetching the data.");
		}

		if (data == null)
			return;

		Enumeration en = data.elements();

		// Elements come in pairs: account number followed by its type indicator ("T" = creditor)
		while (en.hasMoreElements())
		{
			// Two elements are read per loop pass, so an odd-length result makes the second
			// nextElement throw NoSuchElementException.
			String account = (String) en.nextElement();
			String indicator = (String) en.nextElement();
			if (indicator.equals("T"))
				cmbToAccount.addItem(account.trim());
			else
				cmbFromAccount.addItem(account.trim());
		}

	}

	/**
	 * Returns true when fromDate is on or after the system date minus days, where a compareDates
	 * result of 0 or -1 counts as inside. For example, with days 35 and system date D, a fromDate
	 * of D-36 compares as 1 and fails. A mainframe exception also returns false.
	 */
	protected boolean checkDateRangeWithinDays(String fromDate, int days)
	{
		boolean withInRange = false;
		String today = null;
		try
		{
			today = SBSystemDateTime.getSystemsDate();
			String fiveDaysBeforeToday = SBUtils.calcNewDate(today, -days);
			int res = SBUtils.compareDates(fiveDaysBeforeToday, fromDate);
			if ((res == 0) || (res == -1))
				withInRange = true;

		}
		catch (MainframeConnectionException e)
		{
			e.printStackTrace();
			withInRange = false;
		}

		return withInRange;
	}

	/**
	 * Tab order cycles from date, to date, from account, creditor, then back to from date. Any
	 * other component, including the batch number, moves to the from date. Backward traversal
	 * returns the same component, and the batch number is both first and default.
	 */
	private FocusTraversalPolicy createFocusTraversal()
	{
		FocusTraversalPolicy policy = new FocusTraversalPolicy()
		{

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent)
			{
				if (txtBatchFromDate == aComponent)
				{
					return txtBatchToDate;
				}
				else if (txtBatchToDate == aComponent)
				{
					return cmbFromAccount;
				}
				else if (cmbFromAccount == aComponent)
				{
					return cmbToAccount;
				}
				else
					return txtBatchFromDate;
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent)
			{
				return aComponent;
			}

			@Override
			public Component getFirstComponent(Container aContainer)
			{
				return txtBatchNo;
			}

			@Override
			public Component getLastComponent(Container aContainer)
			{
				return cmbToAccount;
			}

			@Override
			public Component getDefaultComponent(Container aContainer)
			{
				return txtBatchNo;
			}
		};

		return policy;
	}

}
