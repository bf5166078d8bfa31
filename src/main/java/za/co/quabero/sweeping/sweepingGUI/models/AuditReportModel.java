package za.co.quabero.sweeping.sweepingGUI.models;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.AuditReportValueObject;

/**
 *This class sends report requests to the server.
 * Extends <code>ClientSideModel</code> but ignores the getElementFromValueObject and getStatusFromValueObject methods.
 */

public class AuditReportModel extends ClientSideModel {

  private Vector data = null;
  private String[] codes = null;
  private String userID;
  /**
   * The onlySucs flag maps to UNSUCCESSFUL when true, so the value sent is inverted relative to
   * the flag name.
   */
  private static final int SUCCESSFUL = 0;
  private static final int UNSUCCESSFUL = 1;
  private String Indicator;

  public  void getData(String userID) {
  }

  /**
   * Post a data request.
   *  Create a value object and make the request
   */
  public DataWrapper getReportData(int interval, Date startDate, String indicator, boolean onlySucs) {
		ArrayList valueObjects = createValueObject(interval, startDate);
		// Stored for getMapData, which splits rows by whether their reason equals this value; call
		// getReportData before getMapData.
		this.Indicator = indicator;
		if(onlySucs)
		{
			return postRequest(5, UNSUCCESSFUL, valueObjects);
		}
		else
		{
			return postRequest(5, SUCCESSFUL, valueObjects);
		}
	}

  /**
   * Request type 16 sends only the user id, with no interval or date.
   */
  public DataWrapper getInterimAuditReportData(String indicator, boolean onlySucs) {
		ArrayList valueObjects = createInterimValueObject();
		this.Indicator = indicator;
		if(onlySucs)
		{
			return postRequest(16, UNSUCCESSFUL, valueObjects);
		}
		else
		{
			return postRequest(16, SUCCESSFUL, valueObjects);
		}

	}


/**
   *	Create the value object to be passed to the server
   */
  public ArrayList createValueObject(int interval, Date startDate) {
	ArrayList rtn = new ArrayList();
	AuditReportValueObject valueObject = new AuditReportValueObject();
	valueObject.setUserId(SweepingSession.getUserID());
	valueObject.setInterval(new Integer(interval));
	valueObject.setStartDate(startDate);
	rtn.add(valueObject);
	return rtn;
  }

public ArrayList createInterimValueObject() {
	ArrayList rtn = new ArrayList();
	AuditReportValueObject valueObject = new AuditReportValueObject();
	valueObject.setUserId(SweepingSession.getUserID());

	rtn.add(valueObject);
	return rtn;
  }

  /**
	* Populate a map(which looks after all the data) with the ArrayList passed as an argument
	*/
  public HashMap getMapData(ArrayList receivedData) {
		// Each key is a sweeping profile code mapping to a two-element Vector: index 0 holds rows
		// whose reason equals Indicator, index 1 holds all others.
		HashMap dataMap = new HashMap();

		Vector key = new Vector();
		Vector elements = new Vector();
		Vector elements2; //to hold the group
		Vector elements2a;
		Vector elements2b;
		AuditReportValueObject value;
		Vector row;


		if (receivedData != null) {
			for (Iterator iter = receivedData.iterator();iter.hasNext(); ) {
				value = (AuditReportValueObject)iter.next();

				if (value != null) {
					// Columns follow a fixed 0..14 order that the report display expects.
					row = new Vector();
					row.add(0, value.getAcntN());
					row.add(1, value.getAcntName());
					row.add(2, value.getBrnchSIbtN());
					row.add(3, value.getBrnchSIbtName());
					row.add(4, value.getTransA());
					row.add(5, value.getSweepProflC());
					row.add(6, value.getSweepProflName());
					row.add(7, value.getAcntProflC());
					row.add(8, value.getAcntProflName());
					row.add(9, value.getRportD());
					row.add(10, value.getTransReasnX());
					row.add(11, value.getSweepInscnIdN());
					row.add(12, value.getSweepInscnName());
					row.add(13, value.getTransSeqN());
					row.add(14, value.getPrcsdInscnX());
					// A null profile code is valid here, since HashMap accepts a null key, so rows
					// with no code form their own group.
					if (!dataMap.containsKey(value.getSweepProflC())) {
						// put the key and a vector containing the 2 groups
						elements2 = new Vector();
						elements2.add(0, new Vector());
						elements2.add(1, new Vector());
						dataMap.put(value.getSweepProflC(), elements2);
					}
					elements2 = (Vector)dataMap.get(value.getSweepProflC());

					// Rows with a null reason, or when Indicator is null, always go into group 1.
					if (value.getTransReasnX() != null && value.getTransReasnX().equals(this.Indicator)) { //reason matches the indicator
						elements2a = (Vector)elements2.get(0);
						elements2a.add(row);
						// Re-putting the same Vector is redundant; the group was changed in place.
						dataMap.put(value.getSweepProflC(), elements2);
					}
					else {
						elements2b = (Vector)(Vector)elements2.get(1);
						elements2b.add(row);
						dataMap.put(value.getSweepProflC(), elements2);
					}
				}

			}
		}
		return dataMap;
	}
  /**
   * Not needed as data is not displayed in the way other listeners display.
   */
  protected Vector getElementFromValueObject(Object valueObject) {
	return null;
  }

/**
   * Not needed as data is not displayed in the way other listeners display.
   */
  protected StatusCode getStatusFromValueObject(Object valueObject) {
	return null;
  }
}
