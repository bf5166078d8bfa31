/*
 * Holds one cheque to be stopped as plain strings: its number, a Y/N blank-cheque flag, the
 * beneficiary, the amount and the due date.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

//specific payment object
public class ChequePayment{
  private String
        chequeNumber,
        isBlankCheque,
        beneficiaryname,
        amount,
        dueDate;

  public ChequePayment(String chq_num, String isBlank, String beneficiaryname, String amount, String due_date){
    this.chequeNumber = chq_num;

    // Any non-null value other than "" and "false" counts as blank. For example, "true" gives "Y",
    // while null, "" or "false" give "N". The check is case-sensitive, so "False" gives "Y".
    if( isBlank != null && !isBlank.equals("") && !isBlank.equals("false") ) isBlankCheque = "Y";
    else                                                                     isBlankCheque = "N";
    this.beneficiaryname = beneficiaryname;
    this.amount = amount;
    this.dueDate = due_date;
  }

  /**
   * Builds a blank cheque from its number alone, with amount "0.00" and an empty name and date.
   */
  public ChequePayment(String chq_num){
    this.chequeNumber     = chq_num;
    this.isBlankCheque    = "Y";
    this.beneficiaryname  = "";
    this.amount           = "0.00";
    this.dueDate          = "";
  }

  public String getChequeNumber(){ return chequeNumber; }

  /**
   * Returns the "Y"/"N" string, not a boolean.
   */
  public String isBlankCheque(){ return this.isBlankCheque; }

  public String getBeneficiaryname(){ return beneficiaryname; }

  public String getAmount(){ return amount; }
  public String getDueDate(){ return dueDate; }
}//End class ChequePayment.
