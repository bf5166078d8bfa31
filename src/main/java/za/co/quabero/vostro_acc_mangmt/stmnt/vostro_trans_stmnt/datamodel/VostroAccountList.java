/*
 * Fetches the current user's vostro accounts with one request sent from the constructor, and keeps
 * the reply so it can be returned raw or shown as a three-column table of branch, account number
 * and account name. An error reply is shown through SBException.showError, but the object is still
 * built and keeps that reply.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.vostro.VostroSession;

public class VostroAccountList {
    private SBData result;
	
	/**
	 * retrieves the list of accounts belonging to a user
	 * request fields:
	 * USER-C: string(5)
	 * OPER-ID: string(5)
	 * EOF: string(1) 
	 */
	
	public VostroAccountList(){
	
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N LIST VOSTRO ACCOUNTS");
		sbParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbParams.addParam("EOF",SBUtils.formatString("N",0,1));	

		result = VostroSession.getSBOrbClient().getData(sbParams);
		
		int i = 1;
		
		if (result.hasError())
		{
			SBException.showError(result.getError());
		}	
	}
	
	public SBData getListOfAccounts(){
		return result;
	}
	
	public TableModel getTableModel()
	{
		// The row width passed to getVectorOfValues comes from the header array's length, so the
		// reply is split into rows of three values and adding a column here changes both.
		return new JGridTableModelColumn(result.getVectorOfValues(setColumnHeaders().length),setColumnHeaders());
	}
	
	private ColumnInfo[] setColumnHeaders()
	{
		ColumnInfo[] colInfo = new ColumnInfo[3];
		
		colInfo[0] = new ColumnInfo("Branch",20,String.class,true,SwingConstants.LEFT);
		colInfo[1] = new ColumnInfo("Account Number",20,String.class,true,SwingConstants.LEFT);
		colInfo[2] = new ColumnInfo("Account Name",26,String.class,true,SwingConstants.LEFT);
		
		return colInfo;
	}
}
