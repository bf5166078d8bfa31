package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.util.Vector;

	/**
	* Common interface for CountryModel Class.
	*/
public interface CountryModeller {
	/**
	* Method to return a list of all the Descriptions of the Countries
	*
	* @return			Vector 		A list of all Country Descriptions
	*/
	public Vector getCountryList();
	
	/**
	* Method to return the country code given a country description
	*
	* @param 		strDesc		Country Description
	* @return			String 		Country Code
	*/
	public String getCountryCode(String strDesc);

	/**
	* Method to return the country description given a country code
	*
	* @param 		strCode 	Country Code
	* @return			String 		Country Description
	*/
	public String getCountryDesc(String strCode);	

}
