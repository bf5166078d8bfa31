/*
 * Turns a six-element row into a charge record: an optional account number and name pair, two
 * lists of ChargeItem built from alternating description and amount pairs, their summed invoice
 * amount, a transaction count and a minimum monthly fee. populateModel is the entry point, and it
 * fills both item lists before summing them, because calculateInvoiceAmount reads the lists
 * through the getters.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.cc.common.InvalidDataException;

/**
 * Charges collects the summary and detail data for charges.
 */
public class Charges {
	/**
	 * Positions of each value inside the row passed to populateModel; PORTFOLIO and ITEM hold
	 * nested vectors of pairs.
	 */
	public static int ACC_NUMBER = 0;
	public static int ACC_NAME = 1;
	public static int PORTFOLIO = 2;
	public static int ITEM = 3;
	public static int NO_TRASACTIONS = 4;
	public static int MIN_MONTHLY_FEE = 5;
	/**
	 * A row whose first element equals this is a totals row and gets no account vector.
	 */
	public static String TOTAL = "TOTAL";

	private Vector account; // Vector of String (accN,accNAme)
	private Vector chargePortfolio; // Vector of ChargeItem
	private Vector chargeItem; // Vector of ChargeItem
	private BigDecimal invoiceAmount;
	private Integer noOfTransactions;
	private BigDecimal minimumMonthlyFee;

	public void setAccount(Vector value) {
		account = value;
	}
	public Vector getAccount() {
		return account;
	}

	public void setChargePortfolio(Vector value) {
		chargePortfolio = value;
	}
	public Vector getChargePortfolio() {
		return chargePortfolio;
	}

	public void setChargeItem(Vector value) {
		chargeItem = value;
	}
	public Vector getChargeItem() {
		return chargeItem;
	}

	public void setInvoiceAmount(BigDecimal value) {
		invoiceAmount = value;
	}
	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setNoOfTransactions(Integer value) {
		noOfTransactions = value;
	}
	public Integer getNoOfTransactions() {
		return noOfTransactions;
	}

	public void setMinimumMonthlyFee(BigDecimal value) {
		minimumMonthlyFee = value;
	}
	public BigDecimal getMinimumMonthlyFee() {
		return minimumMonthlyFee;
	}

	public void populateModel(Vector v) throws InvalidDataException {
		// A row whose size is not exactly 6 is rejected before any field is changed, so a failed
		// call leaves the earlier values in place.
		if (v.size() != 6)
			throw new InvalidDataException("Wrong number of parameters, expecting 6");
		if (((String) v.elementAt(ACC_NUMBER)).equals(TOTAL))
			setAccount(null);
		else {
			Vector accounts = new Vector(2);
			accounts.add(v.elementAt(ACC_NUMBER));
			accounts.add(v.elementAt(ACC_NAME));
			setAccount(accounts);
		}
		setChargePortfolio(getItems((Vector) v.elementAt(PORTFOLIO)));
		setChargeItem(getItems((Vector) v.elementAt(ITEM)));
		// Must come after the two list setters, since the sum reads both lists; items of 10.00 and
		// 2.50 plus a portfolio charge of 1.00 give 13.50.
		setInvoiceAmount(calculateInvoiceAmount());
		setNoOfTransactions((Integer) v.elementAt(NO_TRASACTIONS));
		setMinimumMonthlyFee((BigDecimal) v.elementAt(MIN_MONTHLY_FEE));
	}

	private BigDecimal calculateInvoiceAmount() {
		// Starts from zero, so two empty lists give an invoice amount of 0.
		BigDecimal total = new BigDecimal(0);
		Iterator iter = this.getChargeItem().iterator();
		while (iter.hasNext()) {
			ChargeItem ci = (ChargeItem) iter.next();
			total = total.add(ci.getCharge());
		}
		iter = this.getChargePortfolio().iterator();
		while (iter.hasNext()) {
			ChargeItem ci = (ChargeItem) iter.next();
			total = total.add(ci.getCharge());
		}
		return total;
	}

	// the vector holds alternating description / charge pairs
	private Vector getItems(Vector v) {
		Vector items = new Vector(v.size()/2);
		Iterator iter = v.iterator();
		while (iter.hasNext()) {
			// Takes two elements per pass, so the input needs an even count of String, BigDecimal
			// pairs; ["Fee", 5.00, "Tax", 0.70] yields two ChargeItems.
			ChargeItem ci = new ChargeItem((String) iter.next(), (BigDecimal) iter.next());
			items.add(ci);
		}
		return items;
	}
}
