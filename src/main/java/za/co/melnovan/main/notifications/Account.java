/*
 * Plain holder for an account's number, name and Status. HistoryReport reuses one instance while
 * parsing, to remember the previous entry when it checks for duplicates.
 */
package za.co.melnovan.main.notifications;

/**
 * An account that notification alerts are kept for: number, name and status.
 */
public class Account {

	private String number;
	private String name;
	private Status status;

	public Account() {
	}

	public Account(String number, String name, Status status) {
		this.number = number;
		this.name = name;
		this.status = status;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}
