/*
 * Loads the signed-in user's report profile from the server once a view registers, and uses it to
 * fill the view's report menu. Runs report searches, keeps a paginator over the results, and
 * serves pages, record counts and navigation flags to the view. Handles download requests and
 * removes local download files. Every server call goes through doAction, which turns any failure
 * into LMReportException. registerView must run before searchReports, because searches need
 * userProfile. The paging and count methods need a successful search first, because they read rp.
 * exportOptions is rebuilt on each search and filled as page rows are built.
 */
package za.co.quabero.lmreport.client.mvc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.lmreport.client.common.LMReportRecordPaginator;
import za.co.quabero.lmreport.common.LMReportDownloadVO;
import za.co.quabero.lmreport.common.LMReportException;
import za.co.quabero.lmreport.common.LMReportSearchCriteriaVO;
import za.co.quabero.lmreport.common.LMReportSearchResultsVO;
import za.co.quabero.lmreport.common.LMReportUserProfileVO;
import za.co.quabero.lmreport.common.LMReportVO;
import za.co.quabero.orb.SBHTTPClient;

public class LMReportModel {

	// ---------------------------------
	// Members
	// ---------------------------------
	private Log									log								= LogFactory.getInstance().getLogger(LMReportModel.class.getName());

	/**
	 * Set by registerView and used for the report menu and error dialogs, so it must be set before
	 * any server call that can fail.
	 */
	private LMReportView				view;

	/**
	 * Stays null until updateUserProfile has both filled the menu and received a profile;
	 * searchReports refuses to search while it is null.
	 */
	private LMReportUserProfileVO userProfile;

	private LMReportSearchResultsVO	resultsVO;

	// ---------------------------------
	// Constants
	// ---------------------------------
	private static final String	MONTHLY							= "Monthly";

	private static final String	YEARLY							= "Yearly";

	private static final String	CYCLE								= "Cycle";

	private static final String	DAILY								= "Daily";

	private static final String	ADHOC								= "Adhoc";

	private static final String	WEEKLY							= "Weekly";

	public static final String	ALL_REPORTS					= "ALL REPORTS";

	/**
	 * Joins a report id and an export key into one exportOptions key, for example "R01" and "PDF"
	 * give "R01~PDF".
	 */
	private static final String DELIM = "~";

	// ---------------------------------
	// Hashmap to store export file mappings
	// ---------------------------------
	private HashMap<String,String> exportOptions;

	// ---------------------------------
	// For paginator
	// ---------------------------------
	private int											rowsPerPage				= 0;

	/**
	 * Returned by getRowsPerPage while no download reply has set rowsPerPage to a non-zero value.
	 */
	private static final int				defaultRowsPerPage	= 20;

	/**
	 * Paginator of the last successful search; it is replaced only after a new search gets its
	 * first page.
	 */
	private LMReportRecordPaginator	rp;

	// ---------------------------------------
	// CONSTRUCTOR/EVENT REGISTRATION
	// ---------------------------------------

	/**
	 * Default constructor
	 */
	public LMReportModel() {
	}

	/**
	 * Event registration method
	 */
	public void registerView(LMReportView view) {
		this.view = view;
		// The view is stored first because updateUserProfile fills its menu and SystemError shows
		// dialogs through it.
		updateUserProfile();
	}

	// -------------------------------------------------------------------------------------------------
	// MODEL METHODS
	// -------------------------------------------------------------------------------------------------

