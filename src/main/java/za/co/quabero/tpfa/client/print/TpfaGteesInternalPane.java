/*
 * Lays out the internal guarantees summary report for printing, spreading each agent's header row
 * and guarantee grid over numbered pages held in the inherited pageVec, then adding a totals
 * footer and header values read from the summary view. getNumberOfGridPages walks the agents in
 * order. For each one it writes a header with getAgentData, fills the free rows of the current
 * page, and spills any leftover rows onto whole and partial new pages, updating rowsTaken and
 * startPage as it goes. buildGridFooter renders a totals list as HTML rows, reading it by position
 * in the order getGridFooter builds it.
 */
package za.co.quabero.tpfa.client.print;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import za.co.quabero.tpfa.client.valueobject.GetTpfaInternalAgentVO;
import za.co.quabero.tpfa.client.views.TpfaGteesInternalSummaryView;

public class TpfaGteesInternalPane extends TpfaPanelPrintablePane{


	/**
	 * Same view that is handed to the superclass, kept with its own type so its totals, filter and
	 * report date/time getters can be called.
	 */
	TpfaGteesInternalSummaryView internalSummaryPanel;
	/**
	 * @param viewpanel This object contains method to get all details required 
	 * @param copyType This object contains the type of Report to be printed   
	 * */
	public TpfaGteesInternalPane(TpfaGteesInternalSummaryView viewpanel,String copyType,int headerGridlength) {
		super(viewpanel,copyType,headerGridlength);
		this.internalSummaryPanel = (TpfaGteesInternalSummaryView)viewpanel;
	}

	/**
	 * Overrides method in superclass.
	 * Spreads the agent headers and guarantee rows of each agent over the pages.
	 */
	protected void getNumberOfGridPages( List objectsList,int pageLength) {
		// headerGridpages tracks the last page the current agent reached and currentPage the page
		// being written; both start at the inherited startPage.
		int headerGridpages = startPage;
		int gridStart = 0;
		int headerRows = 0;
		int noOfPages = 1;
		int currentPage = startPage;
		int extraRows = 0;
		// Opens the Vector for the starting page; every later move to a new page adds another, and
		// pageVec.get(page) relies on an entry existing for each page index written to.
		pageVec.add( new Vector() );
		rowsTaken = rowsTaken + 2;

		for ( int i = 0; i < objectsList.size(); i++ ) {

			GetTpfaInternalAgentVO o = (GetTpfaInternalAgentVO) objectsList.get( i );
			// The agent's header row is added before its grid rows, so it lands on the page where
			// that agent's grid starts.
			getAgentData( currentPage, o );
			rowsTaken = rowsTaken + 2; // rows taken up by the header - gap row in between
			++rowsTaken;
			Vector gridData = formatGridData( o.getGteeList(), printableColumns );
			// Only the last agent must leave 4 extra rows free for its whole grid to stay on the
			// current page.
			if ( i == objectsList.size() - 1 ) //last row
				extraRows = 4;
			else
				extraRows = 0;
			// If the grid fits in the free rows it all goes here; otherwise this page is filled
			// and the rest overflows. Example: pageLength 40, rowsTaken 10, 75 grid rows, not the
			// last agent: 75 > 30, so rows 0..29 go here and 45 are left; one full page takes rows
			// 30..69, a final page takes 70..74, and rowsTaken ends at 5 then 7.
			if ( gridData.size() + extraRows <= pageLength - rowsTaken )
				firstPageRows = gridData.size();
			else
				firstPageRows = pageLength - rowsTaken;
			gridStart = 0;
			int gridEnd = firstPageRows - 1;
			// gridStart and gridEnd are inclusive indexes into gridData.
			addGridRowsToPage( currentPage, gridStart, gridEnd, gridData );
			rowsTaken += firstPageRows;

			if ( gridData.size() <= firstPageRows ) {
				// The grid ended on this page, so 2 gap rows are counted after it.
				rowsTaken += 2;
			} else {
				int nextPageRows = gridData.size() - firstPageRows;

				// Whole pages are added only when the overflow is at least one page, and each
				// new page gets a full pageLength of rows.
				if ( nextPageRows >= pageLength ) {
					// nextPageRows / pageLength full pages follow, numbered from startPage + 1 up
					// to headerGridpages.
					noOfPages += nextPageRows / pageLength;
					headerGridpages = startPage + nextPageRows / pageLength;
					startPage++;
					for ( currentPage = startPage; currentPage <= headerGridpages; currentPage++ ) {
						Vector fees = new Vector();
						gridStart = gridEnd + 1;
						// Each full page continues from the row after the previous page's last row
						// and takes exactly pageLength rows, which is why rowsTaken is set to a
						// full page.
						gridEnd = gridStart + ( pageLength - 1 );
						rowsTaken = pageLength;
						pageVec.add( new Vector() );
						addGridRowsToPage( currentPage, gridStart, gridEnd, gridData );
					}
				}

				// Any remainder goes on one more page after the full ones; with 45 rows left and
				// pageLength 40 that is 5 rows starting at gridEnd + 1.
				if ( nextPageRows % pageLength != 0 ) {
					noOfPages++;
					lastPageRows = nextPageRows % pageLength;
					gridStart = gridEnd + 1;
					int lastRow = gridStart + lastPageRows - 1;
					headerGridpages++;
					// headerGridpages now names the last page used, which the page-break check
					// below and the next agent start from.
					currentPage = headerGridpages;
					pageVec.add( new Vector() );
					rowsTaken = lastPageRows;
					addGridRowsToPage( currentPage, gridStart, lastRow, gridData );
					rowsTaken += 2;
				}
			}
			int setFooter = 0;
			// If fewer than 6 rows would be free after this agent, the next agent starts on a
			// fresh page that already counts 2 rows.
			if (( rowsTaken + 6 ) > pageLength ) {
				headerGridpages = ++startPage;
				currentPage = headerGridpages;
				gridStart = 0;
				setFooter = 0;
				rowsTaken = 2;
				pageVec.add( new Vector() );
			}
			// The next agent continues on the last page this one reached.
			startPage = headerGridpages;
		}
		// Totals go on the page being written when the loop ends; with an empty list that is
		// startPage.
		getGridFooter( currentPage );
	}	

