package za.co.quabero.PrintCanvas;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import za.co.quabero.SBForms.BuildForm;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * Lays out a grid's rows as text lines on a Graphics page. Page geometry fields default to the
 * landscape layout until printSettings(1) switches to the smaller portrait values.
 */
public class GridPrinter
{
  int rowsPerPage = 30; // no of rows printed per page
  int colSpacing = 20; // space between datafields
  int startRowsAt = 32; // row no. at which to start printing
  int footerX = 215; // footer x coord.
  int footerY = 555; // footer y coord.
  int pageWidth = 800; // widt of a printed page
  GridData gridData;
  JTable grid;
  String[] headings;
  String reportTitle = "";
  int theNoOfColumns;
  Vector colHeadings = new Vector();

  public GridPrinter(GridControl gridObj, String aReportTitle)
  {
    // A null or empty title keeps the default empty title, so printTitle can always measure it.
    if (aReportTitle != null && !aReportTitle.equals("")) // set the report's title.
      reportTitle = aReportTitle;
    // determine the no. of rows & columns.
    int noOfRows    = gridObj.getRowCount();
    int noOfColumns = gridObj.getColumnCount();
    // create the font used for a datafield.
    FontMetrics dataFontMetrics = gridObj.getFontMetrics(
                                    new Font("Helvetica", Font.PLAIN, 8));
    // The captions array sets how many headings printHeadings draws.
    headings = gridObj.getColumnCaptions();
    gridData = new GridData(noOfRows, noOfColumns, dataFontMetrics, headings);
    // feed the data into the GridData object.
    for (int dataRow = 0; dataRow < noOfRows  ; dataRow++)
    {
      // get the data fields from the row and add it to the GridData object.
      int outCol = 0;
      // Every grid column is copied, hidden ones included; calcColumns and calcHeadings are not
      // used to filter here.
      for (int dataColumn = 0; dataColumn < gridObj.getColumnCount() ;
                                                              dataColumn++)
      {
          gridData.addValueAt(gridObj.get(dataRow,dataColumn),
                                                            dataRow, outCol++);
      }

    }
    theNoOfColumns = gridData.getNoOfColumns();
  }
  /**
   * Only grid columns whose trimmed name matches the next expected label are copied, so
   * aColumnLabs must list the wanted columns in the same order as the grid.
   */
  public GridPrinter(JTable gridObj, String aReportTitle, Vector aColumnLabs)
  {
    grid = gridObj;
    colHeadings = aColumnLabs;
    if (aReportTitle != null && !aReportTitle.equals("")) // set the report's title.
      reportTitle = aReportTitle;
      // determine the no. of rows & columns.
    int noOfRows    = gridObj.getRowCount();
    int noOfColumns = gridObj.getColumnCount();
    // create the font used for a datafield.
    FontMetrics dataFontMetrics = gridObj.getFontMetrics(
                                    new Font("Helvetica", Font.PLAIN, 8));
    // get the headings for the columns.
    headings = new String[aColumnLabs.size()];
    for (int i = 0; i<aColumnLabs.size(); i++)  {
      headings[i] = (String)aColumnLabs.get(i);
    }
    gridData = new GridData(noOfRows, aColumnLabs.size(), dataFontMetrics, headings);
    // feed the data into the GridData object.
    for (int dataRow = 0; dataRow < noOfRows  ; dataRow++)
    {
      // get the data fields from the row and add it to the GridData object.
      int outCol = 0;
      for (int dataColumn = 0; dataColumn < noOfColumns && outCol < aColumnLabs.size();
                                                              dataColumn++)
      {
        /*- lets check if this column should be printed */
        String sGridColName = gridObj.getColumnName(dataColumn);
        // outCol is advanced only on a match. The scan stops once every label has matched.
        String sHeader = (String)aColumnLabs.get(outCol);
        if(sGridColName.trim().equals(sHeader.trim()))  {
          gridData.addValueAt(gridObj.getValueAt(dataRow, dataColumn), dataRow, outCol++);
        }
      }

    }
    // The heading count comes from the labels, not the grid, so a label that never matches still
    // gets a heading with no data under it.
    theNoOfColumns = aColumnLabs.size();
  }

