package za.co.quabero.fnds_trnsfr.cdi;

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
 * <p>Title: FTCDIDelete </p>
 *
 * <p>Description: Class that enables the deletion of CDI details.</p>
 */
public class FTCDIDelete extends SBPanel {
  /**
   * Supplies the option selected, the data set, the selection vector and the status rules that
   * decide which rows may be deleted.
   */
  private FTCDI owner; //holds an instance of the main window

  //Vector that stores the details pertaining to the status failure
  private Vector vResult = new Vector();

  //stores the user's selected credtior code
  private String creditorCode = "all";

  //stores the user's selected tran type
  private String tranType;

  //stores the user's selected range from
  private String rangeFrom;

  //stores the user's selected range to
  private String rangeTo;

  //stores the user's selected to date
  private String toDate;

  //stores the user's selected from date
  private String fromDate;

  //Is set to true when an exception has occured
  private boolean errorExists = false;

  private boolean selectedIndex = false;

  //Is set to true - to alert the user that an exception has occured as invalid
  //records will not be deleted
  private boolean sStatusSwitch = false;

  //Is set to true when the grid is populated from the selection made on the
  //previous screen
  private boolean selectedCodes = false;

  //Counts the number of rows deleted. This is need when fixing up the row
  //indexes
  private int noOfRowsDeleted = 0;

