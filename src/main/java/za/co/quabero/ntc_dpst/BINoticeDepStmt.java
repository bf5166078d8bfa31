/*
 * A Swing panel with two cards. The first card lists notice deposit accounts loaded from the
 * backend when the panel is built. The second card shows one account's provisional statement, or
 * its statement for a chosen date or date range. From either card the user can print or export
 * statements for every selected account. Each backend call builds a fresh request in the shared
 * field sbp and reads its reply from the shared field result. The date bounds that validate_dates
 * checks against come from the last business date, which getStmntList loads as the final step of
 * construction. The shared index iStmtDisplayedAccIndex records which selected account the detail
 * card is showing and is also reused by the export loop.
 */
package za.co.quabero.ntc_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.pGridInfo;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgDateFormat;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;

/**
 * Panel holding both cards; every handler below reads the Statement Type radio group to choose
 * between the provisional request and the history request.
 */
public class BINoticeDepStmt extends SBPanel

{
  static final boolean SYSTEMS_ERROR              = false;
  /**
   * One PrintCanvas array per selected account, filled by btnPrint_actionPerformed; an entry stays
   * null when that account's detail request reports an error.
   */
  private PrintCanvas[][] cVas;
  private String strUser;

  /**
   * Identity of the account currently being exported; obtainGridSelection sets these fields and
   * iterateExport copies them into the header records.
   */
  String storeBrchNo;
  String storeAcntNo;
  String storeSerNo;
  String storeAcntName;
  String storeBrchName;
  /**
   * Export records handed to SBExport; obtainGridSelection sizes it at three slots per selected
   * account plus one.
   */
  ExpRecType[] expRec;
  /**
   * Next free slot in expRec; iterateExport advances it three times per exported account.
   */
  int currentRecType;

  SBMessage msgBox;
  SBParams sbp;
  SBData result;
  /**
   * Replaced with an empty vector when Select New is pressed.
   */
  Vector vSelectedRows = new Vector();
  /**
   * Position, within the vector of selected row indexes, of the account shown on the detail card;
   * Display sets it to 0 and Previous/Next move it. obtainGridSelection also uses it as its loop
   * counter, which leaves it equal to the number of selected rows.
   */
  int iStmtDisplayedAccIndex;
  int numberOfAccsSelected;
  String strMainFrameSysDate;
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel pnlParentCard = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  SBBevelPanel pnlStmnt = new SBBevelPanel();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBButtonGroup chgStmtType = new SBButtonGroup();
  SBDisplayGrid grcStmnt = new SBDisplayGrid();
  SBBevelPanel pnlStmntDtl = new SBBevelPanel();
  SBXYLayout xYLayout5 = new SBXYLayout();
  SBDisplayGrid grcStmntDtl = new SBDisplayGrid();
  GridControl grcExport = new com.borland.jbcl.control.GridControl();
  SBButton btnHELP = new SBButton();
  SBButton btnHELPinSD = new SBButton();
  SBTableDataSet tdsStmnt = new SBTableDataSet();
  Column colBranchCd = new Column();
  Column colAccntNo = new Column();
  Column colSerial = new Column();
  Column colAccountName = new Column();
  Column colAmt = new Column();
  Column colDays = new Column();
  Column colFixDate = new Column();
  Column colRate = new Column();
  Column colVATRgstnNo = new Column();
  SBTableDataSet tdsStmntDtl = new SBTableDataSet();
  SBTableDataSet tdsExport = new SBTableDataSet();
  Column colDate = new Column();
  Column colDesc = new Column();
  Column colAmount = new Column();
  Column colIntRate = new Column();
  Column colBalance = new Column();
  Column colDetailFirstLine = new Column();
  Column colDetailSecondLine = new Column();
  Column expDate = new Column();
  Column expDesc = new Column();
  Column expAmount = new Column();
  Column expIntRate = new Column();
  Column expBalance = new Column();
  SBButton btnPrint = new SBButton();
  SBButton btnNextAcc = new SBButton();
  SBButton btnStmntDisplay = new SBButton();
  SBButton btnSelNewAcc = new SBButton();
  SBLabel lblAccount = new SBLabel();
  SBFieldControl txfAccountNoInSD = new SBFieldControl();
  SBLabel lblBrnch = new SBLabel();
  SBFieldControl txfAccountNameInSD = new SBFieldControl();
  SBFieldControl txfBranchCdInSD = new SBFieldControl();
  SBFieldControl txfBranchNameInSD = new SBFieldControl();
  SBFieldControl txfSerialNoInSD = new SBFieldControl();
  SBLabel lblSerial = new SBLabel();
  SBLabel lblVATNo = new SBLabel();
  SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();
  SBButton btnPreviousAcc = new SBButton();
  SBLabel lblHeaderProv = new SBLabel();
  SBButton btnExpStmt = new SBButton();
  SBButton btnSearch = new SBButton();
  SBLabel lblStmtHeader = new SBLabel();
  SBButton btnSearchDtl = new SBButton();
  SBCheckBox chbSelectAll = new SBCheckBox();
  SBGroupBox grbSelection = new SBGroupBox();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBButton btnStmntDtlPrt = new SBButton();
  SBButton btnStmntDtlExp = new SBButton();
  /**
   * "N" or "Y" from the export date-format dialog, or null when no format was chosen. It is sent
   * as EXPAND-DATE or DATE-IND and chooses the date column widths in iterateExport.
   */
  private String y2kCompliant = "N";
  SBButtonGroup chgSelStmtType = new SBButtonGroup();
  SBRadioButton rbnProv = new SBRadioButton();
  SBRadioButton rbnHist = new SBRadioButton();
  SBGroupBox groupBoxStat = new SBGroupBox();
  SBGroupBox groupDateStat = new SBGroupBox();
  SBLabel lblStatDate = new SBLabel();
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  SBLabel lblAvailDate = new SBLabel();
  SBLabel lblDisplayType = new SBLabel();
  SBXYLayout xYLayoutStat = new SBXYLayout();
  SBFieldControl txfAvailDate = new SBFieldControl();
  SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  /**
   * Display format for the three date pickers; it is the same yyyyMMdd pattern validate_dates uses
   * to parse their text.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST
      = new SimpleDateFormat("yyyyMMdd");
  /**
   * First field of the N COMMON DATA reply in yyyyMMdd form. The pickers' maximum is one day after
   * this value, and validate_dates uses it as the latest allowed date.
   */
  String prevBussdate;

  /**
   * A failure in jbInit is only printed, so the panel can be left partly built and without loaded
   * data.
   */
  public BINoticeDepStmt()
  {
     try  {
         jbInit();
     }
     catch(Exception e)  {
         e.printStackTrace();
     }
  }

  /**
   * Sets up captions and fonts, registers listeners, defines the columns of the three data sets,
   * and lays out both cards. It ends by loading the account list and the date bounds.
   */
  public void jbInit() throws Exception
  {
      this.setForeground(new Color(0, 0, 122));
      lblHeaderProv.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
      lblHeaderProv.setText("Notice Deposit - Statements");
      btnExpStmt.setText("Export");
      // Both Export buttons share this adapter, so exporting from the list card or the detail card
      // runs the same btnExpStmt_actionPerformed for all selected accounts.
      btnExpStmt.addActionListener(new BINoticeDepStmt_btnExpStmt_actionAdapter(this));
      lblStmtHeader.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
      lblStmtHeader.setText("Notice Deposit - Statements");
      btnSearchDtl.setText("Search");
      btnSearchDtl.addActionListener(new BINoticeDepStmt_btnSearchDtl_actionAdapter(this));
      chbSelectAll.setText("Select All");
      btnStmntDtlPrt.setText("Print");
      btnStmntDtlPrt.addActionListener(new BINoticeDepStmt_btnStmntDtlPrt_actionAdapter(this));
      btnStmntDtlExp.setText("Export");
      btnStmntDtlExp.addActionListener(new BINoticeDepStmt_btnExpStmt_actionAdapter(this));
      grbSelection.setLabel("Account");
      chbSelectAll.addItemListener(new BINoticeDepStmt_chbSelectAll_itemAdapter(this));
      btnSearch.setText("Search");
      btnSearch.addActionListener(new BINoticeDepStmt_btnSearch_actionAdapter(this));
      btnPreviousAcc.setText("Previous");
      btnPreviousAcc.addActionListener(new BINoticeDepStmt_btnPreviousAcc_actionAdapter(this));
      lblSerial.setText("Serial no");
      this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblDisplayType.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblDisplayType.setText(" ");

      lblStatDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblStatDate.setText("Statement Date");
      lblFromDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblFromDate.setText("From Date");
      lblAvailDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblAvailDate.setText("Statements available from");
      lblToDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      lblToDate.setText("to");
      rbnProv.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      rbnProv.setText("Provisional");
      // The two radio buttons switch the date pickers on or off and clear them; see
      // rbnProv_itemStateChanged and rbnHist_itemStateChanged.
      rbnProv.addItemListener(new BINoticeDepStmt_rbnProv_itemAdapter(this));
      rbnHist.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
      rbnHist.setText("Specific statement date");
      rbnHist.addItemListener(new BINoticeDepStmt_rbnHist_itemAdapter(this));
      groupBoxStat.setLabel("Statement Type");

      txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
      txfFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
      txfToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
      txfAvailDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
      // Picker text cannot be typed in; the user picks values and the code writes them, for
      // example when validate_dates fills in a missing end of the range.
      txfFmDate.setEditable(false);
      txfFromDate.setEditable(false);
      txfToDate.setEditable(false);
      txfAvailDate.setEditable(false);
      txfAvailDate.setAlignment(0);
      // The pickers show yyyyMMdd so their text can go straight into FROM-DATE and TO-DATE and be
      // parsed by validate_dates.
      txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
      txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
      txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
      // Mouse and focus listeners only drive status-bar hints, except that focus also clears the
      // competing date field, as the focusGained handlers show.
      txfFromDate.addMouseListener(
        new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                txfFromDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e)
            {
                txfFromDate_mouseExited(e);
            }
          });
          txfFromDate.addFocusListener(new FocusAdapter()
      {
            public void focusGained(FocusEvent e)
            {
                txfFromDate_focusGained(e);
            }

            public void focusLost(FocusEvent e)
            {
                txfFromDate_focusLost(e);
            }
        });
          txfFromDate.getDocument().addDocumentListener(new BINoticeDepStmt_txfFromDate_textAdapter(this));


