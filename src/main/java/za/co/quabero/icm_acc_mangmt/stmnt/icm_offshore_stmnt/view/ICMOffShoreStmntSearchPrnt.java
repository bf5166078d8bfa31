/*
 * Builds and shows a printout of the rows in the search grid's dataset. Rows are copied one at a
 * time into page forms whose headers repeat the search criteria, and a new page is started
 * whenever the current one reports it is full. Once every row is placed, each page gets the total
 * page count and the pages go to a print form.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.DataRow;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.OffShoreStmntSearch;

public class ICMOffShoreStmntSearchPrnt
{
	/**
	 * All the work is done in the constructor; the criteria strings are copied as text onto every
	 * page header.
	 */
	public ICMOffShoreStmntSearchPrnt(String fromTrnDate, String toTrnDate,
					String fromStmntNo, String toStmntNo, String fromAmount,
					String toAmount, String trn, String relTrn, String drCr,
					String date, ICMOffShoreStmntSearchGrid statementGrid)
	{
		// Holds the last value returned by addStatementItem; 0 means the page is full, so the next
		// line starts a new page. It starts at 1 so the first line goes on the first page.
		int pgCntr = 1;
		int pageNo = 1;

		OffShoreStmntSearch statementFrm = newPage(fromTrnDate, toTrnDate, fromStmntNo, toStmntNo, fromAmount, toAmount, trn, relTrn, drCr, date, pageNo);

		// Initial capacity only; the vector grows if needed and is trimmed after the loop.
		Vector<OffShoreStmntSearch> frames = new Vector<OffShoreStmntSearch>(999);

		try{
			int rows = statementGrid.tdsStatementDetls.getRowCount();
			for(int i = 0;i<rows;i++){
				if(pgCntr==0){
					frames.addElement(statementFrm);
					statementFrm = newPage(fromTrnDate, toTrnDate, fromStmntNo, toStmntNo, fromAmount, toAmount, trn, relTrn, drCr, date, ++pageNo);
				}
				DataRow btr = new DataRow(statementGrid.tdsStatementDetls);
				statementGrid.tdsStatementDetls.getDataRow(i,btr);

				// The argument order is not the grid's column order: the date comes before the
				// statement number. The amount uses BigDecimal.toString, so the display mask is
				// not applied and 1234.50 prints as "1234.50".
				pgCntr = statementFrm.addStatementItem(btr.getString("Account Number")
								,btr.getString("Currency")
								,btr.getString("Tran Date")
								,btr.getString("Statement Number")
								,btr.getString("Dr / Cr")
								,btr.getString("Reference")
								,btr.getBigDecimal("Amount").toString()
								);

				// A non-empty servicing reference adds a second line with only the reference
				// filled in. It goes through the same page-full check, so it may land on the next
				// page.
				if(!btr.getString("Servicing Reference").equals(""))
				{
					if(pgCntr==0){
						frames.addElement(statementFrm);
						statementFrm = newPage(fromTrnDate, toTrnDate, fromStmntNo, toStmntNo, fromAmount, toAmount, trn, relTrn, drCr, date, ++pageNo);
					}
							pgCntr = statementFrm.addStatementItem(" "
																,	" "
																,	" "
																,	" "
																,	" "
																,	btr.getString("Servicing Reference")
																,	" "
																);

				}
			}
		}catch(Exception e){
			// An error part-way through stops the printout, so an incomplete statement is not printed.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "The statement could not be built completely and will not be printed.\n" + e
				, "Print Statement", JOptionPane.ERROR_MESSAGE);
			return;
		}

		/*Add the last frame to the vector*/
		frames.addElement(statementFrm);
		// The last page is always added, so a dataset with no rows still prints one page that
		// holds only the criteria.
		frames.trimToSize();

		/*Create an array the size of the number of frames to be displayed*/
		JPanel[] pages = new JPanel[frames.size()];

		/*Add all the pages that you've created to the array*/

		for (int i = 0; i < frames.size(); i++)
		{
			OffShoreStmntSearch tmpPnl = (OffShoreStmntSearch) frames.elementAt(i);
			// The total is known only once every page is built, so with three pages each reads 1,
			// 2 or 3 of 3.
			tmpPnl.txfToPage.setText(new Integer(frames.size()).toString());
			pages[i] = tmpPnl;
		}

		/*Create a printForm object and have it print the pages passed to it(Array)*/
		printForm ipf = new printForm(this,pages,true,0);
		ipf.setVisible(true);

	}

	// A new page with the search criteria header and its page number.
	private static OffShoreStmntSearch newPage(String fromTrnDate, String toTrnDate,
					String fromStmntNo, String toStmntNo, String fromAmount,
					String toAmount, String trn, String relTrn, String drCr,
					String date, int pageNo)
	{
		OffShoreStmntSearch statementFrm = new OffShoreStmntSearch();
		statementFrm.txfFromTrnDate.setText(fromTrnDate);
		statementFrm.txfToTrnDate.setText(toTrnDate);
		statementFrm.txfFromStmntNo.setText(fromStmntNo);
		statementFrm.txfToStmntNo.setText(toStmntNo);
		statementFrm.txfFromAmount.setText(fromAmount);
		statementFrm.txfToAmount.setText(toAmount);
		statementFrm.txfTrn.setText(trn);
		statementFrm.txfRelTrn.setText(relTrn);
		statementFrm.txfDrCr.setText(drCr);
		statementFrm.txfFromPage.setText(new Integer(pageNo).toString());
		// Left blank here; it is filled with the total page count after all pages are built.
		statementFrm.txfToPage.setText("");
		statementFrm.txfDate.setText(date);
		return statementFrm;
	}
}
