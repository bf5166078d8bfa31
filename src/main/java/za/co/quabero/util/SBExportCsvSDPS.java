/*
 * Splits a fixed-width export record into semicolon-separated fields, using field widths chosen by
 * its two-character prefix; a record with any other prefix yields an empty string.
 */
package za.co.quabero.util;

class SBExportCsvSDPS implements SBExportCSV
{

int header[] = {2,8,30};
int trans[]  = {2,13,6,20,1,15,2,20,13,6,4,7,5,10,1,10};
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
		// Every field after the first also counts the semicolon already inserted before it. For
		// example, a 40-character header gets semicolons at 2 and 11; the next position, 42, is
		// not below the new length, so none is added at the end.
		if(i>0) finish++;
		if(finish<dataBuffer.length())
		{
			dataBuffer.insert(finish,';');
		}
	}
		System.out.println(dataBuffer.toString());
	return dataBuffer;
}
}
