package za.co.quabero.lmreport.client.mvc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.util.SBSystemDateTime;

/**
 * System date lookups for the report screens, read through SBSystemDateTime.
 */
public class LMReportSystemModel extends LMReportClientSideModel {

	public Date getSystemDateTimeStamp() throws MainframeConnectionException, ParseException {
		// The system date and formatted time are joined with nothing between them, so the pattern
		// expects the date directly followed by the time.
		return (LMReportDates.getDate(SBSystemDateTime.getSystemsDate() + SBSystemDateTime.getFormattedTime(), new SimpleDateFormat("yyyyMMddHH:mm:ss")));
	}

	public Date getSystemDate() throws MainframeConnectionException, ParseException {
		return (LMReportDates.getDate(SBSystemDateTime.getSystemsDate(), LMReportDates.PATTERN_LONG_DISPLAY));
	}

	public String getSystemDateString() throws MainframeConnectionException, ParseException {
		return (SBSystemDateTime.getSystemsDate());
	}

}
