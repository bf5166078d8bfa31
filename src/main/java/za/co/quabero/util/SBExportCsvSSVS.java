/*
 * Splits a fixed-width export record into semicolon-separated fields, using the field widths of
 * its header, transaction, contra or trailer layout as chosen by the prefix; a record with any
 * other prefix yields an empty string.
 */
package za.co.quabero.util;

class SBExportCsvSSVS implements SBExportCSV
{

int header[] = {2,8,30,8,8,8,8,8,8,8,8,8,6,6,6,6,6,6,6,6,6,5,5,5,5,5,5,5,5,5,1,1,1,1,1,1,1,1,1,8,8,8,8,8,8,8,8,8};
int contra[] = {2,3,5,1,13,6,3,30,15,30,2,25};
int trans[]  = {2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,10,10};
int trailer[]= {2,7,7};

public String convertToCsv(String dataString)
{
	StringBuffer dataStringBuff = new StringBuffer();
	
	if (dataString.startsWith("SB"))	
	{
		dataStringBuff = convertData(header,dataString);
	}	
	if (dataString.startsWith("SD"))	
	{	
		dataStringBuff = convertData(trans,dataString);
	}	
	if (dataString.startsWith("SC"))	
	{	
		dataStringBuff = convertData(contra,dataString);
	}	
	if (dataString.startsWith("ST"))	
	{
		dataStringBuff = convertData(trailer,dataString);
	}	
	return dataStringBuff.toString();
} 

private StringBuffer convertData(int[] lengths,String dataString)
{
	StringBuffer dataBuffer = new StringBuffer(dataString);
	int finish =0;
	for(int i=0;i<lengths.length;i++)
	{
		finish = finish + lengths[i];
		// The extra one skips the semicolon inserted before this field. An insert position at or
		// past the current end is skipped, so short records get fewer separators and none trails
		// the last field.
		if(i>0) finish++;
		if(finish<dataBuffer.length())
		{
			dataBuffer.insert(finish,';');
		}
	}
	return dataBuffer;
}
}
