/*
 * Shows a modal dialog that fetches the account numbers for the current user and a given origin
 * file from a host service, lists them in a one-column grid and lets the user pick one. The
 * constructor builds the components, attaches this dialog as key listener to every component and
 * starts a loader thread whose run calls getMFData, then hands the reply to displayData on the
 * event thread. Button clicks and the Escape, Enter and F1 keys all go through processActionEvent,
 * which sets result and dataAvailable before disposing. Callers use invoke, which returns only
 * after the modal dialog closes, then read getResult and getData.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * The <code>DlgGetAccNo</code> class is responsible for retrieving Account
 * Numbers for the current user and the given origin file
 *
 */
public class DlgGetAccNo extends JDialog implements SBConstants, KeyListener,Runnable
{
    /**
     * These flags decide which keys keyPressed turns into commands; enterOK is kept equal to the
     * OK button's enabled state by setOkEnabled.
     */
    private boolean enterOK, escapeCancel, f1Help;

    /**
     * Set true once rows are loaded, by OK or by a successful column read, and false by Cancel.
     */
    private boolean dataAvailable = false;

    /**
     * Stays 0 until a handler sets it: 1 for OK, 4 for Cancel, BN_SEARCH after a search.
     */
    private int  result = 0;

    private boolean opened = false;

    /**
     * Used as the owner of the search grid window.
     */
    private javax.swing.JFrame parentFrame=null;

    private String facility;
    private String sMsgID;
    /**
     * Sent to the host as ORIGIN-ID, cut or padded to 4 characters.
     */
    private String sFile;

    /**
     * These strings label the buttons, and processActionEvent matches them ignoring case.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    public static final int BN_FIND = 1025;
    public static final int BN_SEARCH = 1026;

    public DlgGetAccNo(javax.swing.JFrame frame,
                       String title,
                       String sFile,
                       boolean modal,String facility)
    {
        super(frame, title, modal);
        this.parentFrame=frame;
        enterOK = true;
        // Escape does nothing unless escapeCancel is set true.
        escapeCancel = false;
        f1Help = true;

        this.facility=facility;
        this.sFile=sFile;

        // The loader runs on its own thread, started below once jbInit and pack have built the
        // dialog, and the grid is filled on the event thread.

        try
        {
            jbInit();
            // Added before listenForKeys and pack, so every child gets the key listener and the
            // size takes in the whole panel.
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            listenForKeys(this);
            pack();
            // If jbInit throws, this is skipped and the loader never starts or fills the
            // grid.
            new Thread(this).start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Because the dialog is modal, show blocks until dispose, so the dialog returned is already
     * closed. For example, a 1024x768 screen and a 420x320 dialog give a location of (302, 224).
     */
    public static DlgGetAccNo invoke(javax.swing.JFrame frame,
                                     String title,
                                     String sFile,
                                     String facility)
    {
        DlgGetAccNo dlg = new DlgGetAccNo(frame, title, sFile, true,facility);
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension frameSize = dlg.getSize();
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlg.show();
        return dlg;
    }

    /**
     * Same as the other invoke, but places the dialog at the given screen point.
     */
    public static DlgGetAccNo invoke(javax.swing.JFrame frame,
                                     String title,
                                     String sFile,
                                     int x,
                                     int y,String facility)
    {
        DlgGetAccNo dlg = new DlgGetAccNo(frame, title, sFile, true, facility);
        dlg.setLocation(x, y);
        dlg.show();
        return dlg;
    }

    /**
     * Field initialisers run before the constructor body, so these exist when jbInit uses them.
     */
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
    /**
     * The single string column that getData reads.
     */
    Column colAccNo = new Column();

