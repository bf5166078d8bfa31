/*
 * A modal Swing dialog that loads the BEFT specific limits for one user code and year from the
 * middle tier, shows them in an editable table, and sends each row back on Save. The constructor
 * turns a missing indicator into "Debit" and builds the layout for the current year. buildLayout
 * adds the header, the user-code panel, the year panel, the table wrapper and the bottom buttons
 * in that order. Search rebuilds only the table wrapper and then re-appends the buttons. Both
 * request builders send the same identity fields, request number, user code and D/C flag, and
 * every request goes through callMiddleTier.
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Each time the dialog is shown, the setVisible override makes it modal and centres it.
 */
public class BeftSpecDailyLimits extends JDialog{

	private static final long serialVersionUID = -2895319138847650586L;

	JFrame parentFrame;

	private SBButton btnSearchYear = null;
	
	/**
	 * Starts disabled in buildLayout and is enabled by any selection change in the grid.
	 */
	private SBButton btnSave = null;
	
	 private SBButton btnCancel = null;

	//The containing DailyLimits panel
	private SBPanel pnlDailyLimitsContainer = new SBPanel();
	//The pnlUserCodeSelected panel
	private SBPanel pnlUserCodeSelected = new SBPanel();
	//The pnlYearSelection panel
	private SBPanel pnlYearSelection = new SBPanel();
	//The pnlBottomButton panel
	private SBPanel pnlBottomButton = new SBPanel();

	private JTextField userIDField ;
	private JTextField userCodeSelectedField;
	private JTextField yearSelectionField;

	/**
	 * Only a case-insensitive "debit" counts as debit; any other value gives the Credit header and
	 * the "C" flag.
	 */
	private String debitOrCreditIndicator = null;
	private String userCode = null;
	private String requestNumber = null;

	private JScrollPane scrollPaneMonthLimits = new JScrollPane();
	// list in conjunction with the scroll pane
	private DailyLimitTableModel dailyLimitNameTableModel = null;

	/**
	 * Holds the rows from the last fetch that were handed to the table model; Save reads the
	 * model, not this field.
	 */
	private Vector dailyLimits ;

	/**
	 * The initial fetch runs inside buildLayout, so a middle-tier failure makes the constructor
	 * throw and no dialog is built.
	 */
	public BeftSpecDailyLimits(String usrCode, String IndicatorLevel, String requestNumber) throws Exception {
		this.debitOrCreditIndicator = (IndicatorLevel == null || IndicatorLevel.equals("") )? "Debit" : IndicatorLevel;
		this.userCode = usrCode;
		this.requestNumber = requestNumber;
		this.setTitle("Specific Day Limit");
		this.setSize(new Dimension(480,460));
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy");
		String year = fmt.format(new Date());
		buildLayout(year);

	}


	public SBButton getBtnSave() {
		return btnSave;
	}


	/**
	 * Replaces only the field; the button already added to the panel keeps its listener, while
	 * grid selection enables whichever button the field now holds.
	 */
	public void setBtnSave(SBButton btnSave) {
		this.btnSave = btnSave;
	}


	/**
	 * Only a year of exactly four digits triggers a reload; input such as "24" or "20a4" is
	 * silently ignored and the old table stays.
	 */
	private void reloadDailyLimits() {    
			String year = yearSelectionField.getText();
			if (year.length() == 4 && year.matches("\\d+")) {
				try {

					// The scroll pane's parent is the wrapper panel from the previous build. It is
					// removed together with the buttons so that the new wrapper and then the
					// buttons end up last in the FlowLayout.
					pnlDailyLimitsContainer.remove(scrollPaneMonthLimits.getParent());
					pnlDailyLimitsContainer.remove(pnlBottomButton);
					// Fetching happens first inside this call, so if it throws, nothing new has
					// been added and the field still holds the old scroll pane.
					initMonthlyLimitsTable(year, debitOrCreditIndicator);
					pnlDailyLimitsContainer.add(pnlBottomButton);
					// Revalidation makes the container lay out its changed children again.
					pnlDailyLimitsContainer.revalidate();
				} catch (Exception e) {
					// Put the table and buttons back if the rebuild did not re-add them.
					if (scrollPaneMonthLimits.getParent().getParent() == null) {
						// On a fetch failure this restores the old table, because the field was
						// not yet replaced.
						pnlDailyLimitsContainer.add(scrollPaneMonthLimits.getParent());
					}
					if (pnlBottomButton.getParent() == null) {
						pnlDailyLimitsContainer.add(pnlBottomButton);
					}
					pnlDailyLimitsContainer.revalidate();
					displayMessage(e.getMessage());
				}
			}	
	}

