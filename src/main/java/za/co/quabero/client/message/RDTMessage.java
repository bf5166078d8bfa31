/*
 * Holds message types for machine tokens, user info, diagnostics, upgrade confirmation, logging
 * and module status. Each is an RDTMessage with frameworkWeb as its first string and a page path
 * under rdt/.
 */
package za.co.quabero.client.message;

/**
 * The MessageType to launch: Diagnostics and supporting data requests
 */
public class RDTMessage extends MessageType {
    //Tokens
    public static final MessageType GENERATE_MACHINE_TOKEN = new RDTMessage("frameworkWeb", "rdt/CreateToken.do");
    public static final MessageType MAINTAIN_MACHINE_TOKEN = new RDTMessage("frameworkWeb", "rdt/MaintainToken.do");

    //Users, Authentication & Authorisation
    public static final MessageType MAINTAIN_RDT_USER_INFO = new RDTMessage("frameworkWeb", "rdt/RdtUserInfo.do");

    //Diagnostics
    public static final MessageType DIAGNOSTICS = new RDTMessage("frameworkWeb", "rdt/RdtDiagnostics.do");

    //Update Management
    public static final MessageType UPGRADE_CONFIRMATION = new RDTMessage("frameworkWeb", "rdt/UpgradeConfirmation.do");

    //Logging
    public static final MessageType RDT_LOGGING = new RDTMessage("frameworkWeb", "rdt/RdtLogging.do");

    //RDT Modules
    public static final MessageType RDT_MODULES = new RDTMessage("frameworkWeb", "rdt/ModuleStatus.do");

    /**
     * The constructor is public and only forwards both strings to MessageType, so code outside
     * this class can also build RDT message types.
     */
    public RDTMessage(String application, String page) {
        super(application, page);
    }


}
