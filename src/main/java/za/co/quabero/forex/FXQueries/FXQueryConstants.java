/*
 * Shared constants for the FX query screens: user-facing validation and progress messages, names
 * of lists, middle-tier message ids, button component names and minimum filter counts. Every field
 * is a public static final String or int set from a literal, so the compiler copies the value into
 * each class that reads it. A changed value therefore needs those classes rebuilt too.
 */
package za.co.quabero.forex.FXQueries;

/**
 * Constants used in the FXQueries module.
 */

public class FXQueryConstants
{
    public static final String PROCESSING_MSG = "Processing request......";
    /**
     * The messages from here down are plain display text, so a change in wording shows up wherever
     * the constant is passed to a dialog.
     */
    public static final String FILTER_ERR_MSG = "At least four filters must be entered";
    public static final String ALL_DELIVERY_FILTER_ERR_MSG = "At least one filter in addition to Account/IBT must be entered";
    public static final String DELIVERY_CURRENCY_AND_AMOUNT_FILTER_ERR_MSG= "Both currency and the amount must be entered";
    public static final String DELIVERY_CURRENCY_FROM_TO_AMOUNT_FILTER_ERR_MSG= "From amount cannot be greater than To amount";
    public static final String ACCOUNT_ERR_MSG = "Please select an account";
    public static final String CHECKBOX_ERR_MSG = "Please select at least one of the bought / sold tickboxes";
    public static final String DATA_LOADING_ERR_MSG="Error occurred while loading data in the grid";
    public static final String CHECKBOX_ERR_MSG_SAME_CURR = "Please select both tickboxes if one currency selected";
    public static final String FROM_TO_DATE_INVALID = "From date must be before To date!!";
    public static final String INVALID_CURRENCYPAIR = "Currencies must differ. Please select a different currency pair.";
    public static final String RATES_WITH_NO_CURRENCIES_INVALID = "Rates may not be captured unless two currencies are selected.";
    public static final String LEGACY_ERR_MSG = "Queries for legacy currencies are not available. Please repeat your query using EUR instead.";
    public static final String LEGACY_EURO_MSG = "Enter either Legacy or Euro amount only.";
    /**
     * FXQueriesUtils.checkSystemAvailable shows this when the flag stays unavailable and the model
     * reports no error of its own.
     */
    public static final String ENQUIRIES_NOT_AVAILABLE = "Queries are not available now. Please try your query at appropriate time.";

    /**
     * Holds the same text as LEGACY_EURO_MSG, but the two are separate constants, so editing one
     * leaves the other as it is.
     */
    public static final String LEGACY_EURO_MSG_BOTH = "Enter either Legacy or Euro amount only.";
    public static final String LEGACY_EURO_MSG_NONE = "Enter either Legacy or Euro amount.";
    /**
     * The failure and success texts for an order delete are kept as a pair.
     */
    public static final String ORDER_DELETE_UNSUCCESSFUL = "Unsuccessful Order Delete." ;
    public static final String ORDER_DELETE_SUCCESSFUL = "Order Deleted.";
    /**
     * These two are status texts rather than errors, and each ends in a run of dots.
     */
    public static final String ENQUIRY_PROGRESS_MSG= "Enquiry in Progress......";
    public static final String PRINTING_PROGRESS_MSG= "Printing in Progress......";


    // List object names
    public static final String CURRENCY_LIST_OBJ_NAME = "FXCurrencyList";
    public static final String ACCOUNT_LIST_OBJ_NAME = "FXAccountIBT";
    public static final String CONTRACTTYPE_LIST_OBJ_NAME = "FXContractType";
    public static final String CURRENCYPAIR_LIST_OBJ_NAME = "FXCurrencyPair";
    public static final String PRODUCTTYPE_LIST_OBJ_NAME = "FXProductType";
    public static final String SYSAVAILRUNDATE_LIST_OBJ_NAME = "FXRunDate";

