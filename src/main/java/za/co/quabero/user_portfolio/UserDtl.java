/*
 * Fetches one customer record from a mainframe service for the signed-in user and prints it as a
 * formatted report. Creating a UserDtl runs printUserDtl, which calls getUserDetail. That call
 * sends a request keyed on the padded user and operator IDs and copies the trimmed reply fields,
 * in arrival order, into an array indexed by the static constants; it returns null when nothing
 * usable came back. printUserDtl then lays the fields out in grouped rows on an HtmlPrintParams
 * and hands it to DcmPrint. The static err flag is shared by all callers and is set when the
 * service reports an error.
 */
package za.co.quabero.user_portfolio;

import java.util.Enumeration;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

//% Printing customer details
public class UserDtl
{
    /**
     * Counter used only while the constants below are initialised: each constant takes the current
     * value and then bumps it, so SALESCONSULTANT is 0, CUSTNO is 1 and so on to RTC_INDICATOR at
     * 63. Inserting, removing or reordering a constant shifts every later index, so the
     * declaration order must match the order of fields in the service reply.
     */
    private static int index = 0;
    public static final int SALESCONSULTANT=index++;
    public static final int CUSTNO=index++;
    public static final int PO_ADR1=index++;
    public static final int PO_ADR2=index++;
    public static final int PO_ADR3=index++;
    public static final int PO_ADR4=index++;
    public static final int PO_ADR5=index++;
    public static final int POSTAL_PCODE=index++;
    public static final int US_ADR1=index++;
    public static final int US_ADR2=index++;
    public static final int US_ADR3=index++;
    public static final int US_ADR4=index++;
    public static final int USER_PCODE=index++;
    public static final int COMMENTS1=index++;
    public static final int COMMENTS2=index++;
    public static final int COMMENTS3=index++;
    public static final int DES_PERSON1=index++;
    public static final int DES_PERSON2=index++;
    public static final int DES_PERSON3=index++;
    public static final int DES_PERSON4=index++;
    public static final int VAT_ADR1=index++;
    public static final int VAT_ADR2=index++;
    public static final int VAT_ADR3=index++;
    public static final int VAT_ADR4=index++;
    public static final int INVOICE_PCODE=index++;
    public static final int TELEPHONE=index++;
    public static final int CNAME=index++;
    public static final int ATT_NAME=index++;
    public static final int ATT_INITIAL=index++;
    public static final int ATT_TITLE=index++;
    public static final int VAT_IND=index++;
    public static final int NOM_ACNT=index++;
    public static final int NOM_BRANCH=index++;
    public static final int FX_CENTER=index++;
    public static final int FX_AC_IBT=index++;
    public static final int FX_CHRG_ACNT=index++;
    public static final int FX_ACNO=index++;
    public static final int FX_POR=index++;
    public static final int CHARGE_IND=index++;
    public static final int ADVAL_PERC=index++;
    public static final int FLAT_COMM=index++;
    public static final int FLAT_TRANS_FEE=index++;
    public static final int FX_CHARGE=index++;
    public static final int REGION_C=index++;
    public static final int OWNERID=index++;
    public static final int OWN_ADMIN=index++;
    public static final int DATE_LOADED=index++;
    public static final int INACTIVE_IND=index++;
    public static final int SC_CODE=index++;
    public static final int FX_CHRG_IBT=index++;
    public static final int ACB_CODES=index++;
    public static final int EFT_CODES1=index++;
    public static final int STANSALPLUS_CODES=index++;
    public static final int PROPOSTION_CODE=index++;
    public static final int OPER_ACCOUNT_ACCESS=index++;
    public static final int SHORT_NAME=index++;
    public static final int SPEAKER_IND=index++;
    public static final int DES_PERSON5=index++;
    public static final int DES_PERSON6=index++;
    public static final int DES_PERSON7=index++;
    public static final int DES_PERSON8=index++;
    public static final int DES_PERSON9=index++;
    public static final int DES_PERSON10=index++;
    public static final int RTC_INDICATOR=index++;
    /**
     * Equals the number of constants above, 64, and sizes the array that getUserDetail fills.
     */
    public static final int NOOFFIELD=index;
    /**
     * Set to true by getUserDetail when the reply carries an error; being static, it is shared by
     * every caller.
     */
    static boolean err = false;

	//% Constructor to print user details
    public UserDtl()
    {
    	// The constructor does all the work, so creating an instance both fetches and prints the
    	// report.
    	printUserDtl();
    }

