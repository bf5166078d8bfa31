/*
 * Fetches the current user's processing option values from the backend and prints them as a
 * two-column report. Building a ProcOptions object runs printProcOptions straight away, and that
 * method calls getProcOptions. getProcOptions sends one request keyed by user and operator ID and
 * copies each returned field, trimmed, into a fixed array in arrival order. The index constants
 * therefore name positions in the backend response. printProcOptions reads chosen positions into
 * label and value pairs, two options per line, and passes the result to DcmPrint. If the first
 * field is missing, an error message is shown instead of the report.
 */
package za.co.quabero.user_portfolio;

import java.util.Enumeration;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 *
 * Print the Processing options report for the current user.
 *
 */
public class ProcOptions implements SBConstants
{
	/**
	 * Size of the option array. A response with more fields than this would go past the end of the
	 * array, and only NullPointerException is caught while filling it.
	 */
	public static final int NOOFFIELD		= 75;
	/**
	 * Each constant is a position in the response field order, not a sorted key. DT_SHORT_NAME
	 * (59) and SSVS_REJ_REM_FILE (60) come after the CUPL block (53 to 58), and the highest index
	 * read by the report is 63, so slots 64 to 74 are filled but never printed.
	 */
	public static final int DT_OVERRIDE 		= 0;
	public static final int DT_TRAN    		= 1;
	public static final int DT_HASH  		= 2;
	public static final int DT_ACNT_LIMIT 		= 3;
	public static final int DT_UNLOCK 		= 4;
	public static final int DT_PYMT_AUDIT 		= 5;
	public static final int DT_PAR_PYMT_AUDIT 	= 6;
	public static final int OWN_OVERRIDE 		= 7;
	public static final int OWN_TRAN 	    	= 8;
	public static final int OWN_HASH 		= 9;
	public static final int OWN_ACNT_LIMIT 		= 10;
	public static final int OWN_UNLOCK 		= 11;
	public static final int OWN_PYMT_AUDIT 		= 12;
	public static final int OWN_SINGLE 		= 13;
	public static final int OWN_GROUP_LIMIT 	= 14;
	public static final int SSVS_OVERRIDE 		= 15;
	public static final int SSVS_TRAN 		= 16;
	public static final int SSVS_HASH 		= 17;
	public static final int SSVS_UNPAID 		= 18;
	public static final int SSVS_ACNT_LIMIT 	= 19;
	public static final int SSVS_UNLOCK 		= 20;
	public static final int SSVS_PYMT_AUDIT 	= 21;
	public static final int SSVS_FULL_AUDIT 	= 22;
	public static final int SSVS_PART_AUDIT 	= 23;
	public static final int SSVS_CR_FULL_AUDIT 	= 24;
	public static final int SSVS_CR_PART_AUDIT 	= 25;
	public static final int SSVS_CR_ACNT 		= 26;
	public static final int SSVS_DR_FULL_AUDIT 	= 27;
	public static final int SSVS_DR_PART_AUDIT 	= 28;
	public static final int SSVS_DR_ACNT 		= 29;
	public static final int SSVS_BATCH_OVERNITE 	= 30;
	public static final int SSVS_GROUP_LIMIT 	= 31;
	public static final int SSVS_AGENT_ROLLUP 	= 32;
	public static final int SSVS_CR_PROFILE_AUDIT 	= 33;
	public static final int SSVS_DR_PROFILE_AUDIT 	= 34;
	public static final int SSVS_LOCK_CR_PROFILE 	= 35;
	public static final int SSVS_LOCK_DR_PROFILE 	= 36;
	public static final int SSVS_UNLOCK_CR_PROFILE  = 37;
	public static final int SSVS_UNLOCK_DR_PROFILE  = 38;
	public static final int SSVS_STATEMENT_REF 	= 39;
	public static final int SSVS_PAY_ALERT 	 	= 40;
	public static final int SDPS_OVERRIDE 		= 41;
	public static final int SDPS_TRAN 		= 42;
	public static final int SDPS_PYMT_AUDIT 	= 43;
	public static final int SDPS_UNLOCK 		= 44;
	public static final int SDPS_PAR_PYMT_AUDIT 	= 45;
	public static final int SDPS_ACNT_LIMIT 	= 46;
	public static final int SDPS_GRP_LIMIT 		= 47;
	public static final int SDPS_PAY_ALERT 		= 48;
	public static final int SSVS_DR_UPDATE 		= 49;
	public static final int SSVS_MULTI_SUB 		= 50;
	public static final int SSVS_SHORT_NAME 	= 51;
	public static final int SDPS_SHORT_NAME 	= 52;
	public static final int DT_SHORT_NAME 	= 59;
	public static final int SSVS_REJ_REM_FILE 	= 60;
	public static final int CUPL_RELEASE_LEVEL 	= 53;
	public static final int CUPL_AUDIT_DEPOSIT 	= 54;
	public static final int CUPL_PARTIAL_AUDIT 	= 55;
	public static final int CUPL_FULL_AUDIT 	= 56;
	public static final int CUPL_UNLOCK_DEPOSIT 	= 57;
	public static final int CUPL_VALUE_FOR_CHEQUE 	= 58;
    public static final int SSVS_OPERATOR_LIMITS   = 61;
    public static final int SSVS_RELEASE_PAST_ACTION   = 62;
    public static final int SSVS_AMEND_NBD   = 63;

