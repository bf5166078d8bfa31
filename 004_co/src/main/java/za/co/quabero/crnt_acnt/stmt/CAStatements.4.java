package za.co.quabero.crnt_acnt.stmt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Panel for reading current account statements and exporting them to files.
 */
public class CAStatements extends SBPanel {
    /* Accounts grid instance variables */
    private String branchCd     = "";
    private String accntSAPNo   = "";
    /* End Accounts grid instance variables */

    /* Statement data filter instance variables */
    private String FmDate       = "";
    private String FromDate     = "";
    private String ToDate       = "";
    private String DatesInd     = "";
    /* End Statement data filter instance variables */

    /* Statement details grid instance variables */
    private String strUSER  = "";
    private String branchName = "";
    private String accntName = "";
    private String VATRgstnNo = "";

    private String PgNoOld       = "";
    private String writingFiles  = "N";
    private int    iTotalPages   = 0;
    private int    iCurrRowForMultAccnt;
    /* End Statement details grid instance variables */

    private CancelHandler cancelHandler = new CancelHandler();

    private SBRadioButton chbSelected       = new SBRadioButton();

    private String        openbal           = "";
    private String        closebal          = "";
    private String        dbtot             = "";
    private String        crtot             = "";
    private String        totent            = "";
    private String        sTotalPages       = "";

    boolean               beenAtStartWritingSAP = false;
    boolean               beenAtStartWriting    = false;

    boolean               printbtn          = true;

    Vector                vExpRec           = new Vector(1000, 100);

    SBLabel               lblQuestion       = new SBLabel();
    SBRadioButton         rbnYES            = new SBRadioButton();
    SBRadioButton         rbnNO             = new SBRadioButton();
    SBRadioButton         rbnDUMMY          = new SBRadioButton();

    /* Statement criteria instance variables */
    String                strLabel          = "Provisional";
    SBButtonGroup         chgStmtType       = new SBButtonGroup();
    SBEasyDatePicker      txfFmDate         = new SBEasyDatePicker();
    SBEasyDatePicker      txfFromDate       = new SBEasyDatePicker();
    SBEasyDatePicker      txfToDate         = new SBEasyDatePicker();
    VerifyCurrencyField   txfStmtNo         = new VerifyCurrencyField();
    /* End Statement criteria instance variables */

    /* Accounts grid instance variables */
    SBDisplayGrid         grcAccntList      = new SBDisplayGrid();
    /* End Accounts grid instance variables */

    /* Statement details grid instance variables */
    SBDisplayGrid         grcStmtDetails    = new SBDisplayGrid();

    SBButton              btnNEXTStmntInSD  = new SBButton();
    SBButton              btnPREVStmntInSD  = new SBButton();
    SBButton              btnNEXTPageInSD   = new SBButton();
    SBButton              btnPREVPageInSD   = new SBButton();

    SBFieldControl        txfAccountNoInSD  = new SBFieldControl();
    SBFieldControl        txfAccountNameInSD= new SBFieldControl();
    SBFieldControl        txfBranchCdInSD   = new SBFieldControl();
    SBFieldControl        txfBranchNameInSD = new SBFieldControl();
    SBFieldControl        txfStmntNoInSD    = new SBFieldControl();
    SBFieldControl        txfVATRgstnNoInSD = new SBFieldControl();

    String                strStmntNo;
    int                   iTotPage;
    int                   totalPages;
    SBParams              sbp;
    SBData                result;
    SBFieldControl        txfPage           = new SBFieldControl();
    /* End Statement details grid instance variables */

    SBButton              btnPREVAccntInSD  = new SBButton();
    Vector                vSelectedRow      = new Vector();
    Vector                vRowForPage       = new Vector(20, 10);
    private int           dateFormat        = 1;

