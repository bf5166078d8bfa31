package za.co.quabero.common.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class TextPainter implements Printable {
  private Font           font         = new Font("Helvetica", Font.PLAIN, 10);
  private int            nLastValidPage = -1,
                         nLastLine      = 0,
                         nNextLine      = 0;
  private boolean        eof          = false;  // end of file
  String[] lines;
  String fileName="";
  public TextPainter( String[] c, String s ) {
    lines =new String[ c.length];
    System.arraycopy(c,0,lines,0,c.length );
    fileName =""+s;
  }

    @Override
    public int print( Graphics g, PageFormat pf, int pi ) throws PrinterException {
        try { // try to print the page

            if( pi != nLastValidPage ) { // if new page to print
                nLastValidPage = pi;
                nLastLine = nNextLine;  // continue where the previous page stopped
                if( eof ) {  // if end of file
                   return( NO_SUCH_PAGE);
                }
            }

            g.setColor( Color.black );
            g.setFont( font );
            int ns = ( int) pf.getImageableX() + 10,   // start column = + margin
                ls = ( int) pf.getImageableY() + 12,   // start line   = + line

                line;
                // A blank or all-space file name drops the file label line, so the body starts 12
                // points higher.
                String fileLabel = (fileName.trim().equals("")?"" :"File : "+fileName);

            g.drawString( "Ascii Validation Results -  Page: "+(pi+1), ns, ls );

            if( !fileLabel.equals("")) {
                ls += 12;
              g.drawString( fileLabel, ns, ls );
           }

           // Gap of three line heights between the header and the first body line.
           ls+=36;

            line =nLastLine;
            // Stops when the next line would pass the bottom of the imageable area or the lines
            // run out; an empty array still prints the header page and then sets eof.
            while( (ls+12)<pf.getImageableY()+pf.getImageableHeight()  && line < lines.length ) {  // while page has room
               g.drawString( lines[ line++], ns, ls );  // draw text

               if( line != lines.length ) {
                  ls += 12;   // advance next line
               }

            } // next line

            // The next page starts here; it is copied into nLastLine only when a new page index
            // arrives.
            nNextLine = line;

            if( line == lines.length ) {  // if end of file
                eof = true;
            }
        } // try to print the page
        catch( Exception e ) {
            return( NO_SUCH_PAGE );
        }

        return( PAGE_EXISTS);
    }
 } // TextPainter
