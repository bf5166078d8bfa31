/*
 * Fetches creditor, CDI and debtor records from the server one section at a time into one shared
 * data set, and turns each section that loads into its own print canvas before the next fetch
 * replaces the rows. printCrDrDetails drives the loop: it sets the code-column heading, calls
 * getCrDrDetails, which clears that section's error flag only when its rows load, and then calls
 * printCrDr, which stores the canvas at the section's index in cVas. Sections that did not load
 * leave a null slot, and these slots are dropped before the remaining canvases are shown together
 * in one preview frame.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * <p>Title: CrDrDetails</p>
 * <p>Description: Reports creditor, debtor and CDI details </p>
 */
public class CrDrDetails implements SBConstants
{
  /**
   * Number of report sections; it sizes both the cVas array and the section loop.
   */
  public static final int NOOFCANVAS = 3;
  /**
   * Section indexes into sCrDr and cVas and the labels of both switch statements, so their values
   * must match the order of names in sCrDr.
   */
  public static final int CREDITOR = 0;
  public static final int CDI = 1;
  public static final int DEBTOR = 2;
  SBGridControl gcCrDr = new SBGridControl();
  Column colCode = new Column();
  Column colName = new Column();
  Column colBranch = new Column();
  Column colAcNo = new Column();
  Column colRef = new Column();
  Column colLimit = new Column();
  Column colCDI = new Column();
  SBTableDataSet tdsCrDr = new SBTableDataSet();
  /**
   * Section names in index order; each is also the keyword getCrDrDetails compares against and
   * part of the printed title, e.g. "CDI DETAILS REPORT".
   */
  String[] sCrDr = {"CREDITOR", "CDI", "DEBTOR"};
  /**
   * One canvas array per section, filled by printCrDr; a slot stays null when its section was not
   * loaded.
   */
  PrintCanvas[][] cVas =
      new PrintCanvas[NOOFCANVAS][];
  boolean err = false;
  /**
   * Per-section load flags start true, and getCrDrDetails sets one false only after that section's
   * rows are in the data set, so a section is printed only if its own fetch succeeded.
   */
  boolean crErr = true;
  boolean cdiErr = true;
  boolean drErr = true;
  /**
   * Set once a section has been printed, so each section prints at most once even though all three
   * flags are tested on every pass.
   */
  boolean hasCdi = false;
  boolean hasCr = false;
  boolean hasDr = false;

  /**
   * Class constructor to construct a new CrDrDetails object.
   */
  public CrDrDetails()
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
   * Initialise the columns and grid used for the Creditor/Debtor details.
   */
  public void jbInit() throws Exception
  {
    // The column order set below fixes the indexes used by printColumns in printCrDr: 0 code, 1
    // description, 2 branch, 3 account, 4 reference, 5 limit, 6 CDI number.
    colCode.setCaption("Creditor Code");
    colCode.setColumnName("CrDrNo");
    colCode.setDataType(com.borland.dx.dataset.Variant.STRING);

    colName.setCaption("Description");
    colName.setColumnName("description");
    colName.setDataType(com.borland.dx.dataset.Variant.STRING);

    colBranch.setCaption("Branch");
    colBranch.setColumnName("branch");
    colBranch.setDataType(com.borland.dx.dataset.Variant.LONG);
    colBranch.setWidth(6);
    // The mask zero-pads the branch to six digits, e.g. 42 shows as 000042.
    colBranch.setDisplayMask("000000");
    colBranch.setAlignment(3);

    colAcNo.setCaption("Account Number");
    colAcNo.setColumnName("AcNo");
    colAcNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colAcNo.setWidth(14);
    // Thirteen zeros pad the account number, e.g. 12345 shows as 0000000012345.
    colAcNo.setDisplayMask("0000000000000");
    colAcNo.setAlignment(3);

    colRef.setCaption("Statement Reference");
    colRef.setColumnName("stmtRef");
    colRef.setDataType(com.borland.dx.dataset.Variant.STRING);

    colLimit.setCaption("Item Limit");
    colLimit.setColumnName("itmLimit");
    colLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    // Grouped with two decimals, e.g. 1234567.5 shows as 1,234,567.50.
    colLimit.setDisplayMask("#,###,###,###,##0.00");

    colCDI.setCaption("CDI No");
    colCDI.setColumnName("cdiNo");
    colCDI.setDataType(com.borland.dx.dataset.Variant.STRING);

    gcCrDr.setDataSet(tdsCrDr);
    tdsCrDr.setColumns(
        new Column[]
        {colCode, colName, colBranch, colAcNo, colRef, colLimit, colCDI});
  }

