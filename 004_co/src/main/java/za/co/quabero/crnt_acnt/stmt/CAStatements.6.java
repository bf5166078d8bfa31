package za.co.quabero.crnt_acnt.stmt;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.WritableMatrixSelection;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Vector;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.TDSLocator;

public class CAStatements extends SBPanel {

  //Define Variables
  private String branchCd = "";
  private String accntSAPNo = "";
  private String DatesInd = "";
  private String printDate = "N";
  private String totalPagesT = "";
  private String strUSER ="";
  private String Bal ="0.00";
  private String saveStatementNo = "000";
  private int iTotalPages =0;
  private int iTotalPages1=0;
  private boolean already =false;
  private int hasMoreAcnt =0;
  private SBRadioButton chbSelected = new SBRadioButton();
  private String noStat ="Y";
  boolean printbtn = true;
  boolean hasData = true;
  boolean isDone = false;
  String strLabel = "Provisional";
  SBBevelPanel pnlParentCard = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  SBDisplayGrid grcAccntList = new SBDisplayGrid();
  SBCheckBox chbListAllAccnt = new SBCheckBox();
  SBDisplayGrid grcStmtDetails = new SBDisplayGrid();
  SBTableDataSet tdsStmntDtl = new SBTableDataSet();
  SBTableDataSet tdsStmnt = new SBTableDataSet();
  SBButton btnNEXTPageInSD = new SBButton();
  SBButton btnPREVPageInSD = new SBButton();
  SBFieldControl txfStmntForInSD = new SBFieldControl();
  SBFieldControl txfStmntNoInSD = new SBFieldControl();
  String strLastStmntNo;
  String strLastStmntDate;
  String strStmntNo;
  String strPageNo;
  int iTotPage;
  int totalPages1;
  int iCurrPage;
  SBParams sbp;
  SBData result;
  SBFieldControl txfPageOf = new SBFieldControl();
  SBFieldControl txfPage = new SBFieldControl();
  Integer[] iLocatedVal;
  Vector vSelectedRow = new Vector<>();
  SBLabel label2 = new SBLabel();
  Vector vRowForPage = new Vector<>(20, 10);
  SBFieldControl sBFieldControl1 = new SBFieldControl();