// Mouse listener for DatePicker - statement date
          txfFmDate.addMouseListener(
            new MouseAdapter()
            {
              public void mouseEntered(MouseEvent e)
              {
                  txfFmDate_mouseEntered(e);
              }

              public void mouseExited(MouseEvent e)
              {
                  txfFmDate_mouseExited(e);
              }
            });
            txfFmDate.addFocusListener(new FocusAdapter()
            {
                  public void focusGained(FocusEvent e)
                  {
                      txfFmDate_focusGained(e);
                  }

                  public void focusLost(FocusEvent e)
                  {
                      txfFmDate_focusLost(e);
                  }
            });
            txfFmDate.getDocument().addDocumentListener(new BINoticeDepStmt_txfFmDate_textAdapter(this));

// Mouse listener for DatePicker - ToDate
              txfToDate.addMouseListener(
              new MouseAdapter()
              {
                  public void mouseEntered(MouseEvent e)
                  {
                      txfToDate_mouseEntered(e);
                  }

                  public void mouseExited(MouseEvent e)
                  {
                      txfToDate_mouseExited(e);
                  }
              });
             txfToDate.addFocusListener(new FocusAdapter()
             {
                 public void focusGained(FocusEvent e)
                  {
                      txfToDate_focusGained(e);
                  }

                  public void focusLost(FocusEvent e)
                  {
                      txfToDate_focusLost(e);
                  }
             });
             txfToDate.getDocument().addDocumentListener(new BINoticeDepStmt_txfToDate_textAdapter(this));

    // The account grid is read-only. Accounts are chosen by cell selection rather than by row
    // selection, and the mouse handler widens each click to the whole row.
    grcStmnt.setAutoInsert(false);
    grcStmnt.setDataSet(tdsStmnt);
    grcStmnt.setShowPopup(false);
    grcStmnt.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        grcStmnt_actionPerformed(e);
      }
    });
    grcStmnt.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        grcStmnt_focusGained(e);
      }
    });

    grcStmnt.setEditInPlace(false);
    grcStmnt.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Multi-select lets several accounts be chosen at once; Display, Print and Export all work
    // from the selected rows.
    grcStmnt.setMultiSelect(true);
    grcStmnt.setSelectRow(false);
    grcStmnt.setShowRollover(true);
    grcStmnt.setReadOnly(true);
    grcStmnt.setResizableRows(false);
    grcStmnt.setAutoEdit(false);
    // The mouse adapter forwards clicks to grcStmnt_mouseClicked, which selects the clicked row
    // across all columns.
    grcStmnt.addMouseListener(new BINoticeDepStmt_grcStmnt_mouseAdapter(this));

    // Five visible captions; the two detail-line columns that tdsStmntDtl also holds are hidden
    // (setVisible(0)) until printing.
    grcStmntDtl.setColumnCaptions(new String[] {"Date", "Description", "Amount", "Int. Rate", "Balance"});
    grcStmntDtl.setShowPopup(false);
    grcStmntDtl.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcStmntDtl.setShowRollover(true);
    grcStmntDtl.setReadOnly(true);
    grcStmntDtl.setMultiSelect(false);
    grcStmntDtl.setSelectRow(true);
    grcExport.setColumnCaptions(new String[] {"Date", "Description", "Amount", "Int. Rate", "Balance"});
    grcExport.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcExport.setShowRollover(true);
    this.btnHELP.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.btnHELP.setText("Help");
    this.btnHELP.addActionListener(new BINoticeDepStmt_btnHELP_actionAdapter(this));
    this.btnHELPinSD.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.btnHELPinSD.setText("Help");
    this.btnHELPinSD.addActionListener(new BINoticeDepStmt_btnHELPinSD_actionAdapter(this));
    // Branch and account numbers are LONG values shown zero-padded by these masks, so a branch of
    // 51 shows as 000051.
    this.colBranchCd.setCaption("Branch");
    this.colBranchCd.setColumnName("colBranchCd");
    this.colBranchCd.setDataType(com.borland.dx.dataset.Variant.LONG);
    this.colBranchCd.setDisplayMask("000000");
    this.colBranchCd.setWidth(6);
    this.colAccntNo.setCaption("Account No");
    this.colAccntNo.setColumnName("colAccntNo");
    this.colAccntNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    this.colAccntNo.setDisplayMask("0000000000000");
    this.colAccntNo.setWidth(14);
    this.colSerial.setCaption("Serial No");
    this.colSerial.setColumnName("colSerial");
    this.colSerial.setWidth(6);
    this.colSerial.setDataType(com.borland.dx.dataset.Variant.INT);
    this.colSerial.setDisplayMask("000");
    this.colAccountName.setCaption("Account Name");
    this.colAccountName.setColumnName("colAccountName");
    this.colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.colAccountName.setWidth(30);
    this.colAmt.setCaption("Balance");
    this.colAmt.setColumnName("colAmt");
    this.colAmt.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.colAmt.setDisplayMask("#,###,###,###,##0.00");
    this.colAmt.setWidth(24);
    this.colDays.setCaption("Days");
    this.colDays.setColumnName("colDays");
    this.colDays.setDataType(com.borland.dx.dataset.Variant.INT);
    this.colDays.setWidth(5);
    // Days, fixed date and rate are loaded from the reply but stay hidden in the list grid.
    this.colDays.setHidden(true);
    this.colFixDate.setCaption("Fixed Date");
    this.colFixDate.setColumnName("colFixDate");
    this.colFixDate.setDataType(com.borland.dx.dataset.Variant.INT);
    this.colFixDate.setWidth(10);
    this.colFixDate.setHidden(true);
    this.colRate.setCaption("Rate");
    this.colRate.setColumnName("colRate");
    this.colRate.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.colRate.setDisplayMask("#0.000");
    this.colRate.setWidth(6);
    this.colRate.setHidden(true);
    this.colDate.setCaption("Date");
    // These column names must match the names in the statement replies loaded by setSBData, and
    // removeEmptyLines reads DetailFirstLine by name.
    this.colDate.setColumnName("Date");
    this.colDate.setDataType(com.borland.dx.dataset.Variant.INT);
    this.colDate.setWidth(10);
    this.colDesc.setCaption("Description");
    this.colDesc.setColumnName("Tran_Desc");
    this.colDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.colDesc.setWidth(27);
    this.colAmount.setCaption("Amount");
    this.colAmount.setColumnName("Amount");
    this.colAmount.setDisplayMask("#,###,###,###,##0.00");
    this.colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.colAmount.setWidth(20);
    this.colIntRate.setCaption("Interest Rate");
    this.colIntRate.setColumnName("Interest_Rate");
    this.colIntRate.setDisplayMask("#0.000");
    this.colIntRate.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.colIntRate.setWidth(13);
    this.colBalance.setCaption("Balance");
    this.colBalance.setColumnName("Balance");
    this.colBalance.setDisplayMask("#,###,###,###,##0.00");
    this.colBalance.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.colBalance.setWidth(16);
    this.colVATRgstnNo.setCaption("VAT Rgstn No");
    this.colVATRgstnNo.setColumnName("colVATRgstnNo");
    this.colVATRgstnNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.colVATRgstnNo.setWidth(10);
    this.colDetailFirstLine.setCaption("Details");
    this.colDetailFirstLine.setColumnName("DetailFirstLine");
    this.colDetailFirstLine.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.colDetailFirstLine.setWidth(30);
    // DetailFirstLine is hidden on screen. The print routines show it as grid column 5 in place of
    // the description, which is column 1.
    this.colDetailFirstLine.setVisible(0);
    this.colDetailSecondLine.setCaption("Details");
    this.colDetailSecondLine.setColumnName("DetailSecondLine");
    this.colDetailSecondLine.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.colDetailSecondLine.setWidth(30);
    this.colDetailSecondLine.setVisible(0);
    // Export columns use the same names as the first five detail columns but have their own
    // widths. They feed grcExport, which is never placed on a card and only serves as the template
    // for iterateExport.
    this.expDate.setCaption("Date");
    this.expDate.setColumnName("Date");
    this.expDate.setDataType(com.borland.dx.dataset.Variant.INT);
    this.expDate.setWidth(10);
    this.expDesc.setCaption("Description");
    this.expDesc.setColumnName("Tran_Desc");
    this.expDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
    this.expDesc.setWidth(27);
    this.expAmount.setCaption("Amount");
    this.expAmount.setColumnName("Amount");
    this.expAmount.setDisplayMask("#,###,###,###,##0.00");
    this.expAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.expAmount.setWidth(20);
    this.expIntRate.setCaption("Interest Rate");
    this.expIntRate.setColumnName("Interest_Rate");
    this.expIntRate.setDisplayMask("#0.000");
    this.expIntRate.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.expIntRate.setWidth(9);
    this.expBalance.setCaption("Balance");
    this.expBalance.setColumnName("Balance");
    this.expBalance.setDisplayMask("#,###,###,###,##0.00");
    this.expBalance.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    this.expBalance.setWidth(20);
    this.btnPrint.setForeground(new Color(0, 0, 127));
    this.btnPrint.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.btnPrint.setText("Print");
    this.btnPrint.addActionListener(new BINoticeDepStmt_btnPrint_actionAdapter(this));
    this.btnNextAcc.setText("Next");
    this.btnNextAcc.addActionListener(new BINoticeDepStmt_btnNextAcc_actionAdapter(this));
    this.btnStmntDisplay.setText("Display");
    this.btnSelNewAcc.setText("Select New");
    this.btnSelNewAcc.addActionListener(new BINoticeDepStmt_btnSelNewAcc_actionAdapter(this));
    this.lblAccount.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.lblAccount.setText("Account");
    this.txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfAccountNoInSD.setText("");
    this.txfAccountNoInSD.setEditable(false);
    this.lblBrnch.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.lblBrnch.setText("Branch");
    this.txfSerialNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfSerialNoInSD.setText("");
    this.txfSerialNoInSD.setEditable(false);
    this.txfAccountNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfAccountNameInSD.setText("");
    this.txfAccountNameInSD.setEditable(false);
    this.txfBranchCdInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfBranchCdInSD.setText("");
    this.txfBranchCdInSD.setEditable(false);
    this.txfBranchNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfBranchNameInSD.setText("");
    this.txfBranchNameInSD.setEditable(false);
    this.lblVATNo.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.lblVATNo.setText("VAT Registration");
    this.txfVATRgstnNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    this.txfVATRgstnNoInSD.setText("");
    this.txfVATRgstnNoInSD.setEditable(false);
    this.btnStmntDisplay.addActionListener(new BINoticeDepStmt_btnStmntDisplay_actionAdapter(this));
    // The column order fixes the model indexes the print code relies on: 0 date, 1 description, 2
    // amount, 3 rate, 4 balance, 5 first detail line.
    this.tdsStmntDtl.setColumns(new Column[] {this.colDate, this.colDesc, this.colAmount, this.colIntRate, this.colBalance, this.colDetailFirstLine, this.colDetailSecondLine});
    this.grcStmntDtl.setDataSet(tdsStmntDtl);
    tdsStmntDtl.open();

    this.tdsExport.setColumns(new Column[] {this.expDate, this.expDesc, this.expAmount, this.expIntRate, this.expBalance});
    this.grcExport.setDataSet(tdsExport);
    tdsExport.open();

    // The order here fixes the positions the handlers read with grcStmnt.get: 0 branch, 1 account
    // number, 2 serial, 3 account name.
    this.tdsStmnt.setColumns(new Column[] {this.colBranchCd, this.colAccntNo, this.colSerial, this.colAccountName, this.colAmt, this.colDays, this.colFixDate, this.colRate, this.colVATRgstnNo});
    this.tdsStmnt.open();
    this.setLayout(new BorderLayout());
    // The card names given to add below ("pnlStmnt", "pnlStmntDtl") are the keys that
    // cardLayout1.show uses to switch views.
    pnlParentCard.setLayout(cardLayout1);
    pnlStmnt.setLayout(new BorderLayout());

    JPanel panelStmntTitle = new JPanel();
    panelStmntTitle.setLayout(new BoxLayout(panelStmntTitle, BoxLayout.Y_AXIS));
    JPanel panelStmntTitle1 = new JPanel();
    panelStmntTitle1.add(lblHeaderProv);
    JPanel panelStmntSelect = new JPanel();
   panelStmntSelect.setLayout(new SBXYLayout());
    panelStmntSelect.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));

    GridLayout gridLayout0 = new GridLayout();
    gridLayout0.setRows(2);

    groupBoxStat.setLayout(gridLayout0);
    groupDateStat.setLayout(xYLayoutStat);
    chgSelStmtType.add(rbnHist);
    chgSelStmtType.add(rbnProv);
    // Provisional starts selected, so until the user picks Specific statement date, Display, Print
    // and Export request provisional statements.
    chgSelStmtType.setSelected(rbnProv.getModel(),true);


    panelStmntSelect.add(groupBoxStat, new SBXYConstraints(2, 5, 300, 110));
    groupBoxStat.add(rbnHist, null);
    groupBoxStat.add(rbnProv, null);

    panelStmntSelect.add(groupDateStat, new SBXYConstraints(310, 13, 300, 100));

    groupDateStat.add(lblAvailDate, new SBXYConstraints(2, 5, 165, 20));
    groupDateStat.add(txfAvailDate, new SBXYConstraints(181, 5, 85, 20));
    groupDateStat.add(lblStatDate, new SBXYConstraints(2, 30, 165, 20));
    groupDateStat.add(lblFromDate, new SBXYConstraints(2, 55, 165, 20));
    groupDateStat.add(lblToDate, new SBXYConstraints(165, 55, 20, 20));
    groupDateStat.add(txfFmDate, new SBXYConstraints(181, 30, 85, 20));
    groupDateStat.add(txfFromDate, new SBXYConstraints(75, 55, 85, 20));
    groupDateStat.add(txfToDate, new SBXYConstraints(181, 55, 85, 20));

    panelStmntTitle.add(panelStmntTitle1);
    panelStmntTitle.add(panelStmntSelect);


    JPanel parentPanelStmntDisplay = new JPanel();
    parentPanelStmntDisplay.setLayout(new BoxLayout(parentPanelStmntDisplay, BoxLayout.Y_AXIS));
    parentPanelStmntDisplay.add(grcStmnt);

    JPanel panelStmntBtns = new JPanel();
    panelStmntBtns.setLayout(new BoxLayout(panelStmntBtns, BoxLayout.LINE_AXIS));
    panelStmntBtns.add(chbSelectAll);
    panelStmntBtns.add(Box.createHorizontalGlue());

    JPanel panelStmntBtns2 =  new JPanel();
    panelStmntBtns2.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panelStmntBtns2.add(btnSearch);
    panelStmntBtns2.add(btnExpStmt);
    panelStmntBtns2.add(btnPrint);
    panelStmntBtns2.add(btnStmntDisplay);
    panelStmntBtns2.add(btnHELP);

    panelStmntBtns.add(panelStmntBtns2);


    pnlStmnt.add(panelStmntTitle,BorderLayout.PAGE_START);
    pnlStmnt.add(parentPanelStmntDisplay,BorderLayout.CENTER);
    pnlStmnt.add(panelStmntBtns,BorderLayout.PAGE_END);


    pnlParentCard.add(pnlStmnt, "pnlStmnt");
    pnlStmntDtl.setLayout(new BorderLayout());

    JPanel panelStmtDtlTitle = new JPanel();
    panelStmtDtlTitle.setLayout(new BoxLayout(panelStmtDtlTitle, BoxLayout.Y_AXIS));
    JPanel panelStmtDtlTitle2 = new JPanel();
    panelStmtDtlTitle2.add(lblStmtHeader);

    JPanel panelStmtDtlHdr = new JPanel();
    panelStmtDtlHdr.setLayout(new XYLayout());
    // Absolute positions for the detail header: account row at y 25, branch row at y 45, and the
    // provisional/date-range label at the right.
    panelStmtDtlHdr.add(txfSerialNoInSD, new SBXYConstraints(468, 25, 31, 20));
    panelStmtDtlHdr.add(lblBrnch, new SBXYConstraints(15, 45, 44, 19));
    panelStmtDtlHdr.add(lblAccount, new SBXYConstraints(15, 25, 49, 19));
    panelStmtDtlHdr.add(txfAccountNoInSD, new SBXYConstraints(85, 25, 119, 20));
    panelStmtDtlHdr.add(txfAccountNameInSD, new SBXYConstraints(205, 25, 194, 20));
    panelStmtDtlHdr.add(txfBranchCdInSD, new SBXYConstraints(85, 45, 119, 20));
    panelStmtDtlHdr.add(txfBranchNameInSD, new SBXYConstraints(205, 45, 194, 20));
    panelStmtDtlHdr.add(lblVATNo, new SBXYConstraints(410, 45, 128, 19));
    panelStmtDtlHdr.add(txfVATRgstnNoInSD, new SBXYConstraints(539, 45, 125, 20));
    panelStmtDtlHdr.add(lblSerial, new SBXYConstraints(412, 25, 56, -1));
    panelStmtDtlHdr.add(lblDisplayType, new SBXYConstraints(540, 22, 130, 20));
    panelStmtDtlHdr.setPreferredSize(new Dimension(400, 90));
    panelStmtDtlTitle.add(panelStmtDtlTitle2);
    panelStmtDtlTitle.add(panelStmtDtlHdr);

    JPanel parentPanelStmntDetails = new JPanel();
    parentPanelStmntDetails.setLayout(new BoxLayout(parentPanelStmntDetails, BoxLayout.Y_AXIS));
    grcStmntDtl.setBackground(Color.WHITE);
    parentPanelStmntDetails.add(grcStmntDtl);

    JPanel panelStmntDtlbtns = new JPanel();
    panelStmntDtlbtns.setLayout(new FlowLayout(FlowLayout.TRAILING));

    panelStmntDtlbtns.add(btnSearchDtl);
    panelStmntDtlbtns.add(btnStmntDtlExp);
    panelStmntDtlbtns.add(btnStmntDtlPrt);
    grbSelection.setLayout(xYLayout3);
    grbSelection.add(btnSelNewAcc, new SBXYConstraints(5, -1, 98, 20));
    grbSelection.add(btnPreviousAcc, new SBXYConstraints(112, -1, 90, 20));
    grbSelection.add(btnNextAcc, new SBXYConstraints(212, -1, 90, 20));

    panelStmntDtlbtns.add(grbSelection);
    grbSelection.setPreferredSize(new Dimension(330, 57));

    panelStmntDtlbtns.add(btnHELPinSD);

    pnlStmntDtl.add(panelStmtDtlTitle,BorderLayout.PAGE_START);
    pnlStmntDtl.add(parentPanelStmntDetails,BorderLayout.CENTER);
    pnlStmntDtl.add(panelStmntDtlbtns,BorderLayout.PAGE_END);

    // The first card added, the account list, is the one shown when the panel opens.
    pnlParentCard.add(pnlStmntDtl, "pnlStmntDtl");
    this.add(pnlParentCard);
    // Must run after every child has been added, because it only recolours components that are
    // already in the tree.
    setAllComponentsToWhiteBg(this);
    // Loads the account list and sets prevBussdate plus the picker bounds; without this call
    // validate_dates has no dates to compare against.
    this.getStmntList();
  }

    /**
     * Walks the component tree depth-first, colouring panels, group boxes, radio buttons and check
     * boxes white; other components keep their own background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            // Recursion comes first, so nested panels are reached at any depth before the current
            // component is checked.
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if  (component instanceof JPanel  ||
                    component instanceof SBGroupBox ||
                    component instanceof SBRadioButton ||
                    component instanceof SBCheckBox){
                component.setBackground(Color.WHITE);

            }
        }
    }

    /**
     * Makes two backend calls in order. The first fills tdsStmnt with the account list. The second
     * reads the last business date and the history window that bound all three date pickers.
     */
    private void getStmntList()
{
   sbp = new SBParams();
   try
   {

     Session.showStatusMsg("Loading data...");
     // Each parameter is cut or padded by formatString to a fixed width: five characters for the
     // user, operator, record id and function, and one for each flag.
     String eofFlag = "N";
     String recordId = "GDNOT";
     String function = "BALNC";
     String getTotalFlag = "Y";
     sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
     strUser = SBUser.getUser();

     sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
     sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
     sbp.addParam("RECORD-ID", SBUtils.formatString(recordId, 0, 5));
     sbp.addParam("FUNCTION", SBUtils.formatString(function, 0, 5));
     sbp.addParam("EOF", SBUtils.formatString(eofFlag, 0, 1));
     sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotalFlag, 0, 1));

    try
    {
       // Data-set events stay off while the reply is loaded, and are switched back on only after
       // setSBData succeeds.
       tdsStmnt.enableDataSetEvents(false);
     }
     catch (DataSetException e)
      {
       SBException.showError(e);
      }
     // The request is sent through the client that BebSession returns for these parameters; the
     // reply is read field by field.
     result = BebSession.getSBOrbClient(sbp).getData(sbp);

     if (!result.hasError())
     {
         // The reply's first two fields are skipped so that setSBData starts reading at the
         // account rows.
         result.nextField();
         result.nextField();
         try
          {
          tdsStmnt.setSBData(result,false);
          tdsStmnt.enableDataSetEvents(true);
          }
          catch (DataSetException e)
          {
           SBException.showError(e);
          }
      }
         else if (result.hasError())
         {
          SBException.showError(result.getError());
         }
         else
         {
          Session.showStatusMsg("No Data Available");
         }
      }
      finally
      {
        // The status bar is cleared in finally, so the loading message goes away even when the
        // call throws. The second request below still runs after the first one fails.
        Session.showStatusMsg("");
      }
          // A new parameter object is needed; reusing the list request's object would send its
          // fields again.
          sbp = new SBParams();
          sbp.setMessageId("N COMMON DATA");
          sbp.addParam("USER",SBUtils.formatString(strUser, 0, 5));
          sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          sbp.addParam("ORIGIN-ID", "BACC");
          result = BebSession.getSBOrbClient(sbp).getData(sbp);

          if (!result.hasError())
          {
            // The first field of this reply is the last business date in yyyyMMdd form;
            // validate_dates parses it again later.
            prevBussdate  = result.nextField();
// set max date to prev day bussdate plus 1 day (prevBussdate)
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                 Date dtPrev = dateFormat.parse(prevBussdate);
                 Calendar cal = Calendar.getInstance();
                 cal.setTime(dtPrev);
                 // Calendar.add rolls over month and year ends, so the last day of a month becomes
                 // the first day of the next. Each picker therefore allows dates up to and
                 // including the day after the business date.
                 cal.add(Calendar.DATE, 1);
                 txfFmDate.setMaxDate(cal.getTime());
                 txfFromDate.setMaxDate(cal.getTime());
                 txfToDate.setMaxDate(cal.getTime());
                }
            catch (Exception ex)
                {
                   SBException.showError("Invalid Max Date - " + prevBussdate);
                   // When this date cannot be parsed, the minimum date and the available-from text
                   // are never set, and validate_dates will then fail on the available date.
                   return;
                }
            // The second reply field is read past and not used.
            result.nextField();
            try {
                // The start of the history window is whatever calcNewDate returns for the systems
                // date and -180. It is written into txfAvailDate, and validate_dates reads it back
                // from there.
                String minDate = SBUtils.calcNewDate(SBSystemDateTime.getSystemsDate(),-180);
                  txfAvailDate.setText(minDate);
                  String maxDate = txfAvailDate.getText();
                  SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
                 try {
                      // The text just written is parsed as yyyyMMdd and becomes the earliest date
                      // every picker allows.
                      Date minDt1 = dateFormat1.parse(maxDate);
                      txfFmDate.setMinDate(minDt1);
                      txfFromDate.setMinDate(minDt1);
                      txfToDate.setMinDate(minDt1);
                     }
                 catch (Exception ex)
                     {
                      SBException.showError("Invalid Min Date - " + maxDate);
                     }
            } catch (MainframeConnectionException e) {
                SBException.showError(e);
            }
          }
          else
          {
           SBException.showError(result.getError());
          }
   }

