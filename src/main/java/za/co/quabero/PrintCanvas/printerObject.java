package za.co.quabero.PrintCanvas;

import java.awt.Graphics;
import java.awt.Point;

abstract class printerObject
{
    /**
     * Generic draw command to allow an object to be drawn on the Graphics object
     */
    abstract void draw(Graphics g, Point misc);
}
