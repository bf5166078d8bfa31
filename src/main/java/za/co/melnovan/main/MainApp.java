/*
 * Boots the client either as a browser applet or, through main, as a standalone window, and
 * carries it from logon to the main application frame. init copies connection, logging and module
 * settings from applet parameters or system properties into system properties and the Session,
 * then builds the view and the logon flow. start loads the logon protocol class by reflection and
 * begins the operator flow. The flow calls back through the LogonCallBack methods, which fill
 * SBUser, handle token ordering and lockout, and open MainFrame. init must run before start,
 * because start uses the flow container that init creates.
 */
package za.co.melnovan.main;

import java.applet.AppletContext;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.MainView;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.messageBoxes.InactivityMessage;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.access.AccessException;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.SBClientProxy;
import za.co.quabero.profile.User;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.WaitCursorEventQueue;

public final class MainApp extends JApplet implements AWTEventListener, LogonCallBack, UserIDSwappable, ProtocolSwitchable
{

  private static final long serialVersionUID = -5137103947319257498L;

  /**
   * Logon window size is fixed
   */
  public static final Dimension LOGON_WINDOW_SIZE = new Dimension(800,600);

	/**
	 * Created lazily in startMainApplication and then shared with each MainFrame created here;
	 * eventDispatched resets it on every input event.
	 */
	private InactivityTimer inactivityTimer = null;
	private String[] args;
  private MainAppView view;
  private boolean isStandalone = false;
	/**
	 * Comma-separated module list that always starts with SHARED. init or initForSingleSignon
	 * builds it, and it is passed to the logon protocol status checks.
	 */
	private String moduleList;
	private String loginMode;

	private boolean isWrapperNull = false;


	protected boolean isSingleSignon = false;	// true when running in single signon mode
	protected final char delim = (char) 223;

	protected Logonable logonable;
	/**
	 * Holds the applet parameter "products"; when it is null, init reads the modules from the ESD
	 * properties file instead.
	 */
	protected String products = null;

	public static final String IS_STANDALONE_MODE = "isStandAloneMode";

	/**
	 * Static so that getMainAppAppletContext can reach it without an instance; initView sets it
	 * only in applet mode.
	 */
	private static AppletContext appletContext;


	private LogonFlowContainer flowContainer;
  private static javax.swing.JFrame frame;

  // The following is to try change the Default look & feel

	static
    {
        // Look-and-feel failures are swallowed, so class loading continues with the Swing
        // defaults.
        try
        {
            UIManager.setLookAndFeel( UIManager.getCrossPlatformLookAndFeelClassName() );

            UIManager.put("OptionPane.background",Color.white);
            UIManager.put("Panel.background",Color.white);
            UIManager.put("Menu.background",Color.white);
            UIManager.put("MenuItem.background",Color.white);
            UIManager.put("Menu.selectionBackground", new Color(206,223,247));
            UIManager.put("MenuItem.selectionBackground", new Color(206,223,247));
            UIManager.put("ComboBox.background",Color.white);
            UIManager.put("Column.background",Color.lightGray);
            UIManager.put("TabbedPane.selected",new Color(189,207,231));
        }
        catch ( Exception e ) {}
    }

  /**
  * Return Applet.
  */

	@Override
	public JApplet getApplet()
  {
    return this;
  }

  /**
   * Set standalone mode
   * @param isStandalone boolean true if standalone/false if KIOSK
   */
  @Override
  public void setStandalone( boolean isStandalone )
  {
    this.isStandalone = isStandalone;
  }

  public boolean getStandAllone(){
	  return isStandalone;
  }



 /**
  *
  * Set the arguments, mainly useful for standalone mode.
  *
  * If exactly one argument is passed it is used as the base URL.
  *
  * @param args String[]
  *
  */
  @Override
  public void setArgs( String[] args )
  {
		this.args = args;
  }

