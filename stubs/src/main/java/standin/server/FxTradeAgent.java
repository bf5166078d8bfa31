/* Stand-in for the bank's forex trade agent manager behind "/frameworkWeb/FXMessage.do", which can't be
 * had here: it answers the AgentRequests the client's ClientAgent and its commands post (submit, status,
 * state, accept, cancel, withdraw) and keeps each trade's state, as the bank's side of the trade (the
 * client inverts bid and offer before it sends and after it reads). A submitted trade is in progress;
 * the next status request prices it from the Store's indicative rates (fxspotrates, and for a forward
 * value date the points of the tenor from fxforwardrates, counted from the pair's spot date in fxpairs;
 * a pair's tom and spot dates are its next two business days, weekdays not in fxholidays for the pair, its cash
 * date blank on its holiday)
 * and quotes it for the lease of fxquotes, or deals it at once when it was sent pre-accepted. An accept
 * of the quote deals it: trade numbers follow fxdeals' last, and the deal is added to fxdeals, where
 * the deal enquiries and the deal management jobs read it (its dates in the client's zone). A surrender,
 * extension or delivery of a deal (its legs name the deal as their parent) takes its amount off that
 * deal's balance, with the cash flow of the deal's rate against the closing leg's; a delivery, at the
 * deal's rate, also gets the next number of fxdeliveries and a row there, and the USD/ZAR spot leg its
 * client asked for. A cancel ends it as cancelled, rejected, timed out or indicated. A new order's data
 * message is given the fields of the order it carries (see order).
 */
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.agent.AgentConstants;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.forex.agent.CommandUtil;
import za.co.quabero.forex.agent.Param;
import za.co.quabero.forex.components.common.Currency;
import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.DirectRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.ExecTypeModifier;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.TradeFactory;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.state.GenericState;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.FXUtil;

public class FxTradeAgent {

    /** forward tenors of fxforwardrates (column suffix) and their days */
    private static final String[] TENORS = {"1W", "1M", "2M", "3M", "6M", "12M"};
    private static final int[] TENOR_DAYS = {7, 31, 62, 92, 183, 366};

