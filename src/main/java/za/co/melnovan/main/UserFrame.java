/*
 * Shows a modal dialog listing the users an operator may act as and, on OK, binds the chosen row
 * into the static SBUser session. getInstance finds the owning Frame or Dialog, and the private
 * constructors call jbInit, which builds the grid from getData and getColumnHeaders. valueChanged
 * enables OK only for a non-suspended selection. actionPerformed then copies the row into SBUser,
 * fetches a token, checks lockout, loads the profile and resolves installable modules in that
 * order. In stand-alone mode a shared static progress frame is animated on a worker thread while
 * modules are resolved, and dataAvailable reports the outcome to the caller.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.bouncer.UserDefHTTP;
import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.access.AccessException;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * User selection dialog
 */

public class UserFrame extends JDialog implements ActionListener, ListSelectionListener {
    private static final long serialVersionUID = -856167829886042970L;
    /**
     * Shared by all instances; created once in the static block below.
     */
    static Log log;
    static {

        log = LogFactory.getInstance().getLogger(UserFrame.class.getName());
    }
    /** Operator ID for User list */
    private String operatorID = "";

    /**
     * Supplied by the Logonable in jbInit; its userList feeds the grid rows and operatorDesc the
     * header field.
     */
    private UserDefHTTP logonOperator;
    /**
     * Cleared when the dialog window closes or Cancel is pressed, and set true again after a
     * successful OK.
     */
    private boolean dataAvailable = true;
    private Dimension size = new Dimension(625, 445);

    private SBTextField txfOperatorID = new SBTextField();
    private SBTextField txfOperatorName = new SBTextField();

    private SBEasyGrid grid;

    private SBButton btnOK = new SBButton("OK");
    private SBButton btnCancel = new SBButton("Cancel");
    private SBButton btnHelp = new SBButton("Help");

    private SBOrbClient orbClient;

    /**
     * Separator character that getToken uses to split the server response; only the text before
     * the first separator is kept.
     */
    private final static char delim = 0xdf;

    /**
     * These titles are also the keys of the maps returned by grid.getSelectedRow, so changing one
     * changes both the header and every row lookup.
     */
    private static String COL_USER_ID = "User ID";
    private static String COL_CUST_ID = "Cust ID";
    private static String COL_USER_NAME = "User Name";
    private static String COL_USER_TYPE = "User Type";
    private static String COL_USER_SUSPEND = "User Suspend Status";
    private static String COL_MODULE_LIST = "Module List";
    private static String COL_LOCK_SUBSCRIP = "Lockout Subscription";
    /**
     * Set as a side effect of getData, which runs during construction, when the "modules" system
     * property exists; getAvailableModules later uses it to choose its property sources.
     */
    private boolean HTMLClient = false;

    // Used by SwingWorker inner class... Product Updates Progress Bar
    final static JFrame progressFrame = new JFrame("Update Progress...");
    /**
     * Static, so every UserFrame shares one bar and one frame; their setup in addComponents is
     * guarded to run once.
     */
    final static JProgressBar jProgressBar = new JProgressBar();
    /**
     * Value 1, extent 0, range 0 to 10; animateProgressBar bounces the value across this range.
     */
    final static DefaultBoundedRangeModel boundedModel = new DefaultBoundedRangeModel(1, 0, 0, 10);
    /**
     * Volatile because getAvailableModules sets it on the calling thread while the worker loop in
     * animateProgressBar reads it.
     */
    static volatile boolean stopProgressBarAnimation = false;
    /**
     * Child indexes in the progress frame's content pane as filled in addComponents: 0 blank, 1
     * message, 2 blank, 3 secondLine, 4 blank, 5 thirdLine, 6 bar.
     */
    static int positionForLblProgressDescr = 3;
    static int positionForLblCurrentProductDescr = 5;

