/*
 * Shows one centred title label in a border-layout panel, with the background a fresh SBLabel has
 * and the existing font family and style enlarged to 14 points.
 */
package za.co.quabero.lmreport.client.common;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;

/**
 * LMReportTitlePanel is a simple panel to display the screen title
 */
public class LMReportTitlePanel extends SBPanel
{
    private static final long serialVersionUID = 1L;

    private BorderLayout borderLayout1 = new BorderLayout();

	private String title;
	
	private SBLabel paneTitle = new SBLabel();

    /**
	 * Construct the panel
	 */
    public LMReportTitlePanel( String title )
    {
        try
        {
        	// The title must be stored first, because initialisePanel copies the field into the
        	// label; a later setTitle call does not update the label.
        	setTitle( title );
            initialisePanel();
        }
        catch ( Exception e )
        {
        	// Any failure is printed and swallowed, leaving the panel possibly without its label.
        	e.printStackTrace();
        }
    }

    /**
	 * Component initialization
	 * 
	 * @throws Exception
	 */
    void initialisePanel() throws Exception
    {
        this.setLayout( borderLayout1 );
        paneTitle.setHorizontalAlignment(SwingConstants.CENTER);
        paneTitle.setText( title );
        paneTitle.setBackground(new SBLabel().getBackground());
        Font existingFont = paneTitle.getFont();
		Font newFont = new Font(existingFont.getName(), existingFont.getStyle(), 14);
		paneTitle.setFont(newFont);
        this.add(paneTitle, BorderLayout.CENTER);
    }

	public void setTitle( String title ) 
	{
		this.title = title;
	}

	public String getTitle() 
	{
		return title;
	}

}
