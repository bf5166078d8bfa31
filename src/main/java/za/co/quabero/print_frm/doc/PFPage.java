package za.co.quabero.print_frm.doc;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;

/**
 * PFPage is responsible for independant page formatting. The class can 
 * be formatted with a header and footer, but will also allow the header 
 * and footer at an document level.  All the elements on the page will 
 * be contained within the specifed print area.
 */
public class PFPage implements Printable 
{
    // <-- Fields
    /** Parent document of the document */
    private PFDocument parentDocument;
    private BufferedImage buffer;
    
    /** Page specific header */
    private PFLayoutView header;
    
    /** PAge specific data */
    private PFLayoutView dataObj;
    
    /** Page specific footer */
    private PFLayoutView footer;
    
    /** Page specific format */
    private PFFormat format;   
    // /> 
    
    public PFPage() 
	{
    
    }

	public PFPage(PFDocument parentDocument)
	{
		setParentDocument( parentDocument );
	}
    
    /**
     * Gets the size of the data on the page.
     * @return
     */
    public Dimension getDataSize()
    {
		PFLayoutView header = this.getHeader();
		PFLayoutView footer = this.getFooter();
		Rectangle2D printArea = getFormat().getPrintableArea();    	
        Dimension dim = new Dimension();
        dim.setSize( printArea.getWidth(), printArea.getHeight() );
        if ( header != null )
            dim.setSize( dim.getWidth(), dim.getHeight() - header.getHeight() );

        if ( footer != null )
            dim.setSize( dim.getWidth(), dim.getHeight() - footer.getHeight() );
        return dim;
    }
    
    /**
     * Returns the format of the current page object
     * 
     * @return
     */
    public PFFormat getFormat()
    {
        return this.format;
    }

    
    /**
     * Gets the header object of the the current page
     * @return
     */
    public PFLayoutView getHeader()
    {
    	if ( this.header == null )
    		this.header = parentDocument.getHeader();
    	
        return this.header;
    }

    /**
     * Gets the footer object of the current page 
     * @return
     */
    public PFLayoutView getFooter()
    {
    	if ( this.footer == null )
    		this.footer = parentDocument.getFooter();
    	
        return this.footer;
    }

    /**
     * Sets the data object to print. 
     * @param obj
     */
    public void setDataObject(PFLayoutView obj)
    {
        this.dataObj = obj;
    }

    
    /** 
     * Gets the data object for the current page. 
     * @return
     */
    public PFLayoutView getData()
    {
        return this.dataObj;
    }
    
    /**
     * This method will draw all the items
     * on to the graphics context that has 
     * already been formatted and setup ready 
     * to print.
     * 
     * Header, footer and data are each positioned
     * within the printable area of the document format.
     * 
     */
    public void paint(Graphics g)
    {
        PFFormat doc = parentDocument.getFormat();
        Dimension printArea = new Dimension();       
        printArea.setSize( 
        	doc.getPrintableArea().getWidth(), 
			doc.getPrintableArea().getHeight() );
        double posY = doc.getPrintableArea().getY();
        double posX = doc.getPrintableArea().getX();

        if ( getHeader() != null )
        {
            // Lets move the document to the position where the print will start.
            getHeader().setOrigin( posX, posY );

            // Make sure that the printable is framed at then right position
            getHeader().setMaxSize( (Dimension)printArea.clone() );
        	
            getHeader().print( g );
            
            // Shrink the remaining area by the header height
            printArea.setSize(
        		printArea.getWidth(),
                printArea.getHeight() - getHeader().getHeight() );
            // Add the header height to be used to draw the next item
            posY = posY + getHeader().getHeight();
        }

        if ( getFooter() != null )
        {
        	/* The bottom of the printable area is the last point that can be 
        	 * used for printing. Subtracting the footer height from this will 
        	 * put the drawing point for the footer in the correct position. 
        	 */
            double footerY = doc.getPrintableArea().getMaxY() - getFooter().getHeight();

            // Make sure that the printable is framed at then right position
            getFooter().setOrigin( posX, footerY );

            // Make sure that printable area is maximised to the known area
            Dimension footerArea = new Dimension();
            footerArea.setSize( doc.getPrintableArea().getWidth(),
                getFooter().getHeight() );
            getFooter().setMaxSize( footerArea );
            
            getFooter().print( g );
            
            // Shrink the remaining area by the footer height
            printArea.setSize( printArea.getWidth(), 
            		printArea.getHeight() - getFooter().getHeight() );
        }

        if ( getData() != null )
        {
            getData().setOrigin( posX, posY );            
            getData().setMaxSize( (Dimension) printArea.clone() );
            getData().print( g );
        }
    }
    
    /**
     * Sets the header of the document that will always 
     * be the same location no matter the number of 
     * pages.
     * @param header
     */
    public void setHeader(PFLayoutView header)
    {
    	this.header = header;
    }
    
    /**
     * Sets the current document property for document specific printing
     * properties such as header, footer, document
     * size parameters 
     *  
     * @param parent
     */
    public void setParentDocument(PFDocument parent)
    {
        this.parentDocument = parent;
        
        if ( this.header == null )
        	this.header = parentDocument.getHeader();

        if ( this.footer == null )
        	this.footer = parentDocument.getFooter();

        if ( this.format == null )
        	this.format = parentDocument.getFormat();
    }
    
    /**
     * Sets the footer of the document that will always 
     * be the same location no matter the number of 
     * pages.
     *  
     * @param footer
     */
    public void setFooter(PFLayoutView footer)
    {
    	this.footer = footer;
    }
    
    public int print( Graphics graphics, PageFormat pageFormat, int index ) 
    	throws PrinterException
	{
    	this.paint( graphics );
		return PAGE_EXISTS;
	}      
}
