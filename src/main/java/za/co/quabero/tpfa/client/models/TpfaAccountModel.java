/*
 * Builds fixed-width request messages for TPFA account operations and sends them through the
 * inherited getData call, or for table lookups through an ORB client directly. Replies become
 * either a TpfaAccountTO or an Object array whose first slot is a status string. Account detail
 * loaded by getClientAccount is kept in returnData, and the agent's account grid from
 * getAgentAccounts is kept in agentAccountData. changeAccount and changeGridData then push one or
 * the other to the registered views through updateViews. changeGridData needs an earlier
 * successful getAgentAccounts call, because it edits that stored grid in place.
 */
package za.co.quabero.tpfa.client.models;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.MissingClientCategoryException;
import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class TpfaAccountModel extends TpfaClientSideModel {
    
    /**
     * Holds both ListView and View registrations in one raw collection; updateViews picks which
     * kind to notify with instanceof checks.
     */
    private Collection views = new ArrayList<>();
    /**
     * Last account loaded by getClientAccount; stays null until a load succeeds, and while null
     * updateViews sends nothing to View instances.
     */
    private TpfaAccountTO returnData = null;
    /**
     * Replaced on every getAgentAccounts call, failed ones included, by a two-slot array: a status
     * ("true" or "Err") and either the row data or an error message.
     */
    private Object[] agentAccountData = null;
    /**
     * True only while changeGridData runs updateViews, which switches notification from View
     * instances to ListView instances.
     */
    private boolean gridChanged;
    
    /**
     * Lists the accounts allocated to an agent. A null agent means the logged-in user, whose code
     * goes in USER-C, while USER and OPER always carry the logged-in user and operator, each
     * trimmed and right-padded to five characters.
     */
    public Object[] getAgentAccounts(String agent) {
        agentAccountData = new Object[]{"", ""};
        SBParams params = new SBParams();
        String user = agent == null ? SBUser.getUser() : agent;
        params.setMessageId("N TPFA LIST ALLOCATED ACCOUNTS");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("USER-C", SBUtils.RPAD(user.trim(), 5, " "));
        params.addParam("SUB-ACNT-N", "000000000");
        params.addParam("EOF", "N");
        SBData sbData = getData(params);
        // On error slot 1 takes the trimmed error text as it is; the "@MF GEN" prefix is not
        // removed in this method.
        if (sbData.hasError()) {
            agentAccountData[0] = "Err";
            sbData.getError().trim();
            agentAccountData[1] = sbData.getError().trim();
            return agentAccountData;
        }
        // An empty reply buffer is reported as "Err" rather than as an empty list, so callers see
        // "true" only when some data came back.
        if (sbData.getDataBuffer().length() == 0) {
            agentAccountData[0] = "Err";
            agentAccountData[1] = "No data found";
        } else {
            agentAccountData[0] = "true";
            // Rows are built from the reply by the inherited helper with a count of ten;
            // changeGridData later reads this slot as a Vector of row Vectors and uses entries 8
            // and 9 of a row.
            agentAccountData[1] = getVectorOfValues(sbData, 10);
        }
        return agentAccountData;
    }
    
    /**
     * Loads one account's detail into returnData without notifying views; changeAccount adds the
     * notification. Errors and an empty reply are thrown, so returnData keeps its previous value
     * when a load fails.
     */
    public void getClientAccount(String accountNo, String agent) throws NoDataException, MissingClientCategoryException, Exception {
        String agentCode = agent == null ? SBUser.getUser() : agent;
        SBParams params = new SBParams();
        params.setMessageId("N TPFA LIST ACCOUNT DETAIL");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("USER-C", SBUtils.RPAD(agentCode.trim(), 5, " "));
        // The account number is left-padded with zeros to nine characters, so "1234" is sent as
        // "000001234".
        params.addParam("SUB-ACNT-N", SBUtils.LPAD(accountNo.trim(), 9, "0"));
        SBData sbData = getData(params);
        if (sbData.hasError()) {
            String err = sbData.getError().trim();
            // "@MF GEN" is seven characters, so substring(7) keeps what follows: "@MF GEN Account
            // locked" becomes " Account locked", leading space kept because the trim ran before
            // the cut.
            if (err.startsWith("@MF GEN")) {
                err = err.substring(7, err.length());
            }
            throw new Exception(err);
        }
        if (sbData.getDataBuffer().length() == 0) {
            throw new NoDataException("No data found");
        }
        // Passes the caller's agent, not agentCode, so a null agent reaches putValuesInTo as null,
        // and that decides whether a missing client category throws.
        returnData = putValuesInTo(sbData, accountNo, agent);
    }
    
    public SBData requestTableData(String tableNo) throws Exception {
        SBParams params = new SBParams();
        params.setMessageId("N TPFA LIST TABLE");
        params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("TABLE-NO", tableNo);
        params.addParam("RESTART-KEY", SBUtils.formatString("", 0, 11));
        params.addParam("EOF", SBUtils.formatString("", 0, 1));
        SBOrbClient sbOrbClient = BebSession.getSBOrbClient(params);
        SBData perfFeeSBData = sbOrbClient.getData(params);
        if (perfFeeSBData.hasError()) {
            throw new Exception(perfFeeSBData.getError());
        }  
        if (perfFeeSBData.getDataBuffer().isEmpty()) {
            throw new NoDataException("No Data");
        }
        return perfFeeSBData;
    }
    
    /**
     * Sends the editable account record for update, each value padded to a fixed width: text
     * right-padded with spaces, numeric identifiers and the birth date left-padded with zeros.
     * Unlike allocateAccount it sends no fee, percentage or SA residential fields.
     */
    public void modifyAccount(TpfaAccountTO account, boolean activeDead, String agent) throws Exception {
        String agentCode = agent == null ? SBUtils.RPAD(SBUser.getUser().trim(), 5, " ") : agent;
        SBParams params = new SBParams();
        params.setMessageId("N TPFA UPDATE ACCOUNT");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("USER-C", SBUtils.RPAD(agentCode.trim(), 5, " "));
        params.addParam("Account No.", SBUtils.LPAD(account.getAccountNumber(), 9, "0"));
        params.addParam("Account Name", SBUtils.RPAD(account.getAccountName(), 30, " "));
        params.addParam("Client Ref.", SBUtils.RPAD(account.getClientRef(), 30, " "));                               
        params.addParam("RSA ID", SBUtils.LPAD(account.getRsaId(), 13, "0"));
        params.addParam("Passport No.", SBUtils.RPAD(account.getPassport(), 10, " ")); 
        params.addParam("Date of Birth", SBUtils.LPAD(account.getBirthDate(), 8, "0"));
        params.addParam("Company Reg. No.", SBUtils.RPAD(account.getCompanyRegNo(), 15, " "));        
        params.addParam("Company Trade Name", SBUtils.RPAD(account.getCompanyTradeName(), 45, " "));
        params.addParam("Trust Deed No.", SBUtils.RPAD(account.getDeedNo(), 10, " "));
        params.addParam("Trust Trade Name", SBUtils.RPAD(account.getTrustTradeName(), 45, " "));
        
        
        // addresses 
        params.addParam("Addr1", SBUtils.RPAD(account.getPostalAddress1(), 35, " "));
        params.addParam("Addr2", SBUtils.RPAD(account.getPostalAddress2(), 35, " "));
        params.addParam("Addr3", SBUtils.RPAD(account.getPostalAddress3(), 35, " "));
        params.addParam("Addr4", SBUtils.RPAD(account.getPostalAddress4(), 35, " "));
        params.addParam("PostCode1", SBUtils.RPAD(account.getPostCode(), 10, " "));
        
        params.addParam("P Addr1", SBUtils.RPAD(account.getPhysicalAddress1(), 35, " "));
        params.addParam("P Addr2", SBUtils.RPAD(account.getPhysicalAddress2(), 35, " "));
        params.addParam("P Addr3", SBUtils.RPAD(account.getPhysicalAddress3(), 35, " "));
        params.addParam("P Addr4", SBUtils.RPAD(account.getPhysicalAddress4(), 35, " "));
        params.addParam("PostCode2", SBUtils.RPAD(account.getPostCode2(), 10, " "));
        
        params.addParam("Email address", SBUtils.RPAD(account.getEmail(), 40, " "));       
        params.addParam("Tax Ref No.", SBUtils.LPAD(account.getTaxRefNo(), 10, "0"));
        params.addParam("Vat Reg No.", SBUtils.RPAD(account.getVatRegNo(), 30, " "));
        params.addParam("Tax Type", SBUtils.RPAD(account.getTaxAct(), 75, " "));
        params.addParam("Specify if Other", SBUtils.RPAD(account.getTaxActOther(), 75, " "));
        params.addParam("Introducer", SBUtils.RPAD(account.getIntroducer(), 30, " "));
        params.addParam("Descriptor", SBUtils.RPAD(account.getDescriptor(), 30, " "));
        params.addParam("Statement Delivery Address", SBUtils.RPAD(account.getStatementDeliverAddress(), 1, " "));
        
        // when set, the client category and name fields are sent blank
        if(!activeDead) {    
            params.addParam("Client Category", SBUtils.RPAD(account.getClientCategory(), 2, " "));
            params.addParam("Initials", SBUtils.RPAD(account.getInitials(), 5, " "));
            params.addParam("First Name", SBUtils.RPAD(account.getFirstName(), 90, " "));    
            params.addParam("Surname", SBUtils.RPAD(account.getSurname(), 30, " ")); 
            params.addParam("Registered Name", SBUtils.RPAD(account.getCompanyRegName(), 45, " ")); 
            params.addParam("Trust Name", SBUtils.RPAD(account.getTrustName(), 30, " ")); 
        } else {
            params.addParam("Client Category", SBUtils.RPAD("", 2, " "));
            params.addParam("Initials", SBUtils.RPAD("", 5, " "));
            params.addParam("First Name", SBUtils.RPAD("", 90, " "));    
            params.addParam("Surname", SBUtils.RPAD("", 30, " ")); 
            params.addParam("Registered Name", SBUtils.RPAD("", 45, " ")); 
            params.addParam("Trust Name", SBUtils.RPAD("", 30, " ")); 
        }
        
        // PIP fields go through formatString with widths 1, 1, 2, 120 and 3 rather than RPAD; the
        // same five fields end the allocateAccount request and the putValuesInTo reply.
        params.addParam("PIP-AUTHORITY", SBUtils.formatString(account.getAuthorityInd(), 0, 1));
        params.addParam("PIP-RELATED-AUTHORITY", SBUtils.formatString(account.getRelatedAuthorityInd(), 0, 1));
        params.addParam("PIP-RELATIONSHIP", SBUtils.formatString(account.getRelationship(), 0, 2));
        params.addParam("PIP-FULL-NAME", SBUtils.formatString(account.getFullName(), 0, 120));
        params.addParam("PIP-TITLE", SBUtils.formatString(account.getTitle(), 0, 3));
        
        // Success returns nothing and changes no stored state, so returnData keeps the values from
        // before the update until the account is loaded again.
        SBData sbData = getData(params);
        if (sbData.hasError()) {
            String err = sbData.getError().trim();
            if (err.startsWith("@MF GEN")) {
                err = err.substring(7, err.length());
            }
            throw new Exception(err);
        }
    }    
    
    /**
     * Reads the account-detail reply strictly in sequence, each nextField call taking the next
     * field, so the builder calls must follow the reply layout exactly; adding or dropping one
     * shifts every later field. The account number and agent come from the caller, not from the
     * reply.
     */
    private TpfaAccountTO putValuesInTo(SBData sbData, String accountNo, String agent) throws MissingClientCategoryException {
        TpfaAccountTOBuilder builder = TpfaAccountTOBuilder
                .of()
                .accountNumber(accountNo)
                .agentCode(agent)
                .accountType(sbData.nextField())
                .accountName(sbData.nextField())
                .clientRef(sbData.nextField())    
                .defaultFee(sbData.nextField())    
                .flatFee(sbData.nextField())
                .fixedPerc(sbData.nextField())   
                .percDiff(sbData.nextField())
                
                .labelVatRegNo(sbData.nextField())
                .taxRefNo(sbData.nextField())
                .vatRegNo(sbData.nextField())
                .taxAct(sbData.nextField())
                .taxActOther(sbData.nextField())
                .introducer(sbData.nextField())
                .descriptor(sbData.nextField())
                .statementDeliverAddress(sbData.nextField())                
                
                .postalAddress1(sbData.nextField())
                .postalAddress2(sbData.nextField())
                .postalAddress3(sbData.nextField())
                .postalAddress4(sbData.nextField())
                .postCode(sbData.nextField())
                
                .physicalAddress1(sbData.nextField())
                .physicalAddress2(sbData.nextField())
                .physicalAddress3(sbData.nextField())
                .physicalAddress4(sbData.nextField())
                .postCode2(sbData.nextField())
                
                .email(sbData.nextField())
                .agentAddress1(sbData.nextField())
                .agentAddress2(sbData.nextField())
                .agentAddress3(sbData.nextField())
                .agentAddress4(sbData.nextField())
                .postCode3(sbData.nextField());
                
                // The client category decides which identity block follows in the reply; only "1",
                // "2" and "3" are accepted as they stand.
                String clientCat = sbData.nextField().trim();
                if (clientCat.trim().equals("1") || clientCat.trim().equals("2") || clientCat.trim().equals("3")) {
                    //do nothing
                } else {
                    // With no agent given, an unknown category stops the load with
                    // MissingClientCategoryException; with an agent the load goes on with category
                    // "-1".
                    if (agent == null) {
                        throw new MissingClientCategoryException("The account you are trying to Modify/View is currently undergoing an update of information for IT3b purposes. Please contact the TPFA Admin team for an update on the IT3b status and further assistance. We apologize for the inconvenience.");
                    }
                    clientCat = "-1";
                }
                builder.clientCategory(clientCat);
                
                // parseInt cannot fail here, because clientCat is by now one of "1", "2", "3" or
                // "-1".
                int clientCategoryAsInt = Integer.parseInt(clientCat);
                // Category 1 reads seven individual fields, 2 reads three company fields and 3
                // reads three trust fields; "-1" matches no case, so no identity fields are read
                // and the next field becomes the first PIP value.
                switch(clientCategoryAsInt) {
                    case 1: builder.rsaId(sbData.nextField())
                            .passport(sbData.nextField())
                            .initials(sbData.nextField())
                            .firstName(sbData.nextField())            
                            .surname(sbData.nextField())   
                            .birthDate(sbData.nextField())  
                            .residentialSA(sbData.nextField());
                        break;
                    case 2: builder.companyRegNo(sbData.nextField())
                            .companyRegName(sbData.nextField())
                            .companyTradeName(sbData.nextField());
                        break;
                	case 3: builder.deedNo(sbData.nextField())
                            .trustName(sbData.nextField())
                            .trustTradeName(sbData.nextField());
                        break;                        
                }
                
                // The five PIP fields follow the identity block, so where they sit in the reply
                // depends on the category branch taken above.
                builder.authorityInd(sbData.nextField())
                .relatedAuthorityInd(sbData.nextField())
                .relationship(sbData.nextField())
                .fullName(sbData.nextField())
                .title(sbData.nextField());
                
                return builder.build();
    }
    
    /**
     * Lists unallocated accounts of one account style. On success slot 1 holds the first eight
     * reply fields and slot 2 every field after them; on error slot 0 is "false", slot 1 the
     * message, and slot 2 stays an empty string.
     */
    public Object[] getUnallocatedAccounts(String accountType) {
        Object result[] = {"","",""};
        SBParams params = new SBParams();
        params.setMessageId("N TPFA LIST UNALLOCATED ACCNTS");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("SUB-ACNT-STYLE-C", accountType);
        params.addParam("SUB-ACNT-N", "000000000");
        params.addParam("EOF", "N");
        SBData sbData = getData(params);
        if (sbData.hasError()) {
            result[0] = "false";
            String err = sbData.getError().trim();
            if (err.startsWith("@MF GEN")) {
                result[1] = err.substring(7, err.length());
            } else {
                result[1] = err;
            }
        } else {
            // No empty-buffer check is made before the eight leading fields are read.
            result[0] = "true";
            Vector vector = new Vector();
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            vector.add( sbData.nextField().trim());
            
            result[1] = vector;  
            Vector vector2 = new Vector();
            // read the remaining fields until the data runs out
            try {
                // The loop has no exit condition and ends only when reading throws; the empty
                // catch turns that into the normal end of the list, and it equally swallows any
                // other exception raised while reading.
                for (int i = 0; ; i ++) {
                    vector2.add(sbData.nextField().toString().trim());
                }
            } catch (Exception e) {
            }
            result[2] = vector2;
        }
        return result;
    }
    
    /**
     * Opens an account from the captured details and reports {"true", message} or {"false",
     * error}. The fee amount and both percentages go through paddAmnt and paddPerc, which throw on
     * text that is neither empty nor numeric.
     */
    public Object[] allocateAccount( TpfaAccountTO account) {
        Object result[] = new Object[2];
        SBParams params = new SBParams();
        params.setMessageId("N TPFA ALLOCATE ACCOUNT");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        params.addParam("Account No.", SBUtils.LPAD(account.getAccountNumber(), 9, "0"));
        params.addParam("Update Type", SBUtils.RPAD(account.getUpdateType(), 1, " "));
          // Account Type is always sent as "000", whatever the account holds.
          params.addParam("Account Type", "000");
        params.addParam("Account Name", SBUtils.RPAD(account.getAccountName(), 30, " "));
        params.addParam("Client Ref.", SBUtils.RPAD(account.getClientRef(), 30, " "));
        params.addParam("Flat Fee", paddAmnt(account.getFlatFee()));
        params.addParam("Fixed Perc", paddPerc(account.getFixedPerc()));
        params.addParam("Perc Difference", paddPerc(account.getPercDiff()));
        // Identity fields for all three client categories are sent whatever the category value is.
        params.addParam("Client Category", SBUtils.RPAD(account.getClientCategory(), 2, " "));
        params.addParam("RSA ID", SBUtils.LPAD(account.getRsaId(), 13, "0"));
        params.addParam("Passport No.", SBUtils.RPAD(account.getPassport(), 10, " ")); 
        params.addParam("Initials", SBUtils.RPAD(account.getInitials(), 5, " "));
        params.addParam("First Name", SBUtils.RPAD(account.getFirstName(), 90, " "));    
        params.addParam("Surname", SBUtils.RPAD(account.getSurname(), 30, " ")); 
        params.addParam("Date of Birth", SBUtils.LPAD(account.getBirthDate(), 8, "0"));
        params.addParam("SA Residential", SBUtils.RPAD(account.getResidentialSA(), 1, " "));
        params.addParam("Company Reg. No.", SBUtils.RPAD(account.getCompanyRegNo(), 15, " "));
        params.addParam("Registered Name", SBUtils.RPAD(account.getCompanyRegName(), 45, " "));
        params.addParam("Company Trade Name", SBUtils.RPAD(account.getCompanyTradeName(), 45, " "));
        params.addParam("Trust Deed No.", SBUtils.RPAD(account.getDeedNo(), 10, " "));
        params.addParam("Trust Name", SBUtils.RPAD(account.getTrustName(), 30, " "));
        params.addParam("Trust Trade Name", SBUtils.RPAD(account.getTrustTradeName(), 45, " "));
        params.addParam("Addr1", SBUtils.RPAD(account.getPostalAddress1(), 35, " "));
        params.addParam("Addr2", SBUtils.RPAD(account.getPostalAddress2(), 35, " "));
        params.addParam("Addr3", SBUtils.RPAD(account.getPostalAddress3(), 35, " "));
        params.addParam("Addr4", SBUtils.RPAD(account.getPostalAddress4(), 35, " "));
        params.addParam("PostCode1", SBUtils.RPAD(account.getPostCode(), 10, " "));
        params.addParam("P Addr1", SBUtils.RPAD(account.getPhysicalAddress1(), 35, " "));
        params.addParam("P Addr2", SBUtils.RPAD(account.getPhysicalAddress2(), 35, " "));
        params.addParam("P Addr3", SBUtils.RPAD(account.getPhysicalAddress3(), 35, " "));
        params.addParam("P Addr4", SBUtils.RPAD(account.getPhysicalAddress4(), 35, " "));
        params.addParam("PostCode2", SBUtils.RPAD(account.getPostCode2(), 10, " "));
        params.addParam("Email address", SBUtils.RPAD(account.getEmail(), 40, " "));
        params.addParam("Tax Ref No.", SBUtils.LPAD(account.getTaxRefNo(), 10, "0"));
        params.addParam("Vat Reg No.", SBUtils.RPAD(account.getVatRegNo(), 30, " "));
        params.addParam("Tax Type", SBUtils.RPAD(account.getTaxAct(), 75, " "));
        params.addParam("Specify if Other", SBUtils.RPAD(account.getTaxActOther(), 75, " "));
        params.addParam("Introducer", SBUtils.RPAD(account.getIntroducer(), 30, " "));
        params.addParam("Descriptor", SBUtils.RPAD(account.getDescriptor(), 30, " "));
        params.addParam("Statement Delivery Address", SBUtils.RPAD(account.getStatementDeliverAddress(), 1, " "));
        
        params.addParam("PIP-AUTHORITY", SBUtils.formatString(account.getAuthorityInd(), 0, 1));
        params.addParam("PIP-RELATED-AUTHORITY", SBUtils.formatString(account.getRelatedAuthorityInd(), 0, 1));
        params.addParam("PIP-RELATIONSHIP", SBUtils.formatString(account.getRelationship(), 0, 2));
        params.addParam("PIP-FULL-NAME", SBUtils.formatString(account.getFullName(), 0, 120));
        params.addParam("PIP-TITLE", SBUtils.formatString(account.getTitle(), 0, 3));
        
        SBData sbData = getData(params);
         if (sbData.hasError()) {
             result[0] = "false";
             String err = sbData.getError().trim();
             if (err.startsWith("@MF GEN")) {
                 result[1] = err.substring(7, err.length());
             } else {
                 result[1] = err;
             }
         } else {
             result[0] = "true";
             result[1] = "account opened successfully";
         }
         return result;
    }

    /**
     * Returns {"true", map} of agent pairs read from the reply, or {"Err", message} on an error or
     * an empty buffer.
     */
    public Object[] getAllAgents(String sortCriteria, String criteria) {
        Object result[] = new Object[2];
        SBParams params = new SBParams();
        params.setMessageId("N TPFA LIST AGENTS");
        params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
        params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
        // USER-C is sent as five spaces, so no single agent is selected.
        params.addParam("USER-C", "     ");
        params.addParam("EOF", "N");
        SBData sbData = getData(params);
        if (sbData.hasError()) {
            result[0] = "Err";
            String err = sbData.getError().trim();
            if (err.startsWith("@MF GEN")) {
                result[1] = err.substring(7, err.length());
            } else {
                result[1] = err;
            }
        } else {
            if (sbData.getDataBuffer().length() == 0) {
                result[0] = "Err";
                result[1] = "No data found";
            } else  {
            	Map map = new LinkedHashMap();
            	// Each pass takes two fields, key then value, while i steps by two against
            	// getSize; LinkedHashMap keeps reply order, and a repeated key replaces its value
            	// but keeps its first position.
            	for (int i = 0; i < sbData.getSize(); i = i + 2) {
            		map.put(sbData.nextField(), sbData.nextField());
            	}
            	result[0] = "true";
            	result[1] = map;
            }
        }
        return result;
    }
    
    /**
     * Asks the mainframe for the system date through the session's ORB client. On
     * MainframeConnectionException it falls back to SBUtils.getCurrentDate, so the caller gets a
     * date either way and cannot tell which source gave it.
     */
    public String getSystemDate() {
        String dateFormatStandard;
    	SBOrbClient sbOrbClient = Session.getSBOrbClient();
    	try {
			dateFormatStandard = SBSystemDateTime.getSystemsDate(sbOrbClient);
		} catch (MainframeConnectionException e) {
			dateFormatStandard = SBUtils.getCurrentDate();
			e.printStackTrace();
		}
    	return dateFormatStandard; 
    }
    
    /**
     * Turns a decimal amount string into a 15-character zero-padded field with no decimal point.
     * An empty string is padded without parsing; null fails on equals, and non-numeric text fails
     * in new Double with NumberFormatException.
     */
    public String paddAmnt(String amnt) {
        String padStr = "";
        if (amnt.equals("")) {
        	padStr = SBUtils.LPAD(amnt, 15, "0");
        } else {
        	// The two-decimal mask is applied before removeDecimalPoint, and the result is then
        	// left-padded with zeros to 15 characters.
        	padStr = SBUtils.LPAD(SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(amnt), "############0.00")),15, "0");
        }
    
    return padStr;
    }
    
    /**
     * Same conversion for percentages, into a five-character field with three fixed decimals; the
     * empty, null and non-numeric cases behave as in paddAmnt.
     */
    public String paddPerc(String percentage) {
        String padStr = "";
        if (percentage.equals("")) {
        	padStr = SBUtils.LPAD(percentage, 5, "0");
        } else {
        	Number percentage2 = new Double(percentage);
        
        // A fixed US number format, so that removeDecimalPoint always receives a decimal point;
        // any grouping still depends on it.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    nf.setMaximumFractionDigits(3);
                    nf.setMinimumFractionDigits(3);
                    // Exactly three fraction digits are written, so 12.5 formats as "12.500"; the
                    // point is then removed and the digits are zero-padded to five characters.
                    padStr = SBUtils.LPAD(SBUtils.removeDecimalPoint(nf.format(percentage2.doubleValue()), 3), 5, "0");
        }
    
    return padStr;
    }
   
    /**
     * Loads the account and then notifies View instances; if the load throws, no update is sent.
     */
    public void changeAccount(String accountNo, String agent) throws NoDataException, MissingClientCategoryException, Exception {
         getClientAccount(accountNo, agent);
         updateViews();
    }
    
    /**
     * Replaces one row of the stored agent grid with values from the edited account and refreshes
     * only ListView instances. The index must be within the stored rows, and slot 1 must hold rows
     * from a successful getAgentAccounts call, or the cast fails.
     */
    public void changeGridData(int index, TpfaAccountTO account) {
        Vector data = (Vector) agentAccountData[1];
        Vector objectAtIndex = (Vector) data.get(index);
        Vector newObjectAtIndex = new Vector(10);
        newObjectAtIndex.add( account.getAccountState());
        newObjectAtIndex.add( account.getAccountNumber());
        newObjectAtIndex.add( account.getAccountName());
        newObjectAtIndex.add( account.getClientRef());
        newObjectAtIndex.add( account.getDescriptor());
        newObjectAtIndex.add( account.getIntroducer());
        newObjectAtIndex.add( account.getIdType());
        newObjectAtIndex.add( account.getIdentifier());
        // Entries 8 and 9 are carried over unchanged from the old row rather than taken from the
        // account, keeping ten entries per row.
        newObjectAtIndex.add(objectAtIndex.get(8));
        newObjectAtIndex.add(objectAtIndex.get(9));
        // Removing and then inserting at the same index keeps the row at its place in the grid.
        data.remove(index);
        data.add(index, newObjectAtIndex);
        // The flag is set only around updateViews so that this refresh goes to ListView instances;
        // it is cleared at once so later refreshes reach View instances again.
        gridChanged = true;
        updateViews();
        gridChanged = false;
    }
    
    
    /**
     * Registering a ListView sends no initial update; it first hears from the model at the next
     * grid change.
     */
    public void registerView(ListView view) {
        views.add(view);
    }

    /**
     * Refreshes straight away, which reaches View instances only if an account has already been
     * loaded, and it reaches every registered View, not just the new one.
     */
    public void registerView(View view) {
        views.add(view);
        updateViews();
    }
    
    /**
     * ListViews get the whole status-and-data array, not only the rows; View instances get the
     * last loaded account.
     */
    private void updateViews() {
        for (Object view : views) {
            if (gridChanged) {
            	if (view instanceof ListView)
            		((ListView)view).update(agentAccountData);
            } else if (returnData != null){
            	if (view instanceof View)
            		((View)view).update(returnData);
            }
        }
    }
    
}
