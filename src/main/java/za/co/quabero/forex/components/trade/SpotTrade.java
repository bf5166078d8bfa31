package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.fitsassert.Assert;

/**
 * <code>SpotTrade</code> is a <code>Trade</code> that is of
 * <code>ExecType</code> <b>SPOT</b>, or <b>FX</b>. The constructors set the
 * <code>ExecType</code> to <b>SPOT</b> and the <code>TransactionType</code>
 * to <b>OUTRIGHT</b>.
 * <p>
 */
public class SpotTrade extends Trade {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * Constructor for creating a SpotTrade.
     * <p>
     */
    public SpotTrade() {
        super();
        // Runs after the superclass constructor, so a copied trade always becomes a spot outright
        // trade.
        init();
    }

    /**
     * Constructor for creating a SpotTrade with an incoming <code>Trade</code>.
     * <p>
     * @param trade the <code>Trade</code> object (including its mnemonic) a
     * <code>SpotTrade</code> represents.
     */
    public SpotTrade(Trade trade) {
        super(trade);
        init();
    }

    /**
     * Sets the <code>ExecType</code> and <code>TransactionType</code> to
     * <b>SPOT</b> and <b>OUTRIGHT</b> respectively.
     * <p>
     */
    private void init() {
        setExecType(ExecType.SPOT);
        setTransactionType(TransactionType.OUTRIGHT);
    }

    /**
     * Returns the <i>instrument</i> of this SpotTrade.
     * <p>
     * @return a <code>String</code>
     */
    public String getInstrument() {
        return super.getInstrument();
    }

    /**
     * Sets the <i>instrument</i> of this SpotTrade.
     * <p>
     * @param instrument a <code>String</code> to insert.
     */
    public void setInstrument(String instrument) {
        super.setInstrument(instrument);
    }

    /**
     * Used to raise an assert exception to indicate access to this method is
     * not supported.
     * <p>
     * @param date a <code>Date</code> which is not used at all.
     */
    public void setOptionalDate(Date date) {
        // Optional dates do not apply to a spot trade, so every call asserts false.
        Assert.fitsAssert(false, "Message not understood for SpotTrade.");
    }

    /**
     * Sets the <i>Balance</i> attribute only if it is in the same currency as
     * one of the <code>CurrencyPair</code>; otherwise the call is ignored.
     * <p>
     * @param balance a <code>Money</code> object to set.
     */
    public void setBalance(Money balance) {
        // A null balance, or one in a currency outside the pair, is ignored silently. The currency
        // pair must already be set, or this throws.
        if (balance != null) {
            String mn = balance.getCurrency().getMnemonic();

            // Currencies are matched by mnemonic, not by object identity.
            if (mn.equals(getCurrencyPair().getPrimaryCurrency().getMnemonic()) ||
                mn.equals(getCurrencyPair().getSecondaryCurrency().getMnemonic())) {
                super.setBalance(balance);
            }
        }
    }
}
