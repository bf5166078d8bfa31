/*
 * Lets the user pick a From and To date in CCYYMMDD form, limited to the 30 days up to the
 * mainframe's current date. jbInit asks the mainframe for its date, fills blank defaults from it,
 * and lays out the labels, two fields, a button bar and a status bar. Button presses, and the
 * Escape, Enter and F1 keys caught on every component through listenForKeys, all reach
 * processActionEvent. Select runs validateFromDate and then validateToDate, and closes only when
 * both pass. After the dialog closes, callers read getResult, isDataAvailable and the two date
 * getters.
 */
package za.co.melnovan.main;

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

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField;

public  class DlgSelfServiceDates extends JDialog implements KeyListener{
	/**
	 * Set true only by a successful Select. Callers check it after close to know whether the two
	 * getters hold accepted dates.
	 */
	private boolean dataAvailable = false;
	// 1 = selected, 4 = cancelled, 6 = help
	private int result = 0;
	
	SBLabel lblFromDate = new SBLabel();
	SBLabel lblToDate = new SBLabel();
	SBLabel lblDateMsg1 = new SBLabel();
	SBLabel lblDateMsg2 = new SBLabel();
	SBLabel lblDateMsg3 = new SBLabel();
	SBLabel lblDateMsg4 = new SBLabel();
	
    VerifyTextField txfFromDate = new VerifyTextField();
    VerifyTextField txfToDate = new VerifyTextField();
    
    private boolean enterSELECT = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    
    static final String CANCEL_COMMAND = "Cancel";
    static final String HELP_COMMAND = "Help";
    static final String SELECT_COMMAND = "Select";	

    /**
     * Shared error flag. After jbInit it holds getCurrentDate's result, and then each validate
     * call overwrites it.
     */
    boolean hasError;

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
  	
	SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    SBStatusBar statusBar = new SBStatusBar();
    
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

    /**
     * Mainframe date as CCYYMMDD text, filled by getCurrentDate. The defaults and every range
     * check compare against it.
     */
    String systemsDate;
    String systemsTime;
    
    String sFromDate;
    String sToDate;
    String errorMess;
  	
  /**
   * DlgSelfServiceDates
   * @param frame JFrame
   * @param strTitle String
   * @param modal boolean
   * @param fromDate String default for the From date
   * @param toDate String default for the To date
   */
	public DlgSelfServiceDates(JFrame frame, String strTitle, boolean modal, String fromDate, String toDate) {

		super(frame, strTitle, modal);
		
		// Any exception from setup is only printed, so the dialog is still constructed even when
		// jbInit fails.
		sFromDate = fromDate;
		sToDate = toDate;
    	try {
      		jbInit();
      		getContentPane().add(pnlMain, BorderLayout.CENTER);
	      	Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
	      	// Centring uses the holder layout's size set in jbInit (480 wide, 160 plus 65 high),
	      	// because pack runs only afterwards. For example, on a 1280 by 1024 screen the corner
	      	// lands at 400, 399.
	      	int iWidth = SBXYLayoutPnlHolder.getWidth();
	      	int iHeight = SBXYLayoutPnlHolder.getHeight()+40+25;
	      	setLocation((dimScreen.width-iWidth)/2, (dimScreen.height-iHeight)/2);
			// This runs after jbInit has added every component, so the recursive registration
			// reaches all fields and buttons.
			listenForKeys(this);
	     	SbUiUtil.setAllComponentsToWhiteBg(this);
	     	pack() ;
    	}
    	catch (Exception ex)
    	{
	      ex.printStackTrace();
    	}
  	}

