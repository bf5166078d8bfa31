package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds one parsed record as an ordered field list, plus any child records attached under it, so
 * records can form a tree.
 */
public class DataObject implements Serializable
{
    /**data list*/
    protected ArrayList data=new ArrayList();		
	/**data object list*/    
    protected Vector dataObjectList=new Vector();
    
    private boolean hasSubDataItem = false;
    
	/**
	 * constructor
	 * @param data
	 */    
    public DataObject(ArrayList data)
    {
        // The given list is kept as is, not copied, so later changes by the caller show up here.
        this.data=data;
    }

	/**
	 * get recType (first item of the data list)
	 * @return recType
	 */    
    public String getRecType()
    {
        // The first field is the record type; this fails on an empty list or a non-String first
        // item.
        return (String)data.get(0);
    }
    
	/**
	 * adds a new dataObject to the objectList and set hasSubDataItem boolean
	 * @param subDataItem
	 */    
    public void addSubDataItem(DataObject subDataItem)
    {
        dataObjectList.add(subDataItem);
        // Once set, this flag stays true, because nothing here removes children or resets it.
        hasSubDataItem=true;
    }
    
	/**
	 * returns hasSubDataItem boolean
	 * @return hasSubDataItem boolean
	 */    
    public boolean hasSubDataItem()
    {
        return(hasSubDataItem);
    }
    
	/**
	 * get the data list
	 * @return data
	 */    
    public ArrayList getFields()
    {
        return(data);
    }
    
	/**
	 * get the dataObject list
	 * @return dataObjectList
	 */    
    public Vector getDataObjectList()
    {
        return(dataObjectList);
    }
}
