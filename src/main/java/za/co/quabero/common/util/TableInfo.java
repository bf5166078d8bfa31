/*
 * Holds the print settings for a grid table: which model columns to print and in what order, their
 * multi-line captions and pixel positions, break and page-break rules, subtotal columns, a row
 * filter and a highlight condition, plus fonts, borders and row ranges. The constructor caches the
 * grid's table, columns and row count. printColumns, printAll, printVisibleColumns and
 * verifyColumns fill colToPrint and then rebuild arrColCaption and iPixelPos through
 * calculateColPrintPos; getColumnsIdxToPrint picks the non-hidden columns on first use if none
 * were chosen. onBreakOf and pageBreakAfter share iActionOnBreak, breakColIdx, pageBreakColIdx and
 * a saved copy, so the order of those two calls changes the resulting state. Most other members
 * store or return single settings.
 */
package za.co.quabero.common.util;

import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.util.SBUtils;

/**
 * <class>TableInfo</class> class, that accepts a JGrid object. The aim of this class is that, you have to set
 * the columns' Sequence, Begin, Length and Overlay.
 */
public class TableInfo
{
  JTablePane gC ;
  JTable jt ;
  /**
   * Boxed copy of the array given to setOrder; null until setOrder is called.
   */
  Integer[] iOrder ;
  /**
   * These three arrays are sized to the view's column count in the constructor and filled slot by
   * slot by addColWidth, so slots past iIndex stay null.
   */
  Integer[] iColWidth ;
  Integer[] iBeginPos ;
  Integer[] iLength ;
  Column[] colBreakOn ;
  String  sBreakText = null ;
  /**
   * iIndex is the next free slot for addColWidth. iActionOnBreak stays -1 until onBreakOf or
   * pageBreakAfter sets it; the codes handled in onBreakOf are 1 page break, 3 add text and 6
   * subtotal.
   */
  int iVisibleColCount , iIndex = 0 , iActionOnBreak = -1 ;
  /**
   * Model column indexes in print order; null until a selection is made or getColumnsIdxToPrint
   * selects the visible columns.
   */
  protected int colToPrint [] = null ;
  protected int breakColIdx [] = null ;
  protected int pageBreakColIdx []  = null ;
  /**
   * Saved copy of the pageBreakAfter indexes, so a later onBreakOf can restore pageBreakColIdx
   * after pageBreakAfter has set it to null.
   */
  private int tempPageBreakColIdx []  = null ;
  protected int boldColIdx [] = null ;
  protected int colIdxForTotal [] = null ;
  protected int breakOn = -1 ;
  /**
   * vSequence gets "GC" for each recorded addColWidth and "EX" for each addCol, in call order.
   * vConstant holds only the addCol texts. vCaption and vSignPos are parallel lists filled
   * together by addSign.
   */
  Vector vSequence = new Vector( 20 , 10 ) ;
  Vector vConstant = new Vector( 20 , 10 ) ;
  Vector vCaption = new Vector( 20 , 10 ) ;
  Vector vSignPos = new Vector( 20 , 10 ) ;
  boolean blankWhenZero = false ;
  boolean printCaption = true ;
  /**
   * prToRow starts at the model's row count and is the upper bound setBreakAfter checks against.
   */
  int prFromRow = 0 , prToRow = 0 , noOfRow = 0 , iRowPerPage = 0 ;
  int iGridPrintMode = -1 , rowBreakHdInfo = 2 ;
  String sSubString = null ;
  /**
   * Left pixel edge of each printed column, with one extra entry holding the right edge of the
   * last column.
   */
  int iPixelPos[] ;
  int iActualColCount ;
  int colCaptionWidth [] ;
  Column[] columns ;
  int colValueWidth [] ;
  String fontName = "SansSerif" ;
  int fontSize = 7 ;
  /**
   * Rows are caption lines from top to bottom; columns follow the order of colToPrint.
   */
  String arrColCaption[][] =  null ;
  /**
   * Computed once from the default font during construction, because fontName and fontSize are
   * initialized first; later calls to setFontName or setFontSize do not update these widths.
   */
  int iMaxWidthC = FontUtils.getMaxCharWidth( new Font ( getFontName () , Font.PLAIN , getFontSize () ) ) ;
  int iMaxWidthN = FontUtils.getMaxNumWidth( new Font ( getFontName () , Font.PLAIN , getFontSize () ) ) ;
  boolean cellBorder = true , outlineBorder = true ;
  int percentWidth [] = null ;
  boolean resetPageNo = false ;
  boolean captionInUpperCase = false ;
  boolean captionInLowerCase = false ;
  /**
   * Condition codes stored by printRowWhere and highlightRowWhere; this class stores them without
   * checking them.
   */
  public static final int CONTAINS = 1 , EQ = 2 , GT = 3 , LT = 4 , NGT = 5 , NLT = 6 ;
  int conditionColIdx = -1 ;
  String conditionVal = null ;
  int condition = -1 ;
  int highlightColIdx = -1 ;
  String highlightVal = null ;
  int highlightCondition = -1 ;
  /**
   * Set by onBreakOf. It decides whether pageBreakAfter sets up its own page-break action or keeps
   * its columns as separate page-break columns.
   */
  private boolean onBreakOfFlag = false ;
  private boolean printColHeader = true ; 
 
