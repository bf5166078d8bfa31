/*
 * Defines an election status search: it holds three optional criteria (STRATE event number, event
 * number and status), fills them from a model data map in populate, and turns them, with an
 * account number, into server request parameters under message id CCElectStatus. getComponents
 * supplies the input fields whose keys populate reads back, and getColumns describes the 25-column
 * result grid. print sends the grid's print columns to a print preview frame under the model
 * title. getAccountNumber fetches the current operator's account list through the server session.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;

public class ElectionStatusModel extends ClientInformationModel {
	
	/**
	 * These criteria are set by populate or by the setters; each stays null when its key is absent
	 * from the model data, and is then sent as a null parameter.
	 */
	private String strateEventNum;
	private String eventNum;
	/**
	 * Holds the raw status as chosen, e.g. "Authorised"; getStatus normalises it before it reaches
	 * the request.
	 */
	private String status;
	
    // specify model name 
    public String getModelName(){
		return("Election Status");
	}
	
	public void setStrateEventNum(String strateEventNum){
		this.strateEventNum = strateEventNum;
	}
	public String getStrateEventNum(){
		return  this.strateEventNum;
	}
	
	public void setEventNum(String eventNum){
		this.eventNum = eventNum;
	}	
	public String getEventNum(){
		return  this.eventNum;
	}	

	public void setStatus(String status){
		this.status = status;
	}	
	// "All" (or no status) means no status filter
	public String getStatus(){
		if(status == null || status.equalsIgnoreCase("All"))
		{
			return null;
		}
	
		// The chosen value is upper-cased, so the combo entry "Authorised" is sent as
		// "AUTHORISED"; the match on "All" ignores case, so "ALL" is dropped too.
		return  (status.toUpperCase());
	}

	public void clear(){
		super.clear();
	}
	
	//set the message id to request
	public String getMessageId(){
		return(new String("CCElectStatus"));
	}
	
	/**
	 * Builds the server request for one account: ACCNT carries the given number and the three
	 * criteria go under EVN, SEVN and STAT, read through the getters so an "All" status becomes a
	 * null STAT.
	 */
	protected SBParams getSBParams(String accountNumber){		
		//now set it up for server
		SBParams params = new SBParams();
		params.addParam((String)"ACCNT",accountNumber);
		params.addParam((String)"EVN",getEventNum());
		params.addParam((String)"SEVN",getStrateEventNum());
		params.addParam((String)"STAT",getStatus());

		return(params);
	}

	//reads the search criteria from the model data
	public void populate(HashMap modelData){
		// Each key missing from the map resets its field to null, so criteria from an earlier
		// populate call never carry over into the next request.
		if (modelData.containsKey(STRATE_EVENT_N))
			setStrateEventNum((String)modelData.get(STRATE_EVENT_N));
		else
			setStrateEventNum(null);
        
		if (modelData.containsKey(EVENT_N))
			setEventNum((String)modelData.get(EVENT_N));
		else
			setEventNum(null);
		if (modelData.containsKey(ELECT_STATUS))
			setStatus((String)modelData.get(ELECT_STATUS));
		else
			setStatus(null);
	}
	
	/**
	 * New components are built on each call, keyed by the same constants populate reads, so a
	 * value entered in a field comes back under its own key.
	 */
	public HashMap getComponents(){
		HashMap components = new HashMap();
		// Only the status field gets a choice list; "All" comes first and getStatus turns it into
		// no filter, while the other entries are upper-cased on send.
		Vector statusvec = new Vector(5);
		statusvec.add("All") ;
		statusvec.add("Cancelled") ;
		statusvec.add("Authorised");
    	statusvec.add("Rejected");
    	statusvec.add("Defaulted");
		components.put(STRATE_EVENT_N, new CCComponent("STRATE Event Number", 150, STRATE_EVENT_N, new Vector(), 0, true, 150, 0, new SBTextField(true), 1,false));
		components.put(EVENT_N, new CCComponent("Event Number", 150, EVENT_N, new Vector(), 0, true, 150, 0, new SBTextField(true), 2,false));
		components.put(ELECT_STATUS, new CCComponent("Status", 150, ELECT_STATUS, statusvec, 0, true, 150, 0, new JSBComboBox(), 3,false));
		return(components);
	}
	
	//grid columns for the election status results
	public Column [] getColumns(){
		
		// The array holds exactly the 25 columns filled below (index 0 to 24); adding one without
		// enlarging the array makes the last assignment throw ArrayIndexOutOfBoundsException.
		Column[] columns=new Column[25];
		int ii=0;	
		columns[ii] = new Column("Account No.");
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(10);
		columns[ii].setCaption("Account Number");
		ii++;
		columns[ii] = new Column("Account Name");
		columns[ii].setDataType(0);
		columns[ii].setWidth(130);
		columns[ii].setColLen(25);
		columns[ii].setCaption("Account Name");
		ii++;
		columns[ii] = new Column("STRATE Event Number");		
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(8);
		columns[ii].setCaption("STRATE Event Number");
		ii++;
		columns[ii] = new Column("Event No.");
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(8);
		columns[ii].setCaption("Event Number");
		ii++;	
		columns[ii] = new Column("Client Reference");
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(15);
		columns[ii].setCaption("Client Reference");
		ii++;	
		columns[ii] = new Column("Instrument Code");
		columns[ii].setDataType(0);
		columns[ii].setWidth(50);
		columns[ii].setColLen(10);
		columns[ii].setCaption("Instrument\nCode");
		ii++;	
		columns[ii] = new Column("ISIN Code");
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(10);
		columns[ii].setCaption("ISIN Code");		
		ii++;	
		columns[ii] = new Column("Event Type");
		columns[ii].setDataType(0);
		columns[ii].setWidth(50);
		columns[ii].setColLen(20);
		columns[ii].setScale(0);
		columns[ii].setCaption("Event\nType");
		ii++;
		columns[ii] = new Column("Event Code");
		columns[ii].setDataType(0);
		columns[ii].setWidth(50);
		columns[ii].setColLen(8);
		columns[ii].setCaption("Event\nCode");
		ii++;
	
		columns[ii] = new Column("Advised Qty");
		columns[ii].setDataType(6);
		// The renderer scale of 2 matches setScale(2) below; change them together.
		columns[ii].setRenderer(new NumberRenderer(6,2));
		columns[ii].setWidth(80);
		columns[ii].setColLen(16);
		columns[ii].setScale(2);
		columns[ii].setCaption("Advised\nQuantity");
		ii++;
		
		columns[ii] = new Column("Min. Exercisable\nQuantity");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Min. Exercisable\nQuantity");
		ii++;
		
		columns[ii] = new Column("Max. Exercisable\nQuantity");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Max. Exercisable\nQuantity");
		ii++;
		
		columns[ii] = new Column("Option");
		columns[ii].setDataType(6);
        // Option numbers use scale 0 in both the renderer and the column.
        columns[ii].setRenderer(new NumberRenderer(6,0));
		columns[ii].setWidth(100);
		columns[ii].setColLen(8);
		columns[ii].setScale(0);
		columns[ii].setCaption("Option Number");
		ii++;	
		columns[ii] = new Column("Option Desc.");
		columns[ii].setDataType(0);
		columns[ii].setWidth(60);
		columns[ii].setColLen(8);
		columns[ii].setCaption("Option\nDescription");
		ii++;	
		columns[ii] = new Column("Date Sent");
		columns[ii].setDataType(8);
		// Date Sent is the only column given a date renderer and editor, with the yyyyMMdd pattern
		// and data type 8; the other date columns keep data type 0 and no renderer.
		columns[ii].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[ii].setCellEditor(new DateCellEditor(8,0));
		columns[ii].setWidth(80);
		columns[ii].setColLen(8);
		columns[ii].setCaption("Date Sent");
		ii++;
		columns[ii] = new Column("Expiry Date");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(8);
		columns[ii].setCaption("Expiry Date");
		ii++;	
		columns[ii] = new Column("Trading Suspended \nDate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Trading Suspended \nDate");
		ii++;	
		columns[ii] = new Column("Announcement Date");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Announcement Date");
		ii++;	
		columns[ii] = new Column("Trading Start\nDate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Trading Start\nDate");
		ii++;	
		columns[ii] = new Column("Trading End\nDate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Trading End\nDate");
		ii++;	
		columns[ii] = new Column("Offer Opening\nDate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Offer Opening\nDate");
		ii++;	
		columns[ii] = new Column("Offer Closing\nDate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Offer Closing\nDate");
		ii++;	
		columns[ii] = new Column("Status");
		columns[ii].setDataType(0);
		columns[ii].setWidth(100);
		columns[ii].setColLen(15);
		columns[ii].setCaption("Status");
		ii++;	
		columns[ii] = new Column("Exchange Rate");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		columns[ii].setCaption("Exchange Rate");
		ii++;	
		columns[ii] = new Column("Fractional CINL\nPrice");
		columns[ii].setDataType(0);
		columns[ii].setWidth(80);
		columns[ii].setColLen(5);
		// This is the final column, so ii is not advanced; its caption spans three lines through
		// the embedded newlines.
		columns[ii].setCaption("Fractional CINL\n(Cash in Lieu of Shares)\nPrice");
		return(columns);
	}

	public int getMaxNoRows(){
		return(3);
	}
	
	/**
	 * Lays out the print job as three parameter blocks added in order: the title with orientation
	 * and font size, a blank line, then the grid. Returns true in every case, since printed is
	 * never reassigned.
	 */
	public boolean print(JTablePane epanel){
		boolean printed = true;
		//set up list of params
		PParams theList = new PParams();
		SBPrintParams pp = new SBPrintParams();
		pp.setOrientation(0);
		pp.setFontSize(11);
		pp.setTITLE(getTitle());		
	
		theList.addElement(pp);
		//set blank line
		pp = new SBPrintParams();
		pp.addParam((String)"","");
		theList.addElement(pp);
		
		pp = new SBPrintParams();
		GridInfo gridinfo = new GridInfo(epanel);
		// Limits the printed grid to the columns named by getPrintCols rather than all 25.
		gridinfo.printColumns(getPrintCols());
		pp.addGRID(gridinfo);
		theList.addElement(pp);
		
		//send to print frame
		PrintFrame pf = new PrintFrame(theList);
		pf.setVisible(true);
		return(printed);
	}
	
	public String getTitle(){
		return("Election Status");
	}
	
	//all accounts the logged-in operator may see
	public String getAccountNumber(){
		// Looks up accounts by the current user's operator id through the client from
		// CCSession.getSBOrbClient; the resulting string is logged before it is returned.
		SBParams params=new SBParams();
      
	    params.addParam((String)"OPERID",SBUser.getOperID());
	    String accounts = new CCAccountNo().getAllAccountsForUser(CCSession.getSBOrbClient(), params);
		DebugPrint.println("Accounts = " + accounts);
		return (accounts);
	}
}