    // Middle tier message ids
    public static final String HIERARCHY_MESSAGEID =  "O FXEnquiries_getTree";
    public static final String HIGH_LEVEL_MESSAGEID = "O FXEnquiries_getHistory";
    public static final String LOW_LEVEL_MESSAGEID = "O FXEnquiries_getHistoryDetail";
    public static final String HIGH_LEVEL_ORDER_MESSAGEID = "O FXEnquiries_getOrder";
    public static final String LOW_LEVEL_ORDER_MESSAGEID = "O FXEnquiries_getOrderDetails";
    public static final String DELETE_ORDER_MESSAGEID ="O FXEnquiries_deleteOrder";
    public static final String HIGH_LEVEL_DELIVERY_MESSAGEID = "O FXEnquiries_getDelivery";
    public static final String LOW_LEVEL_DELIVERY_MESSAGEID = "O FXEnquiries_getDeliveryDetails";
    /**
     * Uses the same "O " prefix, but its name is outside the FXEnquiries group that the other ids
     * share.
     */
    public static final String MARK_TO_MARKET_MESSAGEID = "O FXMarketRptDeals";

    // Button names
    public static final String SINGLE_DEAL_DISPLAY_BUTTON = "SingleDealDisplayButton";
    public static final String SINGLE_DELIVERY_DISPLAY_BUTTON = "SingleDeliveryDisplayButton";
    public static final String SINGLE_SWAP_DISPLAY_BUTTON = "SingleSwapDisplayButton";
    public static final String SINGLE_DELIVERY_BACK_BUTTON = "SingleDeliveryBackButton";
    public static final String SINGLE_SWAP_BACK_BUTTON = "SingleSwapBackButton";
    public static final String SINGLE_ORDER_DISPLAY_BUTTON = "SingleOrderDisplayButton";
    public static final String FILTER_PANEL_DISPLAY_BUTTON = "FilterPanelDisplayButton";
    public static final String HIGH_LEVEL_PANEL_DETAIL_BUTTON = "HighLevelDetailsButton";
    public static final String HIGH_LEVEL_PANEL_HIERARCHY_BUTTON = "HighLevelHierarchyButton";
    public static final String HIGH_LEVEL_PANEL_BACK_BUTTON = "HighLevelBackButton";
    public static final String LOW_LEVEL_PANEL_BACK_BUTTON = "LowLevelBackButton";
    public static final String LOW_LEVEL_DELETE_PANEL_BACK_BUTTON = "LowLevelDeleteBackButton";
    public static final String SINGLE_LEVEL_PANEL_BACK_BUTTON = "SingleLevelBackButton";
    public static final String HIERARCHY_BACK_BUTTON="HierarchyBackButton";
    public static final String HIERARCHY_DETAIL_BUTTON="HierarchyDetailsButton";
    /**
     * The value "MarketDisplayButton" does not follow the constant's name, so when tracing it,
     * search for the value as well as the constant.
     */
    public static final String MARKET_LEVEL_PANEL_DETAIL_BUTTON = "MarketDisplayButton";
    public static final String MARK_TO_MARKET_BACK_BUTTON= "MarketDisplayBackButton";
    public static final String LOW_LEVEL_PANEL_SURRENDER_BUTTON = "LowLevelSurrenderButton";
    public static final String LOW_LEVEL_PANEL_EXTENSION_BUTTON = "LowLevelExtensionButton";
    /**
     * The values shorten the words, giving "LowLevelEDeliveryButton" and
     * "LowLevelNDeliveryButton".
     */
    public static final String LOW_LEVEL_PANEL_EARLYDELIVERY_BUTTON = "LowLevelEDeliveryButton";
    public static final String LOW_LEVEL_PANEL_NORMALDELIVERY_BUTTON = "LowLevelNDeliveryButton";

    /**
     * FilterCounter starts its count at 1 rather than 0, which matters whenever its result is
     * compared with these minimums.
     */
    public static final int MIN_FILTERS = 3;
    public static final int MIN_ALL_DELIVERY_FILTERS = 2;

    public static final String MANAGER_NAME = "Deals Query";
}
