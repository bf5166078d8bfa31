/*
 * Fetches self-service account and limit audit records from the back end and turns them into
 * printable report pages, which are shown together in one preview frame. PrintSSVSDetails drives
 * the run: for each report op it calls getResetDetails to fetch records, then PrintSSVSs to lay
 * out and render that op's page into the cVas slot indexed by op. State passes between the methods
 * through fields rather than return values: the err flag, the retData holder, the shared tdsResets
 * data set and the captions of the eight shared columns. For each op, getResetDetails must
 * therefore run before PrintSSVSs.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Holds one reusable grid, data set and column set that every report page in a run fills and
 * captions in turn.
 */
public class SelfServAcctSSVS implements SBConstants {

  /**
   * Number of canvas slots, one for each op code from 0 to 7; the op constants below also serve as
   * indices into cVas.
   */
  public final static int NOOFCANVAS = 8 ;
  public final static int ACCOUNT    = 0 ;
  public final static int ACCTLIM    = 1 ;
  public final static int RELEASE    = 2 ;
  public final static int OWNREL     = 3 ;
  public final static int DEBLIMITS  = 4 ;
  public final static int MONLIMITS  = 5 ;
  public final static int CREDLIMITS = 6 ;
  public final static int TRANLIMITS = 7 ;

  /**
   * Grid bound to tdsResets in jbInit; each report's GridInfo takes its layout from this grid.
   */
  SBGridControl gcResets = new SBGridControl();

  /**
   * Eight string columns shared by every report; PrintSSVSs overwrites their captions per op, so a
   * page shows only the captions its own case set.
   */
  Column  colField1   = new Column();
  Column  colField2   = new Column();
  Column  colField3   = new Column();
  Column  colField4   = new Column();
  Column  colField5   = new Column();
  Column  colField6   = new Column();
  Column  colField7   = new Column();
  Column  colField8   = new Column();

  /**
   * Receives the fetched rows for ops 0, 2 and 3; reopened and refilled on each of those fetches.
   */
  SBTableDataSet tdsResets  = new SBTableDataSet();

  /**
   * One array of canvases per op, indexed by the op constant; slots of skipped or failed ops stay
   * null until PrintSSVSDetails compacts them.
   */
  PrintCanvas[][] cVas = new PrintCanvas[NOOFCANVAS][];

  /**
   * Set to true by getResetDetails when a fetch or load fails; PrintSSVSDetails reads it to skip
   * printing that op.
   */
  boolean err = false;
  /**
   * Raw fetch result kept for ops whose data does not go into tdsResets; the limit cases in
   * PrintSSVSs read it and then clear it.
   */
  SBData  retData = null ;

  /**
   * Padding character passed to SBUtils.RPAD for the labels in the limit blocks.
   */
  char delim = 0Xa0;
  char space = 0X2000 ;


