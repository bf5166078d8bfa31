/*
 * Holds one voucher as five string slots: bag sequence number, voucher sequence number, type,
 * amount and status description, indexed by the constants.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class VoucherModel extends AbstractModel
{
	public static final int BAG_SEQ_NO = 0;
	public static final int VOUCHR_SEQ_NO= 1;
	public static final int VOCHR_TYPE= 2;
	public static final int VOCHR_AMT= 3;
	public static final int STATUS_DESCR = 4;
	
	public VoucherModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[5];
	}
    
}
