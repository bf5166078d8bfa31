package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

/**
 *  Dialog used to copy a transfer batch
 */
public class DlgFTOwnBatchCopy
   extends JDialog
   implements KeyListener {
   /**
    * Result codes used here are 0 before any button, 4 for Cancel, 11 for a successful copy and 6
    * after Help.
    */
   private boolean dataAvailable = false;
   private int result = 0;
   private boolean enterOK = true;
   private boolean escapeCancel = true;
   private boolean f1Help = true;

   // Dialog elements
   SBLabel lblTransferRef = new SBLabel();
   SBLabel lblTransferDescr = new SBLabel();
   SBLabel lblActionDate = new SBLabel();
   SBLabel lblTransferTotal = new SBLabel();
   VerifyTextField txfTransferDescr = new VerifyTextField();
   SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
   /**
    * The action date is shown and parsed as yyyyMMdd, the same form as the system date string.
    */
   SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
   SBFieldControl txfTransferTotal = new SBFieldControl();
   SBTextField txfTransferRef = new SBTextField();

   // Specific button command strings
   static final String CANCEL_COMMAND = "Cancel";
   static final String HELP_COMMAND = "Help";
   static final String COPY_COMMAND = "Copy";

   SBBevelPanel pnlMain = new SBBevelPanel();
   BorderLayout borderLayoutPnlMain = new BorderLayout();
   SBBevelPanel pnlDialog = new SBBevelPanel();
   SBBevelPanel pnlHolder = new SBBevelPanel();
   BorderLayout borderLayoutPnlDialog = new BorderLayout();
   SBXYLayout xyLayoutPnlHolder = new SBXYLayout();
   SBStatusBar statusBar = new SBStatusBar();
   SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

   String systemsDate;
   String errMessage;

   /**
    *  Constructor for the FTOwnBatchCopy object
    *  @param  frame  Parent frame of the dialog
    *  @param  title  Dialog box title
    *  @param  modal  Modal or modeless dialog box
    */
   public DlgFTOwnBatchCopy(JFrame frame, String title, boolean modal) {
      super(frame, title, modal);
      try {
         jbInit();
         // getCurrentDate returns true on failure, so the default action date is set only when the
         // system date was read.
         if (!getCurrentDate())
            setActionDate(systemsDate);
         SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
         Date min;

         try {
            // The picker range runs from the system date to two calendar months after it, matching
            // the check in validateActionDate. A second system date read happens here, and if it
            // fails the picker is left without limits.
            min = formatter.parse(SBSystemDateTime.getSystemsDate().toString());
            txfActionDate.setMinDate(min);
            Calendar c = Calendar.getInstance();
            c.setTime(min);
            c.add(Calendar.MONTH, 2);
            txfActionDate.setMaxDate(c.getTime());
         }
         catch (MainframeConnectionException me) {
            int temp = 1;
            String msg = "Invalid System Date - " + txfActionDate.getText();
            SBException.showError(msg);
         }

         getContentPane().add(pnlMain, BorderLayout.CENTER);
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         // The centring size comes from the holder layout plus 40 for the button bar and 25 for
         // the status bar, giving 480x225 from the 480x160 set in jbInit.
         int frameWidth = xyLayoutPnlHolder.getWidth();
         int frameHeight = xyLayoutPnlHolder.getHeight();
         frameHeight += 40;
         frameHeight += 25; // Add the status bar height;
         this.setLocation( (screenSize.width - frameWidth) / 2, (screenSize.height - frameHeight) / 2);
         // Must run after all components are added so each gets the key listener.
         listenForKeys(this);
         pack();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    *  Event handling and some component definition code
    */
   private void jbInit() throws Exception {
      this.setResizable(false);
      pnlMain.setSize(new Dimension(516, 300));
      pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      xyLayoutPnlHolder.setWidth(480);
      xyLayoutPnlHolder.setHeight(160);
      dlgButtonBar.setLabels(new String[] {COPY_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
      lblTransferRef.setText("Reference");
      lblTransferTotal.setText("Total Value");
      txfTransferRef.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfTransferRef.setEnabled(false);
      txfTransferRef.setDisabledTextColor(new Color(0, 0, 127));
      txfActionDate.addMouseListener(new DlgFTOwnBatchCopy_txfActionDate_mouseAdapter(this));
      txfActionDate.addFocusListener(new DlgFTOwnBatchCopy_txfActionDate_focusAdapter(this));
      txfTransferTotal.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfTransferTotal.setEditable(false);
      txfTransferTotal.setAlignment(SwingConstants.RIGHT);
      txfTransferTotal.setBackground(Color.lightGray);
      lblActionDate.setText("Action Date");
      lblTransferDescr.setText("Description");
      txfTransferDescr.setFont(new java.awt.Font("Helvetica", 0, 12));
      // The description may be empty and is limited to 30 characters.
      txfTransferDescr.setMinLength(0);
      txfTransferDescr.setMaxLength(30);
      txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfActionDate.setEnabled(true);
      txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
      dlgButtonBar.addActionListener(new DlgFTOwnBatchCopy_dlgButtonBar_actionAdapter(this));
      pnlHolder.setLayout(xyLayoutPnlHolder);
      pnlDialog.setLayout(borderLayoutPnlDialog);
      pnlMain.setLayout(borderLayoutPnlMain);
      pnlMain.add(pnlDialog, BorderLayout.CENTER);
      pnlDialog.add(pnlHolder, BorderLayout.CENTER);
      pnlHolder.add(lblTransferRef, new SBXYConstraints(26, 29, -1, -1));
      pnlHolder.add(lblTransferDescr, new SBXYConstraints(26, 64, -1, -1));
      pnlHolder.add(lblActionDate, new SBXYConstraints(26, 98, -1, -1));
      pnlHolder.add(lblTransferTotal, new SBXYConstraints(26, 133, -1, -1));
      pnlHolder.add(txfTransferRef, new SBXYConstraints(158, 30, 83, 20));
      pnlHolder.add(txfTransferDescr, new SBXYConstraints(158, 65, 312, 20));
      pnlHolder.add(txfActionDate, new SBXYConstraints(158, 99, 68, 20));
      pnlHolder.add(txfTransferTotal, new SBXYConstraints(158, 134, 138, 20));
      pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
      pnlMain.add(statusBar, BorderLayout.SOUTH);
      statusBar.setBackground(Color.white);
      //
      // Make all the backgrounds white
      //
      pnlDialog.setBackground(Color.white);
      pnlHolder.setBackground(Color.white);
      dlgButtonBar.setBackground(Color.white);
      this.getContentPane().setBackground(Color.white);
      pnlMain.setBackground(Color.white);
   }

   /**
    *  Method that returns true if no errors occurred
    *  @return    boolean
    */
   public boolean isDataAvailable() {
      return dataAvailable;
   }

   /**
    *  Method that returns the result of the dialog box action
    *  @return    int
    */
   public int getResult() {
      return result;
   }

   /**
    *  Sets the dataAvailable attribute of the FTOwnBatchCopy object
    *  @param  dataAvailable The new dataAvailable value
    */
   protected void setDataAvailable(boolean dataAvailable) {
      this.dataAvailable = dataAvailable;
   }

   /**
    *  Sets the transferRef attribute of the FTOwnBatchCopy object
    *  @param  value The new transferRef value
    */
   public void setTransferRef(String value) {
      if (value != null)
         txfTransferRef.setText(value);
   }

   /**
    *  Gets the transferRef attribute of the FTOwnBatchCopy object
    *  @return    The transferRef value
    */
   public String getTransferRef() {
      return txfTransferRef.getText();
   }

   /**
    *  Sets the transferDescr attribute of the FTOwnBatchCopy object
    *  @param  value The new transfer description value
    */
   public void setTransferDescr(String value) {
      if (value != null)
         txfTransferDescr.setText(value);
   }

   /**
    *  Gets the transferDescr attribute of the FTOwnBatchCopy object
    *  @return    The transferDescr value
    */
   public String getTransferDescr() {
      return txfTransferDescr.getText();
   }

   /**
    *  Sets the actionDate attribute of the FTOwnBatchCopy object
    *  @param  value The new actionDate value
    */
   public void setActionDate(String value) {
      if (value != null)
         txfActionDate.setText(value);
   }

   /**
    *  Gets the actionDate attribute of the FTOwnBatchCopy object
    *  @return    The actionDate value
    */
   public String getActionDate() {
      return txfActionDate.getText();
   }

   /**
    *  Sets the transferTotal attribute of the FTOwnBatchCopy object
    *  @param  value The new transferTotal value
    */
   public void setTransferTotal(String value) {
      if (value != null) {
         // Throws NumberFormatException when value is not numeric. For example "1234567.5" is
         // shown as "1,234,567.50".
         String displayValue = SBUtils.displayDecimalMask(new Double(value), "#,###,###,###,##0.00");
         txfTransferTotal.setText(displayValue);
      }
   }

   /**
    *  Gets the transferTotal attribute of the FTOwnBatchCopy object
    *  @return    The transferTotal value
    */
   public String getTransferTotal() {
      return txfTransferTotal.getText();
   }

   /**
    *  Process action events from the push buttons
    *  @param  event ActionEvent
    */
   protected void processActionEvent(ActionEvent event) {
      // Cancel is an if and not part of the else chain below, but only one command string can
      // match.
      if (event.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
         setDataAvailable(false);
         result = 4;
         dispose();
      }
      if (event.getActionCommand().equalsIgnoreCase(COPY_COMMAND)) {
         // The description is made upper case before validation, so it stays upper case even when
         // the date check fails and the dialog remains open.
         txfTransferDescr.setText(txfTransferDescr.getText().toUpperCase());
         // On a failed check errMessage holds the reason, or stays null when the error was already
         // shown, and the dialog stays open with focus on the date.
         errMessage = null;
         if (validateActionDate(txfActionDate.getText())) {
            setDataAvailable(true);
            result = 11;
            dispose();
         }
         else {
            if (errMessage != null)
               SBException.showError(errMessage);
            txfActionDate.requestFocus();
         }
      }
      else if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
         // Help keeps the dialog open.
         result = 6;
         SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ot_copy.html");
      }
   }

   /**
    *  Add listener recursively to all components
    *  @param  component Component
    */
   protected void listenForKeys(Component component) {
      component.removeKeyListener(this);
      component.addKeyListener(this);

      if (component instanceof Container) {
         Container container = (Container) component;
         int componentCount = container.getComponentCount();
         for (int i = 0; i < componentCount; i++)
            listenForKeys( (Component) container.getComponent(i));
      }
   }

   /**
    *  Handle key pressed events
    *  @param  event KeyEvent
    */
   public void keyPressed(KeyEvent event) {
      int keyMod = InputEvent.CTRL_MASK
         | InputEvent.SHIFT_MASK
         | InputEvent.ALT_MASK;

      if (event.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (event.getModifiers() & keyMod) == 0)
         processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
      else if (event.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
         // Plain Enter copies from ordinary fields; inside an AWT TextArea only Ctrl+Enter does.
         if ( ( (event.getModifiers() & InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea))
            processActionEvent(new ActionEvent(event.getSource(),
               ActionEvent.ACTION_PERFORMED,
               COPY_COMMAND));
      }
      else if (event.getKeyCode() == KeyEvent.VK_F1 && f1Help && (event.getModifiers() & keyMod) == 0)
         processActionEvent(new ActionEvent(event.getSource(),
            ActionEvent.ACTION_PERFORMED,
            HELP_COMMAND));
   }

   /**
    *  Handle key typed events
    *  @param  event KeyEvent
    */
   public void keyTyped(KeyEvent event) {
   }

   /**
    *  Handle key released events
    *  @param  event KeyEvent
    */
   public void keyReleased(KeyEvent event) {
   }

   /**
    *  validateActionDate performs checks on the user entered action date.
    *  @param  dateStr
    *  @return boolean
    */
   boolean validateActionDate(String dateStr) {
      // Checks run in order: empty, then in the past, then more than two months ahead. The first
      // failure sets errMessage. Exceptions are shown here and return false, leaving errMessage
      // unchanged.
      boolean retVal = true;
      int no_month = 1;

      if (dateStr.isEmpty()) {
         retVal = false;
         errMessage = "Action date mandatory.";
         txfActionDate.requestFocus();
      }
      else {
         try {
            retVal = SBUtils.checkDateNotInPast(dateStr);
            if (!retVal) {
               errMessage = "Action date must be a current or future date.";
               txfActionDate.requestFocus();
            }
            else {
               // The limit is two calendar months, which the message gives as 60 days.
               retVal = SBUtils.checkDateWithinMonths(dateStr, 2);
               if (!retVal) {
                  errMessage = "Action date cannot be more than 60 days in the future.";
                  txfActionDate.requestFocus();
               }
            }
         }
         catch (MainframeConnectionException me) {
            SBException.showError(me);
            retVal = false;
         }
         catch (Exception e) {
            SBException.showError(e);
            retVal = false;
         }
      }
      return retVal;
   }

   void txfActionDate_focusGained(FocusEvent e) {
      statusBar.setText("Click to select date");
   }

   void txfActionDate_focusLost(FocusEvent e) {
      statusBar.setText("");
   }

   void txfActionDate_mouseEntered(MouseEvent e) {
      statusBar.setText("Click to select date");
   }

   void txfActionDate_mouseExited(MouseEvent e) {
      statusBar.setText("");
   }

   /**
    *  getCurrentDate obtains the current date from the mainframe.
    *  @return boolean
    */
   boolean getCurrentDate() {
      // Returns true when the date could not be read, not when it was read. systemsDate then keeps
      // its previous value.
      boolean errorFlag = false;
      try {
         systemsDate = SBSystemDateTime.getSystemsDate();
      }
      catch (MainframeConnectionException me) {
         errorFlag = true;
         SBException.showError(me);
      }
      return errorFlag;
   }

}
