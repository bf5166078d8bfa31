/*
 * Builds the account-selection panel of the transaction statement screen: a date range, a display
 * limit and a grid of accounts, with buttons that hand the chosen accounts to the owning
 * VostroTransactionStatement. The constructor stores the owner before layout, because jbInit reads
 * and writes the run date through it. Export, Display and Transaction Search all go through
 * getSelectedRows. It returns account, name and currency arrays keyed by column name, and it also
 * pushes the selection, dates and limit into the owner. Display relies only on that side effect
 * before asking the owner to switch views.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.vostro.VostroSession;
import za.co.quabero.vostro_export.VostroExport;

public class VostroTransactionStatementSelection extends SBPanel {
    /**
     * Receives the run date and the selected accounts, and must be set before jbInit runs.
     */
    VostroTransactionStatement owner;
    JSBScrollPane scrPane = new JSBScrollPane();
    VostroAccountListGrid accountList;
    /**
     * Model of accountList, cast once so that rows can be read by column name rather than by
     * index.
     */
    JGridTableModelColumn tableModel;
    SBLabel lblFromDate = new SBLabel("From Date");
    SBLabel lblToDate = new SBLabel("To Date");
    VerifyDateField txfFromDate = new VerifyDateField();
    VerifyDateField txfToDate = new VerifyDateField();
    SBButton btnExport = new SBButton("Export");
    SBButton btnDisplay = new SBButton("Display");
    SBButton btnSearch = new SBButton("Search");
    SBButton btnTrnSearch = new SBButton("Transaction Search");
    SBButton btnHelp = new SBButton("Help");
    JPanel jPanel1 = new JPanel();
    SBLabel lblHeading = new SBLabel("Account Selection");
    SBLabel lblTrnLimit = new SBLabel("Display Limit");
    /**
     * Built in jbInit from getTrnLimits, so it is null until then.
     */
    SBComboBox cmbTrnLimit;

    public VostroTransactionStatementSelection(VostroTransactionStatement _owner) {
        try {
            owner = _owner;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        cmbTrnLimit = new SBComboBox(getTrnLimits());
        // Index 5 is the sixth entry of getTrnLimits, which is 2000 (after 200, 400, 600, 800 and
        // 1000).
        cmbTrnLimit.setSelectedIndex(5);
        accountList = new VostroAccountListGrid();
        tableModel = (JGridTableModelColumn) accountList.getTableModel();

        btnExport.setActionCommand("btnExport");
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExport_actionPerformed(e);
            }
        });
        btnDisplay.setActionCommand("btnDisplay");
        btnDisplay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDisplay_actionPerformed(e);
            }
        });
        btnSearch.setActionCommand("btnSearch");
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSearch_actionPerformed(e);
            }
        });
        btnTrnSearch.setActionCommand("btnTrnSearch");
        btnTrnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnTrnSearch_actionPerformed(e);
            }
        });
        btnHelp.setActionCommand("btnHelp");
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
        accountList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                accountList_mouseClicked(e);
            }
        });
        lblHeading.setFont(new Font("Dialog", 1, 14));
        lblHeading.setText("Statement Details - Account - Selection");
        this.setLayout(new BorderLayout());

        JPanel pnlHeading = new JPanel();

        pnlHeading.setLayout(new BoxLayout(pnlHeading, BoxLayout.Y_AXIS));
        JPanel headingPanel = new JPanel();
        headingPanel.add(lblHeading);
        pnlHeading.add(headingPanel);
        JPanel pnlFromTo = new JPanel(new FlowLayout(FlowLayout.LEADING));
        XYLayout xyLayout1 = new XYLayout();
        JPanel fromToPanel = new JPanel(xyLayout1);
        fromToPanel.add(lblFromDate, new XYConstraints(10, 10, -1, -1));
        fromToPanel.add(txfFromDate, new XYConstraints(120, 8, 120, 20));
        fromToPanel.add(txfToDate, new XYConstraints(120, 38, 120, 20));
        fromToPanel.add(lblToDate, new XYConstraints(10, 40, -1, -1));
        fromToPanel.add(lblTrnLimit, new XYConstraints(10, 70, -1, -1));
        fromToPanel.add(cmbTrnLimit, new XYConstraints(120, 68, 120, 20));
        pnlFromTo.add(fromToPanel);
        pnlHeading.add(pnlFromTo);
        JPanel pnlTableData = new JPanel();
        pnlTableData.setLayout(new BoxLayout(pnlTableData, BoxLayout.Y_AXIS));
        scrPane.setViewportView(accountList);
        pnlTableData.add(scrPane);
        JPanel jPanel4 = new JPanel();
        jPanel4.setLayout(new FlowLayout(FlowLayout.TRAILING));
        jPanel4.add(btnExport);
        jPanel4.add(btnDisplay);
        jPanel4.add(btnSearch);
        jPanel4.add(btnTrnSearch);
        jPanel4.add(btnHelp);
        this.add(pnlHeading, BorderLayout.PAGE_START);
        this.add(pnlTableData, BorderLayout.CENTER);
        this.add(jPanel4, BorderLayout.PAGE_END);
        // Runs after every panel has been added, since the walk only reaches components already in
        // the tree.
        setAllComponentsToWhiteBg(this);
        // The scroll pane's viewport is not a JPanel, so the recursive walk leaves it alone and it
        // is whitened here.
        scrPane.getViewport().setBackground(Color.white);
        SBOracleDates SBDate = new SBOracleDates(VostroSession.getSBOrbClient());
        // The run date is fetched through the session's client, stored on the owner and then read
        // back from it.
        owner.setRunDate(SBDate.getRunDate());
        String date = owner.getRunDate();
        // From takes the first six characters of the run date followed by 01, so it starts on day
        // 01 of the run date's month when the date leads with year and month. To is the run date
        // itself.
        txfFromDate.setText(date.substring(0, 6) + "01");
        txfToDate.setText(date);
    }


    /**
     * Depth-first walk: each container is recursed into before its own colour is set. Only JPanel
     * and SBGroupBox instances are recoloured, so buttons, labels and fields keep their own
     * backgrounds.
     */
    private void setAllComponentsToWhiteBg(java.awt.Container c) {
        for (java.awt.Component comp : c.getComponents()) {
            if (comp instanceof java.awt.Container) {
                setAllComponentsToWhiteBg((java.awt.Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Builds the display-limit choices as strings, eleven entries in all: 200 to 1000 in steps of
     * 200, then 2000 to 6000 in steps of 1000, then All.
     */
    protected Vector getTrnLimits() {
        Vector data = new Vector();
        int start = 0;

        // Repeat 5 times and increment by 200
        for (int i = 0; i < 5; i++) {
            start += 200;
            data.add(new Integer(start).toString());
        }

        // Repeat 5 times and increment by 1000
        for (int i = 0; i < 5; i++) {
            start += 1000;
            data.add(new Integer(start).toString());
        }

        // Add "All" as a viable option
        data.add("All");
        return data;
    }

    /**
     * Exports the selected accounts over the chosen date range. The account count passed is the
     * length of the account array, so an empty selection passes zero.
     */
    void btnExport_actionPerformed(ActionEvent e) {

        SBWaitCursor waitCursor = new SBWaitCursor(e);
        HashMap rows = getSelectedRows();

        String limit = (String) cmbTrnLimit.getSelectedItem();

        // All cannot be parsed by new Integer, so it is replaced with 999999 before the limit is
        // converted.
        if (limit.equals("All"))
            limit = "999999";

        VostroExport.exportCfcStatement((String[]) rows.get("Account Number"),
                                        (String[]) rows.get("Currency"), txfFromDate.getText(),
                                        txfToDate.getText(), ((String[])
                                        rows.get("Account Number")).length, new Integer(limit));
        waitCursor.reset();
    }


    void btnDisplay_actionPerformed(ActionEvent e) {

        SBWaitCursor waitCursor = new SBWaitCursor(e);
        // Called only for its side effect of storing the selection, dates and limit on the owner,
        // which the display view then reads.
        getSelectedRows();
        owner.displayVostroTransactionStatementDisplay();

        waitCursor.reset();
    }

    /**
     * Reads the Account Number and Account Name of each selected grid row into parallel arrays
     * with the same indexes, and sets every currency to ZAR. With no rows selected, all three
     * arrays are empty.
     */
    private HashMap getSelectedRows() {

        HashMap h = new HashMap();
        int[] temp = accountList.getSelectedRows();
        String[] tempAcc = new String[temp.length];
        String[] tempCur = new String[temp.length];
        String[] tempDesc = new String[temp.length];

        for (int i = 0; i < temp.length; i++) {
            tempAcc[i] = (String) tableModel.getValueAtFromData(temp[i], "Account Number");
            tempCur[i] = "ZAR";
            tempDesc[i] = (String) tableModel.getValueAtFromData(temp[i], "Account Name");
        }

        h.put("Account Number", tempAcc);
        h.put("Account Name", tempDesc);
        h.put("Currency", tempCur);

        // Sort out limit
        String limit = (String) cmbTrnLimit.getSelectedItem();

        // All is mapped to 99999 so that new Integer can parse the limit; every other entry is
        // already numeric.
        if (limit.equals("All"))
            limit = "99999";

        // The owner receives the same arrays that are placed in the returned map, so callers of
        // this method and the owner see one selection.
        owner.setSelectedData(txfFromDate.getText(), txfToDate.getText(), tempAcc, tempCur, tempDesc, new Integer(limit));
        return h;

    }

    void btnSearch_actionPerformed(ActionEvent e) {

        SBWaitCursor waitCursor = new SBWaitCursor(e);
        // The search dialog is parented to the owner's frame and works on accountList directly.
        JFrame aFrame = owner.getParentFrame();
        JSBSearchGrid sSearch = new JSBSearchGrid(aFrame, accountList);

        sSearch.setVisible(true);
        waitCursor.reset();
    }

    void btnTrnSearch_actionPerformed(ActionEvent e) {

        SBWaitCursor waitCursor = new SBWaitCursor(e);
        HashMap rows = getSelectedRows();
        // Only account numbers and currencies go to the search view; the dates and limit reach the
        // owner through getSelectedRows.
        owner.displayVostroTransactionStatementSearch((String[]) rows.get("Account Number"),
                                                      (String[]) rows.get("Currency"));
        waitCursor.reset();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        za.co.quabero.util.SBHelp.openHelpURL("ZAR_help_TSS.htm", "vostro_help");
    }

    /**
     * Display is enabled only when the clicked row holds a non-empty account number, so a blank
     * row cannot start a statement display.
     */
    void accountList_mouseClicked(MouseEvent e) {

        int row = accountList.getSelectedRow();
        String account = (String) tableModel.getValueAtFromData(row, "Account Number");
        if (account.length() == 0)
            btnDisplay.setEnabled(false);
        else
            btnDisplay.setEnabled(true);
    }
}
