package za.co.quabero.forex.ForexNewDeal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.forex.FXDealManagement.FXTradeData;
import za.co.quabero.forex.FXDealManagement.FXTradeDataConstants;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.components.common.Currency;
import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.ExchangeRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.ExecTypeModifier;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.SpotConversionType;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.session.Session;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Static helpers shared by the forex deal, deal management, order and enquiry screens: date
 * checks on yyyyMMdd strings, amount formatting and validation, filling and enabling of the
 * instrument, country and settlement bank combos, and mapping between screen values and the trade
 * model. Messages come from ForexDealMessages.
 */
public class ForexUtils {

	/**
	 * Leg selectors for the rate getters. On a two-way deal the short leg rate is the bid side and
	 * the long leg rate the offer side.
	 */
	public static final int SHORTLEGRATE = 0;
	public static final int LONGLEGRATE = 1;

	// Deal type combo items
	private static final String FIXED = "Fixed";
	private static final String FULLY_OPTIONAL = "Fully Optional";
	private static final String PARTIALLY_OPTIONAL = "Partially Optional";

	// Help pages are served from this application folder
	private static final String HELP_APPLICATION = "fitshelp";

	private ForexUtils() {
	}

//help and screen

	/**
	 * Opens a forex help page, as IcmHelp does: through the browser when running as an applet,
	 * directly in stand alone mode, otherwise the user is told help needs a browser.
	 */
	public static void getHelp(Component parent, String fileName) {
		if (Session.getApplet() != null) {
			SBWaitCursor waitCursor = new SBWaitCursor(parent);
			try {
				SBHelp.openHelpURL(fileName, HELP_APPLICATION);
			} finally {
				waitCursor.reset();
			}
		} else {
			String standAlone = System.getProperty("isStandAloneMode", null);
			if (null != standAlone && standAlone.equalsIgnoreCase("true"))
				SBHelp.openHelpURL(fileName, HELP_APPLICATION);
			else
				MessageBox.message(Session.getMainFrame(), "Warning", ForexDealMessages.ERR_MESS_NO_HELP);
		}
	}

	/**
	 * Revalidates and repaints the main frame.
	 */
	public static void forceRefresh() {
		JFrame frame = Session.getMainFrame();
		if (frame != null) {
			frame.invalidate();
			frame.validate();
			frame.repaint();
		}
	}

	/**
	 * Shows the message and gives the focus back to the field. Both run after the current focus
	 * change has finished, since this is called from focus-lost handlers.
	 */
	public static void focusBack(final Component field, final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MessageBox.error(field, message);
				field.requestFocus();
			}
		});
	}

	/**
	 * Enables or disables every label inside the container, at any depth.
	 */
	public static void enableLabels(boolean enable, Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JLabel)
				components[i].setEnabled(enable);
			else if (components[i] instanceof Container)
				enableLabels(enable, (Container) components[i]);
		}
	}

	/**
	 * The submit button of a deal needs the submit right of its transaction type, for example
	 * "NEWDSPOTSPOTSUBM" for a spot deal.
	 */
	public static void setAccessTokenOnSubmit(SBAccessButton btnSubmit, String transType) {
		String token = null;
		if (transType.equalsIgnoreCase("SPOT"))
			token = SBAccessConstants.FITS_NEWDEAL_SPOT_SUBMIT;
		else if (transType.equalsIgnoreCase("FORWARD"))
			token = SBAccessConstants.FITS_NEWDEAL_FWD_SUBMIT;
		else if (transType.equalsIgnoreCase("SWAP"))
			token = SBAccessConstants.FITS_NEWDEAL_SWAP_SUBMIT;
		else if (transType.equalsIgnoreCase("Surrender"))
			token = SBAccessConstants.FITS_MGMNT_SURR_SUBMIT;
		else if (transType.equalsIgnoreCase("Extension"))
			token = SBAccessConstants.FITS_MGMNT_EXTN_SUBMIT;
		else if (transType.equalsIgnoreCase("Early Delivery"))
			token = SBAccessConstants.FITS_MGMNT_EARD_SUBMIT;
		else if (transType.equalsIgnoreCase("Normal Delivery"))
			token = SBAccessConstants.FITS_MGMNT_NORD_SUBMIT;

		if (token != null)
			btnSubmit.setAccessToken(new AccessToken(token));
	}

