package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.zar_statement_enquiry.ZARStatementWrapper;

public class ICMStatement {

	private ZARStatementWrapper retData;
  String origData;
  boolean errorOccured;
  private ColumnInfo[] colInfo;

/**
 * Only cur[0] is used, so cur must hold at least one element. An empty array throws
 * ArrayIndexOutOfBoundsException before any request is made.
 */
public ICMStatement(String accountNo, String[] cur, String fromDate, String toDate, int limit) throws DataException, Exception{

	    retData = getResultFromOracle(accountNo, cur[0], fromDate, toDate, limit);
	    if ( retData.isError() ){
	    	throw new DataException(retData.getErrorMessage());
	    	
	    }
	    // The order header, transactions, trailer is what places the opening balance first and the
	    // closing balance last in the grid.
	    origData = new String ( getHeaderRow(retData.getOpenBalance()) + retData.getTransactions() + getTrailerRow(retData.getClosingBalance()));
	    
}

public String getHeaderRow(String openBal){
	String S = new String();
	S = "\u00df \u00df \u00df \u00df \u00df Opening Balance\u00df\u00df0" + openBal + '\u00df' + '\u00df' + " " + '\u00df' + " " ;
	return S;
}

public String getTrailerRow(String closingBal){
	String S = new String();
	// Starts with one separator fewer than the header row, so its label and balance sit one field
	// earlier than the header's.
	S = "\u00df \u00df \u00df \u00df Closing Balance\u00df\u00df0" + closingBal + '\u00df' + '\u00df' + " " + '\u00df' + " " ;
	return S;
}

public ZARStatementWrapper getResultFromOracle(String accountNo, String cur, String fromDate, String toDate, int limit) throws Exception{
	ZARStatementWrapper wrapper = new ZARStatementWrapper();
		
		wrapper.setAccountNo(accountNo);
		wrapper.setCurrencyCode(cur);
	    wrapper.setFromDate(fromDate);
	    wrapper.setToDate(toDate);
	    wrapper.setTransactionLimit(limit);
		
		// The call returns a filled wrapper that replaces the request wrapper, so the error state,
		// balances and transactions are all read from the returned object.
		wrapper = (ZARStatementWrapper) IcmSession.getSBOrbClient().processExecuteObject( wrapper, "VostroStatementEnquiry" );
	
	    return wrapper;
}


public boolean hasError() {
  return errorOccured;
}

public String getOpenBalance(){
		return retData.getOpenBalance();
}

public String getClosingBalance(){
		return retData.getClosingBalance();
}

public SBData getStatement() {
  SBData result = new SBData();

  // A new SBData is built on each call, so every table model reads the statement from its first
  // field.
  result.addDataBuffer( new String( origData ) );

 
  return result;
}


public TableModel getStatementModel( boolean isUpdate ) {

// isUpdate affects only the Balance column's flag. The no-argument overload passes true.
return new JGridTableModelColumn( getStatement(), setColumnHeaders( isUpdate ) );
}


public TableModel getStatementModel() {
  return getStatementModel( true );
}


public ColumnInfo[] setColumnHeaders() {

  return setColumnHeaders( true );



}


public ColumnInfo[] setColumnHeaders( boolean isUpdate ) {

  ColumnInfo[] col;
  col = new ColumnInfo[ 9 ];

  col[ 0 ] = new ColumnInfo( "Value Date", 12, String.class, true, JLabel.LEFT );
  col[ 1 ] = new ColumnInfo( "Entry Date", 12, String.class, true, JLabel.LEFT );
  col[ 2 ] = new ColumnInfo( "Deal No", 10, String.class, true, JLabel.LEFT );
  col[ 3 ] = new ColumnInfo( "Dr / Cr", 7, String.class, true, JLabel.LEFT );
  col[ 4 ] = new ColumnInfo( "Reference Information", 34, String.class, true, JLabel.LEFT );
  // Amount and Balance are formatted with a positive;negative pattern, so a negative value is
  // shown with a trailing minus sign.
  col[ 5 ] = new ColumnInfo( "Amount", 15, Object.class, true, JLabel.RIGHT,"#########.##;#########.##-" );
  col[ 6 ] = new ColumnInfo( "Balance", 15, Object.class, isUpdate, JLabel.RIGHT,"#########.##;#########.##-" );
  col[ 7 ] = new ColumnInfo( "Related Information", 34, String.class, true, JLabel.LEFT );
  col[ 8 ] = new ColumnInfo( "More Related Information", 34, String.class, true, JLabel.LEFT );


  // Each call overwrites colInfo with the newest array.
  colInfo = col;
  return col;

}


}
