/*
 * Grid model for electronic money market settlement instructions. The action string given to the
 * constructor ("Add", "Ascii Import", "Modify", "Update" or "Status") picks the column layout, the
 * message id and the row limit. getColumns fixes the cell order that translateIntoGridData,
 * importAscii, translateIntoPanelData and printTotals all index into, so these methods must agree
 * on positions. Allocation details are triples of SOR, quantity and settlement amount that travel
 * beside each row: they are stored in mapAllocationDetails under the row's senders reference and
 * appended as one extra Vector cell after the last column. getDataToPost records each post in
 * vecDataPosted and dataPosted, while populateStatus stores the status screen's filters and
 * getSBParams adds the ISIN to every parameter set the parent builds.
 */
package za.co.quabero.cc.ccommodel;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.ClientInstructions.ClientInstructionsManager;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.EMMSettlementAsciiValRules;
import za.co.quabero.cc.common.EMMTransactionType;
import za.co.quabero.cc.common.InstructionType;
import za.co.quabero.cc.common.PlaceOfSettlement;
import za.co.quabero.cc.common.SettlementMoneyMarketPanel;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.AsciiValidationDialog;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Each branch on getAction compares exact strings, so an action outside the five named ones gets
 * the default path everywhere: the 31 base columns, a null message id and a limit of three rows.
 */
public class SettlementMoneyMarketModel extends ClientInstructionModel {
      
    /**
     * Replaced by a new panel on every getAddComponents call; the model keeps only the latest one.
     */
    private SettlementMoneyMarketPanel settlementPanel;
    /**
     * Groups thousands with commas and always shows two decimals, so 1234567.5 prints as
     * 1,234,567.50 and 0 as 0.00; only printTotals uses it.
     */
    private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");
    
    /**
     * Captions of the CSV layout, filled by getAsciiColumns at the same positions as its columns.
     * importAscii reads them as the field names handed to the validator, so getAsciiColumns must
     * run before them.
     */
    protected String[] colNames;
    /**
     * Maps a senders reference to its allocation Vector. importAscii stores vectors of [SOR
     * String, quantity BigDecimal, settlement amount BigDecimal] triples, and
     * translateIntoGridData stores a copy of whatever the hash held. Nothing here removes entries,
     * and a second put with the same reference replaces the first.
     */
    private Map mapAllocationDetails = new HashMap();
    /**
     * Copy of the rows returned by the latest getDataToPost call; the row vectors themselves are
     * shared with that result.
     */
    private Vector vecDataPosted;
    /**
     * Counts the rows handed out by getDataToPost for Add, Update and Ascii Import across all
     * calls; this class never resets it.
     */
    private int toPostCtr = 0;
    private int allocCtr = 0;
    
    /**
     * Set by getDataToPost and never cleared in this class; print checks it together with the
     * action.
     */
    private boolean dataPosted;
    
    /**
     * The action must be one of the exact strings compared elsewhere, since getColumns,
     * getMessageId and getMaxNoRows all read it through getAction.
     */
    public SettlementMoneyMarketModel(String action) {
        super();
        setAction(action);
    }

    /**
     * Takes the parent's parameter sets and adds the value of getIsinCode to each of them under
     * the key "ISIN", so every set sent carries the same ISIN.
     */
    public Vector getSBParams() {
        Vector sbParams = super.getSBParams();
        Iterator iter = sbParams.iterator();        
        while (iter.hasNext()) {
            SBParams element = (SBParams) iter.next();            
            element.addParam("ISIN",getIsinCode());
        }
        return sbParams;
    }
   
    /**
     * Gives the add screen a single component keyed by the model title, holding a fresh
     * SettlementMoneyMarketPanel that is also kept in settlementPanel.
     */
    public HashMap getAddComponents() {
      settlementPanel = new SettlementMoneyMarketPanel();
    	HashMap components = new HashMap();
    	components.put("Electronic Money Market Settlement & Reporting",
    		new CCComponent(null,
    										0,
    										 "Electronic Money Market Settlement & Reporting",
    										 new Vector(),
    										0,
    										true,
    										700,
    										0,
    										 settlementPanel,
    										 1,
    										true));
    	return components;
    }
    
    /**
     * Builds the filter fields of the status screen; populateStatus later reads the values back
     * from a hash keyed by the same constants.
     */
    public HashMap getStatusComponents() {
    	HashMap components = new HashMap();
    	components.put(ACCOUNT_NUMBER,
    					new CCComponent("Account Number",
    									130,
    									ACCOUNT_NUMBER,
    										new Vector(),
    										0,
    										true,
    										130,
    										0,
    										new CCAccountNo(),
    										1,
    										true));
    					
    	Vector vec = new Vector(2);
    	vec.clear();
    	// The combo shows descriptions in the order Sell, Buy, All. populateStatus turns the
    	// chosen text back into a TransactionType with fromDescription and falls back to ALL when
    	// the key is absent.
    	vec.add(TransactionType.SELL.getDescription());
    	vec.add(TransactionType.BUY.getDescription());
    	vec.add(TransactionType.ALL.getDescription());
    	components.put(TRANSACTION_TYPE,
    							new CCComponent("Buy or Sell",
    											130,
    											TRANSACTION_TYPE,
    										vec,
    										2,
    										true,
    										110,
    										0,
    										new JSBComboBox(),
    										2,
    										true));
  
    	components.put(DATE_FROM,
    					new CCComponent("Date From",
    									130,
    									DATE_FROM,
    										new Vector(),
    										2,
    										true,
    										100,
    										0,
    										new VerifyDateField(),
    										3,
    										true));

    	SwiftTextField isin = new SwiftTextField();
    	// Twelve characters, matching the column length given to the ISIN column in getColumns.
    	isin.setMaxLength(12); 
    	components.put(ISIN_NO,
    					new CCComponent("ISIN",
    									100,
    									ISIN_NO,
    										new Vector(),
    										0,
    										true,
    										80,
    										0,
    										isin,
    										4,
    									false));
    	vec.clear();
    	getStatusVector(vec);								
    	components.put(STATUS,
    					new CCComponent("Status",
    									80,
    									STATUS,
    										vec,
    										0,
    										true,
    										200,
    										0,
    										 new JSBComboBox(),
    										5,
    										true));
    	// Date To may be left blank; populateStatus then uses the far-future date from CComUtils.
    	components.put(DATE_TO,
    					new CCComponent("Date To",
    									80,
    									DATE_TO,
    										new Vector(),
    										0,
    										true,
    										100,
    										0,
    										 new VerifyDateField(),
    										6,
    										false));
		
		return components;
    			
    }    	
 
