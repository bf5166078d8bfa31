/*
 * Shows one month of a cash management statement at a time in a read-only grid of value date,
 * balance and interest rate rows. The constructor builds the columns and dataset, loads an
 * ICMCashManStatement for the account and currency, and fills the grid with its last month.
 * nextPage and previousPage move currentMonth by one and reload the dataset from the statement.
 * morePagesBack and morePagesForward tell callers whether a step stays within months 1 to
 * totalMonths. The interest getters read either the current month's figures or statement-wide
 * totals from the same statement object.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.datamodel.ICMCashManStatement;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMCashManGrid extends SBDisplayGrid {
	
	
	/**
	 * Source of every page's rows and of the interest figures; it stays null if jbInit throws
	 * before creating it.
	 */
	private ICMCashManStatement statement;
	
	/**
	 * Value Date text that performSearch looks for; it stays empty until setFocusOnCode is called.
	 */
	private String focusOnCode = "";
	
	private String currency, account;
	
	/**
	 * currentMonth is the month index of the page shown. It starts at totalMonths, so the grid
	 * opens on the last month.
	 */
	private int totalMonths, currentMonth;
	
	private boolean gridError;
	
	SBTableDataSet	tdsStatementDetls = new SBTableDataSet();
	
	Column colMBDValueDate = new Column();
	Column colMBDBalance = new Column();
	Column colMBDInterestRate = new Column();
	
	/**
	 * Failures during setup are printed and flagged, so a half-built grid can still be returned; check
	 * hasError() before use.
	 */
	public ICMCashManGrid(String account, String currency){
		// The fields are set before jbInit because jbInit builds the statement from account and
		// currency.
		try {
			this.currency = currency;
			this.account = account; 
			jbInit();
		} catch (Exception e) {
			gridError = true;
			e.printStackTrace();
		}
	}
	
	public void jbInit() throws Exception {

		// value date column
		colMBDValueDate.setColumnName("Value Date");
		colMBDValueDate.setCaption("Value Date");
		colMBDValueDate.setDataType(16);		
		colMBDValueDate.setWidth(12);
		colMBDValueDate.setAlignment(1);
		colMBDValueDate.setForeground(new Color( 0, 0, 127 ));
		
		// balance column
		colMBDBalance.setColumnName("Balance");
		colMBDBalance.setCaption("Balance");
		colMBDBalance.setDataType(16);		
		colMBDBalance.setWidth(15);
		colMBDBalance.setAlignment(3);
		colMBDBalance.setForeground(new Color( 0, 0, 127 ));
		
		// interest rate column
		colMBDInterestRate.setColumnName("Interest Rate");
		colMBDInterestRate.setCaption("Interest Rate");
		colMBDInterestRate.setDataType(16);		
		colMBDInterestRate.setWidth(15);
		colMBDInterestRate.setAlignment(3);
		colMBDInterestRate.setForeground(new Color( 0, 0, 127 ));
		
		//tdsStatementDetls
		tdsStatementDetls.setColumns(new Column[] {colMBDValueDate, colMBDBalance, colMBDInterestRate});
		tdsStatementDetls.open();		
			
		setAutoAppend(false);
		setAutoEdit(false);
		setAutoInsert(false);
		setDataSet(tdsStatementDetls);		
		setEditInPlace(false);
		setReadOnly(true);
		setSortOnHeaderClick(false);		
		setSelectRow(true);
		setShowPopup(false);
		
		statement = new ICMCashManStatement(account, currency);
		// The grid takes the statement's own error flag, so a statement that fails to load marks
		// the grid bad without any exception being thrown.
		gridError = statement.hasError();
		
		if(!statement.hasError()){
			//dont bother if there is an error with statement
			try{
				totalMonths = statement.getTotalMonths();
				// With 6 months, currentMonth starts at 6, so morePagesForward is false and
				// morePagesBack is true.
				currentMonth = totalMonths;
				tdsStatementDetls.open();
				tdsStatementDetls.setSBData(statement.getStatement(totalMonths), true);
			}catch (Exception e){
				gridError = true;
				e.printStackTrace();
			}
		}
	}
	
	public boolean hasError(){
		return gridError;
	}
	
	public void performSearch(){
		int searchColumn;
		// The search runs against the Value Date column, so focusOnCode is compared with the dates
		// shown in the grid.
		searchColumn = tdsStatementDetls.indexOfColumn("Value Date");
		
		TDSLocator locator = new TDSLocator();
		Integer[] locations = locator.getLocation(this, searchColumn, focusOnCode.trim(), false);
		// When several rows match, only the first location is used.
		int location = 0;
			
		// set  the focus on the display grid if search was successfull
		if (locations!=null) {
			setSubfocus( new MatrixLocation(locations[location].intValue(),0) );
			setSubfocus( new MatrixLocation(locations[location].intValue(),0) );
			transferFocus();
		}
		else {
			// With no match, focus goes back to the top-left cell.
			setSubfocus( new MatrixLocation(0,0) );
		}		
	}
	
	public void setFocusOnCode(String focusOnCode){
		this.focusOnCode = focusOnCode;
	}
	
	public boolean isEmpty(){
		boolean empty = true;
		try{
			// If asking the dataset throws, the grid is reported as empty.
			empty = tdsStatementDetls.isEmpty();
		}catch (Exception e){
			e.printStackTrace();
		}
		return empty;
	}
	
	//page functions
	public void nextPage(){
		try{
			tdsStatementDetls.open();
			// The pre-increment changes currentMonth before the fetch, so the month index moves
			// even if getStatement then throws.
			tdsStatementDetls.setSBData(statement.getStatement(++currentMonth), true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void previousPage(){
		try{
			tdsStatementDetls.open();
			tdsStatementDetls.setSBData(statement.getStatement(--currentMonth), true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public boolean morePagesBack(){
		// With currentMonth at 2, one step back to month 1 is possible; at 1 there is none.
		if(currentMonth <= 1){
			return false;
		}else{
			return true;
		}
	}
	
	public boolean morePagesForward(){
		// Any currentMonth other than totalMonths counts as having a page forward.
		if(currentMonth == totalMonths){
			return false;
		}else{
			return true;
		}
	}
	
	//get interest totals
	public String getAdjustedDebitInt(){
		// Per-month figures follow currentMonth, so they change as the user pages.
		return statement.getAdjDR(currentMonth);
	}
	
	public String getAdjustedCreditInt(){
		return statement.getAdjCR(currentMonth);
	}
	
	/**
	 * This total is not tied to currentMonth, so it is the same on every page.
	 */
	public String getTotalAdjustedInt(){
		return statement.getAdjInterest();
	}
	
	public String getTotalCurrentInt(){
		return statement.getCurrInterest();
	}
	
	public String getTotalNettInt(){
		return statement.getNettInterest();
	}
	
	
	public ICMCashManStatement getStatementData(){
		return statement;
	}
	
}
