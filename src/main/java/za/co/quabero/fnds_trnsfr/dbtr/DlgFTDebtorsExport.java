/*
 * Dialog that gathers options for printing or exporting debtor details: all or selected debtors, a
 * sort sequence by code or description, and an optional from/to date range. The constructor stores
 * the title and starting choice, and jbInit builds the layout and uses the title to pick the
 * heading. Key listeners are then attached to every component before pack. Buttons and the Escape,
 * Enter and F1 keys all funnel into processActionEvent. There, OK records the sequence, validates
 * the dates and, only if every check passes, stores the choice and disposes. The caller then reads
 * the result, choice, sequence, date flag and date getters.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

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

/**
 * Title: DlgFTDebtorsExport
 * Description: Dialog for exporting or printing debtor details
 *
 */



public class DlgFTDebtorsExport extends JDialog implements KeyListener
{
    /**
     * False until an OK passes validation; Cancel sets it back to false.
     */
    private boolean dataAvailable = false;
    /**
     * 0 initially, 1 after a passing OK, 4 after Cancel and 6 after Help; a failed OK keeps the
     * previous value.
     */
    private int result = 0;
    /**
     * Holds the from/to comparison from validateDates. It is -1 when both dates are blank, and OK
     * rejects the values 1 and 2.
     */
    private int dateResult;
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Snapshots of the field text taken during OK; the public date getters read the fields
     * instead.
     */
    private String toDate;
    private String fromDate;
    /**
     * A title of exactly "Print" selects the print heading and help page, and any other title
     * selects the export ones. A null title makes equals throw inside jbInit.
     */
    private String titleName;
    private int choice;
    /**
     * Set on each OK from the sequence radio buttons; 0 before the first OK.
     */
    private int sequence;
    /**
     * Set on OK: NO_DATES when both fields are blank, otherwise IS_DATES, even if validation then
     * fails.
     */
    private int valueInDates;

    /**
     * The constant groups reuse the same numbers; for example CHOICE_ALL, SEQ_NONE,
     * DATES_ARE_CORRECT and NO_DATES are all 0. Compare a value only against its own group.
     */
    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SELECTED = 1;
    public static final int SEQ_NONE = 0;
    public static final int SEQ_CODE = 1;
    public static final int SEQ_NAME = 2;
    public static final int DATES_ARE_CORRECT = 0;
    public static final int DATES_ARE_INCORRECT = 1;
    public static final int NO_DATES = 0;
    public static final int IS_DATES = 1;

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
    SBXYLayout xyLayoutGrbDebtorSelect = new SBXYLayout();
    SBXYLayout xyLayoutGrbSequence = new SBXYLayout();
    SBLabel lblExportDebtors = new SBLabel();
    SBGroupBox grbDebtorSelect = new SBGroupBox();
    SBGroupBox grbSequence = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBButtonGroup chgSequence = new SBButtonGroup();
    SBRadioButton chbAllDebtors = new SBRadioButton();
    SBRadioButton chbSelectedDebtors = new SBRadioButton();
    SBRadioButton chbDebtorCode = new SBRadioButton();
    SBRadioButton chbDebtorName = new SBRadioButton();
    SBLabel lblFromDate = new SBLabel();
    SBLabel lblToDate = new SBLabel();
    VerifyDateField verifyFromDate = new VerifyDateField();
    VerifyDateField verifyToDate = new VerifyDateField();


    /**
     * public Constructor ....
     * @param frame Frame
     * @param title String
     * @param modal boolean
     * @param choice int
     */

    public DlgFTDebtorsExport(JFrame frame, String title, boolean modal, int choice)
    {
        super(frame, title, modal);
        try
        {
            // Both must be set before jbInit, which reads titleName for the heading and choice for
            // the initial radio button.
            this.titleName = title;
            this.choice = choice;
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            //position dialog on center of screen
            Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
            // Centring uses the 580x400 preset size before pack; on a 1920x1080 screen the corner
            // lands at (670, 340).
            Dimension size = pnlMain.getSize();
            setLocation(((screenSize.width - size.width)/2), ((screenSize.height -size.height)/2));
            // Attached after jbInit so every child, including the date fields, forwards key
            // presses here.
            listenForKeys(this);
            pack();
        }
        catch (Exception ex)
        {
            // Setup errors, such as a null title, are only printed. In that case pnlMain is never
            // added to the content pane.
            ex.printStackTrace();
        }
    }


