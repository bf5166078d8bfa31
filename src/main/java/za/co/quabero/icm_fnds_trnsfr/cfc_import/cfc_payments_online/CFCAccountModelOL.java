package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Holds the CFC accounts and exposes them as JGridTableModelColumn
 * table models, either all accounts or those of one currency.
 */
public class CFCAccountModelOL extends Model {
		
	/**
	 * Each element is a Vector of 5 fields in vFieldList order; index 3 is the currency.
	 */
	Vector vAccounts 
		= new Vector();
	Vector vFieldList 
		= new Vector();
	/**
	 * Distinct currency codes in the order first seen in the account list.
	 */
	Vector vCurrencyList
		= new Vector();
	private TableModel accountTblModel	
		= null;
	
	/**
	 * @throws MainframeConnectionException  
	 */
	public CFCAccountModelOL() 
	throws MainframeConnectionException 
	{
		init();
		// Construction calls the mainframe, so creating this model can throw when no accounts are
		// on file.
		getAccountList();
	}

	public void init()	{
		setupFields();
	}
	
	/**
	 * Send a request to the mainframe to get the CFC accounts 
	 * @throws MainframeConnectionException
	 */
	public void getAccountList() 
			throws MainframeConnectionException {
		
		SBParams inputParams 
			= new SBParams();
		
		inputParams.setMessageId(
			"N ICM LIST ACCOUNTS");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
				"OPER-ID", 
				SBUtils.formatString(
					SBUser.getOperID(),
					0, 
					5));
		// "P" is sent as PAYMT-STATEMT-IND for this payments list.
		inputParams.addParam(
			"PAYMT-STATEMT-IND", 
			SBUtils.formatString(
				"P",
				0, 
				1));	
		
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
		
		SBData sbdResponse = IcmSession.getSBOrbClient().getData(inputParams);
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage = sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No CFC accounts on file - payment create/maintain not available");
			}

			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage = sErrorMessage.substring("@MF GEN".length());
			
			throw new MainframeConnectionException(sErrorMessage);
		}
		else
			buildAccountList(sbdResponse);
	}

	/**
	 * Builds the account list, 5 fields per account, and the list of
	 * currencies held.
	 * @param sbdResponse the mainframe response
	 */
	public void buildAccountList(SBData sbdResponse){
		
		Enumeration enumData = sbdResponse.elements();
		
		// The currency list is rebuilt on each call, but vAccounts is not cleared, so a repeated
		// load duplicates account rows.
		vCurrencyList 
			= new Vector();
		while(enumData.hasMoreElements())
		{
			
			Vector vAcctDet 
				= new Vector(5);
						
			// Assumes the element count is a multiple of 5; otherwise nextElement throws partway
			// through a row.
			for(int i = 0; i < 5; i++)
				vAcctDet.addElement(enumData.nextElement());
			
			vAccounts.addElement(vAcctDet);
			
			// Index 3 is the Currency column; the element must be a String or the cast throws.
			buildCurrencyList((String)vAcctDet.get(3));

			Vector v = new Vector(5);
		}
		
		// The table model is rebuilt over the whole vAccounts vector after every load.
		setAccountTableModel();
	}

	/**
	 * Adds the currency to the currency list if not yet present.
	 * @param sCurrency the currency code
	 */
	private void buildCurrencyList(String sCurrency){
		
		if (!vCurrencyList.contains(sCurrency)) {
			vCurrencyList.addElement(sCurrency);
		}
	}
	
	/**
	 * @return the distinct currencies of the accounts
	 */
	public Vector getCurrencyList() {
		return vCurrencyList;
	}
	
	void setupFields(){
		vFieldList.addElement("Branch No");
		vFieldList.addElement("Account No");
		vFieldList.addElement("Account Name");
		vFieldList.addElement("Currency");
		vFieldList.addElement("Resid Status");
	}
	
	/**
	 * @return the account rows
	 */
	public Vector getAccounts() {
		return vAccounts;
	}
	
	/**
	 * @return the column names
	 */
	public Vector getFieldNames() {
		return vFieldList;
	}
	
	/**
	 * Getter for the accountTblModel object.
	 * Returns the TableModel holding all the accounts.
	 */
	public TableModel getAccountTableModel() {
		
		return this.accountTblModel;
	}
	
	/**
	 * Creates the table model of all the accounts held in the vector.
	 */
	private void setAccountTableModel() {
		// The model wraps vAccounts itself, so it reflects later additions to that vector.
		this.accountTblModel 
			= new JGridTableModelColumn(
				this.vAccounts,
				getColumnInfo());		
	}

	/**
	 * Method called to handle the column information of the Vector array
	 * @return An array of columnInfo from the header fields
	 */
	private ColumnInfo[] getColumnInfo() {
		
		// one column per field name
		Enumeration e = this.vFieldList.elements();
		// One ColumnInfo per field name; with 5 names this gives 5 columns of width 40.
		ColumnInfo[] columnInfo = new ColumnInfo[this.vFieldList.size()];
		int i = 0;
		while(e.hasMoreElements()){
			columnInfo[i] 
				= new ColumnInfo(
					(String) e.nextElement(),
					 40,
					 String.class,
					 true,
					 4);
			i++;
		}
		
		return columnInfo;
	}
	
	/**
	 * Returns a table model of the accounts in the given currency.
	 * @param sCurrency A String representing a currency code
	 * @return A TableModel of an account selection
	 */
	public TableModel getSelectiveAccounts(String sCurrency)
	throws MainframeConnectionException {
		
		Enumeration e = this.vAccounts.elements();
		Vector selectiveAccounts = new Vector();
		boolean validCurrency = false;
		
		while(e.hasMoreElements()) {
			Vector v = (Vector) e.nextElement();
			
			// equals on the row value means a null sCurrency never matches and the method throws.
			if (v.get(3).equals(sCurrency)) {
				selectiveAccounts.add(v);
				validCurrency = true;
			}
		}
		
		// An empty match raises an exception rather than returning an empty model.
		if (validCurrency) {
			return new JGridTableModelColumn(
				selectiveAccounts,
				getColumnInfo());	
		}
		else {
			throw new MainframeConnectionException(
				"No CFC accounts on file for selected currency.");
		}
	}
		
}