	//% Method to print user details
    void printUserDtl()
    {
    	 HtmlPrintParams printParams;

         // SPC5 is the left-margin value that opens each row, and SPC5a is the empty caption used
         // wherever a cell has no label.
         String SPC5="   ";
         String SPC5a="";

         // SPC is the wide blank value placed between the left and right halves of each two-column
         // row.
         String SPC=SBUtils.RPAD(" ", 40, ' ');
    	 String accDet[];
    	 String nameField= "";
    	 accDet = getUserDetail();
    	 // getUserDetail already returns null when slot 0 is empty, so both tests send a failed or
    	 // empty fetch to the error branch.
    	 if(accDet!=null && accDet[0]!=null)//When there is no error
    	 {
			 // Builds the attention line from three reply fields, e.g. title "MR", initial "J" and
			 // name "SMITH" give "MR J SMITH".
			 nameField= accDet[ATT_TITLE].trim()+" "+accDet[ATT_INITIAL].trim()+" "+ accDet[ATT_NAME].trim();

			 printParams = new HtmlPrintParams();

        	 printParams.setOrientation(0);
        	 printParams.setTITLE("USER DETAILS REPORT");
             printParams.alignCaption(2);

             // Sections are bracketed by startGroup and endGroup, and each group is closed before
             // the next one opens.
             printParams.startGroup();
             printParams.addParam("User", SBUser.getUser());
       		 printParams.addParam("", SBUser.getUserName());
        	 printParams.addParam("Customer No", accDet[CUSTNO]);
        	 printParams.addParam("Date loaded", accDet[DATE_LOADED]);
             printParams.addParam("Owner ID", accDet[OWNERID]);
        	 printParams.addParam("Own Admin", accDet[OWN_ADMIN]);
        	 printParams.addParam("Inactive Report Ind", accDet[INACTIVE_IND]);
             printParams.addBlankLine(1);
        	 printParams.endGroup();

        	 printParams.startGroup();
        	 printParams.addParam("Short Name", accDet[SHORT_NAME]);
        	 printParams.addBlankLine(1);
        	 printParams.endGroup();

        	 // Every row in this group follows one pattern: margin, left label and value, spacer,
        	 // right label and value, then newLine. When a side has nothing to show, filler values
        	 // keep the cell count per row steady.
        	 printParams.startGroup();
        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Demographic details", SPC5);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("Invoice details", SPC5a);
        	 printParams.newLine();


        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Designated Persons", accDet[DES_PERSON1]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("VAT Address", accDet[VAT_ADR1]);
        	 printParams.newLine();

        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON2]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, accDet[VAT_ADR2]);
        	 printParams.newLine();


         	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON3]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, accDet[VAT_ADR3]);
        	 printParams.newLine();

         	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON4]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, accDet[VAT_ADR4]);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON5]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, accDet[INVOICE_PCODE]);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON6]);
        	 // DES_PERSON6 to DES_PERSON10 have no matching right-hand field, so SPC is passed a
        	 // second time in place of one.
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON7]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON8]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON9]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.newLine();

         	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[DES_PERSON10]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.newLine();


           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Postal Address", accDet[PO_ADR1]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("Attention", nameField);
        	 printParams.newLine();


         	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[PO_ADR2]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("Vat Indicator", accDet[VAT_IND]);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[PO_ADR3]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, " ");
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[PO_ADR4]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, " ");
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[PO_ADR5]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, " ");
        	 printParams.newLine();

        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[POSTAL_PCODE]);
        	 printParams.addParam(SPC5a, SPC);
        	 // A section heading on the right is passed as a caption with an empty value.
        	 printParams.addParam("Returned/Redirected Transaction Details", SPC5a);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Physical Address", accDet[US_ADR1]);
        	 printParams.addParam(SPC5a, SPC);
        	 // This row carries two right-hand pairs, so the next few rows add two empty cells
        	 // after the spacer to stay aligned.
        	 printParams.addParam("Nominated Acc No", accDet[NOM_ACNT]);
        	 printParams.addParam("Branch No", accDet[NOM_BRANCH]);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[US_ADR2]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[US_ADR3]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[US_ADR4]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("Forex Details", SPC5a);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.newLine();


        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[USER_PCODE]);
        	 printParams.addParam(SPC5a, SPC);
        	 printParams.addParam("Forex Center", accDet[FX_CENTER]);
        	 printParams.addParam("Charge Ind", accDet[CHARGE_IND]);
        	 printParams.newLine();

        	 // This row holds four label and value pairs and drops the SPC spacer, so the contact
        	 // and phone fields fill the left half.
        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Contact Person", accDet[CNAME]);
        	 printParams.addParam("Tel No", accDet[TELEPHONE]);
        	 printParams.addParam("Adval Perc", accDet[ADVAL_PERC]);
        	 printParams.addParam("Account IBT", accDet[FX_AC_IBT]);
        	 printParams.newLine();


        	 printParams.addParam(SPC5a, SPC5);
        	 // The comment lines share their rows with the forex fields on the right. Empty cells
        	 // stand in where no forex field applies.
        	 printParams.addParam("Comments", accDet[COMMENTS1]);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.newLine();

           	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[COMMENTS2]);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam("Account No", accDet[FX_ACNO]);
        	 printParams.addParam("Charge IBT", accDet[FX_CHRG_IBT]);
        	 printParams.newLine();

        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam(SPC5a, accDet[COMMENTS3]);
        	 printParams.addParam(SPC5a, SPC5a);
        	 printParams.addParam("Flat Comm Rate", accDet[FLAT_COMM]);
        	 printParams.addParam("Forex POR", accDet[FX_POR]);
        	 printParams.newLine();

        	 printParams.addParam(SPC5a, SPC5);
        	 printParams.addParam("Controlling Region", accDet[REGION_C]);
        	 printParams.addParam("Proposition Code", accDet[PROPOSTION_CODE]);
        	 printParams.addParam("Flat Trans Fee", accDet[FLAT_TRANS_FEE]);
        	 printParams.addParam("Charge A/C No", accDet[FX_CHRG_ACNT]);
        	 printParams.newLine();

        	// Here the margin is passed as the caption with an empty value, the reverse of the
        	// other rows.
        	printParams.addParam(SPC5, SPC5a);
        	// Joins the consultant code and name with one space, e.g. "A12" and "JONES" give "A12
        	// JONES".
        	printParams.addParam("Sale Consultant", accDet[SC_CODE].trim()+" "+accDet[SALESCONSULTANT]);
        	printParams.addParam("RTC", accDet[RTC_INDICATOR]);
        	printParams.addParam("Operator Account Access", accDet[OPER_ACCOUNT_ACCESS]);
            printParams.addParam("Speaker Verification", accDet[SPEAKER_IND]);
        	printParams.newLine();

        	printParams.endGroup();

        	// An empty group followed by a blank line separates the code listings from the detail
        	// block above.
        	printParams.startGroup();
        	printParams.endGroup();
        	printParams.addBlankLine(1);

        	printParams.startGroup();
        	// Code strings are broken into four-character blocks for readability, e.g.
        	// "ABCDEFGHIJ" prints as "ABCD EFGH IJ ".
        	printParams.addParam("EFTS Codes", insertChar(
        			accDet[EFT_CODES1].toCharArray(), 4,' '));
        	printParams.addParam("ACB User Codes", insertChar(
        			accDet[ACB_CODES	].toCharArray(), 4,' '));
        	printParams.endGroup();
        	printParams.addBlankLine(1);

        	 printParams.setTEXT("** END OF REPORT **", 1);

        	 // The finished parameters are passed straight to the DcmPrint constructor, and the
        	 // new object is not kept.
        	 new DcmPrint(printParams);

    	 }
         else
         {	//There was some kind of error.
			 // getUserDetail has already shown the service's own error before returning null, so
			 // the user can see two messages.
			 SBException.showError("Error retreiving data from mainFrame");
         }
    }

    // Splits the characters into blocks of nPos, each followed by a space
    static String insertChar(char orig[], int nPos, char cToInsert)
    {
    	// Walks the array in steps of nPos, which must be greater than zero for the loop to
    	// advance. Every block, including the last, is followed by a space, and an empty array
    	// yields an empty string.
    	int length = orig.length;
    	String returnString = "";
    	for(int i=0;i<length;i=i+nPos)
    	{
    		// Math.min keeps the final block inside the array, e.g. length 10 and nPos 4 give
    		// blocks at 0, 4 and 8, the last only 2 characters long.
    		returnString = returnString + new String(orig, i, Math.min(nPos, length - i)) + " ";
    	}
    	return returnString;
    }

