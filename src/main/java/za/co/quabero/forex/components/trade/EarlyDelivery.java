/*
 * Swap-derived transaction that adds an instrument and a settlement account to the shared deal
 * details.
 */
package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.Money;

public class EarlyDelivery extends DerivedSwapTransaction {
	private static final long serialVersionUID = 250038221401137199L;

	public EarlyDelivery() {
		super();
	}

	public EarlyDelivery(
			QuoteType quoteType,
			Money amount,
			Date valueDate,
			ExecTypeModifier shortExecTypeModifier,
			SpotConversionType conversionType,
			String clientReference,
			String instrument,
			String settlementAccount) {
		// The shared details pass through the parent constructor first. The instrument and account
		// are set only after it returns.
		super(quoteType, amount, valueDate,
			shortExecTypeModifier, conversionType, clientReference);
		this.instrument = instrument;
		this.settlementAccount = settlementAccount;
	}
}
