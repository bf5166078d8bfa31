package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.fitsassert.Assert;

/**
 * <code>ForwardTrade</code> is a <code>Trade</code> that is of
 * <code>ExecType</code> <b>FORWARD</b>, or <b>FE</b> for a trade.
 */
public class ForwardTrade extends Trade {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * Constructor for creating a ForwardTrade.
     * <p>
     */
    public ForwardTrade() {
        super();
        // Runs after the superclass constructor, so it overrides any exec type, instrument or
        // transaction type set there.
        init();       
    }

    /**
     * Constructor for creating a ForwardTrade with an incoming
     * <code>Trade</code>.
     * <p>
     * @param trade the <code>Trade</code> object (including its mnemonic) a
     * <code>ForwardTrade</code> represents.
     */
    public ForwardTrade(Trade trade) {
        // When copying, init picks the transaction type from the optional date carried over from
        // the source trade.
        super(trade);
        init();
    }

    /**
     * Sets the <code>ExecType</code> to <b>FORWARD</b>. Also sets the
     * <i>instrument</i> and the <code>TransactionType</code> which can either
     * be <b>OUTRIGHT</b> or <b>FORWARD_OPTIONAL</b>
     * <p>
     */
    private void init() {
        setExecType(ExecType.FORWARD);
        // Calls super directly because this class's own setInstrument asserts and rejects every
        // call.
        super.setInstrument("FE");
        if (getOptionalDate() == null) {
            setTransactionType(TransactionType.OUTRIGHT);
        } else {
            setTransactionType(TransactionType.FORWARD_OPTIONAL);
        }
    }

    public Date getOptionalDate() {
        return super.getOptionalDate();
    }
    /**
     * if a non-null <code>Date</code> is passed in, which is for Forward
     * Optional in this case, the <code>TransactionType</code> will be set to
     * <b>FORWARD_OPTIONAL</b>.
     * <p>
     */
    public void setOptionalDate(Date date) {
        // A null date leaves the current transaction type as it is; it does not revert to
        // OUTRIGHT.
        if (date != null) {
            setTransactionType(TransactionType.FORWARD_OPTIONAL);
        }
        super.setOptionalDate(date);
    }

    /**
     * The <i>instrument</i> for the ForwardTrade is set automatically on
     * construction. It is essential to the ForwardTrade that
     * this attribute be a <b>FE</b> and not be allowed to change.
     * */
    public void setInstrument(String s) {
        // Every call asserts false, so the instrument can only be changed through super.
        Assert.fitsAssert(false, "Message not understood for ForwardTrade.");
    }
}
