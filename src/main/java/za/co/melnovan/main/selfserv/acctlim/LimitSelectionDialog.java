/*
 * Shows the specific limits for one LimitType in a Swing dialog, for a chosen month and year, and
 * can save edited amounts. retrieveLimitsForDate picks a LimitsBackend query from the type and
 * stores the result in the limits field. The LimitsGrig table then turns that field into rows;
 * updateControls or populateControls must be called before a fresh result appears on screen. Rows
 * edited in the grid come back through getUpdatedLimits, and processData saves them one by one.
 * The LimitType object also carries the user or operator code, which the search and save paths
 * write back into it before they query or save.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.main.selfserv.acctlim.component.Dialog;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.NumberField;
import za.co.melnovan.main.selfserv.acctlim.component.Table;
import za.co.melnovan.main.selfserv.acctlim.dao.LimitsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitDuration;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.melnovan.main.selfserv.acctlim.data.TransactionType;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.session.Session;

/**
 *
 * A convenience class to handle limit view for a User or for an Account.
 *
 */
public class LimitSelectionDialog extends Dialog {
	private static final long serialVersionUID = 1L;
	private static final String TXT_GROUP_ACC_DETAILS = "Limits For";
	private static final String TXT_LBL_USERID="User ID";
	private static final String TXT_LBL_USERCODE="User Code";
	private static final String TXT_LBL_OPERATORID="Operator ID ";
	private static final String TXT_LBL_ACCNO="Account No.";
	private static final String TXT_LBL_MONTH="Month";
	private static final String TXT_LBL_YEAR="Year";
	private static final String TXT_BTN_SEARCH="Search";
	private static final String TXT_GROUP_LIMITS = "Specific Limit";
	private static final String TXT_BTN_RECURRING_LIMIT = "Set Recurring Limit";
	private static final String TXT_TBL_CLMN_CAPTION_DAY = "Day";
	private static final String TXT_TBL_CLMN_CAPTION_MONTH = "Month";
	private static final String TXT_TBL_CLMN_CAPTION_LIMIT = "Limit";
	private static final String TXT_TBL_CLMN_CAPTION_USED = "Used";
	/**
	 * Caption of the hidden column that holds each row's Limit object; getSelectedLimit looks the
	 * object up by this caption.
	 */
	private static final String TXT_TBL_CLMN_CAPTION_DATA = "Data";

	/** show account number */
	private JTextField txtAccountNumber = null;
	/** show user data */
	private JTextField txtUserId = null;
	/** show user or operator code */
	private JTextField txtUserCode = null;
	/* month selection */
	private JComboBox cbMonth = null;
	/** year selection */
	private JTextField txtYear = null;
	/** search button */
	private SBButton btnSearch = null;
	/** recurring limits button */
	private SBButton btnRecurringLimit = null;
	/** limits grid */
	private LimitsGrig gridLimits = null;

	/** limit type */
	private LimitType limitType = null;
	/** limits */
	private Collection limits = null;
	/** editable ? */
	private boolean editableLimits = false;

	/**
	 * The duration must not be null, since its description is read straight away.
	 */
	private static String buildTitle(LimitDuration duration) {
		return "Specific " + duration.getDescription() + " Limit";
	}

	/**
	 * Builds the header from the type's parts, each followed by a space, and always ends with
	 * "Limit". Any operator type gives just "Operator Limit". A BEFT type whose transaction type
	 * is BOTH and whose duration is REGULAR gives "BEFT User Code Limit".
	 */
	private static String buildHeader(LimitType limitType) {
		StringBuffer result = new StringBuffer();
		if (LimitType.isOperatorLimits(limitType)) {
			result.append("Operator");
			result.append(" ");
		} else {
			if (LimitType.USER_DAILY_LIMIT.equals(limitType)) {
				result.append("User");
			} else if (LimitType.ACCOUNT_TRANSFER_LIMIT.equals(limitType)) {
				result.append("SSVS & Own Transfers Account");
			} else if (limitType.getSubSystemType() == SubsystemType.OWN) {
				result.append("Own Account Transfers");
			} else if (limitType.getSubSystemType() == SubsystemType.BEFT) {
				result.append("BEFT User Code");
			} else if (limitType.getSubSystemType() == SubsystemType.NAED) {
				result.append("NAEDO User Code");
			} else {
				result.append(limitType.getSubSystemType().getCode());
			}
			result.append(" ");
			// The transaction word is left out for the own transfer limit and for types whose
			// transaction type is BOTH.
			if (!LimitType.OWN_TRANSFER_LIMIT.equals(limitType)
					&& !TransactionType.BOTH.equals(limitType.getTransactionType())) {
				result.append(limitType.getTransactionType().getDescription());
				result.append(" ");
			}
			// A REGULAR duration adds no duration word.
			if (!LimitDuration.REGULAR.equals(limitType.getDuration())) {
				result.append(limitType.getDuration().getDescription());
				result.append(" ");
			}
		}
		result.append("Limit");
		return result.toString();
	}

