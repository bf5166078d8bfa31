/*
 * Holds the state of one international bulk payment batch. It keeps scalar fields for the batch or
 * transaction being edited, plus Vector tables of header rows, transaction rows, maintenance rows
 * and own accounts, where each row is a Vector of column values. Server replies arrive as SBData
 * and are read in strict field order with nextField, either into the scalar fields or into new
 * table rows. The populate...Model methods without an SBData argument build a row from the current
 * scalar fields instead, and the parse...Swift methods cut fixed-width import lines into those
 * fields. Errors are passed on to every registered SBErrorProcess observer.
 */
package za.co.quabero.intlbulkPayments;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.intlbulkUtils.SBErrorProcess;
import za.co.quabero.orb.SBData;

public class IBPaymentBatchDetailModel {
	
	//constants
	private int nrHeadCols=11;
	/**
	 * This is the transaction row width, and nrHeadCols (11) is the header row width. They match
	 * the 33 elements appended by populatePayBatchTransModel and populatePayMaintTransModel and
	 * the 11 appended by populatePayBatchHeadModel. The controller passes them as the per-row
	 * field count when reading server replies, so changing a row layout means changing these too.
	 */
	private int nrTransCols=33;
	
	// Variables used in model
	private String action = "";
    /**
     * Starts as "0". processPayBatchHead overwrites it with the value the server returns when the
     * action is ADD.
     */
    private String intRef = "0";
    private String subBatch = "0";
    private String transNo = "0";
    private String acnt_n = "0";
    private String descr = "";
    private String actionDate = "";
    private String reference = "";
    private String batchType = "";
    private String currency = "";
    private String contraName = "";
    private String accountName = "";
    private String accountType = "0";
    private String branch = "0";
    private String contraBranch = "0";
    private String creditcode = "";
    private String branchName = "";
    private String sdv = "";
    private String country = "";
    /**
     * Header decimal places. It is overwritten by each header row read in populatePaySubHeadModel,
     * so after a load it holds the value from the last row.
     */
    private int decimal = 2;
    private String operator = "";
    private String status = "";
    private String transType="";
	private String entryClass="";
	private String exchRate="";
	private String additNarrative="";
	private String benAddress1="";
	private String benAddress2="";
	private String benAddress3="";
	private String benAddress4="";
	private String benTelephone="";
	private String benUniqId="";
	private String clientID="";
	private String benEMail="";
	private String tranCountry="";
    
    private String eof="N";
    private String restartKey="";
    
    /**
     * Scale 2 zero. parseTransSwift replaces it with the parsed amount, and
     * populatePayBatchTransModel copies it into columns 8 and 14.
     */
    private BigDecimal amount = new BigDecimal("0.00");
    private BigDecimal contraAmt = new BigDecimal("0.00");
    
    /**
     * Only replaced through setImportRecs, which copies the characters into a fresh buffer, so
     * later changes to the caller's buffer do not show up here.
     */
    private StringBuffer importRecs = new StringBuffer();

    // Reporting fields for TXN Import
    private String reportingField1 = "";
    private String reportingField2 = "";
    private String reportingField3 = "";
    
    private String destinationIBAN ="";
    private String destinationNIB ="";
    
    //	create Vector for storing data
    private Vector PayBatchHeader = new Vector();
    /**
     * Rows of nrTransCols columns. When loaded from the server, columns 8 and 14 hold BigDecimal
     * amounts and every other column holds a trimmed String.
     */
    private Vector PayBatchTrans = new Vector();
    /**
     * Maintenance rows built by populatePayMaintTransModel, using the same 33-column layout as
     * PayBatchTrans.
     */
    private Vector maintBatchTrans = new Vector();
    private Vector ownAccounts = new Vector();

    private String returnCode;
    private String returnMessage;
    private String errMessage;
    private String error;
    
    private AFRCUtils util = new AFRCUtils();
    
    /**
     * SBErrorProcess instances registered through registerErrComp. Nothing removes them, and
     * registering the same instance twice means it is notified twice.
     */
    private Vector errObservers = new Vector();
    
