/*
 * Describes a batch header. The String constants name header fields such as batch number, deposit
 * and float accounts, store and cash centre. The record itself keeps only three string slots,
 * indexed by BATCH_REF_NO, BATCH_STATUS and BATCH_DESCRIPTION.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class BatchHeaderModel extends AbstractModel 
{
	public static final String  BATCH_NO            = "BATCH-NO";
	public static final String  BATCH_DESC          = "BATCH-DESC";
	public static final String  DEP_ACC_NO          = "DEP-ACC-NO";	
	public static final String	DEP_BR_NO			= "DEP-BR-NO";
	public static final String	FLOAT_ACC_NO		= "FLOAT-ACC-NO";	
	public static final String	FLOAT_BR_NO			= "FLOAT-BR-NO";	
	public static final String	STORE_NO			= "STORE-NO";	
	public static final String	VALUE_FOR_CHEQUES	= "VLAUE-FOR-CHEQUES";	
	public static final String 	ACTION				= "ACTION";
	public static final String 	STORE_NAME			= "STORE-NAME";
	public static final String 	STATUS_CODE			= "STATUS-CODE";	
	public static final String 	STATUS_DESCR		= "STATUS-DESCR";	
	public static final String 	CASH_CENTER_NO		= "CASH-CENTER-NO";	
	public static final String 	CASH_CENTER_NAME	= "CASH-CENTER-NAME";	
	
	
	//Array indices
	public static final int		BATCH_REF_NO		= 0;
	public static final int		BATCH_STATUS		= 1;
	public static final int 	BATCH_DESCRIPTION	= 2;
	
	  
	@Override
	public void initFields() 
	{
		values = new String[3];
	}
	public void init()
	{
		
	}

}
