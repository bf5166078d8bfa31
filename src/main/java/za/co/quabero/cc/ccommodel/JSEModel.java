/*
 * Holds one instrument-code record as plain string fields and moves it between three forms.
 * populate fills it from a key-to-value map taken from an entry form, and getComponents builds the
 * form widgets keyed by the same constants populate reads. getSBParams packs it as a single tagged
 * parameter set. getColumns describes the twelve-column result grid, and print sends that grid,
 * limited to getPrintCols(), to a print preview under the title from getTitle. The Quoted and
 * Interest Frequency combos supply the exact strings that populate later translates, so their
 * choice lists and populate must change together.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.InterestFrequency;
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
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;

public class JSEModel extends ClientInformationModel
{
    /**
     * These four fields are package-private, unlike the private ones below; populate leaves any of
     * them null when its key is missing from the form map.
     */
    String lastUpdateDate;
    String isinCode;
    String jseStatus;
    String quoted;

    private String securityCategory;
    private String issueDate;
    private String maturityDate;
    private String issuer;
    private String interestFrequency;
    private String interestRate;
    private String shortName;

    public String getModelName()
    {
	return "Instrument Code";
    }

    public void setLastUpdateDate(String lastUpdateDate)
    {
	this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateDate()
    {
	return lastUpdateDate;
    }

    public void setIsinCode(String isinCode)
    {
	this.isinCode = isinCode;
    }

    public String getIsinCode()
    {
	return isinCode;
    }

    public void setJseStatus(String jseStatus)
    {
	this.jseStatus = jseStatus;
    }

    public String getJseStatus()
    {
	return jseStatus;
    }
    /**
     * @return Returns the shortName.
     */
    public String getShortName()
    {
	return shortName;
    }
    /**
     * @param shortName The shortName to set.
     */
    public void setShortName(String shortName)
    {
	this.shortName = shortName;
    }
    public void setQuoted(String quoted)
    {
	this.quoted = quoted;
    }

    public String getQuoted()
    {
	return quoted;
    }

    public void clear()
    {
	super.clear();
    }
    /**
     * A new String is built on each call, so callers must compare it with equals rather than ==.
     */
    public String getMessageId()
    {
	return new String("CCIsins");
    }

    public String getInterestFrequency()
    {
	return interestFrequency;
    }

    public void setInterestFrequency(String interestFrequency)
    {
	this.interestFrequency = interestFrequency;
    }

    public String getInterestRate()
    {
	return interestRate;
    }

    public void setInterestRate(String interestRate)
    {
	this.interestRate = interestRate;
    }

    public String getIssueDate()
    {
	return issueDate;
    }

    public void setIssueDate(String issueDate)
    {
	this.issueDate = issueDate;
    }

    public String getIssuer()
    {
	return issuer;
    }

    public void setIssuer(String issuer)
    {
	this.issuer = issuer;
    }

    public String getMaturityDate()
    {
	return maturityDate;
    }

    public void setMaturityDate(String maturityDate)
    {
	this.maturityDate = maturityDate;
    }

    public String getSecurityCategory()
    {
	return securityCategory;
    }

    public void setSecurityCategory(String securityCategory)
    {
	this.securityCategory = securityCategory;
    }

    /**
     * Packs every field, plus the inherited instrument code, into one SBParams under short tags
     * and wraps it in a one-element Vector; null fields are handed to addParam as they are.
     */
    Vector getSBParams()
    {
	Vector v = new Vector();
	SBParams params;

	params = new SBParams();
	params.addParam("QUOT", getQuoted());
	params.addParam("JSEC", getJseCode());
	params.addParam("ISINC", getIsinCode());
	params.addParam("LUDATE", getLastUpdateDate());
	params.addParam("JSEST", getJseStatus());
	params.addParam("SECCAT", getSecurityCategory());
	params.addParam("ISDATE", getIssueDate());
	params.addParam("MADATE", getMaturityDate());
	params.addParam("ISSR", getIssuer());
	params.addParam("INTFR", getInterestFrequency());
	params.addParam("INTRT", getInterestRate());
	params.addParam("SHRT", getShortName());

	v.addElement(params);

	return v;

    }

    /**
     * Normalises blank input to null: null, "" and "   " all give null, while any string with a
     * visible character comes back unchanged and untrimmed, so " ABC " stays " ABC ".
     */
    public String absolutValue(String s)
    {
	String sval = null;
	if(s != null && s.trim().length() > 0)
	    sval = s;
	return sval;
    }

    public void populate(HashMap returnHm)
    {

	// "Yes" in the combo maps to "Y"; anything else, or a missing entry, to "N"
	setQuoted(returnHm.containsKey(QUOTED)?(((String)returnHm.get(QUOTED)).equals("Yes")?"Y":"N"):"N");
	// Each remaining key copies its map value directly, or null when the key is absent, so a
	// second populate with a sparser map erases earlier values instead of keeping them.
	setJseCode(returnHm.containsKey(JSE_CODE)?(String)returnHm.get(JSE_CODE):null) ;
	setIsinCode(returnHm.containsKey(ISIN_CODE)?(String)returnHm.get(ISIN_CODE):null);
	setLastUpdateDate(returnHm.containsKey(LAST_UDATE)?(String)returnHm.get(LAST_UDATE):null);
	setJseStatus(returnHm.containsKey(JSE_STATUS)?(String)returnHm.get(JSE_STATUS):null);
	setSecurityCategory(returnHm.containsKey(SECURITY_CATEGORY)?(String)returnHm.get(SECURITY_CATEGORY):null);
	setIssueDate(returnHm.containsKey(ISSUE_DATE)?(String)returnHm.get(ISSUE_DATE):null);
	setMaturityDate(returnHm.containsKey(MATURITY_DATE)?(String)returnHm.get(MATURITY_DATE):null);

	setIssuer(returnHm.containsKey(ISSUE_BANK)?(String)returnHm.get(ISSUE_BANK):null);
	setInterestRate(returnHm.containsKey(INTEREST_RATE)?(String)returnHm.get(INTEREST_RATE):null);
	setShortName(returnHm.containsKey(SHORT_NAME)?(String)returnHm.get(SHORT_NAME):null);


	// The combo holds descriptions, but the stored value is the toString of the InterestFrequency
	// constant found by looking that description up.
	if(returnHm.containsKey(INTEREST_FREQUENCY))
	{
	    String freq=(String) returnHm.get(INTEREST_FREQUENCY);
	    // If fromDescription throws for an unrecognised text, the exception is swallowed and
	    // interestFrequency keeps whatever value it had before this call, unlike the other fields,
	    // which become null when their key is absent.
	    try
	    {
		setInterestFrequency(InterestFrequency.fromDescription
				     (freq).toString());
	    }
	    catch(Exception e)
	    {  }
	}
	else
	{
	    setInterestFrequency(null);
	}

    }

    /**
     * Returns one CCComponent per form key, in a map keyed by the same constants populate reads
     * back, so a key added here needs a matching line in populate before its value reaches the
     * model.
     */
    public HashMap getComponents()
    {
	HashMap compHash = new HashMap();
	CCComponent c;

	// These labels must stay in step with the literal "Yes" test in populate, which turns anything
	// else, including "No", into "N".
	Vector quotedList = new Vector(2);
	quotedList.add("Yes");
	quotedList.add("No");
	c = new CCComponent("Quoted", 100, QUOTED, quotedList, 0, true, 100, 0, new JSBComboBox(), 1, true);
	compHash.put(QUOTED, c);

	c = new CCComponent("Instrument Code", 100, JSE_CODE, new Vector(), 0, true, 150, 0, new SBTextField(true), 2, false);
	compHash.put(JSE_CODE, c);


	c = new CCComponent("ISIN Code", 100, ISIN_CODE, new Vector(), 0, true, 100, 0, new SBTextField(true,12), 3, false);
	compHash.put(ISIN_CODE, c);

	c = new CCComponent("Last Updated Date", 150, LAST_UDATE, new Vector(), 0, true, 100, 0,new VerifyDateField(), 4, false);
	compHash.put(LAST_UDATE, c);

	c = new CCComponent("Status", 150, JSE_STATUS, new Vector(), 0, true, 50, 0, new SBTextField(true), 5, false);
	compHash.put(JSE_STATUS, c);

	// Each numeric field is a fresh VerifyCurrencyField, and vf is only reused as a variable name;
	// this one allows at most four characters and no decimals, while the two rate fields below
	// allow eighteen characters with two decimals.
	VerifyCurrencyField vf =new VerifyCurrencyField();
	vf.setText("");
	vf.setMaxLength(4);
	vf.setDecimalPoints(0);

	c = new CCComponent("Security Category", 150, SECURITY_CATEGORY, new Vector(), 0, true, 150, 0,vf, 6, false);
	compHash.put(SECURITY_CATEGORY, c);

	c = new CCComponent("Issue Date", 100, ISSUE_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 7, false);
	compHash.put(ISSUE_DATE, c);

	vf =new VerifyCurrencyField();
	vf.setMaxLength(18);
	vf.setDecimalPoints(2);
	vf.setText("");
	c = new CCComponent("Issue Rate", 150, ISSUE_RATE, new Vector(), 0, true, 100, 0,vf , 8, false);
	compHash.put(ISSUE_RATE, c);


	c = new CCComponent("Issuer", 100, ISSUE_BANK, new Vector(), 0, true, 100, 0, new SBTextField(true,12), 10, false);
	compHash.put(ISSUE_BANK, c);

	c = new CCComponent("Maturity Date", 150, MATURITY_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 9, false);
	compHash.put(MATURITY_DATE, c);

	vf =new VerifyCurrencyField();
	vf.setMaxLength(18);
	vf.setDecimalPoints(2);
	vf.setText("");
	c = new CCComponent("Interest Rate", 100, INTEREST_RATE, new Vector(), 0, true, 100, 0,vf , 11, false);
	compHash.put(INTEREST_RATE, c);


	// The six descriptions offered here are exactly the strings populate passes to
	// InterestFrequency.fromDescription, which is why they are read from the constants rather than
	// typed out.
	Vector intFreqList = new Vector(6);
	intFreqList.add(InterestFrequency.DAYC.getDescription());
	intFreqList.add(InterestFrequency.ANNU.getDescription());
	intFreqList.add(InterestFrequency.MNTH.getDescription());
	intFreqList.add(InterestFrequency.TERM.getDescription());
	intFreqList.add(InterestFrequency.SEMI.getDescription());
	intFreqList.add(InterestFrequency.QUTR.getDescription());

	c = new CCComponent("Interest Frequency", 150, INTEREST_FREQUENCY, intFreqList, -1, true, 160, 0, new JSBComboBox(), 12, false);
	compHash.put(INTEREST_FREQUENCY, c);

	return compHash;

    }

    /**
     * Slots are filled by index, not in source order: Issuer is 8, Interest Frequency 9 and
     * Interest Rate 10, even though slot 10 is assigned before slot 9; a slot left unassigned
     * would stay null in the returned array.
     */
    public Column[] getColumns()
    {
	Column[] columns = new Column[12];

	columns[0] = new Column("Instrument Code");
	columns[0].setDataType(0);
	columns[0].setWidth(100);
	columns[0].setColLen(15);
	columns[0].setCaption("Instrument Code");

	columns[1] = new Column("ISIN Code");
	columns[1].setDataType(0);
	columns[1].setWidth(100);
	columns[1].setColLen(12);
	columns[1].setCaption("ISIN Code");


	columns[2] = new Column("Short Name");
	columns[2].setDataType(0);
	columns[2].setWidth(400);
	columns[2].setColLen(25);
	columns[2].setCaption("Short Name");


	columns[3] = new Column("Last Update Date");
	// Date columns pair a yyyyMMdd renderer with a DateCellEditor; Issue Date and Maturity Date
	// repeat this setup but allow a column length of 10 instead of 8.
	columns[3].setDataType(8);
	columns[3].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[3].setCellEditor(new DateCellEditor(8,0)) ;
	columns[3].setWidth(80);
	columns[3].setColLen(8);
	columns[3].setCaption("Last\nUpdate\nDate");


	columns[4] = new Column("Status");
	columns[4].setDataType(0);
	columns[4].setWidth(80);
	columns[4].setColLen(10);
	columns[4].setCaption("Status");

	columns[5] = new Column("Security Category");
	columns[5].setDataType(0);
	columns[5].setWidth(80);
	columns[5].setColLen(10);
	columns[5].setCaption("Security Category");


	columns[6] = new Column("Issue Date");
	columns[6].setDataType(8);
	columns[6].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[6].setCellEditor(new DateCellEditor(8,0)) ;
	columns[6].setWidth(80);
	columns[6].setColLen(10);
	columns[6].setCaption("Issue Date");


	columns[7] = new Column("Maturity Date");
	columns[7].setDataType(8);
	columns[7].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[7].setCellEditor(new DateCellEditor(8,0)) ;
	columns[7].setWidth(80);
	columns[7].setColLen(10);
	columns[7].setCaption("Maturity Date");

	columns[8] = new Column("Issuer");
	columns[8].setDataType(0);
	columns[8].setWidth(80);
	columns[8].setColLen(10);
	columns[8].setCaption("Issuer");


	columns[10] = new Column("Interest Rate");
	columns[10].setRenderer(new NumberRenderer(6,6));
	columns[10].setDataType(6);
	columns[10].setWidth(80);
	columns[10].setColLen(10);
	columns[10].setCaption("Interest Rate");

	columns[9] = new Column("Interest Frequency");
	columns[9].setDataType(0);
	columns[9].setWidth(80);
	columns[9].setColLen(10);
	columns[9].setCaption("Interest Frequency");

	columns[11] = new Column("Tradeable Denomination");
	columns[11].setDataType(0);
	columns[11].setWidth(80);
	columns[11].setColLen(20);
	columns[11].setCaption("Tradeable Denomination");


	return columns;
    }
    public int getMaxNoRows()
    {
	return 7;

    }

    /**
     * Assembles three print sections in order: a header with orientation, font size 11 and the
     * title, then a section holding one empty name-value pair, then the grid of the given table
     * restricted to getPrintCols(). It opens the preview frame and returns true in every case.
     */
    public boolean print(JTablePane table)
    {
	boolean ok = true;

	PParams param_table;
	SBPrintParams param1;
	SBPrintParams param2;
	SBPrintParams params;
	DebugPrint.println("Marlo: calling print in JSE Model");
	param_table = new PParams();
	param1 = new SBPrintParams();
	param1.setOrientation(0);
	param1.setFontSize(11);
	param1.setTITLE(this.getTitle());
	param_table.addElement(param1);
	param2 = new SBPrintParams();
	param2.addParam("","");
	param_table.addElement(param2);


	params = new SBPrintParams();
	GridInfo grid = new GridInfo(table);
	grid.printColumns(getPrintCols());
	params.addGRID(grid);
	param_table.addElement(params);
	PrintFrame printframe = new PrintFrame(param_table);
	printframe.setVisible(true);

	return ok;
    }

    /**
     * Supplies the heading that print places in its first section.
     */
    public String getTitle()
    {
        return "Instrument Codes";
    }
	
}