/**
 * Turns a click into a whole-row selection. It adds rows to the existing selection rather than
 * replacing it, and enables the four action buttons.
 */
void grcStmnt_mouseClicked(MouseEvent e)
      {
        // A manual click and Select All cannot both hold, so the tick is removed first.
        if (chbSelectAll.isSelected() == true)
        {
          chbSelectAll.setSelected(false);
        }

        int row = grcStmnt.getSubfocus().row;
        int col = grcStmnt.getSubfocus().column;

        WritableMatrixSelection sel = grcStmnt.getSelection();

        sel.enableSelectionEvents(true);
        // Selecting columns 0 to the last one marks the entire row, so getSelectedRowIndexes
        // reports it.
        sel.addRange(row,0,row,grcStmnt.getColumnCount() - 1);
        repaint();

        btnSearch.setEnabled(true);
        btnPrint.setEnabled(true);
        btnExpStmt.setEnabled(true);
        btnStmntDisplay.setEnabled(true);
     }

/**
 * Shows the detail card for the first selected account and sets Next/Previous for paging through
 * the others. For a specific-date statement the dates are validated first, and validation may fill
 * in a missing end of the range.
 */
void btnStmntDisplay_actionPerformed(ActionEvent e)
{
    // function which works for provisional and historical
            int intCurrentIndex = 0;
            // Only the history request uses the picker dates, so provisional statements skip
            // validation.
            if(this.chgSelStmtType.isSelected(this.rbnHist.getModel())) {
            if (!validate_dates()) {
                return;
            }
            }
            Vector vecSelectedIndexes = grcStmnt.getSelectedRowIndexes();
            int intNumberOfRows = vecSelectedIndexes.size();
            if (intNumberOfRows == 0)
            {
              return;
            }
            // Previous starts disabled because index 0 is shown. Next is enabled only when at
            // least two rows are selected, so with one account neither button can be pressed.
            btnPreviousAcc.setEnabled(false);
            btnNextAcc.setEnabled(false);
            if(intNumberOfRows > 1)
            {
              btnNextAcc.setEnabled(true);
            }
            iStmtDisplayedAccIndex = 0;
            // Only the first selected row is displayed here; Previous and Next step through the
            // rest. Display returns above when no rows are selected.
            int intSelectedRow = Integer.parseInt(vecSelectedIndexes.elementAt(iStmtDisplayedAccIndex).toString());

            // Grid values lose their leading zeros, so LPAD restores the fixed widths the requests
            // need. For example, branch 51 becomes "0051", account 1234567 becomes "001234567",
            // and serial 7 becomes "007".
            String strSelectedBrchCode = SBUtils.LPAD(grcStmnt.get(intSelectedRow,0).toString(),4,'0'); // Called with 4 chars
            String strSelectedAccntNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,1).toString(),9,'0'); // Called with 9 chars
            String strSelectedSerialNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,2).toString(),3,'0');
            String strAccountName = grcStmnt.get(intSelectedRow,3).toString();
            // The VAT number is read from grid column 5; the header fields filled here are also
            // what the detail print reads later.
            String vatRgstnNo = grcStmnt.get(intSelectedRow,5).toString();
            txfVATRgstnNoInSD.setText(vatRgstnNo);
            txfAccountNoInSD.setText(SBUtils.displayStringMask(strSelectedAccntNo,"0000000000000"));
            txfAccountNameInSD.setText(strAccountName);
            txfSerialNoInSD.setText(strSelectedSerialNo);
            txfBranchCdInSD.setText(SBUtils.displayStringMask(strSelectedBrchCode, "000000"));
            if(this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
            lblDisplayType.setText("Provisional");
            } else {
            lblDisplayType.setText(txfFromDate.getText() + " - " + txfToDate.getText());
            }

            // function for check selection and fill the details grid accordingly
            if(this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
            // The label is set again after the request because getDetailHistData copies a single
            // statement date into From and To, so only now does the label show the range actually
            // requested.
            getDetailData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
            lblDisplayType.setText("Provisional");
            } else {
            getDetailHistData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
            lblDisplayType.setText(txfFromDate.getText() + " - " + txfToDate.getText());
            }

         // The detail card is shown even when the request reported an error.
         cardLayout1.show(pnlParentCard, "pnlStmntDtl");

    }

   /**
    * Loads one account's provisional statement into tdsExport for export and returns true when the
    * backend reports an error. A true result makes obtainGridSelection write no records for that
    * account.
    */
   boolean getExportDetailData(String brchCode, String accntNo, String serNo)
   {
   boolean error = false;

    sbp = new SBParams();
    sbp.setMessageId("N EXPORT GENERAL DEPOSIT STATEMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    // formatString with mode 1 fixes each key field to 4, 9 and 3 characters, the same widths that
    // LPAD produced in the callers.
    sbp.addParam("IBT-NO", SBUtils.formatString(brchCode,1,4));
    // ACCOUNT-TYPE is the fixed value "020" for every request in this class that sends it.
    sbp.addParam("ACCOUNT-TYPE","020");
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accntNo,1,9));
    sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(serNo,1,3));
    // LAST-REC and LAST-TRAN of "000" together with EOF "N" ask for the statement from its first
    // record.
    sbp.addParam("LAST-REC", SBUtils.formatString("000",1,3));
    sbp.addParam("LAST-TRAN",SBUtils.formatString("000",1,3));
    sbp.addParam("EOF", SBUtils.formatString("N",0,1));
    // The export format chosen in btnExpStmt_actionPerformed is passed on; this request is only
    // made after y2kCompliant has been set to "N" or "Y".
    sbp.addParam("EXPAND-DATE", y2kCompliant);

     try
      {
       tdsExport.enableDataSetEvents(false);
      }
      catch (DataSetException e)
      {
       SBException.showError(e);
      }
    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!result.hasError())
    {
     try
      {
       // Old rows are deleted first so that tdsExport holds only this account when iterateExport
       // copies it.
       tdsExport.deleteAllRows();
      }
     catch (DataSetException e)
      {
       SBException.showError(e);
      }

      try
      {
       // The reply starts with the branch name. It is stored both in the field and in the header
       // box, and obtainGridSelection reads the box again after this call.
       storeBrchName = result.nextField();  // branch name
       txfBranchNameInSD.setText(storeBrchName);
       tdsExport.setSBData(result,false);
       tdsExport.enableDataSetEvents(true);
      }
        catch (DataSetException e)
       {
       SBException.showError(e);
       }
        catch(NullPointerException e)
           {
              SBException.showError(e);
           }
  }
  else if (result.hasError())
  {
   SBException.showError(result.getError());
   error=true;
  }
  else
  {
   Session.showStatusMsg("No Data Available");
  }

 // The result is false both on success and when loading the rows threw, because only a backend
 // error sets it.
 return error;
}

    /**
     * Same as getExportDetailData but sends a date range, without ACCOUNT-TYPE, and passes the
     * format as DATE-IND.
     */
    boolean getExportHistDetailData(String brchCode, String accntNo, String serNo)
    {
    boolean error = false;
    // A single statement date overrides the range and is sent as both FROM-DATE and TO-DATE, which
    // requests just that day.
    if(txfFmDate.getText().length() != 0) {
        txfFromDate.setText(txfFmDate.getText());
        txfToDate.setText(txfFmDate.getText());
        }

    sbp = new SBParams();
    sbp.setMessageId("N EXPORT GENERAL DEPOSIT HISTORY STATEMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("IBT-NO", SBUtils.formatString(brchCode,1,4));
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accntNo,1,9));
    sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(serNo,1,3));
    sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(),1,8));
    sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(),1,8));
   sbp.addParam("DATE-IND", y2kCompliant);
    sbp.addParam("EOF", SBUtils.formatString("N",0,1));

     // txfFmDate is cleared once its value has been copied, so later accounts in the same export
     // loop read the identical From and To values instead.
     if(txfFmDate.getText().length() != 0) {
        txfFmDate.setText("");
        }

     try
      {
       tdsExport.enableDataSetEvents(false);
      }
      catch (DataSetException e)
      {
       SBException.showError(e);
      }
    // Reply handling matches the provisional export: clear tdsExport, read the branch name, then
    // load the rows.
    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!result.hasError())
    {
     try
      {
       tdsExport.deleteAllRows();
      }
     catch (DataSetException e)
      {
       SBException.showError(e);
      }

      try
      {
       storeBrchName = result.nextField();  // branch name
       txfBranchNameInSD.setText(storeBrchName);
       tdsExport.setSBData(result,false);
       tdsExport.enableDataSetEvents(true);
      }
        catch (DataSetException e)
       {
       SBException.showError(e);
       }
       catch(NullPointerException e)
           {
                 SBException.showError(e);
           }
  }
  else if (result.hasError())
  {
        SBException.showError(result.getError());
        error=true;
  }
  else
  {
   Session.showStatusMsg("No Data Available");
  }

 return error;
}

