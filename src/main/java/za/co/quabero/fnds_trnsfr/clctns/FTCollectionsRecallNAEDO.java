/*
 * Displays one collections batch chosen on the owning FTCollections screen and lets the operator
 * recall selected NAEDO transactions in it. populatePanel copies the batch header into the
 * read-only fields and stores its Reference, which every server request sends, and its Sub System.
 * It then fills the TO grid from the batch-history message and the FROM grid from the
 * transaction-list message, whose filter comes from a DlgFilterTrans dialog. OK sends one recall
 * message per selected FROM row, reloads the FROM list without the dialog (skipQuery) and writes
 * the summed Amount into the current TO row. The populatingTo and populatingFrom flags keep the
 * grid click handlers quiet while their data sets load. initializeScreen must run after the owner
 * has a batch header selected, because populatePanel reads that header first.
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
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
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

/**
 * Hosted by an FTCollections owner, which supplies the selected batch header, the parent frame for
 * dialogs and the history view that Cancel returns to.
 */
public class FTCollectionsRecallNAEDO extends SBPanel
{
  /**
   * Assigned only after jbInit succeeds, so it stays null if jbInit throws; populatePanel, OK,
   * Cancel and Search all dereference it.
   */
  private FTCollections owner;

  /**
   * The batch Reference from the selected header, sent as INTERNAL-REF (width 10) in the
   * batch-list, transaction-list and recall requests.
   */
  private String sInternalRef;
  private String sBatchNo;
  private String sStoreBatchNo;
  /**
   * The header's Sub System, passed to the filter dialog and compared with SUB_NAEDO before a
   * TO-grid click reloads the FROM list.
   */
  private String sSubSystem;

  /**
   * Taken from the first two fields of each transaction-list reply, ahead of the rows, and shown
   * in the Service Type and NAEDO Code fields.
   */
  private String strServType;
  private String strNaedoCode;

  /**
   * Set to true after a successful recall and reset by initializeScreen.
   */
  boolean zRecall = false;
  /**
   * Captures the TO grid's scroll position after every successful FROM reload.
   */
  private Point pointOfContraOnScroll;
  /**
   * While true, grcTo_mouseClicked ignores clicks; it is set only around the TO data set load in
   * getBatchList.
   */
  boolean populatingTo = false;
  /**
   * While true, grcFrom_mouseClicked leaves the OK button untouched; it is set around FROM
   * reloads.
   */
  boolean populatingFrom = false;

  /**
   * Return codes of recallTransNAEDO and recallTransactions; btnOk refreshes the lists only on
   * SUCCESSFUL.
   */
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  /**
   * Sub System value for which clicking a TO row reloads the FROM transactions.
   */
  private static final String SUB_NAEDO = "NAED";

  /**
   * Message id that lists a batch's transactions; its reply starts with service type and NAEDO
   * code, followed by the FROM rows.
   */
  private static final String MSG_TRANS_LIST_NAEDO = "N TRANSACTION LIST FOR A NAEDO BATCH RECALL";
  /**
   * Message id sent once per transaction to recall it.
   */
  private static final String MSG_TRANS_RECALL_NAEDO = "N TRANSACTION MAINTENANCE FOR NAEDO RECALL";

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
  SBPanel grbDetails = new SBPanel();
  SBPanel grbToAccount = new SBPanel();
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
  SBDisplayGrid grcTo = new SBDisplayGrid();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToStatDesc = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  SBTableDataSet tdsCollectionTo = new SBTableDataSet();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblRecall = new SBLabel();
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
   * Help page file name, joined to the Funds_Transfer folder with the host file separator in
   * btnHelp_actionPerformed.
   */
  String HELP_NAEDOS = "Coll_recl_display.html";

  /**
   * Kept in a field so getTransactionDetails can run the Cancel handler directly when the filter
   * dialog returns result 4.
   */
  private FTCollectionsRecallNAEDO_btnCancel_actionAdapter cancelListerner;

  /**
   * When true, the next getTransactionDetails call skips the filter dialog and requests the full
   * list; that call resets it.
   */
  private boolean skipQuery = false;

