/*
 * Builds the spot conversion deal for a transaction from the trade it acts on and attaches it to
 * that transaction. The new trade copies client, counterparty, dates and execution details from
 * that parent. It always gets the TT instrument code, an OUTRIGHT transaction type and a newly
 * built currency pair.
 */
package za.co.quabero.forex.components.trade;

import za.co.quabero.forex.components.common.CurrencyPair;

public class TradeFactory {

	private static final String SPOT_INSTRUMENT = "TT";
	private static final String FWD_INSTRUMENT = "FE";

	/**
	 * A Surrender uses getTrade and a DerivedSwapTransaction its short leg; anything else, null
	 * included, throws InvalidDataException. The deal type is copied only for NormalDelivery and
	 * EarlyDelivery and otherwise stays null. The final setConversionDeal throws unless the
	 * transaction's conversion type is already ZAR.
	 */
	public static void createConversionTradeFor(Transaction surrender) throws Exception {
		Trade conversionTrade = new Trade();
		Trade parentTrade =  null;
		if (surrender instanceof Surrender) {
			parentTrade = surrender.getTrade();
		} else if (surrender instanceof DerivedSwapTransaction) {
			parentTrade = surrender.getShortLeg();
		} else {
			throw new InvalidDataException("Can only create a conversion deal for Surrenders, Extensions and Early/Normal Deliveries");
		}
		conversionTrade.setParentTrade(parentTrade.getParentTrade());
		conversionTrade.setParentValueDate(parentTrade.getParentValueDate());
		conversionTrade.setValueDate(parentTrade.getValueDate());
		conversionTrade.setQuoteType(parentTrade.getQuoteType());
		conversionTrade.setCategory(parentTrade.getCategory());
		conversionTrade.setExecType(parentTrade.getExecType());

		conversionTrade.setInstrument(SPOT_INSTRUMENT);
		conversionTrade.setExecTypeModifier(parentTrade.getExecTypeModifier());
		conversionTrade.setTransactionType(TransactionType.OUTRIGHT);
		conversionTrade.setClientAccount(parentTrade.getClientAccount());
		conversionTrade.setClientIBT(parentTrade.getClientIBT());
		conversionTrade.setCparty(parentTrade.getCparty());
		conversionTrade.setCurrencyPair( new CurrencyPair(CurrencyPair.BASE, CurrencyPair.LOCAL, true));

		if (surrender instanceof NormalDelivery) {
			conversionTrade.setDealType( parentTrade.getDealType());
		}

		if (surrender instanceof EarlyDelivery) {
			conversionTrade.setDealType(parentTrade.getDealType());
		}

		if (surrender instanceof Surrender) {
			surrender.setConversionDeal( conversionTrade);
		} else if (surrender instanceof DerivedSwapTransaction) {
			surrender.setConversionDeal( conversionTrade);
		}
	}
}
