package za.co.quabero.tpfa.client.print;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.common.print.html.GenericPrintablePane;
import za.co.quabero.text.FormattedTableCellRenderer;
import za.co.quabero.tpfa.client.views.TpfaGteesListView;

/**
 *
 * This class is responsible for the generic functionality of a printable pane.
 * All functionality that is common across the printable panes is contained here.
 *
 * How it works:
 * -------------
 * All the main methods are implemented in this class. Specialised functionality that is not
 * common across the printable panes is defined as abstract methods, which
 * will be implemented in the subclasses.
 *
 */
public abstract class TpfaPanelPrintablePane extends GenericPrintablePane
{

  protected final int GRID_FOOTER_ROWS = 4;

  // this is the screen that has to be printed
  protected TpfaGteesListView tpfaPanel;

  // this is derived from the tpfaPanel
  protected SBEasyColumn[] printableColumns;

  // common to all subclasses,
  List colHeadings = new LinkedList();


  private int[] alignments;
  private String title;
  private int orientation;
  private int rowsPerPage;
  protected int startPage;
  protected int rowsTaken;
  protected int firstPageRows;
  protected int lastPageRows;
  protected Vector pageVec = new Vector();


  /*public constructor*/
  public TpfaPanelPrintablePane(TpfaGteesListView tpfaPanel , String title,
                        int orientation)
  {
    super(title);
    this.tpfaPanel = tpfaPanel;
    this.title = title;
    this.orientation = orientation;
    // For a height of 800 this gives (800-131)/11 = 60 rows.
    rowsPerPage = (printoutHeight - 131)/11;
  } // end constructor



// default implementation
protected int numberOfPages(int height)
{

    int pageCount = 1;

    startPage = 0;
    rowsTaken = 8;

    // The page layout is rebuilt from scratch on every call, so paging always reflects the current
    // grid data.
    pageVec = new Vector();

    // Rows that fit on a page at 11 units per row after 138 units of header and footer; for a
    // height of 800, (800-138)/11 = 60 rows. The local value is used here, not the field set in
    // the constructor.
    int rowsPerPage =  (printoutHeight-138)/11;

    // Get the grid data
    List data = tpfaPanel.getGridData();

   // Get information pertaining to the columns
    getColumnInfo();

    // determine the number of pages to be printed
    // and for each page store the vector of data to be printed
    getNumberOfGridPages( data,  rowsPerPage);

    // The page count is the number of page vectors that getNumberOfGridPages stored.
    return pageVec.size();
  }


   /**
    * Returns the values shown in the sub header of the first page.
    */
   protected abstract String[] getHeaderValues();

   /**
    * Collects the printable columns, their headings and their alignments.
    */
   private void getColumnInfo()
   {
     // get the columns that are displayed in the screen

     SBEasyColumn[] cols   = tpfaPanel.getGTeeColumns();

     // the headings for the columns that are to be printed.
     List tempColHeadings;
     // the columns of the grid that have to be printed
     List columns;



     columns = new LinkedList();
     tempColHeadings = new LinkedList();

     for (int i =0; i< cols.length; i++)
     {
       // Only columns marked printable go into the printout; headings and columns stay in the same
       // order, so index i matches in both lists.
       if (cols[i].isColumnPrintable())
       {
         columns.add(cols[i]);
         tempColHeadings.add(cols[i].getColumnName());
       }
     }
     // Replaced as a new list rather than cleared, so grids already holding the old list keep
     // their headings.
     colHeadings   = tempColHeadings;

     printableColumns = new SBEasyColumn[columns.size()];
     columns.toArray(printableColumns);

     // get the alignment for each of the printable columns.
     alignments = new int[printableColumns.length];
     for (int i=0; i< printableColumns.length; i++)
     {
       // One alignment per printable column, in the same order as colHeadings.
       alignments[i] = ((SBEasyColumn)printableColumns[i]).getColumnAlignment();
     }
   }

