/*
 * Shows a confirmation dialog for releasing several batches at once, given a Vector of DataRow
 * records with "Accepted Value", "Sub System", "Reference" and "Action Date" columns. The
 * constructor stores the rows, and jbInit sums their values through calcTotals, fills read-only
 * summary fields and an editable yyyyMMdd date field, and wires the button bar. Pressing OK runs
 * processActionEvent, which checks the typed date against today and then calls setRefDate. For
 * each row, setRefDate asks the server for a valid date with getValidDate and may send the typed
 * date to validateActionDate. The pressed button is recorded in a static field that getAction
 * reads back, so every instance shares it.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgMultipleBatch extends JDialog
{
  /**
   * Static, so getAction returns the last choice made in any instance; the constructor resets it
   * to empty, so a dialog closed without a button press reads as no choice.
   */
  private static String actionSelected="";
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND     = "OK";
  static final String HELP_COMMAND   = "Help";
  
  SBBevelPanel pnlMain                = new SBBevelPanel();
  BorderLayout borderLayout1          = new BorderLayout();
  SBBevelPanel pnlDialog              = new SBBevelPanel();
  SBBevelPanel pnlMainO               = new SBBevelPanel(); 
  BorderLayout borderLayout0          = new BorderLayout();
  SBBevelPanel pnlDialog0             = new SBBevelPanel();
  SBBevelPanel pnlHolder              = new SBBevelPanel();
  SBBevelPanel pnlHolderO             = new SBBevelPanel();
  BorderLayout borderLayout2          = new BorderLayout();
  SBXYLayout   SBXYLayout1            = new SBXYLayout();
  SBXYLayout   SBXYLayout2            = new SBXYLayout();
  SBXYLayout   SBXYLayout3            = new SBXYLayout();  

  SBLabel      lblVerify         = new SBLabel();
  SBGroupBox   grbSelect         = new SBGroupBox();
  SBLabel      sBLabel1   = new SBLabel();
  SBLabel      sBLabel2   = new SBLabel();
  SBLabel      sBLabel3   = new SBLabel();  
  SBLabel      sBLabel4   = new SBLabel();
  SBLabel      sBLabel5   = new SBLabel();
  SBLabel      sBLabel6   = new SBLabel();
  SBLabel      sBLabel7   = new SBLabel();
  SBLabel      sBLabel8   = new SBLabel();
  SBLabel      sBLabel9   = new SBLabel();
  SBLabel      sBLabel10   = new SBLabel();
  SBLabel      sBLabel11   = new SBLabel();   
  
  SBFieldControl txtFldBatchNum    = new SBFieldControl();
  SBFieldControl txtFldBatchDesc  = new SBFieldControl();
  SBFieldControl txtFldBatchTotal     = new SBFieldControl();
  SBFieldControl txtFldBatchValue       = new SBFieldControl();
 

  VerifyTextField txtFldDate                = new VerifyTextField();
  /**
   * Rows to release; calcTotals, jbInit and setRefDate each cast its elements to DataRow.
   */
  Vector vRelease                         = null;
  /**
   * subSystem and reference hold the row being checked; setRefDate sets them before each server
   * call, and both request methods read them.
   */
  String subSystem                        = "";
  String reference                        = "";
  /**
   * Holds a yyyyMMdd date: getValidDate stores the server-proposed date here, then setRefDate may
   * overwrite it with the typed text before validateActionDate sends it.
   */
  String newDate                          = "";
  /**
   * Set when more than one row is being released; while it is true, getValidDate shows no error
   * box on a failed reply.
   */
  boolean multiBatch                      = false;

  public DlgMultipleBatch(JFrame frame,String sBatch,Vector vRelease,boolean blnFlag)
  {
    // blnFlag is passed to JDialog as the modal flag.
    super(frame,sBatch,blnFlag);
    setAction("");
    try
    {
       // vRelease must be set before jbInit, which reads it to compute the totals and the first
       // row's sub system.
       this.vRelease = vRelease;
       jbInit();
       getContentPane().add(pnlMain,BorderLayout.CENTER);
       // Centres on the screen using pnlMain's size, which jbInit sets to 516x500; on a 1920x1080
       // screen the corner lands at (702, 290). pack runs afterwards, so the final size can differ
       // from the size used for centring.
       Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension screenSize = pnlMain.getSize();
       setLocation((size.width - screenSize.width)/2,(size.height - screenSize.height)/2);
       pack();
    }
    catch (Exception e)
    {
       // Any setup failure is only printed, and the dialog still gets built, perhaps only partly.
       e.printStackTrace();
    }
 }
 
 /**
  * Adds up each row's Accepted Value, so rows of 100.50 and 20.25 give 120.75; it also sets
  * subSystem as a side effect.
  */
 public BigDecimal calcTotals() throws DataSetException { 
 	DataRow dr = null;
 	BigDecimal totals = new BigDecimal(0);
 	
	for (int i = 0; i < vRelease.size(); i++) {
	      dr = (DataRow) vRelease.elementAt(i);
	      BigDecimal value = dr.getBigDecimal("Accepted Value");
	      totals = totals.add(value);
    }
	// dr is whatever the last loop pass left, so subSystem comes from the final row.
	subSystem = dr.getString("Sub System");
	return totals;  
 	
 }
 
 /**
  * Checks each batch's action date against a server-proposed date. It returns true when the server
  * rejects the entered date, or when an exception is caught. It returns false when every batch
  * passes.
  */
 public boolean setRefDate() throws DataSetException {
	 java.util.Date todaysDate = null;
	 int num = 0;
	 SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
	  Calendar cal1 = Calendar.getInstance();
	  Calendar cal2 = Calendar.getInstance();
	 
   try{
   		// multiBatch is set before the loop, so every row's getValidDate call runs with error
   		// boxes turned off whenever more than one row is released.
   		if (vRelease.size() > 1){
   			multiBatch = true;
   		}	
   
   		for (int i = 0; i < vRelease.size(); i++) {
   			String checkDate = "";
   	    	DataRow dr = (DataRow) vRelease.elementAt(i);
   	    	reference = dr.getString("Reference");
   	    	subSystem = dr.getString("Sub System");
   	    	// Action Date is stored as an int and turned back into text, so it can be parsed with
   	    	// the same yyyyMMdd format.
   	    	checkDate = Integer.toString(dr.getInt("Action Date"));
   	    	boolean retValue = getValidDate();
   	    	// cal1 changes only when the server returned a date; otherwise it keeps the previous
   	    	// row's value, or the current time on the first row.
   	    	if (!retValue) {
   	    		cal1.setTime(df.parse(newDate.toString()));
   	    	}
   	    	cal2.setTime(df.parse(checkDate));
   	    	// A row needs attention when the server call failed, when an SSVS row's date is
   	    	// earlier than the proposed date, or when an SDPS row's date differs from it.
   	    	// Calendar.equals compares exact instants, and both values come from yyyyMMdd parses
   	    	// at midnight, so same-day dates compare equal.
   	    	if (retValue ||(subSystem.equals("SSVS") && cal2.before(cal1)) || (subSystem.equals("SDPS") && !cal2.equals(cal1)))  {
   	        	// Replaces the server-proposed date with the typed date, which validateActionDate
   	        	// then sends.
   	        	newDate = txtFldDate.getText();
   	        	boolean validDate = validateActionDate();
   	    		// Stops at the first rejected row, so the rows after it are not checked.
   	    		if (validDate){
    	    		return true;
    	    	}
   	    	} 	
		}	
	  
  }
  catch (Exception e)
  {
	  e.printStackTrace();
	  // A parse or data error counts as a failure, so processActionEvent leaves the dialog open.
	  return true;
  }		
 return false;	  
 }

 /**
  * Needs a non-empty vRelease, because both calcTotals and elementAt(0) read from it.
  */
 public void jbInit() throws Exception
 {
    pnlMain.setSize(new Dimension(516, 500));
    SBXYLayout1.setWidth(400);
    SBXYLayout1.setHeight(283);
    SBXYLayout2.setWidth(80);
    SBXYLayout2.setHeight(400);
    
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
	java.util.Date todaysDate = new java.util.Date();
	
    String currentDate = df.format(todaysDate);   
    Color myColor = new Color(0, 0, 127);
    BigDecimal totals = calcTotals();
    String batchDesc = "";
    DataRow dr = (DataRow) vRelease.elementAt(0);
    // The description field shows the first row's sub system code.
    batchDesc = dr.getString("Sub System");

    

    pnlHolder.setLayout(SBXYLayout1);
    grbSelect.setLayout(SBXYLayout2);
	pnlDialog.setLayout(borderLayout2);   
	
	
	   
	sBLabel1.setText("Multiple Batch Release");
	sBLabel2.setText("Batch reference number");
	sBLabel3.setText("Batch description");  
	sBLabel4.setText("Batch Total"); 		
	sBLabel5.setText("Total Batch Value");    
	sBLabel6.setText("Disclaimer : PLEASE NOTE THAT YOU ARE ABOUT TO RELEASE ");
	sBLabel7.setText("MULTIPLE BATCHES,PLEASE TAKE THE NECESSARY PRECAUTIONS ");
	sBLabel8.setText("TO ENSURE ALL INFORMATION IS CORRECT");    
	sBLabel9.setText("New Action Date");  
	sBLabel10.setText("NOTE: If you have batches with a Past Action Date,the action ");
	sBLabel11.setText("date will be amended to the next available action date");
    
	/** Set up Criteria Fields **/
	txtFldBatchNum.setFont(new Font("Helvetica",Font.PLAIN,12)); 
	txtFldBatchNum.setEnabled(false);
	txtFldBatchNum.setDisabledTextColor(myColor);
	txtFldBatchNum.setText("Multiple Batches");
	    
	txtFldBatchDesc.setFont(new Font("Helvetica",Font.PLAIN,12));
	txtFldBatchDesc.setEnabled(false);
	txtFldBatchDesc.setDisabledTextColor(myColor);
	txtFldBatchDesc.setText(batchDesc);
	    
	// Batch Total shows the number of rows, while the value field shows the summed amount.
	int total = vRelease.size(); 
	txtFldBatchTotal.setFont(new Font("Helvetica",Font.PLAIN,12)); 
	txtFldBatchTotal.setEnabled(false);
	txtFldBatchTotal.setDisabledTextColor(myColor);
	txtFldBatchTotal.setText(Integer.toString(total));
	
	txtFldBatchValue.setFont(new Font("Helvetica",Font.PLAIN,12)); 
	txtFldBatchValue.setEnabled(false);
	txtFldBatchValue.setDisabledTextColor(myColor);
	txtFldBatchValue.setText(totals.toString());
	    
	txtFldDate.setFont(new Font("Helvetica",Font.PLAIN,12)); 
	txtFldDate.setEnabled(true);
	txtFldDate.setDisabledTextColor(myColor);
	// The field starts at today's date in yyyyMMdd form, and setMaxLength(8) matches that width.
	txtFldDate.setText(df.format(todaysDate).toString());
	txtFldDate.setMaxLength(8);

	/** grb setup **/
    grbSelect.add(sBLabel2,new SBXYConstraints(0, 0 , -1 , -1) );
    grbSelect.add(txtFldBatchNum,new SBXYConstraints(160 , 0 , 120 , -1) );
    grbSelect.add(sBLabel3,new SBXYConstraints(0, 30 , 100 , -1) );
    grbSelect.add(txtFldBatchDesc,new SBXYConstraints(160 , 30 , 120 , -1) );
    grbSelect.add(sBLabel4,new SBXYConstraints(0, 60 , 100 , -1) );
    grbSelect.add(txtFldBatchTotal,new SBXYConstraints(160 , 60 , 100 , -1) );
    grbSelect.add(sBLabel5,new SBXYConstraints(0, 90 , 100 , -1) );
    grbSelect.add(txtFldBatchValue,new SBXYConstraints(160 , 90 , 80 , -1) );
    grbSelect.add(sBLabel10,new SBXYConstraints(0, 130 , -1 , -1) );
    grbSelect.add(sBLabel11,new SBXYConstraints(0, 145 , -1 , -1) );
    grbSelect.add(sBLabel9,new SBXYConstraints(0, 165 , -1 , -1) );
    grbSelect.add(txtFldDate,new SBXYConstraints(160 , 165 , -1 , -1) );
    grbSelect.add(sBLabel6,new SBXYConstraints(0, 195 , -1 , -1) );
    grbSelect.add(sBLabel7,new SBXYConstraints(0, 210 , -1 , -1) );
    grbSelect.add(sBLabel8,new SBXYConstraints(0, 225 , -1 , -1) );
 
    pnlHolder.add(sBLabel1,new SBXYConstraints(100, 10 , -1 , -1) );
    pnlHolder.add(grbSelect, new SBXYConstraints(3, 34, 390, 245));

    // processActionEvent compares the action command against these label strings.
    String[] sLabels = new String[]   {OK_COMMAND, CANCEL_COMMAND,
                                      HELP_COMMAND};

 	dlgButtonBar.setLabels(sLabels);
 	dlgButtonBar.addActionListener(new DlgMultipeBatch_dlgButtonBar_actionAdapter(this));
    dlgButtonBar.requestFocus(OK_COMMAND);
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlDialog.add(pnlHolder, BorderLayout.PAGE_START);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);

	pnlMain.setBackground(Color.white);
	dlgButtonBar.setBackground(Color.white);
	grbSelect.setBackground(Color.white); 
	pnlDialog.setBackground(Color.white);   

 }

  /**
   * Forwards button presses to processActionEvent and prints any DataSetException instead of
   * letting it reach Swing.
   */
  class DlgMultipeBatch_dlgButtonBar_actionAdapter implements ActionListener {
	DlgMultipleBatch adaptee;

	public DlgMultipeBatch_dlgButtonBar_actionAdapter(DlgMultipleBatch adaptee) {
    this.adaptee = adaptee;
  }
 
  public void actionPerformed(ActionEvent e) {
	  try
	  {
		  adaptee.processActionEvent(e);
	  }
	  catch(DataSetException ee)
	  {
		  ee.printStackTrace();
	  }
  }
}

  /**
   * Help opens the help page and records "Help" without closing; Cancel records "cancel" and
   * closes; any other command is treated as OK.
   */
  public void processActionEvent(ActionEvent e) throws DataSetException
  {
    if (e.getActionCommand().equals(HELP_COMMAND))
    {
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_release.html");
      setAction("Help");
    }
    else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
    {
		setAction("cancel");
		dispose();
    }
    else
    {
	  try
	  {
		  SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		  Calendar cal1 = Calendar.getInstance(); //Current Date
		  Calendar cal2 = Calendar.getInstance();
		  // Text that fails to parse throws ParseException, which is caught below; the dialog
		  // stays open with no message. The comparison packs each date as year*10000 + month*100 +
		  // day, which ignores the time of day. Calendar months are zero-based on both sides, so
		  // the ordering still holds.
		  cal2.setTime(df.parse(txtFldDate.getText().toString())); //Entered Date
			  
		  System.out.println("Enetered Date: "+ txtFldDate.getText().toString());
		  // entered date must not be before today
		  if (cal2.get(Calendar.YEAR) * 10000 + cal2.get(Calendar.MONTH) * 100 + cal2.get(Calendar.DAY_OF_MONTH)
				  >= cal1.get(Calendar.YEAR) * 10000 + cal1.get(Calendar.MONTH) * 100 + cal1.get(Calendar.DAY_OF_MONTH)) { 
		      // "ok" is recorded only when every batch passes and the dialog closes.
			  boolean validDate = setRefDate();
			  
			  // setRefDate returns false when every row passes, so false is the success case here.
			  if (!validDate){ 
				  setAction("ok");
				  dispose();
			  }
		  } else {
			  // A past date only shows a message, and the dialog stays open for another try.
			  MessageBox.information(this,"Please enter a valid date ");
		  }
	}
	catch(ParseException pe)
	{
		pe.printStackTrace();
    }
   }
  }
  
  /**
   * Asks the server for a valid action date for the current reference and sub system. On success
   * the first returned field goes into newDate. The method returns true when the server reported an
   * error or the call failed.
   */
  public boolean getValidDate (){
	  String dummy = " ";
	  SBData data               = null;
      SBParams params =  new  SBParams();  
      try {
		params.setMessageId("N GET VALID ACTION DATE");
		// formatString fits each value to the width the message expects: 5 for user and operator,
		// 4 for sub system and 10 for reference.
		params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-C", SBUtils.formatString
	                (SBUser.getOperID(), 0, 5));
		params.addParam("SUB-SYSTEM",SBUtils.formatString(subSystem, 0, 4));	
		params.addParam("BATCH-REFERENCE", SBUtils.formatString(reference, 1, 10));
		data = BebSession.getSBOrbClient(params).getData(params);
        if ((!data.hasError()))
         {
           newDate = data.nextField();
           System.out.println("Validate New Date: "+newDate);
         }
         else if (!multiBatch)
	     { 
    	   // Strips the leading "@MF GEN" from the error by its length before showing it.
    	   MessageBox.error(this,data.getError().substring("@MF GEN".length()));
         }   
      } catch(Exception e){
    	  e.printStackTrace();  
      }
      // data stays null when the request throws, and that case is reported as an error too.
      return data == null || data.hasError();
  } 
	  

  /**
   * Sends newDate for server validation. It returns true, and shows the server's message, when the
   * date is rejected. It also returns true when the call fails.
   */
  public boolean validateActionDate ()
  {
  	  boolean retValue = false;
	  String dummy = " ";
	  
	  System.out.println("Date: "+txtFldDate.getText()); 
      SBParams params =  new  SBParams();  
      try {
	      params.setMessageId("N VALIDATE ACTION DATE");
	      params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
	      params.addParam("OPER-C", SBUtils.formatString
                  (SBUser.getOperID(), 0, 5));
	      params.addParam("SUBSYSTEM",SBUtils.formatString(subSystem, 0, 4));
	      params.addParam("BATCH-REFERENCE", SBUtils.formatString(reference, 1, 10));
	      // ACTION-D carries newDate, which setRefDate has just set to the typed text.
	      params.addParam("ACTION-D", SBUtils.formatString(newDate, 1, 8));
	      
	      SBData data = null;
	      data = BebSession.getSBOrbClient(params).getData(params);
          if ((!data.hasError()))
          {
       	   retValue = false;
          }
          else
          { 
       	   retValue = true;
       	   // Unlike getValidDate, this message is shown whatever the value of multiBatch.
       	   MessageBox.error(this,data.getError().substring("@MF GEN".length()));
          }   
		    
      } catch(Exception e){
      	retValue = true;
      	e.printStackTrace();	
      }
	  return retValue;
  }
  public String getDate()
  {
  	// Returns the field's current text, which OK has validated only if the dialog closed with
  	// "ok".
  	return txtFldDate.getText();
  }
  public void setAction(String act)
  {
	// Writes the static field, so this change is seen by every instance.
	DlgMultipleBatch.actionSelected=act;
  }
  public String getAction()
  {
	return DlgMultipleBatch.actionSelected;
  }
}
