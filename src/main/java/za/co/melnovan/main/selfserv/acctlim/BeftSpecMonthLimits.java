/*
 * Modal dialog that shows one user code's specific monthly limits for a chosen year and sends
 * edited limits back to the middle tier. The constructor builds the layout for the current year:
 * buildLayout fetches that year's rows through getBeftMonthlySpecificLimits, wraps them in a
 * MonthlyLimitTableModel whose parent is this dialog, and places the table in a scroll pane.
 * Searching another year removes the scroll pane and button panel and rebuilds them from a fresh
 * retrieval. Save walks the model rows, sends one maintain request for each row whose limit
 * differs from its original value, then hides the dialog. Retrieve and maintain requests carry the
 * same user, request number, code and debit/credit fields.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

public class BeftSpecMonthLimits extends JDialog {

	private static final long serialVersionUID = -2895319138847650586L;

	JFrame parentFrame = null;
	private SBButton btnSearchYear = null;
	private SBButton btnSave = null;
	private SBButton btnCancel = null;
	private SBPanel pnlMonthlyLimitsContainer = new SBPanel();
	private SBPanel pnlUserCodeSelected = new SBPanel();
	private SBPanel pnlYearSelection = new SBPanel();
	private SBPanel pnlBottomButton = new SBPanel();
	private SBTextField userIDField;
	private SBTextField userCodeSelectedField;
	private SBTextField yearSelectionField;
	/**
	 * Holds "Debit" or the caller's non-empty value; the request builders send D for "debit" in
	 * any case and C for every other value.
	 */
	private String debitOrCreditIndicator = null;
	private String userCode = null;
	private String requestNumber = null;
	private JScrollPane scrollPaneMonthLimits = new JScrollPane();
	/**
	 * Replaced on every table load; the save handler reads this model's rows, so it must be the
	 * model of the table currently shown.
	 */
	private MonthlyLimitTableModel monthlyLimitNameTableModel = null;
	/**
	 * Rows from the retrieve reply (value set 3), replaced on each reload.
	 */
	private Vector monthlyLimits;
	private String subSystem = null;

	/**
	 * This class provides a GUI for querying and maintaining specific monthly
	 * limits. It is initially built for the current year; another year can
	 * be searched from the year selection panel.
	 * 
	 * @param subSystem
	 *            The subsystem, e.g. SUBBEFT or SUBNAED
	 * @param userCode
	 *            The user code being queried
	 * @param debitOrCredit
	 *            The limit context to be queried; defaults to "Debit".
	 * @param requestNumber
	 *            The request number identifying the set of limit records.
	 * @throws Exception
	 */
	public BeftSpecMonthLimits(String subSystem, String userCode, String debitOrCredit, String requestNumber) throws Exception {
		super();
		setResizable(false);
		// A null or empty indicator falls back to "Debit", so later equalsIgnoreCase calls never
		// run on null.
		debitOrCreditIndicator = debitOrCredit == null || debitOrCredit.equals("") ? "Debit" : debitOrCredit;
		this.userCode = userCode;
		this.requestNumber = requestNumber;
		this.subSystem = subSystem;
		setTitle("Specific Month Limit");
		// A four-digit year string from the system clock seeds both the year field and the first
		// retrieval.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		String year = dateFormat.format(new Date());
		buildLayout(year);
		// initMonthlyLimitsTable creates a new scroll pane, so the white viewport background has
		// to be set after buildLayout; the search handler repeats it for each new pane.
		scrollPaneMonthLimits.getViewport().setBackground(Color.white);
	}

	public SBButton getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(SBButton btnSave) {
		this.btnSave = btnSave;
	}

	/**
	 * Clear old limits data and rebuild the monthly limits GUI according to the
	 * currently selected year as recorded in the yearSelectionField.
	 */
	private void reloadMonthlyLimits() {
		String year = this.yearSelectionField.getText();
		// Only exactly four digits trigger a reload, e.g. "2023"; "23" or "20x3" leave the current
		// table in place with no message.
		if (year.length() == 4 && year.matches("\\d+")) {
			try {
				// Both components come off first because initMonthlyLimitsTable appends the new
				// scroll pane and then the button panel, which keeps the buttons below the table.
				pnlMonthlyLimitsContainer.remove(scrollPaneMonthLimits);
				pnlMonthlyLimitsContainer.remove(pnlBottomButton);
				initMonthlyLimitsTable(year, debitOrCreditIndicator);
				// revalidate makes the container lay out the swapped-in components.
				pnlMonthlyLimitsContainer.revalidate();
			} catch (Exception ex) {
				// Put the table and buttons back if the rebuild did not re-add them.
				if (scrollPaneMonthLimits.getParent() == null) {
					pnlMonthlyLimitsContainer.add(scrollPaneMonthLimits);
				}
				if (pnlBottomButton.getParent() == null) {
					pnlMonthlyLimitsContainer.add(pnlBottomButton);
				}
				pnlMonthlyLimitsContainer.revalidate();
				displayMessage(ex.getMessage());
			}
		}
	}

	private void initMonthlyLimitsTable(String year, String debitOrCredit) throws Exception {
		// The middle-tier call runs first; if it throws, nothing has been added to the container
		// and the caller decides how to recover.
		monthlyLimits = getBeftMonthlySpecificLimits(year, debitOrCredit);
		monthlyLimitNameTableModel = new MonthlyLimitTableModel(monthlyLimits);
		monthlyLimitNameTableModel.setParent(this);
		JTable table = new JTable(monthlyLimitNameTableModel);
		table.getTableHeader().setForeground(new Color(0, 0, 127));
		table.setForeground(new Color(0, 0, 127));
		// Limit cells hold BigDecimal values, so this editor serves every column the model reports
		// as BigDecimal.
		table.setDefaultEditor(BigDecimal.class, new NumberCellEditor());
		// The field is pointed at the new pane so that reload removal and the background setting
		// act on the pane currently shown.
		scrollPaneMonthLimits = new JScrollPane(table);
		scrollPaneMonthLimits.setPreferredSize(new Dimension(400, 211));
		initMonthlyLimitTableColumnSizes(table);
		pnlMonthlyLimitsContainer.add(scrollPaneMonthLimits);
		pnlMonthlyLimitsContainer.add(pnlBottomButton);
	}

	void btnSearchYear_actionPerformed(ActionEvent e) {
		reloadMonthlyLimits();
		// Applies to the scroll pane just created by the reload.
		scrollPaneMonthLimits.getViewport().setBackground(Color.white);
	}

	private void setupHeader() {
		JPanel headerPanel = new JPanel();
		FlowLayout fl = (FlowLayout) headerPanel.getLayout();
		fl.setVgap(0);
		headerPanel.setPreferredSize(new Dimension(460, 14));
		StringBuffer t = new StringBuffer();
		// Subsystem codes other than these two get no prefix, giving a header such as "Credit
		// Monthly Limit".
		if (subSystem.equals("SUBNAED")) {
			t.append("NAEDO ");
		} else if (subSystem.equals("SUBBEFT")) {
			t.append("BEFT ");
		}
		t.append(debitOrCreditIndicator);
		t.append(" Monthly Limit");
		SBLabel header = new SBLabel(t.toString());
		header.setHorizontalAlignment(SwingConstants.CENTER);
		headerPanel.add(header);
		// The container receives its vertical BoxLayout here, so setupHeader must run before the
		// other panels are stacked onto it.
		pnlMonthlyLimitsContainer.setLayout(new BoxLayout(pnlMonthlyLimitsContainer, BoxLayout.Y_AXIS));
		header.setForeground(new Color(0, 0, 127));
		pnlMonthlyLimitsContainer.add(headerPanel);
	}

	/**
	 * Sets the content pane of the JDialog and populates it with the monthly
	 * limits controls.
	 * 
	 * @param year
	 *            The year that these limits are created for.
	 * @throws Exception
	 */
	private void buildLayout(String year) throws Exception {
		// The two input panels are built first; the header, user panel, year panel, table and
		// buttons are then added top to bottom in that order.
		setupUserCodeSelectedPanel();
		setupYearSelectionPanel(year);
		getContentPane().add(pnlMonthlyLimitsContainer);
		setupHeader();
		pnlMonthlyLimitsContainer.add(pnlUserCodeSelected);
		pnlMonthlyLimitsContainer.add(pnlYearSelection);
		initMonthlyLimitsTable(year, debitOrCreditIndicator);
		pnlBottomButton = new SBPanel();
		pnlBottomButton.setPreferredSize(new Dimension(430, 30));
		pnlBottomButton.setLayout(new BoxLayout(pnlBottomButton, BoxLayout.X_AXIS));
		pnlBottomButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 2));
		pnlBottomButton.add(Box.createHorizontalGlue());
		btnSave = new SBButton("Save");
		// Save starts disabled and is enabled by a selection change or by the table model after a
		// cell edit.
		btnSave.setEnabled(false);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSave_actionPerformed(e);
			}
		});
		pnlBottomButton.add(btnSave);
		Component box = Box.createRigidArea(new Dimension(10, 20));
		pnlBottomButton.add(box);
		btnCancel = new SBButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		pnlBottomButton.add(btnCancel);
		pnlMonthlyLimitsContainer.add(pnlBottomButton);
	}

	/**
	 * Save button click handler: Find all changed Monthly Limits and send them
	 * to the middle tier.
	 */
	void btnSave_actionPerformed(ActionEvent e) {
		// Each row holds the date, new limit, used amount and original limit at indexes 0 to 3.
		Vector dataAsVector = this.monthlyLimitNameTableModel.getDataAsVector();

		for (int rowCounter = 0; rowCounter < dataAsVector.size(); rowCounter++) {
			Vector currentRow = (Vector) dataAsVector.elementAt(rowCounter);

			String date = (String) currentRow.elementAt(0);
			BigDecimal newLimit = (BigDecimal) currentRow.elementAt(1);
			BigDecimal oldLimit = (BigDecimal) currentRow.elementAt(3);

			// compareTo ignores scale, so 100 and 100.00 count as unchanged; each changed row goes
			// in its own request, and a failure on one row is shown without stopping the rest.
			if ((oldLimit.compareTo(newLimit) != 0)) {
				// Data has changed in a row. Send to the middle tier.
				try {
					callMiddleTier(getSBParamsMaintainBeftMonthlySpecificLimit(date, newLimit));
				} catch (Exception ex) {
					displayMessage(ex.getMessage());
					ex.printStackTrace();
				}
			}
		}

		// The dialog hides after the loop whether or not every request succeeded.
		setVisible(false);
	}

	/**
	 * Set the column widths to something nice.
	 * 
	 * @param table
	 */
	private void initMonthlyLimitTableColumnSizes(JTable table) {
		// The preferred widths 100, 150 and 180 add up to 430, the preferred width of the panels
		// above the table.
		TableColumn date = table.getColumnModel().getColumn(0);
		TableColumn limit = table.getColumnModel().getColumn(1);
		TableColumn used = table.getColumnModel().getColumn(2);
		date.setPreferredWidth(100);
		date.setResizable(false);
		limit.setPreferredWidth(150);
		limit.setResizable(false);
		used.setPreferredWidth(180);
		used.setResizable(false);
	}

	/**
	 * Selection event handler. Enables the save button when the selection
	 * changes.
	 * 
	 * @param e
	 *            The ListSelectionEvent
	 */
	public void grid_selectionChanged(ListSelectionEvent e) {
		this.btnSave.setEnabled(true);
	}

	private Vector getBeftMonthlySpecificLimits(String year, String debitOrCredit) throws Exception {
		SBParams sbparams = getSBParamsBeftMonthlySpecificLimit(year, debitOrCredit);
		Vector resultVector = null;
		SBData recordFromMT = callMiddleTier(sbparams);
		// The limit rows come from value set 3 of the reply and are used directly as the model's
		// data.
		resultVector = recordFromMT.getVectorOfValues(3);
		return resultVector;
	}

	private SBParams getSBParamsMaintainBeftMonthlySpecificLimit(String overrideDate, BigDecimal limit) {
		SBParams sbparams;
		sbparams = new SBParams();
		sbparams.setMessageId("N SELFSERV MAINTAIN BEFT MONTHLY SPECIFIC LIMIT");
		// The same SBUser.getUser value fills both ADMIN-USER-C and USER-C; only ADMIN-C uses the
		// operator ID.
		String adminuserc = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
		String operc = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
		String userc = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
		String limitText = limit.toString();
		// Any fractional part is cut off, not rounded: a limit of 1500.75 is sent as "1500".
		if (limitText.indexOf(".") != -1) {
			String[] array = limitText.split("[.]");
			limitText = array[0];
		}
		String limitTxt = SBUtils.formatString(limitText, 1, 15);
		sbparams.addParam("ADMIN-USER-C", adminuserc);
		sbparams.addParam("ADMIN-C", operc);
		sbparams.addParam("USER-C", userc);
		sbparams.addParam("REQ-NR", requestNumber);
		sbparams.addParam("BEFT-CODE", SBUtils.LPAD(this.userCode, 4, '0'));
		// DATE carries the row's date string exactly as held in column 0 of the model.
		sbparams.addParam("DATE", overrideDate);
		// Uses the dialog's own indicator, while the retrieve builder takes it as a parameter.
		if (debitOrCreditIndicator.equalsIgnoreCase("debit")) {
			sbparams.addParam("DR-CR-IND", "D");
		} else {
			sbparams.addParam("DR-CR-IND", "C");
		}
		sbparams.addParam("LIMIT", limitTxt);
		return sbparams;
	}

	private SBParams getSBParamsBeftMonthlySpecificLimit(String year, String debitOrCredit) {
		SBParams sbparams;
		sbparams = new SBParams();
		sbparams.setMessageId("N SELFSERV RETRIEVE BEFT MONTHLY SPECIFIC LIMITS");
		String adminuserc = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
		String operc = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
		String userc = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
		sbparams.addParam("ADMIN-USER-C", adminuserc);
		sbparams.addParam("ADMIN-C", operc);
		sbparams.addParam("USER-C", userc);
		sbparams.addParam("REQ-NR", requestNumber);
		sbparams.addParam("BEFT-CODE", SBUtils.LPAD(this.userCode, 4, '0'));
		// Retrieval sends only the year in DATE, while maintenance sends a single row's date.
		sbparams.addParam("DATE", year);
		if (debitOrCredit.equalsIgnoreCase("debit")) {
			sbparams.addParam("DR-CR-IND", "D");
		} else {
			sbparams.addParam("DR-CR-IND", "C");
		}

		return sbparams;
	}

	/**
	 * To position the dialog in the centre of the screen
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// Making the dialog modal before super.setVisible means showing it blocks the caller
			// until it is hidden.
			setModal(true);
			// pack must run before getSize so centring uses the laid-out size; e.g. a 460x400
			// dialog on a 1920x1080 screen is placed at 730,340.
			pack();
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension screenSize = toolkit.getScreenSize();
			Dimension dialogSize = getSize();
			setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
		}
		super.setVisible(visible);
	}

	private SBData callMiddleTier(SBParams sbparams) throws Exception, IOException, ClassNotFoundException {
		// A new client is created for each call, always with the "SIGNONP" argument.
		SBOrbClient sbOrb = new SBHTTPClient("SIGNONP");
		return (SBData) sbOrb.getData(sbparams);
	}

	/**
	 * Builds the yearSelectionPanel with a text field and search button
	 * 
	 * @param year
	 *            The default value of the year text field
	 */
	private void setupYearSelectionPanel(String year) {
		this.yearSelectionField = new SBTextField();
		this.yearSelectionField.setText(year);

		TitledBorder t1;
		t1 = new TitledBorder(null, "Year selection:", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 70, 213));
		pnlYearSelection.setBorder(t1);
		pnlYearSelection.setPreferredSize(new Dimension(430, 50));
		pnlYearSelection.setLayout(new FlowLayout());
		FlowLayout fl = (FlowLayout) pnlYearSelection.getLayout();
		fl.setAlignment(FlowLayout.LEFT);
		fl.setVgap(0);
		JPanel yearPanel = new JPanel();
		pnlYearSelection.add(yearPanel);
		yearPanel.setLayout(new BoxLayout(yearPanel, BoxLayout.X_AXIS));
		SBLabel userCodeLabel = new SBLabel("Year:");
		yearPanel.add(userCodeLabel);
		Component box = Box.createRigidArea(new Dimension(20, 20));
		yearPanel.add(box);
		yearPanel.add(yearSelectionField);
		this.yearSelectionField.setColumns(8);
		box = Box.createRigidArea(new Dimension(20, 20));
		yearPanel.add(box);
		this.btnSearchYear = new SBButton("Search");
		this.btnSearchYear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSearchYear_actionPerformed(e);
			}
		});
		yearPanel.add(this.btnSearchYear);
	}

	/**
	 * Builds the panel showing the user ID and the selected user code.
	 */
	private void setupUserCodeSelectedPanel() {
		this.userIDField = new SBTextField();
		// The logged-in user is shown read-only next to the code whose limits are loaded.
		this.userIDField.setText(SBUser.getUser());
		this.userIDField.setEditable(false);

		this.userCodeSelectedField = new SBTextField();
		this.userCodeSelectedField.setText(userCode);
		this.userCodeSelectedField.setEditable(false);

		TitledBorder t1;
		t1 = new TitledBorder(null, "Limits for:", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 70, 213));
		pnlUserCodeSelected.setBorder(t1);
		pnlUserCodeSelected.setPreferredSize(new Dimension(430, 50));
		pnlUserCodeSelected.setLayout(new FlowLayout());
		FlowLayout fl = (FlowLayout) pnlUserCodeSelected.getLayout();
		fl.setAlignment(FlowLayout.LEFT);
		fl.setVgap(0);
		JPanel userIDPanel = new JPanel();
		pnlUserCodeSelected.add(userIDPanel);
		userIDPanel.setLayout(new BoxLayout(userIDPanel, BoxLayout.X_AXIS));
		SBLabel userIDLabel = new SBLabel("User ID:");
		userIDPanel.add(userIDLabel);
		Component box = Box.createRigidArea(new Dimension(20, 20));
		userIDPanel.add(box);
		userIDPanel.add(this.userIDField);
		this.userCodeSelectedField.setColumns(8);
		box = Box.createRigidArea(new Dimension(80, 20));
		userIDPanel.add(box);
		SBLabel userCodeLabel = new SBLabel("User Code:");
		userIDPanel.add(userCodeLabel);
		box = Box.createRigidArea(new Dimension(20, 20));
		userIDPanel.add(box);
		userIDPanel.add(this.userCodeSelectedField);
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		// Hides the dialog without sending any edits.
		setVisible(false);
	}

	public void displayMessage(String message) {
		// Messages are shown against the session's main frame rather than this dialog.
		MessageBox.information(Session.getMainFrame(), message);
	}

}