 /**
 * Builds the html page for the given page number of the Printable pane
 *
 * @param pageIndex the page number that is to be printed.
 * @param printoutHeight the page height passed on to numberOfPages
 * @return the HTML page
 */
protected String getPageHtml(int pageIndex, int printoutHeight)
{


    // populate the pageVec
    numberOfPages( printoutHeight);


    StringBuffer html = new StringBuffer();
    // Generate the header
    html.append(buildPageHeader(printoutWidth));

    // Only the first page carries the sub header with the header values.
    if(pageIndex == 0 )
       html.append(buildSubHeader(getHeaderValues()));


    // add a row space
    html.append(getRowSpace());

    // Each element of this page is a String[] agent row, an ArrayList of grand totals or a Vector
    // grid; anything else is skipped. The element order set up by getNumberOfGridPages is the
    // print order.
    Iterator i = ((Vector)pageVec.get(pageIndex)).iterator();

    String[] sa;
    Vector v;
    int[] ia;

    /* loop over the elements of this printable pane */
    while(i.hasNext())
    {
      Object o = i.next();
       if(o instanceof String[])
      {
         sa = (String[]) o;
         html.append(buildAgentData(sa));
     }
    else if(o instanceof ArrayList)
    {
       List grandTotalsRow = (List) o;
       html.append(buildGridFooter(grandTotalsRow));
     }
    else if(o instanceof Vector)
    {
      // the grid is represented as a three element vector.
      // the first element is a list of column headings,
        // the second element is an array of ints identifying the alignment of each column
        // the third element - is a vector containing the rows for the page
        v = (Vector) o;
        // An empty grid vector adds nothing, not even a row space.
        if(v.size() == 0) continue;
        // Grid layout as built by addGridRowsToPage: index 0 the headings, 1 the alignments, 2 the
        // rows.
        html.append(buildGrid((int[])v.get(1),(List)v.get(0),(Vector)v.get(2)));

        // add a row space
        html.append(getRowSpace());
    }
  }// end while populating the html for the page

    // Generate the the footer

    html.append(buildPageFooter(pageIndex+1));

    return html.toString();
  } // end getPageHtml()

   /**
    * Returns a dummy row. To separate the components in the printout
    * @return the html of the empty row
    */
   private String getRowSpace()
   {
     return "\n" + " <tr><td><table width=100%><tr></tr></table></td></tr>";
   }


  
    /**
   * Builds and returns the html representing the Page header for the current page
   * @param width the page width
   * @return the page header Html
   */
  protected String buildPageHeader(int width)
  {
     StringBuffer html = new StringBuffer();
    html.append("\n <html>");
    html.append("\n <body bgcolor=\"white\">");
    html.append("\n <table width="+width+" cellspacing=0 cellpadding=0><tr><td>");
    html.append("\n <table cellspacing=0 cellpadding=0 width=\"100%\">");
    html.append("\n <tr>");
    html.append("\n <td nowrap width=\"70%\">");
    html.append("\n  <b><font face=arial size=2>").append("Example Financial Corp Registration 0000/000000/00").append("</b></font>");
    html.append("\n </td>");
    html.append("\n <td nowrap align=center width=\"30%\">");
    html.append("\n  <font face=arial size=2>Computer Generated Copy</font>");
    html.append("\n </td>");
    html.append("\n </tr>");
    html.append("\n <tr></tr>");
    html.append("\n <tr>");
    html.append("\n <td colspan=2 align=\"center\" nowrap>");
    html.append("\n <font face=arial size=3><b>"+title+"</b></font>");
    html.append("\n </td>");
    html.append("\n </tr>");
    html.append("</table>");
    html.append("\n " + "<tr><td height = 1 bgcolor=black><table width=\"100%\"></table></td></tr>");

    return html.toString();

  } // end buildPageHeader(...)

    /**
   * Builds the sub header shown on the first page.
   *
   * @param colValues the header values
   * @return the sub header Html
   */
  private String buildSubHeader(String[] colValues)
  {
      StringBuffer html = new StringBuffer();
      html.append("\n <tr><td>");
      html.append("\n <table cellspacing=0 cellpadding=0 width=\"100%\">");
      html.append("\n <tr></tr>");
      html.append("\n <tr>");
      // colValues must hold at least four entries: label, value, creation date and creation time.
      html.append("<td colspan=1 nowrap align=\"right\"><font face=arial size=2><b>"+colValues[0]+"</b></font></td>");
      html.append("<td colspan=1 nowrap align=\"right\"><font face=arial size=2>"+colValues[1]+"</font></td>");
      html.append("<td colspan=1 nowrap align=\"right\"></td>");
      html.append("<td colspan=1 nowrap align=\"left\"></td>");
      html.append("\n </tr>");
      html.append("\n <tr></tr>");
      html.append("\n <tr>");
      html.append("<td colspan=1 nowrap align=\"right\"><font face=arial size=2><b>Date Created:    </b></font></td>");
      html.append("<td colspan=1 nowrap align=\"right\"><font face=arial size=2>"+colValues[2]+"</font></td>");
      html.append("<td colspan=1 nowrap align=\"right\"><font face=arial size=2><b>Time Created:    </b></font></td>");
      html.append("<td colspan=1 nowrap align=\"left\"><font face=arial size=2>"+colValues[3]+"</font></td>");
      html.append("\n </tr>");
      html.append("\n </table>");
      html.append("\n </td><tr>");
      html.append("\n " + "<tr><td height=1 bgcolor=black><table width=\"100%\"></table></td></tr>");

      return html.toString();

  } // end buildSubHeader()

