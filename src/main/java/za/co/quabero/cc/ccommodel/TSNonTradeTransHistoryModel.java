/*
 * Builds the Transaction History report for one fund. getComponents() sets up the input form and
 * loads the transaction type and currency lookups. populate() turns the user's choices into
 * fields, using those lookups to turn descriptions into codes, and getSBParams() sends those
 * fields as the request. print() lays out the returned grid as a PDF. Before printing it turns the
 * Total Consideration column into strings, and afterwards it puts the original values back.
 */
package za.co.quabero.cc.ccommodel;

import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.TSListFundNames;
import za.co.quabero.cc.common.TSRequestData;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.TableInfo;
import za.co.quabero.common.util.print.PDFGenerator;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * TSNonTradeTransHistoryModel - this model is for Non Trade Transactions.
 * 
 */
public class TSNonTradeTransHistoryModel extends ClientInformationModel{
	
	/**
	 * Filled in by getComponents() from the request data as maps from each description to its
	 * code; populate() reads these maps, so getComponents() has to run first.
	 */
	Hashtable trans_c = null;
	Hashtable curr_c  = null;
	/**
	 * Codes looked up in populate() from the chosen descriptions; they are sent as TRNS_CODE and
	 * CURR_CODE.
	 */
	String transaction_Code = null;
	String currency_Code    = null;
	/**
	 * fund_Name is sent as FND_NAME, while fund_NameDesc is used only in the printed header.
	 */
	String fund_Name = null, fund_NameDesc = null;
	/**
	 * Hold the DATE_FROM and DATE_TO values exactly as populate() receives them; no reformatting
	 * happens in this class.
	 */
	String dateF_8DIGITS  = null;
	String dateT_8DIGITS  = null;

	public TSNonTradeTransHistoryModel() {

	}

	@Override
	public String getModelName() {
		return "Transaction History Report";
	}

	/**
	 * clear - clears all data from the model
	 */
	public void clear(){
		super.clear();
	}
	
	/**
	 * getMessageId - this method returns the message id of the model
	 * @return <code>String</code> id - message id of the model
	 */
	public String getMessageId(){
		// A new String is built on each call, so callers must compare it with equals(), not ==.
		return new String("TSNonTradeTransHistory");
	}
	
	/**
	 * getSBParams - this method returns the parameters required for the request
	 * @return <code>SBParams</code> params - required params
	 */
	protected SBParams getSBParams(String mqName){
		// Reads only fields set by populate(), so every value is null if populate() has not run.
		// The dates go out twice, under the plain keys and the 8-digit keys.
		SBParams params  = new SBParams();
		params.addParam("FND_NAME",	getFundName());
		params.addParam("DATEF",	 	getDateFrom());
		params.addParam("DATET",	 	getDateTo());	
		params.addParam("CURR_CODE",	getCurrency_Code());
		params.addParam("TRNS_CODE",	getTransaction_Code());
		
		/* dates in 8 digit format */
		params.addParam("DATEF_8DIGITS",	getDateFrom_8DIGITS());
		params.addParam("DATET_8DIGITS",	getDateTo_8DIGITS());	
		
	
		return params;
	}
	
	@Override
	public HashMap getComponents() {
		// Each call queries the transaction type and currency lists again and replaces trans_c and
		// curr_c. The fund list allows only one selection, so populate() can read TSFUND_NAME as
		// one String.
		HashMap components = new HashMap();
		//create the fund names component
		TSListFundNames fundComponent = new TSListFundNames();
		fundComponent.setMultipleSelection(false);
		components.put(TSFUND_NAME, new CCComponent("Fund Name", 95,
				TSFUND_NAME, new Vector(), -1, true, 240, 0, fundComponent, 1, true));

		//create the transactiontype as a component
		TSRequestData trans = new TSRequestData("TSTransactionTypes");
		// The values list fills the combo box, and the code map is kept so populate() can turn the
		// selected description into its code.
		Vector transTypes = trans.getValues();
		trans_c = trans.getCodesANDvalues();
		components.put(TSTRANSACTION_TYPE,new CCComponent("Transaction Type", 100,
				TSTRANSACTION_TYPE, transTypes, 0, true, 140, 0,
				new JSBComboBox(), 2, false));
		
		//add from date
		components.put(DATE_FROM, new CCComponent("Date From", 95,
				DATE_FROM, new Vector(), 0, true, 100, 0,
				new VerifyDateField(), 3, true));
		
		TSRequestData curr = new TSRequestData("TSCurrencyCodes");
		Vector currCodes = curr.getValues();
		curr_c = curr.getCodesANDvalues();
		components.put(TSCURRENCY, new CCComponent("Currency", 95,
				TSCURRENCY, currCodes, 0, true, 140, 0,
				new JSBComboBox(), 4, false));

		components.put(DATE_TO, new CCComponent("Date To", 90,
				DATE_TO, new Vector(), 0, true, 100, 1,
				new VerifyDateField(), 5, false));

		return components;
	}
	


