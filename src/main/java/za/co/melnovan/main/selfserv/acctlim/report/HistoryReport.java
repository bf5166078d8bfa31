/*
 * Builds the history report: a header with the user, the operator and the date range, then one
 * section per changed account, and then sections for the SSVS and OWN release limits and for the
 * SSVS debit, SSVS credit and OWN daily limits. Every section is read from ReportsBackend with the
 * same from date, to date and report type, and a section is written only when its list has
 * entries. The limit sections are drawn by the inherited addGeneralLimitsGrid and
 * addSpecificLimitsGrid, which write into the same HtmlPrintParams as the rest of the layout.
 * addAccountsGrid draws a collection of account changes as one table in the report's stored
 * content.
 */
package za.co.melnovan.main.selfserv.acctlim.report;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import za.co.melnovan.main.selfserv.acctlim.dao.ReportsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.AccountChanges;
import za.co.melnovan.main.selfserv.acctlim.data.AccountLimitsChanges;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeWrapper;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitChanges;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;

public class HistoryReport extends LimitsReport
{
  /**
   * Sets the report type to HISTORY, so every backend query in the layout is made for history
   * changes.
   */
  public HistoryReport(Date fDate, Date tDate)
  {
    super(fDate, tDate);
    setReportType(ReportsBackend.ReportType.HISTORY);
  }