    private void jbInit() throws Exception
    {
        setResizable(false);
        grcCodeTable.setDataSet(tdsCodeRows);
        grcCodeTable.setEditInPlace(false);
        grcCodeTable.setPreferredSize(new Dimension(405, 250));
        // Whole-row selection with editing, appending and inserting off keeps the grid read-only.
        grcCodeTable.setSelectRow(true);
        grcCodeTable.setAutoEdit(false);
        grcCodeTable.setAutoAppend(false);
        grcCodeTable.setAutoInsert(false);
        grcCodeTable.setColumnCaptions(new String[]{"Account Number"});
        colAccNo.setColumnName("Account Number");
        colAccNo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccNo.setWidth(20);
        dlgButtonBar.setAlignmentX((float) 0.5);
        dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.addActionListener(new za.co.melnovan.main.DlgGetAccNo_dlgButtonBar_actionAdapter(this));

        // OK and Enter stay off until displayData has loaded rows.
        setOkEnabled(false);

        pnlHolder.setLayout(bloPnlHolder);
        pnlDialog.setLayout(bloPnlDialog);
        pnlMain.setLayout(bloPnlMain);

        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(grcCodeTable, BorderLayout.CENTER);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(stbStatus, BorderLayout.SOUTH);
        // The dataset gets its only column here.
        tdsCodeRows.setColumns(new Column[]{colAccNo});
        stbStatus.setForeground(new Color(0, 0, 127));
        addWindowListener(new za.co.melnovan.main.DlgGetAccNo_windowAdapter(this));

    }
//
//  Access from outside - but we need to wait for the data to be transferred.
//
    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    protected synchronized void setDataAvailable(boolean flg)
    {
        dataAvailable = flg;
    }

    public String getData()
    {
        // Reads the account number of the grid's current row.
        String acc_no=getDataColumn("Account Number");

        return acc_no;
    }

    /**
     * Finds the column's index, then copies the value at the dataset's current row into a Variant.
     * If the column is missing or the read throws, an unfilled Variant's text is returned instead.
     * A successful read also marks data available.
     */
    public String getDataColumn(String colName)
    {
        Variant v = new Variant();
        try
        {
            int colNum = tdsCodeRows.indexOfColumn(colName);
            if (colNum == -1)
            {
                System.err.println("Column " + colName + " not found");
            }
            else
            {
                tdsCodeRows.getVariant(colNum, tdsCodeRows.getRow(), v);
                setDataAvailable(true);
            }
        }
        catch (DataSetException ds)
        {
            System.err.println(ds);
        }

        return v.toString();
    }

    void btnOK_actionPerformed(ActionEvent e)
    {
        // Dispose ends the modal show, letting invoke return.
        result = 1;
        setDataAvailable(true);
        dispose();
    }

    void btnCancel_actionPerformed(ActionEvent e)
    {
        result = 4;
        setDataAvailable(false);
        dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e)
    {
        // The help path is built with the host's file separator.
        SBHelp.openHelpURL("self_service_help"+Session.getHostFileSeparator()+"accsel.html");
    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
    		// Opens a search window over this grid; the dialog stays open afterwards.
    		new SBSearchGrid(parentFrame, this.grcCodeTable).setVisible(true);
        result = BN_SEARCH;
    }

    public int getResult()
    {
        return result;
    }

    // Event Handling
    void processActionEvent(ActionEvent e)
    {
        // Commands are matched ignoring case, and an unmatched command is ignored.
        if (e.getActionCommand().equalsIgnoreCase("ok"))
        {
            btnOK_actionPerformed(e);
        }
        else
        if (e.getActionCommand().equalsIgnoreCase("cancel"))
        {
            btnCancel_actionPerformed(e);
        }
        else
        if (e.getActionCommand().equalsIgnoreCase("help"))
        {
            btnHelp_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase("search"))
        {
            btnSearch_actionPerformed(e);
        }
    }

    void windowClosing(WindowEvent e)
    {
        // Closing the window sets no result, so getResult keeps its last value, 0 if no button was
        // used.
        dispose();
    }

    protected synchronized void setSBData(za.co.quabero.orb.SBData data, boolean exists) throws com.borland.dx.dataset.DataSetException
    {
        // Loads the host reply into the dataset that backs the grid.
        tdsCodeRows.setSBData(data, exists);
    }

