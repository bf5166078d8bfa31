/*
 * Describes the input controls and result grid for share and currency transactions on a
 * client-instruction screen, with behaviour switched by the action string given at construction.
 * getAddComponents and getStatusComponents each build a fresh map of eight CCComponent entries
 * keyed by inherited constants, and getColumns lays out a sixteen-column grid. getMessageId and
 * getMaxNoRows branch on the action, treating "Add" apart from "Status" or anything else. print
 * sends a title element and the chosen grid columns to a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.OrderStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class CorporateActionsModel extends ClientInstructionModel {
   /**
    * 
    * @param pAction String
    */
    public CorporateActionsModel(String pAction)
    {
      // getMessageId and getMaxNoRows both call equals on getAction(), so constructing with a null
      // action makes them throw a NullPointerException.
      setAction(pAction);
    }
   /**
    * @return      Vector
    */
    public  Vector getSBParams() 
    {
      // Always returns null, so a caller must check before using the result as a Vector.
      return null;
    }


  /**
   * getAddComponents
   *
   * @return HashMap
   */
  public HashMap getAddComponents()
  {
    // A new map and new control objects are made on every call, so no two callers share component
    // instances.
    HashMap components = new HashMap();
    /** Account Number Control Contents */
    components.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 130, ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, new CCAccountNo(), 1, true));
    /** Order Status Control Contents */
    Vector orderstatus = new Vector(3);
    // The order status choices come from the enum descriptions rather than literal text, in the
    // order ALL, SETTLEMENT, CORPORATE.
    orderstatus.add(OrderStatus.ALL.getDescription());
    orderstatus.add(OrderStatus.SETTLEMENT.getDescription());
    orderstatus.add(OrderStatus.CORPORATE.getDescription());

    components.put(ORDER_STATUS, new CCComponent("Order Status", 130, ORDER_STATUS, orderstatus, 0, true, 130, 0, new JSBComboBox(), 2, true));

    // On this screen trade reference is a VerifyTextField_v2 built with NO_SPECIAL_CHARS, whereas
    // getStatusComponents uses a plain SBTextField(true) for the same key.
    components.put(TRADE_REFERENCE, new CCComponent("Trade Reference", 130, TRADE_REFERENCE, new Vector(), 0, true, 100, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS), 3, false));

    components.put(DATE_FROM, new CCComponent("Processing Date From", 130, DATE_FROM, new Vector(), 0, true, 110, 0, new VerifyDateField(), 4, true));

    // the vector is reused for the transaction type choices
    orderstatus.clear();
    orderstatus.add(TransactionType.SELL.getDescription());
    orderstatus.add(TransactionType.BUY.getDescription());
    orderstatus.add(TransactionType.ALL.getDescription());

    // The fifth argument is 2, the position of ALL in the SELL, BUY, ALL list just built; the
    // order status entry passes 0, which is where ALL sits in its own list.
    components.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 100, TRANSACTION_TYPE, orderstatus, 2, true, 50, 0, new JSBComboBox(), 5, true));

    components.put(COUNTER_PARTY, new CCComponent("Counter Party", 100, COUNTER_PARTY, new Vector(), 0, true, 50, 0, new SBTextField(true), 6, false));

    components.put(JSE_CODE, new CCComponent("JSE Code", 100, JSE_CODE, new Vector(), 0, true,
                                             80, 0, new SBTextField(true),7,false));

    components.put(DATE_TO, new CCComponent("Date To", 100, DATE_TO, new Vector(), 0, true, 110, 0, new VerifyDateField(), 8, false));

    // HashMap has no defined iteration order, so a caller needing the entries in sequence cannot
    // rely on iterating this map.
    return components;
  }

  /**
   * getStatusComponents
   *
   * @return HashMap
   */
  public HashMap getStatusComponents()
  {
    // Builds the same eight keys with the same arguments as getAddComponents except for trade
    // reference, so a change to a shared control belongs in both methods.
    HashMap components = new HashMap();
    /** Account Number Control Contents */
    components.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 130, ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, new CCAccountNo(), 1, true));

    /** Order Status Control Contents */
    Vector orderstatus = new Vector(3);
    orderstatus.add(OrderStatus.ALL.getDescription());
    orderstatus.add(OrderStatus.SETTLEMENT.getDescription());
    orderstatus.add(OrderStatus.CORPORATE.getDescription());

    components.put(ORDER_STATUS, new CCComponent("Order Status", 130, ORDER_STATUS, orderstatus, 0, true, 130, 0, new JSBComboBox(), 2, true));

    // Trade reference here is an SBTextField(true), without the special-character check used on
    // the add screen.
    components.put(TRADE_REFERENCE, new CCComponent("Trade Reference", 130, TRADE_REFERENCE, new Vector(), 0, true, 100, 0, new SBTextField(true), 3, false));

    components.put(DATE_FROM, new CCComponent("Processing Date From", 130, DATE_FROM, new Vector(), 0, true, 110, 0, new VerifyDateField(), 4, true));

    // the vector is reused for the transaction type choices
    orderstatus.clear();
    orderstatus.add(TransactionType.SELL.getDescription());
    orderstatus.add(TransactionType.BUY.getDescription());
    orderstatus.add(TransactionType.ALL.getDescription());

    components.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 100, TRANSACTION_TYPE, orderstatus, 2, true, 50, 0, new JSBComboBox(), 5, true));

    components.put(COUNTER_PARTY, new CCComponent("Counter Party", 100, COUNTER_PARTY, new Vector(), 0, true, 50, 0, new SBTextField(true), 6, false));

    components.put(JSE_CODE, new CCComponent("JSE Code", 100, JSE_CODE, new Vector(), 0, true, 80, 0, new SBTextField(true), 7, false));

    components.put(DATE_TO, new CCComponent("Date To", 100, DATE_TO, new Vector(), 0, true, 110, 0, new VerifyDateField(), 8, false));

    return components;
  }

  public Column[] getColumns()
     {
       // The length must match the sixteen slots filled below; a slot left unfilled would stay
       // null in the returned array.
       Column[] columns = new Column[16];
       // Text columns use data type 0 and a ColorRenderer.
       columns[0] = new Column("Account Number");
       columns[0].setDataType(0);
       columns[0].setRenderer(new ColorRenderer());
       columns[0].setWidth(100);
       columns[0].setColLen(8);
       columns[0].setCaption("Account Number");

       columns[1] = new Column("Trade Date");
       // Date columns use data type 8, display through a yyyyMMdd DateRenderer and edit through a
       // DateCellEditor(8, 0).
       columns[1].setDataType(8);
       columns[1].setRenderer(new DateRenderer("yyyyMMdd"));
       columns[1].setCellEditor(new DateCellEditor(8, 0));
       columns[1].setWidth(100);
       columns[1].setColLen(5);
       columns[1].setCaption("Trade Date");

       columns[2] = new Column("Processing Date");
       columns[2].setDataType(8);
       columns[2].setRenderer(new DateRenderer("yyyyMMdd"));
       columns[2].setCellEditor(new DateCellEditor(8, 0));
       columns[2].setWidth(100);
       columns[2].setColLen(5);
       columns[2].setCaption("Processing Date");

       columns[3] = new Column("Transaction Type");
       columns[3].setDataType(0);
       columns[3].setRenderer(new ColorRenderer());
       columns[3].setWidth(40);
       columns[3].setColLen(5);
       // The caption is split by a newline while the column name keeps "Transaction Type", and the
       // tooltip gives the full wording.
       columns[3].setCaption("Tran\nType");
       columns[3].setTooltip("Transaction Type");

       columns[4] = new Column("Trade Reference");
       columns[4].setDataType(0);
       columns[4].setRenderer(new ColorRenderer());
       columns[4].setWidth(100);
       columns[4].setColLen(5);
       columns[4].setCaption("Trade Reference");

       columns[5] = new Column("Quantity");
       // The two numeric columns, quantity and settlement amount, use data type 6 and set no
       // renderer.
       columns[5].setDataType(6);
       columns[5].setWidth(100);
       columns[5].setColLen(16);
       columns[5].setCaption("Quantity");

       columns[6] = new Column("JSE Code");
       columns[6].setDataType(0);
       columns[6].setRenderer(new ColorRenderer());
       columns[6].setWidth(40);
       columns[6].setColLen(3);
       columns[6].setCaption("JSE\nCode");

       columns[7] = new Column("Settlement Amount");
       columns[7].setDataType(6);
       columns[7].setWidth(100);
       columns[7].setColLen(16);
       columns[7].setCaption("Settlement\nAmount");

       columns[8] = new Column("Payment Account Number");
       columns[8].setDataType(0);
       columns[8].setRenderer(new ColorRenderer());
       columns[8].setWidth(100);
       columns[8].setColLen(6);
       columns[8].setCaption("Payment Account\nNumber");

       columns[9] = new Column("Counter Party");
       columns[9].setDataType(0);
       columns[9].setRenderer(new ColorRenderer());
       columns[9].setWidth(50);
       columns[9].setColLen(5);
       columns[9].setCaption("CParty");
       columns[9].setTooltip("Counter  Party");

       columns[10] = new Column("BIC Address");
       columns[10].setDataType(0);
       columns[10].setRenderer(new ColorRenderer());
       columns[10].setWidth(80);
       columns[10].setColLen(5);
       columns[10].setCaption("BIC\nAddress");

       columns[11] = new Column("Order Status");
       columns[11].setDataType(0);
       columns[11].setRenderer(new ColorRenderer());
       columns[11].setWidth(40);
       columns[11].setColLen(5);
       columns[11].setCaption("Order\nStatus");

       columns[12] = new Column("Settled Status");
       columns[12].setDataType(0);
       columns[12].setRenderer(new ColorRenderer());
       columns[12].setWidth(50);
       columns[12].setColLen(5);
       columns[12].setCaption("Settled\nStatus");

       columns[13] = new Column("Settlement Number");
       columns[13].setDataType(0);
       columns[13].setRenderer(new ColorRenderer());
       columns[13].setWidth(80);
       columns[13].setColLen(5);
       columns[13].setCaption("Settlement\nNumber");

       columns[14] = new Column("Client Name");
       columns[14].setDataType(0);
       columns[14].setRenderer(new ColorRenderer());
       columns[14].setWidth(200);
       columns[14].setColLen(10);
       columns[14].setCaption("Client Name");

       columns[15] = new Column("Order ID");
       columns[15].setDataType(0);
       columns[15].setRenderer(new ColorRenderer());
       columns[15].setWidth(100);
       columns[15].setColLen(6);
       columns[15].setCaption("Order ID");
       return columns;
     }

  public String getModelName() {
    // The model name differs from getTitle, which supplies the printed heading.
    return "Share/Currency Transactions";
  }

  /**
   * getMessageId
   *
   * @return String
   */
  public String getMessageId()
  {
    // The comparison is case-sensitive, and any action other than exactly "Add" or "Status" yields
    // null.
    if (getAction().equals("Add"))
      return new String("CCADRCaptureC");
    else if (getAction().equals("Status"))
      return new String("CCADRCaptureQ");
    else
      return null;

  }

  /**
   * Empty body, so values passed in are not copied into this model.
   */
  public void populate( HashMap hashMap) {
  }
  public int getMaxNoRows()
  {
       // Only "Add" gets 9; "Status" and every other action get 2.
       if (getAction().equals("Add"))
       {
         return 9;
       }
       else
       {
         return 2;
       }
  }
  /**
   * print
   *
   * @param jtp JTablePane
   * @return boolean
   */
  public boolean print(JTablePane jtp)
  {
    // ok is never changed, so print returns true whenever it finishes without an exception.
    boolean ok = true;
    PParams pparms = new PParams();

    SBPrintParams titleParams = new SBPrintParams();
    // The first element carries the title settings: orientation 0, font size 11 and the text from
    // getTitle.
    titleParams.setOrientation(0);
    titleParams.setFontSize(11);
    titleParams.setTITLE(getTitle());
    pparms.addElement(titleParams);

    SBPrintParams headingParams = new SBPrintParams();
    GridInfo gridInfo = new GridInfo(jtp);
    // The grid is read from the table passed in, and getPrintCols limits which of its columns are
    // printed.
    gridInfo.printColumns(getPrintCols());

    headingParams.addGRID(gridInfo);
    pparms.addElement(headingParams);

    // The frame receives both elements in the order added, title first and grid second.
    PrintFrame pf = new PrintFrame(pparms);
    pf.setVisible(true);

    return ok;

  }

    public String getTitle() {
        // This is the heading that print places in its title element.
        return "Corporate Action Election";
    }

}
