/*
 * Holds the filter values and current action for a client-instruction screen, and turns grid rows
 * into the vectors that are posted and back into status results. getSBParams builds one query
 * parameter set per account, and populate/getComponents fill or choose components by the action
 * string. To change status, getDataToPost checks each selected row with statusChangeAllow and
 * remembers the rows it keeps in dataPosted. postData sends the rows through CComProcessData.
 * processRecords lines up each result with those rows by position, writes the status back into
 * them and sorts them into success and error lists. Many getters return null here and are meant to
 * be overridden.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CComProcessData;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ClientInstructionModel extends CComModel{
	/**
	 * Rows whose result was an error; replaced wholesale by processRecords through setErrorRecords
	 * and emptied by clearRecords.
	 */
	Vector errorRecords;
	/**
	 * Rows whose result was a success; replaced by processRecords and read by printAuditReport.
	 */
	Vector sucessRecords;

	private String action;
	private String sequenceNo;
	private String status;
	private String jseCode = new String();
	private String isinCode;
	private String errMsg = new String("");
	private String accountNumber = new String("");
	private String dateFrom = new String();
	private String dateTo = new String();
	private TransactionType transactionType;
	private TransactionStatus transactionStatus;
	private SBParams sbp;
	String accountName;

	/**
	 * Pattern for values made only of ASCII letters and digits; the trailing star means an empty
	 * string also matches.
	 */
	String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";
    /**
     * Original row objects that getDataToPost accepted for posting, so that processRecords can
     * match results to them by position.
     */
    protected Vector dataPosted;


	/** constructor */
	public ClientInstructionModel(){}

	/** sets the action of the window **/
	public void setAction(String action){
		this.action = action;

	}

	/** gets the action of the window **/
	public String getAction(){
		return action;
	}

	/** Gets the data posted if there is any*/
	public Vector getDataPosted(){
		return dataPosted;
	}


	public void setJseCode(String jseCode){ this.jseCode = jseCode;}
	@Override
	public String getJseCode(){ return jseCode; }

	public void setSequenceNo(String sequenceNo){
		this.sequenceNo = sequenceNo;

	}

	@Override
	public String getSequenceNo(){
		return sequenceNo;
	}

	public void setStatus(String status){
		this.status = status;
	}

	@Override
	public String getStatus(){
		return status;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public void setTransactionType(TransactionType transactionType){
		this.transactionType = transactionType;
	}

	@Override
	public TransactionType getTransactionType(){
		return transactionType;
	}

	public void setTransactionStatus(TransactionStatus transactionStatus){
		this.transactionStatus = transactionStatus;
	}

	@Override
	public TransactionStatus getTransactionStatus(){
		return transactionStatus;
	}

	public void setDateFrom(String dateFrom){
		this.dateFrom = dateFrom;
	}

	@Override
	public String getDateFrom(){
		return dateFrom;
	}

	public void setDateTo(String dateTo){
		this.dateTo = dateTo;
	}

	@Override
	public String getDateTo(){
		return dateTo;
	}

	public void setAccountNumber(String accountNumber){
		this.accountNumber = accountNumber;
	}

	@Override
	public String getAccountNumber(){
		return accountNumber;
	}

	public void setIsinCode(String isinCode){
		this.isinCode = isinCode;
	}

	@Override
	public String getIsinCode(){
		return isinCode;
	}

	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public String getAccountName(){
		return accountName;
	}



	/** Clears the data posted vector*/
	protected void clearDataPosted(){
		// Empties the vector in place rather than discarding it, so a caller holding the same
		// reference also sees it empty.
		if(dataPosted!=null)
		dataPosted.removeAllElements();
	}


	/**
	* Returns the parameters required for the XBridge in a Vector
	*
	* @return Vector		Vector
	*/
	@Override
	public Vector getSBParams(){
		// Splits the account number on ';' and makes one parameter set per account, e.g. "A1;B2"
		// gives two sets. Empty tokens are skipped, so "A1;;B2" also gives two. The account number
		// must be non-null.
		Vector params = new Vector();

		// one parameter set per account number
		if (getAccountNumber().indexOf(';')==-1) {
			// Single client, can exectue once
			params.addElement(getSBParams(getAccountNumber()));
		} else {
			// Multiple client execute for each client
			StringTokenizer st = new StringTokenizer(getAccountNumber(), ";");
			while (st.hasMoreTokens()) {
				params.addElement(getSBParams(st.nextToken()));
			}
		}

		return params;
	}

	/** Returns the SBParams for the specific account number */
	protected SBParams getSBParams(String a_accountNo) {
			// Each set carries the account plus the shared date range, transaction type and status
			// codes; the type and status must already be set, since toString is called on them.
			SBParams rv = new SBParams();
			rv.addParam("ACCNT", a_accountNo);
			rv.addParam("DATEF", getDateFrom());
			rv.addParam("DATET", getDateTo());
			rv.addParam("TT", getTransactionType().toString());
			rv.addParam("STAT", getTransactionStatus().toString());
			return rv;
	}

	/** when changing the status which status's are you allowed to change to */
	protected void getStatusVector(Vector a_statusVector){
		// Appends to the caller's vector: "Status" offers ALL and the full status list, "Modify"
		// offers only AA, AC and LO, and any other action adds nothing.
		if (getAction().equals("Status")) {
			a_statusVector.add(TransactionStatus.ALL.getDescription());
			a_statusVector.add(TransactionStatus.AA.getDescription());
			a_statusVector.add(TransactionStatus.AC.getDescription());
			a_statusVector.add(TransactionStatus.LO.getDescription());
			a_statusVector.add(TransactionStatus.RL.getDescription());
			a_statusVector.add(TransactionStatus.RS.getDescription());
			a_statusVector.add(TransactionStatus.C4.getDescription());
			a_statusVector.add(TransactionStatus.CF.getDescription());
			a_statusVector.add(TransactionStatus.CL.getDescription());
			a_statusVector.add(TransactionStatus.CS.getDescription());
			a_statusVector.add(TransactionStatus.CA.getDescription());
			a_statusVector.add(TransactionStatus.CN.getDescription());
			a_statusVector.add(TransactionStatus.NA.getDescription());
		} else if (getAction().equals("Modify")) {
			a_statusVector.add(TransactionStatus.AA.getDescription());
			a_statusVector.add(TransactionStatus.AC.getDescription());
			a_statusVector.add(TransactionStatus.LO.getDescription());
		}
	}


	/** Returns a Vector containing the data to be placed on the grid pane */
	public Vector translateIntoPanelData(Vector origRow) {
		// Vector.clone is shallow, so the returned row is a new vector sharing the original cell
		// objects; only the transaction-type cell is replaced.
		Vector origRowCln = (Vector)origRow.clone();
		int index = getColumnIndex(TRANSACTION_TYPE);
		if (index!= -1)
		try{
			// Turns the stored transaction-type code into its description for display; a missing
			// or unknown code leaves the cell unchanged.
			origRowCln.setElementAt((TransactionType.fromString((String)origRowCln.elementAt(index)).getDescription()), index);
		}catch(Exception e){}

		index = getColumnIndex(ISIN_CODE);
		if (index!= -1)
			try{
				// Beyond building the display row, this also copies the row's ISIN, account name
				// and instrument code into the model's own fields, so the model reflects the last
				// row translated.
				setIsinCode((String)origRowCln.elementAt(index));
			}catch(Exception e){}

		index = getColumnIndex(ACCOUNT_NAME);
			if (index!= -1)
			try{
				setAccountName((String)origRowCln.elementAt(index));
			}catch(Exception e){}

		 index = getColumnIndex(INSTRUMENT_CODE);
			if (index!= -1)
				try{
					setJseCode((String)origRowCln.elementAt(index));
				}catch(Exception e){}
		return origRowCln;
	}

	/** Returns a Vector used to populate the status details */
	public Vector getStatusRow(Vector origRow, String status) {
		// Builds the four-element status message in a fixed order: operator id, user id, new
		// status, sequence number.
		Vector statusRow = new Vector(4);
		statusRow.add(origRow.elementAt(getColumnIndex(OPERATOR_ID)));
		statusRow.add(origRow.elementAt(getColumnIndex(USER_ID)));
		statusRow.add(status);
		statusRow.add(origRow.elementAt(getColumnIndex(SEQ_NUMBER)));
		return statusRow;
	}

	/** Returns a copy of the row with the status replaced */
	public Vector getUpdateRow(Vector origRow, String status) {
		// Copies the row so that the status in the caller's row stays as it was.
		Vector origRowCln = (Vector)origRow.clone();
		origRowCln.setElementAt(status, getColumnIndex(STATUS));
		return origRowCln;
	}

	/** Returns the sequence number from the table row */
	public String getSequenceNoFromRow(Vector row) {
		return (String) row.elementAt(getColumnIndex(SEQ_NUMBER));
	}

	/** Returns the status from the table row */
	public int getStatusFromRow(Vector row) {
		// Stays 0 when the status column is missing or its code cannot be parsed, which
		// statusChangeAllow then treats as the lowest old status.
		int status = 0;
		try{
			status = TransactionStatus.fromString((String) row.elementAt(getColumnIndex(STATUS))).value;
		}catch(Exception e){}
		return status;
	}

	/** Sets the BIC values from the BIC vector */
	protected void setBICValues(Vector dataVector, String cParty, String key, Vector bicData) {
		// cParty names which field is wanted: the key alone gives the BIC (element 0, with
		// "UNKNOWN" turned into an empty string), key plus LOCAL_CODE gives element 1, and key
		// plus DESCRIPTION gives element 2.
		if (cParty.equals(key)) {
			if (((String) bicData.elementAt(0)).equals("UNKNOWN")) {
				dataVector.addElement("");
			} else {
				dataVector.addElement(bicData.elementAt(0));
			}
		}
		if (cParty.equals(key + LOCAL_CODE)) {
			dataVector.addElement(bicData.elementAt(1));
		}
		if (cParty.equals(key + DESCRIPTION)) {
			dataVector.addElement(bicData.elementAt(2));
		}
	}

	protected String translateCParty(String a_data){
		// Null, empty or blank values become "UNKNOWN", the same marker that setBICValues turns
		// back into an empty string.
		if (a_data != null && a_data.trim().length() > 0)
			return a_data;
		return new String("UNKNOWN");
	}

	/** Proceses the result and updates the status of the records */
	public void processRecords(Vector dataVector, Vector resultVector) {
		Vector sucessRecords = new Vector();
		Vector errorRecords = new Vector();
		String errToAdd = null;
		Vector inDataVector;
		// For Add and Ascii Import the results match the passed rows one to one. For other actions
		// the posted subset in dataPosted is used, since getDataToPost may have dropped rows whose
		// status change was not allowed.
		if (getAction().equals("Add")|| getAction().equals("Ascii Import"))
		 inDataVector = (Vector)dataVector.clone();
		else
			if (dataPosted!=null && dataPosted.size()>0)
				inDataVector =(Vector) dataPosted.clone();
		else
			inDataVector = (Vector)dataVector.clone();
		DebugPrint.println("processRecords inDataVector.size = " + dataVector.size() +"; inDataVector"+ dataVector);
		if (inDataVector!=null)
			DebugPrint.println("processRecords dataVector.size = " + inDataVector.size()+"; dataVector"+ inDataVector);
		DebugPrint.println("processRecords resultVector.size = " + resultVector.size()+"; resultVector"+ resultVector);

		int i = 0;
		// Result i belongs to input row i, so the result vector must not be longer than the chosen
		// rows. Rows are updated in place, and since the clone is shallow, the caller's rows
		// change too.
		for (Iterator it = resultVector.iterator(); it.hasNext();i++) {

			Object resultObej = it.next();
			String dataStr = new String();


			// An exception result puts its message in the status column and files the row as an
			// error.
			if (resultObej instanceof Exception) {
					String error = ((Exception) resultObej).getMessage();
					updateStatus((Vector) inDataVector.elementAt(i), error);
					errorRecords.add((Vector) inDataVector.elementAt(i));
			}else if (resultObej instanceof String) {
				String result = (String) resultObej;
				updateStatus((Vector) inDataVector.elementAt(i), result);
					sucessRecords.add((Vector) inDataVector.elementAt(i));
			}else if (resultObej instanceof Vector) {
				DebugPrint.println("processRecords Vector");
				Vector resultVec = (Vector)resultObej;
				DebugPrint.println("resultVec(0) = "+resultVec.elementAt(0));
				DebugPrint.println("resultVec(1) = "+ resultVec.elementAt(1));
				updateStatus((Vector) inDataVector.elementAt(i),(String) resultVec.elementAt(0));
				if (resultVec.elementAt(1)!= null && ((String)resultVec.elementAt(1)).trim().length()>0 ){
					updateISINorCilentRef((Vector) inDataVector.elementAt(i),(String)resultVec.elementAt(1));
				}
				sucessRecords.add((Vector) inDataVector.elementAt(i));
			}else if (resultObej instanceof HashMap) {
				DebugPrint.println("processRecords HashMap");
				HashMap resultHash = (HashMap)resultObej;
				Object shareTransction =  resultHash.get("ADRS");

					if (shareTransction instanceof Vector){ //Sucess
						Vector resultVec = (Vector)shareTransction;
						DebugPrint.println("subresultVec(0) = "+resultVec.elementAt(0));
						DebugPrint.println("subresultVec(1) = "+ resultVec.elementAt(1));
						updateStatus((Vector) inDataVector.elementAt(i),(String) resultVec.elementAt(0));
						if (resultVec.elementAt(1)!= null && ((String)resultVec.elementAt(1)).trim().length()>0 ){
							updateISINorCilentRef((Vector) inDataVector.elementAt(i),(String)resultVec.elementAt(1));
						}

						sucessRecords.add((Vector) inDataVector.elementAt(i));
						addSuccessShareCurrencyTransaction(inDataVector, i, (Vector) resultHash.get("ADRC"));
					} else if (shareTransction instanceof Exception){
						String error = ((Exception) shareTransction).getMessage();
						updateStatus((Vector) inDataVector.elementAt(i), error);
						errorRecords.add((Vector) inDataVector.elementAt(i));
						addErrorShareCurrencyTransaction(inDataVector, i, (Vector) resultHash.get("ADRC"));
					} else {
						updateStatus((Vector) inDataVector.elementAt(i), "Unknown Error");
						errorRecords.add((Vector) inDataVector.elementAt(i));
						addErrorShareCurrencyTransaction(inDataVector, i, (Vector) resultHash.get("ADRC"));
					}

				DebugPrint.println("processRecords shareTransction = " + resultHash.get("ADRS"));
				DebugPrint.println("processRecords CurrencyTransaction = " + resultHash.get("ADRC"));

			}else {
				updateStatus((Vector) inDataVector.elementAt(i), "Unknown Error");
				errorRecords.add((Vector) inDataVector.elementAt(i));
			}
		}

		// Fresh vectors replace the field lists, so references obtained earlier from
		// getErrorRecords or getSucessRecords are not updated.
		setErrorRecords(errorRecords);
		setSucessRecords(sucessRecords);
	}

	/**
	 * Hook called with the row index when the share part of a map result failed; empty here.
	 */
	protected void addErrorShareCurrencyTransaction(Vector dataVector, int i, Vector vector) {}

	/**
	 * Hook called with the row index when the share part of a map result succeeded; empty here.
	 */
	protected void addSuccessShareCurrencyTransaction(Vector dataVector, int i, Vector vector) {}


	/**
	 * Overwrites the status cell in place, so the row object in dataPosted or the caller's vector
	 * changes.
	 */
	private void updateStatus(Vector dataRow, String status){
		dataRow.setElementAt(status, getColumnIndex(STATUS));
	}

	protected void updateISINorCilentRef(Vector dataRow, String  isin){
		dataRow.setElementAt(isin, getColumnIndex(ISIN_CODE));
	}

	/** Adds the aknowledgement columns to be added to the audit trail */
	public void addAckNackColumns(Column[] c, int index) {

		 // Fills the five slots just before index, from index-5 to index-1, so index must be at
		 // least 5. The four acknowledgement columns are shown only for the "Status" action.
		 c[index - 5] = new Column(ACKNOWLEDGE);
		 c[index - 5].setDataType(0);
		 c[index - 5].setRenderer(new ColorRenderer());
		 c[index - 5].setColLen(3);
		 c[index - 5].setWidth(30);
		 c[index - 5].setCaption("Acknowledged");
		 c[index - 5].setHidden(true);
		 if (getAction().equals("Status"))
		 	c[index - 5].setHidden(false);

		 c[index - 4] = new Column(NOT_ACKNOWLEDGE);
		 c[index - 4].setDataType(0);
		 c[index - 4].setRenderer(new ColorRenderer());
		 c[index - 4].setColLen(3);
		 c[index - 4].setWidth(30);
		 c[index - 4].setCaption("Not Acknowledged");
		 c[index - 4].setHidden(true);
		 if (getAction().equals("Status"))
		 	c[index - 4].setHidden(false);

		 c[index - 3] = new Column(ACKNOWLEDGE_CAN);
		 c[index - 3].setDataType(0);
		 c[index - 3].setRenderer(new ColorRenderer());
		 c[index - 3].setColLen(3);
		 c[index - 3].setWidth(30);
		 c[index - 3].setCaption("Cancelled\nAcknowledged");
		 c[index - 3].setHidden(true);
		 if (getAction().equals("Status"))
		 	c[index - 3].setHidden(false);

		 c[index - 2] = new Column(NOT_ACKNOWLEDGE_CAN);
		 c[index - 2].setDataType(0);
		 c[index - 2].setRenderer(new ColorRenderer());
		 c[index - 2].setColLen(3);
		 c[index - 2].setWidth(30);
		 c[index - 2].setCaption("Cancelled\nNot Acknowledged");
		 c[index - 2].setHidden(true);
		 if (getAction().equals("Status"))
		 	c[index - 2].setHidden(false);

		 // The sequence number column is always hidden but is still carried in each row, where
		 // getStatusRow and getSequenceNoFromRow read it.
		 c[index - 1] = new Column(SEQ_NUMBER);
		 c[index - 1].setDataType(0);
		 c[index - 1].setRenderer(new ColorRenderer());
		 c[index - 1].setColLen(3);
		 c[index - 1].setWidth(30);
		 c[index - 1].setCaption("Sequence no");
		 c[index - 1].setHidden(true);
	}

	/** Populated the component from the hashmap passed in */
	@Override
	public void populate(HashMap data) {
		// Only these three actions read the filter map; any other action leaves the model
		// unchanged.
		if (getAction().equals("Status") || getAction().equals("Modify") || getAction().equals("Add Election")) { //for status and modify
			populateStatus(data);
		}
	}
	/** Populated the component from the hashmap passed in */
	protected void populateStatus(HashMap data) {

		// A missing key sets the account to null, which getSBParams cannot split, so callers must
		// supply ACCOUNT_NUMBER before querying.
		setAccountNumber((data.containsKey(ACCOUNT_NUMBER))? (String)data.get(ACCOUNT_NUMBER) : null);

		try{
			// A missing status defaults to ALL; a description that fromDescription rejects leaves
			// the previous status in place.
			setTransactionStatus((data.containsKey(STATUS))? TransactionStatus.fromDescription((String)data.get(STATUS)) : TransactionStatus.ALL);
		}catch(Exception e){}
		// The date-only inputs get an hour-minute suffix, "0000" for the start and "2359" for the
		// end, so the whole last day falls inside the range.
		setDateFrom((data.containsKey(DATE_FROM))? (String)data.get(DATE_FROM)+"0000" : null);
		setDateTo((data.containsKey(DATE_TO))? (String)data.get(DATE_TO)+"2359" : null);
		try{
			setTransactionType((data.containsKey(TRANSACTION_TYPE))? TransactionType.fromDescription((String)data.get(TRANSACTION_TYPE)) : TransactionType.ALL);
		}catch(Exception e){}
	}

	/** Returns the components to begin the message */
	@Override
	public HashMap getComponents() {
		// "Add" and "Update" use the add components, the three status-style actions use the status
		// components, and any other action gets null.
		if (getAction().equals("Add")|| getAction().equals("Update")) {
				return getAddComponents();
		} else if (getAction().equals("Status") || getAction().equals("Modify") || getAction().equals("Add Election")){
			return getStatusComponents();
		}
		return null;
	}

	public Vector getDataToPost(Vector selection, String status, boolean override){
		DebugPrint.println("ClientInstrcution Model data to post" + status);

		Vector dataToPost = new Vector();
		// Clearing first makes dataPosted describe only this call's selection, which
		// processRecords relies on.
		clearDataPosted();
		if (getAction().equals("Update") || getAction().equals("Status")) {
			for (Iterator it = selection.iterator(); it.hasNext();) {
				Vector selectedRow = (Vector) it.next();
				// only selected rows whose status change is allowed are posted

				StringBuffer newStatus = new StringBuffer(status);
				// Element 0 is the row's selection checkbox; unchecked rows and refused status
				// changes are skipped and are not added to dataPosted.
				if (((Boolean) selectedRow.elementAt(0)).booleanValue()==Boolean.TRUE.booleanValue() && statusChangeAllow(selectedRow, newStatus,override)){
					if (dataPosted==null)
					dataPosted =  new Vector();
					dataPosted.add(selectedRow);

					if (getAction().equals("Update")){
						dataToPost.addElement(getUpdateRow(selectedRow, newStatus.toString()));
					}else {
						dataToPost.addElement(getStatusRow(selectedRow, newStatus.toString()));

				}
				}
			}
		} else {
			// For other actions every row is posted. With AA the rows are sent as a shallow copy
			// of the selection; any other status is written into a copy of each row.
			if (!status.equals(TransactionStatus.AA.toString())){
			for (Iterator it = selection.iterator(); it.hasNext();) {
				dataToPost.addElement(getUpdateRow((Vector) it.next(), status));
			}
			}else
				dataToPost = (Vector)selection.clone();
		}
		return dataToPost;

	}

	/** As arule the status can only change toa greater value, but to be merva compliant or instruction state
	 * there are some exceptions
	 * This methid returns true if the status change is allowed and false otherwise.
	 * If the setStatus is allowed the newStatus Stringbuffer value is set to setStatus */

	public boolean statusChangeAllow(Vector selectedRow, StringBuffer status, boolean override){
		DebugPrint.println("in status change allow");
		TransactionStatus newStatus;
		boolean returnValue = false;
		try {
			// An unreadable old status counts as 0 through getStatusFromRow, while an unparsable
			// new status throws and is caught below, leaving the change refused.
			int intOld = getStatusFromRow(selectedRow);
			DebugPrint.println("oldStatus"+intOld);
			newStatus = TransactionStatus.fromString(status.toString());
			DebugPrint.println("newStat"+status+ newStatus);
			// as a rule the new status must be greater than the old status
			switch (newStatus.value) {

				case 3:
					// The cases test old statuses against the named RL, LO, RS, CL, C4 and CA
					// values, so the result depends on those values' order.
					if (intOld < TransactionStatus.RL.value)
					returnValue = true;
					break;
				case 4:
					// The cut-off is LO normally but rises to RL for the "Update" action, so
					// updates also allow rows that have reached LO but not RL.
					int tempStatus = TransactionStatus.LO.value;
					DebugPrint.println("getAction"+getAction());
					if ("Update".equals(getAction())){
						tempStatus	=TransactionStatus.RL.value;
					}
					if (intOld<tempStatus)
						returnValue = true;
					break;
				case 5:
					if (intOld < TransactionStatus.RL.value)
						returnValue = true;
					// Below RL is allowed, but without override the old status must also be at
					// least LO.
					if (override==false && intOld < TransactionStatus.LO.value)
						returnValue = false;

					break;
				case 8:
					if (intOld==TransactionStatus.C4.value)
						returnValue = true;
					else if (intOld==TransactionStatus.CA.value){
						// Going from CA, the first two characters of the buffer are swapped for
						// the CN code, so the caller posts CN instead of the requested status.
						status.replace(0, 2, TransactionStatus.CN.toString());
						returnValue = true;
					}
					break;
				case 9:
					// Rows not yet at RL are allowed but posted as "DL". Rows strictly between RS
					// and CL keep the requested status, and all others are refused.
					if (intOld < TransactionStatus.RL.value){
						returnValue = true;
						// change the new status to DL
						status.replace(0, 2, "DL");
					} else if (TransactionStatus.RS.value < intOld && intOld< TransactionStatus.CL.value )
							returnValue = true;
					break;
				case 12:
					if (intOld==TransactionStatus.CA.value)
						returnValue = true;
					break;
				case 17:
					if (intOld<TransactionStatus.RL.value)
						returnValue = true;
					break;
				default :
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugPrint.println("statusChangeAllow status out = "+ returnValue);
		return returnValue;

	}

	public void setSequenceNoFromRow(Vector selectedRow) {
		// Stores the row's sequence number as the model's current one.
		setSequenceNo(getSequenceNoFromRow(selectedRow));
	}

	public void setStatusFromRow(Vector selectedRow) {
		// Turns the row's status code into a number and back into its code string; an unparsable
		// cell becomes whatever code status 0 maps to.
		setStatus(new TransactionStatus(getStatusFromRow(selectedRow)).toString());
	}

	public void postData(Vector dataToPost) {
		String messageId = getMessageId();
		Vector data = new Vector();
		// Empties the previous success and error lists before the new post.
		clearRecords();
		if (getAction().equals("Status"))
			messageId=getProcessStatusMessageId();
		// For adds and imports on these model types the message is wrapped as [user and address
		// pair, rows]. Other posts send the rows as they are.
		if ((getAction().equals("Add")||getAction().equals("Ascii Import")) && (this instanceof MoneyMarketCaptureModel ||this instanceof  EquityBondModel || this instanceof ElectionAdviceModel || this instanceof NewIssueElectronicMoneyMarketModel|| this instanceof SettlementMoneyMarketModel)) {
			Vector user = new Vector(2);
			user.addElement(SBUser.getUser());
			user.addElement(CCSession.getMervaAddress());
			data.addElement(user);
			// The equity-bond adjustments work on this copy of the row list rather than on the
			// caller's vector.
			Vector dataTempToPost = (Vector)dataToPost.clone();
			if (this instanceof EquityBondModel){
				EquityBondModel.adjustPlaceOfTradeValues(dataTempToPost, 8);
				EquityBondModel.adjustUnknownBicValues(dataTempToPost);
			}
			data.addElement(dataTempToPost);
		} else
			data = (Vector)dataToPost.clone();

		DebugPrint.println("postData = " + data);
            CComProcessData processData = new CComProcessData(messageId, data, this);
            processData.process();
            // Kept so that callers can read any processing error through getErrMsg after the post.
            errMsg = processData.getErrMsg();
	}

	protected void clearRecords() {
		if (errorRecords!=null)
		errorRecords.removeAllElements();
		if (sucessRecords!=null)
		sucessRecords.removeAllElements();
	}

	public String getProcessStatusMessageId() { return null; }

	public HashMap getStatusComponents() {return null; }

	public HashMap getAddComponents() {	return null; }

	public Vector translateIntoGridData(HashMap results, TransactionStatus status) { return null; }

	/** Imports ascii file and returns a vector */
	public Vector importAscii() {

		CSVReader reader  = new CSVReader();
			// A cancelled file choice returns null rather than an empty vector.
			if (reader.isCanceled())
				return null;
			reader.setColumns(getAsciiColumns());
			Vector data =  (Vector) reader.getData().clone();
			for (int i=0; i < data.size(); i++){

				((Vector)data.elementAt(i)).insertElementAt(SBUtils.formatString(SBUser.getUser(), 0, 5), 0);
				((Vector)data.elementAt(i)).insertElementAt(SBUtils.formatString(SBUser.getOperID(), 0, 5), 0);
				((Vector)data.elementAt(i)).insertElementAt(new Boolean(false), 0);
				((Vector)data.elementAt(i)).addElement(new String(TransactionStatus.AA.toString()));
			}

		return data;
	}
	/** Returns the column vector for this model */
	public Column[] getAsciiColumns() {

		return null;
	}

  /** returns the vector containing the records that failed to be processed*/
	public Vector getErrorRecords(){
		return errorRecords;
	}

	/** returns the vector containing the successfully processed records*/
	public Vector getSucessRecords(){
		return sucessRecords;
	}

	/** adds a vector containing the recods that could not be processed*/
	public void setErrorRecords(Vector errRecords){
		errorRecords = errRecords;
	}

		/** adds a vector containing the successfully processed records*/
	public void setSucessRecords(Vector  sucessRecords){
		this.sucessRecords = sucessRecords;
	}



	@Override
	public boolean print(JTablePane auditTabPane){return true;}

	public boolean print(JTablePane auditTabPane, Vector vec){return true;}

	@Override
	public String getTitle(){
		return "Client Instructions";
	}

	public void printAuditReport(){
		// Prints only when there are successful records. getColumns returns null in this class, so
		// this path needs an overriding getColumns.
		if ((this.getSucessRecords()!=null && this.getSucessRecords().size()>0) ){
					JGridModel model = new JGridModel();
					Column[] cols = getColumns();
					String[] colNames = new String[cols.length];
					for (int i = 0; i < cols.length; i++) {
						colNames[i] = cols[i].getCaption();
					}
					model.setColumnNames(colNames);
					JTablePane auditTabPane = new JTablePane(model, cols);

					model.populateTable(this.getSucessRecords(),true);
					this.print(auditTabPane);
					return;
			}

	}

	@Override
	public int getMaxNoRows() {
		// Fixed limit of 4 for this model.
		return 4;
	}

	@Override
	public String getMessageId() {
		return null;
	}

	@Override
	public Column[] getColumns() {
		return null;
	}

/*	**********************************************************
					 validation methods
	 **********************************************************
	 **  */

	@Override
	public String getModelName() {
		return null;
	}


	public Vector validateAsciiForOneRow(Vector oneRow){
		// Prepends the error flag, false here, that validateAscii reads and then removes. The row
		// object itself is changed and returned.
		oneRow.add(0, new Boolean(false));
		return oneRow;
	}



	/** Validates the Data. Returns the validated rows, preceded by a flag telling whether any row had an error.*/
	public Vector validateAscii( Vector vecToValidate){
		DebugPrint.println("in validate ascii");
		Vector modifiedVector = new Vector();
		Vector validatedVec;
		boolean error=false;

    // Each row's flag is read and then removed. The overall flag becomes true once any row reports
    // an error and never goes back to false.
    for (Iterator it = vecToValidate.iterator(); it.hasNext() ;){
    	validatedVec = validateAsciiForOneRow((Vector) it.next());
    	if( (Boolean)validatedVec.get(0)){
    		error = (Boolean)validatedVec.get(0);
    	}
    	validatedVec.remove(0);
    	DebugPrint.println("validatedRow"+validatedVec) ;
    	modifiedVector.add(validatedVec);
    }
    // The result's first element is the overall flag, followed by the rows; e.g. two rows with
    // only the second flagged give [true, row1, row2].
    modifiedVector.add(0, new Boolean(error));
    DebugPrint.println("validatedData"+modifiedVector) ;
		return modifiedVector;
	}
	/*	**********************************************************
		 end of validation methods
	 **********************************************************
	 **  */

	/**
	   * Returns the indices of the rows that are released or resent for five minutes or more,
	   * or that have a not-acknowledged value without an acknowledged value
	   * (for the instruction or for its cancellation).
	    **/
		public Vector extractNotNackedRows(Vector datavec) {

			int statusIndex;
			int index = 0;
			// When ACTION_DATE is absent the time test is skipped. If any acknowledgement column
			// is also missing, the method returns the indices found so far, which is empty at the
			// first row.
			statusIndex = getColumnIndex(ACTION_DATE);
			int index0 = getColumnIndex(STATUS);
		    int index1 = getColumnIndex(NOT_ACKNOWLEDGE);
		    int index2 = getColumnIndex(ACKNOWLEDGE);
		    int index3 = getColumnIndex(NOT_ACKNOWLEDGE_CAN);
		    int index4 = getColumnIndex(ACKNOWLEDGE_CAN);


			Vector indices = new Vector();
			String temp;
			String dateTime;
			String temp1;
			String temp2;
			String temp3;
			String temp4;
			// The current time comes from the database clock, not the local one, so the
			// five-minute test uses the same clock as the stored action dates.
			temp = DatabaseTime.getDBDate();
			DebugPrint.println("The database time is "+temp);
			long currentTime = CComUtils.AbsoluteDateToMillis(temp);
			long fiveMinutes = 5*60*1000;
			Date currentDate = new Date(currentTime);
			DebugPrint.println("Current date is"+currentDate);
			for ( Iterator iterator = datavec.iterator(); iterator.hasNext(); )
			{
				Vector rowToCheck = (Vector)iterator.next();
				String value = (String)rowToCheck.get(index0);


				if(statusIndex != -1) {
					// Rows in RS or RL are flagged once the database time reaches action date plus
					// 300000 ms, e.g. an action at 10:00 is flagged from 10:05 on.
					if(value.equals(TransactionStatus.RS.toString()) || value.equals(TransactionStatus.RL.toString())){
						dateTime = (String)rowToCheck.get(statusIndex);
						long aDate = CComUtils.AbsoluteDateToMillis(dateTime) ;
						Date TA = new Date(aDate+fiveMinutes);
					    if(currentDate.compareTo(TA) >= 0){
					    	DebugPrint.println("5 mins exceeded*****");
					    	indices.add(new Integer(index));
					    }
					}
				}
				else if (index1 == -1 || index2 == -1 || index3 == -1 || index4 == -1) return (Vector)indices.clone();

				if(index1 != -1 && index2 != -1 && index3 != -1 && index4 != -1){

						temp1 = (String)rowToCheck.get(index1);
						temp2 = (String)rowToCheck.get(index2);
						temp3 = (String)rowToCheck.get(index3);
						temp4 = (String)rowToCheck.get(index4);
						// A row is flagged when its not-acknowledged cell is filled but its
						// acknowledged cell is "" or " ". The cancellation pair below is tested
						// the same way, and contains keeps each index listed once.
						if(!(temp1.equals(" ") || temp1.equals("")) && ((temp2.equals(" ") || temp2.equals("")))){
							if(!indices.contains(new Integer(index)))
								indices.add(new Integer(index));
						}
						if(!(temp3.equals(" ") || temp3.equals("")) && ((temp4.equals(" ") || temp4.equals("")))){
							if(!indices.contains(new Integer(index)))
								indices.add(new Integer(index));
						}
				}
				// The index counts rows of datavec, so the returned integers are positions in the
				// input vector.
				index+=1;
			} //end of for loop

			DebugPrint.println("Row Indices"+indices);
			return (Vector)indices.clone();

			}
}
