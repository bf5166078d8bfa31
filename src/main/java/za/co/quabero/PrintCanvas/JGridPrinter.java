package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBForms.BuildForm;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * Does the same job as GridPrinter for a JTable. It can also pick its columns from the model and
 * carry extra labels into the preview.
 */
public class JGridPrinter  {
  int rowsPerPage = 30; // no of rows printed per page
  int colSpacing = 20; // space between datafields
  int startRowsAt = 32; // row no. at which to start printing
  int footerX = 215; // footer x coord.
  int footerY = 555; // footer y coord.
  int pageWidth = 800; // widt of a printed page
  GridData gridData;
  JTable grid;
  SBPrintLabel[] otherInfo;
  String[] headings = new String[10];
  String reportTitle = "";
  int theNoOfColumns;
  Vector colHeadings = new Vector();

  public JGridPrinter(JTable gridObj, String aReportTitle)  {
    this(gridObj,aReportTitle,null);
  }
  public JGridPrinter(JTable gridObj, String aReportTitle, Vector aColumnLabs)
  {
    grid = gridObj;
    // With no labels given, a JGridTableModelColumn model supplies its printable columns. Any
    // other model falls back to all of its column names.
    if(aColumnLabs == null){
      try{
        JGridTableModelColumn model = (JGridTableModelColumn)grid.getModel();
        aColumnLabs = model.getPrintableColumns();
      }catch(ClassCastException ce){
        aColumnLabs = new Vector();
        for (int i = 0; i<grid.getModel().getColumnCount(); i++)  {
          aColumnLabs.add(grid.getModel().getColumnName(i));
        }
      }
    }
    if(aColumnLabs != null)  {
      this.setColumnHeadings(aColumnLabs);
    }
    if (aReportTitle != null && !aReportTitle.equals("")) // set the report's title.
      reportTitle = aReportTitle;
    // A null from getPrintableColumns would make this throw.
    headings = new String[aColumnLabs.size()];
    for (int i = 0; i<aColumnLabs.size(); i++)  {
      headings[i] = (String)aColumnLabs.get(i);
    }
    theNoOfColumns = aColumnLabs.size();
    copyRows();
  }

  /**
   * Copies the rows the grid shows now under the headings; a print calls it again, so the rows
   * shown then are printed.
   */
  public void copyRows()  {
      // determine the no. of rows & columns.
    int noOfRows    = grid.getRowCount();
    int noOfColumns = grid.getColumnCount();
    // create the font used for a datafield.
    FontMetrics dataFontMetrics = grid.getFontMetrics(
                                    new Font("Helvetica", Font.PLAIN, 8));
    gridData = new GridData(noOfRows, theNoOfColumns, dataFontMetrics, headings);
    /*- each heading's grid column, found by its name wherever it stands (-1: none) */
    int[] gridColumnOf = new int[theNoOfColumns];
    for (int outCol = 0; outCol < theNoOfColumns; outCol++)  {
      gridColumnOf[outCol] = -1;
      for (int dataColumn = 0; dataColumn < noOfColumns && gridColumnOf[outCol] < 0; dataColumn++)
        if(grid.getColumnName(dataColumn).trim().equals(headings[outCol].trim()))
          gridColumnOf[outCol] = dataColumn;
    }
    try{
    // feed the data into the GridData object.
    for (int dataRow = 0; dataRow < noOfRows  ; dataRow++)
    {
      // get the data fields from the row and add it to the GridData object, in heading order.
      for (int outCol = 0; outCol < theNoOfColumns; outCol++)
        if(gridColumnOf[outCol] >= 0)
          gridData.addValueAt(grid.getValueAt(dataRow, gridColumnOf[outCol]),
              dataRow, outCol);
    }
    } catch(ArrayIndexOutOfBoundsException aie){
        System.out.println(""+aie.getMessage());

    }
  }

  public void setReportTitle(String aReportTitle) {
    reportTitle = aReportTitle;
  }

  public void setOtherInfo(SBPrintLabel[] otherInfo){
    this.otherInfo = otherInfo;
  }
  public void setColumnHeadings(Vector aColumnLabs)  {
    colHeadings = aColumnLabs;
  }

  public GridData getGridData() {
    return gridData;
  }

