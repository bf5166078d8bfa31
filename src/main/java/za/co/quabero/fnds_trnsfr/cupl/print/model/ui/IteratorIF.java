/*
 * Minimal forward iterator used by CollectionIF, with no remove operation.
 */
package za.co.quabero.fnds_trnsfr.cupl.print.model.ui;

public interface IteratorIF
{
	public boolean hasNext();

	public Object next();
}
