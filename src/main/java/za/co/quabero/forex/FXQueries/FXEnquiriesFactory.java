/*
 * Builds the components of the FX enquiry screens: filter panels, display panels, titles and the
 * smaller filter sub-panels. Each create method forwards its arguments to the matching constructor
 * and returns a new object, so no state is kept between calls. The string constants are enquiry
 * type keys. Callers pass them as the type or env argument, and the panels compare them with
 * equals to choose their behaviour. The two message-id methods map a type to a request identifier,
 * and only History gives a non-empty one.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;

public class FXEnquiriesFactory
{
	/**
	 * Type keys are compared with equals, for example in FXEnquiriesFilterPanel.customizeScreen
	 * and FXEnquiriesFilterTittle.setTittle, so the passed text must match exactly, including case
	 * and spaces.
	 */
	public static final String MARKET                    = "Market";
	public static final String SINGLE_DEAL               = "Single Deal";
	public static final String SINGLE_ORDER              = "Single Order";
	public static final String SINGLE_DELIVERY           = "Single Delivery";
	public static final String SINGLE_SWAP               = "Single Swap";
	public static final String TODAY                     = "Today";
	public static final String HISTORY                   = "History";
	public static final String UNSETTLED                 = "Unsettled";
	public static final String HIGH_LEVEL                = "High";
	public static final String LOW_LEVEL                 = "Low";
	/**
	 * Unlike its neighbours, this is a request identifier in the same form as the strings returned
	 * by createHighLevelMessageId and createLowLevelMessageId, not an enquiry type key.
	 */
	public static final String HIERARCHY_MESSAGEID       = "O FXEnquiries_getTree";
	public static final String ORDERS_TODAY              = "Orders Today";
	public static final String ORDERS_CURRENT	   	     = "Orders Current";
	public static final String ORDERS_TERMINATED		 = "Orders Terminated";
	public static final String ORDERS_SINGLE			 = "Orders Single";
	public static final String DELIVERY_ALL	             = "Delivery All";

	public static FXEnquiriesSingleDealFilterPanel createSingleDealFilterPanel(FXMainFilter filter)
	{
		return new FXEnquiriesSingleDealFilterPanel(filter);
	} 

	public static FXEnquiriesSingleDealFilterPanel createSingleDealFilterPanel(FXMainFilter filter, String s)
	{
		return new FXEnquiriesSingleDealFilterPanel(filter, s);
	} 
	public static FXEnquiriesSingleDeliveryFilterPanel createSingleDeliveryFilterPanel(FXMainFilter filter)
	{
		return new FXEnquiriesSingleDeliveryFilterPanel(filter);
	}

	public static FXEnquiriesSingleSwapFilterPanel createSingleSwapFilterPanel(FXMainFilter filter)
	{
		return new FXEnquiriesSingleSwapFilterPanel(filter);
	}

	public static FXEnquiriesSingleOrderFilterPanel createSingleOrderFilterPanel(FXMainFilter filter)
	{
		return new FXEnquiriesSingleOrderFilterPanel(filter);
	}

	/**
	 * message is the enquiry type key, for example TODAY. The panel keeps it to choose its title,
	 * its minimum-filter rule and how Clear and readFilters behave.
	 */
	public static FXEnquiriesFilterPanel createFilterPanel(FXMainFilter mainFilter, String message)
	{
		return new FXEnquiriesFilterPanel(mainFilter, message);
	}

	public static FXEnquiriesMarketDealFilterPanel createMarketFilterPanel(String env, FXMainFilter mainFilter)
	{
		return new FXEnquiriesMarketDealFilterPanel(env, mainFilter);
	}

	public static FXEnquiriesOrderFilterPanel createOrderFilterPanel(FXMainFilter mainFilter, String message)
	{
		return new FXEnquiriesOrderFilterPanel(mainFilter, message);
	}

	public static FXEnquiriesDeliveryFilterPanel createDeliveryFilterPanel(FXMainFilter mainFilter, String message)
	{
		return new FXEnquiriesDeliveryFilterPanel(mainFilter, message);
	}

	public static FXEnquiriesLowLevelDealDisplayPanel createLowLevelDealPanel(String env)
	{
		return new FXEnquiriesLowLevelDealDisplayPanel(env);
	}

	/**
	 * These two-filter panels take their own enquiry filter first and mainDealFilter second. Both
	 * parameters have the same type, so swapping them would still compile and the panel would get
	 * the wrong filter.
	 */
	public static FXEnquiriesOrderHighLevelPanel createOrderHighLevelPanel(FXMainFilter mainOrderFilter, FXMainFilter mainDealFilter, String env)
	{
		return new FXEnquiriesOrderHighLevelPanel(mainOrderFilter, mainDealFilter, env);
	}

	public static FXEnquiriesOrderLowLevelPanel createOrderLowLevelPanel(String env)
	{
		return new FXEnquiriesOrderLowLevelPanel(env);
	}

	public static FXEnquiriesDeliveryHighLevelPanel createDeliveryHighLevelPanel(FXMainFilter mainDeliveryFilter, FXMainFilter mainDealFilter, String env)
	{
		return new FXEnquiriesDeliveryHighLevelPanel(mainDeliveryFilter, mainDealFilter, env);
	}

	public static FXEnquiriesDeliveryLowLevelPanel createDeliveryLowLevelPanel(String env)
	{
		return new FXEnquiriesDeliveryLowLevelPanel(env);
	}

	public static FXEnquiriesHighLevelPanel createHighLevelPanel(FXMainFilter mainDeliveryFilter, FXMainFilter mainDealFilter, String env)
	{
		return new FXEnquiriesHighLevelPanel(mainDeliveryFilter, mainDealFilter, env);
	}

	public static FXEnquiriesMarketHighLevelPanel createMarketHighLevelPanel(FXMainFilter mainMarketFilter, FXMainFilter mainDealFilter, String env)
	{
		return new FXEnquiriesMarketHighLevelPanel(mainMarketFilter, mainDealFilter, env);
	}
	public static FXEnquiriesHierarchyPanel createHierarchyPanel(FXMainFilter mainDeliveryFilter, FXMainFilter mainDealFilter, String env)
	{
		return new FXEnquiriesHierarchyPanel(mainDeliveryFilter, mainDealFilter, env);
	}
	public static FXEnquiriesFilterTittle createFilterTittle(String env)
	{
		return new FXEnquiriesFilterTittle(env);
	}
	public static FXEnquiriesHighLevelTittle createHighLevelTittle(String env)
	{
		return new FXEnquiriesHighLevelTittle(env);
	}
	public static FXEnquiriesLowLevelTittle createLowLevelTittle(String env)
	{
		return new FXEnquiriesLowLevelTittle(env);
	}
	public static FXEnquiriesHierarchyTittle createHierarchyLevelTittle(String env)
	{
		return new FXEnquiriesHierarchyTittle(env);
	}
	/**
	 * FXEnquiriesFilterPanel calls this once for Trade Dates and once for Value Dates, so both
	 * date panels share the same mainFilter.
	 */
	public static FXEnquiriesDatePanel createDatePanel(String s, FXMainFilter mainFilter)
	{
		return new FXEnquiriesDatePanel(s, mainFilter);
	}
	public static FXEnquiriesOrderRatePanel createOrderRatePanel(String s, FXMainFilter mainFilter)
	{
		return new FXEnquiriesOrderRatePanel(s, mainFilter);
	}
	public static FXEnquiriesDeliveryCurrencyPanel createDeliveryCurrencyPanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesDeliveryCurrencyPanel(mainFilter);
	}
	public static FXEnquiriesCurrencyPanel createCurrencyPanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesCurrencyPanel(mainFilter);
	}
	/**
	 * Builds the same FXEnquiriesCurrencyPanel type as createCurrencyPanel, but through its
	 * two-argument constructor with env.
	 */
	public static FXEnquiriesCurrencyPanel createPrimaryOrderDetailsPanel(FXMainFilter mainFilter, String env)
	{
		return new FXEnquiriesCurrencyPanel(mainFilter, env);
	}
	
	public static FXEnquiriesContractTypePanel createContractTypePanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesContractTypePanel(mainFilter);
	}
	public static FXEnquiriesOrderTypePanel createOrderTypePanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesOrderTypePanel(mainFilter);
	}
	public static FXEnquiriesBankDetailsPanel createBankDetailsPanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesBankDetailsPanel(mainFilter);
	}
	public static FXEnquiriesDeliveryAmountPanel createDeliveryAmountPanel(FXMainFilter mainFilter)
	{
		return new FXEnquiriesDeliveryAmountPanel(mainFilter);
	}

	/**
	 * Only History returns a request id. Today, Unsettled and any other value all return the empty
	 * string, so a caller cannot tell them apart by the result. A null type throws
	 * NullPointerException from type.equals.
	 */
	public static String createHighLevelMessageId(String type)
   	{
		if(type.equals(HISTORY))
		{
			return "O FXEnquiries_getHistory";
		}
		else if (type.equals(TODAY))
		{
			return "";
		}
		else if (type.equals(UNSETTLED))
		{
			return "";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Uses the same branching as createHighLevelMessageId: History yields the detail request id
	 * and every other type yields the empty string.
	 */
	public static String createLowLevelMessageId(String type)
	{
		if(type.equals(HISTORY))
		{
			return "O FXEnquiries_getHistoryDetail";
		}
		else if (type.equals(TODAY))
		{
			return "";
		}
		else if (type.equals(UNSETTLED))
		{
			return "";
		}
		else
		{
			return "";
		}
   	}


}
