/*
 * Holds a store's name and code, its cash centre name and number, a default account number and an
 * action in six string slots. toString shows the store name from slot 0.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class UserStoreModel extends AbstractModel 
{
	public static final int STORE_NAME          = 0;
	public static final int STORE_CODE          = 1;
	public static final int CASH_CENTER_NAME    = 2;	
	public static final int DEFAULT_ACNT_NUMB	= 3;
	public static final int	ACTION				= 4;
	public static final int CASH_CENTER_NUMBER	= 5;
 
 
	@Override
	public void initFields() 
	{
		values = new String[6]; 
	}
	public void init()
	{
	}
	
	public String toString()
	{
		return values[0];
	}

}
