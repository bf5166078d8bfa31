package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.DataSetException;
import java.io.File;
import za.co.quabero.SBComponents.SBButton;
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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Panel that loads current account statement details from the host for display, printing and export.
 */
public class CAStatements extends SBPanel
{
    private String accntSAPNo = "";
    private String FromDate = "";
    private String ToDate = "";
    private String DatesInd = "";
    private String printDate = "N";
    private String totalPagesT = "";
    private String PgNoOld = "";
    private String Bal = "0.00";
    private String writingFiles = "N";
    private int iTotalPages = 0;
    private int iTotalPages1 = 0;
    private boolean already = false;
    private int hasMoreAcnt = 0;
    private  SBRadioButton chbSelected = new SBRadioButton();
    private String openbal = "";

    private String closebal = "";
    private String dbtot = "";
    private String crtot = "";
    private String totent = "";
    private String sTotalPages = "";
    private String noStat = "Y";
    boolean hasData = true;
    String strLabel = "Provisional";

    SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
    SBEasyDatePicker txfToDate = new SBEasyDatePicker();
    
    SBTableDataSet tdsStmntDtl = new SBTableDataSet();

    SBButton btnNEXTStmntInSD = new SBButton();
    SBButton btnPREVStmntInSD = new SBButton();
    SBButton btnNEXTPageInSD = new SBButton();
    SBButton btnPREVPageInSD = new SBButton();
    SBFieldControl txfAccountNoInSD = new SBFieldControl();
    SBFieldControl txfStmntForInSD = new SBFieldControl();
    SBFieldControl txfStmntNoInSD = new SBFieldControl();
    
    String strMainFrameSysDate;
    String strLastStmntNo;
    String strLastStmntDate;
    String strStmntNo;
    String strPageNo;
    int iTotPage;
    int totalPages;
    int totalPages1;    
    SBParams sbp;
    SBData result;
 
    SBFieldControl txfPageOf = new SBFieldControl();
    SBFieldControl txfPage = new SBFieldControl();
    SBLabel label2 = new SBLabel();
    SBFieldControl sBFieldControl1 = new SBFieldControl();
    private int dateFormat = 1;

    /**
     * Requests the provisional (not yet issued) statement for the account and loads it into the
     * detail table, optionally appended to rows already there. Note the returned flag is true only
     * when the host reports an error.
     */
    boolean getProvisionalData(String p_HQBranch, String p_branchNo, String p_acntNo, boolean p_Append, boolean p_Silently)
    {
        boolean bGotProvData = false;
        btnPREVStmntInSD.setEnabled(false);
        btnNEXTStmntInSD.setEnabled(false);
        try
        {
            // fetch provisional statement from host/server
            sbp = new SBParams();
            sbp.setMessageId("N PROVISIONAL STATEMENT DETAILS");        
            sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("BRANCH", p_branchNo);
            sbp.addParam("ACCOUNT-NUMBER", this.accntSAPNo);
            sbp.addParam("EOF", "N");
            
            label2.setText("Current Account - Provisional Statement Details");           
            result = BebSession.getSBOrbClient(sbp).getData(sbp);

            if (!result.hasError())
            {
                btnNEXTPageInSD.setEnabled(false);
                btnPREVPageInSD.setEnabled(false);
                txfStmntForInSD.setText(strMainFrameSysDate.toString());
                txfStmntNoInSD.setText("000");
                txfPageOf.setText("1");
                txfPage.setText("1");

                try
                {
                    this.tdsStmntDtl.open();
                    this.tdsStmntDtl.setSBData(result, p_Append);
                }
                catch (DataSetException dse)
                {
                    SBException.showError(dse);
                    dse.printStackTrace();
                }
                catch (NullPointerException npe)
                {
                    SBException.showError(npe);
                }
            }
            else
            {
                // The statement number "000" and date "00000000" mark that no provisional
                // statement is shown.
                bGotProvData = true;
                txfStmntNoInSD.setText("000");
                txfStmntForInSD.setText("00000000");
               // Callers pass p_Silently to suppress the error dialog, for example when the
               // provisional fetch is a fallback.
               if (!p_Silently) SBException.showError(result.getError());
            }
        }
        finally
        {
        }
        return (bGotProvData);
    }