	/**
	 * Constuctor
	 */
	public LimitSelectionDialog(LimitType limitType, boolean editableLimits) {
		super();
		// The check comes before any use, because buildTitle and every later method dereference
		// the type.
		if (limitType == null) {
			throw new IllegalStateException("'LimitType' cannot be null");
		}
		// The user daily limit is always read-only, whatever the caller asked for.
		if(LimitType.USER_DAILY_LIMIT.equals(limitType)) {
			editableLimits = false;
		}
		this.limitType = limitType;
		this.editableLimits = editableLimits;
		setTitle(buildTitle(limitType.getDuration()));
		setHeader(buildHeader(limitType));
		setSize(410, 460);
		setResizable(false);
	}

	/** @return limits */
	public Collection getLimits() {
		// Never returns null: if setLimits was never called or was given null, an empty list is
		// returned, so the grid and callers can iterate without a check.
		return limits == null ? Collections.EMPTY_LIST : limits;
	}

	/** @param limits : to be set */
	public void setLimits(Collection limits) {
		this.limits = limits;
	}

	/** @return limitType */
	public LimitType getLimitType() {
		return limitType;
	}

	/**
	 * @return editableLimits
	 */
	public boolean isEditableLimits() {
		return editableLimits;
	}

	/**
	 * @param editableLimits
	 *            the editableLimits to set
	 */
	protected void setEditableLimits(boolean editableLimits) {
		this.editableLimits = editableLimits;
	}

	/** @return txtAccountNumber */
	public JTextField getTxtAccountNumber() {
		// Created once, on first call. It is disabled, so the account number is shown only and
		// never typed.
		if (this.txtAccountNumber == null) {
			this.txtAccountNumber = new NumberField(11);
			this.txtAccountNumber.setEnabled(false);
			
		}
		return this.txtAccountNumber;
	}

	/** @return txtUserId */
	public JTextField getTxtUserId() {
		if (this.txtUserId == null) {
			this.txtUserId = new SBTextField();
			this.txtUserId.setEnabled(false);
			
		}
		return this.txtUserId;
	}
	
	/** @return txtUserCode */
	public JTextField getTxtUserCode() {
		// Left enabled here. updateControlsState disables it for operator types and for monthly
		// BEFT types, and whether it is enabled decides if a search writes its text into the
		// LimitType.
		if (this.txtUserCode == null) {
			this.txtUserCode = new SBTextField();
			((SBTextField)this.txtUserCode).setUpperCase(true);
			
		}
		return this.txtUserCode;
	}

	/** @return cbMonth */
	public JComboBox getCbMonth() {
		if (this.cbMonth == null) {
			// DateFormatSymbols.getMonths returns thirteen entries, the last one empty for the
			// Gregorian calendar. Only the first twelve are copied, so combo index 0 to 11 lines
			// up with Calendar.MONTH.
			String[] months = new String[12];
			System.arraycopy(new DateFormatSymbols(Locale.ENGLISH)
					.getMonths(), 0, months, 0, months.length);
			this.cbMonth = new SBComboBox(months);

		}
		return this.cbMonth;
	}

