/*
 * Validates one row of a delimited bonds and equities trade file, field by field, against fixed
 * rules for 35 columns. validate pads a short row with empty strings up to the label count, resets
 * the shared result flag and error list, then hands the padded copy to asciiValidate.
 * asciiValidate walks the columns in a fixed order with a running index. It records a labelled
 * message for every failing field instead of stopping at the first. Several rules depend on
 * earlier fields: the place of trade and buy/sell indicator decide which counterparty fields are
 * required. getErrorMsg then exposes the collected messages.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.cc.framework_ccom.CCMain;
import za.co.quabero.common.util.AsciiValidationRule;

/**
 * Each instance keeps the result and messages of the last row it validated, and one reference date
 * used for the trade and settlement date checks.
 */
public class BondsEqAsciiValRules
{
	StringBuffer sb = new StringBuffer();
	/**
	 * Replaced by a new list on each validate call, so it only ever holds the messages for one
	 * row; asciiValidate adds to it but never creates it.
	 */
	Vector vErrorMsg;
	/**
	 * Field initializers run before a constructor body, so the String constructor replaces this
	 * clock-based value with the caller's date. The date checks parse it with Integer.parseInt, so
	 * it must be an integer string.
	 */
	String currentDate = CComUtils.MillisToDate(System.currentTimeMillis());
 	public BondsEqAsciiValRules()
 	{
 	}
 	
 	public BondsEqAsciiValRules(String cDate)
 	{
 		currentDate = cDate;
 	}
 	
	/**
	 * asciiValidate only ever sets this to false, which is why validate sets it to true before
	 * each row.
	 */
	boolean isValid = true;
	boolean displayed = false;
	
	/**
	  *	 This method takes a list of String (actually Field values from delimited file
	  * for a single row) values and validates them against the field validation rules
	  * returns false and sets the error message if any of the fields fail the
	  * validation
	  *
	  */
	public boolean validate(String[] values,String[] labels)
	{
		vErrorMsg = new Vector(20);
		//fill up empty columns in an array of same size as labels array
		String[] newValArr = new String[values.length];
		System.arraycopy(values,0,newValArr,0,values.length);
		// Only a short row is padded: with 35 labels and 33 values the row becomes 35 entries, and
		// the last two are "". A row longer than the labels is passed on unchanged. asciiValidate
		// reads 35 labels and values, so labels needs at least 35 entries.
		if((labels.length - values.length) > 0)
		{
				newValArr = new String[labels.length];
				for(int i=0;i<newValArr.length;i++)
					newValArr[i] = "";
				System.arraycopy(values,0,newValArr,0,values.length);
				String err = "Total no of columns wrong. Expected "+labels.length+"  found "+
									values.length+".<br>"+ " Assuming it to be optional fields....";
		}
 		isValid = true;
 		// The padded array is a copy, so the rewrite of an UNKNOWN delivery agent inside
 		// asciiValidate never touches the caller's values array.
 		isValid = asciiValidate(newValArr, labels);
		return isValid;
	}

