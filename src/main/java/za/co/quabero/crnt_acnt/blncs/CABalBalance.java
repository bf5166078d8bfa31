/*
 * Builds the current-account balances panel and runs its actions. getHostDates asks the host for
 * four balance dates, titles the final-balance column with the second date, opens the balance
 * dataset and fills it through getHostData using the first date. Users pick rows in the
 * multi-select grid or tick Select All. The print, export and summary handlers each rebuild
 * tdsPrint, copy the selected rows into it through getSelectedRowsIndices and dataRowManip, then
 * pass it to a print preview, an export or a summary dialog. Dates, totals and the select-all flag
 * sit in static fields read through static getters, and History hands control back to the owning
 * CABalances.
 */
package za.co.quabero.crnt_acnt.blncs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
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

public class CABalBalance extends SBPanel
{
  /**
   * Owning screen; btnHist calls back into it to switch between the balance and history views. It
   * is assigned only after jbInit returns.
   */
  private CABalances owner;
	/**
	 * Summary totals written by summary(). The CR and DB pairs hold the positive and negative sums
	 * and the total fields hold their sum, for grid columns 3, 4 and 6 in the order book, fin,
	 * retro. btnSumm resets them to the string "0" before summary replaces them with Double
	 * values.
	 */
	private Object bookCR;
	private Object bookDB;
	private Object totalBook;
	private Object finCR;
	private Object finDB;
	private Object totalFinal;
	private Object retroCR;
	private Object retroDB;
	private Object totalRetro;

	/**
	 * Answer read from the history dialog; "Cancel" sends the owner back to the balance view, any
	 * other value to the history view.
	 */
	private String strWhichDate;
  private String strPrintOptn;
  /**
   * Host system date, and the six characters that follow its first two; the short form goes into
   * export header records.
   */
  private String currentDate = null;
  private String currDateYYMMDD = null;
  /**
   * Four dates from the N BALANCE1 reply, in reply order. balDate1 drives the balance query,
   * balDate2 titles the final-balance column, and balDate2 to balDate4 are published as prevDate,
   * histDate1 and histDate2 before the history or export dialog opens.
   */
  private String balDate1 =null;
  private String balDate2 =null;
  private String balDate3 =null;
  private String balDate4 =null;
  /**
   * Shared by every instance. btnSumm binds thegrid to tdsPrint and getprintGrid returns it; the
   * dates and the allAccounts flag are exposed through the static getters below.
   */
  private static SBDisplayGrid thegrid   = new SBDisplayGrid();
  private static String histDate1 = new String();
  private static String histDate2 = new String();
  private static String prevDate  = new String();
  private static boolean allAccounts = false;
  /**
   * True only while the click or focus handler unticks Select All, so the item event that this
   * raises leaves the user's grid selection in place.
   */
  private boolean keepGridSelection = false;
  SBParams sbp;
  SBData result;
  /**
   * Holds balDate2 and the nine summary totals while the summary dialog is shown, and is emptied
   * once setVisible returns.
   */
  public static Vector SummData  = new Vector();
  CABalanceHistDialog historyDialog;
  CABalExportDlg exportDialog;

  /**
   * Row indexes of the selection being printed, exported or summarised, as the grid returned them;
   * numberOfAccsSelected holds their count.
   */
  Vector vSelectedRows = new Vector();
  int numberOfAccsSelected;
  /**
   * Columns of the on-screen balance dataset. They share names with the Print columns below, which
   * carry their own print widths, so copied rows line up by name.
   */
  Column colBrch = new Column();
  Column colAcntNo = new Column();
  Column colAcntNme = new Column();
  Column colBal1 = new Column();
  Column colBalAst2 = new Column();
  Column colBal2 = new Column();
  Column colBalAst3 = new Column();
  Column colBal3 = new Column();
  Column colBrchNme = new Column();

  /**
   * Columns for tdsPrint. Each action builds its own set from them: all nine for print and the
   * final export, and seven without the asterisk columns for the latest export and the summary.
   */
  Column colBrchPrint = new Column();
  Column colAcntNoPrint = new Column();
  Column colAcntNmePrint = new Column();
  Column colBal1Print = new Column();
  Column colBalAst2Print = new Column();
  Column colBal2Print = new Column();
  Column colBalAst3Print = new Column();
  Column colBal3Print = new Column();
  Column colBrchNmePrint = new Column();
  /**
   * balance feeds the visible grid. tdsPrint holds only the copied selection and feeds grcPrint,
   * and through btnSumm also thegrid.
   */
  SBTableDataSet balance = new SBTableDataSet();
  SBTableDataSet tdsPrint = new SBTableDataSet();
  SBBevelPanel bvpBalance = new SBBevelPanel();
  SBButton btnPrint = new SBButton();
  SBButton btnExport = new SBButton();
  SBButton btnHelp = new SBButton();
  SBDisplayGrid grcBalance = new SBDisplayGrid();
  SBDisplayGrid grcPrint = new SBDisplayGrid();
  SBCheckBox chgHistDates = new SBCheckBox();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBButton btnHist = new SBButton();
  SBButton btnSumm = new SBButton();
  SBMessage msgError = new SBMessage();
  SBButton btnSearch = new SBButton();
  SBLabel lblHeader = new SBLabel();
  SBCheckBox chbListAllAcnt = new SBCheckBox();
  SBLabel lblHeader1 = new SBLabel();
  SBXYLayout xylBvpBalance = new SBXYLayout();

