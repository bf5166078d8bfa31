/*
 * Builds a paginated print preview window from a PParams description and sends its pages to a
 * printer. The first constructor lays the parameter panels out through LayoutFrame and stores each
 * panel's components in vPrintVector; jbInit then builds the toolbar and calls paintCanvas.
 * paintCanvas walks the entries by their ID in iIDs, sending text entries through printTheLine,
 * skipLines and printTheText and grid entries through printGRID, all drawing onto the current
 * PrintPanel in ap. In the grid path a full page is finished and a new one started. Each finished
 * page is added to vPrintable, and buildPanel turns that list into CardLayout cards that Next and
 * Previous step through. The grid methods share the current point pt, zSkippedLine, the column
 * positions and the wrap indices, so printGRID must set these before any grid header or row is
 * drawn.
 */
package za.co.quabero.common.util.print;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.common.print.html.TablePrint;
import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.FontUtils;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.ResultInfo;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SBHelp;

public class PrintFrame extends JFrame implements SBPrintConstants
{
  private static final int BUTTON_STANDARD_WIDTH = 82;
  /**
   * The page currently being drawn on; createNewPage replaces it, so earlier pages survive only
   * through vPrintable.
   */
  PrintPanel ap;
  JScrollPane jsp = new JScrollPane();
  JPanel pnlCARD = new JPanel();
  CardLayout cLayout = new CardLayout();
  JToolBar toolBar = new JToolBar();

  // A value between -4 and -1 inclusive:
  private static int fontSizeDeviation = -3;
  // Here are the values corresponding to the names below (kept in synchronization with them):
  int[] fontSizeValues = {-4, -3, -2, -1};
  /**
   * Index n here pairs with fontSizeValues[n]; for example "Medium" is index 2, maps to -2, and
   * setPaper turns that into a 5 point font (7 + -2).
   */
  String[] fontSizeNames = {"Tiny", "Small", "Medium", "Large"};

  JComboBox cboxFontSelection = new JComboBox(fontSizeNames);
  JLabel lblFont = new JLabel("Font ");
  SBButton btnNEXT = new SBButton("Next", new ImageIcon("next.gif"));
  SBButton btnPREV = new SBButton("Previous", new ImageIcon("previous.gif"));
  SBButton btnPRINT = new SBButton("Print", new ImageIcon("print.gif"));
  SBButton btnPREVIEW = new SBButton("Preview", new ImageIcon("preview.gif"));
  SBButton btnCLOSE = new SBButton("Close", new ImageIcon("close.gif"));
  SBButton btnHELP = new SBButton("Help", new ImageIcon("help.gif"));
  JPanel pnlToolBarHolder = new JPanel();
  JPanel pnlMSG = new JPanel();
  JLabel lblOrientation = new JLabel();
  JTextField txfPageFm = new JTextField(3);
  JTextField txfPageTo = new JTextField(3);

  PageFormat pageFormat;
  /**
   * Page count and 1-based index of the displayed card, both -1 until buildPanel runs; the Next
   * and Previous handlers keep the index within 1..count.
   */
  private int iTotPanelSize = -1;
  private int iCurrPanel = -1;
  Object objCalledFm; // object : calling class
  boolean autoPrint = false;
  /**
   * Stays 9999 until startPrinting sets 0 (dialog accepted) or 1 (dialog cancelled);
   * closeThisWindow passes it to the caller.
   */
  int iPrintStatus = 9999;
  Printable[] printable = null;
  /**
   * Kind of each entry, parallel to vPrintVector and pp.getPrintParams(i): 0 for text, 1 for a
   * grid.
   */
  Integer[] iIDs = null;
  PParams pp = null;
  JPanel[] arrJP;
  /**
   * One component vector per layout panel; entry 0 supplies the page header label and entry 1 may
   * supply the first header line.
   */
  Vector vPrintVector;//to retain printable information
  int X = 5;
  //Vector to retain reference objects for PrintPanels
  Vector vPrintable = new Vector();
  /**
   * True when the cursor sits at the start of a fresh line; printTheText and printGRIDHeader
   * advance a line first when it is false.
   */
  boolean zSkippedLine = true;
  /**
   * Last point returned by the panel's skipLine; its y is compared with iLastRow to decide page
   * breaks.
   */
  Point pt = new Point(10, 25);
  /**
   * iFooterLine is the y of the footer and iLastRow the lowest y allowed for content; both are set
   * by setPaper.
   */
  int iFooterLine = 0;
  int iLastRow = 0;
  int iPageNo = 0;
  Font FONT;
  /**
   * 577 for portrait or 815 for landscape, set by setPaper; getColIdxForGridWrap wraps any column
   * whose right edge passes it.
   */
  int printWidth = 577;
//for Grid printout
  int[] iColToPrint;
  GridInfo gI;
  JTablePane jtp;
  int iFromRow = 0;
  int iToRow = 0;
  int iGridPrintMode = -1;
  /**
   * End-exclusive column boundaries; each consecutive pair of values is one group of columns
   * printed on its own line.
   */
  int[] iColIdxForGridWrap;
  /**
   * Unshifted copy of the grid column positions; iPixelPos is shifted in place when columns wrap,
   * so this keeps the original right edges.
   */
  int[] iPIXELPOS;
  int[] iPixelPos = null;
  /**
   * Shared formatter whose fraction digits each getLabel call resets before formatting.
   */
  NumberFormat nf = NumberFormat.getNumberInstance();

