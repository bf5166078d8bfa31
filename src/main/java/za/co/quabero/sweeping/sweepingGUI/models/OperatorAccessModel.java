/*
 * Sends operator access requests to one service, with the function type chosen by the caller, and
 * maps the reply in one of two modes. Each public method sets addData just before postRequest,
 * which calls getMapData within the same call, so the flag matches the request whose reply is
 * being mapped. In normal mode rows go through the base sorting; in add mode the reply becomes
 * pick lists.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.wrappers.OperAccessValueObject;

/**
 * Operator access requests go to service 24; rows use column layout 9 for both sending and display.
 */
public class OperatorAccessModel extends ClientSideModel {

	/**
	 * Set by getOperatorAccessAddData so that getMapData returns the operators and codes to pick
	 * from instead of rows.
	 */
	private boolean addData = false;

	/**
	 * A query sends a single object that carries only the user id.
	 */
	private ArrayList createDefaultValueObject(String userID) {
		ArrayList<OperAccessValueObject> list = new ArrayList<OperAccessValueObject>();
		OperAccessValueObject vo = new OperAccessValueObject();
		vo.setUsridN(userID);
		list.add(vo);
		return list;
	}

	/**
	 * Each table row must hold Strings at the layout positions read here; other columns, such as
	 * the error message, are not sent.
	 */
	private ArrayList createValueObject(Vector data) {
		ArrayList<OperAccessValueObject> list = new ArrayList<OperAccessValueObject>();
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			Vector row = (Vector) iter.next();
			OperAccessValueObject vo = new OperAccessValueObject();
			vo.setUsridN((String) row.get(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "Client User ID")));
			vo.setOprtrIdN((String) row.get(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "Client Operator Id")));
			vo.setSweepProflC((String) row.get(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "SP Code")));
			vo.setAcntProflC((String) row.get(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "AP Code")));
			list.add(vo);
		}
		return list;
	}

	public DataWrapper getOperatorAccessData(String userID, int type) {
		addData = false;
		return postRequest(SweepingServiceMapping.SWEEP_OPER_ACCESS, type, createDefaultValueObject(userID));
	}

	public DataWrapper getOperatorAccessAddData(String userID, int type) {
		addData = true;
		return postRequest(SweepingServiceMapping.SWEEP_OPER_ACCESS, type, createDefaultValueObject(userID));
	}

	/**
	 * Add and delete build the same request; only the type passed by the caller tells them apart.
	 */
	public DataWrapper addOperatorAccess(Vector vector, int type) {
		addData = false;
		return postRequest(SweepingServiceMapping.SWEEP_OPER_ACCESS, type, createValueObject(vector));
	}

	public DataWrapper deleteOperatorAccess(Vector vector, int type) {
		addData = false;
		return postRequest(SweepingServiceMapping.SWEEP_OPER_ACCESS, type, createValueObject(vector));
	}

	/**
	 * For the add screen: "Operators" lists each operator id once and "Sp and Ap codes" maps each
	 * SP code to its AP codes.
	 */
	protected HashMap getMapData(ArrayList dataList) {
		// The flag was set by the public method that posted this request.
		if (!addData)
			return super.getMapData(dataList);

		ArrayList operators = new ArrayList();
		HashMap codes = new HashMap();
		for (Iterator iter = dataList.iterator(); iter.hasNext();) {
			OperAccessValueObject vo = (OperAccessValueObject) iter.next();
			// Operators keep first-seen order without repeats; for example, replies with operators
			// A, B, A give the list A, B.
			if (vo.getOprtrIdN() != null && !operators.contains(vo.getOprtrIdN()))
				operators.add(vo.getOprtrIdN());
			if (vo.getSweepProflC() != null) {
				if (!codes.containsKey(vo.getSweepProflC()))
					codes.put(vo.getSweepProflC(), new Vector());
				Vector apCodes = (Vector) codes.get(vo.getSweepProflC());
				if (vo.getAcntProflC() != null && !apCodes.contains(vo.getAcntProflC()))
					apCodes.add(vo.getAcntProflC());
			}
		}
		HashMap map = new HashMap();
		map.put("Operators", operators);
		map.put("Sp and Ap codes", codes);
		return map;
	}

	public Vector getElementFromValueObject(Object obj) {
		Vector element = new Vector();
		// A null object gives an empty row rather than an exception.
		if (obj != null) {
			OperAccessValueObject vo = (OperAccessValueObject) obj;
			element.add(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "Client User ID"), vo.getUsridN());
			element.add(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "Client Operator Id"), vo.getOprtrIdN());
			element.add(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "SP Code"), vo.getSweepProflC());
			element.add(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "AP Code"), vo.getAcntProflC());
			element.add(ColumnConstants.getPosition(ColumnConstants.OPERATOR_ACCESS_GRID, "Error Message"), vo.getErrorMsg());
		}
		return element;
	}

	/**
	 * Like user access rows, operator access rows all carry the same fixed status.
	 */
	public StatusCode getStatusFromValueObject(Object obj) {
		// A fixed status means every row lands in the same action lists, as decided by
		// StatusCode.LO's flags.
		return StatusCode.LO;
	}

	/**
	 * A non-null message files the row under Errors instead of Successful.
	 */
	public String getErrorMsgFromValueObject(Object obj) {
		return obj != null ? ((OperAccessValueObject) obj).getErrorMsg() : null;
	}
}
