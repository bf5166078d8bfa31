/*
 * Lets a user edit creditor rows for funds transfer in a grid and send each changed row to the
 * host as a credit account maintenance update. Each time the panel is shown, the grid is refilled
 * from the owner, either from its selection vector or from its whole data set. Rows whose status
 * indicator the processing options refuse are marked as not modifiable. Column change listeners
 * record edited row indices in hSet and set columnChanged, but only while setColChangedEvent is
 * true, so loading rows never counts as an edit. On OK each recorded row is validated and sent,
 * and it is deleted from the grid when the host confirms it; host errors are written into the
 * row's Status Description, and when nothing is left to fix, control returns to the owner's
 * creditor display.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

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
import java.awt.event.ActionListener;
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
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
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

/** Panel for modifying creditor details in Funds Transfer */
public class FTCreditorsModify extends SBPanel {
  /**
   * The owner supplies the selected option, the rows to edit, the processing options used for
   * permission checks, and displayCreditorsDetails, which is called whenever this panel is left.
   */
  private FTCreditors owner;
  private String branchNo;
  private String branchName;
  /**
   * Integer grid row indices of rows edited since the panel was last shown; being a set, a row
   * edited several times is sent once. Filled by changedColumns, and refilled with every row index
   * after an OK press that ends with errors.
   */
  HashSet hSet = new HashSet();
  /**
   * Rows the host answered without an error but also without the "Successfully Updated" text;
   * cleared at the start of each OK press and shown again in the grid instead of leaving the
   * panel.
   */
  private Vector vResult = new Vector();
  /**
   * Set by validation or by a host error during one OK press, then read and reset once all rows
   * have been processed.
   */
  private boolean errorExists = false;
  /**
   * Becomes true once a tracked column or a pay alert value changes; an OK press while it is false
   * only reports that nothing was modified.
   */
  private boolean columnChanged = false;
  /**
   * Gate for changedColumns: kept false while rows are loaded or the owner redisplays, so those
   * writes are not recorded as user edits.
   */
  private boolean setColChangedEvent = false;
  private boolean someWereNotSuccessful = false;
  /**
   * Set when at least one row in the current OK press was confirmed; it decides whether the
   * partial-success message is shown.
   */
  private boolean someWereSuccessful = false;
  /**
   * When true the grid is filled from the owner's selection vector instead of its whole data set;
   * the Maintain Single option forces it true.
   */
  private boolean selectedCodes = false;
  private String creditorCode;
  /**
   * Creditor code of the last row the host confirmed, passed to the owner as the code to show
   * after a multi-row update.
   */
  private String sFocusOnCode;
  private String sOption;
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String toDate;
  private String fromDate;
  private int newChoice;
  /**
   * Rows removed from the grid during the current OK press; subtracted from each recorded index,
   * because deleting a row moves every later row up by one.
   */
  private int noOfRowsDeleted = 0;
  /**
   * Maximum length accepted by the Statement Reference verifier: 20 when the owner's options
   * report getNarrCr, otherwise 30.
   */
  private int narr_length;
  /**
   * Type codes passed to the column verifiers below.
   */
  final static int isAlphaNumeric = 0;
  final static int isNumeric = 1;
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  SBModifyGrid grcCreditorDetails = new SBModifyGrid();
  SBTableDataSet tdsCreditorDetails = new SBTableDataSet();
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
  SBButton btnCreditorDetOK = new SBButton();
  SBButton btnCreditorDetCancel = new SBButton();
  SBButton btnCreditorDetHelp = new SBButton();
  SBButton btnPayAlerts = new SBButton();
  /**
   * Pay alert columns are not edited in the grid; they change only through the Pay Alert dialog.
   */
  Column colDPayAlertType = new Column();
  Column colDPayAlertDesc = new Column();
  /**
   * Credit processing options owned by this panel and used only to enable the Pay Alert button;
   * permission checks use owner.procOptions instead.
   */
  private FTDrCrProcessingOptions procOpt;
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any exception thrown while building the panel is printed and swallowed, so the panel can come
   * back with its layout only partly built.
   */
  public FTCreditorsModify(FTCreditors owner) {
    try {
      this.owner = owner;
      this.procOpt = new FTDrCrProcessingOptions("C");  // credit
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

  }

  public void jbInit() throws Exception {
    addComponentListener(new FTCreditorsModify_this_componentAdapter(this));
    setLayout(borderLayout1);
    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("Creditor Details - Modify");


    // narr_length has to be set here, because the Statement Reference verifier created further
    // down reads it at creation time.
    if (owner.procOptions.getNarrCr()) {
      narr_length = 20;

    }
    else {
      narr_length = 30;
    }

    btnBranchList.setText("Branch List");
    btnBranchList.addActionListener(new FTCreditorsModify_btnBranchList_actionAdapter(this));

    // enabled only when pay alerts are switched on in the processing options
    btnPayAlerts.setText("Pay Alert");
    btnPayAlerts.setEnabled(procOpt.getPayAlertIndicator());
    btnPayAlerts.addActionListener(new FTCreditorsModify_btnPayAlerts_actionAdapter(this));

    btnCreditorDetOK.setText("OK");
    btnCreditorDetOK.addActionListener(new FTCreditorsModify_btnCreditorDetOK_actionAdapter(this));

    btnCreditorDetCancel.setText("Cancel");
    btnCreditorDetCancel.addActionListener(new FTCreditorsModify_btnCreditorDetCancel_actionAdapter(this));

    btnCreditorDetHelp.setText("Help");
    btnCreditorDetHelp.addActionListener(new FTCreditorsModify_btnCreditorDetHelp_actionAdapter(this));



    colDDDebtCode.setColumnName("Creditor Code");
    colDDDebtCode.setCaption("Creditor Code");
    colDDDebtCode.setDataType(Variant.STRING);
    colDDDebtCode.setEditable(false);
    colDDDebtCode.setWidth(16);
    colDDDebtCode.setAlignment(1);

    colDDAccNo.setColumnName("Bank Account No");
    colDDAccNo.setCaption("Bank Account No");
    colDDAccNo.setDataType(Variant.LONG);
    colDDAccNo.setDisplayMask("0000000000000");
    colDDAccNo.setWidth(30);

    // The length of 13 matches the width the account number is padded to when it is sent; the type
    // 0 here equals isAlphaNumeric.
    new VerifyTextColumn(grcCreditorDetails, new FTCreditorsModify_colDDAccNo_columnChangeAdapter(this),
                        colDDAccNo, 0, 13, true);

    colDDAccNo.setAlignment(3);

    colDDAccName.setColumnName("Creditor Description");
    colDDAccName.setCaption("Creditor Description");
    colDDAccName.setDataType(Variant.STRING);
    colDDAccName.setWidth(30);

    new VerifyTextColumn(grcCreditorDetails, new FTCreditorsModify_colDDAccName_columnChangeAdapter(this),
                        colDDAccName, isAlphaNumeric, 30, false);

    colDDAccName.setAlignment(1);

    colDDStatErrDescr.setColumnName("Status Description");
    colDDStatErrDescr.setCaption("Status Description");
    colDDStatErrDescr.setDataType(Variant.STRING);
    colDDStatErrDescr.setWidth(30);
    colDDStatErrDescr.setAlignment(1);

    colDDBranchNo.setColumnName("Branch No");
    colDDBranchNo.setCaption("Branch No");
    colDDBranchNo.setDataType(Variant.INT);
    colDDBranchNo.setDisplayMask("000000");
    colDDBranchNo.setWidth(6);

    // Six digits, matching the 000000 mask and the BRANCH field width used when the row is sent.
    new VerifyTextColumn(grcCreditorDetails, new FTCreditorsModify_colDDBranchNo_columnChangeAdapter(this),
                        colDDBranchNo, 0, 6, true);
    colDDBankBrName.setColumnName("Bank / Branch Name");
    colDDBankBrName.setCaption("Bank / Branch Name");
    colDDBankBrName.setDataType(Variant.STRING);
    colDDBankBrName.setEditable(true);
    colDDBankBrName.setWidth(30);
    colDDBankBrName.setAlignment(1);

    colDDStatRef.setColumnName("Statement Reference");
    colDDStatRef.setCaption("Statement Reference");
    colDDStatRef.setDataType(Variant.STRING);
    colDDStatRef.setWidth(30);

    // Uses narr_length as its limit, while the reference is still padded to 30 characters when
    // sent.
    new VerifyTextColumn(grcCreditorDetails, new FTCreditorsModify_colDDStatRef_columnChangeAdapter(this),
                        colDDStatRef, isAlphaNumeric, narr_length, false);

    colDDStatRef.setAlignment(1);

    colDDItemLimit.setColumnName("Item Limit");
    colDDItemLimit.setCaption("Item Limit");
    colDDItemLimit.setDataType(Variant.BIGDECIMAL);
    colDDItemLimit.setDisplayMask("#,###,###,###,##0.00#");
    colDDItemLimit.setScale(2);
    colDDItemLimit.setEditable(true);
    colDDItemLimit.setWidth(20);
    colDDItemLimit.setAlignment(3);

    // Decimal verifier for the limit; its type argument is isNumeric.
    new VerifyDecimalColumn(grcCreditorDetails, new FTCreditorsModify_colDDItemLimit_columnChangeAdapter(this),
                           colDDItemLimit, isNumeric, 13, 0, 2);

    colDDStatus.setColumnName("Status");
    colDDStatus.setCaption("Status");
    colDDStatus.setDataType(Variant.STRING);
    colDDStatus.setEditable(false);
    colDDStatus.setWidth(30);
    colDDStatus.setAlignment(1);
    // Status, Status Indicator and Date stay hidden; Status is made visible only after
    // populateGrid refills the grid with rows the host did not confirm.
    colDDStatus.setVisible(0);

    colDDStatInd.setColumnName("Status Indicator");
    colDDStatInd.setCaption("Status Indicator");
    colDDStatInd.setDataType(Variant.STRING);
    colDDStatInd.setEditable(false);
    colDDStatInd.setWidth(2);
    colDDStatInd.setAlignment(1);
    colDDStatInd.setVisible(0);

    colDDDate.setColumnName("Date");
    colDDDate.setCaption("Date");
    colDDDate.setDataType(Variant.STRING);
    colDDDate.setWidth(8);
    colDDDate.setAlignment(3);
    colDDDate.setVisible(0);

    // Pay alert column fields
    //
    colDPayAlertType.setColumnName("Pay Alert Type");
    colDPayAlertType.setCaption("Pay Alert Type");
    colDPayAlertType.setDataType(Variant.STRING);
    colDPayAlertType.setWidth(15);
    colDPayAlertType.setAlignment(3);
    colDPayAlertType.setEditable(false);
    // Although the grid cannot edit these columns, they get the same change adapter class as the
    // description column, so the values written by the Pay Alert dialog handler pass through that
    // listener too.
    colDPayAlertType.addColumnChangeListener(new FTCreditorsModify_colDDAccName_columnChangeAdapter(this));


    colDPayAlertDesc.setColumnName("Pay Alert Destination");
    colDPayAlertDesc.setCaption("Pay Alert Destination");
    colDPayAlertDesc.setDataType(Variant.STRING);
    colDPayAlertDesc.setWidth(30);
    colDPayAlertDesc.setAlignment(3);
    colDPayAlertDesc.setEditable(false);
    colDPayAlertDesc.addColumnChangeListener(new FTCreditorsModify_colDDAccName_columnChangeAdapter(this));


    // Data set column order. The caption list below has ten entries, one for each column not
    // hidden and in the same order, so grid columns 8 and 9 are Pay Alert Type and Pay Alert
    // Destination.
    tdsCreditorDetails.setColumns(new Column[] {colDDDebtCode, colDDAccNo, colDDAccName, colDDStatErrDescr, colDDBranchNo, colDDBankBrName, colDDStatRef, colDDItemLimit, colDDStatus, colDDStatInd, colDDDate, colDPayAlertType, colDPayAlertDesc});
    grcCreditorDetails.setColumnCaptions(new String[] { "Creditor Code", "Bank Account No", "Creditor Description", "Status Description", "Branch No", "Bank / Branch Name", "Statement Reference", "Item Limit", "Pay Alert Type", "Pay Alert Destination"});
    grcCreditorDetails.setDataSet(tdsCreditorDetails);
    grcCreditorDetails.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // Several rows may be selected; the selection listener switches the grid to read-only whenever
    // the selected row carries an invalid-status message.
    grcCreditorDetails.setMultiSelect(true);
    grcCreditorDetails.addSelectionListener(new FTCreditorsModify_grcCreditorDetails_selectionAdapter(this));

    JPanel jp = new JPanel();
    jp.add(lblAdd);
    add(jp, BorderLayout.NORTH);

    JPanel gridPanel = new JPanel();
    gridPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
    gridPanel.add(grcCreditorDetails);
    add(gridPanel, java.awt.BorderLayout.CENTER);

    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnPayAlerts);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnBranchList);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCreditorDetOK);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCreditorDetCancel);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCreditorDetHelp);

    // The title goes north, the grid in the centre and the buttons at the bottom; the leading glue
    // pushes the buttons to the right with 10-pixel gaps between them.
    add(buttonPanel, java.awt.BorderLayout.PAGE_END);

       // set all components to be white
    setAllComponentsToWhiteBg(this);
     
  }
  
  /**
   * Set all existing components to white background        
   */
  public void setAllComponentsToWhiteBg(Container cont)
  {
     // Walks the component tree depth first. Because Swing components are Containers, the
     // recursion reaches every nested child; only panels, group boxes, radio buttons and check
     // boxes are painted white, and all others keep their background.
     Component[] components = cont.getComponents();
     for (Component comp: components) {
        if (comp instanceof Container)
           setAllComponentsToWhiteBg((Container) comp);
        if (comp instanceof javax.swing.JPanel ||
            comp instanceof SBGroupBox || 
            comp instanceof SBRadioButton ||
            comp instanceof SBCheckBox
           )
           comp.setBackground(Color.WHITE);
     }
  }  

  /**
   * Must be called before the panel is shown to take effect; componentShown never resets it, so
   * once true it stays true.
   */
  public void setSelectedCodes(boolean selectedCodes) {
    this.selectedCodes = selectedCodes;
  }


    // edit "Pay Alerts" to grid row details
    //
    void btnPayAlerts_actionPerformed(ActionEvent e) {
        // Reads the selected row's current values; grid columns 8 and 9 are the pay alert type and
        // destination in visible column order.
        int row = grcCreditorDetails.getSelectedRowIndex();
        grcCreditorDetails.getColumnCount();

        String pa_type = grcCreditorDetails.get(row, 8).toString();
        String pa_descr = grcCreditorDetails.get(row, 9).toString();

        javax.swing.JFrame owner = this.owner.getParentFrame();
        final DlgPayAlerts dlg = new DlgPayAlerts(owner, "Pay Alert Selection...", true);
        dlg.setPayAlertType(pa_type);
        dlg.setDescription(pa_descr);

        // The listener receives the dialog's result as the event ID and then disposes of the
        // dialog.
        dlg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String pay_alert_type;
                String pay_alert_dest;

                // ID 0 (OK) writes the dialog values into the row. ID 1 (Cancel) leaves the row
                // as it was.
                switch (e.getID()) {
                    case 0: {
                        pay_alert_type = dlg.getPayAlertType();
                        pay_alert_dest = dlg.getDescription();
                        grcCreditorDetails.setDataColumn("Pay Alert Type", pay_alert_type);
                        grcCreditorDetails.setDataColumn("Pay Alert Destination", pay_alert_dest);

                        // The comparison ignores case, so changing only the letter case does not
                        // mark the panel as changed.
                        if(!pay_alert_type.equalsIgnoreCase(pa_type) ||
                                !pay_alert_dest.equalsIgnoreCase(pa_descr)) {
                            columnChanged = true;
                        }
                        break;
                    }
                    case 1:
                        break;
                }

                dlg.dispose();
            }
          });

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = dlg.getSize();
        // Centres the dialog; for example, a 1280-pixel-wide screen and a 400-pixel dialog give x
        // = (1280 - 400) / 2 = 440.
        dlg.setLocation((screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2);
        dlg.setVisible(true);

    }

  void btnBranchList_actionPerformed(ActionEvent e) {
    javax.swing.JFrame parent = owner.getParentFrame();
    DlgBrnchSelect dlgBrnchSelect = new DlgBrnchSelect(parent, "Branch list", true);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = dlgBrnchSelect.getSize();
    dlgBrnchSelect.setLocation((screenSize.width - dialogSize.width)/2,
                               (screenSize.height - dialogSize.height)/2);
    dlgBrnchSelect.show();
    // Only a result of 1 copies the chosen branch number and name into the grid's current row; any
    // other result leaves the row as it was.
    if (dlgBrnchSelect.getResult() == 1) {
      branchNo = dlgBrnchSelect.getBranchNo();
      branchName = dlgBrnchSelect.getBranchName();

      grcCreditorDetails.setDataColumn("Branch No", branchNo);
      grcCreditorDetails.setDataColumn("Bank / Branch Name", branchName);

    }

  }

  /**
   * Either reports that nothing changed and returns to the owner, or validates and sends each
   * recorded row, then returns to the owner or keeps the rows that still need attention. Its
   * per-press flags are reset first, because they are shared with validateTransactionDetails and
   * modifySelectedCreditors.
   */
  void btnCreditorDetOK_actionPerformed(ActionEvent e) {
    someWereSuccessful = false;
    vResult.removeAllElements();
    try {
      grcCreditorDetails.endEdit();  // make sure the changes propagates to the grid's dataset
        sOption = owner.getOptionSelected();
        DataRow tempData = new DataRow(tdsCreditorDetails);
        // Row 0's code is the code to refocus on in Maintain Single mode; it is read before any
        // row is deleted. OK is disabled on an empty grid, so row 0 normally exists.
        tdsCreditorDetails.getDataRow(0, tempData);
        String cdCDCode = tempData.getString("Creditor Code");


        if (!columnChanged) {  // then no modifications were made...
          MessageBox.error(this, "There have been no modifications");
          if (sOption.equals("Maintain Single")) {
            try {
              owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, cdCDCode);
            } //end try
            catch (DataSetException dse) {
              SBException.showError(dse);
            }

          } //if
          else {
            owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
          } //else

        } // END IF - COLUMN CHANGED
        else { // YES, changes have been made
          int rowIndex;
          noOfRowsDeleted = 0; // reset

          try {
       
             // Status Description is made editable for the update so validation and host messages
             // can be written into it; the data set is closed and reopened around the property
             // change, and the finally block below makes it read-only again.
             tdsCreditorDetails.close();
             colDDStatErrDescr.setEditable(true);
             tdsCreditorDetails.open();
          }
          catch (DataSetException dse) {
             SBException.showError(dse);
          }
          try {
            try {
              Object rowIndexObj = null;
              DataRow modDataRow = null;
              // The rows are visited in ascending grid order, so every deleted row came before
              // the current one, as the deletion offset assumes.
              Vector vRows = new Vector(Collections.list(hSet.elements()));
              Collections.sort(vRows);
              for(Enumeration e1 = vRows.elements(); e1.hasMoreElements();) {
                rowIndexObj = e1.nextElement();
                rowIndex = ( (Integer) rowIndexObj).intValue();
                modDataRow = new DataRow(tdsCreditorDetails);
                // For example, with edited rows {1, 3}, row 1 is confirmed and deleted, so
                // noOfRowsDeleted becomes 1 and former row 3 is read at index 2.
                int rowIndex2 = rowIndex - noOfRowsDeleted;
                tdsCreditorDetails.getDataRow(rowIndex2, modDataRow); // store current row
                // validateTransactionDetails returns true for an invalid row; such a row is not
                // sent and keeps its message in Status Description.
                if (validateTransactionDetails(modDataRow, rowIndex2)) {
                   errorExists = true;
                }
                else {
                   modifySelectedCreditors(modDataRow, rowIndex2);
                }
              }
            } //try
            catch (DataSetException dse) {
              SBException.showError(dse);
            }
            if(errorExists) {
               // The partial-success message appears only if a row was confirmed in this press;
               // otherwise the errors simply remain visible in the grid.
               if (someWereSuccessful) {
                  MessageBox.information(this,"Creditor details modified successfully - error(s) detected");
               }
               errorExists = false; // reset boolean
               hSet.clear();  // avoid repetition of rows when consecutive errors
               for (int i=0; i < grcCreditorDetails.getRowCount(); i++) { // enter all the row no's into the hSet.
                  Integer iRowNo = new Integer(i);                        // This is so that subsequent errors can be
                  hSet.add(iRowNo);                                       // detected upon clicking OK, after modifying
               }                                                          // previous errors.
               try {
                 // columnChanged is left true, so the next OK goes straight to sending every
                 // remaining row, even if nothing else is edited.
                 grcCreditorDetails.reset();
                 tdsCreditorDetails.first();
               }
               catch(Exception e2) {
                 SBException.showError(e2);
               }
            }
            else {
              MessageBox.information(this,"Creditor details modified successfully");
              // vResult gathers rows for which the host gave no error but also no "Successfully
              // Updated" reply. It is cleared at the start of every OK press.
              if (vResult.size() == 0) {
                if (sOption.equals("Maintain Single")) {
                  try {
                    owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, cdCDCode);
                  } //end try
                  catch (DataSetException dse) {
                    SBException.showError(dse);
                  }

                } //if
                else {
                  // For several rows the owner is asked to focus on the last code confirmed in
                  // this press.
                  owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, sFocusOnCode);
                } //else

              }
              else {
                // The rows in vResult replace the grid contents, and the Status column is shown
                // alongside them.
                populateGrid(vResult);
                colDDStatus.setVisible(1);
              }
            }
          } //try
          finally {
              // Runs whatever happened above, putting Status Description back to read-only for the
              // user.
              try {
                tdsCreditorDetails.close();
                colDDStatErrDescr.setEditable(false);
                tdsCreditorDetails.open();
             }
             catch (DataSetException dse) {
                 SBException.showError(dse);
             }
          }
       } // END ELSE - COLUMN CHANGED
   } //try
   catch (Exception exc) {
     // report the exception
     SBException.showError(exc);
     // Clears any "Processing request..." message left in the status bar.
     Session.showStatusMsg("");
   } 
  }