	/** @return txtYear */
	public JTextField getTxtYear() {
		if (this.txtYear == null) {
			this.txtYear = new NumberField(4);
			this.txtYear.setColumns(4);

			this.txtYear
					.addKeyListener(new KeyListener() {
						public void keyTyped(KeyEvent e) {
						}

						public void keyReleased(KeyEvent e) {
							// Search is enabled only once the year holds at least four characters.
							// Typing a third digit leaves it disabled, and the fourth digit
							// enables it. Text set through setText fires no key event, so it does
							// not change the button here.
							getBtnSearch().setEnabled(getTxtYear().getText().length() >= 4);
						}

						public void keyPressed(KeyEvent e) {
						}
					});

		}
		return this.txtYear;
	}

	/** @return btnSearch */
	public SBButton getBtnSearch() {
		if (this.btnSearch == null) {
			this.btnSearch = new SBButton(TXT_BTN_SEARCH);
			// Shares the inherited buttonsActionListener with the recurring-limit button;
			// actionProcedure tells the two apart by event source.
			this.btnSearch.addActionListener(buttonsActionListener);
		}
		return this.btnSearch;
	}

	/** @return gridLimits */
	public LimitsGrig getGridLimits() {
		if (this.gridLimits == null) {
			// Needs the limit type already set, because the grid's date format and its editable
			// Limit column are fixed here from the duration and the editable flag.
			this.gridLimits = new LimitsGrig(isEditableLimits(), getLimitType()
					.getDuration());
			this.gridLimits.setDoubleClickButton(getBtnSave());
			this.gridLimits.addListSelectionListener(new ListSelectionListener() {

				public void valueChanged(ListSelectionEvent e) {
					// Any change of selection re-checks whether Save should be enabled, passing
					// false so the one-time setup is skipped.
					updateControlsState(false);
				}
			});
		}
		return this.gridLimits;
	}

	/** @return btnRecurringLimit */
	public SBButton getBtnRecurringLimit() {
		if (this.btnRecurringLimit == null) {
			this.btnRecurringLimit = new SBButton(TXT_BTN_RECURRING_LIMIT);
			this.btnRecurringLimit.addActionListener(buttonsActionListener);
		}
		return this.btnRecurringLimit;
	}

