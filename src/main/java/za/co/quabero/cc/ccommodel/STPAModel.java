/*
 * Describes the straight-through processing analysis enquiry, adding a transaction type and a
 * trade reference to the inherited client filters. populate first lets the base class read its
 * keys, then reads these two. getSBParams takes the requests the base class builds and appends TT
 * and TR to each one, so populate must run before a request is built. The input components, the
 * fifteen-column grid and the print job follow the same layout as the other client-information
 * models shown.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.CComUtils;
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
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class STPAModel extends ClientInformationModel {

  TransactionType transactionType;
  String tradeReff;

  /**
   * These keys are shared by populate and getComponents, so a value entered in a component is read
   * back under the same string.
   */
  public static String TRANSACTION_TYPE = "transactionType";
  public static String TRADE_REFERENCE = "tradeReference";



  public STPAModel() {
    super();
  }

  public String getModelName(){
    return "Straight Through Processing Analysis";
  }

  /**
   * Resets the two fields held here after the base class clears its own.
   */
  public void clear(){
    super.clear();
    setTransactionType(null);
    setTradeReff(null);
  }

  public void setTransactionType(TransactionType tt){
    transactionType = tt;
  }
  public TransactionType getTransactionType(){
    return transactionType;
  }

  public void setTradeReff(String reff){
    tradeReff = reff;
  }
  public String getTradeReff(){
    return tradeReff;
  }

  public String getMessageId(){
    return new String("CCHistTrade");
  }

  /**
   * Adds TT and TR to every SBParams in the Vector the base class returns, editing them in place.
   * getTransactionType() must not be null here, since toString() is called on it; populate sets
   * ALL when no type was entered, but after clear() and before populate it is null.
   */
  Vector getSBParams(){

    Vector coll = super.getSBParams();

    Enumeration enumeration = coll.elements();

    while(enumeration.hasMoreElements()){

      SBParams params = (SBParams) enumeration.nextElement();
      params.addParam("TT", getTransactionType().toString());
      params.addParam("TR", getTradeReff());

    }

    return coll;
  }


  /**
   * Base values are read first. With no transaction-type key the type defaults to ALL; if
   * fromDescription throws, the exception is dropped and the previous type is kept.
   */
  public void populate(HashMap map){
    super.populate(map);

    setTradeReff((String)(map.containsKey(TRADE_REFERENCE) ? map.get(TRADE_REFERENCE) : null));

    try{

      setTransactionType(map.containsKey(TRANSACTION_TYPE) ? TransactionType.fromDescription((String)map.get(TRANSACTION_TYPE)) : TransactionType.ALL);

    } catch (Exception e) {

    }
  }

  public HashMap getComponents() {

    HashMap map = new HashMap();

    map.put(ACCOUNT_NUMBER, new CCComponent("Account Number",140,ACCOUNT_NUMBER,new Vector(),0,true,150,0,new CCAccountNo(),1, true));

    // The combo lists SELL, BUY and ALL descriptions in that order; populate maps the chosen
    // description back with TransactionType.fromDescription.
    Vector vNameTT = new Vector(3);
    vNameTT.add(TransactionType.SELL.getDescription());
    vNameTT.add(TransactionType.BUY.getDescription());
    vNameTT.add(TransactionType.ALL.getDescription());
    map.put(TRANSACTION_TYPE, new CCComponent("Transaction Type",140, TRANSACTION_TYPE , vNameTT,2,true,50,0, new JSBComboBox(),2,true));

    map.put(COUNTER_PARTY,new CCComponent("Counter Party",140,COUNTER_PARTY,new Vector(),0,true,50,0,new SBTextField(true),3, false));

    map.put(DATE_FROM, new CCComponent("Processing Date From",140, DATE_FROM, new Vector(), 0, true,100,0, new VerifyDateField(), 4, true));


    // Trade reference input is checked by VerifyTextField_v2 using the inherited NO_SPECIAL_CHARS
    // setting.
    VerifyTextField_v2 ver = new VerifyTextField_v2(NO_SPECIAL_CHARS);
    map.put(TRADE_REFERENCE, new CCComponent("Trade Reference",100, TRADE_REFERENCE, new Vector(), 0, true, 100,1, ver,5,false));

    map.put(JSE_CODE,new CCComponent("JSE Code",100,JSE_CODE,new Vector(),0,true,80,1,new SBTextField(true),6,false));
    map.put(DATE_TO,new CCComponent("Date To",100,DATE_TO,new Vector(),0,true,100,1,new VerifyDateField(),7,false));


    return map;
  }

     /**
      * Fifteen columns, none hidden; the last two are built in local variables before being
      * stored, which has the same effect as filling the slots directly.
      */
     public Column[] getColumns() {

   Column[] col = new Column[15];

    col[ 0] = new Column("Account Number");
    col[ 0].setDataType(0);

    col[ 0].setWidth(100);
    col[ 0].setColLen(8);
    col[ 0].setCaption("Account Number");



    // Trade and processing dates both use the yyyyMMdd renderer and editor, so the grid expects
    // date values in that form.
    col[ 1] = new Column("Trade Date");
    col[1].setDataType(8);
    col[1].setRenderer(new DateRenderer("yyyyMMdd"));
    col[1].setCellEditor(new DateCellEditor(8,0));
    col[1].setWidth(100);
    col[1].setColLen(5);
    col[1].setCaption("Trade Date");



    col[ 2] = new Column("Processing Date");
    col[2].setDataType(8);
    col[2].setRenderer(new DateRenderer("yyyyMMdd"));
    col[2].setCellEditor(new DateCellEditor(8,0));
    col[2].setWidth(100);
    col[2].setColLen(5);
    col[2].setCaption("Processing Date");



    // Short captions such as this one and CParty carry the full column name as a tooltip.
    col[ 3] = new Column("Transaction Type");
    col[3].setDataType(0);
    col[3].setWidth(40);
    col[3].setColLen(4);
    col[3].setCaption("Tran\nType");
    col[3].setTooltip("Transaction Type");

    col[4] = new Column("Trade Reference");
    col[4].setDataType(0);
    col[4].setWidth(100);
    col[4].setColLen(7);
    col[4].setCaption("Trade Reference");

    col[5] = new Column("Quantity");
    col[5].setDataType(6);
    col[5].setWidth(100);
    col[5].setColLen(16);
    col[5].setCaption("Quantity");

    col[6] = new Column("JSE Code");
    col[6].setDataType(0);
    col[6].setWidth(40);
    col[6].setColLen(3);
    col[6].setCaption("JSE Code");

    col[7] = new Column("Settlement Amount");
    col[7].setDataType(6);
    col[7].setWidth(100);
    col[7].setColLen(16);
    col[7].setCaption("Settlement Amount");

    col[8] = new Column("Payment Account Number");
    col[8].setDataType(0);
    col[8].setWidth(100);
    col[8].setColLen(7);
    col[8].setCaption("Payment Account\nNumber");

    col[9] = new Column("Counter Party");
    col[9].setDataType(0);
    col[9].setWidth(50);
    col[9].setColLen(4);
    col[9].setCaption("CParty");
    col[9].setTooltip("Counter Party");

    col[10] = new Column("BIC Address");
    col[10].setDataType(0);
    col[10].setWidth(80);
    col[10].setColLen(5);
    col[10].setCaption("BIC Address");

    col[11] = new Column("Order Status");
    col[11].setDataType(0);
    col[11].setWidth(40);
    col[11].setColLen(5);
    col[11].setCaption("Order\nStatus");

    col[12] = new Column("Settled Status");
    col[12].setDataType(0);
    col[12].setWidth(40);
    col[12].setColLen(5);
    col[12].setCaption("Settled Status");

    Column c2 = new Column("Client Name");
    c2.setDataType(0);
    c2.setWidth(200);
    c2.setColLen(5);
    c2.setCaption("Client Name");
    col[13] = c2;

    Column co = new Column("Order ID");
    co.setDataType(0);
    co.setWidth(100);
    co.setColLen(5);
    co.setCaption("Order ID");
    col[14] = co;

    return col;
  }

  /**
   * Writes a trace line through DebugPrint. It then builds the same title, date-range header and
   * print-column grid job as ProxyResultModel and shows it in a PrintFrame. It always returns
   * true.
   */
  public boolean print(JTablePane gridPane){

    boolean bResult = true;

    DebugPrint.println("Jordan: calling print in STPA Model");
    PParams params = new PParams();

    // title
    SBPrintParams  titleParams = new SBPrintParams();
    titleParams.setOrientation(0);
    titleParams.setFontSize(11);
    titleParams.setTITLE(getTitle());
    params.addElement(titleParams);

    // header
    SBPrintParams  printParams = new SBPrintParams();
    printParams.addParam("Date From", CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
    printParams.addParam("Date To", CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
    printParams.addBlankLine(1);
    params.addElement(printParams);

    // grid
    SBPrintParams gridParamsGrid = new SBPrintParams();
    GridInfo gridInfo = new GridInfo(gridPane);

    gridInfo.printColumns(getPrintCols());
    gridParamsGrid.addGRID(gridInfo);
    params.addElement(gridParamsGrid);

    PrintFrame printFrame = new PrintFrame(params);
    printFrame.setVisible(true);

    return bResult;
  }

  public String getTitle(){

    return "Straight Through Processing Analysis";
  }



}
