/*
 * Holds the settings for one report column: its width, type, display mask, font and alignment.
 * Each setter stores its value as given, and the matching getter returns it unchanged.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.Font;

public class ColDetails 
{
	private int colWidth;
	private int colType;
	private String colDisplayMask;
	private Font f; 
	private int iAlign;

	//set methods
	public void setWidth(int width)
	{
		colWidth = width;
	}
	public void setType(int type)
	{
		colType = type;
	}
	public void setMask(String mask)
	{
		colDisplayMask = mask;
	}
	public void setFont(Font font)
	{
		f = font;
	}
	public void setAlign(int align)
	{
		iAlign = align;
	}
	
	//get methods
	public int getWidth()
	{
		return colWidth;
	}
	public int getType()
	{
		return colType;
	}
	public String getMask()
	{
		return colDisplayMask;
	}
	public Font getFont()
	{
		return f;
	}
	public int getAlign()
	{
		return iAlign;
	}

}
