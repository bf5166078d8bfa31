/*
 * Shows a modal account picker over the main frame, listing accounts in a two-column grid with
 * Search, OK, Cancel and Help buttons. Each constructor stores the calling view in its own field,
 * loads the given Vector into the grid and calls setupFrame, which lays out, sizes, centres and
 * shows the dialog. Because the dialog is modal, setVisible(true) blocks, and the constructor
 * returns only after OK or Cancel hides it. On OK the selected row index, plus the account name
 * for two of the parent types, is written back to whichever parent field is set.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaHelp;

public class TpfaGteesAccountView extends SBDialog implements ActionListener {

    //Private fields

    private BorderLayout borderLayout1 = new BorderLayout();
    private SBPanel pnlMain = new SBPanel();
    private SBButton btnOk = new SBButton("OK");
    private SBButton btnCancel = new SBButton("Cancel");
    private SBButton btnHelp = new SBButton("Help");
    private SBButton btnSearch = new SBButton("Search");
    private SBButton btnPrint = new SBButton("Print");
    /**
     * Buttons handed to ButtonLayoutPanel, in this order; btnPrint is not among them.
     */
    private AbstractButton[] lineItemButtons = {btnSearch, btnOk, btnCancel, btnHelp};
    private ButtonLayoutPanel pnlButtons = new ButtonLayoutPanel(lineItemButtons);
    /**
     * Built during field initialisation with an empty Vector; each constructor then replaces its
     * data with the given list.
     */
    private SBEasyGrid gridAccounts = new SBEasyGrid(new Vector(), getAccountColumns(), true);
    private Vector accounts = new Vector();

    public static final String TITLE = "Account Selection";
    /**
     * Each constructor sets only one of these three parent fields, and ok() checks them in this
     * order.
     */
    private TpfaGteesView pnlParentView;
    private TpfaGteesPrfmDraftView pnlParentTypeView;
    private TpfaPerfmGteeView pnlParentGteeView;

    /**
     * Any exception during setup is printed and swallowed, so the constructor still returns a
     * dialog.
     */
    public TpfaGteesAccountView(TpfaGteesView pnlParentView, Vector list) {
        super(Session.getMainFrame(), TITLE, true);
        try {
            this.pnlParentView = pnlParentView;
            accounts = list;
            gridAccounts.setDataVector(accounts);
            setupFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TpfaGteesAccountView(TpfaGteesPrfmDraftView pnlParentView, Vector list) {
        super(Session.getMainFrame(), TITLE, true);
        try {
            this.pnlParentTypeView = pnlParentView;
            accounts = list;
            gridAccounts.setDataVector(accounts);
            setupFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public TpfaGteesAccountView(TpfaPerfmGteeView pnlParentView, Vector list) {
        super(Session.getMainFrame(), TITLE, true);
        try {
            this.pnlParentGteeView = pnlParentView;
            accounts = list;
            gridAccounts.setDataVector(accounts);
            setupFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupFrame() {
        layoutComponents();
        setContentPane(pnlMain);
        setTitle(TITLE);
        pnlMain.setBackground(Color.WHITE);
        pnlButtons.setBackground(Color.WHITE);
        setAllComponentsToWhiteBg(this);
        // Sized 150 pixels smaller than the owner frame in each direction and centred on the
        // screen; e.g. a 1280x800 owner on a 1920x1080 screen gives a 1130x650 dialog placed at
        // (395, 215).
        setSize(new Dimension(getParent().getWidth() - 150, getParent().getHeight() - 150));
        Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        // Preselects the first row so that OK has a selection to report; an empty list leaves
        // nothing selected. It comes after layoutComponents, whose selection mode clears it.
        if (!accounts.isEmpty()) {
            gridAccounts.setSelectedRow(0);
        }
        // As the dialog is modal, this call blocks until ok() or cancel() hides it.
        setVisible(true);
        repaint();
    }

    // Recursive method to set the background of all components to white
    private void setAllComponentsToWhiteBg(Container container) {
        // Children are recoloured before their parents; it runs once after layout, so components
        // added later keep their colours.
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component); // Recursively process nested components
            }

            // Check for ButtonLayoutPanel, SBPanel and JPanel components and set the background color
            if (component instanceof ButtonLayoutPanel || component instanceof SBPanel || component instanceof JPanel) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Called by setupFrame before the content pane is set; single selection keeps ok() reporting
     * one row, and the button listeners are attached here once per dialog.
     */
    protected void layoutComponents() {
        pnlMain.setLayout(borderLayout1);
        gridAccounts.addPopupMenu(new String[]{SBEasyGrid.POP_SEARCH, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_PRINT});
        gridAccounts.setSelectionMode(SBEasyGrid.SINGLE_SELECTION);
        addListeners();
        pnlMain.add(gridAccounts, BorderLayout.CENTER);

         pnlMain.add(pnlButtons, BorderLayout.SOUTH);

    }

    /**
     * Called during field initialisation to build gridAccounts; if a column constructor throws,
     * the error is printed and the array is returned with null entries.
     */
    public SBEasyColumn[] getAccountColumns() {
        SBEasyColumn[] columns = new SBEasyColumn[2];

        try {
            columns[0] = new SBEasyColumn("Account Name", 13, String.class, true, 4, false);
            columns[1] = new SBEasyColumn("Account Number", 13, String.class, true, 4, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return columns;
    }

    public ButtonLayoutPanel getPnlButtons() {
        return pnlButtons;
    }

    private void addListeners() {
        btnOk.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);
        btnPrint.addActionListener(this);
        btnSearch.addActionListener(this);
    }

    /**
     * Reads the grid selection at the moment OK is pressed; the name comes from the Account Name
     * column, and a TpfaPerfmGteeView parent receives only the index. Hiding the dialog ends the
     * modal wait in setupFrame or showScreen.
     */
    private void ok() {
        if (pnlParentView != null) {
            pnlParentView.setTpfaAccountIndex(gridAccounts.getSelectedRowIndex());
            pnlParentView.setPurchaserName((String) gridAccounts.getSelectedValue(("Account Name")));
        } else if (pnlParentTypeView != null) {
            pnlParentTypeView.setTpfaAccountIndex(gridAccounts.getSelectedRowIndex());
            pnlParentTypeView.setPurchaserName((String) gridAccounts.getSelectedValue(("Account Name")));

        } else if (pnlParentGteeView != null) {
            pnlParentGteeView.setTpfaAccountIndex(gridAccounts.getSelectedRowIndex());
        }
        setVisible(false);
    }

    private void cancel() {
        setVisible(false);
    }

    /**
     * Reopens the dialog after it has been hidden; being modal, this blocks again until OK or
     * Cancel is pressed.
     */
    public void showScreen() {
        setVisible(true);
    }

    private void help() {
        TpfaHelp.getHelp(TITLE);
    }

    private void search() {
        gridAccounts.searchValues();
    }

    private void print() {
        gridAccounts.printGrid();
    }

    /**
     * Sources are compared by identity, so each event runs at most one handler.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == btnCancel) {
            cancel();
        }
        if (e.getSource() == btnHelp) {
            help();
        }
        if (e.getSource() == btnOk) {
            ok();
        }
        if (e.getSource() == btnPrint) {
            print();
        }
        if (e.getSource() == btnSearch) {
            search();
        }
    }
}
