/*
 * Provides the modify screen for CDI records: a grid that is reloaded from the owner FTCDI each
 * time the panel is shown, where the user edits the beneficiary reference, CDI number and name,
 * and the item limit. Column change adapters call changedColumns, which records the index of each
 * edited row in hSet. The OK handler validates the edited rows in ascending order and sends the
 * valid ones to the back end through modifySelectedCDIs. Rows the back end confirms are deleted
 * from the grid, and failed rows get their message in the Status Description column. If nothing
 * failed, control returns to the owner's details view using the filter values stored through the
 * setters; rows marked INVALID STATUS make the grid read-only while selected.
 */
package za.co.quabero.fnds_trnsfr.cdi;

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
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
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

public class FTCDIModify extends SBPanel
{
  /**
   * Source of the selection data, the chosen option ("Maintain Single" or another), the status
   * permission check and the details view this panel returns to.
   */
  private FTCDI owner;
  private String CDINo;
  private String benefName;
  /**
   * Indexes of the grid rows the user has edited, stored as Integer; adding a duplicate index does
   * not add a second entry. It is filled by changedColumns and read by the OK handler.
   */
  HashSet hSet = new HashSet();
  private String creditorCode;
  /**
   * Creditor code of the last row the back end reported as updated; it becomes the focus code when
   * returning to the details view in multi mode.
   */
  private String sFocusOnCode;
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String toDate;
  private String fromDate;
  /**
   * Rows whose update call returned no error but whose first response field was not "Successfully
   * Updated"; they are shown again through populateGrid.
   */
  private Vector vResult = new Vector();
  /**
   * Set once any tracked column change is recorded; the OK handler refuses to submit while it is
   * false.
   */
  private boolean columnChanged = false;
  /**
   * Gate for changedColumns: it is false while the grid is being loaded so that loading does not
   * count as user edits.
   */
  private boolean setColChangedEvent = false;
  /**
   * Shared between validation, modifySelectedCDIs and the OK handler; it is set on any row failure
   * and cleared by the handler after reporting.
   */
  private boolean errorExists = false;
  private boolean selectedCodes = false;
  private boolean someWereNotSuccessful = false;
  private boolean someWereSuccessful = false;

  /**
   * Count of rows deleted during the current OK pass, used to shift later saved row indexes down
   * to their current positions.
   */
  private int noOfRowsDeleted = 0;
  private int newChoice;

