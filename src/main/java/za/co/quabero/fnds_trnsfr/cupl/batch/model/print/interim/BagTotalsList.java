/*
 * Lists bag totals models and finds one by its bag sequence number.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class BagTotalsList extends AbstractModelList 
{
	public static final String BATCH_NO ="BATCH-NO";
	
	public BagTotalsList()
	{
		
	}
	
	/**
	 * Scans the models in order, casting each to BagTotalsModel, and returns the first whose slot
	 * 0 (BAG_SEQ_NO) equals seqnumb ignoring case, or null when none does; an entry of another
	 * type throws ClassCastException.
	 */
	public BagTotalsModel getModelBySeqNumb(String seqnumb)
	{
		
		BagTotalsModel model = null;
		
		for(int i = 0 ;i < getModelCount();i++)
		{
			model =(BagTotalsModel)getModel(i);
			if(((String)model.getData(0)).equalsIgnoreCase(seqnumb))
				return model;
		}
		
		
		return null;
	}
	
	public void init()
	{
	
	}

	public void initUserParams()
	{
	}
	public Object get(int row, int column)
	{
		
		return null;
	}

	public Object get(int index)
	{
		return null;
	}

	public List getAll()
	{
		return null;
	}

}
