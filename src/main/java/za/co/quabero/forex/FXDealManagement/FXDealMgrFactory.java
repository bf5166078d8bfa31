/*
 * Maps a transaction type name to a new FXDealMgrContract view for that type.
 */
package za.co.quabero.forex.FXDealManagement;

public class FXDealMgrFactory {

	public static final String TXN_EXTENSION = "Extension";
    public static final String TXN_SURRENDER = "Surrender";
    public static final String TXN_EARLYDELIVERY = "Early Delivery";
    public static final String TXN_NORMALDELIVERY = "Normal Delivery";
    
	public FXDealMgrFactory() {
	}
	
	/**
	 * Matches ignoring case but always passes the constant's own spelling on, so "surrender"
	 * builds a Surrender view; unknown names return null, and inTxnType must not be null.
	 */
	public static FXDealMgrContract create(String inTxnType) {
		if (inTxnType.equalsIgnoreCase(TXN_EXTENSION))
			return new FXDealMgrContract(TXN_EXTENSION);
		if (inTxnType.equalsIgnoreCase(TXN_SURRENDER))
			return new FXDealMgrContract(TXN_SURRENDER);
		if (inTxnType.equalsIgnoreCase(TXN_EARLYDELIVERY))
			return new FXDealMgrContract(TXN_EARLYDELIVERY);
		if (inTxnType.equalsIgnoreCase(TXN_NORMALDELIVERY))
			return new FXDealMgrContract(TXN_NORMALDELIVERY);
		return null;
	}
}
