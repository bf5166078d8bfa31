/*
 * Builds sample GBP/ZAR spread rates from USD/ZAR and USD/GBP direct rates joined through cross
 * rates, then prints a spot transaction and a swap to standard output. Printing starts at
 * printTransaction, which writes the generic fields and dealer intervention, then dispatches on
 * the concrete subtype. The delivery and extension printers write their own fields and end with
 * the swap printer, and the surrender printer ends with the simple printer; both of those hand
 * each trade to printTrade. Every printer writes to the stream passed in and keeps no state of its
 * own.
 */
package za.co.quabero.forex.components;

import java.io.PrintStream;
import java.util.Date;

import za.co.quabero.forex.components.common.Currency;
import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.CrossRate;
import za.co.quabero.forex.components.rates.DirectRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.DealerIntervention;
import za.co.quabero.forex.components.trade.DerivedSwapTransaction;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.ExecTypeModifier;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.SpotConversionType;
import za.co.quabero.forex.components.trade.SpotTrade;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;

/**
 * 
 * Small sample app which builds forex rates, trades and transactions
 * and includes methods to print the contents of forex transactions and trades.
 *
 */
public class ForexApp {
	
	/**
	 * Set to true by main right after it creates the app; no shown method reads it.
	 */
	private boolean invokedStandalone = false;
	
	
	/**
	 * A null transaction prints only "(none)", with no heading. Any non-null transaction gets the
	 * generic block and the dealer intervention block before any subtype section.
	 */
	public static void printTransaction(Transaction t, PrintStream ps) {
		
		if (t != null) {
			ps.println("\nTransaction (generic)\n------------------------------------");
			ps.print("transactionId\t\t"); ps.println(t.getTransactionId());
			ps.print("operatorId\t\t"); ps.println(t.getOperatorId());
			ps.print("userId\t\t\t"); ps.println(t.getUserId());
			ps.print("status\t\t\t"); ps.println(t.getStatus());
			ps.print("limitTicket\t\t"); ps.println(t.getLimitTicket());
			ps.print("operatorLimit\t\t"); ps.println(t.getOperatorLimit());
			ps.print("operatorLimitCurrency\t"); ps.println(t.getOperatorLimitCurrency());
			ps.print("status\t\t\t"); ps.println(t.getStatus());
			// The ternary has type String, so a missing run date prints the text "null" through
			// println(String) rather than failing on toString.
			ps.print("RunDate\t\t\t"); Date d = t.getRunDate(); ps.println(d == null ? null : d.toString());
			
			printDealerIntervention(t.getDealerIntervention(), ps);
			
			// Extension, NormalDelivery and EarlyDelivery are passed to printSwapTransaction, and
			// Surrender is passed to printSimpleTransaction, so each is a subtype of those
			// classes. They must be tested first, or the plainer printer would win and their own
			// fields would be skipped. A transaction matching none of the six types gets only the
			// generic and dealer blocks.
			if (t instanceof Extension) 
				printExtensionTransaction((Extension) t, ps);
			else if (t instanceof Surrender) 
				printSurrenderTransaction((Surrender) t, ps);
			else if (t instanceof NormalDelivery) 
				printNormalDeliveryTransaction((NormalDelivery) t, ps);
			else if (t instanceof EarlyDelivery) 
				printEarlyDeliveryTransaction((EarlyDelivery) t, ps);
			else if (t instanceof SimpleTransaction)
				printSimpleTransaction((SimpleTransaction) t, ps);
			else if (t instanceof SwapTransaction)
				printSwapTransaction((SwapTransaction) t, ps);
		}
		else 
			ps.println("(none)");		
	}
	
	/**
	 * The heading is printed even when there is no intervention, so the output always has this
	 * section, followed by "(none)" when di is null.
	 */
	private static void printDealerIntervention(DealerIntervention di, PrintStream ps) {
		
		ps.println("\nDealerIntervention\n---------------------------------------");
		
		if (di != null) {
			ps.print("dealerId\t\t"); ps.println(di.getDealerId());
			ps.print("dealerName\t\t"); ps.println(di.getDealerName());
			ps.print("rejectionMessage\t\t"); ps.println(di.getRejectionMessage());
		}
		else 
			ps.println("(none)");			
	}
	
