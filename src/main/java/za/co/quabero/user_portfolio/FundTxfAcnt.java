/*
 * Builds an eighteen-column account table bound to a grid, fills it from one server request and
 * shows it as a print preview. printFundTxfAcnt first calls getFundTxfAcnt, which sends the user
 * code, operator id and the sub-system "OWN", each right-padded to a fixed width, then loads the
 * reply rows into tdsAcnt. The err flag, set by the fetch, decides whether printing goes ahead.
 * For printing, gcAcnt is passed through WrapGrid, and the column widths apply to the grid that
 * WrapGrid returns. The canvases from the laid-out page are then shown in a pFrame as a single
 * report.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;

public class FundTxfAcnt {
    /**
     * Display grid over tdsAcnt; its caption array is positional, so each caption labels the data
     * set column at the same index.
     */
    SBGridControl gcAcnt = new SBGridControl();
    Column colBrNo = new Column();
    Column colBrName = new Column();
    Column colAcNo = new Column();
    Column colAcName = new Column();
    Column colSSVS = new Column();
    Column colSSVSBatchLimit = new Column();
    Column colSSVSTranLimit = new Column();
    Column colSSVSFating = new Column();
    Column colSSVSDebits = new Column();
    Column colSSVSCredits = new Column();
    Column colOWN = new Column();
    Column colOWNBatchLimit = new Column();
    Column colOWNTranLimit = new Column();
    Column colOWNFating = new Column();
    Column colOWNDebits = new Column();
    Column colOWNCredits = new Column();
    Column colCUPL = new Column();
    Column colShortName = new Column();

    /**
     * Holds the report rows; the column objects above are attached to it in jbInit, and the server
     * reply is loaded into it in getFundTxfAcnt.
     */
    SBTableDataSet tdsAcnt = new SBTableDataSet();
    /**
     * Set when the server reply carries an error or the rows fail to load; it is never reset, so
     * one failure blocks later prints on this instance.
     */
    boolean err = false;

    public FundTxfAcnt()
    {
      // A failure in jbInit is only printed, so the object is still built, and its columns may be
      // only partly defined.
      try {
        jbInit();
      }
      catch(Exception e) {
       e.printStackTrace();
      }
    }

    /**
     * Gives each column a caption, a name and a type; every BIGDECIMAL column gets a mask with
     * thousands grouping and two decimals, so 1234567.5 displays as 1,234,567.50.
     */
    public void jbInit() throws Exception
    {
      // Set up table columns
      colBrNo.setCaption("Branch");
      colBrNo.setColumnName("BrNo");
      colBrNo.setDataType(com.borland.dx.dataset.Variant.STRING);

      colBrName.setCaption("Branch Name");
      colBrName.setColumnName("BrName");
      colBrName.setDataType(com.borland.dx.dataset.Variant.STRING);

      colAcNo.setCaption("Account No");
      colAcNo.setColumnName("AcNo");
      colAcNo.setDataType(com.borland.dx.dataset.Variant.STRING);

      colAcName.setCaption("Account Name");
      colAcName.setColumnName("AcName");
      colAcName.setDataType(com.borland.dx.dataset.Variant.STRING);

      colCUPL.setCaption("CUPL");
      colCUPL.setColumnName("CUPL");
      colCUPL.setDataType(com.borland.dx.dataset.Variant.STRING);

      // The SSVS columns and the OWN columns below form two parallel groups with the same six
      // kinds of field.
      colSSVS.setCaption("SubModule");
      colSSVS.setColumnName("SSVSPayType");
      colSSVS.setDataType(com.borland.dx.dataset.Variant.STRING);

      colSSVSBatchLimit.setCaption("Batch/Sub-Batch Limit");
      colSSVSBatchLimit.setColumnName("SSVSBatchLimit");
      colSSVSBatchLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colSSVSBatchLimit.setDisplayMask("#,###,###,###,##0.00");

      colSSVSTranLimit.setCaption("Transaction Limit");
      colSSVSTranLimit.setColumnName("SSVStranLimit");
      colSSVSTranLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colSSVSTranLimit.setDisplayMask("#,###,###,###,##0.00");

      colSSVSFating.setCaption("Fating");
      colSSVSFating.setColumnName("SSVSFating");
      colSSVSFating.setDataType(com.borland.dx.dataset.Variant.STRING);

      colSSVSDebits.setCaption("Debits");
      colSSVSDebits.setColumnName("SSVSDebits");
      colSSVSDebits.setDataType(com.borland.dx.dataset.Variant.STRING);

      colSSVSCredits.setCaption("Credits");
      colSSVSCredits.setColumnName("SSVSCredits");
      colSSVSCredits.setDataType(com.borland.dx.dataset.Variant.STRING);


      colOWN.setCaption("SubModule");
      colOWN.setColumnName("OWNPayType");
      colOWN.setDataType(com.borland.dx.dataset.Variant.STRING);

      colOWNBatchLimit.setCaption("Sub-Batch Limit");
      colOWNBatchLimit.setColumnName("OWNBatchLimit");
      colOWNBatchLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colOWNBatchLimit.setDisplayMask("#,###,###,###,##0.00");

      colOWNTranLimit.setCaption("Transaction Limit");
      colOWNTranLimit.setColumnName("OWNtranLimit");
      colOWNTranLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colOWNTranLimit.setDisplayMask("#,###,###,###,##0.00");

      colOWNFating.setCaption("Fating");
      colOWNFating.setColumnName("OWNFating");
      colOWNFating.setDataType(com.borland.dx.dataset.Variant.STRING);

      colOWNDebits.setCaption("Debits");
      colOWNDebits.setColumnName("OWNDebits");
      colOWNDebits.setDataType(com.borland.dx.dataset.Variant.STRING);

      colOWNCredits.setCaption("Credits");
      colOWNCredits.setColumnName("OWNCredits");
      colOWNCredits.setDataType(com.borland.dx.dataset.Variant.STRING);

      colShortName.setCaption("Short Name");
      colShortName.setColumnName("ShortName");
      colShortName.setDataType(com.borland.dx.dataset.Variant.STRING);

      // Eighteen grid captions, one for each column set on tdsAcnt below, in the same order; both
      // groups reuse "Type", "Sub-Batch Limit" and the other labels, so reorder the two arrays
      // together.
      gcAcnt.setColumnCaptions(new String[]
                                 {"Branch",
                                  "Branch Name",
                                  "Account No",
                                  "Acount Name",
                                  "Short Name",
                                  "CUPL",
                                  "Type",
                                  "Sub-Batch Limit",
                                  "Transaction Limit",
                                  "Fating",
                                  "Debits",
                                  "Credits",
                                  "Type",
                                  "Sub-Batch Limit",
                                  "Transaction Limit",
                                  "Fating",
                                  "Debits",
                                  "Credits"});
      gcAcnt.setDataSet(tdsAcnt);
      tdsAcnt.setColumns(new com.borland.dx.dataset.Column[]
                             {colBrNo,
                              colBrName,
                              colAcNo,
                              colAcName,
                              colShortName,
                              colCUPL,
                              colSSVS,
                              colSSVSBatchLimit,
                              colSSVSTranLimit,
                              colSSVSFating,
                              colSSVSDebits,
                              colSSVSCredits,
                              colOWN,
                              colOWNBatchLimit,
                              colOWNTranLimit,
                              colOWNFating,
                              colOWNDebits,
                              colOWNCredits
            });
    }

    /**
     * printFundTxfAcnt
     */
    void printFundTxfAcnt()
    {
      // The fetch runs to completion before the check below; it sets err on a server error or on a
      // data set failure.
      getFundTxfAcnt();

      if(!err)
      {
        SBPrintParams PP = new SBPrintParams();

        PP.setOrientation(0);
        PP.setTITLE("FUNDS TRANSFER ACCOUNT REPORT");
        PP.alignCaption(2);
        PP.addBlankLine(1);
        // The user code and the user name, the name under an empty label, are grouped in the
        // header block between startGroup and endGroup.
        PP.startGroup();
        PP.addParam("User",SBUser.getUser());
        PP.addParam("",SBUser.getUserName());
        PP.addBlankLine(1);
        PP.endGroup();

        // The printed grid is the one WrapGrid builds from gcAcnt, not gcAcnt itself, so the
        // widths that follow apply to that new grid.
        WrapGrid wApp = new WrapGrid(gcAcnt,6,1);
        GridControl newDrTrans = wApp.getNewGrid();
        GridInfo gi = new GridInfo(newDrTrans);
        // Widths are taken in column order, and twelve are given, so a change to the column order
        // in jbInit changes which width each column gets.
        gi.addColWidth( 4);
        gi.addColWidth( 20);
        gi.addColWidth( 11);
        gi.addColWidth( 20);
        gi.addColWidth( 10);
        gi.addColWidth( 5);
        gi.addColWidth( 4);
        gi.addColWidth( 15);
        gi.addColWidth( 15);
        gi.addColWidth( 3);
        gi.addColWidth( 3);
        gi.addColWidth( 3);
        PP.addGRID(gi);
        PP.addBlankLine(1);
        PP.setTEXT("** END OF REPORT **",1);

        // printFrame lays out the pages described by PP; only its canvases are used after this,
        // and they are shown in the preview below.
        printFrame pF = new printFrame(PP,false);

        /*
         * Print the report
         */
        PrintCanvas[] cV = (PrintCanvas[])pF.getCanvas();
        // pFrame takes one canvas array per report; this report fills the single row of the outer
        // array.
        PrintCanvas cVas[][] = new PrintCanvas[1][];
        cVas[0] = cV;
        (new pFrame(this,cVas,pF.getOrientation(),false)).setVisible(true);
      }
    }

    /*
     * getFundTxfAcnt
     */
    public void getFundTxfAcnt()
    {
      SBParams Parms = new SBParams();
      Session.showStatusMsg("Getting FT Account/s...");

      Parms.setMessageId("N FUNDS TRANSFER ACCOUNT REPORT");
      // RPAD pads each value with spaces to a fixed width, so "OWN" is sent as "OWN" plus one
      // trailing space, four characters in all.
      Parms.addParam("USER-C"     ,SBUtils.RPAD(SBUser.getUser(),5,' '));
      Parms.addParam("OPER-ID"    ,SBUtils.RPAD(SBUser.getOperID(),5,' '));
      Parms.addParam("SUB-SYSTEM" ,SBUtils.RPAD("OWN",4,' '));
      Parms.addParam("EOF","N");

      // The call blocks until the server replies; success or failure is then read from the
      // returned SBData.
      SBData rptData = BebSession.getSBOrbClient(Parms).getData(Parms);
      /*
       * If there is no error then get the returned
       * data from the ibts server
       */
      if (!rptData.hasError())
      {
          // A data set failure is shown and sets err; other setup and parse failures are shown or
          // printed but do not set err, so a partial report can still print.
          try
          {
            // The data set is opened before the reply is loaded into it with setSBData.
            tdsAcnt.open();
            /*
             * If you are appending data set true, else false.
             */
            tdsAcnt.setSBData(rptData,true);
         }
         catch(DataSetException Ex)
         {
            err = true;
            SBException.showError(Ex);
         }
         catch(NullPointerException Ex)
         {
            SBException.showError(Ex);
         }
         catch(NumberFormatException Ex)
         {
            Ex.printStackTrace();
         }
        /*
         * Set the status line to nothing.
         */
        Session.showStatusMsg(" ");
     }
     else
     {
          /*
           * There where errors
           */
          err = true;
          // The status line is cleared before the error dialog is shown, so the "Getting" message
          // does not remain while the dialog is open.
          Session.showStatusMsg(" ");
          SBException.showError(rptData.getError());
     }
    }
}
