package za.co.quabero.icm_bop_data;

import java.util.Vector;

/**
 * Lookups over a loaded category list. Unless stated otherwise, keys are the String sequence
 * numbers assigned at load time, starting at "1".
 */
public interface ICMBOPCategoriesModeller
{

   /**
    * Gets the vector of bop description
    */
   public Vector getBOPDesc();

   /**
    * Gets the vector of bop code
    */
   public Vector getBOPCodes();

   /**
    * Gets the bop code for the key, as key value the sequence number is used
    */
   public String getBopCode(String key);

   /**
    * Gets the bop description for the key, as key value the sequence number is used
    */
   public String getBopDesc(String key);

  /**
   * Takes a category description as the key and returns all descriptions in the same group.
   */
  public Vector getAdditionalBopDesc(String key);

  public int getTotalAdditionalDesc(String key);

   public boolean needCustomsClientNumber(String key);

   public boolean needICNFormatAsINV(String key);

   public boolean needICNFormatAsMRN(String key);

   public boolean needVATNumber(String key);

   public boolean needTaxNumber(String key);

   public boolean needLoanRef(String key);

   public boolean needLoanTenor(String key);

   public boolean needLoanInterestRate(String key);

   public boolean needReason(String key);

   public boolean needTaxClearanceCertificateReference(final String key);

   public boolean needStrateRefNumber(final String key);

   public boolean needSubject(final String key);

   /**
    * Like the other need methods, true only when the stored indicator is Y.
    */
   public boolean needMoneyTransferAgentIndicator(final String value);

    /**
     * Returns the stored indicator text itself rather than a yes/no answer.
     */
    public String needLetterOfUnderTaking(final String value);

    public String needTransportDocument(final String value);
}//end interface
