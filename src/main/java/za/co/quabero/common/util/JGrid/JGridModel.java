/*
 * Holds grid rows as a Vector of row Vectors and serves them to a Swing JTable, using column
 * names, per-column Column descriptors and a read-only flag to decide cell classes and
 * editability. Rows come in through addRow, updateRow or the populateTable overloads, and the
 * string overloads parse text into typed values by each column's type code. Each change that adds
 * or removes rows fires a whole-table TableModelEvent and mirrors the count into the
 * RowNumberHeader row model, so setRowHeaderView must be called first. setColumnNames and
 * setColumns must be called before column classes, new rows or parsed strings are needed.
 */
package za.co.quabero.common.util.JGrid;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import za.co.quabero.common.util.DebugPrint;

public class JGridModel extends AbstractTableModel
{
	/**
	 * Created on first use by getPropertyChange, so listeners can be added at any time.
	 */
	protected transient PropertyChangeSupport propertyChange;
	String[] columnNames;
    protected Vector dataVector;
    /**
     * Points to the row most recently built by addRow or populateTable; each build makes a new
     * Vector because the old one is already stored in dataVector.
     */
    protected Vector rowData;
	/**
	 * Index value that tells addRow to append at the end rather than insert.
	 */
	protected static int APPEND_ROW = -1;
	/**
	 * Row height limits in pixels, read by RowNumberHeader when a row edge is dragged.
	 */
	protected static int MIN_ROW_HEIGHT = 20;
	protected static int MAX_ROW_HEIGHT = 30;
	RowNumberHeader RNH;
	/**
	 * Defaults to true, which lets each Column's own read-only flag lock its cells.
	 */
	private boolean readOnly = true;
	private Column[] cols;
	private JTablePane jtp;

