/*
 * A dialog that looks up earlier transactions by TRN, with an optional BOP code and amount, and
 * hands the chosen row back to the caller. Search sends a request through the ORB client with the
 * user and operator codes. buildTRNList parses the delimited reply, and the rows are loaded into a
 * read-only grid with five columns. OK stays disabled until a grid selection event fires. Pressing
 * OK copies the selected row into fields that the getters expose after the dialog is disposed, and
 * getResult tells the caller which button closed it.
 */
package za.co.quabero.icm_dialogs;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class ICMDlgLookupPrevTransDetails extends JDialog implements SBConstants {

	/**
	 * The three command strings are matched, ignoring case, against each event's action command in
	 * processActionEvent; they equal the labels given to the OK, Cancel and Help buttons.
	 */
	final static String CANCEL_COMMAND = "Cancel";
	final static String OK_COMMAND = "OK";
	final static String HELP_COMMAND = "Help";
	/**
	 * These are keys for getColumnData, which maps each one to a column header name; they are not
	 * grid positions, since the grid order is BOP code, currency, sequence, TRN, amount.
	 */
	final static public int BOPCODE = 1;
	final static public int CURRENCY = 2;
	final static public int TRN = 3;
	final static public int SEQUENCE = 4;
	final static public int AMOUNT = 5;

	/**
	 * Separates rows in the server's data buffer and is built from a single character code; the
	 * pipe below separates the fields inside a row.
	 */
	private static String DELIMITER = new Character((char) 223).toString();
	private static String PIPE_DELIMTER = "|";
	
	/**
	 * Created once by showInit and reused, so it can be removed before being added again on each
	 * show.
	 */
	ListSelectionListener listener;
	JSBDisplayGridColumn grcAccountTable = new JSBDisplayGridColumn();
	JGridTableModelColumn tdsAccountRows;
	StatusBar statusBar1 = new StatusBar();
	SBButton btnOK = new SBButton();
	SBButton btnCancel = new SBButton();
	SBButton btnHelp = new SBButton();
	/**
	 * Header definitions for the grid; their order must match the order in which buildTRNList adds
	 * the cells of each row.
	 */
	ColumnInfo[] columns = new ColumnInfo[5];
	SBLabel lblReverseTRN = new SBLabel();
	SBLabel lblReverseBopCode = new SBLabel();
	SBLabel lblReverseAmount = new SBLabel();
	SBButton btnSearch = new SBButton();
	SBTextField txtReverseTRN = new SBTextField();
	SBTextField txtReverseBopCode = new SBTextField();
	SBTextField txtReverseAmount = new SBTextField();
  
	private boolean dataAvailable = false;
	/**
	 * Set to 1 by OK and 4 by Cancel; it stays at its earlier value, initially 0, if the dialog
	 * closes any other way.
	 */
	private int result = 0;
	/**
	 * OK copies these from the selected row, and the getters read them after the dialog is
	 * disposed; if OK is pressed with no row selected they keep their previous values, initially
	 * empty.
	 */
	private String selectTRN = "";
	private String selectSequence = "";
	private String selectBopCode = "";
	private String selectAmount = "";

  private JFrame parentFrame=null;
  XYLayout xYLayout1 = new XYLayout();

  /**
   * Builds the whole UI at once; the grid starts empty until a search loads rows.
   */
  public ICMDlgLookupPrevTransDetails(JFrame frame, String title,
                                      boolean modal) throws DataSetException {
    super(frame, title, modal);
    parentFrame=frame;
    jbInit();
  }



  /**
   * Must run before jbInit configures the columns, because the array slots start out null.
   */
  private void initColumns() {
	columns[0] = new ColumnInfo();
    columns[1] = new ColumnInfo();
    columns[2] = new ColumnInfo();
    columns[3] = new ColumnInfo();
    columns[4] = new ColumnInfo();
  }
  
  private void jbInit() throws DataSetException {
	setResizable(false);
	xYLayout1.setHeight(350);
	xYLayout1.setWidth(550);
	
    initColumns();

    columns[0].setColumnName("BOP Codes");
    columns[0].setType(String.class);
    columns[0].setAlignment(SwingConstants.RIGHT);
    columns[0].setLength(10);
    columns[0].setEditable(false);

    columns[1].setColumnName("Currency");
    columns[1].setType(String.class);
    columns[1].setLength(8);
    columns[1].setEditable(false);

    columns[2].setColumnName("Sequence");
	columns[2].setLength(10);
	columns[2].setAlignment(SwingConstants.RIGHT);
	columns[2].setEditable(false);

	columns[3].setColumnName("TRN");
	columns[3].setType(String.class);
	columns[3].setLength(14);
	columns[3].setEditable(false);

	columns[4].setColumnName("Amount");
	columns[4].setType(String.class);
	columns[4].setLength(12);
  columns[4].setAlignment(SwingConstants.RIGHT);
  columns[4].setDisplayFormat("#,###,###,###,##0.00#");
	columns[4].setEditable(false);
    
	// The model starts with no rows, so show() reports no data until getPrevTransactions fills it.
	tdsAccountRows = new JGridTableModelColumn(
        new Vector<Vector<String>>(), columns);

    grcAccountTable.setModel(tdsAccountRows);
    grcAccountTable.setShowPopup(false);
   
    btnCancel.setForeground(new Color(0, 0, 127));
    btnCancel.setText("Cancel");
    btnCancel.addActionListener(new ICMDlgLookupPrevTransDetails_actionAdapter(this));
    btnHelp.setForeground(new Color(0, 0, 127));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new ICMDlgLookupPrevTransDetails_actionAdapter(this));
    btnOK.setForeground(new Color(0, 0, 127));
    btnOK.setText("OK");
    btnOK.addActionListener(new ICMDlgLookupPrevTransDetails_actionAdapter(this));
    
    lblReverseTRN.setText("Previous TRN");
    lblReverseBopCode.setText("Previous BOPCode");
    lblReverseAmount.setText("Previous Amount");
    txtReverseTRN.setMaxLength(24);
    txtReverseTRN.setEnabled(true);
    txtReverseBopCode.setMaxLength(24);
    txtReverseBopCode.setEnabled(true);
    txtReverseAmount.setMaxLength(24);
    txtReverseAmount.setEnabled(true);
    btnSearch.setText("Search");
    // Search calls btnSearch_actionPerformed directly rather than going through the shared
    // adapter, so its label plays no part in processActionEvent.
    btnSearch.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    btnSearch_actionPerformed(e);
		  }
		});
    
    getContentPane().setLayout(xYLayout1);
    getContentPane().add(lblReverseTRN, new XYConstraints(43, 12, 79, 15));
    getContentPane().add(lblReverseAmount, new XYConstraints(208, 39, 104, 15));
    getContentPane().add(lblReverseBopCode, new XYConstraints(15, 39, 110, 15));
    lblReverseBopCode.setBounds(-118, 0, 77, 15);
    getContentPane().add(txtReverseTRN, new XYConstraints(125, 9, 340, 22));
    getContentPane().add(txtReverseBopCode, new XYConstraints(125, 36, 69, 22));
    getContentPane().add(txtReverseAmount, new XYConstraints(312, 36, 153, 22));
    getContentPane().add(btnSearch, new XYConstraints(576, 45, 75, 20));
    
    JSBScrollPane sp = new JSBScrollPane();
    sp.setViewportView((JGridControl) grcAccountTable);
    getContentPane().add(sp, new XYConstraints(12, 68, 639, 221));
    
    getContentPane().add(btnOK, new XYConstraints(361, 295, 90, 20));
    getContentPane().add(btnCancel, new XYConstraints(461, 295, 90, 20));
    getContentPane().add(btnHelp, new XYConstraints(561, 295, 90, 20));
    getContentPane().add(statusBar1, new XYConstraints(0, 320, 665, 30));
    statusBar1.setForeground(new Color(0, 0, 127));
    statusBar1.setBackground(Color.white);
    sp.getViewport().setBackground(Color.white);
  }


  // this only on open
  public void show() {
	  
	    // The status text and the dataAvailable flag reflect whatever rows the model holds at the
	    // moment the dialog is shown.
	    if (tdsAccountRows.getRowCount() == 0) {
	      statusBar1.setText("No Data Available");
	      setDataAvailable(false);
	    }
	    else {
	      statusBar1.setText("End of Data");
	      setDataAvailable(true);
	    }
	    // showInit must run before super.show() so that the listener, the disabled OK button, the
	    // size and the position are in place when the dialog appears.
	    showInit();
	    super.show();
	  }
 
  // Initialize various settings for the show() method.
  private void showInit() {
    // Removing the old listener before adding it again keeps repeated show() calls from
    // registering it twice.
    if (listener != null) {
      grcAccountTable.getSelectionModel().
          removeListSelectionListener(listener);
    }
    else {
      listener = new javax.swing.event.ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          grcAccountTable_selectionChanged(e);
        }
      };
    }
    // OK starts disabled and only a selection event enables it.
    setOkEnabled(false);
    pack();
    // The fixed size replaces whatever size pack() computed.
    setSize(675, 385);

    grcAccountTable.getSelectionModel().
        addListSelectionListener(listener);

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d = getSize();
    // Centers the dialog on the screen; for example, on a 1920x1080 screen the 675x385 dialog
    // lands at (622, 347).
    setLocation( (dim.width - d.width) / 2, (dim.height - d.height) / 2);
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  private void setDataAvailable(boolean newData) {
    dataAvailable = newData;
  }

  /**
   * Maps a key constant to a header name, looks the column up by that name and reads it from the
   * selected row. When nothing is selected and the grid holds exactly one row, it falls back to
   * row 0. Returns null when the column is missing or the cell is null.
   */
  public String getColumnData(int whatData) {
    Object data = null;
    String IDColumnName = new String();
    switch (whatData) {
      case BOPCODE:
        IDColumnName = "BOP Codes";
        break;
      case CURRENCY:
    	IDColumnName = "Currency";
        break;
      case TRN:
    	IDColumnName = "TRN";
        break;
      case SEQUENCE:
    	IDColumnName = "Sequence";
        break;
      case AMOUNT:
        IDColumnName = "Amount";
        break; 
    }

    int nColumnID = tdsAccountRows.findColumn(IDColumnName); // Should not be hardcoded.
    if (nColumnID == -1) { // Column not found.
      System.err.println("Column " + IDColumnName + " not found");
    }
    else {
      int id = tdsAccountRows.getSelectedRow();
      if ( (id == -1) && (tdsAccountRows.getRowCount() == 1)) {

        id = 0; // Nothing selected: fall back to the only row.
      }

      data = tdsAccountRows.getValueAt(id, nColumnID);

    }
    return data != null ? data.toString() : null;
  }

  /**
   * Records result 1, copies the TRN, sequence, BOP code and amount of the selected row by header
   * name, then disposes; the String casts hold because buildTRNList stores every cell as a String.
   */
  void btnOK_actionPerformed(ActionEvent e) {
    result = 1;
    
    int selRow = tdsAccountRows.getSelectedRow();
    if (selRow > -1) {
    	selectTRN=(String) tdsAccountRows.getValueAt(selRow, tdsAccountRows.findColumn("TRN"));
    	selectSequence=(String) tdsAccountRows.getValueAt(selRow, tdsAccountRows.findColumn("Sequence"));
    	selectBopCode=(String) tdsAccountRows.getValueAt(selRow, tdsAccountRows.findColumn("BOP Codes"));
    	selectAmount=(String) tdsAccountRows.getValueAt(selRow, tdsAccountRows.findColumn("Amount"));
    }
    
    this.dispose();
  }

  /**
   * Records result 4 and closes without changing the selected values.
   */
  void btnCancel_actionPerformed(ActionEvent e) {
    result = 4;
    dispose();
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer"
                       + Session.getHostFileSeparator()
                       + "icmdlgtranslookup.html");
  }

  /**
   * Disposes without setting result, so getResult keeps its current value.
   */
  void windowClosing(WindowEvent e) {
    dispose();
  }

  public int getResult() {
    return result;
  }

  /**
   * Climbs the parent chain from the dialog until it reaches a Frame, then shows the message over
   * that frame.
   */
  protected void showError(String err) {
    Component cont = this;
    while (! (cont instanceof Frame)) {
      cont = cont.getParent();
    }

    new Message((Frame) cont, "Error", err).show();
  }

  /**
   * Dispatches on the action command, ignoring case; a command that matches none of the three does
   * nothing.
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
  }


	/**
	 * Clears the grid, disables OK and checks that a TRN was entered. It then sends the
	 * reversal-details request with the user code, the operator id and the three trimmed search
	 * fields. A server error is shown to the user; otherwise the reply is parsed into rows and
	 * loaded into the grid.
	 */
	public void getPrevTransactions() throws Exception {
		Vector<Vector<String>> res = new Vector<Vector<String>>();
		SBData dataTransToken = null;
		String sUserCode = null;
		String sRoleID = null;
		tdsAccountRows.setModelData(res);
		setOkEnabled(false);
		
		// Returning here also skips the finally block below, so the status bar keeps its earlier
		// text.
		if (txtReverseTRN.getText().trim().length() == 0 ) {
			MessageBox.error(this,"Transaction Reference Number required.");
			return;
		}
			
		try {
			SBParams sbParams = new SBParams();
			sUserCode = SBUser.getUser();
			sRoleID = SBUser.getOperID();
			sbParams.setMessageId("O ICM GET REVERSAL DETAILS");
			sbParams.addParam("i_user_code", sUserCode);
			sbParams.addParam("i_operator_id", sRoleID);
			sbParams.addParam("i_old_trn", txtReverseTRN.getText().trim());
			sbParams.addParam("i_old_bop_cat", txtReverseBopCode.getText().trim());
			sbParams.addParam("i_old_bop_amount", txtReverseAmount.getText().trim());
			dataTransToken = IcmSession.getSBOrbClient().getData(sbParams);
			
			// After an error the grid stays empty, because it was cleared above.
			if( dataTransToken.hasError() ) {
				String sError = dataTransToken.getError();
				MessageBox.error(this, sError);
				System.out.println(sError);
			} else {
				res = buildTRNList(dataTransToken);
				tdsAccountRows.setModelData(res);
			}
		
		} catch (Exception e) {
	        e.printStackTrace();
	        MessageBox.error(this, e.toString());
		} finally {
			// OK is disabled again after loading, so the user must select one of the new rows.
			setOkEnabled(false);
			if (tdsAccountRows.getRowCount() == 0)
		      statusBar1.setText("No Data Available");
		    else
		      statusBar1.setText("");
			// Clears the session-wide status message as well as the dialog's own status bar.
			Session.showStatusMsg("");
		}
	}

	private void setOkEnabled(boolean enabled) {
		btnOK.setEnabled(enabled);
	}

	/**
	 * Any selection change enables OK; showInit and each search disable it again.
	 */
	void grcAccountTable_selectionChanged(ListSelectionEvent e) {
		setOkEnabled(true);
	}

	/**
	 * getPrevTransactions catches its own failures, so this catch only prints anything that
	 * escapes them.
	 */
	void btnSearch_actionPerformed(ActionEvent e) {
		try {
			getPrevTransactions();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Splits the buffer into rows on DELIMITER and each row into fields on the pipe, then reads
	 * sequence, TRN, amount, BOP number and currency in that order. For example, the rows
	 * 'H|7|T1|10.00|401|ZAR' and '8|T2|5.50|402|USD' give the grid rows (401, ZAR, 7, T1, 10.00)
	 * and (402, USD, 8, T2, 5.50). Empty fields disappear because StringTokenizer skips adjacent
	 * delimiters, which shifts every later field in that row.
	 */
	private Vector buildTRNList(SBData dataTransToken) {
		Vector res = new Vector();
		try{
			String sRes = dataTransToken.getDataBuffer(); 
			java.util.StringTokenizer dataSToken = new java.util.StringTokenizer(sRes,DELIMITER);
			String rowString;
			boolean bFirst = false;

			while (dataSToken.hasMoreElements()) {
				rowString = dataSToken.nextToken();
				
				java.util.StringTokenizer sSToken = new java.util.StringTokenizer(rowString,PIPE_DELIMTER);
				Vector rowVector = new Vector();
				
				// The first row carries an extra leading field that is skipped
				if (!bFirst) {
					sSToken.nextToken();
					bFirst = true;
				}
				
				// A row with fewer than five fields throws NoSuchElementException; the catch below
				// then returns the rows parsed so far.
				String sSequence = sSToken.nextToken();
				String sTRN = sSToken.nextToken();
				String sAmount = sSToken.nextToken();
				String sBOPNr = sSToken.nextToken();
				String sCurrency = sSToken.nextToken();
				
				// Cells are added in the grid's column order: BOP number, currency, sequence, TRN, amount.
				rowVector.add(sBOPNr);
				rowVector.add(sCurrency);
				rowVector.add(sSequence);
				rowVector.add(sTRN);
				rowVector.add(sAmount);			
				res.add(rowVector);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	/**
	 * Valid after OK; the four getters return the values that btnOK_actionPerformed copied.
	 */
	public String getSelectedTRNnr() {
		return selectTRN;
	}
	
	public String getSelectedSequenceNr() {
		return selectSequence;
	}
	
	public String getSelectedBopCode() {
		return selectBopCode;
	}
	
	public String getSelectedAmount() {
		return selectAmount;
	}
	
    
}
