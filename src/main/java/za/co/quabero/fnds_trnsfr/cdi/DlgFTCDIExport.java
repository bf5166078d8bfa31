/*
 * Collects the options for printing or exporting creditor details: all or only selected creditors,
 * sequence by code or by name, and an optional from/to date range. Both constructors build the
 * controls in jbInit, centre the dialog, then register keyPressed on every component then present,
 * so Escape, Enter and F1 act like Cancel, OK and Help. Button-bar clicks reach processActionEvent
 * through an adapter class. On OK it validates the dates and, only if they pass, records choice,
 * sequence and result and disposes. Callers read the outcome afterwards through the getters,
 * starting with isDataAvailable.
 */
package za.co.quabero.fnds_trnsfr.cdi;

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
 * Implements KeyListener itself so that this one instance can be registered on every component by
 * listenForKeys.
 */
public class DlgFTCDIExport extends JDialog implements KeyListener
{
	/**
	 * Set true only after a successful OK and false on Cancel; callers should check it before
	 * using the dates, choice or sequence.
	 */
	private boolean dataAvailable = false;
	/**
	 * Stays 0 until a button acts, then becomes 1 after a successful OK, 4 after Cancel and 6
	 * after Help.
	 */
	private int result = 0;
	/**
	 * Holds the last SBUtils.compareDates result stored by validateDates, or -1 when both date
	 * fields were left empty at OK.
	 */
	private int dateResult;
        /**
         * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed; this class sets
         * them true and never changes them.
         */
        private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;
        /**
         * Snapshots of the date field texts taken when OK is pressed; the public getters read the
         * fields directly instead.
         */
        private String toDate;
        private String fromDate;
        private String titleName;
        /**
         * Passed in as the initial radio selection and overwritten with the user's final selection
         * on a successful OK.
         */
        private int choice;
	private int sequence;
        /**
         * NO_DATES when both date fields were empty at OK, otherwise IS_DATES, even if validation
         * then fails.
         */
        private int valueInDates;
   
        /**
         * Values for choice; jbInit maps any other incoming value to the All Creditors selection.
         */
        public static final int CHOICE_ALL = 0;
	public static final int CHOICE_SELECTED = 1;     
	/**
	 * Values for sequence; processActionEvent only assigns SEQ_CODE or SEQ_NAME, so sequence reads
	 * SEQ_NONE (0) only until OK is pressed.
	 */
	public static final int SEQ_NONE = 0;
	public static final int SEQ_CODE = 1;
	public static final int SEQ_NAME = 2;
	public static final int DATES_ARE_CORRECT=  0;
	public static final int DATES_ARE_INCORRECT = 1;
	/**
	 * Values for valueInDates.
	 */
	public static final int NO_DATES = 0;
	public static final int IS_DATES = 1;
                
	/**
	 * Date entry fields; their text is what validation and getFromDate/getToDate use.
	 */
	VerifyDateField verifyFromDate = new VerifyDateField();
        VerifyDateField verifyToDate = new VerifyDateField();

        /**
         * Button labels, and the action commands processActionEvent matches case-insensitively;
         * keyPressed synthesises events carrying these same strings.
         */
        static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND = "OK";
	static final String HELP_COMMAND = "Help";

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBStatusBar statusBar = new SBStatusBar(SBStatusBar.LEFT);        
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBXYLayout xYLayout2 = new SBXYLayout();
        SBXYLayout xYLayout3 = new SBXYLayout();
	SBLabel lblExportPrintCDI = new SBLabel();
	SBGroupBox grbSelect = new SBGroupBox();
        SBGroupBox grbSequence = new SBGroupBox();
	SBButtonGroup chgCDISelect = new SBButtonGroup();
	SBButtonGroup chgCDISequence = new SBButtonGroup();
	SBRadioButton chbAllCDIDetails = new SBRadioButton();
        SBRadioButton chbSelectedCDIDetails = new SBRadioButton();
        SBRadioButton chbCreditorCode = new SBRadioButton();
	SBRadioButton chbCreditorName = new SBRadioButton();
	SBLabel lblFromDate = new SBLabel();
	SBLabel lblToDate = new SBLabel();
        SBLabel SBLabel1 = new SBLabel();
        
