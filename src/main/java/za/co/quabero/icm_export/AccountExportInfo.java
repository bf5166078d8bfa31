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

/**
 * Describes one fixed-width body record type "001" and loads rows from SBData into it; each field
 * occupies the width given in its ImportDataItem.
 */
public class AccountExportInfo extends Exportable implements DataSetLoadable {
	public AccountExportInfo() {
		// setNoOfFields(5) counts the data fields, not the record type prefix; the layout in
		// createStructure has six entries with RecordType first.
		setNoOfFields(5); // Branch No, Account No, Account Name, Currency
							// and Residence Status
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected ImportedValues createStructure() throws ClassNotFoundException {
		String rectype[] = { "001" };
		HashMap hmFormatItems = new HashMap(1);
		List listItems = null;

		listItems = new ArrayList();
		listItems.add(new ImportDataItem( // Record Type
				"RecordType", Class.forName("java.lang.String"), 3));
		listItems.add(new ImportDataItem( // Branch No
				"BranchNo", Class.forName("java.lang.Integer"), 4));
		listItems.add(new ImportDataItem( // Account No
				"AccountNo", Class.forName("java.lang.Long"), 17));
		listItems.add(new ImportDataItem( // Account Name
		"AccountName", Class.forName("java.lang.String"), 20));
		listItems.add(new ImportDataItem( // Currency
				"Currency", Class.forName("java.lang.String"), 3));
		listItems.add(new ImportDataItem( // Residence Status
		"Residence Status", Class.forName("java.lang.String"), 1));
		// The key must match the entry in rectype and the RecordTypeStructure, or the record
		// layout cannot be found for type "001".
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
			// The structure is rebuilt on every load, so values from an earlier call are replaced
			// rather than appended to.
			importedValues = createStructure();
			importedValues = fillWithData(sbd, importedValues);
		} catch (Exception e) {
			// Any failure, including a missing class name, reaches callers as
			// CallProcessingException with the cause kept.
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

}
