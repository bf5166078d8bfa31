/*
 * Presents a dialog where the user chooses creditor codes for payments: all codes, one code, or a
 * from-to range, picked with three radio buttons. On OK, the all and range choices are handed to
 * DlgCreditorSelection for the detailed pick, while a single code is looked up directly on the
 * host by getSingleCode and stored as one DataRow. Callers read the outcome after the dialog
 * closes through getResult, isDataAvailable, getSelectedRows and getNewChoice. Keyboard shortcuts
 * reach the same processActionEvent as the button bar, because listenForKeys registers the dialog
 * as key listener on every component.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgCreditorSelection;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgCreditorSelectionMenu extends JDialog implements SBConstants, KeyListener
{
  /**
   * Set true only when OK ends with rows in selectedRows; callers check it through isDataAvailable
   * before reading getSelectedRows.
   */
  private boolean dataAvailable = false;
  /**
   * Outcome code read by getResult: 0 until a button acts, 1 after OK reaches a result, 4 after
   * Cancel and 6 after Help.
   */
  private int result = 0;
  /**
   * Gates for the Escape, Enter and F1 shortcuts handled in keyPressed; all three start enabled.
   */
  private boolean enterOK = true, escapeCancel = true, f1Help = true;
  private JFrame ParentFrame;
  /**
   * Holds the chosen rows: replaced by the vector from DlgCreditorSelection for all or range, or
   * given one appended DataRow by getSingleCode for a single code.
   */
  private Vector selectedRows = new Vector();
  /**
   * Starts as CHOICE_RANGE to match the range radio button selected in jbInit, then is reset on
   * each OK from whichever button is selected.
   */
  private int choice;
  private String title;
  private String heading;

  /**
   * Values stored in choice and passed to DlgCreditorSelection.invoke to say how the code filter
   * is applied.
   */
  public static final int CHOICE_ALL = 0;
  public static final int CHOICE_SINGLE = 1;
  public static final int CHOICE_RANGE = 2;

  final static String CANCEL_COMMAND = "Cancel";
  final static String OK_COMMAND = "OK";
  final static String HELP_COMMAND = "Help";

  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();

  SBStatusBar statusBar1 = new SBStatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  SBLabel lblSelection = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBButtonGroup chgSelect = new SBButtonGroup();
  SBRadioButton chbAll = new SBRadioButton();
  SBRadioButton chbSingleCode = new SBRadioButton();
  SBRadioButton chbRange = new SBRadioButton();
  VerifyTextField txfRangeFrom = new VerifyTextField();
  VerifyTextField txfRangeTo = new VerifyTextField();
  VerifyTextField txfSingleCode = new VerifyTextField();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();

	/**
	 * jbInit must run before the title checks below, since it sets the default label text that
	 * those branches overwrite.
	 */
	public DlgCreditorSelectionMenu(JFrame parent, String title, boolean modal, int choice)
	{
	  super(parent, title, modal);
	  try
	  {
	    ParentFrame = parent;
	    this.choice = CHOICE_RANGE;
	    this.title = title;

	    /*
	     * Setup the dialog
	     */
	    jbInit();


	    // The title must match one of these strings exactly, trailing spaces included; any other
	    // title leaves the label with the combined text set in jbInit.
	    if (title.equals("Debtor Selection  "))
	    {
	      lblSelection.setText("Debtor Code Selection  ");
	      heading = "Debtor Details - Selection   ";
	    }
	    else if (title.equals("CDI Selection     "))
	    {
	      lblSelection.setText("CDI Code Selection     ");
	      heading = "CDI Details - Selection";
	    }
	    else if (title.equals("Creditor Selection"))
	    {
	      lblSelection.setText("Creditor Code Selection");
	      heading = "Creditor Details - Selection ";
	    }

	    getContentPane().add(pnlMain, BorderLayout.CENTER);

	    // center the display
	    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	    // pnlMain was sized to 700x349 in jbInit, so on a 1920x1080 screen the top-left corner
	    // lands at (610, 365), with integer division dropping the half pixel.
	    Dimension frameSize = pnlMain.getSize();
	    this.setLocation((screen.width - frameSize.width) / 2, (screen.height - frameSize.height) / 2);
      // Key listeners are registered after the whole component tree exists, so Escape, Enter and
      // F1 work whichever child has focus.
      listenForKeys(this);
      pack();

	  }
	  catch(Exception e)
	  {
	    // A setup failure is only printed, and the constructor still completes normally.
	    e.printStackTrace();
	  }
	}


	/**
	 * Same setup as the four-argument constructor but without the title-based label, so the label
	 * keeps the combined CDI / creditor text from jbInit.
	 */
	public DlgCreditorSelectionMenu(JFrame parent, String title, boolean modal)
	{
	  super(parent, title, modal);
	  try
	  {
	    ParentFrame = parent;
	    this.choice = CHOICE_RANGE;
	    this.title = title;

	    /*
	     * Setup the dialog
	     */
	    jbInit();
	    getContentPane().add(pnlMain, BorderLayout.CENTER);

	    // center the display
	    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension frameSize = pnlMain.getSize();
	    this.setLocation((screen.width - frameSize.width) / 2, (screen.height - frameSize.height) / 2);
		listenForKeys(this);
	    pack();
	  }
	  catch(Exception e)
	  {
	    e.printStackTrace();
	  }
	}

	/**
	 * Lays out the panels and widgets, wires the listeners and sets the starting state: range mode
	 * selected, range fields enabled, single-code field disabled.
	 */
	private void jbInit() throws Exception
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(700,349));
		dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});
		lblSelection.setForeground(new Color(0, 0, 127));
		lblSelection.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblSelection.setText("CDI / Creditor Code Selection");
		txfRangeTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
		// 16 characters matches the width of the FROM-CRED and TO-CRED fields that getSingleCode
		// sends to the host.
		txfRangeTo.setMaxLength(16);
		txfRangeTo.setRequired(false);
		txfRangeTo.addActionListener(new DlgCreditorSelectionMenu_txfRangeTo_actionAdapter(this));
		txfRangeFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfRangeFrom.setMaxLength(16);
		txfRangeFrom.setRequired(false);
		txfRangeFrom.addActionListener(new DlgCreditorSelectionMenu_txfRangeFrom_actionAdapter(this));
		txfSingleCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfSingleCode.setMaxLength(16);
		txfSingleCode.setRequired(false);
		txfSingleCode.addActionListener(new DlgCreditorSelectionMenu_txfSingleCode_actionAdapter(this));
		lblTo.setText("to");
		lblFrom.setText("From");
		grbSelect.setLayout(xYLayout2);
		dlgButtonBar.addActionListener(new DlgCreditorSelectionMenu_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		chbRange.setSelected(true);

		pnlMain.add(pnlDialog,BorderLayout.CENTER);
		pnlDialog.add(pnlHolder,  BorderLayout.NORTH);
		pnlHolder.add(grbSelect,  new XYConstraints(41, 62, 536, 218));
		grbSelect.add(chbRange, new XYConstraints(10, 90, 119, -1));
		grbSelect.add(chbAll, new XYConstraints(10, 160, 130, -1));
		grbSelect.add(chbSingleCode, new XYConstraints(10, 15, 100, -1));
		grbSelect.add(txfRangeFrom, new XYConstraints(200, 90, 125, -1));
		grbSelect.add(txfRangeTo, new XYConstraints(380, 90, 125, -1));
		grbSelect.add(txfSingleCode, new XYConstraints(200, 15, 125, -1));
		grbSelect.add(lblTo, new XYConstraints(340, 90, 35, -1));
		grbSelect.add(lblFrom, new XYConstraints(140, 90, 50, 20));

		pnlHolder.add(lblSelection, new XYConstraints(48, 22, 214, -1));
		pnlDialog.add(dlgButtonBar,  BorderLayout.SOUTH);
		pnlMain.add(statusBar1,BorderLayout.SOUTH);
		addWindowListener(new MyListener(this));
	    // All three radio buttons are added to chgSelect; each button's item listener also clears
	    // the other two and sets which text fields can be edited.
	    chgSelect.add(chbSingleCode);
	    chbSingleCode.setText("Single code ");
	    chbSingleCode.addItemListener(new ItemListener()
	                                 {
	              public void itemStateChanged(ItemEvent e)
	                                   {
	                chbSingleCode_itemStateChanged(e);
	                                   }
	                                });
	    chgSelect.add(chbAll);
	    chbAll.setText("All codes");
	    chbAll.addItemListener(new ItemListener()
	                          {
	              public void itemStateChanged(ItemEvent e)
	                            {
	                chbAll_itemStateChanged(e);
	                            }
	                          });
	    chgSelect.add(chbRange);
	    chbRange.setText("Range of codes");
	    txfRangeFrom.setEnabled(true);
	    txfRangeTo.setEnabled(true);
	    txfSingleCode.setEnabled(false);
	    txfRangeFrom.requestFocus();

	    chbRange.addItemListener(new ItemListener()
	                            {
	            public void itemStateChanged(ItemEvent e)
	                              {
	              chbRange_itemStateChanged(e);
	                              }
	                            });
	    pnlMain.setBackground(Color.white);
	    chbRange.setBackground(Color.white);
	    chbAll.setBackground(Color.white);
	    statusBar1.setBackground(Color.white);
	    chbSingleCode.setBackground(Color.white);
	    grbSelect.setBackground(Color.white);
	    pnlHolder.setBackground(Color.white);
	    dlgButtonBar.setBackground(Color.white);
	}

	//===========================================================================
	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	//===========================================================================
	public int getResult()
	{
		return result;
	}

	//===========================================================================
	public Vector getSelectedRows()
	{
		return selectedRows;
	}

	//===========================================================================
	public int getNewChoice()
	{
		return choice;
	}

	//===========================================================================
	protected void setDataAvailable(boolean data)
	{
		dataAvailable = data;
	}

	//===========================================================================
	public void processActionEvent(ActionEvent e)
	{
		String from = "", to = "";
		String codeFrom = "", codeTo = "";

		// On OK the selected radio button sets choice, and entered codes are upper-cased, so
		// 'ab12' in the single-code field is sent as 'AB12'.
		if(e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
		{
		  if(chbAll.isSelected())
		  {
		    choice = CHOICE_ALL;
		    from = "";
		    to = "";
		  }
      else if(chbSingleCode.isSelected())
      {
		    choice = CHOICE_SINGLE;
		    codeFrom = txfSingleCode.getText();
		    codeTo = "";
		    from = codeFrom.toUpperCase();
		    to = "";
      }
		  else
		  {
		    choice = CHOICE_RANGE;
		    codeFrom = txfRangeFrom.getText();
		    codeTo = txfRangeTo.getText();
		    from = codeFrom.toUpperCase();
		    to = codeTo.toUpperCase();
      }
		  // All and range hand off to the detail dialog; a single code is fetched here without
		  // that second dialog.
		  if(choice != CHOICE_SINGLE)
		  {
        // For CHOICE_ALL from and to are both empty; for a range they are the upper-cased field
        // contents, which may also be empty.
        DlgCreditorSelection dlg = DlgCreditorSelection.invoke(ParentFrame, "CDI / Creditor Details - Selection ", true, choice, from, to);
  			// If invoke returns null or reports no data, nothing changes and this dialog stays
  			// open for another try.
  			if (dlg != null && dlg.isDataAvailable())
  			{
  				// Only a result of 1 from the detail dialog closes this one; any other result
  				// leaves it open with dataAvailable false, while result is still set to 1 below.
  				if (dlg.getResult() == 1)
  				{
  					selectedRows = dlg.getSelectedRows();
  					dataAvailable = true;
  					this.dispose();
  				}
  				else
  				{
  					dataAvailable = false;
  				}
  				result = 1;
  			}
		  }
		  else
		  {
		    // A blank or all-space code is rejected before any host call, and the dialog stays
		    // open.
		    if(from.trim().equals(""))
		    {
		      SBException.showError("Please enter a creditor code");
		    }
		    else
		    {
		      // getSingleCode returns true on failure, so the dialog stays open on error and
		      // closes with result 1 once a row has been added.
		      if(getSingleCode(from))
		      {
		        dataAvailable = false;
		      }
		      else
		      {
		        dataAvailable = true;
		        result = 1;
		        dispose();
		      }
		    }
		  }
	  }
    else if(e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
      {
				// Cancel clears all three code fields and closes the dialog; dataAvailable keeps
				// its current value.
				result = 4;
        txfSingleCode.setText("");
        txfRangeFrom.setText("");
        txfRangeTo.setText("");
				this.dispose();
      }
    else if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
    {
				// Help opens the page but keeps the dialog open; the path is built with the host's
				// file separator.
				result = 6;
				SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_cred_select.html");
    }
	}

//===========================================================================
  // Returns true when the creditor could not be retrieved from the host
  private boolean getSingleCode(String creditorCode)
  {
    // Declares a ten-column row layout, asks the host for the one creditor, and reads the reply
    // field by field in the same order the columns are declared.
    boolean error = false;
    int itemNumber = 0;
    SBData responseData;
    String responseString;

    try
    {
      /*
       * Create Column objects. These will serve as Column headings for the table
       * in which the creditor information is displayed
       */
      Column columnDebtor = new Column();
      columnDebtor.setDataType(Variant.STRING);
      columnDebtor.setColumnName("Creditor Code");
      columnDebtor.setCaption("Creditor Code");
      columnDebtor.setWidth(5);

      Column columnAccountNumber = new Column();
      columnAccountNumber.setDataType(Variant.LONG);
      columnAccountNumber.setColumnName("Account Number");
      columnAccountNumber.setCaption("Account No");
      // The thirteen-zero mask pads account numbers on display, so 12345 shows as 0000000012345.
      columnAccountNumber.setDisplayMask("0000000000000");
      columnAccountNumber.setWidth(17);

      Column columnCDI = new Column();
      columnCDI.setDataType(Variant.LONG);
      columnCDI.setColumnName("CDI Number");
      columnCDI.setCaption("CDI No");
      columnCDI.setDisplayMask("0000000000000");
      columnCDI.setWidth(17);
      // The CDI number is loaded into the row but hidden from any table that shows this data set.
      columnCDI.setHidden(true);

      Column columnAccountName = new Column();
      columnAccountName.setDataType(Variant.STRING);
      columnAccountName.setColumnName("Account Name");
      columnAccountName.setCaption("Account Name");
      columnAccountName.setWidth(30);

      Column columnStatementRef = new Column();
      columnStatementRef.setDataType(Variant.STRING);
      columnStatementRef.setColumnName("Statement Reference");
      columnStatementRef.setCaption("Statement Reference");
      columnStatementRef.setWidth(30);

      Column columnBranchNumber = new Column();
      columnBranchNumber.setDataType(Variant.INT);
      columnBranchNumber.setColumnName("Branch Number");
      columnBranchNumber.setCaption("Branch Number");
      columnBranchNumber.setDisplayMask("000000");
      columnBranchNumber.setWidth(8);

      Column columnBankBranchName = new Column();
      columnBankBranchName.setDataType(Variant.STRING);
      columnBankBranchName.setColumnName("Bank/Branch Name");
      columnBankBranchName.setCaption("Bank/Branch Name");
      columnBankBranchName.setWidth(30);

      Column columnLimit = new Column();
      columnLimit.setDataType(Variant.BIGDECIMAL);
      columnLimit.setColumnName("Limit");
      columnLimit.setCaption("Limit");
      columnLimit.setWidth(20);
      columnLimit.setDisplayMask("#,###,###,###,##0.00");

      Column columnPayAlertType = new Column();
      columnPayAlertType.setDataType(Variant.STRING);
      columnPayAlertType.setColumnName("PayAlert Type");
      columnPayAlertType.setCaption("PayAlert Type");
      columnPayAlertType.setWidth(5);

      Column columnPayAlertDest = new Column();
      columnPayAlertDest.setDataType(Variant.STRING);
      columnPayAlertDest.setColumnName("PayAlert Destination");
      columnPayAlertDest.setCaption("PayAlert Destination");
      columnPayAlertDest.setWidth(20);

      /*
       * Declare a table data set with the specified columns in the specified order
       */
      SBTableDataSet dataSet = new SBTableDataSet();
      // Each DataRow below is built from this data set, so these column names are the keys used by
      // the setString, setLong, setInt and setBigDecimal calls.
      dataSet.setColumns(new Column[] {columnDebtor, columnAccountNumber, columnCDI, columnAccountName, columnStatementRef, columnBranchNumber, columnBankBranchName, columnLimit, columnPayAlertType, columnPayAlertDest});

      /*
       * Declare the parameters to be sent to the host
       */
      SBParams params = new SBParams();
      String processType = "2";
      // TO-CRED is sent blank for this single-code request; the code itself goes in FROM-CRED.
      String toCred = "";

      params.setMessageId("N CREDITOR/CDI LIST FOR PAYMENTS");
      // Each value passes through SBUtils.formatString with the width of its message field, for
      // example 5 for user and operator ids and 16 for creditor codes.
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("OPER-TYPE", SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
      params.addParam("VERIFY-USER", SBUtils.formatString("N", 0, 1));
      params.addParam("STATUS", SBUtils.formatString("REL", 0, 3));
      params.addParam("TYPE", SBUtils.formatString(processType, 0, 1));
      params.addParam("FROM-CRED", SBUtils.formatString(creditorCode, 0, 16));
      params.addParam("TO-CRED", SBUtils.formatString(toCred, 0, 16));
      params.addParam("NUMBER", SBUtils.formatString("000000", 1, 6));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));
      params.addParam("LAST-CRED", SBUtils.formatString(" ", 0, 16));
      // The client is obtained for these params and then given them again to send the request; the
      // reply is read with nextField below.
      responseData = BebSession.getSBOrbClient(params).getData(params);

      /*
       * a data set is in the returned data
       */
      if (!responseData.hasError())
      {
        error = false;
        responseString = responseData.getDataBuffer();

        // An empty reply buffer is treated as an error and reported with the missing-data message.
        if (!responseString.trim().equals(""))
        {
          // Fields arrive in column order: code, account, CDI, name, statement reference, branch,
          // bank/branch name, limit, PayAlert type and destination; the row joins selectedRows
          // only after the last one is read.
          DataRow row = new DataRow(dataSet);
          row.setString("Creditor Code", responseData.nextField().trim());

          if (!responseString.trim().equals(""))
          {
            String field = responseData.nextField().trim();
            // Numeric fields are trimmed before parsing, so a padded ' 00012345' becomes 12345.
            row.setLong("Account Number", Long.parseLong(field));

            if (!responseString.trim().equals(""))
            {
              field = responseData.nextField().trim();
              row.setLong("CDI Number", Long.parseLong(field));

              if (!responseString.trim().equals(""))
              {
                field = responseData.nextField().trim();
                row.setString("Account Name", field);

                if (!responseString.trim().equals(""))
                {
                  field = responseData.nextField().trim();
                  row.setString("Statement Reference", field);

                  if (!responseString.trim().equals(""))
                  {
                    field = responseData.nextField().trim();
                    row.setInt("Branch Number", Integer.parseInt(field));

                    if (!responseString.trim().equals(""))
                    {
                      field = responseData.nextField().trim();
                      row.setString("Bank/Branch Name", field);

                      if (!responseString.trim().equals(""))
                      {
                        String temp = responseData.nextField().trim();
                        // The limit is parsed as a BigDecimal so no cents are lost; '1500.00'
                        // keeps scale 2 and shows as 1,500.00 under the column mask.
                        row.setBigDecimal("Limit", new BigDecimal(temp));

                        if (!responseString.trim().equals(""))
                        {
                          field = responseData.nextField().trim();
                          row.setString("PayAlert Type", field);

                          if (!responseString.trim().equals(""))
                          {
                            field = responseData.nextField().trim();
                            row.setString("PayAlert Destination", field);

                            selectedRows.addElement(row);
                          }
                          else
                          {
                            error = true;
                            SBException.showError("Host system did not return all the data");
                          }
                        }
                        else
                        {
                          error = true;
                          SBException.showError("Host system did not return all the data");
                        }
                      }
                      else
                      {
                        error = true;
                        SBException.showError("Host system did not return all the data");
                      }
                    }
                    else
                    {
                      error = true;
                      SBException.showError("Host system did not return all the data");
                    }
                  }
                  else
                  {
                    error = true;
                    SBException.showError("Host system did not return all the data");
                  }
                }
                else
                {
                  error = true;
                  SBException.showError("Host system did not return all the data");
                }
              }
              else
              {
                error = true;
                SBException.showError("Host system did not return all the data");
              }
            }
            else
            {
              error = true;
              SBException.showError("Host system did not return all the data");
            }
          }
          else
          {
            error = true;
            SBException.showError("Host system did not return all the data");
          }
        }
        else
        {
           error = true;
          SBException.showError("Host system did not return all the data");
        }
      }
      else
      {
        error = true;
        String errorMsg = responseData.getError();
        // Host errors may carry an '@MF GEN' prefix, which is cut off before display, so '@MF
        // GENabc' shows as 'abc'.
        if (errorMsg.startsWith("@MF GEN"))
          errorMsg = errorMsg.substring("@MF GEN".length());
        SBException.showError(errorMsg);
      }
    }
    catch (DataSetException e)
    {
      SBException.showError(e);
      error = true;
    }
    return error;
  }

    /**
     * Recursively registers this dialog as key listener on c and all its descendants; removing it
     * first means a component never gets the listener twice if this runs again.
     */
    protected void listenForKeys(Component c){
    c.removeKeyListener(this);
    c.addKeyListener(this);
    if (c instanceof Container)
    {
      Container container = (Container)c;
      for (int i = 0, n = container.getComponentCount(); i < n; i++)
        listenForKeys(container.getComponent(i));
    }
  }

  public void keyPressed(KeyEvent e){
    // Escape maps to Cancel only when no Shift, Ctrl or Alt is held.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
    {
      // Ctrl must be held exactly when the source is an AWT TextArea: plain Enter triggers OK
      // elsewhere, while in a TextArea only Ctrl+Enter does, leaving plain Enter for the text.
      if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == e.getSource() instanceof TextArea)
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
  }

  /**
   * Only keyPressed acts; typed and released events are ignored.
   */
  public void keyTyped(KeyEvent e){}
  public void keyReleased(KeyEvent e){}

  /**
   * Acts on the selection event only, not on the matching deselection; it clears every code field
   * and makes the single-code field the only editable one, giving it focus.
   */
  void chbSingleCode_itemStateChanged(ItemEvent e)
  {
    if(chbSingleCode.isSelected())
    {
      txfSingleCode.setText("");
      txfRangeFrom.setText("");
      txfRangeTo.setText("");
      if(!chbSingleCode.isSelected())
      {
        chbSingleCode.setSelected(true);
      }
      if(chbAll.isSelected())
      {
        chbAll.setSelected(false);
      }
      if(chbRange.isSelected())
      {
        chbRange.setSelected(false);
      }
      txfSingleCode.requestFocus();
      txfRangeFrom.setEnabled(false);
      txfRangeTo.setEnabled(false);
      txfSingleCode.setEnabled(true);
    }
  }

  /**
   * Like the single-code handler: on selection it clears every field and leaves only the two range
   * fields editable, focusing the from field.
   */
  void chbRange_itemStateChanged(ItemEvent e)
  {
    if(chbRange.isSelected())
    {
      txfSingleCode.setText("");
      txfRangeFrom.setText("");
      txfRangeTo.setText("");
      if(chbAll.isSelected())
      {
        chbAll.setSelected(false);
      }
      if(!chbRange.isSelected())
      {
        chbRange.setSelected(true);
      }
      if(chbSingleCode.isSelected())
      {
        chbSingleCode.setSelected(false);
      }
      txfRangeFrom.requestFocus();
      txfRangeFrom.setEnabled(true);
      txfRangeTo.setEnabled(true);
      txfSingleCode.setEnabled(false);
    }
  }

  /**
   * All codes needs no input, so on selection all three fields are cleared and disabled.
   */
  void chbAll_itemStateChanged(ItemEvent e)
  {
    if(chbAll.isSelected())
    {
      txfSingleCode.setText("");
      txfRangeFrom.setText("");
      txfRangeTo.setText("");
      if(!chbAll.isSelected())
      {
        chbAll.setSelected(true);
      }
      if(chbRange.isSelected())
      {
        chbRange.setSelected(false);
      }
      if(chbSingleCode.isSelected())
      {
        chbSingleCode.setSelected(false);
      }
      txfRangeFrom.setEnabled(false);
      txfRangeTo.setEnabled(false);
      txfSingleCode.setEnabled(false);
    }
  }

  void txfRangeFrom_actionPerformed(ActionEvent e)
  {

  }

  void txfRangeTo_actionPerformed(ActionEvent e)
  {

  }

  void txfSingleCode_actionPerformed(ActionEvent e)
  {

  }

  void handleWindow(WindowEvent e)
  {
    // Disposes only when the window is closing.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      dispose();
  }
}
