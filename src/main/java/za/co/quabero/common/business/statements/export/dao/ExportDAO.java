package za.co.quabero.common.business.statements.export.dao;

import java.io.File;

import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.exceptions.DataAccessException;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;

public interface ExportDAO
{
   /**
    * Use this method to write export data to file(s)
    * according to the criteria in the provided array and
    * the files provided in the files array.
    */
   void writeDataToFile( StatementSearchCriteriaImpl[] criteria, File[] files, CancelHandler cancelHandler) throws DataAccessException;
   
   /**
    * Use this method to write export data to file(s)
    * according to the criteria in the provided array and
    * the files provided in the files array.
    */
   void writeDataToFileCFC( StatementSearchCriteriaImpl[] criteria, File[] files, CancelHandler cancelHandler) throws DataAccessException;
}
