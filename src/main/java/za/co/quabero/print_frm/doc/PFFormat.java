package za.co.quabero.print_frm.doc;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import za.co.quabero.print_frm.utils.units.PFUnit;

/**
 * PFFormat tries to define various aspects of a page that is needed for
 * printing. The class will define things such as margins, area of printing
 * and various other parameters that control the printing.
 *
 */
public class PFFormat
{
	/** Static variable representing portrait formatting  */
	public static final int PORTRAIT = 0x01;
	
	/** Static variable representing landscape formatting */
	public static final int LANDSCAPE = 0x00;
	
	/** Left margin on the page */
    private PFUnit leftMargin;
    
    /** Right margin of the page */
    private PFUnit rightMargin;
    
    /** Top of margin of the page */
    private PFUnit topMargin;
    
    /** Bottom margin of the page */
    private PFUnit bottomMargin;
    
    /** Gutter space on the page */
    private PFUnit gutter;
    
    /** Dimension of the page */
    private Dimension size;
    
    /** The printable area within the page. */
    private Rectangle2D printArea;
    
    /** Orientation of the page */
    private int orientation;
	
	public PFFormat()
	{
		// Make sure that something is set to the margins 
		// if they are not set it will crash the application.
		this.leftMargin = new PFUnit( 1.00 );
		this.rightMargin = new PFUnit( 1.00 );
		this.topMargin = new PFUnit( 1.00 );
		this.bottomMargin = new PFUnit( 1.00 );
		this.gutter = new PFUnit( 1.00 );
		
		// Size and printArea will be set later on.
		this.size = new Dimension();
		this.printArea = new Rectangle2D.Double();
	}
	
	/**
	 * Creates a new instance of the PFFormat but also specifying the
	 * orientation of the print.
	 * @param orientation
	 */
	public PFFormat(int orientation)
	{
		this();
		setOrientation( orientation );
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	public void setSize(PFUnit width, PFUnit height)
	{
		this.size.setSize(width.getPoints(), height.getPoints());
	}
	
	/**
	 * Gets the area of the page depending on the orientation. 
	 * @return
	 * 	Current area of the page. 
	 */
	public Dimension getArea()
	{
		Dimension printArea = (Dimension)this.size.clone();
		switch ( this.orientation )
		{
			case PORTRAIT:
				printArea.setSize( size.getHeight(), size.getWidth() );
				break;			
			case LANDSCAPE:
				printArea.setSize( size.getWidth(), size.getHeight() );
				break;
			default:
				// Do nothing will leave printer area as the orientation 
				// of the page. 
		}
		return printArea;		
	}
	
	
	/**
	 * Returns the Rectangle2D that shows the printable area. 
	 * 
	 * @return
	 */
	public Rectangle2D getPrintableArea()
	{
		switch ( this.orientation )
		{
			case LANDSCAPE:
				printArea.setFrame
					( 
						leftMargin.add( gutter ).getPoints(),
						topMargin.getPoints(),
						size.getWidth() - leftMargin.add( gutter ).add( rightMargin ).getPoints(),	
						size.getHeight() - topMargin.add( bottomMargin ).getPoints()							
					);
				break;
					
			case PORTRAIT:
				printArea.setFrame
				( 
					leftMargin.add( gutter ).getPoints(),
					topMargin.getPoints(),
					size.getHeight() - leftMargin.add( gutter ).add( rightMargin ).getPoints(),	
					size.getWidth() - topMargin.add( bottomMargin ).getPoints()							
				);
				break;
			default:
				// Do nothing will leave printer area as the orientation of the 
				// the page.
		}
		return this.printArea;
	}
	
	/**
     * @param unit
     *            The bottomMargin to set.
     */
    public void setBottomMargin(PFUnit unit)
    {
        this.bottomMargin = (PFUnit) unit.clone();
    }
    /**
     * @param unit
     *            The gutter to set.
     */
    public void setGutter(PFUnit unit)
    {
        this.gutter = (PFUnit) unit.clone();
    }
    /**
     * @param unit
     *            The leftMargin to set.
     */
    public void setLeftMargin(PFUnit unit)
    {
        this.leftMargin = (PFUnit) unit.clone();
    }
    /**
     * @param unit
     *            The rightMargin to set.
     */
    public void setRightMargin(PFUnit unit)
    {
        this.rightMargin = (PFUnit) unit.clone();
    }
    /**
     * @param unit
     *            The topMargin to set.
     */
    public void setTopMargin(PFUnit unit)
    {
        this.topMargin = (PFUnit) unit.clone();
    }
	
	/**
	 * Gets the orientation of the page. 
	 * @return
	 * 	Orientation of the document 
	 */
	public int getOrientation()
	{
		return this.orientation;
	}
}
