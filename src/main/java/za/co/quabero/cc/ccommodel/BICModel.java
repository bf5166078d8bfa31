/*
 * Holds one counterparty identification record (BIC address, local code, short name, status and
 * last update date) and supplies the form, grid and print layouts used to show it. populate fills
 * the five fields from a message map keyed by constants such as BIC and STATUS. getSBParams packs
 * the same five fields into a single SBParams under short message keys. removeUnknown drops a
 * leading UNKNOWN row from grid data. print assembles a three-part PParams (title, an empty block,
 * the grid) and opens it in a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Maps internal columns names
 * to labels for data display 
 * used during printing etc.
 */
public class BICModel extends ClientInformationModel {
	
	/**
	 * Each field holds the raw string it was given, and is null when its key was absent from the
	 * map passed to populate.
	 */
	String lastUpdateDate;
	String counterParty;
	String bic;
	String status;
	String shortName;

/**
 * Returns the model name. i.e the name of the submenu
 * 
 */
public String getModelName()
{
	return "Counterparty Identification";
}

public void setLastUpdateDate(String updateDate)
{
   lastUpdateDate = updateDate;
}

public String getLastUpdateDate()
{
	return lastUpdateDate;
}

public String getStatus()
{
	return status;
}

public void setStatus(String statusValue)
{
	status = statusValue;
}

public void setCounterParty(String counterPartyValue)
{
	counterParty = counterPartyValue;
}

public String getCounterParty()
{
	return counterParty;
}

public void setBic(String bicCode)
{
	bic = bicCode;
}

public String getBic()
{
	return bic;
}

public String getShortName()
{
	return shortName;
}

public void setShortName(String arg)
{
	shortName = arg;
}

public void clear()
{
	// Only superclass state is cleared here, so the five fields of this class keep their values
	// until they are set again.
	super.clear();
}
public String getMessageId()
{
	return new String("CCBic_NOTCACHED");
}

/*
 *  return message params
 */
Vector getSBParams()
{	
	// The result always holds exactly one element, a single SBParams carrying all five fields.
	Vector r = new Vector();
	
	SBParams p = new SBParams();
	// Null getter values are passed through as they are, so an unset field still produces its key.
	p.addParam("BICAD", getBic());
	p.addParam("CPARTY", getCounterParty());
	p.addParam("STATUS", getStatus());
	p.addParam("LUDATE", getLastUpdateDate());
	p.addParam("SHRTN", getShortName());
	
	r.addElement(p);
	return r;
}

public void populate(HashMap anMsgHashMap)
{
	// A missing key yields null, and a present key is cast to String, so a non-String value throws
	// ClassCastException.
	setCounterParty( (!(anMsgHashMap.containsKey(COUNTER_PARTY)))?null:(String)anMsgHashMap.get(COUNTER_PARTY) );
	setBic(  (!(anMsgHashMap.containsKey(BIC)))?null:(String)anMsgHashMap.get(BIC) );
	setStatus(  (!(anMsgHashMap.containsKey(STATUS)))?null:(String)anMsgHashMap.get(STATUS) );
	setLastUpdateDate(  (!(anMsgHashMap.containsKey(LAST_UDATE)))?null:(String)anMsgHashMap.get(LAST_UDATE) );
	setShortName(  (!(anMsgHashMap.containsKey(SHORT_NAME)))?null:(String)anMsgHashMap.get(SHORT_NAME) );
}

public HashMap getComponents()
{
	HashMap hm = new HashMap();
	
	// Each entry is keyed by the same constant passed as its third argument, and the trailing
	// counts run 1 to 5 from Local Code to Status.
	hm.put(COUNTER_PARTY,new CCComponent("Local Code",
										  150,
										  COUNTER_PARTY,
										  new Vector(),
										  0,
                    	 	  			  true,
                    	 	  			  100,
                    	 	  			  0,
                    	 	  			  new SBTextField(true),
                    	 	  			  1,
                    	 	  			  false));	
	hm.put(BIC,new CCComponent("BIC Address",
										  150,
										  BIC,
										  new Vector(),
										  0,
                    	 	  			  true,
                    	 	  			  100,
                    	 	  			  0,
                    	 	  			  new SBTextField(true),
                    	 	  			  2,
                    	 	  			  false));
	// Only Short Name passes a second argument of 24 to its text field.
	hm.put(SHORT_NAME,new CCComponent("Short Name",
										  150,
										  SHORT_NAME,
										  new Vector(),
										  0,
                    	 	  			  true,
                    	 	  			  100,
                    	 	  			  0,
                    	 	  			  new SBTextField(true,24),
                    	 	  			  3,
                    	 	  			  false));
	// The date uses a VerifyDateField editor instead of an SBTextField.
	hm.put(LAST_UDATE,new CCComponent("Last Updated Date",
										  150,
										  LAST_UDATE,
										  new Vector(),
										  0,
                    	 	  			  true,
                    	 	  			  100,
                    	 	  			  0,
                    	 	  			  new VerifyDateField(),
                    	 	  			  4,
                    	 	  			  false));
	hm.put(STATUS,new CCComponent("Status",
										  150,
										  STATUS,
										  new Vector(),
										  0,
                    	 	  			  true,
                    	 	  			  100,
                    	 	  			  0,
                    	 	  			  new SBTextField(true),
                    	 	  			  5,
                    	 	  			  false));
		
	return	hm; 
}
/**
 *Returns the column definitions of the JGrid
 */
public Column[] getColumns()
{
	// The grid has six columns, and COUNTER_PARTY_NAME appears only here, not in populate or
	// getComponents.
	Column[] cols = new Column[6];
	cols[0] = new Column(BIC);
	cols[0].setDataType(0);
	cols[0].setWidth(100);
	cols[0].setColLen(15);
	cols[0].setCaption("BIC Address");
	
	cols[1] = new Column(COUNTER_PARTY);
	cols[1].setDataType(0);
	cols[1].setWidth(100);
	cols[1].setColLen(15);
	cols[1].setCaption("Local Code");
	
	cols[2] = new Column(SHORT_NAME);
	cols[2].setDataType(0);
	cols[2].setWidth(100);
	cols[2].setColLen(15);
	cols[2].setCaption("Short Name");
	
	cols[3] = new Column(COUNTER_PARTY_NAME);
	cols[3].setDataType(0);
	cols[3].setWidth(400);
	cols[3].setColLen(30);
	cols[3].setCaption("Counterparty Name");
	
	// Columns 4 and 5 are named by literal strings rather than constants. The yyyyMMdd renderer
	// matches the column length of 8, one character per digit of an eight-digit value.
	cols[4] = new Column("Last Update Date");
	cols[4].setDataType(8);
	cols[4].setRenderer(new DateRenderer("yyyyMMdd"));
	cols[4].setCellEditor(new DateCellEditor(8,0));
	cols[4].setWidth(80);
	cols[4].setColLen(8);
	// The embedded newlines split the caption over three header lines.
	cols[4].setCaption("Last\nUpdate\nDate");
	
	cols[5] = new Column("Status");
	cols[5].setDataType(0);
	cols[5].setWidth(80);
	cols[5].setColLen(8);
	cols[5].setCaption("Status");

	return cols;
}


public Vector removeUnknown(Vector aVector)
{
	
	
	// A null or empty vector is returned unchanged.
	if(aVector != null && !aVector.isEmpty())
	{	
		
		Vector aRecord = (Vector)aVector.elementAt(0);
		if(aRecord != null)
		{
			DebugPrint.println("BICMOdel just about to remove UNKNOWN");
			// Only the first row is checked, at the position given by getColumnIndex(BIC). A null
			// cell there throws NullPointerException.
			boolean b = (   (String)   aRecord.elementAt(getColumnIndex(BIC) )   ).equals("UNKNOWN");
			if(b)
			{
				// Removal is done in place, so the caller's vector changes as well as being
				// returned.
				aVector.remove(0);
				DebugPrint.println("BICMOdel  UNKNOWN removed");
			}
		}
	}
	
	return aVector;
}

public int getMaxNoRows()
{
	// The value is fixed at 3 for this model.
	return 3;
}
public String getTitle()
{
	return "Counterparty Identification";
}

public boolean print(JTablePane jTablePane)
{

	boolean bRet = true;
	DebugPrint.println("Alex: calling print in BIC Model");
    // Elements are added in order: the title and page settings, then an empty parameter block,
    // then the grid.
    PParams pParams = new PParams();

	SBPrintParams sBPrintParams = new SBPrintParams();
    sBPrintParams.setOrientation(0);
    sBPrintParams.setFontSize(11);
       
    sBPrintParams.setTITLE(getTitle());
 
    pParams.addElement(sBPrintParams);

   	SBPrintParams sBPrint = new SBPrintParams();
   	// The block carries a single empty name-value pair.
   	sBPrint.addParam("","");

	pParams.addElement(sBPrint);
    
    SBPrintParams spg = new SBPrintParams();

    GridInfo gi = new GridInfo(jTablePane);
       
    gi.printColumns(getPrintCols());
    spg.addGRID(gi);
 
    pParams.addElement(spg);        
	
    PrintFrame pf = new PrintFrame(pParams);
    pf.setVisible(true);

	// The method always returns true, since bRet is never changed.
	return	bRet;

}

}