  /**
   * Being private, only code in this class can create an instance with no grid, which leaves the
   * table and column fields null.
   */
  private TableInfo()
  {
  }

  /**
	 * Constructs a <class>TableInfo</class>
	 * @param grid the <class>JGrid</class> object
	 */
  public TableInfo( JTablePane grid )
  {
    // Caches the table, columns and counts. iVisibleColCount comes from the view and
    // iActualColCount from the model, so hidden view columns make these differ. The addColWidth
    // arrays are sized by the view count.
    this.gC = grid ;
    jt = this.gC.getScrollPaneTable() ;
    columns = this.gC.getColumns() ;
    iVisibleColCount = jt.getColumnCount() ;
    jt.getColumnModel().getColumnCount() ;
    iActualColCount = jt.getModel().getColumnCount() ;
    prToRow = this.gC.getModel().getRowCount() ;
    iColWidth = new Integer[iVisibleColCount] ;
    iBeginPos = new Integer[iVisibleColCount] ;
    iLength = new Integer[iVisibleColCount] ;
  }

  /**
   * Sets every column's width to the larger of its widest bold caption line plus one max char
   * width and its data width, charWidth*colLen + iMaxWidthC. Example: iMaxWidthC 7, iMaxWidthN 5
   * and a numeric column of length 8 gives 5*8+7 = 47; a 30-pixel caption gives 30+7 = 37, so the
   * column takes 47 and the next position is 10+47 = 57.
   */
  private void calculateColPrintPos()
  {
    arrColCaption = getColumnCaptionsToPrint();
    int[] iViCols = getColumnsIdxToPrint();
    int nextPos = 10, currentWidth = 0, previousWidth, newColWidth, charWidth;
    // Has one slot more than the printed columns so that the last entry can hold the right edge.
    iPixelPos = new int[ iViCols.length + 1] ;
    JLabel colCap ;
    String caption ;
    for (int i=0; i<iViCols.length; i++) {
      iPixelPos[i] = nextPos;
      previousWidth = 0;
      // previousWidth carries the widest line seen so far, so currentWidth ends as the maximum
      // over all caption lines of this column.
      for (int c=0; c<arrColCaption.length; c++){
        caption = arrColCaption[c][i] ;
        colCap = new JLabel( caption ) ;
        colCap.setFont( new Font ( getFontName () , Font.BOLD , getFontSize () ) ) ;
        currentWidth = colCap.getFontMetrics( colCap.getFont() ).stringWidth( caption ) ;
        if (previousWidth > currentWidth) currentWidth = previousWidth;
        else previousWidth = currentWidth;
      }
      currentWidth +=  iMaxWidthC; // add one space with it
      // data type 0 is measured in character widths, all others in digit widths
      if ( columns[iViCols[i]].getDataType() == 0 )
        charWidth = iMaxWidthC;
      else
        charWidth = iMaxWidthN;
      newColWidth = charWidth*( getColLen(iViCols[i])) + iMaxWidthC;
      if (currentWidth > newColWidth)
        nextPos += currentWidth;
      else nextPos += newColWidth;
    }
    iPixelPos[iViCols.length] = nextPos;
  }

