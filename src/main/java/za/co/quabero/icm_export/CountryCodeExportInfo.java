/*
 * Describes an export of country codes as a single record type 001, made of a record type, a
 * two-character code and a thirty-character description. Each loadFromSBData call rebuilds this
 * layout and fills it from the SBData through the inherited fillWithData. Any failure is rethrown
 * as CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.util.ArrayList;
import java.util.HashMap;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class CountryCodeExportInfo extends Exportable implements DataSetLoadable {
    public CountryCodeExportInfo() {
        super();
        // The field count is set separately from the layout, which lists three items including the
        // record type.
        setNoOfFields(2);

    }

    protected ImportedValues createStructure() throws ClassNotFoundException {
        final String[] types = new String[1];
        types[0] = "001";

        final HashMap dataRecordList = new HashMap(1);
        final ArrayList ctryRec1 = new ArrayList();

        ctryRec1.add(new ImportDataItem("RecordType",
                Class.forName("java.lang.String"), 3));
        ctryRec1.add(new ImportDataItem("CountryCode",
                Class.forName("java.lang.String"), 2));
        ctryRec1.add(new ImportDataItem("CountryDescription",
                Class.forName("java.lang.String"), 30));

        dataRecordList.put("001", ctryRec1);

        final ArrayList structureList = new ArrayList();
        final RecordTypeStructure rec001 = new RecordTypeStructure("001");

        structureList.add(rec001);

        return new ImportedValues(1, types, dataRecordList, structureList);
    }

    public void loadFromSBData(SBData data) throws CallProcessingException {
        try {
            // Building a fresh layout on every load means the values from an earlier load are not
            // carried into the new result.
            importedValues = createStructure();
            importedValues = fillWithData(data, importedValues);
        } catch (Exception e) {
            throw new CallProcessingException(e.getMessage(), e);
        }
    }
}
