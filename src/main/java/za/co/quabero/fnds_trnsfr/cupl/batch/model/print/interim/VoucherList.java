/*
 * Lists voucher models and carries a break count that callers set and read; nothing in the class
 * itself reads that count.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class VoucherList extends AbstractModelList 
{
	public static final String BATCH_NO ="BATCH-NO";
	/**
	 * Starts at zero and changes only through setBreakCount.
	 */
	private int breakCount ;
	public VoucherList()
	{
		
	}
	public int getBreakCount() {
		return breakCount;
	}
	public void setBreakCount(int breakCount) {
		this.breakCount = breakCount;
	}
	public void init()
	{
	
	}

	public void initUserParams()
	{
	}
	public Object get(int row, int column)
	{
		
		return null;
	}

	public Object get(int index)
	{
		return null;
	}

	public List getAll()
	{
		return null;
	}

}
