/*
 * Static helpers that build middle-tier requests for role maintenance and for operator-role links,
 * and send each one through a new SIGNONP HTTP client. Every request first gets the three user
 * parameters from addCommonParams and then its message-specific fields, sized by
 * SBUtils.formatString. Failures are shown to the user rather than thrown. In that case the
 * SBData-returning methods give null, getLinkedOperatorRoles gives the roles read so far, and
 * doMaintainOperatorRole gives false. Both operator methods act on SBUser's selected operator.
 */
package za.co.melnovan.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import za.co.melnovan.main.selfserv.role.audits.RoleOperator;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SSRoleBackend {
	private static String MESSAGE_RETRIEVE_USER_ROLES = "N SELF ROLE RETRIEVE USER PROFILE DEFINITIONS";
	private static String MESSAGE_MAINTAIN_USER_ROLES = "N SELF ROLE MAINTAIN USER PROFILE DEFINITIONS";
	private static String MSG_ID_GET_OPERATOR_ROLES = "N SELF ROLE RETRIEVE OPERATOR ROLE";
	private static String MSG_ID_UPDATE_OPERATOR_ROLES = "N SELF ROLE MAINTAIN ROLE TO OPERATOR";

	/**
	 * Returns null if the call throws. Otherwise it returns the raw reply, and any error in it is
	 * left for the caller to check with hasError.
	 */
	protected static SBData doMaintainRoleRequest(String action, String reqNo,
			String name, String desc, String roleId) {
		SBData data = null;
		SBParams params = new SBParams();

		params.setMessageId(MESSAGE_MAINTAIN_USER_ROLES);
		addCommonParams(params);
		params.addParam("REQ-NR", "");
		params.addParam("ROLE-ID", "");
		params.addParam("ACTION", action);
		params.addParam("DESC", desc);
		params.addParam("SHORT", name);
		params.addParam("EOF", "N");

		try {
			data = callMiddleTier(params);
		} catch (Exception e) {
			SBException.showError(e);
		}
		return data;
	}

	/**
	 * Retrieves the user role profile definitions for the current operator.
	 */
	protected static SBData doUserRoleProfileDefinitionsRequest() {
		SBData data = null;
		SBParams params = new SBParams();

		params.setMessageId(MESSAGE_RETRIEVE_USER_ROLES);
		addCommonParams(params);
		params.addParam("OPERATOR-ID", SBUser.getOperID());
		try {
			data = callMiddleTier(params);
		} catch (Exception e) {
			SBException.showError(e);
		}

		return data;
	}

	/**
	 * Each value is formatted to 5 characters and then right-padded with spaces to a length of 5.
	 * ADMIN-USER-C and USER-C both carry SBUser.getUser(), while ADMIN-C carries the operator id.
	 */
	protected static void addCommonParams(SBParams params) {
		String admin = SBUtils.RPAD(SBUtils.formatString(
				SBUser.getUser(), 0, 5), 5,' ');
		String operID = SBUtils.RPAD(SBUtils.formatString(SBUser
				.getOperID(), 0, 5), 5,' ');
		String sbicID = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(),
				0, 5), 5,' ');
		params.addParam("ADMIN-USER-C", admin);
		params.addParam("ADMIN-C", operID);
		params.addParam("USER-C", sbicID);
	}

	protected static SBData callMiddleTier(SBParams params) throws Exception,
			IOException, ClassNotFoundException {
		SBData data;
		// A new client is created for every call; nothing is kept between requests.
		SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
		data = (SBData) orbClient.getData(params);
		return data;
	}

	/**
	 * Fixes the first three columns at 250, 250 and 220 pixels and stops the user resizing them.
	 * The table needs at least three columns.
	 */
	protected static void initRoleTableColumnSizes(JTable table) {
		TableColumn column = null;
		TableColumn column2 = null;
		TableColumn column3 = null;
		column = table.getColumnModel().getColumn(0);
		column2 = table.getColumnModel().getColumn(1);
		column3 = table.getColumnModel().getColumn(2);
		column.setPreferredWidth(250);

		column.setResizable(false);

		column2.setPreferredWidth(250);
		column2.setResizable(false);

		column3.setPreferredWidth(220);
		column3.setResizable(false);
	}

	/**
	 * Reads records of six strings in order: role id, role, description, allocated value, start
	 * date and end date. The previous start and end dates are set equal to the current ones. On an
	 * error reply the message is shown and an empty list is returned.
	 */
	protected static Collection getLinkedOperatorRoles() {
		OperatorDetails operator = SBUser.getSelectedOperator();
		Collection listRoles = new ArrayList();
		SBData data = null;
		SBParams params = new SBParams();

		params.setMessageId(MSG_ID_GET_OPERATOR_ROLES);
		SSRoleBackend.addCommonParams(params);
		params.addParam("OPER-C", SBUtils.formatString(operator
				.getOperatorCode(), 0, 5));
		params.addParam("REQ-NR", SBUtils.formatString(operator
				.getChangeNumber().trim(), 0, 21));

		try {
			data = callMiddleTier(params);

			if (!data.hasError()) {
				Enumeration elems = data.elements();
				// The loop ends only when nextElement throws NoSuchElementException. That
				// exception is caught below, so a partial last record is dropped and the roles
				// read so far are returned.
				while (true) {
					RoleOperator rolo = new RoleOperator();
					rolo.setRoleID(((String) elems.nextElement()).trim());
					rolo.setRole(((String) elems.nextElement()).trim());
					rolo.setDescription(((String) elems.nextElement()).trim());
					rolo.setAllocatedString(((String) elems.nextElement()).trim());
					rolo.setStartDate(((String) elems.nextElement()).trim());
					rolo.setEndDate(((String) elems.nextElement()).trim());
					rolo.setPrevStartDate(rolo.getStartDate());
					rolo.setPrevEndDate(rolo.getEndDate());
					listRoles.add(rolo);
				}
			} else {
				SBException.showError(data.getError());
			}

		} catch (java.util.NoSuchElementException nsee) {
			// end of the returned role data
		} catch (java.io.IOException ioe) {
			SBException.showError(ioe);
		} catch (java.lang.ClassNotFoundException cnfe) {
			SBException.showError(cnfe);
		} catch (Exception e) {
			SBException.showError(e);
		}
		return listRoles;
	}

	/**
	 * Returns false when the reply carries an error. An exception is shown to the user and also
	 * returns false.
	 */
	protected static boolean doMaintainOperatorRole(RoleOperator role) {
		OperatorDetails operator = SBUser.getSelectedOperator();
		SBData data = null;
		SBParams params = new SBParams();

		params.setMessageId(MSG_ID_UPDATE_OPERATOR_ROLES);
		SSRoleBackend.addCommonParams(params);
		params.addParam("OPER-C", SBUtils.formatString(operator
				.getOperatorCode().trim(), 0, 5));
		params.addParam("REQ-NR", SBUtils.formatString(operator
				.getChangeNumber().trim(), 0, 21));
		params.addParam("ROLE-ID", SBUtils.formatString(role.getRoleID().trim(),
				1, 8));
		params.addParam("ACTION", SBUtils.formatString(role.getAction().trim(),
				1, 1));
		params.addParam("START-D", SBUtils.formatString(role.getStartDate()
				.trim(), 1, 8));
		params.addParam("END-D", SBUtils.formatString(role.getEndDate().trim(),
				1, 8));
		params.addParam("EOF", "N");
		try {
			data = callMiddleTier(params);
			if (data.hasError()) {
				SBException.showError(data.getError());
				return false;
			} else {
				// The reply gives four status fields in order. They are stored on the selected
				// operator, which is then set back on SBUser.
				Enumeration elems = data.elements();
				operator.setOperatorStatusCode(((String) elems.nextElement())
						.trim());
				operator.setOperatorStatus(((String) elems.nextElement())
						.trim());
				operator.setUserOperatorStatusCode(((String) elems
						.nextElement()).trim());
				operator.setUserOperatorStatus(((String) elems.nextElement())
						.trim());

				SBUser.setSelectedOperator(operator);
			}

		} catch (Exception e) {
			SBException.showError(e);
			return false;
		}
		return true;
	}
}