    /**
     * Initialise all Components
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
         pnlMain.setSize(new Dimension(580, 400));
        setResizable(false);
        pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        verifyFromDate.addActionListener(new DlgFTDebtorsExport_verifyFromDate_actionAdapter(this));
        xyLayoutPnlHolder.setWidth(420);
        xyLayoutPnlHolder.setHeight(170);
        statusBar.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.addActionListener(new DlgFTDebtorsExport_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xyLayoutPnlHolder);
        pnlDialog.setLayout(borderLayoutPnlDialog);
        pnlMain.setLayout(borderLayoutPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblExportDebtors, new SBXYConstraints(134, 4, -1, -1));
        pnlHolder.add(grbDebtorSelect, new SBXYConstraints(10, 45, 180, 90));
        pnlHolder.add(grbSequence, new  SBXYConstraints(213, 44, 184, 90));
        grbSequence.setLayout(xyLayoutGrbSequence);
        grbDebtorSelect.setLayout(xyLayoutGrbDebtorSelect);
        grbDebtorSelect.add(chbAllDebtors, new SBXYConstraints(15, 0, -1, -1));
        grbDebtorSelect.add(chbSelectedDebtors, new  SBXYConstraints(15, 35, -1, -1));
        grbSequence.add(chbDebtorCode, new SBXYConstraints(25, 0, -1, -1));
        grbSequence.add(chbDebtorName,new SBXYConstraints(25, 35, -1, -1));

        pnlHolder.add(lblFromDate, new SBXYConstraints(30, 145, 70, -1));
        pnlHolder.add(lblToDate, new SBXYConstraints(203, 145, -1, -1));
        pnlHolder.add(verifyFromDate, new SBXYConstraints(105, 145, 90, -1));
        pnlHolder.add(verifyToDate, new  SBXYConstraints(270, 145, 90, -1));

        // The button bar gets its own fixed-layout panel in the dialog's south area, while the
        // status bar takes pnlMain's south slot below it.
        SBBevelPanel pnlSouth = new SBBevelPanel();
        SBXYLayout xyLayout = new SBXYLayout();
        xyLayout.setWidth(400);
        xyLayout.setHeight(40);
        pnlSouth.setLayout(xyLayout);
        pnlSouth.add(dlgButtonBar, new SBXYConstraints(10, 0, 394, 30));
        pnlDialog.add(pnlSouth, BorderLayout.SOUTH);

        pnlMain.add(statusBar, BorderLayout.SOUTH);
        lblExportDebtors.setHorizontalAlignment(SwingConstants.CENTER);
        lblExportDebtors.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblExportDebtors.setText("Debtor Details");
        grbDebtorSelect.setLabel("Select");
        grbSequence.setLabel("Sequence");

        chgSelect.add(chbSelectedDebtors);
        chbSelectedDebtors.setText("Selected Debtors");
        chgSelect.add(chbAllDebtors);
        chbAllDebtors.setText("All Debtors");

        // Debtor Code starts selected, so the sequence comes out as SEQ_CODE unless the user
        // changes it.
        chbDebtorCode.setSelected(true);
        chgSequence.add(chbDebtorCode);
        chbDebtorCode.setText("Debtor Code");
        chgSequence.add(chbDebtorName);
        chbDebtorName.setText("Debtor Description");
        chbDebtorName.setSelected(false);

        lblFromDate.setText("From Date");
        lblToDate.setText("To Date");

        verifyFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        verifyToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        // Focus changes on both date fields drive the YYYYMMDD hint shown in the status bar.
        verifyToDate.addFocusListener(new DlgFTDebtorsExport_verifyToDate_focusAdapter(this));
        verifyFromDate.addFocusListener(new DlgFTDebtorsExport_verifyFromDate_focusAdapter(this));
        verifyToDate.addActionListener(new DlgFTDebtorsExport_verifyToDate_actionAdapter(this));

        // Any value other than CHOICE_SELECTED starts with All Debtors selected.
        switch (choice)
        {
            case CHOICE_ALL:
                chbAllDebtors.setSelected(true);
                break;
            case CHOICE_SELECTED:
                chbSelectedDebtors.setSelected(true);
                break;
            default:
                chbAllDebtors.setSelected(true);
                break;
        }

        // Replaces the "Debtor Details" text set above.
        if (titleName.equals("Print"))
          lblExportDebtors.setText("Print Debtor Details ");
        else
          lblExportDebtors.setText("Export Debtor Details");

        dlgButtonBar.setBackground(Color.white);
        chbAllDebtors.setBackground(Color.white);
        chbSelectedDebtors.setBackground(Color.white);
        chbDebtorCode.setBackground(Color.white);
        grbSequence.setBackground(Color.white);
        grbDebtorSelect.setBackground(Color.white);
        chbDebtorName.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
        statusBar.setBackground(Color.white);
}


    /**
     * Method to indicate if we have any data
     * @return boolean
     */

