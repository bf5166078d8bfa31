/*
 * Fetches the SARB Form A details for one transaction reference and beneficiary from the mainframe
 * and prints them on a Form_A panel. All the work happens in the constructor. getICMZARPayment
 * sends the request and keeps the reply in the shared result field. extractFields then reads the
 * reply field by field in a fixed order and turns the category codes into reason text. printReport
 * copies the values onto the form and opens a print preview. The preview reports back through
 * processResult, which tells the user whether printing succeeded or was cancelled.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.Form_A;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Implements ResultInfo so that the printForm opened in printReport can hand the print outcome
 * back to processResult.
 */
public class ICMPaymentsZARFormAPrint implements SBConstants, ResultInfo {
    Image image = null;
    private String strTypeOfPayment;
    private String strSignonUserId;
    private String strSignonOperid;
    private String strTrn;
    private String strBenCode;
    /**
     * These strings stay null until extractFields fills them from the mainframe reply, so
     * printReport can only run after a reply without errors.
     */
    private String strTransactionRefNo, strBranchName, strBranchCode, strDate,
        strAppicantName, strAppicantAddress1, strAppicantAddress2,
        strAppicantAddress3, strAppicantPostalCode, strCompanyRegDate,
        strForeignCurrency, strForeignAmount, strRandAmount,
        strReasonForTransfer, strCategory,
        strSubCategory, strBeneficiary, strBeneficiaryAddress1, strBeneficiaryAddress2, strBeneficiaryAddress3,  strGeographicArea,strBeneficiaryStatus;
    Form_A formA;
    /**
     * This instance is replaced by a fresh SBParams in getICMZARPayment before any parameters are
     * added.
     */
    SBParams sbp = new SBParams();
    SBData result;
    JFrame frame;

    /**
     * StartUp
     */

    public ICMPaymentsZARFormAPrint(JFrame frame, String strTrnNo,
        String strBenCode) {
        this.frame = frame;
        this.strTrn = strTrnNo;
        this.strBenCode = strBenCode;
        // A return of 0 means the reply had no error. On 1 the error has already been shown, so
        // the form is neither filled nor printed.
        int nCode = getICMZARPayment();
        if (nCode == 0) {
            extractFields();
            printReport();
        }
    }

    /**
     * getICMZARPayment
     */
    private int getICMZARPayment() {
        // Create SB Params Object
        sbp = new SBParams();
        //getTrancationNumber
        System.out.println("TRN No = " + strTrn);
        System.out.println("Ben Code = " + strBenCode);
        
		sbp.setMessageId("N ICM GET SARB FORM A INFORMATION");
        sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-IDG", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("TRANS-REF", SBUtils.formatString(strTrn, 0, 16));
		sbp.addParam("BENEFICIARY-NO", SBUtils.formatString(strBenCode, 0,16));
        // The reply is stored in a field rather than a local variable because extractFields reads
        // its fields later, one at a time.
        result = IcmSession.getSBOrbClient().getData(sbp);
		if (result.hasError()) {
			SBException.showError(result.getError());
			// The error goes to the user here. The caller receives only the flag, not the error
			// details.
			return 1;
		} else {
			return 0;
		}
    }

    /**
     * Print Form A
     */
    void printReport() {
        formA = new Form_A();
        formA.txfTrn.setText(strTransactionRefNo);
        formA.txfBranchCode.setText(strBranchCode);
        formA.txfBranchName.setText(strBranchName);
        formA.txfDate.setText(strDate);
        formA.txfApplicant1.setText(strAppicantName);
        formA.txfApplicant2.setText("");
        formA.txfApplicant3.setText("");
        formA.txfApplicant4.setText("");
        formA.txfPostalCode.setText(strAppicantPostalCode);
        formA.txfRegistrationDate.setText(strCompanyRegDate);
        // new Double throws NumberFormatException on a blank or non-numeric amount and
        // NullPointerException on null, which would stop the constructor. The mask shows the
        // number with digit grouping and two decimals.
        formA.txfForeignAmount.setText(SBUtils.displayDecimalMask(new Double(strForeignAmount),"#,###,###,###,##0.00"));
        // The currency code is trimmed before display and the field keeps the trimmed value.
        strForeignCurrency=strForeignCurrency.trim();
        formA.txfForeignCurrency.setText(strForeignCurrency);
        formA.txfRandAmount.setText(SBUtils.displayDecimalMask(new Double(strRandAmount),"#,###,###,###,##0.00"));
        formA.txfReason1.setText(strReasonForTransfer);
        formA.txfReason2.setText("");
        formA.txfReason3.setText("");
        formA.txfSubCategory.setText(strSubCategory);
        formA.txfCategory.setText(strCategory);
        formA.txfBeneficiary1.setText(strBeneficiary);
        formA.txfBeneficiary2.setText(strBeneficiaryAddress1);
        formA.txfBeneficiary3.setText(strBeneficiaryAddress2);
        formA.txfBeneficiary4.setText(strBeneficiaryAddress3);
        formA.txfGeographicArea.setText(strGeographicArea);
        formA.txfStatus.setText(strBeneficiaryStatus);

        JPanel[] panels = {formA};
        // The form is passed as a one-element panel array. Passing this lets the preview call
        // processResult when printing ends.
        printForm pForm = new printForm(this,panels, true);
        pForm.setVisible(true);
    }