  public void setReportTitle(String aReportTitle) {
    reportTitle = aReportTitle;
  }

  public void setColumnHeadings(Vector aColumnLabs)  {
    colHeadings = aColumnLabs;
  }

  public GridData getGridData() {
    return gridData;
  }

  /**
   * Headings are taken from the table model into an array sized to its column count.
   */
  public GridPrinter(JTable gridObj, String aReportTitle)
  {
    grid = gridObj;
    if (aReportTitle != null && !aReportTitle.equals("")) // set the report's title.
      reportTitle = aReportTitle;
      // determine the no. of rows & columns.
    int noOfRows    = gridObj.getRowCount();
    int noOfColumns = gridObj.getColumnCount();
    // create the font used for a datafield.
    FontMetrics dataFontMetrics = gridObj.getFontMetrics(
                                    new Font("Helvetica", Font.PLAIN, 8));
    // get the headings for the columns.
    TableModel model = gridObj.getModel();
    headings = new String[model.getColumnCount()];
    for (int i = 0; i<model.getColumnCount(); i++)  {
      headings[i] = model.getColumnName(i);
    }
    // The length matches the model's column count.
    gridData = new GridData(noOfRows, headings.length, dataFontMetrics, headings);
    // feed the data into the GridData object.
    int iClassNum = 0;
    for (int dataRow = 0; dataRow < noOfRows  ; dataRow++)
    {
      // get the data fields from the row and add it to the GridData object.
      int outCol = 0;
      for (int dataColumn = 0; dataColumn < noOfColumns ;
                                                              dataColumn++)
      {
        /*- lets check if this column should be printed */
        String sGridColName = gridObj.getColumnName(dataColumn);
        // Columns are matched by view name against model names in model order, so columns the user
        // has moved no longer line up and are skipped.
        String sHeader = (String)headings[outCol];
        if(sGridColName.trim().equals(sHeader.trim()))  {
          gridData.addValueAt(gridObj.getValueAt(dataRow, dataColumn), dataRow, outCol++);
        }
      }

    }
    theNoOfColumns = headings.length;
  }

  /**
   * Counts columns whose DataSet column is not hidden.
   */
  protected int calcColumns(GridControl gridObj) throws DataSetException
  {
     int iShownColumns = 0;
     DataSet da = gridObj.getDataSet();
     for(int i=0; i<gridObj.getColumnCount(); i++)
       if(!da.getColumn(i).isHidden())          iShownColumns++;
     return iShownColumns;
  }

  /**
   * Returns the captions of visible columns only, in grid order. It assumes captions and DataSet
   * columns share the same index.
   */
  protected String[] calcHeadings(GridControl gridObj) throws DataSetException
  {
    String[] sHeadings  = gridObj.getColumnCaptions();
    ArrayList altHeadings = new ArrayList();
    DataSet da = gridObj.getDataSet();
    for(int i=0; i<gridObj.getColumnCount(); i++)
       if(!da.getColumn(i).isHidden())          altHeadings.add(sHeadings[i]);
    return (String[])altHeadings.toArray(new String[altHeadings.size()]);
  }


