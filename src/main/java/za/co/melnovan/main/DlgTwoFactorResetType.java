/*
 * Shows a dialog with one operator's ID, name, password status and token status, asks a backend
 * for the reset actions that fit that status pair, and lets the user pick one. The constructor
 * starts run() on a second thread, which sends the request and waits on lock until the constructor
 * has built and packed the dialog. It then has the event thread fill both tdsCodeRows and the
 * chcResetType combo from the same reply. Picking a combo item moves the dataset's current row to
 * the same index, which getData, getDataColumn and the narrative pane read. Submit sets result to
 * 1 and Cancel to 4, and getResult and getData report the outcome after disposal.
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
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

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
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;

/**
 * Dialog for choosing a password / token reset action for an operator.
 */
public class DlgTwoFactorResetType extends JDialog implements SBConstants, KeyListener, Runnable {

    ///////////////////////
    // Member variables //
    /////////////////////
    private boolean enterSUBMIT = true;
    /**
     * While false, keyPressed ignores Escape; it starts false.
     */
    private boolean escapeCancel = false;
    /**
     * Gates the F1 shortcut in keyPressed that opens the help page.
     */
    private boolean f1Help = true;
    /**
     * Set true on Submit, when data is displayed and by every successful column read; Cancel sets
     * it false.
     */
    private boolean dataAvailable = false;
    /**
     * Outcome code: 0 until an action, 1 after Submit, 4 after Cancel, BN_SEARCH after the search
     * grid; closing the window leaves it unchanged.
     */
    private int result = 0;
    private boolean opened = false;
    private Frame parentFrame = null;
    private String sFacility;
    /**
     * sPasswdStatus and sTokenStatus are display text for the read-only fields, while the matching
     * Code fields below go into the backend request.
     */
    private String sPasswdStatus;
    private String sTokenStatus;
    private String sPasswdStatusCode;
    private String sTokenStatusCode;
    private String sOperID;
    private String sOperName;
    /**
     * Index of the last combo pick; the same number is used as the dataset row, and index 0 never
     * enables Submit.
     */
    private int iSelTypeIndx;
    /**
     * Handshake between the constructor and the loader thread: the constructor calls doNotify
     * after packing, and run calls doWait before displaying.
     */
    private WaitObject lock = new WaitObject();
    // Action Command Strings
    final static String CANCEL_COMMAND 	= "Cancel";
    final static String SUBMIT_COMMAND 	= "SUBMIT";
    final static String HELP_COMMAND 	= "Help";
    public final static int BN_FIND 	= 1025;
    public final static int BN_SEARCH 	= 1026;

    //////////////////////
    // GUI Declarations //
    ////////////////////
    TextField txfOperID = new TextField();
    SBLabel lblOperID = new SBLabel();
    SBLabel lblOperName = new SBLabel();
    TextField txfOperName = new TextField();
    SBLabel lblPasswdStatus = new SBLabel();
    TextField txfPasswdStatus = new TextField();
    SBLabel lblTokenStatus = new SBLabel();
    TextField txfTokenStatus = new TextField();
    SBLabel lblSelectAction = new SBLabel();
    SBLabel lblActionDesc = new SBLabel();
    SBPanel pnlMain = new SBPanel();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    BorderLayout bloPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnlDialog = new BorderLayout();
    BorderLayout bloPnlHolder = new BorderLayout();
    /**
     * Grid bound to tdsCodeRows; its selection listeners refresh the narrative pane from the
     * dataset's current row.
     */
    SBDisplayGrid grcCodeTable = new SBDisplayGrid();
    SBComboBox chcCode = new SBComboBox();
    /**
     * Holds one row per reset type with the four columns set in jbInit; its current row is the
     * type that getData reports.
     */
    SBTableDataSet tdsCodeRows = new SBTableDataSet();
    StatusBar stbStatus = new StatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBXYLayoutG xylGrbOperDtls = new SBXYLayoutG();
    SBGroupBox grbOperDtls = new SBGroupBox();
    SBGroupBox grbResetDtls = new SBGroupBox();
    /**
     * Lists only the descriptions; item index i is taken as dataset row i when a choice is made.
     */
    SBComboBox chcResetType = new SBComboBox();
    /**
     * These column names are the keys that getDataColumn and getDataColumnSelected look up by
     * name.
     */
    Column colResetType = new Column();
    Column colResetDesc = new Column();
    Column colResetNarr = new Column();
    Column colReasonReq = new Column();
    SBTextPane txfResetTypeNarr = new SBTextPane();