	@Override
	public Column[] getColumns() {
		// Builds a new array on each call. print() uses indices 0, 1, 2, 3, 5 and 7 and converts
		// index 7 to strings, so this order must stay in step with print().
		Column [] columns = new Column[8];
		columns[0] = new Column("Transaction Date");
		columns[0].setDataType(8);
		columns[0].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[0].setCellEditor(new DateCellEditor(8,
						0));
		columns[0].setWidth(120);
		columns[0].setColLen(10);
		columns[0].setCaption("Transaction Date");

		columns[1] = new Column("Fund Name");
		columns[1].setDataType(0);
		columns[1].setWidth(120);
		columns[1].setColLen(15);
		columns[1].setCaption("Fund Name");

		columns[2] = new Column("Transaction Type");
		columns[2].setDataType(6);
		columns[2].setWidth(110);
		columns[2].setColLen(13);
		columns[2].setCaption("Transaction Type");

		columns[3] = new Column("Transaction Reference");
		columns[3].setDataType(6);

		columns[3].setWidth(60);
		columns[3].setColLen(10);
		columns[3].setCaption("Transaction Reference");

		columns[4] = new Column("Status");
		columns[4].setDataType(6);
		columns[4].setWidth(110);
		columns[4].setColLen(10);
		columns[4].setCaption("Status");

		columns[5] = new Column("Transaction Description");
		columns[5].setDataType(0);
		columns[5].setWidth(200);
		columns[5].setColLen(30);
		columns[5].setCaption("Transaction Description");

		columns[6] = new Column("Currency");
		columns[6].setDataType(0);
		columns[6].setWidth(80);
		columns[6].setColLen(5);
		columns[6].setCaption("Currency");

		columns[7] = new Column("Total Consideration");
		columns[7].setDataType(6);
		columns[7].setWidth(90);
		columns[7].setColLen(10);
		columns[7].setCaption("Total Consideration");
		return columns;
	}


	
	@Override
	public void populate(HashMap params) {
		
		// Each key uses containsKey first, so a key that is missing yields null instead of a
		// failed cast.
		String transDesc = params.containsKey(TSTRANSACTION_TYPE)
								? (String) params.get(TSTRANSACTION_TYPE)
								: null;
		String currCode = params.containsKey(TSCURRENCY)
		    		    ? (String) params.get(TSCURRENCY)
						: null;
        
        String fundNames = params.containsKey(TSFUND_NAME)
    	    ? (String) params.get(TSFUND_NAME)
					: null;

		// Writes the selected fund name to standard output.
		System.out.println(fundNames);
		
		/* pass the fund description */
		String fundNameDesc = params.containsKey("Fund Name Desc")
									? (String) params.get("Fund Name Desc")
									: null;
		// The description is kept only for the report header. The code value comes from
		// TSFUND_NAME just below.
		setFundNameDesc(fundNameDesc);
								
		this.setFundName(params.containsKey(TSFUND_NAME)
										? (String) params.get(TSFUND_NAME)
										: null);
		
		//set the transaction code
		setTransaction_Code(trans_c.get(transDesc).toString());
		//set the isocode to the model
		setCurrency_Code(curr_c.get(currCode).toString());

		//set the date from to the model
		this.setDateFrom(params.containsKey(DATE_FROM)
								? (String) params.get(DATE_FROM)
								: null);
		//set the date to to the model
		this.setDateTo(params.containsKey(DATE_TO)
								? (String) params.get(DATE_TO)
								: null);
		//set the date from - with 8 digit format
		this.setDateFrom_8DIGITS(params.containsKey(DATE_FROM)
				? (String) params.get(DATE_FROM)
				: null);
		//set the date to - with 8 digit format
		this.setDateTo_8DIGITS(params.containsKey(DATE_TO)
				? (String) params.get(DATE_TO)
				: null);


	}
	
	private void setDateFrom_8DIGITS(String strDate) {
		this.dateF_8DIGITS  = strDate;
	}
	
	private void setDateTo_8DIGITS(String strDate) {
		this.dateT_8DIGITS  = strDate;
	}
	
	/**
	 * These private accessors are used only by getSBParams() and print() in this class.
	 */
	private String getDateFrom_8DIGITS(){
		return this.dateF_8DIGITS;
	}
	
	private String getDateTo_8DIGITS(){
		return this.dateT_8DIGITS;
	}
	

	private void setFundNameDesc(String strFundNameDesc) {
		this.fund_NameDesc = strFundNameDesc;
		
	}
	private String getFundNameDesc(){
		return this.fund_NameDesc;
	}
	
	private void setFundName(String strFundName) {
		this.fund_Name = strFundName;
		
	}
	private String getFundName(){
		return this.fund_Name;
	}
	
	
	