	/**
	 * A simple transaction holds one trade, and its detail comes entirely from printTrade. A null
	 * trade prints "(none)" there.
	 */
	private static void printSimpleTransaction(SimpleTransaction st, PrintStream ps) {
		
		ps.println("\nTransaction (Simple)\n-------------------------------------");
		
		if (st != null) {
			printTrade(st.getTrade(), ps);			
		}
		else 
			ps.println("(none)");		
	}
	
	private static void printSwapTransaction(SwapTransaction st, PrintStream ps) {
		
		ps.println("\nTransaction (Swap)\n---------------------------------------");
		
		if (st != null) {
			// Both legs must be set, because they are read here before printLeg's null checks. The
			// price lines appear only when both legs carry spread rates and the short leg is not
			// TWOWAY. In main, the short leg is BID and both legs get spreads, so the three price
			// lines are printed.
			if (st.getLongLeg().getSpreadRate() != null && st.getShortLeg().getSpreadRate() != null && !st.getShortLeg().getDealType().equals(DealType.TWOWAY)) {
				ps.println("Swap price\t\t" + st.getSwapPriceString());
				ps.println("\tBid\t\t" + st.getSwapBidPriceString());
				ps.println("\tOffer\t\t" + st.getSwapOfferPriceString());
			}			
			// The short leg is always printed before the long leg, each under its own heading.
			printLeg("Short leg", st.getShortLeg(), ps);			
			printLeg("Long leg", st.getLongLeg(), ps);
		}
		else 
			ps.println("(none)");		
	}
	
	/**
	 * Writes the shared derived-swap fields, then the extension fields and the optional conversion
	 * deal, and ends with the full swap section. The long execution type modifier must be
	 * non-null, since toString is called on it directly.
	 */
	private static void printExtensionTransaction(Extension et, PrintStream ps) {
		
		ps.println("\nTransaction (Extension)\n---------------------------------------");
		
		printDerivedSwaptransaction(et, ps);
		
		ps.print("LongExecTypeModifier\t\t\t"); ps.println(et.getLongExecTypeModifier().toString());
		ps.print("OptionalDate\t\t\t"); Date d = et.getOptionalDate(); ps.println(d == null ? null : d.toString());
		ps.print("cashFlowdate\t\t\t"); d = et.getCashFlowDate(); ps.println(d == null ? null : d.toString());
		
		if (et.isConversionRequired()) {
			// Any exception from fetching or printing the conversion deal is caught and dropped,
			// so printing goes on to the swap section. Part of the conversion section may already
			// have been written when that happens.
			try {
				printConversionDeal("Conversion deal (Extension)", et.getConversionDeal(), ps);
			}
			catch (Exception e) {
			}
		}
		
		printSwapTransaction(et, ps);		
	}
	
	/**
	 * quoteType, amount, valueDate and execTypeModifier must be non-null, since toString is called
	 * on each. Only conversionType is allowed to be missing. The trade itself is printed last,
	 * through printSimpleTransaction.
	 */
	private static void printSurrenderTransaction(Surrender st, PrintStream ps) {
		
		ps.println("\nTransaction (Surrender)\n---------------------------------------");
		ps.print("quoteType\t\t"); ps.println(st.getQuoteType().toString());
		ps.print("amount\t\t\t"); ps.println(st.getAmount().toString());
		ps.print("valueDate\t\t"); ps.println(st.getValueDate().toString());
		ps.print("execTypeModifier\t\t\t"); ps.println(st.getExecTypeModifier().toString());		
		ps.print("conversionType\t\t"); SpotConversionType sct = st.getConversionType(); ps.println(sct == null ? null : sct.toString());
		
		if (st.isConversionRequired()) {
			try {
				printConversionDeal("Conversion deal (Surrender)", st.getConversionDeal(), ps);
			}
			catch (Exception e) {
			}
		}
		
		printSimpleTransaction(st, ps);
	}
	
