package za.co.quabero.common.util.print;

import java.awt.Color;

/**
 *
 * <p>Title: SBConstants</p>
 * <p>Description: Constants used in Print package</p>
 */
public interface SBPrintConstants {

  /**
   * Default font value for the document.
   */
  final static int DEFAULT_FONTSIZE = 7;
  final static int BIG_FONTSIZE = 10;
  final static int NORMAL_FONTSIZE = 8;
  final static String DEFAULT_FONTNAME = "SansSerif";

  /**
   * Left and top start of page content, in points.
   */
  final static int ORIGIN_X = 10;
  final static int ORIGIN_Y = 25;
  final static int MARGIN = 9;

  /**
   * Page content widths in points, used for alignment of portrait and landscape pages.
   */
  final static int PORTRAIT_IMAGEABLE_WIDTH = 577;
  final static int LANDSCAPE_IMAGEABLE_WIDTH = 815;

  final static String COMPANYNAME = "Acme Holdings";
  final static String REGISTRATION_NO =
      "Acme Holdings Corp Reg. No. 0000/000000/00";

  /**
   * Default do not print every cell value in a single line.
   */
  final static int CELL_VALUE_IN_A_LINE = 0;
  final static int TABLE_HEADER = 0;

  /**
   * Row action codes. The values need not follow declaration order, and CELL_VALUE_IN_A_LINE and
   * TABLE_HEADER both equal 0, as does DO_NOTHING.
   */
  final static String PR_BREAKVALUE = "#BREAKVALUE#";

  final static int DO_NOTHING = 0;
  final static int PAGE_BREAK = 1;
  final static int DRAW_LINE = 2;
  final static int ADD_TEXT = 3;
  final static int PRINT_COLUMN = 4;
  final static int SUBTOTAL = 6;
  final static int SUBTOTAL_AT_EACH_LEVEL = 7;
  final static int STANDARD_HEADER = 5;

  /**
   * Single character delimiter, written as a Unicode escape so the source file encoding does not
   * matter.
   */
  final static String DELIM = "\u00df";
  final static Color SCMBColor = new Color(15, 35, 140);

}
