/*
 * Transaction that wraps one Trade, held in the inherited trade field.
 */
package za.co.quabero.forex.components.trade;

public class SimpleTransaction extends Transaction {

	private static final long serialVersionUID = 3232204246521439036L;

	public SimpleTransaction() {
		super();
	}

	public SimpleTransaction(Trade trade) {
		this.trade = trade;
	}
}
