/*
 * Lays out a search-result grid as printable statement pages and opens them in a print preview.
 * Each page is a fresh CFCStmntSearch header that repeats the same search criteria and print date.
 * Rows are written with addStatementItem, and a return value of 0 marks the current page as full,
 * so the next grid row first closes that page and starts another. Once all rows are placed, the
 * last page is added and each page is given the final page count.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBForms.CFCStmntSearch;

public class VostroTrnStmntSearchPrnt
{
	public VostroTrnStmntSearchPrnt (String fromTrnDate,
									String toTrnDate,
									String fromValueDate,
									String toValueDate,
									String fromAmount,
									String toAmount,
									String trnNo,
									String relTrnNo,
									String dbCr,
									String date,
									JSBDisplayGridColumn gridData)
	{
		// One-based number of the page being filled; the To page field stays blank until the total
		// is known.
		int countPages = 1;
		CFCStmntSearch header = new CFCStmntSearch ();
		header.txfFromTrnDate.setText(fromTrnDate);
		header.txfToTrnDate.setText(toTrnDate);
		header.txfFromValueDate.setText(fromValueDate);
		header.txfToValueDate.setText(toValueDate);
		header.txfFromAmount.setText(fromAmount);
		header.txfToAmount.setText(toAmount);
		header.txfTrn.setText(trnNo);
		header.txfRelTrn.setText(relTrnNo);
		header.txfDrCr.setText(dbCr);

		header.txfFromPage.setText(new Integer(countPages).toString());
		header.txfToPage.setText("");
		header.txfDate.setText(date);

		// addStatementItem returns 0 once the current page is full
		int k = 1;
		// Collects finished pages in order; the spare capacity is trimmed once the last page is
		// added.
		Vector printData = new Vector (999);
		try
		{
			int rows = gridData.getRowCount();
			JGridTableModelColumn aGrid;
			for (int i = 0; i < rows; i++)
			{
				// A full page is closed before the next row is written, so a page that fills on
				// the last row does not leave an empty trailing page.
				if (k == 0)
				{
					printData.addElement(header);
					header = new CFCStmntSearch ();
					countPages++;
					header.txfFromTrnDate.setText(fromTrnDate);
					header.txfToTrnDate.setText(toTrnDate);
					header.txfFromValueDate.setText(fromValueDate);
					header.txfToValueDate.setText(toValueDate);
					header.txfFromAmount.setText(fromAmount);
					header.txfToAmount.setText(toAmount);
					header.txfTrn.setText(trnNo);
					header.txfRelTrn.setText(relTrnNo);
					header.txfDrCr.setText(dbCr);

					header.txfFromPage.setText(new Integer(countPages).toString());
					header.txfToPage.setText("");
					header.txfDate.setText(date);
				}
				aGrid = (JGridTableModelColumn)gridData.getModel();
				k = header.addStatementItem(((String)aGrid.getValueAtFromData(i, "Account Number")),
										((String)aGrid.getValueAtFromData(i, "Currency")),
										((String)aGrid.getValueAtFromData(i, "Value Date")),
										((String)aGrid.getValueAtFromData(i, "Entry Date")),
										((String)aGrid.getValueAtFromData(i, "Deal No")),
										((String)aGrid.getValueAtFromData(i, "Dr / Cr")),
										((String)aGrid.getValueAtFromData(i, "Transaction Reference Number")),
										((String)aGrid.getValueAtFromData(i, "Amount")));
				// A related reference, when present, is printed on its own line under the row in
				// the reference column, with blanks elsewhere. Additional information is handled
				// the same way below.
				if(!(aGrid.getValueAtFromData(i, "Related Transaction Reference Number").equals("")))
				{
					k = header.addStatementItem(	" ",
										" ",
										" ",
										" ",
										" ",
										" ",
										((String)aGrid.getValueAtFromData(i, "Related Transaction Reference Number")),
										" ");
				}
				if(!(aGrid.getValueAtFromData(i, "Additional Information").equals("")))
				{
					k = header.addStatementItem(	" ",
										" ",
										" ",
										" ",
										" ",
										" ",
										((String)aGrid.getValueAtFromData(i, "Additional Information")),
										" ");
				}
			}
		}
		catch (Exception e)
		{
			// A failure while reading the grid stops further rows, but the pages built so far are
			// still completed and shown.
			e.printStackTrace();
		}
		printData.addElement(header);
		printData.trimToSize();
		JPanel[] pageFrames = new JPanel[printData.size()];

		for (int i = 0; i < printData.size(); i++)
		{
			CFCStmntSearch tempFrame = (CFCStmntSearch) printData.elementAt(i);
			// Every page gets the same total, so the second of three pages shows 2 in From page
			// and 3 in To page.
			tempFrame.txfToPage.setText(new Integer(printData.size()).toString());
			pageFrames[i] = tempFrame;
		}
		new printForm (this, pageFrames, true).setVisible(true);
    }
}
