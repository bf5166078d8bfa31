/*
 * Right-aligns numeric cells and, unless formatting is turned off, turns Number values into text
 * with the default locale's number format before handing them to ColorRenderer. Integer types show
 * no decimals and the others show exactly scale decimals.
 */
package za.co.quabero.common.util.JGrid;

import java.text.NumberFormat;

import javax.swing.JLabel;

public class NumberRenderer extends ColorRenderer
{
	// type codes: 1 short, 2 int, 3 long, 4 float, 5 double, 6 BigDecimal
	int type = 5;
	/**
	 * Used only for non-integer types; every constructor sets 2 unless a scale is given.
	 */
	int scale = 2;
	boolean formattingReqd = true;

	public NumberRenderer(int type)
	{
		super();
		this.type = type;
		this.scale = 2;
		this.formattingReqd = true;
		this.setHorizontalAlignment(JLabel.RIGHT);
	}

	public NumberRenderer(int type, boolean formattingReqd)
	{
		super();
		this.type = type;
		this.scale = 2;
		this.formattingReqd = formattingReqd;
		this.setHorizontalAlignment(JLabel.RIGHT);
	}

	public NumberRenderer(int type, int scale)
	{
		super();
		this.type = type;
		this.scale = scale;
		this.formattingReqd = true;
		this.setHorizontalAlignment(JLabel.RIGHT);
	}

	/**
	 * Null and non-Number values, or any value when formatting is off, pass through unchanged.
	 */
	public void setValue(Object value)
	{
		if(value!=null)
		if((value instanceof Number) && formattingReqd)
		 {
			Number val = (Number)value;
			NumberFormat nf = NumberFormat.getNumberInstance();
			// Short, int and long codes drop fractions; for example type 5 with scale 2 formats
			// 1234.5 as "1,234.50" where the locale groups with commas.
			if(type==2 || type==1 || type==3)
			 {
				nf.setMaximumFractionDigits(0);
				nf.setMinimumFractionDigits(0);
			 }
			else
			 {
				nf.setMaximumFractionDigits(scale);
				nf.setMinimumFractionDigits(scale);
			}
			switch(type)
			  {
			case 4:
				  value= (val==null) ? nf.format(0.0) : nf.format(val.floatValue());
				  break;
			case 5:
				  value= (val==null) ? nf.format(0.0) : nf.format(val.doubleValue());
				  value= (val==null) ? nf.format(0.0) : nf.format(val.doubleValue());
				  break;
			case 6:
				  // BigDecimal goes through doubleValue, so precision beyond a double is lost in
				  // display.
				  value= (val==null) ? nf.format(0.0) : nf.format(val.doubleValue());
				  break;
			case 2:
				  // intValue truncates, so 1234.9 under type 2 shows "1,234".
				  value= (val==null) ? nf.format(0) : nf.format(val.intValue());
				  break;
			case 1:
				  value= (val==null) ? nf.format(0) : nf.format(val.shortValue());
				  break;
			case 3:
				  value= (val==null) ? nf.format(0) : nf.format(val.longValue());
				  break;
			default:
					value= (val==null) ? nf.format(0.0) : nf.format(val.doubleValue());
				  break;
		  }
		}
		super.setValue(value);
	}

}
