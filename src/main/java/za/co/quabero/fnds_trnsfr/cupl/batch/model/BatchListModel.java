/*
 * Collects BatchModel records in insertion order and presents them as a grid. Each call to
 * getRecordsAsGrid builds a new list that holds every record's getAll result as one row, and get,
 * get(row, column) and getAll all read from that rebuilt grid. The list also carries the user
 * processing options that go with it.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;
import java.util.Vector;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class BatchListModel extends AbstractModelList {
     
    /**
     * getRecordsAsGrid casts each element to BatchModel, so any other object added here causes a
     * ClassCastException when the grid is built.
     */
    private List        records = new Vector();
    private UserProcOptionsModel user_model = new UserProcOptionsModel(); 
     
    public BatchListModel() {
    }
  
    public void setUserProcModel(UserProcOptionsModel usr_md) 
    {
    	user_model = usr_md;
    }
  
    public UserProcOptionsModel getUserProcModel()
    {
    	return user_model;
    }
     
    public void init() {
    }
    
    @Override
    public void initUserParams()
    {
    	
    }
    
  
    public void addBatchModel(BatchModel m)
    {
    	records.add(m);    
    }
      
    public List getRecordsAsGrid()
    {
    	Vector gridRecords = new Vector();
    	
        for (int i = 0; i < records.size(); i++) 
        {	
            gridRecords.add (((BatchModel)records.get(i)).getAll());
        }
     
        return gridRecords;
    }
   
    public List getResult()
    {
    	return records;
    }


	/**
	 * This rebuilds the whole grid for every cell read. A row index past the end throws from
	 * Vector.get rather than returning null.
	 */
	public Object get(int row, int column)
	{
		List l = (List)getRecordsAsGrid().get(row);
		if(l != null)
			return l.get(column);
		return null;
	}
	@Override
	public Object get(int i)
	{
	    return getRecordsAsGrid().get(i);
	}
	@Override
	public List getAll()
	{
		return getRecordsAsGrid();	
	}
  
}