	// ---------------------------------------
	// SEARCH IN REPORT LIBRARY
	// ---------------------------------------
	public Vector<Object> searchReports(String reportSelected, String from, String to) {

		// Replaced on every call, even when the search then fails, so export options from an
		// earlier search are dropped.
		exportOptions = new HashMap<String,String>();

		LMReportSearchCriteriaVO searchCriteria = new LMReportSearchCriteriaVO();
		resultsVO = new LMReportSearchResultsVO();

		Vector<Object> resultsArray = new Vector<Object>();

		if (userProfile == null) {
			SystemError(null);
			return resultsArray;
		}

		// Menu entries are key followed by trimmed value, and the same text is rebuilt here to
		// find the code, e.g. key "R01" and value "Sales " give "R01Sales". Only the first match
		// is used. If nothing matches, the criteria get an empty list. ALL_REPORTS sends null
		// report codes instead.
		if (!reportSelected.equals(ALL_REPORTS)) {
			ArrayList<String> reportCode = new ArrayList<String>();
			HashMap<String,String> reportCodes = userProfile.getReportCodes();
			Iterator<String> iter = reportCodes.keySet().iterator();
			String temp = null;
			while (iter.hasNext()) {
				temp = (String) iter.next();
				String myRep = "" + temp + (String) reportCodes.get(temp);
				myRep = myRep.trim();
				if (myRep.equals(reportSelected)) {
					reportCode.add(temp);
					break;
				}
			}
			searchCriteria.setReportCodes(reportCode);
		}
		else
			searchCriteria.setReportCodes(null);

		searchCriteria.setStartDate(from.trim());
		searchCriteria.setEndDate(to.trim());
		searchCriteria.setProductCodes(userProfile.getProductCodes());
		searchCriteria.setGroupCodes(userProfile.getGroupCodes());
		searchCriteria.setOperatorId(userProfile.getOperatorID());

		try {
			// A server reply of another type lands in the ClassCastException branch; other
			// failures are logged, shown in a dialog and an empty result is returned.
			ArrayList<LMReportVO> alResultsVO = ((LMReportSearchResultsVO) doAction(searchCriteria)).getReportVOList();

			// Starts at page one. The field is assigned only after the page is read, so a failure
			// keeps the previous paginator.
			LMReportRecordPaginator rp = new LMReportRecordPaginator();
			// A reply with no list at all is an empty result, not an error.
			rp.setRecordSet(alResultsVO != null ? alResultsVO : new ArrayList<LMReportVO>());
			rp.setPageNumber(1);
			ArrayList<Object> page = rp.retrieveRowsForPage();

			this.rp = rp;
			// Building the rows also records the export options of the reports on this page.
			resultsArray = setupResultArray(page);
		}
		catch (ClassCastException cce) {
			SystemError(null);
			log.debug("*** Search Error on Server : " + cce.getMessage());
			cce.printStackTrace();
		}
		catch (Exception e) {
			SystemError(null);
			log.debug("*** Search Error : " + e.getMessage());
			e.printStackTrace();
		}

		return resultsArray;
	}

	// ---------------------------------------
	// GET USERS REPORT
	// ---------------------------------------
	public String downloadReport(String reportIdSelect, String groupId, String startDate, String endDate, String selectProductId) {
		LMReportDownloadVO downloadVO = new LMReportDownloadVO();
		downloadVO.setReportID(reportIdSelect);
		downloadVO.setGroupID(groupId);
		downloadVO.setStartDate(startDate);
		downloadVO.setEndDate(endDate);
		downloadVO.setProductID(selectProductId);

		String downloadFilePath = null;
		try {
			// The reply replaces the request object, and its file path and page size are read from
			// it.
			downloadVO = (LMReportDownloadVO) doAction(downloadVO);
			downloadFilePath = downloadVO.getDownloadFilePath();

			// Kept for getRowsPerPage; zero means the default of 20 is used.
			rowsPerPage = downloadVO.getNumberOfRowsPerPage();
		}
		catch (ClassCastException cce) {
			log.debug("*** Download Error on Server : " + cce.getMessage());
			cce.printStackTrace();
			cleanUp(downloadFilePath);
		}
		catch (Exception e) {
			log.debug("*** Download Error : " + e.getMessage());
			e.printStackTrace();
			cleanUp(downloadFilePath);

		}
		// Null when the request or cast fails, since the path is assigned only from a successful
		// reply.
		return downloadFilePath;

	}