  public int printPage(int pageNum, Graphics g)
  {
    int rowCounter    = 0;

    // Measured with g's incoming font, before the header code changes it.
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight();
    // determine which rows to print.
    int fromRow = pageNum * rowsPerPage;
    int toRow   = ((pageNum + 1) * rowsPerPage) - 1;

    // if the starting row is at or past the no. of rows, return 1 : no more pages
    // are to be printed (an empty list still prints its first page of headings).

    if (fromRow >= gridData.getNoOfRows() && pageNum > 0)
      return 1;

    rowCounter = printHeadings(g) + 2; // print report headings.
    // draw the datafields specified by the 'fromRow' and 'toRow' parameters.
    for (int rowNum = fromRow; rowNum <= toRow && rowNum < gridData.getNoOfRows()
                                              ; rowNum++)
    {
      int horizontalPos = 50; // horizontal position of a datafield. at x = 50

      // print each datafield in a specified row.
      for (int colNum = 0; colNum < gridData.getNoOfColumns(); colNum++)
      {
        String fieldData = " ";
        try
        {
            // get the actual string field that contains the data.
          fieldData = String.valueOf(gridData.getValue(rowNum, colNum));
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
  protected int printTitle(Graphics g)  {
    int rowCounter = startRowsAt;
    int hor;
    int horizontalPos = 0;
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight() + 2;
    // Uses Session rather than IcmSession for the mainframe client. A missing client falls back to
    // the local date below.
    SBOrbClient orbCientRef = Session.getSBOrbClient();
    String sysDate;
    String sysTime;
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
    rowCounter += (dataRowHeight/2);
    g.setFont(new Font("Helvetica", Font.BOLD, 12));
    g.drawString(title3, horizontalPos+ 580, rowCounter);
    rowCounter += (dataRowHeight/2);
    g.setFont(new Font("Helvetica", Font.PLAIN, 9));
    g.drawString(title2, horizontalPos, rowCounter);
    rowCounter += (dataRowHeight*2);
    g.setFont(new Font("Helvetica", Font.BOLD, 7));
    hor = g.getFontMetrics(g.getFont()).stringWidth(reportTitle);
    // The report title is centred on pageWidth at 7-point bold.
    g.drawString(reportTitle, ((pageWidth/2) - (hor/2)), rowCounter);
    rowCounter++;
    hor = 20;
    g.drawLine(21, rowCounter, pageWidth - 42, rowCounter);
    rowCounter += dataRowHeight;
    hor  = (pageWidth/2) - 150;
    g.setFont(new Font("Helvetica", Font.BOLD, 7));
    g.drawString(date, hor, rowCounter);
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
    int dataRowHeight = g.getFontMetrics(g.getFont()).getHeight();
    int rowCounter    = 0;
    rowCounter = printTitle(g);
    int horizontalPos = 0;
    g.setFont(new Font("Helvetica", Font.PLAIN, 7));

    horizontalPos = 50;

    // print the headings for the columns.
    for (int colNum = 0; colNum < theNoOfColumns; colNum++)
    {
      try
      {
        // A null heading throws here and is logged; the x position is not advanced, so the next
        // heading takes that column's place.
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
    g.drawString(new String("Page "+(pageNum+1)), footerX, footerY);
  }
  public void printSettings(int paperSize)
  {
    
    // Only 1 changes the layout, to the smaller portrait values; other values leave the defaults.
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
   * fields divides the width, so zero throws. Landscape 700/5 gives 140 per field.
   */
  public void printPreview(int orientation, int fields)  {
    int imagePanelX = 50, imagePanelY = 50, gap = 10;
    int fieldWidth;
    if(orientation == PageFormat.PORTRAIT)
      fieldWidth = 512/fields;
    else
      fieldWidth = 700/fields;
    Vector rows;
    // lets traverse thru the JGrid  and build up a data model.
    JGridPrintModel imageModel = new JGridPrintModel();
    rows = imageModel.getGridData(JGridPrinter.this.grid,imagePanelX,fieldWidth,JGridPrinter.this.colHeadings);
    BuildForm pnlBuilder = new BuildForm(true,fieldWidth,imagePanelX, JGridPrinter.this.reportTitle ,JGridPrinter.this.colHeadings,gap,otherInfo);
    Iterator it = rows.iterator();
    // The page limit has to be set before the layout call that builds the panels.
    pnlBuilder.setPageLimit(orientation);
    // Rows and the second argument share one iterator position.
    pnlBuilder.setPanelLayout(it,it,false,0);
    JPanel[] printPnls = pnlBuilder.getPrintPanels();
    printForm prnForm = new printForm(JGridPrinter.this,printPnls,true,orientation);
    prnForm.setVisible(true);
  }
}
