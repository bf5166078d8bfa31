/*
 * Builds UserAccessValueObject lists from the admin user and client user columns, and sends them
 * as request 6 with the caller's type. Replies are mapped back into rows using the ColumnConstants
 * table 6 positions.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.wrappers.UserAccessValueObject;

public class UserModel extends ClientSideModel {

	/**
	 * The selection request carries one object whose admin user ID field holds the given client
	 * code.
	 */
	private ArrayList createDefaultValueObject(String clientCode) {

		ArrayList<UserAccessValueObject> list = new ArrayList<UserAccessValueObject>();

		UserAccessValueObject defData = new UserAccessValueObject();
		defData.setAdmtrUsridN(clientCode);
		list.add(defData);

		return list;
	}

	/**
	 * Each row gives one object; cells are cast to String, so a cell of any other type throws
	 * ClassCastException.
	 */
	private ArrayList createValueObject(Vector data) {
		ArrayList<UserAccessValueObject> list = new ArrayList<UserAccessValueObject>();

		UserAccessValueObject newDetails;
		for (Iterator iter = data.iterator(); iter.hasNext();) {

			Vector element = (Vector) iter.next();
			newDetails = new UserAccessValueObject();
			newDetails.setAdmtrUsridN((String) element
					.get(ColumnConstants.getPosition(
							6,
							"Admin User ID")));
			newDetails.setUsridN((String) element
					.get(ColumnConstants.getPosition(
							6,
							"Client User ID")));
			newDetails.setUserM((String) element
					.get(ColumnConstants.getPosition(
							6,
							"Client User Name")));
			list.add(newDetails);
		}

		return list;
	}

	public DataWrapper getUserSelectionData(String clientCode, int type) {

		return postRequest(6, type,
				createDefaultValueObject(clientCode));
	}

	/**
	 * Each table 6 position must not exceed the number of cells already added, or
	 * Vector.add(index, value) throws.
	 */
	public Vector getElementFromValueObject(Object obj) {
		Vector element = new Vector();

		if (obj != null) {
			UserAccessValueObject vo = (UserAccessValueObject) obj;

			element.add(ColumnConstants.getPosition(
					6,
					"Admin User ID"), vo.getAdmtrUsridN());
			element.add(ColumnConstants.getPosition(
					6,
					"Client User ID"), vo.getUsridN());
			element.add(ColumnConstants.getPosition(
					6,
					"Client User Name"), vo.getUserM());
			element.add(ColumnConstants.getPosition(
					6,
					"Error Message"), vo.getErrorMsg());
		}

		return element;
	}

	/**
	 * Returns StatusCode.LO for every object, including null, so user rows carry no status of
	 * their own.
	 */
	public StatusCode getStatusFromValueObject(Object obj) {
		return StatusCode.LO;
	}

	public String getErrorMsgFromValueObject(Object obj) {
		String errorMessage = null;

		if (obj != null) {
			UserAccessValueObject vo = (UserAccessValueObject) obj;
			try {
				errorMessage = vo.getErrorMsg();
			} catch (Exception e) {
				return null;
			}
		}
		return errorMessage;
	}

	/**
	 * Add and delete build the same list and differ only in the type passed.
	 */
	public DataWrapper addUserAccess(Vector vector, int type) {
		return postRequest(6, type,
				createValueObject(vector));
	}

	public DataWrapper deleteUserAccess(Vector vector, int type) {
		return postRequest(6, type,
				createValueObject(vector));
	}

}
