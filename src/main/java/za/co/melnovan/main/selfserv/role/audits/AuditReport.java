/*
 * Builds a printable audit report of changes to one self-service role and hands it to DcmPrint for
 * display. The constructor reads the operator name, account-access flag and role name from the
 * panel that asked for the report, stores the request number in ReportsDAO, then calls
 * buildContentLayout. That method fetches each category of change from ReportsDAO and appends a
 * section for it. Each section sets the shared pageHeading, writes the common header through
 * addPrintHeader, adds a grid of string columns to the HtmlPrintParams held in content, and
 * follows it with a disclaimer and page break. processResult is the ResultInfo callback: it
 * forwards code 0 to the owner and reports code 1 as a cancelled audit.
 */
package za.co.melnovan.main.selfserv.role.audits;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;

import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.RoleStatus;
import za.co.melnovan.main.SSUserRoleMaintenancePanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;

/**
 * Implements ResultInfo so the report can pass itself to DcmPrint as the receiver of
 * processResult.
 */
public class AuditReport implements ResultInfo, SBConstants {
	
	/**
	 * Date window passed to every ReportsDAO query. The constructor does not set it, so
	 * getFromDate and getToDate fill in the current time on first use.
	 */
	private Date fromDate;
	private Date toDate;
	/**
	 * Always AUDIT on the constructor path; the getter also falls back to AUDIT if it is null.
	 */
	private ReportsDAO.ReportType reportType;
	private String requestNumber ="";
	private String roleShortName = "";
	/**
	 * Shared between the section methods and addPrintHeader. Each section assigns its banner here
	 * just before calling addPrintHeader, which prints whatever value is current.
	 */
	private String pageHeading = "";
	
	String operatorName = "";
	/**
	 * Defaults to "Y", so when the owner is null or neither known panel type, the account access
	 * section is still included.
	 */
	String accountAccess = "Y";
	
	/**
	 * Set only when the first DAO query reports an error. It is separate from ReportsDAO's own
	 * error flag, which is the one the constructor checks.
	 */
	private boolean auditError = false;
	
	/**
	 * The single HtmlPrintParams every add method writes into. It must be set before any section
	 * is added, because addPrintHeader and addDisclaimerAtEndOfPage use this field directly.
	 */
	private HtmlPrintParams content = null;
	
	/**
	 * Kept so processResult can send results back to the panel that opened the report.
	 */
	private Object callingOwner;
	
	/**
	 * Used only as the parent of the cancellation message box in processResult.
	 */
	JFrame frame;
	

	/**
	 * Builds the audit report for a request and displays it.
	 * 
	 * @param requestNumber	String
	 * @param callingOwner	the RoleStatus or SSUserRoleMaintenancePanel that asked for the report
	 */
	public AuditReport( String requestNumber, Object callingOwner ) {
		setReportType(ReportsDAO.ReportType.AUDIT);
		this.requestNumber = requestNumber;
		this.callingOwner = callingOwner;
		// The owner is checked against both types independently. An owner of another type leaves
		// operatorName and roleShortName empty and accountAccess at "Y".
		if(callingOwner != null) {
			if(callingOwner instanceof RoleStatus) {
				RoleStatus roleStatus = (RoleStatus) callingOwner;
				 // The operator description is reached through the owner's parent frame, which is
				 // cast to MainFrame.
				 operatorName = ((MainFrame) ((RoleStatus)roleStatus).getParentFrame()).getLogonable().getUserDef().operatorDesc;
				 accountAccess = roleStatus.getAccountAccess();
				 roleShortName = roleStatus.getRoleName();
			}
			if(callingOwner instanceof SSUserRoleMaintenancePanel) {
				SSUserRoleMaintenancePanel ssUserRoleMaintenancePanel = (SSUserRoleMaintenancePanel) callingOwner;
				 operatorName = ((MainFrame) ((SSUserRoleMaintenancePanel)ssUserRoleMaintenancePanel).getParentFrame()).getLogonable().getUserDef().operatorDesc;
				 accountAccess = ssUserRoleMaintenancePanel.getAccountAccess();
				 roleShortName = ssUserRoleMaintenancePanel.getRoleName();
			}
		}
		// The DAO queries below receive only dates and report type as arguments, so the request
		// number has to be stored in ReportsDAO before buildContentLayout runs.
		ReportsDAO.setRequestNumber(this.requestNumber);
		HtmlPrintParams htmlData= new HtmlPrintParams();
		buildContentLayout(htmlData);
		// Checks the DAO's static error flag rather than this object's field. On error nothing is
		// displayed and the partly built content is dropped.
		if(ReportsDAO.getAuditError()){
			return;
		}
		//Display report
		new DcmPrint(this, getContent());
	}
	
