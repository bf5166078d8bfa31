package za.co.quabero.crnt_acnt.stmt;
import java.awt.event.ActionEvent;
import java.io.File;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.AccountTypeEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.ExportFormatEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.StatementQueryTypeEnum;
import za.co.quabero.common.util.Filer;
import za.co.quabero.dialogs.DlgStatementsExportSelection;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class CAStatements extends SBPanel {

  private java.text.DateFormat df = new java.text.SimpleDateFormat("yyyyMMdd");
	
	private String branchCd = "";
	private String accntSAPNo = "";
	private String FmDate = "";
	private String FromDate = "";
	private String ToDate = "";
	private String DatesInd= "";
	private String strUSER = "";
	private String branchName = "";
	private String accntName = "";
	private String PgNoOld = "";	
	private String writingFiles = "N";
	private int iTotalPages = 0;

	private int iCurrRowForMultAccnt;	

	private CancelHandler cancelHandler= new CancelHandler();

  private SBRadioButton chbSelected = new SBRadioButton();
  
	private String openbal = "";
	private String closebal = "";
	private String dbtot = "";
	private String crtot = "";
	private String totent = "";
	private String sTotalPages = "";
	private String noStat = "Y";
	boolean beenAtStartWritingSAP= false;
	boolean beenAtStartWriting = false;

	String strLabel ="Provisional";

	SBButtonGroup chgStmtType = new SBButtonGroup();
	SBRadioButton rbnPrevStmt = new SBRadioButton();
	SBRadioButton rbnSpecificDay = new SBRadioButton();
	
	SBRadioButton rbnSpecificStmt = new SBRadioButton();
	SBRadioButton rbnProvisional = new SBRadioButton();
	SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
	SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfToDate = new SBEasyDatePicker();
	VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
	SBDisplayGrid grcAccntList = new SBDisplayGrid();

	SBDisplayGrid grcStmtDetails = new SBDisplayGrid();

	SBButton btnPREVPageInSD = new SBButton();
	SBFieldControl txfAccountNoInSD = new SBFieldControl();

	String strLastStmntNo,strLastStmntDate,strStmntNo,strPageNo;
	int iTotPage,totalPages;
	SBParams sbp;
	SBData result;
	SBFieldControl txfPageOf = new SBFieldControl();
	SBFieldControl txfPage = new SBFieldControl();

  Vector vSelectedRow = new Vector();
	Vector vRowForPage= new Vector(20,10);
	private int dateFormat=1;	
	 

	void grcAccntList_actionPerformed(ActionEvent e) {
		grcAccntList.getSelection().getCount();
		Object object;
		boolean processed = false;

		// remember the selected statement type radio button, or null when none is selected
		Enumeration eee = chgStmtType.getElements();
		while(eee.hasMoreElements() && !processed)
		{
			object = eee.nextElement();
			if(object instanceof SBRadioButton) {
				chbSelected = (SBRadioButton) object;
				if(chbSelected.isSelected()) {
					processed = true;
				}
				else
					chbSelected = null;
			}
		}
	}

	
	  private StatementSearchCriteriaImpl[] getSelectedCriteria() throws Exception{
		  
		  StatementSearchCriteriaImpl selCrits[] = null;
		  StatementSearchCriteriaImpl selCrit = null;
		  
		  StatementQueryTypeEnum queryType = null;
		  ExportFormatEnum exportFormat = ExportFormatEnum.MT940_SWIFT;
		  MT940SwiftAccountTypeEnum accountType = MT940SwiftAccountTypeEnum.DOMESTIC;
		  Date fromDate = null;
		  Date toDate = null;
		  
		  if(rbnSpecificStmt.isSelected()){
			  queryType = StatementQueryTypeEnum.SPECIFIC_STATEMENT;
		  }else if(rbnSpecificDay.isSelected()){
			  queryType = StatementQueryTypeEnum.SPECIFIC_STATEMENT_DATE;
				if (!txfFmDate.getText().trim().equals("")) {
					// A single-day date fills both ends of the range. Otherwise either end may
					// stay null when its field is empty.
					fromDate = df.parse(txfFmDate.getText().trim());
					toDate = fromDate;
				} else {
					if (!txfFromDate.getText().equals(""))
						fromDate = df.parse(txfFromDate.getText().trim());
					if (!txfToDate.getText().equals(""))
						toDate = df.parse(txfToDate.getText().trim());
				}
		  }else if(rbnPrevStmt.isSelected()){
			  queryType = StatementQueryTypeEnum.PREVIOUS_STATEMENT;
		  }else if(rbnProvisional.isSelected()){
			 queryType = StatementQueryTypeEnum.PROVISIONAL;
		  }else{
			  throw new Exception("Query type unknown.");
		  }
		  
		  Vector vAcctsInGrid = grcAccntList.getSelectedRowIndexes();
		  
		  // A specific statement number applies to one account, so several selected rows are
		  // rejected.
		  if(queryType == StatementQueryTypeEnum.SPECIFIC_STATEMENT && vAcctsInGrid.size() > 1){
			  throw new Exception("Select only one account for Specific statements");
		  }
		  
		  // One criteria entry is built per selected grid row, in selection order.
		  selCrits = new StatementSearchCriteriaImpl[vAcctsInGrid.size()];
		  
		  Iterator i = vAcctsInGrid.iterator();
		  String user = SBUser.getUser();
		  String operId = SBUser.getOperID();
		  if(i.hasNext()){
			  int inc = 0;
			  Integer currSelRow = null;
			  while(i.hasNext()){
				  currSelRow = (Integer)i.next();
				  selCrit = new StatementSearchCriteriaImpl();
				  selCrit.setFromDate(fromDate);
				  selCrit.setToDate(toDate);
				  selCrit.setExportFormat(exportFormat);
				  selCrit.setAccountType((AccountTypeEnum) accountType);
				  selCrit.setBranchCode(grcAccntList.get(currSelRow, 0).toString());
				  selCrit.setAccountNumber(grcAccntList.get(currSelRow, 2).toString());
				  selCrit.setUser(user);
				  selCrit.setOperator(operId);
				  selCrits[inc++] = selCrit;
			  }
		  }else{
			  throw new Exception("Please select an account.");
		  }
		  
		  return selCrits;
	  }
	

	/**
	 * Launser for the export
	 * @param e ActionEvent the event produced by the button
	 */
	void btnMultExp_actionPerformed(ActionEvent e) {
		if(UserProfileManager.testAccess("ACCMCURRSTATEXPC")){
			DlgStatementsExportSelection dialog = new DlgStatementsExportSelection(parentFrame, "Export Selection", true);
	
			dialog.setVisible(true);
			
			// Dialog index 0 runs the current export and 2 runs CSV. Any other index does nothing.
			if(dialog.getIndex() == 0){	
				performCurrentExport();
			}else if(dialog.getIndex() == 2){		
				performCsvExport();
			}	
		}else{
			// Users without the export access right always get the current export, with no choice
			// offered.
			performCurrentExport();
		}		
	}

	
	private void performCsvExport(){
		try{
			File fileSelectedForExport = Filer.saveFile("Select destination file for export:","STATEMENT.csv",true);
			if( fileSelectedForExport != null){			
				validateBeforeExport();
				getCsvExport(fileSelectedForExport);
			}else{
				// A cancelled file chooser is reported as an error through the catch below.
				throw new InvalidParameterException("Export file not valid.");
			}
		}catch(Exception e){
			SBException.showError(e.getMessage());
		}finally{
			// The status line is cleared whatever the outcome.
			Session.showStatusMsg("");
		}	
	}
	
	private void getCsvExport(File fileSelectedForExport){

		Session.showStatusMsg("export...");
		boolean ExportFailed = false;
		// Both start flags are reset so the first account of this run starts a new file.
		beenAtStartWriting = false;
		beenAtStartWritingSAP = false;
		 
		try {
			vSelectedRow.removeAllElements();
			Vector vRowForMultAccnts = grcAccntList.getSelectedRowIndexes();
			int iTotalAccnts = vRowForMultAccnts.size();
			
			if (strLabel.equals("Specific statement")
					&& iTotalAccnts > 1){
				SBException.showError("Select only one account for Specific statements");
				ExportFailed = true;
				writingFiles = "N";
			}
			else{
				for (int aa = 0; aa < iTotalAccnts; aa++) {
				  vSelectedRow.addElement(vRowForMultAccnts.elementAt(aa));
				}
				vSelectedRow.trimToSize();
		
				try{
					Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
				}catch(Exception e){
					// an empty selection is reported inside the loop below
				}
				boolean ExpFirst = false;
				iTotalAccnts = vSelectedRow.size();
				 
				// With nothing selected the loop still runs once, so elementAt(0) throws
				// ArrayIndexOutOfBoundsException, which is reported as "Please select an account".
				if (iTotalAccnts == 0) {
				  iTotalAccnts = 1;
				}
				
				cancelHandler.setCancelled(false);
				writingFiles = "N";
				// iCurrRowForMultAccnt is a field, so the export loop leaves it at the last index
				// reached. The probe parse above it reads the value left by the previous run.
				for (iCurrRowForMultAccnt = 0; iCurrRowForMultAccnt < iTotalAccnts &&
																		 !cancelHandler.isCancelled();
																		 iCurrRowForMultAccnt++)
				{
					try {
						int iCurrRow =
								Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).
						toString());
						branchCd = grcAccntList.get(iCurrRow, 0).toString();
						// The branch code is zero-padded to 4 characters and the account number to
						// 9, for example "12" becomes "0012".
						branchCd = SBUtils.LPAD(branchCd, 4, '0');
						accntSAPNo = SBUtils.LPAD(grcAccntList.get(iCurrRow, 2).toString(), 9, '0');
						branchName = grcAccntList.get(iCurrRow, 1).toString();
						accntName = grcAccntList.get(iCurrRow, 3).toString();
						FmDate = "00000000";
						DatesInd = "N";
						if (strLabel.equals("Specific statement date")){
							FromDate = txfFromDate.getText();
							ToDate = txfToDate.getText();
							if (ToDate.equals("") && FromDate.equals("")){
								DatesInd = "N";
							}
							else{
								DatesInd = "Y";
							}
						}
						// For day, provisional and previous queries, the range dates are zeroed
						// and the single date field is used, except for a day query that has a
						// range.
						if (strLabel.equals("Specific statement date") || strLabel.equals("Provisional") || strLabel.equals("Previous statement")){
								if (strLabel.equals("Specific statement date")){
									if (DatesInd.equals("Y")){
										FmDate = "00000000";
										FromDate = txfFromDate.getText();
										ToDate = txfToDate.getText();
									}
									else{
										FromDate = "00000000";
										ToDate = "00000000";
										FmDate = txfFmDate.getText();
									}
								}
								else{
									FromDate = "00000000";
									ToDate = "00000000";
									FmDate = txfFmDate.getText();
								}
						}
						if (strLabel.equals("Specific statement")){
									FromDate = "00000000";
									ToDate = "00000000";
									FmDate = "00000000";
						}
						String temp = txfAccountNoInSD.getText();
						if (temp.length() != 0)
							temp.substring(4, temp.length());
						strStmntNo = "000";
						if (strLabel.equals("Specific statement"))
							strStmntNo = txfStmtNo.getText();
						boolean stmtWrong = false;
						// A specific statement number must parse as a non-negative integer.
						// Otherwise this account is marked failed and no request is sent.
						if (strLabel.equals("Specific statement")){
							try{
								if (Integer.parseInt(strStmntNo) < 0)
									stmtWrong =  true;
							}catch(NumberFormatException nfe){
								stmtWrong =  true;}
						}
						if (stmtWrong){
								ExportFailed = true;
								SBException.showError("Invalid Statement Number");
						}
						else{
							if (strLabel.equals("Provisional")){
										FmDate = txfFmDate.getText();
										ExportFailed =
														getCsvExportProvisionalData(strUSER, branchCd, accntSAPNo,
														ExpFirst, iTotalAccnts,FmDate,fileSelectedForExport);
										// A cancel during the call leaves without further
										// accounts, but the finally block still shows a message.
										if (cancelHandler.isCancelled()){
													return ;
										}
										else{
													// Once either start-writing flag is set by the first
													// write, ExpFirst stays true, so later accounts
													// append to the same file instead of starting it
													// again.
													boolean Ret1 = beenAtStartWriting;
													boolean Ret2 = beenAtStartWritingSAP;
													// later accounts are appended once the file has been started
													if ((Ret1 && !cancelHandler.isCancelled()) || (Ret2 && !cancelHandler.isCancelled()))
														ExpFirst = true;
										}
							}
							else{
									PgNoOld = "00001";
									sTotalPages = "00000";
									// The first call always asks for page "00001" with PgNoOld
									// primed to the same value, so it is sent with LAST-CALL "Y".
									ExportFailed = getCsvExportHistoryData(strUSER,branchCd, accntSAPNo, strStmntNo,"00001",
																					 FmDate, FromDate,ToDate,
																					 ExpFirst,iTotalAccnts,fileSelectedForExport
																					 );
									iTotalPages = totalPages;
									if (cancelHandler.isCancelled()){
										return ;
									}
									else{
										boolean Ret1 = beenAtStartWriting;
										boolean Ret2 = beenAtStartWritingSAP;
										// later accounts are appended once the file has been started
										if ((Ret1 && !cancelHandler.isCancelled()) || (Ret2 && !cancelHandler.isCancelled()))
											ExpFirst = true;
									}
							}
							// For non-provisional exports a total of zero pages means the server
							// returned nothing for this account, which is counted as a failure.
							if (!strLabel.equals("Provisional") && iTotalPages == 0){
									 ExportFailed = true;
							}
						   else{
								grcStmtDetails.invalidate();
								grcStmtDetails.validate();
								btnPREVPageInSD.setEnabled(false);
								vRowForPage.addElement(new Integer(0));
								if (!strLabel.equals("Provisional")){
																if (!ExportFailed){
																	 // Page 1 was written by the first call, so this loop
																	 // reads pages 2 to iTotalPages-1. The counter is
																	 // then raised and one more page is read, which may
																	 // repeat or extend past the reported total.
																	 for (int qq = 1;qq < iTotalPages;qq++){	
																					vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
																					Session.showStatusMsg("Reading page " + String.valueOf(qq+1) + " of " + String.valueOf(totalPages));
																					NextCsvExportPageData(fileSelectedForExport);
																		}
																iTotalPages = iTotalPages + 1;
																NextCsvExportPageData(fileSelectedForExport);
																txfPage.setText("1");
																// Running totals are cleared so the next account's
																// first request does not carry this account's
																// balances.
																openbal = "";
																closebal = "";
																dbtot = "";
																crtot = "";
																totent = "";
																Session.showStatusMsg("");
															   }
														  }
										 }
										}
									}
								catch(ArrayIndexOutOfBoundsException aio) {
									ExportFailed = true;
									cancelHandler.setCancelled(true);
									SBException.showError("Please select an account");
								}catch(Exception e){
									 // A failure on one account sets the cancel flag, which also
									 // ends the loop for every remaining account.
									 ExportFailed = true;
									 cancelHandler.setCancelled(true);
									 iCurrRowForMultAccnt = 0;
									 SBException.showError("Error on extracted data");
								}						
					}
			}
		}
		catch(Exception e){
			 ExportFailed = true;
			cancelHandler.setCancelled(true);
		}
		finally{
			// The success message needs either no failure with DatesInd "N", or at least one page
			// written. A cancel still reports "No Data available", even after pages were written.
			if (((!ExportFailed && DatesInd.equals("N")) || writingFiles.equals("Y"))){
					if (cancelHandler.isCancelled())
						MessageBox.information(this,"No Data available");
					else
						MessageBox.information(this, "Successfully Exported");
		    }else{
		     	MessageBox.information(this,"No Data available");
			}
	    } 
	}
	

	boolean getCsvExportHistoryData(String strUSER, String branchCd, String accntSAPNo, String strStmntNo, String PgNo,
																	 String FmDate, String FromDate, String ToDate,
																	 boolean ExpFirst,int iTotalAccnts,File filePath){
		String lastCall = "";
		String temp = "";
		boolean error = false;
		temp = txfAccountNoInSD.getText();
		if (temp.length() != 0)
			temp = temp.substring(4, temp.length());

		// LAST-CALL is "Y" only when the requested page equals the page number remembered from the
		// previous first-page reply.
		if (PgNo.equals(PgNoOld))
			lastCall = "Y";
		else
			lastCall = "N";
		DatesInd = "N";
		// Empty date fields are normalised to "00000000". DatesInd becomes "Y" only when at least
		// one range date is given, and this field setting is what the export's final message
		// checks.
		if (strLabel.equals("Specific statement date")){ 
			if (ToDate.equals("00000000") || ToDate.equals(""))
				ToDate = "00000000";
			if (FromDate.equals("00000000") || FromDate.equals(""))
				FromDate = "00000000";
			if (ToDate.equals("00000000") && FromDate.equals("00000000"))
				DatesInd = "N";
			else
				DatesInd = "Y";
		}
	   sbp = new SBParams();
	   sbp.setMessageId("N CURRENT ACCOUNT HISTORY STATEMENT EXPORT CSV");
	   sbp.addParam("USER-C", SBUtils.formatString(strUSER,0,5));
	   sbp.addParam("OPER-ID",SBUtils.formatString(za.co.quabero.SBComponents.SBUser.getOperID(),0,5));
	   sbp.addParam("BRANCH",branchCd);
	   sbp.addParam("ACCOUNT-NUMBER",this.accntSAPNo);
	   sbp.addParam("STATEMENT-NO",SBUtils.formatString(strStmntNo,1,3));
	   sbp.addParam("FROM-DATE",FmDate);
	   sbp.addParam("FROM-DATE-S",FromDate);
	   sbp.addParam("TO-DATE-S",ToDate);
	   sbp.addParam("DATES-IND",DatesInd);
	   sbp.addParam("START-STMNT-NO",SBUtils.formatString(strStmntNo,1,3));
	   sbp.addParam("START-PAGE-NO",PgNo);
	   sbp.addParam("END-STMNT-NO","000");
	   sbp.addParam("FORWARD-SCROLL","Y");
	// The radio flags are chosen from the button remembered by the grid handler. When no button
	// was selected at that time, chbSelected is null and this call throws.
	if (chbSelected.getText().equals("Specific statement date")){
			if (!this.accntSAPNo.equals(temp)){
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","N");
			}else{
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","Y");
			}
	}else if (chbSelected.getText().equals("Specific statement")){
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","N");
	}else if (chbSelected.getText().equals("Previous statement")){
				sbp.addParam("RB-PREV-STMNT","Y");
				sbp.addParam("RB-SPEC-DAY","N");
	}
	sbp.addParam("STAT-NO",SBUtils.formatString(strStmntNo,1,3));
	sbp.addParam("PAGE-NO", PgNo);
	 sbp.addParam("LAST-CALL",lastCall);
	 sbp.addParam("NUMBER-RETURNED","00000");
	 // The balances and totals from the previous reply are echoed back, padded to 15 digits, with
	 // the entry count padded to 5.
	 sbp.addParam("OPEN-BAL",SBUtils.formatString(openbal,1,15));
	 sbp.addParam("CLOSE-BAL",SBUtils.formatString(closebal,1,15));
	 sbp.addParam("DB-TOT",SBUtils.formatString(dbtot,1,15));
	 sbp.addParam("CR-TOT",SBUtils.formatString(crtot,1,15));
	 sbp.addParam("NO-ENTRIES",SBUtils.formatString(totent.trim(),1,5));
	 sbp.addParam("TOTAL-PAGES",sTotalPages);
		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if (!result.hasError()) {
			// Reply fields are read in a fixed order and must match the server layout exactly.
			strPageNo = result.nextField();
			strLastStmntNo = result.nextField();
			strLastStmntDate = result.nextField();
			openbal = result.nextField();
			closebal = result.nextField();
			dbtot = result.nextField();
			crtot = result.nextField();
			totent = result.nextField();
			sTotalPages = result.nextField();
			noStat = result.nextField();
			// An empty page count leaves totalPages at its previous value. A non-numeric value
			// throws NumberFormatException to the caller.
			if (!sTotalPages.equals(""))
				  totalPages = Integer.parseInt(sTotalPages.toString()) ;
			// Only the first-page reply sets PgNoOld and the "of" page total shown in the screen.
			if (PgNo.equals("00001")){
				PgNoOld = strPageNo;
				txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
			}
			txfPage.setText(SBUtils.LTRIM(PgNo,'0'));
			// A page number of "000" means no statement data, so nothing is written and
			// writingFiles stays unchanged.
			if (!strPageNo.equals("000")){	
				writingFiles = "Y";
				iTotPage = Integer.parseInt(txfPageOf.getText());
				// totalPages is raised to at least the page count shown on screen.
				if (iTotPage > totalPages)
								totalPages = iTotPage;
				// The first write starts the file through StartWritingCsv. Later writes append
				// mapped rows directly and do not report errors.
				if (!ExpFirst){
							error = StartWritingCsv(result,filePath,false);
					}else{
							WriteToCsvFile(filePath, true, CAStatementExportMapper.toCsv(result,false));
					}
			}
			return error;
		}else{
				error = true;
				SBException.showError(result.getError());
			}
			return error;
		}
		
	/**
	 * Get the provisional list of transactions
	 * 
	 * @return boolean true on error false on success
	 * @param strUSER the user belonging to the operator
	 * @param branchCd the branch to which the account belongs
	 * @param accntSAPNo the account number
	 * @param ExpFirst whether this is the first account or not (first time write)
	 * @param iTotalAccnts the total number of accounts to be exported
	 * @param FmDate the from range date
	 * @param filePath the file the export is written to
	 */
	boolean getCsvExportProvisionalData(String strUSER, String branchCd, String accntSAPNo,
																							boolean ExpFirst,int iTotalAccnts,String FmDate,File filePath){
		boolean error = false;
		sbp = new SBParams();
		sbp.setMessageId("N CURRENT ACCOUNT PROVISIONAL STATEMENT CSV EXPORT");
		sbp.addParam("USER-C", SBUtils.formatString(strUSER,0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(za.co.quabero.SBComponents.SBUser.getOperID(),0,5));
		sbp.addParam("BRANCH",branchCd);
		sbp.addParam("ACCOUNT-NUMBER",this.accntSAPNo);
		sbp.addParam("BALANCE",SBUtils.formatString("",1,15));
		sbp.addParam("RESTART-KEY",SBUtils.formatString("",0,75));
		sbp.addParam("EXPAND-DATE", String.valueOf(dateFormat));
		sbp.addParam("EOF","N");
		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if (!result.hasError()) {
			if (!ExpFirst){
				error = StartWritingCsv(result,filePath,true);
			}else{
				WriteToCsvFile(filePath, true, CAStatementExportMapper.toCsv(result,true));
			}
		}else{
			error = true;
			// The server error is shown only for a single-account export. In a multi-account run
			// it is returned silently.
			if(iTotalAccnts == 1)
				SBException.showError(result.getError());
	  }
	  return error;
	}
}
