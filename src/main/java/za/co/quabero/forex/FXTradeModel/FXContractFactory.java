/*
 * Builds the Trade legs of a contract transaction from the parent deal's field data and attaches
 * them to that transaction. createTradesFor picks a builder by the transaction's runtime type. A
 * surrender gets one trade, and an extension, early delivery or normal delivery gets a short leg
 * and then a long leg. Each leg takes the parent trade number, parent value date, account and IBT
 * number from the FXTradeData, and the amount, quote type and client reference from the
 * transaction. Each leg's currency pair joins the amount's currency with a second currency read
 * from the data. The legs differ in value date, exec type, modifier, transaction type and whether
 * the parent's deal type is inverted.
 */
package za.co.quabero.forex.FXTradeModel;

import za.co.quabero.forex.FXDealManagement.FXTradeData;
import za.co.quabero.forex.FXDealManagement.FXTradeDataConstants;
import za.co.quabero.forex.components.common.Currency;
import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.ExecTypeModifier;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.InvalidDataException;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.components.trade.TransactionType;
import za.co.quabero.util.FXUtil;

public class FXContractFactory {

	/**
	 * Instrument code that getInstrument returns for the SPOT exec type.
	 */
	private static final String SPOT_INSTRUMENT = "TT";
	/**
	 * Instrument code set on forward legs and returned by getInstrument for FORWARD.
	 */
	private static final String FWD_INSTRUMENT = "FE";

	/**
	 * Surrender, Extension, EarlyDelivery and NormalDelivery are tested in that order, and a
	 * transaction of any other type is returned unchanged without error. Parse failures in the
	 * field data propagate to the caller, which in FXTradeModel turns them into an error status.
	 */
	public static void createTradesFor(Transaction trans, FXTradeData data)
			throws InvalidDataException, Exception {
		
		if (trans instanceof Surrender) {
			createTradesForSurrender((Surrender) trans, data);
		} else if (trans instanceof Extension) {
			createTradesForExtension((Extension) trans, data);
		} else if (trans instanceof EarlyDelivery) {
			createTradesForEarlyDelivery((EarlyDelivery) trans, data);
		} else if (trans instanceof NormalDelivery) {
			createTradesForNormalDelivery((NormalDelivery) trans, data);
		}
	}

