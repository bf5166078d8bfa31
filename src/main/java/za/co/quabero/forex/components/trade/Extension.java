/*
 * Swap-derived transaction that adds a longExecTypeModifier and a cashFlowDate to the shared deal
 * details.
 */
package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.Money;

public class Extension extends DerivedSwapTransaction {
	private static final long serialVersionUID = 5527990091939531114L;

	public Extension() {
		super();
	}
	public Extension(
			QuoteType quoteType,
			Money amount,
			Date valueDate,
			ExecTypeModifier shortExecTypeModifier,
			SpotConversionType conversionType,
			String clientReference,
			ExecTypeModifier longExecTypeModifier,
			Date cashFlowDate) {
		// The short modifier goes up with the shared details. The long modifier and cash flow date
		// are set after the parent constructor returns.
		super(quoteType, amount, valueDate,
			shortExecTypeModifier, conversionType, clientReference);
		this.longExecTypeModifier = longExecTypeModifier;
		this.cashFlowDate = cashFlowDate;
	}
}
