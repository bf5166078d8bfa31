package za.co.quabero.tpfa.client.models;

import java.text.ParseException;
import java.util.Date;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.util.SBSystemDateTime;

/**
 * This class handles the model for system operations.
 *
 */
public class TpfaSystemModel extends TpfaClientSideModel {

	/**
	 * Fetches the current system date/time.
	 * @return
	 * @throws MainframeConnectionException
	 * @throws ParseException
	 */
	public Date getSystemDateTimeStamp() throws MainframeConnectionException, ParseException {
		// The system date and formatted time are joined with nothing between them, so the pattern
		// must expect the date directly followed by the time.
		return TpfaUtils.getDate(SBSystemDateTime.getSystemsDate() + SBSystemDateTime.getFormattedTime(), TpfaUtils.PATTERN_DATE_TIME);
	}
	
	/**
	 * Fetches the system date.
	 * @return
	 * @throws MainframeConnectionException
	 * @throws ParseException
	 */
	public Date getSystemDate() throws MainframeConnectionException, ParseException {
		// Parsed with the year-first pattern; a badly formed system date raises ParseException.
		return TpfaUtils.getDate(SBSystemDateTime.getSystemsDate(), TpfaUtils.PATTERN_YEAR_FIRST);
	}
	
	/**
	 * Does nothing in this model.
	 * @param view the view to register.
	 */
	public void registerView(View view) {
		
	}

}