    public boolean isDataAvailable()
    {
        return dataAvailable;
    }


    /**
     * Method ...to return our result
     * @return int
     */

    public int getResult()
    {
        return result;
    }

    public int getValueInDates()
    {
        return valueInDates;
    }

    protected void setDataAvailable(boolean rdAvail)
    {
        dataAvailable = rdAvail;
    }

    public int getNewChoice()
    {
        return choice;
    }

    /**
     * A null argument is ignored and the field keeps its current text.
     */
    public void setToDate(String toDate)
    {
        if (toDate != null)
          verifyToDate.setText(toDate);
    }

    /**
     * Reads the field text directly rather than the toDate snapshot taken by OK.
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

   /**
    * Each command is tested in its own if and matched case-insensitively. Cancel and a passing OK
    * dispose the dialog, while Help and a failed OK leave it open.
    */
   protected void processActionEvent(ActionEvent e)
   {
       if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
       {
           result = 4;
           dataAvailable = false;
           dispose();
       }
       
       if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
       {
           // Help records result 6 but leaves dataAvailable alone.
           result = 6;
           if (titleName.equals("Print"))
               SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_print.html");
           else 
               SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_export.html");
       }
       
       if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
       {
           // The sequence is taken before the dates are checked, so a failed OK still updates it.
           // If neither button is selected it falls back to SEQ_CODE.
           if (chbDebtorCode.isSelected())
             sequence = SEQ_CODE; 
           else if (chbDebtorName.isSelected())
            sequence = SEQ_NAME;
           else
            sequence = SEQ_CODE; 
    
           boolean failedVal = false;
           toDate = verifyToDate.getText();
        fromDate = verifyFromDate.getText();
          
           try
           {
             // Both fields blank means no date filter and skips every check. If only one field is
             // blank, the value still counts as IS_DATES and goes through validation.
             if ((toDate.equals("")) && (fromDate.equals("")))
             {
               valueInDates = NO_DATES;
               dateResult=-1;
             }
              else      
               {
                  valueInDates = IS_DATES;
                  // Checks stop at the first failure, in this order: from-date format, to-date
                  // format, from date after today, then the from/to comparison. Each failure shows
                  // one message and moves focus to a date field. A non-zero isValidDate result
                  // counts as invalid.
                  if (Validation.isValidDate(fromDate) != 0)
                  {
                      MessageBox.error(this, "ERROR - invalid from date");
                      verifyFromDate.requestFocus();
                      failedVal = true;
                   }
                   else if (Validation.isValidDate(toDate) != 0)
                   {
                       MessageBox.error(this, "ERROR - invalid to date");
                       verifyToDate.requestFocus();
                       failedVal = true;
                   }
                   else
                   {
                      String currentDate = SBSystemDateTime.getSystemsDate();
                      // A compareDates result above zero is reported as the from date being later
                      // than today.
                      if (SBUtils.compareDates(fromDate, currentDate) > 0)
                      {
                          MessageBox.error(this, "ERROR - from date greater than current date");
                          verifyFromDate.requestFocus();
                          failedVal = true;
                      }
                      else
                      {
                         // validateDates rereads the same field texts and stores the comparison in
                         // dateResult.
                         validateDates();
                          // Result 1 is rejected as a from date larger than the to date and 2 as
                          // invalid dates; any other value passes.
                          if (dateResult == 1){
                              MessageBox.error(this, "ERROR - from date larger than to date");
                             verifyFromDate.requestFocus();
                             failedVal = true;
                         }
                         if (dateResult == 2)
                          {
                              MessageBox.error(this, "ERROR - dates are invalid re-enter");
                              verifyFromDate.requestFocus();
                              failedVal = true;
                          }
                      }
                   }
               }
           }
           catch (MainframeConnectionException mfe)
           {
              // A mainframe connection failure from the block is shown and counts as a failed
              // check, so the dialog stays open.
              SBException.showError(mfe);
               failedVal = true;
           }
           // Only a fully passing OK maps the debtor buttons to a choice, sets result 1 and
           // dataAvailable, and disposes.
           if (!failedVal)
           { 
                if (chbSelectedDebtors.isSelected())
                {                    
                    choice = CHOICE_SELECTED;
                    result = 1;
                    dataAvailable = true;
                    dispose();
                }
                else
                {
                    choice = CHOICE_ALL;
                    result = 1;
                    dataAvailable = true;
                    dispose();
                }
        }
  }
}

