/*
 * Holds the shared int and String constants for the sweeping GUI: view IDs, processing modes,
 * access rights, labels for views, actions, tabs and buttons, access kinds and message texts. As
 * an interface with only constants, its values can be read by qualified name or inherited by any
 * class that implements it.
 */
package za.co.quabero.sweeping.sweepingGUI.util;

/**
 * This interface stores the constants used throughout the applet.
 */

public interface SweepingConstants {
 
 public static final String CONSOLE = "Console";




 /* These constants are the IDs of each of the views. Every view has an ID
  * so that its type can be determined by its ID.
  */
 public static final int SELECT_USER_VIEW_ID = 0;
 /**
  * View IDs run from 0 to 10 with no gaps or repeats, so each ID maps to one view; a new view
  * needs a value not yet used.
  */
 public static final int USER_ACCESS_VIEW_ID = 1;
 public static final int MAINTAIN_PROFILES_VIEW_ID = 2;
 public static final int ACCOUNT_POOL_VIEW_ID = 3;
 public static final int ACCOUNT_PROFILES_VIEW_ID = 4;
 public static final int SELECT_PROFILES_VIEW_ID = 5;
 public static final int ALL_INSTRUCTIONS_VIEW_ID = 6;
 public static final int SPECIFIC_INSTRUCTIONS_VIEW_ID = 7;
 public static final int AUDIT_REPORT_VIEW_ID = 8;
 public static final int SPECIFIC_ACCOUNT_PROFILE_VIEW_ID = 9;
 public static final int ADD_ACOUNT_POOL_VIEW_ID = 10;


/**
 * These constants are used to set the mode while processing - ie on
 * confirmation of delete, do a delete.
 */
 public static final int DELETE_MODE = 1;
 public static final int CHANGE_MODE = 2;
 public static final int AUDIT_MODE = 3;
 public static final int VERIFY_MODE = 4;
 public static final int ADD_MODE = 5;
 public static final int UNSUCCESSFULL_ADD_MODE = 6;
 public static final int OK_MODE = 7;
 public static final int CANCEL_MODE = 8;
 public static final int HELP_MODE = 9;
 public static final int SWEEPING_PROFILE_SELECTED = 10;
 public static final int REINSTATE_MODE = 11;
 public static final int ACC_ALLOCATION_MODE = 12;
 public static final int AUDIT_DETAILS_MODE = 13;
 /**
  * VIEW_MODE is -1, outside the 1 to 13 run of the other modes, so it can never equal one of them.
  */
 public static final int VIEW_MODE = -1;


 /**
 * These constants are used to set the access rights - ie those that
 * allow people to use different functions
 */
 public static final int VIEWONLY = 0;
 /**
  * Access rights rise from 0 to 4 in the order listed; each level has its own value.
  */
 public static final int CLERK = 1;
 public static final int SUPERVISOR = 2;
 public static final int MANAGER = 3;
 public static final int ADMINISTRATOR = 4;
 
 
 /**
  * Several strings share text with others: USER_ACCESS_VIEW and USER_ACCESS_TAB are both "User
  * Access", AUDIT_REPORT_VIEW and AUDIT_REPORT_TAB are both "Final Audit Report", and VERIFY
  * equals VERIFY_BTN_NAME. An equals test on the text alone cannot tell these apart.
  */
 public static final String USER_ACCESS_VIEW = "User Access";
 public static final String SELECT_USER_VIEW = "User Selection";
 public static final String VIEW = "View";
 public static final String ADD = "Add";
 public static final String DELETE = "Delete";
 public static final String AUDIT = "Audit";
 public static final String VERIFY = "Verify";
 public static final String REINSTATE = "Reinstate";
 public static final String MODIFY = "Modify";
 public static final String AUDIT_REPORT_VIEW = "Final Audit Report";
 public static final String INTERIM_AUDIT_REPORT_VIEW = "Interim Audit Report";
 public static final String REPLACE_SS_NOM_ACCOUNT = "Replace Suspended Nominated Account";
 public static final String HEADERS = "Headers";
 public static final String HEADER = "Header";
 public static final String DETAILS = "Details";
 
 public static final String SWEEPING_PROFILES_TAB = "Sweeping Profiles";
 public static final String USER_ACCESS_TAB = "User Access";  
 public static final String OPER_ACCESS_TAB = "Operator Access";  
 public static final String ACCOUNT_POOL_TAB = "Account Pool";
 public static final String ACCOUNT_PROFILE_TAB = "Account Profile";
 public static final String SWEEPING_INSTRUCTIONS_TAB = "Sweeping Instructions";
 public static final String AUDIT_REPORT_TAB = "Final Audit Report"; 
 public static final String INTERIM_AUDIT_REPORT_TAB = "Interim Audit Report"; 
 public static final String EXCEPTION_REPORT_TAB = "Exception Report"; 
 
 public static final String EXIT_SYSTEM = "Exit System";
 public static final String SYSTEM_HELP = "System Help";


 public static final String OK_BTN_NAME = "OK";
 public static final String AUDIT_REPORT_BTN_NAME = "Audit Report";
 public static final String VERIFY_BTN_NAME = "Verify";
 public static final String CANCEL_BTN_NAME = "Cancel"; 
 public static final String HELP_BTN_NAME = "Help";
 
 
 public static final int ACCESS_GENERAL = 0;
 /**
  * ACCESS_AUDIT_VERIFY is 3, which is both the sum and the bitwise OR of ACCESS_AUDIT (1) and
  * ACCESS_VERIFY (2); ACCESS_GENERAL is 0.
  */
 public static final int ACCESS_AUDIT = 1;
 public static final int ACCESS_VERIFY = 2;
 public static final int ACCESS_AUDIT_VERIFY = 3;  
 
 public static final String SUCCESS_MESSAGE = "Processed Successfully";
 public static final String CANCEL_MESSAGE = "Are you sure that you want to exit?";

} // End of SweepingConstants
