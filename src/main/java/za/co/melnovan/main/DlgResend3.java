/*
 * Collects a user code and a date in a dialog, which callers read back through getResult,
 * isDataAvailable and the getParm accessors. The constructor starts a background thread that asks
 * the mainframe for the codes while the layout is built. The two meet through a WaitObject, and
 * the rows are then loaded into the grid on the event thread, which enables Submit. Submit checks
 * the date against the mainframe's current date, fetched during layout, and closes with result 1
 * only when every check passes; Cancel closes with result 4.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Acts as its own KeyListener for every child component, and as the Runnable for the code-loading
 * thread.
 */
public class DlgResend3 extends JDialog implements SBConstants, KeyListener, Runnable
{
    /**
     * Enter triggers Submit only while this is true; setSubmitEnabled keeps it in step with the
     * Submit button, so it is false until the codes load.
     */
    private boolean		enterSUBMIT = true;
    /**
     * Nothing in this class sets it to true, so Escape does not cancel from the keyboard.
     */
    private boolean		escapeCancel = false;
    /**
     * Shared by the date checks; each one leaves it true when the date is rejected.
     */
    private boolean		hasError = false;
    private boolean		f1Help = true;
    private boolean		dataAvailable = false;
    /**
     * Outcome codes: 0 until a button is used, 1 after a valid Submit, 4 after Cancel, BN_SEARCH
     * after a search.
     */
    private int			result = 0;
    private boolean		opened = false;
    private Frame		parentFrame = null;
    private String		sFacility;
    private String		sService;
    private String		sServiceName;
    private String		sFile;
    private String		sFileName;
    private String		sUserCode;
    private String		sSelectDate;
    private String		sMsgID;
    String				systemsDate;
    String				systemsTime;

	/**
	 * Lets run() hold back until the constructor has built the grid.
	 */
	private WaitObject	lock = new WaitObject();
    //----- Command Identifiers -----
    static final String	CANCEL_COMMAND = "Cancel";
    static final String	SUBMIT_COMMAND = "SUBMIT";
    static final String   HELP_COMMAND = "Help";
    public static final int BN_FIND   = 1025;
    public static final int BN_SEARCH = 1026;

    SBPanel            pnlMain                     = new SBPanel();
    BorderLayout       bloPnlMain                  = new BorderLayout();
    SBBevelPanel       pnlDialog                   = new SBBevelPanel();
    SBBevelPanel       pnlHolder                   = new SBBevelPanel();
    BorderLayout       bloPnlDialog                = new BorderLayout();
    BorderLayout       bloPnlHolder				= new BorderLayout();
    SBXYLayoutG        SBXYLayoutPnlHolder			= new SBXYLayoutG();
    SBGridControl      grcCodeTable                = new SBGridControl();
    SBTableDataSet     tdsCodeRows                 = new SBTableDataSet();
    StatusBar          stbStatus                   = new StatusBar();
    SBDialogButtonBar  dlgButtonBar                = new SBDialogButtonBar();
	Column				colUserCode					= new Column();
	SBLabel				lblServiceName				= new SBLabel();
	TextField			txfServiceName				= new TextField();
	SBLabel				lblFileName                 = new SBLabel();
	TextField			txfFileName                 = new TextField();
	SBLabel				lblSelectMsg				= new SBLabel();
	SBLabel				lblSelectDate				= new SBLabel();
	SBLabel				lblSelectDateFmt			= new SBLabel();
	VerifyTextField		txfSelectDate               = new VerifyTextField();

    public DlgResend3(JFrame parent, String title, boolean modal, String sService, String sServiceName, String sFile, String sFileName, String sFacility)
    {
        super(parent,title, modal);
		parentFrame = parent;
		this.sFacility = sFacility;
		this.sService = sService;
		this.sFileName = sFileName;
		this. sServiceName = sServiceName;
		this.sFile = sFile;
		// run() loads the codes on a background thread, then waits on lock until the constructor
		// has finished, so the grid exists before data is put into it.
		new Thread(this).start();


		try
		{
			// jbInit makes a blocking mainframe call for the current date, so the dialog is not
			// packed until that call returns.
			jbInit();
			getContentPane().add(pnlMain, "Center");
			// Hooked after jbInit so the recursion reaches every child it added; components added
			// later get no key listener.
			listenForKeys(this);
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// After jbInit and pack, or after jbInit throws, so run() always gets past its wait.
			lock.doNotify();
		}
    }

