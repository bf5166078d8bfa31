/*
 * Border subclass that gives every titled border the same look: bold Arial 12 and the colour (0,
 * 0, 127). The first two constructors place the title at the leading edge on top; the others take
 * justification and position as i and j, and the last also sets font style and size.
 */
package za.co.quabero.SBComponents;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SBTitledBorder extends TitledBorder
{
  public static final String FONT_NAME = "Arial";
  public static final java.awt.Font DEFAULT_FONT = new java.awt.Font(FONT_NAME, java.awt.Font.BOLD, 12);
  public static final java.awt.Color COLOR = new java.awt.Color(0, 0, 127);

  public SBTitledBorder(Border border)
  {
    super(border, "", TitledBorder.LEADING, TitledBorder.TOP, DEFAULT_FONT, COLOR);
  }

  public SBTitledBorder(Border border, String s)
  {
    super(border, s, TitledBorder.LEADING, TitledBorder.TOP, DEFAULT_FONT, COLOR);
  }

  public SBTitledBorder(Border border, String s, int i, int j)
  {
    super(border, s, i, j, DEFAULT_FONT, COLOR);
  }

  public SBTitledBorder(Border border, String s, int i, int j, int iStyle, int iSize)
  {
    super(border, s, i, j, new java.awt.Font(FONT_NAME, iStyle, iSize), COLOR);
  }

}
