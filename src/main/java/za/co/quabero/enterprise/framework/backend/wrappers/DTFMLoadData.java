/*
 * Builds the initial data for a DTFM client by sending a series of backend messages and packing
 * each parsed reply into one DTFMInitialData. execute(MessageInfo) creates the result object, then
 * runs the loaders in a fixed order: customers, credit accounts, debit accounts, treasury
 * accounts, previous months, user info. The treasury step depends on the customer step, because it
 * sends one request per customer code stored in the shared customerInfo map. Every loader sends
 * its message through processMessage and throws ResultInErrorException on an error reply. Each
 * then reads the reply's elements in fixed-size groups, so the element count must be a whole
 * number of groups.
 */
package za.co.quabero.enterprise.framework.backend.wrappers;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.wrappers.execute_object.CallProcessingException;
import za.co.quabero.wrappers.execute_object.ExecObjectException;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;
import za.co.quabero.wrappers.execute_object.ResultInErrorException;

public class DTFMLoadData extends MessageWrapper  {
    
	private static Log log = LogFactory.getLog(DTFMLoadData.class );	
	
    /**
     * Created once per instance and not cleared by execute, so repeated calls on one instance add
     * to the same map; TreasAccMap and userInfo behave the same way.
     */
    HashMap customerInfo= new HashMap();
    /**
     * Each loader reassigns this from its own reply before reading it, so no position carries over
     * between loaders.
     */
    Enumeration enumeration;
    DTFMInitialData dtfmInitialData;
    Vector SBSAAccountList;
    HashMap TreasAccMap = new HashMap();
    Vector userInfo= new Vector();
    
    public DTFMLoadData() {
        super();
    }

    /**
     * Ignores its argument; the loaders take everything they need from the MessageInfo passed to
     * execute.
     */
    public void setDataObject(Object paramObj) throws ClassCastException {
    }

    /**
     * This no-argument form does no loading and only returns a fixed message string.
     */
    public Serializable execute() {
        return new String("This method does not do anything!");
    }

    public Serializable execute(MessageInfo messageInfo) throws ResultInErrorException, ExecObjectException, CallProcessingException {
        
    	log.debug("execute()");
    	
    	
        // A new result object is made per call, and the loaders below write into it, so it must
        // exist before they run.
        dtfmInitialData = new DTFMInitialData();
        this.getCustomers(messageInfo);
        // The same message is sent twice: once with type "C" for the credit list and once with "D"
        // for the debit list.
        this.getSBSAAccounts(messageInfo,"C");
        this.getSBSAAccounts(messageInfo,"D");
        // Must come after getCustomers, since it loops over the customer codes that call
        // collected.
        this.getTreasury(messageInfo);
        this.getPreviousMonths(messageInfo);
        this.getUserInfo(messageInfo);
        
        //Finally returns all amalgamated data to Client
        return dtfmInitialData;
    }
   
    protected void getCustomers(MessageInfo messageInfo) throws ResultInErrorException, CallProcessingException {
		SBParams SBParams = new SBParams();
		SBParams.setMessageId("N GET CUSTOMER LIST");
		SBParams.addParam("USER-C", new String(messageInfo.user));
		SBParams.addParam("OPER-ID", SBUtils.formatString(new String(messageInfo.operId), 0, 5));
		SBData SBData = processMessage(SBParams, messageInfo);
		
		if (SBData.hasError()) {
			throw new ResultInErrorException(SBData.getError());

		}
		/*post call processing*/
		enumeration = SBData.elements();
		if (enumeration != null) {
			String strCustomerCode = "";
			String strCustomerName = "";
			
			// Elements arrive as code, name pairs; for example " 00123 " and "north branch" store
			// key "00123" with value "NORTH BRANCH". The name is upper-cased but not trimmed.
			while (enumeration.hasMoreElements()) {
				strCustomerCode = (String)enumeration.nextElement();
				strCustomerName = (String)enumeration.nextElement();
				
				customerInfo.put(strCustomerCode.trim(),strCustomerName.toUpperCase());
			}
		}
		// Set even when the enumeration is null, so the result always holds this instance's map.
		dtfmInitialData.setCustomerList(customerInfo);
	}
    
