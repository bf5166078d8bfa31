/*
 * Enumerates a TableElement as its header HTML followed by one body row per call. rows is one more
 * than the table's row count, and count tracks how many pieces have been returned.
 */
package za.co.quabero.util.html;

import java.util.NoSuchElementException;

public class TableElementEnumerator extends ElementEnumerator {
	
	private TableElement table;
	int count = 0;
	int rows = 1;
	

	public TableElementEnumerator(TableElement table) {
		super();
		this.table = table;
		// The table's cursor is shared state, so it is reset here, and any other getBodyHtml or
		// toHtml call on the same table shifts what comes next.
		this.table.resetCursor();
		rows += table.getNumberOfRows();
	}

	/* (non-Javadoc)
	 * @see java.util.Enumeration#hasMoreElements()
	 */
	
	public boolean hasMoreElements() {
		return (count < rows) ? true : false;
	}

	/* (non-Javadoc)
	 * @see java.util.Enumeration#nextElement()
	 */
	
	public Object nextElement() {
	  String html = null;
	  if (count == 0) {
		 count++;
	     html = table.getHeaderHtml();
	  }
	  else if (count < rows) {
		 count++;
	     html = table.getBodyHtml(1);
	  }
	  else 		
	    throw new NoSuchElementException("Page Html Sub Table Element Enumeration");
	  return html;
	}
	
   public boolean isExtraSpace() {
		return true;
   }

	public String getHeader() {
		return table.getHeaderHtml();
	}
	
	public boolean isBorder() {
		return table.isBorder();
	}

}
