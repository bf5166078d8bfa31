package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;

/**
 * Implements Serializable directly, whereas the sibling value objects implement
 * SerializableValueObject. It holds two user id strings, a user name and an error message.
 */
public class UserAccessValueObject implements Serializable {

	private String admtrUsridN;
	private String usridN;
	private String userM;
	private String errorMsg;

	public UserAccessValueObject() {
	}

	public UserAccessValueObject(String admtrUsridN, String usridN) {

		// This constructor sets only the two ids, so userM and errorMsg stay null.
		this.admtrUsridN = admtrUsridN == null ? null : admtrUsridN.trim();
		this.usridN = usridN == null ? null : usridN.trim();
	}

	public UserAccessValueObject(String admtrUsridN, String usridN,
			String userM, String errorMsg) {

		// Every argument here is trimmed, errorMsg included. A null argument stays null.
		this.admtrUsridN = admtrUsridN == null ? null : admtrUsridN.trim();
		this.usridN = usridN == null ? null : usridN.trim();
		this.userM = userM == null ? null : userM.trim();
		this.errorMsg = errorMsg == null ? null : errorMsg.trim();
	}

	/**
	 * @return Returns the admtrUsridN.
	 */
	public String getAdmtrUsridN() {
		return this.admtrUsridN;
	}

	/**
	 * @return Returns the usridN.
	 */
	public String getUsridN() {
		return this.usridN;
	}

	/**
	 * @return Returns the userM.
	 */
	public String getUserM() {
		return this.userM;
	}

	/**
	 * @return Returns the errorMsg.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param errorMsg
	 *            The errorMsg to set.
	 */
	public void setErrorMsg(String errorMsg) {
		// setErrorMsg stores its value untrimmed, unlike the four-argument constructor and the
		// other setters.
		this.errorMsg = errorMsg;
	}

	/**
	 * @param admtrUsridN
	 *            The admtrUsridN to set.
	 */
	public void setAdmtrUsridN(String admtrUsridN) {
		this.admtrUsridN = admtrUsridN == null ? null : admtrUsridN.trim();
	}

	/**
	 * @param usridN
	 *            The usridN to set.
	 */
	public void setUsridN(String usridN) {
		this.usridN = usridN == null ? null : usridN.trim();
	}

	/**
	 * @param userM
	 *            The userM to set.
	 */
	public void setUserM(String userM) {
		this.userM = userM == null ? null : userM.trim();
	}

}
