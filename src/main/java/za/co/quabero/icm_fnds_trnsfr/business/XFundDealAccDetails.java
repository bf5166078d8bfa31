/*
 * Account details for one side of an XFundDeal: number, branch, currency, payment amount, name and
 * resident indicator. All text is kept as strings, the amount included. The constructor starts
 * each string empty and the resident indicator at 0, so a new object returns no null.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * @stereotype entity
 */
public class XFundDealAccDetails {
   private String accountNo;
   private String branchNo;
   private String currency;
   private String paymentAmt;
   private String accountName;
   private Integer accountResidentInd;
   public XFundDealAccDetails()
   {
   	accountNo = new String();
   	branchNo = new String();
   	currency = new String();
    paymentAmt = new String();
    accountName = new String();
    accountResidentInd = new Integer(0);
   }
   
   /**
	* Getter/Setter methods for the XFundDealAccDetails.
	* 
	*/
   public void setAccountNo(String accNo)
   {
   		accountNo = accNo; 
   }
   public String getAccountNo()
   {
   		return accountNo;
   }
   
   public void setBranchNo(String branchNumber)
   {
   		branchNo = branchNumber;
   }
   public String getBranchNo()
   {
   		return branchNo;
   }
   
   public void setCurrency(String currCode)
   {
   		currency = currCode;
   }
   public String getCurrency()
   {
   		return currency;
   }
   
   /**
    * The amount is stored in paymentAmt as text, with no parsing or validation.
    */
   public void setAmount(String amount)
   {
   		paymentAmt = amount;
   }
   public String getAmount()
   {
   		return paymentAmt;
   }
   
   public void setAccountName(String accName)
   {
   		accountName = accName;
   }
   public String getAccountName()
   {
   		return accountName;
   }
   
   /**
    * The indicator is boxed, so unlike the default of 0 a caller may store null here.
    */
   public void setAccountResInd(Integer resInd)
   {
   		accountResidentInd = resInd;
   }
   public Integer getAccountResInd()
   {
   		return accountResidentInd;
   }
   
}
