/*
 * Builds a multi-page preview of the accounts each operator may access. getOprAccAccess asks the
 * back end for the operator list. For each operator it then loads that operator's account rows
 * into the shared tdsAccess dataset and calls printOpr, which renders them through the grid bound
 * to that dataset. The order is strict: load the dataset, render it, then move to the next
 * operator. The pages collect in cVas and printOprAccAccess shows them in one pFrame.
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

public class OprAccAccess {
  SBGridControl gcAccess = new SBGridControl();
  Column colOpID = new Column();
  Column colOpNm = new Column();
  Column colIBT = new Column();
  Column colAcNo = new Column();
  Column colAcNm = new Column();
  Column colAcInfo = new Column();
  Column colCUPL = new Column();
  Column colOWN = new Column();
  Column colPC = new Column();
  /**
   * One PrintCanvas array per rendered operator, indexed by the running count. It is sized to half
   * the elements of the operator-list reply.
   */
  PrintCanvas cVas[][];
  String sCustNo;
  SBTableDataSet tdsAccess = new SBTableDataSet();
  /**
   * Set when the operator list or an operator's account data comes back with an error.
   */
  boolean err = false;
  
  public OprAccAccess() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Captions and columns share one order, nine entries each, and printOpr's nine column widths
   * follow that same order.
   */
  public void jbInit() throws Exception {
    colOpID.setCaption("Operator");
    colOpID.setColumnName("opID");
    colOpID.setDataType(Variant.STRING);
    colOpNm.setCaption("Operator Name");
    colOpNm.setColumnName("OpNm");
    colOpNm.setDataType(Variant.STRING);
    colIBT.setCaption("Branch");
    colIBT.setColumnName("ibt");
    colIBT.setDisplayMask("000000");
    colIBT.setDataType(Variant.INT);
    colAcNo.setCaption("Account No");
    colAcNo.setColumnName("acNo");
    colAcNo.setDataType(Variant.LONG);
    colAcNo.setDisplayMask("0000000000000");
    colAcNm.setCaption("Account Name");
    colAcNm.setColumnName("acNm");
    colAcNm.setDataType(Variant.STRING);
    colAcInfo.setCaption("Account Information");
    colAcInfo.setColumnName("acInfo");
    colAcInfo.setDataType(Variant.STRING);
    colCUPL.setCaption("CUPL Dep");
    colCUPL.setColumnName("cupl");
    colCUPL.setDataType(Variant.STRING);
    colOWN.setCaption("OWN");
    colOWN.setColumnName("own");
    colOWN.setDataType(Variant.STRING);
    colPC.setCaption("Payments/Collections");
    colPC.setColumnName("pc");
    colPC.setDataType(Variant.STRING);
    gcAccess.setDataSet(tdsAccess);
    gcAccess.setColumnCaptions(new String[]{"Operator","Operator Name","Branch","Account No","Account Name","Account Information","CUPL Dep","OWN","Payments/Collections"});
    tdsAccess.setColumns(new Column[]{colOpID,colOpNm,colIBT,colAcNo,colAcNm,colAcInfo,colCUPL,colOWN,colPC});
  }
  
  /**
   * Every operator's report is fetched and rendered before the preview opens with cVas as
   * getOprAccAccess left it.
   */
  void printOprAccAccess() {
    getOprAccAccess();
    pFrame frmPrintAcc = new pFrame(cVas);
    frmPrintAcc.setVisible(true);
  }
  
  /**
   * Renders whatever rows tdsAccess holds now, under a header with the customer, the signed-on
   * user and the given operator. The pages are stored at cVas[count], so count must stay below
   * cVas.length.
   */
  void printOpr(String OperID, String OperNm, int count){
    SBPrintParams prnParameters = new SBPrintParams();
    prnParameters.setOrientation(0);
    prnParameters.alignCaption(2);
    prnParameters.startGroup();
    prnParameters.addParam("Customer No", SBUser.getCustomerID());
    prnParameters.newLine();
    prnParameters.addParam("User",SBUser.getUser());
    prnParameters.addParam("",SBUser.getUserName());
    prnParameters.newLine();
    prnParameters.addParam("Operator ID", OperID);
    prnParameters.addParam("", OperNm);
    prnParameters.addBlankLine(1);
    prnParameters.endGroup();
    prnParameters.setTITLE("OPERATOR ACCOUNT ACCESS");
    prnParameters.alignCaption(2);
    prnParameters.addBlankLine(1);
    // 06 and 03 are octal literals but equal 6 and 3, so the widths are 5, 30, 6, 17, 30, 3, 3, 3,
    // 3.
    GridInfo g = new GridInfo(gcAccess);
    g.addColWidth(5);
    g.addColWidth(30);
    g.addColWidth(06);
    g.addColWidth(17);
    g.addColWidth(30);
    g.addColWidth(03);
    g.addColWidth(03);
    g.addColWidth(03);
    g.addColWidth(03);
    prnParameters.addGRID(g);
    prnParameters.setTEXT("** END OF REPORT **",1);
    printFrame pF = new printFrame( prnParameters, false );
    cVas[count] = (PrintCanvas[]) pF.getCanvas();
  }
  
  private void getOprAccAccess() {
    // Back-end fields are space-padded to fixed lengths, with user and operator IDs at 5
    // characters.
    Vector vOper = new Vector(250, 2);
    SBParams parms = new SBParams();
    Session.showStatusMsg("Getting Operator Name... ");
    parms.setMessageId("N GET OPER INFORMATION");
    parms.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
    parms.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
    SBData data = BebSession.getSBOrbClient(parms).getData(parms);
    if (!data.hasError()) {
      // The reply alternates operator ID and name, so six elements give three operators and a cVas
      // of length 3.
      vOper.removeAllElements();
      for(Enumeration e = data.elements(); e.hasMoreElements();)
        vOper.addElement(((String)e.nextElement()).trim());
      vOper.trimToSize();
      cVas = new PrintCanvas[vOper.size()/2][];
    } else {
      // On failure vOper stays empty, the loop below does not run and cVas is not assigned here.
      err = true;
      Session.showStatusMsg(" ");
      SBException.showError(data.getError());
    }
    
    int count = 0;
    for (int i = 0; i < vOper.size(); i+=2) {
      String OpID = (String)vOper.elementAt(i);
      String OprNm = (String)vOper.elementAt(i+1);
      
      SBParams parmsPC = new SBParams();
      Session.showStatusMsg("Getting Operator Account Access for operator "+OpID);
      parmsPC.setMessageId("N OPERATOR ACCOUNT ACCESS REPORT");
      parmsPC.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
      parmsPC.addParam("OPER-ID", SBUtils.RPAD(OpID,5,' '));
      parmsPC.addParam("RESTART-KEY", SBUtils.RPAD(" ",23,' '));
      parmsPC.addParam("EOF", "N");
      SBData dataAc = BebSession.getSBOrbClient(parmsPC).getData(parmsPC);
      if (!dataAc.hasError()) {
        try {
          tdsAccess.open();
          // count advances only after printOpr returns, so if either exception is caught, the next
          // operator reuses the same slot.
          tdsAccess.setSBData(dataAc,true);
          printOpr(OpID, OprNm, count);
          count++;
        } catch(DataSetException e) {
          SBException.showError(e);
        } catch(NullPointerException e) {
          SBException.showError(e);
        }
        Session.showStatusMsg(" ");
      } else {
        try {
          tdsAccess.open();
          // A failed fetch still yields a page for the operator from an emptied table, and err
          // records the failure.
          tdsAccess.deleteAllRows();
          printOpr(OpID, OprNm, count);
          count++;
          err = true;
        } catch(DataSetException e) {
          SBException.showError(e);
        } catch(NullPointerException e) {
          SBException.showError(e);
        }
        Session.showStatusMsg(" ");
      }
    }
  }
}