	private void setTransaction_Code(String strTransaction_Code) {
		this.transaction_Code = strTransaction_Code;
		
	}
	private String getTransaction_Code(){
		return this.transaction_Code;
	}
	private void setCurrency_Code(String strCurrency_Code) {
		this.currency_Code = strCurrency_Code;
		
	}
	private String getCurrency_Code(){
		return this.currency_Code;
	}
	

	
	@Override
	public String getTitle() {
		return "Transaction History Report";
	}
	
	//converts the given column of every row to a String (i.e., object to string)
	public JTablePane changeDataTypeToStringBeforePrinting(JTablePane table,int col){
		// Changes the row vectors in place and returns the same table it was given. For example, a
		// cell holding the number 2500 becomes the string "2500" in that row.
		Vector tableRows= table.getModel().getData();
		for(int i=0; i<tableRows.size();i++){
		((Vector)tableRows.elementAt(i)).setElementAt((((Vector)tableRows.elementAt(i)).elementAt(col)).toString(),col);
		}
		return table;
	}

	@Override
	public boolean print(JTablePane table) {
		// Never changes, so print() always returns true, even when the PDF fails.
		boolean status = true;	
		
		//change the data type to string before printing
		Vector tableRows = table.getModel().getData();
		// Keeps column 7 values by row position, so with 3 rows, originalValues[i] goes back into
		// row i. This works because the same tableRows vector is read again when restoring.
		Vector originalValues = new Vector();
		for(int i=0; i<tableRows.size();i++){
			originalValues.addElement(((Vector)tableRows.elementAt(i)).elementAt(7));
		}
		// phpParamtable is the same object as table, so the grid holds string values until the
		// restore loop at the end.
		JTablePane phpParamtable= changeDataTypeToStringBeforePrinting(table, 7);
				
		PParams printParams= new PParams();
		SBPrintParams _sbPrintParams = new SBPrintParams();

		_sbPrintParams.setOrientation(1);
		_sbPrintParams.setCGCPrint(false);
		_sbPrintParams.setTITLE("Transaction History Report");
		try
		{
		  String urlImage = "http://" + System.getProperty("weburl", "127.0.0.1") + "/images/logo.gif";
		  URL data = new URL(urlImage);
		  _sbPrintParams.alignRight();
		  _sbPrintParams.setImage(data);
		}
		catch (Exception e1)
		{
		  e1.printStackTrace();
		}
		_sbPrintParams.setHeaderReqd(true);
		printParams.addPrintParams("HEDR",_sbPrintParams);
		
		
		SBPrintParams _template = new SBPrintParams();
		_template.setFontSize(10);
		_template.repeatAfterRowBreak();
		_template.repeatOnPage();
		// String concatenation prints "Fund Name : null" when no description was passed to
		// populate().
		_template.addParam("Fund Name : "+getFundNameDesc(), "");
		_template.alignRight();
		_template.addParam("", "");
		_template.addBlankLine(1);
		// The dates come from the inherited getDateFrom() and getDateTo(), which populate() set
		// from DATE_FROM and DATE_TO.
		_template.setTEXT("Transaction History Report from "+getDateFrom()+"  to  "+getDateTo(), 2);	
		_template.addParam("", "");
		_template.setPercentWidth(new int[]{40,20,20,20});

		printParams.addPrintParams("TMPL",_template);
		
		//creating Table Config.
		SBPrintParams _tableParams = new SBPrintParams();
		 
		// Built on the converted table, so column 7 prints from its string form.
		TableInfo tinfo = new TableInfo(phpParamtable);
		// Prints date, type, reference, description and total consideration; fund name (column 1)
		// is used only as the break key below.
		tinfo.printColumns(new Column[]{getColumns()[0],getColumns()[2],getColumns()[3],getColumns()[5],getColumns()[7]});
		tinfo.printCaptionInUpperCase();
		// Groups printed rows by fund name.
		tinfo.onBreakOf(new Column[]{getColumns()[1]}, 1, null);
		tinfo.setCellBorder(false);//remove the cell borders
		tinfo.setBlankWhenZero(true);
		tinfo.setOutlineBorder(true);
	    tinfo.resetPageNoAtPageBreak(true);
		_tableParams.addTABLE(tinfo);
		printParams.addPrintParams("TABL",_tableParams);	
		
		// A failure is only reported in a message box and the stack trace. Because it is caught,
		// the restore loop below still runs.
		try
		{
			new PDFGenerator(printParams);
			JMessageBox.information(Session.getMainFrame(), "Report successfully created under your 'sbic' folder on your C: drive.");
		} catch (Exception ex)
		{
			JMessageBox.information(Session.getMainFrame(), "Report creation failed.");
			ex.printStackTrace();
		}
		
		//restore the original column values after printing
		for(int i=0; i<tableRows.size();i++){
			((Vector)tableRows.elementAt(i)).setElementAt(originalValues.elementAt(i),7);
		}
		
		
		
		return status;
	}
	


	/**
	 * Returns the number of rows used by the input form; getComponents() places its components on
	 * rows 0 and 1.
	 */
	public int getMaxNoRows() {
		return 3;
	}
	
}
