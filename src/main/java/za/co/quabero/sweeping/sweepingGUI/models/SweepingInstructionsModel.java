/*
 * Builds requests about sweep instruction headers and their account details, sends them through
 * postRequest, and turns the replies back into table rows. Headers, and details nested in a
 * header, go as request 3; detail rows go as request 15. Each request method sets the isHeader and
 * detailsFromHeader flags, and getMapData, getElementFromValueObject, getErrorMsgFromValueObject
 * and getStatusFromValueObject branch on them. A reply must therefore be read after the request
 * that set the flags and before the next request. Outgoing detail rows are rebuilt from a table
 * Vector by column title, with status descriptions turned back into codes.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.SweepInstructionDetailValueObject;
import za.co.quabero.sweeping.wrappers.SweepInstructionHeaderValueObject;

public class SweepingInstructionsModel extends ClientSideModel {

	/**
	 * True while the last request was about headers; value objects are then read as
	 * SweepInstructionHeaderValueObject, otherwise as SweepInstructionDetailValueObject.
	 */
	private boolean isHeader = false;
	/**
	 * In detail mode, true means the reply list holds a header whose getDetails() supplies the
	 * rows, and false means the list holds detail objects directly.
	 */
	private boolean detailsFromHeader = true;

	/**
	 * Indexes into a header row Vector, added in order 0 to 10; Vector.add(index, value) needs
	 * each index to be at most the current size.
	 */
	public static int HEADER_INSTRUCTION_NO = 0;
	public static int HEADER_INSTRUCTION_NAME = 1;
	public static int HEADER_INSTRUCTION_TIME = 2;
	public static int HEADER_DESIRED_RESULT = 3;
	public static int HEADER_TYPE = 4;
	public static int HEADER_STATEMENT = 5;
	public static int HEADER_FREQUENCY = 6;
	public static int HEADER_START_DATE = 7;
	public static int HEADER_END_DATE = 8;
	public static int HEADER_STATUS = 9;
	public static int HEADER_ERROR_MESSAGE = 10;

	public static int DETAILS_ACCOUNT_PROFILE = 0;
	public static int DETAILS_ACCOUNT_NUMBER = 1;
	public static int DETAILS_ACCOUNT_NAME = 2;
	public static int DETAILS_BRANCH_IBT_NUMBER = 3;
	public static int DETAILS_BRANCH_IBT_NAME = 4;
	public static int DETAILS_STATUS_CODE = 5;
	public static int DETAILS_ERROR_MESSAGE = 6;

	/**
	 * Holds the last message read by getErrorMsgFromValueObject; it is cleared at the start of
	 * every call and returned by getErrorMessage.
	 */
	private String errorMessage=null;

	/**
	 * Sends one header object carrying only the session's sweeping profile code, as request 3 with
	 * type 1 when authorizing and 0 otherwise.
	 */
	public DataWrapper getSweepingInstructionsHeaders(boolean isAuthorization) {
		int type = (isAuthorization) ? 1
				: 0;

		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		SweepInstructionHeaderValueObject NewProfile = new SweepInstructionHeaderValueObject();
		NewProfile.setSweepProflC(SweepingSession.getSweepingProfileCode());
		list.add(NewProfile);

		isHeader = true;

		detailsFromHeader = true;
		
		return postRequest(3, type, list);
	}

	/**
	 * Requests the details of one instruction as request 3 with type 20 when authorizing and 19
	 * otherwise; the reply is read in detail mode with the rows nested in the returned header.
	 */
	public DataWrapper getSweepingInstructionDetails(boolean isAuthorization,
			String instructionNo, String instructionDescription) {
		int type = (isAuthorization) ? 20
				: 19;

		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		SweepInstructionHeaderValueObject NewProfile = new SweepInstructionHeaderValueObject();
		NewProfile.setSweepProflC(SweepingSession.getSweepingProfileCode());
		NewProfile.setSweepInscnIdN(instructionNo);
		// An unknown or null description leaves the status null instead of failing the request.
		try {
			NewProfile.setInscnSttusC((StatusCode.fromDescription(instructionDescription)).toString());
		}catch (Exception e) {
			NewProfile.setInscnSttusC(null);
		}

		list.add(NewProfile);

		isHeader = false;
		detailsFromHeader = true;
		
		return postRequest(3, type, list);
	}

	/**
	 * The caller supplies both the header and the type, and the argument must be a
	 * SweepInstructionHeaderValueObject or the cast throws. The modify, delete, audit, verify and
	 * on-demand header methods follow the same pattern.
	 */
	public DataWrapper addSweepingInstructionHeader(
			Object instructionHeaderValue, int type) {
		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		SweepInstructionHeaderValueObject NewProfile = (SweepInstructionHeaderValueObject) instructionHeaderValue;
		list.add((SweepInstructionHeaderValueObject) instructionHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		
		return postRequest(3, type, list);
	}

	public DataWrapper modifySweepingInstructionHeader(
			Object instructionHeaderValue, int type) {
		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		list.add((SweepInstructionHeaderValueObject) instructionHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		
		return postRequest(3, type, list);
	}

	/**
	 * Sends the converted rows as request 15; isSummary chooses which column table holds the
	 * Status column. The reply lists detail objects directly, so detailsFromHeader is false.
	 */
	public DataWrapper modifySweepingInstructionDetail(String instructionNo,
			Object instructionDetailValue, int type,boolean isSummary) {

		ArrayList<SweepInstructionDetailValueObject> list = createSweepInstructionDetailValueObjectFromVector(
				instructionNo, (Vector) instructionDetailValue,isSummary);

		isHeader = false;
		detailsFromHeader = false;
		return postRequest(15, type,
				list);
	}

	public DataWrapper deleteSweepingInstructionHeader(
			Object instructionHeaderValue, int type) {
		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		list.add((SweepInstructionHeaderValueObject) instructionHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		return postRequest(3, type, list);
	}

	public DataWrapper auditSweepingInstructionHeader(
			Object instructionHeaderValue, int type) {
		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		list.add((SweepInstructionHeaderValueObject) instructionHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		return postRequest(3, type, list);
	}

	public DataWrapper auditSweepingInstructionDetail(String instructionNo,
			Object instructionDetailValue, int type) {

		ArrayList<SweepInstructionDetailValueObject> list = createSweepInstructionDetailValueObjectFromVector(
				instructionNo, (Vector) instructionDetailValue,false);

		isHeader = false;
		detailsFromHeader = false;
		return postRequest(15, type,
				list);
	}

	public DataWrapper verifySweepingInstructionHeader(
			Object instructionHeaderValue, int type) {
		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		list.add((SweepInstructionHeaderValueObject) instructionHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		return postRequest(3, type, list);
	}

	public DataWrapper verifySweepingInstructionDetail(String instructionNo,
			Object instructionDetailValue, int type) {

		ArrayList<SweepInstructionDetailValueObject> list = createSweepInstructionDetailValueObjectFromVector(
				instructionNo, (Vector) instructionDetailValue,false);

		isHeader = false;
		detailsFromHeader = false;
		return postRequest(15, type,
				list);
	}

	public DataWrapper onDemandSweepingInstructionHeader(
			Object onDemandHeaderValue, int type) {

		ArrayList<SweepInstructionHeaderValueObject> list = new ArrayList<SweepInstructionHeaderValueObject>();

		list.add((SweepInstructionHeaderValueObject) onDemandHeaderValue);

		isHeader = true;
		detailsFromHeader = true;
		return postRequest(3, type, list);
	}

	/**
	 * In header mode, and in detail mode after a request-15 call, the list goes to super
	 * unchanged. After a detail request through request 3, only the first header counts: its
	 * details become the rows and the header itself is stored under "Headers". A null or empty
	 * list gives null.
	 */
	protected HashMap getMapData(ArrayList dataList) {
		if (isHeader)
			return super.getMapData(dataList);
		else {
			if (detailsFromHeader) {
				// Details arrive nested inside the first header object
				if (dataList != null) {
					Iterator iter = dataList.iterator();
					if (iter.hasNext()) {
						SweepInstructionHeaderValueObject head = (SweepInstructionHeaderValueObject) iter
								.next();
						HashMap map = super.getMapData(new ArrayList(head
								.getDetails()));
						map.put("Headers", head);
						return map;
					} else
						return null;
				} else
					return null;
			} else
				return super.getMapData(dataList);
		}
	}

	/**
	 * Reads the object as a header or a detail according to isHeader; a null object gives an empty
	 * Vector.
	 */
	protected Vector getElementFromValueObject(Object obj) {
		Vector element = new Vector();
		if (obj != null) {
			if (isHeader) {
				SweepInstructionHeaderValueObject profile = (SweepInstructionHeaderValueObject) obj;

				element.add(HEADER_INSTRUCTION_NO,
						profile.getSweepInscnIdN());
				element.add(HEADER_INSTRUCTION_NAME, profile.getSweepInscnM());
				// Special processing times are shown as labels
				String time = profile.getPrcsdInscnX();
				// For example, " 99:00 " becomes "FINAL STATEMENT" after trimming, "98:00" becomes
				// null so the cell is blank, and any other time is kept as sent.
				if (time != null && time.trim().equals("99:00"))
					time = "FINAL STATEMENT";
				if (time != null && time.trim().equals("98:00"))
					time = null;
				if (time != null && time.trim().equals("97:00"))
					time = "END OF DAY";
				element.add(HEADER_INSTRUCTION_TIME, time);
				// Scale 2 with ROUND_UP rounds away from zero, so 12.341 shows as 12.35 and 12.3
				// as 12.30.
				element.add(HEADER_DESIRED_RESULT,
						profile.getDsredResltBalA().divide(new BigDecimal("1"),
								2, BigDecimal.ROUND_UP));
				element.add(HEADER_TYPE,
						convertValues(profile.getBalTypeC()));
				element.add(HEADER_STATEMENT, profile.getSttmtCnsldEtryY());
				element.add(HEADER_FREQUENCY,
						convertValues(profile.getOcrncPeridC().trim()));
				element.add(HEADER_START_DATE, profile.getStartD());
				element.add(HEADER_END_DATE, profile.getEndD());
				// A missing or unknown status code leaves the status cell null.
				try {
					String excep = profile.getInscnSttusC().trim();
					element.add(HEADER_STATUS,
							(StatusCode.fromString(excep)).getDescription());
				}catch (Exception e) {
					element.add(HEADER_STATUS, null);
				}
				element.add(HEADER_ERROR_MESSAGE, profile.getErrorMsg());
			} else {
				SweepInstructionDetailValueObject profile = (SweepInstructionDetailValueObject) obj;

				element.add(DETAILS_ACCOUNT_PROFILE,
						profile.getAcntProflC());
				element.add(DETAILS_ACCOUNT_NUMBER, profile.getPrtngAcntN());
				element.add(DETAILS_ACCOUNT_NAME, profile.getAcntM());
				element.add(DETAILS_BRANCH_IBT_NUMBER,
						profile.getBrnchIbtN());
				element.add(DETAILS_BRANCH_IBT_NAME, profile.getBrnchM());
				// Unlike the header row, an unknown detail status shows the raw trimmed code
				// rather than null.
				String st = profile.getInscnSttusC().trim();
				try {
					element.add(DETAILS_STATUS_CODE, (StatusCode.fromString(st))
							.getDescription());
				}catch (Exception e) {
					element.add(DETAILS_STATUS_CODE, st);
				}
				element.add(DETAILS_ERROR_MESSAGE,
						profile.getErrorMsg());
			}
		}
		return element;
	}

	/**
	 * A null object or a failing getter gives null.
	 */
	public String getErrorMsgFromValueObject(Object obj) {
		errorMessage=null;
		if (isHeader) {
			if (obj != null) {

				SweepInstructionHeaderValueObject profile = (SweepInstructionHeaderValueObject) obj;
				try {
					errorMessage = profile.getErrorMsg();
				}catch (Exception e) {
					return null;						}
			}
		} else {
			if (obj != null) {

				SweepInstructionDetailValueObject profile = (SweepInstructionDetailValueObject) obj;
				try{
					errorMessage = profile.getErrorMsg();
				}catch (Exception e) {
					return null;
				}
			}
		}

		return errorMessage;
	}

	/**
	 * Column indexes come from ColumnConstants by title in table 5, except that a summary table
	 * takes Status from table 3.
	 */
	private ArrayList createSweepInstructionDetailValueObjectFromVector(
			String instructionNo, Vector table,boolean isSummary) {

		ArrayList<SweepInstructionDetailValueObject> list = new ArrayList();
		Vector row = null;
		Vector modelVector = null;
		String temp = null;
		String temp2 = null;
		int pos = -1;
		int posAcNo = ColumnConstants.getPosition(
				5, "Account No");
		int posAcNa = ColumnConstants.getPosition(
				5, "Account Name");
		int posPrNo = ColumnConstants
				.getPosition(5,
						"AP Code");
		int posBrNo = ColumnConstants.getPosition(
				5, "Branch No");
		int posBrNa = ColumnConstants.getPosition(
				5, "Branch Name");
		int posStatus = -1;
				if(!isSummary)
					posStatus = ColumnConstants.getPosition(
							5, "Status");
				else
					posStatus = ColumnConstants.getPosition(
							3, "Status");
		for (int i = 0; i < table.size(); i++) {
			row = (Vector) table.get(i);
			// Any failure on a row prints the stack trace and skips that row, for example an
			// unknown status description or an index outside the row. The result can therefore
			// hold fewer objects than the table has rows.
			try {
			temp = (StatusCode.fromDescription(String.valueOf(row
					.get(posStatus)))).toString();
		
			// String.valueOf on a null cell yields the text "null", not a null field.
			SweepInstructionDetailValueObject temp1 = new SweepInstructionDetailValueObject(
                    instructionNo, String.valueOf(row.get(posAcNo)),
					temp, String.valueOf(row.get(posAcNa)),
                    String.valueOf(row.get(posPrNo)),
                    String.valueOf(row.get(posBrNo)),
					String.valueOf(row.get(posBrNa)));
			list.add(temp1);
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;

	}

	/**
	 * Gives null for a null object, a null code, or a code that fromString rejects.
	 */
	protected StatusCode getStatusFromValueObject(Object obj) {
		StatusCode status=null;

		if (obj != null) {
			if (isHeader) {

				SweepInstructionHeaderValueObject profile = (SweepInstructionHeaderValueObject) obj;
				try {
					status = StatusCode.fromString(profile.getInscnSttusC().trim());
				}catch (Exception e) {
					return null;
				}

			} else {
				SweepInstructionDetailValueObject profile = (SweepInstructionDetailValueObject) obj;
				try {
				 status = StatusCode.fromString(profile.getInscnSttusC().trim());
				} catch (Exception e) {
					return null;
				}
			}
		}

		return status;
	}

	/**
	 * Matching is exact and case-sensitive; for example "L" becomes "Last Business Day", while "l"
	 * or any unlisted code passes through unchanged.
	 */
	private String convertValues(String code) {
		if (code.equals("D"))
			return "Daily";
		else if (code.equals("W"))
			return "Weekly";
		else if (code.equals("M"))
			return "Monthly";
		else if (code.equals("Y"))
			return "Yearly";
		else if (code.equals("O"))
			return "On Demand";
		else if (code.equals("L"))
			return "Last Business Day";
		else if (code.equals("AVAILABLE"))
			return "Available";
		else if (code.equals("ACTUAL"))
			return "Actual";
		else
			return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
