/*
 * Shows a modal dialog for capturing a guarantee's interest details: amount payable, guarantee
 * fee, expected payout date, minimum balance and maximum amount, plus four interest clause panels.
 * The constructor stores the controller, the stored data, the action and the flag, then fills the
 * fields and shows the dialog. Calculate and Save both run validateFields and send a buildParams
 * map to controller.getInterestCalculated. They then read the returned Object[], whose first
 * element is "Error", "No Data" or a success marker with a HashMap second. Save also pushes the
 * result to the controller and keeps the map in state, which showScreen reloads for ADD and MOD.
 * The action string ("ADD", "MOD", "Status change", "APP", "REL") decides whether the screen is
 * read-only and whether Cancel asks for confirmation.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.common.TpfaTitlePanel;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.models.TpfaSystemModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.validation.control.VerifyAmountField13;

/**
 *
 *  View for Guarantees Interest details
 *   
 */
public class TpfaGteesInterestView extends SBDialog implements java.awt.event.ActionListener {
	/**
	 * Single-column container: title, summary grid, the four clause panels, then the buttons, in
	 * that row order (see layoutComponents).
	 */
	private SBPanel pnlMain = new SBPanel();
	/**
	 * Two-row grid holding the amount and date fields.
	 */
	private SBPanel pnlSummary = new SBPanel();
	TpfaTitlePanel pnlTitle = new TpfaTitlePanel("Interest Detail");

	private SBLabel lblAmountPayable = new SBLabel("Amount Payable");
	private SBLabel lblMinAccBalance = new SBLabel("Minimum Account Balance");
	private SBLabel lblGteeFee = new SBLabel("Guarantee Fee");
	private SBLabel lblMaxGteeAmount = new SBLabel("Maximum Amount of Guarantee");
	private SBLabel lblPayoutDate = new SBLabel("Expected Payout Date");
	private SBLabel lblEmpty = new SBLabel("");

	/**
	 * Must be non-blank for validateFields to pass; its text is also compared against the maximum
	 * amount when a clause uses the "Plus" operator.
	 */
	public VerifyAmountField13 txtAmountPayable = new VerifyAmountField13();
	private VerifyAmountField13 txtMaxGteeAmount = new VerifyAmountField13();
	private VerifyAmountField13 txtMinAccBalance = new VerifyAmountField13();
	private VerifyAmountField13 txtGteeFee = new VerifyAmountField13();
	/**
	 * Its maximum date is capped at system date plus FUTURE_DATED_DAYS by setDefaultPayoutDate;
	 * buildParams reads its text in PATTERN_LONG_DISPLAY.
	 */
	private SBEasyDatePicker txtPayoutDate = new SBEasyDatePicker();

	/**
	 * The four clause panels are always handled by loops i=1..4 that map i to a panel, and their
	 * map keys carry the same suffix, e.g. "Interest at3".
	 */
	private TpfaGteesInterestClauseView pnlClause1 = new TpfaGteesInterestClauseView();
	private TpfaGteesInterestClauseView pnlClause2 = new TpfaGteesInterestClauseView();
	private TpfaGteesInterestClauseView pnlClause3 = new TpfaGteesInterestClauseView();
	private TpfaGteesInterestClauseView pnlClause4 = new TpfaGteesInterestClauseView();

	private SBAccessButton btnSave  	= new SBAccessButton(TpfaConstants.SAVE);
	private SBButton btnCancel 			= new SBButton(TpfaConstants.CANCEL);
	private SBButton btnHelp   			= new SBButton(TpfaConstants.HELP);
	private SBButton btnCalculate 		= new SBButton("Calculate");


	/**
	 * Field initialisers run in textual order, so this array must stay below the four button
	 * declarations or it would hold nulls.
	 */
	private AbstractButton[] buttons = { btnCalculate, btnSave, btnCancel, btnHelp };
	/**
	 * Built from the array above, so it must come after it.
	 */
	protected TpfaButtonLayoutPanel pnlButtons = new TpfaButtonLayoutPanel(buttons);
	private TpfaGteeController controller;
	/**
	 * Parameter map from the last successful save; null until then, and showScreen reloads it for
	 * ADD and MOD.
	 */
	private HashMap state;

	/**
	 * Set by setFields from "Issue Date" in PATTERN_YEAR_FIRST, or reset to null when the key is
	 * absent.
	 */
	private Date issueDate;

	/**
	 * Map from controller.defaultValues; only its "Linked to Prime of" entry is read.
	 */
	private HashMap defaultData;
	/**
	 * Caller's map, loaded into the fields for every action except ADD.
	 */
	private HashMap interestStoredInfo;

