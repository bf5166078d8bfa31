/*
 * List-backed implementation of CollectionIF whose iterator walks the stored elements through
 * ModelIterator. The map, key and value methods return null here and are overridden in ModelList.
 */
package za.co.quabero.fnds_trnsfr.cupl.print.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import za.co.quabero.fnds_trnsfr.cupl.print.model.ui.CollectionIF;
import za.co.quabero.fnds_trnsfr.cupl.print.model.ui.IteratorIF;

public class Model implements CollectionIF
{

	private List list;

	public Model()
	{
		list = new ArrayList();
	}

	public Model(Object[] objArray)
	{
		// Arrays.asList gives a fixed-size list backed by the array, so add() on this model throws
		// UnsupportedOperationException, and later changes to the array show through.
		list = Arrays.asList(objArray);
	}

	public Model(Collection coll)
	{
		list = new ArrayList();
		list.addAll(coll);
	}

	public void add(Object obj)
	{
		list.add(obj);
	}

	public IteratorIF iterator()
	{
		return new ModelIterator(this);
	}

	public Collection elements()
	{
		return (Collections.unmodifiableList(list));
	}

	public Map mapElements()
	{

		return (null);
	}

	public IteratorIF keyIterator()
	{

		return (null);
	}

	public IteratorIF valueIterator()
	{

		return (null);
	}

}
