/*
 * Holds fixed button caption strings as public static constants that screens use as labels, so
 * changing a value changes the text on every button that uses it. The private constructor stops
 * instances, so the constants are read through the class name.
 */
package za.co.melnovan.main.notifications;

public class ButtonLabelConstants {

    public static final String REGISTER = "Register";
    public static final String AUDIT = "Audit";
    public static final String DEREGISTER = "De-Register";
    public static final String VERIFY = "Verify";
    public static final String VIEW_ALERTS = "View Alerts";
    public static final String ADD_NEW_RECIPIENT = "Add New Recipient";
    public static final String RELEASE = "Release";
    public static final String CANCEL = "Cancel";
    public static final String AMEND = "Amend";
    public static final String REFRESH = "Refresh";
    public static final String HELP = "Help";
    public static final String HISTORY = "History";
    public static final String CANCEL_REQUEST = "Cancel Request";
    public static final String CREATE = "Create";
    public static final String DELETE = "Delete";
    public static final String SUBMIT = "Submit";
    public static final String BACK = "Back";
    public static final String SAVE = "Save";
    public static final String PRINT = "Print";

    private ButtonLabelConstants() {
    }
}
