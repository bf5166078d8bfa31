package za.co.quabero.util;

/**
 * Provides a method to parse info back from a selected page.
 */
public interface ResultInfo {
	
	/**Method to parse back info as a generic object.
	 * A class should implement the method with
	 * <code>public void processResult (Object fieldName,
	 * Object fieldValue){...}</code>.<br>
	 * It should be defined in the class that control the page being
	 * visited and have a local field to hold the fieldName value that
	 * the user wishes to update.<br>Then the page to be visited must have a reference
	 * to the <code> ResultInfo </code> interface. When the 'Proceed' button
	 * is pressed for a page a statement like the following must be executed on the related control class.
	 * <code>
	 * <br> arg [0] = this ; 
	 *  <br>arg [1] = this.fName ; <br>objView.setVisible(true, arg) ; </code><br>
	 * @param fieldName is the local field that should be updated.
	 * @param 	fieldValue is the value returned from the visited page.
	 */
	void processResult(Object fieldName, Object fieldValue) ;
	
}
