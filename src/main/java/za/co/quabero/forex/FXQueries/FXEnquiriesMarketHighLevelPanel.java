/*
 * Shows mark-to-market FX deals for a set of filters in a read-only grid, and lets the user go
 * back, print totals per currency pair, or export the grid to a CSV file. retrieve runs the query
 * through FXQueriesUtils, loads the rows into the shared tdsMarkToMarket data set under the fixed
 * 32-column layout from setColumns, and keeps the raw SBData in results for the later Print and
 * Export steps. Button presses go to FXHighLevelActionListener, which records the command in
 * presentCaller and previousCaller, handles Print and Export itself, and passes Back and Details
 * on to listeners registered through addActionListener after calling readFilters. bChanged is set
 * by grid selection and decides whether readFilters reopens the data set. getData separately
 * builds a market-deals request from the high-level filter.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMarkToMarketFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * tdsMarkToMarket stays the grid's data set for the panel's whole life. retrieve replaces its
 * columns and rows, and Export drops columns from it, so after an Export the grid shows fewer
 * columns until setColumns is applied to it again.
 */
public class FXEnquiriesMarketHighLevelPanel extends SBPanel implements FXEnquiriesInterface{
   XYLayout xYLayout1 = new XYLayout();
   private String strType;
   /**
    * Built in jbInit from strType and shown across the top of the panel.
    */
   FXEnquiriesFilterTittle bvpFilterTittle;
   SBGroupBox grbMain = new SBGroupBox();
   XYLayout xYLayout2 = new XYLayout();
   SBButton btnHelp = new SBButton();
   SBButton btnPrint = new SBButton();
   SBButton btnExport = new SBButton();
   SBButton btnDetails = new SBButton();
   SBButton btnHierarchy = new SBButton();
   SBButton btnBack = new SBButton();   
   /**
    * Bound to tdsMarkToMarket. Export binds it again to the same set after dropping columns, just
    * before writing it out.
    */
   SBDisplayGrid grcTransactions = new SBDisplayGrid();
   GridInfo gi = null;

   /**
    * Each setColumns call replaces these fields with new Column objects, so they refer to the
    * columns of whichever data set was configured last, not necessarily tdsMarkToMarket.
    */
   private Column ADDRESS1     = null;
   private Column ADDRESS2     = null;
   private Column ADDRESS3     = null;
   private Column ADDRESS4     = null;
   private Column ADDRESS5     = null;
   private Column POSTAL_CODE         = null;
   private Column BRANCH      = null;
   private Column SBSA_CUST_N    = null;
   private Column CCY_BOUGHT   = null;
   private Column CCY_SOLD     = null;
   private Column SECONDARY_AMT= null;
   private Column SECONDARY_CCY= null;
   private Column TRADE_NO        = null;
   private Column CONT_AMT     = null;
   private Column CONT_BAL     = null;
   private Column CONT_CCY     = null;
   private Column CONT_CCY_A   = null;
   private Column RATE         = null;
   private Column CONT_TYPE    = null;
   private Column TRADE_TYPE    = null;
   private Column TRADE_DATE   = null;
   private Column MATURITY_DATE1     = null;
   private Column MATURITY_DATE2     = null;
   private Column IN_CCY       = null;
   private Column IN_AMT       = null;
   private Column IN_CROSS_RATE= null;
   private Column TRAN_TYPE    = null;
   private Column EXEC_TYPE    = null;
   private Column REFERENCE     = null;
   private Column EXP_LOCAL = null;
   private Column FWD_RATE_LOCAL = null;
   private Column CUSTOMER = null;

   /**
    * Chain of outside listeners built with AWTEventMulticaster. Null means none are registered,
    * and fireActionEvent checks for that.
    */
   private ActionListener   alActionListener = null;
   protected FXMainFilter lowLevelFilter = null;
   /**
    * The constructor casts its second argument to this type, so any other FXMainFilter throws
    * ClassCastException before the panel is built. Print and getData read dates and customer
    * values from it.
    */
   protected FXMarkToMarketFilter highLevelFilter = null;
   SBTableDataSet  tdsMarkToMarket = new SBTableDataSet();
   /**
    * Starts true, so the first readFilters always opens the data set. Grid selection sets it, and
    * a successful readFilters clears it.
    */
   protected boolean bChanged = true;
   /**
    * Replaced by the filter's parameters on each retrieve that gets past the middle-tier call.
    */
   protected SBParams params = new SBParams();
   /**
    * Action command of the press being handled now. previousCaller takes its value when
    * actionPerformed ends, so readFilters can skip reopening when the same button is pressed twice
    * with no selection change in between.
    */
   private String presentCaller = null;
   private String previousCaller = null;
   private String [] colName = new String[1];
   /**
    * Raw result of the last retrieve. Print and Export read rows from here rather than from the
    * grid.
    */
   private SBData results = null;
   /**
    * One-element array filled by performExport.
    */
   ExpRecType [] expRecType; 