    /**
     * Fetches one page of a statement by number and page, moving the navigation state to the
     * statement the host returns. When the host answers with statement "000" there are no further
     * statements, and the silent caller falls back to the provisional statement.
     */
    void getPrevOrNextStmtDetail(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate, boolean p_Append, boolean p_silently)
    {
        String strPageNoMax = "00001";                
        this.printDate = "N";

        boolean bInhibitDControler = false;
        this.FromDate = "00000000"; 
        this.ToDate = "00000000";
        this.DatesInd = "N";
        
        sbp = new SBParams();
        sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        sbp.addParam("STATEMENT-NO", p_stmtNo);
        sbp.addParam("FROM-DATE", p_extractDate);
        sbp.addParam("FROM-DATE-S", this.FromDate);
        sbp.addParam("TO-DATE-S", this.ToDate);
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", p_stmtNo);
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        sbp.addParam("RB-PREV-STMNT", "N");
        sbp.addParam("RB-SPEC-DAY", "N");
        sbp.addParam("STAT-NO", p_stmtNo);
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("NUMBER-RETURNED", "00000");
        sbp.addParam("EOF", "N");
        sbp.addParam("EOP", "N");
        sbp.addParam("PREV-STATEMENT", " ");
        sbp.addParam("NEXT-STATEMENT", " ");

        // The host expects the restart balance as an unsigned, undecimalised, zero-padded figure
        // with a separate sign field. A Bal that will not parse counts as zero and is sent with
        // "+".
        double balance = 0;
        try
        {
            balance = new Double(Bal).doubleValue();
        }
        catch(Exception e) {System.out.println("Sign problem");};
        if (balance < 0)
        {
            sbp.addParam("SIGN", "-");
        }
        else
        {
            sbp.addParam("SIGN", "+");
        }
        // Example: a Bal of "-123.45" is sent as SIGN "-" and the digits padded to 15 characters;
        // the sign is worked out before the decimal point is stripped.
        Bal = SBUtils.removeDecimalPoint(Bal);
        Bal = SBUtils.formatString(Bal.trim(), 1, 15);
        sbp.addParam("RESTART-BAL", Bal);
        // The page total and balance returned by the previous call are sent back, so successive
        // calls carry the host's continuation state.
        sbp.addParam("TOTAL-PAGES-T", this.totalPagesT);
        sbp.addParam("PRINT-DATE", this.printDate);
    
       label2.setText("Current Account - Statement Details");
      
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        // The currently shown statement number and date are captured before the reply updates
        // them, so the silent path can restore them.
        String lastStmtNo = sBFieldControl1.getText();
        String lastStmtDate= txfStmntForInSD.getText();  

        // Reply fields are read in a fixed order: page count, last statement number, statement
        // date, restart balance, total pages, then the no-statement flag; reordering these reads
        // shifts every value.
        strPageNo = result.nextField(); //index = 1

        strLastStmntNo = result.nextField();
        strLastStmntDate = result.nextField();//index = 3

        this.Bal = result.nextField();
        this.totalPagesT = result.nextField();//index = 5
        this.noStat = result.nextField();

        // A last statement number of "000" means the host has no statement at this position.
        if (strLastStmntNo.equals("000")){
            if (!p_silently)
            {
                SBException.showMsg("No more statement information available");
                iTotPage = 1;
                int stmtNo=Integer.parseInt(lastStmtNo);
                stmtNo=stmtNo + 1;
                bInhibitDControler = true;

            }
            else
            {
                // The silent path keeps the previous statement on screen and then appends the
                // provisional statement data.
                txfStmntForInSD.setText(lastStmtDate);
                txfStmntNoInSD.setText(lastStmtNo);
                sBFieldControl1.setText(lastStmtNo);
                if (p_pageNo.equals("00001"))
                    txfPageOf.setText(SBUtils.LTRIM(strPageNoMax,'0'));
                txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
                iTotPage = Integer.parseInt(txfPageOf.getText());
                // Errors from the provisional fetch are always shown here, as the last argument is
                // false.
                getProvisionalData(p_HQBranch, p_branchNo, p_acntNo, p_Append, false);
                iTotalPages = 1;
                btnPREVStmntInSD.setEnabled(true);

            }

            }
        else
        {

            btnPREVStmntInSD.setEnabled(true);
            btnNEXTStmntInSD.setEnabled(true);
            // A page count of "00002" means a second page exists, so paging forward is enabled.
            if (strPageNo.equals("00002"))
               btnNEXTPageInSD.setEnabled(true);
            txfStmntForInSD.setText(strLastStmntDate);
            sBFieldControl1.setText(strLastStmntNo);
            // The page total only comes from the host on the first page; later pages keep the
            // total already shown.
            if (p_pageNo.equals("00001"))
              txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
            txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
            // Parses the digits left after stripping leading zeros, so a blank or non-numeric page
            // total throws NumberFormatException here.
            iTotPage = Integer.parseInt(txfPageOf.getText());

        }

        try
        {
            // Loading is skipped when the non-silent "no more statements" message was shown,
            // leaving the table unchanged.
            if (!bInhibitDControler)
            {
               this.tdsStmntDtl.open();
               this.tdsStmntDtl.setSBData(result, p_Append);
               bInhibitDControler = false;
           }

        }
        catch (DataSetException dse)
        {
            SBException.showError(dse);
            dse.printStackTrace();
        }
        catch (NullPointerException npe)
        {
            SBException.showError(npe);
        }
    }

