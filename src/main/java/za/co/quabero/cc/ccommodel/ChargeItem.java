package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;

/**
 * One line of a charges statement: the item description and its charge.
 */
public class ChargeItem {
	private String item;
	private BigDecimal charge;

	public ChargeItem(String item, BigDecimal charge) {
		this.item = item;
		this.charge = charge;
	}

	public String getItem() {
		return item;
	}

	public BigDecimal getCharge() {
		return charge;
	}
}
