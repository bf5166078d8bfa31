/*
 * Shows and edits an operator's daily payment limits in a Swing tab: a read-only general limit,
 * plus SSVS and own-account-transfer limits, each with an eight-digit effective date. The
 * constructor builds the fields and lays them out. When an operator is selected, it fills them
 * from FwAdminMessenger.getOperatorSubsystemLimits, whose response elements are read in a fixed
 * order. Document and key listeners set four changed flags, which populateScreen clears after
 * filling. amendAction unlocks fields subject to operator status and the parent's access checks.
 * saveAction validates flagged sections, then sends one maintenance request per flagged subsystem
 * through the shared orbClient, clearing that section's flags only when its send succeeds.
 */
package za.co.melnovan.main;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.MaskFormatter;

import za.co.melnovan.main.selfserv.acctlim.LimitSelectionDialog;
import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBFormattedTextField;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Implements OperatorMaintenance so the parent screen can drive it through amendAction,
 * saveAction, refreshAction, updateView and getTabName; as an ActionListener it does nothing.
 */
public class SSOperatorLimitsPanel extends SBPanel implements OperatorMaintenance, ActionListener{

	private static final long serialVersionUID = -1666880263820619246L;
	/**
	 * The amount fields are created in jbinit, not in their declarations, so they stay null until
	 * the constructor calls it.
	 */
	private AmountField txfGeneralDailyLimit;
	private AmountField txfSSVSGeneralDailyLimit;
	private AmountField txOwnTransfersGeneralDailyLimit;
	/**
	 * The date fields are created in the constructor before jbinit runs, because jbinit sets their
	 * fonts and adds them to the layout.
	 */
	private JFormattedTextField txfOwnTransfersEffectiveDate;
	private JFormattedTextField txfSSVSEffectiveDate;
	
	private SBButton btnSSVSSpecificDayLimit = new SBButton("Specific Day Limit");
	private SBButton btnOwnTransfersSpecificDayLimit = new SBButton("Specific Day Limit");
	
	private SBLabel lblGeneralDailyLimit = new SBLabel("User General Daily Limit:");
	private SBLabel lblOperatorGeneralDailyLimit = new SBLabel("Operator General Daily Limit");
	private SBLabel lblOperatorGeneralDailyLimit2 = new SBLabel("Operator General Daily Limit");
	private SBLabel lblEffectiveDate = new SBLabel("Effective Date");
	private SBLabel lblEffectiveDate2 = new SBLabel("Effective Date");
	


	/**
	 * One HTTP client shared by every instance; both send methods post their requests through it.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	/**
	 * Display format for amounts in the default locale, e.g. 1234567.5 shows as 1,234,567.50; the
	 * send methods parse field text back with this same formatter, so the text in the fields must
	 * match its grouping.
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###,###,##0.00#");
	
	/**
	 * The listeners set these flags when a field is edited; populateScreen clears them after
	 * filling, and saveAction clears them after a successful send. saveAction sends a subsystem
	 * only while one of its two flags is set.
	 */
	private boolean boolSSVSGeneralDailyLimitChanged = false;
	private boolean boolOwnTransfersGeneralDailyLimitChanged = false;
	private boolean boolOwnTransfersEffectiveDateChanged = false;
	private boolean boolSSVSEffectiveDateChanged = false;
	/**
	 * The owning screen, used for the access checks in enableFields and for updateOperatorDetails
	 * after a specific-day dialog closes.
	 */
	SSOperatorMaintenancePanel parent;
	private static String tabName = "Limits";
	/**
	 * The selected operator; each send method reloads it from SBUser, and saveAction writes it
	 * back after an update.
	 */
	OperatorDetails operatorDetails;

