package za.co.quabero.tpfa.client.models;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * This is the main class of the AdminFee for TPFA which retrieves data, format 
 * it and then return it as vector of values that are used for displaying data on 
 * the table. It also constructs the Message that will be sent to the server for 
 * processing.
 * 
 * 
 */
public class TpfaAdminFeeAmendModel extends TpfaClientSideModel{
	
	/**
	 * Create a Vector of Vectors 
	 * 
	 * @return  Vector of inner Vectors with the data from the server
	 */
	public Vector retrieveData(String userID, String operID){
		// The list request always starts from sub-account 000000000, and the reply is parsed as
		// rows of 27 fields.
		return sortData(buildListMessage(userID, operID));
	}
	
	/**
	 * This method is called to update the account again
	 * the parameter are then formated
	 * then update message is sent to the server
	 * and it returns String for error or a Vector 
	 * obtained from the server for success
	 * 
	 * @param userID - the userID
	 * @param operID -the operID
	 * @param insuredID - to be updated
	 * @param updateType - can be a)Blank, 1) I-Net Int Fixed Perc, 2)F-Flat Fee , 3)P- Percentage on inv  , 4)D-Default AdminFee,5)S-Net int sliding sc
	 * @param flatFee - max 15 digits 
	 * @param percentageCharge - max 5 digit , it has 3 decimal places
	 * @param percentageDiff - max 5 digit , it has 3 decimal places
	 * @param slidingRange1 - max 15 digits 
	 * @param slidingRate1 - max 5 digit , it has 3 decimal places
	 * @param slidingRange2 - max 15 digits 
	 * @param slidingRate2 - max 5 digit , it has 3 decimal places
	 * @param slidingRange3 - max 15 digits 
	 * @param slidingRate3 - max 5 digit , it has 3 decimal places
	 * @param slidingRange4 - max 15 digits 
	 * @param slidingRate4 - max 5 digit , it has 3 decimal places
	 * @param slidingRange5 - max 15 digits 
	 * @param slidingRate5 - max 5 digit , it has 3 decimal places
	 * @param slidingRange6 - max 15 digits 
	 * @param slidingRate6 - max 5 digit , it has 3 decimal places
	 * @param slidingRange7 - max 15 digits 
	 * @param slidingRate7 - max 5 digit , it has 3 decimal places
	 * @param slidingRange8 - max 15 digits 
	 * @param slidingRate8 - max 5 digit , it has 3 decimal places
	 * 
	 * @return an array of objects, 0 => status or error message, 1 => Vector of updated values on success
	 */
	public Object[] updateAdminFeeData(String userID, String operID, String insuredID, String updateType, String flatFee, String percentageCharge, String percentageDiff,
																String slidingRange1, String slidingRate1,String slidingRange2, String slidingRate2,String slidingRange3, 
																String slidingRate3,String slidingRange4, String slidingRate4,String slidingRange5, String slidingRate5,
																String slidingRange6, String slidingRate6,String slidingRange7, String slidingRate7,String slidingRange8, 
																String slidingRate8){
		// Fixed-width request: operID is right-padded with spaces to 5, and the account number is
		// left-padded with zeros to 9. Every amount and rate argument is trimmed first, so none of
		// them may be null.
		SBParams params = new SBParams();
		params.setMessageId("N TPFA UPDATE CHARGE STRUCT");
		params.addParam("USER", userID.trim());
		params.addParam("OPER-ID", SBUtils.RPAD(operID.trim(), 5, " "));
		params.addParam("ACNT-N", SBUtils.LPAD(insuredID.trim(), 9, "0"));
		params.addParam("UPDATE-TYPE", updateType.trim());
		params.addParam("FLAT-FEE-CHARGE", paddAmnt(flatFee.trim()));
		params.addParam("PERCENTAGE-CHARGE", paddPerc(percentageCharge.trim()));
		params.addParam("PERCENTAGE-DIFF", paddPerc(percentageDiff.trim()));
		params.addParam("SLIDING-RANGE1", paddAmnt(slidingRange1.trim()));
		params.addParam("SLIDING-RATE1", paddPerc(slidingRate1.trim()));
		params.addParam("SLIDING-RANGE2", paddAmnt(slidingRange2.trim()));
		params.addParam("SLIDING-RATE2", paddPerc(slidingRate2.trim()));
		params.addParam("SLIDING-RANGE3", paddAmnt(slidingRange3.trim()));
		params.addParam("SLIDING-RATE3",  paddPerc(slidingRate3.trim()));
		params.addParam("SLIDING-RANGE4", paddAmnt(slidingRange4.trim()));
		params.addParam("SLIDING-RATE4",  paddPerc(slidingRate4.trim()));
		params.addParam("SLIDING-RANGE5", paddAmnt(slidingRange5.trim()));
		params.addParam("SLIDING-RATE5",  paddPerc(slidingRate5.trim()));
		params.addParam("SLIDING-RANGE6", paddAmnt(slidingRange6.trim()));
		params.addParam("SLIDING-RATE6",  paddPerc(slidingRate6.trim()));
		params.addParam("SLIDING-RANGE7", paddAmnt(slidingRange7.trim()));
		params.addParam("SLIDING-RATE7",  paddPerc(slidingRate7.trim()));
		params.addParam("SLIDING-RANGE8", paddAmnt(slidingRange8.trim()));
		params.addParam("SLIDING-RATE8",  paddPerc(slidingRate8.trim()));
				//SEND MESSAGE TO APPID
		SBData data = getData(params);
		// Slot 0 holds the status or error text and slot 1 the row. Slot 1 stays "" on error, or
		// when reading the reply fails.
		Object[] obj = {"",""};
		try{
			if(data.hasError())
				obj[0] = data.getError().trim().replaceAll("@MF GEN", "");
			else{
				obj[0] = "Updated";
				Vector tempVec = new Vector();
				// The first reply field is read and discarded. The row starts at the second field.
				data.nextField();
				// Reads 28 fields, one more than the 27 per row used by sortData.
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField()); 
				tempVec.add(data.nextField()); 
				tempVec.add(data.nextField()); 
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField()); 
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField()); 
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				tempVec.add(data.nextField());
				
