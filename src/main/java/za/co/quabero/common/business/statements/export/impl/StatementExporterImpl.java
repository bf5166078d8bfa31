/*
 * Each call builds a new DAO around the ORB client it was given, so nothing is kept between
 * exports. Only the first entry's format is read; the formats of later entries are not checked
 * here.
 */
package za.co.quabero.common.business.statements.export.impl;

import java.io.File;

import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.dao.ExportDAO;
import za.co.quabero.common.business.statements.export.dao.impl.Mt940SwiftDAOImpl;
import za.co.quabero.common.business.statements.export.dao.impl.SapMulticashDAOImpl;
import za.co.quabero.common.business.statements.export.exceptions.DataAccessException;
import za.co.quabero.orb.SBOrbClient;

/**
 * Hands a statement export to the DAO of its format: MT940 SWIFT to Mt940SwiftDAOImpl
 * (one file), SAP Multicash to SapMulticashDAOImpl (header and data file). A _CFC format
 * goes through the DAO's CFC export. The format is read from the first criteria entry.
 */
public class StatementExporterImpl
   implements StatementExporter
{
   /**
    * Passed to each DAO this class creates.
    */
   private SBOrbClient orbClient;

   public StatementExporterImpl(SBOrbClient orbClient)
   {
      this.orbClient = orbClient;
   }

   public void writeStatementDataToFile(StatementSearchCriteriaImpl[] criteria, File[] files,
      CancelHandler cancelHandler) throws DataAccessException
   {
      // Rejects a null or empty array, or a null first entry, before the format is read from it.
      if ((criteria == null) || (criteria.length == 0) || (criteria[0] == null))
      {
         throw new DataAccessException("No account selected for the export.");
      }

      StatementSearchCriteriaImpl.ExportFormatEnum format = criteria[0].getExportFormat();
      ExportDAO dao;

      if ((format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT) ||
          (format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT_CFC))
      {
         dao = new Mt940SwiftDAOImpl(orbClient);
      }
      else if ((format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SAP_MULTICASH) ||
               (format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SAP_MULTICASH_CFC))
      {
         dao = new SapMulticashDAOImpl(orbClient);
      }
      else
      {
         // A null format also ends here, giving the message "Unknown export format: null".
         throw new DataAccessException("Unknown export format: " + format);
      }

      // Both CFC variants also pass the tests above, so this test only picks the method. For
      // example, MT940_SAP_MULTICASH_CFC gets SapMulticashDAOImpl and then writeDataToFileCFC.
      if ((format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT_CFC) ||
          (format == StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SAP_MULTICASH_CFC))
      {
         dao.writeDataToFileCFC(criteria, files, cancelHandler);
      }
      else
      {
         dao.writeDataToFile(criteria, files, cancelHandler);
      }
   }
}
