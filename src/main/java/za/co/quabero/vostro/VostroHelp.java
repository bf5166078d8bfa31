/*
 * Builds the Help popup menu of six items. Three of them pass a page path under "icmhelp" to
 * getHelp. One opens a bundled PDF by relative path, and two open fixed external PDF addresses
 * through SBHelp.openURL. getHelp chooses how to open a page. With an applet in Session it opens
 * the page under a wait cursor. Otherwise it opens the page only when the isStandAloneMode system
 * property is "true", and shows a warning box in any other case. Every wait cursor is reset in a
 * finally block, so the cursor is restored even when opening fails.
 */
package za.co.quabero.vostro;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class VostroHelp implements EntryPoint
{
	//--------------------------------------------------------------------------
	// Variables
	//--------------------------------------------------------------------------
    MainFrame parent;

    /**
     * Holds the items in the order they are added at the end of jbInit.
     */
    SBPopupMenu startMenu = new SBPopupMenu();
    
    /**
     * Each item has a matching callback below, wired in jbInit.
     */
    SBMenuItem mitGenHlp = new SBMenuItem();
    SBMenuItem mitPfAccm = new SBMenuItem();
    SBMenuItem mitDocu = new SBMenuItem();
    SBMenuItem mitOpReg = new SBMenuItem();
    SBMenuItem mitQuickRef = new SBMenuItem();
    SBMenuItem mitLoginGuide = new SBMenuItem();

	//--------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------
	public VostroHelp()
	{
		// Exceptions from jbInit are printed and swallowed, so a failure can leave the menu partly
		// built.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	//--------------------------------------------------------------------------
	// Initialisation
	//--------------------------------------------------------------------------
    private void jbInit() throws Exception
    {
    	// The first three items get a component name and a label, while the last three only get
    	// text.
    	mitGenHlp.setName("mitGenHlp");
		mitGenHlp.setLabel("General Help");
		mitGenHlp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitGenHlp_actionPerformed(e);
			}
		});
		
    	mitPfAccm.setName("mitPfAccm");
		mitPfAccm.setLabel("Account Management Process Flow");
		mitPfAccm.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitPfAccm_actionPerformed(e);
			}
		});

		mitDocu.setName("mitDocu");
		mitDocu.setLabel("Print Help Document");
		mitDocu.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitDocu_actionPerformed(e);
			}
		});

		// This item and the two after it are given no component name.
		mitOpReg.setText("Operational Guide");
		mitOpReg.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitOpReg_actionPerformed(e);
			}
		});
		
		mitQuickRef.setText("Reference Guide");
		mitQuickRef.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitQuickRef_actionPerformed(e);
			}
		});
		
		mitLoginGuide.setText("Download Guide");
		mitLoginGuide.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitLoginGuide_actionPerformed(e);
			}
		});
		
		
		// The menu shows the items in this order, from General Help down to Download Guide.
		startMenu.add(mitGenHlp);
		startMenu.add(mitPfAccm);
		startMenu.add(mitDocu);
		startMenu.add(mitOpReg);
		startMenu.add(mitQuickRef);
		startMenu.add(mitLoginGuide);
	}


	//--------------------------------------------------------------------------
	// EntryPoint Public Methods
	//--------------------------------------------------------------------------

	/**
	 *  This entry point has no image
	 *
	 *@return    null
	 */
	public Image getImage()
	{
		return null;
	}


	/**
	 *  Gets the name of this entry point
	 *
	 *@return    The name value
	 */
	public String getName()
	{
		return "Help";
	}


	/**
	 *  Help needs no access token
	 *
	 *@return    null
	 */
	public AccessToken getAccessToken()
	{
		// With no token returned, this entry point carries no access check of its own.
		return null;
	}


	/**
	 * Gets the popup menu of this entry point
	 *
	 * @return A JPopupMenu (startMenu) which contains the help menu items
	 */
	public JPopupMenu getPopupMenu()
	{
		return startMenu;
	}


	/**
	 *  Sets the main frame of this entry point
	 *
	 *@param  parent  The new mainFrame value
	 */
	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}


	//--------------------------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------------------------
    
	/**
	 * Opens a help page, from the browser or in stand alone mode
	 *
	 * @param parent The component that shows the wait cursor
	 * @param classPath The help location
	 * @param fileName The file name
	 */
	public static void getHelp(Component parent,String classPath, String fileName)
	{
		// Stays null in the applet branch and is only read in the non-applet branch.
		String application = null;

		// A non-null applet selects browser mode, and the system property is then not consulted.
		if (Session.getApplet() != null)
		{
			// The wait cursor is shown only in the applet branch, and the stand-alone branch opens
			// the page without one.
			SBWaitCursor waitcursor = new SBWaitCursor(parent);
			try
			{
				SBHelp.openHelpURL(fileName,classPath);
			}
			finally
			{
				// Runs even if openHelpURL throws, so the cursor never stays busy.
				waitcursor.reset();
			}
		}
		else
		{
			// Try to open from stand alone mode
			application = System.getProperty("isStandAloneMode",null);
			// The null check comes first because equalsIgnoreCase on an unset property would
			// throw. For example, "TRUE" or "True" opens the page, while "yes" or an unset
			// property shows the warning.
			if(null != application && application.equalsIgnoreCase("true"))
				SBHelp.openHelpURL(fileName,classPath);
			else
				MessageBox.message(Session.getMainFrame(),"Warning","Help can only be run from a browser.");
		}
	}

	//--------------------------------------------------------------------------
	// Callback Methods
	//--------------------------------------------------------------------------
    void mitGenHlp_actionPerformed(ActionEvent e)
    {
        // All three page callbacks pass the same "icmhelp" location and differ only in the file
        // path, which may include a subfolder.
        getHelp(parent,"icmhelp","icm_main.html");
    }

    void mitPfAccm_actionPerformed(ActionEvent e)
    {
        getHelp(parent,"icmhelp","process_flows/icm_accmgt.html");
    }

    void mitDocu_actionPerformed(ActionEvent e)
    {
        getHelp(parent,"icmhelp","icm_main_document.html");
    }
    

    void mitOpReg_actionPerformed(ActionEvent e)
    {
    	// Opens the PDF directly through SBHelp and skips getHelp, so no applet or stand-alone
    	// check is made here.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			SBHelp.openPdf("pdfs/operational_guide.pdf");
		}
		finally
		{
			waitcursor.reset();
		}
    }

    void mitQuickRef_actionPerformed(ActionEvent e)
    {
    	// Like the PDF item, this skips getHelp and always tries to open the address whatever the
    	// run mode.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			// The document is a fixed external address rather than a path under the help location.
			SBHelp.openURL("https://downloads.example/html_docs/Client_Reference_Guide.pdf");
		}
		finally
		{
			waitcursor.reset();
		}
    }
    
    void mitLoginGuide_actionPerformed(ActionEvent e)
    {
    	// Uses the same wait-cursor pattern as the other direct-open items, resetting it in
    	// finally.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			SBHelp.openURL("https://downloads.example/html_docs/Download_Guide_Credentials_and_Token_Activation.pdf");
		}
		finally
		{
			waitcursor.reset();
		}
    }
    
}