    private boolean version3 = false;


    /** custom methods **/

	public void setErrorMessage(String type,String content){
		// Search through observers to determine who wants to be informed of an error
		if (content.trim().length()==0) return;
		
		// strip the @MF GEN prefix from the message
		if (content.startsWith("@MF GEN")) {
			// replaceAll treats the pattern as a regex, but "@MF GEN" has no special characters.
			// It removes every occurrence, not only the leading one.
			content = content.replaceAll("@MF GEN","");
		}
		// Observers are notified in registration order. Blank content returned earlier, so no
		// observer sees an empty message.
		Enumeration vEnum = errObservers.elements();
		while(vEnum.hasMoreElements()){
			((SBErrorProcess)vEnum.nextElement()).displayErrorMessage(type,content);
		}
		
		// Clearing these after a reported error means a caller reading getReturnCode afterwards
		// sees "" rather than the last server code.
		returnCode="";
		returnMessage="";
		errMessage = "";
	}

    /**
     * Resets the batch and account scalars to their defaults and empties the header, transaction
     * and maintenance tables. action, subBatch, decimal, operator, status, the beneficiary fields
     * and ownAccounts are left as they were.
     */
    protected void clearBatchModel(){
        intRef = "0";
        transNo = "0";
        acnt_n = "0";
        descr = "";
        actionDate = "";
        reference = "";
        sdv ="";
        country="";
        batchType = "";
        currency = "";
        contraName = "";
        accountName = "";
        accountType = "0";
        branch = "0";
        contraBranch = "0";
        creditcode = "";
        branchName = "";
        amount = new BigDecimal("0.00");
        contraAmt = new BigDecimal("0.00");
        
        clearPayHeadModel();
        clearPayTransModel();
        clearPayMaintModel();
        
    }
    
    protected void clearPayHeadModel(){
		PayBatchHeader.removeAllElements();
	}
	
	protected void clearAcctModel(){
		ownAccounts.removeAllElements();
	}
	
	protected void clearPayTransModel(){
		PayBatchTrans.removeAllElements();
	}
	protected void clearPayMaintModel(){
		maintBatchTrans.removeAllElements();
	}
    
    /**
     * Observers are kept for the life of the model and receive every message passed to
     * setErrorMessage.
     */
    protected void registerErrComp(SBErrorProcess link) {
        errObservers.add(link);
    }
    
    /**
     * Cuts a fixed-width record as follows: reference from chars 0-16, amount from 16-31, branch
     * from 60-66, account from 68-81. A line that is too short or an amount that does not parse
     * throws. The exception is reported to the observers, and any fields set before the failure
     * keep their new values. The transaction table is emptied, but no row is added here.
     */
    public void parseTransSwift(String data){
    	
    	clearPayTransModel();
    	 
        	try{
        		this.setReference(data.substring(0,16).trim());
        		String amount = data.substring(16,31).trim();
        		// Drops the first three characters of the trimmed amount text. For example, a
        		// 13-character value keeps only its last 10 characters before removeZeroes is
        		// applied.
        		amount = amount.substring(3,amount.length());
        		this.setAmount(new BigDecimal(util.removeZeroes(amount,2)));
        		// Every parsed transaction gets this fixed account name rather than one taken from
        		// the record.
        		this.setAcctName("Beneficiary Account");
        		this.setBranchNo(data.substring(60,66).trim());
        		this.setAccnt(data.substring(68,81).trim());
        	}catch(Exception e){
        		e.printStackTrace();
        		this.setErrorMessage("E", "Invalid transaction record: " + e.toString());
        	}
	}
    