  static final int isAlphaNumeric = 0;
  static final int isNumeric      = 1;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  SBModifyGrid grcCDIModify = new SBModifyGrid();
  SBTableDataSet tdsCDIModify = new SBTableDataSet();
  Column colCDICredCode = new Column();
  Column colCDIBenAccNo = new Column();
  Column colCDINo = new Column();
  Column colCDIName = new Column();
  Column colCDIStatErrDescr = new Column();
  Column colCDIItemLimit = new Column();
  Column colCDIStatus = new Column();
  Column colCDIStatInd = new Column();
  Column colCDIDate = new Column();
  SBButton btnCDIList = new SBButton();
  SBButton btnCDIDetOK = new SBButton();
  SBButton btnCDIDetCancel = new SBButton();
  SBButton btnCDIDetHelp = new SBButton();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any exception from jbInit is only printed, so the panel can exist partly built.
   */
  public FTCDIModify(FTCDI owner) {
    try
    {
      this.owner = owner;
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the grid columns, buttons and layout. Column order in the setColumns array fixes the
   * dataset layout, and the hidden status, indicator and date columns carry values that are needed
   * for processing but not for display.
   */
  public void jbInit() throws Exception
  {
    this.addComponentListener(new FTCDIModify_this_componentAdapter(this));
    this.setLayout(borderLayout1);
    this.setLayout(new BorderLayout());
    // Takes its preferred size from the owner at construction time, so a later resize of the owner
    // does not change it.
    this.setPreferredSize(owner.getSize());
    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("CDI Details - Modify");
    btnCDIList.setText("CDI List");
    btnCDIList.addActionListener(new FTCDIModify_btnCDIList_actionAdapter(this));
    btnCDIDetOK.setText("OK");
    btnCDIDetOK.addActionListener(new FTCDIModify_btnCDIDetOK_actionAdapter(this));
    btnCDIDetCancel.setText("Cancel");
    btnCDIDetCancel.addActionListener(new FTCDIModify_btnCDIDetCancel_actionAdapter(this));
    btnCDIDetHelp.setText("Help");
    btnCDIDetHelp.addActionListener(new FTCDIModify_btnCDIDetHelp_actionAdapter(this));
    colCDICredCode.setColumnName("Creditor Code");
    colCDICredCode.setCaption("Creditor Code");
    colCDICredCode.setDataType(16);
    // The creditor code is the record key sent to the back end, so it is display-only here.
    colCDICredCode.setEditable(false);
    colCDICredCode.setWidth(16);
    colCDICredCode.setAlignment(1);
    colCDIBenAccNo.setColumnName("Beneficiary Reference");
    colCDIBenAccNo.setCaption("Beneficiary Reference");
    colCDIBenAccNo.setDataType(16);
    colCDIBenAccNo.setWidth(30);
    // The adapter passed here forwards changes of this column to changedColumns, which marks the
    // row as edited.
    new VerifyTextColumn(grcCDIModify, new FTCDIModify_colCDIBenAccNo_columnChangeAdapter(this), colCDIBenAccNo, 0, 30, false);
    colCDIBenAccNo.setAlignment(1);
    colCDINo.setColumnName("CDI No");
    colCDINo.setCaption("CDI No");
    // Display mask pads the CDI number to thirteen digits, matching the width later used for
    // CDI-NUMBER.
    colCDINo.setDataType(5);
    colCDINo.setDisplayMask("0000000000000");
    colCDINo.setWidth(15);
    new VerifyTextColumn(grcCDIModify, new FTCDIModify_colCDINo_columnChangeAdapter(this), colCDINo, 0, 15, true);
    colCDINo.setAlignment(3);
    colCDIName.setColumnName("CDI Name");
    colCDIName.setCaption("CDI Name");
    colCDIName.setDataType(16);
    colCDIName.setWidth(30);
    // The name is not editable directly; it changes through the CDI List dialog, which writes it
    // into the current row and so still reaches changedColumns through its adapter.
    colCDIName.setEditable(false);
    new VerifyTextColumn(grcCDIModify, new FTCDIModify_colCDIName_columnChangeAdapter(this), colCDIName, 0, 30, false);
    colCDIName.setAlignment(1);
    colCDIStatErrDescr.setColumnName("Status Description");
    colCDIStatErrDescr.setCaption("Status Description");
    colCDIStatErrDescr.setDataType(16);
    // Editable only while status messages are being written; the OK handler and
    // this_componentShown reopen the dataset to switch it.
    colCDIStatErrDescr.setEditable(true);
    colCDIStatErrDescr.setWidth(30);
    colCDIStatErrDescr.setAlignment(1);
    colCDIItemLimit.setColumnName("Item Limit");
    colCDIItemLimit.setCaption("Item Limit");
    colCDIItemLimit.setDataType(10);
    colCDIItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    // Scale 2 keeps two decimal places in the limit, which matters when modifySelectedCDIs turns
    // it into text for the LIMIT parameter.
    colCDIItemLimit.setScale(2);
    colCDIItemLimit.setWidth(20);
    colCDIItemLimit.setAlignment(3);
    new VerifyDecimalColumn(grcCDIModify, new FTCDIModify_colCDIItemLimit_columnChangeAdapter(this), colCDIItemLimit, 1, 13, 0, 2);
    colCDIStatus.setColumnName("CDI Status");
    colCDIStatus.setCaption("CDI Status");
    colCDIStatus.setDataType(16);
    colCDIStatus.setWidth(30);
    colCDIStatus.setAlignment(1);
    // Hidden until update results are redisplayed, when the OK handler makes it visible.
    colCDIStatus.setVisible(0);
    colCDIStatInd.setColumnName("Status Indicator");
    colCDIStatInd.setCaption("Status Indicator");
    colCDIStatInd.setDataType(16);
    colCDIStatInd.setWidth(2);
    colCDIStatInd.setAlignment(1);
    colCDIStatInd.setVisible(0);
    colCDIDate.setColumnName("Date");
    colCDIDate.setCaption("Date");
    colCDIDate.setDataType(16);
    colCDIDate.setWidth(8);
    colCDIDate.setAlignment(3);
    colCDIDate.setVisible(0);
    tdsCDIModify.setColumns(new Column[] {colCDICredCode, colCDIBenAccNo, colCDINo, colCDIName, colCDIStatErrDescr, colCDIItemLimit, colCDIStatus, colCDIStatInd, colCDIDate});
    grcCDIModify.setDataSet(tdsCDIModify);
    grcCDIModify.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Multi-select lets several rows be picked, while edits are still recorded against the single
    // selected row index.
    grcCDIModify.setMultiSelect(true);
    grcCDIModify.addSelectionListener(new FTCDIModify_grcCDIModify_selectionAdapter(this));
    JPanel viewType = new JPanel();
    viewType.add(lblAdd);
    this.add(viewType, BorderLayout.NORTH);
    JPanel cdiListing = new JPanel();
    cdiListing.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    cdiListing.setLayout(new BoxLayout(cdiListing, BoxLayout.Y_AXIS));
    cdiListing.add(grcCDIModify, BorderLayout.CENTER);
    this.add(cdiListing, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnCDIList);
    buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
    buttonPanel.add(btnCDIDetOK);
    buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
    buttonPanel.add(btnCDIDetCancel);
    buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
    buttonPanel.add(btnCDIDetHelp);
    this.add(buttonPanel, BorderLayout.PAGE_END);
    // Runs after all children are added so that the recursive recolouring reaches them.
    setAllComponentsToWhiteBg(this);
  }
  
  /**
   * Recurses into each child before testing its type. Because Swing components are Containers, the
   * recursion reaches nested panels, group boxes, radio buttons and check boxes at any depth.
   */
  public void setAllComponentsToWhiteBg(Container container)
  {
    for (Component component : container.getComponents())
    {
      if (component instanceof Container)
        setAllComponentsToWhiteBg((Container) component);
      if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox)
        component.setBackground(Color.WHITE);
    }
  }

  /**
   * Opens a modal CDI picker. A result of 1 is treated as a selection and writes the chosen number
   * and name into the grid's current row; any other result leaves the row unchanged.
   */
  void btnCDIList_actionPerformed(ActionEvent e) {
    JFrame frame = owner.getParentFrame();
    DlgCDIListSelect cdiListSelect = new DlgCDIListSelect(frame, "CDI list", true);
    cdiListSelect.show();
    if (cdiListSelect.getResult() == 1) {
      CDINo = cdiListSelect.getCDINo();
      benefName = cdiListSelect.getBenefName();
      grcCDIModify.setDataColumn("CDI No", CDINo);
      grcCDIModify.setDataColumn("CDI Name", benefName);
    }
  }

  /**
   * Submits the edited rows. If nothing changed it returns to the details view. Otherwise it
   * validates and sends each edited row, deleting confirmed rows from the grid. On any failure it
   * keeps the screen open with every remaining row marked for resubmission; on full success it
   * either returns to the details view or shows the unconfirmed rows again.
   */
  void btnCDIDetOK_actionPerformed(ActionEvent e) {
    someWereSuccessful = false;
    try {
      // Finishes any edit still open in the grid before rows are read from the dataset.
      grcCDIModify.endEdit();
      String creditorCode = "";
      try {
        tdsCDIModify.first();
        creditorCode = tdsCDIModify.getString("Creditor Code");
      }
      catch (DataSetException ex) {
        SBException.showError(ex);
      }
      String selOption = owner.getOptionSelected();
      if (columnChanged == false) {
        MessageBox.error(this, "There have been no modifications");
        // In single mode the return key is the first row's creditor code; in other modes it is the
        // code set through setCreditorCode.
        if (selOption.equals("Maintain Single") == true) {
          try {
            DataRow dr = new DataRow(tdsCDIModify);
            tdsCDIModify.getDataRow(0, dr);
            String cc = dr.getString("Creditor Code");
            owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, cc);
          }
          catch (DataSetException ex1) {
            SBException.showError(ex1);
          }
        }
        else {
          this.owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, this.creditorCode);
        }
      }
      else {
        // Reset per pass, because the index shift and the redisplay list must cover only this
        // submission.
        noOfRowsDeleted = 0;
        vResult.removeAllElements();
        try {
          // Closing and reopening the dataset applies the editable change to Status Description,
          // so validation and response messages can be written into it.
          tdsCDIModify.close();
          colCDIStatErrDescr.setEditable(true);
          tdsCDIModify.open();
        } catch (Exception ex2) {
          SBException.showError(ex2);
        }
        try {
          try {
            // The edited rows are visited in ascending grid order, so every deleted row came
            // before the current one, as the index shift below assumes.
            Vector vRows = new Vector(Collections.list(hSet.elements()));
            Collections.sort(vRows);
            Enumeration enumIter = vRows.elements();
            while (enumIter.hasMoreElements()) {
              int i = ( (Integer) enumIter.nextElement()).intValue();
              DataRow dr = new DataRow(tdsCDIModify);
              // successfully updated rows are deleted, shifting the later row indexes
              i = i - noOfRowsDeleted;
              tdsCDIModify.getDataRow(i, dr);
              // A true result means validation found a problem; the message is already in the row,
              // and the row is skipped without being sent.
              if (validateTransactionDetails(dr, i) == true) {
                errorExists = true;
                continue;
              }
              modifySelectedCDIs(dr, i);
            }
          }
          catch (DataSetException ex1) {
            SBException.showError(ex1);
          }
          if (errorExists == true) {
            // The summary appears only when at least one row went through; the per-row messages
            // are left in the grid either way.
            if (someWereSuccessful == true)
              MessageBox.information(this, "CDI details modified successfully - error(s) detected");
            errorExists = false;
            // Replaces the edit set with every remaining row index, so the next OK press resubmits
            // all rows still on screen, including ones that were not edited.
            hSet.clear();
            for (int i = 0; i < grcCDIModify.getRowCount(); i++) {
              Integer iObj = new Integer(i);
              hSet.add(iObj);
            }
            try {
              grcCDIModify.reset();
              tdsCDIModify.first();
            }
            catch (Exception ex2) {
              SBException.showError(ex2);
            }
            errorExists = false;
          }
          else {
            MessageBox.information(this, "CDI details modified successfully");
            // An empty vResult means no row came back unconfirmed, so the screen can return to the
            // details view.
            if (vResult.size() == 0) {
              if (selOption.equals("Maintain Single") == true) {
                try {
                  DataRow dr = new DataRow(tdsCDIModify);
                  if (!tdsCDIModify.isEmpty()) {
                    tdsCDIModify.getDataRow(0, dr);
                    String cc = dr.getString("Creditor Code");
                  }
                  owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, this.creditorCode);
                }
                catch (DataSetException ex1) {
                  SBException.showError(ex1);
                }
              }
              else
                owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, sFocusOnCode);
            }
            else {
              // Replaces the grid contents with the unconfirmed rows and reveals the CDI Status
              // column for them.
              this.populateGrid(vResult);
              colCDIStatus.setVisible(1);
            }
          }
        } finally {
          try {
            tdsCDIModify.close();
            colCDIStatErrDescr.setEditable(false);
            tdsCDIModify.open();
          } catch (Exception ex2) {
            SBException.showError(ex2);
          }
        }
      }
    } catch (Exception e1) {
      // Any unexpected failure only clears the status bar; the grid keeps whatever state it
      // reached.
      Session.showStatusMsg("");
    }
  }

  /**
   * Returns true when the row fails a check, and writes the first failure's message into the row's
   * Status Description. Checks run in order: creditor code, CDI number, CDI name, beneficiary
   * reference, item limit. Only the first failing check produces a message.
   */
  boolean validateTransactionDetails(DataRow dr, int row) {
    boolean errorFound = false;
    try {
      // Moves the dataset to the row so the grid's setDataColumn calls below write into this row,
      // not into whatever row was current before.
      tdsCDIModify.goToRow(row);
      // Clears any message left from an earlier attempt, so a row that now passes shows no stale
      // error.
      grcCDIModify.setDataColumn("Status Description", "");
      int wValidate;
      wValidate = Validation.isEmpty(dr.getString("Creditor Code"));
      // A result of 8 from Validation.isEmpty is taken as a failure here and at the CDI name
      // check.
      if (wValidate == 8) {
        errorFound = true;
        grcCDIModify.setDataColumn("Status Description", "Please supply a creditor code.");
      }
      if (errorFound == false) {
        long wCDINo = dr.getLong("CDI No");
        String wCDIName = dr.getString("CDI Name");
        // A CDI number of zero counts as missing, since the number column is numeric and cannot
        // hold blank text.
        if (wCDINo == 0) {
          errorFound = true;
          grcCDIModify.setDataColumn("Status Description", "The CDI Number is required.");
        }
        else {
          wValidate = Validation.isEmpty(wCDIName);
          if (wValidate == 8) {
            errorFound = true;
            grcCDIModify.setDataColumn("Status Description", "The CDI Name is required.");
          }
        }
      }
      if (errorFound == false) {
        if (dr.getString("Beneficiary Reference").equals("")) {
          errorFound = true;
          grcCDIModify.setDataColumn("Status Description", "The beneficiary reference is required.");
        }
        else if (dr.getBigDecimal("Item Limit").compareTo(new BigDecimal(0)) == 0) {
          errorFound = true;
          grcCDIModify.setDataColumn("Status Description", "The amount must be greater than 0.00");
        }
      }
    }
    catch (DataSetException ex1) {
      SBException.showError(ex1);
    }
    return errorFound;
  }

  /**
   * Sends one row as an update to the back end when its status indicator allows modification. The
   * row is re-read from the dataset at the given index, so the index must already be adjusted for
   * earlier deletions. Results are reported through errorExists, someWereSuccessful,
   * noOfRowsDeleted, sFocusOnCode and vResult.
   */
  void modifySelectedCDIs(DataRow dataRow, int row) {
    SBParams params = new SBParams();
    Session.showStatusMsg("Processing request...");
    params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");
    try {
      DataRow dr = new DataRow(tdsCDIModify);
      tdsCDIModify.getDataRow(row, dr);
      String wStatus = dr.getString("Status Indicator");
      // Rows whose status fails this check are skipped silently; they produce no message, no error
      // flag and no vResult entry.
      if (owner.procOptions.modifyDebtorCreditor(wStatus) == true) {
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        String creditorCode = "";
        // The code is fitted to 16 characters and upper-cased, and this same value is kept as
        // sFocusOnCode on success.
        creditorCode = SBUtils.formatString(dr.getString("Creditor Code"), 0, 16);
        creditorCode = creditorCode.toUpperCase();
        params.addParam("CDI-CREDIT-CODE", creditorCode);

        params.addParam("REFERENCE-X", SBUtils.formatString(dr.getString("Beneficiary Reference"), 0, 30));
        String wLimit = dr.getBigDecimal("Item Limit").toString();
        // The limit text carries the column's two decimal places, for example "1250.50", before
        // the decimal point is removed.
        wLimit = SBUtils.removeDecimalPoint(wLimit);
        params.addParam("LIMIT", SBUtils.formatString(wLimit, 1, 15));
        String CDINo = Long.toString(dr.getLong("CDI No"));
        params.addParam("CDI-NUMBER", SBUtils.formatString(CDINo, 1, 13));
        params.addParam("FUNCTION", "U");
        params.addParam("STATUS-C", SBUtils.formatString(dr.getString("Status Indicator"), 0, 2));
        // A synchronous call; the status bar shows the processing message until the finally block
        // clears it.
        SBData response = BebSession.getSBOrbClient(params).getData(params);
        if (response.hasError()) {
          String error = response.getError();
          // A reply carrying the "@MF GEN" prefix in its error text holds a back-end message. The
          // prefix is stripped and the rest upper-cased, so a reply such as "@MF GENSuccessfully
          // updated" counts as a success even though it arrives as an error.
          if (error.startsWith("@MF GEN")) {
            error = error.substring("@MF GEN".length());
            error = error.toUpperCase();
            if (error.startsWith("SUCCESSFULLY UPDATED") == false) {
              tdsCDIModify.goToRow(row);
              grcCDIModify.setDataColumn("Status Description", error);
              errorExists = true;
            }
            else {
              try {
                tdsCDIModify.goToRow(row);
                // Deleting the confirmed row moves every later row up one index, which is why the
                // caller subtracts noOfRowsDeleted.
                tdsCDIModify.deleteRow();
                noOfRowsDeleted += 1;
                sFocusOnCode = creditorCode;
                someWereSuccessful = true;
              }
              catch (DataSetException ex2) {
                SBException.showError(ex2);
              }
            }
          }
          else {
            // Errors without the prefix are shown in a dialog rather than in the row, but still
            // mark the pass as failed.
            SBException.showError(response.getError());
            errorExists = true;
          }
        }
        else if (!response.nextField().trim().equalsIgnoreCase("Successfully Updated")) {
          vResult.addElement(dr);
        }
      }
    }
    catch (DataSetException ex1) {
      SBException.showError(ex1);
    }
    finally {
      Session.showStatusMsg("");
    }
  }

  public void setCreditorCode(String creditorCode) {
    this.creditorCode = creditorCode;
  }

  public void setTranType(String tranType){
   this.tranType = tranType;
 }


 public void setRangeFrom(String rangeFrom) {
   this.rangeFrom = rangeFrom;
 }

 public void setRangeTo(String rangeTo) {
   this.rangeTo  = rangeTo;
 }

 public void setFromDate(String fromDate) {
   this.fromDate  = fromDate;
 }

 public void setToDate(String toDate) {
   this.toDate = toDate;
 }

 /**
  * Returns to the details view with the stored filter and creditor code, without sending anything.
  */
 void btnCDIDetCancel_actionPerformed(ActionEvent e) {
   if(owner.getOptionSelected().equals("Maintain Single")) {
     owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, this.creditorCode);
   }else {
     this.owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, this.creditorCode);
   }
 }

 /**
  * Rebuilds the grid every time the panel becomes visible. Edit tracking is reset first, and the
  * rows are then loaded either from the owner's selection vector or from the owner's whole
  * dataset. Rows whose status does not allow modification are marked INVALID STATUS, CANNOT
  * MODIFY. The load is done before setColChangedEvent is switched on.
  */
 void this_componentShown(ComponentEvent e) {
   try {
     hSet.clear();
     columnChanged = false;
     setColChangedEvent = false;
     grcCDIModify.reset();
     tdsCDIModify.deleteAllRows();
     // Single mode always loads from the selection vector, and the flag stays true for later
     // showings.
     if(owner.getOptionSelected().equals("Maintain Single")) {
       selectedCodes = true;
     }
     if (selectedCodes == true) {
       Vector vValues;
       vValues = owner.getVectorSelection();
       for (int i=0; i < vValues.size(); ++i) {
         DataRow sourceDataRow = (DataRow)vValues.elementAt(i);
         DataRow destinDataRow = new DataRow(tdsCDIModify);
         sourceDataRow.copyTo(destinDataRow);
         // Copies the source's CDI Status into Status Description, so each selected row starts
         // with its current status shown there.
         DataRow.copyTo( new String[] { "CDI Status" }, sourceDataRow,
                         new String[] { "Status Description" }, destinDataRow
                       );
         tdsCDIModify.addRow(destinDataRow);
         String wStatus = destinDataRow.getString("Status Indicator");
         grcCDIModify.setReadOnly(false);
         if (owner.procOptions.modifyDebtorCreditor(wStatus) == false) {
           try {
             // Rows were appended in order to an emptied dataset, so index i is the row just
             // added.
             tdsCDIModify.goToRow(i);
             grcCDIModify.setDataColumn("Status Description", "INVALID STATUS, CANNOT MODIFY");
           } catch (DataSetException ex2) {
             SBException.showError(ex2);
           }
         }
       }
     }
     else {
       tdsCDIModify.deleteAllRows();
       DataSet ds = owner.getDataSet();
       DataRow dr = new DataRow(ds);
       DataRow newDr = new DataRow(tdsCDIModify);
       // One destination DataRow is reused for every row; each addRow call adds the row's current
       // values.
       for (int i=0; i < ds.rowCount(); ++i) {
         ds.getDataRow(i, dr);
         dr.copyTo(newDr);
         String wStatus = dr.getString("Status Indicator");
         if (owner.procOptions.modifyDebtorCreditor(wStatus) == false) {
           newDr.setString("Status Description", "INVALID STATUS, CANNOT MODIFY");
         }
         tdsCDIModify.addRow(newDr);
       }
     }
     // Enabled only after loading, so any change events fired while rows were added are not
     // recorded as edits.
     setColChangedEvent = true;
     tdsCDIModify.close();
     colCDIStatErrDescr.setEditable(false);
     tdsCDIModify.open();
     btnCDIDetOK.setEnabled(true);
     // With no rows there is nothing to submit, so OK is disabled.
     if(tdsCDIModify.isEmpty()) {
       btnCDIDetOK.setEnabled(false);
     }
   }
   catch (DataSetException ex1) {
     SBException.showError(ex1);
     Session.showStatusMsg("");
   }
 }

  public void setSelectedCodes(boolean selectedCodes) {
    this.selectedCodes = selectedCodes;
  }

  /**
   * Sends every grid row rather than only the edited ones, using the same request, response
   * handling and return logic as modifySelectedCDIs and the OK handler. It keeps its own local
   * result list instead of the vResult field.
   */
  void modifyAllCDIs()
  {
    Session.showStatusMsg("");
    int row = 0;
    int count = 0;
    int rows = grcCDIModify.getRowCount();
    Vector vResult = new Vector();
    Session.showStatusMsg("Processing request...");
    // count limits the loop to the starting row count, because row is stepped back after each
    // deletion. Example: with 3 rows, where the first succeeds, row goes to -1 and then 0, count
    // goes to 1, and the former second row is read next at index 0.
    while (row < rows && count != rows) {
      SBParams params = new SBParams();
      params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");

      try {
        DataRow dr = new DataRow(tdsCDIModify);
        tdsCDIModify.getDataRow(row, dr);
        String wStatus = dr.getString("Status Indicator");
        if (owner.procOptions.modifyDebtorCreditor(wStatus) == true) {
          params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          String creditorCode = "";
          creditorCode = SBUtils.formatString(dr.getString("Creditor Code"), 0, 16);
          creditorCode = creditorCode.toUpperCase();
          params.addParam("CDI-CREDIT-CODE", creditorCode);
          params.addParam("REFERENCE-X", SBUtils.formatString(dr.getString("Beneficiary Reference"), 0, 30));
          String wLimit = dr.getBigDecimal("Item Limit").toString();
          wLimit = SBUtils.removeDecimalPoint(wLimit);
          params.addParam("LIMIT", SBUtils.formatString(wLimit, 1, 15));
          String CDINo = Long.toString(dr.getLong("CDI No"));
          params.addParam("CDI-NUMBER", SBUtils.formatString(CDINo, 1, 13));
          params.addParam("FUNCTION", "U");
          params.addParam("STATUS-C", SBUtils.formatString(dr.getString("Status Indicator"), 0, 2));
          SBData response = BebSession.getSBOrbClient(params).getData(params);
          if (response.hasError()) {
            String error = response.getError();
            if (error.startsWith("@MF GEN")) {
              error = error.substring("@MF GEN".length());
              error = error.toUpperCase();
              if (error.startsWith("SUCCESSFULLY UPDATED") == false) {
                tdsCDIModify.goToRow(row);
                grcCDIModify.setDataColumn("Status Description", error);
                errorExists = true;
              }
              else {
                try {
                  tdsCDIModify.goToRow(row);
                  tdsCDIModify.deleteRow();
                  // the next row has moved into the deleted row's index
                  --row;
                  sFocusOnCode = creditorCode;
                }
                catch (DataSetException ex2) {
                  SBException.showError(ex2);
                }
              }
            }
            else {
              SBException.showError(response.getError());
              errorExists = true;
            }
          }
          else if (!response.nextField().trim().equalsIgnoreCase("Successfully Updated")) {
            vResult.addElement(dr);
          }
        }
      }
      catch (DataSetException ex1) {
        SBException.showError(ex1);
      }
      finally {
        Session.showStatusMsg("");
      }
      ++row;
      ++count;
    }
    // Here errors are reported with the same summary wording as the partial-success case in the OK
    // handler.
    if (errorExists == true) {
      MessageBox.information(this, "CDI details modified successfully - error(s) detected");
      errorExists = false;
    }
    else {
      MessageBox.information(this, "CDI details modified successfully");
      if (vResult.size() == 0) {
        if(owner.getOptionSelected().equals("Maintain Single")) {
          try
          {
            DataRow dr = new DataRow(tdsCDIModify);
            // Reading row 0 fails with a DataSetException, which is shown, if every row was
            // deleted.
            tdsCDIModify.getDataRow(0, dr);
            String wRCD         = dr.getString("Creditor Code");
            owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, wRCD);
          }
          catch (DataSetException ex1) {
            SBException.showError(ex1);
          }
        }
        else owner.displayCDIDetails(this.tranType, this.rangeFrom, this.rangeTo, this.fromDate, this.toDate, this.sFocusOnCode);
      }
      else {
        this.populateGrid(vResult);
        try {
          colCDIStatus.setVisible(1);
        }
        catch (DataSetException ex1) {
          SBException.showError(ex1);
        }
      }
    }
  }

  /**
   * Replaces all grid rows with copies of the given rows. It disables OK when the result is empty
   * but never re-enables it.
   */
  void populateGrid(Vector vResult)
  {
    try {
      tdsCDIModify.deleteAllRows();
      for (int i=0; i < vResult.size(); ++i) {
        DataRow sourceDataRow = (DataRow)vResult.elementAt(i);
        DataRow destinDataRow = new DataRow(tdsCDIModify);
        sourceDataRow.copyTo(destinDataRow);
        tdsCDIModify.addRow(destinDataRow);
      }
      if(tdsCDIModify.isEmpty()) {
        btnCDIDetOK.setEnabled(false);
      }
    }
    catch (DataSetException ex1) {
      SBException.showError(ex1);
      Session.showStatusMsg("");
    }
  }

  void btnCDIDetHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"cd_cdi_details_modify.html");
  }

  /**
   * Records the selected row index, not the row passed in by the change event, so it assumes the
   * edited row is the selected one.
   */
  void changedColumns() {
    if (setColChangedEvent == true) {
      int changedRow = grcCDIModify.getSelectedRowIndex();
      Integer iObj = new Integer(changedRow);
      hSet.add(iObj);
      columnChanged = true;
    }
  }

  /**
   * Reads a column as text; a row of -1 means the dataset's current row. An unknown column name is
   * reported on standard error, and the text of the unassigned Variant is returned.
   */
  protected String getDataColumn(String fieldName, int row, SBTableDataSet ds) {
    int column = -1;
    Variant var = new Variant();
    try {
      column = ds.indexOfColumn(fieldName);
      if (column == -1)
        System.err.println("Column " + fieldName +
                           " not found");
      else if (row == -1)
        ds.getVariant(column, ds.getRow(), var);
      else
        ds.getVariant(column, row, var);
    } catch (DataSetException e) {
      SBException.showError(e);
    }
    return var.toString();
  }

  void colCDIBenAccNo_changed(DataSet dataset, Column columnx, Variant value) throws DataSetException {
    changedColumns();
  }

  void colCDINo_changed(DataSet dataset, Column columnx, Variant value) throws DataSetException {
    changedColumns();
  }

  void colCDIName_changed(DataSet dataset, Column columnx, Variant value) throws DataSetException {
    changedColumns();
  }

  void colCDIItemLimit_changed(DataSet dataset, Column columnx, Variant value) throws DataSetException {
    changedColumns();
  }

  /**
   * Locks the whole grid while the selected row's status message starts with INVALID STATUS and
   * unlocks it otherwise. Any message written into Status Description that starts with that text,
   * from either loading or the back end, has this effect.
   */
  void grcCDIModify_selectionChanged(MatrixSelectionEvent e) {
   String wValue = "";
   wValue = getDataColumn("Status Description",grcCDIModify.getSelectedRowIndex(),tdsCDIModify);
   if(!wValue.startsWith("INVALID STATUS") )
     grcCDIModify.setReadOnly(false);
   else
     grcCDIModify.setReadOnly(true);
 }

 /**
  * Applies the same read-only rule as selectionChanged to item-level selection changes.
  */
 void grcCDIModify_selectionItemChanged(MatrixSelectionEvent e) {
   String wValue = "";
   wValue = getDataColumn("Status Description",grcCDIModify.getSelectedRowIndex(),tdsCDIModify);
   if(!wValue.startsWith("INVALID STATUS") )
     grcCDIModify.setReadOnly(false);
   else
     grcCDIModify.setReadOnly(true);
 }

}

