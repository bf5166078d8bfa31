package za.co.quabero.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * This class creates comma delimited text files.
 * 
 */
public class TextFileCreator {
	/** Writes to this PrintWriter to create the text file */
	private PrintWriter writer = null;
	/** The default filename */
	private static final String defaultFilenamePrefix = "output.log";
	/** The text file to create */
	private File fileToCreate;
	
	private ImportedValues importedValues;
	/** The list of DataObjects */
	private ArrayList dataObjectList;
	/** The RecordType structure */
	private ArrayList structureList;
	/** Contains a single RecordTypeStructure */
	private RecordTypeStructure recTypeStruc;
	/** Goes through the RecordTypeStructure object */
	private Iterator structureListIter;
	/** Needed by insertQuotes() */
	StringBuffer retString = new StringBuffer();
	
	
	/**
	 * Constructor.  Creates a TextFileCreator that writes to the default
	 * file.  
	 * @param imVal the imported values to write
	 */
	public TextFileCreator(ImportedValues imVal) {
		// The default file is relative to the working directory.
		this(new File(defaultFilenamePrefix), imVal) ;
	}
	
	/**
	 * Constructor.  Creates a TextFileCreator with the specified File
	 * argument 
	 * @param fileToCreate the File to create this TextFileCreator with
	 * @param imVal the imported values to write
	 */
	public TextFileCreator(File fileToCreate, ImportedValues imVal) {
		// Save fileToCreate for future use
		this.fileToCreate = fileToCreate;
		this.importedValues = imVal;
		// The record and structure lists are read once here, so later changes to imVal are not
		// seen through these references.
		dataObjectList = importedValues.getStoredRecords();
		structureList = importedValues.getStructureList();
	}
	
	/** 
	 * Initializes the IO
	 */
	private void init() throws IOException {
		try {
			// Autoflush is on, so each println reaches the file immediately; an existing file is
			// truncated.
			writer = new PrintWriter(
					new FileOutputStream(fileToCreate), true);
		}
		catch (SecurityException se) {
			// On SecurityException writer stays null, and every publish call then silently writes
			// nothing.
			System.err.println("TextFileCreator.init(): A SecurityException is preventing the file creation. " + se);
		}
	}
	
	/** 
	 * Prints a given String to this PrintWriter
	 * @param str the string to print to this PrintWriter
	 */
	private void publish(String str) {
		if (writer != null) {
			writer.println(str);
		}
	}
	
