/*
 * Holds the settings of one value alert: which accounts, an amount range or all amounts, which
 * credit and debit statement codes, which days of the month or week, a time window, the recipients
 * and how alerts are delivered. Most members are plain getters and setters. The time window is the
 * one converted value. setFromTime and setToTime parse a string in screen form "HH:mm" or host
 * form "HHmm" into a Date, and getFormattedFromTime and getFormattedToTime write it back in host
 * form, so a screen value of 09:30 leaves as "0930".
 */
package za.co.melnovan.main.notifications;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * An alert raised when a transaction on the chosen accounts falls within the amounts,
 * statement codes, days and times given, sent to its recipients.
 */
public class ValueAlert {

	private String id;
	private String name;
	private String description;
	/**
	 * Status starts as Status.NONE and deliveryMethod as DeliveryMethod.NONE rather than null, so
	 * a new alert has both set before any setter runs.
	 */
	private Status status = Status.NONE;
	private String accountNumber;
	private String accountName;
	private List<Account> accounts;
	private List<Recipient> recipients;
	/**
	 * The amount limits are kept as strings exactly as set; nothing in this class parses or
	 * compares them.
	 */
	private String amountLowerLimit;
	private String amountUpperLimit;
	private String greaterThanLimit;
	private boolean allAmounts;
	private boolean allCredits;
	private boolean allDebits;
	private List<StatementCode> creditStatementCodes;
	private List<StatementCode> debitStatementCodes;
	private Set<Integer> dayOfTheMonth;
	private Set<Integer> dayOfTheWeek;
	private boolean firstDay;
	private boolean lastDay;
	private boolean sendAlertsOnTheNextBusinessDay;
	private boolean sendAlertsOnTheNextCycle;
	private DeliveryMethod deliveryMethod = DeliveryMethod.NONE;
	private String hthInterval;
	private String hthFileType;
	private Date fromTime;
	private Date toTime;

