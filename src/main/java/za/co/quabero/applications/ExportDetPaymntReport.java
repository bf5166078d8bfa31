/*
 * Fetches detail payment report rows for one acbCode, subsystem and date range from the back end
 * and hands them to the export dialog. The constructor runs init to bind a single string column to
 * the dataset and grid, then stores the filter values. It then calls getExportData to send those
 * values and fill the dataset from the reply, and runs doExport only if that returned SUCCESSFUL.
 * All three steps share the dataset and grid fields.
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

public class ExportDetPaymntReport {

  /**
   * Any exception during these steps is printed and swallowed, and the caller gets no status.
   */
  public ExportDetPaymntReport(String acbCode, JFrame frame, String subSystem, String fromDate, String toDate) {
    try {
      init();

      int status_code = SUCCESSFUL;
      // The filter fields must be set before getExportData reads them into the request.
      this.acbCode = acbCode;
      this.frame = frame;
      this.subSystem = subSystem;
      this.fromDate = fromDate;
      this.toDate = toDate;

      status_code = getExportData();
      if(status_code == SUCCESSFUL)
        doExport();

    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private String acbCode;
  private SBTableDataSet tdsExport = new SBTableDataSet();
  private SBGridControl grcExport = new SBGridControl();
  /**
   * Here subSystem only goes into the request; it is not passed to SBExport.
   */
  private String subSystem;
  private String fromDate;
  private String toDate;

  private Column colExport = new Column();
  JFrame frame;

  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  private void init() throws Exception {
    colExport.setDataType(Variant.STRING);
    colExport.setColumnName("Export");
    colExport.setWidth(410);

    tdsExport.setColumns(new Column[] {colExport});
    grcExport.setDataSet(tdsExport);
  }

  int getExportData() {
    int status_code = SUCCESSFUL;

    SBParams     params;

	  params = new SBParams();

    params.setMessageId("N DETAIL PAYMENT REPORT");

	  params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	  params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	  params.addParam("FROM-DATE", SBUtils.formatString(fromDate, 1, 8));
    params.addParam("TO-DATE", SBUtils.formatString(toDate, 1, 8));
    params.addParam("SUB-SYSTEM", SBUtils.formatString(subSystem, 1, 4));
 	// The history indicator, start values and EOF flag are fixed constants, and EOF is sent as F
 	// here rather than N.
 	params.addParam("HISTORY-IND", SBUtils.formatString("N", 0, 1));
    params.addParam("ACB-CODE", SBUtils.formatString(acbCode, 1, 4));
    params.addParam("START-BATCH", SBUtils.formatString("0", 1, 10));
    params.addParam("START-SUB-BATCH", SBUtils.formatString("0", 1, 3));
    params.addParam("START-TRANS", SBUtils.formatString("0", 1, 7));
    params.addParam("EOF", SBUtils.formatString("F", 0, 1));

    SBData sbData = BebSession.getSBOrbClient(params).getData(params);

    if (!sbData.hasError()){
      try {
        tdsExport.open();
        // If this fails the error is shown and STATUS_ERROR is returned.
        tdsExport.setSBData(sbData, true);
      } catch (DataSetException E) {
        status_code = STATUS_ERROR;
        SBException.showError(E);
      }
    }
    else {
      // Only an exact "No data" error yields NO_DATA and any other error yields STATUS_ERROR; the
      // text is shown in both cases.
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
     // Kept equal to the 410 set on colExport in init.
     ginInfo.addColWidth(410);

     erType = new ExpRecType(ginInfo);

     new SBExport(frame, erType);
  }

}
