/*
 * Fetches interim and final audit data for one internal reference and hands it to the export
 * dialog, choosing the request by subsystem code. The constructor runs init to bind a single
 * string column to the dataset and grid. It then calls one of three fetch methods picked from
 * subSystem, and runs doExport only when that fetch returned SUCCESSFUL. The three fetch methods
 * differ in the message id and the request parameters they send. Each loads the reply into the
 * shared dataset and maps errors to the same status codes, and subSystem is passed on to SBExport
 * as well.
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

public class ExportCollPay {

  /**
   * A null subSystem throws at the first equals call; the exception is printed and nothing is
   * fetched or exported.
   */
  public ExportCollPay(String internalRef, JFrame frame, String subSystem) {
    try {
      init();

      int status_code = SUCCESSFUL;
      this.internalRef = internalRef;
      this.frame = frame;
      this.subSystem = subSystem;

      // SSVS uses its own request, DATE and SDPS share one method with different message ids, and
      // BEFT and NAED both send the BEFT message id. Any other code calls no fetch, so status_code
      // stays SUCCESSFUL and doExport still runs.
      if(subSystem.equals("SSVS"))
        status_code = getExportDataSSVS();
      else {
        if(subSystem.equals("DATE"))
          status_code = getExportDataSDPSorDATED("N DATED INTERIM AND FINAL AUDIT DATA DOWNLOADS");
        else
          if(subSystem.equals("SDPS"))
            status_code = getExportDataSDPSorDATED("N SDPS INTERIM AND FINAL AUDIT DATA DOWNLOADS");
          else
            if(subSystem.equals("BEFT"))
              status_code = getExportDataBEFT("N BEFT INTERIM AND FINAL AUDIT DATA DOWNLOADS");
            else
              if(subSystem.equals("NAED"))
                status_code = getExportDataBEFT("N BEFT INTERIM AND FINAL AUDIT DATA DOWNLOADS");
      }

      if(status_code == SUCCESSFUL)
        doExport();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private String internalRef;
  private SBTableDataSet tdsExport = new SBTableDataSet();
  private SBGridControl grcExport = new SBGridControl();
  /**
   * Kept for doExport, which passes it to SBExport after the constructor has used it to pick the
   * fetch.
   */
  private String subSystem;

  private Column colExport = new Column();

  JFrame frame;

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
   * Unlike the other two fetch methods, this one sends batch, sub-batch and transaction start
   * values and empty totals alongside BATCH-REF.
   */
  int getExportDataSSVS() {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

    params.setMessageId("N INTERIM AND FINAL AUDIT DATA DOWNLOADS");

	  params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	  params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	  params.addParam("BATCH-REF", SBUtils.formatString(internalRef, 1, 10));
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
      // Only the exact text "No data" gives NO_DATA and every other error is STATUS_ERROR; the
      // text is shown in both cases.
      if ("No data".equals(sbData.getError()))
        status_code = NO_DATA;
      else status_code = STATUS_ERROR;
      SBException.showError(sbData.getError());
    }

    return status_code;
  }

  /**
   * Sends the user, operator and reference under the names USER-C, OPER-C and INT-REF-N rather
   * than the names the other two fetch methods use.
   */
  int getExportDataSDPSorDATED(String messageId) {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

	  params.setMessageId(messageId);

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

  int getExportDataBEFT(String messageId) {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

    params.setMessageId(messageId);

	  params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	  params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	  // This request names the reference BATCH-REFERENCE, not BATCH-REF.
	  params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
    params.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData sbData = BebSession.getSBOrbClient(params).getData(params);

    if (!sbData.hasError()){
      try {
        tdsExport.open();
        // If setSBData fails, the error is shown and STATUS_ERROR is returned.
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
     // Kept equal to the 292 set on colExport in init.
     ginInfo.addColWidth(292);

     erType = new ExpRecType(ginInfo);

     // The subsystem code is passed to SBExport along with the frame and record type.
     new SBExport(frame, erType, subSystem);
  }

}