/**
 *  This method checks if the transaction details entered is valid
 */
boolean validateTransactionDetails(DataRow dataRow, int rowIndex)
{
   // Returns true when the row fails a check, which the caller treats as an error. Values are read
   // from the dataRow copy, while messages go to the data set row reached by goToRow. Only the
   // first failing required field is reported, and the item limit is checked only when the
   // account, name and branch all pass.
   boolean error = false;

   try {
      tdsCreditorDetails.goToRow(rowIndex); // move to that row
      // The status is cleared first, so an old message does not remain on a row that now passes.
      grcCreditorDetails.setDataColumn("Status Description", ""); // clear status before validation

       long lAccNo = dataRow.getLong("Bank Account No");
       String sAccName = dataRow.getString("Creditor Description");
       int iBranchNo = dataRow.getInt("Branch No");

       if (lAccNo == 0) {
	  error = true;
	  grcCreditorDetails.setDataColumn("Status Description", "The account number is required.");
       }
       else if (Validation.isEmpty(sAccName) == 8) {
	  error = true;
	  grcCreditorDetails.setDataColumn("Status Description", "The account name is required.");
       }
       else if (iBranchNo == 0) {
	  error = true;
	  grcCreditorDetails.setDataColumn("Status Description", "The branch number is required.");
       }
       if (error == false) {
       // compareTo ignores scale, so 0, 0.00 and 0.000 are all rejected as a zero limit.
       if (dataRow.getBigDecimal("Item Limit").compareTo(new BigDecimal(0)) == 0) {
	  error = true;
	  grcCreditorDetails.setDataColumn("Status Description", "The amount must be greater than 0.00");
       }
     }
   }
   catch (DataSetException dse) {
      // On a data set error the message is shown and the flag found so far is returned.
      SBException.showError(dse);
   }
   return error;
}

  /**
   * Reads the row again from the data set at rowIndex, builds one update request from it, and
   * handles the reply. A confirmed row is deleted. A host error message goes into the row. Any
   * other error is shown in a dialog. A reply without the success text adds the row to vResult.
   */
  void modifySelectedCreditors(DataRow tempData, int rowIndex) {
    SBParams params = new SBParams();
    params.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");
    try {
      Session.showStatusMsg("Processing request...");
      String crCdCode;
      DataRow row = new DataRow(tdsCreditorDetails);
      tdsCreditorDetails.getDataRow(rowIndex, row);

      String statInd = row.getString("Status Indicator");
      // When the status indicator does not allow modification, nothing is sent and no error is
      // flagged, so the row simply stays in the grid.
      if (owner.procOptions.modifyDebtorCreditor(statInd)) { // i.e it's permissible to modify
        params.addParam("USER-C",SBUser.getUser());
        // Text fields go through formatString with mode 0 and numeric fields with mode 1, each
        // padded to the width of its request field; codes, names and references are also
        // uppercased.
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        crCdCode = SBUtils.formatString(row.getString("Creditor Code"), 0, 16).toUpperCase();
        params.addParam("CREDIT-CODE", crCdCode);

        String accountNo = Long.toString(row.getLong("Bank Account No"));
        String accNo = SBUtils.formatString(accountNo, 1, 13);
        params.addParam("ACCOUNT-NUMBER", accNo);

        String branchNo = Integer.toString(row.getInt("Branch No"));
        params.addParam("BRANCH", SBUtils.formatString(branchNo, 1, 6));
        String accName = SBUtils.formatString(row.getString("Creditor Description"), 0, 30).toUpperCase();
        params.addParam("ACCOUNT-NAME", accName);
        String stmtRef = SBUtils.formatString(row.getString("Statement Reference"), 0, 30).toUpperCase();
        params.addParam("STATEMENT-REF", stmtRef);
        // With the column's scale of 2, the limit reaches removeDecimalPoint as a plain string
        // such as "1250.50" before it is padded to 15.
        String itemLimit = SBUtils.formatString(SBUtils.removeDecimalPoint(row.getBigDecimal("Item Limit").toString()), 1, 15);
        params.addParam("LIMIT", itemLimit);

        params.addParam("FUNCTION", "U");
        String statusInd = SBUtils.formatString(row.getString("Status Indicator"), 0, 2);
        params.addParam("STATUS-C", statusInd);

        String tmp = row.getString("Pay Alert Type");
        // An empty type is replaced by a space, so substring(0,1) does not throw on an empty
        // string; only the first character is sent.
        if( tmp.length()== 0)
            tmp = " ";
        params.addParam("PAY-ALERT-TYPE", SBUtils.formatString(tmp.substring(0,1), 0, 1));

        tmp = row.getString("Pay Alert Destination");
        if( tmp.length()== 0)
            tmp = " ";
        params.addParam("PAY-ALERT-DESCRIPTION", SBUtils.formatString(tmp, 0, 64));

        SBData sbData = BebSession.getSBOrbClient(params).getData(params);

        if (sbData.hasError()) {
          String sError = sbData.getError();

          // A reply marked "@MF GEN" carries host text after the marker. It counts as success only
          // when that text, uppercased, starts with SUCCESSFULLY UPDATED; for example, "@MF
          // GENSuccessfully updated" becomes "SUCCESSFULLY UPDATED".
          if (sError.startsWith("@MF GEN")) {
            sError = sError.substring("@MF GEN".length()).toUpperCase();

            if (!sError.startsWith("SUCCESSFULLY UPDATED") ) {
                // The cursor must be on the row first, because setDataColumn writes into the
                // current row.
                tdsCreditorDetails.goToRow(rowIndex);
                grcCreditorDetails.setDataColumn("Status Description", sError);
                errorExists = true;
             }
             else {
                try {
                   tdsCreditorDetails.goToRow(rowIndex);
                   // A confirmed row leaves the grid. noOfRowsDeleted lets the OK loop shift the
                   // later indices, and sFocusOnCode records this code for the redisplay.
                   tdsCreditorDetails.deleteRow();
                   noOfRowsDeleted++;
                   sFocusOnCode = crCdCode;
                   someWereSuccessful = true;
                }
                catch (DataSetException dse) {
                   SBException.showError(dse);
                }
             }
          }
          else {
            // Errors without the marker are shown in a dialog rather than in the row, and they
            // still count as an error for this press.
            SBException.showError(sbData.getError());
            errorExists = true;
          }
        } //end if
        else {
          // With no error, the first reply field must read "Successfully Updated", ignoring case
          // and surrounding spaces. Otherwise the row is kept in vResult; in this branch the row
          // is never deleted and someWereSuccessful is never set.
          String updateOk = sbData.nextField();
          if (!updateOk.trim().equalsIgnoreCase("Successfully Updated")) {
            vResult.addElement(row);
          }
        } //end else

      } //endif -- if mod is possible
    } //try
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    finally {
      // Clears the status bar even when a data set error was thrown.
      Session.showStatusMsg("");
    }
  }


