/*
 * Modal print-preview dialog for pages already drawn on PrintCanvas objects. BuildPanel flattens
 * the two-dimensional canvas array row by row into pages and into one card per page. Previous and
 * Next move a 1-based current page through that CardLayout. Print turns the page-from and page-to
 * fields into a Book of the chosen canvases, sets the paper and the default print service, and
 * prints once the user accepts the printer dialog. Closing by button or window disposes the dialog
 * and passes iPrintStatus to the calling form through ResultInfo.
 */
package za.co.quabero.PrintCanvas;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;

public class pFrame extends JDialog implements SBConstants
{
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel bvpBase = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnlParentCard = new JPanel();
  JPanel pnlBTN = new JPanel();
  ScrollPane sPane = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
  CardLayout cardLayout1 = new CardLayout();
  JLabel lblPRINT = new JLabel();
  SBButton btnNEXT = new SBButton();
  SBButton btnPREV = new SBButton();
  SBButton btnPRINTinPREVIEW = new SBButton();
  SBButton btnCLOSE = new SBButton();
  SBButton btnHELP = new SBButton();
  JTextField txfPageFm = new JTextField();
  protected boolean printPerformed = false;
  PrinterJob printJ;
  PrintCanvas[] pages = null;
  int orientation;
  PrintCanvas[][] canvases;
  JPanel pnlTemp;
  /**
   * Number of page cards; it stays -1 until BuildPanel runs.
   */
  private int iTotPanelSize = -1;
  /**
   * 1-based number of the card on show, matching the card name "panelN".
   */
  private int iCurrPanel = -1;
  JPanel[] panel;
  XYLayout xYLayout1 = new XYLayout();
  JLabel lblTO = new JLabel();
  JTextField txfPageTo = new JTextField();
  JLabel lblOrientation = new JLabel();
  /**
   * When true the page fields are read-only, and Print closes the dialog after printing.
   */
  boolean autoPrint = false;
  /**
   * Form told of the result on close; it is cast to ResultInfo.
   */
  Object objCalledFm;
  /**
   * 9999 until printing is tried, 0 once the printer dialog is accepted, 1 on cancel or printer
   * error.
   */
  int iPrintStatus = 9999;

  /**
   * Modal on the session's main frame; orientation defaults to 0, which means landscape.
   */
  public pFrame(PrintCanvas[][] pc)
  {
    super(Session.getMainFrame(), true);
    try {
      canvases = pc;
      orientation = 0;
      jbInit();
     }
    catch(Exception e) {
      e.printStackTrace();
     }
  }

