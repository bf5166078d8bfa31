package za.co.quabero.dialogs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;

/**
 * Modal picker listing EFTS company codes; data is loaded by run() on its own thread and shown
 * in a grid.
 */
public class DlgGetEFTSComp extends JDialog implements SBConstants, KeyListener, Runnable {

    /**
     * Variable enterOK indicates whether ENTER will activate the OK command.
     */
    private boolean enterOK = true;

    /**
     * Variable escapeCancel indicates whether ESCAPE will activate the Cancel
     * command.
     */
    private boolean escapeCancel = false;
    private boolean f1Help = true;
    private boolean dataAvailable = false;
    private int result = 0;
    /**
     * Unused by the methods in this class.
     */
    private boolean opened = false;
    private Frame parentFrame = null;
    private String facility;
    /**
     * Lets run() wait until the constructor has built and packed the dialog before filling the
     * grid.
     */
    private WaitObject lock = new WaitObject();

    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
    public static final int BN_FIND = 1025;
    public static final int BN_SEARCH = 1026;

    SBPanel pnlMain = new SBPanel();
    BorderLayout bloPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnlDialog = new BorderLayout();
    BorderLayout bloPnlHolder = new BorderLayout();
    SBGridControl grcCodeTable = new SBGridControl();
    SBTableDataSet tdsCodeRows = new SBTableDataSet();
    StatusBar stbStatus = new StatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    Column colEFTSCompCode = new Column();
    Column colEFTSCompName = new Column();

    public DlgGetEFTSComp(JFrame parent, String title, boolean modal,
        String facility) {
        super(parent, title, modal);
        parentFrame = parent;
        this.facility = facility;
        // Started before jbInit on its own thread; run() waits on lock before it shows the rows.
        new Thread(this).start();
        try {
          jbInit();
          getContentPane().add(pnlMain, BorderLayout.CENTER);
          listenForKeys(this);
          pack();
          // Releases the wait in run(); if jbInit throws, this is skipped.
          lock.doNotify();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Method invoke. Used to create and show the dialog centred on the screen.
     *
     * @param parent         JFrame
     * @param title          String
     * @param facility       String
     *
     * @return DlgGetEFTSComp
     */
    public static DlgGetEFTSComp invoke(JFrame parent, String title, String facility) {
        DlgGetEFTSComp dialog = new DlgGetEFTSComp(parent, title, true, facility);
        // dlgSize actually holds the screen size; the dialog is centred from its packed size, e.g.
        // 1024x768 with a 420x330 dialog gives 302, 219.
        Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frmSize = dialog.getSize();
        dialog.setLocation( (dlgSize.width - frmSize.width) / 2,
            (dlgSize.height - frmSize.height) / 2);

        // Blocks here until the dialog closes because it is created modal.
        dialog.show();
        return dialog;
    }

   /**
    * Method invoke. Used to create and show the dialog at a given position.
    * @param parent         JFrame
    * @param title          String
    * @param xPos           int
    * @param yPos           int
    * @param facility       String
    *
    * @return DlgGetEFTSComp
    */
   public static DlgGetEFTSComp invoke(JFrame parent, String title, int xPos, int yPos, String facility) {
       DlgGetEFTSComp dialog = new DlgGetEFTSComp(parent, title, true, facility);
       dialog.setLocation(xPos, yPos);
       dialog.show();
       return dialog;
   }


    private void jbInit() throws Exception {
        setResizable(false);

        grcCodeTable.setDataSet(tdsCodeRows);
        grcCodeTable.setEditInPlace(false);
        grcCodeTable.setPreferredSize(new Dimension(405, 250));
        grcCodeTable.setSelectRow(true);
        grcCodeTable.setAutoEdit(false);
        grcCodeTable.setAutoAppend(false);
        grcCodeTable.setAutoInsert(false);
        grcCodeTable.setColumnCaptions(new String[] {"EFTS Company Code" ,
                                                     "EFTS Company Name"});

        colEFTSCompCode.setColumnName("EFTS Company Code");
        colEFTSCompCode.setDataType(Variant.STRING);
        colEFTSCompCode.setWidth(4);
        colEFTSCompName.setColumnName("EFTS Company Name");
        colEFTSCompName.setDataType(Variant.STRING);
        colEFTSCompName.setWidth(30);

        dlgButtonBar.setAlignmentX(Component.CENTER_ALIGNMENT);
        dlgButtonBar.setLabels(new String[] {"Search", "OK", "Cancel", "Help"});
        dlgButtonBar.addActionListener(new DlgGetEFTSComp_dlgButtonBar_actionAdapter(this));
        // Kept off until displayData loads rows, so neither the button nor Enter can confirm an
        // empty selection.
        setOkEnabled(false);    // Disabled at start because dataset is empty.
        pnlHolder.setLayout(bloPnlHolder);
        pnlDialog.setLayout(bloPnlDialog);
        pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(grcCodeTable, BorderLayout.CENTER);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(stbStatus, BorderLayout.SOUTH);

        // The column names must match the strings passed to getDataColumn, such as "EFTS Company
        // Code" in getData.
        tdsCodeRows.setColumns(new
                               Column[] {colEFTSCompCode, colEFTSCompName});

        stbStatus.setForeground(new Color(0, 0, 127));
        this.addWindowListener(new DlgGetEFTSComp_windowAdapter(this));
        pnlHolder.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        dlgButtonBar.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        stbStatus.setBackground(Color.white);
    }

    /**
     * Method isDataAvailable.
     * @return boolean
     */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * Method setDataAvailable.
     * @param b
     */
    protected synchronized void setDataAvailable(boolean b) {
        dataAvailable = b;
    }

    /**
     * Method getData.
     * @return String
     */
    public String getData() {
        return getDataColumn("EFTS Company Code");
    }

    /**
     * Method getDataColumn.
     * @param columnName
     * @return String
     */
    public String getDataColumn(String columnName) {
        // An unfilled Variant is returned as text when the column is missing; a failed read gives
        // null.
        Variant v = new Variant();

        try {
           int columnNo = tdsCodeRows.indexOfColumn(columnName);
            if (columnNo == -1) {
                System.err.println("Column " + columnName + " not found");
            }
            else {
                // Reads from the grid's current row, so the result follows whatever row is
                // selected.
                tdsCodeRows.getVariant(columnNo, tdsCodeRows.getRow(), v);
                // Marks data available on any successful read, even if the dialog was cancelled.
                setDataAvailable(true);
            }
        }
        catch(DataSetException e) {
            System.err.println(e);
            setDataAvailable(false);
            return null;
        }

        return v.toString();
    }

    void btnOK_actionPerformed(ActionEvent e) {
        result = 1;
        setDataAvailable(true);
        dispose();
    }

    void btnCancel_actionPerformed(ActionEvent e) {
        result = 4;
        setDataAvailable(false);
        dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Account_Management"+
            Session.getHostFileSeparator()+"accsel.html");
    }

    /**
     * Search leaves the dialog open and sets result to BN_SEARCH until OK or Cancel replaces it.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
         new SBSearchGrid(parentFrame, grcCodeTable).setVisible(true);
         result = BN_SEARCH;
     }


    /**
     * Method getResult.
     * @return int
     */
    public int getResult() {
        return result;
    }

    /**
     * Commands are matched without regard to case, so button labels and key-generated commands
     * share this path.
     */
    void processActionEvent(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            btnOK_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            btnCancel_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            btnHelp_actionPerformed(e);
        }
        else  if (e.getActionCommand().equalsIgnoreCase("Search")) {
            btnSearch_actionPerformed(e);
        }
    }

