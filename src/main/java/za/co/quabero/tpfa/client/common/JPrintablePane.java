package za.co.quabero.tpfa.client.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Serializable;

import javax.swing.JEditorPane;
import javax.swing.RepaintManager;

/**
 * Prints the whole pane scaled to the page width, so the page count follows from the pane's height
 * at that scale.
 */
public class JPrintablePane extends JEditorPane
                                 implements Printable, Serializable
{

   public JPrintablePane()
   {
      super();
   }


   /**
    * The page index is checked against the page count, and each page paints the pane shifted up
    * by the pages before it.
    */
   public int print( Graphics graphics, PageFormat pageFormat, int pageIndex )
               throws PrinterException
   {
      Graphics2D g = (Graphics2D)graphics;

      g.setColor( Color.black );

      // Turn off double-buffering for the component in Swing while printing
      RepaintManager.currentManager( this ).setDoubleBufferingEnabled( false );

      // Get the Swing component's natural dimensions for scale calculations
      // We have to do this because the JEditorPane may be larger than the
      // available window!
      Dimension actual = this.getSize();
      // A zero width makes the scale infinite, and the page count derived from it is then
      // meaningless.
      double componentWidth = actual.width;
      double componentHeight = actual.height;

      // We need the height of the printed page
      double drawableHeight = pageFormat.getImageableHeight();

      // Scale to printer page width
      double pageScale = pageFormat.getImageableWidth() / componentWidth;

      // Calculate the number of pages to be printed
      int numPages = (int)Math.ceil( pageScale * componentHeight / drawableHeight );

      // Stop printing if we've told the component to print all pages
      if ( pageIndex >= numPages )
      {
         // The printing system keeps asking for pages until it gets this, so the page count bounds
         // the job.
         RepaintManager.currentManager( this ).setDoubleBufferingEnabled( true );
         return Printable.NO_SUCH_PAGE;
      }

      // Initial "fudge factor" for the very top of the printed document
      // [x,y]
      double dX = 55.0;
      // The offset is applied in device units before scaling, so the margin stays the same
      // whatever the pane's size.
      double dY = 25.0;

      // Offset the printed component by the fudge factor
      g.translate( (int)dX, (int)dY );

      // Move up to the part of the pane that belongs to this page
      g.translate( 0d, -pageIndex * drawableHeight );

      // Apply the calculated scales
      g.scale( pageScale, pageScale );

      // Print the Swing component
      this.paint( g );
      RepaintManager.currentManager( this ).setDoubleBufferingEnabled( true );

      return Printable.PAGE_EXISTS;
   }

   }
