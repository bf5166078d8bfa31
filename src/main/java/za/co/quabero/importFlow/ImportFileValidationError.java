/*
 * Checked exception that the import code uses for any read or validation failure, keeping the
 * underlying message.
 */
package za.co.quabero.importFlow;

public class ImportFileValidationError extends Exception {

	public ImportFileValidationError() { }
	public ImportFileValidationError(String errorMsg) { super(errorMsg); }

}