/**
 * Forwards both kinds of grid selection event to the panel's handlers.
 */
class FTCDIModify_grcCDIModify_selectionAdapter implements com.borland.jbcl.model.MatrixSelectionListener {
  private FTCDIModify adaptee;
  FTCDIModify_grcCDIModify_selectionAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcCDIModify_selectionChanged(e);
  }
  public void selectionItemChanged(MatrixSelectionEvent e) {
    adaptee.grcCDIModify_selectionItemChanged(e);
  }
}

class FTCDIModify_btnCDIDetHelp_actionAdapter implements java.awt.event.ActionListener {
  private FTCDIModify adaptee;
  FTCDIModify_btnCDIDetHelp_actionAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetHelp_actionPerformed(e);
  }
}

/**
 * Forwards componentShown so that the grid is rebuilt each time the panel is displayed.
 */
class FTCDIModify_this_componentAdapter extends ComponentAdapter {
  private FTCDIModify adaptee;
  FTCDIModify_this_componentAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}

/**
 * Forwards item limit changes to the panel so the row is recorded as edited.
 */
class FTCDIModify_colCDIItemLimit_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  private FTCDIModify adaptee;
  FTCDIModify_colCDIItemLimit_columnChangeAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataset, Column column, Variant value) throws DataSetException {
    adaptee.colCDIItemLimit_changed(dataset, column, value);
  }
}

