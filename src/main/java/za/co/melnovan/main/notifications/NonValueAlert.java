/*
 * Holds one non-value alert: its name, description, status, delivery method, statement codes, a
 * from/to time window, recipients and a queue-on-next-cycle flag. Times are stored as Date values.
 * They are read from either the "HH:mm" UI form or the "HHmm" host form, and are always written
 * out in the host form. Input that cannot be parsed becomes new Date(0) instead of an error.
 * equals and hashCode look only at name, description and status, so two alerts that differ only in
 * id, times, delivery method or recipients are equal.
 */
package za.co.melnovan.main.notifications;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NonValueAlert {

	private String id;
	private String alertName;
	private String alertDescription;
    private Status status;
    
    /**
     * Starts as NONE rather than null.
     */
    private DeliveryMethod deliveryMethod = DeliveryMethod.NONE;
    private List<StatementCode> transactions;
	private Date fromTime;
	private Date toTime;
	private boolean queueOnTheNextCycle;
    private List<Recipient> recipients;

    /**
     * Each alert has its own pair of formatters. Parsing sets only hour and minute, so "07:30"
     * through uiFormatter and "0730" through backendFormatter give the same Date.
     */
    SimpleDateFormat uiFormatter = new SimpleDateFormat("HH:mm");
    SimpleDateFormat backendFormatter = new SimpleDateFormat("HHmm");
    
    
	
	/**
	 * id, times, transactions and recipients stay null until set, so a time must be set before
	 * getFormattedFromTime or getFormattedToTime is called.
	 */
	public NonValueAlert() {
		this.alertName = "";
		this.alertDescription = "";
		this.status = Status.NONE;
	}
	
	/**
	 * The time strings are taken in the UI "HH:mm" form.
	 */
	public NonValueAlert(String alertName, String alertDescription, String fromTime, String toTime, Status status) {
		super();
		this.alertName = alertName;
		this.alertDescription = alertDescription;
		this.status = status;
		setFromTime(fromTime);
		setToTime(toTime);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlertDescription() {
		return alertDescription;
	}

	public void setDescription(String description) {
		this.alertDescription = description;
	}

	public String getAlertName() {
		return alertName;
	}

	public void setName(String name) {
		this.alertName = name;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public List<StatementCode> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<StatementCode> transactions) {
		this.transactions = transactions;
	}

	public Date getFromTime() {
		return fromTime;
	}
	
	/**
	 * Always returns the host form, so a from time of 07:30 returns "0730".
	 */
	public String getFormattedFromTime() {
		return backendFormatter.format(fromTime);
	}

	public void setFromTime(Date fromTime) {
		this.fromTime = fromTime;
	}
	
	public void setFromTime(String fromTime) {
		setFromTime(fromTime, false);
	}
	
	/**
	 * hostFormat true parses "HHmm"; false parses "HH:mm".
	 */
	public void setFromTime(String fromTime, boolean hostFormat) {

		try {
			if(hostFormat)
				this.fromTime = backendFormatter.parse(fromTime);
			else
				this.fromTime = uiFormatter.parse(fromTime);
		} catch (ParseException e) {
			// A failed parse replaces any earlier value with new Date(0), which formats as the
			// midnight of the default time zone's offset.
			this.fromTime = new Date(0);
		}
	}

	public Date getToTime() {
		return toTime;
	}
	
	public String getFormattedToTime() {
		return backendFormatter.format(toTime);
	}

	public void setToTime(Date toTime) {
		this.toTime = toTime;
	}
	
	public void setToTime(String toTime) {
		setToTime(toTime, false);
	}
	
	public void setToTime(String toTime, boolean hostFormat) {

		try {
			if(hostFormat)
				this.toTime = backendFormatter.parse(toTime);
			else
				this.toTime = uiFormatter.parse(toTime);
		} catch (ParseException e) {
			// Same fallback as setFromTime: the earlier value is lost and new Date(0) is stored.
			this.toTime = new Date(0);
		}
	}

	public boolean isQueueOnTheNextCycle() {
		return queueOnTheNextCycle;
	}

	public void setQueueOnTheNextCycle(boolean queueOnTheNextCycle) {
		this.queueOnTheNextCycle = queueOnTheNextCycle;
	}

	public List<Recipient> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<Recipient> recipients) {
		this.recipients = recipients;
	}

	/**
	 * Uses exactly the three fields that equals compares, so equal alerts always have equal hash
	 * codes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((alertDescription == null) ? 0 : alertDescription.hashCode());
		result = prime * result
				+ ((alertName == null) ? 0 : alertName.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NonValueAlert other = (NonValueAlert) obj;
		if (alertDescription == null) {
			if (other.alertDescription != null)
				return false;
		} else if (!alertDescription.equals(other.alertDescription))
			return false;
		if (alertName == null) {
			if (other.alertName != null)
				return false;
		} else if (!alertName.equals(other.alertName))
			return false;
		if (status != other.status)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "ValueAlert [id=" + id + ", alertName=" + alertName
				+ ", alertDescription=" + alertDescription + ", status=" + status
				+ "]";
	}

	public DeliveryMethod getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(DeliveryMethod deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	/**
	 * The code string is mapped through DeliveryMethod.fromCode with false as its second argument.
	 */
	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = DeliveryMethod.fromCode(deliveryMethod, false);
	}
	
	
	
}
