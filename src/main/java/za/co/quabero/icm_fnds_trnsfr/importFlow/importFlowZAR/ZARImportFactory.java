/*
 * Describes the header record of a ZAR import file and turns its file version into the name of a
 * handler class. setHeaderStructure registers one record type, "001", with five fields.
 * getVersionNumber reads the fifth stored field of the parsed header, and getVersionClassName maps
 * that value to a class name held in the static className. getFileVersionHandler validates the
 * header and then instantiates the class named there.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowZAR;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.business.ZARBatch;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion;
import za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARVersionStatusCntrl;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.importFlow.fileVersioning.FileVersionHandler;
import za.co.quabero.importFlow.fileVersioning.InvalidFileVersion;
import za.co.quabero.util.DataObject;

public class ZARImportFactory extends ImportFactory {
	ZARBatch batch = new ZARBatch();
	JFrame frame;
	/**
	 * Static, so one value is shared by every instance. Only getVersionClassName assigns it in
	 * this class, so it must have run before getFileVersionHandler calls createClass.
	 */
	static String className;
	
	protected ZARImportFactory(JFrame owner) {
		this.owner = owner;
	
	}
	protected FileVersionHandler getFileVersionHandler(File currentFile) throws ImportFileValidationError, IllegalAccessException,InstantiationException, InvalidFileVersion, ClassNotFoundException, Exception {
		importFile = currentFile;
		versionController = ZARVersionStatusCntrl.getInstance();
		try {
			// A header that fails this check ends in InvalidFileVersion. Any failure while
			// creating the handler is rethrown as a new exception of the same type that carries
			// only the message.
			if (this.validateHeaderRecord(versionController, importFile)) {
			try {
			return(FileVersionHandler) createClass(className);
			} catch (InstantiationException ie) {
				throw new InstantiationException(ie.getMessage());
			} catch (IllegalAccessException iAccess) {
				throw new IllegalAccessException(iAccess.getMessage());
			} catch (ImportFileValidationError ive) {
				throw new ImportFileValidationError(ive.getMessage());
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}
			
			} else {
				throw new InvalidFileVersion("File-Version now obsolete. Please get latest file version.");
			}
		} catch (ClassNotFoundException fnfe) {
			throw new ClassNotFoundException(fnfe.getMessage());
		}	
	}
	protected void setHeaderStructure() throws ClassNotFoundException {
		NUMBER_OF_RECORD_TYPES = 1;
		types = new String[NUMBER_OF_RECORD_TYPES];
		types[0] = "001";
		ArrayList dataSet = new ArrayList();
		try {
		dataSet.add(new ImportDataItem("RecType",Class.forName("java.lang.Integer"),3, true, "001"));
		dataSet.add(new ImportDataItem("SubSystem",Class.forName("java.lang.String"),4, true, "ZAR"));
		dataSet.add(new ImportDataItem("ValueDate",Class.forName("java.util.Date"),8, true));	
		dataSet.add(new ImportDataItem("BatchDescription",Class.forName("java.lang.String"),30,false, true));
		// This must stay the fifth item added, because getVersionNumber reads the version at index
		// 4.
		dataSet.add(new ImportDataItem("FileVersion", Class.forName("java.lang.String"),5));
		} catch (ClassNotFoundException e) {
			throw new ClassNotFoundException(e.getMessage());
		}
		dataRecordList.put("001", dataSet);
		structureList = new ArrayList();
		RecordTypeStructure recStruct = new RecordTypeStructure("001");
		structureList.add(recStruct);
		
	}
	protected void getVersionNumber(ImportedValues header) {
		
		DataObject dataObj = (DataObject) header.getStoredRecords().get(0);
		ArrayList allValues = dataObj.getFields();
		versionNo = (String) allValues.get(4);
		
			
	}
	protected String getVersionClassName() {
		// Keeps characters 0-1 and 3-4 and drops the one at index 2, so "01.02" becomes "0102" and
		// className ends in "ZARFileVersion0102". versionNo is overwritten with this
		// four-character form, so each call needs a fresh value from getVersionNumber first.
		String majVno = versionNo.substring(0,2);
		String minVno = versionNo.substring(3,5);
		versionNo = majVno+minVno;
		className = ZARFileVersion.class.getName() + versionNo;
		
		return(className);	
	}
	
}
