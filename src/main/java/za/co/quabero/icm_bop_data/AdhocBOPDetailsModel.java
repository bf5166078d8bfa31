package za.co.quabero.icm_bop_data;

/**
 * This class is used to hold the adhoc BOP details
 */
public final class AdhocBOPDetailsModel {

	// ===========================================================================
	// Class constants
	// ================================================================

	public static final String EMPTY_STRING = "";

	// ===========================================================================
	// Class variables
	// ===========================================================================

	private String bopCode  = EMPTY_STRING;
	private String subject  = EMPTY_STRING;
	private String description = EMPTY_STRING;

	// ===========================================================================
	// Constructor(s)
	// ===========================================================================

	public AdhocBOPDetailsModel(String bopCode, String subject, String description) {
		// Null arguments are stored as given and replace the empty-string defaults, so getters can
		// return null.
		this.bopCode = bopCode;
		this.subject = subject;
		this.description = description;
	}

	// ===========================================================================
	// Mutators
	// ===========================================================================

	/*
	 * Set the BOP code
	 * @param bopCode
	 *            bop code
	 */
	public void setBOPCode(String bopCode) {
		this.bopCode = bopCode;
	}

	/*
	 * Set the subject
	 * @param subject
	 *            subject
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/*
	 * Set the description
	 * @param description
	 *            description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	// ===========================================================================
	// Accessors
	// ===========================================================================
	/*
	 * Get the BOP Code
	 * @return bopCode
	 */
	public String getBOPCode() {
		return bopCode;
	}
	/*
	 * Get the subject
	 * @return subject
	 */
	public String getSubject() {
		return subject;
	}
	/*
	 * Get the description
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	// ===========================================================================
	// Other methods
	// ===========================================================================

	/**
	 * This method compares one instance of AdhocBOPDetailsModel with another
	 * field by field. Caters for null values
	 *
	 * @param other
	 *            AdhocBOPDetailsModel The object to compare
	 *
	 * @return boolean true if the other object is an AdhocBOPDetailsModel
	 *         with the same field values.
	 */
	public boolean equals(Object other) {
		boolean isEqual = false;
		if ((null != other) && (other instanceof AdhocBOPDetailsModel)) {
			AdhocBOPDetailsModel otherAdhocBOP = (AdhocBOPDetailsModel) other;
			// Each field is compared on its own; a null field matches an empty one.
			isEqual = sameValue(this.bopCode, otherAdhocBOP.bopCode)
					&& sameValue(this.subject, otherAdhocBOP.subject)
					&& sameValue(this.description, otherAdhocBOP.description);
		}
		return isEqual;
	}

	private static boolean sameValue(String first, String second) {
		String a = (null == first) ? EMPTY_STRING : first;
		String b = (null == second) ? EMPTY_STRING : second;
		return a.equals(b);
	}
	/**
	 * Hash code of the string form
	 */
	public int hashCode() {
		// Kept consistent with equals by hashing the same concatenated string form; a null field
		// contributes nothing, so null and "" hash alike.
		return this.toString().hashCode();
	}

	/**
	 * To String equivalent
	 */
	public String toString() {

		// Fields are appended with no separator, in the order code, subject, description; hashCode
		// depends on this order.
		StringBuffer buffer = new StringBuffer(EMPTY_STRING);

		if (null != bopCode) {
			buffer.append(bopCode);
		}

		if (null != subject) {
			buffer.append(subject);
		}

		if (null != description) {
			buffer.append(description);
		}

		return buffer.toString();
	}

}
