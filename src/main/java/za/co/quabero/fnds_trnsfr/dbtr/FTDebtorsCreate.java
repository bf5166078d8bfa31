/*
 * Lets a user enter new debtor rows in an editable grid, checks them locally and sends each row as
 * its own request to the back end, so that only failed rows stay on screen. Each time the panel is
 * shown, the grid is emptied and then refilled with either one blank row or rows built from the
 * AVS vector. OK runs validateTransactions, which writes a message into each bad row. Only when
 * every row passes does createDebtors send the rows, delete those reported as added and record
 * server messages. Five per-column flags, set by the change handlers, decide whether OK stays
 * enabled.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.crdtr.DlgBrnchSelect;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;

/**
 * Holds the grid, its dataset and the flags that tie validation, submission and button state
 * together. The owner supplies the parent frame, the processing options and navigation to other
 * screens.
 */
public class FTDebtorsCreate extends SBPanel
{
  /**
   * Parent screen, used for sizing, the narrative option, the selected option and moving to other
   * screens.
   */
  private FTDebtors owner;
  /**
   * Chooses where Cancel goes: "Selection" or "Details". Any other value makes Cancel do nothing.
   */
  private String previousScreen = "Selection";
  /**
   * Rows from createDebtors that came back without an error but whose first returned field was not
   * "Successfully Added". It is cleared at the start of each run and used to rebuild the grid.
   */
  private Vector vResult = new Vector();
  /**
   * Last branch picked in the branch dialog, copied into the grid's current row.
   */
  private String branchNo;
  private String branchName;

  /**
   * Debtor code handed back to the owner when Cancel returns to the details screen.
   */
  private String sDebtorCode;
  /**
   * Set to the code of the most recent row the server reported as added.
   */
  private String sFocusOnCode;

  /**
   * Selection criteria given through the setters and passed back unchanged when Cancel returns to
   * the details screen.
   */
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String fromDate;
  private String toDate;

  private int newChoice;
  /**
   * Maximum Statement Reference length: 20 when the owner's narrative option is on, otherwise 30.
   */
  private int narr_length;
  /**
   * Set when any row fails in createDebtors and cleared after the summary message.
   * validateTransactions uses a local of the same name and leaves this field alone.
   */
  private boolean errorExists = false;
  /**
   * True once at least one row in the current createDebtors run has been added.
   */
  private boolean someDebtorsSuccessful = false;
  /**
   * Per-column results of the change handlers; OK is enabled only when all five are true. The code
   * flag starts true and the other four start false, so the first handler to run disables OK until
   * each of the other four columns has been accepted once.
   */
  private boolean debtCodeFine = true;
  private boolean debtNameFine = false;
  private boolean debtBranchFine = false;
  private boolean debtItemLimFine = false;
  private boolean debtDebtAccFine = false;
  /**
   * Each element is a String array: entries 0 and 1 form the description, entry 2 the account
   * number and entry 3 the branch. It is read only when isAVS is true.
   */
  private Vector avsData;
  private boolean isAVS = false;

  /**
   * Return codes of validateTransactions.
   */
  static final int SUCCESSFUL = 0;
  static final int UNSUCCESSFUL = -1;

  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  SBXYLayout xyLayoutThis = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  /**
   * Grid over tdsDebtorCreate. Rows are added and deleted through the dataset, while cell values
   * are written with setDataColumn after the dataset has moved to the target row.
   */
  SBModifyGrid grcDebtorCreate = new SBModifyGrid();
  SBTableDataSet tdsDebtorCreate = new SBTableDataSet();
  Column colDCDebtCode = new Column();
  Column colDCAccNo = new Column();
  Column colDCAccName = new Column();
  /**
   * Read-only column that receives both local validation messages and server error text.
   */
  Column colDCStatErrDescr = new Column();
  Column colDCBranchNo = new Column();
  Column colDCBankBrName = new Column();
  Column colDCStatRef = new Column();
  Column colDCItemLimit = new Column();
  /**
   * Status, Status Indicator and Date are hidden with setVisible(0) and are never written by name
   * in this class.
   */
  Column colDCStatus = new Column();
  Column colDCStatInd = new Column();
  Column colDCDate = new Column();

