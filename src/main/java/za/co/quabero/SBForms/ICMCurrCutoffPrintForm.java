/*
 * Sets up a caller's grid component to print a report of ICM currency cutoff times, and supplies
 * the grid's four column headings.
 */
package za.co.quabero.SBForms;

import java.awt.BorderLayout;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBDisplayGridDataSet;

public class ICMCurrCutoffPrintForm
{

  private Vector headings = new Vector();

  public ICMCurrCutoffPrintForm(JSBDisplayGridDataSet aDataDisplay)
  {
    aDataDisplay.setLayout(new BorderLayout());

    // Setup for printing
    aDataDisplay.setShowPopup(true);
    aDataDisplay.setEnablePrint(true);
    aDataDisplay.setEnableExport(false);
    aDataDisplay.removeAddRowMenuItem();
    aDataDisplay.removeDeleteRowMenuItem();
    aDataDisplay.setOrientation(1);
    aDataDisplay.setReportTitle("ICM CURRENCY CUTOFF TIMES");
  }

  /**
   * Appends the four headings to the shared vector and returns that same vector, so calling it
   * twice returns eight entries with each heading repeated.
   */
  public Vector setColumnHeadings()
  {
    headings.addElement(new String("Currency Code"));
    headings.addElement(new String("Currency Description"));
    headings.addElement(new String("Release by this time today"));
    headings.addElement(new String("For value today/tom/spot"));

    return headings;
  }
}
