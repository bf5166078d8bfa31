package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

/**
 * The stores of the user (UserStoreModel rows), read by MsgBatch.getUserStores.
 */
public class UserStoreList extends AbstractModelList
{
	public void init() { }
	public void initUserParams() { }
	public Object get(int index) { return null; }
	public Object get(int row, int column) { return null; }
	public List getAll() { return null; }
}
