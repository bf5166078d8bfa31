package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;

/**
 * data for the grid is in Vector (Row data) of Vector (Column Data) objects
 */
public abstract class AccountPoolExistingPanel extends AccountPoolPanel
{
	//data for the table
	protected Vector tblData = new Vector();
		
	 // GUI		
	protected SBEasyGrid grid = new SBEasyGrid(tblData, getColumns(), false);
	/**
	 * This hidden button is handed to the grid, which presses it on a double-click so
	 * grid_doubleMouseClick runs.
	 */
	private JButton btnDouble = new JButton();	
	
	
	//CONSTRUCTOR
	public AccountPoolExistingPanel()
	{
		// With no data, the panel starts with an empty grid until requestData loads rows.
		this(new Vector());
	}	
	
	//CONSTRUCTOR
	public AccountPoolExistingPanel(Vector data)
	{
		// The same vector is given to the superclass and is also the grid's data, so changes to
		// the caller's vector show in the grid.
		super(data);
		
		//setting the data
		tblData = data;
		
		// building the GUI
	  	try 
	  	{
			// Failures are printed and ignored, so the listeners or grid settings may be missing.
			jbInit();    
	  	}
	  	catch(Exception e) 
	  	{
			e.printStackTrace();
	  	}		
	}

	// initialise the rest of the GUI
	private void jbInit() throws Exception 
	{
		// adding the listeners to the components
		addListeners();
    	    	
		//setting the grid elements
		grid.setDoubleClickButton(btnDouble);
					
		//setting the data
		grid.setDataVector(tblData);
				
		//setting the selection mode
		grid.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
		
		// setting the copy special properties
		grid.setKeyPressed(true, new int[] {SBEasyGrid.KEY_CNTL_F});
	}

	/**	
	 * adds the listeners to the components
	 */
	private void addListeners()
 	{
		// Wiring verify and audit here gives every subclass the same behaviour for those buttons.
		btnDouble.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					grid_doubleMouseClick(e);
				}
			});

		btnVerify.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					btnVerify_actionPerformed(e);
				}
			});

		btnAudit.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					btnAudit_actionPerformed(e);
				}
			});
}
 	
	/**
	 * Empty on purpose; subclasses override it to react to a double-click.
	 */
	protected void grid_doubleMouseClick(ActionEvent e)
	{		
	}

	/**
	 * get the column information used for the grid
	 */		
	public SBEasyColumn[] getColumns()
	{
		// Eight columns, in the same order as getColumnNames; both read names from group 1 of
		// ColumnConstants.
		SBEasyColumn[] colInfo = new SBEasyColumn[8];
		
		colInfo[0] = new SBEasyColumn(ColumnConstants.getColumnName(1,0), 8, new String().getClass(), true);
		colInfo[1] = new SBEasyColumn(ColumnConstants.getColumnName(1,1), 8, new String().getClass(), true, 4);
		colInfo[2] = new SBEasyColumn(ColumnConstants.getColumnName(1,2), 35, new String().getClass(), true);
		colInfo[3] = new SBEasyColumn(ColumnConstants.getColumnName(1,3), 8, new String().getClass(), true, 4);
		colInfo[4] = new SBEasyColumn(ColumnConstants.getColumnName(1,4), 19, new String().getClass(), true);
		colInfo[5] = new SBEasyColumn(ColumnConstants.getColumnName(1,5), 26, new String().getClass(), true);
		colInfo[6] = new SBEasyColumn(ColumnConstants.getColumnName(1,6), 8, new String().getClass(), false);
		colInfo[7] = new SBEasyColumn(ColumnConstants.getColumnName(1,7), 50, new String().getClass(), false);
			
		return colInfo;			
	}
	
	/**
	 * gets the list of columns used by the grid for easy manipulation
	 */	
	public Vector getColumnNames()
	{
		// The order must match getColumns so that names and column positions line up.
		Vector temp = new Vector();
		temp.add(ColumnConstants.getColumnName(1,0));
		temp.add(ColumnConstants.getColumnName(1,1));
		temp.add(ColumnConstants.getColumnName(1,2));
		temp.add(ColumnConstants.getColumnName(1,3));
		temp.add(ColumnConstants.getColumnName(1,4));
		temp.add(ColumnConstants.getColumnName(1,5));
		temp.add(ColumnConstants.getColumnName(1,6));
		temp.add(ColumnConstants.getColumnName(1,7));
		
		return temp;
	}	
	
	/**
	 * opens up the verify panel with the rows selected in the grid.
	 * if no rows are selected then the "Verify" rows of the loaded data are sent to the verify panel
	 */
	public void btnVerify_actionPerformed(ActionEvent e)
	{  
		// Unused.
		Vector temp = null;
		
		// With no selection the "Verify" list from the last requestData is used, so map must be
		// loaded before this runs.
		if (grid.getSelectionData(true).isEmpty())
		{
			new AccountPoolVerifyPanel(this, 
										(Vector)map.get("Verify"));
		}
		else
		{
			new AccountPoolVerifyPanel(this, 
									   grid.getSelectionData(true));
		}
	}
	
	/**
	 * opens the audit panel with the rows selected in the grid.
	 * if no rows are selected then the "Audit" rows of the loaded data are sent to the audit panel
	 */
	public void btnAudit_actionPerformed(ActionEvent e)
	{
		// An empty selection falls back to the "Audit" rows of the loaded map.
		Vector temp = grid.getSelectionData(true);
		
		if (temp.isEmpty())
		{
			new AccountPoolAuditPanel(this, (Vector)map.get("Audit"));
		}
		else
		{
			new AccountPoolAuditPanel(this, grid.getSelectionData(true));	
		}
	}
	
	/**
	 * Access option -1 asks for all account pools, and no account numbers are passed.
	 */
	public void requestData(boolean viewOnly)
	{
		// getting the access options (-1 = all account pools)
		int accessOptions = getAccessOptions(-1, 
									        viewOnly, 
									        verifyAccessToken.toString(), 
									        auditAccessToken.toString(), 
									        null);
										   
		// getting the data from the controller for the account pools
		DataWrapper dataWrapper = controller.getAccountPoolData(accessOptions);
		
		  // Checking whether the process was successfull or not (0 = success)
		  if (dataWrapper.getSuccessIndice() == 0)
		  {		  		
			  // the data is stored in a map
			  map = dataWrapper.getData();
			  
			  // getting the vector for the grid
			  tblData = (Vector) map.get("All");
			  
			  // The grid is pointed at the "All" list from the returned map, not at the vector
			  // given to the constructor.
			  grid.setDataVector(tblData);
		  }		
		  else if (dataWrapper.getSuccessIndice() == 2)
		  {
			  // openning an error dialog box
			  SBErrorDialog errDialog = new SBErrorDialog(dataWrapper.getErrorMessage(), 
			  					dataWrapper.getException().getMessage());
		  }
		  else if (dataWrapper.getSuccessIndice() == 1)
		  {		  		
			  // no records found
			  grid.setDataVector(new Vector());
		  }
	}
	
	/**
	 * executed when cancel is pressed
	 */ 	
	protected void btnCancel_actionPerformed(ActionEvent e)
	{	
		// Cancel sends no data; it only goes back to the previous screen.
		backToPreviousScreen();
	}
	
	public JPanel getButtonPanel()
	{
		return buttonPanel;		
	}	
}
