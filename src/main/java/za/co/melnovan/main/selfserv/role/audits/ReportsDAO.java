package za.co.melnovan.main.selfserv.role.audits;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import za.co.melnovan.main.selfserv.acctlim.dao.Backend;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

/**
 * Class to encapsulate the various Reports that can be requested for Self Service User related management
 * details
 * 
 */
public class ReportsDAO extends Backend {

	/**
	 * Each MSG_ID constant names the backend message sent through getClient(), one per report
	 * kind, so a change here changes which server call each method makes.
	 */
	private static final String MSG_ID_GET_ACCESS = "N SELF ROLE AUDIT ACCESS PATHS LINKED";
	private static final String MSG_ID_GET_ACCOUNT_ACCESS = "N SELF ROLE AUDIT ACCOUNT ACCESS LINKED";
	private static final String MSG_ID_GET_LIMITS = "N SELF ROLE AUDIT LIMITS LINKED";
	private static final String MSG_ID_GET_ROLE_DEFINITIONS = "N SELF ROLE AUDIT ROLE DEFINITIONS";
	private static final String MSG_ID_GET_SUBSYSTEM = "N SELF ROLE AUDIT SUBSYSTEM LINKED";
	private static final String MSG_ID_GET_PROFILES = "N SELF ROLE AUDIT USER PROFILES LINKED";
	private static final String MSG_ID_UPD_AUDIT = "N SELF ROLE AUDIT UPDATE STATUS AFTER PRINT";
	private static final String MSG_ID_GET_SPEC_LIMTS = "N SELF ROLE AUDIT SPECIFIC LIMITS";

	/**
	 * Shared by every caller because it is static; startRequest writes it into every report
	 * request, so it must be set by updateAudit or setRequestNumber before a report is asked for.
	 */
	private static String requestNumber = "";
	/**
	 * Only getRoleDescriptionChanges sets this on a backend error and nothing here clears it, so
	 * once true it stays true until setAuditError(false) is called.
	 */
	private static boolean auditError = false;

