/*
 * Groups report and client admin message types as public static constants. Each is a MessageType
 * built from a first string and a .do page path. The reports use frameworkWeb, while the customer,
 * user and subsystem entries use client_admin_web.
 */
package za.co.quabero.client.message;

/**
 * The MessageType to launch: User Admin in CCOM and supporting Reports
 */
public class CLAMessage {
    //Reports
    public static final MessageType CLA_REPORT1109 = new MessageType("frameworkWeb", "CLAReport1109.do");
    public static final MessageType CLA_REPORT10265 = new MessageType("frameworkWeb", "CLAReport10265.do");
    
    //Customer admin
    public static final MessageType CLA_GET_CUSTOMER = new MessageType("client_admin_web","processCustomer.do");
    /**
     * The get, add, remove, update and find customer entries all pass the same two strings. Each
     * is still a separate object made with new, so a reference check can tell them apart while the
     * arguments alone cannot.
     */
    public static final MessageType CLA_ADD_CUSTOMER = new MessageType("client_admin_web","processCustomer.do");
    public static final MessageType CLA_REM_CUSTOMER = new MessageType("client_admin_web","processCustomer.do");
    public static final MessageType CLA_UPDATE_CUSTOMER = new MessageType("client_admin_web","processCustomer.do");
    public static final MessageType CLA_FIND_CUSTOMER = new MessageType("client_admin_web","processCustomer.do");
    public static final MessageType CLA_CODE_LIST_CUSTOMER = new MessageType("client_admin_web","getAECodeList.do");
    public static final MessageType CLA_BRANCH_LIST_CUSTOMER = new MessageType("client_admin_web","getBranchCodeList.do");
    
    //User admin
    public static final MessageType CLA_GET_USER = new MessageType("client_admin_web","processUser.do");
    /**
     * Same pattern for users: five distinct objects, all built on processUser.do.
     */
    public static final MessageType CLA_ADD_USER = new MessageType("client_admin_web","processUser.do");
    public static final MessageType CLA_REM_USER = new MessageType("client_admin_web","processUser.do");
    public static final MessageType CLA_UPDATE_USER = new MessageType("client_admin_web","processUser.do");
    public static final MessageType CLA_FIND_USER = new MessageType("client_admin_web","processUser.do");
    /**
     * The code and branch lists each use their own page rather than the shared process page.
     */
    public static final MessageType CLA_RM_CODE_LIST = new MessageType("client_admin_web","getRMCodeList.do");
    public static final MessageType CLA_GET_USER_ACCESS_PATHS = new MessageType("client_admin_web", "getUserAccessPaths.do");
    public static final MessageType CLA_GET_USER_SDPS_EFTS_LIST = new MessageType("client_admin_web","getUserSdpsEftsList.do");

    /**
     * Subsystem lookup stands apart from the customer and user groups and has only a find entry.
     */
    public static final MessageType CLA_FIND_SUBSYS = new MessageType("client_admin_web","processSubSystem.do");
 
}
