package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 *
 * This class is used to create the hierarchical data structure for data objects found in a payment instruction.
 *
 */
public class DataObject implements Serializable {
    /**
     * By construction field 0 is the record type read by getRecType.
     */
    protected ArrayList data = new ArrayList();         // the ArrayList containing the data
    protected Vector dataObjectList = new Vector();     // the vector containing the list of data objects (e.g. Bop_detail's, Import_Detail's, etc).
    private boolean hasSubDataItem = false;

   /**
    * Replaces the default list with the caller's list without copying it.
    */
   public DataObject(ArrayList data) {
        this.data = data;
   }

   public String getRecType() {
      // Throws if the list is empty or null, and ClassCastException if field 0 is not a String.
      return (String)data.get(0);
   }

   public void addSubDataItem(DataObject dataObj) {
       dataObjectList.add(dataObj);
       // The flag stays true once set; removing items from the returned Vector does not clear it.
       hasSubDataItem = true;
   }

   public boolean hasSubDataItem() {
        return hasSubDataItem;
   }

   public  ArrayList getFields()
   {
        return data;
   }

    public Vector getDataObjectList() {
        return dataObjectList;
    }
}
