/*
 * Keeps UserAccountModel records, finds one by matching a chosen slot against a value, and exposes
 * all records as a grid of rows.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;
import java.util.Vector;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class UserAccountsList extends AbstractModelList 
{
	public static final String INPUT_IND	= "INPUT-IND";
	
	/**
	 * Returns the first account whose slot indx equals obj, or null if none does. Because equals
	 * is called on the slot value, a record with that slot unset throws NullPointerException.
	 */
	public UserAccountModel getSelectedModel(int indx,Object obj)
	{
		for(int i=0;i<getModelCount();i++)
		{
			UserAccountModel uam = (UserAccountModel) getModel(i);
			if(uam.getData(indx).equals(obj))
				return uam;
		}
		return null;
	}
	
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
	/**
	 * Builds a fresh Vector on each call, with one row per account. Each row copies every column
	 * from 0 to getColumnsCount minus one, in order.
	 */
	@Override
	public List getAll()
	{
		Vector gridRecs = new Vector();
		for(int i=0;i<getModelCount();i++)
		{
			UserAccountModel uam = (UserAccountModel) getModel(i);
			Vector row = new Vector();
			gridRecs.add(row);
			
			for(int c=0;c<uam.getColumnsCount();c++)
				row.add(uam.getData(c));
		}
		    
		return gridRecs;
	}
	public void init()
	{
	}

}
