/*
 * Shows the list of returned VET transactions for the owner's current selection and lets the user
 * display, print, search or export them. When the refresh flag is set, getRecords asks the host
 * for the rows and loads them into tdsDataDetails. sumVETTotals then works through those rows and
 * reports back through totalCompleted, which writes the totals into lblTotals. Print reuses the
 * grid and that label text. Export sends a separate host request, gathers the returned lines in
 * vExpRec and writes them to a file the user picks. The owner supplies the dates, pay type and
 * company code, and switches between the selection, list and display cards.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * List card of the VET report screen: loads the returned transactions for the dates and pay type
 * held by the owner, shows their value and non-value totals, and hands the picked row to the
 * display card.
 */
public class FTVetReportDetails extends SBPanel implements VETTotals {
    /**
     * The owner must be set before the panel is shown or used, because this_componentShown and
     * every host request read from it.
     */
    private FTVetReports owner = null;
    /**
     * This starts false, so a getRecords call made before setRefresh(true) only checks the empty
     * dataset and returns false without contacting the host.
     */
    private boolean bRefresh = false;
    /**
     * The Vector starts with room for 1000 lines and grows by 100 at a time. It is cleared at the
     * start of each export, so lines from an earlier export never carry over.
     */
    Vector vExpRec = new Vector(1000, 100); //records to export
    SBTableDataSet tdsDataDetails = new SBTableDataSet();
    SBDisplayGrid grcEnquiry = new SBDisplayGrid();
    SBLabel lblHeading = new SBLabel();
    SBLabel lblTotals = new SBLabel();
    SBButton btnHelp = new SBButton();
    SBButton btnDisplay = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnExport = new SBButton();
    SBButton btnSearch = new SBButton();
    SBButton btnBack = new SBButton();
    /**
     * Holds the full path of the last export target, built from the dialog's directory and file
     * name.
     */
    private String strFileName;

    /**
     * Any exception from jbInit is only printed, so the panel can end up partly built.
     */
    public FTVetReportDetails(FTVetReports owner) {
        this.owner = owner;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        // The heading is set on each show, not once here, so it always follows the owner's current
        // pay type.
        this.addComponentListener(new FTVetReportDetails_this_componentAdapter(this));
        this.setLayout(new BorderLayout());
        lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTVetReportDetails_btnHelp_actionAdapter(this));
        btnDisplay.setText("Display");
        btnDisplay.addActionListener(new FTVetReportDetails_btnDisplay_actionAdapter(this));
        btnPrint.setText("Print");
        btnPrint.addActionListener(new FTVetReportDetails_btnPrint_actionAdapter(this));
        btnExport.setText("Export");
        btnExport.addActionListener(new FTVetReportDetails_btnExport_actionAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTVetReportDetails_btnSearch_actionAdapter(this));
        btnBack.setText("Back");
        btnBack.addActionListener(new FTVetReportDetails_btnBack_actionAdapter(this));
        // The grid is read-only and selects whole rows, which is what the Display button's
        // selection relies on.
        grcEnquiry.setAutoInsert(false);
        grcEnquiry.setAutoEdit(false);
        grcEnquiry.setEditInPlace(false);
        grcEnquiry.setSelectRow(true);
        grcEnquiry.setSortOnHeaderClick(true);

        // Column order is the field order of each host row; sumVETTotals reads "Transaction Type"
        // and "Amount", and the display card reads "ISN".
        tdsDataDetails.setColumns(new Column[] {
            column("Return Date", Variant.STRING, 10),
            column("Action Date", Variant.STRING, 10),
            column("Account No", Variant.STRING, 15),
            column("Account Name", Variant.STRING, 25),
            column("Amount", Variant.BIGDECIMAL, 15),
            column("Transaction Type", Variant.STRING, 4),
            column("Error Description", Variant.STRING, 25),
            column("User Reference", Variant.STRING, 20),
            column("ISN", Variant.STRING, 10)
        });
        // ISN stays in the dataset for the display card but is not shown in the grid.
        tdsDataDetails.getColumn("ISN").setHidden(true);
        // For example, an amount of 1234567.5 is shown as 1,234,567.50.
        tdsDataDetails.getColumn("Amount").setDisplayMask("#,###,###,##0.00");
        grcEnquiry.setDataSet(tdsDataDetails);
        tdsDataDetails.setDisplayErrors(false);
        // The dataset is opened empty, so its row count stays 0 until the first successful load.
        tdsDataDetails.open();