/** passes on from the Creditors Dialog */
   public void setCreditorCode(String sCreditorCode) {
     // Stored only to be handed back to owner.displayCreditorsDetails when the panel is left.
     this.creditorCode = sCreditorCode;
    }

   /**
    * Like the code above, the transaction type, range and dates are kept only as arguments for
    * owner.displayCreditorsDetails.
    */
   public void setTranType(String sTranType) {
     this.tranType = sTranType;
   }

   public void setRangeFrom(String sRangeFrom){
     this.rangeFrom = sRangeFrom;
   }
   public void setRangeTo(String sRangeTo){
     this.rangeTo = sRangeTo;
   }
   public void setFromDate(String sFromDate){
     this.fromDate = sFromDate;
   }
   public void setToDate(String sToDate){
     this.toDate = sToDate;
   }




  /**
   * Leaves the panel without sending anything, asking the owner to redisplay its creditor list.
   */
  void btnCreditorDetCancel_actionPerformed(ActionEvent e) {
  sOption = owner.getOptionSelected();
  try {
    // Change tracking is off while the owner redisplays, so writes made during that call are not
    // recorded; if the call throws, it stays off until the panel is shown again.
    setColChangedEvent = false;
    DataRow tempData = new DataRow(tdsCreditorDetails);
    // creditorCode is the fallback focus when the grid is empty, since row 0 cannot be read then.
    String cdCDCode = creditorCode;
    if (!tdsCreditorDetails.isEmpty()) {
      tdsCreditorDetails.getDataRow(0, tempData);
      cdCDCode = tempData.getString("Creditor Code");
    }

    if (sOption.equals("Maintain Single")) {
      owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, cdCDCode);
    }
    else {
      owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
    } //end else
    setColChangedEvent = true;
  } //end try
  catch (DataSetException dse) {
    SBException.showError(dse);
  }
 }

  /**
   * Resets all edit tracking and refills the grid every time the panel becomes visible. Change
   * tracking is switched on only after loading, and OK is enabled only when at least one row was
   * loaded.
   */
  void this_componentShown(ComponentEvent e) {
    try {
      hSet.clear(); // the grid is refreshed, so the previously changed rows no longer apply
      columnChanged = false;
      setColChangedEvent = false;
      grcCreditorDetails.reset();
      tdsCreditorDetails.deleteAllRows();  // ensures all rows are deleted

      sOption = owner.getOptionSelected();
      // Maintain Single forces the selection-vector path.
      if(sOption.equals("Maintain Single"))
         selectedCodes = true;

      DataRow dataRow = null;
         // populate the dataset with either a selected set of creditor codes
         // or just for each code depending on which option was chosen
      if (selectedCodes) {
        Vector vSelection = owner.getVectorSelection();
        for (int i=0; i< vSelection.size(); i++) {
          dataRow = (DataRow) vSelection.elementAt(i);
          DataRow row = new DataRow(tdsCreditorDetails);
          dataRow.copyTo(row);
          // After copying the matching columns, the source row's Status value is copied into this
          // row's Status Description, so the grid shows it there.
          DataRow.copyTo(new String[] {"Status"},
                         dataRow,
                         new String[] {"Status Description"},
                         row);
          tdsCreditorDetails.addRow(row);
          String statInd = row.getString("Status Indicator");
          grcCreditorDetails.setReadOnly(false);
          if (!owner.procOptions.modifyDebtorCreditor(statInd)) {
            try {
              // The new row was appended last, so it sits at index i, where the invalid-status
              // message is written.
              tdsCreditorDetails.goToRow(i); // move to that row
              grcCreditorDetails.setDataColumn("Status Description", "INVALID STATUS, CANNOT MODIFY");
            }
            catch (DataSetException dse) {
              SBException.showError(dse);
            }
          } //END IF
        } //END FOR
      }
      else {
         DataSet ds = owner.getDataSet();  // retrieve the dataset
         DataRow dr = new DataRow(ds);     // create drow based on above ds
         // dRow is reused for every source row, and addRow adds its current values; in this path
         // the invalid-status text is set on dRow before the row is added.
         DataRow dRow = new DataRow(tdsCreditorDetails);

         for (int i=0; i < ds.rowCount(); i++) { // get ds rows, one at a time, then
            ds.getDataRow(i, dr);                // store it in the drow
            dr.copyTo(dRow);    //copy to row dataset
            String statInd = dr.getString("Status Indicator"); // status indicator of that row
            if (!owner.procOptions.modifyDebtorCreditor(statInd)) {
               dRow.setString("Status Description", "INVALID STATUS, CANNOT MODIFY");
            }
            tdsCreditorDetails.addRow(dRow);  // add the row
         }
      }
      // Turned on only now, so none of the loading above registered as edits.
      setColChangedEvent = true;
      // Users may not type in Status Description; the OK handler makes it editable only while it
      // writes results.
      tdsCreditorDetails.close();
      colDDStatErrDescr.setEditable(false);
      tdsCreditorDetails.open();

      // With no rows there is nothing to submit, so OK is disabled. Otherwise it is enabled
      // again.
      if (tdsCreditorDetails.isEmpty()) {
        btnCreditorDetOK.setEnabled(false);
      }
      else {
        btnCreditorDetOK.setEnabled(true);
      }
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
      Session.showStatusMsg("");
    }

  } //END METHOD

  /**
   * Sends every grid row in order rather than only the edited ones, without calling
   * validateTransactionDetails and without the pay alert fields, then reports and redisplays as
   * the OK handler does.
   */
  void modifyAllCreditors() {
    Session.showStatusMsg("");
    int rowIndex = 0;
    int noOfRowsProcessed = 0;
    int gridRowCount = grcCreditorDetails.getRowCount();
    Vector unSuccessfulDetails = new Vector();
    Session.showStatusMsg("Processing request...");
    // Two counters are kept: rowIndex points into the data set, which shrinks as rows are deleted,
    // and noOfRowsProcessed counts rows handled. For example, with 3 rows and row 0 confirmed,
    // rowIndex drops to -1 and then steps to 0 for the next row; the loop ends after 3 rows are
    // handled.
    for (; rowIndex < gridRowCount && noOfRowsProcessed != gridRowCount; rowIndex++, noOfRowsProcessed++) {
      SBParams params = new SBParams();
      params.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");
      try {
        DataRow row = new DataRow(tdsCreditorDetails);
        tdsCreditorDetails.getDataRow(rowIndex, row);

        String statInd = row.getString("Status Indicator");

        if (owner.procOptions.modifyDebtorCreditor(statInd)) { // i.e it's permissible to modify
          params.addParam("USER-C",SBUser.getUser());
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          String crCdCode = SBUtils.formatString(row.getString("Creditor Code"), 0, 16).toUpperCase();
          params.addParam("CREDIT-CODE", crCdCode);

          String accountNo = Long.toString(row.getLong("Bank Account No"));
          String accNo = SBUtils.formatString(accountNo, 1, 13);
          params.addParam("ACCOUNT-NUMBER", accNo);

          String branchNo = Integer.toString(row.getInt("Branch No"));
          params.addParam("BRANCH", SBUtils.formatString(branchNo, 1, 6));
          String accName = SBUtils.formatString(row.getString("Creditor Description"), 0, 30).toUpperCase();
          params.addParam("ACCOUNT-NAME", accName);
          String stmtRef = SBUtils.formatString(row.getString("Statement Reference"), 0, 30).toUpperCase();
          params.addParam("STATEMENT-REF", stmtRef);
          String itemLimit = SBUtils.formatString(SBUtils.removeDecimalPoint(row.getBigDecimal("Item Limit").toString()), 1, 15);
          params.addParam("LIMIT", itemLimit);

          params.addParam("FUNCTION", "U");
          String statusInd = SBUtils.formatString(row.getString("Status Indicator"), 0, 2);
          params.addParam("STATUS-C", statusInd);

          SBData sbData = BebSession.getSBOrbClient(params).getData(params);

          if (sbData.hasError()) {
            String sError = sbData.getError();
            if (sError.startsWith("@MF GEN")) {
               sError = sError.substring("@MF GEN".length()).toUpperCase();
               if (!sError.startsWith("SUCCESSFULLY UPDATED") ) {
                  tdsCreditorDetails.goToRow(rowIndex);
                  grcCreditorDetails.setDataColumn("Status Description", sError);
                  errorExists = true;
               }
               else {
                  try {
                     tdsCreditorDetails.goToRow(rowIndex);
                     tdsCreditorDetails.deleteRow();
                     // Steps back so the loop's increment lands on the row that just moved up into
                     // this index.
                     rowIndex -=1;
                  }
                  catch (DataSetException dse) {
                     SBException.showError(dse);
                  }
               }
            }
            else {
              SBException.showError(sbData.getError());
              errorExists = true;
            }
          } //end if
          else {
            String updateOk = sbData.nextField();
            if (!updateOk.trim().equalsIgnoreCase("Successfully Updated")) {
               // Collected like vResult: rows answered without an error but without the success
               // text.
               unSuccessfulDetails.addElement(row);
            }
          } //end else
        } //end if
      }
      catch (DataSetException dse) {
        SBException.showError(dse);
      }
    } //end for
    // Here the partial-success message is shown whenever an error occurred, whether or not any row
    // was confirmed.
    if (errorExists) { // some creditors have not been modified successfully
       MessageBox.information(this,"Creditor details modified successfully - error(s) detected");
       errorExists = false; // reset boolean
    }
    else {  // Credit modified successfully, enuf
       MessageBox.information(this,"Creditor details modified successfully");
       if (unSuccessfulDetails.size() == 0) { // redisplay the grid
          sOption = owner.getOptionSelected();
          if (sOption.equals("Maintain Single")) {
            try {
              DataRow tempData = new DataRow(tdsCreditorDetails);
              tdsCreditorDetails.getDataRow(0, tempData);
              String cdCDCode = tempData.getString("Creditor Code");
              owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, cdCDCode);
            } //end try
            catch (DataSetException dse) {
              SBException.showError(dse);
            }
          } //if
          else {
            // In this method the owner is asked to focus on creditorCode rather than sFocusOnCode.
            owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
          } //else
       }
       else {
          populateGrid(unSuccessfulDetails);
          try {
            colDDStatus.setVisible(1);
          }
          catch (DataSetException dse) {
            SBException.showError(dse);
          }
       }
    } // end else
  }

  /**
   * Replaces the grid contents with copies of the given rows. OK is disabled when the list is
   * empty and is not re-enabled here, because componentShown does that.
   */
  void populateGrid(Vector sFailed) {
    try {
      tdsCreditorDetails.deleteAllRows();
      DataRow dataRow= null;
      for(int i=0; i<sFailed.size();++i){
        dataRow=(DataRow)sFailed.elementAt(i);
        DataRow row = new DataRow(tdsCreditorDetails);
        dataRow.copyTo(row);
        tdsCreditorDetails.addRow(row);
      }

      if (tdsCreditorDetails.isEmpty()) {
        btnCreditorDetOK.setEnabled(false);
      }
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
      Session.showStatusMsg("");
    }

  }

  /**
   * A row of -1 reads the data set's current row. A missing column is reported on standard error,
   * and the text of the unassigned Variant is returned.
   */
  protected String getDataColumn(String column, int row, SBTableDataSet tds) {
    Variant variant
    = new Variant();
    try {
      int colIndex = tds.indexOfColumn(column);
      if (colIndex == -1)
        System.err.println("Column " + column + " not found");
      else if (row == -1)
        tds.getVariant(colIndex, tds.getRow(), variant);
      else
        tds.getVariant(colIndex, row, variant);
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    return variant.toString();
  }

  void btnCreditorDetHelp_actionPerformed(ActionEvent e) {
      // The help path is joined with the host's file separator.
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
       "cd_cred_details_modify.html");
  }

  /**
   * Each change handler only records the edit; the new values are read from the data set again
   * when OK is pressed.
   */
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

  /**
   * Records the grid's selected row index, not a row carried by the event, so the edit is tied to
   * whichever row is selected when the listener fires.
   */
  void changedColumns() {
    if (setColChangedEvent) {
      int rowIndex2 = grcCreditorDetails.getSelectedRowIndex();
      Integer iRowIndex = new Integer(rowIndex2);
      hSet.add(iRowIndex);
      columnChanged = true;
    }
  }


  /**
   * Any occurrence of "INVALID STATUS" in the selected row's description makes the whole grid
   * read-only, until a row without it is selected.
   */
  void grcCreditorDetails_selectionChanged(MatrixSelectionEvent matrixSelectionEvent) {
    // grid is read only while the selected row has an invalid status
    String sStatusDescr = getDataColumn("Status Description", grcCreditorDetails.getSelectedRowIndex(),
                                        tdsCreditorDetails);

    int index = sStatusDescr.indexOf("INVALID STATUS");
    if (index == -1) {
       grcCreditorDetails.setReadOnly(false);
    }
    else {
       grcCreditorDetails.setReadOnly(true);
    }
  }

  /**
   * Applies the same read-only rule as selectionChanged when the selected item changes within the
   * grid.
   */
  void grcCreditorDetails_selectionItemChanged(MatrixSelectionEvent matrixSelectionEvent) {
    // grid is read only while the selected row has an invalid status
    String sStatusDescr = getDataColumn("Status Description", grcCreditorDetails.getSelectedRowIndex(),
                                        tdsCreditorDetails);

    int index = sStatusDescr.indexOf("INVALID STATUS");
    if (index == -1) {
       grcCreditorDetails.setReadOnly(false);
    }
    else {
       grcCreditorDetails.setReadOnly(true);
    }
  }

} //END CLASS
