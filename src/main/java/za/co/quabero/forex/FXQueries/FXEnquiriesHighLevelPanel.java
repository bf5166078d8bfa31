/*
 * Displays the result rows of a forex enquiry in a read-only grid and routes the panel's buttons
 * to outside listeners. retrieve asks the mid tier for rows through the given filter, loads them
 * into tdsData and enables or disables the action buttons to match. Selecting a grid row sets
 * bChanged. The next Back, Details, Hierarchy or Export press copies that row's Trade No and
 * Account No into lowLevelFilter before the press is forwarded to listeners added with
 * addActionListener. Print, Help and the export file dialog are handled inside the panel.
 * presentCaller and previousCaller record which button fired, so a repeated press on an unchanged
 * row skips rereading.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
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

public class FXEnquiriesHighLevelPanel extends SBPanel implements FXEnquiriesInterface
{
	//Layout managers
	XYLayout xYLayout1 = new XYLayout();

	//Private attributes
	private String strType;
	/**
	 * Title component, built by FXEnquiriesFactory from strType in jbInit.
	 */
	private FXEnquiriesHighLevelTittle bvpTittle;
	
	//GUI controls declarations
	SBGroupBox grbMain = new SBGroupBox();
	XYLayout xYLayout2 = new XYLayout();

	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnDetails = new SBButton();	
	SBButton btnHierarchy = new SBButton();
	
	SBButton btnBack = new SBButton();
	
	SBDisplayGrid grcTransactions = new SBDisplayGrid();
	/**
	 * Chain of outside listeners built with AWTEventMulticaster; it is null until the first
	 * listener is added.
	 */
	private ActionListener alActionListener = null;

	//Data Model
	protected FXMainFilter lowLevelFilter = null;
	protected FXMainFilter highLevelFilter = null;
	
	/**
	 * Backs the grid; readFilters reads the selected row's columns from it.
	 */
	protected FXEnquiriesDataSet tdsData = new FXEnquiriesDataSet();
	/**
	 * Starts true so the first button press always reads the selected row.
	 */
	protected boolean bChanged = true;
	
	/**
	 * Replaced by the filter's params on each retrieve, before the filter is cleared; Print passes
	 * them to FXPrinter.
	 */
	protected SBParams params = new SBParams();
	
	/**
	 * Action command of the button currently being handled, set by FXHighLevelActionListener
	 * before it calls readFilters.
	 */
	private String presentCaller = null;
	/**
	 * Action command of the previous press; it is compared with presentCaller to decide whether
	 * the row must be read again.
	 */
	private String previousCaller = null;
	
	private String[] colName = new String[1];
	/**
	 * Kept between exports so the file chooser reopens on the last chosen file.
	 */
	private File outFile = null;
	
	//Default Constructor
	public FXEnquiriesHighLevelPanel( FXMainFilter lowLevelFilter , FXMainFilter highLevelFilter, String strType ) {
		this.lowLevelFilter = lowLevelFilter;
		this.highLevelFilter = highLevelFilter;
		this.strType = strType;

		//GUI Initialization
		try  {  jbInit();	 } catch( Exception ex ) { ex.printStackTrace(); }
	}
	
	private void jbInit() throws Exception {

		/**
		 * Choose the title according to the query type.
		 */
		
		bvpTittle = FXEnquiriesFactory.createHighLevelTittle( strType );
		
		grbMain.setLayout( xYLayout2 );
	
		btnHelp.setText( "Help" );
		btnHelp.setDefaultCapable( false );
		btnHelp.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { btnHelp_actionPerformed(e); } });
		btnPrint.setText( "Print" );
		btnPrint.setDefaultCapable( false );
		btnExport.setText( "Export" );
		btnExport.setDefaultCapable( false );
		// Export also gets an FXHighLevelActionListener below, so one press both writes the file
		// and is forwarded to outside listeners.
		btnExport.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { btnExport_actionPerformed(e); }});
		// FXHighLevelActionListener and outside listeners tell the buttons apart by these action
		// commands.
		btnExport.setActionCommand( "HighLevelExportButton" );
		btnDetails.setText( "Details" );
		btnDetails.setDefaultCapable( false );
		btnDetails.setActionCommand( "HighLevelDetailsButton" );		
		btnHierarchy.setText( "Hierarchy" );
		btnHierarchy.setDefaultCapable( false );
		btnHierarchy.setActionCommand( "HighLevelHierarchyButton" );				
		btnBack.setText( "Back" );
		btnBack.setDefaultCapable( false );
		btnBack.setActionCommand( "HighLevelBackButton" );
		
		grcTransactions.setAutoInsert( false );
		grcTransactions.setDataSet( tdsData );
		grcTransactions.setReadOnly( true );
		grcTransactions.setSelectRow( true );
		grcTransactions.setShowPopup( false );
		// Any change of selected row marks the filters as stale, so the next button press rereads
		// the row.
		grcTransactions.addSelectionListener( new MatrixSelectionAdapter() {
			public void selectionChanged(MatrixSelectionEvent e) {
				grcTransactions_selectionChanged(e);
			}
		});
		
		bvpTittle.setFont( new Font( "Arial", Font.BOLD, 14 ) );
		
		setLayout( new BorderLayout() );
		
		JPanel tmp_north = new JPanel();
		tmp_north.setLayout( new BoxLayout( tmp_north, BoxLayout.Y_AXIS ));
		
		JPanel tit_panel = new JPanel();
		tit_panel.add( bvpTittle );
		
		tmp_north.add( tit_panel );
		
		JPanel tmp_center = new JPanel();
		tmp_center.setLayout( new BoxLayout( tmp_center, BoxLayout.Y_AXIS ) );
		tmp_center.add( grcTransactions );
		JPanel tmp_south = new JPanel();
		tmp_south.setLayout( new FlowLayout( FlowLayout.TRAILING ) );
		
		
		tmp_south.add( btnBack );
		tmp_south.add( btnHierarchy );
		tmp_south.add( btnDetails );
		tmp_south.add( btnExport );
		tmp_south.add( btnPrint );
		tmp_south.add( btnHelp );
		
		add( tmp_north, BorderLayout.PAGE_START );
		add( tmp_center, BorderLayout.CENTER );
		add( tmp_south, BorderLayout.PAGE_END );
		
		// Runs after every panel has been added, so the recursive walk reaches the whole tree.
		setAllComponentsToWhiteBg(this);
		
		// Each button gets its own listener instance, and they all share state through the panel's
		// fields.
		btnBack.addActionListener(new FXHighLevelActionListener());
		btnDetails.addActionListener(new FXHighLevelActionListener());
		btnHierarchy.addActionListener(new FXHighLevelActionListener());
		btnExport.addActionListener(new FXHighLevelActionListener());
		btnPrint.addActionListener(new FXHighLevelActionListener());
		
		
	}
	
	public synchronized void addActionListener(ActionListener listener) 
	{ 
		alActionListener = AWTEventMulticaster.add(alActionListener, listener); 
	}

	public synchronized void removeActionListener(ActionListener listener) 
	{
		alActionListener = AWTEventMulticaster.remove(alActionListener, listener);
	}

	protected void fireActionEvent(ActionEvent evt) 
	{
		// With no listener registered, the event is dropped.
		if( alActionListener != null )    alActionListener.actionPerformed(evt);
	}

	//==========================================================================================
	private void setAllComponentsToWhiteBg(Container parentContainer){
		Component[] components = parentContainer.getComponents();
		for(Component component : components){

			// Recurses before colouring, so panels nested at any depth also turn white.
			if (component instanceof Container){ 
				setAllComponentsToWhiteBg((Container)component); 
			}

			if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
					|| component instanceof SBCheckBox){
				component.setBackground(Color.WHITE); 
			}
		}
	}
	
	public boolean isChanged()
	{
		return bChanged;
	}
	
	public void readFilters()
	{
		// Skips the read only when no new row was selected and the same button as last time was
		// pressed.
		if (isChanged() == false && presentCaller.equals(previousCaller))
			return;
		
		try
		{
			// Reads from the dataset's current row, which is the row selected in the grid.
			lowLevelFilter.setStrTradeNo(tdsData.getString("Trade No"));
			lowLevelFilter.setstrBankAccount(tdsData.getString("Account No"));
			
			// Cleared only after both columns are copied, so a later press of the same button can
			// skip the read.
			bChanged = false;
		}
		catch(DataSetException dse)
		{
			dse.printStackTrace();
			// Stays true, so the action listener shows an error instead of forwarding Details or
			// Hierarchy.
			bChanged = true;
		}
	} 
	
	private void disableButtons()
	{
		btnDetails.setEnabled(false);
		btnHierarchy.setEnabled(false);
		btnPrint.setEnabled(false);
		btnExport.setEnabled(false);
	}
	
	private void enableButtons()
	{
		btnDetails.setEnabled(true);
		btnHierarchy.setEnabled(true);
		btnPrint.setEnabled(true);
		btnExport.setEnabled(true);
	}
	
	public void retrieve( FXQueryFilter filter )
	{
		// An unloaded filter leaves the grid and buttons untouched.
		if( filter.isLoaded() ) { 
			Session.showStatusMsg("Enquiry in Progress......");
			filter.setMessageID("O FXEnquiries_getHistory");
			
			try {
				System.out.println("This is the size of params in filter : " + filter.getParams().getSize());
				SBData returnParams = FXQueriesUtils.getMidTierData( filter );
				
				// Taken before clearFilters, so Print still has the parameters of the query that
				// filled the grid.
				this.params = filter.getParams();
				
				filter.clearFilters();
				// Old rows are removed before the error check, so a failed query leaves the grid
				// empty.
				tdsData.deleteAllRows();
				System.out.println("Query Type = " + strType);
				
				ScreenSleeper.getInstance().checkForSleep(this, strType);
				
				if( returnParams.hasError() ) {
					disableButtons();
					FXQueriesUtils.showMessage(returnParams.getError());
				} else {
					try	{
						tdsData.setSBData( returnParams, true, "FOREX" );
						// Only a negative count counts as a failure; zero rows still enables the
						// buttons.
						if( tdsData.getRowCount() < 0 ) {
							disableButtons();
							FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
						} else {
							enableButtons();
						}
					}
					catch( DataSetException dse ) {	dse.printStackTrace();	}
				}
			} catch(Exception e) {
				e.printStackTrace();
				disableButtons();
				FXQueriesUtils.showMessage("Error occurred while retrieving the enquiry data");
			} finally {
				// Clears the status message whether the query succeeds or fails.
				Session.showStatusMsg("");
			}
		}
	}
	
	void grcTransactions_selectionChanged(MatrixSelectionEvent evt)
	{
		bChanged = true;
	}
	
	void btnHelp_actionPerformed( ActionEvent evt )
	{
		ForexUtils.getHelp( this, "fits_display.html" );
	}
	
	public void setHierarchyButtonEnabled( boolean value )
	{
		// Changes the state only when it differs from the requested one.
		if( btnHierarchy.isEnabled() != value )
			btnHierarchy.setEnabled( value );
	}
	
	public void setDetailButtonEnabled( boolean value )
	{
		if( btnDetails.isEnabled() != value )
			btnDetails.setEnabled( value );
	}
	
	void btnExport_actionPerformed( ActionEvent evt ) {
		// Write the grid out to an external file.
		JFileChooser selectedFile = new JFileChooser( outFile );

		int status = 0;
		boolean cont = false;
		// Shows the chooser again until a new file is chosen or replacing an existing one is
		// confirmed; declining replacement reopens the chooser, and cancelling leaves the loop.
		while (!cont) {
			selectedFile.setSelectedFile(outFile);
			status = selectedFile.showOpenDialog(this);
			if (status == JFileChooser.APPROVE_OPTION) {
				outFile = selectedFile.getSelectedFile();
				if (outFile.exists()) {
					cont = MessageBox.confirm(this, "Replace existing file?");
				} else {
					cont = true;
				}
			} else {
				break;
			}
		}
		
		// Writes only when the last dialog was approved and the file was either new or its
		// replacement was confirmed.
		if (cont && status == JFileChooser.APPROVE_OPTION) {
			try {
				// Moves to the first row before the grid is written out; a failure is only
				// printed, and the write still goes ahead.
				tdsData.first();
			} catch (DataSetException de) {
				de.printStackTrace();
			}
			grcTransactions.writeOutGrid(outFile);
			selectedFile.rescanCurrentDirectory();
		}
	}// end of btnExport_actionPerformed
	 class FXHighLevelActionListener implements ActionListener{
		    public void actionPerformed(ActionEvent ae){
		    	// Set before readFilters, which compares it with previousCaller.
		    	presentCaller = ae.getActionCommand();
		    	
		    	if( ae.getActionCommand().equals( btnPrint.getActionCommand() ) ) {
		    		(new FXPrinter( tdsData , "FXEnquiriesHighLevelPanel" , params, FXSession.getSBOrbClient())).doPrint();
		    	} else {
		    		
		    		// For example, if Details is pressed after a new row is selected and reading
		    		// Trade No fails, bChanged stays true and an error is shown. Back or Export in
		    		// the same case are still forwarded, and a second Details press on that row
		    		// reads the row again.
		    		if( isChanged() || !presentCaller.equals(previousCaller))
		    			readFilters();		    	 
		    		// Back, Details, Hierarchy and Export are forwarded to outside listeners; they
		    		// tell the buttons apart by action command. Details and Hierarchy go on only once
		    		// the row's filters are read. Print is handled here and is never forwarded.
		    		if( !isChanged() || !presentCaller.equals( btnDetails.getActionCommand() ) && !presentCaller.equals( btnHierarchy.getActionCommand() ) )
		    			fireActionEvent(ae);
		    		else
		    			FXQueriesUtils.showMessage("Error occurred while reading the selected row");
		    	}
		    	// Also recorded after Print, so the next non-Print press always counts as a
		    	// different button.
		    	previousCaller = presentCaller;
		    }
		  }
	 class FXHighLevelSelectionListener extends MatrixSelectionAdapter
		
	{
		public void selectionChanged( MatrixSelectionEvent evt)
		{
			bChanged = true;
		}
	}
}