  /**
   * Returns one single-line model column name per printed column. Upper case wins when both case
   * flags are set; the multi-line print captions are not used here.
   */
  public String[] getColCaptionsToPrint()
  {
    int iViCols[] = getColumnsIdxToPrint() ;
    jt.getColumnCount() ;
    jt.getColumnModel().getColumnCount() ;

    String captions[] = new String[iViCols.length] ;

    for( int i = 0 ; i < iViCols.length ; i++ )
    {
      String caption = jt.getModel().getColumnName( iViCols[i] ) ;
      if( captionInUpperCase )
        captions[i] = new String( caption ).toUpperCase() ;
      else if( captionInLowerCase )
        captions[i] = new String( caption ).toLowerCase() ;
      else
        captions[i] = new String( caption ) ;
    }
    return captions ;
  }

  /**
   * colIdx is a model column index, not a view index.
   */
  public String getCaption( int colIdx ) {
    return jt.getModel().getColumnName( colIdx ) ;
  }

  /**
   * Builds a grid of caption lines, one column per printed column. The lines are bottom-aligned by
   * padding shorter captions with empty strings at the top. Example: "Net\nAmount" and "Qty" give
   * maxTokens 2, and Qty becomes {"", "Qty"}.
   */
  public String[][] getColumnCaptionsToPrint()
  {
    int iViCols[] = getColumnsIdxToPrint() ;
    int maxTokens = -1 ;
    jt.getColumnCount() ;
    jt.getColumnModel().getColumnCount() ;
    StringTokenizer token[] = new StringTokenizer[iViCols.length] ;
    Vector tempRet = new Vector( iViCols.length ) ;

    for( int i = 0 ; i < iViCols.length ; i++ )
    {
      String caption = jt.getModel().getColumnName( iViCols[i] ) ;
      // Either branch yields text equal to the column's print caption, so the print caption is
      // what gets split.
      caption = ( caption.equals( columns[iViCols[i]].getPrintCaption() ) ? caption : columns[iViCols[i]].getPrintCaption() ) ;

      // Splits on CR and LF. StringTokenizer skips empty tokens, so "\r\n" and blank lines add no
      // extra lines.
      token[i] = new StringTokenizer( caption , "\r\n" ) ;
      int counter = token[i].countTokens() ;
      if( counter > maxTokens )
        maxTokens = counter ;
    }
    for( int i = 0 ; i < iViCols.length ; i++ )
    {
      Vector captions = new Vector( maxTokens ) ;
      // No tokens have been consumed at this point, so countTokens still gives this caption's full
      // line count.
      for( int j = 0 ; j < ( maxTokens - token[i].countTokens() ) ; j++ )
      {
        captions.addElement( new String( "" ) ) ;
      }
      while( token[i].hasMoreElements() )
      {
        captions.addElement( new String( token[i].nextToken() ) ) ;
      }
      captions.trimToSize() ;
      tempRet.addElement( captions ) ;
    }
    String[][] ret = new String[maxTokens][iViCols.length];
    for (int i=0; i<tempRet.size(); i++) {
      Vector bufRet = (Vector)tempRet.get(i);
      String[] bufS = new String[bufRet.size()];
      bufRet.copyInto(bufS) ;
      // Transposes the per-column lists into the [line][column] layout.
      for(int j=0; j<bufS.length; j++)
        ret[j][i] = bufS[j];
    }
    return ret;
  }

  /**
   * Adds column details. All the following addCol() should be called either from left to right or vice versa.
   * @param beginPos the point from which to begin the column
   * @param length the length of the column
   */
  public void addColWidth( int beginPos , int length )
  {
    // Only the first iVisibleColCount calls are recorded. Later calls are ignored, and they add no
    // "GC" entry to vSequence either.
    if( iIndex < iVisibleColCount )
    {
      vSequence.addElement( new String( "GC" ) ) ;
      iBeginPos[iIndex] = new Integer( beginPos ) ;
      iLength[iIndex] = new Integer( length ) ;
      iColWidth[iIndex++] = new Integer( length ) ;
    }
  }