	/**
	 * build the content for the dcmPrint
	 * @param auditParams	the print parameters to fill
	 */
	protected void buildContentLayout(HtmlPrintParams auditParams) {
		// Stored first because the section methods reach the params through the content field, not
		// through this argument.
		setContent(auditParams);
		
		auditParams.setOrientation(0);
		auditParams.setCaptionFontStyle(1);
		
		
		// Only this first query is followed by an error check. A failure here stops the layout
		// before any section is written.
		List<RoleDescription> listRoleDescription = ReportsDAO.getRoleDescriptionChanges(this.getFromDate(), this.getToDate(), this.getReportType());
		if(ReportsDAO.getAuditError()){
			setAuditError(true);
			return;
		}
		// Each section sits in its own try, so an exception in one is printed and the remaining
		// sections are still built.
		try {
			addDescriptionGrid(listRoleDescription);
			addDisclaimerAtEndOfPage();
		} catch (Exception e) {
				e.printStackTrace();
			}
		
		List<RoleAccess> listRoleAccess = ReportsDAO.getRoleAccessChanges(this.getFromDate(), this.getToDate(), this.getReportType());
		try{
			addAccessGrid(listRoleAccess);
			addDisclaimerAtEndOfPage();
		} catch (Exception e) {
				e.printStackTrace();
			}
		
		// This break follows the one that addDisclaimerAtEndOfPage has already added.
		auditParams.addPageBreak();
		
		//load the account access info only when the role has account access
		if(accountAccess.equalsIgnoreCase("Y")) {
			// Reached only when accountAccess equals "Y" ignoring case, so "y" also qualifies.
			// Otherwise neither this query nor its page break happens.
			List<RoleAccountAccess> listRoleAccountAccess = ReportsDAO.getRoleAccountAccessChanges(this.getFromDate(), this.getToDate(), this.getReportType());
			try{
				addAccountAccessGrid(listRoleAccountAccess);
				addDisclaimerAtEndOfPage();
			} catch (Exception e) {
					e.printStackTrace();
				}
			auditParams.addPageBreak();
		}
		
		List<RoleSubSystem> listRoleSubSystem = ReportsDAO.getRoleSubSystemChanges(this.getFromDate(), this.getToDate(), this.getReportType());
		try {
			addSubSystemGrid(listRoleSubSystem);
			addDisclaimerAtEndOfPage();
		} catch (Exception e) {
				e.printStackTrace();
			}
		
		auditParams.addPageBreak();
		
		// No extra page break separates the limits and specific day limits sections; each relies
		// on the disclaimer's own break.
		List<RoleLimits> listSubSystemRoleLimits = ReportsDAO.getRoleLimitChanges(this.getFromDate(), this.getToDate(), this.getReportType());
		try {
			addSubSystemRoleLimitsGrid(listSubSystemRoleLimits);
			addDisclaimerAtEndOfPage();
		} catch (Exception e) {
				e.printStackTrace();
			}
		
		List<RoleSpecLimits> listRoleSpecLimits = ReportsDAO.getRoleSpecLimitChanges(this.getFromDate(), this.getToDate(), this.getReportType());
		try	{
			addRoleSpecLimitsGrid(listRoleSpecLimits);
			addDisclaimerAtEndOfPage();
		} catch (Exception e) {
				e.printStackTrace();
			}
	}

	
	private void setContent(HtmlPrintParams content) {
		this.content = content;
	}