    /**
     * Marks the batch as a new one (action ADD, internal reference of ten zeros), then cuts the
     * fields in this order: date 0-8, currency 8-11, reference 11-27, account 77-90, branch
     * 94-100. Unlike parseTransSwift, a failure here is only printed, not sent to the observers.
     */
    public void parseHeadSwift(String data){
        	try{
        		clearPayHeadModel();
        		this.setAction("ADD");
        		this.setIntRef("0000000000");
        		this.setActionDate(data.substring(0,8).trim());
        		this.setCurrency(data.substring(8,11).trim());
        		this.setReference(data.substring(11,27).trim());
        		this.setDescription("Batch Import");
        		this.setAccnt(data.substring(77,90).trim());
        		this.setBranchNo(data.substring(94,100).trim());
        		                                              
        	}catch(Exception e){
        		e.printStackTrace();
        	}

	}
    
    /**
     * Appends one 11-column header row without clearing earlier ones. Index 5 holds the decimals
     * as "2", and index 6 holds a zero BigDecimal contra total that updateContraTotal later
     * accumulates into.
     */
    protected void populatePayBatchHeadModel(){
		Vector rowData = new Vector();
		rowData.addElement("0");
		rowData.addElement(getAccnt());
		rowData.addElement(getContraName());
		rowData.addElement(getCurrency());
		rowData.addElement("");
		rowData.addElement("2");		// default decimals to 2
		rowData.addElement(new BigDecimal("0.00"));
		rowData.addElement(getReference());
		rowData.addElement(getContraBranch());
		rowData.addElement("");
		rowData.addElement("ADD");

		PayBatchHeader.addElement(rowData);
	}
	
	/**
	 * Builds a 33-column row from the current scalar fields and resets transNo to "000000". The
	 * amount is placed at indexes 8 and 14, the same positions populatePayTransModel stores as
	 * BigDecimal.
	 */
	protected void populatePayBatchTransModel(){
		Vector rowData = new Vector();
		rowData.addElement("000000"); //TransNo
		setTransNo("000000");
		rowData.addElement( getAccnt());
		rowData.addElement( getAcctName());
		rowData.addElement( getAcctType());
		rowData.addElement( getCurrency());
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement(getAmount());
		rowData.addElement(getReference());
		rowData.addElement("");
		rowData.addElement( getBranchNo());	// branchno
		rowData.addElement( getBranchName());	// branchname
		rowData.addElement( "ADD");	// action
		rowData.addElement(getAmount());
		rowData.addElement(getTransType());
		rowData.addElement(getEntryClass());
		rowData.addElement(getExchRate());
		rowData.addElement(getAdditNarrative());
		rowData.addElement(getBenAddress1());
		rowData.addElement(getBenAddress2());
		rowData.addElement(getBenAddress3());
		rowData.addElement(getBenAddress4());
		rowData.addElement(getBenTelephone());
		rowData.addElement(getBenUniqId());
		rowData.addElement(getClientID());
		rowData.addElement(getBenEMail());
		rowData.addElement(getTranCountry());
		rowData.addElement(getReportingField1());
		rowData.addElement(getReportingField2());
		rowData.addElement(getReportingField3());
		rowData.addElement(getDestinationNIB());
		rowData.addElement(getDestinationIBAN());
		
		PayBatchTrans.addElement(rowData);
	}
	
	/**
	 * Appends a blank placeholder row in the transaction layout. It carries only the currency,
	 * decimals "2", zero amounts at 8 and 14, "PAY" at 15 and "0" at 16.
	 */
	protected void populatePayMaintTransModel(){
		Vector rowData = new Vector();
		rowData.addElement("000000"); //TransNo
		setTransNo("000000");
		rowData.addElement( "");
		rowData.addElement( "");
		rowData.addElement( "");
		rowData.addElement( getCurrency());
		rowData.addElement("2");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement(new BigDecimal("0.00"));
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");		// creditorid
		rowData.addElement("");		// remclient
		rowData.addElement( "ADD");	// action
		rowData.addElement(new BigDecimal("0.00"));
		rowData.addElement("PAY");
		rowData.addElement("0");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		rowData.addElement("");
		
		maintBatchTrans.addElement(rowData);
	}
	
