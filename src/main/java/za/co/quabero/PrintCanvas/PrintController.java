/*
 * Interface with one method taking a Graphics and an x, y position.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Graphics;

public interface PrintController
{
  public void PrintComponent(Graphics g, int x, int y);
}
