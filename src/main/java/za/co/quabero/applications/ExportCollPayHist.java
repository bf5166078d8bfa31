/*
 * Fetches one batch's history download from the back end and exports it as one 292-wide text
 * column, all from the constructor. The constructor binds colExport to tdsExport and grcExport
 * through init, stores the reference, frame and subsystem, then calls one of three fetch methods
 * chosen by subsystem. Each fetch method builds an SBParams request, loads the reply into the
 * shared tdsExport and returns a status code. doExport then reads that same dataset through
 * grcExport and passes it, with subSystem, to SBExport. Fetch errors are shown to the user inside
 * the fetch methods; any other exception is printed and swallowed.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBUtils;

/**
 * History version of ExportCollPay: same dispatch on subSystem, with history message ids and no
 * DATE branch.
 */
public class ExportCollPayHist {

  public ExportCollPayHist(String internalRef, JFrame frame, String subSystem) {
    try {
      // init must run first because every fetch method fills tdsExport, and init is what gives
      // that dataset its column and grid.
      init();

      int status_code = SUCCESSFUL;
      // internalRef must be assigned before the dispatch below, because every fetch method sends
      // it as the batch reference.
      this.internalRef = internalRef;
      this.frame = frame;
      this.subSystem = subSystem;

      // subSystem must not be null. DATE or any other unmatched value leaves status_code
      // SUCCESSFUL, and an empty export follows.
      if(subSystem.equals("SSVS"))
        status_code = getExportHistDataSSVS();
      else {
          if(subSystem.equals("SDPS"))
            status_code = getExportHistDataSDPS("N SDPS DATA DOWNLOADS FOR HISTORY BATCHES");
          else
            if(subSystem.equals("BEFT"))
              status_code = getExportHistDataBEFT("N BEFT FINAL AUDIT HISTORY DATA DOWNLOADS");
            else
              if(subSystem.equals("NAED"))
              status_code = getExportHistDataBEFT("N BEFT FINAL AUDIT HISTORY DATA DOWNLOADS");
      }

      // NO_DATA and STATUS_ERROR both skip the export, and the fetch method has already shown
      // their message.
      if(status_code == SUCCESSFUL)
        doExport();

    } catch (Exception exception) {
      // Exceptions from init or from SBExport end here, so the caller gets a constructed object
      // either way and never learns of the failure.
      exception.printStackTrace();
    }
  }

  private String internalRef;
  private SBTableDataSet tdsExport = new SBTableDataSet();
  private SBGridControl grcExport = new SBGridControl();
  /**
   * Kept only for doExport, which passes it on to SBExport.
   */
  private String subSystem;

  private Column colExport = new Column();
  JFrame frame;

  /**
   * The constructor tests only for SUCCESSFUL, so NO_DATA and STATUS_ERROR have the same effect
   * there: no export.
   */
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  private void init() throws Exception {

    colExport.setDataType(Variant.STRING);
    colExport.setColumnName("Export");
    colExport.setWidth(292);

    tdsExport.setColumns(new Column[] {colExport});
    grcExport.setDataSet(tdsExport);
  }

  /**
   * Takes the message id from the caller so BEFT and NAED can share it; uses the BATCH-REFERENCE
   * field name.
   */
  int getExportHistDataBEFT(String messageId) {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

    params.setMessageId(messageId);

	  // formatString fixes each value's width, 5 for the user and operator ids and 10 for the
	  // batch reference.
	  params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	  params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	  params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
    params.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData sbData = BebSession.getSBOrbClient(params).getData(params);

    // hasError is checked before the dataset is opened, so a failed request leaves tdsExport
    // unopened and unfilled.
    if (!sbData.hasError()){
      try {
        tdsExport.open();
        tdsExport.setSBData(sbData, true);
      } catch (DataSetException E) {
        status_code = STATUS_ERROR;
        SBException.showError(E);
      }
    }
    else {
      // The match is exact and case-sensitive, so "No data" gives NO_DATA while "no data" or a
      // padded "No data " gives STATUS_ERROR; the text is shown in both cases.
      if ("No data".equals(sbData.getError()))
        status_code = NO_DATA;
      else status_code = STATUS_ERROR;
      SBException.showError(sbData.getError());
    }

    return status_code;
  }

  /**
   * Uses the same zero start positions and blank totals as the non-history SSVS download, under
   * the history message id.
   */
  int getExportHistDataSSVS() {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

    params.setMessageId("N DATA DOWNLOADS FOR HISTORY BATCHES");

	  params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	  params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	  params.addParam("BATCH-REF", SBUtils.formatString(internalRef, 1, 10));
    // The start positions go out as zeros at widths 10, 3 and 5, and the two totals and the amount
    // go out blank at widths 7, 7 and 15.
    params.addParam("START-BATCH", SBUtils.formatString("0", 1, 10));
    params.addParam("START-SUB-BATCH", SBUtils.formatString("0", 1, 3));
 	params.addParam("START-TRANS", SBUtils.formatString("0", 1, 5));
	params.addParam("TOTAL-TRANS-REJECTED", SBUtils.formatString("", 1, 7));
    params.addParam("TOTAL-TRANS-ACCEPTED", SBUtils.formatString("", 1, 7));
    params.addParam("TRANS-AMNT", SBUtils.formatString("", 1, 15));
    params.addParam("EOF", SBUtils.formatString("N", 0, 1));

	SBData sbData = BebSession.getSBOrbClient(params).getData(params);

    if (!sbData.hasError()){
      try {
        tdsExport.open();
        tdsExport.setSBData(sbData, true);
      } catch (DataSetException E) {
        status_code = STATUS_ERROR;
        SBException.showError(E);
      }
    }
    else {
      if ("No data".equals(sbData.getError()))
        status_code = NO_DATA;
      else status_code = STATUS_ERROR;
        SBException.showError(sbData.getError());
    }

    return status_code;
  }

  /**
   * Uses the USER-C/OPER-C/INT-REF-N field names like the non-history SDPS request.
   */
  int getExportHistDataSDPS(String messageId) {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

	  params.setMessageId(messageId);

	  // This request sends only user, operator, reference and EOF, with no start positions or
	  // totals.
	  params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    params.addParam("INT-REF-N", SBUtils.formatString(internalRef, 1, 10));
    params.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData sbData = BebSession.getSBOrbClient(params).getData(params);

    if (!sbData.hasError()){
      try {
        tdsExport.open();
        tdsExport.setSBData(sbData, true);
      } catch (DataSetException E) {
        status_code = STATUS_ERROR;
        SBException.showError(E);
      }
    }
    else {
      if ("No data".equals(sbData.getError()))
        status_code = NO_DATA;
      else status_code = STATUS_ERROR;
      SBException.showError(sbData.getError());
    }

    return status_code;
  }

  void doExport() {
     ExpRecType erType;
     erType = new ExpRecType();

     GridInfo ginInfo = new GridInfo(grcExport);
     // Must match the 292 column width set in init.
     ginInfo.addColWidth(292);

     erType = new ExpRecType(ginInfo);

     // For an unmatched subsystem no fetch ran, so SBExport gets a tdsExport that was never opened
     // or filled.
     new SBExport(frame, erType, subSystem);
  }

}
