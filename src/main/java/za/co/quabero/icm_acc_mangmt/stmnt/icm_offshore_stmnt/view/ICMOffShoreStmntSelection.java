/*
 * Builds the offshore-statement account-selection panel: a date range, a choice between
 * transaction and provisional statement, an account grid and a row of buttons. Construction lays
 * out the components and fills the date fields from the owner's run date. Export first asks for a
 * format. It then either writes SAP or SWIFT files through a StatementExporter fed with
 * per-account search criteria, or stores the selection on the owner and calls ICMExport. Display,
 * transaction search and search read the grid and hand accounts, currencies and the date fields to
 * the owner or to a search dialog.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.impl.StatementExporterImpl;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.util.Filer;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMOffShoreStmntSelection extends SBPanel {
	private DateFormat df = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Receives the run date, the selected dates and accounts, the statement type, and the display
	 * calls. It must be set before jbInit runs, because getDates uses it.
	 */
	ICMOffShoreStmnt                   owner;
	/**
	 * Its selected rows feed export and transaction search. Its data set's current row feeds
	 * display.
	 */
	ICMOffShoreAccountListGrid         accountList;
	XYLayout                           xYLayout1                   = new XYLayout();
	SBGroupBox                         grbSelectionDate            = new SBGroupBox("");
	SBGroupBox                         grbStatementType            = new SBGroupBox("");
	XYLayout                           xYLayout2                   = new XYLayout();
	XYLayout                           xYLayout3                   = new XYLayout();
	SBLabel                            lblFromDate                 = new SBLabel();
	SBLabel                            lblToDate                   = new SBLabel();
	VerifyDateField                    txfFromDate                 = new VerifyDateField();
	VerifyDateField                    txfToDate                   = new VerifyDateField();
	SBButton                           btnDisplay                  = new SBButton();
	SBButton                           btnExport                   = new SBButton();
	SBButton                           btnSearch                   = new SBButton();
	SBButton                           btnTrnSearch                = new SBButton();
	SBButton                           btnHelp                     = new SBButton();
	SBLabel                            lblHeading                  = new SBLabel();
	SBRadioButton                      rbnTrnStatement             = new SBRadioButton();
	SBRadioButton                      rbnProvStatement            = new SBRadioButton();
	ButtonGroup                        chgStatements               = new ButtonGroup();
	
	/**
	 * Last export format returned by getDateFormat. The value 4 maps to SAP Multicash files and 5
	 * to MT940 SWIFT in getSelectedCriteria. The value -1 means no format was asked for.
	 */
	private int dateFormat = 1;
	
	/**
	 * Exceptions from building the panel are printed and swallowed, so the constructor itself
	 * never throws.
	 */
	public ICMOffShoreStmntSelection(ICMOffShoreStmnt forOwner) {
		try {
			owner = forOwner;
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the grid, wires each button to its handler, and assembles the layout. It finishes by
	 * whitening backgrounds and filling the dates, both of which need the finished component tree.
	 */
	private void jbInit() throws Exception {
		accountList                 = new ICMOffShoreAccountListGrid();
		grbSelectionDate.setLayout(xYLayout2);
		grbStatementType.setLayout(xYLayout3);
		lblFromDate.setText("From Date");
		lblToDate.setText("To Date");
		btnExport.setActionCommand("btnExport");
		btnExport.setText("Export");
		btnExport.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnExport_actionPerformed(e);
			}
		});		
		btnDisplay.setActionCommand("btnDisplay");
		btnDisplay.setText("Display");
		rbnProvStatement.setEnabled(true);
		btnDisplay.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnDisplay_actionPerformed(e);
			}
		});
		btnSearch.setActionCommand("btnSearch");
		btnSearch.setText("Search");
		btnSearch.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnSearch_actionPerformed(e);
			}
		});
		btnTrnSearch.setActionCommand("btnTrnSearch");
		btnTrnSearch.setText("Transaction Search");
		btnTrnSearch.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnTrnSearch_actionPerformed(e);
			}
		});
		btnHelp.setActionCommand("btnHelp");
		btnHelp.setText("Help");
		btnHelp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});
		lblHeading.setFont(new Font("Dialog", 1, 14));
		lblHeading.setText("Account Selection");
		rbnTrnStatement.setText("Transaction Statement");
		rbnProvStatement.setText("Provisional Statement");
		btnExport.setText("Export");
		
		// Layout adjustments
		this.setLayout(new BorderLayout());
		JPanel pnl = new JPanel();
		pnl.setLayout(new BoxLayout(pnl,BoxLayout.Y_AXIS));
		JPanel myPnl = new JPanel();
		myPnl.add(lblHeading);
		
		JPanel myPnl1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
		myPnl1.add(grbSelectionDate);
		myPnl1.add(grbStatementType);
		
		grbStatementType.add(rbnTrnStatement, new XYConstraints(32,20,-1,-1));
		grbStatementType.add(rbnProvStatement, new XYConstraints(32,51,-1,-1));
		// Grouping the two radio buttons makes them mutually exclusive. getDateFormat tests the
		// selection through this group.
		chgStatements.add(rbnProvStatement);
		chgStatements.add(rbnTrnStatement);
		grbStatementType.setPreferredSize(new Dimension(250,100));
		grbSelectionDate.setPreferredSize(new Dimension(250,100));
		grbSelectionDate.add(lblFromDate,   new XYConstraints(32, 20, 68, -1));
 		grbSelectionDate.add(txfFromDate,   new XYConstraints(115,20, 65, -1));
 		grbSelectionDate.add(txfToDate,   new XYConstraints(115,51, 65, -1));
 		grbSelectionDate.add(lblToDate,  new XYConstraints( 32,51, -1, -1));
		pnl.add(myPnl);
		pnl.add(myPnl1);
		
		JPanel myPnl2 = new JPanel();
		myPnl2.setLayout(new BoxLayout(myPnl2,BoxLayout.Y_AXIS));
		myPnl2.add(accountList);
		accountList.setPreferredSize(new Dimension(this.getSize().width-20,this.getSize().height-20));
		
		JPanel  myPnl3 = new JPanel();
		myPnl3.setLayout(new FlowLayout(FlowLayout.TRAILING));
		myPnl3.add(btnExport);
		myPnl3.add(btnDisplay);
		myPnl3.add(btnTrnSearch);
		btnTrnSearch.setPreferredSize(new Dimension(150,20));
		myPnl3.add(btnSearch);
		myPnl3.add(btnHelp);
		
		this.add(pnl,BorderLayout.PAGE_START);
		this.add(myPnl2,BorderLayout.CENTER);
		this.add(myPnl3,BorderLayout.PAGE_END);
		
		// This runs after every panel is added so that the recursive walk reaches all of them.
		setAllComponentsToWhiteBg(this);
		
		getDates();
	}
	
	/**
	 *  Sets the date fields from the first of the run date's month to the
	 *  run date and selects the transaction statement.
	 */

	private void getDates(){
		// Stores a fresh run date on the owner, then reads it back from the owner. The date fields
		// therefore match what the owner holds.
		SBOracleDates  od     = new SBOracleDates();
		owner.setRunDate(od.getRunDate());
		String dt         = owner.getRunDate();
		// The run date is treated as a yyyyMMdd string. Its first six characters keep the year and
		// month, and appending "01" gives the first day of that month, so the string must be at
		// least six characters long.
		String startDate  = dt.substring(0,6) + "01";
		txfFromDate.setText(startDate);
		txfToDate.setText(dt);
		rbnTrnStatement.setSelected(true);
	}
	
	/**
	 * This method sets the background colour of every grp box and radiobuttons
	 * including all other containers in a supplied Container.
	 *
	 * 
	 * @param container
	 *            the container to walk
	 */
	private void setAllComponentsToWhiteBg(Container container) {

		// Every Swing component is a Container, so the walk descends the whole tree. Only panels,
		// group boxes and radio buttons are turned white; labels, fields and buttons keep their
		// colours.
		Component[] components = container.getComponents();

		for (Component comp : components) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}

			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton) {
				comp.setBackground(Color.WHITE);
			}
		}

	}
	
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("offs_tran_state_select.html", "icmhelp");
	}

	/**
	 * Opens the dialog for the user to choose the export format, unless
	 * the provisional statement is selected.
	 */
	int getDateFormat(){
	    // Stays -1 when the provisional statement is selected, because the dialog is then never
	    // shown.
	    int nDateFormat = -1;
	    
	    JFrame myFrame = Session.getMainFrame();
	    DlgExportFormat theDialog = null;
	    
	    if (!chgStatements.isSelected(rbnProvStatement.getModel())) {
			// The dialog is shown as a modal, so getExportFormat is read only after the user
			// closes it.
			theDialog = new DlgExportFormat(myFrame, true, true);
			theDialog.setVisible(true);
			nDateFormat = theDialog.getExportFormat();
		}
	    
		return nDateFormat;
	}
	
	void btnExport_actionPerformed(ActionEvent e) {
		// The result is kept in the field so the switch and the later branches all use the same
		// choice.
		dateFormat = getDateFormat();
		
		File[] exportFiles = null;
    	
		try {
			/* With third party formats, the destination files must be selected */
			switch(dateFormat) {
		
				// SAP output needs two files, chosen in order: first the header file and then the
				// data file. If either choice returns no file, an InvalidParameterException is
				// thrown, the catch at the end shows its message, and nothing is written.
				case 4 :
					
					 exportFiles  = new File[2];
					 File header = Filer.saveFile("Select destination file for export(SAP HeaderFile):", "AUSZUG.TXT", false);
					 if (header == null) {
			    		throw new InvalidParameterException("Export file not valid.");
			    	 }
					exportFiles[0] = header;
				
					 File data  = Filer.saveFile("Select destination file for export(SAP DataFile):", "UMSATZ.TXT", false);
					 if (data == null) {
			    		throw new InvalidParameterException("Export file not valid.");
			    	 }
					exportFiles[1] = data;
					 
					break;
					
				// SWIFT output needs one destination file, with the same rule that a missing
				// choice aborts the export.
				case 5:
					  exportFiles = new File[1];
		    	      File swiftDataFile = Filer.saveFile("Select destination file for export:", "SWIFT_STATEMENT.TXT", false);
		    	      if (swiftDataFile == null) {
		    		     throw new InvalidParameterException("Export file not valid.");
		    	      }
		    	      exportFiles[0] = swiftDataFile;
		    	      break;
		    	      
				default:
					break;
		}
			// With the provisional statement selected no format was asked for, so the export stops
			// here silently.
			if(dateFormat == -1 || dateFormat == -1){
				return;
			}
			
			// A new exporter is built on each export from the session's ORB client.
			StatementExporter exportStatement =  new StatementExporterImpl(IcmSession.getSBOrbClient());
            
			if(dateFormat == 4 || 
			   dateFormat == 5){
				
				// Each selected grid row gives one criteria object, and the exporter writes them
				// to the chosen files.
				exportStatement.writeStatementDataToFile(getSelectedCriteria(dateFormat),exportFiles, null);
				SBException.showMsg("Data exported successfully.");
				Session.showStatusMsg("Done.");
				
			}else{
				String[] accountNumbers = null;
				String[] currencies     = null;
				String[] accountName    = null;
				
				// Copies the selected rows into parallel arrays in selection order. With three
				// rows selected, each array has length 3 and ix ends at 3, which is passed as the
				// count.
				Vector theVector  = accountList.getSelectedRows();
				Enumeration en = theVector.elements();
				accountNumbers  = new String[theVector.size()];
				currencies      = new String[theVector.size()];
				accountName     = new String[theVector.size()];
				int ix = 0;
				while (en.hasMoreElements()) {
					DataRow theSelectedDataRow = (DataRow)en.nextElement();
					accountNumbers[ix] = theSelectedDataRow.getString("Account Number");
					currencies[ix]     = theSelectedDataRow.getString("Currency");
					// The account name is read from the selected row being looped over.
					accountName[ix]     = theSelectedDataRow.getString("Account Name");
					ix++;
				}
				// The owner gets the selection and dates before the export call, as the display
				// and search paths also do.
				owner.setSelectedData(txfFromDate.getText(), txfToDate.getText(), accountNumbers, currencies,  accountName);
				
				// The wait cursor is reset whether the export returns normally or throws.
				SBWaitCursor w = new SBWaitCursor(e);
				try {
					ICMExport.exportOffshoreStatement(accountNumbers, currencies,   txfFromDate.getText(), txfToDate.getText(),ix);
				} finally {
					w.reset();
				}
			     
			}
			 
		}catch (Exception re) {
			// Covers cancelled file choices, date parse errors and exporter failures alike, and
			// shows the exception message to the user.
			SBException.showError(re.getMessage());
		}
		
	}

	/**
	 *  This method tests for which Format the data must be returned
	 *  in
	 * @return the search criteria for each selected account
	 */
	private StatementSearchCriteriaImpl[] getSelectedCriteria(int theDateFormat) 
		throws Exception{
		
		StatementSearchCriteriaImpl.StatementQueryTypeEnum theStatementType             = null;
	    StatementSearchCriteriaImpl.AccountTypeEnum        theAccountType               = null;
	    StatementSearchCriteriaImpl.ExportFormatEnum       theExportFormatType          = null;

	    
	    /* Identify and set the export format and account type */
	    if(theDateFormat == 5){
	    	theExportFormatType = StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT;
	    	theAccountType      = StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum.INTERNATIONAL;
		}else if(theDateFormat == 4){
			theExportFormatType = StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SAP_MULTICASH;
	    	theAccountType      = StatementSearchCriteriaImpl.SapMulticashAccountTypeEnum.INTERNATIONAL;
		}
	    
	    /* Date conversion */
	    Date   fromDate                                 = null;
	    Date   toDate                                   = null;
	    
	    /* Actual Statement Type */
	    if (rbnTrnStatement.isSelected()) {
	    	/* Transaction Statement type selected	 */
	    	theStatementType = StatementSearchCriteriaImpl.StatementQueryTypeEnum.SPECIFIC_STATEMENT_DATE;
			// The to date is parsed only when a from date is present. A blank from date leaves
			// both dates null. Parsing uses the yyyyMMdd pattern from df, and text that does not
			// parse throws out of this method to the caller's catch.
			if(!"".equals(txfFromDate.getText().trim())){
				fromDate = df.parse(txfFromDate.getText().trim());
				if(!"".equals(txfToDate.getText().trim())){
				   toDate = df.parse(txfToDate.getText().trim());
				}
			}
		}else if (rbnProvStatement.isSelected()) {
			// A provisional query leaves both dates null.
			theStatementType = StatementSearchCriteriaImpl.StatementQueryTypeEnum.PREVIOUS_STATEMENT;
		}else{
			// Reached only when neither radio button is selected.
			throw new Exception("Query type unknown.");
		}
				
	    /* Get my list and selected records from the account list grid */
		Vector theVector  = accountList.getSelectedRows();
				
	    /* Fetch selected criteria */
		StatementSearchCriteriaImpl[] theStatementCriteria = new StatementSearchCriteriaImpl[theVector.size()];
		Enumeration ene = theVector.elements();
			
		try {
			    /* User name */
				String my_user    = SBUser.getUser();
				String my_operID  = SBUser.getOperID();
				int    nIndex     = 0;
				
				// nIndex follows the enumeration, so criteria keep the grid's selection order.
				while(ene.hasMoreElements()){
					DataRow row = (DataRow)ene.nextElement();
					StatementSearchCriteriaImpl criteria =  new StatementSearchCriteriaImpl();
					criteria.setFromDate(fromDate);
					criteria.setToDate(toDate);
					criteria.setExportFormat(theExportFormatType);			
					criteria.setAccountType((StatementSearchCriteriaImpl.AccountTypeEnum)theAccountType);
					criteria.setAccountNumber(row.getString("Account Number"));
					criteria.setCurrency(row.getString("Currency"));
					criteria.setUser(my_user);
					criteria.setOperator(my_operID);
					theStatementCriteria[nIndex++] = criteria;
				}							
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return theStatementCriteria;		
	}
	
	    /**
	     * User clicks the btnDisplay then depending on radio button selected
	     * either Show the provisional statement of the Transaction Statement
	     */
		void btnDisplay_actionPerformed(ActionEvent e) {
			//  Pass the data to the display form
			String[] accountNumbers = new String[1];
			// Display works on a single account, so each array holds exactly one entry.
			String[] currencies     = new String[1];
			String[] accountName    = new String[1];
			try {
				// Reads the data set's current row directly, not the multi-row selection used by
				// export. If reading fails, the error is shown and the method returns before the
				// owner is changed.
				accountNumbers[0] = accountList.tdsAccountDetls.getString("Account Number");
				currencies[0]     = accountList.tdsAccountDetls.getString("Currency");
				accountName[0]     = accountList.tdsAccountDetls.getString("Account Name");
			}catch(Exception ed) {
				ed.printStackTrace();
				SBException.showError(ed.getMessage());
				return;
			}
			owner.setSelectedData(txfFromDate.getText(), txfToDate.getText(), accountNumbers, currencies, accountName);
			SBWaitCursor w = new SBWaitCursor(e);
			// The radio buttons choose between the transaction display and the provisional
			// display. The owner already holds the same dates and account either way.
			if (rbnTrnStatement.isSelected()) {
				owner.displayICMOffShoreStmntDisplay();
			}
			else owner.displayICMOffShoreProvStmntDisplay();
			w.reset();
		}
		
		
		/**
		 *  Here the searchGrid for the Account Number will be displayed
		 */
		void btnSearch_actionPerformed(ActionEvent e) {
			// The wait cursor covers opening the dialog and is reset after setVisible returns.
			SBWaitCursor w = new SBWaitCursor(e);
			JFrame myFrame    = owner.getParentFrame();
			// The search dialog is given the parent frame and the account grid.
			SBSearchGrid sgdg = new SBSearchGrid(myFrame,accountList);
			sgdg.setVisible(true);
			w.reset();
		}
	
		/**
		 * Sends the owner the statement type and the selected accounts, then opens its transaction
		 * search view.
		 */
		void btnTrnSearch_actionPerformed(ActionEvent e) {
			SBWaitCursor w = new SBWaitCursor(e);
			// 0 = transaction statement, 1 = provisional statement
			if (rbnTrnStatement.isSelected())
				owner.setStatementType(0);
			else owner.setStatementType(1);
			
			// Each selected row fills one slot of two parallel arrays, indexed by position in the
			// selection.
			Vector theVector = accountList.getSelectedRows();
			DataRow row;
			String[] queryAccounts   = new String[theVector.size()];
			String[] queryCurrencies = new String[theVector.size()];
			for (int i = 0; i < theVector.size(); i++) {
				row = (DataRow)theVector.elementAt(i);
				// A DataSetException on one row is printed and leaves that row's slots null, and
				// the loop carries on with the next row.
				try {
					queryAccounts[i]   = row.getString("Account Number");
					queryCurrencies[i] = row.getString("Currency");
				} catch (DataSetException e1) {
					e1.printStackTrace();
				}
			}
			// The owner's field is cleared just before the display call that receives the new
			// account and currency arrays.
			owner.bvpICMOffShoreStmntSearch = null;
			owner.displayICMOffShoreStmntSearch(queryAccounts, queryCurrencies);
			w.reset();
		}
}
