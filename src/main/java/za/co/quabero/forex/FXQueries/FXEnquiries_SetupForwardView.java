/*
 * Builds a dialog where the operator picks up to six currency pairs for forward rates, each row
 * holding a position label, a display tick box and two currency drop-downs. Construction lays out
 * the screen, builds the rows from a currency list cached in a static field shared by every
 * instance, then loads the operator's saved pairs into the rows their positions name. OK checks
 * each row, gathers the complete pairs with their display flag and 1-based position, and saves
 * them for the operator through the rates model. Clear resets every row and Cancel closes without
 * saving. Rows sit in the main panel at component indices 1 to 6, behind the headings at index 0,
 * and loading, clearing and saving all depend on that indexing.
 */
package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBFrame;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.common.mvc.View;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.exceptions.InvalidCurrencyPairException;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * Listens to its own three buttons through mouse clicks; the other MouseListener methods do
 * nothing.
 */
public class FXEnquiries_SetupForwardView extends SBDialog implements View,MouseListener {
	private static final String SELECT_ONE_CCY_PAIR = "Select at least one currency pair";
	private static final String BOTH_PARTS_CCY_PAIR = "Please select an associated currency";

	private SBPanel pnlMain = new SBPanel();
	private SBPanel pnlHeadings = new SBPanel();
	private SBPanel pnlButtons = new SBPanel();
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnClear = new SBButton("Clear");
	private SBLabel lblPosHeader = new SBLabel("Position");
	private SBLabel lblDispHeader = new SBLabel("Display");
	private SBLabel lblCcy1Header = new SBLabel("Currency 1");
	private SBLabel lblCcy2Header = new SBLabel("Currency 2");
	/**
	 * Handed to every row, which uses it to check whether a chosen pair is allowed.
	 */
	private FXInitDataModel initModel = null;
	private FXIndRatesModel indRatesModel = null;
	/**
	 * Static, so the list is fetched once and reused by every later dialog of this class; each row
	 * is given this same Vector.
	 */
	private static Vector currencies = null;
	/**
	 * Rebuilt on each OK press from the complete rows and passed to the model when saved.
	 */
	private ArrayList currencyPairs = new ArrayList();
	/**
	 * Set only after a successful save; Cancel or a failed save leaves it false.
	 */
	private boolean okPressed = false;
	private Log log = LogFactory.getInstance().getLogger(FXEnquiries_SetupForwardView.class.getName());

	public FXEnquiries_SetupForwardView(JFrame parent) {
		super(parent, "Forward Currency Selection", true);
		indRatesModel = new FXIndRatesModel();
		initModel = new FXInitDataModel();
		setSize(350, 325);
		setResizable(false);
		// Builds the whole screen, including the operator's saved settings, before the caller
		// shows the dialog.
		jbInit();
	}

	/**
	 * setup the widgets on the screen
	 */	
	private void jbInit() {
		// Order matters: the headings must be at index 0 of the main panel before rows are
		// inserted at indices 1 to 6, and the currency list must be loaded before rows are built
		// from it. The saved configuration is applied last because it finds rows by index.
		setLayouts();
		addHeadings();
		addMainPanels();
		getCurrencyDropDownData();
		addForwardConfigurations();
		addButtons();
		addButtonListeners();
		initialiseDataForOperator();
	}

	/**
	 * add the listeners for the buttons
	 */	
	private void addButtonListeners() {
		btnCancel.addMouseListener(this);
		btnClear.addMouseListener(this);
		btnOK.addMouseListener(this);
	}

	/**
	 * get the data for the currency drop down boxes
	 */	
	private void getCurrencyDropDownData() {
		FXInitDataModel model = new FXInitDataModel();

		// Only fetched while the static cache is empty, so later dialogs reuse the first list.
		if (currencies == null) {
			currencies = model.getCurrencyList(2);
		}
	}

	/**
	 * get the setup configuration for the corresponding operator
	 */	
	private void initialiseDataForOperator() {
		// Keyed by the logged-in operator's ID, so each operator gets their own saved rows.
		populateScreenWithConfigData(indRatesModel.getForwardRatesConfigFor(SBUser.getOperID()));
	}

