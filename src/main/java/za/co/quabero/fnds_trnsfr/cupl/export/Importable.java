/*
 * Lets callers read the ImportedValues that a loader has built.
 */
package za.co.quabero.fnds_trnsfr.cupl.export;

import za.co.quabero.importFlow.ImportedValues;

public interface Importable {
    
    ImportedValues getImportedValues();

}