  /**
   * To print only the selected(only in int's format) columns.
   */
  public void printColumns( int colIndexes[] )
  {
    // Copies the indexes so later changes to the caller's array don't affect colToPrint, then
    // recomputes captions and positions. An index outside columns fails inside
    // calculateColPrintPos.
    colToPrint = new int[colIndexes.length] ;
    System.arraycopy( colIndexes , 0 , colToPrint , 0 , colIndexes.length ) ;
    calculateColPrintPos() ;
  }

  /**
   * To print only the selected columns.
   */
  public void printColumns( Column selCols[] )
  {
    // Resolves each selected column by its caption, so if two columns share a caption, the first
    // one wins. An unknown caption throws before any positions are recomputed.
    colToPrint = new int[selCols.length] ;

    Vector colList = new Vector( columns.length ) ;

    for( int i = 0 ; i < columns.length ; i++ )
    {
      colList.addElement( columns[i].getCaption() ) ;
    }
    colList.trimToSize();

    for( int i = 0 ; i < selCols.length ; i++ )
    {
      colToPrint[i] = colList.indexOf( selCols[i].getCaption() ) ;
      if( colToPrint[i] == -1 )
        throw new IllegalArgumentException( "Invalid Column in printColumns()" ) ;
    }
    calculateColPrintPos() ;
  }

  /**
   * Falls back to the non-hidden columns on first use. printVisibleColumns assigns colToPrint
   * before calling calculateColPrintPos, so that call's own call back into this method finds it
   * non-null and does not recurse.
   */
  public int[] getColumnsIdxToPrint()
  {
    if( colToPrint == null )
    {
      printVisibleColumns() ;
    }
    return colToPrint ;
  }

  public int[] getBreakColIdx()
  {
    return breakColIdx ;
  }

  public void printAll()
  {
    // Selects every model column in model order, hidden ones included.
    int cols[] = new int[iActualColCount] ;
    for( int i = 0 ; i < iActualColCount ; i++ )
    {
      cols[i] = i ;
    }
    printColumns( cols ) ;
  }

  public void printVisibleColumns()
  {
    // The temporary array is sized by the model column count, so the grid's columns must not
    // outnumber the model's columns.
    int tempColToPrint[] = new int[iActualColCount] ;
    int count = 0 ;
    for( int i = 0 ; i < columns.length ; i++ )
    {
      if( !columns[i].isHidden() )
        tempColToPrint[count++] = i ;
    }
    colToPrint = new int[count] ;
    System.arraycopy( tempColToPrint , 0 , colToPrint , 0 , count ) ;
    calculateColPrintPos() ;
  }

  /**
   * Sets the columns, on whose change action to be taken.
   */
  public void onBreakOf( Column[] columns , int action , Object arg )
  {
    colBreakOn = new Column[columns.length] ;
    System.arraycopy( columns , 0 , colBreakOn , 0 , columns.length ) ;
    iActionOnBreak = action ;
    // action 1 is PAGE_BREAK
    if( ( pageBreakColIdx != null || tempPageBreakColIdx != null ) && iActionOnBreak == 1 )
    {
      throw new IllegalArgumentException( "PAGE_BREAK is mutually exclusive between onBreakOf(...) and pageBreakAfter(..)" ) ;
    }
    onBreakOfFlag = true ;

    breakColIdx = new int[columns.length] ;

    Vector colList = new Vector( this.columns.length ) ;

    for( int i = 0 ; i < this.columns.length ; i++ )
    {
      colList.addElement( this.columns[i].getCaption() ) ;
    }
    colList.trimToSize();

    for( int i = 0 ; i < columns.length ; i++ )
    {
      breakColIdx[i] = colList.indexOf( columns[i].getCaption() ) ;
      if( breakColIdx[i] == -1 )
        throw new IllegalArgumentException( "Invalid Column in onBreakOf()" ) ;
    }

    // Brings back the page-break columns that an earlier pageBreakAfter saved and then cleared
    // when it took over the break columns itself.
    if( tempPageBreakColIdx != null )
    {
      pageBreakColIdx = new int[tempPageBreakColIdx.length] ;
      System.arraycopy( tempPageBreakColIdx , 0 , pageBreakColIdx , 0 , pageBreakColIdx.length ) ;
    }


    switch( iActionOnBreak )
    {
      case 1: // PAGE_BREAK

      break ;
      case 3: // ADD_TEXT
        if( arg instanceof String || arg == null )
        {
          if( arg == null )
            addBreakText( "" ) ;
          else
            addBreakText( ( String )arg ) ;
        }
        else
          throw new IllegalArgumentException( "Invalid String in onBreakOf() for ADD_TEXT" ) ;
      break ;
      case 6: // SUBTOTAL

        if( arg instanceof Column[] )
          colIdxForTotal = totalOn( ( Column[] )arg ) ;
        else
          throw new IllegalArgumentException( "Invalid Column in onBreakOf() for SUBTOTAL" ) ;
      break ;
    }
  }

