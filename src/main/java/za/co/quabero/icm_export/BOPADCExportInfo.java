/*
 * Describes a single record type "001" whose items are a 3-character record type, a 2-character
 * ADC code and a 45-character description, then fills that layout from an SBData result.
 * loadFromSBData builds the layout with createStructure, passes it to the inherited fillWithData
 * and wraps any exception in CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class BOPADCExportInfo extends Exportable implements DataSetLoadable {
	public BOPADCExportInfo() {
		// The count is 2 while the layout below has three items, because the leading record type
		// item is not one of the two listed fields.
		setNoOfFields(2); // BOP ADC Code, BOP ADC Description
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected ImportedValues createStructure() throws ClassNotFoundException {
		String rectype[] = { "001" };
		HashMap hmFormatItems = new HashMap(1);
		List listItems = null;

		// record : 001 Body record

		listItems = new ArrayList();
		listItems.add(new ImportDataItem( // seq 1
				"RecordType", Class.forName("java.lang.String"), 3));
		listItems.add(new ImportDataItem( // seq 2
				"ADCCode", Class.forName("java.lang.String"), 2));
		listItems.add(new ImportDataItem( // seq 3
				"ADCDescription", Class.forName("java.lang.String"), 45));
		hmFormatItems.put("001", listItems);

		ArrayList listStructure = new ArrayList();
		listStructure.add(new RecordTypeStructure("001"));

		return new ImportedValues(1, rectype, hmFormatItems, listStructure);
	}

	/**
	 * overridden to create the map of import items keyed by record type, as well
	 * as the list describing the file structure.
	 */
	public void loadFromSBData(SBData sbd) throws CallProcessingException {
		try {
			// The layout is built first because fillWithData takes it as the target;
			// importedValues then holds whatever fillWithData returns.
			importedValues = createStructure();
			importedValues = fillWithData(sbd, importedValues);
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

};
