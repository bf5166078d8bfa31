/*
 * Shows a modal Swing dialog in which an operator changes or loads a daily password or an operator
 * reset key. The pswChangeType code picks which input rows appear, the title and which field gets
 * focus. A static invoke builds the dialog, centres it, blocks until it closes and returns whether
 * the change went through. OK, or Enter reaching a component that carries the shared key listener,
 * runs two rounds of field checks, upper-cases the entries and passes them to makeChange.
 * makeChange calls the Logonable method chosen by the constructor and the change type, turns the
 * returned code into a message and, on success, updates the values cached in SBUser. On failure
 * the fields are cleared and focus returns to the first input, so the operator can retry in the
 * same dialog.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.session.Session;
import za.co.quabero.util.ClearFieldsContainer;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.util.ValidateFieldsContainer;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgPasswordChange
    extends JDialog
{
    private static final long serialVersionUID = 3908095983883575793L;

    /**
     * Set to true only after makeChange reports success; both invoke methods return this value
     * once the modal dialog closes.
     */
    private boolean dataAvailable = false;

    /**
     * Stays 0 while the dialog is open. It becomes 1 after a successful OK and 4 after Cancel; any
     * other way of closing leaves it at 0.
     */
    private int result = 0;

    private boolean enterOK = true;

    private boolean escapeCancel = true;

    private boolean f1Help = true;

    /**
     * One of the five change-type constants below. It must be set before jbInit runs, because
     * addComponents, the content size, setDefaultFocus and makeChange all switch on it. Any other
     * value shows only the operator ID row.
     */
    private int pswChangeType;

    /**
     * Kept so the operator ID can be written back into txtOperatorID after clearFields empties
     * every field in panelCenter.
     */
    private String operid;

    static final String CANCEL_COMMAND = "Cancel";

    static final String OK_COMMAND = "OK";

    /**
     * Only OK_COMMAND is acted on: an Enter key press is turned into an action event that carries
     * it, and processActionEvent matches it case-insensitively.
     */
    static final String HELP_COMMAND = "Help";

    /**
     * The change-type codes 1 to 5 are passed in by callers as pswChangeType and drive every
     * switch in this class.
     */
    public static final int CHANGE_DAILY_PASSWORD = 1;

    public static final int CHANGE_OPERATOR_RESET_KEY = 2;

    public static final int LOAD_DAILY_PASSWORD = 3;

    public static final int NEW_OPERATOR_RESET_KEY_LOAD = 4;

    public static final int EXISTING_OPERATOR_RESET_KEY_CONVERSION = 5;

    /**
     * setTitle picks one of these titles by change type. TITLE_CHANGE_PASSWORD is the fallback for
     * unknown types.
     */
    public static final String TITLE_CHANGE_DAILY_PASSWORD = "Change daily password";

    public static final String TITLE_CHANGE_OPERATOR_RESET_KEY = "Change operator reset key";

    public static final String TITLE_LOAD_DAILY_PASSWORD = "Load daily password";

    public static final String TITLE_NEW_OPERATOR_RESET_KEY_LOAD = "New operator reset key load";
    
    public static final String TITLE_EXISTING_OPERATOR_RESET_KEY_CONVERSION = "Existing operator reset key conversion";
    
    public static final String TITLE_CHANGE_PASSWORD = "Change password";
    
    /**
     * makeChange shows these confirmations when the returned code is 0, unless that path has set
     * suppressMsg.
     */
    public static final String CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY = "Daily password changed successfully.";
    
    public static final String CONFIRM_MSG_ORK_CHANGED_SUCCESSFULLY = "Operator reset key changed successfully.";
    
    public static final String CONFIRM_MSG_DAILY_PWD_LOADED_SUCCESSFULLY = "Daily password loaded successfully.";
    
    public static final String CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY = "Operator reset key loaded successfully.";
    
    /**
     * Used for a reset-key load when the user's password status is anything other than "Daily Non
     * Nmp".
     */
    public static final String CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_FOR_ACTIVATION = "Operator reset key loaded successfully. Please contact the client services desk for activation.";
    
    public static final String CONFIRM_MSG_DAILY_PWD_CHANGE_WITH_ORK_CONVERSION_COMPLETED_SUCCESSFULLY = "Daily password change with operator reset key conversion completed successfully.";
    
    public static final String CONFIRM_MSG_PWD_CHANGED_SUCCESSFULLY = "Password changed successfully.";

    JScrollPane pane = new JScrollPane();

    /**
     * Holds only the rows chosen for the current change type. Field validation, clearing and
     * re-layout all work on this container, and a row left out of it never shows, so its checks in
     * validateAll are skipped.
     */
    Box panelCenter = new Box(BoxLayout.Y_AXIS);

    JPanel panelSouth = new JPanel();

    SBButton btnOK = new SBButton("OK");

    SBButton btnCancel = new SBButton("Cancel");

    SBLabel lblOperatorID = new SBLabel("Operator ID", SwingConstants.RIGHT);

    SBLabel lblOldPassword = new SBLabel("Old daily password", SwingConstants.RIGHT);

    SBLabel lblOldResetKey = new SBLabel("Old operator reset key", SwingConstants.RIGHT);

    SBLabel lblNewPassword = new SBLabel("New daily password", SwingConstants.RIGHT);

    SBLabel lblRetypeNewPassword = new SBLabel("Retype new daily password", SwingConstants.RIGHT);

    SBLabel lblResetKey = new SBLabel("Operator reset key", SwingConstants.RIGHT);

    SBLabel lblRetypeResetKey = new SBLabel("Retype operator reset key", SwingConstants.RIGHT);

    SBLabel lblNewResetKey = new SBLabel("New operator reset key", SwingConstants.RIGHT);

    SBLabel lblRetypeNewResetKey = new SBLabel("Retype new operator reset key", SwingConstants.RIGHT);

    SBLabel lblOTP = new SBLabel("One Time Password", SwingConstants.RIGHT);

    VerifyTextField txtOperatorID = new VerifyTextField();

    VerifyPasswordField txtOldPassword = new VerifyPasswordField();

    VerifyPasswordField txtNewPassword = new VerifyPasswordField();

    VerifyPasswordField txtRetypeNewPassword = new VerifyPasswordField();

    VerifyPasswordField txtOldResetKey = new VerifyPasswordField();

    VerifyPasswordField txtNewResetKey = new VerifyPasswordField();

    VerifyPasswordField txtRetypeNewResetKey = new VerifyPasswordField();

    VerifyPasswordField txtResetKey = new VerifyPasswordField();

    VerifyPasswordField txtRetypeResetKey = new VerifyPasswordField();

    VerifyPasswordField focusField = new VerifyPasswordField();

    /**
     * Its trimmed text is passed as the last argument of doLoadDailyPassword, and validateAll
     * requires exactly 6 characters when it is showing.
     */
    VerifyTextField txtOTP = new VerifyTextField();

    /**
     * Each row panel pairs a right-aligned label with its field. addComponents fills every row but
     * adds only some of them to panelCenter.
     */
    JPanel panelOperatorID = new JPanel();

    JPanel panelOldPassword = new JPanel();

    JPanel panelNewPassword = new JPanel();

    JPanel panelRetypeNewPassword = new JPanel();

    JPanel panelOldResetKey = new JPanel();

    JPanel panelNewResetKey = new JPanel();

    JPanel panelRetypeNewResetKey = new JPanel();

    JPanel panelResetKey = new JPanel();

    JPanel panelRetypeResetKey = new JPanel();

    JPanel panelOTP = new JPanel();

    /**
     * Set only by the logon-style constructor. ipaddress is the last argument of changePassword2.
     */
    String moduleList, ipaddress;

    String sOldPasswd;

    /**
     * True only when the nine-argument constructor is used. In makeChange it selects the branch
     * that can call doLoadDailyPassword, changePassword2 and doLoadOperatorResetKey instead of
     * changePassword alone.
     */
    boolean includeLogon = false;

    /**
     * Carries out the actual credential change; makeChange reads its integer or boolean result.
     */
    Logonable logonable;

    /**
     * Created in addListeners and attached by listenForKeys. jbInit calls addListeners first, so
     * the listener is not null when it is attached.
     */
    KeyAdapter keyListenerForAll;

    /**
     * Preferred size given to every input field by setFieldProperties.
     */
    Dimension fieldSize = new Dimension(90, 20);

    /**
     * Preferred size given to labels. It is wider than fieldSize so the longer captions fit on one
     * line.
     */
    Dimension labelSize = new Dimension(180, 20);

    /**
     * Used when the change is part of logging on. The delegated constructor has already laid out
     * the rows, so the fields set here only change which calls makeChange makes, not the layout.
     */
    public DlgPasswordChange(Frame parent, String title, boolean modal, String operid, String password,
        String moduleList, Logonable logonable, String ipaddress, int pswChangeType)
    {
        this(parent, title, modal, pswChangeType, operid, password, logonable);
        includeLogon = true;
        this.ipaddress = ipaddress;
        this.moduleList = moduleList;
    }

    /**
     * Stores the change type and Logonable before jbInit because the layout depends on the type.
     * The operator ID is filled in after the fields exist. Any exception during setup is printed
     * and shown to the user, which can leave a partly built dialog.
     */
    public DlgPasswordChange(Frame parent, String title, boolean modal, int pswChangeType, String operid, String password,
        Logonable logonable)
    {
        super(parent, title, modal);
        try
        {
            this.logonable = logonable;
            this.pswChangeType = pswChangeType;
            jbInit();
            this.operid = operid;
            // The operator ID field is disabled and read-only (see jbInit), so this is the only
            // way it gets a value.
            txtOperatorID.setText(operid);
            this.sOldPasswd = password;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            SBException.showError(ex);
        }
    }

    /**
     * Builds a modal dialog through the logon-style constructor and places its top-left corner so
     * that it is centred on the screen. For example, a 1920x1080 screen and a 400x250 dialog give
     * the location (760, 415).
     */
    public static boolean invoke(Frame parent, String operid, String password, String moduleList, Logonable logonable,
        String ipaddress, int pswChangeType)
    {
        String sOldPasswd = password;
        String title = setTitle(pswChangeType);

        DlgPasswordChange test = new DlgPasswordChange(parent, title, true, operid, sOldPasswd, moduleList, logonable,
            ipaddress, pswChangeType);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension frameSize = test.getSize();
        test.setLocation((dim.width - frameSize.width) / 2, (dim.height - frameSize.height) / 2);
        // Because the dialog is modal, this call blocks until dispose runs on success or on
        // Cancel, so isDataAvailable is read only after the user has finished.
        test.show();

        if (test.isDataAvailable())
        {
            return (true);
        }
        else
        {
            return (false);
        }
    }

    /**
     * Same flow as the other invoke, but through the constructor that leaves includeLogon false,
     * so makeChange routes every type through logonable.changePassword.
     */
    public static boolean invoke(Frame parent, int pswChangeType, String operid, String password, Logonable logonable)
    {
        String sOldPasswd = password;
        String title = setTitle(pswChangeType);

        DlgPasswordChange test = new DlgPasswordChange(parent, title, true, pswChangeType, operid, sOldPasswd, logonable);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension frameSize = test.getSize();
        test.setLocation((dim.width - frameSize.width) / 2, (dim.height - frameSize.height) / 2);
        test.show();

        if (test.isDataAvailable())
        {
            return (true);
        }
        else
        {
            return (false);
        }
    }

    /**
     * The operator ID is locked before the rows are styled, so setFieldProperties sees a
     * non-editable field and does not make it numeric. Rows and listeners are then created, and
     * the scroll pane and button bar are placed.
     */
    private void jbInit()
        throws Exception
    {
        txtOperatorID.setEnabled(false);
        txtOperatorID.setEditable(false);

        addComponents();
        addListeners();

        // listenForKeys walks only the components present at this moment, and it needs
        // keyListenerForAll, which addListeners has just created.
        listenForKeys(this);

        // The reset-key conversion shows five input rows instead of two or three, so it asks for a
        // taller content area.
        if (pswChangeType == EXISTING_OPERATOR_RESET_KEY_CONVERSION) {
            getContentPane().setSize(380, 300);
        } else {
            getContentPane().setSize(380, 200);
        }

        pane.setBorder(BorderFactory.createEtchedBorder());
        pane.setViewportView(panelCenter);
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(panelSouth, BorderLayout.SOUTH);
        
        // Applied before pack so the white background reaches every component already in the tree.
        SbUiUtil.setAllComponentsToWhiteBg(this);
        
        pack();
    }

    /**
     * Convenience overload that forwards a max of 6.
     */
    private void setFieldProperties(Component c)
    {
        setFieldProperties(c, 6);
    }

    /**
     * The order of the type checks matters: password fields are matched first and are always given
     * a '*' echo and an 8-character limit. A VerifyTextField is made numeric and non-negative only
     * while it is editable, so the locked operator ID falls through to the later branches.
     */
    private void setFieldProperties(Component c, int max)
    {
        if (c instanceof VerifyPasswordField)
        {
            VerifyPasswordField vpf = (VerifyPasswordField) c;
            vpf.setFont(new Font("Helvetica", Font.BOLD, 12));
            vpf.setEchoChar('*');
            vpf.setMaxLength(8);
            vpf.setPreferredSize(fieldSize);
        }
        else if ((c instanceof VerifyTextField) && (((VerifyTextField) c).isEditable()))
        {
            VerifyTextField vpf = (VerifyTextField) c;
            vpf.setNumeric(true);
            vpf.setNegativeAllowed(false);
            vpf.setPreferredSize(fieldSize);

        }
        else if (c instanceof JTextField)
        {
            JTextField tf = (JTextField) c;
            tf.setPreferredSize(fieldSize);
        }
        else if (c instanceof JLabel)
        {
            JLabel lbl = (JLabel) c;
            lbl.setPreferredSize(labelSize);
        }
    }

    /**
     * OK and Cancel forward to their handler methods. The key adapter sends every key press to
     * this_keyPressed, which reacts only to Enter.
     */
    private void addListeners()
    {
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });

        keyListenerForAll = new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        };
    }

    /**
     * Every label and field pair is styled and placed in its row panel. Only the rows needed by
     * pswChangeType are added to panelCenter, always after the operator ID row, so focus and the
     * isShowing checks follow the chosen type.
     */
    private void addComponents()
    {
        panelOperatorID.add(lblOperatorID);
        panelOperatorID.add(txtOperatorID);
        setFieldProperties(lblOperatorID);
        setFieldProperties(txtOperatorID);
        panelOldPassword.add(lblOldPassword);
        panelOldPassword.add(txtOldPassword);
        setFieldProperties(lblOldPassword);
        setFieldProperties(txtOldPassword);
        panelNewPassword.add(lblNewPassword);
        panelNewPassword.add(txtNewPassword);
        setFieldProperties(lblNewPassword);
        setFieldProperties(txtNewPassword);
        panelRetypeNewPassword.add(lblRetypeNewPassword);
        panelRetypeNewPassword.add(txtRetypeNewPassword);
        setFieldProperties(lblRetypeNewPassword);
        setFieldProperties(txtRetypeNewPassword);
        panelOldResetKey.add(lblOldResetKey);
        panelOldResetKey.add(txtOldResetKey);
        setFieldProperties(lblOldResetKey);
        setFieldProperties(txtOldResetKey, 3);
        panelNewResetKey.add(lblNewResetKey);
        panelNewResetKey.add(txtNewResetKey);
        setFieldProperties(lblNewResetKey);
        setFieldProperties(txtNewResetKey, 3);
        panelRetypeNewResetKey.add(lblRetypeNewResetKey);
        panelRetypeNewResetKey.add(txtRetypeNewResetKey);
        setFieldProperties(lblRetypeNewResetKey);
        setFieldProperties(txtRetypeNewResetKey, 3);
        panelResetKey.add(lblResetKey);
        panelResetKey.add(txtResetKey);
        setFieldProperties(lblResetKey);
        setFieldProperties(txtResetKey, 3);
        panelRetypeResetKey.add(lblRetypeResetKey);
        panelRetypeResetKey.add(txtRetypeResetKey);
        setFieldProperties(lblRetypeResetKey);
        setFieldProperties(txtRetypeResetKey, 3);
        panelOTP.add(lblOTP);
        panelOTP.add(txtOTP);
        setFieldProperties(lblOTP);
        setFieldProperties(txtOTP);
        panelCenter.add(panelOperatorID);
        // For example, LOAD_DAILY_PASSWORD shows the operator ID, reset key, new password and
        // retype rows. An unknown type shows the operator ID row alone.
        switch (pswChangeType)
        {
            case CHANGE_DAILY_PASSWORD:
                panelCenter.add(panelOldPassword);
                panelCenter.add(panelNewPassword);
                panelCenter.add(panelRetypeNewPassword);
                break;
            case CHANGE_OPERATOR_RESET_KEY:
                panelCenter.add(panelOldResetKey);
                panelCenter.add(panelNewResetKey);
                panelCenter.add(panelRetypeNewResetKey);
                break;
            case LOAD_DAILY_PASSWORD:
                panelCenter.add(panelResetKey);
                panelCenter.add(panelNewPassword);
                panelCenter.add(panelRetypeNewPassword);
                break;
            case NEW_OPERATOR_RESET_KEY_LOAD:
                panelCenter.add(panelResetKey);
                panelCenter.add(panelRetypeResetKey);
                break;
            case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                panelCenter.add(panelOldPassword);
                panelCenter.add(panelNewPassword);
                panelCenter.add(panelRetypeNewPassword);
                panelCenter.add(panelResetKey);
                panelCenter.add(panelRetypeResetKey);
                break;
            default:
                break;
        }
        panelSouth.add(btnOK);
        panelSouth.add(btnCancel);
    }

    /**
     * Read by invoke after the modal dialog closes.
     */
    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    /**
     * Returns 1 after a successful OK, 4 after Cancel and 0 otherwise.
     */
    public int getResult()
    {
        return result;
    }

    protected void setDataAvailable(boolean dataAvailable)
    {
        this.dataAvailable = dataAvailable;
    }

    /**
     * Despite its name, it only maps a change type to its title and changes no state. Any value
     * outside 1 to 5 gets the generic "Change password".
     */
    protected static String setTitle(int pswChangeType)
    {
        switch (pswChangeType) {
            case CHANGE_DAILY_PASSWORD:
                return TITLE_CHANGE_DAILY_PASSWORD;
            case CHANGE_OPERATOR_RESET_KEY:
                return TITLE_CHANGE_OPERATOR_RESET_KEY;
            case LOAD_DAILY_PASSWORD:
                return TITLE_LOAD_DAILY_PASSWORD;
            case NEW_OPERATOR_RESET_KEY_LOAD:
                return TITLE_NEW_OPERATOR_RESET_KEY_LOAD;
            case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                return TITLE_EXISTING_OPERATOR_RESET_KEY_CONVERSION;
            default:
                return TITLE_CHANGE_PASSWORD;
        }
    }

    /**
     * Puts focus on the first editable row of the current type. It is called after a failed
     * attempt so the user can type again straight away.
     */
    protected void setDefaultFocus()
    {
        switch (pswChangeType)
        {
            case CHANGE_DAILY_PASSWORD:
                txtOldPassword.requestFocus();
                break;
            case CHANGE_OPERATOR_RESET_KEY:
                txtOldResetKey.requestFocus();
                break;
            case LOAD_DAILY_PASSWORD:
                txtResetKey.requestFocus();
                break;
            case NEW_OPERATOR_RESET_KEY_LOAD:
                txtResetKey.requestFocus();
                break;
            case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                txtOldPassword.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Runs in two stages. First ValidateFieldsContainer inspects panelCenter, and when it yields a
     * component this handler does nothing more. Then validateAll applies the cross-field rules. If
     * validateAll fails, every field is cleared, the operator ID is restored and focus is reset.
     * If it passes, the entries are upper-cased and makeChange is tried. Either way, panelCenter
     * is re-laid out in the finally block.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        Component invalidField;

        invalidField = new ValidateFieldsContainer(panelCenter).getReturnContainer();

        if (invalidField == null)
        {
            if (validateAll() == null)
            {
                try
                {
                    // Upper-casing happens after validation, so the retype comparisons in
                    // validateAll use the text as typed. The Logonable calls, and the values later
                    // stored in SBUser, receive the upper-case form.
                    txtOldPassword.setText(txtOldPassword.getText().toUpperCase());
                    txtOldResetKey.setText(txtOldResetKey.getText().toUpperCase());
                    txtNewPassword.setText(txtNewPassword.getText().toUpperCase());
                    txtResetKey.setText(txtResetKey.getText().toUpperCase());
                    txtNewResetKey.setText(txtNewResetKey.getText().toUpperCase());

                    // Success closes the dialog, which lets the blocked invoke return true.
                    if (makeChange())
                    {
                        setDataAvailable(true);
                        result = 1;
                        dispose();
                    }
                    else
                    {
                        // clearFields also empties the operator ID, so it is written back from
                        // operid.
                        clearFields();
                        txtOperatorID.setText(operid);
                        setDefaultFocus();
                    }
                }
                finally
                {
                    panelCenter.validate();
                }
            }
            else
            {
                try
                {
                    clearFields();
                    txtOperatorID.setText(operid);
                    setDefaultFocus();
                }
                finally
                {
                    panelCenter.validate();
                }
            }
        }
    }

    /**
     * dataAvailable stays false, so invoke returns false.
     */
    void btnCancel_actionPerformed(ActionEvent e)
    {
        result = 4;
        dispose();
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure, showing its message and
     * returning the field to blame. It returns null when every rule passes. Each rule is guarded
     * by isShowing, so only rows on screen for the current type are checked. Daily passwords need
     * at least 6 characters and reset keys at least 3. For example, changing a reset key with the
     * old key "ab" fails at the third rule.
     */
    private Component validateAll()
    {
        if ((txtOldPassword.isShowing()) && (txtOldPassword.getText().length() < 6))
        {
            SBException.showError("Old daily password should be 6 or more characters long");
            return txtOldPassword;
        }
        else if ((txtResetKey.isShowing()) && (txtResetKey.getText().length() < 3))
        {
            SBException.showError("Operator reset key should be 3 or more characters long");
            return txtResetKey;
        }
        else if ((txtOldResetKey.isShowing()) && (txtOldResetKey.getText().length() < 3))
        {
            SBException.showError("Old operator reset key should be 3 or more characters long");
            return txtOldResetKey;
        }
        else if ((txtNewPassword.isShowing()) && (txtNewPassword.getText().length() < 6))
        {
            SBException.showError("New daily password should be 6 or more characters long");
            return txtNewPassword;
        }
        else if ((txtNewResetKey.isShowing()) && (txtNewResetKey.getText().length() < 3))
        {
            SBException.showError("New operator reset key should be 3 or more characters long");
            return txtNewResetKey;
        }
        else if ((txtRetypeNewPassword.isShowing()) && (txtRetypeNewPassword.getText().length() < 6))
        {
            SBException.showError("Retyped new daily password should be 6 or more characters long");
            return txtRetypeNewPassword;
        }
        else if ((txtNewPassword.isShowing())
            && !(txtNewPassword.getText().equals(txtRetypeNewPassword.getText())))
        {
            SBException.showError("New daily password not retyped correctly");
            return txtRetypeNewPassword;
        }
        else if ((txtNewResetKey.isShowing())
            && !(txtNewResetKey.getText().equals(txtRetypeNewResetKey.getText())))
        {
            SBException.showError("New operator reset key not retyped correctly");
            return txtRetypeNewResetKey;
        }
        else if ((txtRetypeResetKey.isShowing())
            && !(txtResetKey.getText().equals(txtRetypeResetKey.getText())))
        {
            SBException.showError("Operator reset key not retyped correctly");
            return txtRetypeResetKey;
        }
        else if ((txtOldPassword.isShowing()) && !(SBUser.getOldPassword().equals("")) && !(txtOldPassword.getText().toUpperCase().equals(SBUser.getOldPassword())))
        {
            SBException.showError("Old daily password invalid");
            return txtOldPassword;
        }
        else if ((txtResetKey.isShowing())
            && (txtResetKey.getText().toUpperCase().equals(SBUser.getOldPassword())))
        {
            SBException.showError("Operator reset key cannot be the same as your daily password");
            return txtNewResetKey;
        }
        else if ((txtNewResetKey.isShowing())
            && (txtNewResetKey.getText().toUpperCase().equals(SBUser.getOldPassword())))
        {
            SBException.showError("New operator reset key cannot be the same as your daily password");
            return txtNewResetKey;
        }
        else if ((txtNewPassword.isShowing()) && !(SBUser.getResetKey().equals(""))
            && (txtNewPassword.getText().toUpperCase().equals(SBUser.getResetKey())))
        {
            SBException.showError("New daily password cannot be the same as your operator reset key");
            return txtNewPassword;
        }
        else if ((txtNewPassword.isShowing())
            && (txtResetKey.isShowing())
            && (txtNewPassword.getText().equalsIgnoreCase(txtResetKey.getText())))
        {
            SBException.showError("New daily password and operator reset key cannot be the same");
            return txtNewPassword;
        }
        else if (txtOTP.isShowing() && txtOTP.getText().trim().length() != 6) 
        {
            SBException.showError("The One Time Password (OTP) should be 6 characters long");
            return txtOTP;
        }
        else if (txtNewPassword.isShowing() &&
                txtRetypeNewPassword.isShowing() &&
                !txtNewPassword.getText().equals(txtRetypeNewPassword.getText()))
        {
            SBException.showError("The New Password and the one you re-typed are not the same.");
            return txtNewPassword;
        }
        else
        {
            return null;
        }
    }

    /**
     * Calls the Logonable method that matches includeLogon and pswChangeType, then reads the
     * resulting code. Only code 0 returns true, after updating SBUser and, unless suppressed,
     * showing a confirmation. Every other code, and any exception, shows an error when allowed,
     * resets focus and returns false. suppressMsg silences the dialogs on the doLoadDailyPassword
     * and doLoadOperatorResetKey paths.
     */
    private boolean makeChange()
    {
        Session.getApplet();
        int code = 0;
        String info = "";
        boolean suppressMsg = false;

        try
        {
            if (includeLogon)
            {
                switch (pswChangeType)
                {
                    case CHANGE_DAILY_PASSWORD:
                        // In the logon flow the daily password change goes through
                        // doLoadDailyPassword with the old password, the new password and the OTP.
                        code = logonable.doLoadDailyPassword(txtOperatorID.getText().trim(), txtOldPassword
                            .getText().trim(), txtNewPassword.getText().trim(), txtOTP.getText().trim());
                        suppressMsg = true;
                        // 120 is treated as success by being mapped to 0 before the result switch.
                        // The same mapping is done in the non-logon branch.
                        if (code == 120)
                        {
                            code = 0;
                        }
                        break;
                    case CHANGE_OPERATOR_RESET_KEY:
                        // Unused slots of changePassword2 are passed as empty strings, and the IP
                        // address saved by the logon constructor goes last.
                        code = logonable.changePassword2(txtOperatorID.getText().trim(), txtOldResetKey
                            .getText().trim(), "", txtNewResetKey.getText().trim(), "", ipaddress);
                        break;
                    case LOAD_DAILY_PASSWORD:
                        code = logonable.doLoadDailyPassword(txtOperatorID.getText().trim(), txtResetKey
                            .getText().trim(), txtNewPassword.getText().trim(), txtOTP.getText().trim());
                        suppressMsg = true;
                        break;
                    case NEW_OPERATOR_RESET_KEY_LOAD:
                        // With the "Daily Non Nmp" status the cached daily password serves as the
                        // old credential. Otherwise doLoadOperatorResetKey returns a boolean, and
                        // false becomes code -1.
                        if (SBUser.getUserPasswordStatus().equals("Daily Non Nmp"))
                        {
                            code = logonable.changePassword(txtOperatorID.getText().trim(), SBUser
                                .getOldPassword(), "", txtResetKey.getText().trim());
                        }
                        else
                        {
                            if (!logonable.doLoadOperatorResetKey(txtOperatorID.getText().trim(),
                                txtResetKey.getText().trim()))
                            {
                                // -1 matches no case below, so it falls to the default error
                                // branch. Because suppressMsg is set, no dialog appears and the
                                // method returns false.
                                code = -1;
                            }
                            suppressMsg = true;
                        }
                        break;
                    case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                        code = logonable.changePassword2(txtOperatorID.getText().trim(), txtOldPassword
                            .getText().trim(), txtNewPassword.getText().trim(), txtResetKey.getText().trim(),
                            "", ipaddress);
                        break;
                    default:
                        break;
                }
            }
            else
            /* not including logon */
            {
                // Without logon, every type uses the four-argument changePassword (operator, old
                // credential, new password, new reset key), with an empty string in any slot the
                // type does not use.
                switch (pswChangeType)
                {
                    case CHANGE_DAILY_PASSWORD:
                        code = logonable.changePassword(txtOperatorID.getText().trim(), txtOldPassword
                            .getText().trim(), txtNewPassword.getText().trim(), "");
                        if (code == 120)
                        {
                            code = 0;
                        }
                        break;
                    case CHANGE_OPERATOR_RESET_KEY:
                        code = logonable.changePassword(txtOperatorID.getText().trim(), txtOldResetKey
                            .getText().trim(), "", txtNewResetKey.getText().trim());
                        break;
                    case LOAD_DAILY_PASSWORD:
                        code = logonable.changePassword(txtOperatorID.getText().trim(), txtResetKey
                            .getText().trim(), txtNewPassword.getText().trim(), "");
                        break;
                    case NEW_OPERATOR_RESET_KEY_LOAD:
                        if (SBUser.getUserPasswordStatus().equals("Daily Non Nmp"))
                        {
                            code = logonable.changePassword(txtOperatorID.getText().trim(), SBUser
                                .getOldPassword(), "", txtResetKey.getText().trim());
                        }
                        else
                        {
                            // When the status is not "Daily Non Nmp", no old credential is sent,
                            // only the new reset key.
                            code = logonable.changePassword(txtOperatorID.getText().trim(), "", "", txtResetKey
                                .getText().trim());
                        }
                        break;
                    case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                        code = logonable.changePassword(txtOperatorID.getText().trim(), txtOldPassword
                            .getText().trim(), txtNewPassword.getText().trim(), txtResetKey.getText().trim());
                        break;
                    default:
                        break;
                }
            }

            switch (code)
            {
                case 0:
                    // On success, the values cached in SBUser are updated, so later checks in
                    // validateAll compare against the new credentials.
                    switch (pswChangeType)
                    {
                        case CHANGE_DAILY_PASSWORD:
                            info = CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY;
                            // txtNewPassword was upper-cased in btnOK_actionPerformed, so the
                            // cached password is stored in upper case.
                            SBUser.setOldPassword(txtNewPassword.getText());
                            break;
                        case CHANGE_OPERATOR_RESET_KEY:
                            info = CONFIRM_MSG_ORK_CHANGED_SUCCESSFULLY;
                            SBUser.setResetKey(txtNewResetKey.getText());
                            break;
                        case LOAD_DAILY_PASSWORD:
                            info = CONFIRM_MSG_DAILY_PWD_LOADED_SUCCESSFULLY;
                            SBUser.setOldPassword(txtNewPassword.getText());
                            break;
                        case NEW_OPERATOR_RESET_KEY_LOAD:
                            // A successful reset-key load promotes the "Daily Non Nmp" status to
                            // "Daily".
                            if (SBUser.getUserPasswordStatus().equals("Daily Non Nmp"))
                            {
                                SBUser.setUserPasswordStatus("Daily");
                                info = CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY;
                            }
                            else
                            {
                                info = CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_FOR_ACTIVATION;
                            }
                            SBUser.setResetKey(txtResetKey.getText());
                            break;
                        case EXISTING_OPERATOR_RESET_KEY_CONVERSION:
                            info = CONFIRM_MSG_DAILY_PWD_CHANGE_WITH_ORK_CONVERSION_COMPLETED_SUCCESSFULLY;
                            SBUser.setOldPassword(txtNewPassword.getText());
                            SBUser.setResetKey(txtResetKey.getText());
                            SBUser.setUserPasswordStatus("Daily");
                            break;
                        default:
                            // This default is reached only when the type is outside 1 to 5.
                            // Whether the code counts as a VacmanController code decides between
                            // an error and the generic confirmation, but true is returned either
                            // way.
                            if (VacmanControllerUtilities.isVacmanControllerCode(code)) {
                                SBException.showError("An error has been encountered. Please try again or contact the client services desk for assistance");
                                suppressMsg = true;
                            }
                            else
                            {
                                info = CONFIRM_MSG_PWD_CHANGED_SUCCESSFULLY;
                            }
                            
                    }
                    if (!suppressMsg)
                    {
                        MessageBox.information(this, info);
                    }
                    // The caller treats true as success and closes the dialog.
                    return (true);

                // Each non-zero code below shows its own message unless suppressed, then leaves
                // the switch to reset focus and return false.
                case 1:
                    if (!suppressMsg)
                    {
                        SBException.showError("Invalid Operator Credentials. Please retry.");
                    }
                    break;
                case 2:
                    if (!suppressMsg)
                    {
                        SBException.showError("Your Operator ID and daily password combination is invalid. Please re-enter your credentials.");
                    }
                    break;
                case 3:
                    if (!suppressMsg)
                    {
                        SBException.showError("Your daily password has expired. When you click on OK, you will be prompted to change your daily password.");
                    }
                    break;
                case 4:
                    if (!suppressMsg)
                    {
                        SBException.showError("New daily password is invalid. This could be as a result of using a reserved word; re-using a recently chosen password; or loading a new daily password more than once a day.");
                    }
                    break;
                case 5:
                    if (!suppressMsg)
                    {
                        SBException.showError("New daily password cannot be the same as your operator reset key.");
                    }
                    break;
                case 6:
                    if (!suppressMsg)
                    {
                        SBException.showError("New operator reset key invalid. This could be as a result of using a reserved word or having three or more consecutive letters in your reset key.");
                    }
                    break;
                case 8:
                    if (!suppressMsg)
                    {
                        SBException.showError("Unknown operator ID supplied.");
                    }
                    break;
                case 9:
                    if (!suppressMsg)
                    {
                        SBException.showError("Reset key awaiting activation. Please contact the client services desk for assistance.");
                    }
                    break;
                case 10:
                    if (!suppressMsg)
                    {
                        SBException.showError("Operator update failed. Please contact the client services desk for assistance.");
                    }
                    break;
                case 13:
                    if (!suppressMsg)
                    {
                        SBException.showError("Unknown error from security interface.");
                    }
                    break;
                case 19:
                    if (!suppressMsg)
                    {
                    	SBException.showError("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
                    }
                    break;
                // Code 20 also disposes the dialog, but only when messages are not suppressed.
                // Because false is still returned, invoke sees no data and result stays 0.
                case 20:
                    if (!suppressMsg)
                    {
                    	SBException.showError("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
                        dispose();
                    }
                    break;
                case 99:
                    if (!suppressMsg)
                    {
                        SBException.showError("A parameter error has occurred.  Please contact the client services desk for assistance.");
                    }
                    break;
                // Catches every code with no case of its own, including -1, and quotes the code in
                // the message.
                default:
                    if (!suppressMsg)
                    {
                        SBException.showError("An unknown code was returned when changing your daily password or reset key. Please contact the call centre quoting the code "
                            + code + ".");
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        // Reached on every failure path, so the caller always gets focus back on the first input
        // before it clears the fields.
        setDefaultFocus();
        return (false);
    }

    /**
     * Depth-first walk that attaches the same listener to the component and to all of its
     * descendants. Components added after this call do not get the listener.
     */
    protected void listenForKeys(Component parent)
    {
        parent.addKeyListener(keyListenerForAll);

        if (parent instanceof Container)
        {
            Container parentContainer = (Container) parent;

            for (int i = 0; i < parentContainer.getComponentCount(); i++)
            {
                listenForKeys(parentContainer.getComponent(i));
            }
        }
    }

    /**
     * Any command other than OK is ignored. The match ignores case.
     */
    void processActionEvent(ActionEvent e)
    {
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
        {
            btnOK_actionPerformed(e);
        }
    }

    /**
     * Enter is wrapped in a synthetic ACTION_PERFORMED event with OK_COMMAND, so it takes exactly
     * the path of a click on OK. Other keys are ignored.
     */
    private void this_keyPressed(KeyEvent e)
    {

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
    }

    private void setupToolTips()
    {
        txtOperatorID.setToolTipText("Enter your operator Id");
        txtOldResetKey.setToolTipText("Enter your old ORK");
        txtNewResetKey.setToolTipText("Enter your ORK");
        txtRetypeNewResetKey.setToolTipText("Confirm your new ORK");
        txtResetKey.setToolTipText("Enter your Reset Key");
        txtRetypeResetKey.setToolTipText("Confirm your ORK");
        txtRetypeNewPassword.setToolTipText("Confirm your Daily password");
        txtNewPassword.setToolTipText("Enter your new Daily Password");
        txtOldPassword.setToolTipText("Enter your old Daily Password");
        btnOK.setToolTipText("Press this to submit screen inputs");
        btnCancel.setToolTipText("Press this button to cancel operation");
    }
    
    /**
     * The ClearFieldsContainer instance is not kept, so the clearing of panelCenter's fields
     * happens during its construction. The operator ID is cleared as well.
     */
    private void clearFields() {
        new ClearFieldsContainer(panelCenter);
    }
}
