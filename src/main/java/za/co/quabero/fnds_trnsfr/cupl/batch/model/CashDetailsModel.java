package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

/**
 * One cash line of a bag; the constants index the value array.
 */
public class CashDetailsModel extends AbstractModel 
{
	public static final int SEQ_NO			= 0;
	public static final int DENOMINATION	= 1;
	public static final int CASH_TYPE		= 2;
	public static final int AMOUNT			= 3;

	@Override
	public void initFields() 
	{
		values = new String[4];
	}
	public void init()
	{
	}
}