    /**
     * Builds one grid row from a hash of field values, in getColumns order. status must be
     * non-null unless the action is Update, since every other action calls status.toString().
     */
    public Vector translateIntoGridData(HashMap hash, TransactionStatus status) {
        Vector result = new Vector();
        Column[] cols = getColumns();                
        Vector objs = new Vector(cols.length);
        int count = 0;               
        // Update rows start marked; rows for all other actions start unmarked.
        if (getAction().equals("Update")) {
            objs.addElement(new Boolean(true));
        } else {
            objs.addElement(new Boolean(false));
        }
        count++;
        // These three leading cells fill columns 0 to 2 (Marked, operator id, user id). That is
        // why the loop below starts at count 3 instead of reading those columns from the hash.
        objs.addElement(
            SBUtils.formatString(SBUser.getOperID(), 0, 5));
        count++;
        objs.addElement(
        SBUtils.formatString(SBUser.getUser(), 0, 5));
        count++;         
        String xsbAllocationDetails = null; 

        // Each branch adds one cell for its column, except counter party custodian, whose cells
        // come from setBICValues; this keeps rows aligned with the layout. Apart from STATUS,
        // names are matched with startsWith, so the first branch whose constant prefixes a column
        // name wins.
        for (int i = count; i < cols.length; i++) {
            // Update keeps the model's current status so the row is not reset; other actions show
            // the status passed in.
            if (cols[i].getName().equals(STATUS)) {
                if (getAction().equals("Update") ) {
                    objs.addElement(getStatus());
                } else {
                    objs.addElement(status.toString());
                }
            } else if (cols[i].getName().startsWith(EMM_TRANSACTION_TYPE)) {
            	// The hash holds a description, which is turned into the enum's string form. If
            	// that conversion throws, the raw description is kept so the column still gets a
            	// cell.
            	String trnsType = (String) hash.get(EMM_TRANSACTION_TYPE);
            	try {
            		objs.addElement(EMMTransactionType.fromDescription(trnsType).toString());
            	} catch(Exception ex) {
            		ex.printStackTrace();
            		objs.addElement(trnsType);
            	}
            } else if (cols[i].getName().startsWith(BUY_OR_SELL)) {
            	String trnsType = (String) hash.get(BUY_OR_SELL);
            	try {
            		objs.addElement(TransactionType.fromDescription(trnsType).toString());
            	} catch(Exception ex) {
            		ex.printStackTrace();
            		objs.addElement(trnsType);
            	}
            } else if (cols[i].getName().startsWith(COUNTER_PARTY_CUSTODIAN)) {
	            setBICValues(objs,cols[i].getName(), COUNTER_PARTY_CUSTODIAN,
																										 (Vector) hash.get(COUNTER_PARTY_CUSTODIAN));	   
	        } else if (cols[i].getName().startsWith(SEQ_NUMBER)) {
	          // The sequence number comes from the model, not from the hash.
	          objs.addElement(getSequenceNo());
	        } else if (cols[i].getName().startsWith(PLACE_OF_SETTLEMENT)) {
						String plcOfStt = (String) hash.get(PLACE_OF_SETTLEMENT);
						try {
							objs.addElement(PlaceOfSettlement.fromDescription(plcOfStt).toString());
						} catch(Exception ex) {
							ex.printStackTrace();
							objs.addElement(plcOfStt);
						}
          } else if (cols[i].getName().startsWith(INSTRUCTION_TYPE)) {
          	String plcOfStt = (String) hash.get(INSTRUCTION_TYPE);
          	try {
          		objs.addElement(InstructionType.fromDescription(plcOfStt).toString());
          	} catch(Exception ex) {
          		// instruction type may be absent
          		objs.addElement(plcOfStt);
          	}
          } else if (cols[i].getName().startsWith(SEQ_NUMBER)) {
	            	objs.addElement((String)hash.get(SEQ_NUMBER));
          } else if (cols[i].getName().startsWith(SENDERS_REFERENCE)) {
            // Remembered as the key under which this row's allocation details are stored below.
            xsbAllocationDetails = (String)hash.get(SENDERS_REFERENCE);
            objs.addElement(xsbAllocationDetails);
          } else if (cols[i].getDataType() == 6) {
            	if (hash.get(cols[i].getName()) != null) {
            		objs.addElement(new BigDecimal((String) hash.get(cols[i].getName())));
            	} else {
            		objs.addElement(new BigDecimal("0"));
            	}
          } else {
             objs.addElement(hash.get(cols[i].getName()));
          }
        }         
        
	        System.out.println("##TM: translateIntoGridData() - " + ALLOCATION_DETAILS + " => " + hash.get(ALLOCATION_DETAILS));        
	        // Allocation details have no column of their own; when present, they are appended as
	        // one extra cell after the last column.
	        Vector sbAllocationDetails = (Vector)hash.get(ALLOCATION_DETAILS);	        
	        System.out.println("##TM - Setting allocations [" + xsbAllocationDetails + "] to grid=> " + sbAllocationDetails);
	        
	        if ( sbAllocationDetails != null ) {
	        	// Separate clones go to the map and to the row, so adding or removing triples in
	        	// one list leaves the other list as it was. The clones are shallow, so the triples
	        	// themselves are shared. A row without a senders reference column is stored under
	        	// a null key, which HashMap accepts.
	        	mapAllocationDetails.put(xsbAllocationDetails, (Vector)(sbAllocationDetails.clone()));
	        	objs.addElement((Vector)(sbAllocationDetails.clone()));
	        }
        
        return objs;        
    }
    
