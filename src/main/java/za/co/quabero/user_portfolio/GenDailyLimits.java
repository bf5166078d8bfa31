/*
 * Produces one print preview holding four reports, one for each sub-module code in sSubModule. For
 * each code, printGenDailyLimits calls getGenDailyLimits and then printSubModule. The fetch reads
 * the customer, user and sub-system limits from the head of the reply into a three-row header
 * table, through createHdrGRID, and loads the rest of the reply into the operator limit table.
 * printSubModule lays out both grids and stores the pages in cVas at that code's index. The grids
 * and data sets are shared across all passes, so each layout must run straight after its own
 * fetch, before the next fetch changes the rows.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.Font;
import java.math.BigDecimal;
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

public class GenDailyLimits {
    /**
     * Sizes cVas and bounds the loop in printGenDailyLimits; it must not exceed the length of
     * sSubModule, which holds four codes.
     */
    public static final int NOOFCANVAS = 4;
    SBGridControl   gcLimit = new SBGridControl();
    SBGridControl   gcHdr = new SBGridControl();
    Column          colOperID = new Column();
    Column          colOperName = new Column();
    Column          colLimit = new Column();
    Column          colDate = new Column();
    Column          colTemplate = new Column();
    Column          colCode = new Column();
    Column          colDesc = new Column();
    Column          colHdrLimit = new Column();
    Column          colHdrDate = new Column();

    /**
     * Header values from the most recent fetch; they are read in the reply's field order and
     * overwritten on each pass.
     */
    String                  CustNo,CustNm,CustLimit,CustDate;
    String                  UserNm,UserLimit,UserDate;
    String                  SSystem,SSDesc,SSLimit,SSDate;

    /**
     * One row of canvases for each sub-module report; the row index matches the code's position in
     * sSubModule.
     */
    PrintCanvas cVas[][] = new PrintCanvas[NOOFCANVAS][];

    /**
     * The order here sets both the fetch order and the order of the reports in the preview.
     */
    String[]    sSubModule = { "DATE","OWN","SSVS","SDPS" };
    SBTableDataSet       tdsLimit = new SBTableDataSet();
    SBTableDataSet       tdsHdr = new SBTableDataSet();
    Vector vPanel2 = new Vector(999);
    boolean err = false;

    public GenDailyLimits() {
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void jbInit() throws Exception {
      // Set up table columns
      colOperID.setCaption("Operator ID");
      colOperID.setColumnName("OperID");
      colOperID.setDataType(com.borland.dx.dataset.Variant.STRING);

      colOperName.setCaption("Name");
      colOperName.setColumnName("OperName");
      colOperName.setDataType(com.borland.dx.dataset.Variant.STRING);

      // Limit and EffDate have empty column captions; their displayed labels come from the grid
      // caption array below.
      colLimit.setCaption("");
      colLimit.setColumnName("Limit");
      colLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colLimit.setDisplayMask("#,###,###,###,##0.00");

      colDate.setCaption("");
      colDate.setColumnName("EffDate");
      colDate.setDataType(com.borland.dx.dataset.Variant.STRING);

      gcLimit.setColumnCaptions(new String[]   {"Operator ID",
                                                    "Name",
                                                    "General Daily Limit",
                                                    "General Effective Date"});

      gcLimit.setDataSet(tdsLimit);
      tdsLimit.setColumns(new com.borland.dx.dataset.Column[]
                              {colOperID,
                                   colOperName,
                                   colLimit,
                                   colDate});
      // Set up table columns
      colTemplate.setCaption("");
      colTemplate.setColumnName("Template");
      colTemplate.setDataType(com.borland.dx.dataset.Variant.STRING);
      colTemplate.setFont(new Font("Helvetica",Font.BOLD,7));
      colTemplate.setAlignment(35);

      colCode.setCaption("");
      colCode.setColumnName("Code");
      colCode.setDataType(com.borland.dx.dataset.Variant.STRING);

      colDesc.setCaption("");
      colDesc.setColumnName("Descr");
      colDesc.setDataType(com.borland.dx.dataset.Variant.STRING);

      colHdrLimit.setCaption("General Daily Limit");
      colHdrLimit.setColumnName("HdrLimit");
      colHdrLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colHdrLimit.setDisplayMask("#,###,###,###,##0.00");

      colHdrDate.setCaption("Effective Date");
      colHdrDate.setColumnName("HdrDate");
      colHdrDate.setDataType(com.borland.dx.dataset.Variant.STRING);

      // The first three header columns carry no caption, so the Template, Code and Descr values
      // print without a heading.
      gcHdr.setColumnCaptions(new String[]
                                    {"",
                                         "",
                                         "",
                                         "General Daily Limit",
                                         "Effective Date"});

      gcHdr.setDataSet(tdsHdr);
      tdsHdr.setColumns(new com.borland.dx.dataset.Column[]
                            {colTemplate,
                                 colCode,
                                 colDesc,
                                 colHdrLimit,
                                 colHdrDate});
    }

    /**
     * printGenDailyLimits
     */
    void printGenDailyLimits()
    {
      Vector vPage = new Vector(999);

      for(int i=0;i < NOOFCANVAS;i++)
      {
        // The fetch and the layout run in turn inside the loop, because tdsHdr and tdsLimit are
        // refilled for every sub-module.
        getGenDailyLimits(sSubModule[i]);
        // err is not checked here, so a failed fetch still produces a report from whatever rows
        // the shared data sets hold.
        printSubModule(sSubModule[i],i);
      }

      (new pFrame(cVas)).setVisible(true);
    }

    void printSubModule(String SubModule,int ic)
    {
      SBPrintParams PP = new SBPrintParams();

      PP.setOrientation(0);
      PP.setTITLE("GENERAL DAILY LIMIT DETAILS REPORT");
      PP.alignCaption(2);
      PP.addBlankLine(1);

      // Five widths for the five header columns, in the order Template, Code, Descr, HdrLimit and
      // HdrDate.
      GridInfo gi = new GridInfo(gcHdr);
      gi.addColWidth( 12);
      gi.addColWidth( 10);
      gi.addColWidth( 30);
      gi.addColWidth( 20);
      gi.addColWidth( 10);
      PP.addGRID(gi);
      PP.addBlankLine(2);
      // Four widths for the four limit columns: OperID, OperName, Limit and EffDate.
      GridInfo egi = new GridInfo(gcLimit);
      egi.addColWidth( 5);
      egi.addColWidth( 47);
      egi.addColWidth( 20);
      egi.addColWidth( 10);
      PP.addGRID(egi);
      PP.setTEXT("** END OF REPORT **",1);

      printFrame pF = new printFrame(PP,false);

      /*
       * Print the report
       */
      cVas[ic] = (PrintCanvas[])pF.getCanvas();
    }

    private void getGenDailyLimits(String SubModule)
    {

      Session.showStatusMsg("Getting General Account Limits for " + SubModule);

      SBParams Parms = new SBParams();

      Parms.setMessageId("N GENERAL DAILY LIMITS");
      Parms.addParam("USER-C"     ,SBUtils.RPAD(SBUser.getUser(),5,' '));
      Parms.addParam("OPER-ID"    ,SBUtils.RPAD(SBUser.getOperID(),5,' '));
      Parms.addParam("SUB-SYSTEM" ,SBUtils.RPAD(SubModule,4,' '));
      // START-OPERATOR is sent as five spaces.
      Parms.addParam("START-OPERATOR" ,SBUtils.RPAD(" ",5,' '));
      Parms.addParam("EOF","N");

      SBData rptData = BebSession.getSBOrbClient(Parms).getData(Parms);
      /*
       * If there is no error then get the returned
       * data from the ibts server
       */
      if (!rptData.hasError())
      {
          try
          {
              // nextField reads the reply in sequence: four customer fields, then three user
              // fields, then four sub-system fields; whatever remains is loaded as operator limit
              // rows, so the reads must stay in this order and count.
              CustNo       = rptData.nextField();
              CustNm       = rptData.nextField();
              CustLimit    = rptData.nextField();
              CustDate     = rptData.nextField();

              // Passing true clears the header rows left from the previous sub-module, so each
              // report has exactly three header rows.
              createHdrGRID(new String[] {"Customer",CustNo,CustNm,CustLimit,CustDate},true);

              // Now get the user limit
              UserNm = rptData.nextField();
              UserLimit = rptData.nextField();
              UserDate = rptData.nextField();

              // The user row takes its code from SBUser rather than from the reply, so only the
              // name, limit and date are read here.
              createHdrGRID(new String[] {"User",SBUser.getUser(),UserNm,UserLimit,UserDate},false);

              // Now get the sub-system limit
              SSystem = rptData.nextField();
              SSDesc = rptData.nextField();
              SSLimit = rptData.nextField();
              SSDate = rptData.nextField();

              createHdrGRID(new String[] {"Sub System",SSystem,SSDesc,SSLimit,SSDate},false);

              tdsLimit.open();
            tdsLimit.setSBData(rptData,true);
          }
          catch(DataSetException Ex)
          {
            // A DataSetException from createHdrGRID ends the try block early, so the operator
            // limit rows for this sub-module are not loaded.
            SBException.showError(Ex);
          }
          catch(NullPointerException Ex)
          {
            SBException.showError(Ex);
          }

        Session.showStatusMsg(" ");
        }
        else
        {
            /*
             * There where errors
             */
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(rptData.getError());
         }
    }

    /**
     * Appends one header row and fills it column by column, matching sHdr by index, so sHdr needs
     * at least as many entries as tdsHdr has columns, which is five. A blank amount becomes zero;
     * for example, " 1500.00 " is trimmed and stored as 1500.00. A value that cannot be parsed
     * shows an error and leaves its cell unset, and the loop continues with the next column.
     */
    void createHdrGRID(String[] sHdr,boolean bFirst) throws DataSetException
    {
      tdsHdr.open();
        // Data set events stay off while the row is built and are turned back on only after the
        // cursor moves to the first row.
        tdsHdr.enableDataSetEvents(false);

      if(bFirst)
        tdsHdr.deleteAllRows();

        tdsHdr.insertRow(false);

      for(int i=0;i < tdsHdr.getColumnCount();i++)
      {
        switch(tdsHdr.getColumn(i).getDataType())
        {
          case Variant.BIGDECIMAL:
            // A blank amount is replaced with "0.00" inside the caller's array, so new BigDecimal
            // never sees an empty string.
            if(sHdr[i].trim().equals(""))
              sHdr[i] = "0.00";
          try
          {
              tdsHdr.setBigDecimal(i,new BigDecimal(sHdr[i].trim()));
            }
          catch(Exception ex)
          {
              SBException.showError(ex);
          }
          break;
          case Variant.STRING:
            try
            {
                tdsHdr.setString(i,sHdr[i].trim());
            }
            catch(Exception ex)
            {
                SBException.showError(ex);
            }
          break;
          // With the current columns, only STRING and BIGDECIMAL occur; any other type shows
          // "Invalid Type" and leaves that cell empty.
          default:
            SBException.showError("Invalid Type");
        }
        }

        // The cursor returns to the first header row, so the grid starts at the Customer row.
        tdsHdr.first();
        tdsHdr.enableDataSetEvents(true);
    }
}
