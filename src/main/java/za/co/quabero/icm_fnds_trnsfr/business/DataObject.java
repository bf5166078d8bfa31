package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/*****************************************************************************
DataObject represents a data set within a data structure (vector).
*****************************************************************************/
public class DataObject implements Serializable {
	private boolean hasSubDataItem = false;
	protected ArrayList data;
	protected Vector dataObjectList;
	
	/**
	 * To create a dataObject
	 * @param data
	 */
	public DataObject(ArrayList data) {
		// The empty list is replaced by the caller's list. The object holds that list itself, so
		// later changes to it are visible here.
		this.data = new ArrayList();
		this.dataObjectList = new Vector();
		this.data = data;
	}

	/**
	 * Returns record type.
	 * 
	 * @return
	 */
	public String getRecType() {
		// Assumes position 0 holds the record type as a String. An empty list throws an exception
		// here.
		return (String) data.get(0);
	}
	
	/**
	 * Add dataObject to Vector.
	 * 
	 * @param dataObject
	 */
	public void addSubDataItem(DataObject dataObject){
		dataObjectList.add(dataObject);
		// The flag is set only by adding a child, and it is never cleared.
		hasSubDataItem = true;
	}

	/**
	 * Return true if have subDataObject.
	 *
	 */
	public boolean hasSubDataItem(){
		return hasSubDataItem;
	}
	
	/**
	 * Returns the ArrayList containing the data values
	 * @return
	 */
	public ArrayList getFields(){
		return data;
	}
	
	
	public Vector getDataObjectList(){
		return dataObjectList;
	}
}