  SBButton btnBranchList = new SBButton();
  SBButton btnDebtorDetOK = new SBButton();
  SBButton btnDebtorDetCancel = new SBButton();
  SBButton btnDebtorDetHelp = new SBButton();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any failure while building the layout is only printed, so the panel can end up partly built.
   */
  public FTDebtorsCreate(FTDebtors owner)
  {
    try
    {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Columns are configured and given validators before setColumns and open, and the grid is bound
   * only after the dataset is open.
   */
  public void jbInit() throws Exception
  {
    this.addComponentListener(new FTDebtorsCreate_this_componentAdapter(this));
    this.setLayout(borderLayout1);
    this.setPreferredSize(owner.getSize());

    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("Debtor Details - Create");

    // owner.procOptions must already exist here. An exception would stop jbInit and would only be
    // printed by the constructor.
    narr_length = (owner.procOptions.getNarrDr() ? 20 : 30);

    btnBranchList.setMargin(new Insets(0, 0, (int)btnBranchList.getHeight(),  (int)btnBranchList.getWidth()));
    btnBranchList.setText("Branch List");
    btnBranchList.addActionListener(new FTDebtorsCreate_btnBranchList_actionAdapter(this));
    btnDebtorDetOK.setText("OK");
    btnDebtorDetOK.addActionListener(new FTDebtorsCreate_btnDebtorDetOK_actionAdapter(this));
    btnDebtorDetCancel.setText("Cancel");
    btnDebtorDetCancel.addActionListener(new FTDebtorsCreate_btnDebtorDetCancel_actionAdapter(this));
    btnDebtorDetHelp.setText("Help");
    btnDebtorDetHelp.addActionListener(new FTDebtorsCreate_btnDebtorDetHelp_actionAdapter(this));
    colDCDebtCode.setColumnName("Debtor Code");
    colDCDebtCode.setCaption("Debtor Code");
    colDCDebtCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCDebtCode.setWidth(16);
    // Registers the change adapter for this column with a length bound of 16. The last argument is
    // true for the two whole-number columns and false for the text ones.
    new VerifyTextColumn(grcDebtorCreate,
                               new FTDebtorsCreate_colDCDebtCode_columnChangeAdapter(this),
                               colDCDebtCode, 0, 16, false);
    colDCAccNo.setColumnName("Bank Account No");
    colDCAccNo.setCaption("Bank Account No");
    colDCAccNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colDCAccNo.setDisplayMask("0000000000000");
    colDCAccNo.setWidth(15);
    new VerifyTextColumn(grcDebtorCreate,
                               new FTDebtorsCreate_colDCAccNo_columnChangeAdapter(this),
                               colDCAccNo, 0, 13, true);
    colDCAccName.setColumnName("Debtor Description");
    colDCAccName.setCaption("Debtor Description");
    colDCAccName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCAccName.setWidth(30);
    new VerifyTextColumn(grcDebtorCreate,
                               new FTDebtorsCreate_colDCAccName_columnChangeAdapter(this),
                               colDCAccName, 0, 30, false);
    colDCStatErrDescr.setColumnName("Status Description");
    colDCStatErrDescr.setCaption("Status Description");
    colDCStatErrDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCStatErrDescr.setEditable(false);
    colDCStatErrDescr.setWidth(30);
    colDCStatErrDescr.setAlignment(1);
    colDCBranchNo.setColumnName("Branch No");
    colDCBranchNo.setCaption("Branch No");
    colDCBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colDCBranchNo.setDisplayMask("000000");
    colDCBranchNo.setWidth(6);
    new VerifyTextColumn(grcDebtorCreate,
                               new FTDebtorsCreate_colDCBranchNo_columnChangeAdapter(this),
                               colDCBranchNo, 0, 6, true);
    colDCBankBrName.setColumnName("Bank / Branch Name");
    colDCBankBrName.setCaption("Bank / Branch Name");
    colDCBankBrName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCBankBrName.setEditable(false);
    colDCBankBrName.setWidth(30);
    colDCBankBrName.setAlignment(1);
    colDCStatRef.setColumnName("Statement Reference");
    colDCStatRef.setCaption("Statement Reference");
    colDCStatRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCStatRef.setWidth(30);
    colDCStatRef.setAlignment(1);
    // Statement Reference has no change handler, so it never affects the OK button. Its length
    // bound follows narr_length.
    new VerifyTextColumn(grcDebtorCreate,
                               colDCStatRef, 0, narr_length, false);
    colDCItemLimit.setColumnName("Item Limit");
    colDCItemLimit.setCaption("Item Limit");
    colDCItemLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colDCItemLimit.setScale(2);
    colDCItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    colDCItemLimit.setWidth(20);
    colDCItemLimit.setAlignment(3);
    // Decimal validator for the limit; its change adapter feeds the length check in
    // colDCItemLimit_changed.
    new VerifyDecimalColumn(grcDebtorCreate,
                               new FTDebtorsCreate_colDCItemLimit_columnChangeAdapter(this),
                               colDCItemLimit, 1, 13, 0, 2);
    // Filters typed characters by the type of the last column visited. Before any column has been
    // visited it falls back to the first column, Debtor Code.
    grcDebtorCreate.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent key)
      {
        String columnName = grcDebtorCreate.getDataSet().getLastColumnVisited();
        if (columnName == null)
          columnName = tdsDebtorCreate.getColumn(0).getColumnName();
        Column column = grcDebtorCreate.getDataSet().getColumn(columnName);
        char podiev = key.getKeyChar();
        int column_type = column.getDataType();
        if (column_type == Variant.BIGDECIMAL)
        {
          // This condition reduces to isLetter, so decimal columns drop only letters; '.', '-',
          // spaces and other punctuation still reach the cell.
          if (!Character.isDigit(podiev) && (podiev != '.') && Character.isLetter(podiev))
            key.consume();
        }
        else if ( (column_type == Variant.INT) || (column_type == Variant.LONG) )
        {
          // Whole-number columns also drop only letters, so punctuation still gets through to the
          // editor.
          if((!Character.isDigit(podiev)) && (Character.isLetter(podiev)) )
          {
            key.consume();
          }
        }
      }
    });
    colDCStatus.setColumnName("Status");
    colDCStatus.setCaption("Status");
    colDCStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCStatus.setWidth(30);
    colDCStatus.setAlignment(1);
    colDCStatus.setVisible(0);
    colDCStatInd.setColumnName("Status Indicator");
    colDCStatInd.setCaption("Status Indicator");
    colDCStatInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCStatInd.setWidth(2);
    colDCStatInd.setAlignment(1);
    colDCStatInd.setVisible(0);
    colDCDate.setColumnName("Date");
    colDCDate.setCaption("Date");
    colDCDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDCDate.setWidth(8);
    colDCDate.setAlignment(3);
    colDCDate.setVisible(0);
    tdsDebtorCreate.setColumns(new Column[] {colDCDebtCode,
                               colDCAccNo,
                               colDCAccName,
                               colDCStatErrDescr,
                               colDCBranchNo, colDCBankBrName, colDCStatRef, colDCItemLimit, colDCStatus,
                               colDCStatInd, colDCDate});
    tdsDebtorCreate.open();
    // Auto append and auto insert are off, so rows come only from this_componentShown,
    // populateGridForAVS and populateGrid.
    grcDebtorCreate.setAutoAppend(false);
    grcDebtorCreate.setAutoInsert(false);
    grcDebtorCreate.setDataSet(tdsDebtorCreate);
    grcDebtorCreate.setDragSubfocus(false);
    grcDebtorCreate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcDebtorCreate.setMultiSelect(true);

