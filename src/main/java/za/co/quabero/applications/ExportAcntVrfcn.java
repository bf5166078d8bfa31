/*
 * Fetches the account verification download records for one batch reference and hands them to the
 * export dialog. The constructor first runs init, which binds a single string column to the
 * dataset and grid. It then runs getExportData, which sends the request and fills that dataset
 * from the reply, and calls doExport only if the fetch returned SUCCESSFUL. The fields are shared
 * by all three steps, and init has to come first because the others use the grid and dataset it
 * wires up.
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

public class ExportAcntVrfcn {

  /**
   * Runs the full export at construction; an exception anywhere below is printed and not passed
   * on.
   */
  public ExportAcntVrfcn(String internalRef, JFrame frame) {
    try {
      init();

      int status_code = SUCCESSFUL;
       // Set before getExportData, which sends it as BATCH-REF.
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
   * NO_DATA and STATUS_ERROR both stop the constructor from calling doExport.
   */
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  private void init() throws Exception {
    colExport.setDataType(Variant.STRING);
    colExport.setColumnName("Export");
    colExport.setWidth(279);

    tdsExport.setColumns(new Column[] {colExport});
    grcExport.setDataSet(tdsExport);
  }

  int getExportData() {
    int status_code = SUCCESSFUL;

    SBParams     params;

	params = new SBParams();

	params.setMessageId("N ACCOUNT VERIFICATION DOWNLOADS");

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
            // If this fails the error is shown and STATUS_ERROR is returned, so doExport
            // does not run.
            tdsExport.setSBData(sbData, true);
          } catch (DataSetException E) {
            SBException.showError(E);
            status_code = STATUS_ERROR;
          }
        }
        else {
          // An exact "No data" error becomes NO_DATA and any other error becomes STATUS_ERROR; the
          // error text is shown in both cases.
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
     // Matches the 279 given to colExport in init.
     ginInfo.addColWidth(279);

     erType = new ExpRecType(ginInfo);

     new SBExport(frame, erType);
  }

}
