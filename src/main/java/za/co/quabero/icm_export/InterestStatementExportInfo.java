/*
 * Turns an interest statement, received as an SBData element stream, into import records: one
 * header record of type "001" followed by any number of detail records of type "002". The
 * constructor runs createStructure once to register both column layouts with an ImportedValues
 * loader held in the inherited importedValues field. Each loadFromObject call passes its SBData to
 * fillWithData, which reads the elements in order, normalises each through addValue and hands each
 * finished record to addRecord on that same loader. Any exception reaching loadFromObject or the
 * constructor is rethrown as CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.export.Exportable;
import za.co.quabero.export.MultiDataSetLoadable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class InterestStatementExportInfo extends Exportable implements MultiDataSetLoadable{

	public static final char SB_COLTOKEN = '\u00df';		//Column token
	/**
	 * Sizes the types array and the layout map, and is passed to ImportedValues, so it must equal
	 * the number of record types createStructure registers.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 2;
	private ArrayList structureList = new ArrayList();
	/**
	 * Maps each record type code to its list of ImportDataItem columns; filled only by
	 * createStructure.
	 */
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String types[] = new String[NUMBER_OF_RECORD_TYPES];
	private File fileName;
	private String value;
	/**
	 * Kept as a field rather than a local so the catch blocks in fillWithData can still print the
	 * partly built record after a failure.
	 */
	private ArrayList record;

	Vector vParent = new Vector();
	Vector vTransactions = new Vector();
	Vector vForwardBalance = new Vector();

	public InterestStatementExportInfo() throws CallProcessingException
	{
	
		
		try
		{
           	// The loader must exist before any data arrives, because fillWithData and addRecord
           	// write into it.
           	importedValues = createStructure();							//Initalize the Structure Loader.
		}
		catch(Exception e)
		{
				throw new CallProcessingException(e.getMessage(), e);
		}
	}
	/**
	 * Internal method for creating structure.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException
	{
		
		//---- Create the main array of valid record types :
		types[0] = "001";
		types[1] = "002";
		
		//---- Create a list of data items (or columns) which must always be valid :
		ArrayList headerList = new ArrayList();
		ArrayList detailList = new ArrayList(); 

		//----Add the data items to the Header table :
		headerList.add(new ImportDataItem("RecType" , Class.forName("java.lang.Integer"),3));
		headerList.add(new ImportDataItem("t_adj_dr_1",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_1",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_1",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_2",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_2",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_2",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_3",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_3",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_3",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_4",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_4",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_4",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_5",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_5",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_5",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_6",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_6",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_6",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_dr_7",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_cr_7",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("t_adj_nett_7",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("Adj_int",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("Curr_int",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("Nett_int",Class.forName("java.lang.String"),25));


		//----Add data items to the Detail table:
		detailList.add(new ImportDataItem("RecType" , Class.forName("java.lang.String"),3));
		detailList.add(new ImportDataItem("Day_date",Class.forName("java.lang.String"),25));
		detailList.add(new ImportDataItem("Day_bal",Class.forName("java.lang.String"),25));
		detailList.add(new ImportDataItem("Day_rate",Class.forName("java.lang.String"),25));
		
		

		//---Add list of available fields for each table to a HashMap :
		dataRecordList.put("001", headerList);
		dataRecordList.put("002", detailList);
		

		//---Create the record structures index :
		structureList = new ArrayList();	
		
		// Each RecordTypeStructure code must match a key put into dataRecordList and an entry in
		// types.
		RecordTypeStructure header = new RecordTypeStructure("001");
		RecordTypeStructure details = new RecordTypeStructure("002");

		structureList.add(header);
		structureList.add(details);

	
		//---Create structure loader :	
		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
		
	}
	
	/** Method to store the records of the flow object in importedValues together
	*with the different field types.
	*/
	@Override
	protected ImportedValues fillWithData(SBData dataObject, ImportedValues importedValues) throws
	DataMismatchError, InvalidFieldValue, InvalidFileStructure
	{
		
		
	// Like addValue, this traces every call to standard output.
	System.out.println("Error flag is ["+dataObject.hasError()+"]");
	
	//---proceed only if there is no error
	if(dataObject.hasError())
		{
		   // When the source reports an error, only the flag and message are copied to the
		   // inherited fields. No records are built, and the loader is returned unchanged.
		   hasError = dataObject.hasError();
		   errorMessage = dataObject.getError();
		}
		else
		{
			String first_column = "";
			String second_column = "";
	
			// Elements are consumed strictly in order. The first 24 belong to the header and every
			// following group of three forms one detail row.
			Enumeration elements = dataObject.elements();   // Retrieve all the elements from the SBData object
		
		// An empty data set adds no header and no details.
		if(elements.hasMoreElements())
		
		{   
			 //Build Record Type 01 Record
			try 
			{
				// Starts with the literal type code, so the 24 values read below fill columns 2 to
				// 25 of the header layout.
				record = new ArrayList(25);
				addValue(record,"001");
				
				// Enumeration.nextElement throws NoSuchElementException if the stream ends early.
				// It is not a DataMismatchError, so it bypasses the catch below and is wrapped by
				// loadFromObject.
				value = (String)elements.nextElement();
				addValue(record,value);
					
				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

               value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);
					
				value = (String)elements.nextElement();
				addValue(record,value);

               value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

                value = (String)elements.nextElement();
				addValue(record,value);
				
				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

               value = (String)elements.nextElement();
				addValue(record,value);
					
				value = (String)elements.nextElement();
				addValue(record,value);

               value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				value = (String)elements.nextElement();
				addValue(record,value);

				
				// Only the complete 25-field record is handed over. A mismatch is printed here by
				// addRecord and printed again by the catch below.
				addRecord(record, importedValues);
				
				
			}
			catch(DataMismatchError e)
			{
				System.out.println("Error while building record type 001 : ");
			    for(int i = 0; i < record.size(); i++)
					System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
				
				throw e;
			}	
							
						
		
	        // Every element left after the header becomes detail rows. For example, 30 elements
	        // give one header plus two details (24 + 3 + 3); 28 elements run out while the second
	        // detail is being read.
	        while(elements.hasMoreElements())
			{	
	    	    //Build Record Type 02 Record
				try {
						record = new ArrayList(30);
						addValue(record,"002");
						
							// Each pass reads three values, giving Day_date, Day_bal and Day_rate
							// after the "002" code.
							for(int i = 0;i < 3;i++)
							{
							
							value = (String)elements.nextElement();
							addValue(record,value);
							
							}
				  
				       // One detail record is added per loop pass, so records reach the loader in
				       // stream order.
				       addRecord(record, importedValues);
				

				}
				catch(DataMismatchError e)
				{
					System.out.println("Error while building record type 003 : ");
					for(int i = 0; i < record.size(); i++)
						System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
					
					throw e;
				}
			
		
		
			}
		}
		
	}

		// Returns the same loader object it was given. Callers assign the result back to
		// importedValues.
		return importedValues;
	}

	/** Method attempts to add record to importedValues object. If this fails, the record array
	*list is printed to assist in errorhandling, and then an error thrown.
	*/
	private static void addRecord(ArrayList record, ImportedValues importedValues) throws
	DataMismatchError, InvalidFieldValue, InvalidFileStructure
	{
		try
		{
			// ImportedValues checks the record against the layout for its type code and raises
			// DataMismatchError if they disagree.
			importedValues.addRecord(record);
		}
		catch(DataMismatchError e)
		{
			System.out.println("Record causing Error is : ");
		   for(int i = 0; i < record.size(); i++)

			System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
			
			// The exception is rethrown unchanged after the dump, so callers still see the
			// original error.
			throw e;
		}
	}	
	
	
	public void loadFromObject(Object receivedData, int recordNo, String fromStep) throws CallProcessingException
	{
		{
		try
		{
			// The cast happens inside the try, so a receivedData that is not an SBData also comes
			// out as a CallProcessingException.
			importedValues = fillWithData((SBData)receivedData, importedValues);				
		}
		catch(Exception e)
		{
			throw new CallProcessingException(e.getMessage(), e);
		}
		}
	}


	/** Method to add extracted value to existing array list.
	* - trim string
	* - if string is empty, replace with a single space
	*/
	public static void addValue(ArrayList recordList, String val)
	{
		
		
		// Whitespace-only or empty input is stored as a single space rather than an empty string.
		// For example, "   " becomes " " and "  12.50 " becomes "12.50".
		if((val.trim()).equals("") || val.trim() == null)
		{
			val=" ";		
		}
		else
		{
		val = val.trim();
		}
		// Values are appended in call order, so the order of addValue calls fixes the column
		// position of each value.
		recordList.add(val);
		System.out.println(" Value ["+val+"]");
	
	}
}