	private static void createTradesForSurrender(
			Surrender surrender, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();
		
		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		// trim() is called on the raw field, so the VALUEDATE field must be present. The parsed
		// date is the parent deal's date, not this leg's.
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		// The surrender trade settles on the surrender's own value date, while the parent date
		// above is kept for reference.
		trade.setValueDate(surrender.getValueDate());
		trade.setQuoteType(surrender.getQuoteType());
		// Unlike the long legs, the surrender's exec type is not fixed and is read from the
		// SURREXEXECTYPE field.
		trade.setExecType(ExecType.fromString(data.get(FXTradeDataConstants.SURREXEXECTYPE).trim()));
		trade.setInstrument(FWD_INSTRUMENT);
		trade.setExecTypeModifier(surrender.getExecTypeModifier());
		trade.setTransactionType(TransactionType.SURRENDER);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));

		// The parent's deal type is kept as is, not inverted.
		trade.setDealType(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim()));
		trade.setBalance(surrender.getAmount());
		// The amount's currency comes first in the pair, and the counter currency and its scale
		// are built by getOtherCurrency.
		trade.setCurrencyPair(new CurrencyPair(surrender.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(surrender.getClientReference());

		// refreshContract later reads this trade back through getTrade and places it in slot 0 of
		// the model's vector.
		surrender.setTrade(trade);
	}

	private static void createTradesForExtension(
			Extension extension, FXTradeData data)
			throws InvalidDataException, Exception {
		// The short leg is built and attached first, so if building the long leg throws, the
		// extension is left holding a short leg and no new long leg.
		createExtensionShortLeg(extension, data);
		createExtensionLongLeg(extension, data);
	}

	private static void createExtensionShortLeg(
			Extension extension, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		// The short leg settles on the cash flow date, while the long leg uses the extension's
		// value date.
		trade.setValueDate(extension.getCashFlowDate());
		trade.setQuoteType(extension.getQuoteType());
		// Like a surrender, the short leg reads its exec type from SURREXEXECTYPE.
		trade.setExecType(ExecType.fromString(data.get(FXTradeDataConstants.SURREXEXECTYPE).trim()));
		trade.setInstrument(FWD_INSTRUMENT);
		trade.setExecTypeModifier(extension.getShortExecTypeModifier());
		// The short leg is typed CONTRA_CONTRACT and keeps the parent's deal type.
		trade.setTransactionType(TransactionType.CONTRA_CONTRACT);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));

		trade.setDealType(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim()));
		trade.setBalance(extension.getAmount());
		trade.setCurrencyPair(new CurrencyPair(extension.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(extension.getClientReference());

		extension.setShortLeg(trade);
	}

	private static void createExtensionLongLeg(
			Extension extension, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		trade.setValueDate(extension.getValueDate());
		trade.setQuoteType(extension.getQuoteType());
		// The long leg is always FORWARD, whatever the SURREXEXECTYPE field holds.
		trade.setExecType(ExecType.FORWARD);
		trade.setInstrument(FWD_INSTRUMENT);
		trade.setExecTypeModifier(extension.getLongExecTypeModifier());
		
		// The optional date is copied only for OPTIONAL or PARTIALLY modifiers. With any other
		// modifier the trade keeps whatever optional date a new Trade starts with.
		if (extension.getLongExecTypeModifier().equals(ExecTypeModifier.OPTIONAL) ||
			extension.getLongExecTypeModifier().equals(ExecTypeModifier.PARTIALLY)) {
	
			trade.setOptionalDate(extension.getOptionalDate());
		}
		
		trade.setTransactionType(TransactionType.EXTENSION);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));

		// The long leg takes the inverse of the parent's deal type, so the two extension legs run
		// in opposite directions.
		trade.setDealType(DealType.invert(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim())));
		trade.setBalance(extension.getAmount());
		trade.setCurrencyPair(new CurrencyPair(extension.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(extension.getClientReference());

		extension.setLongLeg(trade);
	}

	private static void createTradesForEarlyDelivery(
			EarlyDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {

		// The short leg is attached before the long leg is built, as for extensions.
		createEarlyDeliveryShortLeg(delivery, data);
		createEarlyDeliveryLongLeg(delivery, data);
	}

	private static void createEarlyDeliveryShortLeg(
			EarlyDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {
		
		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		trade.setValueDate(delivery.getValueDate());
		trade.setQuoteType(delivery.getQuoteType());
		// The early delivery short leg is SPOT and uses the delivery's own instrument and
		// settlement account. Its deal type is inverted.
		trade.setExecType(ExecType.SPOT);
		trade.setInstrument(delivery.getInstrument());
		trade.setExecTypeModifier(delivery.getShortExecTypeModifier());
		trade.setTransactionType(TransactionType.EARLY_TAKEUP);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));
		trade.setSettlementAccount(delivery.getSettlementAccount());
		trade.setDealType(DealType.invert(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim())));
		trade.setBalance(delivery.getAmount());
		trade.setCurrencyPair(new CurrencyPair(delivery.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(delivery.getClientReference());

		delivery.setShortLeg(trade);
	}

	private static void createEarlyDeliveryLongLeg(
			EarlyDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		// The value date is parsed from the same field as the parent value date, so the two dates
		// are equal and the long leg settles on the original contract date.
		trade.setValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		trade.setQuoteType(delivery.getQuoteType());
		trade.setExecType(ExecType.FORWARD);
		trade.setInstrument(FWD_INSTRUMENT);
		// The long leg is always FIXED, FORWARD and FE, whatever the delivery holds.
		trade.setExecTypeModifier(ExecTypeModifier.FIXED);
		trade.setTransactionType(TransactionType.EARLY_TAKEUP);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));
		// The long leg keeps the parent's deal type, the opposite direction to the inverted short
		// leg.
		trade.setDealType(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim()));
		trade.setBalance(delivery.getAmount());
		trade.setCurrencyPair(new CurrencyPair(delivery.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(delivery.getClientReference());

		delivery.setLongLeg(trade);
	}

	private static void createTradesForNormalDelivery(
			NormalDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {

		createNormalDeliveryShortLeg(delivery, data);
		createNormalDeliveryLongLeg(delivery, data);
	}

	private static void createNormalDeliveryShortLeg(
			NormalDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		trade.setValueDate(delivery.getValueDate());
		trade.setQuoteType(delivery.getQuoteType());
		// The normal delivery short leg is FORWARD, not SPOT as in an early delivery, but it still
		// takes the delivery's instrument and settlement account.
		trade.setExecType(ExecType.FORWARD);
		trade.setInstrument(delivery.getInstrument());
		trade.setExecTypeModifier(delivery.getShortExecTypeModifier());
		trade.setTransactionType(TransactionType.NORMAL_DELIVERY);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));
		trade.setSettlementAccount(delivery.getSettlementAccount());
		trade.setDealType(DealType.invert(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim())));
		trade.setBalance(delivery.getAmount());
		trade.setCurrencyPair(new CurrencyPair(delivery.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(delivery.getClientReference());

		delivery.setShortLeg(trade);
	}

	private static void createNormalDeliveryLongLeg(
			NormalDelivery delivery, FXTradeData data)
			throws InvalidDataException, Exception {

		Trade trade = new Trade();

		trade.setParentTrade(data.get(FXTradeDataConstants.TRADENUMBER));
		trade.setParentValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		// As in an early delivery, the long leg settles on the parent's value date.
		trade.setValueDate(FXUtil.dateFromString(data.get(FXTradeDataConstants.VALUEDATE).trim()));
		trade.setQuoteType(delivery.getQuoteType());
		trade.setExecType(ExecType.FORWARD);
		trade.setInstrument(FWD_INSTRUMENT);
		trade.setExecTypeModifier(ExecTypeModifier.FIXED);
		// The long leg is typed CONTRA_DELIVERY, while the short leg is typed NORMAL_DELIVERY.
		trade.setTransactionType(TransactionType.CONTRA_DELIVERY);
		trade.setClientAccount(data.get(FXTradeDataConstants.ACCOUNTNO));
		trade.setClientIBT(data.get(FXTradeDataConstants.IBTNO));
		trade.setDealType(DealType.fromString(data.get(FXTradeDataConstants.DEALTYPE).trim()));
		trade.setBalance(delivery.getAmount());
		trade.setCurrencyPair(new CurrencyPair(delivery.getAmount()
				.getCurrency(), getOtherCurrency(data), true));

		trade.setClientReference(delivery.getClientReference());

		delivery.setLongLeg(trade);
	}

	/**
	 * The scale text is trimmed and parsed as an int, so " 2 " gives scale 2, and non-numeric text
	 * throws NumberFormatException to the caller. The currency code is trimmed, and the two middle
	 * Currency arguments are passed as empty strings.
	 */
	private static Currency getOtherCurrency(FXTradeData data) {
		int scale = new Integer(data.get(FXTradeDataConstants.OTHERCURRSCALE).trim()).intValue();
		return new Currency(data.get(FXTradeDataConstants.OTHERCURRENCY).trim(), "", "", scale);
	}

	/**
	 * FORWARD maps to FWD_INSTRUMENT and SPOT to SPOT_INSTRUMENT, and any other exec type gives an
	 * empty string.
	 */
	private static String getInstrument(ExecType execType) { 
		String instr = "";
		if (execType.equals(ExecType.FORWARD))
			instr = FWD_INSTRUMENT;
		else if (execType.equals(ExecType.SPOT))
			instr = SPOT_INSTRUMENT;

		return instr;
	}
}
