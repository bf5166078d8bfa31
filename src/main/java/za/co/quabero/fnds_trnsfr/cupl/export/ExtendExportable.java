package za.co.quabero.fnds_trnsfr.cupl.export;

import java.util.List;

import za.co.quabero.export.Exportable;

/**
 * Extends the Exportable class and exposes the record structure fields, so that
 * both the importer and the exporter are able to use the same structure
 */
public abstract class ExtendExportable extends Exportable {

  /**
   * Returns the field definitions in record order, so an importer and an exporter can share one
   * layout.
   */
  public abstract List getStructureFileds();

}
