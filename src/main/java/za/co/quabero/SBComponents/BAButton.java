/*
 * Arrow button that replaces BasicArrowButton's triangle painting. paintTriangle builds the arrow
 * from horizontal or vertical lines within a size-by-size area at (x, y). It uses the
 * look-and-feel dark shadow colour when enabled and the shadow colour when disabled. For the
 * disabled state it adds a highlight line or a highlight copy offset by one pixel. It moves the
 * graphics origin to (x, y) while drawing, then undoes the move and restores the caller's colour.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

public class BAButton extends BasicArrowButton {

    public BAButton(int direction) {
        super(direction);
    }

    public void paintTriangle(Graphics g, int x, int y, int size, int direction, boolean isEnabled) {
        Color origColor;
        int mid, i, j;
        j = 0;
        // Size is at least 2, so mid is at least 1; with size 6, mid is 3.
        size = Math.max(size, 2);
        mid = (size / 2) ;
        origColor = g.getColor();
        g.translate(x, y);

        if (isEnabled) {
            g.setColor(UIManager.getColor("controlDkShadow"));
        } else {
            g.setColor(UIManager.getColor("controlShadow"));
        }

        System.out.println("Size " + size);
        switch(direction) {
        case BasicArrowButton.NORTH:
            // Row i spans mid-i to mid+i at height i, widening by two pixels per row; with size 4
            // and mid 2 the last row runs from x -1 to 5.
            for (i = 0; i < size; i++) {
                g.drawLine(mid-i, i, mid+i, i);
                System.out.println((mid-i) + " " + i + " " + (mid) + (i) + " " + i);
            }

            // After the loop i equals size, so the highlight sits one row below the triangle.
            if(!isEnabled) {
                g.setColor(UIManager.getColor("controlLtHighlight"));
                g.drawLine(mid-i+2, i, mid+i, i);
            }

            break;

        // When disabled, a highlight copy shifted one pixel right and down is drawn first, then
        // the main shape in the shadow colour over it.
        case BasicArrowButton.EAST:
            if (!isEnabled) {
                g.translate(1, 1);
                g.setColor(UIManager.getColor("controlLtHighlight"));

                for (i = size-1; i >= 0; i--) {
                    g.drawLine(j,mid-i,j,mid+i);
                    System.out.println( " not enabled " + j + " " +(mid-i) + " " + j + " " + (mid+i));
                    j++;
                }

                g.translate(-1, -1);
                g.setColor(UIManager.getColor("controlShadow"));
            }

            j = 0;

            // Column j spans mid-i to mid+i while i counts down from size-1, so the columns narrow
            // to a point at x = size-1.
            for (i = size-1; i >= 0; i--) {
                g.drawLine(j,mid-i,j,mid+i);
                System.out.println(" Enabled " + j + " " +(mid-i) + " " + j + " " + (mid+i));
                j++;
            }

            break;

        case BasicArrowButton.SOUTH:
            if (!isEnabled) {
                g.translate(1, 1);
                g.setColor(UIManager.getColor("controlLtHighlight"));

                for (i = size-1; i >= 0; i--) {
                    g.drawLine(mid-i,j,mid+i,j);
                    j++;
                }

                g.translate(-1, -1);
                g.setColor(UIManager.getColor("controlShadow"));
            }

            j = 0;

            // Same shape as EAST with rows instead of columns: widest at the top, narrowing to a
            // point at y = size-1.
            for (i = size-1; i >= 0; i--) {
                g.drawLine(mid-i,j,mid+i,j);
                j++;
            }

            break;

        case BasicArrowButton.WEST:
            // Column i widens as i grows, so the point is at x = 0 and the widest column at x =
            // size-1.
            for (i = 0; i < size; i++) {
                g.drawLine(i,mid-i,i,mid+i);
            }

            if(!isEnabled) {
                g.setColor(UIManager.getColor("controlLtHighlight"));
                g.drawLine(i,mid-i+2,i,mid+i);
            }

            break;

        case BasicArrowButton.NORTH_WEST:
            // The loop leaves i at 0, so the call after it draws a single point at (-mid, mid) in
            // the shifted coordinates.
            g.translate(1, 1);

            for (i = size; i > 0; i--) {
                g.drawLine(-1*mid, mid-i, i-mid, mid-i);
            }
            g.drawLine(-1*mid, mid-i, i-mid, mid-i);

            if(!isEnabled) {
                g.setColor(UIManager.getColor("controlLtHighlight"));
                g.drawLine(-1*mid+2, mid-i+2, i-mid+2, mid-i+2);
            }

            g.translate(-1, -1);
            break;
        }

        // Undoing the translation and colour hands the Graphics back in the state the caller
        // passed it.
        g.translate(-x, -y);
        g.setColor(origColor);
    }

}