	/**
	 * pass the configuration data to the screen
	 */	
	private void populateScreenWithConfigData(SBData data) {
		ArrayList currencyPairs = new ArrayList();
		
		// A first element equal to DEFAULT, in any letter case, ends loading here, so every row
		// keeps its initial blank state with Display ticked.
		if (((String) data.elements().nextElement()).equalsIgnoreCase("DEFAULT")) {
			return;
		}
		currencyPairs = indRatesModel.getCurrencyPairListFrom(data);
		FXIndicativeRatesCcyPairVO tmpVO = null;
		
		// Each pair's position is used directly as the main panel index. For example, position 3
		// fills the third row at index 3, because index 0 holds the headings.
		for(int i=0; i<currencyPairs.size(); ++i){
			((FXForwardConfiguration) pnlMain.getComponent(((FXIndicativeRatesCcyPairVO) currencyPairs.get(i)).getPosition())).setValues((FXIndicativeRatesCcyPairVO) currencyPairs.get(i));
		}
	}

	
	/**
	 * set the layouts of the panels
	 */	
	private void setLayouts() {
		// Ten grid rows hold the headings and the six currency rows, and the rest stay empty. The
		// button panel's layout is later cast to FlowLayout, so it must already be one.
		pnlMain.setLayout(new GridLayout(10,1));
		pnlMain.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "Select"));
		pnlHeadings.setLayout(new GridLayout(1, 4));
		getContentPane().setLayout(new BorderLayout());
		((FlowLayout)pnlButtons.getLayout()).setAlignment(FlowLayout.RIGHT);
	}

	/**
	 * add the main panel
	 */	
	private void addMainPanels() {
		pnlMain.add(pnlHeadings);
		getContentPane().add(pnlMain, BorderLayout.NORTH);
		getContentPane().add(pnlButtons, BorderLayout.CENTER);
	}

	/**
	 * add the buttons to the panel
	 */	
	private void addButtons() {
		pnlButtons.add(btnOK);
		pnlButtons.add(btnCancel);
		pnlButtons.add(btnClear);
	}

	/**
	 * add the forwards configurations to the screen
	 */	
	private void addForwardConfigurations() {
		// Each row is inserted at an explicit index matching its label, which works only because
		// the headings already occupy index 0.
		pnlMain.add(new FXForwardConfiguration("1", currencies, initModel), 1);
		pnlMain.add(new FXForwardConfiguration("2", currencies, initModel), 2);
		pnlMain.add(new FXForwardConfiguration("3", currencies, initModel), 3);
		pnlMain.add(new FXForwardConfiguration("4", currencies, initModel), 4);
		pnlMain.add(new FXForwardConfiguration("5", currencies, initModel), 5);
		pnlMain.add(new FXForwardConfiguration("6", currencies, initModel), 6);
	}

	/**
	 * add the corresponding headings to table
	 */	
	private void addHeadings() {
		pnlHeadings.add(lblPosHeader);
		pnlHeadings.add(lblDispHeader);
		pnlHeadings.add(lblCcy1Header);
		pnlHeadings.add(lblCcy2Header);
		lblPosHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblDispHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblCcy1Header.setHorizontalAlignment(SwingConstants.CENTER);
		lblCcy2Header.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * initial main method
	 */	
	public static void main(String[] args) {
		// Standalone launch that creates a host frame and shows the dialog over it.
		SBFrame frame = new SBFrame("Forward Currency Selection");
		frame.setSize(450, 300);
		frame.pack();
		frame.setVisible(true);
		new FXEnquiries_SetupForwardView(frame).show();
	}

	public void dataChanged() {/*screen does not support databinding*/}

	public void setController(Controller newController) {/*no controller required*/}

	public void setData(SBData data) {}

	/**
	 * clear all the configurations
	 */	
	private void clearClicked() {
		
		// Covers indices 1 to 6 only, skipping the headings at index 0.
		for(int i=1; i<=6;++i){
		((FXForwardConfiguration) pnlMain.getComponent(i)).clear();
			
		}
	}

	/**
	 * cancell the operation
	 */	
	private void cancelClicked() {
		// Closes without saving, so okPressed stays false.
		dispose();
	}

	/**
	 * validate the configurations entered
	 */	
	private void okClicked() {
		int counter=0;
		// Cleared first so that a repeated OK after an error does not keep pairs from the earlier
		// attempt.
		currencyPairs.clear();
		try{
			for(int i=0;i<6;++i){
				FXForwardConfiguration con = (FXForwardConfiguration) pnlMain.getComponent(i + 1);
				// A half-filled row throws here, which jumps to the outer catch, stops checking
				// later rows and skips saving. Fully empty rows are skipped silently.
				if(isValidCurrencyPair(con.getCurrencyOne(), con.getCurrencyTwo())){
					// The position is stored as i + 1 to match the main panel index that loading
					// reads back; for example the second row, i = 1, is saved with position 2.
					currencyPairs.add(new FXIndicativeForwardRatesCcyPairVO(con.getCurrencyOne(),con.getCurrencyTwo(),null,con.getVisible(),i + 1));
					++counter;
				}
			}
			// test if any pairs have been selected
			try{
				// With no complete pair the dialog stays open with an error and nothing is saved.
				if(counter > 0){
					indRatesModel.setForwardCurrencyPairsFor(SBUser.getOperID(),this.currencyPairs);
					this.okPressed = true;
					dispose();					
				}else {
					MessageBox.error(this,SELECT_ONE_CCY_PAIR);
				}
			}catch(Exception ex){
				// Any failure from the save keeps the dialog open and okPressed false, and the
				// cause is logged.
				MessageBox.error(this,"Screen setup could not be saved");
				log.error(ex);
			}
		}catch(InvalidCurrencyPairException ex){
			MessageBox.error(this,ex.getMessage());
		}
	}
	
	/**
	 * validate if this is a valid currency pair
	 */	
	private boolean isValidCurrencyPair(String pCurrencyOne, String pCurrencyTwo) throws InvalidCurrencyPairException{
		// test if both parts of currency pair has been selected
		if ((pCurrencyOne.equals("") == false &&
				pCurrencyTwo.equals("") == false) || 
				(pCurrencyOne.equals("") && 
				pCurrencyTwo.equals("")) ) {
			// The outer test passes when both currencies are chosen or both are empty, and this
			// inner test separates those two cases. For example USD and ZAR return true, two empty
			// strings return false, and USD with an empty second currency fails the outer test and
			// throws.
			if(pCurrencyOne.equals("") && 
					pCurrencyTwo.equals("")){
				return false;
			}
			return true;
		}
		throw new InvalidCurrencyPairException(BOTH_PARTS_CCY_PAIR);
	}

	public void mouseClicked(MouseEvent e) {
		// Buttons are matched by the identity of the event source.
		if (e.getSource() == btnOK) {
			okClicked();
		} else if (e.getSource() == btnClear) {
			clearClicked();
		} else if (e.getSource() == btnCancel) {
			cancelClicked();
		}
	}

	/**
	 * Read after the dialog closes to learn whether the selection was saved.
	 */
	public boolean isOKPressed(){
		return this.okPressed;
	}
	
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
