package za.co.quabero.lmreport.client.common;

import java.util.ArrayList;

/**
 * Paginate the given record set.
 * 
 */
public class LMReportRecordPaginator {
	private ArrayList recordsSet = null;
	private boolean moreRecords;
	private boolean previousRecords;
	private int pageNumber = 1; /* pageNumber will always start at 1 */
	private int startRecordNumber;
	private int endRecordNumber;
	private int totalRecordCount;
	private int numberOfPages = 0;
	private int rowsOnPageLimit = LMReportConstants.MAX_ROWS;

	/** Creates a new instance of LMReportRecordPaginator */
	public LMReportRecordPaginator() {
	}

	private void setMoreRecords(boolean moreRecords) {
		this.moreRecords = moreRecords;
	}

	public boolean isMoreRecords() {
		return this.moreRecords;
	}

	private void setPreviousRecords(boolean previousRecords) {
		this.previousRecords = previousRecords;
	}

	public boolean isPreviousRecords() {
		return this.previousRecords;
	}

	/**
	 * Zero maps to page 1; negative values are stored as given.
	 */
	public void setPageNumber(int pageNumber) {
		if (pageNumber != 0)
			this.pageNumber = pageNumber;
		else
			this.pageNumber = 1;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	private void setStartRecordNumber(int startRecordNumber) {
		this.startRecordNumber = startRecordNumber;
	}

	/* one-based start row for display; equals the end row when the page is empty */
	public int getStartRecordNumber() {
		if(endRecordNumber > startRecordNumber)
			return (startRecordNumber + 1);
		else
			return (endRecordNumber);
	}

	private void setEndRecordNumber(int endRecordNumber) {
		this.endRecordNumber = endRecordNumber;
	}

	public int getEndRecordNumber() {
		return this.endRecordNumber;
	}

	public long getTotalRecordCount() {
		return this.totalRecordCount;
	}

	/**
	 * The list is kept by reference and its size is read once here, so later changes to the list
	 * are not reflected in the total.
	 */
	public void setRecordSet(ArrayList recordsSet) throws Exception {
		this.recordsSet = recordsSet;
		this.totalRecordCount = recordsSet.size();
	}

	public void setRowsOnPageLimit(int rowsOnPageLimit) throws Exception {
		this.rowsOnPageLimit = rowsOnPageLimit;
	}

	public int getRowsOnPageLimit() throws Exception {
		return this.rowsOnPageLimit;
	}

	public int getNumberOfPages() {
		return this.numberOfPages;
	}

	public int getNumberOfRows() {
		return this.totalRecordCount;
	}

	/**
	 * Retrieve the chunk of rows for the current page and record whether
	 * further or previous pages exist.
	 */
	public ArrayList retrieveRowsForPage() throws Exception {
		ArrayList allResults = new ArrayList();

		/* calculate the number of pages */
		calculateNumberOfPages(rowsOnPageLimit);
		/*
		 * SET the start and the finish rows using the non pageNumber +- 1
		 * style.
		 */
		if (getPageNumber() > getNumberOfPages())
			setPageNumber(getNumberOfPages());
		startRecordNumber = (rowsOnPageLimit * (getPageNumber() - 1));
		endRecordNumber = startRecordNumber + rowsOnPageLimit;

		// The last page may be short: with 75 records and 30 rows per page, page 3 copies indexes
		// 60 to 74 and the end is clamped to 75.
		if (endRecordNumber < totalRecordCount) {
			for (int index = startRecordNumber; index < endRecordNumber; index++) {
				allResults.add(recordsSet.get(index));
			}
		} else {
			for (int index = startRecordNumber; index < totalRecordCount; index++) {
				allResults.add(recordsSet.get(index));
			}
			setEndRecordNumber(totalRecordCount);
		}
		/*
		 * go to the last page when you get past it: set the page number to
		 * the max if it exceeds numberOfPages
		 */
		if (getPageNumber() > getNumberOfPages()) {
			/* no pages: fall back to the first page */
			if (getNumberOfPages() == 0) {
				setPageNumber(1);
			} else {
				setPageNumber(getNumberOfPages());
			}
		}

		/*
		 * moreRecords: inform the GUI whether a next page exists
		 */
		if (endRecordNumber >= totalRecordCount) {
			setMoreRecords(false);
		} else {
			setMoreRecords(true);
		}
		/*
		 * previousRecords: past the first page a previous link is expected
		 */
		if (getPageNumber() > 1) {
			setPreviousRecords(true);
		} else {
			setPreviousRecords(false);
		}

		return allResults;
	}

	/**
	 * Rounds up: 75 records at 30 per page give 2 full pages plus 1, so 3 pages; fewer records
	 * than one page, including none, count as 1 page.
	 */
	private void calculateNumberOfPages(int rowsPerPage) {
		// A zero argument falls back to the current page limit, so no division by zero happens
		// unless that limit is zero too.
		if (rowsPerPage == 0) {
			rowsPerPage = rowsOnPageLimit;
		}
		if (totalRecordCount < rowsPerPage) {
			numberOfPages = 1;
		} else {
			numberOfPages = totalRecordCount / rowsPerPage;
			if (totalRecordCount % rowsPerPage > 0) /* over the natural pages, append one. */
				numberOfPages++;
		}
	}
}