  // implemented by subclasses
  protected abstract String buildGridFooter(List topRow);

  /**
   * Returns the Html corresponding to the Page footer for the specified page.
   * @param pageNum the current page number which must be included in the footer
   * @return the HTML
   */
  protected String buildPageFooter(int pageNum)
  {
      int printPageNumber = pageNum + 1;

    StringBuffer html = new StringBuffer();
    html.append("\n" + " <tr><td height=5 bgcolor=white><table border=0 cellpadding=0 width=\"100%\"></table></td></tr>");
    html.append("\n" + " <tr><td height=1 bgcolor=black><table border=0 cellpadding=0 width=\"100%\"></table></td></tr>");
    html.append("\n <tr><td>");
    html.append("\n<table cellspacing=0 cellpadding=0 width=\"100%\">");

    html.append("\n <tr>");
    html.append("\n  <td  width=\"90%\">");
    // The date printed is the time of rendering, not of the data; the UK locale keeps the format
    // fixed.
    html.append("\n    <font face=arial size=2 ><b>DATE : "+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK).format(new Date())+"</b></font>");
    html.append("\n  </td>");
    html.append("\n  <td nowrap align=\"right\" width=\"10%\">");
    html.append("\n    <font face=arial size=2><b>Page : "+pageNum+"</b></font>");
    html.append("\n  </td>");
    html.append("\n </tr>");
    html.append("\n </table>");
    html.append("</td></tr>");
    html.append("</table>");
    html.append("</body>");
    html.append("</html>");


