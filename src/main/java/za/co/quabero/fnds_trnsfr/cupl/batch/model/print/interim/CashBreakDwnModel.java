/*
 * Holds one cash denomination line of a bag as four string slots: bag sequence number,
 * denomination type, denomination and declared amount.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class CashBreakDwnModel extends AbstractModel
{
	public static final int BAG_SEQ_NO = 0;
	public static final int CASH_DMNTN_TYPE= 1;
	public static final int CASH_DMNTN= 2;
	public static final int CASH_DCLRD_AMT= 3;
	
	public CashBreakDwnModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[4];
	}
	
}
