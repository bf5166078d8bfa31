/*
 * Builds and prints a confirmation report for a foreign-exchange transaction. The constructor
 * first calls getDealDetails, which picks a title and fields by the runtime type of the
 * Transaction and stores them in a Hashtable keyed by the Integer constants below. setSpotLeg,
 * setForwardLeg and setCurrency fill that table, and add drops blank values. The constructor then
 * writes rate lines from the FXFinalData vectors, followed by the table entries in a fixed order,
 * through addParam, which skips null or empty values. Finally it hands the finished
 * HtmlPrintParams to DcmPrint.
 */
package za.co.quabero.forex.ForexPrintForms;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Hashtable;

import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.ForexCommonGUI.FXFinalData;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.ExecTypeModifier;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.HtmlPrintParams;

public class FXNewDealPrintForm {

    /**
     * Keys into the Hashtable built by getDealDetails, numbered 0 to 18, each naming one
     * confirmation field that the constructor reads back with the same key. Hashtable compares
     * keys with equals, so only the int value matters. The fields are public, static and not
     * final, so reassigning one changes lookups for every instance.
     */
    public static Integer TRANSACTIONCONFIRMATION = new Integer(0);
    public static Integer CURRENCYPAIR = new Integer(1);
    public static Integer DEALCHOICE = new Integer(2);
    public static Integer ORIGINALTRADENUMBER = new Integer(3);
    public static Integer VALUEDATE = new Integer(4);
    public static Integer INSTRUMENT = new Integer(5);
    public static Integer COUNTRYOFDOMICILE = new Integer(6);
    public static Integer SETTLEMENTBANK = new Integer(7);
    public static Integer USDSETTLEMENTBANK = new Integer(8);
    public static Integer VALUEDATE2 = new Integer(9);
    public static Integer DEALTYPE = new Integer(10);
    public static Integer OPTIONALDATE = new Integer(11);
    public static Integer CASHFLOWDATE = new Integer(12);
    public static Integer USEROPERATOR = new Integer(13);
    public static Integer DEALER = new Integer(14);
    public static Integer ACCOUNT = new Integer(15);
    public static Integer IBT = new Integer(16);
    public static Integer CLIENTREFERENCE = new Integer(17);
    public static Integer BALANCE = new Integer(18);
    /**
     * Groups thousands and prints two to six decimals, e.g. 1234567.5 gives 1,234,567.50 and
     * 0.1234567 gives 0.123457.
     */
    private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00####");

