/*
 * A small dialog that asks how to print transactions and stores the answer as a one-letter code in
 * a static field that every instance shares. The constructor builds the layout and then resets the
 * code to "I", matching the radio button that starts selected. The two radio buttons switch the
 * code between "I" and "T" as the user clicks. Cancel and closing the window set "N", while OK
 * keeps the current code. The static getFormat lets a caller read the choice after the dialog has
 * been disposed, without keeping a reference to it.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;

public class FTRetRedACBPrt1 extends JDialog {
    JPanel pnlMain = new JPanel();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBBevelPanel bvpBackgr = new SBBevelPanel();
    SBButton btnOK = new SBButton();
    SBButton btnCANCEL = new SBButton();
    SBGroupBox grbAcbFmtExp = new SBGroupBox();
    SBButtonGroup chgExpSBSAFmt = new SBButtonGroup();
    /**
     * Static, so all dialogs share it and the last write wins. It holds "I", "T" or "N", or null
     * if no dialog has been constructed yet.
     */
    private static String enquireFormat;
    SBRadioButton rbnIndPrt = new SBRadioButton();
    SBRadioButton rbnTotPrt = new SBRadioButton();
    SBXYLayout xYLayout3 = new SBXYLayout();
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();

    //Construct the dialog
    public FTRetRedACBPrt1(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            jbInit();
            // Runs only if jbInit does not throw. If jbInit fails, the code left by an earlier
            // dialog stays in place.
            setFormat("I");
        }
        catch(Exception ex) {
            // The exception is only printed. The dialog still gets its panel added and packed, so
            // a partly built dialog can still be shown.
            ex.printStackTrace();
        }

        getContentPane().add(pnlMain, BorderLayout.CENTER);
        pack();
        btnOK.requestFocus();
    }

    public FTRetRedACBPrt1(JFrame parent, String title) {
        this(parent, title, false);
    }

    public FTRetRedACBPrt1(JFrame parent) {
        this(parent, "", false);
    }

    //Component initialization
    private void jbInit() throws Exception  {
        this.setResizable(false);
        pnlMain.setForeground(new Color(0, 0, 122));
        pnlMain.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        xYLayout1.setWidth(277);
        xYLayout1.setHeight(189);
        btnOK.setText("OK");
        btnOK.addActionListener(new FTRetRedACBPrt1_btnOK_actionAdapter(this));
        btnCANCEL.setText("Cancel");
        btnCANCEL.addActionListener(new FTRetRedACBPrt1_btnCANCEL_actionAdapter(this));
        xYLayout2.setWidth(200);
        xYLayout2.setHeight(50);
        grbAcbFmtExp.setLayout(xYLayout2);
        chgExpSBSAFmt.add(rbnIndPrt);
        chgExpSBSAFmt.add(rbnTotPrt);
        rbnIndPrt.setText("Print Individual Transactions");
        rbnTotPrt.setText("Print Transactions with Totals");
        // This selection is made before the item listeners are added on the next lines, so it does
        // not call setFormat. That is why the constructor sets "I" itself.
        rbnIndPrt.setSelected(true);
        rbnIndPrt.addItemListener(new FTRetRedACBPrt1_rbnIndPrt_itemAdapter(this));
        rbnTotPrt.addItemListener(new FTRetRedACBPrt1_rbnTotPrt_itemAdapter(this));
        this.addWindowListener(new FTRetRedACBPrt1_this_windowAdapter(this));
        pnlMain.setLayout(xYLayout1);
        xYLayout3.setWidth(240);
        xYLayout3.setHeight(130);
        bvpBackgr.setLayout(xYLayout3);
        pnlMain.add(bvpBackgr, new XYConstraints(9, 10, 258, 147));
        bvpBackgr.add(grbAcbFmtExp, new XYConstraints(6, 16, 237, 110));
        bvpBackgr.setBorder(raisedbevel);
        grbAcbFmtExp.add(rbnTotPrt, new XYConstraints(9, 50, -1, -1));
        grbAcbFmtExp.add(rbnIndPrt, new XYConstraints(9, 20, -1, -1));
        pnlMain.add(btnOK, new XYConstraints(83, 163, 90, 20));
        pnlMain.add(btnCANCEL, new XYConstraints(176, 163, 90, 20));
        // This is measured inside jbInit, before pack. For example, a 1024x768 screen and a
        // 277x189 preferred size give a location of (373, 289).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = pnlMain.getPreferredSize();
        // Centres the dialog on the screen using pnlMain's preferred size.
        this.setLocation((screenSize.width-size.width)/2,(screenSize.height-size.height)/2);
        bvpBackgr.setBackground(Color.white);
        grbAcbFmtExp.setBackground(Color.white);
        rbnIndPrt.setBackground(Color.white);
        rbnTotPrt.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
    }
    /**
     * Static, so a caller can read the choice after dispose without keeping the dialog. The value
     * stays until another dialog or setFormat changes it.
     */
    public static String getFormat() {
        return enquireFormat;
    }
    /**
     * Although this is an instance method, it writes the shared static field, so the change
     * affects every instance.
     */
    public void setFormat(String enquireFormat) {
        FTRetRedACBPrt1.enquireFormat = enquireFormat;
    }
    /**
     * OK does not set the code. It keeps whatever the radio buttons last set, which is "I" if the
     * user made no change.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        dispose();
    }
    /**
     * "N" tells a caller that reads getFormat that no print format was chosen.
     */
    void btnCANCEL_actionPerformed(ActionEvent e) {
        setFormat("N");
        dispose();
    }
    /**
     * Closing the window sets "N", as Cancel does.
     */
    void this_windowClosing(WindowEvent e) {
        setFormat("N");
        dispose();
    }
    /**
     * Item events fire on deselection as well as selection. The isSelected check means only the
     * button that becomes selected writes its code, so switching to totals ends with "T" whichever
     * order the two events arrive in.
     */
    void rbnIndPrt_itemStateChanged(ItemEvent e) {
        if (rbnIndPrt.isSelected()) {
            setFormat("I");
        }
    }
    void rbnTotPrt_itemStateChanged(ItemEvent e) {
        if (rbnTotPrt.isSelected()) {
            setFormat("T");
        }
    }
}

