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
 * Describes record type "001" for BOP categories; the description is the widest field at 180
 * characters.
 */
public class BOPCategoryExportInfo extends Exportable implements DataSetLoadable {
	public BOPCategoryExportInfo() {
		// Five data fields after the RecordType prefix; the layout below lists six items.
		setNoOfFields(5); // Bop Code, Bop Description, Reason, Control Num Required and Adhoc Subject
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected ImportedValues createStructure() throws ClassNotFoundException {

		String rectype[] = { "001" };
		HashMap hmFormatItems = new HashMap(1); // create map of fields keyed to
		// the record types
		List listItems = null;

		// record : 001 Body record

		listItems = new ArrayList();
		// Class literals are used here, so unlike the sibling classes no ClassNotFoundException
		// can arise from these lines.
		listItems.add(new ImportDataItem("RecordType", String.class, 3));
		listItems.add(new ImportDataItem("BopCode", String.class, 3));
		listItems.add(new ImportDataItem("BopDescription",String.class, 180));
		listItems.add(new ImportDataItem("Reason", String.class, 1));
		listItems.add(new ImportDataItem("ControlNumRequired", String.class, 1));
		listItems.add(new ImportDataItem("AdhocSubject", String.class, 1));
		// Body width is 3 + 3 + 180 + 1 + 1 + 1 = 189 characters.
		hmFormatItems.put("001", listItems);

		// List of structure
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
			// Building the structure before filling it gives each load a fresh, empty record set.
			importedValues = createStructure();
			importedValues = fillWithData(sbd, importedValues);
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

};
