/*
 * Shows a grid of batch deposit records with two rows of action buttons, and runs each operator
 * action against the selected row. setData loads the rows. It also uses three user processing
 * options to choose which status lists each status-aware button receives. After every click,
 * selection change, move or grid edit, mousePressed_enableButtons hands the selected row's
 * "Description" code to those buttons. actionPerformed routes button labels, and the "UpdateGrid"
 * command sent back by child views, to the action_ methods; these call MsgBatch, open child panels
 * through the controller's Flowable owner, and write returned values back into the grid.
 * setController must be called with a BatchController before any button fires, because
 * actionPerformed reads the controller's owner first.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.common.navigation.Flowable;
import za.co.quabero.fnds_trnsfr.cupl.batch.control.BatchController;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchHeaderModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchListModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.LockModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ReleaseModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ReleaseStatusModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserProcOptionsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserStoreList;
import za.co.quabero.fnds_trnsfr.cupl.common.ButtonGridLayoutPanel;
import za.co.quabero.fnds_trnsfr.cupl.common.CUPanel;
import za.co.quabero.fnds_trnsfr.cupl.common.GridPanel;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.fnds_trnsfr.cupl.print.PrintData;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;
import za.co.quabero.fnds_trnsfr.cupl.utils.ExtView;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgBatch;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgIntermBatchReports;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * Acts as the ActionListener for every button in both rows. It is also passed as the listener to
 * the Create child view, so that view's events come back through actionPerformed.
 */
public class BatchGridView extends CUPanel implements ActionListener, ExtView
{
	// Operator defined buttons.
	private static final int BTN_SEARCH = 0;
	private static final int BTN_CREATE = 1;
	private static final int BTN_MODIFY = 2;
	private static final int BTN_DELETE = 3;
	private static final int BTN_DISPLAY = 4;
	private static final int BTN_AUDIT_REPORT = 5;
	/**
	 * Indices into buttonsrow2, which is why they restart at 0; BTN_HELP = 4 is the last slot of
	 * that five-element array.
	 */
	private static final int BTN_VERIFY= 0;
	private static final int BTN_RELEASE= 1;
	private static final int BTN_AUTHOR_CHANGE= 2;
	private static final int BTN_HISTORY = 3;
	private static final int BTN_HELP = 4;

	// GRID LINES.
	private static final int GRID_CR_DATE = 0;
	private static final int GRID_REL_DATE = 1;
	private static final int GRID_BATCH_NO = 2;
	private static final int GRID_STORE_NAME = 3;
	private static final int GRID_STORE_NUMB = 4;
	private static final int GRID_ACNT_NUMB = 5;
	private static final int GRID_DECLR_AMNT = 6;
	private static final int GRID_STATUS = 7;
	private static final int GRID_STATUS_DESCR = 8;
	private static final int GRID_VARIANCE = 9;
	private static final int GRID_NUMB_OF_BAGS = 10;
	
