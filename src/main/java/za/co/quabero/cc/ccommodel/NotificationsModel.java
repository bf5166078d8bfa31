/*
 * Configures a screen of current notifications with holdings on top of ClientInformationModel. It
 * supplies the request identity ("CCNotification" with indicator "C"), the criteria fields, the
 * result grid columns and a printed report. getSBParams reads the current criteria through
 * inherited getters such as getDateFrom and getJseCode and packs them, with the operator and user,
 * into one request for a given account number. The grid columns are built by initialiseColumns and
 * cached by getColumns in the inherited gridColumns field. print reuses the date criteria and the
 * on-screen grid to build a three-part report.
 */
package za.co.quabero.cc.ccommodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.Classification;
import za.co.quabero.cc.common.DateType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Notifications with Holdings Model
 * 
 */
public class NotificationsModel extends ClientInformationModel {

  /**
   * Get model name
   *
   * @return String - model name
   */
  public String getModelName() {
    // The trailing space is part of the returned name, so callers get it exactly as written.
    return "Current Notifications ";
  }

  /**
   * Adds no state of its own, so clearing is entirely the inherited behaviour; any field added to
   * this class would need resetting here before the super call.
   */
  public void clear () {
    super.clear();
  }

  public String getMessageId() {
    // A new String instance is built on every call, so callers must compare the result with equals
    // rather than ==.
    return new String("CCNotification");
  }
  /**
  *  "C" current notifications
  * @return String indicator
  */
  public String getIndicator() {
      // The indicator travels as the "ID" request parameter in getSBParams, which separates this
      // current view from models that return a different value; like getMessageId it returns a
      // fresh instance each time.
      return new String("C");
  }


  /**
   * Create the SBParams object
   * @param accntNumber
   * @return SBParams
   */

  protected SBParams getSBParams(String accntNumber) {
    // Builds one request for a single account: the account number comes from the caller, and every
    // other value is taken from the criteria held by the inherited model at the moment of the
    // call.
    SBParams params = new SBParams();

    // Identity parameters come first: the model indicator and the operator and user taken from the
    // static SBUser session.
    params.addParam("ID", getIndicator());
    params.addParam("OPER", SBUser.getOperID());
    params.addParam("USER", SBUser.getUser());

    // Date and event filters are added as returned by the inherited getters, with no trimming or
    // defaulting done here.
    params.addParam("DATETYPE", getDateType());
    params.addParam("ACCNT", accntNumber);
    params.addParam("DATEF", getDateFrom());
    params.addParam("DATET", getDateTo());
    params.addParam("CA", getCaID());
    params.addParam("SCA", getStrateCaID());
    params.addParam("JSE", getJseCode());
    params.addParam("ISIN_NO", getISINNumber());
    // getClassification() must not return null here, because toString() is called on it directly
    // and would throw.
    params.addParam("CLASS", getClassification().toString());

    return params;
  }

