/*
 * Fetches a full report from the server one reply at a time into a one-column Courier table. It
 * then shows the table in a print preview, followed by a fixed notice and an end marker. The
 * constructor calls init, stores the references, runs getEFTReportDated and calls printReport only
 * on SUCCESSFUL. Each reply carries the next restart key and a finished flag, and the key is sent
 * back until the flag is Y.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

import java.awt.Font;
import java.util.Vector;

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

public class EFTReport
{
  private String sInternalRef    = "";
  private String sReptNo;
  private Vector   vData = new Vector();

  private SBTableDataSet   tds      = new SBTableDataSet();

  private SBGridControl    grc      = new SBGridControl();
  private Column           colLine = new Column();

  /**
   * Return codes of getEFTReportDated; only SUCCESSFUL leads to printing.
   */
  static final int STATUS_ERROR       = -1;
  static final int NO_DATA            = 1;
  static final int SUCCESSFUL         = 0;

  public EFTReport(String sInternalRef,String sReptNo)
  {
     try
     {
         init();
         this.sInternalRef = sInternalRef;
         this.sReptNo      = sReptNo;
		 int iResponse = 0;
	     iResponse  = getEFTReportDated();                        
      	    
	     if (iResponse == SUCCESSFUL)
	     {
  	        printReport(this.sInternalRef,this.sReptNo); 		    	 
	     }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }

  private void init() throws Exception
  {
    // The width 200 matches gi.addColWidth(200) in printReport, and the monospaced Courier font
    // keeps the report's fixed-width columns lined up.
    colLine.setWidth(200);
    colLine.setColumnName("Data");
    colLine.setCaption("");
    colLine.setDataType(Variant.STRING);
    colLine.setFont(new Font("Courier",Font.PLAIN,9));

    tds.setColumns(new Column[] { colLine });
    grc.setDataSet(tds);
    grc.setColumnCaptions(new String[] { ""});
  }

  void printReport(String sRefNo,String sRptNo)
  {
    try
    {
      SBPrintParams pPrintParams = new SBPrintParams();
      pPrintParams.setOrientation(0);
      pPrintParams.setFont("Courier");
      pPrintParams.setTITLE("");

      // The grid prints first, then a blank line, the notice, another blank line and the end
      // marker, in the order they are added.
      GridInfo gi        = new GridInfo(grc);
      gi.addColWidth(200);
      pPrintParams.addGRID(gi);
	  pPrintParams.addBlankLine(1);
 	  pPrintParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from," + 
  		  " the account number you entered.  Banks do not check that the specified account number and account name match.  " +
  		  "Accordingly, Acme Financial cannot be held responsible for payments going to, or  collections being taken " +
  		  "from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would " +
  		  "like more information, speak to your Acme Financial representative about our account verification " +
  		  "services.",1);
	  pPrintParams.addBlankLine(1);
      pPrintParams.setTEXT("** END OF REPORT **",1);      

      printFrame pPrintFrame = new printFrame( 
              pPrintParams, false );
      
      // The canvases form a single page group, wrapped in a one-element outer array, which is the
      // shape pFrame takes.
      PrintCanvas [] vTemp = (PrintCanvas[]) pPrintFrame.getCanvas();
      PrintCanvas [] [] vPages = new PrintCanvas[1][];
      
	  vPages[0] = vTemp;

      // Opens the preview at once; any failure while building it goes to SBException.showError
      // instead of being thrown.
      new pFrame(this, vPages, pPrintFrame.getOrientation(), false ).
              setVisible(true);
    }
    catch (Exception e)
    {
      SBException.showError(e);
    }
  }

  // to get the eft data
  int getEFTReportDated()
  {
	  // Stays 0 (SUCCESSFUL) unless an error reply or an exception changes it.
	  int iResponse = 0;
	  SBParams aContainer1 = null;
	  SBData xData = null;

	  // Restart key: it starts as a blank, comes back in each reply and is sent as RESTART on the
	  // next request until finished is Y.
	  String           lastKey               = " ";
	  String 		   finished              = "N";
	  String[]         sArrowSign            = {"-","\\","|",
                                             "/"};
	  int              spp                   = 0;

	  try
	  {
      tds.open();
      // Removes rows left from any earlier fetch before new pages are loaded.
      tds.deleteAllRows();

      while (!finished.equalsIgnoreCase("Y"))
      {
        aContainer1   = new SBParams();
	    aContainer1.setMessageId("N EFTS REPORT FOR DATED");
	    aContainer1.addParam("USER-C",           
                      SBUtils.formatString(SBUser.getUser(), 0, 5));
	    aContainer1.addParam("OPER-ID",         
                      SBUtils.formatString(SBUser.getOperID(), 0, 5));
        aContainer1.addParam("INT-REF-N",         
                      SBUtils.formatString(sInternalRef, 0, 10));
        // Always requests the full report with the flag set to "Y".
        aContainer1.addParam("FULL-RPT-I",         
                      SBUtils.formatString("Y", 0, 1));
        aContainer1.addParam("RPT-NO",         
                      SBUtils.formatString(sReptNo, 0, 4));
        aContainer1.addParam("RESTART",         
                      SBUtils.formatString(lastKey, 0, 25));

        xData = BebSession.getSBOrbClient(aContainer1).getData(aContainer1);

        if (!xData.hasError())
        {
          lastKey             = xData.nextField();
          finished            = xData.nextField();

          // The spinner index goes 0, 1, 2, 3 and wraps to 0, cycling through the four signs.
          Session.showStatusMsg("Processing Request " + sArrowSign[spp]);
          if (spp < 3)
            spp++;
          else
            spp = 0;

          tds.open();
          tds.noTrim();
          tds.setSBData(xData,false);
        }
        else
        {
          // A no-data reply and any other error both show the message and end the loop; either way
          // the result is not SUCCESSFUL, so nothing is printed.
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
	   // A caught exception returns STATUS_ERROR, so rows already loaded are not printed.
	   iResponse  = STATUS_ERROR;
	   SBException.showError(e);
      }
      finally
      {
    	// Resets the status bar on every exit path.
    	Session.showStatusMsg(" ");
      }

    return iResponse;
  } 
}
