package za.co.melnovan.main.notifications;

/**
 * A statement (transaction) code an alert is raised for, with its description.
 */
public class StatementCode {

	private String code;
	private String description;

	public StatementCode() {
	}

	public StatementCode(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
