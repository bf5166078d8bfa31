/*
 * Renders a grid's print range as an HTML table, with a header row of column captions and one row
 * per grid row. All row HTML is built once in the constructor and cached in rows, indexed from 0
 * for the first print row. A cursor lets callers take the body in consecutive chunks through
 * getBodyHtml, while toHtml resets it and emits the whole table. Each printed column becomes three
 * cells: an empty spacer, the content cell and a trailing spacer.
 */
package za.co.quabero.util.html;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBUtils;

public class TableElement extends HtmlElement {
	
	private GridInfo gridInfo = null;
	private GridControl gridControl = null;
	private String header = null;
	/**
	 * Grid column indexes to print, filtered to valid ones.
	 */
	int [] printableColumnsIndexes = null;
	/**
	 * Index into rows of the next row that getBodyHtml(int) hands out.
	 */
	private int cursor = 0;
	private boolean capitalizeTableText = false;
	private boolean stretchTableToWidth = true;
	private boolean border = false;
	private String[] rows = null;
	private int numberOfRows = 0;
	
	public TableElement(GridInfo gridInfo, boolean capitalizeText,boolean stretchTable,boolean border) {
		this.gridInfo = gridInfo;
		capitalizeTableText = capitalizeText;
		stretchTableToWidth = stretchTable;
		this.border = border;
		gridControl = gridInfo.getGridInstance();
		// For a print range of 2 to 6 this is 4, and grid rows 2 to 5 land in rows[0] to rows[3].
		numberOfRows = gridInfo.getPrintToRow() - gridInfo.getPrintFromRow();
		printableColumnsIndexes = getPrintableColumnsIndexes();
		// The header and row builders read printableColumnsIndexes, so it has to be set before
		// them.
		header = extractHeaderInfo();
		rows = retrieveAllRows();
	}
	
	private String[] retrieveAllRows() {
		String[] retrievedRows = new String[numberOfRows];
		int j = 0;
		for (int i = gridInfo.getPrintFromRow(); i < gridInfo.getPrintToRow(); i++,j++) {
			retrievedRows[j] = extractRowInfo(i);  
		}
		return retrievedRows;
	}
	
	/**
	 * Out-of-range requested indexes are dropped and the rest keep their order.
	 */
	private int[] getPrintableColumnsIndexes() {
		Vector intCols = new Vector();
		// Create an index map of all the columns which require to be displayed and
		//whose index is valid
		int numCols = gridControl.getColumnCount();
		Integer columnsToPrint[] = gridInfo.getColumnsToPrint();
		int iColIndex = 0;
		for (int i = 0; i < columnsToPrint.length; i++) {
			iColIndex = columnsToPrint[i].intValue();
			if ((iColIndex >= 0 && iColIndex < numCols))
				intCols.add(columnsToPrint[i]);	
		}
		int indexes [] = new int[intCols.size()];
		int iIndex = 0;
		for (Enumeration en = intCols.elements(); en.hasMoreElements(); iIndex++)
			indexes[iIndex] = ((Integer)en.nextElement()).intValue();		
		return indexes;
	}

	
	private String extractHeaderInfo() {
	  StringBuffer buffer = new StringBuffer("<tr>");
	  if (printableColumnsIndexes != null) {
		for (int i = 0; i < printableColumnsIndexes.length; i++) {
			String header = gridControl.getColumnView(printableColumnsIndexes[i]).getCaption();
			// Header captions default to CENTER when the column's alignment sets neither tested
			// bit.
			String alignment = getBorlandAlignmentName(gridControl.getColumnView(printableColumnsIndexes[i]).getAlignment(),"CENTER");
			if (header == null)
				header = "";
			buffer.append("<td class=normal_text></td><td nowrap align=\"" + alignment + "\" class=underline>" + header + "&nbsp;</td><td class=normal_text>&nbsp;</td>");
		}
		buffer.append("</tr>");
	  }
	  return buffer.toString();
	}
	
