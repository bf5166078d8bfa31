/*
 * Base for the limits reports. A subclass fills an HtmlPrintParams in buildContentLayout, and
 * build() runs it on a fresh content object between two status-bar messages; print() then hands
 * that content to DcmPrint. The class keeps the from date, the to date and the report type, and
 * each one gets a default the first time it is read unset. Static helpers print general limits as
 * label lines and specific limits as a day, month and year grid, and both helpers work on changes
 * picked and sorted by the nested Filter.
 */
package za.co.melnovan.main.selfserv.acctlim.report;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import za.co.melnovan.main.selfserv.acctlim.dao.ReportsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeWrapper;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitChanges;
import za.co.melnovan.main.selfserv.acctlim.data.LimitDuration;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.format.DateFormat;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;

/**
 * all reports are built on this classes mechanism: a report content is completely built,
 * in HTML format, through classes which inherit this class, before being printed
 */
public abstract class LimitsReport
{
  /**
   * Four HTML non-breaking spaces, used to indent labels and grid cells in the HTML content.
   */
  public static String TAB = "&nbsp;&nbsp;&nbsp;&nbsp;";

  protected static final DateFormat DATE_FORMAT = DateFormat.getDefaultInstance();

  private Date fromDate;
  private Date toDate;

  private ReportsBackend.ReportType reportType;

  /**
   * build() replaces this on every run, so output from an earlier build is dropped. setContent
   * lets a caller supply its own builder.
   */
  private HtmlPrintParams content = null;

  public LimitsReport()
  {
    this(null, null);
  }

  public LimitsReport(Date fDate, Date tDate)
  {
    fromDate = fDate;
    toDate = tDate;

    content = new HtmlPrintParams();
  }

  public void setContent(HtmlPrintParams cont)
  {
    content = cont;
  }

  protected HtmlPrintParams getContent()
  {
    return content;
  }

  /**
   * A missing from date becomes the current time and is stored, so later calls during the same
   * report return that same instant instead of a new one.
   */
  public Date getFromDate()
  {
    if (fromDate == null)
    {
      fromDate = new Date();
    }

    return fromDate;
  }

  public void setFromDate(Date fDate)
  {
    fromDate = fDate;
  }

  /**
   * Defaults the same way as getFromDate: the current time is stored on first read.
   */
  public Date getToDate()
  {
    if (toDate == null)
    {
      toDate = new Date();
    }

    return toDate;
  }

  public void setToDate(Date tDate)
  {
    toDate = tDate;
  }

  /**
   * Falls back to HISTORY and keeps it when no type has been set.
   */
  public ReportsBackend.ReportType getReportType()
  {
    if (reportType == null)
    {
      reportType = ReportsBackend.ReportType.HISTORY;
    }

    return reportType;
  }

  public void setReportType(ReportsBackend.ReportType repType)
  {
    reportType = repType;
  }

  /**
   * A new HtmlPrintParams is created before the subclass runs, so repeated builds do not add to
   * earlier output. Returning this allows build().print() to be chained.
   */
  public LimitsReport build()
  {
    Session.showStatusMsg("SSVS & OWN report creation...");

    setContent(new HtmlPrintParams());

    buildContentLayout(getContent());

    Session.showStatusMsg("");

    return this;
  }

  /**
   * class extending this one will have the possibility to show a different layout and content
   * according to the type of report
   */
  protected abstract void buildContentLayout(HtmlPrintParams cont);

  /**
   * Writes one label line per GENERAL limit change in aChanges, in execution-date order, with its
   * amount and effective date. Entries that are not LimitChanges are skipped, and when nothing
   * matches, no group is started at all.
   */
  protected static void addGeneralLimitsGrid(HtmlPrintParams cont, final String aTitle, List aChanges)
  {
    List result =
        Filter.filter(aChanges, new Filter.IFilter()
    {
      public boolean match(ChangeWrapper aChange)
      {
        boolean result = false;

        if (aChange instanceof LimitChanges)
        {
          result = (((LimitChanges)aChange).getLimitChanges()).getType() == Limit.Type.GENERAL;
        }

        return result;
      }
    });

    if (result.isEmpty())
    {
      return;
    }

    cont.startGroup();

    Limit limit = null;

    for (Iterator limitSetIter = result.iterator(); limitSetIter.hasNext(); )
    {
      limit = ((LimitChanges)limitSetIter.next()).getLimitChanges();

      cont.addParam(TAB + aTitle, limit.getAmount());
      cont.addParam("Effective Date:", DATE_FORMAT.format(limit.getEffectiveDate()));
      cont.newLine();
    }

    cont.endGroup();
  }

