package za.co.quabero.importFlow.fileVersioning;

/**
 * The status of one file version: whether files of this version may still be imported, whether
 * it is the latest version, and the message shown when it is not the latest.
 */
public class VersionStatus {

	private boolean valid;
	private boolean latest;
	private String message;

	public VersionStatus(boolean valid, boolean latest, String message) {
		this.valid = valid;
		this.latest = latest;
		this.message = message;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isLatest() {
		return latest;
	}

	public String getMessage() {
		return message;
	}
}