  /**
   * Return constraints & properties for the criteria fields
   * @return HashMap
   */
  public HashMap getComponents() {
    // Each entry maps a criteria key constant to a CCComponent holding its label, the key again,
    // an option list (empty for free-text fields) and the editor widget, such as CCAccountNo,
    // SBTextField, JSBComboBox or VerifyDateField; a new map and new widgets are built on each
    // call.
    HashMap map = new HashMap();

    // The account number field uses the dedicated CCAccountNo editor rather than a plain text
    // field.
    map.put(ACCOUNT_NUMBER, new CCComponent("Account Number",95,ACCOUNT_NUMBER,new Vector(),0,true,150,0,new CCAccountNo(),1,true));
    map.put(JSE_CODE,       new CCComponent("Instrument Code",95,JSE_CODE,new Vector(),0,true,80,0,new SBTextField(true),2,false));
    map.put(CA_ID,          new CCComponent("Event Number",95,CA_ID,new Vector(),0,true,150,0,new SBTextField(true),3,false));

    // The date-type choices are descriptions in this fixed order; the Vector grows past its
    // initial capacity of three to hold all six entries.
    Vector dateTypes = new Vector(3);
    dateTypes.add(DateType.RECD.getDescription());
    dateTypes.add(DateType.LSTD.getDescription());
    dateTypes.add(DateType.PAYD.getDescription());
	dateTypes.add(DateType.MODD.getDescription());
	dateTypes.add(DateType.FXDD.getDescription());
	dateTypes.add(DateType.TXBD.getDescription());

    // Unlike the other fields, the date-type and classification components use their key constant
    // as the label and pass their option Vector, which fills the JSBComboBox.
    map.put(DATETYPE, new CCComponent(DATETYPE,95,DATETYPE,dateTypes,0,true,150,1,new JSBComboBox(),3,false));

    // Both date bounds use VerifyDateField editors; getSBParams sends them as DATEF and DATET, and
    // print shows them on the report.
    map.put(DATE_FROM,        new CCComponent("Date From",95,DATE_FROM,new Vector(),0,true,100,2,new VerifyDateField(),3,true));

    map.put(ISIN_NO,        new CCComponent("ISIN Number",90,ISIN_NO,new Vector(),0,true,120,0,new SBTextField(true),6,false));
    map.put(STRATE_CA_ID,   new CCComponent("Strate Event No.",90,STRATE_CA_ID,new Vector(),0,true,150,0,new SBTextField(true),7,false));

    // The classification choices are four descriptions starting with ALL; the selected value is
    // sent as getClassification().toString() under CLASS in getSBParams.
    Vector classification = new Vector(3);
    classification.add(Classification.ALL.getDescription() );
    classification.add(Classification.MAND.getDescription());
    classification.add(Classification.VOLU.getDescription() );
    classification.add(Classification.CHOS.getDescription());

    // classification filter
    map.put(CLASSIFICATION, new CCComponent(CLASSIFICATION,90,CLASSIFICATION,classification,0,true,225,0,new JSBComboBox(),8,false));

    // Date To is the last criteria field added; the map is returned with no further entries.
    map.put(DATE_TO,        new CCComponent("Date To",90,DATE_TO,new Vector(),0,true,100,0,new VerifyDateField(),9,false));

    return map;
  }

