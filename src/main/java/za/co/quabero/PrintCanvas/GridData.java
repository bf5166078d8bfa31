/*
 * Collects the cell strings of a grid into rows and tracks, for each column, the widest pixel
 * width of its heading or any value.
 */
package za.co.quabero.PrintCanvas;

import java.awt.FontMetrics;

public class GridData
{
  RowData rowData[ ] ;
  
  // Member that holds the max length of each of the columns 
  int colLength[] ;
  FontMetrics fm ;
  int noOfColumns = 0 ;
  
  public GridData(int noOfRows, int noOfColumns, FontMetrics fm, String[] Headings )  
  {

    rowData = new RowData[ noOfRows ] ;
    colLength = new int[noOfColumns] ;
    this.noOfColumns = noOfColumns ;
    this.fm = fm ;
    
    // Column widths start from the heading widths, so a column is never narrower than its heading.
    // Headings needs at least noOfColumns entries.
    this.setInitialColumnWidths(Headings);
  }

  /**
   * Intialise the ColumnWidth array with the length of each of the EditColumn headings
   */
  protected void setInitialColumnWidths(String[] Headings){

	  for(int j=0 ; j < this.colLength.length ; j++){
		  colLength[j] = this.fm.stringWidth(Headings[j]);
	  }
  }
  
  public void addValueAt( Object value, int row, int column ) {

	   // Any exception while storing, such as a row or column outside the constructed sizes, is
	   // caught and the value is not stored.
	   try	{   

        // A null or empty value becomes a single space so it still has a measurable width.
        if(value == null || value.toString().equals(""))
          value = " " ;
          
        ColData colData = new ColData( value.toString(), fm ) ;
         
        // With a 40-pixel heading and values of 25 and 60 pixels, the column length becomes 60.
        if (colData.getLength() > colLength[column])
          colLength[column] = colData.getLength() ;
          
          // A row is created on its first value.
          if(rowData[ row ] == null )
            rowData[ row ] = new RowData( noOfColumns ) ;
           
          rowData[ row ].addColumnData( colData ) ;	
                
	   	} catch(Exception e){} 

  }
  
 public String getValue( int row, int column ) {
    // A row that never received a value is null, so reading from it throws NullPointerException.
    return rowData[ row ].colData[ column ].getValue() ;
 }
  
 public int getColumnLength( int column ) {
    return this.colLength[ column ];
 }
    
 public int getNoOfRows() {
 	// This counts allocated rows, including any that were never filled.
 	return this.rowData.length ;
 }

 public int getNoOfColumns() {
   return this.colLength.length ;
 }
 
}
