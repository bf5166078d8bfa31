/*
 * Builds a dialog that asks whether to export or print all or only selected creditors, in which
 * sort sequence (code or description), and over an optional from/to date range, then exposes the
 * answers through getters once it closes. The constructor lays out the components in jbInit,
 * preselects a radio button from the passed choice, centres the window and registers this class as
 * key listener on every component. Button clicks arrive through the action adapter, and Enter,
 * Escape and F1 are turned into the same OK, Cancel and Help commands, so every path ends in
 * processActionEvent. OK validates the dates and, only if they pass, stores choice, sequence and
 * result, sets dataAvailable and disposes, so callers should check isDataAvailable before trusting
 * the other values.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

public class DlgFTCreditorsExport extends JDialog implements KeyListener
   {
   /**
    * Becomes true only when OK passes validation; Cancel sets it back to false.
    */
   private boolean dataAvailable = false;
   /**
    * Set by processActionEvent to 1 after a successful OK, 4 on Cancel and 6 on Help; otherwise it
    * keeps its last value, starting at 0.
    */
   private int result = 0;
   /**
    * Holds the compareDates result of from against to, or -1 when no dates were entered; only 1
    * and 2 are treated as errors.
    */
   private int dateResult;
   /**
    * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed.
    */
   private boolean enterOK = true;
   private boolean escapeCancel = true;
   private boolean f1Help = true;
   /**
    * Snapshot of the date fields taken when OK is pressed; the public getters read the fields
    * directly instead.
    */
   private String toDate;
   private String fromDate;

   // OUT - 0 will be export all records, 1 will be export selected records
   // 0 - export all records
   public final static int CHOICE_ALL = 0;
   // 1 - export selected records
   public final static int CHOICE_SELECTED = 1;

   public static final int SEQ_NONE = 0;
   public static final int SEQ_CODE = 1;
   public static final int SEQ_NAME = 2;
   /**
    * Set only when OK is pressed, so getSequence returns SEQ_NONE before that.
    */
   private int sequence;

   // Specifies that the From and To Dates are correct
   public final static int DATES_ARE_CORRECT = 0;
   // Specifies that the From and To Dates are incorrect
   public final static int DATES_ARE_INCORRECT = 1;

   // Specifies that no dates were specified by the user.
   public static final int NO_DATES = 0;
   // Specifies that a to and from date were specified by the user.
   public static final int IS_DATES = 1;
   /**
    * Set on OK to NO_DATES when both date fields are empty, otherwise IS_DATES, even if validation
    * then fails.
    */
   private int valueInDates;

   /**
    * On entry it picks the preselected radio button; a successful OK overwrites it with the button
    * actually chosen.
    */
   private int choice;
   /**
    * The exact title "Print" switches both the heading text and the help page opened.
    */
   private String titleName;

   /**
    * These strings are both the button labels and the commands matched, ignoring case, in
    * processActionEvent.
    */
   static final String CANCEL_COMMAND = "Cancel";
   static final String OK_COMMAND = "OK";
   static final String HELP_COMMAND = "Help";

   SBBevelPanel pnlMain = new SBBevelPanel();
   BorderLayout borderLayoutPnlMain = new BorderLayout();

   SBBevelPanel pnlDialog = new SBBevelPanel();
   SBBevelPanel pnlHolder = new SBBevelPanel();
   BorderLayout borderLayoutPnlDialog = new BorderLayout();
   SBXYLayout xyLayoutPnlHolder = new SBXYLayout();

   SBStatusBar statusBar = new SBStatusBar();

   SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

   SBXYLayout xyLayoutGrbCreditorSelect = new SBXYLayout();

   SBXYLayout xyLayoutGrbSequence = new SBXYLayout();

   SBLabel lblExportCreditors = new SBLabel();

   SBGroupBox grbCreditorSelect = new SBGroupBox();
   SBButtonGroup chgSelect = new SBButtonGroup();
   SBRadioButton chbAllCreditors = new SBRadioButton();
   SBRadioButton chbSelectedCreditors = new SBRadioButton();

   SBGroupBox grbSequence = new SBGroupBox();
   SBButtonGroup chgSequence = new SBButtonGroup();
   SBRadioButton chbCreditorCode = new SBRadioButton();
   SBRadioButton chbCreditorName = new SBRadioButton();

   SBLabel lblFromDate = new SBLabel();
   SBLabel lblToDate = new SBLabel();

   /**
    * Free-text date fields whose text is read as is by the getters and by validation.
    */
   VerifyDateField verifyFromDate = new VerifyDateField();
   VerifyDateField verifyToDate = new VerifyDateField();

   public DlgFTCreditorsExport(JFrame parent, String title, boolean modal, int newchoice)
      {
      super(parent, title, modal);
      try
         {

         titleName = title;
         choice = newchoice;

         // Any exception thrown while building the layout, including a null title reaching
         // titleName.equals, is printed and swallowed, so the caller still gets a dialog object.
         jbInit();
         getContentPane().add(pnlMain, BorderLayout.CENTER);
         // Centres using the 600x400 size set on pnlMain in jbInit, before pack runs; on a
         // 1920x1080 screen this gives (660, 340).
         Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension frmSize = pnlMain.getSize();
         setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
         setResizable(false);

         // Runs after jbInit so every component already added is reached by the recursive
         // registration.
         listenForKeys(this);

         pack();
         }
      catch (Exception exception)
         {
         exception.printStackTrace();
         }
      }

   private void jbInit() throws Exception
      {
      setResizable(false);
      // This size is what the constructor's centring reads.
      pnlMain.setSize(new Dimension(600, 400));
      pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

      xyLayoutPnlHolder.setWidth(420);
      xyLayoutPnlHolder.setHeight(170);

      // The same constants are compared against in processActionEvent.
      dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
      dlgButtonBar.addActionListener(new DlgFTCreditorsExport_dlgButtonBar_actionAdapter(this));
      pnlHolder.setLayout(xyLayoutPnlHolder);
      pnlDialog.setLayout(borderLayoutPnlDialog);
      pnlMain.setLayout(borderLayoutPnlMain);
      pnlMain.add(pnlDialog, java.awt.BorderLayout.CENTER);
      pnlDialog.add(pnlHolder, java.awt.BorderLayout.CENTER);
      pnlHolder.add(lblExportCreditors, new SBXYConstraints(134, 4, -1, -1));
      pnlHolder.add(grbCreditorSelect, new SBXYConstraints(10, 44, 180, 90));
      grbSequence.setLayout(xyLayoutGrbSequence);
      grbCreditorSelect.setLayout(xyLayoutGrbCreditorSelect);
      grbCreditorSelect.add(chbAllCreditors, new SBXYConstraints(15, 0, -1, -1));
      grbCreditorSelect.add(chbSelectedCreditors, new SBXYConstraints(15, 35, -1, -1));
      pnlHolder.add(grbSequence, new SBXYConstraints(213, 44, 196, 90));
      grbSequence.add(chbCreditorCode, new SBXYConstraints(25, 0, -1, -1));
      grbSequence.add(chbCreditorName, new SBXYConstraints(25, 35, -1, -1));
      pnlHolder.add(lblFromDate, new SBXYConstraints(20, 145, 70, -1));
      pnlHolder.add(lblToDate, new SBXYConstraints(203, 145, -1, -1));
      pnlHolder.add(verifyFromDate, new SBXYConstraints(95, 145, 100, -1));
      pnlHolder.add(verifyToDate, new SBXYConstraints(270, 145, 100, -1));
      pnlDialog.add(dlgButtonBar, java.awt.BorderLayout.SOUTH);
      pnlMain.add(statusBar, java.awt.BorderLayout.SOUTH);
      lblExportCreditors.setHorizontalAlignment(SwingConstants.CENTER);
      lblExportCreditors.setFont(new Font("Helvetica", Font.BOLD, 14));
      // Replaced below by a Print or Export heading depending on the title.
      lblExportCreditors.setText("Creditor Details");

      chgSelect.add(chbAllCreditors);
      chbAllCreditors.setText("All Creditors");

      chgSelect.add(chbSelectedCreditors);
      chbSelectedCreditors.setText("Selected Creditors");

      // Preselects Creditor Code, so sequence ends up SEQ_CODE unless the user picks Description.
      chbCreditorCode.setSelected(true);
      chgSequence.add(chbCreditorCode);
      chbCreditorCode.setText("Creditor Code");
      chgSequence.add(chbCreditorName);
      chbCreditorName.setText("Creditor Description");
      grbCreditorSelect.setLabel("Select");
      grbSequence.setLabel("Sequence");
      lblFromDate.setText("From Date");
      lblToDate.setText("To Date");
      verifyFromDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
      verifyFromDate.addFocusListener(new DlgFTCreditorsExport_verifyFromDate_focusAdapter(this));
      verifyToDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
      verifyToDate.addFocusListener(new DlgFTCreditorsExport_verifyToDate_focusAdapter(this));

      if (titleName.equals("Print"))
         lblExportCreditors.setText("Print Creditor Details ");
      else
         lblExportCreditors.setText("Export Creditor Details");

      // Any value other than CHOICE_SELECTED, including out-of-range ones, preselects All
      // Creditors.
      switch (choice)
         {
         case CHOICE_ALL:
            chbAllCreditors.setSelected(true);
            chbAllCreditors.requestFocus();
            break;
         case CHOICE_SELECTED:
            chbSelectedCreditors.setSelected(true);
            chbSelectedCreditors.requestFocus();
            break;
         default:
            chbAllCreditors.setSelected(true);
            chbAllCreditors.requestFocus();
            break;
         }

      dlgButtonBar.setBackground(Color.white);
      chbAllCreditors.setBackground(Color.white);
      chbSelectedCreditors.setBackground(Color.white);
      chbCreditorCode.setBackground(Color.white);
      grbSequence.setBackground(Color.white);
      grbCreditorSelect.setBackground(Color.white);
      chbCreditorName.setBackground(Color.white);
      pnlMain.setBackground(Color.white);
      pnlDialog.setBackground(Color.white);
      pnlHolder.setBackground(Color.white);
      statusBar.setBackground(Color.white);
      }

   public boolean isDataAvailable()
      {
      return dataAvailable;
      }

   public int getResult()
      {
      return result;
      }

   public int getValueInDates()
      {
      return valueInDates;
      }

   protected void setDataAvailable(boolean dataAvailable)
      {
      this.dataAvailable = dataAvailable;
      }

   public int getNewChoice()
      {
      return choice;
      }

   /**
    * A null argument is ignored and leaves the current field text unchanged.
    */
   public void setToDate(String toDate)
      {
      if (toDate != null)
         verifyToDate.setText(toDate);
      }

   /**
    * Returns the live field text, not the snapshot taken on OK.
    */
   public String getToDate()
      {
      return verifyToDate.getText();
      }

   public void setFromDate(String fromDate)
      {
      if (fromDate != null)
         verifyFromDate.setText(fromDate);
      }

   public String getFromDate()
      {
      return verifyFromDate.getText();
      }

   public int getSequence()
      {
      return sequence;
      }

   // actionlistener for all buttons on dialog
   protected void processActionEvent(ActionEvent ae)
      {
      // The three command checks are independent ifs, but the strings differ, so at most one
      // branch runs per event.
      if (ae.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
         {
         // user clicked the cancel button
         result = 4;
         // Cancel closes the dialog with dataAvailable false, telling the caller to ignore the
         // other values.
         dataAvailable = false;
         dispose();
         }
      if (ae.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
         {
         // Help opens the help page and leaves the dialog open.
         result = 6;
         if (titleName.equals("Print"))
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "");
         else
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_export.html");
         }

      if (ae.getActionCommand().equalsIgnoreCase(OK_COMMAND))
         {
         // Falls back to SEQ_CODE if, somehow, neither sequence button is selected.
         if (chbCreditorCode.isSelected())
            sequence = SEQ_CODE;
         else if (chbCreditorName.isSelected())
            sequence = SEQ_NAME;
         else
            sequence = SEQ_CODE;

         //validate screen input fields
         boolean errorInDates = false;

         // Fetch Dates from User Interface
         toDate = verifyToDate.getText();
         // Dates are read fresh from the fields on every OK press.
         fromDate = verifyFromDate.getText();

         try
            {
            // Were no dates entered at all?
            if (toDate.equals("") && fromDate.equals(""))
               {
               valueInDates = NO_DATES;
               dateResult = -1;
               }// if end
            else
               {
               // Checks run in order (from valid, to valid, from not after today, from not after
               // to), and the first failure shows its message, focuses the field and keeps the
               // dialog open.
               valueInDates = IS_DATES;
                  // verify date fields

                  if (Validation.isValidDate(fromDate) != 0)
	                  {
	                  // refocus
	                  errorInDates = true;
	                  MessageBox.error(this, "ERROR - invalid from date");
	                  verifyFromDate.requestFocus();
	                  } // if end
	               else if (Validation.isValidDate(toDate) != 0)
	                  {
	                  // refocus
	                  errorInDates = true;
	                  MessageBox.error(this, "ERROR - invalid to date");
	                  verifyToDate.requestFocus();
	                  } // if end
	               else
	                  {
	                  // Is From Date Greater than Todays Date?
	                  String todaysDate = SBSystemDateTime.getSystemsDate();
	
	                  // Any positive compareDates result is treated as the from date lying after
	                  // today.
	                  if (SBUtils.compareDates(fromDate, todaysDate) > 0)
	                     {
	                     errorInDates = true;
	                     MessageBox.error(this, "ERROR - from date greater than current date");
	                     verifyFromDate.requestFocus();
	                     } // if end
	                  else
	                     {
	                     //verify from date is less than To Date
	                     // 1 - from date after to date, 2 - dates could not be compared
	                     validateDates();
	                     // A dateResult of 0 or below passes both checks.
	                     if (dateResult == 1)
	                        {
	                        errorInDates = true;
	                        MessageBox.error(this, "ERROR - from date larger than to date");
	                        verifyFromDate.requestFocus();
	                        }// if end
	                     if (dateResult == 2)
	                        {
	                        errorInDates = true;
	                        MessageBox.error(this, "ERROR - dates are invalid re-enter");
	                        verifyFromDate.requestFocus();
	                        }// if end
	                     }// else end
	                  }// else end
               } //else end // User Selected To And From Dates
            } // try end

         catch (MainframeConnectionException me)
            {
            errorInDates = true;
            SBException.showError(me);
            }

         // Input is valid, close with the chosen selection
         if (errorInDates == false)
            {
            // Whichever creditor button is selected decides the returned choice; both paths set
            // result 1 and close.
            if (chbSelectedCreditors.isSelected())
               {
               choice = CHOICE_SELECTED;
               result = 1;
               dataAvailable = true;
               dispose();
               }// if end
            else
               {
               choice = CHOICE_ALL;
               result = 1;
               dataAvailable = true;
               dispose();
               } // else end
            } // if end

         } // if end
      } // method end

   /**
    * Compares the current field texts, not the snapshot fields, and leaves the outcome in
    * dateResult for processActionEvent to inspect.
    */
   public void validateDates()
      {
      dateResult = SBUtils.compareDates(verifyFromDate.getText(), verifyToDate.getText());
      }// method end

   /* If a component is added to this dialog
    * the keylistener needs to be added here
    */
   protected void listenForKeys(Component parent)
      {
      parent.removeKeyListener(this);
      parent.addKeyListener(this);
      if (parent instanceof Container)
         {
         Container container = (Container)parent;
         int cnt = container.getComponentCount();
         for (int i = 0; i < cnt; i++)
            listenForKeys(container.getComponent(i));
         } // if end
      } // listenForKeys() end

   public void keyPressed(KeyEvent keyEvent)
      {
      // Escape acts as Cancel only when no Shift, Ctrl or Alt is held.
      if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (keyEvent.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
         processActionEvent(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
      else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (keyEvent.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
         {
         // Plain Enter means OK everywhere except in an AWT TextArea, where Ctrl+Enter is needed
         // instead; plain Enter in a TextArea and Ctrl+Enter elsewhere do nothing.
         if (((keyEvent.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (keyEvent.getSource() instanceof TextArea))
            processActionEvent(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
         }// else if end
      else if (keyEvent.getKeyCode() == KeyEvent.VK_F1 && f1Help && (keyEvent.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
         processActionEvent(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
      } // keyPressed() end

   /**
    * Required by KeyListener; typed and released keys are not used.
    */
   public void keyTyped(KeyEvent keyEvent)
      {} //keyTyped() end

   public void keyReleased(KeyEvent keyEvent)
      {} // keyReleased() end

   /**
    * Shows the expected date format while a date field has focus and clears it again when focus
    * leaves.
    */
   void verifyFromDate_focusGained(FocusEvent e)
      {
      statusBar.setText("Enter Date in format YYYYMMDD");
      }

   void verifyFromDate_focusLost(FocusEvent e)
      {
      statusBar.setText("");
      }

   void verifyToDate_focusGained(FocusEvent e)
      {
      statusBar.setText("Enter Date in format YYYYMMDD");
      }

   void verifyToDate_focusLost(FocusEvent e)
      {
      statusBar.setText("");
      }

   } // class end
