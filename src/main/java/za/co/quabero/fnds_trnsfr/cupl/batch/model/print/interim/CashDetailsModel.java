/*
 * Holds a cash summary as six string slots covering cash, note and coin totals, postal orders,
 * total cash and total float, indexed by the constants.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class CashDetailsModel extends AbstractModel
{
	public static final int CASH = 0;
	public static final int TOTAL_NOTES = 1;
	public static final int TOTAL_COINS = 2;
	public static final int POSTAL_ORDER = 3;
	public static final int TOTAL_CASH = 4;
	public static final int TOTAL_FLOAT = 5;
	public CashDetailsModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[6];
	}
		

}
