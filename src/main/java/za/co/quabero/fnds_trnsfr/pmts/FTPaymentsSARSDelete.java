/*
 * Swing panel that shows one selected payment batch, with its sub batches in a FROM grid and its
 * transactions in a TO grid, and that deletes the batch, sub batches or transactions by sending
 * fixed-width request messages through BebSession. populatePanel reads the batch header chosen in
 * FTPayments, stores its reference and sub-system code, runs the list request for that code, and
 * then loads the transactions of the first sub batch. Each list and delete step branches on
 * sSubSystem (SSVS, DATE or SDPS), and that code also decides which of the two TO datasets grcTo
 * shows. The selection listeners of both grids share the bSelectionChanged flag, which is cleared
 * whenever code changes a selection or reloads data so that the listeners ignore that change.
 * Control goes back to FTPayments through showFTPaymentsStatus after a successful OK or on Cancel.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Delete screen hosted by an FTPayments owner. Callers are expected to call getHostInformation
 * each time the screen is shown, because that call loads the state the delete paths use:
 * sInternalRef, sSubSystem and the FROM rows.
 */
public class FTPaymentsSARSDelete extends SBPanel {
    /**
     * Set only after jbInit succeeds. It supplies the selected batch header and the parent frame,
     * and it receives control through showFTPaymentsStatus.
     */
    private FTPayments owner;
    /**
     * Batch reference read from the header row's "Reference" field. Every request sends it as
     * INTERNAL-REF, formatted as numeric with width 10.
     */
    private String sInternalRef = "";
    /**
     * Sub batch number of the current FROM row, held as decimal text. The SSVS transaction list
     * and SSVS transaction delete requests send it as a 3-wide numeric field. The sub batch delete
     * paths can overwrite it with a field from the reply.
     */
    private String sSubBatchNo = "";
    /**
     * Sub batch number whose SSVS transactions were last loaded by handleSelectionChange. It
     * starts empty and is assigned after each reload.
     */
    private String sStoreSubBatchNo = "";
    /**
     * Sub-system code from the batch header. Comparisons against SUB_SSVS, SUB_DATED and SUB_SDPS
     * pick the request variants. A value matching none of them makes the dispatchers send nothing.
     */
    private String sSubSystem = "";
    private String strTestLiveInd = "";
    private String strCompanyCode = "";
    private String strCompanyName = "";
    private String strTaxCode = "";
    private String strClassOfEntry = "";
    /**
     * Becomes true once any transaction delete in deleteTransactions succeeds. Cancel then passes
     * true to showFTPaymentsStatus instead of false.
     */
    private boolean deleteDone = false;
    /**
     * Guard for the four selection handlers: while it is false they do nothing. Code clears it
     * around setSBData, selectAll and deselectAll so that changes made by the program do not start
     * another handler pass, and sets it back straight after.
     */
    private boolean bSelectionChanged = true;
    /**
     * Result codes for the delete methods. They return SUCCESSFUL (0) or STATUS_ERROR (-1).
     * NO_DATA is not returned by the methods of this class.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    private static final String SUB_SSVS = "SSVS";
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    /**
     * Message ids for the list and maintenance requests. Each is chosen from sSubSystem by the
     * dispatching methods below.
     */
    private static final String MSG_TRANS_LIST_SSVS = "N SARS TRANSACTION LIST";
    private static final String MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH";
    private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH";
    private static final String MSG_SUBBATCH_DELETE_SSVS = "N SUB BATCH MAINTENANCE FOR SSVS";
    private static final String MSG_DELETE_DATED_BATCH = "N BATCH MAINTENANCE FOR DATED";
    private static final String MSG_DELETE_SDPS_BATCH = "N BATCH MAINTENANCE FOR SDPS";
    private static final String MSG_TRANS_DELETE_SDPS = "N TRANSACTION MAINTENANCE FOR SDPS";
    private static final String MSG_TRANS_DELETE_DATED = "N TRANSACTION MAINTENANCE FOR DATED";
    /**
     * Type selectors passed as the second argument of SBUtils.formatString: 0 for alphanumeric
     * fields and 1 for numeric ones. The third argument is the field width.
     */
    final static int isAlphaNumeric = 0;
    final static int isNumeric = 1;
    XYLayout xylThis = new XYLayout();
    XYLayout xyLayoutGrbDetails = new XYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBDisplayGrid grcTo = new SBDisplayGrid();
    /**
     * Two datasets for the TO grid. tdsPaymentTo serves SSVS batches and also has MTFR No and ISN
     * columns. tdsOtherTo serves DATED and SDPS batches. getSubBatchList points grcTo at one of
     * them.
     */
    SBTableDataSet tdsPaymentTo = new SBTableDataSet();
    SBTableDataSet tdsOtherTo = new SBTableDataSet();
    Column colToAccountNameO = new Column();
    Column colToAmountO = new Column();
    Column colToStatementRefO = new Column();
    Column colToStatusO = new Column();
    Column colToTransNoO = new Column();
    Column colToMethodOfPaymentO = new Column();
    Column colToMaintenanceIndO = new Column();
    Column colToAccountTypeO = new Column();
    Column colToRTGSIndO = new Column();
    Column colToMTFRNoO = new Column();
    Column colToISNO = new Column();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToStatus = new Column();
    Column colToTransNo = new Column();
    Column colToMaintenanceInd = new Column();
    Column colToMTFRNo = new Column();
    Column colToISN = new Column();
    SBDisplayGrid grcFrom = new SBDisplayGrid();
    SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromStatus = new Column();
    Column colFromAmount = new Column();
    Column colFromStatementRef = new Column();
    Column colFromDescription = new Column();
    Column colFromSubBatchNo = new Column();
    Column colFromStatusCode = new Column();
    Column colFromAccountType = new Column();
    Column colFromMaintenanceInd = new Column();

    SBLabelControl lblDelete = new SBLabelControl();
    SBLabelControl lblTo = new SBLabelControl();
    SBLabelControl lblFrom = new SBLabelControl();
    SBLabelControl lblActionDate = new SBLabelControl();
    SBLabelControl lblReference = new SBLabelControl();
    SBLabelControl lblDescription = new SBLabelControl();
    TextField txfDescription = new TextField();
    TextField txfActionDate = new TextField();
    TextField txfReference = new TextField();

    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnSearch = new SBButton();