	protected void buildLayout(Container c) {
		c.setLayout(new GridBagLayout());
		Insets insets1 = new Insets(0, 0, 0, 0);
		Insets insets2 = new Insets(0, 5, 5, 0);
		// Row counter: the details, date and limits groups are stacked at grid rows 0, 1 and 2.
		int j = 0;
		
		SBGroupBox grpAccDetails = new SBGroupBox(TXT_GROUP_ACC_DETAILS);
		grpAccDetails.setLayout(new GridLayout(1, 2));
		JPanel p = new JPanel(new GridBagLayout());
		p.add(new Label(TXT_LBL_USERID), new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				insets2, 0, 0));
		p.add(getTxtUserId(), new GridBagConstraints(1, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				insets2, 0, 0));
		grpAccDetails.add(p);
		p = new JPanel(new GridBagLayout());
		// The account number is shown only for the account transfer limit type.
		if (LimitType.ACCOUNT_TRANSFER_LIMIT.equals(getLimitType())) {
			p.add(new Label(TXT_LBL_ACCNO), new GridBagConstraints(0, 0, 1,
					1, 0.0, 0.0, GridBagConstraints.LINE_START,
					GridBagConstraints.NONE, insets2, 0, 0));
			p.add(getTxtAccountNumber(), new GridBagConstraints(1, 0, 1,
					1, 1.0, 0.0, GridBagConstraints.LINE_START,
					GridBagConstraints.HORIZONTAL, insets2, 0, 0));
		}
		// Operator types get an operator ID label, BEFT and NAED types get a user code label, and
		// both use the same field in columns 2 and 3. Other types show no code field.
		if(isOperatorLimits()) {
			p.add(new Label(TXT_LBL_OPERATORID),
					new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							insets2, 0, 0));
			p.add( getTxtUserCode(), 
					new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
							insets2, 0, 0));
		} else if(SubsystemType.BEFT.equals(getLimitType().getSubSystemType()) || SubsystemType.NAED.equals(getLimitType().getSubSystemType())){
			p.add(new Label(TXT_LBL_USERCODE), new GridBagConstraints(2, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
					GridBagConstraints.NONE, insets2, 0, 0));
			p.add(getTxtUserCode(), new GridBagConstraints(3, 0,
					1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
					GridBagConstraints.HORIZONTAL, insets2, 0, 0));
		}
		grpAccDetails.add(p);
		
		c.add(grpAccDetails, new GridBagConstraints(0, j++, 2, 1, 1.0, 0.0,
				GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
				insets1, 0, 0));
		
		// Monthly types pick only a year, so the group is titled Year and gets no month combo.
		SBGroupBox grpLimitsInfo = new SBGroupBox(getLimitType().getDuration() == LimitDuration.MONTHLY ? TXT_LBL_YEAR : "Month Selection");
		grpLimitsInfo.setLayout(new GridBagLayout());
		
		boolean alignLimitsInfo = getLimitType().getDuration() != LimitDuration.MONTHLY;
		if(alignLimitsInfo) {
			grpLimitsInfo.add(new Label(TXT_LBL_MONTH), new GridBagConstraints(0,
					0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
					GridBagConstraints.NONE, insets2, 0, 0));
			grpLimitsInfo.add(getCbMonth(),
					new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
							insets2, 0, 0));
		}
		grpLimitsInfo.add(new Label(TXT_LBL_YEAR),
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						insets2, 0, 0));
		grpLimitsInfo.add(getTxtYear(),
				new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						insets2, 50, 0));
		grpLimitsInfo.add(getBtnSearch(),
				new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						insets2, 0, 0));
		// The glue takes spare width only when there is no month combo, which keeps the year and
		// search controls against the left edge.
		grpLimitsInfo.add(Box.createGlue(),
				new GridBagConstraints(5, 0, 1, 1,
						alignLimitsInfo ? 0.0 : 1.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
						insets2, 0, 0));
		
		c.add(grpLimitsInfo,
				new GridBagConstraints(0, j++, 2, 1, 1.0, 0.0,
						GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
						insets1, 0, 0));
		
		SBGroupBox grp = new SBGroupBox(TXT_GROUP_LIMITS);
		grp.setLayout(new GridBagLayout());
		// Compared by reference. The user daily limit never gets a recurring-limit button.
		if(getLimitType()!=LimitType.USER_DAILY_LIMIT)
			grp.add(getBtnRecurringLimit(),
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.FIRST_LINE_START,
							GridBagConstraints.HORIZONTAL, insets2, 30, 0));
		grp.add(getGridLimits(), new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
				GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insets2, 0,
				0));
		c.add(grp, new GridBagConstraints(0, j++, 2, 1, 1.0, 1.0,
				GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insets1, 0,
				0));
	}

	protected boolean populateVariables() {
		// The first load uses the current moment. The grid is filled later from the stored field.
		retrieveLimitsForDate(Calendar.getInstance().getTime());
		
		Session.showStatusMsg("");
		return true;
	}
	
	/**
	 * The order of the checks matters: the user daily and account transfer types are matched
	 * first, and operator types before any subsystem test, so an operator type is never sent to a
	 * subsystem query. A case matched by no branch, such as an SSVS type with BOTH transaction
	 * type or another subsystem, leaves an empty list. The result only replaces the limits field
	 * and is not pushed to the grid.
	 */
	private void retrieveLimitsForDate(Date date) {
		Collection limits = Collections.EMPTY_LIST;
		SubsystemType subSystemType = getLimitType().getSubSystemType();
		if (LimitType.USER_DAILY_LIMIT.equals(getLimitType())) {
			limits = LimitsBackend.getUserLimits(date);
		} else if (LimitType.ACCOUNT_TRANSFER_LIMIT.equals(getLimitType())) {
			limits = LimitsBackend.getAccountSpecificLimits(LimitType.AdditionalInformationHelper.retrieveAccountNumber(getLimitType()), date);
		} else if(LimitType.isOperatorLimits(getLimitType())){
			limits = LimitsBackend.getOperatorSpecificLimits(LimitType.AdditionalInformationHelper.retrieveOperatorCode(getLimitType()), getLimitType(), LimitType.AdditionalInformationHelper.retrieveChangeNumberCode(getLimitType()), date);
		} else if (SubsystemType.SSVS.equals(subSystemType)
				|| SubsystemType.OWN.equals(subSystemType)){
			if(TransactionType.DEBIT.equals(getLimitType().getTransactionType())) {
				limits = LimitsBackend.getDebitLimits(getLimitType().getDuration(), date);
			} else if(TransactionType.CREDIT.equals(getLimitType().getTransactionType())) {
				// Credit limits are queried by subsystem, while debit limits use the duration
				// instead.
				limits = LimitsBackend.getCreditLimits(getLimitType().getSubSystemType(), date);
			}
		} else if (SubsystemType.BEFT.equals(subSystemType)){
			if(TransactionType.DEBIT.equals(getLimitType().getTransactionType())) {
				// BEFT debit and credit types make the same call; the limit type passed in carries
				// the difference.
				limits = LimitsBackend.getBEFTLimits(getLimitType(), date, LimitType.AdditionalInformationHelper.retrieveUserCode(getLimitType()));
			} else if(TransactionType.CREDIT.equals(getLimitType().getTransactionType())) {
				limits = LimitsBackend.getBEFTLimits(getLimitType(), date, LimitType.AdditionalInformationHelper.retrieveUserCode(getLimitType()));
			}
		} else if (SubsystemType.NAED.equals(subSystemType)){
			limits = LimitsBackend.getNAEDLimits(getLimitType(), date, LimitType.AdditionalInformationHelper.retrieveUserCode(getLimitType()));
		}
		setLimits(limits);
	}

	private boolean isOperatorLimits() {
		return LimitType.isOperatorLimits(getLimitType());
	}

	protected void populateControls() {
		getTxtUserId().setText(SBUser.getUser());
		getGridLimits().setLimits(getLimits());

		// Both fields are always filled from the type's stored information, even when their panels
		// are not part of the layout.
		getTxtAccountNumber().setText(LimitType.AdditionalInformationHelper.retrieveAccountNumber(getLimitType()));
		// Operator types show the operator code in the shared code field, and all other types show
		// the user code.
		getTxtUserCode().setText(isOperatorLimits() ? LimitType.AdditionalInformationHelper.retrieveOperatorCode(getLimitType()) : LimitType.AdditionalInformationHelper.retrieveUserCode(getLimitType()));
		
		Calendar cal = Calendar.getInstance();
		// Year and month start at the current date, matching the date that populateVariables
		// loaded.
		getTxtYear().setText(cal.get(Calendar.YEAR) + "");
		getCbMonth().setSelectedIndex(cal.get(Calendar.MONTH));
	}

	/**
	 * When init is true, it also sets one-time visibility and enabled states. Every call
	 * recomputes whether Save is enabled.
	 */
	protected void updateControlsState(boolean init) {
		if (init) {
			boolean enableRecurringLimits = true;
			if(isOperatorLimits()) {
				enableRecurringLimits = false;
			} else {
				// Recurring limits are hidden for operator types and for monthly durations.
				enableRecurringLimits = !LimitDuration.MONTHLY.equals(getLimitType().getDuration());
			}
			getBtnRecurringLimit().setVisible(enableRecurringLimits);
			
			// For BEFT, only monthly types lock the user code. NAED and other BEFT types keep it
			// editable, so a search can switch codes.
			if(SubsystemType.BEFT.equals(getLimitType().getSubSystemType())) {
				if(LimitDuration.MONTHLY.equals(getLimitType().getDuration())) {
					getTxtUserCode().setEnabled(false);
				}
			} else if(isOperatorLimits()){
				getTxtUserCode().setEnabled(false);
			}
			
			if(LimitType.USER_DAILY_LIMIT.equals(getLimitType())) {
				getBtnSave().setVisible(false);
			}
			
			if(LimitDuration.MONTHLY.equals(getLimitType().getDuration())) {
				// Monthly dates are formatted as year and month, so the first column is renamed
				// from Day to Month.
				getGridLimits().setColumnName(TXT_TBL_CLMN_CAPTION_MONTH, 0);
			}
		}
		// Save is enabled only while the grid has at least one edited row.
		getBtnSave().setEnabled(getGridLimits().getUpdatedLimits().size() > 0);
	}

	protected void updateControls() {
		getGridLimits().setLimits(getLimits());
	}

	protected void actionProcedure(ActionEvent e) {
		super.actionProcedure(e);
		Object source = e.getSource();
		if(getBtnSearch() == e.getSource()) { // search
			Calendar cal = Calendar.getInstance();
			// clear() resets every field, so the date becomes midnight on the first day of the
			// chosen month. For example, month index 2 gives the first day of the third month.
			cal.clear();
			// parseInt throws NumberFormatException if the year text is empty or not a number.
			cal.set(Calendar.YEAR, Integer.parseInt(getTxtYear().getText().trim()));
			cal.set(Calendar.MONTH, getCbMonth().getSelectedIndex());
			
			// The typed code is stored in the LimitType before the query, because
			// retrieveLimitsForDate reads the code from there. A disabled field leaves the stored
			// code as it is.
			if(isOperatorLimits()) {
				if(getTxtUserCode().isEnabled()) {
	 				getLimitType().setAdditionInformation("Operator", getTxtUserCode().getText().trim());
				}
			} else if(SubsystemType.BEFT.equals(getLimitType().getSubSystemType()) || SubsystemType.NAED.equals(getLimitType().getSubSystemType())){
				if(getTxtUserCode().isEnabled()) {
					getLimitType().setAdditionInformation("User", getTxtUserCode().getText().trim());
				}
			}
			
			retrieveLimitsForDate(cal.getTime());
			// Needed to push the fresh limits field into the grid.
			updateControls();
		} else if(getBtnRecurringLimit() == source) {
			RecurringLimitsDialog dlg = new RecurringLimitsDialog(getLimitType());
			// The recurring dialog follows this dialog's editable flag.
			dlg.setScreenMode(isEditableLimits() ? ScreenMode.MODIFY : ScreenMode.DISPLAY);
			dlg.setVisible(true);
		}
	}

	protected Object populateData() {
		// Unlike the search path, the code text is stored whether or not the field is enabled.
		// BEFT and NAED are tested before operator types.
		if(SubsystemType.BEFT.equals(getLimitType().getSubSystemType()) || SubsystemType.NAED.equals(getLimitType().getSubSystemType())) {
			getLimitType().setAdditionInformation("User", getTxtUserCode().getText().trim());
		} else if (LimitType.isOperatorLimits(getLimitType())) {
			getLimitType().setAdditionInformation("Operator", getTxtUserCode().getText().trim());
		}
		// Only edited rows are returned, each already carrying its new amount.
		return getGridLimits().getUpdatedLimits();
	}

	protected boolean processData(Object data) {
		// The user code is read once, while the operator codes are read again for each limit.
		String userCode = LimitType.AdditionalInformationHelper.retrieveUserCode(getLimitType());
		boolean doRequestProcessed = false;
		boolean isOperatorLimit = LimitType.isOperatorLimits(getLimitType());
		// The data must be the collection returned by populateData.
		for (Iterator i = ((Collection) data).iterator(); i.hasNext();) {
			if(isOperatorLimit) {
				String operatorCode = LimitType.AdditionalInformationHelper.retrieveOperatorCode(getLimitType());
				String operatorUserAccType = LimitType.AdditionalInformationHelper.retrieveChangeNumberCode(getLimitType());
				// Plain |= does not short-circuit, so every limit is sent even after a failure,
				// and one success makes the whole result true.
				doRequestProcessed |= LimitsBackend.maintainOperatorLimits(getLimitType(), (Limit) i.next(), operatorCode, operatorUserAccType);
			} else {
				doRequestProcessed |= LimitsBackend.maintainLimits(getLimitType(), (Limit) i.next(), userCode);
			}
		}
		// The result is set only if at least one limit was saved. An empty collection returns
		// false.
		if(doRequestProcessed) {
			setResult(data);
		}
		return doRequestProcessed;
	}

	/**
	 * A convenience class to handling limits representation.
	 * 
	 *  
	 */
	private static class LimitsGrig extends Table {
		private LimitDuration duration = null;
		private SimpleDateFormat dateFormatter = null;

		/**
		 * Constructor
		 */
		public LimitsGrig(boolean editableLimits, LimitDuration duration) {
			// A null duration is treated as REGULAR.
			super(makeColumns());
			if (duration == null) {
				duration = LimitDuration.REGULAR;
			}
			this.duration = duration;
			if (editableLimits) {
				// Only column 1, the Limit amount, is ever editable.
				setEditableColumns(new int[] { 1 });
			}
			
			// Monthly limits show dates as yyyyMM, and all others as yyyyMMdd, taken from the
			// stored duration.
			String dateFormat = "yyyyMMdd";
			if(duration!=null) {
				dateFormat = LimitDuration.MONTHLY.equals(getDuration()) ? "yyyyMM" : "yyyyMMdd";
			}
			dateFormatter = new SimpleDateFormat(dateFormat);
		}

		/** @return duration */
		public LimitDuration getDuration() {
			return duration;
		}

		/** @return columns */
		private static SBEasyColumn[] makeColumns() {
			// Row vectors built in setLimits must follow this order: date, limit, used, then the
			// Limit object in the last column, which getUpdatedLimits reads by position.
			return new SBEasyColumn[] {
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_DAY, 12,
							String.class, true, SBEasyColumn.RIGHT, false,
							false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_LIMIT, 10,
							BigDecimal.class, true, SBEasyColumn.RIGHT, false,
							false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_USED, 10,
							BigDecimal.class, true, SBEasyColumn.RIGHT, false,
							false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_DATA, 1, Object.class,
							false, SBEasyColumn.RIGHT, false, false, false)};
		}

		/*
		 * Set list of limits
		 * 
		 * @param limits
		 */
		public void setLimits(Collection limits) {
			// Replaces all rows at once. A null or empty collection clears the grid, and items
			// that are not Limit objects are skipped.
			Vector data = new Vector();
			String dateStr = null;
			if (limits != null && !limits.isEmpty()) {
				Limit limit = null;
				for (Iterator i = limits.iterator(); i.hasNext();) {
					Object next = i.next();
					if (next instanceof Limit) {
						limit = (Limit) next;
						Vector row = new Vector();
						// A missing effective date is shown as the text "null".
						dateStr = limit.getEffectiveDate() != null ? dateFormatter
								.format(limit.getEffectiveDate())
								: "null";
						row.add(dateStr);
						// A null amount or used value is shown as zero, so the BigDecimal columns
						// never hold null.
						row.add(limit.getAmount() != null ? limit.getAmount()
								: new BigDecimal(0));
						row.add(limit.getUsed() != null ? limit.getUsed()
								: new BigDecimal(0));
						row.add(limit);
						data.add(row);
					}
				}
			}
			setDataVector(data);
		}

		/**
		 * Return selected limit
		 * 
		 * @return limit
		 */
		public Limit getSelectedLimit() {
			// Rows are maps keyed by column caption. When the grid is editable, the amount shown
			// in the Limit column is copied into the Limit object.
			HashMap row = null;
			row = getSelectedRow();
			Limit result = (Limit) row
					.get(TXT_TBL_CLMN_CAPTION_DATA);
			if (getEditableColumns().size() > 0) {
				BigDecimal amount = null;
				// If the value can't be read as a BigDecimal, the exception is dropped and the
				// Limit keeps its old amount.
				try {
					amount = (BigDecimal) row.get(TXT_TBL_CLMN_CAPTION_LIMIT);
					result.setAmount(amount);
				} catch (Exception e) {
				}
			}
			return result;
		}

		/**
		 * Return list of updated limits
		 * 
		 * @return list of limits
		 */
		public Collection getUpdatedLimits() {
			// Reads only the rows the grid marks as edited. It writes column 1's amount into the
			// Limit held in each row's last column, so those same objects are changed. Nothing
			// edited gives an empty list, which keeps Save disabled.
			List result = new ArrayList();
			Limit limit = null;
			BigDecimal limAmount = null;
			for (Vector vector : (Vector<Vector>) (Vector) getData(SBEasyGrid.DATA_EDITED)) {
				limit = (Limit) vector.get(vector.size() - 1);
				limAmount = (BigDecimal) vector.get(1);
				limit.setAmount(limAmount);
				result.add(limit);
			}
			return result;
		}
	}
}