    void getExport(File[] exportedFiles) {
      System.out.println("export");

      boolean writingToFilesUnsuccessful = false;
      int printer                 = 1;
      int rowFromGrid             = 0;
      boolean missingaccntNo      = false;

      this.beenAtStartWriting     = false;
      this.beenAtStartWritingSAP  = false;

      try {
        vSelectedRow.removeAllElements();

        /* Make sure that we aren't trying to export more than one account if it is a specific
        ** statement
        */
        Vector vSlctRow = grcAccntList.getSelectedRowIndexes();
        int amountSelected = vSlctRow.size();
        if (   this.strLabel.equals("Specific statement") 
            && (amountSelected > 1)
           ) {
           SBException.showError("Select only one account for Specific statements");
           writingToFilesUnsuccessful = true;
           this.writingFiles          = "N";
        }
        else {
          for (int a=0; a<amountSelected; a++) {
            vSelectedRow.addElement(vSlctRow.elementAt(a));
          }

          vSelectedRow.trimToSize();

          try {
            // Reads the row at the index left over from the previous run; a failure here only sets
            // a flag, because the loop below resets the index to 0 and reads each row again.
            rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
          }
          catch (Exception e) {
            missingaccntNo = true; 
          }

          boolean writingToSAP  = false;
          int selectedrows      = vSelectedRow.size();
          if (selectedrows == 0) {
            // A selection of zero is still run once so the loop body executes; elementAt(0) then
            // throws ArrayIndexOutOfBoundsException, which is caught below and shown as "Please
            // select an account".
            selectedrows=1;
          }

          cancelHandler.setCancelled(false);
          this.writingFiles = "N";

          for (iCurrRowForMultAccnt=0;iCurrRowForMultAccnt<selectedrows;iCurrRowForMultAccnt++) {
            try {
              rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
              this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
              this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
              this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
              this.accntName   = grcAccntList.get(rowFromGrid,3).toString();

              // Eight zeros stand for "no date" in the request. Each statement type below
              // overwrites the fields it uses.
              this.FmDate              = "00000000";
              this.DatesInd            = "N";
              if (this.strLabel.equals("Specific statement date")) {
                this.FromDate            = txfFromDate.getText();
                this.ToDate              = txfToDate.getText();

                // A range is used only when at least one of the From and To dates was entered;
                // with both blank, the single FmDate picker is used instead.
                if (this.ToDate.equals("") && this.FromDate.equals("")) {
                  this.DatesInd = "N";
                }
                else {
                  this.DatesInd = "Y";
                }
              }


              if (   this.strLabel.equals("Specific statement date")
                  || this.strLabel.equals("Provisional"            )
                  || this.strLabel.equals("Previous statement"     )
                 ) {
                if (this.strLabel.equals("Specific statement date")) {
                  if (this.DatesInd.equals("Y")) {
                    this.FmDate   = "00000000";
                    this.FromDate = txfFromDate.getText();
                    this.ToDate   = txfToDate.getText();
                  }
                  else {
                    this.FromDate = "00000000";
                    this.ToDate   = "00000000";
                    this.FmDate   = txfFmDate.getText();
                  }
                }
                else {
                  this.FromDate = "00000000";
                  this.ToDate   = "00000000";
                  this.FmDate   = txfFmDate.getText();
                }
              }

              if (this.strLabel.equals("Specific statement")) {
                this.FromDate = "00000000";
                this.ToDate   = "00000000";
                this.FmDate   = "00000000";
              }

              String strAcctNo  = txfAccountNoInSD.getText();

              if (strAcctNo.length() != 0) {
                // Drops the four leading characters. getDataFirstTime fills this field as "0000"
                // plus the nine-digit account number.
                strAcctNo = strAcctNo.substring(4, strAcctNo.length());
              }

              this.strStmntNo="000";
              if (this.strLabel.equals("Specific statement")) {
                this.strStmntNo = txfStmtNo.getText();
              }

              boolean valid = true;
              if (this.strLabel.equals("Specific statement")) {
                try {
                  // Only specific statements check the number; a negative or non-numeric number
                  // stops this account with an error and no request is sent.
                  if( Integer.parseInt(this.strStmntNo) < 0 ) {
                    valid = false;
                  }
                }
                catch(NumberFormatException nfe) {
                  valid = false;
                }
              }

              if( !(valid) ) {
                /* The statement number is not valid */
                writingToFilesUnsuccessful = true;
                SBException.showError("Invalid Statement Number");
              }
              else {
                if (this.strLabel.equals("Provisional")) {
                  this.FmDate = txfFmDate.getText();

                  writingToFilesUnsuccessful = this.getExportProvisionalData(  this.strUSER, 
                                                                               this.branchCd, 
                                                                               this.accntSAPNo, 
                                                                               writingToSAP, 
                                                                               selectedrows,
                                                                               this.FmDate, 
                                                                               exportedFiles 
                                                                            );

                  if (cancelHandler.isCancelled()) {
                    // Leave the account loop as soon as the user declines the overwrite or no file
                    // was given, so no further accounts are exported.
                    break;
                  }

                  if (   (this.beenAtStartWriting    && !(cancelHandler.isCancelled())) 
                      || (this.beenAtStartWritingSAP && !(cancelHandler.isCancelled()))
                      ) {
                    // Once the first account has been written, later accounts in the same run go
                    // through the append path (overwrite flag true) instead of asking again
                    // whether to overwrite the file.
                    writingToSAP = true;
                  }
                }
                else {
                  this.PgNoOld = "00001";
                  this.sTotalPages = "00000";

                  writingToFilesUnsuccessful = this.getExportHistoryData(  this.strUSER, 
                                                                           this.branchCd, 
                                                                           this.accntSAPNo, 
                                                                           this.strStmntNo, 
                                                                           "00001",
                                                                           this.FmDate, 
                                                                           this.FromDate, 
                                                                           this.ToDate,
                                                                           writingToSAP,
                                                                           selectedrows, 
                                                                           exportedFiles 
                                                                        );

                  this.iTotalPages = this.totalPages;

                  if (cancelHandler.isCancelled()) {
                    break;
                  }

                  if (   (this.beenAtStartWriting    && !(cancelHandler.isCancelled())) 
                      || (this.beenAtStartWritingSAP && !(cancelHandler.isCancelled()))
                      ) {
                    // Same rule as for provisional exports: after the first write, later accounts
                    // append to the file.
                    writingToSAP = true;
                  }
                }

                // History exports go on only when at least one page came back; provisional exports
                // have no page count and always go on.
                if (   this.strLabel.equals("Provisional") 
                    || (!this.strLabel.equals("Provisional") && this.iTotalPages != 0)
                   ) {
                  grcStmtDetails.invalidate();
                  grcStmtDetails.validate();
                  btnPREVPageInSD.setEnabled(false);
                  vRowForPage.addElement(new Integer(0));

                  if (   this.strLabel.equals("Provisional") 
                      || writingToFilesUnsuccessful
                     ) {
                  }
                  else {
                    // Page 1 was fetched by getExportHistoryData; this reads pages 2 to
                    // iTotalPages. With 3 pages, printer takes the values 1 and 2, and the status
                    // shows "Reading page 2 of 3" and then "Reading page 3 of 3".
                    for (printer=1;printer < this.iTotalPages;printer++) {
                      vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
                      Session.showStatusMsg("Reading page " + String.valueOf(printer + 1) + " of " + String.valueOf(totalPages));
                      this.NextExportPageData(exportedFiles);
                    }

                    // The total is increased and one more page is read after the loop, so the page
                    // count stored in iTotalPages is one higher than the count the service
                    // returned.
                    this.iTotalPages++;
                    this.NextExportPageData(exportedFiles);

                    txfPage.setText("1");
                    this.openbal    = "";
                    this.closebal   = "";
                    this.dbtot      = ""; 
                    this.crtot      = "";
                    this.totent     = "";
                    Session.showStatusMsg("");
                  }
                }
                else {
                  writingToFilesUnsuccessful = true;
                }
              }
            }
            catch (ArrayIndexOutOfBoundsException e) {
              SBException.showError("Please select an account");
            }
            catch (Exception e) {
              // Reset so that the next call to getExport does not start from an index past the end
              // of the selection.
              this.iCurrRowForMultAccnt = 0;
              SBException.showError("Error on extracted data");
            }
          }
        }

        vRowForPage.trimToSize();
      }  
      finally {
        // release the first export file reference
        exportedFiles[0] = null;
  
        // The message depends on writingFiles, which this method sets only to "N". DatesInd is "Y"
        // whenever a date range was entered, so that case also ends in "No Data available" unless
        // writingFiles is set to "Y" elsewhere.
        if (   (   writingToFilesUnsuccessful 
                || !this.DatesInd.equals("N")) 
            && !(this.writingFiles.equals("Y"))
           )
        {
          MessageBox.information(this, "No Data available");
        }
        else {
          if (cancelHandler.isCancelled()) {
            MessageBox.information(this, "No Data available");
          }
          else {
            MessageBox.information(this, "Successfully Exported");
          }
        }
      }
    }

