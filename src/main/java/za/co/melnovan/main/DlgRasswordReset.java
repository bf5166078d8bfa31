/*
 * Shows an undecorated modal dialog in which an operator, whose ID is shown read-only, enters a
 * one-time authentication code for a password reset. The constructor builds and lays out the
 * components through jbInit. SUBMIT sends the trimmed code and the operator ID to the Logonable's
 * doForgotPasswordOTPVerify and turns its integer reply into a result. The OK, SUBMIT-suspension,
 * CANCEL and close-icon paths store OK, SUSPENDED or CANCEL in result and dispose the dialog; on
 * OK the entered code is also kept in otp. Callers normally use invoke, which blocks until
 * disposal and then returns the dialog for getResult and getOtp.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.BubbleTextBorder;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgRasswordReset extends JDialog {

    private static final long serialVersionUID = -2755945368050871972L;

    /**
     * HTML label text, so the message is split into two centered paragraphs.
     */
    private static final String TOP_MESSAGE = "<html><p align='center'>Enter the Authentication code you received</p><p align='center'>on your mobile phone or email</p></html>";

    /**
     * Kept in step with txfOperId's text by setOperId; the verification call reads the field text,
     * not this value.
     */
    private String operId;

    private JLabel lblMessage = new JLabel();
    private VerifyTextField txfOperId = new VerifyTextField();
    private VerifyTextField txfReset = new VerifyTextField();

    private JButton btnOk = new JButton();
    private JButton btnCancel = new JButton();
    private JButton btnClose = new JButton();

    private static Log logger = LogFactory.getLog(InformationBox.class);
    /**
     * Codes stored in result by closeDialog.
     */
    public static int OK = 1;
    public static int CANCEL = 2;
    public static int SUSPENDED = 3;

    /**
     * Stays 0 while the dialog is open, and also when it is closed through DISPOSE_ON_CLOSE, which
     * bypasses closeDialog.
     */
    private int result = 0;

    /**
     * Set only on an accepted SUBMIT, so it stays null after cancel, close or suspension.
     */
    private String otp = null;

    private Font standardFont = new Font("Arial", Font.PLAIN, 14);

    /**
     * Performs the code check; the no-argument constructor leaves it null, and the resulting
     * exception is caught in processValidateOTP and reported as 500.
     */
    private Logonable logonable;

    public DlgRasswordReset(Frame frame, String operId, Logonable logonable) {
        // Modal, so setVisible(true) in invoke blocks until dispose is called.
        super(frame, true);
        setUndecorated(true);
        this.logonable = logonable;
        // Sets operId before jbInit, which copies it into the operator field again.
        setOperId(operId);
        jbInit();
    }

    /**
     * Builds the dialog with no owner, operator ID or Logonable; main uses it to show the layout
     * on its own.
     */
    public DlgRasswordReset() {
        setUndecorated(true);
        jbInit();
    }

    /**
     * Blocks in setVisible until the dialog is disposed, because the dialog is modal, then returns
     * the closed dialog so the caller can read getResult() and getOtp().
     */
    public static DlgRasswordReset invoke(Frame frame, String operId, Logonable logonable) {

        DlgRasswordReset dlg = new DlgRasswordReset(frame, operId, logonable);

        // Re-centres using the packed size from jbInit; for example a 400x300 dialog on a
        // 1920x1080 screen lands at (760, 390).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = dlg.getSize();
        dlg.setLocation((d.width - dialogSize.width) / 2, (d.height - dialogSize.height) / 2);

        dlg.setVisible(true);
        return dlg;
    }

    /**
     * initBtnClose must run before addListeners because it replaces the btnClose instance, and the
     * close listener has to be attached to the replacement.
     */
    private void jbInit() {
        lblMessage.setText(TOP_MESSAGE);
        lblMessage.setFont(standardFont);
        lblMessage.setForeground(new Color(68, 68, 68));

        txfOperId.setFont(standardFont);
        txfOperId.setForeground(new Color(68, 68, 68));
        txfOperId.setPreferredSize(new Dimension(200, 43));
        txfOperId.setMaximumSize(new Dimension(200, 43));
        txfOperId.setEditable(false);
        txfOperId.setEnabled(false);
        txfOperId.setBackground(Color.white);
        txfOperId.setText(operId);
        // The compound border pairs a BubbleTextBorder captioned "Operator ID" with 8 pixels of
        // top and 10 of left matte padding.
        txfOperId.setBorder(new CompoundBorder(new BubbleTextBorder(Color.gray, SignInConst.EMPTY_COLOR, 1, 4, "Operator ID"), BorderFactory.createMatteBorder(8, 10, 0, 0, SignInConst.EMPTY_COLOR)));

        txfReset.setPreferredSize(new Dimension(200, 36));
        txfReset.setMaximumSize(new Dimension(200, 36));
        txfReset.setForeground(Color.gray);
        txfReset.setFont(standardFont);
        // Gray placeholder text; the focus listener clears it and switches to the normal color and
        // font.
        txfReset.setText("Authentication code");
        txfReset.setBorder(new CompoundBorder(new BubbleBorder(Color.gray, SignInConst.EMPTY_COLOR, 1, 4), BorderFactory.createMatteBorder(-1, 10, -1, -1, SignInConst.EMPTY_COLOR)));

        initBtn(btnOk, "SUBMIT");
        initBtn(btnCancel, "CANCEL");
        initBtnClose();

        addListeners();

        // This size drives the centering below; pack at the end then replaces it with the layout's
        // preferred size.
        setSize(new Dimension(400, 300));
        setResizable(false);
        SbUiUtil.setAllComponentsToWhiteBg(this);
        setBackground(SignInConst.EMPTY_COLOR);
        setLayout(new GridBagLayout());
        getRootPane().setBorder(new BubbleBorder(Color.gray, Color.WHITE, 1, 6));
        // Uses the pre-pack 400x300 size plus a 5 pixel right and down offset; invoke later
        // overrides this position.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation(((d.width - dialogSize.width) + 10) / 2, ((d.height - dialogSize.height) / 2) + 5);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addComponents();
        pack();
    }

    /**
     * Stacks the rows in a single GridBagLayout column; gridy skips 1, and GridBagLayout gives an
     * empty row no height, so no gap appears.
     */
    private void addComponents() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
        getContentPane().add(initPnlHeading(), constraints);

        constraints.gridy = 2;
        constraints.insets = new Insets(24, 43, 0, 43);
        getContentPane().add(lblMessage, constraints);

        constraints.gridy = 3;
        constraints.insets = new Insets(21, 20, 0, 10);
        getContentPane().add(txfOperId, constraints);

        constraints.gridy = 4;
        constraints.insets = new Insets(21, 20, 24, 10);
        getContentPane().add(txfReset, constraints);

        constraints.gridy = 5;
        // The 220 pixel left inset pushes the CANCEL and SUBMIT pair toward the right edge.
        constraints.insets = new Insets(10, 220, 16, 30);
        getContentPane().add(createLine(btnCancel, Box.createHorizontalStrut(10), btnOk), constraints);
    }

    /**
     * Both the "Confirm" label and the close icon sit in cell (0, 0); the opposing insets, 330 on
     * the label's right and 380 on the button's left, spread them to opposite ends of the 399
     * pixel bar.
     */
    private Component initPnlHeading() {
        JLabel lblHeading = new JLabel("Confirm");
        lblHeading.setFont(new Font("Arial", Font.PLAIN, 16));
        lblHeading.setForeground(Color.white);

        JPanel pnlHeading = new JPanel();
        pnlHeading.setBorder(new CompoundBorder(new BubbleBorder(SignInConst.DEEP_BLUE_COLOR, SignInConst.DEEP_BLUE_COLOR, 1, 6), BorderFactory.createMatteBorder(-1, -1, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
        pnlHeading.setBackground(SignInConst.EMPTY_COLOR);
        pnlHeading.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.insets = new Insets(10, 30, 0, 330);
        pnlHeading.add(lblHeading, constraints);

        constraints.insets = new Insets(10, 380, 0, 30);
        pnlHeading.add(btnClose, constraints);

        pnlHeading.setPreferredSize(new Dimension(399, 51));
        pnlHeading.setMaximumSize(new Dimension(399, 51));
        pnlHeading.setAlignmentX(LEFT_ALIGNMENT);
        return pnlHeading;
    }

    /**
     * Create a line of components, placed left to right in a single row
     * starting at gridx 0.
     *
     * @param components the components to place on the line
     */
    public JPanel createLine(Component... components) {

        JPanel pnl = new JPanel(new BorderLayout());
        pnl.setBackground(Color.white);
        GridBagLayout layout = new GridBagLayout();
        pnl.setLayout(layout);

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 5, 5);

        // Each component takes the next column with 5 pixel insets; setConstraints stores a copy,
        // so changing gridx for the next component leaves the earlier ones unaffected.
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            constraints.gridx = i;
            layout.setConstraints(component, constraints);
            pnl.add(component);
        }
        return pnl;
    }

    /**
     * Flat text button: the content area is not filled and there is no border.
     */
    private void initBtn(JButton button, String text) {
        button.setText(text);
        button.setForeground(SignInConst.DEEP_BLUE_COLOR);
        button.setBackground(SignInConst.EMPTY_COLOR);
        button.setContentAreaFilled(false);
        button.setFont(new Font("Arial", Font.BOLD, 14));
        button.setBorder(null);
    }

    /**
     * Replaces the field's initial JButton with a 15x15 icon button loaded through ImageProvider.
     */
    private void initBtnClose() {
        btnClose = new JButton(ImageProvider.getInstance().getImageIcon("icn-close-standard.png"));
        btnClose.setPreferredSize(new Dimension(15, 15));
        btnClose.setBackground(SignInConst.EMPTY_COLOR);
        btnClose.setBorder(BorderFactory.createEmptyBorder());
        btnClose.setMaximumSize(new Dimension(15, 15));
        btnClose.setContentAreaFilled(false);
    }

    private void addListeners() {

        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });

        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel_actionPerformed(e);
            }
        });

        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog(CANCEL);
            }
        });

        txfReset.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent event) {
            }

            public void focusGained(FocusEvent event) {

                // Clear the placeholder text unless focus came from window activation
                if (!event.toString().contains("cause=ACTIVATION") && "Authentication code".equals(txfReset.getText())) {
                    txfReset.setText("");
                    txfReset.setForeground(SignInConst.COLOR_DEFAULT);
                    txfReset.setFont(standardFont);
                    // The six-character limit is applied only once the placeholder has been
                    // cleared.
                    txfReset.setMaxLength(6);
                }
            }
        });
    }

    /**
     * validateOtp returns 0 to accept the code and close with OK, and 372 to close with SUSPENDED;
     * any other code, such as 500 for empty input or a failed call, returns focus to the code
     * field.
     */
    protected void btnOk_actionPerformed(ActionEvent e) {

        switch (validateOtp()) {
            case 0:
                setOtp(txfReset.getText());
                closeDialog(OK);
                break;
            case 372:
                closeDialog(SUSPENDED);
            default:
                txfReset.requestFocus();
        }
    }

    /**
     * Stores the result before dispose, so the caller blocked in invoke reads it once setVisible
     * returns.
     */
    private void closeDialog(int ReturnnumValue) {
        setResult(ReturnnumValue);
        dispose();
    }

    protected void btnCancel_actionPerformed(ActionEvent e) {
        closeDialog(CANCEL);
    }

    /**
     * Shows an error box and returns 500 when the trimmed input is empty; otherwise returns the
     * verifier's code.
     */
    private int validateOtp() {
        int result = 0;

        String ipt = txfReset.getText().trim();

        if (ipt == null || ipt.isEmpty()) {
            MessageBox.error(this, "Please enter Authentication code");
            result = 500;

        } else {
            result = processValidateOTP(ipt);
        }
        return result;
    }

    /**
     * Any exception from the verifier is shown through SBException.showError and becomes 500,
     * which btnOk_actionPerformed treats as "try again".
     */
    private int processValidateOTP(String code) {

        try {
            return logonable.doForgotPasswordOTPVerify(txfOperId.getText(), code);

        } catch (Exception e) {
            SBException.showError(e);
        }

        return 500;
    }

    public String getOperId() {
        return operId;
    }

    /**
     * Updates both the visible field and the stored ID.
     */
    public void setOperId(String operId) {
        txfOperId.setText(operId);
        this.operId = operId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Shows the dialog on its own with no operator ID or Logonable; it is non-modal because it has
     * no owner.
     */
    public static void main(String[] args) {
        DlgRasswordReset login = new DlgRasswordReset();
        login.setVisible(true);
    }
}
