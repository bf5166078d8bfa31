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

/**
 * Exports offshore statements. One raw stream may hold several statements, each split into a
 * header "001", transaction "002" records and a forward balance "003" record.
 */
public class OffshoreStatementExportInfo extends Exportable implements MultiDataSetLoadable{

	public static final char SB_COLTOKEN = '\u00df';		//Column token
	/**
	 * Three record types; the same value sizes dataRecordList and types.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 3;
	private ArrayList structureList = new ArrayList();
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String types[] = new String[NUMBER_OF_RECORD_TYPES];
	private File fileName;
	private String value;
	private ArrayList record;

	Vector vParent = new Vector();
	Vector vTransactions = new Vector();
	Vector vForwardBalance = new Vector();

	public OffshoreStatementExportInfo() throws CallProcessingException
	{
	
		
		try
		{
           	// The record layout must exist before StripData feeds any data through fillWithData.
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
		// Each code needs a matching dataRecordList entry and RecordTypeStructure, and is the
		// first value of every record of that type.
		types[2] = "003";
		
		//---- Create a list of data items (or columns) which must always be valid :
		ArrayList headerList = new ArrayList();
		ArrayList detailList = new ArrayList(); 
		ArrayList balanceList = new ArrayList();
		// dividendList is created but never filled or registered, so only three record types
		// exist.
		ArrayList dividendList = new ArrayList();

		//----Add the data items to the Header table :
		headerList.add(new ImportDataItem("RecType" , Class.forName("java.lang.Integer"),3));
		headerList.add(new ImportDataItem("StatementNumber",Class.forName("java.lang.String"),5));
		headerList.add(new ImportDataItem("StatementSequence",Class.forName("java.lang.String"),3));
		headerList.add(new ImportDataItem("OpenBalanceAmount",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("OpenBalanceDrCrInd",Class.forName("java.lang.String"),1));
		headerList.add(new ImportDataItem("OpenBalanceDate",Class.forName("java.lang.String"),10));
		headerList.add(new ImportDataItem("ClosingBalanceAmount",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("ClosingBalanceDrCrInd",Class.forName("java.lang.String"),1));
		headerList.add(new ImportDataItem("ClosingBalanceDate",Class.forName("java.lang.String"),10));
		headerList.add(new ImportDataItem("AvailBalanceAmount",Class.forName("java.lang.String"),25));
		headerList.add(new ImportDataItem("AvailBalanceDrCrInd",Class.forName("java.lang.String"),2));
		headerList.add(new ImportDataItem("AvailBalanceDate",Class.forName("java.lang.String"),10));
		headerList.add(new ImportDataItem("StatusType",Class.forName("java.lang.String"),2));
	
		// The header is the type code plus 14 values, which matches the 14 nextElement reads in
		// the "H" branch below.
		headerList.add(new ImportDataItem("ErrorMessage",Class.forName("java.lang.String"),75));
			
		
		
		//----Add data items to the Transactions table:
		detailList.add(new ImportDataItem("RecType" , Class.forName("java.lang.String"),3));
		detailList.add(new ImportDataItem("transaction_date",Class.forName("java.lang.String"),10));
		detailList.add(new ImportDataItem("transaction_dr_cr_ind",Class.forName("java.lang.String"),2));
		detailList.add(new ImportDataItem("transaction_amount",Class.forName("java.lang.String"),25));
		detailList.add(new ImportDataItem("reference_for_acnt_owner",Class.forName("java.lang.String"),16));
		detailList.add(new ImportDataItem("acnt_servicing_inst_ref",Class.forName("java.lang.String"),16));
		// A transaction is the type code plus six values, matching the six reads per loop in the
		// "T" branch.
		detailList.add(new ImportDataItem("supplementary_details",Class.forName("java.lang.String"),34));
		
		//----Add data items to the Forward Balance table :
		
		balanceList.add(new ImportDataItem("RecType" , Class.forName("java.lang.Integer"),3));
		balanceList.add(new ImportDataItem("forward_balance_amount",Class.forName("java.lang.String"),25));
		balanceList.add(new ImportDataItem("forward_balance_dr_cr_ind",Class.forName("java.lang.String"),2));
		// A forward balance is the type code plus three values, matching the three reads in the
		// "B" branch.
		balanceList.add(new ImportDataItem("forward_balance_date",Class.forName("java.lang.String"),10));
		
				
		//---Add list of available fields for each table to a HashMap :
		dataRecordList.put("001", headerList);
		dataRecordList.put("002", detailList);
		dataRecordList.put("003", balanceList);


		//---Create the record structures index :
		structureList = new ArrayList();	
		
		RecordTypeStructure header = new RecordTypeStructure("001");
		RecordTypeStructure details = new RecordTypeStructure("002");
		RecordTypeStructure balance = new RecordTypeStructure("003");

		structureList.add(header);
		structureList.add(details);
		structureList.add(balance);
		
	
		//---Create structure loader :	
		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
		
	}
	
	
	/**
	 * whatToFill selects which record type the elements are read as: "H" header, "T" transactions,
	 * "B" forward balance. The == tests compare references, so only the literal strings passed
	 * from StripData match.
	 */
	protected ImportedValues fillWithData(SBData dataObject, ImportedValues importedValues, String whatToFill) throws
	DataMismatchError, InvalidFieldValue, InvalidFileStructure
	{
		String first_column = "";
		String second_column = "";
		
			// A data object with a null buffer adds no records.
			if(dataObject.getDataBuffer() != null)
			{	
			     Enumeration elements = dataObject.elements();    // Retrieve all the elements from the SBData object
			   
	        
				
			  // Process the heading
			  if (whatToFill == "H"){
	  		try {
				// The header takes exactly 14 elements and is added only after all are read. A
				// shorter stream makes nextElement throw.
				record = new ArrayList(14);
				addValue(record,"001");
				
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

				addRecord(record, importedValues);
				
				
			}
			catch(DataMismatchError e)
			{
				System.out.println("Error while building record type 001 : ");
			    for(int i = 0; i < record.size(); i++)
					System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
				
				throw e;
			}	
							
	} // end of heading
   		// Process the Transactions
   		if (whatToFill == "T"){
   			
   			// Transactions are read six elements at a time until the stream ends, so the element
   			// count must be a multiple of six.
   			while(elements.hasMoreElements()){
   			try {
   				
   				
   				record = new ArrayList(7);
   				addValue(record,"002");
   				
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



						addRecord(record, importedValues);

						
			    	}
			    	catch(DataMismatchError e)
					{
						System.out.println("Error while building record type 002 : ");
						for(int i = 0; i < record.size(); i++)
							System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
						
						throw e;
					}
							
   			}
   			
   		} // End of transactions 
   		
   		if (whatToFill == "B"){
   			// Forward balances are read three elements at a time. StripData adds three blank
   			// fields when a statement has no '@' section, so each statement yields at least one
   			// "003" record.
   			while(elements.hasMoreElements()){
   			try {
   				record = new ArrayList(4);
   				
   				addValue(record,"003");
   				
   				value = (String)elements.nextElement();
				addValue(record,value);												
								
				value = (String)elements.nextElement();
				addValue(record,value);											
						 
				value = (String)elements.nextElement();
				addValue(record,value);											
						
			    addRecord(record, importedValues);

			    	}
			    	
			    	catch(DataMismatchError e)
					{
						System.out.println("Error while building record type 003 : ");
						for(int i = 0; i < record.size(); i++)
							System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
						
						throw e;
					}
							
	} // End of forward balance

   		}
   		} // end of data buffer not null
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
			// Records are lists of Strings, type code first, with one entry per field defined for
			// that type.
			importedValues.addRecord(record);
		}
		catch(DataMismatchError e)
		{
			System.out.println("Record causing Error is : ");
		   // Each field is printed with its index before rethrowing, to match the failing position
		   // to the field list.
		   for(int i = 0; i < record.size(); i++)

			System.out.println("Field " + i + " Value [" + (String)record.get(i) + "]");
			
			throw e;
		}
	}	
	
	
	public void loadFromObject(Object receivedData, int recordNo, String fromStep) throws CallProcessingException
	{
	
		// If the data object reports an error, nothing is split or loaded and no exception is
		// raised.
		if (((SBData)receivedData).hasError()){ // If an error occured back in the ICM
			// Carry on
		} else {
		StripData((SBData)receivedData);									// Strip the raw data into sub items
		}
	}


	/** Method to add extracted value to existing array list.
	* - trim string
	* - if string is empty, replace with a single space
	*/
		public static void addValue(ArrayList recordList, String val)
		{
			
			
			// A value that is empty or all whitespace becomes a single space and any other value
			// is trimmed. A null val throws NullPointerException at trim.
			if((val.trim()).equals("") || val.trim() == null)
			{
				val=" ";		
			}
			else
			{
				val = val.trim();
			}
			recordList.add(val);
			System.out.println(" Value = ["+val+"]");
		
		
		}
		/**
		 * Splits the raw stream into per-statement header, transaction and balance SBData objects,
		 * then loads them in statement order.
		 */
		void StripData(SBData RawData) throws CallProcessingException
		{
			SBData HeadingData = new SBData();
			SBData TransactionData = new SBData();
			SBData BalanceData = new SBData();		
	        
	        // Boolean vars used to assist with the control flow within the while loop 
	        boolean blnHeading = false;
	        boolean blnTransaction = false;
	        boolean blnBalance = false;
	        boolean blnFirstItem = true;
		    
		    String itemName = new String();
		    vParent.removeAllElements();
		    vTransactions.removeAllElements();
		    vForwardBalance.removeAllElements();
		    
		    //  Now, run through the buffer and break it down to the different objects per statement
		    //  Formatting chars used to identify the different statements are '*','&' and '@'
		    Enumeration e = RawData.elements();
		  	    // A one-character item '*' starts a statement, '&' starts its transactions and '@'
		  	    // its forward balance. Every other item goes to the current section, and items
		  	    // before the first marker are dropped.
		  	    while(e.hasMoreElements())
			    {		    	    
		    	    itemName = (String)e.nextElement();	            		        		                        		         	        
		            char key = ' ';
		           // Only a one-character item can be a marker, so a longer value that begins with
		           // '*' stays data.
		           if (itemName.length() ==1) key=itemName.charAt(0);
		     
		     
		     switch (key)
	               {
		             case '&': blnHeading = false; blnTransaction = true; blnBalance = false; break;
		             case '*': {
		            	 if (!blnBalance) {
		            		// These three blank fields are added to the statement just closed when
		            		// it had no '@' section. On the first '*' they go into a BalanceData
		            		// that is then discarded.
		            		BalanceData.addDataBuffer(" " + SB_COLTOKEN);	// Add empty forward balance fields when no balance section was received
		            	    BalanceData.addDataBuffer(" " + SB_COLTOKEN);
		                	BalanceData.addDataBuffer(" " + SB_COLTOKEN);
		                }
		            	 blnHeading = true; blnTransaction = false; blnBalance = false; 
		            	 // The empty objects in use before the first '*' are not saved, so no
		            	 // blank leading statement is produced.
		            	 if(!blnFirstItem){
		                		// All three vectors grow together, so index i in each refers to
		                		// the same statement.
		                		vParent.addElement(HeadingData);
		                		vTransactions.addElement(TransactionData);
		                		vForwardBalance.addElement(BalanceData);
		                	}
		            	 HeadingData = new SBData();
		                	TransactionData = new SBData();
		                	BalanceData = new SBData();
		            		blnFirstItem = false; break;
		             }
		               
		         case '@': blnHeading = false; blnTransaction = false; blnBalance = true; break;
		                
		                default:
		                    if (blnHeading) HeadingData.addDataBuffer(itemName + SB_COLTOKEN);
		                	else if (blnTransaction) TransactionData.addDataBuffer(itemName + SB_COLTOKEN);
		                		else if (blnBalance) BalanceData.addDataBuffer(itemName + SB_COLTOKEN);
		               
			   } //end of switch for the different parts of the statement data stream
			    
			   } //end of looping through the buffer
			 //  Add the last statement's data to the Vectors
			 	if (!blnBalance && !blnFirstItem) {
			 		BalanceData.addDataBuffer(" " + SB_COLTOKEN);	// Add empty forward balance fields when no balance section was received
			 		BalanceData.addDataBuffer(" " + SB_COLTOKEN);
			 		BalanceData.addDataBuffer(" " + SB_COLTOKEN);
			 	}
			 	vParent.addElement(HeadingData);
			 	// The last statement has no following '*', so it is saved here. If it had no '@'
			 	// section, it gets blank balance fields like every other statement.
			 	vTransactions.addElement(TransactionData);
			 	vForwardBalance.addElement(BalanceData);
			 	
		   	 // Each statement loads as header, then transactions, then balance, in that order,
		   	 // before the next statement.
		   	 int subItem = 0;
		     try{
		    // Now feed all the items in sub-objects into importedValues
		    for(subItem = 0;subItem < vParent.size(); subItem ++)
	        {  
	           // The vectors are instance fields and are cleared at the start of each call, so
	           // only the statements of this data set are loaded.
	           importedValues = fillWithData((SBData)vParent.get(subItem), importedValues,"H");
	           importedValues = fillWithData((SBData)vTransactions.get(subItem), importedValues,"T");
	           importedValues = fillWithData((SBData)vForwardBalance.get(subItem), importedValues,"B");
	        } //end of for loop through the vector 
		     }
		     catch(Exception ea)
				{
					// The first failure stops loading; records of earlier statements remain in
					// importedValues.
					throw new CallProcessingException(ea.getMessage(), ea);
				} 
			
		
		
		}

	}
