package za.co.quabero.client.message;

/**
 * The MessageType to launch: Statements and supporting data requests
 */
public class DCMMessage {
    //Close Account
    public static final MessageType CLOSE_ACCOUNT = new MessageType("/DomesticBanking/", "closeAccount.do"); 

    //TPFA
    public static final MessageType GET_TPFA_TOKEN_MESSAGE = new MessageType("frameworkWeb", "TpfaPDFToken.do");
    /**
     * The download uses a different application from the token request, so the two steps go to
     * separate targets.
     */
    public static final MessageType GET_TPFA_DOWNLOAD_MESSAGE = new MessageType("downloadFrameworkWeb", "tpfaPDFDownloadAction.do");

    private DCMMessage() {
    }
    
    

}
