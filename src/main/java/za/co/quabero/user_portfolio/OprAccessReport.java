/*
 * Fetches the per-account operator access report as soon as the panel is constructed and turns the
 * reply into an HTML print layout. getData sends the request and, when there is no error, passes
 * the reply to printReport. printReport reads a fixed header, then sorts the remaining lines into
 * separators, headings and three-cell data rows. It hands the result to DcmPrint.
 */
package za.co.quabero.user_portfolio;

import java.util.Enumeration;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class OprAccessReport extends PrintPanelTemplate {

  private static final long serialVersionUID = -6402090092535292241L;

  public OprAccessReport ( ) {
    getData();
  }


  private void getData(){
    Session.showStatusMsg ("Getting Operator Account Access Report per Account");
    SBParams parms = new SBParams();
    parms.setMessageId("N OPERATOR ACCESS REPORT PER ACCOUNT");
    parms.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
    parms.addParam("OPER-ID",SBUtils.RPAD(SBUser.getOperID(),5,' '));

    parms.addParam("RESTART-KEY",SBUtils.RPAD(" ",43,' '));
    parms.addParam("EOF","N");
    SBData data = BebSession.getSBOrbClient(parms).getData(parms);
    if (data.hasError()){
      Session.showStatusMsg(" ");
      SBException.showError(data.getError());
    } else {
      printReport(data);
    }
  }

  private void printReport(SBData data){
    Enumeration e = data.elements();
    // The reply must start with at least four elements: the user, the operator ID, one skipped
    // value and the operator name.
    String temp, userIns = ((String)e.nextElement()).trim();
    String operID = ((String)e.nextElement()).trim();
    e.nextElement();

    HtmlPrintParams prnParameters = new HtmlPrintParams();
    prnParameters.setOrientation(1);
    prnParameters.setTITLE("OPERATOR ACCESS REPORT PER ACCOUNT");
    prnParameters.newLine();
    prnParameters.addBlankLine(1);
    prnParameters.startGroup();
    prnParameters.addParam("",userIns);
    prnParameters.newLine();
    prnParameters.addParam("", operID);
    prnParameters.newLine();
    String operNam = (String)e.nextElement();
    prnParameters.addParam("", operNam.trim());
    prnParameters.endGroup();

    // tracker stays 0 until the first separator, so any text before it adds only an empty line.
    // row counts the data rows in the currently open row group.
    int tracker = 0; // 1=heading line expected, 2=data rows
    int row = 0;
    prnParameters.startGroup();
    while (e.hasMoreElements()) {
      temp = ((String)e.nextElement()).trim();;
      if (temp.isEmpty())
        continue;
      prnParameters.newLine();
      // An all-'=' line closes any open row group, is cut to at most 100 characters and marks the
      // next line as a heading.
      if (temp.matches("=+")) {// = line
        if (row != 0) {
          row = 0;
          prnParameters.endGroup();
        }
        temp = temp.substring(0,Math.min(100, temp.length()));
        prnParameters.addParam("", temp);
        tracker = 1;      // flag beginning new group
        continue;
      } else if (temp.matches("-+")) {// - line
        if (row != 0) {
          row = 0;
          prnParameters.endGroup();
        }
        prnParameters.addParam("", temp);
        tracker = 2;
        continue;
      }
      if (tracker==1) {
        prnParameters.addParam("", temp);
        tracker = 2;    // heading written, data rows follow
        continue;
      }
      // Each data row takes three elements: this line plus the next two, unchecked, or empty
      // strings once the reply runs out. After a dashed line, a, b, c, d gives rows "a b c" and
      // "d" with two blanks.
      if (tracker==2){
        if (row == 0) {
          prnParameters.startGroup();
          prnParameters.alignCaption(0);
        }
        prnParameters.addParam("", temp);
        prnParameters.addParam("",(e.hasMoreElements())?((String)e.nextElement()).trim():"");
        prnParameters.addParam("",(e.hasMoreElements())?((String)e.nextElement()).trim():"");
        row++;
      }
    }
    prnParameters.endGroup();

    prnParameters.newLine();
    prnParameters.addBlankLine(1);
    prnParameters.setTEXT("*** END OF REPORT ***",1);
    new DcmPrint(this,prnParameters);
  }
}
