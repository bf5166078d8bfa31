/*
 * Controls the withdrawal status screen: it loads the transaction table from the status model into
 * the view, and turns the screen's button presses into child screens, dialogs and a printed audit
 * report. Create, delete, display and modify each build a view, a matching model and a controller,
 * and hand the view to the owning WithContainer. Delete and modify also prefill their view from
 * the selected transaction. Verify, authorise and release open dialogs, then write the changed
 * status, timestamp and status code back into the shared table model before re-enabling buttons
 * for the new status. The tableModel field is only set by dataChanged, so handlers that read or
 * write grid data depend on it having run first.
 */
package za.co.quabero.dtfm_transactions.controllers;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_dialogs.AuthoriseDlg;
import za.co.quabero.dtfm_dialogs.ReleaseDlg;
import za.co.quabero.dtfm_dialogs.VerifyDlg;
import za.co.quabero.dtfm_reports.DTFMAuditReport;
import za.co.quabero.dtfm_transactions.models.TranCreateModel;
import za.co.quabero.dtfm_transactions.models.TranCreateModeller;
import za.co.quabero.dtfm_transactions.models.TranDeleteModel;
import za.co.quabero.dtfm_transactions.models.TranDeleteModeller;
import za.co.quabero.dtfm_transactions.models.TranDisplayModel;
import za.co.quabero.dtfm_transactions.models.TranDisplayModeller;
import za.co.quabero.dtfm_transactions.models.TranModifyModel;
import za.co.quabero.dtfm_transactions.models.TranModifyModeller;
import za.co.quabero.dtfm_transactions.models.TranStatusModeller;
import za.co.quabero.dtfm_transactions.views.TranStatusView;
import za.co.quabero.dtfm_transactions.views.TranStatusViewCntrl;
import za.co.quabero.dtfm_transactions.views.WithContainer;
import za.co.quabero.dtfm_transactions.views.WithCreateView;
import za.co.quabero.dtfm_transactions.views.WithDeleteView;
import za.co.quabero.dtfm_transactions.views.WithDisplayView;
import za.co.quabero.dtfm_transactions.views.WithModifyView;
import za.co.quabero.dtfm_transactions.views.WithStatusView;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBHelp;

