/*
 * Shows an operator's details with a list of reset reasons and records whether the user submits
 * one. The constructor stores the operator values, starts a loader thread, builds and centres the
 * dialog, and then releases lock. run() fetches the reasons from the server, waits on lock, and
 * hands them to displayData on the event thread. displayData fills tdsCodeRows and the combo box
 * in the same order. Picking a combo entry moves the dataset to the matching row and enables
 * Submit. Buttons and keys both go through processActionEvent, which sets result and
 * dataAvailable; callers then read getResult and getData.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;

/**
 * Acts as the key listener for every component it contains and as the Runnable for the loader
 * thread started in the constructor.
 */
public class DlgTwoFactorResetReason
	extends JDialog
	implements SBConstants, KeyListener, Runnable
{
	static final String CANCEL_COMMAND = "Cancel";
	static final String SUBMIT_COMMAND = "SUBMIT";
	static final String HELP_COMMAND   = "Help";
	public static final int BN_FIND   = 1025;
	public static final int BN_SEARCH = 1026;

	/**
	 * setSubmitEnabled keeps this equal to the Submit button's enabled state, so Enter submits
	 * only when the button could.
	 */
	private boolean enterSUBMIT  = true;
	/**
	 * Starts false, so Escape cancels only if something sets this to true.
	 */
	private boolean escapeCancel = false;
	private boolean f1Help       = true;
	private boolean dataAvailable = false;

	/**
	 * Outcome code read by getResult: 0 until a button acts, 1 after Submit, 4 after Cancel and
	 * BN_SEARCH after Search. Closing the window leaves it unchanged.
	 */
	private int result  = 0;
	private boolean opened = false;
	private Frame parentFrame = null;
	private String sFacility;
	private String sOperID, sOperName;
	private String sPasswdStatus, sTokenStatus, sResetType, sResetTypeDescr;
	/**
	 * The loader thread blocks in doWait until the constructor calls doNotify.
	 */
	private WaitObject lock = new WaitObject(); // Used to lock the dialog

	SBLabel lblOperID    = new SBLabel();
	TextField txfOperID = new TextField();
	SBLabel lblOperName   = new SBLabel();
	TextField txfOperName  = new TextField();
	SBLabel lblPasswdStatus = new SBLabel();
	TextField txfPasswdStatus = new TextField();
	SBLabel lblTokenStatus  = new SBLabel();
	TextField txfTokenStatus  = new TextField();
	SBLabel lblResetType = new SBLabel();
	SBTextPane txfResetType = new SBTextPane();
	SBLabel lblSelectReason = new SBLabel();
	SBBevelPanel pnlMain = new SBBevelPanel();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    SBXYLayoutG xylGrbOperDtls = new SBXYLayoutG();
	SBGroupBox grbOperDtls = new SBGroupBox();
	SBGroupBox grbResetDtls = new SBGroupBox();
	BorderLayout bloPnlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout bloPnlDialog = new BorderLayout();
	BorderLayout bloPnlHolder = new BorderLayout();
	SBDisplayGrid grcCodeTable = new SBDisplayGrid();
	SBTableDataSet tdsCodeRows = new SBTableDataSet();
	SBComboBox chcResetReason = new SBComboBox();
	StatusBar stbStatus = new StatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	Column colResetReason = new Column();

	public DlgTwoFactorResetReason(JFrame frame, String title, boolean b, String sOperID,
    String sOperName, String sPasswdStatus, String sTokenStatus, String sResetType, String sResetTypeDescr,
	String sFacility)
	{
		super(frame,title,b);
		parentFrame = frame;
        this.sFacility = sFacility;
		this.sOperID = sOperID;
	    this.sOperName = sOperName;
		this.sPasswdStatus = sPasswdStatus;
		this.sTokenStatus = sTokenStatus;
	    this.sResetType = sResetType;
		this.sResetTypeDescr = sResetTypeDescr;
		// The loader thread is started before jbInit runs, so run() waits on lock until the constructor
		// has built the dialog and called doNotify.
		new Thread(this).start();
		try
		{
			jbInit();
			this.getContentPane().add(pnlMain, BorderLayout.CENTER);

			//Centre dialog
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Uses the holder layout size set in jbInit plus 65 for the button and status bars.
			// For example, a 1024x768 screen gives width 480 and height 220+40+25=285, so the
			// dialog is placed at ((1024-480)/2, (768-285)/2) = (272, 241).
			int iW = SBXYLayoutPnlHolder.getWidth();
			int iH = SBXYLayoutPnlHolder.getHeight() + 40 +  25;
			setLocation((d.width - iW) /2,(d.height - iH) / 2);
			// Registers for keys after every component has been added, so each field, including
			// nested ones, can trigger Submit or Help.
			listenForKeys(this);
			pack();
			// Called last, so the loader thread reaches displayData only after every component
			// exists.
			lock.doNotify();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Initialize the dialog */
	private void jbInit()
	throws Exception
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(516, 300));
		pnlMain.addComponentListener(new DlgTwoFactorResetReason_pnlMain_componentAdapter(this));
        SBXYLayoutPnlHolder.setWidth(480);
		SBXYLayoutPnlHolder.setHeight(220);
                
		grcCodeTable.invalidate();
		grcCodeTable.setDataSet(tdsCodeRows);
		grcCodeTable.setEditInPlace(false);
		grcCodeTable.setPreferredSize(new Dimension(140, 160));
		grcCodeTable.setSelectRow(true);
		grcCodeTable.setAutoEdit(false);
		grcCodeTable.setAutoAppend(false);
		grcCodeTable.setAutoInsert(false);
		grcCodeTable.setRowHeaderVisible(false);
		grcCodeTable.setMultiSelect(true);
		grcCodeTable.setColumnCaptions(new String[]{"Reset Reason"});
		grcCodeTable.addSelectionListener(new MatrixSelectionAdapter() {
		  public void selectionItemChanged(MatrixSelectionEvent e) {
			  grcCodeTable_selectionItemChanged(e);
		  }
		  public void selectionRangeChanged(MatrixSelectionEvent e) {
			  grcCodeTable_selectionRangeChanged(e);
		  }
		});
		
		grcCodeTable.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				grcCodeTable_actionPerformed(e);
			}
		});
		grcCodeTable.validate();
		colResetReason.setColumnName("Reset Reason");
		colResetReason.setDataType(com.borland.dx.dataset.Variant.STRING);
		colResetReason.setWidth(20);

		chcResetReason.setEnabled(true);
				
		chcResetReason.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcResetReason_itemStateChanged(e);
			}
		});
		
        grbOperDtls.setLayout(xylGrbOperDtls);
        grbOperDtls.setLabel("Operator Details");
        
		grbResetDtls.setLayout(xylGrbOperDtls);
		grbResetDtls.setLabel("Select Reason");
		
		lblOperID.setText("Operator ID");
		lblOperName.setText("Name");
		lblPasswdStatus.setText("Password Status");
		lblTokenStatus.setText("Token Status");
		lblResetType.setText("Reset Action");
		lblSelectReason.setText("Select Reason:");

		txfOperID.setFont(new Font("Helvetica", 0, 12));
		txfOperID.setBackground(Color.lightGray);
		txfOperID.setEditable(false);
	    txfOperName.setFont(new Font("Helvetica", 0, 12));
		txfOperName.setBackground(Color.lightGray);
		txfOperName.setEditable(false);
	    txfPasswdStatus.setFont(new Font("Helvetica", 0, 12));
		txfPasswdStatus.setBackground(Color.lightGray);
		txfPasswdStatus.setEditable(false);
	    txfTokenStatus.setFont(new Font("Helvetica", 0, 12));
		txfTokenStatus.setBackground(Color.lightGray);
		txfTokenStatus.setEditable(false);
	    txfResetType.setFont(new Font("Helvetica", 0, 12));
		txfResetType.setBackground(Color.lightGray);
		txfResetType.setEditable(false);

		txfOperID.setText(sOperID);
		txfOperName.setText(sOperName);
		txfPasswdStatus.setText(sPasswdStatus);
		txfTokenStatus.setText(sTokenStatus);
		txfResetType.setText(sResetTypeDescr);

		dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
		dlgButtonBar.setLabels(new String[] {"Submit","Cancel"});
		dlgButtonBar.addActionListener(new DlgTwoFactorResetReason_dlgButtonBar_actionAdapter(this));
		// Submit starts disabled and turns on only when the user picks a reason past the first
		// combo entry.
		setSubmitEnabled(false);

		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(bloPnlDialog);
		pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
   		grbOperDtls.add(lblOperID,      new SBXYConstraintsG(5, 5, 70, 20));
        grbOperDtls.add(txfOperID,    new SBXYConstraintsG(125, 5, 55, 20));
		grbOperDtls.add(lblOperName,     new SBXYConstraintsG(190, 5, 50, 20));
        grbOperDtls.add(txfOperName,     new SBXYConstraintsG(240, 5, 180, 20));
		grbOperDtls.add(lblPasswdStatus,    new SBXYConstraintsG(5, 40, -1, -1));
		grbOperDtls.add(lblTokenStatus,     new SBXYConstraintsG(5, 60, -1, -1));
		grbOperDtls.add(txfPasswdStatus,     new SBXYConstraintsG(125, 40, 200, 20));
		grbOperDtls.add(txfTokenStatus,      new SBXYConstraintsG(125, 60, 200, 20));
		grbOperDtls.add(lblResetType,   new SBXYConstraintsG(5, 85, 80, 20));
		grbOperDtls.add(txfResetType,    new SBXYConstraintsG(125, 85, 120, 20));
        pnlHolder.add(grbOperDtls, new SBXYConstraintsG(20, 5, 445, 130));
		grbResetDtls.add(chcResetReason,  new SBXYConstraintsG(125, 5, 180, 20));		
        pnlHolder.add(grbResetDtls, new SBXYConstraintsG(20, 140, 445, 60));
        pnlDialog.add(dlgButtonBar,BorderLayout.SOUTH);
		pnlMain.add(stbStatus, BorderLayout.SOUTH);
		// Gives the dataset its single string column, which getData reads by name.
		tdsCodeRows.setColumns(new Column[] {colResetReason});
		stbStatus.setForeground(new Color(0, 0, 127));
		addWindowListener(new DlgTwoFactorResetReason_windowAdapter(this));
	}

	public boolean isDataAvailable(){
			return dataAvailable;
	}

	protected synchronized void setDataAvailable(boolean value){
		dataAvailable = value;
	}

	public String getData() {
		return getDataColumn("Reset Reason");
	}

	/**
	 * Reads the named column at the dataset's current row, the row set by the last combo
	 * selection, and marks data as available. If the column is missing or the read throws, the
	 * error is printed and the text of the unset Variant is returned.
	 */
	public String getDataColumn(String columnName) {
		Variant v = new Variant();

		try {
			int col = tdsCodeRows.indexOfColumn(columnName);

			if (col == -1) {
			  System.err.println("Column " + columnName + " not found");
			}
			else {
			  tdsCodeRows.getVariant(col, tdsCodeRows.getRow(), v);
			  setDataAvailable(true);
			}
		}
		catch (com.borland.dx.dataset.DataSetException ex) {
		  System.err.println(ex);
		}

		return v.toString();
	}

	void btnSUBMIT_actionPerformed(ActionEvent e)
	{
		// Setting dataAvailable before dispose means a caller that checks after the dialog closes
		// sees the submitted state.
		result = 1;
		setDataAvailable(true);
		dispose();
	}

	void btnCancel_actionPerformed(ActionEvent e)
	{
		// Cancel clears dataAvailable, even if an earlier getData call had set it.
		result = 4;
		setDataAvailable(false);
		dispose();
	}

	void btnHelp_actionPerformed(ActionEvent e)
	{
		// Builds the help path with the host's file separator, so the same relative path works on
		// either platform.
		SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() + "reset_reason.html");
	}

	void btnSearch_actionPerformed(ActionEvent e)
	{
		SBSearchGrid finder = new SBSearchGrid(parentFrame, grcCodeTable);
		finder.setVisible(true);
		// The search window opens over the grid, but this dialog stays open; only the result code
		// changes.
		result = BN_SEARCH;
	}

	public int getResult(){
		return result;
	}

	void processActionEvent(ActionEvent e) {
		// Compares case-insensitively, so the commands built from keys ("SUBMIT", "Cancel",
		// "Help") reach the same branches as the button bar. Any other command is ignored.
		if (e.getActionCommand().equalsIgnoreCase("submit")){
			btnSUBMIT_actionPerformed(e);
		} else if (e.getActionCommand().equalsIgnoreCase("cancel")){
			btnCancel_actionPerformed(e);
		}	else if (e.getActionCommand().equalsIgnoreCase("help")){
			btnHelp_actionPerformed(e);
		}	else if (e.getActionCommand().equalsIgnoreCase("search")){
			btnSearch_actionPerformed(e);
		}
	}

	// Set data for the display grid
	protected synchronized void setSBData(SBData inData, boolean append)
	   throws DataSetException
	{
		// Opens the dataset before loading; with append true, new rows go after any already
		// present.
		tdsCodeRows.open();
		tdsCodeRows.setSBData(inData, append);
	}

	protected void listenForKeys(Component me)
	{
		// Removing the listener before adding it stops repeated calls from registering this dialog
		// twice on the same component.
		me.removeKeyListener(this);
		me.addKeyListener(this);
		if (me instanceof Container) {
			Container cnt = (Container)me;
			int comps = cnt.getComponentCount();
			for (int i=0;i<comps;i++)
				listenForKeys(cnt.getComponent(i));
		}
	}

	/**
	 * Keys act only with no Shift or Alt. Escape and F1 also need no Ctrl. Enter outside a text
	 * area submits only without Ctrl, so Ctrl+Enter in a text field does nothing. Enter also needs
	 * enterSUBMIT, so it does nothing while Submit is disabled.
	 */
	public void keyPressed(KeyEvent e) {
		if ( (e.getKeyCode()==KeyEvent.VK_ESCAPE) && escapeCancel &&
			 (e.getModifiers() & (KeyEvent.SHIFT_MASK|KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK))==0
		   )
			processActionEvent( new ActionEvent(e.getSource(),
												ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND) );
		else
		if ( (e.getKeyCode()==KeyEvent.VK_ENTER) && enterSUBMIT &&
			 (e.getModifiers() & (KeyEvent.SHIFT_MASK|KeyEvent.ALT_MASK))==0
		   )
		{
			// In a text area, Enter submits only with Ctrl held
			if ( ((e.getModifiers() & KeyEvent.CTRL_MASK)!=0)==(e.getSource() instanceof TextArea) )
				processActionEvent( new ActionEvent(e.getSource(),
													ActionEvent.ACTION_PERFORMED,SUBMIT_COMMAND) );
		}
		else
		if ( (e.getKeyCode()==KeyEvent.VK_F1) && f1Help &&
			 (e.getModifiers() & (KeyEvent.SHIFT_MASK|KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK))==0
		   )
			processActionEvent( new ActionEvent(e.getSource(),
												ActionEvent.ACTION_PERFORMED,HELP_COMMAND) );
	}

	public void keyTyped(KeyEvent keyEvent) {}

	public void keyReleased(KeyEvent keyEvent) {}

	void pnlMain_componentShown(ComponentEvent e)
	{
	}

	public void setSubmitEnabled(boolean enabled)
	{
		dlgButtonBar.setButtonEnabled("submit", enabled);
		// Keeps the Enter shortcut in step with the button.
		enterSUBMIT = enabled;
	}

	private synchronized void showStatus(String message)
	{
		stbStatus.setText(  message);
	}

	private SBData getMFData()
	{
		 showStatus("Loading data...");
		 SBParams params = new SBParams();
		 SBData inData = null;
		 try
		 {
			 params.setMessageId("N SELFSERV GET RESET REASONS");
			 // Operator identifiers are padded or cut to five characters and the reset type to
			 // one, through SBUtils.formatString.
			 params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
			 params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			 params.addParam("RESET-TYPE", SBUtils.formatString(sResetType, 0, 1));
			 params.addParam("EOF", SBUtils.formatString("N", 0, 1));
			 // Returns whatever the server sends, errors included; run checks hasError before
			 // using it.
			 return Session.getSBOrbClient(params).getData(params);
		 }
		 finally
		 {
			 // Clears the loading message even if the request throws.
			 showStatus("");
		 }
	}

	private synchronized void displayData(SBData inData)
	{
		Enumeration e;
		 //Populate the data set
		try
		{
			 // Loads the dataset before the combo box, so dataset row i and combo index i hold the
			 // same reason.
			 setSBData(inData, true);
			 setDataAvailable(true);
			 e = inData.elements();
			 while (e.hasMoreElements())
			 {
				 // Each element is cast to String and trimmed before it is shown. The dataset
				 // keeps the untrimmed values that getData returns.
				 String desc = ((String)e.nextElement()).trim();
				 chcResetReason.addItem(desc);
			 }
	    }
		catch (DataSetException ex)
		{
			// A load failure shows an error and leaves the combo box empty.
			SBException.showError(ex);
		}
	}


    /**
     * Runs on its own thread, off the event thread. It fetches reasons, then waits for the
     * constructor to finish before displaying them on the event thread. On error the dialog is left with no reasons.
     */
    public void run(){
		 // Runs off the event thread, so the server call does not freeze the interface.
		 final SBData data = getMFData();
		 if (!data.hasError())
		 {
		 	 lock.doWait(); // Wait for locked object (valid dialog)
		 	 // Swing components are changed only on the event thread, so the rows are handed over
		 	 // there instead of being added here.
		 	 SwingUtilities.invokeLater(new Runnable()
		 	 {
		 		 public void run()
		 		 {
		 			 displayData(data);
		 		 }
		 	 });
		}
		else
		{
			// On error it never waits on lock, so the dialog opens with no reasons and Submit
			// stays disabled.
			SBException.showError(data.getError());
		}
	}
	void windowClosing(WindowEvent e)
	{
		// Disposes without setting result, so getResult returns 0 if no button was pressed.
		dispose();
	}
	void grcCodeTable_selectionItemChanged(MatrixSelectionEvent e)
	{
		// The grid handlers only print to standard output.
		System.out.println("selection changed");
	}
	void grcCodeTable_selectionRangeChanged(MatrixSelectionEvent e)
	{
		System.out.println("selection range changed");
	}
	void grcCodeTable_actionPerformed(ActionEvent e)
	{
		System.out.println("action perform selection changed");
	}
	void chcResetReason_itemStateChanged(ItemEvent e)
	{
		String sReason;
		sReason = (String)chcResetReason.getSelectedItem();
		tdsCodeRows.goToRow(chcResetReason.getSelectedIndex());   // getData reads the current row: the reason chosen
		   // Index 0 keeps Submit disabled. For example, choosing the third entry (index 2) moves
		   // the dataset to row 2 and enables Submit, while choosing the first entry (index 0)
		   // disables it.
		   if (chcResetReason.getSelectedIndex() > 0)
			  setSubmitEnabled(true);
		  else
		      setSubmitEnabled(false);
	}
}
