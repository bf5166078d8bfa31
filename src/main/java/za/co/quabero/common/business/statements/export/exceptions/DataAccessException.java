package za.co.quabero.common.business.statements.export.exceptions;

/**
 * Thrown when statement data cannot be fetched from the host or written to the export file(s).
 */
public class DataAccessException
    extends Exception
{
   public DataAccessException(String message)
   {
      super(message);
   }
}
