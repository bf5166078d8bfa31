/*
 * Builds a printable, multi-page interest statement and shows it in a printForm, with all of the
 * work done in the constructor. Months are read from the statement from index getTotalMonths()
 * down to 1, and each month adds a heading, its interest lines and its adjusted figures to the
 * current CFCInterestStmnt form. When that form's newPage() returns true, the form is sized,
 * stored, and replaced by a fresh form carrying the same header fields. The last form receives the
 * overall trailer, and once the page count is known every form is stamped with it.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.CFCInterestStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.datamodel.ICMInterestStatement;
import za.co.quabero.orb.SBData;

public class ICMInterestStmntPrint extends Object {
  String[] sMonth = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

  public ICMInterestStmntPrint(ICMInterestStatement statement, String currency, String accountNo, String sDate, String custName) {
    String adjCR, adjDR, adjNett, currInt, nettInt;
    String mon;
    SBData tmpVector;
    Enumeration tmpEnum;
    int i = 0, rollOverCnt = 1;
    Vector pages = new Vector(999);
    JPanel[] arr;
    SBData data = new SBData();
    CFCInterestStmnt page = new CFCInterestStmnt();
    // set initial page details
    page.txfCurrency.setText(currency);
    page.txfAccountNo.setText(accountNo);
    page.txfCustName.setText(custName);
    // i is still 0 here, so the first page is numbered 1; rollOverCnt tracks the later page
    // numbers.
    page.txfFromPage.setText(new Integer(i+1).toString());
    // The "to" page stays blank until every page exists and the total is known.
    page.txfToPage.setText("");
    page.txfStatementDate.setText(sDate);
    // set variables for loop
    i = statement.getTotalMonths();
    // If getTotalMonths() is 0 the loop is skipped, and a single page holds only the header and
    // the trailer.
    while (i > 0) {
      if (page.newPage()) {
        page.setPanelSizeEqual();
        pages.addElement(page);
        page = new CFCInterestStmnt();
        page.txfCurrency.setText(currency);
        page.txfAccountNo.setText(accountNo);
        page.txfCustName.setText(custName);
        rollOverCnt++;
        page.txfFromPage.setText(new Integer(rollOverCnt).toString());
        page.txfToPage.setText("");
        page.txfStatementDate.setText(sDate);
      }
      // getMonth must return a value from 1 to 12; for example, 3 maps to sMonth[2], "March".
      mon = sMonth[statement.getMonth(i) - 1];
      page.getNewStatement(mon);
      tmpVector = statement.getStatement(i);
      tmpEnum = tmpVector.elements();
      // The month's vector is read three elements at a time as description, rate and interest, so
      // its length must be a multiple of three.
      while (tmpEnum.hasMoreElements()) {
        String desc = (String)tmpEnum.nextElement();
        String rate = (String)tmpEnum.nextElement();
        String intr = (String)tmpEnum.nextElement();
        page.addInterestItem(desc, rate, intr);
      }
      adjCR = statement.getAdjCR(i);
      adjDR = statement.getAdjDR(i);
      adjNett = statement.getAdjNett(i);
      page.addAdjustedInt(adjCR, adjDR, adjNett);
      i--;
    }

    adjCR = statement.getAdjInterest();
    currInt = statement.getCurrInterest();
    nettInt = statement.getNettInterest();
    page.addTrailer(adjCR, currInt, nettInt);
    pages.addElement(page);
    // reduce the vector in size to the actual number of elements
    pages.trimToSize();
    // construct an array of JPanels
    arr = new JPanel[pages.size()];
    // fill the array with the jpanels in order from the vector of pages
    for (int j=0; j < pages.size(); j++) {
      page = (CFCInterestStmnt)pages.elementAt(j);
      // Every page gets the same total; with three pages, pages 1, 2 and 3 each show a "to" page
      // of 3.
      page.txfToPage.setText(new Integer(pages.size()).toString());
      arr[j]=page;
    }
    printForm printStmnt = new printForm(this, arr, true);
    printStmnt.setVisible(true);
  }
}