  /**
   * Method print creditor and debtor details.
   */
  void printCrDrDetails()
  {
    try
    {

      for (int i = 0; i < NOOFCANVAS; i++)
      {
        // Headings are set before this section is fetched and printed, so the grid the canvas is
        // built from carries the right code heading; creditor and CDI share "Creditor Code", and
        // debtor gets "Debtor Code".
        switch (i)
        {
          case CREDITOR:
            colCode.setCaption("Creditor Code");
            gcCrDr.setColumnCaptions(new String[]
                                     {"Creditor Code", "Description",
                                     "Branch", "Account Number",
                                     "Statement Reference", "Item Limit",
                                     "CDI No"});
            break;
          case CDI:
            colCode.setCaption("Creditor Code");
            gcCrDr.setColumnCaptions(new String[]
                                     {"Creditor Code", "Description",
                                     "Branch", "Account Number",
                                     "Statement Reference", "Item Limit",
                                     "CDI No"});
            break;
          default:
            colCode.setCaption("Debtor Code");
            gcCrDr.setColumnCaptions(new String[]
                                     {"Debtor Code", "Description",
                                     "Branch", "Account Number",
                                     "Statement Reference", "Item Limit",
                                     "CDI No"});
            break;
        }
        // The fetch replaces the shared data set rows, so the section has to be printed in this
        // same pass, before the next fetch.
        getCrDrDetails(sCrDr[i]);
        // On each pass only the flag of the section just fetched can newly turn false, because
        // earlier sections are already marked printed. For example, if the CREDITOR fetch fails,
        // crErr stays true and pass 0 prints nothing, while passes 1 and 2 still print CDI and
        // debtor.
        if (!crErr && !hasCr)
        {
          printCrDr(sCrDr[i], i);
          hasCr = true;
        }
        if (!cdiErr && !hasCdi)
        {
          printCrDr(sCrDr[i], i);
          hasCdi = true;
        }
        if (!drErr && !hasDr)
        {
          printCrDr(sCrDr[i], i);
          hasDr = true;
        }
      }
      // Counts the loaded sections; when some are missing, the non-null slots are copied in order
      // into a shorter array, e.g. creditor and debtor only give a two-element array.
      int cnt = 0;
      for (int i = 0; i < cVas.length; i++)
      {
        if (cVas[i] != null)
        {
          cnt++;
        }
      }
      if (cnt != cVas.length)
      {
        PrintCanvas[][] tCVas = new PrintCanvas[cnt][];
        cnt = 0;
        for (int i = 0; i < cVas.length; i++)
        {
          if (cVas[i] != null)
          {
            tCVas[cnt++] = cVas[i];
          }
        }
        cVas = tCVas;
      }
      // All collected sections go into one preview frame.
      new pFrame(cVas).setVisible(true);
    }
    catch (DataSetException ex)
    {
      // A DataSetException from any pass ends the loop, so the remaining sections are skipped and
      // no frame is shown.
      SBException.showError(ex);
    }

  }

