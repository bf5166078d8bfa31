package za.co.quabero.client.message;

/**
 * The MessageType to launch: CCOM reports
 */
public class CComMessage {
    //Reports
    public static final MessageType GET_CCOM_CLIENT_LIST = new MessageType("frameworkWeb", "IAReport.do");

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private CComMessage() {
    }

}