  /**
   * Initialise the applet
   */
	@Override
	public void init()
	{
		// Only one main frame may run per JVM. When one is alive, the content pane shows a notice
		// instead of running logon.
		if (!MainFrame.isAlive() )
		{
			// Clearing Session and SBUser first drops state left from an earlier logon in the same
			// JVM before the new settings are stored.
			Session.reset();
			SBUser.reset();
			if (!isStandalone) products = getParameter( "products" );
			try
			{
				// Single sign-on reads only the ESD file and the secureRandom value; it skips the
				// system properties set up below, and builds the view and the logon flow as they do.
				if ( getParameter( "SINGLE_SIGNON" , "false").equalsIgnoreCase( "true" ))
				{
					isSingleSignon = true;
				}

				Properties props = new Properties();
				if (isSingleSignon)		// single signon
				{
					initForSingleSignon();
					initView();
					flowContainer = LogonFlowContainer.invoke(this);
				}
				else
				{
					if (!isStandalone) {
						// In applet mode, parameters are copied into system properties. weburl and
						// downloadWebUrl fall back to the document base host. Optional values such
						// as webport are set only when the parameter exists, so an absent
						// parameter leaves any earlier property in place.
						System.setProperty( "protocol" , getParameter( "protocol"	,"IIOP"  ));
						System.setProperty( "weburl"		, getParameter( "weburl" 		, getDocumentBase().getHost() ));
						String webport = getParameter("webport");
						if (webport != null) System.setProperty( "webport", webport );
						System.setProperty( "downloadWebUrl", getParameter( "downloadWebUrl", getDocumentBase().getHost() ));
						String downloadwebport = getParameter("downloadWebPort");
						if (downloadwebport != null) System.setProperty( "downloadWebPort", downloadwebport );
						System.setProperty( "httptype" , getParameter( "httptype"	,"HTTP" ));
						String runEnvironment = getParameter("RUN_ENVIRONMENT");
						if (runEnvironment != null) System.setProperty( "RUN_ENVIRONMENT", runEnvironment );
						System.setProperty( "RUN_RDT" , getParameter( "RUN_RDT", "false" ));
						String timeDelay = getParameter("timeDelay");
						if (timeDelay != null) System.setProperty( "KEEP_ALIVE_TIMEOUT_MILLISECONDS", timeDelay );


						// Setup the 3 types of logging, each can be on, off or defaulted
						setupLogging();

						if ( products == null ) // load the modules from the ESD properties file
						{
							String esdPropsFileName = getParameter("ESD_PROPS_FILE_NAME", "newesd.properties");
							// The file is looked up on the system class path. A missing resource
							// throws, which aborts init through the catch at its end, before the
							// view is built.
							InputStream stream = ClassLoader.getSystemResourceAsStream( esdPropsFileName );
							if(stream == null) {
	    				  throw new IllegalArgumentException("Need a valid path to the ESD properties file. Problem found with " + esdPropsFileName);
							}
							try {
								props.load( stream );
							} finally {
								stream.close();
							}

						}
						else // modules supplied as applet parameter
						{
							// When products is supplied it also becomes the module source, and
							// weburl is overwritten with the document base host.
							props.setProperty( "modules" , products );
							System.setProperty( "modules", products );
							String pictures = getParameter( "pictures" );
							if (pictures != null) System.setProperty( "pictureURL", pictures );
							System.setProperty( "weburl", 	 getDocumentBase().getHost());
						}


						Session.setMainFrame( new JFrame() );
				    Session.setApplet( this );

				    String baseURL =  getDocumentBase().toString();


				    // Trim to the last / if it does not end with one
						if (!((baseURL.substring(baseURL.length()-1)).equals("/"))) {
				        // Worked example: a document base ending in app/logon.html becomes one
				        // ending in app/, while a base that already ends in a slash is kept as it
				        // is.
				        baseURL = baseURL.substring(0,baseURL.lastIndexOf("/")+1);
				    }

				    Session.setBaseURL( baseURL );

						int temp = baseURL.length();
				    // The separator is the last character of the trimmed base, which is the slash.
				    // If the base had no slash at all, the trim leaves an empty string and the
				    // length check skips this step.
				    if (temp > 0) Session.setHostFileSeparator( baseURL.substring( temp - 1));
				  } // !isStandalone
					else
					{

						// For Standalone Mode

						System.setProperty( "baseURL", 	      getParameter( "baseURL"        , "" ));
					    // In standalone mode getParameter reads system properties, so each of
					    // these lines rewrites a property from its own value and defaults it to an
					    // empty string when it was never set.
					    System.setProperty( "helpBaseURL",    getParameter( "helpBaseURL", "" ));

					    System.setProperty( "downloadContext", getParameter( "downloadContext","" ));

					    System.setProperty( "protocol" , getParameter( "protocol", "IIOP"  ));

					    System.setProperty( "weburl",	     getParameter( "weburl"	,"" ));

					    System.setProperty( "webport", getParameter( "webport", ""  ));


					    // Stores "true" or "false" as normalised by getStandAloneModeFlag,
					    // whatever spelling the property had.
					    System.setProperty( "isStandAloneMode",getStandAloneModeFlag() );

						System.setProperty( "downloadWebUrl",    getParameter( "downloadWebUrl", ""  ));

						String downloadwebport = getParameter("downloadWebPort","");
						if (downloadwebport != null) System.setProperty( "downloadWebPort", downloadwebport );



					    System.setProperty( "httptype" ,    getParameter( "httptype"			,"HTTP" ));

					    System.setProperty( "RUN_ENVIRONMENT" , getParameter( "RUN_ENVIRONMENT" ,""));

					    System.setProperty( "RUN_RDT" ,    getParameter( "RUN_RDT", "false"));

					    System.setProperty( "products" ,    getParameter( "products", "" ));

					    System.setProperty( "protocol" ,    getParameter( "protocol", "HTTP" ));

						Session.setApplet( null );

						// A single command-line argument becomes the base URL. Otherwise the
						// baseURL property is used, with a blank value turned into null. main
						// always passes its argument array here.
						if (args.length == 1) {
							Session.setBaseURL(args[0]);
						}else{

						 String baseURL = System.getProperty("baseURL");

						 if(null!=baseURL && "".equalsIgnoreCase(baseURL.trim())){
							 baseURL = null;
						 }
						 Session.setBaseURL( baseURL );
						}

						Session.setHostFileSeparator("/");


						// Standalone mode takes the modules from the products property, so the ESD
						// file is not read and the fallback below does not apply.
						moduleList = "SHARED," +System.getProperty( "products", "" );


					} //End Standalone
					// In applet mode this takes the modules property, either loaded from the ESD
					// file or copied from the products parameter.
					if ( moduleList == null ) moduleList = "SHARED," + props.getProperty( "modules" );


					initView();


			    flowContainer = LogonFlowContainer.invoke(this);
				}

		// print the relevant logging parameters
		printLogParameters();
		LogFactory.getInstance().getLogger( MainApp.class.getName());
			}


			catch(Exception e)
			{
				// Any setup failure is only printed, which can leave view and flowContainer
				// unassigned for start.
				e.printStackTrace();
			}
		}
		else
		{
			// Replaces all content with a centred notice that another instance is running; start
			// reports the same case through showAlreadyRunningMsg.
			Container cp = getContentPane();
			cp.removeAll();
			cp.setSize(200,20);
			cp.setBackground( Color.white );
			cp.setLayout( new BorderLayout() );
			JLabel lab = new JLabel( "Business Online Application is already running.", SwingConstants.CENTER );
			lab.setFont( new Font( "Arial", Font.BOLD, 22));
			cp.add( lab, BorderLayout.CENTER );
			requestFocus();
			getContentPane().requestFocus();
		}
	}


