/*
 * Supplies the CFC-specific parts of the import factory: a five-field header layout, the version's
 * position in that layout, and the mapping from version to handler class name.
 * getFileVersionHandler validates the header with the CFC version controller. It then creates the
 * class named in the instance field className, which only getVersionClassName assigns.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowCFC;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.business.CFCBatch;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCVersionStatusCntrl;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.importFlow.fileVersioning.FileVersionHandler;
import za.co.quabero.importFlow.fileVersioning.InvalidFileVersion;
import za.co.quabero.util.DataObject;

public class CFCImportFactory extends ImportFactory {

	CFCImportFactory cfcFactory;
	CFCBatch batch;
	JFrame frame;
	String className;

	protected CFCImportFactory(JFrame frame) {
		this.owner = frame;
	}

	/**
	 * Validates the header record of the file and returns the file 
	 * handler specified for the file version.
	 */
	protected FileVersionHandler getFileVersionHandler(File file)
		throws
			ImportFileValidationError,
			IllegalAccessException,
			InstantiationException,
			InvalidFileVersion,
			java.lang.ClassNotFoundException,
			java.lang.Exception {
		importFile = file;
		versionController = CFCVersionStatusCntrl.getInstance();

		try {
			// If the header check fails, the import stops here with InvalidFileVersion before any
			// handler is created.
			if (!validateHeaderRecord(versionController, importFile)) {
				throw new InvalidFileVersion(
					"File-Version now obsolete. Please get latest file version.");
			}
			try {
				// The catches rethrow the same exception type with only the message, so the caller
				// sees the same checked types as the throws clause.
				return ((FileVersionHandler) createClass(className));
			} catch (java.lang.InstantiationException e) {
				throw new InstantiationException(e.getMessage());
			} catch (IllegalAccessException e) {
				throw new IllegalAccessException(e.getMessage());
			} catch (ImportFileValidationError e) {
				throw new ImportFileValidationError(e.getMessage());
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}
		} catch (ClassNotFoundException e) {
			throw new ClassNotFoundException(e.getMessage());
		}
	}

	/**
	 * Sets up the header record definitions in terms of the datafields.
	 */
	protected void setHeaderStructure() throws ClassNotFoundException {

		// One record type, "001", is defined. Its fields are RecType (Integer, width 3, given
		// "001"), SubSystem (String, width 4, given "CFC"), ValueDate (Date, width 8),
		// BatchDescription (String, width 30) and FileVersion (String, width 5).
		NUMBER_OF_RECORD_TYPES = 1;

		types = new String[NUMBER_OF_RECORD_TYPES];

		types[0] = "001";

		ArrayList headerInformation = new ArrayList();
		try {
			headerInformation.add(
				new ImportDataItem(
					"RecType",
					Class.forName("java.lang.Integer"),
					3,
					true,
					types[0]));
			headerInformation.add(
				new ImportDataItem(
					"SubSystem",
					Class.forName("java.lang.String"),
					4,
					true,
					"CFC"));
			headerInformation.add(
				new ImportDataItem(
					"ValueDate",
					Class.forName("java.util.Date"),
					8,
					true));
			headerInformation.add(
				new ImportDataItem(
					"BatchDescription",
					Class.forName("java.lang.String"),
					30,
					false,
					true));
			// FileVersion must stay the fifth item because getVersionNumber reads index 4.
			headerInformation.add(
				new ImportDataItem(
					"FileVersion",
					Class.forName("java.lang.String"),
					5));
		} catch (ClassNotFoundException e) {
			throw new ClassNotFoundException(e.getMessage());
		}
		// The field list is registered under "001", matching the single RecordTypeStructure added
		// below.
		dataRecordList.put(types[0], headerInformation);

		structureList = new ArrayList();
		RecordTypeStructure currentStructure = new RecordTypeStructure("001");
		structureList.add(currentStructure);

	}

	/**
	 * Obtains the version-number from the given header object
	 */
	protected void getVersionNumber(ImportedValues vals) {
		// Reads the fifth header field, FileVersion, from the first stored record.
		versionNo =
			(String) ((DataObject) vals
				.getStoredRecords()
				.get(0))
				.getFields()
				.get(
				4);
	}

	/**
	 * Returns the specific version-class name
	 */
	protected String getVersionClassName() {
		// Example: "01.03" gives "01" and "03", which are joined into "0103". The character at
		// position 2 is dropped. A version shorter than 5 characters makes substring throw.
		String greatNo = versionNo.substring(0, 2);
		String lessNo = versionNo.substring(3, 5);

		// This overwrites versionNo with the 4-character form. Calling the method again before a
		// new header read would throw at substring(3, 5).
		versionNo = greatNo + lessNo;

		// Example: CFCFileVersion's fully qualified name plus "0103". This name is what
		// createClass receives.
		className = CFCFileVersion.class.getName() + versionNo;
		return className;
	}
}