	/**
	 * Adds a three-cell header row (agent, exposure, limit) to the given page; getExposure and
	 * getLimit must not return null because toString is called on them.
	 */
	private void getAgentData(int headerGridpages, GetTpfaInternalAgentVO vObj) {

		String[] data = new String[3];

		data[0]= vObj.getAgent();
		data[1] = vObj.getExposure().toString();
		data[2] = vObj.getLimit().toString();
		((Vector) pageVec.get( headerGridpages )).add(data );
	}

	/**
	 * Gets called in getNumberOfGridPages to add the grid footer totals.
	 * @param gridStart Index of the page the footer is added to.
	 * */
	protected void getGridFooter( int gridStart ) {
		// Totals are stored by position: 0 maximum amount, 1 amount payable, 2 previous day
		// balance, 3 exposure, 4 limit; buildGridFooter reads them by these indexes, so the order
		// must not change.
		ArrayList footer =new ArrayList();
		footer.add(internalSummaryPanel.getTotalMaximumAmount()); 
		footer.add(internalSummaryPanel.getTotalAmountPayable());
		footer.add(internalSummaryPanel.getTotalPrevDayBalance());
		footer.add(internalSummaryPanel.getTotalExposure()); 
		footer.add(internalSummaryPanel.getTotalLimit());
		((Vector) pageVec.get( gridStart )).add(footer);
	}
	
	/**
	 * Overrides the method in superclass
	 * Builds the totals footer of the table being printed
	 * @param summaryFooter The footer totals
	 */
	protected String buildGridFooter(List summaryFooter)
	    {	
	        // Builds a nested table with an "Amount" heading row and then three label/value rows;
	        // the first two rows also carry the exposure and limit totals from indexes 3 and 4,
	        // and the third is padded with empty cells.
	        StringBuffer sbHeader = new StringBuffer( "" );
	        sbHeader.append( "\n <tr><td>" );
	        sbHeader.append( "\n <table cellspacing=0 cellpadding=-4 width=\"100%\">" );
	        sbHeader.append( "\n <tr>" );
	        sbHeader.append( "\n <td width=70>&nbsp;</td></td><td>" );
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( "Amount" ).append( "</b></font></td> <td></td>" );
		    sbHeader.append( "\n <td></td><td width=200>&nbsp;</td>" );
	        sbHeader.append( "\n </tr>" );
	        sbHeader.append( "\n <tr>" );
			sbHeader.append( "\n <td width=70>&nbsp;</td>" );			
			sbHeader.append( "\n <td align=\"left\"><font face=arial size=1><b>" ).append( "Total - Maximum Amount:" ).append( "</b></font></td>" );				
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(0)).append( "</b></font></td>" );			
	        sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( "Total Exposure:" ).append( "</b></font></td>" );
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(3)).append( "</b></font></td>" );
			sbHeader.append( "\n <td width=200>&nbsp;</td>" );
	        sbHeader.append( "\n </tr>" );
	        sbHeader.append( "\n <tr>" );
			sbHeader.append( "\n <td width=70>&nbsp;</td>" );			
			sbHeader.append( "\n <td align=\"left\"><font face=arial size=1><b>" ).append( "Total - Amount Payable:" ).append( "</b></font></td>" );				
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(1)).append( "</b></font></td>" );			
	        sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( "Total Limit:" ).append( "</b></font></td>" );
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(4)).append( "</b></font></td>" );
			sbHeader.append( "\n <td width=200>&nbsp;</td>" );
	        sbHeader.append( "\n </tr>" );
	        sbHeader.append( "\n <tr>" );
			sbHeader.append( "\n <td width=70>&nbsp;</td>" );			
			sbHeader.append( "\n <td align=\"left\"><b><font face=arial size=1>" ).append( "Total - Previous Day Balance:" ).append( "</font></b></td>" );				
			sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(2)).append( "</b></font></td>" );			
			sbHeader.append( "\n <td>" ).append( " " ).append( "</td>" );
			sbHeader.append( "\n <td>" ).append( " " ).append( "</td>" );
			sbHeader.append( "\n <td width=200>&nbsp;</td>" );
	        sbHeader.append( "\n </tr>" );	              
	        sbHeader.append( "\n </table>" );
	        sbHeader.append( "\n </td></tr>" );
	        return sbHeader.toString();		
			
	    }
	
	

	/**
	 * Sets all values to be displayed on the print header to the page
	 */
	protected String[] getHeaderValues()
	{
		// Four entries in fixed order: a label, the filter value, the report date and the report
		// time.
		String[] headerData = new String[4];
	    headerData[0]= "Filter By:";
	    headerData[1]= internalSummaryPanel.getFilterBy();
	    headerData[2]= internalSummaryPanel.getReportDate();
	    headerData[3]= internalSummaryPanel.getReportTime();
	    return headerData;
	}
}