	// ---------------------------------------
	// GET USER PROFILE
	// ---------------------------------------
	public void updateUserProfile() {
		// The current user and operator id are the only fields sent. The server's reply supplies
		// the report, product and group codes.
		String user = SBUser.getUser();
		String operator = SBUser.getOperID();

		LMReportUserProfileVO userProfileVO = new LMReportUserProfileVO();
		userProfileVO.setUser(user);
		userProfileVO.setOperator(operator);

		try {
			userProfileVO = (LMReportUserProfileVO) doAction(userProfileVO);
			// getSortedMap returns its result in a TreeMap, which orders by key, so the menu
			// follows key order.
			HashMap<String,String> h = (HashMap<String,String>) userProfileVO.getReportCodes();
			TreeMap<String,String> tm = getSortedMap(h);

			ArrayList<String> al = new ArrayList<String>();
			int i = 0;
			Iterator<String> iter = tm.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = (String) tm.get(key);
				String disp = "";
				// Index i always equals the list size here, so each entry is appended. For
				// example, key "R01" and value " Sales " give "R01Sales".
				al.add(i, (key + value.trim()).trim());
				i++;
			}

			// The profile is kept only after the menu is filled; if this fails, userProfile stays
			// as before and may be null, which searchReports reports as a system error.
			view.populateReportsMenu(al);

			this.userProfile = userProfileVO;
		}
		catch (ClassCastException cce) {
			SystemError(null);
			log.debug("*** User Profile Error on Server : " + cce.getMessage());
			cce.printStackTrace();
		}
		catch (Exception e) {
			SystemError(null);
			log.debug("*** User Profile Error  : " + e.getMessage());
			e.printStackTrace();

		}

	}

	// ---------------------------------------
	// GET RELEVANT STYLESHEET
	// ---------------------------------------
	public String getStylesheet(String reportId, String groupId) {
		// Looks up by report id and group id joined with "~". The result is null when there is no
		// entry. exportOptions is null until searchReports has run.
		return (String) exportOptions.get(reportId+DELIM+groupId);
	}

	// ---------------------------------------
	// GET THE EXPORT OPTIONS
	// ---------------------------------------
	public HashMap<String,String> getExportOptions() {
		return exportOptions;
	}

	// ---------------------------------------
	// GET THE NEXT OR PREVIOUS RESULTS PAGE
	// ---------------------------------------
	public Vector<Object> navigateRecords(String browse) {

		Vector<Object> arr = new Vector<Object>();
		// Any text other than exactly "Next >>" moves back one page. The page number is not
		// bounded here; next() and previous() report whether a move is possible.
		if (browse.equals("Next >>"))
			rp.setPageNumber(rp.getPageNumber() + 1);
		else
			rp.setPageNumber(rp.getPageNumber() - 1);
		try {
			// On failure an empty vector is returned, but the page number has already changed.
			arr = setupResultArray(rp.retrieveRowsForPage());
		}
		catch (Exception e) {
			log.debug("Paginator error " + e.getMessage());
			e.printStackTrace();
		}

		return arr;
	}

	/**
	 * This and the four methods below delegate to rp, so they need a successful search first.
	 */
	public int getFirstRecord() {
		int first = rp.getStartRecordNumber();
		return first;
	}

	public int getLastRecord() {
		int last = rp.getEndRecordNumber();
		return last;
	}

	public int getTotalRecords() {
		int total = rp.getNumberOfRows();
		return total;
	}

	public boolean next() {
		return rp.isMoreRecords();
	}

	public boolean previous() {
		return rp.isPreviousRecords();
	}

	public int getRowsPerPage() {

		// Zero means no download reply has set a size yet.
		if (rowsPerPage == 0)
			return defaultRowsPerPage;
		else
			return rowsPerPage;
	}

	/**
	 * Shows one fixed message for every failure and, when a file name is given, deletes that file.
	 */
	public void SystemError(String fileName) {
		view.showMessageDialog("An error occurred obtaining the data. Please contact the Business Online helpdesk", "System Error");
		if (fileName != null)
			cleanUp(fileName);
	}

	// ---------------------------------------
	// CLEANUP OF DOWNLOAD FILE
	// ---------------------------------------
	public void cleanUp(String fileName) {
		// A null name is ignored. Only an existing file is deleted, and delete failures are logged
		// rather than thrown.
		if (fileName != null) {
			File f = null;
			try {
				f = new File(fileName);
			}
			catch (RuntimeException rtex) {
				rtex.printStackTrace();
				log.debug("Error creating file object" + rtex.getMessage());
			}
			if (null != f && f.exists()) {
				try {
					f.delete();
				}
				catch (Exception e) {
					e.printStackTrace();
					log.debug("Delete download file failed : " + e.getMessage());

				}
			}
		}

	}

	// ------------------------------------------------------------------------
	// PRIVATE METHODS
	// ------------------------------------------------------------------------

	// ---------------------------------------
	// SETUP RESULTS ARRAY OF ROWS
	// ---------------------------------------
	private Vector<Object> setupResultArray(ArrayList<Object> alResults) {
		Iterator<Object> iter = null;
		Vector<Object> arr = new Vector<Object>();

		// A null or empty page gives an empty vector.
		if (alResults != null && !alResults.isEmpty()) {
			// ---------------------------------------
			// GO THROUGH RESULTS AND POPULATE ARRAY
			// ---------------------------------------
			iter = alResults.iterator();

			while (iter.hasNext()) {
				LMReportVO resultVO = (LMReportVO) iter.next();
	
				// ---------------------------------------
				// CREATE SINGLE ROW
				// ---------------------------------------
				Vector<Object> row = new Vector<Object>();
	
				// Column order of each row: start date, end date, id, name, group name, frequency
				// label, group code, product id.
				row.add(0, resultVO.getStartDate().trim());
				row.add(1, resultVO.getEndDate().trim());
				row.add(2, resultVO.getId().trim());
				row.add(3, resultVO.getName().trim());
				row.add(4, resultVO.getGroupName().trim());
	
				// Single-letter frequency codes become display labels. An unrecognised code adds
				// nothing at index 5, so the add at index 6 throws IndexOutOfBoundsException,
				// which the calling method's catch handles.
				if (resultVO.getFrequency().equals("D"))
					row.add(5, DAILY);
				else if (resultVO.getFrequency().equals("M"))
					row.add(5, MONTHLY);
				else if (resultVO.getFrequency().equals("Y"))
					row.add(5, YEARLY);
				else if (resultVO.getFrequency().equals("W"))
					row.add(5, WEEKLY);
				else if (resultVO.getFrequency().equals("A"))
					row.add(5, ADHOC);
				else if (resultVO.getFrequency().equals("C"))
					row.add(5, CYCLE);

				row.add(6, resultVO.getGroupCode().trim());
				row.add(7, resultVO.getProductID().trim());
				
				arr.add(row);
	
				// ---------------------------------------
				// ADD EXPORT FORMATS FOR LATER USE
				// ---------------------------------------
				HashMap<String,String> hm = resultVO.getExportOptions();
				Iterator<String> iter2 = hm.keySet().iterator();
				String key,value=null;
				while (iter2.hasNext()) {
					key = (String) iter2.next();
					value = hm.get(key);
					// The trimmed report id and the export key form the key, e.g. "R01 " and "PDF"
					// give "R01~PDF". A later report with the same id overwrites earlier entries.
					exportOptions.put(resultVO.getId().trim()+DELIM+key,value);
				}
			}
		}

		return (arr);

	}

	// ---------------------------------------
	// SEND REQUEST TO SERVER
	// ---------------------------------------
	private DataTransferObject doAction(DataTransferObject vo) throws LMReportException {

		// A new client is created for each request, so no connection state is kept between calls.
		SBHTTPClient transactionAdapter = new SBHTTPClient(null);

		try {
			// Every request type goes to the same action; the server's reply object replaces the
			// request.
			vo = transactionAdapter.doAction(vo, new MessageType("frameworkWeb", "LMReportAction.do"));
		}
		catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			// The cause is only logged and printed. Callers see a generic LMReportException.
			throw new LMReportException("Exception occurred while communicating with LMReportAction");
		}

		return vo;
	}

	// ---------------------------------------
	// SORT REPORT CODE MAP
	// ---------------------------------------
	private TreeMap<String,String> getSortedMap(HashMap<String,String> unSortedMap) {
		// Rebuilds the map ordered by key. Every entry is kept, including entries whose values
		// are equal.
		TreeMap<String,String> tm = new TreeMap();
		List keys = new ArrayList(unSortedMap.keySet());
		List values = new ArrayList(unSortedMap.values());
		TreeSet sortedSet = new TreeSet(values);
		Object[] sortedArray = sortedSet.toArray();
		int size = keys.size();
		// The key and value lists come from the same unchanged HashMap, so they iterate in
		// matching order and index i pairs each key with its own value.
		for (int i = 0; i < size; i++) {
			tm.put((String) keys.get(i), (String) values.get(i));
		}
		return tm;
	}
}