	private void initView()
	{
		// Called from both the single sign-on path and the normal path of init; it adds the logon
		// view to the content pane.
		view = new MainAppView( this );
		Container cp = getContentPane();
		cp.add( view);
		cp.setSize( LOGON_WINDOW_SIZE );
		cp.repaint();
		if (!isStandalone)		// the applet context is only available when running as an applet
		{
			try
			{
				appletContext =  getAppletContext();
				SBHelp.setContext( appletContext );
			}
			catch(Exception e)
			{
				SBException.showError( e );
			}
		}

		setLoginMode("Operator");

		// Every later AWT event passes through this queue, which is pushed onto the system queue.
		// Each call to initView pushes another one.
		WaitCursorEventQueue queue = new WaitCursorEventQueue(250);
	  Toolkit.getDefaultToolkit().getSystemEventQueue().push(queue);

	  // Keep-alive posting stays off during logon; startMainApplication turns it on only when both
	  // passwords are non-blank.
	  KeepAliveMessagePoster.INSTANCE.setEnabled(false);
	}

  protected void setupLogging()
  {
  	// Each of the three parameters is copied only when present. A missing one leaves its property
  	// unset, and printLogParameters then reports it as default.
  	String logInfo = getParameter("logInfo");
  	String logError = getParameter("logError");
  	String logDebug = getParameter("logDebug");

  	if (logInfo != null) System.setProperty( "logInfo", logInfo);
  	if (logDebug != null) System.setProperty( "logDebug", logDebug);
  	if (logError != null) System.setProperty( "logError", logError);
  }

