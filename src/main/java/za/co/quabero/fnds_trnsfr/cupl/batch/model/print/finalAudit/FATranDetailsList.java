/*
 * Groups transaction models by a string key. addData creates a nested FATranDetailsList the first
 * time a key appears and appends the model to it, getDataList looks up one group, and getDataKeys
 * walks the keys in the order they were first added. The indexed accessors here return null, so
 * callers read through the keyed methods, and getDataList gives null for a key never added.
 * currentIndex and currentKey are only stored for callers.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class FATranDetailsList extends AbstractModelList {

	public final static String IN_BATCH_NO = "INPUT-BATCH-NO";

	private int currentIndex;
	private String currentKey = "";
	private HashMap map = new HashMap();
	private List keyList = new ArrayList();

	/**
	 * Unimplemented abstract functions of AbstractModelList
	 */
	public void init() { } 
	public void initUserParams() { }
	public Object get(int index) {return null; }
	public List getAll() {return null; }
	public Object get(int index, int subIndex) { return null; }

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setCurrentKey( String key ) { this.currentKey = key; }
	public String getCurrentKey() { return this.currentKey; }

	public void addData( String key, AbstractModel model )
	{
		// A repeated key reuses its existing group, so keyList holds each key once.
		FATranDetailsList list = (FATranDetailsList)map.get(key);
		if ( list == null )
		{
			list = new FATranDetailsList();
			map.put( key, list );
			keyList.add( key );
		}
		list.addModel( model );
	}
	
	public FATranDetailsList getDataList( String key )
	{
		return (FATranDetailsList)map.get(key);
	}
	
	public Iterator getDataKeys()
	{
		return keyList.iterator();
	}
}