    private void jbInit() throws Exception
    {
		// getCurrentDate returns true when the mainframe call fails; systemsDate then stays null.
		hasError = getCurrentDate();
		if (hasError)
		{
			hasError = true;
			MessageBox.error(this,"Mainframe error - cannot get current date for comparison");
		}
		// On failure the field starts empty; otherwise it starts at calcNewDate of the system date
		// with an offset of -1.
		String selectDate =  hasError ? "" : SBUtils.calcNewDate(systemsDate,-1);
		this.setResizable(false);
        pnlMain.setSize(new Dimension(516, 450));
		pnlMain.addComponentListener(new DlgResend3_pnlMain_componentAdapter(this));
        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(320);
        grcCodeTable.setDataSet(tdsCodeRows);
        grcCodeTable.setEditInPlace(false);
        grcCodeTable.setPreferredSize(new Dimension(405, 250));
        grcCodeTable.setSelectRow(true);
        grcCodeTable.setAutoEdit(false);
        grcCodeTable.setAutoAppend(false);
		grcCodeTable.setAutoInsert(false);
		grcCodeTable.setRowHeaderVisible(false);
		grcCodeTable.setColumnCaptions(new String[]{"User Code"});
		colUserCode.setColumnName("User Code");
		colUserCode.setDataType(Variant.STRING);
		colUserCode.setWidth(10);
		lblServiceName.setText("Service");
		lblFileName.setText("File");
		lblSelectMsg.setText("Select a User Code");
        txfServiceName.setFont(new Font("Helvetica", 0, 12));
        txfServiceName.setBackground(Color.lightGray);
        txfServiceName.setEditable(false);
        txfFileName.setFont(new Font("Helvetica", 0, 12));
        txfFileName.setBackground(Color.lightGray);
        txfFileName.setEditable(false);
		txfServiceName.setText(sServiceName);
		txfFileName.setText(sFileName);
		// Three file codes get the "Action Date" caption and every other file gets "Strip Date";
		// the field and its checks are the same either way.
		if (sFile.equalsIgnoreCase("VETR") || sFile.equalsIgnoreCase("VETD") || sFile.equalsIgnoreCase("REPT"))
			lblSelectDate.setText("Action Date");
		else
			lblSelectDate.setText("Strip Date");
		lblSelectDateFmt.setText("(CCYYMMDD)");
		txfSelectDate.setText(selectDate);
        dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
        dlgButtonBar.setLabels(new String[] {"Submit", "Cancel"});
        dlgButtonBar.addActionListener(new DlgResend3_dlgButtonBar_actionAdapter(this));
		// Submit and Enter stay off until displayData has loaded the codes.
		setSubmitEnabled(false);
        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(bloPnlDialog);
        pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, "Center");
        pnlDialog.add(pnlHolder, "Center");
		pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
		pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 40, -1, -1));
		pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 70, -1, -1));
		pnlHolder.add(txfServiceName, new SBXYConstraintsG(180, 15, 200, 20));
		pnlHolder.add(txfFileName, new SBXYConstraintsG(180, 40, 200, 20));
        pnlHolder.add(grcCodeTable, new SBXYConstraintsG(180, 70, 88, 180));
        pnlHolder.add(lblSelectDate, new SBXYConstraintsG(26, 260, -1, -1));
        pnlHolder.add(txfSelectDate, new SBXYConstraintsG(180, 260, 75, 20));
        pnlHolder.add(lblSelectDateFmt, new SBXYConstraintsG(270, 260, -1, -1));
        pnlDialog.add(dlgButtonBar, "South");
        pnlMain.add(stbStatus, "South");
        // One string column whose name matches the grid caption; getDataColumn looks it up by that
        // name.
        tdsCodeRows.setColumns(new Column[] {colUserCode});
        stbStatus.setForeground(new Color(0, 0, 127));
		addWindowListener(new DlgResend3_windowAdapter(this));
    }

	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	protected synchronized void setDataAvailable(boolean dataAvailable)
	{
		this.dataAvailable = dataAvailable;
	}

	/**
	 * Positional parameters for the caller: only getParm2 (selected code) and getParm3 (date text)
	 * carry values, and the rest return a single space.
	 */
	public String getParm1()
	{
		return " ";
	}

	public String getParm2()
	{
		// Goes through getDataColumn, so reading it also sets dataAvailable to true.
		return getDataColumn("User Code");
	}

	public String getParm3()
	{
		return txfSelectDate.getText();
	}

	public String getParm4()
	{
		return " ";
	}

	public String getParm5()
	{
		return " ";
	}

	public String getParm6()
	{
		return " ";
	}

	public String getParm7()
	{
		return " ";
	}

	public String getParm8()
	{
		return " ";
	}

	public String getParm9()
	{
		return " ";
	}

	/**
	 * Reads the named column at the dataset's current row, which follows the grid selection. If
	 * the column is missing or the read throws, the text of the empty Variant is returned and
	 * dataAvailable is left unchanged.
	 */
	public String getDataColumn(String name)
	{
		Variant v = new Variant();

		try
		{
			int col = tdsCodeRows.indexOfColumn(name);
			if (col == -1)
				System.err.println("Column " + name + " not found");
			else
			{
				tdsCodeRows.getVariant(col, tdsCodeRows.getRow(), v);
				setDataAvailable(true);
			}
		}
		catch (DataSetException dse)
		{
			System.err.println(dse);
		}
		return (v.toString());
	}

	void btnSUBMIT_actionPerformed(ActionEvent e)
	{
		// validateSelectDate returns true when the date is rejected, so the dialog then stays open
		// with focus on the date field; only a valid date sets result 1 and closes it.
		if (!validateSelectDate(txfSelectDate.getText()))
		{
			result = 1;
			setDataAvailable(true);
			dispose();
		}
	}

	void btnCancel_actionPerformed(ActionEvent e)
	{
		result = 4;
		setDataAvailable(false);
		dispose();
	}

    void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() + "self_resend3.html");
    }

	void btnSearch_actionPerformed(ActionEvent e)
	{
		// The search grid works on this dialog's own grid; result becomes BN_SEARCH but the dialog
		// stays open.
		SBSearchGrid SBSearch = new SBSearchGrid(parentFrame,grcCodeTable);
		SBSearch.setVisible(true);
 		result = BN_SEARCH;
    }

	public int getResult()
	{
		return result;
	}

	/**
	 * On success the reply's first two fields are stored as systemsDate and systemsTime, which the
	 * date checks read later.
	 */
	boolean getCurrentDate()		// read current date / time
	{
		boolean rc = false;		//error return
		SBData sbdata;
		try
		{
			SBParams sbparams = new SBParams();
			sbparams.setMessageId("N GET DATE TIME");
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			sbdata = Session.getSBOrbClient(sbparams).getData(sbparams);
			if(!sbdata.hasError())
			{
				systemsDate = sbdata.nextField();
				systemsTime = sbdata.nextField();
				rc = false;
			}
			else
			{
				if(sbdata.hasError())
					MessageBox.error(this,sbdata.getError());
				else MessageBox.error(this,"No Data Available");
				rc = true;
			}

		}
		catch(Exception e)
		{
			SBException.showError(e);
			rc = true;
		}
		return rc;
	}

	boolean checkCurrentFuture(String date)	// check date is not after current date
	{
		// Compares the dates as numbers, which orders CCYYMMDD strings correctly because each has
		// eight digits; non-digits would throw, so validateSelectDate checks the format first. It
		// only ever sets hasError, and validateSelectDate clears it before the first check.
		long todaysdate = Long.valueOf(systemsDate).longValue();
		long pickdate = Long.valueOf(date).longValue();
		if (pickdate > todaysdate)
			hasError = true;
		return hasError;
	}

	boolean checkGreater1Mth(String date)	// check date is not more than 30 days ago
	{
		boolean todaysdate = false;
		try
		{
			// SBUtils decides the 30-day window; on a connection failure the error is shown and
			// false is returned.
			todaysdate = SBUtils.checkDateWithinSystemDays(systemsDate,date,30);
		}
		catch (MainframeConnectionException e)
		{
			SBException.showError(e);
		}
		return	todaysdate;
	}

	/**
	 * Returns true when the date is rejected. The checks run in order: system date present,
	 * CCYYMMDD format, not after today, numeric floor, then the 30-day window. Each stops at the
	 * first failure with a message and focus on the date field.
	 */
	public boolean validateSelectDate(String sSelectDate)	// verify date x < 30 days ago
	{
		hasError = false;
		if (systemsDate == null)
		{
			MessageBox.error(DlgResend3.this,"Mainframe error - cannot get current date for comparison");
			hasError = true;
			return hasError;
		}
		hasError = !SBUtils.checkDateCCYYMMDD(sSelectDate);
		if (hasError)
		{
			MessageBox.error(DlgResend3.this,"Selected date format must be CCYYMMDD");
			txfSelectDate.requestFocus();
			return hasError;
		}
		hasError = checkCurrentFuture(sSelectDate);
		if (hasError)
		{
			MessageBox.error(DlgResend3.this,"Selected date cannot be future dated");
			txfSelectDate.requestFocus();
			return hasError;
		}
		// Any value numerically below 20000000 gets the 30-day message without reaching the
		// library check.
		if (Long.valueOf(sSelectDate).longValue() < 20000000)
		{
			MessageBox.error(DlgResend3.this,"Selected date cannot be more than 30 days in the past");
			txfSelectDate.requestFocus();
			hasError = true;
			return hasError;
		}
		hasError = checkGreater1Mth(sSelectDate);
		if (hasError)
		{
			MessageBox.error(DlgResend3.this,"Selected date cannot be more than 30 days in the past");
			txfSelectDate.requestFocus();
		}
		return hasError;
	}

	/**
	 * Dispatches button and keyboard commands to their handlers.
	 */
	void processActionEvent(ActionEvent e)
    {
		// Matching ignores case, so the keyboard's "SUBMIT" and the button bar's commands reach
		// the same handlers; unknown commands are ignored.
		if(e.getActionCommand().equalsIgnoreCase("submit"))
			btnSUBMIT_actionPerformed(e);
		else if (e.getActionCommand().equalsIgnoreCase("cancel"))
			btnCancel_actionPerformed(e);
		else if (e.getActionCommand().equalsIgnoreCase("help"))
			btnHelp_actionPerformed(e);
		else if (e.getActionCommand().equalsIgnoreCase("search"))
			btnSearch_actionPerformed(e);
	}

	protected synchronized void setSBData(SBData sbdata, boolean check) throws DataSetException
	{
		tdsCodeRows.setSBData(sbdata, check);

	}

	protected void listenForKeys(Component c)
	{
		// Removing the listener first means calling this again on the same tree does not register
		// it twice.
		c.removeKeyListener(this);
		c.addKeyListener(this);
		if (c instanceof Container)
		{
			Container cont = (Container)c;
			int nComps = cont.getComponentCount();
			for (int i = 0; i < nComps; i++) {
				Component comp = cont.getComponent(i);
				listenForKeys(comp);
			}
		}
	}

	public void keyPressed(KeyEvent e)
	{
		// Escape and F1 act only when no Shift, Ctrl or Alt is held.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0)
	    	processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Cancel"));
		else if	(e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT && (e.getModifiers() & (e.SHIFT_MASK | e.ALT_MASK)) == 0)
		{
			// Ctrl must be held exactly when the source is a TextArea. Enter in a TextField
			// without Ctrl gives false == false and submits, while a TextArea submits only on
			// Ctrl+Enter.
			if ((((e.getModifiers() & e.CTRL_MASK) != 0) ==  (e.getSource() instanceof TextArea)))
		    	processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "SUBMIT"));
		}
		else if	(e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0)
		    	processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Help"));
	}

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

	void pnlMain_componentShown(ComponentEvent e) {}

    public void setSubmitEnabled(boolean state)
	{
		dlgButtonBar.setButtonEnabled("submit",state);
		enterSUBMIT = state;
	}

	private synchronized void showStatus(String message)
	{
		stbStatus.setText(message);
	}

	private SBData getMFData()
	{
		showStatus("Loading data...");
		sMsgID = "N SELFSERV GET RESEND ACB CODES";
		SBParams params = new SBParams(); // initialise SBParams object
		SBData sbdata = null;
		try
		{
			params.setMessageId(sMsgID);
			params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0,5));
			params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
			params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0,5));
			params.addParam("SERVICE-ID", SBUtils.formatString(sService, 0, 4));
			params.addParam("RESTART-ACB", "    ");
			params.addParam("EOF", SBUtils.formatString("N", 0, 1));

			// Blocking call on the loading thread. The finally clears the status text even if the
			// call throws, and the exception then passes up through run().
			sbdata = Session.getSBOrbClient(params).getData(params);
		}
		finally
		{
			showStatus("");
		}
		return sbdata;
	}

	private synchronized void displayData(SBData sbdata)
	{
		try
		{
			// Loads the rows, then flags the data and enables Submit; if loading throws, the error
			// is shown and Submit stays disabled.
			setSBData(sbdata, true);
			setDataAvailable(true);
			setSubmitEnabled(true);
		}
		catch (DataSetException e)
		{
			SBException.showError(e);
		}
	}

	/**
	 * Runs on a background thread; the rows are shown on the event thread. A null reply from
	 * getMFData would throw here.
	 */
	public void run()
	{
		final SBData sbData = getMFData();
		if (!sbData.hasError())
		{
			// Only the success path waits, because only it touches the grid.
			lock.doWait();
			// The grid is changed through invokeLater so that the Swing update runs on the event
			// thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					displayData(sbData);
				}
			});
		}
		else
		{
			SBException.showError(sbData.getError());
		}
	}

  /**
   * Reached through DlgResend3_windowAdapter. It leaves result as it was (0 if no button was used)
   * and dataAvailable as displayData or earlier calls left it.
   */
  void windowClosing(WindowEvent e)
  {
    dispose();
  }

}