        /**
         * choice must be stored before jbInit runs, because jbInit reads it to pick the initial
         * Select radio button; titleName is likewise read there.
         */
        public DlgFTCDIExport(JFrame frame, String titleName, boolean modal, int choice)
	{
		super(frame, titleName, modal);
		try
		{
                        this.titleName = titleName;
                        this.choice = choice;
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			//Centre the Dialog on the screen
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = pnlMain.getSize();
			setLocation((screenSize.width-size.width)/2, (screenSize.height-size.height)/2);
			// Runs after jbInit and the content pane add, so every component built so far gets the
			// key listener; pack then recomputes the size, which may differ from the 420x170 used
			// for centring.
			listenForKeys(this);
			pack();
		}
		catch(Exception e)
		{
			// Any construction failure is only printed; the dialog object is still returned,
			// possibly partly built.
			e.printStackTrace();
		}
	}
        /**
         * choice is not set here, so it keeps its default 0 and the All Creditors radio starts
         * selected.
         */
        public DlgFTCDIExport(JFrame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
                        this.titleName = title;
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			//Centre the Dialog on the screen
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = pnlMain.getSize();
			setLocation((screenSize.width-size.width)/2, (screenSize.height-size.height)/2);
			listenForKeys(this);
			pack();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
       
		/**
		 * Builds the component tree, wires listeners and sets initial selections; it depends on
		 * titleName and choice having been assigned by the constructor.
		 */
		private void jbInit()throws Exception
        {
		setResizable(false);
		pnlMain.setSize(new Dimension(420, 170));
		pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		// The action adapters lead to empty handlers, while the focus adapters show and clear the
		// date-format hint in the status bar.
		verifyFromDate.addActionListener(new DlgFTCDIExport_verifyFromDate_actionAdapter(this));
                verifyToDate.addActionListener(new DlgFTCDIExport_verifyToDate_actionAdapter(this));
		verifyFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		verifyFromDate.addFocusListener(new DlgFTCDIExport_verifyFromDate_focusAdapter(this));
		verifyToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		verifyToDate.addFocusListener(new DlgFTCDIExport_verifyToDate_focusAdapter(this));
                // Matches the 420x170 pnlMain size so the absolutely positioned controls fit
                // inside the holder.
                xYLayout1.setWidth(420);
		xYLayout1.setHeight(170);
		dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
		dlgButtonBar.addActionListener(new DlgFTCDIExport_dlgButtonBar_actionAdapter(this));
		//Layouts
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		//Panels/Controls
		pnlMain.add(pnlDialog, BorderLayout.CENTER);        
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);     
                
		pnlHolder.add(lblExportPrintCDI, new SBXYConstraints(153, 14, 172, -1));
                pnlHolder.add(grbSelect, new SBXYConstraints(10, 45, 196, 90));
                grbSequence.setLayout(xYLayout3);
                grbSequence.setLabel("Sequence");
                grbSelect.setLayout(xYLayout2);
                grbSelect.add(chbAllCDIDetails, new SBXYConstraints(25, 0, -1, -1));
                grbSelect.add(chbSelectedCDIDetails, new SBXYConstraints(25, 35, -1, -1));
                pnlHolder.add(grbSequence, new SBXYConstraints(222, 45, 190, 90 ));
                grbSequence.add(chbCreditorCode, new SBXYConstraints(25, 0, -1, -1));
                grbSequence.add(chbCreditorName, new SBXYConstraints(25, 35, -1, -1));
                grbSelect.setLabel("Select");                
		pnlHolder.add(lblFromDate, new SBXYConstraints(20, 145, 70, -1));
		pnlHolder.add(lblToDate, new SBXYConstraints(200, 145, 60, -1));
		pnlHolder.add(verifyFromDate, new SBXYConstraints(90, 145, 100, -1));
		pnlHolder.add(verifyToDate, new SBXYConstraints(260, 145, 100, -1));
                pnlHolder.add(SBLabel1, new SBXYConstraints(158, 20, 141, -1));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		statusBar.setTextForegroundColour(new Color(0, 0, 127));
		pnlMain.add(statusBar, BorderLayout.SOUTH);
		VerifyDateField LblDateFrom = new VerifyDateField();
                VerifyDateField LblToDate = new VerifyDateField();
                
		lblExportPrintCDI.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblExportPrintCDI.setText("Creditor Details  ");
                lblFromDate.setText("From Date");
                lblToDate.setText("To Date");
                lblExportPrintCDI.setHorizontalAlignment(SwingConstants.CENTER);
		lblExportPrintCDI.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblExportPrintCDI.setText("Creditor Details");
	
		// Any choice other than CHOICE_SELECTED selects All Creditors.
		switch (choice)
              {
		case CHOICE_ALL:
			chbAllCDIDetails.setSelected(true);
			break;
		case CHOICE_SELECTED:
			chbSelectedCDIDetails.setSelected(true);
			break;
                default:
			chbAllCDIDetails.setSelected(true);
		}
		// Adding the radios to button groups makes each pair mutually exclusive; Creditor Code is
		// the preset sequence.
		chgCDISelect.add(chbAllCDIDetails);
		chbAllCDIDetails.setText("All Creditors");
		chgCDISelect.add(chbSelectedCDIDetails);
                chbSelectedCDIDetails.setText("Selected Creditors");
                chbCreditorCode.setSelected(true);
                chgCDISequence.add(chbCreditorCode);
                chbCreditorCode.setText("Creditor Code");
                chgCDISequence.add(chbCreditorName);
                chbCreditorName.setText("CDI Name");
               
               
                // Exact, case-sensitive match: only the title "Print" gives the print heading and
                // anything else the export heading; a null title throws here and is caught by the
                // constructor.
                if(titleName.equals("Print"))
                    lblExportPrintCDI.setText("Print Creditor Details ");
                 else    
                    lblExportPrintCDI.setText("Export Creditor Details");
         
                dlgButtonBar.setBackground(Color.white);
                pnlDialog.setBackground(Color.white);
                pnlHolder.setBackground(Color.white);
                pnlMain.setBackground(Color.white);
                chbCreditorCode.setBackground(Color.white);
                chbCreditorName.setBackground(Color.white);
                chbAllCDIDetails.setBackground(Color.white);
                chbSelectedCDIDetails.setBackground(Color.white);
                grbSelect.setBackground(Color.white);
                grbSequence.setBackground(Color.white);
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
	protected void setDataAvailable(boolean dataAvailable)
	{
		this.dataAvailable = dataAvailable;
	}
        public int getNewChoice()
	{
		return choice;
	}
        public int getValueInDates()
	{
		return valueInDates;
	}
        /**
         * A null date is ignored, leaving the field's current text in place.
         */
        public void setToDate(String date) 
        {
		if (date != null)
                {
                    verifyToDate.setText(date);
		}
	}
        
          
        /**
         * Reads the field live, so the value reflects the last edit even after a failed or
         * cancelled OK.
         */
        public java.lang.String getToDate()
	{
		return(verifyToDate.getText());
	}
        public void setFromDate(String date) 
        {
		if (date != null)
                {
                    verifyFromDate.setText(date);
		}
	}
        public java.lang.String getFromDate()
	{
		return(verifyFromDate.getText());
	}
        public int getSequence()
	{
		return sequence;
	}
        /**
         * Central handler for OK, Cancel and Help, reached from the button bar adapter and from
         * keyPressed; the three checks are separate ifs, but a command matches at most one.
         */
        protected void processActionEvent(ActionEvent e)
	{           
			if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
                        {
				// Cancel clears dataAvailable so callers ignore whatever is left in the fields.
				result = 4;
				dataAvailable = false;
				dispose();
			}
                        
                        if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
                        {
				// Help does not dispose, so the dialog stays open after the help page opens.
				result = 6;
                                SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"cd_cdi_details_export.html");
			}
			if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) 
                        {
                            // Sequence falls back to SEQ_CODE if neither radio reports being
                            // selected.
                            if(chbCreditorCode.isSelected())
				sequence = SEQ_CODE;
                            else
                            if(chbCreditorName.isSelected())
				sequence = SEQ_NAME;
                            else
                                 sequence = SEQ_CODE;
			    boolean errors = false;
                            toDate = verifyToDate.getText();
                            fromDate = verifyFromDate.getText();
			try 
                        {
			     // Dates are skipped only when both are empty; if just one is empty, that empty
			     // text is passed to Validation.isValidDate like any other.
			     if (toDate.equals("") && fromDate.equals(""))
                             {
			        valueInDates=NO_DATES;
			        dateResult = -1;
			     }
			     else 
                             {
				   valueInDates=IS_DATES;
		                   // Checks stop at the first failure, in this order: from date format, to
		                   // date format, from date against the system date, then the order of the
		                   // two dates; each failure shows a message, focuses a field and sets
		                   // errors.
		                   if (Validation.isValidDate(fromDate)!=0)
                                   {
					MessageBox.error(this, "ERROR - invalid from date");
					verifyFromDate.requestFocus();
                                        errors = true;
				   }
                                   else    
		                   if (Validation.isValidDate(toDate)!=0)
                                   {
					MessageBox.error(this, "ERROR - invalid to date");
					verifyToDate.requestFocus();
                                        errors = true;
				   }
                                   else
                                   {
                                        String systemsDate = SBSystemDateTime.getSystemsDate();
                                        // A positive compareDates result is reported as the from
                                        // date lying after the current system date.
                                        if(SBUtils.compareDates(fromDate,systemsDate)>0)
                                        {
                                           MessageBox.error(this,"ERROR - from date greater than current date");
                                           verifyFromDate.requestFocus();
                                           errors = true;
                                        }
                                        else
                                        {
			                    // validateDates stores the from/to comparison in dateResult; 1 is
			                    // reported as from after to, 2 as invalid dates, and any other
			                    // value passes.
			                    validateDates();
			                    if (dateResult == 1)
                                            {
					          MessageBox.error(this, "ERROR - from date larger than to date");
					          verifyFromDate.requestFocus();
                                                  errors = true;
                                             }
                                             if (dateResult == 2)
                                             {
					          MessageBox.error(this,"ERROR - dates are invalid re-enter");
					          verifyFromDate.requestFocus();
                                                  errors = true;
                                             } 
                                       }
                                   }    
			     }
		        } 
                        catch(MainframeConnectionException ex) 
                        {
			     // A MainframeConnectionException from any call in the try block is shown and
			     // counts as an error, so the dialog stays open.
			     SBException.showError(ex) ;
                             errors = true;
		        }

                         // Only a fully valid OK records the final choice, sets result to 1 and
                         // dataAvailable to true, and disposes; the two branches differ only in
                         // the choice stored.
                         if (!errors) 
                         {
                              if(chbSelectedCDIDetails.isSelected())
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
	 * Writes dateResult as a side effect; processActionEvent calls it only after both dates have
	 * passed the format and current-date checks.
	 */
	public void validateDates() 
        {
		dateResult = SBUtils.compareDates(verifyFromDate.getText(), verifyToDate.getText());
	}
	/**
	 * Walks the component tree depth first; removing before adding keeps a component from getting
	 * the listener twice if this is called again, and components added later are not covered.
	 */
	protected void listenForKeys(Component c)
	{
		c.removeKeyListener(this);
		c.addKeyListener(this);
		if (c instanceof Container)
		{
			Container con = (Container)c;
			int count = con.getComponentCount();
			for (int i = 0; i < count; i++)
				listenForKeys(con.getComponent(i));
		}
	}
	public void keyPressed(KeyEvent event)
	{
		// Escape with no Shift, Ctrl or Alt acts as Cancel.
		if ((event.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0))
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		else
		if ((event.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && (((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0)))
		{
			// Ctrl must be held exactly when the source is an AWT TextArea: plain Enter elsewhere
			// and Ctrl+Enter in a TextArea send OK, while plain Enter in a TextArea or Ctrl+Enter
			// elsewhere does nothing.
			if (((event.getModifiers() & InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea))
				processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
		}
		else
		if ((event.getKeyCode() == KeyEvent.VK_F1) && f1Help && (((event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0)))
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
	}
	/**
	 * Required by KeyListener; only key presses are handled.
	 */
	public void keyTyped(KeyEvent event)
	{
	}
	public void keyReleased(KeyEvent event)
	{
	}

	/**
	 * Empty targets of the date fields' action adapters.
	 */
	void verifyFromDate_actionPerformed(ActionEvent e)
    {
	}
        void verifyToDate_actionPerformed(ActionEvent e)
    {
	}
   
	/**
	 * The hint shows while either date field has focus and is cleared when focus leaves it.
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
}