	/**
	  *	Validates every field of the row against its rule. All fields are checked;
	  * each failure sets the result to false and adds a message, prefixed with the
	  * field's label, to the error list.
	  */
	public boolean asciiValidate(String[] values, String[] labels)
	{
		int i=0; 
		int ndx = 0; //array index
 		String lbl;
 		//1.Domain
		lbl = labels[ndx];
 		if(!AsciiValidationRule.check(values[ndx++],2,12,0,true,true))
 		{
 			isValid = false;
 			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
 		}
 		//2.BuySell
 		lbl = labels[ndx];
		String buySell=values[ndx++];
 		if(!AsciiValidationRule.checkValues(new String[]{"B","S"},buySell))
 		{
 			isValid = false;
 			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
 		}
 		//3.Account
 		lbl = labels[ndx];
 		// Account is checked twice against the same index, and the index only advances on the
 		// second check, so one bad account can produce two separate messages.
 		if(!AsciiValidationRule.checkFieldValue(values[ndx]))
 		{
 			isValid = false;
 			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
 		}
		if(!AsciiValidationRule.check(values[ndx++],2,16,0,false,true))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		//4.PlaceOfSettlement
 		lbl = labels[ndx];
 		boolean bValid = false;
 		Vector vItems;
 		// The permitted settlement places come from PlaceOfSettlement.getAll, with a flag that
 		// follows CCMain.isProductionMode. In both branches the value must match one entry of that
 		// list.
 		if(CCMain.isProductionMode())
 		{
 			vItems = PlaceOfSettlement.getAll("ALL_BIC",true);
 			bValid = AsciiValidationRule.checkValues(((String[])vItems.toArray(new String[vItems.size()])),values[ndx++]);
 		}
 		else
 		{
 			vItems = PlaceOfSettlement.getAll("ALL_BIC",false);
 			bValid = AsciiValidationRule.checkValues(((String[])vItems.toArray(new String[vItems.size()])),values[ndx++]);
 		}
		if(!bValid)
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
 		
		//5.PlaceOfTrade
		lbl = labels[ndx];
		// The trimmed place of trade is kept in priceType because later rules branch on it: US
		// transaction, buyer and seller requirements.
		String priceType=values[ndx++].trim();
		
		if(!AsciiValidationRule.checkValues(EquitiesBondsPanel.PLACES_OF_TRADE.toArray(new String[0]),priceType))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		//6.TradeDate
		lbl = labels[ndx];
		boolean isTradeDValid = true;
		
		String sTradeDate = values[ndx];
		isTradeDValid = AsciiValidationRule.isValidDate(sTradeDate,3);
 		if(!isTradeDValid)
 		{
 			isValid = false;
 			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
 		}
		// The comparison against currentDate only runs when the format check passed, so parseInt
		// is never reached for a value that isValidDate rejected.
		if(isTradeDValid)
		{
			if(Integer.parseInt(values[ndx]) > Integer.parseInt(currentDate))
			{
				isValid = false;
				isTradeDValid = false;
				vErrorMsg.add("["+lbl+"] : Trade date > currentDate");
			}
		}
		//7.SettlementDate
		lbl = labels[ndx+1];
		boolean isSettDValid = true;
		isSettDValid = AsciiValidationRule.isValidDate(values[ndx+1],3);
 		if(!isSettDValid)
 		{
 			isValid = false;
 			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
 		}
		if(isSettDValid)
		{
			if(Integer.parseInt(values[ndx+1]) < Integer.parseInt(currentDate))
			{
				isValid = false;
				isSettDValid = false;
				vErrorMsg.add("["+lbl+"] : Settlement date < currentDate");
			}
		}
		// Settlement is compared with trade only when both dates passed their own checks. A row
		// with a bad trade date therefore gets no extra ordering message.
		if(isSettDValid)
		{
			if(isTradeDValid)
			{
				if(Integer.parseInt(values[ndx+1])<Integer.parseInt(sTradeDate))
				{
					isValid = false;
					i=0;
					vErrorMsg.add("["+lbl+"] : Settlement date < tradeDate");
				}
			}
		}
		
		//move past trade date and settlement date
		ndx++;
		ndx++;
		//8.Price
		lbl = labels[ndx++];
		// Here and in the other optional numeric fields, a blank or all-space value skips the
		// check entirely, so blank always passes.
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//9.Domiciled
		lbl = labels[ndx++];
		if(!AsciiValidationRule.check(values[ndx-1],2,6,0,false,true))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		
		//10.ExchangeTradeID
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{

			if(!AsciiValidationRule.check(values[ndx-1],2,12,0,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//11.StockCategory
		lbl = labels[ndx++];
		
		if(!AsciiValidationRule.checkValues(EBTransactionType.getEquityCodes(), values[ndx-1]))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		
		
		//12.USTransaction
		lbl = labels[ndx++];
		String ust = values[ndx-1].trim();
		boolean isUSTValid = false;
		// For the two bond places of trade, any US transaction value is accepted; for every other
		// place of trade, it must be exactly one of Y or N.
		if("Bonds - Off Market".equalsIgnoreCase(priceType) || "Bonds - On Market".equalsIgnoreCase(priceType))
			isUSTValid = true;  //null allowed
		else
			isUSTValid = AsciiValidationRule.checkValues(new String[]{"Y","N"},values[ndx-1]);
		
		if(!isUSTValid)
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		//13.LocalTax
 		lbl = labels[ndx++];	            
		if(!AsciiValidationRule.check(values[ndx-1],0,18,4,false, true))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		
		//14.BankCharges
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,17,2,false,false))
				{
					isValid = false;
					vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
				}
		}
		
		//15.Commission
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
			if(!AsciiValidationRule.check(values[ndx-1],0,17,2,false,false))
				{
					isValid = false;
					vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
				}
		
		//16.VatCharges
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,17,2,false,false))
				{
					isValid = false;
					vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
				}
		}
		
		//17.DeliveryAgent
		lbl = labels[ndx++];
		String delAgentBuySellInd = values[ndx-1];
		// A delivery agent of UNKNOWN, in any case, is replaced by a single space in the row
		// before it is checked. delAgentBuySellInd keeps the original text.
		if("UNKNOWN".equalsIgnoreCase(delAgentBuySellInd))
			values[ndx-1]=" ";
		if(!AsciiValidationRule.check(values[ndx-1],2,12,0,false,true))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		//18.DelivAgntDesc
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],2,4,0,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//19.DelivAgntDesc1
		lbl = labels[ndx++];
		// The last flag is true only when the original delivery agent was exactly "". That
		// includes a column padded in by validate. The message then says a description is
		// required; an UNKNOWN agent does not set the flag.
		if(!AsciiValidationRule.check(values[ndx-1],2,20,0,false,((delAgentBuySellInd!=null)&&("".equals(delAgentBuySellInd)))))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+  (delAgentBuySellInd.equals("")?"Delivery Agent is null, hence description reqd. ":"")  +  AsciiValidationRule.getErrorMsg());
		}
		
		//20.BuyerDetail
		lbl = labels[ndx++];
		boolean isBdReqd = false;		
		// Buyer details are demanded only for Equity - Off Market sells. The indicator can match
		// either the SELL description or its name, ignoring case. The same flag governs the buyer
		// account type further on.
		if(("Equity - Off Market".equalsIgnoreCase(priceType))&&((TransactionType.SELL.getDescription().equalsIgnoreCase(buySell))||(TransactionType.SELL.toString().equalsIgnoreCase(buySell))))
			isBdReqd = true;
		String buyer = values[ndx-1];		
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],2,12,0,false,isBdReqd))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		else
		{
			// A blank buyer passes unless isBdReqd is set; in that case a custom message is added
			// instead of a check result.
			if((isBdReqd))
			{
				isValid = false;
				StringBuilder sb = new StringBuilder();
				sb.append("[").append(lbl).append("]").append(" : ").append("Buy/Sell Indicator is").append(TransactionType.SELL.getDescription()).append(", hence Buyer required. ").append(AsciiValidationRule.getErrorMsg());
				vErrorMsg.add(sb.toString());
			}
		}

		//21.BuyerAgent
		lbl = labels[ndx++];
		boolean isUnknown = false;
		boolean isEmpty = false;
		
		// The flags are set only for an exact "S" with a Bonds or Equity Off Market place of
		// trade. For example, "S", Bonds - Off Market and buyer "unknown" make isUnknown true, so
		// buyer agent and agent description become required.
		if(buySell.equals("S") && ((buyer != null) && ((priceType.equals("Bonds - Off Market")) || (priceType.equals("Equity - Off Market")))))
		{
			isUnknown  = "UNKNOWN".equalsIgnoreCase(buyer.trim());
			isEmpty = buyer.trim().isEmpty();      
		}
		if(!AsciiValidationRule.check(values[ndx-1],2,4,0,false,((buyer!= null )&&(isEmpty||isUnknown))))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		//22.BuyerAgntDesc
		lbl = labels[ndx++];
				
			if(!AsciiValidationRule.check(values[ndx -1],2,20,0,false,((buyer!= null )&&(isEmpty||isUnknown))))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+((buyer!= null )&&( "UNKNOWN".equalsIgnoreCase(buyer.trim()))?"Buyer is UNKNOWN, hence description reqd. ":"") +AsciiValidationRule.getErrorMsg());
			}	
		
		//23.BuyerAcntType
		lbl = labels[ndx++];
		// Both the length check and checkFieldValue run on the account type. When both fail, the
		// second message is appended after a comma, so at most one list entry is added for this
		// field.
		if(!values[ndx -1].trim().equals(""))
		{
			boolean isValidAcct = AsciiValidationRule.check(values[ndx-1],2,35,0,false,isBdReqd)	;
			StringBuilder accTypeSb = new StringBuilder();
			if(!isValidAcct)
			{
				isValid = false;
				accTypeSb.append("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
			
			boolean isValidType = AsciiValidationRule.checkFieldValue(values[ndx-1],false);
			if(!isValidType)
			{
				isValid = false;
				if(!isValidAcct)
					accTypeSb.append(", ").append(AsciiValidationRule.getErrorMsg());
				else
					accTypeSb.append("[").append(lbl).append("] : " ).append(AsciiValidationRule.getErrorMsg());
			}
			
			if((!isValidAcct) || (!isValidType))
				vErrorMsg.add(accTypeSb.toString());
		}
		else
		{
			if(isBdReqd)
			{
				isValid = false;
				StringBuilder sb = new StringBuilder();
				sb.append("[").append(lbl).append("]").append(" : ").append("Buy/Sell Indicator is").append(TransactionType.SELL.getDescription()).append(", hence Buyer's Account required. ").append(AsciiValidationRule.getErrorMsg());
				vErrorMsg.add(sb.toString());
			}
			
		}
		
		// Mirror of the buyer rule: seller details are demanded only for Equity - Off Market buys.
		// This flag also governs the seller account type.
		boolean isSdReqd = false;
		
		if(("Equity - Off Market".equalsIgnoreCase(priceType))&&((TransactionType.BUY.getDescription().equalsIgnoreCase(buySell))||(TransactionType.BUY.toString().equalsIgnoreCase(buySell))))
			isSdReqd = true;		
		
		//24.SellerDetail
		lbl = labels[ndx++];
		String seller = values[ndx -1];
		if(!values[ndx -1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx -1],2,12,0,false,isSdReqd))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		else
		{
			if((isSdReqd))
			{
				isValid = false;
				StringBuilder sb = new StringBuilder();
				sb.append("[").append(lbl).append("]").append(" : ").append("Buy/Sell Indicator is").append(TransactionType.BUY.getDescription()).append(", hence Seller required. ").append(AsciiValidationRule.getErrorMsg());
				vErrorMsg.add(sb.toString());
			}
				 
		}
		
		//25.SellerAgent
		lbl = labels[ndx++];
		// These flags still hold the buyer section's values, so they are cleared before the seller
		// test.
		isUnknown = false;
		isEmpty = false;
		// The buy indicator must be exactly "B" here; otherwise the seller agent fields are never
		// required.
		if(buySell.equals("B") && ((seller != null) && ((priceType.equals("Bonds - Off Market")) || (priceType.equals("Equity - Off Market")))))
		{
			isUnknown  = "UNKNOWN".equalsIgnoreCase(seller.trim());
			isEmpty = seller.trim().isEmpty();
		}
		if(!AsciiValidationRule.check(values[ndx-1],2,4,0,false,((seller!= null )&&(isEmpty||isUnknown))))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
		}
		
		//26.SellerAgntDesc
		lbl = labels[ndx++];
		if(!AsciiValidationRule.check(values[ndx -1],2,20,0,false, ((seller!= null )&&(isEmpty||isUnknown))))
		{
			isValid = false;
			vErrorMsg.add("["+lbl+"] : "+ (((seller!= null )&&( "UNKNOWN".equalsIgnoreCase(seller.trim())))?"Seller is UNKNOWN, hence description reqd. ":"")+AsciiValidationRule.getErrorMsg());
		}	
		
		//27.SellerAcntType
		lbl = labels[ndx++];
				
		if(!values[ndx -1].trim().equals(""))
		{
			boolean isValidAcct = AsciiValidationRule.check(values[ndx-1],2,35,0,false,isSdReqd)	;
			StringBuilder accTypeSb = new StringBuilder();
			if(!isValidAcct)
			{
				isValid = false;
				accTypeSb.append("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
			
			boolean isValidType = AsciiValidationRule.checkFieldValue(values[ndx-1],false);
			if(!isValidType)
			{
				isValid = false;
				if(!isValidAcct)
					accTypeSb.append(", ").append(AsciiValidationRule.getErrorMsg());
				else
					accTypeSb.append("[").append(lbl).append("] : " ).append(AsciiValidationRule.getErrorMsg());
			}
			
			if((!isValidAcct) || (!isValidType))
				vErrorMsg.add(accTypeSb.toString());
		}
		else
		{
			if(isSdReqd)
			{
				isValid = false;
				StringBuilder sb = new StringBuilder();
				sb.append("[").append(lbl).append("]").append(" : ").append("Buy/Sell Indicator is").append(TransactionType.BUY.getDescription()).append(", hence Seller's Account required. ").append(AsciiValidationRule.getErrorMsg());
				vErrorMsg.add(sb.toString());
			}
			
		}
		
		//28.LocalTaxDate (not validated)
		lbl = labels[ndx++];
		//29.ExSettInstr
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,8,6,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//30.ExCashSettlDt
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//31.StampDuty
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//32.IssueTax
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//33.CDSCharges
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//34.ISAFCharges
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}
		
		//35.OTGTaxAmount
		lbl = labels[ndx++];
		if(!values[ndx-1].trim().equals(""))
		{
			if(!AsciiValidationRule.check(values[ndx-1],0,15,2,false,false))
			{
				isValid = false;
				vErrorMsg.add("["+lbl+"] : "+AsciiValidationRule.getErrorMsg());
			}
		}

		// Returns false if any field failed. The caller reads the reasons through getErrorMsg.
		return isValid;
	}

	/**
	 * Returns the list's string form, for example "[]" when there were no errors, or "[msg1,
	 * msg2]" otherwise. validate must have run first so the list exists.
	 */
	public String getErrorMsg()
	{
		String s = "";
		
			return s + vErrorMsg.toString();
 	}

	/**
	 * Gives "N" for the two bond places of trade, ignoring case, and otherwise returns usTrans
	 * unchanged. This matches the validation, which accepts any US transaction value for those
	 * places.
	 */
	public String getUSTValue(String priceType,String usTrans)
	{

		if(("Bonds - Off Market".equalsIgnoreCase(priceType)||("Bonds - On Market".equalsIgnoreCase(priceType))))
		return "N";
		
		return usTrans;
	}

}
