/*
 * Builds and runs the main application window for one logged-on user. The private constructor
 * takes the user's installable systems and gives each one a tab in a top strip, holding a row of
 * entry-point buttons followed by Admin, Message and Exit buttons. It records every entry point in
 * per-system hashtables so that a button click can be routed back to its entry point. Work panels
 * are opened through addSBPanel into a central tab set, which replaces the splash picture when the
 * first panel opens and hands the space back to it when the last tab goes; the firstTime flag
 * tracks which of the two is showing. Closing asks every panel for consent, then logs off, resets
 * the session and exits the JVM. A static singleInstance holds the frame between create or
 * createInvisible and closeWindow.
 */
package za.co.melnovan.main;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBPicturePanel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.cc.framework_ccom.CCInvestorServices;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.client.message.FRMMessage;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.common.rdt.rdmanager.RemoteDiagnosticManager;
import za.co.quabero.mymsg.MyMsgContainer;
import za.co.quabero.mymsg.MyMsgViewCntrl;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * Single application frame that also acts as the action listener for the tab "Close" popup item
 * built in tabCenter_mouseClicked. The constructor registers it and its status bars with Session.
 */
public class MainFrame extends JFrame implements ActionListener
{
	private static final long serialVersionUID = -79700325195718998L;
	final Log log = LogFactory.getInstance().getLogger(MainFrame.class.getName());
	final int MENU_Y = 70;
	/**
	 * Prefixed to every window title set in the constructor and in tabSystems_stateChanged.
	 */
	final String titlePrefix = "Standard Bank - ";
	private static final Font FONT = new Font("Arial", Font.BOLD, 12);
	/**
	 * Set by create and createInvisible, read by getInstance and isAlive, and cleared by
	 * closeWindow just before the process exits.
	 */
	private static MainFrame singleInstance = null;
	private SBStatusBar stbMessage;
	private SBStatusBar stbSystem;
	/**
	 * True while the splash picture fills pnlContents. addSBPanel swaps the picture for tabCenter
	 * and clears the flag; the tab-removal paths swap back and set it again.
	 */
	private boolean firstTime = true;
	private  InactivityTimer inac;
	public  UserIDSwappable userIDSwappable;
	/**
	 * Central tab set holding the panels opened through addSBPanel. Tab titles are the lookup keys
	 * for every find, set, remove and close method below.
	 */
	private FwTabsetPanel tabCenter = new FwTabsetPanel(1, 1);
	private Image imgSplash;
	private static SBPicturePanel picSplash;
	/**
	 * Static container for the splash picture. It is moved in and out of pnlContents as tabs open
	 * and close.
	 */
	private static JPanel picPanel = new JPanel(new BorderLayout());
	private JPanel pnlContents = new JPanel();
	private JMenuItem closeMenuItem;
	private JPopupMenu popTabLabels = new JPopupMenu();
	private JPanel pnlMessages = new JPanel();
	/**
	 * Maps each system name to a Hashtable of that system's entry points, keyed by button action
	 * command. The system name is also the title of its tab in tabSystems, which is how
	 * button_actionPerformed finds the right inner table.
	 */
	private Hashtable systemIndex = new Hashtable();
	/**
	 * Maps each system name to the long name reported by its Installable. It is filled once in the
	 * constructor.
	 */
	private Hashtable longNameIndex = new Hashtable();
	private JTabbedPane tabSystems = new JTabbedPane();
	private static int maxW = 0;
	private static int maxH = 0;
	private FwAdmin adminMenuDef;
	private FwMessaging messageMenuDef;
	private Logonable logonable = null;
	/**
	 * Names are joined in the order of the system array; for systems "A" and "B" the loop gives
	 * "A" and then "A,B".
	 */
	private String moduleList = null; // comma delimited list of modules available to a user
	PaneLayout paneLayout1 = new PaneLayout();
	PaneLayout paneLayout2 = new PaneLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	private JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
	private MyMsgViewCntrl myMsgCntrl;
	private MyMsgContainer owner;
	private JGridTableModelColumn tModel;
	@SuppressWarnings("rawtypes")
	private Vector fieldNamesList = null;
	private static JScrollPane scrollPane = new JScrollPane();
	private static JButton btnHelp = new JButton();
	private static JButton btnSearch = new JButton();
	private static JButton btnRead = new JButton();
	private GridBagConstraints c = new GridBagConstraints();   
	private JPanel topMenuPanel;
	SBMessage msgError = new SBMessage();
	
	public MainFrame()
	{
	}

