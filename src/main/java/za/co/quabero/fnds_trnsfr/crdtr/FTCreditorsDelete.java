/*
 * Shows the creditor records chosen on the owning FTCreditors screen in a grid and deletes them
 * one row at a time, sending one SBParams request per row. Each time the panel is shown,
 * this_componentShown fills tdsCreditorDelete from either the owner's selection vector or the
 * owner's dataset. The OK handler then sends a delete request for every row or only for the
 * selected rows. Rows that fail, or that are skipped for an invalid status, collect in vResult and
 * are shown again through populateGrid. When no rows are left over, control returns to the owner's
 * selection or details screen, using the type, range, date and code values stored by the setters.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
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
* <p>Description: Allows user to maintain Creditor Details - Delete Function</p>
*/

public class FTCreditorsDelete extends SBPanel {
  // Creates variable for owner
  private FTCreditors owner;

  /**
   * Holds the rows that were not deleted: rows skipped because of their status indicator, and rows
   * whose reply field was not "Successfully Deleted". It is cleared on each OK click and shown
   * again by populateGrid when it is not empty.
   */
  private Vector vResult = new Vector();
  /**
   * Passed back to owner.displayCreditorsDetails together with the type, range and date fields; it
   * stays "all" until setCreditorCode is called.
   */
  private String creditorCode = "all";
  private String sOption;
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String toDate;
  private String fromDate;
  /**
   * Set when a delete request returns an error. The summary message reads it, and only that
   * message resets it to false.
   */
  private boolean errorExists         = false;
  private boolean selectedIndex       = false;
  /**
   * Set when procOptions.deleteDebtorCreditor rejects a row's status indicator. It selects the
   * "Only creditors with a valid status" message.
   */
  private boolean sStatusSwitch       = false;
  /**
   * Counts the rows removed during one pass over the selected rows, so that later grid indexes can
   * be shifted down. It is reset to 0 on each OK click.
   */
  private int     noOfRowsDeleted     = 0;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  SBDisplayGrid grcCreditorDelete = new SBDisplayGrid();
  SBTableDataSet tdsCreditorDelete = new SBTableDataSet();
  Column colCDCredCode = new Column();
  Column colCDAccNo = new Column();
  Column colCDAccName = new Column();
  Column colCDStatErrDescr = new Column();
  Column colCDBranchNo = new Column();
  Column colCDBankBrName = new Column();
  Column colCDStatRef = new Column();
  Column colCDItemLimit = new Column();
  Column colCDStatus  = new Column();
  Column colCDStatInd = new Column();
  Column colCDDate = new Column();
  SBButton btnCreditorDelOK = new SBButton();
  SBButton btnCreditorDelCancel = new SBButton();
  SBButton btnCreditorDelHelp = new SBButton();
  SBCheckBox chbDeleteAll = new SBCheckBox();
  /**
   * When true, or when the owner's option is "Maintain Single", the grid is loaded from the
   * owner's selection vector instead of the owner's dataset.
   */
  private boolean selectedCodes = false;
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Constructor with specifing the Owner (FTCreditors)
   * @param owner FTCreditors
   */
  public FTCreditorsDelete(FTCreditors owner) {
    // An exception thrown by jbInit is printed and not rethrown, so the constructor always
    // returns.
    try {
      this.owner = owner;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Method to draw up panel to allow user to delete credit records maintained
   * @throws Exception - if any exception occurs in attempt
   */
  public void jbInit() throws Exception {
    // This listener runs this_componentShown each time the panel becomes visible, which resets and
    // reloads the grid.
    this.addComponentListener(new FTCreditorsDelete_this_componentAdapter(this));
    this.setLayout(borderLayout1);
    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("Creditor Details - Delete");

    btnCreditorDelOK.setText("OK");
    btnCreditorDelOK.addActionListener(new FTCreditorsDelete_btnCreditorDelOK_actionAdapter(this));
    btnCreditorDelCancel.setText("Cancel");
    btnCreditorDelCancel.addActionListener(new FTCreditorsDelete_btnCreditorDelCancel_actionAdapter(this));
    btnCreditorDelHelp.setText("Help");
    btnCreditorDelHelp.addActionListener(new FTCreditorsDelete_btnCreditorDelHelp_actionAdapter(this));
    chbDeleteAll.setText("Delete All");
    chbDeleteAll.addItemListener(new FTCreditorsDelete_chbDeleteAll_itemAdapter(this));

    // The column names are also the keys used in DataRow getString, getLong, getInt and setString
    // calls below, so renaming a column breaks those lookups.
    colCDCredCode.setColumnName("Creditor Code");
    colCDCredCode.setCaption("Creditor Code");
    colCDCredCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDCredCode.setEditable(false);
    colCDCredCode.setWidth(16);
    colCDCredCode.setAlignment(1);
    colCDAccNo.setColumnName("Bank Account No");
    colCDAccNo.setCaption("Bank Account No");
    colCDAccNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colCDAccNo.setDisplayMask("0000000000000");
    colCDAccNo.setEditable(false);
    colCDAccNo.setWidth(15);
    colCDAccNo.setAlignment(3);
    colCDAccName.setColumnName("Creditor Description");
    colCDAccName.setCaption("Creditor Description");
    colCDAccName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDAccName.setEditable(false);
    colCDAccName.setWidth(30);
    colCDAccName.setAlignment(1);
    // Status Description is the only editable column at setup. The OK handler and populateGrid
    // make it read-only by closing and reopening the dataset.
    colCDStatErrDescr.setColumnName("Status Description");
    colCDStatErrDescr.setCaption("Status Description");
    colCDStatErrDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDStatErrDescr.setWidth(30);
    colCDStatErrDescr.setAlignment(1);
    colCDStatErrDescr.setEditable(true);
    colCDBranchNo.setColumnName("Branch No");
    colCDBranchNo.setCaption("Branch No");
    colCDBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colCDBranchNo.setDisplayMask("000000");
    colCDBranchNo.setEditable(false);
    colCDBranchNo.setWidth(6);
    colCDBranchNo.setAlignment(3);
    colCDBankBrName.setColumnName("Bank / Branch Name");
    colCDBankBrName.setCaption("Bank / Branch Name");
    colCDBankBrName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDBankBrName.setEditable(false);
    colCDBankBrName.setWidth(30);
    colCDBankBrName.setAlignment(1);
    colCDStatRef.setColumnName("Statement Reference");
    colCDStatRef.setCaption("Statement Reference");
    colCDStatRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDStatRef.setEditable(false);
    colCDStatRef.setWidth(30);
    colCDStatRef.setAlignment(1);
    colCDItemLimit.setColumnName("Item Limit");
    colCDItemLimit.setCaption("Item Limit");
    colCDItemLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colCDItemLimit.setScale(2);
    colCDItemLimit.setEditable(false);
    colCDItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    colCDItemLimit.setWidth(15);
    colCDItemLimit.setAlignment(3);
    // Status, Status Indicator and Date start hidden. Status Indicator drives the delete check and
    // the STATUS-C field, and Status is made visible after a partial delete.
    colCDStatus.setColumnName("Status");
    colCDStatus.setCaption("Status");
    colCDStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDStatus.setWidth(30);
    colCDStatus.setEditable(false);
    colCDStatus.setAlignment(1);
    colCDStatus.setVisible(0);
    colCDStatInd.setColumnName("Status Indicator");
    colCDStatInd.setCaption("Status Indicator");
    colCDStatInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDStatInd.setWidth(20);
    colCDStatInd.setEditable(false);
    colCDStatInd.setAlignment(1);
    colCDStatInd.setVisible(0);
    colCDDate.setColumnName("Date");
    colCDDate.setCaption("Date");
    colCDDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDDate.setWidth(8);
    colCDDate.setEditable(false);
    colCDDate.setAlignment(3);
    colCDDate.setVisible(0);
    // The columns must be set before open(), because the grid binds to the dataset's structure.
    tdsCreditorDelete.setColumns(new Column[] {colCDCredCode,
                                 colCDAccNo,
                                 colCDAccName,
                                 colCDStatErrDescr,
                                 colCDBranchNo,
                                 colCDBankBrName,
                                 colCDStatRef,
                                 colCDItemLimit,
                                 colCDStatus,
                                 colCDStatInd,
                                 colCDDate});
    tdsCreditorDelete.open();
    grcCreditorDelete.setDataSet(tdsCreditorDelete);
    grcCreditorDelete.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Multi-select lets the user pick several rows; their indexes feed deleteSelectedCreditors.
    grcCreditorDelete.setMultiSelect(true);

    //Creates Panels and Components North
    JPanel panel1 = new JPanel();
    panel1.add(lblAdd);
    add(panel1, BorderLayout.NORTH);

    //Creates Panels and Components Center
    JPanel panel3 = new JPanel();
      panel3.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      panel3.setLayout(new BoxLayout(panel3, BoxLayout.Y_AXIS));
      panel3.add(grcCreditorDelete, BorderLayout.CENTER);

    add(panel3, BorderLayout.CENTER);

    //Creates Panels and Components South
    JPanel panel2 = new JPanel();
      panel2.add(chbDeleteAll);
      panel2.setLayout(new BoxLayout(panel2, BoxLayout.LINE_AXIS));
      panel2.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
      panel2.add(Box.createHorizontalGlue());
      panel2.add(Box.createRigidArea(new Dimension(10, 0)));
      //OK
      panel2.add(btnCreditorDelOK);
      panel2.add(Box.createRigidArea(new Dimension(10, 0)));
      //Cancel
      panel2.add(btnCreditorDelCancel);
      panel2.add(Box.createRigidArea(new Dimension(10, 0)));
      //Help
      panel2.add(btnCreditorDelHelp);

    add(panel2, BorderLayout.PAGE_END);

    //Set all panels, checkboxes and option buttons within SBGroupBox to white background
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Recursively goes through all components in a panel/container looking for JPanels, SBGroupBoxes,
   * SBRadioButtons and SBCheckBoxes. All of these objects are set to a WHITE_BACKGROUND.
   * @param container - Container object
   */
  public void setAllComponentsToWhiteBg(Container container) {
    // The method recurses into every Container before colouring it, so nested panels, group boxes,
    // radio buttons and check boxes at any depth are turned white.
    for(Component component : container.getComponents()) {
      if(component instanceof Container)
        setAllComponentsToWhiteBg((Container)component);
      if((component instanceof JPanel) || (component instanceof SBGroupBox) ||
         (component instanceof SBRadioButton) || (component instanceof SBCheckBox))
        component.setBackground(Color.WHITE);
    }
  }
  /**
   * Method for when user selects CheckBox delete all - to select all records on grid
   * @param e ItemEvent
   */
  void chbDeleteAll_itemStateChanged(ItemEvent e) {
    // Selecting the box selects every grid row, and clearing it deselects them all. The OK handler
    // reads the box itself, not the grid selection, to decide whether to delete everything.
    if (chbDeleteAll.isSelected()) {
      select(grcCreditorDelete);
    }
    else {
      deSelect(grcCreditorDelete);
    }
  }

  /**
   * Method for executing actions when OK btn on page is clicked
   * @param e ActionEvent
   */
  void btnCreditorDelOK_actionPerformed(ActionEvent e) {
    try {
      // endEdit commits any pending cell edit before rows are read. A failure here is shown, and
      // the delete still goes ahead.
      grcCreditorDelete.endEdit();
    }
    catch(Exception ex) {
      SBException.showError(ex);
    }

    try {
      owner.getParentFrame();
      boolean res = MessageBox.confirmYN(this,"Are you sure you want to delete these records?");

      // The counters and the leftover vector are reset only after the confirmation, so index
      // shifts and messages reflect this click alone.
      noOfRowsDeleted = 0;
      sStatusSwitch = false;
      vResult.removeAllElements();

      if(res) {
        sOption = owner.getOptionSelected();
        // In "Maintain Single" mode every grid row is deleted, whatever the selection or the
        // Delete All box.
        if (sOption.equals("Maintain Single")) {
          deleteAllCreditors();
        }
        else {
          if (chbDeleteAll.isSelected()) {
            deleteAllCreditors();
          }
          else {
            // Indexes are read by position, up to the size of selRows. Each index is then adjusted
            // inside deleteSelectedCreditors by the number of rows already removed in this pass.
            Vector selRowIdx = grcCreditorDelete.getSelectedRowIndexes();
            Vector selRows = grcCreditorDelete.getSelectedRows();
            for (int i = 0; i < selRows.size(); i++) {
              deleteSelectedCreditors( ((Integer)selRowIdx.elementAt(i)).intValue() );
            }
            // An error takes precedence over the other messages and stops navigation and
            // redisplay, so rows that failed stay in the grid with their Status Description.
            if (errorExists) {
              MessageBox.information(this,"Creditor details deleted successfully - error(s) detected");
              errorExists = false;
            }
            else {
              if (sStatusSwitch) {
                MessageBox.information(this,"Only creditors with a valid status deleted successfully");
                sStatusSwitch = false;
              }
              else {
                MessageBox.information(this,"Creditor details deleted successfully");
              }
              // An empty vResult means every row that was processed was deleted or failed with an
              // "@MF GEN" message, so the user is sent back to the owner's screen.
              if (vResult.size() == 0) {
                if (sOption.equals("Maintain Single")){
                  owner.displayCreditorsSelection();
                }
                else {
                  owner.displayCreditorsDetails(tranType,
                                                rangeFrom,
                                                rangeTo,
                                                fromDate,
                                                toDate,
                                                creditorCode);
                }
              }
              else {
                // Otherwise the leftover rows replace the grid contents, and the Status column is
                // revealed so each row's reason shows.
                populateGrid(vResult);
                try {
                  colCDStatus.setVisible(1);
                }
                catch(DataSetException ex1) {
                  SBException.showError(ex1);
                }
              }
            }
          }
        }
      }
    }
    finally {
      // This runs whether or not the user confirmed. Closing and reopening the dataset makes the
      // setEditable(false) change on Status Description take effect.
      try {
        tdsCreditorDelete.close();
        colCDStatErrDescr.setEditable(false);
        tdsCreditorDelete.open();
      }
      catch(DataSetException ex2) {
        SBException.showError(ex2);
      }
    }
  }

  /**
    * Method for executing actions when Cancel btn on page is clicked
   * @param e ActionEvent
   */
  void btnCreditorDelCancel_actionPerformed(ActionEvent e) {
    // Displays Page Maintain Credit Details in Main Frame (parent frame)
    sOption = owner.getOptionSelected();
    // Clears the status bar before returning to the details screen with the stored query values.
    Session.showStatusMsg("");

    owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
  }

  /**
   * Sets variable CreditorCode to code selected on previous screen Maintain Creditor Details
   * @param creditorCode String
   */
  public void setCreditorCode(String creditorCode) {
    this.creditorCode = creditorCode;
  }

  /**
   * Sets variable SelectedCodes (true if user has selected a Params list of All or Selected Codes)
   * @param selectedCodes boolean
   */
  public void setSelectedCodes(boolean selectedCodes) {
    this.selectedCodes = selectedCodes;
  }

  /**
   * Sets variable that contains user selected Transaction Type on previous screen
   * @param tranType String
   */
  public void setTranType(String tranType) {
    this.tranType = tranType;
  }

  /**
   * Sets variable that contains user entered range fromm on previous screen
   * @param rangeFrom String
   */
  public void setRangeFrom(String rangeFrom) {
    this.rangeFrom = rangeFrom;
  }

  /**
   * Sets variable that contains user entered range to on previous screen
   * @param rangeTo String
   */
  public void setRangeTo(String rangeTo) {
    this.rangeTo = rangeTo;
  }

  /**
   * Sets variable that contains user entered from date on previous screen
   * @param fromDate String
   */
  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  /**
   * Sets variable that contains user entered date to on previous screen
   * @param toDate String
   */
  public void setToDate(String toDate) {
    this.toDate = toDate;
  }

  // Activity to perform when FTCreditorsDelete component is shown
  void this_componentShown(ComponentEvent e) {
    // DataSetException is caught silently, so a load failure leaves the grid partly filled.
    try {
      // Enables button
      btnCreditorDelOK.setEnabled(true);
      chbDeleteAll.setSelected(false);
      // The grid and the Delete All box are reset on every show, so a selection from an earlier
      // visit does not carry over.
      grcCreditorDelete.reset();
      sOption = owner.getOptionSelected();
      //  If Option Maintain Single selected then the users Params list selection will be 1 credit code
      if (sOption.equals("Maintain Single")){
        selectedCodes = true;
      }
      if (selectedCodes) {
        Vector vectorSelection = owner.getVectorSelection();
        populateGrid(vectorSelection);
        // Delete All is offered only when the vector holds more than one row; for example, a
        // vector of size 1 hides it.
        if (vectorSelection.size() > 1) {
          chbDeleteAll.setVisible(true);
        }
        else {
          chbDeleteAll.setVisible(false);
        }

      }

      else {
        // Populate grid from dataset
        tdsCreditorDelete.deleteAllRows();
        // Each owner row is copied into a DataRow shaped like tdsCreditorDelete, so only columns
        // that share a name carry over.
        DataSet dataSet = owner.getDataSet();
        DataRow dr = new DataRow(dataSet);
        DataRow vr = new DataRow(tdsCreditorDelete);

        for(int i=0; i<dataSet.rowCount();i++){
          dataSet.getDataRow (i, dr);
          dr.copyTo(vr);
          String statusIndicator = dr.getString("Status Indicator");
          // Rows whose status indicator is rejected are still added, but are labelled so the user
          // sees why they will be skipped.
          if (!owner.procOptions.deleteDebtorCreditor(statusIndicator)) {
            vr.setString ("Status Description", "INVALID STATUS, CANNOT DELETE");
          }
          tdsCreditorDelete.addRow(vr);
        }
        chbDeleteAll.setVisible(true);
        // The dataset path sets the grid read-only.
        grcCreditorDelete.setReadOnly(true);
      }
    }
    catch (DataSetException ex) {
    }
  }

  /**
   * Method to delete all creditors returned by user query (if no Params list selected)
   */
  void deleteAllCreditors() {
    //Creates a SBParams object
    SBParams params = null;
    String statusIndicator = "";
    Session.showStatusMsg("");
    //Creates a SBData object
    SBData data = null;
    int i = 0;
    int counter = 0;
    // rowCount is fixed before the loop. i indexes the shrinking dataset, while counter counts
    // iterations, so exactly rowCount rows are processed even as rows are removed.
    int rowCount = grcCreditorDelete.getRowCount();
    Session.showStatusMsg("Processing request...");

    // Example with 3 rows where row 0 is deleted: i becomes -1, then 0 after i++, with counter at
    // 1. The former row 1 is handled next at index 0, and the loop stops when counter reaches 3.
    while ((i < rowCount)&&(counter != rowCount)) {
      params = new SBParams();
      try {
        DataRow row = new DataRow(tdsCreditorDelete);
        tdsCreditorDelete.getDataRow(i, row);

        statusIndicator = row.getString ("Status Indicator");
        // Rows rejected by procOptions.deleteDebtorCreditor are not sent at all; they set
        // sStatusSwitch and go to vResult.
        if (owner.procOptions.deleteDebtorCreditor(statusIndicator)) {

          // Sets MessageId for creditor account maintenance
          params.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");
          // Sets parameters to values validated on page
          params.addParam("USER-C", SBUser.getUser());
          // Each field is padded or cut to a fixed width. The second argument to formatString is 1
          // for the numeric fields (account, branch, limit) and 0 for the text fields.
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          params.addParam("CREDIT-CODE",
            SBUtils.formatString(row.getString("Creditor Code"), 0, 16));
          params.addParam("ACCOUNT-NUMBER",
            SBUtils.formatString(Long.toString(row.getLong("Bank Account No")), 1, 13));
          params.addParam("BRANCH",
            SBUtils.formatString(Integer.toString(row.getInt("Branch No")), 1, 6));
          params.addParam("ACCOUNT-NAME",
            SBUtils.formatString(row.getString("Creditor Description"), 0, 30));
          params.addParam("STATEMENT-REF",
            SBUtils.formatString(row.getString("Statement Reference"), 0, 30));
          // The Item Limit value is sent as its BigDecimal string after removeDecimalPoint,
          // formatted to a width of 15.
          params.addParam("LIMIT",
            SBUtils.formatString(
                SBUtils.removeDecimalPoint(row.getBigDecimal("Item Limit").toString()),
                1,
                15));
          // "D" marks the request as a delete; the other fields repeat the row's stored values.
          params.addParam("FUNCTION", "D");
          params.addParam("STATUS-C",
            SBUtils.formatString(row.getString("Status Indicator"), 0, 2));
          //Returns object data of type SBData
          data = BebSession.getSBOrbClient(params).getData(params);
          //If data it has error
          if (data.hasError()) {
            // Checks first part of string to determin type  (SBS or MF)
            String what = data.getError();
            // An error beginning with "@MF GEN" carries a message that is upper-cased after the
            // prefix. For example, "@MF GENsuccessfully deleted" becomes "SUCCESSFULLY DELETED"
            // and counts as success.
            if (what.startsWith("@MF GEN")) {
              String errMsg = what.substring("@MF GEN".length()).toUpperCase();
              // A failure message is written into the row's Status Description, and the row stays
              // in the grid.
              if (!errMsg.startsWith("SUCCESSFULLY DELETED")) {
                tdsCreditorDelete.goToRow(i);
                grcCreditorDelete.setDataColumn("Status Description", errMsg);
                errorExists = true;
              }
              else {
                try {
                  tdsCreditorDelete.goToRow(i);
                  tdsCreditorDelete.deleteRow();
                  // After deleteRow the next row shifts down into index i, so i is stepped back to
                  // make the following i++ land on it.
                  i--;
                }
                catch(DataSetException exc) {
                  SBException.showError(exc);
                }
              }
            }
            else {
              // Any other error text is shown in a dialog and flags an error, and the row is left
              // unchanged.
              SBException.showError(data.getError());
              errorExists = true;
            }
          }
          else {
            // With no error, the first reply field decides the outcome. Any text other than
            // "Successfully Deleted" (case ignored, trimmed) keeps the row for redisplay, and the
            // dataset row is not removed here.
            String user1 = data.nextField().trim();
            if(!user1.equalsIgnoreCase("Successfully Deleted"))
              vResult.addElement(row);
          }
        }
        else {
          sStatusSwitch = true;
          vResult.addElement(row);
        }
      }
      catch (DataSetException e) {
        SBException.showError(e);
      }
      finally {
        Session.showStatusMsg("");
      }
      i++;
      counter++;
    }
    // Precedence: an error first, then a status skip, otherwise plain success. Navigation or
    // redisplay happens only when no error occurred.
    if (errorExists) {
      MessageBox.information(this,"Creditor details deleted successfully - error(s) detected");
      errorExists = false;
    }
    else {
      if (sStatusSwitch) {
        MessageBox.information(this,"Only creditors with a valid status deleted successfully");
        sStatusSwitch = false;
      }
      else {
        MessageBox.information(this,"Creditor details deleted successfully");
      }
      if (vResult.size() == 0) {
        if (owner.getOptionSelected().equals("Maintain Single")){
          owner.displayCreditorsSelection();
        }
        else {
          owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
        }
      }
      else {
        populateGrid(vResult);
        try {
          colCDStatus.setVisible(1);
        }
        catch(DataSetException ex) {
          SBException.showError(ex);
        }
      }
    }
  }

  /**
    * Method to delete single creditor selected by user. Matches Selected Row Id to Row Id in result dataset to update row
   * (Removes row if record deleted successfully - updates error for 1 row if detected).
    * @param selRowId int selected row id
   */
  void deleteSelectedCreditors(int selRowId) {
    SBParams params = new SBParams ();
    Session.showStatusMsg("Processing request...");

    params.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");

    try {
      DataRow row = new DataRow (tdsCreditorDelete);
      // Earlier deletions in this pass shift rows up. For example, with selected indexes 2 and 5,
      // after row 2 is removed noOfRowsDeleted is 1, so row 5 is read from index 4. This holds
      // when the indexes arrive in ascending order.
      int resultRowId = selRowId - noOfRowsDeleted;
      tdsCreditorDelete.getDataRow (resultRowId, row);
      String statusIndicator = row.getString ("Status Indicator");
      if (owner.procOptions.deleteDebtorCreditor(statusIndicator)) {
        params.addParam ("USER-C", SBUser.getUser());
        params.addParam ("OPER-ID",
          SBUtils.formatString (SBUser.getOperID(), 0, 5));
        params.addParam ("CREDIT-CODE",
          SBUtils.formatString (row.getString ("Creditor Code"), 0, 16));
        params.addParam ("ACCOUNT-NUMBER",
          SBUtils.formatString (Long.toString (row.getLong ("Bank Account No")), 1, 13));
        params.addParam ("BRANCH",
          SBUtils.formatString (Integer.toString (row.getInt ("Branch No")), 1, 6));
        params.addParam ("ACCOUNT-NAME",
          SBUtils.formatString (row.getString ("Creditor Description"), 0, 30));
        params.addParam ("STATEMENT-REF",
          SBUtils.formatString (row.getString ("Statement Reference"), 0, 30));
        params.addParam ("LIMIT",
          SBUtils.formatString (SBUtils.removeDecimalPoint (row.getBigDecimal ("Item Limit").toString()), 1, 15));
        params.addParam ("FUNCTION", "D");
        params.addParam ("STATUS-C",
          SBUtils.formatString (row.getString ("Status Indicator"), 0, 2));

        // The request and reply handling match deleteAllCreditors, except that a successful "@MF
        // GEN" delete increments noOfRowsDeleted instead of stepping an index back.
        SBData data = BebSession.getSBOrbClient (params).getData (params);
        if (data.hasError()) {
          // Checks first part of string to determin type  (SBS or MF)
          String what = data.getError();
          if (what.startsWith("@MF GEN")) {
            String errMsg = what.substring("@MF GEN".length()).toUpperCase();
            if (! errMsg.startsWith ("SUCCESSFULLY DELETED")) {
              tdsCreditorDelete.goToRow (resultRowId);
              grcCreditorDelete.setDataColumn ("Status Description",errMsg);
              errorExists = true;
            }
            else {
              try {
                tdsCreditorDelete.goToRow (resultRowId);
                tdsCreditorDelete.deleteRow();
                noOfRowsDeleted++;
              }
              catch(DataSetException e) {
                SBException.showError (e);
              }
            }
          }
          else {
            SBException.showError (data.getError());
            errorExists = true;
          }
        }
        else {
          String user1 = data.nextField().trim();
          if(! user1.equalsIgnoreCase ("Successfully Deleted")) {
            vResult.addElement (row);
          }
        }
      }
      else {
        // A rejected status indicator skips the request and queues the row for redisplay.
        sStatusSwitch = true;
        vResult.addElement (row);
      }
    }
    catch(DataSetException e) {
      SBException.showError (e);
    }
    finally {
      Session.showStatusMsg("");
    }
  }

  /**
   * Populate Grid with dataset of errored records. Sets record status description column to error description.
   * @param v Vector error records returned from parser
   */
  void populateGrid(Vector v) {
    try {
      // The grid is emptied first, so v fully replaces what was shown.
      tdsCreditorDelete.deleteAllRows();
      for (int i = 0; i < v.size(); i++) {
        DataRow vr = (DataRow) v.elementAt(i);
        DataRow dr = new DataRow(tdsCreditorDelete);
        vr.copyTo (dr);
        // After the full copy, the source row's Status value overwrites Status Description, so the
        // reason recorded for each leftover row is what the user reads.
        DataRow.copyTo (new String[] {"Status"}, vr, new String[] {"Status Description"}, dr);
        tdsCreditorDelete.addRow(dr);
        String statusIndicator = dr.getString ("Status Indicator");
        if (!owner.procOptions.deleteDebtorCreditor(statusIndicator)) {
          try {
            // Row i is the one just appended, because rows are added in vector order to an emptied
            // dataset.
            tdsCreditorDelete.goToRow (i);
            grcCreditorDelete.setDataColumn("Status Description", "INVALID STATUS, CANNOT DELETE");
          }
          catch(DataSetException e) {
            SBException.showError(e);
          }
        }
      }
      // Closing and reopening the dataset applies the read-only Status Description.
      tdsCreditorDelete.close();
      colCDStatErrDescr.setEditable(false);
      tdsCreditorDelete.open();
      // With no rows left, OK is disabled; this_componentShown enables it again on the next show.
      if (tdsCreditorDelete.isEmpty()) {
        btnCreditorDelOK.setEnabled(false);
      }
    }
    catch (DataSetException e) {
      SBException.showError(e);
      Session.showStatusMsg("");
    }
  }

  /**
   * Method for executing actions when the help button on FTCreditorsDelete is clicked
   * @param e ActionEvent
   */
  void btnCreditorDelHelp_actionPerformed(ActionEvent e) {
    // The help page path is built with the host's file separator, so the same name works on any
    // platform.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_delete.html");
  }

  /** select method
   * takes the component to be use to select all records
   * @param diplayGrid SBDisplayGrid - grid to select from
   */
  void select(SBDisplayGrid diplayGrid) {
    diplayGrid.selectAll();
  }

  /** deSelect method
   * takes the component to be use to deselect all records
   * @param diplayGrid SBDisplayGrid - grid to deselect from
   */
  void deSelect(SBDisplayGrid diplayGrid) {
    diplayGrid.deselectAll();
  }

}

/**
 * Routes Help button clicks to btnCreditorDelHelp_actionPerformed.
 */
class FTCreditorsDelete_btnCreditorDelHelp_actionAdapter implements java.awt.event.ActionListener {
  FTCreditorsDelete adaptee;

  FTCreditorsDelete_btnCreditorDelHelp_actionAdapter(FTCreditorsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnCreditorDelHelp_actionPerformed(e);
  }
}

/**
 * Routes OK button clicks to btnCreditorDelOK_actionPerformed.
 */
class FTCreditorsDelete_btnCreditorDelOK_actionAdapter implements java.awt.event.ActionListener {
  FTCreditorsDelete adaptee;

  FTCreditorsDelete_btnCreditorDelOK_actionAdapter(FTCreditorsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnCreditorDelOK_actionPerformed(e);
  }
}

/**
 * Routes Delete All check box changes to chbDeleteAll_itemStateChanged.
 */
class FTCreditorsDelete_chbDeleteAll_itemAdapter implements java.awt.event.ItemListener {
  FTCreditorsDelete adaptee;

  FTCreditorsDelete_chbDeleteAll_itemAdapter(FTCreditorsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    adaptee.chbDeleteAll_itemStateChanged(e);
  }
}

/**
 * Runs this_componentShown each time the panel is shown, so the grid reloads on every visit.
 */
class FTCreditorsDelete_this_componentAdapter extends java.awt.event.ComponentAdapter {
  FTCreditorsDelete adaptee;

  FTCreditorsDelete_this_componentAdapter(FTCreditorsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(java.awt.event.ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
