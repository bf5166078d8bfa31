package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

/**
 * History audit rows of one kind for the batch, one model a record, read by PrintData.
 */
public class HistVoucherBreakdownList extends AbstractModelList
{
	public void init() { }
	public void initUserParams() { }
	public Object get(int index) { return null; }
	public Object get(int row, int column) { return null; }
	public List getAll() { return null; }
}
