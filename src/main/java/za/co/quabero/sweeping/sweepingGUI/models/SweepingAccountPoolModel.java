/*
 * Builds account pool requests for the session's sweeping profile and turns the replies into rows.
 * Every public method posts to the same service with the caller's type and differs only in the
 * rows passed; getAccountPoolData passes none, so its request becomes a profile-only lookup.
 * createValueObject reads and getElementFromValueObject writes the same column layout, so the two
 * must agree on column names and positions.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.AccountValueObject;

/**
 * Account pool requests go to service 1; rows use column layout 1 for both sending and display.
 */
public class SweepingAccountPoolModel extends ClientSideModel {

	/**
	 * An empty table sends one object holding only the profile code, which asks for the whole pool.
	 */
	private ArrayList createValueObject(Vector data) {
		ArrayList<AccountValueObject> list = new ArrayList<AccountValueObject>();
		AccountValueObject vo;

		// Only an empty table takes this path, and the loop below then adds nothing.
		if (data.isEmpty()) {
			vo = new AccountValueObject();
			vo.setSweepProflC(SweepingSession.getSweepingProfileCode());
			list.add(vo);
		}
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			Vector row = (Vector) iter.next();
			vo = new AccountValueObject();
			vo.setAcntProflC((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "AP Code")));
			vo.setPrtngAcntN((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account No")));
			// Every object is tagged with the session profile, whatever the row holds.
			vo.setSweepProflC(SweepingSession.getSweepingProfileCode());
			// Captured rows hold only the code and number, and a status not known sends null.
			try {
				vo.setAcntM((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account Name")));
				vo.setBrnchIbtN((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Branch No")));
				vo.setBrnchM((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Branch Name")));
				vo.setAcntTypeC((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account Type")));
				// The set calls stop at the first failure. A short row, or a status that
				// fromDescription cannot map, leaves that field and every later one in the block
				// unset; the code and number were set before the try and survive the catch.
				vo.setApoolSttusC(StatusCode.fromDescription((String) row.get(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Status"))).toString());
			} catch (Exception e) {
			}
			list.add(vo);
		}
		return list;
	}

	public DataWrapper getAccountPoolData(int type) {
		// The empty Vector makes createValueObject send the profile-only lookup.
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(new Vector()));
	}

	/**
	 * The caller's type selects the pool action; the methods below build the same request and
	 * differ only by that type.
	 */
	public DataWrapper addAccountsToPool(Vector vector, int type) {
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(vector));
	}

	public DataWrapper deleteAccountsFromPool(Vector vector, int type) {
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(vector));
	}

	public DataWrapper verifyAccountsInPool(Vector vector, int type) {
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(vector));
	}

	public DataWrapper reinstateAccountsInPool(Vector vector, int type) {
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(vector));
	}

	public DataWrapper auditAccountsInPool(Vector vector, int type) {
		return postRequest(SweepingServiceMapping.SWEEP_ACC_POOL, type, createValueObject(vector));
	}

	/**
	 * Each insert position must equal the current row size, so the layout-1 positions must run in
	 * this order.
	 */
	public Vector getElementFromValueObject(Object obj) {
		Vector element = new Vector();
		if (obj != null) {
			AccountValueObject vo = (AccountValueObject) obj;
			StatusCode status = getStatusFromValueObject(obj);
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "AP Code"), vo.getAcntProflC());
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account No"), vo.getPrtngAcntN());
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account Name"), vo.getAcntM());
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Branch No"), vo.getBrnchIbtN());
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Branch Name"), vo.getBrnchM());
			// The cell shows the status description, or null when the code is missing or unknown.
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Status"), status != null ? status.getDescription() : null);
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Account Type"), vo.getAcntTypeC());
			element.add(ColumnConstants.getPosition(ColumnConstants.ACCOUNT_POOL_GRID, "Error Message"), vo.getErrorMsg());
		}
		return element;
	}

	/**
	 * A null or unknown status gives null.
	 */
	public StatusCode getStatusFromValueObject(Object obj) {
		try {
			return StatusCode.fromString(((AccountValueObject) obj).getApoolSttusC().trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Rows with a message go under Errors in the base map, which checkDataFromWrapper in
	 * AccountPoolPanel puts back on the grid.
	 */
	public String getErrorMsgFromValueObject(Object obj) {
		return obj != null ? ((AccountValueObject) obj).getErrorMsg() : null;
	}
}
