/*
 * Sorter that hands ordering to the DataSet behind a JGridTableModelDataSet, not moving rows
 * itself.
 */
package za.co.quabero.SBComponents;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;

import za.co.quabero.util.SBException;

public class TableSorterDataSet implements TableSortable{

    JGridTableModelDataSet tm;
    
    public TableSorterDataSet(JGridTableModelDataSet tm){
        this.tm = tm;
    }

    public void sortOnColumn(int modelColumn){
    	
    	try {
    	     // The model column index is mapped to the data column number and then to its name.
    	     // The column name is what SortDescriptor needs to sort the DataSet by that single
    	     // column.
    	     int dataColumnno = tm.getColumnNoFromData(modelColumn);
    	     String dataColumnName =  tm.getColumnNameFromData(dataColumnno);
    	    String[] sortColumns = {dataColumnName};
    	    SortDescriptor sort = new SortDescriptor(sortColumns);
    	    tm.getData().setSort(sort);
    	}
    	catch(DataSetException Exception){
			// A DataSet failure goes to the error display, and the previous sort is left
			// unchanged.
			SBException.showError(Exception);
    	}
   }
        
    public void sortOnColumn(int column, boolean ascending){
        
    }
    
}
