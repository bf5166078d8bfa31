/*
 * Supplies the beneficiary-specific parts of the import factory: a one-record header layout, where
 * the version sits in that record, and how the version becomes a handler class name.
 * getFileVersionHandler checks the header through validateHeaderRecord with the BEN version
 * controller. It then instantiates the class held in className. className is assigned only in
 * getVersionClassName, so the handler created is the one last named there.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowBen;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryBatch;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN.BENFileVersion;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN.BENVersionStatusCntrl;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.importFlow.fileVersioning.FileVersionHandler;
import za.co.quabero.importFlow.fileVersioning.InvalidFileVersion;
import za.co.quabero.util.DataObject;

public class BENImportFactory extends ImportFactory {

	ICMBeneficiaryBatch batch;
	JFrame frame;
	/**
	 * Being static, this value is shared by every BENImportFactory instance, so a name set by one
	 * factory is seen by the others.
	 */
	static String className;

	protected BENImportFactory(JFrame frame) {
		super();
		this.batch = new ICMBeneficiaryBatch();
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
		versionController = BENVersionStatusCntrl.getInstance();
		try {
			// A false result from the header check becomes an InvalidFileVersion that asks for the
			// latest file version.
			if (!validateHeaderRecord(versionController, importFile)) {
				throw new InvalidFileVersion(
					"File-Version now obsolete. Please get latest file version.");
			}
			try {
				// Each catch below throws a new exception of the same type that carries only the
				// message, so the original stack trace is not passed on.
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
		// The header is a single record type "001" with three fields: a 3-wide Integer RecType, a
		// 4-wide String SubSystem given "BEN", and a 5-wide String FileVersion.
		NUMBER_OF_RECORD_TYPES = 1;

		types = new String[NUMBER_OF_RECORD_TYPES];

		types[0] = "001";

		ArrayList headerInformation = new ArrayList();
		try {
			headerInformation.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"), 3));
			headerInformation.add(new ImportDataItem("SubSystem", Class.forName("java.lang.String"), 4, true, "BEN"));
			headerInformation.add(new ImportDataItem("FileVersion", Class.forName("java.lang.String"), 5, true, true));
		} catch (ClassNotFoundException e) {
			throw new ClassNotFoundException(e.getMessage());
		}

		// The field list is registered under its type code "001".
		dataRecordList.put(types[0], headerInformation);

		structureList = new ArrayList();
		RecordTypeStructure currentStructure = new RecordTypeStructure("001");
		structureList.add(currentStructure);
	}

	/**
	 * Obtains the version-number from the given header object
	 */
	protected void getVersionNumber(ImportedValues vals) {
		// Index 2 is FileVersion, the third item added in setHeaderStructure, so reordering those
		// items changes what is read here.
		versionNo =
			(String) ((DataObject) vals.getStoredRecords().get(0)).getFields().get(
				2);
	}

	/**
	 * Returns the specific version-class name
	 */
	protected String getVersionClassName() {
		// Example: "02.04" gives "02" and "04", so versionNo becomes "0204". The separator at
		// position 2 is skipped. Input shorter than 5 characters throws
		// StringIndexOutOfBoundsException.
		String greatNo = versionNo.substring(0, 2);
		String lessNo = versionNo.substring(3, 5);

		// This overwrites versionNo. A second call without reading the header again would cut
		// "0204" at index 5 and throw, so call it once per header read.
		versionNo = greatNo + lessNo;

		// Example: BENFileVersion's fully qualified name plus "0204".
		className = BENFileVersion.class.getName() + versionNo;

		return className;
	}
}
