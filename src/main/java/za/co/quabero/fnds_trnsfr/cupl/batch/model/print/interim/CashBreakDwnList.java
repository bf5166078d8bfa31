package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

/**
 * Cash breakdown rows (CashBreakDwnModel) of a bag, with a sub-list per bag and per notes, coins and postal orders.
 */
public class CashBreakDwnList extends AbstractModelList
{
	public void init() { }
	public void initUserParams() { }
	public Object get(int index) { return null; }
	public Object get(int row, int column) { return null; }
	public List getAll() { return null; }
}