    /**
     * Fetches statement detail for display, printing or e-mail, from the radio selection and date
     * range. Returns true when the caller should treat the load as failed or empty. Sets already
     * and hasData for the caller to inspect.
     */
    boolean getDetailPrtData(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate, String p_fromDate
        ,String p_toDate, boolean p_Append,boolean p_Print, boolean p_EMail)
    {
        int mod_flag = 1;
        this.DatesInd = "N";
        // Date limits are only taken from the pickers when printing or appending under "Specific
        // statement date". An empty date is normalised to "00000000", meaning no limit on that
        // side.
        if ((p_Print || p_Append) && strLabel.equals("Specific statement date"))
        {
            p_fromDate = txfFromDate.getText();
            p_toDate = txfToDate.getText();
            if(p_toDate.equals("00000000") || p_toDate.equals(""))
                p_toDate = "00000000";
            if(p_fromDate.equals("00000000") || p_fromDate.equals(""))
                p_fromDate = "00000000";
            // DATES-IND is "Y" when at least one side of the range is set.
            if((!p_toDate.equals("00000000")) || (!p_fromDate.equals("00000000")))
            {
                this.DatesInd = "Y";
            }
            else
            {
                this.DatesInd = "N";
            }
        }
        if ((mod_flag != 0) && this.DatesInd.equals("Y"))
            this.printDate = "Y";
        else
            this.printDate = "N";
        // Selecting a statement by number clears every date, so the host selects by number alone.
        if (strLabel.equals("Specific statement"))
        {
            p_extractDate = "00000000";
            p_fromDate = "00000000";
            p_toDate = "00000000";
            this.DatesInd = "N";
        }
        // mod_flag is always 1 here, so this block and the mod_flag == 0 branches below never run.
        if (mod_flag == 0)
        {
            p_extractDate = p_fromDate;
            if(p_extractDate.equals("00000000") && p_stmtNo.equals("000"))
            	p_extractDate = txfFmDate.getText();
            p_fromDate = "00000000";
            p_toDate = "00000000";
            this.DatesInd = "N";
        }
        boolean isError = false;
        sbp = new SBParams();
        sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        // Statement numbers go as 3 digits and dates as 8, in the padded form the host message
        // expects.
        sbp.addParam("STATEMENT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("FROM-DATE", SBUtils.formatString(p_extractDate, 1, 8));
        sbp.addParam("FROM-DATE-S", SBUtils.formatString(p_fromDate, 1, 8));
        sbp.addParam("TO-DATE-S", SBUtils.formatString(p_toDate, 1, 8));
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        // The radio text maps to the two host flags; any other text sends neither RB-PREV-STMNT
        // nor RB-SPEC-DAY.
        if (this.chbSelected.getText().equals("Specific statement date"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "Y");
        }
        else if (this.chbSelected.getText().equals("Specific statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        else if (this.chbSelected.getText().equals("Previous statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "Y");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        sbp.addParam("STAT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("NUMBER-RETURNED", "00000");
        sbp.addParam("EOF", "N");
        sbp.addParam("EOP", "N");
        sbp.addParam("PREV-STATEMENT", " ");
        sbp.addParam("NEXT-STATEMENT", " ");

        double balance = 0;
        try
        {
            balance = new Double(Bal).doubleValue();
        }
        catch(Exception e) {System.out.println("Sign problem");};
        if (balance < 0)
        {
            sbp.addParam("SIGN", "-");
        }
        else
        {
            sbp.addParam("SIGN", "+");
        }
        Bal = SBUtils.removeDecimalPoint(Bal);
        Bal = SBUtils.formatString(Bal.trim(), 1, 15);
        sbp.addParam("RESTART-BAL", Bal);
        sbp.addParam("TOTAL-PAGES-T", this.totalPagesT);
        sbp.addParam("PRINT-DATE", this.printDate);
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        label2.setText("Current Account - Statement Details");
        if (!result.hasError())
        {
            strPageNo = result.nextField(); //index = 1
            strLastStmntNo = result.nextField();
            strStmntNo = strLastStmntNo;
            strLastStmntDate = result.nextField();//index = 3
            this.Bal = result.nextField();
            this.totalPagesT = result.nextField();//index = 5
            this.noStat = result.nextField();
     
            // noStat "N" means the host found no statement and "M" is handled as an error below;
            // "N" on a later page still counts as data.
            if (this.noStat.equals("N") && !p_pageNo.equals("00001"))
            {
               hasData = true;   
            }else{ 
            	if (this.noStat.equals("N") && p_pageNo.equals("00001"))
            		if (mod_flag ==0 && hasMoreAcnt == 1 )
            		{
            			already = true;
            			isError = true;
            			hasData = false;
            			SBException.showMsg("No Data available");
            		}
            }
              
            if (p_Append)
            {
              	txfStmntForInSD.setText(strLastStmntDate);
                txfStmntNoInSD.setText(strLastStmntNo);
               
            }

            sBFieldControl1.setText(strLastStmntNo);         

            
            // A blank or zero page total leaves totalPages1 unchanged from the last call.
            if (!this.totalPagesT.equals("") && !this.totalPagesT.equals("00000")  && !this.totalPagesT.equals("     "))
                totalPages1 = Integer.parseInt(this.totalPagesT.toString());
            
           
            if (p_pageNo.equals("00001"))
                txfPageOf.setText(SBUtils.LTRIM(strPageNo, '0'));
            
            txfPage.setText(SBUtils.LTRIM(p_pageNo, '0'));
            
       
           
            if (hasMoreAcnt == 1 && this.noStat.equals("N") &&  mod_flag ==0 )
            {

                try
                {
                	this.tdsStmntDtl.open();
                	this.tdsStmntDtl.deleteAllRows(); 
                              
                }
                catch (DataSetException dse)
                 {
                	 SBException.showError(dse);
                	dse.printStackTrace();              
                
                 }
            }
                // Under "Specific statement" an "M" or "N" reply means the chosen statement has no
                // lines.
                if ((this.noStat.equals("M") || this.noStat.equals("N")) && strLabel.equals("Specific statement"))
                {
                	already = true;
                	isError = true;
                	hasData = false;
                	SBException.showMsg("No Data available");
                }
                else
                {
                	
                	
                	if (this.noStat.equals("M"))
                	{
                		already = true;
                		isError = true;
                		
                	}
                	else
                	{
                		// Printing skips this parse; a blank page total otherwise marks the result
                		// empty.
                		if(!(this.noStat.equals("M")) && !(p_Print))
                		{
                			try
                			{
                				iTotPage = Integer.parseInt(txfPageOf.getText());
                			}
                			catch(NumberFormatException ex)
                			{
                				already = true;
                				isError = true;
                				hasData = false;
                				SBException.showMsg("No Data available");
                			}
                		}
                		// The running total is kept at the largest page count seen so far.
                		if(iTotPage > totalPages1)
                		{
                			totalPages1 = iTotPage;
                			iTotalPages1 = iTotPage;
                		}
                		
                		// With no statement the table gets a single "No data" row instead of host
                		// rows, yet the method still reports an error.
                		if (this.noStat.equals("N") && mod_flag != 0)
                		{
                			isError = true;
                			hasData = true;
                			SBData sbd = new SBData();
                			sbd.setDataBuffer("No data");
                			try
                			{
                				
                				tdsStmntDtl.open();
                				tdsStmntDtl.setSBData(sbd, p_Append);
                				
                			}
                			catch (DataSetException dse)
                			{
                				SBException.showError(dse);
                				dse.printStackTrace();
                			}
                			catch (NullPointerException npe)
                			{
                				SBException.showError(npe);
                			}

                		}
                		else
                			try
                			{
                				if(this.noStat.equals("N") && mod_flag != 0)
                					isError = true;
                				else
                				{
                					tdsStmntDtl.open();
                					tdsStmntDtl.setSBData(result, p_Append);
                				}
                				
                			}
                			catch (DataSetException dse)
                			{
                				SBException.showError(dse);
                				dse.printStackTrace();
                			}
                			catch (NullPointerException npe)
                			{
                				SBException.showError(npe);
                			}

                	}
                }
        }
        else
        {
        	
          String errTxt = result.getError();
          // The "@MF GEN" prefix is stripped before the text is tested, and the table and page
          // state reset to a single empty page.
          if (errTxt.startsWith("@MF GEN"))
          {
        	  errTxt = errTxt.substring("@MF GEN".length());
        
        	  try
        	  {
        		  tdsStmntDtl.open();
            	  tdsStmntDtl.deleteAllRows();
        		  strPageNo = "00001";
        	      this.iTotPage = 0;
        	      txfPageOf.setText("1");
        		  
        		  
        	  } catch (DataSetException dse) {
        		  	SBException.showError(dse);
        		  	dse.printStackTrace();        		  
        	  }
           }	  
          // Both spellings of the no-data reply are accepted. Under "Specific statement" it only
          // shows the history-limit message and does not report an error.
          if (errTxt.startsWith("NO DATA AVAILABLE")||errTxt.startsWith("No Data"))
          {
              
              if(strLabel.equals("Specific statement")){
                  SBException.showMsg("Only 1560 days history is available");
              }else{
            	  isError = true;
            	  already = true;
            	  hasData = false;
            	  SBException.showMsg("No Data available");
              }
          }
          else
          {
        	  isError = true;
        	  
        	  // During printing the error is shown as a message and hasData is cleared, so the
        	  // print run can tell it has nothing to print.
        	  if(!(p_Print))
        		  SBException.showError("Error for the following details: "+errTxt);
        	  else{
            	  hasData = false;
            	  SBException.showMsg("Error for the following details: "+errTxt);
        	  }
          }
        }
        return isError;
    }

    /**
     * Requests one page of the history export and writes it to the batch files. The running totals
     * and balances from each reply are sent back on the next call, so pages must be requested in
     * order on the same instance.
     */
    boolean getExportHistoryData(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate,
    		String p_fromDate,String p_toDate, boolean p_Append, int p_bDateFmt,File[] p_batchFile)

    {
        boolean isError = false;
        String tempAcntNo = "";
        
        String firstTime = "";
        String p_selenium = "";

        tempAcntNo = txfAccountNoInSD.getText();
        // The first four characters of the displayed account number are dropped before comparing
        // with accntSAPNo. A value shorter than four characters throws here.
        if(tempAcntNo.length() != 0)
           tempAcntNo = tempAcntNo.substring(4,tempAcntNo.length());
        // marks the call whose page number equals the first page count returned
        if (p_pageNo.equals(PgNoOld))
            p_selenium = "Y";
        else
            p_selenium = "N";
        this.DatesInd = "N";
        if (strLabel.equals("Specific statement date"))
        {
            if((p_toDate.equals("00000000")) || (p_toDate.equals("")))
                p_toDate = "00000000";
            if((p_fromDate.equals("00000000")) || (p_fromDate.equals("")))
                p_fromDate = "00000000";
            if((!p_toDate.equals("00000000")) || (!p_fromDate.equals("00000000")))
            {
               this.DatesInd = "Y";
            }
            else
            {
               this.DatesInd = "N";
            }
        }
        sbp = new SBParams();
        sbp.setMessageId("N CURRENT ACCOUNT HISTORY STATEMENT EXPORT");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        sbp.addParam("STATEMENT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("FROM-DATE", p_extractDate);
        sbp.addParam("FROM-DATE-S", p_fromDate);
        sbp.addParam("TO-DATE-S", p_toDate);
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        if (this.chbSelected.getText().equals("Specific statement date"))
        {
            // A specific date range is only requested for the account currently on screen; other
            // accounts are exported without date selection.
            if (!accntSAPNo.equals(tempAcntNo))
            {
                sbp.addParam("RB-PREV-STMNT", "N");
                sbp.addParam("RB-SPEC-DAY", "N");
            }
            else
            {
                sbp.addParam("RB-PREV-STMNT", "N");
                sbp.addParam("RB-SPEC-DAY", "Y");
            }

        }
        else if (this.chbSelected.getText().equals("Specific statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        else if (this.chbSelected.getText().equals("Previous statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "Y");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        sbp.addParam("STAT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("LAST-CALL", p_selenium);
        sbp.addParam("EXPAND-DATE", String.valueOf(this.dateFormat));
        sbp.addParam("NUMBER-RETURNED", "00000");
        sbp.addParam("OPEN-BAL", SBUtils.formatString(this.openbal, 1, 15));
        sbp.addParam("CLOSE-BAL", SBUtils.formatString(this.closebal, 1, 15));
        sbp.addParam("DB-TOT", SBUtils.formatString(this.dbtot, 1, 15));
        sbp.addParam("CR-TOT", SBUtils.formatString(this.crtot, 1, 15));
        sbp.addParam("NO-ENTRIES", SBUtils.formatString(this.totent.trim(),1, 5));
        sbp.addParam("TOTAL-PAGES", this.sTotalPages);
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (!result.hasError())
        {
            strPageNo = result.nextField(); //index = 1
            strLastStmntNo = result.nextField();
            strLastStmntDate = result.nextField(); //index = 3
            this.openbal = result.nextField();
            this.closebal = result.nextField();
            this.dbtot = result.nextField();
            this.crtot = result.nextField();
            this.totent = result.nextField();
            this.sTotalPages = result.nextField(); //index = 9
            this.noStat = result.nextField();
            if (!this.sTotalPages.equals(""))
                totalPages = Integer.parseInt(this.sTotalPages.toString());
            // The first page records the page count, and a later call whose page number matches it
            // is flagged as LAST-CALL "Y".
            if (p_pageNo.equals("00001"))
            {
                 PgNoOld = strPageNo;
                 txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
            }
            txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
            // A page count of "000" means nothing to export, so no file is written.
            if (!strPageNo.equals("000"))

            {


                writingFiles = "Y";
                this.iTotPage = Integer.parseInt(txfPageOf.getText());
                if (this.iTotPage > this.totalPages)
                    this.totalPages = this.iTotPage;

                    // dateFormat 4 writes through WriteToSAPFiles. Other formats start new files
                    // on the first call and append afterwards, and only StartWriting can set the
                    // returned error flag.
                    switch (this.dateFormat)
                    {
                        case 4: this.WriteToSAPFiles(p_Append,p_batchFile);
                                break;
                        default: if (!p_Append)
                            isError = this.StartWriting(result,p_batchFile);
                        else
                            this.WriteToFile(p_batchFile,true);
                    }
            }

        }
        else
        {
            isError = true;
            SBException.showError(result.getError());
        }


        return isError;
    }


}
