/*
 * Fetches report data from the server one reply at a time into a single String column, then passes
 * the bound grid to an export component. The constructor does all the work: init builds the column
 * and grid, getDataD loops until the server sets the finished flag, and doExport runs only when
 * the fetch returns SUCCESSFUL. Each reply carries a restart key that the next request sends back.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBUtils;

public class EFTData
{
  private String           sReptNo      = "";
  private String           sInternalRef    = "";
  private SBTableDataSet   tdsExport    = new SBTableDataSet();
  private SBGridControl    grcExport    = new SBGridControl();
  private Column           colExport     = new Column();
  JFrame frame;

  /**
   * Return codes of getDataD; only SUCCESSFUL leads to an export.
   */
  static final int STATUS_ERROR       = -1;
  static final int NO_DATA            = 1;
  static final int SUCCESSFUL         = 0;


  public EFTData(String sInternalRef,String sReptNo,JFrame frame)
  {
    try
    {
      // init only builds the column and binds the grid, so it can run before the reference fields
      // are set.
      init();
      this.sReptNo      = sReptNo;
  	  this.sInternalRef = sInternalRef;
		this.frame = frame;
		int iResponse = 0;
		iResponse = getDataD("N EFTS REPORT FOR DATED IN DATA FORMAT");                        
      	    
      if (iResponse == SUCCESSFUL)
      {
        doExport();
      } 
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

 private void init() throws Exception
 {
		colExport.setDataType(Variant.STRING);
		colExport.setColumnName("Export");
		colExport.setWidth(130);
		tdsExport.setColumns(new Column[] {colExport});
		grcExport.setDataSet(tdsExport);
 }

 int getDataD(String msgID)
 {
   // Stays 0 (SUCCESSFUL) unless an error reply or an exception changes it.
   int iResponse = 0;
   SBParams aContainer = null;
   SBData xData = null;

   // Restart key: it starts as a blank, each reply supplies the next key and a Y/N finished flag,
   // and the key goes back in RES-DATA on the next request.
   String           lastKey               = " ";
	 String 		        finished              = "N";
   String[]         sArrowSign            = {"-","\\","|",
                                             "/"};
   int              spp                   = 0;

   try
   {
      tdsExport.open();
      // Clears rows left from any earlier run, so the table holds only this fetch's rows.
      tdsExport.deleteAllRows();      

      while (!finished.equalsIgnoreCase("Y"))
      {
        aContainer   = new SBParams();
        aContainer.setMessageId(msgID);
        aContainer.addParam("USER-C",           
                      SBUtils.formatString(SBUser.getUser(), 0, 5));
        aContainer.addParam("OPER-C",         
                      SBUtils.formatString(SBUser.getOperID(), 0, 5));
        aContainer.addParam("REPT-NO",         
                      SBUtils.formatString(sReptNo, 0, 4));
        aContainer.addParam("BATCH-REF-N",         
                      SBUtils.formatString(sInternalRef, 0, 10));
         aContainer.addParam("RES-DATA",
                      SBUtils.formatString(lastKey, 0, 25));

        xData = BebSession.getSBOrbClient(aContainer).getData(aContainer);

        if (!xData.hasError())
        {
          lastKey             = xData.nextField();
          finished            = xData.nextField();

          // The spinner cycles through the four signs, with spp going 0, 1, 2, 3 and back to 0.
          Session.showStatusMsg("Processing Request " + sArrowSign[spp]);
          if (spp < 3)
            spp++;
          else
            spp = 0;

          tdsExport.open();
          tdsExport.setSBData(xData,false);
        }
        else
        {
          // Both NO_DATA and STATUS_ERROR show the error and end the loop; rows loaded from
          // earlier replies stay in the table but are not exported.
          if (SBException.isAppNoDataMsg(xData.getError()))
          {
            iResponse     = NO_DATA;
          }
          else
          {
            iResponse  = STATUS_ERROR;
          }
          SBException.showError(xData.getError());
          break;
        }
      }
    }
    catch (Exception e)
    {
      // An exception gives STATUS_ERROR, so the caller does not export.
      iResponse = STATUS_ERROR;
      SBException.showError(e);
    }
    finally
    {
      // Clears the status bar on every exit path, including after an exception.
      Session.showStatusMsg(" ");
    }
    return iResponse;
 }
 
 	/**
 	 * Builds the export record type from the grid with one column 130 wide, matching colExport's
 	 * width, and hands it to SBExport along with the frame.
 	 */
 	void doExport()
	{
		ExpRecType ert = new ExpRecType();
		GridInfo gi = new GridInfo(grcExport);
		gi.addColWidth(130);
		ert = new ExpRecType(gi);
		SBExport exp  = new SBExport(frame, ert);
	}

}