  /**
   * Draws one page and returns 0, or returns 1 once pageNum is past the data. With 30 rows per
   * page, page 2 covers rows 60 to 89.
   */
  public int printPage(int pageNum, Graphics g)
  {
    int rowCounter    = 0;

    // The row height is measured with whatever font g holds on entry, before printHeadings changes
    // the font.
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight();
    // determine which rows to print.
    int fromRow = pageNum * rowsPerPage;
    int toRow   = ((pageNum + 1) * rowsPerPage) - 1;

    // if the starting row is past the last row, return 1 : no more pages
    // are to be printed.

    if (fromRow >= gridData.getNoOfRows() && fromRow > 0)
      return 1;

    rowCounter = printHeadings(g) + 2; // print report headings.
    // draw the datafields specified by the 'fromRow' and 'toRow' parameters.
    for (int rowNum = fromRow; rowNum <= toRow && rowNum < gridData.getNoOfRows()
                                              ; rowNum++)
    {
      // The x start of 50 matches the heading start in printHeadings, so cells line up under their
      // headings.
      int horizontalPos = 50; // horizontal position of a datafield. at x = 50

      // print each datafield in a specified row.
      for (int colNum = 0; colNum < gridData.getNoOfColumns(); colNum++)
      {
        String fieldData = " ";
        // The cast needs the cell to be a String; any other type throws ClassCastException, which
        // is not caught here.
        try
        {
        // get the actual string field that contains the data.
          fieldData = (String)gridData.getValue(rowNum, colNum);

        }
        catch (NullPointerException e) {
          // print an empty field when the data can't be read.
          fieldData = "";
        }

        // draw the actual string containing the data displayed in a cell.

        g.drawString("" + fieldData, horizontalPos, rowCounter);

        // increase the horizontal position with the length of the data field
        // + the number of spaces preceding it.
        horizontalPos += gridData.getColumnLength(colNum)
                                               + colSpacing;
      }
      rowCounter += dataRowHeight + 2;
    }
    // add a page footer.
    printFooter(pageNum, g);
    return 0;
  }
  /**
   * Draws the bank header, the centred report title, a rule and the date and time. It returns the
   * y position where the column headings start.
   */
  protected int printTitle(Graphics g){
    int rowCounter = startRowsAt;
    int hor;
    int horizontalPos = 0;
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight() + 2;
    SBOrbClient orbCientRef = IcmSession.getSBOrbClient();
    String sysDate;
    String sysTime;
    // The mainframe date and time are preferred. A missing client or connection failure falls back
    // to the local date with a blank time.
    try {
     sysDate = SBSystemDateTime.getSystemsDate(orbCientRef);
     sysTime = SBSystemDateTime.getFormattedTime(orbCientRef);
    }catch(MainframeConnectionException mc) {
      sysDate = null;
      sysTime = null;
    }catch(NullPointerException ne) {
      sysDate = null;
      sysTime = null;
    }
    if(sysDate == null || sysTime == null) {
      sysDate = SBUtils.getCurrentDate();
      sysTime = " ";
    }

    String title    = new String("Northwind Trust Company");
    String title2   = new String(
                         "The Northwind Trust Company Limited "+
                         "Registered Bank Reg. No. 0000/000000/00");
    String title3   = new String("Computer Generated Copy");
       String date = new String("Date: ");
    String Date = new String(sysDate);
    String tme = new String("Time: ");
    String Time = new String(sysTime);
           horizontalPos  = 50;
    g.setFont(new Font("Helvetica", Font.BOLD, 24));
    g.drawString(title, horizontalPos, rowCounter);
    // The steps are based on the font height g held on entry, not on the fonts drawn here.
    rowCounter += (dataRowHeight/2);
    g.setFont(new Font("Helvetica", Font.BOLD, 12));
    g.drawString(title3, horizontalPos+ 580, rowCounter);
    rowCounter += (dataRowHeight/2);
    g.setFont(new Font("Helvetica", Font.PLAIN, 9));
    g.drawString(title2, horizontalPos, rowCounter);
    rowCounter += (dataRowHeight*2);
    g.setFont(new Font("Helvetica", Font.BOLD, 7));
    hor = g.getFontMetrics(g.getFont()).stringWidth(reportTitle);
    // The title is centred on pageWidth using its measured width at the 7-point bold font set just
    // above.
    g.drawString(reportTitle, ((pageWidth/2) - (hor/2)), rowCounter);
    rowCounter++;
    hor = 20;
    // The rule runs from x 21 to pageWidth - 42, so it sits off-centre to the left. For 800 it
    // ends at 758.
    g.drawLine(21, rowCounter, pageWidth - 42, rowCounter);
    rowCounter += dataRowHeight;
    hor  = (pageWidth/2) - 150;
    g.setFont(new Font("Helvetica", Font.BOLD, 7));
    g.drawString(date, hor, rowCounter);
    // The value follows its label with a 2-pixel gap, using the bold label width.
    hor += (g.getFontMetrics(g.getFont()).stringWidth(date)) + 2;
    g.setFont(new Font("Helvetica", Font.PLAIN, 7));
    g.drawString(Date, hor, rowCounter);
    hor = (pageWidth/2) + 100;
    g.setFont(new Font("Helvetica", Font.BOLD, 7));
    g.drawString(tme, hor, rowCounter);
    hor += (g.getFontMetrics(g.getFont()).stringWidth(tme)) + 2;
    g.setFont(new Font("Helvetica", Font.PLAIN, 7));
    g.drawString(Time, hor, rowCounter);

    return rowCounter  += dataRowHeight*2;
  }

