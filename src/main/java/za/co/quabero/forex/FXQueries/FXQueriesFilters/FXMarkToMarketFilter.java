/*
 * Extends the main FX query filter with a customer number and lets the "Market" deal type use the
 * level-based deal parameters. Callers fill fields through the setters, then call setMessageID,
 * which writes the message id into the shared SBParams and runs one loader chosen from the message
 * id and strType. The loaders read the fields at that moment, so setters called after setMessageID
 * do not reach the params.
 */
package za.co.quabero.forex.FXQueries.FXQueriesFilters;

import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXInitParams.FXRunDate;
import za.co.quabero.forex.FXQueries.FXQueriesUtils;
import za.co.quabero.util.SBUtils;

public class FXMarkToMarketFilter extends FXMainFilter {
    private String strCustNum = "";

    public FXMarkToMarketFilter(String strType, String strLevel) {
        super(strType, strLevel);
    }

    /**
     * Trims and stores the customer number used only by loadParams at High level; a null value
     * throws from trim.
     */
    public void setCustNum(String value) {
        this.strCustNum = value.trim();
        isLoaded = true;
    }

    /**
     * Branch order decides the loader: the order-details message id wins over any strType, and
     * "Delivery All" or "Single Swap" go to the detail loader only with the delivery-details
     * message id. A strType matching no branch leaves params holding just the message id.
     */
    public void setMessageID(String messageId) {
        this.params.setMessageId(messageId.trim());

        // deal layouts (orders and t&c screens ignore level)
        if (messageId.equals("O FXEnquiries_getOrderDetails"))
            loadOrderDetailParams();
        else if (strType.equals("Today") || strType.equals("History")
                || strType.equals("Unsettled") || strType.equals("Single Deal") || strType.equals("Market"))
            loadParams();
        else if (strType.equals("Orders Today")
                || strType.equals("Orders Current")
                || strType.equals("Orders Terminated"))
            loadOrderParams();
        // delivery layouts
        else if (strType.equals("Delivery All") && !messageId.equals("O FXEnquiries_getDeliveryDetails") || strType.equals("Single Swap") && !messageId.equals("O FXEnquiries_getDeliveryDetails"))
            loadDeliveryParams();
        else if (strType.equals("Delivery All")
                || strType.equals("Single Delivery") || strType.equals("Single Swap"))
            loadDeliveryDetailParams();
    }

    /**
     * Load the FilterParams object based on the level
     */
    protected void loadParams() {
        // Any level other than "High", compared ignoring case, adds only tradeNo and cParty below.
        if (strLevel.equalsIgnoreCase("High")) {
            params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
            params.addParam("contractType", SBUtils.formatString(strContractType, 0, 7));
            params.addParam("ccy1", SBUtils.formatString(ccy1, 0, 3));
            params.addParam("ccyInd1", SBUtils.formatString(ccyInd1, 0, 1));
            params.addParam("ccy2", SBUtils.formatString(ccy2, 0, 3));
            params.addParam("ccyInd2", SBUtils.formatString(ccyInd2, 0, 1));

            // dates need to be converted to oracle format
            params.addParam("tradeDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromTradeDate), 1, 10));
            params.addParam("tradeDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToTradeDate), 1, 10));
            params.addParam("valueDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToValueDate), 1, 10));
            params.addParam("valueDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromValueDate), 1, 10));

            params.addParam("tradeNo", SBUtils.formatString(strTradeNo, 1, 7));

            // Sent under the key sbsaCustNum, formatted with the same arguments as cParty and
            // tradeNo.
            params.addParam("sbsaCustNum", SBUtils.formatString(strCustNum, 1, 7));

            System.out.println("dealType is : " + SBUtils.formatString(strType, 0, 1));
            params.addParam("dealType", SBUtils.formatString(strType, 0, 1));
            try {
                // The run date is fetched from the FXInitParams singleton on each load; any
                // exception here is printed and swallowed, so runDate is left out while the
                // earlier params stay.
                runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
                System.out.println("runDate is : " + SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()), 1, 10));

                params.addParam("runDate", SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()), 1, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            params.addParam("tradeNo", SBUtils.formatString(strTradeNo, 1, 7));
            System.out.println("This is the Account No. : " + SBUtils.formatString(strBankAccount, 1, 7));
            params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
        }
    }

    public String getstrCustNum() {
        return strCustNum;
    }
}