  /**
   * a history report shows the changes within the report date interval
   */
  protected void buildContentLayout(HtmlPrintParams cont)
  {
    AccountChanges acctChanges = null;
    ChangeWrapper change = null;

    cont.setOrientation(1);
    cont.setCaptionFontStyle(1);

    cont.addBlankLine(1);

    cont.setTEXT("Maintain User Account & Limit", 1);
    cont.setTEXT("SSVS & OWN Transfers", 1);
    cont.setTEXT("History Report", 1);

    cont.addBlankLine(1);

    cont.startGroup();
    // Each header label goes on its own line with its value. The from and to values come from the
    // base getters, which replace a missing date with the current time.
    cont.addParam("User ID:", SBUser.getUser());
    cont.newLine();
    cont.addParam("Report extract from:", DATE_FORMAT.format(getFromDate()));
    cont.newLine();
    cont.addParam("To:", DATE_FORMAT.format(getToDate()));
    cont.newLine();
    cont.endGroup();

    cont.addBlankLine(1);

    cont.startGroup();
    cont.addParam("Administrator Operator ID:", SBUser.getOperID());
    cont.newLine();
    cont.addParam("Status:", "");
    cont.newLine();
    // The log date is the moment the layout is built, not a bound of the report interval.
    cont.addParam("Log date:", DATE_FORMAT.format(Calendar.getInstance().getTime()));
    cont.newLine();
    cont.endGroup();

    cont.addBlankLine(1);

    // Account changes drive the first part of the report. The limits list is fetched only when
    // there is at least one account, and it is fetched once for all accounts rather than once per
    // account.
    List accounts = ReportsBackend.getAccountDetailsChanges(getFromDate(), getToDate(), getReportType());

    if (!accounts.isEmpty())
    {
      final List accountsLimits =
          ReportsBackend.getAccountLimitsChanges(getFromDate(), getToDate(), getReportType());

      for (Iterator accntsIter = accounts.iterator(); accntsIter.hasNext(); )
      {
        acctChanges = (AccountChanges)accntsIter.next();

        final Account account = acctChanges.getAccountChanges();

        // Keeps the AccountLimitsChanges entries from the shared list whose account number matches
        // this account's number ignoring case, sorted by execution date; for example, a change on
        // AB12 matches an account numbered ab12. account is final so the anonymous filter can read
        // it.
        List accountLimits = Filter.filter(accountsLimits, new Filter.IFilter()
        {
          public boolean match(ChangeWrapper aChange)
          {
            boolean result = false;

            if (aChange instanceof AccountLimitsChanges)
            {
              result = ((AccountLimitsChanges)aChange).getAccountNumber().equalsIgnoreCase(account.getNumber());
            }

            return result;
          }
        });

        //account maintenance
        cont.startGroup();
        cont.addParam("Account Maintenance", "");
        cont.newLine();
        cont.endGroup();

        //general account details
        cont.startGroup();
        // Each detail label is indented with TAB. The general and specific limit grids that follow
        // each filter this account's list again and print nothing when they find no match.
        cont.addParam(TAB + "Account Status:", account.getStatus());
        cont.newLine();
        cont.addParam(TAB + "Account Number:", account.getNumber());
        cont.newLine();
        cont.addParam(TAB + "Branch:", account.getBranch());
        cont.newLine();
        cont.addParam(TAB + "Account Name:", account.getName());
        cont.newLine();
        cont.addParam(TAB + "Account Type:", account.getType());
        cont.newLine();
        cont.endGroup();

        //account general limit
        addGeneralLimitsGrid(cont, "Account Default Daily Limit:", accountLimits);

        //account specific limit
        addSpecificLimitsGrid(cont, "Account Specific Day Limit:",
                              accountLimits, LimitType.ACCOUNT_TRANSFER_LIMIT);
      }

    }

    // Release limits are fetched per subsystem. get(0) below takes the first record in the order
    // the backend returned it, because this list is not sorted here.
    List ssvsReleaseLimit =
        ReportsBackend.getReleaseLimitsChanges(getFromDate(), getToDate(), getReportType(), SubsystemType.SSVS);

    if (!ssvsReleaseLimit.isEmpty())
    {
      //only the first limit record is shown
      Limit releaseLimit = ((LimitChanges)ssvsReleaseLimit.get(0)).getLimitChanges();

      //release maintenance
      cont.startGroup();
      cont.addParam("SSVS Release Maintenance", "");
      cont.newLine();
      cont.endGroup();

      cont.startGroup();
      // Concatenating with "" turns the release level into the string addParam takes. The
      // mandatory flag prints as Y or N.
      cont.addParam(TAB + "Release Level:", releaseLimit.getReleaseLevel() + "");
      cont.newLine();
      cont.addParam(TAB + "Mandatory:", releaseLimit.isMandatory() ? "Y" : "N");
      cont.newLine();
      cont.addParam(TAB + "Release Limit:", releaseLimit.getAmount());
      cont.endGroup();

      cont.addBlankLine(1);
    }

    // The OWN release section has the same layout as the SSVS one, under its own heading.
    List ownReleaseLimit =
        ReportsBackend.getReleaseLimitsChanges(getFromDate(), getToDate(), getReportType(), SubsystemType.OWN);

    if (!ownReleaseLimit.isEmpty())
    {
      //only the first limit record is shown
      Limit releaseLimit = ((LimitChanges)ownReleaseLimit.get(0)).getLimitChanges();

      cont.startGroup();
      cont.addParam("OWN Transfers Release Maintenance", "");
      cont.newLine();
      cont.endGroup();

      cont.startGroup();
      cont.addParam(TAB + "Release Level:", releaseLimit.getReleaseLevel() + "");
      cont.newLine();
      cont.addParam(TAB + "Mandatory:", releaseLimit.isMandatory() ? "Y" : "N");
      cont.newLine();
      cont.addParam(TAB + "Release Limit:", releaseLimit.getAmount());
      cont.endGroup();

      cont.addBlankLine(1);
    }

    List ssvsDebitDailyLimit =
        ReportsBackend.getSsvsDebitDailyLimitsChanges(getFromDate(), getToDate(), getReportType());

    List ssvsDebitMonthlyLimit =
        ReportsBackend.getSsvsDebitMonthlyLimitsChanges(getFromDate(), getToDate(), getReportType());

    // The debit heading is written when either the daily or the monthly list has entries. Each of
    // the four grids then returns without output when its filter finds nothing, so a change that
    // exists only for the monthly limit prints the heading and the monthly grids alone.
    if (!ssvsDebitDailyLimit.isEmpty() || !ssvsDebitMonthlyLimit.isEmpty())
    {
      //debit limit maintenance
      cont.startGroup();
      cont.addParam("SSVS Debit Limit Maintenance", "");
      cont.newLine();
      cont.endGroup();

      //debit daily general limit
      addGeneralLimitsGrid(cont, "SSVS Debit Default Daily Limit:", ssvsDebitDailyLimit);

      //debit daily specific limit
      addSpecificLimitsGrid(cont, "SSVS Debit Specific Day Limit:",
                            ssvsDebitDailyLimit, LimitType.SSVS_DEBIT_DAILY_LIMIT);

      //debit monthly general limit
      addGeneralLimitsGrid(cont, "SSVS Debit Default Monthly Limit:", ssvsDebitMonthlyLimit);

      //debit monthly specific limit
      addSpecificLimitsGrid(cont, "SSVS Debit Specific Month Limit:",
                            ssvsDebitMonthlyLimit, LimitType.SSVS_DEBIT_MONTHLY_LIMIT);
    }

    List ssvsCreditDailyLimit =
        ReportsBackend.getSsvsCreditDailyLimitsChanges(getFromDate(), getToDate(), getReportType());

    // SSVS credit has only a daily list, and it is drawn with the SSVS_CREDIT_DAILY_LIMIT type.
    if (!ssvsCreditDailyLimit.isEmpty())
    {
      cont.startGroup();
      cont.addParam("SSVS Credit Limit Maintenance", "");
      cont.newLine();
      cont.endGroup();

      //credit daily general limit
      addGeneralLimitsGrid(cont, "SSVS Credit Default Daily Limit:", ssvsCreditDailyLimit);

      //credit daily specific limit
      addSpecificLimitsGrid(cont, "SSVS Credit Specific Day Limit:",
                            ssvsCreditDailyLimit, LimitType.SSVS_CREDIT_DAILY_LIMIT);
    }

    List ownDailyLimit = ReportsBackend.getOwnDailyLimitsChanges(getFromDate(), getToDate(), getReportType());

    // OWN transfers follow the same pattern with daily limits only, under the OWN_TRANSFER_LIMIT
    // type.
    if (!ownDailyLimit.isEmpty())
    {
      cont.startGroup();
      cont.addParam("OWN Transfers Limit Maintenance", "");
      cont.newLine();
      cont.endGroup();

      //own daily general limit
      addGeneralLimitsGrid(cont, "OWN Transfers Default Daily Limit:", ownDailyLimit);

      //own daily specific limit
      addSpecificLimitsGrid(cont, "OWN Transfers Specific Day Limit:",
                            ownDailyLimit, LimitType.OWN_TRANSFER_LIMIT);
    }
  }