    return html.toString();

  } // end of buildPageFooter(int)

   // implemented by subclasses.
  protected abstract void getNumberOfGridPages(List totals,int rowsPerPage);

  protected abstract void getGridFooter( int startPage);

    /**
   * Format the data to be displayed according to the renderers of the columns
   * @param rows the vector containing the data to be formatted
   * @param cols the 'printable' columns
   * @return the formatted data
   */
    protected Vector formatGridData(Vector rows,SBEasyColumn[] cols)
  {
    List formatted = new Vector();

    TableCellRenderer renderer = null;

    for(int i = 0; i < rows.size(); i++)
    {
      Vector currentRow = new Vector();
      for(int j =0; j< cols.length; j++)
      {
          // get the renderer of this cell and update the value
          renderer = cols[j].getColumnCellRenderer();

          Object o = null;

          String val;
          if(renderer instanceof  FormattedTableCellRenderer)
          {
            // Row values are read by column position j, so each row must be ordered like cols and
            // have at least cols.length entries.
            o = ((Vector)rows.elementAt(i)).elementAt(j);
            // Columns with a FormattedTableCellRenderer print the same text the renderer produces
            // on screen.
            val = ((FormattedTableCellRenderer) renderer).getFormattedValue(o);
          }
          else
          {
            o = ((Vector)rows.elementAt(i)).elementAt(j);
            val = o == null ? null : o.toString();
          }

          // Null values print as an empty string and all values are trimmed.
          currentRow.add(val == null ? "" : val.trim());

      } // successfully formatted all the data for the current row
      formatted.add(currentRow);

    } // finished formatting all the data for the intended printable columns

      return (Vector)formatted;

  } // end of formatGridData(...)

   /**
   * Build the grid for the given block.
   *    @param alignments the swing alignment constants for each column
   *    @param colHeadings the list containing the headings for the selected columns
   *    @param rows the rows to be printed
   */
  private String buildGrid(int[] alignments,List colHeadings,Vector rows )
  {
    int i ;
   StringBuffer html = new StringBuffer();


    html.append("\n <tr><td>");
    html.append("\n <table width=\"100%\" cellspacing=0 cellpadding=-4>");

    // create the heading columns
    html.append(buildColumnHeadings(alignments,colHeadings));

    for(i = 0; i<rows.size(); i++)
    {
      html.append(buildRow(alignments,(Vector)rows.elementAt(i)));
    }

    html.append("\n </table>");

    html.append("\n </td></tr>");

    return html.toString();
  } // end buildGrid(...)

  /**
   * Build the column heading for the given columns
   *
   * @param alignments the swing alignment constants for each column
   * @param colHeadings the headings to be built
   *
   */
  private String buildColumnHeadings(int[] alignments,List colHeadings)
  {

    StringBuffer html = new StringBuffer();
    html.append("\n <tr>");

    // create the row space
    html.append("\n <td width=10>&nbsp</td>");


    for(int i = 0; i< colHeadings.size(); i++)
    {

      String alignment = null;

      // alignments must have at least as many entries as there are headings; any constant other
      // than CENTER, LEFT or RIGHT falls back to LEFT.
      switch(alignments[i])
          {
            case SwingConstants.CENTER : alignment = "CENTER";
              break;
            case SwingConstants.LEFT:    alignment = "LEFT";
              break;
            case SwingConstants.RIGHT:   alignment = "RIGHT";
              break;
            default:       alignment = "LEFT";
              break;
          }

      html.append("\n <td ").append("align=").append(alignment).append(" >");

      // add the column heading
      String val =String.valueOf(colHeadings.get(i));
      html.append("<font face=arial size=1><b>"+val+"</b></font>");
      html.append("\n </td>");

      // create the space between columns
      html.append("\n <td width=15>&nbsp</td>");
    }

    html.append("\n </tr>");

    return html.toString();
  } // end buildColumnHeadings(...)

       /**
   * Format and build the current row
   * @param alignments the swing alignment constants for each column
   * @param v data for the current row
   */
  protected String buildRow(int[] alignments, Vector v )
{
  String html = "";
  // append the  open row tag.
  html += "<tr>";

  // append the row space
  html += "<td width=5>&nbsp</td>";

  for(int i = 0; i < v.size(); i++)
  {
      String alignment = null;

      // alignments must have at least v.size() entries.
      switch(alignments[i])
          {
            case SwingConstants.CENTER : alignment = "CENTER";
              break;
            case SwingConstants.LEFT:    alignment = "LEFT";
              break;
            case SwingConstants.RIGHT:   alignment = "RIGHT";
              break;
            default:       alignment = "LEFT";
              break;
          }

   // create the open td tag
   html += "<td align=" + alignment + " >";

   // Null cells print as an empty string.
   String val = v.elementAt(i) == null ? "": String.valueOf(v.elementAt(i));

   // Long values are cut so a cell cannot widen the grid; a 25 character value prints its first 20
   // characters.
   val = concat(val.trim());

    // add the data
    html += "<font face=arial size=1>" + val  + "</font>";


    // end the current cell
    html += "</td>";
    html += "<td width=5>&nbsp</td>";
  }

  // end row
  html += "</tr>";

  return html;


} // end buildRow(Vector)

   // truncates the value to at most 20 characters
    private String  concat(String val)
    {
      int concat = 20;
      String concatVal = val;
      // Values of 20 characters or fewer are returned unchanged.
      if( val.length() > concat )
        {
          concatVal = concatVal.substring(0, 20);
        }
        return concatVal;
      }
   /**
    * constructs the agent exposure row
    * @param v the agent, exposure and limit values
    * @return the html of the row
    */
   private String buildAgentData(String[] v)
   {

      StringBuffer html = new StringBuffer();

      html.append("\n <tr><td>");
      html.append("\n <table cellspacing=0 cellpadding=0 width=\"100%\">");
      html.append("\n <tr>");
      html.append("\n <td width=50>&nbsp;</td>");

      // v must hold at least three entries: agent, exposure and limit.
      html.append("\n <td><font face=arial size=2>Agent:  ").append(v[0]).append("</font></td>");
      html.append("\n <td><font face=arial size=2>Exposure:  ").append(v[1]).append("</font></td>");
      html.append("\n <td><font face=arial size=2>Limit:  ").append(v[2]).append("</font></td>");

      html.append("\n <td width=150>&nbsp;</td>");
      html.append("\n </tr>");
      html.append("\n </table>");
      html.append("\n </td></tr>");


      return html.toString();
   } // end buildAgentData

    /**
   * Adds the rows from start to end (inclusive) of the given data as a grid to the given page.
   *
   * @param pg the page index
   * @param start the first row
   * @param end the last row
   * @param v the rows
   */
  protected void addGridRowsToPage(int pg, int start, int end,Vector v)
  {
     // The grid keeps references to the current colHeadings and alignments, not copies.
     Vector currentGrid = new Vector();

    currentGrid.add(colHeadings);
    currentGrid.add(alignments);

    Vector rowVec = new Vector();
    // Rows past the end of v are skipped, so end may overshoot; with start 0, end 59 and 45 rows,
    // the grid gets 45 rows.
    for(int i= start; (i<= end) && (i < v.size()); i++) rowVec.add(v.get(i));

     currentGrid.add(rowVec);

    // get current page
    Vector currentPage = (Vector) pageVec.get(pg);

    // add the current grid to the page.
    currentPage.add(currentGrid);
  }

  /**
   *
   * @return true if a tpfa component is set
   */
    protected boolean isPrintable() {
        // Printing needs a screen, since paging reads its grid data and columns.
        return tpfaPanel != null;
    }

}
