/*
 * Holds one voucher in seven string slots indexed 0 to 6: type, amount, sequence number, action,
 * status, status description and error. This matches the size that initFields allocates.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class VoucherDetailsModel extends AbstractModel 
{
	public static final int V_TYPE    	= 0;
	public static final int V_AMOUNT	= 1;
	public static final int V_SEQ_NO    = 2;	
	public static final int V_ACTION	= 3;
	public static final int	V_STATUS	= 4;
	public static final int V_STATUS_DESCR	= 5;
	public static final int V_ERR       = 6;
	
	@Override
	public void initFields() 
	{
		values = new String[7];
	}
	public void init()
	{
	}
}
