/*
 * Lays out the guarantees summary report for printing, spreading each agent's guarantee grid over
 * numbered pages in the inherited pageVec and adding a three-value totals footer and a header that
 * carries the logged-in user id. getNumberOfGridPages walks the agents in order. It fills the free
 * rows of the current page, spills leftover rows onto whole and partial new pages, and updates
 * rowsTaken, startPage and the page counters as it goes. No per-agent header row is written here,
 * so each agent costs one row before its grid. buildGridFooter renders a totals list by position
 * in the order getGridFooter builds it.
 */
package za.co.quabero.tpfa.client.print;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.tpfa.client.valueobject.GetTpfaInternalAgentVO;
import za.co.quabero.tpfa.client.views.TpfaGteesSummaryReportView;

public class TpfaGteesSummaryPane extends TpfaPanelPrintablePane
{
	
	/**
	 * Same view passed to the superclass, kept with its own type so its totals and report
	 * date/time getters can be called.
	 */
	private TpfaGteesSummaryReportView summaryReportPanel;
	
	/**
	 * @param panel This object contains method to get all details required 
	 * @param copyType This object contains the type of Report to be printed   
	 * */
	public TpfaGteesSummaryPane(TpfaGteesSummaryReportView panel,String copyType,int headerGrid)
	{
		super(panel,copyType, headerGrid);
		this.summaryReportPanel =  (TpfaGteesSummaryReportView)panel;
		
	}

	/**
	 * Overrides method in superclass.
	 * Spreads the guarantee rows of each agent over the pages.
	 */
	protected void getNumberOfGridPages( List objectsList,int pageLength)
	{				
		int headerGridpages = startPage;
		int gridStart = 0;
		int headerRows = 0;
		int noOfPages = 1;
		int currentPage = startPage;
		int extraRows = 0;
		// Opens the Vector for the starting page; pageVec.get(page) needs an entry for each page
		// index written, so every move to a new page adds one.
		pageVec.add( new Vector() );
		rowsTaken = rowsTaken + 2;	
		
		for( int i=0; i < objectsList.size(); i++)
		{
			GetTpfaInternalAgentVO o = (GetTpfaInternalAgentVO)objectsList.get( i );
			// One row is counted ahead of each agent's grid.
			++rowsTaken;
			Vector gridData = formatGridData( o.getGteeList(), printableColumns );
			// Only the last agent needs 4 rows spare beyond its grid to keep it whole on this
			// page.
			if ( i == objectsList.size() - 1 ) //last row
				extraRows = 4;
			else
				extraRows = 0;
			// Example: pageLength 30, rowsTaken 10, 80 grid rows: 80 > 20, so rows 0..19 fill this
			// page and 60 remain; that is exactly two full pages (rows 20..49 and 50..79) with no
			// remainder page, leaving rowsTaken at 30.
			if ( gridData.size() + extraRows <= pageLength - rowsTaken )
				firstPageRows = gridData.size();
			else
			    firstPageRows = pageLength - rowsTaken;				    		
		    int gridEnd = firstPageRows - 1;			
			// gridStart and gridEnd are inclusive indexes into gridData.
			addGridRowsToPage( currentPage, gridStart, gridEnd, gridData );
		    rowsTaken += firstPageRows;
		    
		    if ( gridData.size() <= firstPageRows )
		    {
		    	// The grid ended on this page, so 2 gap rows are counted after it.
		    	rowsTaken += 2;
		    }
		    else
			{
		      	int nextPageRows = gridData.size() - firstPageRows;
	      	
		     	// Full pages are added only when at least one page of rows is left over.
		     	if ( nextPageRows >= pageLength )
			    {
		       		noOfPages += nextPageRows/pageLength ;
		     		// The full overflow pages are numbered startPage + 1 through headerGridpages.
		     		headerGridpages = startPage + nextPageRows/pageLength;
		     		startPage++;
		            for( currentPage = startPage ; currentPage<=headerGridpages; currentPage++)
		            {
		            	Vector fees = new Vector();
		        		gridStart = gridEnd + 1;
		        		// Each full page starts one row after the previous page's last row and
		        		// takes pageLength rows.
		        		gridEnd = gridStart + (pageLength - 1);
		        		rowsTaken = pageLength;
		        		pageVec.add( new Vector() );		         
		        		addGridRowsToPage( currentPage, gridStart, gridEnd, gridData );
		            }
				}
		
		    	// A partial page holds the remainder; rowsTaken is set to just those rows, with no
		    	// gap rows added here.
		    	if ( nextPageRows % pageLength != 0 )
		    	{
		           noOfPages++;
		           lastPageRows = nextPageRows % pageLength;
		           gridStart = gridEnd + 1;
		           int lastRow = gridStart + lastPageRows - 1;
		           headerGridpages++;
		           currentPage = headerGridpages;
		    	   pageVec.add( new Vector() );            	  
		           rowsTaken = lastPageRows;
		           addGridRowsToPage( currentPage, gridStart, lastRow, gridData );
		    	}
			}
			int setFooter=0;
            // With the 30-row example, 30 + 6 > 30, so the next agent begins on a new page that
            // already counts 2 rows.
            if ( (rowsTaken + 6) > pageLength) //will catch all possible rows
            {
             	headerGridpages = ++startPage;
            	currentPage = headerGridpages;
            	gridStart = 0;
            	setFooter=0;
            	rowsTaken= 2;
            	pageVec.add( new Vector() ); 
            }
            // The next agent continues from the last page this one reached.
            startPage = headerGridpages;            
		}
		// Totals are added to the page current when the loop ends; with an empty list that is
		// startPage.
		getGridFooter( currentPage );					
	}	