   /**
    *
    * @param lowLevelFilter FXMainFilter
    * @param highLevelFilter FXMainFilter
    * @param strType String
    */
   public FXEnquiriesMarketHighLevelPanel(FXMainFilter lowLevelFilter,FXMainFilter highLevelFilter, String strType) {
      this.lowLevelFilter = lowLevelFilter;
      this.highLevelFilter = (FXMarkToMarketFilter) highLevelFilter;
      this.strType = strType;

      // Any exception from jbInit is printed, and construction still completes with whatever parts
      // were built by then.
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception {
     System.out.println("I am in FXEnquiriesMarketHighLevelPanel");
     // The title must exist before setFont is called on it further down, so this stays ahead of
     // that call.
     this.bvpFilterTittle = FXEnquiriesFactory.createFilterTittle(strType);
     btnHelp.setText("Help");
     btnHelp.setDefaultCapable(false);
     btnHelp.addActionListener(new java.awt.
                               event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
           btnHelp_actionPerformed(e);
        }
     });
     btnPrint.setText("Print");
     btnPrint.setDefaultCapable(false);
     btnExport.setText("Export");
     btnExport.setDefaultCapable(false);

     // FXHighLevelActionListener compares against these action commands. Back and Details fall
     // through to its final branch, so outside listeners receive events carrying these exact
     // strings.
     btnExport.setActionCommand("HighLevelExportButton");
     btnDetails.setText("Details");
     btnDetails.setDefaultCapable(false);
     btnDetails.setActionCommand("HighLevelDetailsButton");
     btnBack.setText("Back");
     btnBack.setDefaultCapable(false);
     btnBack.setActionCommand("MarketDisplayBackButton");
     // Read-only grid with whole-row selection and no popup.
     grcTransactions.setAutoInsert(false);
     grcTransactions.setDataSet(tdsMarkToMarket);
     grcTransactions.setReadOnly(true);
     grcTransactions.setSelectRow(true);
     grcTransactions.setShowPopup(false);
     // Any selection change marks bChanged, so the next Back or Details press reopens the data set
     // through readFilters.
     grcTransactions.addSelectionListener(new MatrixSelectionAdapter() {
        public void selectionChanged(MatrixSelectionEvent e) {
           grcTransactions_selectionChanged(e);
        }
     });
     this.bvpFilterTittle.setFont(new java.awt.Font("Arial", Font.BOLD, 14));

     // Title at the top, grid in the centre, button row at the bottom.
     this.setLayout(new BorderLayout());
     JPanel jp1 = new JPanel();
     jp1.setLayout(new BoxLayout(jp1, BoxLayout.Y_AXIS));
     JPanel jp1a = new JPanel();
     jp1a.add(bvpFilterTittle);

     jp1.add(jp1a);
     JPanel jp2 = new JPanel();
     jp2.setLayout(new BoxLayout(jp2, BoxLayout.Y_AXIS));
     this.grbMain.setLayout(new BoxLayout(grbMain, BoxLayout.Y_AXIS));

     grbMain.add(grcTransactions);
     jp2.add(grbMain);
     JPanel jp3 = new JPanel();
     // FlowLayout alignment 4 is FlowLayout.TRAILING, so the buttons sit at the trailing edge of
     // their row.
     FlowLayout fl = new FlowLayout(4);
     jp3.setLayout(fl);
     // Only these four buttons are placed in the row. btnDetails gets a command and a listener,
     // but no place in this layout.
     jp3.add(this.btnBack);
     jp3.add(this.btnExport);
     jp3.add(this.btnPrint);
     jp3.add(this.btnHelp);

     this.add(jp1,BorderLayout.PAGE_START);
     this.add(jp2,BorderLayout.CENTER);
     this.add(jp3,BorderLayout.PAGE_END);
     SbUiUtil.setAllComponentsToWhiteBg(this);

