/*
 * Lets a user delete either a whole own-account transfer batch or chosen transactions within it.
 * initializeScreen fills read-only header fields from the owning FTOwn and sends two requests.
 * When owner.strBatchType is "D" the batch header row goes into the To grid and the transactions
 * into the From grid; for any other type it is the other way round. Mouse releases and the Delete
 * All check box decide what is selected and whether OK is enabled. OK then either sends one
 * batch-level delete built from the header grid's last row, or copies the selected transaction
 * rows into a hidden data set and sends one delete request per row. All requests share the sbp
 * field and the str* working fields, so each request method starts a fresh SBParams and the str*
 * values are loaded just before its parameters are built.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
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
 * Screen shown for an FTOwn owner. It reads the owner's strActionDate, strTransferDesc,
 * strTransferRef, strBatchType and strNoTransactions, and writes back refreshBatches and
 * statusRows.
 */
public class FTOwnDelete extends SBPanel {

    /**
     * Set only after jbInit returns, so jbInit must not use it; if jbInit throws, the constructor
     * leaves it null.
     */
    private FTOwn            owner;

    BorderLayout             borderLayout1          = new BorderLayout();

    SBBevelPanel             bvpDelete              = new SBBevelPanel();

    SBDisplayGrid            grcTransferFrom        = new SBDisplayGrid();
    /**
     * Holds the transactions of the batch when the batch type is D, and the single header row for
     * any other batch type.
     */
    SBTableDataSet           tdsTransferFrom        = new SBTableDataSet();
    /**
     * The order these columns are set in gives the indexes that get(row, col) uses throughout: 0
     * transaction, 1 branch number, 2 branch name, 3 account number, 4 serial, 5 account name, 6
     * status, 7 account type, 8 amount, 9 statement reference, 10 hidden NewTransaction.
     * Reordering them breaks every indexed read below.
     */
    Column                   colFromTransaction     = new Column();
    Column                   colFromBranchNo        = new Column();
    Column                   colFromBranchName      = new Column();
    Column                   colFromAccountNo       = new Column();
    Column                   colFromSerialNo        = new Column();
    Column                   colFromAccountName     = new Column();
    Column                   colFromStatus          = new Column();
    Column                   colFromAccountType     = new Column();
    Column                   colFromAmount          = new Column();
    Column                   colFromStatementRef    = new Column();
    Column                   colFromNewTransaction  = new Column();

    SBDisplayGrid            grcTransferTo          = new SBDisplayGrid();
    /**
     * Holds the header row when the batch type is D, and the transactions for any other batch
     * type.
     */
    SBTableDataSet           tdsTransferTo          = new SBTableDataSet();
    Column                   colToTransaction       = new Column();
    Column                   colToBranchNo          = new Column();
    Column                   colToBranchName        = new Column();
    Column                   colToAccountNo         = new Column();
    Column                   colToSerialNo          = new Column();
    Column                   colToAccountName       = new Column();
    Column                   colToStatus            = new Column();
    Column                   colToAccountType       = new Column();
    Column                   colToAmount            = new Column();
    Column                   colToStatementRef      = new Column();
    Column                   colToNewTransaction    = new Column();

    SBDisplayGrid            grcTransferDelete      = new SBDisplayGrid();
    /**
     * Work set that getSelection fills with the chosen transaction rows.
     * deleteSelectedTransactionDetails reads them back by index through grcTransferDelete. It has
     * no NewTransaction column, but its first ten columns keep the order of the other two sets, so
     * indexes 0 to 9 mean the same thing in all three.
     */
    SBTableDataSet           tdsTransferDelete      = new SBTableDataSet();
    Column                   colDeleteTransaction   = new Column();
    Column                   colDeleteBranchNo      = new Column();
    Column                   colDeleteBranchName    = new Column();
    Column                   colDeleteAccountNo     = new Column();
    Column                   colDeleteSerialNo      = new Column();
    Column                   colDeleteAccountName   = new Column();
    Column                   colDeleteStatus        = new Column();
    Column                   colDeleteAccountType   = new Column();
    Column                   colDeleteAmount        = new Column();
    Column                   colDeleteStatementRef  = new Column();

    /**
     * Values of the row currently being deleted. deleteBatches or deleteSelectedTransactionDetails
     * writes them, and doDeleteHeader or buildParms reads them, so they only ever hold the last
     * row processed. strGeneralRef is set by doQueryContra from the header's statement reference.
     */
    String                   strAccountName         = new String();
    String                   strAccountNumber       = new String();
    String                   strAccountType         = new String();
    String                   strAmountValue         = new String();
    String                   strBranchName          = new String();
    String                   strBranchNumber        = new String();
    String                   strGeneralRef          = new String();
    String                   strNewActionDate       = new String();
    String                   strNewTransferDesc     = new String();
    String                   strSerialNumber        = new String();
    String                   strStatementRef        = new String();
    String                   strTransaction         = new String();

    /**
     * Index of the last row in each grid, computed in deleteBatches as row count minus one; an
     * empty grid gives -1.
     */
    int                      rowsTo                 = 0;
    int                      rowsFrom               = 0;

    /** Buttons at the bottom **/
    SBButton                 btnHelp                = new SBButton();
    /**
     * Enabled when a mouse release leaves rows selected or Delete All is checked. jbInit,
     * initializeScreen and unchecking Delete All switch it off again.
     */
    SBButton                 btnOk                  = new SBButton();
    SBButton                 btnCancel              = new SBButton();

    SBGroupBox               grbTransferDetails     = new SBGroupBox();