  /**
   * Get all columns in the datasource
   * Call initialisecolumns if columns = null
   * @return Column[]
   */
  public Column[] getColumns() {
    // Lazy initialisation: the first call builds the columns and later calls return the same
    // cached array, so changes in initialiseColumns only take effect while gridColumns is still
    // null.
    if (gridColumns == null) {
      gridColumns = initialiseColumns();
    }
    // Calling initialiseColumns directly always builds a new array and leaves the cached one
    // untouched.
    return gridColumns;
  }
  /**
   * Instantiate columns
   * @return Column[]
   */
  public Column[] initialiseColumns() {
    // Columns are appended in display order, and the array returned keeps that order, so inserting
    // or moving a column here shifts the position of every column after it.
    ArrayList list = new ArrayList();

    // Each column has an identifying name, a data type (0 for text, 6 for numeric values here), a
    // width, a length and a caption; the name and caption are usually equal but not always.
    Column col = new Column("Account Number");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Account Number");
    list.add(col);

    col = new Column("Account Name");
    col.setDataType(0);
    col.setWidth(200);
    col.setColLen(30);
    col.setCaption("Account Name");
    list.add(col);

    // The "\n" in names and captions splits the header text over several lines, for example
    // "Strate" over "Event Number".
    col = new Column("Strate\nEvent Number");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Strate\nEvent Number");
    list.add(col);

    col = new Column("Event Number");
    col.setDataType(0);
    col.setWidth(90);
    col.setColLen(12);
    col.setCaption("Event Number");
    list.add(col);

    col = new Column("Instrument\nCode");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(12);
    col.setCaption("Instrument\nCode");
    list.add(col);

    col = new Column("ISIN Number");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(6);
    col.setCaption("ISIN Number");
    list.add(col);

    // Here the name ("CA Name") and the displayed caption ("Event Name") differ, so any lookup by
    // column name must use "CA Name".
    col = new Column("CA Name");
    col.setDataType(0);
    col.setWidth(200);
    col.setColLen(40);
    col.setCaption("Event Name");
    list.add(col);

    col = new Column("Type");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(6);
    col.setCaption("Type");
    list.add(col);

    col = new Column("Classification");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Classification");
    list.add(col);

    // Numeric columns of type 6 get a NumberRenderer; this one and the quantity and ratio columns
    // use NumberRenderer(6, 6), while the tax-related rates use NumberRenderer(6, 2).
    col = new Column("Cash Rate");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 6 ));
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Cash Rate");
    list.add(col);

    col = new Column("Taxable");
    col.setDataType(0);
    col.setWidth(50);
    col.setColLen(3);
    col.setCaption("Taxable");
    list.add(col);


    col = new Column("Country of\nIncome Source");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(8);
    col.setCaption("Country of\nIncome Source");
    list.add(col);

    col = new Column("STC Credit Rate");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 2 ));
    col.setWidth(100);
    col.setColLen(8);
    col.setCaption("STC Credit Rate");
    list.add(col);

    col = new Column("Tax Rate");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 2 ));
    col.setWidth(100);
    col.setColLen(8);
    col.setCaption("Tax Rate");
    list.add(col);

    // The name spells "Witholding" while the caption spells "Withholding", so lookups by name must
    // use the name's spelling exactly.
    col = new Column("Foreign Witholding\nTax Rate");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 2 ));
    col.setWidth(100);
    col.setColLen(8);
    col.setCaption("Foreign Withholding\nTax Rate");
    list.add(col);

    col = new Column("Tax Breakdown\nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Tax Breakdown\nDate");
    list.add(col);

    // The caption adds a middle line explaining the CINL abbreviation, which the column name does
    // not include.
    col = new Column("Fractional CINL\nPrice");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Fractional CINL\n(Cash in Lieu of Shares)\nPrice");
    list.add(col);

    col = new Column("Cash Base\nQuantity");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 6 ));
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Cash Base\nQuantity");
    list.add(col);

    // Exchange Rate is typed 0 with no renderer, so it is shown as plain text, unlike the numeric
    // rate columns above.
    col = new Column("Exchange Rate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Exchange Rate");
    list.add(col);

    col = new Column("Share Ratio");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 6 ));
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Share Ratio");
    list.add(col);

    col = new Column("Share Base\nQuantity");
    col.setDataType(6);
    col.setRenderer(new NumberRenderer(6, 6 ));
    col.setWidth(100);
    col.setColLen(12);
    col.setCaption("Share Base\nQuantity");
    list.add(col);

    col = new Column("Minimum\nQuantity\nto Instruct");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Minimum\nQuantity\nto Instruct");
    list.add(col);

    col = new Column("Maximum\nQuantity\nto Instruct");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Maximum\nQuantity\nto Instruct");
    list.add(col);

    // Settled Position is typed 6 but gets no NumberRenderer, so it uses whatever default
    // rendering the grid applies to that type.
    col = new Column("Settled Position");
    col.setDataType(6);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Settled Position");
    list.add(col);

    col = new Column("Create Date");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Create Date");
    list.add(col);

    col = new Column("Announcement Date");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Announcement Date");
    list.add(col);

    col = new Column("Trading Suspended \nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Trading Suspended \nDate");
    list.add(col);

    col = new Column("Modification\nDate");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Modification\nDate");
    list.add(col);

    col = new Column("Trading Start\nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Trading Start\nDate");
    list.add(col);

    col = new Column("Trading End\nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Trading End\nDate");
    list.add(col);

    col = new Column("Offer Opening\nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Offer Opening\nDate");
    list.add(col);


    col = new Column("Offer Closing\nDate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Offer Closing\nDate");
    list.add(col);


    col = new Column("FX Rate Fixing\n Date");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(8);
    col.setCaption("FX Rate Fixing\n Date");
    list.add(col);

    col = new Column("Last Day\nto Trade");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Last Day\nto Trade");
    list.add(col);

    col = new Column("Ex/Effective\nDate");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Ex/Effective\nDate");
    list.add(col);

    col = new Column("Available Date\nFor Trading");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Available Date\nFor Trading");
    list.add(col);

    col = new Column("Record Date");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Record Date");
    list.add(col);


    col = new Column("Payable Date\nCash");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Payable Date\nCash");
    list.add(col);

    col = new Column("Expiry Date");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(8);
    col.setCaption("Expiry Date");
    list.add(col);

    col = new Column("Withdrawal\nDate");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Withdrawal\nDate");
    list.add(col);

    col = new Column("Payable Date\nScrip");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(20);
    col.setCaption("Payable Date\nScrip");
    list.add(col);

    // Sender is the first of eight columns marked hidden: Sender, Narrative, Restrictions, the
    // three numbered Narrative columns, Venue and Taxation Conditions.
    col = new Column("Sender");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(50);
    col.setCaption("Sender");
    col.setHidden(true);
    list.add(col);

    col = new Column("Narrative");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Narrative");
    col.setHidden(true);
    list.add(col);

    col = new Column("Meeting Date");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Meeting Date");
    list.add(col);

    col = new Column("Meeting Time");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(60);
    col.setCaption("Meeting Time");
    list.add(col);

    col = new Column("Result publication\ndate");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Result publication\ndate");
    list.add(col);

    col = new Column("Response deadline");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Response deadline");
    list.add(col);

    col = new Column("Restrictions");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Restrictions");
    col.setHidden(true);
    list.add(col);

    col = new Column("Market deadline");
    col.setDataType(0);
    col.setWidth(80);
    col.setColLen(5);
    col.setCaption("Market deadline");
    list.add(col);


    // The three numbered narrative columns are separate hidden fields, each with length 100.
    col = new Column("Narrative1");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Narrative1");
    col.setHidden(true);
    list.add(col);

    col = new Column("Narrative2");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Narrative2");
    col.setHidden(true);
    list.add(col);

    col = new Column("Narrative3");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Narrative3");
    col.setHidden(true);
    list.add(col);

    col = new Column("Venue");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Venue");
    col.setHidden(true);
    list.add(col);

    col = new Column("Taxation Conditions");
    col.setDataType(0);
    col.setWidth(100);
    col.setColLen(100);
    col.setCaption("Taxation Conditions");
    col.setHidden(true);
    list.add(col);


    // The array is sized to the list, so its length equals the number of columns added above.
    return (Column[]) list.toArray(new Column[list.size()]);
  }

  /**
   * Get the title for the report
   * @return String
   */
  public String getTitle() {
    // The report title also keeps a trailing space, matching the style of getModelName.
    return "Notifications with Holdings - Current ";
  }
  /**
   * Print the columns in the model, in their expected order.
   * @param pane the grid to be serialised
   * @return this method returns a boolean true if execution was successful, false if unsuccessful.
   */
  public boolean print(JTablePane pane) {
    // The flag is set to true and never changed afterwards, so this method reports true whenever
    // it returns normally.
    boolean result = true;

    // The report is an ordered list of three SBPrintParams blocks: a header with the title, a
    // criteria block with the dates, and the grid itself.
    PParams pages = new PParams();

    SBPrintParams params = new SBPrintParams();
    // The header block sets orientation 0, font size 11 and the title from getTitle.
    params.setOrientation(0);
    params.setFontSize(11);
    params.setTITLE(getTitle());
    pages.addElement(params);

    params = new SBPrintParams();
    // Each date passes through SBUtils.nvl and a cast to String before CComUtils.stripTime, so
    // only the date part of each bound is printed.
    params.addParam("Date From",CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
    params.addParam("Date To",CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
    // One blank line separates the criteria from the grid that follows.
    params.addBlankLine(1);
    pages.addElement(params);

    params = new SBPrintParams();
    // GridInfo is built from the grid pane passed in, so the printout reflects the rows the pane
    // currently holds rather than a fresh query.
    GridInfo info = new GridInfo(pane);
    // Only the columns returned by the inherited getPrintCols are printed, which may be fewer than
    // those built by initialiseColumns.
    info.printColumns(getPrintCols());
    params.addGRID(info);
    pages.addElement(params);

    // The frame takes all three blocks in the order they were added and is shown straight away;
    // this method does not wait for the printing to finish.
    PrintFrame pf = new PrintFrame(pages);
    pf.setVisible(true);
    return result;
  }

}
