/*
 * Collects the print settings for a grid shown in a JTablePane: which model columns to print,
 * their pixel start positions, multi-line captions, break and paging options, and an ordered list
 * of grid-column and constant entries. The constructor reads the table, its Column descriptors and
 * the row count. Each column-selection call (both printColumns overloads, printAll,
 * printVisibleColumns) stores the chosen indices and then recomputes captions and x positions
 * through calculateColPrintPos. getColumnsIdxToPrint falls back to all non-hidden columns when
 * nothing was chosen, so captions and positions exist before getColCaption or getPosition read
 * them. The font setters refresh the cached glyph widths that this layout uses.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import za.co.quabero.common.util.FontUtils;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.SBUtils;

public class GridInfo implements SBConstants 
{
	JTablePane gridPane;
	JTable table;
	/**
	 * iColWidth, iBeginPos and iLength are sized to the view's column count and filled in step by
	 * addColWidth, with iIndex as the next free slot.
	 */
	Integer[] iColWidth;
	Integer[] iBeginPos;
	Integer[] iLength;
	String[] strBreakOn, sBreakText;

	int iVisibleColCount ;
	int iIndex = 0, iActionOnBreak ;

	protected int[] colToPrint = null ;    
	protected int breakOn = -1 ;

	/**
	 * vSequence gets a "GC" or "EX" entry per addColWidth or addCol call, in call order; vConstant
	 * gets one string per "EX" entry.
	 */
	Vector vSequence = new Vector(20, 10);
	Vector vConstant = new Vector(20, 10);
	Vector vCaption =  new Vector(20, 10);
	/**
	 * addSign fills vCaption and vSignPos together, so they always have the same length.
	 */
	Vector vSignPos =  new Vector(20, 10);

	boolean blankWhenZero = false, printCaption = true;

	/**
	 * prToRow starts as the model's row count and is the upper bound that setBreakAfter checks.
	 */
	int prFromRow = 0, prToRow = 0, noOfRow = 0, iBlockPerPage = 0 ;       //row no
	
	/**
	 * iGridPrintMode stays -1 until setGridPrintMode accepts 0; rowBreakHdInfo is 1 by default and
	 * only 0 or 1 can be set.
	 */
	int iGridPrintMode = -1, rowBreakHdInfo = 1 ;
	String sSubString = null ;
	
	/**
	 * Holds one x start per printed column plus a final entry for the right edge of the last
	 * column.
	 */
	int[] iPixelPos;
	int iActualColCount;
	int[] colCaptionWidth;
	Column[] columns ;	
	int[] colValueWidth ;
	String fontName = "SansSerif";
	int fontSize = 7;

	/** Array of String of captions for the columns */	
	String[][] arrColCaption = null;
	/**
	 * Uses fontName and fontSize, which are declared and set earlier, so the widths start from
	 * SansSerif at size 7; refreshFontSize recomputes both values after a font change.
	 */
	int iMaxWidthC = FontUtils.getMaxCharWidth(new Font(getFontName(), Font.PLAIN, getFontSize()));
	int iMaxWidthN = FontUtils.getMaxNumWidth(new Font(getFontName(), Font.PLAIN, getFontSize()));
	
	private GridInfo(){
		
	}

	/**
	 * The position arrays are sized from the view's column count, while iActualColCount ends up as
	 * the model's column count, which bounds printAll and printVisibleColumns.
	 */
	public GridInfo(JTablePane tPane) 
	{
		gridPane = tPane;
		table = gridPane.getScrollPaneTable();
		columns = gridPane.getColumns() ;
		iVisibleColCount = table.getColumnCount();
		iActualColCount = table.getColumnModel().getColumnCount();
		iActualColCount = table.getModel().getColumnCount() ;
		prToRow = gridPane.getModel().getRowCount() ;
		iColWidth = new Integer[iVisibleColCount];
		iBeginPos = new Integer[iVisibleColCount];
		iLength = new Integer[iVisibleColCount];
	}
	private void refreshFontSize() {
		iMaxWidthC = FontUtils.getMaxCharWidth(new Font(fontName, Font.PLAIN, fontSize));
		iMaxWidthN = FontUtils.getMaxNumWidth(new Font(fontName, Font.PLAIN, fontSize));
	}
	/**
	 * Method to calculate position of each column and store
	 * in iPixelPos array
	 */
	private void calculateColPrintPos(){	
		arrColCaption = getColumnCaptionsToPrint();
		int[] columnsIdxToPrint = getColumnsIdxToPrint() ;				
		int maxStringWidth=0;
		int iMaxWidth=0;
		int iStart=0;
		// The first printed column starts at x = 10.
		int iArrIdx = 10;
		int iHeight = 0;	
		iPixelPos = new int[columnsIdxToPrint.length+1];					
		// The index named row walks the printed columns; arrColCaption is [caption line][column],
		// so the inner loop finds this column's widest caption line in bold, measured with one
		// trailing space.
		for(int row=0;row<columnsIdxToPrint.length;row++){
			iPixelPos[row]= iArrIdx;			
			maxStringWidth=0;									
			for(int colNo=0;colNo<arrColCaption.length;colNo++){	
				String tmpString = arrColCaption[colNo][row];
				JLabel tmpLBL = new JLabel(tmpString);
				tmpLBL.setFont(new Font(getFontName(), Font.BOLD, getFontSize()));
				iMaxWidth = tmpLBL.getFontMetrics(tmpLBL.getFont()).stringWidth(tmpString+" ");				
				if((maxStringWidth==0)||(iMaxWidth > maxStringWidth))
					maxStringWidth = iMaxWidth;					
			}
			int offset = 0; 
			// Data type 0 is sized with the widest-letter width and every other type with the
			// widest-digit width.
			if(columns[columnsIdxToPrint[row]].getDataType()==0){
				offset = iMaxWidthC;	
			}else{				
				offset = iMaxWidthN;
			}
			// Data width is glyph width times column length plus one letter width. Example:
			// iMaxWidthC 7, type 0, colLen 5 gives 7*5+7 = 42; with a caption width of 30 the next
			// column starts 42 pixels later.
			offset=((offset*columns[columnsIdxToPrint[row]].getColLen())+iMaxWidthC);
			if(maxStringWidth>offset)
				iArrIdx += maxStringWidth;
			else
				iArrIdx += offset; 
		}
		iPixelPos[columnsIdxToPrint.length] = iArrIdx;
	}

	/**
	 * Builds a [line][column] caption table for the printed columns. Whenever a column's print
	 * caption differs from its model name, the print caption is used.
	 */
	public String[][] getColumnCaptionsToPrint(){	
		int[] columnsIdxToPrint = getColumnsIdxToPrint() ;						
		
		int maxTokens = 0 ;
		int colCount = table.getColumnCount() ;
		int colCount1 = table.getColumnModel().getColumnCount() ;
        StringTokenizer[] captionToken = new StringTokenizer[columnsIdxToPrint.length] ;
        java.util.List columnsVector = new Vector(columnsIdxToPrint.length) ;
        String columnName ;
        int tokens ;
        for(int i=0;i<columnsIdxToPrint.length;i++){            
            columnName = table.getModel().getColumnName(columnsIdxToPrint[i]) ;
            if(!columnName.equals(columns[columnsIdxToPrint[i]].getPrintCaption()))
            	columnName = columns[columnsIdxToPrint[i]].getPrintCaption();     

    		// CR and LF both count as separators, and empty lines between them produce no token.
    		captionToken[i] = new StringTokenizer(columnName, "\r\n") ;
            tokens = captionToken[i].countTokens() ;
            if( tokens > maxTokens )
                maxTokens = tokens ;
        }
        for(int i=0;i<columnsIdxToPrint.length;i++){                        
            java.util.List tempList = new Vector(maxTokens) ;
                        		
            // Shorter captions are padded with empty strings at the top so they align at the
            // bottom. Example: "Amount" beside "Net\r\nAmount" gives maxTokens 2 and becomes ["",
            // "Amount"].
            for(int j=0;j<(maxTokens - captionToken[i].countTokens());j++)
                tempList.add(new String("")) ;
            
            while( captionToken[i].hasMoreElements() )
                tempList.add(new String((String) captionToken[i].nextToken())) ;
            				
            ((Vector) tempList).trimToSize() ;
            columnsVector.add(tempList) ;
        }

        Vector tempVec ;
        String[][] tempLabelArr = new String[maxTokens][(columnsIdxToPrint.length) ] ;        
        String[] newCaptionArr ;
        for(int i=0;i < columnsVector.size();i++){
            tempVec = (Vector)columnsVector.get(i) ;
			newCaptionArr = new String[ tempVec.size() ] ;
            tempVec.copyInto(newCaptionArr) ;
            
            for(int k=0 ;k < newCaptionArr.length ; k++ )
                tempLabelArr[k][i] = newCaptionArr[k] ;
        }

        return tempLabelArr;		
	}
		
	/**
	 * add a grid column (GC) with its start position and length
	 */
	public void addColWidth(int startPosition, int lenCol) 
	{
		// Calls past the visible column count are ignored, and iIndex does not advance for them.
		if (iIndex < iVisibleColCount) 
		{
			vSequence.addElement(new String("GC")) ;
			iBeginPos[iIndex] = new Integer(startPosition);
			iLength[iIndex] = new Integer(lenCol);
			iColWidth[iIndex++] = new Integer(lenCol);
		}
	}	
	
	/* Set the array of column number to be printed
	 * 
	 * @param columnIdxToPrint An array of column numbers 
	 * to be printed
	 */
	public void printColumns(int[] columnIdxToPrint){	
		colToPrint = new int[columnIdxToPrint.length] ;
        // A copy is kept, so later changes to the caller's array do not alter the selection.
        System.arraycopy(columnIdxToPrint, 0, colToPrint, 0, columnIdxToPrint.length) ;
        calculateColPrintPos();
	}
    
	public void printColumns(Column[] columns){	
	
		colToPrint = new int[columns.length] ;
        int index ;
        Vector columnsVector = new Vector(this.columns.length) ;
        
        for(int j=0;j< this.columns.length;j++)        				
            columnsVector.addElement(this.columns[j]) ;
		
        ((Vector) columnsVector).trimToSize() ;
        for(int i=0;i< columns.length;i++){
            // indexOf matches by equals, so a duplicated Column maps to its first index.
            index = columnsVector.indexOf(columns[i]) ;
            colToPrint[i] = index ;                        
            if(index == -1)
                throw new IllegalArgumentException("Invalid Column in printColumns()") ;            
        }  
        calculateColPrintPos();
	}	

	public int[] getColumnsIdxToPrint(){
        if(colToPrint ==  null)     
	        printVisibleColumns() ;
        return colToPrint ;
	}
	public void printAll(){
	    // Selects every model column, 0 to iActualColCount - 1.
	    int[] tmpColNo = new int[iActualColCount];
	    for(int i=0;i<iActualColCount;i++)
	        tmpColNo[i] = i ;
	    printColumns(tmpColNo) ;
	}
    
    public void printVisibleColumns(){
	    int[] temp = new int[iActualColCount] ;	    
	    int len = 0 ;
	    // Only non-hidden columns are kept, in their original order; temp is trimmed to len
	    // afterwards.
	    for(int j=0;j<columns.length;j++)        
	        if(!columns[j].isHidden())
                temp[len++]= j ;            
        
		colToPrint = new int[len] ;
    	System.arraycopy(temp, 0, colToPrint, 0, len) ;
        calculateColPrintPos();
    }

	public void onBreakOf(String[] strColumn, int iDoAction)
	{
		// Copies the break column names, then stores the action code to be read back by
		// getActionOnBreakOf.
		strBreakOn = new String[strColumn.length];
		for(int i = 0; i < strColumn.length; i++)
		strBreakOn[i] = new String(strColumn[i]);
		iActionOnBreak = iDoAction ;
	}
	public String[] getOnBreakOfCol()
	{
		return strBreakOn;
	}
	public int getActionOnBreakOf()
	{
		return iActionOnBreak;
	}
	public void addBreakText(String totPos, String textPos) 
	{
		// Each call replaces the previous pair; index 0 holds totPos and index 1 holds textPos.
		sBreakText = new String[2];
		sBreakText[0] = new String(totPos) ;
		sBreakText[1] = new String(textPos);
	}
	public String[] getBreakText()
	{
		return sBreakText;
	}

	public void setPageBreakOn(int newVal){		
		breakOn = newVal;
	}
	
	/**
	 * Also stores the substring returned by getSubstringOnWhichToPageBreak; the one-argument
	 * overload leaves any earlier substring unchanged.
	 */
	public void setPageBreakOn(int newVal, String subStr){		
		breakOn = newVal;
		sSubString = subStr ;
	}

	public int getPageBreakOn(){
		return breakOn;
	}    
	
	public String getSubstringOnWhichToPageBreak(){
		return sSubString;
	}

	public void setBlockPerPage(int blockPerPage) throws IllegalArgumentException
	{
		// Zero and negative values are rejected, so iBlockPerPage stays 0 until a positive value
		// is set.
		if(blockPerPage > 0)
		    iBlockPerPage = blockPerPage ;
		else
		    throw new IllegalArgumentException() ;
	}   
	
	public int getBlockPerPage()
	{
		return iBlockPerPage;
	} 

	public void setBreakAfter(int noOfRow) throws IllegalArgumentException
	{
		// The bound is the current prToRow, so setPrintToRow must come first when the range
		// changes; both 0 and prToRow are allowed.
		if(0 <= noOfRow && noOfRow <= prToRow)
		    this.noOfRow = noOfRow ;
		else
		    throw new IllegalArgumentException() ;
	}
    
    public int getNoOfRowsBeforeBreak()
    {
		return noOfRow;
	}

    public void setRepeatAfterRowBreak(int value) throws IllegalArgumentException {	
		if(value == 1 || value == 0)
			rowBreakHdInfo = value ;
		else
		    throw new IllegalArgumentException() ;
    }

	public int getRepeatHeader(){
		return rowBreakHdInfo;
	}
    public void setBlankWhenZero(boolean blankWhenZero){
        this.blankWhenZero = blankWhenZero ;
    }
    
	public boolean getBlankWhenZero(){
	    return blankWhenZero ;
	}
    
	public void setPrintCaption(boolean p){
			printCaption = p;
	}

	public boolean getPrintCaption(){
			return printCaption;
	}

	public void setPrintFromRow(int value){
			prFromRow = value;
	}

	public int getPrintFromRow()
	{
		return prFromRow;
	}

	public void setPrintToRow(int value)
	{
			prToRow = value;
	}

	public int getPrintToRow()
	{
			return prToRow;
	}

	/**
	 * The symbol and its position are appended as a pair; getSignedCaption and getSign return them
	 * in matching order.
	 */
	public void addSign(String strSignSymbol, int iPos)
	{
		vCaption.addElement(new String(strSignSymbol)) ;
		vSignPos.addElement(new Integer(iPos));
	}
	
	public void addCol(int i, int length, String colName)
	{
		vSequence.addElement(new String("EX")) ;
		// Mode 0 pads on the right with spaces to length, mode 1 pads on the left with zeros, and
		// any other mode stores an empty constant.
		switch (i) 
		{
			case 0:
				colName = SBUtils.RPAD(colName, length, ' ');
				break;

			case 1:
				colName = SBUtils.LPAD(colName, length, '0');
				break;

			default:
				colName = "";
				break;
		}
		vConstant.addElement(new String(colName))  ;   
	}

	/**
	 * Adds the string unchanged as a constant entry in the sequence.
	 */
	public void addCol(String constantStr) 
	{
		vSequence.addElement(new String("EX")) ;
		vConstant.addElement(new String(constantStr))  ;
	}

	public Integer[] getColWidth()
	{    	
		return iColWidth;
	}

	public Integer[] getBeginPos() 
	{    	
		return iBeginPos;
	}

	public Integer[] getLength() 
	{
		return iLength;
	}

	public Integer[] getSign() 
	{
		vSignPos.trimToSize();
		Integer[] iSignPos = new Integer[vSignPos.size()];
		vSignPos.copyInto(iSignPos);
		// Returns null instead of an empty array when nothing was added; the same holds for the
		// three getters below.
		if (vSignPos.size() == 0) 
			iSignPos = null ;
		return iSignPos;
	}

	public String[] getSignedCaption() 
	{
		vCaption.trimToSize();
		String[] strCaption = new String[vCaption.size()];
		vCaption.copyInto(strCaption);
		if (vCaption.size() == 0)
			strCaption = null ;
		return strCaption;
	}

	public String[] getSequence() 
	{
		vSequence.trimToSize();	
		String[] strSequence = new String[vSequence.size()];    
		vSequence.copyInto(strSequence);
		if (vSequence.size() == 0)
			strSequence = null ;
		return strSequence;
	}

	public String[] getConstantWithinCol() 
	{
		vConstant.trimToSize();	
		String[] strConstant = new String[vConstant.size()];
		vConstant.copyInto(strConstant);
		if (vConstant.size() == 0)
			strConstant = null ;
		return strConstant;
	}

	public JTablePane getGridInstance() 
	{
		return gridPane;
	}

	Integer[] iOrder;
	public void setOrder(int[] iRow) 
	{
		// Boxes the row order into Integers for getOrder.
		iOrder = new Integer[iRow.length];
		for(int i = 0; i < iRow.length; i++)
			iOrder[i] = new Integer(iRow[i]);
		
	}

	public Integer[] getOrder()
	{
		return iOrder;
	}
    
    public void setGridPrintMode(int gridPrMode) throws IllegalArgumentException
    {
		// Only 0 is accepted; any other value throws and leaves the mode unchanged.
		if(gridPrMode == 0)
			iGridPrintMode = gridPrMode ;
		else
	    	throw new IllegalArgumentException() ;
	}
    
	public int getGridPrintMode()
	{
		return iGridPrintMode ;
	}
	
	public JTable getTable(){
	    // Fetches the table from the pane again instead of returning the field stored by the
	    // constructor.
	    return gridPane.getScrollPaneTable();
	}
	/** Array of JLabel caption associated with the grid
	 * @return 2D JLabel Array for the corresponding column
	 */
	public JLabel[][] getColCaption() {
		// This call also makes sure arrColCaption has been filled by calculateColPrintPos.
		int[] columnsIdxToPrint = getColumnsIdxToPrint() ;				

		JLabel[][] arrColCaptionLbl = null;
		// One label row per caption line; padding entries become labels with empty text.
		arrColCaptionLbl = new JLabel[arrColCaption.length][];
		for(int row=0;row<arrColCaption.length;row++){	
			arrColCaptionLbl[row] = new JLabel[(arrColCaption[row].length)];
			for(int col=0;col<arrColCaption[row].length;col++){											
				arrColCaptionLbl[row][col] = new JLabel(arrColCaption[row][col].trim());
				
				// numeric data types are right aligned
				switch (columns[columnsIdxToPrint[col]].getDataType())
				{
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 5 :
					case 6 :
											arrColCaptionLbl[row][col].setHorizontalAlignment(JLabel.RIGHT);
											break;
					default :
							arrColCaptionLbl[row][col].setHorizontalAlignment(JLabel.LEFT);
					break;
				}
				arrColCaptionLbl[row][col].setFont(new Font(getFontName(), Font.BOLD, getFontSize()));
			}
		}
		return arrColCaptionLbl;
	}	
	
	public int[] getPosition(){
		// The positions are recomputed on every call, so font or column changes show up here.
		calculateColPrintPos();
		return iPixelPos;
	}
	public void setFontName(String fontName) {
		this.fontName = fontName;
		// Cached glyph widths are updated, but iPixelPos stays stale until getPosition or a
		// column-selection call runs.
		refreshFontSize();
	}
	public String getFontName() {
		return fontName;
	}
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		refreshFontSize();
	}
	public int getFontSize() {
		return fontSize;
	}
	public Column[] getColumns() {
		return columns;
	}
	public int getColLen(int colNo){			
		return  columns[colNo].getColLen();
	}	
}
