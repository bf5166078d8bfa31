/*
 * Describes an export of currency definitions as a single record type 001. The fields are currency
 * code, forward and spot indicators, decimal places and minimum denomination. loadFromSBData
 * rebuilds the layout on each call, fills it from SBData through the inherited fillWithData, and
 * wraps any failure in CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.util.ArrayList;
import java.util.HashMap;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class CurrencyExportInfo extends Exportable implements DataSetLoadable
{
	public CurrencyExportInfo()
	{
		super(); 
		// The field count of five is set apart from the layout, which has six items once the
		// record type is counted.
		setNoOfFields(5);
		
	}
	
	protected ImportedValues createStructure() throws ClassNotFoundException 
	{		
		String[] types = new String[1];
		types[0] = "001";
				
		HashMap dataRecordList = new HashMap(1);				
		ArrayList currRec1 = new ArrayList();
				
		currRec1.add (new ImportDataItem("RecordType", Class.forName("java.lang.String"),3));
		currRec1.add (new ImportDataItem("CurrencyCode", Class.forName("java.lang.String"),3));
		currRec1.add (new ImportDataItem("ForwardInd", Class.forName("java.lang.String"),1));
		currRec1.add (new ImportDataItem("SpotInd", Class.forName("java.lang.String"),1));
		// DecimalPlaces is typed as Integer and MinDenomination as Long, unlike the other fields,
		// which are String.
		currRec1.add (new ImportDataItem("DecimalPlaces", Class.forName("java.lang.Integer"),1));
		currRec1.add (new ImportDataItem("MinDenomination", Class.forName("java.lang.Long"),9));
		
		dataRecordList.put("001",currRec1);		
				
		ArrayList structureList = new ArrayList();
		RecordTypeStructure rec001= new RecordTypeStructure("001");
		
		structureList.add(rec001);			
		
		return new ImportedValues(1,types,dataRecordList,structureList);
	}
	
	public void loadFromSBData(SBData data) throws CallProcessingException
	{
		try
		{
			// The structure is recreated before every fill, so repeated loads each start from a
			// new ImportedValues.
			importedValues = createStructure();						
			importedValues = fillWithData(data,importedValues);
			
		}
		catch (Exception e)
		{
			throw new CallProcessingException(e.getMessage(),e);
		}
		
	}
	
}
