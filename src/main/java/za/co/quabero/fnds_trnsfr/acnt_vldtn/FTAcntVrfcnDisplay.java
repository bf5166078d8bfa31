/*
 * Shows the account verification results for the batch selected in the owning screen.
 * initializeScreen copies that batch header's reference, description and creation date into the
 * text fields and keeps the reference in sInternalRef. getTransactionDetails then sends a server
 * request keyed on that reference and loads the reply into the table dataset behind the grid.
 * Print fetches again and builds an HTML report from the header fields and two views of the grid.
 * Search opens a search dialog over the grid. Back empties the grid and hands control, with the
 * reference, back to the owner.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class FTAcntVrfcnDisplay extends SBPanel {
  /**
   * The owning screen. It supplies the selected batch header and the parent frame, and receives
   * control back; it is assigned only after jbInit returns.
   */
  private FTAcntVrfcn  owner;
  /**
   * Batch reference taken from the selected header; getTransactionDetails sends it, so
   * initializeScreen must set it before any fetch.
   */
  private String sInternalRef;
  private String createDate;
  private String description;
  private String validated;
  private PrintCanvas[][] cVas;
  private Vector vPanel;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBBevelPanel bvpDisplay = new SBBevelPanel();
  SBGroupBox grbDetails = new SBGroupBox();
  SBGridControl grcAcntVrfcn = new SBGridControl();
  Column colIDNo = new Column();
  Column colIDNoInd = new Column();
  Column colAccNo = new Column();
  Column colAccNoInd = new Column();
  Column colAccInitls = new Column();
  Column colAccInitlsInd = new Column();
  Column colAccName = new Column();
  Column colAccNameInd = new Column();
  Column colBranchNo = new Column();
  Column colBranchNoInd = new Column();
  Column colBranchName = new Column();
  Column colAccStatus = new Column();
  Column colAccountType = new Column();
  Column colBankName = new Column();
  Column colOpenDate = new Column();
  Column colLastActive = new Column();
  Column colAcceptDebit = new Column();
  Column colAcceptCredit = new Column();
  Column colAccAge = new Column();
  Column colCellNo = new Column();
  Column colCellNoInd = new Column();
  Column colEmailAddr = new Column();
  Column colEmailAddrInd = new Column();
  /**
   * Dataset bound to the grid; every fetch empties it and refills it from the server reply.
   */
  SBTableDataSet tdsAcntVrfcn = new SBTableDataSet();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblDisplay = new SBLabel();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfDateCreated = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();

  /**
   * If jbInit throws, the trace is printed and owner stays null, because the assignment comes
   * after jbInit inside the same try.
   */
  public FTAcntVrfcnDisplay(FTAcntVrfcn owner) {
    try {
      jbInit();
      this.owner=owner;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    grcAcntVrfcn.setFont(new Font("Helvetica", 0, 12));
    // The grid only displays data: no blank row is auto-appended, and in-place editing is switched
    // off below.
    grcAcntVrfcn.setAutoAppend(false);
    grcAcntVrfcn.setColumnHeaderHeight(20);
    grcAcntVrfcn.setDataSet(tdsAcntVrfcn);
    grcAcntVrfcn.setSelectRow(true);
    grcAcntVrfcn.setShowPopup(false);
    grcAcntVrfcn.addActionListener(new FTAcntVrfcnDisplay_grcAcntVrfcn_actionAdapter(this));
    grcAcntVrfcn.setMultiSelect(true);
    grcAcntVrfcn.setRowHeaderVisible(false);
    grcAcntVrfcn.setEditInPlace(false);
    colIDNo.setDataType(16);
    colIDNo.setColumnName("Identification Number");
    colIDNo.setCaption("Identification Number");
    colIDNo.setWidth(20);
    colIDNoInd.setDataType(16);
    colIDNoInd.setColumnName("ID Status");
    colIDNoInd.setCaption("Status");
    colIDNoInd.setWidth(6);
    // Type 5 is the type setDataColumn writes with setLong, so the account number is held as a
    // whole number rather than text.
    colAccNo.setDataType(5);
    colAccNo.setColumnName("Account No");
    colAccNo.setCaption("Account No");
    // Thirteen zero placeholders pad the number with leading zeros, so 12345 displays as
    // 0000000012345.
    colAccNo.setDisplayMask("0000000000000");
    colAccNo.setWidth(20);
    colAccNoInd.setDataType(16);
    colAccNoInd.setColumnName("Accnt Status");
    colAccNoInd.setCaption("Status");
    colAccNoInd.setWidth(6);
    colAccInitls.setDataType(16);
    colAccInitls.setColumnName("Initials");
    colAccInitls.setCaption("Initials");
    colAccInitls.setWidth(30);
    colAccInitlsInd.setDataType(16);
    colAccInitlsInd.setColumnName("Initials Status");
    colAccInitlsInd.setCaption("Status");
    colAccInitlsInd.setWidth(6);
    colAccName.setDataType(16);
    colAccName.setColumnName("Surname / Company Name");
    colAccName.setCaption("Surname / Company Name");
    colAccName.setWidth(60);
    colAccNameInd.setDataType(16);
    colAccNameInd.setColumnName("Acc Name Status");
    colAccNameInd.setCaption("Status");
    colAccNameInd.setWidth(6);
    // Type 4 is written as an int; the six-digit mask shows branch 5 as 000005.
    colBranchNo.setDataType(4);
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setCaption("Branch No");
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(6);
    colBranchNoInd.setDataType(16);
    colBranchNoInd.setColumnName("Branch Status");
    colBranchNoInd.setCaption("Status");
    colBranchNoInd.setWidth(6);
    colBranchName.setDataType(16);
    colBranchName.setColumnName("Branch Name");
    colBranchName.setCaption("Branch Name");
    colBranchName.setWidth(20);
    colAccStatus.setDataType(16);
    colAccStatus.setColumnName("Account Status");
    colAccStatus.setCaption("Account Status");
    colAccStatus.setWidth(20);
    colAccountType.setDataType(4);
    colAccountType.setColumnName("Account Type");
    colAccountType.setCaption("Account Type");
    colAccountType.setWidth(20);
    colBankName.setDataType(16);
    colBankName.setColumnName("Bank Name");
    colBankName.setCaption("Bank Name");
    colBankName.setWidth(20);
    colOpenDate.setDataType(16);
    colOpenDate.setColumnName("Open Date");
    colOpenDate.setCaption("Open Date");
    colOpenDate.setWidth(10);
    // Open Date and Last Active Date are loaded into the dataset but hidden from the grid.
    colOpenDate.setHidden(true);
    colLastActive.setDataType(16);
    colLastActive.setColumnName("Last Active Date");
    colLastActive.setCaption("Last Active Date");
    colLastActive.setWidth(10);
    colLastActive.setHidden(true);
    colAcceptDebit.setDataType(16);
    colAcceptDebit.setColumnName("Accept Debits");
    colAcceptDebit.setCaption("Accept Debits");
    colAcceptDebit.setWidth(15);
    colAcceptCredit.setDataType(16);
    colAcceptCredit.setColumnName("Accept Credits");
    colAcceptCredit.setCaption("Accept Credits");
    colAcceptCredit.setWidth(15);
    colAccAge.setDataType(16);
    colAccAge.setColumnName("Acc Age");
    // The caption differs from the column name; lookups by label in setDataColumn and
    // getDataColumn must use the name "Acc Age".
    colAccAge.setCaption("Acc Older 3 Months");
    colAccAge.setWidth(25);
    colCellNo.setDataType(16);
    colCellNo.setColumnName("Cell Number");
    colCellNo.setCaption("Cell Number");
    colCellNo.setWidth(12);
    colCellNoInd.setDataType(16);
    colCellNoInd.setColumnName("Cell Number Status");
    colCellNoInd.setCaption("Status");
    colCellNoInd.setWidth(6);
    colEmailAddr.setDataType(16);
    colEmailAddr.setColumnName("Email Address");
    colEmailAddr.setCaption("Email Address");
    colEmailAddr.setWidth(100);
    colEmailAddrInd.setDataType(16);
    colEmailAddrInd.setColumnName("Email Address Status");
    colEmailAddrInd.setCaption("Status");
    colEmailAddrInd.setWidth(6);
    // Column positions follow this array, not the field order: Bank Name sits at index 11 and
    // Account Status at 12, and the cell and email columns fill 19 to 22.
    tdsAcntVrfcn.setColumns(new Column[] {colIDNo, colIDNoInd, colAccNo, colAccNoInd, colAccInitls, colAccInitlsInd, colAccName, colAccNameInd, colBranchNo,
                            colBranchNoInd, colBranchName, colBankName, colAccStatus,
                            colAccountType, colOpenDate, colLastActive, colAcceptDebit, colAcceptCredit,
                            colAccAge, colCellNo, colCellNoInd, colEmailAddr, colEmailAddrInd});
    grbDetails.setLayout(xYLayout1);
    grbDetails.setLabel("Verification Details");
    grbDetails.add(lblDescription, new SBXYConstraints(8, 9, 68, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(92, 6, 264, 20));
    lblDisplay.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblDisplay.setText("Account Verification - Display");
    txfDescription.setFont(new Font("Helvetica", 0, 12));
    txfDescription.setEditable(false);
    lblDescription.setText("Description");
    btnBack.setLabel("Back");
    btnBack.addActionListener(new FTAcntVrfcnDisplay_btnBack_actionAdapter(this));
    btnHelp.setLabel("Help");
    xYLayout2.setHeight(475);
    btnPrint.setLabel("Print");
    btnSearch.setLabel("Search");
    btnSearch.addActionListener(new FTAcntVrfcnDisplay_btnSearch_actionAdapter(this));
    btnPrint.addActionListener(new FTAcntVrfcnDisplay_btnPrint_actionAdapter(this));
    xYLayout2.setWidth(786);
    btnHelp.addActionListener(new FTAcntVrfcnDisplay_btnHelp_actionAdapter(this));

    JPanel topPanel = new JPanel();
    topPanel.add(lblDisplay);

    JPanel inputPanel = new JPanel();
    inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
    inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0)); // Top and bottom padding
    inputPanel.add(topPanel);
    inputPanel.add(grbDetails);

    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10)); // Top, left, bottom, right padding
    bottomPanel.add(Box.createHorizontalGlue()); // Push buttons to the right
    bottomPanel.add(btnSearch);
    bottomPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Space between buttons
    bottomPanel.add(btnPrint);
    bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    bottomPanel.add(btnBack);
    bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    bottomPanel.add(btnHelp);

    // The title and details go at the top, the grid takes all remaining space in the centre, and
    // the buttons sit along the bottom.
    add(inputPanel, BorderLayout.NORTH);
    add(grcAcntVrfcn, BorderLayout.CENTER);
    add(bottomPanel, BorderLayout.SOUTH);
    // Runs last so that every panel added above is already in the tree it walks.
    setAllComponentsToWhiteBg(this);

  }


  /**
   * Walks the component tree depth first and paints panels, radio buttons and check boxes white;
   * any other component keeps its own background. Components added after the call are not
   * repainted.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    for (Component comp : container.getComponents()) {
      if (comp instanceof Container) {
        setAllComponentsToWhiteBg((Container) comp);
      }
      if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox ) {
        comp.setBackground(Color.WHITE);
      }
    }
  }

  void btnBack_actionPerformed(ActionEvent e) {
    // Read before the field is cleared below, so the owner still gets the reference.
    String reference = txfReference.getText().trim();
    try {
      // Editing is enabled only for the delete and then switched off again, so the grid stays
      // read-only as jbInit set it.
      grcAcntVrfcn.setEditInPlace(true);
      tdsAcntVrfcn.deleteAllRows();
      txfReference.setText("");
      grcAcntVrfcn.setEditInPlace(false);
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    // Outside the try, so control returns to the owner even when clearing the dataset fails.
    owner.showFTAcntVrfcnStatus(false,reference);
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // Builds the help page path with the host's file separator.
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"FundsTransfer_AccountVerification_Display.html");
  }

  /**
   * Loads the batch currently selected in the owner and fetches its rows. The owner must have a
   * header selected.
   */
  public void initializeScreen() {
    try {
      int indx = 0;
      DataRow rowHeader = owner.getBatchHeaderSelected();
      // Stored first because getTransactionDetails reads sInternalRef when it builds its request.
      sInternalRef = rowHeader.getString("Reference");
      txfReference.setText(sInternalRef);
      txfDescription.setText(rowHeader.getString("Description"));
      txfDateCreated.setText(rowHeader.getString("Date Created"));
      getTransactionDetails();
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Writes value into the current row of the column named columnLabel, parsing the text by the
   * column's data type. An unknown name only shows an error. Text that fails to parse raises
   * NumberFormatException or IllegalArgumentException; both are caught per type and shown, and
   * nothing is written.
   */
  protected void setDataColumn(String columnLabel, String value, SBTableDataSet tds) {
    try {
      // Dataset events stay off during the write; the finally turns them back on on every path,
      // including the thrown DataSetException.
      tds.enableDataSetEvents(false);
      try {
      int columnIndex = tds.indexOfColumn(columnLabel);
      if(columnIndex == -1) {
        SBException.showError("Column " + columnLabel + " not found");
      }
      else {
        switch (tds.getColumn(columnIndex).getDataType()) {
          case ((short) 16): {      // 16  means String
            try {
              // Only string values are trimmed.
              tds.setString(columnIndex, value.trim());
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 7): {
            try {
              tds.setDouble(columnIndex, new Double(value).doubleValue());
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 4): {
            try {
              // Numeric text is not trimmed: "12" stores 12, but " 12" fails to parse and shows an
              // error.
              tds.setInt(columnIndex, Integer.parseInt(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 5): {
            try {
              tds.setLong(columnIndex, Long.parseLong(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 3): {
            try {
              tds.setShort(columnIndex, Short.parseShort(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 13): {
            try {
              // Date.valueOf accepts only the yyyy-[m]m-[d]d form.
              tds.setDate(columnIndex, Date.valueOf(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 11): {
            try {
              // parseBoolean never throws: any text other than a case-insensitive "true" stores
              // false.
              tds.setBoolean(columnIndex, Boolean.parseBoolean(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 14): {
            try {
              tds.setTime(columnIndex, Time.valueOf(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 15): {
            try {
              tds.setTimestamp(columnIndex, Timestamp.valueOf(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 2): {
            try {
              tds.setByte(columnIndex, Byte.parseByte(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 6): {
            try {
              tds.setFloat(columnIndex, (new Float(value)).floatValue());
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          case ((short) 10): {
            try {
              tds.setBigDecimal(columnIndex, new BigDecimal(value));
            }
            catch (IllegalArgumentException ex) {
              SBException.showError(ex);
            }
            break;
          }
          // Types 0 and 1 are accepted but write nothing.
          case ((short) 0): // fall through
          case ((short) 1): {
            // nothing to set for these types
            break;
          }
          case ((short) 8): // fall through
          case ((short) 9): // fall through
          case ((short) 12): // fall through
          case ((short) 17): // fall through
          // Any other type raises DataSetException, which the outer catch shows after events are
          // turned back on.
          default: {
            throw new DataSetException(16, "Column " + columnIndex);
          }
        }
      }
      } finally {
        tds.enableDataSetEvents(true);
      }
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Returns the named column's value as text, from the current row when rowNo is -1 and from rowNo
   * otherwise. When the column is missing or reading fails, the error is shown and the untouched
   * new Variant is converted instead.
   */
  protected String getDataColumn(String columnLabel, int rowNo, SBTableDataSet tds) {
    Variant var = new Variant();
    try {
      int columnIndex = tds.indexOfColumn(columnLabel);
      if(columnIndex == -1)
        SBException.showError("Column " + columnLabel + " not found");
      else if (rowNo == -1)
        tds.getVariant(columnIndex, tds.getRow(), var);
      else
        tds.getVariant(columnIndex, rowNo, var);
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    return var.toString();
  }

  /**
   * Requests the transaction list for sInternalRef and replaces the grid's rows with the reply. A
   * status message is shown for the duration and cleared in the finally.
   */
  void getTransactionDetails() {
    Session.showStatusMsg(" Processing request....");
    try {
    SBParams sbParams;
    SBData sbData;
      sbParams = new SBParams();
      sbParams.setMessageId("N TRANSACTION LIST FOR ACCOUNT VERIFICATION");
      sbParams.addParam("USER-C",           SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbParams.addParam("OPER-ID",          SBUtils.formatString(SBUser.getOperID(), 0, 5));
      // The batch reference set by initializeScreen is the key of this request.
      sbParams.addParam("INTERNAL-REF",     SBUtils.formatString(sInternalRef, 1, 10));
      sbParams.addParam("TRANSACTION",     SBUtils.formatString("", 0, 5));
      sbParams.addParam("EOF",              SBUtils.formatString("N", 0, 1));

      SBUser.getUserType();
      sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

      try {
        // The rows are cleared before the reply is checked, so an error reply leaves the grid
        // empty rather than showing an earlier batch.
        tdsAcntVrfcn.deleteAllRows();
      }
      catch (DataSetException ex) {
        SBException.showError(ex);
      }
      if (!sbData.hasError()) {      //successful ?
        try {
          tdsAcntVrfcn.open();
          tdsAcntVrfcn.deleteAllRows();
          // Opened and emptied again just before the reply's rows are loaded, so the dataset is
          // open and holds only this reply.
          tdsAcntVrfcn.setSBData(sbData, true);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
      else
        SBException.showError(sbData.getError());
    }
    finally {
      Session.showStatusMsg(" ");
    }
  }

  /**
   * Fetches again before printing so the report matches the server's current data rather than what
   * was last loaded.
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    int iPages = 1;
    cVas = new PrintCanvas[1][];
    Vector temp = new Vector();

    getTransactionDetails();
    AcntVrfcnPrint();
 }

   /**
    * Builds the HTML report: a header group with the user and batch details, then two grids drawn
    * from the same grid control, then an end marker.
    */
   void AcntVrfcnPrint() {
     HtmlPrintParams params=new HtmlPrintParams();
     params.setOrientation(0);
     params.setTITLE("ACCOUNT VERIFICATION PRINT REPORT");
     params.startGroup();
     // These values come from the signed-in user; the date and description below come from the
     // text fields, so initializeScreen must have filled them.
     params.addParam("Customer no :",SBUser.getCustomerID());
     params.addParam("User ID :",SBUser.getUser());
     params.addParam("User Name :",SBUser.getUserName());
     params.addParam("",""); 
     params.newLine();     
      params.addParam("Date Created :",txfDateCreated.getText());
     params.addParam("Description :",txfDescription.getText());  
   
       
    params.endGroup(); 
    params.newLine();
    params.addBlankLine(1);
    params.drawLine();
    params.addBlankLine(1);
 
   // Seventeen widths are added, matching the seventeen entries in the index list below.
   GridInfo vGridInfo=new GridInfo(grcAcntVrfcn);
   vGridInfo.addColWidth(10);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(20);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(13);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(15);
   vGridInfo.addColWidth(6);
   vGridInfo.addColWidth(8);
   vGridInfo.addColWidth(10);
   vGridInfo.addColWidth(10);
   vGridInfo.addColWidth(20);
   vGridInfo.addColWidth(10);
   vGridInfo.addColWidth(10);
   vGridInfo.addColWidth(10);
   
   // Checked against the dataset's column order, this list leaves out 17 to 22 (credits, age, cell
   // and email), and the second grid prints the cell and email columns.
   vGridInfo.printColumns(new Integer[] {0,1,4,5,6,7,2,3,8,9,10,11,13,12,14,15,16});
   params.addGRID(vGridInfo);
   params.drawLine();
   params.addBlankLine(1);
  
   // Second grid: six widths for six indices, the account number and its status followed by the
   // cell and email columns with their statuses.
   GridInfo vGridInfo1=new GridInfo(grcAcntVrfcn);
   vGridInfo1.addColWidth(13);
   vGridInfo1.addColWidth(6);
   vGridInfo1.addColWidth(12);
   vGridInfo1.addColWidth(6);
   vGridInfo1.addColWidth(100);
   vGridInfo1.addColWidth(6);
   vGridInfo1.printColumns(new Integer[] {2,3,19,20,21,22});
   params.addGRID(vGridInfo1);

   params.addBlankLine(1);
   params.setTEXT("** END OF REPORT **",1); 
   // The finished parameters and this panel are handed to DcmPrint.
   DcmPrint PrintReport= new DcmPrint(this,params);

   }

   /**
    * Opens the grid search dialog over the verification grid, using the owner's frame as its
    * parent.
    */
   void btnSearch_actionPerformed(ActionEvent e) {
    JFrame frame=owner.getParentFrame();
    SBSearchGrid dlgSearch =new SBSearchGrid(frame, grcAcntVrfcn);
    dlgSearch.setVisible(true);

  }

  void grcAcntVrfcn_actionPerformed(ActionEvent e) {

  }



}
