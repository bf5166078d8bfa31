/*
 * Builds fixed-width request messages for guarantee enquiries and updates and sends each one
 * through getData from the TpfaClientSideModel parent. Each call returns a two-slot Object array:
 * the first slot holds a status and the second holds a message, a parsed map or list, or the raw
 * reply buffer. Every request starts with the current user and operator from SBUser, each padded
 * to five characters. The caller's values follow, trimmed, often upper-cased, and padded to fixed
 * widths. Replies are read one field at a time with nextField, so each parsing helper must read in
 * exactly the reply's field order. Error texts lose an "@MF GEN" prefix before they reach the
 * caller, and views passed to registerView are collected in one shared list.
 */
package za.co.quabero.tpfa.client.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.tpfa.client.controller.TpfaGteesListController;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.util.SBUtils;

/**
 * Each public method builds its own SBParams and reads its own SBData, so no request fields carry
 * over from one call to the next. List and type replies are parsed by getVectorOfValues and
 * getValues, which this class inherits.
 */
public class TpfaGteesModel extends TpfaClientSideModel {

  /**
   * Raw list shared by both registerView overloads. It accepts any object type, and registering
   * the same view twice stores it twice.
   */
  private Collection views = new ArrayList();
  private Log log = LogFactory.getInstance().getLogger(TpfaGteesModel.class.getName());
  protected TpfaGteesListController controller;
  
  /**
   * Both overloads append to views. The argument's declared type only decides which overload the
   * compiler picks, not where the view ends up.
   */
  public void registerView(ListView view) {
    views.add(view);
  }

  public void registerView(View view) {
    views.add(view);
  }

  /**
   * This will get the list of guarantees associated with this user
   */
  public Object[] getGuarantees(HashMap params, int index) {
    // The request carries the user, the operator, the eleven flag fields including All, and the
    // date range from setupParams, then EOF. The reply goes through executeCall, which passes
    // index on to getVectorOfValues.
    SBParams sbparams = new SBParams();
    sbparams.setMessageId("N TPFA GTEE LIST OF GUARANTEES");
    this.setupParams(sbparams, params);
    sbparams.addParam("EOF", "N");
    return this.executeCall(sbparams, index);
  }
  
  /**
   * this will display a gurantee
   * @param guaranteeID the guarantee to display
   * @param userID the guarantee user id
   * @return status and the guarantee values (or message)
   */
  public Object[] getGuarantee(String guaranteeID, String userID) {
	    // Slot 0 holds the status: "Error", "No Data" or "" for success. Slot 1 holds the message
	    // or the value map.
	    Object[] returnMap = {"", ""};
	    SBParams param = new SBParams();
	    param.setMessageId("N TPFA GTEE DISPLAY");

	    // The user and operator are trimmed and padded with spaces to five characters, so "AB"
	    // goes out as "AB" followed by three spaces. Every request in this class sends these two
	    // values first.
	    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
	    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

	    // The ID is padded on the left with zeros here and in the dynamic display, as in the list,
	    // clause, update and status calls.
	    param.addParam("Guarantee ID", SBUtils.LPAD(guaranteeID.trim().toUpperCase(), 10, "0"));
	    // The user ID is only upper-cased, not trimmed or padded, so its length follows the
	    // caller's input. A null guaranteeID or userID throws NullPointerException before any
	    // request is sent.
	    param.addParam("Guarantee User ID", userID.toUpperCase());
	    param.addParam("EOF", "N");	
	    // getData is inherited from TpfaClientSideModel. Everything after this works on the SBData
	    // reply, checking hasError before looking at the buffer.
	    SBData data = getData(param);
	    if (data.hasError()) {
	      returnMap[0] = "Error";

	      String tmp = data.getError().trim();
	      // Drops the seven-character "@MF GEN" prefix so only the message text reaches the
	      // caller. The same stripping is repeated in every call below.
	      if (tmp.startsWith("@MF GEN"))
	        returnMap[1] = tmp.substring(7, tmp.length());
	      else
	        returnMap[1] = tmp;
	    } else {
	      // An empty buffer without an error is reported as "No Data" rather than as an empty map.
	      if (data.getDataBuffer().length() == 0) {
	        returnMap[0] = "No Data";
	        returnMap[1] = "No data available.";
	      } else {
	        returnMap[0] = "";
	        // putValuesInMap consumes the reply field by field. A reply with a changed layout puts
	        // values under the wrong keys rather than failing here.
	        returnMap[1] = this.putValuesInMap(data);
	      }
	    }
	    return returnMap;
	  }

  /**
   * Sends the same request as getGuarantee but without a user ID. A success reply is parsed as
   * header fields plus paragraphs.
   */
  public Object[] getGuaranteeDynamicPrint(String guaranteeID, String userID) {
	    Object[] returnMap = {"", ""};
	    SBParams param = new SBParams();
	    // Uses its own message ID. The guarantee ID goes out in the same ten-character,
	    // zero-padded, upper-cased form as in getGuarantee.
	    param.setMessageId("N TPFA GTEE PRINT DYNAMIC");

	    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
	    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

	    param.addParam("Guarantee ID", SBUtils.LPAD(guaranteeID.trim().toUpperCase(), 10, "0"));
	    param.addParam("EOF", "N");	
	    SBData data = getData(param);
	    if (data.hasError()) {
	      returnMap[0] = "Error";

	      String tmp = data.getError().trim();
	      if (tmp.startsWith("@MF GEN"))
	        returnMap[1] = tmp.substring(7, tmp.length());
	      else
	        returnMap[1] = tmp;
	    } else {
	      if (data.getDataBuffer().length() == 0) {
	        returnMap[0] = "No Data";
	        returnMap[1] = "No data available.";
	      } else {
	        returnMap[0] = "";
	        // Unlike getGuarantee, this parser reads eight fixed header fields and turns every
	        // remaining field into a numbered PARAGRAPH entry.
	        returnMap[1] = this.putValuesInMapPerfomance(data);
	      }
	    }
	    return returnMap;
	  }
  
