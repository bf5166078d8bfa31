/*
 * Static helpers for building PDF tables with the com.lowagie iText classes. The Cell factories
 * preset chunk text, background, border and alignment. getLabel turns values into number-formatted
 * Swing labels. getPercentageWidths measures rows of such labels and converts the widest text per
 * column into whole-number percentages. createTable feeds those percentages to a borderless
 * full-width Table. getLine combines createTable and defaultCell to produce a one-cell table whose
 * bottom border acts as a horizontal rule. Each Cell factory discards BadElementException, so
 * callers can receive null.
 */
package za.co.quabero.common.util.print;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;

/** PDF Utility class*/
public class PDFUtil
{
	private PDFUtil(){}

	/**
	 * s and f form the chunk; bg, b, bW and bC go to the background and border setters, hA and vA
	 * to alignment, and b2 marks the cell as a header.
	 */
	public static Cell chunkCell(String s, Font f, Color bg, int b, int bW, Color bC, int hA, int vA, boolean b2)
	{
		Cell c = null;
		try
		{
			c = new Cell(new Chunk(s, f));
			c.setBackgroundColor(bg);
			c.setHeader(b2);
			c.setBorder(b);
			c.setBorderWidth(bW);
			c.setBorderColor(bC);
			c.setHorizontalAlignment(hA);
			c.setVerticalAlignment(vA);
		}
		catch(BadElementException e)
		{
		}
		return c;
	}

	/**
	 * Same as the shorter overload, plus column and row spans.
	 */
	public static Cell chunkCell(String s, Font f, Color bg, int b, int bW, Color bC, int hA, int vA, boolean b2, int colspan, int rowspan)
	{
		Cell c = null;
		try
		{
			c = new Cell(new Chunk(s, f));
			c.setBackgroundColor(bg);
			c.setHeader(b2);
			c.setBorder(b);
			c.setBorderWidth(bW);
			c.setBorderColor(bC);
			c.setHorizontalAlignment(hA);
			c.setVerticalAlignment(vA);
			c.setColspan(colspan);
			c.setRowspan(rowspan);
		}
		catch(BadElementException e)
		{
		}
		return c;
	}

	/** defaultCell*/
	public static Cell defaultCell(String s, Font f, int hA, Color bC, boolean b2)
	{
		Cell c = null;
		try
		{
			c = new Cell(new Chunk(s, f));
			c.setBackgroundColor(new Color(255,255,255));
			c.setHeader(b2);
			// All four sides are bordered at width 1 in colour bC, on a white background.
			c.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
			c.setBorderWidth(1);
			c.setBorderColor(bC);
			c.setHorizontalAlignment(hA);
			c.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
		}
		catch(BadElementException e){}
		return c;
	}

	/** cellWithNoBorder*/
	public static Cell cellWithNoBorder(String s, Font f, int hA)
	{
		Cell c = null;
		try
		{
			c = new Cell(new Chunk(s, f));
			c.setBackgroundColor(new Color(255,255,255));
			c.setHeader(false);
			c.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
			c.setBorderWidth(1);
			// The border is kept but painted white on white, so it is invisible while the cell
			// keeps the same width-1 border spacing as defaultCell.
			c.setBorderColor(new Color(255,255,255));
			c.setHorizontalAlignment(hA);
			c.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
		}
		catch(BadElementException e){}
		return c;
	}

	/** getLabel*/
	public static JLabel getLabel(Object o, int dec)
	{
		JLabel label = null;
		NumberFormat nf = NumberFormat.getNumberInstance();
		// Whole-number types get no decimals; for Double, Float and BigDecimal this two-digit
		// setting is later replaced by dec.
		if(o instanceof Long || o instanceof Integer || o instanceof Short)
		{
			nf.setMaximumFractionDigits(0);
			nf.setMinimumFractionDigits(0);
		}
		else if(o instanceof Double || o instanceof Float || o instanceof BigDecimal)
		{
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);
		}

