package za.co.quabero.enterprise.framework.backend.forex;

import java.io.Serializable;

/**
 * One leg of a linked order: its sequence, amount, order type and rate, as entered.
 * Serializable so it can travel inside MainOrder to the server.
 */
public class LinkedOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	String orderSeq;
	String amount;
	String orderType;
	String rate;

	public LinkedOrder(String orderSeq, String amount, String orderType, String rate) {
		this.orderSeq = orderSeq;
		this.amount = amount;
		this.orderType = orderType;
		this.rate = rate;
	}

	public String getOrderSeq() {
		return orderSeq;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getRate() {
		return rate;
	}
}
