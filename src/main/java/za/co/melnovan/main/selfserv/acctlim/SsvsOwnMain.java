/*
 * Builds and drives a Swing maintenance panel for SSVS and own-transfer limits: a user daily
 * limit, linked accounts, release-level tables, and debit, credit and transfer limits. The
 * constructor registers a change-request listener, loads definitions and user info from
 * LimitsBackend, lays out lazily created components, fills them and sets button states; close
 * undoes the registration. While the Amend button is disabled the screen counts as editable. In
 * that state Save validates the release tables in populateData and writes both definitions back.
 * Audit, Verify, Release and Cancel follow the status of the single SSVS change request, and
 * listeners chain confirmations from one workflow step to the next.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.main.DlgSelfServiceDates;
import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.component.Dialog.ScreenMode;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.TabbedPane;
import za.co.melnovan.main.selfserv.acctlim.component.Table;
import za.co.melnovan.main.selfserv.acctlim.dao.Backend;
import za.co.melnovan.main.selfserv.acctlim.dao.LimitsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest.ChangeRequestChangedListener;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest.ChangeRequestStatus;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.OwnSubsystemDefinition;
import za.co.melnovan.main.selfserv.acctlim.data.SsvsSubsystemDefinition;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.melnovan.main.selfserv.acctlim.data.UserInfo;
import za.co.melnovan.main.selfserv.acctlim.report.AuditReport;
import za.co.melnovan.main.selfserv.acctlim.report.HistoryReport;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
 * SSVS and OWN Transfers limits maintenance main window.
 * 
 */
public class SsvsOwnMain extends SBPanel {

	private static final String TXT_LBL_HEADER = "SSVS and OWN Transfer";
	private static final String TXT_TAB_USER_LIMIT = "User Limit";
	private static final String TXT_LBL_USER_DAILY_LIMIT = "Default User Daily Limit";
	private static final String TXT_LBL_DAILY_LIMIT = "Default Daily Limit";
	private static final String TXT_LBL_MONTHLY_LIMIT = "Default Monthly Limit";
	private static final String TXT_TAB_LIMIT_STATUS = "Status";
	private static final String TXT_LBL_LIMIT_STATUS = "Limit & Account Change Status";
	private static final String TXT_TAB_ACCOUNT_LIMITS = "Account Limits";
	private static final String TXT_BTN_DISPLAY = "Display";
	private static final String TXT_BTN_ADD = "Link";
	private static final String TXT_BTN_DELETE = "Delete";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_NO = "Account No.";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_NAME = "Account Name";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_TYPE = "Account Type";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_BRANCH = "Branch";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_STATUS = "Status";
	private static final String TXT_TBL_CLMN_CAPTION_ACC_DATA = "Data";
	private static final String TXT_TAB_SSVS_TRANSFERS = "SSVS";
	private static final String TXT_TAB_OWN_TRANSFERS = "Own Transfers";
	private static final String TXT_TAB_RELEASE_LIMIT = "Release Limit";
	private static final String TXT_TAB_DEBIT_LIMIT = "Debit Limit";
	private static final String TXT_TAB_CREDIT_LIMIT = "Credit Limit";
	private static final String TXT_TAB_TRANSFER_LIMIT = "Transfer Limit";
	private static final String TXT_BTN_AMEND = "Amend";
	private static final String TXT_BTN_SAVE = "Save";
	private static final String TXT_BTN_REFRESH = "Refresh";
	private static final String TXT_BTN_HELP = "Help";
	private static final String TXT_BTN_AUDIT = "Audit";
	private static final String TXT_BTN_VERIFY = "Verify";
	private static final String TXT_BTN_RELEASE = "Release";
	private static final String TXT_BTN_CANCEL = "Cancel Request";
	private static final String TXT_BTN_HISTORY = "History";
	private static final String TXT_MSG_SAVED = "The request has been saved.";
	private static final String TXT_MSG_AUDITED = "The request has been audited.";
	private static final String TXT_MSG_VERIFIED = "The request has been verified.";
	private static final String TXT_MSG_RELEASED = "The request has been released.";
	private static final String TXT_MSG_SAVED_DO_AUDIT = "The request has been saved. Would you like to audit the request now?";
	private static final String TXT_MSG_AUDITED_DO_VERIFY = "The request has been audited. Would you like to verify the request?";
	private static final String TXT_MSG_VERIFIED_DO_RELEASE = "The request has been verified. Would you like to release the request?";
	private static final String TXT_MSG_CANCELLATION = "Are you sure you want to cancel this request?";

	/**
	 * Each listener is created lazily by its getter, and one instance of each is shared by every
	 * component that registers it, so each handler tells sources apart with identity checks on
	 * getSource().
	 */
	private PropertyChangeListener limitChangeListener = null;
	private ActionListener accountManagementActionsListener = null;
	private ActionListener mainActionsListener = null;
	private PropertyChangeListener savedConfirmationListener = null;

	private JLabel lblUserId;
	private JLabel lblUserName;
	private AmountField txtUserDailyLimit;
	private JLabel lblUserDailyLimitDate;
	private LimitSelectionPanel pnlUserDailyLimit;
	private SBTextField txtLimitStatus;
	private SBAccessButton btnDisplay;
	private SBAccessButton btnAdd;
	private SBAccessButton btnDelete;
	private AccountsTable gridAccountLimits;
	private JTabbedPane tabTansfers;
	private JTabbedPane tabSsvsTransfers;
	private JTabbedPane tabOwnTransfers;
	private ReleaseLimitsTable gridSsvsReleaseLimits;
	private AmountField txtDebitDailyLimit;
	private JLabel lblDebitDailyLimitDate;
	private LimitSelectionPanel pnlDebitDailyLimit;
	private AmountField txtDebitMonthlyLimit;
	private JLabel lblDebitMonthlyLimitDate;
	private LimitSelectionPanel pnlDebitMonthlyLimit;
	private AmountField txtCreditDailyLimit;
	private JLabel lblCreditDailyLimitDate;
	private LimitSelectionPanel pnlCreditDailyLimit;
	private ReleaseLimitsTable gridOwnTransfersReleaseLimits;
	private AmountField txtTransferDailyLimit;
	private JLabel lblTransferDailyLimitDate;
	private LimitSelectionPanel pnlTransferDailyLimit;
	private SBAccessButton btnAmend;
	private SBAccessButton btnSave;
	private SBButton btnRefresh;
	private SBButton btnHelp;
	private SBAccessButton btnAudit;
	private SBAccessButton btnVerify;
	private SBAccessButton btnRelease;
	private SBAccessButton btnCancel;
	private SBAccessButton btnHistory;

	/**
	 * Filled by populateVariables from LimitsBackend. populateControls reads these, and
	 * populateData writes edited limits back into the two definitions, which Save then passes to
	 * the backend.
	 */
	private UserInfo userInfo = null;
	private SsvsSubsystemDefinition ssvsLimitsDefinition = null;
	private OwnSubsystemDefinition ownLimitsDefinition = null;
	/**
	 * Starts as the immutable empty list rather than null.
	 */
	private Collection linkedAccounts = Collections.EMPTY_LIST;

	/**
	 * Added to the static ChangeRequest listener list in the constructor and removed in close, so
	 * the same instance must be returned both times; the lazy getter guarantees that.
	 */
	private ChangeRequestChangedListener crStatusListener = null;

