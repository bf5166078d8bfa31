/*
 * Shows one month of a home loan account's statement. jbInit builds the form and a default month,
 * one before the system date. initStatement fills the fields and loads rows, and List reloads them
 * once validateDate accepts the typed year and month. getHostData sends the account and yyyymm to
 * the host and fills the statement dataset that the grid shows. Print copies those rows into a
 * separate print dataset and opens a preview, while Search, Back and Help hand off to a search
 * dialog, the owner and a help page. Whenever a date check fails, the fields reset to the shared
 * dToday value.
 */
package za.co.quabero.homeloans;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Home Loan Statement window.
 */
public class HLStatement extends SBPanel
{

  /**
   * Set before jbInit runs; initStatement, validateDate and the back button dereference it.
   */
  private HLMain owner;
  private String strPrintOptn;
  private String currentDate = null;
  private String currDateYYMMDD = null;
  private String balDate1  = null;

  private static SBDisplayGrid thegrid = new SBDisplayGrid();

  SBParams sbp;
  SBData result;

  Vector vSelectedRows = new Vector();
  int numberOfAccsSelected;
  //edit columns
  Column colDate = new Column();
  Column colDescription = new Column();
  Column colPayments = new Column();
  Column colDeposits = new Column();
  Column colBal1 = new Column();
  //print columns
  Column colDatePrint = new Column();
  Column colDescriptionPrint = new Column();
  Column colPaymentsPrint = new Column();
  Column colDepositsPrint = new Column();
  Column colBal1Print = new Column();

  SBTableDataSet statement = new SBTableDataSet();
  SBTableDataSet tdsPrint = new SBTableDataSet();

  SBBevelPanel bvpStatement = new SBBevelPanel();
  SBBevelPanel bvpHeader = new SBBevelPanel();

  SBButton btnPrint = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnList = new SBButton();
  SBDisplayGrid grcStatement = new SBDisplayGrid();
  SBDisplayGrid grcPrint = new SBDisplayGrid();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBMessage msgError = new SBMessage();
  SBButton btnSearch = new SBButton();
  SBLabel lblHeader = new SBLabel();
  SBXYLayout xylBvpBalance = new SBXYLayout();
  SBFieldControl txfAcntNr = new SBFieldControl();
  SBFieldControl txfAcntName = new SBFieldControl();
  SBFieldControl txfStatNr = new SBFieldControl(); 
  VerifyCurrencyField txfYear = new VerifyCurrencyField();
  VerifyCurrencyField txfMonth = new VerifyCurrencyField();
  /**
   * Default statement date as yyyymmdd: day 01 of the month before the system date, or the system
   * date itself if that lookup fails. The year and month fields reset to it whenever a date check
   * fails.
   */
  String dToday = new String("");

