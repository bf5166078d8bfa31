/*
 * Requests the account validation download records for one batch reference from the back end and
 * passes them to the export dialog. Everything happens in the constructor. init binds one string
 * column named Export to the dataset and the grid. getExportData sends the request and loads the
 * reply into that dataset, and doExport runs only when getExportData returned SUCCESSFUL. The
 * dataset, grid and column fields are shared by these steps, so init must run first.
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

public class ExportAcntVldtn {

  /**
   * The caller gets no result back, and any exception from the steps below is printed and
   * swallowed.
   */
  public ExportAcntVldtn(String internalRef, JFrame frame) {
    try {
      init();

      int status_code = SUCCESSFUL;
       // Must be set before getExportData, which sends it as the BATCH-REF parameter.
       this.internalRef = internalRef;
      this.frame = frame;

      status_code = getExportData();
      if(status_code == SUCCESSFUL)
        doExport();

    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private String internalRef;
  private SBTableDataSet tdsExport = new SBTableDataSet();
  private SBGridControl grcExport = new SBGridControl();

  private Column colExport = new Column();
  JFrame frame;

  /**
   * Return codes of getExportData; the constructor skips the export for anything but SUCCESSFUL.
   */
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  private void init() throws Exception {
    colExport.setDataType(Variant.STRING);
    colExport.setColumnName("Export");
    colExport.setWidth(120);

    tdsExport.setColumns(new Column[] {colExport});
    grcExport.setDataSet(tdsExport);
  }

  int getExportData() {
    int status_code = SUCCESSFUL;

    SBParams     params;

	params = new SBParams();

	params.setMessageId("N ACCOUNT VALIDATION DOWNLOADS");

	params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	params.addParam("BATCH-REF", SBUtils.formatString(internalRef, 1, 10));
 	params.addParam("START-TRANS", SBUtils.formatString("0", 1, 5));
	params.addParam("TOTAL-TRANS", SBUtils.formatString("", 1, 7));
	params.addParam("EOF", SBUtils.formatString("N", 0, 1));

	SBUser.getUserType();
        SBData sbData = BebSession.getSBOrbClient(params).getData(params);

        if (!sbData.hasError()){
          try {
            tdsExport.open();
            // A DataSetException here is shown and the method returns STATUS_ERROR, so
            // doExport does not run.
            tdsExport.setSBData(sbData, true);
          } catch (DataSetException E) {
            status_code = STATUS_ERROR;
            SBException.showError(E);
          }
        }
        else {
          // Only the exact error text "No data" gives NO_DATA and any other text gives
          // STATUS_ERROR; the message is shown either way.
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
     // Kept equal to the 120 given to colExport in init.
     ginInfo.addColWidth(120);

     erType = new ExpRecType(ginInfo);

     new SBExport(frame, erType);
  }

}