  /**
   * Any exception from jbInit is printed and swallowed, so the object is still built even if the
   * column setup failed.
   */
  public SelfServAcctSSVS() {
    try  {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

//Component initialization
  public void jbInit() throws Exception  {

    // Captions set here are placeholders that PrintSSVSs replaces before each page is rendered.
    colField1.setCaption("Field1");
    colField1.setColumnName("field1");
    colField1.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField2.setCaption("Field2");
    colField2.setColumnName("field2");
    colField2.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField3.setCaption("Field3");
    colField3.setColumnName("field3");
    colField3.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField4.setCaption("Field4");
    colField4.setColumnName("field4");
    colField4.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField5.setCaption("Field5");
    colField5.setColumnName("field5");
    colField5.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField6.setCaption("Field6");
    colField6.setColumnName("field6");
    colField6.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField7.setCaption("Field7");
    colField7.setColumnName("field7");
    colField7.setDataType(com.borland.dx.dataset.Variant.STRING);

    colField8.setCaption("Field8");
    colField8.setColumnName("field8");
    colField8.setDataType(com.borland.dx.dataset.Variant.STRING);

    // Binding the grid before the columns are assigned means GridInfo later sees both the data set
    // and its eight columns through gcResets.
    gcResets.setDataSet(tdsResets);

    tdsResets.setColumns(new Column[] {colField1,colField2,colField3,colField4,colField5,colField6,colField7,colField8 });

  }

  /**
   * Runs the full report cycle (fetch, render each page, compact the slots) and opens a preview
   * frame holding all rendered pages in op order.
   */
  void PrintSSVSDetails()  {

    // A fresh array on every call makes sure PrintSSVSs can index NOOFCANVAS slots, even though an
    // earlier run replaced cVas with a shorter compacted array.
    cVas = new PrintCanvas[NOOFCANVAS][];
    PrintCanvas CV[][] = cVas;

    try {

      String MsgId = "";

      // op runs from 0 to 6; only ACCOUNT, RELEASE and OWNREL reach the fetch, while the other
      // cases continue and leave their slots null.
      for (int op = 0; op < 7; op++) {

        switch (op) {
          case ACCOUNT  : MsgId = "N SELFSERV AUDIT ACCTLIM SSVSOWN";
                          break;
          // continue here moves on to the next op of the for loop, skipping both the fetch and the
          // page, not just the switch.
          case ACCTLIM  : continue;
          case DEBLIMITS: continue;
          case MONLIMITS: continue;
          case CREDLIMITS: continue;
          case TRANLIMITS: continue;
          // RELEASE and OWNREL send the same message id; getResetDetails tells them apart by the
          // SUB-SYSTEM parameter it adds for op 2 and op 3.
          case RELEASE  : MsgId = "N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT";
                          break ;
          case OWNREL  :  MsgId = "N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT";
                          break ;

        }

        // Cleared before each fetch so that a failure on one op does not also suppress the pages
        // of the ops after it.
        err = false;
        getResetDetails(MsgId,op);

        // A failed fetch has already reported its error, so this op's page is skipped and its slot
        // stays null.
        if (err) continue;
        PrintSSVSs(op);

      }

      // Counts the slots that received a page, so the frame is built only from pages that exist.
      int len = 0 ;

      for (int i = 0 ; i < CV.length ; i++)
        if (CV[i] != null) len++ ;

      // Drop the slots of the reports that were skipped
      if (len != CV.length) {
        // The copy keeps op order; for example, with pages in slots 0, 2 and 3, len is 3 and canv
        // holds them in that order at positions 0 to 2.
        PrintCanvas[][] canv = new PrintCanvas[len][] ;
        int y = 0 ;
        for (int z = 0 ; z < CV.length; z++)
          if (CV[z] != null)

            canv[y++] = CV[z] ;

        CV = canv ;
        // The compacted array replaces the field as well. A second call starts again from a fresh
        // array of NOOFCANVAS slots.
        cVas = canv ;

      }

      // Every page in the compacted array goes into a single frame that is shown at once.
      new pFrame(CV).setVisible(true);


    } catch (DataSetException de) {
      // A DataSetException raised anywhere in the cycle ends the whole run before the frame opens
      // and is shown as an error.
      SBException.showError(de);
    }

  }

  /**
   * Builds one report page for op: a common header with user and date range, an op-specific
   * section, and an end marker. The rendered canvases go into cVas[op]. It expects tdsResets (ops
   * 0, 2, 3) or retData (limit ops) to be filled by getResetDetails beforehand.
   */
  void PrintSSVSs(int op) {

    GridInfo     grdInfo = null;
    Integer []   colNo = null ;

    SBPrintParams params = new SBPrintParams();

    params.setOrientation(0) ;

    params.setTITLE("Maintain User Account & Limit - SSVS & OWN Transfers");

    params.alignCaption(2);

    params.addBlankLine(1);

    params.startGroup();

    // The dates shown in the header are computed here on the client as yyyyMMdd strings; they are
    // not the dates sent with the fetch.
    SimpleDateFormat   fmtDate = new SimpleDateFormat("yyyyMMdd") ;
    String toDate = fmtDate.format(new Date()) ;

    Calendar cal = new GregorianCalendar() ;
    cal.setTime(new Date());
    // Calendar.add carries across month and year boundaries, so the from-date is always exactly 30
    // days before today.
    cal.add(Calendar.DAY_OF_YEAR,-30) ;
    String fromDate  = fmtDate.format(cal.getTime());

    // The user ID and the user name are printed as two entries on the same header line.
    params.addParam("Logged User ID :",SBUser.getUser());
    params.addParam("",SBUser.getUserName());

    params.newLine() ;

    params.addParam("Date From:",fromDate);

    params.newLine() ;

    params.addParam("Date To  :",toDate);

    params.newLine() ;

    params.addBlankLine(1);
    params.endGroup();

    // Each case writes its own section title; the grid cases also recaption the shared columns and
    // choose which of them to print.
    switch (op) {
      case ACCOUNT:
                  params.startGroup();
                  params.addParam("Account Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  // Only columns 1 to 7 are recaptioned; column 8 keeps whatever caption it last
                  // had but is not printed here.
                  colField1.setCaption("Date");
                  colField2.setCaption("Administrator");
                  colField3.setCaption("Account Status");
                  colField4.setCaption("Account Number");
                  colField5.setCaption("Branch");
                  colField6.setCaption("Account Name");
                  colField7.setCaption("Account Type");

                  grdInfo = new GridInfo(gcResets) ;

                  // Widths are given for all eight grid columns, in column order, even though only
                  // some of the columns are printed.
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);

                  // Column indices are zero-based, so 0 to 6 prints the seven captioned columns
                  // Date through Account Type.
                  colNo = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6)} ;
                  grdInfo.printColumns(colNo);

                  params.addGRID(grdInfo) ;
                  break ;

      // Only a section title is printed for this op; no grid or data follows it.
      case ACCTLIM:
                  params.startGroup();
                  params.addParam("Account Specific Day Limit",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  break ;

      case RELEASE :


                  // Same layout as OWNREL: six printed columns, indices 0 to 5, with captions Date
                  // through Status.
                  params.startGroup();
                  params.addParam("SSVS Release Maintenancet",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  colField1.setCaption("Date");
                  colField2.setCaption("Administrator");
                  colField3.setCaption("Release Level");
                  colField4.setCaption("Mandatory");
                  colField5.setCaption("Release Limit");
                  colField6.setCaption("Status");
                  colField6.setCaption("Status");
                  colField6.setCaption("Status");

                  grdInfo = new GridInfo(gcResets) ;

                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);

                  colNo = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5)} ;

                  grdInfo.printColumns(colNo);

                  params.addGRID(grdInfo) ;

                  break ;

      // Prints whatever rows getResetDetails loaded into tdsResets for the OWN sub-system, with
      // the same six columns as RELEASE.
      case OWNREL:
                  params.startGroup();
                  params.addParam("OWN Transfers Release Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  colField1.setCaption("Date");
                  colField2.setCaption("Administrator");
                  colField3.setCaption("Release Level");
                  colField4.setCaption("Mandatory");
                  colField5.setCaption("Release Limit");
                  colField6.setCaption("Status");

                  grdInfo = new GridInfo(gcResets) ;

                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);
                  grdInfo.addColWidth(10);
                  grdInfo.addColWidth(15);

                  colNo = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5)} ;

                  grdInfo.printColumns(colNo);

                  params.addGRID(grdInfo) ;

                  break;

      // Requires retData to be non-null, otherwise retData.elements() throws; getResetDetails
      // stores it only for ops other than 0, 2 and 3.
      case DEBLIMITS :
                  params.startGroup();
                  params.addParam("SSVS Debit Limit Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  params.startGroup();
                  String[] aDebit = new String [18] ;
                  try {
                    Enumeration e = retData.elements();

                    while (e.hasMoreElements()) {
                      // The inner loop takes the elements in batches of up to 17; for example, 40
                      // elements give batches of 17, 17 and 6, and so three passes of the outer
                      // loop.
                      int y = 0 ;
                      aDebit = new String[18] ;

                      while (e.hasMoreElements() && y < 17)
                        aDebit[y++] = new String((String)e.nextElement());

                      // Each batch adds one fixed block of padded heading rows; RPAD widths set
                      // the label spacing within each pair.
                      params.addParam(SBUtils.RPAD("Monthly Limit",11,delim),SBUtils.RPAD("Daily Limit",30,delim));
                      params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date",15,delim));

                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Month Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month",11,delim));
                      params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit",15,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Day Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day",11,delim));
                      params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year",15,delim));
                      params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ",15,delim));
                      params.addBlankLine(1);

                    }

                  params.endGroup();

                  } finally {
                    // Clearing retData in finally means a later limit op cannot read this op's
                    // data, even if rendering threw.
                    retData = null ;
                  }
                  break;

      // Same batching and heading block as DEBLIMITS, reading and then clearing retData.
      case MONLIMITS :
                  params.startGroup();
                  params.addParam("SSVS Debit Limit Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  params.startGroup();
                  String[] aMonth = new String [18] ;
                  try {
                    Enumeration e = retData.elements();

                    while (e.hasMoreElements()) {
                      int y = 0 ;
                      aMonth= new String[18] ;

                      while (e.hasMoreElements() && y < 17)
                        aMonth[y++] = new String((String)e.nextElement());

                      params.addParam(SBUtils.RPAD("Monthly Limit",11,delim),SBUtils.RPAD("Daily Limit",30,delim));
                      params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date",15,delim));

                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Month Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month",11,delim));
                      params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit",15,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Day Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day",11,delim));
                      params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year",15,delim));
                      params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ",15,delim));
                      params.addBlankLine(1);

                    }

                  params.endGroup();

                  } finally {
                    retData = null ;
                  }
                  break ;

      // Same batching and heading block as DEBLIMITS, reading and then clearing retData.
      case CREDLIMITS :
                  params.startGroup();
                  params.addParam("SSVS Debit Limit Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  params.startGroup();
                  String[] aCredit = new String [18] ;
                  try {
                    Enumeration e = retData.elements();

                    while (e.hasMoreElements()) {
                      int y = 0 ;
                      aCredit = new String[18] ;

                      while (e.hasMoreElements() && y < 17)
                        aCredit[y++] = new String((String)e.nextElement());

                      params.addParam(SBUtils.RPAD("Monthly Limit",11,delim),SBUtils.RPAD("Daily Limit",30,delim));
                      params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date",15,delim));

                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Month Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month",11,delim));
                      params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit",15,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Day Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day",11,delim));
                      params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year",15,delim));
                      params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ",15,delim));
                      params.addBlankLine(1);

                    }

                  params.endGroup();

                  } finally {
                    retData = null ;
                  }
                  break;

      // Same batching and heading block as DEBLIMITS under its own section title, reading and then
      // clearing retData.
      case TRANLIMITS :
                  params.startGroup();
                  params.addParam("OWN Transfers Limit Maintenance",""); ;

                  params.newLine() ;
                  params.addBlankLine(1);
                  params.endGroup();

                  params.startGroup();
                  String[] aOwn = new String [18] ;
                  try {
                    Enumeration e = retData.elements();

                    while (e.hasMoreElements()) {
                      int y = 0 ;
                      aOwn = new String[18] ;

                      while (e.hasMoreElements() && y < 17)
                        aOwn[y++] = new String((String)e.nextElement());

                      params.addParam(SBUtils.RPAD("Monthly Limit",11,delim),SBUtils.RPAD("Daily Limit",30,delim));
                      params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date",15,delim));

                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Month Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month",11,delim));
                      params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit",15,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Debit Specific Day Limit:",1,delim));
                      params.addBlankLine(1);
                      params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day",11,delim));
                      params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year",15,delim));
                      params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ",15,delim));
                      params.addBlankLine(1);

                    }

                  params.endGroup();

                  } finally {
                    retData = null ;
                  }

                  break;


    }
  // Every op, including those with only a title, ends with a blank line and the end-of-report
  // marker.
  params.addBlankLine(1);

  params.setTEXT("** END OF REPORT **",1);

  // The printFrame renders params into canvases; getCanvas returns them as an array, which is cast
  // and stored by op.
  printFrame pf = new printFrame(params,false);

  // PrintSSVSDetails starts each run with a fresh cVas of NOOFCANVAS slots, so op has its slot.
  cVas[op] = (PrintCanvas[])pf.getCanvas() ;
}

  /**
   * Sends one audit request for the current user and routes the result: ops 0, 2 and 3 fill
   * tdsResets, and any other op stores the raw result in retData. On any failure it sets err and
   * shows the error instead.
   */
  private void getResetDetails(String msgIdn, int op) {
    SBData  sbData = null;
    SBParams params = new SBParams();

    Session.showStatusMsg("Retrieving SSVS log details ...");

    params.setMessageId(msgIdn);

    // Each value is padded to a fixed width with RPAD; user and operator IDs are padded to 5, and
    // empty REQ-NR and RESTART values become blanks of width 11 and 10.
    params.addParam("ADMIN-USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));
    params.addParam("ADMIN-C",     SBUtils.RPAD(SBUser.getOperID(),5,' '));
    params.addParam("REQ-NR",      SBUtils.RPAD("",11,' '));
    params.addParam("USER-C",      SBUtils.RPAD(SBUser.getUser(),5,' '));

    // Only ops 2 and 3 send a SUB-SYSTEM value; this is what separates their results, since both
    // use the same message id.
    if (op == 2) params.addParam("SUB-SYSTEM",SBUtils.RPAD("SSVS",4,' '));
    if (op == 3) params.addParam("SUB-SYSTEM",SBUtils.RPAD("OWN",4,' '));

    params.addParam("ACTION",SBUtils.RPAD("C",1,' '));
    // Both date bounds are sent zero-filled to 8 characters, no matter what date range the printed
    // header shows.
    params.addParam("DATE-FROM",SBUtils.LPAD("0",8,'0'));
    params.addParam("DATE-TO",SBUtils.LPAD("0",8,'0'));
    params.addParam("EOF","N");
    params.addParam("RESTART",SBUtils.RPAD("",10,' '));

    // The ORB client is looked up from the params for each call, and the same params object is
    // then sent to it.
    sbData = BebSession.getSBOrbClient(params).getData(params);

    if (!sbData.hasError()) {
      try {

        // Row data for the grid reports is loaded into the shared data set, replacing the rows of
        // the previous op.
        if (op == 0 || op == 2 || op == 3) {
          tdsResets.open();
          tdsResets.setSBData(sbData,true);

        } else retData = sbData ;

      } catch (DataSetException dse) {
        // A load failure leaves err set, so PrintSSVSDetails skips this op's page.
        err = true;
        SBException.showError(dse);
      } catch (NullPointerException npe) {
        err = true;
        SBException.showError(npe);
      }
      // Clears the retrieving message once the result has been handled, whether or not loading
      // succeeded.
      Session.showStatusMsg(" ");
    } else {
      // A server-side error also sets err, so no page is rendered for this op.
      err = true;
      Session.showStatusMsg(" ");
      SBException.showError(sbData.getError());
    }
  }
}