	/**
	 * Sets all values to be displayed on the print header to the page
	 */
	protected String[] getHeaderValues() {
		// Four entries in fixed order: the "User Id:" label, the user from SBUser, the report date
		// and the report time.
		String[] headerData = new String[4];
		headerData[0] = "User Id:";
		headerData[1] = SBUser.getUser();
		headerData[2] = summaryReportPanel.getReportDate();
		headerData[3] = summaryReportPanel.getReportTime();
		return headerData;
	}
	
	
    /**
     * Overrides the method in the superclass
     */
	protected void getGridFooter(int gridStart)
	{
		// Positions 0, 1 and 2 hold maximum amount, amount payable and previous day balance;
		// buildGridFooter reads them by these indexes.
		ArrayList footer =new ArrayList();
		footer.add(summaryReportPanel.getTotalMaximumAmount());
		footer.add(summaryReportPanel.getTotalAmountPayable());
		footer.add(summaryReportPanel.getTotalPrevDayBalance());			
		((Vector) pageVec.get( gridStart )).add(footer);
				
	}

	/**
	 * Overrides the method in superclass
	 * Builds the totals footer of the table being printed
	 * @param summaryFooter The footer totals
	 */
	protected String buildGridFooter(List summaryFooter)
    {	
        // Builds a nested table whose outer cell spans 2 columns, with an "Amount" heading row and
        // one label/value row each for indexes 0, 1 and 2.
        StringBuffer sbHeader = new StringBuffer( "" );
        sbHeader.append( "\n <tr><td colspan=2>" );
        sbHeader.append( "\n <table cellpadding=-4 width=\"100%\">" );
        sbHeader.append( "\n <tr>" );
        sbHeader.append( "\n <td width=70>&nbsp;</td></td><td>" );
		sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( "Amount" ).append( "</b></font></td> <td></td>" );
	    sbHeader.append( "\n <td></td><td width=200>&nbsp;</td>" );
        sbHeader.append( "\n </tr>" );
        sbHeader.append( "\n <tr>" );
		sbHeader.append( "\n <td width=70>&nbsp;</td>" );			
		sbHeader.append( "\n <td align=\"left\"><font face=arial size=1><b>" ).append( "Total - Maximum Amount:" ).append( "</b></font></td>" );				
		sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(0)).append( "</b></font></td>" );			
		sbHeader.append( "\n <td width=200>&nbsp;</td>" );
        sbHeader.append( "\n </tr>" );
        sbHeader.append( "\n <tr>" );
		sbHeader.append( "\n <td width=70>&nbsp;</td>" );			
		sbHeader.append( "\n <td align=\"left\"><font face=arial size=1><b>" ).append( "Total - Amount Payable:" ).append( "</b></font></td>" );				
		sbHeader.append( "\n <td align=\"right\"><font face=arial size=1><b>" ).append( summaryFooter.get(1)).append( "</b></font></td>" );			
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
}
