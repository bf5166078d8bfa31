/*
 * Builds fixed-field messages to a server, sends them, and parses the replies. The messages read
 * and change self-service limits, subsystem definitions, account details, recurring limits and the
 * state of a change request. Each public method takes the same path: generateCommonRequest writes
 * the admin header, the method appends its own fields at fixed widths, getClient().getData sends
 * the request, and hasError is checked before any reply field is read in order through a
 * ResponseReader or an Enumeration. Most calls carry the number of a ChangeRequest obtained with
 * ChangeRequest.getInstance. The maintain and workflow calls write the parsed status back into
 * that same request object, so later calls see the new status. Failures usually go through
 * SBException.showError and come back as null, an empty or partial collection, or false.
 */
package za.co.melnovan.main.selfserv.acctlim.dao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitDuration;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.OwnSubsystemDefinition;
import za.co.melnovan.main.selfserv.acctlim.data.RecurringLimit;
import za.co.melnovan.main.selfserv.acctlim.data.SsvsSubsystemDefinition;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemDefinition;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.melnovan.main.selfserv.acctlim.data.TransactionType;
import za.co.melnovan.main.selfserv.acctlim.data.UserInfo;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * All members are static, so the class holds no per-instance state, and every call goes through
 * the client returned by getClient.
 */
public class LimitsBackend extends Backend
{ /**
    * SOB Transaction names and parameters
    */
    private final static String MSG_ID_GET_REQUEST_NUMBER                  = "N SELFSERV RETRIEVE SUB_SYSTEM SELF-SERVICE REQUEST";
    /**
     * These identifiers are passed to RequestWriter as the message name. Only
     * MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS is compared by generateCommonRequest, to pick the shorter
     * header.
     */
    private final static String MSG_ID_GET_USER_GENERAL_LIMIT              = "N SELFSERV RETRIEVE USER LIMITS";
    private final static String MSG_ID_GET_SUBSYSTEMS                      = "N SELFSERV RETRIEVE SUB-SYSTEM DEFINITIONS";
    /**
     * The linked-accounts reply is read as a raw enumeration of seven strings per account, not
     * through ResponseReader.
     */
    private final static String MSG_ID_GET_LINKED_ACCOUNTS                 = "N SELFSERV RETRIEVE SSVSOWN ACCOUNTS LINKED TO USER PROFILE";
    private final static String MSG_ID_MAINTAIN_SUBSYSTEMS                 = "N SELFSERV MAINTAIN SUB-SYSTEM DEFINITIONS";
    private final static String MSG_ID_RELEASE                             = "N SELFSERV SUB-SYSTEM RELEASE";
    private final static String MSG_ID_VERIFY                              = "N SELFSERV SUB-SYSTEM VERIFY";
    private final static String MSG_ID_AUDIT                               = "N SELFSERV AUDIT LIMIT UPDATE STATUS AFTER PRINT";
    private final static String MSG_ID_HISTORY                             = "N SELFSERV SUB-SYSTEM HISTORY";
    /**
     * The cancel message is the one call that builds its header without generateCommonRequest.
     */
    private final static String MSG_ID_CANCEL                              = "N SELFSERV CANCEL REQUEST";
    /**
     * The validate message carries no request number, only the header and an 11-wide account
     * number.
     */
    private final static String MSG_ID_VALIDATE_ACCOUNT                    = "N SELFSERV VALIDATE SBSA ACCOUNT DETAILS";
    private final static String MSG_ID_GET_ACCOUNT_DETAILS                 = "N SELFSERV RETRIEVE SSVS SPECIFIC ACCOUNT DETAILS";
    private final static String MSG_ID_MAINTAIN_ACCOUNT_DETAILS            = "N SELFSERV MAINTAIN SSVS SPECIFIC ACCOUNT DETAILS";
    private final static String MSG_ID_GET_USER_LIMITS                     = "N SELFSERV RETRIEVE USER SPECIFIC LIMITS";
    private final static String MSG_ID_GET_CREDIT_LIMITS                   = "N SELFSERV RETRIEVE CREDIT SPECIFIC LIMITS";
    private final static String MSG_ID_GET_DEBIT_DAILY_LIMITS              = "N SELFSERV RETRIEVE DEBIT SPECIFIC LIMITS";
    /**
     * The BEFT daily retrieve message also serves NAED queries, with the NAED change request
     * number in the same REQ-NR field.
     */
    private final static String MSG_ID_GET_BEFT_DEBIT_DAILY_LIMITS         = "N SELFSERV RETRIEVE BEFT DAILY SPECIFIC LIMITS";
    private final static String MSG_ID_GET_DEBIT_MONTHLY_LIMITS            = "N SELFSERV RETRIEVE DEBIT MONTHLY SPECIFIC LIMITS";
    private final static String MSG_ID_GET_ACCOUNT_LIMITS                  = "N SELFSERV RETRIEVE ACCOUNT SPECIFIC LIMITS";
    /**
     * The operator limit messages take a request number supplied by the caller, written 21 wide,
     * and not one from a ChangeRequest.
     */
    private final static String MSG_ID_GET_OPERATOR_LIMITS                 = "N SELFSERV RETRIEVE OPERATOR SPECIFIC LIMITS";
    private final static String MSG_ID_MAINTAIN_OPERATOR_LIMITS            = "N SELFSERV MAINTAIN OPERATOR SPECIFIC LIMITS";
    private final static String MSG_ID_MAINTAIN_LIMITS                     = "N SELFSERV MAINTAIN SUB-SYSTEM SPECIFIC LIMITS";
    private final static String MSG_ID_MAINTAIN_ACCOUNT_LIMITS             = "N SELFSERV MAINTAIN OWN ACCOUNTSPECIFIC LIMITS";
    private final static String MSG_ID_MAINTAIN_SSVS_MONTHLY_LIMITS        = "N SELFSERV MAINTAIN SSVS MONTHLY SPECIFIC LIMITS";
    /**
     * maintainLimits uses this identifier for both BEFT and NAED limits.
     */
    private final static String MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS          = "N SELFSERV MAINTAIN BEFT DAILY SPECIFIC LIMIT";
    private final static String MSG_ID_GET_RECURRING_LIMIT                 = "N SELFSERV RETRIEVE SUB-SYSTEM RECURRING LIMITS";
    private final static String MSG_ID_MAINTAIN_RECURRING_LIMIT            = "N SELFSERV MAINTAIN SUB-SYSTEM RECURRING LIMITS";
    