  public pFrame(PrintCanvas[][] pc, int orientation)
  {
    super(Session.getMainFrame(), true);
    try {
      canvases = pc;
      this.orientation = orientation;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * All fields are set before jbInit because BuildPanel reads canvases, orientation and autoPrint.
   */
  public pFrame(Object objCalledFm ,PrintCanvas[][] pc, int orientation, boolean bauto_Print)
  {
    super(Session.getMainFrame(), true);
    this.objCalledFm = objCalledFm;
    canvases = pc;
    this.orientation = orientation;
    this.autoPrint = bauto_Print;
         try
          {
             jbInit();
          }
          catch(Exception e)
          {
             e.printStackTrace();
          }

  }

  private void jbInit() throws Exception
  {
    getContentPane().setLayout(borderLayout1);
    lblOrientation.setForeground(new Color(0, 0, 127));
    lblOrientation.setFont(new Font("Helvetica", Font.PLAIN, 12));
    setBackground(Color.white);
    setSize(new Dimension(748, 300));
    setTitle("Print Preview");
    // The window close is handled in processWindowEvent instead, so the status reaches the caller.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    lblPRINT.setForeground(new Color(0, 0, 127));
    lblPRINT.setFont(new Font("Helvetica", Font.PLAIN, 12));
    lblPRINT.setText("Print Page");
    pnlBTN.setLayout(xYLayout1);
    pnlParentCard.setLayout(cardLayout1);
    btnPREV.setLabel("Previous");
    btnPREV.addActionListener(new pFrame_btnPREV_actionAdapter(this));
    btnNEXT.setLabel("Next");
    btnNEXT.addActionListener(new pFrame_btnNEXT_actionAdapter(this));
    btnPRINTinPREVIEW.setLabel("Print");
    btnHELP.setLabel("Help");
    btnHELP.addActionListener(new pFrame_btnHELP_actionAdapter(this));
    txfPageFm.setForeground(new Color(0, 0, 127));
    txfPageFm.setFont(new Font("Helvetica", Font.PLAIN, 12));
    lblTO.setForeground(new Color(0, 0, 127));
    lblTO.setFont(new Font("Helvetica", Font.PLAIN, 12));
    lblTO.setText("to");
    txfPageTo.setForeground(new Color(0, 0, 127));
    txfPageTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    btnPRINTinPREVIEW.addActionListener(new pFrame_btnPRINTinPREVIEW_actionAdapter(this));
    btnCLOSE.setLabel("Close");
    btnCLOSE.addActionListener(new pFrame_btnCLOSE_actionAdapter(this));
    bvpBase.setLayout(borderLayout2);
    getContentPane().add(bvpBase, BorderLayout.CENTER);
    sPane.setSize(new Dimension(740, 245));
    bvpBase.add(sPane, BorderLayout.CENTER);
    // Cards must exist before the card panel goes into the scroll pane and before "panel1" is
    // shown.
    BuildPanel();
    sPane.add(pnlParentCard, null);
    bvpBase.add(pnlBTN, BorderLayout.SOUTH);
    pnlBTN.add(btnNEXT, new XYConstraints(340, 4, 90, 20));
    pnlBTN.add(btnPREV, new XYConstraints(240, 4, 90, 20));
    pnlBTN.add(btnPRINTinPREVIEW, new XYConstraints(440, 4, 90, 20));
    pnlBTN.add(txfPageFm, new XYConstraints(73, 7, 29, 20));
    pnlBTN.add(btnCLOSE, new XYConstraints(540, 4, 90, 20));
    pnlBTN.add(btnHELP, new XYConstraints(640, 4, 90, 20));
    pnlBTN.add(lblPRINT, new XYConstraints(4, 7, 65, 20));
    pnlBTN.add(lblTO, new XYConstraints(108, 7, 15, 20));
    pnlBTN.add(txfPageTo, new XYConstraints(125, 7, 29, 20));
    pnlBTN.add(lblOrientation, new XYConstraints(159, 7, 79, 20));
    cardLayout1.show(pnlParentCard, "panel1");
  }
  /**
   * For canvases {{a, b}, {c}} this gives pages a, b, c and cards panel1 to panel3, each canvas in
   * its own white JPanel.
   */
  void BuildPanel()
  {
    int count = 0;
    PrintCanvas printCanvas;
    JPanel printPanel;

    Vector vPrintPanel = new Vector(100, 20);
    Vector vCanvas = new Vector(100, 20);
    String Name = "";
    int rowSize = canvases.length;
    for (int i = 0; i < canvases.length; i++)
    {
      int colSize = canvases[i].length;
      for (int x = 0; x < canvases[i].length; x++)
      {
        printPanel = new JPanel();
        printPanel.setBackground(Color.white);
        printCanvas = canvases[i][x];
        printPanel.add(printCanvas, null);
        count++;
        vPrintPanel.addElement(printPanel);
        vCanvas.addElement(printCanvas);
      }
    }
    vCanvas.trimToSize();
    pages = new PrintCanvas[vCanvas.size()];
    vCanvas.copyInto(pages);
    iTotPanelSize = vPrintPanel.size();
    // Each page becomes a card named "panel1", "panel2", ...
    for (int z = 0; z < vPrintPanel.size(); z++)
    {
      Name = "panel";
      Name = Name + String.valueOf(z+1);
      pnlParentCard.add((JPanel) vPrintPanel.elementAt(z), Name);
    }
    if (orientation == 0)
       lblOrientation.setText("LANDSCAPE");
    else
       lblOrientation.setText("PORTRAIT");

    if (autoPrint)
    {
       txfPageFm.setEditable(false);
       txfPageTo.setEditable(false);
    }
    // Starts on page 1 with the To field on the last page; Next is off when there is only one
    // page.
    iCurrPanel = 1;
    txfPageFm.setText("1");
    btnPREV.setEnabled(false);
    if (iCurrPanel == iTotPanelSize)
    {
       btnNEXT.setEnabled(false);
       txfPageTo.setText("1");
    }
    else
    {
       btnNEXT.setEnabled(true);
       txfPageTo.setText(String.valueOf(iTotPanelSize));
    }
    
  }
  protected void processWindowEvent(WindowEvent e)
  {                    
      super.processWindowEvent(e);
      // Closing the window disposes the dialog and passes the status back, whatever the owner.
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {                                                                                                                                   
         dispose();
         // This cast has no try around it, so objCalledFm must implement ResultInfo here.
         if (objCalledFm != null)
            ((ResultInfo) objCalledFm).processResult(this, new Integer(iPrintStatus));
      }
      
  }
   void btnPREV_actionPerformed(ActionEvent e)
   {
      // Stops at page 1; EnableDisableButton then sets both buttons from the new position.
      if (iCurrPanel > 1)
      {
         iCurrPanel -= 1;
         String str = "panel" + iCurrPanel;
         cardLayout1.show(pnlParentCard, str);
      }
      EnableDisableButton();
   }
   void this_windowClosing(WindowEvent e)
   {
   dispose();
   }
   void btnNEXT_actionPerformed(ActionEvent e)
   {
      // Stops at the last page.
      if (iCurrPanel < iTotPanelSize)
      {
         iCurrPanel += 1;
         String str = "panel" + iCurrPanel;
         cardLayout1.show(pnlParentCard, str);
      }
         EnableDisableButton();
   }
   /**
    * Next is on while pages remain after the current one; Previous is off only on page 1.
    */
   void EnableDisableButton()
   {
      if (iCurrPanel < iTotPanelSize)
         btnNEXT.setEnabled(true);
      else
         btnNEXT.setEnabled(false);
      if (iCurrPanel == 1)
         btnPREV.setEnabled(false);
      else
         btnPREV.setEnabled(true);
   }
   void btnPRINTinPREVIEW_actionPerformed(ActionEvent e)
   {
      startPrinting();
      // With autoPrint the dialog closes through the same path as the Close button, so the status
      // still reaches the caller.
      if (autoPrint)
         processActionEvent(new ActionEvent(btnCLOSE,ActionEvent.ACTION_PERFORMED,"Close"));
   }
   void processActionEvent(ActionEvent e)
   {
      // Only the close command, in any letter case, is acted on; other commands are ignored.
      if (e.getActionCommand().equalsIgnoreCase("close"))
         btnCLOSE_actionPerformed(e);
   }
   void startPrinting()
   {
      // getPrinterJob is static, so calling it through the still-null field is legal and returns a
      // new job.
      printJ = printJ.getPrinterJob();
      PageFormat pageFormat = printJ.defaultPage();
      // A page field that is not a number is reported and nothing prints.
      int pageFrom;
      int pageTo;
      try
      {
         pageFrom = Integer.parseInt(txfPageFm.getText());
         pageTo = Integer.parseInt(txfPageTo.getText());
      }
      catch (NumberFormatException ne)
      {
         // rangeCheck shows the message for whichever field failed.
         rangeCheck();
         return;
      }
      
      if (orientation == 0)
         pageFormat.setOrientation(pageFormat.LANDSCAPE);
      else
         pageFormat.setOrientation(pageFormat.PORTRAIT);
      Paper paper = pageFormat.getPaper();
      // Sizes are in points; the imageable area leaves a 9-point margin on every side, so the
      // printable width is 595.44 - 18 = 577.44.
      paper.setSize(595.4399999999999, 842.40);

      paper.setImageableArea(9.0, 9.0, paper.getWidth() - 18.0, paper.getHeight() - 18.0);
      pageFormat.setPaper(paper);
      
      Book book = new Book();
      int pageCount = pages.length;

      // Out-of-range values are clamped: with 5 pages, From 3 and To 9 print pages 3 to 5, From 0
      // becomes 1, and From 2 with To 0 prints 2 to 5.
      if (pageTo > pageCount) pageTo = pageCount;
      if (pageFrom > pageCount || pageFrom <= 0)  pageFrom = 1;
      if (pageTo < pageFrom && pageTo <= 0) pageTo = pageCount;
      // A positive end page before the start page leaves nothing to print.
      if (pageTo < pageFrom)
      {
         MessageBox.error(this, "Range Error : Page To < Page From !!");
         return;
      }

      // Page numbers are 1-based and the array is 0-based, so From 3 starts at pages[2]; the Book
      // calls each canvas's Printable.print with this format.
      for (int i = pageFrom - 1; i < pageTo; i++)
      {
         book.append(pages[i], pageFormat);
      }

      printJ.setPageable(book);

      // If the default service cannot be set, the exception is dropped and the job keeps the
      // service it already had.
      PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
      if ( null != ps ) 
      {try {
         printJ.setPrintService( ps );
      } catch ( PrinterException ex )
      {
      }
      }
      // Printing only happens after the user accepts the dialog. A PrinterException after that is
      // logged and the status is set to 1.
      if ( printJ.printDialog()) 
      {
          printPerformed = true;
          iPrintStatus=0;
          try 
          {
              printJ.print();
          } catch ( PrinterException pe )
          {
              System.out.println( "Printer Error: " + pe.toString());
              iPrintStatus=1;
          }
      } 
      else 
      {
          printPerformed = false;
          iPrintStatus=1;
      }
   }
   /**
    * Closes the dialog and sends the print status to the calling form, if any.
    **/
   void btnCLOSE_actionPerformed(ActionEvent e)
   {
      dispose();
      if (objCalledFm != null)
      {
         try
         {
            ((ResultInfo) objCalledFm).processResult(this, new Integer(iPrintStatus));
         }
         catch (ClassCastException ex1)
         { /* the calling form does not implement ResultInfo */
         }
      }
   }
   /**
    * check for the pages entered by the user
    **/
   int rangeCheck()
   {
      // Returns -1 after a message for each failed check, otherwise To minus From: From 2 and To 5
      // give 3. A From that is not a number leaves ipageFm at 0, so the less-than-1 message
      // follows as well.
      int ret = 0;
      int ipageFm = 0;
      int ipageTo = 0;
      try
      {
         ipageFm = Integer.parseInt(txfPageFm.getText());
      }
      catch (NumberFormatException ne)
      {
         MessageBox.error(this, "Page From : Invalid Number ");
         txfPageFm.requestFocus();
         ret = -1;
      }
      if (ipageFm < 1)
      {
         MessageBox.error(this, "Page From : Page No less than 1 !!!! ");
         txfPageFm.requestFocus();
         ret = -1;
      }
      try
      {
         ipageTo = Integer.parseInt(txfPageTo.getText());
      }
      catch (NumberFormatException ne)
      {
         MessageBox.error(this, "Page To : Invalid Number ");
         txfPageTo.requestFocus();
         ret = -1;
      }
      if (ret != -1)
      {
         ret = ipageTo - ipageFm;
         if (ret < 0)
         {
            MessageBox.error(this, "Range Error : Page To < Page From !!");
            ret = -1;
         }
         // To is checked against the page count even when the order of From and To is fine.
         if (ipageTo > pages.length)
         {
            MessageBox.error(this, "Range Error : 1 < Page To < " + String.valueOf(pages.length));
            ret = -1;
         }
      }
      return ret;
   }
   void btnHELP_actionPerformed(ActionEvent e)
   {
      // The help page path is joined with the host's file separator.
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "print.html");
   }
}
