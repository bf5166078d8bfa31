/*
 * Holds a user account number and name, along with its branch number and branch name, in four
 * string slots. The record displays as its account number.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

/**
 * A user account and the branch it belongs to.
 */
public class UserAccountModel extends AbstractModel 
{
	public static final int		USER_ACNT		= 0;
	public static final int		USER_ACNT_NAME	= 1;
	public static final int		USER_BRANCH_NO	= 2;
	public static final int     USER_BRANCH_NAME= 3;
	
	  
	@Override
	public void initFields() 
	{
		values = new String[4];
	}
	public void init()
	{
	}
	
	/**
	 * Shows slot 0, the account number, and returns null while that slot is unset.
	 */
	public String toString()
	{
		return values[0];
	}

}
