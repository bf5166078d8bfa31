/*
 * Simulates dealer replies for client agents on a repeating timer. start registers an agent and
 * starts the timer. On each tick, sBTimerControl1_actionPerformed fills every registered agent's
 * transaction with sample trade numbers, rates, amounts and conversion trades, then sends each
 * agent a DoneEvent through postMsgEvent to the listeners added by registerListener. The status
 * carried by those events steps through statArray, one entry per tick. After the last entry the
 * simulator calls stop, which clears the agents and resets the step so a later start replays the
 * same sequence.
 */
package za.co.quabero.forex.FXTradeModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTimerControl;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.agent.ClientAgent;
import za.co.quabero.forex.agent.DoneEvent;
import za.co.quabero.forex.agent.DoneListener;
import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.DirectRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.DealerIntervention;
import za.co.quabero.forex.components.trade.DebitCreditType;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.TradeFactory;
import za.co.quabero.forex.components.trade.Transaction;

public class FXTxnSim {
    private boolean enabled = false;
    private static FXTxnSim instance = null;
    ClientAgent agent;
    /**
     * Timer that drives the ticks; the constructor sets it to repeat and routes its action events
     * to the tick handler.
     */
    SBTimerControl sBTimerControl1 = new SBTimerControl();
    
    private Vector msgListeners = new Vector();
    
    // Status messages
    private long[] statArray = {
        33554433L, 
        268435457L,
        33554434L, 
        268435457L};
    
    /**
     * Agents receiving simulated replies; start appends without a duplicate check, so an agent
     * started twice is filled and notified twice per tick.
     */
    private Vector agents = new Vector();
    
    private int count; // index into statArray for the next tick

