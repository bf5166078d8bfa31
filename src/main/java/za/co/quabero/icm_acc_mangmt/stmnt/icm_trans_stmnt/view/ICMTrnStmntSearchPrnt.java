/*
 * Builds a paged printout of the statement search results and opens it in a print form. The
 * constructor walks the grid rows in order and writes each row onto CFCStmntSearch pages as a main
 * line. Optional extra lines hold the related transaction reference and the additional
 * information. newPage creates each page pre-filled with the search criteria and its page number.
 * Once every row is placed, each page gets the total page count, and the pages go to printForm in
 * order.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBForms.CFCStmntSearch;

public class ICMTrnStmntSearchPrnt {

    public ICMTrnStmntSearchPrnt( String fromTrnDate,  String toTrnDate,  String fromValueDate, String toValueDate
        , String fromAmount, String toAmount, String trn, String relTrn
        , String drCr, String date, JSBDisplayGridColumn grid) {
        // itemAdded starts at 1 so the first line goes onto the first page; topos is the running
        // page number, incremented each time a page is started.
        int itemAdded = 1;
        int topos = 1;
        CFCStmntSearch stmnt = newPage(fromTrnDate, toTrnDate, fromValueDate, toValueDate, fromAmount, toAmount, trn, relTrn, drCr, date, topos);
        
        // Holds finished pages in order; 999 is only the initial capacity, trimmed once all pages
        // are known.
        Vector stmnts = new Vector(999);
        try {
            int rows = grid.getRowCount();
            for (int x = 0; x < rows; x++) {
                // previous add returned 0: close this page and start a new one
                if (itemAdded == 0) {
                    stmnts.addElement(stmnt);
                    stmnt = newPage(fromTrnDate, toTrnDate, fromValueDate, toValueDate, fromAmount, toAmount, trn, relTrn, drCr, date, ++topos);
                }
                // Every value is looked up by column header text, so renaming a grid column breaks
                // the matching lookup here.
                JGridTableModelColumn model = (JGridTableModelColumn) grid.getModel();
                itemAdded = stmnt.addStatementItem(
                    (String) model.getValueAt(x, model.findColumn("Account Number"))
                    , (String) model.getValueAt(x, model.findColumn("Currency"))
                    , (String) model.getValueAt(x, model.findColumn("Value Date"))
                    , (String) model.getValueAt(x, model.findColumn("Entry Date"))
                    , (String) model.getValueAt(x, model.findColumn("Deal No"))
                    , (String) model.getValueAt(x, model.findColumn("Dr / Cr"))
                    , (String) model.getValueAt(x, model.findColumn("Transaction Reference Number"))
                    , (String) model.getValueAt(x, model.findColumn("Amount"))
                );
                // The related reference and the additional information each get their own line,
                // with only the reference column filled and blanks elsewhere. A null cell would
                // throw here and be handled by the catch below.
                if (!model.getValueAt(x, model.findColumn("Related Transaction Reference Number")).equals("")) {
                    // Each line checks the previous result first, so a page switch can also fall
                    // between lines of the same grid row.
                    if (itemAdded == 0) {
                        stmnts.addElement(stmnt);
                        stmnt = newPage(fromTrnDate, toTrnDate, fromValueDate, toValueDate, fromAmount, toAmount, trn, relTrn, drCr, date, ++topos);
                    }
                    itemAdded = stmnt.addStatementItem(
                        " "
                        , " "
                        , " "
                        , " "
                        , " "
                        , " "
                        , (String) model.getValueAt(x, model.findColumn("Related Transaction Reference Number"))
                        , " "
                    );
                }
                if (!model.getValueAt(x, model.findColumn("Additional Information")).equals("")) {
                    if (itemAdded == 0) {
                        stmnts.addElement(stmnt);
                        stmnt = newPage(fromTrnDate, toTrnDate, fromValueDate, toValueDate, fromAmount, toAmount, trn, relTrn, drCr, date, ++topos);
                    }
                    itemAdded = stmnt.addStatementItem(
                        " "
                        , " "
                        , " "
                        , " "
                        , " "
                        , " "
                        , (String) model.getValueAt(x, model.findColumn("Additional Information"))
                        , " "
                    );
                }
            }
        }
        catch (Exception ex) {
            // An error part-way through stops the printout, so an incomplete statement is not printed.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "The statement could not be built completely and will not be printed.\n" + ex
                , "Print Statement", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The last page is added here because the loop only closes a page when a following line
        // needs a new one; with an empty grid this is the single page printed.
        stmnts.addElement(stmnt);
        stmnts.trimToSize();
        JPanel[] panels = new JPanel[stmnts.size()];
        for (int x = 0; x < stmnts.size(); x++) {
            stmnt = (CFCStmntSearch)stmnts.elementAt(x);
            // The total is known only now, so every page's to-page field is set after the loop;
            // with three pages, each shows 3 beside its own number 1, 2 or 3.
            stmnt.txfToPage.setText(new Integer(stmnts.size()).toString());
            panels[x] = stmnt;
        }
        printForm printform = new printForm(this, panels, true);
		printform.setVisible(true);
    }

    /**
     * Returns a new page with the criteria copied in and its page number set; the to-page field
     * stays blank until the constructor fills in the total.
     */
    private static CFCStmntSearch newPage(String fromTrnDate, String toTrnDate, String fromValueDate, String toValueDate
        , String fromAmount, String toAmount, String trn, String relTrn, String drCr, String date, int topos) {
        CFCStmntSearch stmnt = new CFCStmntSearch();
        stmnt.txfFromTrnDate.setText(fromTrnDate);
        stmnt.txfToTrnDate.setText(toTrnDate);
        stmnt.txfFromValueDate.setText(fromValueDate);
        stmnt.txfToValueDate.setText(toValueDate);
        stmnt.txfFromAmount.setText(fromAmount);
        stmnt.txfToAmount.setText(toAmount);
        stmnt.txfTrn.setText(trn);
        stmnt.txfRelTrn.setText(relTrn);
        stmnt.txfDrCr.setText(drCr);
        stmnt.txfFromPage.setText(new Integer(topos).toString());
        stmnt.txfToPage.setText("");
        stmnt.txfDate.setText(date);
        return stmnt;
    }
     
}