     // Each button gets its own listener instance. All of them read and write the panel's caller
     // and change state through the enclosing instance.
     this.btnBack.addActionListener(new FXHighLevelActionListener());
     this.btnDetails.addActionListener(new FXHighLevelActionListener());
     this.btnExport.addActionListener(new FXHighLevelActionListener());
     this.btnPrint.addActionListener(new FXHighLevelActionListener());

   }


        /**
         *
         * @param al ActionListener
         */
        public synchronized void addActionListener(ActionListener al) {
                // AWTEventMulticaster.add returns the other argument when one of them is null, so
                // the first listener is stored as is and later ones are chained onto it.
                alActionListener = AWTEventMulticaster.add(alActionListener, al);
        }

        /**
         *
         * @param al ActionListener
         */
        public synchronized void removeActionListener(ActionListener al) {
                // remove returns null once the last listener is gone, which fireActionEvent treats
                // as having no listeners.
                alActionListener = AWTEventMulticaster.remove(alActionListener, al);
        }

        /**
         *
         * @param e ActionEvent
         */
        protected void fireActionEvent(ActionEvent e) {
                if (alActionListener != null)
                        alActionListener.actionPerformed(e);
        }
        /**
         *
         * @return boolean
         */
        public boolean isChanged(){
           return this.bChanged;
        }

        /**
         * Reopens tdsMarkToMarket unless nothing has changed and the same button was pressed last
         * time. When bChanged is false, presentCaller is compared with equals, so it must already
         * hold a command. The try below runs on every path that does not return.
         */
        public void readFilters(){
           if(!isChanged())
              if (this.presentCaller.equals(this.previousCaller))
                 return;
              try{
                 // bChanged is cleared only after open succeeds. If open throws, the flag stays
                 // true and the next call tries again.
                 this.tdsMarkToMarket.open();
                 this.bChanged = false;
              }catch(Exception ex){
                 ex.printStackTrace();
              }
        }

    /**
     * Details, Print and Export are switched together. Back and Help stay usable, so the user can
     * leave the screen after a failed load.
     */
    private void disableButtons()
    {
        btnDetails.setEnabled(false);
        btnPrint.setEnabled(false);
        btnExport.setEnabled(false);

    }

    private void enableButtons()
    {
        btnDetails.setEnabled(true);
        btnPrint.setEnabled(true);
        btnExport.setEnabled(true);
    }


  /**
   *
   * @param filter FXQueryFilter
   */
  public void retrieve(FXQueryFilter filter){
     // An unloaded filter returns here, leaving the grid, the buttons and results exactly as they
     // were.
     if(!filter.isLoaded()){
        return;
     }
     try{
       // The grid is emptied before the query runs, so it stays empty on every failure path below.
       this.tdsMarkToMarket.deleteAllRows();
     }catch(com.borland.dx.dataset.DataSetException e){
       e.printStackTrace();
     }
     Session.showStatusMsg("Enquiry in Progress......");
     try {
       // tempTDS gets the same 32-column layout, and only its columnCount is used later, to read
       // each row from results.
       SBTableDataSet tempTDS = new SBTableDataSet(); 
       setColumns(tempTDS, true);       
       // The filter's parameters are copied into params before clearFilters is called on the
       // filter.
       this.results = FXQueriesUtils.getMidTierData(filter);
       this.params = filter.getParams();
       filter.clearFilters();
       ScreenSleeper.getInstance().checkForSleep(this, strType);
       if(!this.results.hasError()){
         try{
        	tempTDS.open();
        	tempTDS.setSBData(results, true);
        	// A row count below zero is treated as a load failure. Zero rows counts as success,
        	// which enables the buttons over an empty grid.
        	if(tempTDS.getRowCount()<0)
        	{
        		this.disableButtons();
        		FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
        	}
        	else{
        		this.enableButtons();
        	}
        } catch(DataSetException e){
             e.printStackTrace();
        }
				// Rows come back as one Vector per deal, read with tempTDS.columnCount(), which is
				// 32. For example, three deals give three Vectors.
				Vector tempVector = results.getVectorOfValues(tempTDS.columnCount());
				// Set Columns on the table
				setColumns(this.tdsMarkToMarket, true);													
				Iterator tempIter = tempVector.iterator();
				while(tempIter.hasNext())
				{
					Vector tempVect = (Vector)tempIter.next();
					try {
						// open sits inside the loop, so the first row reopens the set that
						// setColumns left closed. A row that fails is printed and skipped, and the
						// remaining rows are still added.
						this.tdsMarkToMarket.open();
						this.tdsMarkToMarket.addRow(tempVect);						
					} catch (DataSetException e1) {
						e1.printStackTrace();																						
					}
				}
				
       }
       else {
         // An error reply disables the buttons and shows the middle tier's own error text.
         this.disableButtons();
         FXQueriesUtils.showMessage(results.getError());
       }
     }
     catch (Exception e){
        // Any other exception, including one from getMidTierData, disables the buttons and shows a
        // generic message.
        e.printStackTrace();
        this.disableButtons();
        FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
     	}
     finally{
        // The status bar is cleared on every path, including errors reported by the catch above.
        Session.showStatusMsg("");
     }
  }

    /**
     *
     * @param e MatrixSelectionEvent
     */
    void grcTransactions_selectionChanged(MatrixSelectionEvent e) {
            // Only marks the state. The data set is reopened later, by readFilters, on the next
            // Back or Details press.
            this.bChanged = true;
    }


  /**
   *
   * @return SBData
   */
  public SBData getData() {

     // Customer Information
     this.highLevelFilter.getstrBankAccount();

     // Builds a new request instead of reusing the params field, so the parameters kept by
     // retrieve are left untouched.
     SBParams params = new SBParams();
     params.setMessageId("O FXMarketRptDeals");

     // Contracts Filter
     params.addParam("ccy1", SBUtils.
                     formatString(this.highLevelFilter.getccy1().toString(),
                                  0, 3));
     params.addParam("tradeDateFrom", SBUtils.formatString(highLevelFilter.getStrFromTradeDate(),
         1, 8));
     params.addParam("tradeDateTo", SBUtils.formatString(highLevelFilter.getStrToTradeDate(),
         1, 8));
     params.addParam("valueDateFrom", SBUtils.formatString(highLevelFilter.getStrFromValueDate(),
         1, 8));
     params.addParam("valueDateTo", SBUtils.formatString(highLevelFilter.getStrToValueDate(),
         1, 8));

      // Customer Information

      params.addParam("cParty", SBUtils.
                      formatString(highLevelFilter.getstrBankAccount(),
                                   1, 0));

      // The length argument is the customer number's own length, so getstrCustNum must not return
      // null, or length() throws before the request is sent.
      params.addParam("sbsaCustNum", SBUtils.
                      formatString(highLevelFilter.getstrCustNum(),
                                   0, highLevelFilter.getstrCustNum().length()));
     SBData service = null;
     try {
        // SBUtils.getData runs only on a reply without an error. An error reply is returned as is
        // for the caller to inspect, and if the call throws, the method returns null.
        service = FXSession.getSBOrbClient().getData(params);
        if (!service.hasError()) {
           SBUtils.getData(service, false);
        }
     }
     catch (Exception e) {
        e.printStackTrace();
     }

     return service;
  }

    /**
     *
     * @param actionEvent ActionEvent
     */
    void btnHelp_actionPerformed(ActionEvent actionEvent) {
    // Opens the help page for this display, passing this panel to ForexUtils.getHelp.
    ForexUtils.getHelp(this,"fits_display.html");
    }

    /**
     *
     * @param enable boolean
     */
   public void setDetailButtonEnabled(boolean enable){
      // setEnabled is called only when the state actually differs, so repeating the same value
      // does nothing.
      if(this.btnDetails.isEnabled() != enable)
         this.btnDetails.setEnabled(enable);
   }

   /**
    * Builds 32 new STRING columns and installs them in a fixed order that callers rely on by
    * index: 8 is CCY Bought, 9 is CCY Sold and 29 is MTM(ZAR). Any exception is printed. The
    * target is not reopened here, so callers open it themselves before adding rows.
    */
   public void setColumns(SBTableDataSet sbtablereport, boolean hdeOption)
   {
	   try{
		   // The set is closed first so its column layout can be replaced.
		   sbtablereport.close();

		   // CUSTOMER is built first but placed last in the array below, at index 31.
		   CUSTOMER = new Column(); 
		   CUSTOMER.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CUSTOMER.setColumnName("Customer");
		   CUSTOMER.setWidth(35);

		   ADDRESS1 = new Column();
		   ADDRESS1.setDataType(com.borland.dx.dataset.Variant.STRING);
		   ADDRESS1.setColumnName("Phsyical Addr");
		   ADDRESS1.setWidth(35);

		   ADDRESS2 = new Column();
		   ADDRESS2.setDataType(com.borland.dx.dataset.Variant.STRING);
		   ADDRESS2.setColumnName("Suburb");
		   ADDRESS2.setWidth(35);
		   
		   ADDRESS3 = new Column();
		   ADDRESS3.setDataType(com.borland.dx.dataset.Variant.STRING);
		   ADDRESS3.setColumnName("Street");
		   ADDRESS3.setWidth(35);

		   ADDRESS4 = new Column();
		   ADDRESS4.setDataType(com.borland.dx.dataset.Variant.STRING);
		   ADDRESS4.setColumnName("City");
		   ADDRESS4.setWidth(35);

		   ADDRESS5 = new Column();
		   ADDRESS5.setDataType(com.borland.dx.dataset.Variant.STRING);
		   ADDRESS5.setColumnName("City Code");
		   ADDRESS5.setWidth(35);  
		   
		   POSTAL_CODE = new Column();
		   POSTAL_CODE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   POSTAL_CODE.setColumnName("Postal");
		   POSTAL_CODE.setWidth(10);  
		   
		   BRANCH = new Column();
		   BRANCH.setDataType(com.borland.dx.dataset.Variant.STRING);
		   BRANCH.setColumnName("Branch");
		   BRANCH.setWidth(22);    
		   
		   SBSA_CUST_N = new Column();
		   SBSA_CUST_N.setDataType(com.borland.dx.dataset.Variant.STRING);
		   SBSA_CUST_N.setColumnName("Cust Num");
		   SBSA_CUST_N.setWidth(22);    
		   
		   // CCY Bought and CCY Sold end up at indexes 8 and 9 of each row, and Print joins them
		   // into its grouping key.
		   CCY_BOUGHT = new Column();
		   CCY_BOUGHT.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CCY_BOUGHT.setColumnName("CCY Bought");
		   CCY_BOUGHT.setWidth(3);    

		   CCY_SOLD = new Column();
		   CCY_SOLD.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CCY_SOLD.setColumnName("CCY Sold");
		   CCY_SOLD.setWidth(3);    
		   
		   SECONDARY_AMT = new Column();
		   SECONDARY_AMT.setDataType(com.borland.dx.dataset.Variant.STRING);
		   SECONDARY_AMT.setColumnName("Sec Amount");
		   SECONDARY_AMT.setWidth(22);  
		   
		   SECONDARY_CCY = new Column();
		   SECONDARY_CCY.setDataType(com.borland.dx.dataset.Variant.STRING);
		   SECONDARY_CCY.setColumnName("Sec CCY");
		   SECONDARY_CCY.setWidth(3);  
		   
		   TRADE_NO = new Column();
		   TRADE_NO.setDataType(com.borland.dx.dataset.Variant.STRING);
		   TRADE_NO.setColumnName("Contract/Trade No");
		   TRADE_NO.setWidth(20);    

		   CONT_AMT = new Column();
		   CONT_AMT.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CONT_AMT.setColumnName("Contract Orig Bal");
		   CONT_AMT.setWidth(22);    
		   
		   CONT_BAL = new Column();
		   CONT_BAL.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CONT_BAL.setColumnName("Contract Nett Bal");
		   CONT_BAL.setWidth(22);    
		   
		   CONT_CCY = new Column();
		   CONT_CCY.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CONT_CCY.setColumnName("Cont CCY");
		   CONT_CCY.setWidth(3);    
		   
		   CONT_CCY_A = new Column();
		   CONT_CCY_A.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CONT_CCY_A.setColumnName("Cont CCY_A");
		   CONT_CCY_A.setWidth(3);    

		   RATE = new Column();
		   RATE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   RATE.setColumnName("Rate");
		   RATE.setWidth(22);    
		   
		   CONT_TYPE = new Column();
		   CONT_TYPE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   CONT_TYPE.setColumnName("Contract Type");
		   CONT_TYPE.setWidth(15);    
		   
		   TRADE_TYPE = new Column();
		   TRADE_TYPE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   TRADE_TYPE.setColumnName("Client/Buy or Sell");
		   TRADE_TYPE.setWidth(2);    
		   
		   TRADE_DATE = new Column();
		   TRADE_DATE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   TRADE_DATE.setColumnName("Trade Date");
		   TRADE_DATE.setWidth(10);    
		   
		   MATURITY_DATE1 = new Column();
		   MATURITY_DATE1.setDataType(com.borland.dx.dataset.Variant.STRING);
		   MATURITY_DATE1.setColumnName("Maturity Date1");
		   MATURITY_DATE1.setWidth(20);    

		   MATURITY_DATE2 = new Column();
		   MATURITY_DATE2.setDataType(com.borland.dx.dataset.Variant.STRING);
		   MATURITY_DATE2.setColumnName("Maturity Date2");
		   MATURITY_DATE2.setWidth(20);    

		   IN_CCY = new Column();
		   IN_CCY.setDataType(com.borland.dx.dataset.Variant.STRING);
		   IN_CCY.setColumnName("IN CCY");
		   IN_CCY.setWidth(3);    

		   IN_AMT = new Column();
		   IN_AMT.setDataType(com.borland.dx.dataset.Variant.STRING);
		   IN_AMT.setColumnName("IN Amnt");
		   IN_AMT.setWidth(22);    

		   IN_CROSS_RATE = new Column();
		   IN_CROSS_RATE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   IN_CROSS_RATE.setColumnName("IN Cross Rate");
		   IN_CROSS_RATE.setWidth(22);    

		   TRAN_TYPE = new Column();
		   TRAN_TYPE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   TRAN_TYPE.setColumnName("Trans Type");
		   TRAN_TYPE.setWidth(2);    

		   EXEC_TYPE = new Column();
		   EXEC_TYPE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   EXEC_TYPE.setColumnName("Exec Type");
		   EXEC_TYPE.setWidth(2);    

		   REFERENCE = new Column();
		   REFERENCE.setDataType(com.borland.dx.dataset.Variant.STRING);
		   REFERENCE.setColumnName("Client Ref");
		   REFERENCE.setWidth(13);    

		   // MTM(ZAR) sits at index 29, and Print sums this column per currency pair. Like every
		   // column here it is a STRING, so Print parses it before adding.
		   EXP_LOCAL = new Column();
		   EXP_LOCAL.setDataType(com.borland.dx.dataset.Variant.STRING);
		   EXP_LOCAL.setColumnName("MTM(ZAR)");
		   EXP_LOCAL.setWidth(22);    

		   FWD_RATE_LOCAL = new Column();
		   FWD_RATE_LOCAL.setDataType(com.borland.dx.dataset.Variant.STRING);
		   FWD_RATE_LOCAL.setColumnName("MTM Rate");
		   FWD_RATE_LOCAL.setWidth(22);    
		   
		   // With hdeOption true, these 18 columns get setRequired(false) and setVisible(0). The
		   // other 14 keep their settings. Export drops exactly these 18 names from
		   // tdsMarkToMarket, so keep the two lists matched when adding a column.
		   if(hdeOption){

			  ADDRESS1.setRequired(false);
			  ADDRESS1.setVisible(0);

			  ADDRESS2.setRequired(false);
			  ADDRESS2.setVisible(0);

			  ADDRESS3.setRequired(false);
			  ADDRESS3.setVisible(0);

			  ADDRESS4.setRequired(false);
			  ADDRESS4.setVisible(0);

			  ADDRESS5.setRequired(false);
			  ADDRESS5.setVisible(0); 

			  POSTAL_CODE.setRequired(false);
			  POSTAL_CODE.setVisible(0); 
			  
			  BRANCH.setRequired(false);
			  BRANCH.setVisible(0); 

			  SBSA_CUST_N.setRequired(false);
			  SBSA_CUST_N.setVisible(0); 
			  
			  CCY_BOUGHT.setRequired(false);
			  CCY_BOUGHT.setVisible(0); 
			  
			  CCY_SOLD.setRequired(false);
			  CCY_SOLD.setVisible(0); 
			  
			  SECONDARY_AMT.setRequired(false);
			  SECONDARY_AMT.setVisible(0); 
			  
			  SECONDARY_CCY.setRequired(false);
			  SECONDARY_CCY.setVisible(0); 

			  IN_CCY.setRequired(false);
			  IN_CCY.setVisible(0); 

			  IN_AMT.setRequired(false);
			  IN_AMT.setVisible(0); 

			  IN_CROSS_RATE.setRequired(false);
			  IN_CROSS_RATE.setVisible(0); 

			  TRAN_TYPE.setRequired(false);
			  TRAN_TYPE.setVisible(0); 

			  EXEC_TYPE.setRequired(false);
			  EXEC_TYPE.setVisible(0); 
			  
			  CUSTOMER.setRequired(false);
			  CUSTOMER.setVisible(0); 

		   }
		   
		   // The array order defines the row layout, and Print reads row values by these
		   // positions.
		   sbtablereport.setColumns(new Column[]{ADDRESS1, ADDRESS2, ADDRESS3, ADDRESS4, ADDRESS5, POSTAL_CODE, BRANCH, SBSA_CUST_N, CCY_BOUGHT, CCY_SOLD, SECONDARY_AMT, SECONDARY_CCY, 
		     	   												TRADE_NO, CONT_AMT, CONT_BAL, CONT_CCY, CONT_CCY_A, RATE, CONT_TYPE, TRADE_TYPE, TRADE_DATE, MATURITY_DATE1, 
		     	   												MATURITY_DATE2, IN_CCY, IN_AMT, IN_CROSS_RATE, TRAN_TYPE, EXEC_TYPE, REFERENCE, EXP_LOCAL, FWD_RATE_LOCAL, CUSTOMER});
	   }catch(Exception e){
		   e.printStackTrace();
	   }
   }
   
   /**
    * Wraps reporttype in a one-element expRecType array and walks it once. Opening the FileWriter
    * creates the file, or empties an existing one, before the loop runs. A null reporttype makes
    * getExpRecType throw NullPointerException, which is caught; a note is printed and the method
    * returns early, while the finally block still closes the writer.
    */
   void performExport(String filename, ExpRecType reporttype) {
	   expRecType = new ExpRecType[1];
	   expRecType[0] = reporttype;

	    filename.toUpperCase();

	    PrintWriter writer = null;
	    int i = 0;

	    try {
	        writer = new PrintWriter(new FileWriter(filename));
	        System.out.println("Length of expRecType " +String.valueOf(expRecType.length));

	        Session.showStatusMsg("Exporting.......");

	        for (i = 0; i < expRecType.length; i++) {

	            try // test for null
	            {
	                expRecType[i].getExpRecType();
	            } catch (NullPointerException npe) {
	                System.out.print("getExpRecType : null");

	                return;
	            }

	            expRecType[i].getGridInfo();
	            // The success box appears once per array entry, which with this one-element array
	            // means once.
	            MessageBox.information(this, "Exported successfully");
	            Session.showStatusMsg("");
	        }
	    } catch (Exception f) {
	    	f.printStackTrace();
	    } finally {
	    	if (writer != null) {
	    		writer.close();
	    	}
	    }
	}
   /**
    * Always proposes the same fixed path. If a file already exists there, the user is asked
    * whether to overwrite it. Answering no repeats the same question, so the method returns only
    * once the user agrees or the file no longer exists.
    */
   public String getFile() {
      boolean ok= true;

      while (true) {
        String file = "c:/delete/Report.csv";

        if (file == null) {
            return file;
        }

        if (! (new File(file).exists())) {
            return file;
        } else {
            ok = MessageBox.confirm(this, "File Exists !! Ok to Overwrite?");

            if (ok) {
                return file;
            }
        }
       }
  }
   /**
    * Dispatches on the event's action command. Every press, whichever branch it takes, ends by
    * copying presentCaller into previousCaller.
    */
   class FXHighLevelActionListener
   implements ActionListener {
   /**
    *
    * @param event ActionEvent
    */
   public void actionPerformed(ActionEvent event) {
      // Set first, so readFilters in the final branch can compare it with the previous press.
      presentCaller = event.getActionCommand();

      if (event.getActionCommand().equals(btnPrint.getActionCommand())) {
          try {
              FXMarketPrinter report = new FXMarketPrinter();
              
              // The row width comes from a freshly configured data set, since Export may have
              // dropped columns from the grid's own data set.
              SBTableDataSet countTDS = new SBTableDataSet();
              // With true, setColumns gives 32 columns, so each Vector read from results holds
              // indexes 0 to 31.
              setColumns(countTDS, true);
              Vector tempVector = results.getVectorOfValues(countTDS.columnCount());

              
              // ht maps a key such as USD/ZAR to a data set holding that pair's rows. htTotals
              // maps the same key to the running MTM total as a Double.
              Hashtable ht = new Hashtable();
              Hashtable htTotals = new Hashtable();
              
              Iterator tempIter = tempVector.iterator();
              
              while(tempIter.hasNext())
              {
            	  Vector vect = (Vector)tempIter.next();
            	  // The key is the CCY Bought value, a slash, then CCY Sold; for example USD and
            	  // ZAR give USD/ZAR. A null value appears as the text null inside the key.
            	  String keyValue = (String)vect.elementAt(8)+"/"+(String)vect.elementAt(9);
            	  String stringValue = (String)vect.elementAt(29);
            	  // A blank or missing MTM counts as zero. For example, USD/ZAR rows with 100.5,
            	  // an empty value and -20 give running totals of 100.5, 100.5, then 80.5. A
            	  // non-numeric value throws NumberFormatException, which the outer catch prints,
            	  // and no report is produced.
            	  if(stringValue == null || stringValue.equals(""))
            		  stringValue = "0.0";
            	  double value = 0.0;
            	  if(htTotals.get(keyValue) == null)
            		  value = Double.parseDouble(stringValue);
            	  else
            		  value = (Double)htTotals.get(keyValue) + Double.parseDouble(stringValue);
            	  
            	  
            	  SBTableDataSet tempTDS = (SBTableDataSet)ht.get(keyValue);
            	  // The first row of a pair creates that pair's set with setColumns(false), so
            	  // per-pair sets get all 32 columns without the setVisible(0) calls.
            	  if(tempTDS == null )
            	  {
            		  tempTDS = new SBTableDataSet();
                      setColumns(tempTDS, false);
            	  }
            	  tempTDS.open();
                  tempTDS.addRow (vect);
                  // Putting an existing key again replaces its mapping with the same set or the
                  // updated total, so each map ends with one entry per pair.
                  ht.put(keyValue, tempTDS);
                  htTotals.put(keyValue, new Double(value));
              }
              
              
             
              // The printer receives the grouped rows, the totals per pair and the filter's
              // from-trade-date.
              report.doPrint(ht, htTotals, highLevelFilter.getStrFromTradeDate());
          }
          catch (Exception e) {
              e.printStackTrace();
          }

      }
      else if (event.getActionCommand().equals(btnExport.getActionCommand())){
    	  SBTableDataSet tempTDS = new SBTableDataSet();
          setColumns(tempTDS, false);
          try{
        	  tempTDS.open();
        	  tempTDS.setSBData(results, false);
        	  
        	  results.getVectorOfValues(tempTDS.columnCount()).iterator();
          }catch(Exception e){
        	 e.printStackTrace();
          }
          

    	  // The chooser opens on Report.csv in the current directory. The loop repeats until the
    	  // user approves a new file, confirms replacing an existing one, or cancels.
    	  File targetFile = new File("Report.csv");
          JFrame aFrame = new JFrame();
          JFileChooser chooser = new JFileChooser();
          boolean overwrite = false;
          int result = 0;
          while(!overwrite)
          {
        	 chooser.setSelectedFile(targetFile);
        	 result = chooser.showOpenDialog(aFrame);
        	 // Cancelling or closing the dialog leaves result other than APPROVE_OPTION, which
        	 // also skips the write below.
        	 if(result != JFileChooser.APPROVE_OPTION){
        		 break;
        	 }
            targetFile = chooser.getSelectedFile();
           if(targetFile.exists())
           {           
           	// Declining replacement shows the chooser again, starting on the file just picked.
           	overwrite = MessageBox.confirm(aFrame, "Replace existing file?");
           } 
           else
           {
          	overwrite = true;
           }
          }
          if (overwrite && (result == JFileChooser.APPROVE_OPTION)) 
          {
	          try{
	        	  // Moves to the first row before the columns change and the grid is written out.
	        	  tdsMarkToMarket.first();
	          }catch(com.borland.dx.dataset.DataSetException e){
	        	  e.printStackTrace();
	          }
	          new SBData();
	          try{
	        	  // Removes from the storage set the 18 columns that setColumns with true touches,
	        	  // so the CSV holds the 14 remaining columns, starting with Contract/Trade No. If
	        	  // one drop throws, the catch skips the rest of the drops, but the grid is still
	        	  // written.
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Customer");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Phsyical Addr");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Suburb");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Street");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("City");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("City Code");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Postal");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("CCY Bought");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("CCY Sold");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Sec Amount");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Sec CCY");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("IN CCY");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Cust Num");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("IN Amnt");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Branch");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("IN Cross Rate");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Trans Type");
	        	  tdsMarkToMarket.getStorageDataSet().dropColumn("Exec Type");
	        	  
	          }catch(com.borland.dx.dataset.DataSetException e){
	        	  e.printStackTrace();
	          }
	          // Binding the grid again to the same set makes it reflect the reduced columns before
	          // writeOutGrid writes it to the chosen file.
	          grcTransactions.setDataSet(tdsMarkToMarket);
	          grcTransactions.writeOutGrid(targetFile);
	          chooser.rescanCurrentDirectory();
          }

      }else {
         // Back and Details reach here. The data set is reopened only after a selection change or
         // when the button differs from the last one pressed. The event is passed to outside
         // listeners in either case.
         if(isChanged() || !presentCaller.equals(previousCaller)) readFilters();
         fireActionEvent(event);
      }

      // Kept for the next press, so readFilters can tell a repeat of the same button from a new
      // one.
      previousCaller = presentCaller;
   }

 }

 /**
  * Does the same as the grid's anonymous selection adapter: it marks bChanged, so the next
  * readFilters reopens the data set.
  */
 class FXHighLevelSelectionListener
  extends MatrixSelectionAdapter {
  public void selectionChanged(MatrixSelectionEvent event) {
     bChanged = true;
  }

}

}