  protected void printLogParameters()
  {
  	System.out.println("Logging Parameters :");

  	String logValue;

  	logValue = getLogPrintValue("logError");
  	System.out.println("  error is " + logValue);

  	logValue = getLogPrintValue("logInfo");
  	System.out.println("  info is " + logValue);

  	logValue = getLogPrintValue("logDebug");
  	System.out.println("  debug is " + logValue);
  }

  private String getLogPrintValue(String which)
  {
  	// Maps a property to its label: unset gives "default", "true" in any case gives "on", and any
  	// other value, such as "false" or "yes", gives "off".
  	String returnVal = "off";
  	String prop = System.getProperty(which);
  	if(prop == null)
  		returnVal = "default";
  	else
  		if (prop.equalsIgnoreCase("true")) returnVal = "on";

  	return returnVal;
  }

	protected void initForSingleSignon()
  	{

		try
		{
			// Loads the ESD file the same way as the normal applet path. An unreadable file is
			// shown as an error, while a missing one is only printed. In both cases moduleList
			// stays unset.
			String esdPropsFileName = getParameter("ESD_PROPS_FILE_NAME", "newesd.properties");
			InputStream stream = ClassLoader.getSystemResourceAsStream( esdPropsFileName );
			if(stream == null) {
      throw new IllegalArgumentException("Need a valid path to the ESD properties file. Problem found with " + esdPropsFileName);
			}

			Properties props = new Properties();
			try {
				props.load( stream );
			} finally {
				stream.close();
			}
			moduleList = "SHARED," + props.getProperty( "modules" );

			// secureRandom comes from the one-argument applet getParameter, not the defaulting
			// overload below.
			System.setProperty( "secureRandom" , getParameter( "secureRandom"));


		}
	  	catch ( IOException ioe )
		{
	  		SBException.showError( ioe );
	  	}
		catch(Exception e)
		{
			e.printStackTrace();
		}
 	}

  protected String[] convertToArray( String arrString )
  {
    // Splits on '~' using StringTokenizer, which skips empty tokens. For example, "a~~b" gives two
    // elements and an empty string gives an empty array.
    StringTokenizer st = new StringTokenizer( arrString,"~");
    String temp[] = new String[st.countTokens()];
    int counter = 0;
    while (st.hasMoreElements())
    {
      temp[counter] = (String) st.nextElement();
      counter++;
    }
    return temp;
  }