  // Build the report canvas for the given creditor, CDI or debtor section.
  void printCrDr(String cdInf, int what)
  {
    SBPrintParams paramsCr = new SBPrintParams();
    paramsCr.setOrientation(0);
    // The title comes from the section name, e.g. "DEBTOR DETAILS REPORT".
    paramsCr.setTITLE(cdInf + " DETAILS REPORT");
    paramsCr.alignCaption(2);
    paramsCr.addBlankLine(1);
    paramsCr.startGroup();
    paramsCr.addParam("User", SBUser.getUser());
    paramsCr.addParam("", SBUser.getUserName());
    paramsCr.addBlankLine(2);
    paramsCr.endGroup();
    // GridInfo is built over the shared grid, which at this point holds the rows of the section
    // being printed.
    GridInfo gi = new GridInfo(gcCrDr);
    switch (what)
    {
      // Creditor prints columns 0 to 5 and leaves out the CDI number.
      case CREDITOR:
        gi.addColWidth(16);
        gi.addColWidth(20);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(30);
        gi.addColWidth(17);
        gi.addColWidth(13);
        gi.printColumns(new Integer[]
                        {new Integer(0), new Integer(1), new Integer(2),
                        new Integer(3), new Integer(4), new Integer(5)});
        break;
      // CDI prints code, description, reference, limit and CDI number, leaving out branch and
      // account.
      case CDI:
        gi.addColWidth(16);
        gi.addColWidth(20);
        gi.addColWidth(30);
        gi.addColWidth(17);
        gi.addColWidth(13);
        gi.printColumns(new Integer[]
                        {new Integer(0), new Integer(1), new Integer(4),
                        new Integer(5), new Integer(6)});
        break;
      // Debtor prints code, description, branch, account and reference, without limit or CDI
      // number.
      default:
        gi.printColumns(new Integer[]
                        {new Integer(0), new Integer(1), new Integer(2),
                        new Integer(3), new Integer(4)});
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(17);
        gi.addColWidth(30);
        gi.addColWidth(17);
        break;
    }
    paramsCr.addGRID(gi);
    paramsCr.addBlankLine(1);
    paramsCr.setTEXT("** END OF REPORT **", 1);
    printFrame frame = new printFrame(paramsCr, false);
    // Stored at the section index, so printCrDrDetails can later drop empty slots and keep the
    // sections in order.
    cVas[what] = (PrintCanvas[]) frame.getCanvas();
  }

  /**
   * Retrieve debtor & creditor information.
   * @param who String - Creditor, CDI or Debtor.
   */
  private void getCrDrDetails(String who)
  {
    String what = who; // CDI uses the CREDITOR message id
    if (who.equals("CDI"))
    {
      what = "CREDITOR";
    }
    SBParams param = new SBParams();
    Session.showStatusMsg("Debtors/Creditors/CDI Details...");

    param.setMessageId("N " + what + " DETAILS FOR BENEFICIARY DETAILS REPORT");
    param.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
    // Creditor and CDI send the same message and differ only in CDI-N, which is N for creditors
    // and Y for CDI; debtor requests send no CDI-N.
    if (who.equals("CREDITOR"))
    {
      param.addParam("CDI-N", SBUtils.RPAD("N", 1, ' '));
    }
    if (who.equals("CDI"))
    {
      param.addParam("CDI-N", SBUtils.RPAD("Y", 1, ' '));
    }
    param.addParam("START-XREF", SBUtils.RPAD(" ", 16, ' '));
    param.addParam("EOF", "N");

    SBData data = BebSession.getSBOrbClient(param).getData(param);
    int cnt = 0;
    if (!data.hasError())
    {
      try
      {
        // The flags are cleared only after setSBData returns, so an exception while loading leaves
        // the section's flag true and the section unprinted.
        tdsCrDr.open();
        tdsCrDr.setSBData(data, true);
        if (who.equals("CDI"))
        {
          cdiErr = false;
        }
        if (who.equals("CREDITOR"))
        {
          crErr = false;
        }
        if (who.equals("DEBTOR"))
        {
          drErr = false;
        }
      }
      catch (DataSetException ex)
      {
        // The load failure is shown to the user and the section is skipped; err is not set on this
        // path.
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
      // On a server error, err is set and the section flag is forced true, so the section is not
      // printed.
      err = true;
      if (who.equals("CDI"))
      {
        cdiErr = true;
      }
      if (who.equals("CREDITOR"))
      {
        crErr = true;
      }
      if (who.equals("DEBTOR"))
      {
        drErr = true;
      }
      Session.showStatusMsg(" ");
      SBException.showError(data.getError());
    }
  }
}
