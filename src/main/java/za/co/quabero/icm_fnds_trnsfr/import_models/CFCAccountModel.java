/*
 * Loads accounts from an XML file and keeps them three ways: as a flat list of per-account
 * vectors, grouped by currency, and as a list of the currencies seen. The constructor runs init,
 * which parses the file and passes the document to buildAccountList. That method files each
 * account through addCurrAccount; init then fills the field labels and calls dataChanged. The
 * getters return the fields themselves, so callers share the same vectors.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.icm_model.models.Model;

public class CFCAccountModel extends Model {
    Vector      vAccounts = new Vector(); 		// A vector to hold the currency, account no., name and branch of each account
    Vector      vFieldList = new Vector();		// A vector to hold all the names of the fields
    Vector      vCurrencies = new Vector();		// Used to store all the currencies for the accounts
    HashMap     currAccounts = new HashMap(); 	// Used to map each currency to its accounts

	/**
	* Constructs the model and loads the account list
	*/
    public CFCAccountModel() {
      init();
    }

	/**
	* Builds the models account list
	*/
    public void init(){

      	// The empty entry goes in first, so the currency list always starts with "". Accounts
      	// without a currency code are filed under "" and do not add a second empty entry.
      	vCurrencies.addElement("");
	
	// The two property values are joined with no separator, so the "System" value must already end
	// with one. A missing property becomes the text "null" in the path.
	String CFCAccounts = System.getProperties().getProperty("System") + System.getProperties().getProperty("CFCAccounts");
	
	DOMParser 	parser = new DOMParser();	// Needed to parse the XML
	File 		file = null;			// The file to be read into the parser

	file = new File(CFCAccounts);
	
	FileInputStream	fin = null;
	try {
		fin = new FileInputStream(file);

		// Keep external entities out of the parsed document
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		parser.parse(new InputSource(fin));

		buildAccountList(parser.getDocument());	// Pass the xml document to the account list builder

		// This call sits inside the try, so a read or parse failure also leaves the field list
		// empty; dataChanged below still runs.
		setupFields();

	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		if (fin != null) {
			try {
				fin.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	dataChanged();

    }

	public void buildAccountList(Document doc){

		Node 		accountNode, accountValue;
		NodeList 	accountNodes, accountValues;

		accountNodes = doc.getElementsByTagName("Account");

      	for (int x = 0; x < accountNodes.getLength(); x++){
       	accountNode = accountNodes.item(x);
        	if (accountNode.getNodeName().equals("Account")){

			// Values are appended in the order the child elements appear in the file, one entry
			// per text node, and an empty element adds nothing. The order therefore matches the
			// labels in setupFields only if the file lists branch, number, name and currency in
			// that order.
			Vector vAccount = new Vector();

			String strCurrency = new String();

         	accountValues = accountNode.getChildNodes();
          	for (int y = 0; y < accountValues.getLength(); y++) {
				accountValue = accountValues.item(y);

				if (accountValue.getNodeName().equals("CurrencyCode")) {
               			NodeList currencies = accountValue.getChildNodes();
						for (int z = 0; z < currencies.getLength(); z++) {
							Node currency = currencies.item(z);
							vAccount.addElement(currency.getNodeValue());
							// Keeps the last text node of CurrencyCode. An account with no
							// CurrencyCode element is grouped under "".
							strCurrency = currency.getNodeValue();
						}

				}
				if (accountValue.getNodeName().equals("AccountNo")) {
               			NodeList accountNos = accountValue.getChildNodes();
						for (int z = 0; z < accountNos.getLength(); z++) {
							Node accountNo = accountNos.item(z);
							vAccount.addElement(accountNo.getNodeValue());
						}
				}

				if (accountValue.getNodeName().equals("AccountName")) {
               			NodeList accountNames = accountValue.getChildNodes();
						for (int z = 0; z < accountNames.getLength(); z++) {
							Node accountName = accountNames.item(z);
							vAccount.addElement(accountName.getNodeValue());
							
						}
      				}
				if (accountValue.getNodeName().equals("AccountBranch")) {
               			NodeList accountBranches = accountValue.getChildNodes();
						for (int z = 0; z < accountBranches.getLength(); z++) {
							Node accountBranch = accountBranches.item(z);
							vAccount.addElement(accountBranch.getNodeValue());
						}
				}


			}
		vAccounts.addElement(vAccount);
		addCurrAccount(strCurrency, vAccount);
		}
      	}

  }
	public void addCurrAccount(String currency, Vector account){

		// This local list is the group for one currency, not the field of the same name. With two
		// USD accounts, the first creates the group and adds "USD" to vCurrencies, and the second
		// only appends to the group.
		Vector vAccounts = (Vector)currAccounts.get(currency);
		if (vAccounts == null){
			vAccounts = new Vector();
			vAccounts.addElement(account);
			currAccounts.put(currency, vAccounts);
			if (!vCurrencies.contains(currency)) {
				vCurrencies.addElement(currency);
			}
		} else{
			vAccounts.addElement(account);
		}
	}
        public int getNoOfAccounts(){
		return vAccounts.size();
	}
	void setupFields(){

		vFieldList.addElement("Account Branch");
		vFieldList.addElement("Account No");
		vFieldList.addElement("Account Name");
		vFieldList.addElement("Currency");
	}

	public Vector getAccounts(){
		return vAccounts;
	}
	public Vector getAccountsForCurrency(String currency){
		// Returns null for a currency that has no accounts.
		return (Vector)currAccounts.get(currency);
	}
	public Vector getFieldNames(){
		return vFieldList;
	}

    public Vector getCurrenciesForAccounts(){
	return vCurrencies;
    }

    	public static void main (String[] args){

		new CFCAccountModel();

        }
}
