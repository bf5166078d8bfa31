package za.co.quabero.forex.FXQueries.FXQueriesFilters;

import za.co.quabero.orb.SBParams;

/**
 * A filter is filled through its setters, then setMessageID builds the parameters, then getParams
 * returns them for the query.
 */
public interface FXQueryFilter {

    /**
     * Is the filter object populated?
     * 
     * @return True if one or more of the filter properties have a value
     */
    public boolean isLoaded();

    /**
     * Set the messageId property on the filter object
     * 
     * @param msgId
     *            the messageId
     */
    public void setMessageID(String msgId);

    /**
     * Re-Initialise the filter object. All the filter properties are cleared
     */
    public void clearFilters();

    /**
     * Get the filter parameters
     * 
     * @return the SBParams containing the filter
     */
    public SBParams getParams();

}