    JPanel twc =new JPanel();
    twc.add(lblAdd);
    add(twc, BorderLayout.NORTH);

    JPanel tp1 =new JPanel();
    tp1.setLayout(new BoxLayout(tp1, BoxLayout.LINE_AXIS));
    tp1.add(grcDebtorCreate);
    add(tp1, BorderLayout.CENTER);

    JPanel tp2 =new JPanel();
    tp2.setLayout(new BoxLayout(tp2, BoxLayout.LINE_AXIS));
    tp2.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    tp2.add(Box.createHorizontalGlue());
    tp2.add(btnBranchList);
    tp2.add(Box.createRigidArea(new Dimension(10, 0)));
    tp2.add(btnDebtorDetOK);
    tp2.add(Box.createRigidArea(new Dimension(10, 0)));
    tp2.add(btnDebtorDetCancel);
    tp2.add(Box.createRigidArea(new Dimension(10, 0)));
    tp2.add(btnDebtorDetHelp);
    add(tp2, BorderLayout.PAGE_END);

    // Runs last, after every panel and button has been added, so the recursive walk reaches all of
    // them.
    setAllComponentsToWhiteBg(this);
  }


  /* setAllComponentsToWhiteBg
     =========================
      Set all SBgroupbox, SBradiobox and SBcheckbox components to white/
      Also set the inner JPanels to white
  */
  public void setAllComponentsToWhiteBg(Container container)
  {
    // Recurses before colouring, so nested panels are reached at any depth. Components that are
    // not panels, group boxes, radio buttons or check boxes keep their own background.
    for (Component component : container.getComponents())
    {
      if (component instanceof Container)
        setAllComponentsToWhiteBg((Container)component);
      if ((component instanceof JPanel) || (component instanceof SBGroupBox)
          || (component instanceof SBRadioButton) || (component instanceof SBCheckBox))
        component.setBackground(Color.WHITE);
    }
  }//setAllComponentsToWhiteBg

  /**
   * Opens the branch picker and, when it returns result 1, copies the chosen branch number and
   * name into the grid's current row. Any other result leaves the row unchanged.
   */
  void btnBranchList_actionPerformed(ActionEvent e)
  {
    try{
      // Posts any cell still being edited before the dialog opens; a failure is shown, but the
      // dialog still opens.
      grcDebtorCreate.endEdit();
    }catch (Exception we)
    {
      SBException.showError(we);
    }

    JFrame parentFrame = owner.getParentFrame();
    DlgBrnchSelect dlgBrnchSelect = new DlgBrnchSelect(parentFrame, "Branch list", true);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = dlgBrnchSelect.getSize();
    // Centres the dialog on the whole screen rather than on the parent frame.
    dlgBrnchSelect.setLocation( (d.width - dialogSize.width) / 2,
    (d.height - dialogSize.height) / 2);
    dlgBrnchSelect.setVisible(true);
    if(dlgBrnchSelect.getResult() == 1){
      branchNo = dlgBrnchSelect.getBranchNo();
      branchName = dlgBrnchSelect.getBranchName();
      grcDebtorCreate.setDataColumn("Branch No",
                            branchNo);
      grcDebtorCreate.setDataColumn("Bank / Branch Name",
                            branchName);
    }
  }

  /**
   * Validates every row first and sends nothing unless all rows pass. On failure the cursor moves
   * to the first row and the Status Description column so the messages are in view.
   */
  void btnDebtorDetOK_actionPerformed(ActionEvent e)
  {
    MatrixLocation subfocus;
    int columnToFocusOn;
    // Reset on each click so the summary in createDebtors reflects only this run.
    someDebtorsSuccessful = false;
    try{
      // Commits the cell being edited so that validation sees its value.
      grcDebtorCreate.endEdit();
    } catch(Exception ex)
    {
      SBException.showError(ex);
    }
    if(validateTransactions() != SUCCESSFUL)
    {
      try{
        grcDebtorCreate.reset();
        tdsDebtorCreate.first();
        subfocus = grcDebtorCreate.getSubfocus();
        columnToFocusOn = tdsDebtorCreate.indexOfColumn("Status Description");
        subfocus.column = columnToFocusOn;
        grcDebtorCreate.setSubfocus(subfocus);
      }catch(Exception ex)
      {
        SBException.showError(ex);
      }
    }else
    {
      createDebtors();
    }
  }

  /**
   * Checks every row, even after one fails, so that each bad row gets its own message. The result
   * is UNSUCCESSFUL if any row failed; after a DataSetException the error is shown and the result
   * found so far is returned.
   */
  int validateTransactions()
  {
    int result = SUCCESSFUL;
    boolean errorExists = false;
    DataRow dataRow;
    int row = 0;
    try{
      int rowCount = tdsDebtorCreate.getRowCount();
      for(row = 0;row < rowCount;row++)
      {
        // The row's values are read into a copy, while validateTransactionDetails moves the
        // dataset cursor so that its messages land in the same row.
        dataRow = new DataRow(tdsDebtorCreate);
        tdsDebtorCreate.getDataRow(row, dataRow);
        errorExists = validateTransactionDetails(dataRow, row);
        if(errorExists)
        {
          result = UNSUCCESSFUL;
        }
      }
    }catch(DataSetException ex)
    {
      SBException.showError(ex);
    }
    return result;
  }

  /**
   * Returns true when the row has an error, not when it is valid. Checks run in a fixed order and
   * stop at the first failure: debtor code, account number, description, branch number, then item
   * limit. Each failure writes exactly one message.
   */
  boolean validateTransactionDetails(DataRow dataRow, int row)
  {
    boolean status = false;

    try{
    tdsDebtorCreate.goToRow(row);
    // Clears any message left from an earlier attempt before the checks run.
    grcDebtorCreate.setDataColumn("Status Description",
                          "");
    // A result of 8 from Validation.isEmpty is treated as an empty field.
    if(Validation.isEmpty(dataRow.getString("Debtor Code")) == 8)
    {
      status = true;
      grcDebtorCreate.setDataColumn("Status Description",
                          "Please supply a debtor code.");
    }
    if(status == false)
    {
      long lAccNo = dataRow.getLong("Bank Account No");
      String sDebDesc = dataRow.getString("Debtor Description");
      int iBrNo = dataRow.getInt("Branch No");
      // Whole-number fields count as missing when zero; for example, an account number of 0 gives
      // the account message.
      if(lAccNo == 0)
      {
        status = true;
        grcDebtorCreate.setDataColumn("Status Description",
                          "The account number is required.");
      }else
      if(Validation.isEmpty(sDebDesc) == 8)
      {
        status = true;
        grcDebtorCreate.setDataColumn("Status Description",
                          "The account name is required.");
      } else
      if(iBrNo == 0)
      {
        status = true;
        grcDebtorCreate.setDataColumn("Status Description",
                          "The branch number is required.");
      }
    }

    // Runs only when the required fields are present, so a row reports at most one problem.
    if(status == false)
    {
      // Only an empty limit or an exact zero is rejected here; the sign of a non-zero limit is
      // left to VerifyDecimalColumn.
      if(dataRow.isNull("Item Limit") || dataRow.getBigDecimal("Item Limit").compareTo(new BigDecimal(0)) == 0)
      {
        status = true;
        grcDebtorCreate.setDataColumn("Status Description",
                          "The amount must be greater than 0.00");
      }
    }

    }catch(DataSetException ex)
    {
      SBException.showError(ex);
    }

    return status;
  }

  /**
   * Returns to the screen named by previousScreen. For "Details", the stored criteria and debtor
   * code are passed back so the owner can rebuild that screen.
   */
  void btnDebtorDetCancel_actionPerformed(ActionEvent e)
  {
    if(previousScreen.equals("Selection"))
      owner.displayDebtorsSelection();
    else if(previousScreen.equals("Details"))
      owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate,
                         sDebtorCode);
  }

  public void setPreviousScreen(String previousScreen)
  {
    this.previousScreen = previousScreen;
  }

  public void setTranType(String tranType)
  {
    this.tranType = tranType;
  }

  public void setRangeFrom(String rangeFrom)
  {
    this.rangeFrom = rangeFrom;
  }

  public void setRangeTo(String rangeTo)
  {
    this.rangeTo = rangeTo;
  }

  public void setFromDate(String fromDate)
  {
    this.fromDate = fromDate;
  }

  public void setToDate(String toDate)
  {
    this.toDate = toDate;
  }

  /**
   * Runs on every showing: the grid is emptied, then filled from avsData in AVS mode or given one
   * blank row otherwise, so rows from an earlier visit never carry over.
   */
  void this_componentShown(ComponentEvent e)
  {
    grcDebtorCreate.reset();
    try{
      tdsDebtorCreate.deleteAllRows();
      this.validate();
      if(isAVS)
      {
        populateGridForAVS();
      }
      else
      {
        DataRow dataRow = new DataRow(tdsDebtorCreate);
        tdsDebtorCreate.addRow(dataRow);
      }
    }catch(DataSetException ex)
    {
      SBException.showError(ex);
    }
  }

  /**
   * Sends one request per grid row, in order, and sorts the outcomes. Rows reported as added are
   * deleted; rows with an error keep the text in Status Description; rows answered without an
   * error and without the added text are kept in vResult.
   */
  void createDebtors()
  {
    int row = 0;
    int tmpRow = 0;
    int rowCount = grcDebtorCreate.getRowCount();
    vResult.removeAllElements();

    Session.showStatusMsg("Processing request...");

    // row is the current position in the shrinking dataset and tmpRow counts rows processed, so
    // the loop ends after rowCount requests. Example with three rows where the first succeeds: row
    // 0 is deleted, row goes to -1 and back to 0, which now holds the old second row, and tmpRow
    // becomes 1.
    while (row < rowCount && tmpRow != rowCount) {
      SBParams params = new SBParams();
      // Each request carries this message id and the fields below. Numeric fields pass 1 to
      // formatString and text fields pass 0, each with its field width.
      params.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
      try{
        DataRow dataRow = new DataRow(tdsDebtorCreate);
        tdsDebtorCreate.getDataRow(row, dataRow);
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        String debtorCode = dataRow.getString("Debtor Code");
        String accountID = Long.toString(dataRow.getLong("Bank Account No"));
        // An empty code is replaced by the account number, then the code is formatted to width 16
        // and upper-cased. This formatted value is also what sFocusOnCode receives on success.
        debtorCode = SBUtils.formatString(validateDebitCode(debtorCode, accountID), 0, 16).toUpperCase();
        params.addParam("DEBIT-CODE", debtorCode);
        params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accountID, 1, 13));
        params.addParam("BRANCH", SBUtils.formatString(Integer.toString(dataRow.getInt("Branch No")),
                                                       1, 6));
        params.addParam("ACCOUNT-NAME", SBUtils.formatString(dataRow.getString("Debtor Description"), 0, 30).toUpperCase());
        // Example: a limit held as 150.00 reaches removeDecimalPoint as the string "150.00",
        // because BigDecimal.toString keeps the scale.
        params.addParam("LIMIT", SBUtils.formatString(SBUtils.removeDecimalPoint(dataRow.getBigDecimal("Item Limit").toString()), 1, 15));
        params.addParam("FUNCTION", "A");
        params.addParam("STATEMENT-REF", SBUtils.formatString(dataRow.getString("Statement Reference"), 0, 30).toUpperCase());
        params.addParam("STATUS-C", "  ");

        SBData sbData = BebSession.getSBOrbClient(params).getData(params);

        // The server reports both failures and successful adds through the error channel. Only
        // errors starting with "@MF GEN" are parsed; any other error is shown in a dialog and
        // marks the run as failed.
        if (sbData.hasError())
        {
          String extracted = sbData.getError();
          String constantString = "@MF GEN";
          if(extracted.startsWith(constantString))
          {
            // Strips the prefix and upper-cases the rest, so the success test ignores case.
            // Example: "@MF GENSuccessfully added" becomes "SUCCESSFULLY ADDED".
            extracted = extracted.substring(constantString.length()).toUpperCase();
            if(!extracted.startsWith("SUCCESSFULLY ADDED"))
            {
              // The editable flag of Status Description is changed only while the dataset is
              // closed, so each change is wrapped in close and open. After reopening, goToRow
              // returns to the failed row before the text is written, and the column is locked
              // again the same way.
              tdsDebtorCreate.close();
              colDCStatErrDescr.setEditable(true);
              tdsDebtorCreate.open();
              tdsDebtorCreate.goToRow(row);
              grcDebtorCreate.setDataColumn("Status Description", extracted);
              tdsDebtorCreate.close();
              colDCStatErrDescr.setEditable(false);
              tdsDebtorCreate.open();
              errorExists = true;
            } else
            {
              // Deletes the added row and steps row back by one, so the row that moved into this
              // index is processed next.
              tdsDebtorCreate.goToRow(row);
              tdsDebtorCreate.deleteRow();
              row--;
              sFocusOnCode = debtorCode;
              someDebtorsSuccessful = true;
            }
          }
          else
          {
            SBException.showError(sbData.getError());
            errorExists = true;
          }
        }
        else if (!sbData.nextField().trim().equalsIgnoreCase("Successfully Added"))
        {
          vResult.addElement(dataRow);
        }
      } catch(DataSetException ex)
      {
        // A dataset failure is shown and the loop moves on to the next row.
        SBException.showError(ex);
      }
      finally {
        // Clears the status line after each row, so the processing message stays up only until the
        // first request finishes.
        Session.showStatusMsg("");
      }
      row++;
      tmpRow++;
    }
    // With errors, failed rows stay in the grid with their messages. The mixed-result message
    // appears only when the grid did not hold exactly one row and at least one row was added; both
    // flags are then cleared for the next run.
    if(errorExists)
    {
      if (rowCount == 0)
       MessageBox.information(this,
                             "No Debtor details captured");

      if((rowCount != 1) && someDebtorsSuccessful)
        MessageBox.information(this,
                             "Debtor details created successfully - errors detected");
      someDebtorsSuccessful = false;
      errorExists = false;
    }
    else
    {
      // With no errors and no unconfirmed rows, every row was added, so the owner's selection
      // screen is shown.
      if(vResult.size() == 0)
      {
        MessageBox.information(this,
                             "Debtor details created successfully");
        // Both branches end at displayDebtorsSelection. The "Maintain Single" branch first reads
        // the first row's code, if a row is left.
        if(owner.getOptionSelected().equals("Maintain Single"))
        {
          try
          {
            DataRow dataRow = new DataRow(tdsDebtorCreate);
            if(!tdsDebtorCreate.isEmpty())
            {
              tdsDebtorCreate.getDataRow(0, dataRow);
              dataRow.getString("Debtor Code");
            }
            owner.displayDebtorsSelection();
          }catch(DataSetException ex)
          {
            SBException.showError(ex);
          }
        }else
        {
          owner.displayDebtorsSelection();
        }
      }
      else
      {
        // Otherwise the grid is rebuilt from the unconfirmed rows so they can be sent again.
        populateGrid(vResult);
      }
    }
  }//createDebtors

  /**
   * Falls back to the account number when no code is given. For example, an empty code with
   * account 1234567 gives "1234567".
   */
  String validateDebitCode(String debitCode, String accountID)
  {
    if (debitCode.equals(""))
    {
      debitCode = accountID;
    }
    return debitCode;
  }

  /**
   * Must be called before the panel is shown in AVS mode, because this_componentShown reads the
   * vector at that point.
   */
  public void setAVSData(Vector vAVSData)
  {
    this.avsData = vAVSData;
  }
  public void setIsAVS(boolean isAVS)
  {
    this.isAVS = isAVS;
  }
  /**
   * Adds one row per AVS entry and fills it after moving to that index. Any exception, including a
   * null avsData, is only printed and leaves in place the rows added so far.
   */
  void populateGridForAVS()
  {
    try{
      for(int i = 0; i < avsData.size(); i++)
      {
        String[] avs = (String[]) avsData.get(i);
        DataRow row = new DataRow(tdsDebtorCreate);
        tdsDebtorCreate.addRow(row);
        tdsDebtorCreate.goToRow(i);
        // Values are passed as strings to whole-number columns; converting them is left to
        // setDataColumn.
        grcDebtorCreate.setDataColumn("Bank Account No", avs[2]);
        grcDebtorCreate.setDataColumn("Branch No", avs[3]);
        grcDebtorCreate.setDataColumn("Debtor Description", avs[0] + " " + avs[1]);
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Replaces the grid contents with the given rows, each copied into a new DataRow for this
   * dataset before being added. OK is disabled if no rows were added.
   */
  void populateGrid(Vector vResult)
  {
    DataRow tmpRow;
    DataRow dataRow;
    try
    {
      tdsDebtorCreate.deleteAllRows();
      for(int i = 0; i < vResult.size(); i++)
      {
        tmpRow = (DataRow)vResult.elementAt(i);
        dataRow = new DataRow(tdsDebtorCreate);
        tmpRow.copyTo(dataRow);
        tdsDebtorCreate.addRow(dataRow);
      }
      if(tdsDebtorCreate.isEmpty())
        btnDebtorDetOK.setEnabled(false);
    }catch(DataSetException ex)
    {
      SBException.showError(ex);
    }
  }

  void btnDebtorDetHelp_actionPerformed(ActionEvent e)
  {
    // The help page path is built with the host's file separator.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator()+ "cd_debt_details_create.html");
  }
/**
* Method to catch excessive entry of debtor code chars
* @param 'dataSet' The dataset where the event source was performed
* @param 'column' The column that we are busy editing on the dataset
* @param 'variant' The variant of the column
*/
  void colDCDebtCode_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
  {
    // Each column handler re-checks the length after a change, records the result in its flag and
    // re-evaluates the OK button. Here a code of 17 or more characters fails.
    if(dataSet.getString("Debtor Code").length() > 16)
    {
      SBException.showError("Debtor Code may be a maximum of 16 characters/digits");
      debtCodeFine = false;
    }
    else
    {
      debtCodeFine = true;
    }
    canWeEnableOkButton();
  }
/**
* Method to catch excessive entry of bank account no. chars
* @param 'dataSet' The dataset where the event source was performed
* @param 'column' The column that we are busy editing on the dataset
* @param 'variant' The variant of the column
*/
  void colDCAccNo_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
  {
    // Measures the digits of the number itself, without the display mask's leading zeros. For
    // example, 12345678901234 has 14 digits and fails, while 13 digits pass.
    if(Long.toString(dataSet.getLong("Bank Account No")).length() > 13)
    {
      SBException.showError("Account No. too long, max 13");
      debtDebtAccFine = false;
    }
    else
    {
      debtDebtAccFine = true;
    }
    canWeEnableOkButton();
  }
/**
* Method to catch excessive entry of branch no. chars
* @param 'dataSet' The dataset where the event source was performed
* @param 'column' The column that we are busy editing on the dataset
* @param 'variant' The variant of the column
*/
  void colDCBranchNo_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
  {
    // Branch 1234567 has 7 digits and fails; zeros added by the display mask are not counted.
    if(Integer.toString(dataSet.getInt("Branch No")).length() > 6)
    {
      SBException.showError("Branch No. too long, max 6");
      debtBranchFine = false;
    }
    else
    {
      debtBranchFine = true;
    }
    canWeEnableOkButton();
  }
/**
* Method to catch excessive entry of item limit chars
* @param 'dataSet' The dataset where the event source was performed
* @param 'column' The column that we are busy editing on the dataset
* @param 'variant' The variant of the column
*/
  void colDCItemLimit_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
  {
    // The length includes the decimal point and the fraction digits: 1234567890.00 is 13
    // characters and passes, while 12345678901.00 is 14 and fails.
    if((dataSet.getBigDecimal("Item Limit")).toString().length() > 13)
    {
      SBException.showError("Item limit too long, max 13");
      debtItemLimFine = false;
    }
    else
    {
      debtItemLimFine = true;
    }
    canWeEnableOkButton();
  }
/**
* Method to catch excessive entry of debtor description chars
* @param 'dataSet' The dataset where the event source was performed
* @param 'column' The column that we are busy editing on the dataset
* @param 'variant' The variant of the column
*/
  void colDCAccName_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
  {
    // Counts every character, spaces included, so 31 or more fails.
    if(dataSet.getString("Debtor Description").length() > 30)
    {
      SBException.showError("Debtor description may be a maximum of 30 characters");
      debtNameFine = false;
    }
    else
    {
      debtNameFine = true;
    }
    canWeEnableOkButton();
  }
/**
* Checks that all other debtor validation methods have accepted current value input
*/
  void canWeEnableOkButton()
  {
    // Only the change handlers call this, so the button keeps its last state until some column
    // changes. populateGrid can also disable it separately.
    if(debtCodeFine && debtNameFine && debtBranchFine && debtItemLimFine && debtDebtAccFine)
    {
      btnDebtorDetOK.setEnabled(true);
    }
    else
    {
      btnDebtorDetOK.setEnabled(false);
    }
  }

} //FTDebtorsCreate

/**
 * Forwards each showing of the panel to this_componentShown, which reloads the grid.
 */
class FTDebtorsCreate_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_this_componentAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}

/**
 * Forwards Branch List clicks to btnBranchList_actionPerformed.
 */
class FTDebtorsCreate_btnBranchList_actionAdapter implements java.awt.event.ActionListener
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_btnBranchList_actionAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBranchList_actionPerformed(e);
  }
}

