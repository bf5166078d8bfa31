/*
 * Collects a From and To date in CCYYMMDD for a resend request, shown beside read-only service and
 * file names. Construction fetches the mainframe date, builds the layout, and starts a worker
 * thread. That thread waits on lock until pack() is done, then enables Submit on the event thread.
 * Submit (button or Enter) checks From and then To for format, not future, an age limit of 12
 * months for file STDM or 30 days otherwise, and To not before From. On success it records result
 * 1 and disposes; callers then read getResult() and the parameter accessors.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgResend1A
  extends JDialog
  implements SBConstants, KeyListener, Runnable
{
  /**
   * Enter submits only while enterSUBMIT is true, which setSubmitEnabled keeps in step with the
   * Submit button; Escape never cancels because escapeCancel starts false and nothing in this
   * class sets it; F1 opens help.
   */
  private boolean enterSUBMIT = true;
  private boolean escapeCancel = false;
  private boolean f1Help = true;

  private boolean dataAvailable = false;
  /**
   * Outcome code: 1 after a valid Submit, 4 after Cancel, and 0 when the window is closed, since
   * windowClosing only disposes.
   */
  private int result = 0;
  private boolean opened = false;
  private Frame parentFrame = null;

  private String sFacility;
  private String sService;
  private String sServiceName;
  private String sFile;
  private String sFileName;
  private String sUserCode;
  /**
   * Set only as each date passes validation; sFromDate must be set before validateToDate runs
   * because the order check reads it.
   */
  private String sFromDate;
  private String sToDate;
  private String sMsgID;
  /**
   * Filled by getCurrentDate from the first two reply fields; systemsDate stays null if that call
   * fails, and btnSUBMIT_actionPerformed checks for that before any comparison.
   */
  String systemsDate;
  String systemsTime;


  /**
   * Hands control from the constructor to run(): doNotify after pack() releases the doWait in
   * run().
   */
  private WaitObject lock = new WaitObject();

  static final String CANCEL_COMMAND = "Cancel";
  static final String SUBMIT_COMMAND = "SUBMIT";
  static final String HELP_COMMAND = "Help";

  public static final int BN_FIND = 1025;
  public static final int BN_SEARCH = 1026;

  SBPanel pnlMain = new SBPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  BorderLayout bloPnlHolder = new BorderLayout();
  SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();

  StatusBar stbStatus = new StatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  SBLabel lblServiceName = new SBLabel();
  TextField txfServiceName = new TextField();

  SBLabel lblFileName = new SBLabel();
  TextField txfFileName = new TextField();

  SBLabel lblSelectMsg = new SBLabel();
  SBLabel lblDatesMsg = new SBLabel();
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  VerifyTextField txfFromDate = new VerifyTextField();
  VerifyTextField txfToDate = new VerifyTextField();

  //Construct the dialog
  public DlgResend1A(JFrame parentFrame, String strTitle, boolean modal, String sService,String sServiceName, String sFile, String sFileName, String sFacility)
  {
    super(parentFrame, strTitle, modal);
    this.parentFrame = parentFrame;
    this.sFacility = sFacility;
    this.sService = sService;
    this.sFileName = sFileName;
    this.sServiceName = sServiceName;
    this.sFile = sFile;
    // run() starts on its own thread and waits on lock. doNotify is called only after pack(),
    // so displayData never runs on a dialog that has not been laid out.
    new Thread(this).start();
    try
    {
      jbInit();
      this.getContentPane().add(pnlMain, BorderLayout.CENTER);
      listenForKeys(this);
      pack();
      lock.doNotify();
    }
    catch(Exception e)
    {
      // If jbInit or pack throws, lock.doNotify is skipped, so run() never enables Submit and the
      // dialog can only be cancelled or closed.
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    setResizable(false);
    pnlMain.setSize(new Dimension(516, 450));
    pnlMain.addComponentListener(new DlgResend1A_pnlMain_componentAdapter(this));

    SBXYLayoutPnlHolder.setWidth(480);
    SBXYLayoutPnlHolder.setHeight(200);

    // Runs the mainframe date lookup during construction, so every later date check in this dialog
    // compares against this one value.
    getCurrentDate();

    lblServiceName.setText("Service");
    lblFileName.setText("File");
    lblSelectMsg.setText(" ");
    lblDatesMsg.setText("Statement extract dates (CCYYMMDD)");

    txfServiceName.setFont(new Font("Helvetica",Font.PLAIN,12));
    txfServiceName.setBackground(Color.lightGray);
    txfServiceName.setEditable(false);

    txfFileName.setFont(new Font("Helvetica",Font.PLAIN,12));
    txfFileName.setBackground(Color.lightGray);
    txfFileName.setEditable(false);

    txfServiceName.setText(this.sServiceName);
    txfFileName.setText(this.sFileName);

    lblFromDate.setText("From");
    lblToDate.setText("To  ");

    dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
    dlgButtonBar.setLabels(new String[] {"Submit", "Cancel"});
    dlgButtonBar.addActionListener(new DlgResend1A_dlgButtonBar_actionAdapter(this));
    // Submit and Enter stay off until displayData runs on the event thread after the dialog is
    // packed.
    setSubmitEnabled(false);

    pnlHolder.setLayout(SBXYLayoutPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);

    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);

    pnlHolder.add(lblServiceName, new SBXYConstraintsG(26,29,-1,-1));
    pnlHolder.add(lblFileName, new SBXYConstraintsG(26,64,-1,-1));
    pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26,98,-1,-1));
    pnlHolder.add(txfServiceName, new SBXYConstraintsG(158,29,200,20));
    pnlHolder.add(txfFileName, new SBXYConstraintsG(158,64,200,20));

    pnlHolder.add(lblDatesMsg, new SBXYConstraintsG(26,100,-1,-1));
    pnlHolder.add(lblFromDate, new SBXYConstraintsG(66,120,-1,-1));
    pnlHolder.add(txfFromDate, new SBXYConstraintsG(158,120,60,20));
    pnlHolder.add(lblToDate, new SBXYConstraintsG(66,140,-1,-1));
    pnlHolder.add(txfToDate, new SBXYConstraintsG(158,140,60,20));

    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.add(stbStatus, BorderLayout.SOUTH);
    stbStatus.setForeground(new Color(0,0,127));
    addWindowListener(new DlgResend1A_windowAdapter(this));
  }

  public boolean isDataAvailable()
  {
    return dataAvailable;
  }
  synchronized protected void setDataAvailable(boolean dataAvailable)
  {
    this.dataAvailable = dataAvailable;
  }

  //************************************************************************************************
  //   Accessor methods
  //************************************************************************************************

  public String getParm1()
  {
    return " ";
  }

  public String getParm2()
  {
    return "1";
  }

  public String getParm3()
  {
    // Parameters 3 and 4 are the only ones taken from the dialog, read live from the fields; they
    // hold validated text only when getResult() is 1.
    return txfFromDate.getText();
  }

  public String getParm4()
  {
    return txfToDate.getText();
  }

  public String getParm5()
  {
    return " ";
  }

  public String getParm6()
  {
    return " ";
  }

  public String getParm7()
  {
    return " ";
  }

  public String getParm8()
  {
    return " ";
  }

  public String getParm9()
  {
    return " ";
  }

  void btnSUBMIT_actionPerformed(ActionEvent e)
  {
    // checkCurrentFuture parses systemsDate as a number, so without it no validation can run; stop
    // before touching the fields.
    if (systemsDate == null)
    {
      MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
      return;
    }
    // The validate methods return true on error, so each nested branch runs only when that date
    // passed; To is checked only after From passes.
    if (!validateFromDate(txfFromDate.getText()))
    {
      // Stored before validating To because validateToDate compares the To date against sFromDate.
      sFromDate = txfFromDate.getText();
      if (!validateToDate(txfToDate.getText()))
      {
        sToDate = txfToDate.getText();
        // Result 1 together with dataAvailable true marks a completed submit.
        result = 1;
        setDataAvailable(true);
        dispose();
      }
    }
  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
    result = 4;
    setDataAvailable(false);
    dispose();
  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("self_service_help"+Session.getHostFileSeparator()+"self_resend1a.html");
  }

  public int getResult()
  {
    return result;
  }

  boolean checkCurrentFuture(String sTestDate)
  {
    boolean future = false;
    // CCYYMMDD puts the most significant part first, so comparing the digits as numbers gives
    // calendar order; the validators check the format first, so the field text parses as a number.
    if(Long.valueOf(sTestDate).longValue() > Long.valueOf(systemsDate).longValue())
    {
      future = true;
    }
    return future;
  }

  boolean checkGreater1Mth(String sTestDate)
  {
    boolean greater1Mth = false;
    try
    {
      // True means the date lies beyond the 30-day window and is treated as an error; on a
      // connection failure the error is shown and false is returned, so the date passes this
      // check.
      greater1Mth = SBUtils.checkDateWithinSystemDays(systemsDate,sTestDate,30);
    }
    catch(MainframeConnectionException mcex)
    {
      SBException.showError(mcex);
    }
    return greater1Mth;
  }

  public boolean validateFromDate(String date)
  {
    int selectedMonth  =  0;
    // Checks run in the order format, not future, then age window; the first failure shows its
    // message, refocuses the From field and is returned as true.
    boolean error = !SBUtils.checkDateCCYYMMDD(date);
    if (error)
    {
      MessageBox.error(this, "Selected From date format must be CCYYMMDD");
      txfFromDate.requestFocus();
    }
    else
    {
      error = checkCurrentFuture(date);
      if (error)
      {
        MessageBox.error(this, "Selected From date cannot be future dated");
        txfFromDate.requestFocus();
      }
      else
      {
        String msg = " ";
        try
        {
          // File STDM allows dates up to 12 months back; any other file allows 30 days.
          if(this.sFile.equalsIgnoreCase("STDM"))
          {
            error = SBUtils.checkDateWithinMonths(date,-12);
            msg = "Selected From date cannot be more than 1 year in the past";
          }
          else
          {
            error = checkGreater1Mth(date);
            msg = "Selected From date cannot be more than 30 days in the past";
          }
          if(error)
          {
            MessageBox.error(this, msg);
            txfFromDate.requestFocus();
          }
        }
        catch(MainframeConnectionException mcex)
        {
          // If the age check cannot reach the mainframe, error keeps the false left by the future
          // check, so the date is accepted.
          SBException.showError(mcex);
        }
      }
    }
    return error;
  }

  public boolean validateToDate(String date)
  {
    int selectedMonth = 0;
    // Same checks as validateFromDate, plus a final order check against the From date stored by
    // btnSUBMIT_actionPerformed.
    boolean error = !SBUtils.checkDateCCYYMMDD(date);
    if (error)
    {
      MessageBox.error(this, "Selected To date format must be CCYYMMDD");
      txfToDate.requestFocus();
    }
    else
    {
      error = checkCurrentFuture(date);
      if (error)
      {
        MessageBox.error(this, "Selected To date cannot be future dated");
        txfToDate.requestFocus();
      }
      else
      {
        String msg = " ";
        try
        {
          if(this.sFile.equalsIgnoreCase("STDM"))
          {
            error = SBUtils.checkDateWithinMonths(date,-12);
            msg = "Selected To date cannot be more than 1 year in the past";
          }
          else
          {
            error = checkGreater1Mth(date);
            msg = "Selected To date cannot be more than 30 days in the past";
          }
          if(error)
          {
            MessageBox.error(this, msg);
            txfToDate.requestFocus();
          }
          else
          {
            // The result of checkDateNotInPast is negated, so it must return true for the To date
            // to be accepted against sFromDate.
            error = !SBUtils.checkDateNotInPast(date, sFromDate);
            if (error)
            {
              MessageBox.error(this, "To date cannot be before From date");
              txfToDate.requestFocus();
            }
          }
        }
        catch(MainframeConnectionException mcex)
        {
          // As in validateFromDate, a connection failure leaves error false and the date is
          // accepted.
          SBException.showError(mcex);
        }
      }
    }
    return error;
  }

  boolean getCurrentDate()
  {
    SBParams params = null;
    SBData data = null;
    boolean returnValue = false;
    try
    {
      params = new SBParams();
      params.setMessageId("N GET DATE TIME");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      data = Session.getSBOrbClient(params).getData(params);
      if (!data.hasError())
      {
        // The reply carries the date and then the time, consumed in that order by nextField.
        systemsDate = data.nextField();
        systemsTime = data.nextField();
      }
      else
      {
        if (data.hasError())
        {
          MessageBox.error(this, data.getError());
        }
        else
        {
          MessageBox.error(this, "No Data Available");
        }
        returnValue = false;
      }
    }
    catch (Exception ex)
    {
      SBException.showError(ex);
      returnValue = false;
    }
    return returnValue;
  }

  void processActionEvent(ActionEvent e)
  {
    // Matching ignores case, so commands such as Submit, SUBMIT or submit reach the same handler;
    // any other command is ignored.
    if (e.getActionCommand().equalsIgnoreCase(SUBMIT_COMMAND.toLowerCase()))
    {
      btnSUBMIT_actionPerformed(e);
    }
    else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND.toLowerCase()))
    {
      btnCancel_actionPerformed(e);
    }
    else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND.toLowerCase()))
    {
      btnHelp_actionPerformed(e);
    }
  }

  /**
   * Adds the specified component and each of its descendants to the dialog's
   * keyboard event listeners.
   */
  protected void listenForKeys(Component c)
  {
    // Removing first keeps a repeated call on the same component from registering this listener
    // twice; components added after the constructor's call are not covered.
    c.removeKeyListener(this);
    c.addKeyListener(this);
    if (c instanceof Container)
    {
      Container con = (Container) c;
      int count = con.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        Component child = con.getComponent(i);
        listenForKeys(child);
      }
    }
  }

  /**
   * Handles key presses. Escape, Enter and F1 simulate the Cancel, Submit and
   * Help actions when the corresponding flag is set.
   */
  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
    {
      // In a text area a plain Enter inserts a line break, so Ctrl+Enter submits there
      if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0 == (e.getSource() instanceof TextArea))
      {
        // Outside a text area only a plain Enter submits; Ctrl+Enter there is ignored.
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  /**
   * Ignore key typed events.
   */
  public void keyTyped(KeyEvent event)
  {
  }

  /**
   * Ignore key released events.
   */
  public void keyReleased(KeyEvent event)
  {
  }

  void pnlMain_componentShown(ComponentEvent e)
  {
  }

  /**
   * Enables or disables the Submit button. While it is disabled, pressing
   * Enter has no effect.
   */
  public void setSubmitEnabled(boolean enterSUBMIT)
  {
    dlgButtonBar.setButtonEnabled("submit", enterSUBMIT);
    this.enterSUBMIT = enterSUBMIT;
  }

  synchronized private void showStatus(String message)
  {
    stbStatus.setText(message);
  }

  private SBData getMFData()
  {
    // Only posts the loading text; it returns null, and displayData does not read its argument.
    showStatus("Loading data...");
    SBData data = null;
    return data;
  }

  synchronized private void displayData(SBData data)
  {

    try
    {
      // Marks data as available as soon as the dialog is laid out, before any Submit, so
      // getResult() rather than isDataAvailable() tells a submit from a window close.
      setDataAvailable(true);
      setSubmitEnabled(true);
    }
    catch (DataSetException ex)
    {
      SBException.showError(ex);
    }
  }

  /**
   * Runs on its own thread. It sets the status text, waits for the constructor's signal on
   * lock, and then enables Submit on the event thread.
   */
  public void run()
  {
    final SBData source = getMFData();
    // Blocks this worker rather than the event thread until the constructor calls doNotify;
    // invokeLater then moves the Swing changes onto the event thread.
    lock.doWait();
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        displayData(source);
      }
    });
  }

  void windowClosing(WindowEvent e)
  {
    // Disposes without touching result, so closing the window reports 0.
    dispose();
  }
}