    /**
     * Called only from create and createInvisible. It throws before touching any field if the user
     * has no systems, because the splash image is taken from the first system and every tab is
     * built from the array.
     */
    private MainFrame(Logonable logonable, Installable[] system, InactivityTimer inactivityTimer, UserIDSwappable userIDSwappable) throws Exception
    {
    	if((system==null) || (system.length==0))
    	{
    		String msg1 = "ERROR : Either no Access Paths were created for this Operator ID OR the USER is not linked to any module.";
    		log.debug(msg1);
    		throw new Exception(msg1);
    	}
    	this.logonable = logonable;
        this.inac = inactivityTimer;
        this.userIDSwappable = userIDSwappable;
        adminMenuDef = new FwAdmin(logonable);
        stbMessage = new SBStatusBar(SBStatusBar.LEFT);
        stbSystem = new SBStatusBar(SBStatusBar.RIGHT);
        // The frame is registered with Session before any panel is built, so code reached from
        // jbInit and getMessageAlerts can already find it.
        Session.setMainFrame(this);
        setIconImage(getIcon());
        setTitle(titlePrefix+"Business Online");
        stbMessage.setText("");
        stbMessage.setText("Retrieving image...");
        // Only the first system's splash image is used, whatever the number of systems.
        imgSplash = system[0].getSplash();
        picSplash = new SBPicturePanel(imgSplash);
        stbMessage.setText("");
        // jbInit must run after picSplash and both status bars exist, because it styles them and
        // places them in the layout. It must also run before getMessageAlerts, whose addSBPanel
        // expects picPanel to already sit in pnlContents.
        jbInit();
        // Opens the "Message Alerts" panel as the first tab in tabCenter, which also swaps out the
        // splash picture on startup.
        getMessageAlerts(logonable);
        // Runs the diagnostic manager synchronously here, so the constructor does not return until
        // process() finishes when RUN_RDT is true.
        runRdtManager();
        adminMenuDef.setMainFrame(this);        
        for(int i=0; i<system.length; i++) 
        {
            system[i].setMainFrame(this);    
			String systemName = system[i].getName();
			// moduleList restarts from the first name at i == 0 and is appended to for each later
			// system.
			moduleList = i==0 ? systemName :  (moduleList+","+systemName);
            Hashtable entryPointIndex = new Hashtable();
            // The system name is the key here, and the same string becomes the tab title at the
            // addTab call below.
            systemIndex.put(systemName.intern(), entryPointIndex);
            longNameIndex.put(systemName.intern(), system[i].getLongName());
            EntryPoint[] entryPoints = (EntryPoint[]) system[i].getEntryPoints();
            for(int j=0; j< entryPoints.length; j++){ 
         	 entryPoints[j].setMainFrame(this);    
             }
            
            // The grid gets three more columns than there are entry points, one each for the
            // Admin, Message and Exit buttons. With rows set to 0 the column count governs, so 4
            // entry points give a single row of 7 cells.
            GridLayout gridLayout = new GridLayout();
            gridLayout.setColumns(entryPoints.length+3);
            gridLayout.setRows(0);
            gridLayout.setHgap(5);
            // Anonymous panel that pins the button row to 40 pixels high: preferred and minimum
            // widths follow its current width, and the maximum width is the screen width.
            JPanel pnlButtons=new JPanel(){

				public Dimension getPreferredSize() {
					 	
					int desWidth = this.getWidth();
					return new Dimension(desWidth, 40);
				}
				public Dimension getMinimumSize() {
				 	
					int desWidth = this.getWidth();
					return new Dimension(desWidth, 40);
				}
				
				public Dimension getMaximumSize() {
				 	
					  Toolkit tk = Toolkit.getDefaultToolkit();  
					Dimension d = tk.getScreenSize();  
					  int desWidth =(int) d.getWidth();
					return new Dimension(desWidth, 40);
				}
				
				
			};
			pnlButtons.setFont(new Font("Helvetica", Font.PLAIN, 10));
			pnlButtons.setLayout(gridLayout);
			pnlButtons.setBackground(Color.white);
			// A new top panel is made for each system and the field is overwritten, so after the
			// loop topMenuPanel refers to the last system's panel. Every popup menu is later added
			// to that panel.
			topMenuPanel= new JPanel();
			topMenuPanel.setLayout(new BorderLayout());
			topMenuPanel.add(pnlButtons,BorderLayout.CENTER);
			tabSystems.addTab(systemName.intern(), topMenuPanel);
            JButton button = null;
           Image siteImage = null;

            for(int j=0; j< entryPoints.length; j++)
            {
            	// Icon files are named after the entry point plus ".gif". getIcon(String) strips
            	// any '/' from the name and returns null when no resource is found.
            	siteImage = getIcon((String)(entryPoints[j].getName())+".gif");
            	button = null;
       			// A missing icon tells the user through a message box and falls back to a
       			// text-only button, so construction carries on.
       			if (siteImage == null)
       			{
       				MessageBox.information(this, "The image " + entryPoints[j].getName() + ".gif for module " + systemName + " is not available.");
       				button = new JButton();
       			}
       			else  
           			button = new JButton(new ImageIcon(siteImage));
            	button.setBackground(Color.WHITE);
            	button.setRolloverEnabled(true);
            	String strLabelName = new String();
            	strLabelName = entryPoints[j].getName();
            	// Known two-word names are given an embedded newline, which the HTML wrapping
            	// below turns into a line break. For example, "Funds Transfer" becomes the label
            	// "<html>Funds <br>Transfer </html>".
            	if(strLabelName.equals("Account Management"))
            		strLabelName = "Account \nManagement ";
            	if(strLabelName.equals("Funds Transfer"))
            		strLabelName = "Funds \nTransfer ";
            	if(strLabelName.equals("Cash Management"))
            		strLabelName = "Cash \nManagement ";
            	if(strLabelName.equals("Reports"))
            		strLabelName = "Reports";
            	button.setText("<html>" + strLabelName.replaceAll("\\n", "<br>") + "</html>"); 
                button.setFont(FONT);
                button.setFocusable(false);
                // The action command keeps the unwrapped entry-point name. That name is the key
                // stored in entryPointIndex and later read back by button_actionPerformed.
                button.setActionCommand(entryPoints[j].getName());
                button.setBorder(null);
                button.setHorizontalAlignment(SwingConstants.LEFT);
                button.addActionListener(new java.awt.event.ActionListener() {  
                	public void actionPerformed(ActionEvent e) 
        			{
        				button_actionPerformed(e);
        			}
        		});
                // Hover feedback: entering, pressing, clicking or releasing draws a 5-pixel blue
                // top border, and leaving restores an empty border.
                button.addMouseListener(new MouseAdapter()
    			{
    				public void mouseEntered(MouseEvent e)    
    				{
    					( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
    				}
    				public void mouseExited(MouseEvent e)
    				{
    					( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
    				}
    				public void mouseClicked(MouseEvent e)
    				{
    					( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
    				}
    				public void mousePressed(MouseEvent e)
    				{
    					( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
    				}
    				public void mouseReleased(MouseEvent e)    
    				{
    					( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
    				}
    			});
                button.setContentAreaFilled(false);
                button.setOpaque(true);
                // Registers the entry point under its action command in this system's table, which
                // was stored in systemIndex above.
                entryPointIndex.put(((JButton) button).getActionCommand().intern(), entryPoints[j]);
                pnlButtons.add(button, null);
            }
            
            //For Admin    
            ImageIcon btnImage = new ImageIcon(getIcon("Admin.gif"));
	        // The Admin button uses the same styling and hover border as the entry buttons, but
	        // its click opens the admin popup menu instead of an entry-point menu.
	        button = new JButton(btnImage);
	        button.setRolloverEnabled(true);
	        button.setFont(FONT);
	        button.setBackground(Color.WHITE);
            button.setFocusable(false);
            button.setText(adminMenuDef.getName());
            button.setBorder(null);
            button.setHorizontalAlignment(SwingConstants.LEFT);
            button.addActionListener(new java.awt.event.ActionListener() {  
            	public void actionPerformed(ActionEvent e) 
    			{
    				btnAdmin_actionPerformed(e);
    			}
    		});
            button.addMouseListener(new MouseAdapter()
        	{
        		public void mouseEntered(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseExited(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
        		}
        		public void mouseClicked(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
       			}
        		public void mousePressed(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseReleased(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
     		});
            button.setContentAreaFilled(false);
            button.setOpaque(true);
                
            pnlButtons.add(button, null);
            // The messaging menu definition is created inside the system loop, so the field ends
            // up holding the one built for the last system.
            messageMenuDef = new FwMessaging(logonable);
            messageMenuDef.setMainFrame(this);
            ImageIcon messageImage =  new ImageIcon(getIcon("Message.gif"));
            JButton buttonMenu = new JButton(messageImage);
            buttonMenu.setBackground(Color.WHITE);
            buttonMenu.setFont(FONT);
            buttonMenu.setFocusable(false);
            buttonMenu.setRolloverEnabled(true);
            buttonMenu.setText(messageMenuDef.getName());
            buttonMenu.setBorder(null);
            buttonMenu.setHorizontalAlignment(SwingConstants.LEFT);
            buttonMenu.addActionListener(new java.awt.event.ActionListener() {  
        		public void actionPerformed(ActionEvent e) 
        		{
        			btnMessage_actionPerformed(e);
        		}
        	});
            buttonMenu.addMouseListener(new MouseAdapter()
        	{
        		public void mouseEntered(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseExited(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
        		}
        		public void mouseClicked(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mousePressed(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseReleased(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
     		});
            buttonMenu.setContentAreaFilled(false);
            buttonMenu.setOpaque(true);
            pnlButtons.add(buttonMenu, null);  
            
            // Exit button; its handler runs closeWindow(true), which may be refused by an open
            // panel.
            ImageIcon img = new ImageIcon(getIcon("Exit.gif"));
            JButton btnExit = new JButton(img);
            btnExit.setFocusable(false);
            btnExit.setFont(FONT);
            btnExit.setBackground(Color.WHITE);
            btnExit.setRolloverEnabled(true);
            btnExit.setText("Exit");
            btnExit.setBorder(null);
            btnExit.setHorizontalAlignment(SwingConstants.LEFT);
            btnExit.addActionListener(new java.awt.event.ActionListener() {  
        		public void actionPerformed(ActionEvent e) 
        		{
        			btnExit_actionPerformed(e);
        		}
        	});
            btnExit.addMouseListener(new MouseAdapter()
        	{
        		public void mouseEntered(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseExited(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
        		}
        		public void mouseClicked(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mousePressed(MouseEvent e)
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
        		public void mouseReleased(MouseEvent e)    
        		{
        			( (JComponent)e.getComponent() ).setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, new Color(33, 85, 156)));
        		}
     		});
            btnExit.setContentAreaFilled(false);
            btnExit.setOpaque(true);
            pnlButtons.add(btnExit, null);  
        }
        // This listener is on the tab model, and jbInit adds a second one to the tab pane itself.
        // Both only reset the window title.
        tabSystems.getModel().addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                tabSystems_stateChanged(e);
            }
        });
        // Selects the first system's tab so its button row is showing when the frame appears.
        tabSystems.setSelectedIndex(0);
        // Registers both status bars with Session after construction is complete.
        Session.setMessageStatusBar(stbMessage);
        Session.setSystemStatusBar(stbSystem);
    }
    
    /**
     * Loads the frame icon "wpshld.gif". When the pictureURL system property is set, the name is
     * appended to it directly, so the property must end with its own separator. Otherwise the
     * system class loader's "pictures/" folder is used, and the context class loader is the
     * fallback whenever no URL was found. The method then blocks on a MediaTracker until the image
     * is loaded; an interruption or a NullPointerException in that step is swallowed, and the
     * image is returned either way.
     */
    public Image getIcon() throws MalformedURLException
    {
    	URL url = null;
    	String property = System.getProperty("pictureURL");
    	if(property == null)
        {
    		String pictureName = "wpshld.gif";
    		url = ClassLoader.getSystemResource("pictures/"+ pictureName);
        }
        else
        {
    		URL resource = null;
    		
        	try{
    			resource = new URL(System.getProperty("pictureURL")+  "wpshld.gif");
    		}catch(Exception ex){
    			resource = null;
    			ex.printStackTrace();
    		}
    		url = resource;
        }
    	if(null == url )
    	{    		
    		url  = Thread.currentThread().getContextClassLoader().getResource("pictures/"+"wpshld.gif");
    	}
	
  	Image img = Toolkit.getDefaultToolkit().getImage( url);
  	
	try {
		MediaTracker mt = new MediaTracker(this);
  		mt.addImage(img, 0);
  	
  	try {mt.waitForID(0);} catch(InterruptedException e) {
  	  
  		}
  	} catch(NullPointerException e1){}
  	
  	return img;
	
    }
   
  
    
    /**
     * Resolves a named image the same way as getIcon(), after removing every '/' from the name;
     * for example, "A/B.gif" is looked up as "AB.gif". It returns null when no URL is found.
     * Unlike getIcon(), it does not wait, so the returned image may still be loading.
     */
    public Image getIcon(String ImageName) throws MalformedURLException
    {
  	URL url = null;
	String property = System.getProperty("pictureURL");
	ImageName= ImageName.replace("/", "");
	if(property == null)
    {
		url = ClassLoader.getSystemResource("pictures/"+ ImageName);
    }
    else
    {
		URL resource = null;
		
    	try{
			resource = new URL(System.getProperty("pictureURL")+  ImageName);
		}catch(Exception ex){
			resource = null;
			ex.printStackTrace();
		}
		url = resource;
    }
	if(null == url )
	{    		
		url  = Thread.currentThread().getContextClassLoader().getResource("pictures/"+ ImageName );
   	}
	if(url == null)
		return null;
  		Image img = Toolkit.getDefaultToolkit().getImage( url);
	
  	return img;
	
    }
   
	/**
	 * Builds the frame and centres it on screen before showing it. For example, a 1280x1024 screen
	 * and the 1024x768 size set in jbInit give the location (128, 128).
	 */
	public static void create(Logonable logonable, Installable[] system, InactivityTimer inactivityTimer, UserIDSwappable userIDSwappable) throws Exception
    {
        singleInstance = new MainFrame(logonable, system, inactivityTimer, userIDSwappable);
        Toolkit lToolkit = Toolkit.getDefaultToolkit( );
        Dimension lScreenDimension = lToolkit.getScreenSize( );
        Dimension lFrameDimension = singleInstance.getSize( );
        singleInstance.setLocation((lScreenDimension.width - lFrameDimension.width) / 2,(lScreenDimension.height - lFrameDimension.height) / 2);
        singleInstance.setVisible(true);
    }
	
    /**
     * Same as create, but the frame stays hidden, so isAlive reports false until something makes
     * it visible.
     */
    public static void createInvisible(Logonable logonable, Installable[] system, InactivityTimer inactivityTimer, UserIDSwappable userIDSwappable) throws Exception
    {
        singleInstance = new MainFrame(logonable, system, inactivityTimer, userIDSwappable);
        Toolkit lToolkit = Toolkit.getDefaultToolkit();
        Dimension lScreenDimension = lToolkit.getScreenSize();
        Dimension lFrameDimension = singleInstance.getSize();
        singleInstance.setLocation((lScreenDimension.width - lFrameDimension.width) / 2, (lScreenDimension.height - lFrameDimension.height) / 2);
        singleInstance.setVisible(false);
    } 

    public static MainFrame getInstance(){
        return singleInstance;
    }

    private void resizeme(){
           pnlContents.repaint();
    }
    
    /**
     * True only when a frame has been created, not yet closed, and is currently visible.
     */
    public static boolean isAlive()
    {
    	if(singleInstance==null)
    		return false;
    	else
    		if(singleInstance.isVisible())
    			return true;
    		else
    			return false;
    }
    
    /**
     * Lays out the frame at 1024x768, with the system tabs at the top, the splash or working tabs
     * in the centre and the two status bars at the bottom.
     */
    private void jbInit() throws Exception 
    {
        setSize(new Dimension(1024, 768));
        // The window's close button does nothing by itself. The window listener below routes it to
        // closeWindow, where an open panel can refuse the close and keep the frame open.
        setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE); 
        getContentPane().setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        getContentPane().setForeground(new Color(0, 0, 127));
        getContentPane().setBackground(Color.white);
        getContentPane().setLayout(new BorderLayout());

        // Dragging the mouse over the frame revalidates the central tab set.
        addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent e)
            {
                tabCenter.validate();
            }
        });
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        tabSystems.setBackground(Color.white);
        tabCenter.setBackground(Color.white);
        tabSystems.setForeground(new Color(0, 0, 127));
        tabSystems.setFont(new java.awt.Font("Helvetica", Font.BOLD, 13));
        tabSystems.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                tabSystems_stateChanged(e);
            }
        });

        picSplash.setBackground(Color.white);
        stbSystem.setBackground(Color.white);
        stbMessage.setBackground(Color.white);
        picPanel.setBackground(Color.white);
        pnlMessages.setBackground(Color.white);
        pnlContents.setBackground(Color.white);
        pnlContents.setLayout(new BorderLayout());

        tabCenter.addMouseListener(new MouseAdapter() {
        	
            public void mouseClicked(MouseEvent e) {
               tabCenter_mouseClicked(e);
            }
            
            
        });
        tabCenter.enableCloseMenu(this);
        pnlMessages.setLayout(paneLayout2);
        stbMessage.setTextForegroundColour(new Color(0, 0, 127));
        stbMessage.setFont(new java.awt.Font("Helvetica", 0, 12));
        stbSystem.setFont(new java.awt.Font("Helvetica", 0, 12));
        stbSystem.setTextForegroundColour(new Color(0, 0, 127));
        popTabLabels.setBackground(Color.white);
        // stbMessage forms the root pane, and stbSystem is split off to its right with a
        // proportion of 0.38125.
        pnlMessages.add(stbMessage, new PaneConstraints("stbMessage", "stbMessage", "Root",1.0f));
        pnlMessages.add(stbSystem, new PaneConstraints("stbSystem", "stbMessage", "Right", 0.38125f));
        // The splash picture fills the centre at start; addSBPanel swaps it out for the first
        // panel.
        pnlContents.add(picPanel, java.awt.BorderLayout.CENTER);
        picPanel.add(picSplash, java.awt.BorderLayout.CENTER);
        getContentPane().add(tabSystems, java.awt.BorderLayout.NORTH);
        getContentPane().add(pnlContents,java.awt.BorderLayout.CENTER);
        getContentPane().add(pnlMessages, java.awt.BorderLayout.SOUTH);
    }


/*===========================================================================
    Method:         findSBPanel(String)
    Purpose:        Find an SBPanel instance (supplied by a client application via addSBPanel)
    Throws         

           Arguments:      [in]  title  String - SBPanel title
                           [out] None
           Return:         boolean - member is on the screen

===========================================================================*/
    public boolean findSBPanel(String title)
    {
        // Matches on the exact tab title in the central tab set.
        if (tabCenter.indexOfTab(title) != -1)
            return true;
        else
            return false;
    }

/*==========================================================================
    Method:         setActiveSBPanel(String)
    Purpose:        Set the active SBPanel
    Throws         

           Arguments:      [in]  title  String -  SBPanel title
                           [out] None
           Return:         boolean - member is on the screen

============================================================================*/
   public boolean setActiveSBPanel(String title)
   {
       // Returns false and leaves the selection unchanged when no tab has this title.
       int index = tabCenter.indexOfTab(title);
       if ( index < 0)
           return false;
      else 
      {
          tabCenter.setSelectedIndex(index);
          return true;
      }
   }
   /*==========================================================================
    Method:        removeSBPanel(String)
    Purpose:        Close a tab by name
    Throws         

           Arguments:      [in]  title  Title of the tab to be removed
                           [out] None
           Return:         boolean : true if a tab with that title was found

============================================================================*/
   public boolean removeSBPanel(String title)
   {
       // Removes the tab directly, without asking the panel through isCloseOK as closeSBPanel
       // does.
       int index = tabCenter.indexOfTab(title);
       if (index != -1) 
       {
          
          try
          {
        	  
              tabCenter.removeTabAt(index);
              tabCenter.validate();
              // After a removal the last remaining tab is selected. If none remain, the splash
              // returns and firstTime is set so that the next addSBPanel swaps it out again.
              if (tabCenter.getTabCount() != 0) 
            	  tabCenter.setSelectedIndex(tabCenter.getTabCount()-1);          
              if (tabCenter.getTabCount() == 0) 
               {
                  pnlContents.remove(tabCenter);
                  pnlContents.add(picPanel, java.awt.BorderLayout.CENTER);
                  pnlContents.repaint();
                  firstTime = true;
              }
          }
          catch(NullPointerException ne)
          {
             // we are trying to remove the non existent tabs.
          }
          return true;
      }
       else
            return false;
   }
   
   // look for frames with matching title prefix.
   public Vector findAllSimilarSBPanel(String titlePrefix)
   {
       // Returns the components, in tab order, whose titles begin with the given prefix. The
       // parameter hides the titlePrefix field inside this method.
       int tabNumber = tabCenter.getTabCount();
       Vector frames = new Vector();
       for (int i = 0; i < tabNumber; i++)
       {
           if (tabCenter.getTitleAt(i).startsWith(titlePrefix))
               frames.addElement(tabCenter.getComponentAt(i));
       }
       return frames;
   }
   
   
   /*===========================================================================
    Method:         addSBPanel
    Purpose:        This method is called when a client application wants to 
                   add another SBPanel

    Throws:         [out] None
          
    Arguments:      [in]  newpanel - the panel to be added
                    [in]  title  String -  SBPanel title
                    [out] None

   ===========================================================================*/
   public void addSBPanel(SBPanel newpanel, String title)
   {
       Component s ;
    	
       newpanel.setBackground(Color.WHITE);
       
       SBWaitCursor wc = new SBWaitCursor(this);
       try
       {
           // A title that is already open is only selected, refreshed and repainted, and newpanel
           // is dropped, so two tabs never share a title through this method.
           int index = tabCenter.indexOfTab(title);
           if (index != -1) 
           {
               tabCenter.setSelectedIndex(index);
               s =   tabCenter.getSelectedComponent();
           
               if (s != null && s instanceof SBPanel) 
               {
                   ((SBPanel) s).refresh();
                   ((SBPanel) s).repaint();
               }     
               return;
           }
           
           // Refuses new tabs only when the heap has already grown to its maximum and less than 1
           // MB is free. For example, with max and total both at 256 MB and 512 KB free, the user
           // is told to close a tab and nothing is added.
           long max = Runtime.getRuntime().maxMemory();
           long total = Runtime.getRuntime().totalMemory();
           long free = Runtime.getRuntime().freeMemory();
           
           log.debug("Memory usage: " + max + "/"+ total + "/" + free);
           if (max == total && free < 1024*1024) // 1 MB
           {
               MessageBox.information(this, "Low memory, you cannot open more tabs." +
           			" Please right click on the tab you want to close and select 'Close'.");
               return ;
           }

           tabCenter.add(title,newpanel);
           tabCenter.setSelectedComponent(newpanel);
           tabCenter.validate();
           // The first panel replaces the splash picture in pnlContents. Later panels only add
           // tabs.
           if (firstTime) 
           {
               pnlContents.remove(picPanel);
               pnlContents.add(tabCenter,java.awt.BorderLayout.CENTER);
               firstTime = false;
           }
           pnlContents.repaint();
           getContentPane().validate();
       }
       finally
       {
           // The wait cursor is reset in finally, so it is cleared on every exit path, including
           // both early returns.
           wc.reset();
       }   
   }    // end addSBPanel
   
   void btnAdmin_actionPerformed(ActionEvent e)
   {
	   // The menu is added to topMenuPanel and shown 30 pixels right of the clicked button's x
	   // position at y 88, relative to this frame.
	   JPopupMenu pm = adminMenuDef.getPopupMenu();		
	   topMenuPanel.add(pm, BorderLayout.SOUTH);
	   pm.setBackground(Color.WHITE);   
	   pm.show(this,((JButton) e.getSource()).getLocation().x+30,(int)88);
	   pm.updateUI();
   }

   void btnMessage_actionPerformed(ActionEvent e)
   {
	   // Same popup placement as the Admin menu, using the messaging menu definition.
	   JPopupMenu pm = messageMenuDef.getPopupMenu();		
	   topMenuPanel.add(pm, BorderLayout.SOUTH);
	   pm.setBackground(Color.WHITE);   
	   pm.show(this,((JButton) e.getSource()).getLocation().x+30,(int)88);
	   pm.updateUI();
   }
   
   
   /**
    * The user is reset before logoff once every panel has closed. If a panel vetoes the close, the
    * application keeps running with the user still signed on.
    */
   void btnExit_actionPerformed(ActionEvent e)
   {
	   closeWindow(true);
   }
   
   /**
    * A right-click builds a fresh popup with one "Close" item wired to this frame's
    * actionPerformed. The check compares the whole modifier mask, so a right-click with a modifier
    * key held falls through to the refresh branch. Any other click refreshes the selected panel if
    * it is an SBPanel.
    */
   void tabCenter_mouseClicked(MouseEvent e)
   {
       if (tabCenter.getSelectedIndex() == -1)
           return;
       
       if (e.getModifiers()==InputEvent.BUTTON3_MASK)
       {
           popTabLabels.removeAll();
           closeMenuItem = new JMenuItem("Close");
           popTabLabels.add(closeMenuItem);
           closeMenuItem.addActionListener(this);
           popTabLabels.setInvoker(tabCenter);
           popTabLabels.show(tabCenter, e.getX(), e.getY());
       }
       else
       {
           Component s = tabCenter.getSelectedComponent();
           if (s != null && s instanceof SBPanel)
                   ((SBPanel) s).refresh();
       }
       tabCenter.validate();
   }
   
   public void actionPerformed( ActionEvent ee)
   {
       // Closes the selected tab only if closeSBPanel reports that its panel agreed. Afterwards
       // the first tab is selected, or the splash returns when no tabs remain.
       if (ee.getActionCommand() == "Close")
       {
           int index = tabCenter.getSelectedIndex();
           if (closeSBPanel(index))
           {
               try
               {
                   tabCenter.removeTabAt(index);
                   tabCenter.validate();
                   if (tabCenter.getTabCount() != 0) 
                       tabCenter.setSelectedIndex(0);
                   if (tabCenter.getTabCount() == 0) 
                   {
                       pnlContents.add(picPanel, java.awt.BorderLayout.CENTER);
                       pnlContents.remove(tabCenter);
                       pnlContents.repaint();
                       firstTime = true;
                   }
               }
               catch(NullPointerException ne)
               {
                  // we are trying to remove the non existent tab.
               }
           }
       }
   }

   /**
    * Finds the current system's entry-point table by the selected tab's title, then the entry by
    * the button's action command. A CCInvestorServices entry handles the click itself; any other
    * entry is cast to EntryPoint, and its popup menu is shown below the button.
    */
   void button_actionPerformed(ActionEvent e)
   {
       int index = tabSystems.getSelectedIndex();
       Hashtable systemMenuIndex =
           (Hashtable) systemIndex.get(tabSystems.getTitleAt(index));
       Object obj = systemMenuIndex.get((e.getActionCommand()).intern()); 
       if(obj instanceof CCInvestorServices)
       {
    	   CCInvestorServices object = (CCInvestorServices)obj;
    	   object.actionPerformed(e);
       }
       else
       {
    	   EntryPoint entryPoint = (EntryPoint)obj; 
	       JPopupMenu pm = entryPoint.getPopupMenu();
	       pm.setBackground(Color.WHITE);
	       topMenuPanel.add(pm, BorderLayout.SOUTH);
	       pm.show(this,((JButton) e.getSource()).getLocation().x+30,(int)88);
	       pm.updateUI();
       }
   }

   /**
    * Switching system tabs only resets the window title; the systems' button rows live inside
    * their own tabs.
    */
   void tabSystems_stateChanged(ChangeEvent e)
   {
	   setTitle(titlePrefix+"Business Online");
   }

   void disableInactivityTimer()
   {
	   inac.setDisable(true);
   }

   void enableInactivityTimer()
   {
	   // The timer is reset before it is re-enabled.
	   inac.reset();
	   inac.setDisable(false);
   }

    /**
     * Selects the tab at index and asks its panel whether it may close. A refusal returns false;
     * consent calls close() on the panel but leaves the tab in place for the caller to remove. An
     * index of -1, or a tab that is not an SBPanel, returns true without any check.
     */
    public boolean closeSBPanel(int index)
    {
        boolean ok = true;
        SBWaitCursor wc = new SBWaitCursor(this);
        try
        {
            
            Component s;
                if (index != -1) 
                {
                    tabCenter.setSelectedIndex(index);
                    s = tabCenter.getSelectedComponent();
                    if (s != null && s instanceof SBPanel) 
                    {
                        if (!((SBPanel) s).isCloseOK()) 
                        {
                            ok = false;
                        } 
                        else ((SBPanel) s).close();
                    }
                }

        } // end try
        finally
        {
            wc.reset();
        }
        return ok;
    } // end closeSBPanel


    /**
     * Same consent check as the index version, but found by title. A missing title returns true.
     */
    public boolean closeSBPanel(String title)
    {
        boolean ok = true;
        SBWaitCursor wc = new SBWaitCursor(this);
        try
        {
            
            Component s;
            int index = tabCenter.indexOfTab(title);
            if (index != -1) 
            {
                tabCenter.setSelectedIndex(index);
                s = tabCenter.getSelectedComponent();
                if (s != null && s instanceof SBPanel) 
                {
                    if (!((SBPanel) s).isCloseOK()) 
                    {
                        ok = false;
                    } 
                    else ((SBPanel) s).close();
                }
            }

        } // end try
        finally
        {
            wc.reset();
        }
        return ok;
    }

   /**
    * Asks each tab's panel in turn and stops at the first refusal. Panels before that one have
    * already been closed, and no tabs are removed here.
    */
   private boolean closeAllSBPanels(){
       boolean ok = true;
       int tabNumber = tabCenter.getTabCount();
       for(int i=0; i < tabNumber ; i++)
       {
           if( !closeSBPanel(i) )
           {
               ok = false;
               break;
           }
       }  
       return ok;
   }
   
   
   /**
    * Always removes the tab currently at position 0, once for each tab counted at the start,
    * because every removal shifts the rest down. It returns false only if a title lookup fails.
    */
   public boolean removeAllSBPanels(){
       boolean ok = true;
       int tabNumber = tabCenter.getTabCount();
       for(int i=0; i < tabNumber ; i++)
       {
           if(!removeSBPanel(tabCenter.getTitleAt(0)))
           {
               ok = false;
               break;
           }
       }  
       return ok;
   }

    void this_windowClosing(WindowEvent e)
    {
    	closeWindow();
    }
    void closeWindow(){
            closeWindow(false);
    }
    /**
     * Nothing happens unless every panel agrees to close, in which case the frame stays up with
     * the user still signed on. Otherwise it clears the singleton, resets the user if asked, logs
     * off, disposes the frame and ends the JVM.
     */
    private void closeWindow(boolean resetUser){
            if(closeAllSBPanels())
            {
            	singleInstance = null;
            	if (resetUser)
            		SBUser.reset();
                this.logoff();
                this.dispose();
                System.exit(0);
            }
    }
    /**
     * Sends a LOGOFF message through the session's client. A failure is only logged, and the local
     * Session and SBUser state is reset either way.
     */
    void logoff()
    {
        MessageType messageType = FRMMessage.LOGOFF;
        try
        {
        		Session.getSBOrbClient().doAction(null, messageType);
        }
        catch (Exception e)
        {
        	log.error("Exception while logging off the user");
            e.printStackTrace();
        }
        Session.reset();
        SBUser.reset();
    }
    
    /**
     * Restores the splash when tabs are cleared from outside this class. The add without a
     * constraint places picPanel in BorderLayout's centre.
     */
    public void allTabsClosed(){
        pnlContents.add(picPanel);
        pnlContents.remove(tabCenter);
        pnlContents.repaint();
        firstTime = true;
    }
    /*=================================================================
     Method:         getMessageAlerts  
                
     Purpose:        Opens the message/alert panel
     Throws:         [out] None
               
     Arguments:      [in]  logonable - passed to the message/alert viewer
                           [out] None

=================================================================*/
    public void getMessageAlerts(Logonable logonable)
    {
        // Create an instance of the message/alert viewer
        MyMsgContainer msgView = new MyMsgContainer(logonable);
        // Uses the fixed title "Message Alerts". A second call therefore only selects and
        // refreshes the existing tab, because of addSBPanel's title check.
        addSBPanel(msgView, "Message Alerts");
    }
    
   /*===========================================================================
    Method:         runRdtManager
    Purpose:        This method is a client for RemoteDiagnosticManager

    Throws:         [out] None
    Arguments:      [in]  None
                         [out] None
   ===========================================================================*/
    
    private void runRdtManager(){
    	RemoteDiagnosticManager rm = null;
    	// The manager runs only when the RUN_RDT system property, with spaces trimmed, equals
    	// "true" in any letter case; it defaults to "false".
    	String value = System.getProperty("RUN_RDT", "false");
    	if(value != null && value.trim().equalsIgnoreCase("true")){
			rm = new RemoteDiagnosticManager();
			rm.process();
    	}
    	
    }
    
    /**
     * Comma-separated names of the user's systems, as built by the constructor.
     */
    public String getModuleList(){return moduleList;}

    
    public Logonable getLogonable(){return this.logonable;}

}
