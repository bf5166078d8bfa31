package za.co.melnovan.main.notifications;

/**
 * Maintenance actions sent to the mid-tier in the ACTION field, as three-letter codes.
 */
public enum Action {
	ADD		("ADD"),
	MODIFY	("MOD"),
	DELETE	("DEL"),
	AUDIT	("AUD"),
	VERIFY	("VER"),
	RELEASE	("REL");

	private String code;

	private Action(String code) {
		this.code = code;
	}

	public String code() {
		return this.code;
	}
}