    /**
     * Constructor for DlgTwoFactorResetType.
     * The reset types are loaded on a thread of their own and shown once the dialog has been built.
     */
    public DlgTwoFactorResetType(JFrame parentFrame, String title, boolean modal, String sOperID, String sOperName, String sPasswdStatusCode, String sTokenStatusCode, String sPasswdStatus, String sTokenStatus, String sFacility) {
        super(parentFrame, title, modal);
        this.parentFrame = parentFrame;
        this.sFacility = sFacility;

        this.sOperID = sOperID;
        this.sOperName = sOperName;
        // The status codes are stored before the thread starts because getMFData, which runs on
        // that thread, reads them.
        this.sPasswdStatusCode = sPasswdStatusCode;
        this.sTokenStatusCode = sTokenStatusCode;
        this.sPasswdStatus = sPasswdStatus;
        this.sTokenStatus = sTokenStatus;
        // The loader thread is started before jbInit runs, so run() waits on lock until the
        // constructor has built the dialog and called doNotify.
        new Thread(this).start();
        try {
            jbInit();
            // pnlMain is added only after jbInit has built it, and listenForKeys runs after this
            // so every child component gets the key listener.
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            listenForKeys(this);
            this.pack();
            // Releases the loader thread only now, so displayData never touches components before
            // they are built and packed.
            lock.doNotify();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout, grid and dataset columns; the constructor calls it once, after starting
     * the loader thread.
     */
    private void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(516, 500));
        pnlMain.addComponentListener(new DlgTwoFactorResetTypePnlMainComponentAdapter(this));

        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(340);

        grcCodeTable.invalidate();
        grcCodeTable.setDataSet(tdsCodeRows);
        grcCodeTable.setColumnHeaderVisible(false);
        grcCodeTable.setEditInPlace(false);
        grcCodeTable.setPreferredSize(new Dimension(140, 60));
        grcCodeTable.setSelectRow(true);
        grcCodeTable.setRowHeaderVisible(false);
        grcCodeTable.setAutoEdit(false);
        grcCodeTable.setAutoAppend(false);
        grcCodeTable.setAutoInsert(false);
        grcCodeTable.setMultiSelect(true);
        grcCodeTable.setColumnCaptions(new String[] {
					"Reset Type",
					"Reset Description",
					"Reset Narrative",
					"Reason Required"});

		// Both item and range selection changes rewrite the narrative pane from the dataset's
		// current row.
		grcCodeTable.addSelectionListener(new MatrixSelectionAdapter() {
			public void selectionItemChanged(MatrixSelectionEvent e) {
				grcCodeTable_selectionItemChanged(e);
			}
			public void selectionRangeChanged(MatrixSelectionEvent e) {
				grcCodeTable_selectionRangeChanged(e);
			}
		});
		
		grcCodeTable.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				grcCodeTable_actionPerformed(e);
			}
		});
			
		grcCodeTable.validate();
        grcCodeTable.setSortOnHeaderClick(true);

        // column Reset Type
        colResetType.setColumnName("Reset Type");
        colResetType.setDataType(16);
        colResetType.setWidth(4);
        colResetType.setVisible(0);

        // column Reset Description
        colResetDesc.setColumnName("Reset Description");
        colResetDesc.setDataType(16);
        colResetDesc.setWidth(21);

        // column Reset Narrative
        colResetNarr.setColumnName("Reset Narrative");
        colResetNarr.setDataType(16);
        colResetNarr.setWidth(250);
        colResetNarr.setVisible(0);

        // column Reason Required
        colReasonReq.setColumnName("Reason Required");
        colReasonReq.setDataType(16);
        colReasonReq.setWidth(25);
        colReasonReq.setVisible(0);

        // Every combo change goes through chcResetType_itemStateChanged, which moves the dataset
        // row and toggles Submit.
        chcResetType.setEnabled(true);
        chcResetType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chcResetType_itemStateChanged(ie);
            }
        });

        // group boxes
		grbOperDtls.setLayout(xylGrbOperDtls);
        grbOperDtls.setLabel("Operator Details");

		grbResetDtls.setLayout(xylGrbOperDtls);
        grbResetDtls.setLabel("Change Password / Token Status");

        //////////////////////////////////////
        // Dialog Button Bar Configurations //
        ////////////////////////////////////
        dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
        dlgButtonBar.setLabels(new String[] {"Submit",
						     "Cancel"
                                    });
        dlgButtonBar.addActionListener(new DlgTwoFactorResetTypeDlgButtonBarActionAdapter(this));
        lblOperID.setText("Operator ID");
        lblOperName.setText("Name");
        lblPasswdStatus.setText("Password Status");
        lblTokenStatus.setText("Token Status");
        lblSelectAction.setText("Select Action");
        lblActionDesc.setText("Action Description");

        txfOperID.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfOperID.setBackground(Color.lightGray);
        txfOperID.setEditable(false);
        txfOperName.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfOperName.setBackground(Color.lightGray);
        txfOperName.setEditable(false);
        txfPasswdStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfPasswdStatus.setBackground(Color.lightGray);
        txfPasswdStatus.setEditable(false);
        txfTokenStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfTokenStatus.setBackground(Color.lightGray);
        txfTokenStatus.setEditable(false);

        // The four operator fields are filled from constructor arguments and are not editable, so
        // they only display what was passed in.
        txfOperID.setText(sOperID);
        txfOperName.setText(sOperName);
        txfPasswdStatus.setText(sPasswdStatus);
        txfTokenStatus.setText(sTokenStatus);
        txfResetTypeNarr.setEditable(false);
        // Submit starts disabled and the narrative pane shows a blank until an item past the first
        // is picked; the disabled branch reads no dataset column, so it is safe before the columns
        // are attached.
        setSubmitEnabled(false);
        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(bloPnlDialog);
        pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        
        grbOperDtls.add(lblOperID, new SBXYConstraintsG(5, 5, 70, 20));
        grbOperDtls.add(txfOperID, new SBXYConstraintsG(125, 5, 55, 20));
        grbOperDtls.add(lblOperName, new SBXYConstraintsG(190, 5, 50, 20));
        grbOperDtls.add(txfOperName, new SBXYConstraintsG(240, 5, 180, 20));
        grbOperDtls.add(lblPasswdStatus, new SBXYConstraintsG(5, 40, -1, -1));
        grbOperDtls.add(lblTokenStatus, new SBXYConstraintsG(5, 60, -1, -1));
        grbOperDtls.add(txfPasswdStatus, new SBXYConstraintsG(125, 40, 200, 20));
        grbOperDtls.add(txfTokenStatus, new SBXYConstraintsG(125, 60, 200, 20));

                pnlHolder.add(grbOperDtls, new SBXYConstraintsG(20, 5, 445, 110));
        
        grbResetDtls.add(lblSelectAction, new SBXYConstraintsG(5, 5, 80, 20));
        grbResetDtls.add(lblActionDesc, new SBXYConstraintsG(5, 55,110, 20));
        grbResetDtls.add(chcResetType, new SBXYConstraintsG(125, 5, 180, 20));
        grbResetDtls.add(txfResetTypeNarr, new SBXYConstraintsG(125, 55, 280, 100));
        txfResetTypeNarr.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        pnlHolder.add(grbResetDtls, new SBXYConstraintsG(20, 120, 445, 220));

        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(stbStatus, BorderLayout.SOUTH);
        // Columns are attached here, and setSBData opens the dataset later when the reply arrives.
        tdsCodeRows.setColumns(new Column[] {colResetType,
					     colResetDesc,
					     colResetNarr,
					     colReasonReq});
        stbStatus.setForeground(new Color(0, 0,127));

        this.addWindowListener(new DlgTwoFactorResetTypeWindowAdapter(this));
    }

    ////////////////////////////
    // Get - Set DataSet data //
    //////////////////////////
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    protected synchronized void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    /**
     * Returns the Reset Type value of the dataset's current row, which
     * chcResetType_itemStateChanged sets to the chosen index.
     */
    public String getData() {
        return getDataColumn("Reset Type");
    }

    public int getSelectedIndex() {
        return iSelTypeIndx;
    }

    /**
     * Reads the named column from the current row. An unknown name or a DataSetException is
     * printed, and the text of the empty Variant is returned; a successful read also sets
     * dataAvailable true.
     */
    public String getDataColumn(String columnName) {
        Variant v = new Variant();

        try {
            int col = tdsCodeRows.indexOfColumn(columnName);
            if (col == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                tdsCodeRows.getVariant(col, tdsCodeRows.getRow(), v);

                setDataAvailable(true);
            }
        } catch (DataSetException e) {
            System.err.println(e);
        }

        return v.toString();
    }

    /**
     * Same as getDataColumn but for an explicit row, so it neither depends on nor moves the
     * current row.
     */
    public String getDataColumnSelected(String columnName, int row) {
        Variant v = new Variant();

        try {
            int col = tdsCodeRows.indexOfColumn(columnName);
            if (col == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                tdsCodeRows.getVariant(col, row, v);

                setDataAvailable(true);
            }
        } catch (DataSetException e) {
            System.err.println(e);
        }

        return v.toString();
    }

    ////////////////////////////
    // ActionPerformed Events //
    //////////////////////////
    void btnSUBMIT_actionPerformed(ActionEvent e) {
        result = 1;
        setDataAvailable(true);
        dispose();
    }

    /**
     * Cancel stores 4 and clears dataAvailable; getData would still read whatever row is current.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        result = 4;
        setDataAvailable(false);
        dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("self_service_help/Pt_main.html");
    }

    /**
     * Opens a search grid over grcCodeTable, then records BN_SEARCH; this dialog itself is not
     * closed.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        (new SBSearchGrid(parentFrame, grcCodeTable)).setVisible(true);
        result = BN_SEARCH;
    }

    //////////////////////////////
    // Public Method's Methods //
    ////////////////////////////
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    //////////////////////////////
    // Private Method's Methods //
    ////////////////////////////
    void processActionEvent(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase(SUBMIT_COMMAND)) {
            btnSUBMIT_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            btnCancel_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            btnHelp_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase("search")) {
            btnSearch_actionPerformed(e);
        }
    }
    
    /**
     * Opens the dataset before loading, because it has only been given columns in jbInit.
     */
    protected synchronized void setSBData(SBData data, boolean mergeLinked) throws DataSetException {
        tdsCodeRows.open();
        tdsCodeRows.setSBData(data, mergeLinked);
    }

    ///////////////////////////////////////////
    // KeyListener interface implementation //
    /////////////////////////////////////////
    protected void listenForKeys(Component component) {
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            int count = container.getComponentCount();
            for (int given = 0; given < count; given++) {
                listenForKeys(container.getComponent(given));
            }
        }
    }

    public void keyPressed(KeyEvent ke) {
        // Escape and F1 act only with none of Ctrl, Shift and Alt held, and Enter only without
        // Shift or Alt; each is routed through processActionEvent like a button click.
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (ke.getModifiers() & (Event.CTRL_MASK | Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
            ActionEvent e = new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND);
            processActionEvent(e);
        } else if (ke.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT && (ke.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
            // in a text area only Ctrl+Enter submits; elsewhere plain Enter does
            if (((ke.getModifiers() & Event.CTRL_MASK) != 0) == (ke.getSource() instanceof TextArea)) {
                // Example: plain Enter in a TextField gives no Ctrl (false) and not a TextArea
                // (false), so it submits; Ctrl+Enter there gives true against false and does
                // nothing.
                ActionEvent e = new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND);
                processActionEvent(e);
            }
        } else if (ke.getKeyCode() == KeyEvent.VK_F1 && f1Help && (ke.getModifiers() & (Event.CTRL_MASK | Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
            ActionEvent e = new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND);
            processActionEvent(e);
        }
    }

    public void keyTyped(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
    }

    void pnlMain_componentShown(ComponentEvent e) {
    }
    
    /**
     * Keeps the button and the Enter key in step. When enabling, it copies the narrative of the
     * current dataset row into the pane; when disabling, it shows a single space.
     */
    public void setSubmitEnabled(boolean enabled) {
        dlgButtonBar.setButtonEnabled("submit", enabled);
        this.enterSUBMIT = enabled;
        if (enabled) {
            txfResetTypeNarr.setText(getDataColumn("Reset Narrative"));
            System.out.println("SETSUB"+ getDataColumn("Reset Description"));
        } else {
            txfResetTypeNarr.setText(" ");
        }

    }
    
    /**
     * Synchronized because getMFData calls it from the loader thread.
     */
    private synchronized void showStatus(String status) {
        stbStatus.setText(status);
    }
    
    // fetches the available reset types, showing a loading message in the status bar meanwhile
    private SBData getMFData() {
        SBData dataD = null;
        SBParams params = null;
        showStatus("Loading data...");
        params = new SBParams();
        try {
            // set the message id
            params.setMessageId("N SELFSERV GET RESET TYPES");
            // set request specific parameter
            params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("PASSWD-STATUS", SBUtils.formatString(sPasswdStatusCode, 0, 2));
            params.addParam("TOKEN-STATUS", SBUtils.formatString(sTokenStatusCode, 0, 2));
            params.addParam("RESTART-STATUS", SBUtils.formatString("A", 0, 1));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            // Blocking call, made on run()'s own thread.
            dataD = Session.getSBOrbClient(params).getData(params);
        } finally {
            // Runs even if getData throws, so the loading message is cleared; the exception then
            // leaves run on the loader thread.
            showStatus("");
        }
        return dataD;

    } //------------------------------------------------
    
    /**
     * Runs on the event thread through invokeLater. It loads the reply into tdsCodeRows, then
     * walks the same reply in groups of four values and adds only each description to the combo.
     * The element count must be a multiple of four, or nextElement throws. Example: eight values
     * give two combo items, indexes 0 and 1.
     */
    private synchronized void displayData(SBData dataD) {
        String strResetType;
        String strResetDesc;
        String strResetNarr;
        String strReasonReq;

        try {
            setSBData(dataD, true);
            setDataAvailable(true);
 
            // each row holds type, description, narrative and reason-required flag
            for (Enumeration e = dataD.elements() ; e.hasMoreElements() ;) {
                strResetType = ((String)e.nextElement()).trim();
                strResetDesc = ((String)e.nextElement()).trim();
                chcResetType.addItem(strResetDesc);
                strResetNarr = ((String)e.nextElement()).trim();
                strReasonReq = ((String)e.nextElement()).trim();
                
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }

    } //-----------------------------------------------------------------
    
    /**
     * Runs on the loader thread. On success it waits for the constructor's doNotify, then passes
     * display to the event thread, since displayData changes Swing components. On an error reply
     * it shows the error and returns without waiting.
     */
    public void run() {
        final SBData dataD = getMFData();
        if (!dataD.hasError()) {
            lock.doWait();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    displayData(dataD);
                }
            });
        } else {
            SBException.showError(dataD.getError());
        }
    } //--------------------------------------------------------------------------------

    /**
     * Disposes without touching result, so getResult keeps its last value, which is 0 if no button
     * was used.
     */
    void windowClosing(WindowEvent e) {
        dispose();
    }

	/**
	 * Reads the narrative from the dataset's current row rather than from the event.
	 */
	void grcCodeTable_selectionItemChanged(MatrixSelectionEvent e) {
        System.out.println("selection changed");
        txfResetTypeNarr.setText(getDataColumn("Reset Narrative"));
        System.out.println("se1"+ getDataColumn("Reset Description"));
	}

	void grcCodeTable_selectionRangeChanged(MatrixSelectionEvent e) {
        System.out.println("selection range changed");
		txfResetTypeNarr.setText(getDataColumn("Reset Narrative"));
        System.out.println("Se2"+ getDataColumn("Reset Description"));
	}

	void grcCodeTable_actionPerformed(ActionEvent e) {
        System.out.println("action perform selection changed");
	}

	/**
	 * Index 0 never enables Submit, so the first listed type cannot be submitted. Example: picking
	 * the third item gives index 2, moves to row 2, enables Submit and shows row 2's narrative.
	 */
	void chcResetType_itemStateChanged(ItemEvent ie) {
        String sSelType = (String) chcResetType.getSelectedItem();

        iSelTypeIndx = chcResetType.getSelectedIndex();
        tdsCodeRows.goToRow(iSelTypeIndx);   // getData reads the current row: the type chosen

        if (iSelTypeIndx > 0) {
            setSubmitEnabled(true);
		    // Reads by explicit row, overwriting the narrative that setSubmitEnabled has just
		    // written from the current row.
		    txfResetTypeNarr.setText(getDataColumnSelected("Reset Narrative", iSelTypeIndx));

        } else {
            setSubmitEnabled(false);
        }
        
	}
    
} //***** end of class DlgTwoFactorResetType *****
