package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.icm_model.models.Model;

/**
 * Singleton list of countries read from the XML file named by the "System" and "Countries"
 * properties.
 */
public class CountryModel extends Model implements CountryModeller {
    protected HashMap	countryCodeLookup = new HashMap();	// The HashMap used to lookup the CountryCode Given the CountryDesc
    protected HashMap	countryDescLookup = new HashMap();	// The HashMap used to lookup the CountryDesc Given the CountryCode
    protected Vector	codes = new Vector();				// The Vector used to store all the Country Code
    protected Vector 	desc = new Vector();				// The vector used to store all the Country Description
    Collections			cols;
	private static CountryModel countryModel;

	/**
	* Constructs the model and loads the country list
	*/
    private CountryModel() {
		
		init();
    }
    	
	/**
	* Returns the shared instance of this class, creating it on first use
	*/
    public static CountryModel getInstance(){
		if(countryModel == null)
			countryModel = new CountryModel();

		return countryModel;
	}
    
    public void init(){
	
	String strCountries = System.getProperties().getProperty("System") + System.getProperties().getProperty("Countries");
	
	DOMParser p = new DOMParser();					// Needed to parse the XML
	File input = new File(strCountries);		// The file to be read into the parser
	
	FileInputStream fin = null;
	try {
		fin = new FileInputStream(input);

		// Keep external entities out of the parsed document
		p.setFeature("http://xml.org/sax/features/external-general-entities", false);
		p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		p.parse(new InputSource(fin));

		buildCountryList(p.getDocument());	// Pass the xml document to the country list builder

		// Only descriptions are sorted, so desc and codes no longer line up by index.
		Collections.sort(desc);
		
	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		if (fin != null) {
			try {
				fin.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
	
	dataChanged();

    }
	
	/**
	* Builds the lookup tables and the vector containing the list of countries
	* 
	* @param 	d	The Xerces Document passed to the method
	*/
    public void buildCountryList(Document d){
		
		Node remark, nodes, node;
		// Code and description carry over between Country elements, so a missing child reuses the
		// previous country's value.
		String code = new String(), ctryDesc = new String();
		NodeList children, nodeChildren;

          children = d.getElementsByTagName("Country");
          for (int x = 0; x < children.getLength(); x++){
            remark = children.item(x);
            if (remark.getNodeName().equals("Country")){

            nodeChildren = remark.getChildNodes();
              for (int y = 0; y < nodeChildren.getLength(); y++){
                nodes = nodeChildren.item(y);

                if (nodes.getNodeName().equals("CountryCode")) {
                  NodeList data = nodes.getChildNodes();
                  for (int w = 0; w < data.getLength(); w++) {
                    node = data.item(w);
                    code = node.getNodeValue();
                  }
                }
                if (nodes.getNodeName().equals("CountryDesc")) {
                  NodeList data = nodes.getChildNodes();
                  for (int w = 0; w < data.getLength(); w++) {
                    node = data.item(w);
                    ctryDesc = node.getNodeValue();
                  }
                }
              }
			// A repeated code or description overwrites the earlier lookup entry, while the
			// vectors keep both.
			countryCodeLookup.put(ctryDesc, code);
			countryDescLookup.put(code, ctryDesc);
			codes.add(code);
			desc.add(ctryDesc);
            }

          }
    }
	
	/**
	* Method to return a list of all the Descriptions of the Countries
	*
	* @return			Vector 		A list of all Country Descriptions
	*/
	public Vector getCountryList(){
		return desc;
	}

	/**
	* Method to return the country code given a country description
	*
	* @param 		strDesc		Country Description
	* @return			String 		Country Code
	*/
	public String getCountryCode(String strDesc){	
			return (String) countryCodeLookup.get(strDesc);
	}

	/**
	* Method to return the country description given a country code
	*
	* @param 		strCode 	Country Code
	* @return			String 		Country Description
	*/
	public String getCountryDesc(String strCode){
			return (String) countryDescLookup.get(strCode);
	}	

    public static void main (String[] args){

	new CountryModel();

    }
}
