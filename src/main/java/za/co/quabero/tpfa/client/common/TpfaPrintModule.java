/*
 * Turns a list of invoice records into one HTML page per record, shows the pages one at a time in
 * a preview window, and prints them on request. The constructor stores the records and runs
 * jbInit, which converts every record through buildPages and generateHTML (header, address block,
 * footer) into printPages, builds the preview window, loads the first page and wires the buttons.
 * Previous and Next move pageCounter through printPages, and setButtonsEnable keeps it inside the
 * list. Print hands all pages, a hidden print pane and the shared PageFormat to print. The
 * orientation field sets the length of the text rules drawn by drawLine and drawTopLine.
 */
package za.co.quabero.tpfa.client.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;

/**
 * The window is built and shown in the constructor, so creating an instance opens the preview
 * straight away.
 */
public class TpfaPrintModule {

   /**
    * Runs once when the class loads, before any frame is built, so the Swing components created
    * here use the platform's native look and feel; if it cannot be set, the exception is ignored
    * and the default stays.
    */
   static
   {
      try
      { 
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception exc){}
   }
   
    /**
     * Each inner Vector is read by fixed position in generateHTML, buildHeader and buildFooter, so
     * it needs at least 35 elements (the highest index read is 34) and non-null values at every
     * index read, or elementAt or toString throws.
     */
    private Vector printData   = new Vector();     //Vector of Vectors, one per page to print
    private Vector headings    = new Vector();
    /**
     * Starts as PageFormat.PORTRAIT (value 1); jbInit, drawLine, drawTopLine and the PageFormat
     * all read it.
     */
    private int orientation = PageFormat.PORTRAIT;
    private String reportTitle = "";
    private int pageNo = 1;
    /**
     * Kept in the same order as printData: page i in the preview and in the print run comes from
     * record i.
     */
    private Vector printPages = new Vector();   //Vector of Strings representing html of page data.
                                                //Each String will print on a page.
    private int pageCounter = 0;
    
    /**
     * Holds printPane so the pane has a parent container; jbInit sets it invisible, and only its
     * pane is used, as the source for print.
     */
    private JFrame printFrame = new JFrame();
    private JFrame previewFrame = new JFrame("Print Preview");  //Previewing done in html format
    private int rowsPerPage = 0;
    
    /**
     * Shared by every page: jbInit sets its orientation and Paper, and print passes it to the job
     * unchanged.
     */
    private PageFormat pf = new PageFormat();
    
    private JPrintablePane printPane = new JPrintablePane();  //Used for printing
    private JPrintablePane previewPane = new JPrintablePane();  //Used for previewing on HTML
    
    //Panels Start *************************************************
    
    //Labels
      private SBLabel lblPrintPage = new SBLabel("Print Page");
      private SBLabel lblFromPage = new SBLabel("");
      private SBLabel lblTo = new SBLabel("to");
      private SBLabel lblToPage = new SBLabel("");
      private SBLabel lblOrientation = new SBLabel("");
    
    //Buttons
      private SBButton btnPrevious = new SBButton("Previous");
      private SBButton btnNext = new SBButton("Next");
      private SBButton btnPrint = new SBButton("Print");
      private SBButton btnCancel = new SBButton("Cancel");
      /**
       * Holds the same button instances that addListeners registers on, so the buttons placed by
       * buttonPanel are the ones that react.
       */
      private AbstractButton[] buttons =   {btnPrevious,btnNext,btnPrint, btnCancel};
      
