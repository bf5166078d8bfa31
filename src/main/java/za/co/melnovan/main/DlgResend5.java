/*
 * Shows a service and file name read-only and captures an Action Date (CCYYMMDD) for a resend. The
 * constructor starts a loader thread, builds the layout in jbInit, and then calls lock.doNotify;
 * jbInit makes the mainframe date request on the calling thread. After doWait returns, the loader
 * turns Submit on from the event thread, but only when the system date arrived. Submit runs
 * validateSelectDate and closes only when it passes, setting result to 1. Cancel sets result to 4.
 * The caller reads getResult and the getParm methods; only getParm2 returns the entered date, and
 * the rest return a single space.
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
import java.awt.event.InputEvent;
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

/**
 * DlgResend5</br></p>
 * <p>Description: Dialog to capture the Action Date for a resend of
 * the given service file
 * 
 */
public class DlgResend5
   extends JDialog
   implements SBConstants, KeyListener, Runnable {

   /**
    * Enter submits only while this is true; setSubmitEnabled keeps it in step with the Submit
    * button, so Enter cannot get round a disabled button.
    */
   private boolean enterSUBMIT = true;
   /**
    * Nothing in this class sets this to true, so keyPressed never turns Escape into Cancel.
    */
   private boolean escapeCancel = false;
   private boolean f1Help = true;
   private boolean dataAvailable = false;
   /**
    * Stays 0 until a button closes the dialog: 1 after a Submit that passes validation, 4 after
    * Cancel. Closing the window leaves it unchanged.
    */
   private int result = 0;
   private boolean opened = false;
   private Frame parentFrame = null;
   /**
    * Shared by the date fetch and every validation step; each step overwrites it, and
    * validateSelectDate resets it at the start.
    */
   private boolean hasError = false;
   private String sFacility;
   private String sService;   
   private String sServiceName;
   private String sFile;
   private String sFileName;
   private String sUserCode;
   private String sSelectDate;   
   private String sMsgID;   

   /**
    * Filled by getCurrentDate; stays null if that call fails, and the dialog then offers no default
    * date and keeps Submit disabled.
    */
   String  systemsDate;		// CCYYMMDD
   String  systemsTime;
   
   /**
    * The constructor and the loader thread started in it both use this; the handshake is the only
    * ordering between the two threads.
    */
   private WaitObject lock = new WaitObject();

   /**
    * processActionEvent compares these ignoring case, so "SUBMIT" matches the "submit" check
    * there.
    */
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
   StatusBar stbStatus = new StatusBar();
   SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
   SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
   SBLabel lblServiceName = new SBLabel();
   TextField txfServiceName = new TextField();
   SBLabel lblFileName = new SBLabel();
   TextField txfFileName = new TextField();
   SBLabel lblSelectMsg = new SBLabel();
   SBLabel lblSelectDate = new SBLabel();
   SBLabel lblSelectDateFmt = new SBLabel();
   /**
    * Its current text is what getParm2 hands back to the caller.
    */
   VerifyTextField txfSelectDate = new VerifyTextField();

   public DlgResend5(
      JFrame parentFrame,
      String title,
      boolean modal,
      String sService,
      String sServiceName,
      String sFile,
      String sFileName,
      String sFacility) {
      super(parentFrame, title, modal);
      this.parentFrame = parentFrame;
      // Keep Orb Param values from parameter list
      this.sFacility = sFacility;
      this.sService = sService;
      this.sFileName = sFileName;
      this.sServiceName = sServiceName;
      this.sFile = sFile;

      // loader runs on its own thread, off the event dispatch thread
      new Thread(this).start();

      // Standard dialog initialization
      try {
         // jbInit copies sServiceName and sFileName into the read-only fields, so the assignments
         // above must come first.
         jbInit();
         getContentPane().add(pnlMain, BorderLayout.CENTER);
         // This walks the component tree as it stands now, so it must follow the add; components
         // added later get no key listener.
         listenForKeys(this);
         pack();
         // release the waiting loader
         lock.doNotify();
      } catch (Exception ex) {
         // An exception skips pack and doNotify; it is only printed, and construction still
         // completes.
         ex.printStackTrace();
      }
   }

   /**
    * The date is fetched before any layout work because the default Action Date is derived from
    * it.
    */
   private void jbInit() throws Exception {
      // getCurrentDate returns true when the date call fails, and this error message is then shown.
      hasError = getCurrentDate();
      if (hasError) {
        hasError = true;
        MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
      }

      setResizable(false);

      //Initialise dialog
      String defaultDate;
      // The default is one day before the system date, computed by SBUtils.calcNewDate. It is
      // empty when the fetch failed.
      defaultDate = systemsDate == null ? "" : SBUtils.calcNewDate(systemsDate, -1);
      pnlMain.setSize(new Dimension(516, 450));
      pnlMain.addComponentListener(new DlgResend5_pnlMain_componentAdapter(this));
      SBXYLayoutPnlHolder.setWidth(480);
      SBXYLayoutPnlHolder.setHeight(200);
      lblServiceName.setText("Service");
      lblFileName.setText("File");
      lblSelectMsg.setText(" ");
      txfServiceName.setFont(new Font("Helvetica", Font.PLAIN, 12));
      txfServiceName.setBackground(Color.lightGray);
      txfServiceName.setEditable(false);
      txfFileName.setFont(new Font("Helvetica", Font.PLAIN, 12));
      txfFileName.setBackground(Color.lightGray);
      txfFileName.setEditable(false);
      txfServiceName.setText(sServiceName);
      txfFileName.setText(sFileName);
      lblSelectDate.setText("Action Date");
      lblSelectDateFmt.setText("(CCYYMMDD)");
      txfSelectDate.setText(defaultDate);
      dlgButtonBar.setAlignmentX(Component.CENTER_ALIGNMENT);
      // Only Submit and Cancel get buttons; Help is reachable only through F1.
      dlgButtonBar.setLabels(new String[] { "Submit", "Cancel" });
      dlgButtonBar.addActionListener(new DlgResend5_dlgButtonBar_actionAdapter(this));

      // initial state: no data is available to the user
      setSubmitEnabled(false);
      pnlHolder.setLayout(SBXYLayoutPnlHolder);
      pnlDialog.setLayout(bloPnlDialog);
      pnlMain.setLayout(bloPnlMain);
      pnlMain.add(pnlDialog, BorderLayout.CENTER);
      pnlDialog.add(pnlHolder, BorderLayout.CENTER);
      pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 29, -1, -1));
      pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 64, -1, -1));
      pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 98, -1, -1));
      pnlHolder.add(txfServiceName, new SBXYConstraintsG(190, 29, 200, 20));
      pnlHolder.add(txfFileName, new SBXYConstraintsG(190, 64, 200, 20));
      pnlHolder.add(lblSelectDate, new SBXYConstraintsG(26, 100, -1, -1));
      pnlHolder.add(txfSelectDate, new SBXYConstraintsG(190, 100, 65, 20));
      pnlHolder.add(lblSelectDateFmt, new SBXYConstraintsG(270, 100, -1, -1));
      pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
      // Nesting keeps the button bar directly above the status bar: pnlDialog's south holds the
      // buttons and pnlMain's south holds the status bar.
      pnlMain.add(stbStatus, BorderLayout.SOUTH);
      stbStatus.setForeground(new Color(0, 0, 127));
      // The close box reaches windowClosing, which disposes without setting result.
      addWindowListener(new DlgResend5_windowAdapter(this));
   }

   /**
    * True once the loader's displayData has run and again after a valid Submit; Cancel sets it
    * back to false.
    */
   public boolean isDataAvailable() {
      return dataAvailable;
   }

   protected synchronized void setDataAvailable(boolean dataAvailable) {
      this.dataAvailable = dataAvailable;
   }

   /**
    * getParm1 and getParm3 to getParm9 return a single space; only getParm2 carries input.
    */
   public String getParm1() {
      return " ";
   }

   public String getParm2() {
      return txfSelectDate.getText();
   }

   public String getParm3() {
      return " ";
   }

   public String getParm4() {
      return " ";
   }

   public String getParm5() {
      return " ";
   }

   public String getParm6() {
      return " ";
   }

   public String getParm7() {
      return " ";
   }

   public String getParm8() {
      return " ";
   }

   public String getParm9() {
      return " ";
   }

   void btnSUBMIT_actionPerformed(ActionEvent e) {
      // On failure validateSelectDate has already shown the message and refocused the field, so
      // the dialog simply stays open.
      hasError = validateSelectDate(txfSelectDate.getText());
      if (!hasError) {
         result = 1;
         setDataAvailable(true);
         dispose();
      }
   }

   /**
    * Cancel skips validation entirely.
    */
   void btnCancel_actionPerformed(ActionEvent event) {
      result = 4;
      setDataAvailable(false);
      dispose();
   }

   void btnHelp_actionPerformed(ActionEvent e) {
      SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() + "self_resend5.html");
      
   }

   public int getResult() {
      return result;
   }
   
   /**
    * Returns true on failure, not on success. The reply fields are read in order, date then time,
    * into systemsDate and systemsTime. A mainframe error or any exception is reported to the user,
    * and the date fields are left null.
    */
   boolean getCurrentDate() {
	   boolean status = false;
       try {
		SBParams params = new SBParams();
		params.setMessageId("N GET DATE TIME");
		// User code and operator ID are each passed through SBUtils.formatString with arguments 0
		// and 5.
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData data = Session.getSBOrbClient(params).getData(params);
		if (!data.hasError()) {
			systemsDate = data.nextField();
			systemsTime = data.nextField();
		} else {
			if (data.hasError())
				MessageBox.error(this, data.getError());
			else
				MessageBox.error(this, "No Data Available");
			status = true;
		}
       } catch (Exception e) {
		SBException.showError(e);
		status = true;
       }
       return status;
   }
   
   /**
    * Parses both strings as long and compares them. A CCYYMMDD value orders like the date it holds
    * because the year comes first, then month, then day. An equal date passes. This needs
    * systemsDate to be set, which the disabled Submit and Enter ensure when it is not.
    */
   boolean checkCurrentFuture(String selectDate) {
	   hasError = false;
	   if (Long.valueOf(selectDate) > Long.valueOf(systemsDate)) {
		   hasError = true;
	   }

	   return hasError;
   }

   /**
    * Returns SBUtils.checkDateWithinSystemDays with a 30-day span, and the caller treats true as a
    * failure. On a connection exception the error is shown and false is returned, so this step
    * then lets the date through.
    */
   boolean checkGreater1Mth(String selectDate)	{
	   boolean withinDays = false;

	   try {	// Compare selectDate against systemsDate over a 30 day span
		   withinDays = SBUtils.checkDateWithinSystemDays(systemsDate, selectDate, 30);
	   } catch (MainframeConnectionException e) {
		   SBException.showError(e);
	   }

	   return withinDays;
   }

   /**
    * The checks run in a fixed order, and the first one that fails shows its message, refocuses
    * the field and skips the rest. The format check must come first, because the later steps call
    * Long.valueOf, which would throw on non-numeric text.
    */
   public boolean validateSelectDate(String selectDate) {

      hasError = false;

      hasError = !SBUtils.checkDateCCYYMMDD(selectDate);
      if (hasError) {
         MessageBox.error(this, "Selected Action date format must be CCYYMMDD");
         txfSelectDate.requestFocus();
      } else { // Check selectDate is not future dated
    	   hasError = checkCurrentFuture(selectDate);
	      if (hasError) {
	         MessageBox.error(this, "Selected Action date cannot be future dated");
	         txfSelectDate.requestFocus();
	      } else {
	    	  // Values below 20000000 are rejected here, before the SBUtils 30-day check is
	    	  // reached.
	    	  if (Long.valueOf(selectDate) < 20000000l) {
	    		 MessageBox.error(this, "Selected date cannot be more than 30 days in the past"); 
	  	         txfSelectDate.requestFocus();
	  	         hasError = true;
	    	  } else {

	    		  hasError = checkGreater1Mth(selectDate);
	    		  if (hasError) {
	    			  MessageBox.error(this, "Selected Action date cannot be more than 30 days in the past");
	    			  txfSelectDate.requestFocus();
	    		  }
	    	  }
	      }
      }
      return hasError;
   }

   /**
    * Buttons and keys both come through here, so Enter gets the same validation as Submit.
    * Commands that match none of the three are ignored.
    */
   void processActionEvent(ActionEvent e) {

      if (e.getActionCommand().equalsIgnoreCase("submit"))
         btnSUBMIT_actionPerformed(e);
      else if (e.getActionCommand().equalsIgnoreCase("cancel"))
         btnCancel_actionPerformed(e);
      else if (e.getActionCommand().equalsIgnoreCase("help"))
         btnHelp_actionPerformed(e);
   }

   protected void listenForKeys(Component component) {
      // Removing the listener first keeps a repeat call from registering it twice on the same
      // component.
      component.removeKeyListener(this);
      component.addKeyListener(this);
      if (component instanceof Container) {
         Container container = (Container) component;
         int count = container.getComponentCount();
         for (int i = 0; i < count; ++i) {
            listenForKeys(container.getComponent(i));
         }
      }
   }

   public void keyPressed(KeyEvent event) {

      if (event.getKeyCode() == KeyEvent.VK_ESCAPE
         && escapeCancel
         && (event.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
         processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
      } else if (event.getKeyCode() == KeyEvent.VK_ENTER
         && enterSUBMIT
         && (event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
         // The condition is true only when Ctrl is held on a TextArea, or Ctrl is not held
         // elsewhere. The other two combinations do nothing, which leaves plain Enter to the
         // TextArea.
         if (((event.getModifiers() & InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea)) {
            // CTRL ENTER in TextArea and ENTER otherwise -> submit
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
         }
      } else if (event.getKeyCode() == KeyEvent.VK_F1
         && f1Help
         && (event.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
         processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
      }
   }

   public void keyTyped(KeyEvent event) {
      // not used
   }

   public void keyReleased(KeyEvent event) {
      // not used
   }

   void pnlMain_componentShown(ComponentEvent e) {

   }

   //-----------------------------------------------------------------------
   // UI operations
   //-----------------------------------------------------------------------
   public void setSubmitEnabled(boolean enable) {
      // Updating the button and the Enter flag together keeps mouse and keyboard submission in
      // step.
      dlgButtonBar.setButtonEnabled("submit", enable);
      enterSUBMIT = enable;
   }

   private synchronized void showStatus(String message) {
      stbStatus.setText(message);
   }

   private SBData getMFData() {

      SBData data = null;

      // This runs on the loader thread before doWait, so it can overlap the constructor's layout
      // work.
      showStatus("Loading data...");

      return data;
   }

   /**
    * Called on the event thread from run; marks data as available and turns on Submit and Enter
    * once the system date is known.
    */
   private synchronized void displayData(SBData data) {

      try {
         setDataAvailable(true);
         setSubmitEnabled(systemsDate != null);
      } catch (DataSetException ex) {
         SBException.showError(ex);
      }
   }

   /**
    * Runs on its own thread; doWait returns once the constructor has called doNotify, and the
    * data is then shown on the event dispatch thread.
    */
   public void run() {
      final SBData data = getMFData();
      lock.doWait();
      // invokeLater moves the update onto the event dispatch thread, where Swing components are
      // changed.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            displayData(data);
         }
      });
   }

/**
 * Disposes without touching result or dataAvailable, so the caller sees whatever values they
 * already held.
 */
void windowClosing(WindowEvent e) {
  dispose();
}
}
