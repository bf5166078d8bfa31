/*
 * Lets the user type rows of creditor code, beneficiary reference, CDI number and item limit into
 * a grid, then sends each valid row to the back end as a create request. Showing the panel clears
 * the grid to one blank row, and CDI List fills the current row's number and name from a modal
 * dialog. OK commits the edit and calls createCDIs, which checks each row with
 * validateTransactionDetails and builds SBParams for the rest. Created rows leave the grid, and
 * rows answered with another status are reloaded through populateGrid. Cancel goes back to the
 * screen set by setPreviousScreen.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;

public class FTCDICreate extends SBPanel
{

private FTCDI owner;
/**
 * Read only by the Cancel handler: "Selection" or "Details" picks the screen to return to, and any
 * other value makes Cancel do nothing.
 */
private String previousScreen = "Selection";
/** Vector to hold the rows that could not be created */
private Vector vResult = new Vector();
/**
 * CDINo and benefName hold the last pick from the CDI list dialog, copied into the current grid
 * row.
 */
private String CDINo;
private String benefName;

	/**
	 * Passed on only when Cancel returns to the details screen.
	 */
	private String sCreditorCode = "all";
	/**
	 * Set to the formatted credit code of the last row created in a createCDIs run.
	 */
	private String sFocusOnCode;
	private String tranType;
	private String rangeFrom;
	private String rangeTo;
	private String fromDate;
	private String toDate;
	private int newChoice;
    /**
     * Shared by every row of one createCDIs run: any row that fails validation or gets an error
     * reply sets it, and it is cleared only after the summary message.
     */
    private boolean errorExists = false;

	// constants
    protected final static int CURRENT_ROW = -1;
    final static int SUCCESSFUL = 0;
    final static int UNSUCCESSFUL = -1;
    final static int isAlphaNumeric = 0;
    final static int isNumeric = 1;
	SBXYLayout xYLayout1 = new SBXYLayout();
    SBLabel lblAdd = new SBLabel();
    SBModifyGrid grcCDICreate = new SBModifyGrid();

	SBTableDataSet tdsCDICreate = new SBTableDataSet();
    Column colCDICredCode = new Column();
  Column colCDIBenAccNo = new Column();
  Column colCDINo = new Column();
  Column colCDIName = new Column();
  Column colCDIStatErrDescr = new Column();
  Column colCDIItemLimit = new Column();
  Column colCDIStatus = new Column();
  Column colCDIStatInd = new Column();
  Column colCDIDate = new Column();

  SBButton btnCDIList = new SBButton();
  SBButton btnCDIDetOK = new SBButton();
  SBButton btnCDIDetCancel = new SBButton();
  SBButton btnCDIDetHelp = new SBButton();
  BorderLayout borderLayout1 = new BorderLayout();


  /**
   * A failure in jbInit is only printed, so the panel keeps whatever parts were built before it.
   */
  public FTCDICreate(FTCDI owner)
  {
    try
    {
	        this.owner = owner;
        	jbInit();
    }
    catch (Exception e)
    {
       e.printStackTrace();
    }
  }


  public void jbInit() throws Exception
  {
	// The component listener clears the grid each time this panel is shown.
	addComponentListener(new FTCDICreate_this_componentAdapter(this));
    setLayout(borderLayout1);
	setPreferredSize(owner.getSize());

	lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
   	lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
	lblAdd.setText("CDI Details - Create");

	btnCDIList.setText("CDI List");
    btnCDIList.addActionListener(new FTCDICreate_btnCDIList_actionAdapter(this));
    btnCDIDetOK.setText("OK");
    btnCDIDetOK.addActionListener(new FTCDICreate_btnCDIDetOK_actionAdapter(this));
    btnCDIDetCancel.setText("Cancel");
    btnCDIDetCancel.addActionListener(new FTCDICreate_btnCDIDetCancel_actionAdapter(this));
    btnCDIDetHelp.setText("Help");
    btnCDIDetHelp.addActionListener(new FTCDICreate_btnCDIDetHelp_actionAdapter(this));

    // now create columns and format the grid

    colCDICredCode.setColumnName("Creditor Code");
    colCDICredCode.setCaption("Creditor Code");
    colCDICredCode.setDataType(Variant.STRING);
        colCDICredCode.setWidth(16);
        colCDICredCode.setAlignment(1);
    new VerifyTextColumn(
      grcCDICreate, colCDICredCode, 0,
      colCDICredCode.getWidth(), false);

    colCDIBenAccNo.setColumnName("Beneficiary Reference");
    colCDIBenAccNo.setCaption("Beneficiary Reference");
    colCDIBenAccNo.setDataType(Variant.STRING);
        colCDIBenAccNo.setWidth(30);
        colCDIBenAccNo.setAlignment(1);
    new VerifyTextColumn(
      grcCDICreate, colCDIBenAccNo, 0,
      colCDIBenAccNo.getWidth(), false);

	colCDINo.setColumnName("CDI No");
    colCDINo.setCaption("CDI No");
    colCDINo.setDataType(Variant.LONG);
    // The mask pads the number to 13 digits, so 42 shows as 0000000000042.
    colCDINo.setDisplayMask("0000000000000");
        colCDINo.setWidth(15);
        colCDINo.setAlignment(3);
    new VerifyTextColumn(
      grcCDICreate, colCDINo, 0, colCDINo.getWidth(), true);

	colCDIName.setColumnName("CDI Name");
    colCDIName.setCaption("CDI Name");
    colCDIName.setDataType(Variant.STRING);
        colCDIName.setWidth(30);
        colCDIName.setAlignment(1);
    colCDIName.setEditable(false);
    new VerifyTextColumn(
      grcCDICreate, colCDIName, 0,
      colCDIName.getWidth(), false);

	colCDIStatErrDescr.setColumnName("Status Description");
    colCDIStatErrDescr.setCaption("Status Description");
    colCDIStatErrDescr.setDataType(Variant.STRING);
    colCDIStatErrDescr.setEditable(false);
        colCDIStatErrDescr.setWidth(30);
        colCDIStatErrDescr.setAlignment(1);

	colCDIItemLimit.setColumnName("Item Limit");
    colCDIItemLimit.setCaption("Item Limit");
    colCDIItemLimit.setDataType(Variant.BIGDECIMAL);
    colCDIItemLimit.setScale(2);
    colCDIItemLimit.setDisplayMask("#,###,###,###,##0.00#");
        colCDIItemLimit.setWidth(20);
        colCDIItemLimit.setAlignment(3);
    new VerifyDecimalColumn(
                grcCDICreate, colCDIItemLimit, 0, 13, 0, 3);

	colCDIStatus.setColumnName("CDI Status");
    colCDIStatus.setCaption("CDI Status");
    colCDIStatus.setDataType(Variant.STRING);
        colCDIStatus.setWidth(30);
        colCDIStatus.setAlignment(1);
    // Status, indicator and date stay in the data set but are hidden from the grid.
    colCDIStatus.setVisible(0);

	colCDIStatInd.setColumnName("Status Indicator");
    colCDIStatInd.setCaption("Status Indicator");
    colCDIStatInd.setDataType(Variant.STRING);
        colCDIStatInd.setWidth(2);
        colCDIStatInd.setAlignment(1);
    colCDIStatInd.setVisible(0);

	colCDIDate.setColumnName("Date");
    colCDIDate.setCaption("Date");
    colCDIDate.setDataType(Variant.STRING);
	colCDIDate.setWidth(8);
	colCDIDate.setAlignment(3);
    colCDIDate.setVisible(0);

	// In decimal columns a typed letter is dropped and digits and '.' pass. In INT or LONG columns
	// only letters are dropped. Other characters such as '-' or control keys always pass. Any
	// lookup error is printed, never thrown, so typing is not blocked.
	grcCDICreate.addKeyListener(new KeyAdapter()
	{
		public void keyTyped(KeyEvent event)
		{
      try
      {
        String columnName = grcCDICreate.getDataSet().getLastColumnVisited();
        // in case no column has been visited yet, use the first column.
        if (columnName == null)
          columnName = grcCDICreate.getDataSet().getColumn(0).getColumnName();

        Column col = grcCDICreate.getDataSet().getColumn(columnName);
        char keychar = event.getKeyChar();
        int colType = col.getDataType();

        if(colType == Variant.BIGDECIMAL)
        {
          if((!Character.isDigit(keychar)) && (keychar != '.'))
          {
            if(Character.isLetter(keychar))
            {
              event.consume();
            }
          }
        }
        else if(colType == Variant.INT || colType == Variant.LONG)
        {
          if(!Character.isDigit(keychar))
          {
            if(Character.isLetter(keychar))
            {
              event.consume();
            }
          }
        }
      }
      catch(Exception exc)
      {
        System.err.println(exc);
      }
    }
	}
	);

    // The order here fixes the column indexes, which puts Status Description at index 4.
    tdsCDICreate.setColumns(new Column[]{
                colCDICredCode,
				colCDIBenAccNo,
				colCDINo,
				colCDIName,
				colCDIStatErrDescr,
                colCDIItemLimit,
				colCDIStatus,
				colCDIStatInd,
				colCDIDate });
    // The data set must be open before the grid is bound to it and rows are added.
    tdsCDICreate.open();

    grcCDICreate.setAutoAppend(false);
	grcCDICreate.setAutoInsert(false);
    grcCDICreate.setDataSet(tdsCDICreate);
    grcCDICreate.setDragSubfocus(false);
    grcCDICreate.setFont(new Font("Helvetica", 0, 12));
    grcCDICreate.setMultiSelect(true);

	// The title sits at the top, the grid fills the centre, and the buttons are pushed right by
	// horizontal glue at the bottom.
	JPanel pnlWrapLbl = new JPanel();
	pnlWrapLbl.add(lblAdd);
	add(pnlWrapLbl,BorderLayout.NORTH);

	JPanel pnlWrapGrid = new JPanel();
	pnlWrapGrid.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
	pnlWrapGrid.setLayout(new BoxLayout(pnlWrapGrid,BoxLayout.Y_AXIS));
	pnlWrapGrid.add(grcCDICreate,BorderLayout.CENTER);
	add(pnlWrapGrid, BorderLayout.CENTER);

	  JPanel pnlStd = new JPanel();
	  pnlStd.setLayout(new BoxLayout(pnlStd,BoxLayout.LINE_AXIS));
	  pnlStd.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
	  pnlStd.add(Box.createHorizontalGlue());
	  pnlStd.add(btnCDIList);
	  pnlStd.add(Box.createRigidArea(new Dimension(10,0)));
	  pnlStd.add(btnCDIDetOK);
	  pnlStd.add(Box.createRigidArea(new Dimension(10,0)));
	  pnlStd.add(btnCDIDetCancel);
	  pnlStd.add(Box.createRigidArea(new Dimension(10,0)));
	  pnlStd.add(btnCDIDetHelp);
	  add(pnlStd,BorderLayout.PAGE_END);

	  // Runs last so that every child added above is reached.
	  setAllComponentsToWhiteBg(this);

  }

	  /**
	   * Walks the tree depth first. Only panels, group boxes, radio buttons and check boxes turn
	   * white, and other components keep their own background.
	   */
	  public void setAllComponentsToWhiteBg(Container c){
		  for (Component comp : c.getComponents()) {
			  if(comp instanceof Container){
				  setAllComponentsToWhiteBg((Container) comp);
			  }
			  if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox){
				  comp.setBackground(Color.WHITE);
			  }
		  }

	}

	/**
	 * The cell being edited is committed before the modal dialog opens. Only a dialog result of 1
	 * writes the chosen number and name, into whichever row is current.
	 */
	void btnCDIList_actionPerformed(ActionEvent e)
	{
    try
    {
      grcCDICreate.endEdit();
    }
    catch (Exception exc)
    {
      SBException.showError(exc);
    }

		JFrame parentFrame = owner.getParentFrame();
		DlgCDIListSelect dlgCDIListSelect = new DlgCDIListSelect(parentFrame, "CDI list", true);

		dlgCDIListSelect.show();

	    if (dlgCDIListSelect.getResult() == 1)
        {
	        CDINo = dlgCDIListSelect.getCDINo();
	        benefName = dlgCDIListSelect.getBenefName();
			grcCDICreate.setDataColumn("CDI No", CDINo);
			grcCDICreate.setDataColumn("CDI Name", benefName);
	    }
    }

	/**
	 * Commits any cell edit in progress, then hands over to createCDIs, which does its own checks
	 * on every row.
	 */
	void btnCDIDetOK_actionPerformed(ActionEvent e)
	{
		int cnt = 0;

		try
		{
			grcCDICreate.endEdit();
		}
		catch (Exception exc)
		{
			SBException.showError(exc);
		}

		if (cnt != 0)
		{
			// move the focus to the status description of the first row
			try
			{
				grcCDICreate.reset();
				tdsCDICreate.first();
				MatrixLocation subfocus = grcCDICreate.getSubfocus();
				tdsCDICreate.indexOfColumn("Status Description");
				subfocus.column = 4;
				grcCDICreate.setSubfocus(subfocus);
			}
			catch (Exception exc)
			{
				SBException.showError(exc);
			}
		}
		else
		{
			createCDIs();
		}
	}

	/**
	 * Returns -1 if any row fails and 0 otherwise. It checks every row rather than stopping at the
	 * first failure, so each bad row gets its own message.
	 */
	int validateTransactions()
	{
		int retFlag = 0;
		try
		{
			int endRow = tdsCDICreate.getRowCount();

			for (int row = 0; row < endRow; ++row)
			{
				// A fresh snapshot for each row, so checks read the values as they were before the
				// status text is cleared.
				DataRow row2process = new DataRow(tdsCDICreate);
				tdsCDICreate.getDataRow(row, row2process);
				if (validateTransactionDetails(row2process, row))
					retFlag = -1;
			}
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
		}
		return retFlag;
	}

	/**
	 * Returns true when the row fails. The checks run in a fixed order: creditor code, CDI number
	 * not 0, beneficiary reference not blank, item limit not 0. Only the first failure's message
	 * is kept. Messages are written through the grid, so the data set is moved to the row first
	 * and the old message is cleared.
	 */
	boolean validateTransactionDetails(DataRow row2process, int row)
	{

		boolean retFlag = false;

		try
		{
			tdsCDICreate.goToRow(row);
			grcCDICreate.setDataColumn("Status Description", "");

			//  check for creditor code
			long results = Validation.isEmpty(row2process.getString("Creditor Code"));
			if (results == 8)
			{
				retFlag = true;
				grcCDICreate.setDataColumn("Status Description", "Please supply a creditor code.");
			}

			if (!retFlag)
			{
				if (row2process.getLong("CDI No") == 0L)
				{
					retFlag = true;
					grcCDICreate.setDataColumn("Status Description", "The CDI Number is required.");
				}
			}
					
			if (!retFlag)
			{
				//  check for blank beneficiary reference
				if (row2process.getString("Beneficiary Reference").equals(""))
				{
					retFlag = true;
					grcCDICreate.setDataColumn("Status Description", "The beneficiary reference is required.");
				}
				else if (row2process.getBigDecimal("Item Limit").compareTo(new BigDecimal(0)) == 0)
				{
					retFlag = true;
					grcCDICreate.setDataColumn("Status Description", "The amount must be greater than 0.00");
				}
			}
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
		}
        return retFlag;
	}




  /**
   * Going back to the details screen passes the stored range and date values so that screen can
   * rebuild its list.
   */
  void btnCDIDetCancel_actionPerformed(ActionEvent e)
  {
	  if (previousScreen.equals("Selection"))
		owner.displayCDISelection();
	  else if (previousScreen.equals("Details"))
		owner.displayCDIDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, sCreditorCode);
  }

  public void setPreviousScreen(String oPreviousScreen)
  {
	previousScreen = oPreviousScreen;
  }

  // for navigating back to the cdi details screen
  public void setTranType(String oTranType)
  {
	tranType = oTranType;
  }

  public void setRangeFrom(String oRangeFrom)
  {
	rangeFrom = oRangeFrom;
  }

  public void setRangeTo(String oRangeTo)
  {
	rangeTo = oRangeTo;
  }

  public void setFromDate(String oFromDate)
  {
	fromDate = oFromDate;
  }

  public void setToDate(String oToDate)
  {
	toDate = oToDate;
  }

	/**
	 * Every showing starts from an empty grid with exactly one blank row, so rows left from an
	 * earlier visit are never sent again.
	 */
	void this_componentShown(ComponentEvent e)
	{
		try
		{
		  	grcCDICreate.reset();
			if(!tdsCDICreate.isEmpty())
			{
				tdsCDICreate.deleteAllRows();
			}
		  	validate();
	   		DataRow dr = new DataRow(tdsCDICreate);
		   	tdsCDICreate.addRow(dr);
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
	}


	/**
	 * A row that fails validation is skipped and marked, and a valid row becomes one request with
	 * message id, user, operator, credit code, reference, limit, CDI number, function and status.
	 * Rows are read by position, so deleting a created row shifts the later ones down.
	 */
	void createCDIs()
	{
		Session.showStatusMsg("");

		int nrOfItems = 0;
		int nrOfRows = 0;

		nrOfRows = grcCDICreate.getRowCount();
		vResult.removeAllElements();
    	Session.showStatusMsg("Processing request...");

        // row is stepped back when a created row is removed from the grid,
        // nrOfItems counts every row that has been processed
        for (int row = 0; row < nrOfRows && nrOfItems != nrOfRows; ++row, ++nrOfItems)
		{
			SBParams params = new SBParams();
			params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");

			try
			{
	            DataRow row2process = new DataRow(tdsCDICreate);
				tdsCDICreate.getDataRow(row, row2process);

				// do not process it if it is in error
				if (validateTransactionDetails(row2process, row))
					errorExists = true;
				else
				{
					params.addParam("USER-C", SBUser.getUser());
			    	params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

				    String strCCode = row2process.getString("Creditor Code");
				    String strBRef = row2process.getString("Beneficiary Reference");
				    // A blank creditor code is replaced by the beneficiary reference before
				    // formatting to 16 characters and upper-casing.
				    String strCDICredCode = SBUtils.formatString(validateCDICreditCode(strCCode, strBRef), 0, 16).toUpperCase();
				    params.addParam("CDI-CREDIT-CODE", strCDICredCode);

				    params.addParam("REFERENCE-X", SBUtils.formatString(strBRef, 0, 30));

				    // The limit is sent in cents with no decimal point.
				    String strAmt = row2process.getBigDecimal("Item Limit").toString();

					Double limit = new Double(strAmt);
					Double d = new Double(limit.doubleValue()*100);
					Method format;
					Object [] param;
					try
					{
						// String.format is looked up by reflection; fall back when it is not available
						format = String.class.getMethod("format", new Class[] { String.class, Object[].class});
						if(format != null)
						{
							// An item limit of 12.34 gives d = 1234.0 and "000000000001234", 15
							// characters zero-padded. "%.0f" rounds, so 0.29 * 100 =
							// 28.999999999999996 still gives 29.
							param = new Object[] {"%015.0f", new Object[] {d}};
							strAmt = (String)format.invoke(null, param);
						}
					}
					catch(Exception e2)
					{
						// Used when the lookup or invoke throws: the decimal point is removed from
						// the limit text and the result is formatted to width 15.
						strAmt = SBUtils.formatString(SBUtils.removeDecimalPoint(limit.toString()), 1, 15);
					}

					params.addParam("LIMIT", strAmt);

					String strCDINo = Long.toString(row2process.getLong("CDI No"));
					strCDINo = SBUtils.formatString(strCDINo, 1, 13);
					params.addParam("CDI-NUMBER", strCDINo);

					// create indicator
					params.addParam("FUNCTION", "A");
					params.addParam("STATUS-C", "  ");

					SBData result1 = BebSession.getSBOrbClient(params).getData(params);

    				// An error reply starting with "@MF GEN" belongs to this row. Any other error
    				// text is shown in a dialog and the row stays as it is.
    				if (result1.hasError())
    				{
						String satz = result1.getError();
    	    			if (satz.startsWith("@MF GEN"))
    	    			{
	    	    			// the message text tells whether the CDI was added
							String msg = satz.substring("@MF GEN".length()).toUpperCase();

		    				if (!msg.startsWith("SUCCESSFULLY ADDED"))
		    				{
								// show the message in the status description, which is made editable for this
								tdsCDICreate.close();
								colCDIStatErrDescr.setEditable(true);
								tdsCDICreate.open();
								tdsCDICreate.goToRow(row);
								grcCDICreate.setDataColumn("Status Description", msg);
								tdsCDICreate.close();
								colCDIStatErrDescr.setEditable(false);
								tdsCDICreate.open();
								errorExists = true;
		    				}
		    				else
		    				{
		    					try {
		    						tdsCDICreate.goToRow(row);
		    						tdsCDICreate.deleteRow();
		    						// The deleted row's place is now taken by the next row, so the
		    						// index steps back and the loop revisits it.
		    						row--;
		    						sFocusOnCode = strCDICredCode;
		    					} catch (DataSetException dse) {
									SBException.showError(dse);
		    					}
		    				}
    					}
    		    		else
    		    		{   // this error can not be associated with a particular row
							SBException.showError(result1.getError());
	    	    			errorExists = true;
    					}
    				}
		    		else
    				{
                        // Without an error, the first reply field is the status. Any status other
                        // than "Successfully Added" keeps a snapshot for reloading, and the row is
                        // not removed from the grid here.
                        String status = result1.nextField().trim();
    					if (!status.equalsIgnoreCase("Successfully Added"))
    		    		{
							vResult.addElement(row2process);
    					}
    				}
				}
			} 
			catch (DataSetException dse)
	    	{
				SBException.showError(dse);
			}
	    	finally
	    	{
				Session.showStatusMsg("");
			}
		}//for

		// With errors, the summary is shown only when more than one row was entered. The grid
		// keeps the failed rows with their messages, and the flag is reset for the next run.
		if(errorExists)
		{
			if(nrOfRows != 1)
			MessageBox.information(this, "CDI details created successfully - error(s) detected");
			errorExists = false;
		}
		else
		{
			MessageBox.information(this, "CDI details created successfully");
			// Leaves the screen only when no row came back with another status; otherwise those
			// rows replace the grid contents for amendment.
			if(vResult.size() == 0)
			{
				if (owner.getOptionSelected().equals("Maintain Single"))
				{
					try
					{
						DataRow dr = new DataRow(tdsCDICreate);
						if (!tdsCDICreate.isEmpty())
						{
							tdsCDICreate.getDataRow(0, dr);
							String cdiCode = dr.getString("Creditor Code");
						}

						owner.displayCDISelection();
					}
					catch(DataSetException dse)
					{
						SBException.showError(dse);
					}
				}
				else
					owner.displayCDISelection();
			}
			else
			{
				populateGrid(vResult);
			}
		}
	}// createCDIs()


	/**
	 * Returns the creditor code unchanged unless it is exactly "", in which case the beneficiary
	 * reference is used.
	 */
	String validateCDICreditCode(String strCCode, String strBRef)
	{
		// if the creditor code is blank then use the beneficiary reference as the credit code
		if (strCCode.equals(""))
		{
			strCCode = strBRef;
		}
		return strCCode;
	}



	/**
	 * Each saved snapshot is copied into a new row of this data set before being added. OK is
	 * disabled if nothing ends up in the grid.
	 */
	void populateGrid(Vector result)
	{
		try
		{

			// clear contents of grid and populate with items not created, for amendment.

			tdsCDICreate.deleteAllRows();

			for (int cnt = 0; cnt < result.size(); cnt++)
			{
				DataRow dr = (DataRow)result.elementAt(cnt);
		   		DataRow row2process = new DataRow(tdsCDICreate);

				dr.copyTo(row2process);
				tdsCDICreate.addRow(row2process);
			}

			if(tdsCDICreate.isEmpty())
				btnCDIDetOK.setEnabled(false);
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
			Session.showStatusMsg("");
		}
	}


    void grcCDICreate_componentShown(ComponentEvent e) {
	}
	/**
	 * Builds the help page path with the host's file separator.
	 */
	void btnCDIDetHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_create.html");
	}

}