  //Constants used to denote a numeric and alphanumeric field respectfully
  final static int isAlphaNumeric = 0;
  /**
   * Passed to SBUtils.formatString as the field type for each parameter of the delete call.
   */
  final static int isNumeric = 1;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  SBDisplayGrid grcCDIDelete = new SBDisplayGrid();
  SBTableDataSet tdsCDIDelete = new SBTableDataSet();
  Column colCDICredCode = new Column();
  Column colCDIBenAccNo = new Column();
  Column colCDINo = new Column();
  Column colCDIName = new Column();
  Column colCDIStatErrDescr = new Column();
  Column colCDIItemLimit = new Column();
  Column colCDIStatus = new Column();
  Column colCDIStatInd = new Column();
  Column colCDIDate = new Column();
  SBButton btnCDIDelOK = new SBButton();
  SBButton btnCDIDetCancel = new SBButton();
  SBButton btnCDIDetHelp = new SBButton();
  SBCheckBox chbDeleteAll = new SBCheckBox();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Class constructor that requires a reference to the main window.
   * @param owner FTCDI
   */
  public FTCDIDelete(FTCDI owner) {
    try {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialize components and align them in the panel.
   * @throws Exception
   */
  public void jbInit() throws Exception {
    this.addComponentListener(new FTCDIDelete_this_componentAdapter(this));
    this.setLayout(borderLayout1);
    // The panel takes the owner's current size, so the owner must already be sized when this panel
    // is built.
    this.setPreferredSize(owner.getSize());
    lblAdd.setHorizontalAlignment(SBLabel.CENTER);
    lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("CDI Details - Delete");
    btnCDIDelOK.setText("OK");
    btnCDIDelOK.addActionListener(new FTCDIDelete_btnCDIDelOK_actionAdapter(this));
    btnCDIDetCancel.setText("Cancel");
    btnCDIDetCancel.addActionListener(new FTCDIDelete_btnCDIDetCancel_actionAdapter(this));
    btnCDIDetHelp.setText("Help");
    btnCDIDetHelp.addActionListener(new FTCDIDelete_btnCDIDetHelp_actionAdapter(this));
    chbDeleteAll.setText("Delete All");
    chbDeleteAll.addItemListener(new FTCDIDelete_chbDeleteAll_itemAdapter(this));

    //define columns
    colCDICredCode.setColumnName("Creditor Code");
    colCDICredCode.setCaption("Creditor Code");
    colCDICredCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDICredCode.setWidth(16);
    colCDICredCode.setEditable(false);
    colCDICredCode.setAlignment(1);

    colCDIBenAccNo.setColumnName("Beneficiary Reference");
    colCDIBenAccNo.setCaption("Beneficiary Reference");
    colCDIBenAccNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDIBenAccNo.setWidth(30);
    colCDIBenAccNo.setEditable(false);
    colCDIBenAccNo.setAlignment(1);

    colCDINo.setColumnName("CDI No");
    colCDINo.setCaption("CDI No");
    colCDINo.setDataType(com.borland.dx.dataset.Variant.LONG);
    // Thirteen zeros pad the CDI number to the same 13 digits sent as CDI-NUMBER, e.g. 42 shows as
    // 0000000000042.
    colCDINo.setDisplayMask("0000000000000");
    colCDINo.setWidth(15);
    colCDINo.setEditable(false);
    colCDINo.setAlignment(3);

    colCDIName.setColumnName("CDI Name");
    colCDIName.setCaption("CDI Name");
    colCDIName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDIName.setWidth(30);
    colCDIName.setEditable(false);
    colCDIName.setAlignment(1);

    colCDIStatErrDescr.setColumnName("Status Description");
    colCDIStatErrDescr.setCaption("Status Description");
    colCDIStatErrDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
    // Editable only so the status text can be written into it; it is made read-only again after
    // each repopulation and delete.
    colCDIStatErrDescr.setEditable(true);
    colCDIStatErrDescr.setWidth(30);
    colCDIStatErrDescr.setAlignment(1);

    colCDIItemLimit.setColumnName("Item Limit");
    colCDIItemLimit.setCaption("Item Limit");
    colCDIItemLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    // Scale 2 keeps two decimals, which the delete call relies on when it strips the decimal point
    // from the limit.
    colCDIItemLimit.setScale(2);
    colCDIItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    colCDIItemLimit.setWidth(20);
    colCDIItemLimit.setEditable(false);
    colCDIItemLimit.setAlignment(3);

    colCDIStatus.setColumnName("CDI Status");
    colCDIStatus.setCaption("CDI Status");
    colCDIStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDIStatus.setWidth(30);
    colCDIStatus.setAlignment(1);
    // Status, indicator and date are carried for the delete call but kept hidden; the status
    // column is only shown after failures.
    colCDIStatus.setVisible(0);

    colCDIStatInd.setColumnName("Status Indicator");
    colCDIStatInd.setCaption("Status Indicator");
    colCDIStatInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDIStatInd.setWidth(2);
    colCDIStatInd.setAlignment(1);
    colCDIStatInd.setVisible(0);

    colCDIDate.setColumnName("Date");
    colCDIDate.setCaption("Date");
    colCDIDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCDIDate.setWidth(8);
    colCDIDate.setAlignment(3);
    colCDIDate.setVisible(0);

    //set up schema
    tdsCDIDelete.setColumns(new Column[] {colCDICredCode, colCDIBenAccNo,
        colCDINo, colCDIName, colCDIStatErrDescr, colCDIItemLimit,
        colCDIStatus, colCDIStatInd,colCDIDate});
    // The data set must be open before it is bound to the grid and before any rows are added.
    tdsCDIDelete.open();

    //set up grid
    grcCDIDelete.setDataSet(tdsCDIDelete);
    grcCDIDelete.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Multi-select lets the user pick several rows, which OK then deletes one at a time.
    grcCDIDelete.setMultiSelect(true);

    //Set up the north part of the panel
    JPanel jNorthPnl = new JPanel();
    jNorthPnl.add(lblAdd);
    this.add(jNorthPnl, BorderLayout.NORTH);

    //Set up the central part of the panel
    JPanel jCentralPnl = new JPanel();
    jCentralPnl.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    jCentralPnl.setLayout(new BoxLayout(jCentralPnl, BoxLayout.Y_AXIS));
    jCentralPnl.add(grcCDIDelete);
    this.add(jCentralPnl, BorderLayout.CENTER);

    //Set up the bottom part of the panel
    JPanel jBottomPnl = new JPanel();
    jBottomPnl.add(chbDeleteAll);
    jBottomPnl.setLayout(new BoxLayout(jBottomPnl, BoxLayout.LINE_AXIS));
    jBottomPnl.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    jBottomPnl.add(Box.createHorizontalGlue());
    jBottomPnl.add(btnCDIDelOK);
    jBottomPnl.add(Box.createRigidArea(new Dimension(10, 0)));
    jBottomPnl.add(btnCDIDetCancel);
    jBottomPnl.add(Box.createRigidArea(new Dimension(10, 0)));
    jBottomPnl.add(btnCDIDetHelp);
    this.add(jBottomPnl, BorderLayout.PAGE_END);
    // Runs last so the panels built above are included in the walk.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Sets all components to have a white background.
   * @param container Container
   */
  public void setAllComponentsToWhiteBg(Container container) {
    // Recurses first so nested panels and check boxes at any depth also turn white.
    for (Component component : container.getComponents()) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container)component);
      }
      if ((component instanceof JPanel) || (component instanceof SBGroupBox) ||
          (component instanceof SBRadioButton) ||
          (component instanceof SBCheckBox)) {
        component.setBackground(Color.WHITE);
      }
    }
  }

  /*
   * When the check box is pressed, all records will be selected for deletion
   */
  void chbDeleteAll_itemStateChanged(ItemEvent e) {
    // Selecting or clearing all grid rows only changes what is highlighted; OK reads the box again
    // to choose the delete path.
    if (chbDeleteAll.isSelected()) {
      select(grcCDIDelete);
    }
    else {
      deSelect(grcCDIDelete);
    }
  }

  /*
   * When the OK button is pressed, a confirmation dialog is displayed and upon
   * confirmation, the selected record(s) will be deleted.
   */
  void btnCDIDelOK_actionPerformed(ActionEvent e) {
    //Ensure that the user is not stuck in edit mode when immediately pressing
    //OK button after prior selection has been changed
    try {
      // Commits any open cell edit so the grid's selection and values are final before they are
      // read.
      grcCDIDelete.endEdit();
    }
    catch (Exception ex) {
      SBException.showError(ex);
    }

    try {
      owner.getParentFrame();
      boolean answer = MessageBox.confirmYN(this,
                                            "Are you sure you want to delete these records?");
      // Both counters are reset for each OK press, so index correction starts from zero on every
      // batch.
      noOfRowsDeleted = 0;
      sStatusSwitch = false;
      vResult.clear();
      if (answer) {
        String option = owner.getOptionSelected();
        // Under Maintain Single the whole grid is deleted whatever is selected.
        if (option.equals("Maintain Single")) {
          //Under maintain single every record in the grid is deleted
          deleteAllCDI();
        }
        else if (chbDeleteAll.isSelected()) {
          deleteAllCDI();
        }
        else { //delete only selected records
          // The indexes are taken before any deletes, so each later index must be shifted down by
          // the rows already removed.
          Vector selectedRowIndexes = grcCDIDelete.getSelectedRowIndexes();
          Vector selectedRows = grcCDIDelete.getSelectedRows();
          for (int i = 0; i < selectedRows.size(); i++) {
            deleteSelectedCDIs( ( (Integer) selectedRowIndexes.elementAt(i)).intValue());
          }
          if (errorExists) {
            MessageBox.information(this,
                                   "CDI details deleted successfully - error(s) detected");
            errorExists = false;
          }
          else {
            if (sStatusSwitch) {
              MessageBox.information(this,
                                     "Only CDIs with a valid status deleted successfully");
              sStatusSwitch = false;
            }
            else {
              MessageBox.information(this,
                  "CDI details deleted successfully");
            }
            // With no failure rows the user leaves this screen; otherwise the grid is reloaded
            // with the rows that could not be deleted.
            if (vResult.size() == 0) {
              if (option.equals("Maintain Single")) {
                owner.displayCDISelection();
              }
              else {
                owner.displayCDIDetails(tranType, rangeFrom, rangeTo, fromDate,
                                        toDate, creditorCode);
              }
            }
            else { //populate grid with status failure records
              populateGrid(vResult);
              try {
                // Shows the hidden status column so the user can see why each remaining row
                // failed.
                colCDIStatus.setVisible(1);
              } catch (com.borland.dx.dataset.DataSetException excp) {
                SBException.showError(excp);
              }
            }
          }
        }
      }
    }
    finally {
      // The data set is closed and reopened around setEditable so the column change takes effect
      // whatever happened above.
      try {
        tdsCDIDelete.close();
        colCDIStatErrDescr.setEditable(false);
        tdsCDIDelete.open();
      }
      catch (Exception ex) {
        SBException.showError(ex);
      }
    }
  }

  /**
   * Method that stores the user's creditor code selection
   * @param creditorCode String
   */
  public void setCreditorCode(String creditorCode) {
    this.creditorCode = creditorCode;
  }

  /**
   * Method that stores the fact whether maintain selection was selected
   * @param selectedCodes boolean
   */
  public void setSelectedCodes(boolean selectedCodes) {
    this.selectedCodes = selectedCodes;
  }

  /**
   * Method that stores the user's tran type selection
   * @param tranType String
   */
  public void setTranType(String tranType) {
    this.tranType = tranType;
  }

  /**
   * Method that stores the user's range from selection
   * @param rangeFrom String
   */
  public void setRangeFrom(String rangeFrom) {
    this.rangeFrom = rangeFrom;
  }

  /**
   * Method that stores the user's range to selection
   * @param rangeTo String
   */
  public void setRangeTo(String rangeTo) {
    this.rangeTo = rangeTo;
  }

  /**
   * Method that stores the user's from date selection
   * @param fromDate String
   */
  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  /**
   * Method that stores the user's to date selection
   * @param toDate String
   */
  public void setToDate(String toDate) {
    this.toDate = toDate;
  }

  /*
   * When the Cancel button is pressed, the user is returned to the CDI
   * details screen.
   */
  void btnCDIDetCancel_actionPerformed(ActionEvent e) {
    // Sends the user back to the details screen with the same filters that loaded it, so the list
    // is shown as before.
    owner.getOptionSelected();
    Session.showStatusMsg("");
    owner.displayCDIDetails(tranType, rangeFrom, rangeTo, fromDate,
                            toDate, creditorCode);
  }

  /*
   * Event that occurs when this panel is displayed. It resets the selection
   * and populates the grid.
   */
  void this_componentShown(ComponentEvent e) {
    // Runs each time the panel is shown, so the selection, the check box and the OK button are
    // reset on every visit.
    try {
      chbDeleteAll.setSelected(false);
      btnCDIDelOK.setEnabled(true);
      grcCDIDelete.reset();
      // Maintain Single always uses the records picked on the previous screen.
      if (owner.getOptionSelected().equals("Maintain Single")) {
        selectedCodes = true;
      }
      if (selectedCodes) { //use selection done on previous screen
        Vector vectorSelection = owner.getVectorSelection();
        populateGrid(vectorSelection);
        // Delete All is pointless for a single record, so the box is hidden when there is one row
        // or none.
        if (vectorSelection.size() > 1) { //only show check box if more than one record
          chbDeleteAll.setVisible(true);
        }
        else {
          chbDeleteAll.setVisible(false);
        }
      }
      else { //use selection under maintain all | use selected view
        // Clears rows left from an earlier visit before copying the owner's current rows.
        tdsCDIDelete.deleteAllRows();
        DataSet dsCDIDetails = owner.getDataSet();
        DataRow row = new DataRow(dsCDIDetails);
        DataRow rowCDI = new DataRow(tdsCDIDelete);
        String sStatusIndicator = null;
        for (int i = 0; i < dsCDIDetails.rowCount(); i++) {
          //copy over the CDI details to this screen
          dsCDIDetails.getDataRow(i, row);
          row.copyTo(rowCDI);
          sStatusIndicator = row.getString("Status Indicator");
          // Rows whose status forbids deletion are still listed, but marked so the user sees why
          // they will stay.
          if (!owner.procOptions.deleteDebtorCreditor(sStatusIndicator)) {
              rowCDI.setString("Status Description", "INVALID STATUS, CANNOT DELETE");
          }
          tdsCDIDelete.addRow(rowCDI);
        }
        chbDeleteAll.setVisible(true);
        // In this mode the grid is read-only, so rows can be selected but not edited.
        grcCDIDelete.setReadOnly(true);
      }
    }
    catch (DataSetException exc) {
    }

  }

  /*
   * Method that allow the user can delete an entire screen of display at a time
   */
  void deleteAllCDI() {
    // Sends every grid row to the delete service one at a time, skipping rows whose status forbids
    // deletion.
    Session.showStatusMsg("");

    int i = 0;
    int i1 = 0;

    SBParams params;
    int rowCount = grcCDIDelete.getRowCount();
    Session.showStatusMsg("Processing request...");
    // i is the grid index, which steps back after a removal; i1 counts attempts, so the loop stops
    // after rowCount tries. Example: with 3 rows, deleting row 0 sets i back to 0 while i1 becomes
    // 1.
    while (i < rowCount && i1 != rowCount) {

      //delete CDI
      params = new SBParams();
      params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");
      try {
        DataRow rowCDI = new DataRow(tdsCDIDelete);

        //get selected row
        tdsCDIDelete.getDataRow(i, rowCDI);

        String sStatusIndicator = rowCDI.getString("Status Indicator");
        // Rows with a status that forbids deletion get no service call and stay in the grid.
        if(owner.procOptions.deleteDebtorCreditor(sStatusIndicator))
        {
          //populate manager call with parameters from the selected row
          params.addParam("USER-C", SBUser.getUser());
          // Each value is padded to a fixed width: operator 5, creditor code 16, reference 30,
          // limit 15, CDI number 13, status 2.
          params.addParam("OPER-ID",
                          SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
          params.addParam("CDI-CREDIT-CODE",
                          SBUtils.formatString(rowCDI.getString("Creditor Code"),
                                               isAlphaNumeric, 16));
          params.addParam("REFERENCE-X",
                          SBUtils.formatString(rowCDI.getString("Beneficiary Reference"),
                                               isAlphaNumeric, 30));
          // The limit goes out as digits only. Example: 1234.50 is passed through
          // removeDecimalPoint, then padded to 15 as a numeric field.
          params.addParam("LIMIT",
                          SBUtils.formatString(SBUtils.removeDecimalPoint(rowCDI.getBigDecimal(
              "Item Limit").toString()), isNumeric, 15));
          params.addParam("CDI-NUMBER",
                          SBUtils.formatString( (new Long(rowCDI.getLong("CDI No"))).
                                               toString(),
                                               isNumeric, 13));
          // STATUS-C below is passed 0, the same value as isAlphaNumeric.
          params.addParam("FUNCTION", "D"); //D indicates delete
          params.addParam("STATUS-C",
                          SBUtils.formatString(rowCDI.getString("Status Indicator"),
                                               0, 2));
          //call manager and get result
          SBData result = BebSession.getSBOrbClient(params).getData(params);

          if (result.hasError()) { //check for exception or error
            // error occurred
            String descr = result.getError();
            // A success can arrive on the error channel: text starting with "@MF GEN" and then
            // "SUCCESSFULLY DELETED" means the record was deleted.
            if(descr.startsWith("@MF GEN")) {
                descr = descr.substring("@MF GEN".length()).toUpperCase();
                if(!descr.startsWith("SUCCESSFULLY DELETED")) {
                    // The failure text is written into the row's Status Description, so the row
                    // stays visible with its reason.
                    tdsCDIDelete.goToRow(i);
                    grcCDIDelete.setDataColumn("Status Description",
                                           descr);
                    errorExists = true;
                } else {
                    // delete row from grid
                    try {
                      tdsCDIDelete.goToRow(i);
                      tdsCDIDelete.deleteRow();
                      // Removing the row shifts later rows up one place, so stepping i back makes
                      // the next pass read the row that moved into this index.
                      i--;
                    }
                    catch (DataSetException exc2) {
                         SBException.showError(exc2);
                    }
                }
            } else {
                // An error without the "@MF GEN" prefix is shown to the user as is, and the row
                // stays in the grid.
                SBException.showError(result.getError());
                errorExists = true;
            }
          }
          else {
            // On a normal reply the first field holds the outcome text, compared ignoring case and
            // surrounding spaces.
            String sDesc = result.nextField().trim();
            if (!sDesc.equalsIgnoreCase("Successfully Deleted")) {
              //Move on to the next record
              vResult.addElement(rowCDI);
            }
          }
        }
        else {
          sStatusSwitch = true;
        }
      }
      catch (DataSetException exc) {
        // exception occurred - popup error display in MessageBox
        SBException.showError(exc);
      }
      finally {
         Session.showStatusMsg("");
      }
      i++;
      i1++;
    }
    // The error message takes priority; the screen is only changed when no error was flagged.
    if (errorExists) {
      MessageBox.information(this,
                             "CDI details deleted successfully - error(s) detected");
      errorExists = false;
    }
    else {
      if (sStatusSwitch) {
        MessageBox.information(this,
                               "Only CDIs with a valid status deleted successfully");
        sStatusSwitch = false;
      }
      else {
        MessageBox.information(this,
                               "CDI details deleted successfully");
      }

      //Somtimes no vector is populated - because all records was deleted
      if (vResult.size() == 0) {
        if (owner.getOptionSelected().equals("Maintain Single")) {
          owner.displayCDISelection();
        }
        else {
          owner.displayCDIDetails(tranType, rangeFrom, rangeTo, fromDate, toDate,
                                  creditorCode);
        }
      }
      else { //populate grid with status failure records
        populateGrid(vResult);
        try {
          colCDIStatus.setVisible(1);
        } catch (com.borland.dx.dataset.DataSetException excp) {
          SBException.showError(excp);
        }
      }
    }
  }

  /*
   * Method that allows the user to delete one or more records (not when select
   * all is used)
   */
  void deleteSelectedCDIs(int rowNo) {
    // Deletes the row at the given original selection index, adjusting it for rows already removed
    // in this batch.
    SBParams params = new SBParams();
    Session.showStatusMsg("Processing request...");

    //delete CDI
    params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");

    try {
      DataRow rowCDI = new DataRow(tdsCDIDelete);

      //Fix the row number
      int i = rowNo - noOfRowsDeleted;

      //get selected row
      tdsCDIDelete.getDataRow(i, rowCDI);

      String sStatusIndicator = rowCDI.getString("Status Indicator");
      if(owner.procOptions.deleteDebtorCreditor(sStatusIndicator))
      {
        //populate manager call with parameters from the selected row
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-ID",
                        SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
        params.addParam("CDI-CREDIT-CODE",
                        SBUtils.formatString(rowCDI.getString("Creditor Code"),
                                             isAlphaNumeric, 16));
        params.addParam("REFERENCE-X",
                        SBUtils.formatString(rowCDI.getString("Beneficiary Reference"),
                                             isAlphaNumeric, 30));
        params.addParam("LIMIT",
                        SBUtils.formatString(SBUtils.removeDecimalPoint(rowCDI.getBigDecimal(
            "Item Limit").toString()), isNumeric, 15));
        params.addParam("CDI-NUMBER",
                        SBUtils.formatString((new Long(rowCDI.getLong("CDI No"))).
                                             toString(),
                                             isNumeric, 13));
        params.addParam("FUNCTION", "D"); //D indicates delete
        params.addParam("STATUS-C",
                        SBUtils.formatString(rowCDI.getString("Status Indicator"),
                                             0, 2));

        //call manager and get result
        SBData result = BebSession.getSBOrbClient(params).getData(params);

        if (result.hasError()) { //check for exception or error
          // error occurred
          String descr = result.getError();
          if(descr.startsWith("@MF GEN")) {
              descr = descr.substring("@MF GEN".length()).toUpperCase();
              if(!descr.startsWith("SUCCESSFULLY DELETED")) {
                  tdsCDIDelete.goToRow(i);
                  // The row stays in the grid with the failure text in its Status Description.
                  grcCDIDelete.setDataColumn("Status Description", descr);
                  errorExists = true;
              } else {
                  // delete row from grid
                  try {
                    tdsCDIDelete.goToRow(i);
                    tdsCDIDelete.deleteRow();
                    // Counted only when the grid row is actually removed, so later indexes shift
                    // down by exactly that many.
                    noOfRowsDeleted++;
                  }
                  catch (com.borland.dx.dataset.DataSetException excp1) {
                       SBException.showError(excp1);
                  }
              }
          } else {
              SBException.showError(result.getError());
              errorExists = true;
          }
        }
        else {
          String sDesc = result.nextField().trim();
          // A reply other than "Successfully Deleted" keeps a copy of the row in vResult, for the
          // failure grid shown after the batch.
          if(!sDesc.equalsIgnoreCase("Successfully Deleted")) {
            //Cannot delete this cdi
            //Populate vector with failure details
            vResult.addElement(rowCDI);
          }
        }
      }
      else {
        sStatusSwitch = true;
      }
    }
    catch (com.borland.dx.dataset.DataSetException exc) {
      // exception occurred - popup error display in MessageBox
      SBException.showError(exc);
    }
    finally {
       Session.showStatusMsg("");
    }
  }

  /*
   * Purpose: populate the grid with the information
   * coming from the selectedRows vector
   */
  void populateGrid(Vector vResult) {
    try {
      // Replaces the grid contents with the given rows; an empty vector leaves the grid empty.
      tdsCDIDelete.deleteAllRows();
      //add Vector records to grid
      for (int i = 0; i < vResult.size(); i++) {
        DataRow row = (DataRow)vResult.elementAt(i);
        DataRow rowCDI = new DataRow(tdsCDIDelete);
        row.copyTo(rowCDI);
        tdsCDIDelete.addRow(rowCDI);

        //check to see if the cdi can be deleted
        String sStatusIndicator = rowCDI.getString("Status Indicator");
        if(!owner.procOptions.deleteDebtorCreditor(sStatusIndicator))
        {
          //Cannot delete cdi due to invalid status
          try
          {
            // i matches the added row's position, because the data set was emptied before the
            // loop.
            tdsCDIDelete.goToRow(i);
            grcCDIDelete.setDataColumn("Status Description",
                           "INVALID STATUS, CANNOT DELETE");
          }catch(DataSetException exc1)
          {
            SBException.showError(exc1);
          }
        }
      }

      // The data set is closed and reopened around the column change so Status Description becomes
      // read-only.
      tdsCDIDelete.close();
      colCDIStatErrDescr.setEditable(false);
      tdsCDIDelete.open();

      // With nothing left to delete, OK is disabled until the panel is shown again.
      if (tdsCDIDelete.isEmpty()) {
        btnCDIDelOK.setEnabled(false);
      }
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
      Session.showStatusMsg("");
    }
  }

  /*
   * When the help button is pressed, the help page for this screen is opened.
   */
  void btnCDIDetHelp_actionPerformed(ActionEvent e) {
    // Builds the help path with the host's file separator so it resolves on any platform.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                       "cd_cdi_details_delete.html");
  }

  /*
   * Method that allows a table to be set to all fields selected
   */
  void select(SBDisplayGrid sDG) {
    sDG.selectAll();
  }

  /*
   * Method that allows a table to be set to all fields deselected
   */
  void deSelect(SBDisplayGrid sDG) {
    sDG.deselectAll();
  }
}
