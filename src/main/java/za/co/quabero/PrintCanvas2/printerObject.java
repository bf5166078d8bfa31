package za.co.quabero.PrintCanvas2;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Base class for items that can be drawn at a position;
 * each subclass implements its own drawing *action*
 */
abstract class printerObject
{
  /**
   * Draws at pos using the state already set on g, such as the current font.
   */
  abstract void draw(Graphics2D g, Point pos);
}