  /**
   * jbInit
   * @throws Exception
   */
  private void jbInit() throws Exception{
		setResizable(false);
		// getCurrentDate returns true when the mainframe replies with an error. If the
		// mainframe call fails, systemsDate stays null.
		hasError = getCurrentDate();
		if (hasError){
      		MessageBox.error(this,"Mainframe error - cannot get current date for comparison");
		}
	
	    pnlMain.setSize(new Dimension(516, 300));
	    pnlMain.addComponentListener(new DlgSelfServiceDates_pnlMain_componentAdapter(this));
	    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

	    SBXYLayoutPnlHolder.setWidth(480);
	    SBXYLayoutPnlHolder.setHeight(160);
	    
	    lblDateMsg1.setText(" ");
	    lblDateMsg2.setText(" ");
	    lblDateMsg3.setText(" ");

	    // Default to the last 30 days when no dates were supplied
	    if ((sFromDate == null) || sFromDate.equalsIgnoreCase(" ") || sFromDate.trim().equals(""))
	    	sFromDate = SBUtils.calcNewDate(systemsDate, -30);
	    // Null is tested on its own first, so trim is only ever called on a non-null To value. A
	    // To value of only spaces also falls back to systemsDate.
	    if (sToDate == null)
	    	sToDate = systemsDate;
	    if (sToDate.trim().equals(""))
	    	sToDate = systemsDate;

	    dlgButtonBar.setLabels(new String[] {"Select", "Cancel"});

	    lblFromDate.setText("From:");
	    lblToDate.setText("To:");
		lblDateMsg1.setText("30 days history is available");
		lblDateMsg2.setText("Select date range in CCYYMMDD format"); 
		lblDateMsg4.setText(" ");

	    txfFromDate.setForeground(new Color(0, 0, 127));
	    txfFromDate.setFont(new Font("Helvetica", 0, 12));
	    // Eight characters hold exactly one CCYYMMDD value.
	    txfFromDate.setMaxLength(8);
	    txfFromDate.addFocusListener(new DlgSelfServiceDates_txfFromDate_focusAdapter(this));
	    txfFromDate.setText(sFromDate);
	    
  	    txfToDate.setForeground(new Color(0, 0, 127));
  	    txfToDate.setFont(new Font("Helvetica", 0, 12));
  	    txfToDate.setMaxLength(8);
	    txfToDate.addFocusListener(new DlgSelfServiceDates_txfToDate_focusAdapter(this));
	    txfToDate.setText(sToDate);

	    // Button presses reach processActionEvent through the adapter, the same method keyPressed
	    // calls with its synthetic events.
	    dlgButtonBar.addActionListener(new DlgSelfServiceDates_dlgButtonBar_actionAdapter(this));
	
	    pnlHolder.setLayout(SBXYLayoutPnlHolder);
	    pnlDialog.setLayout(borderLayoutPnlDialog);
    	pnlMain.setLayout(borderLayoutPnlMain);
    	
    	pnlMain.add(pnlDialog, BorderLayout.CENTER);
    	pnlDialog.add(pnlHolder, BorderLayout.CENTER);

      	pnlHolder.add(lblDateMsg1, new SBXYConstraintsG(15, 10, 400, -1));
    	pnlHolder.add(lblDateMsg2, new SBXYConstraintsG(15, 25, 400, -1));
      	pnlHolder.add(lblFromDate, new SBXYConstraintsG(23, 62, -1, -1));
      	pnlHolder.add(txfFromDate, new SBXYConstraintsG(120, 62, 68, 20));
	    pnlHolder.add(lblToDate, new SBXYConstraintsG(23, 82, -1, -1));
      	pnlHolder.add(txfToDate, new SBXYConstraintsG(120, 82, 68, 20));
	    pnlHolder.add(lblDateMsg4, new SBXYConstraintsG(120, 140, 336, -1));
    	pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    	pnlMain.add(statusBar,BorderLayout.SOUTH);
  }
  
  /**
   * isDataAvailable
   * @return boolean
   */
  public boolean isDataAvailable(){
    return dataAvailable;
  }

  /**
   * getResult
   * @return int
   */
  public int getResult(){
    return result;
  }

  /**
   * setDataAvailable
   * @param dataAvailable boolean
   */
  protected void setDataAvailable(boolean dataAvailable){
    this.dataAvailable = dataAvailable;
  }
  
  public void setFromDate(String sFromDate){
  	if (sFromDate != null)
    	txfFromDate.setText(sFromDate);
  }
  
  public void setToDate(String sToDate){
  	if (sToDate != null)
    	txfToDate.setText(sToDate);
  }
  
  public String getFromDate(){
    return txfFromDate.getText();
  }
  
  public String getToDate(){
    return txfToDate.getText();
  }