	/**
	 * Same layout as normal delivery: shared derived fields, then instrument and settlement
	 * accounts, then the optional conversion deal, then the swap. The instrument must be non-null,
	 * while either settlement account may be null and then prints "null".
	 */
	private static void printEarlyDeliveryTransaction(EarlyDelivery edt, PrintStream ps) {
		
		ps.println("\nTransaction (Early Delivery)\n---------------------------------------");
		
		printDerivedSwaptransaction(edt, ps);
		
		ps.print("instrument\t\t\t"); ps.println(edt.getInstrument().toString());
		ps.print("settlementAccount\t\t\t"); String s = edt.getSettlementAccount(); ps.println(s == null ? null : s.toString());
		ps.print("USDSettlementAccount\t\t\t"); s = edt.getUSDSettlementAccount(); ps.println(s == null ? null : s.toString());
		
		if (edt.isConversionRequired()) {
			try {
				printConversionDeal("Conversion deal (Early Delivery)", edt.getConversionDeal(), ps);
			}
			catch (Exception e) {
			}
		}
		
		printSwapTransaction(edt, ps);
	}
	
	/**
	 * Holds the fields shared by the extension, normal delivery and early delivery printers, with
	 * no heading of its own. Each caller prints its heading first, so these lines appear under it.
	 */
	private static void printDerivedSwaptransaction(DerivedSwapTransaction dt, PrintStream ps) {

		ps.print("quoteType\t\t"); ps.println(dt.getQuoteType().toString());
		ps.print("amount\t\t\t"); ps.println(dt.getAmount().toString());
		ps.print("valueDate\t\t"); ps.println(dt.getValueDate().toString());
		ps.print("shortExecTypeModifier\t\t\t"); ps.println(dt.getShortExecTypeModifier().toString());		
		ps.print("conversionType\t\t"); SpotConversionType sct = dt.getConversionType(); ps.println(sct == null ? null : sct.toString());		
	}
	
	/**
	 * Uses the same sequence as the early delivery printer, differing only in its heading and the
	 * conversion label.
	 */
	private static void printNormalDeliveryTransaction(NormalDelivery ndt, PrintStream ps) {
		
		ps.println("\nTransaction (Normal Delivery)\n---------------------------------------");
		
		printDerivedSwaptransaction(ndt, ps);
		
		ps.print("instrument\t\t\t"); ps.println(ndt.getInstrument().toString());
		ps.print("settlementAccount\t\t\t"); String s = ndt.getSettlementAccount(); ps.println(s == null ? null : s.toString());
		ps.print("USDSettlementAccount\t\t\t"); s = ndt.getUSDSettlementAccount(); ps.println(s == null ? null : s.toString());
		
		if (ndt.isConversionRequired()) {
			try {
				printConversionDeal("Conversion deal (Normal Delivery)", ndt.getConversionDeal(), ps);
			}
			catch (Exception e) {
			}
		}
		
		printSwapTransaction(ndt, ps);
	}
	
	/**
	 * Writes the given label as a heading and then the trade. A null trade prints "(none)" under
	 * the heading instead of the trade fields.
	 */
	private static void printConversionDeal(String label, Trade t, PrintStream ps) {
		
			ps.println("\n" + label + "\n------------------------------------------------");
			
			if (t != null) {
				printTrade(t, ps);						
			}
			else 
				ps.println("(none)");	
	}	
	
	/**
	 * Same shape as printConversionDeal, used for swap legs, so a missing leg still gets its
	 * labelled heading.
	 */
	private static void printLeg(String label, Trade t, PrintStream ps) {
		
		ps.println("\n" + label + "\n------------------------------------------------");
		
		if (t != null) {				
			printTrade(t, ps);
		}
		else 
			ps.println("(none)");		
	}	
	
