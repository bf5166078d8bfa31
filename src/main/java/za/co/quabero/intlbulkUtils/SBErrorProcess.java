package za.co.quabero.intlbulkUtils;

/**
 * This interface is used as a method to which the error messgaes can be displayed. Usually a
 *      popup window will appear to show the errors.
 */
public interface SBErrorProcess {

    
    /**
     * Method displays error message with the specified message string and title string.
     * 
     * @param sMessage The error message content.
     * @param sTitle The title that the error message will have.
     */
    public void displayErrorMessage(String sMessage, String sTitle);

}