  /**
   * Builds the UI before storing owner. An exception from jbInit is printed and owner is then left
   * null.
   */
  public CABalBalance(CABalances owner)
  {
	  try
	  {
            jbInit();
            this.owner = owner;
	  }
   	  catch(Exception ex)
          {
		ex.printStackTrace();
	  }
  }
  /**
   * Styles and wires every control, defines both column sets, attaches the nine display columns to
   * balance, and lays out three stacked strips: the header, the grid, and a bottom strip with the
   * unavailable-balance note, Select All and the buttons. Print, Export and Summary start disabled
   * until rows are selected.
   */
  public void jbInit() throws Exception
  {
	  this.setBackground(java.awt.Color.white);
	  btnPrint.setForeground(new Color(0, 0, 127));
	  btnPrint.setEnabled(false);
	  btnPrint.setFont(new Font("Helvetica", Font.BOLD, 12));
	  btnPrint.setText("Print ");
	  btnPrint.addActionListener(new za.co.quabero.crnt_acnt.blncs.
                                         CABalBalance_btnPrint_actionAdapter(this));
	  btnExport.setForeground(new Color(0, 0, 127));
	  btnExport.setText("Export");
	  btnExport.setEnabled(false);
	  btnExport.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
	  btnExport.addActionListener(new za.co.quabero.crnt_acnt.blncs.
                                          CABalBalance_btnExport_actionAdapter(this));
	  btnHelp.setForeground(new Color(0, 0, 127));
	  btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
	  btnHelp.setText("Help");
	  btnHelp.addActionListener(new za.co.quabero.crnt_acnt.blncs.
                                        CABalBalance_btnHelp_actionAdapter(this));
	  // Read-only and multi-select, so users can pick several accounts without edits reaching
	  // balance.
	  grcBalance.setAutoInsert(false);
	  grcBalance.setDataSet(balance);
	  grcBalance.setAutoEdit(false);
    grcBalance.setEditInPlace(false);
    grcBalance.setFont(new Font("Helvetica", Font.PLAIN, 12));
	  grcBalance.setGridLineColor(java.awt.Color.lightGray);
	  grcBalance.setMultiSelect(true);
	  grcBalance.setShowRollover(true);
	  grcBalance.setReadOnly(true);
	  grcBalance.setShowPopup(false);
	  grcBalance.addFocusListener(new za.co.quabero.crnt_acnt.blncs.
                                         CABalBalance_grcBalance_focusAdapter(this));
	  grcBalance.addMouseListener(new za.co.quabero.crnt_acnt.blncs.
                                         CABalBalance_grcBalance_mouseAdapter(this));
	  grcPrint.setColumnCaptions(new String[]
				     {
				     "Branch", "Account No", "Account Name", "Balance", "Balance2", " ", " ", " "});
	  lblHeader1.setForeground(new Color(0, 0, 127));
	  lblHeader1.setFont(new Font("Dialog", Font.BOLD, 12));
	  lblHeader1.setText("* - Balances temporarily unavailable");
	  this.setForeground(new Color(0, 0, 127));
	  this.setFont(new Font("Helvetica", Font.BOLD, 12));
	  btnHist.setText("History");
	  btnHist.addActionListener(new za.co.quabero.crnt_acnt.blncs.
                                        CABalBalance_btnHist_actionAdapter(this));
	  btnSumm.setEnabled(false);
	  btnSumm.setText("Summary");
	  btnSearch.setText("Search");
	  lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeader.setText("Current Account - Balances");
	  chbListAllAcnt.setText("Select All");
	  chbListAllAcnt.addItemListener(new za.co.quabero.crnt_acnt.blncs.
                                           CABalBalance_chbListAllAcnt_itemAdapter(this));
	  btnSearch.addActionListener(new za.co.quabero.crnt_acnt.blncs.CABalBalance_btnSearch_actionAdapter(this));
	  btnSumm.addActionListener(new za.co.quabero.crnt_acnt.blncs.CABalBalance_btnSumm_actionAdapter(this));
	  colBrch.setDataType(5);
	  colBrch.setColumnName("Branch");
	  colBrch.setCaption("Branch");
	  colBrch.setDisplayMask("000000");
	  colBrch.setWidth(6);
	  colBrch.setAlignment(3);
	  colBrch.setRequired(true);
	  colAcntNo.setDataType(5);
	  colAcntNo.setColumnName("Account_no");
	  colAcntNo.setCaption("Account No");
	  colAcntNo.setWidth(14);
          colAcntNo.setDisplayMask("0000000000000");
	  colAcntNo.setAlignment(3);
	  colAcntNo.setRequired(true);
	  colAcntNme.setDataType(16);
	  colAcntNme.setColumnName("Account_name");
	  colAcntNme.setCaption("Account Name");
	  colAcntNme.setWidth(25);
	  colAcntNme.setAlignment(1);
	  colAcntNme.setRequired(true);
	  colBal1.setCurrency(true);
	  colBal1.setColumnName("Balance");
	  colBal1.setDataType(10);
	  colBal1.setCaption("Available Balance");
	  colBal1.setDisplayMask("#,###,###,###,##0.00");
	  colBal1.setWidth(20);
	  colBal1.setAlignment(3);
	  colBal1.setRequired(true);
	  // One-character marker column shown after Balance2. The footer note gives the meaning of a
	  // '*' here.
	  colBalAst2.setColumnName("BalanceAst2");
	  colBalAst2.setDataType(16);
	  colBalAst2.setCaption("");
	  colBalAst2.setWidth(1);
	  colBalAst2.setAlignment(3);
	  colBalAst2.setRequired(true);
	  colBal2.setCurrency(true);
	  colBal2.setColumnName("Balance2");
	  colBal2.setDataType(10);
	  colBal2.setCaption("Latest Balance");
	  colBal2.setDisplayMask("#,###,###,###,##0.00");
	  colBal2.setWidth(15);
	  colBal2.setAlignment(3);
	  colBal2.setRequired(true);
	  colBalAst3.setColumnName("BalanceAst3");
	  colBalAst3.setDataType(16);
	  colBalAst3.setCaption("");
	  colBalAst3.setWidth(1);
	  colBalAst3.setAlignment(3);
	  colBalAst3.setRequired(true);
	  colBal3.setCurrency(true);
	  colBal3.setColumnName("Balance3");
	  colBal3.setDataType(10);
	  colBal3.setCaption("Final Balance");
	  colBal3.setDisplayMask("#,###,###,###,##0.00");
	  colBal3.setWidth(17);
	  colBal3.setAlignment(3);
	  colBal3.setRequired(true);
	  colBrchNme.setDataType(16);
	  colBrchNme.setColumnName("Branch_name");
	  colBrchNme.setCaption("Branch Name ");
	  colBrchNme.setWidth(30);
	  colBrchNme.setAlignment(1);
	  colBrchNme.setRequired(true);
	  colBrchPrint.setDataType(5);
	  colBrchPrint.setColumnName("Branch");
	  colBrchPrint.setCaption("Branch");
	  colBrchPrint.setDisplayMask("000000");
	  colBrchPrint.setWidth(6);
	  colBrchPrint.setAlignment(3);
	  colBrchPrint.setRequired(true);
	  colAcntNoPrint.setDataType(5);
	  colAcntNoPrint.setColumnName("Account_no");
	  colAcntNoPrint.setCaption("Account No");
	  colAcntNoPrint.setWidth(17);
	  colAcntNoPrint.setAlignment(3);
	  colAcntNoPrint.setDisplayMask("0000000000000");
	  colAcntNoPrint.setRequired(true);
	  colAcntNmePrint.setDataType(16);
	  colAcntNmePrint.setColumnName("Account_name");
	  colAcntNmePrint.setCaption("Account Name");
	  colAcntNmePrint.setWidth(30);
	  colAcntNmePrint.setAlignment(1);
	  colAcntNmePrint.setRequired(true);
	  colBal1Print.setCurrency(true);
	  colBal1Print.setColumnName("Balance");
	  colBal1Print.setDataType(10);
	  colBal1Print.setCaption("Available Balance");
	  colBal1Print.setDisplayMask("#,###,###,###,##0.00");
	  colBal1Print.setWidth(35);
	  colBal1Print.setAlignment(3);
	  colBal1Print.setRequired(true);
	  colBal2Print.setCurrency(true);
	  colBal2Print.setColumnName("Balance2");
	  colBal2Print.setDataType(10);
	  colBal2Print.setCaption("Latest Balance");
	  colBal2Print.setDisplayMask("#,###,###,###,##0.00");
	  colBal2Print.setWidth(24);
	  colBal2Print.setAlignment(3);
	  colBal2Print.setRequired(true);
	  colBalAst2Print.setColumnName("BalanceAst2");
	  colBalAst2Print.setDataType(16);
	  colBalAst2Print.setCaption("");
	  colBalAst2Print.setWidth(1);
	  colBalAst2Print.setAlignment(3);
	  colBalAst2Print.setRequired(true);
	  colBal3Print.setCurrency(true);
	  colBal3Print.setColumnName("Balance3");
	  colBal3Print.setDataType(10);
	  colBal3Print.setCaption("Final Balance");
	  colBal3Print.setDisplayMask("#,###,###,###,##0.00");
	  colBal3Print.setWidth(24);
	  colBal3Print.setAlignment(3);
	  colBal3Print.setRequired(true);
	  colBalAst3Print.setColumnName("BalanceAst3");
	  colBalAst3Print.setDataType(16);
	  colBalAst3Print.setCaption("");
	  colBalAst3Print.setWidth(1);
	  colBalAst3Print.setAlignment(3);
	  colBalAst3Print.setRequired(true);
	  colBrchNmePrint.setDataType(16);
	  colBrchNmePrint.setColumnName("Branch_name");
	  colBrchNmePrint.setCaption("Branch Name ");
	  colBrchNmePrint.setWidth(30);
	  colBrchNmePrint.setAlignment(1);
	  colBrchNmePrint.setRequired(true);
	  grcPrint.setDataSet(tdsPrint);
          // Display order places each asterisk column after its balance. This gives the indexes
          // that summary() reads: 3 is Balance, 4 is Balance2 and 6 is Balance3.
          balance.setColumns(new Column[]
				  {
				  colBrch, colAcntNo, colAcntNme, colBal1, colBal2, colBalAst2, colBal3,
				  colBalAst3, colBrchNme});
	  // Starts with nothing selected, which matches the disabled Print, Export and Summary
	  // buttons.
	  grcBalance.getSelection().removeRange(0, 0, grcBalance.getRowCount()-1,
						grcBalance.getColumnCount()-1);
	  this.setLayout(new BorderLayout());
	  JPanel jpnTop = new JPanel();
          jpnTop.setLayout(new BoxLayout(jpnTop, BoxLayout.Y_AXIS));
	  JPanel jp = new JPanel();
	  jp.add(lblHeader);
	  jpnTop.add(jp);
	  JPanel jpnCenter = new JPanel();
          jpnCenter.setLayout(new BoxLayout(jpnCenter, BoxLayout.Y_AXIS));
          jpnCenter.add(grcBalance);
	  JPanel jpnBottom = new JPanel();
          jpnBottom.setLayout(new BoxLayout(jpnBottom, BoxLayout.Y_AXIS));
	  JPanel bottomWest = new JPanel();
	  bottomWest.setLayout(new FlowLayout(FlowLayout.LEFT));
	  bottomWest.add(lblHeader1);
	  jpnBottom.add(bottomWest);
	  JPanel bottomEast = new JPanel();
          bottomEast.setLayout(new BoxLayout(bottomEast, BoxLayout.X_AXIS));
          bottomEast.add(chbListAllAcnt);
          bottomEast.add(Box.createHorizontalGlue());
	  JPanel jpnBtns = new JPanel();
          jpnBtns.setLayout(new FlowLayout(FlowLayout.TRAILING));
	  jpnBtns.add(btnSearch);
	  jpnBtns.add(btnExport);
	  jpnBtns.add(btnPrint);
	  jpnBtns.add(btnSumm);
	  jpnBtns.add(btnHist);
	  jpnBtns.add(btnHelp);
          bottomEast.add(jpnBtns);
          jpnBottom.add(bottomEast);
       //1st line = top
	  add(jpnTop, BorderLayout.PAGE_START);
       //2nd line = cntr
	  add(jpnCenter, BorderLayout.CENTER);
       //3rd line = bottom
          add(jpnBottom, BorderLayout.PAGE_END);
     // Runs last so that the recursion reaches every panel added above.
     setAllComponentsToWhiteBg(this);
  }