    protected void getTreasury(MessageInfo messageInfo) throws ResultInErrorException, CallProcessingException {
		// Keys are the trimmed codes from getCustomers; an empty map sends no treasury requests
		// and stores an empty map.
		Set customerList = customerInfo.keySet();
		
		for(Iterator it = customerList.iterator(); it.hasNext(); ) {
			String customerNo = (String)it.next();
			this.getTreasuryAccounts(messageInfo,customerNo.trim());
		}
		dtfmInitialData.setTreasAccountList(TreasAccMap);
	}
    
    
	protected void getTreasuryAccounts(MessageInfo messageInfo,String customerNo) throws ResultInErrorException, CallProcessingException {
		SBParams SBParams = new SBParams();
		SBParams.setMessageId("N GET TREASURY ACCOUNT LIST");
		SBParams.addParam("USER-C", new String(messageInfo.user));
		SBParams.addParam("OPER-ID", SBUtils.formatString(new String(messageInfo.operId), 0, 5));
		SBParams.addParam("CUSTOMER", SBUtils.formatString(new String(customerNo), 0, 9));
		SBData SBData = processMessage(SBParams, messageInfo);
		
		if (SBData.hasError()) {
			throw new ResultInErrorException(SBData.getError());

		}
		/*post call processing*/
		enumeration = SBData.elements();
		// A null enumeration leaves this customer out of TreasAccMap, while a reply with no
		// elements still stores an empty Vector for it.
		if (enumeration != null) {
			String strTreasAcc = "";
			String strAccType = "";
			Vector treasAcc = new Vector();
			
			// Elements come as account number, account type pairs, and each pair becomes one
			// DTFMTreasuryAccount in reply order.
			while (enumeration.hasMoreElements()) {

				strTreasAcc = (String)enumeration.nextElement();
				strAccType = (String)enumeration.nextElement();
				
				DTFMTreasuryAccount treasuryAccount = new DTFMTreasuryAccount(strTreasAcc,strAccType);

				treasAcc.add(treasuryAccount);
			}
			
			TreasAccMap.put(customerNo,treasAcc);
			
		}
		
	}
    
    protected void getSBSAAccounts(MessageInfo messageInfo,String type) throws ResultInErrorException, CallProcessingException {
		SBParams SBParams = new SBParams();
		SBParams.setMessageId("N GET CURRENT ACCOUNT LIST");
		SBParams.addParam("USER-C", new String(messageInfo.user));
		SBParams.addParam("OPER-ID", SBUtils.formatString(new String(messageInfo.operId), 0, 5));
		SBParams.addParam("TYPE", SBUtils.formatString(new String(type), 0, 1));
		// One request is sent per type, with fixed restart and end-of-file values. Neither field
		// is read back, so only the accounts in this single reply are kept.
		SBParams.addParam("RESTART-ACC", SBUtils.formatString(new String("0000000000000"), 0, 13));
		SBParams.addParam("EOF", SBUtils.formatString(new String(" "), 0, 1));
		SBData SBData = processMessage(SBParams, messageInfo);
		
		if (SBData.hasError()) {
			throw new ResultInErrorException(SBData.getError());

		}
		/*post call processing*/
		enumeration = SBData.elements();
		// With a null enumeration no list is set, and the result keeps the empty Vector it was
		// created with.
		if (enumeration != null) {
			String strSBSAAcc = "";
			String strAccName = "";
			String strCurrency = "";
			String strStop = "";
			String strActive = "";
			String strLastPayment = "";
			
			Vector account=null;
			Vector accountList = new Vector();
			
			while (enumeration.hasMoreElements()) {
				// Each account becomes a six-element Vector of trimmed strings: account, name,
				// currency, stop, active, last payment. Twelve elements therefore give two
				// entries.
				account = new Vector();
				strSBSAAcc = ((String)enumeration.nextElement()).trim();
				strAccName = ((String)enumeration.nextElement()).trim();
				strCurrency = ((String)enumeration.nextElement()).trim();
				strStop = ((String)enumeration.nextElement()).trim();
				strActive = ((String)enumeration.nextElement()).trim();
				strLastPayment = ((String)enumeration.nextElement()).trim();
				
				account.add(strSBSAAcc);
				account.add(strAccName);
				account.add(strCurrency);
				account.add(strStop);
				account.add(strActive);
				account.add(strLastPayment);
				
				accountList.add(account);
			}
			if(type=="C")
				dtfmInitialData.setCreditAccountList(accountList);
			else
			   dtfmInitialData.setDebitAccountList(accountList);
		}
		
	}
    