    /**
     * jbInit runs before owner is assigned. If it throws, the exception is only printed and owner
     * stays null.
     */
    public FTPaymentsSARSDelete(FTPayments tmpowner) {
        try {
            jbInit();
            owner = tmpowner;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // The TO grid is read-only and allows multiple selections. Its selection events go to the
        // grcTo handlers, which clear the FROM selection.
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcTo.setShowPopup(false);
        grcTo.addSelectionListener(new MatrixSelectionAdapter() {
            public void selectionRangeChanged(MatrixSelectionEvent e) {
                grcTo_selectionRangeChanged(e);
            }

            public void selectionItemChanged(MatrixSelectionEvent e) {
                grcTo_selectionItemChanged(e);
            }
        });
        grcTo.setSelectRow(false);
        grcTo.setMultiSelect(true);
        grcTo.setRowHeaderVisible(false);
        grcTo.setEditInPlace(false);
        // Columns with the O suffix belong to tdsOtherTo. They repeat the column names of the
        // tdsPaymentTo columns, so code that uses "Status", "Amount" and the other names works
        // with whichever dataset grcTo shows.
        colToAccountNameO.setDataType(Variant.STRING);
        colToAccountNameO.setColumnName("Account Name");
        colToAccountNameO.setCaption("Account Name");
        colToAccountNameO.setWidth(30);

        colToAmountO.setDataType(Variant.BIGDECIMAL);
        colToAmountO.setColumnName("Amount");
        colToAmountO.setCaption("Amount");
        colToAmountO.setScale(2);
        // With this mask an amount of 1234.5 shows as 1,234.50. The scale of 2 keeps two decimal
        // places in the stored value.
        colToAmountO.setDisplayMask("#,###,###,###,##0.00#");
        colToAmountO.setWidth(20);

        colToStatementRefO.setDataType(Variant.STRING);
        colToStatementRefO.setColumnName("Statement Reference");
        colToStatementRefO.setCaption("Statement Reference");
        colToStatementRefO.setWidth(20);

        colToStatusO.setDataType(Variant.STRING);
        colToStatusO.setColumnName("Status");
        colToStatusO.setCaption("Status");
        colToStatusO.setWidth(30);

        colToMTFRNoO.setDataType(Variant.INT);
        colToMTFRNoO.setColumnName("MTFR No");
        colToMTFRNoO.setCaption("MTFR No");
        colToMTFRNoO.setHidden(true);
        colToMTFRNoO.setWidth(4);

        colToISNO.setDataType(Variant.STRING);
        colToISNO.setColumnName("ISN");
        colToISNO.setCaption("ISN");
        colToISNO.setWidth(10);

        colToTransNoO.setDataType(Variant.INT);
        colToTransNoO.setColumnName("Transaction No");
        colToTransNoO.setCaption("Transaction No");
        // With the zero mask, transaction number 42 shows as 00042.
        colToTransNoO.setDisplayMask("00000");
        colToTransNoO.setWidth(5);

        colToMaintenanceIndO.setColumnName("Maintenance Indicator");
        colToMaintenanceIndO.setCaption("M");
        colToMaintenanceIndO.setDataType(Variant.STRING);
        colToMaintenanceIndO.setWidth(1);
        // The maintenance indicator is in the dataset but has no visible column in the grid.
        colToMaintenanceIndO.setVisible(0);

        colToAccountName.setDataType(Variant.STRING);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);

        colToAmount.setDataType(Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);

        colToStatementRef.setDataType(Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);

        colToStatus.setDataType(Variant.STRING);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);

