/*
 * Shows a read-only summary of final balances, made up of a date and credit, debit and nett
 * totals, and can print it together with columns of a history grid. All of its data comes from
 * static getters on CABalHistory that jbInit reads once, so that shared state must be filled
 * before the dialog is built. Button-bar clicks reach processActionEvent through
 * CABalSummHstDlg_dlgButtonBar_actionAdapter, and keyPressed turns Escape, Enter and F1 into the
 * same commands. Print builds an SBPrintParams report, closes the dialog and opens a print
 * preview, while Back closes it and sets the result to 4.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class CABalSummHstDlg extends JDialog implements KeyListener
{
  private boolean dataAvailable = false;
  /**
   * Result code read through getResult: 0 until Back or Escape sets it to 4; printing leaves it
   * unchanged.
   */
  private int result = 0;

  private boolean enterOK = true;    // true if the <ENTER> key should activate "OK"
  private boolean escapeCancel = true;    // true if the <ESCAPE> key should activate "Cancel"
  private boolean f1Help = true;    // true if the <F1> key should activate "Help"

  /**
   * Copied from CABalHistory.getAllAccounts in jbInit; it picks both the group-box caption and the
   * matching header line of the printed report.
   */
  private boolean allAcnts;

  /**
   * History grid taken from CABalHistory in jbInit; printSummary prints some of its columns, so it
   * must be set before Print is used.
   */
  private SBDisplayGrid theGrid;

  /**
   * Command strings produced by keyPressed; processActionEvent accepts them alongside the strings
   * Print and Back, compared without regard to case.
   */
  static final String CANCEL_COMMAND =       "Cancel";
  static final String OK_COMMAND     =       "OK";
  static final String HELP_COMMAND   =       "Help";

  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel txcFinalBal = new SBLabel();
  SBFieldControl fctRetroCred = new SBFieldControl();
  SBFieldControl fctRetroDeb = new SBFieldControl();
  SBFieldControl fctRetroNett = new SBFieldControl();
  SBLabel txcDeb = new SBLabel();
  SBLabel txcNett = new SBLabel();
  SBGroupBox grbBookRetroBals = new SBGroupBox();
  SBLabel txcCred = new SBLabel();
  SBFieldControl fctRetroSummDate = new SBFieldControl();
  SBXYLayout xYLayout2 = new SBXYLayout();
  
  /**
   * If jbInit throws, for instance because the summary vector has fewer than four elements or a
   * total is not numeric, the stack trace is printed and the content-pane add, key hookup and pack
   * steps are all skipped.
   */
  public CABalSummHstDlg(JFrame owner, String title, boolean isModal)
  {
    super(owner, title, isModal);
    try
    {
      jbInit();
      this.getContentPane().add(pnlMain, BorderLayout.CENTER);
      listenForKeys(this);
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    // The size is set explicitly because jbInit centres the dialog from pnlMain.getSize() before
    // the constructor's pack() has laid anything out.
    pnlMain.setSize(new Dimension(516, 300));
    setResizable(false);
    // processActionEvent tests for the strings Print and Back, matching these labels, so a renamed
    // button needs its match changed there too.
    dlgButtonBar.setLabels(new String[] {"Print", "Back", "Help"});
    dlgButtonBar.addActionListener(new CABalSummHstDlg_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    grbBookRetroBals.setLayout(xYLayout2);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(grbBookRetroBals,  new SBXYConstraints(71, 20, 265, 208));
    grbBookRetroBals.add(fctRetroCred,  new SBXYConstraints(75, 81, 128, 20));
    grbBookRetroBals.add(fctRetroDeb,  new SBXYConstraints(75, 103, 128, 20));
    grbBookRetroBals.add(fctRetroNett,  new SBXYConstraints(75, 125, 128, 20));
    grbBookRetroBals.add(fctRetroSummDate,  new SBXYConstraints(75, 40, 69, 20));
    grbBookRetroBals.add(txcFinalBal,  new SBXYConstraints(75, 26, -1, -1));
    grbBookRetroBals.add(txcDeb,  new SBXYConstraints(25, 103, -1, -1));
    grbBookRetroBals.add(txcNett,  new SBXYConstraints(25, 125, -1, -1));    
    grbBookRetroBals.add(txcCred,  new SBXYConstraints(25, 81, -1, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    
    // Reads shared static state from CABalHistory; these three getters must already hold the
    // current grid, summary values and all-accounts flag.
    theGrid = CABalHistory.getprintGrid();
    Vector summData = CABalHistory.getSummData();
    allAcnts = CABalHistory.getAllAccounts();
    // The summary vector is read by position as date, credit, debit, nett; a shorter vector makes
    // nextElement throw NoSuchElementException, which aborts jbInit.
    Enumeration vEnum = summData.elements();
    String summDate = vEnum.nextElement().toString();
    String credit = vEnum.nextElement().toString();
    String debet = vEnum.nextElement().toString();
    String nett = vEnum.nextElement().toString();
    
    xYLayout1.setHeight(260);
    xYLayout1.setWidth(400);
    
    if (allAcnts) grbBookRetroBals.setLabel("Total balances for all accounts");
    else          grbBookRetroBals.setLabel("Total balances for selected accounts");  
       
    txcFinalBal.setText("Final Balance -");
    fctRetroCred.setHorizontalAlignment(SwingConstants.RIGHT);
    fctRetroCred.setBackground(Color.lightGray);
    fctRetroDeb.setHorizontalAlignment(SwingConstants.RIGHT);
    fctRetroDeb.setBackground(Color.lightGray);
    fctRetroNett.setHorizontalAlignment(SwingConstants.RIGHT);
    fctRetroNett.setBackground(Color.lightGray);
    txcDeb.setText("Debit");
    txcNett.setText("Nett");
    txcCred.setText("Credit");
    fctRetroSummDate.setHorizontalAlignment(SwingConstants.RIGHT);
    fctRetroSummDate.setBackground(Color.lightGray);
    // show summ date  
    fctRetroSummDate.setText(summDate);
    fctRetroSummDate.setEditable(false);  
    fctRetroSummDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // show credit  
    fctRetroCred.setText(SBUtils.displayDecimalMask(new Double(credit), "#,###,###,###,##0.00"));
    fctRetroCred.setEditable(false);
    fctRetroCred.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // show debet
    fctRetroDeb.setText(SBUtils.displayDecimalMask(new Double(debet), "#,###,###,###,##0.00"));
    fctRetroDeb.setEditable(false);
    fctRetroDeb.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // show nett
    fctRetroNett.setText(SBUtils.displayDecimalMask(new Double(nett), "#,###,###,###,##0.00"));
    fctRetroNett.setEditable(false);
    fctRetroNett.setFont(new Font("Helvetica", Font.PLAIN, 12));
   
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = pnlMain.getSize();
    // Centres the dialog from the fixed 516x300 panel size: on a 1920x1080 screen the top-left
    // corner lands at (702, 390).
    setLocation((screenSize.width - frameSize.width)/2,(screenSize.height - frameSize.height)/2);
    
    setBackground(Color.WHITE);
    dlgButtonBar.setBackground(Color.WHITE);
    pnlHolder.setBackground(Color.WHITE);
    grbBookRetroBals.setBackground(Color.WHITE);
    
  }
  /**
   * Returns 4 once Back or Escape has closed the dialog, otherwise 0, since printing does not set
   * it.
   */
  public int getResult()
  {
    return result;
  }
  /**
   * Handles both button bar labels and keyboard commands. "OK" from keyPressed acts as Print and
   * "Cancel" acts as Back; F1 reaches Help.
   */
  protected void processActionEvent(ActionEvent e)
  {
    // Enter maps to OK and so prints here; both routes go through printSummary, which also closes
    // the dialog.
    if(e.getActionCommand().equalsIgnoreCase("Print") || e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) printSummary();
    else if(e.getActionCommand().equalsIgnoreCase("Back") || e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
    {
      // 4 is the only result value this dialog ever assigns.
      result = 4;
      this.dispose();
    }
    else if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
    {
      // Opens the same help page as the date-selection dialog, with the path joined by the host's
      // file separator.
      SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_bal_his_sel.html");
    }
  }
    
  /**
   * Builds a two-part report, a grid section and a totals section, then closes this dialog and
   * opens a preview window. The totals come from the fields' displayed text, so they print already
   * masked exactly as shown on screen.
   */
  void printSummary(){  
     Integer[] theWidths = new Integer[theGrid.getModel().getColumnCount()];
 
     SBPrintParams thePrintParams = new SBPrintParams();    
     
     thePrintParams.setTITLE("CURRENT ACCOUNT - FINAL BALANCE SUMMARY");            	   
     
     thePrintParams.addBlankLine(2);
  
     thePrintParams.startGroup();
     
     if(allAcnts) thePrintParams.addParam("Total balances for all accounts", "");
     else         thePrintParams.addParam("Total balances for selected accounts", "");
         
     GridInfo theGridInfo = new GridInfo(theGrid);
    
     theGridInfo.addColWidth(6);
     theGridInfo.addColWidth(14);
     theGridInfo.addColWidth(20);    
     theGridInfo.addColWidth(20);     
     theGridInfo.addColWidth(15);      
     theGridInfo.addColWidth(15);      
   
     // Prints grid columns 0, 1, 2, 6 and 5 in that order, so column 6 appears ahead of column 5;
     // the indices refer to the grid model's columns.
     theGridInfo.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(6), new Integer(5)});     
           
     thePrintParams.addGRID(theGridInfo);
     
     thePrintParams.endGroup();
     
     thePrintParams.addBlankLine(2);
     
     thePrintParams.startGroup();
     
     thePrintParams.addBlankLine(1);
 
     // Each total line is built from blank and space-only params followed by a label param and a
     // value param; the value is left-padded with spaces to 20 characters by LPAD so amounts of
     // different lengths end at the same column.
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", ""); 
     thePrintParams.addParam("        ", "");        
     thePrintParams.addParam("                           ", "");     
     thePrintParams.addParam("                           ", "");         
     thePrintParams.addParam("                           ", "");
     thePrintParams.addParam("                           Credit", "");      
     thePrintParams.addParam("  ", SBUtils.LPAD(fctRetroCred.getText(), 20, ' '));     
     
     thePrintParams.addBlankLine(0); 
     
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", ""); 
     thePrintParams.addParam("        ", "");        
     thePrintParams.addParam("                           ", "");     
     thePrintParams.addParam("                           ", "");         
     thePrintParams.addParam("                           ", "");
     thePrintParams.addParam("                           Debit", "");      
     thePrintParams.addParam("  ", SBUtils.LPAD(fctRetroDeb.getText(), 20, ' '));     
 
     thePrintParams.addBlankLine(1);
 
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", "");     
     thePrintParams.addParam("", ""); 
     thePrintParams.addParam("        ", "");        
     thePrintParams.addParam("                           ", "");     
     thePrintParams.addParam("                           ", "");         
     thePrintParams.addParam("                           ", "");
     thePrintParams.addParam("                           Nett", "");      
     thePrintParams.addParam("  ", SBUtils.LPAD(fctRetroNett.getText(), 20, ' '));     

     thePrintParams.addBlankLine(1);    
     
     thePrintParams.endGroup();

     thePrintParams.addBlankLine(3);     
     
     thePrintParams.setTEXT("** END OF REPORT **", 1);
     
     // The dialog is disposed before the preview is built, and it is still passed as the owner of
     // the pFrame created below.
     this.dispose();
     
     printFrame thePrf = new printFrame(thePrintParams, false);

     // getCanvas is cast to PrintCanvas[] and becomes the single row of a two-dimensional array,
     // because pFrame takes PrintCanvas[][]; the preview keeps printFrame's orientation.
     PrintCanvas thePCanvas1[] = (PrintCanvas[]) thePrf.getCanvas();

     PrintCanvas thePCanvas[][] = new PrintCanvas[1][];

     thePCanvas[0] = thePCanvas1;

     pFrame thepFrame = new pFrame(this, thePCanvas, thePrf.getOrientation(), false );
     thepFrame.setVisible(true);  
  }  

  /**
   * Attaches this dialog as key listener to the component and, recursively, to every child present
   * at call time, so the shortcuts work whichever field has focus. Removing first stops a repeated
   * call from registering the listener twice; components added after the call are not covered.
   */
  protected void listenForKeys(Component component)
  {
    component.removeKeyListener(this);
    component.addKeyListener(this);
    if(component instanceof Container)
    {
      Container theContainer = (Container) component;
      for(int i = 0, n = theContainer.getComponentCount(); i < n; i++)
      {
        listenForKeys(theContainer.getComponent(i));
      }
    }
  }

  /**
   * A key counts only when its flag is set and no disallowed modifier is held: Escape gives
   * Cancel, which acts as Back; Enter gives OK, which prints; F1 gives Help.
   */
  public void keyPressed(KeyEvent event)
  {
    if(event.getKeyCode() == KeyEvent.VK_ESCAPE &&
       escapeCancel &&
       ((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else if(event.getKeyCode() == KeyEvent.VK_ENTER &&
            enterOK &&
            ((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0))
    {
      // Ctrl must be held exactly when the source is an AWT TextArea: plain Enter fires OK in an
      // ordinary field, Ctrl+Enter fires it in a TextArea, and the other two combinations do
      // nothing, leaving plain Enter to the text area.
      if(((event.getModifiers() & InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea))
      {
        processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
      }
    }
    else if(event.getKeyCode() == KeyEvent.VK_F1 &&
            f1Help &&
            ((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  /**
   * Empty because all handling happens in keyPressed; KeyListener requires this method and
   * keyTyped.
   */
  public void keyReleased(KeyEvent event)
  {
  }

  public void keyTyped(KeyEvent event)
  {
  }
}