/**
 * Loads the provisional statement of one account into the on-screen detail grid and returns true
 * only when the backend reports an error. Display, Previous, Next and Print all call it.
 */
boolean getDetailData(String brchCode, String accntNo, String serNo)
{
    boolean error = false;

    sbp = new SBParams();
    // This request does not send EXPAND-DATE, unlike the export request.
    sbp.setMessageId("N GENERAL DEPOSIT STATEMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("IBT-NO", SBUtils.formatString(brchCode,1,4));
    sbp.addParam("ACCOUNT-TYPE","020");
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accntNo,1,9));
    sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(serNo,1,3));
    sbp.addParam("LAST-REC", SBUtils.formatString("000",1,3));
    sbp.addParam("LAST-TRAN",SBUtils.formatString("000",1,3));
    sbp.addParam("EOF", SBUtils.formatString("N",0,1));

     try
      {
       tdsStmntDtl.enableDataSetEvents(false);
      }
      catch (DataSetException e)
      {
       SBException.showError(e);
      }
    // Because sbp and result are shared fields, a later request replaces both of them.
    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!result.hasError())
    {
     try
      {
       tdsStmntDtl.deleteAllRows();
      }
     catch (DataSetException e)
      {
       SBException.showError(e);
      }

      try
      {
       // The branch name is the first reply field and fills the detail header before the rows are
       // loaded.
       txfBranchNameInSD.setText(result.nextField());  // branch name
       tdsStmntDtl.setSBData(result,false);
       tdsStmntDtl.enableDataSetEvents(true);
      }
        catch (DataSetException e)
       {
       SBException.showError(e);
       }
       catch(NullPointerException e)
           {
                 SBException.showError(e);
           }
     }

   else if (result.hasError())
          {
              error=true;
              SBException.showError(result.getError());
          }
   else
    {
     Session.showStatusMsg("No Data Available");
    }

    return error;
}

    /**
     * Loads the history statement of one account for the picker dates into the detail grid. It
     * returns true only when the backend reports an error.
     */
    boolean getDetailHistData(String brchCode, String accntNo, String serNo)
    {
    boolean error = false;
    // A single statement date is copied into both From and To. Unlike the export version,
    // txfFmDate keeps its value, so each account printed in a loop uses it again.
    if(txfFmDate.getText().length() != 0) {
      txfFromDate.setText(txfFmDate.getText());
      txfToDate.setText(txfFmDate.getText());
      }
      
    sbp = new SBParams();
    sbp.setMessageId("N GENERAL DEPOSIT HISTORY STATEMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("IBT-NO", SBUtils.formatString(brchCode,1,4));
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accntNo,1,9));
    sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(serNo,1,3));
    sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(),1,8));
    sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(),1,8));
    sbp.addParam("EOF", SBUtils.formatString("N",0,1));

     try
      {
       tdsStmntDtl.enableDataSetEvents(false);
      }
      catch (DataSetException e)
      {
       SBException.showError(e);
      }
    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!result.hasError())
    {
     try
      {
       tdsStmntDtl.deleteAllRows();
      }
     catch (DataSetException e)
      {
       SBException.showError(e);
      }

      try
      {
       txfBranchNameInSD.setText(result.nextField());  // branch name
       tdsStmntDtl.setSBData(result,false);
       tdsStmntDtl.enableDataSetEvents(true);
      }
        catch (DataSetException e)
       {
       SBException.showError(e);
       }
       catch(NullPointerException e)
           {
                 SBException.showError(e);
           }
     }

   else if (result.hasError())
          {
              error=true;
              SBException.showError(result.getError());
          }
   else
    {
     Session.showStatusMsg("No Data Available");
    }

    return error;
}


