package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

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

/**
 * <p>Title: BusCardAcnt.java</p>
 * <p>Description: Handles Business Card Accounts reports</p>
 */

public class BusCardAcnt 
{
  SBGridControl gcAcnt = new SBGridControl();
  Column colAcNo       = new Column();
  Column colAcName     = new Column();
  SBTableDataSet tdsAcnt = new SBTableDataSet();

  boolean err = false;

  /**
   * Constructor used when requesting general Business Card accounts report.
   */
  public BusCardAcnt() 
  {
    try 
    {
      jbInit();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Initialise the displays used for this screen.
   */
   
  public void jbInit() throws Exception 
  {
    colAcNo.setCaption("Account Number");
    colAcNo.setColumnName("AcNo");
    colAcNo.setDataType(com.borland.dx.dataset.Variant.STRING);

    colAcName.setCaption("Account Name");
    colAcName.setColumnName("AcName");
    colAcName.setDataType(com.borland.dx.dataset.Variant.STRING);

    gcAcnt.setColumnCaptions(new String[] {"Account Number", "Acount Name"});
    // The grid is bound to the data set before its columns are defined; both refer to the same
    // tdsAcnt instance, so rows loaded later show in the grid.
    gcAcnt.setDataSet(tdsAcnt);
    tdsAcnt.setColumns(
      new Column[] {colAcNo, colAcName});
  }
 
  /** 
   * Method print Business Card account report.
   */
  void printBusCardAcnt() 
  {
    String name = SBUtils.RPAD(" ", 20, ' ');
    
    // getBusCardAcnt sets err when the server reports an error or the rows fail to load, and
    // nothing resets it, so
    // once set, later calls on this object print nothing.
    getBusCardAcnt();
    if (!err) 
    {
      SBPrintParams paramsCr = new SBPrintParams();
      paramsCr.setOrientation(0);
      paramsCr.setTITLE("BUSINESSCARD ACCOUNT REPORT");
      paramsCr.alignCaption(2);
      paramsCr.addBlankLine(1);
      paramsCr.startGroup();
      paramsCr.addParam("User", SBUser.getUser());
      paramsCr.addParam("", SBUser.getUserName());
      paramsCr.addBlankLine(2);
      paramsCr.endGroup();
      GridInfo bdrCr = new GridInfo(gcAcnt);
      // Widths are added in column order: 16 for the account number, 30 for the account name.
      bdrCr.addColWidth(16);
      bdrCr.addColWidth(30);      
      paramsCr.addGRID(bdrCr);
      paramsCr.addBlankLine(1);
      paramsCr.setTEXT("** END OF REPORT **", 1);

      // The printFrame only lays out the pages; the canvases are handed to a pFrame, which is what
      // the user sees.
      printFrame frame = new printFrame(paramsCr, false);
      PrintCanvas[] pcCr = (PrintCanvas[]) frame.getCanvas();
      // pFrame takes one canvas array per report section, and this report has a single section.
      PrintCanvas[][] cVas = new PrintCanvas[1][];
      cVas[0] = pcCr;
      new pFrame(this, cVas, frame.getOrientation(), false).
        setVisible(true);
    }

  }

  /**
   * Retrieves Business Card accounts details.
   */
    private void getBusCardAcnt() 
    {
      SBParams param = new SBParams();
      Session.showStatusMsg("Getting Business Card  Account/s...");

      // The message id and parameter names must match what the server expects for this request.
      param.setMessageId("N BUSINESSCARD ACCOUNT REPORT");
      // User and operator ids are right padded to a fixed width of 5 characters.
      param.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
      param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
      param.addParam("ORIGIN-ID", SBUtils.RPAD("CRCD", 4, ' '));
      // Seventeen zeros as the starting account number ask for the list from its beginning.
      param.addParam("ACCOUNT-NO", SBUtils.RPAD("0", 17, '0'));
      param.addParam("EOF", "N");

      SBData data = BebSession.getSBOrbClient(param).getData(param);
      int cnt = 0;
      if (!data.hasError()) 
      {
        try 
        {
          // A data set failure here is shown to the user and sets err, so the report is not
          // printed.
          tdsAcnt.open();
          tdsAcnt.setSBData(data, true);
        }
        catch (DataSetException ex) 
        {
          err = true;
          SBException.showError(ex);
        }
        catch (NullPointerException ex) 
        {
          SBException.showError(ex);
        }

        Session.showStatusMsg(" ");
      }
      else 
      {
        err = true;
        Session.showStatusMsg(" ");
        SBException.showError(data.getError());
      }
    }
}