  // Requests one page of statement details and loads it into the details grid
  boolean getDetailData(String strUSER,String branchCd,String account,String stmntNo,String pageNo,String stmntDate,String specificFromDate,String toDate,boolean fromNextPage,boolean hideError, boolean btnPrint11){

    boolean isUsed = false;
    DatesInd = "N";
    System.out.println("This is the statement date from "+txfFromDate.getText());

    // The date pickers are read only for a next-page or hidden-error call in specific-date mode.
    // Empty or all-zero dates are normalised to "00000000", and DatesInd becomes "Y" if either
    // date is set.
    if((hideError || fromNextPage)  && strLabel.equals("Specific statement date")) {
      specificFromDate = txfFromDate.getText();
      toDate = txfToDate.getText();
     if(toDate.equals("00000000") || toDate.equals("") ){
       toDate = "00000000";
     } if((specificFromDate.equals("00000000")|| specificFromDate.equals(""))){
         specificFromDate = "00000000";
        } if (toDate.equals("00000000") &&  specificFromDate.equals("00000000")){
      DatesInd = "N";
      } else { DatesInd = "Y";}

    }

    if(isUsed  && DatesInd.equals("Y")) {
      printDate = "Y";
    }else{
      printDate = "N";
    }
    
    // A specific statement is requested by number alone, so every date is zeroed.
    if(strLabel.equals("Specific statement")){
        stmntDate = "00000000"; 
        specificFromDate = "00000000"; 
        toDate = "00000000"; 
        DatesInd = "N";
     
     } 
 
    // The chosen from date is sent as the statement date and the range fields are cleared. When
    // both the date and the statement number are zero, the from-date field supplies the date.
    if(isUsed == false){
    	stmntDate = specificFromDate;
      if(stmntDate.equals("00000000") && stmntNo.equals("000")){
        stmntDate = txfFmDate.getText();
      } 
      specificFromDate="00000000";
      toDate="00000000";
      DatesInd="N";
    } 


    boolean hasError = false;
    sbp = new SBParams();
    sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
    sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
    sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("BRANCH",branchCd);
    sbp.addParam("ACCOUNT-NUMBER",accntSAPNo);
    sbp.addParam("STATEMENT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("FROM-DATE",SBUtils.formatString(stmntDate,1,8));
    sbp.addParam("FROM-DATE-S",SBUtils.formatString(specificFromDate,1,8));
    sbp.addParam("TO-DATE-S",SBUtils.formatString(toDate,1,8));
    sbp.addParam("DATES-IND",DatesInd);
    sbp.addParam("START-STMNT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("START-PAGE-NO",pageNo);
    sbp.addParam("END-STMNT-NO","000");
    sbp.addParam("FORWARD-SCROLL", "Y");

    // Statement selection radio button
    if (chbSelected.getText().equals("Specific statement date"))
    {
      sbp.addParam("RB-PREV-STMNT","N");
      sbp.addParam("RB-SPEC-DAY","Y");
    }else
    if (chbSelected.getText().equals("Specific statement"))
    {
      sbp.addParam("RB-PREV-STMNT","N");
      sbp.addParam("RB-SPEC-DAY","N");  
    }else
    if (chbSelected.getText().equals("Previous statement")) // the user selected the previous statement button
    {
      sbp.addParam("RB-PREV-STMNT","Y");
      sbp.addParam("RB-SPEC-DAY","N");
    }
  
    sbp.addParam("STAT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("PAGE-NO",pageNo);
    sbp.addParam("NUMBER-RETURNED","00000");
    sbp.addParam("EOF", "N");
    sbp.addParam("EOP", "N");
    sbp.addParam("PREV-STATEMENT", " "); 
    sbp.addParam("NEXT-STATEMENT", " "); 
  
    double balance =0.00;
    try {
      // If Bal cannot be parsed, balance stays 0.00, so SIGN goes out as "+".
      balance = new Double(Bal).doubleValue();
    }catch(Exception ex) {
      System.out.println("Sign problem");
    }

    if (balance < 0)
      sbp.addParam("SIGN", "-");
    else
      sbp.addParam("SIGN", "+");

    // The balance is sent without its decimal point in a 15-wide field, and its sign travels
    // separately in SIGN. The response overwrites Bal, and the next page request sends it back as
    // RESTART-BAL.
    Bal = SBUtils.removeDecimalPoint(Bal);
    Bal = SBUtils.formatString(Bal.trim(),1,15);

    sbp.addParam("RESTART-BAL",Bal.toString());

    sbp.addParam("TOTAL-PAGES-T", totalPagesT);
    sbp.addParam("PRINT-DATE", printDate);

    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    label2.setText("Current Account - Statement Details");

    if (!result.hasError()) {

      // Response fields are read in a fixed order: page, statement number, statement date, restart
      // balance, total pages, then the no-statement flag. Reordering these reads shifts every
      // value.
      strPageNo = result.nextField(); // page no
      strLastStmntNo = result.nextField(); // statement no
      strStmntNo = strLastStmntNo;
      strLastStmntDate = result.nextField(); // statement date
      Bal = result.nextField(); // restart balance
 
      totalPagesT = result.nextField(); // total pages
      noStat = result.nextField();

      // hasData is set only for a later page that reports no statement. The first page is handled
      // below by clearing the grid.
      if(noStat.equals("N") && !pageNo.equals("00001") ) {
	 hasData = true;
      }

      if (fromNextPage) {
        txfStmntForInSD.setText(strLastStmntDate);
        txfStmntNoInSD.setText(strLastStmntNo);
      }

      sBFieldControl1.setText(strLastStmntNo);

      // A blank, five-space or all-zero page total is not parsed, so totalPages1 keeps its earlier
      // value and parseInt never sees an empty field.
      if (!totalPagesT.equals("") && !totalPagesT.equals("00000") && !totalPagesT.equals("     ")) {
        totalPages1 = Integer.parseInt(totalPagesT.toString());
      }

      // Only the first-page response sets the "page of" field. Later pages update only the current
      // page field.
      if(pageNo.equals("00001")){ 
        txfPageOf.setText(SBUtils.LTRIM(strPageNo, '0'));
      }

      txfPage.setText(SBUtils.LTRIM(pageNo, '0'));

	
    // When another account exists and there is no statement, stale details from the previous
    // account are cleared.
    if(hasMoreAcnt == 1) {//Yes another account exist
     if(noStat.equals("N") && isUsed == false ) {
      //This means there is no more data.
        try {
          tdsStmntDtl.open();
          tdsStmntDtl.deleteAllRows();
      }catch(DataSetException e) {
          SBException.showError(e);
          e.printStackTrace();
       }  //clear the grid
      } //end of noStat N
    }  

   // In specific-statement mode, both "M" and "N" count as no data and are reported to the user.
   if ((noStat.equals("M") || noStat.equals("N")) && strLabel.equals("Specific statement")) {
        already = true;
          hasError = true;
          hasData = false;
          SBException.showMsg("No Data available");
    } else {
   if(noStat.equals("M")) {
         already = true;
         hasError = true;
   }else {
        try{
         if(noStat.equals("M") ) {
         }  else {      
            if(!hideError) {
              // The page total comes from the "page of" field. Non-numeric text there clears the
              // grid instead.
              iTotPage = Integer.parseInt(txfPageOf.getText());
            }
          }
        }catch(NumberFormatException nf) {
            try {
               tdsStmntDtl.open();
               tdsStmntDtl.deleteAllRows();
            }catch(DataSetException e) {
               SBException.showError(e);
               e.printStackTrace();
            } //clear the grid
        } 

      
        // The page total only grows here and never shrinks, so both counters keep the largest
        // total seen.
        if(isDone == false) {
           if (iTotPage > totalPages1) {
             totalPages1 = iTotPage;
             iTotalPages1 = iTotPage;
           }
         
          if(noStat.equals("N") && DatesInd.equals("Y") && isUsed )  {   
            hasError = true;
            SBData data = new SBData();
            data.setDataBuffer("No data");
          try {
             tdsStmntDtl.open();
             tdsStmntDtl.setSBData(data, fromNextPage);
          }catch(DataSetException e) {
             SBException.showError(e);
             e.printStackTrace();
          }catch(NullPointerException ne) {
             SBException.showError(ne);
          }

          }else{
            try {
               if (noStat.equals("N") && isUsed  ) {
                 hasError = true;
               }else {

                 tdsStmntDtl.open();
                 tdsStmntDtl.setSBData(result, fromNextPage);

                 // A first page with no statement leaves the grid empty after loading.
                 if(noStat.equals("N") ) {
                   if(pageNo.equals("00001") ){    //Page no = 00001
                    //clear the grid
                    try {
                         tdsStmntDtl.open();
                         tdsStmntDtl.deleteAllRows();
                         Session.showStatusMsg("");
                    }catch(DataSetException e) {
                          SBException.showError(e);
                          e.printStackTrace();
                    }  
                   }
                 } //end of noStat
               }
            }catch(DataSetException e) {
                 SBException.showError(e);
                 e.printStackTrace();
            }catch(NullPointerException ne) {
                 SBException.showError(ne);
            }
         }
       }// end of if Done
    }// end of if M
    }
  
   } else {
      String strError = result.getError();
        // The "@MF GEN" prefix is stripped so the NO DATA checks below compare against the message
        // body. The grid and page counters are also reset to a single empty page.
        if (strError.startsWith("@MF GEN")) {
            strError = strError.substring("@MF GEN".length());
            try {
               tdsStmntDtl.open();
               tdsStmntDtl.deleteAllRows();
               strPageNo = "00001";
               iTotPage = 0;
               txfPageOf.setText("1");
            }catch(DataSetException e) {
               SBException.showError(e);
               e.printStackTrace();
            }//clear the grid
        }

    // In specific-statement mode, a no-data reply is shown as the history-limit message, and
    // hasError is not set.
    if (strError.startsWith("NO DATA AVAILABLE") || strError.startsWith("No Data")) {
       if(strLabel.equals("Specific statement")){
           SBException.showMsg("Only 1560 days history is available");
         } else { 
           hasError = true;
           already = true;
           hasData = false;
           SBException.showMsg("No Data available");
          }
    } else {
        hasError = true;
        already =true;
          // With hideError set, other server errors are recorded without a message box.
          if (!hideError){
           SBException.showError("Error for the following details : "+strError);
              }
    }
  }//end else check for error
  // True means the request failed or returned no data. The Next* callers store this in a variable
  // named fnd.
  return hasError;
}

// Shows the account list and loads it when the grid is still empty
void btnAccountList_actionPerformed(ActionEvent e) {
 try{ //clear the grid
     tdsStmntDtl.open();
     tdsStmntDtl.deleteAllRows();
     strPageNo = "00001";
     iTotPage = 0;
     txfPageOf.setText("1");
  }catch(DataSetException e2) {
        SBException.showError(e2);
        e2.printStackTrace();
  }
 
  Session.showStatusMsg(" ");
  vSelectedRow= new Vector();

  cardLayout1.show(pnlParentCard, "bevelPanel2");

  // The account list is requested only while the grid has no items. Later presses reuse the loaded
  // list.
  if (grcAccntList.getItems() == null) {
    sbp = new SBParams();
    sbp.setMessageId("N ACCOUNT LIST ENQ");
    sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
    sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("ORIGIN","BACC");
    // An all-zero account and count ask for the list from the start.
    sbp.addParam("ACCOUNT","00000000000000000");
    sbp.addParam("NUMBER","0000");
    sbp.addParam("EOF", "N");

    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    try {
         tdsStmnt.open();
         tdsStmnt.setSBData(result, true);
    }
    catch (DataSetException dse) {
         SBException.showError(dse);
         dse.printStackTrace();
         } catch (NullPointerException npe) {
             SBException.showError(npe);
    }
   }
 }

// Selects or deselects all accounts in the list
void chbListAllAccnt_itemStateChanged(ItemEvent e) {
  WritableMatrixSelection sel = grcAccntList.getSelection();
  if (chbListAllAccnt.isSelected()){
     sel.enableSelectionEvents(true);
     sel.removeAll();
     // This selects every cell. On an empty grid the range ends at -1.
     sel.addRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
  }else {
      // Unchecking clears the same full range, and the details button state is then recomputed.
      grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
  }

  EnableDisableBtnDETAILS();
 }

// Moves the statement details grid to the next page
void btnNEXTPageInSD_actionPerformed(ActionEvent e) {
  Integer[] tempRows = new Integer[vRowForPage.size()];
  vRowForPage.copyInto(tempRows);

  // The page field must hold a plain integer, or parseInt throws.
  iCurrPage = Integer.parseInt(txfPage.getText());

  if (iCurrPage < iTotPage) {
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String location = String.valueOf(iCurrPage);
    TDSLocator locator = new TDSLocator();
    // The row whose first column equals the page number marks the start of that page. If no row
    // matches, the cursor moves to the first row.
    iLocatedVal = locator.getLocation(grcStmtDetails,0,location,false);

    if (iLocatedVal != null) {
      grcStmtDetails.setSubfocus(new MatrixLocation(iLocatedVal[0].intValue(),0));
      grcStmtDetails.transferFocus();
    }
    else {
      try {
        tdsStmntDtl.open();
        tdsStmntDtl.first();
      } catch (DataSetException e3) {
         }
    }

    btnPREVPageInSD.setEnabled(true);

    // The next button stays enabled until the last page is reached.
    if (iCurrPage ==iTotPage) {
      btnNEXTPageInSD.setEnabled(false);
      
    }else
      btnNEXTPageInSD.setEnabled(true);
  }
}

// Loads the details of the next statement page
boolean NextPageData(String userCode) {

  boolean fnd = false;
  boolean hasError = false;    
  iCurrPage = Integer.parseInt(txfPage.getText());
  int iStmntNo = 0;

  // Either page total may allow the next request. iTotalPages1 can exceed iTotPage after statement
  // steps.
  if ((iCurrPage < iTotalPages1)  || (iCurrPage < iTotPage)) {
     int strPage = Integer.parseInt(strPageNo);

    saveStatementNo = saveStatementNo.trim();
    String strLStmnt = "";

      // The next statement number is taken only when the server reported statement 000, pages
      // remain beyond the current one, a saved number exists and noStat is not "N". Otherwise the
      // last statement number is saved for the next call.
      if (strLastStmntNo.equals("000") && (iTotalPages1 > strPage)  && (!saveStatementNo.equals("")) && !noStat.equals("N")  ){

        // Only the "Y" case raises iTotalPages1, so the page-loop bound grows by one page for each
        // statement step.
        if(noStat.equals("Y")) {
          iStmntNo = (Integer.parseInt(saveStatementNo));
         iStmntNo++;
         // The statement number wraps within three digits, for example 999 + 1 = 1000, which
         // becomes 1. The number 000 is never produced here.
         if(iStmntNo >= 1000){
           iStmntNo = 1;
         }
         saveStatementNo = String.valueOf(iStmntNo);
         strLastStmntNo = saveStatementNo;
         strPageNo = "00001";
         // iCurrPage is reset to 0 so the increment below requests page 1 of the new statement.
         iCurrPage = 0;
         iTotalPages1++;

        }else{
          iStmntNo = (Integer.parseInt(saveStatementNo));
          iStmntNo++;
          if(iStmntNo >= 1000){
            iStmntNo = 1;
          }
          saveStatementNo=String.valueOf(iStmntNo);
          strLastStmntNo = saveStatementNo;
          strPageNo = "00001";
          iCurrPage = 0;
        }
      }else {
        saveStatementNo = strLastStmntNo;
      }

      // The page is sent left-padded to five digits, for example 3 becomes "00003".
      iCurrPage++;
      txfPage.setText(String.valueOf(iCurrPage));
      strLStmnt = strLastStmntNo;
      // The three date arguments are all zeros. getDetailData replaces them from the date fields
      // or from txfFmDate as its rules require.
      fnd=getDetailData(strUSER,branchCd,accntSAPNo,strLStmnt,SBUtils.LPAD(String.valueOf(iCurrPage),5,'0'),"00000000","00000000","00000000",false,hasError,printbtn);
    }
    return fnd;
  }

// Loads the print details of the next statement page
boolean NextPagePrtData(String userCode) {
  boolean fnd = false;
  boolean hasError = false;

  iCurrPage = Integer.parseInt(txfPage.getText());

  if((iCurrPage < iTotalPages1)|| (iCurrPage < iTotPage)) {
    int strPage = Integer.parseInt(strPageNo);
    saveStatementNo = saveStatementNo.trim();
    String strLStmnt = "";

    if(strLastStmntNo.equals("000") && (iTotalPages1 > strPage) && (!saveStatementNo.equals(""))&& !noStat.equals("N")) {
       if(noStat.equals("Y")) {
         int stmtNo = (Integer.parseInt(saveStatementNo));
          stmtNo++;
          if(stmtNo >=1000){
            stmtNo =1;
          }
          saveStatementNo = String.valueOf(stmtNo);
          strLastStmntNo = saveStatementNo;
          strPageNo = "00001";
          iCurrPage = 0;
          iTotalPages1++;
       }else{
          int stmtNo = (Integer.parseInt(saveStatementNo));
          stmtNo++;
          if(stmtNo >=1000){
            stmtNo =1;
          }
          saveStatementNo=String.valueOf(stmtNo);
          strLastStmntNo = saveStatementNo;
           strPageNo = "00001";
          iCurrPage = 0;
       }
    }else{
              saveStatementNo=strLastStmntNo;
    }

    iCurrPage++;
   
    txfPage.setText(String.valueOf(iCurrPage));
    strLStmnt = strLastStmntNo;
     fnd=getDetailPrtData(strUSER,branchCd,accntSAPNo,strLStmnt,SBUtils.LPAD(String.valueOf(iCurrPage),5,'0'),"00000000","00000000","00000000",false,hasError,printbtn);
  }
  return fnd;
 }

// Exports the history of the next statement page
boolean NextExportPageData(File[] historyFile) {
  boolean found = false;
   
  iCurrPage = Integer.parseInt(txfPage.getText());

  // The export loops are bounded by iTotalPages, which prepareNextPage raises when it steps to a
  // new statement.
  if (iCurrPage < iTotalPages) {
    prepareNextPage();
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String strLStmnt = strLastStmntNo;
    // The value 9 and the file argument are passed through unchanged to the export call.
    found = getExportHistoryData(strUSER,branchCd,accntSAPNo,strLStmnt, SBUtils.LPAD(String.valueOf(iCurrPage), 5, '0'),"00000000","00000000","00000000",true, 9, historyFile);
  }
    return found;
  }

// Exports the history of the next statement page as CSV
boolean NextCsvExportPageData(File historyFile) {
  boolean found = false;

  iCurrPage = Integer.parseInt(txfPage.getText());

  if (iCurrPage < iTotalPages) {
    prepareNextPage();
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String strLStmnt = strLastStmntNo;
    found = getCsvExportHistoryData(strUSER, branchCd, accntSAPNo, strLStmnt, SBUtils.LPAD(String.valueOf(iCurrPage), 5, '0'),
                                    "00000000", "00000000", "00000000", true, 9, historyFile);
  }
  return found;
}

// Moves on to the next statement number when the current one has no further pages
private void prepareNextPage() {
  int strPage = Integer.parseInt(strPageNo);
  saveStatementNo = saveStatementNo.trim();

  // The same statement-step rule as the next-page loaders applies, but it works on iTotalPages.
  if (strLastStmntNo.equals("000") && (iTotalPages > strPage) && (!saveStatementNo.equals("")) && !noStat.equals("N")) {
    if (noStat.equals("Y")) {
      int stmtNo = (Integer.parseInt(saveStatementNo));
      stmtNo++;
      if (stmtNo >= 1000) {
        stmtNo = 1;
      }
      saveStatementNo = String.valueOf(stmtNo);
      strLastStmntNo = saveStatementNo;
      strPageNo = "00001";
      iCurrPage = 0;
      iTotalPages++;
    } else {
      int stmtNo = (Integer.parseInt(saveStatementNo));
      stmtNo++;
      if (stmtNo >= 1000) {
        stmtNo = 1;
      }
      saveStatementNo = String.valueOf(stmtNo);
      strLastStmntNo = saveStatementNo;
      strPageNo = "00001";
      iCurrPage = 0;
    }
  } else {
    saveStatementNo = strLastStmntNo;
  }
}

// Moves the statement details grid to the previous page
void btnPREVPageInSD_actionPerformed(ActionEvent e) {
  Integer[] tempRows = new Integer[vRowForPage.size()];
  vRowForPage.copyInto(tempRows);

  iCurrPage = Integer.parseInt(txfPage.getText());

  // Going back is allowed only from page 2 up to the known total. The previous button is disabled
  // once page 1 is shown.
  if (iCurrPage <=iTotPage && iCurrPage > 1) {
    iCurrPage--;
    txfPage.setText(String.valueOf(iCurrPage));

    String location = String.valueOf(iCurrPage);

    TDSLocator locator = new TDSLocator();
    iLocatedVal = locator.getLocation(grcStmtDetails,0,location,false);

    if (iLocatedVal != null) {
      grcStmtDetails.setSubfocus(new MatrixLocation(iLocatedVal[0].intValue(),0));
      grcStmtDetails.transferFocus();
    }
    else{
      try{
        tdsStmntDtl.open();
        tdsStmntDtl.first();
      }catch(DataSetException e3) {
      }
    }
    btnNEXTPageInSD.setEnabled(true);

    if(iCurrPage<=1) {
      btnPREVPageInSD.setEnabled(false);
    }else{
      btnPREVPageInSD.setEnabled(true);
      }
    }
  }
    
}