	/**
	 * SSVS and OWN limits maintenance main window constructor.
	 */
	public SsvsOwnMain() {
		// Registration comes first so change-request events raised from here on reach the status
		// field and buttons. populateVariables must run before populateControls, which reads the
		// fetched definitions, and updateControlsState(true) runs last to put the screen in its
		// non-editing state.
		ChangeRequest.addChangeRequestListener(getCrStatusListener());
		populateVariables();
		buildLayout();
		populateControls();
		updateControlsState(true);
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public SsvsSubsystemDefinition getSsvsLimitsDefinition() {
		return ssvsLimitsDefinition;
	}

	public void setSsvsLimitsDefinition(SsvsSubsystemDefinition ssvsLimitsDefinition) {
		this.ssvsLimitsDefinition = ssvsLimitsDefinition;
	}

	public OwnSubsystemDefinition getOwnLimitsDefinition() {
		return ownLimitsDefinition;
	}

	public void setOwnLimitsDefinition(OwnSubsystemDefinition ownLimitsDefinition) {
		this.ownLimitsDefinition = ownLimitsDefinition;
	}

	public Collection getLinkedAccounts() {
		return linkedAccounts;
	}

	public void setLinkedAccounts(Collection linkedAccounts) {
		this.linkedAccounts = linkedAccounts;
	}

	/**
	 * Always the SSVS change request, including for own-transfer limits; button states and
	 * confirmations all key off this one request's status.
	 */
	protected ChangeRequest getChangeRequest() {
		return ChangeRequest.getInstance(SubsystemType.SSVS);
	}

	public PropertyChangeListener getLimitChangeListener() {
		if (limitChangeListener == null) {
			limitChangeListener = new LimitChangeListener();
		}
		return limitChangeListener;
	}

	public ActionListener getAccountManagementActionsListener() {
		if (accountManagementActionsListener == null) {
			accountManagementActionsListener = new AccountManagementActionListener();
		}
		return accountManagementActionsListener;
	}

	/**
	 * Shared by the workflow buttons plus Refresh and Help; the handler dispatches on the event
	 * source.
	 */
	public ActionListener getMainActionsListener() {
		if (mainActionsListener == null) {
			mainActionsListener = new MainActionsListener();
		}
		return mainActionsListener;
	}

	public ChangeRequestChangedListener getCrStatusListener() {
		if (crStatusListener == null) {
			crStatusListener = new ChangeRequestStatusListener();
		}
		return crStatusListener;
	}

	public PropertyChangeListener getSavedConfirmationListener() {
		if (savedConfirmationListener == null) {
			savedConfirmationListener = new SavedConfirmationListener();
		}
		return savedConfirmationListener;
	}

	public JLabel getLblUserId() {
		if (lblUserId == null) {
			lblUserId = new JLabel();
		}
		return lblUserId;
	}

	public JLabel getLblUserName() {
		if (lblUserName == null) {
			lblUserName = new JLabel();
		}
		return lblUserName;
	}

	/**
	 * Created disabled and never enabled in this class: LimitChangeListener skips the user panel
	 * when mirroring enabled events, so this amount only changes through the panel's Limit events.
	 */
	public AmountField getTxtUserDailyLimit() {
		if (txtUserDailyLimit == null) {
			txtUserDailyLimit = new AmountField();
			txtUserDailyLimit.setEnabled(false);
			txtUserDailyLimit.setMinimumSize(new Dimension(150, 30));
		}
		return txtUserDailyLimit;
	}

	/**
	 * Every limit panel is wired the same way. General property events go to LimitChangeListener
	 * and SpecificLimits events go to SavedConfirmationListener. The attached amount field and
	 * date label are the ones LimitChangeListener updates for this panel.
	 */
	public LimitSelectionPanel getPnlUserLimit() {
		if (pnlUserDailyLimit == null) {
			pnlUserDailyLimit = new LimitSelectionPanel(LimitType.USER_DAILY_LIMIT, false);
			pnlUserDailyLimit.addPropertyChangeListener(getLimitChangeListener());
			pnlUserDailyLimit.addPropertyChangeListener("SpecificLimits", getSavedConfirmationListener());
			pnlUserDailyLimit.attachAmountField(getTxtUserDailyLimit());
			pnlUserDailyLimit.attachDateLabel(getLblUserDailyLimitDate());
		}
		return pnlUserDailyLimit;
	}

	public SBTextField getTxtLimitStatus() {
		if (txtLimitStatus == null) {
			txtLimitStatus = new SBTextField();
			txtLimitStatus.setEnabled(false);
			txtLimitStatus.setMinimumSize(new Dimension(150, 30));
		}
		return txtLimitStatus;
	}

	/**
	 * Display, Link and Delete share AccountManagementActionListener, which dispatches on the
	 * event source.
	 */
	public JButton getBtnDisplay() {
		if (btnDisplay == null) {
			btnDisplay = new SBAccessButton(TXT_BTN_DISPLAY);
			btnDisplay.setAccessToken(new AccessToken(SsvsOwnAccessTokens.ACC_DISPLAY));
			btnDisplay.addActionListener(getAccountManagementActionsListener());
		}
		return btnDisplay;
	}

	public JButton getBtnAdd() {
		if (btnAdd == null) {
			btnAdd = new SBAccessButton(TXT_BTN_ADD);
			btnAdd.setAccessToken(new AccessToken(SsvsOwnAccessTokens.ACC_ADD));
			btnAdd.addActionListener(getAccountManagementActionsListener());
		}
		return btnAdd;
	}

	public JButton getBtnDelete() {
		if (btnDelete == null) {
			btnDelete = new SBAccessButton(TXT_BTN_DELETE);
			btnDelete.setAccessToken(new AccessToken(SsvsOwnAccessTokens.ACC_DELETE));
			btnDelete.addActionListener(getAccountManagementActionsListener());
		}
		return btnDelete;
	}

	public AccountsTable getGridAccountLimits() {
		if (gridAccountLimits == null) {
			gridAccountLimits = new AccountsTable();
			// Swing client property that makes the table stop and commit an in-progress cell edit
			// when focus leaves it, so a value typed just before pressing a button is kept.
			gridAccountLimits.putClientProperty("terminateEditOnFocusLost", true);
			gridAccountLimits.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Display and Delete need a selected row because their handler reads
					// getSelectedAccount; Link stays available regardless.
					boolean en = getGridAccountLimits().getSelectedRowIndex() >= 0;
					getBtnDisplay().setEnabled(en);
					getBtnDelete().setEnabled(en);
				}
			});
		}
		return gridAccountLimits;
	}

	public JTabbedPane getTabTansfers() {
		if (tabTansfers == null) {
			tabTansfers = new TabbedPane();
		}
		return tabTansfers;
	}

	public JTabbedPane getTabSsvsTransfers() {
		if (tabSsvsTransfers == null) {
			tabSsvsTransfers = new TabbedPane();
		}
		return tabSsvsTransfers;
	}

	public JTabbedPane getTabOwnTransfers() {
		if (tabOwnTransfers == null) {
			tabOwnTransfers = new TabbedPane();
		}
		return tabOwnTransfers;
	}

	public ReleaseLimitsTable getGridSsvsReleaseLimits() {
		if (gridSsvsReleaseLimits == null) {
			gridSsvsReleaseLimits = new ReleaseLimitsTable();
			// Set on the wrapped inner table, where cell editing happens; populateData later reads
			// the committed values.
			gridSsvsReleaseLimits.getTable().putClientProperty("terminateEditOnFocusLost", true);
		}
		return gridSsvsReleaseLimits;
	}

	public AmountField getTxtDebitDailyLimit() {
		if (txtDebitDailyLimit == null) {
			txtDebitDailyLimit = new AmountField();

		}
		return txtDebitDailyLimit;
	}

	public LimitSelectionPanel getPnlDebitDailyLimit() {
		if (pnlDebitDailyLimit == null) {
			// Same wiring as getPnlUserLimit. The debit, credit and transfer panels are
			// additionally enabled only for corporate users in updateControlsState.
			pnlDebitDailyLimit = new LimitSelectionPanel(LimitType.SSVS_DEBIT_DAILY_LIMIT);
			pnlDebitDailyLimit.addPropertyChangeListener(getLimitChangeListener());
			pnlDebitDailyLimit.addPropertyChangeListener("SpecificLimits", getSavedConfirmationListener());
			pnlDebitDailyLimit.attachAmountField(getTxtDebitDailyLimit());
			pnlDebitDailyLimit.attachDateLabel(getLblDebitDailyLimitDate());
		}
		return pnlDebitDailyLimit;
	}

	public AmountField getTxtDebitMonthlyLimit() {
		if (txtDebitMonthlyLimit == null) {
			txtDebitMonthlyLimit = new AmountField();
		}
		return txtDebitMonthlyLimit;
	}

	public LimitSelectionPanel getPnlDebitMonthlyLimit() {
		if (pnlDebitMonthlyLimit == null) {
			pnlDebitMonthlyLimit = new LimitSelectionPanel(LimitType.SSVS_DEBIT_MONTHLY_LIMIT);
			pnlDebitMonthlyLimit.addPropertyChangeListener(getLimitChangeListener());
			pnlDebitMonthlyLimit.addPropertyChangeListener("SpecificLimits", getSavedConfirmationListener());
			pnlDebitMonthlyLimit.attachAmountField(getTxtDebitMonthlyLimit());
			pnlDebitMonthlyLimit.attachDateLabel(getLblDebitMonthlyLimitDate());
		}
		return pnlDebitMonthlyLimit;
	}

	public AmountField getTxtCreditDailyLimit() {
		if (txtCreditDailyLimit == null) {
			txtCreditDailyLimit = new AmountField();
		}
		return txtCreditDailyLimit;
	}

	public LimitSelectionPanel getPnlCreditDailyLimit() {
		if (pnlCreditDailyLimit == null) {
			pnlCreditDailyLimit = new LimitSelectionPanel(LimitType.SSVS_CREDIT_DAILY_LIMIT);
			pnlCreditDailyLimit.addPropertyChangeListener(getLimitChangeListener());
			pnlCreditDailyLimit.addPropertyChangeListener("SpecificLimits", getSavedConfirmationListener());
			pnlCreditDailyLimit.attachAmountField(getTxtCreditDailyLimit());
			pnlCreditDailyLimit.attachDateLabel(getLblCreditDailyLimitDate());
		}
		return pnlCreditDailyLimit;
	}

	public ReleaseLimitsTable getGridOwnTransfersReleaseLimits() {
		if (gridOwnTransfersReleaseLimits == null) {
			gridOwnTransfersReleaseLimits = new ReleaseLimitsTable();
			gridOwnTransfersReleaseLimits.getTable().putClientProperty("terminateEditOnFocusLost", true);
		}
		return gridOwnTransfersReleaseLimits;
	}

	public AmountField getTxtTransferDailyLimit() {
		if (txtTransferDailyLimit == null) {
			txtTransferDailyLimit = new AmountField();
		}
		return txtTransferDailyLimit;
	}

	public LimitSelectionPanel getPnlTransferDailyLimit() {
		if (pnlTransferDailyLimit == null) {
			pnlTransferDailyLimit = new LimitSelectionPanel(LimitType.OWN_TRANSFER_LIMIT);
			pnlTransferDailyLimit.addPropertyChangeListener(getLimitChangeListener());
			pnlTransferDailyLimit.addPropertyChangeListener("SpecificLimits", getSavedConfirmationListener());
			pnlTransferDailyLimit.attachAmountField(getTxtTransferDailyLimit());
			pnlTransferDailyLimit.attachDateLabel(getLblTransferDailyLimitDate());
		}
		return pnlTransferDailyLimit;
	}

	public JLabel getLblUserDailyLimitDate() {
		if (lblUserDailyLimitDate == null) {
			lblUserDailyLimitDate = new Label();
			lblUserDailyLimitDate.setMinimumSize(new Dimension(100, 30));
		}
		return lblUserDailyLimitDate;
	}

	public JLabel getLblDebitDailyLimitDate() {
		if (lblDebitDailyLimitDate == null) {
			lblDebitDailyLimitDate = new Label();
		}
		return lblDebitDailyLimitDate;
	}

	public JLabel getLblDebitMonthlyLimitDate() {
		if (lblDebitMonthlyLimitDate == null) {
			lblDebitMonthlyLimitDate = new Label();
		}
		return lblDebitMonthlyLimitDate;
	}

	public JLabel getLblCreditDailyLimitDate() {
		if (lblCreditDailyLimitDate == null) {
			lblCreditDailyLimitDate = new Label();
		}
		return lblCreditDailyLimitDate;
	}

	public JLabel getLblTransferDailyLimitDate() {
		if (lblTransferDailyLimitDate == null) {
			lblTransferDailyLimitDate = new Label();
		}
		return lblTransferDailyLimitDate;
	}

	public JButton getBtnAmend() {
		if (btnAmend == null) {
			btnAmend = new SBAccessButton(TXT_BTN_AMEND);
			btnAmend.setAccessToken(new AccessToken(SsvsOwnAccessTokens.AMEND));
			btnAmend.addActionListener(getMainActionsListener());
		}
		return btnAmend;
	}

	public JButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new SBAccessButton(TXT_BTN_SAVE);
			btnSave.setAccessToken(new AccessToken(SsvsOwnAccessTokens.SAVE));
			btnSave.addActionListener(getMainActionsListener());
		}
		return btnSave;
	}

	public JButton getBtnRefresh() {
		if (btnRefresh == null) {
			btnRefresh = new SBButton(TXT_BTN_REFRESH);
			btnRefresh.addActionListener(getMainActionsListener());
		}
		return btnRefresh;
	}

	public JButton getBtnHelp() {
		if (btnHelp == null) {
			btnHelp = new SBButton(TXT_BTN_HELP);
			btnHelp.addActionListener(getMainActionsListener());
		}
		return btnHelp;
	}

	public JButton getBtnAudit() {
		if (btnAudit == null) {
			btnAudit = new SBAccessButton(TXT_BTN_AUDIT);
			btnAudit.setAccessToken(new AccessToken(SsvsOwnAccessTokens.AUDIT));
			btnAudit.addActionListener(getMainActionsListener());
		}
		return btnAudit;
	}

	public JButton getBtnVerify() {
		if (btnVerify == null) {
			btnVerify = new SBAccessButton(TXT_BTN_VERIFY);
			btnVerify.setAccessToken(new AccessToken(SsvsOwnAccessTokens.VERIFY));
			btnVerify.addActionListener(getMainActionsListener());
		}
		return btnVerify;
	}

	public JButton getBtnRelease() {
		if (btnRelease == null) {
			btnRelease = new SBAccessButton(TXT_BTN_RELEASE);
			btnRelease.setAccessToken(new AccessToken(SsvsOwnAccessTokens.RELEASE));
			btnRelease.addActionListener(getMainActionsListener());
		}
		return btnRelease;
	}

	public JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBAccessButton(TXT_BTN_CANCEL);
			btnCancel.setAccessToken(new AccessToken(SsvsOwnAccessTokens.CANCEL));
			btnCancel.addActionListener(getMainActionsListener());
		}
		return btnCancel;
	}

	public JButton getBtnHistory() {
		if (btnHistory == null) {
			btnHistory = new SBAccessButton(TXT_BTN_HISTORY);
			btnHistory.setAccessToken(new AccessToken(SsvsOwnAccessTokens.HISTORY));
			btnHistory.addActionListener(getMainActionsListener());
		}
		return btnHistory;
	}

	/**
	 * Five grid rows: the title; the user limit and status boxes side by side; the account limits
	 * box; the nested transfer tabs; and the action buttons. Only the account box and the tabs
	 * have vertical weight, so they take any extra height.
	 */
	protected void buildLayout() {

		setLayout(new GridBagLayout());
		int iRow = 0;

		JPanel pnlHeader = new JPanel(new GridBagLayout());
		pnlHeader.add(new Label(TXT_LBL_HEADER, false), new GridBagConstraints(0, 0, 1, 1, 1D, 0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 5, 0), 0, 0));

		// Spans both columns so the header sits over the user limit and status boxes.
		add(pnlHeader, new GridBagConstraints(0, iRow, 2, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		iRow++;

		SBGroupBox pnlUserLimits = new SBGroupBox(TXT_TAB_USER_LIMIT);
		pnlUserLimits.setLayout(new GridBagLayout());

		pnlUserLimits.add(new Label(TXT_LBL_USER_DAILY_LIMIT), new GridBagConstraints(0, 0, 1, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		pnlUserLimits.add(getTxtUserDailyLimit(), new GridBagConstraints(1, 0, 1, 1, 1D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
		pnlUserLimits.add(getLblUserDailyLimitDate(), new GridBagConstraints(2, 0, 1, 1, 1D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
		pnlUserLimits.add(getPnlUserLimit(), new GridBagConstraints(3, 0, 1, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 3, 0, 5), 0, 0));

		add(pnlUserLimits, new GridBagConstraints(0, iRow, 1, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		SBGroupBox pnlUserLimitsStatus = new SBGroupBox(TXT_TAB_LIMIT_STATUS);
		pnlUserLimitsStatus.setLayout(new GridBagLayout());

		pnlUserLimitsStatus.add(new Label(TXT_LBL_LIMIT_STATUS), new GridBagConstraints(0, 0, 1, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		pnlUserLimitsStatus.add(getTxtLimitStatus(), new GridBagConstraints(1, 0, 1, 1, 1D, 0D, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 3, 0, 5), 0, 0));

		add(pnlUserLimitsStatus, new GridBagConstraints(1, iRow, 1, 1, 0D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		iRow++;

		SBGroupBox accountLimitsTab = new SBGroupBox(TXT_TAB_ACCOUNT_LIMITS);
		accountLimitsTab.setLayout(new GridBagLayout());

		JPanel accButtonsForm = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		accButtonsForm.add(getBtnDisplay());
		accButtonsForm.add(getBtnAdd());
		accButtonsForm.add(getBtnDelete());
		accountLimitsTab.add(accButtonsForm, new GridBagConstraints(0, 0, 1, 1, 1D, 0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));
		accountLimitsTab.add(getGridAccountLimits(), new GridBagConstraints(0, 1, 1, 1, 1D, 1D, GridBagConstraints.PAGE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(accountLimitsTab, new GridBagConstraints(0, iRow, 2, 1, 1D, 1D, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		iRow++;

		JPanel gridTransferLimitsForm = null;
		JPanel lineForm = null;

		// Outer tabs hold one inner tab pane per subsystem. SSVS gets release, debit and credit
		// tabs, and Own Transfers gets release and transfer tabs.
		getTabTansfers().add(TXT_TAB_SSVS_TRANSFERS, getTabSsvsTransfers());
		getTabTansfers().add(TXT_TAB_OWN_TRANSFERS, getTabOwnTransfers());

		// The same local variables are reused for each tab's content; each new panel is added to
		// its tab before the variable is reassigned.
		gridTransferLimitsForm = new JPanel(new GridBagLayout());
		gridTransferLimitsForm.add(getGridSsvsReleaseLimits(), new GridBagConstraints(0, 0, 1, 1, 1D, 1D, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(10, 3, 0, 3), 0, 0));
		getTabSsvsTransfers().add(TXT_TAB_RELEASE_LIMIT, gridTransferLimitsForm);

		gridTransferLimitsForm = new JPanel(new FlowLayout(FlowLayout.LEADING));
		// Two rows of caption, amount field, date label and selection panel, daily on the first
		// and monthly on the second, filling the eight cells exactly.
		lineForm = new JPanel(new GridLayout(2, 4, 10, 10));
		lineForm.add(new Label(TXT_LBL_DAILY_LIMIT));
		lineForm.add(getTxtDebitDailyLimit());
		lineForm.add(getLblDebitDailyLimitDate());
		lineForm.add(getPnlDebitDailyLimit());
		lineForm.add(new Label(TXT_LBL_MONTHLY_LIMIT));
		lineForm.add(getTxtDebitMonthlyLimit());
		lineForm.add(getLblDebitMonthlyLimitDate());
		lineForm.add(getPnlDebitMonthlyLimit());
		gridTransferLimitsForm.add(lineForm);
		getTabSsvsTransfers().add(TXT_TAB_DEBIT_LIMIT, gridTransferLimitsForm);

		gridTransferLimitsForm = new JPanel(new FlowLayout(FlowLayout.LEADING));
		lineForm = new JPanel(new GridLayout(1, 4, 10, 10));
		lineForm.add(new Label(TXT_LBL_DAILY_LIMIT));
		lineForm.add(getTxtCreditDailyLimit());
		lineForm.add(getLblCreditDailyLimitDate());
		lineForm.add(getPnlCreditDailyLimit());
		gridTransferLimitsForm.add(lineForm);
		getTabSsvsTransfers().add(TXT_TAB_CREDIT_LIMIT, gridTransferLimitsForm);

		gridTransferLimitsForm = new JPanel(new GridBagLayout());
		gridTransferLimitsForm.add(getGridOwnTransfersReleaseLimits(), new GridBagConstraints(0, 0, 1, 1, 1D, 1D, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(10, 3, 0, 3), 0, 0));
		getTabOwnTransfers().add(TXT_TAB_RELEASE_LIMIT, gridTransferLimitsForm);

		gridTransferLimitsForm = new JPanel(new FlowLayout(FlowLayout.LEADING));
		lineForm = new JPanel(new GridLayout(1, 4, 10, 10));
		lineForm.add(new Label(TXT_LBL_DAILY_LIMIT));
		lineForm.add(getTxtTransferDailyLimit());
		lineForm.add(getLblTransferDailyLimitDate());
		lineForm.add(getPnlTransferDailyLimit());
		gridTransferLimitsForm.add(lineForm);
		getTabOwnTransfers().add(TXT_TAB_TRANSFER_LIMIT, gridTransferLimitsForm);

		add(getTabTansfers(), new GridBagConstraints(0, iRow, 2, 1, 1D, 1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		iRow++;
		// With a non-zero row count GridLayout derives the column count from the number of
		// components. The glue plus ten buttons (11 cells) therefore lay out as two rows of six,
		// not seven.
		JPanel buttonsForm = new JPanel(new GridLayout(2, 7, 3, 3));
		buttonsForm.add(Box.createGlue());
		buttonsForm.add(getBtnAmend());
		buttonsForm.add(getBtnSave());
		buttonsForm.add(getBtnRefresh());
		buttonsForm.add(getBtnHelp());
		buttonsForm.add(getBtnAudit());
		buttonsForm.add(getBtnVerify());
		buttonsForm.add(getBtnRelease());
		buttonsForm.add(getBtnCancel());
		buttonsForm.add(getBtnHistory());

		add(buttonsForm, new GridBagConstraints(0, iRow, 2, 1, 1D, 0D, GridBagConstraints.LAST_LINE_END, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
		
		// Runs after every component has been added so the whole tree gets the white background.
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	/**
	 * With navigationChange true the screen returns to its read-only state: Amend on, Save and
	 * Refresh off, and Display and Delete tracking the selection. Action handlers pass false so
	 * the state set by Amend or Save survives.
	 */
	protected void updateControlsState(boolean navigationChange) {

		if (navigationChange) {
			getBtnAdd().setEnabled(true);
			boolean en = getGridAccountLimits().getSelectedRowIndex() >= 0;
			getBtnDisplay().setEnabled(en);
			getBtnDelete().setEnabled(en);
			getBtnAmend().setEnabled(true);
			getBtnSave().setEnabled(false);
			getBtnRefresh().setEnabled(false);
			getBtnHistory().setEnabled(true);
			getBtnHelp().setEnabled(true);
			getBtnAmend().requestFocus();
		}
		// Workflow buttons follow the change request status whether or not the screen is being
		// edited.
		updateButtonsState(getChangeRequest());

		// Editable exactly while Amend is disabled. Example: a non-corporate user who has pressed
		// Amend gets the user limit panel and both release tables editable, while the debit,
		// credit and transfer panels stay disabled. A null user or null market segment counts as
		// non-corporate.
		boolean enabled = isScreenEditable();
		boolean isCoorporate = false;
		if (getUserInfo() != null && getUserInfo().getMarketSegment() != null) {
			isCoorporate = getUserInfo().getMarketSegment() == UserInfo.MarketSegment.CORPORATE;
		}

		getPnlUserLimit().setEnabled(enabled);
		getGridSsvsReleaseLimits().setEditable(enabled);
		getGridOwnTransfersReleaseLimits().setEditable(enabled);
		enabled = enabled && isCoorporate;
		getPnlCreditDailyLimit().setEnabled(enabled);
		getPnlDebitDailyLimit().setEnabled(enabled);
		getPnlDebitMonthlyLimit().setEnabled(enabled);
		getPnlTransferDailyLimit().setEnabled(enabled);

	}

	/**
	 * Each workflow step is enabled by exactly one status: Audit by CAPTURED, Verify by AUDITED,
	 * Release by VERIFIED. Cancel is enabled whenever one of them is. A null request leaves all
	 * four buttons as they were. Example: status AUDITED enables Verify and Cancel and disables
	 * Audit and Release.
	 */
	protected void updateButtonsState(ChangeRequest cr) {

		if (cr != null) {
			ChangeRequestStatus status = cr.getStatus();
			getBtnAudit().setEnabled(ChangeRequestStatus.CAPTURED.equals(status));
			getBtnVerify().setEnabled(ChangeRequestStatus.AUDITED.equals(status));
			getBtnRelease().setEnabled(ChangeRequestStatus.VERIFIED.equals(status));
			getBtnCancel().setEnabled(getBtnAudit().isEnabled() || getBtnVerify().isEnabled() || getBtnRelease().isEnabled());
		}
	}

	/**
	 * Fetches both subsystem definitions and the user info, then clears the session status line;
	 * controls are not touched until populateControls.
	 */
	protected void populateVariables() {

		setSsvsLimitsDefinition(LimitsBackend.getSsvsSubsystemDefinition());
		setOwnLimitsDefinition(LimitsBackend.getOwnSubsystemDefinition());
		setUserInfo(LimitsBackend.getUserInfo());
		Session.showStatusMsg("");
	}

	/**
	 * Each amount field is set alongside its selection panel so both show the same limit. A null
	 * definition or null individual limit leaves the previous value in the controls, which matters
	 * when this runs again on Refresh.
	 */
	protected void populateControls() {

		if (getUserInfo() != null) {
			// Expects a non-null daily limit whenever user info is present.
			getTxtUserDailyLimit().setValue(getUserInfo().getDailyLimit().getAmount());
			getPnlUserLimit().setLimit(getUserInfo().getDailyLimit());
		}

		SsvsSubsystemDefinition ssvsLimits = getSsvsLimitsDefinition();
		if (ssvsLimits != null) {
			getGridSsvsReleaseLimits().setLimits(ssvsLimits.getReleaseLimits());
			if (ssvsLimits.getDebitDailyLimit() != null) {
				getTxtDebitDailyLimit().setValue(ssvsLimits.getDebitDailyLimit().getAmount());
				getPnlDebitDailyLimit().setLimit(ssvsLimits.getDebitDailyLimit());
			}
			if (ssvsLimits.getDebitMonthlyLimit() != null) {
				getTxtDebitMonthlyLimit().setValue(ssvsLimits.getDebitMonthlyLimit().getAmount());
				getPnlDebitMonthlyLimit().setLimit(ssvsLimits.getDebitMonthlyLimit());
			}
			if (ssvsLimits.getCreditLimit() != null) {
				getTxtCreditDailyLimit().setValue(ssvsLimits.getCreditLimit().getAmount());
				getPnlCreditDailyLimit().setLimit(ssvsLimits.getCreditLimit());
			}
		}

		OwnSubsystemDefinition ownLimits = getOwnLimitsDefinition();
		if (ownLimits != null) {
			getGridOwnTransfersReleaseLimits().setLimits(ownLimits.getReleaseLimits());
			if (ownLimits.getTransactionLimit() != null) {
				getTxtTransferDailyLimit().setValue(ownLimits.getTransactionLimit().getAmount());
				getPnlTransferDailyLimit().setLimit(ownLimits.getTransactionLimit());
			}
		}

		// Accounts are read straight from the backend rather than from the linkedAccounts field; a
		// null result keeps the current rows.
		Collection accounts = LimitsBackend.getLinkedAccounts();
		if (accounts != null) {
			getGridAccountLimits().setAccounts(accounts);
		}

		Session.showStatusMsg("");
	}

	/**
	 * Validates both release tables, then copies every panel limit and both release tables into
	 * the definitions. Column 0 must hold Integer levels and column 2 BigDecimal limits. Each
	 * table needs at least one row, because row 0 is read before the loop and serves only as the
	 * starting baseline. Returns false after the first error message, leaving the definitions
	 * untouched.
	 */
	protected boolean populateData() {

		int srlPrevLevel = ((Integer) getGridSsvsReleaseLimits().getValueAt(0, 0)).intValue();
		double srlPrevLimit = ((BigDecimal) getGridSsvsReleaseLimits().getValueAt(0, 2)).doubleValue();

		// Example with rows (level, limit) (1, 1000), (2, 5000), (0, 0), (3, 9000). Row 2 passes
		// because both values grow and its predecessor is row 1. Row 3 is all zero and skipped.
		// Row 4 fails with "Zero SSVS Release Level in row 3" because a zero row precedes it. Zero
		// rows are thus accepted only at the end.
		for (int i = 1; i < getGridSsvsReleaseLimits().getRowCount(); i++) {

			int srlLevel = ((Integer) getGridSsvsReleaseLimits().getValueAt(i, 0)).intValue();
			double srlLimit = ((BigDecimal) getGridSsvsReleaseLimits().getValueAt(i, 2)).doubleValue();
			String rowNr = new String((i + 1) + "");
			String prevRowNr = new String((i) + "");

			int srlPrevTestLevel = ((Integer) getGridSsvsReleaseLimits().getValueAt(i - 1, 0)).intValue();
			double srlPrevTestLimit = ((BigDecimal) getGridSsvsReleaseLimits().getValueAt(i - 1, 2)).doubleValue();

			System.out.println(srlLevel + " : " + srlLimit + "max : " + srlPrevLevel + " : " + srlPrevLimit);

			// A level above 9 or a negative limit stops validation with the range message.
			if (srlLevel > 9 || srlLimit < 0) {
				MessageBox.error(this, "SSVS Release Level must be within 0..9 range in row " + rowNr);
				return false;
			}
			// rows with both level and limit zero are not checked
			if (srlLevel != 0 || srlLimit != 0) {
				if (srlLevel == 0 && srlLimit > 0) {
					MessageBox.error(this, "SSVS Release Level required for Release Level in row " + rowNr);
					return false;
				}
				// Levels and limits must both rise strictly against the highest values accepted so
				// far, and equal values fail. Example: after (2, 5000), the row (3, 5000) fails on
				// the limit.
				if (srlPrevLevel >= srlLevel) {
					MessageBox.error(this, "SSVS Release Level in row " + rowNr + " less or equal than Release Level " + srlPrevLevel);
					return false;
				}
				if (srlPrevLimit >= srlLimit) {
					MessageBox.error(this, "SSVS Release Limit in row " + rowNr + " less or equal Release Limit " + srlPrevLimit);
					return false;
				}
				// The (i - 1) > 0 guard exempts row 0, so an all-zero first row is allowed as the
				// baseline.
				if (srlPrevTestLevel == 0 && (i - 1) > 0) {
					MessageBox.error(this, "Zero SSVS Release Level in row " + prevRowNr);
					return false;
				}
				if (srlPrevTestLimit == 0 && (i - 1) > 0) {
					MessageBox.error(this, "Zero SSVS Release Limit in row " + prevRowNr);
					return false;
				}
				// Here this always takes the current row, since the checks above ensured it is
				// larger.
				srlPrevLevel = srlLevel > srlPrevLevel ? srlLevel : srlPrevLevel;
				srlPrevLimit = srlLimit > srlPrevLimit ? srlLimit : srlPrevLimit;
			}
		}

		// Same rules as the SSVS loop, applied to the own-transfer table. It reads the field
		// directly, so buildLayout must already have created the table through its getter.
		int orlPrevLevel = ((Integer) gridOwnTransfersReleaseLimits.getValueAt(0, 0)).intValue();
		double orlPrevLimit = ((BigDecimal) gridOwnTransfersReleaseLimits.getValueAt(0, 2)).doubleValue();

		for (int i = 1; i < gridOwnTransfersReleaseLimits.getRowCount(); i++) {

			int orlLevel = ((Integer) gridOwnTransfersReleaseLimits.getValueAt(i, 0)).intValue();
			double orlLimit = ((BigDecimal) gridOwnTransfersReleaseLimits.getValueAt(i, 2)).doubleValue();
			String rowNr = new String((i + 1) + "");
			String prevRowNr = new String((i) + "");

			int orlPrevTestLevel = ((Integer) gridOwnTransfersReleaseLimits.getValueAt(i - 1, 0)).intValue();
			double orlPrevTestLimit = ((BigDecimal) gridOwnTransfersReleaseLimits.getValueAt(i - 1, 2)).doubleValue();

			if (orlLevel > 9 || orlLimit < 0) {
				MessageBox.error(this, "OWN Release Level must be within 0..9 range in row " + rowNr);
				return false;
			}
			if (orlLevel != 0 || orlLimit != 0) {
				if (orlLevel == 0 && orlLimit > 0) {
					MessageBox.error(this, "OWN Release Level required for Release Level in row " + rowNr);
					return false;
				}
				if (orlPrevLevel >= orlLevel) {
					MessageBox.error(this, "OWN Release Level in row " + rowNr + " less or equal than Release Level " + orlPrevLevel);
					return false;
				}
				if (orlPrevLimit >= orlLimit) {
					MessageBox.error(this, "OWN Release Limit in row " + rowNr + " less or equal Release Limit " + orlPrevLimit);
					return false;
				}
				if (orlPrevTestLevel == 0 && (i - 1) > 0) {
					MessageBox.error(this, "Zero OWN Release Level in row " + prevRowNr);
					return false;
				}
				if (orlPrevTestLimit == 0 && (i - 1) > 0) {
					MessageBox.error(this, "Zero OWN Release Limit in row " + prevRowNr);
					return false;
				}
				orlPrevLevel = orlLevel > orlPrevLevel ? orlLevel : orlPrevLevel;
				orlPrevLimit = orlLimit > orlPrevLimit ? orlLimit : orlPrevLimit;
			}
		}

		Limit limit;
		limit = null;
		// Only reached when both tables pass. The definitions are changed in place, and Save sends
		// these same objects to the backend.
		getSsvsLimitsDefinition().setDebitDailyLimit(getPnlDebitDailyLimit().getLimit());
		getSsvsLimitsDefinition().setDebitMonthlyLimit(getPnlDebitMonthlyLimit().getLimit());
		getSsvsLimitsDefinition().setCreditLimit(getPnlCreditDailyLimit().getLimit());
		getSsvsLimitsDefinition().setReleaseLimits(getGridSsvsReleaseLimits().getLimits());

		getOwnLimitsDefinition().setTransactionLimit(getPnlTransferDailyLimit().getLimit());
		getOwnLimitsDefinition().setReleaseLimits(getGridOwnTransfersReleaseLimits().getLimits());

		return true;
	}

	protected void processData() {
	}

	/**
	 * Amend disables itself when pressed and Save re-enables it, so its enabled flag doubles as
	 * the edit-mode flag.
	 */
	private boolean isScreenEditable() {
		return !getBtnAmend().isEnabled();
	}

	/**
	 * Reloads from the backend, discarding unsaved edits, then returns to the non-editing state.
	 */
	private void refreshScreen() {
		populateVariables();
		populateControls();
		updateControlsState(true);
	}

	/**
	 * Does nothing unless the SSVS change request is at the expected status. If the next step's
	 * button is enabled, the user is asked to continue and doClick fires it through
	 * MainActionsListener. This lets Save chain into Audit, Audit into Verify and Verify into
	 * Release; otherwise only the final message is shown. The enabled state comes from the last
	 * updateButtonsState call.
	 */
	private void processingConfirmation(ChangeRequestStatus status, AbstractButton previous, AbstractButton next, String messageConfirm, String messageFinal) {
		if (status.equals(getChangeRequest().getStatus())) {
			if (next.isEnabled()) {
				if (MessageBox.confirmYN(previous, messageConfirm)) {
					next.doClick();
				}
			} else {
				MessageBox.information(previous, messageFinal);
			}
		}
	}

	/*
	 * Clean-up method
	 */
	public void close() {
		// Removes the registration made by the constructor so this panel stops receiving status
		// changes, then resets the shared SSVS request.
		ChangeRequest.removeChangeRequestListener(getCrStatusListener());
		getChangeRequest().reset();
	}

	private class AccountManagementActionListener implements ActionListener {

		/**
		 * forConfirmation is set only when a dialog returns a result, so a dismissed dialog skips
		 * the save prompt.
		 */
		public void actionPerformed(ActionEvent e) {

			boolean forConfirmation = false;
			if (getBtnAdd() == e.getSource()) {
				SsvnOwnAccMainDialog dlg = new SsvnOwnAccMainDialog();
				dlg.setScreenMode(ScreenMode.ADD);
				dlg.setVisible(true);
				if (dlg.getResult() != null) {
					forConfirmation = true;
					// The new account is appended with a pending status; nothing reaches the
					// backend from here.
					Account account = (Account) dlg.getResult();
					account.setStatus("To be Added");
					getGridAccountLimits().addAccount(account);
				}
			} else if (getBtnDisplay() == e.getSource()) {
				Account account = getGridAccountLimits().getSelectedAccount();
				SsvnOwnAccMainDialog dlg = new SsvnOwnAccMainDialog(account);
				// The same Display button opens the dialog for editing only while the screen is in
				// amend mode; in display mode any result is ignored.
				ScreenMode mode = (isScreenEditable() ? ScreenMode.MODIFY : ScreenMode.DISPLAY);
				dlg.setScreenMode(mode);
				dlg.setVisible(true);
				if (ScreenMode.MODIFY == mode && dlg.getResult() != null) {
					forConfirmation = true;
					account = (Account) dlg.getResult();
					account.setStatus("To be Updated");
					getGridAccountLimits().updateSelectedAccount(account);
				}
			} else if (getBtnDelete() == e.getSource()) {
				Account account = getGridAccountLimits().getSelectedAccount();
				SsvnOwnAccMainDialog dlg = new SsvnOwnAccMainDialog(account);
				dlg.setScreenMode(ScreenMode.DELETE);
				// The dialog is disabled, so the account is only shown for confirmation. The row
				// is kept in the grid and marked for deletion rather than removed.
				dlg.setEnabled(false);
				dlg.setVisible(true);
				if (dlg.getResult() != null) {
					forConfirmation = true;
					account.setStatus("To be Deleted");
					getGridAccountLimits().updateSelectedAccount(account);
				}
			}

			Session.showStatusMsg("");
			if (forConfirmation) {
				processingConfirmation(ChangeRequestStatus.CAPTURED, getBtnSave(), getBtnAudit(), TXT_MSG_SAVED_DO_AUDIT, TXT_MSG_SAVED);
			}
		}

	}

	private class MainActionsListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			if (getBtnAmend() == e.getSource()) {
				// Enters edit mode. The closing updateControlsState(false) then enables the panels
				// and tables because Amend is now disabled.
				getBtnAmend().setEnabled(false);
				getBtnSave().setEnabled(true);
				getBtnRefresh().setEnabled(true);
				getGridSsvsReleaseLimits().putClientProperty("terminateEditOnFocusLost", true);

			} else if (getBtnSave() == e.getSource()) {

				if (!populateData()) {
					return;
				}
				// Both definitions are sent even when the first call fails. Only when both succeed
				// does the screen leave edit mode and offer to audit; otherwise Save stays enabled
				// for a retry.
				boolean saved = LimitsBackend.maintainSubsystemDefinitions(getSsvsLimitsDefinition());
				boolean updated = LimitsBackend.maintainSubsystemDefinitions(getOwnLimitsDefinition());

				if (saved && updated) {
					getBtnSave().setEnabled(false);
					getBtnAmend().setEnabled(true);
					processingConfirmation(ChangeRequestStatus.CAPTURED, getBtnSave(), getBtnAudit(), TXT_MSG_SAVED_DO_AUDIT, TXT_MSG_SAVED);
				}
			} else if (getBtnAudit() == e.getSource()) {
				// The audit happens only inside the print callback, and only when that callback
				// reports reason 0.
				new AuditReport(null, null).build().print(new ResultInfo() {
					public void processResult(Object data, Object reason) {
						if (((Integer) reason).intValue() == 0) {
							if (LimitsBackend.audit()) {
								processingConfirmation(ChangeRequestStatus.AUDITED, getBtnAudit(), getBtnVerify(), TXT_MSG_AUDITED_DO_VERIFY, TXT_MSG_AUDITED);
							}
						}
					}
				});
			} else if (getBtnVerify() == e.getSource()) {
				if (LimitsBackend.verify()) {
					processingConfirmation(ChangeRequestStatus.VERIFIED, getBtnVerify(), getBtnRelease(), TXT_MSG_VERIFIED_DO_RELEASE, TXT_MSG_VERIFIED);
				}

			} else if (getBtnRelease() == e.getSource()) {
				if (LimitsBackend.release()) {
					MessageBox.information(getBtnRelease(), TXT_MSG_RELEASED);
					// Release ends the workflow, so the shared request is reset instead of
					// offering another step.
					getChangeRequest().reset();
				}
			} else if (getBtnCancel() == e.getSource()) {
				if (MessageBox.confirmYN(getBtnCancel(), TXT_MSG_CANCELLATION)) {
					// After the user confirms and the backend accepts the cancellation, the screen
					// is reloaded, dropping any edits.
					if (LimitsBackend.cancel()) {
						refreshScreen();
					}
				}
			} else if (getBtnRefresh() == e.getSource()) {
				refreshScreen();
			} else if (getBtnHistory() == e.getSource()) {
				// Any dialog result other than 4 produces a report. If parsing fails, a date still
				// null falls back: from to the first day of the current month at the current time
				// of day, to to now. A from date parsed before the failure is kept. Example: a
				// valid from date and an unparseable to date give a report from that date to now.
				Date fromDate = null;
				Date toDate = null;
				DlgSelfServiceDates datesDialog = new DlgSelfServiceDates(null, "Date selection screen", true, "", "");
				datesDialog.show();
				if (datesDialog.getResult() != 4) {
					try {
						// Both dialog strings must match Backend.DATE_FORMAT_DAILY.
						fromDate = Backend.DATE_FORMAT_DAILY.parse(datesDialog.getFromDate());
						toDate = Backend.DATE_FORMAT_DAILY.parse(datesDialog.getToDate());
					} catch (ParseException ex) {
						if (fromDate == null) {
							Calendar date = Calendar.getInstance();
							date.set(Calendar.DAY_OF_MONTH, 1);
							fromDate = date.getTime();
						}
						if (toDate == null) {
							toDate = Calendar.getInstance().getTime();
						}
					}
					new HistoryReport(fromDate, toDate).build().print();
				}
			} else if (getBtnHelp() == e.getSource()) {
				SBHelp.openHelpURL("self_service_help/AccLim_ssvsown.html");
			}
			// Runs after every action, including one fired by doClick, so workflow buttons reflect
			// the latest status without leaving edit mode.
			Session.showStatusMsg("");
			updateControlsState(false);
		}
	}

	/**
	 * Keeps each limit panel's amount field in step with the panel: a Limit event copies the new
	 * amount, and an enabled event copies the enabled flag.
	 */
	private class LimitChangeListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {

			if ("Limit" == event.getPropertyName()) {
				// A null or non-Limit new value is ignored, so the field keeps its previous
				// amount.
				if (event.getNewValue() != null && event.getNewValue() instanceof Limit) {

					BigDecimal newValue = ((Limit) event.getNewValue()).getAmount();
					if (getPnlUserLimit() == event.getSource()) {
						getTxtUserDailyLimit().setValue(newValue);
					} else if (getPnlCreditDailyLimit() == event.getSource()) {
						getTxtCreditDailyLimit().setValue(newValue);
					} else if (getPnlDebitDailyLimit() == event.getSource()) {
						getTxtDebitDailyLimit().setValue(newValue);
					} else if (getPnlDebitMonthlyLimit() == event.getSource()) {
						getTxtDebitMonthlyLimit().setValue(newValue);
					} else if (getPnlTransferDailyLimit() == event.getSource()) {
						getTxtTransferDailyLimit().setValue(newValue);
					}
				}
			} else if(event.getPropertyName().equalsIgnoreCase("enabled")) {
				// Expects the enabled event to carry a Boolean new value.
				boolean enabled = ((Boolean)event.getNewValue()).booleanValue();
				// The user panel is excluded, so the user daily amount field stays disabled.
				if (getPnlUserLimit() != event.getSource()) {
					if (getPnlCreditDailyLimit() == event.getSource()) {
						getTxtCreditDailyLimit().setEnabled(enabled);
					} else if (getPnlDebitDailyLimit() == event.getSource()) {
						getTxtDebitDailyLimit().setEnabled(enabled);
					} else if (getPnlDebitMonthlyLimit() == event.getSource()) {
						getTxtDebitMonthlyLimit().setEnabled(enabled);
					} else if (getPnlTransferDailyLimit() == event.getSource()) {
						getTxtTransferDailyLimit().setEnabled(enabled);
					}
				}
			}
		}
	}

	private class ChangeRequestStatusListener implements ChangeRequestChangedListener {

		public void processChangeRequest(ChangeRequest cr) {

			// Events for other subsystems are ignored, and a null status shows as an empty field.
			if (cr != null && SubsystemType.SSVS.equals(cr.getSubsystem())) {
				ChangeRequestStatus status = cr.getStatus();
				String statusDescription = status == null ? "" : status.getDescription();
				getTxtLimitStatus().setText(statusDescription);

				updateButtonsState(cr);
			}
		}
	}

	/**
	 * Account grid whose last column holds the Account object itself, so selections and change
	 * sets map back to accounts without a lookup.
	 */
	private static class AccountsTable extends Table {

		public AccountsTable() {
			super(makeColumns());
		}

		private static SBEasyColumn[] makeColumns() {
			// Column order must match asRow: number, name, type, branch and status, then the
			// Account in the Data column.
			return new SBEasyColumn[] { 
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_NO, 7, String.class, true, SBEasyColumn.LEFT, false, false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_NAME, 16, String.class, true, SBEasyColumn.LEFT, false, false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_TYPE, 5, String.class, true, SBEasyColumn.CENTER, false, false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_BRANCH, 15, Object.class, true, SBEasyColumn.LEFT, false, false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_STATUS, 15, String.class, true, SBEasyColumn.LEFT, false, false, false),
					new SBEasyColumn(TXT_TBL_CLMN_CAPTION_ACC_DATA, 1, String.class, false, SBEasyColumn.RIGHT, false, false, false)
			};
		}

		public void setAccounts(Collection accounts) {

			// Cleared first, so a null or empty collection leaves an empty table; items that are
			// not Account instances are skipped.
			setDataVector(new Vector());
			if (accounts != null && !accounts.isEmpty()) {
				Vector data = new Vector();
				Object item = null;
				for (Iterator iter = accounts.iterator(); iter.hasNext();) {
					item = iter.next();
					if (item instanceof Account) {
						data.add(asRow((Account) item));
					}
				}
				setDataVector(data);
			}
		}

		/**
		 * A null account gives an empty row.
		 */
		private Vector asRow(Account account) {
			Vector row = new Vector();
			if (account != null) {
				row.add(account.getNumber());
				row.add(account.getName());
				row.add(account.getType());
				row.add(account.getBranch());
				row.add(account.getStatus());
				row.add(account);
			}
			return row;
		}

		public Account getSelectedAccount() {
			// Finds the account by the Data column caption, so that caption and this lookup must
			// stay the same.
			return (Account) getSelectedRow().get(TXT_TBL_CLMN_CAPTION_ACC_DATA);
		}

		public Account asAccount(Vector row) {
			// Relies on asRow putting the Account in the last position.
			return (Account) row.get(row.size() - 1);
		}

		public void addAccount(Account acount) {
			addRow(asRow(acount));
		}

		public void updateSelectedAccount(Account acount) {
			editRow(asRow(acount), getSelectedRowIndex());
		}

		public void deleteSelectedAccount() {
			removeRow(getSelectedRowIndexes());
		}

		/**
		 * Change sets come from the grid's own added, edited and deleted data, each row converted
		 * back through asAccount.
		 */
		public Collection getAddedAccounts() {
			return rowsToAccounts(getData(SBEasyGrid.DATA_ADDED));
		}

		public Collection getUpdatedAccounts() {
			return rowsToAccounts(getData(SBEasyGrid.DATA_EDITED));
		}

		public Collection getDeletedAccounts() {
			return rowsToAccounts(getData(SBEasyGrid.DATA_DELETED));
		}

		/**
		 * A null input yields an empty list rather than null.
		 */
		private Collection rowsToAccounts(Vector rowsCollection) {
			List list = new ArrayList();
			if (rowsCollection != null) {
				Iterator iterator = rowsCollection.iterator();
				Vector row = null;
				while (iterator.hasNext()) {
					row = (Vector) iterator.next();
					list.add(asAccount(row));
				}
			}
			return list;
		}

	}

	/**
	 * Fired for SpecificLimits events from any limit panel; it offers to audit only if the request
	 * is already CAPTURED.
	 */
	private class SavedConfirmationListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			processingConfirmation(ChangeRequestStatus.CAPTURED, getBtnSave(), getBtnAudit(), TXT_MSG_SAVED_DO_AUDIT, TXT_MSG_SAVED);
		}

	}
}
