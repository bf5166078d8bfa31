/*
 * Static checks for the date fields of a captured transaction row. checkDateFormat parses an
 * eight-character yyyyMMdd string with a strict calendar and returns true when the string is not a
 * valid date. validateDatesInRow runs empty, format and current-date checks on each of the issue,
 * settlement, trade and maturity columns that the model has. It then compares settlement with
 * trade, inserts messages at the model's last column index and prepends a Boolean error flag. The
 * int constants choose which comparison with today validateDate makes.
 */
package za.co.quabero.cc.common;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.CComUtils;

public class AsciiValidation
{

   public static final String NO_ERROR = "No Error";

   /**
    * Comparison modes for validateDate: NON_NEGATIVE is today or later, NON_POSITIVE is today or
    * earlier, POSITIVE is strictly later and NEGATIVE is strictly earlier.
    */
   public static int NON_NEGATIVE = 1;
   public static int NON_POSITIVE = -1;
   public static int NEGATIVE = -2;
   public static int POSITIVE = 2;

   /*
    *	Constructor
    */
   public AsciiValidation()
   {
   }

   /*
    *	Null Validation
    */  
   public static boolean checkNull(String value)
   {
      // Only the empty string and a single space count as empty. A null reference returns false,
      // and longer blank strings are not caught.
      if ("".equals(value) || " ".equals(value))
         return true;

      return false;
   }

   /*
    * Date format validation
    */
   public static boolean checkDateFormat(String strDate)
   {

      // A true result means invalid: null, blank, or any length other than 8 are all reported as
      // invalid without parsing.
      boolean ret = true;

      if ((strDate == null) || ("".equals(strDate)) || (" ".equals(strDate)))
      {
         ret = true;
      }
      else if (strDate.length() != 8)
      {
         ret = true;
      }
      else
      {
         try
         {
            int year = Integer.parseInt(strDate.substring(0, 4));

            // Calendar months are zero-based
            int month = Integer.parseInt(strDate.substring(4, 6)) - 1;
            int day = Integer.parseInt(strDate.substring(6, 8));


            GregorianCalendar gc = new GregorianCalendar();
            // With a strict calendar, set stores the fields unchecked and getTime forces
            // validation. It throws for 20020230 (30 February) or a month of 13, and parseInt
            // throws for non-digits. Only the exception matters, so the Date that getTime returns
            // is discarded.
            gc.setLenient(false);
            gc.set(year, month, day);
            gc.getTime();            
            
            ret = false;
         }
         catch (Exception ex)
         {
            System.out.println("Caugth an exception_______________");
            ret = true;
         }
      }

      return ret;
   }


