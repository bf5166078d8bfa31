/*
 * Shows a read-only grid of foreign-exchange orders and turns the selected row into a filter for a
 * lower-level detail view. retrieve() fills the grid from a mid-tier query built from a filter.
 * Changing the row selection copies the row's "Order No", plus the high-level filter's bank
 * account, into the low-level filter. The Back, Details and Export buttons then pass their action
 * events, tagged with "HighLevel..." commands, to listeners registered on this panel. Print prints
 * the loaded rows directly, and Export also writes the grid to a file the user picks.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXEnquiriesOrderHighLevelPanel extends SBPanel implements FXEnquiriesInterface 
{
	/**
	 * Enquiry type passed to the constructor; it picks the title component, is passed to the sleep
	 * check, and decides whether a deleted row is removed or only marked "Deleted".
	 */
	private String strType;
	private FXEnquiriesHighLevelTittle bvpTittle;
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnDetails = new SBButton();
	SBButton btnBack = new SBButton();
	SBDisplayGrid grcTransactions = new SBDisplayGrid();
	/**
	 * Chain of outside listeners built with AWTEventMulticaster; it stays null until the first
	 * addActionListener call.
	 */
	private ActionListener alActionListener = null;
	protected FXMainFilter lowLevelFilter = null;
	protected FXMainFilter highLevelFilter = null;
	protected FXEnquiriesOrderDataSet tdsData = new FXEnquiriesOrderDataSet();
	/**
	 * Set when the selection changes and cleared once readFilters has copied the row into the
	 * low-level filter; it starts true so the first button press always copies.
	 */
	protected boolean bChanged = true;
	/**
	 * Query parameters kept from the last retrieve so that Print can pass them to the printer with
	 * the rows.
	 */
	protected SBParams params = new SBParams();
	/**
	 * Action commands of the current and the previous button press; readFilters compares them to
	 * skip a copy that would repeat the last one.
	 */
	private String presentCaller = null;
	private String previousCaller = null;
	private String[] colName = new String[1];
	/**
	 * Last export target, kept so the file chooser reopens on it.
	 */
	private File outFile = null;
	FXInitDataModel dataModel;
	
	/**
	 * Any failure while building the UI is only printed, so the panel can come back partly built.
	 */
	public FXEnquiriesOrderHighLevelPanel(FXMainFilter LowFilter,FXMainFilter HighFilter,String Type) 
	{
    
		lowLevelFilter = LowFilter;
		highLevelFilter = HighFilter;
		strType = Type;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    
	}
  
	private void jbInit() throws Exception
	{
    
		tdsData.colLastMod.setVisible(0);
		bvpTittle = FXEnquiriesFactory.createHighLevelTittle(strType);
    		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new java.awt.event.ActionListener() 
		{			
			public void actionPerformed(ActionEvent e) 
			{				
				btnHelp_actionPerformed(e);			
			}		
		});		    
		btnPrint.setText("Print");
    		btnPrint.setDefaultCapable(false);
    		btnExport.setText("Export");
    		btnExport.setDefaultCapable(false);
		btnExport.addActionListener(new java.awt.event.ActionListener() 
		{			
			public void actionPerformed(ActionEvent e) 
			{				
				btnExport_actionPerformed(e);			
			}		
		});
		// The "HighLevel..." commands set here identify each button to the outside listeners that
		// fireActionEvent reaches.
		btnExport.setActionCommand("HighLevelExportButton");		
		btnDetails.setText("Details");
		btnDetails.setDefaultCapable(false);
		btnDetails.setActionCommand("HighLevelDetailsButton");		
		btnBack.setText("Back");
		btnBack.setDefaultCapable(false);
		btnBack.setActionCommand("HighLevelBackButton");
		colName[0] = "Order No";
		// Keeps the grid ordered by "Order No"; retrieve sets this sort again after each reload.
		SortDescriptor sort = new SortDescriptor(colName, false, false);
    		tdsData.setSort(sort);
   		grcTransactions.setAutoInsert(false);
    		grcTransactions.setDataSet(tdsData);
    		grcTransactions.setReadOnly(true);
		grcTransactions.setSelectRow(true);
    		grcTransactions.setShowPopup(false);
		// Each change of the selected row marks the panel changed and copies the new row into the
		// low-level filter.
		grcTransactions.addSelectionListener(new MatrixSelectionAdapter()
		{
			public void selectionChanged(MatrixSelectionEvent e)
			{
				grcTransactions_selectionChanged(e);
			}
		});		
		setLayout(new BorderLayout());
    
		JPanel jpNorth = new JPanel();
		jpNorth.setLayout(new BoxLayout(jpNorth,BoxLayout.Y_AXIS));
		JPanel jpNorth1 = new JPanel();
		jpNorth1.add(bvpTittle);
		jpNorth.add(jpNorth1);
		JPanel jpCenter = new JPanel();
		jpCenter.setLayout(new BoxLayout(jpCenter,BoxLayout.Y_AXIS));   
		jpCenter.add(grcTransactions);
		JPanel jpSouth = new JPanel();
		jpSouth.setLayout(new FlowLayout(FlowLayout.TRAILING)); 
		jpSouth.add(btnBack);
		jpSouth.add(btnDetails);
		jpSouth.add(btnExport);
		jpSouth.add(btnPrint);
		jpSouth.add(btnHelp);
		add(jpNorth,BorderLayout.PAGE_START);
		add(jpCenter,BorderLayout.CENTER);
		add(jpSouth,BorderLayout.PAGE_END);
  		// Set background of all components in the UI to white
		setAllComponentsToWhiteBg(this); 
    		// Print, Details, Back and Export share one handler class; Export runs this handler as
    		// well as its own export listener.
    		this.btnBack.addActionListener(new FXHighLevelActionListener());
	        this.btnDetails.addActionListener( new FXHighLevelActionListener());
        	this.btnExport.addActionListener( new FXHighLevelActionListener());
	        this.btnPrint.addActionListener( new FXHighLevelActionListener());	
	}
	
	/**
	 * Set all JPanel, SBGroupBox, SBRadioButton and SBCheckBox component backgrounds to white
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		// Every Swing component is a Container, so the recursion reaches the whole tree under this
		// panel.
		for (Component comp : container.getComponents()) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}

			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}
	
	public synchronized void addActionListener(ActionListener l)
	{
		alActionListener = AWTEventMulticaster.add(alActionListener,l);
	}
  
	public synchronized void removeActionListener(ActionListener l)
	{
		alActionListener = AWTEventMulticaster.remove(alActionListener,l);
	}
  
	protected void fireActionEvent(ActionEvent e)
	{
		if(alActionListener != null)
			alActionListener.actionPerformed(e);
	}
  
	public boolean isChanged()
	{
		return bChanged;
	}
   
	public void readFilters()
	{		
		System.out.println("going for readfilters...");
		// Skips the copy when nothing changed and the same button fires again; the check on
		// bChanged comes first so a null presentCaller is never dereferenced after a selection
		// change.
		if(!isChanged() && presentCaller.equals(previousCaller))
			return;
		try
		{
			// Reads the dataset's current row, which is the row selected in the grid.
			lowLevelFilter.setStrOrderNo(tdsData.getString("Order No"));
			lowLevelFilter.setstrBankAccount(highLevelFilter.getstrBankAccount());
			bChanged = false;
		}
		catch(DataSetException e)
		{
			e.printStackTrace();
		}
	}
	
	private void disableButtons()
	{
		btnDetails.setEnabled(false);
		btnPrint.setEnabled(false);
		btnExport.setEnabled(false);
	}
	
	private void enableButtons()
	{
		btnDetails.setEnabled(true);
		btnPrint.setEnabled(true);
		btnExport.setEnabled(true);
	}
	
	public void retrieve(FXQueryFilter filter)
	{
		// A filter that is not loaded leaves the grid and buttons exactly as they were.
		if(filter.isLoaded())
		{
			Session.showStatusMsg("Enquiry in Progress......");
			filter.setMessageID("O FXEnquiries_getOrder");
			try
			{
				System.out.println("This is the size of params in filter : "+filter.getParams().getSize());
				SBData data = FXQueriesUtils.getMidTierData(filter);
				// The filter's params are kept before clearFilters runs, so Print still has them
				// afterwards.
				params = filter.getParams();
				filter.clearFilters();
				// Old rows are dropped before the error check, so a failed query leaves an empty
				// grid with the buttons disabled.
				tdsData.deleteAllRows();
				ScreenSleeper.getInstance().checkForSleep(this,strType);
				if(!data.hasError())
				{
					try
					{
						tdsData.setSBData(data,true,"FOREX");
						// A negative count is reported as a load error; an empty result still
						// enables the buttons.
						if(tdsData.getRowCount()<0)
						{
							disableButtons();
							FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
						}
						else
						{
							colName[0] = "Order No";
							SortDescriptor sort = new SortDescriptor(colName, false, false);
					    		tdsData.setSort(sort);
							enableButtons();
						}
					}
					catch(DataSetException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					disableButtons();
					FXQueriesUtils.showMessage(data.getError());
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				disableButtons();
				FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
				return;
			}
			finally
			{
				// Runs on every path, including the early return from the catch, so the progress
				// message is always cleared.
				Session.showStatusMsg("");
			}
		}
	}
	
	void grcTransactions_selectionChanged(MatrixSelectionEvent e)
	{
		setFilter();
	}  	
	
	private void setFilter()
	{		
		bChanged = true;
		readFilters();	
	}
  
	void btnHelp_actionPerformed(ActionEvent e) 
	{			
		ForexUtils.getHelp(this, "fits_display.html");		
	}	
	
	/**Enables or disables the Details button.
	*/
	public void setDetailButtonEnabled(boolean pbFlag) 
	{		
		// The button is changed only when its state differs from pbFlag.
		if(btnDetails.isEnabled() != pbFlag) 
		{ 			
			btnDetails.setEnabled(pbFlag); 		
		}	
	}	
   
	void btnExport_actionPerformed(ActionEvent e) 
	{		
		JFileChooser jfcLocal = new JFileChooser(outFile);
		boolean result = false;
		int ret = 0;    
		// Asks again while the user declines to replace an existing file; cancelling the dialog
		// ends the loop with nothing written.
		while ( !result ) 
		{
			jfcLocal.setSelectedFile(outFile);
			ret = jfcLocal.showOpenDialog(this);
			if(ret != JFileChooser.APPROVE_OPTION)
				break;
			outFile = jfcLocal.getSelectedFile();
			if(outFile.exists()) 
			{				
				result = MessageBox.confirm(this, "Replace existing file?");			
			} 
			else 
			{				
				result = true;			
			}		
		}		
		if(result && ret == JFileChooser.APPROVE_OPTION) 
		{			
		try
			{
				// Moves to the first row before writeOutGrid writes the grid to the file; a
				// failure here is only printed and the write still goes ahead.
				tdsData.first();
			}
			catch(DataSetException E)
			{
				E.printStackTrace();
			}
			grcTransactions.writeOutGrid(outFile);
			jfcLocal.rescanCurrentDirectory();
		}
	}
  
	void grcTransactions_deleted_repaint()
	{
		try 
		{
			int i, selectedRow, maxRowCount;			
			selectedRow = grcTransactions.getSelectedRowIndex();
			maxRowCount = tdsData.getRowCount();
			i = 0;			
			while(i < maxRowCount) 
			{				
				tdsData.getRow();				
				if(maxRowCount == selectedRow - 1) 
					break;				
				i++;			
			}
			
			// For "Orders Current" the row is removed; other types keep the row with its status
			// set to "Deleted".
			if(strType.equalsIgnoreCase("Orders Current"))
				tdsData.deleteRow();			
			else
				tdsData.setString("Order Status","Deleted");
			
			grcTransactions.repaint();			
			// Marks the panel changed and copies whichever row is now current into the low-level
			// filter.
			setFilter();
		} 
		catch (DataSetException e) 
		{		
			e.printStackTrace();		
		}	 
	}
	
	class FXHighLevelActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			presentCaller = e.getActionCommand();			
			// Print works from the loaded rows and the saved params, and it never notifies the
			// outside listeners.
			if(e.getActionCommand().equals(btnPrint.getActionCommand()))
			{
				FXPrinter pd = new FXPrinter(tdsData,"FXEnquiriesOrderHighLevelPanel",params,FXSession.getSBOrbClient());
				pd.doPrint();
			}
			else
			{
				// For example, Details pressed twice with no change of selection copies the filter
				// only the first time, but the event is still passed on both times.
				if(isChanged() || !presentCaller.equals(previousCaller))
				{
					readFilters();
				}
				fireActionEvent(e);
			}
			// Recorded after every press, Print included, so the next comparison is against the
			// last button used.
			previousCaller = presentCaller;
		}
	}
  
	class FXHighLevelSelectionListener extends MatrixSelectionAdapter
	{
		public void selectionChanged(MatrixSelectionEvent e)
		{
			// Only marks the panel changed; the filter is not copied until a button press calls
			// readFilters.
			bChanged=true;
		
		}
	}
}
