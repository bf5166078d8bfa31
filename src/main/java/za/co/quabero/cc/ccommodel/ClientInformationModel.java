/*
 * Holds the search criteria shared by client information models and turns them into request
 * parameters. populate copies values from a component map keyed by the inherited constants; it
 * adds suffixes to the date range and defaults the transaction type and classification to ALL.
 * getSBParams() then splits a ';' separated account list into groups of up to ten quoted numbers
 * and builds one SBParams per group through the overridable getSBParams(String). Subclasses
 * override populate, the per-group parameters, the columns, the titles and the printing; the
 * defaults here print nothing and return true.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.cc.common.Classification;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.orb.SBParams;

/**
 * This is the basic class that has the fields that
 * a model may need.
 * It also has some of the fields that most fields have,
 * such as the Account Number and the Date From/To.
 * So fields such as these are in here.
 */
public abstract class ClientInformationModel extends CComModel {

	/**
	 * Starts as an empty string so getSBParams() can call indexOf before populate runs; clear and
	 * populate may set it to null, and getSBParams() requires it to be non-null.
	 */
	private String accountNumber = new String("");
	private String counterParty = new String();

	private String dateFrom = new String();
	private String dateTo = new String();

	private String jseCode = new String();

	TransactionType transactionType;

	private SBParams sbp;

	private String printingErrorMsg;

	private String caID;
	private String strateCaID;
	private Classification classification;
	private String isinNo;

	private String fundNames = new String();

	private String dateType;

	protected Column[] gridColumns = null;

	/**
	 * A pattern that accepts only ASCII letters and digits, including the empty string.
	 */
	String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";

	/**
	 * This clears this model of all the data previously set.<BR>
	 */
	public void clear() {
		// Transaction type, fund names, date type and the printing message are not reset here.
		setAccountNumber(null);
		setCounterParty(null);
		setDateFrom(null);
		setDateTo(null);
		setJseCode(null);
		setCaID(null);
		setStrateCaID(null);
		setClassification(null);
		setISINNumber(null);
	}

	public void setTransactionType(TransactionType value) {
		transactionType = value;
	}
	public TransactionType getTransactionType() {
		return transactionType;
	}

	/**
	 * sets the account number in this model.<BR>
	 * @param value - The accountNumber
	 */
	public void setAccountNumber(String value) {
		accountNumber = value;
	}

	/**
	 * This will return the Account Number.
	 * @return java.lang.String
	 */
	public String getAccountNumber() {
			return accountNumber;
	}

	public void setFundNames(String value) {
		fundNames = value;
	}
	public String getFundNames() {
		return fundNames;
	}

	public void setCounterParty(String value) {
		counterParty = value;
	}
	public String getCounterParty() {
			return counterParty;
	}

	public void setDateFrom(String value) {
		dateFrom = value;		
	}
	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateTo(String value) {
		dateTo = value;
	}
	public String getDateTo() {
		return dateTo;
	}

	public void setJseCode(String jseCode) {
		this.jseCode = jseCode;
	}
	public String getJseCode() {
		return jseCode;
	}

	public void setCaID(String caID) {
		this.caID = caID;
	}
	public String getStrateCaID() {
		return strateCaID;
	}

	public void setStrateCaID(String strateCaID) {
		this.strateCaID = strateCaID;
	}
	public String getCaID() {
		return caID;
	}
	public void setClassification(Classification t) {
		classification = t;
	}
	public Classification getClassification() {
		return classification;
	}
	public void setISINNumber(String isinNumber) {
		isinNo = isinNumber;
	}
	public String getISINNumber() {
		return isinNo;
	}

	public void setDateType(String value)
	{
		dateType = value;
	}

	public String getDateType()
	{
		return dateType;
	}