    SBLabel                  lblActionDate          = new SBLabel();
    SBLabel                  lblReference           = new SBLabel();
    SBLabel                  lblTransfersDelete     = new SBLabel();
    SBLabel                  lblTransferDesc        = new SBLabel();
    SBLabel                  lblTo                  = new SBLabel();
    SBLabel                  lblFrom                = new SBLabel();
    /**
     * These three fields are read-only and show the owner's batch values; txfReference,
     * txfTransferDesc and txfActionDate are also sent with the delete requests.
     */
    SBTextField              txfTransferDesc        = new SBTextField();
    SBTextField              txfActionDate          = new SBTextField();
    SBTextField              txfReference           = new SBTextField();

    /**
     * When checked, OK deletes the whole batch after a yes/no question; when unchecked, only the
     * selected transactions are deleted.
     */
    SBCheckBox               chbDeleteAll           = new SBCheckBox();

    SBUtils                  sbu                    = new SBUtils();
    /**
     * Parameter set of the current request. doDeleteHeader, doQueryContra, doQueryTransactions and
     * each pass of deleteSelectedTransactionDetails replace it with a new SBParams, so no
     * parameters carry over from an earlier request.
     */
    SBParams                 sbp                    = new SBParams();

    SBXYLayout               xYLayout1              = new SBXYLayout();

