/*
 * Walks a grid's print range one cell at a time, returning each as a Cell pairing the column
 * caption with the value's text. The constructor filters the requested columns and caches their
 * captions; row and col then act as a cursor that moves across the printable columns and wraps to
 * the next row. For rows 3 to 5 with two printable columns, four cells come out: row 3's first and
 * second column, then row 4's in the same order. The end row is exclusive.
 */
package za.co.quabero.util.html;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBUtils;

public class GridInfoEnumerator implements Enumeration  {
	
	private GridInfo gridInfo = null;
	private GridControl gridControl = null;
	private int[] printableColumnsIndexes = null;
	private String[] headerInfo = null;
	/**
	 * Zero doubles as "not started", which nextElement replaces with the first print row.
	 */
	private int row = 0;
	private int col = 0;
	
	
	public GridInfoEnumerator(GridInfo gridInfo) {
		this.gridInfo = gridInfo;
		gridControl = gridInfo.getGridInstance();
		printableColumnsIndexes = getPrintableColumnsIndexes();
		headerInfo = extractHeaderInfo();
	}
	
	/**
	 * Keeps only requested indexes inside the grid, in their given order; with 5 grid columns, a
	 * request of 7, 2, 0 yields 2, 0.
	 */
	private int [] getPrintableColumnsIndexes() {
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
	
	private String[] extractHeaderInfo() {
		String [] headers = new String[printableColumnsIndexes.length];
		if (printableColumnsIndexes == null)
			return headers;
		for (int i = 0; i < printableColumnsIndexes.length; i++) {
			String header = gridControl.getColumnView(printableColumnsIndexes[i]).getCaption();
			// A missing caption becomes an empty header.
			if (header == null)
				header = "";
			headers[i] = header;
		}
		return headers;
	}
	
	public int getNumberOfPrintableColumns() {
		return printableColumnsIndexes.length;
	}
	
	public Object nextElement() {
		Cell cell = null;
		if (row == 0)
			row = gridInfo.getPrintFromRow();
		if (row < gridInfo.getPrintToRow()) {
		    // The printed columns are the data set's, as are their captions, so the value is read from the model.
		    Object obj = gridControl.getModel().get(row, printableColumnsIndexes[col]);
		    if (obj instanceof ColumnVariant) {
		    	Column column = ((ColumnVariant)obj).getColumn();
		    	// Decimal columns with a display mask are formatted through the mask
		    	if ((column.getDisplayMask() != null) && (column.getDataType() == 10) && !((ColumnVariant)obj).isNull()) {
				   // The variant's string form is parsed as a double before the mask is applied.
				   String displayStr = SBUtils.displayDecimalMask(Double.valueOf(obj.toString()), column.getDisplayMask());
				   cell = new Cell(headerInfo[col],(obj == null) ? "" : displayStr);
		    	}
		    	else 
		          cell = new Cell(headerInfo[col],(obj == null) ? "" : obj.toString().trim());
		    }
		    else 
		      cell = new Cell(headerInfo[col],(obj == null) ? "" : obj.toString().trim());
		    // Advances the cursor; after the last printable column it wraps to column 0 of the
		    // next row.
		    col++;
		    if (col >= printableColumnsIndexes.length) {
		      row++;
		      col = 0;
		    }
		    return cell;
		}
		// Past the end of the print range there are no more cells.
		throw new NoSuchElementException("Page Html Sub Table Element Enumeration");
	}

	
	public boolean hasMoreElements() {
		// Before the first call, row is 0, so getPrintFromRow is compared against the end instead.
		return (((row == 0) ? gridInfo.getPrintFromRow() : row) < gridInfo.getPrintToRow()) ?  true :  false;
	}
	
	public class Cell {
		
		/**
		 * Caption of the column the value came from.
		 */
		private String header = null;
		private String data = null;
		
		private Cell(String header,String data) {
			this.header = header;
			this.data = data;
		}
		
		public String getData() {
			return data;
		}

		public String getHeader() {
			return header;
		}

	}
	
}