	/**
	 * Static, so once any fetch fails it stays true for every later ProcOptions instance; nothing
	 * here resets it.
	 */
	static boolean err=false;

	/**
	 * Construction has side effects: a backend call, status bar messages and a printed report.
	 */
	public ProcOptions()
	{
		printProcOptions();
	}

	/**
	* Builds and prints the processing options report.
	*/
	void printProcOptions()
	{

		// A run of 20 spaces used as a filler value between the left and right option columns to
		// keep them apart on each line.
		String val=SBUtils.RPAD(" ",20,' ');
		String[] pOptions = getProcOptions();

		// getProcOptions returns null when slot 0 is empty, which covers both a backend error and
		// an empty response; the report is built only when at least that first field arrived.
		if(pOptions != null && pOptions[0] != null)
      {
      HtmlPrintParams  params = new HtmlPrintParams();

      params.setOrientation(1);

      // Title and user header come first. The empty group that follows adds no content.
      params.setTITLE("PROCESSING OPTIONS DETAIL REPORT");
      params.alignCaption(2);
      params.addBlankLine(1);
      params.startGroup();
      params.addParam("User",SBUser.getUser());
      params.addParam("",SBUser.getUserName());
      params.addBlankLine(1);
      params.endGroup();
      params.startGroup();
      params.endGroup();
      // Every line below has the same five entries: a three-space indent, the left label and
      // value, the filler, an empty spacer, and the right label and value, followed by newLine.
      // For example the first option line pairs DT_OVERRIDE on the left with SSVS_OVERRIDE on the
      // right.
      params.startGroup();
      params.addParam("","   ");
      // Section headings are written in the same five-entry format, with empty values so that they
      // line up with the option labels.
      params.addParam("Value Dated Service",val);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Payment / Collections","");
      params.addBlankLine(1);
      params.addParam("","   ");
      params.addParam(" Release level Override",pOptions[DT_OVERRIDE]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam(" Release level Override",pOptions[SSVS_OVERRIDE]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Payment Audit",pOptions[DT_PYMT_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Individual Transactions",pOptions[SSVS_TRAN]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Authorise Change Payment",pOptions[DT_UNLOCK]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Individual Statement Ref",pOptions[SSVS_STATEMENT_REF]);
      params.newLine();


      params.addParam("","   ");
      params.addParam("Short Name Narrative",pOptions[DT_SHORT_NAME]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Hash Total",pOptions[SSVS_HASH]);
      params.newLine();

      // A line with an empty left label and value keeps the SSVS options in the right column when
      // the left section has nothing more to show.
      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("SBSA Unpaid Roll Up",pOptions[SSVS_UNPAID]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Same Day Payment Service","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Agent Bank Unpaid Roll up",pOptions[SSVS_AGENT_ROLLUP]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Group Limit Checking",pOptions[SSVS_GROUP_LIMIT]);
      params.newLine();

      // The left column switches to the same day payment options here, while the right column
      // carries on with SSVS options.
      params.addParam("","   ");
      params.addParam("Release level Override",pOptions[SDPS_OVERRIDE]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Overnight Batch Processing",pOptions[SSVS_BATCH_OVERNITE]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Individual Transactions",pOptions[SDPS_TRAN]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Payment Audit",pOptions[SSVS_PYMT_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Audit Payment",pOptions[SDPS_PYMT_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Full Audit",pOptions[SSVS_FULL_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Authorise Change Payment",pOptions[SDPS_UNLOCK]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Partial Audit",pOptions[SSVS_PART_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Partial Audit",pOptions[SDPS_PAR_PYMT_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Authorise Change Payment",pOptions[SSVS_UNLOCK]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Account Limit checking",pOptions[SDPS_ACNT_LIMIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Account Limit checking",pOptions[SSVS_ACNT_LIMIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Group Limit checking",pOptions[SDPS_GRP_LIMIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Dr Account Update",pOptions[SSVS_DR_UPDATE]);
      params.newLine();

      // sdps
      params.addParam("","   ");
      params.addParam("Include Short Name",pOptions[SDPS_SHORT_NAME]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Multiple Sub Batches",pOptions[SSVS_MULTI_SUB]);
      params.newLine();

      params.addParam("","   ");
      // SSVS_AMEND_NBD is printed in the left column, under the same day block, even though it is
      // an SSVS option.
      params.addParam("SSVS Amend NBD",pOptions[SSVS_AMEND_NBD]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Include Short Name",pOptions[SSVS_SHORT_NAME]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Operator Limits Checking",pOptions[SSVS_OPERATOR_LIMITS]);
      params.addParam("",val);
      params.addParam("","");
      // This line has no newLine; the following addBlankLine ends it before the Own SBSA Transfers
      // heading.
      params.addParam("Release Past Action Date",pOptions[SSVS_RELEASE_PAST_ACTION]);

      params.addBlankLine(1);
      params.addParam("","   ");
      params.addParam("     Own SBSA Transfers",val);
      params.addParam("","");
      params.addParam("",val);
      params.addBlankLine(1);

      params.addParam("","   ");
      params.addParam(" Release level Override",pOptions[OWN_OVERRIDE]);
      params.addParam("",val);
      // The fourth entry, usually empty, holds a "Credit Profile:" caption here, which acts as a
      // heading for the SSVS credit profile options in the right column.
      params.addParam("Credit Profile:","");
      params.addParam("Profile Audit",pOptions[SSVS_CR_PROFILE_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Individual Transactions",pOptions[OWN_TRAN]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Full Profile Audit",pOptions[SSVS_CR_FULL_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Hash Total",pOptions[OWN_HASH]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Partial Profile Audit",pOptions[SSVS_CR_PART_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Account Limit Checking",pOptions[OWN_ACNT_LIMIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Account on Profile",pOptions[SSVS_CR_ACNT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Authorise Change Profile",pOptions[SSVS_UNLOCK_CR_PROFILE]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Verify Profile",pOptions[SSVS_LOCK_CR_PROFILE]);
      params.newLine();

      params.addBlankLine(1);
      params.addParam("","   ");
      params.addParam("","   ");
      params.addParam("",val);
      // A "Debit Profile:" caption starts the debit profile options in the same way; this line's
      // left column carries no option value.
      params.addParam("Debit Profile:","");
      params.addParam("Profile Audit",pOptions[SSVS_DR_PROFILE_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Payment Audit",pOptions[OWN_PYMT_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Full Profile Audit", pOptions[SSVS_DR_FULL_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Authorise Change Payment",pOptions[OWN_UNLOCK]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Partial Profile Audit", pOptions[SSVS_DR_PART_AUDIT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Group Limit Checking",pOptions[OWN_GROUP_LIMIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Account on Profile",pOptions[SSVS_DR_ACNT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Authorise Change Profile",pOptions[SSVS_UNLOCK_DR_PROFILE]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Verify Profile", pOptions[SSVS_LOCK_DR_PROFILE]);
      params.newLine();

      // The Cash Upload heading line has all values empty; its options follow in the left column,
      // with the pay alert and reject file options alongside on the right.
      params.addBlankLine(1);
      params.addParam("","   ");
      params.addParam("Cash Upload","");
      params.addParam("",val);
      params.addParam("","");
      params.addParam("","");
      params.newLine();

      params.addBlankLine(1);
      params.addParam("","   ");
      params.addParam("Release Level Override", pOptions[CUPL_RELEASE_LEVEL]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Pay Alert(SSVS)", pOptions[SSVS_PAY_ALERT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Audit Deposit", pOptions[CUPL_AUDIT_DEPOSIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Pay Alert(SDPS)", pOptions[SDPS_PAY_ALERT]);
      params.newLine();

      params.addParam("","   ");
      params.addParam("Partial Audit", pOptions[CUPL_PARTIAL_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("Reject Rem File(SSVS)", pOptions[SSVS_REJ_REM_FILE]);
      params.newLine();

      // From here the right column is empty because the right-hand options have all been printed.
      params.addParam("","   ");
      params.addParam("Full Audit", pOptions[CUPL_FULL_AUDIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("","");
      params.newLine();

      params.addParam("","   ");
      params.addParam("Unlock Deposit", pOptions[CUPL_UNLOCK_DEPOSIT]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("","");
      params.newLine();

      params.addParam("","   ");
      params.addParam("Value for Cheques", pOptions[CUPL_VALUE_FOR_CHEQUE]);
      params.addParam("",val);
      params.addParam("","");
      params.addParam("","");
      params.newLine();
      params.endGroup();
      params.addBlankLine(1);
      params.setTEXT("** END OF REPORT **", 1);

      // The report is printed through DcmPrint, built from the finished params.
      new DcmPrint(params);
       }
       else
         SBException.showError("Error retreiving data from mainFrame");

	}
	/**
	 * Public and static, so it can be called without building a report. It returns the filled
	 * array, or null when slot DT_OVERRIDE (the first field) is null. For example, a three-field
	 * response fills slots 0 to 2, leaves the rest null and returns the array; an error response
	 * returns null.
	 */
	public static String[] getProcOptions()
	{
		String[] pOptions = new String[NOOFFIELD];

		SBParams params;
		SBData tempData;

		tempData = new SBData();
		params = new SBParams();
		Session.showStatusMsg("Getting Processing Options...");
		params.setMessageId("N PROCESSING OPTIONS DETAILS REPORT");
		// Both keys are padded to five characters with spaces; for example an operator ID of "AB"
		// is sent as "AB" followed by three spaces.
		params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
		params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));

		tempData = BebSession.getSBOrbClient(params).getData(params);
		if (!tempData.hasError())
		{
			try
			{
				int col = 0;
				// The field order of the response defines which option each constant index refers
				// to; col rises by one per element.
				for (Enumeration flds = tempData.elements(); flds.hasMoreElements();)
				{
					// A null element throws here and is caught below. Slots filled before it are
					// kept, so a partial array can still be returned if slot 0 was filled.
					pOptions[col++] = new String(((String)flds.nextElement()).trim());
				}
				Session.showStatusMsg(" ");
			}
			catch(java.lang.NullPointerException npe)
			{
				// On this path the status message is not cleared and err is not set.
				SBException.showError(npe);
			}
		}
		else
		{
			err = true;
			Session.showStatusMsg(" ");
			SBException.showError(tempData.getError());
		}

		// Slot 0 is used as the success marker because it is the first slot the loop fills.
		return pOptions[DT_OVERRIDE]==null ? null : pOptions;
	}
}
