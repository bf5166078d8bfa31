/*
 * Declares three operations: a changed flag, a retrieval that takes an FXQueryFilter, and a call
 * to read filters.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

public interface FXEnquiriesInterface {
	public boolean isChanged();
	public void retrieve(FXQueryFilter tmpFilter);
	public void readFilters();
}