	/**
	 * The fetch comes before any component is created, so a failed fetch leaves the container
	 * unchanged. The new wrapper is appended at the end of the container, which is why callers
	 * re-add the button panel afterwards.
	 */
	private void initMonthlyLimitsTable( String year, String debitOrCreditIndicator) throws Exception {
		dailyLimits = getBeftMonthlySpecificLimits(year, debitOrCreditIndicator);

		dailyLimitNameTableModel = new DailyLimitTableModel(dailyLimits);

		JPanel tableAndButtonPanel = new JPanel();
		tableAndButtonPanel.setSize (new Dimension(430,230));
		pnlDailyLimitsContainer.add(tableAndButtonPanel);

		JTable dailyLimitNameTableGrid = new JTable(dailyLimitNameTableModel);
		// BigDecimal cells, such as the limit column, are edited with NumberCellEditor.
		dailyLimitNameTableGrid.setDefaultEditor(BigDecimal.class, new NumberCellEditor());
		dailyLimitNameTableGrid.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent lse) {
						grid_selectionChanged(lse);
					}
				}
				);

		JPanel buttonPanel = new JPanel();
		FlowLayout fL = (FlowLayout)(buttonPanel.getLayout());
		fL.setHgap(12);
		fL.setAlignment(FlowLayout.LEFT);
		fL.setVgap(0);
		buttonPanel.setSize(new Dimension(430,27));
		tableAndButtonPanel.add(buttonPanel);

		JButton setRecLimitButton = new JButton("Set Recurring Limit");
		buttonPanel.add(setRecLimitButton);
		setRecLimitButton.setHorizontalAlignment(SwingConstants.LEFT);

		// Replacing the field lets the next reload find this wrapper through getParent.
		scrollPaneMonthLimits = new JScrollPane(dailyLimitNameTableGrid);
		tableAndButtonPanel.add(scrollPaneMonthLimits);
		scrollPaneMonthLimits.setSize(new Dimension(400,190));

		// The model must expose at least three columns, or getColumn throws here.
		initDailyLimitTableColumnSizes(dailyLimitNameTableGrid);


	}

	void btnSearchYear_actionPerformed(ActionEvent e) {
		reloadDailyLimits();
	}

	private void setupHeader() {

		JPanel pnl = new JPanel();
		FlowLayout fL = (FlowLayout)(pnl.getLayout());
		fL.setVgap(0);
		pnl.setSize(new Dimension(460,14));

		SBLabel headerLbl = new SBLabel();
		headerLbl.setHorizontalAlignment(SBLabel.CENTER);
		pnl.add(headerLbl);

		if ( this.debitOrCreditIndicator.equalsIgnoreCase("Debit")) {
			headerLbl.setText("BEFT Debit "+"Monthly Limit");
		} else {
			headerLbl.setText("BEFT Credit "+"Monthly Limit");
		}

		headerLbl.setForeground(new Color(0,0,127));

		pnlDailyLimitsContainer.add(pnl);

	}

	/**
	 * The two setup calls create yearSelectionField and the user fields before anything reads
	 * them. The table must be added before the bottom buttons to keep the buttons below it.
	 */
	private void buildLayout(String year) throws Exception {

		setupUserCodeSelectedPanel();
		setupYearSelectionPanel(year);
		pnlDailyLimitsContainer.setLayout(new FlowLayout());
		this.getContentPane().add(pnlDailyLimitsContainer);
		setupHeader();
		pnlDailyLimitsContainer.add(pnlUserCodeSelected);
		pnlDailyLimitsContainer.add(pnlYearSelection);
		initMonthlyLimitsTable(year, this.debitOrCreditIndicator);

		// This new panel replaces the instance created at field initialisation, which is never
		// added.
		pnlBottomButton = new SBPanel();
		pnlBottomButton.setSize(new Dimension(430,30));
		FlowLayout fL = (FlowLayout)(pnlBottomButton.getLayout());
		fL.setAlignment(FlowLayout.LEFT);

		btnSave = new SBButton("Save");
		btnSave.setEnabled(false);
		btnSave.addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent ae) {


						btnSave_actionPerformed(ae);

					}
				}
				);

		pnlBottomButton.add(btnSave);
		
			  // The fixed 220-pixel spacer pushes Cancel away from Save.
			  Component comp1 = Box.createRigidArea(new Dimension(220,20));
			  pnlBottomButton.add(comp1);
			  
			    btnCancel = new SBButton("Cancel");
			  	btnCancel.addActionListener(
				  new ActionListener() {
		
					  public void actionPerformed(ActionEvent ae) {
		
		
						  btnCancel_actionPerformed(ae);
		
					  }
				  }
			  );
		
			  pnlBottomButton.add(btnCancel);
	
		pnlDailyLimitsContainer.add(pnlBottomButton);

	}

	/**
	 * Each row is sent as its own request: column 0 is read as a String and column 1 as a
	 * BigDecimal. A failure on one row shows its message and the loop moves on to the next row.
	 */
	void btnSave_actionPerformed(ActionEvent e) {

		// The local variable shadows the field and holds the possibly edited values from the
		// model.
		Vector dailyLimits = dailyLimitNameTableModel.getDataAsVector();
		for (int x =0; x < dailyLimits.size(); x++) {
			Vector row = (Vector)dailyLimits.get(x);
			SBParams requestParamsMaintainEFTMonthlyLimit = getSBParamsMaintainBeftMonthlySpecificLimit((String)row.get(0), (BigDecimal)row.get(1));
			try {
				callMiddleTier(requestParamsMaintainEFTMonthlyLimit);

			} catch (Exception ex) {
				displayMessage(ex.getMessage());
				ex.printStackTrace();
			}
		}

		// The dialog is hidden after the loop even when some or all of the rows failed.
		this.setVisible(false);

	}
	
 	
	/**
	 * The preferred widths 100 + 150 + 180 add up to 430, the width used for the other panels;
	 * column resizing is turned off.
	 */
	private void initDailyLimitTableColumnSizes(JTable table ) {
		TableColumn column = null;
		TableColumn column1 = null;
		TableColumn column2 = null;

		column = table.getColumnModel().getColumn(0);
		column1 = table.getColumnModel().getColumn(1);
		column2 = table.getColumnModel().getColumn(2);

		column.setPreferredWidth(100);
		column.setResizable(false);
		column1.setPreferredWidth(150);
		column1.setResizable(false);
		column2.setPreferredWidth(180);
		column2.setResizable(false);



	}
	/**
	 * Every selection event enables Save, including deselection; nothing disables it again.
	 */
	public void grid_selectionChanged(ListSelectionEvent e) {
		btnSave.setEnabled(true);
	}

	//Retrieves the BEFT monthly specific limits for the given year and debit/credit indicator from the middle tier
	private Vector getBeftMonthlySpecificLimits(String year, String indicator) throws Exception {
		SBParams requestParamsGetEFTMonthlySpecificLimit = getSBParamsBeftMonthlySpecificLimit(year, indicator);
		SBData response = callMiddleTier(requestParamsGetEFTMonthlySpecificLimit);
		Vector data = response.getVectorOfValues(3);
		return data;
	}


	/*
	 * Returns the default params which are sent to the middle tier
	 */	
	private SBParams getSBParamsMaintainBeftMonthlySpecificLimit(String year, BigDecimal limit) {
		// The year parameter actually receives column 0 of a table row from
		// btnSave_actionPerformed, and it is sent as DATE.
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SELFSERV MAINTAIN BEFT MONTHLY SPECIFIC LIMIT");

		// ADMIN-USER-C and USER-C both come from SBUser.getUser(), while ADMIN-C comes from
		// getOperID(). Each is passed through formatString and then right-padded with spaces to
		// five characters.
		String adminUserC = SBUser.getUser();
		adminUserC = SBUtils.formatString(adminUserC, 0, 5);
		adminUserC = SBUtils.RPAD(adminUserC, 5, ' ');

		String adminC = SBUser.getOperID();
		adminC = SBUtils.formatString(adminC, 0, 5);
		adminC = SBUtils.RPAD(adminC, 5, ' ');

		String userC = SBUser.getUser();
		userC = SBUtils.formatString(userC, 0, 5);
		userC = SBUtils.RPAD(userC, 5, ' ');

		String limitString = limit.toString();

		// drop the fractional part of the limit
		if (limitString.indexOf(".") != -1) {
			String truncateString = limitString.split("[.]")[0];
			limitString = truncateString;
		}

		limitString = SBUtils.formatString(limitString, 1, 15);

		sbParams.addParam("ADMIN-USER-C", adminUserC);
		sbParams.addParam("ADMIN-C", adminC);
		sbParams.addParam("USER-C", userC);

		sbParams.addParam("REQ-NR", requestNumber);

		sbParams.addParam("BEFT-CODE", SBUtils.LPAD(this.userCode, 4, '0'));
		sbParams.addParam("DATE", year );

		// This builder tests the field, while the retrieve builder tests its parameter; at every
		// shown call site the two hold the same value.
		if ( debitOrCreditIndicator.equalsIgnoreCase("debit")) {
			sbParams.addParam("DR-CR-IND","D");
		} else {
			sbParams.addParam("DR-CR-IND","C");
		}

		sbParams.addParam("LIMIT", limitString);				

		return sbParams;
	}

	/*
	 * Returns the default params which are sent to the middle tier
	 */	
	private SBParams getSBParamsBeftMonthlySpecificLimit(String year, String indicator ) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SELFSERV RETRIEVE BEFT MONTHLY SPECIFIC LIMITS");

		String adminUserC = SBUser.getUser();
		adminUserC = SBUtils.formatString(adminUserC, 0, 5);
		adminUserC = SBUtils.RPAD(adminUserC, 5, ' ');

		String adminC = SBUser.getOperID();
		adminC = SBUtils.formatString(adminC, 0, 5);
		adminC = SBUtils.RPAD(adminC, 5, ' ');

		String userC = SBUser.getUser();
		userC = SBUtils.formatString(userC, 0, 5);
		userC = SBUtils.RPAD(userC, 5, ' ');

		sbParams.addParam("ADMIN-USER-C", adminUserC);
		sbParams.addParam("ADMIN-C", adminC);
		sbParams.addParam("USER-C", userC);

		sbParams.addParam("REQ-NR", requestNumber);

		sbParams.addParam("BEFT-CODE", SBUtils.LPAD(this.userCode, 4, '0'));
		sbParams.addParam("DATE", year );

		if ( indicator.equalsIgnoreCase("debit")) {
			sbParams.addParam("DR-CR-IND","D");
		} else {
			sbParams.addParam("DR-CR-IND","C");
		}

		return sbParams;
	}

	/**
	 * pack() resizes the dialog to its preferred size, replacing the 480x460 set in the
	 * constructor. Centring then uses half of the leftover space: a 480x460 dialog on a 1920x1080
	 * screen lands at (720, 310).
	 */
	public void setVisible(boolean b) {
		if(b){
			this.setModal(true);
			pack();
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension screenSize = toolkit.getScreenSize();
			Dimension size = this.getSize();
			this.setLocation(
					(screenSize.width - size.width)/2,
					(screenSize.height - size.height)/2);
		}
		// For a modal dialog, showing blocks the caller until setVisible(false) is called from
		// Save or Cancel.
		super.setVisible(b);
	}

	//This method is used for Open connection to middle tier
	private SBData callMiddleTier(SBParams reqParams) throws Exception, IOException, ClassNotFoundException {
		SBHTTPClient httpClient = new SBHTTPClient("SIGNONP");
		SBOrbClient orbClient = httpClient;
		SBData response;
		response = (SBData) orbClient.getData(reqParams);
		return response;
	}
	
	/**
	 * yearSelectionField, created here, is the only input that reloadDailyLimits reads.
	 */
	private void setupYearSelectionPanel(String year) {
		
		 yearSelectionField = new JTextField();
		 yearSelectionField.setText(year);
		
		this.pnlYearSelection.setBorder(new TitledBorder(null,"Year selection:",TitledBorder.LEADING,TitledBorder.TOP,null,null));;
		pnlYearSelection.setSize(new Dimension(430,50));
		
		FlowLayout fL = (FlowLayout)(pnlYearSelection.getLayout());
		fL.setAlignment(FlowLayout.LEFT);
		fL.setVgap(0);
		JLabel label = new JLabel("Month:");
		pnlYearSelection.add(label);
		Component spacer1 = Box.createRigidArea(new Dimension(20,20));
		pnlYearSelection.add(spacer1);
		
		JComboBox month = new JComboBox();
		month.addItem( "January" );
		month.addItem( "February" );
		month.addItem( "March" );
		month.addItem( "April" );
		month.addItem( "May" );
		month.addItem( "June" );
		month.addItem( "July" );
		month.addItem( "August" );
		month.addItem( "September" );
		month.addItem( "October" );
		month.addItem( "November" );
		month.addItem( "December" );
		pnlYearSelection.add(month);
		Component spacer2 = Box.createRigidArea(new Dimension(20,20));
		pnlYearSelection.add(spacer2);
		
		JPanel grp = new JPanel();
		pnlYearSelection.add(grp);
		grp.setLayout(new BoxLayout(grp, BoxLayout.X_AXIS));
		grp.add(new JLabel("Year:"));
		grp.add(Box.createRigidArea(new Dimension(20,20)));
		grp.add(yearSelectionField);
		yearSelectionField.setColumns(8);
		grp.add(Box.createRigidArea(new Dimension(20,20)));
		btnSearchYear = new SBButton("Search");
		btnSearchYear.addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent ae) {


						btnSearchYear_actionPerformed(ae);

					}
				}
		);
		grp.add(btnSearchYear);
		
	}
	
	/**
	 * Both fields are read-only. The user ID comes from SBUser and the user code is the one passed
	 * to the constructor.
	 */
	private void setupUserCodeSelectedPanel() {
		
		 this.userIDField = new JTextField();
		this.userIDField.setText(SBUser.getUser());
		this.userIDField.setEditable(false);
		
		this.userCodeSelectedField = new JTextField();
		this.userCodeSelectedField.setText(this.userCode);
		this.userCodeSelectedField.setEditable(false);
		
		this.pnlUserCodeSelected.setBorder(new TitledBorder(null,"Limits for:",TitledBorder.LEADING,TitledBorder.TOP,null,null));;
		pnlUserCodeSelected.setSize(new Dimension(430,50));
		
		FlowLayout fL = (FlowLayout)(pnlUserCodeSelected.getLayout());
		fL.setAlignment(FlowLayout.LEFT);
		fL.setVgap(0);
		
		JPanel grp = new JPanel();
		pnlUserCodeSelected.add(grp);
		grp.setLayout(new BoxLayout(grp, BoxLayout.X_AXIS));
		grp.add(new JLabel("User ID:"));
		grp.add(Box.createRigidArea(new Dimension(20,20)));
		grp.add(userIDField);
		userCodeSelectedField.setColumns(8);
		grp.add(Box.createRigidArea(new Dimension(80,20)));
		grp.add(new JLabel("User Code:"));
		grp.add(Box.createRigidArea(new Dimension(20,20)));
		grp.add(userCodeSelectedField );
		
	}
	
	 /**
	  * Hides the dialog without sending anything to the middle tier.
	  */
	 void btnCancel_actionPerformed(ActionEvent e) {
		  this.setVisible(false);
	  }

	 /**
	  * The message box is parented to the session's main frame rather than to this dialog.
	  */
	 public void displayMessage(String message) {
			MessageBox.information(Session.getMainFrame(), message);
		}

	
}
