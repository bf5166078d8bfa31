package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.WritableMatrixSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class CAStatements extends SBPanel {
    private String branchCd = "";
    private String accntSAPNo = "";
    private String FromDate = "";
    private String ToDate = "";
    private String DatesInd = "";
    private String strUSER = "";
    private String branchName = "";
    private String accntName = "";
    private String VATRgstnNo = "";
    private String saveStatementNo = "000";

    private int iTotalPages1 = 0;
    private int iCurrRowForMultAccnt;
    private int hasMoreAcnt = 0;

    private PrintCanvas[][] cVas;

    private SBRadioButton chbSelected = new SBRadioButton();
    boolean printbtn = true;
    boolean hasData = true;
    boolean isDone = false;
    boolean nextbtn = false;
    String strLabel = "Provisional";

    SBFieldControl txfStmtAvailFm = new SBFieldControl();
    SBButtonGroup chgStmtType = new SBButtonGroup();

    SBRadioButton rbnPrevStmt = new SBRadioButton();
    SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
    SBEasyDatePicker txfToDate = new SBEasyDatePicker();
    VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
    SBDisplayGrid grcAccntList = new SBDisplayGrid();
    SBDisplayGrid grcStmtDetails = new SBDisplayGrid();
    SBTableDataSet tdsStmntDtl = new SBTableDataSet();
    SBButton btnNEXTAccntInSD = new SBButton();
    SBButton btnNEXTStmntInSD = new SBButton();
    SBButton btnPREVStmntInSD = new SBButton();
    SBButton btnNEXTPageInSD = new SBButton();
    SBButton btnPREVPageInSD = new SBButton();
    SBFieldControl txfAccountNoInSD = new SBFieldControl();
    SBFieldControl txfAccountNameInSD = new SBFieldControl();
    SBFieldControl txfBranchCdInSD = new SBFieldControl();
    SBFieldControl txfBranchNameInSD = new SBFieldControl();
    SBFieldControl txfStmntForInSD = new SBFieldControl();
    SBFieldControl txfStmntNoInSD = new SBFieldControl();
    SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();
    String strMainFrameSysDate;
    String strStmntNo;
    int totalPages1;
    int loopCnt = 0;
    SBFieldControl txfPageOf = new SBFieldControl();
    SBFieldControl txfPage = new SBFieldControl();
    SBButton btnPREVAccntInSD = new SBButton();
    Vector vSelectedRow = new Vector();
    SBLabel label2 = new SBLabel();
    Vector vRowForPage = new Vector(20, 10);

    SBFieldControl sBFieldControl1 = new SBFieldControl();

    /**
     * Both fields must hold integer text, or parseInt throws. Page 1 of 1 disables both page
     * buttons, and page 3 of 3 disables only Next.
     */
    void txfPage_focusLost(FocusEvent e) {
        int iPage = Integer.parseInt(txfPage.getText());
        int iPageOf = Integer.parseInt(txfPageOf.getText());
        switch (iPage) {
        case 1:
            if (iPageOf == 1) {
                btnNEXTPageInSD.setEnabled(false);
                btnPREVPageInSD.setEnabled(false);
            } else {
                btnNEXTPageInSD.setEnabled(true);
            }
            break;
        default:
            btnPREVPageInSD.setEnabled(true);
            if (iPage == iPageOf) {
                btnNEXTPageInSD.setEnabled(false);
            } else {
                btnNEXTPageInSD.setEnabled(true);
            }
            break;
        }
    }

    void this_componentShown(ComponentEvent e) {
        
        grcAccntList.getSelection().getCount();
        Enumeration en = chgStmtType.getElements();
        while(en.hasMoreElements())
        {
            // When the loop ends, chbSelected holds the selected radio button of chgStmtType, or
            // null if none is selected.
            Object itemObj=en.nextElement();
            //Make sure it is a radio button
            if((itemObj instanceof SBRadioButton) == false)
                continue;
            //Typecast to the radio button
            chbSelected = (SBRadioButton)itemObj;
            //Determine if the radio button is selected
            if(chbSelected.isSelected() == true)
                break;
            else
                chbSelected=(null);
        }
        this.EnableDisableBtnDETAILS();
    }

    void txfStmtNo_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfFmDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfToDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfFromDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void btnNEXTAccntInSD_actionPerformed(ActionEvent e) {
        nextbtn = true;
        loopCnt++;
        iCurrRowForMultAccnt++;

        // Accounts are indexed from 0, so Next is disabled on the last selected row. With three
        // rows, that is index 2.
        if (iCurrRowForMultAccnt == vSelectedRow.size() - 1) {
            btnNEXTAccntInSD.setEnabled(false);
        } else {
            btnNEXTAccntInSD.setEnabled(true);
        }

        if (iCurrRowForMultAccnt == 0) {
            btnPREVAccntInSD.setEnabled(false);
        } else {
            btnPREVAccntInSD.setEnabled(true);
        }
        // Resetting to "000" makes a later print show a single statement number and not the
        // "current - saved" pair.
        saveStatementNo = "000";
        this.getDataFirstTime();

    }

    void btnPREVAccntInSD_actionPerformed(ActionEvent e) {
        isDone = false;
        nextbtn = false;
        loopCnt--;
        iCurrRowForMultAccnt--;
        // The index is clamped at 0, so Prev can never move before the first selected account.
        if (iCurrRowForMultAccnt < 0 || iCurrRowForMultAccnt == 0) {
            iCurrRowForMultAccnt = 0;
            btnPREVAccntInSD.setEnabled(false);
        } else {
            btnPREVAccntInSD.setEnabled(true);
        }
        btnNEXTAccntInSD.setEnabled(true);
        saveStatementNo = "000";
        this.getDataFirstTime();
    }

    void btnSEARCHinSD_actionPerformed(ActionEvent e) {
        new SBSearchGrid(this.getParentFrame(), grcStmtDetails).setVisible(true);
    }

    void btnSEARCHinStmnt_actionPerformed(ActionEvent e) {
        new SBSearchGrid(this.getParentFrame(), grcAccntList).setVisible(true);
    }

    void btnHELP_keyPressed(KeyEvent e) {
        // Tab from Help wraps focus back to the first statement-type option.
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
          rbnPrevStmt.requestFocus();
        }
    }

    void btnNEXTStmntInSD_actionPerformed(ActionEvent e) {
        int STARTPOS = 1;
        int NOCHARS = 3;
        String strStat=sBFieldControl1.getText();


        btnNEXTStmntInSD.setEnabled(false);
        // The hidden field must hold numeric text, or the Integer constructor throws
        // NumberFormatException.
        Integer iStatHold=new Integer(strStat);
        iStatHold+=1;
       //Check to ensure no overflow if > 999 statements
       //if there is to reset to 1
       if(iStatHold==1000) iStatHold=1;
       strStat=Integer.toString(iStatHold);
       // The number is brought to the three-character form used everywhere else, such as the "000"
       // sentinel.
       strStat=SBUtils.formatString(strStat,STARTPOS,NOCHARS);
       this.getNewStatement(strStat, true);

       sBFieldControl1.setText(strStat);
     //only push new statement number on to display when readdata will be successful
     if(!txfStmntNoInSD.getText().equals("000"))
     {
         txfStmntNoInSD.setText(strStat);
     }

    }

    void btnPREVStmntInSD_actionPerformed(ActionEvent e) {
        int STARTPOS = 1;
        int NOCHARS = 3;
        String strStat=sBFieldControl1.getText();


        btnPREVStmntInSD.setEnabled(false);
        Integer iStatHold=new Integer(strStat);
        iStatHold-=1;
        //check to ensure no going past 0, if so we go down to 999
        if(iStatHold==0) iStatHold=999;
        strStat=Integer.toString(iStatHold);
        //format the statement number into 3 chars
        strStat=SBUtils.formatString(strStat,STARTPOS,NOCHARS);
        this.getNewStatement(strStat, false);

        // The field is re-read after getNewStatement, so the display shows whatever that call left
        // in sBFieldControl1 and not the computed value.
        strStat=sBFieldControl1.getText();
        sBFieldControl1.setText(strStat);
        txfStmntNoInSD.setText(strStat);


    }

    void btnPRINTinSD_actionPerformed(ActionEvent e) {
      printStatement();
    }

    void printStatement() {

      // The grid is printed from a wrapped copy, so the column visibility changes below apply to
      // the copy's dataset.
      WrapGrid wrapGrid1 = new WrapGrid(grcStmtDetails, 1, 1, true);
      GridControl printGrid = wrapGrid1.getNewGrid();
      DataSet ds = printGrid.getDataSet();
      Column[] col = ds.getColumns();
      // Column 1 is hidden and column 7 shown for print. The printColumns order puts column 7
      // second.
      col[1].setVisible(0);
      col[7].setVisible(1);

      Integer[] prtColumns = new Integer[printGrid.getModel().getColumnCount()];
      removeEmptyLines(ds);

      SBPrintParams par = new SBPrintParams();
      par.setOrientation(1);
      par.setTITLE(label2.getText().toUpperCase());
      par.startGroup();
        par.addParam("Account",
                     SBUtils.displayStringMask(txfAccountNoInSD.getText(),
                                               "0000000000000"));
        par.addParam("", txfAccountNameInSD.getText());
        par.addParam("Statement For ", txfStmntForInSD.getText());
        par.addParam("VAT Registration ", txfVATRgstnNoInSD.getText());
        par.addBlankLine(1);
        par.addParam("Branch",
                     SBUtils.displayStringMask(txfBranchCdInSD.getText(),
                                               "000000"));
        par.addParam("", txfBranchNameInSD.getText());
        par.addParam("Statement No ", txfStmntNoInSD.getText());
      par.addBlankLine(2);
      par.endGroup();
      par.drawLine();
      par.addBlankLine(3);

      // STATEMENT DETAILS GRID
      GridInfo gi = new GridInfo(printGrid);
      // Column order and widths are paired by position. The 20-wide slot belongs to column 7, and
      // the seven widths must stay in step with the seven indexes.
      gi.printColumns(new Integer[]{
                      new Integer(0),
                      new Integer(7),
                      new Integer(2),
                      new Integer(3),
                      new Integer(4),
                      new Integer(5),
                      new Integer(6)});
      gi.addColWidth(3);
      gi.addColWidth(20);
      gi.addColWidth(3);
      gi.addColWidth(11);
      gi.addColWidth(11);
      gi.addColWidth(5);
      gi.addColWidth(11);
      par.addGRID(gi);


      par.setTEXT("** END OF REPORT **", 1);
      printFrame pFrame = new printFrame(par, false);
      PrintCanvas[] pvas = (PrintCanvas[]) pFrame.getCanvas();
      // pFrame takes one canvas array per statement, so a single statement is wrapped as a one-row
      // two-dimensional array.
      PrintCanvas[][] 	Prt_Canvases = new PrintCanvas[1][];
      Prt_Canvases[0] 	= pvas;

      new pFrame(this, Prt_Canvases, pFrame.getOrientation(),
                 false).setVisible(true);

    }