	/** Database methods **/
	//retrieve model information
	protected Vector retrievePayBatchHeadModel(){
		// Returns the live Vector rather than a copy, so callers that change it change the model.
		return this.PayBatchHeader;
	}
	
	protected Vector retrievePayBatchTransModel(){
		return this.PayBatchTrans;
	}
	
	protected Vector retrievePayBatchAcctModel(){
		return this.ownAccounts;
	}
	
	/**
	 * Fields must be read in this order: return code, message, then the new internal reference,
	 * which is read only when the action is ADD. Exceptions are swallowed, so a short reply leaves
	 * the later fields with their previous values.
	 */
	protected void processPayBatchHead(SBData output){
		if(output.hasError()){
			this.setErrorMessage("E", output.getError());
			return;
		}
		try{
			this.returnCode = output.nextField().trim();
			this.returnMessage = output.nextField().trim();
			if(this.getAction().equalsIgnoreCase("ADD") ){
				this.setIntRef(output.nextField().trim());
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Same reply layout as processPayBatchHead, except that the third field on ADD becomes the
	 * sub-batch number.
	 */
	protected void processPaySubBatchHead(SBData output){
		if(output.hasError()){
			this.setErrorMessage("E", output.getError());
			return;
		}
		try{
			this.returnCode = output.nextField().trim();
			this.returnMessage = output.nextField().trim();
			if(this.getAction().equalsIgnoreCase("ADD") ){
				this.setSubBatch(output.nextField().trim());
			}
		}catch(Exception e){
		}
	}
	
	protected Vector retrievePayMaintTransModel(){
		return this.maintBatchTrans;
	}
	
	/**
	 * Reads only the return code and message. A reply with fewer fields leaves the earlier values
	 * in place, because the exception is ignored.
	 */
	protected void processPayBatchTrans(SBData result){
		
		if(result.hasError()){
			this.setErrorMessage("E", result.getError());
			return;
		}
		try{
			this.returnCode = ((String)result.nextField()).trim();
			this.returnMessage = ((String)result.nextField()).trim();
		}catch(Exception e){
		}
	}
	
	/**
	 * Expects six header fields in this order: date, description, SDV, country, status, operator.
	 * Parsing stops silently at the first missing field.
	 */
	protected void populatePayHeadModel(SBData header) {

		if(header.hasError()) {
           this.setErrorMessage("E", header.getError());
			return;
        }
		
        try{
        	this.setActionDate(header.nextField().trim());
			this.setDescription(header.nextField().trim());
			this.setSDV(header.nextField().trim());
			this.setCountry(header.nextField().trim());
			this.setStatusMessage(header.nextField().trim());
			this.setOperator(header.nextField().trim());
		}catch(Exception e){
		}
	}
	
	/**
	 * subBatch is reset to "0" before the error check, so a failed reply leaves it at "0". Each
	 * row reads count fields. Column 3 also updates the scalar currency, column 5 gives the
	 * decimals used to format column 6, and column 0 of the first row appended becomes the
	 * sub-batch number.
	 */
	protected void populatePaySubHeadModel(SBData result, int count){
		this.setSubBatch("0");
		
		if(result.hasError()) {
           this.setErrorMessage("E", result.getError());
			return;
        }
		
		try{
			// Declared outside the row loop. Because column 5 is read before column 6 in every
			// row, each row's amount is still formatted with that row's own decimals.
			int decimal = 0;
			for(int i = 0; i < result.getSize(); i++){
				Vector rowData = new Vector();
	            for(int j = 0; j < count; j++){
	            	switch(j){
	            		case 3: 
	            			String temp = ((String)result.nextField()).trim();
	            			this.setCurrency(temp);
	            			rowData.addElement(temp);
	            			break;
	            		case 5: 
	            			temp = ((String)result.nextField()).trim();
	            			// A non-numeric decimals field throws NumberFormatException. The
	            			// general catch reports it, and rows already appended remain.
	            			decimal = (new Integer(temp)).intValue();
	            			this.setDecimal(decimal);
	            			rowData.addElement(temp);
	            			break;
	            		case 6: 
	            			rowData.addElement(new BigDecimal(util.formatCurrencyAmount(result.nextField().trim(), decimal)));
	            			break;
	            		default:
	            			rowData.addElement(((String)result.nextField()).trim());
	            	}
	            }
	            this.PayBatchHeader.addElement(rowData);
	            // The size check only matches the first row when the table was empty beforehand,
	            // which is why the controller calls clearBatchModel before loading.
	            if (PayBatchHeader.size() == 1) this.setSubBatch((String)rowData.elementAt(0));
	        }
	     }  catch(IndexOutOfBoundsException end){
	    	 // getSize counts fields, not rows, so the loop ends when the reply runs out
	     }  catch(Exception ex){
	    	 this.setErrorMessage("E", "Invalid batch header data: " + ex.toString());
	     }
	}
	
	/**
	 * Empties the table first, so an error reply leaves no transaction rows. Each row reads count
	 * fields, and columns 8 and 14 are formatted with the decimals read from column 5 of the same
	 * row.
	 */
	protected void populatePayTransModel(SBData details, int count) {
		this.clearPayTransModel();
		if(details.hasError()) {
            this.setErrorMessage("E", details.getError());
			return;
        }
        try {
        	for(int i = 0;i < details.getSize();i++){
        		Vector rowData = new Vector();
        		
        		// Reset for every row, so a row whose column 5 is missing cannot inherit the
        		// previous row's decimals.
        		int decimal = 0;
        		
        		for(int j = 0; j < count; j++){
        			
        			switch(j){
	        			case 5:
	        				String temp = ((String)details.nextField()).trim();
	        				decimal = (new Integer(temp)).intValue();
	        				rowData.addElement(temp);
	        				break;
	        			case 8:
	        				rowData.addElement(new BigDecimal(util.formatCurrencyAmount(details.nextField().trim(), decimal)));
	        				break;
	        			case 14:
	        				rowData.addElement(new BigDecimal(util.formatCurrencyAmount(details.nextField().trim(), decimal)));
	        				break;
	        			default:
	        				rowData.addElement(((String)details.nextField()).trim());
        			}
        		}
        		PayBatchTrans.addElement(rowData);
        	}
        } catch(IndexOutOfBoundsException end){
        	// getSize counts fields, not rows, so the loop ends when the reply runs out
        } catch(Exception ex){
        	this.setErrorMessage("E", "Invalid batch transaction data: " + ex.toString());
        }
    }
	
	/**
	 * Each row is count trimmed Strings with no conversion. Any exception, including running out
	 * of fields, ends the loop silently, and a partly read row is dropped because it is only added
	 * once it is complete.
	 */
	protected void populatePayAccountsModel(SBData accounts, int count) {
		this.clearAcctModel();
		if(accounts.hasError()) {
            this.setErrorMessage("E", accounts.getError());
			return;
        }
        
        try {
        	for(int i = 0; i < accounts.getSize(); i++){
        		Vector rowData = new Vector();
        		for(int j = 0; j < count; j++)
        			rowData.addElement(((String)accounts.nextField()).trim());
        		
        		this.ownAccounts.addElement(rowData);
        	}
        	
        } catch(Exception ex){
        }
    }
	
	/**
	 * Adds amount to the BigDecimal at index 6 of the given header row. For example, 0.00 + 150.25
	 * gives 150.25, and a further -50.25 gives 100.00. A row outside the table throws
	 * ArrayIndexOutOfBoundsException to the caller.
	 */
	public void updateContraTotal(int row, BigDecimal amount){
		Vector rowData = (Vector)this.PayBatchHeader.elementAt(row);
		BigDecimal contra = (BigDecimal)rowData.elementAt(6);	// contra total = idx 6
		rowData.setElementAt(contra.add(amount), 6);
		this.PayBatchHeader.setElementAt(rowData,row);
	}
	
	public BigDecimal getContraAmount(int row){
		// Index 6 must hold a BigDecimal, which holds for rows from populatePayBatchHeadModel and
		// populatePaySubHeadModel.
		return (BigDecimal)((Vector)this.PayBatchHeader.elementAt(row)).elementAt(6);
	}
	
	/** Utility methods **/
	protected void clearDetailModel(){
		
		// Sets the account to "" here, whereas clearBatchModel resets it to "0".
		acnt_n = "";
        descr = "";
        actionDate = "";
        reference = "";
	}

	/** retrieve dialog attributes **/
	protected String getAction(){
		return action;
	}
	
	protected String getContraBranch(){
		return contraBranch;
	}
	
	protected String getAcctName(){
		return accountName;
	}
	
	protected String getAcctType(){
		return accountType;
	}
	
	protected String getBranchName(){
		return branchName;
	}
	
	protected int getNrHeadCols(){
		return this.nrHeadCols;
	}
	
	protected int getNrTransCols(){
		return this.nrTransCols;
	}
	
	protected String getIntRef(){
		return intRef;
	}
	
	protected String getAccnt(){
		return acnt_n;
	}
	protected String getDescription(){
		return descr;
	}
	
	protected String getActionDate(){
		return actionDate;
	}
	
	protected String getReference(){
		return reference;
	}
	
	protected String getBatchType(){
		return batchType;
	}
	
	protected String getContraName(){
		return contraName;
	}
	
	protected String getBranchNo(){
		return branch;
	}
	
	protected String getCurrency(){
		return currency;
	}
	
	protected String getReturnMessage(){
		return returnMessage;
	}
	
	protected String getReturnCode(){
		return returnCode;
	}
	
	protected String getTransNo(){
		return transNo;
	}
	
	protected BigDecimal getAmount(){
		return amount;
	}
	
	protected String getAmountString(){
		return amount.toString();
	}
	
	protected String getImportRecs(){
		return importRecs.toString();
	}
	
	protected String getRestartKey(){
		return this.restartKey;
	}
	
	protected String getEof(){
		return this.eof;
	}

	
	public String getSubBatch() {
		return subBatch;
	}

	protected String getTransType(){
		return transType;
	}
	protected String getEntryClass(){
		return entryClass;
	}
	
	protected String getExchRate(){
		return exchRate;
	}
	protected String getAdditNarrative(){
		return additNarrative;
	}
	protected String getBenAddress1(){
		return benAddress1;
	}
	protected String getBenAddress2(){
		return benAddress2;
	}
	protected String getBenAddress3(){
		return benAddress3;
	}
	
	protected String getBenAddress4(){
		return benAddress4;
	}
	protected String getBenTelephone(){
		return benTelephone;
	}
	protected String getBenUniqId(){
		return benUniqId;
	}
	protected String getClientID(){
		return clientID;
	}
	protected String getBenEMail(){
		return benEMail;
	}
	protected String getSDV(){
		return sdv;
	}
	protected String getCountry(){
		return country;
	}
	protected String getTranCountry(){
		return tranCountry;
	}
	protected int getDecimal(){
		return decimal;
	}
	protected String getOperator(){
		return operator;
	}
	protected String getStatusMessage(){
		return status;
	}
	
	/** specify action **/
	protected void setAction(String action){
		this.action = action;
	}
	
	protected void setBatchType(String batchType){
		this.batchType = batchType;
	}
	
	protected void setIntRef(String intRef){
		this.intRef = intRef;
	}
	
	protected void setAccnt(String accnt_n){
		this.acnt_n = accnt_n;
	}
	protected void setDescription(String descr){
		this.descr = descr;
	}
	
	protected void setActionDate(String actionDate){
		this.actionDate = actionDate;
	}
	
	protected void setReference(String reference){
		this.reference = reference;
	}
	
	protected void setContraName(String contraName){
		this.contraName = contraName;
	}
	
	protected void setContraBranch(String contraBranch){
		this.contraBranch = contraBranch;
	}
	
	protected void setCurrency(String currency){
		this.currency = currency;
	}
	
	protected void setTransNo(String transNo){
		this.transNo = transNo;
	}
	
	protected void setAmount(BigDecimal amount){
		this.amount = amount;
	}
	
	protected void setCreditorCode(String creditcode){
		this.creditcode = creditcode;
	}
	
	protected void setAcctName(String accountName){
		this.accountName = accountName;
	}
	
	protected void setAcctType(String accountType){
		this.accountType = accountType;
	}
	
	protected void setBranchName(String branchName){
		this.branchName = branchName;
	}
	
	protected void setBranchNo(String branch){
		this.branch = branch;
	}
	
	protected void setEof(String eof){
		this.eof = eof;
	}
	
	protected void setRestartKey(String restartKey){
		this.restartKey = restartKey;
	}
	
	protected void setSubBatch(String subBatch) {
		this.subBatch = subBatch;
	}
	
	protected void setImportRecs(StringBuffer importRecs){
		// Copies the characters from the given buffer into a new one instead of keeping the
		// caller's buffer.
		this.importRecs = new StringBuffer();
		this.importRecs.append(importRecs);
	}
	
	protected void setTransType(String transType){
		this.transType = transType;
	}
	
	protected void setEntryClass(String entryClass){
		this.entryClass = entryClass;
	}
	
	protected void setExchRate(String exchRate){
		this.exchRate = exchRate;
	}
	protected void setAdditNarrative(String additNarrative){
		this.additNarrative = additNarrative;
	}
	protected void setBenAddress1(String benAddress1){
		this.benAddress1 = benAddress1;
	}
	protected void setBenAddress2(String benAddress2){
		this.benAddress2 = benAddress2;
	}
	protected void setBenAddress3(String benAddress3){
		this.benAddress3 = benAddress3;
	}
	
	protected void setBenAddress4(String benAddress4){
		this.benAddress4 = benAddress4;
	}
	protected void setBenTelephone(String benTelephone){
		this.benTelephone = benTelephone;
	}
	protected void setBenUniqId(String benUniqId){
		this.benUniqId = benUniqId;
	}
	protected void setClientID(String clientID){
		this.clientID = clientID;
	}
	protected void setBenEMail(String benEMail){
		this.benEMail = benEMail;
	}
	protected void setSDV(String sdv){
		this.sdv = sdv;
	}
	protected void setCountry(String country){
		this.country = country;
	}
	protected void setTranCountry(String tranCountry){
		this.tranCountry = tranCountry;
	}
	protected void setDecimal(int decimal){
		this.decimal = decimal;
	}
	protected void setOperator(String operator){
		this.operator = operator;
	}
	protected void setStatusMessage(String status){
		this.status = status;
	}

	public String getReportingField1() {
		return reportingField1;
	}

	public void setReportingField1(String reportingField1) {
		this.reportingField1 = reportingField1;
	}

	public String getReportingField2() {
		return reportingField2;
	}

	public void setReportingField2(String reportingField2) {
		this.reportingField2 = reportingField2;
	}

	public String getReportingField3() {
		return reportingField3;
	}

	public void setReportingField3(String reportingField3) {
		this.reportingField3 = reportingField3;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		// strip the @MF GEN prefix from the message
		if (error.startsWith("@MF GEN")) {
			// Same stripping as setErrorMessage. Every occurrence of the text is removed, and the
			// cleaned value is stored without notifying any observer.
			error = error.replaceAll("@MF GEN","");
		}
		this.error = error;
	}

	public String getDestinationIBAN() {
		return destinationIBAN;
	}

	public void setDestinationIBAN(String destinationIBAN) {
		this.destinationIBAN = destinationIBAN;
	}

	public String getDestinationNIB() {
		return destinationNIB;
	}

	public void setDestinationNIB(String destinationNIB) {
		this.destinationNIB = destinationNIB;
	}

	public boolean isVersion3() {
		return version3;
	}

	public void setVersion3(boolean version3) {
		this.version3 = version3;
	}

	
}
