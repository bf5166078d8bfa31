/*
 * Holds one batch row in twelve string slots, indexed 0 to 11 by B_CREATE_DATE through
 * B_VALUE_CHEQUE, which matches the size that initFields allocates. BatchListModel turns each
 * record into one grid row through getAll.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

/**
 * A single batch record.
 */
public class BatchModel extends AbstractModel 
{
	public static final int		B_CREATE_DATE		= 0;
	public static final int		B_RELEASE_DATE		= 1;
	public static final int		B_REFF_NUMB			= 2;
	public static final int 	B_STORE_NAME		= 3;
	public static final int 	B_STORE_NUMBER		= 4;	
	public static final int 	B_ACCNT_NUMB		= 5;	
	public static final int 	B_TOTAL_AMNT		= 6;	
	public static final int 	B_STAUS				= 7;	
	public static final int 	B_STAUTS_DESCR		= 8;
	public static final int 	B_DIFERENCE	    	= 9;
	public static final int 	B_TOTAL_BAGS		= 10;
	public static final int 	B_VALUE_CHEQUE		= 11;
	
	  
	@Override
	public void initFields() 
	{
		values = new String[12];
	}
	public void init()
	{
	}

}