    /**
     * Compares the live field texts with SBUtils.compareDates and leaves the outcome in dateResult
     * for processActionEvent to test.
     */
    public void validateDates()
    {
        dateResult = SBUtils.compareDates(verifyFromDate.getText(), verifyToDate.getText());
    }

    /**
     * Removes before adding so a component never holds this listener twice, then recurses into
     * every child of a container.
     */
    protected void listenForKeys(Component comp)
     {
         comp.removeKeyListener(this);
         comp.addKeyListener(this);

         if (comp instanceof Container)
         {
             Container cont = (Container) comp;
             int count = cont.getComponentCount();
             for (int i = 0; i < count; i++)
             {
                 listenForKeys(cont.getComponent(i));
             }
         }
     }

     // Escape cancels, Enter confirms and F1 opens the help page
     public void keyPressed(KeyEvent e)
     {
         // Escape, Enter and F1 become the same commands the buttons send; the three gating flags
         // stay true in this class.
         if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel)
         {
             if ((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
               processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
         }

         else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK)
         {
             // Shift or Alt blocks Enter, and Ctrl must be held exactly when the source is an AWT
             // TextArea. For example, a plain Enter from a non-TextArea source runs the full OK
             // validation.
             if ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
               if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
         }

         else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help)
         {
             if ((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
               processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
         }
     }

     public void keyTyped(KeyEvent e)
     {
     }

     public void keyReleased(KeyEvent e)
     {
     }

    void verifyFromDate_actionPerformed(ActionEvent ae)
    {
    }

    void verifyToDate_actionPerformed(ActionEvent e)
    {

    }

    /**
     * The format hint appears while a date field has focus, and losing focus clears it.
     */
    void verifyFromDate_focusGained(FocusEvent event)
    {
      statusBar.setText("Enter Date in format YYYYMMDD");
    }

    void verifyFromDate_focusLost(FocusEvent event)
    {
      statusBar.setText("");
    }

    void verifyToDate_focusGained(FocusEvent event)
    {
      statusBar.setText("Enter Date in format YYYYMMDD");
    }

    void verifyToDate_focusLost(FocusEvent event)
    {
      statusBar.setText("");
    }
}