	/**
	 * Attempts to create a <code>List</code> containing <code>RoleDescription</code>s
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleDescription</code>s
	 */
	public static List getRoleDescriptionChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_ROLE_DEFINITIONS, reportType);
		// A backend error is shown to the user and an empty list is returned, so callers cannot
		// tell a failed call from a period with no changes.
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
			setAuditError(true);
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleDescription item = null;
				// reads records until the reply is exhausted
				while (true) {
					item = new RoleDescription();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());
					item.setRoleId(reader.readString());
					item.setRoleShort(reader.readString());
					item.setRoleDescription(reader.readString());
					// For AUDIT reports rows with the same roleId are merged, because
					// RoleDescription equality compares roleId hash codes.
					if (reportType == ReportType.AUDIT) {
						// keep only the latest entry per role
						if (types.contains(item)) {
							int indx = types.indexOf(item);
							// Log times are compared as strings, so the newest entry wins only if
							// the time format sorts in time order. For example "10:05" beats
							// "09:59", but "9:59" would beat "10:05".
							if((((RoleDescription)types.get(indx)).getLogTime().compareTo(item.getLogTime())) < 0) {
								types.set(indx, item);
							}
						} else
							types.add(item);
					} else
						types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return types;
	}
	
	/**
	 * Attempts to create a <code>List</code> containing <code>RoleAccess</code>es
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleAccess</code>es
	 */
	public static List getRoleAccessChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_ACCESS, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleAccess item = null;
				while (true) {
					item = new RoleAccess();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());
					item.setModuleAccess(reader.readString());
					item.setSubModuleAccess(reader.readString());
					item.setFacilityAccess(reader.readString());				
					item.setFunctionAccess(reader.readString());
					// Only RoleAccess derives the linked flag here: a log action starting with "D"
					// is shown as not linked, and anything else as linked.
					if (item.getLogAction().startsWith("D"))
						item.setLinked("N");
					else
						item.setLinked("Y");	
					types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
		}
		return types;
	}

	/**
	 * Attempts to create a <code>List</code> containing
	 * <code>RoleSubSystem</code>s
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleSubSystem</code>s
	 */
	public static List getRoleSubSystemChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_SUBSYSTEM, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleSubSystem item = null;
				// Each record is thirteen strings in this fixed order; a short final record is
				// dropped because the exception comes before types.add.
				while (true) {
					item = new RoleSubSystem();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());
					item.setSubSystem(reader.readString());
					item.setLinked(reader.readString());
					item.setUserLevel(reader.readString());
					item.setRoleLevel(reader.readString());
					item.setUserLimit(reader.readString());
					item.setRoleLimit(reader.readString());
					item.setUserMandatory(reader.readString());
					item.setRoleMandatory(reader.readString());
					types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
		}
		return types;
	}

	/**
	 * Attempts to create a <code>List</code> containing
	 * <code>RoleAccountAccess</code>es
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleAccountAccess</code>es
	 */
	public static List getRoleAccountAccessChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_ACCOUNT_ACCESS, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleAccountAccess item = null;
				while (true) {
					item = new RoleAccountAccess();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());					
					item.setAccount(reader.readString());					
					item.setName(reader.readString());
					item.setSubSystems(reader.readString());
					types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
		}
		return types;
	}

	/**
	 * Attempts to create a <code>List</code> containing
	 * <code>RoleProfile</code>s
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleProfile</code>s
	 */
	public static List getRoleProfileChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_PROFILES, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleProfile item = null;
				while (true) {
					item = new RoleProfile();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());					
					item.setProfileCode(reader.readString());					
					item.setProfileName(reader.readString());
					item.setLinked(reader.readString());
					// Rows with the same profileCode are merged for AUDIT reports only, keeping
					// the row with the later log time; other report types keep every row.
					if (reportType == ReportType.AUDIT) {
						// keep only the latest entry per profile
						if (types.contains(item)) {
							int indx = types.indexOf(item);
							if((((RoleProfile)types.get(indx)).getLogTime().compareTo(item.getLogTime())) < 0) {
								types.set(indx, item);
							}
						} else
							types.add(item);
					} else
						types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
		}
		return types;
	}

	/**
	 * Attempts to create a <code>List</code> containing
	 * <code>RoleLimits</code>
	 *
	 * @param startDate
	 *            start of the reporting period
	 * @param endDate
	 *            end of the reporting period
	 * @param reportType
	 *            the kind of report requested
	 * @return java.util.List The elements of the <code>List</code> are
	 *         <code>RoleLimits</code>
	 */
	public static List getRoleLimitChanges(Date startDate, Date endDate, ReportType reportType) {
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_LIMITS, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleLimits item = null;
				while (true) {
					item = new RoleLimits();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());					
					item.setSubSystem(reader.readString());					
					item.setUserLimit(reader.readString());
					item.setUserDate(reader.readString());
					item.setCurrentRoleLimit(reader.readString());
					item.setCurrentRoleDate(reader.readString());
					item.setNewRoleLimit(reader.readString());
					item.setNewRoleDate(reader.readString());
					types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
		}
		return types;
	}
	
	/**
	 * Reads nine-string records for specific limits, using the same fields as getRoleLimitChanges
	 * but without the user and current-date fields.
	 */
	public static List getRoleSpecLimitChanges(Date startDate, Date endDate, ReportType reportType){
		List types = new ArrayList();
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_GET_SPEC_LIMTS, reportType);
		SBData data = getClient().getData(reportRequestCreator.createRequest(startDate, endDate));
		if (data.hasError()) {
			SBException.showError(data.getError());
		}else {
			ResponseReader reader = ResponseReader.getInstance(data);
			try {
				RoleSpecLimits item = null;
				while (true) {
					item = new RoleSpecLimits();
					item.setLogAction(reader.readString());
					item.setLogUser(reader.readString());
					item.setLogOperator(reader.readString());
					item.setLogTime(reader.readString());
					item.setImage(reader.readString());					
					item.setSubSystem(reader.readString());	
					item.setCurrentRoleLimit(reader.readString());
					item.setNewRoleLimit(reader.readString());
					item.setNewRoleDate(reader.readString());
					types.add(item);
				 }
			} catch (NoSuchElementException ignored) {
			}
			
		}
		return types;
	}

    /**
     * Stores reqNumber in the shared static field before building the request, because
     * startRequestAudit reads that field, not a parameter.
     */
    public static boolean updateAudit(String reqNumber) {
    	setRequestNumber(reqNumber);
		ReportRequestCreator reportRequestCreator = new ReportRequestCreator(MSG_ID_UPD_AUDIT, ReportType.AUDIT);
		SBData data = getClient().getData(reportRequestCreator.createAuditRequest());
		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		return true;
    }
    
    /**
     * Set Request Number
     */
    public static void setRequestNumber(String value) {
    	requestNumber = value;
    }
    
    /**
     * get Request Number
     */
    public static String getRequestNumber() {
    	return requestNumber;
    }

    public static boolean getAuditError() {
    	return auditError;
    }

    public static void setAuditError(boolean val) {
    	auditError = val;
    }

	/**
	 * An elementary request creator implementation that handles user
	 * identification and reports/actions.
	 *
	 * @see RequestWriter
	 */
	private static class ReportRequestCreator {
		private RequestWriter writer;
		private ReportType reportType;

		public ReportRequestCreator(String messageId, ReportType aReportType) {
			writer = new RequestWriter(messageId);
			reportType = aReportType;
		}

		private RequestWriter getWriter() {
			return writer;
		}

		protected ReportType getReportType() {
			return reportType;
		}

		/**
		 * Field order is fixed: the user and request header first, then any populateRequest
		 * fields, then the action code and date range.
		 */
		public SBParams createRequest(Date startDate, Date endDate) {
			startRequest(getWriter());
			populateRequest(getWriter());
			endRequest(getWriter(), startDate, endDate);
			return getWriter().getRequest();
		}

		public SBParams createAuditRequest() {			
			startRequestAudit(getWriter());
			return getWriter().getRequest();
		}

		protected void startRequest(RequestWriter writer) {
			// Each call writes a field name, a value and what looks like a length (5 or 11); the
			// request number comes from the shared static requestNumber.
			writer.writeString("ADMIN-USER-C", SBUser.getUser(), 5).writeString("ADMIN-C", SBUser.getOperID(), 5).writeString("REQ-NR",requestNumber,11).writeString("USER-C", SBUser.getUser(), 5);
		}

		protected void startRequestAudit(RequestWriter writer) {
			// The audit update carries the same header as a report but no USER-C, action or dates.
			writer.writeString("ADMIN-USER-C", SBUser.getUser(), 5).writeString("ADMIN-C", SBUser.getOperID(), 5).writeString("REQ-NR",requestNumber,11);
		}

		protected void populateRequest(RequestWriter writer) {
		}

		public void endRequest(RequestWriter writer, Date startDate, Date endDate) {
			// DATE_FORMAT_DAILY is not declared in this class, so it comes from Backend.
			writer.writeString("ACTION", this.getReportType().getCode()).writeDate("DATE-FROM", startDate, DATE_FORMAT_DAILY).writeDate("DATE-TO", endDate, DATE_FORMAT_DAILY);
		}
	}

	
	/**
	 * A closed set of report kinds: the constructor is private, and the single-letter code is what
	 * goes into the ACTION field.
	 */
	public static final class ReportType {
		/**
		 * These fields are not final, so code elsewhere could reassign them; the == checks in this
		 * class rely on the same instances.
		 */
		public static ReportType HISTORY = new ReportType("H");
		public static ReportType AUDIT = new ReportType("A");
		public static ReportType CENTRAL_LOG = new ReportType("C");
		
		private String code = null;
	
		private ReportType(String anAction) {
			code = anAction;	
		}
		
		public String getCode() {
			return code;
		}
	}
}