/**
 * Select All replaces the selection with every row and column. Unticking it removes that whole
 * range and disables Print, Export and Display, while Search stays enabled.
 */
void chbSelectAll_itemStateChanged(ItemEvent e)
{
    WritableMatrixSelection sel = grcStmnt.getSelection();
    if(chbSelectAll.isSelected())
    {
      sel.enableSelectionEvents(true);
      // Clearing first means Select All starts from an empty selection rather than adding to rows
      // that were clicked before.
      sel.removeAll();

      // The last row and column indexes are the counts minus one; for example, 5 rows give rows 0
      // to 4.
      int intTotalRows = grcStmnt.getRowCount() - 1;
      int intTotalCols = grcStmnt.getColumnCount() - 1;
      sel.addRange(0,0,intTotalRows,intTotalCols);
      btnSearch.setEnabled(true);
      btnPrint.setEnabled(true);
      btnExpStmt.setEnabled(true);
      btnStmntDisplay.setEnabled(true);

    }
    else
    {
      int intTotalRows = grcStmnt.getRowCount() - 1;
      int totalCols = grcStmnt.getColumnCount() - 1;
      grcStmnt.getSelection().removeRange(0,0,intTotalRows,totalCols);
      btnPrint.setEnabled(false);
      btnExpStmt.setEnabled(false);
      btnStmntDisplay.setEnabled(false);

    }
}

void btnSearch_actionPerformed(ActionEvent e)
{
    // The search dialog works directly on the list grid that is passed in.
    new SBSearchGrid(this.getParentFrame(), grcStmnt).setVisible(true);

}

/**
 * Searches the statement lines on the detail grid.
 */
void btnSearchDtl_actionPerformed(ActionEvent e)
{
    new SBSearchGrid(this.getParentFrame(), grcStmntDtl).setVisible(true);

}

/**
 * Exports every selected account. For a specific-date statement the dates are checked first; the
 * user then picks a date format, and records are built and handed to SBExport.
 */
void btnExpStmt_actionPerformed(ActionEvent e)
{
    
    if (this.chgSelStmtType.isSelected(this.rbnHist.getModel())) {
      if (!validate_dates()) {
              return;
          }
    }
    // Dialog choice 1 means "N" and 2 means "Y". Any other value, including the -1 returned when
    // the dialog gives no data, sets y2kCompliant to null and nothing is exported.
    int iDateFormat = getDateFormat();
    switch (iDateFormat)
    {
      case 1:
          y2kCompliant = "N";
          break;
      case 2:
          y2kCompliant = "Y";
          break;
      default:
          y2kCompliant = null;
    }

  if (y2kCompliant != null){
       obtainGridSelection();

    // SBExport receives the filled expRec array. Slots left for accounts whose request failed stay
    // null.
    new SBExport(this.getParentFrame(),expRec);
  }
}

/**
 * Shows the date-format dialog and returns its choice, or -1 when the dialog reports no data.
 */
int getDateFormat()
{
  int n = -1;
  JFrame mainFrame = Session.getMainFrame();
  DlgDateFormat dialog = new DlgDateFormat(mainFrame, "Export Date Format", true, true);
  dialog.setVisible(true);
  if (dialog.isDataAvailable())
  {
    n = dialog.getDateFormat();
  }
  return n;
}

/**
 * Requests each selected account's statement into tdsExport and appends its records to expRec, one
 * account at a time.
 */
