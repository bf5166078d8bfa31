/*
 * Loads country codes and descriptions into two lookup maps (code to description and back) and two
 * lists, taking them from the ORB server when a client session exists and otherwise from a local
 * XML file. Both paths fill the same fields. Only the server path adds an empty entry and skips
 * the code "EU". The description list is sorted after loading while the code list keeps load
 * order, so their indices do not line up. Lookup by code falls back to the code itself, while
 * lookup by description gives null when unknown.
 */
package za.co.quabero.icm_bop_data;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMBOPCountryCodes {
    HashMap countryCodeLookup;
    HashMap countryDescLookup;
    Vector vCountryDesc;
    Vector vCountryCodes;
    SBData result;
    
    public ICMBOPCountryCodes(){
        countryCodeLookup  = new HashMap(500);
        countryDescLookup  = new HashMap(500);
        vCountryDesc       = new Vector();
        vCountryCodes      = new Vector();
        
        // The server is used only when an ORB client exists; without one, the XML file is the
        // source.
        if (IcmSession.getSBOrbClient()!= null){
            SBParams oParams = new SBParams();
           
            oParams.setMessageId("N ICM GET COUNTRIES");
            result = IcmSession.getSBOrbClient().getData( oParams );
            // On a server error nothing is loaded, so both maps and both lists stay empty.
            if(result.hasError())
            {
                SBException.showError(result.getError());
            }
            else
            {
                buildData(result);
            }//end if/else
        } else {
            File xmlFile = null;
            FileInputStream fis = null;
            String prefix = "za.co.quabero.icm_fnds_trnsfr.import_models.CountryModel.xml";
            // The "System" property is joined to the file name with no separator added, so it must
            // already end with one.
            String systemDir = System.getProperties().getProperty("System");
            xmlFile = new File(systemDir + prefix);
            
            DOMParser parser = new DOMParser();
            
            // Any parse or read failure is printed and leaves whatever was added before it.
            try {
            	// Do not resolve external entities or DTDs
            	parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            	parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            	parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            	
            	fis = new FileInputStream(xmlFile);
            	parser.parse(new InputSource(fis));
            	buildCountryCodeList(parser.getDocument());
            	
            } catch (Exception e){
            	e.printStackTrace();
            } finally {
            	if (fis != null) {
            		try {
            			fis.close();
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            }				
        }//end if/else
    }//end constructor
    public void buildCountryCodeList(Document settingsDocument) {
    	// Find all elements that have tag name "Country".
    	NodeList settingList = settingsDocument.getElementsByTagName("Country");
    	// These are declared outside the loop, so a Country element lacking a CountryCode or
    	// CountryDesc child keeps the previous element's value.
    	String strCountryCode = "";
    	String strCountryDesc = "";
    	
    	for (int settingsIndex = 0; settingsIndex < settingList.getLength(); settingsIndex++) {
    		Node settingsNode = settingList.item(settingsIndex);
    		NodeList settingsChildren = settingsNode.getChildNodes();
    		
    		for (int settingsChild = 0; settingsChild < settingsChildren.getLength(); settingsChild++) {
    			Node child = settingsChildren.item(settingsChild);
    			
    			if (child.getNodeName().equals("CountryCode") && child.hasChildNodes()) {
    				strCountryCode = (String) child.getChildNodes().item(0).getNodeValue();
    			}//end if 
    			
    			if (child.getNodeName().equals("CountryDesc") && child.hasChildNodes()) {
    				strCountryDesc = (String) child.getChildNodes().item(0).getNodeValue();
    			}//end if	
    		}//end inner loop
    		
    		// A repeated code or description overwrites the earlier map entry but is still
    		// appended to the lists again.
    		countryDescLookup.put(strCountryCode,strCountryDesc);
            countryCodeLookup.put(strCountryDesc,strCountryCode);
            vCountryDesc.addElement(strCountryDesc);
            vCountryCodes.addElement(strCountryCode);
    	}//end outer loop
    	
        try {
            // Only the descriptions are sorted, so position i in vCountryDesc no longer matches
            // position i in vCountryCodes.
            Collections.sort(vCountryDesc);
        }
        catch (ClassCastException cc) {
            cc.printStackTrace();                
        }//end try/catch
    }
    
    private void buildData(SBData result){
        // The empty string maps to itself both ways and heads both lists; it stays first after
        // sorting, since "" sorts lowest.
        countryCodeLookup.put("","");
        countryDescLookup.put("","");
        vCountryDesc.addElement("");
        vCountryCodes.addElement("");
        
        Enumeration e = result.elements();
        while ( e.hasMoreElements() ){
            // Results arrive as alternating code and description values, each with leading spaces
            // trimmed.
            String sCode =SBUtils.LTRIM((String)e.nextElement(),' ');
            String sDesc =SBUtils.LTRIM((String)e.nextElement(),' ');
            
            // Code "EU" is left out of all four collections.
            if (!sCode.equals("EU")) {
                countryCodeLookup.put(sDesc,sCode);
                countryDescLookup.put(sCode,sDesc);
                vCountryDesc.addElement(sDesc);
                vCountryCodes.addElement(sCode);
            }//end if
        }//end while
        
        try {
            Collections.sort(vCountryDesc);
        }
        catch (ClassCastException cc) {
            cc.printStackTrace();
        }//end try/catch
    }//end buildData
    
    /**
     * Returns the held vector itself, so changes by a caller alter this object's list.
     */
    public Vector getCountryDesc(){
        return vCountryDesc;
    }//end getCountryDesc
    
    public Vector getCountryCode(){
        return vCountryCodes;
    }//end getCountryCode
    
    public String getCountryDesc(String sCode){
        String sCode2 = (String)countryDescLookup.get(sCode);
        // An unknown code comes back unchanged, e.g. "XX" gives "XX".
        return (sCode2!=null)? sCode2:sCode;
    }//end getCountryDesc
    
    public String getCountryCode(String sDesc){
        // An unknown description gives null, not a fallback.
        return (String)countryCodeLookup.get(sDesc);
    }//end getCountryCode
}//end class