  /**
   * processActionEvent
   * @param e ActionEvent
   */
  protected void processActionEvent(ActionEvent e){
    // Commands are compared ignoring case, against constants with the same text as the button
    // labels. Cancel clears dataAvailable, records 4 and closes without any validation.
    if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)){
      setDataAvailable(false);
      result = 4;
      dispose();
    }

    // Only close when both dates are valid
    if (e.getActionCommand().equalsIgnoreCase(SELECT_COMMAND)){
      // From is validated first, and To only when From passes, so at most one error box appears
      // per press. validateToDate also receives the From text for the order check. On any error
      // the dialog stays open and result is unchanged.
      String sFromDate = txfFromDate.getText();
      boolean errFlag = validateFromDate(sFromDate);
      if (!errFlag)
      	errFlag = validateToDate(txfToDate.getText(), sFromDate);
      if (! errFlag){
	      setDataAvailable(true);
	      result = 1;
	      dispose();
      }
    }
    
    // Help leaves the dialog open. result reads 6 until a later Select or Cancel replaces it.
    if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)){
      result = 6;
      SBHelp.openHelpURL("self_dates_select.html");
    }
  }

  /**
   * listenForKeys
   * @param component Component
   */
  protected void listenForKeys(Component component){
    // Removing the listener before adding it means a component never holds it twice if this method
    // runs again over the same tree.
    component.removeKeyListener(this);
    component.addKeyListener(this);
    // Recursing into each child of a container lets keys pressed in any nested field reach
    // keyPressed.
    if (component instanceof Container){
      Container containerPane = (Container)component;
      int iComponentCount = containerPane.getComponentCount();
      for (int i = 0 ; i < iComponentCount ; i++){
        listenForKeys(containerPane.getComponent(i));
      }
    }
  }

  /**
   * keyPressed
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e){
   // Escape cancels only when Ctrl, Shift and Alt are all released.
   if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel
       && (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK
                               | KeyEvent.ALT_MASK)) == 0){
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterSELECT
               && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0){
      // In a TextArea only Ctrl+Enter selects; elsewhere plain Enter does
      if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea)){
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, SELECT_COMMAND));
      }
    }else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help
             && (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK
                                     | KeyEvent.ALT_MASK)) == 0){
      // F1 with no modifier keys opens help through the same path as the Help command.
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  /**
   * keyReleased
   * @param e KeyEvent
   */
  public void keyReleased(KeyEvent e){
  }

  /**
   * keyTyped
   * @param e KeyEvent
   */
  public void keyTyped(KeyEvent e){
  }

  /**
   * Validate From Date
   */
  public boolean validateFromDate(String fromDate){
  	// Returns true when the date is rejected. Checks stop at the first failure, and each failure
  	// shows a message and returns focus to the From field. The order is: format, at least eight
  	// digits, not after systemsDate, not below 20000000, then within 30 days of systemsDate.
  	hasError = false;
  	hasError = !SBUtils.checkDateCCYYMMDD(fromDate);
  	if (hasError){
        MessageBox.error(this,"From date format must be CCYYMMDD");
        txfFromDate.requestFocus();
    } else{
       	long ldFromDate = Long.valueOf(fromDate).longValue();
	    // A value below 10000000 has fewer than eight digits, for example 1231231.
	    if (ldFromDate < 10000000){
	        MessageBox.error(this,"From date format must be CCYYMMDD");
            txfFromDate.requestFocus();
            hasError = true;
        }else{

          // A date equal to systemsDate passes; only later dates fail.
          hasError = checkCurrentFuture(fromDate);
          if (hasError){
            MessageBox.error(this,"From date cannot be future dated");
            txfFromDate.requestFocus();
          } else {

            // Any eight-digit value below 20000000 has a century part of 19 or lower. It gets the
            // 30-day message without calling SBUtils.
            if (ldFromDate < 20000000){
                MessageBox.error(this,"From date cannot be more than 30 days in the past");
                txfFromDate.requestFocus();
                hasError = true;
            }else{
            	hasError = checkGreater1Mth(fromDate);
            	if (hasError){
	                MessageBox.error(this, "From date cannot be more than 30 days in the past");
	                txfFromDate.requestFocus();
	        	}
            }
          }
        }
    }
  	return hasError;
  }

  /**
   * Validate To Date
   */
  public boolean validateToDate(String toDate, String fromDate){
  	// Follows the same chain as validateFromDate but on the To field. It uses SBUtils.checkDate as
  	// the format test and ends by checking that From is not after To.
  	hasError = false;
  	hasError = !SBUtils.checkDate(toDate);
  	if (hasError){
        MessageBox.error(this,"To date format must be CCYYMMDD");
        txfToDate.requestFocus();
    } else{
	    long ldToDate = Long.valueOf(toDate).longValue();
	    	
	    if (ldToDate < 10000000){
	        MessageBox.error(this,"To date format must be CCYYMMDD");
            // Focus goes to the To field, as for every other To date error.
            txfToDate.requestFocus();
            hasError = true;
        }else{

          hasError = checkCurrentFuture(toDate);
          	if (hasError){
            	MessageBox.error(this,"To date cannot be future dated");
            	txfToDate.requestFocus();
          	}else {

            	if (ldToDate < 20000000){
                	MessageBox.error(this,"To date cannot be more than 30 days in the past");
                	txfToDate.requestFocus();
                	hasError = true;
	            }else{
            		hasError = checkGreater1Mth(toDate);
		            if (hasError){
		                MessageBox.error(this,"To date cannot be more than 30 days in the past");
		                txfToDate.requestFocus();
		        	}else{
				    	long ldFromDate = Long.valueOf(fromDate).longValue();
			            // CCYYMMDD numbers sort in date order, so a plain numeric comparison gives
			            // the order. Equal From and To dates pass.
			            if (ldFromDate > ldToDate){
			                MessageBox.error(this,"To date cannot be before From date");
			                txfToDate.requestFocus();
			                hasError = true;
			        	}
		        	}
	        	}
	        }
  		}
  	}
  	return hasError;
  }
  
  boolean checkCurrentFuture(String date)
  {
    // Both values are compared as numbers, so this relies on both being digit-only CCYYMMDD
    // strings.
    long ldDate = Long.valueOf(date).longValue();
    long syslongDateFrom = Long.valueOf(systemsDate).longValue();

    boolean hasError = false;
    if (ldDate > syslongDateFrom)
      hasError = true;
    return hasError;
  }
  boolean checkGreater1Mth(String date){
  	boolean hasError = false;
  	try {
	    // The helper's return value is used directly as the error flag. If the mainframe
	    // connection fails, the error is shown and false is returned, so the date is accepted.
	    hasError = SBUtils.checkDateWithinSystemDays(systemsDate,date,30);
	    
  	} catch( MainframeConnectionException e ){
	    SBException.showError(e);
  	}
    return hasError;
  }

  /**
   * Fetches the mainframe date and time into systemsDate and systemsTime.
   */
  boolean getCurrentDate()
  {
    SBData data = null;
    boolean hasError = false;
    try
    {
      SBParams params = new SBParams();
      // The request carries this message id plus the user and operator ids, each passed through
      // SBUtils.formatString with 0 and 5.
      params.setMessageId("N GET DATE TIME");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      data = Session.getSBOrbClient(params).getData(params);
      if (data.hasError())
      {
          if (data.hasError())
            MessageBox.error(this, data.getError());
          else
            MessageBox.error(this, "No Data Available");
          hasError = true;
      }
      else
      {
        // The reply is read in order, date first and then time. Swapping these two calls would
        // swap the values.
        systemsDate = data.nextField();
        systemsTime = data.nextField();
      }
    }
    catch (Exception ex)
    {
      SBException.showError(ex);
      // An exception is reported but returns false, so jbInit shows no mainframe error box for it.
      hasError = false;
    }
    return hasError;
   }

  /**
   * pnlMain_componentShown
   * @param e ComponentEvent
   */
  void pnlMain_componentShown(ComponentEvent e){
    // Puts the cursor in the From field when the main panel is shown.
    txfFromDate.requestFocus();
  }
  
  void txfFromDate_focusGained(FocusEvent e)
  {
    // The focus handlers only change the status bar hint.
    statusBar.setText("Enter From Date in CCYYMMDD format");
  }
  
  void txfToDate_focusGained(FocusEvent e)
  {
    statusBar.setText("Enter To Date in CCYYMMDD format");
  }

}