/**
 * Forwards CDI name changes, including those written by the CDI List dialog, to the panel's edit
 * tracking.
 */
class FTCDIModify_colCDIName_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  private FTCDIModify adaptee;
  FTCDIModify_colCDIName_columnChangeAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataset, Column column, Variant value) throws DataSetException {
    adaptee.colCDIName_changed(dataset, column, value);
  }
}

/**
 * Forwards CDI number changes to the panel's edit tracking.
 */
class FTCDIModify_colCDINo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  private FTCDIModify adaptee;
  FTCDIModify_colCDINo_columnChangeAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataset, Column column, Variant value) throws DataSetException {
    adaptee.colCDINo_changed(dataset, column, value);
  }
}

/**
 * Forwards beneficiary reference changes to the panel's edit tracking.
 */
class FTCDIModify_colCDIBenAccNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  private FTCDIModify adaptee;
  FTCDIModify_colCDIBenAccNo_columnChangeAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataset, Column column, Variant value) throws DataSetException {
    adaptee.colCDIBenAccNo_changed(dataset, column, value);
  }
}

/**
 * Wires the OK button to the submit handler.
 */
class FTCDIModify_btnCDIDetOK_actionAdapter implements java.awt.event.ActionListener {
  private FTCDIModify adaptee;
  FTCDIModify_btnCDIDetOK_actionAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetOK_actionPerformed(e);
  }
}

/**
 * Wires the Cancel button to the handler that returns to the details view.
 */
class FTCDIModify_btnCDIDetCancel_actionAdapter implements java.awt.event.ActionListener {
  private FTCDIModify adaptee;
  FTCDIModify_btnCDIDetCancel_actionAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetCancel_actionPerformed(e);
  }
}

/**
 * Wires the CDI List button to the handler that opens the modal picker.
 */
class FTCDIModify_btnCDIList_actionAdapter implements java.awt.event.ActionListener {
  private FTCDIModify adaptee;
  FTCDIModify_btnCDIList_actionAdapter(FTCDIModify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIList_actionPerformed(e);
  }
}