	/**
	 * Each alert owns its own pair of formatters, and the same two patterns serve both parsing and
	 * formatting of the time window.
	 */
	SimpleDateFormat uiFormatter = new SimpleDateFormat("HH:mm");
	SimpleDateFormat backendFormatter = new SimpleDateFormat("HHmm");

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}

	public List<Recipient> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<Recipient> recipients) {
		this.recipients = recipients;
	}

	public String getAmountLowerLimit() {
		return amountLowerLimit;
	}

	public void setAmountLowerLimit(String amountLowerLimit) {
		this.amountLowerLimit = amountLowerLimit;
	}

	public String getAmountUpperLimit() {
		return amountUpperLimit;
	}

	public void setAmountUpperLimit(String amountUpperLimit) {
		this.amountUpperLimit = amountUpperLimit;
	}

	public String getGreaterThanLimit() {
		return greaterThanLimit;
	}

	public void setGreaterThanLimit(String greaterThanLimit) {
		this.greaterThanLimit = greaterThanLimit;
	}

	public boolean isAllAmounts() {
		return allAmounts;
	}

	public void setAllAmounts(boolean allAmounts) {
		this.allAmounts = allAmounts;
	}

	public boolean isAllCredits() {
		return allCredits;
	}

	public void setAllCredits(boolean allCredits) {
		this.allCredits = allCredits;
	}

	public boolean isAllDebits() {
		return allDebits;
	}

	public void setAllDebits(boolean allDebits) {
		this.allDebits = allDebits;
	}

	public List<StatementCode> getCreditStatementCodes() {
		return creditStatementCodes;
	}

	public void setCreditStatementCodes(List<StatementCode> creditStatementCodes) {
		this.creditStatementCodes = creditStatementCodes;
	}

	public List<StatementCode> getDebitStatementCodes() {
		return debitStatementCodes;
	}

	public void setDebitStatementCodes(List<StatementCode> debitStatementCodes) {
		this.debitStatementCodes = debitStatementCodes;
	}

	public Set<Integer> getDayOfTheMonth() {
		return dayOfTheMonth;
	}

	public void setDayOfTheMonth(Set<Integer> dayOfTheMonth) {
		this.dayOfTheMonth = dayOfTheMonth;
	}

	public Set<Integer> getDayOfTheWeek() {
		return dayOfTheWeek;
	}

	public void setDayOfTheWeek(Set<Integer> dayOfTheWeek) {
		this.dayOfTheWeek = dayOfTheWeek;
	}

	public boolean isFirstDay() {
		return firstDay;
	}

	public void setFirstDay(boolean firstDay) {
		this.firstDay = firstDay;
	}

	public boolean isLastDay() {
		return lastDay;
	}

	public void setLastDay(boolean lastDay) {
		this.lastDay = lastDay;
	}

	public boolean isSendAlertsOnTheNextBusinessDay() {
		return sendAlertsOnTheNextBusinessDay;
	}

	public void setSendAlertsOnTheNextBusinessDay(boolean sendAlertsOnTheNextBusinessDay) {
		this.sendAlertsOnTheNextBusinessDay = sendAlertsOnTheNextBusinessDay;
	}

	public boolean isSendAlertsOnTheNextCycle() {
		return sendAlertsOnTheNextCycle;
	}

	public void setSendAlertsOnTheNextCycle(boolean sendAlertsOnTheNextCycle) {
		this.sendAlertsOnTheNextCycle = sendAlertsOnTheNextCycle;
	}

	public DeliveryMethod getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(DeliveryMethod deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public String getHthInterval() {
		return hthInterval;
	}

	public void setHthInterval(String hthInterval) {
		this.hthInterval = hthInterval;
	}

	/**
	 * The one-letter code of the delivery method, as the mid-tier keeps it.
	 */
	public String getDeliveryChannelCode() {
		// Gives an empty string only when the delivery method was set to null; the default
		// DeliveryMethod.NONE goes through its own backendCode.
		return deliveryMethod == null ? "" : deliveryMethod.backendCode();
	}

	/**
	 * The host-to-host file type; no message fills it yet, so it stays null.
	 */
	public String getHthFileType() {
		return hthFileType;
	}

	public Date getFromTime() {
		return fromTime;
	}

	/**
	 * Gives the time in host form, for example 09:30 becomes "0930".
	 */
	public String getFormattedFromTime() {
		// Only hours and minutes are written, so the date part that parsing gives is dropped.
		// fromTime must have been set first, since formatting a null Date throws
		// NullPointerException.
		return backendFormatter.format(fromTime);
	}

	/**
	 * When hostFormat is true the value is read as "HHmm", otherwise as "HH:mm". A value that
	 * cannot be parsed becomes the epoch, as in NonValueAlert.
	 */
	public void setFromTime(String fromTime, boolean hostFormat) {
		this.fromTime = parseTime(fromTime, hostFormat);
	}

	public Date getToTime() {
		return toTime;
	}

	public String getFormattedToTime() {
		return backendFormatter.format(toTime);
	}

	/**
	 * Same rules as setFromTime: "1745" with hostFormat true and "17:45" with it false both give
	 * 17:45.
	 */
	public void setToTime(String toTime, boolean hostFormat) {
		this.toTime = parseTime(toTime, hostFormat);
	}

	private Date parseTime(String time, boolean hostFormat) {
		try {
			// With only hours and minutes in the pattern, the parsed Date falls on 1 January 1970
			// in the default time zone, so "0930" gives 09:30 on that day. Parsing stops where the
			// pattern ends, so trailing characters are ignored.
			return hostFormat ? backendFormatter.parse(time) : uiFormatter.parse(time);
		} catch (ParseException e) {
			// A string that does not start with a time in the chosen form lands here and becomes
			// the epoch instant, so the caller is not told that the time was bad.
			return new Date(0);
		}
	}

}