//combo boxes

	public static void enableControl(SBComboBox control, boolean enable) {
		control.setEnabled(enable);
	}

	public static void removeItems(SBComboBox combo) {
		if (combo.getItemCount() > 0)
			combo.removeAllItems();
	}

	/**
	 * The list is filled from trade data only, so the user may pick an entry but not type one.
	 */
	public static void disableCombo(SBComboBox combo) {
		combo.setEditable(false);
	}

	/**
	 * Adds the trade data value under the key to the combo; a blank value adds nothing.
	 */
	public static void addTradeDataItem(int key, FXTradeData tradeData, SBComboBox combo) {
		String value = tradeData.get(key).trim();
		if (value.length() > 0)
			combo.addItem(value);
	}

	/**
	 * Returns false, after telling the user and focusing the combo, when nothing is selected.
	 */
	public static boolean isItemSelected(SBComboBox combo, String message) {
		if (combo.getSelectedIndex() == -1) {
			combo.requestFocus();
			MessageBox.error(combo, message);
			return false;
		}
		return true;
	}

	/**
	 * The instrument and the country are required while they can be chosen; a settlement bank is
	 * required while either the instrument or the bank combo is in use.
	 */
	public static boolean validateInstrumentSettlBank(SBComboBox chcInstrument, SBComboBox chcSettlBank, SBComboBox chcCountry) {
		if (chcInstrument.isEnabled() && !isItemSelected(chcInstrument, ForexDealMessages.ERR_MESS_NO_INSTRUMENT))
			return false;
		if (chcCountry.isEnabled() && !isItemSelected(chcCountry, ForexDealMessages.ERR_MESS_NO_COUNTRY))
			return false;
		if ((chcInstrument.isEnabled() || chcSettlBank.isEnabled())
				&& !isItemSelected(chcSettlBank, ForexDealMessages.ERR_MESS_NO_SETTLEMENT_BANK))
			return false;
		return true;
	}

	/**
	 * Enabling selects the first instrument when none is selected; disabling clears the selection.
	 */
	public static void enableInstrument(boolean enable, SBComboBox chcProductType) {
		if (chcProductType.isEnabled() == enable)
			return;
		enableControl(chcProductType, enable);
		if (!enable)
			chcProductType.setSelectedIndex(-1);
		else if (chcProductType.getSelectedIndex() == -1 && chcProductType.getItemCount() > 0)
			chcProductType.setSelectedIndex(0);
	}

	/**
	 * Enabling selects the first country when none is selected. Disabling clears the country and,
	 * as a bank belongs to a country, the bank as well.
	 */
	public static void setCountryEnabled(boolean enable, SBComboBox chcCountry, SBComboBox chcSettlBank) {
		if (chcCountry.isEnabled() == enable)
			return;
		if (enable) {
			if (chcCountry.getSelectedIndex() == -1 && chcCountry.getItemCount() > 0)
				chcCountry.setSelectedIndex(0);
		} else {
			chcCountry.setSelectedIndex(-1);
			chcSettlBank.setSelectedIndex(-1);
		}
		enableControl(chcCountry, enable);
	}

	/**
	 * Fills the instrument list, the countries for the current major currency and their banks.
	 */
	public static void retrieveProductSettlBank(SBComboBox chcProductType, SBComboBox chcCountry, SBComboBox chcSettlBank,
			FXInitDataModel initDataModel) {
		retrieveProductSettlBank(chcProductType, chcCountry, chcSettlBank, initDataModel,
				initDataModel.getCurrency(FXInitDataModel.MAJOR_CURRENCY), null);
	}

	/**
	 * Fills the instrument list, the countries for the currency and their banks, and the USD
	 * settlement banks when a USD combo is given.
	 */
	public static void retrieveProductSettlBank(SBComboBox chcInstrument, SBComboBox chcCountry, SBComboBox chcSettlBank,
			FXInitDataModel initDataModel, String currency, SBComboBox chcUSDSettlBank) {
		removeItems(chcInstrument);
		chcInstrument.addItem(initDataModel.getProductType());

		Vector countries = initDataModel.getCountry(currency);
		removeItems(chcCountry);
		chcCountry.addItem(countries);

		removeItems(chcSettlBank);
		chcSettlBank.addItem(initDataModel.getBanksForCountry(countries, currency));

		if (chcUSDSettlBank != null) {
			removeItems(chcUSDSettlBank);
			chcUSDSettlBank.addItem(initDataModel.getSettlementBanks(CurrencyPair.BASE.getMnemonic()));
		}
	}

	/**
	 * Shows the trade's instrument, country and settlement bank.
	 */
	public static void refreshProductSettlBank(SBComboBox chcProductType, SBComboBox chcCountry, SBComboBox chcSettlBank,
			Trade trade, FXInitDataModel initDataModel) {
		refreshProductSettlBank(chcProductType, chcCountry, chcSettlBank, trade, initDataModel, false);
	}

	/**
	 * Shows the trade's instrument, country, settlement bank and value date. With selectDefaults
	 * the first entry is chosen for values the trade does not hold yet.
	 */
	public static void refreshSpotLeg(SBComboBox chcInstrument, SBComboBox chcCountry, SBComboBox chcSettlBank,
			SBComboBox chcValueDate, Trade trade, FXInitDataModel initDataModel, boolean selectDefaults) {
		refreshProductSettlBank(chcInstrument, chcCountry, chcSettlBank, trade, initDataModel, selectDefaults);
		if (trade.getValueDate() != null)
			chcValueDate.setSelectedItem(FXUtil.stringFromDate(trade.getValueDate()));
	}

	private static void refreshProductSettlBank(SBComboBox chcInstrument, SBComboBox chcCountry, SBComboBox chcSettlBank,
			Trade trade, FXInitDataModel initDataModel, boolean selectDefaults) {
		// The instrument goes first: selecting it may lock the bank for an airmail product.
		if (trade.getInstrument() != null) {
			String product = initDataModel.getProductDesc(trade.getInstrument());
			if (product != null)
				chcInstrument.setSelectedItem(product);
		} else if (selectDefaults) {
			selectFirst(chcInstrument);
		}

		// The country goes before the bank, because choosing a country refills the bank list.
		String account = trade.getSettlementAccount();
		if (account != null) {
			String country = initDataModel.getCountryForBank(account);
			if (country.length() > 0)
				chcCountry.setSelectedItem(country);
			String bank = initDataModel.getAccountDesc(account);
			if (bank != null)
				chcSettlBank.setSelectedItem(bank);
		} else if (selectDefaults) {
			selectFirst(chcCountry);
			selectFirst(chcSettlBank);
		}
	}

	private static void selectFirst(SBComboBox combo) {
		if (combo.getSelectedIndex() == -1 && combo.getItemCount() > 0)
			combo.setSelectedIndex(0);
	}

	/**
	 * An airmail product is settled through the airmail bank of the client's country, so that bank
	 * is selected and the bank combo locked. Any other product frees a locked bank combo again.
	 */
	public static void setSettlementBankForSelectedProduct(SBComboBox chcProductType, SBComboBox chcSettlBank, SBComboBox chcCountry,
			FXInitDataModel initDataModel) {
		if (isAirmailSelected(chcProductType, initDataModel)) {
			setAirMailSettlBank(chcProductType, chcSettlBank, chcCountry, initDataModel);
		} else if (chcProductType.isEnabled() && !chcSettlBank.isEnabled()) {
			enableControl(chcSettlBank, true);
			selectFirst(chcSettlBank);
		}
	}

	/**
	 * Refills the banks for the selected country in the current major currency.
	 */
	public static void setSettlementBankForCountry(SBComboBox chcCountry, SBComboBox chcSettlBank, FXInitDataModel initDataModel,
			SBComboBox chcProductType) {
		setSettlementBankForCountry(chcCountry, chcSettlBank, initDataModel,
				initDataModel.getCurrency(FXInitDataModel.MAJOR_CURRENCY), chcProductType);
	}

	/**
	 * Refills the banks for the selected country in the currency; for an airmail instrument the
	 * country's airmail bank is selected again.
	 */
	public static void setSettlementBankForCountry(SBComboBox chcCountry, SBComboBox chcSettlBank, FXInitDataModel initDataModel,
			String currency, SBComboBox chcInstrument) {
		if (chcCountry.getSelectedIndex() == -1)
			return;
		removeItems(chcSettlBank);
		chcSettlBank.addItem(initDataModel.getBanksForCountry(chcCountry.getSelectedItem().toString(), currency));
		if (isAirmailSelected(chcInstrument, initDataModel))
			setAirMailSettlBank(chcInstrument, chcSettlBank, chcCountry, initDataModel, currency);
	}

	/**
	 * For an airmail product selects the airmail bank of the selected country and locks the bank
	 * combo; other products are left alone.
	 */
	public static void setAirMailSettlBank(SBComboBox chcProductType, SBComboBox chcSettlBank, SBComboBox chcCountry,
			FXInitDataModel initDataModel) {
		setAirMailSettlBank(chcProductType, chcSettlBank, chcCountry, initDataModel,
				initDataModel.getCurrency(FXInitDataModel.MAJOR_CURRENCY));
	}

	private static void setAirMailSettlBank(SBComboBox chcProductType, SBComboBox chcSettlBank, SBComboBox chcCountry,
			FXInitDataModel initDataModel, String currency) {
		if (!isAirmailSelected(chcProductType, initDataModel))
			return;
		String country = chcCountry.getSelectedIndex() == -1 ? "" : chcCountry.getSelectedItem().toString();
		String bank = initDataModel.getAirmailBank(country, currency);
		// three spaces means the country has no airmail bank
		if (bank.trim().length() == 0) {
			chcSettlBank.setSelectedIndex(-1);
		} else {
			if (!containsItem(chcSettlBank, bank))
				chcSettlBank.addItem(bank);
			chcSettlBank.setSelectedItem(bank);
		}
		enableControl(chcSettlBank, false);
	}

	private static boolean containsItem(SBComboBox combo, String item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (item.equals(combo.getItemAt(i)))
				return true;
		}
		return false;
	}

	private static boolean isAirmailSelected(SBComboBox chcProductType, FXInitDataModel initDataModel) {
		return chcProductType.getSelectedIndex() != -1
				&& initDataModel.isAirmailProduct(chcProductType.getSelectedItem().toString());
	}

	/**
	 * True when the selected instrument is traveller's cheques and the client buys.
	 */
	public static boolean isInstrumentTCForClientBuy(SBComboBox chcInstrument, FXInitDataModel initDataModel) {
		if (chcInstrument.getSelectedIndex() == -1)
			return false;
		return "TC".equals(initDataModel.getProductCode(chcInstrument.getSelectedItem().toString()))
				&& "B".equals(initDataModel.getBidOffer());
	}

	/**
	 * Traveller's cheques are bought in the major currency of the pair.
	 */
	public static boolean validateInstrumentCurrency(String currency, FXInitDataModel initDataModel) {
		String major = initDataModel.getCurrency(FXInitDataModel.MAJOR_CURRENCY).trim();
		if (currency.trim().equals(major))
			return true;
		MessageBox.error(Session.getMainFrame(), ForexDealMessages.ERR_MESS_TC_AMOUNT_IN_MAJOR + major
				+ ForexDealMessages.ERR_MESS_TC_AMOUNT_IN_MAJOR_1);
		return false;
	}

	/**
	 * The amount must be a whole number of the currency's traveller's cheque denomination; with no
	 * denomination (0) no cheques are issued in that currency.
	 */
	public static boolean isCorrectDenominationForTC(double amount, int denomination) {
		if (denomination > 0
				&& new BigDecimal(Double.toString(amount)).remainder(new BigDecimal(denomination)).signum() == 0)
			return true;
		MessageBox.error(Session.getMainFrame(), ForexDealMessages.ERR_MESS_TC_DENOMINATION_INCORRECT);
		return false;
	}

