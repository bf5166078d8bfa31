/*
 * Builds a paged printout of an interest statement and opens it in a print form. Months are laid
 * out one after another on CFCInterestStmnt pages. A new page with the same header fields starts
 * whenever the current page reports it is full. A trailer with the overall adjusted, current and
 * nett interest closes the last page. The total page count is known only once all pages exist, so
 * a final pass writes it into every page before the panels are handed to printForm.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.CFCInterestStmnt;
import za.co.quabero.orb.SBData;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.datamodel.VostroInterestStatement;

public class VostroInterestStmntPrint
{
  /**
   * Indexed by a 1-based month number minus one: getMonth returning 3 selects "March", and a value
   * outside 1 to 12 would throw ArrayIndexOutOfBoundsException.
   */
  String[] sMonth = {"January", "February", "March", "April", "May", "June",
                     "July", "August", "September", "October", "November",
                     "December"};

  
  public VostroInterestStmntPrint (VostroInterestStatement statement,
                                String currency, String accountNo, String reportDate, String custName)
  {
    // pageNo holds the number the next page will get; it is post-incremented each time a page
    // header is filled.
    int pageNo = 1;
    CFCInterestStmnt subs;
    int i = 1;
    int totalMonths;

    Vector vPages = new Vector(999);
    JPanel jp[];
    new SBData();
    
    subs = new CFCInterestStmnt();
    subs.txfCurrency.setText(currency);
    subs.txfAccountNo.setText(accountNo);
    subs.txfCustName.setText(custName);
    subs.txfFromPage.setText((new Integer(pageNo++)).toString());
    subs.txfToPage.setText("");
    subs.txfStatementDate.setText(reportDate);

    // Months are visited from getTotalMonths() down to 1; with zero months the loop is skipped,
    // and the single page holds only the header and the trailer.
    totalMonths = statement.getTotalMonths();
    while (totalMonths > 0)
    {
      // start a new page if the current one is full
      if (subs.newPage())
      {
        // size the finished page and add it to the vector
        subs.setPanelSizeEqual();
        vPages.addElement(subs);
        // get another for the new page
        subs = new CFCInterestStmnt();
        subs.txfCurrency.setText(currency);
        subs.txfAccountNo.setText(accountNo);
        subs.txfCustName.setText(custName);
        subs.txfFromPage.setText((new Integer(pageNo++)).toString());
        subs.txfToPage.setText("");
        subs.txfStatementDate.setText(reportDate);
      }
      // add the statement.
      subs.getNewStatement(sMonth[(statement.getMonth(totalMonths) - 1)]);

      // Items are stored flat in the month's Vector and taken three at a time per addInterestItem
      // call, so its size must be a multiple of three or nextElement throws
      // NoSuchElementException.
      Enumeration e = statement.getStatement(totalMonths).elements();
      while (e.hasMoreElements())
      {
        subs.addInterestItem((String)e.nextElement(), (String)e.nextElement(), (String)e.nextElement());
      }
      subs.addAdjustedInt(statement.getAdjCR(totalMonths),
                          statement.getAdjDR(totalMonths),
                          statement.getAdjNett(totalMonths));
      totalMonths--;
    }
    /*
     * Add trailer.
     */
    subs.addTrailer(statement.getAdjInterest(),
                    statement.getCurrInterest(),
                    statement.getNettInterest());
                    
    // add the final page
    vPages.addElement(subs);
    // After the trim, the vector's size is the page count, and each page gets it as its to-page
    // value; for example, pages 1, 2 and 3 all get 3.
    vPages.trimToSize();

    // create an array to pass
    jp = new JPanel[vPages.size()];
    // loop thru array
    for (i = 0; i < vPages.size(); i++)
    {
      // get next panel
      subs = (CFCInterestStmnt) vPages.elementAt(i);
      // update number of pages
      subs.txfToPage.setText((new Integer(vPages.size())).toString());
      jp[i] = subs;
    }

    // The print form receives this builder and the pages in order, and setVisible shows it before
    // the constructor returns.
    printForm pf = new printForm(this, jp, true);
    pf.setVisible(true);
  }

}
