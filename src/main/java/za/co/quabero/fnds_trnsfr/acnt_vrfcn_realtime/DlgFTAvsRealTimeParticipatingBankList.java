/*
 * Shows a fixed-size window listing participating bank names, one per line, in a read-only
 * scrolling text area below an explanatory label, with a single OK button. The constructor stores
 * the list and calls setupFrame, which builds the components through layoutComponents, then sizes,
 * centres and shows the window, so creating the dialog is enough to display it. OK only hides the
 * window, and showScreen makes it visible again with the same text.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class DlgFTAvsRealTimeParticipatingBankList extends SBDialog implements ActionListener {

    private BorderLayout borderLayout1 = new BorderLayout();
    private SBPanel pnlMain = new SBPanel();
    private SBXYLayout xYLayout1 = new SBXYLayout();
    private SBGroupBox grbDetails = new SBGroupBox();
    private JScrollPane sbrText;
    private SBButton btnOK = new SBButton("OK");
    /**
     * The OK button reaches the bottom button strip only through this array handed to
     * ButtonLayoutPanel; its listener is attached separately in addListeners.
     */
    private AbstractButton[] lineItemButtons = {btnOK};
    private ButtonLayoutPanel pnlButtons = new ButtonLayoutPanel(lineItemButtons);
    ArrayList bankList = new ArrayList();
    private final static String newline = "\n";
    private SBTextArea txtaBanklist = new SBTextArea();
    private SBLabel lblblank = new SBLabel("");
    private SBLabel lblbank = new SBLabel("The following Banks Accounts can be validated using AVS Immediate Response:");
    public static final String TITLE = "AVS RealTime Immediate Response - Participating Banks";

    public DlgFTAvsRealTimeParticipatingBankList(ArrayList bankList) {
        super(Session.getMainFrame(), TITLE, true);
        // Any exception raised while building or showing the window is printed and swallowed, so
        // the caller gets a partly built dialog rather than an exception.
        try {
            this.bankList = bankList;
            setupFrame();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setupFrame() {
        layoutComponents();
        setContentPane(pnlMain);
        setTitle(TITLE);
        // The size has to be set before getSize is read below; the centring places the corner half
        // the spare space in from each edge, e.g. a 1920x1080 screen gives (1920-500)/2 = 710 and
        // (1080-350)/2 = 365.
        setSize(500, 350);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        setResizable(false);
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        setVisible(true);
        this.repaint();
    }

    protected void layoutComponents() {
        pnlMain.setLayout(borderLayout1);
        grbDetails.setLayout(xYLayout1);

        lblbank.setFont(new Font("Helvetica", Font.PLAIN, 12));
        // The empty label fills the top 20 pixels as a spacer, so the explanation sits at y=20 and
        // the scroll pane at y=60.
        grbDetails.add(lblblank, new SBXYConstraints(3, 0, 68, 20));
        grbDetails.add(lblbank, new SBXYConstraints(3, 20, 450, 20));

        sbrText = new JScrollPane(txtaBanklist);

        sbrText.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        sbrText.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        txtaBanklist.setEditable(false);

        txtaBanklist.setBorder(BorderFactory.createLoweredBevelBorder());
        txtaBanklist.setFont(new Font("Helvetica", Font.PLAIN, 12));
        intialiseTextArea(bankList);

        grbDetails.add(sbrText, new SBXYConstraints(3, 60, 450, 200));
        addListeners();
        pnlMain.add(grbDetails, BorderLayout.NORTH);
        pnlMain.add(pnlButtons, BorderLayout.SOUTH);
        pnlMain.setBackground(Color.white);
        grbDetails.setBackground(Color.white);
    }

    /**
     * Appends each element's string form and a newline in list order; an empty list leaves the
     * area blank, and a null element is written as the text null.
     */
    private void intialiseTextArea(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            txtaBanklist.append(list.get(i) + newline);
        }
    }

    public ButtonLayoutPanel getPnlButtons() {
        return pnlButtons;
    }

    private void addListeners() {
        btnOK.addActionListener(this);
    }

    private void OK() {
        setVisible(false);
    }

    public void showScreen() {
        setVisible(true);
    }

    /**
     * Only the OK button registers this listener, and the source check keeps any other event from
     * hiding the dialog.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == btnOK) {
            OK();
        }
    }
}
