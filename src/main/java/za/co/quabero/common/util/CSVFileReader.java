/*
 * Loads a text file and splits each line into fields by CSV quoting, so a comma inside a quoted
 * field stays in that field and a doubled quote becomes one. readFile must run before getRecords,
 * which otherwise returns an empty list. The result holds one Vector of Strings per line, in file
 * order, and CSVReader consumes it.
 */
package za.co.quabero.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class CSVFileReader {
	
	private BufferedReader bufReader = null;

	private File fileToRead;
	
	private ArrayList records = new ArrayList();
	
	public CSVFileReader(File file){
		fileToRead = file;
	}
	

	/**
	 * InputStreamReader without a charset decodes with the platform default. A missing file raises
	 * FileNotFoundException, an IOException that passes to readFile's caller.
	 */
	private void init() throws IOException {
		 try 
	    { 	        
			
			//open it as an input stream 
			FileInputStream fi = new FileInputStream( fileToRead ); 

			// get a reader for character data for our file 
			bufReader = new BufferedReader( new InputStreamReader( fi ) ); 
			
	    	
	    }
	    catch ( SecurityException  e ) 
	    { 
	      System.err.println("TextFileCreator.init(): A SecurityException is preventing the file creation. "+e); 
	    } 
	}

	
	public void readFile() throws IOException {
		init();
		breakIntoFields(readIntoArray());
	}
	
	/** 
	   * Read each line of the file, placing it into a array.
	   * 
	   * @return ArrayList 
	   * @exception IOException if an I/O error occurs. 
	   */ 
	  private ArrayList readIntoArray() throws IOException 
	  { 
	    String line = null; 
	    // read each line from file and place in array 
	    line = bufReader.readLine(); 
	    ArrayList tempArr = new ArrayList();
		
	    // Every line becomes a record, blank lines included. readLine drops the CR LF endings that
	    // CSVWriter writes, and a line break inside a quoted field would split that field across
	    // two records.
	    while ( line != null ) { 
	    tempArr.add(line);
	    	line = bufReader.readLine();
	    	DebugPrint.println("line = "+line);
	    } 
	    bufReader.close(); 
	    
	    return tempArr;
	  } 

	  private void breakIntoFields(ArrayList arr){
		  	Vector breakedRecs = null;
			Iterator iter = arr.iterator(); 
		    while (iter.hasNext()) { 
		      String nextRec = (String)iter.next(); 
		      breakedRecs = new Vector();
		      
		  		boolean insideQuote = false;
		  		int quoteCount = 0;
		  		
		  		int lastIdx = 0;
		        for (int i = 0; i < nextRec.length(); i++) {
		        	char currentChar = nextRec.charAt(i);
		        	
		        	if(currentChar == '"'){
		        		quoteCount++;
		        		continue;
		        	}
		        	
		        	// A run of quotes toggles insideQuote only when its length is odd, and the
		        	// check happens at the next non-quote character; an even run is an escaped
		        	// quote. For the line "x,""y""",z the first quote turns it on at x, the pair
		        	// before y leaves it on, and the run of three after y turns it off at the next
		        	// comma, which then splits off the field.
		        	if(quoteCount % 2 != 0){
		        		insideQuote = !insideQuote;
		        	}
		            if (currentChar == ',' && !insideQuote) {
		            	breakedRecs.add(cleanFromExtraQuotes(nextRec.substring(lastIdx,i)));
		            	lastIdx = i+1;
		            }
		            
		            quoteCount =0;
		        }
		        
		        // The text after the last unquoted comma is always added, so n such commas give
		        // n+1 fields and an empty line gives one empty field.
		        breakedRecs.add(cleanFromExtraQuotes(nextRec.substring(lastIdx,nextRec.length())));
		        
		        DebugPrint.println("DebugPrint = "+breakedRecs);
		        records.add(breakedRecs);
		    } 

	  }

	  /**
	   * Strips the outer quote characters of a quoted field, then collapses each doubled quote ""
	   * to a single quote.
	   */
	  public String cleanFromExtraQuotes(String inStr){
		  if(inStr.length() > 1 && inStr.startsWith("\"") && inStr.endsWith("\"")){
			  inStr = inStr.substring(1, inStr.length()-1);
		  }
		  StringBuffer sb = new StringBuffer(inStr);
		  
		  int c = 0;
		  int offset = 0;
		  
		  // c counts consecutive quotes and every second one is deleted; offset shifts the index
		  // into sb by the number already removed. After stripping, x,""y"" loses positions 3 and
		  // then 6-1=5, leaving x,"y".
		  for (int i = 0; i < inStr.length(); i++) {
			  if(inStr.charAt(i) == '"'){
				  c++;
			  	if (c % 2 == 0){
			  		sb.deleteCharAt(i - offset);
			  		offset++;
			  		c = 0;
			  	}
			  }else{
			  	c = 0;
			  }  
		  }
		  
		  return sb.toString();
	  }

	public ArrayList getRecords() {
		return records;
	}
	
}
