package za.co.quabero.sweeping.wrappers;

/**
 * Value object for a sweeping profile. Every String value passed to a constructor or to a setter
 * other than setErrorMsg is trimmed, and null stays null.
 */
public class SweepingProfileValueObject implements SerializableValueObject {

	/** The name */
	private String name;
	/** The code */
	private String code;
	/** The status */
	private String status;
	/** The user */
	private String user;
	/** Error message */
	private String errorMsg;

	/**
	 * Default Constructor.
	 */
	public SweepingProfileValueObject() {
		// Do nothing.
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param code
	 * @param status
	 * @param user
	 */
	public SweepingProfileValueObject(String name, String code, String status,
			String user) {
		this.name = name == null ? null : name.trim();
		this.code = code == null ? null : code.trim();
		this.status = status == null ? null : status.trim();
		this.user = user == null ? null : user.trim();
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param code
	 * @param status
	 * @param user
	 * @param errorMsg
	 */
	public SweepingProfileValueObject(String name, String code, String status,
			String user, String errorMsg) {
		// This constructor trims errorMsg. The four-argument constructor leaves it null.
		this.name = name == null ? null : name.trim();
		this.code = code == null ? null : code.trim();
		this.status = status == null ? null : status.trim();
		this.user = user == null ? null : user.trim();
		this.errorMsg = errorMsg == null ? null : errorMsg.trim();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return this.user;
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
		// Unlike the constructor, this setter keeps errorMsg exactly as given, with no trimming.
		this.errorMsg = errorMsg;
	}

	/**
	 * @param user
	 *            The user to set.
	 */
	public void setUser(String user) {
		this.user = user == null ? null : user.trim();
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status) {
		this.status = status == null ? null : status.trim();
	}

	/**
	 * @param code
	 *            The code to set.
	 */
	public void setCode(String code) {
		this.code = code == null ? null : code.trim();
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name == null ? null : name.trim();
	}
}
