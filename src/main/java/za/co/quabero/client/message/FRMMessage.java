/*
 * Session message types for logging out and changing user, built as FRMMessage objects whose
 * constructor passes both strings to MessageType.
 */
package za.co.quabero.client.message;

/**
 * The MessageType to launch: framework session requests
 */
public class FRMMessage extends MessageType {
    //Session
    public static final MessageType LOGOFF = new FRMMessage("frameworkWeb", "Logout.do");
    public static final MessageType CHANGE_USER = new FRMMessage("frameworkWeb", "ChangeUser.do");

    public FRMMessage(String application, String page) {
        super(application, page);
    }
}
