/*
 * Shows a read-only dialog describing one batch. doInfo sends a request keyed by an internal
 * reference, fills six uneditable fields from the reply in a fixed order, then shows the dialog.
 * Button bar events reach processActionEvent through DlgFTOwnRelease_dlgButtonBar_actionAdapter,
 * and keyPressed turns Escape, Enter and F1 into the same Cancel, OK and Help commands on every
 * component registered by listenForKeys. processActionEvent records result and dataAvailable and
 * disposes the dialog on OK or Cancel, so callers read getResult and isDataAvailable once it has
 * closed. The constructor runs jbInit before centring and key registration, because both depend on
 * the components jbInit builds.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class DlgFTOwnRelease extends JDialog implements KeyListener
{
  private FTOwn owner;

  /**
   * dataAvailable becomes true only on OK and false on Cancel; Help leaves it as it was.
   */
  private boolean dataAvailable = false;
  /**
   * result stays 0 until a command arrives, then becomes 1 for OK, 4 for Cancel or 6 for Help; the
   * last command handled decides the value callers see.
   */
  private int result = 0;
  /**
   * These three flags decide in keyPressed whether Escape, Enter and F1 are turned into commands;
   * all start true.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;
  private int choice;

  public static final int CHOICE_ALL = 0;
  public static final int CHOICE_SELECTED = 1;

  /**
   * processActionEvent compares these strings ignoring case, so CANCEL_COMMAND "Cancel" also
   * matches the lower-case literal it tests for.
   */
  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  //Window Widgets Section Start

  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBXYLayout xyLayoutPnlHolder = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel lblVerify = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBLabel SBLabel1 = new SBLabel();
  SBLabel SBLabel2 = new SBLabel();
  SBLabel SBLabel3 = new SBLabel();
  SBLabel SBLabel4 = new SBLabel();
  SBLabel SBLabel5 = new SBLabel();
  SBLabel SBLabel6 = new SBLabel();
  SBLabel SBLabel7 = new SBLabel();
  /**
   * Replaced by a fresh instance on each doInfo call, so it holds only the most recent request.
   */
  SBParams sbp = new SBParams();
  SBTextField txfReleaseCur = new SBTextField();
  SBTextField txfReleaseReqd = new SBTextField();
  SBTextField txfRefrenceNo = new SBTextField();
  SBTextField txfBatchDesc = new SBTextField();
  SBTextField txfBatchStatus = new SBTextField();
  SBTextField txfActionDate = new SBTextField();
  SBFieldControl txfBatchValue = new SBFieldControl();

  //Window Widgets Section End

  //~~~constructor~~~~Start

  public DlgFTOwnRelease(JFrame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      this.getContentPane().add(pnlMain, BorderLayout.CENTER);

      // jbInit has already set pnlMain to 516 by 300, so on a 1920 by 1080 screen the dialog is
      // placed at (702, 390); pack runs after this and keeps that location.
      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dlgSize = pnlMain.getSize();

      this.setLocation( (sSize.width - dlgSize.width) / 2, (sSize.height -
          dlgSize.height) / 2);

      // Registers this dialog as key listener on itself and on every component jbInit added;
      // components added after this call would not be covered, so it must follow the content
      // setup.
      listenForKeys(this);

      this.pack();
    }

    catch (Exception ex)
    {
      // A failure while building is only printed; the constructor still returns a dialog, possibly
      // partly built.
      ex.printStackTrace();
    }
  }

  //~~~~~~~constructor~~~~End

