package za.co.quabero.client.message;

/**
 * The ProductMessage to launch specific products inside application panel.
 */
public class ProductMessage {

    /**
     * These instances expose no instance state, so their static constants are reached through
     * class-level references.
     */
    public static CPSMessage CPS = new CPSMessage();
    public static CLAMessage CLA = new CLAMessage();
    /**
     * This field is never assigned here, so it stays null until set elsewhere.
     */
    public static FRMMessage FRAMEWORK_MESSAGES;


}
