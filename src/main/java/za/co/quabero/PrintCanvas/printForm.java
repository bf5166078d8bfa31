/*
 * Shows a modal print-preview dialog over the session's main frame, in which each supplied JPanel
 * is one page, and prints a chosen page range through the Java printing API. jbInit lays out the
 * controls and calls paintCanvas, which puts every page into a CardLayout under the names panel1
 * to panelN. Previous and Next move iCurrPanel and show the matching card. Print validates the
 * From and To fields in rangeCheck, stores the 0-based range, shows the print dialog and runs the
 * job on a printThread, which calls back print for each page index. Closing by button or by window
 * disposes the dialog and passes printPerformed to the caller when the caller is a ResultInfo.
 */
package za.co.quabero.PrintCanvas;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.Array;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;

public class printForm
    extends JDialog
    implements SBConstants, Printable {
  /**
   * This is stored only by the constructor that takes an Object array.
   */
  Object[] objectArray;
  JPanel pnlParentCard = new JPanel();
  JPanel pnlBTN = new JPanel();
  JScrollPane sPane = new JScrollPane(JScrollPane.
                                      VERTICAL_SCROLLBAR_ALWAYS,
                                      JScrollPane.
                                      HORIZONTAL_SCROLLBAR_ALWAYS);
  CardLayout cardLayout1 = new CardLayout();

  SBLabel lblPRINT = new SBLabel("Print Page");

  SBButton btnNEXT = new SBButton("Next");
  SBButton btnPREV = new SBButton("Previous");
  SBButton btnPRINTinPREVIEW = new SBButton("Print");
  SBButton btnCLOSE = new SBButton("Close");
  SBButton btnHELP = new SBButton("Help");
  SBTextField txfPageFm = new SBTextField();
  SBLabel lblTO = new SBLabel("to");
  SBTextField txfPageTo = new SBTextField();
  SBLabel lblOrientation = new SBLabel();
  /**
   * Holds the pages to preview and print, in page order. The same panels are added into the cards
   * and later handed to print.
   */
  JPanel[] SBpp = null;

  int rowTemp = 0;
  /**
   * Holds the page count, which stays -1 until paintCanvas sets it from SBpp.
   */
  private int iTotPanelSize = -1;
  /**
   * Holds the 1-based number of the page being shown, which matches the card names; paintCanvas
   * sets it to 1.
   */
  private int iCurrPanel = -1;
  /**
   * Stays portrait unless the orientation constructor sets it. It must be set before jbInit runs,
   * because jbInit sizes the cards and pages from it.
   */
  int orientation = PageFormat.PORTRAIT;

  /**
   * Holds one null-layout holder per page; each holder is a card in pnlParentCard.
   */
  JPanel panel[];
  /**
   * This caller is told the outcome on close, but only if it implements ResultInfo.
   */
  Object objCalledFm;
  /**
   * Becomes true once the user confirms the print dialog and is reported to the caller on close.
   */
  protected boolean printPerformed = false;
  boolean autoPrint; // If true the dialog closes itself after printing

  PrinterJob printJ;

  /**
   * 0-based first and last panel of the range being printed, set by startPrinting.
   */
  private int iPrintFm = 0;
  private int iPrintTo = 0;

  /**
   * Builds a portrait preview with no caller to notify and autoPrint false.
   */
  public printForm(JPanel[] pp) {
    super(Session.getMainFrame(), true);
    SBpp = pp;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public printForm(Object objCalledFm, JPanel[] pp, boolean autoPrint) {
    super(Session.getMainFrame(), true);
    this.objCalledFm = objCalledFm;
    this.autoPrint = autoPrint;
    SBpp = pp;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public printForm(Object objCalledFm, JPanel[] pp, boolean autoPrint,
                   Object[] oArray) {
    super(Session.getMainFrame(), true);
    this.objCalledFm = objCalledFm;
    this.autoPrint = autoPrint;
    SBpp = pp;
    objectArray = oArray;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public printForm(Object objCalledFm, JPanel[] pp, boolean autoPrint,
                   int orientation) {
    super(Session.getMainFrame(), true);
    this.objCalledFm = objCalledFm;
    this.autoPrint = autoPrint;
    // The orientation is assigned before jbInit so that the layout and page sizes use it.
    this.orientation = orientation;
    SBpp = pp;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    getContentPane().setLayout(new BorderLayout());
    // Closing is left to the window listener, so a window close goes through this_windowClosing
    // and reports to the caller just as the Close button does.
    this.setDefaultCloseOperation(
        JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    this.setBackground(Color.white);
    this.setFont(new Font("Helvetica", Font.PLAIN, 9));
    this.setSize(new Dimension(748, 300));
    this.setTitle("Print Preview");
    pnlParentCard.setLayout(cardLayout1);
    pnlParentCard.setBackground(Color.white);

    Dimension dim = null;

    // The card area is a little larger than a page: 810x570 around an 810x560 landscape page, and
    // 560x820 around a 560x810 portrait page.
    if (orientation == PageFormat.LANDSCAPE) {
      dim = new Dimension(810, 570);
    }
    else {
      dim = new Dimension(560, 820);
    }
    pnlParentCard.setPreferredSize(dim);

    btnPREV.setFocusPainted(false);
    btnNEXT.setFocusPainted(false);
    btnCLOSE.setFocusPainted(false);

    btnPREV.addActionListener(new printForm_btnPREV_actionAdapter(this));
    btnNEXT.addActionListener(new printForm_btnNEXT_actionAdapter(this));
    btnHELP.addActionListener(new printForm_btnHELP_actionAdapter(this));
    btnPRINTinPREVIEW.addActionListener(new printForm_btnPRINTinPREVIEW_actionAdapter(this));
    btnCLOSE.addActionListener(new printForm_btnCLOSE_actionAdapter(this));

    sPane.setSize(new Dimension(740, 245));
    sPane.setAutoscrolls(true);
    sPane.getViewport().add(pnlParentCard);

    lblPRINT.setPreferredSize(new Dimension(65, 20));

    txfPageFm.setPreferredSize(new Dimension(30, 20));

    lblTO.setPreferredSize(new Dimension(15, 20));

    txfPageTo.setPreferredSize(new Dimension(30, 20));

    lblOrientation.setPreferredSize(new Dimension(78, 20));

    btnPREV.setPreferredSize(new Dimension(90, 20));
    btnNEXT.setPreferredSize(new Dimension(90, 20));
    btnPRINTinPREVIEW.setPreferredSize(new Dimension(90, 20));
    btnCLOSE.setPreferredSize(new Dimension(90, 20));
    btnHELP.setPreferredSize(new Dimension(90, 20));

    pnlBTN.add(lblPRINT, null);
    pnlBTN.add(txfPageFm, null);
    pnlBTN.add(lblTO, null);
    pnlBTN.add(txfPageTo, null);
    pnlBTN.add(lblOrientation, null);

    pnlBTN.add(btnPREV, null);
    pnlBTN.add(btnNEXT, null);
    pnlBTN.add(btnPRINTinPREVIEW, null);
    pnlBTN.add(btnCLOSE, null);
    pnlBTN.add(btnHELP, null);
    getContentPane().add(sPane, BorderLayout.CENTER);
    getContentPane().add(pnlBTN, BorderLayout.SOUTH);

    // The cards must exist before the first one can be shown on the next line.
    paintCanvas();

    cardLayout1.show(pnlParentCard, "panel1");
  }

  void paintCanvas() {
    iTotPanelSize = Array.getLength(SBpp);

    panel = new JPanel[iTotPanelSize];
    int i = 0;
    // Each page sits in its own null-layout holder, so setBounds places it at 0,0 at full page
    // size; the holder is what becomes the card.
    for (; i < iTotPanelSize; i++) {
      panel[i] = new JPanel();
      panel[i].setLayout(null);
      panel[i].setBackground(Color.white);
      // Set the bounds of each SB panel inside the card panel that holds it
      if (orientation == PageFormat.LANDSCAPE) {
        SBpp[i].setBounds(new Rectangle(0, 0, 810, 560));
      }
      else {
        SBpp[i].setBounds(new Rectangle(0, 0, 560, 810));
      } // each pp panel represents one page
      panel[i].add(SBpp[i], null);
      // Card names are 1-based; for example, three pages give panel1, panel2 and panel3, matching
      // iCurrPanel.
      String s = "panel" + String.valueOf(i + 1);
      pnlParentCard.add(panel[i], s);
    }

    if (orientation == PageFormat.LANDSCAPE) {
      lblOrientation.setText("LANDSCAPE");
    }
    else {
      lblOrientation.setText("PORTRAIT");
    }

    // The preview starts on page 1 with Previous off. Next and the To field depend on the page
    // count: 3 pages give From 1 and To 3 with Next on, while 1 page gives To 1 with Next off.
    iCurrPanel = 1;
    txfPageFm.setText("1");
    btnPREV.setEnabled(false);
    if (iCurrPanel == iTotPanelSize) {
      btnNEXT.setEnabled(false); // Disabled instead of Hiding
      txfPageTo.setText("1");
    }
    else {
      btnNEXT.setEnabled(true);
      txfPageTo.setText(String.valueOf(iTotPanelSize));
    }

    // With autoPrint, the range filled in above cannot be edited.
    if (autoPrint) {
      txfPageFm.setEditable(false);
      txfPageTo.setEditable(false);
    }
  }

  void btnPREV_actionPerformed(ActionEvent e) {
    // Nothing moves on page 1, but the button states are recomputed either way.
    if (iCurrPanel > 1) {
      iCurrPanel = iCurrPanel - 1;
      String s = "panel" + iCurrPanel;
      cardLayout1.show(pnlParentCard, s);
    }
    EnableDisableButton();
  }

  void this_windowClosing(WindowEvent e) {
    // The dialog is disposed before the caller is told, in the same order as
    // btnCLOSE_actionPerformed.
    this.dispose();
    if (objCalledFm != null) {
      // The caller receives this dialog and printPerformed wrapped as a Boolean.
      if (objCalledFm instanceof ResultInfo) {
        ( (ResultInfo) objCalledFm).processResult( (JDialog) this,
                                                  new Boolean(printPerformed));

      }
    }
  }

  void btnNEXT_actionPerformed(ActionEvent e) {
    // Nothing moves on the last page.
    if (iCurrPanel < iTotPanelSize) {
      iCurrPanel = iCurrPanel + 1;
      String s = "panel" + iCurrPanel;
      cardLayout1.show(pnlParentCard, s);
    }
    EnableDisableButton();
  }

  /**
   * Next is enabled while a later page exists, and Previous while the page shown is not the first.
   */
  void EnableDisableButton() {
    if (iCurrPanel < iTotPanelSize) {
      btnNEXT.setEnabled(true);
    }
    else {
      btnNEXT.setEnabled(false); // Disabled instead of Hiding
    }

    if (iCurrPanel == 1) {
      btnPREV.setEnabled(false); // Disabled instead of Hiding
    }
    else {
      btnPREV.setEnabled(true);
    }
  }

  void btnPRINTinPREVIEW_actionPerformed(ActionEvent e) {
    // startPrinting returns once the job thread has started or the dialog was cancelled, so
    // printing may still be running after this line.
    startPrinting();

    // With autoPrint, the dialog closes here through the Close path whether the print went ahead,
    // was cancelled or failed the range check; the caller then reads printPerformed.
    if (autoPrint) {
      processActionEvent(new ActionEvent(btnCLOSE,
                                         ActionEvent.ACTION_PERFORMED,
                                         "Close"));
    }
    MainFrame.getInstance().requestFocusInWindow();

  }

  void processActionEvent(ActionEvent ae) {
    // Only an action command equal to close, ignoring case, is acted on; any other command is
    // ignored.
    if (ae.getActionCommand().equalsIgnoreCase("close")) {
      btnCLOSE_actionPerformed(ae);
    }
  }

  void startPrinting() {
    // A result of -1 means a field was invalid and a message has already been shown; any other
    // result is To minus From.
    int range = rangeCheck();
    if (range == -1) {
      return;
    }
    // For example, From 2 and To 4 give a range of 2, iPrintFm 1 and iPrintTo 3, which are the
    // 0-based panels for pages 2 to 4.
    iPrintFm = Integer.parseInt(txfPageFm.getText()) - 1;
    iPrintTo = iPrintFm + range;
    printJ = PrinterJob.getPrinterJob();
    PageFormat page = printJ.defaultPage();
    // The dialog's orientation is applied to the printer's default page format.
    if (orientation == PageFormat.LANDSCAPE) {
      page.setOrientation(PageFormat.LANDSCAPE);
    }
    else {
      page.setOrientation(PageFormat.PORTRAIT);
    }

    Paper pp = page.getPaper();
    // Paper units are 1/72 inch, so the imageable area starts at the paper's origin and spans 748
    // by 1075 units.
    pp.setImageableArea(0, 0, 748, 1075);
    page.setPaper(pp);

    // This dialog is the Printable, so the job calls print below for each page index.
    printJ.setPrintable(this, page);
    // printDialog returns false when the user cancels, and the job then never starts.
    if (printJ.printDialog()) {
      printPerformed = true;
      // The job runs on its own thread, so the event thread is not blocked; printPerformed
      // reflects only the user's confirmation, not whether the job completed.
      printThread ptr = new printThread(printJ);
      ptr.start();
    }
    else {
      printPerformed = false;
    }
  }

  /**
   * Page index i is 0-based and counts from the first page of the chosen range; any index past
   * the range or the last panel ends the job.
   */
  public int print(Graphics g, PageFormat pf, int i) throws PrinterException {
    // With iPrintFm 1 and iPrintTo 3, indexes 0 to 2 give panels 1 to 3, and index 3 gives panel
    // 4, which is past the range. The second test stops at the last panel when To exceeds the page
    // count, for example To 10 with 3 pages. The result depends only on the index, so repeated
    // calls for the same index get the same answer.
    int p = iPrintFm + i;
    if (p > iPrintTo || p >= Array.getLength(SBpp)) {
      return Printable.NO_SUCH_PAGE;
    }
    // The panel for page p goes to a PrintPanel along with the printer Graphics and offsets 0,0.
    // Nothing else in this method draws, and the instance is not kept.
    PrintPanel prPage = new PrintPanel(SBpp[p], g, 0, 0);
    return Printable.PAGE_EXISTS;
  }

  void btnCLOSE_actionPerformed(ActionEvent e) {
    this.dispose();
    if (objCalledFm != null) {
      if (objCalledFm instanceof ResultInfo) {
        ( (ResultInfo) objCalledFm).processResult( (JDialog) this,
                                                  new Boolean(printPerformed));
      }
    }
  }

  /**
   * Returns To minus From, which is 0 for a single page, or -1 after showing an error message.
   * Both fields are checked, so each problem gets its own message.
   */
  int rangeCheck() {
    int returnFlag = 0;
    int PgFm = 0;
    int PgTo = 0;
    try {
      PgFm = Integer.parseInt(txfPageFm.getText());
    }
    catch (NumberFormatException e) {
      MessageBox.error(this, "Page From : Invalid Number ");
      txfPageFm.requestFocus();
      returnFlag = -1;
    }
    // If From fails to parse, PgFm stays 0, so the less-than-1 message is shown as well.
    if (PgFm < 1) {
      MessageBox.error(this, "Page From : Page No less than 1 !!!! ");
      txfPageFm.requestFocus();
      returnFlag = -1;
    }

    // To is parsed even after a From error, so its own message can appear too.
    try {
      PgTo = Integer.parseInt(txfPageTo.getText());
    }
    catch (NumberFormatException e) {
      MessageBox.error(this, "Page To : Invalid Number ");
      txfPageTo.requestFocus();
      returnFlag = -1;
    }

    // For example, From 2 and To 4 return 2, while From 5 and To 3 return -1. The page count is
    // not checked here; print stops at the last panel.
    if (returnFlag != -1) {
      returnFlag = PgTo - PgFm;
      if (returnFlag < 0) {
        MessageBox.error(this, "Range Error : Page To < Page From !!");
        returnFlag = -1;
      }
    }
    return returnFlag;
  }

  void btnHELP_actionPerformed(ActionEvent e) {
    // The help path is a folder name and a page name joined by the session's host file separator.
    SBHelp
        .openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                     "print.html");
  }
}