        colToTransNo.setDataType(Variant.INT);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);

        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(Variant.STRING);
        colToMaintenanceInd.setWidth(1);
        colToMaintenanceInd.setVisible(0);

        colToMTFRNo.setDataType(Variant.INT);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setWidth(4);

        colToISN.setDataType(Variant.STRING);
        colToISN.setColumnName("ISN");
        colToISN.setCaption("ISN");
        colToISN.setWidth(10);

        // Column order here sets the order of fields that setSBData maps from a reply row. It also
        // sets the grid's column order.
        tdsPaymentTo.setColumns(new Column[]{colToTransNo,
                colToAccountName, colToStatus, colToAmount,
                colToStatementRef, colToMTFRNo, colToISN,
                colToMaintenanceInd});

        // tdsOtherTo gets six columns and no MTFR No or ISN column. Its rows therefore have a
        // different layout from those of tdsPaymentTo.
        tdsOtherTo.setColumns(new Column[]{colToTransNoO,
                colToAccountNameO, colToStatusO, colToAmountO,
                colToStatementRefO, colToMaintenanceIndO});
        grcFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcFrom.setSelectRow(false);
        grcFrom.setMultiSelect(true);
        grcFrom.setAutoEdit(false);
        grcFrom.setAutoAppend(false);
        grcFrom.setAutoInsert(false);
        grcFrom.setDataSet(tdsPaymentFrom);
        // The FROM grid, unlike the TO grid, keeps its popup menu. Its selection events drive
        // handleSelectionChange, which loads or selects the matching TO rows.
        grcFrom.setShowPopup(true);
        grcFrom.addSelectionListener(new MatrixSelectionAdapter() {
            public void selectionRangeChanged(MatrixSelectionEvent e) {
                grcFrom_selectionRangeChanged(e);
            }

            public void selectionItemChanged(MatrixSelectionEvent e) {
                grcFrom_selectionItemChanged(e);
            }
        });
        grcFrom.setEditInPlace(false);
        colFromBranchNo.setDataType(Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setWidth(6);

        colFromBranchName.setDataType(Variant.STRING);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);

        colFromAccountNo.setDataType(Variant.LONG);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountNo.setWidth(15);

        colFromAccountName.setDataType(Variant.STRING);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);

        colFromStatus.setDataType(Variant.STRING);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(30);

        colFromAmount.setDataType(Variant.BIGDECIMAL);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setScale(2);
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setWidth(20);

        colFromStatementRef.setDataType(Variant.STRING);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);

        colFromDescription.setDataType(Variant.STRING);
        colFromDescription.setColumnName("Description");
        colFromDescription.setCaption("Description");
        colFromDescription.setWidth(20);

        colFromSubBatchNo.setDataType(Variant.INT);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(20);

        colFromStatusCode.setDataType(Variant.STRING);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        // Status Code, Account Type and the maintenance indicator are stored for each FROM row but
        // not shown. refreshSubBatchSSVS updates Status Code together with Status and Amount.
        colFromStatusCode.setVisible(0);
        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(Variant.INT);
        colFromAccountType.setWidth(3);
        colFromAccountType.setDisplayMask("000");
        colFromAccountType.setVisible(0);
        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(Variant.STRING);
        colFromMaintenanceInd.setWidth(1);
        colFromMaintenanceInd.setVisible(0);

        // Column order for the sub batch rows loaded by setSBData. deleteSubBatch and
        // deleteSubBatchSDPS read these columns by name from each DataRow.
        tdsPaymentFrom.setColumns(new Column[]{colFromBranchNo,
                colFromBranchName, colFromAccountNo, colFromAccountName,
                colFromStatus, colFromAmount, colFromStatementRef,
                colFromDescription, colFromSubBatchNo, colFromStatusCode,
                colFromAccountType,
                colFromMaintenanceInd});


        btnOk.setLabel("OK");
        btnCancel.setLabel("Cancel");
        btnHelp.setLabel("Help");
        btnSearch.setLabel("Search");
        lblDescription.setText("Description");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblDelete.setForeground(new Color(0, 0, 127));
        lblDelete.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblDelete.setText("SARS Payments  - Delete");
        lblTo.setForeground(new Color(0, 0, 127));
        lblTo.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblTo.setText("TO");
        lblFrom.setForeground(new Color(0, 0, 127));
        lblFrom.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblFrom.setText("FROM");
        txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfDescription.setBackground(Color.lightGray);
        // The three header fields are display-only. Their text comes from the batch header in
        // populatePanel, and the delete requests read the action date and description back from
        // them.
        txfDescription.setEditable(false);
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.setEditable(false);
        txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEditable(false);
        grbDetails.setLayout(xyLayoutGrbDetails);
        grbDetails.setLabel("Payment Details");
        grbDetails.add(lblActionDate, new XYConstraints(2, 8, 67, 20));
        grbDetails.add(txfActionDate, new XYConstraints(83, 8, 75, 20));
        grbDetails.add(lblReference, new XYConstraints(174, 8, 63, 20));
        grbDetails.add(txfReference, new XYConstraints(240, 8, 90, 20));
        grbDetails.add(lblDescription, new XYConstraints(355, 8, 68, 20));
        grbDetails.add(txfDescription, new XYConstraints(430, 8, 300, 20));
        // Each button gets its own adapter object. The adapter calls back into the matching
        // *_actionPerformed method of this panel.
        btnSearch.addActionListener(new
                FTPaymentsSARSDelete_btnSearch_actionAdapter(this));
        btnOk.addActionListener(new
                FTPaymentsSARSDelete_btnOk_actionAdapter(this));
        btnCancel.addActionListener(new
                FTPaymentsSARSDelete_btnCancel_actionAdapter(this));
        btnHelp.addActionListener(new
                FTPaymentsSARSDelete_btnHelp_actionAdapter(this));

        javax.swing.JPanel pnlPane = new javax.swing.JPanel();
        pnlPane.setLayout(new BoxLayout(pnlPane, BoxLayout.Y_AXIS));

        javax.swing.JPanel pnlHead = new javax.swing.JPanel();
        pnlHead.add(lblDelete);
        pnlPane.add(pnlHead);
        pnlPane.add(grbDetails);
        add(pnlPane, BorderLayout.NORTH);

        javax.swing.JPanel pnlLeft = new javax.swing.JPanel();
        pnlLeft.setLayout(new BoxLayout(pnlLeft, BoxLayout.LINE_AXIS));
        pnlLeft.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        pnlLeft.add(lblFrom);
        pnlLeft.add(Box.createHorizontalGlue());

        javax.swing.JPanel pnlLeft2 = new javax.swing.JPanel();
        pnlLeft2.setLayout(new BoxLayout(pnlLeft2, BoxLayout.Y_AXIS));
        pnlLeft2.add(pnlLeft);
        pnlLeft2.add(grcFrom);

        javax.swing.JPanel pnlRight = new javax.swing.JPanel();
        pnlRight.setLayout(new BoxLayout(pnlRight, BoxLayout.LINE_AXIS));
        pnlRight.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        pnlRight.add(lblTo);
        pnlRight.add(Box.createHorizontalGlue());

        javax.swing.JPanel pnlRight2 = new javax.swing.JPanel();
        pnlRight2.setLayout(new BoxLayout(pnlRight2, BoxLayout.Y_AXIS));
        pnlRight2.add(pnlRight);
        pnlRight2.add(grcTo);

        javax.swing.JPanel pnlBody = new javax.swing.JPanel();
        pnlBody.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        // GridBag shares extra vertical space by weight. With 110 spare pixels, the FROM panel
        // gets about 0.2/1.1 of them (20) and the TO panel about 0.9/1.1 (90), so the transaction
        // grid grows more.
        c.weighty = 0.2;
        c.gridwidth = 1;
        c.gridheight = 1;
        pnlBody.add(pnlLeft2, c);
        c.gridy = 1;
        c.weighty = 0.9;
        pnlBody.add(pnlRight2, c);
        add(pnlBody, BorderLayout.CENTER);

        javax.swing.JPanel pnlFoot = new javax.swing.JPanel();
        pnlFoot.setLayout(new BoxLayout(pnlFoot, BoxLayout.LINE_AXIS));
        pnlFoot.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        pnlFoot.add(Box.createHorizontalGlue());
        pnlFoot.add(btnSearch);
        pnlFoot.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlFoot.add(btnOk);
        pnlFoot.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlFoot.add(btnCancel);
        pnlFoot.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlFoot.add(btnHelp);
        add(pnlFoot, BorderLayout.PAGE_END);

        // Runs last so that it reaches every nested panel built above.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the Container hierarchy and gives panels, group boxes, radio
     * buttons and check boxes a white background.
     */
    public void setAllComponentsToWhiteBg(Container c) {
        Component[] children = c.getComponents();
        for (Component component : children) {
            // The method recurses into every container before recolouring it. This means
            // components inside containers that are not recoloured themselves are still reached.
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox
                    || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Deletes the whole batch after the user confirms. A wait cursor and a status message cover
     * the request, and the finally block resets both whatever happens. Only a SUCCESSFUL result
     * shows the success message and returns to FTPayments with true. Declining the confirmation
     * does nothing beyond the status messages.
     */
    void btnOk_actionPerformed(ActionEvent e) {
        SBWaitCursor waitcursor = new SBWaitCursor(e);
        int ret = SUCCESSFUL;
        Session.showStatusMsg("Processing request ...");
        try {
            if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the whole batch?")) {
                ret = deleteBatch();
                if (ret == SUCCESSFUL) {
                    MessageBox.information(this, "Batch deleted successfully.");
                    owner.showFTPaymentsStatus(true, sInternalRef);
                }
            }
        } catch (Exception ex) {
            SBException.showError(ex);
        } finally {
            Session.showStatusMsg("Done.");
            waitcursor.reset();
        }
    }

    /**
     * Dispatches on sSubSystem. When the code matches none of the three sub-systems, no request is
     * sent and the initial 0, equal to SUCCESSFUL, is returned.
     */
    int deleteBatch() {
        int ret = 0;
        if (sSubSystem.equals(SUB_SSVS)) {
            ret = deleteBatchSSVS();
        } else if (sSubSystem.equals(SUB_DATED)) {
            ret = deleteBatchDated();
        } else if (sSubSystem.equals(SUB_SDPS)) {
            ret = deleteBatchSDPS();
        }
        return ret;
    }

    /**
     * Sends the SSVS batch header delete (function "D"). A failure is reported when the reply is
     * flagged as an error and either is not info data or has a first field that is blank or 0.
     */
    int deleteBatchSSVS() {
        int ret = 0;
        SBParams params = new SBParams();
        // The batch description sent is the header text field, formatted to width 30 and
        // upper-cased.
        String strDescription = SBUtils.formatString(txfDescription.getText(), isAlphaNumeric, 30).toUpperCase();
        params.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
        params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
        params.addParam("BATCH-DESC", strDescription);
        params.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), isNumeric, 8));
        params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
        SBUser.getUserType();
        SBData data = BebSession.getSBOrbClient(params).getData(params);
        if (data.hasError()) {
            if (data.isInfoData()) {
                String strRet = data.nextField();
                // A blank field is not parsed and counts as 0.
                long lRet = strRet.trim().equals("") ? 0 : Long.parseLong(strRet);
                if (strRet.trim().equals("") || lRet == 0) {
                    ret = STATUS_ERROR;
                    SBException.showError((data.getError()));
                }
            } else {
                ret = STATUS_ERROR;
                SBException.showError((data.getError()));
            }
        }
        return ret;
    }

    /**
     * Deletes a DATED batch using row 0 of the FROM dataset. If reading that row throws, the error
     * is shown and STATUS_ERROR, the preset value, is returned.
     */
    int deleteBatchDated() {
        int ret = STATUS_ERROR;
        try {
            DataRow dataRow = new DataRow(tdsPaymentFrom);
            tdsPaymentFrom.getDataRow(0, dataRow);
            ret = deleteSubBatchDated(MSG_DELETE_DATED_BATCH, dataRow);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return ret;
    }

    /**
     * Same shape as deleteBatchDated, but for SDPS. Row 0 supplies the statement reference and
     * description sent by deleteSubBatchSDPS.
     */
    int deleteBatchSDPS() {
        int ret = STATUS_ERROR;
        try {
            DataRow dataRow = new DataRow(tdsPaymentFrom);
            tdsPaymentFrom.getDataRow(0, dataRow);
            ret = deleteSubBatchSDPS(MSG_DELETE_SDPS_BATCH, dataRow);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return ret;
    }


    /**
     * Returns to FTPayments. The flag passed is true only when at least one transaction delete
     * succeeded during this screen's life.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        if (deleteDone)
            owner.showFTPaymentsStatus(true, sInternalRef);
        else
            owner.showFTPaymentsStatus(false, sInternalRef);
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path is built with the host's file separator between the folder and the
        // page name.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                "sars_delete.html");
    }

    /**
     * Clears both grids and the header fields before reloading, so that rows from the previously
     * shown batch do not remain. OK is enabled at the end whatever the load outcome was.
     */
    public void getHostInformation() {
        grcTo.removeAllRows();
        grcFrom.removeAllRows();
        txfActionDate.setText("");
        txfReference.setText("");
        txfDescription.setText("");
        populatePanel();
        btnOk.setEnabled(true);
    }

    /**
     * Takes the batch header row selected in the owner. It fills the header fields and stores
     * sInternalRef and sSubSystem, which all later requests depend on. A DataSetException from any
     * read is shown and ends the load.
     */
    private void populatePanel() {
        try {
            DataRow row = owner.getBatchHeaderSelected();
            txfActionDate.setText(Integer.toString(row.getInt("Action Date")));
            sInternalRef = row.getString("Reference");
            sSubSystem = row.getString("Sub System");
            txfReference.setText(sInternalRef);
            txfDescription.setText(row.getString("Description"));

            // getSubBatchList returns true on failure, so transactions load only when the sub
            // batch list succeeded. The first FROM row supplies the sub batch number. Both grids
            // are then deselected, which leaves OK enabled through getHostInformation even though
            // no row is selected.
            if (!getSubBatchList()) {
                tdsPaymentFrom.first();
                sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                getAllTransDetails();
                grcTo.deselectAll();
                grcFrom.deselectAll();
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Points grcTo at the TO dataset for this sub-system before fetching, so the later transaction
     * load fills the dataset the grid shows. Returns true on failure. A code matching no
     * sub-system returns false without a request.
     */
    boolean getSubBatchList() {
        boolean bFailed = false;
        if (sSubSystem.equals(SUB_SSVS)) {
            grcTo.setDataSet(tdsPaymentTo);
            bFailed = getSubBatchListSSVS();
        } else if (sSubSystem.equals(SUB_DATED)) {
            grcTo.setDataSet(tdsOtherTo);
            bFailed = getSubBatchListDated();
        } else if (sSubSystem.equals(SUB_SDPS)) {
            grcTo.setDataSet(tdsOtherTo);
            bFailed = getSubBatchListSDPS();
        }
        return bFailed;
    }

    /**
     * Requests the SSVS sub batch list. SUB-BATCH-NO "000" and EOF "N" are sent as the starting
     * values. bSelectionChanged is cleared while setSBData fills tdsPaymentFrom, so the row
     * changes do not trigger handleSelectionChange.
     */
    boolean getSubBatchListSSVS() {
        boolean bFailed = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));

            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    tdsPaymentFrom.open();
                    bSelectionChanged = false;
                    tdsPaymentFrom.setSBData(data, true);
                    bSelectionChanged = true;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bFailed = true;
                }
            } else {
                SBException.showError(data.getError());
                bFailed = true;
            }
        } finally {
            // The status line is cleared in finally, so it resets on success, on a reported error
            // and when an exception propagates.
            Session.showStatusMsg(" ");
        }
        return bFailed;
    }

    /**
     * Sends the same SSVS list request for one sub batch number and copies three reply fields into
     * the current tdsPaymentFrom row. The caller must first position tdsPaymentFrom on the row
     * that belongs to strSubBatchNo.
     */
    boolean refreshSubBatchSSVS(String strSubBatchNo) {
        boolean bFailed = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(strSubBatchNo, isNumeric, 3));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    // Only the status, amount and status code fields of the reply are used
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    String strStatus = data.nextField();
                    String strAmount = data.nextField().trim();
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    String strStatusCode = data.nextField();
                    data.nextField();
                    data.nextField();

                    // The amount is trimmed before parsing, so " 150.00" becomes 150.00. Text that
                    // is not a number throws NumberFormatException, which this method does not
                    // catch.
                    tdsPaymentFrom.setBigDecimal("Amount", new BigDecimal(strAmount));
                    tdsPaymentFrom.setString("Status", strStatus);
                    tdsPaymentFrom.setString("Status Code", strStatusCode);

                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bFailed = true;
                }
            } else {
                SBException.showError(data.getError());
                bFailed = true;
            }
        } finally {
            Session.showStatusMsg(" ");
        }
        return bFailed;
    }

    /**
     * Requests the DATED batch list. The first five reply fields are header values, stored in the
     * tax, test/live, class-of-entry and company fields before setSBData fills the FROM grid from
     * the same reply. Returns true on failure.
     */
    boolean getSubBatchListDated() {
        boolean bFailed = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    strTaxCode = data.nextField(); //Tax Code
                    strTestLiveInd = data.nextField(); //Test Live Ident
                    strClassOfEntry = data.nextField(); //Class of Entry
                    strCompanyCode = data.nextField(); //Company Code
                    strCompanyName = data.nextField(); //Company Name
                    tdsPaymentFrom.open();
                    bSelectionChanged = false;
                    tdsPaymentFrom.setSBData(data, true);
                    bSelectionChanged = true;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bFailed = true;
                }
            } else {
                SBException.showError(data.getError());
                bFailed = true;
            }
        } finally {
            // Shows "End of Data" afterwards on every path, including failures.
            Session.showStatusMsg("End of Data");
        }
        return bFailed;
    }

    /**
     * SDPS counterpart of getSubBatchListDated, with the same five header fields read before the
     * rows.
     */
    boolean getSubBatchListSDPS() {
        boolean bFailed = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N BATCH HEADER LIST OF SDPS BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    strTaxCode = data.nextField(); //Tax Code
                    strTestLiveInd = data.nextField(); //Test Live Ident
                    strClassOfEntry = data.nextField(); //Class of Entry
                    strCompanyCode = data.nextField(); //Company Code
                    strCompanyName = data.nextField(); // Company Name
                    tdsPaymentFrom.open();
                    bSelectionChanged = false;
                    tdsPaymentFrom.setSBData(data, true);
                    bSelectionChanged = true;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bFailed = true;
                }
            } else {
                SBException.showError(data.getError());
                bFailed = true;
            }
        } finally {
            Session.showStatusMsg("End of Data");
        }
        return bFailed;
    }

    /**
     * Refreshes sSubBatchNo from the current FROM row, then loads that sub batch's transactions.
     * SSVS uses tdsPaymentTo. SDPS and DATED share one method with different message ids and fill
     * tdsOtherTo.
     */
    void getAllTransDetails() {
        try {
            sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));

            if (sSubSystem.equals(SUB_SSVS)) {
                getTransactionDetailsSSVS(MSG_TRANS_LIST_SSVS);
            } else if (sSubSystem.equals(SUB_SDPS)) {
                getTransactionDetailsSDPSDATED(MSG_TRANS_LIST_SDPS);
            } else if (sSubSystem.equals(SUB_DATED)) {
                getTransactionDetailsSDPSDATED(MSG_TRANS_LIST_DATED);
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Loads SSVS transactions for sInternalRef and sSubBatchNo into tdsPaymentTo. The guard flag
     * is cleared while rows are set. Errors are shown, nothing is returned, and the previous rows
     * may stay.
     */
    void getTransactionDetailsSSVS(String messageId) {
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId(messageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNo, isNumeric, 3));
            params.addParam("TRANSACTION", SBUtils.formatString("", isNumeric, 5));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    tdsPaymentTo.open();
                    bSelectionChanged = false;
                    tdsPaymentTo.setSBData(data, true);
                    bSelectionChanged = true;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                SBException.showError(data.getError());
            }
        } finally {
            Session.showStatusMsg("End of Data");
        }
    }

    /**
     * Loads DATED or SDPS transactions into tdsOtherTo. It sends no sub batch number, only
     * sInternalRef, with a blank sequence number and transaction "0" as the starting values.
     */
    void getTransactionDetailsSDPSDATED(String messageId) {
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId(messageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("EFT-SEQ-NO", SBUtils.formatString("", isAlphaNumeric, 7));
            params.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    tdsOtherTo.open();
                    bSelectionChanged = false;
                    tdsOtherTo.setSBData(data, true);
                    bSelectionChanged = true;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                SBException.showError(data.getError());
            }
        } finally {
            Session.showStatusMsg("End of Data");
        }
    }

    /**
     * The two vectors are parallel: element i of vListOfFromRowIndexes is the grid index of row i.
     * The result is the code of the last sub batch processed, not a combined result, so an earlier
     * failure is lost if the last one succeeds.
     */
    int deleteSubBatches(Vector vListOfFromRows, Vector vListOfFromRowIndexes) {
        DataRow fromRow;
        int fromRowIndex = 0;
        int i = 0;
        int iRemoveOffset = 0;
        int ret = 0;

        for (i = 0; i < vListOfFromRows.size(); i++) {

            fromRow = (DataRow) vListOfFromRows.elementAt(i);
            // Indexes are taken before any removal, so each successful delete moves the later rows
            // up by one. Example: indexes 2, 5 and 7 with all deletes succeeding remove grid rows
            // 2, 4 (5-1) and 5 (7-2). The offset also grows for DATED and SDPS, where no grid row
            // is removed.
            fromRowIndex = ((Integer) vListOfFromRowIndexes.elementAt(i)).intValue() - iRemoveOffset;

            if (sSubSystem.equals(SUB_SSVS)) {
                ret = deleteSubBatch(MSG_SUBBATCH_DELETE_SSVS, fromRow);
            } else if (sSubSystem.equals(SUB_DATED)) {
                ret = deleteSubBatchDated(MSG_DELETE_DATED_BATCH, fromRow);
            } else if (sSubSystem.equals(SUB_SDPS)) {
                ret = deleteSubBatchSDPS(MSG_DELETE_SDPS_BATCH, fromRow);
            }

            if (ret == SUCCESSFUL) {
                if (sSubSystem.equals(SUB_SSVS)) {
                    grcFrom.removeRow(fromRowIndex);
                }
                iRemoveOffset++;
            }
        }
        return ret;
    }

    /**
     * Sends the SSVS sub batch delete for one FROM row. A failure is flagged for an error that is
     * not info data, or an info-data error whose first field is blank or 0.
     */
    int deleteSubBatch(String messageId, DataRow fromRow) {
        // Sends the SSVS sub batch delete, identified by internal reference and sub batch number,
        // with the row's description, account number and statement reference. Account type and
        // centre are sent blank. A DataSetException while reading the row is shown, and 0 is
        // returned.
        int ret = 0;
        try {
            String strAccountNumber = Long.toString(fromRow.getLong("Account No"));
            fromRow.getString("Account Name");
            String strAccountType = "";
            String strStatementRef = fromRow.getString("Statement Reference");
            String strDescription = fromRow.getString("Description");
            String strSubBatchNo = Integer.toString(fromRow.getInt("Sub Batch No"));
            String strAmount = fromRow.getBigDecimal("Amount").toString();
            SBUtils.removeDecimalPoint(
                    SBUtils.displayDecimalMask(new Double(strAmount), "############0.00"));
            SBParams params = new SBParams();
            params.setMessageId(messageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(strSubBatchNo, isNumeric, 3));
            params.addParam("DESC-X", SBUtils.formatString(strDescription, isAlphaNumeric, 30));
            params.addParam("TYPE-C", SBUtils.formatString("C", isAlphaNumeric, 1));
            params.addParam("CENTRE-N", SBUtils.formatString("", isNumeric, 6));
            params.addParam("ACCOUNT-NO", SBUtils.formatString(strAccountNumber, isNumeric, 13));
            params.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType, isNumeric, 3));
            params.addParam("REFERENCE-X", SBUtils.formatString(strStatementRef, isAlphaNumeric, 30));
            params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (data.hasError()) {
                if (data.isInfoData()) {
                    // A non-blank reply field overwrites sSubBatchNo. Later SSVS transaction calls
                    // then use this value.
                    String strRet = data.nextField();
                    if (!strRet.trim().equals("")) {
                        sSubBatchNo = strRet;
                    }
                    // A blank field is not parsed and counts as 0.
                    int iRet = strRet.trim().equals("") ? 0 : Integer.parseInt(strRet);
                    if (strRet.trim().equals("") || iRet == 0) {
                        ret = STATUS_ERROR;
                        SBException.showError((data.getError()));
                    }
                } else {
                    ret = STATUS_ERROR;
                    SBException.showError((data.getError()));
                }
            }
            Session.showStatusMsg("");
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return ret;
    }

    /**
     * Deletes a DATED batch. Description and reference are sent blank and the action date comes
     * from the header field. Any info-data reply counts as success and its first field replaces
     * sSubBatchNo. Only an error without info data returns STATUS_ERROR.
     */
    int deleteSubBatchDated(String messageId, DataRow fromRow) {
        int ret = 0;

        SBParams params = new SBParams();
        params.setMessageId(messageId);
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
        params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
        params.addParam("DESC-X", SBUtils.formatString("", isAlphaNumeric, 30));
        params.addParam("REFERENCE-X", SBUtils.formatString("", isAlphaNumeric, 30));
        params.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), isNumeric, 8));
        params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
        params.addParam("DO-MSG-RETURN", SBUtils.formatString("Y", isAlphaNumeric, 1));
        SBUser.getUserType();
        SBData data = BebSession.getSBOrbClient(params).getData(params);
        if (data.hasError()) {
            if (data.isInfoData()) {
                sSubBatchNo = data.nextField();
            } else {
                ret = STATUS_ERROR;
                SBException.showError((data.getError()));
            }
        }
        Session.showStatusMsg("");
        return ret;
    }

    /**
     * Deletes an SDPS batch with the row's statement reference and description, both upper-cased.
     * Success is judged as in deleteBatchSSVS: an info-data reply must start with a non-zero
     * number.
     */
    int deleteSubBatchSDPS(String messageId, DataRow fromRow) {
        int ret = 0;
        try {
            String strStatementRef = fromRow.getString("Statement Reference").toUpperCase();
            String strDescription = fromRow.getString("Description").toUpperCase();
            String strFunction = "D";

            SBParams params = new SBParams();
            params.setMessageId(messageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("DESC-X", SBUtils.formatString(strDescription, isAlphaNumeric, 30));
            params.addParam("REFERENCE-X", SBUtils.formatString(strStatementRef, isAlphaNumeric, 30));
            params.addParam("FUNCTION", SBUtils.formatString(strFunction, isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (data.hasError()) {
                if (data.isInfoData()) {
                    String strRet = data.nextField();
                    // A blank field is not parsed and counts as 0.
                    int iRet = strRet.trim().equals("") ? 0 : Integer.parseInt(strRet);
                    if (strRet.trim().equals("") || iRet == 0) {
                        ret = STATUS_ERROR;
                        SBException.showError((data.getError()));
                    }
                } else {
                    ret = STATUS_ERROR;
                    SBException.showError((data.getError()));
                }
            }
            Session.showStatusMsg("");
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return ret;
    }

    /**
     * The row and index vectors are parallel. A failing delete overwrites ret, so the last
     * failure's code is returned. Each success sets deleteDone. Example: results 0, -1, 0 return
     * -1, and deleteDone becomes true.
     */
    int deleteTransactions(Vector vListOfToRows, Vector vListOfToRowIndexes) {
        DataRow dataRow;
        int i = 0;
        int ret = 0;
        int retVal = 0;
        for (i = 0; i < vListOfToRows.size(); i++) {
            int iRowIndex = ((Integer) vListOfToRowIndexes.elementAt(i)).intValue();
            dataRow = (DataRow) vListOfToRows.elementAt(i);

            if (sSubSystem.equals(SUB_SSVS)) {
                retVal = deleteTransSSVS(dataRow, iRowIndex);
            } else if (sSubSystem.equals(SUB_DATED)) {
                retVal = deleteTransaction(MSG_TRANS_DELETE_DATED, dataRow, iRowIndex);
            } else if (sSubSystem.equals(SUB_SDPS)) {
                retVal = deleteTransaction(MSG_TRANS_DELETE_SDPS, dataRow, iRowIndex);
            }

            if (retVal != SUCCESSFUL) {
                ret = retVal;
            } else {
                deleteDone = true;
            }
        }
        return ret;
    }

    /**
     * Deletes one DATED or SDPS transaction, identified by internal reference and transaction
     * number together with the row's account name, statement reference and amount. Most other
     * fields are sent blank or zero. On failure the reason is written into the row's Status
     * column. A DataSetException is shown and SUCCESSFUL is still returned.
     */
    int deleteTransaction(String messageId, DataRow toRow, int iRowIndex) {
        int ret = SUCCESSFUL;
        try {
            String strAccountName = toRow.getString("Account Name");
            String strStatementRef = toRow.getString("Statement Reference");
            String strTransNo = Integer.toString(toRow.getInt("Transaction No"));
            String strAmount = toRow.getBigDecimal("Amount").toString();
            // The BigDecimal amount goes through Double, the "############0.00" two-decimal mask
            // and removeDecimalPoint before being sent as the 15-wide TRANS-A field.
            strAmount = SBUtils.removeDecimalPoint(
                    SBUtils.displayDecimalMask(new Double(strAmount), "############0.00"));
            SBParams params = new SBParams();
            params.setMessageId(messageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("STATUS", SBUtils.formatString("", isAlphaNumeric, 2));
            params.addParam("ACCOUNT-NO", SBUtils.formatString("0", isNumeric, 13));
            params.addParam("ACCOUNT-NAME", SBUtils.formatString(strAccountName, isAlphaNumeric, 30));
            params.addParam("ACCOUNT-TYPE", SBUtils.formatString("", isNumeric, 1));
            params.addParam("BRANCH-C", SBUtils.formatString("0", isNumeric, 6));
            params.addParam("COY-CODE", SBUtils.formatString("", isAlphaNumeric, 4));
            params.addParam("PAYMT-METHOD-C", SBUtils.formatString("", isNumeric, 1));
            params.addParam("STATEMENT-REF-X", SBUtils.formatString(strStatementRef, isAlphaNumeric, 30));
            params.addParam("TRANS-A", SBUtils.formatString(strAmount, isNumeric, 15));
            params.addParam("SEQ-NO", SBUtils.formatString("", isAlphaNumeric, 7));
            params.addParam("COMPRSD-IND", SBUtils.formatString("", isAlphaNumeric, 1));
            params.addParam("BRANCH-NAME", SBUtils.formatString("", isAlphaNumeric, 30));
            params.addParam("BANK-NAME", SBUtils.formatString("", isAlphaNumeric, 30));
            params.addParam("TRANS-N", SBUtils.formatString(strTransNo, isNumeric, 5));

            // DATED requests carry DO-MSG-RTN. SDPS requests carry RTGS-IND "N" in its place, so
            // the field lists differ by sub-system.
            if (sSubSystem.equals(SUB_DATED)) {
                params.addParam("DO-MSG-RTN", SBUtils.formatString("Y", isAlphaNumeric, 1));
            } else {
                params.addParam("RTGS-IND", SBUtils.formatString("N", isAlphaNumeric, 1));
            }
            params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (data.hasError()) {
                String msg = data.getError();
                // Example: the error "@MF GEN INVALID STATUS" is shown in the grid as " INVALID
                // STATUS". Messages without that prefix are shown unchanged.
                if (msg.trim().startsWith("@MF GEN")) {
                    msg = msg.substring("@MF GEN".length());
                }
                // Moves tdsOtherTo to the row first, so that setDataColumn writes to the row
                // that failed.
                tdsOtherTo.goToRow(iRowIndex);
                grcTo.setDataColumn("Status", msg);
                ret = STATUS_ERROR;
            } else {
                // The third reply field holds the status code; "DE" means deleted
                data.nextField();
                data.nextField();
                String strStatusCode = data.nextField().trim();
                // Any third field other than "DE", blank included, counts as a failure.
                if (!strStatusCode.trim().equals("DE")) {
                    ret = STATUS_ERROR;
                    tdsOtherTo.goToRow(iRowIndex);
                    grcTo.setDataColumn("Status", "Transaction could not be deleted.");

                }
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return ret;
    }

    /**
     * Deletes one SSVS transaction through the fixed SARS maintenance message, using sSubBatchNo,
     * which must already match the sub batch of this row. Only an error without info data returns
     * STATUS_ERROR. An info-data reply with a blank first field writes a message to the row's
     * Status but still returns SUCCESSFUL.
     */
    int deleteTransSSVS(DataRow toRow, int iRowIndex) {
        int ret = SUCCESSFUL;

        try {
            String strAccountName = toRow.getString("Account Name");
            String strStatementRef = toRow.getString("Statement Reference");
            String strTransNo = Integer.toString(toRow.getInt("Transaction No"));
            String strAmount = toRow.getBigDecimal("Amount").toString();
            strAmount = SBUtils.removeDecimalPoint(
                    SBUtils.displayDecimalMask(new Double(strAmount), "############0.00"));
            String strInvoice = "000000000";

            SBParams params = new SBParams();
            params.setMessageId("N SARS TRANSACTION MAINTENANCE");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, isNumeric, 3));
            params.addParam("STATUS-CODE", SBUtils.formatString("", isAlphaNumeric, 2));
            params.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", isAlphaNumeric, 7));
            params.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString(strTransNo, isNumeric, 5));
            params.addParam("ACCOUNT-NO", SBUtils.formatString("0", isNumeric, 13));
            params.addParam("ACCOUNT-TYPE", SBUtils.formatString("", isNumeric, 3));
            params.addParam("ACCOUNT-NAME", SBUtils.formatString(strAccountName, isAlphaNumeric, 30));
            params.addParam("CDI-N", SBUtils.formatString("", isNumeric, 13));
            params.addParam("REFERENCE-X", SBUtils.formatString(strStatementRef, isAlphaNumeric, 30));
            params.addParam("TRANS-AMOUNT", SBUtils.formatString(strAmount, isNumeric, 15));
            params.addParam("DEST-C", SBUtils.formatString("", isAlphaNumeric, 4));
            params.addParam("DR-CR-IND", SBUtils.formatString("C", isAlphaNumeric, 1));
            params.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", isNumeric, 13));
            params.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", isNumeric, 6));
            params.addParam("DR-CR-CODE", SBUtils.formatString("", isAlphaNumeric, 16));
            params.addParam("TRANS-REF-NO", SBUtils.formatString("", isNumeric, 10));
            params.addParam("TRANSFR-CENTRE", SBUtils.formatString("0", isNumeric, 6));
            params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
            params.addParam("INVOICE", SBUtils.formatString(strInvoice, isNumeric, 9));
            params.addParam("RTGS-IND", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (data.hasError()) {
                if (data.isInfoData()) {
                    if (data.nextField().trim().equals("")) {
                        // grcTo shows tdsPaymentTo for SSVS, so moving that dataset to the row
                        // makes setDataColumn change the failed transaction's Status.
                        tdsPaymentTo.goToRow(iRowIndex);
                        grcTo.setDataColumn("Status", "Transaction could not be deleted.");
                    }
                } else {
                    tdsPaymentTo.goToRow(iRowIndex);
                    grcTo.setDataColumn("Status", data.getError());
                    ret = STATUS_ERROR;
                }
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }

        return ret;
    }

    /**
     * Opens the search dialog over the TO grid, parented to the owner's frame.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame frame = owner.getParentFrame();
        new SBSearchGrid(frame, grcTo).setVisible(true);
    }

    /**
     * Sums the Amount column of tdsPaymentTo over rows 0 to grcTo.getRowCount()-1. A row that
     * fails to read is reported and left out of the total. Example: amounts 10.00 and 2.50 give
     * 12.50, and no rows give 0.
     */
    BigDecimal getTotal() {
        int iNoRows = grcTo.getRowCount();
        BigDecimal tmpTotal = new BigDecimal(0);
        for (int i = 0; i < iNoRows; i++) {
            try {
                Variant var = new Variant();
                tdsPaymentTo.getVariant("Amount", i, var);
                tmpTotal = tmpTotal.add(var.getBigDecimal());
            } catch (DataSetException dse) {
                SBException.showError(dse);
            } catch (Exception e) {
                SBException.showError(e);
            }
        }
        return tmpTotal;
    }

    /**
     * Whole-batch delete behind the same confirmation as OK, but with no catch block: exceptions
     * propagate to the caller after the wait cursor is reset.
     */
    void chbDeleteAll_itemStateChanged(ItemEvent e) {
        int ret = 0;
        if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the whole batch?")) {
            SBWaitCursor waitcursor = new SBWaitCursor(e);
            try {
                ret = deleteBatch();
                if (ret == SUCCESSFUL) {
                    MessageBox.information(this, "Batch deleted successfully.");
                    owner.showFTPaymentsStatus(true, sInternalRef);
                }
            } finally {
                waitcursor.reset();
            }
        }
    }

    /**
     * Range and item selection events on the FROM grid both go to handleSelectionChange, unless
     * the guard flag is cleared.
     */
    void grcFrom_selectionRangeChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            handleSelectionChange();
        }
    }

    /**
     * Handle selection change of a row
     */
    private void handleSelectionChange() {

        // Both selections are read before anything changes them. Having any FROM row selected
        // enables OK. OK is disabled only when neither grid has a selection.
        Vector vFromRowIndexes = grcFrom.getSelectedRowIndexes();
        Vector vToRowIndexes = grcTo.getSelectedRowIndexes();
        if (vFromRowIndexes.size() > 0) {
            btnOk.setEnabled(true);
            if (sSubSystem.equals(SUB_SSVS)) {
                try {
                    // For SSVS the sub batch number is read from the current row of
                    // tdsPaymentFrom, so the transactions loaded are for that row.
                    sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                    if (sStoreSubBatchNo != sSubBatchNo) {
                        getTransactionDetailsSSVS(MSG_TRANS_LIST_SSVS);
                        // The guard is cleared around selectAll. Without it,
                        // grcTo_handleSelectionChange would run and deselect the FROM rows that
                        // were just chosen.
                        bSelectionChanged = false;
                        grcTo.selectAll();
                        bSelectionChanged = true;
                        sStoreSubBatchNo = sSubBatchNo;
                    }
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                // DATED and SDPS transactions were already loaded for the whole batch by
                // populatePanel, so no reload is done here, only a guarded select-all of the TO
                // rows.
                bSelectionChanged = false;
                grcTo.selectAll();
                bSelectionChanged = true;
            }
        } else if (vToRowIndexes.size() == 0) {
            btnOk.setEnabled(false);
        }
    }

    void grcFrom_selectionItemChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            handleSelectionChange();
        }
    }

    void grcTo_selectionRangeChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            grcTo_handleSelectionChange();
        }
    }

    /**
     * Handle selection change of a row
     */
    private void grcTo_handleSelectionChange() {

        // Having a TO selection clears the FROM selection under the guard, so
        // handleSelectionChange does not run and select all TO rows again. When neither grid has a
        // selection OK is still enabled, unlike in the FROM handler.
        Vector vToRowIndexes = grcTo.getSelectedRowIndexes();
        Vector vFromRowIndexes = grcFrom.getSelectedRowIndexes();
        if (vToRowIndexes.size() > 0) {
            btnOk.setEnabled(true);
            bSelectionChanged = false;
            grcFrom.deselectAll();
            bSelectionChanged = true;
        } else if (vFromRowIndexes.size() == 0) {
            btnOk.setEnabled(true);
        }
    }

    /**
     * Item selection events on the TO grid take the same guarded path as range events.
     */
    void grcTo_selectionItemChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            grcTo_handleSelectionChange();
        }
    }
}