	private HtmlPrintParams getContent() {
		return content;
	}

	private void setAuditError(boolean auditError) {
		this.auditError = auditError;
	}
	
	public boolean getAuditError() {
		return this.auditError;
	}

	/**
	 * Lazily defaults to the current time. getFromDate and getToDate each create their own Date,
	 * so when neither is set, the window runs from one first call to the other, usually
	 * milliseconds apart.
	 */
	private Date getFromDate() {	
		if(this.fromDate == null)
		this.fromDate = new Date();
		return this.fromDate; 
	}

	private void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	private Date getToDate() {
		if(this.toDate == null)
		this.toDate = new Date();
		return this.toDate;
	}

	private void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	/**
	 * Falls back to AUDIT when unset, although the constructor always sets it first.
	 */
	private ReportsDAO.ReportType getReportType() {
		if(this.reportType == null)
		this.reportType = ReportsDAO.ReportType.AUDIT;
		return reportType;
	}

	private void setReportType(ReportsDAO.ReportType reportType) {
		this.reportType = reportType;
	}
	
	/**
	 * Produces eight digits (year, month, day) with no separators. A new formatter is built on
	 * each call, so no SimpleDateFormat instance is shared.
	 */
	private String getDateYYYYMMDD(Date aDate) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat ("yyyyMMdd");
		String fmtDate = dateFormatter.format(aDate);
		return fmtDate;
	}
	
	/**
	 * Writes the header that opens every section: the fixed title, the current pageHeading banner,
	 * user ID, operator ID with operatorName, today's date and roleShortName. Callers must set
	 * pageHeading before calling it.
	 */
	private  void addPrintHeader() {
		content.setTITLE("Self Service Roles Audit Report");
		content.addBlankLine(1);
		content.startGroup();
		content.addParam(" "," ");
		content.addParam(pageHeading," ");
		content.endGroup();
		
		content.addBlankLine(1);
		content.startGroup();
		content.addParam("User ID:", SBUser.getUser());
		content.addParam("Administrator Operator ID:", SBUser.getOperID()+" - "+operatorName);
		content.newLine();
		// The log date is the moment of printing, not the time of any logged change.
		content.addParam("Log Date:",getDateYYYYMMDD(Calendar.getInstance().getTime()));
		// Prints roleShortName as it stands at this call. addDescriptionGrid overwrites that
		// field, so later sections can show a different name than the role details header.
		content.addParam("Role Name:", roleShortName);
		content.newLine();
		content.endGroup();
		content.addBlankLine(1);
	}
	
	protected void addDescriptionGrid(List<RoleDescription> listRoleDescription){
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading = "******** ROLE DETAILS ********";
			addPrintHeader();
			
			getContent().startGroup();
			// Table stretching is switched off for this grid and restored afterwards, so the
			// caller's setting survives the section.
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			// Column takes a name, a caption and a data type. Every column is a string, so each
			// getter's value is printed as text.
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("Role Description", "Role Description", Variant.STRING),
					};
			// Indexes of the columns to print, in order. The list covers every column defined
			// above.
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2)
					};
			tds.setColumns(columns);
			tds.open();
			
			for( RoleDescription roleDescription : listRoleDescription) {
				// Assigned before the blank check, so even a skipped row updates it. After the
				// loop it holds the last row's role short name, which all later section headers
				// print.
				this.roleShortName = roleDescription.getRoleShort();
				//toss out the rows without a log action
				if(roleDescription.getLogAction().trim().isEmpty()) continue;  
				// Only rows whose log action is non-blank after trimming reach this point;
				// whitespace-only actions are dropped.
				tds.insertRow(true);
				tds.setString(0,roleDescription.getLogAction());
				tds.setString(1,roleDescription.getLogTime());
				tds.setString(2,roleDescription.getRoleDescription());
				tds.post();
			}
			
			// The cursor is moved back to the first row before the data set is handed to the grid.
			tds.first();
			gc.setDataSet(tds);		
			
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
	
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Function access section: one row per change with no filtering, unlike role details. The Role
	 * Access column is filled from getLinked.
	 */
	protected void addAccessGrid(List<RoleAccess> listRoleAccess) {
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading =	"********** FUNCTION ACCESS *********";
			addPrintHeader();
			
			getContent().startGroup();
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("Module", "Module", Variant.STRING),
					new Column("Sub Module", "Sub Module", Variant.STRING),
					new Column("Options", "Options", Variant.STRING),
					new Column("Actions", "Actions", Variant.STRING),
					new Column("Role Access", "Role Access", Variant.STRING)};
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2),
					new Integer(3),
					new Integer(4),
					new Integer(5),
					new Integer(6)};
			tds.setColumns(columns);
			tds.open();
		
			for( RoleAccess roleAccess : listRoleAccess) {
				tds.insertRow(true);
				tds.setString(0,roleAccess.getLogAction());
				tds.setString(1,roleAccess.getLogTime());
				tds.setString(2,roleAccess.getModuleAccess());
				tds.setString(3,roleAccess.getSubModuleAccess());
				tds.setString(4,roleAccess.getFacilityAccess());
				tds.setString(5,roleAccess.getFunctionAccess());
				tds.setString(6,roleAccess.getLinked());
				tds.post();
			}
			tds.first();
			gc.setDataSet(tds);
			
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
	
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	protected void addAccountAccessGrid(List<RoleAccountAccess> listRoleAccountAccess) {
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading =	"**********ACCOUNT ACCESS *********";
			addPrintHeader();
			
			getContent().startGroup();
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			// Captions containing <BR> break over two lines in the HTML output.
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("Account Name", "Account<BR>Name", Variant.STRING),
					new Column("Account Number", "Account<BR>Number", Variant.STRING),
					new Column("Sub Systems", "Sub Systems", Variant.STRING),};
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2),
					new Integer(3),
					new Integer(4)};
			tds.setColumns(columns);
			tds.open();
			for( RoleAccountAccess roleAccountAccess : listRoleAccountAccess) {
				tds.insertRow(true);
				tds.setString(0,roleAccountAccess.getLogAction());
				tds.setString(1,roleAccountAccess.getLogTime());
				tds.setString(2,roleAccountAccess.getName());
				tds.setString(3,roleAccountAccess.getAccount());
				tds.setString(4,roleAccountAccess.getSubSystems());
				tds.post();
			}
			tds.first();
			gc.setDataSet(tds);
			
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
	
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Release levels section. It pairs user values with role values: getUserLevel feeds Max
	 * Release Level, getRoleLevel feeds Role Release Level, and the limit and mandatory columns
	 * follow the same pattern.
	 */
	protected void addSubSystemGrid(List<RoleSubSystem> listRoleSubSystem) {
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading =	"********** RELEASE LEVELS ***********";
			addPrintHeader();
			getContent().startGroup();
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("Sub System", "Sub System", Variant.STRING),
					new Column("Linked", "Linked", Variant.STRING),
					new Column("Max Release Level", "Max Relesae Level", Variant.STRING),
					new Column("Role Release Level", "Role Release Level", Variant.STRING),
					new Column("Max Release Limit", "Max Release Limit", Variant.STRING),
					new Column("Role Release Limit", "Role Release Limit", Variant.STRING),
					new Column("Mandatory Releaser", "Mandatory Releaser", Variant.STRING),
					new Column("Mandatory Role", "Mandatory Role", Variant.STRING)};
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2),
					new Integer(3),
					new Integer(4),
					new Integer(5),
					new Integer(6),
					new Integer(7),
					new Integer(8),
					new Integer(9)};
			tds.setColumns(columns);
			tds.open();
			for( RoleSubSystem roleSubSystem : listRoleSubSystem) {
				tds.insertRow(true);
				tds.setString(0,roleSubSystem.getLogAction());
				tds.setString(1,roleSubSystem.getLogTime());
				tds.setString(2,roleSubSystem.getSubSystem());
				tds.setString(3,roleSubSystem.getLinked());
				tds.setString(4,roleSubSystem.getUserLevel());
				tds.setString(5,roleSubSystem.getRoleLevel());
				tds.setString(6,roleSubSystem.getUserLimit());
				tds.setString(7,roleSubSystem.getRoleLimit());
				tds.setString(8,roleSubSystem.getUserMandatory());
				tds.setString(9,roleSubSystem.getRoleMandatory());
				tds.post();
			}
			tds.first();
			gc.setDataSet(tds);
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Limits section: the user's general limit per sub system, with the current and new role limit
	 * and their dates.
	 */
	protected void addSubSystemRoleLimitsGrid(List<RoleLimits> listRoleLimits) {
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading =	"********** LIMITS ***********";
			addPrintHeader();
			
			getContent().startGroup();
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("Sub System", "Sub System", Variant.STRING),
					new Column("User General Limit", "User General Limit", Variant.STRING),
					new Column("Role General Limit", "Role General Limit", Variant.STRING),
					new Column("Effective Date", "Effective Date", Variant.STRING),
					new Column("Role New Limit", "Role New Limit", Variant.STRING),
					new Column("Role New Date ", "Role New Date ", Variant.STRING)};
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2),
					new Integer(3),
					new Integer(4),
					new Integer(5),
					new Integer(6),
					new Integer(7)};
			tds.setColumns(columns);
			tds.open();
			for( RoleLimits roleLimits : listRoleLimits) {
				tds.insertRow(true);
				tds.setString(0,roleLimits.getLogAction());		
				tds.setString(1,roleLimits.getLogTime());		
				tds.setString(2,roleLimits.getSubSystem());		
				tds.setString(3,roleLimits.getUserLimit());		
				tds.setString(4,roleLimits.getCurrentRoleLimit());		
				tds.setString(5,roleLimits.getCurrentRoleDate());		
				tds.setString(6,roleLimits.getNewRoleLimit());		
				tds.setString(7,roleLimits.getNewRoleDate());	
				tds.post();
			}
			tds.first();
			gc.setDataSet(tds);
			
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Specific day limits section. The new role date is split into separate Year, Month and Day
	 * columns.
	 */
	protected void addRoleSpecLimitsGrid(List<RoleSpecLimits> listRoleSpecLimits) {
		GridControl gc;
		TableDataSet tds;
		try {
			pageHeading =	"********* SPECIFIC DAY LIMITS *********";
			addPrintHeader();
			
			// Month names are indexed 0 to 11, so a parsed month number is shifted down by one
			// before lookup.
			ArrayList<String> aMonth = new ArrayList<String>();
			aMonth.add("January");
			aMonth.add("February");
			aMonth.add("March");
			aMonth.add("April");
			aMonth.add("May");
			aMonth.add("June");
			aMonth.add("July");
			aMonth.add("August");
			aMonth.add("September");
			aMonth.add("October");
			aMonth.add("November");
			aMonth.add("December");
			
			getContent().startGroup();
			boolean stretchSave = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
	
			gc = new GridControl();
			tds = new TableDataSet();
			Column[] columns = {new Column("Log Action", "Log Action", Variant.STRING),
					new Column("Log Time", "Log Time", Variant.STRING),
					new Column("SubSystem", "Sub System", Variant.STRING),
					new Column("Year", "Year", Variant.STRING),
					new Column("Month", "Month", Variant.STRING),
					new Column("Day", "Day", Variant.STRING),
					new Column("Existing Limit", "Existing Limit", Variant.STRING),
					new Column("New Limit", "New Limit", Variant.STRING)};
			Integer[] cols = {
					new Integer(0),
					new Integer(1),
					new Integer(2),
					new Integer(3),
					new Integer(4),
					new Integer(5),
					new Integer(6),
					new Integer(7)};
			tds.setColumns(columns);
			tds.open();
			for( RoleSpecLimits roleSpecLimits : listRoleSpecLimits) {
				tds.insertRow(true);
				tds.setString(0,roleSpecLimits.getLogAction());		
				tds.setString(1,roleSpecLimits.getLogTime());		
				tds.setString(2,roleSpecLimits.getSubSystem());
				// split the yyyy-MM-dd date into year, month name and day; blanks when it cannot be parsed
				try{
					// Only the new role date is split here. The existing limit column has no date
					// of its own in this grid.
					String rawDate = roleSpecLimits.getNewRoleDate();
					// Positions assume yyyy-MM-dd: characters 0 to 3 are the year, 5 to 6 the
					// month and 8 to 9 the day. For example, "07" at positions 5 to 6 parses to 7,
					// minus one gives index 6, which is July.
					String year = rawDate.substring(0, 4);
					int rawMonth = Integer.parseInt(rawDate.substring(5, 7));
					rawMonth = rawMonth - 1;
					String day = rawDate.substring(8, 10);
					tds.setString(3,year);		
					tds.setString(4,aMonth.get(rawMonth));		
					tds.setString(5,day);
				} catch (Exception e) {
						// Reached on any failure: a null date, a string too short, a non-numeric
						// month, or a month of 00 or 13 and above, which falls outside the list.
						// The year cell may already have been written before the month lookup
						// throws, so it is overwritten with a space here too.
						tds.setString(3," ");		
						tds.setString(4," ");		
						tds.setString(5," ");
					}
				tds.setString(6,roleSpecLimits.getCurrentRoleLimit());		
				tds.setString(7,roleSpecLimits.getNewRoleLimit());
				tds.post();
			}
			tds.first();
			gc.setDataSet(tds);
			
			GridInfo gi = new GridInfo(gc);
			gi.printColumns(cols);
			getContent().addGRID(gi, false);
			getContent().setStretchTableToWidth(stretchSave);
			getContent().endGroup();
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends the fixed three-line disclaimer between blank lines and ends with a page break, so
	 * the next section starts on a new page.
	 */
	protected void addDisclaimerAtEndOfPage() {
		content.addBlankLine(1);
		content.setTEXT("** DISCLAIMER **",1);
		content.setTEXT("THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSE ONLY",1);
		content.setTEXT("** END OF AUDIT REPORT**",1);
		content.addBlankLine(1);
		content.addPageBreak();
	}
	
	/**
	 * Does nothing unless both arguments are non-null. callerParams must be an Integer because it
	 * is cast directly. Code 0 forwards the result to the owner, and a RoleStatus owner also gets
	 * the request number. Code 1 reports cancellation; any other code is ignored.
	 */
	@Override
	public void processResult(Object o, Object callerParams) {	

		if((null != o) && (null != callerParams )){
			switch ((Integer) callerParams){
				case 0:
					// Both instanceof checks run, matching the constructor. An owner of any other
					// type receives nothing.
					if(callingOwner instanceof SSUserRoleMaintenancePanel) {
						((SSUserRoleMaintenancePanel)callingOwner).processResult(o, callerParams);
					}
					if(callingOwner instanceof RoleStatus) {
						((RoleStatus)callingOwner).processResult(o, callerParams, this.requestNumber);
					}
					break;
	
				case 1:
					MessageBox.information(frame, "Audit cancelled");
					break;
	
				default: break;
			}
		}
	}
}
