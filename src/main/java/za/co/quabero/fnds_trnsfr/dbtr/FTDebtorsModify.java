/*
 * Shows a grid of debtor bank details taken from the owning FTDebtors screen, lets the user edit
 * the account number, description, branch, statement reference and item limit, and sends each
 * edited row to the server as an update request. Each time the panel is shown, this_componentShown
 * reloads the grid from the owner's selected rows or its whole data set. Only after loading does
 * it arm setColChangedEvent, so column-change callbacks then record edited row indexes in hSet. OK
 * validates those rows in ascending order and sends the valid ones through modifySelectedDebtors,
 * which deletes confirmed rows and shifts later indexes by noOfRowsDeleted. Depending on the
 * outcome it leaves failed rows showing their messages, repopulates the grid with unconfirmed
 * rows, or hands control back to the owner through displayDebtorsDetails with the stored range and
 * date filters.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Enumeration;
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

public class FTDebtorsModify extends SBPanel {

  /**
   * Parent screen that supplies the processing options, the current option name, the selected rows
   * and the full data set, and that is asked to redisplay its list when this panel finishes.
   */
  private FTDebtors owner;
  private String branchNo;
  private String branchName;
  /**
   * Grid row indexes (as Integer) edited since the panel was last shown; being a set, editing
   * several cells of one row stores that row once, so OK processes it once.
   */
  HashSet hSet = new HashSet();

  /**
   * Raised by a validation failure or a server error during OK or modifyAllDebtors, and cleared
   * again once the outcome has been reported.
   */
  private boolean errorExists = false;
  private String debtorCode;
  /**
   * Upper-cased, padded code of the last row the server confirmed, passed back to the owner so its
   * list can be positioned on that debtor.
   */
  private String sFocusOnCode;
  private String tranType;
  private String toDate;
  private String fromDate;
  private String rangeFrom;
  private String rangeTo;
  private String creditorCode;
  /**
   * Figure handed to the statement-reference verifier: 20 when procOptions.getNarrDr() is true,
   * otherwise 30.
   */
  private int narr_length;
  /**
   * Rows for which the server replied without an error flag but with a first field other than
   * "Successfully Updated"; when non-empty they replace the grid contents after OK.
   */
  private Vector vResult = new Vector();
  private boolean columnChanged = false;
  /**
   * Gate for changedColumns: false while componentShown fills the grid, so rows added there are
   * not counted as user edits, and true once loading is done.
   */
  private boolean setColChangedEvent = false;
  /**
   * When true the grid is filled from the owner's selection vector, otherwise from the owner's
   * whole data set; componentShown forces it true for "Maintain Single".
   */
  private boolean selectedCodes = false;
  /**
   * Count of rows deleted during the current OK pass, used to shift the stored row indexes that
   * follow.
   */
  private int noOfRowsDeleted = 0;
  private int newChoice; 
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  SBXYLayout xyLayoutThis = new SBXYLayout();

  SBLabel lblAdd = new SBLabel();
  SBModifyGrid grcDebtorDetails = new SBModifyGrid();
  SBTableDataSet tdsDebtorDetails = new SBTableDataSet();
  Column colDDDebtCode = new Column();
  Column colDDAccNo = new Column();
  Column colDDAccName = new Column();
  Column colDDStatErrDescr = new Column();
  Column colDDBranchNo = new Column();
  Column colDDBankBrName = new Column();
  Column colDDStatRef = new Column();
  Column colDDItemLimit = new Column();
  Column colDDStatus = new Column();
  Column colDDStatInd = new Column();
  Column colDDDate = new Column();

  SBButton btnBranchList = new SBButton();
  SBButton btnDebtorDetOK = new SBButton();
  SBButton btnDebtorDetCancel = new SBButton();
  SBButton btnDebtorDetHelp = new SBButton();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any exception from building the panel is only printed, so a failure leaves the panel partly
   * built rather than stopping the owner.
   */
  public FTDebtorsModify(FTDebtors owner) {
    try {
      this.owner = owner;
      jbInit();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

    this.addComponentListener(new FTDebtorsModify_this_componentAdapter(this));
    this.setLayout(borderLayout1);

    // Takes the owner's current size so the panel fills the same area when swapped in.
    this.setPreferredSize(owner.getSize());

    // Label
    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("Debtor Details - Modify");

    narr_length = (owner.procOptions.getNarrDr()) ? 20 : 30;

    // Buttons
    btnBranchList.setText("Branch List");
    btnBranchList.addActionListener(new FTDebtorsModify_btnBranchList_actionAdapter(this));

    btnDebtorDetOK.setText("OK");
    btnDebtorDetOK.addActionListener(new FTDebtorsModify_btnDebtorDetOK_actionAdapter(this));

    btnDebtorDetCancel.setText("Cancel");
    btnDebtorDetCancel.addActionListener(new FTDebtorsModify_btnDebtorDetCancel_actionAdapter(this));

    btnDebtorDetHelp.setText("Help");
    btnDebtorDetHelp.addActionListener(new FTDebtorsModify_btnDebtorDetHelp_actionAdapter(this));

    // Grid Code
    colDDDebtCode.setColumnName("Debtor Code");
    colDDDebtCode.setCaption("Debtor Code");
    colDDDebtCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    // Read-only because the code identifies the record and is sent unchanged as DEBIT-CODE.
    colDDDebtCode.setEditable(false);
    colDDDebtCode.setWidth(16);
    colDDDebtCode.setAlignment(1);

    colDDAccNo.setColumnName("Bank Account No");
    colDDAccNo.setCaption("Bank Account No");
    // Stored as a LONG and shown with a 13-digit zero-filled mask, so for example 12345 appears as
    // 0000000012345.
    colDDAccNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colDDAccNo.setDisplayMask("0000000000000");
    colDDAccNo.setWidth(25);
    // The adapter passed here forwards changes to colDDAccNo_changed, which marks the current row
    // as edited; the other verifiers below are wired the same way.
    new VerifyTextColumn(grcDebtorDetails, new FTDebtorsModify_colDDAccNo_columnChangeAdapter(this), colDDAccNo, 0, 13, true);
    colDDAccNo.setAlignment(3);

    colDDAccName.setColumnName("Debtor Description");
    colDDAccName.setCaption("Debtor Description");
    colDDAccName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDAccName.setWidth(30);
    new VerifyTextColumn(grcDebtorDetails, new FTDebtorsModify_colDDAccName_columnChangeAdapter(this), colDDAccName, 0, 30, false);
    colDDAccName.setAlignment(1);

    colDDStatErrDescr.setColumnName("Status Description");
    colDDStatErrDescr.setCaption("Status Description");
    colDDStatErrDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
    // Left editable at build time; componentShown and OK close the data set, flip this flag and
    // reopen it, so messages can be written into this column while the user cannot type into it.
    colDDStatErrDescr.setEditable(true);
    colDDStatErrDescr.setWidth(30);
    colDDStatErrDescr.setAlignment(1);

    colDDBranchNo.setColumnName("Branch No");
    colDDBranchNo.setCaption("Branch No");
    // Held as an INT with a six-digit zero-filled mask, so branch 51001 appears as 051001.
    colDDBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colDDBranchNo.setDisplayMask("000000");
    new VerifyTextColumn(grcDebtorDetails, new FTDebtorsModify_colDDBranchNo_columnChangeAdapter(this), colDDBranchNo, 0, 6, true);
    colDDBranchNo.setWidth(6);
    colDDBranchNo.setAlignment(3);

    colDDBankBrName.setColumnName("Bank / Branch Name");
    colDDBankBrName.setCaption("Bank / Branch Name");
    colDDBankBrName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDBankBrName.setEditable(false);
    colDDBankBrName.setWidth(30);
    colDDBankBrName.setAlignment(1);

    colDDStatRef.setColumnName("Statement Reference");
    colDDStatRef.setCaption("Statement Reference");
    colDDStatRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDStatRef.setWidth(30);
    new VerifyTextColumn(grcDebtorDetails, new FTDebtorsModify_colDDStatRef_columnChangeAdapter(this), colDDStatRef, 0, narr_length, false); 
    colDDStatRef.setAlignment(1);

    colDDItemLimit.setColumnName("Item Limit");
    colDDItemLimit.setCaption("Item Limit");
    colDDItemLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    // Two decimal places match the formatting the limit receives before it is sent as LIMIT.
    colDDItemLimit.setScale(2);
    colDDItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    colDDItemLimit.setWidth(20);
    colDDItemLimit.setAlignment(3);
    new VerifyDecimalColumn(grcDebtorDetails, new FTDebtorsModify_colDDItemLimit_columnChangeAdapter(this), colDDItemLimit, 1, 13, 0, 2);

    colDDStatus.setColumnName("Status");
    colDDStatus.setCaption("Status");
    colDDStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDStatus.setEditable(false);
    colDDStatus.setWidth(30);
    colDDStatus.setAlignment(1);
    // Hidden until the grid is repopulated with rows the server did not confirm, when it is made
    // visible to show their status.
    colDDStatus.setVisible(0);

    colDDStatInd.setColumnName("Status Indicator");
    colDDStatInd.setCaption("Status Indicator");
    colDDStatInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDStatInd.setEditable(false);
    colDDStatInd.setWidth(2);
    colDDStatInd.setAlignment(1);
    // Hidden, but its value decides through procOptions.modifyDebtorCreditor whether a row may be
    // modified and is sent as STATUS-C.
    colDDStatInd.setVisible(0);

    colDDDate.setColumnName("Date");
    colDDDate.setCaption("Date");
    colDDDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDDDate.setWidth(8);
    colDDDate.setAlignment(3);
    colDDDate.setVisible(0);

    // Data Table cols
    tdsDebtorDetails.setColumns(new Column[] {
        colDDDebtCode, colDDAccNo, colDDAccName, colDDStatErrDescr, colDDBranchNo, 
        colDDBankBrName, colDDStatRef, colDDItemLimit, colDDStatus, colDDStatInd, 
        colDDDate}
    );

    // Data access open
    tdsDebtorDetails.open();

    // Grid General Settings
    grcDebtorDetails.setDataSet(tdsDebtorDetails);
    grcDebtorDetails.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // Several rows may be selected, but edits are tracked by the single index from
    // getSelectedRowIndex.
    grcDebtorDetails.setMultiSelect(true);
    // The selection listener switches the grid to read-only whenever the selected row carries an
    // "INVALID STATUS" message.
    grcDebtorDetails.addSelectionListener(new FTDebtorsModify_grcDebtorDetails_selectionAdapter(this));

    JPanel panControl = new JPanel();
    panControl.add(lblAdd);
    this.add(panControl, "North");

    JPanel panGrid = new JPanel();
    panGrid.setLayout(new BoxLayout(panGrid, BoxLayout.Y_AXIS));
    panGrid.add(grcDebtorDetails, "Center");
    this.add(panGrid, "Center");

    // Button Panel
    JPanel panButtons = new JPanel();
    panButtons.setLayout(new BoxLayout(panButtons, BoxLayout.LINE_AXIS));
    panButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    panButtons.add(Box.createHorizontalGlue());
    panButtons.add(btnBranchList);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnDebtorDetOK);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnDebtorDetCancel);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnDebtorDetHelp);

    // Add Buttons Panel
    this.add(panButtons, "Last");

    // Runs last so that every panel added above is already in the tree and gets recolored.
    setAllComponentsToWhiteBg(this);
  }
   
  /**
   * Walks the tree depth first: every Swing component is a Container, so each child is descended
   * into before its own type is checked, and only panels, group boxes, radio buttons and check
   * boxes are turned white.
   */
  public void setAllComponentsToWhiteBg(Container c) {
    // Iterate through all components in the container
    for (Component comp : c.getComponents()) {
      // If the component is a container (like a panel), recursively call the method
      if (comp instanceof Container) {
        setAllComponentsToWhiteBg((Container)comp);
      }
      // Check specific component types and set background to white
      if (comp instanceof JPanel || 
          comp instanceof SBGroupBox || 
          comp instanceof SBRadioButton || 
          comp instanceof SBCheckBox) {
            comp.setBackground(Color.WHITE);
          }
    }
  }

  /* BUTTON EVENTS BEGIN **************************************************************************************** */
  //*******************************
  // Branch List button
  //*******************************
  void btnBranchList_actionPerformed(ActionEvent e) {

    // The branch dialog is modal, so show() blocks until the user closes it and the result can be
    // read straight after.
    JFrame parentFrame = owner.getParentFrame();
    DlgBrnchSelect dlgBrnchSelect = new DlgBrnchSelect(parentFrame, "Branch list", true);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension presentSize = dlgBrnchSelect.getSize();
    // Centres the dialog; for a 1280x1024 screen and a 400x300 dialog the corner lands at (440,
    // 362).
    dlgBrnchSelect.setLocation((screenSize.width - presentSize.width ) / 2, (screenSize.height - presentSize.height ) / 2);
    dlgBrnchSelect.show();
    // A result of 1 means a branch was chosen; the number and name are then written into the
    // grid's current row, otherwise nothing changes.
    if (dlgBrnchSelect.getResult() == 1) {
      branchNo = dlgBrnchSelect.getBranchNo();
      branchName = dlgBrnchSelect.getBranchName();
      grcDebtorDetails.setDataColumn("Branch No", branchNo);
      grcDebtorDetails.setDataColumn("Bank / Branch Name", branchName);
    }
  }

  //*******************************
  // OK button
  //*******************************
  void btnDebtorDetOK_actionPerformed(ActionEvent e) {

    // Commits the grid, then either returns to the owner's list when nothing was edited or
    // validates and sends each edited row, collecting errors and unconfirmed rows before deciding
    // what to show next.
    try {

      // Used to end edit mode in grid
      grcDebtorDetails.endEdit();
      String afterOptionSelected = owner.getOptionSelected();
      // Code of the grid's current row, used to bring the owner back to this debtor in "Maintain
      // Single".
      String debtCode = tdsDebtorDetails.getString("Debtor Code");

      // Nothing edited: the user is told so and the owner redisplays its list, keyed on the
      // current row's code for "Maintain Single" and on the stored debtorCode otherwise.
      if (!columnChanged) {
        // a column not changed
        MessageBox.error(this, "There have been no modifications");
        if (afterOptionSelected.equals("Maintain Single")) {
          // Maintain Single
          owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtCode);
        }
        else {
          owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtorCode);
        }
      }
      else {

        // Per-pass counters are reset so a second OK starts its index shifting and result
        // collection from zero.
        noOfRowsDeleted = 0;
        vResult.removeAllElements();
        tdsDebtorDetails.close();
        // Status Description is made editable only while validation and server messages are
        // written into it, and locked again after the pass.
        colDDStatErrDescr.setEditable(true);
        tdsDebtorDetails.open();

        // a change has occured
        Vector vRows = new Vector(Collections.list(hSet.elements()));
        Collections.sort(vRows);
        for (Enumeration en = vRows.elements(); en.hasMoreElements();) {

          int rowChange = ((Integer)en.nextElement()).intValue();
          DataRow drDbtrsCurr = new DataRow(tdsDebtorDetails);
          // Each successful update deletes its row from the table, so later rows shift up by one;
          // subtracting the count deleted so far keeps the stored row numbers pointing at the
          // right record. Example: rows 2 and 5 changed, row 2 updates and is deleted, so row 5 is
          // now read from position 4. The indexes are visited in ascending order for this.
          rowChange = rowChange - noOfRowsDeleted;
          tdsDebtorDetails.getDataRow(rowChange, drDbtrsCurr);

          // do a validation
          if (validateTransactionDetails(drDbtrsCurr, rowChange)) {
            errorExists = true;
          } else {
            modifySelectedDebtors(drDbtrsCurr, rowChange);
          }
        }

        // Edit tracking is cleared even when some rows failed, so a retry only sends rows the user
        // edits again.
        hSet.clear();
        columnChanged = false;
        // With errors the grid keeps the remaining rows and their messages, and the cursor returns
        // to the first row.
        if (errorExists) {
          grcDebtorDetails.reset();
          tdsDebtorDetails.first();
          errorExists = false;
        } else {
          MessageBox.information(this, "Debtor details modified successfully");

          // No unconfirmed rows: the owner redisplays its list, focused on the current row's code
          // for "Maintain Single" or on the last confirmed debtor otherwise.
          if (vResult.size() == 0) {
            if (afterOptionSelected.equals("Maintain Single")) {
              owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtCode);
            } else {
              owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, sFocusOnCode);
            }
          } else {
            // Rows the server answered without confirming replace the grid contents, and the
            // Status column is revealed for them.
            populateGrid(vResult);
            colDDStatus.setVisible(1);
          }
        }

        tdsDebtorDetails.close();
        colDDStatErrDescr.setEditable(false);
        tdsDebtorDetails.open();
        Session.showStatusMsg("");
      }
    }

    catch (Exception ex) {
      SBException.showError(ex.toString());
      Session.showStatusMsg("");
    }
  }

  /**
   * Returns true when the row fails a check, after writing the first problem found into that row's
   * Status Description; checks run in order account number, name, branch, then item limit only if
   * the first three pass.
   */
  boolean validateTransactionDetails(DataRow drDbtrsCurr, int rowChange) {

    boolean bFieldIsNull = false;

    try {

      // Moves the data set cursor to the row so setDataColumn writes into it, clearing any earlier
      // message first.
      tdsDebtorDetails.goToRow(rowChange);
      grcDebtorDetails.setDataColumn("Status Description", "");

      long lAccountNo = drDbtrsCurr.getLong("Bank Account No");

      String sAccName = drDbtrsCurr.getString("Debtor Description");
      int iBranchNo = drDbtrsCurr.getInt("Branch No");

      if (lAccountNo == 0) {
        bFieldIsNull = true;
        grcDebtorDetails.setDataColumn("Status Description", "The account number is required.");
      }
      else if (Validation.isEmpty(sAccName) == 8) {
        bFieldIsNull = true;
        grcDebtorDetails.setDataColumn("Status Description", "The account name is required.");
      }
      else if (iBranchNo == 0) {
        bFieldIsNull = true;
        grcDebtorDetails.setDataColumn("Status Description", "The branch number is required.");
      }

      BigDecimal amtZero = new BigDecimal(0);
      if (!bFieldIsNull) {
        BigDecimal amt = drDbtrsCurr.getBigDecimal("Item Limit");
        // compareTo ignores scale, so 0, 0.0 and 0.00 are all caught here, which equals() would
        // not do.
        if (amt.compareTo(amtZero) == 0) {
          bFieldIsNull = true;
          grcDebtorDetails.setDataColumn("Status Description", "The amount must be greater than 0.00");
        }
      }
    }
    catch (DataSetException dsEx) {
      // On a data set error the message is shown and the flag returned is whatever had been set
      // before the failure.
      SBException.showError(dsEx);
    }

    return bFieldIsNull;
  }

  /**
   * Sends one update request for the row at rowChange, unless its status indicator is not
   * modifiable, in which case the row is skipped with no request and no message.
   */
  void modifySelectedDebtors(DataRow drDbtrsCurr, int rowChange) {

    SBParams sbParams = new SBParams();
    Session.showStatusMsg("Processing request...");

    sbParams.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
    try {
      // Reads the row afresh from the data set rather than using drDbtrsCurr, so the values sent
      // are those now at the shifted index.
      DataRow tempRow = new DataRow(tdsDebtorDetails);
      tdsDebtorDetails.getDataRow(rowChange, tempRow);
      String sBeginStatus = tempRow.getString("Status Indicator");
      if (owner.procOptions.modifyDebtorCreditor(sBeginStatus)) {
        sbParams.addParam("USER-C", SBUser.getUser());
        // In these formatString calls the second argument is 0 for text fields and 1 for numeric
        // ones, the same values as isAlphaNumeric and isNumeric, and the third is the field width.
        String operatorId = SBUtils.formatString(SBUser.getOperID(), 0, 5);
        sbParams.addParam("OPER-ID", operatorId);
        // This local shadows the debtorCode field; it holds the padded, upper-cased code that ends
        // up in sFocusOnCode.
        String debtorCode = tempRow.getString("Debtor Code");
        debtorCode = SBUtils.formatString(debtorCode, 0, 16).toUpperCase();
        sbParams.addParam("DEBIT-CODE", (String) debtorCode);
        // Bank Acc No
        String debtAccNo = Long.toString(tempRow.getLong("Bank Account No"));
        debtAccNo = SBUtils.formatString(debtAccNo, 1, 13);
        sbParams.addParam("ACCOUNT-NUMBER", (String) debtAccNo);
        // Branch No
        String branchNo = Integer.toString(tempRow.getInt("Branch No"));
        branchNo = SBUtils.formatString(branchNo, 1, 6);
        sbParams.addParam("BRANCH", (String) branchNo);

        // Account Name
        String debtorDesc = tempRow.getString("Debtor Description");
        debtorDesc = SBUtils.formatString(debtorDesc, 0, 30).toUpperCase();
        sbParams.addParam("ACCOUNT-NAME", (String) debtorDesc);

        // The stored amount, for example 1500.00, goes through removeDecimalPoint and is then
        // formatted to 15 positions.
        String sLimit = tempRow.getBigDecimal("Item Limit").toString();
        sLimit = SBUtils.removeDecimalPoint(sLimit);
        sLimit = SBUtils.formatString(sLimit, 1, 15);
        sbParams.addParam("LIMIT", sLimit);
        sbParams.addParam("FUNCTION","U");
        // Reference
        String sReference = tempRow.getString("Statement Reference");
        sReference = SBUtils.formatString(sReference, 0, 30).toUpperCase();
        sbParams.addParam("STATEMENT-REF", sReference);

        String sBeginStatInd = tempRow.getString("Status Indicator");
        sBeginStatInd = SBUtils.formatString(sBeginStatInd, 0, 2);
        sbParams.addParam("STATUS-C", sBeginStatInd);

        // Blocking server call; the reply is checked below for an error flag first and for a
        // confirmation field second.
        SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

        if (sbData.hasError()) {
          String error = sbData.getError();
          
          // Replies prefixed "@MF GEN" carry a host message; the rest, upper-cased, is either a
          // confirmation or an error text for the row.
          if (error.startsWith("@MF GEN")) {
            error = error.substring("@MF GEN".length()).toUpperCase();
            if (!error.startsWith("SUCCESSFULLY UPDATED")) {
              tdsDebtorDetails.goToRow(rowChange);
              grcDebtorDetails.setDataColumn("Status Description", error);
              errorExists = true;
            } else {
              tdsDebtorDetails.goToRow(rowChange);
              tdsDebtorDetails.deleteRow();
              noOfRowsDeleted++;
              sFocusOnCode = debtorCode;
            }
          } else {
            SBException.showError(sbData.getError());
            errorExists = true;
          }
        } else {
          // A reply without an error flag never deletes the row; if its first field is not the
          // confirmation text, the row is kept for redisplay.
          if (!sbData.nextField().trim().equalsIgnoreCase("Successfully Updated")) {
            vResult.addElement(tempRow);
          }
        }
      }
    }
    catch (DataSetException dsEx) {
      SBException.showError(dsEx);
    }
    
    finally {
      // Runs on every path so the "Processing request..." message does not linger after a failure.
      Session.showStatusMsg("");
    }
  }

  //*******************************
  // Cancel button
  //*******************************
  void btnDebtorDetCancel_actionPerformed(ActionEvent e) {

    // Both branches return the owner to its list keyed on the stored debtorCode; no grid changes
    // are sent.
    String afterOptionSelected = owner.getOptionSelected();
    Session.showStatusMsg("");

    if (afterOptionSelected.equals("Maintain Single")) {
      // User cancels on maintain single
      owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtorCode);
    }
    else {
      owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtorCode);
    }
  }

  //*******************************
  // Help button
  //*******************************
  void btnDebtorDetHelp_actionPerformed(ActionEvent e) {
    // Help page path is built with the host's file separator.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_modify.html");
  }

  /* BUTTON EVENTS END **************************************************************************************** */

  /* HELPER METHODS **************************************************************************************** */

  public void setDebtorCode(String debtorCode) {
    // These setters are filled in by the owner before the panel is shown; the values are only
    // stored here and handed back through displayDebtorsDetails.
    this.debtorCode = debtorCode;
  }

  public void setSelectedCodes(boolean selectedCodes) {
    // Overridden to true by componentShown whenever the owner's option is "Maintain Single".
    this.selectedCodes = selectedCodes;
  }

  public void setTranType(String tranType) {
    this.tranType = tranType;
  }

  public void setRangeFrom(String rangeFrom) {
    this.rangeFrom = rangeFrom;
  }

  public void setRangeTo(String rangeTo) {
    this.rangeTo = rangeTo;
  }

  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  public void setToDate(String toDate) {
    this.toDate = toDate;
  }

  /**
   * Reloads the grid every time the panel becomes visible, discarding any edits tracked from an
   * earlier showing.
   */
  void this_componentShown(ComponentEvent e) {

    try {

      hSet.clear();
      btnDebtorDetOK.setEnabled(true);
      columnChanged = false;
      // Disarms change tracking so adding rows below is not recorded as user edits.
      setColChangedEvent = false;
      grcDebtorDetails.reset();
      tdsDebtorDetails.deleteAllRows();

      if (owner.getOptionSelected().equals("Maintain Single")) {
        selectedCodes = true;
      }

      if (selectedCodes) {
        Vector temp = owner.getVectorSelection();

        // Rows are appended in order to an emptied table, so index i in the loop is also the new
        // row's position for goToRow.
        for (int i = 0; i < temp.size(); i++) {
          DataRow rowSelected = (DataRow) temp.elementAt(i);
          DataRow drDebtors = new DataRow(tdsDebtorDetails);
          rowSelected.copyTo(drDebtors);
          // The owner's "Status" value is placed into this grid's "Status Description" column.
          DataRow.copyTo(new String[] {"Status"}, rowSelected, new String[] {"Status Description"}, drDebtors);
          tdsDebtorDetails.addRow(drDebtors);

          String statusIndicator = drDebtors.getString("Status Indicator");
          grcDebtorDetails.setReadOnly(false);
          // Rows whose status indicator may not be modified are still shown but marked, and that
          // marker makes the grid read-only when such a row is selected.
          if (!owner.procOptions.modifyDebtorCreditor(statusIndicator)) {
            tdsDebtorDetails.goToRow(i);
            grcDebtorDetails.setDataColumn("Status Description", "INVALID STATUS, CANNOT MODIFY");
          }
        }
      } else {
        tdsDebtorDetails.deleteAllRows();
        DataSet dsDebtors = owner.getDataSet();
        // Both buffers are reused for every row of the owner's data set rather than created per
        // row.
        DataRow drDebtors = new DataRow(dsDebtors);
        DataRow drDebtorsGrid = new DataRow(tdsDebtorDetails);

        for (int j = 0; j < dsDebtors.rowCount(); j++) {
          dsDebtors.getDataRow(j, drDebtors);
          drDebtors.copyTo(drDebtorsGrid);

          String statusIndicator = drDebtors.getString("Status Indicator");
          // Here the marker is set in the buffer before the row is added, instead of moving the
          // cursor to it afterwards.
          if (!owner.procOptions.modifyDebtorCreditor(statusIndicator)) {
            drDebtorsGrid.setString("Status Description", "INVALID STATUS, CANNOT MODIFY");
          }

          tdsDebtorDetails.addRow(drDebtorsGrid);
        }
      }

      // Tracking is armed only once every row is in place.
      setColChangedEvent = true;
      tdsDebtorDetails.close();
      colDDStatErrDescr.setEditable(false);
      tdsDebtorDetails.open();

      // With no rows loaded there is nothing to send, so OK is disabled; it was re-enabled above
      // for every other case.
      if (tdsDebtorDetails.isEmpty()) {
        btnDebtorDetOK.setEnabled(false);
      }
    }
    catch (DataSetException dsEx) {
      SBException.showError(dsEx);
      Session.showStatusMsg("");
    }
  }

  /**
   * Sends an update request for every grid row in turn, whether edited or not, skipping rows whose
   * status indicator is not modifiable.
   */
  void modifyAllDebtors() {

    Session.showStatusMsg("");
    int row = 0;
    int rowCnt = 0;
    int gridRows = grcDebtorDetails.getRowCount();
    Vector temp = new Vector();

    Session.showStatusMsg("Processing request...");
    // rowCnt fixes the number of passes at the starting row count while row may step back after a
    // deletion.
    while (row < gridRows && rowCnt != gridRows) {

      SBParams sbParams = new SBParams();

      sbParams.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
      try {
        DataRow tempRow = new DataRow(tdsDebtorDetails);
        tdsDebtorDetails.getDataRow(row, tempRow);
        String sBeginStatus = tempRow.getString("Status Indicator");

        if (owner.procOptions.modifyDebtorCreditor(sBeginStatus)) {
          // do request
          sbParams.addParam("USER-C", SBUser.getUser());

          String operatorId = SBUtils.formatString(SBUser.getOperID(), 0, 5);
          sbParams.addParam("OPER-ID", operatorId);

          String debtorCode = tempRow.getString("Debtor Code");
          debtorCode = SBUtils.formatString(debtorCode, 0, 16).toUpperCase();
          sbParams.addParam("DEBIT-CODE", (String) debtorCode);
          // Bank Acc No
          String debtAccNo = Long.toString(tempRow.getLong("Bank Account No"));
          debtAccNo = SBUtils.formatString(debtAccNo, 1, 13);
          sbParams.addParam("ACCOUNT-NUMBER", (String) debtAccNo);
          // Branch No
          String branchNo = Integer.toString(tempRow.getInt("Branch No"));
          branchNo = SBUtils.formatString(branchNo, 1, 6);
          sbParams.addParam("BRANCH", (String) branchNo);

          // Account Name
          String debtorDesc = tempRow.getString("Debtor Description");
          debtorDesc = SBUtils.formatString(debtorDesc, 0, 30).toUpperCase();
          sbParams.addParam("ACCOUNT-NAME", (String) debtorDesc);
          String sLimit = tempRow.getBigDecimal("Item Limit").toString();
          sLimit = SBUtils.removeDecimalPoint(sLimit);
          sLimit = SBUtils.formatString(sLimit, 1, 15);
          sbParams.addParam("LIMIT", sLimit);
          sbParams.addParam("FUNCTION","U");
          // Reference
          String sReference = tempRow.getString("Statement Reference");
          sReference = SBUtils.formatString(sReference, 0, 30).toUpperCase();
          sbParams.addParam("STATEMENT-REF", sReference);

          String sBeginStatInd = tempRow.getString("Status Indicator");
          sBeginStatInd = SBUtils.formatString(sBeginStatInd, 0, 2);
          sbParams.addParam("STATUS-C", sBeginStatInd);

          SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

          if (sbData.hasError()) {
            String error = sbData.getError();
            if (error.startsWith("@MF GEN")) {
              error = error.substring("@MF GEN".length()).toUpperCase();
              if (!error.startsWith("SUCCESSFULLY UPDATED")) {
                tdsDebtorDetails.goToRow(row);
                grcDebtorDetails.setDataColumn("Status Description", error);
                errorExists = true;
              } else {
                try {
                  tdsDebtorDetails.goToRow(row);
                  tdsDebtorDetails.deleteRow();
                  // The confirmed row is deleted, so row is stepped back; after row++ the same
                  // index is read again and picks up the row that moved into it. Example: three
                  // rows, row 0 deleted, row becomes -1, then 0, which now holds the former row 1.
                  row--;
                  sFocusOnCode = debtorCode;
                }

                catch (DataSetException dsEx) {
                  SBException.showError(dsEx);
                }
              }
            } else {
              SBException.showError(sbData.getError());
              errorExists = true;
            }
          } else {
            if (!sbData.nextField().trim().equalsIgnoreCase("Successfully Updated")) {
              temp.addElement(tempRow);
            }
          }
        }
      }

      catch (DataSetException dsEx) {
        SBException.showError(dsEx);
      }
      finally {
        Session.showStatusMsg("");
      }
      row++;
      rowCnt++;
    }

    // With a single-row grid no summary is shown when errors occurred; the row's message is the
    // only feedback.
    if (errorExists) {
      if (gridRows != 1) {
        MessageBox.information(this, "Debtor details modified successfully - error(s) detected");
      }
      errorExists = false;
    } else {
      MessageBox.information(this, "Debtor details modified successfully");
      if (temp.size() == 0) {
        if (owner.getOptionSelected().equals("Maintain Single")) {
          try {
            DataRow tempRow = new DataRow(tdsDebtorDetails);
            // For "Maintain Single" the owner is refocused on the code in the first grid row.
            tdsDebtorDetails.getDataRow(0, tempRow);
            String debtorCode = tempRow.getString("Debtor Code");
            owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtorCode);
          }

          catch (DataSetException dsEx) {
            SBException.showError(dsEx);
          }
        } else {
          owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, sFocusOnCode);
        }
      } else {
        // Rows the server answered without confirming replace the grid, and the Status column is
        // shown for them.
        populateGrid(temp);
        try {
          colDDStatus.setVisible(1);
        }

        catch (DataSetException dsEx) {
          SBException.showError(dsEx);
        }
      }
    }
  }

  /**
   * Replaces the whole table with the given rows, and disables OK when the vector is empty.
   */
  void populateGrid(Vector temp) {

    try {
      tdsDebtorDetails.deleteAllRows();
      for (int a = 0; a < temp.size(); a++) {
        DataRow rowSelected = (DataRow) temp.elementAt(a);
        DataRow drDebtors = new DataRow(tdsDebtorDetails);
        rowSelected.copyTo(drDebtors);
        tdsDebtorDetails.addRow(drDebtors);
      }
      if (tdsDebtorDetails.isEmpty()) {
        btnDebtorDetOK.setEnabled(false);
      }
    }

    catch (DataSetException dsEx) {
      SBException.showError(dsEx);
    }
  }

  /* DATASET LISTENER EVENTS **************************************************************************************** */
  void changedColumns() {
    if (setColChangedEvent) {
      int iRow = grcDebtorDetails.getSelectedRowIndex();
      Integer row = new Integer(iRow);
      hSet.add(row);
      columnChanged = true;
    }
  }
  
  /**
   * Returns the named column's value as text, reading the current row when row is -1; an unknown
   * column is reported on standard error and the text of an unset Variant is returned.
   */
  protected String getDataColumn(String colName, int row, SBTableDataSet ds) {
    String result = "";
    Variant value = new Variant();

    try {
      int column = ds.indexOfColumn(colName);
      if (column == -1) {
        System.err.println("Column " + colName + " not found");
      } else {
        if (row == -1) {
          ds.getVariant(column, ds.getRow(), value);
        } else {
          ds.getVariant(column, row, value);
        }
      }
    }

    catch (DataSetException dsEx) {
      SBException.showError(dsEx);
    }
    
    result = value.toString();
    return result;
  }
  
  void colDDAccNo_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    changedColumns();
  }

  void colDDAccName_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    changedColumns();
  }

  void colDDBranchNo_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    changedColumns();
  }

  void colDDStatRef_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    changedColumns();
  }

  void colDDItemLimit_changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    changedColumns();
  }

  void grcDebtorDetails_selectionChanged(MatrixSelectionEvent e) {
    // Any row whose Status Description contains "INVALID STATUS" makes the grid read-only while it
    // is selected; any other row makes it editable.
    String status = getDataColumn("Status Description", grcDebtorDetails.getSelectedRowIndex(), tdsDebtorDetails);
    if (status.indexOf("INVALID STATUS") == -1) {
      grcDebtorDetails.setReadOnly(false);
    } else {
      grcDebtorDetails.setReadOnly(true);
    }
  }

  void grcDebtorDetails_selectionItemChanged(MatrixSelectionEvent e) {
    // Same check as selectionChanged.
    String status = getDataColumn("Status Description", grcDebtorDetails.getSelectedRowIndex(), tdsDebtorDetails);
    if (status.indexOf("INVALID STATUS") == -1) {
      grcDebtorDetails.setReadOnly(false);
    } else {
      grcDebtorDetails.setReadOnly(true);
    }
  }
}

