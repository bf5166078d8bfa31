package za.co.melnovan.main.messageBoxes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.managers.security.qr.QRFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.session.Session;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * The class invoked when the operator has been inactive for an extended period
 * of time, the session has expired or a duplicate login has been detected.
 */
public class InactivityMessage extends JDialog implements KeyListener, AuthFlowCallback{

	private static final long serialVersionUID = -5994584329438974033L;

    public static final int INACTIVITY_TIMEOUT = 0;
    public static final int SESSION_EXPIRED = 1;
    public static final int DUPLICATE_OPER = 2;

    private static final String TITLE_INACTIVITY_TIMEOUT = "Inactivity timeout";
    private static final String INFO_INACTIVITY_TIMEOUT = "<html><p align='center'>Please re-enter your Operator ID, Password</p><p align='center'>and use the Business Online banking app to</p><p align='center'>confirm that it is you</p></html>";
    private static final String INFO_TOKEN_INACTIVITY_TIMEOUT = "<html><p align='center'>Please re-enter your Operator ID, Password</p><p align='center'> and One Time Password</p></html>";
    private static final String TITLE_SESSION_EXPIRED = "Session expired";
    private static final String TITLE_DUPLICATE_OPER = "Duplicate sign-on detected";

    public static final int YES = 1;
    public static final int NO = 0;

    private String title;
    private String info;
    private JPanel panel = new JPanel();
    private JButton btnExit = new JButton();
    private JButton btnOk = new JButton();
    private JButton btnClose = new JButton();

    private VerifyTextField txtOperatorId = new VerifyTextField();
    private VerifyPasswordField txtPassword = new VerifyPasswordField();
    private JLabel lblInfo = new JLabel();
    private VerifyTextField txtOTP = new VerifyTextField();
    private Log log = LogFactory.getInstance().getLogger(InactivityMessage.class.getName());

    private QrInactivityBox qrInactivityBox = null;

    /**
     * Constructor.
     *
     * @param parent
     *            The parent frame.
     * @param type
     *            The type of message being displayed.
     */
    public InactivityMessage(JFrame parent, int type){
        // Modal on the parent frame, so the application is blocked until this dialog is disposed
        // or the process exits. The constructor itself blocks inside setVisible(true) until then.
        super(parent, "Message", true);
        this.setUndecorated(true);
        info = INFO_INACTIVITY_TIMEOUT;
        // The OTP wording replaces the app-confirmation wording only for token operators; every
        // other operator gets the app prompt.
        if (SBUser.isAuntheticatedTokenOperator()) {
            info = INFO_TOKEN_INACTIVITY_TIMEOUT;
        }

        // Any type other than SESSION_EXPIRED or DUPLICATE_OPER, including unknown values, falls
        // back to the inactivity title.
        if (type == SESSION_EXPIRED) {
            this.title = TITLE_SESSION_EXPIRED;
        } else if (type == DUPLICATE_OPER) {
            this.title = TITLE_DUPLICATE_OPER;
        } else {
            this.title = TITLE_INACTIVITY_TIMEOUT;
        }

        // Runs before any UI is built, so a failure shows its error message before the dialog
        // appears; the dialog is still shown afterwards.
        doStatusCheck();

        jbInit();

        // Must run after jbInit so that every component already added is covered; components added
        // later get no key listener.
        listenForKeys(this);
        // Because the dialog is modal, this call does not return until the dialog is disposed.
        this.setVisible(true);
    }

    /**
     *  Initialises the GUI and its elements.
     */
    private void jbInit() {
        initBtn(btnOk, "SIGN IN");
        initBtn(btnExit, "CANCEL");
        initBtnClose();
        initFields();
        addListeners();

        // The window close control does nothing, so the dialog can only be left through sign-in,
        // cancel (which exits the application) or Escape.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        SbUiUtil.setAllComponentsToWhiteBg(this);
        this.setBackground(SignInConst.EMPTY_COLOR);
        this.setLayout(new GridBagLayout());
        this.getRootPane().setBorder(new BubbleBorder(Color.GRAY, Color.WHITE, 1, 6));

        // This is the only layout used; it adds the OTP field only for token operators.
        addComponentsForToken();

        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Centres the dialog on the primary screen with a 5 pixel shift to the right. For example,
        // a 1920x1080 screen and a 330x300 dialog give (800, 390).
        this.setLocation((screenSize.width - frameSize.width) / 2+5, (screenSize.height - frameSize.height) / 2);
    }

