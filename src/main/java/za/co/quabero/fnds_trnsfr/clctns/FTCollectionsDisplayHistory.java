/*
 * Shows the history of one collections batch: the batch's action date, reference and description,
 * a TO grid of its sub-batches, and a FROM grid of the transactions in one sub-batch. Once the
 * owner has a batch header selected, initializeScreen fills the header fields and stores the
 * reference. It then loads the sub-batch list and asks for a transaction filter before loading the
 * FROM grid. Each transaction load sums the FROM amounts and writes the total into the current TO
 * row's Amount. Clicking the TO grid reloads transactions, and Print walks every TO row, reloading
 * and printing each sub-batch in turn.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class FTCollectionsDisplayHistory extends SBPanel {
    /**
     * Supplies the selected batch header, the parent frame for the search dialog, and the way back
     * to the history list; it is set only after jbInit has built the layout.
     */
    private FTCollections owner;
    /**
     * Batch reference taken from the owner's header row in initializeScreen and sent as
     * INTERNAL-REF, padded to 10, in every request, so initializeScreen must run before any load
     * or print.
     */
    private String sInternalRef;
    /**
     * Shared between the loaders and the print code; each loader sets it from a TO row just before
     * sending SUB-BATCH, and SSVSSubPrint reads it for the section header.
     */
    private String sSubBatchNum;
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;
    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBDisplayGrid grcFrom = new SBDisplayGrid();
    Column colFromTxnNo = new Column();
    Column colFromDebtorCode = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromAmount = new Column();
    Column colFromStatementRef = new Column();
    Column colFromCDINo = new Column();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    Column colFromRTGSInd = new Column();
    Column colFromMTFRNo = new Column();
    Column colFromISN = new Column();
    /**
     * Backs the FROM grid; each transaction load empties it and refills it from the server
     * response, so it only ever holds one sub-batch at a time.
     */
    SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
    SBDisplayGrid grcTo = new SBDisplayGrid();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToSubDesc = new Column();
    Column colToSubNo = new Column();
    Column colToStatCode = new Column();
    /**
     * Backs the TO grid, one row per sub-batch. Its Amount column is overwritten locally with the
     * summed FROM amounts after each transaction load.
     */
    SBTableDataSet tdsCollectionTo = new SBTableDataSet();
    SBLabel lblDisplay = new SBLabel();
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblReference = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    SBFieldControl txfDescription = new SBFieldControl();
    SBFieldControl txfActionDate = new SBFieldControl();
    SBFieldControl txfReference = new SBFieldControl();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch = new SBButton();
    /**
     * Kept as a field so getTransactionHistoryDetails can fire the Back action itself when the
     * filter dialog returns 4.
     */
    FTCollectionsDisplayHistory_btnBack_actionAdapter
            cancelListerner;

    /**
     * jbInit builds the whole panel before owner is stored; jbInit itself never reads owner. Any
     * layout exception is only printed, so construction always returns.
     */
    public FTCollectionsDisplayHistory(FTCollections ownerFrame) {
        super();
        try {
            jbInit();
            owner = ownerFrame;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defines both grids' columns, builds the nested panel layout and wires the button and grid
     * listeners. It loads no data; initializeScreen does that later.
     */
    public void jbInit() throws Exception {
        setLayout(new BorderLayout());
        grcTo.setColumnCaptions(new String[]{"Branch No", "Branch Name", "Account No", "Account Name", "Amount", "Statement Reference", "Sub Batch Description", "Sub Batch No", "Status Code"});
        grcTo.setFont(new Font("Helvetica", 0, 12));

        grcTo.setSelectRow(true);
        grcTo.setShowPopup(false);
        grcTo.addMouseListener(
                new FTCollectionsDisplayHistory_grcTo_mouseAdapter(this));
        grcTo.setColumnHeaderHeight(20);

        grcTo.setDataSet(tdsCollectionTo);
        grcTo.setFont(new Font("Helvetica", 0, 12));

        grcTo.setSelectRow(true);
        grcTo.setMultiSelect(false);
        grcTo.setEditInPlace(false);
        // Data type codes are the Variant constants: 4 INT, 5 LONG, 10 BIGDECIMAL, 16 STRING.
        // setDataColumn switches on the same codes when writing a value back.
        colToBranchNo.setDataType(4);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        colToBranchNo.setWidth(6);
        // The later setDisplayMask call on this same column replaces this six-digit mask, so the
        // thirteen-digit mask is the one left in place.
        colToAccountNo.setDisplayMask("000000");
        colToBranchName.setDataType(16);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToAccountNo.setDataType(5);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        colToAccountNo.setWidth(20);
        colToAccountNo.setAlignment(3);
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountName.setDataType(16);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        // Amount is BIGDECIMAL, so the total written by setDataColumn is parsed with new
        // BigDecimal and must be a plain numeric string.
        colToAmount.setDataType(10);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);
        colToAmount.setAlignment(3);
        colToStatementRef.setDataType(16);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        colToSubDesc.setDataType(16);
        colToSubDesc.setColumnName("Sub Batch Description");
        colToSubDesc.setCaption("Sub Batch Description");
        colToSubDesc.setWidth(20);
        colToSubNo.setCaption("Sub Batch No");
        colToSubNo.setColumnName("Sub Batch No");
        colToSubNo.setDataType(4);
        colToSubNo.setWidth(12);
        colToSubNo.setDisplayMask("000");
        colToSubNo.setAlignment(3);
        colToStatCode.setDataType(16);
        colToStatCode.setColumnName("Status Code");
        colToStatCode.setCaption("Status Code");
        colToStatCode.setWidth(20);
        // Status Code is loaded with the rest of the row but hidden from the grid.
        colToStatCode.setHidden(true);
        // This array fixes the dataset's column ordinals, so getTotal and setDataColumn resolve
        // Amount through indexOfColumn rather than by caption position.
        tdsCollectionTo.setColumns(new com.borland.dx.dataset.Column[]{colToBranchNo,
            colToBranchName, colToAccountNo, colToAccountName, colToAmount,
            colToStatementRef, colToSubDesc, colToSubNo, colToStatCode});
        grcFrom.setColumnCaptions(new String[]{"Transaction No", "Debtor Code", "Account No", "Account Name", "Amount", "Statement Reference", "CDI No", "Branch No", "Branch Name"});
        grcFrom.setFont(new Font("Helvetica", 0, 12));
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsCollectionFrom);
        grcFrom.setSelectRow(true);
        grcFrom.setShowPopup(false);

        grcFrom.setMultiSelect(false);
        grcFrom.setRowHeaderVisible(false);
        grcFrom.setEditInPlace(false);
        colFromTxnNo.setDataType(4);
        colFromTxnNo.setColumnName("Transaction No");
        colFromTxnNo.setCaption("Transaction No");
        colFromTxnNo.setDisplayMask("00000");
        colFromTxnNo.setWidth(6);
        colFromTxnNo.setAlignment(3);
        colFromDebtorCode.setDataType(16);
        colFromDebtorCode.setColumnName("Debtor Code");
        colFromDebtorCode.setCaption("Debtor Code");
        colFromDebtorCode.setWidth(16);
        colFromAccountNo.setDataType(5);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setWidth(15);
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountNo.setAlignment(3);
        colFromAccountName.setDataType(16);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(20);
        colFromAmount.setDataType(10);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setWidth(20);
        colFromAmount.setAlignment(3);
        colFromStatementRef.setDataType(16);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        colFromCDINo.setDataType(16);
        colFromCDINo.setColumnName("CDI No");
        colFromCDINo.setCaption("CDI No");
        colFromCDINo.setWidth(15);
        colFromCDINo.setHidden(true);
        // Branch No is a STRING here, while the TO side stores it as an INT.
        colFromBranchNo.setDataType(16);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setWidth(6);
        colFromBranchNo.setAlignment(3);
        colFromBranchName.setDataType(16);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);
        colFromRTGSInd.setDataType(16);
        colFromRTGSInd.setColumnName("RTGS/RTC");
        colFromRTGSInd.setCaption("RTGS/RTC");
        colFromRTGSInd.setWidth(1);
        colFromRTGSInd.setHidden(true);
        colFromMTFRNo.setDataType(4);
        colFromMTFRNo.setColumnName("MTFR No");
        colFromMTFRNo.setCaption("MTFR No");
        colFromMTFRNo.setWidth(4);
        colFromMTFRNo.setHidden(true);
        colFromISN.setDataType(16);
        colFromISN.setColumnName("ISN/Bus Ref");
        colFromISN.setCaption("ISN/Bus Ref");
        colFromISN.setWidth(10);
        colFromISN.setHidden(true);
        // The dataset order differs from the caption array. The four hidden columns (RTGS/RTC,
        // MTFR No, ISN/Bus Ref, CDI No) sit in the middle, leaving eight visible columns, the same
        // count as the widths and indices SSVSSubPrint uses for this grid.
        tdsCollectionFrom.setColumns(new com.borland.dx.dataset.Column[]{colFromTxnNo,
            colFromDebtorCode, colFromAccountNo, colFromAccountName,
            colFromAmount, colFromStatementRef, colFromRTGSInd, colFromMTFRNo,
            colFromISN, colFromCDINo, colFromBranchNo, colFromBranchName});
        grbDetails.setLayout(xyLayoutGrbDetails);
        grbDetails.setLabel("Collection Details");
        lblDescription.setText("Description");
        txfDescription.setBackground(Color.lightGray);
        txfDescription.setEnabled(false);
        // The detail fields are disabled, read-only displays; setting the disabled text color
        // keeps their text dark blue rather than the look-and-feel's disabled color.
        txfDescription.setDisabledTextColor(new Color(0x00, 0x00, 0x7F));
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setEnabled(false);
        txfActionDate.setDisabledTextColor(new Color(0x00, 0x00, 0x7F));
        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEnabled(false);
        txfReference.setDisabledTextColor(new Color(0x00, 0x00, 0x7F));
        txfReference.setFont(new Font("Helvetica", 0, 12));
        lblDisplay.setForeground(new Color(0x00, 0x00, 0x7F));
        lblDisplay.setFont(new Font("Helvetica", 1, 14));
        lblDisplay.setText("Collections  - History Display");
        lblTo.setForeground(new Color(0x00, 0x00, 0x7F));
        lblTo.setFont(new Font("Helvetica", 1, 12));
        lblTo.setText("TO");
        lblFrom.setForeground(new Color(0x00, 0x00, 0x7F));
        lblFrom.setFont(new Font("Helvetica", 1, 12));
        lblFrom.setText("FROM");
        btnBack.setText("Back");
        btnHelp.setText("Help");
        btnPrint.setText("Print");
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTCollectionsDisplayHistory_btnSearch_actionAdapter(this));
        btnPrint.addActionListener(new FTCollectionsDisplayHistory_btnPrint_actionAdapter(this));
        grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
        grbDetails.add(txfActionDate, new SBXYConstraints(83, 8, 75, 20));
        grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
        grbDetails.add(txfReference, new SBXYConstraints(250, 8, 90, 20));
        grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(440, 8, 208, 20));
        // Stored in cancelListerner before registration so the same instance serves both the Back
        // button and the filter dialog's result 4.
        cancelListerner = new FTCollectionsDisplayHistory_btnBack_actionAdapter(this);

        btnBack.addActionListener(cancelListerner);
        btnHelp.addActionListener(new FTCollectionsDisplayHistory_btnHelp_actionAdapter(this));
        // Clears any selection over the full TO grid, then selects only row 0 across all columns.
        WritableMatrixSelection sel = grcTo.getSelection();
        sel.removeRange(0, 0, grcTo.getRowCount() - 1, grcTo.getColumnCount() - 1);
        sel.addRange(0, 0, 0, grcTo.getColumnCount() - 1);
        JPanel jp = new JPanel(new BorderLayout());
        JPanel p1 = new JPanel();
        p1.add(lblDisplay);
        jp.add(p1, BorderLayout.NORTH);
        jp.add(grbDetails, BorderLayout.CENTER);
        JPanel jpFrom = new JPanel();
        jpFrom.setLayout(new BoxLayout(jpFrom, BoxLayout.LINE_AXIS));
        jpFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        jpFrom.add(lblFrom);
        jpFrom.add(Box.createHorizontalGlue());
        JPanel jpFrom1 = new JPanel();
        jpFrom1.setLayout(new BoxLayout(jpFrom1, BoxLayout.Y_AXIS));
        jpFrom1.add(jpFrom);
        jpFrom1.add(grcFrom);
        JPanel jpTo = new JPanel();
        jpTo.setLayout(new BoxLayout(jpTo, BoxLayout.LINE_AXIS));
        jpTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        jpTo.add(lblTo);
        jpTo.add(Box.createHorizontalGlue());
        JPanel jpTo1 = new JPanel();
        jpTo1.setLayout(new BoxLayout(jpTo1, BoxLayout.Y_AXIS));
        jpTo1.add(jpTo);
        jpTo1.add(grcTo);
        JPanel jpTop = new JPanel();
        jpTop.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1;
        // Spare vertical space is split by weighty 0.9 to 0.2. For example, 110 extra pixels give
        // about 90 to the FROM grid and 20 to the TO grid.
        gc.weighty = 0.9;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        jpTop.add(jpFrom1, gc);
        gc.gridy++;
        gc.weighty = 0.2;
        jpTop.add(jpTo1, gc);
        JPanel jpButtons = new JPanel();
        jpButtons.setLayout(new BoxLayout(jpButtons, BoxLayout.LINE_AXIS));
        jpButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        jpButtons.add(Box.createHorizontalGlue());
        jpButtons.add(btnSearch);
        jpButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        jpButtons.add(btnPrint);
        jpButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        jpButtons.add(btnBack);
        jpButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        jpButtons.add(btnHelp);
        this.add(jpTop, BorderLayout.CENTER);
        this.add(jp, BorderLayout.NORTH);
        this.add(jpButtons, BorderLayout.PAGE_END);
        // Runs last so it reaches every panel added above; components added after this keep their
        // own background.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth-first, recursing into every Container before deciding its own
     * color. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are turned white; all
     * other components keep their colors.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Hands control back to the owner's history list; nothing on this panel is cleared first.
     */
    void btnBack_actionPerformed(ActionEvent e) {
        owner.showFTCollectionsHistory();
    }

    /**
     * Opens the help page Funds_Transfer/coll_his_display.html, joined with the host's file
     * separator rather than a fixed slash.
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator()
                + "coll_his_display.html");
    }

    /**
     * Requires the owner to have a batch header selected. A DataSetException while reading it or
     * loading shows an error and stops the remaining steps.
     */
    public void initializeScreen() {
        try {
            int actionDate = 0;

            DataRow row = owner.getBatchHeaderSelected();
            // Action Date is read as an int and shown as its plain digits, with no date
            // formatting.
            actionDate = row.getInt("Action Date");
            txfActionDate.setText(String.valueOf(actionDate));
            sInternalRef = row.getString("Reference");
            txfReference.setText(sInternalRef);
            txfDescription.setText(row.getString("Description"));

            // getSubBatchHistoryList returns true on failure, so transactions (and the filter
            // dialog) only follow a successful sub-batch load.
            if (!getSubBatchHistoryList()) {
                getTransactionHistoryDetails();
            }
            // Both grids end with no selection, whatever the loaders selected.
            grcFrom.deselectAll();
            grcTo.deselectAll();
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Sums the Amount cell of every FROM grid row; an empty grid gives 0. For example, rows of
     * 100.00 and 250.50 give 350.50. The dataset ordinal of Amount is used as the grid column
     * index, since both place Amount at the same position.
     */
    BigDecimal getTotal() {
        int i = 0;
        BigDecimal total = new BigDecimal(0);
        int totalRows = grcFrom.getRowCount();
        int colNum = tdsCollectionFrom.indexOfColumn("Amount");

        for (i = 0; i < totalRows; i++) {
            Variant v = (ColumnVariant) grcFrom.get(i, colNum);
            total = total.add(v.getBigDecimal());
        }
        return total;
    }

    /**
     * Writes value into columnName of the table's current row, parsed to match the column's type,
     * with dataset events off while it runs. Parse failures for the numeric, boolean, date and
     * string cases are printed and leave the cell unchanged. An unknown column name is only
     * reported.
     */
    protected void setDataColumn(String columnName, String value,
            SBTableDataSet table) {
        try {
            // Events stay off while writing so listeners do not react to the change; they are
            // turned back on at the end of the try block.
            table.enableDataSetEvents(false);
            int iColIndex;
            iColIndex = table.indexOfColumn(columnName);
            if (iColIndex == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                // Parse the value according to the column's data type
                switch (table.getColumn(iColIndex).getDataType()) {
                    // 0 and 1 are the unassigned and assigned null types, which take no value, so
                    // nothing is written.
                    case 0:
                    case 1: {
                        break;
                    }
                    case 2:
                    {
                        try {
                            // NumberFormatException is an IllegalArgumentException, so a value
                            // such as "12a" or an empty string is printed and the cell keeps its
                            // old value.
                            table.setByte(iColIndex, Byte.parseByte(value));
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 3:
                    {
                        try {
                            table.setShort(iColIndex, Short.parseShort(value));
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 4:
                    {
                        try {
                            table.setInt(iColIndex, Integer.parseInt(value));
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 5:
                    {
                        try {
                            table.setLong(iColIndex, Long.parseLong(value));
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 6:
                    {
                        try {
                            table.setFloat(iColIndex, new Float(value).
                                    floatValue());
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 7:
                    {
                        try {
                            table.setDouble(iColIndex, new Double(value).
                                    doubleValue());
                        } catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 10:
                    {
                        try {
                            // Used for Amount. The value must be a plain decimal string such as
                            // "350.50"; grouping commas make new BigDecimal fail.
                            table.setBigDecimal(iColIndex, new BigDecimal(value));
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 11:
                    {
                        try {
                            // parseBoolean never throws; "TRUE" or "true" gives true and any other
                            // text, including null, gives false.
                            table.setBoolean(iColIndex, Boolean.parseBoolean(value));
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 13:
                    {
                        try {
                            // Date.valueOf only accepts year-month-day text joined by hyphens; any
                            // other form throws IllegalArgumentException, which is printed.
                            table.setDate(iColIndex, Date.valueOf(value));
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 14:
                    {
                        try {
                            table.setTime(iColIndex, Time.valueOf(value));
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 15:
                    {
                        try {
                            table.setTimestamp(iColIndex, Timestamp.valueOf(value));
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    case 16:
                    {
                        try {
                            // Strings are trimmed before storing, so "  ABC " is stored as "ABC";
                            // a null value fails here and is printed.
                            table.setString(iColIndex, value.trim());
                        } catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    }
                    // Any other type code raises a DataSetException, which the outer catch prints.
                    default: {
                        throw new DataSetException(16,
                                "Column " + iColIndex);
                    }
                }
            }
            table.enableDataSetEvents(true);
        } catch (DataSetException e) {
            System.err.println(e);
        }
    }

    /**
     * Despite its name, columnIndex is a row number, and -1 means the table's current row.
     * Problems are printed rather than thrown, and the string form of the Variant is returned
     * either way. If the column is missing or the read fails, that is the Variant as newly
     * created.
     */
    protected String getDataColumn(String columnName, int columnIndex,
            SBTableDataSet table) {
        int iColIndex;
        Variant fld = new Variant();

        try {
            iColIndex = table.indexOfColumn(columnName);
            if (iColIndex == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                // A row of -1 means the current row
                if (columnIndex == -1) {
                    table.getVariant(iColIndex, table.getRow(), fld);
                } else {
                    table.getVariant(iColIndex, columnIndex, fld);
                }
            }
        } catch (DataSetException e) {
            System.err.println(e);
        }
        return fld.toString();
    }

    /**
     * Requests every sub-batch of the current batch and loads them into the TO dataset. Returns
     * true on error, not on success. The status message is cleared in finally whether or not the
     * request completes.
     */
    boolean getSubBatchHistoryList() {
        boolean error = false;
        SBParams reqData = null;
        SBData respData = null;

        Session.showStatusMsg(" Processing request....");
        try {
            reqData = new SBParams();
            reqData.setMessageId("N SUB BATCH HISTORY LIST OF SSVS SUB BATCHES");
            reqData.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,
                    5));
            reqData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                    0, 5));
            // Payment type C and a starting sub-batch number of 000 request the collection
            // sub-batches from the start of the list.
            reqData.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));
            reqData.addParam("EOF", SBUtils.formatString("N", 0, 1));
            reqData.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0,
                    5));
            reqData.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
                    1, 10));
            reqData.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
            respData = BebSession.getSBOrbClient(reqData).getData(reqData);
            if (!respData.hasError()) {
                try {
                    // open is called before setSBData so the response rows load into an open
                    // dataset. A DataSetException here is shown and reported as an error.
                    tdsCollectionTo.open();
                    tdsCollectionTo.setSBData(respData, true);
                } catch (DataSetException e) {
                    SBException.showError(e);
                    error = true;
                }
            } else {
                SBException.showError(respData.getError());
                error = true;
            }

        } finally {
            Session.showStatusMsg(" ");
        }
        return error;
    }

    /**
     * Reads the Sub Batch No of the selected TO row (the current row if none is selected) and asks
     * the user for a filter. It then reloads the FROM grid for that sub-batch and writes the
     * summed amount into the current TO row's Amount. Called from initializeScreen and from every
     * click on the TO grid.
     */
    void getTransactionHistoryDetails() {
        sSubBatchNum = getDataColumn("Sub Batch No",
                grcTo.getSelectedRowIndex(), tdsCollectionTo);
        // These defaults, type A with empty field and range, are sent whenever the dialog does not
        // return 1.
        String returnType = "A";
        String fieldSelect = "";
        String rangeFrom = "";
        String rangeTo = "";

        DlgFilterTrans dlgFilter = new DlgFilterTrans(parentFrame,
                "Standard Bank - Business Online", true, "SSVS");
        dlgFilter.show();
        if (dlgFilter.getResult() == 1) {
            returnType = dlgFilter.getReturnType();
            fieldSelect = dlgFilter.getSelectField();
            rangeFrom = dlgFilter.getRangeFrom();
            rangeTo = dlgFilter.getRangeTo();
        }
        // Result 4 goes through the same listener as the Back button, returning to the history
        // list without sending the request below.
        if (dlgFilter.getResult() == 4) {
            // 1001 is ActionEvent.ACTION_PERFORMED, so the listener sees an ordinary Back click.
            // The dialog is disposed on this path too before the early return.
            cancelListerner.actionPerformed(new ActionEvent(this.btnBack, 1001,
                    "Back"));
            dlgFilter.dispose();
            return;
        }
        dlgFilter.dispose();

        Session.showStatusMsg(" Processing request....");
        try {
            SBParams reqData = new SBParams();
            reqData.setMessageId(
                    "N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
            reqData.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            reqData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            reqData.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            reqData.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, 1, 3));
            // An empty, five-wide TRANSACTION value asks for the list from the start.
            reqData.addParam("TRANSACTION", SBUtils.formatString("", 0, 5));
            reqData.addParam("TRANSACTION-SEL", SBUtils.formatString(returnType, 0, 1));
            reqData.addParam("RANGE-FROM", SBUtils.formatString(rangeFrom, 0, 30));
            reqData.addParam("RANGE-TO", SBUtils.formatString(rangeTo, 0, 30));
            reqData.addParam("FIELD-SELECT", SBUtils.formatString(fieldSelect, 0, 8));
            reqData.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBData respData = BebSession.getSBOrbClient(reqData).getData(reqData);
            if (!respData.hasError()) {
                try {
                    // The FROM rows are cleared before loading so old and new sub-batches never
                    // mix. A failure here is shown but loading still goes ahead.
                    tdsCollectionFrom.deleteAllRows();
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
                try {
                    tdsCollectionFrom.open();
                    tdsCollectionFrom.setSBData(respData, true);
                    grcFrom.deselectAll();
                    // The BigDecimal total passes through a double and is formatted with a
                    // two-decimal, ungrouped pattern before setDataColumn parses it back into the
                    // BIGDECIMAL Amount column.
                    String dsTotal = getTotal().toString();
                    setDataColumn("Amount", SBUtils.displayDecimalMask(new Double(
                            dsTotal),
                            "############0.00"), tdsCollectionTo);
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                SBException.showError(respData.getError());
            }
        } finally {
            Session.showStatusMsg(" ");
        }
    }

    /**
     * Any click on the TO grid turns selection events on and reloads the FROM grid through the
     * filter dialog, then revalidates the layout for the new rows.
     */
    void grcTo_mouseClicked(MouseEvent e) {
        grcTo.getSelection().enableSelectionEvents(true);
        getTransactionHistoryDetails();
        validate();
    }

    /**
     * Builds one report section per TO row, refetching that sub-batch's transactions into the FROM
     * grid before printing it. When it finishes, the FROM grid holds the data of the last row
     * printed, and each TO row's Amount holds its own sub-batch total.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        int rowCount = grcTo.getRowCount();
        HtmlPrintParams p;
        //start printing

        p = new HtmlPrintParams();
        p.setOrientation(0);
        p.setTITLE("CUSTOMER COLLECTIONS HISTORY PRINT REPORT");

        for (int i = 0; i < rowCount; i++) {
            // The Account No value returned here is not used; only Sub Batch No feeds the reload
            // below.
            getDataColumn("Account No", i, tdsCollectionTo);
            sSubBatchNum = getDataColumn("Sub Batch No", i, tdsCollectionTo);
            getPrintTransHistoryDetails(i);

            // A page break comes before every section except the first, so a three-row TO grid
            // gives three sections on three pages.
            if (i > 0) {
                p.addPageBreak();
            }
            SSVSSubPrint(p, i);
        }
        // Closes the report after the loop; an empty TO grid yields only the title and this line.
        p.setTEXT("** END OF REPORT **", 1);
        new DcmPrint(p);
    }

    /**
     * Same request as getTransactionHistoryDetails but with no filter dialog and no selection,
     * range or field parameters. Each printed sub-batch is therefore loaded unfiltered.
     */
    void getPrintTransHistoryDetails(int row) {
        sSubBatchNum = getDataColumn("Sub Batch No", row, tdsCollectionTo);

        Session.showStatusMsg(" Processing request....");
        try {
            SBParams reqData = new SBParams();
            reqData.setMessageId(
                    "N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
            reqData.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            reqData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            reqData.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            reqData.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, 1, 3));
            reqData.addParam("TRANSACTION", SBUtils.formatString("", 0, 5));
            reqData.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBData respData = BebSession.getSBOrbClient(reqData).getData(reqData);
            if (!respData.hasError()) {
                try {
                    tdsCollectionFrom.deleteAllRows();
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
                try {
                    tdsCollectionFrom.open();
                    tdsCollectionFrom.setSBData(respData, true);
                    String dsTotal = getTotal().toString();
                    // Moves the TO dataset to the printed row first, because setDataColumn writes
                    // to the current row. Without this the total would land on whatever row was
                    // current.
                    tdsCollectionTo.goToRow(row);
                    setDataColumn("Amount", SBUtils.displayDecimalMask(new Double(
                            dsTotal),
                            "############0.00"), tdsCollectionTo);
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                SBException.showError(respData.getError());
            }
        } finally {
            Session.showStatusMsg(" ");
        }
    }

    /**
     * Appends one report section: a header of user and batch details, the whole FROM grid as
     * currently loaded, and then the TO grid bounded to the given row. It relies on
     * getPrintTransHistoryDetails having just filled the FROM grid and set sSubBatchNum.
     */
    void SSVSSubPrint(HtmlPrintParams p, int row) {
        GridInfo g;

        p.startGroup();
        p.addParam("Customer no :", SBUser.getCustomerID());
        p.addParam("User ID :", SBUser.getUser());
        p.addParam("User Name :", SBUser.getUserName());
        p.newLine();
        p.addParam("Action Date :", txfActionDate.getText());
        p.addParam("Description :", txfDescription.getText());
        p.addParam("Reference :", txfReference.getText());
        // The sub-batch number is left-padded with zeros to three characters, so "7" prints as
        // "007".
        p.addParam("Sub Batch No :", SBUtils.LPAD(sSubBatchNum, 3, '0'));
        p.endGroup();
        p.newLine();
        p.addBlankLine(1);
        p.drawLine();
        p.addBlankLine(1);
        g = new GridInfo(grcFrom);

        // Eight widths for the eight printed FROM columns, indices 0 to 7, matching the grid's
        // eight visible columns.
        g.addColWidth(6);
        g.addColWidth(16);
        g.addColWidth(13);
        g.addColWidth(15);
        g.addColWidth(15);
        g.addColWidth(18);
        g.addColWidth(6);
        g.addColWidth(20);

        g.printColumns(new Integer[]{new Integer(0), new Integer(1),
            new Integer(2), new Integer(3),
            new Integer(4), new Integer(5),
            new Integer(6), new Integer(7)});

        p.addGRID(g);
        p.addBlankLine(1);
        p.startGroup();
        p.addBlankLine(1);
        p.addParam("To Account", "");
        p.addBlankLine(2);
        p.endGroup();
        g = new GridInfo(grcTo);
        // The TO grid's print bounds are row and row + 1, for example 2 and 3 for the third TO
        // row.
        g.setPrintFromRow(row);
        g.setPrintToRow(row + 1);

        g.addColWidth(6);
        g.addColWidth(16);
        g.addColWidth(13);
        g.addColWidth(15);
        g.addColWidth(15);
        g.addColWidth(18);
        g.addColWidth(15);

        g.printColumns(new Integer[]{new Integer(0), new Integer(1),
            new Integer(2), new Integer(3),
            new Integer(4), new Integer(5),
            new Integer(6)});
        p.addGRID(g);
        p.addBlankLine(1);
    }

    /**
     * Opens the search dialog over the FROM grid only, parented to the owner's frame.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame frame = owner.getParentFrame();
        new SBSearchGrid(frame, grcFrom).setVisible(true);
    }
}
