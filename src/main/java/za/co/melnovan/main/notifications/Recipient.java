/*
 * Holds one alert recipient: name details, email and phone contact, a status, the linked accounts
 * and the delivery methods alerts use. Only the delivery methods start non-null, so every other
 * getter returns null until its setter has run.
 */
package za.co.melnovan.main.notifications;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A person who receives notification alerts, with the ways alerts reach them and the
 * accounts linked to them.
 */
public class Recipient {

	private String id;
	private String operatorId;
	private String firstname;
	private String surname;
	private String prefferedName;
	private String email;
	private String phoneCountryCode;
	private String phoneNumber;
	private Status status;
	/**
	 * Null until setAccounts is called; the list passed in is kept as given.
	 */
	private List<Account> accounts;
	/**
	 * A LinkedHashSet keeps each delivery method once, in the order it was first added, so adding
	 * the same method twice leaves a single entry.
	 */
	private Set<DeliveryMethod> deliveryMethods = new LinkedHashSet<DeliveryMethod>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getPrefferedName() {
		return prefferedName;
	}

	public void setPrefferedName(String prefferedName) {
		this.prefferedName = prefferedName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneCountryCode() {
		return phoneCountryCode;
	}

	public void setPhoneCountryCode(String phoneCountryCode) {
		this.phoneCountryCode = phoneCountryCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}

	public void addDeliveryMethod(DeliveryMethod deliveryMethod) {
		deliveryMethods.add(deliveryMethod);
	}

	public void clearDeliveryMethods() {
		deliveryMethods.clear();
	}

	/**
	 * Returns the live set, not a copy, so adding to or clearing it from outside changes this
	 * recipient's delivery methods.
	 */
	public Set<DeliveryMethod> getDeliveryMethods() {
		return deliveryMethods;
	}

}