    private final Store store;
    /** agent id -> the trade as the bank holds it */
    private final Map<String, Transaction> trades = new ConcurrentHashMap<>();
    /** agent id -> when its quote was given */
    private final Map<String, Long> quoted = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 10);

    public FxTradeAgent(Store store) {
        this.store = store;
        businessDays();
    }

    /** The reply bytes to one request: a serialized Transaction or Long, as the client reads each. */
    public byte[] process(AgentRequest request) throws Exception {
        if (request.aRequest == AgentConstants.AGENT_REQUEST_TXN_SUBMIT) {
            return submit((Transaction) GenericState.createClassFromState(request.aState));
        }
        Transaction t = trades.get(String.valueOf(request.anAgentId));
        if (t == null) {
            Transaction none = new SimpleTransaction(new Trade());
            none.setTransactionId(request.anAgentId);
            none.setStatus(AgentConstants.ERROR);
            none.setStatusMessage("The bank holds no transaction " + request.anAgentId + ".");
            return request.aRequest == AgentConstants.AGENT_REQUEST_TXN_GETSTATE || request.aRequest == AgentConstants.AGENT_REQUEST_TXN_ACCEPT
                    ? none.createStateFromClass() : CommandUtil.longToByte(AgentConstants.ERROR);
        }
        synchronized (t) {
            switch (request.aRequest) {
                case AgentConstants.AGENT_REQUEST_TXN_GETSTATUS:
                    return CommandUtil.longToByte(status(t, param(request, "STATUS")));
                case AgentConstants.AGENT_REQUEST_TXN_GETSTATE:
                    return t.createStateFromClass();
                case AgentConstants.AGENT_REQUEST_TXN_ACCEPT:
                    accept(t, param(request, AgentConstants.DEALTYPES_PROPERTY));
                    return t.createStateFromClass();
                case AgentConstants.AGENT_REQUEST_TXN_CANCEL:
                    return CommandUtil.longToByte(cancel(t, param(request, AgentConstants.CANCELLATIONTYPE_PROPERTY)));
                default:    // a withdraw permission: the bank withdraws no quote here
                    return CommandUtil.longToByte(t.getStatus());
            }
        }
    }

    /**
     * A new forex order ("O FXOrders_FXNewOrder") carries the client's MainOrder as uuencoded serialized
     * state ("orderData"); its fields are added to the message's parameters, named after their getters
     * (buyCcy and sellCcy from the buy/sell indicator), so the order's row holds what the enquiries show:
     * its type as the code of fxordertypes whose description the type names, captured on the run date
     * of fxrundate, dates as the enquiries read them (yyyy-MM-dd).
     */
    SBParams order(SBParams params) {
        if ("O FXEnquiries_getCcyPair".equals(params.getMessageId())) {   // the pairs' dates, over the pairs' holidays as they stand
            businessDays();
        }
        if (!"O FXOrders_FXNewOrder".equals(params.getMessageId())) {
            return params;
        }
        String data = "";
        for (Enumeration<?> n = params.getParamNames(), v = params.getParamValues(); n.hasMoreElements();) {
            String value = String.valueOf(v.nextElement());
            data = "orderData".equals(n.nextElement()) ? value : data;
        }
        MainOrder order;
        try {
            order = (MainOrder) GenericState.createClassFromState(MimeUtility.decode(
                    new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)), "uuencode").readAllBytes());
        } catch (MessagingException | IOException e) {
            throw new IllegalArgumentException("orderData is not uuencoded", e);
        }
        boolean buys = "B".equals(order.getBuySellI());
        params.addParam("account", order.getAccount());
        String type = order.getOrderType() == null ? "" : order.getOrderType().trim();
        for (Map<String, String> t : store.table("fxordertypes")) {    // "LINKED PROFIT TAKE" is a profit take
            type = type.toUpperCase().endsWith(t.get("DESC").toUpperCase()) ? t.get("CODE") : type;
        }
        params.addParam("orderType", type);
        params.addParam("captured", oracle(store.table("fxrundate").get(0).get("RUNDATE")));
        params.addParam("buyCcy", buys ? order.getCcyCode1() : order.getCcyCode2());
        params.addParam("sellCcy", buys ? order.getCcyCode2() : order.getCcyCode1());
        params.addParam("amount", order.getAmount());
        params.addParam("rate", order.getRate());
        params.addParam("expiryDate", oracle(order.getExpiryDate()));
        params.addParam("orderComment", order.getOrderComment());
        return params;
    }

    /** A yyyyMMdd date as yyyy-MM-dd; anything else as it is. */
    private static String oracle(String date) {
        return date != null && date.trim().matches("\\d{8}") ? date.trim().replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1-$2-$3") : date;
    }

    private static String param(AgentRequest request, String name) {
        for (Param p : request.params == null ? new Param[0] : request.params) {
            if (p != null && name.equals(p.name)) {
                return p.value;
            }
        }
        return "";
    }

    /** A new trade: it gets the bank's id and is in progress until it is priced. */
    private byte[] submit(Transaction t) {
        t.setTransactionId(String.valueOf(ids.incrementAndGet()));
        t.setStatus(AgentConstants.IN_PROGRESS);
        t.setStatusMessage("");
        for (Trade leg : legs(t)) {
            if (leg.getCurrencyPair() == null || leg.getBalance() == null || spot(leg.getCurrencyPair()) == null) {
                t.setStatus(AgentConstants.ERROR_DATAFORMAT);
                t.setStatusMessage("The bank quotes no rate for " + (leg.getCurrencyPair() == null ? "this trade" : leg.getCurrencyPair().toString()) + ".");
            }
        }
        trades.put(t.getTransactionId(), t);
        return t.createStateFromClass();
    }

    /**
     * The trade's status; a trade in progress is priced first. A status the client already holds is
     * answered after a short pause, so its waiter's polling does not flood the server.
     */
    private long status(Transaction t, String held) throws Exception {
        if (t.getStatus() == AgentConstants.IN_PROGRESS) {
            price(t);
            boolean preaccepted = QuoteType.PREACCEPTED.equals(t.getTrade().getQuoteType());
            if (preaccepted) {
                deal(t);
            } else {
                t.setStatus(AgentConstants.QUOTED);
                quoted.put(t.getTransactionId(), System.currentTimeMillis());
            }
        } else if (t.getStatus() == AgentConstants.QUOTED
                && System.currentTimeMillis() > quoted.get(t.getTransactionId()) + (lease() + 10) * 1000) {
            t.setStatus(AgentConstants.DONE_DEAL_TIMEOUT);      // the client let the quote lapse
            t.setStatusMessage("Response Time Out");
        }
        if (String.valueOf(t.getStatus()).equals(held)) {
            t.wait(200);
        }
        return t.getStatus();
    }

    /** The client takes the quote: on the sides it names (its own, so the bank's are the inverse). */
    private void accept(Transaction t, String dealTypes) throws Exception {
        if (t.getStatus() != AgentConstants.QUOTED) {
            t.setStatus(AgentConstants.ERROR_ACTION);
            t.setStatusMessage("The quote is no longer open to accept.");
            return;
        }
        String[] sides = dealTypes.split(",", -1);
        List<Trade> legs = legs(t);
        for (int i = 0; i < legs.size() && i < sides.length; i++) {
            DealType chosen = DealType.fromString(sides[i].trim());
            if (legs.get(i).getDealType().equals(DealType.TWOWAY) && chosen != null && !chosen.equals(DealType.TWOWAY)) {
                legs.get(i).setDealType(chosen.equals(DealType.BID) ? DealType.OFFER : DealType.BID);
                legs.get(i).setExchangeRate(legs.get(i).getDealType());
            }
        }
        deal(t);
    }

    /** Cancellation types: 0 cancel, 1 reject, 2 timeout, 3 indication. A dealt trade stays dealt. */
    private long cancel(Transaction t, String type) {
        if (!AgentConstants.isDone(t.getStatus())) {
            String[] messages = {"Transaction Cancelled at your request", "Transaction Rejected at your request",
                    "Response Time Out", "Indication only"};
            int i = type.matches("[0-3]") ? Integer.parseInt(type) : 0;
            t.setStatus(i == 2 ? AgentConstants.DONE_DEAL_TIMEOUT : i == 3 ? AgentConstants.DONE_DEAL_INDICATION
                    : AgentConstants.DONE_DEAL_CANCELLED);
            t.setStatusMessage(messages[i]);
        }
        return t.getStatus();
    }

    /**
     * Each leg's spread from the rates, its side's rate, and both equivalents of its amount; a trade
     * on an earlier deal also gets its cash flow (see settle).
     */
    private void price(Transaction t) throws Exception {
        for (Trade leg : legs(t)) {
            price(t, leg);
        }
        Map<String, String> deal = parent(legs(t).get(0));
        if (deal != null) {
            settle(t, legs(t).get(0), deal);
        }
    }

    private void price(Transaction t, Trade leg) throws Exception {
        long lease = lease();
        CurrencyPair pair = leg.getCurrencyPair();
        double[] spot = spot(pair), points = points(pair, leg);
        DirectRate bid = new DirectRate(pair, lease, spot[0], points[0]);
        DirectRate offer = new DirectRate(pair, lease, spot[1], points[1]);
        leg.setSpreadRate(new SpreadRate(bid, offer));
        leg.setExchangeRate(leg.getDealType());
        leg.setBidEquivalent(equivalent(leg, bid.getRate()));
        leg.setOfferEquivalent(equivalent(leg, offer.getRate()));
        leg.setTradeDate(t.getRunDate() != null ? t.getRunDate() : new Date());
    }

    /** The fxdeals row of the deal the leg closes (a surrender, extension or delivery), else null. */
    private Map<String, String> parent(Trade leg) {
        for (Map<String, String> r : leg.getParentTrade() == null ? new ArrayList<Map<String, String>>() : store.table("fxdeals")) {
            if (r.get("TRADENO").equals(leg.getParentTrade().trim())) {
                return r;
            }
        }
        return null;
    }

    /**
     * The cash flow of the closing leg: its amount at the deal's rate less the amount at its own (the bank's
     * credit where the client bought and closes at the bank's bid, its debit where it sold). Where the
     * client asked for the USD/ZAR spot leg (isConversionRequired) the trade gets that leg: a spot deal
     * against ZAR of a delivery's USD amount, or of a USD cash flow.
     */
    private void settle(Transaction t, Trade closing, Map<String, String> deal) throws Exception {
        double dealRate = Double.parseDouble(deal.get("RATE")), amount = closing.getBalance().getValue();
        double pl = amount * (dealRate - closing.getExchangeRate().getRate());
        boolean delivery = t instanceof EarlyDelivery || t instanceof NormalDelivery;
        if (closing.getDealType().equals(DealType.OFFER) && !delivery) {
            pl = -pl;       // the bank sells back what it bought from the client: the client's gain is the bank's debit
        }
        Money cash = new Money(Math.abs(pl), closing.getCurrencyPair().getOtherCurrency());
        if (t instanceof Surrender) {
            if (!t.isConversionRequired()) {
                t.setProfitLossAmount(cash);
            }
            t.setProfitLossIndicator(pl);
        } else {
            if (!t.isConversionRequired()) {
                t.setCashFlowAmount(cash);
            }
            t.setCashFlowIndicator(pl);
        }
        if (t.isConversionRequired()) {
            Money other = new Money(amount * dealRate, closing.getCurrencyPair().getOtherCurrency());
            TradeFactory.createConversionTradeFor(t);
            Trade conversion = t.getConversionDeal();
            conversion.setExecType(ExecType.SPOT);
            if (!delivery) {    // a USD cash flow: the client buys the USD it pays (the bank's credit), sells what it gets
                conversion.setDealType(pl > 0 ? DealType.OFFER : DealType.BID);
            }
            conversion.setBalance(!delivery ? cash : closing.getBalance().getCurrency().getMnemonic().trim()
                    .equals(CurrencyPair.BASE.getMnemonic()) ? closing.getBalance() : other);
            price(t, conversion);
        }
    }

    /** The bid and offer of the pair (major against other), from fxspotrates either way round. */
    private double[] spot(CurrencyPair pair) {
        String major = pair.getMajorCurrency().getMnemonic().trim(), other = pair.getOtherCurrency().getMnemonic().trim();
        for (Map<String, String> r : store.table("fxspotrates")) {
            if (r.get("CCY1").equals(major) && r.get("CCY2").equals(other)) {
                return new double[] {Double.parseDouble(r.get("BID")), Double.parseDouble(r.get("OFFER"))};
            }
            if (r.get("CCY1").equals(other) && r.get("CCY2").equals(major)) {
                return new double[] {1 / Double.parseDouble(r.get("OFFER")), 1 / Double.parseDouble(r.get("BID"))};
            }
        }
        return null;
    }

    /** Forward points of the first tenor that reaches the value date (none for a spot trade). */
    private double[] points(CurrencyPair pair, Trade leg) throws Exception {
        if (!ExecType.FORWARD.equals(leg.getExecType()) || leg.getValueDate() == null) {
            return new double[2];
        }
        String major = pair.getMajorCurrency().getMnemonic().trim(), other = pair.getOtherCurrency().getMnemonic().trim();
        Map<String, String> dates = dates(pair);
        Date spotDate = dates == null ? new Date() : day("yyyyMMdd").parse(dates.get("SPOT"));
        long days = (leg.getValueDate().getTime() - spotDate.getTime()) / 86400000L;
        int tenor = 0;
        while (tenor < TENORS.length - 1 && days > TENOR_DAYS[tenor]) {
            tenor++;
        }
        for (Map<String, String> r : store.table("fxforwardrates")) {
            if (r.get("CCY1").equals(major) && r.get("CCY2").equals(other)) {
                return new double[] {Double.parseDouble(r.get("B" + TENORS[tenor])), Double.parseDouble(r.get("O" + TENORS[tenor]))};
            }
        }
        return new double[2];
    }

    /** The pair's row of fxpairs (its cash, tom and spot dates), else null. */
    private Map<String, String> dates(CurrencyPair pair) {
        businessDays();
        String major = pair.getMajorCurrency().getMnemonic().trim(), other = pair.getOtherCurrency().getMnemonic().trim();
        Map<String, String> dates = null;
        for (Map<String, String> r : store.table("fxpairs")) {
            dates = r.get("PRI").equals(major) && r.get("SEC").equals(other) ? r : dates;
        }
        return dates;
    }

    /**
     * Each pair's tom and spot dates (fxpairs) the first and second business day after its cash date, as Store's
     * workdays counts weekdays (from the first at or after cash), passing over the pair's holidays too (fxholidays,
     * MAJOR and MINOR its currencies); on the pair's holiday the cash date is blank (no cash deal that day), and
     * the day is fxrundate's run date while it is.
     */
    private void businessDays() {
        synchronized (store) {
            for (Map<String, String> r : store.table("fxpairs")) {
                String cash = r.get("CASH").trim();
                java.time.LocalDate day = java.time.LocalDate.parse(cash.isEmpty() ? store.table("fxrundate").get(0).get("RUNDATE").trim() : cash,
                        java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                boolean open = !holiday(r, day);
                r.put("CASH", open ? day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) : " ");
                for (String column : open ? new String[] {null, "TOM", "SPOT"} : new String[] {"TOM", "SPOT"}) {
                    while (day.getDayOfWeek().getValue() > 5 || holiday(r, day)) {
                        day = day.plusDays(1);
                    }
                    if (column != null) {
                        r.put(column, day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
                    }
                    day = day.plusDays(1);
                }
            }
        }
    }

    /** Whether fxholidays holds the day (yyyy-MM-dd) for the pair's row. */
    private boolean holiday(Map<String, String> pair, java.time.LocalDate day) {
        for (Map<String, String> h : store.table("fxholidays")) {
            if (h.get("DATE").trim().equals(day.toString()) && h.get("MAJOR").trim().equals(pair.get("PRI").trim())
                    && h.get("MINOR").trim().equals(pair.get("SEC").trim())) {
                return true;
            }
        }
        return false;
    }

    /** A date format in the zone the client reads and writes its dates in. */
    private static SimpleDateFormat day(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone(FXUtil.LocalServerTimeZone));
        return f;
    }

    /** The leg's amount in the pair's other currency at the rate. */
    private static Money equivalent(Trade leg, double rate) {
        CurrencyPair pair = leg.getCurrencyPair();
        boolean inMajor = leg.getBalance().getCurrency().getMnemonic().trim().equals(pair.getMajorCurrency().getMnemonic().trim());
        Currency to = inMajor ? pair.getOtherCurrency() : pair.getMajorCurrency();
        return new Money(inMajor ? leg.getBalance().getValue() * rate : leg.getBalance().getValue() / rate, to);
    }

    private long lease() {
        List<Map<String, String>> rows = store.table("fxquotes");
        return rows.isEmpty() ? 30 : Long.parseLong(rows.get(0).get("LEASE"));
    }

    /** Deals the trade: each leg a trade number and a row of fxdeals. */
    private void deal(Transaction t) {
        synchronized (store) {
            List<Map<String, String>> deals = store.table("fxdeals");
            long next = Store.next(deals, "TRADENO");
            List<Trade> legs = legs(t);
            Trade closing = legs.get(0);        // a surrender, extension or delivery: its amount comes off the deal's balance
            Trade conversion = conversion(t);
            if (conversion != null) {
                legs.add(conversion);
            }
            for (Trade leg : legs) {
                leg.setTradeNumber(String.valueOf(next++));
            }
            for (Trade leg : legs) {
                deals.add(row(t, leg, legs.size() > 1 ? legs.get(legs.indexOf(leg) == 0 ? 1 : 0).getTradeNumber() : " ",
                        deals.isEmpty() ? null : deals.get(0).keySet()));
            }
            Map<String, String> r = parent(closing);
            if (r != null) {
                if (t instanceof EarlyDelivery || t instanceof NormalDelivery) {
                    deliver(t, r, closing, Double.parseDouble(r.get("RATE")), conversion);
                }
                String[] held = r.get("BALANCE").trim().split(" +");
                r.put("BALANCE", held[0] + " " + new BigDecimal(held[1]).subtract(new BigDecimal(closing.getBalance().getValueString()))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        }
        t.setTradeTime(new Date());
        t.setStatus(AgentConstants.DONE_DEAL_COMPLETE);
        t.setStatusMessage("");
    }

    /** The trade's USD/ZAR spot leg, if it has one. */
    private static Trade conversion(Transaction t) {
        try {
            return t.isConversionRequired() ? t.getConversionDeal() : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A delivery of the deal at its rate: the next number of fxdeliveries, and its row there for the delivery enquiries. */
    private void deliver(Transaction t, Map<String, String> deal, Trade leg, double dealRate, Trade conversion) {
        List<Map<String, String>> deliveries = store.table("fxdeliveries");
        Money amount = leg.getBalance();
        Money other = new Money(amount.getValue() * dealRate, leg.getCurrencyPair().getOtherCurrency());
        t.setDeliveryNumber(String.valueOf(Store.next(deliveries, "DELNO")));
        t.setFinalRate(dealRate);
        t.setFinalAmount(other);
        SimpleDateFormat day = day("yyyy-MM-dd");
        Map<String, String> r = new LinkedHashMap<>();
        for (String c : deliveries.isEmpty() ? deal.keySet() : deliveries.get(0).keySet()) {
            r.put(c, deal.getOrDefault(c, ""));
        }
        r.put("DELNO", t.getDeliveryNumber());
        r.put("TRADEDATE", day.format(leg.getTradeDate()));
        r.put("VALUEDATE", leg.getValueDate() == null ? "" : day.format(leg.getValueDate()));
        r.put("AMOUNT", money(amount));
        r.put("RATE", deal.get("RATE"));
        Map<String, String> bank = store.row("fxsettlement", "ACCODE", leg.getSettlementAccount());   // the bank's name, as the enquiries show it
        r.put("BANK", bank != null ? bank.get("NAME") : leg.getSettlementAccount() == null ? "" : leg.getSettlementAccount());
        r.put("SPOTAMOUNT", money(other));
        r.put("USDSPOT", conversion == null ? " " : money(conversion.getBalance()));
        r.put("ORIGINAL", deal.get("TRADENO"));
        r.put("ORIGRATE", deal.get("RATE"));
        r.put("ORIGTRADEDATE", deal.get("TRADEDATE"));
        r.put("ORIGVALUEDATE", deal.get("VALUEDATE"));
        r.put("SPOTCOVER", leg.getTradeNumber());
        deliveries.add(r);
    }

    /** The deal as the enquiries show it: the client's bought and sold amounts (the bank offers what the client buys). */
    private Map<String, String> row(Transaction t, Trade leg, String related, java.util.Set<String> columns) {
        SimpleDateFormat day = day("yyyy-MM-dd");
        CurrencyPair pair = leg.getCurrencyPair();
        boolean clientBuysMajor = leg.getDealType().equals(DealType.OFFER);
        Money major = leg.getBalance().getCurrency().getMnemonic().trim().equals(pair.getMajorCurrency().getMnemonic().trim())
                ? leg.getBalance() : leg.getEquivalent();
        Money other = major == leg.getBalance() ? leg.getEquivalent() : leg.getBalance();
        boolean forward = ExecType.FORWARD.equals(leg.getExecType());
        Map<String, String> r = new LinkedHashMap<>();
        r.put("ACCOUNT", String.valueOf(leg.getClientAccount()).trim());
        r.put("TRADENO", leg.getTradeNumber());
        r.put("TYPE", forward ? "FORWARD" : "SPOT");
        r.put("BOUGHT", money(clientBuysMajor ? major : other));
        r.put("SOLD", money(clientBuysMajor ? other : major));
        r.put("TRADEDATE", day.format(leg.getTradeDate()));
        r.put("VALUEDATE", leg.getValueDate() == null ? "" : day.format(leg.getValueDate()));
        r.put("VALUEDAY", r.get("VALUEDATE").replace("-", ""));
        r.put("LEGACY", "N");
        r.put("RATE", leg.getExchangeRate().getRateString());
        r.put("RELATED", related);
        r.put("OPER", String.valueOf(t.getOperatorId()).trim());
        r.put("BALANCE", money(major));
        r.put("PASTDUE", "N");
        r.put("MTM", other.getCurrency().getMnemonic().trim() + " 0.00");
        r.put("MTMRATE", leg.getExchangeRate().getRateString());
        r.put("CLIENTREF", leg.getClientReference() == null ? "" : leg.getClientReference());
        r.put("AUTODELIV", t.getAutoDelivery() == null ? "N" : t.getAutoDelivery());
        r.put("LEVEL", "1");
        r.put("LEGACYRATE", " ");
        r.put("FINALPTS", leg.getExchangeRate().getPointsString());
        r.put("BUYPTS", leg.getSpreadRate().getBidRate().getPointsString());
        r.put("SELLPTS", leg.getSpreadRate().getOfferRate().getPointsString());
        r.put("FINALSPOT", leg.getExchangeRate().getBaseRateString());
        r.put("BUYRATE", leg.getSpreadRate().getBidRate().getRateString());
        r.put("SELLRATE", leg.getSpreadRate().getOfferRate().getRateString());
        r.put("CASHFLOW", other.getCurrency().getMnemonic().trim() + " "
                + (clientBuysMajor ? "-" : "") + other.getValueString());
        r.put("CFDATE", r.get("VALUEDATE"));
        r.put("DEALER", " ");
        r.put("STATUS", forward ? "SUEXETDE" : "SU    DE");
        r.put("INSTRUMENT", leg.getInstrument() == null ? "" : leg.getInstrument());
        r.put("OPTDATE", leg.getOptionalDate() == null ? " " : day("yyyyMMdd").format(leg.getOptionalDate()));
        // what the deal management jobs read: the bank's side, the modifier (forwards in the host's
        // codes), and the dates each job may take: surrender or extension on the pair's cash, tom or
        // spot date up to the value date, early delivery before it, normal delivery on it
        ExecTypeModifier modifier = leg.getExecTypeModifier();
        r.put("DEALTYPE", leg.getDealType().toString());
        r.put("EXECMOD", ExecTypeModifier.FIXED.equals(modifier) ? "OR" : ExecTypeModifier.PARTIALLY.equals(modifier) ? "PO"
                : ExecTypeModifier.OPTIONAL.equals(modifier) ? "FO" : modifier == null ? " " : modifier.toString());
        r.put("SUREXEXECTYPE", forward ? ExecType.FORWARD.toString() : ExecType.SPOT.toString());
        String value = r.get("VALUEDAY");
        Map<String, String> dates = dates(pair);
        for (int i = 1; i <= 3; i++) {
            String near = dates == null ? "" : dates.get(new String[] {"CASH", "TOM", "SPOT"}[i - 1]);
            r.put("SUREXDATE" + i, near.compareTo(value) <= 0 ? near : " ");
            r.put("EDELDATE" + i, near.compareTo(value) < 0 ? near : " ");
            r.put("NDELDATE" + i, near.equals(value) ? near : " ");
        }
        if (!(r.get("NDELDATE1") + r.get("NDELDATE2") + r.get("NDELDATE3")).contains(value)) {
            r.put("NDELDATE1", value);      // a forward is delivered on its value date
        }
        if (columns != null) {
            r.keySet().retainAll(columns);
            for (String c : columns) {
                r.putIfAbsent(c, "");
            }
        }
        return r;
    }

    private static String money(Money m) {
        return m.getCurrency().getMnemonic().trim() + " " + new BigDecimal(m.getValueString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static List<Trade> legs(Transaction t) {
        List<Trade> legs = new ArrayList<>();
        if (t instanceof SwapTransaction) {
            legs.add(t.getShortLeg());
            legs.add(t.getLongLeg());
        } else {
            legs.add(t.getTrade());
        }
        legs.removeIf(l -> l == null);
        return legs;
    }
}
