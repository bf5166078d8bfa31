/*
 * Adds a name-to-collection map beside the inherited list; the map methods hand out copies, so
 * callers cannot change which entries the map holds.
 */
package za.co.quabero.fnds_trnsfr.cupl.print.model;

import java.util.HashMap;
import java.util.Map;

import za.co.quabero.fnds_trnsfr.cupl.print.model.ui.CollectionIF;
import za.co.quabero.fnds_trnsfr.cupl.print.model.ui.IteratorIF;

public class ModelList extends Model
{

	private HashMap map;

	public ModelList()
	{
		super();
		map = new HashMap();
	}

	public void add(String str, CollectionIF coll)
	{
		// A repeated name replaces the earlier collection.
		map.put(str, coll);
	}

	public Map mapElements()
	{
		// Shallow copy: the map is new, but the collections inside it are shared.
		return ((Map) (map.clone()));
	}

	public IteratorIF keyIterator()
	{
		return (new ModelIterator(new Model(map.keySet())));
	}

	public IteratorIF valueIterator()
	{
		return (new ModelIterator(new Model(map.values())));
	}

}