  void btnHELP_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("sign_on.html");
  }

  /**
   * Start the applet
   */
  @Override
	public void start()
  {
    // A live main frame means a logon has already completed in this JVM, so the running window is
    // brought forward instead.
    if ( MainFrame.isAlive())
    {
      showAlreadyRunningMsg();
    }
    else
    {
    	try
    	{
    		// Loading or construction failures are shown in an error dialog and leave logonable
    		// null, which ends start just below.
    		Class logonProtocolClass = loadLogonProtocolClass();
    		logonable = createLogonProtocolInstance( logonProtocolClass );
    	}
    	catch(ClassNotFoundException cfne)
    	{
    		new SBErrorDialog(cfne);
    	}
    	catch(Exception e)
    	{
    		new SBErrorDialog(e);
    	}

      // When the protocol class could not be loaded or built, logonable is still null and the
      // failure shown above ends the start.
      if (logonable == null) return;
      logonable.prepareConnection( isStandalone, this );
      requestFocus();
  	  getContentPane().requestFocus();
      flowContainer.startOperatorFlow();
    }
  }

  protected Class loadLogonProtocolClass() throws ClassNotFoundException
  {
  	Class myClass = null;

  	// Only the protocol value "HTTPS" maps to a class; any other value returns null, and the
  	// constructor lookup then fails into start's error dialog.
  	if(System.getProperty("protocol").equals("HTTPS"))
  		myClass = Class.forName("za.co.melnovan.main.LogonHTTP");

  	return myClass;
  }

  protected Logonable createLogonProtocolInstance( Class clazz ) throws
  								NoSuchMethodException, IllegalAccessException, InvocationTargetException,
  								InstantiationException, ClassNotFoundException
  {
  	Logonable logonable;

  	// The chosen class must have a public constructor that takes a LogonCallBack. This object is
  	// passed to it, so the protocol can call back into the logon flow.
  	Constructor con = clazz.getConstructor( new Class[] { Class.forName("za.co.melnovan.main.LogonCallBack")});
  	logonable = (Logonable) con.newInstance( new Object[] {this});

  	return logonable;
  }

  /**
   * Exit the application.
   */

  @Override
	public void btnExit_actionPerformed(ActionEvent e)
  {
  	// Standalone mode stops the lockout monitor first; the JVM exits in both modes.
  	if (isStandalone) LockoutMonitor.INSTANCE.setStopRunning(true);
    System.exit(0);
  }

 //
 // Run the applet standalone in its own frame.
 //
 public static void main( String[] arg )
 {
		// Runs the applet standalone: it is placed in a fixed-size frame, then initialised and
		// started before the frame is centred and shown. Closing the window goes through
		// btnExit_actionPerformed, which exits the JVM.
		MainApp applet = new MainApp();
		//true = standalone false = KIOSK mode
		applet.setArgs(arg);
		applet.setStandalone( true );
		frame = new javax.swing.JFrame();

		frame.addWindowListener( new WindowAdapter()
		{
			@Override
			public void windowClosing( WindowEvent e )
			{
				applet.btnExit_actionPerformed( null );
			}
		});

	    frame.setIconImage(ImageProvider.getInstance().getImage("logo_small.png"));

		frame.setTitle("Business Online");
		frame.getContentPane().add( applet, BorderLayout.CENTER);
		frame.pack();
		frame.setSize( LOGON_WINDOW_SIZE );
		frame.setResizable(false);
		Session.setMainFrame( frame );

		applet.init();
		applet.start();

		Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: on a 1920x1080 screen the 800x600 frame is placed at (560, 240).
		frame.setLocation((d2.width-frame.getSize().width)/2,(d2.height-frame.getSize().height)/2);
		frame.setVisible(true );
 }

  @Override
  public Logonable getLogonable()
  {
  	return logonable;
  }

  @Override
  public String getModuleList()
  {
  	return moduleList;
  }

	@Override
	public void startAppSelecteduser()
	{
		// Token ordering runs before the proxy cache is cleared and the main frame opens, and it
		// may exit the JVM.
		initiateTokenOrder();
        SBClientProxy.resetCache();
        System.gc();
		    startMainApplication();
	}

	@Override
	public void startAppSingleUser( User user, UserFrame startupFrame )
    {
    	// Order matters here: prepareToStartMainApplication must fill SBUser before the token
    	// check reads its return code, grace days and operator ID. An AccessException is shown and
    	// sends the operator back to the logon flow.
    	try
    	{
	    	SBClientProxy.resetCache();
	        prepareToStartMainApplication( user, startupFrame );
	        initiateTokenOrder();
	        startMainApplication();
		}
		catch(AccessException ae)
		{
			SBException.showError( ae );
			resetPnlMain();
		}
  	}

  public void initiateTokenOrder() {
          // The return code is compared as text. The token path runs only when the code has four
          // characters and starts with 3, grace days are non-zero, and the trimmed operator ID is
          // longer than four characters. For example, code 3105 with grace days -1 and operator ID
          // OPER01 shows the security popup, then the forced-order message, then the order dialog.
          // Grace days of 0 skip the whole path.
          String returnCode = SBUser.getPreviousMainframeReturnCode()+"";
          int graceDays = SBUser.getGraceDays();
          if (returnCode.length() == 4 &&
                  ((returnCode.startsWith("3") && graceDays < 0 && SBUser.getOperID().trim().length() > 4) ||
                  (returnCode.startsWith("3") && graceDays > 0 && SBUser.getOperID().trim().length() > 4))){
          showSecurityPopUp();
          if (graceDays == -1){
              MessageBox.information(this, "You cannot continue until a token order is placed. Please order your token now." );
              DlgOrderToken.forceOrder = false;
          }
          // When an order is placed the application ends; otherwise control returns to the caller.
          if(orderInitialToken()){
              System.exit(0);
          }
      }
  }

  protected void prepareToStartMainApplication(User user, UserFrame startupFrame)throws AccessException
  {
  	// These SBUser fields must be set before getToken, which receives the user and the operator ID
  	// from SBUser.
  	SBUser.setUser( user.userID );
    SBUser.setUserName( user.userDesc );
    SBUser.setCustomerId ( user.customerID );
    SBUser.setUserType( user.userType );

  	startupFrame.getToken( SBUser.getUser(),SBUser.getOperID());

    SBUser.setLockoutSubscrption( user.lockOutSubcr );

    // With lockout subscription "Y", a locked subscription exits at once; otherwise the lockout
    // monitor is switched on.
    if ( SBUser.getLockoutSubscrption().equalsIgnoreCase("Y") )
    {
      LockoutSubscription sub = new LockoutSubscription() ;
      if (sub.isLocked() )
      {
	    	System.exit(0);
			}
			else
			{
				LockoutMonitor.INSTANCE.setEnabled( true );
			}
    }

    // The profile pairs the user with the operator ID from the logon flow context, so that context
    // must still exist here, before startMainApplication destroys the flow.
    UserProfileManager.setProfile( SBUser.getUser(), flowContainer.getContext().getOperId() );

    SBUser.setAvailableModules( startupFrame.getAvailableModules( user.moduleList ));
  }

 @Override