//amounts and currencies

	public static Currency makeCurrency(String currency, int scale) {
		return new Currency(currency.trim(), "", "", scale);
	}

	/**
	 * Builds the pair with the first currency as the major one.
	 */
	public static CurrencyPair makeCurrencyPair(String majorCurrency, int majorScale, String otherCurrency, int otherScale) {
		return new CurrencyPair(makeCurrency(majorCurrency, majorScale), makeCurrency(otherCurrency, otherScale), true);
	}

	/**
	 * The entered amount; an empty or unreadable amount gives 0.
	 */
	public static double getAmount(VerifyCurrencyField txcAmount) {
		String amount = txcAmount.getText().trim();
		if (amount.length() == 0)
			return 0;
		try {
			return Double.valueOf(amount).doubleValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The amount must be above zero and at least the minimum for the currency.
	 */
	public static boolean validateAmount(VerifyCurrencyField txcAmount, double minAmount) {
		double amount = getAmount(txcAmount);
		if (amount <= 0) {
			txcAmount.requestFocus();
			MessageBox.error(txcAmount, ForexDealMessages.ERR_MESS_NO_AMOUNT);
			return false;
		}
		if (amount < minAmount) {
			txcAmount.requestFocus();
			MessageBox.error(txcAmount, ForexDealMessages.ERR_MESS_AMOUNT_SMALLER_THAN_MIN);
			return false;
		}
		return true;
	}

	/**
	 * Unreadable amounts are left to validateAmount and give false here.
	 */
	public static boolean isAmountGreaterThenAvailable(String amount, double available) {
		try {
			return new BigDecimal(amount.trim()).compareTo(new BigDecimal(Double.toString(available))) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Sets the decimal places of the amount field to those of the selected currency. With reformat
	 * the amount already entered is cut or padded to them, as when the currency changes; without
	 * it only typing is limited, as while the amount is edited.
	 */
	public static void setNoDecimals(boolean reformat, VerifyCurrencyField txcAmount, SBComboBox chcAmount,
			FXInitDataModel initDataModel) {
		if (chcAmount.getSelectedIndex() == -1)
			return;
		int decimals = initDataModel.getNoDecimals(chcAmount.getSelectedItem().toString());
		String amount = txcAmount.getText().trim();
		txcAmount.setDecimalPoints(decimals);
		if (reformat && amount.length() > 0) {
			try {
				txcAmount.setText(new BigDecimal(amount).setScale(decimals, BigDecimal.ROUND_DOWN).toPlainString());
			} catch (NumberFormatException e) {
				txcAmount.setText("");
			}
		}
	}

	/**
	 * Shows the trade's balance; a trade without one clears the amount.
	 */
	public static void setCurrencyAmount(Trade trade, VerifyCurrencyField txcAmount, SBComboBox chcAmount) {
		Money balance = trade.getBalance();
		if (balance == null) {
			txcAmount.setText("");
			return;
		}
		chcAmount.setSelectedItem(balance.getCurrency().getMnemonic());
		txcAmount.setDecimalPoints(balance.getCurrency().getScale());
		txcAmount.setText(balance.getValueString());
	}

	/**
	 * Offers the currency of the available balance and, with legacy, the legacy currency of the
	 * deal; the first is selected.
	 */
	public static void populateChcAmount(FXTradeData tradeData, SBComboBox chcAmount, FXInitDataModel initDataModel, boolean legacy) {
		removeItems(chcAmount);
		String major = tradeData.get(FXTradeDataConstants.MAJORCURRENCY).trim();
		if (major.length() > 0)
			chcAmount.addItem(major);
		if (legacy) {
			String legacyCurrency = tradeData.get(FXTradeDataConstants.LEGACYCURRENCY).trim();
			if (legacyCurrency.length() > 0 && !legacyCurrency.equals(major) && initDataModel.isLegacyCurrency(legacyCurrency))
				chcAmount.addItem(legacyCurrency);
		}
		selectFirst(chcAmount);
	}

	/**
	 * A deal with a USD side and no ZAR side needs a USD/ZAR leg to reach the client's rands.
	 */
	public static boolean isUSDCurrDeal(FXTradeData tradeData) {
		String major = tradeData.get(FXTradeDataConstants.MAJORCURRENCY).trim();
		String other = tradeData.get(FXTradeDataConstants.OTHERCURRENCY).trim();
		return (isUSD(major) || isUSD(other)) && !isZAR(major) && !isZAR(other);
	}

	/**
	 * The cash flow of a deal arises in its other currency; a USD cash flow may be taken in USD or
	 * converted to ZAR on spot.
	 */
	public static boolean isUSDCurrSpot(FXTradeData tradeData) {
		String major = tradeData.get(FXTradeDataConstants.MAJORCURRENCY).trim();
		String other = tradeData.get(FXTradeDataConstants.OTHERCURRENCY).trim();
		return isUSD(other) && !isZAR(major);
	}

	private static boolean isUSD(String currency) {
		return currency.equals(CurrencyPair.BASE.getMnemonic());
	}

	private static boolean isZAR(String currency) {
		return currency.equals(CurrencyPair.LOCAL.getMnemonic());
	}

	/**
	 * The first button converts to ZAR, the second keeps USD; without a USD/ZAR leg no conversion
	 * is offered.
	 */
	public static SpotConversionType getConversionType(boolean usdZarLeg, SBRadioButton chbZAR, SBRadioButton chbUSD) {
		if (!usdZarLeg)
			return SpotConversionType.NOT_OFFERED;
		if (chbZAR.isSelected())
			return SpotConversionType.ZAR;
		return SpotConversionType.USD;
	}

	/**
	 * Selects the button of the transaction's conversion type; ZAR until one is chosen.
	 */
	public static void setConversionType(Transaction transaction, SBRadioButton chbZAR, SBRadioButton chbUSD, String transType) {
		if (SpotConversionType.USD.equals(transaction.getConversionType()))
			chbUSD.setSelected(true);
		else
			chbZAR.setSelected(true);
	}

	/**
	 * A normal delivery is always pre-accepted.
	 */
	public static void setQuoteType(Transaction transaction, QuoteType quoteType, String transType) {
		if (transType.equalsIgnoreCase("Normal Delivery"))
			transaction.setQuoteType(QuoteType.PREACCEPTED);
		else
			transaction.setQuoteType(quoteType);
	}

	public static void setLCFBC(Trade trade, SBCheckBox chbLC, SBCheckBox chbFBC) {
		String lcfbc = trade.getLCFBC();
		if ("L".equals(lcfbc)) {
			chbLC.setSelected(true);
			chbFBC.setSelected(false);
		} else if ("F".equals(lcfbc)) {
			chbFBC.setSelected(true);
			chbLC.setSelected(false);
		} else {
			chbLC.setSelected(false);
			chbFBC.setSelected(false);
		}
	}

	/**
	 * The settlement account of a forward: the first settlement bank of the major currency.
	 */
	public static String getSettlmentAccountForForward(FXInitDataModel initDataModel) {
		Vector banks = initDataModel.getSettlementBanks();
		if (banks.isEmpty())
			return null;
		return initDataModel.getAccountCode(banks.elementAt(0).toString());
	}

//system checks

	/**
	 * Trading is open only while the run date reports "Y"; the flag is read again from the host
	 * each time. "Q" means enquiries only.
	 */
	public static boolean validateSystemAvailable(FXInitDataModel initDataModel) {
		initDataModel.reRetrieveSystemAvailable();
		String available = initDataModel.getSystemAvailable();
		if (available.equals("Y"))
			return true;

		if (available.equals("Q") || !initDataModel.getSystemAvailableErrorIndicator())
			MessageBox.message(Session.getMainFrame(), "Warning", ForexDealMessages.ERR_MESS_TRADING_NOT_AVAILABLE);
		else
			MessageBox.message(Session.getMainFrame(), "Error", ForexDealMessages.ERR_MESS_SYSTEM_NOT_AVAILABLE);
		return false;
	}

	public static boolean validateTradingDesk(FXInitDataModel initDataModel) {
		String desk = initDataModel.getDesk();
		if (desk != null && desk.trim().length() > 0)
			return true;
		MessageBox.error(Session.getMainFrame(), ForexDealMessages.ERR_MESS_NO_TRADING_DESK);
		return false;
	}

	/**
	 * The text may hold only the characters its field's regular expression allows.
	 */
	public static boolean validateTextFieldWithSpecialChar(VerifyTextField field, String label, Component parent) {
		String text = field.getText();
		String regExp = field.getRegExp();
		if (text.trim().length() == 0 || regExp == null || regExp.length() == 0
				|| Validation.matchesRegularExpression(text, regExp) == 0)
			return true;
		field.requestFocus();
		MessageBox.error(parent, "Invalid characters in " + label.trim());
		return false;
	}

//dates (yyyyMMdd)

	public static boolean isValidDate(String date) {
		return date != null && Validation.isValidDate(date.trim()) == 0;
	}

	/**
	 * -1, 0 or 1 as the first date is before, on or after the second; 2 when either is not a date.
	 * Anything after the first eight characters, such as a time, is ignored.
	 */
	public static int compareDates(String date1, String date2) {
		String first = toDate(date1);
		String second = toDate(date2);
		if (!isValidDate(first) || !isValidDate(second))
			return 2;
		return SBUtils.compareDates(first, second);
	}

	private static String toDate(String date) {
		if (date == null)
			return "";
		date = date.trim();
		return date.length() > 8 ? date.substring(0, 8) : date;
	}

	private static boolean isBefore(String date1, String date2) {
		return compareDates(date1, date2) == -1;
	}

	private static boolean isAfter(String date1, String date2) {
		return compareDates(date1, date2) == 1;
	}

	private static boolean isOnOrBefore(String date1, String date2) {
		int compare = compareDates(date1, date2);
		return compare == -1 || compare == 0;
	}

	private static boolean isOnOrAfter(String date1, String date2) {
		int compare = compareDates(date1, date2);
		return compare == 0 || compare == 1;
	}

	/**
	 * The later of the two dates; a missing date gives the other one.
	 */
	public static String getMaxDate(String date1, String date2) {
		if (!isValidDate(toDate(date2)))
			return toDate(date1);
		if (!isValidDate(toDate(date1)))
			return toDate(date2);
		return isBefore(date1, date2) ? toDate(date2) : toDate(date1);
	}

	/**
	 * True when the date lies before the earliest allowed date.
	 */
	public static boolean isDateInPast(String date, String minDate) {
		return isBefore(date, minDate);
	}

	/**
	 * True when the date is one of the cash, tom and spot dates.
	 */
	public static boolean isSpotDate(String date, Vector spotDates) {
		if (date == null || spotDates == null || date.trim().length() == 0)
			return false;
		for (int i = 0; i < spotDates.size(); i++) {
			if (spotDates.elementAt(i) != null && spotDates.elementAt(i).toString().trim().equals(date.trim()))
				return true;
		}
		return false;
	}

	/**
	 * A forward value date lies after the spot date and on or before the one year forward date.
	 */
	public static boolean isForwardDate(String date, String spotDate, String fwdOneYearDate) {
		return isValidDate(date) && isAfter(date, spotDate) && isOnOrBefore(date, fwdOneYearDate);
	}

	/**
	 * An extended value date lies after both the spot date and the original value date, and on or
	 * before the one year forward date.
	 */
	public static boolean isExtensionForwardDate(String date, String spotDate, String fwdOneYearDate, String originalValueDate) {
		return isValidDate(date) && isAfter(date, getMaxDate(spotDate, originalValueDate)) && isOnOrBefore(date, fwdOneYearDate);
	}

	/**
	 * An option date lies on or after the first date it may start from and before the value date.
	 */
	public static boolean isValidOptionDate(String valueDate, String optionDate, String fromDate) {
		return isValidDate(optionDate) && isOnOrAfter(optionDate, fromDate) && isBefore(optionDate, valueDate);
	}

	/**
	 * The option date of a swap's second leg lies on or after the earliest date and the first leg
	 * value date, and before the second leg value date.
	 */
	public static boolean isValidOptionDate(String valueDate, String optionDate, String valueDate2, String minDate) {
		return isValidDate(optionDate) && isOnOrAfter(optionDate, minDate) && isOnOrAfter(optionDate, valueDate)
				&& isBefore(optionDate, valueDate2);
	}

	/**
	 * The first leg of a swap values on or after the earliest date and before the second leg; on
	 * an optional second leg also on or before the option date.
	 */
	public static boolean isValidValueDate(String valueDate, String optionDate, String valueDate2, String minDate, String dealType) {
		if (!isValidDate(valueDate) || !isOnOrAfter(valueDate, minDate) || !isBefore(valueDate, valueDate2))
			return false;
		if (!dealType.equals(FIXED) && isValidDate(optionDate) && !isOnOrBefore(valueDate, optionDate))
			return false;
		return true;
	}

	/**
	 * The second leg of a swap values on or after the earliest date, after the first leg and after
	 * any option date.
	 */
	public static boolean isValidFwdDate(String valueDate, String optionDate, String valueDate2, String minDate) {
		if (!isValidDate(valueDate2) || !isOnOrAfter(valueDate2, minDate) || !isAfter(valueDate2, valueDate))
			return false;
		if (isValidDate(optionDate) && !isAfter(valueDate2, optionDate))
			return false;
		return true;
	}

	/**
	 * Checks that the value date is entered as a date, that a deal type is chosen and that an
	 * optional deal has its option date. Range checks are left to the caller.
	 */
	public static boolean validateForward(VerifyDateField txcValueDate,
			VerifyDateField txcOptionDate, SBComboBox chcDealType, FXInitDataModel initDataModel) {
		if (!validateDateEntered(txcValueDate))
			return false;
		if (!isItemSelected(chcDealType, ForexDealMessages.ERR_MESS_NO_CONTRACT_TYPE))
			return false;
		if (!chcDealType.getSelectedItem().toString().trim().equals(FIXED) && !validateDateEntered(txcOptionDate))
			return false;
		return true;
	}

	private static boolean validateDateEntered(VerifyDateField txcDate) {
		if (txcDate.getText().trim().length() == 0) {
			txcDate.requestFocus();
			MessageBox.error(txcDate, ForexDealMessages.ERR_MESS_NO_DATE);
			return false;
		}
		if (!isValidDate(txcDate.getText())) {
			txcDate.requestFocus();
			MessageBox.error(txcDate, ForexDealMessages.ERR_MESS_INVALID_DATE);
			return false;
		}
		return true;
	}

	/**
	 * The option date follows the deal type: none for Fixed, the earliest date (locked) for Fully
	 * Optional and a date of the user's choice for Partially Optional. Disabling clears it.
	 */
	public static void enableOptionDate(VerifyDateField txcOptionDate, SBComboBox chcDealType,
			FXInitDataModel initDataModel, boolean enable) {
		if (!enable) {
			txcOptionDate.setText("");
			setDateEnabled(txcOptionDate, false);
			return;
		}
		if (chcDealType.getSelectedIndex() == -1)
			return;

		String dealType = chcDealType.getSelectedItem().toString().trim();
		if (dealType.equals(FIXED)) {
			txcOptionDate.setText("");
			setDateEnabled(txcOptionDate, false);
		} else if (dealType.equals(FULLY_OPTIONAL)) {
			txcOptionDate.setText(initDataModel.getOneSpotDate(FXInitDataModel.MIN_DATE));
			setDateEnabled(txcOptionDate, false);
		} else {
			setDateEnabled(txcOptionDate, true);
		}
	}

	private static void setDateEnabled(VerifyDateField txcDate, boolean enable) {
		txcDate.setEnabled(enable);
		txcDate.setBackground(enable ? Color.white : Color.lightGray);
	}

	/**
	 * Shows the trade's option date and enables the field for the selected deal type.
	 */
	public static void setOptionDate(Trade trade, VerifyDateField txcOptionDate,
			SBComboBox chcDealType, FXInitDataModel initDataModel) {
		if (trade.getOptionalDate() == null)
			txcOptionDate.setText("");
		else
			txcOptionDate.setText(FXUtil.stringFromDate(trade.getOptionalDate()));
		enableOptionDate(txcOptionDate, chcDealType, initDataModel, true);
	}

	public static void setValueDate(Trade trade, VerifyDateField txcValueDate) {
		if (trade.getValueDate() == null)
			txcValueDate.setText("");
		else
			txcValueDate.setText(FXUtil.stringFromDate(trade.getValueDate()));
	}

	/**
	 * Selects the trade's value date among the offered dates. A mother contract past its value date
	 * settles on the first offered date.
	 */
	public static void setValueDate(Trade trade, SBComboBox chcValueDate, boolean motherContractPastDue) {
		if (motherContractPastDue) {
			if (chcValueDate.getItemCount() > 0)
				chcValueDate.setSelectedIndex(0);
		} else if (trade.getValueDate() != null) {
			chcValueDate.setSelectedItem(FXUtil.stringFromDate(trade.getValueDate()));
		} else {
			chcValueDate.setSelectedIndex(-1);
		}
	}

	/**
	 * True when the original deal's value date lies before the run date.
	 */
	public static boolean motherContractPastDue(FXTradeData tradeData, FXInitDataModel initDataModel) {
		return isBefore(tradeData.get(FXTradeDataConstants.VALUEDATE), initDataModel.getRunDate());
	}

//exec types and deal types

	public static String getExecTypeAsString(ExecType execType) {
		if (ExecType.SPOT.equals(execType))
			return "SPOT";
		if (ExecType.FORWARD.equals(execType))
			return "FORWARD";
		return "";
	}

	/**
	 * The deal type combo item of a forward modifier.
	 */
	public static String getDealType(ExecTypeModifier execTypeModifier) {
		if (ExecTypeModifier.OPTIONAL.equals(execTypeModifier))
			return FULLY_OPTIONAL;
		if (ExecTypeModifier.PARTIALLY.equals(execTypeModifier))
			return PARTIALLY_OPTIONAL;
		return FIXED;
	}

	/**
	 * The forward modifier of a deal type combo item.
	 */
	public static ExecTypeModifier getForwardExecTypeModifier(String dealType) {
		if (dealType.equals(FULLY_OPTIONAL))
			return ExecTypeModifier.OPTIONAL;
		if (dealType.equals(PARTIALLY_OPTIONAL))
			return ExecTypeModifier.PARTIALLY;
		return ExecTypeModifier.FIXED;
	}

	/**
	 * The spot dates are cash, tom and spot, in that order.
	 */
	public static ExecTypeModifier getSpotExecTypeModifier(String valueDate, Vector spotDates) {
		return getExecTypeModifier(valueDate, spotDates.size() > 0 ? asString(spotDates.elementAt(0)) : "",
				spotDates.size() > 1 ? asString(spotDates.elementAt(1)) : "");
	}

	private static String asString(Object value) {
		return value == null ? "" : value.toString();
	}

	private static ExecTypeModifier getExecTypeModifier(String valueDate, String cashDate, String tomDate) {
		String date = valueDate.trim();
		if (date.length() > 0 && date.equals(cashDate.trim()))
			return ExecTypeModifier.TOD;
		if (date.length() > 0 && date.equals(tomDate.trim()))
			return ExecTypeModifier.TOM;
		return ExecTypeModifier.SPOT;
	}

	/**
	 * A spot leg takes cash, tom or spot from its date; a forward second leg takes the deal type,
	 * and a forward first leg is fixed.
	 */
	public static ExecTypeModifier getExecTypeModifier(int leg, ExecType shortLegExecType, ExecType longLegExecType, String valueDate,
			String valueDate2, String forwardDealType, Vector spotDates) {
		boolean longLeg = (leg == FXSwap.LONG_LEG);
		ExecType execType = longLeg ? longLegExecType : shortLegExecType;
		if (ExecType.SPOT.equals(execType))
			return getSpotExecTypeModifier(longLeg ? valueDate2 : valueDate, spotDates);
		if (longLeg)
			return getForwardExecTypeModifier(forwardDealType);
		return ExecTypeModifier.FIXED;
	}

	/**
	 * Surrender and extension dates 1, 2 and 3 are cash, tom and spot.
	 */
	public static ExecTypeModifier getSurrExExecTypeModifier(String valueDate, FXTradeData tradeData) {
		return getExecTypeModifier(valueDate, tradeData.get(FXTradeDataConstants.SURREXDATE1),
				tradeData.get(FXTradeDataConstants.SURREXDATE2));
	}

	/**
	 * Early delivery dates 1, 2 and 3 are cash, tom and spot.
	 */
	public static ExecTypeModifier getEDExecTypeModifier(String valueDate, FXTradeData tradeData) {
		return getExecTypeModifier(valueDate, tradeData.get(FXTradeDataConstants.EARLYDELDATE1),
				tradeData.get(FXTradeDataConstants.EARLYDELDATE2));
	}

	/**
	 * Normal delivery dates 1, 2 and 3 are cash, tom and spot.
	 */
	public static ExecTypeModifier getNDExecTypeModifier(String valueDate, FXTradeData tradeData) {
		return getExecTypeModifier(valueDate, tradeData.get(FXTradeDataConstants.NORMALDELDATE1),
				tradeData.get(FXTradeDataConstants.NORMALDELDATE2));
	}

//rates

	/**
	 * The rate of a spot or forward leg: on a two-way deal the bid (short) or offer (long) side of
	 * the spread, otherwise the exchange rate.
	 */
	public static String getSpotFwdRate(int leg, Trade trade) {
		ExchangeRate rate = getLegRate(leg, trade);
		return rate == null ? "" : rate.getRateString();
	}

	public static String getTradePoints(int leg, Trade trade) {
		ExchangeRate rate = getLegRate(leg, trade);
		return rate == null ? "" : rate.getPointsString();
	}

	public static String getFwdBaseRate(int leg, Trade trade) {
		ExchangeRate rate = getLegRate(leg, trade);
		return rate == null ? "" : rate.getBaseRateString();
	}

	private static ExchangeRate getLegRate(int leg, Trade trade) {
		if (DealType.TWOWAY.equals(trade.getDealType()) && trade.getSpreadRate() != null) {
			SpreadRate spread = trade.getSpreadRate();
			return leg == LONGLEGRATE ? spread.getOfferRate() : spread.getBidRate();
		}
		return trade.getExchangeRate();
	}

	/**
	 * The swap price: on a two-way swap the bid (short) or offer (long) price, otherwise the price
	 * for the short leg's side.
	 */
	public static String getSwapRate(int leg, DealType dealType, SwapTransaction transaction) {
		if (DealType.TWOWAY.equals(dealType))
			return leg == LONGLEGRATE ? transaction.getSwapOfferPriceString() : transaction.getSwapBidPriceString();
		return transaction.getSwapPriceString();
	}

	/**
	 * The swap points, taken on the same sides as the swap price.
	 */
	public static String getSwapPoints(int leg, DealType dealType, SwapTransaction transaction) {
		boolean offerSide = DealType.TWOWAY.equals(dealType) ? leg == LONGLEGRATE : DealType.BID.equals(dealType);
		ExchangeRate far = getSpreadSide(transaction.getLongLeg(), offerSide);
		ExchangeRate near = getSpreadSide(transaction.getShortLeg(), !offerSide);
		return new BigDecimal(far.getPointsString()).subtract(new BigDecimal(near.getPointsString())).toString();
	}

	/**
	 * The all-in rate of the swap's second leg; both sides on a two-way swap.
	 */
	public static String getSwapAllInRate(SwapTransaction transaction, DealType dealType) {
		return getSwapLegRate(transaction.getLongLeg(), dealType, DealType.BID.equals(dealType));
	}

	/**
	 * The rate of the swap's first leg; both sides on a two-way swap.
	 */
	public static String getSwapBaseRate(SwapTransaction transaction, DealType dealType) {
		return getSwapLegRate(transaction.getShortLeg(), dealType, DealType.OFFER.equals(dealType));
	}

	private static String getSwapLegRate(Trade leg, DealType dealType, boolean offerSide) {
		if (DealType.TWOWAY.equals(dealType))
			return getSpreadSide(leg, false).getRateString() + " / " + getSpreadSide(leg, true).getRateString();
		return getSpreadSide(leg, offerSide).getRateString();
	}

	private static ExchangeRate getSpreadSide(Trade leg, boolean offerSide) {
		return offerSide ? leg.getSpreadRate().getOfferRate() : leg.getSpreadRate().getBidRate();
	}
}
