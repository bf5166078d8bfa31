/*
 * Names the fields for a bag's voucher list: amount, batch number, bag sequence number, voucher
 * array and error flag. get, get(row, column) and getAll return null, and the init hooks are
 * empty.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class VoucherDetailsList extends AbstractModelList 
{
	public static final String VOUCHER_AMOUNT	="amount";
	public static final String  BATCH_NO		= "BATCH-NO";
	public static final String	BAG_SEQ_NO		= "BAG-SEQ-NO";
	public static final String  VOUCHER_ARRAY	= "VOUCHER-ARRAY";
	public static final String	ERR_FLAG		= "error flag";

	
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
