/*
 * Panel that loads the selected operator's account access rows from a service, shows them in a
 * table backed by DataAccesPathsModel, and sends the edited rows back with one request per row on
 * save. The constructor reads the selected operator from SBUser and calls populateScreen only when
 * an operator code is present; jbInit then builds the table only when the operator's account
 * access flag is "Y", and otherwise shows just a label. amendAction enables editing through
 * enableFields, which also asks the parent panel which subsystems are linked. refreshAction
 * reloads through updateView. The model, row list and table fields are shared by these methods,
 * and any of them may be null depending on the flag and the operator code.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SSDataAccessPanel extends SBPanel implements ActionListener, OperatorMaintenance {

	private static final long serialVersionUID = -8945550124010394499L;
	/**
	 * Rows built by populateScreen, each a Vector of 11 values; it stays null until populateScreen
	 * runs with account access other than "N".
	 */
	private Vector accountAccessPathList; // model data
	/**
	 * A single client shared by all instances and used by saveAction; populateScreen loads its
	 * data through FwAdminMessenger instead.
	 */
	private static SBOrbClient orbClient=new SBHTTPClient("SIGNONP");
	SBParams sbp = null;
	SBData result;

	private DataAccesPathsModel model;
	/**
	 * Set by enableFields from the parent's subsystem checks and passed on to the model.
	 */
	boolean ssvsAccess = false;
	boolean ownAccess = false;
	boolean cuplAccess = false;
	private JScrollPane scrollPane;
	private JTable dataAccessTable;
	private OperatorDetails operatorDetails;
	private SSOperatorMaintenancePanel parent;
	private static String tabName = "Data Access";
	private SBLabel lblAccountXAllowed = new SBLabel("Function not available as Account Access not set for profile.");

	public SSDataAccessPanel(SSOperatorMaintenancePanel parent) throws MainframeConnectionException,
	DataSetException, InstantiationException {
		this.parent=parent;
		operatorDetails = SBUser.getSelectedOperator();
		// Rows are loaded only for an operator with a non-empty code, and before jbInit, so that
		// the table is created over the loaded model.
		if (null != operatorDetails.getOperatorCode() && !"".equals(operatorDetails.getOperatorCode())) {
			populateScreen();
		}
		jbInit();
		// With account access "Y" but no operator code, nothing was loaded, so the table starts
		// disabled until amendAction enables it.
		if (null == model && null == accountAccessPathList && operatorDetails.getAccountAccess().equalsIgnoreCase("Y")) {
			dataAccessTable.setEnabled(false);
		}
	}

	public void jbInit() throws DataSetException, MainframeConnectionException {
		if (operatorDetails.getAccountAccess().equalsIgnoreCase("Y")) {
			addComponents();
		}
		else{
			// Without account access only a label is added, so dataAccessTable stays null and
			// amendAction skips it.
			add(lblAccountXAllowed);
		}
	}

	private void addComponents() {
		dataAccessTable = new JTable(model);
		dataAccessTable.getTableHeader().setFont(new Font("Arial", Font.BOLD, 12));
		scrollPane = new JScrollPane(dataAccessTable);
		scrollPane.setViewportView(dataAccessTable);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		setLayout(new BorderLayout());
		add(scrollPane);
		
		setAllComponentsToWhiteBg(this);
		scrollPane.getViewport().setBackground(Color.white);
		
	}
	
	/**
	 * Recurses depth-first into nested containers and sets a white background only on panels,
	 * group boxes, radio buttons and check boxes; the scroll pane's viewport is none of these, so
	 * addComponents whitens it separately afterwards.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
					|| component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Runs for any account-access value other than "N" (case-insensitive). Each call replaces
	 * model and accountAccessPathList with new instances, so edits held in the old model are
	 * dropped.
	 */
	private void populateScreen() {
		if(!operatorDetails.getAccountAccess().equalsIgnoreCase("N")){
			model = new DataAccesPathsModel();
			accountAccessPathList = new Vector();

			SBData messenger = FwAdminMessenger.getOperatorAccountAccess();
			if (messenger.hasError()) {
				// On error, the empty list is still set on the model below, so the table shows no
				// rows.
				MessageBox.error(this, messenger.getError());
			} else {
				Enumeration iter = messenger.elements();
				Vector dummyVector;
						
				// The response is a flat sequence of strings read 11 at a time into one row; a
				// response whose length is not a multiple of 11 throws NoSuchElementException
				// partway through a row.
				while (iter.hasMoreElements()) {
					dummyVector= new Vector( 11 );
					// columns 0-2 are text, odd columns from 3 are access paths, even columns from 4 are profiles
					for (int m=0; m<=10 ;m++ ){
						switch (m) {
						case 0:
							dummyVector.add(((String) iter.nextElement()).trim());
							continue;
						case 1:
							dummyVector.add(((String) iter.nextElement()).trim());
							continue;
						case 2:
							dummyVector.add(((String) iter.nextElement()).trim());
							continue;
						case 3:
							// An access-path value counts as true unless, after trimming, it is
							// empty or exactly "N"; for example "Y" gives true, while "N" and "
							// " give false.
							String accessPaths=((String) iter.nextElement()).trim();
							if (null != accessPaths && !"N".equals(accessPaths) && !accessPaths.isEmpty()){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 4:
							// A profile value counts as true whenever it is non-empty after
							// trimming, whatever its text.
							String profile=((String) iter.nextElement()).trim();
							if (!"".equals(profile) && null != profile){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 5:
							accessPaths=((String) iter.nextElement()).trim();
							if (null != accessPaths && !"N".equals(accessPaths) && !accessPaths.isEmpty()){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 6:
							profile=((String) iter.nextElement()).trim();
							if (!"".equals(profile) && null != profile){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 7:
							accessPaths=((String) iter.nextElement()).trim();
							if (null != accessPaths && !"N".equals(accessPaths) && !accessPaths.isEmpty()){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 8:
							profile=((String) iter.nextElement()).trim();
							if (!"".equals(profile) && null != profile){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 9:
							accessPaths=((String) iter.nextElement()).trim();
							if (null != accessPaths && !"N".equals(accessPaths) && !accessPaths.isEmpty()){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						case 10:
							profile=((String) iter.nextElement()).trim();
							if (!"".equals(profile) && null != profile){
								dummyVector.add(new Boolean("true"));
							}
							else{
								dummyVector.add(new Boolean("false"));
							}
							continue;
						}
						
					}
					accountAccessPathList.add(dummyVector);
				}//end while
			}
			if(null!= accountAccessPathList){
				model.setRowData(accountAccessPathList);
			}
		}
	}
	

	@Override
	public void actionPerformed(ActionEvent arg0) {
	}

	@Override
	public void refreshAction(MainPanel mainPanel) {
		// Reloads the rows through updateView and then confirms to the user; when account access
		// is not "Y", nothing is reloaded but the message still appears.
		updateView();
		repaint();
		MessageBox.information(this, "Operator data access details refreshed.");

	}

	@Override
	public void amendAction(MainPanel mainPanel) {
		// The table is null when jbInit showed only the label.
		if (dataAccessTable != null) {
			dataAccessTable.setEnabled(true);
		}
		this.enableFields(true);
	}

	@Override
	public boolean saveAction(MainPanel mainPanel) {
		// Saving needs a loaded model with at least one row; otherwise the user is asked to
		// capture details first and false is returned.
		if( model != null && model.getRowCount() > 0) {
			String param1 = "";

			String bacc = "";
			String own = "";
			String ssvs = "";
			String cupl = "";
			String action = "";
			// Re-reads the selected operator so that the requests and the status updates below
			// apply to the current selection.
			operatorDetails = SBUser.getSelectedOperator();   
			String operatorCode = operatorDetails.getOperatorCode();
			// allow to update changes
			action = "MOD";

			// Only rows the model recorded as edited are sent, one request each. A failure on any
			// row returns false at once, so earlier rows have already been sent and the edited-row
			// list is not cleared.
			for (Integer selectedRowIndex : model.getUpdatedRows()) {
				if (selectedRowIndex != null) {
					// Model columns 1 and 2 supply the values sent below as ACCOUNT-NR and
					// ACCOUNT-SER.
					String sourceAccount = SBUtils.formatString((String) model.getValueAt(selectedRowIndex,  1), 0,16);
					String destinationAccount = SBUtils.formatString((String) model.getValueAt(selectedRowIndex,  2), 0, 3);
					String creditAccountName = "";

					// Columns 4, 6, 8 and 10 become the Y/N flags BACC, OWN, SSVS and CUPL; the
					// access-path columns 3, 5, 7 and 9 are not sent.
					if(((Boolean)model.getValueAt(selectedRowIndex, 4)).toString().equalsIgnoreCase("true")){
						bacc="Y";
					}else{
						bacc="N";
					}
					String creditAccountNumber = "";

					if(((Boolean)model.getValueAt(selectedRowIndex, 6)).toString().equalsIgnoreCase("true")){
						own="Y";
					}else{
						own="N";
					}
					String requisitionDate = "";

					if(((Boolean)model.getValueAt(selectedRowIndex, 8)).toString().equalsIgnoreCase("true")){
						ssvs="Y";
					}else{
						ssvs="N";
					}
					String debitAccountNumber = "";

					if(((Boolean)model.getValueAt(selectedRowIndex, 10)).toString().equalsIgnoreCase("true")){
						cupl="Y";
					}else{
						cupl="N";
					}

					SBParams sbParamElements =  new SBParams();
					sbParamElements.setMessageId("N SELFSERV MAINTAIN OPERATOR ACCOUNT ACCESS");

					sbParamElements.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
					sbParamElements.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
					sbParamElements.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(),         0, 21));		//Change Number
					sbParamElements.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));						
					sbParamElements.addParam("OPER-CODE",SBUtils.formatString(operatorCode,0,8));
					sbParamElements.addParam("ACCOUNT-NR",SBUtils.formatString(sourceAccount,1,16));
					sbParamElements.addParam("ACCOUNT-SER",SBUtils.formatString( destinationAccount,1,3));
					sbParamElements.addParam("ACTION", SBUtils.formatString(action,0,3));
					sbParamElements.addParam("BACC",SBUtils.formatString(bacc,0,1));
					sbParamElements.addParam("OWN",SBUtils.formatString(own,0,1));
					sbParamElements.addParam("SSVS",SBUtils.formatString(ssvs,0,1));
					sbParamElements.addParam("CUPL",SBUtils.formatString(cupl,0,1));

					SBData messenger = orbClient.getData(sbParamElements);
					if(messenger.hasError()){
						SBException.showError(messenger.getError());
						return false;
					}else{
						Enumeration iter = messenger.elements();

						// A reply starts with an error code and an error text, and it counts as
						// failed only when both are non-empty; for example, code "E01" with blank
						// text is treated as success.
						String errorCode = ((String)iter.nextElement()).trim();
						String errorText = ((String)iter.nextElement()).trim();

						if( !errorCode.equals("") && !errorText.equals("") ) {
							MessageBox.error(this, errorCode+":"+errorText);
							return false;
						}

						// The next four values update the operator's own status and the
						// user-operator status, each as a code and a description, in
						// operatorDetails; that object is stored back on SBUser once every row has
						// succeeded.
						String operatorStatusCode=(String)iter.nextElement();
						operatorStatusCode=operatorStatusCode.trim();
						operatorDetails.setOperatorStatusCode(operatorStatusCode);

						String operatorStatusDescr=(String)iter.nextElement();
						operatorStatusDescr=operatorStatusDescr.trim();
						operatorDetails.setOperatorStatus(operatorStatusDescr);

						String authUserStatusCode=(String)iter.nextElement();
						authUserStatusCode=authUserStatusCode.trim();
						operatorDetails.setUserOperatorStatusCode(authUserStatusCode);

						String authUserStatusDescr=(String)iter.nextElement();
						authUserStatusDescr=authUserStatusDescr.trim();
						operatorDetails.setUserOperatorStatus(authUserStatusDescr);

					}
				}
			}

			SBUser.setSelectedOperator(operatorDetails);
			MessageBox.information(this, "Operator account access updated successfully");
			// Clearing the edited-row list after success keeps the same rows from being sent again
			// on the next save.
			model.getUpdatedRows().clear();
			return true;
		}else{

			MessageBox.information(this, "Please capture operator details first before attempting to perform this operation");
			return false;
		}

	}

	/**
	 * Both branches reload through populateScreen and set the new model on the table, which
	 * rebuilds its columns, so the four user columns have to be hidden again below.
	 */
	public void updateView() {
		if(operatorDetails.getAccountAccess().equalsIgnoreCase("Y")){ // the table is built only then (jbInit)
			if (null == model && null == accountAccessPathList) {
				populateScreen();
				dataAccessTable.setModel(model);
			}
			else{
				populateScreen();
				model.setRowData(accountAccessPathList);
				dataAccessTable.setModel(model);
			}
			
			// Removes the columns from the view only; the model keeps them, and saveAction reads
			// by model index. Any failure, such as a column name that is not found, is ignored,
			// and the removals after it are skipped.
			try{
				dataAccessTable.removeColumn(dataAccessTable.getColumn(DataAccesPathsModel.COL_BALANCES_STATEMENTS_USER));
				dataAccessTable.removeColumn(dataAccessTable.getColumn(DataAccesPathsModel.COL_OWN_TRANSFERS_USER));
				dataAccessTable.removeColumn(dataAccessTable.getColumn(DataAccesPathsModel.COL_PAYMENT_SSVS_USER));
				dataAccessTable.removeColumn(dataAccessTable.getColumn(DataAccesPathsModel.COL_CASH_UPLOAD_USER));
				repaint();
			}catch(Exception e){
			}
		}
	}

	@Override
	public String getTabName() {
		return tabName;
	}

	@Override
	public void cancel() {

	}

	/**
	 * Forces read-only mode when the user-operator status code or the operator status code starts
	 * with "D"; for example, "D1" disables editing even when amendAction passes true. Returns
	 * before querying the parent when no model has been loaded.
	 */
	public void enableFields(boolean modifyable){

		String authUserstatus = operatorDetails.getOperatorStatusCode();
		if(((operatorDetails.getUserOperatorStatusCode().startsWith("D")) || (authUserstatus.startsWith("D")))){
			modifyable = false;
		}

		if (model == null){
			return;
		}
		// The parent's subsystem checks feed the model's own, ssvs and cupl switches below.
		ssvsAccess = parent.verifySubSystemLinked("SSVS");
		ownAccess = parent.verifySubSystemLinked("OWN");
		cuplAccess = parent.verifySubSystemLinked("CUPL");

		model.setModifyAble(modifyable);
		model.setOwnAble(ownAccess);
		model.setSsvsAble(ssvsAccess);
		model.setCuplAble(cuplAccess);


	}


}