    private void initFields() {
        this.txtOTP.setBorder(BorderFactory.createTitledBorder("OTP"));
        this.txtOTP.setForeground(SignInConst.COLOR_DEFAULT);
        this.txtOTP.setFont(SignInConst.FONT_DEFAULT);
        this.txtOTP.setPreferredSize(SignInConst.DIM_TXF);
        this.txtOTP.setPreferredSize(SignInConst.DIM_TXF);
        this.txtOTP.setNumeric(true);
        this.txtOTP.setMaxLength(6);
        this.txtOTP.setMinLength(6);

        this.txtOperatorId.setBorder(BorderFactory.createTitledBorder("Operator ID"));
        this.txtOperatorId.setForeground(SignInConst.COLOR_DEFAULT);
        this.txtOperatorId.setFont(SignInConst.FONT_DEFAULT);
        this.txtOperatorId.setPreferredSize(SignInConst.DIM_TXF);
        this.txtOperatorId.setMaximumSize(SignInConst.DIM_TXF);
        this.txtOperatorId.setMinLength(4);
        this.txtOperatorId.setMaxLength(8);

        // This border is replaced by the titled border set below, so only the "Password" title
        // border takes effect.
        this.txtPassword.setBorder(new CompoundBorder(
                new BubbleBorder(Color.gray, SignInConst.EMPTY_COLOR, 1, 8), BorderFactory
                        .createMatteBorder(-1, 10, -1, -1,
                                SignInConst.EMPTY_COLOR)));
        this.txtPassword.setForeground(SignInConst.COLOR_DEFAULT);
        this.txtPassword.setFont(SignInConst.FONT_DEFAULT);
        this.txtPassword.setPreferredSize(SignInConst.DIM_TXF);
        this.txtPassword.setPreferredSize(SignInConst.DIM_TXF);
        this.txtPassword.setMaxLength(8);
        this.txtPassword.setMinLength(4);
        // Overrides the compound border set above.
        this.txtPassword.setBorder(BorderFactory.createTitledBorder("Password"));
        this.lblInfo.setFont(SignInConst.STANDARD_FONT);
        this.lblInfo.setForeground(Color.black);
        this.lblInfo.setText(info);
    }

    /**
     * Adds the various UI compoents, i.e. TextFields, Labels, Buttons, etc. to
     * the dialog box for a token.
     */
    private void addComponentsForToken() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.getContentPane().add(initPnlHeading(), gbc);

