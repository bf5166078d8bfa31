package za.co.quabero.forex.components.trade;

import za.co.quabero.forex.state.GenericState;

/**
 * Details of a dealer's intervention on a trade.
 */
public class DealerIntervention extends GenericState {

    static final long serialVersionUID = 20000224L;

    /** Dealer identifier. */
    private String dealerId;
    /**
     * The getters and setters hold values as given; nulls are only replaced by empty fields when
     * the object is written out.
     */
    public String getDealerId() { return dealerId; }
    public void setDealerId(String dealerId) { this.dealerId = dealerId; }

    /** Dealer name. */
    private String dealerName;
    public String getDealerName() { return dealerName; }
    public void setDealerName(String dealerName) { this.dealerName = dealerName; }

    /** Desk. */
    private String desk;
    public String getDesk() { return desk; }
    public void setDesk(String desk) { this.desk = desk; }

    /** T Book. */
    private String tBook;
    public String getTBook() { return tBook; }
    public void setTBook(String tBook) { this.tBook = tBook; }

    /** Rejection Message. */
    private String rejectionMessage;
    public String getRejectionMessage() { return rejectionMessage; }
    public void setRejectionMessage(String rejectionMessage) { this.rejectionMessage = rejectionMessage; }

    /**
     * Returns this dealer intervention as a colon delimited string.
     *
     * @return the colon delimited string representation of this
     * <code>DealerIntervention</code> object.
     */
    public String toDelimitedString() {
        // The output always has exactly four colons, so fromString can read it back. For example,
        // "D1:Ann:FX::" has a blank T book and a blank message.
        return
            (dealerId          == null ? "" : dealerId)          + ":" +
            (dealerName        == null ? "" : dealerName)        + ":" +
            (desk              == null ? "" : desk)              + ":" +
            (tBook             == null ? "" : tBook)             + ":" +
            (rejectionMessage  == null ? "" : rejectionMessage);
    }

    /**
     * Returns null for a null input and for a string with fewer than four colon-separated fields.
     */
    public static DealerIntervention fromString(String s) {
        DealerIntervention dealerIntervention = null;

        if (s != null) {
            // keep trailing empty fields so a delimited string with blank fields still parses
            String[] split = s.split(":", -1);

            if (split.length > 3) {
                // Fields are read by position, so their order here must match the order used in
                // toDelimitedString.
                dealerIntervention                    = new DealerIntervention();
                dealerIntervention.dealerId           = split[0];
                dealerIntervention.dealerName         = split[1];
                dealerIntervention.desk               = split[2];
                dealerIntervention.tBook              = split[3];
                // Starts empty so that input with exactly four fields gives an empty message
                // rather than null.
                dealerIntervention.rejectionMessage   = "";
                // the rejection message may itself contain colons
                for (int i = 4; i < split.length; ++i) {
                    // Puts back the colons that split removed. For example, fields "a" and "b"
                    // become "a:b".
                    if (i > 4) {
                        dealerIntervention.rejectionMessage += ":";
                    }
                    dealerIntervention.rejectionMessage += split[i];
                }
            }
        }
        return dealerIntervention;
    }
}