				// These code-to-label mappings repeat those in sortData, so both places must
				// change together.
				if (tempVec.elementAt(0).toString().trim().equals("0"))
					tempVec.setElementAt("Default", 0);
				if (tempVec.elementAt(1).toString().trim().equals("0"))
					tempVec.setElementAt("Default", 1);
				if (tempVec.elementAt(2).toString().trim().equals("Default"))
					tempVec.setElementAt("Agent Default", 2);

				
				// Only the codes D, F, P, I, N and S get labels. Any other value in slot 7 is left
				// as it is.
				if (tempVec.elementAt(7).toString().trim().equals("D")){
					tempVec.setElementAt("Default Admin Fee",7);
				}
				if (tempVec.elementAt(7).toString().trim().equals("F"))
					tempVec.setElementAt("Flat Fee",7);
				if (tempVec.elementAt(7).toString().trim().equals("P"))
					tempVec.setElementAt("Fixed Percentage on Interest",7);
				if (tempVec.elementAt(7).toString().trim().equals("I"))
					tempVec.setElementAt("Net Interest Fixed Percentage",7);
				if (tempVec.elementAt(7).toString().trim().equals("N"))
					tempVec.setElementAt("No Fee",7);
				if (tempVec.elementAt(7).toString().trim().equals("S"))
					tempVec.setElementAt("Net Interest Sliding Scale",7);
				obj[1] = tempVec; 
			}
		}catch (Exception e){ 
			
		}
		return obj;
	}
	