  /**
   * Depth first: each child container is walked before its own background is set. Only panels,
   * group boxes, radio buttons and check boxes turn white; buttons, labels and grids keep their
   * background unless they are one of these types.
   */
  private void setAllComponentsToWhiteBg(Container container) {

        for (Component component : container.getComponents()) {

            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }

            if (component instanceof JPanel
                    || component instanceof SBGroupBox
                    || component instanceof SBRadioButton
                    || component instanceof SBCheckBox) {

                component.setBackground(Color.WHITE);
            }
        }
    }

  /**
   * Must run before any action, because it fills balDate1 to balDate4 and currDateYYMMDD and loads
   * the grid. If the date lookup fails, the error is shown, currDateYYMMDD stays null and the
   * balance message is still sent.
   */
  public void getHostDates()
  {
		try
		{
			currentDate = SBSystemDateTime.getSystemsDate();
			// Drops the first two characters of the system date and keeps the next six, the short
			// form used in export headers.
			currDateYYMMDD = currentDate.substring(2,8);
		}
		catch(MainframeConnectionException e)
		{
			SBException.showError(e);
		}

		sbp = new SBParams();
		sbp.setMessageId("N BALANCE1");
		// User and operator id are each formatted to five characters, as in the balance query.
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if (!result.hasError())
		{
                        try
			{
				balDate1 = result.nextField();
				balDate2 = result.nextField();
				balDate3 = result.nextField();
				balDate4 = result.nextField();
                                // Set before the load so the grid header already shows the
                                // final-balance date.
                                colBal3.setCaption("Final Balance as at " + balDate2);
                                // balance must be open before getHostData loads rows into it.
                                balance.open();
                                getHostData(balDate1);
			}
                        catch (java.lang.NullPointerException e)
                        {
                                SBException.showError(e);
                        }
                        catch(DataSetException e)
			{
				SBException.showError(e);
			}
		}
		else if (result.hasError())
		{
			SBException.showError(result.getError());
		}
	}

    public static SBDisplayGrid getprintGrid() {
        return thegrid;
    }

    /**
     * Sends the balance query for retroDate with zero start and end accounts and loads the reply
     * straight into balance. A host error is shown and the grid keeps its previous rows.
     */
    private void getHostData(String retroDate)
    {
      sbp = new SBParams();
      try
      {
        Session.showStatusMsg("Loading data...");
        String eof = SBUtils.formatString("N", 0, 1);
        // Start and end accounts are "0" formatted to 17 characters, NUMBER to 4, EOF is "N" in
        // one character, and retroDate is formatted to 8.
        String startAccount = SBUtils.formatString("0", 1, 17);
        String endAccount = SBUtils.formatString("0", 1, 17);
        String number = SBUtils.formatString("0", 1, 4);

        sbp.setMessageId("N CURRENT ACCOUNT BALANCES");
        sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("START-ACCOUNT", startAccount);
        sbp.addParam("END-ACCOUNT", endAccount);//account_no
        sbp.addParam("RETRO-DATE", SBUtils.formatString(retroDate, 1, 8));
        sbp.addParam("NUMBER", number);
        sbp.addParam("EOF", eof);

        try
        {
          // Dataset events stay off while the host reply is loaded, so the grid does not repaint
          // row by row. They are switched back on once the load ends.
          balance.enableDataSetEvents(false);
        }
        catch(DataSetException e)
        {
          SBException.showError(e);
        }
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (!result.hasError())
        {
          try
          {
            // Load errors are shown here, but the finally block below still switches dataset
            // events back on.
            balance.setSBData(result, true);

            Session.showStatusMsg("");
          }
          catch(DataSetException e)
          {
            SBException.showError(e);
          }
          catch (java.lang.NullPointerException e)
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
        // Runs on every path, including a failed or throwing host call, so balance does not stay
        // with events switched off.
        try
        {
          balance.enableDataSetEvents(true);
        }
        catch(DataSetException e)
        {
          SBException.showError(e);
        }
      }
    }

  /**
   * Static getters over shared fields; each returns whatever the most recent instance stored.
   */
  public static boolean getAllAccounts()
  {
    return allAccounts;
  }

  public static Vector getSummData()
  {
    return SummData;
  }

  public static String getHistDate1() {
    return histDate1;
  }

  public static String getHistDate2()
  {
    return histDate2;
  }

  public static String getPrevDate()
  {
    return prevDate;
  }

  /**
   * Publishes the three dates, shows the export dialog, then reads CABalances.getFinal and
   * getLatest once it returns. Final wins when both are set, and when neither is set nothing is
   * exported. Each branch rebuilds tdsPrint with its own column set, copies the selected rows, and
   * hands a header record plus a row layout to SBExport.
   */
  void btnExport_actionPerformed(ActionEvent e)
  {
    prevDate = balDate2;
    histDate1 = balDate3;
    histDate2 = balDate4;

    exportDialog = new CABalExportDlg(getParentFrame(),"Current Account - Export Selections",true);
    // Centres the dialog. For example, a 1280x1024 screen and a 400x300 dialog give the location
    // (440, 362).
    Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frmSize = exportDialog.getSize();
    exportDialog.setLocation( (dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
    exportDialog.setVisible(true);
    boolean latest = CABalances.getLatest();
    if (CABalances.getFinal() == true)
    {
      try
      {
        // Closed before setColumns because the column set changes. deleteAllRows and removeAllRows
        // clear rows left by an earlier action.
        tdsPrint.close();
        tdsPrint.setColumns(new Column[]
				{
				colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print, colBal2Print, colBalAst2Print, colBal3Print, colBalAst3Print, colBrchNmePrint});
        tdsPrint.open();
        tdsPrint.deleteAllRows();
        grcPrint.removeAllRows();
      }
      catch(DataSetException ex)
      {
        SBException.showError(ex);
      }

    getSelectedRowsIndices();
    dataRowManip();


    // Header record written ahead of the rows. Its widths 4, 9 and 20 and its separators match the
    // branch, account number and name layout below. The 20-wide label slot names the export kind,
    // and currDateYYMMDD follows it.
    ExpRecType export1[] = new ExpRecType[2];
    export1[0] = new ExpRecType();
    export1[0].setTLV(0, 4,"0000");
    export1[0].setTLV(0, 1,",");
    export1[0].setTLV(1, 9, "0");
    export1[0].setTLV(0, 2,",\"");
    export1[0].setTLV(0, 20,"FINAL DATA FOR ===>");
    export1[0].setTLV(0, 1,"\",");
    export1[0].setTLV(0, 1, " ");
    export1[0].setTLV(1, 7, "0");
    export1[0].setTLV(0, 6,currDateYYMMDD);
    export1[0].setTLV(0, 3,".00");
    export1[0].setTLV(0, 1,",");
    export1[0].setTLV(0, 1, " ");
    export1[0].setTLV(1, 16, "0.00");
    export1[0].setTLV(0, 1, " ");
    export1[0].setTLV(0, 1, " ");

    // Layout of each exported row: branch 4 wide, account number 9, quoted name 20, then two
    // balances 16 wide each, with the sign handling set by caption for the three balance columns.
    GridInfo gr = new GridInfo(grcPrint);
      gr.addColWidth(4); //Branch
      gr.addCol(",");
      gr.addColWidth(9); //Account_no
      gr.addCol(",\"");
      gr.addColWidth(20); //Account_name
      gr.addCol("\",");
      gr.addColWidth(16); //Balance
      gr.addCol(" ,");
      gr.addColWidth(16);
      gr.addCol("  ");
      gr.addSign("Available Balance", 0);
      gr.addSign("Latest Balance", 0);
      gr.addSign("Final Balance", 0);
      // Picks tdsPrint columns 0 to 3 and then 6. In the nine-column set, 6 is Balance3, so the
      // second exported balance is the final one.
      gr.setOrder(new int[] {0, 1, 2, 3, 6});

      export1[1] = new ExpRecType(gr);
      new SBExport(getParentFrame(),export1);
      // Cleared so that the next action starts from a fresh snapshot of the selection.
      vSelectedRows.removeAllElements();
      grcPrint.removeAllRows();
    }
    else if (latest == true)
    {
      try
      {
        tdsPrint.close();
        // Seven columns without the asterisk markers; here index 4 is Balance2 and index 5 is
        // Balance3.
        tdsPrint.setColumns(new Column[]
				{
				colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print, colBal2Print, colBal3Print, colBrchNmePrint});
        tdsPrint.open();
        tdsPrint.deleteAllRows();
        grcPrint.removeAllRows();
      }
      catch(DataSetException ex)
      {
        SBException.showError(ex);
      }

    getSelectedRowsIndices();
    dataRowManip();

    ExpRecType export0[] = new ExpRecType[2];
    export0[0] = new ExpRecType();
    export0[0].setTLV(0, 4,"0000");
    export0[0].setTLV(0, 1,",");
    export0[0].setTLV(1, 9, "0");
    export0[0].setTLV(0, 2,",\"");
    export0[0].setTLV(0, 20,"LATEST DATA FOR ===>");
    export0[0].setTLV(0, 1,"\",");
    export0[0].setTLV(0, 1, " ");
    export0[0].setTLV(1, 7, "0");
    export0[0].setTLV(0, 6,currDateYYMMDD);
    export0[0].setTLV(0, 3,".00");
    export0[0].setTLV(0, 1,",");
    export0[0].setTLV(0, 1, " ");
    export0[0].setTLV(1, 16, "0.00");
    export0[0].setTLV(0, 1, " ");
    export0[0].setTLV(0, 1, " ");

    GridInfo gr = new GridInfo(grcPrint);
      gr.addColWidth(4); //Branch
      gr.addCol(",");
      gr.addColWidth(9); //Account_no
      gr.addCol(",\"");
      gr.addColWidth(20); //Account_name
      gr.addCol("\",");
      gr.addColWidth(16); //Balance
      gr.addCol(" ,");
      gr.addColWidth(16);  //Balance2
      gr.addCol("  ");
      gr.addSign("Available Balance", 0);
      gr.addSign("Latest Balance", 0);
      gr.addSign("Final Balance", 0);
      // Index 4 is Balance2 in the seven-column set, so this export carries the available and the
      // latest balances.
      gr.setOrder(new int[] {0, 1, 2, 3, 4});

      export0[1] = new ExpRecType(gr);
      new SBExport(getParentFrame(),export0);
      vSelectedRows.removeAllElements();
      grcPrint.removeAllRows();

    }
  }

  /**
   * Copies the selected rows into a nine-column tdsPrint, builds a print job with the title, the
   * grid and two footer lines, and opens it in a preview frame. tdsPrint is then emptied and
   * closed.
   */
  void btnPrint_actionPerformed(ActionEvent e)
  {
    try
    {
        tdsPrint.close();
        tdsPrint.setColumns(new Column[]
			{
			colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print, colBal2Print, colBalAst2Print, colBal3Print, colBalAst3Print, colBrchNmePrint});
        colBal1Print.setCaption("Available Balance");
        colBal2Print.setCaption("Latest Balance");
        // The print title of the final column repeats balDate2, as the screen caption does.
        colBal3Print.setCaption("Final Balance as at "+ balDate2);
        tdsPrint.open();
        tdsPrint.deleteAllRows();
        grcPrint.removeAllRows();
    }
    catch(DataSetException ex)
    {
      SBException.showError(ex);
    }

    // Starts from an empty list; getSelectedRowsIndices then refills it from the current grid
    // selection.
    vSelectedRows.removeAllElements();
    getSelectedRowsIndices();
    dataRowManip();

    Integer[] arrCols = new Integer[grcPrint.getModel().getColumnCount()];
    SBPrintParams pParams = new SBPrintParams();
    pParams.setOrientation(0);

    pParams.setTITLE("CURRENT ACCOUNT - BALANCES");

    pParams.addBlankLine(2);

    GridInfo mGI = new GridInfo(grcPrint);

    mGI.addColWidth(6);
    mGI.addColWidth(20);
    mGI.addColWidth(13);
    mGI.addColWidth(20);
    mGI.addColWidth(15);
    mGI.addColWidth(15);
    mGI.addColWidth(1);
    mGI.addColWidth(17);
    mGI.addColWidth(1);

    // Print order puts branch name (column 8) right after branch, then account number, name, the
    // balances and their asterisk markers.
    mGI.printColumns(new Integer[] {new Integer(0), new Integer(8), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7)});

    pParams.addGRID(mGI);

          pParams.addBlankLine(1);
          pParams.setTEXT("* - Balances temporarily unavailable",1);
          pParams.addBlankLine(1);
          pParams.setTEXT("** END OF REPORT **",1);


          pParams.setOrientation(0);
          // printFrame renders pParams into canvases; the canvases are wrapped in a one-element
          // outer array for pFrame.
          printFrame print = new printFrame(pParams,false);

    PrintCanvas[] tempPC = (PrintCanvas[])print.getCanvas();
    PrintCanvas[][] ip = new PrintCanvas[1][];
    ip[0] = tempPC;

    pFrame pf = new pFrame(this,ip,print.getOrientation(),false);
    pf.setVisible(true);

    // Done once the preview frame is shown, so the next print rebuilds tdsPrint from scratch.
    vSelectedRows.removeAllElements();
    try
    {
        tdsPrint.deleteAllRows();
    }
    catch(DataSetException ex)
    {
      SBException.showError(ex);
    }

    try
    {
      tdsPrint.close();
    }
    catch(DataSetException ex)
    {
      SBException.showError(ex);
    }


  }

    /**
     * Copies the grid's selected row indexes into vSelectedRows, replacing any earlier contents,
     * and records how many there are. Each element's text must parse as an int.
     */
    void getSelectedRowsIndices()
    {
    vSelectedRows.removeAllElements();
    Vector vSelected = grcBalance.getSelectedRowIndexes();
    int indexSize = vSelected.size();
    int rowIndex;
    numberOfAccsSelected = vSelected.size();

    for (int a=0;a<indexSize;a++)
    {
      rowIndex = Integer.parseInt(vSelected.elementAt(a).toString());
      vSelectedRows.addElement(vSelected.elementAt(a));
    }
    vSelectedRows.trimToSize();
  }

    /**
     * Copies each row listed in vSelectedRows from balance into tdsPrint, in selection order. A
     * failing row is reported and skipped while the others still copy. tdsPrint must already be
     * open with its column set chosen.
     */
    void dataRowManip()
    {
      Enumeration enumRows = vSelectedRows.elements();
      while(enumRows.hasMoreElements())
      {
        try
        {
          int rowNo = Integer.parseInt(enumRows.nextElement().toString());
          DataRow dataRowBal = new DataRow(balance);
          balance.getDataRow(rowNo,dataRowBal);
          DataRow dataRowPrint = new DataRow(tdsPrint);
          // Fills the print row from the balance row; the two column sets share names, so values
          // reach the matching print columns.
          dataRowBal.copyTo(dataRowPrint);
          tdsPrint.addRow(dataRowPrint);
        }
        catch(DataSetException ex)
        {
          SBException.showError(ex);
        }
      }
    }

  /**
   * Resets the totals, binds the shared thegrid to a seven-column tdsPrint filled with the
   * selection, computes the totals, and passes them to the summary dialog through SummData.
   */
  void btnSumm_actionPerformed(ActionEvent e)
  {
    bookCR = "0";
    bookDB = "0";
    totalBook = "0";
    finCR = "0";
    finDB = "0";
    totalFinal = "0";
    retroCR = "0";
    retroDB = "0";
    totalRetro = "0";
    thegrid.setColumnCaptions(new String[] {"Branch", "Account No", "Account Name", "Balance", "Balance2", "Balance3", " "});
	  try
		{
		  tdsPrint.close();
		  tdsPrint.setColumns(new Column[]
				{
				colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print, colBal2Print, colBal3Print, colBrchNmePrint});

		  colBal1Print.setCaption("Available Balance");
              colBal2Print.setCaption("Latest Balance");
              colBal3Print.setCaption("Final Balance as at " + balDate2);

		  tdsPrint.open();
		  tdsPrint.deleteAllRows();
		  grcPrint.removeAllRows();
		}
		catch(DataSetException ex)
		{
		  SBException.showError(ex);
		}

        // The shared grid now shows this panel's print set, so getprintGrid callers see the
        // summarised rows.
        thegrid.setDataSet(tdsPrint);
        getSelectedRowsIndices();
        dataRowManip();
        summary();
        // Order matters to readers of getSummData: balDate2 first, then the credit, debit and
        // total triples for the available, latest and final balances.
        SummData.addElement(balDate2);
        SummData.addElement(bookCR);
        SummData.addElement(bookDB);
        SummData.addElement(totalBook);
        SummData.addElement(finCR);
        SummData.addElement(finDB);
        SummData.addElement(totalFinal);
        SummData.addElement(retroCR);
        SummData.addElement(retroDB);
        SummData.addElement(totalRetro);
        CABalanceSummDialog sumDialog = new CABalanceSummDialog(getParentFrame(),
                        "Current Account - Available, Latest and Final Balance Summary", true);

        Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frmSize = sumDialog.getSize();
        sumDialog.setLocation( (dlgSize.width - frmSize.width) / 2, (dlgSize.height -
                                frmSize.height) / 2);
        sumDialog.setVisible(true);
        // Emptied once setVisible returns, so the next summary does not add to old values.
        SummData.removeAllElements();

  }

   // Totals the credit (positive) and debit (negative) amounts of the selected rows
   // for the available, latest and final balance columns.
   private void summary()
   {
     int totalSize;
     double bookCredit = 0;
     double bookDebit  = 0;
     double finalCredit = 0;
     double finalDebit = 0;
     double retroCredit = 0;
     double retroDebit  = 0;
     double tcrbook;
     double tdFin;
     double tcrRetro;

    double bookTot;
    double finTot;
    double retroTot;
    // Reads the grid selection directly rather than vSelectedRows. Values at columns 3, 4 and 6
    // are parsed from their text form.
    Vector vecSelRows = grcBalance.getSelectedRowIndexes();
    totalSize = vecSelRows.size();
    int current = -1;

    for(int b=0; b < totalSize; b++)
    {
         current = Integer.parseInt(vecSelRows.elementAt(b).toString());
         String rowOne = grcBalance.get(current, 3).toString();
         String rowTwo = grcBalance.get(current, 4).toString();
         String rowThree = grcBalance.get(current, 6).toString();

         tcrbook = new Double(rowOne).doubleValue();
         // Zero counts as credit. For selected balances 100, -40 and 25, credit is 125, debit is
         // -40 and the total is 85.
         if (tcrbook < 0)
         {
           bookDebit = bookDebit + tcrbook;
         }
         else
         {
           bookCredit = bookCredit + tcrbook;
         }

         tdFin = new Double(rowTwo).doubleValue();
         if (tdFin < 0)
         {
           finalDebit = finalDebit + tdFin;
         }
         else
         {
           finalCredit = finalCredit + tdFin;
         }

         tcrRetro = new Double(rowThree).doubleValue();
         if (tcrRetro < 0)
         {
           retroDebit = retroDebit + tcrRetro;
         }
         else
         {
           retroCredit = retroCredit + tcrRetro;
         }
     }//end of for loop

    bookTot = bookCredit + bookDebit;
    finTot = finalCredit + finalDebit;
    retroTot = retroCredit + retroDebit;
    Double bookCRObj = new Double(bookCredit);
    Double bookDBObj = new Double(bookDebit);
    Double totalBookObj = new Double(bookTot);

    Double finCRObj = new Double(finalCredit);
    Double finDBObj = new Double(finalDebit);
    Double totalFinalObj = new Double(finTot);

    Double retroCRObj = new Double(retroCredit);
    Double retroDBObj = new Double(retroDebit);
    Double totalRetroObj = new Double(retroTot);

    // Stored as Double objects, replacing the "0" strings set by btnSumm.
    bookCR = bookCRObj;
		bookDB = bookDBObj;
		totalBook = totalBookObj;
		finCR = finCRObj;
		finDB = finDBObj;
		totalFinal = totalFinalObj;
		retroCR = retroCRObj;
		retroDB = retroDBObj;
		totalRetro = totalRetroObj;

   }

   /**
    * Publishes the three dates, shows the history dialog, then tells the owner to show balances on
    * Cancel, or the history view for any other answer.
    */
   void btnHist_actionPerformed(ActionEvent e)
   {
     prevDate = balDate2;
     histDate1 = balDate3;
     histDate2 = balDate4;
     historyDialog = new CABalanceHistDialog(getParentFrame(),"Current Account - History Selections",true);
     Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension frmSize = historyDialog.getSize();
     historyDialog.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height -
                                                                   frmSize.height) / 2);
     historyDialog.setVisible(true);
     strWhichDate = CABalanceHistDialog.getEnquireDate();
     if (strWhichDate.equals("Cancel"))
     {
      owner.showBalance();
     }
     else
     {
      owner.showHistory();
     }

   }

   void btnSearch_actionPerformed(ActionEvent e)
   {
    // The search dialog works directly on grcBalance and its rows.
    SBSearchGrid SG = new SBSearchGrid(getParentFrame(),grcBalance);
    SG.setVisible(true);
   }

   /**
    * Checking the box selects every cell of every row and enables the actions. Unchecking it from
    * the box clears the whole selection and disables them. The static allAccounts flag follows the box.
    */
   void chbListAllAcnt_itemStateChanged(ItemEvent e)
   {
    WritableMatrixSelection selection = grcBalance.getSelection();
    if(chbListAllAcnt.isSelected()==true)
    {
	allAccounts = true;
      selection.enableSelectionEvents(true);
      selection.removeAll();
      // Selects every row and column; for example, 50 rows in the nine-column grid give the range
      // 0,0 to 49,8.
      selection.addRange(0,0,grcBalance.getRowCount()-1,grcBalance.getColumnCount()-1);
      btnExport.setEnabled(true);
      btnPrint.setEnabled(true);
      btnSumm.setEnabled(true);
    }
    else
    {
      allAccounts = false;
      // keepGridSelection is set only while the click or focus handler unticks the box, so that
      // untick leaves the selection in place.
      if (!keepGridSelection)
        grcBalance.getSelection().removeRange(0,0,grcBalance.getRowCount()-1,grcBalance.getColumnCount()-1);
      btnExport.setEnabled(false);
      btnPrint.setEnabled(false);
      btnSumm.setEnabled(false);
    }
  }

  /**
   * A click on the grid turns off Select All without clearing the selection, then enables the
   * actions on any click.
   */
  void grcBalance_mouseClicked(MouseEvent e)
  {
    if(chbListAllAcnt.isSelected()==true)
    {
      keepGridSelection = true;
      chbListAllAcnt.setSelected(false);
      keepGridSelection = false;
      allAccounts = false;
    }
    btnExport.setEnabled(true);
    btnPrint.setEnabled(true);
    btnSumm.setEnabled(true);

  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help page path is joined with the host's file separator.
    SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"ca_balances.html");
  }

  /**
   * Same steps as the click handler, for keyboard or mouse focus reaching the grid.
   */
  void grcBalance_focusGained(FocusEvent e)
  {
    if(chbListAllAcnt.isSelected()==true)
    {
      keepGridSelection = true;
      chbListAllAcnt.setSelected(false);
      keepGridSelection = false;
	allAccounts = false;
    }
    btnExport.setEnabled(true);
    btnPrint.setEnabled(true);
    btnSumm.setEnabled(true);

  }
}