   public static void main(String[] args)
   {
      boolean ret;

      AsciiValidation dateVal = new AsciiValidation();

      System.out.println("first line ");
      // 20020304 parses as 4 March 2002, so this prints false.
      ret = AsciiValidation.checkDateFormat("20020304");
      System.out.println("final value " + ret);
   }
   
   
    /**
     * Validate a transaction row (Vector of Objects) using for Ascii Captured Transactions.
     * 
     * @param m    the model from which we later need data for error message and errors field
     * @param row  Vector of Objecs representing a Transaction (row in JTable).
     * @return     the Vector is returned with additional Objects at end of Vector.
     *             Also the error (true or false) field sits at 0 position and the error 
     *             message sits in the last column - see m.getColumns().length-1
     */
    public static Vector validateDatesInRow(CComModel m, Vector row)
    {
        // Each message is inserted at endCol, so a later message lands before an earlier one and
        // pushes it right. The row must already hold at least endCol elements, or add throws
        // IndexOutOfBoundsException.
        int endCol = m.getColumns().length-1;
        boolean error = false;    
        String tempSettlementDate = null;
        String tempTradeDate = null;
        String tempMaturityDate = null;
        String tempIssueDate = null;
        int index = -1;
        
        //******* Check date formats and  date is between -- must be  ******
        //******* settlement date >= Trade date  ******
        
        //** Check Issue Date **
        index = m.getColumnIndex(CComModel.ISSUE_DATE);
        // An index of -1 means the model lacks this column, and the field is skipped entirely.
        if(index != -1)
        {
           tempIssueDate = (String) row.get(index);
           // The empty check runs even after an earlier field has failed, so several 'Enter ...
           // Date.' messages can build up. The format and current-date checks run only while no
           // error has been recorded.
           if(AsciiValidation.checkNull(tempIssueDate))	
           {
               row.add(endCol, "Enter Issue Date.");
               error = true;
           }
           if(!error)
           {
               boolean invalidDateFormat = AsciiValidation.checkDateFormat(tempIssueDate); 
               if(invalidDateFormat)
               {
                   row.add(endCol, "Issue Date must be in format YYYYDDMM.");
                   error = true;
               }
           }
        }
        
        //** Check Settle Date **
        index = m.getColumnIndex(CComModel.SETTLEMENT_DATE);
        if(index != -1)
        {
           tempSettlementDate = (String) row.get(index);
           if(AsciiValidation.checkNull(tempSettlementDate))	
           {
               row.add(endCol, "Enter Settlement Date.");
               error = true;
           }
           if(!error)
           {
               boolean invalidDateFormat = AsciiValidation.checkDateFormat(tempSettlementDate); 
               if(invalidDateFormat)
               {
                   row.add(endCol, "Settlement Date must be in format YYYYDDMM.");
                   error = true;
               }
           }
           if(!error)
           {
               // Settlement and maturity must be today or later, while trade must be today or
               // earlier. The returned text starts with a space, giving for example 'Settlement
               // Date must be equal to current date or future dated'.
               String result = AsciiValidation.validateDate(tempSettlementDate, AsciiValidation.NON_NEGATIVE);
               if(!result.equals(AsciiValidation.NO_ERROR))
               {
                   row.add(endCol, "Settlement Date"+result);
                   error = true;
               }
           }
        }
        
        //** Check Trade Date **
        index = m.getColumnIndex(CComModel.TRADE_DATE);
        if(index != -1)
        {
           tempTradeDate = (String) row.get(index);
           if(AsciiValidation.checkNull(tempTradeDate))	
           {
               row.add(endCol, "Enter Trade Date.");
               error = true;
           }
           if(!error)
           {
               boolean invalidDateFormat = AsciiValidation.checkDateFormat(tempTradeDate);
               if(invalidDateFormat)
               {
                   row.add(endCol, "Trade Date must be in format YYYYDDMM.");
                   error = true;
               }
           }
           if(!error)
           {
               String result = "";
               result = AsciiValidation.validateDate(tempTradeDate, AsciiValidation.NON_POSITIVE);
               if(!result.equals(AsciiValidation.NO_ERROR))
               {
                   row.add(endCol, "Trade Date"+result);
                   error = true;
               }
           }
        }
        
        //** Check Maturity Date **
        index = m.getColumnIndex(CComModel.MATURITY_DATE);
        if(index != -1)
        {
           tempMaturityDate = (String) row.get(index);
           if(AsciiValidation.checkNull(tempMaturityDate))	
           {
               row.add(endCol, "Enter Maturity Date.");
               error = true;
           }
           if(!error)
           {
               boolean invalidDateFormat = AsciiValidation.checkDateFormat(tempMaturityDate); 
               if(invalidDateFormat)
               {
                   row.add(endCol, "Maturity Date must be in format YYYYDDMM.");
                   error = true;
               }
           }
           if(!error)
           {
               String result = AsciiValidation.validateDate(tempMaturityDate, AsciiValidation.NON_NEGATIVE);
               if(!result.equals(AsciiValidation.NO_ERROR))
               {
                   row.add(endCol, "Maturity Date"+result);
                   error = true;
               }
           }
        }
        
        //******* Check date relations between settlement and trade date ******
        if((!error) && (tempSettlementDate!=null)&&(tempTradeDate!=null) )
        {
            String result = "";
            result = AsciiValidation.validateDate(tempTradeDate, tempSettlementDate, m); 
            if(!result.equals(AsciiValidation.NO_ERROR))
            {
                row.add(endCol, result);
                error = true;
            }
        }
        
        //** Add error indicator as first **
        row.add(0,  new Boolean(error));
		
		return row;
    }
   
    /**
     * Both the value and today's date are turned into Dates with CComUtils.dateFromString before
     * compareTo. An unrecognised mode returns NO_ERROR. Example: with NON_POSITIVE, tomorrow
     * compares greater than 0 and yields the 'less or equal' message.
     */
    private static String validateDate( String dat, int typeComparison )
    {
       String ret = NO_ERROR;
              
       Date date = CComUtils.dateFromString(dat);
       String currentDate = CComUtils.getCurrentDate();
       Date curr = CComUtils.dateFromString(currentDate);
       
       int a = -1;
       
       if (typeComparison == AsciiValidation.NON_NEGATIVE)
       {
           a = date.compareTo(curr);
           
           if (a < 0 )
               ret = " must be equal to current date or future dated";
       }
       else if (typeComparison == AsciiValidation.NON_POSITIVE)
       {
           a = date.compareTo(curr);
           if (a > 0 )
               ret = " must be less or equal to current date";           
       }
       else if (typeComparison == AsciiValidation.POSITIVE)
       {
           a = date.compareTo(curr);
           if (a <= 0 )
               ret = " must be future dated";
       }
       else if (typeComparison == AsciiValidation.NEGATIVE)
       {
           a = date.compareTo(curr);
           if (a >= 0 )
               ret = " must be in the past";
       }
       
       return ret;
    }

    
    /**
     * Equal dates pass; only a settlement date strictly before the trade date yields the message.
     */
    private static String validateDate( String trdDate, String setDate, CComModel m )
    {
       String ret = NO_ERROR;
              
       Date settleDate = CComUtils.dateFromString(setDate);
       Date tradeDate = CComUtils.dateFromString(trdDate);
       
       int a = settleDate.compareTo(tradeDate);           
       if (a < 0 )            
       {
          ret = "Settlement date must be greater or equal to Trade date";              
       }      
       
       return ret;
    }

}