    /**
     * Method setSBData.
     * @param data
     * @param clear
     * @throws DataSetException
     */
    protected synchronized void setSBData(SBData data, boolean clear) throws
        DataSetException {
        tdsCodeRows.setSBData(data, clear);
    }

    /* Set up so all keys pressed are listened for (not just when component has focus) */
    protected void listenForKeys(Component comp) {
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if (comp instanceof Container) {
            Container container = (Container)comp;
            int nChildren = container.getComponentCount();
            for (int i = 0; i < nChildren; i++) {
                listenForKeys(container.getComponent(i));
            }
        }
    }

    /**
     * Method keyPressed.
     * @param e
     */
    public void keyPressed(KeyEvent e) {
        // Escape is off by default in this dialog (escapeCancel false), so only the Cancel button
        // or closing the window cancels.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
            (e.getModifiers() &
             (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
              InputEvent.ALT_MASK)) == 0) { //ESCAPE
            processActionEvent(new ActionEvent(e.getSource(),
                                               ActionEvent.ACTION_PERFORMED,
                                               CANCEL_COMMAND));
        }
        else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK &&
                 (e.getModifiers() &
                  (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) { //ENTER
            // Plain Enter means OK except in an AWT TextArea, where Ctrl+Enter is required.
            if (( (e.getModifiers() & InputEvent.CTRL_MASK) != 0) ==
                (e.getSource() instanceof TextArea)) {
                processActionEvent(new ActionEvent(e.getSource(),
                                                   ActionEvent.ACTION_PERFORMED,
                                                   OK_COMMAND));
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
                 (e.getModifiers() &
                  (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
                   InputEvent.ALT_MASK)) == 0) {
            processActionEvent(new ActionEvent(e.getSource(),
                                               ActionEvent.ACTION_PERFORMED,
                                               HELP_COMMAND));
        }
    }

    /**
     * Method keyTyped.
     * @param e
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Method keyReleased.
     * @param e
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Method setOkEnabled.
     * @param b
     */
    public void setOkEnabled(boolean b) {
        // Keeps the Enter shortcut in step with the OK button's enabled state.
        dlgButtonBar.setButtonEnabled("ok", b);
        this.enterOK = b;
    }

    /**
     * Method showStatus.
     * @param status
     */
    private synchronized void showStatus(String status) {
        stbStatus.setText(status);
    }

    /**
     * Method getMFData.
     * @return SBData
     */
    private SBData getMFData() {
        // The finally block clears this status whether the request succeeds or throws.
        showStatus("Loading data...");
        SBParams params = new SBParams();
        SBData data = null;

        try {
            params.setMessageId("N LIST EFTS COMPANY CODES");
            // User and operator IDs are formatted to 5 characters and EOF to 1 before being sent.
            params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0,
                5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                0, 5));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));

            data = BebSession.getSBOrbClient(params).getData(params);

            return data;
        }
        finally {
            showStatus("");
        }
    }

    /**
     * Method displayData.
     * @param data
     */
    private synchronized void displayData(SBData data) {
        try {
            // The true flag clears existing rows before loading the reply.
            setSBData(data, true);
            setDataAvailable(true);
            setOkEnabled(true);
        }
        catch(DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Loads the company codes from the mainframe and shows them in the grid.
     */
    public void run() { //Runnable interface method
        // Runs on its own thread, so the mainframe request does not block the user interface.
        final SBData data = getMFData();
        // A null reply from getData would throw here.
        if(!data.hasError()) {
            // Waits for the doNotify at the end of the constructor.
            lock.doWait(); //don't want to paint until this screen is painted (pack())
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    displayData(data); //also loads up grid
                }
            });
        }
        else
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    SBException.showError(data.getError());
                }
            });
    }

    /**
     * Method windowClosing.
     * @param e
     */
    void windowClosing(WindowEvent e) {
        dispose();
    }
}