  /**
   * This will get the list of guarantees associated with this user
   */
  public Object[] getInternalGuarantees(HashMap params, int index) {
    Object[] returnMap = {"", ""};
    SBParams sbparams = new SBParams();
    // Same filter fields as getGuarantees, but under a different message ID and with an extra
    // Agent Selected flag.
    sbparams.setMessageId("N TPFA GTEE INTERNAL LIST OF GUARANTEES");
    this.setupParams(sbparams, params);
    // Agent Selected is padded to five characters like the other flags.
    sbparams.addParam("Agent Selected", SBUtils.RPAD(params.get("Agent Selected").toString().trim().toUpperCase(), 5, " "));
    // Every key read by setupParams, plus Agent Selected, must be present in params, since each is
    // dereferenced with toString before the request is sent.
    sbparams.addParam("EOF", "N");
    return this.executeCall(sbparams, index);
  }

  /**
   * Requests default values for a request type. Unlike the other calls here, the user is sent
   * under the key USER-ID, and no EOF field is added.
   */
  public Object[] getDefaultData(String requestType) {
	    Object[] returnMap = { "", "" };
	    SBParams params = new SBParams();
	    params.setMessageId("N TPFA GTEE DEFAULT DATA");
	
	    params.addParam("USER-ID", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
	    params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
	    // The request type is trimmed and padded to five characters. A null requestType throws
	    // NullPointerException before anything is sent.
	    params.addParam("REQ-TYPE", SBUtils.RPAD(requestType.trim(), 5, " "));
	
	    SBData data = getData(params);
	    if (data.hasError()) {
	      returnMap[0] = "Error";
	
	      String tmp = data.getError().trim();
	      if (tmp.startsWith("@MF GEN"))
	        returnMap[1] = tmp.substring(7, tmp.length());
	      else
	        returnMap[1] = tmp;
	    } else {
	      if (data.getDataBuffer().length() == 0) {
	        returnMap[0] = "No Data";
	        returnMap[1] = "No data available.";
	      } else {
	        returnMap[0] = "";
	        // Only the first reply field is used, and it lands under the Linked to Prime of key.
	        returnMap[1] = this.putDefaultDataInMap(data);
	      }
	    }
	    return returnMap;
	  }
  
  /**
   * The reply must hold at least one field, the prime link value.
   */
  protected HashMap putDefaultDataInMap(SBData data) {
	  
	  // nextField is called once, so any fields after the first are left unread.
	  HashMap map = new HashMap();
	  
	  // getting prime rate of interest
	  	String linkedTo = data.nextField().trim();
		map.put("Linked to Prime of", linkedTo);
	  
	  return map;
  }

  // reusable
  private void setupParams(SBParams params, HashMap hash) {
    // All eleven flags and both dates are read from hash with get(...).toString(), so a missing
    // key throws NullPointerException. The flags are upper-cased and padded with spaces to five
    // characters.
    params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
    params.addParam("All", SBUtils.RPAD(hash.get("All").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Draft", SBUtils.RPAD(hash.get("Draft").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Guarantee Request Approved", SBUtils.RPAD(hash.get("Guarantee Request Approved").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Guarantee Requested", SBUtils.RPAD(hash.get("Guarantee Requested").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Issued", SBUtils.RPAD(hash.get("Issued").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Payment Request Approved", SBUtils.RPAD(hash.get("Payment Request Approved").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Payment Requested", SBUtils.RPAD(hash.get("Payment Requested").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Paid Out", SBUtils.RPAD(hash.get("Paid Out").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Cancellation Request Approved", SBUtils.RPAD(hash.get("Cancellation Request Approved").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Cancellation Requested", SBUtils.RPAD(hash.get("Cancellation Requested").toString().trim().toUpperCase(), 5, " "));
    params.addParam("Cancelled", SBUtils.RPAD(hash.get("Cancelled").toString().trim().toUpperCase(), 5, " "));
    // Both date bounds are zero-padded on the left to eight characters, so a value of "12345"
    // would be sent as "00012345".
    params.addParam("Date from", SBUtils.LPAD(hash.get("Date from").toString().trim().toUpperCase(), 8, "0"));
    params.addParam("to", SBUtils.LPAD(hash.get("to").toString().trim().toUpperCase(), 8, "0"));
  }

  /**
   * Shared reply handling for the list requests. The index is passed through to getVectorOfValues.
   */
  public Object[] executeCall(SBParams sbparams, int index) {
    // Handles the reply of a list request whose fields the caller has already filled in. It checks
    // for an error first, then for an empty buffer, and only then parses.
    Object[] returnMap = {"", ""};
    SBData data = getData(sbparams);
    if (data.hasError()) {
      returnMap[0] = "Error";

      // Trimming runs before the prefix is cut. An error of "@MF GEN Bad input" therefore leaves "
      // Bad input", with its leading space, in slot 1.
      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      // The emptiness test uses the untrimmed buffer. A buffer of only spaces is not reported as
      // No Data and goes on to getVectorOfValues.
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No data available.";
      } else {
        returnMap[0] = "";
        returnMap[1] = this.getVectorOfValues(data, index);
      }
    }

    return returnMap;
  }
  
  public Object[] getListOfClauses(HashMap params){
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Only the user, operator and guarantee ID are sent. There is no EOF field, and the ID is not
    // upper-cased as it is in the display calls.
    param.setMessageId("N TPFA GTEE LIST CLAUSES");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
    
    // The ID is left-padded with zeros to ten characters, so "123" is sent as "0000000123".
    param.addParam("Guarantee ID", SBUtils.LPAD(params.get("Guarantee ID").toString().trim(), 10, "0"));
    
    SBData data = getData(param);
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No clauses data available.";
      } else {
        returnMap[0] = "";
        // putClausesInMap reads exactly four fields, the same clause block that putValuesInMap
        // reads from a full display reply.
        returnMap[1] = this.putClausesInMap(data);
      }
    }
    return returnMap;
  }

  /**
   * Every key read below must be present in params, or toString throws NullPointerException.
   */
  public Object[] getInterestCalculated(HashMap params) {
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Sends the inputs for all four interest lines plus the totals. For every key this call shares
    // with updateGtee, the width is the same as in updateGtee.
    param.setMessageId("N TPFA GTEE CALCULATE INTEREST");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
    param.addParam("Guarantee ID", SBUtils.LPAD(params.get("Guarantee ID").toString().trim(), 10, "0"));
    
    // Clause texts are upper-cased and padded with spaces to fifty characters.
    param.addParam("Interest Clause1", SBUtils.RPAD(params.get("Interest Clause1").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause2", SBUtils.RPAD(params.get("Interest Clause2").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause3", SBUtils.RPAD(params.get("Interest Clause3").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause4", SBUtils.RPAD(params.get("Interest Clause4").toString().trim().toUpperCase(), 50, " "));
    // Amounts go through TpfaUtils.paddDecimalAmount with a width of fifteen. That helper decides
    // the exact amount format.
    param.addParam("Interest Calculated on1", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on1").toString().trim(), 15));
    param.addParam("Interest Calculated on2", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on2").toString().trim(), 15));
    param.addParam("Interest Calculated on3", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on3").toString().trim(), 15));
    param.addParam("Interest Calculated on4", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on4").toString().trim(), 15));
    // Operators are upper-cased and padded to five characters.
    param.addParam("Interest operator1", SBUtils.RPAD(params.get("Interest operator1").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator2", SBUtils.RPAD(params.get("Interest operator2").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator3", SBUtils.RPAD(params.get("Interest operator3").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator4", SBUtils.RPAD(params.get("Interest operator4").toString().trim().toUpperCase(), 5, " "));
    // Effective dates are trimmed, padded with spaces to eight characters and left in their own
    // case. They are not zero-padded like the list filter dates.
    param.addParam("Interest Effective Date1", SBUtils.RPAD(params.get("Interest Effective Date1").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date2", SBUtils.RPAD(params.get("Interest Effective Date2").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date3", SBUtils.RPAD(params.get("Interest Effective Date3").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date4", SBUtils.RPAD(params.get("Interest Effective Date4").toString().trim(), 8, " "));
    // Rates are passed through TpfaUtils.formatInterestPercentage, which receives no width
    // argument here.
    param.addParam("Interest at1", TpfaUtils.formatInterestPercentage(params.get("Interest at1").toString().trim()));
    param.addParam("Interest at2", TpfaUtils.formatInterestPercentage(params.get("Interest at2").toString().trim()));
    param.addParam("Interest at3", TpfaUtils.formatInterestPercentage(params.get("Interest at3").toString().trim()));
    param.addParam("Interest at4", TpfaUtils.formatInterestPercentage(params.get("Interest at4").toString().trim()));    
    param.addParam("Amount Payable", TpfaUtils.paddDecimalAmount(params.get("Amount Payable").toString().trim(), 15));  
    param.addParam("Guarantee Fee", TpfaUtils.paddDecimalAmount(params.get("Guarantee Fee").toString().trim(), 15));  
    param.addParam("Maximum Amount of Guarantee", TpfaUtils.paddDecimalAmount(params.get("Maximum Amount of Guarantee").toString().trim(), 15));
    // The indicator is one character wide after padding.
    param.addParam("Interest Indicator", SBUtils.RPAD(params.get("Interest Indicator").toString().trim().toUpperCase(), 1, " "));
    // The loop covers types 1 to 4 only. These values are not trimmed before padding, unlike the
    // fixed fields around them.
    for(int i = 1; i<5;i++)
    param.addParam("Interest type"+i, SBUtils.RPAD(params.get("Interest type"+i).toString().toUpperCase(), 8, " "));
    // Expected Payout Date is neither trimmed nor upper-cased here, whereas updateGtee trims it.
    param.addParam("Expected Payout Date", SBUtils.RPAD(params.get("Expected Payout Date").toString(), 8, " "));
    
    // This point is reached only when every key above was present. A missing key aborts with
    // NullPointerException before any request goes out.
    SBData data = getData(param);
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No Guarantee information available.";
      } else {
        returnMap[0] = "";
        // Success yields a new four-key map rather than the full display map. All four keys also
        // appear in the map built by putValuesInMap.
        HashMap returnHash = new HashMap();
        // The four result fields are read in the reply's order: minimum balance, maximum
        // guarantee, total payable, then prime link.
        returnHash.put("Minimum Account Balance", data.nextField().trim());
        returnHash.put("Maximum Amount of Guarantee", data.nextField().trim());
        returnHash.put("Total Amount Payable", data.nextField().trim());
        returnHash.put("Linked to Prime of", data.nextField().trim());
        returnMap[1] = returnHash;
      }
    }
    return returnMap;
  }

  /**
   * Exactly four fields are read, in the same order as the clause block of the display reply.
   */
  private HashMap putClausesInMap(SBData data) {
    // The keys match the clause entries of putValuesInMap, so this map's entries line up with
    // those of a display map.
    HashMap map = new HashMap();

    map.put("Mandatory Clause 1", data.nextField().trim());
    map.put("Optional Mandatory Clause 1 Selected", data.nextField().trim());
    map.put("Optional Clause 1", data.nextField().trim());
    map.put("Optional Clause 1 Selected", data.nextField().trim());

    return map;
  }
  
  /**
   * Each nextField call takes the next field of the display reply in order. The put order
   * therefore has to match the reply layout exactly, and adding or dropping a read shifts every
   * key after it.
   */
  private HashMap putValuesInMap(SBData data) {
    HashMap map = new HashMap();

    // Reads the account and parties, status, references and bank details, fees, the four interest
    // lines, clauses, amounts and dates. It then reads the prime link, the interest types and the
    // cut-off flag, 58 fields in all.
    map.put("TPFA Account", data.nextField().trim());
    map.put("Account Balance", data.nextField().trim());
    map.put("Purchaser Name", data.nextField().trim());
    map.put("Seller Name", data.nextField().trim());
    map.put("Transfer Attorney", data.nextField().trim());
    // This value is stored without trimming, unlike its neighbours, so any padding from the reply
    // is kept.
    map.put("Status", data.nextField());
    map.put("Property Description", data.nextField().trim());
    map.put("Guarantee Reference", data.nextField().trim());
    map.put("Bank Name", data.nextField().trim());
    map.put("Beneficiary Name", data.nextField().trim());
    map.put("Account Number", data.nextField().trim());
    map.put("Branch Number", data.nextField().trim());
    map.put("Serial No (Gen. Deposits)", data.nextField().trim());
    map.put("Beneficiary Statement Reference", data.nextField().trim());
    map.put("Guarantee Fee", data.nextField().trim());
    map.put("Total Amount Payable", data.nextField().trim());
    // Interest data arrives one attribute at a time: all four clauses, then all four operators,
    // rates, calculated-on amounts and effective dates. Each interest line is therefore spread
    // across five groups.
    map.put("Interest Clause1", data.nextField().trim());
    map.put("Interest Clause2", data.nextField().trim());
    map.put("Interest Clause3", data.nextField().trim());
    map.put("Interest Clause4", data.nextField().trim());
    map.put("Interest operator1", data.nextField().trim());
    map.put("Interest operator2", data.nextField().trim());
    map.put("Interest operator3", data.nextField().trim());
    map.put("Interest operator4", data.nextField().trim());
    map.put("Interest at1", data.nextField().trim());
    map.put("Interest at2", data.nextField().trim());
    map.put("Interest at3", data.nextField().trim());
    map.put("Interest at4", data.nextField().trim());
    map.put("Interest Calculated on1", data.nextField().trim());
    map.put("Interest Calculated on2", data.nextField().trim());
    map.put("Interest Calculated on3", data.nextField().trim());
    map.put("Interest Calculated on4", data.nextField().trim());
    map.put("Interest Effective Date1", data.nextField().trim());
    map.put("Interest Effective Date2", data.nextField().trim());
    map.put("Interest Effective Date3", data.nextField().trim());
    map.put("Interest Effective Date4", data.nextField().trim());
    map.put("Mandatory Clause 1", data.nextField().trim());
    map.put("Optional Mandatory Clause 1 Selected", data.nextField().trim());
    map.put("Optional Clause 1", data.nextField().trim());
    map.put("Optional Clause 1 Selected", data.nextField().trim());
    map.put("Custom Clause 1", data.nextField().trim());
    map.put("Custom Clause 2", data.nextField().trim());
    map.put("Custom Clause 3", data.nextField().trim());
    map.put("Custom Clause 4", data.nextField().trim());
    map.put("Custom Clause 5", data.nextField().trim());
    map.put("Amount Payable", data.nextField().trim());
    map.put("Minimum Account Balance", data.nextField().trim());
    map.put("Maximum Amount of Guarantee", data.nextField().trim());
    map.put("Guarantee No.", data.nextField().trim());
    map.put("StyleSheet Version", data.nextField().trim());
    map.put("Issue Date", data.nextField().trim());
    map.put("Expected Payout Date", data.nextField().trim());
    // One value from the reply fills the base key and all four numbered keys, so every interest
    // line shows the same prime link. These reads must follow the reply's field order; moving one
    // shifts every later field into the wrong key.
    String linkedTo = data.nextField().trim();
    map.put("Linked to Prime of", linkedTo);
    map.put("Linked to Prime of1",linkedTo);
    map.put("Linked to Prime of2",linkedTo);
    map.put("Linked to Prime of3",linkedTo);
    map.put("Linked to Prime of4",linkedTo);
    // The four interest types come after the single prime link value in the reply.
    map.put("Interest type1", data.nextField().trim());
    map.put("Interest type2", data.nextField().trim());
    map.put("Interest type3", data.nextField().trim());
    map.put("Interest type4", data.nextField().trim());
    // Cutt-off Passed is the last field read. The dynamic display reply carries the same key as
    // its twentieth fixed field.
    map.put("Cutt-off Passed", data.nextField().trim());
    
    return map;
  }

  /**
   * Reads the printout reply: eight named header fields, then every remaining field as PARAGRAPH0,
   * PARAGRAPH1 and so on.
   */
  private HashMap putValuesInMapPerfomance(SBData data) {
    HashMap map = new HashMap();
    
    map.put("MNUMBER", data.nextField().trim());
    map.put("Issue Date", data.nextField().trim());
    map.put("TPFA Account", data.nextField().trim());
    map.put("Beneficiary Name", data.nextField().trim());
    map.put("Beneficiary Account Number", data.nextField().trim());
    map.put("Beneficiary Statement Reference", data.nextField().trim());
    map.put("Guarantee Reference", data.nextField().trim());
    map.put("Beneficiary Address", data.nextField().trim());
  
    // Writes two line breaks to standard output on every call and has no effect on the map.
    System.out.println("\n");
    // the remaining fields are the paragraphs of the printout
    for(int i = 0 ;i<(data.getSize() - 8);i++){
    	// The loop runs getSize() minus eight times. A size of 11 gives PARAGRAPH0 to PARAGRAPH2,
    	// and a size of 8 or less adds no paragraphs.
    	String s = data.nextField().trim();
    	map.put("PARAGRAPH"+i, s);
    }
    return map;
  }
  
  /**
   * Every key read below must be present in params. Widths are fixed per field, for example
   * account numbers are zero-padded to 13 and text clauses space-padded to 250.
   */
  public Object[] updateGtee(HashMap params){
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Sends every editable guarantee field. The reply is returned as it stands rather than parsed.
    param.setMessageId("N TPFA GTEE UPDATE");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

    // The guarantee ID goes out zero-padded to ten characters. Action is padded to three
    // characters, as in updateGteeStatus and getGteeType.
    param.addParam("Guarantee ID", SBUtils.LPAD(params.get("Guarantee ID").toString().trim(), 10, "0"));
    param.addParam("Action", SBUtils.RPAD(params.get("Action").toString().trim(), 3, " "));
    // TPFA Account is zero-padded on the left to nine characters, so "12345" goes out as
    // "000012345".
    param.addParam("TPFA Account", SBUtils.LPAD(params.get("TPFA Account").toString().trim(), 9, "0"));
    // These free-text fields keep their case. Property Description, Purchaser Name, Seller Name
    // and Guarantee Reference take 200 characters, and Transfer Attorney takes 30.
    param.addParam("Property Description", SBUtils.RPAD(params.get("Property Description").toString().trim(), 200, " "));
    param.addParam("Purchaser Name", SBUtils.RPAD(params.get("Purchaser Name").toString().trim(), 200, " "));
    param.addParam("Seller Name", SBUtils.RPAD(params.get("Seller Name").toString().trim(), 200, " "));
    param.addParam("Transfer Attorney", SBUtils.RPAD(params.get("Transfer Attorney").toString().trim(), 30, " "));
    param.addParam("Guarantee Reference", SBUtils.RPAD(params.get("Guarantee Reference").toString().trim(), 200, " "));
    // Bank Name is upper-cased, while Beneficiary Name and Beneficiary Statement Reference keep
    // their case.
    param.addParam("Bank Name", SBUtils.RPAD(params.get("Bank Name").toString().trim().toUpperCase(), 30, " "));
    param.addParam("Beneficiary Name", SBUtils.RPAD(params.get("Beneficiary Name").toString().trim(), 30, " "));
    // Account Number is zero-padded to thirteen characters and Branch Number to six, so branch
    // "123" is sent as "000123".
    param.addParam("Account Number", SBUtils.LPAD(params.get("Account Number").toString().trim(), 13, "0"));
    param.addParam("Branch Number", SBUtils.LPAD(params.get("Branch Number").toString().trim(), 6, "0"));
    param.addParam("Beneficiary Statement Reference", SBUtils.RPAD(params.get("Beneficiary Statement Reference").toString().trim(), 30, " "));
    // All five money fields use paddDecimalAmount with a width of fifteen.
    param.addParam("Amount Payable", TpfaUtils.paddDecimalAmount(params.get("Amount Payable").toString().trim(), 15));
    param.addParam("Total Amount Payable", TpfaUtils.paddDecimalAmount(params.get("Total Amount Payable").toString().trim(), 15));
    param.addParam("Guarantee Fee", TpfaUtils.paddDecimalAmount(params.get("Guarantee Fee").toString().trim(), 15));
    param.addParam("Maximum Amount of Guarantee", TpfaUtils.paddDecimalAmount(params.get("Maximum Amount of Guarantee").toString().trim(), 15));
    param.addParam("Minimum Account Balance", TpfaUtils.paddDecimalAmount(params.get("Minimum Account Balance").toString().trim(), 15));
    param.addParam("Interest Clause1", SBUtils.RPAD(params.get("Interest Clause1").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause2", SBUtils.RPAD(params.get("Interest Clause2").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause3", SBUtils.RPAD(params.get("Interest Clause3").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Clause4", SBUtils.RPAD(params.get("Interest Clause4").toString().trim().toUpperCase(), 50, " "));
    param.addParam("Interest Calculated on1", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on1").toString().trim(), 15));
    param.addParam("Interest Calculated on2", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on2").toString().trim(), 15));
    param.addParam("Interest Calculated on3", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on3").toString().trim(), 15));
    param.addParam("Interest Calculated on4", TpfaUtils.paddDecimalAmount(params.get("Interest Calculated on4").toString().trim(), 15));
    param.addParam("Interest operator1", SBUtils.RPAD(params.get("Interest operator1").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator2", SBUtils.RPAD(params.get("Interest operator2").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator3", SBUtils.RPAD(params.get("Interest operator3").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest operator4", SBUtils.RPAD(params.get("Interest operator4").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Interest Effective Date1", SBUtils.RPAD(params.get("Interest Effective Date1").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date2", SBUtils.RPAD(params.get("Interest Effective Date2").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date3", SBUtils.RPAD(params.get("Interest Effective Date3").toString().trim(), 8, " "));
    param.addParam("Interest Effective Date4", SBUtils.RPAD(params.get("Interest Effective Date4").toString().trim(), 8, " "));
    param.addParam("Interest at1", TpfaUtils.formatInterestPercentage(params.get("Interest at1").toString().trim()));
    param.addParam("Interest at2", TpfaUtils.formatInterestPercentage(params.get("Interest at2").toString().trim()));
    param.addParam("Interest at3", TpfaUtils.formatInterestPercentage(params.get("Interest at3").toString().trim()));
    param.addParam("Interest at4", TpfaUtils.formatInterestPercentage(params.get("Interest at4").toString().trim()));
    // Clause texts are padded to 250 characters with no change of case, while the two selection
    // flags are upper-cased and padded to five.
    param.addParam("Mandatory Clause 1", SBUtils.RPAD(params.get("Mandatory Clause 1").toString().trim(), 250, " "));
    param.addParam("Optional Mandatory Clause 1 Selected", SBUtils.RPAD(params.get("Optional Mandatory Clause 1 Selected").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Optional Clause 1", SBUtils.RPAD(params.get("Optional Clause 1").toString().trim(), 250, " "));
    param.addParam("Optional Clause 1 Selected", SBUtils.RPAD(params.get("Optional Clause 1 Selected").toString().trim().toUpperCase(), 5, " "));
    param.addParam("Custom Clause 1", SBUtils.RPAD(params.get("Custom Clause 1").toString().trim(), 250, " "));
    param.addParam("Custom Clause 2", SBUtils.RPAD(params.get("Custom Clause 2").toString().trim(), 250, " "));
    param.addParam("Custom Clause 3", SBUtils.RPAD(params.get("Custom Clause 3").toString().trim(), 250, " "));
    param.addParam("Custom Clause 4", SBUtils.RPAD(params.get("Custom Clause 4").toString().trim(), 250, " "));
    param.addParam("Custom Clause 5", SBUtils.RPAD(params.get("Custom Clause 5").toString().trim(), 250, " "));
    // Serial No is zero-padded to three characters, so "7" becomes "007".
    param.addParam("Serial No (Gen. Deposits)", SBUtils.LPAD(params.get("Serial No (Gen. Deposits)").toString().trim(), 3, "0"));
    
    // The interest types are trimmed, then upper-cased and padded to eight characters.
    param.addParam("Interest type1", SBUtils.RPAD(params.get("Interest type1").toString().trim().toUpperCase(), 8, " "));
    param.addParam("Interest type2", SBUtils.RPAD(params.get("Interest type2").toString().trim().toUpperCase(), 8, " "));
    param.addParam("Interest type3", SBUtils.RPAD(params.get("Interest type3").toString().trim().toUpperCase(), 8, " "));
    param.addParam("Interest type4", SBUtils.RPAD(params.get("Interest type4").toString().trim().toUpperCase(), 8, " "));
    param.addParam("Expected Payout Date", SBUtils.RPAD(params.get("Expected Payout Date").toString().trim(), 8, " "));
    // The prime link is zero-padded on the left to five characters.
    param.addParam("Linked to Prime of", SBUtils.LPAD(params.get("Linked to Prime of").toString().trim(), 5, "0"));

    // This point is reached only if every key read above was present in params.
    SBData data = getData(param);
    // Only an error is checked. There is no empty-buffer branch, so an empty reply comes back with
    // "" as status and the empty buffer in slot 1.
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
        // On success the raw reply buffer is returned without any parsing.
        returnMap[0] = "";
  	    returnMap[1] = data.getDataBuffer();
    }
    return returnMap;
  }

  public Object[] updateGteeStatus(String action, String guaranteeID){
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Changes a guarantee's status using only the ID and a three-character action, then reads a
    // status-and-message reply.
    param.setMessageId("N TPFA GTEE STATUS UPDATE");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
    
    // The ID is zero-padded to ten characters but not upper-cased, unlike getGuarantee.
    param.addParam("Guarantee ID", SBUtils.LPAD(guaranteeID.trim(), 10, "0"));
    param.addParam("Action", SBUtils.RPAD(action.trim(), 3, " "));
    SBData data = getData(param);
    
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
        returnMap[0] = "";
        returnMap[1] = "";
        // An empty reply means success with no message, and both slots stay "".
        String tmp = data.getDataBuffer().trim();
        if (!tmp.trim().equals("")) {
        // reply is "<status>\u00df<message>"
        String[] tmpArr = tmp.split("\u00df");
        // A reply of "I", the separator and "Saved" splits into two parts and gives Information
        // and Saved. A reply with no separator splits into one element, and reading index 1 then
        // throws ArrayIndexOutOfBoundsException.
        String status = tmpArr[0];
        String message = tmpArr[1];
        // "E" maps to Error, and "W" or "I" to Information. Any other status leaves slot 0 as "",
        // which callers treat as success while the message still goes into slot 1.
        if (status.equals("E"))
          returnMap[0] = "Error";
        else if (status.equals("W") || status.equals("I"))
          returnMap[0] = "Information";
        returnMap[1] = message;
        }
    }
    return returnMap;
  }

  public Object[] getGteeType(String action) {
    Object[] returnMap = { "", "" };
    SBParams params = new SBParams();
    // Sends only the user, operator and a three-character action, with no EOF field.
    params.setMessageId("N TPFA GTEE TYPE");

    params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
    params.addParam("Action", SBUtils.RPAD(action.trim(), 3, " "));
    SBData data = getData(params);

    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No accounts available for this user.";
      } else {
        returnMap[0] = "";
        // The reply is parsed by the shared getValues helper with an argument of 1.
        returnMap[1] = this.getValues(data, 1);
      }
    }
    return returnMap;
  }

  public Object[] getListOfDynamicData(HashMap params){
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Fetches the dynamic field definitions for one guarantee type. The type is padded to thirty
    // characters here, while updateGteeDynamic pads it to fifty.
    param.setMessageId("N TPFA GTEE GET DYNAMIC DETAILS");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

    param.addParam("Guarantee Type", SBUtils.RPAD(params.get("Guarantee Type").toString().trim(), 30, " "));
    
    SBData data = getData(param);
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No clauses data available.";
      } else {
        returnMap[0] = "";
        // putDynamicInMap builds the map whose numbered keys updateGteeDynamic later reads back.
        returnMap[1] = this.putDynamicInMap(data);
      }
    }
    return returnMap;
  }
  
  /**
   * The first field is the entry count, then three fields per entry. The returned-data slot starts
   * empty so callers can fill it in before calling updateGteeDynamic.
   */
  private HashMap putDynamicInMap(SBData data) {
    HashMap map = new HashMap();
    // A count of "2" reads seven fields in all, the count plus three per entry, giving keys that
    // end in 0 and 1.
    String size = data.nextField().trim();
    map.put("Dynamic Size", size);
    // A blank or non-numeric count throws NumberFormatException here.
    int intSize = Integer.parseInt(size);
    for(int i = 0;i<intSize;i++){
      map.put("Dynamic Name Value"+i, data.nextField().trim());
      map.put("Dynamic Maximim Length"+i, data.nextField().trim());
      map.put("Dynamic Value Type"+i, data.nextField().trim());
      // updateGteeDynamic looks up these same key strings, so they must keep exactly this
      // spelling.
      map.put("Dymanic Data Returned"+i, "");
    }
    return map;
  }

  public Object[] updateGteeDynamic(HashMap params){
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Saves a dynamic guarantee: the fixed fields first, then all the dynamic values joined into
    // one field.
    param.setMessageId("N TPFA GTEE SAVE DYNAMIC DETAILS");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

    param.addParam("Guarantee ID", SBUtils.LPAD(params.get("Guarantee ID").toString().trim(), 10, "0"));
    param.addParam("Action", SBUtils.RPAD(params.get("Action").toString().trim(), 3, " "));
    // Guarantee Type is padded to fifty characters here but to thirty in getListOfDynamicData.
    // Guarantee Reference is padded to a hundred rather than the two hundred used in updateGtee.
    param.addParam("Guarantee Type", SBUtils.RPAD(params.get("Guarantee Type").toString().trim(), 50, " "));
    param.addParam("TPFA Account", SBUtils.LPAD(params.get("TPFA Account").toString().trim(), 9, "0"));
    param.addParam("Guarantee Reference", SBUtils.RPAD(params.get("Guarantee Reference").toString().trim(), 100, " "));
    param.addParam("Expiry Date", SBUtils.RPAD(params.get("Expiry Date").toString().trim(), 8, " "));
    param.addParam("Bank Name", SBUtils.RPAD(params.get("Bank Name").toString().trim().toUpperCase(), 30, " "));
    param.addParam("Beneficiary Name", SBUtils.RPAD(params.get("Beneficiary Name").toString().trim(), 30, " "));
    param.addParam("Beneficiary Address", SBUtils.RPAD(params.get("Beneficiary Address").toString().trim(), 250, " "));
    param.addParam("Account Number", SBUtils.LPAD(params.get("Account Number").toString().trim(), 13, "0"));
    param.addParam("Branch Number", SBUtils.LPAD(params.get("Branch Number").toString().trim(), 6, "0"));
    param.addParam("Beneficiary Statement Reference", SBUtils.RPAD(params.get("Beneficiary Statement Reference").toString().trim(), 30, " "));
    // CDI Number is zero-padded to thirteen characters like Account Number. CDI Name is
    // upper-cased and padded to thirty.
    param.addParam("CDI Number", SBUtils.LPAD(params.get("CDI Number").toString().trim(), 13, "0"));
    param.addParam("CDI Name", SBUtils.RPAD(params.get("CDI Name").toString().trim().toUpperCase(), 30, " "));
    param.addParam("Total Amount Payable", TpfaUtils.paddDecimalAmount(params.get("Total Amount Payable").toString().trim(), 15));
    param.addParam("Guarantee Amount", TpfaUtils.paddDecimalAmount(params.get("Guarantee Amount").toString().trim(), 15));
    param.addParam("Guarantee Fee", TpfaUtils.paddDecimalAmount(params.get("Guarantee Fee").toString().trim(), 15));
    
    // Dynamic Size and every "Dymanic Data Returned"+i key below it must be present, or toString
    // throws NullPointerException. These keys match the ones putDynamicInMap creates.
    int size = Integer.parseInt(params.get("Dynamic Size").toString());
    
    // dynamic values are sent as one "@"-terminated string
    String s = "";
    // Dynamic Size is parsed without trimming, so surrounding spaces throw NumberFormatException;
    // the trimmed count stored by putDynamicInMap parses cleanly. Values are appended untrimmed,
    // so "A" and "B" give "A@B@", and a size of 0 adds nothing.
    for(int i =0;i<size;i++){
      String dyn = params.get("Dymanic Data Returned"+i).toString();
      s+=dyn;
      s+="@";
    }
    
    // The joined string is padded to 1500 characters. Longer input is passed on as is, depending
    // on how RPAD treats it.
    param.addParam("Dymanic Data Returned", SBUtils.RPAD(s, 1500, " "));    
    // Serial No is zero-padded to three characters, as in updateGtee.
    param.addParam("Serial No (Gen. Deposits)", SBUtils.LPAD(params.get("Serial No (Gen. Deposits)").toString().trim(), 3, "0"));    

    // Reached only if every fixed key above and each numbered dynamic value is present in params.
    SBData data = getData(param);
    
    // As in updateGtee, success returns the raw buffer, with no separate branch for an empty
    // reply.
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
        returnMap[0] = "";
  	    returnMap[1] = data.getDataBuffer();
    }
    return returnMap;
  }
  
  public Object[] getGuaranteeDynamic(String guaranteeID, String userID) {
    Object[] returnMap = {"", ""};
    SBParams param = new SBParams();
    // Sends the user, the operator, the ten-character zero-padded guarantee ID and EOF.
    param.setMessageId("N TPFA GTEE DISPLAY DYNAMIC");

    param.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));

    param.addParam("Guarantee ID", SBUtils.LPAD(guaranteeID.trim().toUpperCase(), 10, "0"));
    param.addParam("EOF", "N");	

    SBData data = getData(param);
    // This prints the whole reply buffer to standard output before the error check runs.
    System.out.println("The return to view : " + data.getDataBuffer().toString());
    if (data.hasError()) {
      returnMap[0] = "Error";

      String tmp = data.getError().trim();
      if (tmp.startsWith("@MF GEN"))
        returnMap[1] = tmp.substring(7, tmp.length());
      else
        returnMap[1] = tmp;
    } else {
      if (data.getDataBuffer().length() == 0) {
        returnMap[0] = "No Data";
        returnMap[1] = "No data available.";
      } else {
        returnMap[0] = "";
        // putDynamicValuesInMap reads twenty fixed fields, then the dynamic entries together with
        // their saved values.
        returnMap[1] = this.putDynamicValuesInMap(data);
      }
    }
    return returnMap;
  }
  
  private HashMap putDynamicValuesInMap(SBData data) {
    HashMap map = new HashMap();

    // Status is the first field of this reply, whereas the plain display reply starts with the
    // TPFA account.
    map.put("Status", data.nextField().trim());
    map.put("Guarantee Type", data.nextField().trim());
    map.put("TPFA Account", data.nextField().trim());
    map.put("Guarantee Reference", data.nextField().trim());
    map.put("Expiry Date", data.nextField().trim());
    // This value is stored untrimmed, so any trailing padding from the reply stays in the map.
    map.put("Bank Name", data.nextField());
    map.put("Beneficiary Name", data.nextField().trim());
    map.put("Beneficiary Address", data.nextField().trim());
    map.put("Account Number", data.nextField().trim());
    map.put("Branch Number", data.nextField().trim());
    map.put("Beneficiary Statement Reference", data.nextField().trim());
    map.put("CDI Number", data.nextField().trim());
    map.put("CDI Name", data.nextField().trim());
    map.put("Total Amount Payable", data.nextField().trim());
    map.put("Guarantee Amount", data.nextField().trim());
    map.put("Guarantee Fee", data.nextField().trim());
    map.put("Account Balance", data.nextField().trim());
    map.put("Guarantee No.", data.nextField().trim());
    map.put("Serial No (Gen. Deposits)", data.nextField().trim());
    map.put("Cutt-off Passed", data.nextField().trim());
    
    // The count field comes after the twenty fixed fields above, so those reads must stay in step
    // with the reply. Each dynamic entry then takes four consecutive fields. A count of 2 reads
    // eight more fields, indexed 0 and 1.
    String size = data.nextField().trim();
    map.put("Dynamic Size", size);
    // A non-numeric or blank count makes parseInt throw NumberFormatException, and nothing here
    // catches it.
    int intSize = Integer.parseInt(size);
    for(int i = 0;i<intSize;i++){
      map.put("Dynamic Name Value"+i, data.nextField().trim());
      map.put("Dynamic Maximim Length"+i, data.nextField().trim());
      map.put("Dynamic Value Type"+i, data.nextField().trim());
      // Unlike putDynamicInMap, the returned data here is filled from the reply. This map
      // therefore already carries the Dynamic Size and numbered Dymanic Data Returned keys that
      // updateGteeDynamic reads.
      map.put("Dymanic Data Returned"+i, data.nextField().trim());
    }

    return map;
  } 
}
