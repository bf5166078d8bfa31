/*
 * Shows an action date for one reference, lets the operator confirm or change it, checks it, and
 * on OK sends it to the mainframe. The constructor stores its arguments and calls jbInit, which
 * fetches the system date and time through getCurrentDate and builds the layout. Every OK, Cancel
 * and Help request goes through processActionEvent, whether from the button bar or from Enter,
 * Escape and F1 in keyPressed. OK runs one validate method and then setActionDateOnMF. The caller
 * reads getResult, isDataAvailable and getOverride after the dialog is disposed. The check methods
 * share the hasError field, and checkReviewDate, checkCurrentFuture and checkGreaterTwoMths only
 * ever set it to true, so each validation run must reset it first.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class DlgOverrideActDate
extends JDialog implements KeyListener
{

    /**
     * Starts as "N". The cutoff checks set it to "Y" when a same-day date is accepted or moved
     * past a missed cutoff, and getOverride returns it.
     */
    private String overrideActionDate = "N";
    private boolean dataAvailable = false;
    private int result = 0;
    /**
     * These flags let keyPressed act on Enter, Escape and F1; all three start true.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    
    SBLabel lblActionDate  = new SBLabel();
    SBLabel lblDateMsg1  = new SBLabel();
    SBLabel lblDateMsg2  = new SBLabel();
    SBLabel lblDateMsg3  = new SBLabel();
    SBLabel lblDateMsg4  = new SBLabel();
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Shows and reads dates as eight digits, year first, so their numeric order matches calendar
     * order.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    

    final static String CANCEL_COMMAND = "Cancel";
    final static String HELP_COMMAND = "Help";
    final static String COPY_COMMAND = "Copy";

    /**
     * Shared by all the check methods and by processActionEvent, which sends the date to the
     * mainframe only while it is false.
     */
    boolean hasError;

       
    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
    SBXYLayout SBXYLayoutPnlHolder = new SBXYLayout();
    SBStatusBar statusBar = new SBStatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

    /**
     * Both are filled by getCurrentDate; they stay null if that call fails.
     */
    String systemsDate;
    /**
     * The cutoff checks read the first six characters as two-digit hour, minute and second.
     */
    String systemsTime;
    String agentYN;
    String sReference;
    /**
     * When this is 'C' and the subsystem is not "OWN", jbInit shows two extra message lines.
     */
    char DCInd;
    String sActionDate;
    String reviewDate;
    String orReviewDate;
    String errorMess;
    String subSystem;
    /**
     * 'N' means the cutoff has not yet been reported. A first missed cutoff moves the date and
     * sets 'Y'; the next OK then shows an information message and resets it to 'N'.
     */
    char previousTimeIn = 'N';
    /**
     * Holds a time of day as an HHmmss integer: 150000 or 184500.
     */
    int sCutoff;

    /**
     * The arguments are stored before jbInit runs, because jbInit reads subSystem, DCInd and the
     * action date.
     */
    public DlgOverrideActDate(JFrame frame, String title, boolean modal, String REFERENCE, String SUB_SYS, char AHCDCIND, String ACTION_DATE )
    {
        super(frame, title, modal);
        DCInd = AHCDCIND;
        sReference = REFERENCE;
        sActionDate = ACTION_DATE;
        subSystem = SUB_SYS;
        try
        {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();

            // The dialog is centred using the fixed layout size set in jbInit, not its packed
            // size.
            int dialogWidth = SBXYLayoutPnlHolder.getWidth();
            // Adds a fixed 65 pixels to the holder height: 160 + 40 + 25 = 225.
            int dialogHeight = SBXYLayoutPnlHolder.getHeight() + 40 + 25;

            // On a 1920 by 1080 screen this gives x = (1920 - 480) / 2 = 720 and y = (1080 - 225)
            // / 2 = 427.
            setLocation((dlgSize.width-dialogWidth) / 2, (dlgSize.height-dialogHeight) / 2);
            // Runs after jbInit so the dialog is the key listener on every component that exists
            // at this point.
            listenForKeys(this);
            pack();

        }
        catch ( Exception ex )
        {
            // If construction fails, the dialog is kept with whatever jbInit managed to build.
            ex.printStackTrace();
        }
    }

    private void jbInit()
        throws Exception
    {

        setResizable(false);

        // getCurrentDate returns true on failure. systemsDate must be set before the defaulting
        // below and before any date check.
        hasError = getCurrentDate();
        if (hasError)
        {
            hasError = true;
            MessageBox.error(DlgOverrideActDate.this, "Mainframe error - cannot get current date for comparison");
        }

        pnlMain.setSize(new Dimension(516, 300));
        pnlMain.addComponentListener(new DlgOverrideActDate_pnlMain_componentAdapter(this));
        pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(160);
        lblDateMsg1.setText("Date has been changed to next business day");
        lblDateMsg2.setText(" ");
        lblDateMsg3.setText(" ");

        // subSystem must not be null. "OWN" blanks the first message line, and no other line is
        // set.
        if (subSystem.equals("OWN"))
        {
            lblDateMsg1.setText(" ");
        }
        else
        {
	        if (DCInd == 'C')
		    {
		        lblDateMsg2.setText("Modify date to current date for same day value for SBSA transactions only");
		        lblDateMsg3.setText("Accepted value will be processed on action date");
	        }
        }
		
        // Null is tested first, because trim() on the next test would fail on null. A null or
        // blank date falls back to the system date.
        if (sActionDate == null)
           sActionDate = systemsDate;
           
        if (sActionDate.trim().equals(""))
           sActionDate = systemsDate;		
 
        dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});
        lblActionDate.setText("Action Date");
        lblDateMsg4.setText("Click on OK to confirm release or Cancel to Quit");
        txfActionDate.setForeground(new Color(0, 0, 127));
        txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.addFocusListener(new DlgOverrideActDate_txfActionDate_focusAdapter(this));
        txfActionDate.setText(sActionDate);
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        // The picker is read-only for "SDPS", so the operator can only accept the date they were
        // given.
        txfActionDate.setEnabled(!subSystem.equals("SDPS"));
        
        SimpleDateFormat df = new SimpleDateFormat ("yyyyMMdd");
        Date date;
        try {
            // The picker allows dates from this system date up to two months later. Calendar.add
            // clamps the day, so a 31st plus two months that lands in a 30-day month becomes the
            // 30th.
            date = df.parse(SBSystemDateTime.getSystemsDate().toString());
            txfActionDate.setMinDate(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(java.util.Calendar.MONTH, 2);
            txfActionDate.setMaxDate(cal.getTime());
        } catch ( Exception e ) {
            SBException.showError("Invalid System Date");
            // On a parse failure jbInit returns here, so the button listener and the panel layout
            // below are never set up.
            return ;
        }
        
	    // Button presses reach processActionEvent through the adapter.
	    dlgButtonBar.addActionListener(new DlgOverrideActDate_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(borderLayoutPnlDialog);
        pnlMain.setLayout(borderLayoutPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblActionDate, new SBXYConstraints(23, 42, -1, -1));
        pnlHolder.add(txfActionDate, new SBXYConstraints(120, 42, 68, 20));
        pnlHolder.add(lblDateMsg1, new SBXYConstraints(23, 67, 267, -1));
        pnlHolder.add(lblDateMsg2, new SBXYConstraints(23, 90, 470, -1));
        pnlHolder.add(lblDateMsg3, new SBXYConstraints(23, 111, 470, -1));
        pnlHolder.add(lblDateMsg4, new SBXYConstraints(120, 140, 336, -1));   
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(statusBar, BorderLayout.SOUTH);
    }
    
    /*
         Used to determine if the action date was updated on the mainframe
     */
    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    /*
         Returns the user's choice:
                 0 (no choice yet)
                 1 (OK)
                 4 (Cancel)
                 6 (Help)
     */    
    public int getResult()
    {
        return result;
    }

    /*
         Returns the user's choice to override date
     */    
    public String getOverride()
    {
    	return overrideActionDate;
    }


    /*
         This method is used to toggle the dataAvailable property.
     */    
    protected void setDataAvailable(boolean dataAvailable)
    {
        this.dataAvailable = dataAvailable;
    }

    public void setActionDate(String value)
    {
        if (value != null)
            txfActionDate.setText(value);
    }

    public String getActionDate()
    {
        return txfActionDate.getText();
    }

    protected void processActionEvent(ActionEvent e)
    {

        // The comparison ignores case, so CANCEL_COMMAND ("Cancel") from the Escape key matches,
        // as does the button label.
        if(e.getActionCommand().equalsIgnoreCase("cancel"))
        {
            setDataAvailable(false);
            result = 4;
            dispose();
        }
        // A Cancel command matches neither this test nor the Help test below, so after Cancel
        // nothing more happens.
        if(e.getActionCommand().equalsIgnoreCase("OK"))
        {
            //Validate text field for OK
            String date = txfActionDate.getText();
            // "OWN" skips the review-date checks and tests only the current-or-future and
            // two-month rules.
            if (subSystem.equals("OWN"))
            {
                validateOwnActionDate(date);
            }
        	else
        	{
            	validateActionDate(date);
        	}
            
            // A failed check leaves the dialog open with result unchanged. If the mainframe update
            // fails, the dialog also stays open.
            if (!hasError)
            {
                setActionDateOnMF(getActionDate());
                if (isDataAvailable())
                {
                    result = 1;
                    dispose();
                }
            }
        }
        else if(e.getActionCommand().equalsIgnoreCase("Help"))
        {
         		// Help opens the help page but leaves the dialog open.
         		result = 6;
	        	SBHelp.openHelpURL("pay_all_pay_copy.html");
        }
        
    }
    
    protected void listenForKeys(Component component) {
        // Removing before adding keeps a repeated call from registering the dialog twice on the
        // same component.
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            int count = container.getComponentCount();
            for (int i = 0; i < count; i++) {
                listenForKeys(container.getComponent(i));
            }
        }
    }

    
    public void keyPressed(KeyEvent event) {
        // Escape with no Ctrl, Alt or Shift acts as the Cancel button.
        if (event.getKeyCode() == event.VK_ESCAPE && escapeCancel && (event.getModifiers() & (event.CTRL_MASK | event.ALT_MASK | event.SHIFT_MASK)) == 0) {
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        } else if (event.getKeyCode() == event.VK_ENTER && enterOK && (event.getModifiers() & (event.SHIFT_MASK | event.ALT_MASK)) == 0) {
            // Enter fires only when Ctrl is held exactly when the source is a TextArea. It sends
            // "OK", so Enter acts as the OK button.
            if (((event.getModifiers() & event.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea)) {
                processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
            }
        } else if (event.getKeyCode() == event.VK_F1 && f1Help && (event.getModifiers() & (event.CTRL_MASK | event.ALT_MASK | event.SHIFT_MASK)) == 0) {
            // F1 with no modifiers acts as the Help button.
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
    }
    
    public void keyTyped(KeyEvent event) {

    }
    
    public void keyReleased(KeyEvent event) {
        
    }
    
    
    public boolean validateActionDate(String actiondate)
    {
    	// Review dates are fetched fresh on each validation.
    	retrieveReviewDate();
    	// This assignment resets hasError from any earlier run. When either date is missing, the
    	// || short-circuits, so checkReviewDate never parses a null.
    	hasError = (reviewDate == null || orReviewDate == null);
    	hasError = hasError || checkReviewDate(actiondate);
    	if (!hasError)
    	{
        	// Checks run in order and stop at the first failure, so the operator sees only one
        	// error message at a time.
        	hasError = checkCurrentFuture(actiondate);
	    	if (!hasError)
	    	{
	        	hasError = checkGreaterTwoMths(actiondate);
	        }
	     }
        return hasError;
    }

    public boolean validateOwnActionDate(String actiondate)
    {
        // This reset matters because checkCurrentFuture only sets hasError to true and returns the
        // field itself.
        hasError = false;
        hasError = checkCurrentFuture(actiondate);
    	  if (!hasError)
    	  {
        	  hasError = checkGreaterTwoMths(actiondate);
	      }
        return hasError;
    }

    public void retrieveReviewDate()
    {
        SBParams params = new SBParams();
        try
        {
            // Exceptions from the request are not caught here and pass to the caller; the finally
            // block still clears the status bar.
            params.setMessageId("N RELEASE BATCH INFORMATION FOR SSVS ACOUNTS");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sReference, 1, 10));
            SBData sbData = (BebSession.getSBOrbClient(params)).getData(params);
            if (sbData.hasError())
            {
                // On a mainframe error, reviewDate and orReviewDate keep their earlier values,
                // which are null on the first call, so validateActionDate fails without a message
                // of its own.
                MessageBox.error(this, sbData.getError());
            }
            else
            {
                try
                {
                    // The first six reply fields are skipped; the review date and the override
                    // review date are the seventh and eighth.
                    sbData.nextField();
                    sbData.nextField();
                    sbData.nextField();
                    sbData.nextField();
                    sbData.nextField();
                    sbData.nextField();
                    reviewDate = sbData.nextField();
                    orReviewDate = sbData.nextField();
                }
                catch (Exception me)
                {
                    SBException.showError(me);
                }
            }
        }
        finally
        {
            Session.showStatusMsg(" ");
        }
    }

    boolean checkCutOffForCollections(String actiondate)
    {
    	//check if actiondate = current date
	    int dateTime =  (Integer.parseInt(systemsTime.substring(0,2)) * 10000) + (Integer.parseInt(systemsTime.substring(2,4)) * 100) + (Integer.parseInt(systemsTime.substring(4,6)));
	    // The cutoff applies only to a same-day action date.
	    if (systemsDate.equals(actiondate))
	    {
		    sCutoff = 184500;
		    if (dateTime > sCutoff)
		    {
			    // Cleared here so that accepting the moved date lets validation continue.
			    hasError = false;
			    if( MessageBox.confirm(this, "You have missed the cutoff time for same day value"))
                {
                    try
                    {
                        // The date moves to the next business day and the field is locked.
                        // Declining either prompt cancels the dialog with result 4.
                        String nextBD = SBSystemDateTime.getBusinessDate(actiondate, 1);
                        txfActionDate.setText(nextBD);
                        txfActionDate.setEnabled(false);
                        if( !MessageBox.confirm(this, "Date has been changed to next business day. Click on OK to confirm release or Cancel to Quit"))
                        {
                            setDataAvailable(false);
                            result = 4;
                            hasError = true;
                            dispose();
                        }
                        else
                            overrideActionDate = "Y";
                    }
                    catch (MainframeConnectionException me)
                    {
                        // On a connection failure the error is shown, and hasError stays false
                        // with the date unchanged.
                        SBException.showError(me);
                    }
                }
                else
                {
                    setDataAvailable(false);
                    result = 4;
                    hasError = true;
                    dispose();
                }
            }
	    }
		return hasError;
    }

    boolean checkCutOffForPayments (String actiondate)
    {
	    // Uses the same HHmmss packing as checkCutOffForCollections, with an earlier cutoff of
	    // 150000.
	    int dateTime =  (Integer.parseInt(systemsTime.substring(0,2)) * 10000) + (Integer.parseInt(systemsTime.substring(2,4)) * 100) + (Integer.parseInt(systemsTime.substring(4,6)));
	    if (systemsDate.equals(actiondate))
	    {
	    	sCutoff = 150000;

	    	if (dateTime > sCutoff)
			{
	        	// getAgentYN returns true on failure, which sends control to the final else.
	        	hasError = getAgentYN();
	        	if (!hasError)
	        	{
			    	if (agentYN.equals("Y"))
			    	{
			    		// The first time, the date is moved and hasError is set even when the
			    		// operator accepts, so OK stops and they can review or edit the date. The
			    		// next OK takes the else branch.
			    		if (previousTimeIn == 'N')
			    		{
                            if( MessageBox.confirm(this, "You have missed the cutoff time for same day value"))
                            {
                                try
                                {
    	                            String nextBD = SBSystemDateTime.getBusinessDate(actiondate, 1);
			    	                txfActionDate.setText(nextBD);
    			    	            txfActionDate.requestFocus();
	                                if( !MessageBox.confirm(this, "Date has been changed to next business day. Modify date to current date for same day value for SBSA transactions only. Accepted value will be processed on action date."))
	                                {
    	                                setDataAvailable(false);
	    			    	            result = 4;
	    			    	            hasError = true;
	    			    	            dispose();
			    	                }
			    	                else
			    	                {
    			    	                hasError = true;
    		                            previousTimeIn = 'Y';
	                                }
	                            }
	                            catch (MainframeConnectionException me)
	                            {
	                                SBException.showError(me);
			    	            }
			    	        }
			    	        else
			    	        {
                               setDataAvailable(false);
                               result = 4;
		                       hasError = true;
		                       dispose();
			                }
			            }
			            else
			            {
			    	       // The second pass accepts the date. The override flag is "Y" only if
			    	       // the operator changed it back to the system date.
			    	       MessageBox.information(this, "SBSA is not liable for interest claims");
			               previousTimeIn = 'N';
                           if (getActionDate().equals(systemsDate))
		                      overrideActionDate = "Y";
		                   else
		                   	  overrideActionDate = "N";
    			        }
    			    }
                    else
                    {
                        // Other operators get the later cutoff of 184500. For example, a time of
                        // 160000 is past 150000 but not 184500, so no prompt appears and hasError
                        // stays false.
                        sCutoff = 184500;
                        hasError = false;
                        if (dateTime > sCutoff)
                        {
                            if (previousTimeIn == 'N')
                            {
                                if( MessageBox.confirm(this, "You have missed the cutoff time for same day value"))
                                {
                                    try
                                    {
    	                                String nextBD = SBSystemDateTime.getBusinessDate(actiondate, 1);
		    		                    txfActionDate.setText(nextBD);
                                        txfActionDate.requestFocus();
		                                if( !MessageBox.confirm(this, "Date has been changed to next business day. Modify date to current date for same day value for SBSA transactions only. Accepted value will be processed on action date."))
        		                        {
		    			                    setDataAvailable(false);
		    			                    result = 4;
		    			                    hasError = true;
		    			                    dispose();
		                                }
 					                    else
 					                    {
                                            hasError = true;
                                            previousTimeIn = 'Y';
                                        }
                                    }
                                    catch (MainframeConnectionException me)
                                    {
                                        SBException.showError(me);
                                    }
                                }
                                else
                                {
                                    setDataAvailable(false);
                                    result = 4;
                                    hasError = true;
                                    dispose();
                                }
                            }
                            else
                            {
                                MessageBox.information(this, "SBSA is not liable for interest claims");
                                if (getActionDate().equals(systemsDate))
                                       overrideActionDate = "Y";
                                else
                                overrideActionDate = "N";
                                previousTimeIn = 'N';
                            }
                        }
                    }
                }
                else
                {
                    // The agent lookup failed, so the date is treated as invalid.
                    hasError = true;
                }
            }
        }
        return hasError;
    }

    boolean checkReviewDate(String actiondate)
    {
        // The dates must be numeric; blank or non-numeric values throw NumberFormatException. The
        // limit is the override review date when it is greater than zero, else the review date.
        long lReviewDate =  Long.valueOf(reviewDate.trim()).longValue();
        long lOrReviewDate =  Long.valueOf(orReviewDate.trim()).longValue();
        // All four values must be eight-digit, year-first dates, so comparing them as numbers
        // matches comparing them as dates.
        long lActionDate =  Long.valueOf(actiondate.trim()).longValue();
        long lSystemsDate =  Long.valueOf(systemsDate.trim()).longValue();
        if (lOrReviewDate > 0)
        {
            if (lActionDate > lOrReviewDate)
            {
                hasError = true;
                MessageBox.error(this, "Action date cannot be greater than review override date");
                txfActionDate.requestFocus();
            }
        }
        else if (lActionDate > lReviewDate)
        {
            hasError = true;
            MessageBox.error(this, "Action date cannot be greater than review date");
            txfActionDate.requestFocus();
        }
        return hasError;
    }

    boolean checkCurrentFuture(String actiondate)
    {
        // Both strings are parsed as numbers. A null or non-numeric value throws
        // NumberFormatException, and a date equal to the system date passes.
        if (Long.valueOf(actiondate) < Long.valueOf(systemsDate))
        {
            hasError = true;
            MessageBox.error(this, "Action date must be current or future dated");
            txfActionDate.requestFocus();
        }
        return hasError;
    }

    boolean checkGreaterTwoMths(String actiondate)
    {
        try
        {
            // The date may fall at most two months ahead, as decided by
            // SBUtils.checkDateWithinMonths.
            if (!SBUtils.checkDateWithinMonths(actiondate, 2))
            {
                hasError = true;
                MessageBox.error(this, "Action date cannot be greater than 2 months from now");
                txfActionDate.requestFocus();
            }
        }
        catch (MainframeConnectionException me)
        {
            // A connection failure counts as a validation error, so the date is not sent.
            hasError = true;
            SBException.showError(me);
        }
        return hasError;
    }
    
    boolean checkBusDay(String actiondate)
    {
        try
        {
            // Here, unlike checkGreaterTwoMths, a connection failure shows the error but leaves
            // hasError unchanged.
            if (!SBUtils.isBusinessDay(actiondate,0))
            {
                hasError = true;
                MessageBox.error(this, "Action date must be a valid business day");
                txfActionDate.requestFocus();
            }
        }
        catch (MainframeConnectionException me)
        {
            SBException.showError(me);
        }
        return hasError;
    }

    public void setActionDateOnMF(String actiondate)
    {
        SBParams params = new SBParams();
        try
        {
	        // "OWN" uses its own update message; all other subsystems share one.
	        if (subSystem.equals("OWN"))
                params.setMessageId("N UPDATE ACTION DATE ON OWN");
            else
                params.setMessageId("N UPDATE ACTION DATE");

            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sReference, 1, 10));
            // The action date is padded or trimmed to eight characters by SBUtils.formatString.
            params.addParam("ACTION-DATE", SBUtils.formatString(actiondate, 1, 8));

            SBData sbData = (BebSession.getSBOrbClient(params)).getData(params);

            if (sbData.hasError())
            {
                MessageBox.error(this, sbData.getError());
            }
            else
            {
                // The flag is set only on success, and nothing in this method clears it.
                setDataAvailable(true);
            }
        }
        finally
        {
            // Shown only when the update succeeded; otherwise the status is cleared.
            Session.showStatusMsg(dataAvailable ? "Action date changed " : " ");
        }
    }

    boolean getAgentYN()
    {
        // Returns true on failure, the reverse of a success flag. agentYN is set only on success.
        boolean error = false;

        try
        {
            SBParams params = new SBParams();
            params.setMessageId("N CHECK FOR AGENT BANK");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sReference, 1, 10));
            params.addParam("SUB-SYSTEM", SBUtils.formatString(subSystem, 0, 5));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));

            SBData sbData = (BebSession.getSBOrbClient(params)).getData(params);

            if (!sbData.hasError())
            {
                // The first reply field must be "Y" for checkCutOffForPayments to treat the user
                // as an agent.
                agentYN = sbData.nextField();
            }
            else
            {
                if (sbData.hasError())
                {
                    MessageBox.error(this, sbData.getError());
                }
                else
                {
                    MessageBox.error(this, "No Data Available");
                }

                error = true;
            }
        }
        catch (Exception me)
        {
            // Every exception, including a connection failure, is reported here and returned as an
            // error.
            SBException.showError(me);
            error = true;
        }
        return error;
    }

    boolean getCurrentDate()
    {
        boolean error = false;

        try
        {
            SBParams params = new SBParams();
            params.setMessageId("N GET DATE TIME");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

            SBData sbData = (BebSession.getSBOrbClient(params)).getData(params);

            if (!sbData.hasError())
            {
                // The first reply field is the date and the second the time. The time needs at
                // least six digits for the cutoff parsing.
                systemsDate = sbData.nextField();
                systemsTime = sbData.nextField();
            }
            else
            {
                if (sbData.hasError())
                {
                    MessageBox.error(this, sbData.getError());
                }
                else
                {
                    MessageBox.error(this, "No Data Available");
                }

                error = true;
            }
        }
        catch (Exception me)
        {
            SBException.showError(me);
            error = true;
        }
        return error;
    }

    void pnlMain_componentShown(ComponentEvent e)
    {
        // Gives the date picker keyboard focus as soon as the main panel appears.
        txfActionDate.requestFocus();
    }



    void txfActionDate_focusGained(FocusEvent e)
    {
        // Fills the dialog's own status bar, not the session-wide status message.
        statusBar.setText("Click to select date");
    }

}