	/**
	 * Creates the text file.
	 * 
	 * @throws IOException
	 * @throws CallProcessingException
	 */
	public void createFile() throws IOException, CallProcessingException {
		// Initialize the IO
		init();
		try {
			// Create the file using the data stored in the ImportedValues object
			writeToFile();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
	   
	/**
	 * Traverses through the DataObjects and writes them to the file, one
	 * row at a time.
	 * @throws CallProcessingException 
	 */
	private void writeToFile()
		throws  CallProcessingException
	{
		Object obj = null; // just a placeholder
		
		// Start at the beginning of the structure
		structureListIter = structureList.iterator();
		// The ID of the parent of records in the dataObjectList
		String currentParent;
		// The ID of the next parent of these records
		String nextParent;

		// Grab the first parent
		nextParent = getNextParent();
		// currentParent is fixed to the first structure ID for the whole pass.
		currentParent = nextParent;

		Iterator dataObjectListIter = dataObjectList.iterator();

		// An empty record list is an error rather than an empty file.
		if (dataObjectListIter.hasNext()) {
			// Get the first
			DataObject dataObject = (DataObject)dataObjectListIter.next();

			while (dataObjectListIter.hasNext()) {

				// The new parent dictates this
				if (dataObject.getRecType().equals(currentParent)) {
					// Meeting a record of the first parent type restarts the structure scan from
					// the beginning.
					structureListIter = structureList.iterator();
					nextParent = getNextParent();
				}

				// If these records are to be written...
				if (dataObject.getRecType().equals(nextParent)) {
					// ...write the parent...
					publish(getCommaDelimitedString((ArrayList)dataObject.getFields()));
					// ...this will change after each parent...
					writeRecords(recTypeStruc, dataObject);
					// ...move on...
					dataObject = (DataObject)dataObjectListIter.next();
					// ...to the next one...
					continue;
				}
				// ...and change the 'current' parent.
				nextParent = getNextParent(); // change the 'current' parent
			}

			// deal with the last dataObject...
			if (!dataObject.getRecType().equals(recTypeStruc.getID())) {
				structureListIter = structureList.iterator();
				while (structureListIter.hasNext() && !dataObject.getRecType().equals(getNextParent())) {
				}
			}
			publish(getCommaDelimitedString((ArrayList)dataObject.getFields()));
			// The last record is written outside the loop because the loop stops while one record
			// is still held.
			writeRecords(recTypeStruc, dataObject);
		} else {
			throw new CallProcessingException("Data Object list is empty");
		}

	}
	
	/**
	 * Writes out all the DataObjects with a given parent.
	 * 
	 * @param recTypeStruc the RecordTypeStructure to write
	 * @param dObject the DataObject to write
	 */
	private void writeRecords(RecordTypeStructure recTypeStruc, DataObject dObject) {
		// Recurses depth first, so each record is followed by its children grouped in substructure
		// order.
		ArrayList substructures = recTypeStruc.getListOfSubStructures();
		Vector dataList = dObject.getDataObjectList();
		Object obj = null;
		String id;

		for (Iterator iter = substructures.iterator(); iter.hasNext(); ) {
			RecordTypeStructure recordType = (RecordTypeStructure)iter.next();
			id = recordType.getID();

			for (Iterator dataIter = dataList.iterator(); dataIter.hasNext(); ) {
				DataObject dataObject = (DataObject)dataIter.next();

				if (dataObject.getRecType().equals(id)) {
					publish(getCommaDelimitedString((ArrayList)dataObject.getFields()));
					writeRecords(recordType, dataObject);
				}
			}
		}
	}

	
	/**
	 * Fields must be Strings; an empty field list makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private String getCommaDelimitedString(ArrayList arrayList) {
		String retStr = new String();
		for (Iterator iter = arrayList.iterator(); iter.hasNext(); ) {
			String nextVal = (String)iter.next();

			// Insert quotes into the string if required (e.g., '"' becomes '""')
			nextVal = insertQuotes(nextVal);

			// Insert double quotes if a comma exists in the string
			if (nextVal.indexOf(",") != -1) {
				// Only commas trigger quoting, so a value holding quotes but no comma gets doubled
				// quotes without enclosing ones. Example: a"b,c becomes "a""b,c".
				nextVal = "\"" + nextVal + "\"";
			}

			retStr += nextVal + ",";
		}

		// remove the last comma
		retStr = retStr.substring(0, retStr.length() - 1);

		return retStr;
	}

	private String insertQuotes(String nextVal) {
		// retString is a shared field, so this method is not safe to call from several threads on
		// one instance.
		retString.setLength(0);
		char[] carr = nextVal.toCharArray();
		int index = 0;

		for (int i = 0; i < carr.length; ++i) {
			// Insert character
			retString.insert(index, carr[i]);
			++index;

			// If character is a quote, then it must be added twice
			if (carr[i] == '"') {
				retString.insert(index, '"');
				++index;
			}
		}

		System.out.println("retString = " + retString.toString());
		return retString.toString();
	}	
	
    /** 
	 * Scans the RecordTypeStructure and returns the ID of the next parent.
	 * @return the ID of the next parent
	 */
	public String getNextParent() {
		Object obj = null;
		// Also updates recTypeStruc, which writeRecords uses; throws NoSuchElementException once
		// the structure list is exhausted.
		recTypeStruc = (RecordTypeStructure)structureListIter.next();
		return recTypeStruc.getID();
	}    
}
