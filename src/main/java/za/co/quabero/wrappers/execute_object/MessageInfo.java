/*
 * Carries one message's identifying strings and a byte payload in public fields that callers read
 * and write directly. Fields start null, or are set from strings, or from byte arrays decoded into
 * strings.
 */
package za.co.quabero.wrappers.execute_object;

/*
* IDL struct definitions
*/

public class MessageInfo {

    public String messageID;
    public String operId;
    public String password;
    public String user;
    public String clientIp;
    public String serverName;
    /**
     * Both filling constructors store the caller's array itself, so later changes to that array
     * show here.
     */
    public byte[] objectData;

    public MessageInfo() {
    }

    public MessageInfo(
            String messageID,
            String operId,
            String password,
            String user,
            String clientIp,
            String serverName,
            byte[] objectData) {
        this.messageID = messageID;
        this.operId = operId;
        this.password = password;
        this.user = user;
        this.clientIp = clientIp;
        this.serverName = serverName;
        this.objectData = objectData;
    }

    public MessageInfo(
            byte[] messageID,
            byte[] operId,
            byte[] password,
            byte[] user,
            byte[] clientIp,
            byte[] serverName,
            byte[] objectData) {
        // new String(byte[]) decodes with the platform default charset, and a null array throws
        // NullPointerException.
        this(new String(messageID), new String(operId), new String(password), new String(user),
                new String(clientIp), new String(serverName), objectData);
    }

}