    /**
     * Builds the reason-for-transfer text from a numeric category and, for some categories, a
     * subcategory. Both strings must parse as plain integers: Integer.valueOf throws on blanks or
     * spaces. For example, category "05" parses to 5 and yields "Commission or brokerage". Codes
     * not listed in the switch return an empty string.
     */
    private String getReasonForTransfere(String cat, String subCat) {
        int intCat = Integer.valueOf(cat).intValue();
        switch (intCat){
          case 0:
             return "";
          case 1:
            return "Alimony/Maintenance in terms of Court Order";
          case 2:
            return "Annuity";
          case 4:
            return "Charter payment in respect of vessels, aircraft and vehicles";
          case 5:
            return "Commission or brokerage";
          case 6:
            return "Copyrights, royalties and patent fees";
          case 7:
            return "Diplomatic transfers";
          case 8:
            return "Director's fees";
          case 10:
            return"Gifts";
          case 11:
            // Imports are described by sub category below
            break;
          case 12:
            return "Assurance/Insurance premiums";
          case 13:
              return "Assurance/Insurance surplus funds/claims";
          case 15:
              return "Film rentals";
          case 16:
              return "legacy - excluding income thereon";
          case 18:
              return "Advertising expenses";
          case 19:
              return "Pension or related payments";
          case 20:
              return "Subscriptions, membership and affiliation fees";
          case 21:
              return "Professional services";
          case 22:
              return "Refund reversal and underyield on merchandise";
          case 23:
              return "Reinsurance";
          case 24:
              return "Religious or charitable transfers";
          case 25:
            return "Rental on fixed property";
          case 26:
            return "Technical service payments";
          case 27:
            return "Taxes";
          case 28:
            return "Freight payments/Transfers by airline, shipping or haulage entities";
          case 31:
              return "Travel agent or credit card company transfer";
          case 32:
              return "Tuition fees";
          case 33:
            return "Dividends";
          case 34:
            return "Interest";
          case 35:
            return "Profits";
          case 39:
            return "Hedging";
          case 40:
            return "Foreign national's transfers";
          case 42:
            return "Leases";
          case 44:
              return "Capital transfers by immigrant";
          case 45:
              // Category 45 is decided by its subcategory: 1 gives capital, 2 gives income, and
              // anything else gives an empty string.
              switch (Integer.valueOf(subCat).intValue()){
                case 1:
                    return "Transfers from Trusts - Capital";
                case 2:
                    return "Transfers from Trusts - Income";
                default:
                    return "";
              }

              default:
                  return "";
      }
      // Reached only for category 11. Subcategory 1 to 4 picks an imports label, and any other
      // subcategory returns the default text.
      switch (Integer.valueOf(subCat).intValue()) {
      case 1:
              return "Imports - fob";
      case 2:
              return "Imports - c & f)";
      case 3:
              return "Imports - cif";
      case 4:
              return "Imports - Other";
      default:
              return "Assurance/Insurance premiums";
      }

    }

    /**
     * The order of these nextField calls has to match the field order of the reply. Adding,
     * removing or reordering a read shifts every later value into the wrong field.
     */
    void extractFields() {
         strTransactionRefNo= result.nextField();
         strBranchName= result.nextField();
         strBranchCode= result.nextField();
         strDate= result.nextField();
         strAppicantName= result.nextField();
         strAppicantAddress1= result.nextField();
         strAppicantAddress2= result.nextField();
         strAppicantAddress3= result.nextField();
         strAppicantPostalCode= result.nextField();
         strCompanyRegDate= result.nextField();
         strForeignCurrency= result.nextField();
         strForeignAmount= result.nextField();
         strRandAmount= result.nextField();
         strCategory= result.nextField();
        strSubCategory= result.nextField();
        // The reason is worked out right after category and subcategory are read, because both
        // codes are available at this point. It consumes no reply field, so the beneficiary reads
        // that follow stay aligned.
        strReasonForTransfer= getReasonForTransfere(strCategory, strSubCategory);
        strBeneficiary= result.nextField();
         strBeneficiaryAddress1= result.nextField();
         strBeneficiaryAddress2= result.nextField();
         strBeneficiaryAddress3= result.nextField();
         strGeographicArea= result.nextField();
         strBeneficiaryStatus= result.nextField();
    }

    /**
     * processResult
     * @param source Object
     * @param result Object
     */

    public void processResult(Object source, Object result) {
        // Only callbacks from a printFrame are handled. The result is cast to Integer, so any
        // other type throws ClassCastException.
        if (source instanceof printFrame) {
            switch ( ( (Integer) result).intValue()) {
                case 0: // print succeeded
                    MessageBox.information(frame,"Form A Print Succesful");
                    break;
                case 1: // print cancelled
                    MessageBox.information(frame,"Form A Print Cancelled");
                    break;
                default:
                    MessageBox.information(frame,"");
                    break;
            }
        }
    }

}