  /**
   * Sets the <B>PAGE_BREAK</B>/ADD_TEXT after printing of these cols.
   */
  public Object pageBreakAfter( Column[] columns )
  {
    Column pgBrkCols[] = null ;
    if( iActionOnBreak == 1 )
    {
      throw new IllegalArgumentException( "PAGE_BREAK is mutually exclusive between onBreakOf(...) and pageBreakAfter(..)" ) ;
    }
    else
    {
      pgBrkCols = new Column[columns.length] ;
      System.arraycopy( columns , 0 , pgBrkCols , 0 , columns.length ) ;

      pageBreakColIdx = new int[pgBrkCols.length] ;
      tempPageBreakColIdx = new int[pgBrkCols.length] ;

      Vector colList = new Vector( this.columns.length ) ;
      for( int i = 0 ; i < this.columns.length ; i++ )
      {
        colList.addElement( this.columns[i].getCaption() ) ;
      }
      colList.trimToSize();
      for( int i = 0 ; i < pgBrkCols.length ; i++ )
      {
        // Resolved by caption, the same way as printColumns and onBreakOf.
        pageBreakColIdx[i] = colList.indexOf( pgBrkCols[i].getCaption() ) ;
        if( pageBreakColIdx[i] == -1 )
          throw new IllegalArgumentException( "Invalid Column in pageBreakAfter()" ) ;
      }
      System.arraycopy( pageBreakColIdx , 0 , tempPageBreakColIdx , 0 , pageBreakColIdx.length ) ;
      if( !onBreakOfFlag )
      {
        iActionOnBreak = 1 ;
        breakColIdx = new int[pageBreakColIdx.length] ;
        System.arraycopy( pageBreakColIdx , 0 , breakColIdx , 0 , pageBreakColIdx.length ) ;
        pageBreakColIdx = null ;
      }
      return pageBreakColIdx ;
    }
  }

  public int[] getPageBreakColIdx()
  {
    return pageBreakColIdx ;
  }

  public Column[] getOnBreakOfCol()
  {
    return colBreakOn ;
  }

  public int getActionOnBreakOf()
  {
    return iActionOnBreak ;
  }

  void addBreakText( String txt )
  {
    sBreakText = txt ;
  }

  public String getBreakText()
  {
    return sBreakText ;
  }

  /**
   * Defines the rows to be printed per page, this must be <I><B>greater than 0</B></I>.
   * The exceptions thrown by this operation is as follows:<BR>
   * <B>IllegalArgumentException()</B><BR>
   */
  public void setRowsPerPage( int rowsPerPage )throws IllegalArgumentException
  {
    if( rowsPerPage > 0 )
      iRowPerPage = rowsPerPage ;
    else
      throw new IllegalArgumentException() ;
  }

  public int getRowPerPage()
  {
    return iRowPerPage ;
  }

  public void setBreakAfter( int rowNo )throws IllegalArgumentException
  {
    // The check uses the current prToRow, so set the print-to row first if it changes the allowed
    // range; 0 and prToRow itself are accepted.
    if( ( 0 <= rowNo ) && ( rowNo <= prToRow ) )
      noOfRow = rowNo ;
    else
      throw new IllegalArgumentException() ;
  }

  public int getNoOfRowsBeforeBreak()
  {
    return noOfRow ;
  }

  public void setBlankWhenZero( boolean blankWhenZero )
  {
    this.blankWhenZero = blankWhenZero ;
  }

