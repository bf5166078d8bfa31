package za.co.quabero.lmreport.client.mvc;

import java.text.ParseException;
import java.util.Date;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.util.SBSystemDateTime;

/**
 * System date lookups for the report screens, read through SBSystemDateTime.
 */
public class LMReportSystemModel extends LMReportClientSideModel {

	public Date getSystemDateTimeStamp() throws MainframeConnectionException, ParseException {
		// Both date getters parse the same system date string with the long display pattern, so
		// their results are the same.
		return (LMReportDates.getDate(SBSystemDateTime.getSystemsDate(), LMReportDates.PATTERN_LONG_DISPLAY));
	}

	public Date getSystemDate() throws MainframeConnectionException, ParseException {
		return (LMReportDates.getDate(SBSystemDateTime.getSystemsDate(), LMReportDates.PATTERN_LONG_DISPLAY));
	}

	public String getSystemDateString() throws MainframeConnectionException, ParseException {
		return (SBSystemDateTime.getSystemsDate());
	}

}
