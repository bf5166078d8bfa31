package za.co.quabero.common.business.statements.export.impl;

import java.util.Date;

/**
 * Criteria of one account's statement export: the export format, the account and its layout
 * type, the date range and the operator asking. The statement number and sequence carry the
 * position reached between the calls of a CFC export.
 */
public class StatementSearchCriteriaImpl
{
   /**
    * Export formats; a _CFC format is exported through the ICM CFC messages.
    */
   public enum ExportFormatEnum
   {
      MT940_SWIFT,
      MT940_SWIFT_CFC,
      MT940_SAP_MULTICASH,
      MT940_SAP_MULTICASH_CFC
   }

   /**
    * Kinds of statement query.
    */
   public enum StatementQueryTypeEnum
   {
      SPECIFIC_STATEMENT,
      SPECIFIC_STATEMENT_DATE,
      PREVIOUS_STATEMENT,
      PROVISIONAL
   }

   /**
    * Account type of an export format; the value is the layout type sent to the host.
    */
   public interface AccountTypeEnum
   {
      String getValue();
   }

   public enum MT940SwiftAccountTypeEnum
      implements AccountTypeEnum
   {
      DOMESTIC("D"),
      INTERNATIONAL("I");

      private final String value;

      private MT940SwiftAccountTypeEnum(String value)
      {
         this.value = value;
      }

      public String getValue()
      {
         return value;
      }
   }

   public enum SapMulticashAccountTypeEnum
      implements AccountTypeEnum
   {
      INTERNATIONAL("I");

      private final String value;

      private SapMulticashAccountTypeEnum(String value)
      {
         this.value = value;
      }

      public String getValue()
      {
         return value;
      }
   }

   private ExportFormatEnum exportFormat;
   private AccountTypeEnum accountType;
   private String branchCode;
   private String accountNumber;
   private String currency;
   private Date fromDate;
   private Date toDate;
   private String user;
   private String operator;
   private String statementNo;
   private String statementSeqNo;

   public ExportFormatEnum getExportFormat()
   {
      return exportFormat;
   }

   public void setExportFormat(ExportFormatEnum exportFormat)
   {
      this.exportFormat = exportFormat;
   }

   public AccountTypeEnum getAccountType()
   {
      return accountType;
   }

   public void setAccountType(AccountTypeEnum accountType)
   {
      this.accountType = accountType;
   }

   public void setBranchCode(String branchCode)
   {
      this.branchCode = branchCode;
   }

   public String getAccountNumber()
   {
      return accountNumber;
   }

   public void setAccountNumber(String accountNumber)
   {
      this.accountNumber = accountNumber;
   }

   public String getCurrency()
   {
      return currency;
   }

   public void setCurrency(String currency)
   {
      this.currency = currency;
   }

   public Date getFromDate()
   {
      return fromDate;
   }

   public void setFromDate(Date fromDate)
   {
      this.fromDate = fromDate;
   }

   public Date getToDate()
   {
      return toDate;
   }

   public void setToDate(Date toDate)
   {
      this.toDate = toDate;
   }

   public String getUser()
   {
      return user;
   }

   public void setUser(String user)
   {
      this.user = user;
   }

   public String getOperator()
   {
      return operator;
   }

   public void setOperator(String operator)
   {
      this.operator = operator;
   }

   public String getStatementNo()
   {
      return statementNo;
   }

   public void setStatementNo(String statementNo)
   {
      this.statementNo = statementNo;
   }

   public String getStatementSeqNo()
   {
      return statementSeqNo;
   }

   public void setStatementSeqNo(String statementSeqNo)
   {
      this.statementSeqNo = statementSeqNo;
   }
}
