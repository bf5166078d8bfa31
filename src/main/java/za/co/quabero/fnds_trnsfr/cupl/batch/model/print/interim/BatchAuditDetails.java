/*
 * Holds one batch's audit header as seventeen string slots, from customer number through declared
 * float total, each addressed by a B_ constant.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class BatchAuditDetails extends AbstractModel
{
	/**
	 * A key name, not a slot index; unlike the int constants it does not address the values array.
	 */
	public static final String BATCH_NO = "INPUT-BATCH-NO";
	public static final int B_CUST_NO = 0;
	public static final int B_USER_CODE = 1;
	public static final int B_USER_NAME_X = 2;
	public static final int B_STATUS_DESCR = 3;
	public static final int B_BATCH_DESC = 4;
	public static final int B_CASH_CENTRE_NAME = 5;
	public static final int B_STORE_NAME = 6;
	public static final int B_BATCH_STORE_NUMBR = 7;
	public static final int B_BATCH_DPST_ACNT_N = 8;
	public static final int B_BATCH_FLOAT_ACNT_N = 9;
	public static final int B_BATCH_CREATE_DATE = 10;
	public static final int B_BATCH_CREATE_TIME = 11;
	public static final int B_OPERATOR = 12;
	public static final int B_BATCH_TOT_DCLRD_CASH_AMT = 13;
	public static final int B_BATCH_TOT_DCLRD_CHEQ_AMT = 14;
	public static final int B_BATCH_TOTAL = 15;
	public static final int B_BATCH_TOT_DCLRD_FLOAT_AMT = 16;
	public BatchAuditDetails()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		// Seventeen is the highest index, B_BATCH_TOT_DCLRD_FLOAT_AMT at 16, plus one, so adding a
		// constant means growing this array.
		values = new String[17];
	}
	
}