  // paint the headings taken from gridData's headings at the top of the page.
  protected int printHeadings(Graphics g){
    // Measured before printTitle changes the font, so it reflects the caller's font.
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight();
    int rowCounter    = 0;
    rowCounter = printTitle(g);
    int horizontalPos = 0;
    g.setFont(new Font("Helvetica", Font.PLAIN, 7));
    horizontalPos = 50;
    // print the headings for the columns.
    for (int colNum = 0; colNum < theNoOfColumns; colNum++)
    {
      // A null heading makes drawString throw. The x position is then not advanced, so the next
      // heading lands in that column's place.
      try
      {
        g.drawString(headings[colNum], horizontalPos, rowCounter);
        g.drawLine(horizontalPos, rowCounter+2, gridData.getColumnLength(colNum)
                                           + horizontalPos, rowCounter+2);
        // adjust the horizontal position
        horizontalPos += gridData.getColumnLength(colNum)
                                        + colSpacing;
      }
      catch (NullPointerException e){
        System.out.println(e.getMessage());
      }
    }
    return rowCounter + 2 + dataRowHeight;
  }
  // paint the page footer.
  protected void printFooter(int pageNum, Graphics g)   {
    // Page numbers are shown 1-based.
    g.drawString(new String("Page "+(pageNum+1)), footerX, footerY);
  }
  /**
   * 1 selects the smaller portrait layout; 0 and any other value keep the current settings.
   */
  public void printSettings(int paperSize)
  {
    switch (paperSize)
    {
      case 0 :
        break;
      case 1 :
        rowsPerPage       = 47;
        colSpacing        = 50;
        footerX           = 306;
        footerY           = 790;
        pageWidth         = 612;
        break;
    }
  }

  /**
   * fields is the number of columns sharing the printable width. Zero throws ArithmeticException.
   * For 4 portrait fields the width is 512/4 = 128.
   */
  public void printPreview(int orientation, int fields)  {
    int imagePanelX = 50, imagePanelY = 50, gap = 10;
    int fieldWidth;
    if(orientation == PageFormat.PORTRAIT)
      fieldWidth = 512/fields;
    else
      fieldWidth = 700/fields;
    Vector rows;
    GridPrintModel imageModel = new GridPrintModel(grid);
    rows = imageModel.getGridData(GridPrinter.this.grid,imagePanelX,fieldWidth);
    BuildForm pnlBuilder = new BuildForm(true,fieldWidth,imagePanelX, GridPrinter.this.reportTitle ,GridPrinter.this.colHeadings,gap);
    Iterator it = rows.iterator();
    // The same iterator is passed twice, so both arguments share one position over the rows.
    pnlBuilder.setPanelLayout(it,it,false,0);
    JPanel[] printPnls = pnlBuilder.getPrintPanels();
    /* Prepare the viewer with the row data as generated above */
    printForm prnForm = new printForm(GridPrinter.this, printPnls, true);
    prnForm.setVisible(true);
  }
}
