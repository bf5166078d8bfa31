/*
 * Asks how statements should be resent: all accounts, a specific account or a specific statement
 * number, plus a "Sort Alphabetically" check box that is laid out only when showAlphabetical is
 * true. jbInit places the controls at fixed coordinates with SBXYLayoutG and sizes the layout to
 * match. OK maps the selected radio button to a return code and sets dataAvailable; Cancel stores
 * CANCEL; a window close only clears dataAvailable. Callers read getReturnCode and isDataAvailable
 * after the dialog is disposed.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.screens.SBPanel;

public class DlgResend1 extends JDialog {
    SBPanel panel1 = new SBPanel();
    SBButton btnOK = new SBButton();
    SBButton btnCANCEL = new SBButton();
    SBButtonGroup cbgAccountOption = new SBButtonGroup();
    SBRadioButton rbAllAccounts = new SBRadioButton();
    SBRadioButton rbSpecificAcc = new SBRadioButton();
    SBRadioButton rbSpecificStmt = new SBRadioButton();
    /**
     * True only after OK; Cancel and window close set it to false.
     */
    private boolean dataAvailable = false;
    /**
     * Starts at 0, the value of ALL, so after a window close it still reads as ALL; check
     * isDataAvailable first.
     */
    private int returnCode;

    /**
     * SPECDATE is the code produced by the Specific Account option.
     */
    final static int SPECDATE = 1;
    final static int SPECSTMT = 2;
    final static int ALL = 0;
    final static int CANCEL = -1;
    SBBevelPanel bevelPanel1 = new SBBevelPanel();
    SBXYLayoutG SBXYLayout1 = new SBXYLayoutG();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    /**
     * Field initializers run before the constructor body, so jbInit sees this value when it
     * chooses between the two layouts.
     */
    private boolean showAlphabetical = false;
    private boolean alphabetical = false;

    private SBCheckBox chkAlphabetical = new SBCheckBox();

    public DlgResend1(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);

        // Exceptions from jbInit are printed and construction continues, so the panel is still
        // added and packed.
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);

        pack();
    }

    private void jbInit() throws Exception {
        this.setResizable(false);

        // The 40 pixel taller layout makes room for the check box row: the buttons move from y 133
        // to 163, and the bevel panel grows from 168 to 198 high.
        if (showAlphabetical) {
            SBXYLayout1.setHeight(210);
        }
        else {
            SBXYLayout1.setHeight(170);
        }
        SBXYLayout1.setWidth(312);
        panel1.setForeground(new Color(0, 0, 127));
        panel1.setFont(new Font("Helvetica", 1, 12));
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        // Button and window events are registered through adapter objects that receive this
        // dialog.
        btnOK.addActionListener(new DlgResend1_btnOK_actionAdapter(this));
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setText("Cancel");
        cbgAccountOption.add(rbAllAccounts);
        rbAllAccounts.setForeground(new Color(0, 0, 127));
        rbAllAccounts.setFont(new Font("Helvetica", 1, 12));
        rbAllAccounts.setText("All Accounts");
        cbgAccountOption.add(rbAllAccounts);
        rbSpecificAcc.setForeground(new Color(0, 0, 127));
        rbSpecificAcc.setFont(new Font("Helvetica", 1, 12));
        rbSpecificAcc.setText("Specific Account");
        cbgAccountOption.add(rbSpecificAcc);
        rbSpecificStmt.setForeground(new Color(0, 0, 127));
        rbSpecificStmt.setFont(new Font("Helvetica", 1, 12));
        rbSpecificStmt.setText("Specific Statement Number");
        cbgAccountOption.add(rbSpecificStmt);
        btnCANCEL.addActionListener(new DlgResend1_btnCANCEL_actionAdapter(this));
        this.addWindowListener(new DlgResend1_this_windowAdapter(this));
        panel1.setLayout(SBXYLayout1);
        bevelPanel1.setFont(new Font("Helvetica", 1, 12));
        bevelPanel1.setLayout(new SBXYLayoutG());
        bevelPanel1.add(rbSpecificAcc, new SBXYConstraintsG(33, 59, 215, 23));
        bevelPanel1.add(rbAllAccounts, new SBXYConstraintsG(33, 24, 215, 23));
        chkAlphabetical.setForeground(new Color(0, 0, 127));
        chkAlphabetical.setFont(new Font("Helvetica", 1, 12));
        chkAlphabetical.setText("Sort Alphabetically");

        if (showAlphabetical) {
            bevelPanel1.add(rbSpecificStmt, new SBXYConstraintsG(33, 93, 200, 23));
            bevelPanel1.add(chkAlphabetical, new SBXYConstraintsG(33, 128, 215, 23));
            bevelPanel1.add(btnOK, new SBXYConstraintsG(93, 163, 90, 20));
            bevelPanel1.add(btnCANCEL, new SBXYConstraintsG(200, 163, 90, 20));
            panel1.add(bevelPanel1, new SBXYConstraintsG(1, 1, 310, 198));
        }
        else {
            bevelPanel1.add(rbSpecificStmt, new SBXYConstraintsG(33, 93, 200, 23));
            bevelPanel1.add(btnOK, new SBXYConstraintsG(93, 133, 90, 20));
            bevelPanel1.add(btnCANCEL, new SBXYConstraintsG(200, 133, 90, 20));
            panel1.add(bevelPanel1, new SBXYConstraintsG(1, 1, 310, 168));
        }
        // All Accounts is preselected, so OK yields ALL unless another option is chosen.
        rbAllAccounts.setSelected(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        btnCANCEL.setFont(new Font("Helvetica", 1, 12));
        btnOK.setFont(new Font("Helvetica", 1, 12));
        panel1.setSize(new Dimension(349, 204));
        int dialogWidth = SBXYLayout1.getWidth();
        int dialogHeight = SBXYLayout1.getHeight();
        // Centers using the layout's 312 width and its 170 or 210 height; for example, 312x170 on
        // a 1920x1080 screen gives (804, 455).
        setLocation((screenSize.width - dialogWidth) / 2, (screenSize.height - dialogHeight) / 2);
        rbAllAccounts.setBackground(Color.white);
        rbSpecificAcc.setBackground(Color.white);
        rbSpecificStmt.setBackground(Color.white);
    }

    /**
     * @return the returnCode
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * @param returnCode the returnCode to set
     */
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * The checks run in order and each one overwrites returnCode, so the result follows whichever
     * option is selected.
     */
    void btnOK_actionPerformed(ActionEvent actionEvent) {
        dataAvailable = true;
        if (rbAllAccounts.isSelected()) {
            setReturnCode(ALL);
        }
        if (rbSpecificAcc.isSelected()) {
            setReturnCode(SPECDATE);
        }
        if (rbSpecificStmt.isSelected()) {
            setReturnCode(SPECSTMT);
        }

        dispose();
    }

    void btnCANCEL_actionPerformed(ActionEvent actionEvent) {
        dataAvailable = false;

        setReturnCode(CANCEL);

        dispose();
    }

    /**
     * Leaves returnCode as it was, so only dataAvailable records the cancellation.
     */
    void this_windowClosing(WindowEvent windowEvent) {
        dataAvailable = false;
        dispose();
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * Returns the alphabetical field; it does not read chkAlphabetical's state.
     */
    public boolean sortAlphabetically() {
        return alphabetical;
    }
}