//******************************************************************************
//******************************************************************************
  private void jbInit() throws Exception
  {
    this.setResizable(false);
    // This fixed size is what the constructor reads to centre the dialog, since pack has not yet
    // run at that point.
    pnlMain.setSize(new Dimension(516, 300));
    pnlMain.addComponentListener(new DlgFTOwnRelease_pnlMain_componentAdapter(this));
    pnlMain.addFocusListener(new DlgFTOwnRelease_pnlMain_focusAdapter(this));

    // The three labels are the same words as OK_COMMAND, CANCEL_COMMAND and HELP_COMMAND, which
    // processActionEvent tests for.
    dlgButtonBar.setLabels(new String[]
                           {"OK", "Cancel", "Help"});
    lblVerify.setHorizontalAlignment(SwingConstants.CENTER);
    lblVerify.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblVerify.setText("Release");
    SBLabel1.setText("Release status");
    SBLabel2.setText("of");
    SBLabel3.setText("Reference");
    SBLabel4.setText("Description");
    SBLabel5.setText("Batch status");
    SBLabel6.setText("Action date");
    SBLabel7.setText("Total Value");
    // Every field is read-only; doInfo fills them from the server reply and nothing else writes
    // them.
    txfReleaseCur.setEditable(false);
    txfReleaseCur.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfReleaseReqd.setEditable(false);
    txfReleaseReqd.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfRefrenceNo.setEditable(false);
    txfRefrenceNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBatchDesc.setEditable(false);
    txfBatchDesc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBatchStatus.setEditable(false);
    txfBatchStatus.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfActionDate.setEditable(false);
    txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBatchValue.setEditable(false);
    txfBatchValue.setAlignment(SwingConstants.RIGHT);
    txfBatchValue.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBatchValue.setBackground(Color.lightGray);
    grbSelect.setLayout(xYLayout2);

    dlgButtonBar.addActionListener(new DlgFTOwnRelease_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);

    pnlHolder.add(lblVerify, new SBXYConstraints(115, 10, 155, -1));
    pnlHolder.add(grbSelect, new SBXYConstraints(12, 34, 358, 200));
    grbSelect.add(SBLabel1, new SBXYConstraints(5, 1, -1, -1));
    grbSelect.add(SBLabel2, new SBXYConstraints(139, 1, -1, -1));
    grbSelect.add(SBLabel3, new SBXYConstraints(5, 28, -1, -1));
    grbSelect.add(SBLabel4, new SBXYConstraints(5, 55, -1, -1));
    grbSelect.add(SBLabel5, new SBXYConstraints(5, 84, -1, -1));
    grbSelect.add(SBLabel6, new SBXYConstraints(5, 113, -1, -1));
    grbSelect.add(SBLabel7, new SBXYConstraints(5, 141, -1, -1));
    grbSelect.add(txfReleaseCur, new SBXYConstraints(103, 1, 26, -1));
    grbSelect.add(txfReleaseReqd, new SBXYConstraints(165, 1, 26, -1));
    grbSelect.add(txfRefrenceNo, new SBXYConstraints(103, 28, 89, -1));
    grbSelect.add(txfBatchDesc, new SBXYConstraints(103, 55, 220, -1));
    grbSelect.add(txfBatchStatus, new SBXYConstraints(103, 84, 174, -1));
    grbSelect.add(txfActionDate, new SBXYConstraints(103, 113, 73, -1));
    grbSelect.add(txfBatchValue, new SBXYConstraints(103, 141, 140, -1));

    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

    this.getContentPane().setBackground(Color.white);

    pnlMain.setBackground(Color.white);

    dlgButtonBar.setBackground(Color.white);
    grbSelect.setBackground(Color.white);

    pnlDialog.setBackground(Color.white);

    grbSelect.setBackground(Color.white);

    pnlHolder.setBackground(Color.white);
  }

