/*
 * Turns one service call into a DataWrapper: postRequest sends the request list through a handler
 * and classifies the reply as an error, no data, or success. On success getMapData converts each
 * returned value object to a row through the subclass's getElementFromValueObject, then files the
 * row under fixed keys by its error message and its StatusCode flags. Subclasses supply the row
 * conversion and the status, and may override the error message or the whole mapping.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.common.HTTPDataHandler;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Base of the sweeping models: posts a request list for a service and function through
 * HTTPDataHandler and sorts the returned value objects into the lists the views read by key.
 */
public abstract class ClientSideModel {

	protected DataWrapper postRequest(int service, int function, ArrayList list) {
		// A new handler is built for each call, bound to the session's SBOrb client.
		HTTPDataHandler handler = new HTTPDataHandler(service, function, SweepingSession.getSBOrbClient());
		Object response = handler.postRequest(list);

		// The error check comes first, so an error reply is never reported as no data.
		if (handler.isError())
			return new DataWrapper(null, DataWrapper.ERROR, handler.getErrorMessage(), handler.getError());
		// NO_DATA gets an empty map with none of the keys, so readers must check the indicator
		// before looking up a list.
		if (handler.isNODATA())
			return new DataWrapper(new HashMap(), DataWrapper.NO_DATA, null, null);
		// On success the response must be an ArrayList of value objects, or the cast fails.
		return new DataWrapper(getMapData((ArrayList) response), DataWrapper.SUCCESSFUL, null, null);
	}

	/**
	 * Every row goes under "All", under "Errors" or "Successful" by its error message, and under
	 * each action its status allows.
	 */
	protected HashMap getMapData(ArrayList dataList) {
		// Every key gets a Vector even when no row lands in it, so lookups on a successful map
		// find a list rather than null.
		String[] keys = { DataWrapper.ALL_KEY, DataWrapper.VERIFY_KEY, DataWrapper.AUDIT_KEY, DataWrapper.MODIFY_KEY,
				DataWrapper.DELETE_KEY, DataWrapper.REINSTABLE_KEY, DataWrapper.ERRORS_KEY, DataWrapper.SUCCCESSFUL_KEY };
		HashMap map = new HashMap();
		for (int i = 0; i < keys.length; i++)
			map.put(keys[i], new Vector());

		if (dataList != null) {
			for (Iterator iter = dataList.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				Vector row = getElementFromValueObject(obj);
				StatusCode status = getStatusFromValueObject(obj);

				((Vector) map.get(DataWrapper.ALL_KEY)).add(row);
				((Vector) map.get(getErrorMsgFromValueObject(obj) != null ? DataWrapper.ERRORS_KEY : DataWrapper.SUCCCESSFUL_KEY)).add(row);
				// A row with no status appears only under All and under one of Errors and
				// Successful.
				if (status != null) {
					if (status.isVerifyable())
						((Vector) map.get(DataWrapper.VERIFY_KEY)).add(row);
					if (status.isAuditable())
						((Vector) map.get(DataWrapper.AUDIT_KEY)).add(row);
					if (status.isModifiable())
						((Vector) map.get(DataWrapper.MODIFY_KEY)).add(row);
					if (status.isRemovable())
						((Vector) map.get(DataWrapper.DELETE_KEY)).add(row);
					if (status.isReinstable())
						((Vector) map.get(DataWrapper.REINSTABLE_KEY)).add(row);
				}
			}
		}
		return map;
	}

	protected abstract Vector getElementFromValueObject(Object obj);

	protected abstract StatusCode getStatusFromValueObject(Object obj);

	/**
	 * By default no row has a message, so every row counts as successful; subclasses override this
	 * to route rows to Errors.
	 */
	protected String getErrorMsgFromValueObject(Object obj) {
		return null;
	}
}
