package za.co.quabero.print_frm.doc;

import java.util.ArrayList;
import java.util.List;

import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;

/**
 * A document is made up of a number of pages and all the objects on a single 
 * page will not overlap multiple pages.  The document also keeps the 
 * header and the footer that will be used on all the pages.
 */
public class PFDocument
{
	// <-- Fields
	
	/** Format of the document */
	private PFFormat format;
	
	/** Header of the document */
	private PFLayoutView header;
	
	/** Footet of the document */
	private PFLayoutView footer;
	
	/** Title of the document */
	private String title;
	
	/** List of the pages of the document */
	private List pages;
	
	// /> 

	public PFDocument() 
	{
		this.pages = new ArrayList();
    }
	
	public PFDocument(PFFormat format)
	{
		this();
		setFormat(format);
	}
	
	/**
	 * The format of the current document.
	 * @return
	 */
	public PFFormat getFormat()
    {
    	return this.format;
    }

	/**
	 * Sets the format of the current document
	 * @param format
	 */
	public void setFormat(PFFormat format)
    {
    	this.format = format;
    }
	
	/**
	 * Sets the footer of the document. 
	 * @param footer
	 */
	public void setFooter(PFLayoutView footer)
	{
		this.footer = footer;
	}
	
	/**
	 * Sets the header of the document
	 * @param header
	 */
	public void setHeader(PFLayoutView header)
	{
		this.header = header;
	}

	/**
	 * Gets the footer of the document
	 * @return
	 */
	public PFLayoutView getFooter()
	{
		return this.footer;
	}
	
	/**
	 * Gets the header of the document 
	 * @return
	 */
	public PFLayoutView getHeader()
	{
		return this.header;
	}
	
	/**
	 * Gets the total pages of the document
	 * @return
	 */
	public int getPageCount()
	{
		return this.pages.size();
	}
	
	/**
	 * Gets the title of the document
	 * @return
	 */
	public String getTitle()
	{
		return this.title;
	}
	
	/**
	 * Sets the title of the current document 
	 * @param title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/** 
	 * Adds a new PFPage to the document. 
	 * @param page
	 */
	public void addPage(PFPage page)
	{
		page.setParentDocument(this);
		this.pages.add(page);
	}
	
	/**
	 * Adds a new PFPage to the document
	 * @param index
	 * 		Index where the page will be inserted. 
	 * @param page
	 */
	public void addPage(int index, PFPage page)
	{
		page.setParentDocument(this);
		this.pages.add(index, page);
	}
	
	/**
	 * Gets the page at the given zero-based index. 
	 * @param index
	 * @return
	 */
	public PFPage getPage(int index)
	{
		return (PFPage)this.pages.get( index );		
	}
}
