/*
 * Shows a grid of the accounts linked to the operators chosen on the owner screen, and lets the
 * user add or remove three kinds of access for the selected rows. getHostInformation clears the
 * grid and reloads it with one host list call per operator. Add and Delete each turn the three
 * checkboxes into action codes, drop rows already in the target state with reduceSelection, and
 * pass the rest to commitSelectedRows. That method sends them to the host in batches of up to 80
 * and writes each row's returned status back into the grid. The error fields it sets are read by
 * the button handlers straight after it returns. bSelectionEvent and bItemStateChange stop the
 * Select All checkbox and the grid selection listener from clearing each other.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
* This screen enables the user to change the operator / account access for one or more account.  This
* screen gets displayed with the operator and the list of account numbers to which the users current operator
* has access.  The user can then change the link to any one sub system or move them all in one.
*
*/
public class OpMAcntAccessModify extends SBPanel {

    /**
     * Supplies the selected operators and the parent frame, and handles navigation back to the
     * operator selection screen.
     */
    private OpMAcntAccess owner;
	/**
	 * Vector of Integer grid row indexes. Add and Delete set it, and commitSelectedRows reads it
	 * in order through one enumeration.
	 */
	Vector selectedRows;
	/**
	 * Set by commitSelectedRows on a host error, a non-"Successful" row status or a
	 * DataSetException. Only the handlers' error branches reset it.
	 */
	private boolean errorExists = false;
	/**
	 * Lowest grid row index whose host status was not "Successful". It is reset to 0 at the start
	 * of each commit, so it stays 0 when no row fails.
	 */
	private int firstErrorRow;
	private boolean errorRowFound;
	/**
	 * Filled by the first successful row while it is still 0, so a success on row 0 leaves it free
	 * for a later successful row.
	 */
	private int lastSuccessRow;
	/**
	 * False while the selection listener unticks Select All, so the item handler does not then
	 * deselect the whole grid.
	 */
	private boolean bItemStateChange = true;
	/**
	 * False while code changes the grid or its selection, so those changes do not untick Select
	 * All.
	 */
	private boolean bSelectionEvent = false;
	/**
	 * Format kinds passed to SBUtils.formatString along with a field width.
	 */
	protected final static int isAlphaNumeric = 0;
	protected final static int isNumeric = 1;
	protected static final int CURRENT_ROW = -1;
    /**
     * Action codes index actionDesc and statusDesc. ADD_ACTION maps to host letter "A" and grid
     * value "Yes", and DELETE_ACTION maps to "D" and "No". statusDesc has no entry for NO_ACTION,
     * so every lookup with it is guarded by a check against NO_ACTION.
     */
    protected static final int ADD_ACTION = 0;
    protected static final int DELETE_ACTION = 1;
    protected static final int NO_ACTION = 2;
	protected static final String[] actionDesc = { "A", "D", " "};
	protected static final String[] statusDesc = { "Yes", "No"} ;
	/**
	 * Reused for each host request and reply, whether listing or maintaining.
	 */
	private SBParams sbp;
	private SBData result;

	SBXYLayout xyLayoutThis = new SBXYLayout();
	SBLabel lblAdd = new SBLabel();
	SBDisplayGrid grcAcntAccessModify = new SBDisplayGrid();
	SBTableDataSet tdsAcntAccessModify = new SBTableDataSet();
	Column colOperatorId = new Column();
	Column colOperatorName = new Column();
	Column colAccountNo = new Column();
	Column colBranchNo = new Column();
	Column colAccountName = new Column();
	Column colPaymtsCollStatus = new Column();
	Column colAccManStatus = new Column();
	Column colOwnStatus = new Column();
	Column colUpdateStatus = new Column();
	SBButton btnSearch = new SBButton();
	SBButton btnAdd = new SBButton();
	SBButton btnDelete = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBCheckBox cbxAllAcntAccess = new SBCheckBox();
	SBCheckBox cbxAccMan = new SBCheckBox();
	SBCheckBox cbxOwn = new SBCheckBox();
	SBCheckBox cbxPaymtsColl = new SBCheckBox();
	SBLabel lblLinkTo = new SBLabel();

