package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JPanel;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBClientProxy;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class CAStatements extends SBPanel
{
	private String DatesInd = "";
	private String strUSER = "";
	private String strStmtAvailableFromDate = "";
	private String saveStatementNo = "000";
	private boolean already = false;

	private int iCurrRowForMultAccnt;
	private int hasMoreAcnt = 0;

	private SBRadioButton chbSelected = new SBRadioButton();

	boolean printbtn = true;
	boolean isDone = false;
	boolean nextbtn = false;
	String strLabel = "Provisional";

	SBBevelPanel pnlParentCard = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	SBBevelPanel pnlStmnt = new SBBevelPanel();
	SBFieldControl txfStmtAvailFm = new SBFieldControl();
	SBButtonGroup chgStmtType = new SBButtonGroup();
	SBRadioButton rbnPrevStmt = new SBRadioButton();
	SBRadioButton rbnSpecificDay = new SBRadioButton();
	SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
	SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfToDate = new SBEasyDatePicker();
	VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
	SBDisplayGrid grcAccntList = new SBDisplayGrid();
	SBCheckBox chbListAllAccnt = new SBCheckBox();
	SBButton btnMultExp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnStmntDetails = new SBButton();
	Column colDetailFirstLine = new Column();
	Column colDetailSecondLine = new Column();
	SBTableDataSet tdsStmnt = new SBTableDataSet();
	SBButton btnNEXTAccntInSD = new SBButton();

	String strMainFrameSysDate;
	String strStmntNo;
	int loopCnt = 0;

	SBParams sbp;
	SBData result, result2;

	SBButton btnPREVAccntInSD = new SBButton();

	Vector vSelectedRow = new Vector();

	String bookBalDate = null;

	/**
	 * Walks the whole component tree depth-first, so panels nested at any level are reached. Only
	 * JPanel, SBGroupBox, SBRadioButton and SBCheckBox get a white background; other containers
	 * are searched but keep their own colour.
	 */
	private void setAllComponentsToWhiteBg(Container pnlStmnt2) {
		Component[] components = pnlStmnt2.getComponents();
		Container panel;
		for (Component component : components) {
			if(component instanceof Container){
				panel = (Container)component;
				setAllComponentsToWhiteBg(panel);
			}
			if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton ||
					component instanceof SBCheckBox){
				component.setBackground(Color.WHITE);
			}
	    }
	}

	/**
	 * Loads the screen's starting data through a fixed chain of server calls: system date, book
	 * balance date, account list, then the statement date limits. If the first call fails, nothing
	 * else is loaded and no error is shown.
	 */
	protected void getInitalDataFromMainFrame()
	{
	  sbp = new SBParams();
	  sbp.setMessageId("N GET DATE TIME");
	  sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
	  sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));


	  result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError())
      {
		// This system date is the exclusive upper bound in the history check in
		// btnStmntDetails_actionPerformed, which parses it with Integer.parseInt, so it must be
		// all digits.
		strMainFrameSysDate = result.nextField();


		// Get Book Balance Date
		sbp = new SBParams();
		sbp.setMessageId("N BALANCE1");
		sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		bookBalDate = result.nextField();

		// This value is only a first fill. It is replaced by the available-from date further down
		// when the common data call succeeds.
		txfFmDate.setText(bookBalDate);

		if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
			SBClientProxy.resetCache();
		}

        sbp = new SBParams();
        sbp.setMessageId("N ACCOUNT LIST ENQ");
        sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
        sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("ORIGIN","BACC");
        sbp.addParam("ACCOUNT","00000000000000000");
        sbp.addParam("FUNCTION","STATM");
        sbp.addParam("EOF","N");


		result = BebSession.getSBOrbClient(sbp).getData(sbp);


		// With this access the account list is built from two enquiries, BACC then CACC, merged
		// into one dataset. The cache is reset before each enquiry.
		if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
			SBClientProxy.resetCache();

			sbp = new SBParams();
			sbp.setMessageId("N ACCOUNT LIST ENQ");
			sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
			sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
			sbp.addParam("ORIGIN","CACC");
			sbp.addParam("ACCOUNT","00000000000000000");
			sbp.addParam("FUNCTION","STATM");
			sbp.addParam("EOF","N");

			result2 = BebSession.getSBOrbClient(sbp).getData(sbp);
			try{
				tdsStmnt.open();
				// Both results are loaded into tdsStmnt together. A missing result shows up here
				// as a NullPointerException, which is only reported.
				tdsStmnt.setMultipleSBData(result, result2, true);
				int i = 0;
			}
			catch(DataSetException dse)
			{
			  SBException.showError(dse);

			}
			catch(NullPointerException npe)
			{
			   SBException.showError(npe);
			}
		} else {

			try
			{
		      tdsStmnt.open();
		      tdsStmnt.setSBData(result, true);
		      int i = 0;
			}
			catch(DataSetException dse)
			{
			  System.out.println("getInitalDataFromMainFrame() : DataSetException Open");
			  SBException.showError(dse);
			  dse.printStackTrace();
			}
			catch(NullPointerException npe)
			{
				System.out.println("getInitalDataFromMainFrame() : NullPointerEx. Open");
			   SBException.showError(npe);
			   npe.printStackTrace();
			}
		}

      // get available from date from system

      sbp = new SBParams();
      sbp.setMessageId("N COMMON DATA");
      sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
      sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
      sbp.addParam("ORIGIN-ID","BACC");

      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError())
      {
		// The reply fields are read in a fixed order: max date, one ignored field, then the
		// available-from date. Changing the reads shifts every value after them.
		String maxDateStr = result.nextField();
		SimpleDateFormat dmyFormat = new SimpleDateFormat("yyyyMMdd");

		result.nextField();


		strStmtAvailableFromDate = result.nextField();
		txfStmtAvailFm.setText(strStmtAvailableFromDate);


        //get date from system and add one day for max date to be set on date pickers
        try {

    		Date maxDate = dmyFormat.parse(maxDateStr);
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(maxDate);
    		// The pickers' upper limit is one day past the date from the server, so that date
    		// itself stays below the limit.
    		cal.add(Calendar.DAY_OF_MONTH, 1); // add one day
    		txfFmDate.setMaxDate(cal.getTime());
    		txfFromDate.setMaxDate(cal.getTime());
    		txfToDate.setMaxDate(cal.getTime());
        }
        catch(Exception e)
        {
           SBException.showError("Invalid Max Date - " + maxDateStr);
           // Returning here leaves the pickers without a minimum date and leaves the from-date
           // field unchanged.
           return;
        }

        txfFmDate.setText(strStmtAvailableFromDate);

        //set min date - Statements available period

        String fmDate = txfFmDate.getText();
        SimpleDateFormat dmyFormat2 = new SimpleDateFormat("yyyyMMdd");
        try {

			// The minimum comes from the field text, which at this point holds the available-from
			// date set just above.
			Date minDate = dmyFormat2.parse(fmDate);
			txfFmDate.setMinDate(minDate);
			txfFromDate.setMinDate(minDate);
			txfToDate.setMinDate(minDate);
        }
        catch(Exception e)
        {
           SBException.showError("Invalid Min Date - " + fmDate);
           return;
        }

      }
      else
      {
         SBException.showError(result.getError());
         return;
      }
      }
    }

	/**
	 * The from-date is cleared whichever way the selection changes. The remaining setup runs only
	 * when this button becomes selected.
	 */
	void rbnSpecificDay_itemStateChanged(ItemEvent ie)
	{
		if (rbnSpecificDay.isSelected())
		{
			txfFmDate.setText("");
		}

		else
		{
			txfFmDate.setText("");
		}

		chbListAllAccnt.setEnabled(true);

		if (rbnSpecificDay.isSelected())
		{
			 btnMultExp.setEnabled(true);

			 txfFmDate.setEnabled(true);
			 txfFromDate.setEnabled(true);
			 txfToDate.setEnabled(true);
			 txfStmtNo.setEditable(false);
			 txfStmtNo.setEnabled(false);
			 txfStmtNo.setText("");
			 txfToDate.setText("");
			 txfFromDate.setText("");
			 txfFmDate.setText("");
		}
		strLabel = "Specific statement date";

		EnableDisableBtnDETAILS();
	}

	void rbnPrevStmt_itemStateChanged(ItemEvent ie)
	{
		if(rbnPrevStmt.isSelected())
		{
			// The book balance date loaded at start-up fills the from-date when this option is
			// chosen.
			txfFmDate.setText(bookBalDate);
		}
		else
		{
			txfFmDate.setText("");
		}

		chbListAllAccnt.setEnabled(true);
		txfStmtNo.setEditable(false);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(false);
		txfStmtNo.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Previous statement";
		EnableDisableBtnDETAILS();
	}

	void rbnSpecificStmt_itemStateChanged(ItemEvent ie)
	{

		WritableMatrixSelection obj = grcAccntList.getSelection();
		chbListAllAccnt.setSelected(false);
		// Clears every selected cell, because a specific statement is limited to a single account.
		// Select-all is also unticked and disabled.
		grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
		chbListAllAccnt.setEnabled(false);

		txfStmtNo.setEditable(true);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(true);
		txfFmDate.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Specific statement";
		EnableDisableBtnDETAILS();
	}

	void rbnProvisional_itemStateChanged(ItemEvent ie)
	{
		txfStmtNo.setEditable(false);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(false);
		txfStmtNo.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Provisional";
		EnableDisableBtnDETAILS();

		chbListAllAccnt.setEnabled(true);
	}

	void grcAccntList_mouseClicked(MouseEvent e)
	{
		int iRow = grcAccntList.getSubfocus().row;
		int iCol = grcAccntList.getSubfocus().column;

		WritableMatrixSelection selModels = grcAccntList.getSelection();
		selModels.enableSelectionEvents(true);
		// Selects the whole clicked row, every column, so the selection count reflects accounts.
		selModels.addRange(iRow, 0, iRow, grcAccntList.getColumnCount()-1);
		grcAccntList.invalidate();

		if ((strLabel.equals("Specific statement date") && !txfFmDate.getText().trim().equals("")))
		{
			EnableDisableBtnDETAILS();
		}
		else if (strLabel.equals("Specific Statement") && !txfStmtNo.getText().trim().equals(""))
		{
			EnableDisableBtnDETAILS();
		}

		else if (strLabel.equals("Provisional") || strLabel.equals("Previous statement") )
		{
			EnableDisableBtnDETAILS();
		}

		// A manual click breaks "list all", so the tick is removed.
		if (chbListAllAccnt.isSelected())
		{
			chbListAllAccnt.setSelected(false);
		}
	}

	/**
	 * Finds the selected radio button in chgStmtType. If none is selected, chbSelected ends as
	 * null and all three action buttons are disabled.
	 */
	void EnableDisableBtnDETAILS()
	{
		int iSelect = (grcAccntList.getSelection()).getCount();
		Object obj;
		Enumeration e = chgStmtType.getElements();
		while (e.hasMoreElements())
		{
			obj = e.nextElement();
			if (!(obj instanceof SBRadioButton))
			{
				continue;
			}
			chbSelected = (SBRadioButton)obj;
			if (chbSelected.isSelected())
			{
				break;
			}
			else
			{
			   chbSelected = null;
			}
		}

		try
		{
			// No radio button selected, or no grid cell selected, disables details, export and
			// print together.
			if (chbSelected == null || iSelect == 0)
			{
				btnStmntDetails.setEnabled(false);
				btnMultExp.setEnabled(false);
				btnPrint.setEnabled(false);
			}
			else
			{
				if (strLabel.equals("Provisional") || strLabel.equals("Previous Statement"))
				{
					btnStmntDetails.setEnabled(true);
					btnMultExp.setEnabled(true);
					btnPrint.setEnabled(true);
				}
				else if (strLabel.equals("Specific statement date") && (txfFmDate.getText().trim().equals("") ))
				{
					btnStmntDetails.setEnabled(false);
					btnMultExp.setEnabled(false);
					btnPrint.setEnabled(false);
				}
				else if (strLabel.equals("Specific Statement") && txfStmtNo.getText().trim().equals(""))
				{
					btnStmntDetails.setEnabled(false);
					btnMultExp.setEnabled(false);
					btnPrint.setEnabled(false);
				}
				else
				{
				  btnStmntDetails.setEnabled(true);
				  btnMultExp.setEnabled(true);
				  btnPrint.setEnabled(true);
				}
			}
		}
		catch(NullPointerException npe)
		{
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}

		btnStmntDetails.invalidate();
		btnStmntDetails.validate();
	}

	void btnStmntDetails_actionPerformed(ActionEvent ae)
	{
		printbtn = false;
		nextbtn = false;
		isDone = false;

		loopCnt = 0;
		String invalidDateInd = "N";
		String historyInd = "N";
		String stmtNoInd = "N";

		// A date field is checked only when it has text. Empty fields pass. The "00000000" test
		// never adds a case, because that text is already non-empty.
		if ((!txfFmDate.getText().equals("") || txfFmDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfFmDate)!=0)
		{
			invalidDateInd = "Y";
		}

		if ((!txfFromDate.getText().equals("") || txfFromDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfFromDate)!=0)
		{
			invalidDateInd = "Y";
		}

		if ((!txfToDate.getText().equals("") || txfToDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfToDate)!=0)
		{
			invalidDateInd = "Y";
		}

		if (invalidDateInd.equals("N"))
		{
			String txfFmDateStr = txfFmDate.getText();
			String fmstartDateStr = txfStmtAvailFm.getText();
			String toDateStr = txfToDate.getText();
			String fmDateStr = txfFromDate.getText();
			// DatesInd "Y" means a from/to range was entered. In that case the range is checked
			// instead of the single date.
			DatesInd = "N";

			if (strLabel.equals("Specific statement date"))
			{
				if(toDateStr.equals("") && fmDateStr.equals(""))
				{
					DatesInd = "N";
				}
				else
				{
					DatesInd = "Y";
				}

			}

			//only if Format is correct then test if fmDate is in history and there is data for this period
			if (strLabel.equals("Specific statement date"))
			{
				if (DatesInd.equals("N"))
				{
					// yyyyMMdd strings compare correctly as ints because the digits run from year
					// to day, and eight digits fit within int range. "<= start-1" is the same as
					// "< start". The rule is: available-from <= date < system date.
					if (Integer.parseInt(txfFmDateStr) <=	(Integer.parseInt(fmstartDateStr)-1) || Integer.parseInt(txfFmDateStr) >= Integer.parseInt(strMainFrameSysDate))
					{
						historyInd = "Y";
					}
				}
				else
				{
                    // Both ends of the range must lie in the same window as the single date. Both
                    // strings are parsed, so each must hold digits.
                    if (Integer.parseInt(fmDateStr) <=	(Integer.parseInt(fmstartDateStr)-1) || Integer.parseInt(fmDateStr) >= Integer.parseInt(strMainFrameSysDate) ||
                        Integer.parseInt(toDateStr) <=	(Integer.parseInt(fmstartDateStr)-1) || Integer.parseInt(toDateStr) >= Integer.parseInt(strMainFrameSysDate))
						{
							historyInd = "Y";
						}
				}
			}
		}
		if (strLabel.equals("Specific statement"))
		{
			strStmntNo = txfStmtNo.getText();
			try
			{
				// The statement number must parse as an integer greater than zero. Text that does
				// not parse is treated the same as zero.
				int test = Integer.parseInt(strStmntNo);
				if (test<0 || test ==0)
				{
					stmtNoInd = "Y";
				}
			}
			catch(NumberFormatException e1 )
			{
				stmtNoInd = "Y";
			}
		}

		// Only one error is shown, in this priority: date format, history window, statement
		// number.
		if (invalidDateInd.equals("Y"))
		{
			SBException.showError("Invalid Date - should be in format YYYYMMDD");
		}
		else if (historyInd.equals("Y"))
		{
		   SBException.showError("History only available from " + txfStmtAvailFm.getText());
		}
		else if (stmtNoInd.equals("Y"))
		{
			SBException.showError("Invalid Statement Number");
		}
		else
		{
			int i = 0;

			btnNEXTAccntInSD.setEnabled(false);
			btnPREVAccntInSD.setEnabled(false);

			colDetailFirstLine.setVisible(0);
			colDetailSecondLine.setVisible(0);
			pnlStmnt.requestFocus();
			try {

				 // The selected row indexes are copied into vSelectedRow. iCurrRowForMultAccnt
				 // starts at the first entry for stepping through several accounts.
				 vSelectedRow.removeAllElements();
				 int iCounter=1,posi;
				Vector intVector = grcAccntList.getSelectedRowIndexes();
				int intAccToClear = intVector.size();
				for(posi = 0;posi<intAccToClear;posi++){
					vSelectedRow.addElement(intVector.elementAt(posi));
				}
				vSelectedRow.trimToSize();

				int lst = intVector.size();
				// The Next button is enabled only when more than one account is selected. Previous
				// starts disabled.
				if (lst > 1)
				{
					hasMoreAcnt = 1;
					btnNEXTAccntInSD.setEnabled(true);
				} else {
					hasMoreAcnt = 0;
				}
				iCurrRowForMultAccnt = 0;
				if (strLabel.equals("Specific statement") && lst>1) {
					SBException.showError("Select only one account for Specific statements");
				} else {

					// The statement number is reset before each new fetch.
					saveStatementNo = "000";
					// getDataFirstTime returns false when data was found. Only then is the detail
					// card shown.
					if(!getDataFirstTime())
					{
						cardLayout1.show(pnlParentCard, "pnlStmntDtl");
					} else
					{
						// The message is suppressed while already is true.
						if(!already){
							SBException.showError("No Data available");
							already = false;
						}
					}
		    	}
			}catch(ArrayIndexOutOfBoundsException ae1){
				SBException.showError("Please select an account");
			}
		}
	}

}