/**
 * Forwards History clicks to the panel. Each adapter below holds its panel and passes one kind of
 * event to the matching handler.
 */
class CABalBalance_btnHist_actionAdapter implements java.awt.event.ActionListener
{
  CABalBalance adaptee;

  CABalBalance_btnHist_actionAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHist_actionPerformed(e);
  }
}

class CABalBalance_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
  CABalBalance adaptee;

  CABalBalance_btnSearch_actionAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}

/**
 * Forwards Print clicks to btnPrint_actionPerformed.
 */
class CABalBalance_btnPrint_actionAdapter implements java.awt.event.ActionListener
{
  CABalBalance adaptee;

  CABalBalance_btnPrint_actionAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}

/**
 * Forwards Export clicks to btnExport_actionPerformed.
 */
class CABalBalance_btnExport_actionAdapter implements java.awt.event.ActionListener
{
  CABalBalance adaptee;

  CABalBalance_btnExport_actionAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnExport_actionPerformed(e);
  }
}

class CABalBalance_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
  CABalBalance adaptee;

  CABalBalance_btnHelp_actionAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}

/**
 * Only clicks are forwarded; MouseAdapter ignores the other mouse events.
 */
class CABalBalance_grcBalance_mouseAdapter extends java.awt.event.MouseAdapter
{
  CABalBalance adaptee;

  CABalBalance_grcBalance_mouseAdapter(CABalBalance adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.grcBalance_mouseClicked(e);
  }
}

/**
 * Forwards Summary clicks to btnSumm_actionPerformed.
 */
class CABalBalance_btnSumm_actionAdapter implements java.awt.event.ActionListener {
  CABalBalance adaptee;

  CABalBalance_btnSumm_actionAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSumm_actionPerformed(e);
  }
}

/**
 * Also receives the item events raised when the click and focus handlers untick the box.
 */
class CABalBalance_chbListAllAcnt_itemAdapter implements java.awt.event.ItemListener {
  CABalBalance adaptee;

  CABalBalance_chbListAllAcnt_itemAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbListAllAcnt_itemStateChanged(e);
  }
}

/**
 * Forwards focus gains only; focus losses are ignored.
 */
class CABalBalance_grcBalance_focusAdapter extends java.awt.event.FocusAdapter {
  CABalBalance adaptee;

  CABalBalance_grcBalance_focusAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.grcBalance_focusGained(e);
  }
}
