/*
 * Runs the screen for deleting a NAEDO collection batch, or single transactions in it, for the
 * batch header that the owner has selected. initializeScreen is the entry point. populatePanel
 * copies the header into read-only fields, getBatchList loads the batch header list into the TO
 * grid, and getAllTransDetails asks for a filter and loads the batch's transactions into the FROM
 * grid. Clicks on the grids decide what OK deletes: the whole batch through a FUNCTION "B"
 * maintenance request, or each selected FROM row through a FUNCTION "T" request. The internal
 * reference and sub system, the populating flags and skipQuery are shared between these steps.
 * Cancel reports zDeleted back to the owner, and the small adapter classes at the end forward
 * Swing events to the handler methods.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class FTCollectionsDeleteNAEDO extends SBPanel {
    /**
     * Owning screen; it supplies the selected batch header, the parent frame for dialogs and the
     * status screen this panel returns to.
     */
    private FTCollections owner;
    /**
     * sInternalRef and sSubSystem are copied from the selected header in populatePanel and sent or
     * checked by every later request; strServType and strNaedoCode hold the first two fields of
     * the last transaction list reply.
     */
    private String sInternalRef,sSubSystem,strServType,strNaedoCode;
    /**
     * Set true after a successful transaction delete and reset by initializeScreen; Cancel passes
     * it to the owner as whether updates were made.
     */
    boolean zDeleted               = false;
    /**
     * True while the TO grid is being loaded; grcTo_mouseClicked ignores selection work while it
     * is set.
     */
    boolean populatingTo           = false;
    /**
     * True while the FROM grid is being loaded or selected from code; grcFrom_mouseClicked does
     * nothing while it is set.
     */
    boolean populatingFrom         = false;
    /**
     * Scroll position of the TO grid, captured after each successful transaction list load.
     */
    private Point pointOfContraOnScroll;
    private int currentToRow = 0;
    /**
     * Status codes returned by the delete methods; getTotal also reuses STATUS_ERROR as a -1
     * amount when a row cannot be read.
     */
    static final int STATUS_ERROR  = -1;
    static final int SUCCESSFUL    = 0;
    /**
     * Sub system value of a NAEDO batch header; the list requests are sent only when the header's
     * sub system equals it.
     */
    private static final String SUB_NAEDO       = "NAED";
    /**
     * Message id of the transaction list request, passed to getTransactionDetails.
     */
    private static final String MSG_TRANS_LIST_NAEDO     = "N TRANSACTION LIST FOR A NAEDO BATCH";
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xylThis = new SBXYLayout();
    /**
     * Despite its name, this layout is given to grbToAccount, which holds the service type and
     * NAEDO code fields.
     */
    SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
    SBPanel grbDetails = new SBPanel();
    SBPanel grbToAccount = new SBPanel();
    /**
     * FROM grid: the transactions of the batch; its multi-selected rows are what OK deletes one by
     * one.
     */
    SBDisplayGrid grcFrom = new SBDisplayGrid();
    Column colFromTxnNo = new Column();
    Column colFromSeqNo = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromStatus = new Column();
    Column colFromAmount = new Column();
    Column colFromTrackigCode = new Column();
    Column colFromStatementRef = new Column();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
    /**
     * TO grid: the batch header list; selecting a row here selects every FROM row.
     */
    SBDisplayGrid grcTo = new SBDisplayGrid();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToStatDesc = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef= new Column();
    SBTableDataSet tdsCollectionTo = new SBTableDataSet();
    SBLabel lblTo = new SBLabel( );
    SBLabel lblFrom = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblReference  = new SBLabel();
    SBLabel lblDelete = new SBLabel();
    SBLabel lblNaedoCode = new SBLabel();
    SBLabel lblServType = new SBLabel();
    SBFieldControl txfActionDate = new SBFieldControl();
    SBFieldControl txfReference = new SBFieldControl();
    SBFieldControl txfDescription = new SBFieldControl();
    SBFieldControl txfNaedoCode = new SBFieldControl();
    SBFieldControl txfServType = new SBFieldControl();
    SBButton btnOk = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnSearch = new SBButton();
    /**
     * Chooses the OK path: checked deletes the whole batch, unchecked deletes the selected FROM
     * rows.
     */
    SBCheckBox chbDeleteAll = new SBCheckBox();
    /**
     * Kept in a field so getTransactionDetails can call the Cancel handler directly when the
     * filter dialog returns 4.
     */
    private FTCollectionsDeleteNAEDO_btnCancel_actionAdapter cancelListerner;
    /**
     * Set after a successful transaction delete so the reload skips the filter dialog and fetches
     * the whole list; getTransactionDetails clears it after each query.
     */
    private boolean skipQuery=false;
    /**
     * jbInit runs before owner is stored; if it throws, the trace is printed and owner is never
     * assigned.
     */
    public FTCollectionsDeleteNAEDO(FTCollections owner) {
        try {
            jbInit();
            this.owner = owner;
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Sets up both grids and their datasets, the detail fields and the button listeners, then
     * builds the layout with the title and details on top, the FROM grid above the TO grid in the
     * centre, and the buttons at the bottom.
     */
    public void jbInit() throws Exception {
        grcTo.setFont(new Font("Helvetica", 0, 12));
        // Together with the two lines below, this makes the grid display-only: no editing,
        // appending or inserting rows.
        grcTo.setAutoEdit(false);
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsCollectionTo);
        grcTo.setShowPopup(false);
        grcTo.setMultiSelect(true);
        grcTo.setEditInPlace(false);
        grcTo.addMouseListener(new FTCollectionsDeleteNAEDO_grcTo_mouseAdapter(this));
        colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        // Pads the branch number to six digits; for example 42 is shown as 000042.
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        // Pads the account number to thirteen digits with leading zeros.
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        colToStatDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatDesc.setCaption("Status");
        colToStatDesc.setColumnName("Status Description");
        colToStatDesc.setWidth(30);
        colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        // With scale 2 this shows, for example, 1234567.5 as 1,234,567.50.
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setScale(2);
        colToAmount.setWidth(20);
        colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        // Columns of the TO dataset; getBatchListNAEDO loads the batch header reply into them.
        tdsCollectionTo.setColumns(new Column[] {colToBranchNo, colToBranchName, colToAccountNo, colToAccountName, colToStatDesc, colToAmount, colToStatementRef});
        grcFrom.setAutoEdit(false);
        grcFrom.setAutoAppend(false);
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsCollectionFrom);
        grcFrom.setFont(new Font("Helvetica", 0, 12));
        grcFrom.setShowPopup(false);
        grcFrom.addMouseListener(new FTCollectionsDeleteNAEDO_grcFrom_mouseAdapter(this));
        grcFrom.setMultiSelect(true);
        grcFrom.setRowHeaderVisible(false);
        grcFrom.setEditInPlace(false);
        colFromTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromTxnNo.setColumnName("Transaction No");
        colFromTxnNo.setCaption("Transaction No");
        colFromTxnNo.setDisplayMask("00000");
        colFromTxnNo.setWidth(10);
        colFromSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromSeqNo.setColumnName("Seq No");
        colFromSeqNo.setAlignment(35);
        colFromSeqNo.setCaption("Seq No");
        colFromSeqNo.setWidth(22);
        colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);
        colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(20);
        colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setScale(2);
        colFromAmount.setWidth(20);
        colFromTrackigCode.setColumnName("Tracking Code");
        colFromTrackigCode.setCaption("Tracking Code");
        colFromTrackigCode.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromTrackigCode.setWidth(2);
        colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setWidth(6);
        colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);
        // Columns of the FROM dataset; "Transaction No" is read by name in deleteTransNAEDO and
        // "Amount" in getTotal.
        tdsCollectionFrom.setColumns(new Column[] {colFromTxnNo, colFromSeqNo, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromTrackigCode, colFromStatementRef, colFromBranchNo, colFromBranchName});
        grbDetails.setLayout(xYLayout1);
        // Details panel uses fixed x, y, width and height: labels at x 5 and fields at x 75, in
        // rows 26 pixels apart.
        grbDetails.add(lblActionDate,   new SBXYConstraints(5,5, 65, 20));
        grbDetails.add(txfActionDate,new SBXYConstraints(75, 5, 75, 20));
        grbDetails.add(lblDescription,  new SBXYConstraints(5,31, 65, 20));
        grbDetails.add(txfDescription,   new SBXYConstraints(75, 31, 224, 20));
        grbDetails.add(txfReference,    new SBXYConstraints(75, 57, 93, 20));
        grbDetails.add(lblReference,   new SBXYConstraints(5, 57, -1, -1));
        grbToAccount.setLayout(xyLayoutGrbFromAccounts);
        // Service type and NAEDO code sit one above the other; both are filled from the
        // transaction list reply, not from the batch header.
        grbToAccount.add(lblServType,  new SBXYConstraints( -1, 5, 122, -1));
        grbToAccount.add(txfServType,  new SBXYConstraints( 90, 5, 130, 20));
        grbToAccount.add(txfNaedoCode,  new SBXYConstraints( 90, 31, 130, 20));
        grbToAccount.add(lblNaedoCode,  new SBXYConstraints( -1, 31, 122, -1));
        lblDelete.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblDelete.setText("Collections - NAEDO Delete");
        lblDescription.setText("Description");
        lblActionDate.setText("Action Date");
        lblReference.setText("Reference");
        lblNaedoCode.setText("NAEDO Code");
        lblServType.setText("Service Type");
        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        // The detail fields are grey and not editable because they only display values from the
        // header and the reply.
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setEditable(false);
        txfReference.setFont(new Font("Helvetica", 0, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEditable(false);
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        txfDescription.setBackground(Color.lightGray);
        txfDescription.setEditable(false);
        txfServType.setFont(new Font("Helvetica", 0, 12));
        txfServType.setBackground(Color.lightGray);
        txfServType.setEditable(false);
        txfNaedoCode.setFont(new Font("Helvetica", 0, 12));
        txfNaedoCode.setBackground(Color.lightGray);
        txfNaedoCode.setEditable(false);
        lblTo.setText("TO");
        lblFrom.setText("FROM");
        chbDeleteAll.setText("Delete All");
        chbDeleteAll.addItemListener(new FTCollectionsDeleteNAEDO_chbDeleteAll_itemAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTCollectionsDeleteNAEDO_btnSearch_actionAdapter(this));
        btnOk.setText("OK");
        btnOk.addActionListener(new FTCollectionsDeleteNAEDO_btnOk_actionAdapter(this));
        btnCancel.setText("Cancel");
        // The Cancel listener is created once and stored before it is registered, so the same
        // instance serves both clicks and calls from code.
        cancelListerner = new FTCollectionsDeleteNAEDO_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(cancelListerner);
        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTCollectionsDeleteNAEDO_btnHelp_actionAdapter(this));

        setLayout(new BorderLayout());
        JPanel paneltop = new JPanel(new BorderLayout());
        JPanel lblPanel = new JPanel();
        lblPanel.add(lblDelete);
        paneltop.add(lblPanel, BorderLayout.NORTH);
        JPanel paneltop2 = new JPanel();
        paneltop2.setLayout(new SBXYLayout());
        // Details box at the left and the service type / NAEDO code box at x 400, both 25 pixels
        // down to leave room for the title.
        paneltop2.add(grbDetails, new SBXYConstraints(5, 25, 350, 90));
        paneltop2.add(grbToAccount, new SBXYConstraints(400, 25, 290, 84));
        paneltop.add(paneltop2);
        JPanel middle1 = new JPanel();
        middle1.setLayout(new BoxLayout(middle1, BoxLayout.LINE_AXIS));
        middle1.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        middle1.add(lblFrom);
        middle1.add(Box.createHorizontalGlue());
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel1.add(middle1);
        panel1.add(grcFrom);
        JPanel middle2 = new JPanel();
        middle2.setLayout(new BoxLayout(middle2, BoxLayout.LINE_AXIS));
        middle2.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        middle2.add(lblTo);
        middle2.add(Box.createHorizontalGlue());
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
        panel2.add(middle2);
        panel2.add(grcTo);
        JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        // Extra height is shared by weight: FROM gets 0.9 of 1.1, about 82 percent, and TO gets
        // 0.2 of 1.1, about 18 percent.
        gbc.weighty = 0.9;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        panel3.add(panel1, gbc);
        gbc.gridy = 1;
        gbc.weighty = 0.2;
        panel3.add(panel2, gbc);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        buttonPanel.add(chbDeleteAll);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(btnSearch);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnOk);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnCancel);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnHelp);
        add(panel3, BorderLayout.CENTER);
        add(paneltop, BorderLayout.NORTH);
        add(buttonPanel, BorderLayout.PAGE_END);
        // Runs after every panel has been added, so the recursive walk reaches the nested panels
        // built above.
        setAllComponentsToWhiteBg(this);
    }
    /**
     * Walks the component tree depth first and paints only panels, group boxes, radio buttons and
     * check boxes white; other components, such as the grey read-only fields, keep their own
     * background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }
    /**
     * Delete All checked means the whole batch is deleted after confirmation and the owner's
     * status screen is shown. Otherwise the selected FROM rows are deleted, then the list is
     * reloaded and the total refreshed.
     */
    void btnOk_actionPerformed(ActionEvent e){
        int nStatus = FTCollectionsDeleteNAEDO.SUCCESSFUL;
        try {
            if (chbDeleteAll.isSelected()){
                // On a successful batch delete the box is unchecked and the owner is told updates
                // were made, with no reference to return to.
                if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the whole batch?"))
                    if(deleteBatch() == FTCollectionsDeleteNAEDO.SUCCESSFUL){
                        chbDeleteAll.setSelected(false);
                        owner.showFTCollectionsStatus(true,null);
                    }
            }else{
                // Transactions are deleted only when no TO row is selected. If a TO row is
                // selected and Delete All is unchecked, OK deletes nothing.
                if(grcTo.getSelectedRows().isEmpty()){
                    Vector selectedTransactions = grcFrom.getSelectedRows();
                    if(!selectedTransactions.isEmpty()){
                        if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transaction/s?"))
                            if(deleteTransactions(selectedTransactions) == FTCollectionsDeleteNAEDO.SUCCESSFUL){
                                // After a delete, zDeleted tells the owner on Cancel that
                                // something changed, and skipQuery makes the reload fetch all rows
                                // without showing the filter dialog.
                                zDeleted = true;
                                skipQuery=true;
                                getAllTransDetails();
                                // The FROM total is written into the Amount of the current TO row,
                                // so the header shows the sum of the transactions that remain.
                                BigDecimal amount=getTotal();
                                tdsCollectionTo.setBigDecimal("Amount",amount);
                                grcFrom.deselectAll();
                            }
                    }
                }
            }
        }
        catch (DataSetException dse){
            SBException.showError(dse);
        }
        finally{
            // Shown on every path, including a declined confirmation or a reported error.
            Session.showStatusMsg("Done.");
        }
    }
    /**
     * Hands off to the NAEDO batch delete and returns its status unchanged.
     */
    int deleteBatch() {
        int nStatus = FTCollectionsDeleteNAEDO.SUCCESSFUL;
        return deleteBatchNAEDO();
    }
    /**
     * Sends the batch maintenance request with FUNCTION "B" and a blank TRANS-N, so the batch is
     * identified by its internal reference only. It returns STATUS_ERROR and shows the error if
     * the reply has one; otherwise it reports success and returns SUCCESSFUL.
     */
    int deleteBatchNAEDO() {
        int nStatus = FTCollectionsDeleteNAEDO.SUCCESSFUL;
        SBParams params = null;
        try {
            params = new SBParams();
            String sNaedoCode = "";
            sNaedoCode = SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
            params.setMessageId("N BATCH MAINTANCE FOR NAEDO");
            params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("TRANS-N",SBUtils.formatString("", 1, 7));
            params.addParam("FUNCTION",SBUtils.formatString("B", 0, 1));
            // The request is sent and its reply read through the ORB client obtained for these
            // params.
            SBData input = BebSession.getSBOrbClient(params).getData(params);
            if (input.hasError()) {
                nStatus = FTCollectionsDeleteNAEDO.STATUS_ERROR;
                SBException.showError(input.getError());
            } else
                MessageBox.information(this, "Batch deleted successfully");
        }
        catch(Throwable e){throw e;}
        return nStatus;
    }
    /**
     * Clears both grids and every detail field, then hands control back to the owner with the
     * update flag and the batch reference.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        // The reference is read before the field is cleared below, because the owner needs it.
        String referenceNo=txfReference.getText().trim();
        grcTo.removeAllRows();
        grcFrom.removeAllRows();
        txfActionDate.setText("");
        txfReference.setText("");
        txfDescription.setText("");
        txfNaedoCode.setText("");
        txfServType.setText("");
        boolean zUpdatesMade = zDeleted;
        owner.showFTCollectionsStatus(zUpdatesMade,referenceNo);
    }
    /**
     * The help page path is joined with the host's file separator.
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Funds_Transfer" +
                           Session.getHostFileSeparator() + "coll_delete.html");
    }
    /**
     * Resets the delete flag and reloads the screen. Delete All is unchecked and OK disabled last,
     * so OK stays off until a grid click or the check box enables it.
     */
    public void initializeScreen() {
        zDeleted=false;
        populatePanel();
        chbDeleteAll.setSelected(false);
        btnOk.setEnabled(false);
    }
    /**
     * Reads the selected header row from the owner, fills the detail fields and the internal
     * reference and sub system, then loads the TO list and, only if that had no error, the FROM
     * list.
     */
    private void populatePanel() {
        try{
            int nTemp=0;
            DataRow selectedTransaction = owner.getBatchHeaderSelected();
            // The action date is stored as an int and shown as its plain digits, with no date
            // formatting.
            nTemp = selectedTransaction.getInt("Action Date");
            String actionDate=Integer.toString(nTemp);
            txfActionDate.setText(actionDate);
            sInternalRef = selectedTransaction.getString("Reference");
            sSubSystem = selectedTransaction.getString("Sub System");
            txfReference.setText(sInternalRef);
            txfDescription.setText(selectedTransaction.getString("Description"));
            // When the header load reports an error, the transaction list is not requested and the
            // service type and NAEDO code fields are left unchanged.
            boolean errorReturned = getBatchList();
            if(errorReturned){
            }else{
                // Moves to the first TO row, which is the row whose Amount the OK handler later
                // updates.
                tdsCollectionTo.first();
                getAllTransDetails();
                // These values come from the transaction list reply; if that request failed or was
                // cancelled, they keep whatever was set before.
                txfServType.setText(strServType);
                txfNaedoCode.setText(strNaedoCode);
                grcFrom.deselectAll();
                grcTo.deselectAll();
            }
        } catch (DataSetException dse){
            SBException.showError(dse);
        }
    }
    /**
     * Returns true on an error. For a sub system other than "NAED" no request is sent and false is
     * returned.
     */
    boolean getBatchList(){
        boolean errorReturned = false;
        // Raised only around the load so clicks on the TO grid during it are ignored.
        populatingTo = true;
        if (sSubSystem.equals(FTCollectionsDeleteNAEDO.SUB_NAEDO))
            errorReturned = getBatchListNAEDO();
        populatingTo = false;
        return errorReturned;
    }
    /**
     * Requests the batch header list for this internal reference with payment type "C" and EOF
     * "N". On success the TO dataset is opened and filled from the reply; a reply error or dataset
     * error is shown and makes the method return true.
     */
    boolean getBatchListNAEDO(){
        boolean errorReturned = false;
        Session.showStatusMsg(" Processing request....");
        try{
            SBParams params = new SBParams();
            params.setMessageId("N BATCH HEADER LIST OF NAEDO BATCHES");
            params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
            params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));   // C: collections
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            params.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef,1,10));
            SBData getData = BebSession.getSBOrbClient(params).getData(params);
            if (!getData.hasError()) {
                try{
                    tdsCollectionTo.open();
                    tdsCollectionTo.setSBData(getData, true);
                } catch (DataSetException dse){
                    SBException.showError(dse);
                    errorReturned = true;
                }
            }
            else {
                SBException.showError(getData.getError());
                errorReturned = true;
            }
        }
        finally {
            // Cleared in finally so the busy message is removed even if the request throws.
            Session.showStatusMsg(" ");
        }
        return errorReturned;
    }
    /**
     * Wraps the transaction load in the populatingFrom flag so FROM clicks are ignored meanwhile;
     * as with the header list, only the "NAED" sub system sends a request.
     */
    void getAllTransDetails(){
        try {
            populatingFrom = true;
            if (sSubSystem.equals(FTCollectionsDeleteNAEDO.SUB_NAEDO))
                getTransactionDetails(FTCollectionsDeleteNAEDO.MSG_TRANS_LIST_NAEDO);
            populatingFrom = false;
        }catch (DataSetException dse){
            SBException.showError(dse);
        }
    }
    /**
     * Unless skipQuery is set, asks the filter dialog which transactions to list, then sends the
     * list request. On success it reads the service type and NAEDO code and loads the rest of the
     * reply into the FROM dataset.
     */
    void getTransactionDetails(String sMessageId) {
        // Defaults mean "all transactions"; they stay in place when the dialog returns anything
        // but 1 or 4.
        String returnType="A";
        String selectField="";
        String rangeFrom="";
        String rangeTo="";
        if(!skipQuery){
            DlgFilterTrans webFilterDialog = new DlgFilterTrans(parentFrame,"Standard Bank - Business Online" , true,sSubSystem);
            webFilterDialog.show();
            if(webFilterDialog.getResult() == 1){
                returnType = webFilterDialog.getReturnType();
                selectField = webFilterDialog.getSelectField();
                rangeFrom = webFilterDialog.getRangeFrom();
                rangeTo = webFilterDialog.getRangeTo();
            }
            // A result of 4 runs the Cancel handler through the stored listener. The screen is
            // cleared and control goes back to the owner; the query below is not sent.
            if(webFilterDialog.getResult() == 4){
                ActionEvent event = new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,"Cancel");
                cancelListerner.actionPerformed(event);
                webFilterDialog.dispose();
                return;
            }
            webFilterDialog.dispose();
        }
        // Cleared here so the next ordinary load shows the filter dialog again.
        skipQuery=false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId(sMessageId);
            params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
            params.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef,1,10));
            // Filter mapping: "R" sends the range with selection 0, for example 5 to 20 gives
            // TRANSACTION-SEL 0, RANGE-FROM 5 and RANGE-TO 20. "S" sends the single number taken
            // from rangeFrom as TRANSACTION-SEL with both ranges 0. Anything else sends all three
            // as 0.
            if(returnType.equalsIgnoreCase("R")){
                params.addParam("TRANSACTION-SEL", SBUtils.formatString("0",1,7));
                params.addParam("RANGE-FROM", SBUtils.formatString(rangeFrom,1,7));
                params.addParam("RANGE-TO", SBUtils.formatString(rangeTo,1,7));
            }else if(returnType.equalsIgnoreCase("S")){
                params.addParam("TRANSACTION-SEL", SBUtils.formatString(rangeFrom,1,7));
                params.addParam("RANGE-FROM", SBUtils.formatString("0",1,7));
                params.addParam("RANGE-TO", SBUtils.formatString("0",1,7));
            }else{
                params.addParam("TRANSACTION-SEL", SBUtils.formatString("0",1,7));
                params.addParam("RANGE-FROM", SBUtils.formatString("0",1,7));
                params.addParam("RANGE-TO", SBUtils.formatString("0",1,7));
            }
            params.addParam("STORE-TRANSACTION", SBUtils.formatString("0",1,7));
            params.addParam("EOF", SBUtils.formatString("N",0,1));
            SBData getData = BebSession.getSBOrbClient(params).getData(params);
            if (!getData.hasError()) {
                try{
                    // The two leading fields are read in this order before the rows are loaded
                    // from the same reply.
                    strServType = getData.nextField();
                    strNaedoCode = getData.nextField();
                    grcFrom.setDataSet(tdsCollectionFrom);
                    tdsCollectionFrom.open();
                    tdsCollectionFrom.setSBData(getData, true);
                    pointOfContraOnScroll = grcTo.getScrollPosition();
                }catch(DataSetException dse){
                    SBException.showError(dse);
                }
            }else {
                SBException.showError(getData.getError());
            }
        }
        finally {
            // Shown after every request, whether it succeeded or not.
            Session.showStatusMsg("End of Data");
        }
    }
    /**
     * While not loading, any FROM selection clears the TO selection so OK takes the transaction
     * path, enables OK and unchecks Delete All; an empty selection disables OK.
     */
    void grcFrom_mouseClicked(MouseEvent e) {
        if(!populatingFrom)
            if (grcFrom.getSelectedRows().size()>0){
                grcTo.deselectAll();
                btnOk.setEnabled(true);
                if(chbDeleteAll.isSelected())
                    chbDeleteAll.setSelected(false);
                }else{
                    btnOk.setEnabled(false);
            }
    }

    /**
     * Each selected row is deleted with its own request, in selection order. The returned status
     * is STATUS_ERROR if any request failed, and the success message depends on it.
     */
    int deleteTransactions(Vector selectedTransactions) {
        int status=FTCollectionsDeleteNAEDO.SUCCESSFUL;
        // A failed row does not stop the loop: with three rows where the second fails, the first
        // and third are still sent and the result is STATUS_ERROR.
        for(int i=0;i<selectedTransactions.size();i++){
            if(deleteTransNAEDO((DataRow)selectedTransactions.elementAt(i)) != FTCollectionsDeleteNAEDO.SUCCESSFUL)
                status = FTCollectionsDeleteNAEDO.STATUS_ERROR;
        }
        // The success message appears only when every row succeeded; each failure has already been
        // reported by deleteTransNAEDO.
        if(status == FTCollectionsDeleteNAEDO.SUCCESSFUL)
            MessageBox.information(this, "Transaction/s deleted successfully");
        return status;
    }

    /**
     * Sends the maintenance request with FUNCTION "T" and the row's transaction number. Success
     * needs a reply without error whose first field is empty; any text in that field counts as a
     * failure and is reported.
     */
    int deleteTransNAEDO(DataRow selectedTransaction) {
        int nStatus = FTCollectionsDeleteNAEDO.SUCCESSFUL;
        SBParams params = null;
        try {
            int nTransNo =0;
            nTransNo= selectedTransaction.getInt("Transaction No");
            // For example, transaction 123 is sent as "123", formatted to the seven-character
            // TRANS-N field.
            String sTransNo = Integer.toString(nTransNo);
            params = new SBParams();
            params.setMessageId("N BATCH MAINTANCE FOR NAEDO");
            params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("TRANS-N",SBUtils.formatString(sTransNo, 1, 7));
            params.addParam("FUNCTION",SBUtils.formatString("T", 0, 1));
            SBData input = BebSession.getSBOrbClient(params).getData(params);
            // Writes the raw reply and its size to the console before the status is checked.
            System.out.println("The delete process transaction" + input.getDataBuffer());
            System.out.println("The delete size process " + input.getSize());

            if (input.hasError()) {
                nStatus = FTCollectionsDeleteNAEDO.STATUS_ERROR;
                SBException.showError(input.getError());
            } else {
                String sDeleteSuccess = input.nextField();
                if (sDeleteSuccess.equals(""))
                    nStatus = FTCollectionsDeleteNAEDO.SUCCESSFUL;
                else{
                    nStatus = FTCollectionsDeleteNAEDO.STATUS_ERROR;
                    MessageBox.information(this, "Transaction deleted unsuccessfully" );
                }
            }
        }
        catch (DataSetException dse){
            SBException.showError(dse);
        }
        return nStatus;
    }
    /**
     * Adds one range from cell (0,0) to the last row and column, so every cell of the given grid
     * is selected, with selection events enabled.
     */
    void select (GridControl grcToSelect){
        WritableMatrixSelection selection = grcToSelect.getSelection();
        selection.enableSelectionEvents(true);
        selection.addRange(0,0,grcToSelect.getRowCount()-1,grcToSelect.getColumnCount()-1);
    }
    /**
     * Removes the whole selection of the given grid, with events enabled, then invalidates the
     * grid.
     */
    void selectNone (GridControl grcToSelect){
        WritableMatrixSelection selection = grcToSelect.getSelection();
        selection.enableSelectionEvents(true);
        selection.removeAll();
        grcToSelect.invalidate();
    }
    /**
     * Any click on the TO grid unchecks Delete All first, even during a load. A selection then
     * selects every FROM row. With exactly one TO row, Delete All is checked again, which enables
     * OK through its item listener, so OK deletes the batch.
     */
    void grcTo_mouseClicked(MouseEvent e) {
        chbDeleteAll.setSelected(false);
        if(!populatingTo){
            if (grcTo.getSelectedRows().size()>0){
                try {
                    // Set while the FROM rows are selected from code, so grcFrom_mouseClicked does
                    // nothing in the meantime.
                    populatingFrom = true;
                    if(grcTo.getRowCount()==1)
                        chbDeleteAll.setSelected(true);
                    grcFrom.selectAll();
                    populatingFrom = false;
                    // With more than one TO row, Delete All stays unchecked and the TO selection
                    // makes the OK handler skip the transaction path.
                    btnOk.setEnabled(true);
                }catch (DataSetException dse){
                    SBException.showError(dse);
                }
            }
        }
    }
    /**
     * Opens the search dialog over the FROM grid, owned by the owner's parent frame.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame frmFT=owner.getParentFrame();
        SBSearchGrid fromGrid = new SBSearchGrid(frmFT,grcFrom);
        fromGrid.setVisible(true);
    }
    /**
     * Sums the Amount column of every FROM row. For example, rows of 10.00 and 5.50 give 15.50. If
     * a row cannot be read, -1 is returned at once and no further rows are summed.
     */
    BigDecimal getTotal(){
        // The row count comes from the grid and the values come from its dataset,
        // tdsCollectionFrom, which the grid is bound to.
        int numRows=grcFrom.getRowCount();
        // Starts at zero, so an empty FROM list gives a total of 0.
        BigDecimal bAmount=new BigDecimal(0);
        for(int i=0;i<numRows;i++){
            try {
                Variant amt=new Variant();
                tdsCollectionFrom.getVariant("Amount", i, amt);
                bAmount=bAmount.add(amt.getBigDecimal());
                System.out.println(bAmount);
            }catch (DataSetException dse) {
                SBException.showError(dse);
                return new BigDecimal(STATUS_ERROR);
            } catch (Exception e) {
                SBException.showError(e);
                return new BigDecimal(STATUS_ERROR);
            }
        }
        return bAmount;
    }
    /**
     * Only checking the box enables OK; unchecking it leaves OK as it was.
     */
    void chbDeleteAll_itemStateChanged(ItemEvent e) {
        if(chbDeleteAll.isSelected()){
            btnOk.setEnabled(true);
        }
    }
}