//% Method to retrieve user details from the mainFrame

    public static String [] getUserDetail()
    {
        // One slot per constant. The reply may carry no more than NOOFFIELD elements, since each
        // one is written to the next slot in turn.
        String cn[] = new String[NOOFFIELD];
        SBParams params = new SBParams();
        Session.showStatusMsg("Getting Customer Details...");
		// The message ID selects the mainframe transaction. The user and operator IDs are
		// right-padded to five characters, e.g. "AB1" becomes "AB1  ".
		params.setMessageId("N USER DETAILS REPORT");
        params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
        params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));

        // A client is obtained for these parameters, and the same parameters are then sent to
        // fetch the reply.
        SBData data = BebSession.getSBOrbClient(params).getData(params);
        if(!data.hasError())
        {
			try
			{
                // Elements arrive in the order the constants expect, and count tracks the next
                // free slot.
                Enumeration e = data.elements();
				int count = 0;

		    	while(e.hasMoreElements())
		        {
                    // Each element is cast to String, trimmed and copied. A null element makes
                    // trim throw a NullPointerException, which is handled below.
                    cn[count] = new String(((String)e.nextElement()).trim());
                    count++;
		        }
                // Clears the progress message only after every element has been copied.
                Session.showStatusMsg(" ");
			}
			catch(NullPointerException ae )
			{
				// On a null element the error is shown and null returned, and the progress message
				// set above is not cleared on this path.
				SBException.showError(ae);
				return null;
			}
        }
        else
        {
            // On a service error the flag is raised, the status is cleared and the error shown.
            // The method then falls through with every slot still null, so it returns null.
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(data.getError());
        }
        // Returns null when the reply was empty or failed. Otherwise it returns the array, in
        // which slots past the last reply element stay null.
        return ( cn[0] == null? null:cn );
    }
}