void obtainGridSelection()
{
    boolean noPrint;
    Vector vecSelectedIndexes = grcStmnt.getSelectedRowIndexes();
    int intNumberOfRows;
    int intCurrentIndex = 0;
    iStmtDisplayedAccIndex = 0;


    // Three slots per account cover its two header records and one grid record. For example, 2
    // selected rows give 7 slots, of which 6 are filled when both requests succeed.
    intNumberOfRows = vecSelectedIndexes.size();

    // two header records per account plus the detail record
    expRec = new ExpRecType[(intNumberOfRows * 3)+1];
    // The fill position restarts at 0, so each export overwrites the previous one from the start.
    currentRecType = 0;
    iStmtDisplayedAccIndex = 0;
    while(iStmtDisplayedAccIndex < vecSelectedIndexes.size())
      {
              int intSelectedRow = Integer.parseInt(vecSelectedIndexes.elementAt(iStmtDisplayedAccIndex).toString());

              storeBrchNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,0).toString(),4,'0'); // Called with 4 chars
              storeAcntNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,1).toString(),9,'0'); // Called with 9 chars
              storeSerNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,2).toString(),3,'0');
              storeAcntName = grcStmnt.get(intSelectedRow,3).toString();
              // The header box still holds whichever branch name was loaded last. It is replaced
              // below once this account's own reply has filled the box.
              storeBrchName = txfBranchNameInSD.getText().toString();
              String vatRgstnNo = grcStmnt.get(intSelectedRow,5).toString();
              txfVATRgstnNoInSD.setText(vatRgstnNo);

              // The history request is chosen by the radio button, and the picker dates were
              // already checked by the caller.
              if (this.chgSelStmtType.isSelected(this.rbnHist.getModel())) {
              noPrint = getExportHistDetailData(storeBrchNo, storeAcntNo,storeSerNo);
              } else {
              noPrint = getExportDetailData(storeBrchNo, storeAcntNo,storeSerNo);
              }

              // A backend error skips record building, so that account's three slots remain null.
              if (!noPrint)
              {
                    storeBrchName = txfBranchNameInSD.getText().toString();

                    iterateExport();
              }
             iStmtDisplayedAccIndex = iStmtDisplayedAccIndex + 1;
     }
}

 /**
  * Builds three records for the current account: a branch header, an account header and a grid
  * record holding the rows now in tdsExport. It advances currentRecType by three.
  */
 void iterateExport()
    {
    // The quote and comma literals lay the record out as quoted, comma-separated fields, with each
    // value placed in the width given beside it.
    expRec[currentRecType] = new ExpRecType();
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 4, "ALL ");
    expRec[currentRecType].setTLV(0, 2, "\",");
    // First header: the "ALL" label, the 4-digit branch number, the "BRANCH" tag, zero amount and
    // rate fields, a blank 30-character text field, and the branch name.
    expRec[currentRecType].setTLV(1, 9, this.storeBrchNo);
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 6, "BRANCH");
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(0, 1, " ");
    expRec[currentRecType].setTLV(1, 16, "0.00");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 30, "                              ");
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 38, this.storeBrchName);
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 6, "0");
    expRec[currentRecType].setTLV(0, 1, ",");
    expRec[currentRecType].setTLV(1, 6, "000.00");
    currentRecType++;
    // Second header uses the same layout with the serial number, the 9-digit account number, the
    // "ACC-NO" tag and the account name.
    expRec[currentRecType] = new ExpRecType();
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 4, this.storeSerNo);
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 9, this.storeAcntNo);
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 6, "ACC-NO");
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(0, 1, " ");
    expRec[currentRecType].setTLV(1, 16, "0.00");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 30, "                              ");
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 38, this.storeAcntName);
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 6, "0");
    expRec[currentRecType].setTLV(0, 1, ",");
    expRec[currentRecType].setTLV(1, 6, "000.00");
    currentRecType++;
    // The grid record is built from a copy of grcExport. At this point it holds only the current
    // account's rows, because the request cleared tdsExport first.
    GridControl stroreGrid = new pGridInfo(grcExport,null).getNewGrid();
    GridInfo gi = new GridInfo(stroreGrid);
    gi.addCol("\"");
    
    // The tag is "HIST" or "PROV" depending on which request loaded the rows.
    if(this.chgSelStmtType.isSelected(this.rbnHist.getModel())) {
        gi.addCol("HIST");
    } else {
        gi.addCol("PROV");
    }
    gi.addCol("\",");
    // y2kCompliant is never null here, because btnExpStmt_actionPerformed only builds records
    // after a format has been chosen. "N" pairs widths 4 and 8; "Y" pairs 8 and 6.
    if(this.y2kCompliant.equals("N")){
       gi.addCol("000");
       gi.addColWidth(4);
       } else {
       gi.addCol("0");
       gi.addColWidth(8);
       }
    gi.addCol(",\"");
    if(this.y2kCompliant.equals("N")){
       gi.addColWidth(8);
       }  else {
       gi.addColWidth(6);
       }
    gi.addCol("\",");
    // The remaining widths mirror the header records: 16 for the amount and 38 for the text field,
    // followed by the same zero filler fields.
    gi.addColWidth(16);
    gi.addCol(",\"");
    gi.addCol(SBUtils.RPAD(" ", 30, ' '));
    gi.addCol("\",\"");
    gi.addColWidth(38);
    gi.addCol("\",");
    gi.addCol("000000");
    gi.addCol(",");
    gi.addCol("000.00");
    // Amount and Balance are marked for sign handling by GridInfo.addSign.
    gi.addSign("Amount", 0);
    gi.addSign("Balance", 0);

    int[] order = { 0, 3, 2, 1 };
    gi.setOrder(order);
    // This grid record sits at currentRecType, which is then advanced so the next account's
    // branch header goes into the following slot.
    expRec[currentRecType] = new ExpRecType(gi);
    // The grid record occupies the third slot of this account's three.
    currentRecType++;

}

/**
 * Returns to the account list; the grid selection stays in place, so Display can be used again
 * straight away.
 */
void btnSelNewAcc_actionPerformed(ActionEvent e)
{
    // vector to highlight/mark the selected Accounts.
    vSelectedRows = new Vector();
    cardLayout1.show(pnlParentCard, "pnlStmnt");

}

/**
 * Steps back one selected account, updates the buttons, and reloads the detail grid for that
 * account.
 */
void btnPreviousAcc_actionPerformed(ActionEvent e)
{
    int intCurrentIndex = 0;
            Vector vecSelectedIndexes = grcStmnt.getSelectedRowIndexes();
            int intNumberOfRows = vecSelectedIndexes.size();

            // The index is lowered before use; the button states keep it from going below 0.
            iStmtDisplayedAccIndex = iStmtDisplayedAccIndex -1;
            int intSelectedRow = Integer.parseInt(vecSelectedIndexes.elementAt(iStmtDisplayedAccIndex).toString());
            // Enables Next when stepping back from the last account. For example, with 3 rows,
            // moving from index 2 to index 1 gives 1 == 3 - 2.
            if(iStmtDisplayedAccIndex == intNumberOfRows -2)
            {
                btnNextAcc.setEnabled(true);  // allow to move in the forward direction
            }

             // At the first account Previous is disabled and Next is enabled.
             if(iStmtDisplayedAccIndex == 0)
              {
                btnNextAcc.setEnabled(true);   // allow to move in the forward/next direction
                btnPreviousAcc.setEnabled(false); //disable moving in backward direction
                }
            String strSelectedBrchCode = SBUtils.LPAD(grcStmnt.get(intSelectedRow,0).toString(),4,'0'); // Called with 4 chars
            String strSelectedAccntNo =  SBUtils.LPAD(grcStmnt.get(intSelectedRow,1).toString(),9,'0');
            String strSelectedSerialNo =  SBUtils.LPAD(grcStmnt.get(intSelectedRow,2).toString(),3,'0');
            String strAccountName = grcStmnt.get(intSelectedRow,3).toString();
            String vatRgstnNo = grcStmnt.get(intSelectedRow,5).toString();
            txfVATRgstnNoInSD.setText(vatRgstnNo);
            txfAccountNoInSD.setText(SBUtils.displayStringMask(strSelectedAccntNo,"0000000000000"));
            txfAccountNameInSD.setText(strAccountName);
            txfBranchCdInSD.setText(SBUtils.displayStringMask(strSelectedBrchCode, "000000"));
            txfSerialNoInSD.setText(strSelectedSerialNo);
            // function for check selection and fill the details grid accordingly
            if(this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
            getDetailData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
            } else {
            getDetailHistData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
            }
    }

/**
 * Steps forward one selected account, updates the buttons, and reloads the detail grid for that
 * account.
 */
void btnNextAcc_actionPerformed(ActionEvent e)
{
    int intCurrentIndex = 0;
            Vector vecSelectedIndexes = grcStmnt.getSelectedRowIndexes();
            int intNumberOfRows = vecSelectedIndexes.size();

            // An index equal to the row count, which is the value obtainGridSelection leaves
            // behind, restarts paging at the first account instead of moving beyond it.
            if(iStmtDisplayedAccIndex == intNumberOfRows)
            {
               iStmtDisplayedAccIndex = 0;
            }
            else
            {
            iStmtDisplayedAccIndex = iStmtDisplayedAccIndex + 1;
            }
            int intSelectedRow = Integer.parseInt(vecSelectedIndexes.elementAt(iStmtDisplayedAccIndex).toString());
            // Moving from index 0 to index 1 makes Previous usable.
            if(iStmtDisplayedAccIndex == 1)
              {
                btnPreviousAcc.setEnabled(true);  // allow to move in the backward direction
              }

             // Reaching the last account disables Next. For example, with 3 rows this happens at
             // index 2.
             if(iStmtDisplayedAccIndex == intNumberOfRows -1)
              {
                btnNextAcc.setEnabled(false);   // disallow to move in the forward/next direction
                btnPreviousAcc.setEnabled(true);
                }
                String strSelectedBrchCode = SBUtils.LPAD(grcStmnt.get(intSelectedRow,0).toString(),4,'0'); // Called with 4 chars
                String strSelectedAccntNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,1).toString(),9,'0'); // Called with 9 chars
                String strSelectedSerialNo = SBUtils.LPAD(grcStmnt.get(intSelectedRow,2).toString(),3,'0');
                String strAccountName = grcStmnt.get(intSelectedRow,3).toString();
                txfAccountNoInSD.setText(SBUtils.displayStringMask(strSelectedAccntNo,"0000000000000"));
                txfAccountNameInSD.setText(strAccountName);
                txfBranchCdInSD.setText(SBUtils.displayStringMask(strSelectedBrchCode, "000000"));
                txfSerialNoInSD.setText(strSelectedSerialNo);
                String vatRgstnNo = grcStmnt.get(intSelectedRow,5).toString();
                txfVATRgstnNoInSD.setText(vatRgstnNo);
                 // function for check selection and fill the details grid accordingly
                if(this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
                 // As with Display, the radio button decides between the provisional and the
                 // history request for the newly shown account.
                 getDetailData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
                } else {
                 getDetailHistData(strSelectedBrchCode,strSelectedAccntNo,strSelectedSerialNo);
                }
}

