/*
 * Queries the KYC status of every account in the shared FXAccountIBT object. It narrows that
 * object's name and number maps to the accounts marked Y, and records the accounts marked N as a
 * display string. refresh sends the accounts joined by "|" as CLIENT_ACC and reads the first
 * returned line as "account=status" tokens separated by "|". It then replaces FXAccountIBT's maps
 * through its setters, so later lookups there see only approved accounts. isEmpty reports whether
 * any approved account remained.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class FXClientKYC extends FXInitData {
    /**
     * Set true when FXAccountIBT is unavailable and set from the rebuilt number map after a query;
     * left as it was when there are no accounts to send.
     */
    private boolean IsKYCAccEmpty = true;
    private String  nonKycAccount = "";

    public FXClientKYC() {
        // Definition of the REQ
        try {
            params.setMessageId("O FXEnquiries_getKYCStatus");
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void refresh() {
	
	FXAccountIBT fxAccountIBT = null;
	Vector accList = new Vector();
	
    	try {
    		fxAccountIBT = (FXAccountIBT) FXInitParams.getInstance().getObject("FXAccountIBT");    
    	} catch (ObjectNotFoundException e) {
    		e.printStackTrace();
    	}

    	if (fxAccountIBT != null) {
    		StringBuffer sb = new StringBuffer();
    		accList = fxAccountIBT.getAccountNames();
    		Enumeration accountList = fxAccountIBT.getAccounts().elements();
    		// With no accounts nothing is sent, and the flag, nonKycAccount and FXAccountIBT's
    		// maps keep their previous values.
    		if (accountList.hasMoreElements()) {
	    		int count = 0;
	    		while(accountList.hasMoreElements()) {
	      			if (count > 0)
	        			sb.append("|");
        
		      		sb.append((String)accountList.nextElement());
		      		count++;
	    		}
    
	    		params.addParam("CLIENT_ACC", sb.toString());

		    	super.refresh();
    			String tempString="";

    			//fill map with client,status combination KYCYes = 'Y' and kycNo = 'N'
    			Map<String,String> map = new HashMap<String,String>();
    			Map<String,String> kycno = new HashMap<String,String>();

    			Vector result = super.retrieveInitData();
    			Enumeration mainframeData = result.elements();

    			// Only the first returned line holds the account=status list
    			if (mainframeData.hasMoreElements()) {
    				tempString = (String) mainframeData.nextElement();   
    			}

	    		// With no reply line, tempString stays empty and no tokens are read, so the
	    		// setters below empty FXAccountIBT's maps and the flag becomes true.
	    		StringTokenizer kycList = new StringTokenizer(tempString,"|");

	    		while (kycList.hasMoreElements()) {
    				String tmpData = (String) kycList.nextElement();   
    				// The token "101=Y" splits into ["101", "Y"]; statuses other than Y or N are
    				// ignored.
    				String [] data = tmpData.split("=");
    				if (data[1].equals("Y")) {
    					map.put(data[0],data[1]);
    				}
    				if (data[1].equals("N"))	{
    					kycno.put(data[0],data[1]);
    				}
    			}	
    
        		//create new account lists and put the KYCYes (Y) accounts into them.
        		//this will filter out KYCYes (Y) clients from KYCNO (N) clients
        		Hashtable accountNames      = new Hashtable();
			Hashtable accountNumbers    = new Hashtable();

        		for (Map.Entry<String,String> me : map.entrySet()) {
        			String account = me.getKey().toString() ; 
        			// The name is read from FXAccountIBT's map as it was before this refresh
        			// replaces it.
        			String name = fxAccountIBT.getAccountName(account);
        			// The key format matches FXAccountIBT's own, for example "101 (Main)", so
        			// getAccountNumber still works with these display strings.
        			String accInfo = account + " (" + name + ")";
        			accountNames.put(account, name);
        			accountNumbers.put(accInfo, account);
        		}

        		nonKycAccount = "";
        		int counter=0;
        		for (Map.Entry entry : kycno.entrySet()) {
	        		String acc = entry.getKey().toString();
	        		String name = fxAccountIBT.getAccountName(acc);
        			String accInfo = acc + " (" + name + ")";
        			// Entries are joined by " ;  ", for example "202 (B) ;  303 (C)", in HashMap
        			// iteration order.
        			if (counter > 0)	{
        				// nonKycAccount is reset before this loop, so each refresh lists the
        				// accounts once.
        				nonKycAccount = nonKycAccount + " ;  ";
        			}
        			nonKycAccount = nonKycAccount + accInfo;
        			counter++;
        		}

        		// Only the name and number maps are replaced; FXAccountIBT's IBT map is not
        		// touched.
        		fxAccountIBT.setAccountNames(accountNames);
        		fxAccountIBT.setAccountNumbers(accountNumbers);

        		if(accountNumbers.isEmpty())
	        		IsKYCAccEmpty = true;
	    		else
	        		IsKYCAccEmpty = false;		
		}
    	} else {
    		IsKYCAccEmpty = true;
    	}
    }

    /**
     * isEmpty: Determine if the FXAccountIBT object is empty
     * @return boolean true if empty
     */
    public boolean isEmpty() {
        return(IsKYCAccEmpty);
    }

    public String getNonKycAccount(){
    	return nonKycAccount;
    }
}
