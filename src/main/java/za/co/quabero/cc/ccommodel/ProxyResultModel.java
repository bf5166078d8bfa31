/*
 * Describes the Proxy Results enquiry for the shared client-information screen. It names the
 * request message and indicator, lists the input components, builds one SBParams request for a
 * given account from the model's current filter values, defines the twenty-column result grid and
 * prints that grid. getSBParams reads inherited getters when it is called, so those values must be
 * set before a request is built. print only reads the grid it is handed and the model's date
 * range; it does not fetch data.
 */
package za.co.quabero.cc.ccommodel;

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
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class ProxyResultModel extends ClientInformationModel{

  public String getModelName(){
    return "Proxy Results";
  }

  /**
   * No state is held here, so clearing defers wholly to the base class; any field added to this
   * class would need resetting here too.
   */
  public void clear(){
    super.clear();
  }

  public String getMessageId(){
    return new String("CCProxyResult");
  }

  /**
   * Sent as the ID parameter by getSBParams, next to the message id, to mark the request as a
   * proxy-result one.
   */
  public String getIndicator(){
    return new String("C"); //Proxy Result IS
  }


  /**
   * Builds one request for the account number passed in, so each call can target a different
   * account while every other value comes from the inherited getters at call time.
   * getClassification() must not be null, because toString() is called on it directly.
   */
  protected SBParams getSBParams(String strSACCOUNT){
    SBParams params = new SBParams();
    params.addParam("ID", getIndicator());
    params.addParam("OPER", SBUser.getOperID());
    params.addParam("USER", SBUser.getUser());
    params.addParam("DATETYPE", getDateType());
    params.addParam("ACCNT", strSACCOUNT);
    params.addParam("DATEF",getDateFrom());
    params.addParam("DATET", getDateTo());
    params.addParam("CA", getCaID());
    params.addParam("SCA", getStrateCaID());
    params.addParam("JSE", getJseCode());
    params.addParam("ISIN_NO", getISINNumber());
    params.addParam("CLASS", getClassification().toString());

    return params;

  }

  /**
   * Builds a new map keyed by the inherited field-name constants on every call; each CCComponent
   * wraps a freshly created widget, so no widget instance is shared between two calls.
   */
  public HashMap getComponents(){
    HashMap map = new HashMap();

    map.put(ACCOUNT_NUMBER, new CCComponent("Account Number",95,ACCOUNT_NUMBER,new Vector(),0,true,150,0,new CCAccountNo(),1, true));

    map.put(JSE_CODE, new CCComponent("Instrument Code",95,JSE_CODE,new Vector(),0,true,80,0,new SBTextField(true),2, false));

    map.put(CA_ID, new CCComponent("Event Number",95,CA_ID,new Vector(),0,true,150,0,new SBTextField(true),3, false));

    // The date-type combo offers two choices, the RECD and MEET descriptions in that order;
    // getSBParams sends getDateType() as DATETYPE.
    Vector vNameDTs = new Vector(3);
    vNameDTs.add(DateType.RECD.getDescription());
    vNameDTs.add(DateType.MEET.getDescription());
    map.put(DATETYPE, new CCComponent(DATETYPE,95, DATETYPE , vNameDTs,0,true,150,1,new JSBComboBox(),3, false));

    map.put(DATE_FROM,new CCComponent("Date From",95,DATE_FROM,new Vector(),0,true,100,2,new VerifyDateField(),3, true));


    map.put(ISIN_NO, new CCComponent("ISIN Number",90,ISIN_NO,new Vector(),0,true,120,0,new SBTextField(true),6,false));

    map.put(STRATE_CA_ID, new CCComponent("Strate Event No.", 90,STRATE_CA_ID,new Vector(),0,true, 150,0, new SBTextField(true),7,false));


    // Four classification choices are added in the order VOLU, ALL, MAND, CHOS; the initial
    // capacity of 3 only sizes the Vector, which grows to hold the fourth. getSBParams later sends
    // the chosen Classification's toString() as CLASS.
    Vector vClassification = new Vector(3);
    vClassification.add(Classification.VOLU.getDescription());
    vClassification.add(Classification.ALL.getDescription());
    vClassification.add(Classification.MAND.getDescription());
    vClassification.add(Classification.CHOS.getDescription());

    map.put(CLASSIFICATION, new CCComponent(CLASSIFICATION, 90,CLASSIFICATION ,vClassification ,0,true,225,0, new JSBComboBox(),8,false));

    map.put(DATE_TO, new CCComponent("Date To", 90, DATE_TO, new Vector(), 0, true,100,0, new VerifyDateField(), 9, false));

    return map;
  }

  public String getTitle(){

    return "Proxy Results ";
  }

  /**
   * Fills all twenty slots in display order, every one with data type 0; the array length must
   * match the number of columns filled, or the unfilled slots stay null.
   */
  public Column[] getColumns() {

    Column[] col = new Column[20];
                                       // 1.

    col[ 0] = new Column("Account Number");
    col[ 0].setDataType(0);
    col[ 0].setWidth(100);
    col[ 0].setColLen(12);
    col[ 0].setCaption("Account Number");

                                        // 2.
    col[ 1] = new Column("Account Name");
    col[ 1].setDataType(0);
    col[ 1].setWidth(200);
    col[ 1].setColLen(30);
    col[ 1].setCaption("Account Name");

                                        // 3.
    col[ 2] = new Column("Strate\nEvent Number");
    col[ 2].setDataType(0);
    col[ 2].setWidth(100);
    col[ 2].setColLen(12);
    col[ 2].setCaption("Strate\nEvent Number");


                                        // 4.
    col[ 3] = new Column("Event Number");
    col[ 3].setDataType(0);
    col[ 3].setWidth(90);
    col[ 3].setColLen(12);
    col[ 3].setCaption("Event Number");
                                        // 5.
    col[ 4] = new Column("CA Name");
    col[ 4].setDataType(0);
    col[ 4].setWidth(200);
    col[ 4].setColLen(40);
    col[ 4].setCaption("Event Name");

    col[ 5] = new Column("Instrument\nCode");
    col[ 5].setDataType(0);
    col[ 5].setWidth(80);
    col[ 5].setColLen(12);
    col[ 5].setCaption("Instrument\nCode");

    col[ 6] = new Column("ISIN NUMBER");
    col[ 6].setDataType(0);
    col[ 6].setWidth(90);
    col[ 6].setColLen(12);
    col[ 6].setCaption("ISIN Number");

    col[ 7] = new Column("Result\nPublication Date");
    col[ 7].setDataType(0);
    col[ 7].setWidth(100);
    col[ 7].setColLen(12);
    col[ 7].setCaption("Result\nPublication Date");

    col[ 8] = new Column("Meeting Date");
    col[ 8].setDataType(0);
    col[ 8].setWidth(200);
    col[ 8].setColLen(30);
    col[ 8].setCaption("Meeting Date");

    col[ 9] = new Column("Meeting Time");
    col[ 9].setDataType(0);
    col[ 9].setWidth(100);
    col[ 9].setColLen(12);
    col[ 9].setCaption("Meeting Time");

    col[ 10] = new Column("Proxy\nRecord Date");
    col[ 10].setDataType(0);
    col[ 10].setWidth(90);
    col[ 10].setColLen(12);
    col[ 10].setCaption("Proxy\nRecord Date");

    col[ 11] = new Column("Response\ndeadline date");
    col[ 11].setDataType(0);
    col[ 11].setWidth(100);
    col[ 11].setColLen(12);
    col[ 11].setCaption("Response\ndeadline date");

    col[ 12] = new Column("Proxy default");
    col[ 12].setDataType(0);
    col[ 12].setWidth(200);
    col[ 12].setColLen(40);
    col[ 12].setCaption("Proxy default");

    col[ 13] = new Column("Classification");
    col[ 13].setDataType(0);
    col[ 13].setWidth(200);
    col[ 13].setColLen(40);
    col[ 13].setCaption("Classification");



    // From here to the end every column is hidden: sender, the four narrative columns and venue
    // stay in the grid model but are not displayed.
    col[ 14] = new Column("Sender");
    col[ 14].setDataType(0);
    col[ 14].setWidth(100);
    col[ 14].setColLen(50);
    col[ 14].setCaption("Sender");
    col[ 14].setHidden(true);

    col[ 15] = new Column("Narrative");
    col[ 15].setDataType(0);
    col[ 15].setWidth(100);
    col[ 15].setColLen(100);
    col[ 15].setCaption("Narrative");
    col[ 15].setHidden(true);

    col[16] = new Column("Narrative1");
    col[16].setDataType(0);
    col[16].setWidth(100);
    col[16].setColLen(100);
    col[16].setCaption("Narrative1");
    col[16].setHidden(true);

    col[ 17] = new Column("Narrative2");
    col[ 17].setDataType(0);
    col[ 17].setWidth(100);
    col[ 17].setColLen(100);
    col[ 17].setCaption("Narrative2");
    col[ 17].setHidden(true);

    col[ 18] = new Column("Narrative3");
    col[ 18].setDataType(0);
    col[ 18].setWidth(100);
    col[ 18].setColLen(100);
    col[ 18].setCaption("Narrative3");
    col[ 18].setHidden(true);

    col[ 19] = new Column("Venue");
    col[ 19].setDataType(0);
    col[ 19].setWidth(100);
    col[ 19].setColLen(100);
    col[ 19].setCaption("Venue");
    col[19].setHidden(true);

    return col;
  }

    /**
     * Assembles a three-part print job into PParams in a fixed order: title, then a header with
     * the date range, then the grid. SBUtils.nvl wraps each date before the cast, and stripTime
     * drops the time part. Only the columns returned by the inherited getPrintCols() are printed.
     * The method always returns true; nothing here reports failure.
     */
    public boolean print(JTablePane gridPane){

    boolean bResult = true;

    PParams params = new PParams();

    // title
    SBPrintParams  titleParams = new SBPrintParams();
    titleParams.setOrientation(0);
    titleParams.setFontSize(11);
    titleParams.setTITLE(getTitle());
    params.addElement(titleParams);

    // header
    SBPrintParams  printParams = new SBPrintParams();
    printParams.addParam("Date From", CComUtils.stripTime((String)SBUtils.nvl(getDateFrom())));
    printParams.addParam("Date To", CComUtils.stripTime((String)SBUtils.nvl(getDateTo())));
    printParams.addBlankLine(1);
    params.addElement(printParams);

    // grid
    SBPrintParams gridParamsGrid = new SBPrintParams();
    GridInfo gridInfo = new GridInfo(gridPane);

    gridInfo.printColumns(getPrintCols());

    gridParamsGrid.addGRID(gridInfo);
    params.addElement(gridParamsGrid);

    // Printing goes through the frame shown here; this method ends once the frame is made visible.
    PrintFrame printFrame = new PrintFrame(params);
    printFrame.setVisible(true);

    return bResult;
  }
}
