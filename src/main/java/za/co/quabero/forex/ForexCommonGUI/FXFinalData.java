/*
 * Holds the rows of a deal summary as five seven-slot vectors: short leg, long leg, conversion,
 * final rate and a label row. Each public setter hands its vector to a chain of private setVector
 * overloads. The narrowest overload fills an empty vector and writes slots 0 to 3, and wider
 * overloads add date, spot and points on top. Callers read the live vectors through the getters.
 */
package za.co.quabero.forex.ForexCommonGUI;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

import za.co.quabero.forex.components.common.Money;
import za.co.quabero.util.FXUtil;

public class FXFinalData
{
	/**
	 * Groups thousands and prints two to six decimals with half-even rounding, so 1234.5 gives
	 * 1,234.50 and 0.1234567 gives 0.123457; separators follow the default locale.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00####");

	/**
	 * Slot 3 holds a StringBuffer when set from Money and a String when set through setLabel.
	 */
	private Vector shortLeg;
	private Vector longLeg;
	private Vector conversion;
	private Vector label;
	private Vector finalRate;
	private Date   tradeDate;
	
	public FXFinalData()
	{
		System.out.println("++++++++++++++++++++  In FXFinalData");

		this.tradeDate = new Date();
		// Creates the vectors here so the getters never return null, even before any setter runs.
		this.reset();
	}
	
	/**
	 * Swaps in new vectors rather than clearing them, so a vector obtained from an earlier getter
	 * keeps its old values; capacity 7 only presizes, and each vector stays empty until a setter
	 * fills it.
	 */
	public void reset()
	{
		shortLeg   = new Vector(7);
		longLeg    = new Vector(7);
		conversion = new Vector(7);
		label      = new Vector(7);
		finalRate  = new Vector(7);
	}
	
	/**
	 * Makes slots 0 to 6 addressable by setElementAt; it runs only on an empty vector, so the size
	 * stays seven.
	 */
	private void initializeVector(Vector v)
	{
		for (int i = 0; i < 7; i++)
		{
			v.addElement(new String(""));
		}		
	}
	