    //Button layout Panel
      private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);
    
   //Panels End *************************************************

    //Constructor
        public TpfaPrintModule(Vector printData) {

            // Must be stored before jbInit runs, because jbInit builds the pages from it.
            this.printData = printData;
            
            // Any exception from building the pages or the window is printed and swallowed, so the
            // constructor still returns. An empty printData, for example, makes elementAt(0) in
            // jbInit throw after the preview frame is already visible and before the listeners are
            // added.
            try {
                jbInit();
            } 
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    //Component initialization.
      private void jbInit() throws Exception {
          // With the default PORTRAIT this branch runs, giving 60 rows and the label PORTRAIT;
          // REVERSE_LANDSCAPE matches neither branch, which leaves the label empty and rowsPerPage
          // at 0.
          if(orientation == PageFormat.PORTRAIT) {
              this.rowsPerPage = 60;              
              lblOrientation.setText("PORTRAIT");
          }
          else if(orientation == PageFormat.LANDSCAPE) {
              this.rowsPerPage = 44;              
              lblOrientation.setText("LANDSCAPE");
          }

          this.previewFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
          this.lblFromPage.setSize(60,20);
          this.lblToPage.setSize(60,20);
          // Every record is converted to HTML up front, so paging later only swaps finished
          // strings into previewPane.
          this.printPages = buildPages(printData); //Builds the pages needed for printing
          // The print pane stays hidden, so it gets an explicit size here rather than one from a
          // layout.
          this.printPane.setSize(new java.awt.Dimension(1148, 1475));
          printPane.setContentType("text/html");
          printPane.setEditable(false);
          previewFrame.setBounds(100,100,700,400);
          previewPane.setContentType("text/html");
          previewPane.setEditable(false);
          printFrame.getContentPane().add(printPane);
          JScrollPane sc = new JScrollPane(this.previewPane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          JPanel panel = new JPanel(new BorderLayout());
          JPanel bottomPanel = new JPanel(new BorderLayout());
          JPanel labelPanel = new JPanel();
          labelPanel.add(lblPrintPage);
          labelPanel.add(lblFromPage);
          labelPanel.add(this.lblTo);
          labelPanel.add(this.lblToPage);
          labelPanel.add(this.lblOrientation);
          bottomPanel.add(this.buttonPanel,BorderLayout.CENTER);
          bottomPanel.add(labelPanel,BorderLayout.WEST);
          panel.add(sc,BorderLayout.CENTER);
          panel.add(bottomPanel,BorderLayout.SOUTH);
        
          previewFrame.getContentPane().add(panel);
          printFrame.setVisible(false);          
          previewFrame.setVisible(true);
          printPane.setVisible(false);
          previewPane.setVisible(true);
          this.previewPane.setEditable(false);
          // Shows the first page; this is the step that needs at least one record.
          this.previewPane.setText(printPages.elementAt(0).toString());
          
          // Paper units are 1/72 inch; the imageable area starts one unit in from the top-left
          // corner and measures 948 by 1475 units.
          Paper paper = new Paper();
          paper.setImageableArea(1.0,1.0,948.0,1475.0);
            
          // The orientation goes on the PageFormat, which print later passes to setPrintable.
          this.pf.setOrientation(this.orientation);
          this.pf.setPaper(paper);

          // lblToPage shows the page count, and lblFromPage shows the 1-based number of the
          // visible page, which the Previous and Next handlers keep as pageCounter + 1.
          lblToPage.setText(printPages.size()+"");
          lblFromPage.setText("1");

          // This starting state matches setButtonsEnable for pageCounter 0: Previous is off, and
          // Next is off as well when there is only one page.
          btnPrevious.setEnabled(false);
          if(printPages.size() == 1)
                btnNext.setEnabled(false);

          // Listeners are added last, after the pages and labels that the handlers read already
          // exist.
          addListeners();
          
          sc.getVerticalScrollBar().setValue(0);
      }

        
 //Method to add action listeners
  private void addListeners() {
      this.btnPrint.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 btnPrint_actionPerformed(e);
             }
         });
      this.btnPrevious.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 btnPrevious_actionPerformed(e);
             }
      });
      this.btnNext.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 btnNext_actionPerformed(e);
             }
      });
      this.btnCancel.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 btnCancel_actionPerformed(e);
             }
      });      
  }
    
    //*****Action MEthods************************************************
    private void btnPrint_actionPerformed(ActionEvent e) {
        // When the user cancels the print dialog, print also returns normally, so the preview
        // closes in that case too.
        try {
            print(printPages,printPane,pf);
            previewFrame.dispose();
        } 
        catch (PrinterException pe) {
            JOptionPane.showMessageDialog(previewFrame,pe.getMessage(),"Printer Exception",JOptionPane.ERROR_MESSAGE);
       }        
    }
    
    /**
     * pageCounter is the zero-based index of the page shown in previewPane. The decrement before
     * elementAt cannot go below 0, because setButtonsEnable disables Previous whenever pageCounter
     * is 0.
     */
    private void btnPrevious_actionPerformed(ActionEvent e) {
        previewPane.setText((String) printPages.elementAt(--pageCounter));
        this.lblFromPage.setText((pageCounter +1)+"");  //+1 Since pageCounter always one behind
        setButtonsEnable();
    }
    
    /**
     * The pre-increment stays below printPages.size() because Next is disabled at the last index.
     */
    private void btnNext_actionPerformed(ActionEvent e) {
        previewPane.setText((String) printPages.elementAt(++pageCounter));
        this.lblFromPage.setText((pageCounter +1)+"");  //+1 Since pageCounter always one behind
        setButtonsEnable();
    }

    /**
     * Closes only the preview; nothing is printed and the page list is left as it is.
     */
    private void btnCancel_actionPerformed(ActionEvent e) {
        previewFrame.dispose();
    }
    
    /**
     * Recomputes both buttons from pageCounter after each move. With 3 pages, index 0 enables only
     * Next, index 1 enables both, and index 2 enables only Previous. A single page disables both,
     * and that check comes first because index 0 is then also the last index.
     */
    private void setButtonsEnable() {
        
        if(this.printPages.size() == 1) {
            this.btnPrevious.setEnabled(false);
            this.btnNext.setEnabled(false);
        }
        else if(pageCounter == 0) {
            this.btnPrevious.setEnabled(false);
            this.btnNext.setEnabled(true);
        }
        else if(pageCounter == printPages.size() -1) {
            this.btnPrevious.setEnabled(true);
            this.btnNext.setEnabled(false);            
        }
        else {
            this.btnPrevious.setEnabled(true);
            this.btnNext.setEnabled(true);
        }
    }
    
    /**
     * Produces one HTML string per record, in the same order; an empty printData yields an empty
     * Vector. Each element must be a Vector, or the cast throws ClassCastException.
     */
    public Vector buildPages(Vector printData) {
        
        String pageText = "";
        int size = printData.size();
        Vector pages = new Vector();
        
        for(int x =0; x< size;x++){
            Vector o = new Vector();
            o =(Vector) printData.elementAt(x);
            pages.add(generateHTML(o));
        }
        
        return pages;
    }
    
    
    /**
     * Builds a complete HTML document for one record by string concatenation: buildHeader's
     * output, a right-aligned month-end date from element 16, element 17 after a fixed caption, an
     * address-style block of elements 12, 1 to 5, 13 and 15, a rule, then buildFooter's output.
     * Every value is trimmed and inserted as it is.
     */
    public String generateHTML(Vector tpfaTrans) {
        
        String text = "";
        text += "\n<html>";
        text += "\n<body>";
        text += "\n" + buildHeader(tpfaTrans);
        text += "\n<table cellspacing=4 cellpadding=-4>";    
        text += "\n<tr>";
        text += "\n<td nowrap width=400>";
        text += "\n</td>";
        text += "\n<td nowrap align=right>";
        // Element 16 is read as a string whose first six characters are the year followed by the
        // month.
        text += "\n<font face=arial size=3>Date: " +this.translateMonthEndDay(tpfaTrans.elementAt(16).toString().trim());
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n</table>";
        text +=  "\n<table cellspacing=4 cellpadding=-4>";
        text += "\n<tr>";
        text += "\n<td nowrap width=400>";
        text += "\n</td>";
        text += "\n<td nowrap align=right>";
        text += "\n<font face=arial size=3>TPFA Tax Invoice Number: " +tpfaTrans.elementAt(17).toString().trim();
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n</table>";       
        text += "\n<table cellspacing=4 cellpadding=-4>";
        
        text += "\n<tr>";
        text += "\n<td nowrap align=left>" + tpfaTrans.elementAt(12).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n";
        text += "\n<tr>";
        // Element 1 appears here after "c/o " and also in bold at the top through buildHeader;
        // elements 2 to 5 likewise appear in both places.
        text += "\n<td nowrap align=left>c/o "+tpfaTrans.elementAt(1).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>" + tpfaTrans.elementAt(2).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>" + tpfaTrans.elementAt(3).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>" +tpfaTrans.elementAt(4).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>"+tpfaTrans.elementAt(5).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>Account Number : "+tpfaTrans.elementAt(13).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n";
        text += "\n<tr>";
        text += "\n<td nowrap align=left>" +tpfaTrans.elementAt(15).toString().trim();
        text += "\n<font face=arial size=2>";
        text += "\n</td>";
        text += "\n</tr>";
        text += "\n</table>";
        // With PORTRAIT (1) drawLine returns 80 underscores; LANDSCAPE (0) would give 130.
        text += "\n<nowrap> " + drawLine(this.orientation);
        text += "\n"+buildFooter(tpfaTrans);
        text += "\n</body>";
        text += "\n</html>";
        
        return text;
    }
    
    /**
     * Top block: element 1 large and bold with element 6 bold at the right, elements 2 to 5 on
     * their own rows in the smallest font, an underscore rule, the centred title, then an overline
     * rule beneath it.
     */
    private String buildHeader(Vector tpfaTrans) {

         String text = "";
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td nowrap width=400>";
         text += "\n<font face=arial size=5><b>"+tpfaTrans.elementAt(1).toString().trim()+"</b>";
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         text += "\n<font face=arial size=3><b>"+ tpfaTrans.elementAt(6).toString().trim()+"</b>";
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n";
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n<font face=arial size=1 </font>"+tpfaTrans.elementAt(2).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n<font face=arial size=1 </font>"+tpfaTrans.elementAt(3).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n<font face=arial size=1 </font>"+tpfaTrans.elementAt(4).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n<font face=arial size=1 </font>"+tpfaTrans.elementAt(5).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";
         text += "\n </table>";
         text += "\n<nowrap> " + drawLine(this.orientation);
         text += "\n <table cellspacing=4 cellpadding=-3>";
         text += "\n <tr>";
         text += "\n <td nowrap width=250>";
         text += "\n";
         text += "\n </td>";
         text += "\n <td nowrap width=400 align=centre>";
         String header = "Tax Invoice";
         // The comparison is exact after trimming, so only "Y" adds the suffix; "y" or "Yes" leave
         // the plain title.
         if(tpfaTrans.elementAt(18).toString().trim().equals("Y"))
              header +=  " - COPY";
         text += "\n<font face=arial size=4><b>"+header+"</b>";
         text += "\n </td>";
         text += "\n </tr>";      
         text += "\n</table>";
         text += "\n<nowrap> "+drawTopLine(this.orientation);
         return text;
    }
    
    /**
     * Lays out a three-column Date / Description / Amount section: a row from elements 20 to 22,
     * an optional row from 25 and 26, a row from 29 and 30, then elements 33 and 34 between a
     * single and a double rule, 20 empty rows, a rule and a fixed page label. Every dated row
     * reuses element 20.
     */
    private String buildFooter(Vector tpfaTrans) {
        
         String text = "";
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td nowrap width=200 align=left>";
         text += "\n<font face=arial size=3><b>Date</b>";
         text += "\n</td>";
         text += "\n<td nowrap width=200 align=left>";
         text += "\n<font face=arial size=3><b>Description</b>";
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         text += "\n<font face=arial size=3><b>Amount</b>";
         text += "\n  </td>";
         text += "\n </tr>";            
         text += "\n</table>";
         text += "\n<nowrap> "+drawTopLine(this.orientation);
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td nowrap width=200 align=left>";
         // formatDate turns a yyyyMMdd string into dd/MM/yyyy and leaves any text it cannot parse
         // unchanged.
         text += "\n<font face=arial size=3>"+formatDate(tpfaTrans.elementAt(20).toString().trim());
         text += "\n</td>";
         text += "\n<td nowrap width=200 align=left>";
         text += "\n<font face=arial size=3>"+tpfaTrans.elementAt(21).toString().trim();
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         // The literal "R " goes before each amount; the amount text itself is not reformatted.
         text += "\n<font face=arial size=3>R "+tpfaTrans.elementAt(22).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";            
         text += "\n</table>";
         // A blank element 25 (empty after trimming) still emits an empty row of the same table
         // shape, so the rows below keep their position whether or not this line has content.
         if(tpfaTrans.elementAt(25).toString().trim().equals("")) 
         {
            text += "\n<table cellspacing=4 cellpadding=-4>";
             text += "\n<tr>";
             text += "\n<td nowrap width=200 align=left>";
             text += "\n<font face=arial size=3>";
             text += "\n</td>";
             text += "\n<td nowrap width=200 align=left>";
             text += "\n<font face=arial size=3>";
             text += "\n</td>";
             text += "\n<td nowrap align=right>";
             text += "\n<font face=arial size=3>";
             text += "\n  </td>";
             text += "\n </tr>";            
             text += "\n</table>";
         }
         else
         {
             text += "\n<table cellspacing=4 cellpadding=-4>";
             text += "\n<tr>";
             text += "\n<td nowrap width=200 align=left>";
             text += "\n<font face=arial size=3>"+formatDate(tpfaTrans.elementAt(20).toString().trim());
             text += "\n</td>";
             text += "\n<td nowrap width=200 align=left>";
             text += "\n<font face=arial size=3>"+tpfaTrans.elementAt(25).toString().trim();
             text += "\n</td>";
             text += "\n<td nowrap align=right>";
             text += "\n<font face=arial size=3>R "+tpfaTrans.elementAt(26).toString().trim();
             text += "\n  </td>";
             text += "\n </tr>";            
             text += "\n</table>";
         }
         
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td nowrap width=200 align=left>";
         text += "\n<font face=arial size=3>"+formatDate(tpfaTrans.elementAt(20).toString().trim());
         text += "\n</td>";
         text += "\n<td nowrap width=200 align=left>";
         text += "\n<font face=arial size=3>"+tpfaTrans.elementAt(29).toString().trim();
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         text += "\n<font face=arial size=3>R "+tpfaTrans.elementAt(30).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";            
         text += "\n</table>";
         //Middle
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td nowrap width=400 align=left>";
         text += "\n<font face=arial size=3>";
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         // Builds 18 underscores, then swaps each one for U+2500, the light horizontal box-drawing
         // line, giving an 18-character rule in the amount column above element 34.
         String underSc = "";
         for(int y=0;y<18;y++) 
          underSc += "_";
         underSc = underSc.replace('_','\u2500');
         text += "\n<font face=arial size=3>" + underSc;
         text += "\n  </td>";
         text += "\n </tr>";       
         text += "\n</table>";
         
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td width=400 align=left>";
         // This cell has no nowrap, so a long element 33 can wrap within its width of 400.
         text += "\n<font face=arial size=3>"+tpfaTrans.elementAt(33).toString().trim();
         text += "\n</td>";
         text += "\n<td nowrap align=right>";
         text += "\n<font face=arial size=3>R "+tpfaTrans.elementAt(34).toString().trim();
         text += "\n  </td>";
         text += "\n </tr>";            
         text += "\n</table>";
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td width=400 align=center>";
         text += "\n<font face=arial size=3>";
         text += "\n</td>";
        text += "\n<td nowrap align=right>";
         // The same 18-character loop, but with U+2550, the double horizontal box-drawing line,
         // placed under the element 34 amount.
         underSc = "";
        for(int y=0;y<18;y++) 
          underSc += "_";
         underSc = underSc.replace('_','\u2550');
        text += "\n<font face=arial size=3>" + underSc;
         text += "\n  </td>";
         text += "\n </tr>";       
         text += "\n</table>";
         // Twenty empty rows from buildSpacer come before the closing rule and the page label.
         text += "\n" +buildSpacer();
         text += "\n<nowrap> " + drawLine(this.orientation);
         text += "\n<table cellspacing=4 cellpadding=-4>";
         text += "\n<tr>";
         text += "\n<td width=600 align=center>";
         // The label is fixed text: each record becomes its own one-page document, so every page
         // reads Page 1 of 1.
         text += "\n<font face=arial size=3>"+"<b>Page 1 of 1<b>";
         text += "\n</td>";
         text += "\n</tr>";
         text += "\n</table>";

        return text;
    }
    
    
    /**
     * Returns 20 copies of an empty table row and cell; it adds no table tag of its own.
     */
    public String buildSpacer() {
        
      String text = "";
      for(int x =0; x < 20; x++) {
         text += "\n <tr>";
         text += "\n  <td>";
         text += "\n";
         text += "\n  </td>";
         text += "\n </tr>";
         
      }
      
      return text;
    }
    
    /**
     * SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of failing
     * (month 13 moves into the next year). parse reads from the start of the string, so trailing
     * extra characters are ignored. A ParseException is swallowed and the input comes back
     * unchanged.
     */
    public String formatDate(String date) {
      String s = date;  
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
      try 
      {
        Date d = sdf.parse(date);
        s = sdf2.format(d);
      }
      catch(ParseException pe)
      {}
      return s;
    }
    
    /**
     * Writes the given text to a fixed file path, creating the file if it is absent and replacing
     * its contents otherwise. The bytes use the platform default charset, and any exception is
     * ignored.
     */
    public void makefile(String text) {
        try{
            File file = new File("c:/printing.html");
            file.createNewFile();
            FileOutputStream sr = new FileOutputStream(file);
            sr.write(text.getBytes());
            sr.close();
            file =null;
          }

        catch(Exception e){}

      }

    /**
     * The printable is registered once, and its text is then swapped before each print() call, so
     * every page goes out as its own print job. If the user cancels the dialog, nothing is
     * printed. Exceptions from the dialog or from printing are logged here and passed on: the
     * Print button shows a PrinterException's message and keeps the preview open.
     */
    public void print(Vector printPages,JPrintablePane printPane, PageFormat pf) throws PrinterException {
        
        // getPrinterJob returns a new job on each call, so dialog choices are not carried over
        // between presses of Print.
        PrinterJob prnjob = PrinterJob.getPrinterJob();
        // The pane is registered by reference together with the fixed PageFormat from jbInit;
        // choices made in the print dialog do not replace that format.
        prnjob.setPrintable(printPane,pf);
        try {
            if (prnjob.printDialog()) {
                for(int i = 0;printPages.size() > i;i++) {
                    printPane.setText((String) printPages.elementAt(i));
                    prnjob.print();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The Print button handler catches only PrinterException, so unchecked exceptions
            // rethrown here escape its handler without disposing the preview.
            throw e;
        }
        
    }
    
    /**
     * Builds a month-end date as dd/MM/yyyy from the first six characters, year then month. Months
     * 01, 03, 05, 07, 08, 10 and 12 give day 31; 04, 06, 09 and 11 give 30; 02 gives 28. Any other
     * month text returns the input unchanged. For month 09 the result is 30/09/ followed by the
     * first four characters. Input shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    private String translateMonthEndDay(String date) {
     String text = "" + date;
     String month = date.substring(4,6);
     String year = date.substring(0,4);
     if((month.equals("01")) || (month.equals("03")) || (month.equals("05")) || (month.equals("07")) || (month.equals("08")) ||  
        (month.equals("10")) || (month.equals("12")))
         text = "31/"+month+"/"+year;
    if((month.equals("04")) || (month.equals("06")) || (month.equals("09")) || (month.equals("11")))
         text = "30/"+month+"/"+year;
    if((month.equals("02"))) 
         text = "28/"+month+"/"+year;
    
    return text;
    }
    
    /**
     * Returns a row of underscores whose length depends on orientation: 130 for LANDSCAPE (0), 80
     * for PORTRAIT (1), and an empty string for any other value, such as REVERSE_LANDSCAPE (2).
     */
    private String drawLine(int orient) {
        
        String textLine = "";
        int index = 0;
        if(orient == 0)
            index = 130;
        else if(orient == 1)
            index = 80;
        for(int y=0;y<index;y++)
            textLine += "_";
        return textLine;
    }

    /**
     * Uses the same lengths as drawLine, but replaces each underscore with U+00AF (macron), so the
     * rule sits at the top of its text line instead of the bottom.
     */
    private String drawTopLine(int orient) {
        
        String textLine = "";
        int index = 0;
        if(orient == 0)
            index = 130;
        else if(orient == 1)
            index = 80;
        for(int y=0;y<index;y++) 
            textLine += "_";
        textLine = textLine.replace('_','\u00AF');
        return textLine;
    }
}