  public boolean getBlankWhenZero()
  {
    return blankWhenZero ;
  }

  public void setPrintCaption( boolean printCaption )
  {
    this.printCaption = printCaption ;
  }

  public boolean getPrintCaption()
  {
    return printCaption ;
  }

  public void setPrintFromRow( int prFromRow )
  {
    this.prFromRow = prFromRow ;
  }

  public int getPrintFromRow()
  {
    return prFromRow ;
  }

  public void setPrintToRow( int prToRow )
  {
    this.prToRow = prToRow ;
  }

  public int getPrintToRow()
  {
    return prToRow ;
  }

  /**
   * Appends to two parallel lists, so caption i pairs with sign position i.
   */
  public void addSign( String caption , int signAbove )
  {
    vCaption.addElement( new String( caption ) ) ;
    vSignPos.addElement( new Integer( signAbove ) ) ;
  }

  /**
   * In order to add constants within column
   */
  public void addCol( int span , int length , String constant )
  {
    vSequence.addElement( new String( "EX" ) ) ;

    String res = "" ;
    switch( span )
    {
      case 0:
        res = SBUtils.RPAD( constant , length , ' ' ) ;
      break ;
      case 1:
        res = SBUtils.LPAD( constant , length , '0' ) ;
      break ;
    }
    vConstant.addElement( new String( res ) ) ;
  }

  /**
   * In order to add a constant within column
   */
  public void addCol( String columnHeading )
  {
    vSequence.addElement( new String( "EX" ) ) ;

    vConstant.addElement( new String( columnHeading ) ) ;
  }

  public Integer[] getColWidth()
  {
    return iColWidth ;
  }

  public Integer[] getBeginPos()
  {
    return iBeginPos ;
  }

  public Integer[] getLength()
  {
    return iLength ;
  }

  /**
   * This getter and the three below return null instead of an empty array when nothing was added.
   */
  public Integer[] getSign()
  {
    vSignPos.trimToSize() ;

    Integer[] arr = new Integer[vSignPos.size()] ;
    vSignPos.copyInto( arr ) ;

    return vSignPos.size() == 0 ? null : arr ;
  }

  public String[] getSignedCaption()
  {
    vCaption.trimToSize() ;

    String[] arr = new String[vCaption.size()] ;
    vCaption.copyInto( arr ) ;

    return vCaption.size() == 0 ? null : arr ;
  }

  public String[] getSequence()
  {
    vSequence.trimToSize() ;

    String[] arr = new String[vSequence.size()] ;
    vSequence.copyInto( arr ) ;

    return vSequence.size() == 0 ? null : arr ;
  }

  public String[] getConstantWithinCol()
  {
    vConstant.trimToSize() ;

    String[] arr = new String[vConstant.size()] ;
    vConstant.copyInto( arr ) ;

    return vConstant.size() == 0 ? null : arr ;
  }

  public JTablePane getGridInstance()
  {
    return gC ;
  }

  /**
   * Sets the sequence of the grid columns.
   */
  public void setOrder( int order[] )
  {
    iOrder = new Integer[order.length] ;

    for( int i = 0 ; i < order.length ; i++ )
      iOrder[i] = new Integer( order[i] ) ;
  }

  public Integer[] getOrder()
  {
    return iOrder ;
  }

  /**
   * Sets the grid print mode. Only mode 0 is accepted, any other mode throws
   * an IllegalArgumentException.</p><p>
   * rowBreakHdInfo is taken only when it is 2 or 5, otherwise the current value is kept.
   */
  public void setGridPrintMode( int gridPrintMode , int rowBreakHdInfo )throws IllegalArgumentException
  {
    if( gridPrintMode == 0 )
    {
      this.iGridPrintMode = gridPrintMode ;
      if( rowBreakHdInfo == 2 || rowBreakHdInfo == 5 )
        this.rowBreakHdInfo = rowBreakHdInfo ;
    }
    else
      throw new IllegalArgumentException() ;
  }

  public int getGridPrintMode()
  {
    return iGridPrintMode ;
  }

  public int getRepeatHeaderAfterRow()
  {
    return rowBreakHdInfo ;
  }

  public JTable getTable()
  {
    return gC.getScrollPaneTable() ;
  }