public class WithStatusCntrl 
 	extends Controller
 	implements TranStatusViewCntrl,AuditController {
	public TranStatusModeller model;
	public WithStatusView view;
	
	SBData 				dataRecords;
	/**
	 * Table data last fetched in dataChanged. The delete, verify, authorise, release and
	 * changeStatus handlers use it to reach rows, so it is null until dataChanged has run.
	 */
	JGridTableModelColumn	tableModel;
	/**
	 * Transaction most recently taken from the view by a button handler. changeStatus reads its
	 * action date, so that date comes from whichever handler last set this field.
	 */
	DTFMTransaction      tran;
	/**
	 * Status code that decides which buttons are enabled. In verify and authorise it ends up as
	 * the code of the last transaction the dialog returned.
	 */
	String               strStatusCode;
	/**
	 * Container that shows child screens. The create, delete, display and modify handlers cast the
	 * caller panel to it, so a caller of any other type makes the cast throw ClassCastException.
	 */
	WithContainer        owner;
	
	/**
	 * Constructor for WithStatusCntrl.
	 */
	public WithStatusCntrl(TranStatusModeller model,WithStatusView view) {
		super((Model)model, view);
		this.model = model;
		this.view = view;
		
		// Asks the model for its data as soon as the controller is built, using code W.
		// OKButtonPressed sends the same request again.
		this.model.callTransMess("W");
	}
	
	/**
	 * Takes the model's table model and keeps it in tableModel for the other handlers. It then
	 * gives it to the view and has the owning WithContainer redisplay the status view. A
	 * DataException shows a No Data Available message, while any other exception is only printed
	 * to standard error.
	 */
	public void dataChanged(){
		try {
			tableModel = (JGridTableModelColumn) model.getTableModel();
			view.setTableValues(tableModel);
			// Update withdrawal Table which is Part of Treasury Module
			((WithContainer)view.getOwner()).displayWithdrawalStatus(view);
		} catch (DataException de) {
			MessageBox.error(Session.getMainFrame(),
							 "No Data Available");
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}
	
	public void OKButtonPressed() {
		model.callTransMess("W");
	}
	
	/**
	 * Builds a create screen for the view's customer, backed by a fresh TranCreateModel. The new
	 * WithCreateCntrl is not stored in a field. The container then shows the create view.
	 */
	public void createButtonPressed(SBPanel caller) {
		owner = (WithContainer)caller;
		WithCreateView createView = new WithCreateView(owner);
	    createView.setCustomerNo(view.getCustomerNo());
	    createView.setCustomerName(view.getCustomerNo());
		createView.setHeading("Treasury Withdrawals - Create");				
		TranCreateModeller modeller = new TranCreateModel();
		modeller.setCustomer(view.getCustomerNo());			
		new WithCreateCntrl(modeller, createView);		
		owner.displayWithdrawalCreate(createView);
	}
	
	/**
	 * Opens the delete screen prefilled from the selected transaction. The parameter view shadows
	 * the field, so this.view is used wherever the status grid itself is meant.
	 */
	public void deleteButtonPressed(SBPanel caller, TranStatusView view) {		
		owner = (WithContainer)caller;
		WithDeleteView deleteView = new WithDeleteView(owner, view);
		tran = view.getTransaction();
		deleteView.setHeading("Treasury Withdrawal - Delete");
		deleteView.setCustomerNo(view.getCustomerNo());			
		deleteView.setActionDate(tran.getActionDate());

		deleteView.sbsaPanelSetAccountNo(tran.getAccountNoTo());
		deleteView.sbsaPanelSetSerialNo(tran.getSerialNo());
		deleteView.displayDetailsPanelSetAmount(tran.getAmount());
		deleteView.sbsaPanelSetAccountName(tran.getAccountName());
		deleteView.displayDetailsPanelSetStatus(tran.getStatusDesc());
		deleteView.displayDetailsPanelSetReferenceNo(tran.getStatementRef());
		deleteView.sbsaPanelSetBranchNo(tran.getBranchNo());
		deleteView.sbsaPanelSetBranchName(tran.getBranchName());
		deleteView.sbsaPanelSetAccountType(tran.getAccountType());
		deleteView.treasPanelSetAccount(tran.getAccountNoFrom());
		deleteView.displayDetailsPanelSetAmount(tran.getAmount());
		deleteView.setGenRef(tran.getGenRef());
		deleteView.setTimestamp(tran.getTimestamp());

		TranDeleteModeller modeller = new TranDeleteModel();
		modeller.setCustomer(view.getCustomerNo());
		new WithDeleteCntrl(modeller, deleteView);
		owner.displayDisplayDelete(deleteView);	
		this.view.selectRow(0);
		// Reads the Status Code of the row selected by selectRow(0). The buttons follow that code
		// but use the action date of the transaction being deleted.
		strStatusCode = (String)tableModel.getValueAtFromData(this.view.getGrid().getSelectedRow(),"Status Code");
		this.view.enableAllButtonsForStatus(strStatusCode,tran.getActionDate());
	}
	
	/**
	 * The display view is not prefilled here. It receives the status view itself, cast to
	 * WithStatusView, so a different TranStatusView type throws ClassCastException.
	 */
	public void displayButtonPressed(SBPanel caller, TranStatusView view) {
		owner = (WithContainer)caller;
		WithDisplayView displayView = new WithDisplayView(owner,(WithStatusView)view);
		displayView.setHeading("Treasury Withdrawal - Display");
		TranDisplayModeller modeller = new TranDisplayModel();
		modeller.setCustomer(view.getCustomerNo());			
		new WithDisplayCntrl(modeller, displayView);
		owner.displayDisplayDelete(displayView);	
	}
	
	public void modifyButtonPressed(SBPanel caller, TranStatusView view) {
		owner = (WithContainer)caller;
		WithModifyView modifyView = new WithModifyView(owner,(WithStatusView)view);
	    modifyView.setCustomerNo(view.getCustomerNo());
	    modifyView.setCustomerName(view.getCustomerNo());			
		tran = view.getTransaction();
		modifyView.setHeading("Treasury Withdrawal - Modify");
		modifyView.setCustomerNo(view.getCustomerNo());			
		modifyView.setActionDate(tran.getActionDate());

		modifyView.sbsaPanelSetAccountNo(tran.getAccountNoTo());
		modifyView.sbsaPanelSetSerialNo(tran.getSerialNo());
		modifyView.sbsaPanelSetAccountName(tran.getAccountName());
		modifyView.detailsPanelSetStatus(tran.getStatusDesc());
		modifyView.detailsPanelSetReferenceNo(tran.getStatementRef());
		modifyView.sbsaPanelSetBranchNo(tran.getBranchNo());
		modifyView.sbsaPanelSetBranchName(tran.getBranchName());
		modifyView.sbsaPanelSetAccountType(tran.getAccountType());
		modifyView.treasPanelSetAccount(tran.getAccountNoFrom());
		// Commas are stripped from the amount before it goes into the editable amount field, so
		// 1,250.00 becomes 1250.00.
		modifyView.detailsPanelSetAmount(removeCharacter(tran.getAmount(),","));
		 modifyView.setGenRef(tran.getGenRef());
		 modifyView.setTimestamp(tran.getTimestamp());
		 
		 TranModifyModeller modeller = new TranModifyModel();
		 modeller.setCustomer(view.getCustomerNo());
		 new WithModifyCntrl(modeller,modifyView);
		owner.displayWithdrawalModify(modifyView);	
	}
	
	/**
	 * Builds the report heading from the transaction's status code. C4 or CF gives Final, and any
	 * other code gives Interim. VA, VC and C4 keep Report, and any other code gives Reprint. For
	 * example, C4 gives Treasury Withdrawals Final Audit Report, CF gives Treasury Withdrawals
	 * Final Audit Reprint and VA gives Treasury Withdrawals Interim Audit Report.
	 */
	public void auditButtonPressed(SBPanel caller, TranStatusView view) {	
		tran = view.getTransaction();
		strStatusCode = tran.getStatusCode();
		String strFinal = "Interim";
		String strType = "Report";
		if(strStatusCode.equals("C4") || strStatusCode.equals("CF")){
			strFinal = "Final";
		}
		if((!strStatusCode.equals("VA")) && (!strStatusCode.equals("VC")) && (!strStatusCode.equals("C4"))){
			strType = "Reprint";
		}		
		String strHeading = "Treasury Withdrawals " + strFinal + " Audit " + strType;
		DTFMAuditReport rptReport = new DTFMAuditReport(caller, this, strHeading,
														"Withdrawals", view.getTransaction().getTimestamp(),
														view.getTransaction().getCustomerNo(),
														view.getTransaction().getGenRef());		
		// The report panel is the single page handed to printForm, which is then made visible.
		JPanel[] printPanels = new JPanel[1];
		printPanels[0] = rptReport;
		printForm DKPrint = new printForm(rptReport, printPanels, true, 0);
		DKPrint.setVisible(true);
	}

	/**
	 * Sets the selected transaction's account type to W and passes it to the verify dialog along
	 * with modVector. After show() returns, the loop reads the vector's elements as
	 * DTFMTransaction objects.
	 */
	public void verifyButtonPressed(SBPanel caller, TranStatusView view) {
		tran = view.getTransaction();
		JFrame parent = (JFrame) caller.getParentFrame();
		tran.setAccountType("W");
		Vector modVector = new Vector();
		VerifyDlg verify = new VerifyDlg(parent,"Verify",true,tran,modVector);
		strStatusCode = tran.getStatusCode();
     	verify.setHeading("Verify");
     	verify.show();
     	DTFMTransaction modTran = new DTFMTransaction();
	  	// Each returned transaction updates every row whose Batch Reference matches its GenRef
	  	// after trimming. In this way, all rows of one batch get the new status description,
	  	// timestamp and status code in columns 3, 13 and 16.
	  	for(Enumeration enm = modVector.elements();enm.hasMoreElements();){
			modTran = (DTFMTransaction) enm.nextElement();
			String strGenRef = modTran.getGenRef();
			String strTimeStamp = modTran.getTimestamp();
			String strStatus = modTran.getStatusDesc();
			strStatusCode = modTran.getStatusCode();
			// The row count comes from the view's display grid, while values are read from
			// tableModel, so both must hold the same rows.
			int intRows = this.view.getDisplayGrid().getModel().getRowCount();
			for(int i = 0; i < intRows; i++){
				String strTranGenRef = (String)tableModel.getValueAtFromData(i,"Batch Reference");
				if(strTranGenRef.trim().equals(strGenRef.trim())){
					tableModel.setValueAt(strStatus, i,3);
					tableModel.setValueAt(strTimeStamp, i,13);
					tableModel.setValueAt(strStatusCode, i,16);
				}
			}
		}
     	// Buttons follow the status code of the last transaction in modVector. If the vector is
     	// empty, the selected transaction's status code is used.
     	this.view.enableAllButtonsForStatus(strStatusCode,tran.getActionDate());
	}

	/**
	 * Follows the same steps as verifyButtonPressed but uses AuthoriseDlg titled Authorise Change.
	 * The same batch-wide column update runs for each returned transaction.
	 */
	public void authoriseButtonPressed(SBPanel caller, TranStatusView view) {
		tran = view.getTransaction();
		JFrame parent = (JFrame) caller.getParentFrame();
		tran.setAccountType("W");
		Vector modVector = new Vector();
		AuthoriseDlg authorise = new AuthoriseDlg(parent,"Authorise Change",true,tran, modVector);
		strStatusCode = tran.getStatusCode();
     	authorise.setHeading("Authorise Change");
		authorise.show();     	
		DTFMTransaction modTran = new DTFMTransaction();
	  	for(Enumeration enm = modVector.elements();enm.hasMoreElements();){
			modTran = (DTFMTransaction) enm.nextElement();
			String strGenRef = modTran.getGenRef();
			String strTimeStamp = modTran.getTimestamp();
			String strStatus = modTran.getStatusDesc();
			strStatusCode = modTran.getStatusCode();
			int intRows = this.view.getDisplayGrid().getModel().getRowCount();
			for(int i = 0; i < intRows; i++){
				String strTranGenRef = (String)tableModel.getValueAtFromData(i,"Batch Reference");				
				if(strTranGenRef.trim().equals(strGenRef.trim())){
					tableModel.setValueAt(strStatus, i,3);
					tableModel.setValueAt(strTimeStamp, i,13);
					tableModel.setValueAt(strStatusCode, i,16);
				}
			}
     	}
	    // If nothing was returned, the buttons use the selected transaction's status code.
	    this.view.enableAllButtonsForStatus(strStatusCode,tran.getActionDate());
	}

	/**
	 * No vector is used here. After show() returns, the selected row's Status Code, Status,
	 * Timestamp and DT Serial No are rewritten from tran itself, so any changes the dialog made to
	 * tran appear in the grid.
	 */
	public void releaseButtonPressed(SBPanel caller, TranStatusView view) {
	 	tran = view.getTransaction();
		JFrame parent = (JFrame) caller.getParentFrame();
	 	ReleaseDlg release = new ReleaseDlg(parent,"Release",true,tran);
	 	release.setHeading("Release");
	 	release.show();
     	tableModel.setValueAtFromData(tran.getStatusCode(),view.getGrid().getSelectedRow(),"Status Code");	
     	tableModel.setValueAtFromData(tran.getStatusDesc(),view.getGrid().getSelectedRow(),"Status");
		tableModel.setValueAtFromData(tran.getTimestamp(),view.getGrid().getSelectedRow(),"Timestamp");
		tableModel.setValueAtFromData(tran.getDTSerialNo(),view.getGrid().getSelectedRow(),"DT Serial No");
     	this.view.enableAllButtonsForStatus(tran.getStatusCode(),tran.getActionDate());
	}
	
	/**
	 * Looks up the description for a status code through a new SBConstantsAccess on each call.
	 */
	public String getStatusDesc(String strStatusCode){
		SBConstantsAccess dtfmConstants = new SBConstantsAccess();
		String strState = dtfmConstants.getStatusDescription(strStatusCode);	
		return strState;
	}

	/**
	 * Sets the selected row's status code and its looked-up description, then refreshes the
	 * buttons and repaints. The action date comes from tran, so a handler must have stored a
	 * transaction before this is called.
	 */
	public void changeStatus(String strNewStatus){
		String strState = getStatusDesc(strNewStatus);
		tableModel.setValueAtFromData(strNewStatus,view.getGrid().getSelectedRow(),"Status Code");
		tableModel.setValueAtFromData(strState,view.getGrid().getSelectedRow(),"Status");
		view.enableAllButtonsForStatus(strNewStatus,tran.getActionDate());
		view.getGrid().repaint();	
	}
	
	/**
	 * When boolAllow is true, selects every row whose column 16 value equals strStatus exactly;
	 * otherwise unselects those rows. Rows with other values keep their selection state.
	 */
	public void updateGrid(String strStatus,boolean boolAllow){
		JSBDisplayGridColumn col = view.getDisplayGrid();
		int intRowCount = col.getRowCount();
		for(int i = 0; i < intRowCount; i++){
			String strData = (String)col.getValueAt(i,16);
			// Check For Matching Status
			if(strData.equals(strStatus)){
				if(boolAllow){
					view.selectRow(i);
				} else {
					view.unSelectRow(i);
				}
			}						
		}
	}

	public void helpButtonPressed() {
		// Opens the help page tre_withstatus.html from the dtfm_help folder.
		String strURL = "tre_withstatus.html";
		String strFolder = "dtfm_help";
		SBHelp.openHelpURL(strURL,strFolder);	
	}
	/**
	 * Removes characters equal to strCharRemove, comparing one character at a time. After each
	 * deletion intLen is reduced, so the loop bound follows the shortened buffer. For example,
	 * 1,250.00 with a comma gives 1250.00.
	 */
	public String removeCharacter(String strValue,String strCharRemove){
		StringBuffer   strbValue = new StringBuffer(strValue);
		int intLen = strbValue.length();
		for (int j=0; j < intLen; j++) {
			if ((strbValue.substring(j,j+1)).equals(strCharRemove)){
				intLen=intLen-1;
				strbValue.deleteCharAt (j);			    	
		    }
		}
		return   strbValue.toString();
	}		
}
