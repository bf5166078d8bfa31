/*
 * Converts profile table rows into SweepingProfileValueObject lists stamped with the session user
 * ID, and sends them as request 0 with the caller's type. Replies are turned back into rows whose
 * columns come from ColumnConstants table 0. Status travels as a code and is shown as its
 * description in both directions.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.SweepingProfileValueObject;

public class SweepingProfileModel extends ClientSideModel {

	/**
	 * With isAll the data is ignored and one object holding only the user ID is sent, as
	 * getAllSweepingProfilesData does with an empty Vector. Otherwise each row becomes one object.
	 */
	private ArrayList createValueObject(Vector data, boolean isAll) {
		SweepingProfileValueObject newDetails;
		ArrayList<SweepingProfileValueObject> list = new ArrayList<SweepingProfileValueObject>();

		Iterator iter = data.iterator();
		Vector row = null;

		if (isAll) {
			newDetails = new SweepingProfileValueObject();
			newDetails.setUser(SweepingSession.getUserID());
			list.add(newDetails);
		} else {
			while (iter.hasNext()) {

				row = (Vector) iter.next();

				newDetails = new SweepingProfileValueObject();
				newDetails
						.setCode((String) row
								.get(ColumnConstants
										.getPosition(
												0,
												"SP Code")));

				newDetails
						.setName((String) row
								.get(ColumnConstants
										.getPosition(
												0,
												"SP Name")));

				// An unknown or missing status description sends a null status rather than
				// dropping the row.
				try {
					newDetails
							.setStatus((StatusCode
									.fromDescription((String) row
											.get(ColumnConstants
													.getPosition(
															0,
															"Status")))).toString());
				} catch (Exception e) {
					newDetails.setStatus(null);
				}

				newDetails.setUser(SweepingSession.getUserID());
				list.add(newDetails);
			}
		}

		return list;
	}

	/**
	 * Delete, modify, audit, verify and add differ only in the type the caller passes.
	 */
	public DataWrapper deleteSweepingProfiles(Vector vector, int type) {
		return postRequest(0, type,
				createValueObject(vector, false));
	}

	public DataWrapper modifySweepingProfiles(Vector vector, int type) {
		return postRequest(0, type,
				createValueObject(vector, false));
	}

	public DataWrapper auditSweepingProfiles(Vector vector, int type) {
		return postRequest(0, type,
				createValueObject(vector, false));
	}

	public DataWrapper verifySweepingProfiles(Vector vector, int type) {
		return postRequest(0, type,
				createValueObject(vector, false));
	}

	public DataWrapper getAllSweepingProfilesData(int type) {
		return postRequest(0, type,
				createValueObject(new Vector(), true));
	}

	public DataWrapper addNewSweepingProfiles(Vector vector, int type) {
		return postRequest(0, type,
				createValueObject(vector, false));
	}

	/**
	 * Each table 0 position must not exceed the number of cells already added, or
	 * Vector.add(index, value) throws ArrayIndexOutOfBoundsException.
	 */
	public Vector getElementFromValueObject(Object obj) {
		Vector profCodeElements = new Vector();
		if (obj != null) {
			SweepingProfileValueObject profile = (SweepingProfileValueObject) obj;

			profCodeElements.add(
					ColumnConstants.getPosition(0,
													   "SP Code"),
					profile.getCode());

			profCodeElements.add(
					ColumnConstants.getPosition(0,
													   "SP Name"),
					profile.getName());
			StatusCode status = getStatusFromValueObject(obj);
			profCodeElements.add(
                    ColumnConstants.getPosition(0,
                                                       "Status"),
					status != null ? status.getDescription() : null);
			profCodeElements
					.add(
                            ColumnConstants.getPosition(
									0,
                                    "Error Message"),
							profile.getErrorMsg());
		}
		return profCodeElements;
	}

	/**
	 * Gives null for a null object, a null status, or a code that StatusCode.fromString rejects.
	 */
	public StatusCode getStatusFromValueObject(Object obj) {
		StatusCode status=null;
		if (obj != null) {

			SweepingProfileValueObject profile = (SweepingProfileValueObject) obj;
			try {
			 status = StatusCode.fromString(profile.getStatus().trim());
			}catch (Exception e) {
				return null;
			}

		}
		return status;
	}

	/**
	 * The message is kept in a local variable rather than stored on the model.
	 */
	public String getErrorMsgFromValueObject(Object obj) {
        String errorMessage=null;
		if (obj != null) {

			SweepingProfileValueObject profile = (SweepingProfileValueObject) obj;
			try {
			 errorMessage = profile.getErrorMsg();
			} catch (Exception e) {
				return null;
			}

		}
		return errorMessage;
	}

}
