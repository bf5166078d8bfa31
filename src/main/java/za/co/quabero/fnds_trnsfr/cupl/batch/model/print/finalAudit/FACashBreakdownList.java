package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

/**
 * Final audit rows, one model a record, read by MsgFinalAuditBatchReport.
 */
public class FACashBreakdownList extends AbstractModelList
{
	public void init() { }
	public void initUserParams() { }
	public Object get(int index) { return null; }
	public Object get(int row, int column) { return null; }
	public List getAll() { return null; }
}