    /**
     * Building and printing both happen here, so constructing an instance prints the report. Each
     * non-empty leg vector in pObj must hold an element at every FXFinalData index read below, or
     * elementAt throws.
     */
    public FXNewDealPrintForm(Transaction transObj, FXFinalData pObj) {

		//Initialize the confirmation table with parameters from the transaction object.
        Hashtable details = getDealDetails(transObj);

        HtmlPrintParams usePrintParams = new HtmlPrintParams();
        usePrintParams.setOrientation(1);
        // When transObj matches none of the instanceof branches, the title stays empty, add skips
        // it, and null is passed here.
        usePrintParams.setTITLE((String) details.get(TRANSACTIONCONFIRMATION));
        usePrintParams.setCaptionFontStyle(Font.BOLD);

        usePrintParams.startGroup();

        // The label vector is shared by every leg, so one index gives both the caption and the
        // matching value in each leg vector.
        if (pObj.getFinalRate().size() > 0) {
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_NO), pObj.getFinalRate().elementAt(FXFinalData.TRADE_NO));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_DATE), pObj.getFinalRate().elementAt(FXFinalData.TRADE_DATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_TYPE), pObj.getFinalRate().elementAt(FXFinalData.TRADE_TYPE));
            usePrintParams.newLine();

            // Spot and points lines appear only for legs whose type is exactly FORWARD; the
            // comparison is case-sensitive.
            if (pObj.getFinalRate().elementAt(FXFinalData.TRADE_TYPE).equals("FORWARD")) {
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_SPOT), pObj.getFinalRate().elementAt(FXFinalData.TRADE_SPOT));
                usePrintParams.newLine();
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_POINTS), pObj.getFinalRate().elementAt(FXFinalData.TRADE_POINTS));
                usePrintParams.newLine();
            }

            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_RATE), pObj.getFinalRate().elementAt(FXFinalData.TRADE_RATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_AMOUNT), pObj.getFinalRate().elementAt(FXFinalData.TRADE_AMOUNT));
            usePrintParams.newLine();

        }

		/* Parameters regarding the balance remaining after a
                delivery of FEC. */
        if (details.get(BALANCE) != null && ((String) details.get(BALANCE)).trim().length() > 0) {
            addParam(usePrintParams, "Amount Off FEC", (String) details.get(BALANCE));
            usePrintParams.newLine();
        }

        // In the short and long legs the rate line comes before spot and points, unlike the
        // final-rate block above, where it follows them.
        if (pObj.getShortLeg().size() > 0) {
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_NO), pObj.getShortLeg().elementAt(FXFinalData.TRADE_NO));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_DATE), pObj.getShortLeg().elementAt(FXFinalData.TRADE_DATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_TYPE), pObj.getShortLeg().elementAt(FXFinalData.TRADE_TYPE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_RATE), pObj.getShortLeg().elementAt(FXFinalData.TRADE_RATE));
            usePrintParams.newLine();

            if (pObj.getShortLeg().elementAt(FXFinalData.TRADE_TYPE).equals("FORWARD")) {
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_SPOT), pObj.getShortLeg().elementAt(FXFinalData.TRADE_SPOT));
                usePrintParams.newLine();
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_POINTS), pObj.getShortLeg().elementAt(FXFinalData.TRADE_POINTS));
                usePrintParams.newLine();
            }

            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_AMOUNT), pObj.getShortLeg().elementAt(FXFinalData.TRADE_AMOUNT));
            usePrintParams.newLine();

        }
        if (pObj.getLongLeg().size() > 0) {
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_NO), pObj.getLongLeg().elementAt(FXFinalData.TRADE_NO));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_DATE), pObj.getLongLeg().elementAt(FXFinalData.TRADE_DATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_TYPE), pObj.getLongLeg().elementAt(FXFinalData.TRADE_TYPE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_RATE), pObj.getLongLeg().elementAt(FXFinalData.TRADE_RATE));
            usePrintParams.newLine();

            if (pObj.getLongLeg().elementAt(FXFinalData.TRADE_TYPE).equals("FORWARD")) {
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_SPOT), pObj.getLongLeg().elementAt(FXFinalData.TRADE_SPOT));
                usePrintParams.newLine();
                addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_POINTS), pObj.getLongLeg().elementAt(FXFinalData.TRADE_POINTS));
                usePrintParams.newLine();
            }

            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_AMOUNT), pObj.getLongLeg().elementAt(FXFinalData.TRADE_AMOUNT));
            usePrintParams.newLine();

        }

        // The conversion leg never prints spot or points, whatever its trade type.
        if (pObj.getConversionLeg().size() > 0) {

            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_NO), pObj.getConversionLeg().elementAt(FXFinalData.TRADE_NO));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_DATE), pObj.getConversionLeg().elementAt(FXFinalData.TRADE_DATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_TYPE), pObj.getConversionLeg().elementAt(FXFinalData.TRADE_TYPE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_RATE), pObj.getConversionLeg().elementAt(FXFinalData.TRADE_RATE));
            usePrintParams.newLine();
            addParam(usePrintParams, pObj.getLabel().elementAt(FXFinalData.TRADE_AMOUNT), pObj.getConversionLeg().elementAt(FXFinalData.TRADE_AMOUNT));
            usePrintParams.newLine();

        }

        // A pair of blank strings acts as a spacer row between sections of the report.
        usePrintParams.addParam("  ", "  ");
        usePrintParams.newLine();

        // A key absent from the table gives null and addParam skips the line. For example, a
        // Surrender has no INSTRUMENT entry, so it prints no Instrument row.
        addParam(usePrintParams, "Currency Pair", (String) details.get(CURRENCYPAIR));
        usePrintParams.newLine();

        if (details.get(DEALCHOICE) != null && ((String) details.get(DEALCHOICE)).trim().length() > 0) {
            // The deal choice prints with an empty caption, so only the sentence built by
            // setCurrency shows.
            addParam(usePrintParams, "", (String) details.get(DEALCHOICE));
            usePrintParams.newLine();
        }

        usePrintParams.addParam("  ", "  ");
        usePrintParams.newLine();

        addParam(usePrintParams, "Original Trade Number", (String) details.get(ORIGINALTRADENUMBER));
        usePrintParams.newLine();

        addParam(usePrintParams, "Value Date", (String) details.get(VALUEDATE));
        usePrintParams.newLine();

        addParam(usePrintParams, "Instrument", (String) details.get(INSTRUMENT));
        usePrintParams.newLine();

        addParam(usePrintParams, "Country Of Domicile", (String) details.get(COUNTRYOFDOMICILE));
        usePrintParams.newLine();

        addParam(usePrintParams, "Settlement Bank", (String) details.get(SETTLEMENTBANK));
        usePrintParams.newLine();

        addParam(usePrintParams, "USD Settlement Bank", (String) details.get(USDSETTLEMENTBANK));
        usePrintParams.newLine();

        // VALUEDATE2 comes from setForwardLeg, while VALUEDATE comes from setSpotLeg or the
        // Surrender branch. Both are captioned Value Date, so a swap, which calls both setters,
        // prints two Value Date rows.
        addParam(usePrintParams, "Value Date", (String) details.get(VALUEDATE2));
        usePrintParams.newLine();

        addParam(usePrintParams, "Deal Type", (String) details.get(DEALTYPE));
        usePrintParams.newLine();

        addParam(usePrintParams, "Optional Date", (String) details.get(OPTIONALDATE));
        usePrintParams.newLine();

        addParam(usePrintParams, "Cashflow Date", (String) details.get(CASHFLOWDATE));
        usePrintParams.newLine();

        usePrintParams.addParam("  ", "  ");
        usePrintParams.newLine();

        addParam(usePrintParams, "User Operator", (String) details.get(USEROPERATOR));
        usePrintParams.newLine();

        addParam(usePrintParams, "Dealer", (String) details.get(DEALER));
        usePrintParams.newLine();

        addParam(usePrintParams, "Account", (String) details.get(ACCOUNT));
        usePrintParams.newLine();

        addParam(usePrintParams, "IBT", (String) details.get(IBT));
        usePrintParams.newLine();

        usePrintParams.addParam("  ", "  ");
        usePrintParams.newLine();

        if (details.get(CLIENTREFERENCE) != null && ((String) details.get(CLIENTREFERENCE)).trim().length() > 0) {
            addParam(usePrintParams, "Client Reference", (String) details.get(CLIENTREFERENCE));
            usePrintParams.newLine();
        }

        // The first group closes here, and a second group holds only the end-of-report text.
        usePrintParams.endGroup();
        usePrintParams.startGroup();
        usePrintParams.setTEXT("** END OF REPORT **", 1);
        usePrintParams.endGroup();

        //  Print the report using the DcmPrint class.
        new DcmPrint(this, usePrintParams);
    } //  End of FXNewDealPrintForm method.

    /**
     * Casts the label to String, so every label passed in, including those from the FXFinalData
     * label vector, must be a String. The value may be any object and is printed through toString;
     * only null or an empty string is skipped, so a whitespace-only value still prints.
     */
    private void addParam(HtmlPrintParams params, Object labelObj, Object valObj) {
        if (valObj != null) {
            // Check the param value is not ""
            String valStr = valObj.toString();
            if (valStr.length() > 0) {
                params.addParam((String) labelObj, valStr);
            }
        } //end if valObj!=NULL
    } //end addParam metod

    /**
     * Stores only values with non-whitespace content, so "  " is rejected. Since put replaces, a
     * later non-blank value for the same key wins, while a later blank one leaves the earlier
     * value in place.
     */
    private void add(Hashtable dt, String detail,
            Integer value) {
        if (detail != null && detail.trim().length() > 0) {
            dt.put(value, detail);
        }
    } // end of add method

    /**
     * The instanceof tests run in order and only the first match applies, so an object matching
     * two tests takes the earlier branch. A type matching none gets only the operator, dealer, IBT
     * and account entries.
     */
    private Hashtable getDealDetails(Transaction transObj) {

        // A fresh FXInitDataModel on each call supplies the product, country and account
        // descriptions used by the branches and by setSpotLeg.
        FXInitDataModel dbDatamodel = new FXInitDataModel();
        //DealDetails is a Hashtable such that
        //data.get("Initialization Code(Integer)") returns
        //the correct parameter
        Hashtable dealDetails = new Hashtable();
        String titleString = new String("");

        // A surrender takes its value date directly from the trade rather than through setSpotLeg,
        // so it has no instrument, country or settlement bank entries.
        if (transObj instanceof Surrender) {
            titleString = "Surrender Confirmation";
            //add the original trade number.
            add(dealDetails, transObj.getTrade().getParentTrade(), ORIGINALTRADENUMBER);
            //add the value date
            add(dealDetails, FXUtil.stringFromDate(transObj.getTrade().getValueDate()), VALUEDATE);
            //add the client reference
            add(dealDetails, ((Surrender) transObj).getClientReference(), CLIENTREFERENCE);
        } else if (transObj instanceof Extension) {
            titleString = "Extension Confirmation";
            //add the original trade number.
            add(dealDetails, transObj.getTrade().getParentTrade(), ORIGINALTRADENUMBER);
            // An extension fills only the forward fields. Its cashflow date is added only when a
            // conversion is required.
            setForwardLeg(dealDetails, transObj.getTrade());
            //add the cashflow date
            if (((Extension) transObj).isConversionRequired()) {
                add(dealDetails, FXUtil.stringFromDate(((Extension) transObj).getCashFlowDate()), CASHFLOWDATE);
            }

            add(dealDetails, ((Extension) transObj).getClientReference(), CLIENTREFERENCE);
        } else if (transObj instanceof EarlyDelivery) {
            titleString = "Early Delivery Confirmation";
            add(dealDetails, transObj.getTrade().getParentTrade(), ORIGINALTRADENUMBER);
            // The USD settlement account is checked for null before its description is looked up,
            // and the entry is left out when it is absent.
            setSpotLeg(dealDetails, transObj.getTrade(), dbDatamodel);
            if (((EarlyDelivery) transObj).getUSDSettlementAccount() != null) {
                add(dealDetails, dbDatamodel.getAccountDesc(((EarlyDelivery) transObj).getUSDSettlementAccount()), USDSETTLEMENTBANK);
            }
            add(dealDetails, ((EarlyDelivery) transObj).getClientReference(), CLIENTREFERENCE);
        } else if (transObj instanceof NormalDelivery) {
            titleString = "Delivery Confirmation";
            add(dealDetails, transObj.getTrade().getParentTrade(), ORIGINALTRADENUMBER);
            setSpotLeg(dealDetails, transObj.getTrade(), dbDatamodel);
            if (((NormalDelivery) transObj).getUSDSettlementAccount() != null) {
                add(dealDetails, dbDatamodel.getAccountDesc(((NormalDelivery) transObj).getUSDSettlementAccount()), USDSETTLEMENTBANK);
            }
            add(dealDetails, ((NormalDelivery) transObj).getClientReference(), CLIENTREFERENCE);
            // Balance text is the currency mnemonic, two spaces, then the formatted amount, e.g.
            // mnemonic USD and value 1000.5 give "USD  1,000.50".
            String treatyCurrency = transObj.getTrade().getBalance().getCurrency().getMnemonic();
            String theBalance = formatAmount.format(transObj.getTrade().getBalance().getValue());
            add(dealDetails, treatyCurrency + "  " + theBalance, BALANCE);
        } // end Delivery If test.
        else if (transObj instanceof SwapTransaction) {
            titleString = "Swap Confirmation";
            // A swap takes its spot fields from the trade and its forward fields from the long
            // leg. setCurrency then words the deal as two-way because of the SwapTransaction check
            // there.
            setSpotLeg(dealDetails, ((SwapTransaction) transObj).getTrade(), dbDatamodel);
            setForwardLeg(dealDetails, ((SwapTransaction) transObj).getLongLeg());
            setCurrency(dealDetails, transObj);
            setSpotLeg(dealDetails, transObj.getTrade(), dbDatamodel);
            add(dealDetails, transObj.getTrade().getClientReference(), CLIENTREFERENCE);
        } // end Swap If Test.
        else if (transObj instanceof SimpleTransaction) {
            // Only ExecType.SPOT counts as spot; every other exec type is printed as a forward
            // with forward-leg fields.
            if (transObj.getTrade().getExecType().equals(ExecType.SPOT)) {
                titleString = "Spot Confirmation";
                setSpotLeg(dealDetails, transObj.getTrade(), dbDatamodel);
            } else {
                titleString = "Forward Confirmation";
                setForwardLeg(dealDetails, transObj.getTrade());
            }
            setCurrency(dealDetails, transObj);
            add(dealDetails, transObj.getTrade().getClientReference(), CLIENTREFERENCE);
        } // 	ends spot/forward setting.

        //Confirmation title
        add(dealDetails, titleString, TRANSACTIONCONFIRMATION);
        //User Operator
        add(dealDetails, transObj.getOperatorId().toString(), USEROPERATOR);
        //Dealer
        if (transObj.getDealerIntervention() == null) {
            // When there is no dealer intervention, the fixed text INTERNET TRADE takes the
            // dealer's place.
            add(dealDetails, "INTERNET TRADE", DEALER);
        } else {
            add(dealDetails, transObj.getDealerIntervention().getDealerName(), DEALER);
        }
        //IBT
        add(dealDetails, transObj.getTrade().getClientIBT(), IBT);
        //CLIENT Account
        add(dealDetails, transObj.getTrade().getClientAccount(), ACCOUNT);


        return dealDetails;
    } //end of getDealDetails method.


    /**
     * Joins both currencies' toString output with " / ", e.g. primary USD and secondary ZAR give
     * "USD / ZAR".
     */
    private String getCurrencyPair(Transaction transObj) {

        //get the correct currency pair field.
        return new String(
                transObj.getTrade().getCurrencyPair().getPrimaryCurrency().toString() + " / "
                + transObj.getTrade().getCurrencyPair().getSecondaryCurrency().toString());
    } //end of getCurrencyPair method.


    /**
     * The settlement account is looked up twice, once for its country and once for its
     * description. A lookup that returns a blank string leaves that field out of the report.
     */
    private void setSpotLeg(Hashtable dealDetails, Trade tradObj, FXInitDataModel dbDatamodel) {



        //Value Date
        add(dealDetails, FXUtil.stringFromDate(tradObj.getValueDate()), VALUEDATE);

        //Instruments
        add(dealDetails, dbDatamodel.getProductDesc(tradObj.getInstrument()), INSTRUMENT);

        //Country Of Domicile
        add(dealDetails, dbDatamodel.getCountryForBank(tradObj.getSettlementAccount()), COUNTRYOFDOMICILE);

        //Settlement Bank
        add(dealDetails, dbDatamodel.getAccountDesc(tradObj.getSettlementAccount()), SETTLEMENTBANK);

    }


    /**
     * Sets both the currency pair and the deal-choice sentence. DealType.OFFER reads as the client
     * selling the primary currency, and any other deal type as buying. For example, an OFFER swap
     * with primary USD gives "Client sells and buys USD", and a non-offer simple trade gives
     * "Client buys USD".
     */
    private void setCurrency(Hashtable dealDetails, Transaction tranObj) {
        // This initial value is always replaced, because each of the four branches below assigns a
        // sentence.
        String userViewString = new String();
        String transCurrency = tranObj.getTrade().getCurrencyPair().getPrimaryCurrency().toString();

        add(dealDetails, getCurrencyPair(tranObj), CURRENCYPAIR);

        if (tranObj.getTrade().getDealType().equals(DealType.OFFER)) { //client sells FX
            if (tranObj instanceof SwapTransaction) {
                userViewString = "Client sells and buys " + transCurrency;
            } else {
                userViewString = "Client sells " + transCurrency;
            }
        } else { //client buys FX.
            if (tranObj instanceof SwapTransaction) {
                userViewString = "Client buys and sells " + transCurrency;
            } else {
                userViewString = "Client buys " + transCurrency;
            }
        } //end if test.

        add(dealDetails, userViewString, DEALCHOICE);
    } //end setCurrency Method


    /**
     * Writes the value date under VALUEDATE2, not VALUEDATE, so forward and extension
     * confirmations fill the second Value Date row. The deal type text is derived by ForexUtils
     * from the trade's exec type modifier.
     */
    private void setForwardLeg(Hashtable dealDetails, Trade tradObj) {

        //Value Date
        add(dealDetails, FXUtil.stringFromDate(tradObj.getValueDate()), VALUEDATE2);

        //Deal Type
        ExecTypeModifier exctypeMod = tradObj.getExecTypeModifier();
        add(dealDetails, ForexUtils.getDealType(exctypeMod), DEALTYPE);

        //Optional Date
        if (tradObj.getOptionalDate() != null) {
            // The optional date is formatted only when present; a missing date leaves the Optional
            // Date row out.
            add(dealDetails, FXUtil.stringFromDate(tradObj.getOptionalDate()), OPTIONALDATE);
        }



    } //end setforwardLeg method.
} //end FXNewDealPrintForm