  /**
   * Draws the SPECIFIC limit changes of aChanges as a grid under the title line. limitType is used
   * only to choose the index list passed to printColumns. Stretch-to-width is restored after the
   * grid, as in addAccountsGrid.
   */
  protected static void addSpecificLimitsGrid(HtmlPrintParams cont, String aTitle,
                                        List aChanges, final LimitType limitType)
  {
    List result =
        Filter.filter(aChanges, new Filter.IFilter()
    {
      public boolean match(ChangeWrapper aChange)
      {
        boolean result = false;

        if (aChange instanceof LimitChanges)
        {
          result = (((LimitChanges)aChange).getLimitChanges()).getType() == Limit.Type.SPECIFIC;
        }

        return result;
      }
    });

    if (result.isEmpty())
    {
      return;
    }

    cont.startGroup();

    cont.addParam(TAB + aTitle, "");
    cont.newLine();

    boolean isStretchTableToWidth = cont.isStretchTableToWidth();

    cont.setStretchTableToWidth(false);

    GridControl gcGrid = new GridControl();

    TableDataSet tdsLimits = new TableDataSet();

    Limit limit = null;
    Column[] columns = null;

    Integer[] columnsWidth =
        new Integer[] {new Integer(1), new Integer(2), new Integer(3), new Integer(4)
    };

    // Both branches build the same five columns. A MONTHLY type changes the printColumns list from
    // 1, 2, 3, 4 to 2, 3, 4.
    if (LimitDuration.MONTHLY.equals(limitType.getDuration()))
    {
      columns =
      new Column[] {new Column("", "", 16),
                    new Column("Day", "Day", 4),
                    new Column("Month", "Month", 16),
                    new Column("Year", "Year", 4),
                    new Column("Limit", "Limit", 10)
      };

      columnsWidth =
      new Integer[] {new Integer(2), new Integer(3), new Integer(4)
      };
    }
    else
    {
      columns =
      new Column[] {new Column("", "", 16),
                    new Column("Day", "Day", 4),
                    new Column("Month", "Month", 16),
                    new Column("Year", "Year", 4),
                    new Column("Limit", "Limit", 10)
      };
    }

    tdsLimits.setColumns(columns);

    tdsLimits.open();

    for (Iterator limitSetIter = result.iterator(); limitSetIter.hasNext(); )
    {
      limit = ((LimitChanges)limitSetIter.next()).getLimitChanges();

      Calendar effectiveDate = Calendar.getInstance();

      effectiveDate.setTime(limit.getEffectiveDate());

      tdsLimits.insertRow(true);

      // Column 0 holds only TAB, which indents the row.
      tdsLimits.setString(0, TAB);

      tdsLimits.setInt(1, effectiveDate.get(Calendar.DAY_OF_MONTH));

      // Month names come from English symbols and are indexed by Calendar.MONTH, which counts from
      // 0, so a value of 2 selects March.
      DateFormatSymbols monthsNames = new DateFormatSymbols(Locale.ENGLISH);

      tdsLimits.setString(2, monthsNames.getMonths()[effectiveDate.get(Calendar.MONTH)]);

      tdsLimits.setInt(3, effectiveDate.get(Calendar.YEAR));

      tdsLimits.setBigDecimal(4, limit.getAmount());

      tdsLimits.post();
    }

    tdsLimits.first();

    gcGrid.setDataSet(tdsLimits);

    GridInfo gridLimits = new GridInfo(gcGrid);

    gridLimits.printColumns(columnsWidth);

    cont.addGRID(gridLimits, false);

    cont.setStretchTableToWidth(isStretchTableToWidth);

    cont.endGroup();
  }

  public void print()
  {
    print(null);
  }

  /**
   * A null resInfo is replaced with a ResultInfo whose processResult does nothing, so DcmPrint
   * always gets a callback.
   */
  public void print(ResultInfo resInfo)
  {
    ResultInfo rInfo = resInfo;

    if (rInfo == null)
    {
      rInfo = new ResultInfo()
      {
        public void processResult(Object resCode, Object resCondition) {}
      };
    }

    new DcmPrint(rInfo, getContent());
  }

  /**
   * selects the matching changes into a new list, sorted by execution date
   */
  protected final static class Filter
  {
    /**
     * Orders changes by execution date, earliest first. Because Collections.sort is stable,
     * changes with equal dates keep their input order.
     */
    private static final Comparator CHANGES_COMPARATOR =
        new Comparator()
    {
      public int compare(Object obj1, Object obj2)
      {
        return ((ChangeWrapper)obj1).getExecutionDate().compareTo(((ChangeWrapper)obj2).getExecutionDate());
      }
    };

    public interface IFilter
    {
      boolean match(ChangeWrapper aChange);
    }

    /**
     * Copies the matches into a new ArrayList and sorts that list, leaving aChangesList as it was.
     * Every element is cast to ChangeWrapper before it is matched, and empty input or no match
     * gives an empty list.
     */
    public static List filter(List aChangesList, IFilter regExp)
    {
      ChangeWrapper change = null;
      List result = new ArrayList();

      for (Iterator iter = aChangesList.iterator(); iter.hasNext(); )
      {
        change = (ChangeWrapper)iter.next();

        if (regExp.match(change))
        {
          result.add(change);
        }
      }

      Collections.sort(result, CHANGES_COMPARATOR);

      return result;
    }
  }

}
