/*
 * Shows the current user's self-service subscription requests in a read-only grid and lets an
 * operator subscribe, audit, verify, release or cancel the selected request. jbInit builds the
 * columns and layout, then getServiceSubscribeDetails sends a retrieve message through the
 * session's ORB client and fills tdsServiceSubscribe. Picking a row runs getSelectedRow, which
 * copies the row into the sel* fields and lets enableButtons switch on only the actions that fit
 * the row's status code. Each action sets selActionCode and calls maintainServiceSubscribe, which
 * sends a maintenance message. An error reply from that message can lead to a plain message, a
 * prompt to go on to audit, verify or release (each of which sends a further message), or a reload
 * of the list.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class ServiceSubscribeStatus extends SBPanel {

	// Global
	private boolean bSelectionChanged = true;
	private boolean bRefresh = false;
	/**
	 * Subscription dialog most recently opened by processSubscribe; btnModify_actionPerformed
	 * reads its result once setVisible(true) returns.
	 */
	private DlgServiceSubscribeSubmit SubscribeSubmit;
	/**
	 * History date dialog; the range chosen in it is stored in selFromDate and selToDate and
	 * offered as the defaults the next time History is pressed.
	 */
	private DlgSelfServiceDates HistoryDates;

	
	SBXYLayoutG xYLayout1 = new SBXYLayoutG();
	/**
	 * Subscribe button; enableButtons turns it on only when the selected row's status is AVL.
	 */
	SBAccessButton btnModify = new SBAccessButton();
	SBAccessButton btnAudit = new SBAccessButton();
	SBAccessButton btnVerify = new SBAccessButton();
	SBAccessButton btnRelease = new SBAccessButton();
	SBAccessButton btnCancel = new SBAccessButton();
	SBButton btnHistory = new SBButton();
	

	/**
	 * Column definitions for the dataset. The column names set below are the keys getSelectedRow
	 * reads, so renaming one here means changing the matching getString call there.
	 */
	Column colService = new Column();
	Column colServiceName= new Column();
	Column colServiceDesc = new Column();
	Column colServiceMsg = new Column();
	Column colServiceNote = new Column();
	Column colReqStatus = new Column();
	Column colReqStatusCode = new Column();
	Column colAuditOper = new Column();
	Column colAuditOperName = new Column();
	Column colReqDate = new Column();
	

	/**
	 * Values of the selected row, filled by getSelectedRow and used as message parameters and
	 * dialog inputs. Each holds a single space until a row is read.
	 */
	String selService = " ";
	String selServiceName = " ";
	String selServiceDesc = " ";
	String selServiceMsg = " ";
	String selServiceNote = " ";
	String selAuditOper = " ";
	String selAuditOperName = " ";
	String selReqStatus = " ";
	String selReqDate = " ";
	String selFromDate = " ";
	String selToDate = " ";

	/**
	 * Two-character ACTION-CODE for the maintenance message: CP from Subscribe, VE from Verify, RE
	 * from Release, DE from Cancel, AD from processResult.
	 */
	String selActionCode = " ";
	
	/**
	 * Holds confirmation text, or the error text of a maintenance reply; sNextAccess and sNextStep
	 * hold the access flag and follow-up step read from that reply.
	 */
	String sCustMsg = " ";
	String sNextStep = " ";
	String sNextAccess = " ";
	
	String systemsDate;


	// Return values;  
	static final int NO_DATA = 1;
	/**
	 * maintainServiceSubscribe returns STATUS_ERROR (-1) when the reply's access flag is X, and 0
	 * in every other case.
	 */
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	
	
	/**
	 * Rows returned by the retrieve message; the grid is bound to this dataset in jbInit.
	 */
	SBTableDataSet tdsServiceSubscribe = new SBTableDataSet();
	SBDisplayGrid grcServiceSubscribe = new SBDisplayGrid();
	SBLabel lblHeader = new SBLabel();
	SBLabel lblUnsubscribe = new SBLabel();
	SBButton btnServiceSubscribeSearch = new SBButton();
	SBButton btnServiceSubscribeHelp = new SBButton();
	SBXYLayoutG xYLayout2 = new SBXYLayoutG();
	Vector vSelectedRows = new Vector();
	int numberOfOpersSelected;
	
	/**
	 * Builds the whole screen and loads the list. A failure in jbInit is only printed, so the
	 * panel can end up partly built.
	 */
	public ServiceSubscribeStatus() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}//end of constructor
	
	/**
	 * Wires the buttons, defines the grid columns, lays out header, grid and button bar, then
	 * loads the list and disables the action buttons, because no row is selected yet.
	 */
	public void jbInit() throws Exception{
		
		//set button texts, listeners and access tokens
		btnServiceSubscribeHelp.setText("Help");
		btnServiceSubscribeHelp.addActionListener(new ServiceSubscribeStatus_btnServiceSubscribeHelp_actionAdapter(this));
	
		btnModify.setText("Subscribe");
		btnModify.addActionListener(new ServiceSubscribeStatus_btnModify_actionAdapter(this));
		// Each action button gets its own access token; the Help, Search and History buttons get
		// none.
		btnModify.setAccessToken(new AccessToken("ADMNSELFSUBSADD"));


		btnAudit.setText("Audit");
		btnAudit.addActionListener(new ServiceSubscribeStatus_btnAudit_actionAdapter(this));
		btnAudit.setAccessToken(new AccessToken("ADMNSELFSUBSAUD"));

	
		btnVerify.setText("Verify");
		btnVerify.addActionListener(new ServiceSubscribeStatus_btnVerify_actionAdapter(this));
		btnVerify.setAccessToken(new AccessToken("ADMNSELFSUBSVER"));
	
		
		btnRelease.setText("Release");
		btnRelease.addActionListener(new ServiceSubscribeStatus_btnRelease_actionAdapter(this));
		btnRelease.setAccessToken(new AccessToken("ADMNSELFSUBSREL"));

	
		btnCancel.setText("Cancel Request");
		btnCancel.addActionListener(new ServiceSubscribeStatus_btnCancel_actionAdapter(this));
		btnCancel.setAccessToken(new AccessToken("ADMNSELFSUBSDEL"));

			
		btnHistory.setText("History");
		btnHistory.addActionListener(new ServiceSubscribeStatus_btnHistory_actionAdapter(this));
		
		//now set up the display grid
		grcServiceSubscribe.invalidate();
		grcServiceSubscribe.setDataSet(tdsServiceSubscribe);
		grcServiceSubscribe.setFont(new Font("Helvetica", Font.PLAIN, 12));
		// Only one row can be selected; getSelectedRow reads just the first selected location, so
		// that location is always the chosen row.
		grcServiceSubscribe.setMultiSelect(false);
		grcServiceSubscribe.setSelectRow(true);		
		grcServiceSubscribe.setReadOnly(true);
		grcServiceSubscribe.setShowPopup(true);
		
		grcServiceSubscribe.addSelectionListener(new ServiceSubscribeStatus_grcServiceSubscribe_selectionAdapter(this));
		grcServiceSubscribe.setColumnHeaderHeight(20);
		grcServiceSubscribe.validate();
		// The later setShowPopup(false) overrides the earlier true, so the grid ends up with no
		// popup.
		grcServiceSubscribe.setShowPopup(false);
		grcServiceSubscribe.setSortOnHeaderClick(true);
		
		colService.setDataType(Variant.STRING);
		colService.setColumnName("Service ID");
		colService.setCaption("Service ID");
		colService.setWidth(20);
		colService.setAlignment(1);
		colService.setRequired(true);
		// Hidden columns stay in the dataset so getSelectedRow can still read their values; the
		// visible ones are Service Name, Description and Request Status.
		colService.setVisible(0);  // Remove this column 
	
		
		colServiceName.setDataType(Variant.STRING);
		colServiceName.setColumnName("Service Name");
		colServiceName.setCaption("Service");
		colServiceName.setWidth(23);
		colServiceName.setAlignment(1);
		colServiceName.setRequired(true);
	
					
		colServiceDesc.setDataType(Variant.STRING);
		colServiceDesc.setColumnName("Service Description");
		colServiceDesc.setCaption("Description");
		colServiceDesc.setWidth(60);
		colServiceDesc.setAlignment(1);
		colServiceDesc.setRequired(true);
		colServiceDesc.setVisible(1);
		
		colServiceMsg.setDataType(Variant.STRING);
		colServiceMsg.setColumnName("Service Message");
		colServiceMsg.setCaption("Service Message");
		colServiceMsg.setWidth(30);
		colServiceMsg.setAlignment(1);
		colServiceMsg.setRequired(true);
		colServiceMsg.setVisible(0);  // Remove this column 
		
		colServiceNote.setDataType(Variant.STRING);
		colServiceNote.setColumnName("Service Note");
		colServiceNote.setCaption("Service Note");
		colServiceNote.setWidth(30);
		colServiceNote.setAlignment(1);
		colServiceNote.setRequired(true);
		colServiceNote.setVisible(0);  // Remove this column 
		
		colReqStatus.setDataType(Variant.STRING);
		colReqStatus.setColumnName("Request Status");
		colReqStatus.setCaption("Request Status");
		colReqStatus.setWidth(20);
		colReqStatus.setAlignment(1);
		colReqStatus.setRequired(true);


		colReqStatusCode.setDataType(Variant.STRING);	
		colReqStatusCode.setColumnName("Request Status Code");
		colReqStatusCode.setCaption("Service Status");
		colReqStatusCode.setWidth(5);
		colReqStatusCode.setAlignment(1);
		colReqStatusCode.setRequired(true);
		colReqStatusCode.setVisible(0);  // Remove this column 
		
		colReqDate.setDataType(Variant.STRING);	
		colReqDate.setColumnName("Request Date");
		colReqDate.setCaption("Request Date");
		colReqDate.setWidth(10);
		colReqDate.setAlignment(1);
		colReqDate.setRequired(true);
		colReqDate.setVisible(0);  // Remove this column 
		
		
		colAuditOper.setDataType(Variant.STRING);	
		colAuditOper.setColumnName("Audit Oper");
		colAuditOper.setCaption("Audit Oper");
		colAuditOper.setWidth(10);
		colAuditOper.setAlignment(1);
		colAuditOper.setRequired(true);
		colAuditOper.setVisible(0);  // Remove this column 
	
	
		colAuditOperName.setDataType(Variant.STRING);	
		colAuditOperName.setColumnName("Audit Oper Name");
		colAuditOperName.setCaption("Audit Oper Name");
		colAuditOperName.setWidth(10);
		colAuditOperName.setAlignment(1);
		colAuditOperName.setRequired(true);
		colAuditOperName.setVisible(0);  // Remove this column 
	
	
		// add the columns to the dataset
		tdsServiceSubscribe.setColumns(new Column[] {colService, colServiceName, colServiceDesc, colServiceMsg, colServiceNote, colReqStatus, colReqStatusCode, colReqDate, colAuditOper, colAuditOperName});
		
	    //now some display GUI stuff
		lblHeader.setHorizontalAlignment(SwingConstants.LEFT);
		lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeader.setText("Service Subscriptions");
			
		lblUnsubscribe.setHorizontalAlignment(SwingConstants.LEFT);
		lblUnsubscribe.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblUnsubscribe.setText("Note: To Unsubscribe any of the below services, please contact client services");
			
		btnServiceSubscribeSearch.setText("Search");
		btnServiceSubscribeSearch.addActionListener(new ServiceSubscribeStatus_btnServiceSubscribeSearch_actionAdapter(this));	
	
		
		//stick all of the existing objects onto the main panel 
		this.setLayout(new BorderLayout()); 
					
		JPanel panNorth = new JPanel(new BorderLayout());
		JPanel panHeader = new JPanel();
		panHeader.add(lblHeader);
		panNorth.add(panHeader, BorderLayout.NORTH);
		JPanel panMessage = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panMessage.add(lblUnsubscribe);
		panNorth.add(panMessage, BorderLayout.CENTER);
		
		this.add(panNorth, BorderLayout.NORTH);
		
		JPanel panCenter = new JPanel();
		panCenter.setLayout(new BoxLayout(panCenter, BoxLayout.Y_AXIS));
		panCenter.add(Box.createRigidArea(new Dimension(0, 10)));
		panCenter.add(grcServiceSubscribe);
		this.add(panCenter, BorderLayout.CENTER);

		// Buttons
		JPanel panSouth = new JPanel();
		panSouth.setBackground(Color.WHITE);
		panSouth.setLayout(new BoxLayout(panSouth, BoxLayout.LINE_AXIS));
		panSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 4));
		panSouth.add(Box.createHorizontalGlue());		
		panSouth.add(btnModify);
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnAudit);
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnVerify);
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnRelease);
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnRelease);
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnHistory);	
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		panSouth.add(btnCancel);
		btnCancel.setMaximumSize(new Dimension(130,20));
		btnCancel.setPreferredSize(new Dimension(130,20));
		panSouth.add(Box.createRigidArea(new Dimension(10, 0)));
	
		panSouth.add(btnServiceSubscribeHelp);
		add(panSouth, BorderLayout.PAGE_END);
		
		// Runs after every component has been added, so the white background reaches all of them.
		SbUiUtil.setAllComponentsToWhiteBg(this);	
		// Loads the rows first; disableButtons then leaves every action off until the user selects
		// a row.
		getServiceSubscribeDetails();
		disableButtons();

	}//jbInit
	
	//method to get the list of services
	boolean getServiceSubscribeDetails(){ 

		boolean bNoData = false;
		SBData data;
		// Fixed-width fields: user and operator ID go through SBUtils.formatString with width 5,
		// START-SERVICE is eight spaces and EOF is a single N.
		SBParams params = new SBParams();
		
		Session.showStatusMsg(" Processing request...");			
		// Populate the parameters of the call.
		params.setMessageId("N SELFSERV RETRIEVE SERVICE REQUESTS");
		params.addParam("ADMIN-USER" , SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-OPER-ID" , SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("USER" , SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("START-SERVICE", "        ");
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));

		data = Session.getSBOrbClient(params).getData(params);

		// On success the dataset is opened and filled from the reply. A DataSetException is shown,
		// but the status line is still cleared. On an error reply the error is shown, the status
		// line keeps "Processing request..." and true is returned.
		if(!data.hasError() ) {
			try {
				tdsServiceSubscribe.open();
				tdsServiceSubscribe.setSBData(data, true);
			} catch (DataSetException e) {
				SBException.showError(e);
			}
			Session.showStatusMsg("");
		}
		else
		{   if(data.hasError())
				{SBException.showError(data.getError());}
			else
				{MessageBox.error(this, "No service subscriptions available");}
			bNoData = true;		
		}
		// Every reload disables the actions again until a row is picked.
		disableButtons();
		return bNoData;		
	}//getServiceSubscribeDetails
	
	void btnServiceSubscribeSearch_actionPerformed(ActionEvent e) {
		JFrame newFrame = getParentFrame();
		// Opens the generic grid search dialog over this grid.
		SBSearchGrid searchDlg = new SBSearchGrid(newFrame, (GridControl)grcServiceSubscribe);
		searchDlg.setVisible(true);
	}
	
	void btnServiceSubscribeHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("self_service_help/Ss_main.html");
	}
	
	/**
	 * Reads the selected row, shows the subscription dialog, and only if it reports result 1 and
	 * the user confirms sends action CP.
	 */
	void btnModify_actionPerformed(ActionEvent e) {   
		try {
			getSelectedRow();	

			processSubscribe();
			if(SubscribeSubmit.getResult()==1) {      				
				int result = 0;			
				
				sCustMsg = "Do want to continue subscribing to the selected service?";
				if (MessageBox.confirmYN(this, sCustMsg)){
					selActionCode = "CP";
					maintainServiceSubscribe();				
				}				
			}
		}finally {
		
		}
		
	}//btnModify_actionPerformed
	
	/**
	 * Centres the dialog on screen: a 1280 by 1024 screen and a 400 by 300 dialog give the
	 * position (440, 362).
	 */
	void processSubscribe() {
		//show the subscription dialog, centred on the screen
	
		JFrame newFrame = getParentFrame();
		SubscribeSubmit = new DlgServiceSubscribeSubmit(newFrame, "Subscribe Service", 
				true, 
				selServiceName,
				selServiceMsg, 
				selServiceNote);
		Dimension scrnSize = Toolkit.getDefaultToolkit().
		getScreenSize();
		Dimension frmSize = SubscribeSubmit.getSize();
		SubscribeSubmit.setLocation((scrnSize.width - frmSize.width)/2,
				(scrnSize.height - frmSize.height)/2);
		SubscribeSubmit.setVisible(true);
	}//processSubscribe
	
	void btnAudit_actionPerformed(ActionEvent e) {
		AuditRequest();			
	}
	
	/**
	 * An audit operator shorter than two characters, such as the single-space default, is replaced
	 * by the current operator and the system date. The operator name is not defaulted. The values
	 * are passed, together with this panel, to ServiceSubscribeAudit; any exception is shown.
	 */
	void AuditRequest(){
		try {
			// No audit operator yet - default to the current operator and today's date
			if (selAuditOper.length() < 2) {
				selReqDate = SBSystemDateTime.getSystemsDate();
				selAuditOper = SBUser.getOperID();
			}//if
			
			ServiceSubscribeAudit ServiceSubscribe = new ServiceSubscribeAudit(selAuditOper,
					selAuditOperName,						
					selServiceName,
					selReqDate,
					this);
		}
		catch (Exception e) {
			SBException.showError(e);
		}
	}//AuditRequest
	
	
	void btnVerify_actionPerformed(ActionEvent e) {
		VerifyRequest();
	}
	
	/**
	 * Re-reads the selected row and sends VE with no confirmation. It is also called from
	 * maintainServiceSubscribe as a follow-up step, which sends a second maintenance message.
	 */
	void VerifyRequest(){
		try {									
			getSelectedRow();
			selActionCode = "VE";
			maintainServiceSubscribe();																											
		}finally {
		}
	}//VerifyRequest
	
	
	void btnRelease_actionPerformed(ActionEvent e) {
		ReleaseRequest();
	}
	
	/**
	 * Same pattern as VerifyRequest with action code RE; also reached as a follow-up step from
	 * maintainServiceSubscribe.
	 */
	void ReleaseRequest(){
		try {
			getSelectedRow();
			selActionCode = "RE";
			maintainServiceSubscribe();
		}finally {
		}
	}//ReleaseRequest
	
	
	/**
	 * Cancels the selected request with action code DE, but only after the user confirms.
	 */
	void btnCancel_actionPerformed(ActionEvent e) {
		try {
			// Get the selected record to populate the selected global fields
			getSelectedRow();
			selActionCode = "DE";
			
			sCustMsg = "Do you want to continue with cancelling the service subscription request?";
			if (MessageBox.confirmYN(this, sCustMsg))
				maintainServiceSubscribe();
		}finally {
		}
	}//btnCancel_actionPerformed
	
	void btnHistory_actionPerformed(ActionEvent e) {
			
		//ask for the date range, then open the history if dates were chosen
		
			JFrame newFrame = getParentFrame();
			// Offers the previously chosen dates as defaults; nothing further happens unless the
			// dialog reports that dates are available.
			HistoryDates = new DlgSelfServiceDates(newFrame, "Service Subscription History Dates Selection", 
					true, selFromDate, selToDate);
			Dimension scrnSize = Toolkit.getDefaultToolkit().
			getScreenSize();
			Dimension frmSize = HistoryDates.getSize();
			HistoryDates.setLocation((scrnSize.width - frmSize.width)/2,
					(scrnSize.height - frmSize.height)/2);
			HistoryDates.setVisible(true);
	
			if ((HistoryDates != null) && HistoryDates.isDataAvailable()) {
				
				selFromDate = HistoryDates.getFromDate();
				selToDate = HistoryDates.getToDate();
				try {
					// Refreshes the selected-row fields only when a row is selected, since
					// getSelectedRow needs at least one selected location.
					if(!grcServiceSubscribe.getSelectedRows().isEmpty()){
						getSelectedRow();
					}
					ServiceSubscribeHistory ServiceSubscribeHistory;
					ServiceSubscribeHistory = new ServiceSubscribeHistory(selFromDate, selToDate,this);
										
					}
				catch (Exception ex) {
					SBException.showError(ex);
				}
			}
			
		
				
}//btnHistory_actionPerformed
		
	
	// maintainServiceSubscribe
	int maintainServiceSubscribe()
	{
		// Returns 0 unless the reply's access flag is X. The wait cursor is shown on btnModify and
		// reset in the finally block, even if the call throws.
		int returnCode = 0;   // Set to successfull - No return code means successful
		SBData data;
		boolean Submission = false;			
					
		// Instantiate wait cursor.
		SBWaitCursor waitCur = new SBWaitCursor(btnModify);
		try
		{			
			// Instantiate SB Params object and  populate the parameters of the call.
			SBParams params = new SBParams();
			params.setMessageId("N SELFSERV SUBSCRIPTION MAINTANCE");
			params.addParam("ADMIN-USER-C" , SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("ADMIN-OPER-ID" , SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("USER-C" , SBUtils.formatString(SBUser.getUser(), 0, 5));
			
			// Action code is sent with width 2 and the service ID with width 8.
			params.addParam("ACTION-CODE" , SBUtils.formatString(selActionCode, 0, 2));
			
			params.addParam("SERVICE-ID" , SBUtils.formatString(selService, 0, 8));
			
											
			// Call data
			data = Session.getSBOrbClient(params).getData(params);
			
			// Process return message
			if (!data.hasError())
			{

			}
			else  // Error - now need to check if extra processing is required
			{
				// An error reply carries a prompt followed by extra fields. A leading "@MF GEN"
				// tag is cut off, so "@MF GEN Request audited" becomes " Request audited".
				sCustMsg = data.getError();
				if (sCustMsg.startsWith("@MF GEN")){
					sCustMsg = sCustMsg.substring("@MF GEN".length());
				}
				// First extra field is the access flag: X shows an error and returns -1, Y asks
				// the user to go on, and any other value shows the text as information.
				sNextAccess = data.nextField();
								
				if (sNextAccess.equalsIgnoreCase("X"))
				{					
					SBException.showError(sCustMsg);
					returnCode = STATUS_ERROR;
				}
				else
				{
					Submission = false;
					// Second extra field is the follow-up step. AUD reads three more fields (audit
					// operator, operator name, request date) before auditing; VER and REL re-enter
					// this method through VerifyRequest or ReleaseRequest.
					sNextStep = data.nextField();
					if (sNextAccess.equalsIgnoreCase("Y"))
					{						
						Submission = MessageBox.confirmYN(this, sCustMsg);	
						if (Submission)		{  // Submission = true  = Yes
							if(sNextStep.equalsIgnoreCase("AUD"))  // Audit - go to audit function
							{																
								selAuditOper = data.nextField();
								selAuditOperName = data.nextField();
								selReqDate = data.nextField();
								AuditRequest();
							}
							if(sNextStep.equalsIgnoreCase("VER") && sNextAccess.equalsIgnoreCase("Y"))  // Verify - go to verify function
							{
								VerifyRequest();								
							}
							if(sNextStep.equalsIgnoreCase("REL") && sNextAccess.equalsIgnoreCase("Y"))  // Release - go to release function
							{
								ReleaseRequest();
							}
						}	
						else
							sNextStep = "NON";   // No extra processing required
					}	
					else // No access - show the message
					{						
						MessageBox.information(this, sCustMsg);						
					}
				}
				
			}
		}
		finally
		{  
			waitCur.reset();
		}
		// When the user confirmed a follow-up, this call skips the reload. A nested VER or REL
		// call reloads the list itself unless it too gets a confirmed follow-up.
		if (Submission==false)   // Refresh the list unless a follow-up step was confirmed
		getServiceSubscribeDetails();     
		return returnCode;
	}//maintainServiceSubscribe

	
	/**
	 * Process the return result and perform the
	 * appropriate action.
	 *
	 * @param	source			source of the result.
	 * @param	optionSelected	option selected by user.
	 */
	public void processResult(Object source, Object optionSelected) {	 
				
				// Acts only when the source's class name contains "printFrame". Option 0 sends AD
				// and reloads the list if 0 comes back. optionSelected must be an Integer; null
				// fails on unboxing.
				if(source.getClass().getName().indexOf("printFrame") > -1 ) {					
					switch ((Integer) optionSelected) {
					case 0:  // Audit
						selActionCode = "AD";
						int returnCode = maintainServiceSubscribe();	
						if (returnCode == 0)  { // If Successful
							getServiceSubscribeDetails();
						}	
						break;
					default:
						break;
					}
				}				
			}//processResult  
		
		
	//setting the command actions based on the current selection
	void grcServiceSubscribe_selectionChanged(MatrixSelectionEvent e) {
	
		// Runs on every selection change, including a change to an empty selection. The locations
		// are passed on but not used; the grid's own selection is read instead.
		MatrixLocation[] locations = e.getSelection().getAll();
		handleSelectionChanged(grcServiceSubscribe, tdsServiceSubscribe, locations);
	}//grcServiceSubscribe_selectionChanged
	

	/**
	 * Suspends grid updates while the selected row is read, and resumes them in the finally block
	 * even if reading fails. With an empty selection the buttons keep their previous state.
	 */
	void handleSelectionChanged(GridControl view, TableDataSet resultSet, 
			MatrixLocation[] locations) {
			((SBDisplayGrid)view).suspendGrid(true);
			
			try {
				if(!grcServiceSubscribe.getSelectedRows().isEmpty()){
					getSelectedRow();
				}
			}finally	{
			
			((SBDisplayGrid)view).suspendGrid(false);
			
			}// end of try
	}//end of method

		
	/**
	 * Needs at least one selected location, because it indexes selection[0]. It copies that row
	 * into a new DataRow, stores its columns in the sel* fields and re-enables buttons by status.
	 * After a DataSetException, fields read before the failure keep their new values. Every caller
	 * here ignores the returned row.
	 */
	private DataRow getSelectedRow(){
		
		DataRow oSelectedRow = null;
		int NewSelectedIndex = 0;
		MatrixLocation[] selection = grcServiceSubscribe.getSelection().getAll();
		NewSelectedIndex = selection[0].row;	
		System.out.println("Selected index" + NewSelectedIndex);
		
		try {
			oSelectedRow = new com.borland.dx.dataset.DataRow(tdsServiceSubscribe);
			tdsServiceSubscribe.getDataRow(NewSelectedIndex, oSelectedRow);
			
			selService = oSelectedRow.getString("Service ID");
			selServiceName = oSelectedRow.getString("Service Name");
			selServiceDesc = oSelectedRow.getString("Service Description");
			selServiceMsg = oSelectedRow.getString("Service Message");
			selServiceNote = oSelectedRow.getString("Service Note");
			selReqStatus =  oSelectedRow.getString("Request Status Code");
			selReqDate = oSelectedRow.getString("Request Date");
			selAuditOper = oSelectedRow.getString("Audit Oper");
			selAuditOperName = oSelectedRow.getString("Audit Oper Name");
			
			enableButtons();
		} catch (com.borland.dx.dataset.DataSetException e) {
 		SBException.showError(e);
 	}
 
		return oSelectedRow;
	}//getSelectedRow
	

	//disable the buttons
 	private void disableButtons() {

 		// Only the five action buttons are disabled; Search, Help and History stay usable.
 		btnModify.setEnabled(false);
 		btnAudit.setEnabled(false);
 		btnVerify.setEnabled(false);
 		btnRelease.setEnabled(false);
 		btnCancel.setEnabled(false);

 	}//disableButtons

	//enabling the buttons
 	private void enableButtons() {
 		// Starts from all off, then compares the status without regard to case: CP enables Audit,
 		// AD enables Verify, VE enables Release, and each of these three also enables Cancel. AVL
 		// enables Subscribe. For example, "ad" enables Verify and Cancel, and any other status
 		// leaves every action off.
 		disableButtons();
 		
 		if(selReqStatus.equalsIgnoreCase("CP")) {
 			btnAudit.setEnabled(true);
 		}
 		if(selReqStatus.equalsIgnoreCase("AD")) {
 			btnVerify.setEnabled(true);
 		}
 		if(selReqStatus.equalsIgnoreCase("VE")) {
 			btnRelease.setEnabled(true);
 		}
 		if(selReqStatus.equalsIgnoreCase("CP") || selReqStatus.equalsIgnoreCase("AD") || selReqStatus.equalsIgnoreCase("VE")) {
 			btnCancel.setEnabled(true);
 		}
 		if(selReqStatus.equalsIgnoreCase("AVL")) {
 			btnModify.setEnabled(true);
 		}
 		
 	}//enableButtons



}//class
