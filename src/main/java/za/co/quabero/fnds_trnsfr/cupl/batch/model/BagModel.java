/*
 * Stores a bag within a batch as a list model whose row values live in a private inner Model with
 * three string slots, indexed by SEQ_NO, BAG_STATUS and BAG_STATUS_DESCR. setData and getData pass
 * straight through to that inner model. The String constants name bag fields such as cashier,
 * declared notes, coins and cheques. The list accessors get, get(row, column) and getAll return
 * null, so a grid reading this class gets no rows.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class BagModel extends AbstractModelList 
{
	public static final String  CASH_DETIALS 				= "cash";
    public static final String  CHEQUE_DETAILS 				= "cheques";
    public static final String  VOUCHERS_DETAILS			= "vouchers";
    public static final String	BATCH_NO					= "BATCH_NO";
    public static final String	BAG_NO						= "BAG_NO";
    public static final String	BAG_SEQ_NO					= "BAG-SEQ-NO";
    public static final String	CASHIER						= "CASHIER";
	public static final String 	DECLARED_VOUCHERs			= "DECLARED-VOUCHERs";
	public static final String 	DECLARED_NOTES				= "DECLARED-NOTES";
	public static final String 	DECLARED_COINS				= "DECLARED-COINS";
	public static final String 	DECLARED_CHEQ				= "DECLARED-CHEQ";
	public static final String 	FLOAT_AMT					= "FLOAT-AMT";
	public static final String 	DECLARED_POSTAL				= "DECLARED-POSTAL";
	public static final String 	DECLARED_NO_CHEQ			= "DECLARED-NO-CHEQ";
	public static final String 	DECLARED_TOTAL_CASH			= "DECLARED-TOTAL-CASH";
	public static final String	ACTION						= "ACTION";
	public static final int		SEQ_NO						= 0;
    public static final int		BAG_STATUS					= 1;
    public static final int		BAG_STATUS_DESCR			= 2;
 
    /**
     * The constructor creates this, so setData and getData never see a null delegate.
     */
    private Model md;
	
    public BagModel()
    {
    	md = new Model();
    }

    public void init()
    {
    	
    }
    
    @Override
    public void initUserParams()
    {
    	
    }
    
    public void setData(Object obj,int index)
    {
    	md.setData(obj,index);
    }
    
    public Object getData(int index)
    {
    	return md.getData(index);
    }

	/**
	 * A non-static inner class, so each instance belongs to one BagModel. Its initFields sizes the
	 * values array to three, which gives room for the index constants 0 to 2.
	 */
	class Model extends AbstractModel
	{
		@Override
		public void initFields()
		{
			values = new String[3];
		}

		public void init() {
			
		}

	}

	@Override
	public Object get(int row, int column)
	{
		return null;
	}

	@Override
	public Object get(int i)
	{
		return null;
	}
	@Override
	public List getAll()
	{
		return null;
	}
	
}