		if(o instanceof Short)
		{
			Short s = (Short)o;
			label = new JLabel(nf.format(s.shortValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else
		if(o instanceof Integer)
		{
			Integer i = (Integer)o;
			label = new JLabel(nf.format(i.intValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else if(o instanceof Long)
		{
			Long l = (Long)o;
			label = new JLabel(nf.format(l.longValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else if(o instanceof Double)
		{
			Double d = (Double)o;
			// For example, dec 2 formats 1234.5 as "1,234.50" under a locale that groups with
			// commas.
			nf.setMaximumFractionDigits(dec);
			nf.setMinimumFractionDigits(dec);

			label = new JLabel(nf.format(d.doubleValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else if(o instanceof BigDecimal)
		{
			BigDecimal d = (BigDecimal)o;
			nf.setMaximumFractionDigits(dec);
			nf.setMinimumFractionDigits(dec);

			label = new JLabel(nf.format(d.doubleValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else if(o instanceof Float)
		{
			Float f = (Float)o;

			nf.setMaximumFractionDigits(dec);
			nf.setMinimumFractionDigits(dec);
			label = new JLabel(nf.format(f.floatValue()));
			label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		}
		else
		{
			// Any other type is shown unformatted with default alignment; null becomes an empty
			// label.
			label = new JLabel((o == null)? new String("") : o.toString());
		}
		return label;
	}

	/** formattedDate*/
	public static String formattedDate(Date retVal, String format)
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return(simpleDateFormat.format(retVal));
	}

	/** getPercentageWidths*/
	public static int[] getPercentageWidths(Vector v)
	{
		//Vector to int[]
		Vector allRows = new Vector(10);
		int[] maxColsInTable = null;

		int total = 0; //tot
		int cols = 0; //last col index of a row
		Vector rowVec = null;
		JLabel label = null;
		for (int z = 0; z < v.size(); z++)
		{
    			// Only Vector entries count as rows, so other entries such as the "^^" blank-line
    			// marker are skipped; every element of a row must be a JLabel.
    			if (v.get(z) instanceof Vector)
    			{
    				rowVec = (Vector)v.get(z);
				int[] a = new int[rowVec.size()];
				for (int y = 0; y < rowVec.size(); y++)
				{
					//row col data/ component
					label = (JLabel)rowVec.get(y);
					//calc label 'rect' with SCR font size
					if (label.getText() != null && ! label.getText().equals(""))
						a[y] = label.getFontMetrics(label.getFont()).stringWidth(label.getText());
					else
						a[y] = 0;
					cols = y;
				}
				allRows.add(a);
    			}
		}
		allRows.trimToSize();
		//do int[][]
		if (allRows.size() == 0)
		{
			// With no rows the table gets a single column of 100 percent.
			maxColsInTable = new int[1];
			maxColsInTable[0] = 100;
		}
		else
		{
			// copyInto replaces each row with its own array, so rows longer or shorter than cols+1
			// keep their own length; columns a row lacks are skipped below.
			int[][] tmp = new int[allRows.size()][cols+1]; // 2 dim array, not vector
			allRows.copyInto(tmp);
			// The column count comes from the first row only, since copyInto put that row's own
			// array in tmp[0].
			int[] m = new int[tmp[0].length];
		for(int q=0; q<tmp[0].length; q++)
		{
			m[q] = 0;
			for (int w=0; w<tmp.length; w++)
			{
					if (q < tmp[w].length && m[q] < tmp[w][q])
					{
						m[q] = tmp[w][q];
						// The total is added once per column, from its final maximum.
					}
			}
			total += m[q];
		}
		int itot = total;
		maxColsInTable = new int[m.length];
		for(int r=0; r<m.length; r++)
		{
			// Widths 30 and 70 give 30 and 70 percent; widths 1, 1 and 1 give 33 each, so rounding
			// can leave the sum off 100. If every label is blank, itot is 0, the division yields
			// NaN and Math.round returns 0.
			maxColsInTable[r] = Math.round((float)m[r]/(float)itot*100f);
		}

		}
		return maxColsInTable;
	}

	public static Table createTable(int noCols, int[] maxColsInTable)
	{
		Table outerTable = null;
		try
		{//setup pdf	with tables of variable cols
			// Either caught exception is printed and the method returns null, so callers must
			// check the result.
			outerTable= new Table(noCols);
			outerTable.setWidth(100f);
			outerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			outerTable.setBorder(Rectangle.NO_BORDER);
			outerTable.setPadding(1.0f);
			outerTable.setCellsFitPage(true);
			outerTable.setSpacing(1.0f);
			outerTable.setWidths(maxColsInTable);
		}
		catch(BadElementException e)
		{
			outerTable = null;
			System.out.println(e);
		}
		catch (DocumentException e)
		{
			outerTable = null;
			System.out.println(e);
		}
		return outerTable;
	}

	/** getLine*/
	public static Table getLine(Color lineColour)
	{
		Font labelFont = new Font(Font.HELVETICA, 8f, 0, SBPrintConstants.SCMBColor);
		Table t = createTable(1, new int[] {100});
		// Only the table's bottom edge is drawn, in lineColour, which is what makes the table read
		// as a rule.
		t.setBorder(Rectangle.BOTTOM);
		t.setBorderColor(lineColour);
		t.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		t.getDefaultCell().setBorderColor(Color.lightGray);
		// The single-space cell gives the table a row of height, so its bottom border appears
		// below it.
		t.addCell(defaultCell(" ", labelFont, Rectangle.NO_BORDER, Color.white, false));
		return t;
	}
}
