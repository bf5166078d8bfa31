package za.co.quabero.common.business.statements.export;

import java.io.File;

import za.co.quabero.common.business.statements.export.exceptions.DataAccessException;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;

public interface StatementExporter
{
   /**
    * Use this method to export the data matching the criteria from the
    * criteria array to file in the files array.
    */
   void writeStatementDataToFile( StatementSearchCriteriaImpl[] criteria, File[] files, CancelHandler cancelHandler) throws DataAccessException;
}
