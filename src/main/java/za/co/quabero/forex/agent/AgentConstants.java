package za.co.quabero.forex.agent;

/**
 *
 * Constants used by the Agents.
 *
 *
 */
public class AgentConstants
{
    // Constants for handling callback responses

    // The masks
    public static final long ERROR_MASK = 0x01000000L;
    /**
     * Each category owns one high bit from bit 24 upward, and the low 24 bits number the values
     * inside it, so a value can be tested against its mask.
     */
    public static final long DEALER_MASK = 0x02000000L;
    public static final long DONE_MASK = 0x04000000L;
    public static final long IN_PROGRESS_MASK = 0x08000000L;
    public static final long QUOTED_MASK = 0x10000000L;
    public static final long SUPERCEDED_MASK = 0x20000000L;

    // The values
    public static final long ERROR = 0x01000001L;                    // An error.
    /**
     * ERROR_NONE has no mask bit set, so isError returns false for it.
     */
    public static final long ERROR_BIND = 0x01000002L;               // Bind failure.
    public static final long ERROR_DATAFORMAT = 0x01000003L;         // Data format error.
    public static final long ERROR_TERMINATOR = 0x01000004L;         // Terminator error.
    /**
     * Values within a category need not be single bits; 0x01000003 and 0x01000005 in other
     * categories combine low bits.
     */
    public static final long ERROR_CHANGESTATE = 0x01000008L;        // Change state error.
    public static final long ERROR_BEHAVIOUR = 0x01000010L;          // Behaviour error.
    public static final long ERROR_ACTION = 0x01000020L;             // An action is not allowed.
    public static final long ERROR_NONE = 0x00000000L;               // No error.

    public static final long DEALER_QUOTE = 0x02000001L;             // Dealer response pending.
    public static final long DEALER_REVOKE = 0x02000002L;            // Dealer indications active.
    public static final long DEALER_RESPONSE = 0x02000004L;          // Dealer response available.
    public static final long DEALER_PICKUP = 0x02000008L;            // Dealer transaction picked up
    public static final long DEALER_TIMOUT = 0x02000010L;            // Dealer transaction timed out.

    public static final long QUOTED = 0x10000001L;                   // Quoted.
    public static final long QUOTE_REQUEST = 0x10000002L;            // Quote requested.
    public static final long QUOTE_WITHDRAWING = 0x10000004L;        // Quote is being withdrawn.

    public static final long DONE_DEAL_COMPLETE = 0x04000001L;       // Done - dealcomplete.
    public static final long DONE_DEAL_CANCELLED = 0x04000002L;      // Deal cancelled.
    public static final long DONE_DEAL_INDICATION = 0x04000004L;     // Done - indications finished.
    /**
     * 0x04000005 shares low bits with DEALER_COMPLETE 1 and INDICATION 4, so compare done values
     * for equality, not by bit.
     */
    public static final long DONE_DEAL_TIMEOUT = 0x04000005L;        // Done - timeout.

    /**
     * This value equals its own mask, so it has no sub-code and isInProgress is true for any value
     * carrying that bit.
     */
    public static final long IN_PROGRESS = 0x08000000L;              // In progress - dealing busy.

    /**
     * As with IN_PROGRESS, the value is just the mask bit.
     */
    public static final long SUPERCEDED = 0x20000000L;               // Transaction superceded


    // Constants used for transaction state machine

    public static final long CLIENT_QUOTE = 1L;                      // Client quote received
    public static final long CLIENT_ACCEPT = 2L;                     // Client accepted
    public static final long CLIENT_REJECT = 4L;                     // Client rejected
    public static final long CLIENT_EXPIRED = 8L;                    // Client quote timed-out
    public static final long CLIENT_CANCEL = 16L;                    // Client request dealer late response
    public static final long CANCELLING = 32L;                       // Dealer takes time to withdraw
    /**
     * 48 is CLIENT_CANCEL plus CANCELLING (16 | 32), so a bit test for either of those also
     * matches this state.
     */
    public static final long NO_DEALER_RESPONSE = 48L;               // No response from dealer
    public static final long CLIENT_INDICATION = 64L;                // Client to receive indications


    // Error messages shown to the client
    public static final String errMsgUnsure = "There was an exception during the submission of the transaction to the bank. " +
                                        "Please perform an enquiry determine if the transaction was finalized. " + 
                                        "If not, please re-capture your trade request." ;
    public static final String errMsgTech1 = "We cannot complete your request due to technical difficulty. " +
                                        "Please call the help desk";

    public static final String DEALTYPES_PROPERTY = "AgentDealTypes";
    public static final String CANCELLATIONTYPE_PROPERTY = "AgentCancellationTypes";
    public static final String WITHDRAWPERMISSION_PROPERTY = "WithdrawPermissionFlag";

    public static final int AGENT_TYPE_TXN = 1;

    // Request types for the AgentManager
    public static final int AGENT_REQUEST_TXN_SUBMIT = 1;
    public static final int AGENT_REQUEST_TXN_CANCEL = 2;
    public static final int AGENT_REQUEST_TXN_ACCEPT = 3;
    public static final int AGENT_REQUEST_TXN_GETSTATUS = 4;
    public static final int AGENT_REQUEST_TXN_WITHDRAW = 5;
    public static final int AGENT_REQUEST_TXN_GETSTATE = 6;
    public static final int AGENT_REQUEST_PROCESS = 7;

    /**
     * True when the error bit is set; for example 0x01000002 & 0x01000000 gives the mask, so a
     * bind failure counts as an error.
     */
    public static final boolean isError(long status){
        return((status & ERROR_MASK) == ERROR_MASK);
    }

    public static final boolean isDealer(long status){
        return((status & DEALER_MASK) == DEALER_MASK);
    }

    public static final boolean isDone(long status){
        return((status & DONE_MASK) == DONE_MASK);
    }

    public static final boolean isInProgress(long status){
        return((status & IN_PROGRESS_MASK) == IN_PROGRESS_MASK);
    }

    public static final boolean isQuoted(long status){
        return((status & QUOTED_MASK) == QUOTED_MASK);
    }

    public static final boolean isSuperceded(long status){
        return((status & SUPERCEDED_MASK) == SUPERCEDED_MASK);
    }

    /**
     * Exact match, unlike the mask tests; another quoted value such as QUOTED does not count as
     * withdrawing.
     */
    public static final boolean isWithdrawing(long status){
        return(status == QUOTE_WITHDRAWING);
    }

    /**
     * Exact match on DEALER_QUOTE only; other dealer values are not pending.
     */
    public static final boolean isPending(long status){
        return(status == DEALER_QUOTE);
    }

}