  /**
   * jbInit runs before owner is assigned; any exception is only printed, which leaves a partly
   * built panel with a null owner.
   */
  public FTCollectionsRecallNAEDO(FTCollections owner)
  {
    try
    {
      jbInit();
      this.owner = owner;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the column sets of both data sets and the screen layout. Column names double as lookup
   * keys ("Status", "Transaction No", "Amount"), so renaming a column breaks the getters that read
   * it by name.
   */
  public void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout());
    grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcTo.setAutoEdit(false);
    grcTo.setAutoAppend(false);
    grcTo.setAutoInsert(false);
    grcTo.setColumnHeaderHeight(20);
    grcTo.setDataSet(tdsCollectionTo);
    grcTo.setShowPopup(false);
    // Both grids allow multi-select, so getSelectedRows can return several rows for one recall.
    grcTo.setMultiSelect(true);
    grcTo.setEditInPlace(false);
    grcTo.addMouseListener(new FTCollectionsRecallNAEDO_grcTo_mouseAdapter(this));
    // TO grid columns: one row per batch, shown with a six-digit branch mask and a 13-digit
    // account mask.
    colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Account Name");
    colToAccountName.setWidth(30);
    colToStatDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatDesc.setCaption("Status Status Description");
    colToStatDesc.setColumnName("Status Description");
    colToStatDesc.setWidth(30);
    colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    // Scale 2 keeps the total written by btnOk to two decimal places in the TO Amount column.
    colToAmount.setScale(2);
    colToAmount.setWidth(20);
    colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    // This array fixes the TO data set's column order.
    tdsCollectionTo.setColumns(new Column[]
                               {colToBranchNo, colToBranchName, colToAccountNo, colToAccountName, colToStatDesc, colToAmount, colToStatementRef});
    grcFrom.setAutoEdit(false);
    grcFrom.setAutoAppend(false);
    grcFrom.setAutoInsert(false);
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setDataSet(tdsCollectionFrom);
    grcFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcFrom.setShowPopup(false);
    grcFrom.addMouseListener(new FTCollectionsRecallNAEDO_grcFrom_mouseAdapter(this));
    grcFrom.setMultiSelect(true);
    grcFrom.setRowHeaderVisible(false);
    grcFrom.setEditInPlace(false);
    // FROM grid columns: one row per transaction; Transaction No is read as an int when a recall
    // is sent.
    colFromTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromTxnNo.setColumnName("Transaction No");
    colFromTxnNo.setCaption("Transaction No");
    colFromTxnNo.setDisplayMask("00000");
    colFromTxnNo.setWidth(6);
    colFromTxnNo.setAlignment(3);
    colFromSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromSeqNo.setColumnName("Seq No");
    colFromSeqNo.setCaption("Seq No");
    colFromSeqNo.setWidth(16);
    colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setWidth(15);
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setAlignment(3);
    colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(20);
    colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(20);
    colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setWidth(20);
    colFromAmount.setAlignment(3);
    colFromTrackigCode.setColumnName("Tracking Code");
    colFromTrackigCode.setCaption("Tracking Code");
    colFromTrackigCode.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromTrackigCode.setWidth(2);
    colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    // Branch No is a STRING here but an INT in the TO data set, so values must be read with the
    // getter matching each data set.
    colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setWidth(6);
    colFromBranchNo.setAlignment(3);
    colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    // This array fixes the FROM data set's column order.
    tdsCollectionFrom.setColumns(new Column[]
                                 {colFromTxnNo, colFromSeqNo, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromTrackigCode, colFromStatementRef, colFromBranchNo, colFromBranchName});
    // Header group uses absolute XY positions; each label sits to the left of its field on the
    // same row (y 5, 31, 57).
    grbDetails.setLayout(xYLayout1);
    grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 65, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(5, 31, 65, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(75, 31, 224, 20));
    grbDetails.add(txfReference, new SBXYConstraints(75, 57, 93, 20));
    grbDetails.add(lblReference, new SBXYConstraints(5, 57, -1, -1));
    grbToAccount.setLayout(xyLayoutGrbFromAccounts);
    grbToAccount.add(lblServType, new SBXYConstraints( -1, 5, 122, -1));
    grbToAccount.add(txfServType, new SBXYConstraints(90, 5, 130, 20));
    grbToAccount.add(txfNaedoCode, new SBXYConstraints(90, 31, 130, 20));
    grbToAccount.add(lblNaedoCode, new SBXYConstraints( -1, 31, 122, -1));
    // Screen title shown in the title bar at the top.
    lblRecall.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblRecall.setText("Collections - NAEDO Recall Display");
    lblDescription.setText("Description");
    lblActionDate.setText("Action Date");
    lblReference.setText("Reference");
    lblNaedoCode.setText("NAEDO Code");
    lblServType.setText("Service Type");
    // All five header fields are grey and read-only; only populatePanel and the Cancel handler
    // change their text.
    txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfActionDate.setBackground(Color.lightGray);
    txfActionDate.setEditable(false);
    txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfReference.setBackground(Color.lightGray);
    txfReference.setEditable(false);
    txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfDescription.setBackground(Color.lightGray);
    txfDescription.setEditable(false);
    txfServType.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfServType.setBackground(Color.lightGray);
    txfServType.setEditable(false);
    txfNaedoCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfNaedoCode.setBackground(Color.lightGray);
    txfNaedoCode.setEditable(false);
    lblTo.setText("TO");
    lblFrom.setText("FROM");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new FTCollectionsRecallNAEDO_btnSearch_actionAdapter(this));
    btnOk.setText("OK");
    btnOk.addActionListener(new FTCollectionsRecallNAEDO_btnOk_actionAdapter(this));
    btnCancel.setText("Cancel");
    // The same listener instance is stored for programmatic use in getTransactionDetails.
    cancelListerner = new FTCollectionsRecallNAEDO_btnCancel_actionAdapter(this);
    btnCancel.addActionListener(cancelListerner);
    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTCollectionsRecallNAEDO_btnHelp_actionAdapter(this));

    // The top panel stacks the title bar above the two header groups.
    JPanel topPanel = new JPanel(new BorderLayout());
    JPanel titlebar = new JPanel();
    titlebar.add(lblRecall);
    topPanel.add(titlebar, BorderLayout.NORTH);
    JPanel headerDataPanel = new JPanel();
    headerDataPanel.setLayout(new SBXYLayout());
    headerDataPanel.add(grbDetails, new SBXYConstraints(5, 25, 350, 90));
    headerDataPanel.add(grbToAccount, new SBXYConstraints(400, 25, 290, 84));
    topPanel.add(headerDataPanel, BorderLayout.CENTER);

    // Each grid gets a left-aligned caption row; the horizontal glue pushes the label to the left
    // edge.
    JPanel fromLabelPanel = new JPanel();
    fromLabelPanel.setLayout(new BoxLayout(fromLabelPanel, BoxLayout.LINE_AXIS));
    fromLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    fromLabelPanel.add(lblFrom);
    fromLabelPanel.add(Box.createHorizontalGlue());

    JPanel fromPanel = new JPanel();
    fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
    fromPanel.add(fromLabelPanel);
    fromPanel.add(grcFrom);

    JPanel toLabelPanel = new JPanel();
    toLabelPanel.setLayout(new BoxLayout(toLabelPanel, BoxLayout.LINE_AXIS));
    toLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    toLabelPanel.add(lblTo);
    toLabelPanel.add(Box.createHorizontalGlue());

    JPanel toPanel = new JPanel();
    toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.Y_AXIS));
    toPanel.add(toLabelPanel);
    toPanel.add(grcTo);

    // Both grids fill their cells. Extra height is shared by weighty 0.9 against 0.2, so the FROM
    // grid gets 0.9 / 1.1, about 82%, of any extra height.
    JPanel centrePanel = new JPanel();
    centrePanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.9;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    centrePanel.add(fromPanel, gbc);
    gbc.gridy = 1;
    gbc.weighty = 0.2;
    centrePanel.add(toPanel, gbc);

    // Leading glue right-aligns the four buttons, with 10-pixel gaps between them.
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnSearch);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnOk);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCancel);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnHelp);

    this.add(centrePanel, BorderLayout.CENTER);
    this.add(topPanel, BorderLayout.NORTH);
    this.add(buttonPanel, BorderLayout.PAGE_END);

    // Runs last so every panel added above is reached by the recursive recolouring.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * setAllComponentsToWhiteBg:  gives all panels, group boxes, radio buttons and check boxes in the container a white background
   */
  private void setAllComponentsToWhiteBg(Container cont)
  {
    for (Component comp : cont.getComponents())
    {
      // Recursion comes before the type test, so children of any container are reached even when
      // that container itself is not recoloured.
      if (comp instanceof Container)
        setAllComponentsToWhiteBg((Container)comp);
      // Only these four types, or their subclasses, change colour; labels, fields and grids keep
      // their own backgrounds.
      if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
        comp.setBackground(Color.WHITE);
    }
  }

  /**
   * btnOk_actionPerformed : recalls the selected transactions and refreshes the list
   *
   * @param e ActionEvent
   */
  void btnOk_actionPerformed(ActionEvent e)
  {
    int xRc = SUCCESSFUL;

    try
    {
      // The vector holds DataRow objects, cast as such in recallTransactions. With an empty
      // selection nothing is sent and only the status message changes.
      java.util.Vector vec = grcFrom.getSelectedRows();
      if (!vec.isEmpty())
      {
        // Declining the confirmation leaves the grids and selection unchanged.
        if (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to recall the selected transaction/s?"))
        {
          xRc = recallTransactions(vec);
          if (xRc == SUCCESSFUL)
          {
            zRecall = true;
            // Set before the reload so the filter dialog is not shown again and the full
            // transaction list is requested.
            this.skipQuery = true;
            getAllTransDetails();
            // The reloaded FROM amounts are summed and stored in the Amount column of whichever TO
            // row is current.
            BigDecimal bigAmt = getTotal();
            tdsCollectionTo.setBigDecimal("Amount", bigAmt);
            grcFrom.deselectAll();
          }
        }
      }
    }

    catch (DataSetException d)
    {
      SBException.showError(d);
    }

    finally
    {
      // Runs on every path, including an empty selection, a declined confirmation and an error.
      Session.showStatusMsg("Done.");
    }
  }

  /**
   * Clears both grids and the header fields, then hands control back to the owner's history view.
   * getTransactionDetails also calls this handler when the filter dialog returns result 4.
   */
  void btnCancel_actionPerformed(ActionEvent e)
  {
    txfReference.getText().trim();
    grcTo.removeAllRows();
    grcFrom.removeAllRows();
    txfActionDate.setText("");
    txfReference.setText("");
    txfDescription.setText("");
    txfNaedoCode.setText("");
    txfServType.setText("");

    owner.showFTCollectionsHistory();
  }

  /**
   * btnHelp_actionPerformed : opens the help page for this screen
   *
   * @param e ActionEvent
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // For a host separator "/" this opens Funds_Transfer/Coll_recl_display.html.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS);
  }

  /**
   * Entry point each time the screen is shown for a batch; OK stays disabled until a grid click
   * enables it.
   */
  public void initializeScreen()
  {
    zRecall = false;
    populatePanel();
    btnOk.setEnabled(false);

  }

  /**
   * Loads the header fields, then the TO and FROM lists; the FROM list is skipped when the batch
   * list fails to load.
   */
  private void populatePanel()
  {
    try
    {
      boolean zError = false;

      // The owner's selected header row must be present; its Action Date is an int shown as plain
      // decimal digits with no formatting.
      DataRow row = owner.getBatchHeaderSelected();
      String date = Integer.toString(row.getInt("Action Date"));
      txfActionDate.setText(date);
      // Both values are stored before any request, because getBatchListNAEDO,
      // getTransactionDetails and the recall read them.
      sInternalRef = row.getString("Reference");
      sSubSystem = row.getString("Sub System");
      txfReference.setText(sInternalRef);
      txfDescription.setText(row.getString("Description"));

      // True means the TO list failed and its error has already been shown.
      zError = getBatchList();

      if (!zError)
      {
        // Moves TO to its first row, the row that btnOk later writes the total into.
        tdsCollectionTo.first();
        // skipQuery is normally false here, so the filter dialog appears before the FROM list
        // loads.
        getAllTransDetails();

        // strServType is null when no transaction reply has been read, and is then shown as empty.
        txfServType.setText(strServType == null ? "" : strServType.trim());
        txfNaedoCode.setText(strNaedoCode);

        // Clearing both selections leaves OK disabled until the operator clicks a row.
        grcFrom.deselectAll();
        grcTo.deselectAll();
      }
    }
    catch (DataSetException d)
    {
      SBException.showError(d);
    }
  }

  // returns true when the batch list could not be loaded
  boolean getBatchList()
  {
    // The flag blocks grcTo_mouseClicked while the TO data set is filled.
    populatingTo = true;

    boolean zError = getBatchListNAEDO();

    populatingTo = false;

    return zError;
  }

  // returns true when the batch list could not be loaded
  boolean getBatchListNAEDO()
  {
    // Returns true after showing an error, either from the reply or from loading the data set.
    boolean zError = false;
    Session.showStatusMsg(" Processing request....");

    try
    {
      SBParams params = new SBParams();
      params.setMessageId("N BATCH HISTORY LIST OF NAEDO BATCHES");
      // Each value is formatted to a fixed width before sending: user and operator 5, payment type
      // and EOF 1, reference 10.
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));
      params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));

      SBData reply = BebSession.getSBOrbClient(params).getData(params);
      System.out.println("The Get Recall Header : " + reply.getSize());
      System.out.println("The Ouput Recall ::: Header " + reply.getDataBuffer().toString());
      // On a good reply the TO data set is opened and filled from it; a DataSetException while
      // loading counts as an error.
      if (!reply.hasError())
      {
        try
        {
          tdsCollectionTo.open();
          tdsCollectionTo.setSBData(reply, true);
        }
        catch (DataSetException d)
        {
          SBException.showError(d);
          zError = true;
        }
      }
      else
      {
        SBException.showError(reply.getError());
        zError = true;
      }
    }
    finally
    {
      // The status line is cleared on every outcome.
      Session.showStatusMsg(" ");
    }

    return zError;
  }

  void getAllTransDetails()
  {
    try
    {
      // Guards grcFrom_mouseClicked during the reload.
      populatingFrom = true;

      getTransactionDetails(MSG_TRANS_LIST_NAEDO);

      populatingFrom = false;
    }
    catch (DataSetException d)
    {
      SBException.showError(d);
    }
  }

  void getTransactionDetails(String messageId)
  {
    // Defaults used when the filter dialog is skipped or returns a result other than 1: option "A"
    // with empty ranges, which sends zeros.
    String sOption = "A";
    String sSelect = "";
    String sRangeFrom = "";
    String sRangeTo = "";

    if (!this.skipQuery)
    {
      DlgFilterTrans fTrans = new DlgFilterTrans(parentFrame, "Example Finance - Client Portal", true, sSubSystem);
      fTrans.show();

      // Result 1 takes the option and range chosen in the dialog.
      if (fTrans.getResult() == 1)
      {
        sOption = fTrans.getReturnType();
        sSelect = fTrans.getSelectField();
        sRangeFrom = fTrans.getRangeFrom();
        sRangeTo = fTrans.getRangeTo();
      }

      // Result 4 runs the same handler as the Cancel button, which clears the screen and returns
      // to the history view. No query is sent afterwards.
      if (fTrans.getResult() == 4)
      {
        this.cancelListerner.actionPerformed(new ActionEvent(this.btnCancel, ActionEvent.ACTION_PERFORMED, "Cancel"));
        fTrans.dispose();
        return;
      }
      fTrans.dispose();
    }

    this.skipQuery = false; // the filter dialog is skipped for one call only

    Session.showStatusMsg(" Processing request....");

    try
    {
      SBParams params = new SBParams();
      params.setMessageId(messageId);

      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));

      // Option R sends a range with TRANSACTION-SEL 0; option S sends the single number in
      // sRangeFrom as TRANSACTION-SEL with zero ranges. For example, S with "15" sends
      // TRANSACTION-SEL "15" at width 7 and RANGE-FROM and RANGE-TO "0".
      if (sOption.equalsIgnoreCase("R"))
      {
        params.addParam("TRANSACTION-SEL", SBUtils.formatString("0", 1, 7));
        params.addParam("RANGE-FROM", SBUtils.formatString(sRangeFrom, 1, 7));
        params.addParam("RANGE-TO", SBUtils.formatString(sRangeTo, 1, 7));
      }
      else
        if (sOption.equalsIgnoreCase("S"))
        {
          params.addParam("TRANSACTION-SEL", SBUtils.formatString(sRangeFrom, 1, 7));
          params.addParam("RANGE-FROM", SBUtils.formatString("0", 1, 7));
          params.addParam("RANGE-TO", SBUtils.formatString("0", 1, 7));
        }
        else
        {
          params.addParam("TRANSACTION-SEL", SBUtils.formatString("0", 1, 7));
          params.addParam("RANGE-FROM", SBUtils.formatString("0", 1, 7));
          params.addParam("RANGE-TO", SBUtils.formatString("0", 1, 7));
        }

      params.addParam("STORE-TRANSACTION", SBUtils.formatString("0", 1, 7));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));

      SBData reply = BebSession.getSBOrbClient(params).getData(params);
      System.out.println("The Get Recal Transactiion : " + reply.getSize());
      System.out.println("The Ouput Recal Transactiion " + reply.getDataBuffer().toString());
      if (!reply.hasError())
      {
        try
        {
          // The two header values are read from the reply before the data set is filled from it.
          strServType = reply.nextField();
          strNaedoCode = reply.nextField();

          // Old rows are removed first, so each reply replaces the FROM list instead of adding to
          // it.
          tdsCollectionFrom.deleteAllRows();
          tdsCollectionFrom.open();
          tdsCollectionFrom.setSBData(reply, true);

          pointOfContraOnScroll = grcTo.getScrollPosition();
        }
        catch (DataSetException d)
        {
          SBException.showError(d);
        }
      }
      else
        SBException.showError(reply.getError());

    }
    finally
    {
      // Shown on every path, including when the reply carried an error.
      Session.showStatusMsg("End of Data");
    }
  }

  /**
   * The status is read from the FROM data set's current row before the flag check. OK is enabled
   * when rows are selected and that status is not "Recall Failed", and disabled when none are
   * selected; with "Recall Failed" its state is left as it was.
   */
  void grcFrom_mouseClicked(MouseEvent e)
  {
    String sStatus = tdsCollectionFrom.getString("Status");

    if (!populatingFrom)
    {
      if (grcFrom.getSelectedRows().size() > 0)
      {
        // A FROM selection clears any TO selection.
        grcTo.deselectAll();
        if (!sStatus.equalsIgnoreCase("Recall Failed"))
          btnOk.setEnabled(true);
      }
      else
        btnOk.setEnabled(false);
    }

  }

  /**
   * Sends one recall per row in order and keeps going after a failure. For example, with three
   * rows where the second fails, all three requests are sent, the result is STATUS_ERROR and btnOk
   * skips the refresh.
   */
  int recallTransactions(Vector rec)
  {
    int xRc = SUCCESSFUL;

    DataRow row;

    for (int i = 0; i < rec.size(); i++)
    {
      row = (DataRow)rec.elementAt(i);
      if (recallTransNAEDO(row) != SUCCESSFUL)
        xRc = STATUS_ERROR;
    }

    // xRc is STATUS_ERROR if any recall made in the loop failed, and the message shown depends on
    // that value.
    if (xRc == SUCCESSFUL)
      MessageBox.information(this, "Transaction recall successfully");
    else
      MessageBox.information(this, "Batch recall unsuccessfully");

    return xRc;
  }

  /**
   * Reads the row's Transaction No as an int and sends it as TRANS-N at width 7 with the user,
   * operator and batch reference. An error reply shows its own message, so several failures show
   * several dialogs before the summary.
   */
  int recallTransNAEDO(DataRow row)
  {
    int xRc = SUCCESSFUL;

    try
    {
      String sTransN = Integer.toString(row.getInt("Transaction No"));
      SBParams params = new SBParams();
      params.setMessageId(MSG_TRANS_RECALL_NAEDO);
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
      params.addParam("TRANS-N", SBUtils.formatString(sTransN, 1, 7));

      SBData reply = BebSession.getSBOrbClient(params).getData(params);
      System.out.println("The OK recallTransNAEDO : " + reply.getSize());
      System.out.println("The OK recallTransNAEDO " + reply.getDataBuffer().toString());
      if (reply.hasError())
      {
        SBException.showError(reply.getError());
        xRc = STATUS_ERROR;
      }
      else
        xRc = SUCCESSFUL;
    }
    catch (DataSetException d)
    {
      SBException.showError(d);
      xRc = STATUS_ERROR;
    }
    return xRc;
  }

  /**
   * Selects every cell: for a 4-row, 10-column grid the range runs from (0,0) to (3,9). Selection
   * events are enabled first so listeners hear of the change.
   */
  void select(GridControl Grid)
  {
    WritableMatrixSelection matsel = Grid.getSelection();
    matsel.enableSelectionEvents(true);

    matsel.addRange(0, 0, Grid.getRowCount() - 1, Grid.getColumnCount() - 1);
  }

  /**
   * selectNone - clears all selections in the grid
   */
  void selectNone(GridControl Grid)
  {
    WritableMatrixSelection matsel = Grid.getSelection();
    matsel.enableSelectionEvents(true);
    // Invalidating after the removal makes the grid lay out and repaint without the old highlight.
    matsel.removeAll();
    Grid.invalidate();
  }

  /**
   * Clicking a TO row reloads the FROM list when the Sub System is NAED; the filter dialog opens
   * unless skipQuery is set. It then selects every FROM row and enables OK, so the next OK recalls
   * the whole list shown. sSubSystem must be non-null here.
   */
  void grcTo_mouseClicked(MouseEvent e)
  {
    if (!populatingTo)
    {
      if (grcTo.getSelectedRows().size() > 0)
      {
        try
        {
          populatingFrom = true;

          if (sSubSystem.equals(SUB_NAEDO))
            getTransactionDetails(MSG_TRANS_LIST_NAEDO);

          grcTo.getRowCount();

          // Selecting all rows runs while populatingFrom is true, so the FROM click handler cannot
          // change OK meanwhile.
          grcFrom.selectAll();

          populatingFrom = false;
          btnOk.setEnabled(true);
        }
        catch (DataSetException d)
        {
          SBException.showError(d);
        }
      }
    }
  }

  /**
   * Opens a search dialog over the FROM grid, parented to the owner's frame.
   */
  void btnSearch_actionPerformed(ActionEvent e)
  {
    JFrame parent = owner.getParentFrame();
    (new SBSearchGrid(parent, grcFrom)).setVisible(true);
  }

  /**
   * Adds the Amount of each FROM row, by index, up to the grid's row count. For example, 10.00 and
   * 25.50 give 35.50, and an empty list gives 0. Each running sum is also printed to standard
   * output.
   */
  BigDecimal getTotal()
  {
    int rows = grcFrom.getRowCount();
    BigDecimal bigAmt = new BigDecimal(0);
    for (int i = 0; i < rows; i++)
    {
      try
      {
        Variant v = new Variant();
        tdsCollectionFrom.getVariant("Amount", i, v);
        bigAmt = bigAmt.add(v.getBigDecimal());
        System.out.println(bigAmt);
      }
      catch (DataSetException d)
      {
        // -1 marks that a row's amount could not be read; no further rows are summed.
        SBException.showError(d);
        return new BigDecimal( -1);
      }
      catch (Exception e)
      {
        SBException.showError(e);
        return new BigDecimal( -1);
      }
    }
    return bigAmt;
  }


  /**
   * Each adapter below only forwards its event to the matching handler on the panel; this one
   * handles FROM-grid clicks.
   */
  class FTCollectionsRecallNAEDO_grcFrom_mouseAdapter extends MouseAdapter
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_grcFrom_mouseAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.grcFrom_mouseClicked(e);
    }
  }

  /**
   * Forwards Help presses.
   */
  class FTCollectionsRecallNAEDO_btnHelp_actionAdapter implements ActionListener
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_btnHelp_actionAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.btnHelp_actionPerformed(e);
    }
  }

  /**
   * Forwards Cancel presses; getTransactionDetails also calls it directly through the stored
   * instance.
   */
  class FTCollectionsRecallNAEDO_btnCancel_actionAdapter implements ActionListener
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_btnCancel_actionAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.btnCancel_actionPerformed(e);
    }
  }

  /**
   * Forwards OK presses to the recall handler.
   */
  class FTCollectionsRecallNAEDO_btnOk_actionAdapter implements ActionListener
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_btnOk_actionAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.btnOk_actionPerformed(e);
    }
  }


  /**
   * Forwards TO-grid clicks, which may reload and select the whole FROM list.
   */
  class FTCollectionsRecallNAEDO_grcTo_mouseAdapter extends MouseAdapter
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_grcTo_mouseAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.grcTo_mouseClicked(e);
    }
  }

  /**
   * Forwards Search presses.
   */
  class FTCollectionsRecallNAEDO_btnSearch_actionAdapter implements java.awt.event.ActionListener
  {
    FTCollectionsRecallNAEDO adaptee;

    FTCollectionsRecallNAEDO_btnSearch_actionAdapter(FTCollectionsRecallNAEDO adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.btnSearch_actionPerformed(e);
    }
  }
}
