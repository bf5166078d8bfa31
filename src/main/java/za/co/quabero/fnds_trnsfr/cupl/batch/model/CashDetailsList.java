/*
 * Holds the cash detail records for a bag and looks up a record by its cover value. The String
 * constants name the batch, bag, cash-details and error fields, and the grid accessors return
 * null.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class CashDetailsList extends AbstractModelList 
{
	public static final String  BATCH_NO            = "BATCH-NO";
	public static final String	BAG_SEQ_NO			= "BAG-SEQ-NO";
	public static final String	CASH_DETAILS		= "CASH-DETAILS";
	public static final String	ERR_FLAG			= "error flag";

    /**
     * Scans in model order and returns the first record whose slot 1, trimmed and parsed as a
     * double, exactly equals cover, or null if none does. For example, " 50.00" matches a cover of
     * 50.0. A non-numeric slot throws NumberFormatException.
     */
    public CashDetailsModel getModelBy(double cover)
    {
    	for(int i=0;i<this.getModelCount();i++)
    	{
    		CashDetailsModel cdm = (CashDetailsModel)getModel(i);
    		
    		if(Double.parseDouble(((String)(cdm.getData(1))).trim()) == cover)
    			return cdm;
    	}
    	return null;
    }
    
	@Override
	public void initUserParams()
	{
	}

	@Override
	public Object get(int i)
	{
		return null;
	}
	@Override
	public Object get(int row, int column)
	{
		return null;
	}
	@Override
	public List getAll()
	{
		return null;
	}
	public void init() 
	{
	}
}
