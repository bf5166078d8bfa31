/*
 * Fetches a column mapping for a file import from a remote service and turns it into zero-based
 * column indexes. getMappings sends the current user and operator codes and, on success, splits
 * the returned buffer into the columns array. Each getter then reads one fixed slot of that array
 * and converts the letter there through getIndex. getMappings must succeed before any getter is
 * called, because columns starts null; getters for slots 10 to 14 return -1 when the response is
 * shorter, while the others expect their slot to exist.
 */
package za.co.melnovan.main;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

public class SBImportExcelMapping {

	/**
	 * Fixed slot numbers: each one names the element of the service response that holds the column
	 * letter for that field.
	 */
	private int crAccNamePos= 0;
	private int crAccNumPos= 1;
	private int crBranchNumPos= 2;
	private int statCrRefPos= 3;
	private int drAccNamePos= 4;
	private int drAccNumPos= 5;
	private int drBranchNumPos= 6;
	private int statDrRefPos= 7;
	private int datePos= 8;
	private int amountPos= 9;
	private int rtgsPos= 10;
	private int payAlertTypePos= 11;
	private int payAlertDestPos= 12;
	private int hashTotalIndPos = 13;
	private int hashTotalPos = 14;
	


	public String[] columns = null;



	public boolean getMappings(){

		boolean success = false;
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N GET COLUMN MAPPINGS FOR FILE IMPORT");



		sbParams.addParam("USER-C", SBUtils.formatString(new String(SBUser.getUser()),0,5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(new String(SBUser.getOperID()),0,5));
		sbParams.addParam("OUTPUT-EOF", "Y");

		SBOrbClient orbClient1 = Session.getSBOrbClient(sbParams);
		SBData messenger = orbClient1.getData(sbParams);

		// On error, columns keeps its previous value, which is null if no earlier call succeeded.
		if (messenger.hasError()) {

			success = false;
		} 
		else

		{
			success =true;
			// Both '$' and '~' act as separators, because '$' is mapped to '~' before a single
			// split; for example "A$B~C" gives {"A","B","C"}.
			String temp = messenger.getDataBuffer().replace('$', '~');
			columns = temp.split("~");
		}
		return success;
	}



	/**
	 * Maps a single letter, case-insensitively, to its zero-based position: "A" or "a" gives 0 and
	 * "C" gives 2; empty, multi-letter or other strings give -1, and null throws
	 * NullPointerException.
	 */
	public int getIndex(String position){
		String[] allPositions = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N",
				"O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		int pos = -1;
		for(int i = 0; i<allPositions.length;i++){
			if(position.equalsIgnoreCase(allPositions[i])){
				pos = i;
				break;
			}
		}
		return pos;
	}

	public boolean getHeadersIncluded(){
		// Slot 15 holds the headers flag; a shorter response reports headers as absent.
		return (columns.length>15 && columns[15].equals("Y"))?true:false;
	}



	/**
	 * Required slots: these index columns directly and throw ArrayIndexOutOfBoundsException if the
	 * response is too short, or NullPointerException if getMappings never succeeded.
	 */
	public int getDatePos(){
		return getIndex(columns[datePos]);
	}
	public int getAmountPos(){
		return getIndex(columns[amountPos]);
	}
	public int getCrAccNamePos(){
		return getIndex(columns[crAccNamePos]);
	}
	public int getCrAccNumPos(){
		return getIndex(columns[crAccNumPos]);
	}
	public int getCrBranchNumPos(){
		return getIndex(columns[crBranchNumPos]);
	}
	public int getDrAccNamePos(){
		return getIndex(columns[drAccNamePos]);
	}
	public int getDrAccNumPos(){
		return getIndex(columns[drAccNumPos]);
	}
	public int getDrBranchNumPos(){
		return getIndex(columns[drBranchNumPos]);
	}
	public int getPayAlertDestPos(){
		// Optional slot: a response with 12 or fewer elements has no slot 12, so -1 is returned,
		// the same as an unmapped letter.
		if(columns.length>payAlertDestPos){
			return getIndex(columns[payAlertDestPos]);		
		}else{
			return -1;
		}
		
	} 
	public int getPayAlertTypePos(){
		if(columns.length>payAlertTypePos){
			return getIndex(columns[payAlertTypePos]);
		}else{
			return -1;
		}
		
	}
	public int getRtgsPos(){
		if(columns.length>rtgsPos){
			return getIndex(columns[rtgsPos]);
		}else{
			return -1;
		}

	}
	public int getDrStatRefPos(){
		return getIndex(columns[statDrRefPos]);
	}
	public int getCrStatRefPos(){
		return getIndex(columns[statCrRefPos]);
	}
	public int getHashTotalIndPos(){
		if(columns.length>hashTotalIndPos){
			return getIndex(columns[hashTotalIndPos]);
		}else{
			return -1;
		}

	}
	public int getHashTotalPos(){
		if(columns.length>hashTotalPos){
			return getIndex(columns[hashTotalPos]);
		}else{
			return -1;
		}

	}
}
