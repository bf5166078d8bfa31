/*
 * Simple transaction built from deal details through the no-argument parent constructor, instead
 * of from a Trade.
 */
package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.Money;

public class Surrender extends SimpleTransaction {
	private static final long serialVersionUID = -142184880441264930L;

	public Surrender() {
		super();
	}

	public Surrender(
			QuoteType quoteType,
			Money amount,
			Date valueDate,
			ExecTypeModifier execTypeModifier,
			SpotConversionType conversionType,
			String clientReference) {
		// Sets a single execTypeModifier, not the shortExecTypeModifier used by the swap-derived
		// classes.
		super();
		this.quoteType = quoteType;
		this.amount = amount;
		this.valueDate = valueDate;
		this.execTypeModifier = execTypeModifier;
		this.conversionType = conversionType;
		this.clientReference = clientReference;
	}
}