/**
 * Forwards OK clicks to btnDebtorDetOK_actionPerformed, which validates and then submits.
 */
class FTDebtorsCreate_btnDebtorDetOK_actionAdapter implements java.awt.event.ActionListener
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_btnDebtorDetOK_actionAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDebtorDetOK_actionPerformed(e);
  }
}

class FTDebtorsCreate_btnDebtorDetCancel_actionAdapter implements java.awt.event.ActionListener
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_btnDebtorDetCancel_actionAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDebtorDetCancel_actionPerformed(e);
  }
}
class FTDebtorsCreate_btnDebtorDetHelp_actionAdapter implements java.awt.event.ActionListener
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_btnDebtorDetHelp_actionAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDebtorDetHelp_actionPerformed(e);
  }
}

/**
 * Column change adapters like this one are given to VerifyTextColumn or VerifyDecimalColumn in
 * jbInit and forward each change to the matching handler method.
 */
class FTDebtorsCreate_colDCAccName_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_colDCAccName_columnChangeAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant)throws DataSetException
  {
    adaptee.colDCAccName_changed(dataSet, column, variant);
  }
}
class FTDebtorsCreate_colDCAccNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_colDCAccNo_columnChangeAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant)throws DataSetException
  {
    adaptee.colDCAccNo_changed(dataSet, column, variant);
  }
}
class FTDebtorsCreate_colDCBranchNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_colDCBranchNo_columnChangeAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant)throws DataSetException
  {
    adaptee.colDCBranchNo_changed(dataSet, column, variant);
  }
}
class FTDebtorsCreate_colDCItemLimit_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_colDCItemLimit_columnChangeAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant)throws DataSetException
  {
    adaptee.colDCItemLimit_changed(dataSet, column, variant);
  }
}
class FTDebtorsCreate_colDCDebtCode_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
  private FTDebtorsCreate adaptee;
  FTDebtorsCreate_colDCDebtCode_columnChangeAdapter(FTDebtorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant)throws DataSetException
  {
    adaptee.colDCDebtCode_changed(dataSet, column, variant);
  }
}