        this.panel.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.insets = new Insets(15, 2, 10, 2);
        this.panel.add(this.lblInfo, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 0, 10, 0);
        this.panel.add(this.txtOperatorId, gbc);
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 15, 0);
        this.panel.add(this.txtPassword, gbc);
        gbc.gridy = 3;
        // When the OTP row is added, the button row moves down to row 4; otherwise the buttons
        // take row 3.
        if (SBUser.isAuntheticatedTokenOperator()) {
            this.panel.add(this.txtOTP, gbc);
            gbc.gridy = 4;
        }
        // A left inset of 160 pushes the SIGN IN and CANCEL pair towards the right edge of the
        // panel.
        gbc.insets = new Insets(0, 160, 15, 0);
        this.panel.add(createLine(this.btnOk, this.btnExit), gbc);
        gbc.insets = new Insets(0, 0, 15, 0);
        // The inner panel sits in row 1 of the content pane, below the heading in row 0.
        gbc.gridy = 1;
        this.getContentPane().add(this.panel, gbc);
    }

    private void addComponentsForDauth() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.getContentPane().add(initPnlHeading(), gbc);

        this.panel.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.insets = new Insets(15, 2, 10, 2);
        this.panel.add(this.lblInfo, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 0, 10, 0);
        this.panel.add(this.txtOperatorId, gbc);
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 15, 0);
        this.panel.add(this.txtPassword, gbc);
        gbc.gridy = 3;
        if (SBUser.isAuntheticatedTokenOperator()) {
            this.panel.add(this.txtOTP, gbc);
            gbc.gridy = 4;
        }
        gbc.insets = new Insets(0, 160, 15, 0);
        this.panel.add(createLine(this.btnOk, this.btnExit), gbc);
        gbc.insets = new Insets(0, 0, 15, 0);
        gbc.gridy = 1;
        this.getContentPane().add(this.panel, gbc);
    }



    /**
     * Creates one single line of components.
     *
     * @param components
     *            The components that needs to be added to a line.
     * @return The component containing the line of components passed in.
     */
    public JPanel createLine(Component... components) {
        // The BorderLayout given here is replaced straight away by the GridBagLayout below.
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.setBackground(Color.white);
        GridBagLayout gridBagLayout = new GridBagLayout();
        pnl.setLayout(gridBagLayout);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 15);

        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            // Places each component in its own column, in argument order, on a single row.
            gridBagConstraints.gridx = i;
            gridBagLayout.setConstraints(component, gridBagConstraints);
            pnl.add(component);
        }
        return pnl;
    }

    /**
     * Initialises and returns the heading panel containing the heading and the
     * close "button".
     *
     * @return The JPanel containing the heading for the dialog, with the close
     *         "button" added.
     */
    private JPanel initPnlHeading() {
        JLabel lbl = new JLabel(this.title);
        lbl.setFont(new Font("Helvetica", Font.BOLD, 15));
        lbl.setForeground(Color.white);

        JPanel panel = new JPanel();

        panel.setBorder(new CompoundBorder(new BubbleBorder(SignInConst.DEEP_BLUE_COLOR, SignInConst.DEEP_BLUE_COLOR, 1, 6), BorderFactory.createMatteBorder(-1, -1, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
        panel.setBackground(SignInConst.EMPTY_COLOR);
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0;

        gbc.gridx = 0;

        gbc.insets = new Insets(10, 15, 0, 0);

        panel.add(lbl, gbc);
        // A left inset of 280 pushes the close icon to the right end of the 320-pixel heading.
        gbc.insets = new Insets(10, 280, 0, 15);
        panel.add(this.btnClose, gbc);
        panel.setPreferredSize(new Dimension(320, 51));
        panel.setMaximumSize(new Dimension(320, 51));
        panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        return panel;
    }

    /**
     *  Configures and initialises a passed in button.
     *
     * @param btn
     *            The button being initialised.
     * @param title
     *            The title on the button.
     */
    private void initBtn(JButton btn, String title) {
        btn.setText(title);
        btn.setForeground(SignInConst.DEEP_BLUE_COLOR);
        btn.setBackground(SignInConst.EMPTY_COLOR);
        btn.setContentAreaFilled(false);
        btn.setFont(SignInConst.FONT_DEFAULT);
        btn.setBorder(null);
    }

    /**
     * Creates and configures the close dialog button with its icon.
     */
    private void initBtnClose() {
        ImageProvider img = new ImageProvider();

        // Replaces the button created at field initialisation. addListeners must run after this
        // call, or the listeners attach to the discarded button.
        this.btnClose = new JButton(img.getImageIcon("icn-close-standard.png"));
        this.btnClose.setPreferredSize(new Dimension(15, 15));
        this.btnClose.setBackground(SignInConst.EMPTY_COLOR);
        this.btnClose.setBorder(BorderFactory.createEmptyBorder());
        this.btnClose.setMaximumSize(new Dimension(15, 15));
        this.btnClose.setContentAreaFilled(false);
    }

    /**
     * Adds the necessary action listeners and mouse listeners to the buttons.
     */
    private void addListeners() {
        this.btnOk.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                InactivityMessage.this.btnOkActionPerformed(event);
            }
        });
        this.btnOk.addMouseListener(createMouseListener(btnOk));

        this.btnExit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Cancel ends the whole application rather than just closing the dialog.
                System.exit(0);
            }
        });
        this.btnExit.addMouseListener(createMouseListener(btnExit));

        this.btnClose.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                InactivityMessage.this.btnCloseActionPerformed(event);
            }
        });
        this.btnClose.addMouseListener(createMouseListener(btnClose));
    }

    /**
     * Creates and returns a MouseListener that changes the mouse cursor when
     * the mouse enters an element and back to the default cursor when the mouse
     * exits the particular element.
     *
     * @param btn
     *            The button element to which the mouse listener is being
     *            added.
     * @return The mouse listener that changes the mouse cursor when the mouse
     *         enters an element and back to the default cursor when the mouse
     *         exits the particular element.
     */
    private MouseListener createMouseListener(final JButton btn) {
        return new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent event) {
            }

            @Override
            public void mousePressed(MouseEvent event) {
            }

            @Override
            public void mouseExited(MouseEvent event) {
                btn.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void mouseEntered(MouseEvent event) {
                btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseClicked(MouseEvent event) {
            }
        };
    }

    private void doStatusCheck(){
        try{
            MainFrame.getInstance()
            .getLogonable()
            .doOperatorStatusCheckForRequestingOTPForOperatorThatHasNoTokenYet(SBUser.getOperID(), MainFrame.getInstance().getModuleList());

       }catch (Exception e) {
           log.error(e);
           LogonFlowContainerUtil.errorMessage("User session cannot be extended. Please contact the client services desk for assistance.");
       }
    }

    /**
     * Performed when the OK button is pressed.
     *
     * @param event The action event performed on the ok button.
     */
    public void btnOkActionPerformed(ActionEvent event) {
        // The comparison trims and ignores case, so " ab12 " matches "AB12". getOperID must not
        // return null here.
        if (!SBUser.getOperID().trim().toUpperCase().equals(
                this.txtOperatorId.getText().trim().toUpperCase())) {
            LogonFlowContainerUtil.errorMessage("Operator IDs does not match.");
        } else {
            // Operators flagged by SBUser.isdAuth go through the QR push flow, unless the last
            // mainframe return code is an OTP code. In that case they, like everyone else, use the
            // password/OTP logon.
            if(SBUser.isdAuth() && !LogonFlowContainerUtil.isDauthOTP(SBUser.getLastMainframeReturnCode())){
                LogonFlowContainer.getInstance().getContext().setOperId(SBUser.getOperID());
                // This dialog is passed in as the callback, so call(boolean) receives the result
                // of the QR approval.
                QRFlowManager qrFlowManager = NokNokUtil.qrPushFlowForInactivity(LogonFlowContainer.getInstance().getCallBack(), this, SBUser.getOperID(), SBUser.getLastMainframeReturnCode());
                // No manager means no QR flow was started (its message has been shown), so the
                // dialog stays open for a retry.
                if (qrFlowManager != null) {
                    qrInactivityBox = new QrInactivityBox(Session.getMainFrame(), this.title, qrFlowManager);
                    // The QR box is modal, so this blocks until it is disposed.
                    qrInactivityBox.setVisible(true);
                }
            }else{
                logon();
            }
        }
    }

    /**
     * Validates all the fields of the logon screen to make sure that they do
     * not contain any invalid values.
     *
     * @return The component that needs to receive focus (if any component
     *         contains an invalid value), returns null if all fields are valid.
     */
    private Component validateAll() {

        // Only checks fields that are currently on screen. For example, the OTP check is skipped
        // when the OTP field was never added.
        if (this.txtOperatorId.isShowing() && this.txtOperatorId.getText().length() < 4) {
            LogonFlowContainerUtil
                    .errorMessage("The operator Id should be 4 or more characters long");
            // Returns the password field even when the operator ID fails. The returned component
            // is not used for focus by logon, which only tests it for null.
            return this.txtPassword;
        }
        // Requires at least 6 characters, although the field itself accepts 4 to 8.
        if (this.txtPassword.isShowing() && this.txtPassword.getText().length() < 6) {

            LogonFlowContainerUtil.errorMessage("The daily password should be 6 or more characters long");
            return this.txtPassword;
        }
        if (this.txtOTP.isShowing() && this.txtOTP.getText().trim().length() != 6) {
            LogonFlowContainerUtil.errorMessage("The One Time Password (OTP) should be 6 characters long");
            return this.txtOTP;
        }
        return null;
    }

    /**
     * Clears fields.
     */
    private void clearFields() {
        this.txtOperatorId.setText("");
        this.txtPassword.setText("");
        if (SBUser.isAuntheticatedTokenOperator()) {
            this.txtOTP.setText("");
        }
    }

    /**
     * Performed when the close button is clicked.
     *
     * @param event
     *            The action event performed on the button.
     */
    protected void btnCloseActionPerformed(ActionEvent event) {
        LogonFlowContainerUtil.errorMessage("Please re-enter your credentials.");
    }

    /**
     * Adds key listeners the specified component and all subcomponents.
     *
     * @param comp
     *            The component.
     */
    protected void listenForKeys(Component comp) {
        // Removing first prevents this listener from being registered twice on a component.
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if (comp instanceof Container) {
            Container cont = (Container) comp;
            for (int i = 0, n = cont.getComponentCount(); i < n; i++) {
                listenForKeys(cont.getComponent(i));
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent obj) {
        // Escape with no Ctrl, Alt or Shift exits the application, just like CANCEL.
        if (obj.getKeyCode() == KeyEvent.VK_ESCAPE
                && (obj.getModifiers() & (KeyEvent.CTRL_MASK
                        | KeyEvent.ALT_MASK
                        | KeyEvent.SHIFT_MASK)) == 0) {
            System.exit(0);
        } else if (obj.getKeyCode() == KeyEvent.VK_ENTER
                && (obj.getModifiers() & (KeyEvent.SHIFT_MASK
                        | KeyEvent.ALT_MASK)) == 0
                && (obj.getModifiers() & KeyEvent.CTRL_MASK) != 0
                        == (obj.getSource() instanceof TextArea)) {
            InactivityMessage.this
                    .btnOkActionPerformed(new ActionEvent(obj.getSource(),
                                                          ActionEvent.ACTION_PERFORMED,
                                                          "OK"));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    @Override
    public void keyReleased(KeyEvent obj) {

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    @Override
    public void keyTyped(KeyEvent obj) {
    }

    private void logon() {
        if (this.validateAll() == null) {
            String tmpOperID = SBUser.getOperID().trim().toUpperCase();
            String tmpScreenOperID = this.txtOperatorId.getText().trim().toUpperCase();
            // The password is upper-cased before sending, so password case is never significant.
            String tmpPwd = this.txtPassword.getText().trim().toUpperCase();
            // This is empty when the OTP field is absent, and it is passed along anyway.
            String tmpOTP = this.txtOTP.getText().trim().toUpperCase();

            if (!tmpScreenOperID.equals(tmpOperID)) {
                LogonFlowContainerUtil.errorMessage("Operator Id does not match");
            } else {
                boolean logonSuccess = false;
                try {
                    // Any exception is logged, shown to the operator and counts as a failed logon,
                    // which clears the fields.
                    logonSuccess = MainFrame.getInstance().getLogonable().doLogon2Factor(tmpScreenOperID, tmpPwd, MainFrame.getInstance().getModuleList(), tmpOTP);
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e);
                    LogonFlowContainerUtil.errorMessage(e.toString());
                }
                if (!logonSuccess) {
                    clearFields();
                } else {
                    // Only a successful logon closes the dialog; on failure it stays open for a
                    // retry.
                    dispose();
                }
            }
        }
    }

    @Override
    public void call(boolean success) {
        // After QR approval, logon() runs the password logon with the current field values. The
        // QR box is then disposed; the dialog itself is closed only by a successful logon().
        if (success){
            try{
                logon();

            }catch (Exception ex) {
                LogonFlowContainerUtil.errorMessage(ex.toString());
            }
        }else{
            LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
            // A rejected or failed approval leaves the dialog open for a retry.
        }
        // The QR box is closed on every path.
        if(qrInactivityBox != null){
            qrInactivityBox.dispose();
        }
    }
}