    /**
     * This asks the server for the operator's current request number for the subsystem. It returns
     * null when the subsystem is null or the server reports an error.
     */
    public static ChangeRequest inquireChangeRequest (SubsystemType subsystem, String sliceCode, boolean payOff)
    {
        // The request starts as null, so a null subsystem and an error reply both give null.
        // Unlike most methods here, an error reply is not shown to the user.
        ChangeRequest request = null;
        
        if (subsystem == null)
            return request;
        
        // RQ-TYPE is the change-request prefix joined to the subsystem code in a 10-wide field. A
        // null slice code is sent as an empty 4-wide BEFT-CODE, and payOff is sent as RQ-OPEN.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_REQUEST_NUMBER)
                                                      .writeString("OPERATOR-ID", SBUser.getOperID(), 8)
                                                      .writeString("RQ-TYPE", ChangeRequest.CHANGE_REQUEST_PREFIX + subsystem.getCode(), 10)
                                                      .writeString("BEFT-CODE", (sliceCode == null? "" : sliceCode), 4)
                                                      .writeBoolean("RQ-OPEN", payOff);
        
        SBData data = getClient().getData(writer.getRequest());
        
        // The reply is read only when it has no error. Otherwise the null set above is returned
        // without any message.
        if (! data.hasError()) {
            ResponseReader reader = ResponseReader.getInstance(data);
            
            // The reply order is request number, then expiration date, then the two-string status
            // pair. A status that fails to parse is null, but a ChangeRequest is still built.
            String requestNumber = reader.readString();
            String expirationDate = reader.readString();
            ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(reader);
            
            // The operator ID is taken from SBUser again. The slice code is stored exactly as
            // passed, so a null stays null here even though an empty string was sent.
            request = new ChangeRequest(SBUser.getOperID(), requestNumber, subsystem, sliceCode, expirationDate, status);
        }
        
        return request;
    }
    
    /**
     * Method will generate and return a writer used as request to SOB
     * 
     * @param messageId
     * @return
     */
    private static RequestWriter generateCommonRequest(String messageId)
    {
        // The BEFT daily maintain message takes only the two admin fields. Every other message
        // also carries USER-C, so adding a message here changes its header layout.
        if(messageId.equals(MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS))
        return new RequestWriter(messageId).writeString("ADMIN-USER-C", SBUser.getUser(), 5)
                                           .writeString("ADMIN-C", SBUser.getOperID(), 5);
        
        // The header is ADMIN-USER-C with the user, ADMIN-C with the operator ID and USER-C with
        // the user again, each 5 wide. Callers append their own fields after it, so this header
        // always comes first in the message.
        return new RequestWriter(messageId).writeString("ADMIN-USER-C", SBUser.getUser(), 5)
                                           .writeString("ADMIN-C", SBUser.getOperID(), 5)
                                           .writeString("USER-C", SBUser.getUser(), 5);

      
    }
    

    /**
     * Method will parse and return the status of a change request
     * from the given server data
     * 
     * @param data
     * @return
     */
    private static ChangeRequest.ChangeRequestStatus parseChangeRequestStatus(SBData data)
    {
        // This overload wraps a new reader, so the status pair is read from the very start of the
        // reply. Replies with leading fields, as in audit, must use the reader overload instead.
        return parseChangeRequestStatus(ResponseReader.getInstance(data));
    }
    
    /**
     * The status is read as two consecutive strings. If they are missing or invalid, the error is
     * shown and null is returned, and callers then keep their current status.
     */
    private static ChangeRequest.ChangeRequestStatus parseChangeRequestStatus(ResponseReader reader)
    {
        ChangeRequest.ChangeRequestStatus status = null;
        
        try {
            // Both strings are read in order and passed as the first and second arguments to
            // parse. A reply with fewer than two elements ends in the NoSuchElementException
            // branch.
            status = ChangeRequest.ChangeRequestStatus.parse(reader.readString(), reader.readString());
        } catch (NoSuchElementException e) {
            SBException.showError("Unable to parse 'ChangeRequest.Status' from response");
        } catch (RuntimeException e) {
            // Any other runtime failure, such as from parse itself, shows that exception's own
            // message and not the fixed text above.
            SBException.showError(e.getMessage());
        }
        
        return status;
    }
    
