package za.co.quabero.common.business.statements.export.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers for the statement export messages and files.
 */
public class Formatter
{
   /**
    * Formats a date as CCYYMMDD for a message parameter; a missing date is sent as
    * "00000000" (undefined).
    */
   public static String formatSbParamDate(Date date)
   {
      if (date == null)
      {
         return "00000000";
      }
      return new SimpleDateFormat("yyyyMMdd").format(date);
   }

   /**
    * Replaces each character that is not printable ASCII (control characters other than
    * CR and LF, and characters above '~') with a space.
    */
   public static String replaceUnreadableChars(String text)
   {
      StringBuffer buffer = new StringBuffer(text.length());

      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);

         if (((c < ' ') && (c != '\r') && (c != '\n')) || (c > '~'))
         {
            buffer.append(' ');
         }
         else
         {
            buffer.append(c);
         }
      }

      return buffer.toString();
   }
}