	/**
	 * Compared with equals in several methods, so a null action throws on first use.
	 */
	private String action;
	private Log log = LogFactory.getInstance().getLogger(TpfaGteesInterestView.class.getName());


	/**
	 * Only used to compute the back-dated date that validateFields writes to the debug log.
	 */
	private static final int BACK_DATED_DAYS= 182;
	/**
	 * Upper bound in days: the payout picker defaults to and is capped at system date + 181, and
	 * clause effective dates may not fall after now + 181.
	 */
	private static final int FUTURE_DATED_DAYS= 181;
	/**
	 * Only matters for "MOD": true keeps the screen editable and makes Cancel ask for
	 * confirmation; false makes it read-only and Cancel closes at once.
	 */
	boolean flag;

	/**
	 *  Main Constructor
	 */
	public TpfaGteesInterestView(TpfaGteeController controller,HashMap interestStoredInfo,String action, boolean flag) {
		// Modal dialog over the session's main frame, so setupFrame's setVisible(true) blocks the
		// constructor until the dialog is hidden.
		super(Session.getMainFrame(), "Interest Detail", true);

		// Any setup exception is only printed, leaving the dialog partly built.
		try
		{
			// The controller must be stored before initialiseDefaultFields, which calls it for
			// default values and the system date.
			this.controller = controller;
			this.interestStoredInfo = interestStoredInfo;
			this.action = action;
			this.flag = flag;

			// Order matters: listeners must be attached before setupFrame, because showing the
			// modal dialog there blocks until it closes.
			setupAccessPaths();
			initialiseDefaultFields();
			addListeners();
			setupFrame();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/** Build up the view */
	private void initialiseDefaultFields()
	{
		// Amounts take up to 15 characters and the fee up to 8, all with two decimal places.
		txtAmountPayable.setMaxLength(15);
		txtMaxGteeAmount.setMaxLength(15);
		txtMinAccBalance.setMaxLength(15);
		txtGteeFee.setMaxLength(8);

		txtAmountPayable.setDecimalPlaces(2);
		txtMaxGteeAmount.setDecimalPlaces(2);
		txtMinAccBalance.setDecimalPlaces(2);
		txtGteeFee.setDecimalPlaces(2);

		// Read-only because calculate fills it from the controller's result.
		txtMinAccBalance.setEditable(false);

		txtPayoutDate.setBackground(Color.WHITE);
		txtPayoutDate.setPrintModal(true);

		// When the controller returns null, the clause panels keep whatever prime value they hold.
		defaultData = controller.defaultValues();

		if(defaultData!=null)
		{
			// The same prime value goes to all four clauses.
			pnlClause1.setPrimeInterest((String) defaultData.get("Linked to Prime of"));
			pnlClause2.setPrimeInterest((String) defaultData.get("Linked to Prime of"));
			pnlClause3.setPrimeInterest((String) defaultData.get("Linked to Prime of"));
			pnlClause4.setPrimeInterest((String) defaultData.get("Linked to Prime of"));
		}

		//insert default date till system date + 181;
		setDefaultPayoutDate();

		//transfer data back to the view : clear,set
		if(action.equals("Status change") || action.equals("APP") || action.equals("REL")){
			// Read-only actions show the stored data with all inputs disabled and Calculate and
			// Save hidden.
			setFields(interestStoredInfo);
			enableScreen(false);
		}else if(action.equals("MOD")){
			// "MOD" loads the stored data; the screen stays editable only when flag is true. "ADD"
			// falls through both branches and keeps the defaults.
			setFields(interestStoredInfo);
			if(!flag){
				enableScreen(flag);
			}
		}


	}

	/**
	 * This method will set the default expected payout date and its maximum
	 */
	private void setDefaultPayoutDate(){

		// Adds FUTURE_DATED_DAYS to the controller's system date and uses the result as both the
		// shown date and the latest pickable date. Any failure is swallowed, so the picker keeps
		// its previous values.
		try {
			Date systemDate = controller.getSystemDate();
			Calendar calDate = Calendar.getInstance();
			calDate.setTime(systemDate);
			calDate.add(Calendar.DATE, FUTURE_DATED_DAYS);
			txtPayoutDate.setCurrentDate(calDate.getTime());
			txtPayoutDate.setMaxDate(calDate.getTime());
		} catch (Exception e) {

		}

	}

	/** Clear method to set the defaults */
	public void clear(){
		//clear all the fields
		txtAmountPayable.setText("");
		txtMaxGteeAmount.setText("");
		txtMinAccBalance.setText("");
		txtGteeFee.setText("");

		// Resets the payout date to system date + 181 and its maximum.
		setDefaultPayoutDate();

		for(int i=1;i<5;i++){
			TpfaGteesInterestClauseView pnlClause = null;

			if(i==1){pnlClause = pnlClause1;}
			if(i==2){pnlClause = pnlClause2;}
			if(i==3){pnlClause = pnlClause3;}
			if(i==4){pnlClause = pnlClause4;}

			// "No Interest" makes validateFields skip the detail checks for this clause.
			pnlClause.setInterestClause("No Interest");


			try {
				// If the system date cannot be fetched, the clause keeps its previous effective
				// date.
				pnlClause.setEffectiveDate(controller.getSystemDate());
			} 
			catch (Exception e) {
			}
		}

	}

	/**
	 * This method will populate the fields from the given data
	 */
	public void setFields(HashMap data){

		// Reads the same keys buildParams writes, with dates in PATTERN_YEAR_FIRST, so a saved
		// state map round-trips through the fields.
		txtAmountPayable.setText((String) data.get("Amount Payable"));
		txtMaxGteeAmount.setText((String) data.get("Maximum Amount of Guarantee"));
		txtMinAccBalance.setText((String) data.get("Minimum Account Balance"));
		txtGteeFee.setText((String) data.get("Guarantee Fee"));

		// The payout date is changed only when the key is present; a parse failure is printed and
		// the old date stays.
		if(data.get("Expected Payout Date")!= null)
		{
			try {
				setExpectedPayoutDate(TpfaUtils.getDate((String) data.get("Expected Payout Date"), TpfaUtils.PATTERN_YEAR_FIRST));
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Clearing issueDate when the key is missing keeps a value from an earlier map from
		// surviving.
		if(data.get("Issue Date") != null)
		{
			try {
				issueDate= TpfaUtils.getDate((String)data.get("Issue Date"), TpfaUtils.PATTERN_YEAR_FIRST);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else issueDate =null;

		for(int i=1;i<5;i++){
			TpfaGteesInterestClauseView pnlClause = null;

			if(i==1){pnlClause = pnlClause1;}
			if(i==2){pnlClause = pnlClause2;}
			if(i==3){pnlClause = pnlClause3;}
			if(i==4){pnlClause = pnlClause4;}

			// The linked prime comes from the panel's own displayed prime; the map's "Linked to
			// Prime of" entry is not read here.
			pnlClause.setLinkedPrime(pnlClause.getDisplayPrimeInterest());
			pnlClause.setInterestClause((String) data.get("Interest Clause"+i));
			pnlClause.setInterestOn((String) data.get("Interest Calculated on"+i));
			pnlClause.setInterestOperator((String) data.get("Interest operator"+i));
			pnlClause.setInterestType((String) data.get("Interest type"+i));
			// A bad or missing effective date is printed, and the remaining setters for this
			// clause still run.
			try {
				pnlClause.setEffectiveDate(TpfaUtils.getDate((String) data.get("Interest Effective Date"+i), TpfaUtils.PATTERN_YEAR_FIRST));
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			pnlClause.setInterestAt((String) data.get("Interest at"+i));
		}

	}

	/**
	 * This method will enable/disable the screen depending on the boolean passed to it
	 */
	protected void enableScreen(boolean scrstatus){
		// The same boolean drives every input, so read-only mode disables all summary fields and
		// each clause panel.
		txtAmountPayable.setEnabled(scrstatus);
		txtMaxGteeAmount.setEnabled(scrstatus);
		txtMinAccBalance.setEnabled(scrstatus);
		txtGteeFee.setEnabled(scrstatus);
		txtPayoutDate.setEnabled(scrstatus);

		for(int i=1;i<5;i++){
			TpfaGteesInterestClauseView pnlClause = null;

			if(i==1){pnlClause = pnlClause1;}
			if(i==2){pnlClause = pnlClause2;}
			if(i==3){pnlClause = pnlClause3;}
			if(i==4){pnlClause = pnlClause4;}

			pnlClause.enableScreen(scrstatus);
			pnlClause.enableScreen(scrstatus);
			pnlClause.enableScreen(scrstatus);
			pnlClause.enableScreen(scrstatus);
			pnlClause.enableScreen(scrstatus);
		}
			
		// Hidden rather than disabled, leaving only Cancel and Help in read-only mode.
		btnCalculate.setVisible(scrstatus);
		btnSave.setVisible(scrstatus);

	}

	/**
	 *  Sets the components on the frame and layout their real estate.
	 */
	private void setupFrame() {
		// Layout the components
		this.layoutComponents();
		// The dialog is not resizable
		setResizable(false);


		// Every panel is painted white to match the dialog.
		pnlMain.setBackground(Color.WHITE);
		pnlSummary.setBackground(Color.WHITE);
		pnlButtons.setBackground(Color.WHITE);
		pnlTitle.setBackground(Color.WHITE);
		pnlClause1.setBackground(Color.WHITE);
		pnlClause2.setBackground(Color.WHITE);
		pnlClause3.setBackground(Color.WHITE);
		pnlClause4.setBackground(Color.WHITE);
		setBackground(Color.WHITE);

		setTitle("Interest Detail");
		getContentPane().setLayout(new java.awt.BorderLayout());
		getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

		// Fixed 800x450, and setResizable(false) above stops the user from changing it.
		this.setSize(800, 450);

		java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit()
		.getScreenSize();
		// Centres the dialog, e.g. a 1920x1080 screen gives ((1920-800)/2, (1080-450)/2) = (560,
		// 315).
		java.awt.Dimension frm = this.getSize();

		// Place main frame in the center of the screen
		setLocation((dim.width - frm.width) / 2, (dim.height - frm.height) / 2);

		// Make the GUI visible. We need to see it.
		setVisible(true);

		// Runs only after the modal dialog has been hidden, since setVisible(true) above blocks
		// until then.
		repaint();
	}

	/**
	 * One listener, this dialog, serves all four buttons; actionPerformed tells them apart by
	 * source.
	 */
	private void addListeners() {
		btnCalculate.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
		btnSave.addActionListener(this);
	}

	/**
	 *  Show this frame, also do populate it with the passed saved state.
	 */
	public void showScreen() {
		// Check the savedState, if it is null, clear the screen
		// else fill the components with the actual data inside
		// the saved state object.
		if(action.equals("ADD") || action.equals("MOD") ){
			// With no saved state the fields are cleared; for "MOD" this also wipes the stored
			// data that initialiseDefaultFields loaded. Otherwise the last saved parameters are
			// reloaded. Other actions show the screen as it is.
			if (this.state == null) {
				log.debug("state:" + this.state);
				this.clear();
			} else
				this.setFields(state);
		}else if(action.equals("Status change") || action.equals("APP")){

		}else if(action.equals("REL")){

		}
		// Blocks until the dialog is hidden, because the dialog is modal.
		setVisible(true);

	}

	/**
	 *  Build up the Gui
	 */
	private void layoutComponents() {
		// Layout
		pnlMain.setLayout(new java.awt.GridBagLayout());
		// Summary grid: row 0 is amount payable (columns 0–1), a spacer (2–3) and minimum balance
		// (4–5); row 1 is fee, payout date and maximum amount.
		pnlSummary.setLayout(new java.awt.GridBagLayout());
		// Set the border
		pnlMain.setBorder(new SBTitledBorder(BorderFactory.createEtchedBorder()));
		// Build the GUI up


		pnlSummary.add(lblAmountPayable,new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		pnlSummary.add(txtAmountPayable,new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 110, 0));
		pnlSummary.add(lblEmpty,new java.awt.GridBagConstraints(2, 0, 1, 1,0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 10, 0, 0), 0, 0));
		pnlSummary.add(lblEmpty,new java.awt.GridBagConstraints(3, 0, 1, 1,0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 12, 0, 0), 20, 0));
		pnlSummary.add(lblMinAccBalance,new java.awt.GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));
		pnlSummary.add(txtMinAccBalance,new java.awt.GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 110, 0));
		pnlSummary.add(lblGteeFee,new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0, 0));
		pnlSummary.add(txtGteeFee,new java.awt.GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 4, 0, 0), 110, 0));
		pnlSummary.add(lblPayoutDate,new java.awt.GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));
		pnlSummary.add(txtPayoutDate,new java.awt.GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 120, 0));
		pnlSummary.add(lblMaxGteeAmount,new java.awt.GridBagConstraints(4, 1, 1, 1,0, 0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 4, 0, 0), 0, 0));
		pnlSummary.add(txtMaxGteeAmount,new java.awt.GridBagConstraints(5, 1, 1, 1,0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 4, 0, 0), 110, 0));

		// Main column: title row 0, summary row 1, clauses rows 2–5, buttons row 6 anchored east.
		pnlMain.add(pnlTitle, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 105, 10));
		pnlMain.add(pnlSummary, new java.awt.GridBagConstraints(0, 1, 1, 1,0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 10, 0), 0, 0));
		pnlMain.add(pnlClause1, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		pnlMain.add(pnlClause2, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(7, 0, 0, 0), 0, 0));
		pnlMain.add(pnlClause3, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(7, 0, 0, 0), 0, 0));
		pnlMain.add(pnlClause4, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(7, 0, 0, 0), 0, 0));
		pnlMain.add(pnlButtons, new java.awt.GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(10, 0, 0, 0), 220, 0));
	}

	/**
	 * This method will save the Interest
	 */
	private void save() {
		HashMap interestParams,returnData;
		
		// Validation messages are shown inside validateFields; on failure nothing else happens and
		// the dialog stays open.
		if(validateFields()){
			try{
				// "S" marks a save request, and calculate sends "C"; the guarantee ID is always
				// sent empty.
				interestParams = buildParams("S");
				interestParams.put("Guarantee ID", "");
				// Element 0 is the status string; element 1 is an error message on "Error" or the
				// result HashMap otherwise.
				Object[] guaranteeInterestResults = (Object[]) controller.getInterestCalculated(interestParams);

				// On error the message is shown and zero totals are pushed to the controller for
				// the current action, while the dialog stays open. "No Data" does nothing and also
				// leaves it open.
				if(guaranteeInterestResults[0].equals("Error")){
					
					log.debug("Error Msg:"+guaranteeInterestResults[1].toString());
					TpfaUtils.showMessageDialog(guaranteeInterestResults[1].toString(), "Error");
					HashMap guaranteeListDialog = new HashMap();
					guaranteeListDialog.put("Total Amount Payable", "0.00");
					guaranteeListDialog.put("Guarantee Fee", "0.00");
					controller.updateViewWithInterest(guaranteeListDialog,this.action);
					
				}else if(guaranteeInterestResults[0].equals("No Data")){
					
				}else{
					// On success the returned minimum balance, maximum amount and total amount
					// payable overwrite or extend the request map, which then goes to the
					// controller.
					returnData = (HashMap) guaranteeInterestResults[1];
					log.debug("return data"+returnData);

					interestParams.put("Minimum Account Balance",(String)returnData.get("Minimum Account Balance"));
					interestParams.put("Maximum Amount of Guarantee",returnData.get("Maximum Amount of Guarantee"));
					interestParams.put("Total Amount Payable",returnData.get("Total Amount Payable"));

					controller.updateViewWithInterest(interestParams, this.action);

					// Kept so showScreen can reload these values the next time the dialog opens;
					// hiding the dialog unblocks the caller of setVisible.
					this.state = interestParams;
					this.setVisible(false);

				}	
			}catch(Exception e){
				// Any failure, such as a cast of an unexpected result, is printed and the dialog
				// stays open.
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method will calculate the Interest
	 */
	private void calculate() {
		
		// Sends the same request as save, but with indicator "C"; it only updates the two
		// read-only result fields and never notifies the controller or closes the dialog.
		HashMap interestParams,returnData;

		if(validateFields()){
			try {

				interestParams = buildParams("C");
				interestParams.put("Guarantee ID", "");
				Object[] guaranteeInterestResults = (Object[]) controller.getInterestCalculated(interestParams);

				// Errors are shown, "No Data" is ignored, and the field values stay as they were.
				if(guaranteeInterestResults[0].equals("Error")){
					TpfaUtils.showMessageDialog(guaranteeInterestResults[1].toString(), "Error");
				}else if(guaranteeInterestResults[0].equals("No Data")){

				}
				else{
					returnData = (HashMap) guaranteeInterestResults[1];

					// Only the minimum balance and maximum amount are copied back into the fields.
					setMinimumAccountBalance((String)returnData.get("Minimum Account Balance"));
					setMaximumGteeAmount((String)returnData.get("Maximum Amount of Guarantee"));

				}
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method will get the Payout date
	 */
	public String getExpectedPayoutDate() {
		// Returns the picker's display text, which buildParams treats as PATTERN_LONG_DISPLAY.
		return txtPayoutDate.getText();

	}

	/**
	 * This method will set the Payout date
	 */
	public void setExpectedPayoutDate(Date date) {
		// Takes a Date; setFields parses the stored string before calling this.
		txtPayoutDate.setCurrentDate(date);
	}

	

	/**
	 * Collects the screen into the flat map the controller expects; indicator is "S" for save or
	 * "C" for calculate. Dates are converted from PATTERN_LONG_DISPLAY to PATTERN_YEAR_FIRST.
	 */
	private HashMap buildParams(String indicator)
	{
		HashMap data=new HashMap();

		// addDecimal is applied to amount payable and fee only; the maximum and minimum amounts go
		// through as their field text.
		data.put("Amount Payable", TpfaUtils.addDecimal(txtAmountPayable.getText()));
		data.put("Guarantee Fee", TpfaUtils.addDecimal(txtGteeFee.getText()));
		data.put("Maximum Amount of Guarantee", txtMaxGteeAmount.getText());
		data.put("Minimum Account Balance", txtMinAccBalance.getText());
		data.put("Interest Indicator",indicator);
		// If the payout date cannot be converted, the key is left out and the map is still built.
		try {
			data.put("Expected Payout Date", TpfaUtils.formatDate(txtPayoutDate.getText(),TpfaUtils.PATTERN_LONG_DISPLAY,
						TpfaUtils.PATTERN_YEAR_FIRST));
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		// An exception in any clause stops the loop, so the keys for that and later clauses are
		// missing from the returned map.
		try {

			for(int i=1;i<5;i++){
				TpfaGteesInterestClauseView interestClause = null;

				if(i==1){interestClause = pnlClause1;}
				if(i==2){interestClause = pnlClause2;}
				if(i==3){interestClause = pnlClause3;}
				if(i==4){interestClause = pnlClause4;}

				data.put("Interest Clause"+ i,interestClause.getInterestClause());
				data.put("Interest Calculated on"+ i,interestClause.getInterestOn());

				// A clause with no operator chosen sends "" rather than null.
				String operator = interestClause.getInterestOperator();
				if(operator ==  null)operator = "";

				data.put("Interest operator"+ i,operator);
				data.put("Interest Effective Date"+ i, TpfaUtils.formatDate(interestClause.getEffectiveDate(),TpfaUtils.PATTERN_LONG_DISPLAY,
						TpfaUtils.PATTERN_YEAR_FIRST));

				data.put("Interest at"+ i,interestClause.getInterestAt());
				// This key has no clause suffix, so each pass overwrites it and clause 4's linked
				// prime is what is sent.
				data.put("Linked to Prime of",interestClause.getLinkedPrime());
				data.put("Interest type"+ i,interestClause.getInterestType());

			}
		} 
		catch (Exception e) {e.printStackTrace();
		}

		return data;
	}

	/**
	 * This method will close the screen, asking for confirmation where details may be lost
	 */
	private void cancel() {

		// "ADD", and "MOD" with flag true, close only after the user confirms; "MOD" with flag
		// false and the read-only actions close at once. Any other action leaves the dialog open.
		if(action.equals("ADD")){
			if(TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?", "Message") ==JOptionPane.YES_OPTION){
				this.setVisible(false);
			}
		}else if(action.equals("MOD")){
			if(flag){
				if(TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?", "Message") ==JOptionPane.YES_OPTION){
					this.setVisible(false);
				}
			}else {
				this.setVisible(false);
			}

		}else if(action.equals("Status change") || action.equals("APP") || action.equals("REL")){
			this.setVisible(false);
		}

	}


	/** This method will display the help for this particular screen */
	private void help() {
		// The help topic is looked up by the title panel's text.
		TpfaHelp.getHelp(pnlTitle.getTitle());
	}

	@SuppressWarnings("unchecked")
	public void setMinimumAccountBalance(String minBalance) {
		// Called by calculate with the controller's result.
		txtMinAccBalance.setText(minBalance);
	}

	public void setMaximumGteeAmount(String maxGteeAmount) {
		txtMaxGteeAmount.setText(maxGteeAmount);
	}

	/** This method will validate the user entries	 */
	public boolean validateFields() {
		// Moves focus to the active window first, so any field being edited loses focus before its
		// text is read.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow().requestFocus();
		boolean b= true;
		String interestOperator="";
		ArrayList operatorVerify =new ArrayList();
		Date expectedPayoutDate;

		// Checks run in order and stop at the first failure, which shows a message, focuses the
		// offending field and returns false.
		if(txtAmountPayable.getText().toString().trim().equals("")){
			TpfaUtils.showMessageDialog("Please capture an amount payable.", "Error");
			txtAmountPayable.requestFocus();
			return false;
		}
		
		if(txtPayoutDate.getText().trim().length() < 1){
			TpfaUtils.showMessageDialog("Please capture an expected payout date.", "Error");
			txtPayoutDate.requestFocus();
			return false;
		}
		
		// Used below to require a payout date strictly after every clause's effective date.
		expectedPayoutDate= txtPayoutDate.getDate();

		try {
			Date systemDate = controller.getSystemDate();
			Calendar calDate = Calendar.getInstance();
			calDate.setTime(systemDate);
			calDate.add(Calendar.DATE, FUTURE_DATED_DAYS);
			String maxInterestDate=TpfaUtils.formatDate(   txtPayoutDate.getText(), 	TpfaUtils.PATTERN_LONG_DISPLAY,TpfaUtils.PATTERN_YEAR_FIRST);

		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		// Each clause is checked in turn: it passes if its interest clause is "No Interest",
		// otherwise it needs every detail filled and within range.
		for(int i=1;i<5;i++){
			TpfaGteesInterestClauseView pnlClause = null;

			if(i==1){pnlClause = pnlClause1;}
			if(i==2){pnlClause = pnlClause2;}
			if(i==3){pnlClause = pnlClause3;}
			if(i==4){pnlClause = pnlClause4;}
			try {
				// The effective date is parsed from the display pattern; a parse failure lands in
				// the catch below.
				Date dateInterestEffective =TpfaUtils.getDate(pnlClause.getEffectiveDate(),TpfaUtils.PATTERN_LONG_DISPLAY);

				// Clauses set to "No Interest" skip these detail checks but still face the
				// payout-date comparison and the operator collection.
				if(!pnlClause.getInterestClause().equals("No Interest")){
					if(pnlClause.getInterestOn().trim().equals("")){
						TpfaUtils.showMessageDialog("Please capture all details in the interest clause.", "Error");
						pnlClause.txtInterestOn.requestFocus();
						log.debug("Focus is "+pnlClause.txtInterestOn.requestFocusInWindow());
						return false;
					}

					// A null operator means none was picked in the combo box.
					if(pnlClause.getInterestOperator()==null){
						TpfaUtils.showMessageDialog("Please capture all details in the interest clause.", "Error");
						pnlClause.cbxOperator.requestFocus();
						return false;
					}
					//Get Today's Date
					Date todayDate=new TpfaSystemModel().getSystemDate();

					//Get Back Dated Date
					GregorianCalendar gcBackDated = new GregorianCalendar();  
					gcBackDated.add(Calendar.DAY_OF_MONTH, -BACK_DATED_DAYS);  
					Date backDated = gcBackDated.getTime();

					log.debug("Today's date: "+todayDate.toString() );
					log.debug("Back Dated Date (Today's date - 181 days): "+backDated.toString() );

					//Get Future Dated Date
					GregorianCalendar gcFutureDated = new GregorianCalendar();  
					// Built from the local clock, not the controller's system date that caps the
					// payout picker.
					gcFutureDated.add(Calendar.DAY_OF_MONTH, FUTURE_DATED_DAYS);  
					Date futureDated = gcFutureDated.getTime();

					log.debug("Today's date: "+todayDate.toString() );
					log.debug("Future Dated Date (Today's date + 181 days): "+futureDated.toString() );
					
					// after is strict, so an effective date exactly 181 days ahead is allowed.
					if(dateInterestEffective.after(futureDated))
					{
						TpfaUtils.showMessageDialog("Please capture a valid effective date.", "Error");
						pnlClause.txtEffectiveDate.requestFocus();
						return false;
					}

					if(pnlClause.getInterestAt().trim().equals("")){
						TpfaUtils.showMessageDialog("Please capture all details in the interest clause.", "Error");
						pnlClause.txtInterestAt.requestFocus();
						return false;
					}
					
					//Linked To Prime
					if(pnlClause.getInterestType().trim().equalsIgnoreCase("Variable"))
					{
						// For variable clauses the linked prime is divided by 1000 and subtracted
						// before the 100 limit is applied. For example, interest at 105 with prime
						// "3000" gives 105 − 3 = 102 and is rejected. Non-numeric text throws into
						// the catch below.
						BigDecimal cost = new BigDecimal(pnlClause.getInterestAt());
						String tempPrime = pnlClause.getLinkedPrime();
						double prime =  Double.parseDouble(tempPrime)/1000;
						BigDecimal primeAmount = new BigDecimal(prime);
						primeAmount = cost.subtract(primeAmount);
						BigDecimal max = new BigDecimal(100);
						int compare = (primeAmount.compareTo(max)) ;
						// compareTo returns 1 only when the value is strictly greater, so exactly
						// 100 is accepted.
						if(compare == + 1)
						{
							TpfaUtils.showMessageDialog("Interest percentage cannot exceed 100%.", "Error");
							pnlClause.txtInterestAt.requestFocus();
							return false;
						}
					}
					else
					{
						// For any other type, the entered rate itself must not exceed 100.
						BigDecimal cost = new BigDecimal(pnlClause.getInterestAt());
						BigDecimal max = new BigDecimal(100);
						int compare = (cost.compareTo(max)) ;
						if(compare == + 1)
						{
							TpfaUtils.showMessageDialog("Interest percentage cannot exceed 100%.", "Error");
							pnlClause.txtInterestAt.requestFocus();
							return false;
						}
					}

					// A fixed interest rate may not be negative
					double interestRate = Double.parseDouble(pnlClause.getInterestAt());
					// Only fixed rates must be non-negative; variable rates may be below zero.
					if(pnlClause.getInterestType().equalsIgnoreCase("fixed") && interestRate < 0.0)
					{
						TpfaUtils.showMessageDialog("Please capture a valid interest rate.", "Error");
						pnlClause.txtInterestAt.requestFocus();
						return false;
					}

				}
				
				// The payout date must be strictly after this clause's effective date; equal dates
				// fail.
				if(expectedPayoutDate.after(dateInterestEffective)){
					
				}else {
					TpfaUtils.showMessageDialog("The specified \"Expected Payout date\" cannot be prior to or on issue date.", "Error");
					pnlClause.txtEffectiveDate.requestFocus();
					return false;
				}
				

				//verify interest
				if(!pnlClause.getInterestOperator().equalsIgnoreCase(""))
				{
					interestOperator=pnlClause.getInterestOperator();
					operatorVerify.add(interestOperator);
				}
			} 
			catch (Exception e) {e.printStackTrace();
			// Any exception while checking a clause, such as a bad number or date, ends validation
			// with a generic message.
			TpfaUtils.showMessageDialog("Please capture valid details in the interest clause.", "Error");
			pnlClause.requestFocus();
			return false;
			}

		}
		// Each operator is compared with itself and every later one, so any mix such as "Plus"
		// with "Minus" is rejected. The maximum-amount check below runs whenever at least one
		// clause carries an operator.
		boolean samePair = true;
		for (int e=0;e< operatorVerify.size();e++){
			for (int f=e;f< operatorVerify.size();f++) {
				if(!(operatorVerify.get(e).equals(operatorVerify.get(f))))	{
					samePair = false;
				}

				if(!samePair){
					TpfaUtils.showMessageDialog("Clauses cannot contain PLUS and MINUS per Guarantee, please select either PLUS or MINUS for all clauses", "Error");
					txtMaxGteeAmount.requestFocus();
					return false;

				}
				else{

					// Checked for each pair only when a maximum amount is entered. For example,
					// amount payable 1000 and maximum 800 fail with a "Plus" operator but pass
					// with "Minus". Non-numeric text here would throw out of this method.
					if(!(txtMaxGteeAmount.getText().toString().trim().equals(""))){

						BigDecimal cost = new BigDecimal(txtAmountPayable.getText()
								.toString());
						BigDecimal secondValue = new BigDecimal(txtMaxGteeAmount
								.getText().toString());
						int compare = (secondValue.compareTo(cost));

						if((compare == -1) &&(operatorVerify.get(e).equals("Plus"))){
							TpfaUtils.showMessageDialog("Please capture a valid maximum amount.", "Error");
							txtMaxGteeAmount.requestFocus();
							return false;

						}

					}
				} 
			}}

		// Still true here, because every failing check above returns false directly.
		return b;
	}

	protected void setupAccessPaths(){

		// Ties the Save button to the access token named here.
		btnSave.setAccessToken(new AccessToken("TPFAGTEELISTADD"));
		
	}

	public void actionPerformed(ActionEvent e) {
		// Each handler runs only when its own button is the event source.
		if (e.getSource() == btnCancel) {
			this.cancel();
		}
		if (e.getSource() == btnHelp) {
			this.help();
		}
		if (e.getSource() == btnSave) {
			this.save();
		}
		if (e.getSource() == btnCalculate) {
			this.calculate();
		}

	}

	public static void main(String[] args) {

		// Standalone run with a controller built from null and a sample map. With an empty action,
		// no stored values are loaded, showScreen neither clears nor reloads, and Cancel does
		// nothing.
		TpfaGteeController c = new TpfaGteeController(null);
		HashMap test=new HashMap();

		test.put("Amount Payable","100" );
		test.put("Maximum Amount of Guarantee","1200" );
		test.put("Minimum Account Balance","80" );
		test.put("Guarantee Fee","40" );

		test.put("Interest Clause" ,"Clause_");
		test.put("Interest Calculated on","5_on_");
		test.put("Interest operator","Fixed");
		test.put("Interest Effective Date","20100329" );
		test.put("Interest at","10.0" );

		// The constructor blocks while the modal dialog is visible, so showScreen runs only after
		// it has been hidden.
		TpfaGteesInterestView v = new TpfaGteesInterestView(c,test,"",true);
		v.showScreen();

	}


}