    /**
     * Walks the whole component tree recursively so key presses anywhere in the dialog reach
     * keyPressed.
     */
    protected void listenForKeys(java.awt.Component c)
    {
        // So we don't double up on keyListeners
        c.removeKeyListener(this);
        c.addKeyListener(this);
        if (c instanceof java.awt.Container)
        {
            java.awt.Container cont = (java.awt.Container) c;
            int children = cont.getComponentCount();
            for (int i = 0; i < children; i++)
            {
                listenForKeys(cont.getComponent(i));
            }
        }
    }

    public void keyPressed(final KeyEvent e)
    {
        // Escape cancels and F1 opens help only with no Shift, Ctrl or Alt held. Enter is refused
        // with Shift or Alt, and Ctrl is checked in the inner test.
        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && !(((e.getModifiers() & Event.SHIFT_MASK) != 0) || ((e.getModifiers() & Event.CTRL_MASK) != 0) || ((e.getModifiers() & Event.ALT_MASK) != 0)))
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Cancel"));
        else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && !(((e.getModifiers() & Event.SHIFT_MASK) != 0) || ((e.getModifiers() & Event.ALT_MASK) != 0)))
        {
            // Text areas need Ctrl-Enter, everything else plain Enter
            if (((e.getModifiers() & Event.CTRL_MASK) != 0) == (e.getSource() instanceof java.awt.TextArea))
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
        }
        else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && !(((e.getModifiers() & Event.SHIFT_MASK) != 0) || ((e.getModifiers() & Event.CTRL_MASK) != 0) || ((e.getModifiers() & Event.ALT_MASK) != 0)))
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Help"));
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Keeps the OK button and the Enter shortcut in step.
     */
    public void setOkEnabled(boolean enabled)
    {
        dlgButtonBar.setButtonEnabled("ok", enabled);
        enterOK = enabled;
    }

    /**
     * Called from the loader thread, so it is synchronized with the other dataset and status
     * updates.
     */
    private  synchronized void showStatus(String status)
    {
            stbStatus.setText(status);
    }


    /**
     * Builds the request for the host: user and operator IDs padded to 5 characters, the origin
     * file to 4, a 20-character start account and a one-character EOF flag. The status is cleared
     * in the finally block even if the call throws, and the exception then passes out of run.
     */
    private SBData getMFData()
    {
        showStatus("Loading data...");
        SBParams params = new SBParams();
        SBData   sbData = null;

        sMsgID = "N SELFSERV GET BACC ACCOUNTS";

        try
          {

             params.setMessageId(sMsgID);
             params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
             params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
             params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
             params.addParam("ORIGIN-ID", SBUtils.formatString(sFile, 0, 4));
             params.addParam("START-ACC","00000000000000000000");
             params.addParam("EOF",SBUtils.formatString("N", 0, 1));
             sbData = Session.getSBOrbClient(params).getData(params);
          }
          finally
          {
             showStatus("");
          }


   return  sbData ;

   }

  /**
   * Runs on the event thread. It loads the reply, marks the data available and enables OK; if
   * loading throws, the error is shown and OK stays disabled.
   */
  private synchronized void displayData(SBData sbData)
  {
           try
           {
           setSBData(sbData, true);
           // Set DataAvailable
           setDataAvailable(true);
           setOkEnabled(true);
          }
          catch (DataSetException dse)
          {
          SBException.showError(dse);
          }
  }

public void run() {

  // The host call runs on the loader thread, so the interface stays responsive. A null result
  // here would throw, since hasError is called without a check.
  final SBData sbData=getMFData();

  // When the reply carries an error, it is shown on the event thread, and OK remains disabled.
  if (!sbData.hasError()) {

      // The dialog was built before this thread started; fill the grid on the event thread
      javax.swing.SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              displayData(sbData);
          }
      });

      } else {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    SBException.showError(sbData.getError());
                }
            });
      }
}

}
