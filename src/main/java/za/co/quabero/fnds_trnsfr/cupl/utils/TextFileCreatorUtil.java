package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.DataObject;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * Convert ImportedValues value object to a text file. Where 
 * ImportedValues uses the CallMapper to convert the data it will be 
 * converted to a comma delimited text file. 
 */
public class TextFileCreatorUtil {
	private PrintWriter writer = null;
	private File fileToCreate;
	private ImportedValues importedValues;
	private ArrayList dataObjectList;
	private ArrayList structureList;	
	private RecordTypeStructure recTypeStruc;
	private Iterator structureListIter;
	StringBuffer retString = new StringBuffer(); //Used by insertQuotes

	/**
	 * Initialise the TextFileCreator with the file that must be created.
	 * 
	 * @param fileToCreate java.io.File : the file that represents the text file we wish to create.
	 */
	public TextFileCreatorUtil(File fileToCreate) {
		this.fileToCreate = fileToCreate;
	}

	/**
	 * Initialise the TextFileCreator. The java.io.File fileToCreate is added to a PrintWriter called writer.
	 * 
	 * @throws IOException
	 */
	private void init() throws IOException {
		try {
			// Auto-flush is on, so each println reaches the file at once.
			writer = new PrintWriter(new FileOutputStream(this.fileToCreate), true);
		} catch (java.lang.SecurityException e) {
			// On a SecurityException writer stays null and publish silently writes nothing.
			System.err.println("TextFileCreator.init(): A SecurityException is preventing the file creation. " + e);
		}
	}

	/**
	 * Assign the specified importedValues.
	 * <BR>
	 * 
	 * @param importedValues <code>ImportedValues</code> 
	 */
	public void setImportableValues(ImportedValues importedValues) {
		this.importedValues = importedValues;
		// The record and structure lists are read once here; writeToFile iterates them, so this
		// must be called first.
		this.dataObjectList = this.importedValues.getStoredRecords();
		this.structureList = this.importedValues.getStructureList();
	}

	/**
	 * Write the specified line to the writer.
	 * 
	 * @param line
	 */
	public void publish(String line) {
		if (writer != null) {
			writer.println(line);
		}
	}

	/**
	 * Create an empty file.
	 * 
	 * @throws IOException
	 * @throws CallProcessingException
	 */
	public void createFile() throws IOException, CallProcessingException {
		init();
	}

	/**
	 * Close the file once all the lines have been written.
	 */
	public void closeFile() {
		if (writer != null) {
			writer.close();
		}
	}

	/**
	 * Add all the data from the Importedvalues that has been assigned to this object to the TextFile. The data is comma
	 * delimited and will be saved in this form.
	 * <BR>
	 * 
	 * @throws CallProcessingException
	 */
	public void writeToFile() throws CallProcessingException {
		//Initialise
		DataObject dataObject = null;
		structureListIter = structureList.iterator();
		// Sets recTypeStruc as a side effect; writeRecords depends on it matching the current
		// parent.
		String parent = getNextParent();
		String newParent;
		Iterator iter = dataObjectList.iterator();
		newParent = parent;

		//Execute
		if (iter.hasNext()) {
			dataObject = (DataObject) iter.next();

			// The last record is written after the loop, because each pass that writes a record
			// has already taken the next one.
			while (iter.hasNext()) {
				if (dataObject.getRecType().equals(newParent)) {
					//finished with children reset
					structureListIter = structureList.iterator();
					parent = getNextParent();
				}

				if (dataObject.getRecType().equals(parent)) {
					//structure for parent
					publish(getCommaDelimitedString(dataObject.getFields()));
					writeRecords(recTypeStruc, dataObject);
					dataObject = (DataObject) iter.next();
				} else {
					// Skips to the next structure until one matches the record type; if none
					// matches, structureListIter.next() throws.
					parent = getNextParent();
				}
			}
			if (dataObject.getRecType().equals(newParent)) {
				structureListIter = structureList.iterator();
				parent = getNextParent();
			}
			while (!dataObject.getRecType().equals(parent)) {
				parent = getNextParent();
			}
			publish(getCommaDelimitedString(dataObject.getFields()));
			writeRecords(recTypeStruc, dataObject);
		}
	}

	/**
	 * Write the fields contained in the DataObject to the text file.
	 * 
	 * @param RecordTypeStructure recStruc
	 * @param DataObject dataObject
	 */
	private void writeRecords(RecordTypeStructure recStruc, DataObject dataObject) {
		//Initialize
		ArrayList subStructures = recStruc.getListOfSubStructures();
		Vector recList = dataObject.getDataObjectList();
		RecordTypeStructure struc = null;
		DataObject data = null;
		String strucID = null;
		String objID = null;

		//Execute
		for (int i = 0; i < subStructures.size(); i++) {
			struc = (RecordTypeStructure) subStructures.get(i);
			strucID = struc.getID();

			for (int j = 0; j < recList.size(); j++) {
				data = (DataObject) recList.get(j);
				objID = data.getRecType();

				if (objID.equals(strucID)) {
					publish(getCommaDelimitedString(data.getFields()));
					// Recurses so that every nested child is written straight after its own parent
					// line.
					writeRecords(struc, data);
				}
			}
		}
	}

	/**
	 * Return the elements in the list delimited by a comma.
	 * 
	 * @param data ArrayList
	 * @return String 
	 */
	private String getCommaDelimitedString(java.util.ArrayList data) {
		//Initialize
		String returnData = new String();
		String dataElement;

		//Execute
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			dataElement = insertQuotes((String) iter.next());
			//Add enclosing quotes if there is a comma
			if (dataElement.indexOf(",") != -1) {
				// Fields containing a comma are quoted so the delimiter stays unambiguous; quotes
				// were doubled just before.
				dataElement = "\"" + dataElement + "\"";
			}
			returnData = returnData + dataElement + ",";
		}

		// Removes the trailing comma; an empty field list makes this substring throw.
		return returnData.substring(0, returnData.length() - 1);
	}

	/**
	 * Returns a String in which every quote is doubled.
	 * @param elementData - a string that contains a '"'
	 * @return String - 
	 */
	private String insertQuotes(String elementData) {
		int cnt = 0;
		// The shared buffer is reset on every call, so this method is not reentrant.
		retString.setLength(0);
		char[] elementDataArray = elementData.toCharArray();
		for (int i = 0; i < elementDataArray.length; i++, cnt++) {
			// go through each charator in the array of characters
			retString.insert(cnt, elementDataArray[i]);

			if (elementDataArray[i] == '\"') {
				//if the character is a quote add another '"' 
				cnt++;
				retString.insert(cnt, '\"');
			}
		}
		System.out.println("retString = " + retString.toString());
		return retString.toString();
	}

	/**
	 * Find the next parent.
	 * @return String : an XML tag that tells what the next parent is.
	 */
	public String getNextParent() {
		//Initialize
		RecordTypeStructure rts = null;

		//Execute
		rts = (RecordTypeStructure) structureListIter.next();

		// set the recTypeStruc to the object just found
		this.recTypeStruc = rts;

		return rts.getID();
	}
}
