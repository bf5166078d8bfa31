/*
 * Names the keys Store, Account, User Proc Options and Batch Header for a user's data. Its list
 * accessors return null and its init hooks are empty.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class UserList extends AbstractModelList 
{
	public static final String  STORE			= "Store";
	public static final String  ACCNT			= "Account";
	public static final String  USER_PROC_OPTIONS			= "User Proc Options";
	public static final String  BATCH_HEADER			= "Batch Header";
	
	@Override
	public void initUserParams()
	{
	}
	
	@Override
	public Object get(int i)
	{
		return null;
	}
	@Override
	public Object get(int row, int column)
	{
		return null;
	}
	@Override
	public List getAll()
	{
		return null;
	}
	public void init()
	{
	}

}
