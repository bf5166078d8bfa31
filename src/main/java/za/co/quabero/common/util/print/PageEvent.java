/*
 * Builds the page furniture for PDF output made with iText. When the document opens it prepares a
 * font, the direct content layer and a small template. At the start of each page it adds a header
 * table and, if the PDFGenerator holds one, that generator's page template table. The header is a
 * two-column table: the left cell holds either the supplied image or a fixed text block, followed
 * by the copy notice and the report title. createFooter builds a date and page-number table when
 * asked. Setters must be called before the pages they should affect begin, and setCGCPrint before
 * the document opens, because the notice text is fixed at that point.
 */
package za.co.quabero.common.util.print;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.IOException;
import java.util.Date;

class PageEvent extends PdfPageEventHelper  {
  Image image = null;
  String title = null;
  boolean CGC = true;     // print Computer Generated Copy on every Page
  String sCGC = "";       // as above
  boolean headerReqd = true;
  PdfContentByte cb;

  PdfTemplate template;
  BaseFont bf = null;
  /**
   * Source of the per-page template table read in onStartPage.
   */
  PDFGenerator pdf = null;

  public PageEvent(PDFGenerator pdfg)  {
    pdf  = pdfg;
  }

  public void onOpenDocument(PdfWriter writer, com.lowagie.text.Document document)    {
    try {
      // Failures in this block are swallowed, leaving bf, cb or template null.
      bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false);
      cb = writer.getDirectContent();
      template = cb.createTemplate(50, 50);

      // CGC is read only here, so a later setCGCPrint call does not change pages of an open
      // document; when the notice is off, the cell shows a single space.
      sCGC = CGC ? "Computer Generated Copy" : " ";
    }
    catch(DocumentException de)  {    }
    catch(IOException ioe)  {    }
  }


  public void onStartPage(PdfWriter writer, com.lowagie.text.Document document)    {
    writer.getPageNumber();

    try {
        // Both tables are added at the start of every page, so they sit above that page's body
        // content.
        if(headerReqd)
          document.add(createHeader());
        if(pdf.tblPageTemplate != null)
          document.add(pdf.tblPageTemplate);
    }
    catch(DocumentException de)  {
      de.printStackTrace();
      System.out.println(getClass().getName() + " : " + de);
    }

  }

  Table createHeader()  {
    Table table = null;
    Table headTable;
    try {
      headTable = new Table(2);
      headTable.setWidth(100);
      headTable.setBorder(Rectangle.BOTTOM);
      headTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      headTable.setPadding(1);
      headTable.setCellsFitPage(true);
      headTable.setSpacing(1);
      // The columns take 30 and 70 percent of the full width set above.
      headTable.setWidths(new int[]{30, 70});

      // An image set through addImage replaces the default text block in the left cell.
      if(getImage() != null) {
        Cell cell = new Cell(getImage());
        cell.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.BOTTOM | Rectangle.RIGHT);
        cell.setBorderColor(Color.lightGray);
        headTable.addCell(cell );
      }
      else  {
        // Fallback left cell: a 14-point bold name line followed by a 5-point registration line.
        Phrase ph = new Phrase(6f, "Standard Bank of South Africa\n", new Font(Font.HELVETICA, 14, Font.BOLD, SBPrintConstants.SCMBColor));
        ph.add(new Phrase( "The Standard Bank of South Africa Limited"
                                     + " Registered Bank Reg. No. 1962/000738/06",
                           new Font(Font.HELVETICA, 5, Font.BOLD, SBPrintConstants.SCMBColor)));
        Cell cell = new Cell(ph);
        cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
        cell.setBorderWidth(1);
        headTable.addCell(cell);
      }

      // The right cell of the first row holds the notice prepared in onOpenDocument, aligned to
      // the bottom right.
      headTable.addCell(PDFUtil.chunkCell
                              (sCGC,
                               new Font(Font.HELVETICA, 10, Font.BOLD, new Color(15, 35, 140)),
                               new Color(255, 255, 255),
                               Rectangle.BOX,
                               1,
                               Color.white,
                               Rectangle.ALIGN_RIGHT,
                               Rectangle.ALIGN_BOTTOM,
                               false));

      String s = getTITLE();
      // With two columns already filled, the title cell starts the next row; getTITLE supplies a
      // placeholder when no title was set.
      headTable.addCell(PDFUtil.chunkCell
                              (getTITLE(),
                               new Font(Font.HELVETICA, 10, Font.BOLD, new Color(15, 35, 140)),
                               new Color(255, 255, 255),
                               Rectangle.BOX,
                               1,
                               Color.white,
                               Rectangle.ALIGN_CENTER,
                               Rectangle.ALIGN_TOP,
                               false,
                               2, 1));
      table = headTable;
    }
    catch(BadElementException bex) { System.out.println(bex); }
    catch(DocumentException dex) { System.out.println(dex); }

    // Null when building the table failed; callers receive that null.
    return table;
  }

  /**
   * Builds a new footer on each call, using the page number the caller passes.
   */
  synchronized Table createFooter(int pageNumber)  {
    Table table = null;
    Table footTable;
    try {
      footTable = new Table(2);
      footTable.setWidth(100);
      footTable.setBorder(257);
      footTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      footTable.setPadding(1);
      footTable.setCellsFitPage(true);
      footTable.setSpacing(1);

      // The date is taken when the footer is built, not when the document opened.
      java.util.Date dateCurr = new java.util.Date();
      footTable.addCell(PDFUtil.chunkCell
                              ("DATE : " + PDFUtil.formattedDate(dateCurr, "EEEE dd MMMM yyyy"),
                               new Font(Font.HELVETICA, 8, Font.BOLD, new Color(15, 35, 140)),
                               new Color(211, 213, 227),
                               Rectangle.BOX,
                               1,
                               new Color(255, 255, 255),
                               Rectangle.ALIGN_LEFT,
                               Rectangle.ALIGN_MIDDLE,
                               false));
      // The page number comes from the caller rather than the writer, so the caller decides which
      // count appears.
      footTable.addCell( PDFUtil.chunkCell
                               ("Page : " + String.valueOf(pageNumber),
                               new Font(Font.HELVETICA, 8, Font.BOLD, new Color(15, 35, 140)),
                               new Color(211, 213, 227),
                               Rectangle.BOX,
                               1,
                               new Color(255, 255, 255),
                               Rectangle.ALIGN_RIGHT,
                               Rectangle.ALIGN_BOTTOM,
                               false));
      table = footTable;
    }
    catch(BadElementException bex) {  System.out.println(bex);  }
    catch(DocumentException dex) {  System.out.println(dex);  }
    return table;
  }

  public void addImage(Image im)  {
    this.image = im;
  }
  public Image getImage()  {
    return this.image;
  }
  public void addTITLE(String s)  {
    this.title = s;
  }
  public String getTITLE()  {
    // A null title falls back to a fixed placeholder heading.
    return this.title == null ? "REPORT WITH NO HEADING" : this.title;
  }
  /**
   * Has an effect only when called before the document opens.
   */
  public void setCGCPrint(boolean b)  {
    this.CGC = b;
  };
  /**
   * Read at each page start, so it turns the header on or off from the next page onward.
   */
  public void setHeaderReqd(boolean b)  {
    this.headerReqd = b;
  };
}