//******************************************************************************

  public void doInfo(String internalRef)
  {
    // The current cursor is saved so the finally block can put it back after the wait cursor.
    Cursor cursor = getCursor();
    String desc;
    String status;
    String actionDate;
    String value;
    String releaseReqd;
    String releaseCur;
    // showScr turns true only when the reply carries no error, and it alone decides whether the
    // finally block shows the dialog.
    boolean showScr = false;

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    sbp = new SBParams();
    // Exceptions from getSBOrbClient or getData are not caught here; they leave doInfo after the
    // finally block restores the cursor and skips showing.
    try
    {
      sbp.setMessageId("N RELEASE BATCH INFORMATION FOR OWN ACOUNTS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      // Only the request gets the formatted reference; txfRefrenceNo later shows the value exactly
      // as passed in.
      sbp.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
      //********** get data from server
      SBData orbData = BebSession.getSBOrbClient(sbp).getData(sbp);

      // An error reply is reported and the dialog stays hidden because showScr remains false.
      if (orbData.hasError())
      {
        SBException.showError(orbData.getError());
      }
      else
      {
        // showScr is set before any field is read, so if reading fails part way the dialog still
        // appears with the fields filled up to that point.
        showScr = true;
        try
        {
          txfRefrenceNo.setText(internalRef);
          // Reply fields are consumed in a fixed order: description, status, action date, value,
          // releases required, current release; a reply in another order would land in the wrong
          // boxes.
          desc = orbData.nextField();
          txfBatchDesc.setText(desc);
          status = orbData.nextField();
          txfBatchStatus.setText(status);
          actionDate = orbData.nextField();
          txfActionDate.setText(actionDate);
          value = orbData.nextField();
          txfBatchValue.setText(value);
          releaseReqd = orbData.nextField();
          txfReleaseReqd.setText(releaseReqd);
          releaseCur = orbData.nextField();
          txfReleaseCur.setText(releaseCur);

        }
        catch (Exception ex)
        {
          SBException.showError(ex);
        }

      }
    }
    finally
    {
      // Runs on every path so the wait cursor is always restored; the dialog is shown only when
      // the request returned without an error.
      Session.showStatusMsg(" ");
      setCursor(cursor);
      // When the dialog is modal, show blocks until processActionEvent disposes it, so doInfo
      // returns only after the user has closed the dialog.
      if (showScr)
        this.show();
    }

  }

//******************************************************************************
  public boolean isDataAvailable()
  {
    return dataAvailable;
  }

  public int getNewChoice()
  {
    return choice;
  }

  public int getResult()
  {
    return result;
  }

  protected void setDataAvailable(boolean b)
  {
    dataAvailable = b;
  }

  /**
   * The three tests are separate ifs, but the command strings differ, so at most one branch runs
   * per event; an unknown command changes nothing.
   */
  protected void processActionEvent(ActionEvent e)
  {
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
    {

      dataAvailable = true;
      result = 1;
      dispose();
    }

    if (e.getActionCommand().equalsIgnoreCase("cancel"))
    {
      result = 4;
      dataAvailable = false;
      dispose();
    }

    if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
    {
      result = 6;
      // The help path joins the folder and page with the host file separator, giving
      // Funds_Transfer/ot_release.html where that separator is a slash.
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                         "ot_release.html");
    }

  }

  /**
   * Walks the component tree depth first; removing before adding keeps any component from holding
   * this listener twice if the walk is repeated.
   */
  protected void listenForKeys(Component componentToListenOn)
  {
    componentToListenOn.removeKeyListener(this);
    componentToListenOn.addKeyListener(this);

    if ( (componentToListenOn instanceof Container))
    {
      Container sContainer = (Container) componentToListenOn;
      int count = sContainer.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        listenForKeys(sContainer.getComponent(i));
      }
    }
  }

  public void keyTyped(KeyEvent e)
  {

  }

  public void keyPressed(KeyEvent e)
  {
    // Escape cancels only with no Shift, Ctrl or Alt held, so modified Escape presses pass through
    // untouched.
    if ( (e.getKeyCode() == KeyEvent.VK_ESCAPE) && (escapeCancel == true) &&
        ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                               KeyEvent.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && (enterOK == true) &&
             ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      // OK fires when Ctrl being held matches the source being an AWT TextArea: plain Enter in a
      // text field confirms, Ctrl+Enter there does nothing, and inside a TextArea only Ctrl+Enter
      // confirms.
      if ( ( (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
          (e.getSource() instanceof TextArea))
      {
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
      }
    }
    else if ( (e.getKeyCode() == KeyEvent.VK_F1) && (f1Help == true) &&
             ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                    KeyEvent.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  /**
   * Empty hooks reached through the pnlMain focus and component adapters that jbInit registers.
   */
  void pnlMain_focusGained(FocusEvent e)
  {

  }

  void pnlMain_componentShown(ComponentEvent e)
  {

  }

}
