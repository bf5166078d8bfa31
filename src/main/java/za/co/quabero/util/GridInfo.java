/*
 * Holds print settings for one grid control, to be read back through getters by a report builder
 * such as HtmlPrintParams. The constructor takes the column count from the control's data set and
 * the last row to print from its model, and sizes the column arrays once from that count. Grid
 * columns and extra constant columns are recorded in call order as "GC" and "EX" markers, with
 * column sizes in parallel arrays and constants in their own list. The remaining settings are
 * stored as plain values, several of them range-checked when set.
 */
package za.co.quabero.util;

import com.borland.jbcl.control.GridControl;

import java.util.Vector;

public class GridInfo {
	GridControl gC;
	String[] strConst={"",""};	
	/**
	 * Parallel arrays filled at iIndex; slot i holds the width, begin position and length of the
	 * i-th grid column added.
	 */
	Integer[] iOrder, iColWidth, iBeginPos, iLength;
	String[] strBreakOn, sBreakText;//sBreakText[0]=text on top of break, sBreakText[1]=text on bottom of break
	int iColCount, iIndex=0, iActionOnBreak;
	
	protected Integer[] colToPrint = null;
	protected int breakOn = -1;
	Vector vSequence = new Vector(20,10), vConstant = new Vector(20,10),
		 vCaption = new Vector(20,10), vSignPos = new Vector(20,10), vCapToPrint=new Vector(20,10);
	boolean blankWhenZero = false, printCaption = true;
	int  prFromRow = 0, prToRow = 0, noOfRow = 0, iBlockPerPage = 0, iGridPrintMode = -1, rowBreakHdInfo = 1;
	String sSubString = null;
	
	public GridInfo(GridControl grdCtrl) {
		gC = grdCtrl;
		iColCount = gC.getDataSet().getColumnCount();
		// This default is also the upper bound setBreakAfter checks, so calling setPrintToRow
		// first changes which values it accepts.
		this.prToRow = this.gC.getModel().getRowCount();
		
		iColWidth = new Integer[iColCount];
		iBeginPos = new Integer[iColCount];
		iLength = new Integer[iColCount];
	}
	
	public void addColWidth(int colLength) {
		vSequence.addElement(new String("GC"));
		// Begin position and length of -1 mark a column given only by width; adding more columns
		// than the data set has throws ArrayIndexOutOfBoundsException.
		iBeginPos[iIndex]=new Integer(-1);
		iLength[iIndex]=new Integer(-1);
		iColWidth[iIndex++] = new Integer(colLength);
	}
	
	public void addColWidth(int colBeginPos, int colLength) {
		vSequence.addElement(new String("GC"));
		iBeginPos[iIndex]=new Integer(colBeginPos);
		iLength[iIndex]=new Integer(colLength);
		iColWidth[iIndex++] = new Integer(colLength);
	}
	
	/** for printing different cols for each block */
	public void printColumns(Integer[] columns){
		colToPrint = columns;	
	}
	
	public Integer[] getColumnsToPrint(){
		return colToPrint;
	}
	
	public void onBreakOf(String[] breakOn,int action) {
		strBreakOn = new String[breakOn.length];
		for (int i=0;i<breakOn.length;i++) {
			// The array is replaced, not added to, on each call; a null entry throws
			// NullPointerException.
			strBreakOn[i] = new String(breakOn[i]);
		}
		iActionOnBreak=action;	
	}
	
	public String[] getOnBreakOfCol() {
		return strBreakOn;
	}
	
	public int getActionOnBreakOf() {
		return iActionOnBreak;
	}
	
	public void addBreakText(String topInfo, String bottomInfo) {
		sBreakText=new String[2];
		sBreakText[0]=new String(topInfo);
		sBreakText[1]=new String(bottomInfo);
	}
	
	public String[] getBreakText() {
		return sBreakText;
	}
	
	/**Sets where to page break.
	* <p>Sometimes only an initial substring is to break on, 
	* as in case of branch code & cost center.</p>
	*/
	
	public void setPageBreakOn(int where) {
		breakOn = where;
	}
	
	public void setPageBreakOn(int where, String initSubstring) {
		breakOn = where;
		// The one-argument form sets only the column and leaves any earlier substring in place.
		this.sSubString = initSubstring;
	}
	
	public int getPageBreakOn() {
		return breakOn;
	}
	
	public String getSubstringOnWhichToPageBreak() {
		return sSubString;
	}
	
	/**how many blocks are to print per page*/
	public void setBlockPerPage(int blockPerPage) throws IllegalArgumentException {
		// Zero or negative counts are rejected, so the default 0 remains only while this is never
		// called.
		if (blockPerPage>0)
			iBlockPerPage = blockPerPage;
		else 
			throw new IllegalArgumentException();
	}
	
	public int getBlockPerPage() {
		return iBlockPerPage;
	}
	
	/**after how many rows of grid we should break */
	public void setBreakAfter(int totalRowPerBreak) throws IllegalArgumentException {
		// Accepts 0 up to the current last print row inclusive; with 100 model rows, 0 to 100 pass
		// and 101 throws.
		if (0<=totalRowPerBreak && totalRowPerBreak<=this.prToRow)
			noOfRow = totalRowPerBreak;
		else
			throw new IllegalArgumentException();
	}
	
