/*
 * A contract for objects that draw themselves onto a Graphics given two integer arguments.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Graphics;

public interface Drawable {

	public void draw(Graphics g,int iMarg,int iVal);

}