    /**
     * Creates UserFrame from given component and operator ID
     */
    public static UserFrame getInstance(Component f, String oid, Logonable lg) {
        // The dialog is built with whichever owner type getWindowForComponent finds, so it stays
        // modal to that window.
        UserFrame dialog = null;
        // Walks up from the given component to the nearest Frame or Dialog.
        Window wndw = getWindowForComponent(f);
        if (wndw instanceof Frame) {
            dialog = new UserFrame((Frame) wndw, oid, lg);
        } else {
            if (wndw instanceof Dialog) {
                dialog = new UserFrame((Dialog) wndw, oid, lg);
            }
        }
        return dialog;
    }

    /**
     * Creates new frame
     */
    private UserFrame(Frame F, String oid, Logonable lg) {
        // Modal, so setVisible blocks the caller until the dialog is disposed or hidden.
        super(F, "User Selection", true);
        jbInit(oid, lg);
    }

    /**
     * Creates new frame
     */
    private UserFrame(Dialog D, String oid, Logonable lg) {
        super(D, "User Selection", true);
        jbInit(oid, lg);
    }

    /**
     * Init screen
     */
    private void jbInit(String o, Logonable lg) {

        // These three fields must be set before getData and the header text below, which read
        // logonOperator.
        this.operatorID = o;
        this.logonOperator = lg.getUserDef();
        this.orbClient = lg.getProfileConnection();

        /** Screen Center Position */
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes the dialog to 55% by 40% of the screen and centres it; on a 1920x1080 screen that
        // gives 1056x432 placed at (432, 324).
        Dimension dim = new Dimension((int) (screen.getWidth() * 0.55), (int) (screen.getHeight() * 0.4));

        // The constant size field is not used here; the screen-derived size wins.
        this.setSize(dim);
        this.getContentPane().setLayout(new BorderLayout(10, 10));
        this.setLocation((screen.width - dim.width) / 2, (screen.height - dim.height) / 2);

        // enabled once a user is selected; see valueChanged()
        btnOK.setEnabled(false);
        // show user id and description on top border
        txfOperatorID.setText(operatorID.trim());
        txfOperatorName.setText(logonOperator.operatorDesc.trim());

        // getData runs here, so HTMLClient is decided during construction, before any module
        // lookup.
        grid = new SBEasyGrid(this.getData(), this.getColumnHeaders());
        grid.setTableFont(new Font("Arial", Font.PLAIN, 12));
        grid.getTable().setGridColor(Color.GRAY);

        // Components are added before listeners are attached, so no selection event reaches
        // valueChanged before btnOK is in the south panel.
        addComponents();
        btnOK.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);
        grid.addListSelectionListener(this);

        try {
            // progressFrame is static, so its icon and location are reset each time a dialog is
            // built.
            progressFrame.setIconImage(this.getIcon());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

        progressFrame.setLocation((screen.width - dim.width) / 2, (screen.height - dim.height) / 2);

        // Closing the dialog through the window frame counts as no selection and also drops the
        // progress frame.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dataAvailable = false;

                try {
                    progressFrame.dispose();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });
        