	/**
	 * Builds one SBParams per group of quoted, comma separated
	 * account numbers taken from the ';' delimited account number.
	 */
	Vector getSBParams() {
		String accNo;
		Vector vct = new Vector();

		if (getAccountNumber().indexOf(';') == -1)
		{
			// A single account is sent as one quoted value, so ABC becomes 'ABC'.
			accNo = "'" + getAccountNumber() + "'";
			vct.addElement(getSBParams(accNo));
		}
		else
		{
			StringTokenizer st = new StringTokenizer(getAccountNumber(), ";");
			// noOfAccs lets the last group be closed when the final token is read, even if that
			// group is short.
			int Ctr=0, noOfAccs=st.countTokens();
			int NoThreshold=10;
			String tempStr = "";
			Vector strTemp = new Vector();
			DebugPrint.println("noOfAccs"+noOfAccs);

			while(st.hasMoreTokens())
			{
				accNo = st.nextToken();

				if (tempStr.equals(""))
				{
					tempStr = "'" + accNo + "'";
				}
				else
					tempStr = tempStr + "," + "'" + accNo + "'";

				Ctr++;
				// Ctr is never reset, so apart from the final token a group closes only when Ctr
				// is a multiple of NoThreshold. With 23 accounts, groups close at 10, 20 and 23,
				// giving 10, 10 and 3 numbers joined as 'A','B',...
				if((Ctr !=1&&Ctr>=NoThreshold)&&(NoThreshold%Ctr==0||Ctr%NoThreshold==0)||(noOfAccs==Ctr))
				{
   				DebugPrint.println("delimted list is #############" + tempStr);
					strTemp.add(tempStr);
					// Clearing the buffer starts the next group without a leading comma.
					tempStr="";
				}
			}

			Enumeration enm = strTemp.elements();

			while(enm.hasMoreElements())
			{
				accNo = (String)enm.nextElement();   		
   			vct.addElement(getSBParams(accNo));
			}
		}

		return vct;
	}

	protected SBParams getSBParams(String accntNumber) {
		SBParams params = new SBParams();
		params.addParam("OPER", "RMB5");
		params.addParam("ACCNT", accntNumber);
		params.addParam("DATEF", getDateFrom());
		params.addParam("DATET", getDateTo());
		params.addParam("CP", getCounterParty());
		params.addParam("JSEC", getJseCode());
		// Calls toString on the transaction type, so it must be set; populate defaults it to ALL
		// when the map has no entry for it.
		params.addParam("TT", getTransactionType().toString());

		return params;
	}

	public void populate(HashMap map) {
		setAccountNumber((String) (map.containsKey(ACCOUNT_NUMBER) ? map.get(ACCOUNT_NUMBER) : null));

		setCounterParty((String) (map.containsKey(COUNTER_PARTY) ? map.get(COUNTER_PARTY) : null));

		// The from value gets "0000" appended and the to value gets "2359"; a missing key leaves
		// null instead.
		setDateFrom(map.containsKey(DATE_FROM) ? (String) map.get(DATE_FROM) + "0000" : null);
		setDateTo(map.containsKey(DATE_TO) ? (String) map.get(DATE_TO) + "2359" : null);

		setJseCode((String) (map.containsKey(JSE_CODE) ? map.get(JSE_CODE) : null));
		setCaID((String) (map.containsKey(CA_ID) ? map.get(CA_ID) : null));
		setStrateCaID((String) (map.containsKey(STRATE_CA_ID) ? map.get(STRATE_CA_ID) : null));
		setISINNumber((String) (map.containsKey(ISIN_NO) ? map.get(ISIN_NO) : null));

		setDateType((String) (map.containsKey(DATETYPE) ? map.get(DATETYPE) : null));

		// Any exception from either lookup is swallowed. If the transaction type lookup throws,
		// the classification is not set either, and both keep their earlier values.
		try {
			setTransactionType(map.containsKey(TRANSACTION_TYPE) ? TransactionType.fromDescription((String)map.get(TRANSACTION_TYPE)) : TransactionType.ALL);
			setClassification(map.containsKey(CLASSIFICATION) ? Classification.fromDescription((String)map.get(CLASSIFICATION)) : Classification.ALL);
		} catch (Exception e) {}
		DebugPrint.println(getAccountNumber() + "; " + getTransactionType());
  }

	public int getMaxNoRows() {
		return 4;
	}

	/** Get the report for the model for printing
	 * @return boolean
	 */
	public boolean print(JTablePane table){
		// The default builds no report and returns true; subclasses supply their own.
		return true;
	}

	public void setPrintingErrorMsg(String errorMsg)
	{
		printingErrorMsg = errorMsg;
	}

	public String getPrintingErrorMsg()
	{
		return printingErrorMsg;
	}

	public String getTitle () {
	return "Client Information";
	}

	/**
	 * An empty hook that subclasses may override.
	 */
	public void modelSpecificActions(CComAccountData cacd)
	{
	}
}