	/**
	 * Overloads without a date keep whatever slot 4 held before, or an empty string on the first
	 * fill.
	 */
	public void setShortLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, String points, String spot)
	{
		setVector(shortLeg, TradeNo, TradeType,  TradeRate, TradeAmount,points, spot);
	}

	public void setShortLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate, String points, String spot)
	{
		setVector(shortLeg, TradeNo, TradeType,  TradeRate, TradeAmount, TradeDate, points, spot);
	}

	public void setLongLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, String points, String spot)
	{
		setVector(longLeg, TradeNo, TradeType,  TradeRate, TradeAmount,points , spot);
	}
	
	public void setLongLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate, String points, String spot)
	{
		setVector(longLeg, TradeNo, TradeType,  TradeRate, TradeAmount, TradeDate, points, spot);
	}

	/**
	 * Conversion and final rate setters never pass spot or points, so slots 5 and 6 stay empty
	 * strings.
	 */
	public void setConversionLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate)
	{
		setVector(conversion, TradeNo, TradeType, TradeRate, TradeAmount, TradeDate);
	}

	public void setConversionLeg(String TradeNo, String TradeType, String TradeRate, Money TradeAmount)
	{
		setVector(conversion, TradeNo, TradeType, TradeRate, TradeAmount);
	}

	public void setFinalRate(String TradeNo, String TradeType, String TradeRate, Money TradeAmount)
	{
		setVector(finalRate, TradeNo, TradeType, TradeRate, TradeAmount);
	}

	public void setFinalRate(String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate)
	{
		setVector(finalRate, TradeNo, TradeType, TradeRate, TradeAmount, TradeDate);
	}
    
	/**
	 * Amount and date arrive as ready-made strings, so the String overloads skip Money formatting
	 * and date conversion.
	 */
	public void setLabel(String TradeNo, String TradeType, String TradeRate, String TradeAmount, String points, String spot)
	{
		setVector(label, TradeNo, TradeType, TradeRate, TradeAmount, points, spot);
	}

	public void setLabel(String TradeNo, String TradeType, String TradeRate, String TradeAmount, String TradeDate, String points, String spot)
	{
		setVector(label, TradeNo, TradeType, TradeRate, TradeAmount, TradeDate, points, spot);
	}

    // Trade detail vector settings start
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, Money TradeAmount, String points, String spot)
    {
		// The base fields must go first, because that call creates the seven slots; writing spot
		// into an empty vector would throw ArrayIndexOutOfBoundsException.
		setVector(v, TradeNo, TradeType, TradeRate, TradeAmount);
		v.setElementAt(spot, FXFinalData.TRADE_SPOT);
		v.setElementAt(points, FXFinalData.TRADE_POINTS);
     }
	
	private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, Money TradeAmount)
    {
		// Fills only on the first write, so later calls overwrite the same seven slots instead of
		// growing the vector.
		if(v.isEmpty() || (v.size() <= 0)) initializeVector(v);
		v.setElementAt(TradeNo, FXFinalData.TRADE_NO);
		v.setElementAt(TradeType, FXFinalData.TRADE_TYPE);
		v.setElementAt(TradeRate, FXFinalData.TRADE_RATE);
		// A null TradeAmount throws NullPointerException here, after slots 0 to 2 are already set;
		// mnemonic M with value 1500 stores "M  1,500.00".
		StringBuffer sb = new StringBuffer(TradeAmount.getCurrency().getMnemonic());
		sb.append("  ");
		sb.append(formatAmount.format(TradeAmount.getValue()));
		v.setElementAt(sb, FXFinalData.TRADE_AMOUNT);
    }

	
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate, String points, String spot)
    {
    	setVector(v, TradeNo, TradeType, TradeRate, TradeAmount); 
		v.setElementAt(FXUtil.stringFromDate(TradeDate), FXFinalData.TRADE_DATE);
		v.setElementAt(spot, FXFinalData.TRADE_SPOT);
		v.setElementAt(points, FXFinalData.TRADE_POINTS);
    }
 
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, Money TradeAmount, Date TradeDate)
    {
		setVector(v, TradeNo, TradeType, TradeRate, TradeAmount);  
		v.setElementAt(FXUtil.stringFromDate(TradeDate), FXFinalData.TRADE_DATE);
    }
    
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount)
    {
		if(v.isEmpty() || (v.size() <= 0)) initializeVector(v);
		v.setElementAt(TradeNo, FXFinalData.TRADE_NO);
		v.setElementAt(TradeType, FXFinalData.TRADE_TYPE);
		v.setElementAt(TradeRate, FXFinalData.TRADE_RATE);
		v.setElementAt(TradeAmount, FXFinalData.TRADE_AMOUNT);
	}
    
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount, String points, String spot)
    {
    	setVector(v, TradeNo, TradeType, TradeRate, TradeAmount);
		v.setElementAt(spot, FXFinalData.TRADE_SPOT);
		v.setElementAt(points, FXFinalData.TRADE_POINTS);
    }

    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount, Date TradeDate, String points, String spot)
    {
    	setVector(v, TradeNo, TradeType, TradeRate, TradeAmount, TradeDate); 
		v.setElementAt(spot, FXFinalData.TRADE_SPOT);
		v.setElementAt(points, FXFinalData.TRADE_POINTS);
    }

    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount, Date TradeDate)
    {
		setVector(v, TradeNo, TradeType, TradeRate, TradeAmount);   
		v.setElementAt(FXUtil.stringFromDate(TradeDate), FXFinalData.TRADE_DATE);
    }

    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount, String TradeDate, String points, String spot)
    {
    	setVector(v, TradeNo, TradeType, TradeRate, TradeAmount, TradeDate);  
		v.setElementAt(spot, FXFinalData.TRADE_SPOT);
		v.setElementAt(points, FXFinalData.TRADE_POINTS);
    }
    
    private void setVector(Vector v, String TradeNo, String TradeType, String TradeRate, String TradeAmount, String TradeDate)
    {
		setVector(v, TradeNo, TradeType, TradeRate, TradeAmount);   
		v.setElementAt(TradeDate, FXFinalData.TRADE_DATE);
    }
    
    // Trade detail vector settings end

	public static int TRADE_NO     = 0;
	/**
	 * These are the slot indices 0 to 6 shared by every setter and by readers of the vectors.
	 */
	public static int TRADE_TYPE   = 1;
	public static int TRADE_RATE   = 2;
	public static int TRADE_AMOUNT = 3;
	public static int TRADE_DATE   = 4;
	public static int TRADE_SPOT   = 5;
	public static int TRADE_POINTS = 6;

	/**
	 * Returns the field itself rather than a copy, so later setters change what the caller holds
	 * until reset replaces it.
	 */
	public Vector getShortLeg()
	{
		return shortLeg;
	}

	public Vector getLongLeg()
	{
		return longLeg;
	}
   
	public Vector getLabel()
	{
		return label;
	}
	
	public Vector getConversionLeg()
	{
		return conversion;
	}
	
   public Vector getFinalRate()
   {
   	return finalRate;
   }
}
