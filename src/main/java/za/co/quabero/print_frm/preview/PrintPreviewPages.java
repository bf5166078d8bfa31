package za.co.quabero.print_frm.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import za.co.quabero.print_frm.doc.PFPage;

/* This class will allow the user to see the document as it will look once on paper */
public class PrintPreviewPages extends JPanel 
{
    private JScrollPane scroll;
    private JViewport vp;

    private PFPage currentPage;
    
    public PrintPreviewPages()
    {
        super();
        init();
    }
    
    public PrintPreviewPages( PFPage currentPage )
    {
        super();
        // The page must be set before init() so the preview is sized for it
        this.currentPage = currentPage;
        init();
    }
    
    
    public void setPage( PFPage page )
    {
    	this.currentPage = page;
    	
    	Component view = vp.getView();
    	if ( view instanceof PrintablePage )
    	{
    		((PrintablePage) view).recalculate();
    		((PrintablePage) view).revalidate();
    	}
    	
    	// If the screen is visible then we can try and repaint the screen.
    	if ( isVisible() )
    	{
    		revalidate();
            repaint();
    	}
    		
    }

    private void init()
    {
        setLayout(new BorderLayout());

        scroll = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        vp = scroll.getViewport();
        vp.setPreferredSize(new Dimension(450, 300));
        vp.add((Component) newPage());

        add(scroll, BorderLayout.CENTER);

    }
    
    public Printable newPage()
    {
        return new PrintablePage();
    }
    
	public void showPage( int page )
	throws IndexOutOfBoundsException
	{
		
	}
	
	public Printable[] getPrintable( int startPage, int endPage )
	throws IndexOutOfBoundsException
	{
		return null;
	}
    
    // Inner Component for drawing and printing
    
    class PrintablePage extends JPanel implements Printable 
    {
        // 1 inch = 72 points = 1440 twips
        private final double INCH = 72.0d;

        public PrintablePage() 
        { 
        	recalculate(); 
        }
        
        private void recalculate()
        {
        	// If there is a page set, then the size of the 
        	// preview page should be calculated and set to 
        	// the biggest required size.
            if ( currentPage != null )
				setPreferredSize( currentPage.getFormat().getArea() );
            else
            	setPreferredSize( new Dimension(550, 450) );
        }

        public void paint(Graphics g) 
        {
            g.setColor(Color.WHITE);
            Rectangle r = g.getClipBounds();
            g.clearRect(r.x, r.y, r.width, r.height);
            g.fillRect(r.x, r.y, r.width, r.height);
            
            // If there is a page being drawn then the 
            // page will be painted on the current 
            // pane.
            if ( currentPage != null )
				currentPage.paint(g);
        }

        public int print(Graphics g, PageFormat pf, int pageIndex) 
        	throws PrinterException
        {
            Line2D.Double line = new Line2D.Double();
            if ( pageIndex == 0 ) 
            {
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(Color.black);
                g2.translate(pf.getImageableX(), pf.getImageableY());
                // Grid lines every half inch
                for ( int x = 0; x < pf.getWidth(); x += INCH / 2 ) 
                {
                    line.setLine(x, 0, x, pf.getHeight());
                    g2.draw(line);
                }
                for ( int y = 0; y < pf.getHeight(); y += INCH / 2 ) 
                {
                    line.setLine(0, y, pf.getWidth(), y);
                    g2.draw(line);
                }
                return PAGE_EXISTS;
            }
            return NO_SUCH_PAGE;
        }
    }
}
