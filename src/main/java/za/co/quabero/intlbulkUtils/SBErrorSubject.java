package za.co.quabero.intlbulkUtils;

/**
 * This interface is used to register an error component 
 *        which is usually a popup window being dispalyed with
 *        the error text in it.
 * 
 */

public interface SBErrorSubject {

    
    /**
     * Method will register an object of the <b>SBErrorProcess</b> class.
     * 
     * @param errorComp The error component.
     */
    public void registerErrComp(SBErrorProcess errorComp);

}