        JPanel panHeading = new JPanel();
        panHeading.add(lblHeading);
        JPanel panButtons = new JPanel();
        panButtons.setLayout(new BoxLayout(panButtons, BoxLayout.LINE_AXIS));
        panButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        panButtons.add(lblTotals);
        panButtons.add(Box.createHorizontalGlue());
        // These buttons sit right of the glue, in this order, with a 10-pixel gap before each one.
        // The totals label stays at the left.
        SBButton[] buttons = {btnSearch, btnExport, btnPrint, btnDisplay, btnBack, btnHelp};
        for (int i = 0; i < buttons.length; i++) {
            panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
            panButtons.add(buttons[i]);
        }
        this.add(panHeading, BorderLayout.NORTH);
        this.add(grcEnquiry, BorderLayout.CENTER);
        this.add(panButtons, BorderLayout.SOUTH);
        // This runs after every panel is added, so the recursion reaches the nested heading and
        // button panels.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * The caption is the same as the name, so the grid header shows the column name as given.
     */
    private static Column column(String name, int type, int width) {
        Column col = new Column();
        col.setColumnName(name);
        col.setCaption(name);
        col.setDataType(type);
        col.setWidth(width);
        return col;
    }

    /**
     * Child containers are handled before the component itself. Only panels, radio buttons and
     * check boxes turn white; buttons, labels and the grid keep their own backgrounds.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof Container)
                setAllComponentsToWhiteBg((Container) c);
            if (c instanceof JPanel || c instanceof SBRadioButton || c instanceof SBCheckBox)
                c.setBackground(Color.WHITE);
        }
    }

    /*
     *	Sets flag to reload the data when the records are next asked for
     */
    public void setRefresh(boolean bRefresh) {
        // getRecords clears this flag before it calls the host, so one setRefresh(true) leads to
        // at most one request, even if that request fails.
        this.bRefresh = bRefresh;
    }