    /**
     * Asks before overwriting an existing file. Returns true when the export is to stop: the user
     * declined, or there is no target file. In both cases the cancel handler is set.
     * beenAtStartWriting is set before any checks, so the caller switches to append mode even
     * after a failure here.
     */
    public boolean StartWriting(SBData data, File[] exportfiles) {
      boolean esc           = false;
      this.vExpRec.removeAllElements();
      this.beenAtStartWriting = true;

      try {
        if (exportfiles[0]!=null) {
          if (exportfiles[0].exists()) {
            this.lblQuestion.setText("File Exists !! OK to Overwrite ?");
            Session.showStatusMsg(exportfiles[0].getAbsolutePath());
            if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite ?")) {
              rbnDUMMY.setSelected(true);
              rbnYES.setVisible(true);
              rbnNO.setVisible(true);
              this.validate();
              this.invalidate();
              // The overwrite flag passed to WriteToFile is the FileWriter append flag, so false
              // here replaces the existing file.
              WriteToFile(exportfiles, false);
            }
            else {
              MessageBox.information(this, "Export Cancelled");
              this.lblQuestion.setText("");
              esc = true;
              this.cancelHandler.setCancelled(true);
            }
          }
          else {
            this.rbnYES.setVisible(false);
            this.rbnNO.setVisible(false);
            this.lblQuestion.setText("");
            Session.showStatusMsg("Exporting to " + exportfiles[0].getAbsolutePath());
            // The file does not exist, so append mode just creates it.
            WriteToFile(exportfiles, true);
          }
        }
        else {
          esc = true;
          this.cancelHandler.setCancelled(true);
        }
      }
      catch (Exception e) {
        SBException.showError(e);
      }
      return esc ;
    }

    /**
     * Writes every record of the current result to the first file. Each record is trimmed and
     * ended with CR LF. overwrite is passed as the FileWriter append flag: true adds to the file,
     * false replaces it.
     */
    void WriteToFile(File[] exportfiles, boolean overwrite) {
      this.vExpRec.removeAllElements();
      Enumeration e = this.result.elements();

      while (e.hasMoreElements()) {
        String strtoWrite = ((String)e.nextElement()).trim();
        vExpRec.addElement(new String(strtoWrite));
      }

      vExpRec.trimToSize();

      try {
        PrintWriter pwOut = new PrintWriter(  new FileWriter(  exportfiles[0], 
                                                               overwrite
                                                            ), 
                                              true);

        // Lines are written as separate CR and LF characters rather than println, so the line
        // ending is the same on every platform.
        for (int i = 0; i < vExpRec.size(); i++) {
          pwOut.print((String)vExpRec.elementAt(i));
          pwOut.print("\r");
          pwOut.print("\n");
        }

        pwOut.close();

        this.rbnYES.setVisible(false);
        this.rbnNO.setVisible(false);
      }
      catch (IOException ioe) {
        SBException.showError(ioe);
      }
    }

    /**
     * Splits the result into two files by the first character of each record: records starting
     * with "A" go to exportFiles[0], all others go to exportFiles[1]. The first character is
     * removed in both cases, so exportFiles must hold at least two entries. As in WriteToFile,
     * overwrite is the FileWriter append flag.
     */
    void WriteToSAPFiles(boolean overwrite, File[] exportFiles) {
      this.vExpRec.removeAllElements();
      this.beenAtStartWritingSAP = true;

      Enumeration e = this.result.elements();
      while (e.hasMoreElements()) {
        String strtoWrite = ((String)e.nextElement()).trim();
        vExpRec.addElement(new String(strtoWrite));
      }

      vExpRec.trimToSize();

      try {
        PrintWriter pwOutA = new PrintWriter(  new FileWriter(  exportFiles[0], 
                                                                overwrite
                                                             ), 
                                               true);

        PrintWriter pwOutO = new PrintWriter(  new FileWriter(  exportFiles[1], 
                                                                overwrite
                                                             ), 
                                               true);

        for (int i = 0; i < vExpRec.size(); i++) {
          String strtoWrite = (String)vExpRec.elementAt(i);

          // An empty record, which can come from trimming, makes substring(1) throw; the exception
          // is caught below and the remaining records are not written.
          if (strtoWrite.startsWith("A")) {
            pwOutA.print(strtoWrite.substring(1));
            pwOutA.print("\r");
            pwOutA.print("\n");
          }
          else {
            pwOutO.print(strtoWrite.substring(1));
            pwOutO.print("\r");
            pwOutO.print("\n");
          }
        }

        pwOutA.close();
        pwOutO.close();

        this.rbnYES.setVisible(false);
        this.rbnNO.setVisible(false);
      }
      catch (Exception e2) {
        SBException.showError(e2);
      }
    }

    boolean getDataFirstTime() {
      boolean    isError    = false;

      // If the index is past the end of the selection, go back to the first account and disable
      // the previous-account button.
      if (iCurrRowForMultAccnt > vSelectedRow.size()-1) {
        btnPREVAccntInSD.setEnabled(false);
        iCurrRowForMultAccnt = 0;
      }

      /* Retrieve the data for the selected row in the Accounts panel */
      int rowFromGrid = 0;

      for (Enumeration e = chgStmtType.getElements(); e.hasMoreElements();) {
        Object o = e.nextElement();

        if (!(o instanceof SBRadioButton)) {
          continue;
        }

        chbSelected = (SBRadioButton)o;

        if (chbSelected.isSelected()) {
          break;
        }

        // After the loop, chbSelected holds the selected button, or null when none is selected,
        // which makes getText() below throw.
        chbSelected = null;
      }

      String stmntType = chbSelected.getText();
      btnNEXTPageInSD.setEnabled(true);
      btnPREVPageInSD.setEnabled(true);
      btnPREVStmntInSD.setEnabled(true);
      btnNEXTStmntInSD.setEnabled(true);

      rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
      this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
      this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
      this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
      this.accntName   = grcAccntList.get(rowFromGrid,3).toString();
      this.VATRgstnNo  = grcAccntList.get(rowFromGrid,4).toString();

      // Shown with four leading zeros; the export code removes exactly four characters to get the
      // account number back.
      txfAccountNoInSD.setText("0000" + accntSAPNo);
      txfAccountNameInSD.setText(accntName);
      txfBranchCdInSD.setText("00" + branchCd);
      txfBranchNameInSD.setText(branchName);
      txfVATRgstnNoInSD.setText(VATRgstnNo);

      this.FmDate     = "00000000";
      this.DatesInd   = "N";

      if (stmntType.equals("Specific statement date")) {
        this.FromDate           = txfFromDate.getText();
        this.ToDate             = txfToDate.getText();

        if (this.ToDate.equals("") && this.FromDate.equals("")) {
          this.DatesInd = "N";
        }
        else {
          this.DatesInd = "Y";
        }
      }

      if (   stmntType.equals("Specific statement date")
          || stmntType.equals("Provisional"            )
          || stmntType.equals("Previous statement"     )
         ) {
        if (stmntType.equals("Specific statement date")) {
          if (this.DatesInd.equals("Y")) {
            this.FmDate   = "00000000";
            this.FromDate = txfFromDate.getText();
            this.ToDate   = txfToDate.getText();
          }
          else {
            this.FromDate = "00000000";
            this.ToDate   = "00000000";
            this.FmDate   = txfFmDate.getText();
          }
        }
        else {
          this.FromDate = "00000000";
          this.ToDate   = "00000000";
          this.FmDate   = txfFmDate.getText();
        }
      }

      this.strStmntNo = "000";
      if (stmntType.equals("Specific statement")) {
        this.strStmntNo = txfStmtNo.getText();
      }

      try {
        if (stmntType.equals("Provisional")) {
          this.FmDate = txfFmDate.getText();
          isError = getProvisionalData(strUSER, branchCd, accntSAPNo, true, false);
          // A provisional statement is shown as a single page.
          this.iTotalPages=1;
        }
        else {
          isError = getDetailData(strUSER, branchCd, accntSAPNo, this.strStmntNo, "00001",
                                 this.FmDate, this.FromDate, this.ToDate, true, false, printbtn);
        }
      }
      finally {
      }

      grcStmtDetails.invalidate();
      grcStmtDetails.validate();
      btnPREVPageInSD.setEnabled(false);
      // The offset of page 1. Each later page's entry is the grid row count before that page is
      // loaded, so the entries are the start rows of the pages.
      vRowForPage.addElement(new Integer(0));

      if (this.iTotPage <= 1) {
        btnNEXTPageInSD.setEnabled(false);
      }
      else {
        if (!isError) {
          btnNEXTPageInSD.setEnabled(true);

          // Loads pages 2 to iTotPage into the grid now; for example, with 3 pages two more
          // requests are made.
          for (int i = 1;i < this.iTotPage;i++) {
            vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
            Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(this.iTotPage));
            NextPageData(strStmntNo);
          }

          txfPage.setText("1");
          Session.showStatusMsg("");
        }
      }

      vRowForPage.trimToSize();
      return isError;
    }

    void getNewStatement(String stmntNo, boolean flag) {
      for (Enumeration e = chgStmtType.getElements(); e.hasMoreElements();) {
        Object o = e.nextElement();

        if (!(o instanceof SBRadioButton)) {
          continue;
        }

        chbSelected = (SBRadioButton)o;

        if (chbSelected.isSelected()) {
          break;
        }

        chbSelected = null;
      }

      chbSelected.getText();

      /* Retrieve the data for the selected row in the Accounts panel */
      if (this.branchCd.equals("")) {
        int rowFromGrid  = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
        this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
        this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
        this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
        this.accntName   = grcAccntList.get(rowFromGrid,3).toString();
      }

      this.FmDate = "00000000";
      try {
        getPrevOrNextStmtDetail(strUSER, branchCd, accntSAPNo, stmntNo, "00001", this.FmDate, true, flag);
      }
      finally {
      }

      grcStmtDetails.invalidate();
      grcStmtDetails.validate();
      vRowForPage.addElement(new Integer(0));

      if (iTotPage<=1) {
        btnNEXTPageInSD.setEnabled(false);
      }
      else {
        btnNEXTPageInSD.setEnabled(true);
        txfStmntNoInSD.setText(stmntNo);

        for (int i = 1;i < this.iTotPage;i++) {
          vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
          Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(iTotPage));
          NextPageData(stmntNo);
        }

        txfPage.setText("1");
        Session.showStatusMsg("");
      }

      vRowForPage.trimToSize();
      return;
    }

    /**
     * Requests the provisional statement and writes it out. Returns true only when StartWriting
     * reports a stop. On a service error nothing is written, and the error is shown only when a
     * single account is being exported, so batch runs skip failed accounts without a message.
     */
    boolean getExportProvisionalData(  String strUSER, 
                                       String branchCd, 
                                       String accntSAPNo, 
                                       boolean overwrite, 
                                       int selectedRows,
                                       String fmDate, 
                                       File[] exportFiles 
                                     ) {
      try {
        this.sbp = new SBParams();
        this.sbp.setMessageId("N CURRENT ACCOUNT PROVISIONAL STATEMENT EXPORT");

        this.sbp.addParam("USER-C",        (SBUtils.formatString(strUSER,     0, 5)));
        this.sbp.addParam("OPER-ID",       (SBUtils.formatString(SBUser.getOperID(),     0, 5)));
        this.sbp.addParam("BRANCH",         branchCd);
        this.sbp.addParam("ACCOUNT-NUMBER", this.accntSAPNo);
        this.sbp.addParam("BALANCE",       (SBUtils.formatString("",           1, 15)));
        this.sbp.addParam("RESTART-KEY",   (SBUtils.formatString("",           0, 75)));
        this.sbp.addParam("EXPAND-DATE",       String.valueOf(this.dateFormat));
        this.sbp.addParam("EOF",           "N");
      
        this.result = BebSession.getSBOrbClient(this.sbp).getData(this.sbp);
      
        boolean writingToFilesUnsuccessful = false;

        if (!this.result.hasError()) {
          // dateFormat 4 selects the split two-file output; every other value writes one file.
          switch (this.dateFormat) {
            default:
              if (!overwrite) {
                // The first write asks before overwriting; later writes in the same run append
                // without asking.
                writingToFilesUnsuccessful = StartWriting(this.result, exportFiles);
              }
              else {
                WriteToFile(exportFiles, true);
              }

              break;

            case 4:
              // Date format 4 always takes the two-file path, which never asks before overwriting
              // and never returns a stop result.
              WriteToSAPFiles(overwrite, exportFiles);
          }
        }
        else {
          if (selectedRows == 1) {
            SBException.showError(this.result.getError());
          }
        }

        return writingToFilesUnsuccessful;
      }
      finally {
      }
    }
}