/**
 * Builds the print pages for the statement currently loaded in the detail grid, with a heading
 * taken from the header fields. It returns the pages, or the array passed in when a data-set error
 * is shown.
 */
PrintCanvas[] printMultipleStatements(PrintCanvas[] cvas, String case1, String accno, String accSer)

        {
          try
          {
            // Printing works on a copy made by WrapGrid, and columns are hidden or shown on the
            // copy's data set.
            GridControl stroreGrid1 = new WrapGrid(grcStmntDtl,1,1,true).getNewGrid();
            DataSet ds = stroreGrid1.getDataSet();  // This is the datastore pointed by the grid
            Column colsx[] = ds.getColumns();

            // Column 1, the description, is hidden and column 5, the first detail line, is shown,
            // so the printout lists detail text in place of the description.
            colsx[1].setVisible(0);
            colsx[5].setVisible(1);
            Integer bmChg[] = new Integer[stroreGrid1.getModel().getColumnCount()];
            // Rows with a blank first detail line are deleted from the copy before printing.
            removeEmptyLines(ds); // delete those lines where there is no detail
            SBPrintParams params = new SBPrintParams();
            params.setOrientation(1);

            // The title states which of the two requests filled the grid.
            if(this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
            params.setTITLE("NOTICE DEPOSIT - PROVISIONAL STATEMENT");
            } else {
            params.setTITLE("NOTICE DEPOSIT - STATEMENT");
            }
            params.startGroup();
            // The account and serial are masked here. btnPrint has already padded them, so a
            // serial of "007" prints unchanged.
            params.addParam("Account", SBUtils.displayStringMask(txfAccountNoInSD.getText(),"0000000000000"));
            params.addParam("", txfAccountNameInSD.getText());
            params.addParam("Serial No ", SBUtils.displayStringMask(txfSerialNoInSD.getText(),"000"));
            params.addBlankLine(1);
            params.addParam("Branch", SBUtils.displayStringMask(txfBranchCdInSD.getText(), "000000"));
            params.addParam("", txfBranchNameInSD.getText());
            params.addParam("VAT Registration", txfVATRgstnNoInSD.getText());
            params.endGroup();
            params.addBlankLine(1);
            params.drawLine();
            params.addBlankLine(2);

            GridInfo info = new GridInfo(stroreGrid1);
            // Printed columns in order: date (0), detail line (5), amount (2), rate (3) and
            // balance (4). The five widths that follow match them one to one.
            info.printColumns(new Integer[]{new Integer(0), new Integer(5), new Integer(2), new Integer(3), new Integer(4)});
            info.addColWidth(5); // date
            info.addColWidth(20); //description
            info.addColWidth(11); // amount
            info.addColWidth(3); //int rate
            info.addColWidth(11); // balance


            params.addGRID(info);
            params.setTEXT("** END OF REPORT **", 1);
            printFrame pf = new printFrame(params, false);
            // The pages come from printFrame built with these parameters.
            cvas = (PrintCanvas[]) pf.getCanvas();
          }
          catch (DataSetException d)
          {
              SBException.showError(d);
          }
          return cvas;
        }

/**
 * Prints one statement per selected account and shows them all in a single pFrame. For each
 * account it fills the header fields, reloads the detail grid, and renders pages from it.
 */
void btnPrint_actionPerformed(ActionEvent e)
{
    int n = 0;
    boolean noPrint = false;
    if (this.chgSelStmtType.isSelected(this.rbnHist.getModel())) {
      if (!validate_dates()) {
        return;
      }
    }

      	// getSelectedRows yields DataRow objects, so values are read by column name here rather
      	// than by grid index.
      	Vector vecSelectedRows = grcStmnt.getSelectedRows();
      	n = vecSelectedRows.size();
      	// One slot per selected row; slots for accounts whose request fails stay null and are
      	// still passed to pFrame.
      	cVas = new PrintCanvas[n][];

      	try
      	{
      		// Initialise the record index to zero
      		iStmtDisplayedAccIndex = 0;
      		// The detail grid is reloaded for each account, so afterwards it holds the last
      		// selected account's statement.
      		for (int i = 0; i < n; i++)
      		{
            DataRow row = (DataRow) vecSelectedRows.elementAt(i);
	    			// As on Display, LPAD restores widths 4, 9 and 3. The name is cut or padded to
	    			// 30 characters and the VAT number to 10.
	    			String brchCode = SBUtils.LPAD(Long.toString(row.getLong("colBranchCd")),4,'0');
	    			String accntNo = SBUtils.LPAD(Long.toString(row.getLong("colAccntNo")),9,'0');
	    			String serNo = SBUtils.LPAD(Integer.toString(row.getInt("colSerial")),3,'0');
            String accName = SBUtils.formatString(row.getString("colAccountName"), 0, 30);
            // printMultipleStatements reads its heading from these header fields, so they must be
            // set before it runs.
            txfAccountNoInSD.setText(accntNo);
       		  txfAccountNameInSD.setText(accName);
       		  txfBranchCdInSD.setText(brchCode);
       		  txfSerialNoInSD.setText(serNo);
            String vatRgstnNo = SBUtils.formatString(row.getString("colVATRgstnNo"), 0, 10);
            txfVATRgstnNoInSD.setText(vatRgstnNo);
            String output = "";

               // function which works for provisional and historical
              if (this.chgSelStmtType.isSelected(this.rbnProv.getModel())) {
                // A specific statement date is sent again for each account because
                // getDetailHistData does not clear txfFmDate.
                noPrint = getDetailData(brchCode, accntNo, serNo);
              } else {
                noPrint = getDetailHistData(brchCode, accntNo, serNo);
              }
              if (!noPrint)
              {
      		  cVas[i] = printMultipleStatements(cVas[i],brchCode,accntNo,serNo);
      		  }
        }
        // Any exception in the loop is shown, and the preview frame is then not opened.
        pFrame pF = new pFrame(cVas, 1);
        pF.setVisible(true);
       }
       catch (Exception ex)
       {
        SBException.showError(ex);
       }
}

/**
 * Prints the statement shown on the detail card as a single report, using the header fields as
 * displayed and the same column swap as printMultipleStatements.
 */
