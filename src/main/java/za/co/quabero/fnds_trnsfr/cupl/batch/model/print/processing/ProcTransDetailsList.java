/*
 * Groups processing audit transaction models by a string key. addData puts each model into a
 * nested ProcTransDetailsList held in a map under its key, and records the key in keyList the
 * first time it is seen, so getDataKeys walks groups in first-insertion order while getDataList
 * finds one directly. currentIndex and currentKey are cursors kept for a reader.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

/**
 * Processing audit transactions grouped into sub-lists by key, keys kept in first-insertion order.
 */
public class ProcTransDetailsList extends AbstractModelList {
	private int currentIndex;
	private String currentKey = "";
	private HashMap map = new HashMap();
	private List keyList = new ArrayList();

	public void init() { }
	public void initUserParams() { }
	public Object get(int index) { return null; }
	public List getAll() { return null; }
	public Object get(int index, int subIndex) { return null; }

	public int getCurrentIndex() { return currentIndex; }
	public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }
	public void setCurrentKey(String key) { this.currentKey = key; }
	public String getCurrentKey() { return currentKey; }

	/**
	 * A repeated key reuses its sub-list, so models keep call order within a group; for example,
	 * keys A, B, A give keys [A, B] with A holding two models.
	 */
	public void addData(String key, AbstractModel model)
	{
		ProcTransDetailsList list = (ProcTransDetailsList) map.get(key);
		if (list == null)
		{
			list = new ProcTransDetailsList();
			map.put(key, list);
			keyList.add(key);
		}
		list.addModel(model);
	}

	/**
	 * Null for a key that was never added.
	 */
	public ProcTransDetailsList getDataList(String key)
	{
		return (ProcTransDetailsList) map.get(key);
	}

	public Iterator getDataKeys()
	{
		return keyList.iterator();
	}
}
