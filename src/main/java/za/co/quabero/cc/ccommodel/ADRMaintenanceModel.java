/*
 * Backs a screen that filters share transactions by status and trade-date range, moves them to a
 * new status, and prints the successful ones with their currency rows. populate sets the status
 * filter, and getSBParams packs the date range and status into query parameters.
 * modelSpecificActions takes the share rows and currency rows of a CComAccountData and indexes
 * each share's currencies by its sequence number. To change status, updateStatus rewrites the
 * grid's Status column, postData sends operator, user, status and sequence per row, and
 * processRecords splits the rows into success and error lists by the type of each result. Printing
 * needs initPrintParams before print: it numbers the successful shares, tags their currency rows
 * with the same number and builds the two panes that print lays out.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.cc.common.CComProcessData;
import za.co.quabero.cc.common.PrintDialog;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.validation.control.VerifyDateField;

public class ADRMaintenanceModel extends ClientInformationModel{
     /**
      * Filled by processRecords: rows whose result element was an Exception go here, and rows with
      * a String result go to sucessRecords. Both lists are replaced, not appended to, on each
      * call.
      */
     private Vector errorRecords;
     private Vector sucessRecords;
     private TransactionStatus transactionStatus; 
     private boolean released;
     private CComAccountData processedData;
     private boolean dataUpdated = false;
     /**
      * Currency rows from the additional data of the last modelSpecificActions call;
      * findCurrenciesForShare scans them and skips any element that is not a Vector.
      */
     private Vector currencyTransactions; 
     private boolean printingCalled = false;
     /**
      * Both panes are created only by initPrintParams and are read by print and the print column
      * dialogs, so initPrintParams must run before print.
      */
     private JTablePane sharePane;
     private JTablePane currencyPane;
     /**
      * Maps a share's sequence-number string to a two-element Vector: element 0 is the share row,
      * element 1 its currency rows, or null when none matched.
      */
     private HashMap shareCurrencies = 
                new HashMap();
     /**
      * Static, so every instance shares these column indexes, and each constructor call reassigns
      * them from the inherited column lookup.
      */
     private static int seqIDCol;
     private static int statusCol;
      
      
      
      public ADRMaintenanceModel() {
            seqIDCol = getColumnIndex(SEQ_NUMBER);
            statusCol = getColumnIndex(STATUS);
      }


      public String getModelName(){
            return "Share/Currency Maintenance";
      }

      public String getMessageId(){
        return  new String("CCADRStatus");
      }
      
      /**
       * Resets the status filter after the inherited clearing, so no status is set until populate
       * sets one again.
       */
      public void clear(){
        super.clear();
        setTransactionStatus(null);
      }

      public void setTransactionStatus(TransactionStatus tranStatus){
        this.transactionStatus = tranStatus;
      }

      public TransactionStatus getTransactionStatus(){
        return transactionStatus;
      }

      public boolean isReleased(){
        return this.released;
      }

      /**
       * Builds a single parameter set: the trade-date range as two TRADEDT entries, from then to,
       * four unset filters, and the status as STAT. A transaction status must be set first,
       * because its toString is taken for both the debug line and STAT.
       */
      Vector getSBParams()  {
        Vector vec = new Vector();
        SBParams pars = new SBParams();
        pars.addParam("TRADEDT",getDateFrom());
        pars.addParam("TRADEDT",getDateTo());
        pars.addParam("USER",null);
        pars.addParam("TT",null);
        pars.addParam("JSE",null);
        pars.addParam("TREF",null);
        DebugPrint.println("getTransactionStatus().toString()"+getTransactionStatus().toString());
        pars.addParam("STAT",getTransactionStatus().toString());
        vec.addElement(pars);
        return vec;
      }


      public void populate(HashMap map){
        super.populate(map);
        try{
          // A map without STATUS clears the status; if the lookup or cast throws, the exception is
          // swallowed and the earlier status stays.
          setTransactionStatus(map.containsKey(STATUS)?TransactionStatus.fromDescription((String)map.get(STATUS)):null);
        }catch (Exception e){}
      }


      /**
       * Describes three filter inputs keyed by field name: a status combo box listing eight status
       * descriptions, and from and to date fields. These descriptions are the form that populate
       * turns back into a status with fromDescription.
       */
      public HashMap getComponents() {
        HashMap result = new HashMap();
        Vector items;
         items = new Vector(3);
         items.add(TransactionStatus.RL.getDescription());
         items.add(TransactionStatus.RS.getDescription());
         items.add(TransactionStatus.C4.getDescription());
         items.add(TransactionStatus.CF.getDescription());
         items.add(TransactionStatus.CL.getDescription());
         items.add(TransactionStatus.CS.getDescription());
         items.add(TransactionStatus.CA.getDescription());
         items.add(TransactionStatus.CN.getDescription());
          result.put(STATUS, new CCComponent("Status", 70, 
                    STATUS, items, -1, 
                    true, 300, 0, new JSBComboBox(), 1, true));
           result.put(DATE_FROM, 
                           new CCComponent("Date From", 70, 
                     DATE_FROM, new Vector(), 0, 
                     true, 110, 0, new VerifyDateField(), 2, true));
              result.put(DATE_TO, 
                                new CCComponent("Date To", 50, 
                          DATE_TO, new Vector(), 0, 
                          true, 110, 1, new VerifyDateField(), 3, false));
        return result;
      }

      public void postData(JGridModel model){
          Vector vectFromGrid;
          vectFromGrid=extractDataToSend(model);
          // Sends one entry per grid row, built by extractDataToSend, under the CCADRUpdStatus
          // message, and passes this model along with it.
          new CComProcessData("CCADRUpdStatus",vectFromGrid,this).process();
      }


      /**
       * Rebuilds shareCurrencies from scratch for each share row. currencyTransactions must
       * already hold the currency rows, because each share's list is looked up there. A later
       * share with the same sequence number replaces an earlier one.
       */
      public void createMap(Vector shares){
          shareCurrencies.clear();
          int key=0;
          Iterator shareItr = shares.iterator();
          while(shareItr.hasNext()) {
                Vector daMap = new Vector();
                Vector share = (Vector)shareItr.next();
                String share_seq_no = (String)share.get(seqIDCol);
                daMap.add(share);
                daMap.add(findCurrenciesForShare(share_seq_no));
                shareCurrencies.put(share_seq_no, daMap);
                key++;
          }
      }

      /**
       * Pairs each row of mainVect with the element at the same index in resultVector, so
       * resultVector must be at least as long. A String result marks success and an Exception
       * marks failure; a result of any other type puts the row in neither list. For example,
       * results String, Exception, String put rows 0 and 2 in sucessRecords and row 1 in
       * errorRecords.
       */
      public void processRecords(Vector mainVect,Vector resultVector){
      
            DebugPrint.println("resultVector"+resultVector);
            Vector resultFail = new Vector();
            Vector resultSuccess = new Vector();
            Vector recordOnly = new Vector();
            String newStatus = "";
            int count=0;

           Iterator mainVectIter = mainVect.iterator();
           while( mainVectIter.hasNext() ){
                recordOnly = (Vector) mainVectIter.next();
                if(resultVector.get(count) instanceof String){
                    resultSuccess.add(recordOnly);
                }else if(resultVector.get(count) instanceof Exception){
                    resultFail.add(recordOnly);
                }
                // newStatus only feeds the debug line; the rows themselves are stored unchanged.
                newStatus =String.valueOf(resultVector.get(count));
                DebugPrint.println("newStatus"+newStatus);
                count++;
           }
           setErrorRecords(resultFail);
            setSucessRecords(resultSuccess);


      }

      /**
       * Only the first row's Status decides for the whole grid. With the check on, the grid is
       * returned untouched unless that status is null, CL or RL. Otherwise, or with the check off,
       * every row's Status becomes sts and the same model is returned.
       */
      public  JGridModel updateStatus(JGridModel model,String sts,boolean checkForPendingTransactions){
        int colNo =model.getColumnIndex("Status");
        String status = "";
        status = (String)model.getValueAt(0,colNo);
        if(checkForPendingTransactions && !(status==null || status.equals(TransactionStatus.CL.toString())
                                                  || status.equals(TransactionStatus.RL.toString()))){
            DebugPrint.println("Returning without changing the vector");
            return model;
        }

        int noOfRows = model.getRowCount();

        for(int k=0;k<noOfRows;k++){
              model.setValueAt(sts,k,colNo);
        }

          DebugPrint.println("print updated vector");
          DebugPrint.println(model.getData());

        return model;
      }

          /**
           * Turns each grid row into a four-element Vector of operator id, user, status and
           * sequence number, in that order, using the static column indexes. cntr runs from 0 to 3
           * and is reset per row, so each row starts at index 0. For example, a two-row grid
           * yields two Vectors with the same operator and user, each with its own status and
           * sequence number.
           */
          public Vector extractDataToSend(JGridModel model){
              DebugPrint.println("Going to extract data"+model.getData());
              int cntr = 0;
              Vector vecToSend = new Vector();
              int noOfRows = model.getRowCount();
              for(int m=0;m<noOfRows;m++){
                    Vector matchRows= new Vector();
                    DebugPrint.println("in the loop "+m+" noOfRows "+noOfRows);
                    matchRows.add(cntr,SBUser.getOperID());
                    cntr++;
                    matchRows.add(cntr,SBUser.getUser());
                    cntr++;
                    matchRows.add(cntr,model.getValueAt(m,this.statusCol));
                    cntr++;
                    matchRows.add(cntr,model.getValueAt(m,this.seqIDCol));
                    cntr = 0;
                    vecToSend.add(m,matchRows);
                }
              DebugPrint.println("data that is sent "+vecToSend);
              return vecToSend;
      }


       /**
        * Twenty-six grid columns. Marked, operator id and user id are hidden at the front, and the
        * sequence number is hidden at the end. findAllSuccCurrencies depends on that last position
        * when it reads the sequence number from the end of each print row.
        */
       public Column[] getColumns() {

        Column columns[] = new Column[26];
        columns[0] = new Column("Marked");
        columns[0].setDataType(0);
        columns[0].setWidth(100);
        columns[0].setColLen(3);
        columns[0].setCaption("Marked");
        columns[0].setHidden(true);

        columns[1] = new Column(OPERATOR_ID);
        columns[1].setDataType(0);
        columns[1].setWidth(100);
        columns[1].setColLen(3);
        columns[1].setCaption("Operator Id");
        columns[1].setHidden(true);

        columns[2] = new Column(USER_ID);
        columns[2].setDataType(0);
        columns[2].setWidth(100);
        columns[2].setColLen(3);
        columns[2].setCaption("User Id");
        columns[2].setHidden(true);

        columns[3] = new Column("Transaction\nType");
        columns[3].setDataType(0);
        columns[3].setWidth(100);
        columns[3].setColLen(3);
        columns[3].setCaption("Transaction\nType");
        columns[3].setTooltip("Transaction\nType");


        // Both date columns use a yyyyMMdd DateRenderer with a DateCellEditor.
        columns[4] = new Column("Trade Date");
        columns[4].setDataType(8);
        columns[4].setRenderer(new DateRenderer("yyyyMMdd"));
        columns[4].setCellEditor(new DateCellEditor(8,0));
        columns[4].setWidth(100);
        columns[4].setColLen(5);
        columns[4].setCaption("Trade Date");

        columns[5] = new Column("ADR Settlement\nDate");
        columns[5].setDataType(8);
        columns[5].setRenderer(new DateRenderer("yyyyMMdd"));
        columns[5].setCellEditor(new DateCellEditor(8,0));
        columns[5].setWidth(130);
        columns[5].setColLen(5);
        columns[5].setCaption("ADR Settlement\nDate");

        columns[6] = new Column("Trade Reference");
        columns[6].setDataType(0);
        columns[6].setWidth(120);
        columns[6].setColLen(3);
        columns[6].setCaption("Trade Reference");

        columns[7] = new Column("Broker");
        columns[7].setDataType(0);
        columns[7].setWidth(120);
        columns[7].setColLen(12);
        columns[7].setCaption("Broker");

        columns[8] = new Column(BROKER_CODE);
        columns[8].setDataType(0);
        columns[8].setWidth(100);
        columns[8].setColLen(6);
        columns[8].setCaption("Local Code");

        columns[9] = new Column(BROKER_DESCRIPTION);
        columns[9].setDataType(0);
        columns[9].setWidth(100);
        columns[9].setColLen(8);
        columns[9].setCaption("Description");

        columns[10] = new Column("Instrument Code");
        columns[10].setDataType(0);
        columns[10].setWidth(80);
        columns[10].setColLen(5);
        columns[10].setCaption("Instrument Code");

        columns[11] = new Column("ISIN Code");
        columns[11].setDataType(0);
        columns[11].setWidth(80);
        columns[11].setColLen(5);
        columns[11].setCaption("ISIN Code");

        columns[12] = new Column("Quantity");
        columns[12].setDataType(6);
        columns[12].setWidth(100);
        columns[12].setColLen(16);
        columns[12].setCaption("Quantity");

        columns[13] = new Column("Depository Bank");
        columns[13].setDataType(0);
        columns[13].setWidth(100);
        columns[13].setColLen(12);
        columns[13].setCaption("Depository Bank");

        columns[14] = new Column(DEPOSITORY_BANK_CODE);
        columns[14].setDataType(0);
        columns[14].setWidth(100);
        columns[14].setColLen(3);
        columns[14].setCaption("Depository Bank Code");

        columns[15] = new Column(DEPOSITORY_BANK_DESCRIPTION);
        columns[15].setDataType(0);
        columns[15].setWidth(100);
        columns[15].setColLen(8);
        columns[15].setCaption("Depository Bank Description");

        columns[16] = new Column("Local Bank");
        columns[16].setDataType(0);
        columns[16].setWidth(100);
        columns[16].setColLen(12);
        columns[16].setCaption("Local Bank");

        columns[17] = new Column(LOCAL_BANK_CODE);
        columns[17].setDataType(0);
        columns[17].setWidth(100);
        columns[17].setColLen(3);
        columns[17].setCaption("Local Code");

        columns[18] = new Column(LOCAL_BANK_DESCRIPTION);
        columns[18].setDataType(0);
        columns[18].setWidth(100);
        columns[18].setColLen(8);
        columns[18].setCaption("Description");

        columns[19] = new Column("Counterparty");
        columns[19].setDataType(0);
        columns[19].setWidth(100);
        columns[19].setColLen(12);
        columns[19].setCaption("Counterparty");

        columns[20] = new Column(COUNTER_PARTY_CODE);
        columns[20].setDataType(0);
        columns[20].setWidth(100);
        columns[20].setColLen(3);
        columns[20].setCaption("Local Code");

        columns[21] = new Column(COUNTER_PARTY_DESCRIPTION);
        columns[21].setDataType(0);
        columns[21].setWidth(100);
        columns[21].setColLen(8);
        columns[21].setCaption("Description");

        columns[22] = new Column("Additional Information");
        columns[22].setDataType(0);
        columns[22].setWidth(200);
        columns[22].setColLen(5);
        columns[22].setCaption("Additional\nInformation");

        columns[23] = new Column("Currency Code");
        columns[23].setDataType(0);
        columns[23].setWidth(50);
        columns[23].setColLen(5);
        columns[23].setCaption("Currency\n Code");

        columns[24] = new Column("Status");
        columns[24].setDataType(0);
        columns[24].setWidth(50);
        columns[24].setColLen(2);
        columns[24].setCaption("Status");

        columns[25] = new Column(SEQ_NUMBER);
        columns[25].setDataType(0);
        columns[25].setWidth(50);
        columns[25].setColLen(8);
        columns[25].setCaption(SEQ_NUMBER);
        columns[25].setHidden(true);

        return columns;
      }

      /**
       * Puts a key column at index 0 and copies the 26 grid columns after it, so noOfCols must
       * stay one more than the length of getColumns: positions 1 to 26 of the 27-slot array are
       * filled. The key column lines up with the Integer key that initPrintParams inserts at the
       * front of each row.
       */
      public Column[] getPrintColumns() {
        int noOfCols = 27;
        Column printCols[] = new Column[noOfCols];
        printCols[0] = new Column("KEY_NUMBER");
		printCols[0].setDataType(0);
        printCols[0].setColLen(3);
	    printCols[0].setWidth(30);
        printCols[0].setCaption("Key no");
        Column[] allCols = getColumns();
        System.arraycopy(allCols,0,printCols,1,noOfCols-1);
        return printCols;
    }

      public void initPrintParams(){
        Column[] shareCols = getPrintColumns();
        JGridModel model = new JGridModel();
        sharePane = new JTablePane(model,shareCols);
        Vector succShareRecords = null;
        // Vector.clone copies only the outer list, so the keys inserted below go into the same row
        // Vectors that sucessRecords holds.
        succShareRecords = (Vector)sucessRecords.clone();
        if(succShareRecords != null){
            Iterator succTradesItr = succShareRecords.iterator();
            // Keys start at 1 and rise by one per successful share. With three shares they are 1,
            // 2 and 3, and each row grows by one element at the front.
            int key = 1;
            while(succTradesItr.hasNext()){
                Vector trade = (Vector) succTradesItr.next();
                trade.insertElementAt(new Integer(key), 0);
                key++;
            }
        }
        model.populateTable(succShareRecords,true);

        // Currency print rows use the print columns of CurrencyMaintenanceModel rather than this
        // model's.
        Column[] currencyCols = new CurrencyMaintenanceModel().getPrintColumns();
        JGridModel model1 = new JGridModel();
        Vector currencyRecords = null;

        // Both the share print rows and these currency rows carry the same key in element 0, so
        // each printed currency row can be matched to its share. A null return from
        // findAllSuccCurrencies, meaning no currencies at all, gives an empty currency grid.
        Vector allSuccCurrencies = findAllSuccCurrencies(succShareRecords);
        currencyRecords = (allSuccCurrencies == null) ? new Vector() : (Vector) allSuccCurrencies.clone();
        currencyPane = new JTablePane(model1,currencyCols);
        DebugPrint.println("succCurrRecords"+currencyRecords);
        model1.populateTable(currencyRecords,true);
    }

      public String getTitle() {
  	    return "Share/Currency Maintenance";
      }

      /**
       * Lays out a title section, a blank line, the share grid and the currency grid as four print
       * sections and shows them in a PrintFrame. For each grid the user picks columns in a
       * PrintDialog: share columns first, then currency columns. Returns true whenever it
       * completes.
       */
      public boolean print(JTablePane data){
           boolean result = true;

           String status = null;
           status = this.getTransactionStatus().toString();

            PParams allPages = new PParams();

            SBPrintParams firstPage = new SBPrintParams();

            firstPage.setOrientation(0);
            firstPage.setFontSize(11);
            firstPage.setTITLE(getTitle());

            allPages.addElement(firstPage);

            SBPrintParams blank = new SBPrintParams();
            blank.addParam("","");
            blank.addBlankLine(1);
            allPages.addElement(blank);

            SBPrintParams txnGrid = new SBPrintParams();
            GridInfo shareGrid = new GridInfo(sharePane);

            shareGrid.printColumns(getSharePrintCols());
            txnGrid.addGRID(shareGrid);
            allPages.addElement(txnGrid);

            SBPrintParams docrefGrid = new SBPrintParams();
            GridInfo currencyGrid = new GridInfo(currencyPane);

            currencyGrid.printColumns(getCurrencyPrintCols());
            docrefGrid.addGRID(currencyGrid);
            allPages.addElement(docrefGrid);

            PrintFrame pf = new PrintFrame(allPages);
            pf.setVisible(true);
            return result;
        }

        /**
         * Shows the print column dialog for the currency pane and returns the column indexes it
         * gives back.
         */
        private int[] getCurrencyPrintCols(){
            Column c[] = currencyPane.getColumns();
            Column c1[] = sharePane.getColumns();

            PrintDialog pd = new PrintDialog();
            int colnos[] = pd.showPrintDialog(c);

        return colnos;
    }

    /**
     * Works like getCurrencyPrintCols but for the share pane; print calls this one first.
     */
    private int[] getSharePrintCols(){
        Column c[] = sharePane.getColumns();
        Column c1[] = currencyPane.getColumns();

        PrintDialog pd = new PrintDialog();
        int colnos[] = pd.showPrintDialog(c);

        return colnos;
    }

    public Vector getErrorRecords(){
        return errorRecords;
    }

    public Vector getSucessRecords(){
        return sucessRecords;
    }

    public void setErrorRecords(Vector errorRecords){
        this.errorRecords = errorRecords;
    }

    public void setSucessRecords(Vector sucessRecords){
        this.sucessRecords = sucessRecords;
    }


    public void setCurrencyTransactions(Vector currencyTransactions){
        this.currencyTransactions = currencyTransactions;
    }

    public Vector getCurrencyTransactions(){
        return currencyTransactions;
    }

    public void setPrintingCalled(boolean printingCalled){
        this.printingCalled = printingCalled;
    }

    public boolean isPrintingCalled(){
        return printingCalled;
    }

    /**
     * Returns null when validation is off. With validation on, it also returns null for RS, CS or
     * any status not listed below. C4, CF, CA and CN give the already-processed message, and RL
     * and CL give the RS/CS message. For example, with validation on, CL returns the second
     * message and RS returns null.
     */
    public String validateStatus(boolean performValidation){
        String status = this.getTransactionStatus().toString();
        String errorMsg = null;
        if(performValidation){
            if(status.equals(TransactionStatus.C4.toString())
                        || status.equals(TransactionStatus.CF.toString())
                        || status.equals(TransactionStatus.CA.toString())
                        || status.equals(TransactionStatus.CN.toString())){
                errorMsg = "Transactions have already been processed.";
            } else if(status.equals(TransactionStatus.RL.toString()) || status.equals(TransactionStatus.CL.toString())){
                errorMsg = "Only transactions with status RS/CS can be processed.";
            }
        }

        return errorMsg;
    }


    /**
     * Returns element 1 of the share's map entry, which is null when createMap found no currencies
     * for that share. For an unknown key the lookup throws; this is caught, and an empty Vector
     * comes back instead.
     */
    public Vector getCurrenciesFromMap(String seqKey){
       Vector currList = new Vector();
       try{
            Vector allData = (Vector) shareCurrencies.get(seqKey);
            currList = (Vector) allData.get(1);
       }catch(Exception e){

       }
       return currList;
   }


      /**
       * Compares the sequence number in each currency row, taken at CurrencyMaintenanceModel's
       * sequence column, with searchString. Returns null, not an empty Vector, when nothing
       * matches, and also sets the printing error message, so callers must check for null.
       */
      public Vector  findCurrenciesForShare(String searchString){
            Vector match = new Vector();
            Iterator currItr = currencyTransactions.iterator();
            while(currItr.hasNext()){
                Vector currency = null;
                Object dyan = currItr.next();
                if(dyan instanceof Vector){
                    currency = (Vector) dyan;
                } else {
                    continue;
                }
                String value = (String)currency.toArray()[CurrencyMaintenanceModel.seqIDCol];
                if (value.equals(searchString)) {
                    match.add(currency);
                }
            }
            if(match.isEmpty()){
                setPrintingErrorMsg("No currencies found.");
                DebugPrint.println("Going to return null:");
                return null;
            }
            return match;
     }

     /**
      * Expects rows already keyed by initPrintParams: element 0 must be the Integer key and the
      * last element the sequence number. Each matching currency row is copied and prefixed with
      * its share's key, so a share with key 2 and two currencies adds two rows that start with 2.
      * Returns null when no share has any currency.
      */
     public Vector findAllSuccCurrencies(Vector succShareRecords){
            Vector allSuccCurrRecords = new Vector();
            Iterator succShareItr = succShareRecords.iterator();
            while(succShareItr.hasNext()){
                Vector share = (Vector) succShareItr.next();
                DebugPrint.println("share in find"+share);
                Integer key = (Integer) share.get(0);
                String shareSeq = (String) share.get(share.size() -1);
                DebugPrint.println("Key is"+key);
                DebugPrint.println("share in seq"+shareSeq);
                Vector currencyRecords = findCurrenciesForShare(shareSeq);
                if(currencyRecords != null){
                    Iterator currItr = currencyRecords.iterator();
                    while(!currencyRecords.isEmpty() && currItr.hasNext()){
                        Vector curr = ((Vector)((Vector)currItr.next()).clone());
                        Vector newCurrRecord = new Vector();
                        newCurrRecord.add(0,new Integer(key.toString()));
                        newCurrRecord.addAll(1,curr);
                        allSuccCurrRecords.add(newCurrRecord);
                    }
                }
            }
            if(allSuccCurrRecords.isEmpty()){
                return null;
            }
            return allSuccCurrRecords;
     }
    
    public int getMaxNoRows(){
          return 2;
    }
    /**
     * Stores the currency rows before calling createMap, because createMap looks up each share's
     * currencies in currencyTransactions. Swapping these two calls would search the currency rows
     * from the previous call, or none at all.
     */
    public void modelSpecificActions(CComAccountData aData){
        Vector shareData = aData.getData();
        DebugPrint.println("shareData"+shareData);
        Vector addData = aData.getAddData();
        DebugPrint.println("currData"+addData);
        setCurrencyTransactions(addData);
        createMap(shareData);
    }
}