    /**
     * Copies the status screen's filter values from the hash into the model. A missing key gives
     * null for the account number and ISIN, and ALL for the status and transaction type.
     */
    protected void populateStatus(HashMap hash) { 
    
        setAccountNumber(
            hash.containsKey(ACCOUNT_NUMBER)
                ? (String) hash.get(ACCOUNT_NUMBER)
                : null);
        // An unknown description makes fromDescription throw. The empty catch then leaves the
        // previous status in place, and the same holds for the transaction type below.
        try {
            setTransactionStatus(
                hash.containsKey(STATUS)
                    ? TransactionStatus.fromDescription(
                        (String) hash.get(STATUS))
                    : TransactionStatus.ALL);
        } catch (Exception ex) {}

        // The from date gets the suffix "0000" and the to date below gets "2359", so a date d is
        // sent as d followed by those four characters.
        setDateFrom(
            hash.containsKey(DATE_FROM)
                ? (String) hash.get(DATE_FROM) + "0000"
                : null);
        if (hash.containsKey(DATE_TO)) {
            String to = (String)hash.get(DATE_TO);
            // A to date that is missing, null or only spaces is replaced by
            // CComUtils.getFarFutureDate, so the search always has an upper bound.
            if (to != null && to.trim().length() > 0) {                
                setDateTo(to + "2359");
            } else {
                setDateTo(CComUtils.getFarFutureDate() + "2359");
            }
        } else {
            setDateTo(CComUtils.getFarFutureDate()+"2359");
        }        
        try {
            setTransactionType(hash.containsKey(TRANSACTION_TYPE)?
               TransactionType.fromDescription((String)hash.get(TRANSACTION_TYPE)):
               TransactionType.ALL);
        } catch (Exception ex) {}
        setIsinCode((String)hash.get(ISIN_NO));
    }
    
