/*
 * Reads a comma-delimited text file one line-record at a time and adds each record's fields to an
 * ImportedValues object built from the same record type definitions. The constructor checks that
 * the identifiers, the data item map and the structure tree all agree with the number of record
 * types. Each import method opens the file, reads records with readRecord, splits them with
 * getCommaDelimitedFields through parseRecord, closes the stream in a finally block, and then has
 * ImportedValues check the file structure as a whole. Every lower-level failure is rethrown as
 * ImportFileValidationError with the same message.
 */
package za.co.quabero.importFlow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class FileImporter  {

	/**
	 * Both recordIdentifiers.length and dataItemRecords.size() must equal this value, or
	 * construction fails.
	 */
	protected int noOfRecordTypes;
	protected String[] recordIdentifiers;
	protected HashMap dataItemRecords;
	/**
	 * Top-level RecordTypeStructure objects, each of which can hold nested sub-structures.
	 */
	protected ArrayList structureList;
	/**
	 * Null when the four-argument constructor is used; records are then not counted.
	 */
	protected CounterListener counter;

	public FileImporter(int noOfRecordTypes,String[] recordIdentifiers,
	                    HashMap dataItemRecords,ArrayList structureList, CounterListener counter)
						throws ImportFileValidationError  
	{
		// The checks run first, so the counter is stored only if they pass.
		this(noOfRecordTypes, recordIdentifiers, dataItemRecords, structureList);
		this.counter = counter;
	}


	public FileImporter(int noOfRecordTypes,String[] recordIdentifiers,
	                    HashMap dataItemRecords,ArrayList structureList)
	                    throws ImportFileValidationError {

		this.noOfRecordTypes = noOfRecordTypes;
		this.recordIdentifiers = recordIdentifiers;
		this.dataItemRecords = dataItemRecords;
		this.structureList = structureList;

		// For example, three record types with only two identifiers fail here.
		if (recordIdentifiers.length !=  noOfRecordTypes) {
			throw new ImportFileValidationError("Number of record identifiers does not match number of record types specified");
		}

		if (dataItemRecords.size() != noOfRecordTypes) {
			throw new ImportFileValidationError("Number of DataItem records does not match number of record types specified");
		}

		// Check structure that has been specified passed in
		try {
			// A structure error is re-raised as ImportFileValidationError with the same message.
			validateStructure(this.structureList);
		} catch (DataMismatchError e) {
            throw new ImportFileValidationError (e.getMessage());
		}
	}


	protected void validateStructure(ArrayList structureList) throws DataMismatchError 
	{
		// Walks the structure tree depth first without recursion. i is the iterator for the
		// current level, and i_stack holds the iterators of the levels above it. An empty list
		// skips the loop entirely.
		Iterator i = structureList.iterator();
		boolean moreStructures = i.hasNext();
		boolean moreSubStructures;
		ArrayList recordTypesParsed = new ArrayList();
		ArrayList i_stack = new ArrayList();
		RecordTypeStructure rts;
		String recordType;

		while (moreStructures) 
		{
			// Each structure node is visited once; its ID must be a known identifier that has not
			// been seen before.
			rts = (RecordTypeStructure) i.next();
			recordType = rts.getID();
			if (!validID(recordType)) 
			{
				throw new DataMismatchError("Record Type ID " + recordType +
				                            " used in record structure not defined as a record type");
			} else if (recordTypesParsed.contains(recordType)) 
			{
				throw new DataMismatchError("Record Type ID " + recordType +
				                            " already used in a previous record structure");
			} else {
				recordTypesParsed.add(recordType);
			   	// Saves this level's iterator and moves down into the node's children.
			   	i_stack.add(i);
			   	i = rts.getListOfSubStructures().iterator();
			   	// descend down this substructure
				moreSubStructures = true;
			   	// Finds the nearest level that still has a node left, popping parent iterators as
			   	// needed. For top-level [A], where A has children [B, C], the visits go A, B, C;
			   	// after C every iterator is empty and the stack empties, so the walk ends.
			   	while (moreSubStructures)
				 {
				 	if (i.hasNext()) 
					{
			        	moreSubStructures = false;
			      	} 
					else 
					{
			        	// climb back up one level in substructure
			        	if (i_stack.size() > 0) 
						{
			          		i = (Iterator) i_stack.get(i_stack.size() -1);
			          		i_stack.remove(i_stack.size() -1);
			        	} 
						else 
						{
	          				moreSubStructures = false;
							moreStructures = false;
			        	}
			      	}
			   	}
			}
		}

		// Every parsed ID is known and distinct, so reaching the full count means every record
		// type appears in the tree.
		if (recordTypesParsed.size() < this.noOfRecordTypes) 
		{
			throw new DataMismatchError("Not all of the Record types where defined as Structures." );
		}
	}

	protected boolean validID(String ID) 
	{
		int i = 0;
		boolean match = false;

		// A linear search; on a match, i is set to the limit so the increment ends the loop. A
		// null ID never matches.
		while (i<this.noOfRecordTypes) 
		{
			if (this.recordIdentifiers[i].equals(ID)) 
			{
				match = true;
				i=this.noOfRecordTypes;
			} 
			i++;
		}	

		return match;
	}


	/**
	 * Imports every record, then checks the overall file structure. Reading stops at the first
	 * empty record, which readRecord returns only at end of stream. The stream is closed before
	 * returning.
	 */
	public ImportedValues importFile(File importFile) throws ImportFileValidationError 
	{
		if (!importFile.exists()) 
			throw new ImportFileValidationError(importFile.getAbsolutePath() + " does not exist.");

		// create a new ImportedValues object
		ImportedValues impValues = new ImportedValues(noOfRecordTypes,recordIdentifiers,
		                                              dataItemRecords,structureList);
		FileInputStream inputStream = null;
		int recordno;
		boolean reading;
		String record;

		try {
			inputStream = new FileInputStream(importFile);
			recordno = 0;
			reading = true;

			while (reading) {
				try {
					record = readRecord(inputStream);
				} catch (FileNotFoundException e) {
					throw new ImportFileValidationError(e.getMessage());
				} catch (IOException e) {
					throw new ImportFileValidationError(e.getMessage());
				}
				if (record.length() == 0) {
					reading = false;
				} else {
					recordno ++;
					// The counter is updated before parsing, so a record that then fails is still
					// counted.
					if (counter != null)
						counter.updateCounter();
					try {
						parseRecord(record,impValues);
					} catch (InvalidFieldValue e) {
						throw new ImportFileValidationError(e.getMessage());
					} catch (DataMismatchError e) {
						throw new ImportFileValidationError(e.getMessage());
					} catch (InvalidFileStructure e) {
						throw new ImportFileValidationError(e.getMessage());
					}
				}
			} // end-while

		} catch (FileNotFoundException e) {
			throw new ImportFileValidationError(e.getMessage());
		} finally {
			// Runs on success and on every failure path; a stream that never opened stays null and
			// is skipped.
			closeStream(inputStream);
		}


		try {
			// Checks the whole file only after every record has been added and the stream is
			// closed.
			impValues.validateFileStructure();
		} catch (InvalidFileStructure e) {
			throw new ImportFileValidationError(e.getMessage());
		}

		return (impValues);
	}


	/**
	* Imports the rest of the file, skipping the header record.
	*/
	public ImportedValues importRemainingFile(File importFile) throws ImportFileValidationError 
	{
		if (!importFile.exists()) 
			throw new ImportFileValidationError(importFile.getAbsolutePath() + " does not exist.");

		// create a new ImportedValues object
		ImportedValues impValues = new ImportedValues(noOfRecordTypes,recordIdentifiers,
		                                              dataItemRecords,structureList);
		FileInputStream inputStream = null;
		int recordno;
		boolean reading;
		String record;

		try {
			inputStream = new FileInputStream(importFile);
			recordno = 0;
			reading = true;
			
			// to avoid importing the first line
			try {
			   // The first non-empty record, the header, is read and discarded. On an empty file
			   // it is "", and the next read also returns "", so the loop ends straight away.
			   record = readRecord(inputStream);
			} catch (FileNotFoundException e) {
					   throw new ImportFileValidationError(e.getMessage());
			} catch (IOException e) {
				   throw new ImportFileValidationError(e.getMessage());
			}

			while (reading) {
				try {
					record = readRecord(inputStream);
				} catch (FileNotFoundException e) {
					throw new ImportFileValidationError(e.getMessage());
				} catch (IOException e) {
					throw new ImportFileValidationError(e.getMessage());
				}
				if (record.length() == 0) {
					reading = false;
				} else {
					recordno ++;
					if (counter != null)
						counter.updateCounter();
					try {
						parseRecord(record,impValues);
					} catch (InvalidFieldValue e) {
						throw new ImportFileValidationError(e.getMessage());
					} catch (DataMismatchError e) {
						throw new ImportFileValidationError(e.getMessage());
					} catch (InvalidFileStructure e) {
						throw new ImportFileValidationError(e.getMessage());
					}
				}
			} // end-while

		} catch (FileNotFoundException e) {
			throw new ImportFileValidationError(e.getMessage());
		} finally {
			closeStream(inputStream);
		}


		try {
			impValues.validateFileStructure();
		} catch (InvalidFileStructure e) {
			throw new ImportFileValidationError(e.getMessage());
		}

		return (impValues);
	}
	
	
	/**
	 * Parses only the first non-empty record and then runs the file-structure check on that single
	 * record.
	 */
	public ImportedValues importHeader(File importFile) throws ImportFileValidationError 
	{
		if (!importFile.exists()) 
			throw new ImportFileValidationError(importFile.getAbsolutePath() + " does not exist.");

		// create a new ImportedValues object
		ImportedValues impValues = new ImportedValues(noOfRecordTypes,recordIdentifiers,
		                                              dataItemRecords,structureList);
		FileInputStream inputStream = null;
		String record;

		try {
			inputStream = new FileInputStream(importFile);

			try {
				record = readRecord(inputStream);
			} catch (FileNotFoundException e) {
				throw new ImportFileValidationError(e.getMessage());
			} catch (IOException e) {
				throw new ImportFileValidationError(e.getMessage());
			}

			try {
				// An empty file gives an empty record, which splits into one empty field.
				parseRecord(record,impValues);
			} catch (InvalidFieldValue e) {
				throw new ImportFileValidationError(e.getMessage());
			} catch (DataMismatchError e) {
				throw new ImportFileValidationError(e.getMessage());
			} catch (InvalidFileStructure e) {
				throw new ImportFileValidationError(e.getMessage());
			}

		} catch (FileNotFoundException e) {
			throw new ImportFileValidationError(e.getMessage());
		} finally {
			closeStream(inputStream);
		}


		try {
			impValues.validateFileStructure();
		} catch (InvalidFileStructure e) {
			throw new ImportFileValidationError(e.getMessage());
		}

		return (impValues);
	}


	/**
	* Reads the next non-empty line from the stream, skipping any leading
	* line breaks. Returns an empty string at the end of the stream.
	*/
	protected String readRecord(FileInputStream inputStream) throws IOException 
	{
		// Bytes 13 and 10 are skipped while nothing has been collected, and end the record once
		// something has. The terminator that ends a record is consumed, so for CRLF the LF is left
		// in the stream and is skipped as leading by the next call.
		boolean reading = true;
		boolean firstChar = true;
		String recordString = new String();
		Vector record = new Vector();
		int data = inputStream.read();

		while (data != -1 && reading) 
		{
			switch (data) 
			{
				case 13: {
					if (firstChar) 
					{
						data = inputStream.read();
					} 
					else 
					{
						reading = false;
					}
					break;
				}
                case 10: {
					if (firstChar) 
					{
						data = inputStream.read();
					} 
					else 
					{
						reading = false;
					}
					break;
				}

				default: 
				{
					firstChar = false;
					record.add(new java.lang.Integer(data));
					data = inputStream.read();
				}
			} // end-switch 
		} // end-while


		// Each byte was boxed as an Integer and is narrowed back here.
		byte[] recordbyte = new byte[record.size()];

		for (int i = 0; i < record.size(); i++) 
		{
			recordbyte[i] = ((Integer)record.elementAt(i)).byteValue();
		}

		// Decoded with the platform's default charset.
		recordString = new String(recordbyte);
		return(recordString);
	}

	protected void parseRecord(String record,ImportedValues impValues) 
	                           throws DataMismatchError,InvalidFieldValue,InvalidFileStructure
	{
		ArrayList fields;

		fields = getCommaDelimitedFields(record);
		impValues.addRecord(fields);
	}

	/**
	* This function does comma searches, ie. it finds comma delimited fields
	*
	* NOTE: It is static
	*/
	protected static ArrayList getCommaDelimitedFields(String record) 
	{
		// Repeatedly cuts the next field off the front of tempString. An unquoted field runs to
		// the next comma. A quoted field runs to its closing quote, keeps any commas inside, and
		// drops the quotes and the comma after them. A trailing comma yields an empty last field,
		// and an empty record yields one empty field.
		String nextField;
		String tempString = record;
		boolean fieldsFound = false;
		ArrayList fields = new ArrayList();

		while (!fieldsFound) 
		{
			if (tempString.indexOf(',')==-1) {
				fieldsFound = true;
				nextField = tempString;
				// The last field loses its surrounding quotes only when it has at least two
				// characters and both ends are quotes.
				if (nextField.length() > 1 && nextField.charAt(0)=='"' && nextField.endsWith("\"")) {
					nextField = nextField.substring(1, nextField.length() - 1);
				}
			} else {
				if (tempString.charAt(0)=='"') {
					nextField = tempString.substring(1);
					// A quoted field with no closing quote makes this substring throw
					// StringIndexOutOfBoundsException.
					nextField = nextField.substring(0,nextField.indexOf('"'));
					tempString = tempString.substring(nextField.length() + 1);
					// A length of 1 means only the closing quote is left, so the quoted field was
					// the last one.
					if (tempString.length()==1) {
						fieldsFound = true;
					} else {
						tempString = tempString.substring(1);
						if (tempString.charAt(0)==',') {
							tempString = tempString.substring(1);
						}
					}
				} else {
					nextField = tempString.substring(0,tempString.indexOf(','));
					tempString = tempString.substring(tempString.indexOf(',') + 1);

				}
			}
			fields.add(nextField);
		}

		return(fields);
	}


	private static void closeStream(FileInputStream inputStream) {
		if (inputStream != null) {
			try {
				// Errors on close are swallowed, so they cannot replace an exception already
				// leaving the calling method's finally block.
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	// This was just for testing
	public static void main(String[] args) {
		// Splits into six fields: 002, 155, 876, USD, TestMDB1////.,, and Test field; the commas
		// inside the quotes stay in the fifth field.
		String str = "002,155,876,USD,\"TestMDB1////.,,\",Test field";
		ArrayList list = getCommaDelimitedFields(str);
		Iterator i = list.iterator();

		while (i.hasNext()) {

		}
	}




}
