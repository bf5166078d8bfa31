/*
 * Builds a printable history report of self-service role changes between two dates and sends it to
 * the printing component. The constructor collects the operator, role name and account-access flag
 * from the calling panel and stores the request number in ReportsDAO. It then fills one
 * HtmlPrintParams object through buildContentLayout: for each section it fetches change rows from
 * ReportsDAO, writes a header and a grid, then a disclaimer and page break. DcmPrint receives this
 * object as the ResultInfo and reports the print outcome back through processResult.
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
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.RoleStatus;
import za.co.melnovan.main.SSUserRoleMaintenancePanel;
import za.co.melnovan.main.selfserv.role.audits.ReportsDAO.ReportType;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class HistoryReport implements ResultInfo, SBConstants {

	
	/**
	 * Period bounds passed to every ReportsDAO query; the getters replace a null bound with the
	 * current time.
	 */
	private Date fromDate;
	private Date toDate;

	/**
	 * Set to HISTORY by the constructor; the getter falls back to AUDIT only if it is still null.
	 */
	private ReportType reportType;
	private String requestNumber = "";
	private String roleShortName = "";
	
	/**
	 * Shared between each grid method and addPrintHeader: a grid method assigns its section title
	 * here just before calling addPrintHeader, which prints it.
	 */
	private String pageHeading = "";
	String operatorName = "";
	JFrame frame;
	/**
	 * Defaults to "Y", so the account access section is included unless a recognised caller
	 * returns another value.
	 */
	String accountAccess = "Y";

	//PRINTER
	private HtmlPrintParams content= null;
	/**
	 * The panel that opened the report; only RoleStatus and SSUserRoleMaintenancePanel are read
	 * for operator and role details.
	 */
	private Object callingOwner;
	
	
	public HistoryReport(Date fromDateParam, Date toDateParam,  String override, Object parent){

		this.setReportType(ReportType.HISTORY);
		
		fromDate=fromDateParam;
		toDate=toDateParam;
		
		// The request number is stored in ReportsDAO's static state before any query runs, so the
		// DAO calls in buildContentLayout run after it is set.
		requestNumber = SBUtils.formatString(override, 1, 8);		
		ReportsDAO.setRequestNumber(requestNumber);		
		this.callingOwner = parent;
		
		
		// A null parent or an unrecognised type leaves operatorName and roleShortName empty and
		// accountAccess at "Y". Both branches read the same three values from different panel
		// types; the operator description comes from the parent frame, which must be a MainFrame.
		if(callingOwner!=null) {
			if(callingOwner instanceof RoleStatus) {
				RoleStatus rs = (RoleStatus)callingOwner;
				
				accountAccess = rs.getAccountAccess();
				operatorName = ((MainFrame)rs.getParentFrame()).getLogonable().getUserDef().operatorDesc;
				roleShortName = rs.getRoleName();
			}
			if(callingOwner instanceof SSUserRoleMaintenancePanel) {
				SSUserRoleMaintenancePanel rs = (SSUserRoleMaintenancePanel)callingOwner;
				accountAccess = rs.getAccountAccess();
				operatorName= ((MainFrame)rs.getParentFrame()).getLogonable().getUserDef().operatorDesc;
				roleShortName = rs.getRoleName();				
			}
		}
		
		// Layout is built completely before DcmPrint is created, and this object is passed as the
		// result listener so processResult receives the outcome.
		HtmlPrintParams opcontent =new HtmlPrintParams();
		buildContentLayout(opcontent);			
		new DcmPrint(this,getContent());
		
	}	
	
	/**
	 * The parameter is stored in the field first because addPrintHeader and
	 * addDisclaimerAtEndOfPage write to the field directly, not to the parameter. Sections are
	 * added in a fixed order, and each ends with a disclaimer and page break. Each grid is wrapped
	 * in its own try, so an exception while building one section is printed and the later sections
	 * are still added. The DAO fetches sit outside these try blocks.
	 */
	protected void buildContentLayout(HtmlPrintParams content){				
		setContent( content);
		
		// Orientation 0 and caption style 1 are passed through to HtmlPrintParams unchanged.
		content.setOrientation(0);
		
		content.setCaptionFontStyle(1);		
		
		//DESCRIPTION		
		List<RoleDescription> desc = ReportsDAO.getRoleDescriptionChanges(getFromDate(), getToDate(), getReportType());
		try {
			addDescriptionGrid(desc);
			addDisclaimerAtEndOfPage();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		//ACCESS
		List<RoleAccess> access = ReportsDAO.getRoleAccessChanges(getFromDate(), getToDate(), getReportType());
		try {
			addAccessGrid(access);	
			addDisclaimerAtEndOfPage();
		}catch(Exception e) {
			e.printStackTrace();
		}
		//ACCOUNT ACCESS
		if(accountAccess.equalsIgnoreCase("Y")) {
			List<RoleAccountAccess> Acc_access = ReportsDAO.getRoleAccountAccessChanges(getFromDate(), getToDate(), getReportType());
			try {
				addAccountAccessGrid(Acc_access);	
				addDisclaimerAtEndOfPage();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
				
		//SUBSYSTEM
		List<RoleSubSystem> subsystem = ReportsDAO.getRoleSubSystemChanges(getFromDate(), getToDate(), getReportType());
		try {
			addSubSystemGrid(subsystem);
			addDisclaimerAtEndOfPage();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		//SUBSYSTEM LIMITS
		List<RoleLimits> roleLimit = ReportsDAO.getRoleLimitChanges(getFromDate(), getToDate(), getReportType());
		try {
			addSubSystemRoleLimitsGrid( roleLimit);	
			addDisclaimerAtEndOfPage();
		}catch(Exception e) {
			e.printStackTrace();
		}
			
			//ROLE SPECIFIC LIMITS
			List<RoleSpecLimits> RoleSp = ReportsDAO.getRoleSpecLimitChanges(getFromDate(), getToDate(), getReportType());
			try {
				addRoleSpecLimitsGrid(RoleSp);
				addDisclaimerAtEndOfPage();
			}catch(Exception e) {
				e.printStackTrace();
			}
		
	}					
	
	private void setContent(HtmlPrintParams content2) {
		this.content = content2;			
	}
	
	
	private HtmlPrintParams getContent() {
		return this.content;
	}		
		

	/**
	 * Lazily defaults a missing start bound to the moment of the first call and keeps it, so later
	 * sections query with the same value.
	 */
	private Date getFromDate() {
	
		if(this.fromDate==null) {
			this.fromDate = new Date();
		}
		
		return this.fromDate;
	}
	

	private void setFromDate(Date from) {
		this.fromDate=from;
	}
	
	

	/**
	 * Same lazy default as getFromDate, fixed at the first call so every section shares the same
	 * end bound.
	 */
	private Date getToDate() {
		if(this.toDate==null) {
			this.toDate = new Date();
		}
		return this.toDate;
	}
	

	private void setToDate(Date to) {
		this.toDate=to;
	}
	
	
	/**
	 * Falls back to AUDIT only if no type was ever set; within this class the constructor always
	 * sets HISTORY first.
	 */
	private ReportType getReportType() {
		if(this.reportType==null) {
			this.reportType = ReportType.AUDIT;
		}
		return this.reportType;
	}
	

	private void setReportType(ReportType type) {
		this.reportType=type;
	}
		
	/**
	 * Produces eight digits with no separators: a four-digit year, then two-digit month and day. A
	 * new formatter is created on each call.
	 */
	private String getDateYYYYMMDD(Date inputDate) {
		SimpleDateFormat yyyymmddFormatter = new SimpleDateFormat("yyyyMMdd");
		return yyyymmddFormatter.format(inputDate);
	}	
	
	/**
	 * Writes the block that starts each section: a fixed title, the heading taken from
	 * pageHeading, then the user, operator, log date and role name. Callers must assign
	 * pageHeading first, or the previous section's heading is printed.
	 */
	private void addPrintHeader() {
		content.setTITLE( "Self Service Roles History Report" );		
		content.addBlankLine(1);		
		
		content.startGroup();
		content.addParam(" ", " ");
		content.addParam(pageHeading, " ");		
		content.endGroup();
		
		content.addBlankLine(1);
		content.startGroup();
		content.addParam("User ID:",SBUser.getUser());					
		content.addParam("Administrator Operator ID:",SBUser.getOperID()+" - "+operatorName);
		content.newLine();		
		// The log date is the time of printing, not either bound of the report period.
		content.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()) );
		content.addParam("Role Name:", 	roleShortName);
		content.newLine();		
		content.endGroup();
		content.addBlankLine(1);	
	}
	
	/**
	 * Rows whose log action is blank after trimming are skipped, so only entries with an action
	 * reach the grid. The list is raw and its elements are used as RoleDescription; another
	 * element type fails at the cast.
	 */
	protected void addDescriptionGrid(List descriptionList) {
		   try {
			   
			pageHeading = "******** ROLE DETAILS ********";
			addPrintHeader();
			   
			getContent().startGroup();
			// The current stretch setting is saved, switched off while this grid is added, and
			// restored afterwards, so later content keeps the caller's setting.
			boolean stretchTableWidth = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
			GridControl gridControl = new GridControl();
			TableDataSet table = new TableDataSet();
			Column[] columns = 
					{
					 
					 new Column("Log Action", "Log Action", Variant.STRING),
					 new Column("Log Time", "Log Time", Variant.STRING),
					 new Column("Administrator", "Administrator", Variant.STRING),
					 new Column("Log Image", "Log Image", Variant.STRING),
					 new Column("Role Description", "Role Description", Variant.STRING)
					 
					};
			
			// Holds the column indexes 0 to 4, one entry per column, in the same order as the
			// columns array; the two arrays must grow together.
			Integer[] colWidths = {
									    new Integer(0),
									    new Integer(1),
									    new Integer(2),
									    new Integer(3),
									    new Integer(4)

							     };
			table.setColumns(columns);
			table.open();
			Iterator<RoleDescription> iter = descriptionList.iterator();
			while(iter.hasNext()) {
				RoleDescription roleDesc = iter.next();
				if(roleDesc.getLogAction().trim().isEmpty()) {					
					continue;
				}
				
				// Each record is inserted, filled by column index matching the columns array, and
				// posted before the next one. An empty list produces a grid with headers only.
				table.insertRow(true);
				table.setString(0, roleDesc.getLogAction());
				table.setString(1, roleDesc.getLogTime());
				table.setString(2, roleDesc.getLogOperator());
				table.setString(3, roleDesc.getImage());
				table.setString(4, roleDesc.getRoleDescription());
				table.post();
			}			
			// The cursor is moved back to the first row before the dataset is attached to the
			// grid.
			table.first();
			gridControl.setDataSet(table);
			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(colWidths);
			getContent().addGRID(gridInfo, false);
			getContent().setStretchTableToWidth(stretchTableWidth);
			getContent().endGroup();
		}catch (DataSetException ex) {
			ex.printStackTrace();
		}
	
	}	
	
	/**
	 * Adds a FUNCTION ACCESS section with nine string columns. Unlike the description grid, no
	 * rows are filtered out.
	 */
	protected void addAccessGrid(List accessList) {
		   try {
			pageHeading = "******** FUNCTION ACCESS ********";
			addPrintHeader();
			getContent().startGroup();
			boolean stretchTableWidth = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
			GridControl gridControl = new GridControl();
			TableDataSet table = new TableDataSet();
			Column[] columns = 
					{
					 
					 new Column("Log Action", "Log Action", Variant.STRING),
					 new Column("Log Time", "Log Time", Variant.STRING),
					 new Column("Administrator", "Administrator", Variant.STRING),
					 new Column("Log Image", "Log Image", Variant.STRING),
					 new Column("Module", "Module", Variant.STRING),
					 new Column("Sub Module", "Sub Module", Variant.STRING),
					 new Column("Options", "Options", Variant.STRING),
					 new Column("Actions", "Actions", Variant.STRING),
					 new Column("Role Access", "Role Access", Variant.STRING)
					};
			
			// Indexes 0 to 8, one per column, in the same order as the columns array above.
			Integer[] colWidths = {
									    new Integer(0),
									    new Integer(1),
									    new Integer(2),
									    new Integer(3),
									    new Integer(4),
									    new Integer(5),
									    new Integer(6),
									    new Integer(7),
									    new Integer(8)

										};
			table.setColumns(columns);
			table.open();
			
			Iterator<RoleAccess> iter = accessList.iterator();
			while(iter.hasNext()) {
				RoleAccess roleAccess = iter.next();
			
				table.insertRow(true);
				table.setString(0, roleAccess.getLogAction());
				table.setString(1, roleAccess.getLogTime());
				table.setString(2, roleAccess.getLogOperator());
				table.setString(3, roleAccess.getImage());
				table.setString(4, roleAccess.getModuleAccess());
				table.setString(5, roleAccess.getSubModuleAccess());
				table.setString(6, roleAccess.getFacilityAccess());
				table.setString(7, roleAccess.getFunctionAccess());
				// The Role Access column is filled from getLinked.
				table.setString(8, roleAccess.getLinked());
				table.post();
			}			
			table.first();
			gridControl.setDataSet(table);
			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(colWidths);
			getContent().addGRID(gridInfo, false);
			getContent().setStretchTableToWidth(stretchTableWidth);
			getContent().endGroup();
		}catch (DataSetException ex) {
			ex.printStackTrace();
		}
	
	}
		
	/**
	 * Adds an ACCOUNT ACCESS section with seven columns. It is reached only when
	 * buildContentLayout sees accountAccess equal to "Y".
	 */
	protected void addAccountAccessGrid(List accountAccessList) {
		   try {
			   
			pageHeading = "******** ACCOUNT ACCESS ********";
			addPrintHeader();
			 
			getContent().startGroup();
			boolean stretchTableWidth = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
			GridControl gridControl = new GridControl();
			TableDataSet table = new TableDataSet();
			// Two captions contain an HTML break tag, which splits those headers onto two lines
			// when rendered as HTML. The column names themselves keep a space.
			Column[] columns = 
					{
					 
					 new Column("Log Action", "Log Action", Variant.STRING),
					 new Column("Log Time", "Log Time", Variant.STRING),
					 new Column("Administrator", "Administrator", Variant.STRING),
					 new Column("Log Image", "Log Image", Variant.STRING),
					 new Column("Account Name", "Account<BR>Name", Variant.STRING),
					 new Column("Account Number", "Account<BR>Number", Variant.STRING),
					 new Column("Sub Systems", "Sub Systems", Variant.STRING)
					 
					};
			
			Integer[] colWidths = {
									    new Integer(0),
									    new Integer(1),
									    new Integer(2),
									    new Integer(3),
									    new Integer(4),
									    new Integer(5),
									    new Integer(6)

							     };
			table.setColumns(columns);
			table.open();
			Iterator<RoleAccountAccess> iter = accountAccessList.iterator();
			while(iter.hasNext()) {
				RoleAccountAccess accountAccess = iter.next();
				
				table.insertRow(true);
				table.setString(0, accountAccess.getLogAction());
				table.setString(1, accountAccess.getLogTime());
				table.setString(2, accountAccess.getLogOperator());
				table.setString(3, accountAccess.getImage());
				table.setString(4, accountAccess.getName());
				table.setString(5, accountAccess.getAccount());
				table.setString(6, accountAccess.getSubSystems());
				table.post();
			}			
			table.first();
			gridControl.setDataSet(table);
			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(colWidths);
			getContent().addGRID(gridInfo, false);
			getContent().setStretchTableToWidth(stretchTableWidth);
			getContent().endGroup();
		}catch (DataSetException ex) {
			ex.printStackTrace();
		}
	
	}
	
	/**
	 * Adds a RELEASE LEVELS section. The user level, limit and mandatory values fill the Max
	 * columns, while the role values fill the Role columns.
	 */
	protected void addSubSystemGrid(List subSystemList) {
		   try {
			   
			pageHeading = "******** RELEASE LEVELS ********";
			addPrintHeader();
			   
			getContent().startGroup();
			boolean stretchTableWidth = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
			GridControl gridControl = new GridControl();
			TableDataSet table = new TableDataSet();
			Column[] columns = 
					{
					 
					 new Column("Log Action", "Log Action", Variant.STRING),
					 new Column("Log Time", "Log Time", Variant.STRING),
					 new Column("Administrator", "Administrator", Variant.STRING),
					 new Column("Log Image", "Log Image", Variant.STRING),
					 new Column("Sub System", "Sub System", Variant.STRING),
					 new Column("Linked", "Linked", Variant.STRING),
					 new Column("Max Release Level", "Max Release Level", Variant.STRING),
					 new Column("Role Release Level", "Role Release Level", Variant.STRING),
					 new Column("Max Release Limit", "Max Release Limit", Variant.STRING),
					 new Column("Role Release Limit", "Role Release Limit", Variant.STRING),
					 new Column("Mandatory Releaser", "Mandatory Releaser", Variant.STRING),
					 new Column("Mandatory Role", "Mandatory Role", Variant.STRING)
					 
					};
			
			// Twelve indexes, 0 to 11, matching the twelve columns in order.
			Integer[] colWidths = {
									    new Integer(0),
									    new Integer(1),
									    new Integer(2),
									    new Integer(3),
									    new Integer(4),
									    new Integer(5),
									    new Integer(6),
									    new Integer(7),
									    new Integer(8),
									    new Integer(9),
									    new Integer(10),
									    new Integer(11)

							     };
			table.setColumns(columns);
			table.open();
			Iterator<RoleSubSystem> iter = subSystemList.iterator();
			while(iter.hasNext()) {
				RoleSubSystem subSystem = iter.next();
				
				table.insertRow(true);
				table.setString(0, subSystem.getLogAction());
				table.setString(1, subSystem.getLogTime());
				table.setString(2, subSystem.getLogOperator());
				table.setString(3, subSystem.getImage());
				table.setString(4, subSystem.getSubSystem());
				table.setString(5, subSystem.getLinked());
				table.setString(6, subSystem.getUserLevel());
				table.setString(7, subSystem.getRoleLevel());
				table.setString(8, subSystem.getUserLimit());
				table.setString(9, subSystem.getRoleLimit());
				table.setString(10, subSystem.getUserMandatory());
				table.setString(11, subSystem.getRoleMandatory());
				table.post();
			}			
			table.first();
			gridControl.setDataSet(table);
			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(colWidths);
			getContent().addGRID(gridInfo, false);
			getContent().setStretchTableToWidth(stretchTableWidth);
			getContent().endGroup();
		}catch (DataSetException ex) {
			ex.printStackTrace();
		}
	
	}
	
	/**
	 * Adds a LIMITS section with ten columns. The current role limit and date fill the General
	 * Limit and Effective Date columns, and the new values fill the last two.
	 */
	protected void addSubSystemRoleLimitsGrid(List roleLimits) {
		   try {
			   
			pageHeading = "******** LIMITS ********";
			addPrintHeader();			   
			
			getContent().startGroup();
			boolean stretchTableWidth = getContent().isStretchTableToWidth();
			getContent().setStretchTableToWidth(false);
			GridControl gridControl = new GridControl();
			TableDataSet table = new TableDataSet();
			Column[] columns = 
					{
					 
					 new Column("Log Action", "Log Action", Variant.STRING),
					 new Column("Log Time", "Log Time", Variant.STRING),
					 new Column("Administrator", "Administrator", Variant.STRING),
					 new Column("Log Image", "Log Image", Variant.STRING),
					 new Column("Sub System", "Sub System", Variant.STRING),
					 new Column("User General Limit", "User General Limit", Variant.STRING),
					 new Column("Role General Limit", "Role General Limit", Variant.STRING),
					 new Column("Effective Date", "Effective Date", Variant.STRING),
					 new Column("Role New Limit", "Role New Limit", Variant.STRING),
					 new Column("Role New Date ", "Role New Date ", Variant.STRING)
					 
					};
			
			Integer[] colWidths = {
									    new Integer(0),
									    new Integer(1),
									    new Integer(2),
									    new Integer(3),
									    new Integer(4),
									    new Integer(5),
									    new Integer(6),
									    new Integer(7),
									    new Integer(8),
									    new Integer(9)									    
							     };
			table.setColumns(columns);
			table.open();
			Iterator<RoleLimits> iter = roleLimits.iterator();
			while(iter.hasNext()) {
				RoleLimits roleLimit = iter.next();
				
				table.insertRow(true);
				table.setString(0, roleLimit.getLogAction());
				table.setString(1, roleLimit.getLogTime());
				table.setString(2, roleLimit.getLogOperator());
				table.setString(3, roleLimit.getImage());
				table.setString(4, roleLimit.getSubSystem());
				table.setString(5, roleLimit.getUserLimit());
				table.setString(6, roleLimit.getCurrentRoleLimit());
				table.setString(7, roleLimit.getCurrentRoleDate());
				table.setString(8, roleLimit.getNewRoleLimit());
				table.setString(9, roleLimit.getNewRoleDate());
				table.post();
			}			
			table.first();
			gridControl.setDataSet(table);
			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(colWidths);
			getContent().addGRID(gridInfo, false);
			getContent().setStretchTableToWidth(stretchTableWidth);
			getContent().endGroup();
		}catch (DataSetException ex) {
			ex.printStackTrace();
		}
	
	}
	
	
	/**
	 * Adds a SPECIFIC DAY LIMITS section. It splits each record's new role date into separate
	 * Year, Month and Day columns and shows the month as an English name.
	 */
	protected void addRoleSpecLimitsGrid(List specList) {
		   try {
				pageHeading = "******** SPECIFIC DAY LIMITS ********";
				addPrintHeader();				  
				
				// Month names are in calendar order, so a month number n is found at index n - 1.
				ArrayList<String> months =new ArrayList<String>();
				months.add("January");
				months.add("February");
				months.add("March");
				months.add("April");
				months.add("May");
				months.add("June");
				months.add("July");
				months.add("August");
				months.add("September");
				months.add("October");
				months.add("November");
				months.add("December");					
				
			   getContent().startGroup();
			   boolean stretchTableWidth = getContent().isStretchTableToWidth();
			   getContent().setStretchTableToWidth(false);
			   GridControl gridControl = new GridControl();
			   TableDataSet table = new TableDataSet();
			   Column[] columns = 
						{
							 new Column("Log Action", "Log Action", Variant.STRING),
							 new Column("Log Time", "Log Time", Variant.STRING),
							 new Column("Administrator", "Administrator", Variant.STRING),
							 new Column("Log Image", "Log Image", Variant.STRING),
							 new Column("SubSystem", "Sub System", Variant.STRING),
							 new Column("Year", "Year", Variant.STRING),
							 new Column("Month", "Month", Variant.STRING),
							 new Column("Day", "Day", Variant.STRING),
							 new Column("Existing Limit", "Existing Limit", Variant.STRING),
							 new Column("New Limit", "New Limit", Variant.STRING)
					    };
					
					Integer[] colWidths = {
							    new Integer(0),
							    new Integer(1),
							    new Integer(2),
							    new Integer(3),
							    new Integer(4),
							    new Integer(5),
							    new Integer(6),
							    new Integer(7),
							    new Integer(8),
							    new Integer(9)									    
					     };
				table.setColumns(columns);
				table.open();
				Iterator<RoleSpecLimits> iter = specList.iterator();
				while(iter.hasNext()) {
					RoleSpecLimits roleLimit = iter.next();
					
					table.insertRow(true);
					table.setString(0, roleLimit.getLogAction());
					table.setString(1, roleLimit.getLogTime());
					table.setString(2, roleLimit.getLogOperator());
					table.setString(3, roleLimit.getImage());
					table.setString(4, roleLimit.getSubSystem());
					
					//Extract Date
					try {
						
						String date 		  = roleLimit.getNewRoleDate() ;						
						String year  		  = date.substring(0, 4);
						
						String monthNumb	  = date.substring(5, 7);
						int    intMonth       = Integer.parseInt(monthNumb);
						intMonth = intMonth - 1;						
						String month 		  = months.get(intMonth);
						
						String day   		  = date.substring(8, 10);
						
						table.setString(5, year);
						table.setString(6, month);
						table.setString(7, day);
					}catch (Exception e) {
						table.setString(5, " ");
						table.setString(6, " ");
						table.setString(7, " ");
					}
					
					// The Existing Limit column takes the current role limit and New Limit takes
					// the new one. The date split above used only the new date.
					table.setString(8, roleLimit.getCurrentRoleLimit());
					table.setString(9, roleLimit.getNewRoleLimit());					
					
					table.post();
				}			
				table.first();
				gridControl.setDataSet(table);
				GridInfo gridInfo = new GridInfo(gridControl);
				gridInfo.printColumns(colWidths);
				getContent().addGRID(gridInfo, false);
				getContent().setStretchTableToWidth(stretchTableWidth);
				getContent().endGroup();
			}catch (DataSetException ex) {
				ex.printStackTrace();
			}
		
	}
	
	
	/**
	 * Closes a section with fixed disclaimer text, then starts a new page so the next section's
	 * header begins on a fresh page.
	 */
	protected void addDisclaimerAtEndOfPage() {
		content.addBlankLine(1);
		content.setTEXT("** DISCLAIMER **", 1);
		content.setTEXT("THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSE ONLY", 1);
		content.setTEXT("** END OF HISTORY REPORT**", 1);
		content.addBlankLine(1);
		
		content.addPageBreak();	
	}
	
	
	/**
	 * Callback from DcmPrint with the print outcome. Code 0 shows a success message and code 1 a
	 * cancellation message. Other codes, or a null source or code, show nothing. A non-null code
	 * must be an Integer or the cast throws.
	 */
	public void processResult(Object source, Object code) {
		
		if (( null != source ) && ( null != code )) {
			switch ((Integer)code)
			{
				case 0:
					MessageBox.information( frame, "History report printed successfully");
					break;
				case 1:
					MessageBox.information( frame, "History report cancelled");
					break;
				default:
					break;
			}
		}	
	}
	
}