    /**
     * Builds the grid layout for the current action. The 31 base columns fill indexes 0 to 30.
     * Modify and Update size the array at 36 and Status at 37, and ACTION_DATE and
     * addAckNackColumns fill the extra slots.
     */
    public Column[] getColumns() {
        int i = 0;
        int toAdd = 31;
        Column[] cols ;
        if (getAction().equals("Modify") || getAction().equals("Update")) {
            toAdd+=5;
            cols = new Column[toAdd];
        } else if (getAction().equals("Status")) {
            toAdd += 6;
            cols = new Column[toAdd];
        } else {
            cols = new Column[toAdd];
        }                        
        cols[i] = new Column("Marked"); 
        cols[i].setDataType(7);
        cols[i].setRenderer(new BooleanCellRenderer());
        cols[i].setWidth(50);
        cols[i].setColLen(3);
        cols[i].setCaption("Marked");
        cols[i].setHidden(true);
        cols[i].setReadOnly(false);
        // Only the Status screen shows the Marked check box; on every other screen it stays
        // hidden.
        if (getAction().equals("Status")) {
            cols[i].setHidden(false);    
        }
        
        i++;
        // Operator and user ids are carried in every row but hidden on all screens.
        cols[i] = new Column(OPERATOR_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Operator Id");
        cols[i].setHidden(true);
        i++;
        cols[i] = new Column(USER_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("User Id");
        cols[i].setHidden(true);
        i++;
        cols[i] = new Column(SENDERS_REFERENCE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(120);
        cols[i].setColLen(24);
        cols[i].setCaption("Senders Reference");
        i++;
        
        cols[i] = new Column(INSTRUCTION_TYPE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(120);
        cols[i].setColLen(8);
        cols[i].setCaption("Instruction Type");
        i++;
    
        cols[i] = new Column(EMM_TRANSACTION_TYPE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(80);
        cols[i].setColLen(3);
        cols[i].setCaption("Transaction Type");
        cols[i].setTooltip("Transaction Type");
        i++;
                
        cols[i] = new Column(ISIN_NO);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("ISIN Code");
        i++;
        
        cols[i] = new Column(ADDITIONAL_INFORMATION);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(80);
        cols[i].setColLen(24);
        cols[i].setCaption("Additional \nInformation");
        cols[i].setTooltip("Additional Information");
        i++;
        
        cols[i] = new Column(ACCOUNT_NUMBER);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("Account Number");
        i++;
        
        cols[i] = new Column(ACCOUNT_NAME);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(200);
        cols[i].setColLen(30);
        cols[i].setCaption("Account Name");
        i++;
        
        cols[i] = new Column(BUY_OR_SELL);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(80);
        cols[i].setColLen(3);
        cols[i].setCaption("Buy Sell\nIndicator");
        cols[i].setTooltip("Buy Sell Indicator");
        i++;
        
        // Date columns render and edit in yyyyMMdd form.
        cols[i] = new Column(TRADE_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Trade Date");
        i++;
        
        cols[i] = new Column(NEXT_RESET_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Next Reset Date");
        i++;
        
        cols[i] = new Column(NEXT_PAYMENT_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Next Payment\n Date");
        i++;
        
        cols[i] = new Column(SETTLEMENT_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Settlement\n  Date");
        cols[i].setTooltip("Settlement Date");
        i++;
        
        cols[i] = new Column(MATURITY_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Maturity\n  Date");
        cols[i].setTooltip("Maturity Date");
        i++;
                
        // Quantity is index 16 and Settlement Amount is index 17. printTotals reads index 17
        // directly, so inserting a column before here moves the value it prints.
        cols[i] = new Column(QUANTITY);
        cols[i].setDataType(6);
        cols[i].setRenderer(new NumberRenderer(6,2));
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Quantity");
        i++;

        cols[i] = new Column(SETTLEMENT_AMOUNT);
        cols[i].setDataType(6);
        cols[i].setRenderer(new NumberRenderer(6,2));
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Settlement \nAmount");
        cols[i].setTooltip("Settlement Amount");
        i++;
                        
        cols[i] = new Column(MATURITY_AMOUNT);
        cols[i].setDataType(6);
        cols[i].setRenderer(new NumberRenderer(6,2));
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Maturity  \n  Amount");
        cols[i].setTooltip("Maturity Amount");
        i++;

        cols[i] = new Column(CURRENT_INSTRUMENT_RATE);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Current Instrument\nRate");
        cols[i].setTooltip("Current Instrument Rate");
        i++;
        
        cols[i] = new Column(ACCRUED_INTEREST);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Accrued\nInterest");
        cols[i].setTooltip("Accrued Interest");
        i++;
                        
        cols[i] = new Column(YIELD);
        cols[i].setDataType(6);
        cols[i].setRenderer(new NumberRenderer(6,6));
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Trade Rate");
        cols[i].setTooltip("Trade Rate");
        i++;
        cols[i] = new Column(ALL_IN_PRICE);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("All In\n Price");
        cols[i].setTooltip("All In Price");
        i++;
        
        cols[i] = new Column(DEAL_PRICE);
        cols[i].setDataType(6);
        cols[i].setRenderer(new NumberRenderer(6,2));
        cols[i].setWidth(100);
        cols[i].setColLen(20);
        cols[i].setCaption("Deal Price");
        cols[i].setTooltip("Deal Price");
        i++;
        
        cols[i] = new Column(BUYING_TRADER_BP_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("Buying Trader\nBP ID");
        cols[i].setTooltip("Buying Trader BP ID");
        i++;
                        
        cols[i] = new Column(SELLING_TRADER_BP_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("Selling Trader\nBP ID");
        cols[i].setTooltip("Selling Trader BP ID");
        i++;
        
        
        cols[i] = new Column(COUNTER_PARTY_CUSTODIAN);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("Counterparty\nCustodian");
        cols[i].setTooltip("Counterparty Custodian");
        i++;
        cols[i] = new Column(COUNTER_PARTY_CODE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Local Code");
        i++;        
        cols[i] = new Column(COUNTER_PARTY_DESCRIPTION);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(22);
        cols[i].setCaption("Description");
        i++;
                
        cols[i] = new Column(PLACE_OF_SETTLEMENT);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Place of\nSettlement");
        cols[i].setTooltip("Place of Settlement");
        i++;
        
        // STATUS is index 30. After the increment below, i equals 31, so the default array of 31
        // is exactly full.
        cols[i] = new Column(STATUS);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Transaction\n  Status");
        
        i++;
        // Status puts the hidden ACTION_DATE column at index 31, which is why its array is one
        // slot longer than the one for Modify and Update.
        if (getAction().equals("Status")) {
            cols[i] = new Column(ACTION_DATE);
            cols[i].setDataType(8);
            cols[i].setRenderer(new DateRenderer("yyyyMMdd HH:mm:ss"));
            cols[i].setWidth(100);
            cols[i].setColLen(5);
            cols[i].setHidden(true);            
            cols[i].setCaption(ACTION_DATE);            
            i++;
        }
        if(getAction().equals("Status") ||
        	 getAction().equals("Modify") ||
        	 getAction().equals("Update")
           ) {
           // The five closing columns are placed from the array's end, not from i: Status fills 32
           // to 36, while Modify and Update fill 31 to 35.
           addAckNackColumns(cols,toAdd);	 
        }
        System.out.println("##TM: current index=>" + i);
        
        return cols;
    }  
    
    /**
     * Writes the last five slots of cols, from toAdd-5 to toAdd-1, so cols must hold at least
     * toAdd entries and toAdd must be at least 5. The four acknowledgement columns are shown only
     * on the Status screen; SEQ_NUMBER always stays hidden.
     */
    public void addAckNackColumns(Column[] cols, int toAdd) {
      cols[(toAdd-5)] = new Column(ACKNOWLEDGE);
      cols[(toAdd-5)].setDataType(0);
      cols[(toAdd-5)].setRenderer(new ColorRenderer());
      cols[(toAdd-5)].setColLen(3);
      cols[(toAdd-5)].setWidth(30);
      cols[(toAdd-5)].setCaption("Acknowledged");
      cols[(toAdd-5)].setHidden(true);
      if (getAction().equals("Status")) {
            cols[(toAdd-5)].setHidden(false);    
      }
      cols[(toAdd-4)] = new Column(NOT_ACKNOWLEDGE);
      cols[(toAdd-4)].setDataType(0);
      cols[(toAdd-4)].setRenderer(new ColorRenderer());
      cols[(toAdd-4)].setColLen(3);
      cols[(toAdd-4)].setWidth(30);
      cols[(toAdd-4)].setCaption("Not Acknowledged");
      cols[(toAdd-4)].setHidden(true);
      if (getAction().equals("Status")) {
            cols[(toAdd-4)].setHidden(false);    
      }
      cols[(toAdd-3)] = new Column(ACKNOWLEDGE_CAN);
      cols[(toAdd-3)].setDataType(0);
      cols[(toAdd-3)].setRenderer(new ColorRenderer());
      cols[(toAdd-3)].setColLen(3);
      cols[(toAdd-3)].setWidth(30);
      cols[(toAdd-3)].setCaption("Cancelled\nAcknowledged");
      cols[(toAdd-3)].setHidden(true);
      if (getAction().equals("Status")) {
            cols[(toAdd-3)].setHidden(false);    
      }
      cols[(toAdd-2)] = new Column(NOT_ACKNOWLEDGE_CAN);
      cols[(toAdd-2)].setDataType(0);
      cols[(toAdd-2)].setRenderer(new ColorRenderer());
      cols[(toAdd-2)].setColLen(3);
      cols[(toAdd-2)].setWidth(30);
      cols[(toAdd-2)].setCaption("Cancelled\nNot Acknowledged");
      cols[(toAdd-2)].setHidden(true);
      if (getAction().equals("Status")) {
            cols[(toAdd-2)].setHidden(false);    
      }
      cols[(toAdd-1)] = new Column(SEQ_NUMBER);
      cols[(toAdd-1)].setDataType(0);
      cols[(toAdd-1)].setRenderer(new ColorRenderer());
      cols[(toAdd-1)].setColLen(3);
      cols[(toAdd-1)].setWidth(30);
      cols[(toAdd-1)].setCaption("Sequence no");
      cols[(toAdd-1)].setHidden(true);
    }
    
    /**
     * Reads a CSV file through CSVReader, validates each line and returns grid rows. It returns
     * null if the reader reports a cancel, any line is invalid or anything throws. Each line holds
     * 26 instruction fields followed by allocation triples.
     */
    public Vector importAscii() {
         
        try {          
            CSVReader csvReader = new CSVReader();
            if (csvReader.isCanceled()) {
                return null;
            }
            // Calling getAsciiColumns here also fills colNames, which the validation step below
            // needs.
            csvReader.setColumns(getAsciiColumns());
            Vector all = (Vector) csvReader.getData().clone();
            ArrayList asciiList = csvReader.getArrayList();         
            // The validator gets the first eight characters of the database date. A shorter date
            // string throws, and the outer catch returns null.
            String date = "" + DatabaseTime.getDBDate();
            EMMSettlementAsciiValRules val = new EMMSettlementAsciiValRules(date.substring(0,8).trim());
            boolean correct =true;
	   			AsciiValidationDialog errorsdialog = new AsciiValidationDialog();
	   			errorsdialog.setFileName(csvReader.getFileName());
	   			        
            Vector sendVec = new Vector();
            for (int i = 0; i < asciiList.size(); i++) {                
                Vector vec = (Vector) asciiList.get(i);                
                // Copying into a String array throws ArrayStoreException if any field is not a
                // String, and the outer catch then returns null; the array itself is not kept.
                vec.copyInto(new String[vec.size()]);
                Vector xsbAllocationDetails = new Vector();                
                // the first 26 fields are the instruction, the rest are allocation triples
                List lstModel = vec.size() >= 26 ? vec.subList(0,26):vec.subList(0,vec.size());
                // A line of 32 fields gives 26 instruction fields and a six-field allocation list,
                // which is two triples. A line shorter than 26 fields has no allocations.
                List lstAllocationDetails = vec.size() >= 26 ? vec.subList(26,vec.size()) : new ArrayList(0);
                List lstValidate = new Vector(lstModel); 
                Vector lstRawAllocation = new Vector(lstAllocationDetails);          
                                
                // Walks the allocation fields three at a time. Missing trailing fields become
                // empty strings, so seven fields give a third triple with only its SOR set.
                for (int u = 0; u < lstRawAllocation.size(); u+=3) {
                	String xsor = (String)lstRawAllocation.get(u);
                		String xsbQuantity = "";
                	if (lstRawAllocation.size() > u+1) {
                		xsbQuantity = (String)lstRawAllocation.get(u+1);
                	}
                	String xsbSettleAmount = "";
                	if (lstRawAllocation.size() > u+2) {
                		xsbSettleAmount = (String)lstRawAllocation.get(u+2);
                	}
                	// A triple that is blank in all three fields is skipped: it is neither
                	// validated nor stored.
                	if (
                		(xsor == null || xsor.trim().length() <= 0) &&
                		(xsbQuantity == null || xsbQuantity.trim().length() <= 0) &&
                		(xsbSettleAmount == null || xsbSettleAmount.trim().length() <= 0)
                		) {
                		continue;
                	}
                	// The raw strings are validated whether or not they parse below.
                	lstValidate.add(xsor);
                	lstValidate.add(xsbQuantity);
                	lstValidate.add(xsbSettleAmount);
                	// A blank quantity or amount is stored as zero. A field that does not parse
                	// throws, and the catch drops the whole triple from the stored details, while
                	// the validator still sees its text.
                	try {
                		// Keep a list of valid allocation details //
                		Vector xsbAllocationDetail = new Vector(3);
	                	xsbAllocationDetail.add(xsor);
	                	if (xsbQuantity != null && xsbQuantity.trim().length() > 0) {
	                		xsbAllocationDetail.add(new BigDecimal(xsbQuantity));	
	                	} else {
	      							xsbAllocationDetail.add(new BigDecimal(0.00));	                		
	                	}
	                	if (xsbSettleAmount != null && xsbSettleAmount.trim().length() > 0) {	
	                		xsbAllocationDetail.add(new BigDecimal(xsbSettleAmount));
	                	} else {
									xsbAllocationDetail.add(new BigDecimal(0.00));	                		
	                	}
                		xsbAllocationDetails.add(xsbAllocationDetail);
                	} catch (Exception ex) {
                		// just skip... //
                	}
                }
                
                System.out.println("##TM - Validate this: " + lstValidate);
                
                // For a line of at least 26 fields, the array holds the 26 instruction fields plus
                // three per non-blank triple, e.g. 32 for two triples. toArray makes a larger
                // array when the list outgrows the one passed in.
                String[] args1 = (String[]) lstValidate.toArray(new String[lstModel.size()]);
                System.out.println("##TM - instruction portion: " + lstModel);
                System.out.println("##TM - extracted instruction size is: " + lstModel.size());
                System.out.println("##TM - the string array size is: " + args1.length);
                String[] asciiFlds = new String[args1.length];
                // The field names are the captions at the same positions. colNames has 198
                // entries, so a line with more than 57 non-blank triples makes arraycopy throw,
                // and the whole import returns null.
                System.arraycopy(colNames,0,asciiFlds,0,args1.length);
                // Every line is checked before anything is returned, so the dialog lists all
                // errors at once, numbered from 1.
                if (!val.validate(args1,asciiFlds)) {
								correct = false;	
								errorsdialog.getTextArea().append("Line " +(i+1) + " - " +val.getErrorMsg() + "\n");
							} else {
								// Only the instruction fields become the grid row; the allocation
								// triples are attached further down.
								Vector addToSend = new Vector(lstModel); 
								sendVec.addElement(addToSend);
                // Keyed by the first CSV field; a later line with the same key replaces the
                // earlier line's allocations.
                mapAllocationDetails.put(addToSend.get(0), xsbAllocationDetails);
							}
            }
						
						// One bad line rejects the whole file; rows are finished only when every
						// line has passed.
						if (correct) {
								Object[] table = null;
                // Each insert at index 0 pushes the earlier ones right, so the row starts [false,
                // operator id, user id], as in columns 0 to 2. The blanks then go in at the
                // ACCOUNT_NAME, COUNTER_PARTY_CODE and COUNTER_PARTY_DESCRIPTION indexes, in that
                // order, each shifting later cells right.
                for (int i = 0; i < sendVec.size(); i++) { 
                		   		                                 
                    ((Vector) sendVec.elementAt(i)).insertElementAt(
                    SBUtils.formatString(SBUser.getUser(), 0, 5), 0);
                    ((Vector) sendVec.elementAt(i)).insertElementAt(
                    SBUtils.formatString(SBUser.getOperID(), 0, 5),0);
                    ((Vector)sendVec.elementAt(i)).insertElementAt(new Boolean(false),0);
                    ((Vector) sendVec.elementAt(i)).insertElementAt("",this.getColumnIndex(ACCOUNT_NAME));
                    ((Vector) sendVec.elementAt(i)).insertElementAt("",this.getColumnIndex(COUNTER_PARTY_CODE));
                    ((Vector) sendVec.elementAt(i)).insertElementAt("",this.getColumnIndex(COUNTER_PARTY_DESCRIPTION));                    
                                                                  
                    // The status AA goes at the STATUS index when the row is long enough to reach
                    // it, and at the end otherwise.
                    if(((Vector) sendVec.elementAt(i)).size() > this.getColumnIndex(STATUS)) {
                        (( Vector ) sendVec.elementAt(i)).insertElementAt(
                        new String(TransactionStatus.AA.toString()),
                        this.getColumnIndex(STATUS));
                    } else {
                        (( Vector ) sendVec.elementAt(i)).addElement(
                        new String(TransactionStatus.AA.toString()));
                    }
                   // After the three leading cells, index 3 holds the first CSV field, the same
                   // key used when the allocations were stored. The row's allocation vector is
                   // therefore appended as its last cell.
                   String xsor = (String)((Vector) sendVec.elementAt(i)).get(3);                   
										(( Vector ) sendVec.elementAt(i)).addElement(mapAllocationDetails.get(xsor));                     			
                }                                 
			      } else {
							// On failure, the error dialog opens, a message asks for a corrected
							// file, and null is returned.
							errorsdialog.setVisible(true);
							sendVec = null;
							COMMONUTIL.displayInfoMessage("Please correct the data in the file and then <br> try again.");
				   }//main if closure		
             System.out.println("##TM: Validated vector is - " + sendVec);     
						return sendVec;
        } catch (Exception ex) {
          ex.printStackTrace();
            return null;
        }
   
    }
       
    /**
     * Builds the column layout that CSVReader and the validator use for each CSV field position,
     * and fills colNames with the matching captions.
     */
    public Column[] getAsciiColumns() {
        // grid column indices that make up the csv file layout
        int[] colsToRemove =
        { 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14,15,  16,17,18,19,20,21,22,23,24,25,26,27,28,29,30};
        // 27 grid columns followed by 171 allocation slots, 198 in all; the 171 slots are 57
        // cycles of Quantity, Settlement Amount and SOR.
        Column[] toAsciiColumns = new Column[colsToRemove.length + 171];
        colNames = new String[colsToRemove.length + 171];
        // Every index in the list is 30 or less, so it exists in the layout of every action.
        Column[] allCols = (Column[]) getColumns().clone();

        Column[] allocationDetailsColumns = (Column[]) getAllocationDetailsColumns(false);
        // importAscii reads the triples from csv field 26 on, one field before this layout's
        // first allocation slot, so the slots start at Quantity to keep each field's type.
        int lastColumnIndex = 1;
                
        for (int i = 0; i < toAsciiColumns.length; i++) {
            DebugPrint.println("i is " + i);            
            if (i < colsToRemove.length) {
                try {
                    toAsciiColumns[i] = allCols[colsToRemove[i]];
                    colNames[i] = toAsciiColumns[i].getCaption();
                } catch (ArrayIndexOutOfBoundsException ex) {}                    
            } else {
                try {
                    // The index cycles 1, 2, 0, 1, 2, 0 over SOR, Quantity and Settlement Amount.
                    // Layout slot 27 is therefore Quantity, 28 is Settlement Amount, 29 is SOR and
                    // 30 is Quantity again.
                    toAsciiColumns[i] = allocationDetailsColumns[lastColumnIndex];
                    colNames[i] = allocationDetailsColumns[lastColumnIndex].getCaption();
                } catch (ArrayIndexOutOfBoundsException ex) {
                } finally {
                    // Roll over the counter... //
                    if (++lastColumnIndex == 3) {
                        lastColumnIndex = 0;
                    }
                }  
            }         
        }
        DebugPrint.println(toAsciiColumns[1].getName());
        return toAsciiColumns;

    }
    
    /**
     * Puts an unmarked Marked cell in front of the given row and returns the same vector, so the
     * caller's reference sees the change too.
     */
    public Vector validateAsciiForOneRow(Vector vec) {
        DebugPrint.println("in validate ascii one row");
        vec.add(0,new Boolean(false));        
        return vec;
        
    }
    
    /**
     * The same title keys the component in getAddComponents and is the action that main passes to
     * ClientInstructionsManager.
     */
    public String getModelName() {
        return "Electronic Money Market Settlement & Reporting";
    }
    
    public String getProcessStatusMessageId() {
         return new String("CCEMarketSettlementUpdStatus");
    }
  
    /**
     * Add and Ascii Import share one message, Status and Modify share another, and Update has its
     * own; any other action gives null.
     */
    public String getMessageId() {
    	String result = null;
        if (getAction().equals("Add") || 
        getAction().equals("Ascii Import")) {
            result = new String("CCEMarketSettlement");
        } else if (getAction().equals("Status") || getAction().equals("Modify")) {
            result = new String("CCEMarketSettlementStatus");
        } else if (getAction().equals("Update")) {
            result = new String("CCEMarketSettlementUpdate");
        }
        return result;
    }
    
    /**
     * After the parent builds the post data, this method records it for printing. vecDataPosted
     * holds a copy, and dataPosted tells print that a post has happened. For Status, the
     * allocation vector found in the last cell of a row is stored under that row's senders
     * reference.
     */
    public Vector getDataToPost(Vector vec, String seq, boolean multiRow) {
        // The parent builds the rows to post. The clone below is shallow, so each row vector is
        // shared between the returned list, vecDataPosted and the parent's result.
        Vector result = super.getDataToPost(vec,seq,multiRow);

        Vector done = (Vector)result.clone();
        if (getAction().equals("Update") || getAction().equals("Add") || getAction().equals("Ascii Import")) {
            Iterator param = done.iterator();
            while (param.hasNext()) {
              Vector elem = (Vector)param.next(); 
              Object xsor = elem.get(getColumnIndex(SENDERS_REFERENCE));
              System.out.println();
              
              Vector xsbAllocationDetails = (Vector)mapAllocationDetails.get(xsor);              
              System.out.println("#TM - Setting allocations => " + xsbAllocationDetails);            
              
              if (xsbAllocationDetails != null && xsbAllocationDetails.size() > 0) {
              }
              toPostCtr++;
            }
		  	  
        } else if (getAction().equals("Status")) {
            // Status reads the incoming vec, not the parent's result, and keeps only rows whose
            // last cell is a Vector.
            for (Iterator iter = vec.iterator(); iter.hasNext();) {
                Vector element = (Vector) iter.next();
                if (element.lastElement() instanceof Vector) {
                    mapAllocationDetails.put(element.get(getColumnIndex(SENDERS_REFERENCE)), ((Vector)element.lastElement()).clone());
                }
            }
        }
      
        dataPosted = true;
        
        System.out.println("##TM: getDataToPost  vector size is=>" + done.size());
        vecDataPosted = (Vector)done.clone();
        return done;
    }
    
    /**
     * The limit is 1 for Add and Update and 3 for every other action, Ascii Import included.
     */
    public int getMaxNoRows() {
    int result = 0;
        if (!(this.getAction().equals("Add") ||
        	    this.getAction().equals("Update"))) {
            result= 3;	
        	} else {
        		result = 1;	
        	}
        return result;        
  	}

   /**
    * Reverses the grid conversions for the panel: the stored transaction type and place of
    * settlement strings become descriptions through fromString. Each failed lookup leaves its cell
    * unchanged, and the -1 checks skip columns missing from the layout.
    */
   public Vector translateIntoPanelData(Vector vec) {
     Vector res = super.translateIntoPanelData(vec);
     int index = this.getColumnIndex(TRANSACTION_TYPE);
       if (index != -1) {
             try {
                res.setElementAt(
                TransactionType.fromString((String) res.elementAt(index)).getDescription(), index
                );                               
             } catch (Exception ex) {}
        }
        // The ISIN and the account name are also stored in the model, through setIsinCode and
        // setAccountName.
        index = this.getColumnIndex(ISIN_NO);
       if (index !=-1) {
           try {
              String isinCode = (String) res.elementAt(index);
              System.out.println("##TM ISIN_CODE:" + isinCode);
              setIsinCode(isinCode);    
           } catch(Exception ex) {
                                    
           }
       }
       
       index = this.getColumnIndex(ACCOUNT_NAME);
       if (index !=-1) {
           try {
              setAccountName((String) res.elementAt(index));    
           } catch(Exception ex) {
                                    
           }
       }
       
       index = this.getColumnIndex(PLACE_OF_SETTLEMENT);
       if (index != -1) {
             try {
                res.setElementAt(PlaceOfSettlement.fromString
                                ((String) res.elementAt(index)).getDescription(), index
                );                               
             } catch (Exception ex) {
               
             }
        }
      
    return res;
   }
    
    public boolean print(JTablePane pane) {
        return print(pane, null);
    }

  /**
   * Builds a preview made of a title line, a blank line and the grid limited to getPrintCols, then
   * shows it. The result is always true, and anything thrown after the preview is shown is only
   * printed to the console.
   */
  public boolean print(JTablePane pane, Vector unComp) {
    boolean result = true;
    PParams print = new PParams();
    SBPrintParams titl = new SBPrintParams();    
    titl.setOrientation(0);
    titl.setFontSize(11);
    titl.setTITLE(getTitle());
    print.addElement(titl); 
    SBPrintParams blank = new SBPrintParams();
    blank.addParam("","");
    print.addElement(blank);
    SBPrintParams grid = new SBPrintParams();
    GridInfo gridPrint = new GridInfo(pane);
    gridPrint.printColumns(getPrintCols());
    grid.addGRID(gridPrint);
    print.addElement(grid);
    PrintFrame printFrame = new PrintFrame(print);
    printFrame.setVisible(true);    
        
    try {
    	System.out.println("##TM: printing... " + getAction() + " for data posted=>" + dataPosted);
    	if (dataPosted && (getAction().equals("Add") || getAction().equals("Ascii Import"))) {
    		if (dataPosted) {
    		    	Iterator iterDataPosted = vecDataPosted.iterator();
    		    	while (iterDataPosted.hasNext()) {
    		    		Vector data = (Vector)iterDataPosted.next();    		    				    				    			
    		    		Object allocationDetails = null;     
    		    			    				    		    			
    		    		if (this.getAction().equals("Status")) {
    		    			allocationDetails = vecDataPosted.lastElement();		    			
    		    		} else {
    		    			Object key = data.get(getColumnIndex(SENDERS_REFERENCE));    		    								    		
    		    		}    		    				    		
    		    	}    		    	    
    	  	}
    	} else if (getAction().equals("Modify") || getAction().equals("Update") 
    		|| getAction().equals("Status")) {
    		Vector allData = (Vector) pane.getModel().getData();
        Iterator it = allData.iterator();                        
    		for (; it.hasNext();) {
    			Vector data = (Vector) it.next();    			
    			Object key = data.get(getColumnIndex(SENDERS_REFERENCE));    		    								    		
            }
    	} else {
            int[] rows = pane.getSelectedRows();
            if (rows == null || rows.length <= 0) {
                JGridModel jGridModel = pane.getModel();
                Vector allData = (Vector) jGridModel.getData();
                Iterator it = allData.iterator();                
                for (; it.hasNext();) {
                    Vector data = (Vector) it.next();
                    Object key = data.get(getColumnIndex(SENDERS_REFERENCE));						
                }
            } else {
                JGridModel jGridModel = pane.getModel();
                for (int i = 0; i < rows.length; i++) {    	                
                    Vector data = (Vector) jGridModel.getDataRow(rows[i]);
                    Object key = data.get(getColumnIndex(SENDERS_REFERENCE));						
                }
            }            
    	}
    
    } catch (Exception ex) {
    	ex.printStackTrace();
    }
    return result;
  }
    
    /**
     * Writes one total line from index 17, the Settlement Amount column. vec must be a grid row
     * whose cell there is a BigDecimal, as translateIntoGridData creates; 1500.5 shows as
     * 1,500.50.
     */
    protected void printTotals(PParams p, Vector vec) {
        DebugPrint.println(vec);
        SBPrintParams totals = new SBPrintParams();
        totals.addBlankLine(1);
        
        BigDecimal qty = (BigDecimal)vec.get(17);
        DebugPrint.println(formatAmount.format(qty));
        totals.addParam("Total Settlement Amount : R",
        																		formatAmount.format(qty));        
        totals.addBlankLine(1);
        p.addElement(totals);
    }
    
    /**
     * Column layout of one allocation triple: SOR, Quantity, Settlement Amount. With booAllOrders,
     * a Senders Reference column comes first and each of the three moves up one index.
     */
    protected Column[] getAllocationDetailsColumns(boolean booAllOrders) {
    	Column[] cols = new Column[3];
    	int i = 0;    	
    	if (booAllOrders) { 
    		cols = new Column[4];
    		cols[i] = new Column(SENDERS_REFERENCE);
  			cols[i].setDataType(0);
  			cols[i].setRenderer(new ColorRenderer());
  			cols[i].setWidth(120);
  			cols[i].setColLen(60);
  			cols[i].setCaption("Senders Reference");
  			i++;
    	}
  		cols[i] = new Column(SOR_ALLOCATION_DETAILS);
 			cols[i].setDataType(0);
 			cols[i].setRenderer(new ColorRenderer());
 			cols[i].setWidth(16);
 			cols[i].setColLen(16);
 			cols[i].setCaption("SOR");
 			i++;
 			
 			cols[i] = new Column(QUANTITY);
 			cols[i].setDataType(6);
 			cols[i].setWidth(30);
 			cols[i].setColLen(16);
 			cols[i].setCaption("Quantity");
 			i++;
 			
 			cols[i] = new Column(SETTLEMENT_AMOUNT);
 			cols[i].setDataType(6);
 			cols[i].setCaption("Settlement Amount");
 			cols[i].setColLen(18);
 			cols[i].setWidth(120);
 			i++;
 			 			
 			return cols;    	
    }
    
    //test area
    public static void main(String[] args) {
      // Test harness: opens a frame holding a ClientInstructionsManager built with this model's
      // title as its action.
      String action = "Electronic Money Market Settlement & Reporting";
      JFrame frame = new JFrame("Test");
      ClientInstructionsManager man = new ClientInstructionsManager(action);
      frame.getContentPane().add(man,BorderLayout.CENTER);
      frame.pack();
      
      frame.setVisible(true);
    }
    
    private static void listColumnIndex() {
      SettlementMoneyMarketModel model = new SettlementMoneyMarketModel("Add");
      Column[] cols = model.getColumns();
      for (int i = 0; i < cols.length; i++) {
        System.out.println(i + " " + cols[i].getName()); 
      }
   }
}