  /**
   * The call to getColumnsIdxToPrint makes sure arrColCaption has been built when no selection was
   * made. Each caption line becomes a bold label, so padding lines become empty labels.
   */
  public JLabel[][] getColCaption()
  {
    int iViCols[] = getColumnsIdxToPrint() ;
    JLabel colCap[][] = null ;
    colCap = new JLabel[arrColCaption.length][] ;
    for( int i = 0 ; i < arrColCaption.length ; i++ )
    {
      colCap[i] = new JLabel[arrColCaption[i].length] ;
      for (int c=0; c<arrColCaption[i].length; c++) {
        colCap[i][c] = new JLabel( arrColCaption[i][c].trim() ) ;
        // Alignment follows the data type of the printed column c, not of the caption row.
        switch( columns[iViCols[c]].getDataType() )
        {
          // data types 1 to 6 are right aligned
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
            colCap[i][c].setHorizontalAlignment( JLabel.RIGHT ) ;
          break ;
          default:
            colCap[i][c].setHorizontalAlignment( JLabel.LEFT ) ;
          break ;
        }        
        colCap[i][c].setFont( new Font( getFontName() , Font.BOLD , getFontSize() ) ) ;
      }
    }
    return colCap ;
  }

  public int[] getPosition()
  {
    return iPixelPos ;
  }

  public void setFontName( String fontName )
  {
    this.fontName = fontName ;
  }

  public String getFontName()
  {
    return fontName ;
  }

  public void setFontSize( int fontSize )
  {
    this.fontSize = fontSize ;
  }

  public int getFontSize()
  {
    return fontSize ;
  }

  public Column[] getColumns()
  {
    return columns ;
  }

  /**
   * colIdx is an index into columns, the same index space as colToPrint.
   */
  public int getColLen( int colIdx )
  {
    return columns[colIdx].getColLen() ;
  }

  /**
   * Matches columns with Vector.indexOf, which uses equals on the Column objects; printColumns,
   * onBreakOf and pageBreakAfter match by caption instead.
   */
  public void printBOLD( Column cols[] )
  {
    Column pgBrkCols[] = null ;
    pgBrkCols = new Column[cols.length] ;
    System.arraycopy( cols , 0 , pgBrkCols , 0 , cols.length ) ;

    boldColIdx = new int[pgBrkCols.length] ;

    Vector colList = new Vector( this.columns.length ) ;
    for( int i = 0 ; i < this.columns.length ; i++ )
    {
      colList.addElement( this.columns[i] ) ;
    }
    colList.trimToSize();
    for( int i = 0 ; i < pgBrkCols.length ; i++ )
    {
      boldColIdx[i] = colList.indexOf( pgBrkCols[i] ) ;
      if( boldColIdx[i] == -1 )
        throw new IllegalArgumentException( "Invalid Column in printBOLD(...)" ) ;
    }
  }

  public int[] getBoldColIdx()
  {
    return boldColIdx ;
  }

  public void setCellBorder( boolean cellBorder )
  {
    this.cellBorder = cellBorder ;
  }

  public boolean isCellBorder()
  {
    return cellBorder ;
  }

  public void setOutlineBorder( boolean outlineBorder )
  {
    this.outlineBorder = outlineBorder ;
  }

  public boolean isOutlineBorder()
  {
    return outlineBorder ;
  }

  /**
   * Only acts when break columns exist and the action is 4. Break columns for which
   * COMMONUTIL.isContainedIn reports false against the printed indexes are placed before the
   * current printed columns, and printColumns then recomputes captions and positions.
   */
  public void verifyColumns()
  {
    Vector tempBreakOfCol = null ;
    int breakColIdx[] = getBreakColIdx() ;
    int printColIdx[] = getColumnsIdxToPrint() ;
    int count = 0 ;
    int breakOn = getActionOnBreakOf()  ;
    // only action 4 adds the break columns in front of the printed ones
    if( breakColIdx == null || breakOn != 4 )
      return ;

    int tempColToPrint[] = new int[breakColIdx.length + printColIdx.length] ;

    for( int i = 0 ; i < breakColIdx.length ; i++ )
      if( !COMMONUTIL.isContainedIn( getColumnsIdxToPrint() , breakColIdx[i] ) )
        tempColToPrint[count++] = breakColIdx[i] ;

    // The current printed columns follow the count prepended break columns; the final copy drops
    // the unused tail of the temporary array.
    System.arraycopy( printColIdx , 0 , tempColToPrint , count , printColIdx.length ) ;
    int filledColToPrint[] = new int[count + printColIdx.length] ;
    System.arraycopy( tempColToPrint , 0 , filledColToPrint , 0 , filledColToPrint.length ) ;
    printColumns( filledColToPrint ) ;
  }

