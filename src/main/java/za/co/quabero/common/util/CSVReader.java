/*
 * Lets the user pick a CSV file and turns its lines into rows of typed values. The constructor
 * opens a file chooser at once and reads the chosen file through CSVFileReader; isCanceled stays
 * true unless that read succeeds. Callers then pass column definitions to setColumns and call
 * getData, which converts each field by its column's data type and pads short rows. It keeps every
 * row, or none once any conversion fails.
 */
package za.co.quabero.common.util;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class CSVReader {
	
	ArrayList fileData = new ArrayList();
	
	Vector vData = new Vector(1000);
	
	boolean debug = false;
	
	boolean isCanceled;
	
	Column [] col = null;
	
	//File to read
	String strFileName;
	
	public CSVReader(){
		this(false);
	}

	public CSVReader(boolean b){
		debug = b;
		// Set before the chooser opens, so cancelling or an IOException leaves the reader marked
		// cancelled.
		setCanceled(true);
		invokeFileChooser();
	}


	private void invokeFileChooser(){
		
		JFileChooser fc = new JFileChooser();
		
		int returnVal = fc.showOpenDialog(Session.getMainFrame());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			CSVFileReader csvReader = new CSVFileReader(file);
			
			// call the setFileName method so that we can retreive it later
			setFileName(file.getAbsolutePath());
			
			try {
				csvReader.readFile();
				fileData = csvReader.getRecords();
				setCanceled(false);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean b) {
		isCanceled = b;
	}

	protected void loadData(){
		String elem;
		boolean isException = false;
		int count = 0;
		int charCount = 0;
		
		// without column definitions no padding is applied; the last column is the status,
		// which the file does not carry and the importing model appends itself
		int noOfCols = col == null ? 0 : col.length - 1;
		
		DebugPrint.println("the no of cols it should have is "+noOfCols);
		
		for (Iterator iter = fileData.iterator(); iter.hasNext();) {
			
			int i = 0;
			
			Vector rawRecs = (Vector) iter.next();
			
			Vector vRow = new Vector();
			
			for (Iterator iterator = rawRecs.iterator(); iterator.hasNext();) {
				
				 elem = (String) iterator.next();
				 elem = elem.trim();
				
				DebugPrint.println("loadData, elem = "+elem);
				 
				// NumberFormatException extends IllegalArgumentException, so a field that fails
				// numeric parsing lands here, as does a row with too many fields.
				try{
					
					addToRowVector(vRow, elem,i,col);
					i++;
					
				}catch(IllegalArgumentException e){
					e.printStackTrace();
					isException = true;
					break;
				}
				
			}
			
			DebugPrint.println("Index is"+ i);

				// Missing trailing fields are converted from "". Types 2, 3 and 6 turn that blank
				// into zero, while types 1, 4 and 5 throw on it and end the import.
				if (i < noOfCols) {
					
					while(i < noOfCols){
					
					DebugPrint.println("loadData, elem = ");
					
						try{
							
							addToRowVector(vRow, "",i,col);
							i++;
							
						}catch(IllegalArgumentException e){
							e.printStackTrace();
							isException = true;
							break;
						}
						
					
				}
				
			}
			
			DebugPrint.println("Count = " + count);

			

			
			count ++;
			
			if(isException == true)
				break;
			
			DebugPrint.println("vRow = " + vRow);
			vRow.trimToSize();
			DebugPrint.println("vRow = " + vRow);
			vData.addElement(vRow);
		}
		
		// Rows already converted are discarded, so the caller never gets a partial import.
		if(isException == true){
			vData.removeAllElements();
			JMessageBox.error(Session.getMainFrame(), "Incorrect data type at the line number " + count );
		}
		
		DebugPrint.println("No of Rows = "+count);
		vData.trimToSize();
		
		
		if(debug == true)
			printTest();
		
	}
	

	protected void addToRowVector(Vector vRow, String elem, int i, Column[] col){
		// The limit is col.length while padding stops at col.length-1, so a row may carry a field
		// for the last column without being rejected.
		if(col != null && i >= col.length)
			throw new IllegalArgumentException("Row has more fields than columns");
		
		if(col==null)
			vRow.addElement(new String(elem));
		else 
			switch(col[i].getDataType()){
	
			case 1:
				vRow.addElement(new Short(elem));
				break;
			case 2:
				// Types 2, 3 and 6 go through checkNull, where an empty field becomes zero; the
				// other numeric types parse directly. Type 7 never throws, because Boolean(String)
				// is true only for "true" in any case.
				vRow.addElement((Integer) checkNull(elem, 2));
				break;
			case 3:
				vRow.addElement((Long) checkNull(elem, 3));
				break;
				
			case 4:
				vRow.addElement(new Float(elem));
				break;
			case 5:
				vRow.addElement(new Double(elem));
				break;
			case 6:
				DebugPrint.println("Testing value"+elem);
				vRow.addElement((BigDecimal) checkNull (elem, 6));
				break;
				
			case 7:
					vRow.addElement(new Boolean(elem));
					break;
				case 8:
					// Type 8 stores the text as it is, so checkNull's date branch is not reached
					// from here.
					vRow.addElement(elem);
					break;
			default:
				vRow.addElement(new String(elem));
			} 

	}
	
	/**
	 * Blank means "" or a single space; loadData trims fields first, so only "" arrives from
	 * there. Any type other than 2, 3, 6 or 8 returns "".
	 */
	public Object checkNull(String value, int dataType){
	    
		
	if(dataType==6){

		if (value.equals("") || value.equals(" ")){
			return new BigDecimal("0");
		}
		else {
			return new BigDecimal(value);
		}
	
	}else if(dataType == 2){
		
		if (value.equals("") || value.equals(" ")){
			return new Integer("0");
		}
		else {
			return new Integer(value);
		}
	}else if(dataType == 3){
		
		if (value.equals("") || value.equals(" ")){
			return new Long("0");
		}
		else {
			return new Long(value);
		}
	}
	else if(dataType == 8){
		
		if (value.equals("") || value.equals(" ")){
			return "";
		}
		else {
			return CComUtils.dateFromString(value);
		}
	}
	
	return "";
	}
	
	public Vector getData() {
		// Each call runs loadData again over fileData.
		loadData();
		vData.trimToSize();
		return vData;
	}
	
	public void printTest(){
		for (int i = 0; i < vData.size(); i++) {
			DebugPrint.println("printTest i = " + i);
			Vector vRow = (Vector)vData.get(i);
			for (int j = 0; j < vRow.size(); j++) {
				DebugPrint.println("printTest j = " + j);
				DebugPrint.println(vRow.get(j).toString() + '|');
				
			}
		}
	}
	public void setColumns(Column[] cols){
		
	 // The array is copied so later changes to the caller's array don't reach the import; the
	 // Column objects themselves are shared.
	 col = new Column[cols.length];
	 System.arraycopy(cols,0,col,0,cols.length);
		
	}
	
	public static void main(String args[]){
	
		// Without setColumns, col is null, so every field stays a String and no padding happens.
		CSVReader reader = new CSVReader(true);
		reader.loadData();
	}

	public ArrayList getArrayList() {
		return fileData;
	}
	
	/**
	 * Method to set the file name of the file being read
	 * @param newFileName the file name
	 */
	public void setFileName(String newFileName) {
		this.strFileName = newFileName;
	}
	
	/**
	 * Method to get the file path of the file being read
	 * @return String the file name 
	 */
	public String getFileName(){
		return strFileName;
	}
	
}
