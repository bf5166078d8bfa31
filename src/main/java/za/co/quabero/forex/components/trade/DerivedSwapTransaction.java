/*
 * Abstract base for swap transactions built from common deal details. Subclasses pass those
 * details to the six-argument constructor, then set their own extra fields.
 */
package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.Money;

abstract public class DerivedSwapTransaction extends SwapTransaction {
	private static final long serialVersionUID = -8395843566584771083L;

	public DerivedSwapTransaction() {
		super();
	}

	public DerivedSwapTransaction(
			QuoteType quoteType,
			Money amount,
			Date valueDate,
			ExecTypeModifier shortExecTypeModifier,
			SpotConversionType conversionType,
			String clientReference) {
		// The inherited fields are assigned after the no-argument parent constructor runs, so any
		// defaults it sets are replaced.
		super();
		this.quoteType = quoteType;
		this.amount = amount;
		this.valueDate = valueDate;
		this.shortExecTypeModifier = shortExecTypeModifier;
		this.conversionType = conversionType;
		this.clientReference = clientReference;
	}
}
