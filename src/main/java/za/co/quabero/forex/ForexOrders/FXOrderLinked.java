/*
 * A group box of up to five linked-order rows, each with a read-only type, an amount and a rate.
 * Its layout and checks depend on the order type string given to the constructor. Construction
 * lays out the fields, zeroes every amount and rate, and then fixes the type text and type codes
 * for each row. A caller fills rows 1 and 2 from a main amount with amtPopulate, supplies the
 * total field with setTotalAmt, checks the rows with validatePanel and then copies them into a
 * MainOrder with populateData. For "LINKED" only a profit-take row and a stop-loss row show; for
 * the profit-take and stop-loss types all five rows hold the opposite kind; any other type hides
 * every field.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.enterprise.framework.backend.forex.LinkedOrder;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class FXOrderLinked extends SBGroupBox 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Order type that drives the title, the visible rows, the type codes and the checks. It is
	 * read in jbInit, resetFields and validatePanel, so it must be set before jbInit runs.
	 */
	protected String strOrderType;
	private static final int RATE_DECIMALS = 6;
	/**
	 * Sequence numbers sent with each row to LinkedOrder, from "1" for row 1 to "5" for row 5.
	 */
	private String strSeq1 = "1";
	private String strSeq2 = "2";
	private String strSeq3 = "3";
	private String strSeq4 = "4";
	private String strSeq5 = "5";

	/**
	 * Type codes sent with each row, "P" for profit take and "S" for stop loss, set by
	 * resetFields. Rows it does not set stay null, as rows 3 to 5 do for "LINKED".
	 */
	private String strType1 = null;
	private String strType2 = null;
	private String strType3 = null;
	private String strType4 = null;
	private String strType5 = null;


	private XYLayout xYLOrderLinked = new XYLayout();
	private SBLabel lblType = new SBLabel();
	private SBLabel lblAmount = new SBLabel();
	private SBLabel lblRate = new SBLabel();
	private SBTextField txfType1 = new SBTextField();
	private VerifyCurrencyField txfAmount1 = new VerifyCurrencyField();
	private VerifyCurrencyField txfRate1 = new VerifyCurrencyField();
	private SBTextField txfType2 = new SBTextField();
	private VerifyCurrencyField txfAmount2 = new VerifyCurrencyField();
	private VerifyCurrencyField txfRate2 = new VerifyCurrencyField();
	private SBTextField txfType3 = new SBTextField();
	private VerifyCurrencyField txfAmount3 = new VerifyCurrencyField();
	private VerifyCurrencyField txfRate3 = new VerifyCurrencyField();
	private SBTextField txfType4 = new SBTextField();
	private VerifyCurrencyField txfAmount4 = new VerifyCurrencyField();
	private VerifyCurrencyField txfRate4 = new VerifyCurrencyField();
	private SBTextField txfType5 = new SBTextField();
	private VerifyCurrencyField txfAmount5 = new VerifyCurrencyField();
	private VerifyCurrencyField txfRate5 = new VerifyCurrencyField();
	/**
	 * Field holding the amount the linked rows must add up to; it belongs to the caller and is
	 * only set through setTotalAmt.
	 */
	private VerifyCurrencyField txfTotalAmt;
	
	
	public FXOrderLinked() 
	{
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

	public FXOrderLinked(String strOrderType) 
	{
		super();

		try 
		{
		   this.strOrderType = strOrderType;
		   jbInit();
		} 
		catch (Exception e)
		{
		   e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception 
	{
		// The title names the kind of order the rows hold, which is the opposite of the order type
		// and matches the codes resetFields assigns: a "LINKED PROFIT TAKE" order carries
		// stop-loss rows.
		if (strOrderType.equals("LINKED PROFIT TAKE"))
		   setLabel("Linked Stop Loss Orders");
		else 
		    if (strOrderType.equals("LINKED STOP LOSS"))
                setLabel("Linked Profit Take Orders");
            else 
        	   setLabel("Linked Orders");

		lblType.setText("Type");
		this.setPreferredSize(new Dimension(339, 195));
		this.setLayout(xYLOrderLinked);
		lblAmount.setText("Amount");
		lblRate.setText("Rate");
		xYLOrderLinked.setHeight(269);
		xYLOrderLinked.setWidth(367);
		this.add(lblType, new XYConstraints(25, 0, -1, -1));
		this.add(lblAmount, new XYConstraints(117, 0, -1, -1));
		this.add(lblRate, new XYConstraints(233, 0, -1, -1));
		this.add(txfType1, new XYConstraints(12, 17, 77, 20));
		this.add(txfType2, new XYConstraints(12, 62, 77, 20));
		this.add(txfType3, new XYConstraints(12, 107, 77, 20));
		this.add(txfType4, new XYConstraints(12, 152, 77, 20));
		this.add(txfType5, new XYConstraints(12, 197, 77, 20));
		this.add(txfRate1, new XYConstraints(209, 17, 77, 20));
		this.add(txfRate2, new XYConstraints(209, 62, 77, 20));
		this.add(txfRate3, new XYConstraints(209, 107, 77, 20));
		this.add(txfRate4, new XYConstraints(209, 152, 77, 20));
		this.add(txfRate5, new XYConstraints(209, 197, 77, 20));
		

		this.add(txfAmount1, new XYConstraints(109, 17, 77, 20));
		this.add(txfAmount2, new XYConstraints(109, 62, 77, 20));
		this.add(txfAmount3, new XYConstraints(109, 107, 77, 20));
		this.add(txfAmount4, new XYConstraints(109, 152, 77, 20));
		this.add(txfAmount5, new XYConstraints(109, 197, 77, 20));

		txfRate1.setDecimalPoints(RATE_DECIMALS);
		txfRate2.setDecimalPoints(RATE_DECIMALS);
		txfRate3.setDecimalPoints(RATE_DECIMALS);
		txfRate4.setDecimalPoints(RATE_DECIMALS);
		txfRate5.setDecimalPoints(RATE_DECIMALS);
		
		// Rates allow 13 characters, with six decimals.
		txfRate1.setMaxLength(13);
		txfRate2.setMaxLength(13);
        txfRate3.setMaxLength(13);
        txfRate4.setMaxLength(13);
        txfRate5.setMaxLength(13);
		
		
		// With two decimals the amount fields get a maximum length of 11 + 2 = 13, the same as the
		// rates.
		setAmtDecimals(2);
		txfAmount1.setAllowComma(true);
        txfAmount2.setAllowComma(true);
        txfAmount3.setAllowComma(true);
        txfAmount4.setAllowComma(true);
        txfAmount5.setAllowComma(true);
		// Zeroing comes before resetFields, so hidden rows still hold "0" and pass the amount and
		// rate check.
		clearPanel();
		resetFields();
		
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Walks the component tree depth first, recursing into each child before colouring it. Only
	 * panels, group boxes, radio buttons and check boxes turn white; text fields and labels keep
	 * their own backgrounds.
	 */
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

	public void amtPopulate(VerifyCurrencyField txf)  
	{
		// Only rows 1 and 2 take the main amount, which fits "LINKED": those two amount fields are
		// disabled there and the other rows are hidden.
		txfAmount1.setText(txf.getText());
		txfAmount2.setText(txf.getText());
	}


	public boolean validatePanel() 
	{
		boolean result = true;
		
		// "LINKED" checks just its two visible rows and skips the total. Any type other than the
		// three linked ones passes with no checks.
		if (strOrderType.equals("LINKED"))
	    {
		    if (!(validateAmountRate(txfAmount1, txfRate1)) || !(validateAmountRate(txfAmount2, txfRate2))) 
		    {
		    	result = false;
		    	txfAmount1.requestFocus();
				MessageBox.error(this,"Amount or rate is missing");
		    }
	    } 
		else 
			if (strOrderType.equals("LINKED PROFIT TAKE") || strOrderType.equals("LINKED STOP LOSS")) 
			{
				// The total is compared only once every row pairs its amount and rate, so at most
				// one message shows per call.
				if (!(validateAmountRate(txfAmount1, txfRate1)) || 
					!(validateAmountRate(txfAmount2, txfRate2)) || 
					!(validateAmountRate(txfAmount3, txfRate3)) || 
					!(validateAmountRate(txfAmount4, txfRate4)) ||
					!(validateAmountRate(txfAmount5, txfRate5))) 
				{
			    	result = false;
			    	txfAmount1.requestFocus();
					MessageBox.error(this,"Amount or rate is missing");
			    }
				else
					if (!(validateTotal()))
                        {
		                   	result = false;
		                   	txfAmount1.requestFocus();
		           			MessageBox.error(this,"Linked orders total does not balance");
                        }	
			}

		return result;
	} 
	
	// An amount and its rate must either both be zero or both be non-zero
	private boolean validateAmountRate(VerifyCurrencyField txfAmount, VerifyCurrencyField txfRate) {
		// Example: amount "500" with rate "0" fails, "500" with "1.2345" passes, and "0" with "0"
		// passes, marking the row as unused.
		boolean result = true;
		double dblAmount = 0;
		double dblRate = 0;
		System.out.println("amt-"+txfAmount.getText());
		System.out.println("rate-"+txfRate.getText());
		
		// Blank or non-numeric text counts as zero, so a row with both fields blank passes.
		dblAmount = ForexUtils.getAmount(txfAmount); 
		dblRate = ForexUtils.getAmount(txfRate);
		
		if ((dblAmount != 0 && dblRate == 0) || (dblRate != 0 && dblAmount == 0))
			result = false;
		
		return result;	
	}

	
	public void setTotalAmt(VerifyCurrencyField txfAmount) 
	{ 
		txfTotalAmt = txfAmount;	
	}

    public void setAmtDecimals(int iNumDecimals) {
        this.txfAmount1.setDecimalPoints(iNumDecimals);
        this.txfAmount1.setMaxLength(11 + iNumDecimals);
        this.txfAmount2.setDecimalPoints(iNumDecimals);
        this.txfAmount2.setMaxLength(11 + iNumDecimals);
        this.txfAmount3.setDecimalPoints(iNumDecimals);
        this.txfAmount3.setMaxLength(11 + iNumDecimals);
        this.txfAmount4.setDecimalPoints(iNumDecimals);
        this.txfAmount4.setMaxLength(11 + iNumDecimals);
        this.txfAmount5.setDecimalPoints(iNumDecimals);
        this.txfAmount5.setMaxLength(11 + iNumDecimals);
    }


	public void populateData(MainOrder order) 
	{
		System.out.println("amount field check "+txfAmount1.getText().trim());
		
		// Blank fields become "0" on screen before being read, so each LinkedOrder gets a number
		// string rather than an empty one.
		if (txfAmount1.getText().trim().length()==0)
			txfAmount1.setText("0");
		
		if (txfAmount2.getText().trim().length()==0)
			txfAmount2.setText("0");
		
		if (txfAmount3.getText().trim().length()==0)
			txfAmount3.setText("0");
		
		if (txfAmount4.getText().trim().length()==0)
			txfAmount4.setText("0");
		
		if (txfAmount5.getText().trim().length()==0)
			txfAmount5.setText("0");
		
		if (txfRate1.getText().trim().length()==0)
			txfRate1.setText("0");
		
		if (txfRate2.getText().trim().length()==0)
			txfRate2.setText("0");
		
		if (txfRate3.getText().trim().length()==0)
			txfRate3.setText("0");
		
		if (txfRate4.getText().trim().length()==0)
			txfRate4.setText("0");
		
		if (txfRate5.getText().trim().length()==0)
			txfRate5.setText("0");
		
		
		   // Row 1 always goes into slot 0. Rows 2 to 5 go into slots 1 to 4 unless their rate
		   // text is exactly a single space. Each row is sent with its own sequence number and
		   // type code.
		   order.setLinkedOrder(new LinkedOrder(strSeq1, txfAmount1.getText().trim(), strType1, txfRate1.getText().trim()), 0);
		   if (!(txfRate2.getText().equals(" "))) 
			  order.setLinkedOrder(new LinkedOrder(strSeq2, txfAmount2.getText().trim(), strType2, txfRate2.getText().trim()), 1);

		   if (!(txfRate3.getText().equals(" "))) 
				  order.setLinkedOrder(new LinkedOrder(strSeq3, txfAmount3.getText().trim(), strType3, txfRate3.getText().trim()), 2);

		   if (!(txfRate4.getText().equals(" "))) 
				  order.setLinkedOrder(new LinkedOrder(strSeq4, txfAmount4.getText().trim(), strType4, txfRate4.getText().trim()), 3);

		   if (!(txfRate5.getText().equals(" "))) 
				  order.setLinkedOrder(new LinkedOrder(strSeq5, txfAmount5.getText().trim(), strType5, txfRate5.getText().trim()), 4);

	}


	// The linked amounts must add up to the total amount
	private boolean validateTotal() 
	{
		// setTotalAmt must have been called first, since the total is read from that field. Each
		// double is turned into a BigDecimal from its Double.toString form and summed exactly, and
		// compareTo ignores scale. So rows 0.1 and 0.2 balance a total of 0.3, which plain double
		// addition would not, while rows 600 and 399.99 fail against 1000.
		double dblTotalAmt = 0;
		double dblAmount1 = 0;
		double dblAmount2 = 0;
		double dblAmount3 = 0;
		double dblAmount4 = 0;
		double dblAmount5 = 0;
		
		dblTotalAmt = ForexUtils.getAmount(txfTotalAmt); 
		dblAmount1 = ForexUtils.getAmount(txfAmount1); 
		dblAmount2 = ForexUtils.getAmount(txfAmount2); 
		dblAmount3 = ForexUtils.getAmount(txfAmount3); 
		dblAmount4 = ForexUtils.getAmount(txfAmount4); 
		dblAmount5 = ForexUtils.getAmount(txfAmount5); 

		if (BigDecimal.valueOf(dblTotalAmt).compareTo(BigDecimal.valueOf(dblAmount1).add(BigDecimal.valueOf(dblAmount2))
				.add(BigDecimal.valueOf(dblAmount3)).add(BigDecimal.valueOf(dblAmount4)).add(BigDecimal.valueOf(dblAmount5))) != 0)
		   return false;
		else
	  	   return true;	
	}


	public void clearPanel() 
	{	    
	    // Every row is set to zero rather than blank, so it starts as unused yet passes
	    // validateAmountRate.
	    txfAmount1.setText("0");
	    txfAmount2.setText("0");
	    txfAmount3.setText("0");
	    txfAmount4.setText("0");
	    txfAmount5.setText("0");
	    
	    txfRate1.setText("0");
	    txfRate2.setText("0");
	    txfRate3.setText("0");
	    txfRate4.setText("0");
	    txfRate5.setText("0");
	}



	public void resetFields() 
	{
		// Type fields only display the row kind; they are never editable.
		txfType1.setEditable(false);
		txfType1.setEnabled(false);
		txfType2.setEditable(false);
		txfType2.setEnabled(false);
		txfType3.setEditable(false);
		txfType3.setEnabled(false);
		txfType4.setEditable(false);
		txfType4.setEnabled(false);
		txfType5.setEditable(false);
		txfType5.setEnabled(false);
		
		
		// Two fixed rows: profit take, then stop loss.
		if (strOrderType.equals("LINKED"))
		{
			txfType3.setVisible(false);
			txfType4.setVisible(false);
			txfType5.setVisible(false);
			
			txfRate3.setVisible(false);
			txfRate4.setVisible(false);
			txfRate5.setVisible(false);
			
			txfAmount3.setVisible(false);
			txfAmount4.setVisible(false);
			txfAmount5.setVisible(false);
			
			txfType1.setText("Profit take");
			txfType2.setText("Stop Loss");
			
			strType1 = "P";
			strType2 = "S";
			
			
			// Amounts here come only from amtPopulate.
			txfAmount1.setEnabled(false);
			txfAmount2.setEnabled(false);
		}
		else 
		    if (strOrderType.equals("LINKED STOP LOSS"))
		    {
		    	txfType1.setText("Profit take");
				txfType2.setText("Profit take");
				txfType3.setText("Profit take");
				txfType4.setText("Profit take");
				txfType5.setText("Profit take");
				
				strType1 = "P";
				strType2 = "P";
				strType3 = "P";
				strType4 = "P";
				strType5 = "P";
				
		    }
		    else 
			    if (strOrderType.equals("LINKED PROFIT TAKE")) 
		        {
			    	txfType1.setText("Stop Loss");
					txfType2.setText("Stop Loss");
					txfType3.setText("Stop Loss");
					txfType4.setText("Stop Loss");
					txfType5.setText("Stop Loss");

					strType1 = "S";
					strType2 = "S";
					strType3 = "S";
					strType4 = "S";
					strType5 = "S";
					
		        }
		        else 
		        {
	        	    // No linked rows apply, so every field and header is hidden and the type codes
	        	    // stay null.
	        	    txfType1.setVisible(false);
	        	    txfType2.setVisible(false);
	        	    txfType3.setVisible(false);
	        	    txfType4.setVisible(false);
	        	    txfType5.setVisible(false);
	        	    
	        	    txfRate1.setVisible(false);
	    			txfRate2.setVisible(false);
	    			txfRate3.setVisible(false);
	    			txfRate4.setVisible(false);
	    			txfRate5.setVisible(false);
	    			
	    			txfAmount1.setVisible(false);
	    			txfAmount2.setVisible(false);
	    			txfAmount3.setVisible(false);
	    			txfAmount4.setVisible(false);
	    			txfAmount5.setVisible(false);
	    			
	        	    lblType.setVisible(false);
	    			lblAmount.setVisible(false);
	    			lblRate.setVisible(false);
			    }
	}
}
