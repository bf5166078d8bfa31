/*
 * Holds a voucher summary as two string slots, VOUCHERS and TOTAL_AMOUNT, at indices 0 and 1.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class VoucherDetailsModel extends AbstractModel
{
	public static final int VOUCHERS = 0;
	public static final int TOTAL_AMOUNT = 1;

	public VoucherDetailsModel()
	{
		
	}
	
	public void initFields()
	{
		values = new String[2];
	}
	
	public void init()
	{
		
	}
}
