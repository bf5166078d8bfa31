/*
 * Turns one statement wrapper result into fixed-layout export records: a 001 branch header, a 002
 * account summary, then one 003 record per transaction line. The constructor builds the record
 * layout once through createStructure. loadFromObject later fills that same ImportedValues through
 * fillWithData. fillWithData builds each record as a list of strings with addValue and passes it
 * to addRecord. The record field is shared between these steps so each catch block can print
 * whatever part of the record was built before a DataMismatchError.
 */
package za.co.quabero.icm_export;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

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
import za.co.quabero.wrappers.execute_object.zar_statement_enquiry.ZARStatementWrapper;

public class CfcStatementExportInfo extends Exportable implements MultiDataSetLoadable 
{
	/**
	 * Sizes the types array, the capacity of the record map and the record-type count passed to
	 * ImportedValues, so it must match the three codes set up in createStructure.
	 */
	public static final int NUMBER_OF_RECORD_TYPES=3;
	private ArrayList structureList = new ArrayList();
	/**
	 * Maps each record code ("001", "002", "003") to its ordered list of ImportDataItem field
	 * definitions.
	 */
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String[] types = new String[NUMBER_OF_RECORD_TYPES];
	private File fileName;
	/**
	 * Scratch holder for the labelled balance strings and for each transaction element read in the
	 * 003 loop.
	 */
	private String value;
	/**
	 * Holds the record being built so the error handlers can print its fields.
	 */
	private ArrayList record;
	
	/**
	 * Any failure while building the layout, including ClassNotFoundException from Class.forName,
	 * is rethrown as CallProcessingException, keeping the cause.
	 */
	public CfcStatementExportInfo() throws CallProcessingException 
	{
		super();
		try
		{
			importedValues = createStructure();
		}
		catch (Exception e)
		{
			throw new CallProcessingException(e.getMessage(),e);
		}
	}

	
	/**
	 * The order of the items in each list is the order in which fillWithData must add values, and
	 * each number is that field's declared width.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException 
	{
		types[0] = "001";
		types[1] = "002";
		types[2] = "003";
				
		ArrayList cfcRec1 = new ArrayList();
		ArrayList cfcRec2 = new ArrayList();
		ArrayList cfcRec3 = new ArrayList();
		ArrayList recordList = new ArrayList();
				
		cfcRec1.add (new ImportDataItem("RecType", Class.forName("java.lang.Integer"),3));
		cfcRec1.add (new ImportDataItem("BranchNo", Class.forName("java.lang.String"),10));
		cfcRec1.add (new ImportDataItem("BranchName", Class.forName("java.lang.String"),30));
		
		cfcRec2.add (new ImportDataItem("RecType", Class.forName("java.lang.String"),3));
		cfcRec2.add (new ImportDataItem("AccountNo", Class.forName("java.lang.String"),13));
		cfcRec2.add (new ImportDataItem("AccountName", Class.forName("java.lang.String"),30));
		cfcRec2.add (new ImportDataItem("Currency", Class.forName("java.lang.String"),10));
		cfcRec2.add (new ImportDataItem("OpeningBal", Class.forName("java.lang.String"),50));
		cfcRec2.add (new ImportDataItem("ClosingBalance", Class.forName("java.lang.String"),50));
		cfcRec2.add (new ImportDataItem("Interest", Class.forName("java.lang.String"),25));
		
		cfcRec3.add (new ImportDataItem("RecType", Class.forName("java.lang.Integer"),3));
		cfcRec3.add (new ImportDataItem("ValueDate", Class.forName("java.lang.String"),12));
		cfcRec3.add (new ImportDataItem("EntryDate", Class.forName("java.lang.String"),12));
		cfcRec3.add (new ImportDataItem("DealNo", Class.forName("java.lang.String"),20));
		cfcRec3.add (new ImportDataItem("DrCrInd", Class.forName("java.lang.String"),20));
		cfcRec3.add (new ImportDataItem("StatementRef", Class.forName("java.lang.String"),40));
		cfcRec3.add (new ImportDataItem("Amount", Class.forName("java.lang.String"),40));
		cfcRec3.add (new ImportDataItem("Balance", Class.forName("java.lang.String"),40));
		cfcRec3.add (new ImportDataItem("Relatedref", Class.forName("java.lang.String"),60));
		cfcRec3.add (new ImportDataItem("AdditionalInfo", Class.forName("java.lang.String"),60));
		
				
		dataRecordList.put("001",cfcRec1);
		dataRecordList.put("002",cfcRec2);
		dataRecordList.put("003",cfcRec3);
				
		structureList = new ArrayList();
		RecordTypeStructure rec001= new RecordTypeStructure("001");
		RecordTypeStructure rec002= new RecordTypeStructure("002");
		RecordTypeStructure rec003= new RecordTypeStructure("003");
		structureList.add(rec001);
		structureList.add(rec002);
		structureList.add(rec003);
		
		
		return new ImportedValues(NUMBER_OF_RECORD_TYPES,types,dataRecordList,structureList);
	}

	/**
	 * On an error result the wrapper's flag and message are copied into the inherited fields and
	 * vals is returned untouched. If the transaction buffer yields no elements, no records are
	 * written at all, not even 001 or 002.
	 */
	protected ImportedValues fillWithData(ZARStatementWrapper info,ImportedValues vals) 
									throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {	
		
	
	System.out.println("Error flag is ["+info.isError()+"]");
		   if(info.isError()){
			   hasError = info.isError();
			   errorMessage = info.getErrorMessage();
			   return vals;
		   }
		String externalAcc = "";
		String accountName = "";
		SBData statementLines = new SBData();
		// The transactions buffer is loaded into SBData and read as one flat enumeration of
		// strings, nine per statement line.
		statementLines.addDataBuffer(info.getTransactions());
		Enumeration stmtEnum = statementLines.elements();
		// number of fields per transaction line
		int counter = 9; 
		// The header and account records are only written when at least one transaction element
		// exists, so an empty statement produces no output.
		if (stmtEnum.hasMoreElements())
									  {
									//  ==> Create record type 001
										  try 
										  {
										  record = new ArrayList(NUMBER_OF_RECORD_TYPES);
										  addValue(record,"001"); 
					    				  addValue(record,info.getBranchNo());
										  addValue(record,info.getBranchName()); 
										  
										  addRecord(record,vals);
									      }
										  catch(DataMismatchError e)
								  		  {
								  	   		  System.out.println("Error while building record type 001 : "); 
								  	   		  for(int i=0;i<record.size();++i)
								  	   		  {
								  	   			  System.out.println("Field "+i+" Value ["+record.get(i)+"]");  
								  	   		  }
								  	   		  throw e;
								  		  } 					  
										  
									   //  ==> Create record type 002	  
										  try 
										  {
										  record = new ArrayList(7);
										  addValue(record,"002");
					    				  addValue(record,info.getAccountNo());
										  addValue(record,info.getAccountName());
										  addValue(record,info.getCurrencyCode()); 
										  // The balances are stored with a text label, e.g. an
										  // opening balance of "1000.00" becomes "Opening Balance
										  // : 1000.00", within the 50-wide field.
										  value= "Opening Balance : " + info.getOpenBalance();
										  addValue(record,value);
										  value= "Closing Balance : " + info.getClosingBalance();
										  addValue(record,value); 
										  addValue(record,info.getInterest());
										  
										  addRecord(record,vals);
									     }
										  catch(DataMismatchError e)
								  		  {
								  	   		  System.out.println("Error while building record type 002 : "); 
								  	   		  for(int i=0;i<record.size();++i)
								  	   		  {
								  	   			  System.out.println("Field "+i+" Value ["+record.get(i)+"]");  
								  	   		  }
								  	   		  throw e;
								  		  }
							  
										  
									  }
	while(stmtEnum.hasMoreElements())
	{
	  //  ==> Create record type 003	
									  try
									  {
									  record = new ArrayList(10);
									  addValue(record,"003");
									  // Each pass takes the next nine elements in order, from
									  // ValueDate through AdditionalInfo, so the buffer's element
									  // order must match the 003 layout.
									  for(int i=0;i<counter;++i)
			  			  			  {
			  							  value = (String)stmtEnum.nextElement();
			  							addValue(record,value);
			  			  			  }
									  addRecord(record,vals);
									  }
									  catch(DataMismatchError e)
							  		  {
							  	   		  System.out.println("Error while building record type 003 : "); 
							  	   		  for(int i=0;i<record.size();++i)
							  	   		  {
							  	   			  System.out.println("Field "+i+" Value ["+record.get(i)+"]");  
							  	   		  }
							  	   		  throw e;
							  		  }						 
	}
	
	return vals;
}