	public int getNoOfRowsBeforeBreak() {
		return noOfRow;
	}
	
	/**repeat Grid Column Info after Row Break (0 or 1)*/
	public void setRepeatAfterRowBreak(int brkMode) throws IllegalArgumentException {		
		if(brkMode==1 || brkMode==0)
			rowBreakHdInfo = brkMode;
		else
			throw new IllegalArgumentException();
	}
	
	public int getRepeatHeader() {
		return rowBreakHdInfo;
	}
	
	/**change the caption of the column with the given header 
	* to display <i>newCaption</i>.
	*/
	public void changeColCaption(String colHeaderFromDB,String newCaption) {
		vCapToPrint.addElement( new String(colHeaderFromDB.trim()+'\u00df'+newCaption));	
	}
	
	public String[] getChangedColCaption() {
		vCapToPrint.trimToSize();
		String[] s = new String[vCapToPrint.size()];
		vCapToPrint.copyInto(s);
		// Returns null rather than an empty array when nothing was added; the other list getters
		// below do the same.
		return ((vCapToPrint.size() == 0) ? null : s);
	}
	
	public void setBlankWhenZero(boolean flag) {
		blankWhenZero = flag;
	}
	
	public boolean getBlankWhenZero() {
		return blankWhenZero;
	}
	
	public void setPrintCaption(boolean flag) {
		printCaption = flag;
	}
	
	public boolean getPrintCaption() {
		return printCaption;
	}
	
	public void setPrintFromRow(int prFromRow) {
		this.prFromRow = prFromRow;
	}

	public int getPrintFromRow() {
		return this.prFromRow;	
	}
	
	public void setPrintToRow(int prToRow) {
		this.prToRow = prToRow;
	}
	
	public int getPrintToRow() {
		return this.prToRow;
	}
	
	public void addSign(String signedCaption, int signedCol) {
		vCaption.addElement(new String(signedCaption));
		// Caption and column go into two lists at the same position, so getSignedCaption and
		// getSign line up index for index.
		vSignPos.addElement(new Integer(signedCol));
	}
	
	public void addCol(int flag,int length,String values) {
		vSequence.addElement(new String("EX"));		
		String s;
		switch (flag) {
			// Flag 0 pads with spaces through SBUtils.RPAD and flag 1 with zeros through
			// SBUtils.LPAD; any other flag still adds an "EX" marker with an empty constant,
			// keeping markers and constants paired.
			case 0: s=SBUtils.RPAD(values,length,' '); break;
			case 1: s=SBUtils.LPAD(values,length,'0'); break;
			default: s=""; break;
		}
		vConstant.addElement(new String(s));		
	}
	
	public void addCol(String value) {
		vSequence.addElement(new String("EX"));
		vConstant.addElement(new String(value));
	}
	
	public Integer[] getColWidth() {
		// Returns the field itself; slots not yet filled by addColWidth are null.
		return iColWidth;
	}
	public Integer[] getBeginPos() {
		return iBeginPos;
	}
	
	public Integer[] getLength() {
		return iLength;
	}
	
	public Integer[] getSign() {
		vSignPos.trimToSize();
		Integer[] s=new Integer[vSignPos.size()];
		vSignPos.copyInto(s);
		return ((vSignPos.size() == 0) ? null : s);		
	}
	
	public String[] getSignedCaption() {
		vCaption.trimToSize();
		String[] s=new String[vCaption.size()];
		vCaption.copyInto(s);
		return ((vCaption.size() == 0) ? null : s);		
	}
	
	public String[] getSequence() {
		vSequence.trimToSize();
		String[] s=new String[vSequence.size()];
		vSequence.copyInto(s);
		return ((vSequence.size() == 0) ? null : s);
	}
	
	public String[] getConstantWithinCol() {
		vConstant.trimToSize();
		String[] s=new String[vConstant.size()];
		vConstant.copyInto(s);
		return ((vConstant.size() == 0) ? null : s);
	}
	
	public GridControl getGridInstance() {
		return gC;
	}
	
	public void setOrder(int iOrderArr[]) {
		// Boxes each value into a new array that replaces any earlier order.
		iOrder = new Integer[iOrderArr.length];
		for (int i=0; i<iOrderArr.length; i++) {
			iOrder[i] = new Integer(iOrderArr[i]);
		}
	}
	
	public Integer[] getOrder() {
		return iOrder;
	}
	
	/** determines how grid info is to be printed */
	public void setGridPrintMode(int grdPrMode)throws IllegalArgumentException {
		// HtmlPrintParams.addGRID prints grid rows as blocks only in mode 0; the default -1 gives
		// a table.
		if (grdPrMode == 0)
			this.iGridPrintMode = grdPrMode;
		else
			throw new IllegalArgumentException();		
	}
	
	public int getGridPrintMode() {
		return this.iGridPrintMode;
	}	
}
