/*
 * Produces a preview of each operator's module, sub-module, option and action rights. getOprAccess
 * first fetches the operator list. For each operator it then reloads the shared tdsAccess dataset
 * and calls printSubModule. printSubModule renders the rows through the grid bound to that dataset
 * and stores the pages in cVas. printOprAccess runs this sequence and opens the preview only while
 * err is still false.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.util.Enumeration;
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

public class OprAccess{
  public static final int NOOFCANVAS = 100;
  SBGridControl gcAccess = new SBGridControl();
  Column colModule = new Column();
  Column colSubModule = new Column();
  Column colOptions = new Column();
  Column colActions = new Column();
  SBTableDataSet tdsAccess = new SBTableDataSet();
  /**
   * Pages per operator, sized to half the elements of the operator-list reply.
   */
  PrintCanvas cVas[][];
  /**
   * Set when the operator list fails, or when loading or rendering an operator's report throws. A
   * back-end error for one operator alone leaves it false.
   */
  boolean err=false;
  
  public OprAccess (){
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public void jbInit() throws Exception {
    
    colModule.setCaption("Module");
    colModule.setColumnName("module");
    colModule.setDataType(Variant.STRING);
    colSubModule.setCaption("Sub-Module");
    colSubModule.setColumnName("SubModule");
    colSubModule.setDataType(Variant.STRING);
    colOptions.setCaption("Options");
    colOptions.setColumnName("option");
    colOptions.setDataType(Variant.STRING);
    colActions.setCaption("Actions");
    colActions.setColumnName("action");
    colActions.setDataType(Variant.STRING);
    // Captions and columns share one order, and printSubModule's four widths of 30 follow it.
    gcAccess.setColumnCaptions(new String[]{"Module","Sub-Module","Options","Actions"});
    gcAccess.setDataSet(tdsAccess);
    tdsAccess.setColumns(new Column[]{colModule,colSubModule,colOptions,colActions});
  }
  
  void printOprAccess(){
    getOprAccess();
    if (!err) {
      pFrame frmPrintAcc = new pFrame(cVas);
      frmPrintAcc.setVisible(true);
    }
  }
  
  /**
   * Expects tdsAccess to hold this operator's rows already. count indexes cVas and must stay below
   * its length.
   */
  void printSubModule(String id, String nm, int count){
    SBPrintParams prnParameters = new SBPrintParams();
    prnParameters.setOrientation(0);
    prnParameters.alignCaption(2);
    prnParameters.startGroup();
    prnParameters.addParam("User",SBUser.getUser());
    prnParameters.addParam("",SBUser.getUserName());
    prnParameters.newLine();
    prnParameters.addParam("Operator ID", id);
    prnParameters.addParam("", nm);
    prnParameters.addBlankLine(1);
    prnParameters.endGroup();
    prnParameters.setTITLE("OPERATOR ACCESS REPORT");
    prnParameters.alignCaption(2);
    prnParameters.addBlankLine(1);
    GridInfo g = new GridInfo(gcAccess);
    g.addColWidth(30);
    g.addColWidth(30);
    g.addColWidth(30);
    g.addColWidth(30);
    prnParameters.addGRID(g);
    prnParameters.setTEXT("** END OF REPORT **",1);
    printFrame pF = new printFrame( prnParameters, false );
    cVas[count] = (PrintCanvas[]) pF.getCanvas();
  }
  
  private void getOprAccess() {
    Vector vOper = new Vector(250, 2);
    SBParams parms = new SBParams();
    Session.showStatusMsg("Getting Operator Name... ");
    parms.setMessageId("N GET OPER INFORMATION");
    parms.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
    parms.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
    SBData data = BebSession.getSBOrbClient(parms).getData(parms);
    // The reply lists operator ID then name, each trimmed, so ten elements give five operators and
    // a cVas of length 5.
    if (!data.hasError()) {
      vOper.removeAllElements();
      for(Enumeration e = data.elements(); e.hasMoreElements();)
        vOper.addElement(((String)e.nextElement()).trim());
      vOper.trimToSize();
      cVas = new PrintCanvas[vOper.size()/2][];
    } else {
      // The operator list stays empty, the loop is skipped, and err stops printOprAccess from
      // opening a preview.
      err=true;
      Session.showStatusMsg(" ");
      SBException.showError(data.getError());
    }
    
    int count=0;
    // Each pass consumes an id/name pair.
    for(int i = 0; i < vOper.size(); i += 2){
      String OpID = (String)vOper.elementAt(i);
      String OprNm = (String)vOper.elementAt(i+1);
      
      SBParams params = new SBParams();
      Session.showStatusMsg("Getting Operator Access... ");
      params.setMessageId("N OPERATOR ACCESS REPORT");
      params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
      params.addParam("OPER-ID",SBUtils.RPAD(OpID,5,' '));
      params.addParam("USER-OPERATOR-ACCESS",SBUtils.RPAD(" ",25,' '));
      params.addParam("EOF","N");
      SBData dataOS = BebSession.getSBOrbClient(params).getData(params);
      dataOS.getDataBuffer();
      
      if (!dataOS.hasError()) {
        try{
          tdsAccess.open();
          // Rows left from the previous operator are removed before this operator's data is
          // loaded.
          tdsAccess.deleteAllRows();
          tdsAccess.setSBData(dataOS,true);
          printSubModule(OpID, OprNm,count);
          // count advances only after rendering succeeds, so a caught exception leaves this slot
          // for the next operator.
          count++;
        }catch(DataSetException e) {
          err=true;
          SBException.showError(e);
        } catch(NullPointerException e) {
          err=true;
          SBException.showError(e);
        }
        Session.showStatusMsg(" ");
      } else {
        try{
          // A failed fetch still renders an empty page for this operator, keeping pages in
          // operator order, and does not set err.
          tdsAccess.open();
          tdsAccess.deleteAllRows();
          printSubModule(OpID, OprNm,count);
          count++;
        }catch(DataSetException e) {
          err=true;
          SBException.showError(e);
        } catch(NullPointerException e) {
          err=true;
          SBException.showError(e);
        }
        Session.showStatusMsg(" ");
      }
    }
  }
}