// ****************************** Printing *************************************

    PrintCanvas[] printMultipleStatements(PrintCanvas[] pvas) {

      String strRptTitle1 = label2.getText().toUpperCase();

      WrapGrid wrapGrid1 = new WrapGrid(grcStmtDetails, 1, 1, true);
      GridControl printGrid = wrapGrid1.getNewGrid();
      DataSet ds = printGrid.getDataSet();
      Column[] col = ds.getColumns();
      col[1].setVisible(0);
      col[7].setVisible(1);

      Integer[] prtColumns = new Integer[printGrid.getModel().getColumnCount()];
      removeEmptyLines(ds);

      SBPrintParams par = new SBPrintParams();
      par.setOrientation(1);
      par.setTITLE(strRptTitle1);
      par.startGroup();
        par.addParam("Account",
                     SBUtils.displayStringMask(txfAccountNoInSD.getText(),
                                               "0000000000000"));
        par.addParam("", txfAccountNameInSD.getText());
        par.addParam("Statement For ", txfStmntForInSD.getText());
        par.addParam("VAT Registration ", txfVATRgstnNoInSD.getText());
        par.addBlankLine(1);
        par.addParam("Branch",
                     SBUtils.displayStringMask(txfBranchCdInSD.getText(),
                                               "000000"));
        par.addParam("", txfBranchNameInSD.getText());
        //if re-print then show both SR & PR statement numbers
        //No need to print when provisional statement

        String strStmtNo=txfStmntNoInSD.getText().trim();

        // On a reprint the heading shows both numbers, for example "012 - 015". This happens only
        // when a saved number exists, it differs from the displayed one, and the type is not
        // Provisional.
        if (!saveStatementNo.equals("000") &&
            !saveStatementNo.equals(strStmtNo) &&
            !strLabel.equals("Provisional"))
        {
          par.addParam("Statement No ",
                       txfStmntNoInSD.getText() + " - " + saveStatementNo);
        }
        else
        {
          par.addParam("Statement No ", txfStmntNoInSD.getText());
        }
      par.addBlankLine(2);
      par.endGroup();
      par.drawLine();
      par.addBlankLine(3);

      // STATEMENT DETAILS GRID
      GridInfo gi = new GridInfo(printGrid);
      gi.printColumns(new Integer[]{
                      new Integer(0),
                      new Integer(7),
                      new Integer(2),
                      new Integer(3),
                      new Integer(4),
                      new Integer(5),
                      new Integer(6)});
      gi.addColWidth(3);
      gi.addColWidth(20);
      gi.addColWidth(3);
      gi.addColWidth(11);
      gi.addColWidth(11);
      gi.addColWidth(5);
      gi.addColWidth(11);
      par.addGRID(gi);


      par.setTEXT("** END OF REPORT **", 1);
      printFrame pFrame = new printFrame(par, false);
      return((PrintCanvas[]) pFrame.getCanvas());
    }

    void btnHELP_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Account_Management" +
                    Session.getHostFileSeparator() +
                    "ca_statements.html");
    }

    void btnHELPinSD_actionPerformed(ActionEvent e) {

        SBHelp.openHelpURL("Account_Management" +
                    Session.getHostFileSeparator() +
                    "ca_state_det.html");

    }

    void grcStmtDetails_mouseClicked(MouseEvent e) {

      // A click selects the whole focused row, from column 0 to the last column.
      int row = grcStmtDetails.getSubfocus().row;
	     int column = grcStmtDetails.getSubfocus().column;
		 int colCount = grcStmtDetails.getColumnCount();
		    WritableMatrixSelection selection = grcStmtDetails.getSelection();
		    selection.enableSelectionEvents(true);
		    selection.addRange(row,0,row,colCount-1);
			 grcStmtDetails.invalidate();

    }

    void btnPrint_actionPerformed(ActionEvent e) {

      // Refreshing Dataset ...
      try {
        // The detail dataset is opened and emptied before each print run, so rows from the
        // previous run are not carried over.
        tdsStmntDtl.open();
        tdsStmntDtl.deleteAllRows();

      }
      catch (DataSetException ex) {
        SBException.showError(ex);
        ex.printStackTrace();
      }
      printbtn = true;

      String eDate = "N";


		    // CHECK FOR BLANK OR INVALID DATE
			if ((!txfFmDate.getText().equals("")) ||
					(txfFmDate.getText().equals("00000000"))) {
			    if (Validation.isValidDate(txfFmDate) != 0) {
			    	eDate = "Y";
			    }
			}
			if ((!txfFromDate.getText().equals("")) ||
					(txfFromDate.getText().equals("00000000"))) {
			    if (Validation.isValidDate(txfFromDate) != 0) {
			    	eDate = "Y";
			    }
			}
			if ((!txfToDate.getText().equals("")) ||
					(txfToDate.getText().equals("00000000"))) {
			    if (Validation.isValidDate(txfToDate) != 0) {
			    	eDate = "Y";
			    }
			}

			// EDATE = Y : A DATE ENTERED BY THE USER IS NOT A VALID YYYYMMDD DATE
			String eRange = "N";
			// Range checks run only when every entered date has a valid format, so parseInt below
			// sees digit strings.
			if (eDate.equals("N")) {
		    	String eDflt = txfToDate.getText();
				String sDflt = txfFromDate.getText();
				String oStmtDt = txfFmDate.getText();
				String l13mnthDt = txfStmtAvailFm.getText();
				DatesInd = "N";
			    // DatesInd becomes "Y" when either the from or the to date is filled in. That
			    // selects range mode over a single statement date.
			    if(strLabel.equals("Specific statement date")) {
			        if(eDflt.equals("") && sDflt.equals(""))
			            DatesInd = "N";
			        else
			            DatesInd = "Y";
			    }
				if (strLabel.equals("Specific statement date")) {
			        if(DatesInd.equals("N")) {
			            // YYYYMMDD values compare correctly as integers. A date is out of range if
			            // it falls before txfStmtAvailFm or on or after the system date. With a
			            // start of 20200101, the date 20191231 is at most 20200100 and is
			            // rejected.
			            if ((Integer.parseInt(oStmtDt) <= (Integer.parseInt(l13mnthDt) - 1)) || (Integer.
							parseInt(oStmtDt) >=
							Integer.parseInt(strMainFrameSysDate))) {
							eRange = "Y";
						}
					}
			        else {
						// In range mode both ends must pass the same window check. An empty end
						// here would make parseInt throw.
						if ((Integer.parseInt(sDflt) <= (Integer.parseInt(l13mnthDt) - 1)) ||
										(Integer.parseInt(sDflt) >=
								 Integer.parseInt(strMainFrameSysDate)) ||
								 (Integer.parseInt(eDflt) <= Integer.parseInt(l13mnthDt) - 1) ||
								 (Integer.parseInt(eDflt) >=
														  Integer.parseInt(strMainFrameSysDate))) {
							eRange = "Y";
						}
			        }
				}
			}

		    if(strLabel.equals("Specific statement")) {
		        strStmntNo = txfStmtNo.getText();
			}

		    String eStmtNo = "N";

		    if(strLabel.equals("Specific statement")) {
		    	try {
		    	    int iStmntNo = Integer.parseInt(strStmntNo);
		    		// The statement number must be a positive integer. Zero, negative or
		    		// non-numeric input is flagged.
		    		if (iStmntNo < 0 || iStmntNo == 0) {
		           		eStmtNo = "Y";
		    		}
		    	}
		    	catch (NumberFormatException ex) {
		    		eStmtNo = "Y";
		    	}
			}

			int size = grcAccntList.getSelectedRowIndexes().size();
			// hasMoreAcnt is 1 whenever more than one account row is selected. It changes whether
			// an empty result still produces output.
			if (size > 1) {
			   hasMoreAcnt = 1;
			} else {
				hasMoreAcnt = 0;
			}

			// Errors are reported in this order and only the first is shown. Nothing is read or
			// printed while any check fails.
			if (size > 1 && strLabel.equals("Specific statement")) {
			    SBException.showError("Select only one account for specific statement");
			}
			else if (eDate.equals("Y")) {
		        SBException.showError("Invalid Date - should be in format YYYYMMDD");
			}
			else if (eRange.equals("Y")) {
				SBException.showError("Only 1560 days history information available");
			}
			else if (eStmtNo.equals("Y")) {
		    	SBException.showError("Invalid Statement Number");
			}
			else {

			   // Determine statement type selected
			   Enumeration en = chgStmtType.getElements();
               while(en.hasMoreElements()) {
                   Object itemObj=en.nextElement();
                   //Make sure it is a radio button
                   if((itemObj instanceof SBRadioButton) == false) continue;
                   //Typecast to the radio button
                   chbSelected = (SBRadioButton)itemObj;
                   //Determine if the radio button is selected
                   if(chbSelected.isSelected() == true)
                       break;
                   else
                       chbSelected = (null);
               }
              String strStatementType = chbSelected.getText();

              boolean bNoData = true;
              boolean bShowPrint = true;
              boolean bNoDataPrt = false;
              Vector vSelectedRows = grcAccntList.getSelectedRows();
              // There is one canvas slot per selected account, indexed like vSelectedRows.
              cVas = new PrintCanvas[vSelectedRows.size()][];
              for (int j = 0; j < vSelectedRows.size(); j++) {
                try {
                DataRow row = (DataRow) vSelectedRows.
                      elementAt(j);

                          // The branch is left-padded to 4 digits (12 becomes "0012") and the
                          // account to 9 digits (123456 becomes "000123456").
                          branchCd = Long.toString(row.getLong("Branch"));
                          branchCd = SBUtils.LPAD(branchCd, 4, '0');

                          accntSAPNo = Long.toString(row.getLong("Account_No"));
                          accntSAPNo = SBUtils.LPAD(accntSAPNo, 9, '0');

                          branchName = row.getString("Branch_Name");
                          accntName = row.getString("Account_Name");
                          txfAccountNoInSD.setText(accntSAPNo);
                          txfAccountNameInSD.setText(accntName);
                          txfBranchCdInSD.setText(branchCd);
                          txfBranchNameInSD.setText(branchName);
                          VATRgstnNo = row.getString("VAT Rgstn No");
                          txfVATRgstnNoInSD.setText(VATRgstnNo);

			    	  // "00000000" stands for no date. In range mode the dates go to FromDate and
			    	  // ToDate and Stmt_Ind stays zero. Otherwise the reverse holds.
			    	  String Stmt_Ind = "00000000";

			    	  if(strStatementType.equals("Specific statement date") ||
						  strStatementType.equals("Provisional") ||
						  strStatementType.equals("Previous statement")) {

						// NOW WE WILL WANT TO CHECK WHETHER USER SUPPLIED A FROM DATE ...
			    	    if(strStatementType.equals("Specific statement date")) {
			    	        if(DatesInd.equals("Y")) {
			    	            Stmt_Ind = "00000000";
			    	            FromDate = txfFromDate.getText();
			    	            ToDate = txfToDate.getText();
			    	        }
			    	        else {
			    	            FromDate = "00000000";
			    	            ToDate = "00000000";
			    	            Stmt_Ind = txfFmDate.getText();
			    	        }
			    	    }
			    	    else {
		    	            FromDate = "00000000";
		    	            ToDate = "00000000";
		    	            Stmt_Ind = txfFmDate.getText();
			    	    }

			    	  }
                          String Stmt_No = "000";
                          // Only the specific-statement type sends a real statement number. Every
                          // other type sends "000".
                          if(strStatementType.equals("Specific statement") )  Stmt_No = txfStmtNo.getText();

		    	  if(strStatementType.equals("Provisional")) {
                          txfFmDate.getText();
                          bNoDataPrt = getProvisionalData(strUSER, branchCd,
                                                          accntSAPNo,
			    		  true, bNoData);
                          // A provisional statement is always treated as one page.
                          iTotalPages1 = 1;

		    	  }
		    	  else {
                          saveStatementNo = "000";
                          // An empty statement date is sent as "00000000".
                          if(Stmt_Ind.equals(""))
                            Stmt_Ind = "00000000";

                          bNoDataPrt = getDetailPrtData(strUSER, branchCd, accntSAPNo, Stmt_No, "00001", Stmt_Ind, FromDate, ToDate, true, bNoData, printbtn);
                          iTotalPages1 = totalPages1;

		    	  }
			      grcStmtDetails.invalidate();
			      grcStmtDetails.validate();
			      // vRowForPage records the starting grid row of each page. Page 1 starts at row
			      // 0, and each later page starts at the row count before its rows are appended.
			      vRowForPage.addElement(new Integer(0));
			      if(!bNoDataPrt) {
			          // The first page was already read above, so the loop fetches pages 2
			          // onwards. It stops fetching once a read reports no data.
			          for(int i = 1; i < iTotalPages1; i++) {
				          vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
	                    Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(totalPages1));
				          if(!bNoDataPrt)
				          	bNoDataPrt = NextPagePrtData(Stmt_No);
			          }
	         	     txfPage.setText("1");
	                Session.showStatusMsg("");
        	     }

	         	vRowForPage.trimToSize();
			    // An empty result for a single account suppresses the preview. With several
			    // accounts the statement is still rendered.
			    if (bNoDataPrt && hasMoreAcnt != 1) {
                    bShowPrint = false;
                } else {
                    cVas[j] = printMultipleStatements(cVas[j]);
                }

		    	  if(hasData) {
			        cVas[j]=printMultipleStatements(cVas[j]);
			        bShowPrint = true;
			      }

		        } catch (ArrayIndexOutOfBoundsException ex) {
		          SBException.showError("Please select an account");

		        } catch (DataSetException ex) {
		          SBException.showError(ex);
		          ex.printStackTrace();
		        }
		      }

		      // One preview frame shows every account's canvases together, in selection order.
		      if(bShowPrint)
		          new pFrame(cVas, 1).setVisible(true);

		}
		}




}
