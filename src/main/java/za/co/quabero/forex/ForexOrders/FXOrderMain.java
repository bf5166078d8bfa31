/*
 * A group box for the main part of an order: a rate, an optional expiry date and time, and contact
 * numbers that show only for "CALL" orders. Construction lays out and blanks the fields and adds a
 * key listener that defaults the time while the date is typed. validatePanel checks the entries in
 * a fixed order, and populateData then copies them into a MainOrder.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;

public class FXOrderMain extends SBGroupBox 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Order type that picks the title and decides whether contact numbers show and are checked. It
	 * is read in jbInit, so it must be set before jbInit runs.
	 */
	protected String strOrderType;
	private static final int RATE_DECIMALS = 6;

	private XYLayout xYLOrderMain = new XYLayout();
	private SBLabel lblOrderRate = new SBLabel();
	private SBLabel lblOrderDate = new SBLabel();
	private SBLabel lblOrderTime = new SBLabel();
	private VerifyCurrencyField sBRateField = new VerifyCurrencyField();
	private VerifyDateField sBExpiryDateField = new VerifyDateField();
	private SBTextField sBExpiryTimeField = new SBTextField();
	private SBLabel lblContact = new SBLabel();
	private SBTextField sBContactNoField = new SBTextField();
	/**
	 * Run date from FXInitDataModel, loaded on each validatePanel that has an expiry date and used
	 * to reject past expiry dates.
	 */
	private String strRunDate = null;

	
	public FXOrderMain() {
		super();

		try 
		{
			jbInit();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public FXOrderMain(String strOrderType) {
		super();

		try 
		{
		   this.strOrderType = strOrderType;
		   jbInit();
		} catch (Exception e)
		{
		   e.printStackTrace();
		}
		
	}
	
	private void jbInit() throws Exception {
		this.setLayout(xYLOrderMain);
		xYLOrderMain.setHeight(130);
		xYLOrderMain.setWidth(367);
		lblOrderRate.setText("Rate");
		lblOrderDate.setText("Expiry Date");
		lblOrderTime.setText("Time");

		setLabel(FXOrderFactory.getOrderTypeLabel(strOrderType));
		lblContact.setText("Contact Numbers");
		

		this.add(lblOrderRate, new XYConstraints(10, 8, -1, -1));
		this.add(sBRateField, new XYConstraints(110, 8, 85, 20));

		this.add(lblOrderDate, new XYConstraints(10, 38, -1, -1));
		this.add(sBExpiryDateField, new XYConstraints(110, 38, 85, 20));
		sBExpiryDateField.setToolTipText("If Expiry Date required, enter in format YYYYMMDD");
		
		this.add(lblOrderTime, new XYConstraints(205, 38, -1, -1));
		this.add(sBExpiryTimeField, new XYConstraints(235, 38, 75, 20));
		sBExpiryTimeField.setToolTipText("If Expiry Time required, enter in format hh:mm");
		
		this.add(lblContact, new XYConstraints(10, 68, -1, -1));
		this.add(sBContactNoField, new XYConstraints(110, 68, 200, 20));
		
	
		sBRateField.setDecimalPoints(RATE_DECIMALS);
		sBRateField.setMaxLength(13);
		
		// Blanking first leaves the rate empty, so validatePanel rejects the panel until a
		// non-zero rate is entered.
		clearPanel();
		// Contact numbers only apply to call orders
		if (!(strOrderType.equals("CALL")))
		{
			lblContact.setVisible(false);
			sBContactNoField.setVisible(false);
		}
		
		// Any key pressed in the date field fills in "00:00" as the time when no time has been
		// entered yet.
		sBExpiryDateField.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				chcCcyAmt_keyEvent();
			}
		});
		
		setAllComponentsToWhiteBg(this);
	}
	
	private void setAllComponentsToWhiteBg(Container container){
        Component[] children = container.getComponents();
        
        for (Component child : children){
        	if(child instanceof Container) setAllComponentsToWhiteBg((Container)child);
        	
			if(child instanceof JPanel || child instanceof SBGroupBox ||
					child instanceof SBRadioButton || child instanceof SBCheckBox){
				child.setBackground(Color.WHITE);
			}
			
        }
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each focusing the field at fault.
	 * A non-numeric rate counts as zero and gets the rate message.
	 */
	public boolean validatePanel() 
	{
		if (ForexUtils.getAmount(sBRateField) == 0)
		{
		  sBRateField.requestFocus();
		  MessageBox.error(Session.getMainFrame(),"Rate on main order must be greater than zero");
		  return false;
		}

		if (sBExpiryDateField.getText().trim().length() != 0)
		{   
			  // A nonzero result from isValidDate marks the date as invalid.
			  if (Validation.isValidDate(sBExpiryDateField.getText().trim()) != 0)
			  {
			    sBExpiryDateField.requestFocus();
			    MessageBox.error(Session.getMainFrame(),"Invalid date. Please re-enter");
			    return false;
		      }
			 
			  FXInitDataModel fxInitDataModel = new FXInitDataModel();
			  if (sBExpiryDateField.getText().trim().length() != 0)			  
			  {
				  strRunDate = fxInitDataModel.getRunDate();
			      
				  if (ForexUtils.isDateInPast(sBExpiryDateField.getText().trim(),strRunDate)) 
				  {
					  MessageBox.error(Session.getMainFrame(), "Expiry date is in the past");
					  return false;												    	
				  }
			  }

			  // Once a date is given, a time is required too, since an empty time fails
			  // validTime's length check. The key listener usually fills in "00:00" for it.
			  if (!(validTime()))
			  {
				  sBExpiryTimeField.requestFocus();
				  MessageBox.error(this,"Time format must be HH:MM");
				  return false;
			  }
		}

	    // A time given alone is rejected. A date given alone reaches this point only after passing
	    // the time check above.
	    if ((sBExpiryDateField.getText().trim().length() == 0) && 
		    	(sBExpiryTimeField.getText().trim().length() != 0))
		{
		  sBExpiryDateField.requestFocus();
		  MessageBox.error(Session.getMainFrame(),"Expiry Time entered, but Date is missing");
		  return false;
	    }
	    	// The untrimmed length is counted, so a call order needs at least seven characters,
	    	// spaces included.
	    	if ((strOrderType.equals("CALL")) && (sBContactNoField.getText().length() < 7))
	    	{
	  		  sBContactNoField.requestFocus();
			  MessageBox.error(this,"Invalid or missing contact numbers");
			  return false;							
	    	}			
	    
		return true;
	}


	public void populateData(MainOrder order) 
	{
		// The rate text is sent as typed. The expiry time is sent only together with a date, and
		// the contact numbers go in as the order comment, which is blank for non-call orders.
		order.setRate(sBRateField.getText().trim());
		
		if (sBExpiryDateField.getText().trim().length() != 0)
		{
		  order.setExpiryDate(sBExpiryDateField.getText().trim());
		  order.setExpiryTime(sBExpiryTimeField.getText().trim());
		}
		
		order.setOrderComment(sBContactNoField.getText().trim());
	}


	/**
	 * Accepts only "HH:MM": exactly five characters with a colon third, hours 0 to 23 and minutes
	 * 0 to 59. "09:30" passes, while "9:30" fails on length and "24:00" fails on hours.
	 */
	public boolean validTime() 
	{ 
		if (sBExpiryTimeField.getText().length() != 5)
		   return false;
		else
		  if (!(sBExpiryTimeField.getText().substring(2,3).equals(":")))
		     return false;
		  else
		  {
			 try 
		     {
			     double dblHours = Double.valueOf(sBExpiryTimeField.getText().substring(0,2)).doubleValue();
			     if (dblHours < 0 || dblHours > 23)
				     return false;
		     
			}
			catch (NumberFormatException e)
		    {
		      return false;
		    }

			try 
		    {
			     double dblMins = Double.valueOf(sBExpiryTimeField.getText().substring(3,5)).doubleValue();
			     if (dblMins < 0 || dblMins > 59)
				     return false;
		     
			}
			catch (NumberFormatException e)
		    {
		      return false;
		    }
		  }
		
		return true;
	}

	/**
	 * An already entered time is left alone.
	 */
	protected void chcCcyAmt_keyEvent() 
	{
		if (sBExpiryTimeField.getText().trim().length() == 0)
			sBExpiryTimeField.setText("00:00");
	} //end chcCcyAmt_keyEvent


	
	public void clearPanel() 
	{	    
	    // Blank fields mean no rate, no expiry and no contact numbers.
	    sBRateField.setText("");
	    sBExpiryDateField.setText("");
	    sBExpiryTimeField.setText("");
	    sBContactNoField.setText("");
	}
	

}
