/*
 * Finds the rows whose text in one column contains a search string, either through a TableModel or
 * in a Vector of row Vectors, and returns the matching row indices in ascending order, or null
 * when there are none.
 */
package za.co.quabero.common.util.JGrid;

import java.util.Vector;

import javax.swing.table.TableModel;

public class GridLocator 
{
	public Integer[] getLocation(TableModel dm, int searchColNo, String sValue, boolean iCaseSensitive) 
	{
		int iRowCount = dm.getRowCount(); 					 			
		int iColCount = dm.getColumnCount();

		String[] strColVal = new String[iRowCount];
		Vector vSearchIndex = new Vector(iRowCount, 10);
		
		int iIncrementer = 0;
		int len = 0 ;

		// A null sValue skips the search, so the result is null.
		if (sValue != null)
		{
			for(int iCounter = 0; iCounter < iRowCount; iCounter++)
				strColVal[iCounter] = dm.getValueAt(iCounter, searchColNo).toString();
					
			for(int iCount = 0; iCount < iRowCount; iCount++)
			{
				int iLocation = -1 ;
				if(iCaseSensitive)
					iLocation = strColVal[iCount].indexOf(sValue);
				else
					iLocation = strColVal[iCount].toUpperCase().indexOf(sValue.toUpperCase()) ;
					
				if (iLocation != -1) 
				{
					vSearchIndex.addElement(new Integer(iCount));
					iIncrementer ++;
				}
			}
		}

		((Vector) vSearchIndex).trimToSize();    
		Integer[] iIndex = new Integer[vSearchIndex.size()];
		vSearchIndex.copyInto(iIndex);
		if (vSearchIndex.size() == 0)
			iIndex = null ;
		return iIndex;
	}

	public static synchronized Integer[] locate(Vector dataVec, int searchColNo, 
												int[] iRow, String sValue, boolean iCaseSensitive) {
			
		Vector vecIndex = new Vector(dataVec.size());
		
		int iIncrementer = 0;
		int len = 0 ;
		
		int rowCount = dataVec.size() ;

		// sValue must not be null here; for a case-insensitive search it is upper-cased once
		// before the loop.
		if(!iCaseSensitive) 
			sValue = sValue.toUpperCase() ;
		
		
		for(int rowNo = 0; rowNo < rowCount; rowNo++){		
			// When iRow is given, position rowNo reads row iRow[rowNo], so iRow needs at least
			// dataVec.size() entries; the indices returned are positions, not iRow values.
			String dataRow = iRow == null ? ((Vector) dataVec.elementAt(rowNo)).elementAt(searchColNo).toString()
									      : ((Vector) dataVec.elementAt(iRow[rowNo])).elementAt(searchColNo).toString() ;
			int iLocation = -1 ;
			if(iCaseSensitive)
				iLocation = dataRow.indexOf(sValue);
			else
				iLocation = dataRow.toUpperCase().indexOf(sValue) ;
				
			if (iLocation != -1) {
				vecIndex.addElement(new Integer(rowNo));
				iIncrementer ++;
			}
	
		}

		((Vector) vecIndex).trimToSize();    
		Integer[] iIndex = new Integer[vecIndex.size()];
		vecIndex.copyInto(iIndex);
		if (vecIndex.size() == 0)
			iIndex = null ;
		
		return iIndex;
	}
	      

}
