/*
 * Holds one order's fields as strings, plus an operator limit as a double. Most fields have a
 * getter and a setter, but expiry time, operator limit, its currency and desk have setters only.
 * Linked orders are kept in a fixed array of five slots, addressed by index.
 */
package za.co.quabero.enterprise.framework.backend.forex;

import za.co.quabero.forex.state.GenericState;

/**
 * An order as captured on the order screens, sent to the server as its state bytes. It holds up
 * to five linked orders, by index.
 */
public class MainOrder extends GenericState {
	private static final long serialVersionUID = 1L;

	private String orderType;
	private String fitsOperator;
	private String orderSeq;
	private String buySellI;
	private String ccyCode1;
	private String ccyCode2;
	private String primaryCcy;
	private String amount;
	private String account;
	private String rate;
	private String orderComment;
	private String expiryDate;
	private String expiryTime;
	/**
	 * Stays 0.0 until setOperatorLimit is called.
	 */
	private double operatorLimit;
	private String operatorLimitCcy;
	private String desk;
	/**
	 * The length is fixed at five and every slot starts null, so unfilled slots are still null
	 * when read.
	 */
	private LinkedOrder[] linkedOrders = new LinkedOrder[5];

	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }

	public String getFitsOperator() { return fitsOperator; }
	public void setFitsOperator(String fitsOperator) { this.fitsOperator = fitsOperator; }

	public String getOrderSeq() { return orderSeq; }
	public void setOrderSeq(String orderSeq) { this.orderSeq = orderSeq; }

	public String getBuySellI() { return buySellI; }
	public void setBuySellI(String buySellI) { this.buySellI = buySellI; }

	public String getCcyCode1() { return ccyCode1; }
	public void setCcyCode1(String ccyCode1) { this.ccyCode1 = ccyCode1; }

	public String getCcyCode2() { return ccyCode2; }
	public void setCcyCode2(String ccyCode2) { this.ccyCode2 = ccyCode2; }

	public String getPrimaryCcy() { return primaryCcy; }
	public void setPrimaryCcy(String primaryCcy) { this.primaryCcy = primaryCcy; }

	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }

	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }

	public String getRate() { return rate; }
	public void setRate(String rate) { this.rate = rate; }

	public String getOrderComment() { return orderComment; }
	public void setOrderComment(String orderComment) { this.orderComment = orderComment; }

	public String getExpiryDate() { return expiryDate; }
	public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }

	public void setExpiryTime(String expiryTime) { this.expiryTime = expiryTime; }

	public void setOperatorLimit(double operatorLimit) { this.operatorLimit = operatorLimit; }

	public void setOperatorLimitCcy(String operatorLimitCcy) { this.operatorLimitCcy = operatorLimitCcy; }

	public void setDesk(String desk) { this.desk = desk; }

	/**
	 * The array itself is returned, so a caller's changes to it show in this order, and empty
	 * slots come back as null.
	 */
	public LinkedOrder[] getLinkedOrders() { return linkedOrders; }

	/**
	 * Index must be 0 to 4. Any other index throws ArrayIndexOutOfBoundsException. Setting the
	 * same index twice replaces the earlier order.
	 */
	public void setLinkedOrder(LinkedOrder linkedOrder, int index) { linkedOrders[index] = linkedOrder; }
}