	// AUDIT REPORT
	private static final String YY_AUDIT_REPORT_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "ER", "LO", "PR", "RS", "U*","RR","RV","C4","CF"};
	/**
	 * The prefix names the combination of the audit and unlock options (Y or N for each), and ZERO
	 * is the zero-release case. Within a group, each array is the set of status codes that setData
	 * hands to one status button. For example, under YY the code "LO" appears only in the audit
	 * report, authorise change and release lists, not in the modify, delete or verify lists.
	 */
	private static final String YY_MOD_STATUS[] = new String[]{"VA", "VC", "ER"};
	/**
	 * Points at the same array object as YY_MOD_STATUS rather than a copy, so Modify and Delete
	 * always get identical lists; the YN, NN and ZERO delete lists are aliased the same way.
	 */
	private static final String YY_DEL_STATUS[] = YY_MOD_STATUS;
	private static final String YY_VERIFY_STATUS[] = new String[]{"AA", "AC", "U*"};
	private static final String YY_AUTHOR_CHANGE_STATUS[] = new String[]{"AA", "AC", "LO", "PR", "U*"};
	private static final String YY_RELEASE_STATUS[] = new String[]{"LO", "PR"};
	
	private static final String YN_AUDIT_REPORT_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "ER", "LO", "PR", "RS", "U*","RR","RV","C4","CF"};
	private static final String YN_MOD_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "ER", "LO", "PR", "U*"};
	private static final String YN_DEL_STATUS[] = YN_MOD_STATUS;
	private static final String YN_VERIFY_STATUS[] = new String[]{"AA","AC","U*"};
	/**
	 * An empty array: no status code is listed for Authorise Change in this group, nor in the NN
	 * and ZERO groups, and the ZERO group also lists none for Verify.
	 */
	private static final String YN_AUTHOR_CHANGE_STATUS[] = new String[0];
	private static final String YN_RELEASE_STATUS[] = new String[]{"LO", "PR"};
	
	private static final String NN_AUDIT_REPORT_STATUS[] = new String[]{"AA", "AC", "ER", "LO", "PR", "RS", "U*","RR","RV","C4","CF"};
	private static final String NN_MOD_STATUS[] = new String[]{"AA", "AC", "LO", "ER", "PR", "U*"};
	private static final String NN_DEL_STATUS[] = NN_MOD_STATUS;
	private static final String NN_VERIFY_STATUS[] = new String[]{"AA","AC","U*"};
	private static final String NN_AUTHOR_CHANGE_STATUS[] = new String[0];
	private static final String NN_RELEASE_STATUS[] = new String[]{"LO", "PR"};
	
	/**
	 * Only the zero-release lists contain "L>", and only this audit list contains "[RQ]". The
	 * zero-release group is also the only one whose release list holds codes beyond "LO" and "PR".
	 */
	private static final String ZERO_AUDIT_REPORT_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "ER", "LO", "PR", "RS", "U*","L>","RR","RV","[RQ]","C4","CF"};
	private static final String ZERO_MOD_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "ER", "LO", "PR", "U*","L>"};
	private static final String ZERO_DEL_STATUS[] = ZERO_MOD_STATUS;
	private static final String ZERO_VERIFY_STATUS[] = new String[0];
	private static final String ZERO_AUTHOR_CHANGE_STATUS[] = new String[0];
	private static final String ZERO_RELEASE_STATUS[] = new String[]{"VA", "AA", "VC", "AC", "LO", "PR", "L>"};
	
	/**
	 * Sized to match the BTN_ index sets: six buttons in the first row, five in the second.
	 * Modify, Delete, Audit Report, Verify, Release and Authorise Change are later cast back to
	 * SBStatusButton, so the class created for any of those slots in initializeView must not
	 * change without updating those casts.
	 */
	SBButton[] buttonsrow1 = new SBButton[6];
	SBButton[] buttonsrow2 = new SBButton[5];

	/**
	 * Copies of user processing options 5, 3 and 6, set in setData. audit and unlock are read only
	 * by setData's choice of lists. zero_release is also checked in action_Release to skip the
	 * confirmation dialog.
	 */
	private boolean audit;
	private boolean unlock;
	private boolean zero_release;
	
	protected String title = "Cash Upload Deposit - Status";
	protected SBEasyGrid grcStatus;
	protected ButtonGridLayoutPanel pnlButton;
	/**
	 * Built in the field initializer, so it exists before the constructor body runs. pnlBagLines
	 * on the next line wraps this same grid, and getCenterPanels places that wrapper in the view.
	 */
	protected SBEasyGrid gridLines = new SBEasyGrid(new Vector(),getColumns(),true);
	protected GridPanel  pnlBagLines = new GridPanel("", gridLines,false);
	protected BatchController controller;
	protected BatchListModel batchList;
	
	/**
	 * Holds what the F key needs to repeat a search: the column name, the text and the row of the
	 * last match. Only showSrearchDialog sets the column and text. searchIndex starts at -1, so F
	 * does nothing until a search has stored a match. A failed repeat stores the negative result,
	 * which disables F again until the next successful search.
	 */
	protected String searchRow = ""; 
	protected String searchValue = "";
	protected int searchIndex = -1;

	
	/**
	 * Create, Modify, Display and Audit Report call batchList.getUserProcModel(), and History
	 * passes batchList to its child view, so those actions need a real list here.
	 */
	public BatchGridView(BatchListModel batchList)
	{
		super();
		
		// Any exception during construction is printed and swallowed, so the constructor never
		// throws. A failure part-way leaves the panel with whatever was built before it.
		try 
		{
	       this.batchList = batchList;
		   this.setLayout(new CardLayout());	 		     
	       // initializeView must run before layoutComponents because it creates the buttons and
	       // pnlButton, which getPnlButtons returns.
	       initializeView();
	       layoutComponents();
	       gridLines.setKeyPressed(true, new int[]{SBEasyGrid.KEY_CNTL_F });
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}


	/*
	 * Get the columns for the JTable
	 */
	private SBEasyColumn[] getColumns()
	{
		
		// Column names double as keys: getSelectedRow maps are read by these names, setValueAt is
		// called with them, and createSearchPanel lists them in its combo box. Positions matter
		// too, since some code uses indexes: 2 is "Batch Number", 7 is "Description" (the status
		// code read by mousePressed_enableButtons) and 8 is "Status". The twelfth column, "Value
		// for Cheque", gets no value when updateGrid appends a row.
		SBEasyColumn[] cols = new SBEasyColumn[] 
		                                       {
		                                        new SBEasyColumn("Create Date",10,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Release Date",10,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Batch Number",10,String.class, true, SwingConstants.RIGHT,false,true),
		                                        new SBEasyColumn("Store Name",10,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Store Number",10,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Account Number",14,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Declared Amount",14,String.class, true, SwingConstants.RIGHT,false,true),
		                                        new SBEasyColumn("Description",10,String.class, false, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Status",14,String.class, true, SwingConstants.LEFT,false,true),
		                                        new SBEasyColumn("Variance",10,String.class, true, SwingConstants.RIGHT,false,true),
		                                        new SBEasyColumn("No. Bags",10,String.class, true, SwingConstants.RIGHT,false,true),
		                                        new SBEasyColumn("Value for Cheque",5,String.class, false, SwingConstants.RIGHT,false,false)	                                        
		                                       };			
		return cols;
	}
	
	/**
	 * Initialize the components.
	 */
public void initializeView()
{
	
	// actionPerformed matches the action command case-insensitively against these same label
	// texts, so a label and its string there must stay in step.
	buttonsrow1[BTN_SEARCH] = new SBButton("Search");
	buttonsrow1[BTN_SEARCH].addActionListener(this);
    
    // Create and History are SBAccessButton and carry only an access token. The six SBStatusButton
    // buttons also receive a list of status codes in setData and the selected row's code in
    // mousePressed_enableButtons. Search, Display and Help carry neither.
    buttonsrow1[BTN_CREATE] = new SBAccessButton("Create");
    buttonsrow1[BTN_CREATE].addActionListener(this);
    ((SBAccessButton)buttonsrow1[BTN_CREATE]).setAccessToken(CUConstants.TOK_CREATE);

    buttonsrow1[BTN_MODIFY] = new SBStatusButton("Modify");
	buttonsrow1[BTN_MODIFY].addActionListener(this);
	((SBStatusButton)buttonsrow1[BTN_MODIFY]).setAccessToken(CUConstants.TOK_MODIFY);
	
    buttonsrow1[BTN_DELETE] = new SBStatusButton("Delete");
	buttonsrow1[BTN_DELETE].addActionListener(this);
	((SBStatusButton)buttonsrow1[BTN_DELETE]).setAccessToken(CUConstants.TOK_DELETE);
	
    buttonsrow1[BTN_DISPLAY] = new SBButton("Display");
	buttonsrow1[BTN_DISPLAY].addActionListener(this);
    
    buttonsrow1[BTN_AUDIT_REPORT] = new SBStatusButton("Audit Report");
	buttonsrow1[BTN_AUDIT_REPORT].addActionListener(this);
	((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setAccessToken(CUConstants.TOK_AUDIT_REPORT);
    
    buttonsrow2[BTN_VERIFY] = new SBStatusButton("Verify");
	buttonsrow2[BTN_VERIFY].addActionListener(this);
	((SBStatusButton)buttonsrow2[BTN_VERIFY]).setAccessToken(CUConstants.TOK_VERIFY);
	
    buttonsrow2[BTN_RELEASE] = new SBStatusButton("Release");
	buttonsrow2[BTN_RELEASE].addActionListener(this);
	((SBStatusButton)buttonsrow2[BTN_RELEASE]).setAccessToken(CUConstants.TOK_RELEASE);
	
    buttonsrow2[BTN_AUTHOR_CHANGE] = new SBStatusButton("Authorise Change");
    buttonsrow2[BTN_AUTHOR_CHANGE].setPreferredSize(new Dimension(190,20));
	buttonsrow2[BTN_AUTHOR_CHANGE].addActionListener(this);
	((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setAccessToken(CUConstants.TOK_AUTHOR_CHANGE);
	
    buttonsrow2[BTN_HISTORY] = new SBAccessButton("History");
	buttonsrow2[BTN_HISTORY].addActionListener(this);
	((SBAccessButton)buttonsrow2[BTN_HISTORY]).setAccessToken(CUConstants.TOK_HISTORY);
	
    buttonsrow2[BTN_HELP] = new SBButton("Help");
	buttonsrow2[BTN_HELP].addActionListener(this);
     
    // Adds the two rows in order, which matches getNoOfRows returning 2.
    pnlButton = new ButtonGridLayoutPanel(2,1,7,7);
    pnlButton.addButtonToLayout(buttonsrow1);
    pnlButton.addButtonToLayout(buttonsrow2);
    pnlButton.addButtonsToCenterPanel();
    
    // Mouse presses, selection changes and ancestor moves of the table all refresh the status
    // buttons, so the buttons follow whichever row is selected, however it was reached.
    gridLines.getTable().addMouseListener(new MouseAdapter()
    {
    	public void mousePressed(MouseEvent e)
    	{
    		mousePressed_enableButtons();
    	}
    });
    
    gridLines.addListSelectionListener(new ListSelectionListener()
    {
		public void valueChanged(ListSelectionEvent e) {
	    	mousePressed_enableButtons();
		}
    });
    
    gridLines.getTable().addAncestorListener(new AncestorListener()
    {
		public void ancestorAdded(AncestorEvent event) {}
		public void ancestorRemoved(AncestorEvent event) {}
		public void ancestorMoved(AncestorEvent event) {
	    	mousePressed_enableButtons();
		}
    }); 
    
    // Reacts to any F key press on the table, with or without modifiers. It acts only after a
    // stored match (searchIndex > -1) and a stored column name. For example, after a match at row
    // 4 it passes 5 as the start row. It then selects the new hit and refreshes the buttons, or
    // shows "No more record found".
    gridLines.getTable().addKeyListener(new KeyAdapter()
    {
        public void keyPressed(KeyEvent ke)
        {
    		// F repeats the last search, starting after the previous match
    	 
    		int keyCode = ke.getKeyCode(); 
    		if(keyCode == KeyEvent.VK_F)
    		{
    			if(searchIndex > -1)
    			{
    				if(searchRow != null && searchRow.trim().length() > 0)
    				{
        				int index = gridLines.searchForValue(searchValue, searchRow, searchIndex+1); 
        				searchIndex = index;
        				if(searchIndex >= 0)
        				{
        					gridLines.setSelectedRow(index);
    						mousePressed_enableButtons();
        				}
        				else
        				{
    					   	JOptionPane.showMessageDialog(BatchGridView.this, 
    		    		    		new JLabel("No more record found", SwingConstants.CENTER),
    		    					"Search", 
    		    					JOptionPane.INFORMATION_MESSAGE);    					
        				}
    				}
    			}
    		}	
        }
    });
    
}	//- CLOSE STRUCT initializeView()


/**
 * Enables the status buttons according to the status of the selected row.
 */
private void mousePressed_enableButtons()
{
	// With no selection it returns early and leaves the buttons as they were.
	int iRow = gridLines.getSelectedRowIndex();
	if(iRow < 0)
		return;
	
	HashMap record = gridLines.getSelectedRow();
	// Every row must hold a non-null String under "Description", since it is cast and trimmed
	// here. Trimming means a padded value such as "LO " reaches the buttons as the bare code "LO".
	String status = ((String)record.get("Description")).trim();
	
	((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setButton(status);
	((SBStatusButton)buttonsrow1[BTN_MODIFY]).setButton(status);
	((SBStatusButton)buttonsrow1[BTN_DELETE]).setButton(status);
	((SBStatusButton)buttonsrow2[BTN_VERIFY]).setButton(status);
	((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setButton(status);
	((SBStatusButton)buttonsrow2[BTN_RELEASE]).setButton(status);

}


/**
 * Prints the selected record through PrintData and hands it a callback that, when PrintData fires
 * it, may record the batch as audited.
 */
private void action_AuditReport(ActionEvent ae)
{
	// Final so the callback can use it. The callback therefore updates the row that was selected
	// when the report started, even if the selection has changed since.
	final int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	HashMap data = gridLines.getSelectedRow();
	
	new PrintData(data, batchList.getUserProcModel(), 
	new ActionListener()
	{
		public void actionPerformed(ActionEvent ae)
		{
			String id = (String)gridLines.getValueAt(count, 2);
			String statusToken = (String)gridLines.getValueAt(count, "Description");
			// Only the codes VA, VC, C4 and C5 lead to the audit update; for any other code the
			// callback does nothing.
			if(statusToken.equalsIgnoreCase("VA")||statusToken.equalsIgnoreCase("VC")||
			   statusToken.equalsIgnoreCase("C4")||statusToken.equalsIgnoreCase("C5"))
			{
				String[] stat = MsgIntermBatchReports.updateIntermAudit(id, statusToken);
				// A null first element means no change. Otherwise element 0 goes to column 7
				// ("Description") and element 1 to column 8 ("Status"), and then the buttons are
				// refreshed.
				if(stat[0] != null)
				{
					gridLines.setValueAt(stat[0], count, 7);
					gridLines.setValueAt(stat[1], count, 8);
					
					// Update the grid line...
					mousePressed_enableButtons();
					MsgUtils.displayInfoMessage("Audited successfully");
				}
			}
		}
	}, 
	false);
}

/**
 * Loads batch history into a new list. Only if the call succeeds and returns rows does it open a
 * BatchHistoryView panel in the controller's Flowable owner; a failed call shows nothing here.
 */
private void action_History(ActionEvent ae)
{
	Flowable flow = controller.getOwner();
	BatchModel m = new BatchModel();
	BatchListModel bhlm = new BatchListModel();
	if(MsgBatch.getHistoryBatch(bhlm))
	{
		if(bhlm.getResult().size() == 0)
		{
			MsgUtils.displayInfoMessage("No record found");
			return;
		}
		// The view is built, given a controller, added and shown before setData fills it, so its
		// rows arrive after it is on screen.
		BatchHistoryView v = new BatchHistoryView(this.batchList);
		new BatchController(m, v, flow);
		flow.addPanel(v);
		flow.showPanel(v.getTitle());
		
		v.setData(bhlm);
	}
}

/**
 * Serves both Verify and Authorise Change. Both send a LockModel with the batch number in slot 0
 * and "MOD" in slot 1; the action command decides only which MsgBatch call is made.
 */
private void action_VerifyAuthoriseChanges(ActionEvent ae)
{
	int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	HashMap data = gridLines.getSelectedRow();
	
	Object id = data.get("Batch Number");
	LockModel lock = new LockModel();
	lock.setData(id, 0);
	lock.setData("MOD", 1);
	
	boolean ok;
	if(ae.getActionCommand().compareToIgnoreCase("Verify") == 0)
	{//Verify button 
		ok = MsgBatch.lockBatch(lock);
	}
	else
	{
		ok = MsgBatch.authoriseBatch(lock);
	}
		
	// On success, slots 2 and 3 of the model hold the new code and status text, which are written
	// to "Description" and "Status". The buttons are refreshed afterwards so they reflect the new
	// code, not the old one.
	if(ok)
	{
		// Update the grid line...
		gridLines.setValueAt(lock.getData(2), count, "Description");
		gridLines.setValueAt(lock.getData(3), count, "Status");
		gridLines.revalidate();
		mousePressed_enableButtons();
		if(ae.getActionCommand().compareToIgnoreCase("Verify") == 0)
		{
			MsgUtils.displayInfoMessage("Batch deposit verified successfully");
		}
		else
		{
			MsgUtils.displayInfoMessage("Authorise change completed successfully");
		}
	}
}

/**
 * Shows an input dialog holding the given column combo box, then searches the grid. Combo index 0
 * counts as no column chosen: if text is entered with no column, it warns and calls itself again
 * with the same combo, repeating until the operator picks a column or cancels. Cancel returns null
 * text and exits silently. A match selects the row and stores column, text and row for the F-key
 * repeat. No match shows a message and stores the negative index.
 */
private void showSrearchDialog (SBComboBox cbo, String input)
{		
	// Instantiate and set the properties of the dialog box
	JPanel pnl = new JPanel();
	pnl.add(new JLabel("Enter value to Search for in :"));
	pnl.add(cbo);
	String dlgText = JOptionPane.showInputDialog(this,pnl,"Search",JOptionPane.QUESTION_MESSAGE);
	
	if(dlgText != null && cbo.getSelectedIndex() > 0)
	{
		this.searchRow = (String)cbo.getSelectedItem();
		this.searchValue = dlgText;
		int index = gridLines.searchForValue(dlgText, (String)cbo.getSelectedItem());
		this.searchIndex = index;
		
		if(index >= 0)
		{
			gridLines.setSelectedRow(index);
			mousePressed_enableButtons();
			FocusManager.getCurrentManager().getFocusOwner();
			FocusManager.getCurrentManager().upFocusCycle(gridLines);
			FocusManager.getCurrentManager().getFocusOwner();

			System.out.println();

		}
		else
		{
		   	JOptionPane.showMessageDialog(this, 
		    		new JLabel("No record found with value '" + dlgText + "' in " + (String)cbo.getSelectedItem(), SwingConstants.CENTER),
					"Search", 
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	else 
	{
		//Search field or search value not selected
		
		if(dlgText != null && cbo.getSelectedIndex() <= 0)
		{
		   	JOptionPane.showMessageDialog(this, 
		    		new JLabel("Please select search row", SwingConstants.CENTER),
					"Search", 
					JOptionPane.INFORMATION_MESSAGE);
		   	
		   	// Now show the dialog again
		    showSrearchDialog(cbo,null);
		}	
	}	
}


/**
 * Makes this panel a focus cycle root with a policy that sends Tab and Shift-Tab from any
 * component inside it back to gridLines. The table is the default component, and the Help button
 * (buttonsrow2[4]) is reported as the last.
 */
private void initFocusTraversal()
{
	FocusTraversalPolicy pol = new FocusTraversalPolicy()
	{
		public Component getComponentAfter(Container con, Component com)
		{
			return gridLines;
		}
		
		
		public Component getComponentBefore(Container con, Component com)
		{
			return gridLines;
		}

		public Component getFirstComponent(Container con)
		{
			return gridLines;
		}

		public Component getLastComponent(Container con)
		{
			return buttonsrow2[4];
		}

		public Component getDefaultComponent(Container con)
		{
			return gridLines.getTable();
		}	
	};
	
	this.setFocusCycleRoot(true);
	this.setFocusTraversalPolicy(pol);
}


/**
 * Delegates to the grid's own search on the currently selected column. It then returns focus to
 * the table, whose key listener handles the F-key repeat.
 */
private void action_Search()
{
  gridLines.searchValues(gridLines.getColumnName(gridLines.getSelectedColumnIndex()));
  buttonsrow1[0].transferFocusBackward();
  gridLines.getTable().setFocusable(true);
  gridLines.getTable().requestFocus();
}

/**
 * Builds the content for a search dialog: a blank entry followed by every column name, a text
 * field, and OK and Cancel buttons. Both buttons dispose the given dialog.
 */
private SBPanel createSearchPanel(final JDialog dlg)
{
	final SBComboBox cbo = new SBComboBox();
	cbo.addItem(" ");
	
	// Get the columns
	SBEasyColumn[] cols = getColumns();
	for(int i=0; i<cols.length; ++i)
	{
		cbo.addItem(cols[i].getColumnName());
	}
	
	SBLabel lblSearch = new SBLabel("Enter value to Search for in:");
	final SBTextField txtValue = new SBTextField(30);
	
	SBPanel pnlMain = new SBPanel();
	pnlMain.setLayout(new BorderLayout());
	
	SBPanel pnlInput = new SBPanel();
	pnlInput.setLayout(new BoxLayout(pnlInput, BoxLayout.Y_AXIS));
	
	Box lblBox1 = new Box(BoxLayout.X_AXIS);
	lblBox1.add(lblSearch);
	lblBox1.add(Box.createRigidArea(new Dimension(7,5)));
	lblBox1.add(cbo);
	
	Box lblBox2 = new Box(BoxLayout.X_AXIS);
	lblBox2.add(txtValue);
	
	pnlInput.add(lblBox1);
	pnlInput.add(lblBox2);

	pnlMain.add(pnlInput, BorderLayout.CENTER);
	
	SBPanel pnlButtons = new SBPanel();
	((FlowLayout)pnlButtons.getLayout()).setAlignment(FlowLayout.CENTER);
	
	SBButton btnok = new SBButton("OK");
	btnok.addActionListener(new ActionListener() 
	{
		public void actionPerformed(ActionEvent ae) 
		{
			String field = (String)cbo.getSelectedItem();
			String value = txtValue.getText();
			
			// Both entries must be non-blank; the error returns without disposing the dialog, so
			// the operator can try again.
			if(field.trim().length() == 0 || value.trim().length() == 0)
			{
				MsgUtils.displayErrorMessage("Search Field and Search value required.");
				return;
			}
			
			// Now we search the grid
			Vector col = gridLines.getDataVector(new String[]{field});
			// getDataVector is asked for one column, so element 0 holds that column's values in
			// row order. Every value must be a String because of the cast below.
			Vector rowData = (Vector) col.get(0);
			for(int i=0; i<rowData.size(); ++i)
			{
				String rowValue = (String)rowData.get(i);
				// An exact match after trimming both sides and ignoring case, not a substring
				// match: searching "  abc " finds a cell holding "ABC", but "ab" does not. Only
				// the first matching row is selected.
				if(rowValue.trim().equalsIgnoreCase(value.trim()))
				{
					// We found a match, select the row.
					gridLines.setSelectedRow(i);
					mousePressed_enableButtons();
					dlg.dispose();
					return;
				}
			}
			
			MsgUtils.displayInfoMessage("No match found");
			dlg.dispose();
		}
	});

	SBButton btncancel = new SBButton("Cancel");
	btncancel.addActionListener(new ActionListener() 
	{
		public void actionPerformed(ActionEvent ae) 
		{
			dlg.dispose();
		}
	});
	
	pnlButtons.add(btnok);
	pnlButtons.add(btncancel);
	
	pnlMain.add(pnlButtons, BorderLayout.SOUTH);
	
	// Sizes the panel from the input panel's preferred width and the combined preferred heights of
	// the input and button panels.
	int totalHeight = pnlInput.getPreferredSize().height + pnlButtons.getPreferredSize().height;
	pnlMain.setSize(pnlInput.getPreferredSize().width, totalHeight);
	
	return pnlMain;
}


/**
 * Asks for the batch's release status. Unless zero release is on, it shows that status in a modal
 * BatchReleaseView dialog. The release then goes ahead if the operator chose OK or, with zero
 * release, straight away without the dialog.
 */
private void action_Release(ActionEvent ae)
{
	int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	HashMap data = gridLines.getSelectedRow();
	
	ReleaseStatusModel model = new ReleaseStatusModel();
	// Slot 2 carries the batch number into the status lookup; the release request below reads slot
	// 2 back after that call.
	model.setData(data.get("Batch Number"), 2);
	if(MsgBatch.releaseBatchStatus(model))
	{
		JDialog dialog = new JDialog(Session.getMainFrame(), true);
		BatchReleaseView bWindow = new BatchReleaseView(dialog);
		
		if(zero_release == false)
		{	
			bWindow.setData(model);
			
			dialog.setTitle(bWindow.getTitle());
			dialog.setContentPane(bWindow);
			dialog.setSize(320, 300);
			// setVisible on a modal dialog blocks until it closes, so isOkSelected below is read
			// after the operator has answered.
			dialog.setVisible(true);
			dialog.repaint();
		}
				
		if(bWindow.isOkSelected()|| zero_release == true)
		{
			ReleaseModel release = new ReleaseModel();
			release.setData(model.getData(2), 0);
			if(MsgBatch.releaseBatch(release))
			{
				SBLabel lblMsg;
				// In the response, slot 1 holds the new code, slot 2 the status text and slot 3
				// the release date.
				String batch_status = (String)release.getData(1);
				
				// Update the grid line...
				gridLines.setValueAt(batch_status, count, "Description");
				gridLines.setValueAt(release.getData(2), count, "Status");
				gridLines.setValueAt(release.getData(3), count, "Release Date");
				gridLines.revalidate();
				
				// Without zero release, a message appears only for code "RL" (released) or "PR"
				// (partially released); any other code updates the row silently. With zero
				// release, one success message is shown for every successful release.
				if(zero_release == false)
				{	
					if(batch_status.trim().equals("RL"))
					{
						lblMsg = new SBLabel("Batch Released Successfully");
						JOptionPane.showMessageDialog(Session.getMainFrame(), lblMsg,"Batch Status", JOptionPane.INFORMATION_MESSAGE);
					}
					else
						if(batch_status.trim().equals("PR"))
						{
							lblMsg = new SBLabel("Batch Partially Released");
							JOptionPane.showMessageDialog(Session.getMainFrame(), lblMsg,"Batch Status", JOptionPane.INFORMATION_MESSAGE);
						}
				}
				else
				{
					MsgUtils.displayInfoMessage("Batch deposit released successfully");					
				}
				
				mousePressed_enableButtons();
			}
		}
    }
}

/**
 * Deletes the selected batch after confirmation; only a return of 0 from displayInputBox goes
 * ahead. The row stays in the grid: reply slots 1 and 2 replace its "Description" and "Status",
 * and the buttons are refreshed for the new code.
 */
private void action_Delete()
{
	int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	if(MsgUtils.displayInputBox("The selected Batch Deposit record will be deleted. Do you wish to continue?") != 0)
   	{	
    	return;
    }
	
	HashMap data = gridLines.getSelectedRow();
	BatchHeaderModel model = new BatchHeaderModel();
	// The request uses named keys: the batch number, trimmed, goes under "BATCH-NO", and "DEL"
	// under "ACTION" selects deletion.
	model.setData("BATCH-NO", ((String)data.get("Batch Number")).trim());
	model.setData("ACTION", "DEL");
	if(!MsgBatch.setBatchHeader(model)) return;
	
	// Update the grid line...
	gridLines.setValueAt(model.getData(1), count, "Description");
	gridLines.setValueAt(model.getData(2), count, "Status");
	mousePressed_enableButtons();
}

/**
 * Opens an empty " Add " BatchUpdateGridView in the given Flowable. This view is passed as its
 * listener, so its "UpdateGrid" events reach actionPerformed and then updateGrid, which can append
 * the new row.
 */
private void action_Create(Flowable flow)
{
	// Only the store list is fetched here; the account list is passed on exactly as constructed.
	UserAccountsList acc_list = new UserAccountsList();
	UserStoreList sto_list = new UserStoreList();
	
	MsgBatch.getUserStores(sto_list);

	
	// An AbstractModelList whose own methods do nothing or return null. It only carries the user
	// processing options model added with addModel below. action_Modify and action_Display build
	// the same kind of list.
	AbstractModelList up_list = new AbstractModelList()	{
		public void init() { }
		 
		public void initUserParams() { }
		 
		public Object get(int p0, int p1) {
		return null;
		}
		 
		public Object get(int p0) {
		return null;
		}
		 
		public List getAll() {
		return null;
		}
	};
   
   up_list.addModel(this.batchList.getUserProcModel());
   
	// The child view receives its lists under the names "Store", "Account" and "User Proc
	// Options".
	UserList ulist = new UserList();
	ulist.addListModel("Store",sto_list);
	ulist.addListModel("Account",acc_list);
	ulist.addListModel("User Proc Options", up_list);
	
	BatchModel m = new BatchModel();
	BatchUpdateGridView v = new BatchUpdateGridView(" Add ", ulist, false, this);
	new BatchController(m, v, flow);
	flow.addPanel(v);
	flow.showPanel(v.getTitle());
}

/**
 * Works like action_Create, but first loads the batch header and stops if that fails. The header
 * model is added to the UserList and also given to the BatchController. The listener handles two
 * commands from the child view: "release" writes slots 1, 2 and 3 of a ReleaseModel into
 * "Description", "Status" and "Release Date", and "UpdateGrid" goes to updateGrid.
 */
private void action_Modify(final Flowable flow)
{
	// Final so the listener can use it. "release" updates the row selected when Modify was
	// pressed, while updateGrid writes to whichever row is selected when it runs.
	final int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	HashMap data = gridLines.getSelectedRow();
	BatchHeaderModel model = new BatchHeaderModel();
	model.setData("BATCH-NO", ((String)data.get("Batch Number")).trim());
	if(!MsgBatch.getBatchHeader(model, false))
	{
		return;
	}

	UserAccountsList acc_list = new UserAccountsList();
	UserStoreList sto_list = new UserStoreList();
	
	MsgBatch.getUserStores(sto_list);

	AbstractModelList up_list = new AbstractModelList()
	{
		public void init() { }
		 
		public void initUserParams() { }
		 
		public Object get(int p0, int p1) {
		return null;
		}
		 
		public Object get(int p0) {
		return null;
		}
		 
		public List getAll() {
		return null;
		}
	};
	
   up_list.addModel(this.batchList.getUserProcModel());
   
	UserList ulist = new UserList();
	ulist.addListModel("Store",sto_list);
	ulist.addListModel("Account",acc_list);
	ulist.addListModel("User Proc Options", up_list);
	
	ulist.addModel(model);
	
	BatchUpdateGridView v = new BatchUpdateGridView(" Modify ", ulist, false, new ActionListener(){

		public void actionPerformed(ActionEvent ae) {
			
		if(ae.getActionCommand().equalsIgnoreCase("release"))
		{
			ReleaseModel model = (ReleaseModel)ae.getSource();
			// Update the grid line...
			String value = (String)model.getData(1);
			gridLines.setValueAt(value, count, "Description");
			gridLines.setValueAt(model.getData(2), count, "Status");
			gridLines.setValueAt(model.getData(3), count, "Release Date");
			gridLines.revalidate();
		}
		else if (ae.getActionCommand().compareToIgnoreCase("UpdateGrid") == 0)
		{
			updateGrid(ae);
		}
			
		}});
	
	new BatchController(model, v, flow);
	flow.addPanel(v);
	flow.showPanel(v.getTitle());
	
}


/**
 * Uses the same loading steps as action_Modify but opens a " Display " view with a null listener.
 * That view sends nothing back here, so it cannot change the grid.
 */
private void action_Display(ActionEvent ae)
{
	Flowable flow = controller.getOwner();
	
	int count = gridLines.getSelectedRowIndex();
	if(count < 0)
		return;
	
	HashMap data = gridLines.getSelectedRow();
	BatchHeaderModel model = new BatchHeaderModel();
	model.setData("BATCH-NO", ((String)data.get("Batch Number")).trim());
	
	if(!MsgBatch.getBatchHeader(model, false))
	{
		return;
	}


	UserAccountsList acc_list = new UserAccountsList();
	UserStoreList sto_list = new UserStoreList();
	
	MsgBatch.getUserStores(sto_list);

	AbstractModelList up_list = new AbstractModelList()
	{
		public void init() { }
		 
		public void initUserParams() { }
		 
		public Object get(int p0, int p1) {
		return null;
		}
		 
		public Object get(int p0) {
		return null;
		}
		 
		public List getAll() {
		return null;
		}
	};
	
	up_list.addModel(this.batchList.getUserProcModel());
	
	UserList ulist = new UserList();
	ulist.addListModel("Store",sto_list);
	ulist.addListModel("Account",acc_list);
	ulist.addListModel("User Proc Options", up_list);
	
	ulist.addModel(model);
	
	BatchUpdateGridView v = new BatchUpdateGridView(" Display ", ulist, false, null);
	new BatchController(model, v, flow);
	
	flow.addPanel(v);
	flow.showPanel(v.getTitle());	
}


/**
 * Applies a BatchModel sent back by a child view. An event ID of 0 overwrites the selected row
 * from slots 1 and 3 to 10: 1 Release Date, 3 Store Name, 4 Store Number, 5 Account Number, 6
 * Declared Amount, 7 Description, 8 Status, 9 Variance, 10 No. Bags. Create Date and Batch Number
 * are left unchanged. Any other ID appends a new row.
 */
private void updateGrid(ActionEvent ae)
{
	BatchModel msg = (BatchModel)ae.getSource();
	if(ae.getID() == 0)
	{
		// Update the grid line...
		gridLines.setValueAt(msg.getData(1), gridLines.getSelectedRowIndex(), "Release Date");
		
		gridLines.setValueAt(msg.getData(3), gridLines.getSelectedRowIndex(), "Store Name"); 
		gridLines.setValueAt(msg.getData(4), gridLines.getSelectedRowIndex(), "Store Number");
		gridLines.setValueAt(msg.getData(5), gridLines.getSelectedRowIndex(), "Account Number"); 
		gridLines.setValueAt(msg.getData(7), gridLines.getSelectedRowIndex(), "Description");
		gridLines.setValueAt(msg.getData(8), gridLines.getSelectedRowIndex(), "Status");
		gridLines.setValueAt(msg.getData(10), gridLines.getSelectedRowIndex(), "No. Bags");
		gridLines.setValueAt(msg.getData(6), gridLines.getSelectedRowIndex(), "Declared Amount");
		gridLines.setValueAt(msg.getData(9), gridLines.getSelectedRowIndex(), "Variance");
	}
	else
	{
		// A new row needs a batch number in slot 2; without one, nothing is added.
		if(msg.getData(2) == null)
			return;
		
		// Slots 0 to 10 go in column order, so the row has eleven values matching the first eleven
		// columns. Each slot must be a String or null because of the casts.
		Vector row = new Vector(11);
		row.add((String)msg.getData(0));
		row.add((String)msg.getData(1));
		row.add((String)msg.getData(2));
		row.add((String)msg.getData(3)); 
		row.add((String)msg.getData(4));
		row.add((String)msg.getData(5));
		row.add((String)msg.getData(6));
		row.add((String)msg.getData(7)); 
		row.add((String)msg.getData(8));
		row.add((String)msg.getData(9));
		row.add((String)msg.getData(10));
		gridLines.addRow(row);
	}
}	

/**
 * Dispatches on the action command text, compared case-insensitively; at most one branch runs, and
 * an unknown command does nothing. The controller's owner is fetched before any branch, so a
 * controller must be set even for Search or Audit Report. Only Create and Modify receive this
 * flow; History and Display fetch it again themselves.
 */
public void actionPerformed(ActionEvent e) 
{
	Flowable flow = controller.getOwner();	
    
	if(e.getActionCommand().compareToIgnoreCase("Audit Report") == 0)
	{
		// Print the audit report
		action_AuditReport(e);
	}
	else if(e.getActionCommand().compareToIgnoreCase("History") == 0)
	{
		// Show the batch history. View only.
		action_History(e);
	}
	else if(e.getActionCommand().compareToIgnoreCase("Verify") == 0 
		||e.getActionCommand().compareToIgnoreCase("Authorise Change") == 0)
	{
		// Perform to mark as verified
		action_VerifyAuthoriseChanges(e);
	}
	else if(e.getActionCommand().compareToIgnoreCase("Release") == 0)
	{
		// Perform release
		action_Release(e);
	}
	else if(e.getActionCommand().compareToIgnoreCase("Display") == 0)
	{
		// Let's display the grid of bags.  We view only.
		action_Display(e);
	}
	else if(e.getActionCommand().compareToIgnoreCase("Modify") == 0)
	{
		// Let's display batch grid for modifying 
		action_Modify(flow);
	}
	else if(e.getActionCommand().compareToIgnoreCase("Search") == 0)
	{
		// Search the grid on the selected column.
		action_Search();
		FocusManager.getCurrentManager().getFocusOwner();
	}
	else if(e.getActionCommand().compareToIgnoreCase("Delete") == 0)
	{
		action_Delete();
	}
	else if(e.getActionCommand().compareToIgnoreCase("Create") == 0)
	{
		action_Create(flow);
	}
	else if (e.getActionCommand().compareToIgnoreCase("UpdateGrid") == 0)
	{
		updateGrid(e);
	}
}

public String getTitle() 
{
	return title;
}

public JPanel getPnlButtons() 
{
	return pnlButton; 
}

/**
 * Two button rows, matching the two addButtonToLayout calls in initializeView.
 */
public int getNoOfRows() 
{
	return 2;
}

/**
 * Returns a new wrapper on each call, with 10-pixel struts on both sides of the grid panel.
 * pnlBagLines is the same instance every time, and Swing keeps a component in only one parent, so
 * it ends up in the most recently added wrapper.
 */
public SBPanel[] getCenterPanels() 
{
	Component strut1    = Box.createHorizontalStrut(10);
	Component strut2    = Box.createHorizontalStrut(10);
	SBPanel bagLinesPnl = new SBPanel();
	
	bagLinesPnl.setLayout(new BorderLayout());
	bagLinesPnl.add(strut1 ,       BorderLayout.EAST);
    bagLinesPnl.add(pnlBagLines,   BorderLayout.CENTER);
    bagLinesPnl.add(strut2,        BorderLayout.WEST);	
	
	return new SBPanel[]{bagLinesPnl};	
}


/**
 * Returns a new, empty map on each call.
 */
public HashMap getCUComponents() 
{
	return new HashMap();
}


public void dataChanged() 
{		
	
}

/**
 * Any controller that is not a BatchController is ignored, and the previous one, or null, is kept.
 */
public void setController(Controller controller) 
{
	if(controller instanceof BatchController)
	{
		this.controller = (BatchController)controller;
	}
}

/**
 * Expects a BatchListModel whose user processing options hold non-null Strings in slots 3, 5 and
 * 6, and whose getAll returns a Vector of rows. For example, slot 5 "Y", slot 3 "N" and slot 6 "n"
 * give audit on, unlock off and zero release off, so the YN lists are installed.
 */
public void setData(AbstractModelList msg) 
{
	UserProcOptionsModel userProc = ((BatchListModel)msg).getUserProcModel();
	// Get audit info..
	this.audit = ((String)userProc.getData(5)).equalsIgnoreCase("Y");
	
	// Get unlock info
	this.unlock = ((String)userProc.getData(3)).equalsIgnoreCase("Y");
	
	// Zero release info
	this.zero_release = ((String)userProc.getData(6)).equalsIgnoreCase("Y");
	
	// Rows are loaded before the lists are chosen, but the buttons are refreshed only at the end,
	// once their lists are in place.
	gridLines.setDataVector((Vector)msg.getAll());
	
	// Zero release is checked first, so it wins whatever the audit and unlock flags are. With
	// audit off, the unlock flag is not used and the audit-off lists are taken.
	if(zero_release == true)
	{
		// Zero release.
		((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setStatusToken(ZERO_AUDIT_REPORT_STATUS);
		((SBStatusButton)buttonsrow1[BTN_MODIFY]).setStatusToken(ZERO_MOD_STATUS);
		((SBStatusButton)buttonsrow1[BTN_DELETE]).setStatusToken(ZERO_DEL_STATUS);
		((SBStatusButton)buttonsrow2[BTN_VERIFY]).setStatusToken(ZERO_VERIFY_STATUS);
		((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setStatusToken(ZERO_AUTHOR_CHANGE_STATUS);
		((SBStatusButton)buttonsrow2[BTN_RELEASE]).setStatusToken(ZERO_RELEASE_STATUS);
	}
	else if(audit == true && unlock == true)
	{
		// Audit and unlock is used, so buttons are enabled as configured.
		((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setStatusToken(YY_AUDIT_REPORT_STATUS);
		((SBStatusButton)buttonsrow1[BTN_MODIFY]).setStatusToken(YY_MOD_STATUS);
		((SBStatusButton)buttonsrow1[BTN_DELETE]).setStatusToken(YY_DEL_STATUS);
		((SBStatusButton)buttonsrow2[BTN_VERIFY]).setStatusToken(YY_VERIFY_STATUS);
		((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setStatusToken(YY_AUTHOR_CHANGE_STATUS);
		((SBStatusButton)buttonsrow2[BTN_RELEASE]).setStatusToken(YY_RELEASE_STATUS);
	}
	else if(audit == true && unlock == false)
	{
		// Audit is used, but unlock is not. Authorise Change will therefore never be enabled
		
		((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setStatusToken(YN_AUDIT_REPORT_STATUS);
		((SBStatusButton)buttonsrow1[BTN_MODIFY]).setStatusToken(YN_MOD_STATUS);
		((SBStatusButton)buttonsrow1[BTN_DELETE]).setStatusToken(YN_DEL_STATUS);
		((SBStatusButton)buttonsrow2[BTN_VERIFY]).setStatusToken(YN_VERIFY_STATUS);
		((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setStatusToken(YN_AUTHOR_CHANGE_STATUS);
		((SBStatusButton)buttonsrow2[BTN_RELEASE]).setStatusToken(YN_RELEASE_STATUS);
	}
	else
	{
		// Auditing is not used, so unlock is not used either. 
		((SBStatusButton)buttonsrow1[BTN_AUDIT_REPORT]).setStatusToken(NN_AUDIT_REPORT_STATUS);
		((SBStatusButton)buttonsrow1[BTN_MODIFY]).setStatusToken(NN_MOD_STATUS);
		((SBStatusButton)buttonsrow1[BTN_DELETE]).setStatusToken(NN_DEL_STATUS);
		((SBStatusButton)buttonsrow2[BTN_VERIFY]).setStatusToken(NN_VERIFY_STATUS);
		((SBStatusButton)buttonsrow2[BTN_AUTHOR_CHANGE]).setStatusToken(NN_AUTHOR_CHANGE_STATUS);
		((SBStatusButton)buttonsrow2[BTN_RELEASE]).setStatusToken(NN_RELEASE_STATUS);
	}
	
	// Selects the first row and refreshes so the buttons match it at once; if no row ends up
	// selected, the refresh returns early.
	gridLines.setSelectedRow(0);
	mousePressed_enableButtons();
	
}

public void getData(AbstractModelList msg)
{
}

/**
 * Shows the panel alone in an 800x600 frame, built with a null batch list and no controller, so no
 * rows are loaded and the buttons have no flow owner to work with.
 */
public static void main(String args[])
{	
	BatchGridView v = new BatchGridView(null);
	JFrame  frame = new JFrame();
	frame.setContentPane(v);
	frame.setSize(800, 600);
	frame.setVisible(true);
	frame.repaint();
	
	System.out.println("End of program -------");
	
}


}
