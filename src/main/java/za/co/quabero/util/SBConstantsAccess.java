package za.co.quabero.util;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.constants.SBConstants;

/**
 * 
 * Needed for two reasons:
 * 	To group all 
 * 	access methods to the data in the constants.  
 * 	To speed up access to these constants
 * 	we actually store them in a vector form and also keep them in 
 * 	the array form in which they are defined.
 * 	The constants should therefore not be accessed directly, 
 * 	instead the methods here should be used.
 */

public class SBConstantsAccess {

	/**
	 * Holds the non-null entries of STATUS_DESC_TABLE in table order. It stays null if the
	 * constructor fails, and every later method then throws NullPointerException.
	 */
	Vector statusList;

	/**
	* Create a list of the statuses held in the array to improve on access. 
	*/
	public SBConstantsAccess() {
		try {
			statusList = new Vector(SBConstants.STATUS_DESC_TABLE.length);
			// Null slots in the table are skipped, so list positions need not match table indexes.
			for (int i = 0; i < SBConstants.STATUS_DESC_TABLE.length; i++)
				if (SBConstants.STATUS_DESC_TABLE[i] != null)
					statusList.addElement(SBConstants.STATUS_DESC_TABLE[i]);
		} catch (Exception e) {
			SBException.showError(e);
		}	
	}
	
	/**
	* Method to retrieve an enumeration 
	* of all the defined statuses.
	*/
	public Enumeration statusEnumeration() {
		return statusList.elements();
	}
	
	/**
	* Method to get all the statuses defined for the status_for.
	*/
	public Vector getStatusObjectFor(int status_for) {
		// Every element is assumed to be an ICMStatus; any other type causes a ClassCastException.
		Enumeration enum1 = statusList.elements();
		Vector instances = new Vector();
		while (enum1.hasMoreElements()) {
			ICMStatus stat = (ICMStatus) enum1.nextElement();
			if (stat.isStatusFor(status_for))
				instances.addElement(stat);
		}
		return instances;
	}

	/**
	* Method to get the codes for all the statuses defined for the status_for.
	*/
	public Vector getStatusCodesFor(int status_for) {
		Enumeration enum1 = statusList.elements();
		Vector codes = new Vector();
		while (enum1.hasMoreElements()) {
			ICMStatus stat = (ICMStatus) enum1.nextElement();
			if (stat.isStatusFor(status_for))
				codes.addElement(stat.getCode());
		}
		return codes;
	}
	
	/**
	* Method to get the descriptions of all the statuses defined for the status_for.
	*/
	public Vector getStatusDescsFor(int status_for) {
		Enumeration enum1 = statusList.elements();
		Vector descs = new Vector();
		while (enum1.hasMoreElements()) {
			ICMStatus stat = (ICMStatus) enum1.nextElement();
			if (stat.isStatusFor(status_for))
				descs.addElement(stat.getDesc());
		}
		return descs;
	}
	
	/**
	* Method to obtain a description by supplying the code
	*/
	public String getStatusDescription(String code) {
		return find("CODE", code); 
	}
	
	/**
	* Method to obtain a code by supplying the description
	*/
	public String getStatusCode(String desc) {
		return find("DESC", desc);
	}
	
	/**
	* Method to obtain an item using the other item as a search criteria.
	* @param searchedOn A CODE or DESC depending on which of the items is used as the search item.
	* e.g. If you have the code and you are looking for the description then the searchedon item will be CODE
	* You would then specify "CODE" as the searchedon argument
	*/
	private String find(String searchedOn, String search) {
		// Returns the match for the first equal entry only; later duplicates are never seen.
		boolean loop = true;
		Object obj = null;
		String itemsearch = null;
		Enumeration enum1 = statusEnumeration();
		// Any value other than "CODE" searches by description.
		if (searchedOn.equals("CODE"))
			while (enum1.hasMoreElements() && loop) {
				obj = enum1.nextElement();
				itemsearch = ((ICMStatus) obj).getCode();
				// An entry with a null code or description throws NullPointerException here.
				if (itemsearch.equals(search)) {
					itemsearch = ((ICMStatus) obj).getDesc();
					loop = false;
				}
			}
		else
			while (enum1.hasMoreElements() && loop) {
				obj = enum1.nextElement();
				itemsearch = ((ICMStatus) obj).getDesc();
				if (itemsearch.equals(search)) {
					itemsearch = ((ICMStatus) obj).getCode();
					loop = false;
				}
			}
		// "" means not found, so an entry whose matching field is itself "" cannot be told apart
		// from a miss.
		if (!loop)
			return itemsearch;
		else 
			return "" ;
	}
		
}