    public FXTxnSim() {
        count = 0;
        agents.clear();
        // The timer's event ID is this object's hash code, and the repeating period is 10000 in
        // the timer's own units.
        sBTimerControl1.setEventID(hashCode());
        System.out.println("Hascode = " + hashCode());
        sBTimerControl1.setTimerPeriod(10000l);
        sBTimerControl1.setTimerRepeat(true);
        sBTimerControl1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sBTimerControl1_actionPerformed(e);
            }
        });
    }
    
    public void registerListener(DoneListener lis) {
        // Listeners are compared with equals, so registering one already present has no effect and
        // each gets an event at most once per post.
        if (!msgListeners.contains(lis)) {
            msgListeners.add(lis);
        }
    }

    public void removeListener(DoneListener lis) {
        msgListeners.remove(lis);
    } 

    /**
     * Calls every listener synchronously in registration order; a listener that throws stops
     * delivery to the ones after it.
     */
    private void postMsgEvent(DoneEvent event) {
        for (int i = 0; i < msgListeners.size(); i++)
            ((DoneListener)msgListeners.elementAt(i)).TransactionDone(event);
    }

    public synchronized void start(ClientAgent ag) {
        System.out.println("starting sim");
        agents.add(ag);
        enabled = true;
        sBTimerControl1.start();
    }

    public synchronized void stop() {
        System.out.println("stopping sim");
        sBTimerControl1.stop();
        agents.clear();
        // Resetting the step here makes the next start begin again at the first entry of
        // statArray.
        count = 0;
        enabled = false;
    }

    /**
     * Ticks are handled by this unsynchronized method, while start and stop are synchronized; with
     * no agents it still advances the step, so the simulator stops after four ticks either way.
     */
    void sBTimerControl1_actionPerformed(ActionEvent e) {
        for (int i = 0; i < agents.size(); i++) {
            ClientAgent ag = (ClientAgent)agents.elementAt(i);
            Transaction tran = ag.getTransaction();
            DealerIntervention di = new DealerIntervention();
            di.setDealerName("Sample Dealer");
            di.setRejectionMessage("You don't pay");
            // Every transaction gets the same sample dealer intervention before any trade data is
            // filled in.
            tran.setDealerIntervention(di);
            if (tran instanceof SimpleTransaction) {
                Trade trade = ((SimpleTransaction)tran).getTrade();
                // The pair is rebuilt from the trade's own currencies with fixed extra arguments
                // and is then used for every rate in this branch, conversion trade included.
                CurrencyPair p = new CurrencyPair(trade.getCurrencyPair().getPrimaryCurrency(),
                    trade.getCurrencyPair().getSecondaryCurrency(), 
                    true, 2);
                // create trade numbers and rates
                trade.setTradeNumber("7890123489");
                // A two-way deal gets a spread made of two rates; any other deal type gets a
                // single exchange rate.
                if (trade.getDealType().equals(DealType.TWOWAY)) {
                    DirectRate dr = new DirectRate(p, 25L, 34567D, 0.003);
                    DirectRate dr2 = new DirectRate(p, 25L, 34867D, 0.005);
                    trade.setSpreadRate(new SpreadRate(dr, dr2));
                }
                else {
                    trade.setExchangeRate(new DirectRate(p, 25L, 2012D, 0.005));
                }
                if (tran instanceof Surrender) {
                    Surrender s = (Surrender)tran;
                    // Failures from the setters are caught and ignored, so the amount and
                    // conversion steps still run when the indicator is rejected.
                    try {
                        s.setProfitLossIndicator(DebitCreditType.CREDIT);
                    } catch (Exception ex) {
                    }
                    // Parses to 120.0, used as the USD profit amount and again as the conversion
                    // trade's balance.
                    double po = Double.valueOf("120.00").doubleValue();
                    Money pmo = new Money(po, ForexUtils.makeCurrency("USD", 2));
                    try {
                        s.setProfitLossAmount(pmo);
                    } catch (Exception ex) {
                    }
                    if (s.isConversionRequired()) {
                        try {
                            // The factory creates the conversion trade and attaches it to the
                            // surrender; getConversionDeal then reads it back so it can be filled.
                            TradeFactory.createConversionTradeFor(s);
                            Trade ct = s.getConversionDeal();
                            ct.setBalance(pmo);
                            double bo = Double.valueOf("130.00").doubleValue();
                            Money bmo = new Money(bo, ForexUtils.makeCurrency("ZAR", 2));
                            ct.setBidEquivalent(bmo);
                            ct.setExchangeRate(new DirectRate(p, 25L, 3333D, 0.005));
                            ct.setDealType(DealType.BID);
                        } catch (Exception ex) {
                        } 
                    }
                }
            }
            else {
                // Every transaction that is not a SimpleTransaction must be a SwapTransaction, or
                // this cast throws ClassCastException and ends the tick.
                Trade strade = ((SwapTransaction)tran).getShortLeg();
                Trade ltrade = ((SwapTransaction)tran).getLongLeg();
                // create trade numbers and rates
                strade.setTradeNumber("7890123489");
                ltrade.setTradeNumber("1234567890");
                // The short leg's deal type decides the branch for both legs; in the two-way case
                // each leg gets its own spread built from its own currency pair.
                if (strade.getDealType().equals(DealType.TWOWAY)) {
                    DirectRate dr = new DirectRate(strade.getCurrencyPair(), 25L, 345.67D, 0.003);
                    DirectRate dr2 = new DirectRate(strade.getCurrencyPair(), 25L, 348.67D, 0.005);
                    strade.setSpreadRate(new SpreadRate(dr, dr2));
                    dr = new DirectRate(ltrade.getCurrencyPair(), 25L, 345.67D, 0.003);
                    dr2 = new DirectRate(ltrade.getCurrencyPair(), 25L, 348.67D, 0.005);
                    ltrade.setSpreadRate(new SpreadRate(dr, dr2));
                }
                else {
                    DirectRate dr = new DirectRate(ltrade.getCurrencyPair(), 25L, 345.67D, 0.003);
                    DirectRate dr2 = new DirectRate(ltrade.getCurrencyPair(), 25L, 348.67D, 0.005);
                    // Outside the two-way case, one SpreadRate built from the long leg's pair is
                    // shared by both legs, so the two legs hold the same object.
                    SpreadRate s = new SpreadRate(dr, dr2);
                    strade.setSpreadRate(s);
                    ltrade.setSpreadRate(s);
                }
                if (tran instanceof Extension) {
                    Extension ext = (Extension)tran;
                    try {
                        ext.setCashFlowIndicator(DebitCreditType.CREDIT);
                    } catch (Exception ex) {
                    }
                    double po = Double.valueOf("120.00").doubleValue();
                    Money pmo = new Money(po, ForexUtils.makeCurrency("USD", 2));
                    try {
                        ext.setCashFlowAmount(pmo);
                    } catch (Exception ex) {
                    }
                    if (ext.isConversionRequired()) {
                        try {
                            TradeFactory.createConversionTradeFor(ext);
                            // The conversion rate's pair is taken from the short leg's currencies,
                            // not from the conversion trade itself.
                            CurrencyPair p = new CurrencyPair(strade.getCurrencyPair().getPrimaryCurrency(),
                                    strade.getCurrencyPair().getSecondaryCurrency(), 
                                    true, 2);
                            Trade ct = ext.getConversionDeal();
                            ct.setBalance(pmo);
                            double bo = Double.valueOf("130.00").doubleValue();
                            Money bmo = new Money(bo, ForexUtils.makeCurrency("ZAR", 2));
                            ct.setBidEquivalent(bmo);
                            ct.setExchangeRate(new DirectRate(p, 25L, 3333D, 0.005));
                            ct.setDealType(DealType.BID);
                        } catch (Exception ex) {
                        } 
                    }
                }
                else if (tran instanceof EarlyDelivery) {
                    EarlyDelivery ed = (EarlyDelivery)tran;
                    CurrencyPair p = new CurrencyPair(strade.getCurrencyPair().getPrimaryCurrency(),
                            strade.getCurrencyPair().getSecondaryCurrency(), 
                            true, 2);
                    try {
                        ed.setFinalRate(3.56D);
                    } catch (Exception ex) {
                    }
                    double po = Double.valueOf("120.00").doubleValue();
                    Money pmo = new Money(po, ForexUtils.makeCurrency("USD", 2));
                    try {
                        ed.setFinalAmount(pmo);
                    } catch (Exception ex) {
                    }
                    // Early delivery also gets a fixed delivery number besides the final rate and
                    // amount.
                    ed.setDeliveryNumber("234567");
                    if (ed.isConversionRequired()) {
                        try {
                            TradeFactory.createConversionTradeFor(ed);
                            Trade ct = ed.getConversionDeal();
                            ct.setBalance(pmo);
                            double bo = Double.valueOf("130.00").doubleValue();
                            Money bmo = new Money(bo, ForexUtils.makeCurrency("ZAR", 2));
                            ct.setBidEquivalent(bmo);
                            ct.setExchangeRate(new DirectRate(p, 25L, 3333D, 0.005));
                        } catch (Exception ex) {
                        } 
                    }
                }
            }
            DoneEvent event =  new DoneEvent();
            event.agent = ag;
            // All agents in one tick receive the same status, because the step advances only after
            // the loop over agents ends.
            event.status = statArray[count];
            postMsgEvent(event);
        }
        count++;
        // After the fourth tick the step equals the array length, and stop is called from inside
        // the tick to halt the timer and reset the state.
        if (count == statArray.length)
            stop();
    }
}