	private String extractRowInfo(int row) {
      StringBuffer buffer = new StringBuffer("<tr>");
  	  if (printableColumnsIndexes != null) {
	    for (int col = 0; col < printableColumnsIndexes.length; col++) {
		  // The printed columns are the data set's, as are their captions, so the value is read from the model.
		  Object obj = gridControl.getModel().get(row, printableColumnsIndexes[col]);
          String originalStr = null;
          // Masked decimals skip capitalisation; every other value is trimmed and passed through
          // getCapitalized, and a plain null shows as a non-breaking space.
          if (obj instanceof ColumnVariant) {
		    Column column = ((ColumnVariant)obj).getColumn();
		    // Decimal columns with a display mask are formatted through the mask
		    if ((column.getDisplayMask() != null) && (column.getDataType() == 10) && !((ColumnVariant)obj).isNull()) 
				originalStr = SBUtils.displayDecimalMask(Double.valueOf(obj.toString()), column.getDisplayMask());
			else
				originalStr = getCapitalized(obj.toString().trim());
		  }
		  else
			originalStr = (obj == null) ? "&nbsp;" : getCapitalized(obj.toString().trim());
		  String alignment = getBorlandAlignmentName(gridControl.getColumnView(printableColumnsIndexes[col]).getAlignment(),"LEFT");
		  buffer.append("<td class=normal_text></td><td align=\"" + alignment + "\" class=normal_text>" + originalStr + ((alignment.equals("RIGHT")) ? "&nbsp;" : "") + "</td><td class=normal_text></td>");
		}
		buffer.append("</tr>");
	  }
	  return buffer.toString();
	}
	
	public String getHeaderHtml() {
		return header;
	}
	
	public int getNumberOfRows() {
		return numberOfRows;
	}
	
	public String getBodyHtml(int numberOfRows) {
	  // Advances the cursor by the chunk size and returns the rows just passed; from cursor 0,
	  // calls with 3 and then 3 give rows 0 to 2 and then 3 to 5.
	  cursor += numberOfRows;
	  return getBodyHtml(cursor - numberOfRows,numberOfRows);
	}
	
	public String getBodyHtml(int startRow, int numberOfRows) {
		StringBuffer buffer = new StringBuffer();
	    int lastRow = startRow + numberOfRows;
	    // Direct calls also move the cursor, so a later chunked call continues after lastRow.
	    cursor = lastRow;
		// rows is indexed from 0, so the loop stops at the number of cached rows and also at
		// lastRow.
		for(int i = startRow; ((i < this.numberOfRows) && (i < lastRow)); i++) {
			buffer.append(rows[i]);
		}
		return buffer.toString();
	}
	
	public String toHtml() {
	  // Resetting first makes the full body start at row 0 whatever chunks were handed out before;
	  // the cursor ends at the row count.
	  resetCursor();  
	  StringBuffer buffer = new StringBuffer("<table cellspacing=0 cellpadding=0" + ((stretchTableToWidth) ? " width=100%>" : ">"));
	  buffer.append(getHeaderHtml());
	  buffer.append(getBodyHtml(getNumberOfRows()));
	  buffer.append("</table>");
	  return buffer.toString();
	}
	
    public void resetCursor() {
	  cursor = 0;
    }
	
	/**
	 * When capitalising is on, each letter that follows a non-letter is uppercased and every other
	 * character lowercased; lastChar starts as '.', so the first letter counts as following a
	 * non-letter. For example JOHN o'neil becomes John O'Neil.
	 */
	private String getCapitalized(String str) {
      String capitalizedStr = str;
      if (capitalizeTableText) {
 		StringBuffer buf = new StringBuffer(str.length());
		char lastChar = '.';
		char currentChar = ' ';
		for (int idx = 0; idx < str.length(); idx++) {
	  	   currentChar = str.charAt(idx);
		   if (Character.isLetter(currentChar) && !Character.isLetter(lastChar)) {
	  		  // lastChar keeps the converted character, still a letter, so the next letter is
	  		  // lowercased.
	  		  lastChar = Character.toUpperCase(currentChar);
	  		  buf.append(lastChar);
		   }
		   else {
	  	 	  lastChar = Character.toLowerCase(currentChar);
	  		  buf.append(lastChar);
		   }
		}
		capitalizedStr = buf.toString();
     }
	 return capitalizedStr;
	}
	
	protected String getBorlandAlignmentName(int borlandAlignment,String defaultAlignment) {
       String alignmentName = defaultAlignment;
	     // Horizontal part of the Borland alignment: 3 is right, 1 is left
	     if ((borlandAlignment & 3) == 3) {
		        alignmentName = "RIGHT";
		     }
		     else if ((borlandAlignment & 1) == 1){
		        alignmentName = "LEFT";
		     }
		     return alignmentName;
	}

	public boolean isBorder() {
		return border;
	}


}
