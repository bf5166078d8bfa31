package za.co.melnovan.main.notifications;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Is an enum to represent statuses.
 * <p>
 * The purpose of this enum is to leverage the use of enums and also to
 * have a central resource to which the status information
 * is stored.
 *
 */
public enum Status {

	ACTIVATED		("AV", "Activated"),
	CAPTURED		("CP", "Captured"),
	AUDITED			("AD", "Audited"),
	VERIFIED		("VE", "Verified"),
	/**
	 * RELEASED carries the description "Activated", so a lookup by description finds ACTIVATED
	 * first because it is declared earlier.
	 */
	RELEASED		("RE", "Activated"),

	DELETION_TO_BE_AUDITED		("DA", "Deletion to be Audited"),
	DELETION_AUDITED 			("DU", "Deletion Audited"),
	DELETION_VERIFIED 			("DV", "Deletion Verified"),
	/**
	 * DELETION_RELEASED and DELETED share "Deleted"; a description lookup returns
	 * DELETION_RELEASED, the first declared.
	 */
	DELETION_RELEASED 			("DR", "Deleted"),

	DELETED			("DE", "Deleted"),
	/**
	 * NONE uses a single space for both fields; code lookups trim, so it matches any blank code.
	 */
	NONE			(" ", " ");

	private static final Log log = LogFactory.getLog(Status.class);

	private String code;

	private String description;

	/**
	 * @param code  The code of the enum.
	 * @param description  A description of the enum.
	 */
	private Status (String code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 *
	 * Returns the description.
	 *
	 *
	 * @return String
	 */
	public String description() {
		return this.description;
	}

	/**
	 *
	 * Returns the code.
	 *
	 *
	 * @return String
	 */
	public String code() {
		return this.code;
	}

	/**
	 *
	 * Returns the corresponding enum description for the given status
	 * code or description.
	 *
	 *
	 * @param exchange1Or2
	 *            String Code or description of the status for which the
	 *            description will be found
	 * @return String Description for the code
	 */
	public static String findDescription(String exchange1Or2) {
		// "RL" is treated as a code for RELEASED even though no constant has it; all of these
		// return "Activated".
		if ("RL".equals(exchange1Or2) || "RE".equals(exchange1Or2) ||
				"Released".equals(exchange1Or2)) {
			return RELEASED.description();
		}
		else if ("DR".equals(exchange1Or2) ||
				"Deletion Released".equals(exchange1Or2)) {
			return DELETION_RELEASED.description();
		}

		try {
			for (Status stat : Status.values()) {
				// Codes are compared trimmed and case-insensitively, so " av" matches ACTIVATED.
				if (stat.code().trim().equalsIgnoreCase(exchange1Or2.trim())) {
					return stat.description();
				}
			}
			
			// These values should match a description, else null is returned.
			if (isDescriptionProvided(exchange1Or2)) {
				return exchange1Or2;
			}
		}
		catch (IllegalArgumentException e) {
			log.error("Error encountered while parsing status description", e);
		}
		return null;
	}

	private static boolean isDescriptionProvided(
			String description1) {
		return fromDescription(description1) != null;
	}

	/**
	 *
	 * Parses the given status description and returns the corresponding
	 * enumerated status.
	 *
	 *
	 * @param description
	 *            String Description for which the enum code will be found
	 * @return Status Enum value
	 */
	public static Status fromDescription(String description) {
		// "UNKNOWN" and blank input both map to NONE; a null input throws NullPointerException at
		// the trim.
		if ("UNKNOWN".equalsIgnoreCase(description)) {
			return NONE;
		}
		else if ("Released".equals(description)) {
			return RELEASED;
		}
		else if ("Deletion Released".equals(description)) {
			return DELETION_RELEASED;
		}
		else if ("".equals(description.trim())) {
			return NONE;
		}
		for (Status type : Status.values()) {
			if (type.description().equalsIgnoreCase(description)) {
				return type;
			}
		}

		// Unknown descriptions throw rather than return null, unlike fromCode.
		throw new IllegalArgumentException("Status with description " +
				description + " doesn't exist.");
	}

	/**
	 *
	 * Parses the given status code and returns the corresponding enumerated
	 * status.
	 *
	 *
	 * @param code
	 *            String Code for which the enum description will be found
	 * @return Status Enum value
	 */
	public static Status fromCode(String code) {
		// Blank and "RL" are checked after trimming, and the loop below also compares the trimmed
		// code, so padded codes such as "AV " still match.
		if ("RL".equalsIgnoreCase(code.trim())) {
			return RELEASED;
		}
		else if ("".equals(code.trim())) {
			return NONE;
		}
		for (Status type : Status.values()) {
			if (type.code().equalsIgnoreCase(code.trim())) {
				return type;
			}
		}

		return null;
	}
}