	public SSOperatorLimitsPanel(SSOperatorMaintenancePanel parent) {
		super();
		this.parent = parent;
		MaskFormatter formatter;
		
		try {
			// Each mask position takes one digit, so both date fields hold exactly eight digits.
			formatter = new MaskFormatter("########");
			
			txfOwnTransfersEffectiveDate = new SBFormattedTextField(formatter);
			// Only key releases set this flag, so setText calls from populateScreen do not mark
			// the date as changed.
			txfOwnTransfersEffectiveDate.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent keyEvent) {
					boolOwnTransfersEffectiveDateChanged = true;
				}
			});

			txfSSVSEffectiveDate = new SBFormattedTextField(formatter);
			txfSSVSEffectiveDate.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent keyEvent) {
					boolSSVSEffectiveDateChanged = true;
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// jbinit must run before populateScreen, because populateScreen writes into the amount
		// fields that jbinit creates.
		jbinit();
		operatorDetails = SBUser.getSelectedOperator();
		// A null or empty operator code leaves every field blank and all flags false.
		if (null != operatorDetails.getOperatorCode() && !"".equals(operatorDetails.getOperatorCode())) {
			populateScreen();
		}

		
		// prevent general limit from being edited
		txfGeneralDailyLimit.setEditable(false);
			
		repaint();
	}

	private void populateScreen() {
		
		// call the FW admin
		SBData otherOpResponse = FwAdminMessenger.getOperatorSubsystemLimits();

		// A transport error, or a nonblank code and description pair, stops here before any field
		// or flag changes.
		if(otherOpResponse.hasError()) {
			MessageBox.error(this, otherOpResponse.getError());
			return;
		}

		// The elements are positional: message code, message description, general limit, then a
		// subsystem code, amount and effective date for SSVS, then the same three for OWN.
		Enumeration em = otherOpResponse.elements();
		String msc = ((String)em.nextElement()).trim();
		String mdesc = ((String)em.nextElement()).trim();

		// It counts as an error only when both are nonblank; a code with an empty description
		// falls through to the limits.
		if(!msc.equals("") && !mdesc.equals("")) {
			MessageBox.error(this,msc+":"+mdesc);
			return;
		}

		// The amount may arrive without a decimal point; e.g. "150000" becomes "1500.00" and shows
		// as 1,500.00. The outer call returns the already-pointed string unchanged.
		double val = Double.parseDouble(insertDecimalPoint(insertDecimalPoint(((String)em.nextElement()).trim())));
		String gendaillim = formatter.format(val);
		this.txfGeneralDailyLimit.setText(gendaillim);
		
		String systemcode = ((String)em.nextElement()).trim();
		// The SSVS amount and date are consumed only when the code matches; otherwise the next
		// element is taken as the OWN code.
		if(systemcode.equalsIgnoreCase("SSVS")){
			// systemcode is reused here to hold the amount string.
			systemcode = insertDecimalPoint(((String)em.nextElement()).trim());
			String strGenDailyLimitEffectiveDate = ((String)em.nextElement()).trim();
			val = Double.parseDouble(insertDecimalPoint(systemcode));
			String ssvslim = formatter.format(val);
			this.txfSSVSGeneralDailyLimit.setText(ssvslim);
			this.txfSSVSEffectiveDate.setText("");
			// The field is cleared first and refilled only with an eight-character date other than
			// all zeros, so a zero date shows as blank.
			if (strGenDailyLimitEffectiveDate.length() == 8 && !strGenDailyLimitEffectiveDate.equalsIgnoreCase("00000000"))
				this.txfSSVSEffectiveDate.setText(strGenDailyLimitEffectiveDate);
		}
		
		systemcode = ((String)em.nextElement()).trim();
		if(systemcode.equalsIgnoreCase("OWN")){
			systemcode = insertDecimalPoint(((String)em.nextElement()).trim());
			val = Double.parseDouble(insertDecimalPoint(systemcode));
			String ownlim = formatter.format(val);
			String strownGenDailyLimitEffectiveDate = ((String)em.nextElement()).trim();
			this.txOwnTransfersGeneralDailyLimit.setText(ownlim);
			
			this.txfOwnTransfersEffectiveDate.setText("");
			if(strownGenDailyLimitEffectiveDate.length() == 8 && !strownGenDailyLimitEffectiveDate.equalsIgnoreCase("00000000"))
				this.txfOwnTransfersEffectiveDate.setText(strownGenDailyLimitEffectiveDate);
		}
		
		this.repaint();
		
		// The setText calls above fire the amount fields' document listeners, which set the
		// changed flags; resetting them here keeps a freshly loaded screen from being sent on
		// save.
		boolSSVSGeneralDailyLimitChanged = false;
		boolOwnTransfersGeneralDailyLimitChanged = false;
		boolOwnTransfersEffectiveDateChanged = false;
		boolSSVSEffectiveDateChanged = false;
	}
	
	/**
	 * Treats digits without a point as having two implied decimals; input that already contains a
	 * point is returned as is.
	 */
	private String insertDecimalPoint(String input) {
		if (input.contains("."))
			return input;
		
		int len = input.length();
		
		if (len>=3) {
			StringBuffer buf = new StringBuffer(input);
			// The point is inserted before the last two digits: "12345" gives "123.45".
			buf.insert(len-2, '.');
			return buf.toString();
		}
		
		// Short inputs are padded to four characters: "45" gives "0.45" and "7" gives "0.07"; an
		// empty input comes back as four spaces.
		StringBuffer buf = new StringBuffer("    ");
		
		if (len == 2) {
			buf.setCharAt(0, '0');
			buf.setCharAt(1, '.');
			buf.setCharAt(2, input.charAt(0));
			buf.setCharAt(3, input.charAt(1));
		} else if (len == 1) {
			buf.setCharAt(0, '0');
			buf.setCharAt(1, '.');
			buf.setCharAt(2, '0');
			buf.setCharAt(3, input.charAt(0));
		}

		return buf.toString();
	}

	private void jbinit() {
		txfGeneralDailyLimit = new AmountField();
		txfSSVSGeneralDailyLimit = new AmountField();
		txOwnTransfersGeneralDailyLimit = new AmountField();
		
		// Font style 0 is Font.PLAIN.
		txfGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
		txfSSVSGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
		txOwnTransfersGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
		txfOwnTransfersEffectiveDate.setFont(new Font("Helvetica", 0, 12));
		txfSSVSEffectiveDate.setFont(new Font("Helvetica", 0, 12));
		// 3 is FlowLayout.LEADING, so the single outer group box sits at the leading edge.
		setLayout(new FlowLayout(3));
		
		addComponentsToThis();
		
		// Editing stays off until amendAction calls enableFields(true).
		txfSSVSGeneralDailyLimit.setEnabled(false);
		txOwnTransfersGeneralDailyLimit.setEnabled(false);
		txfOwnTransfersEffectiveDate.setEnabled(false);
		txfSSVSEffectiveDate.setEnabled(false);
		// Any insert, removal or attribute change to the SSVS amount marks it changed, including
		// changes made through setText.
		txfSSVSGeneralDailyLimit.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent arg0) {
				setGeneralDailyLimitMaintained();
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				setGeneralDailyLimitMaintained();
			}

			@Override
			public void insertUpdate(DocumentEvent arg0) {
				setGeneralDailyLimitMaintained();
			}
			
			public void setGeneralDailyLimitMaintained() {
				boolSSVSGeneralDailyLimitChanged = true;
			}
		});
		
		// Same pattern for the own transfers amount, setting its own flag.
		txOwnTransfersGeneralDailyLimit.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent arg0) {
				setOwnTransfersGeneralDailyLimitMaintained();
			}
			
			@Override
			public void removeUpdate(DocumentEvent arg0) {
				setOwnTransfersGeneralDailyLimitMaintained();
			}

			@Override
			public void insertUpdate(DocumentEvent arg0) {
				setOwnTransfersGeneralDailyLimitMaintained();				
			}
			
			public void setOwnTransfersGeneralDailyLimitMaintained() {
				boolOwnTransfersGeneralDailyLimitChanged = true;
			}
		});
		
		// created but never attached to a component
		new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				boolSSVSEffectiveDateChanged = true;
			}
		};

		btnSSVSSpecificDayLimit.setEnabled(false);
		// Sets the operator code and change number on LimitType.SSVS_OPERATOR_CREDIT_LIMIT before
		// opening the specific-day dialog; once setVisible returns, the parent reloads operator
		// details.
		btnSSVSSpecificDayLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				LimitType currentLimit = LimitType.SSVS_OPERATOR_CREDIT_LIMIT;
				currentLimit.setAdditionInformation("Operator", operatorDetails.getOperatorCode());
				currentLimit.setAdditionInformation("ChangeNumber", operatorDetails.getChangeNumber());
				LimitSelectionDialog frame;
				frame = new LimitSelectionDialog(currentLimit, true);
				frame.setVisible(true);
				parent.updateOperatorDetails();
			}

		});
		
		btnOwnTransfersSpecificDayLimit.setEnabled(false);
		// Same flow as the SSVS button, using LimitType.OWN_OPERATOR_CREDIT_LIMIT.
		btnOwnTransfersSpecificDayLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				LimitType currentLimit = LimitType.OWN_OPERATOR_CREDIT_LIMIT;
				currentLimit.setAdditionInformation("Operator", operatorDetails.getOperatorCode());
				currentLimit.setAdditionInformation("ChangeNumber", operatorDetails.getChangeNumber());
				LimitSelectionDialog frame;
				frame = new LimitSelectionDialog(currentLimit, true);
				frame.setVisible(true);
				frame.getResult();
				parent.updateOperatorDetails();
			}

		});
	}
	
	/**
	 * Builds one outer group box: the general limit sits at grid row 0, the SSVS box at row 5 and
	 * the own transfers box at row 8, each box spanning seven columns.
	 */
	private void addComponentsToThis() {
		SBGroupBox mainBox = new SBGroupBox();
		mainBox.setLayout(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		JPanel pnl = new JPanel();
		GridBagConstraints pnlGridBagConstraints = new GridBagConstraints();
		
		pnl.setLayout(new GridBagLayout());
		
		// Constraint objects are reused between adds, so any value not reset carries over; here
		// gridwidth 2 and horizontal fill also apply to the general limit field.
		pnlGridBagConstraints.gridx = 0;
		pnlGridBagConstraints.gridy = 0;
		pnlGridBagConstraints.gridwidth = 2;
		pnlGridBagConstraints.ipadx = 80;
		pnlGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainBox.add(lblGeneralDailyLimit,pnlGridBagConstraints);
		
		pnlGridBagConstraints.gridx = 2;
		pnlGridBagConstraints.gridy = 0;
		pnlGridBagConstraints.ipadx = 120;
		
		mainBox.add(txfGeneralDailyLimit,pnlGridBagConstraints);
		
		SBGroupBox ssvsGroupBox = new SBGroupBox("SSVS");
		ssvsGroupBox.setLayout(new GridBagLayout());
		
		GridBagConstraints ssvsConstraints = new GridBagConstraints();

		ssvsConstraints.fill = GridBagConstraints.HORIZONTAL;
		// insetW pads fields and buttons by 5 on both sides; insetN gives labels a smaller left
		// inset.
		Insets insetW = new Insets(2,5,2,5);
		Insets insetN = new Insets(2,2,2,5);

		// Within each subsystem box everything sits in row 3: the label in columns 0-1, the amount
		// in 2, the date label in 4, the date in 5 and the button in 7. ipadx widens each
		// component by that many pixels.
		ssvsConstraints.gridx = 0;
		ssvsConstraints.gridy = 3;
		ssvsConstraints.gridwidth = 2;
		ssvsConstraints.gridheight = 1;
		ssvsConstraints.insets = insetN;
		ssvsGroupBox.add(lblOperatorGeneralDailyLimit,ssvsConstraints);
		
		ssvsConstraints.gridx = 2;
		ssvsConstraints.gridy = 3;
		ssvsConstraints.gridwidth = 1;
		ssvsConstraints.insets = insetW;
		ssvsConstraints.ipadx = 90;

		ssvsGroupBox.add(txfSSVSGeneralDailyLimit,ssvsConstraints);
		
		ssvsConstraints.gridx = 4;
		ssvsConstraints.gridy = 3;
		ssvsConstraints.gridwidth = 1;
		ssvsConstraints.insets = insetN;
		ssvsConstraints.ipadx = 10;
		ssvsGroupBox.add(lblEffectiveDate,ssvsConstraints);
		
		ssvsConstraints.gridx = 5;
		ssvsConstraints.gridy = 3;
		ssvsConstraints.insets = insetW;
		ssvsConstraints.ipadx = 90;
		ssvsGroupBox.add(txfSSVSEffectiveDate,ssvsConstraints);
		
		ssvsConstraints.gridx = 7;
		ssvsConstraints.gridy = 3;
		ssvsConstraints.insets = insetW;
		ssvsConstraints.ipadx = 70;
		ssvsGroupBox.add(btnSSVSSpecificDayLimit,ssvsConstraints);
		

		SBGroupBox ownXferGroupBox = new SBGroupBox("Own Account Transfers");
		ownXferGroupBox.setLayout(new GridBagLayout());
		
		// Uses the same column plan as the SSVS box, with its own constraint object.
		GridBagConstraints OwnXferConstraints = new GridBagConstraints();

		OwnXferConstraints.fill = GridBagConstraints.HORIZONTAL;

		OwnXferConstraints.gridx = 0;
		OwnXferConstraints.gridy = 3;
		OwnXferConstraints.gridwidth = 2;
		OwnXferConstraints.gridheight = 1;
		OwnXferConstraints.insets = insetN;
		ownXferGroupBox.add(lblOperatorGeneralDailyLimit2,OwnXferConstraints);
		
		OwnXferConstraints.gridx = 2;
		OwnXferConstraints.gridy = 3;
		OwnXferConstraints.gridwidth = 1;
		OwnXferConstraints.insets = insetW;
		OwnXferConstraints.ipadx = 90;
		ownXferGroupBox.add(txOwnTransfersGeneralDailyLimit,OwnXferConstraints);
		
		OwnXferConstraints.gridx = 4;
		OwnXferConstraints.gridy = 3;
		OwnXferConstraints.gridwidth = 1;
		OwnXferConstraints.insets = insetN;
		OwnXferConstraints.ipadx = 10;
		ownXferGroupBox.add(lblEffectiveDate2,OwnXferConstraints);
		
		OwnXferConstraints.gridx = 5;
		OwnXferConstraints.gridy = 3;
		OwnXferConstraints.insets = insetW;
		OwnXferConstraints.ipadx = 90;
		ownXferGroupBox.add(txfOwnTransfersEffectiveDate,OwnXferConstraints);
		
		OwnXferConstraints.gridx = 7;
		OwnXferConstraints.gridy = 3;
		OwnXferConstraints.insets = insetW;
		OwnXferConstraints.ipadx = 70;
		ownXferGroupBox.add(btnOwnTransfersSpecificDayLimit,OwnXferConstraints);
		
				
		// gridBagConstraints is separate from pnlGridBagConstraints, so the settings made for the
		// general limit row do not leak into these adds.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.ipady = 25;
		mainBox.add(pnl,gridBagConstraints);
	
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.ipady = 30;
		mainBox.add(ssvsGroupBox,gridBagConstraints);
				
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.ipady = 30;
		mainBox.add(ownXferGroupBox,gridBagConstraints);
		
		add(mainBox);
		
	}

	@Override
	public void actionPerformed(
			ActionEvent event) {
		// Clicks routed to this panel as a listener are ignored.
		return;
	}

	
	public void cancelAction(MainPanel mainPanel) {
		return;
	}

	@Override
	public void refreshAction(MainPanel mainPanel) {
		// Reloads from the server and resets the changed flags; the message shows after
		// populateScreen returns, even when populateScreen has already reported an error.
		this.updateView();
		MessageBox.information(this, "Operator payment limit Details refreshed.");
	}

	@Override
	public void amendAction(MainPanel mainPanel) {
		// enableFields may still keep fields locked, depending on operator status and access.
		enableFields(true);
	}

	public boolean auditAction(MainPanel mainPanel) {
		// Always returns false; nothing is audited from this tab.
		return false;
	}

	/**
	 * Checks each flagged subsystem in order: date present, valid format, not in the past, then
	 * amount present. The first failure shows a message and returns false, and an exception from
	 * the past-date check is reported as a connection error.
	 */
	private boolean validateInputFields() {
		
		if (boolSSVSGeneralDailyLimitChanged || boolSSVSEffectiveDateChanged) {

			// Both fields empty means nothing to send: the flags are cleared and the remaining
			// SSVS checks are skipped; the OWN checks below still run.
			if (txfSSVSEffectiveDate.getText().isEmpty() && txfSSVSGeneralDailyLimit.getText().isEmpty()) {
				boolSSVSGeneralDailyLimitChanged = false;
				boolSSVSEffectiveDateChanged = false;
			} else {
			
			if (txfSSVSEffectiveDate.getText().isEmpty()) {
				MessageBox.error(this, "SSVS Effective Date not specified");
				return false;
			} else if (!SBUtils.checkDate(txfSSVSEffectiveDate.getText().trim())) {
				MessageBox.error(this, "SSVS Effective Date - Invalid Date Format");
				return false;
			} else {
				try {
					if (!SBUtils.checkDateNotInPast(txfSSVSEffectiveDate.getText().trim())) {
						MessageBox.error(this, "SSVS Effective Date - Historical Date entered");
						return false;
					}
				} catch (Exception e) {
					MessageBox.error(this, "SSVS Effective Date - Connection error - unable to verify");
					return false;
				}
			}
			
			if (txfSSVSGeneralDailyLimit.getText().isEmpty()) {
				MessageBox.error(this, "SSVS Operator General Daily Limit not specified");
				return false;
			}
			}
			
		}
		
		if (boolOwnTransfersGeneralDailyLimitChanged || boolOwnTransfersEffectiveDateChanged) {
			
			// If both OWN fields are empty, the OWN flags are cleared and true is returned, so
			// saveAction sends nothing for OWN.
			if (txfOwnTransfersEffectiveDate.getText().isEmpty() && txOwnTransfersGeneralDailyLimit.getText().isEmpty()) {
				boolOwnTransfersGeneralDailyLimitChanged = false;
				boolOwnTransfersEffectiveDateChanged = false;
				return true;
			}
			
			if (txfOwnTransfersEffectiveDate.getText().isEmpty()) {
				MessageBox.error(this, "OWN Effective Date not specified");
				return false;
			} else if (!SBUtils.checkDate(txfOwnTransfersEffectiveDate.getText().trim())) {
				MessageBox.error(this, "OWN Effective Date - Invalid Date Format");
				return false;
			} else {
				try {
					if (!SBUtils.checkDateNotInPast(txfOwnTransfersEffectiveDate.getText().trim())) {
						MessageBox.error(this, "OWN Effective Date - Historical Date entered");
						return false;
					}
				} catch (Exception e) {
					MessageBox.error(this, "OWN Effective Date - Connection error - unable to verify");
					return false;
				}
			}
			
			if (txOwnTransfersGeneralDailyLimit.getText().isEmpty()) {
				MessageBox.error(this, "OWN Operator General Daily Limit not specified");
				return false;
			}
		}
		
		return true;
	}

	@Override
	public boolean saveAction(MainPanel mainPanel) {
		
		// success starts true, so when no flags are set, save reports success without sending any
		// request.
		boolean success = true;
		boolean anyUpdated = false;
		
		// Validation may clear the flags of sections whose fields are both empty, so the checks
		// below see the adjusted flags.
		if (!validateInputFields())
			return false;
		
	
		// Flags are cleared only after a successful send, so a section that fails is sent again on
		// the next save.
		if (boolSSVSGeneralDailyLimitChanged || boolSSVSEffectiveDateChanged) {
			success = sendSSVSLimits();
			if (success) {
				anyUpdated = true;
				boolSSVSGeneralDailyLimitChanged = false;
				boolSSVSEffectiveDateChanged = false;
			}
		}

		if (boolOwnTransfersGeneralDailyLimitChanged || boolOwnTransfersEffectiveDateChanged) {
			// success stays false if any attempted send failed.
			boolean ownSuccess = sendOWNLimits();
			success = success && ownSuccess;
			if (ownSuccess) {
				anyUpdated = true;
				boolOwnTransfersGeneralDailyLimitChanged = false;
				boolOwnTransfersEffectiveDateChanged = false;
			}
		}
		
		// Stores the operator, whose status fields the send methods have updated, back as the
		// selected operator.
		if (anyUpdated) {
			SBUser.setSelectedOperator(operatorDetails);
			MessageBox.information(this, "Operator limits updated successfully");
		}
		
		return success;
	}
	
	private boolean sendSSVSLimits() {
		
		// A local formatter with US symbols and no grouping; e.g. display text 1,234,567.50 parses
		// with the display formatter and is sent as 1234567.50. If parsing fails, the trimmed text
		// is sent as typed.
		DecimalFormat formatter = new DecimalFormat("############0.00#", new DecimalFormatSymbols(Locale.US));

		// Reloads the operator so that the request number and operator code match the current
		// selection.
		operatorDetails = SBUser.getSelectedOperator();
		String requestNumber = operatorDetails.getChangeNumber();
		String operator = operatorDetails.getOperatorCode();
		
		String genLimit = txfGeneralDailyLimit.getText().trim();
		String limit = txfSSVSGeneralDailyLimit.getText().trim();
		
		try {
			genLimit = formatter.format(this.formatter.parse(genLimit).doubleValue());
			limit = formatter.format(this.formatter.parse(limit).doubleValue());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		SBParams params = new SBParams();
		params.setMessageId("N SELFSERV MAINTAIN OPERATOR LIMITS");
		// SBUtils.formatString is given a width for each value: 16 for amounts, 8 for dates.
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		params.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));
		params.addParam("REQ-NR", SBUtils.formatString(requestNumber,0,21));
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		params.addParam("OPER-CODE", SBUtils.formatString(operator,0,8));
		params.addParam("ACTION", SBUtils.formatString("ADD",0,3));
		params.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS",0,4));
		
		// The general amount is always sent with the subsystem amount; the specific-day fields go
		// out blank.
		params.addParam("GEN-LIM-AMT", SBUtils.formatString(genLimit,1,16));
		params.addParam("GEN-FROM-DATE", SBUtils.formatString(txfSSVSEffectiveDate.getText().trim(),0,8));
		params.addParam("LIM-AMT", SBUtils.formatString(limit,1,16));
		params.addParam("FROM-DATE", SBUtils.formatString("",0,8));
		params.addParam("TO-DATE", SBUtils.formatString("",0,9));
		params.addParam("MONTH-DAY", SBUtils.formatString("",0,2));
		params.addParam("WEEK-DAY", SBUtils.formatString("",0,1));
		params.addParam("FIRST-DAY", SBUtils.formatString("",0,1));
		params.addParam("LAST-DAY", SBUtils.formatString("",0,1));

		SBData response = orbClient.getData(params);
		
		// A transport error is shown through SBException, and false is returned before any element
		// is read.
		if(response.hasError()) {
			SBException.showError(response.getError());
			return false;
		}

		// The elements are read in order: message code and description, then operator status code
		// and description, then user-operator status code and description, which are copied onto
		// operatorDetails.
		Enumeration em = response.elements();
		String msc = ((String)em.nextElement()).trim();
		String mdesc = ((String)em.nextElement()).trim();

		if(!msc.equals("") && !mdesc.equals("")) {
			MessageBox.error(this,msc+":"+mdesc);
			return false;
		}

		String operStatus = ((String)em.nextElement()).trim();
		operatorDetails.setOperatorStatusCode(operStatus);

		String operStatusDesc = ((String)em.nextElement()).trim();
		operatorDetails.setOperatorStatus(operStatusDesc);

		String userOperStatus = ((String)em.nextElement()).trim();
		operatorDetails.setUserOperatorStatusCode(userOperStatus);

		String userOperStatusDesc = ((String)em.nextElement()).trim();
		operatorDetails.setUserOperatorStatus(userOperStatusDesc);
		
		return true;

	}

	private boolean sendOWNLimits() {
		
		// Mirrors sendSSVSLimits field for field, using the OWN subsystem code and the own
		// transfers amount and date.
		DecimalFormat formatter = new DecimalFormat("############0.00#", new DecimalFormatSymbols(Locale.US));

		operatorDetails = SBUser.getSelectedOperator();
		String requestNumber = operatorDetails.getChangeNumber();
		String operator = operatorDetails.getOperatorCode();
		
		
		String genLimit = txfGeneralDailyLimit.getText().trim();
		String limit = txOwnTransfersGeneralDailyLimit.getText().trim();
		
		try {
			genLimit = formatter.format(this.formatter.parse(genLimit).doubleValue());
			limit = formatter.format(this.formatter.parse(limit).doubleValue());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		SBParams params = new SBParams();
		params.setMessageId("N SELFSERV MAINTAIN OPERATOR LIMITS");
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		params.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));
		params.addParam("REQ-NR", SBUtils.formatString(requestNumber,0,21));
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		params.addParam("OPER-CODE", SBUtils.formatString(operator,0,8));
		params.addParam("ACTION", SBUtils.formatString("ADD",0,3));
		params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN",0,4));
		
		params.addParam("GEN-LIM-AMT", SBUtils.formatString(genLimit,1,16));
		params.addParam("GEN-FROM-DATE", SBUtils.formatString(txfOwnTransfersEffectiveDate.getText().trim(),0,8));
		params.addParam("LIM-AMT", SBUtils.formatString(limit.trim(),1,16));
		params.addParam("FROM-DATE", SBUtils.formatString("",0,8));
		params.addParam("TO-DATE", SBUtils.formatString("",0,9));
		params.addParam("MONTH-DAY", SBUtils.formatString("",0,2));
		params.addParam("WEEK-DAY", SBUtils.formatString("",0,1));
		params.addParam("FIRST-DAY", SBUtils.formatString("",0,1));
		params.addParam("LAST-DAY", SBUtils.formatString("",0,1));

		SBData response = orbClient.getData(params);
		
		if(response.hasError()) {
			SBException.showError(response.getError());
			return false;
		}

		Enumeration em = response.elements();
		String msc = ((String)em.nextElement()).trim();
		String mdesc = ((String)em.nextElement()).trim();

		if(!msc.equals("") && !mdesc.equals("")) {
			MessageBox.error(this,msc+":"+mdesc);
			return false;
		}

		String operStatus = ((String)em.nextElement()).trim();
		operatorDetails.setOperatorStatusCode(operStatus);

		String operStatusDesc = ((String)em.nextElement()).trim();
		operatorDetails.setOperatorStatus(operStatusDesc);

		String userOperStatus = ((String)em.nextElement()).trim();
		operatorDetails.setUserOperatorStatusCode(userOperStatus);

		String userOperStatusDesc = ((String)em.nextElement()).trim();
		operatorDetails.setUserOperatorStatus(userOperStatusDesc);
		
		return true;

	}

	@Override
	public void updateView() {
		// Takes the same path as construction: fills the fields and clears the changed flags.
		populateScreen();
	}

	@Override
	public String getTabName() {
		return tabName;
	}

	@Override
	public void cancel() {
	}

	public void enableFields(boolean enable){
		// A status code starting with D, on either the operator or the user operator, turns every
		// field and button off whatever the argument is.
		String SSVSTypeCode = operatorDetails.getOperatorStatusCode();
		String UserSSVSTypeCode = operatorDetails.getUserOperatorStatusCode();
		if (UserSSVSTypeCode.startsWith("D") || SSVSTypeCode.startsWith("D")){
			enable = false;
		}
		
		// The general limit stays disabled in every case.
		txfGeneralDailyLimit.setEnabled(false);
		
		txfSSVSGeneralDailyLimit.setEnabled(enable);
		txOwnTransfersGeneralDailyLimit.setEnabled(enable);
		txfOwnTransfersEffectiveDate.setEnabled(enable);
		txfSSVSEffectiveDate.setEnabled(enable);
		
		btnSSVSSpecificDayLimit.setEnabled(enable);
		btnOwnTransfersSpecificDayLimit.setEnabled(enable);
		
		// Access codes are checked through the parent, and only a result of R, in any case,
		// counts. SSVS needs it for payments or collections; OWN needs it for own account
		// transfers.
		String payments = parent.verifyAccessLinked("FUNTPMTSALLP");
		String collections = parent.verifyAccessLinked("FUNTCOLLCOLL");
		String ownAcctTransfers = parent.verifyAccessLinked("FUNTOWNTOWNT");
		
		boolean ssvs = payments.equalsIgnoreCase("R") || collections.equalsIgnoreCase("R");
		boolean own = ownAcctTransfers.equalsIgnoreCase("R");
		
		// The access checks only narrow what is enabled; when enable is already false, there is
		// nothing more to turn off.
		if (!ssvs && enable){
			    txfSSVSGeneralDailyLimit.setEnabled(false);
			    txfSSVSEffectiveDate.setEnabled(false);
				btnSSVSSpecificDayLimit.setEnabled(false);
		}
		if (!own && enable){
			txOwnTransfersGeneralDailyLimit.setEnabled(false);
			txfOwnTransfersEffectiveDate.setEnabled(false);
			btnOwnTransfersSpecificDayLimit.setEnabled(false);
		}
				
	}

}
