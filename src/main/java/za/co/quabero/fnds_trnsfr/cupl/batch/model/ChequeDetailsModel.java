/*
 * Stores one cheque in ten string slots, from drawer name at 0 to error flag at 9. Between them
 * are the cheque number, branch, account, amount, sequence number, action and status. initFields
 * sizes the array to fit the last index.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class ChequeDetailsModel extends AbstractModel 
{
	public static final int DRAWER_NAME		= 0;
	public static final int CHEQUE_NO		= 1;
	public static final int BRANCH_NO		= 2;
	public static final int ACCOUNT_NO		= 3;
	public static final int AMOUNT	 		= 4;
	public static final int SEQ_NO			= 5;
	public static final int ACTION			= 6;
	public static final int STAUS			= 7;
	public static final int STAUS_DESC		= 8;
	public static final int ERR_FLAG		= 9;
	
	@Override
	public void initFields() 
	{
		values = new String[10];
	}
	public void init()
	{
		
	}
}