/**
	 * Format and builds the Message that will be send to the
 	 * server. It call the getData Method of the parent class.
	 * 
	 * @param userID - user's login id
	 * @param operID - the user's operation id
	 * @return - response message from server
	 */
	public SBData buildListMessage(String userID, String operID){
		
		SBParams params = new SBParams();
		params.setMessageId("N TPFA LIST ACCOUNTS");
		params.addParam("USER", userID.trim());
		params.addParam("OPER-ID", SBUtils.RPAD(operID.trim(),5," "));
		// EOF "N" with a zero sub-account asks for the list from the start.
		params.addParam("SUB-ACNT-N", "000000000");
		params.addParam("EOF", "N");
		
		return getData(params);
	}
	
	/**
	 * Sets the sub components of the table from a Vector value
	 * .
	 * @return list of Vector(s) of data
	 */
	public Vector sortData(SBData data) {
		Vector vec = new Vector();
		// Each row has 27 fields. Slots 0 and 1 turn "0" into "Default", and slot 2 turns
		// "Default" into "Agent Default".
		vec = getVectorOfValues(data, 27);	
		
		try{
			for (int u =0; u< vec.size(); u++){
				
				if (((Vector)vec.elementAt(u)).elementAt(0).toString().trim().equals("0"))
					((Vector)vec.elementAt(u)).setElementAt("Default", 0);
				if (((Vector)vec.elementAt(u)).elementAt(1).toString().trim().equals("0"))
					((Vector)vec.elementAt(u)).setElementAt("Default", 1);
				if (((Vector)vec.elementAt(u)).elementAt(2).toString().trim().equals("Default"))
					((Vector)vec.elementAt(u)).setElementAt("Agent Default", 2);

				
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("D")){
					((Vector)vec.elementAt(u)).setElementAt("Default Admin Fee",7);
				}
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("F"))
					((Vector)vec.elementAt(u)).setElementAt("Flat Fee",7);
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("P"))
					((Vector)vec.elementAt(u)).setElementAt("Fixed Percentage on Interest",7);
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("I"))
					((Vector)vec.elementAt(u)).setElementAt("Net Interest Fixed Percentage",7);
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("N"))
					((Vector)vec.elementAt(u)).setElementAt("No Fee",7);
				if (((Vector)vec.elementAt(u)).elementAt(7).toString().trim().equals("S"))
					((Vector)vec.elementAt(u)).setElementAt("Net Interest Sliding Scale",7);
			}
		}catch (ArrayIndexOutOfBoundsException e){
			
		}
		return vec;
	}
	
	/**
	 * paddAmnt()is a method that do formating for the Amount param.
	 * 
	 * @param Amount param to be formated
	 * @return amount param formated
	 */
	public String paddAmnt(String Amount){
		String holder = "";
		// Empty input becomes 15 zeros. Otherwise the value goes to two decimals without the
		// point, e.g. "12.5" -> "1250" -> "000000000001250". Input that is not a number throws
		// NumberFormatException.
		if (Amount.equals("")) Amount = SBUtils.LPAD(Amount,15,"0");
		else Amount = SBUtils.LPAD(SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(Amount),"############0.00")),15,"0");
 		holder = holder.concat(Amount);
		return holder;
	}
	/**
	 * paddPerc()is a method that do formating for the Percentage param.
	 * 
	 * @param Percentage param to be formated
	 * @return Percentage param formated
	 */
	public String paddPerc(String Percentage){
		String holder = "";
		// Empty input becomes "00000". Otherwise the value goes to three decimals without the
		// point, e.g. "2.5" -> "2.500" -> "02500".
		if (Percentage.equals("")) Percentage = SBUtils.LPAD(Percentage,5,"0");
		else {
			Number Value = new Double(Percentage);
			// Uses a fixed US number format so that removeDecimalPoint always receives a decimal
			// point. Grouping separators can affect what removeDecimalPoint receives.
			NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
			formatter.setMaximumFractionDigits(3);
			formatter.setMinimumFractionDigits(3);
			Percentage =  SBUtils.LPAD(SBUtils.removeDecimalPoint(formatter.format(Value.doubleValue()),3),5,"0");
		}
		holder = holder.concat(Percentage);
		return holder;
	}
	
}