  /**
   * The constructor swallows any jbInit failure after printing it; owner is already set.
   */
  public HLStatement(HLMain owner)
  {
    try
    {
      this.owner = owner;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    btnPrint.setForeground(new Color(0, 0, 127));
    // Print stays disabled until getHostData loads at least one row.
    btnPrint.setEnabled(false);
    btnPrint.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnPrint.setText("Print ");
    btnPrint.addActionListener(new HLStatement_btnPrint_actionAdapter(this));
    btnList.addActionListener(new HLStatement_btnList_actionAdapter(this));
    btnBack.setForeground(new Color(0, 0, 127));
    btnBack.setText("Back");
    btnBack.setEnabled(true);
    btnBack.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnBack.addActionListener(new HLStatement_btnBack_actionAdapter(this));
    btnHelp.setForeground(new Color(0, 0, 127));
    btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new HLStatement_btnHelp_actionAdapter(this));
    // The grid is view-only but lets the user select several rows, and it is bound directly to the
    // statement dataset.
    grcStatement.setAutoInsert(false);
    grcStatement.setDataSet(statement);
    grcStatement.setAutoEdit(false);
    grcStatement.setEditInPlace(false);
    grcStatement.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcStatement.setGridLineColor(Color.lightGray);
    grcStatement.setMultiSelect(true);
    grcStatement.setShowRollover(true);
    grcStatement.setReadOnly(true);
    grcStatement.setShowPopup(false);
    grcPrint.setColumnCaptions(new String[]
                               {"Account No", "Account Name", "Balance"});
    xYLayout1.setHeight(474);
    xYLayout1.setWidth(784);
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    SBGroupBox bvpBalance = new SBGroupBox();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBLabel sbLabel1 = new SBLabel();
    sbLabel1.setFont(new java.awt.Font("Helvetica", Font.BOLD, 10));
    sbLabel1.setText("# These fees are inclusive of VAT at 15%");
    SBLabel sbLabel2 = new SBLabel();
    sbLabel2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 10));
    sbLabel2.setText("Please verify all transactions reflected on this statement and notify any descrepencies to the Bank as soon as possible");
    bvpBalance.setLayout(xYLayout2);
    SBGroupBox grpHeader = new SBGroupBox();
    SBXYLayout xYLayout3 = new SBXYLayout();
    SBLabel lblAcntNo = new SBLabel();
    lblAcntNo.setText("Account Number");
    SBLabel sbLabel3 = new SBLabel();
    sbLabel3.setText("Statement for");
    txfAcntNr.setEnabled(false);
    txfAcntName.setEnabled(false);
    txfStatNr.setEnabled(false); 
    // Year takes up to four digits and month up to two, both with no decimals; validateDate still
    // parses them and checks their ranges.
    txfYear.setMaxLength(4);
    txfYear.setDecimalPoints(0);
    txfMonth.setMaxLength(2);
    txfMonth.setDecimalPoints(0);
    SBGroupBox bvpStartEnd = new SBGroupBox();
    bvpStartEnd.setLayout(new SBXYLayout());
    SBLabel lblStartDate = new SBLabel();
    lblStartDate.setText("Year");
    SBLabel lblEndDate = new SBLabel();
    lblEndDate.setText("Month");
    btnList.setText("List");
    // The header, the account group and the year/month row go in jPanel3 at the top, the grid in
    // jPanel6 in the centre, and the notes and buttons in jPanel12 at the bottom.
    this.setLayout(new BorderLayout());
    JPanel jPanel1 = new JPanel();
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEADING));
    JPanel jPanel3 = new JPanel();
    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
    JPanel jPanel4 = new JPanel();
    jPanel4.add(lblHeader);
    jPanel3.add(jPanel4);
    JPanel jPanel5 = new JPanel();
    jPanel5.setLayout(new FlowLayout(FlowLayout.LEADING));
    jPanel5.add(bvpBalance);
    // Fixed preferred sizes and absolute SBXYConstraints positions put the account number, name
    // and statement date on one row.
    bvpBalance.setPreferredSize(new Dimension(660, 40));
    bvpBalance.add(lblAcntNo, new SBXYConstraints(10, 5, 100, 20));
    bvpBalance.add(sbLabel3, new SBXYConstraints(435, 5, 100, 20));
    bvpBalance.add(txfAcntNr, new SBXYConstraints(110, 5, 100, 20));
    bvpBalance.add(txfAcntName, new SBXYConstraints(215, 5, 200, 20));
    bvpBalance.add(txfStatNr, new SBXYConstraints(520, 5, 100, 20));
    jPanel1.add(bvpStartEnd);
    bvpStartEnd.add(lblStartDate, new SBXYConstraints(10, 5, 30, 20));
    bvpStartEnd.add(txfYear, new SBXYConstraints(45, 5, 50, 20));
    bvpStartEnd.add(lblEndDate, new SBXYConstraints(110, 5, 35, 20));
    bvpStartEnd.add(txfMonth, new SBXYConstraints(150, 5, 50, 20));
    bvpStartEnd.add(btnList, new SBXYConstraints(220, 5, 90, 20));
    bvpStartEnd.setPreferredSize(new Dimension(320, 40));
    jPanel3.add(jPanel5);
    jPanel3.add(jPanel1);
    JPanel jPanel6 = new JPanel();
    jPanel6.setLayout(new BoxLayout(jPanel6, BoxLayout.Y_AXIS));
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    jPanel9.setLayout(new BoxLayout(jPanel9, BoxLayout.Y_AXIS));
    jPanel8.setLayout(new FlowLayout(FlowLayout.LEADING));
    JPanel jPanel10 = new JPanel();
    jPanel10.setLayout(new SBXYLayout());
    jPanel6.add(grcStatement);
    JPanel jPanel12 = new JPanel();
    jPanel12.setLayout(new BoxLayout(jPanel12, BoxLayout.Y_AXIS));
    JPanel jPanel13 = new JPanel();
    JPanel jPanel14 = new JPanel();
    jPanel13.setLayout(new FlowLayout(FlowLayout.LEADING));
    jPanel14.setLayout(new FlowLayout(FlowLayout.LEADING));
    JPanel jPanel15 = new JPanel();
    jPanel15.setLayout(new FlowLayout(FlowLayout.TRAILING));
    jPanel15.add(btnSearch);
    jPanel15.add(btnPrint);
    jPanel15.add(btnBack);
    jPanel15.add(btnHelp);
    jPanel13.add(sbLabel1);
    jPanel14.add(sbLabel2);
    jPanel12.add(jPanel13);
    jPanel12.add(jPanel14);
    jPanel12.add(jPanel15);
    add(jPanel3, BorderLayout.PAGE_START);
    add(jPanel12, BorderLayout.PAGE_END);
    add(jPanel6, BorderLayout.CENTER);

    // This runs after all the add calls, so the recursive walk reaches the finished component
    // tree.
    setAllComponentsToWhiteBg(this);
    btnSearch.setText("Search");
    lblHeader.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeader.setText("HomeLoan Accounts - Statement");
    btnSearch.addActionListener(new HLStatement_btnSearch_actionAdapter(this));

    // Every column holds strings, so dates and amounts are shown as the text stored in the
    // dataset.
    colDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDate.setColumnName("Date");
    colDate.setCaption("Date");
    colDate.setWidth(10);
    colDate.setRequired(true);
    colDeposits.setColumnName("Deposits");
    colDeposits.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDeposits.setCaption("Deposits");
    colDeposits.setWidth(15);
    colDeposits.setAlignment(3);
    colPayments.setColumnName("Payments");
    colPayments.setDataType(com.borland.dx.dataset.Variant.STRING);
    colPayments.setCaption("Payments");
    colPayments.setWidth(15);
    colPayments.setAlignment(3);
    colDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDescription.setColumnName("Description");
    colDescription.setCaption("Description/Narrative");
    colDescription.setWidth(28);
    colDescription.setAlignment(1);
    colDescription.setRequired(true);
    colBal1.setColumnName("Balance");
    colBal1.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBal1.setCaption("Balance");
    colBal1.setWidth(15);
    colBal1.setAlignment(3);
    colBal1.setRequired(true);

    //define the columns for the print tables
    colDatePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
    // The print columns reuse the five column names of the edit columns, with narrower widths, so
    // rows copied in dataRowManip land in same-named columns.
    colDatePrint.setColumnName("Date");
    colDatePrint.setCaption("Date");
    colDatePrint.setWidth(8);
    colDatePrint.setAlignment(3);
    colDescriptionPrint.setRequired(true);
    colDescriptionPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDescriptionPrint.setColumnName("Description");
    colDescriptionPrint.setCaption("Description/Narrative");
    colDescriptionPrint.setWidth(28);
    colDescriptionPrint.setAlignment(1);
    colDepositsPrint.setColumnName("Deposits");
    colDepositsPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDepositsPrint.setCaption("Deposits");
    colDepositsPrint.setWidth(14);
    colDepositsPrint.setAlignment(3);
    colDepositsPrint.setRequired(true);
    colPaymentsPrint.setColumnName("Payments");
    colPaymentsPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
    colPaymentsPrint.setCaption("Payments");
    colPaymentsPrint.setWidth(14);
    colPaymentsPrint.setAlignment(3);
    colPaymentsPrint.setRequired(true);
    colBal1Print.setColumnName("Balance");
    colBal1Print.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBal1Print.setCaption("Balance");
    colBal1Print.setWidth(14);
    colBal1Print.setAlignment(3);
    colBal1Print.setRequired(true);

    grcPrint.setDataSet(tdsPrint);
    //all edit columns assigned to the dataset
    statement.setColumns(new Column[]
                         {colDate, colDescription, colPayments,
                         colDeposits, colBal1});
    //clear any selection in the grid on startup
    grcStatement.getSelection().removeRange(0, 0, grcStatement.getRowCount() - 1,
                                         grcStatement.getColumnCount() - 1);
    //default statement date: first day of the previous month
    try
    {
      dToday = SBSystemDateTime.getSystemsDate();
      // Takes the year from chars 0-3 and the month from chars 4-5 of the system date, then steps
      // back one month. Month 01 wraps to 12 of the previous year, so month 01 of year Y gives
      // year Y-1, month 12.
      Integer iYear = new Integer(dToday.substring(0,4));
      Integer iMonth = new Integer(dToday.substring(4,6));
      iMonth = iMonth - 1;
      if (iMonth < 1)
      {
    	  iYear = iYear - 1;
    	  iMonth = 12;    	  
      }
      // Rebuilds yyyymmdd from the padded year and month plus day 01, using the same formatString
      // padding that getHostData uses.
      dToday = SBUtils.formatString(iYear.toString(), 1, 4) + SBUtils.formatString(iMonth.toString(), 1, 2) + "01";
    }
    catch (MainframeConnectionException ex)
    {
      // Without the host date, the default is the system date unchanged rather than the previous
      // month.
      dToday = SBSystemDateTime.getSystemsDate();
    }
  }

  /**
   * Works depth-first, recursing into each child container before colouring it. Nested panels,
   * group boxes, radio buttons and check boxes turn white, and other components keep their
   * background.
   */
  private void setAllComponentsToWhiteBg(Container container)
  {
    Component[] cmp = container.getComponents();
    for (Component component : cmp)
    {
      if(component instanceof Container)
        setAllComponentsToWhiteBg((Container)component);

      if (component instanceof JPanel || component instanceof SBGroupBox ||
          component instanceof SBRadioButton ||
          component instanceof SBCheckBox)
      {
        component.setBackground(Color.WHITE);
      }
    }
  }

  public void initStatement()
  {
    try
    {
      // Rows from an earlier account are dropped before the default month is loaded.
      statement.deleteAllRows();
      // Forces day 01 onto dToday's year and month; this matters only when dToday fell back to the
      // full system date.
      txfStatNr.setText(dToday.substring(0,6) + "01");
      txfYear.setText(dToday.substring(0,4));
      txfMonth.setText(dToday.substring(4,6));
      // Any exception in this block is caught and ignored, so the account fields below are still
      // filled from the owner.
      getHostData();
    }
    catch (Exception ex)
    {
    }
    txfAcntNr.setText(owner.getAcntNr());
    txfAcntName.setText(owner.getAcntName());
  }
  /**
   * Recieve data from host and display in the data grid.
   */
  private void getHostData()
  {
    // Builds a fresh parameter set for each request; the result field keeps the last host reply.
    sbp = new SBParams();
    try
    {
      Session.showStatusMsg("Loading data...");
      String eof = SBUtils.formatString("N", 0, 1);
      sbp.setMessageId("N HOMELOAN STATEMENT DETAILS");
      // The user and operator ids go in as five-character fields and the account as nine, each
      // sized by formatString.
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
              0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
              0, 5));
      sbp.addParam("ACCOUNT",
    		  SBUtils.formatString(owner.getAcntNr(), 1, 9));
      // Year and month are padded separately, so a one-digit month such as "3" becomes "03".
      sbp.addParam("DATE", SBUtils.formatString(txfYear.getText(), 1, 4) +
    		  	SBUtils.formatString(txfMonth.getText(), 1, 2));
      sbp.addParam("EOF", eof);
      //open the dataset
      try
      {
        // If opening fails, the error is shown but the host request still goes ahead.
        statement.open();
        // Events stay off while the host rows are loaded and are turned back on once the load
        // ends.
        statement.enableDataSetEvents(false);
      }
      catch (DataSetException ex)
      {
        SBException.showError(ex);
      }
      //execute the host request
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      //check for errors
      if (!result.hasError())
      {
        try
        {
          // Loads the host rows into statement, which the grid is bound to; Print is enabled only
          // when at least one row arrived.
          statement.setSBData(result, true);
          Session.showStatusMsg("");
          if (statement.getRowCount() > 0)
          {
            btnPrint.setEnabled(true);
          }

        }
        catch (DataSetException ex)
        {
          SBException.showError(ex);
        }
        catch (NullPointerException ex)
        {
          SBException.showError(ex);
        }
      }
      else if (result.hasError())
      {
        // Host-side errors are shown to the user, and the dataset is not changed.
        SBException.showError(result.getError());
      }
      else
      {
        //display no data message
        Session.showStatusMsg("No Data Available");
      }
    }
    finally
    {
      try
      {
        // Runs whether the load succeeded, failed or threw, so the grid is notified again after
        // every attempt.
        statement.enableDataSetEvents(true);
      }
      catch (DataSetException ex)
      {
        SBException.showError(ex);
      }
    }
  }

  /**
   * Builds a preview of the whole statement. The print dataset is rebuilt and filled by
   * dataRowManip, then laid out with a header group and a five-column grid. Once the preview is
   * shown, the dataset is emptied and closed again.
   */
  void btnPrint_actionPerformed(ActionEvent e)
  {
    try
    {
      //clear contents
      tdsPrint.close();
      // The column set is assigned while the dataset is closed; it is then opened and emptied, so
      // each print starts with no rows.
      tdsPrint.setColumns(new Column[]
                          {colDatePrint, colDescriptionPrint,
                          colPaymentsPrint, colDepositsPrint, colBal1Print});
      tdsPrint.open();
      tdsPrint.deleteAllRows();
      grcPrint.removeAllRows();
    }
    catch (DataSetException ex)
    {
      SBException.showError(ex);
    }
    //copy all statement rows to the print dataset
    this.dataRowManip();
    Integer newCols[] = new Integer[grcPrint.getModel().getColumnCount()];
    //set paramaters to report object
    SBPrintParams prop = new SBPrintParams();
    // 1 equals PageFormat.PORTRAIT, so this call and the later setOrientation call both give
    // portrait.
    prop.setOrientation(1);
    prop.setTITLE("HomeLoan Accounts - Statement");
    prop.startGroup();
    prop.addParam("Account", SBUtils.displayStringMask(txfAcntNr.getText(),
                                                               "0000000000000"));
    prop.addParam("",
                  txfAcntName.getText());
    // Only the yyyymm part of the statement field is printed; the trailing day 01 is dropped.
    prop.addParam("Statement For ", txfStatNr.getText().substring(0,6));
    prop.addBlankLine(1);
    prop.addParam("Branch", SBUtils.displayStringMask("4255",
                                                               "000000"));
    prop.addParam("",
                  "Home Loan Services");
    prop.addBlankLine(2);

    prop.endGroup();
    GridInfo gi = new GridInfo(grcPrint);

    //set the width of columns
    gi.addColWidth(6);
    gi.addColWidth(25);
    gi.addColWidth(12);
    gi.addColWidth(12);
    gi.addColWidth(12);
    gi.printColumns(new Integer[]
                    {new Integer(0), new Integer(1),
                    new Integer(2), new Integer(3), new Integer(4)
    });
    prop.addGRID(gi);
    prop.addBlankLine(1);
    prop.setTEXT("** END OF REPORT **", 1);
    prop.setOrientation(PageFormat.PORTRAIT);

    //launch print frame
    printFrame pF = new printFrame(prop, false);
    //retrieve the Canvas object from printframe
    PrintCanvas[] canvas = ( (PrintCanvas[]) pF.getCanvas());
    PrintCanvas[][] item = new PrintCanvas[1][];
    item[0] = canvas;
    //the above is for different pages (only one page now)
    //show the print preview frame
    pFrame mF = new pFrame(this, item, pF.getOrientation(), false);
    mF.setVisible(true);
    vSelectedRows.removeAllElements();
    try
    {
      // Print rows are discarded once the preview is up; the next Print rebuilds them from
      // statement.
      tdsPrint.deleteAllRows();
    }
    catch (DataSetException ex)
    {
      SBException.showError(ex);
    }
    try
    {
      tdsPrint.close();
    }
    catch (DataSetException ex1)
    {
        SBException.showError(ex1);
    }
  }

  /**
   * Copies each statement row, by index, into a new tdsPrint row. tdsPrint must already be open
   * with its columns set, as btnPrint_actionPerformed ensures. An error stops the copy and keeps
   * the rows added so far.
   */
  void dataRowManip()
  {
    try
    {
      for (int i = 0; i < statement.getRowCount(); i++)
      {
        //get the statement row at this position
        DataRow dr = new DataRow(statement);
        statement.getDataRow(i, dr);
        DataRow printDr = new DataRow(tdsPrint);
        dr.copyTo(printDr);
        //add the copied row to the tdsPrint table
        tdsPrint.addRow(printDr);
      }
    }
    catch (DataSetException ex)
    {
        SBException.showError(ex);
    }
  }
  void btnSearch_actionPerformed(ActionEvent e)
  {
    // The search dialog works on the statement grid, so it searches the month currently loaded.
    SBSearchGrid searchDialog = new SBSearchGrid(getParentFrame(), grcStatement);
    searchDialog.setVisible(true);
  }
  void btnBack_actionPerformed(ActionEvent e)
  {
    // Returns to the owner's balance view; nothing here clears this panel's rows.
    owner.showBalance();
  }
  /**
   * Returns true only if the month is 1-12, is no more than six months before dToday's month, and
   * its day 01 is not after the system date. Each failure shows a message, resets both fields to
   * dToday and returns false.
   */
  private boolean validateDate()
  {
	  boolean bRetn = false;
	  try
	  {
		  // Non-numeric or empty text throws here and ends in the catch below.
		  int iMonth = new Integer(txfMonth.getText().toString()).intValue();
		  if (iMonth > 12 || iMonth < 1 )
		  {
			  MessageBox.information(owner.getParentFrame(),
					  "Invalid Month Specified - Valid month 01 - 12");
			  txfYear.setText(dToday.substring(0,4));
			  txfMonth.setText(dToday.substring(4,6));
			  return false;
		  }
		  int iYear = new Integer(txfYear.getText().toString()).intValue();
		  // Calendar months are zero-based, hence the -1; both dates are pinned to day 01, so only
		  // the year and month count.
		  GregorianCalendar gc = new GregorianCalendar(iYear, iMonth-1, new Integer("01").intValue());
		  GregorianCalendar gc2 = new GregorianCalendar(
				  new Integer(dToday.substring(0,4)).intValue(),
				  new Integer(dToday.substring(4,6)).intValue()-1,
				  new Integer("01").intValue());
		  // The earliest allowed month is six before dToday's month. With dToday in month 05, for
		  // example, the limit is month 11 of the year before, and that month itself passes.
		  gc2.add(Calendar.MONTH, -6);
		  
		  if (gc.getTimeInMillis() < gc2.getTimeInMillis())
		  {
			  MessageBox.information(owner.getParentFrame(),
									"Invalid Date Specified - more than 6 months in past");
			  txfYear.setText(dToday.substring(0,4));
			  txfMonth.setText(dToday.substring(4,6));
		      return false;			  
		  }
		  
		  // Compares day 01 of the requested month with today, so the current month passes. Like
		  // the host request, the fields are zero-padded, so a one-digit month such as "3" is "03".
		  int val = SBUtils.compareDates(SBUtils.formatString(txfYear.getText(), 1, 4) +
				  SBUtils.formatString(txfMonth.getText(), 1, 2) + "01",
					  SBSystemDateTime.getSystemsDate());
		  
		  // 1 means the requested date lies after the system date
		  if (val == 1)
		  {
			  MessageBox.information(owner.getParentFrame(),
									"Invalid Date Specified - future date not allowed");
			  txfYear.setText(dToday.substring(0,4));
			  txfMonth.setText(dToday.substring(4,6));
			  return false;			  
		  }
		  bRetn = true;
	  }
	  catch (Exception e)
	  {
	  	 // Any parse error lands here and gets the same reset to dToday.
	  	 MessageBox.information(owner.getParentFrame(),
				"Invalid Date Format Specified");
	  	  txfYear.setText(dToday.substring(0,4));
	  	  txfMonth.setText(dToday.substring(4,6));
	  	  return bRetn;		  
	  }
	  return bRetn;
  }
  /**
   * Loads the typed month only after validateDate accepts it. The statement field is set first, so
   * Print labels the month that is shown.
   */
  void btnList_actionPerformed(ActionEvent e)
  {
	  if (!this.validateDate())
		  return;
	  txfStatNr.setText(SBUtils.formatString(txfYear.getText(), 1, 4) +
			  SBUtils.formatString(txfMonth.getText(), 1, 2) + "01");
	  getHostData();
  }
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help page path joins the folder and file name with the host's file separator.
    SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() +"hl_statements.html");
  }

}
