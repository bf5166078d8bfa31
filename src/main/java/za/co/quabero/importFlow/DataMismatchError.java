/*
 * Checked exception for data or record structures that do not match the defined record types.
 */
package za.co.quabero.importFlow;

public class DataMismatchError extends Exception {

	public DataMismatchError() { }
	public DataMismatchError(String errorMsg) { super(errorMsg); }

}
