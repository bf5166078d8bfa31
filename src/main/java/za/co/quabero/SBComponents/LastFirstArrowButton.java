/*
 * Draws an arrow button that shows one short bar at the edge named by its direction. paint lets
 * the superclass paint the standard arrow button first. It then works out a bar size from the
 * smaller of the width and height and passes a centred box to paintLine. paintLine moves the
 * graphics origin to that box, draws the bar and moves the origin back. Both methods restore the
 * graphics colour they found.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

public class LastFirstArrowButton extends BasicArrowButton
{
	public LastFirstArrowButton(int direction)
	{
		super(direction);
	}

	/**
	 * For a 16x16 button, size is max(min(12/3, 12/3), 2) = 4, and the box starts at (6, 6).
	 */
	public void paint(Graphics graphics)
	{
		// if necessary, paint a standard BasicArrowButton, but
		// later we will paint directly on top of that background.
		super.paint(graphics);
		int width = this.getSize().width;
		int height = this.getSize().height;

		// save some info about what we are painting on
		Color origColor = graphics.getColor();
		boolean isPressed = this.getModel().isPressed();
		boolean isEnabled = isEnabled();

		// if the button is currently depressed, then shift the
		// line down to the right by one pixel
		if (isPressed)
		{
			// A pressed button draws its bar one pixel down and right; the matching translate
			// below undoes this, so the order of these steps matters.
			graphics.translate(1, 1);
		}

		// draw the line
		int size = Math.max(Math.min((height - 4) / 3, (width - 4) / 3), 2);

		paintLine(graphics, (width - size) / 2, (height - size) / 2, size,
				   getDirection(), isEnabled);

		// reset the pressed state
		if (isPressed)
		{
			graphics.translate(-1, -1);
		}

		// restore the color to its original value
		graphics.setColor(origColor);
  }

 	/**
 	 * Paints a single line at the side of the button given by the direction.
 	 **/
 	public void paintLine(Graphics graphics, int x, int y, int size,
                          int direction, boolean isEnabled)
    {
        Color origColor;
        int mid, i, j;

        origColor = graphics.getColor();

        j = 0;
        // Sizes below 2 are raised to 2, so mid is at least 1.
        size = Math.max(size, 2);
        mid = (size / 2);

        // Coordinates below are relative to the box corner until the closing translate.
        graphics.translate(x,y);

        if(isEnabled)
            graphics.setColor( UIManager.getColor("controlDkShadow") );
        else
            graphics.setColor( UIManager.getColor("controlShadow") );

        // NORTH and WEST draw at offset 0 and SOUTH and EAST at offset size; any other direction
        // draws nothing. With size 4 and mid 2, a NORTH bar runs from -1 to 5 on row 0.
        switch(direction){
          case NORTH:
              if(!isEnabled){
                  graphics.setColor( UIManager.getColor("controlLtHighlight") );
                  // When disabled, a highlight line is drawn first, one pixel outside the bar, and
                  // then the shadow colour is set for the bar itself.
                  graphics.drawLine( mid -size + 2, -1 , mid + size, -1 );
                  graphics.setColor( UIManager.getColor("controlShadow") );
              }
              graphics.drawLine( mid -size + 1, 0 , mid + size - 1, 0 );
              break;
          case SOUTH:
              if(!isEnabled){
                 graphics.translate(1,1);
                 graphics.setColor( UIManager.getColor("controlLtHighlight") );
                 // The loop leaves j equal to size, which puts the bar on the far edge of the box.
                 for (i = size-1; i >= 0; i--) j++;
                 graphics.drawLine( mid - size + 1, j, mid + size - 1, j );
                 graphics.translate(-1,-1);
                 graphics.setColor( UIManager.getColor("controlShadow") );
	          }

              j=0;
              for (i = size-1; i >= 0; i--) j++;
              graphics.drawLine( mid -size +1, j , mid + size - 1, j );
              break;
          case WEST:
              if(!isEnabled){
                 graphics.setColor( UIManager.getColor("controlLtHighlight") );
                 graphics.drawLine( -1, mid -size +2, -1 , mid + size );
                 graphics.setColor( UIManager.getColor("controlShadow") );
              }
              graphics.drawLine( 0, mid -size +1, 0 , mid + size - 1 );
              break;
          case EAST:
              if(!isEnabled){
                  graphics.translate(1,1);
                  graphics.setColor( UIManager.getColor("controlLtHighlight") );

				for (i = size-1; i >= 0; i--)
				{
					j++;
				}
                  graphics.drawLine( j, mid -size +1, j, mid + size - 1 );
                  graphics.translate(-1,-1);
                  graphics.setColor( UIManager.getColor("controlShadow") );
	          }

              j=0;
              for (i = size-1; i >= 0; i--) j++;
				System.out.println("j = "+j);
              graphics.drawLine( j, mid -size +1, j, mid + size - 1 );
              break;
        }
        // This undoes the earlier translate so the caller's origin is unchanged.
        graphics.translate(-x,-y);

        graphics.setColor(origColor);
    }

}
