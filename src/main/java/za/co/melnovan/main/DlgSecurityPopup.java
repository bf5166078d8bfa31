/*
 * Shows a modal dialog with an HTML security message and one OK button that closes it.
 * invokeDialog builds the dialog and then centres and shows it. The constructor lays out the
 * message pane and button, packs the window and then wires the button. The page URL comes from
 * openURL, which joins the session base URL, a bebhelp folder and the file name. The button image
 * is found on the classpath by getPictureURL.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

public class DlgSecurityPopup extends SBDialog implements KeyListener,WindowListener,WindowStateListener  {
  
	private static final long serialVersionUID = -5116163592474407832L;
	
  	SBPanel messagePanel = new SBPanel();
  	private String products;
  	/**
  	 * Bare file name. openURL adds the session base URL and the bebhelp folder before the pane
  	 * loads it.
  	 */
  	private String securityMessageURL = "SecurityMessage.html";
    /**
     * Null until addComponentsforMessage creates it, so addListeners must run after that step.
     */
    public SBButton btnOK = null;  	
    public SBPanel mainPanel = new SBPanel();
    public SBPanel buttonPanel = new SBPanel();
  	Logonable logonable;
  	Timestamp currentDate;

  	/** 
  	 * Shows the dialog centred on the screen.
  	 */
  	public static void invokeDialog(Frame frame,Logonable log) throws Exception  {
    	DlgSecurityPopup dlgSecPop = new DlgSecurityPopup(frame,"Standard Bank Business Online",true);
    	dlgSecPop.logonable = log;
       	// The size read here is the packed size set in the constructor. For example, a dialog 800
       	// by 700 on a 1280 by 1024 screen gets its top-left corner at 240, 162.
       	Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDialog = dlgSecPop.getSize();
		dlgSecPop.setLocation((dimScreen.width - dimDialog.width) / 2, (dimScreen.height - dimDialog.height) / 2);
    	// On a modal dialog, show blocks until the OK button calls dispose.
    	dlgSecPop.show();
  	}  	
	
  	public DlgSecurityPopup(Frame frame, String title, boolean modal) throws Exception  {
	    super(frame, title, modal);
	    // Order matters. Components come first, then packing, then listeners, because btnOK exists
	    // only after the first call.
	    addComponentsforMessage();
	    setUpPanels();
	    addListeners();
	    addWindowListener(this);
  	}
  	
  	private void addComponentsforMessage() throws Exception  {
  		
  		mainPanel.setLayout(new BorderLayout());
	    JTextPane secMessPanel = new JTextPane();
		prepareHTML();
		secMessPanel.setEditable(false);
		// setPage fetches the page from the URL built by openURL. It throws IOException if it
		// fails, and the constructor passes that on to invokeDialog's caller.
		secMessPanel.setPage(openURL(securityMessageURL));

	    btnOK = new SBButton(new ImageIcon(getPictureURL("btn_ok.gif")));
 		buttonPanel.add(btnOK);		
	    buttonPanel.setBackground(Color.LIGHT_GRAY);
	    mainPanel.setBackground(Color.LIGHT_GRAY);
	    mainPanel.add(secMessPanel,BorderLayout.CENTER);
	    mainPanel.add(buttonPanel,BorderLayout.SOUTH);
	    // pack in setUpPanels works from this preferred size, so it sets the dialog's size.
	    mainPanel.setPreferredSize(new Dimension(750,640));
  	}
  	
	private HTMLDocument prepareHTML() {
		new HTMLDocument();
		return null;
	}

  	private void setUpPanels()  {
	    getContentPane().add(mainPanel);
	    getContentPane().setSize(new Dimension(789, 680));
	    messagePanel.validate();
	    // pack resizes the dialog to its content's preferred sizes, so the final size follows
	    // mainPanel's 750 by 640 rather than the content-pane size set above.
	    pack();
	    getContentPane().repaint();
  	}
  	
  	/**
   	 * Implementation of the KeyListener methods.
   	 */
  	public void keyPressed(KeyEvent e)  {
  	}
  	
  	public void keyReleased(KeyEvent e)  {
  	}
  	
  	public void keyTyped(KeyEvent e)  {
  	}

  	/**
   	 * Implementation of the WindowListener methods.
   	 */
  	public void windowActivated(WindowEvent e)  {
  	}
  	
  	public void windowClosed(WindowEvent e)  {
  	}
  	
  	public void windowClosing(WindowEvent e)  {
  	}
  	
  	public void windowDeactivated(WindowEvent e)  {
  	}
  	
  	public void windowDeiconified(WindowEvent e)  {
  	}
  	
  	public void windowIconified(WindowEvent e)  {
  	}
  	
  	public void windowOpened(WindowEvent e)  {
  	}
  	
  	public void windowStateChanged(WindowEvent e)  {
  	}
  	
  	/**
  	 * When products is null, the picture is looked up first through the system class loader and
  	 * then as MainApp's absolute resource. Otherwise it comes from a system property named
  	 * pictureURL followed by the file name. A null from either branch falls through to the
  	 * thread's context class loader, and null is returned if that also fails.
  	 */
  	private URL getPictureURL(String file) throws MalformedURLException  {
		URL result = null;      
		if (products == null)  {
			// A slash separates the pictures folder and the file name, as in the fallback
			// lookup below.
			result = ClassLoader.getSystemResource("pictures/" + file);
			if (result == null)	{
				result = MainApp.class.getResource("/pictures/" + file);
      		}
    	} else  {
			result = new URL(System.getProperty("pictureURL" + file));
    	}
		if (null == result) {     
			result = Thread.currentThread().getContextClassLoader().getResource("pictures/" + file);
    	}
		return result;
  	}
  	
  	private void addListeners()  {
	    // The anonymous listener only forwards the press to btnOK_actionPerformed.
	    btnOK.addActionListener(new ActionListener()  {
        public void actionPerformed(ActionEvent e)  {
          	btnOK_actionPerformed(e);
        }
	    });
  	}

  	void btnOK_actionPerformed(ActionEvent e)  {
    	dispose();
  	}
  	
  	public URL openURL(String urlStr) {
		// This throwaway frame only parents the error box and is disposed before the method
		// returns.
		Frame f1 = new Frame();
		URL url = null;
		String urlString = "";

			urlString = Session.getBaseURL();
			System.out.println("Base URL = " + urlString);
			String separator = Session.getHostFileSeparator();						
			System.out.println("Separator = " + separator);

			// The base is used exactly as returned, so it must already end in a separator. For
			// example, a base ending "app/" with separator "/" gives
			// "app/bebhelp/SecurityMessage.html".
			urlString += "bebhelp" + separator + urlStr;		
		
			System.out.println("URL = " + urlString);

		try {
			url = new URL(urlString);
		}
		catch (MalformedURLException e)
		{
			// A malformed string shows two error messages and leaves url null, which is then
			// returned.
			SBException.showError(e);
			MessageBox.error(f1,"MalformedURLException!");
		}
		f1.dispose();
		return url;
	}
  	
}
