/*
 * Describes the Query Tracker enquiry: a whole-number query field and a date range as inputs, a
 * six-column result grid, and a print routine. populate copies the query number and date range
 * from the entered-value map into the model. getSBParams then packs them with the current user
 * into a Vector holding one request. Before printing, the first grid column is turned into strings
 * in place.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;

public class QTInfoModel extends ClientInformationModel {


  /**
   * clear() only calls super.clear(), so these three fields keep their values across a clear.
   */
  String applixnumber;
  String querystatus;
  String loggedDate;

  public QTInfoModel() {
    super();
  }

  public String getModelName(){
    return "Query Tracker";
  }



  public void setApplixQueryNumber(String val){
    applixnumber = val;
  }
  public String getApplixQueryNumber(){
    return applixnumber;
  }

  public void setQueryStatus(String val){
    querystatus = val;
  }
  public String getQueryStatus(){
    return querystatus;
  }

  public void setLoggedDate(String val){
    loggedDate = val;
  }
  public String getLoggedDate(){
    return loggedDate;
  }



  public void clear(){
    super.clear();
  }

  public String getMessageId(){
    return new String("QTInfo");
  }

  /**
   * Builds its own SBParams instead of extending an inherited one, so only USERID, APPQN, DATEF
   * and DATET are sent; the Vector always holds exactly one element.
   */
  Vector getSBParams(){

    Vector coll = new Vector();

    SBParams params = new SBParams();



    params.addParam("USERID",SBUser.getUser());
    params.addParam("APPQN", getApplixQueryNumber());


    params.addParam("DATEF",getDateFrom());
    params.addParam("DATET",getDateTo());


    coll.addElement(params);

    return coll;
  }




  /**
   * Reads only three keys and does not call super.populate, so other inherited filters stay as
   * they were; a missing key sets that field to null.
   */
  public void populate(HashMap map){

    setApplixQueryNumber((String)(map.containsKey(APPLIX_QUERY_NUMBER) ? map.get(APPLIX_QUERY_NUMBER) : null));
    // Appending 0000 to From and 2359 to To stretches the range to whole days: From D and To D
    // together cover all of day D.
    setDateFrom((String)(map.containsKey(DATE_FROM) ? map.get(DATE_FROM) + "0000" : null));
    setDateTo((String)(map.containsKey(DATE_TO) ? map.get(DATE_TO) + "2359" : null));
  }

  public HashMap getComponents() {
    HashMap map = new HashMap();

    // A currency field with zero decimal places and at most 38 characters serves as a whole-number
    // entry for the query number; its text starts empty.
    VerifyCurrencyField f = new VerifyCurrencyField();
    f.setDecimalPoints(0);
    f.setMaxLength(38);
    f.setText("");

    map.put(APPLIX_QUERY_NUMBER,new CCComponent("Applix Query Number",150,APPLIX_QUERY_NUMBER,new Vector(),0,true,100,0,f,1, false));

    map.put(DATE_FROM,new CCComponent("Date From",96,DATE_FROM,new Vector(),0,true,100,1,new VerifyDateField(),2, true));

    map.put(DATE_TO, new CCComponent("Date To",117,DATE_TO,new Vector(),0,true,100,2,new VerifyDateField(),3, false));


    return map;
  }

  public Column[] getColumns() {

   Column[] col = new Column[6];

  col[ 0] = new Column(APPLIX_QUERY_NUMBER);
    col[ 0].setDataType(0);

    col[ 0].setWidth(100);
    col[ 0].setScale(0);
    col[ 0].setColLen(12);
    col[ 0].setCaption("Applix Query \nNumber");

    col[ 1] = new Column("Client Contact");
    col[ 1].setDataType(0);
    col[ 1].setWidth(100);
    col[ 1].setColLen(20);
    col[ 1].setCaption("Client Contact");

    col[ 2] = new Column("Query Status");
    col[ 2].setDataType(0);
    col[ 2].setWidth(100);
    col[ 2].setColLen(15);
    col[ 2].setCaption("Query Status");

    col[ 3] = new Column("Number of days \nOutstanding");
    col[ 3].setDataType(6);
    col[ 3].setScale(0);
    col[ 3].setWidth(100);
    col[ 3].setColLen(5);
    col[ 3].setCaption("Number of days \nOutstanding");




    // Rendered and edited with the yyyyMMdd pattern, so values in this column must be in that
    // form.
    col[4] = new Column("Logged Date");
    col[4].setDataType(8);
     col[4].setRenderer(new DateRenderer("yyyyMMdd"));
     col[4].setCellEditor(new DateCellEditor(8,0));




    col[4].setWidth(80);
    col[4].setColLen(8);
    col[4].setCaption("Logged Date");

    col[5] = new Column("Details of\nQuery");
    col[5].setDataType(0);
    col[5].setWidth(250);
    col[5].setColLen(150);
    col[5].setCaption("Details of\nQuery");

    return col;


}

   public int getMaxNoRows(){
    return 2;

  }


     public String getTitle(){

    return "Query Tracker";
  }

   // Replaces the values of the given column with their string form
   public JTablePane changeDataTypeToStringBeforePrinting(JTablePane gridPane, int pos) {

   // Edits the model's own row Vectors, so the change outlasts the print: afterwards the column
   // holds Strings. Every row must have a non-null value at pos, since toString() is called on it.
   // The same pane is returned.
   Vector rowData = gridPane.getModel().getData();

     for (int i = 0; i < rowData.size(); ++i) {
       ((Vector)rowData.elementAt(i)).setElementAt(((Vector)rowData.elementAt(i)).elementAt(pos).toString(),pos);
     }

   return gridPane;
    }





  public boolean print(JTablePane gridPane){

    boolean bResult = true;

    // Column 0 holds the query number.
    gridPane = changeDataTypeToStringBeforePrinting(gridPane, 0);

    PParams params = new PParams();

    // title
    SBPrintParams  titleParams = new SBPrintParams();
    titleParams.setOrientation(0);
    titleParams.setFontSize(11);
    titleParams.setTITLE(getTitle());
    params.addElement(titleParams);

    // header
    SBPrintParams  printParams = new SBPrintParams();
    printParams.addParam("", "");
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



}