    /**
     * Loads the VET transactions for the owner's dates, pay type and company code. Without the
     * refresh flag the loaded rows are kept. Returns true when rows are there to show.
     */
    public boolean getRecords() {
        // With no refresh pending, the rows already loaded are reused. For example, after a load
        // of 12 rows this returns true without a host call.
        if (!bRefresh)
            return tdsDataDetails.getRowCount() > 0;
        // The flag is cleared before the request is built, so a failing request is not sent again
        // on the next call.
        bRefresh = false;
        boolean getRecFlag = false;
        SBParams sbp = new SBParams();
        // The wait cursor is reset in the finally block, which runs on every path, including the
        // early no-data return.
        SBWaitCursor waitCursor = new SBWaitCursor(this);
        try {
            // Inserts are allowed only while setSBData adds the host rows, and are switched off
            // after a good load.
            tdsDataDetails.setEnableInsert(true);
            Session.showStatusMsg("Processing request...");
            sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR VET UNPAIDS");
            // In each formatString call, the last argument is the field width; the middle flag is
            // 1 for the date and numeric fields and 0 for the text fields.
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
            sbp.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
            sbp.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 1, 8));
            sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(), 0, 4));
            sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
            sbp.addParam("FUNCTION", SBUtils.formatString("LIST", 0, 15));
            sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));
            sbp.addParam("SUB-SYSTEM2", SBUtils.formatString(owner.getCoyCode(), 0, 4));
            // One host call returns either the rows or an error, and hasError decides which branch
            // runs.
            SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (!HostResult.hasError()) {
                try {
                    tdsDataDetails.setSBData(HostResult, true);
                    tdsDataDetails.setEnableInsert(false);
                    getRecFlag = tdsDataDetails.getRowCount() > 0;
                    // The object is built only for its side effect. It receives this panel as the
                    // VETTotals receiver, and the totals arrive through totalCompleted.
                    new sumVETTotals(tdsDataDetails, this);
                } catch (DataSetException ex) {
                    SBException.showError(ex);
                }
            } else if (!SBException.isAppNoDataMsg(HostResult.getError())) {
                SBException.showError(HostResult.getError());
            } else {
                Session.showStatusMsg(" No Data to Display");
                return false;
            }
        } finally {
            waitCursor.reset();
        }
        // The status line is cleared after a load or after a shown error, but not on the no-data
        // path.
        Session.showStatusMsg("");
        return getRecFlag;
    }

    /**
     * Writes both counts and amounts into the totals label. For example, counts 3 and 1 with
     * amounts 1500.5 and 20 give "Value: 3 / 1,500.50   Non-value: 1 / 20.00". The same text is
     * printed by btnPrint_actionPerformed.
     */
    public void totalCompleted(int ValueQty, BigDecimal ValueAmount, int NonValueQty,
                               BigDecimal NonValueAmount) {
        lblTotals.setText("Value: " + ValueQty + " / " + SBUtils.displayDecimalMask(
            new Double(ValueAmount.doubleValue()), "#,###,###,##0.00") + "   Non-value: " + NonValueQty
            + " / " + SBUtils.displayDecimalMask(new Double(NonValueAmount.doubleValue()), "#,###,###,##0.00"));
    }

    void this_componentShown(ComponentEvent e) {
        lblHeading.setText("Electronic VET Report - " + owner.getPayType());
        grcEnquiry.requestFocus();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help path is joined with the host's file separator, not the local one.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_vetrpt_sel.html");
    }

    void btnSearch_actionPerformed(ActionEvent e) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        SBSearchGrid dlgSearchGrid = new SBSearchGrid(this.getParentFrame(), grcEnquiry);
        Dimension searchSize = dlgSearchGrid.getSize();
        // Centres the dialog on the screen. For example, a 1920-pixel-wide screen and a
        // 600-pixel-wide dialog give x = (1920 - 600) / 2 = 660.
        dlgSearchGrid.setLocation((screenSize.width - searchSize.width) / 2, (screenSize.height - searchSize.height) / 2);
        dlgSearchGrid.setVisible(true);
    }

    /**
     * Does nothing when no row is selected; otherwise hands the selected rows to the owner and
     * switches to its display card.
     */
    void btnDisplay_actionPerformed(ActionEvent e) {
        Vector vSelectedRows = SBDisplayGrid.getGridSelection(grcEnquiry, tdsDataDetails);
        if (vSelectedRows.isEmpty())
            return;
        // The selected rows are handed to the owner before the card switch, so the display card
        // has them when it appears.
        owner.setVectorSelection(vSelectedRows);
        owner.showDisplayCard();
        // The display panel is revalidated after the switch so its layout reflects the new
        // selection.
        owner.bvpDisplay.revalidate();
    }

    void btnBack_actionPerformed(ActionEvent e) {
        owner.showSelectionCard();
    }

    void btnPrint_actionPerformed(ActionEvent e) {
        SBPrintParams sbprintParams = new SBPrintParams();
        sbprintParams.setOrientation(0);
        sbprintParams.setTITLE("RETURNED ELECTRONIC TRANSACTIONS - VET REPORT " + owner.getPayType());
        sbprintParams.startGroup();
        // Each user field is formatted to a width of 8 in the report header.
        sbprintParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
        sbprintParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0, 8));
        sbprintParams.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0, 8));
        sbprintParams.newLine();
        sbprintParams.addParam("From Date :", owner.fromDate);
        sbprintParams.addParam("To Date :", owner.toDate);
        sbprintParams.endGroup();
        sbprintParams.addBlankLine(1);
        sbprintParams.drawLine();
        GridInfo gridInformation = new GridInfo(grcEnquiry);
        gridInformation.setBlankWhenZero(true);
        // These widths match the first eight dataset columns, so column indexes 0 to 7 are printed
        // and the hidden ISN column is left out.
        int[] widths = {10, 10, 15, 25, 15, 4, 25, 20};
        Integer[] cols = new Integer[widths.length];
        for (int i = 0; i < widths.length; i++) {
            gridInformation.addColWidth(widths[i]);
            cols[i] = new Integer(i);
        }
        gridInformation.printColumns(cols);
        sbprintParams.addGRID(gridInformation);
        sbprintParams.addBlankLine(1);
        // Prints the label text as it stands, that is, the totals from the last totalCompleted
        // call.
        sbprintParams.addParam("Totals :", lblTotals.getText());
        sbprintParams.setTEXT(" ** END OF REPORT **", 1);
        new printFrame(sbprintParams).setVisible(true);
    }

    /**
     * Fetches the export lines of the owner's dates, pay type and company code, then writes them
     * to a file the user picks; nothing is written when the host returned no lines.
     */
    void btnExport_actionPerformed(ActionEvent e) {
        vExpRec.removeAllElements();
        SBParams sbp = new SBParams();
        try {
            Session.showStatusMsg("Processing request...");
            // Export uses its own host request, with strip-date and ACB-CODE fields, rather than
            // the rows already shown in the grid.
            sbp.setMessageId("N EXPORT VET UNPAIDS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("FROM-STRIP-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
            sbp.addParam("TO-STRIP-DATE", SBUtils.formatString(owner.toDate, 1, 8));
            sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
            sbp.addParam("EOF", "N");
            sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(), 0, 4));
            sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
            sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));
            SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (!HostResult.hasError()) {
                // Each element the host returns is cast to String and trimmed before it is stored.
                for (Enumeration en = HostResult.elements(); en.hasMoreElements();)
                    vExpRec.addElement(((String) en.nextElement()).trim());
            } else if (!SBException.isAppNoDataMsg(HostResult.getError())) {
                SBException.showError(HostResult.getError());
            }
        } finally {
            // The status line is cleared in the finally block, even if the host call throws.
            Session.showStatusMsg("");
        }
        if (vExpRec.isEmpty())
            return;
        // An AWT FileDialog is modal, so getFile is read only after the user has closed it; it is
        // null when the user cancels.
        FileDialog fd = new FileDialog(this.getParentFrame(), "Select file");
        fd.setVisible(true);
        if (fd.getFile() == null)
            return;
        strFileName = fd.getDirectory() + fd.getFile();
        // An existing file is overwritten only after the user confirms.
        if (new File(strFileName).exists() && !MessageBox.confirm(this, "File Exists !! Ok to Overwrite?"))
            return;
        try {
            PrintWriter out = new PrintWriter(new FileWriter(strFileName));
            for (int i = 0; i < vExpRec.size(); i++) {
                out.print(vExpRec.elementAt(i));
                // Every line ends with CR LF, whatever platform the client runs on.
                out.print("\r\n");
            }
            // PrintWriter does not throw on write errors, so checkError after close is the only
            // way a failure is detected. That failure is turned into an IOException so it shares
            // the catch with a failing FileWriter.
            out.close();
            if (out.checkError())
                throw new IOException("Error writing export file " + strFileName);
            // Success is reported only after the error check has passed.
            Session.showStatusMsg("Exported successfully to " + strFileName);
            MessageBox.information(this, "Successfully Exported");
        } catch (IOException ex) {
            SBException.showError(ex);
        }
    }
}