public void changeUserID( MainFrame caller ) throws java.lang.Exception
 {
 	// Once the client is logged in it may log into multiple user_id's
 	// if they are linked via UserList > 1.  We may at this point log in
 	// another instance into another user.
 	//
 	// if the Users list has only one entry then there are no other Users for
 	// the operator

 	if ( logonable.getUserDef().getUserList().length == 1 )
 	{
 		MessageBox.information( caller, "Operator not linked to multiple Users" );
 	}
 	else
 	{
	 	// The current frame is disposed and Session cleared before the user picker opens. A new
	 	// MainFrame is created only when the picker returns data, and it reuses the shared
	 	// inactivity timer.
	 	caller.dispose();

	 	Session.reset();

	    UserFrame uframe = UserFrame.getInstance( this, SBUser.getOperID(), logonable);
		uframe.setVisible(true);

	 	if (uframe.isDataAvailable())
	    {
	 	    SBClientProxy.resetCache();

	    	MainFrame.create( logonable
	    			, (Installable[])SBUser.getAvailableModules()
	    			,inactivityTimer
	    			,this );

	    	Session.showSystemMsg( SBUser.getUser() + " - " + SBUser.getUserName() );
	    }
    }
 }

 @Override
public void reforceUserLock() throws java.lang.Exception
 {
 	// If the Users list has only one entry there is no other User to switch to,
 	// so the application exits.

 	if ( logonable.getUserDef().getUserList().length == 1 )
 	{
 	  System.exit(0);
 	}
 	else
 	{
	 	((MainFrame)Session.getMainFrame()).dispose();

	 	// Follows the same switch as changeUserID, but takes the frame from Session and casts it,
	 	// so Session must hold a MainFrame at this point.
	 	Session.reset();

	    UserFrame uframe = UserFrame.getInstance( this, SBUser.getOperID(), logonable);
		uframe.setVisible(true);

	 	if (uframe.isDataAvailable())
	    {
	 	    SBClientProxy.resetCache();

	    	MainFrame.create( logonable
	    			, (Installable[])SBUser.getAvailableModules()
	    			,inactivityTimer
	    			,this );

	    	Session.showSystemMsg( SBUser.getUser() + " - " + SBUser.getUserName() );
	    }
    }
 }

 public Image getIcon() throws MalformedURLException
 {
  Image image = ImageProvider.getInstance().getImage("logo_small.png");

  // Blocks until the image has loaded. An interrupt ends the wait early, and the image is returned
  // in whatever state it is in.
  MediaTracker mt = new MediaTracker(this);
  mt.addImage(image, 0);
  try {
    mt.waitForID(0);
  } catch (InterruptedException exp) {
  }
  return image;
 }

 /**
  * Start main application
  */
 public void startMainApplication()
 {

    // The timer and the global listener are set up only on the first call. Later calls reuse them,
    // so the listener is never registered twice.
    if ( inactivityTimer == null )
    {
    	inactivityTimer = InactivityTimer.getInstance();
    	inactivityTimer.setDisable( false );
    	if ( "true".equalsIgnoreCase(getStandAloneModeFlag()))
    	{
    		inactivityTimer.setDisable( false );
    	}
    	// Key, mouse, mouse-motion and action events from every window of the application reach
    	// eventDispatched.
    	Toolkit.getDefaultToolkit().addAWTEventListener( this, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }

	try
	{
	    MainFrame.createInvisible( logonable
	    				, (Installable[])SBUser.getAvailableModules()
	    				,inactivityTimer
	    				,this );

		MainFrame.getInstance().setVisible(false);
		MainFrame.getInstance().setVisible(true);
		// In standalone mode the logon frame is hidden once the main frame is showing.
		if (frame != null) frame.setVisible(false);

		// Keep-alive posting is enabled only when both the old and the current password are
		// non-null and non-blank.
		boolean enabled = SBUser.getOldPassword() != null &&
				          SBUser.getOldPassword().trim().length() > 0 &&
				          SBUser.getPassword() != null &&
				          SBUser.getPassword().trim().length() > 0;

		KeepAliveMessagePoster.INSTANCE.setEnabled( enabled );

		Session.showSystemMsg( SBUser.getUser() + " - " + SBUser.getUserName() );
		transferFocus();
	}
	catch(Exception e)
	{
		// A failure before any MainFrame exists means no products could be loaded, so the operator
		// sees a message instead of a stack trace.
		if ( MainFrame.getInstance() == null )
		{
			LogonFlowContainerUtil.popupMessage( "Unable to load products for your Operator ID. Please contact the client services desk for assistance" );
			return;
		}

		e.printStackTrace();
		SBException.showError( e );
		return;
	}
	finally
	{
		// The logon flow is destroyed whether or not the main frame opened.
		LogonFlowContainer.getInstance().destroy();
	}
    }

    @Override
    public MainView getView()
    {
    	return view;
    }

	@Override
	public void eventDispatched( AWTEvent e )
	{
        // Every dispatched input event resets the timer. When the timer has expired and an old
        // password is set, the listener is detached while the InactivityMessage is created, then
        // attached again with the same mask. inactivityTimer is non-null here because the listener
        // is registered only after the timer exists.
        if ( inactivityTimer.isExpired() && SBUser.getOldPassword() != null && SBUser.getOldPassword().trim().length() > 0 )
        {
			Toolkit.getDefaultToolkit().removeAWTEventListener( this );
            new InactivityMessage( Session.getMainFrame(), 0 );
            Toolkit.getDefaultToolkit().addAWTEventListener( this, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
        }

        inactivityTimer.reset();
	}

	@Override
	public void resetPnlMain()
	{
		// Clears the flow context and restarts operator logon; it is used after a failed
		// single-user start.
		loginMode = "Operator";
		flowContainer.clearContext();
		flowContainer.startOperatorFlow();
	}

	public String getParameter( String key, String def )
	{
		// Standalone mode reads system properties; applet mode reads the applet parameter and
		// falls back to def when it is missing. For example, in applet mode with no httptype
		// parameter, getParameter("httptype","HTTP") returns "HTTP".
		return isStandalone ?  System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
	}

	public static AppletContext getMainAppAppletContext()
	{
		return appletContext;
	}

	public String getStandAloneModeFlag()
	{
		String isStandaloneStr = getParameter( IS_STANDALONE_MODE ,"").trim();
		String standAloneMode = "false";
		// After trimming, accepts true, t, yes, y or 1 in any case. Anything else, including an
		// empty value, yields "false".
		if(isStandaloneStr.equalsIgnoreCase("true") || isStandaloneStr.equalsIgnoreCase("t") || isStandaloneStr.equalsIgnoreCase("yes") || isStandaloneStr.equalsIgnoreCase("y") || isStandaloneStr.equalsIgnoreCase("1") ){
		   standAloneMode = "true";
		}
		return standAloneMode;
	}

	@Override
	public void showAlreadyRunningMsg()
	{
		// The frame is raised and the message shown on a new thread, so the caller, start, returns
		// without waiting.
		new Thread( new Runnable()
		{
			@Override
			public void run()
			{
			  // already running ? Bring to front !!
			  JFrame mainFrame = MainFrame.getInstance();
			  mainFrame.setState( JFrame.NORMAL );
			  mainFrame.toFront();
				MessageBox.information( mainFrame, "You already have an open instance of the application" );
			}
		}).start();
	}

	/**
	 *
	 * Show the Token popup.... (DlgSecurityPopup)
	 */

	private void showSecurityPopUp() {
	        Image 	icon = null;
	        JFrame myTempFrame = new JFrame();
	        try
	        {
	            if(!isStandalone)        showStatus("Going to do Take-On of Token...");

	            icon = getIcon();
	            myTempFrame.setIconImage(icon);
	            // The temporary frame carrying the loaded icon is registered as the Session main
	            // frame before the dialog opens.
	            Session.setMainFrame( myTempFrame );

	            DlgSecurityPopup.invokeDialog(myTempFrame, logonable);
	        }
	        catch(Exception e)
	        {
	               SBException.showError( e );
	               return;
	        }
	        finally
	        {
	               if(!isStandalone)                 showStatus("");
	        }
	 }

	/**
	*
	* Show the Token order....
	* (DlgOrderToken)
	*/

	public boolean orderInitialToken()
	{
	       Image        icon = null;
	       boolean orderToken = false;
	       JFrame myTempFrame = new JFrame();
	       try
	       {
	              if(!isStandalone)        showStatus("Going to do Take-On of Token...");

	              icon = getIcon();
	              myTempFrame.setIconImage(icon);
	              Session.setMainFrame( myTempFrame );
	              DlgOrderToken.getOperatorDetails();
	              // Returns true only when the order dialog reports an order; any exception is
	              // shown and yields false.
	              orderToken =  DlgOrderToken.invokeDialogueforOrder(myTempFrame, flowContainer.getContext().getOperId(), logonable);
	       }
	       catch(Exception e)
	       {
	              SBException.showError( e );

	              return orderToken;
	       }
	       finally
	       {
	              if(!isStandalone)                 showStatus("");
	       }

	       return orderToken;
	}
	@Override
	public boolean requestOTPForOperatorThatHasNoTokenYet(){
		boolean result = false;
		try {
			// Any failure is shown and the result stays false.
			result = logonable.doOperatorStatusCheckForRequestingOTPForOperatorThatHasNoTokenYet(flowContainer.getContext().getOperId(), moduleList);
		} catch (Exception e) {
       SBException.showError( e );
		}
		return result;
	}

	@Override
	public void requestAnotherBackupOTP(){
		try {
			// Failures are shown to the operator and nothing is returned to the flow.
			logonable.doOperatorStatusCheck2Factor(flowContainer.getContext().getOperId(), moduleList, false);
		} catch (Exception e) {
      SBException.showError( e );
		}
	}

	@Override
	public boolean isWrapperNull(){
		return isWrapperNull;
	}

	@Override
	public void setWrapperNull(boolean isWrapperNull){
		this.isWrapperNull = isWrapperNull;
	}


	@Override
	public Dimension getPreferredSize(){
		return LOGON_WINDOW_SIZE;
	}

	@Override
	public Dimension getSize(){
		return getPreferredSize();
	}

	public void setLoginMode(String loginMode){
		this.loginMode = loginMode;
	}

	public String getloginMode(){
		return loginMode;
	}

	private int incVersionAgainAgain(){
		return 6;
	}
}