	/**
	 * The dates, execType, cparty, spread rate, exchange rate and client reference may be null and
	 * then print "null". execTypeModifier, transactionType, currencyPair, balance, quoteType,
	 * dealType, clientAccount and clientIBT must be non-null, since toString is called on each
	 * directly.
	 */
	public static void printTrade(Trade t, PrintStream ps) {
		
		if (t != null) {
			

			Date d = t.getTradeDate();
			ps.print("tradeDate\t"); ps.println(d == null ? null : d.toString());
			d = t.getValueDate();
			ps.print("valueDate\t"); ps.println(d == null ? null : d.toString());
			d = t.getOptionalDate();
			ps.print("optionalDate\t"); ps.println(d == null ? null : d.toString());
			ps.print("execType\t\t"); ps.println(t.getExecType() == null ? "null" : t.getExecType().toString());
			ps.print("execTypeModifier\t"); ps.println(t.getExecTypeModifier().toString());
			ps.print("transactionType\t\t"); ps.println(t.getTransactionType().toString());
			ps.print("instrument\t\t");
			if (t instanceof SpotTrade) ps.println(t.getInstrument()); else ps.println(t.getInstrument() == null ? "null" : t.getInstrument());
			ps.print("settlementAccount\t"); ps.println(t.getSettlementAccount());
			ps.print("currencyPair\t\t"); ps.println(t.getCurrencyPair().toString());
			ps.print("balance\t\t\t"); ps.println(t.getBalance().toString());
			ps.print("quoteType\t\t"); ps.println(t.getQuoteType().toString());
			ps.print("dealType\t\t"); ps.println(t.getDealType().toString());
			ps.print("ClientAccount\t\t"); ps.println(t.getClientAccount().toString());
			ps.print("IBT\t\t"); ps.println(t.getClientIBT().toString());
			ps.print("cParty\t\t"); ps.println(t.getCparty() == null ? null : t.getCparty().toString());

			// A TWOWAY trade first prints both equivalents, then both lines again as "N/A",
			// because the later checks match only BID or OFFER. A BID trade, as in main, prints
			// its bid equivalent and "N/A" for the offer.
			DealType dt = t.getDealType();
			if (dt.equals(DealType.TWOWAY)) {
				Money m = t.getBidEquivalent();
				ps.print("bidEquivalent\t\t"); ps.println(m == null ? null : m.toString());
				m = t.getOfferEquivalent();
				ps.print("offerEquivalent\t\t"); ps.println(m == null ? null : m.toString());
			}
			ps.print("bidEquivalent\t\t");
			if (dt.equals(DealType.BID)) {
				Money m = t.getBidEquivalent();
				ps.println(m == null ? null : m.toString());				
			}
			else ps.println("N/A");
			ps.print("offerEquivalent\t\t");
			if (dt.equals(DealType.OFFER)) {
				Money m = t.getOfferEquivalent();
				ps.println(m == null ? null : m.toString());				
			}
			else ps.println("N/A");
			ps.print("spreadRate\t\t"); ps.println(t.getSpreadRate() == null ? null : t.getSpreadRate().toString());
			ps.print("ExchangeRate\t\t"); 
			ps.println(t.getExchangeRate() == null ? null : t.getExchangeRate().toString());
			ps.print("ClientReference\t\t"); ps.println(t.getClientReference() == null ? null : t.getClientReference().toString());
		}
		else 
			ps.println("(none)");		
	}	

	
	/**
	 * Builds two GBP/ZAR spreads with the same base rates but different adjustments, prints them,
	 * and then prints a spot transaction and a swap whose two legs use the two spreads.
	 */
	public static void main(String[] args) {
		
		final ForexApp app = new ForexApp();
		app.invokedStandalone = true;
		
		
		// set up forex components
		Currency usd = new Currency("USD", "United States Dollar", null);
		Currency zar = new Currency("ZAR", "South African Rand", null);
		Currency gbp = new Currency("GBP", "British Pound Sterling", null);
		
		CurrencyPair usdzar = new CurrencyPair(usd, zar, true, 4);
		CurrencyPair gbpzar = new CurrencyPair(gbp, zar, true, 4);
		CurrencyPair usdgbp = new CurrencyPair(usd, gbp, false, 4);

		// ================== bid side ================== 		
		
		// usd/zar
		DirectRate bidRate1 = new DirectRate(usdzar, 45L, 6.16D, -0.005D);
		
		// gbp/usd
		DirectRate bidRate2 = new DirectRate(usdgbp, 45L, 1.6301D, -0.025D);

		// gbp/zar 
		CrossRate bidRate = new CrossRate(gbpzar, 45L, 9.9600D, 0.0, bidRate2, bidRate1);
		
		// ================= offer side ==================
		
		// usd/zar
		DirectRate offerRate1 = new DirectRate(usdzar, 45L, 6.16D, 0.015D);
		
		// gbp/usd
		DirectRate offerRate2 = new DirectRate(usdgbp, 45L, 1.6301D, 0.055D);

		// gbp/zar 
		CrossRate offerRate = new CrossRate(gbpzar, 45L, 10.0623D, 0.0, offerRate2, offerRate1);

		// ================= put bits together ===============
		SpreadRate gbpzarSpread = new SpreadRate(bidRate, offerRate);
		
		
		// ================ bid side ===================== 
		
		// usd/zar
		DirectRate bidRate3 = new DirectRate(usdzar, 45L, 6.16D, 0.005D);
		
		// gbp/usd
		DirectRate bidRate4 = new DirectRate(usdgbp, 45L, 1.6301D, 0.025D);

		// gbp/zar 
		CrossRate bidRate5 = new CrossRate(gbpzar, 45L, 10.0500D, 0.03D, bidRate4, bidRate3);
		
		// ================= offer side ==================
		
		// usd/zar
		DirectRate offerRate3 = new DirectRate(usdzar, 45L, 6.16D, 0.025D);
		
		// gbp/usd
		DirectRate offerRate4 = new DirectRate(usdgbp, 45L, 1.6301D, 0.075D);

		// gbp/zar 
		CrossRate offerRate5 = new CrossRate(gbpzar, 45L, 10.1623D, 0.01D, offerRate4, offerRate3);

		// ================= put bits together ===============
		SpreadRate gbpzarSpread2 = new SpreadRate(bidRate5, offerRate5);
		
		// The bid and offer sides are printed one by one, and then each whole spread through its
		// own toString.
		System.out.println(gbpzarSpread.getBidRate());
		System.out.println(gbpzarSpread.getOfferRate());
		
		System.out.println(gbpzarSpread);
		
		
		System.out.println(gbpzarSpread2);
		
		
		
		// The transaction wraps a new spot trade, which is then set up through getTrade. The
		// operator limit here is 1,000,000 in ZAR.
		SimpleTransaction t = new SimpleTransaction(new SpotTrade());		
		t.setOperatorId("OPER001");
		t.setUserId("USER001");
		t.setOperatorLimit(1000000D);
		t.setOperatorLimitCurrency("ZAR");
		
		Trade spot = t.getTrade();
		spot.setCurrencyPair(gbpzar);
		spot.setDealType(DealType.BID);
		spot.setBalance(new Money(1000D, gbp));
		spot.setQuoteType(QuoteType.QUOTED);
		spot.setValueDate(new java.util.Date());
		spot.setExecTypeModifier(ExecTypeModifier.TOD);
		spot.setInstrument("TT");
		spot.setSettlementAccount("StanChart London");
		spot.setClientAccount("0000000000");
		spot.setClientIBT("123456");
		
		// The trade's deal type is BID, so printTrade will show the bid equivalent and "N/A" for
		// the offer equivalent.
		spot.setSpreadRate(gbpzarSpread);
		
		spot.setCategory("CK");
		
		
		printTransaction(t, System.out);
		
		
		// swap
		
		SwapTransaction swap = new SwapTransaction();
		// A separate spot trade is built for the swap's short leg with the same settings as the
		// first, except that no category is set.
		spot = new SpotTrade();
		spot.setCurrencyPair(gbpzar);
		spot.setDealType(DealType.BID);
		spot.setBalance(new Money(1000D, gbp));
		spot.setQuoteType(QuoteType.QUOTED);
		spot.setValueDate(new java.util.Date());
		spot.setExecTypeModifier(ExecTypeModifier.TOD);
		spot.setInstrument("TT");
		spot.setSettlementAccount("StanChart London");
		spot.setClientAccount("0000000000");
		spot.setClientIBT("123456");		
		spot.setSpreadRate(gbpzarSpread);
		
		
		swap.setShortLeg(spot);
		// The long leg is derived from the short leg with the current date, and it is given the
		// second spread just after. Both legs then carry spread rates, which printSwapTransaction
		// needs before it prints the swap price.
		swap.setLongLeg(swap.createLongLegFrom(spot, new java.util.Date()));
		swap.getLongLeg().setSpreadRate(gbpzarSpread2);
		
		printSwapTransaction(swap, System.out);
		// The same three swap price strings are printed again on one line, after the leg detail.
		System.out.println("\nSwap price=" + swap.getSwapPriceString() + "(bid=" + swap.getSwapBidPriceString() + ", offer=" + swap.getSwapOfferPriceString() + ")");
	}
	
}
