/*
 * Picks the deal-type panel subclass that matches a transaction type name.
 */
package za.co.quabero.forex.FXDealManagement;

public class FXDealTypeFactory {
    public static final String TXN_EXTENSION = "Extension";
    public static final String TXN_SURRENDER = "Surrender";
    public static final String TXN_EARLYDELIVERY = "Early Delivery";
    public static final String TXN_NORMALDELIVERY = "Normal Delivery";

    /**
     * Matching ignores case and the caller's string is passed on as given; each of the four names
     * gets its own subclass, any other name returns null, and a null name throws.
     */
    public static FXDealType create(String inTxnType,
                                           FXCtlrMgrInterface ctlr) {
        if (inTxnType.equalsIgnoreCase(TXN_EXTENSION))
            return new FXExtensionDet(inTxnType, ctlr);
        if (inTxnType.equalsIgnoreCase(TXN_SURRENDER))
            return new FXSurrenderDet(inTxnType, ctlr);
        if (inTxnType.equalsIgnoreCase(TXN_EARLYDELIVERY))
            return new FXEarlyDeliveryDet(inTxnType, ctlr);
        if (inTxnType.equalsIgnoreCase(TXN_NORMALDELIVERY))
            return new FXNormalDeliveryDet(inTxnType, ctlr);
        return null;
    }
}
