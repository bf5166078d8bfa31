/*
 * Fetches the detail text of one vostro statement transaction, found by account, reference, value
 * date, amount and type. getData builds the request from the current user and the stored fields,
 * sends it, and passes the returned buffer to processStmntDetails. That method strips the leading
 * status flag and either keeps the remaining text or throws it as an exception message.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel;

import java.math.BigDecimal;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.vostro.VostroSession;

public class VostroSwiftDetailModel extends Model{
	
	private String data;
	
	private String accno;
    private String ref;
    private String date;
	private BigDecimal amt;
    private String type;
	
	public VostroSwiftDetailModel(String accno,
			String ref,
            String date,
			BigDecimal amt,
            String type){
		
        this.accno = "";
        this.ref = "";
        this.date = "";
        this.type = "";
        
		this.accno = accno;
		this.ref = ref;
		this.date = date;
		this.amt = amt;
        this.type = type;
	}
	
	public String getData() throws Exception{
		
		try{
			
			String userCode = SBUser.getUser();
			String operId = SBUser.getOperID();
			
			SBParams sbParams = new SBParams();
			
			sbParams.setMessageId("O VOSTRO TRANSACTION STATEMENT DETAIL");
			sbParams.addParam("i_user_code",SBUtils.formatString(userCode,0,5));
			sbParams.addParam("i_oper_id",SBUtils.formatString(operId,0,5));
			sbParams.addParam("i_account_code",SBUtils.formatString(accno,0,8));
			sbParams.addParam("i_tran_ref",SBUtils.formatString(ref,0,34));
			sbParams.addParam("i_val_date",SBUtils.formatString(date,0,12));
            // A negative amt is multiplied by -1 and written back to the field, so -12.50 is sent
            // as 12.50 and the field stays positive on later calls.
            BigDecimal zero = new BigDecimal(0);
            BigDecimal minOne = new BigDecimal(-1);
            
            // the amount is always sent unsigned
            if(amt.compareTo(zero) == -1)
                amt = amt.multiply(minOne);
            
            sbParams.addParam("i_amt",SBUtils.formatString(amt.toString(),0,15));    
            
            sbParams.addParam("tran_type",SBUtils.formatString(type,0,15));
			
			SBData orbReturnData = VostroSession.getSBOrbClient().getData(sbParams);
			
			data = orbReturnData.getDataBuffer();
			
			processStmntDetails();
		}
		
		catch(Exception e){
			// Any failure, including the one processStmntDetails throws for a non-'Y' flag, is
			// rethrown as a plain Exception that carries only the message.
			throw new Exception(e.getMessage());
		}
		
		return data;
	}
	
	public void processStmntDetails() throws Exception{
		
		int length = data.length();
		
		// first character is the status flag, 'Y' means success
		if(data.charAt(0) == 'Y'){
			
			// The buffer must not be empty. For "Yabcd" the flag is removed to give "abcd", and
			// then the cut at the original length minus 2, which is 3, keeps "abc", so one
			// trailing character is dropped too.
			data = data.substring(1,length);
			data = data.substring(0,length-2);
		}
		else{
			data = data.substring(1,length);
			throw new Exception(data);
		}
	}

	public void init(){
	}
}
