/*
 * Shows a panel where the user picks accounts from a grid and a date range, then exports
 * statements or opens display and transaction-search screens through the owning screen. jbInit
 * builds the layout, wires each button to its handler and fills the dates from the run date.
 * getSelectedRows reads the selected grid rows and also pushes them with the dates to the owner,
 * so every handler that calls it updates the owner's state. Exports go through a format dialog:
 * code 1 goes straight to ICMExport, while codes 4 and 5 build one search criterion per selected
 * row and write the files through StatementExporter.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.impl.StatementExporterImpl;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.util.Filer;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view.DlgExportFormat;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMTransactionStatementSelection extends SBPanel
{
    /**
     * Receives the current selection through setSelectedData and opens the display and search
     * screens.
     */
    ICMTransactionStatement owner;

    JSBScrollPane scrPane = new JSBScrollPane();

    ICMAccountListGrid accountList;
    /**
     * The grid's model, cast so cells can be read by column name, both in getSelectedRows and in
     * the click handler.
     */
    JGridTableModelColumn tableModel;

    SBLabel lblFromDate = new SBLabel("From Date");
    SBLabel lblToDate = new SBLabel("To Date");

    VerifyDateField txfFromDate = new VerifyDateField();
    VerifyDateField txfToDate = new VerifyDateField();

    SBButton btnExport = new SBButton("Export");
    SBButton btnDisplay = new SBButton("Display");
    SBButton btnSearch = new SBButton("Search");
    SBButton btnTrnSearch = new SBButton("Transaction Search");
	SBButton btnHelp = new SBButton("Help");

    SBLabel lblHeading = new SBLabel("Account Selection");

    /**
     * Holds the format code from the latest export dialog; each export overwrites it before the
     * switch reads it.
     */
    private int dateFormat = 1;

    /**
     * Any exception while building the panel is only printed, so a failure leaves the panel partly
     * built rather than stopping construction.
     */
    public ICMTransactionStatementSelection(ICMTransactionStatement owner)
    {
        try
        {
            this.owner = owner;
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jbInit() throws Exception
    {
        this.setLayout(new BorderLayout());

		//Create the Account List Grid
		accountList = new ICMAccountListGrid();
    // If the grid's model is not a JGridTableModelColumn, this cast throws and the rest of jbInit
    // is skipped.
    tableModel = (JGridTableModelColumn)accountList.getTableModel();

		//Add all the action listeners
		btnExport.setActionCommand("btnExport");
		btnExport.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnExport_actionPerformed(e);
			}
		});

		btnDisplay.setActionCommand("btnDisplay");
    btnDisplay.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnDisplay_actionPerformed(e);
      }
    });

   btnSearch.setActionCommand("btnSearch");
    btnSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnSearch_actionPerformed(e);
      }
    });

   btnTrnSearch.setActionCommand("btnTrnSearch");
    btnTrnSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnTrnSearch_actionPerformed(e);
      }
    });

		btnHelp.setActionCommand("btnHelp");
		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});

    // Each click re-checks the clicked row so the Display button tracks whether that row has an
    // account number.
    accountList.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        accountList_mouseClicked(e);
      }
    });

		//Format the heading label
    lblHeading.setBounds(new Rectangle(300, 5, 220, 30));
    lblHeading.setFont(new Font("Dialog", 1, 14));
    lblHeading.setText("Transaction Statement - CFC");

    scrPane.setViewportView(accountList);

    JPanel p1 = new JPanel();

		p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));

		JPanel panelHeading = new JPanel();

		panelHeading.add(lblHeading);

		JPanel panelDates = new JPanel(new FlowLayout(FlowLayout.LEADING));

		// XYLayout places the labels at x 5 and the fields at x 85, with the To row about 30
		// pixels below the From row.
		JPanel panelDatesContainer = new JPanel(new XYLayout());
		panelDatesContainer.add(lblFromDate, new XYConstraints(5, 3, -1, -1));
		panelDatesContainer.add(txfFromDate, new XYConstraints(85, 1, 100, 20));
		panelDatesContainer.add(lblToDate, new XYConstraints(5, 32, -1, -1));
		panelDatesContainer.add(txfToDate, new XYConstraints(85, 30, 100, 20));

		p1.add(panelHeading);
		panelDates.add(panelDatesContainer);
		p1.add(panelDates);

		JPanel panelGrid = new JPanel();
    panelGrid.setLayout(new BoxLayout(panelGrid, BoxLayout.Y_AXIS));
		panelGrid.add(scrPane);

		JPanel panelActionButtons = new JPanel();
    panelActionButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panelActionButtons.add(btnExport);
    panelActionButtons.add(btnDisplay);
    panelActionButtons.add(btnTrnSearch);
    panelActionButtons.add(btnSearch);
    // Only this button gets a fixed size, wider than the rest, to fit its longer caption.
    btnTrnSearch.setPreferredSize(new Dimension(190,20));
    panelActionButtons.add(btnHelp);

    this.add(p1, BorderLayout.PAGE_START);
    this.add(panelGrid, BorderLayout.CENTER);
    this.add(panelActionButtons, BorderLayout.PAGE_END);

		scrPane.getViewport().setBackground(Color.white);
		// Runs after every panel has been added, so the recursive walk reaches all of them.
		setAllComponentsToWhiteBg(this);

		//Set the date controls from the run date: first of the month up to the run date
		new SBOracleDates(IcmSession.getSBOrbClient());
		owner.setRunDate(SBOracleDates.getRunDate());

		String strRunDate = owner.getRunDate();
		// The run date is taken as yyyyMMdd, the same pattern getSelectedCriteria parses with. Its
		// first six characters (year and month) plus "01" give the first day of that month. A run
		// date shorter than six characters throws here.
		txfFromDate.setText
	         (
	         strRunDate.substring(0,6) + "01"
	         );
		txfToDate.setText(strRunDate);
    }


	/**
	  * Loop through all components, recursively entering any
	  * Containers found and also changing background
	  * colors of any JPanel/SBGroupBox components found to white.
	 */
	private void setAllComponentsToWhiteBg(Container container)
	{
		Component [] c = container.getComponents();

		for (Component component : c)
		{
			// A JPanel is itself a Container, so nested panels are recolored at every depth, after
			// their children.
			if (component instanceof Container)
				setAllComponentsToWhiteBg((Container)component);

			if ((component instanceof JPanel) || (component instanceof SBGroupBox))
				component.setBackground(Color.WHITE);
		}
	}

	int getDateFormat()
	{
		int iDateFormat = -1;
		JFrame parent = Session.getMainFrame();
		DlgExportFormat dlg = null;
    // The chosen code is read once setVisible returns, and export handling switches on it.
    dlg = new DlgExportFormat(parent, true, true);
		dlg.setVisible(true);
		iDateFormat = dlg.getExportFormat();
		return iDateFormat;
	}


    void btnExport_actionPerformed(ActionEvent e)
    {
	    File [] aExportFile = null;
	    File exportFile = null;
      // The wait cursor is reset only after the catch block, so it is restored even when an export
      // error is shown.
      SBWaitCursor wc = new SBWaitCursor(e);

      // Besides returning the selected columns, this stores the selection and dates on the owner.
      HashMap selectedRows = getSelectedRows();

      // The transaction limit is passed only on the format 1 path.
      int nNumTrans = 1000;
		 	dateFormat = getDateFormat();

			try
      {
  			// Code 1 exports directly and code 4 asks for two target files here. Code 5 does
  			// nothing in the switch, and any other code matches neither the switch nor the block
  			// below, so it exports nothing.
  			switch(dateFormat)
        {
  				case 1:
  				    ICMExport.exportCfcStatement((String[])selectedRows.get("Account Number"),
  					(String[])selectedRows.get("Currency"), txfFromDate.getText(), txfToDate.getText(), nNumTrans);
  				break;
  				case 4:
	  				 // Index 0 holds the header file and index 1 the data file. Cancelling either
	  				 // chooser returns null, and the exception it raises ends the export through
	  				 // the catch below.
	  				 aExportFile = new File[2];
  				    exportFile = Filer.saveFile("Select destination file for export(SAP HeaderFile):",
  				    "AUSZUG.TXT", false);
  						if (exportFile == null)
  						{
  							throw new InvalidParameterException("Export file not valid.");
  						}
  						else
  						{
  							aExportFile[0] = exportFile;
  						}
            exportFile = null;

  				    exportFile = Filer.saveFile("Select destination file for export(SAP DataFile):",
  				    "UMSATZ.TXT", false);
  						if (exportFile == null)
  						{
  							throw new InvalidParameterException("Export file not valid.");
  						}
  						else
  						{
  							aExportFile[1] = exportFile;
  						}
  				break;
  			}

  		 // Formats 4 and 5 share criteria building and date checks. Format 4 has already picked
  		 // its files, while format 5 picks its file only after the checks pass.
  		 if ((dateFormat == 4)||
    		 (dateFormat == 5))
  		 {
  			 boolean reset = false;
  			 StatementExporter exporter = new StatementExporterImpl(IcmSession.getSBOrbClient());
  			 StatementSearchCriteriaImpl [] crit = getSelectedCriteria(dateFormat);
  			 // Every criterion gets the same From and To dates, so checking the first one covers
  			 // all of them. With no rows selected the array is empty, and the resulting exception
  			 // is reported through the catch below. A blank date is left null, and the export needs both.
  			 if (crit[0].getFromDate() == null || crit[0].getToDate() == null)
  			 {
  				 MessageBox.information(this, "Please enter valid From and To dates");
  			 }
  			 else if (crit[0].getToDate().before(crit[0].getFromDate()))
  			 {
  				 MessageBox.information(this, "Please enter valid To date");
  			 }
  			 else
  			 {
  			   if (dateFormat == 5)
  			   {
  			     // A true result means the range is too long. The message has already been shown,
  			     // and the file choice and write are both skipped.
  			     reset = checkDateRange(crit);
  			     if (!reset)
  			     {
  				      aExportFile = new File[1];
  				     String strFile = "SWIFT_STATEMENT.TXT";
  				     exportFile = Filer.saveFile("Select destination file for export:",
  				     strFile, false);
           	 	if (exportFile == null)
          	 	{
          	   	throw new InvalidParameterException("Export file not valid.");
        	 	  }
        		  else
          	  {
          				aExportFile[0] = exportFile;
          		 }
  			      }
  				 }

  				 if (!reset)
  				 {

  					 // For format 4 the files come from the switch above, and for format 5 from
  					 // the block just before this.
  					 exporter.writeStatementDataToFile(crit, aExportFile, null);
  					 MessageBox.information(this, "Data exported successfully.");
  					 Session.showStatusMsg("Done.");
  				 }
  			 }
  		 }
  		}
      catch(Exception e1)
      {
			// Parse errors from getSelectedCriteria, cancelled file choices and exporter failures
			// all end up here as one error message.
			SBException.showError(e1.getMessage());
		  }
      wc.reset();
    }

	/**
	 * Only the first criterion is checked, since getSelectedCriteria gives every criterion the
	 * same dates. Returns true when the range is too long.
	 */
	private boolean checkDateRange(StatementSearchCriteriaImpl[] crit)
	{
		boolean bReset = false;
		int nDate = 0;
		StatementSearchCriteriaImpl  c = crit[nDate];
		long lNumDays = 0;
		// The divisor is 86,400,000 ms, which fits in an int. Integer division truncates, so a
		// 30-day gap (2,592,000,000 ms) gives 30 and passes, while a 31-day gap gives 31 and is
		// rejected.
		lNumDays = (c.getToDate().getTime() - c.getFromDate().getTime())/(1000*60*60*24);
		if (lNumDays > 30)
		{
			bReset = true;
			MessageBox.information(this, "Period selected cannot exceed 30 days. Please make another selection for a different period");
		}
		return bReset;
	}

	  private StatementSearchCriteriaImpl[] getSelectedCriteria(int nDateFormat) throws Exception
	{

		// Text that does not match yyyyMMdd throws ParseException. The parse calls sit outside the
		// try below, so the exception reaches the export handler.
		DateFormat sdfSapDate = new SimpleDateFormat("yyyyMMdd");

		StatementSearchCriteriaImpl.ExportFormatEnum exportFormat = null;
		Object accountType = null;

		// Any code other than 4 or 5 leaves both the export format and the account type null.
		if (nDateFormat == 5)
		{
			exportFormat = StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT_CFC;
			accountType = StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum.INTERNATIONAL;
		}
		else if(nDateFormat == 4)
		{
			exportFormat = StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SAP_MULTICASH_CFC;
			accountType = StatementSearchCriteriaImpl.SapMulticashAccountTypeEnum.INTERNATIONAL;
		}

		Date dFromDate = null;
		Date dToDate = null;

		StatementSearchCriteriaImpl.StatementQueryTypeEnum queryType = StatementSearchCriteriaImpl.StatementQueryTypeEnum.SPECIFIC_STATEMENT_DATE;
		// The To date is parsed only when From is present. A blank From leaves both null, which
		// the caller's null check catches.
		if (!txfFromDate.getText().trim().equals(""))
		{
			dFromDate = sdfSapDate.parse(txfFromDate.getText().trim());
			if (!txfToDate.getText().trim().equals(""))
			{
				dToDate = sdfSapDate.parse(txfToDate.getText().trim());
			}
		}

		// Sized from the grid's selection, the same selection getSelectedRows reads next, so the
		// account arrays line up with it.
		StatementSearchCriteriaImpl[] criteria = new StatementSearchCriteriaImpl[accountList.getSelectedRows().length];

		HashMap selectedRows = getSelectedRows();

		String[] extraCrit = new String[1];
		String[] extraCrit2 = new String[1];
		String[] accountNos = (String[])selectedRows.get("Account Number");
		String[] accountCurr = (String[])selectedRows.get("Currency");

		// An exception inside the loop is only printed, and the partly filled array is still
		// returned.
		try
		{
	    String user         = SBUser.getUser();
	    String operator     = SBUser.getOperID();
	    int cntr = 0;
	    for (int i = 0; i < criteria.length; i++)
	    {
         StatementSearchCriteriaImpl c = new StatementSearchCriteriaImpl();
	 	     c.setFromDate(dFromDate);
		     c.setToDate(dToDate);
		     c.setExportFormat(exportFormat);
		     c.setAccountType((StatementSearchCriteriaImpl.AccountTypeEnum)accountType);
		     c.setAccountNumber(accountNos[i]);
		     c.setCurrency(accountCurr[i]);
		     c.setUser(user);
         c.setOperator(operator);
	    	 // cntr advances in step with i, so entry i matches selected row i.
	    	 criteria[cntr++] = c;
	    }

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return criteria;
	}

    void btnDisplay_actionPerformed(ActionEvent e)
    {
        // Calling getSelectedRows stores the current selection and dates on the owner before the
        // display screen opens.
        SBWaitCursor wc = new SBWaitCursor(e);
        HashMap selectedRows = getSelectedRows();
        this.owner.displayICMTransactionStatementDisplay("Selection");
        wc.reset();
    }

  private HashMap getSelectedRows()
    {
        HashMap map = new HashMap();
        // Returns parallel arrays keyed by column header. With no rows selected, each array is
        // empty.
        int [] selectedRows = accountList.getSelectedRows();

        String [] accountNos = new String[selectedRows.length];
        String [] accountName = new String[selectedRows.length];
        String [] accountCurr = new String[selectedRows.length];

        for(int i=0; i<selectedRows.length; i++)
        {
          // The column index is looked up by header name for each cell, so column order in the
          // grid does not matter.
          accountNos[i]   = (String)tableModel.getValueAt(selectedRows[i], tableModel.findColumn("Account Number"));
          accountName[i]     = (String)tableModel.getValueAt(selectedRows[i], tableModel.findColumn("Account Name"));
          accountCurr[i]     = (String)tableModel.getValueAt(selectedRows[i], tableModel.findColumn("Currency"));
        }
         map.put("Account Number", accountNos);
         map.put("Account Name", accountName);
         map.put("Currency", accountCurr);

         // Every caller also updates the owner's selected data, with a fixed limit of 1000 that
         // matches the export's transaction limit.
         this.owner.setSelectedData(txfFromDate.getText(), txfToDate.getText(), accountNos, accountCurr, accountName,1000);

         return map;
    }

	void btnSearch_actionPerformed(ActionEvent e)
	{
		SBWaitCursor wc = new SBWaitCursor(e);
		JFrame parent = this.owner.getParentFrame();

		// The search dialog works directly on the account grid this panel shows.
		JSBSearchGrid grid = new JSBSearchGrid(parent, accountList);
        grid.setVisible(true);
        wc.reset();
	}

  void btnTrnSearch_actionPerformed(ActionEvent e)
  {
    SBWaitCursor wc = new SBWaitCursor(e);
    // The account numbers and currencies are passed in selection order, as parallel arrays.
    HashMap selectedRows = getSelectedRows();
    this.owner.displayICMTransactionStatementSearch((String[])selectedRows.get("Account Number"),
    (String[])selectedRows.get("Currency"));
    wc.reset();
  }

	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("cfc_tran_state_select.html", "icmhelp");
	}

  void accountList_mouseClicked(MouseEvent e)
  {
    int selectedRow = accountList.getSelectedRow();
    // A blank account number disables Display. Any other value enables it.
    if (((String)tableModel.getValueAtFromData(selectedRow, "Account Number")).length()==0)
      btnDisplay.setEnabled(false);
    else
      btnDisplay.setEnabled(true);
  }
}