    /**
     * Builds all components first and only then stores owner. An exception from jbInit is printed
     * and swallowed, leaving a partly built panel.
     */
    public FTOwnDelete(FTOwn owner) {
        try {
            jbInit();
            this.owner = owner;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);

        // Captions follow the column order given to tdsTransferFrom below.
        grcTransferFrom.setColumnCaptions(new String[] { "Transaction No", "Branch No", "Branch Name", "Account No", "Serial No", "Account Name",
                "Status", "Account Type", "Amount", "Statement Reference", "NewTransaction" });

        grcTransferFrom.setDataSet(tdsTransferFrom);
        grcTransferFrom.setFont(new Font("Helvetica", 0, 12));
        grcTransferFrom.setColumnHeaderHeight(20);
        grcTransferFrom.setShowPopup(false);
        grcTransferFrom.addMouseListener(new FTOwnDelete_grcTransferFrom_mouseAdapter(this));
        grcTransferFrom.setMultiSelect(true);
        grcTransferFrom.setRowHeaderVisible(false);
        grcTransferFrom.setEditInPlace(false);

        // Type codes follow the numbering that setDataColumn switches on: 16 is written with
        // setString, 4 with setInt and 10 with setBigDecimal. So Branch No is an int, Amount a
        // BigDecimal and the rest strings.
        colFromTransaction.setDataType(16);
        colFromTransaction.setColumnName("Transaction No");
        colFromTransaction.setWidth(6);
        colFromTransaction.setAlignment(3);
        colFromTransaction.setEditable(false);

        colFromBranchNo.setDataType(4);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setWidth(6);
        colFromBranchNo.setAlignment(3);
        // The mask forces at least six digits, so branch 51 is shown as 000051.
        colFromBranchNo.setDisplayMask("000000");

        colFromBranchName.setDataType(16);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setWidth(20);
        colFromBranchName.setAlignment(3);
        colFromBranchName.setEditable(false);

        colFromAccountNo.setDataType(16);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setWidth(14);
        colFromAccountNo.setAlignment(3);
        colFromAccountNo.setEditable(false);

        colFromSerialNo.setDataType(16);
        colFromSerialNo.setColumnName("Serial No");
        colFromSerialNo.setWidth(3);
        colFromSerialNo.setAlignment(3);
        colFromSerialNo.setEditable(false);

        colFromAccountName.setDataType(16);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setWidth(30);
        colFromAccountName.setAlignment(3);
        colFromAccountName.setEditable(false);

        colFromStatus.setDataType(16);
        colFromStatus.setColumnName("Status");
        colFromStatus.setWidth(30);
        colFromStatus.setEditable(false);

        colFromAccountType.setDataType(16);
        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setWidth(20);
        colFromAccountType.setAlignment(3);
        colFromAccountType.setEditable(false);

        colFromAmount.setDataType(10);
        colFromAmount.setColumnName("Amount");
        // Shows grouping and two decimals, e.g. 1234567.5 appears as 1,234,567.50.
        colFromAmount.setDisplayMask("#,###,###,###,##0.00");
        colFromAmount.setWidth(20);
        colFromAmount.setAlignment(3);
        colFromAmount.setEditable(false);

        colFromStatementRef.setDataType(16);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setWidth(20);
        colFromStatementRef.setAlignment(3);
        colFromStatementRef.setEditable(false);

        colFromNewTransaction.setDataType(16);
        // Hidden, one-character column carried with each row; the delete set has no matching
        // column.
        colFromNewTransaction.setVisible(0);
        colFromNewTransaction.setColumnName("NewTransaction");
        colFromNewTransaction.setWidth(1);
        colFromNewTransaction.setAlignment(3);

        // Columns must be set before open() is called further down.
        tdsTransferFrom
                .setColumns(new Column[] { colFromTransaction, colFromBranchNo, colFromBranchName, colFromAccountNo, colFromSerialNo,
                        colFromAccountName, colFromStatus, colFromAccountType, colFromAmount, colFromStatementRef, colFromNewTransaction });

        // These captions put Serial No before Account Name, matching the column order set below.
        grcTransferTo.setColumnCaptions(new String[] { "Transaction No", "Branch No", "Branch Name", "Account No", "Serial No", "Account Name",
                "Status", "Account Type", "Amount", "Statement Reference", "NewTransaction" });

        grcTransferTo.setDataSet(tdsTransferTo);
        grcTransferTo.setFont(new Font("Helvetica", 0, 12));
        grcTransferTo.setColumnHeaderHeight(20);
        grcTransferTo.setShowPopup(false);
        grcTransferTo.addMouseListener(new FTOwnDelete_grcTransferTo_mouseAdapter(this));
        grcTransferTo.setMultiSelect(true);
        grcTransferTo.setRowHeaderVisible(false);
        grcTransferTo.setEditInPlace(false);

        colToTransaction.setDataType(16);
        colToTransaction.setColumnName("Transaction No");
        colToTransaction.setWidth(6);
        colToTransaction.setAlignment(3);
        colToTransaction.setEditable(false);

        colToBranchNo.setDataType(4);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setWidth(6);
        colToBranchNo.setAlignment(3);
        colToBranchNo.setDisplayMask("000000");

        colToBranchName.setDataType(16);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setWidth(20);
        colToBranchName.setAlignment(3);
        colToBranchName.setEditable(false);

        colToAccountNo.setDataType(16);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setWidth(14);
        colToAccountNo.setAlignment(3);
        colToAccountNo.setEditable(false);

        colToSerialNo.setDataType(16);
        colToSerialNo.setColumnName("Serial No");
        colToSerialNo.setWidth(3);
        colToSerialNo.setAlignment(3);
        colToSerialNo.setEditable(false);

        colToAccountName.setDataType(16);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setWidth(30);
        colToAccountName.setAlignment(3);
        colToAccountName.setEditable(false);

        colToStatus.setDataType(16);
        colToStatus.setColumnName("Status");
        colToStatus.setWidth(30);
        colToStatus.setEditable(false);

        colToAccountType.setDataType(16);
        colToAccountType.setColumnName("Account Type");
        colToAccountType.setWidth(20);
        colToAccountType.setAlignment(3);
        colToAccountType.setEditable(false);

        colToAmount.setDataType(10);
        colToAmount.setColumnName("Amount");
        colToAmount.setDisplayMask("#,###,###,###,##0.00");
        colToAmount.setWidth(20);
        colToAmount.setAlignment(3);
        colToAmount.setEditable(false);

        colToStatementRef.setDataType(16);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setWidth(30);
        colToStatementRef.setAlignment(3);
        colToStatementRef.setEditable(false);

        colToNewTransaction.setDataType(16);
        colToNewTransaction.setVisible(0);
        colToNewTransaction.setColumnName("NewTransaction");
        colToNewTransaction.setWidth(1);
        colToNewTransaction.setAlignment(3);

        tdsTransferTo.setColumns(new Column[] { colToTransaction, colToBranchNo, colToBranchName, colToAccountNo, colToSerialNo, colToAccountName,
                colToStatus, colToAccountType, colToAmount, colToStatementRef, colToNewTransaction });

        // This grid is hidden and not placed in any panel. It is a view over tdsTransferDelete for
        // getRowCount and get(row, col) in deleteSelectedTransactionDetails.
        grcTransferDelete.setDataSet(tdsTransferDelete);
        grcTransferDelete.setFont(new Font("Helvetica", 0, 12));
        grcTransferDelete.setColumnHeaderHeight(20);
        grcTransferDelete.setSelectRow(false);
        grcTransferDelete.setShowPopup(false);
        grcTransferDelete.setVisible(false);
        grcTransferDelete.setMultiSelect(false);
        grcTransferDelete.setEditInPlace(false);

        colDeleteTransaction.setDataType(16);
        colDeleteTransaction.setColumnName("Transaction No");
        colDeleteTransaction.setWidth(6);
        colDeleteTransaction.setAlignment(3);

        colDeleteBranchNo.setDataType(4);
        colDeleteBranchNo.setColumnName("Branch No");
        colDeleteBranchNo.setWidth(6);
        colDeleteBranchNo.setAlignment(3);

        colDeleteBranchName.setDataType(16);
        colDeleteBranchName.setColumnName("Branch Name");
        colDeleteBranchName.setWidth(20);
        colDeleteBranchName.setAlignment(3);

        colDeleteAccountNo.setDataType(16);
        colDeleteAccountNo.setColumnName("Account No");
        colDeleteAccountNo.setWidth(14);
        colDeleteAccountNo.setAlignment(3);

        colDeleteSerialNo.setDataType(16);
        colDeleteSerialNo.setColumnName("Serial No");
        colDeleteSerialNo.setWidth(3);
        colDeleteSerialNo.setAlignment(3);

        colDeleteAccountName.setDataType(16);
        colDeleteAccountName.setColumnName("Account Name");
        colDeleteAccountName.setWidth(30);
        colDeleteAccountName.setAlignment(3);

        colDeleteStatus.setDataType(16);
        colDeleteStatus.setColumnName("Status");
        colDeleteStatus.setWidth(30);
        colDeleteStatus.setAlignment(3);

        colDeleteAccountType.setDataType(16);
        colDeleteAccountType.setColumnName("Account Type");
        colDeleteAccountType.setWidth(20);
        colDeleteAccountType.setAlignment(3);

        colDeleteAmount.setDataType(10);
        colDeleteAmount.setColumnName("Amount");
        colDeleteAmount.setDisplayMask("#,###,###,###,##0.00");
        colDeleteAmount.setWidth(20);
        colDeleteAmount.setAlignment(3);

        colDeleteStatementRef.setDataType(16);
        colDeleteStatementRef.setColumnName("Statement Reference");
        colDeleteStatementRef.setWidth(30);
        colDeleteStatementRef.setAlignment(3);

        // Ten columns, the same order as the first ten of the From and To sets, so a row copied
        // from either lines up by position.
        tdsTransferDelete.setColumns(new Column[] { colDeleteTransaction, colDeleteBranchNo, colDeleteBranchName, colDeleteAccountNo,
                colDeleteSerialNo, colDeleteAccountName, colDeleteStatus, colDeleteAccountType, colDeleteAmount, colDeleteStatementRef });

        // The group box keeps each label just left of its field on one row: action date,
        // reference, then description.
        grbTransferDetails.setLayout(xYLayout1);
        grbTransferDetails.add(lblActionDate, new SBXYConstraints(8, 4, 70, 20));
        grbTransferDetails.add(txfActionDate, new SBXYConstraints(79, 4, 80, 20));
        grbTransferDetails.add(lblReference, new SBXYConstraints(200, 4, 66, 20));
        grbTransferDetails.add(txfReference, new SBXYConstraints(271, 4, 100, 20));
        grbTransferDetails.add(lblTransferDesc, new SBXYConstraints(416, 4, 76, 20));
        grbTransferDetails.add(txfTransferDesc, new SBXYConstraints(499, 4, 235, 20));

        lblTransfersDelete.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblTransfersDelete.setText("Own Transfer/s - Delete");
        lblTransferDesc.setText("Description");

        lblActionDate.setText("Action Date");
        lblReference.setText("Reference");

        txfActionDate.setForeground(new java.awt.Color(0, 0, 127));
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfActionDate.setEditable(false);
        txfReference.setForeground(new java.awt.Color(0, 0, 127));
        txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfReference.setEditable(false);

        chbDeleteAll.setText("Delete All");
        // Routes check and uncheck to chbDeleteAll_itemStateChanged, which selects or clears both
        // grids.
        chbDeleteAll.addItemListener(new FTOwnDelete_chbDeleteAll_itemAdapter(this));

        grbTransferDetails.setLabel("Transfer Details");
        lblFrom.setText("FROM");
        txfTransferDesc.setForeground(new java.awt.Color(0, 0, 127));
        txfTransferDesc.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfTransferDesc.setEditable(false);
        lblTo.setText("TO");

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new za.co.quabero.fnds_trnsfr.own_trnsfr.FTOwnDelete_btnCancel_actionAdapter(this));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new za.co.quabero.fnds_trnsfr.own_trnsfr.FTOwnDelete_btnHelp_actionAdapter(this));

        btnOk.setText("OK");
        btnOk.addActionListener(new za.co.quabero.fnds_trnsfr.own_trnsfr.FTOwnDelete_btnOk_actionAdapter(this));
        // Nothing is selected yet, so OK starts disabled.
        btnOk.setEnabled(false);

        // The sets are opened once here; the queries later reload rows into these open sets.
        tdsTransferTo.open();
        tdsTransferFrom.open();
        tdsTransferDelete.open();

        // Layout: title and details at the top, the FROM and TO grids stacked in the center, and
        // the check box with the buttons at the bottom.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        JPanel northPanel = new JPanel();
        northPanel.add(lblTransfersDelete);
        topPanel.add(northPanel);

        topPanel.add(grbTransferDetails);

        this.add(topPanel, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

        JPanel fromPanel = new JPanel();
        fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.LINE_AXIS));
        fromPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 10));
        fromPanel.add(lblFrom);
        // Glue takes the spare width so the label stays at the left edge.
        fromPanel.add(Box.createHorizontalGlue());
        centerPanel.add(fromPanel);

        centerPanel.add(grcTransferFrom);

        JPanel toPanel = new JPanel();
        toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.LINE_AXIS));
        toPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 10));
        toPanel.add(lblTo);
        toPanel.add(Box.createHorizontalGlue());
        centerPanel.add(toPanel);

        centerPanel.add(grcTransferTo);

        this.add(centerPanel, BorderLayout.CENTER);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));

        bottomPanel.add(chbDeleteAll);
        // Glue pushes OK, Cancel and Help to the right, with 10-pixel rigid gaps between them.
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(btnOk);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnCancel);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnHelp);

        this.add(bottomPanel, BorderLayout.PAGE_END);

        // Runs last so the walk reaches every panel, group box and check box added above.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Depth-first walk: each child that is a Container, which every Swing component is, is visited
     * before its own colour is set. Only panels, group boxes, radio buttons and check boxes are
     * turned white; other components keep their background.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        for (Component comp : container.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Call this only after the owner's strActionDate, strTransferDesc, strTransferRef and
     * strBatchType are set, since the fields and both queries read them. OK and Delete All are
     * reset before loading, and selections are cleared after, because loading replaces the grid
     * rows.
     */
    public void initializeScreen() {
        txfActionDate.setText(owner.strActionDate);
        txfTransferDesc.setText(owner.strTransferDesc);
        txfReference.setText(owner.strTransferRef);

        btnOk.setEnabled(false);
        chbDeleteAll.setSelected(false);

        // One request fills the header grid and the other the transactions grid; which grid gets
        // which depends on the batch type.
        doQueryContra();
        doQueryTransactions();

        grcTransferTo.deselectAll();
        grcTransferFrom.deselectAll();
    }

    /**
     * Leaves without deleting: sets the owner's refreshBatches to false and switches back to its
     * status screen.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        owner.refreshBatches = false;
        owner.showFTOwnStatus();
    }

    void btnOk_actionPerformed(ActionEvent e) {
        // The wait cursor is reset in finally, even if a delete throws.
        SBWaitCursor cursor = new SBWaitCursor(this);
        try {
            owner.getParentFrame();

            // With Delete All checked, the user confirms here. Answering No clears both grids,
            // unchecks the box and keeps this screen open. Without Delete All, deleteBatches asks
            // its own question about the selected rows.
            if (chbDeleteAll.isSelected()) {
                if (MessageBox.confirmYN(this, "Delete confirmation", "  Are you sure you want to delete the entire batch? ")) {
                    deleteBatches();
                } else {
                    grcTransferTo.deselectAll();
                    grcTransferFrom.deselectAll();
                    chbDeleteAll.setSelected(false);
                }
            } else {
                deleteBatches();
            }
        } finally {
            cursor.reset();
        }
    }

    /**
     * Chooses whole-batch or per-transaction deletion from the check box. For the whole batch,
     * account details come from the last row of the header grid: the To grid for batch type D, the
     * From grid otherwise. For example, a D batch with one header row gives rowsTo 0, so row 0's
     * columns 1, 3, 4, 5, 7 and 8 supply the branch, account, serial, name, type and amount.
     */
    private void deleteBatches() {
        rowsTo = grcTransferTo.getRowCount() - 1;
        rowsFrom = grcTransferFrom.getRowCount() - 1;
        /** If all transfers from/to are to be deleted. **/
        if (chbDeleteAll.isSelected()) {
            if (owner.strBatchType.equals("D")) {
                strBranchNumber = grcTransferTo.get(rowsTo, 1).toString();
                strAccountNumber = grcTransferTo.get(rowsTo, 3).toString();
                strSerialNumber = grcTransferTo.get(rowsTo, 4).toString();
                strAccountName = grcTransferTo.get(rowsTo, 5).toString();
                strAccountType = grcTransferTo.get(rowsTo, 7).toString();
                // The amount is the grid cell's text passed through removeDecimalPoint before it
                // is sent.
                strAmountValue = SBUtils.removeDecimalPoint(grcTransferTo.get(rowsTo, 8).toString());
            } else {
                strBranchNumber = grcTransferFrom.get(rowsFrom, 1).toString();
                strAccountNumber = grcTransferFrom.get(rowsFrom, 3).toString();
                strSerialNumber = grcTransferFrom.get(rowsFrom, 4).toString();
                strAccountName = grcTransferFrom.get(rowsFrom, 5).toString();
                strAccountType = grcTransferFrom.get(rowsFrom, 7).toString();
                strAmountValue = SBUtils.removeDecimalPoint(grcTransferFrom.get(rowsFrom, 8).toString());

            }
            // The status screen is shown after the request whatever its outcome; doDeleteHeader
            // reports success or error itself.
            try {
                doDeleteHeader();
                owner.showFTOwnStatus();
            } finally {
                Session.showStatusMsg(" ");
            }
        } else {
            /** Delete only the transaction/s selected. **/
            try {
                // getSelection rebuilds tdsTransferDelete from the current selection. If it ends
                // up empty, a message is shown and no request is sent.
                getSelection();
                grcTransferDelete.getRowCount();
                if (tdsTransferDelete.isEmpty()) {
                    MessageBox.information(this, "No records selected for deletion");
                } else {
                    // If the user declines, nothing is sent and the screen stays open with the
                    // selection intact.
                    if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transaction/s?")) {
                        // One summary message covers all rows. The owner's status screen follows
                        // whether or not every row succeeded.
                        if (deleteSelectedTransactionDetails()) {
                            MessageBox.information(this, "Transaction/s deleted successfully");
                        } else {
                            MessageBox.information(this, "Deletions not completed due to errors");
                        }
                        owner.showFTOwnStatus();
                    }
                }
            } catch (DataSetException de) {
                SBException.showError(de);
            } finally {
                Session.showStatusMsg(" ");
            }
        }
    }

    /** Deletes the whole batch; called only when Delete All is selected. **/
    private void doDeleteHeader() {
        // Expects deleteBatches to have just loaded the str* fields from the header row. TRANS-NO
        // comes from the owner's strNoTransactions. BATCH-TYPE is always sent as D and
        // STATEMENT-REF as blanks, whatever owner.strBatchType holds.
        String error;
        sbp = new SBParams();
        try {
            Session.showStatusMsg("Processing request...");
            sbp.setMessageId("N OWN ACCOUNT MAINTENANCE");

            // Each value goes through formatString with two numbers chosen per field, e.g. 13 for
            // ACCOUNT-NO and 6 for BRANCH-NO. SERIAL-NO uses 13 here but 3 in buildParms.
            sbp.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("REFRENCE-NO", sbu.formatString(txfReference.getText(), 1, 10));
            sbp.addParam("FUNCTION", sbu.formatString("D              ", 0, 15));
            sbp.addParam("DESCRIPTION", sbu.formatString(txfTransferDesc.getText(), 0, 30));
            sbp.addParam("ACCOUNT-NO", sbu.formatString(strAccountNumber, 1, 13));
            sbp.addParam("ACTION-DATE", sbu.formatString(txfActionDate.getText(), 0, 8));
            sbp.addParam("STATEMENT-REF", sbu.formatString("                              ", 0, 30));
            sbp.addParam("BATCH-TYPE", sbu.formatString("D", 0, 1));
            sbp.addParam("ACCOUNT-TYPE", sbu.formatString(strAccountType, 1, 3));
            sbp.addParam("ACCOUNT-NAME", sbu.formatString(strAccountName, 0, 30));
            sbp.addParam("BRANCH-NO", sbu.formatString(strBranchNumber, 1, 6));
            sbp.addParam("TRANS-NO", sbu.formatString(owner.strNoTransactions, 1, 8));
            sbp.addParam("TRANS-VALUE", sbu.formatString(strAmountValue, 1, 15));
            sbp.addParam("SERIAL-NO", sbu.formatString(strSerialNumber, 1, 13));

            // Success comes back through the reply's error text, not as a plain reply.
            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            // A reply with no error shows nothing here. Only an application message whose text,
            // after its prefix, starts with "Deleted successfully" counts as success: it shows a
            // confirmation and lowers the owner's statusRows by one. Any other text is shown as an
            // error.
            if (data.hasError()) {
                error = data.getError();
                if (SBException.isAppMsg(error)) {
                    // The first seven characters, the length of "@MF GEN", are dropped before the
                    // test, so "@MF GENDeleted successfully" passes.
                    if (error.substring("@MF GEN".length()).startsWith("Deleted successfully")) {
                        MessageBox.information(this, "Batch deleted successfully");
                        owner.statusRows--;
                    } else {
                        SBException.showError(error.substring("@MF GEN".length()));
                    }
                } else {
                    SBException.showError(error);
                }
            }
        } finally {
            Session.showStatusMsg(" ");
        }
    }

    /** Deletes the selected transactions one by one. **/
    boolean deleteSelectedTransactionDetails() {
        // Sends one delete request per row of tdsTransferDelete. Returns true only if no row
        // produced an error text other than success, and no data-set exception occurred. Every
        // branch of the loop advances i exactly once, so each row is tried once and a failure does
        // not stop later rows.
        String error;
        boolean completed = true;
        int i = 0;
        while (i < grcTransferDelete.getRowCount()) {
            // A new SBParams for each row, because buildParms only adds to sbp and never clears
            // it.
            sbp = new SBParams();
            try {
                // The row is read into a DataRow so the amount comes out as a BigDecimal rather
                // than as formatted grid text.
                DataRow row = new DataRow(tdsTransferDelete);
                tdsTransferDelete.getDataRow(i, row);
                strTransaction = grcTransferDelete.get(i, 0).toString();
                strAccountNumber = grcTransferDelete.get(i, 3).toString();
                strAccountType = grcTransferDelete.get(i, 7).toString();
                strAccountName = grcTransferDelete.get(i, 5).toString();
                strStatementRef = grcTransferDelete.get(i, 9).toString();
                // BigDecimal.toString keeps the scale, so an amount of 150.00 becomes "150.00"
                // before removeDecimalPoint.
                strAmountValue = row.getBigDecimal("Amount").toString();
                strAmountValue = SBUtils.removeDecimalPoint(strAmountValue);
                strAccountNumber = grcTransferDelete.get(i, 3).toString();
                strBranchNumber = grcTransferDelete.get(i, 1).toString();
                strBranchName = grcTransferDelete.get(i, 2).toString();
                strSerialNumber = grcTransferDelete.get(i, 4).toString();

                // buildParms reads the str* fields just set and fills the fresh sbp.
                buildParms();
                SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
                if (data.hasError()) {
                    error = data.getError();
                    if (SBException.isAppMsg(error)) {
                        String errorMsg = error.substring("@MF GEN".length());
                        // A successful row only updates the status bar; no dialog appears.
                        if (errorMsg.startsWith("Deleted successfully")) {
                            Session.showStatusMsg(errorMsg);
                            i++;
                        } else {
                            errorMsg = error.substring("@MF GEN".length());
                            // The pre-increment both advances the loop and gives a 1-based row
                            // number: a failure on the first row (i is 0) is reported as row 1.
                            MessageBox.message(this, "Error with transaction : ", errorMsg + " row " + (++i));
                            completed = false;
                        }
                    } else {
                        // An error that is not an application message is shown unchanged and marks
                        // the run as incomplete.
                        SBException.showError(error);
                        completed = false;
                        i++;
                    }
                } else {
                    // A reply without any error text counts as done and does not clear completed.
                    i++;
                }
            } catch (DataSetException dse) {
                SBException.showError(dse);
                completed = false;
                i++;
            }
        }
        // Clears the last per-row status message once all rows have been tried.
        Session.showStatusMsg(" ");
        return completed;
    }

    /** Builds the parameters for deleting a single transaction. **/
    private void buildParms() {
        // Must run on a freshly created sbp after the str* fields hold the row. STATUS-C is fixed
        // at VA, FUNCTION at D, and DR-CR-IND is the owner's batch type. The account number is
        // sent twice, as ACCOUNT-NO and TRANSFR-ACCOUNT-NO, and the branch number goes out as
        // TRANSFR-CENTRE-NO.
        sbp.setMessageId("N OWN ACCOUNT TRANSACTION MAINTENANCE");
        sbp.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("INTERNAL-REF", sbu.formatString(txfReference.getText(), 1, 10));
        sbp.addParam("BATCH-TRANS-NO", sbu.formatString(strTransaction, 1, 5));
        sbp.addParam("STATUS-C", sbu.formatString("VA", 1, 2));
        sbp.addParam("ACCOUNT-NO", sbu.formatString(strAccountNumber, 1, 13));
        sbp.addParam("ACCOUNT-TYPE", sbu.formatString(strAccountType, 1, 3));
        sbp.addParam("ACCOUNT-NAME", sbu.formatString(strAccountName, 0, 30));
        sbp.addParam("REFERENCE-X", sbu.formatString(strStatementRef, 0, 30));
        sbp.addParam("TRANS-AMOUNT", sbu.formatString(strAmountValue, 1, 15));
        sbp.addParam("TRANS-CODE", sbu.formatString(" ", 0, 2));
        sbp.addParam("DESTNTN-CODE", sbu.formatString(" ", 0, 4));
        sbp.addParam("DR-CR-IND", sbu.formatString(owner.strBatchType, 0, 1));
        sbp.addParam("TRANSFR-ACCOUNT-NO", sbu.formatString(strAccountNumber, 1, 13));
        sbp.addParam("TRANSFR-CENTRE-NO", sbu.formatString(strBranchNumber, 1, 6));
        sbp.addParam("BRANCH-NAME", sbu.formatString(strBranchName, 0, 20));
        sbp.addParam("LOG-ID", sbu.formatString("PCBANK", 0, 8));
        sbp.addParam("LOG-USER", sbu.formatString(SBUser.getUser(), 0, 8));
        sbp.addParam("FUNCTION", sbu.formatString("D", 0, 1));
        sbp.addParam("SERIAL-NO", sbu.formatString(strSerialNumber, 1, 3));
    }

    /** Loads the batch header (contra) details. **/
    private void doQueryContra() {
        // Loads the header row for batch owner.strTransferRef into the To grid for batch type D,
        // or the From grid otherwise. strGeneralRef takes row 0's statement reference, at column
        // index 9.
        String error;
        // The wait cursor is tied to the OK button and reset in finally.
        SBWaitCursor cursor = new SBWaitCursor(btnOk);
        Session.showStatusMsg(" Processing request....");
        sbp = new SBParams();
        try {
            sbp.setMessageId("N DISPLAY HEADER DETAILS FOR OWN ACCOUNTS");
            sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10));

            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (data.hasError()) {
                error = data.getError();
                SBException.showError(error);
            } else {
                try {
                    if (owner.strBatchType.equals("D")) {
                        // Old rows are removed first so that calling initializeScreen again
                        // replaces the header instead of adding to it.
                        tdsTransferTo.deleteAllRows();
                        tdsTransferTo.setSBData(data, true);
                        strGeneralRef = grcTransferTo.get(0, 9).toString();
                        grcTransferTo.deselectAll();
                    } else {
                        tdsTransferFrom.deleteAllRows();
                        tdsTransferFrom.setSBData(data, true);
                        strGeneralRef = grcTransferFrom.get(0, 9).toString();
                        grcTransferFrom.deselectAll();
                    }
                } catch (DataSetException d) {
                    SBException.showError(d);
                }
            }
        } finally {
            Session.showStatusMsg(" ");
            cursor.reset();
        }
    }

    /** Loads the transactions of the batch. **/
    private void doQueryTransactions() {
        // Loads the batch's transactions into the grid that doQueryContra did not use: From for
        // batch type D, To otherwise. Old rows are removed first, as in doQueryContra.
        String error;
        SBWaitCursor cursor = new SBWaitCursor(btnOk);
        sbp = new SBParams();
        try {
            sbp.setMessageId("N LIST TRANSACTIONS FOR OWN ACCOUNTS BATCH");
            sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10));

            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (data.hasError()) {
                error = data.getError();
                SBException.showError(error);
            } else if (owner.strBatchType.equals("D")) {
                try {
                    tdsTransferFrom.deleteAllRows();
                    tdsTransferFrom.setSBData(data, true);
                } catch (DataSetException d) {
                    SBException.showError(d);
                }
            } else {
                try {
                    tdsTransferTo.deleteAllRows();
                    tdsTransferTo.setSBData(data, true);
                } catch (DataSetException d) {
                    SBException.showError(d);
                }
            }
        } finally {
            Session.showStatusMsg(" ");
            cursor.reset();
        }
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path is built with the host's file separator between folder and file name.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ot_delete.html");
    }

    /**
     * Rebuilds tdsTransferDelete from the rows selected in the transactions grid: From for batch
     * type D, To otherwise. Old rows are removed first, so each press of OK sees only the current
     * selection. With nothing selected the set stays empty, which deleteBatches reports to the
     * user.
     */
    private void getSelection() {
        if (owner.strBatchType.equals("D")) {
            Vector<DataRow> rows = grcTransferFrom.getSelectedRows();
            rows.trimToSize();
            try {
                tdsTransferDelete.deleteAllRows();
                for (int i = 0; i < rows.size(); i++) {
                    DataRow bhr = (DataRow) rows.elementAt(i);
                    DataRow ddr = new DataRow(tdsTransferDelete);
                    // Copies the selected row's values into a new row laid out like
                    // tdsTransferDelete, which is then appended.
                    bhr.copyTo(ddr);
                    tdsTransferDelete.addRow(ddr);
                }
            } catch (DataSetException d) {
                SBException.showError(d);
            }
        } else {
            Vector<DataRow> rows = grcTransferTo.getSelectedRows();
            rows.trimToSize();
            try {
                tdsTransferDelete.deleteAllRows();
                for (int i = 0; i < rows.size(); i++) {
                    DataRow bhr = (DataRow) rows.elementAt(i);
                    DataRow ddr = new DataRow(tdsTransferDelete);
                    bhr.copyTo(ddr);
                    tdsTransferDelete.addRow(ddr);
                }
            } catch (DataSetException d) {
                SBException.showError(d);
            }
        }
    }

    /**
     * Removes every selection range from the grid's selection model, with selection events
     * switched on, then invalidates the grid.
     */
    void deSelect(GridControl grc) {
        WritableMatrixSelection selection = grc.getSelection();
        selection.enableSelectionEvents(true);
        selection.removeAll();
        grc.invalidate();
    }

    /**
     * Checking the box enables OK and selects every row in both grids. Unchecking clears both
     * grids and disables OK.
     */
    void chbDeleteAll_itemStateChanged(ItemEvent e) {
        if (chbDeleteAll.isSelected()) {
            btnOk.setEnabled(true);
            grcTransferTo.selectAll();
            grcTransferFrom.selectAll();
        } else {
            grcTransferTo.deselectAll();
            grcTransferFrom.deselectAll();
            btnOk.setEnabled(false);
        }
    }

    /**
     * Adds one range covering every cell. A grid of 3 rows and 11 columns gets addRange(0, 0, 2,
     * 10).
     */
    void select(GridControl grc) {
        WritableMatrixSelection selection = grc.getSelection();
        selection.enableSelectionEvents(true);
        selection.addRange(0, 0, grc.getRowCount() - 1, grc.getColumnCount() - 1);
    }

    /** Mouse click section - Start * */
    void grcTransferFrom_mouseReleased(MouseEvent e) {
        if (grcTransferFrom.getSelectedRows().size() > 0) {
            btnOk.setEnabled(true);
            if (owner.strBatchType.equals("C")) {
                chbDeleteAll.setSelected(true);
                grcTransferTo.selectAll();
                grcTransferFrom.selectAll();
            } else {
                if (chbDeleteAll.isSelected()) {
                    chbDeleteAll.setSelected(false);
                    grcTransferFrom_mouseReleased(e);
                }
                grcTransferTo.deselectAll();
            }
        }
    }

    public void grcTransferTo_mousePressed(MouseEvent e) {
    }

    /**
     * Mirror of the From handler. For batch type D the To grid holds the header, so a selection
     * there means Delete All. Otherwise it holds transactions: Delete All is unchecked and the
     * From grid's selection is cleared.
     */
    void grcTransferTo_mouseReleased(MouseEvent e) {
        if (grcTransferTo.getSelectedRows().size() > 0) {
            btnOk.setEnabled(true);
            if (owner.strBatchType.equals("D")) {
                chbDeleteAll.setSelected(true);
                grcTransferTo.selectAll();
                grcTransferFrom.selectAll();
            } else {
                if (chbDeleteAll.isSelected()) {
                    chbDeleteAll.setSelected(false);
                    grcTransferTo_mouseReleased(e);
                }
                grcTransferFrom.deselectAll();
            }
        }
    }

    /** Mouse click section - End * */

    protected void setDataColumn(String columnName, String newValue, SBTableDataSet ds) {
        try {
            ds.enableDataSetEvents(false);

            int columnNo = ds.indexOfColumn(columnName);

            // An unknown column name shows an error and writes nothing; events are still switched
            // back on below.
            if (columnNo == -1) {
                SBException.showError("Column " + columnName + " not found");
            } else {
                switch (ds.getColumn(columnNo).getDataType()) {
                case 0:
                case 1: {
                    break;
                }
                case 11: {
                    try {
                        // Boolean.parseBoolean parses newValue; only "true", ignoring case,
                        // gives true.
                        ds.setBoolean(columnNo, Boolean.parseBoolean(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 2: {
                    try {
                        // Values outside the byte range fail too: "200" throws
                        // NumberFormatException and is shown.
                        ds.setByte(columnNo, Byte.parseByte(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 3: {
                    try {
                        ds.setShort(columnNo, Short.parseShort(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 4: {
                    try {
                        ds.setInt(columnNo, Integer.parseInt(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 5: {
                    try {
                        ds.setLong(columnNo, Long.parseLong(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 6: {
                    try {
                        // Text that is not a number, e.g. "abc", makes the Float constructor throw
                        // NumberFormatException, which is caught here.
                        ds.setFloat(columnNo, new Float(newValue).floatValue());
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 7: {
                    try {
                        ds.setDouble(columnNo, new Double(newValue).doubleValue());
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 10: {
                    try {
                        ds.setBigDecimal(columnNo, new BigDecimal(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 13: {
                    try {
                        // Date.valueOf accepts only the yyyy-[m]m-[d]d form; anything else throws
                        // IllegalArgumentException.
                        ds.setDate(columnNo, Date.valueOf(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 14: {
                    try {
                        // Time.valueOf accepts only hh:mm:ss.
                        ds.setTime(columnNo, Time.valueOf(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 15: {
                    try {
                        // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fractional
                        // seconds.
                        ds.setTimestamp(columnNo, Timestamp.valueOf(newValue));
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                case 16: {
                    try {
                        // The value is trimmed, so "  ABC " is stored as "ABC". newValue must not
                        // be null here, since trim() on null throws NullPointerException, which
                        // this catch does not handle.
                        ds.setString(columnNo, newValue.trim());
                    } catch (IllegalArgumentException pe) {
                        SBException.showError(pe);
                    }
                    break;
                }
                default: {
                    // Thrown inside the outer try, so it reaches the catch below and is shown as
                    // an error.
                    throw new DataSetException(16, "Column " + columnNo);
                }
                }
            }

            // Reached after a successful write, a shown parse error, an unknown column name, or
            // codes 0 and 1.
            ds.enableDataSetEvents(true);
        } catch (DataSetException de) {
            SBException.showError(de);
        }
    }
}
