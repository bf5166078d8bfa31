/*
 * Fetches the exception report for the session's sweeping profile: the request carries one value
 * object holding only the profile code. getMapData replaces the base sorting with a single list of
 * rows, so these rows get no per-action lists and no error routing.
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
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.ExceptionReportValueObject;

/**
 * Exception report requests go to service 23 for the session's profile; the rows, in column layout
 * 8, are kept under the key "Exception".
 */
public class ExceptionReportModel extends ClientSideModel {

	public DataWrapper getExceptionReportData() {
		ArrayList<ExceptionReportValueObject> list = new ArrayList<ExceptionReportValueObject>();
		ExceptionReportValueObject vo = new ExceptionReportValueObject();
		// Only the profile code is set; every other field of the request object stays empty.
		vo.setSweepProflC(SweepingSession.getSweepingProfileCode());
		list.add(vo);
		return postRequest(SweepingServiceMapping.SWEEP_EXCEPTION_REPORT, 0, list);
	}

	protected HashMap getMapData(ArrayList dataList) {
		Vector rows = new Vector();
		for (Iterator iter = dataList.iterator(); iter.hasNext();)
			rows.add(getElementFromValueObject(iter.next()));
		HashMap map = new HashMap();
		// Only this key is filled, so none of the base keys, such as All, are present in the map.
		map.put("Exception", rows);
		return map;
	}

	/**
	 * The status is shown by its description when known, otherwise as sent.
	 */
	protected Vector getElementFromValueObject(Object obj) {
		ExceptionReportValueObject vo = (ExceptionReportValueObject) obj;
		StatusCode status = getStatusFromValueObject(obj);
		Vector element = new Vector();
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "Origin"), vo.getTableM());
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "SP Code"), vo.getSweepProflC());
		// Unlike account pool rows, a status that cannot be parsed still shows its raw code
		// instead of null.
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "Status"), status != null ? status.getDescription() : vo.getSttusC());
		// The date appears in its toString form; a missing date leaves the cell null.
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "Date"), vo.getExcpnD() != null ? vo.getExcpnD().toString() : null);
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "Error Message"), vo.getErrorX());
		element.add(ColumnConstants.getPosition(ColumnConstants.EXCEPTION_REPORT_GRID, "Record Details"), vo.getRecrdDtailX());
		return element;
	}

	protected StatusCode getStatusFromValueObject(Object obj) {
		try {
			// A null code fails on trim, and any exception from fromString is caught too; both
			// give null.
			return StatusCode.fromString(((ExceptionReportValueObject) obj).getSttusC().trim());
		} catch (Exception e) {
			return null;
		}
	}
}
