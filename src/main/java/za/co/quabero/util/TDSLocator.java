package za.co.quabero.util;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixModel;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * This class return a list of indices containing a specified String.
 */
public class TDSLocator
{
	/**
	 * 
	 * @param aGC
	 * @param column
	 * @param str
	 * @return
	 */
	public Integer[] getLocation(GridControl aGC,
                                int column,
                                String str,
                                boolean caseSensitive
                               )
	{
		MatrixModel mtxModel = aGC.getModel();
		int numRows = mtxModel.getRowCount();
		int numCols = mtxModel.getColumnCount();
		String[] columnValues = new String[numRows];
		// Capacity is preset to the row count with growth steps of 10, so adding every row never
		// reallocates.
		Vector loc = new Vector(numRows, 10);
		aGC.getDataSet();

		int index;
		if (str != null)
		{
			// Values are stored as they are; a null cell value is stored as an empty string.
			// The column is the data set's (the Search dialog's list), so it is read from the model.
			for(index=0;index<numRows;index++)
				columnValues[index]= (mtxModel.get(index,column) == null) ? "" : mtxModel.get(index,column).toString();
			int i = 0;
			int found = 0;
			for( i=0; i< numRows; i++)
			{
				// A case-sensitive search compares the upper-cased value with str as given: the
				// grid's Search dialog always asks for it with the search text upper-cased.
				// Otherwise both the value and str are upper-cased.
				if(caseSensitive)
					found = columnValues[i].toUpperCase().indexOf(str);
				else
					found = columnValues[i].toUpperCase().indexOf(str.toUpperCase());
				if( found != -1 )
				{
					loc.addElement(new Integer(i));
					// This increment has no effect; found is overwritten on the next row.
					found++;
				}
			}
		}
		loc.trimToSize();
		Integer[] locations = new Integer[loc.size()];
		loc.copyInto(locations);
		// Returns null, not an empty array, when nothing matched or str is null; callers must
		// check for null.
		return (loc.size() == 0)?null:locations;
	}


        /**
         *
         * @param tableModel
         * @param column
         * @param str
         * @param caseSensitive
         * @return
         */
        public Integer[] getLocation(TableModel tableModel,
                                    int column,
                                    String str,
                                    boolean caseSensitive
                                    )
        {
               int numRows = tableModel.getRowCount();
               int numCols = tableModel.getColumnCount();
               String[] columnValues = new String[numRows];
               Vector loc = new Vector(numRows, 10);

               int index;
               if (str != null)
               {
                       for(index=0;index<numRows;index++)
                               columnValues[index]= (tableModel.getValueAt(index,column) == null) ? "" : tableModel.getValueAt(index,column).toString();
                       int i = 0;
                       int found = 0;
                       for( i=0; i< numRows; i++)
                       {
                               if(caseSensitive)
                                       found = columnValues[i].indexOf(str);
                               else
                                       found = columnValues[i].toUpperCase().indexOf(str.toUpperCase());
                               if( found != -1 )
                               {
                                       loc.addElement(new Integer(i));
                                       found++;
                               }
                       }
               }
               loc.trimToSize();
               Integer[] locations = new Integer[loc.size()];
               loc.copyInto(locations);
               // Null rather than an empty array signals no matches.
               return (loc.size() == 0)?null:locations;
        }
}