    public static Collection getLinkedAccounts()
    {
        // The status message is set here but not cleared on any path of this method.
        Session.showStatusMsg("Retrieving accounts liked to user profile...");
        Collection accounts = new ArrayList();
        // The request number always comes from the SSVS change request.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_LINKED_ACCOUNTS)
                                                      .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS).getNumber(), 11);

        SBData data = getClient().getData(writer.getRequest());
        
        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            // The raw enumeration is used instead of ResponseReader, so each element is cast to
            // String and trimmed here.
            Enumeration enumerator = data.elements();
            Account account;
            
            try {
                // Each account is seven elements: number, name, type, branch, status, limit and
                // limit date. The last two are read and dropped. The loop ends only when the
                // enumeration runs out, and an account whose fields run out part way is never
                // added.
                while (true) {
                    account = new Account();
                    
                    // The number goes through SBUtils.formatString with 1 and 11, the same call
                    // validateAccount and getAccountDetails make on account numbers.
                    account.setNumber(SBUtils.formatString(((String)enumerator.nextElement()).trim(), 1, 11));
                    account.setName(((String)enumerator.nextElement()).trim());
                    account.setType(((String)enumerator.nextElement()).trim());
                    account.setBranch(((String)enumerator.nextElement()).trim());
                    account.setStatus(((String)enumerator.nextElement()).trim());
                    enumerator.nextElement();//LIMIT
                    enumerator.nextElement();//LIMIT-DATE
                    
                    accounts.add(account);
                }
            } catch (NoSuchElementException e) {
                // Returning from the catch hands back every account completed before the data ran
                // out. With three full accounts and a partial fourth, the result holds three.
                return accounts;
            }                
        }
        
        // This line is reached only after an error reply, so the list is empty then.
        return accounts;
    }

    public static SsvsSubsystemDefinition getSsvsSubsystemDefinition()
    {
        // The cast holds when the reply's subsystem code parses to SSVS. A null result from an
        // error reply passes through the cast unchanged.
        return (SsvsSubsystemDefinition)getSubsystemDefinitions(SubsystemType.SSVS);
    }

    public static OwnSubsystemDefinition getOwnSubsystemDefinition()
    {
        // As above, the cast depends on the reply's code parsing to OWN, and an error reply gives
        // null.
        return (OwnSubsystemDefinition)getSubsystemDefinitions(SubsystemType.OWN);
    }

    /**
     * The SSVS change request number is sent whatever subsystem is asked for.
     */
    private static SubsystemDefinition getSubsystemDefinitions(SubsystemType subsystem)
    {
        // The status message is not cleared afterwards.
        Session.showStatusMsg("Retrieving " + subsystem.getCode() + " sybsystem definition...");
        
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_SUBSYSTEMS)
                                                                              .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS).getNumber(), 11)
                                                                              .writeString("SUB-SYSTEM", subsystem.getCode(), 4);

        // Any server error is shown inside parseSubsystemDefinition, so this method only passes
        // its result on.
        SubsystemDefinition definition = parseSubsystemDefinition(getClient().getData(writer.getRequest()));
        
        return definition;
    }
    
    /**
     * Method will parse the response for a subsystem definition message
     * 
     * @param data should be data from a subsystem definition message
     * @return a subsystem definition if the message/data has no errors, otherwise it returns null
     */
    private static SubsystemDefinition parseSubsystemDefinition(SBData data)
    {
    	if (!data.hasError())
        {
        	SubsystemDefinition definition = null;
        	ResponseReader reader = ResponseReader.getInstance(data);
        	// The subsystem code comes first. It decides which trailing limit block is read after
        	// the release slots.
        	SubsystemType subsystemType = SubsystemType.parse(reader.readString());
        	Object unused = null;
        	String[][] dynamicLinks = new String[9][3];
        	ArrayList releaseLimits = new ArrayList();
        	Limit dailyLimit = null;
        	
        	// The response always holds nine release-limit slots of (level, mandatory, amount). A
        	// slot whose read throws is skipped without notice, so the list can hold fewer than
        	// nine entries.
        	for (int i = 0; i < 9; i++)
        	{
        		// A new Limit is created for each slot, so a slot that fails leaves nothing behind
        		// in the list.
        		Limit thisLimit = new Limit();
        		
        		// All three reads are attempted even after one fails, so a slot is dropped only
        		// after its level, mandatory flag and amount have each been tried.
        		boolean slotValid = true;
        		
        		try
        		{
        			// Level and amount use the NotNull readers, while the trailing limits below
        			// use readLongNumber and readDate.
        			thisLimit.setReleaseLevel(reader.readNumberNotNull());
        		}
        		catch (Exception e)
        		{
        			slotValid = false;
        		}
        		try
        		{
        			thisLimit.setMandatory(reader.readBoolean());
        		}
        		catch (Exception e)
        		{
        			slotValid = false;
        		}
        		try
        		{
        			thisLimit.setAmount(reader.readLongNumberNotNull());
        		}
        		catch (Exception e)
        		{
        			slotValid = false;
        		}
        		// Only fully read slots are added, so indexes shift. If the fourth slot fails, the
        		// list holds eight limits, and the fifth slot's limit sits at index three.
        		// maintainSubsystemDefinitions then sends those eight in slots zero to seven and
        		// pads the last slot.
        		if (slotValid)
        			releaseLimits.add(thisLimit);
                 	    		
        	}
        	        	
        	// After the nine slots, an SSVS response carries credit, debit daily and debit monthly
        	// limits in that order, each as amount then date. Each one that fails to read is left
        	// unset on the definition.
        	if (subsystemType == SubsystemType.SSVS)
        	{
        		// The subclass is created before its optional limits are read, so a definition is
        		// returned even when all three trailing reads fail.
        		SsvsSubsystemDefinition ssvsDefinition = new SsvsSubsystemDefinition();
        		try
        		{
        			Limit creditLimit = new Limit();
        			creditLimit.setAmount(reader.readLongNumber());
        			creditLimit.setEffectiveDate(reader.readDate());
        			ssvsDefinition.setCreditLimit(creditLimit);
        		}
        		catch (Exception e)
        		{
        		}
        		
        		try
        		{
        			Limit ssvsDebitDailyLimit = new Limit();
        			ssvsDebitDailyLimit.setAmount(reader.readLongNumber());
        			ssvsDebitDailyLimit.setEffectiveDate(reader.readDate());
        			ssvsDefinition.setDebitDailyLimit(ssvsDebitDailyLimit);
        		}
        		catch (Exception e)
        		{
        		}
        			
        		try
        		{
        			Limit ssvsDebitMonthlyLimit = new Limit();
        			ssvsDebitMonthlyLimit.setAmount(reader.readLongNumber());
        			ssvsDebitMonthlyLimit.setEffectiveDate(reader.readDate());
        			ssvsDefinition.setDebitMonthlyLimit(ssvsDebitMonthlyLimit);
        		}
        		catch (Exception e)
        		{
        		}
        			        		
        		definition = ssvsDefinition;
        	}
        	else if (subsystemType == SubsystemType.OWN)
        	{
        		// OWN carries a single trailing amount and date pair, stored as the transaction
        		// limit.
        		OwnSubsystemDefinition ownDefinition = new OwnSubsystemDefinition();
        		
        		try
        		{
        			Limit transactionLimit = new Limit();
        			transactionLimit.setAmount(reader.readLongNumber());
        			transactionLimit.setEffectiveDate(reader.readDate());
        			ownDefinition.setTransactionLimit(transactionLimit);
        		}
        		catch (Exception e)
        		{
        		}
        			
        		definition = ownDefinition;
        	}
        	// Release limits are attached only after the subclass is chosen, because the instance
        	// exists only once the subsystem code is known.
        	definition.setReleaseLimits(releaseLimits);
            return definition;
        }
            
        // The error path shows the server's error text and returns null, which the public getters
        // pass to their callers.
        SBException.showError(data.getError());
        return null;
    }

	public static UserInfo getUserInfo()
	{

        // The status message says "market segment", but the reply also supplies the daily limit.
        Session.showStatusMsg("Retrieving customer market segment...");
        
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_USER_GENERAL_LIMIT)
                                                     .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                                                                                                        .getNumber(),
                                                                       11);
        SBData data = getClient().getData(writer.getRequest());
        
        UserInfo userInfo = null;
        
        // The response holds the daily limit as amount then date, followed by the market segment.
        if (! data.hasError()) {
            // These reads are not wrapped in try blocks, unlike those in the definition parser, so
            // any exception from the reader leaves the method.
            userInfo = new UserInfo();
            
            ResponseReader reader = ResponseReader.getInstance(data);
            
            Limit limit = new Limit();
            
            limit.setAmount(reader.readLongNumber());
            limit.setEffectiveDate(reader.readDate());
            
            userInfo.setDailyLimit(limit);
            
            userInfo.setMarketSegment(UserInfo.MarketSegment.parse(reader.readString()));
        } else {
            SBException.showError(data.getError());
        }
        
        // The status message is cleared on both the success and the error path.
        Session.showStatusMsg("");
        return userInfo;
	}

	public static Collection getUserLimits(Date date)
	{
        Session.showStatusMsg("Retrieving user specific limits...");
        
        // The date is written in the monthly format, as in the other limit retrievals except
        // getDebitLimits for the monthly case.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_USER_LIMITS)
                                              .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                                                                                               .getNumber(),
                                                               11)
                                              .writeDate("DATE", date, DATE_FORMAT_MONTHLY);
        
        // parseLimits shows any server error and returns an empty list in that case.
        return parseLimits(getClient().getData(writer.getRequest()));
	}

	public static Collection getDebitLimits(LimitDuration duration, Date date)
	{
        Session.showStatusMsg("Retrieving debit limits...");
        
        // Durations are compared by identity with the LimitDuration constants.
        if (LimitDuration.DAILY == duration) {
        	
            // The daily query writes the date in the monthly format and ends with an EOF flag set
            // to true.
            RequestWriter writer = generateCommonRequest(MSG_ID_GET_DEBIT_DAILY_LIMITS)
                    .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS).getNumber(),11)
                    .writeDate("DATE", date, DATE_FORMAT_MONTHLY)
                    .writeBoolean("EOF", true);
            return parseLimits(getClient().getData(writer.getRequest()));
            
        } else if (LimitDuration.MONTHLY == duration) {
               
            RequestWriter writer = 
            	generateCommonRequest(MSG_ID_GET_DEBIT_MONTHLY_LIMITS).
            		writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                    .getNumber(),11);
            
            // The monthly query sends only the year. With a null date the current year is used, so
            // a date anywhere in year Y sends Y as four digits.
            Calendar cal = Calendar.getInstance();
            
            if(date != null)
            	cal.setTime(date);
            
            // The year is turned into a string by concatenation and written as a 4-wide number
            // field.
            writer.writeNumber("YEAR", ( cal.get(Calendar.YEAR) + ""), 4 );
               
            // The monthly query also ends with EOF set to true, after the year.
            writer.writeBoolean("EOF", true);

        return parseLimits(getClient().getData(writer.getRequest()));
        }
        // Durations other than daily or monthly are not queried; they get an empty list.
        return Collections.EMPTY_LIST;    
	}

	public static Collection getBEFTLimits(LimitType limitType, Date date, String beftCode)
	{
        Session.showStatusMsg("Retrieving BEFT daily specific limits...");
        // Only daily BEFT limits are fetched. Any other duration returns an empty list without a
        // server call.
        if (LimitDuration.DAILY == limitType.getDuration())
        {
            // The BEFT query uses REQ-NR instead of REQUEST-NUMBER, takes its number from the BEFT
            // change request, and ends with the transaction type's debit or credit code.
            RequestWriter writer = generateCommonRequest(MSG_ID_GET_BEFT_DEBIT_DAILY_LIMITS)
            .writeString("REQ-NR",  ChangeRequest.getInstance(SubsystemType.BEFT).getNumber(),11)
            .writeNumber("BEFT-CODE", beftCode)
             .writeDate("DATE", date, DATE_FORMAT_MONTHLY)
            .writeString("DR-CR-IND", limitType.getTransactionType().getCode());
            
            return parseLimits(getClient().getData(writer.getRequest()));
        }
		
        return Collections.EMPTY_LIST;    
	}
	
	public static Collection getNAEDLimits(LimitType limitType, Date date, String naedCode)
	{
		Session.showStatusMsg("Retrieving NAED  daily specific limits...");
		// A NAED type that is not daily returns an empty list without a server call, the same as
		// BEFT.
		if (LimitDuration.DAILY == limitType.getDuration())
		{
			// NAED reuses the BEFT daily message and field names. Only the change request it reads
			// its number from differs.
			RequestWriter writer = generateCommonRequest(MSG_ID_GET_BEFT_DEBIT_DAILY_LIMITS)
			.writeString("REQ-NR",  ChangeRequest.getInstance(SubsystemType.NAED ).getNumber(),11)
			.writeNumber("BEFT-CODE", naedCode)
			.writeDate("DATE", date, DATE_FORMAT_MONTHLY)
			.writeString("DR-CR-IND", limitType.getTransactionType().getCode());

                
			return parseLimits(getClient().getData(writer.getRequest()));
		}
		return Collections.EMPTY_LIST;
	}

	public static Collection getCreditLimits(SubsystemType subsystem, Date date)
	{
        Session.showStatusMsg("Retrieving credit specific limits...");
        
        // The subsystem argument only fills SUB-SYSTEM. The request number always comes from the
        // SSVS change request.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_CREDIT_LIMITS)
                                              .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                                                                                               .getNumber(),
                                                               11)
                                              .writeString("SUB-SYSTEM", subsystem.getCode(), 4)
                                              .writeDate("DATE", date, DATE_FORMAT_MONTHLY);
        
        return parseLimits(getClient().getData(writer.getRequest()));
	}

	public static boolean maintainLimits(LimitType limitType, Limit limit, String beftCode)
	{
        Session.showStatusMsg("Maintain specific limits...");
        
        // getInstance is called with true here, as in every maintain method that uses a
        // ChangeRequest. The workflow and read calls use the one-argument form.
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS, true);
        
        	// One current date is the fallback for every branch that meets a limit with no
        	// effective date.
        	Date currentDate = new Date();
        	String messageId = MSG_ID_MAINTAIN_LIMITS;
        	// The writer starts with the full three-field header. Most branches only swap the
        	// message ID, but BEFT and NAED replace the writer entirely.
        	RequestWriter writer = generateCommonRequest(MSG_ID_MAINTAIN_LIMITS);
        	
        	// The SSVS monthly type is tested before the subsystem checks, so it always takes the
        	// monthly message, whatever its subsystem.
        	if (limitType.equals(LimitType.SSVS_DEBIT_MONTHLY_LIMIT)) {
        		messageId = MSG_ID_MAINTAIN_SSVS_MONTHLY_LIMITS;
        		// setMessageId keeps the header already written and changes only the message name.
        		writer.setMessageId(messageId);
        		
        		writer
					.writeString("REQUEST-NUMBER", request.getNumber(), 11)
					.writeString("ACTION", Action.UPDATE.getCode())
            	    .writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_MONTHLY) 
                	.writeNumber("LIMIT", limit.getAmount(), 15);
				
        	}else if(SubsystemType.BEFT.equals(limitType.getSubSystemType())){
        		
        		// BEFT limits are tied to their own change request, keyed by the BEFT code,
        		// instead of the SSVS request fetched above. That is the request whose status is
        		// updated afterwards.
        		request = 
        			ChangeRequest.getInstance(SubsystemType.BEFT, beftCode, true);
        		
        		// The writer is rebuilt because the BEFT message uses a shorter header without
        		// USER-C.
        		writer = generateCommonRequest(MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS);
        		messageId = MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS;
        		writer.setMessageId(messageId);
        		
        		// For a non-daily BEFT type, only the header is sent, with no limit fields.
        		if (LimitDuration.DAILY.equals(limitType.getDuration())) {
            
					writer
						.writeString("REQ-NR", request.getNumber(), 11)
						.writeNumber("BEFT-CODE", beftCode.trim(), 4)
						.writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_DAILY)
						.writeString("DR-CR-IND", limitType.getTransactionType().getCode())
               			.writeNumber("LIMIT", limit.getAmount(), 15);
        		}
        	}else if(SubsystemType.NAED.equals(limitType.getSubSystemType())){
        		
        		// NAED goes through the same message and field names as BEFT. It differs only in
        		// the change request it uses, which is keyed by the same code argument.
        		request = 
        			ChangeRequest.getInstance(SubsystemType.NAED, beftCode, true);
        		
        		writer = generateCommonRequest(MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS);
        		messageId = MSG_ID_MAINTAIN_BEFT_DAILY_LIMITS;
        		writer.setMessageId(messageId);
        		
        		if (LimitDuration.DAILY.equals(limitType.getDuration())) {
            
					writer
						.writeString("REQ-NR", request.getNumber(), 11)
						.writeNumber("BEFT-CODE", beftCode.trim(), 4)
						.writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_DAILY)
						.writeString("DR-CR-IND", limitType.getTransactionType().getCode())
               			.writeNumber("LIMIT", limit.getAmount(), 15);
        		}
        	}else if (LimitType.ACCOUNT_TRANSFER_LIMIT.equals(limitType)) {
        		// The account number comes from the type's additional information. Without it the
        		// method returns false before anything is sent.
        		String accountNumber = 
        			LimitType.AdditionalInformationHelper.retriveAdditionalInfoAsString(limitType, "AccountNumber");
        		
        		// This check runs before any send, so the request status stays as it was.
        		if (accountNumber == null) {
        			return false;
        		}
        		
        		messageId = MSG_ID_MAINTAIN_ACCOUNT_LIMITS;
         		writer.setMessageId(messageId);
         		
         		writer
					.writeString("REQUEST-NUMBER", request.getNumber(), 11)
					.writeString("SUB-SYSTEM", SubsystemType.OWN.getCode(), 4)
					.writeNumber("ACCOUNT-NUMBER", accountNumber, 11)
					.writeString("ACTION", Action.UPDATE.getCode(), 3)
					.writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_DAILY)
					.writeNumber("LIMIT", limit.getAmount(), 15);
        	} else if (LimitType.USER_DAILY_LIMIT.equals(limitType)) 
            {
                // User daily limits can only be read. Asking to change one fails loudly instead of
                // returning false.
                throw new IllegalStateException("User Specific Daily Limits cannnot be changed");
            } else {
          	    // Every type not matched above lands here. It writes the type's own subsystem code
          	    // and puts DR-CR-IND last, after the limit.
          	    messageId = MSG_ID_MAINTAIN_LIMITS;
          	    writer.setMessageId(messageId);
       	
          	    writer
					.writeString("REQUEST-NUMBER", request.getNumber(), 11)
					.writeString("SUB-SYSTEM", limitType.getSubSystemType().getCode(), 4)
					.writeString("ACTION", Action.UPDATE.getCode(), 3)
					.writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_DAILY)
					.writeNumber("LIMIT", limit.getAmount(), 15)
					.writeString("DR-CR-IND", limitType.getTransactionType().getCode());
        	}  
        	// This is the single send for all branches. The early false return and the exception
        	// above both skip it.
        	SBData data = getClient().getData(writer.getRequest());
       	
        	if (data.hasError()) {
        		// On an error reply, the change request's status is left untouched.
        		SBException.showError(data.getError());
    	
        		return false;
        	}
       	
        	// A status that cannot be parsed leaves the request's previous status in place, but
        	// the call still counts as successful.
        	ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
       	
        	if (status != null) {
        		request.setStatus(status);
        	}
        
	    // True means only that the server reported no error.
	    return true;
	}

        /**
         * The request number here is passed in by the caller and written 21 wide, unlike the
         * 11-wide numbers taken from a ChangeRequest elsewhere. No status is read back.
         */
        public static boolean maintainOperatorLimits (LimitType limitType, Limit limit, String operatorNumber, String requestNumber)
    {
        // No ChangeRequest is involved, so no status is read from the reply or stored.
        Session.showStatusMsg("Maintain operator specific limits...");
        
        Date currentDate = new Date();
        String messageId = MSG_ID_MAINTAIN_OPERATOR_LIMITS;
        RequestWriter writer = generateCommonRequest(messageId);

        // ACTION is written with the writeString overload that takes no width. Here SUB-SYSTEM and
        // DR-CR-IND come from the limit type.
        writer
                    .writeString("REQUEST-NUMBER", requestNumber, 21)
                    .writeString("SUB-SYSTEM", limitType.getSubSystemType().getCode(), 4)
                    .writeString("OPERATOR", operatorNumber, 5)
                    .writeString("ACTION", Action.UPDATE.getCode())
                    .writeDate("DATE", (limit.getEffectiveDate() == null ? currentDate : limit.getEffectiveDate()), DATE_FORMAT_DAILY)
                    .writeNumber("LIMIT", limit.getAmount(), 15)
                    .writeString("DR-CR-IND", limitType.getTransactionType().getCode());

        SBData data = getClient().getData(writer.getRequest());

        // An error reply is shown and gives false. Any reply without an error gives true, whatever
        // it contains.
        if (data.hasError()) {
            SBException.showError(data.getError());

            return false;
        }
        
        return true;
    }

	public static Collection getAccountSpecificLimits(String accountNumber,  Date date)
	{
        Session.showStatusMsg("Retrieve account specific limits...");
        
        // The account number is trimmed before it is written 11 wide, and the request number comes
        // from the SSVS change request.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_ACCOUNT_LIMITS)
                                              .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                                                                                               .getNumber(),
                                                               11)
                                              .writeNumber("ACCOUNT-NUMBER", accountNumber.trim(), 11)
                                              .writeDate("DATE", date, DATE_FORMAT_MONTHLY);

        return parseLimits(getClient().getData(writer.getRequest()));
	}

	public static Collection getOperatorSpecificLimits(String operatorNumber, LimitType limitType, String requestNumber, Date date)
	{
        Session.showStatusMsg("Retrieve operator specific limits...");
        
        // The caller's request and operator numbers are trimmed and written 21 and 5 wide,
        // matching maintainOperatorLimits.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_OPERATOR_LIMITS)
                                              .writeString("REQUEST-NUMBER", requestNumber.trim(), 21)
                                              .writeString("SUB-SYSTEM", limitType.getSubSystemType().getCode(), 4)
                                              .writeString("OPERATOR", operatorNumber.trim(), 5)
                                              .writeDate("DATE", date, DATE_FORMAT_MONTHLY);

        return parseLimits(getClient().getData(writer.getRequest()));
	}

	/**
	 * Reads limits (date, amount, used) from the response until no more data is left
	 * 
	 * @param data
	 */
	private static final Collection parseLimits(SBData data)
	{
        // Each limit takes three values from the reply in turn: effective date, amount and used
        // amount.
        Collection limits = new ArrayList();

        if (! data.hasError()) {
            ResponseReader reader = ResponseReader.getInstance(data);
            
            // The flag is set once reading must stop. That happens either because the data ran out
            // or because a value could not be read.
            boolean hasMoreData  = false;
            // The inner loop reads up to two limits per pass, and the outer loop repeats until the
            // flag is set. The pairing does not change the result: with five limits, passes one
            // and two read four, and pass three reads the fifth and then stops when the next read
            // finds no data.
            int columnCount = 2;
            for (;!hasMoreData;) {
            	for(int i =0; i< columnCount && !hasMoreData; i++){
            		try {
	            		Limit limit = new Limit();
	            		
	            		// If the date reads but a later value fails, that partial Limit is
	            		// dropped, because add is reached only after all three reads succeed.
	            		limit.setEffectiveDate(reader.readDateNotNull());
	            		limit.setAmount(reader.readLongNumberNotNull());
	            		limit.setUsed(reader.readLongNumberNotNull());
	            		
	            		limits.add(limit);
            		} catch (NoSuchElementException e) {
            			// The break leaves only the inner loop. Setting the flag is what stops the
            			// outer loop.
            			hasMoreData = true;
            			
            			break;
            		} catch (Throwable e) {
            			hasMoreData  = true;
            		
            			// A failure other than running out of data shows its message, and the
            			// limits read before it are still returned.
            			SBException.showError(e.getMessage());
            		}
            	}
            }
        } else {
            SBException.showError(data.getError());
        }
        
        // The result is empty on an error reply and otherwise holds every complete limit read.
        return limits;
	}

	public static Account validateAccount(String accountNumber)
	{
        Session.showStatusMsg("Validate account " + accountNumber + "...");
        
        // No request number is sent. The account number is trimmed and written 11 wide.
        RequestWriter writer = generateCommonRequest(MSG_ID_VALIDATE_ACCOUNT)
                                                             .writeNumber("ACCOUNT-NUMBER", accountNumber.trim(), 11);

        SBData data = getClient().getData(writer.getRequest());
        
    	Account account = null;
    	
        if (! data.hasError()) {
        	ResponseReader reader = ResponseReader.getInstance(data);
        	
        	account = new Account();

        	// The validate response starts with a flag and has an extra field between name and
        	// type. Both are read only to move past them.
        	reader.readBoolean();
        	// The number goes through the same SBUtils.formatString call used for linked accounts.
        	account.setNumber(SBUtils.formatString(reader.readString(), 1, 11));
			account.setBranch(reader.readString());
			account.setName(reader.readString());
			reader.readString();
			account.setType(reader.readString());
        } else {
        	SBException.showError(data.getError());
        }
        
        // The status message is cleared whether or not validation succeeded.
        Session.showStatusMsg("");
        
        return account;
	}

	public static Account getAccountDetails(String accountNumber)
	{
		SBData data;
        
		// Unlike validateAccount, this method does not clear the status message afterwards.
		Session.showStatusMsg("Retrieving " + accountNumber + " account details ...");
        
        Account account = null;
        
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_ACCOUNT_DETAILS)
                                                              .writeString("REQUEST-NUMBER", ChangeRequest.getInstance(SubsystemType.SSVS)
                                                                                                               .getNumber(),
                                                                                11)
                                                              .writeNumber("ACCOUNT-NUMBER", accountNumber.trim(), 11);
        
        data = getClient().getData(writer.getRequest());
        
        if (! data.hasError()) {
        	ResponseReader reader = ResponseReader.getInstance(data);
        	
        	account = new Account();
        	
        	// Fields arrive in this order: account, branch, name, type, then the SSVS block, then
        	// the OWN block, and finally the daily limit as amount then date.
        	account.setNumber(SBUtils.formatString(reader.readString(), 1, 11));
			account.setBranch(reader.readString());
			account.setName(reader.readString());
			account.setType(reader.readString());

			// Each allowed transaction type is read as a string and turned into a TransactionType
			// with parse.
			account.setSsvsAllowedTransactionType(TransactionType.parse(reader.readString()));
			account.setSsvsBatchLimit(reader.readLongNumber());
			account.setSsvsCreditLimit(reader.readLongNumber());
			account.setSsvsDebitLimit(reader.readLongNumber());
			account.setSsvsShortName(reader.readString());
			
			account.setOwnAllowedTransactionType(TransactionType.parse(reader.readString()));
			account.setOwnBatchLimit(reader.readLongNumber());
			account.setOwnCreditLimit(reader.readLongNumber());
			
			Limit limit = new Limit();
			
			// The daily limit comes as amount then date, the same layout used in getUserInfo.
			limit.setAmount(reader.readLongNumber());
			limit.setEffectiveDate(reader.readDate());

			account.setDailyLimit(limit);
        } else {
        	SBException.showError(data.getError());
        }
        
        return account;
	}
        
        public static boolean addAccountDetails (Account account)
        {
            // These three wrappers differ only in the action code sent: ADD, MOD or DEL.
            return maintainAccountDetails (account, Action.ADD);
        }
        
        public static boolean updateAccountDetails (Account account)
        {
            return maintainAccountDetails (account, Action.UPDATE);
        }
        
        public static boolean deleteAccountDetails (Account account)
        {
            return maintainAccountDetails (account, Action.DELETE);
        }

        public static boolean maintainSubsystemDefinitions (SubsystemDefinition definition)
        {
	        Session.showStatusMsg("Maintain " + definition.getSubsystemType().getCode() + " subsystem definition ...");
                
	        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS, true);
                
	        // ACTION is always UPDATE, and REL-CHANGE is always true, so release slots are sent
	        // even when none of them changed.
	        RequestWriter writer = generateCommonRequest(MSG_ID_MAINTAIN_SUBSYSTEMS)
							.writeString("REQUEST-NUMBER", request.getNumber(), 11)
	                                                .writeString("ACTION", Action.UPDATE.getCode(), 3)
	                                                .writeString("SUB-SYSTEM-C", definition.getSubsystemType().getCode(), 4)
	                                                .writeBoolean("REL-CHANGE", true);
	
	        // The list is copied so that reading by index never touches the definition's own
	        // collection.
	        List releaseLimits = new ArrayList(definition.getReleaseLimits());
	        
	        // One default Limit is shared for padding and fallbacks. It is only read here, never
	        // changed.
	        Limit defaultLimit = new Limit();

			// The message always carries exactly nine release slots. Missing entries are padded
			// with an empty Limit, so a definition with three limits sends three real slots and
			// six defaults.
			for(int i = 0; i < 9; i++) {
				Limit limit;
		
				try {
					// The padding relies on IndexOutOfBoundsException. A list with more than nine
					// entries sends only the first nine.
					limit = (Limit)releaseLimits.get(i);
				} catch(IndexOutOfBoundsException e) {
					limit = defaultLimit;
				}
		
				// The loop index is added to each field name, giving REL-LEVEL0 to REL-LEVEL8 and
				// the same for MANDATORY and REL-LIMIT. The release level is written with width 0.
				writer.writeNumber("REL-LEVEL" + i, limit.getReleaseLevel(), 0);
				writer.writeBoolean("MANDATORY" + i, limit.isMandatory());
				writer.writeNumber("REL-LIMIT" + i, limit.getAmount(), 15);
			}
	        
	        // These start from the empty default limit. A subsystem with no matching value
	        // therefore still writes all three limit and date pairs.
	        Limit creditLimit = defaultLimit;
	        Limit debitDailyLimit  = defaultLimit;
	        Limit debitMonthlyLimit = defaultLimit;
	        
	        if (definition instanceof SsvsSubsystemDefinition) {
	        	SsvsSubsystemDefinition ssvsDefinition = (SsvsSubsystemDefinition) definition;
	        	
	        	// For SSVS, all three limits come from the definition and replace the defaults.
	        	creditLimit = ssvsDefinition.getCreditLimit();
	        	debitDailyLimit = ssvsDefinition.getDebitDailyLimit();
	        	debitMonthlyLimit = ssvsDefinition.getDebitMonthlyLimit();
	        } else if (definition instanceof OwnSubsystemDefinition) {
	        	OwnSubsystemDefinition ownDefinition = (OwnSubsystemDefinition) definition;
	        	
	        	// For OWN, the transaction limit is sent in the credit-limit position. The debit
	        	// fields keep the default.
	        	creditLimit = ownDefinition.getTransactionLimit();
	        }
	        
	        // The three EFFECT-DATE fields share one name and are told apart only by their
	        // position after each amount, so this order must be kept. The monthly date uses the
	        // monthly format; the other two use the daily format.
	        writer
	        	.writeBoolean("LIM-CHANGE", true)
	        	.writeNumber("CR-LIMIT", creditLimit.getAmount())
                .writeDate("EFFECT-DATE", creditLimit.getEffectiveDate(), DATE_FORMAT_DAILY)
                .writeNumber("DR-LIMIT", debitDailyLimit.getAmount())
                .writeDate("EFFECT-DATE", debitDailyLimit.getEffectiveDate(), DATE_FORMAT_DAILY)
                .writeNumber("DR-MONTH-LIMIT", debitMonthlyLimit.getAmount())
	                .writeDate("EFFECT-DATE", debitMonthlyLimit.getEffectiveDate(), DATE_FORMAT_MONTHLY);
	        
	        // The definition is sent in one request, with no separate call for the release slots
	        // and the limits.
	        SBData data = getClient().getData(writer.getRequest());
	
	        if (data.hasError()) {
	            SBException.showError(data.getError());
		
	            return false;
	        }
	
		// The status is read from the start of the reply, as in verify and release.
		ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
	
	        if (status != null)
	            request.setStatus(status);

                return true;
	}
	
    private static boolean maintainAccountDetails(Account account, Action action)
    {
        // The status text includes the action code and the account number.
        Session.showStatusMsg("Maintain [" + action.getCode() + "] " + account.getNumber() + " account details ...");
        
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS, true);
        
        // Every field comes from the account. Both allowed-type getters are dereferenced for their
        // codes, and the limits are written with the writeNumber overload that takes no width.
        RequestWriter writer = generateCommonRequest(MSG_ID_MAINTAIN_ACCOUNT_DETAILS)
        										   .writeString("REQUEST-NUMBER", request.getNumber(), 11)
                                                   .writeString("ACTION", action.getCode(), 3)
                                                   .writeNumber("ACCOUNT-NUMBER", account.getNumber(), 11)
                                                   .writeString("ACCOUNT-NAME", account.getName(), 30)
                                                   .writeString("SSVS-ALLOW-I", account.getSsvsAllowedTransactionType().getCode())
                                                   .writeNumber("SSVS-BATCH-LIMIT", account.getSsvsBatchLimit())
                                                   .writeNumber("SSVS-CR-TRANS-LIM", account.getSsvsCreditLimit())
                                                   .writeNumber("SSVS-DR-TRANS-LIM", account.getSsvsDebitLimit())
                                                   .writeString("SHORT-NAME", account.getSsvsShortName(), 10)
                                                   .writeString("OWN-ALLOW-I", account.getOwnAllowedTransactionType().getCode())
                                                   .writeNumber("OWN-BATCH-LIMIT", account.getOwnBatchLimit())
                                                   .writeNumber("OWN-CR-TRANS-LIM", account.getOwnCreditLimit());

        // An account with no daily limit is sent a zero limit dated today.
        BigDecimal dailyLimitAmount = new BigDecimal(0);
        Date effectiveDate = new Date();
        
        if (account.getDailyLimit() != null) {
        	dailyLimitAmount = account.getDailyLimit().getAmount();
        	// Amount and date are both taken from the account's limit, so a limit with a null
        	// effective date passes that null on.
        	effectiveDate = account.getDailyLimit().getEffectiveDate();
        }
        
        writer            
            .writeNumber("ACNT-LIMIT", dailyLimitAmount)
			.writeDate("LIMIT-DATE", effectiveDate, DATE_FORMAT_DAILY);
        
        boolean hasError = false;
        // The request is sent only after the daily limit pair has been added, so the pair is
        // always the last two fields.
        SBData data = getClient().getData(writer.getRequest());

        // The assignment records the error state, and the early return below makes the later
        // negation always true.
        if (hasError = data.hasError()) {
        	SBException.showError(data.getError());
	
        	return false;
        }
        
        ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
        
        if (status != null) {
        	// A status that fails to parse leaves the request's status as it was, and the method
        	// still returns true.
        	request.setStatus(status);
        }
        
		// The status message is cleared only on the success path. The error path returns before
		// reaching this line.
		Session.showStatusMsg("");

        return (! hasError);
    }

    public static RecurringLimit getRecurringLimit (LimitType limitType)
    {
        Session.showStatusMsg("Retrieve " + limitType.getSubSystemType().getCode() + " recurring limits ...");
        
        // The change request is chosen by the limit type's own subsystem, not fixed to SSVS, and
        // uses the one-argument getInstance.
        ChangeRequest request = ChangeRequest.getInstance(limitType.getSubSystemType());
        
        RecurringLimit recurringLimit = null;
        
        // The query is keyed by request number, subsystem code and the transaction type's debit or
        // credit code.
        RequestWriter writer = generateCommonRequest(MSG_ID_GET_RECURRING_LIMIT)
                                                             .writeString("REQUEST-NUMBER", request.getNumber(), 11)
                                                             .writeString("SUB-SYSTEM", limitType.getSubSystemType().getCode(), 4)
                                                             .writeString("DR-CR-IND", limitType.getTransactionType().getCode());
        
        SBData data = getClient().getData(writer.getRequest());

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);
            
            recurringLimit = new RecurringLimit();
            recurringLimit.setLimitType(limitType);
            
            // Two leading fields are skipped. If the response ends there, the returned limit has
            // only its type set.
            try {
                reader.readString();
                reader.readString();
            } catch (NoSuchElementException e) {
                return recurringLimit;
            }

            // The reads after the skipped fields are not guarded, so any exception from the reader
            // leaves the method.
            recurringLimit.setAmount(reader.readLongNumberNotNull());
            recurringLimit.setEffectiveFrom(reader.readDateNotNull());
            recurringLimit.setEffectiveTo(reader.readDateNotNull());
            // Month day and week day use readNumber, while the amount and both dates use the
            // NotNull readers.
            recurringLimit.setMonthDay(reader.readNumber());
            
            // The first and last business-day flags are applied independently, so both can end up
            // set.
            if (reader.readBoolean()) {
            	recurringLimit.setFirstMonthBusinessDay();
            }
            
            if (reader.readBoolean()) {
            	recurringLimit.setLastMonthBusinessDay();
            }
            
            // Week day is the last field, read after both business-day flags.
            recurringLimit.setWeekDay(reader.readNumber());
        }
        
        return recurringLimit;
    }
    
    public static boolean maintainRecurringLimit (RecurringLimit recurringLimit)
    {
        Session.showStatusMsg("Maintain recurring limits ...");
        
        boolean hasError = false;
        
        // A null limit sends nothing and returns false, the same as a failed call.
        if (recurringLimit == null)
            return hasError;
        
        // As with getRecurringLimit, the change request comes from the limit type's subsystem,
        // here in the two-argument form.
        ChangeRequest request = ChangeRequest.getInstance(recurringLimit.getLimitType().getSubSystemType(), true);
        
        RequestWriter writer = generateCommonRequest(MSG_ID_MAINTAIN_RECURRING_LIMIT)
                                                              .writeString("REQUEST-NUMBER", request.getNumber(), 11)
                                                              .writeString("SUB-SYSTEM", recurringLimit.getLimitType().getSubSystemType().getCode(), 4)
                                                              .writeString("DR-CR-IND", recurringLimit.getLimitType().getTransactionType().getCode())
                                                              .writeNumber("LIMIT-AMT", recurringLimit.getAmount())
                                                              .writeDate("FROM-DATE", recurringLimit.getEffectiveFrom(), DATE_FORMAT_DAILY)
                                                              .writeDate("FROM-TO", recurringLimit.getEffectiveTo(), DATE_FORMAT_DAILY)
                                                              .writeNumber("DAY-MONTH", recurringLimit.getMonthDay(), 2)
                                                              .writeBoolean("FIRST-DAY", recurringLimit.isFirstMonthBusinessDay())
                                                              .writeBoolean("LAST-DAY", recurringLimit.isLastMonthBusinessDay())
                                                              .writeNumber("WEEK-DAY", recurringLimit.getWeekDay(), 1);
        
        SBData data = getClient().getData(writer.getRequest());
        
        // The status is parsed only when the reply has no error, and the return value is the
        // inverse of the recorded error flag.
        if (hasError = data.hasError()) {
            SBException.showError(data.getError());
        } else {
    		ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
    		
    		if (status != null)
    			request.setStatus(status);
        }
        
        return (! hasError);
    }
	
	public static final boolean audit()
	{
        Session.showStatusMsg("Audit request...");
        
        // Audit, verify, release and cancel all act on the SSVS change request.
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS);
        
        // REQUEST-TYPE is built the same way as RQ-TYPE in inquireChangeRequest, from the
        // request's own subsystem code.
        RequestWriter writer = generateCommonRequest(MSG_ID_AUDIT)
                                                    .writeString("REQUEST-NUMBER", request.getNumber(), 11)
                                                    .writeString("REQUEST-TYPE", ChangeRequest.CHANGE_REQUEST_PREFIX + request.getSubsystem().getCode(), 10);
        
        SBData data = getClient().getData(writer.getRequest());
        
        boolean hasError = false;
        
        if (hasError = data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);
            
            // The audit response has two leading fields before the status pair, which are skipped
            // here.
            reader.readString();
            reader.readString();
            
            // The reader overload is used here because the status pair comes after the two fields
            // already read.
            ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(reader);
            
            if (status != null)
            	request.setStatus(status);
        }
        
		return (! hasError);
	}

	public static final boolean verify()
	{
        Session.showStatusMsg("Verify request...");
        
        // Verify and release differ only in the message identifier. Both read the status from the
        // start of the reply.
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS);
        
        RequestWriter writer = generateCommonRequest(MSG_ID_VERIFY)
                                                    .writeString("REQUEST-NUMBER", request.getNumber(), 11);
        
        SBData data = getClient().getData(writer.getRequest());
        
        boolean hasError = false;
        
        if (hasError = data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
            
            // A null status from a bad pair keeps the old status, while the method still returns
            // true.
            if (status != null)
                request.setStatus(status);
        }

		return (! hasError);
	}
	
	public static final boolean release()
	{
        Session.showStatusMsg("Release request...");
        
        // The release call has the same shape as verify, including how the status is read back.
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS);
        
        RequestWriter writer = generateCommonRequest(MSG_ID_RELEASE)
                                                    .writeString("REQUEST-NUMBER", request.getNumber(), 11);
        
        SBData data = getClient().getData(writer.getRequest());
        
        boolean hasError = false;
        
        if (hasError = data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
            
            if (status != null)
                request.setStatus(status);
        }

		return (! hasError);
	}
	
	public static final boolean cancel()
	{
        Session.showStatusMsg("Cancel request...");
        
        // Cancel carries REQUEST-TYPE like audit, but reads its status from the start of the
        // reply.
        ChangeRequest request = ChangeRequest.getInstance(SubsystemType.SSVS);
        
        // Cancel builds its header itself with only the two admin fields, leaving out USER-C.
        RequestWriter writer = new RequestWriter(MSG_ID_CANCEL)
        											 .writeString("ADMIN-USER-C", SBUser.getUser(), 5)
                                                     .writeString("ADMIN-C", SBUser.getOperID(), 5)
                                                     .writeString("REQUEST-NUMBER", request.getNumber(), 11)
                                                     .writeString("REQUEST-TYPE", ChangeRequest.CHANGE_REQUEST_PREFIX + request.getSubsystem().getCode(), 10);

        // The hand-built header goes through the same client and error handling as every other
        // message.
        SBData data = getClient().getData(writer.getRequest());
        
        boolean hasError = false;
        
        if (hasError = data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ChangeRequest.ChangeRequestStatus status = parseChangeRequestStatus(data);
            
            if (status != null)
                request.setStatus(status);
        }

		return (! hasError);
	}
	
	public static void getHistory (Date fromDate, Date toDate)
	{
        // Null dates are sent as empty eight-character fields. Only an error in the response is
        // acted on.
        RequestWriter writer = generateCommonRequest(MSG_ID_HISTORY)
                                                    .writeString("DATE-FROM", (fromDate == null? "" : DATE_FORMAT_DAILY.format(fromDate)), 8)
                                                    .writeString("DATE-TO", (toDate == null? "" : DATE_FORMAT_DAILY.format(toDate)), 8);
        
        // The reply is not parsed, so nothing from a successful call reaches the caller.
        SBData data = getClient().getData(writer.getRequest());
        
        if (data.hasError())
        {
            SBException.showError(data.getError());
            return;
        }
	}


    /**
     * These are the action codes the server expects. UPDATE is sent as "MOD" and DELETE as "DEL".
     */
    private static final class Action
    {   
        /**
         * Only these three instances are used. Callers pass them to maintainAccountDetails or read
         * UPDATE's code directly.
         */
        public static Action ADD        = new Action("ADD");
        public static Action UPDATE     = new Action("MOD");
        public static Action DELETE     = new Action("DEL");
        
        private String code = null;
        
        /**
         * The private constructor keeps instances limited to those created in this class.
         */
        private Action (String code)
        {
            this.code = code;
        }
        
        public String getCode()
        {
            return code;
        }
    }
}