  /**
   * Lays the panels out in a LayoutFrame, which is shown and then disposed once its LayoutPanels
   * are read, then builds the frame. Any exception during setup is printed to standard error and
   * the constructor returns normally.
   */
  public PrintFrame(PParams pp)
  {
    this.pp = pp;
    try {
      arrJP = pp.getLayoutPanels();
      LayoutFrame lf = new LayoutFrame(arrJP);
      lf.setVisible(true);

      LayoutPanel[] lp = lf.getLP();
      lf.dispose();

      int iSize = lp.length;
      vPrintVector = new Vector(lp.length);

      // Panels are stored in layout order, so index i in vPrintVector matches iIDs[i] and
      // pp.getPrintParams(i).
      for (int i = 0; i < lp.length; i++) {
        Vector component = lp[i].getComponentInPanel();
        component.trimToSize();
        vPrintVector.addElement(component);
        int jj = 0;
      }

      vPrintVector.trimToSize();
      iIDs = pp.getID();

      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Finds the first grid entry (ID 1) and copies its table headers, with line breaks collapsed by
   * deWrap, and the trimmed text of every cell into vectors for TablePrint.
   */
  public PrintFrame(PParams pp, String title)
  {
    this.pp = pp;
    iIDs = pp.getID();
    SBPrintParams sbpp = null;
    for (int i = 0; i < iIDs.length; i++)
    {

      // 1 marks grid printables
      if (iIDs[i].intValue() == 1)
      {
        sbpp = pp.getPrintParams(i);
        break;
      }
    }

    // When no entry has ID 1, sbpp stays null and nothing is built.
    if (sbpp != null)
    {
      gI = sbpp.getGridInfo();
      TableModel tm = gI.getTable().getModel();
      JTable tbl = new JTable(tm);

      //get headers
      Vector headers = new Vector();
      Enumeration e = tbl.getColumnModel().getColumns();
      while (e.hasMoreElements())
      {
        headers.add( deWrap((String) ( (TableColumn) e.nextElement()).getHeaderValue()));
      }
      //get the rows
      Vector rows = new Vector();
      int iRows = tbl.getRowCount();
      int iCols = tbl.getColumnCount();
      for (int i = 0; i < iRows; i++)
      {
        Vector oneRow = new Vector();
        for (int j = 0; j < iCols; j++)
        {
          String str = "" + tbl.getValueAt(i, j);
          oneRow.add(str.trim());
        }
        rows.add(oneRow);
      }
      TablePrint tp = new TablePrint(headers, rows, "Test Report", 0);
    }
  }

  /**
   * Collapses every line break into one space and trims the text on both sides of it, so "Net\r\n
   * Amount" becomes "Net Amount". CRLF pairs are handled before lone LFs so that no CR is left in
   * front of the space.
   */
  private String deWrap(String str)
  {
    String s = new String(str.trim());
    int idx = -1;
    while ( (idx = s.indexOf("\r\n")) != -1)
    {
      s = s.substring(0, idx).trim() + " " + s.substring(idx + "\r\n".length()).trim();
    }
    while ( (idx = s.indexOf("\n")) != -1)
    {
      s = s.substring(0, idx).trim() + " " + s.substring(idx + "\n".length()).trim();
    }
    return s;
  }

  /**
   * Assembles the window: page range and orientation on the left of the bottom bar, font choice
   * and buttons on the right, and the pages in a scrolling card panel in the centre. Pages are
   * drawn only when vPrintVector has entries, then buildPanel registers them as cards named
   * "panel1" onward.
   */
  private void jbInit() throws Exception
  {
    this.setTitle("Print ");
    this.setSize(new Dimension(900, 500));
    Container container = this.getContentPane();
    container.setLayout(new BorderLayout());

    cboxFontSelection.setForeground(new Color(0, 0, 127));
    // Runs before the listener is attached, so matching the combo to the stored deviation does not
    // trigger a repaint.
    this.updateFontSizeNameSelection();
    cboxFontSelection.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        cboxFontSelection_actionPerformed(evt);
      }

    });
    btnNEXT.setForeground(new Color(0, 0, 127));
    btnNEXT.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnNEXT_actionPerformed(evt);
      }

    });
    btnPREV.setForeground(new Color(0, 0, 127));
    btnPREV.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnPREV_actionPerformed(evt);
      }
    });
    btnPRINT.setForeground(new Color(0, 0, 127));
    btnPRINT.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnPRINT_actionPerformed(evt);
      }
    });
    btnPREVIEW.setForeground(new Color(0, 0, 127));
    btnPREVIEW.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnPREVIEW_actionPerformed(evt);
      }
    });
    btnCLOSE.setForeground(new Color(0, 0, 127));
    btnCLOSE.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnCLOSE_actionPerformed(evt);
      }
    });

    btnHELP.setForeground(new Color(0, 0, 127));
    btnHELP.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnHELP_actionPerformed(evt);
      }
    });

    // The range fields cannot be edited, so rangeCheck reads back the values buildPanel wrote.
    txfPageFm.setEditable(false);
    txfPageTo.setEditable(false);

    pnlMSG.setForeground(new Color(0, 0, 127));
    pnlMSG.add(new JLabel("Pages"), null);
    pnlMSG.add(txfPageFm, null);
    pnlMSG.add(new JLabel("to"), null);
    pnlMSG.add(txfPageTo, null);
    pnlMSG.add(lblOrientation, null);

    toolBar.setLayout(new FlowLayout(FlowLayout.TRAILING));
    toolBar.add(lblFont);
    toolBar.add(cboxFontSelection);
    toolBar.addSeparator();
    btnNEXT.setPreferredSize(new Dimension(95, 20));
    btnPREV.setPreferredSize(new Dimension(95, 20));
    btnPRINT.setPreferredSize(new Dimension(95, 20));
    btnCLOSE.setPreferredSize(new Dimension(95, 20));
    btnHELP.setPreferredSize(new Dimension(95, 20));
    JPanel pnlBUTTONS = new JPanel();

    pnlBUTTONS.add(btnNEXT);
    pnlBUTTONS.add(btnPREV);
    pnlBUTTONS.add(btnPRINT);
    pnlBUTTONS.add(btnCLOSE);
    pnlBUTTONS.add(btnHELP);

    toolBar.add(pnlBUTTONS);

    toolBar.addSeparator();

    toolBar.setBackground(Color.white);
    this.getContentPane().setBackground(Color.white);
    cboxFontSelection.setPreferredSize(new Dimension(80, 20));
    jsp.getViewport().setBackground(Color.white);
    jsp.setBackground(Color.white);
    this.setBackground(Color.white);

    pnlToolBarHolder.setLayout(new BorderLayout());
    pnlToolBarHolder.add(pnlMSG, BorderLayout.WEST);
    pnlToolBarHolder.add(toolBar, BorderLayout.CENTER);

    container.add(pnlToolBarHolder, BorderLayout.SOUTH);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event)
      {
        closeThisWindow();
      }
    }
    );
    jsp.setSize(new Dimension(820, 645));
    pnlCARD.setLayout(cLayout);

    if (vPrintVector != null && vPrintVector.size() > 0)
      paintCanvas();

    this.buildPanel();
    jsp.setViewportView(pnlCARD);
    container.add(jsp, BorderLayout.CENTER);
    // "panel1" is the name buildPanel gives to the first page.
    cLayout.show(pnlCARD, "panel1");
  }

  /**
   * Rebuilds every page at the new font size. The page counter, page list and line state are reset
   * and the old cards removed before paintCanvas runs; otherwise the new pages would be appended
   * after the old ones.
   */
  protected void cboxFontSelection_actionPerformed(ActionEvent evt)
  {
    updateFontSizeDeviation( (String) cboxFontSelection.getSelectedItem());
    zSkippedLine = true;
    iPageNo = 0;
    vPrintable = null;
    vPrintable = new Vector();

    cLayout = new CardLayout();
    pnlCARD.removeAll();
    pnlCARD.setLayout(cLayout);

    paintCanvas();
    this.buildPanel();

    cLayout.show(pnlCARD, "panel1");
    repaint();
  }

  /**
   * A name not found in fontSizeNames leaves fontSizeDeviation unchanged.
   */
  private void updateFontSizeDeviation(String fontSizeName)
  {
    for (int n = 0; n < fontSizeNames.length; n++)
    {
      if (fontSizeNames[n].equals(fontSizeName))
      {
        fontSizeDeviation = fontSizeValues[n];
        break;
      }
    }
  }

  /**
   * If the stored deviation is not one of fontSizeValues, the combo keeps its current selection.
   */
  private void updateFontSizeNameSelection()
  {
    for (int n = 0; n < fontSizeValues.length; n++)
    {
      if (fontSizeValues[n] == fontSizeDeviation)
      {
        cboxFontSelection.setSelectedIndex(n);
        break;
      }
    }
  }

  /**
   * setPaper must run before createNewPage, because the new PrintPanel takes pageFormat and the
   * line limits come from FONT. Entry 0 is never printed here, since createNewPage uses it for the
   * header.
   */
  protected void paintCanvas()
  {
    //set font and default paper settings
    setPaper();

    //creates a new PrintPanel with predefined paper settings
    createNewPage();

    // If entry 1 holds a first line, createNewPage already passes that line to the page header, so
    // the loop starts at 2; with four entries it then prints only entries 2 and 3.
    for (int i = (null != getFirstLine(vPrintVector) ? 2 : 1); i < vPrintVector.size(); i++)
    {
      // IDs other than 0 and 1 are skipped without output.
      switch (iIDs[i])
      {

        //printable string labels
        case 0:

          int groupAlignment = pp.getPrintParams(i).getGroupAlignment();

          Vector v = (Vector) vPrintVector.get(i);

          // Inside a text entry, a Vector is one line of fields, a String is a line-break marker
          // whose content is ignored, and a JLabel is free text.
          for (Iterator iter = v.iterator(); iter.hasNext(); )
          {
            Object o = iter.next();

            if (o instanceof Vector)
            {
              printTheLine( (Vector) o, groupAlignment);
            }
            else if (o instanceof String)
            {
              skipLines();
            }
            else if (o instanceof JLabel)
            {
              printTheText( (JLabel) o);
            }

          }

          break;

          //grid printable
        case 1:

          printGRID(pp.getPrintParams(i));

          break;

      }
    }

    //prints the footer and adds the panel reference to vector
    ap.printFooter(iFooterLine, iPageNo);
    // The final page is closed here rather than by an overflow check, so it always gets its footer
    // and is added last.
    vPrintable.addElement(ap);
  }

  /**
   * Sets the font to 7 plus the deviation, giving 3 to 6 points, and takes the orientation from
   * the first params entry. The imageable area is inset 9 points on every side. In portrait the
   * imageable height is 842.40 - 18, truncated to 824, so the footer sits at 802; with a font
   * height of 8, iLastRow is 802 - 16 + 10 = 796. PageFormat reports the height for the chosen
   * orientation, so landscape gives 577 and a footer at 555.
   */
  void setPaper()
  {
    FONT = new Font("SansSerif", Font.PLAIN, 7 + fontSizeDeviation);
    this.setFont(FONT);

    pageFormat = new PageFormat();
    SBPrintParams sbpp = pp.getPrintParams(0);

    if (sbpp.getOrientation() == PageFormat.PORTRAIT)
    {
      printWidth = 577;
      pageFormat.setOrientation(PageFormat.PORTRAIT);
      lblOrientation.setText("PORTRAIT");
    }
    else
    {
      printWidth = 815;
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
      lblOrientation.setText("LANDSCAPE");
    }

    Paper paper = new Paper();
    paper.setSize(595.4399999999999, 842.40);
    paper.setImageableArea(9, 9,
                           paper.getWidth() - 18,
                           paper.getHeight() - 18);
    pageFormat.setPaper(paper);

    if (sbpp.isFooterReqd())
    {
      iFooterLine = (int) pageFormat.getImageableHeight() - 22;
      int height = FontUtils.getFontMetrics(FONT).getHeight();
      iLastRow = iFooterLine - (2 * (height)) + 10;
    }
    else
    {
      iLastRow = (int) pageFormat.getImageableHeight() - 22;
    }
  }

  /**
   * Stores the negation of printLineImproved's result, so a true return leaves the cursor marked
   * as mid-line and makes the next printTheText or grid header advance first.
   */
  void printTheLine(Vector v, int groupAlignment)
  {
    //prints the vector v, passing the group alignment as an argument
    zSkippedLine = !ap.printLineImproved(v, groupAlignment);
  }

  /**
   * Advances to the next line and keeps the new point in pt, which the page-break checks compare
   * with iLastRow.
   */
  public Point skipLines()
  {
    pt = ap.skipLine();
    zSkippedLine = true;

    return pt;
  }

  /**
   * Moves the panel back a line without changing zSkippedLine.
   */
  public Point unSkipLine()
  {
    pt = ap.unSkipLine();
    return pt;
  }

  /**
   * Ensures free text starts on its own line, then marks the line as used so the next text does
   * not add another blank line.
   */
  void printTheText(JLabel lbl)
  {
    if ( !zSkippedLine)
    {
      skipLines();
    }
    Font temp = lbl.getFont();
    ap.printText(lbl);
    zSkippedLine = true;
  }

  /**
   * Prepares the grid state and prints rows iFromRow inclusive to iToRow exclusive. The font is
   * pushed into gI first because the wrap calculation and the labels read it back from gI. Each
   * row is split into its column groups, and then either a rule line is drawn or, when another
   * text line would pass iLastRow, the page is closed and a new one started with the grid header
   * repeated.
   */
  void printGRID(SBPrintParams p)
  {
    gI = p.getGridInfo();

    gI.setFontName(FONT.getName());
    gI.setFontSize(FONT.getSize());

    iColToPrint = gI.getColumnsIdxToPrint();
    iFromRow = gI.getPrintFromRow();
    iToRow = gI.getPrintToRow();
    iGridPrintMode = gI.getGridPrintMode();
    iPixelPos = gI.getPosition();
    //for maintaining printing pixel position we copy iPixelPos array temporarily
    iPIXELPOS = new int[iPixelPos.length];
    System.arraycopy(iPixelPos, 0, iPIXELPOS, 0, iPixelPos.length);

    Vector v = new Vector();

    // Must follow the copy above, because getColIdxForGridWrap shifts the same iPixelPos array in
    // place.
    iColIdxForGridWrap = getColIdxForGridWrap(iPixelPos);

    if (gI.getPrintCaption())
    {
      printGRIDHeader();
    }

    for (int i = iFromRow; i < iToRow; i++)
    {
      Vector v1 = new Vector(iColToPrint.length);
      for (int j = 0; j < iColToPrint.length; j++)
      {
        v1.addElement(getLabel(gI.getTable().getModel().getValueAt(i,
            iColToPrint[j]), gI.getColumns()[iColToPrint[j]].scale()));
      }
      v1.trimToSize();
      JLabel[] labels = new JLabel[v1.size()];
      v1.copyInto(labels);

      Vector vItemForMinorWrap = new Vector(5);
      int start = 0;
      int length = iColIdxForGridWrap.length;
      // With boundaries {2, 4}, print columns 0 to 1 go on one line and columns 2 to 3 on the
      // next.
      for (int k = 0; k < length; k++)
      {
        printRow(start, iColIdxForGridWrap[k], labels, i);
        start = iColIdxForGridWrap[k];
      }

      // Checks that one more text line still fits above iLastRow; if not, the page is finished
      // with its footer and a fresh page begins.
      if (pt.y + FontUtils.getFontMetrics(FONT).getHeight() > iLastRow)
      {
        skipLines();
        ap.printFooter(iFooterLine, iPageNo);
        vPrintable.addElement(ap);
        iPageNo++;
        createNewPage();
        printGRIDHeader();
      }
      else
      {
        ap.printLine();
        skipLines();

      }
    }
  }

  /**
   * Starts a new page only once the cursor is already past iLastRow, then repeats the grid header
   * on it.
   */
  private void startNewPage()
  {
    if (pt.y > iLastRow)
    {
      ap.printFooter(iFooterLine, iPageNo);
      vPrintable.addElement(ap);
      iPageNo++;
      createNewPage();
      printGRIDHeader();
    }
  }

  private void printCaption(JLabel caption, int xPos)
  {
    Font temp = caption.getFont();
    ap.printCaption(caption, xPos);
  }

  private void printCaptionStartNewPage(JLabel caption, int xPos)
  {
    startNewPage();
    printCaption(caption, xPos);
  }

  //this method return an array of indices for the total number of columns
  public int[] getColIdxForGridWrap(int[] pos)
  {

    Vector vIdxs = new Vector();
    Font f = new Font(gI.getFontName(), Font.PLAIN, gI.getFontSize());
    int maxSingleCharWidth = FontUtils.getMaxCharWidth(f);

    int  prevPixel = 0;
    int  nextPixel = 0;
    for (int i = 0, length = pos.length - 1; i < length; i++)
    {
      nextPixel = pos[i + 1] - maxSingleCharWidth;

      //this if-block  detects the need for a major wrap !!!
      //check if pos[i+1] position is more than the given printable width
      if (nextPixel > printWidth)
      {
        vIdxs.addElement(new Integer(i));
        nextPixel = 0;
        int iAdjuster = pos[i];

        for (int j = i; j < pos.length; j++)
        {
          pos[j] = pos[j] - iAdjuster + 10;
        }
      }
      else if (nextPixel < prevPixel)
      {
        vIdxs.addElement(new Integer(i));
      }
      prevPixel = nextPixel;
      nextPixel = 0;
    }
    //the loop stops before the last position, so the last index is added here
    vIdxs.addElement(new Integer(pos.length - 1));

    int[] iArr = new int[vIdxs.size()];
    for (int i = 0; i < iArr.length; i++)
    {
      iArr[i] = ( (Integer) vIdxs.get(i)).intValue();
    }
    return iArr;
  }

  //this method now prints the row passed as an array of JLabels
  //implements a rudimentary minor wrap logic
  private void printRow(int iCOLIDXforGRID_wrap, int k, JLabel[] jl, int i)
  {

    Vector vItemForMinorWrap = new Vector(5);
    Vector vMinorWrap = new Vector(jl.length);
    Vector vMinorWrapCol = new Vector(jl.length);
    int start = iCOLIDXforGRID_wrap;
    //this is the col that we have to wrap after completion
    int end = k;
    Font f = new Font(gI.getFontName(), Font.PLAIN, gI.getFontSize());
    int iMaxCharWidth = FontUtils.getMaxCharWidth(f);

    for (int p = start; p < end; p++)
    {
      FontMetrics fm = jl[p].getFontMetrics(jl[p].getFont());
      if (gI.getTable().getModel().getValueAt(i, iColToPrint[p])
          instanceof java.lang.Number)
      {
        int iLen = fm.stringWidth(jl[p].getText());
        int iX = 0;
        // For the last column of a group whose next position was reset to 10 by a wrap, the
        // unshifted copy gives the real right edge.
        if (iPixelPos[p + 1] == 10 && (end - p) == 1)
        {
          iX = iPIXELPOS[p + 1] - iMaxCharWidth - iLen;
        }
        else
        {
          iX = iPixelPos[p + 1] - iMaxCharWidth - iLen;
        }
        // With blank-when-zero set, a cell whose formatted text is exactly "0" is left empty.
        if ( ( (gI.getBlankWhenZero()) && (jl[p].getText().equals("0"))))
        {
        }
        else
        {
          printCaption(jl[p], iX);
        }
      }
      else
      {
        int iLen = fm.stringWidth(jl[p].getText());
        int iX = 0;

        if (iPixelPos[p + 1] == 10 && (end - p) == 1)
        {
          iX = iPIXELPOS[p + 1];
        }
        else
        {
          iX = iPixelPos[p + 1];
        }
        //comparing current length + position with next pixel position - exclusive space for this column
        if (iLen + iPixelPos[p] < ( (iX - iMaxCharWidth)))
        {
          // For example, with the column at x 100, the next column at 200 and a character width of
          // 6, text narrower than 94 pixels is printed unwrapped.
          printCaption(jl[p], iPixelPos[p]);
        }
        else
        {
          //use the minor wrap logic
          String[] sArr = COMMONUTIL.getWrappedString(jl[p].getText(),
              gI.getColLen(iColToPrint[p]));
          // An empty split prints nothing for this cell.
          switch (sArr.length)
          {
            case 0:
              break;
            default:
              JLabel nl = new JLabel( (String) sArr[0]);
              nl.setFont(jl[p].getFont());
              printCaption(nl, iPixelPos[p]);
              for (int o = 1; o < sArr.length; o++)
              {
                vItemForMinorWrap.addElement(sArr[o]);
              }

              vItemForMinorWrap.trimToSize();
              if (vItemForMinorWrap.size() != 0)
              {
                vMinorWrap.addElement(vItemForMinorWrap);
                vMinorWrapCol.addElement(new Integer(p));
                vItemForMinorWrap = new Vector(5);
                start = p;
              }
          }
        }
      }
    }
    skipLines();

    vItemForMinorWrap.trimToSize();
    vMinorWrap.trimToSize();
    vMinorWrapCol.trimToSize();

    printExtraLines(vMinorWrap, vMinorWrapCol, jl ,iPixelPos);
  }

  /**
   * Prints the wrapped continuations side by side, one output line per piece index. Column t's
   * pieces fill row t of a matrix padded with nulls, so a column wrapped into three extra pieces
   * next to one with one extra piece yields three lines, the last two holding only the first
   * column. Each piece first checks for a page break.
   */
  private void printExtraLines(Vector vMinorWrap, Vector vCol, JLabel[] jl, int[] iPOS)
  {
    Integer[] iColIdx = new Integer[vCol.size()];
    vCol.copyInto(iColIdx);

    int iArrSize = 0;
    //this for-loop gets the max size required for the array allocation
    for (int q = 0; q < vMinorWrap.size(); q++)
    {
      int size = ( (Vector) vMinorWrap.get(q)).size();
      iArrSize = (size > iArrSize) ? size : iArrSize;
    }
    String[][] sArr = new String[vMinorWrap.size()][iArrSize];
    Vector v1;
    for (int w = 0; w < vMinorWrap.size(); w++)
    {
      v1 = (Vector) vMinorWrap.get(w);
      String[] sArr1 = new String[iArrSize];
      // copyInto fills only as many slots as v1 holds, leaving the remaining slots null, which
      // marks that column as finished.
      v1.copyInto(sArr1);
      System.arraycopy(sArr1, 0, sArr[w], 0, iArrSize);
    }

    for (int s = 0; s < iArrSize; s++)
    {
      for (int t = 0; t < sArr.length; t++)
      {
        if (sArr[t][s] != null)
        {
          int index = iColIdx[t].intValue();
          JLabel nl = new JLabel(sArr[t][s]);
          nl.setFont(jl[index].getFont());
          printCaptionStartNewPage(nl, iPOS[index]);
        }
      }
      skipLines();
    }
  }

  //returns a formatted label; numeric values are aligned to the right
  public JLabel getLabel(Object o, int iDecimalPlaces)
  {
    JLabel nl = null;

    if (o == null)
    {
      o = "";
    }

    if ( (o instanceof Long) || (o instanceof Integer) || (o instanceof Short))
    {
      nf.setMaximumFractionDigits(0);
      nf.setMinimumFractionDigits(0);
    }
    else if ( (o instanceof Double) || (o instanceof Float) ||
             (o instanceof BigDecimal))
    {
      nf.setMaximumFractionDigits(2);
      nf.setMinimumFractionDigits(2);
    }

    if (o instanceof Short)
    {
      Short n = (Short) o;
      nl = new JLabel(nf.format(n.shortValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else if (o instanceof Integer)
    {
      Integer n = (Integer) o;
      nl = new JLabel(nf.format(n.intValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else if (o instanceof Long)
    {
      Long n = (Long) o;
      nl = new JLabel(nf.format(n.longValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else if (o instanceof Double)
    {
      Double n = (Double) o;
      nf.setMaximumFractionDigits(iDecimalPlaces);
      nf.setMinimumFractionDigits(iDecimalPlaces);
      nl = new JLabel(nf.format(n.doubleValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else if (o instanceof BigDecimal)
    {
      BigDecimal n = (BigDecimal) o;
      nf.setMaximumFractionDigits(iDecimalPlaces);
      nf.setMinimumFractionDigits(iDecimalPlaces);
      nl = new JLabel(nf.format(n.doubleValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else if (o instanceof Float)
    {
      Float n = (Float) o;
      nf.setMaximumFractionDigits(iDecimalPlaces);
      nf.setMinimumFractionDigits(iDecimalPlaces);
      nl = new JLabel(nf.format(n.floatValue()));
      nl.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
    }
    else
    {
      nl = new JLabel( (o.toString()).trim());
    }

    nl.setFont(new Font(gI.getFontName(), Font.PLAIN, gI.getFontSize()));
    return nl;
  }

  /**
   * Prints the grid captions once per column group, in the same groups as the rows, then draws a
   * rule line under them.
   */
  public void printGRIDHeader()
  {
    if ( !zSkippedLine)
    {
      skipLines();
    }
    int iMinorWrapStart = 0;
    int iMinorWrapEnd = 0;

    int length = iColIdxForGridWrap.length;
    for (int i = 0; i < length; i++)
    {
      iMinorWrapEnd = iColIdxForGridWrap[i];
      printGHeader(iMinorWrapStart, iMinorWrapEnd);
      iMinorWrapStart = iMinorWrapEnd;
      skipLines();
    }

    ap.printLine();
    skipLines();
  }

  /**
   * Prints each caption row for columns iMinorWrapStart to iMinorWrapEnd - 1. Right-aligned
   * captions end one character width before the next column's start, using the unshifted position
   * at a wrapped group's end, as printRow does; other captions start at the column's position.
   * Empty captions are skipped.
   */
  public void printGHeader(int iMinorWrapStart, int iMinorWrapEnd)
  {
    Font f = new Font(gI.getFontName(), Font.PLAIN, gI.getFontSize());
    int iMaxCharWidth = FontUtils.getMaxCharWidth(f);

    int  iLength = 0;
    int  iX = 0;

    JLabel[][] headers = gI.getColCaption();
    for (int i = 0; i < headers.length; i++)
    {
      for (int j = iMinorWrapStart; j < iMinorWrapEnd; j++)
      {
        JLabel l = headers[i][j];
        if ( (l.getText()).equals(""))
        {
        }
        else
        {
          if (l.getHorizontalAlignment() == JLabel.RIGHT)
          {
            FontMetrics fm = l.getFontMetrics(l.getFont());
            iLength = fm.stringWidth(l.getText());
            iX = iPixelPos[j + 1] - iMaxCharWidth - iLength;
            if (iPixelPos[j + 1] == 10 && (iMinorWrapEnd - j) == 1)
            {
              iX = iPIXELPOS[j + 1] - iMaxCharWidth - iLength;
            }
            printCaption(l, iX);
          }
          else
          {
            iX = iPixelPos[j];
            printCaption(l, iX);
          }
        }
      }
      skipLines();
    }
  }

  /**
   * Starts a blank page from pageFormat. When entry 0 is a Vector, the page header is drawn from
   * two fixed labels, the first label of entry 0 and the first line of entry 1, so every page
   * repeats the header.
   */
  public void createNewPage()
  {
    ap = new PrintPanel(pageFormat);

    if (null != vPrintVector && vPrintVector.size() > 0)
    {
      Object o = vPrintVector.get(0);

      if (o instanceof Vector)
      {
        JLabel header1 = new JLabel("Acme Financial Group");
        header1.setFont(new Font("SansSerif", Font.BOLD, 20));

        JLabel header2 = new JLabel(
            "Acme Financial Group Limited Registered Institution Reg. No. 0000/000000/00");
        header2.setFont(new Font("SansSerif", Font.PLAIN, 8));

        JLabel header3 = (JLabel) ( (Vector) o).get(0);
        Vector v = getFirstLine(vPrintVector);

        ap.printHeader(header1, header2, header3, 0, 10, 25, v);
      }
    }
  }

  /**
   * Returns the first Vector nested in entry 1, or null when there are fewer than two entries,
   * entry 1 is not a Vector, or it holds no nested Vector.
   */
  private Vector getFirstLine(Vector v1)
  {
    Vector v = null;
    if (null != v1 && v1.size() > 1)
    {
      Object o2 = v1.get(1);

      if (o2 instanceof Vector)
      {
        Vector v2 = (Vector) o2;

        for (Iterator iter = v2.iterator(); iter.hasNext(); )
        {
          Object o3 = iter.next();

          if (o3 instanceof Vector)
          {
            v = (Vector) o3;
            break;
          }
        }
      }
    }
    return v;
  }

  /**
   * Turns the finished pages into cards named "panel1" onward, then resets the page index to 1 and
   * the range fields to 1 through the page count. It must run after paintCanvas has filled
   * vPrintable.
   */
  public void buildPanel()
  {
    printable = new Printable[vPrintable.size()];
    vPrintable.copyInto(printable);
    for (int i = 0; i < printable.length; i++)
    {
      String label = "panel" + String.valueOf(i + 1);
      cLayout.addLayoutComponent( (JPanel) printable[i], label);
      pnlCARD.add( (JPanel) printable[i], label);
    }

    iCurrPanel = 1;
    iTotPanelSize = printable.length;
    txfPageFm.setText("1");
    txfPageTo.setText(String.valueOf(iTotPanelSize));
    enableDisableButton();
  }

  /**
   * The bound check keeps iCurrPanel in step with the cards, since CardLayout.next would otherwise
   * wrap from the last card to the first.
   */
  void btnNEXT_actionPerformed(ActionEvent e)
  {
    if (iCurrPanel < iTotPanelSize)
    {
      cLayout.next(pnlCARD);
      iCurrPanel++;
    }
    enableDisableButton();
  }

  void btnPREV_actionPerformed(ActionEvent e)
  {
    if (iCurrPanel <= iTotPanelSize && iCurrPanel > 1)
    {
      cLayout.previous(pnlCARD);
      iCurrPanel--;
    }
    enableDisableButton();
  }

  /**
   * Next is disabled on the last page and Previous on the first, so a single page disables both.
   */
  private void enableDisableButton()
  {
    btnNEXT.setEnabled(iCurrPanel < iTotPanelSize);
    btnPREV.setEnabled(iCurrPanel != 1);
  }

  /**
   * When autoPrint is set, the window closes right after the print attempt, which reports the
   * print status to the caller.
   */
  void btnPRINT_actionPerformed(ActionEvent e)
  {
    startPrinting();

    if (autoPrint)
      btnCLOSE_actionPerformed(new ActionEvent(btnCLOSE,
                                               ActionEvent.ACTION_PERFORMED,
                                               "Close"));
  }

  /**
   * Shows all pages in a PrintPreview dialog starting at index 0.
   */
  void btnPREVIEW_actionPerformed(ActionEvent e)
  {
    PrintPreview pv = new PrintPreview(printable, 0);
    JDialog pvdlg = new JDialog(this, "Print Preview");
    pvdlg.getContentPane().add(pv);

    pvdlg.setSize(400, 300);
    pvdlg.setVisible(true);
  }

  void btnCLOSE_actionPerformed(ActionEvent e)
  {
    closeThisWindow();
  }

  /**
   * Disposes the window first, then reports iPrintStatus to the caller when it is a ResultInfo;
   * other caller types are ignored through the caught ClassCastException.
   */
  void closeThisWindow()
  {
    this.dispose();
    if (objCalledFm != null)
    {
      try
      {
        ( (ResultInfo) objCalledFm).processResult(this, new Integer(iPrintStatus));
      }
      catch (ClassCastException cce)
      {}
    }

  }

  void btnHELP_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                       "print.html");

  }

  /**
   * rangeCheck reports any invalid page field to the user. Every page is then appended to a Book
   * with the same pageFormat, and printing starts only if the print dialog is accepted. A
   * PrinterException is shown in a message dialog.
   */
  void startPrinting()
  {
    int iResult = 0;
    //check where the rangeCheck is done - need to check against number of
    //pages that the printablelayout actually prints to the screen
    iResult = rangeCheck();

    PrinterJob printJob = PrinterJob.getPrinterJob();
    if (pageFormat == null)
    {
      pageFormat = new PageFormat();
      Paper p = pageFormat.getPaper();
      double iX = p.getImageableX();
      double iY = p.getImageableY();
      double iW = p.getImageableWidth();
      double iH = p.getImageableHeight();
    }
    Book books = new Book();
    for (int i = 0; i < printable.length; i++)
    {
      books.append(printable[i], pageFormat, 1);
    }

    printJob.setPageable(books);
    boolean zResult = printJob.printDialog();
    if (zResult)
    {
      iPrintStatus = 0;
      try
      {
        printJob.print();
      }
      catch (PrinterException pe)
      {
        JOptionPane.showMessageDialog(this, pe);
      }
    }
    else
    {
      iPrintStatus = 1;
    }
  }

  /**
   * Returns -1 on any parse or range error, after showing a message and focusing the bad field;
   * otherwise it returns To minus From, so pages 1 to 3 of 3 give 2 and a single page gives 0.
   */
  int rangeCheck()
  {
    int iFM = 0, iTO = 0, iRTN = 0;
    try
    {
      iFM = Integer.parseInt(txfPageFm.getText());
    }
    catch (NumberFormatException nfe)
    {
      JMessageBox.error(this, "Page From : Invalid Number ");
      txfPageFm.requestFocus();
      iRTN = -1;
    }
    if (iFM < 1)
    {
      JMessageBox.error(this, "Page From : Page No less than 1 !!!! ");
      txfPageFm.requestFocus();
      iRTN = -1;
    }

    try
    {
      iTO = Integer.parseInt(txfPageTo.getText());
    }
    catch (NumberFormatException nfe)
    {
      JMessageBox.error(this, "Page To : Invalid Number ");
      txfPageTo.requestFocus();
      iRTN = -1;
    }
    if (iRTN != -1)
    {
      iRTN = iTO - iFM;

      if (iRTN < 0)
      {
        JMessageBox.error(this, "Range Error : Page To < Page From !!");
        iRTN = -1;
      }
      if (iTO > printable.length)
      {
        JMessageBox.error(this,
                          "Range Error : 1 < Page To < " +
                          String.valueOf(printable.length));
        iRTN = -1;
      }
    }
    return iRTN;
  }

  /**
   * After the print dialog is accepted, prints one page through MyPrintable; cancelling the dialog
   * returns without printing.
   */
  protected void performPrint(Printable p)
  {
    PrinterJob pj = PrinterJob.getPrinterJob();
    if (!pj.printDialog())
    {
      return;
    }

    pj.setPrintable(new MyPrintable());
    try
    {
      pj.print();
    }
    catch (PrinterException e)
    {
      JOptionPane.showMessageDialog(this, e);
    }
  }

  //prints the current panel as a single page
  class MyPrintable
      implements Printable
  {

    /**
     * Only page index 0 exists. The graphics are moved to the imageable origin so the panel's 0,0
     * lands on the printable corner, and ap is whatever page was last created, which after
     * paintCanvas is the last page built.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
      if (pageIndex == 0)
      {
        g.translate( (int) pf.getImageableX(), (int) pf.getImageableY());
        ap.paint(g);
        return PAGE_EXISTS;
      }
      else
      {
        return NO_SUCH_PAGE;
      }
    }
  }
}