    protected void getPreviousMonths(MessageInfo messageInfo) throws ResultInErrorException, CallProcessingException {
		// Sends no user or operator parameters, unlike the other loaders.
		SBParams SBParams = new SBParams();
		SBParams.setMessageId("N GET MONTH LIST");
		SBData SBData = processMessage(SBParams, messageInfo);
		
		if (SBData.hasError()) {
			throw new ResultInErrorException(SBData.getError());

		}
		/*post call processing*/
		
		enumeration = SBData.elements();
		
		if (enumeration != null) {
			String strMonth03 = "";
			String strMonth06 = "";
			String strMonth09 = "";
			String strMonth12 = "";
			
			Vector prevMonths = new Vector();
			
			// Groups of four month values are flattened into one Vector, so eight elements give a
			// list of eight strings, not two groups.
			while (enumeration.hasMoreElements()) {
				new Vector();
				
				strMonth03 = ((String)enumeration.nextElement()).trim();
				strMonth06 = ((String)enumeration.nextElement()).trim();
				strMonth09 = ((String)enumeration.nextElement()).trim();
				strMonth12 = ((String)enumeration.nextElement()).trim();
				
				prevMonths.add(strMonth03);
				prevMonths.add(strMonth06);
				prevMonths.add(strMonth09);
				prevMonths.add(strMonth12);
				
			}
			
			dtfmInitialData.setPreviousMonths(prevMonths);
			
		}
	}
    
    protected void getUserInfo(MessageInfo messageInfo) throws ResultInErrorException, CallProcessingException {
		SBParams SBParams = new SBParams();
		SBParams.setMessageId("N GET DTFM USER INFO");
		SBParams.addParam("USER-C", new String(messageInfo.user));
		SBParams.addParam("OPER-ID", SBUtils.formatString(new String(messageInfo.operId), 0, 5));
		
		SBData SBData = processMessage(SBParams, messageInfo);
		
		if (SBData.hasError()) {
			throw new ResultInErrorException(SBData.getError());

		}
		/*post call processing*/
		enumeration = SBData.elements();
		// Reads only the first four elements, with no hasMoreElements check, so the reply needs at
		// least four; any further elements are ignored.
		if (enumeration != null) {
			String strUserID = "";
			
			String strFirstName = "";
			String strSurame = "";
			String strUnit = "";
			
			strUserID = (String)enumeration.nextElement();
			strFirstName = (String)enumeration.nextElement();
			strSurame = (String)enumeration.nextElement();
			strUnit = (String)enumeration.nextElement();
			
			userInfo.add(strUserID);
			
			userInfo.add(strFirstName);
			userInfo.add(strSurame);
			userInfo.add(strUnit);
			
			
		}
		// Called even when the enumeration is null; the stored userInfo Vector then stays as it
		// was.
		dtfmInitialData.setUserInfo(userInfo);
	}
}