	/**
	 * If jbInit throws, the stack trace is only printed and the panel is left partly built.
	 */
	public OpMAcntAccessModify( OpMAcntAccess owner ) {
		super() ;
		try {
		    this.owner = owner;
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The column names set here are also the keys used by getDataColumn and setDataColumn
	 * elsewhere ("Operator", "Account No", "Acc Man", "Own", "Paymts/Coll", "Update Status").
	 * Renaming a column breaks those lookups.
	 */
	private void jbInit() throws Exception {
		lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
		lblAdd.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblAdd.setText("Operator Account Access");
		grcAcntAccessModify.setShowPopup(false);
		grcAcntAccessModify.setDefaultColumnWidth(1);
		grcAcntAccessModify.setAutoInsert(false);
		grcAcntAccessModify.setDataSet(tdsAcntAccessModify);
		cbxAllAcntAccess.setText("Select All");
		cbxAllAcntAccess.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				cbxAllAcntAccess_itemStateChanged(e);
			}
		});
		btnSearch.setText("Search");
		// Each button forwards through a small adapter class to the matching *_actionPerformed
		// method.
		btnSearch.addActionListener(new za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccessModify_btnSearch_actionAdapter(this));
		btnAdd.setText("Add");
		btnAdd.addActionListener(new za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccessModify_btnAdd_actionAdapter(this));
		btnDelete.setText("Delete");
		btnDelete.addActionListener(new za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccessModify_btnDelete_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccessModify_btnBack_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccessModify_btnHelp_actionAdapter(this));
		colOperatorId.setColumnName("Operator");
		colOperatorId.setCaption("Operator");
		colOperatorId.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorId.setEditable(false);
		colOperatorId.setWidth(20);
		colOperatorId.setAlignment(1);
		colOperatorName.setColumnName("Operator Name");
		colOperatorName.setCaption("Operator Name");
		colOperatorName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorName.setEditable(false);
		colOperatorName.setWidth(18);
		colOperatorName.setAlignment(1);
		colAccountNo.setColumnName("Account No");
        // The mask groups the 13 characters that are sent to the host as ACCOUNT-NO.
        colAccountNo.setDisplayMask("999 999 999 999 9");
		colAccountNo.setCaption("Account No");
		colAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAccountNo.setEditable(false);
		colAccountNo.setWidth(14);
		colAccountNo.setAlignment(1);
		colBranchNo.setColumnName("Branch No");
		colBranchNo.setCaption("Branch No");
		colBranchNo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colBranchNo.setEditable(false);
		colBranchNo.setWidth(9);
		colBranchNo.setAlignment(1);
		colAccountName.setColumnName("Account Name");
		colAccountName.setCaption("Account Name");
		colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAccountName.setEditable(false);
		colAccountName.setWidth(25);
		colAccountName.setAlignment(1);
		colAccManStatus.setColumnName("Acc Man");
		colAccManStatus.setCaption("Acc Man");
		colAccManStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAccManStatus.setWidth(10);
		colAccManStatus.setEditable(false);
		colAccManStatus.setAlignment(1);
		colOwnStatus.setColumnName("Own");
		colOwnStatus.setCaption("Own");
		colOwnStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOwnStatus.setEditable(false);
		colOwnStatus.setWidth(6);
		colOwnStatus.setAlignment(1);
		colPaymtsCollStatus.setColumnName("Paymts/Coll");
		colPaymtsCollStatus.setCaption("Paymts/Coll");
		colPaymtsCollStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colPaymtsCollStatus.setWidth(11);
		colPaymtsCollStatus.setEditable(false);
		colPaymtsCollStatus.setAlignment(1);
		// Holds the per-row status text returned by the host. It stays hidden until a commit
		// reports an error.
		colUpdateStatus.setColumnName("Update Status");
		colUpdateStatus.setCaption("Update Status");
		colUpdateStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colUpdateStatus.setSearchable(false);
		colUpdateStatus.setWidth(100);
		colUpdateStatus.setAlignment(1);
		colUpdateStatus.setEditable(false);
		colUpdateStatus.setVisible(0);
		grcAcntAccessModify.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcAcntAccessModify.setSelectRow(true);
		grcAcntAccessModify.setSortOnHeaderClick(false);
		// Add and Delete act on every selected row, not just the current one.
		grcAcntAccessModify.setMultiSelect(true);
		// Every selection change, including those made by code, reaches the handler. The handler
		// checks bSelectionEvent to ignore the code-driven ones.
		grcAcntAccessModify.addSelectionListener(new MatrixSelectionAdapter() {
		    public void selectionChanged(MatrixSelectionEvent e) {
		        grcAcntAccessModify_selectionChanged(e);
			}
		});
		cbxAccMan.setText("Account Management");
		cbxOwn.setText("Own Transfers");
		cbxPaymtsColl.setText("Payments / Collections");
		lblLinkTo.setText("Link to :");
		tdsAcntAccessModify.setColumns(new Column[] {colOperatorId, colOperatorName, colAccountNo, colBranchNo, colAccountName, colAccManStatus, colOwnStatus, colPaymtsCollStatus, colUpdateStatus});
		this.setLayout(new BorderLayout());
		// Build gui
		JPanel Top = new JPanel();
		Top.setLayout(new BoxLayout(Top, BoxLayout.Y_AXIS));
		JPanel title = new JPanel();
		title.add(lblAdd);
		Top.add(title);
		JPanel gridPnl = new JPanel();
    	gridPnl.setLayout(new BoxLayout(gridPnl, BoxLayout.Y_AXIS));
		gridPnl.add(grcAcntAccessModify);
		JPanel Bottom = new JPanel();
		Bottom.setLayout(new BoxLayout(Bottom, BoxLayout.Y_AXIS));
		JPanel linkPnl = new JPanel();
		linkPnl.setLayout(new FlowLayout(FlowLayout.LEADING));
		linkPnl.add(lblLinkTo);
		linkPnl.add(cbxAccMan);
		linkPnl.add(cbxOwn);
		linkPnl.add(cbxPaymtsColl);
		JPanel axsPnl = new JPanel();
		axsPnl.setLayout(new BoxLayout(axsPnl, BoxLayout.LINE_AXIS));
		axsPnl.add(cbxAllAcntAccess);
		axsPnl.add(Box.createHorizontalGlue());
		JPanel buttonPnl = new JPanel();
		buttonPnl.setLayout(new FlowLayout(FlowLayout.TRAILING));
		buttonPnl.add(btnSearch);
		buttonPnl.add(btnAdd);
		buttonPnl.add(btnDelete);
		buttonPnl.add(btnBack);
		buttonPnl.add(btnHelp);
		axsPnl.add(buttonPnl);
		Bottom.add(linkPnl);
		Bottom.add(axsPnl);
		this.add(Top, BorderLayout.PAGE_START);
		this.add(gridPnl, BorderLayout.CENTER);
        this.add(Bottom, BorderLayout.PAGE_END);
        // Runs after all panels are added, so that nested containers are reached too.
        setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Recurses into each child container first, then whitens only panels, group boxes, radio
	 * buttons and checkboxes. Other components keep their own background.
	 */
	private void setAllComponentsToWhiteBg(Container c) {
	    for (Component component : c.getComponents()) {
	        if (component instanceof Container) {
	            setAllComponentsToWhiteBg((Container)component);
	        }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
                || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }               
	    }
	}

	protected void btnSearch_actionPerformed( ActionEvent e ) {
	    try {
	    	JFrame parentFrame = owner.getParentFrame();
	    	// The search dialog is owned by the owner's frame and works on the grid's rows.
	    	SBSearchGrid searchGrid = new SBSearchGrid( parentFrame, grcAcntAccessModify );
	    	searchGrid.setVisible( true );
	    }
		finally {
		}
	}


	/**
	* Event handler for when the add button is clicked.  This converts the current selected rows to hold add
	* actions and performs an sb enterprise call to link the account to the operator
	*/
	void btnAdd_actionPerformed(ActionEvent e) {
		int accManAction = NO_ACTION;
		int ownAction = NO_ACTION;
		int paymtsCollAction = NO_ACTION;
		try {
	         // Indexes are taken before the checkboxes are read.
	         selectedRows = grcAcntAccessModify.getSelectedRowIndexes();
	         if ( cbxAccMan.isSelected() ) accManAction = ADD_ACTION; else accManAction = NO_ACTION;
	         if ( cbxOwn.isSelected() ) ownAction = ADD_ACTION; else ownAction = NO_ACTION;
	         if ( cbxPaymtsColl.isSelected() ) paymtsCollAction = ADD_ACTION; else paymtsCollAction = NO_ACTION;
	         // Drops rows that already hold "Yes" for every ticked subsystem. With only Own
	         // ticked, a row whose Own shows "Yes" is dropped. With no box ticked, every row is
	         // dropped, which is why the error message covers both cases.
	         selectedRows = reduceSelection( selectedRows, accManAction, ownAction, paymtsCollAction );
	         if ( selectedRows.isEmpty() )
              MessageBox.error(this, "You must specify what sub systems the account(s) must be linked to and one or more Accounts must be selected");
             else {
	         	// Must run before errorExists and firstErrorRow are read, because it sets them.
	         	String message = commitSelectedRows( accManAction, ownAction, paymtsCollAction );
	            cbxAllAcntAccess.setSelected( false );
	            if ( errorExists ) {
	            	tdsAcntAccessModify.close();
	            	// The Update Status column is shown so each row's host status is visible. The
	            	// cursor then moves to the lowest failed row, or to row 0 when only the whole
	            	// call failed.
	            	colUpdateStatus.setVisible(1);
	            	tdsAcntAccessModify.open();
	            	grcAcntAccessModify.reset();
	            	tdsAcntAccessModify.goToRow(firstErrorRow);
	            	MessageBox.information(this,message);
	            	// Reset here because commitSelectedRows resets the row fields but not this
	            	// flag.
	            	errorExists = false;
	            }
	            else {
	            	tdsAcntAccessModify.close();
	            	colUpdateStatus.setVisible(0);
	            	tdsAcntAccessModify.open();
	            	grcAcntAccessModify.reset();
	            	// After a full success, firstErrorRow is 0, so this moves to the first row.
	            	tdsAcntAccessModify.goToRow(firstErrorRow);
	            	// The subsystem boxes are cleared only on full success, so a failed attempt
	            	// can be retried with the same choices.
	            	cbxAccMan.setSelected(false);
	            	cbxOwn.setSelected(false);
	            	cbxPaymtsColl.setSelected(false);
	            	MessageBox.information(this,message);
	            }
	         }
		}
		catch( Exception ex ) {
            SBException.showError( ex );
		}
		finally {
		    // Clears the status bar even when an exception was shown.
		    Session.showStatusMsg( "" );
		}
	}

	/**
	* Event handler for when the delete button is clicked.  This converts the current selected rows to hold delete
	* actions and performs an sb enterprise call to unlink the account from the operator
	*/
	void btnDelete_actionPerformed(ActionEvent e) {
		int accManAction = NO_ACTION;
		int ownAction = NO_ACTION;
		int paymtsCollAction = NO_ACTION;
		try {
	         selectedRows = grcAcntAccessModify.getSelectedRowIndexes();
	         if ( cbxAccMan.isSelected() ) accManAction = DELETE_ACTION; else accManAction = NO_ACTION;
	         if ( cbxOwn.isSelected() ) ownAction = DELETE_ACTION; else ownAction = NO_ACTION;
	         if ( cbxPaymtsColl.isSelected() ) paymtsCollAction = DELETE_ACTION; else paymtsCollAction = NO_ACTION;
	         // Here the target value is "No". With Acc Man ticked, rows whose Acc Man already
	         // shows "No" are dropped.
	         selectedRows = reduceSelection( selectedRows, accManAction, ownAction, paymtsCollAction );
	         if ( selectedRows.isEmpty() )
	         	MessageBox.error(this, "You must select one or more Account to delete");
	         else {
		         String message = commitSelectedRows( accManAction, ownAction, paymtsCollAction );
				 cbxAllAcntAccess.setSelected( false );
				 if ( errorExists ) {
				 	tdsAcntAccessModify.close();
				 	colUpdateStatus.setVisible(1);
				 	tdsAcntAccessModify.open();
				 	grcAcntAccessModify.reset();
				 	// If no row failed (the whole call errored), this goes to the first successful
				 	// row.
				 	if ( errorRowFound )
				 		tdsAcntAccessModify.goToRow(firstErrorRow);
				 	else
				 		tdsAcntAccessModify.goToRow(lastSuccessRow);
				 	MessageBox.information(this,message);
				 	// Reset here because commitSelectedRows resets the row fields but not this
				 	// flag.
				 	errorExists = false;
				 }
				 else {
				 	tdsAcntAccessModify.close();
				 	colUpdateStatus.setVisible(0);
				 	tdsAcntAccessModify.open();
				 	grcAcntAccessModify.reset();
				 	// Boxes are cleared only after a full success, as in Add.
				 	cbxAccMan.setSelected(false);
				 	cbxOwn.setSelected(false);
				 	cbxPaymtsColl.setSelected(false);
				 	MessageBox.information(this,message);
				 }
			 }
		}
		catch( Exception ex ) {
            SBException.showError( ex );
		}
		finally {
		    Session.showStatusMsg( "" );
		}
	}

	/**
	* This method commits the rows stored in the vector selectedRows to the mainframe.  The maximum number
	* of operators/account number combinations which can be linked at a time is 80.  Should the number of
	* rows exceed 80, the given data will be split into chunks of 80 and run one at a time.  If an error
	* occurs on any one of the chunks of data, the processing will continue and the last error message
	* returned will be used.
	*/
	private String commitSelectedRows( int accManAction, int ownAction, int paymtsCollAction ) {

		// Batch sizes example: 170 rows gives ceil(2.125) = 3 calls and a remainder of 10, so the
		// calls carry 80, 80 and 10 records. 160 rows gives 2 calls and a remainder of 0, which
		// becomes 80. The handlers only call this with a non-empty selection.
		String message = "Operator Account Access updated successfully";
        String eofFlag = "N";
        int nbrOfTimes = 0;

        // Assumes maximum of 80 records
        int nbrOfCalls = (int) Math.ceil( selectedRows.size() / 80.0 );
        if ( nbrOfCalls == 0 ) nbrOfCalls = 1;
        int nbrOfRecs = selectedRows.size() % 80;
        if ( nbrOfRecs == 0 ) nbrOfRecs = 80;
        int maxRecs = 80;
        firstErrorRow = 0 ;
        errorRowFound = false ;
        lastSuccessRow = 0 ;
        Session.showStatusMsg( "Processing request..." );
		// One enumeration is shared across all batches. Each batch takes the next maxRecs indexes
		// in selection order.
		Enumeration e = selectedRows.elements();
		try {
			// Grid repaint, dataset events and the Select All reset are all held off while rows
			// are moved and updated. The finally block turns them back on even after an exception.
			grcAcntAccessModify.suspendGrid( true );
			bSelectionEvent = false;
			tdsAcntAccessModify.enableDataSetEvents(false);
            for ( int i = 0; i < nbrOfCalls; i++ ) {
                sbp = new SBParams();
   	            // Maps position k in the batch to its grid row, so the k-th status in the reply is
   	            // written to the right row.
   	            int [] index = new int[80];
   	            int ctr = 0;
				sbp.setMessageId( "N MAINTAIN OPERATOR ACCOUNT ACCESS" );
				sbp.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), isAlphaNumeric, 5 ) );
				sbp.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), isAlphaNumeric, 5 ) );
                // Only the last call is flagged EOF "Y" and carries the remainder count. Earlier
                // calls carry 80 each.
                if ( i == (nbrOfCalls - 1) ) {
                	eofFlag = "Y";
                    maxRecs = nbrOfRecs;
                }
                else
                	eofFlag = "N";
                // Two digits are enough because the count is at most 80.
                sbp.addParam( "RECORD-COUNT", SBUtils.formatString( new Integer(maxRecs).toString(), isNumeric, 2 ) );
				// The same action letters go with every record in the batch. " " means that
				// subsystem is left alone.
				sbp.addParam( "ACC-MAN", SBUtils.formatString( actionDesc[accManAction], isAlphaNumeric, 1 ) );
				sbp.addParam( "OWN", SBUtils.formatString( actionDesc[ownAction], isAlphaNumeric, 1 ) );
				sbp.addParam( "PAYMTS/COLL", SBUtils.formatString( actionDesc[paymtsCollAction], isAlphaNumeric, 1 ) );
				sbp.addParam( "EOF", eofFlag);
          		// Build message to send to host.  Host requires an operator and an account number for each subsequent call.
          		for (int j = 0 ; j < maxRecs; j++) {
  	          	    int ii = ((Integer)e.nextElement()).intValue();
   	             	index[ctr++] = ii ;
	     		    // Three fields per record, 5, 13 and 15 characters wide, repeated maxRecs
	     		    // times.
	     		    sbp.addParam( "CHANGE-OPER", SBUtils.formatString( grcAcntAccessModify.getDataColumn( "Operator", ii ), isAlphaNumeric, 5 ));
	    		    sbp.addParam( "ACCOUNT-NO", SBUtils.formatString( grcAcntAccessModify.getDataColumn( "Account No", ii ), isAlphaNumeric, 13 ));
	    		    sbp.addParam( "DUMMY", SBUtils.formatString( " ", isAlphaNumeric, 15 ));
				}
				result = BebSession.getSBOrbClient( sbp ).getData( sbp );

            	// A host error does not stop row processing. Any statuses in the reply are still
            	// read below, and later batches are still sent.
            	if ( result.hasError() ) {
            		// Report Errors
             		message = result.getError();
             		// Strip a leading @MF GEN from the error message
             		if ( message.startsWith( "@MF GEN" ) ) message = message.substring( "@MF GEN".length() );
             		errorExists = true;
             	}

            	// Stops early if the reply's data buffer runs out, so rows with no returned status
            	// keep their old values.
            	for ( int k = 0; k < maxRecs && result.getDataBuffer().length() != 0; k++ ) {
                    String statusMsg = result.nextField().trim();
                    // setDataColumn below takes no row index, so the dataset cursor is moved to
                    // the row first.
                    tdsAcntAccessModify.goToRow( index[k] );
	                if ( !statusMsg.equalsIgnoreCase( "Successful" ) ) {
	                    if ( !errorExists ) {
			               // Replaces the message only when no earlier error set it, so host error
			               // text is not overwritten by the generic partial message.
			               message = "Operator Access Paths update partially successful";
			               errorExists = true;
                        }
		                // Selection indexes may arrive in any order, so the smallest failing index
		                // is kept, not the first one seen.
		                if ( !errorRowFound || firstErrorRow > index[k] )  firstErrorRow = index[k];
		                errorRowFound = true;
                    }
                    else {
              		    // Only the subsystems that were acted on get "Yes" or "No". The other
              		    // columns keep their values.
              		    if ( accManAction != NO_ACTION ) grcAcntAccessModify.setDataColumn("Acc Man", statusDesc[accManAction]);
	                    if ( ownAction != NO_ACTION ) grcAcntAccessModify.setDataColumn("Own", statusDesc[ownAction]);
	                    if ( paymtsCollAction != NO_ACTION ) grcAcntAccessModify.setDataColumn("Paymts/Coll", statusDesc[paymtsCollAction]);
				    	if ( lastSuccessRow == 0 ) lastSuccessRow = index[k] ;
                    }
                    // The status is written for every row in the reply, whether it succeeded or
                    // failed.
                    grcAcntAccessModify.setDataColumn( "Update Status", statusMsg );
	            }
			}
		}
		catch( DataSetException ex ) {
            SBException.showError( ex );
            if ( !errorExists ) {
                message = "Operator Access Paths update partially successful";
                errorExists = true;
            }
		}
		finally {
			tdsAcntAccessModify.enableDataSetEvents(true);
			grcAcntAccessModify.suspendGrid( false );
			bSelectionEvent = true;
		 	Session.showStatusMsg( "" );
		}
		return message;
	}

	/**
	* This method iterates through the selected rows vector and excludes any rows which already have the
	* display string for the respective subsystems.
	*/
	private Vector reduceSelection( Vector startRows, int accManAction, int ownAction, int paymtsCollAction ) {
        // A row is kept if any active action would change its column; the comparison ignores case.
        // Example for Add with Acc Man and Own ticked: a row with Acc Man "Yes" and Own "No" is
        // kept, while one with both "Yes" is dropped. If every action is NO_ACTION, the result is
        // empty.
        Vector reducedSelection = new Vector();
        String   accmsg, ownmsg, pcmsg ;
        Enumeration e = startRows.elements();
        while ( e.hasMoreElements() ) {

        	Object row = e.nextElement();
        	int ii = ((Integer)row).intValue();
        	accmsg = grcAcntAccessModify.getDataColumn( "Acc Man", ii);
        	ownmsg = grcAcntAccessModify.getDataColumn( "Own", ii);
        	pcmsg  = grcAcntAccessModify.getDataColumn( "Paymts/Coll", ii);
        	if ( ( accManAction != NO_ACTION && !accmsg.equalsIgnoreCase(statusDesc[accManAction]) ) ||
        	   ( ownAction != NO_ACTION && !ownmsg.equalsIgnoreCase(statusDesc[ownAction]) ) ||
               ( paymtsCollAction != NO_ACTION && !pcmsg.equalsIgnoreCase(statusDesc[paymtsCollAction]) )
              ) reducedSelection.addElement(row) ;
        }
        return reducedSelection;
    }


	/**
	* Event handler for when the back button is clicked.  Returns to the select operators screen
	*/
	void btnBack_actionPerformed(ActionEvent e) {
	   // The owner swaps this panel for the operator selection screen.
	   owner.showOpMSelectOperator(this);
	}

	/**
	 * Clears selections, checkboxes and the Update Status column, then reloads the grid from the
	 * host for the owner's selected operators.
	 */
	public void getHostInformation() {
        Session.showStatusMsg( "Processing request..." );
        try {
	        grcAcntAccessModify.deselectAll();
	 		tdsAcntAccessModify.close();
	 		colUpdateStatus.setVisible(0);
	  	    cbxAllAcntAccess.setSelected( false );
	    	cbxAccMan.setSelected(false);
	    	cbxOwn.setSelected(false);
	    	cbxPaymtsColl.setSelected(false);
		    // Row loading must not untick Select All. The finally block restores both flags even
		    // if loading fails.
		    bSelectionEvent = false;
		    tdsAcntAccessModify.open();
			// Drops the rows of any earlier load before the new operators are fetched.
			tdsAcntAccessModify.deleteAllRows();
			// Buttons are enabled first. getAllOperators may then disable Add and Delete on a host
			// error, and an empty result disables all three.
			enableOfButtons();
			getAllOperators();
			if ( tdsAcntAccessModify.isEmpty() ) disableOfButtons();
			else {
              // Widens any cell selection left in the grid to whole rows.
              MatrixLocation[] locations = grcAcntAccessModify.getSelection().getAll();
              grcAcntAccessModify.extendSelectionToRows(grcAcntAccessModify, locations);
            }
        }
        catch( DataSetException e) {
            SBException.showError(e);
        }
        finally {
        	bSelectionEvent = true;
        	bItemStateChange = true;
        	Session.showStatusMsg( "" );
        }
    }

	private void disableOfButtons() {
		btnDelete.setEnabled(false);
    	btnAdd.setEnabled(false);
    	btnSearch.setEnabled(false);
	}

	private void enableOfButtons() {
		btnSearch.setEnabled(true);
	    btnDelete.setEnabled(true);
    	btnAdd.setEnabled(true);
	}

	/**
	* This method performs an sb enterprise call per selected operator to retrieve the account information
	* linked to it.  The resulting data is stored in a table dataset which is used to bind to the
	* display grid
	*/
    private void getAllOperators() {
    	// Sends one list request per selected operator. A host error stops the loop, and rows
    	// already loaded stay in the grid.
    	Vector opList = owner.getSelectedOperators();
    	for (int i = 0; i < opList.size(); i++) {
    		Variant currentOp = (Variant) opList.elementAt(i);
	    	sbp = new SBParams();
	    	sbp.setMessageId( "N LIST OPERATOR ACCOUNT ACCESS" );
	    	sbp.addParam( "USER", SBUtils.formatString( SBUser.getUser(), isAlphaNumeric, 5 ) );
	    	sbp.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), isAlphaNumeric, 5 ) );
	    	// A blank restart key and EOF "N" are sent once per operator. No follow-up call is
	    	// made to fetch more rows.
	    	sbp.addParam( "RESTART-KEY", SBUtils.formatString( "", isAlphaNumeric, 17 ) );
	    	sbp.addParam( "REQUEST-OPER", SBUtils.formatString( currentOp.toString(), isAlphaNumeric, 5 ) );
	    	sbp.addParam( "EOF", SBUtils.formatString( "N", isAlphaNumeric, 1 ) );
	    	result = BebSession.getSBOrbClient( sbp ).getData( sbp );
	    	if ( !result.hasError() ) {
		    	try {
		    		if (i == 0) {
		                tdsAcntAccessModify.setSBData( result, true );
		    		} else {
		    			tdsAcntAccessModify.setSBData( result, false );
		    		}
	    		}
	    		catch( DataSetException e) {
	    	    	SBException.showError( e );
	    		}
	    	} else {
	    		String error = result.getError();
	    		// The prefix is stripped only when SBException.isAppMsg accepts the text.
	    		if ( SBException.isAppMsg( error ) ) error = error.substring( "@MF GEN".length() );
				SBException.showError( error );
	    		// Search stays enabled here. It is disabled only if no rows were loaded at all.
	    		btnDelete.setEnabled(false);
	        	btnAdd.setEnabled(false);
	        	break;
	    	}
    	}
    }


    /**
	 * Help button has been clicked
	 */
	protected void btnHelp_actionPerformed(ActionEvent e) {
		// The help page path is joined with the host's file separator.
		SBHelp.openHelpURL( "Administration" + Session.getHostFileSeparator() + "admin_mnt_acnt_access.html" );
	}

	/**
	 * The select all box has changed - select or deselect all rows in the grid accordingly
	 */
	void cbxAllAcntAccess_itemStateChanged(ItemEvent e) {
	   // bItemStateChange is false when the selection listener itself unticked the box, so the
	   // grid is not deselected in that case. bSelectionEvent is held false so selectAll and
	   // deselectAll do not untick the box again.
	   try {
			bSelectionEvent = false;
			if (bItemStateChange ) {
	    		if ( cbxAllAcntAccess.isSelected() ) {
	    			grcAcntAccessModify.selectAll();
	    		} else {
	    			grcAcntAccessModify.deselectAll();
	    		}
	    	}
	    }
		finally {
		    bSelectionEvent = true;
	    }
	}

	/**
	 * The selection has changed from the grid - if it is from the user then deselect the select all box.
	 * (The selection event may also be a result of the select all box being selected so check a few things first)
	 */
	void grcAcntAccessModify_selectionChanged(MatrixSelectionEvent e) {
		// Only user-driven selection changes untick Select All. bItemStateChange is dropped around
		// the change so the item handler leaves the grid selection as it is.
		if ( bSelectionEvent ) {
			bItemStateChange = false;
			cbxAllAcntAccess.setSelected( false );
			bItemStateChange = true;
		}
	}
}