/**
 * Each adapter below only forwards its event to the matching method of the panel it was built
 * with.
 */
class FTDebtorsModify_btnDebtorDetCancel_actionAdapter implements java.awt.event.ActionListener {
  FTDebtorsModify adaptee;

  FTDebtorsModify_btnDebtorDetCancel_actionAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnDebtorDetCancel_actionPerformed(e);
  }
}

class FTDebtorsModify_btnDebtorDetHelp_actionAdapter implements java.awt.event.ActionListener {
  FTDebtorsModify adaptee;

  FTDebtorsModify_btnDebtorDetHelp_actionAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnDebtorDetHelp_actionPerformed(e);
  }
}

class FTDebtorsModify_btnDebtorDetOK_actionAdapter implements java.awt.event.ActionListener {
  FTDebtorsModify adaptee;

  FTDebtorsModify_btnDebtorDetOK_actionAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnDebtorDetOK_actionPerformed(e);
  }
}

/**
 * Column-change adapters route every edited value to changedColumns through the per-column
 * methods.
 */
class FTDebtorsModify_colDDAccName_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_colDDAccName_columnChangeAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colDDAccName_changed(s, c, v);
  }
}

class FTDebtorsModify_colDDAccNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_colDDAccNo_columnChangeAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colDDAccNo_changed(s, c, v);
  }
}

class FTDebtorsModify_colDDBranchNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_colDDBranchNo_columnChangeAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colDDBranchNo_changed(s, c, v);
  }
}

class FTDebtorsModify_colDDItemLimit_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_colDDItemLimit_columnChangeAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colDDItemLimit_changed(s, c, v);
  }
}

class FTDebtorsModify_colDDStatRef_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_colDDStatRef_columnChangeAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colDDStatRef_changed(s, c, v);
  }
}

/**
 * Only selectionChanged is forwarded by this adapter.
 */
class FTDebtorsModify_grcDebtorDetails_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_grcDebtorDetails_selectionAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(com.borland.jbcl.model.MatrixSelectionEvent e) {
    adaptee.grcDebtorDetails_selectionChanged(e);
  }
}

/**
 * componentShown is the hook that reloads the grid each time the panel is displayed.
 */
class FTDebtorsModify_this_componentAdapter extends java.awt.event.ComponentAdapter {
  FTDebtorsModify adaptee;

  FTDebtorsModify_this_componentAdapter(FTDebtorsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(java.awt.event.ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
