/*
 * Fetches one customer's transactions of one type from the transaction server and turns the reply
 * into a 17-column grid model. A caller sets the customer with setCustomer. callTransMess then
 * builds the request from that customer and the given type, stores the reply in transData and
 * fires dataChanged. getTableModel pairs the reply rows with column settings built in the same
 * order as the names from init, keeps the grid in tableModel, and rewrites each row's Status cell
 * from its Status Code. init, getTableModel and the status lookup share that column order, so the
 * three must change together.
 */
package za.co.quabero.dtfm_transactions.models;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * The model as specified in MVC.  This is a bit of a "dumb" class and just holds the data
 * passed back from transaction server and sets up the JGridTableModelColumn
 */
public class TranStatusModel extends Model implements TranStatusModeller {

	/**
	 * Reply from the last successful callTransMess; it is null until one succeeds and keeps its
	 * earlier value when a call fails.
	 */
	SBData transData;
	/**
	 * Column names in grid order; getTableModel reads them one by one into the column settings, so
	 * a name's position here decides its position in the grid.
	 */
	Vector fieldNamesList;
	String strCustomerNo;
	String strCustomerName;
	String strAccountNo;
	String strAccountType;
	String strMonth;
	String strDepOrWith;
	/**
	 * Grid built by the latest getTableModel; getStatusDescriptions works on this field, so
	 * getTableModel must have run first.
	 */
	JGridTableModelColumn tableModel;

	public TranStatusModel() {
		init();
	}

	public SBData getData() {
		return transData;
	}

	/**
	* Send mess to SB server for transaction data
	*/

	public void callTransMess(String strDepOrWith) {
		// Stored before the request is built because setTransMess reads the type from this field
		// rather than from a parameter.
		this.strDepOrWith = strDepOrWith;	
		SBParams params = setTransMess();
				
		//Call to SBServer

		try {
			transData = callMiddleTier(params);		
		} catch (Exception e) {
			// On failure the error is shown and transData keeps its earlier value, yet listeners
			// are still notified below.
			SBException.showError(e);
		}

		dataChanged();
	}

	public void init() {
		// The initial capacity of 17 matches the names added below and the 17 values per row
		// requested in getTableModel.
		fieldNamesList = new Vector(17);
		fieldNamesList.add("Action Date");
		fieldNamesList.add("Statement Reference");
		fieldNamesList.add("DT Serial No");
		fieldNamesList.add("Status");
		fieldNamesList.add("Amount");
		fieldNamesList.add("From Account");
		fieldNamesList.add("To Account");
		fieldNamesList.add("Account Name");
		fieldNamesList.add("Branch No");
		fieldNamesList.add("Branch Name");
		fieldNamesList.add("Account Type");
		fieldNamesList.add("Serial No");
		fieldNamesList.add("Batch Reference");
		fieldNamesList.add("Timestamp");
		fieldNamesList.add("Release 1");
		fieldNamesList.add("Release 2");
		fieldNamesList.add("Status Code");
}

	/**
	* Get the list of field names
	*/

	public Vector getFieldNames() {
		return fieldNamesList;
	}

	/* Create SBParams required for the transactions request message. */

	public SBParams setTransMess() {
		SBParams params = new SBParams();
		params.setMessageId("N GET DTFM TRANSACTIONS");
		params.addParam("USER-C", SBUser.getUser());
		params.addParam("capture_user", SBUser.getOperID());
        // Reads the customer stored by setCustomer, so setCustomer must be called before
        // callTransMess.
        params.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
        params.addParam("TRAN-TYPE", SBUtils.formatString(strDepOrWith, 0, 1));
        params.addParam("RESTART-VALUE", SBUtils.formatString("          ", 0, 18));
        return params;
	}

	private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
 		return (SBData) DTFMSession.getSBOrbClient1().getData(params);
	}

	public String getCustomerNo() {
		return strCustomerNo;
	}
	
	public String getCustomerName() {
		return strCustomerName;
	}
	
	public String getAccountNo() {
		return strAccountNo;
	}
	
	public String getAccountType() {
		return strAccountType;
	}

	public void setCustomer(String strCustomerNo) {
		this.strCustomerNo = strCustomerNo; 
	}

	public JGridTableModelColumn getTableModel() throws DataException {
		Vector fieldNames = getFieldNames();
		Enumeration e = fieldNames.elements();
		ColumnInfo[] columnInfo = new ColumnInfo[fieldNames.size()];
		// One ColumnInfo per name, taken in init order; the enumeration is read strictly in
		// sequence, so adding or removing a name in init needs a matching line here.
		columnInfo[0] = new ColumnInfo((String) e.nextElement(),4,String.class, true, 2, false, false);
		columnInfo[1] = new ColumnInfo((String) e.nextElement(),8,String.class, true, 2, false, false);
		columnInfo[2] = new ColumnInfo((String) e.nextElement(),5,String.class, true, 2, false, false);
		columnInfo[3] = new ColumnInfo((String) e.nextElement(),10,String.class, true, 2, false, false);
		columnInfo[4] = new ColumnInfo((String) e.nextElement(),10,String.class, true, 4, false, false);
		columnInfo[5] = new ColumnInfo((String) e.nextElement(),10,String.class, true, 2, false, false);
		columnInfo[6] = new ColumnInfo((String) e.nextElement(),7,String.class, true, 2, false, false);
		columnInfo[7] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[8] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[9] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[10] = new ColumnInfo((String) e.nextElement(),2,String.class, false, 2, false, false);
		columnInfo[11] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[12] = new ColumnInfo((String) e.nextElement(),10,String.class, true, 2, false, false);
		columnInfo[13] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[14] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[15] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);
		columnInfo[16] = new ColumnInfo((String) e.nextElement(),14,String.class, false, 2, false, false);

		// An empty reply raises DataException instead of producing an empty grid.
		if (transData.getSize() == 0) throw new DataException();
		Vector dataObjects = new Vector();
		// Asks for rows of 17 values, one per column defined above.
		dataObjects = transData.getVectorOfValues(17);
		tableModel = new JGridTableModelColumn(dataObjects,columnInfo);

		// Must follow the assignment of tableModel, since the status rewrite works on that field.
		getStatusDescriptions();
		
		return tableModel;
	}
	
	/**
	 * Replaces the status column of each row with the description of its status code
	 */
	public void getStatusDescriptions() {
		String strStatusCode;
		String strStatus;
		// Index 3 is the fourth name in init, Status; it must move if the column order changes.
		int columnTranNo = 3;		// Status column
		
		int intNumberOfRows = tableModel.getRowCount();
				for (int i=0; i<intNumberOfRows; i++) {
					// The code is found by column name, so this works wherever Status Code sits; a
					// row whose Status Code holds a given code gets that code's description
					// written into its Status cell.
					strStatusCode = (String) tableModel.getValueAtFromData(i,"Status Code");
					strStatus = new SBConstantsAccess().getStatusDescription(strStatusCode);
					tableModel.setValueAt(strStatus, i, columnTranNo);
		}
	}
}
