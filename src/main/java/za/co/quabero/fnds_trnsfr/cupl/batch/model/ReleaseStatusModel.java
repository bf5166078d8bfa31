/*
 * Holds release progress figures for one batch in string slots. These include accumulated and
 * total weight, bag count, and cash, cheque, voucher and declared amounts.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

/**
 * Monitor Batch Relese status model.
 *
 */
public class ReleaseStatusModel extends AbstractModel
{
	/**
	 * Only indices 0 to 8 are named, while initFields allocates eleven slots, so slots 9 and 10
	 * have no constant here.
	 */
	public static final int		ACCUMULATED_WEIGHT		= 0;	
	public static final int		TOTAL_WEIGHT			= 1;
	public static final int		BATCH_NO				= 2;
	public static final int		BATCH_DESCR				= 3;
	public static final int		NO_OF_BAGS				= 4;
	public static final int		TOTAL_CASH_AMOUNT		= 5;	
	public static final int		TOTAL_CHEQUE_AMOUNT		= 6;
	public static final int		TOTAL_VOUCHER_AMOUNT	= 7;
	public static final int		DECLARE_AMOUNT			= 8;
	
	
	@Override
	public void initFields() 
	{
		values = new String[11];
	}
	
	public void init()
	{
		
	}
	
}