/**
 * Forwards OK button clicks to btnOK_actionPerformed of the owning dialog.
 */
class FTRetRedACBPrt1_btnOK_actionAdapter implements ActionListener {
    FTRetRedACBPrt1 adaptee;

    FTRetRedACBPrt1_btnOK_actionAdapter(FTRetRedACBPrt1 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnOK_actionPerformed(e);
    }
}

/**
 * Forwards Cancel button clicks to btnCANCEL_actionPerformed of the owning dialog.
 */
class FTRetRedACBPrt1_btnCANCEL_actionAdapter implements ActionListener {
    FTRetRedACBPrt1 adaptee;

    FTRetRedACBPrt1_btnCANCEL_actionAdapter(FTRetRedACBPrt1 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnCANCEL_actionPerformed(e);
    }
}

/**
 * Forwards only windowClosing, so closing the window records "N" the same way Cancel does.
 */
class FTRetRedACBPrt1_this_windowAdapter extends WindowAdapter {
    FTRetRedACBPrt1 adaptee;

    FTRetRedACBPrt1_this_windowAdapter(FTRetRedACBPrt1 adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}

/**
 * Forwards item events from the individual-transactions radio button to its handler, which sets
 * "I" when that button is selected.
 */
class FTRetRedACBPrt1_rbnIndPrt_itemAdapter implements ItemListener {
    FTRetRedACBPrt1 adaptee;

    FTRetRedACBPrt1_rbnIndPrt_itemAdapter(FTRetRedACBPrt1 adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.rbnIndPrt_itemStateChanged(e);
    }
}

/**
 * Forwards item events from the totals radio button to its handler, which sets "T" when that
 * button is selected.
 */
class FTRetRedACBPrt1_rbnTotPrt_itemAdapter implements ItemListener {
    FTRetRedACBPrt1 adaptee;

    FTRetRedACBPrt1_rbnTotPrt_itemAdapter(FTRetRedACBPrt1 adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.rbnTotPrt_itemStateChanged(e);
    }
}