/**
 * Forwards Cancel clicks. The panel keeps this instance so that code can also run the handler.
 */
class FTCollectionsDeleteNAEDO_btnCancel_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_btnCancel_actionAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}

/**
 * Forwards Help clicks to the panel's handler.
 */
class FTCollectionsDeleteNAEDO_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_btnHelp_actionAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}

/**
 * Forwards OK clicks to the delete handler.
 */
class FTCollectionsDeleteNAEDO_btnOk_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_btnOk_actionAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}

/**
 * Forwards Search clicks to the handler that opens the search grid.
 */
class FTCollectionsDeleteNAEDO_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_btnSearch_actionAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}

/**
 * Forwards check and uncheck events of Delete All, including those caused by setSelected in code.
 */
class FTCollectionsDeleteNAEDO_chbDeleteAll_itemAdapter implements java.awt.event.ItemListener {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_chbDeleteAll_itemAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    adaptee.chbDeleteAll_itemStateChanged(e);
  }
}

/**
 * Extends MouseAdapter and overrides only mouseClicked, so other mouse events on the FROM grid are
 * ignored.
 */
class FTCollectionsDeleteNAEDO_grcFrom_mouseAdapter extends java.awt.event.MouseAdapter {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_grcFrom_mouseAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
    adaptee.grcFrom_mouseClicked(e);
  }
}

/**
 * Extends MouseAdapter and overrides only mouseClicked, so other mouse events on the TO grid are
 * ignored.
 */
class FTCollectionsDeleteNAEDO_grcTo_mouseAdapter extends java.awt.event.MouseAdapter {
  FTCollectionsDeleteNAEDO adaptee;

  FTCollectionsDeleteNAEDO_grcTo_mouseAdapter(FTCollectionsDeleteNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
    adaptee.grcTo_mouseClicked(e);
  }
}
