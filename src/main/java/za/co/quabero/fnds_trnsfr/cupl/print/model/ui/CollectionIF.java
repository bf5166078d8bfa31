/*
 * Read access to a print model collection: its elements, an optional keyed map, and iterators over
 * each.
 */
package za.co.quabero.fnds_trnsfr.cupl.print.model.ui;

import java.util.Collection;
import java.util.Map;

public interface CollectionIF
{
	public IteratorIF iterator();

	public Collection elements();

	public Map mapElements();

	public IteratorIF keyIterator();

	public IteratorIF valueIterator();

}