	public JGridModel()
	 {
		super();
	 }
	public synchronized void addPropertyChangeListener(PropertyChangeListener param)
	{
					getPropertyChange().addPropertyChangeListener(param);
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	 {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	 }
	
	public int getColumnCount()
	 {
		return columnNames.length;
     }
	
	/**
	 * With readOnly true, a column whose Column is read-only returns false; with readOnly false
	 * the Column flag is not read and any column index of 0 or more is editable.
	 */
	public boolean isCellEditable(int row, int column)
	{
	      if(readOnly)
	              if(this.cols[column].isReadOnly())
	                      return false;
	     return (column >= 0);
	 }

	/**
	 * An out-of-range row or column is ignored silently and no event is fired.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	      try
	 		{
	 			if(dataVector!=null)
	 				{
	 				((Vector)dataVector.elementAt(rowIndex)).setElementAt(aValue, columnIndex);
	 				fireTableCellUpdated(rowIndex, columnIndex);
	 				}
	 		}
	       catch(ArrayIndexOutOfBoundsException ex){ }
	}
	 
	 /**
	  * Copies the array, so later changes to the caller's array slots do not reach the model; the
	  * Column objects themselves are shared.
	  */
	 public void setColumns(Column[] cols)
	{
		this.cols = new Column[cols.length];
		System.arraycopy(cols, 0, this.cols, 0, cols.length);
		for(int i=0; i<cols.length; i++)
			{
			}
	}
	
	public String getColumnName(int index)
	 {
		  return columnNames[index];
	}
	
	protected PropertyChangeSupport getPropertyChange() {
			if (propertyChange == null) {
					propertyChange = new PropertyChangeSupport(
									this);
			 }
			return propertyChange;
	}
	protected void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	/**
	 * Gives 0 until the first row creates dataVector.
	 */
	public int getRowCount()
	 {
		 if(this.dataVector!=null)
		   return this.dataVector.size();
		 else
		   return 0;
	}
	
	/**
	 * Returns null when there is no data or either index is out of range, so a row shorter than
	 * the column count shows null in its missing cells.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	 {
	 
		if(dataVector!=null)
	 		try
	 		{
	 			return (((Vector)dataVector.elementAt(rowIndex)).elementAt(columnIndex));
	 		}
	 		catch(ArrayIndexOutOfBoundsException ex){ }
		return null;	
	}
	
	
	
	protected void setView(JTablePane jtp)
	{
		this.jtp = jtp;
	}
	
	private JTablePane getView()
	{
		return this.jtp;
	}
	
	/**
	 * Returns the stored row Vector itself, so changes to it change the model without firing an
	 * event; a non-Vector element gives null.
	 */
	public Vector getDataRow(int row) throws ArrayIndexOutOfBoundsException
	{
		Vector returnValue = null;
			Object vectVal = getData().elementAt(row);
			if(vectVal instanceof Vector)
				returnValue = (Vector)vectVal;
			else
				returnValue = null;
		return returnValue;
	}

	/**
	 * Returns a hash map with column names as the hash keys and the data as the hash values
	 */
	public HashMap getDataRowHash(int row) throws ArrayIndexOutOfBoundsException
	{
		// Keys are column names, so when two columns share a name the later column's value is
		// kept.
		HashMap returnValue = new HashMap(this.getColumnCount());
			Object vectVal = getData().elementAt(row);
			if(vectVal instanceof Vector)
			  {
				  Vector v = (Vector)vectVal;
					for(int i=0; i<v.size(); i++)
						returnValue.put(getColumnName(i), v.get(i));
			  }
			else
				returnValue = null;
		return returnValue;
	}

	/**
	 * Case-sensitive exact match; the first matching column wins and -1 means no match.
	 */
	public int getColumnIndex(String columnName)
	{
		String[] strArr = getColumnNames();
		int idx = -1;
		for(int i = 0; i < strArr.length; i++)
			if(strArr[i].equals(columnName))
				{
					idx = i;
					break;
				}

		return idx;
	}

	/**
	 * The length of this array becomes the column count.
	 */
	public void setColumnNames(String[] names)
	{
		this.columnNames = new String[names.length];
		for(int i=0; i<names.length; i++)
		  this.columnNames[i] = names[i];
	}
						
	public String[] getColumnNames()
	{
		return this.columnNames;
	}

	public void setRowHeaderView(RowNumberHeader rnh)
	{
		RNH = rnh;
	}

	/**
	 * The Column type code picks the class JTable uses to choose a renderer and editor; for
	 * example code 6 gives BigDecimal, and any unlisted code gives String.
	 */
	public Class getColumnClass(int col)
	{
		Class cls = String.class;
		int dataTyp = this.cols[col].getDataType();
		   if(dataTyp==6)
		    cls = BigDecimal.class;
		   else
		   if(dataTyp==2)
		    cls = Integer.class;
		   else
		   if(dataTyp==4)
		    cls = Float.class;
		   else
		   if(dataTyp==3)
		    cls = Long.class;
		   else
		   if(dataTyp==8)
		    cls = Date.class;
		   else
		   if(dataTyp==5)
		    cls = Double.class;
		   else
		   if(dataTyp==1)
		    cls = Short.class;
		   else
		   if(dataTyp==7)
		    cls = Boolean.class;

		return cls;
	}
			

	/**
	 * Builds one zero or empty default per column from its type code; date columns (code 8) and
	 * unlisted codes get an empty String, not a Date. An index of -1 appends, and any other index
	 * inserts there and shifts later rows down.
	 */
	protected synchronized void addRow(int idx)
	   {
		int colCount = this.getColumnCount();
		this.rowData = new Vector(this.getColumnCount());
		
		for(int i=0; i<colCount; i++)
		 {
				int dataTyp = this.cols[i].getDataType();
			   if(dataTyp==6)
			    this.rowData.addElement(new BigDecimal("0.0"));
			   else
			   if(dataTyp==2)
			    this.rowData.addElement(new Integer(0));
			   else
			   if(dataTyp==4)
			    this.rowData.addElement(new Float("0.0"));
			   else
			   if(dataTyp==3)
			    this.rowData.addElement(new Long(0));
			   else
			   if(dataTyp==8)
			    this.rowData.addElement(new String(""));
			   else
			   if(dataTyp==5)
			    this.rowData.addElement(new Double(0));
			   else
			   if(dataTyp==1)
			    this.rowData.addElement(new Short("0"));
			   else
			   if(dataTyp==7)
			    this.rowData.addElement(new Boolean(false));
			   else
			    this.rowData.addElement(new String(""));
		  }
		if(dataVector == null)
			 this.dataVector = new Vector(0);
	
		if(idx == this.APPEND_ROW)
		  this.dataVector.addElement(rowData);
		else
		  this.dataVector.add(idx, rowData);

		this.fireTableChanged(new TableModelEvent(this));
		// The header always appends a number, even for an insert, because its labels come from the
		// count and so stay consecutive.
		RNH.getRowHeaderModel().addRow();
	 }

	/**
	 * Stores the caller's Vector as the row; the row header is left alone because the count does
	 * not change.
	 */
	public void updateRow(Vector values, int rowID)
	{
		this.dataVector.setElementAt(values, rowID);
		this.fireTableChanged(new TableModelEvent(this));
	}
	

	/**
	 * If the first element is a Vector, each Vector element becomes a row, other elements are
	 * skipped and null cells become a single space; otherwise the whole argument becomes one row.
	 * A NullPointerException, such as from a null vect or an unset row header, is logged, and rows
	 * added before it stay.
	 */
	public synchronized void populateTable(Vector vect, boolean appendToDataIfExists)
	{
				try
				{
					 if(!appendToDataIfExists)
					  this.removeAllRows();

					int rowCount = vect.size();
					// Element 0 is read next, so an empty vector adds nothing and returns here.
					if(rowCount == 0)
					  return;
					// Only the first element decides which of the two layouts is assumed.
					if(vect.elementAt(0) instanceof Vector)
					 {
							 for(int i=0; i<rowCount; i++)
							 {
							  Object obj = vect.elementAt(i);
							  if(obj instanceof Vector)
							   {
									Vector vals = (Vector)obj;
									
									int dataLen = ((Vector)obj).size();
									this.rowData = new Vector(this.getColumnCount());
									for(int j=0; j<dataLen; j++)
									  {
											 if(vals.elementAt(j)!=null)
											   this.rowData.addElement(vals.elementAt(j));
											 else
											   this.rowData.addElement(" ");
									  }
									if(dataVector == null)
										 this.dataVector = new Vector(0);
   								
									this.dataVector.addElement(rowData);

									// The event and header update happen per row, so loading n
									// rows fires n table events.
									this.fireTableChanged(new TableModelEvent(this));
									RNH.getRowHeaderModel().addRow();
							   }
							 }
						}
					else
					{
						if(dataVector == null)
						   this.dataVector = new Vector(0);
						
						// The argument itself is stored as the row.
						this.dataVector.addElement(vect);

						this.fireTableChanged(new TableModelEvent(this));
						RNH.getRowHeaderModel().addRow();
					}
				}
				catch(NullPointerException npe)
				{	DebugPrint.println(npe); }
	}

	public synchronized void populateTable(String input, boolean append)
	{
		populateTable(delimitedStringToVector(input, (char)223, this.getColumnCount()), append);
	}

	public synchronized void populateTable(String input, char delimiter, boolean append)
	{
		// Parsing errors from delimitedStringToVector reach the caller, since this method catches
		// nothing.
		populateTable(delimitedStringToVector(input, delimiter, this.getColumnCount()), append);
	}

	/**
	 * Existing rows are always removed first and the flag is not read; each cell is stored as its
	 * trimmed toString text, so typed values become Strings.
	 */
	public synchronized void populateTable(Object[][] data, boolean appendToDataIfExists)
	{
			this.removeAllRows();
			
			for(Object[] obj : data)
			 {
						int dataLen = obj.length;
						this.rowData = new Vector(this.getColumnCount());
						for(int i=0; i<dataLen; i++)
						  this.rowData.addElement(obj[i].toString().trim());

						if(dataVector == null)
							 this.dataVector = new Vector(0);
							
						this.dataVector.addElement(rowData);

						this.fireTableChanged(new TableModelEvent(this));
						RNH.getRowHeaderModel().addRow();
				}
	}

	/**
	 * Tokens are taken colCount at a time and each is parsed by its column's type code, so the
	 * token count must be a multiple of colCount. For example "1|abc|2|def" with '|', two columns
	 * of types 2 and default, gives rows [1, "abc"] and [2, "def"]. StringTokenizer skips empty
	 * tokens, so adjacent delimiters merge, and a bad number throws NumberFormatException.
	 */
	Vector delimitedStringToVector(String input, char delimiter, int colCount)
	{
			int imp2ExpFileLength = input.length();
			int loopCnt = 0;
			String srgValue;

			// Starts with room for 1000 rows and grows by 1000; trimmed before returning.
			Vector buffer = new Vector(1000, 1000);

			StringTokenizer valueTokenizer = new StringTokenizer(input, String.valueOf(delimiter));
			while(valueTokenizer.hasMoreElements())
			   {
				 Vector row = new Vector(colCount);
				for(int i=0; i<colCount; i++)
				  {
						srgValue = new String(valueTokenizer.nextToken());

						loopCnt += srgValue.length();
						// type codes: 1 short, 2 int, 3 long, 4 float, 5 double, 6 BigDecimal, 7 boolean, 8 date
						switch(cols[i].getDataType())
						{
								case 1:
								row.addElement(new Short(srgValue.trim()));
								break;
								case 2:
								row.addElement(new Integer(srgValue.trim()));
								break;
								case 3:
								row.addElement(new Long(srgValue.trim()));
								break;
								case 4:
								row.addElement(new Float(srgValue.trim()));
								break;
								case 5:
								row.addElement(new Double(srgValue.trim()));
								break;
								case 6:
								row.addElement(new BigDecimal(srgValue.trim()));
								break;
								case 7:
								row.addElement(new Boolean(srgValue.trim()));
								break;
								case 8:
								// Type 8 tokens must be milliseconds since the epoch.
								row.addElement(new Date(Long.parseLong(srgValue.trim())));
								break;
								default:
								row.addElement(srgValue.trim());
								break;
							}
					 }
					row.trimToSize();
					buffer.addElement(row);
			  }
			buffer.trimToSize();
			return buffer;
	}

	/**
	 * Returns the live Vector, or null before the first row.
	 */
	public Vector getData()
	{
		return this.dataVector;
	}

	/**
	 * With no data yet the NullPointerException is swallowed, yet the event still fires and the
	 * header is cleared.
	 */
	public void removeAllRows()
	{
		try{
				this.dataVector.removeAllElements();
			 }
			catch(NullPointerException npe){ }
		this.fireTableChanged(new TableModelEvent(this));
		RNH.getRowHeaderModel().removeAllRows();
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener param)
	{
					getPropertyChange().removePropertyChangeListener(param);
	}
	
	/**
	 * The header renumbers from the removed index; an out-of-range index throws before any event
	 * fires.
	 */
	public void removeRow(int rowIdx)
	{
		this.dataVector.removeElementAt(rowIdx);
		this.fireTableChanged(new TableModelEvent(this));
		RNH.getRowHeaderModel().removeRow(rowIdx);
	}
}
