/*
 * Wraps the iterator of a Model's elements, taken once at construction, behind IteratorIF,
 * exposing only hasNext and next in forward order.
 */
package za.co.quabero.fnds_trnsfr.cupl.print.model;

import java.util.Iterator;

import za.co.quabero.fnds_trnsfr.cupl.print.model.ui.IteratorIF;

/**
 * Forward-only iterator over the elements of a Model.
 */
public class ModelIterator implements IteratorIF
{
	private Iterator iter;

	public ModelIterator(Model model)
	{
		iter = model.elements().iterator();
	}

	public boolean hasNext()
	{
		return iter.hasNext();
	}

	public Object next()
	{
		return iter.next();
	}
}