void btnStmntDtlPrt_actionPerformed(ActionEvent e)
	{
    try
     {
      // A WrapGrid copy is used, so hiding and deleting rows does not change the grid on screen.
      GridControl stroreGrid2 = new WrapGrid(grcStmntDtl,1,1,true).getNewGrid();
      DataSet ds = stroreGrid2.getDataSet();  // This is the datastore pointed by the grid
      Column colsx[] = ds.getColumns();
      colsx[1].setVisible(0);
      colsx[5].setVisible(1);
      Integer bmChg[] = new Integer[stroreGrid2.getModel().getColumnCount()];
      removeEmptyLines(ds); // delete those lines where there is no detail
      SBPrintParams params = new SBPrintParams();
      params.setOrientation(1);
      params.setTITLE("NOTICE DEPOSIT - STATEMENT DETAILS");
      params.addBlankLine(1);
      params.startGroup();
      params.addParam("Account", txfAccountNoInSD.getText());
      params.addParam("", txfAccountNameInSD.getText());
      params.addParam("Serial No", txfSerialNoInSD.getText());
      params.newLine();
      params.addParam("Branch", txfBranchCdInSD.getText());
      params.addParam("", txfBranchNameInSD.getText());
      params.addParam("VAT Registration", txfVATRgstnNoInSD.getText());
      params.endGroup();
      params.addBlankLine(1);
      params.drawLine();
      params.addBlankLine(2);
      GridInfo info = new GridInfo(stroreGrid2);
      info.printColumns(new Integer[]{new Integer(0), new Integer(5), new Integer(2), new Integer(3), new Integer(4)});
      info.addColWidth(5); // date
      info.addColWidth(20); //description
      info.addColWidth(11); // amount
      info.addColWidth(3); //int rate
      info.addColWidth(11); // balance
      params.addGRID(info);
      params.addBlankLine(1);
      params.setTEXT("** END OF REPORT **", 1);
      printFrame pf = new printFrame(params, false);

      PrintCanvas[] cvas = (PrintCanvas[]) pf.getCanvas();
      // The preview frame expects one page array per statement, so the single result is wrapped in
      // a one-element outer array.
      PrintCanvas[][] cVas = new PrintCanvas[1][];
      cVas[0] = cvas;
      pFrame PF = new pFrame(this, cVas, pf.getOrientation(), false);
      PF.setVisible(true);

     }
     catch (DataSetException d)
      {
         SBException.showError(d);
        }
	}

    /**
     * Opens the help page for the account list, built from a folder name, the host's file
     * separator and a file name.
     */
    void btnHELP_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() +
                           "nd_prov_statement.html");
    }

    /**
     * Opens the help page for the statement detail card.
     */
    void btnHELPinSD_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() +
                           "nd_prov_stat_details.html");

    }

    /**
     * Deletes every row whose DetailFirstLine is blank after trimming, walking forward from the
     * data set's current row. An empty data set is left untouched.
     */
    private void removeEmptyLines(DataSet ds)
   {
     try
    {
       if (ds.getRowCount() == 0)
       {
         // Do nothing, no data, no rows.
       }

       else
       {
         // The cursor moves with next() only when a row is kept, so the row that follows a deleted
         // one is checked as well.
         while (ds.atLast() != true)
         {
            if (ds.getString("DetailFirstLine").trim().equals(""))
              {
                ds.deleteRow();
              }
            else
              {
                ds.next();
              }
          }
        // The loop stops as soon as the last row is reached without checking it, so that row is
        // checked separately. A data set with a single row is handled only here.
        if ((ds.atLast())&& (ds.getString("DetailFirstLine").trim().equals("")))
          {
            ds.deleteRow();
          }
        }
      }
      catch (DataSetException d)
      {
        SBException.showError(d);
      }
   }

    /**
     * Focus on the list grid clears Select All and enables all four buttons, even when no row is
     * selected yet. Display simply returns when nothing is selected.
     */
    void grcStmnt_focusGained(FocusEvent e)
    {
      if (chbSelectAll.isSelected() == true)
        {
          chbSelectAll.setSelected(false);
        }

      btnSearch.setEnabled(true);
      btnPrint.setEnabled(true);
      btnExpStmt.setEnabled(true);
      btnStmntDisplay.setEnabled(true);
    }

    /**
     * Stores the frame in the parentFrame field inherited from SBPanel.
     */
    public void setParentFrame(JFrame parentFrame) {
        this.parentFrame = parentFrame;        
    }

    void grcStmnt_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Provisional statements need no dates, so all three pickers are disabled and emptied. The
     * event's selected or deselected state is not checked.
     */
    void rbnProv_itemStateChanged(ItemEvent e)
    {
    txfFmDate.setEnabled(false);
    txfFromDate.setEnabled(false);
    txfToDate.setEnabled(false);
    txfToDate.setText("");
    txfFromDate.setText("");
    txfFmDate.setText("");
    }

    /**
     * Specific-date mode enables all three pickers and empties them, so no earlier date is carried
     * over.
     */
    void rbnHist_itemStateChanged(ItemEvent e)
    {
    txfFmDate.setEnabled(true);
    txfFromDate.setEnabled(true);
    txfToDate.setEnabled(true);
    txfToDate.setText("");
    txfFromDate.setText("");
    txfFmDate.setText("");
    }

    /**
     * A single statement date and a From/To range cannot be used together: focusing this picker
     * clears the range, and the range pickers clear it in turn.
     */
    void txfFmDate_focusGained(FocusEvent e)
    {
        txfFromDate.setText("");
        txfToDate.setText("");
    // The clearing above happens even when the picker is disabled; only the status hint depends on
    // the enabled state.
    if (!txfFmDate.isEnabled()) return;
       Session.showStatusMsg("Click to select date");
    }

    void txfFmDate_focusLost(FocusEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfFmDate_mouseEntered(MouseEvent e)
    {
        if (!txfFmDate.isEnabled()) return;
            Session.showStatusMsg("Click to select date");

    }

    void txfFmDate_mouseExited(MouseEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfFmDate_textValueChanged(DocumentEvent e)
    {
    }

    /**
     * Focusing the From date clears the single statement date, so validate_dates and the requests
     * use the range.
     */
    void txfFromDate_focusGained(FocusEvent e)
    {
    txfFmDate.setText("");
    if (!txfFromDate.isEnabled()) return;
      Session.showStatusMsg("Click to select date");
    }

    void txfFromDate_focusLost(FocusEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfFromDate_mouseEntered(MouseEvent e)
    {
    if (!txfFromDate.isEnabled()) return;
        Session.showStatusMsg("Click to select date");
    }

    void txfFromDate_mouseExited(MouseEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfFromDate_textValueChanged(DocumentEvent e)
    {
    }


//To Date
    void txfToDate_focusGained(FocusEvent e)
    {
    // Focusing the To date also clears the single statement date.
    txfFmDate.setText("");
    if (!txfToDate.isEnabled()) return;
        Session.showStatusMsg("Click to select date");
    }

    void txfToDate_focusLost(FocusEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfToDate_mouseEntered(MouseEvent e)
    {
    if (!txfToDate.isEnabled()) return;
        Session.showStatusMsg("Click to select date");

    }

    void txfToDate_mouseExited(MouseEvent e)
    {
    Session.showStatusMsg("");
    }

    void txfToDate_textValueChanged(DocumentEvent e)
    {
    }

    /**
     * Checks the picker dates for a specific-date statement against the window from txfAvailDate
     * up to prevBussdate. It may fill in a missing end of the range, and returns false after
     * showing an error.
     */
    boolean validate_dates()
      {
          String InvalidDate = "N";
          int Set1 = 0;
          int Set2 = 0;
          int Set3 = 0;
          // Despite its name, minDate holds prevBussdate and serves as the latest allowed date.
          // prevBussAvailDate holds the available-from date and serves as the earliest.
          GregorianCalendar fromDate = new GregorianCalendar();
          GregorianCalendar minDate;
          GregorianCalendar fmDate = new GregorianCalendar();
          GregorianCalendar toDate = new GregorianCalendar();
          GregorianCalendar prevBussAvailDate;

   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
   try {
        Date maxDt = dateFormat.parse(prevBussdate);
        minDate = new GregorianCalendar();
        minDate.setTime(maxDt);
   }
   catch (Exception ex)
   {

    SBException.showError("Invalid System Date - " + prevBussdate);
    return false;
    }
    // A parse failure in either bound stops validation before any user date is checked.
    try {
        Date minDt = dateFormat.parse(txfAvailDate.getText());
        prevBussAvailDate = new GregorianCalendar();
        prevBussAvailDate.setTime(minDt);
   }
   catch (Exception ex)
   {
    SBException.showError("Invalid Available Date - " + txfAvailDate.getText());
    return false;
    }

    // Each picker is parsed only when its text is non-empty. Set3, Set1 and Set2 record which of
    // the single date, From and To parsed successfully, and any parse failure sets InvalidDate.
    if(!txfFmDate.getText().equals("") || txfFmDate.getText().equals("00000000"))
      {
        try {
                   Date fromDt = dateFormat.parse(txfFmDate.getText());
                   fmDate = new GregorianCalendar();
                   fmDate.setTime(fromDt);
                   Set3 = 1;
              }
        catch (Exception ex)
              {
                 InvalidDate = "Y";
              }
          }

    if (!txfFromDate.getText().equals("") || txfFromDate.getText().equals("00000000"))
          {
            try {
                   Date fromDt = dateFormat.parse(txfFromDate.getText());
                   fromDate = new GregorianCalendar();
                   fromDate.setTime(fromDt);
                   Set1 = 1;
                   }
                 catch (Exception ex)
                   {
                     InvalidDate = "Y";
                   }
            }
      if (!txfToDate.getText().equals("") || txfToDate.getText().equals("00000000"))
          {
            try {
                   Date toDt = dateFormat.parse(txfToDate.getText());
                   toDate = new GregorianCalendar();
                   toDate.setTime(toDt);
                   Set2 = 1;
                 }
                catch (Exception ex)
                 {
                   InvalidDate = "Y";
                 }
            }
    // Range checks run only when all non-empty fields parsed. Parsed dates fall at midnight, so a
    // date equal to a bound is neither before nor after it and passes.
    String invalidRange = "N";
// Validation for single date
    if (InvalidDate.equals("N"))
       {
          // A single date must lie between the available-from date and the business date. A
          // failure is reported later as the 180-day message.
          if(Set3 != 0 )
             {  // validate single date.
                if( (prevBussAvailDate.after(fmDate)) || (minDate.before(fmDate)))
                  {
                     invalidRange = "Y";
                  }
               }
          else
          {
            // With only From given, To becomes From plus one month, capped at the business date
            // and written back to the picker. Calendar clamps the day, so the 31st followed by a
            // 30-day month gives the 30th.
            if(Set1 != 0 && Set2 == 0)
                {  // to Date missing default to next month
                    toDate = (GregorianCalendar) fromDate.clone() ;
                    toDate.add(Calendar.MONTH, +1);
                    if(minDate.before(toDate))  // toDate exceeding previous bussiness date then change the value
                    {
                       toDate = (GregorianCalendar)minDate.clone() ;
                    }
                    SimpleDateFormat format1  = new SimpleDateFormat("yyyyMMdd");
                    this.txfToDate.setText(format1.format(toDate.getTime()));

            }
            // With only To given, From becomes To minus one month, raised to the available-from
            // date if earlier and written back to the picker.
            if (Set1 == 0 && Set2 != 0)
                {
                    fromDate = (GregorianCalendar) toDate.clone() ; // change this to previous 1 month
                    fromDate.add(Calendar.MONTH, -1);
                    if(prevBussAvailDate.after(fromDate))  // From date before available history then change the value
                      {
                    fromDate = (GregorianCalendar)prevBussAvailDate.clone() ;
                      }
                    SimpleDateFormat format1  = new SimpleDateFormat("yyyyMMdd");
                    this.txfFromDate.setText(format1.format(fromDate.getTime()));
                }
                // validations of the date range


                if(prevBussAvailDate.after(fromDate))
                 {
                        SBException.showError("From date exceeds 180 days history information available"  );
                        return false;
                  }
                else if(prevBussAvailDate.after(toDate))  // To date before history available date
                 {
                       SBException.showError("To date exceeds 180 days history information available"  );
                       return  false;

                 }

            // Upper-bound checks come after the lower-bound ones. With both fields empty, From and
            // To still hold the current time from their initial values, so whenever the business
            // date is earlier than now this check rejects them.
            if(minDate.before(fromDate)){
                    SBException.showError("From date exceeds the previous business day - " + prevBussdate);
                    return false;
                }
                else if(minDate.before(toDate)){ // To Date cannot exceed prevBussiness day
                        SBException.showError("To date exceeds the previous business day - " + prevBussdate);
                        return  false;
                }
                else if(toDate.before(fromDate))  // compare both the date values
                 {
                       // Reached only when both ends lie inside the window; an inverted range is
                       // rejected last.
                       SBException.showError("To date smaller than From date");
                       return false;
                 }
          }
          }
     // Format errors are reported only here, after the range block has been skipped, so a bad date
     // never reaches the range checks.
     if (InvalidDate.equals("Y"))

           {
                    SBException.showError("Invalid Date - should be in format YYYYMMDD");
              return false;
              }
        if (invalidRange.equals("Y"))
           {
                    SBException.showError("Only 180 days history information available");
              return false;

            }
         // True means the dates are usable, and any end that was filled in has already been
         // written to its picker.
         return true;
        }
}