  /**
   * Draws the given AccountChanges as one table in the stored content (getContent(), not a
   * passed-in builder), with one row per account in iteration order. Stretch-to-width is switched
   * off for this table and restored afterwards, so content added later keeps the caller's setting.
   */
  protected void addAccountsGrid(Collection aChanges)
  {
    AccountChanges acctChanges = null;
    Account account = null;

    getContent().startGroup();

    boolean isStretchTableToWidth = getContent().isStretchTableToWidth();

    getContent().setStretchTableToWidth(false);

    GridControl gcGrid = new GridControl();

    TableDataSet tdsAccounts = new TableDataSet();

    // The third Column argument is the DataExpress data type, and it matches the setter used for
    // that column below. Rows are filled by index, so the order 0 to 6 here must match the
    // setString, setBigDecimal and setDate calls.
    Column[] columns =
        new Column[] {new Column("Account Status", "Account<br>Status", 16),
                      new Column("Account Number", "Account<br>Number", 16),
                      new Column("Branch", "Branch", 16),
                      new Column("Account Name", "Account<br>Name", 16),
                      new Column("Account Type", "Account<br>Type", 16),
                      new Column("Account Default Daily Limit", "Account Default<br>Daily Limit",
                                 10),
                      new Column("Effective Date", "Effective Date", Variant.DATE)
    };


    // Holds the indexes 0 to 6, one for each column, and is passed to printColumns.
    Integer[] columnsWidth =
        new Integer[] {new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                       new Integer(4), new Integer(5), new Integer(6)
    };


    tdsAccounts.setColumns(columns);

    // The columns must be set and the data set opened before any row is inserted.
    tdsAccounts.open();

    for (Iterator accntsIter = aChanges.iterator(); accntsIter.hasNext(); )
    {
      acctChanges = (AccountChanges)accntsIter.next();

      account = acctChanges.getAccountChanges();

      // Each row is inserted, filled by column index and posted, so only posted rows reach the
      // grid.
      tdsAccounts.insertRow(true);

      tdsAccounts.setString(0, account.getStatus());
      tdsAccounts.setString(1, account.getNumber());
      tdsAccounts.setString(2, account.getBranch());
      tdsAccounts.setString(3, account.getName());
      tdsAccounts.setString(4, account.getType());

      // When an account has no daily limit, the limit and effective-date cells of its row are left
      // unset. Otherwise the effective date is passed as epoch milliseconds through getTime().
      if (account.getDailyLimit() != null)
      {
        tdsAccounts.setBigDecimal(5, account.getDailyLimit().getAmount());
        tdsAccounts.setDate(6, account.getDailyLimit().getEffectiveDate().getTime());
      }

      tdsAccounts.post();
    }

    // Moves the cursor back to the first row before the data set is handed to the grid.
    tdsAccounts.first();

    gcGrid.setDataSet(tdsAccounts);

    GridInfo tabAccounts = new GridInfo(gcGrid);

    tabAccounts.printColumns(columnsWidth);

    getContent().addGRID(tabAccounts, false);

    getContent().setStretchTableToWidth(isStretchTableToWidth);

    getContent().endGroup();
  }

}