  /**
   * Checks every column's data type before any lookup, so a non-numeric column throws even when it
   * also belongs to the grid. It then returns each column's index, matched with equals.
   */
  int[] totalOn( Column cols[] )
  {
    for( int i = 0 ; i < cols.length ; i++ )
    {
      switch( cols[i].getDataType() )
      {
        // data types 1 to 6 are numeric
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        break ;
        default:
          throw new IllegalArgumentException( "totalOn : Only number columns can be totalled" ) ;
      }
    }
    int colIdx[] = new int[cols.length] ;
    Vector colList = new Vector( columns.length ) ;
    for( int i = 0 ; i < columns.length ; i++ )
    {
      colList.addElement( columns[i] ) ;
    }
    colList.trimToSize();
    for( int i = 0 ; i < cols.length ; i++ )
    {
      colIdx[i] = colList.indexOf( cols[i] ) ;
      if( colIdx[i] == -1 )
        throw new IllegalArgumentException( "Invalid Column in totalOn()" ) ;
    }
    return colIdx ;
  }

  public int[] getColIdxForTotal()
  {
    return colIdxForTotal ;
  }

  public void resetPageNoAtPageBreak( boolean resetPageNo )
  {
    this.resetPageNo = resetPageNo ;
  }

  public boolean isResetPageNo()
  {
    return resetPageNo ;
  }

  public void printCaptionInUpperCase()
  {
    captionInUpperCase = true ;
  }

  public void printCaptionInLowerCase()
  {
    captionInLowerCase = true ;
  }

  /**
   * Keeps a single condition, so a later call replaces the earlier one. The condition code and
   * value are stored as given; CONTAINS through NLT are the defined codes.
   */
  public void printRowWhere( Column col , int CONTAIN_EQ_GRT_LST , String val )
  {
    Vector tempColList = new Vector( columns.length ) ;
    for( int i = 0 ; i < columns.length ; i++ )
      tempColList.addElement( columns[i] ) ;
    tempColList.trimToSize();
    conditionColIdx = tempColList.indexOf( col ) ;
    if( conditionColIdx == -1 )
      throw new IllegalArgumentException( "Invalid Column in printRowWhere()" ) ;
    conditionVal = val ;
    condition = CONTAIN_EQ_GRT_LST ;
  }

  public int getConditionColIdx()
  {
    return conditionColIdx ;
  }

  public String getConditionVal()
  {
    return conditionVal ;
  }

  public int getColCondition()
  {
    return condition ;
  }

  /**
   * Works like printRowWhere but fills the separate highlight fields, so a row filter and a
   * highlight can both be set.
   */
  public void highlightRowWhere( Column col , int CONTAIN_EQ_GRT_LST , String val )
  {
    Vector tempColList = new Vector( columns.length ) ;
    for( int i = 0 ; i < columns.length ; i++ )
      tempColList.addElement( columns[i] ) ;
    tempColList.trimToSize();
    highlightColIdx = tempColList.indexOf( col ) ;
    if( highlightColIdx == -1 )
      throw new IllegalArgumentException( "Invalid Column in highlightRowWhere()" ) ;
    highlightVal = val ;
    highlightCondition = CONTAIN_EQ_GRT_LST ;
  }

  public int getHighlightColIdx()
  {
    return highlightColIdx ;
  }

  public int getHighlightCondition()
  {
    return highlightCondition ;
  }

  public String getHighlightVal()
  {
    return highlightVal ;
  }

  public void setPrintColumnHeader( boolean printColHeader )
  {
    this.printColHeader = printColHeader ;
  }

  public boolean printColumnHeaders()
  {
    return printColHeader ;
  }
}
