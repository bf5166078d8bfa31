/*
 * Holds one bag's totals as three string slots, bag sequence number, declared cash amount and
 * declared cheque amount, indexed by the constants.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class BagTotalsModel extends AbstractModel
{
	public static final int BAG_SEQ_NO = 0;
	public static final int TOTAL_DCLRD_CASH_AMT= 1;
	public static final int TOTAL_DCLRD_CHEQ_AMT= 2;
	
	public BagTotalsModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[3];
	}
	
}