        // Runs last so every panel created in addComponents is recoloured.
        setAllComponentsToWhiteBg(this);
    }
    
    /**
     * Recurses into each child container before recolouring it, so nested panels at any depth are
     * covered; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox get a white background.
     */
    public void setAllComponentsToWhiteBg(Container container) {
    	for (Component component : container.getComponents()) {
            if (component instanceof Container) {
            	setAllComponentsToWhiteBg((Container) component);
            }
                        
            if (component instanceof JPanel || component instanceof SBGroupBox || 
            		component instanceof SBRadioButton || component instanceof SBCheckBox) {
            	component.setBackground(Color.WHITE);
            }
                        
        }
    }

    /**
     * Lays out the operator strip (north), the user grid (centre) and the OK, Cancel and Help
     * buttons (south).
     */
    private void addComponents() {
        JPanel pnlOperator = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 5));
        pnlOperator.add(new SBLabel("Operator"));
        pnlOperator.add(txfOperatorID);
        pnlOperator.add(txfOperatorName);
        txfOperatorID.setEditable(false);
        txfOperatorID.setEnabled(false);
        txfOperatorName.setEditable(false);
        txfOperatorName.setEnabled(false);
        txfOperatorID.setPreferredSize(new Dimension(70, 20));
        txfOperatorName.setPreferredSize(new Dimension(220, 20));

        this.getContentPane().add(pnlOperator, BorderLayout.NORTH);

        JPanel pnlGridArea = new JPanel(new GridLayout(1, 1));
        pnlGridArea.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        // A double click on a grid row fires btnOK, following the same path as pressing OK.
        grid.setDoubleClickButton(btnOK);
        pnlGridArea.add(grid);
        this.getContentPane().add(pnlGridArea, BorderLayout.CENTER);

        JPanel pnlSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
        btnOK.setToolTipText("Select a user");
        pnlSouth.add(btnOK);
        btnCancel.setToolTipText("Click to cancel");
        pnlSouth.add(btnCancel);
        btnHelp.setToolTipText("Click to view help");
        pnlSouth.add(btnHelp);

        this.getContentPane().add(pnlSouth, BorderLayout.SOUTH);

        // The progress frame contents are only built in stand-alone mode, matching the checks in
        // getAvailableModules.
        if ("true".equalsIgnoreCase(System.getProperty("isStandAloneMode"))) {
            //Create and set up the content pane.
            GridLayout layout = new GridLayout(0, 1);
            progressFrame.getContentPane().setLayout(layout);
            String message = "Updating products... This may take several minutes, depending on network connection speed.";
            String blankMsg = "";
            JLabel firstLine = new JLabel(message);
            JLabel secondLine = new JLabel(blankMsg);
            JLabel thirdLine = new JLabel(blankMsg);
            // The frame is static and shared, so this guard keeps later dialogs from adding a
            // second set of labels and bar, which would also shift the indexes used by
            // updateProgressDialog.
            if (progressFrame.getContentPane().getComponentCount() == 0) {
                progressFrame.getContentPane().add(new JLabel(blankMsg));
                progressFrame.getContentPane().add(firstLine);
                progressFrame.getContentPane().add(new JLabel(blankMsg));
                progressFrame.getContentPane().add(secondLine);
                progressFrame.getContentPane().add(new JLabel(blankMsg));
                progressFrame.getContentPane().add(thirdLine);
                jProgressBar.setModel(boundedModel);
                jProgressBar.setIndeterminate(false);
                jProgressBar.setPreferredSize(new Dimension(600,20));
                progressFrame.getContentPane().add(jProgressBar);
                //Display the window.
                progressFrame.pack();
            }
        }
    }

    /**
     * Return data availablity
     */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * Returns the user rows that have at least one supported module
     */
    private Vector getData() {
        // Used as a set of upper-cased module names; the stored value is only a placeholder.
        HashMap<String, String> availModules = new HashMap<String, String>();

        // Get products supported by the "modules" system property
        // set by the HTML client.

        if (System.getProperty("modules") != null) {

            // Switches the whole dialog to the HTML-client path, including the property sources in
            // getAvailableModules.
            HTMLClient = true;

            String temp = System.getProperty("modules");
            StringTokenizer moduleTokens = new StringTokenizer(temp, ",");

            while (moduleTokens.hasMoreTokens()) {
                // Tokens are upper-cased so the match in checkModuleSupport ignores case;
                // "abc,Def" yields keys ABC and DEF.
                availModules.put(moduleTokens.nextToken().toUpperCase().intern(), " ");
            }
        }

        String modules;

        // One grid row per user that passes the module filter, in the order of userList.
        Vector v = new Vector(logonOperator.userList.length);

        for (int i = 0; i < logonOperator.userList.length; i++) {
            // Only the HTML client filters modules; otherwise the server's list is used as is.
            if (HTMLClient) {
                // If the HTML client is being used then we need to
                // check if we support some these products.
                modules = checkModuleSupport(logonOperator.userList[i].moduleList, availModules);
            } else {
                modules = logonOperator.userList[i].moduleList;
            }

            // Only add the entry if it contains any of the products
            // we support

            if (!modules.equals("")) {
                // Value order must match the column order in getColumnHeaders: ID, customer, name,
                // type, suspend status, lockout, modules.
                Vector vUser = new Vector(6);
                vUser.add(logonOperator.userList[i].userID);
                vUser.add(logonOperator.userList[i].customerID);
                vUser.add(logonOperator.userList[i].userDesc);
                vUser.add(logonOperator.userList[i].userType);
                vUser.add(logonOperator.userList[i].userSuspendStatus);
                vUser.add(logonOperator.userList[i].lockOutSubcr);
                vUser.add(modules);

                v.add(vUser);
            }
        }
        return v;
    }

    /**
     * Compares modules supported by server to those supported by client and
     * returns matches
     */
    protected String checkModuleSupport(String moduleList, HashMap avail) {

        // Builds a comma-terminated list of the server modules found in avail; for "abc,xyz" with
        // avail holding ABC the result is "ABC,", and it is empty when nothing matches.
        String temp = new String();

        StringTokenizer modules = new StringTokenizer(moduleList, ",");

        while (modules.hasMoreTokens()) {
            String token = modules.nextToken().toUpperCase().intern();

            if (avail.get(token) != null) {
                temp += token + ",";
            }
        }

        return temp;
    }

    /**
     * Returns available column titles
     */
    private SBEasyColumn[] getColumnHeaders() {
        // Seven columns in the same order as the row vectors built in getData; the module list
        // column is the last.
        SBEasyColumn cols[] = new SBEasyColumn[7];
        SBEasyColumn dgc = new SBEasyColumn(COL_USER_ID, 6, String.class, true, SBEasyColumn.CENTER, false);
        dgc.setAdditionalColumnInfo("User Identification");
        cols[0] = dgc;

        dgc = new SBEasyColumn(COL_CUST_ID, 8, String.class, true, SBEasyColumn.CENTER, false);
        dgc.setAdditionalColumnInfo("Customer Identification");
        cols[1] = dgc;

        dgc = new SBEasyColumn(COL_USER_NAME, 28, String.class, true, SBEasyColumn.LEFT, false);
        dgc.setAdditionalColumnInfo("User Name");
        cols[2] = dgc;

        cols[3] = new SBEasyColumn(COL_USER_TYPE, 28, String.class, false, SBEasyColumn.LEFT, false);
        cols[4] = new SBEasyColumn(COL_USER_SUSPEND, 35, String.class, false, SBEasyColumn.LEFT, false);
        cols[5] = new SBEasyColumn(COL_LOCK_SUBSCRIP, 15, String.class, true, SBEasyColumn.LEFT, false);

        dgc = new SBEasyColumn(COL_MODULE_LIST, 20, String.class, true, SBEasyColumn.LEFT, false);
        dgc.setAdditionalColumnInfo("Modules avalible ");
        cols[6] = dgc;

        return cols;
    }

    /**
     * Gets the token from the server based on user details provided
     */
    public void getToken(String user, String operator) throws AccessException {
        // Asks the server for a token for the given user and operator pair and stores it as the
        // SBUser password.
        SBParams params = new SBParams();

        params.setMessageId("N VALID USER & OPERATOR COMBINATIONS");

        // Both ids pass through SBUtils.formatString with 0 and 8 before being sent.
        params.addParam("USER", SBUtils.formatString(user, 0, 8));
        params.addParam("OPER", SBUtils.formatString(operator, 0, 8));

        SBData data = orbClient.getData(params);

        if (!data.hasError()) {
            String temp = data.getDataBuffer();

            log.debug("Data for Token Call = [" + temp + "]");

            try {
                // The trimmed buffer is split on delim and only the first field is kept; an empty
                // buffer makes nextToken throw, which becomes an AccessException.
                StringTokenizer token = new StringTokenizer(temp.trim(), String.valueOf(delim));
                String tok = token.nextToken();

                log.info("Oper/User Token received");

                SBUser.setPassword(tok);
            } catch (NoSuchElementException nse) {
                throw new AccessException("There is no token generated");
            }
        } else {
            // Server-side error: the buffer is logged and the server's error text is passed up as
            // an AccessException.
            log.error("Error in result of token call");
            log.error("Returned data is [" + data.getDataBuffer() + "]");

            throw new AccessException(data.getError());
        }
    }

    /**
     * Returns the Installable implementations for the products in the given
     * module list.
     */
    public Installable[] getAvailableModules(String moduleList) {
        // Resolves each comma-separated module name to an Installable, records names not listed as
        // installed, writes them back to the installed products file and asks the user how to
        // proceed. The returned array may be shortened to only the successful installs when the
        // user picks Cancel.
        StringTokenizer moduleTokens = new StringTokenizer(moduleList, ",");
        Properties htmlDirectory = new Properties();
        Properties prod_names_new_old = new Properties();
        Properties htmlClassDirectory = new Properties();
        String installedProductsFile = "";

        try {
            // Non-HTML clients load three property sets: installed products, new-to-old product
            // names and module main classes.
            if (!HTMLClient) {
                if ("true".equalsIgnoreCase(System.getProperty("isStandAloneMode"))) {
                    // In stand-alone mode the resources come from the context class loader, and
                    // the path written back later is relative.
                    installedProductsFile = "properties/esd/installed_products.properties";
                    loadAndClose(htmlDirectory, Thread.currentThread().getContextClassLoader().getResourceAsStream(
                            "properties/esd/installed_products.properties"));
                    loadAndClose(prod_names_new_old, Thread.currentThread().getContextClassLoader().getResourceAsStream(
                            "properties/esd/new_product_names.properties"));
                    loadAndClose(htmlClassDirectory, Thread.currentThread().getContextClassLoader().getResourceAsStream(
                            "properties/Framework/modules_main_classes.properties"));
                } else {
                    // Otherwise the absolute file path of the installed products resource is kept
                    // so the updated list can be written back to it.
                    installedProductsFile = new File(ClassLoader.getSystemResource(
                            "properties" + System.getProperty("file.separator") + "esd"
                                    + System.getProperty("file.separator") + "installed_products.properties").getFile())
                            .getAbsolutePath();
                    loadAndClose(htmlDirectory, ClassLoader.getSystemResourceAsStream("properties"
                            + System.getProperty("file.separator") + "esd" + System.getProperty("file.separator")
                            + "installed_products.properties"));
                    loadAndClose(prod_names_new_old, ClassLoader.getSystemResourceAsStream("properties"
                            + System.getProperty("file.separator") + "esd" + System.getProperty("file.separator")
                            + "new_product_names.properties"));
                    loadAndClose(htmlClassDirectory, ClassLoader.getSystemResourceAsStream("properties"
                            + System.getProperty("file.separator") + "Framework"
                            + System.getProperty("file.separator") + "modules_main_classes.properties"));
                }
            } else {
                // The HTML client loads only the class directory, so prod_names_new_old and
                // htmlDirectory stay empty on this path.
                loadAndClose(htmlClassDirectory, Thread.currentThread().getContextClassLoader().getResource(
                        "modules_main_classes.properties").openStream());
            }
        } catch (IOException ioe) {
            // A load failure is only printed; the loop below then runs with whatever properties
            // were loaded.
            ioe.printStackTrace();
        }

        int x = 0;
        Module nextModule = null;
        // Sized by the token count; x counts successful installs, so slots past x stay null.
        Installable[] installed = new Installable[moduleTokens.countTokens()];
        // List to store prodcuts that was NOT installed
        Vector notInstalled = new Vector();
        // List to store installed prodcuts
        Vector onceInstalled = new Vector();
        String mesageBody = "Click 'OK' and access the product from the Business Online icon on your desktop.";
        // 0 means only an information message is shown
        int buttonOptionType = 0;
        int numberOfProducts = installed.length;
        // The ProgressBar needs to be launched only If we have
        // something to process.
        if (numberOfProducts > 0 && "true".equalsIgnoreCase(System.getProperty("isStandAloneMode"))) {
            stopProgressBarAnimation = false;
            launchProgressDialog(progressFrame);
        }
        while (moduleTokens.hasMoreElements()) {
            String temp = String.valueOf(moduleTokens.nextElement());
            // Module tokens are translated through new_product_names; on the non-HTML path a token
            // with no mapping is skipped.
            String moduleName = prod_names_new_old.getProperty(temp);
            if (!HTMLClient && moduleName == null) {
                continue;
            }
            if (!HTMLClient) {
                // A product listed in installed_products is installed through its main class,
                // looked up by the original token.
                if (htmlDirectory.containsKey(moduleName)) {
                    // update progres bar and label
                    if ("true".equalsIgnoreCase(System.getProperty("isStandAloneMode")) && numberOfProducts > 0) {
                        // Update the progress label displaying the
                        // currently updated product
                        updateProgressDialog(progressFrame, "Updating Product " + (x + 1) + " Of " + numberOfProducts + " ...", positionForLblProgressDescr);
                        // Update the progress label displaying which
                        // product is being updated
                        updateProgressDialog(progressFrame, "Busy with ... " + moduleName.toUpperCase()  + ".", positionForLblCurrentProductDescr);
                    }
                    // Overwrite all message boxes
                    mesageBody = "Click 'Cancel' to continue without these modules or <br> Click 'OK' and access the product from the Business Online icon on your desktop.";
                    // With OK, CANCEL option message box buttons
                    buttonOptionType = JOptionPane.OK_CANCEL_OPTION;                    
                    // The class name comes from modules_main_classes under the original token, not
                    // the translated name.
                    nextModule = new Module(htmlClassDirectory.getProperty(temp));
                    try {
                        // Install product
                        installed[x] = nextModule.getInstallable();
                        // x only advances on success, so a failed install leaves its slot for the
                        // next module.
                        onceInstalled.add(installed[x++]);
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        // A failure is reported to the user and the loop continues with the next
                        // module.
                        SBException.showError(ex);
                    }
                } else {
                    // Missing products are listed for the message and added to htmlDirectory as
                    // "<name>.properties", so the written file records them.
                    notInstalled.add(moduleName);
                    htmlDirectory.setProperty(moduleName, moduleName + ".properties");
                }
            } else {
                nextModule = new Module(htmlClassDirectory.getProperty(temp));

                try {
                    installed[x] = nextModule.getInstallable();
                    onceInstalled.add(installed[x++]);
                } catch (Exception ex) {
                    ex.printStackTrace();

                    SBException.showError(ex);
                }
            }
        }
        // ProgressBar animation Cancel
        if (numberOfProducts > 0 && "true".equalsIgnoreCase(System.getProperty("isStandAloneMode"))) {
            try {
                // Stop the thread
            	stopProgressBarAnimation = true;
            	progressFrame.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }

        // The installed products file is rewritten and the user is told only when some product was
        // missing.
        if (notInstalled.size() != 0) {
            try {
                FileOutputStream out = new FileOutputStream(installedProductsFile);
                try {
                    htmlDirectory.store(out, createFileHeader());
                } finally {
                    out.close();
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            String message = "<html>" + "<body>" + "<div align='center'>" + "<font color='#000066'>" 
            	+ "You need additional modules installed in order to use " + notInstalled.toString() + " that have not been installed yet. <br>" 
            	+ mesageBody + "<br>" + "</body>" + "</html>";

            int yesOrNo;
            if (buttonOptionType == 0) {
                // we use only "OK" button if there were not installed ESD
                // products
                yesOrNo = buttonOptionType;
                JOptionPane.showMessageDialog(this, message, "Business Online", JOptionPane.INFORMATION_MESSAGE);
            } else {
                 yesOrNo = JOptionPane.showConfirmDialog(this, message, "Business Online",
                            buttonOptionType, JOptionPane.INFORMATION_MESSAGE);
            }

            // OK exits the application; Cancel rebuilds the array from onceInstalled so it holds
            // only the successful installs, in order.
            if (yesOrNo == JOptionPane.YES_OPTION) {
                System.exit(0);

            } else if (yesOrNo == JOptionPane.CANCEL_OPTION) {
                Enumeration en = onceInstalled.elements();
                installed = new Installable[onceInstalled.size()];

                int i = 0;
                while (en.hasMoreElements()) {
                    installed[i++] = (Installable) en.nextElement();

                }
            } else if (yesOrNo == JOptionPane.CLOSED_OPTION) {
                int i = 0;
            }
        }

        return installed;
    }

    /**
     * Closes the stream even when loading throws; a null stream is not closed.
     */
    private static void loadAndClose(Properties props, InputStream in) throws IOException {
        try {
            props.load(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Written as the comment block at the top of the installed products file by Properties.store.
     */
    protected String createFileHeader() {
        String header = "Acme Financial Services \n"
                + "#Electronic Software Distribution\n#Computer Generated file - DO NOT DELETE !";
        return header;
    }

    /**
     * Retrive Window parent for given component
     */
    private static Window getWindowForComponent(Component parentComponent) {
        // Recurses up the parent chain until a Frame or Dialog is reached.
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
            return (Window) parentComponent;
        } else
            return getWindowForComponent(parentComponent.getParent());

    }

    /**
     * Dispatches on which of the three buttons fired the event.
     */
    public void actionPerformed(ActionEvent ev) {
        Object source = ev.getSource();

        if (source.equals(btnOK)) {
            /** Get information from the selected row */
            HashMap row = grid.getSelectedRow();

            /** Get wait cursor */
            SBWaitCursor c = new SBWaitCursor(ev);

            btnOK.setEnabled(false);
            grid.resetScrollPane();

            try {
                // The selected row is copied into SBUser first, because the token request reads
                // SBUser.getUser.
                SBUser.setUser(String.valueOf(row.get(COL_USER_ID)));
                SBUser.setUserName(String.valueOf(row.get(COL_USER_NAME)));
                SBUser.setCustomerId(String.valueOf(row.get(COL_CUST_ID)));
                SBUser.setUserType(String.valueOf(row.get(COL_USER_TYPE)));
                SBUser.setLockoutSubscrption(String.valueOf(row.get(COL_LOCK_SUBSCRIP)));
                /**
                 * Request token for user selected
                 */
                this.getToken(SBUser.getUser(), SBUser.getOperID());

                boolean valid = true;
                boolean isLocked = false;

                // enable the lockout monitor for users subscribed to lockout
                if (SBUser.getLockoutSubscrption().equalsIgnoreCase("Y")) {
                    isLocked = true;
                    valid = false == new LockoutSubscription().isLocked();//true means user is unlocked
                }

                if (valid) {
                    // The profile is set before modules are resolved; the modules are stored even
                    // when the profile call returns false.
                    boolean b = UserProfileManager.setProfile(SBUser.getUser(), operatorID);

                    SBUser.setAvailableModules(getAvailableModules(String.valueOf(row.get(COL_MODULE_LIST))));

                    if (b) {
                        dataAvailable = true;
                        this.dispose();
                    } else {
                        JOptionPane.showMessageDialog(this, "Unable to get profile information");
                    }

                } else {
                    // A locked user leaves the lockout monitor disabled.
                    isLocked = false;
                }
                LockoutMonitor.INSTANCE.setEnabled(isLocked);

            } catch (AccessException ex) {
                SBException.showError(ex);
            }

            // Whatever the outcome, the cursor is restored and the selection cleared, so OK needs
            // a new selection to be enabled.
            c.reset();

            // reset the selection
            grid.setSelectedRow(-1);

        } else if (source.equals(btnCancel)) {
            // Cancel drops the shared progress frame, marks no data and hides the dialog, which
            // returns control to the modal caller.
            progressFrame.dispose();
            dataAvailable = false;

            this.setVisible(false);

        } else if (source.equals(btnHelp)) {
            // Opens the log-in help page.
            SBHelp.openHelpURL("log_in.html");
        }
    }

    /** Row selection listener */
    public void valueChanged(ListSelectionEvent lse) {
        // Runs on each grid selection change; an empty or null row leaves the OK button as it is.
        HashMap row = grid.getSelectedRow();

        if (row != null) {
            if (row.size() != 0) {
                String temp = String.valueOf(row.get(COL_USER_SUSPEND));
                String userName = String.valueOf(row.get(COL_USER_NAME));

                // A suspended user ("Y") gets a message, the selection is cleared and OK stays
                // disabled.
                if (temp.equals("Y")) {
                    JOptionPane.showMessageDialog(this, "Your user profile has been suspended. Please contact the Call Centre");
                    grid.setSelectedRow(-1);
                    btnOK.setEnabled(false);
                    btnOK.setToolTipText("Select a user");
                } else {
                    btnOK.setEnabled(true);
                    btnOK.setToolTipText("Click to proceed as " + userName);
                }
            }
        }
    }

    /**
     * @param progressFrame
     *            the frame holding the progress bar
     */
    private static void launchProgressDialog(final JFrame progressFrame) {
        // Show and animate the progress frame on a worker thread
		SwingWorker w = new SwingWorker() {
            // Runs on the worker thread: shows the frame and then blocks in animateProgressBar
            // until stopProgressBarAnimation is set.
            public Object construct() {
            	// Show it.
                progressFrame.show();
                //Display the window.
                progressFrame.pack();
                progressFrame.toFront();
                animateProgressBar(progressFrame);
                return null;
            }
        };
        w.start();
        
        //Watch for window events.
        progressFrame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }

    /**
     * Replaces the text of the label at the given content-pane index and repacks the frame to fit
     * it.
     */
    private static void updateProgressDialog(final JFrame progressFrame, final String text, final int position) {
        ((JLabel) progressFrame.getContentPane().getComponent(position)).setText(text);
        //Display the window.
        progressFrame.pack();
        return;
    }

    /**
     * Moves the bar one step every 250 ms from 1 up to 10, then down to 0 and back up, a full
     * cycle of 20 steps taking about five seconds. The loop ends when the flag is set or the
     * thread is interrupted, and the frame is disposed in either case.
     */
    private static void animateProgressBar(JFrame progressFrame) {
        int delta = 1;
        try {
            while (!stopProgressBarAnimation) {                          
                boundedModel.setValue(boundedModel.getValue() + delta);
                if (boundedModel.getValue() == boundedModel.getMaximum())
                    delta = -1;
                if (boundedModel.getValue() == boundedModel.getMinimum())
                    delta = 1;
                progressFrame.update(progressFrame.getGraphics());
                Thread.sleep(250);
                progressFrame.update(progressFrame.getGraphics());
            }
        } catch (InterruptedException ie) {
            return;
        } finally {
        	progressFrame.dispose();
        }
    }

    /**
     * Loads the small logo and waits for it through a MediaTracker; an interrupt or a null image
     * is ignored and the image is returned as it is.
     */
    public Image getIcon() throws MalformedURLException {
        Image img  = ImageProvider.getInstance().getImage("logo_small.png");
        try
        {
            MediaTracker mediaTracker = new MediaTracker( this );
    
            mediaTracker.addImage( img , 0 );
            try
            {
                mediaTracker.waitForID( 0 );
            }
            catch ( InterruptedException ie ) 
            {
                ;
            }
        }
        catch ( NullPointerException npe ) 
        {
            
        }
        return img;
    }
}
