package za.co.quabero.util;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Locates the rows of a table whose display column contains the filter criterion.
 * Filter criterion is a string, not a pattern
 */
public class JTDSLocator {
	
   
   /**
    * @return Array of occurrences in the table
    */
   public Integer[] getLocation(TableModel model,int iDisplayColumn,String sFilter,boolean bMatchCase) {
   	String[] sMatrixFlatData			= null;
   	
   	int iRows = model.getRowCount();
   	int iColumns = model.getColumnCount();
   	
   	//Extract data from table into single dimensional array
   	sMatrixFlatData = new String[iRows];
   	// Collects matching row indexes in ascending row order.
   	Vector vLocation = new Vector(iRows,10);
   	if (sFilter != null) {
	   	for (int i=0;i<iRows;i++) {
	   		// Cell values are upper-cased here, so a case-sensitive match only hits filters
	   		// written in upper case. A null cell throws.
	   		sMatrixFlatData[i]=model.getValueAt(i,iDisplayColumn).toString().toUpperCase();
	   	}
   	
		//using single dimension array
	   	int iCol = 0;
	   	int iOccurrences = 0;
	   	for (int i=0;i<sMatrixFlatData.length;i++) {
	   		int iStart=0;
	   		if (bMatchCase)
				iStart=sMatrixFlatData[i].indexOf(sFilter);
	   		else
		   		iStart=sMatrixFlatData[i].toUpperCase().indexOf(sFilter.toUpperCase());
		   	if (iStart != -1) {
				vLocation.addElement(new Integer(i));
				iOccurrences++;
	   		}
	   	}
   	}
   	vLocation.trimToSize();
	Integer[] iLocation = new Integer[vLocation.size()];
	vLocation.copyInto(iLocation);
	// Returns null rather than an empty array when nothing matches or the filter is null.
	return (vLocation.size()==0) ? null : iLocation;
   }
}
