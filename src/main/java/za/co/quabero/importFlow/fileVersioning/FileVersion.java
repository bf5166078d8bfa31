package za.co.quabero.importFlow.fileVersioning;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.quabero.importFlow.ImportedValues;

/**
 * Base for version-specific decoders; subclasses must fill types and structureList in
 * setFileStructure().
 */
public abstract class FileVersion implements FileVersionHandler {
	
	protected HashMap dataRecordList = new HashMap();
	protected ArrayList structureList = new ArrayList();
	protected String[] types;
	/**
	 * Package-private fixed-size holder of three entries.
	 */
	Object[] versionInfo = new Object[3];
	protected ImportedValues impValues;
	protected int NUMBER_OF_RECORD_TYPES;
	File importFile;
	protected Object importObj;
//constructor for our FileVersion base class
protected FileVersion(int numberOfRecordTypes ,Object importingObject) {
	// Stored as given and returned by get_NumOfRecTypes(); it is not checked against the length of
	// types.
	this.NUMBER_OF_RECORD_TYPES = numberOfRecordTypes;
	this.importObj = importingObject;
}
/**
 * This method is responsible for report specific initializing of objects as well as creating a decodable file structure in the form of RecordTypeStructures.
 */
abstract protected void setFileStructure() throws ClassNotFoundException;
public void setImportedValues(ImportedValues impValues){
	this.impValues = impValues;
}
/**
 * Provides access to the hashmap of populated ImportedRecords.
 */
public HashMap getDataRecordList() {
	// The live map is returned, not a copy.
	return dataRecordList;
}
/**
 * This method returns this fileVersion's record file structure. 
 * 
 */
public ArrayList getStructureList() {
	return structureList;
}
/**
 *This method provides access to the record type IDs. 
 */
public String[] getTypes(){
	// Null until a subclass assigns it.
	return types;
}
/**
 * Returns the number of requested record types.
 * 
 */
public int get_NumOfRecTypes(){
	return NUMBER_OF_RECORD_TYPES;
}
}
