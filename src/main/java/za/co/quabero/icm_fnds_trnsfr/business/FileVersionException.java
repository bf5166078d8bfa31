package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * Thrown with a message describing a file version problem.
 */
public class FileVersionException extends Exception {

	/**
	 * Constructor for FileVersionException
	 * @param message
	 */
	public FileVersionException(String message) {
		super(message);
	}

}