	/**
	 * Delegates to ImportedValues.addRecord and, on DataMismatchError, prints every field before
	 * rethrowing. The caller's catch block then prints the record a second time.
	 */
	private static void addRecord(ArrayList rec, ImportedValues vals) throws DataMismatchError, InvalidFieldValue, InvalidFileStructure
	{
		try
		{
		vals.addRecord(rec);
		}
		catch(DataMismatchError e)
		{
			System.out.println("Record causing Error is : ");
			for(int j=0;j<rec.size();++j)
			{
				System.out.println("Field "+j+" Value ["+rec.get(j)+"]");	
			}
			throw e;
		}
	}
	
	/**
	 * The cast fails for anything other than a ZARStatementWrapper, and that failure, like every
	 * other exception, reaches the caller as CallProcessingException.
	 */
	public void loadFromObject(Object info,int length,String decSep) throws CallProcessingException 
	{
		try
		{
			importedValues = fillWithData((ZARStatementWrapper)info,importedValues);
			
		}
		catch (Exception e)
		{
			throw new CallProcessingException(e.getMessage(),e);
		}
	}
	
	/**
	 * Null or blank input becomes a single space, and other input is trimmed, e.g. "  ABC " is
	 * stored as "ABC". Each stored value is also printed to standard output.
	 */
	public static void addValue(ArrayList rec,String val)
	{
		String value;
		if(val != null && !val.trim().equals("")) value = val.trim();
		  else value = " ";
		rec.add(value);
		System.out.println(" Value ["+value+"]");
	}

}
