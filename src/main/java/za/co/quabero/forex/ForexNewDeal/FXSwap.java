/*
 * Builds and drives an entry panel for a two-leg FX swap, and copies what the user enters into the
 * controller's trades 0 and 1. Leg 1 holds a value date, instrument, country and settlement bank.
 * Leg 2 holds a value date and a deal type. When focus leaves a date field, the date is classed as
 * spot or forward. That class is stored in shortLegExecType or longLegExecType and decides which
 * controls are enabled. Later, updateController reads those two fields to build both trades. The
 * expected order is refreshPanel to load the trades, then validatePanel, then updateController.
 * All controller data comes through ctlr.getInitDataModel().
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

// this controls the layout of this panels.
// this detects when selecting of combo is performed
public class FXSwap extends SBPanel implements FXDealInterface
{

	/**
	 * Source of the trades and of the init data model used by nearly every method. The no-argument
	 * constructor leaves it null, so that constructor only builds the layout.
	 */
	protected FXCtlrInterface ctlr;
	protected String strTransType;
	/**
	 * Passed to ForexUtils.getExecTypeModifier so it knows which leg's modifier to compute;
	 * LONG_LEG is the other value.
	 */
	public static int SHORT_LEG = 1;
	public static int LONG_LEG = 2;
	// assumption it will be spot for short leg
	ExecType shortLegExecType = ExecType.SPOT;
	// assumption it will be forward for long leg
	ExecType longLegExecType = ExecType.FORWARD;

	SBGroupBox grbLeg1 = new SBGroupBox();
	XYLayout xYLLeg1 = new XYLayout();
	SBComboBox chcProductType = new SBComboBox();
	SBLabel lblInstrument = new SBLabel();
	SBLabel lblValueDate = new SBLabel();
	SBComboBox chcSettlBank = new SBComboBox();
	SBLabel lblSettlBank = new SBLabel();
	VerifyDateField txcValueDate = new VerifyDateField();
	SBGroupBox grbLeg2 = new SBGroupBox();
	XYLayout xYLLeg2 = new XYLayout();
	VerifyDateField txcValueDate2 = new VerifyDateField();
	SBLabel lblValueDate2 = new SBLabel();
	VerifyDateField txcOptionDate = new VerifyDateField();
	SBComboBox chcDealType = new SBComboBox();
	SBLabel lblOptionDate = new SBLabel();
	SBLabel lblDealType = new SBLabel();
	/**
	 * Stays false until the first refreshPanel finishes. Until then, enableOptionDate does
	 * nothing.
	 */
	boolean boolInstantiated;
	XYLayout xYLSwap = new XYLayout();
	SBLabel lblCountry = new SBLabel();
	SBComboBox chcCountry = new SBComboBox();

	public FXSwap()
	{
		try
		{
			jbInit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	// this class control the Swap panel. Swap deal consists of 2 legs

	public FXSwap(String strTransType, FXCtlrInterface ctlr)
	{
		this.strTransType = strTransType;
		this.ctlr = ctlr;
		boolInstantiated = false;
		try
		{
			// The combos are filled before jbInit attaches the item listeners, so loading the
			// lists here fires no product or country handlers.
			retrievePanel();
			jbInit();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.setLayout(xYLSwap);
		xYLSwap.setHeight(234);
		xYLSwap.setWidth(347);
		grbLeg1.setLabel("Leg 1");
		xYLLeg1.setHeight(110);
		xYLLeg1.setWidth(326);
		grbLeg1.setLayout(xYLLeg1);
		lblValueDate.setText("Value Date");
		lblInstrument.setText("Instrument");
		lblSettlBank.setText("Settlement Bank");
		lblValueDate2.setText("Value Date");
		chcDealType.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcDealType_itemStateChanged(e);
			}
		});
		txcValueDate.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				txcValueDate_focusLost(e);
			}
		});
		txcValueDate2.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				txcValueDate2_focusLost(e);
			}
		});
		txcOptionDate.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				txcOptionDate_focusLost(e);
			}
		});
		chcProductType.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcProductType_itemStateChanged(e);
			}
		});
		lblCountry.setText("Country of Domicile");
		chcCountry.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcCountry_itemStateChanged(e);
			}
		});
		grbLeg1.add(lblValueDate, new XYConstraints(10, 0, -1, -1));
		grbLeg1.add(lblSettlBank, new XYConstraints(10, 69, -1, -1));
		grbLeg1.add(lblInstrument, new XYConstraints(10, 23, -1, -1));
		grbLeg1.add(txcValueDate, new XYConstraints(130, 0, 120, 20));
		grbLeg1.add(chcProductType, new XYConstraints(130, 23, 165, 20));
		grbLeg1.add(chcSettlBank, new XYConstraints(130, 69, 165, 20));
		grbLeg1.add(lblCountry, new XYConstraints(10, 46, -1, -1));
		grbLeg1.add(chcCountry, new XYConstraints(130, 46, 165, 20));
		grbLeg2.setLabel("Leg2");
		xYLLeg2.setHeight(110);
		xYLLeg2.setWidth(335);
		grbLeg2.setLayout(xYLLeg2);
		lblValueDate.setText("Value Date");
		chcDealType.addItem("Fixed");
		lblOptionDate.setText("Optional Date");
		lblDealType.setText("Deal Type");
		grbLeg2.add(lblDealType, new XYConstraints(10, 23, -1, -1));
		grbLeg2.add(lblValueDate2, new XYConstraints(10, 0, -1, -1));
		grbLeg2.add(txcValueDate2, new XYConstraints(130, 0, 120, 20));
		grbLeg2.add(chcDealType, new XYConstraints(130, 23, 165, 20));
		// Leg 1 sits at y 0 with height 124, and leg 2 starts at y 125, so the two group boxes
		// stack without overlapping.
		this.add(grbLeg1, new XYConstraints(10, 0, 335, 124));
		this.add(grbLeg2, new XYConstraints(10, 125, 335, 104));

	}

	// Function to enable Optional Date depending on Deal Type
	private void enableOptionDate()
	{
		int nDealType;
		// This guard also makes the calls made during the first refreshPanel a no-op, because
		// boolInstantiated is set only at the end of that method.
		if (!boolInstantiated || chcDealType.getSelectedIndex() == -1)
		{// cannot proceed is not instantiated
			return;
		}
		// Maps the selection onto three cases. "Fixed" clears and locks the option date. "Fully
		// Optional" fills it with getOneSpotDate(7) and locks it. Any other item clears it and
		// unlocks it for the user to type.
		if (chcDealType.getSelectedItem().equals("Fixed"))
		{
			nDealType = 0;
		} else
		{
			nDealType = 1;
		}
		if (nDealType == 0)
		{
			txcOptionDate.setText("");
			txcOptionDate.setEnabled(false);
			return;
		}

		if (chcDealType.getSelectedItem().equals("Fully Optional"))
		{
			txcOptionDate.setText(ctlr.getInitDataModel().getOneSpotDate(7));
			txcOptionDate.setEnabled(false);
		} else
		{// partially optional the client need to specify the date
			txcOptionDate.setText("");
			txcOptionDate.setEnabled(true);
		}

	}

	public void refreshDateBank()
	{
		this.txcValueDate.setText("");
		this.txcValueDate2.setText("");
		// A disabled option date may hold the date that was set for "Fully Optional", so it is
		// cleared only when the user could have typed into it.
		if (txcOptionDate.isEnabled())
		{
			this.txcOptionDate.setText("");
		}

		ForexUtils.removeItems(chcCountry);
		ForexUtils.removeItems(chcSettlBank);
		// When the currency pair is allowed, the country and bank lists are rebuilt from
		// getCurrency(8) and both legs are enabled. Otherwise both legs are disabled, and the
		// lists stay empty.
		if (ctlr.getInitDataModel().getPairAllow())
		{
			Vector country = ctlr.getInitDataModel().getCountry(
					ctlr.getInitDataModel().getCurrency(8));
			chcCountry.addItem(country);
			chcSettlBank.addItem(ctlr.getInitDataModel().getBanksForCountry(
					country,
					ctlr.getInitDataModel().getCurrency(8)));
			setControlsEnabled(true);
			this.txcValueDate.setText("");
		} else
		{
			setControlsEnabled(false);
		}
	}

	public void enableDealType(boolean boolEnable, boolean boolSelLastItem)
	{
		// Does nothing when leg 2 is disabled, so the deal type follows the second leg only while
		// that leg is editable.
		if (txcValueDate2.isEnabled())
		{
			// An empty or non-spot second date keeps the deal type usable. It is reset to "Fixed"
			// when nothing is selected or when the caller asks for it. A spot second date always
			// locks the deal type.
			if (txcValueDate2.getText().trim().length() == 0
					|| (!ForexUtils.isSpotDate(txcValueDate2.getText(), ctlr
							.getInitDataModel().getSpotDates())))
			{
				if (chcDealType.getItemCount() > 0)
				{
					if (chcDealType.getSelectedIndex() == -1
							|| boolSelLastItem)
					{
						chcDealType.setSelectedItem("Fixed");
					}
				}
				if (chcDealType.isEnabled() != boolEnable)
				{
					ForexUtils.enableControl(chcDealType, boolEnable);
				}
			}
			else
			{// second leg is spot in this case
				ForexUtils.enableControl(chcDealType, false);
			}
			// Enable/Disable Optional Date
			enableOptionDate();
		}

	}

	public void setControlsEnabled(boolean enable)
	{
		setLeg1Enabled(enable);
		setLeg2Enabled(enable);
	}

	public void setLeg1Enabled(boolean enable)
	{
		setProductTypeEnabled(enable, true);
		setSettBankEnabled(enable, true);
		// Acts only on a real change of state. Disabling also clears the date text, so a date in a
		// disabled field never reaches updateController.
		if (txcValueDate.isEnabled() != enable)
		{
			if (!enable)
			{
				txcValueDate.setText("");
			}
			// Enable main field.
			txcValueDate.setEnabled(enable);
			// Set Background to white/grey depending on boolean enable.
			if (enable)
			{
				txcValueDate.setBackground(Color.white);
			} else
			{
				txcValueDate.setBackground(Color.lightGray);
			}
		}
	}

	public void setProductTypeEnabled(boolean bool, boolean bool1)
	{
		// Bid/offer "T" overrides the arguments. The instrument is always cleared and disabled.
		if (ctlr.getInitDataModel().getBidOffer().equals("T"))
		{
			if (chcProductType.getItemCount() > 0)
				chcProductType.setSelectedIndex(-1);
			ForexUtils.enableControl(chcProductType, false);
		} else if (chcProductType.isEnabled() != bool)
		{
			ForexUtils.enableControl(chcProductType, bool);
			// The second flag picks between selecting the first instrument and clearing the
			// selection. For example, (true, false) enables the combo with nothing selected.
			if (bool1 && (chcProductType.getItemCount() > 0))
				chcProductType.setSelectedIndex(0);
			else
				chcProductType.setSelectedIndex(-1);
			if (bool)
				chcProductType.setBackground(Color.white);
			else
				chcProductType.setBackground(Color.lightGray);
		}
	}

	public void setSettBankEnabled(boolean boolEnable,
			boolean boolSelectFirstFromList)
	{
		// For an airmail instrument, the settlement bank combo ends up disabled, and only the
		// country combo follows boolEnable.
		if (chcProductType.getSelectedIndex() != -1
				&& ctlr.getInitDataModel().isAirmailProduct(chcProductType.getSelectedItem().toString()))
		{
			if(ctlr.getInitDataModel().getBidOffer().equals("O")){
				ForexUtils.enableControl(chcSettlBank, false);
			}else{
				ForexUtils.enableControl(chcSettlBank, true);
			}			
			ForexUtils.enableControl(chcSettlBank, false);			
			ForexUtils.setCountryEnabled(boolEnable, chcCountry, chcSettlBank);
		} else
		{
			// The bank selection is changed only when the enabled state flips. The country and
			// airmail helpers below run on every call in this branch.
			if (chcSettlBank.isEnabled() != boolEnable)
			{
				if (boolSelectFirstFromList && chcSettlBank.getItemCount() > 0)
				{
					chcSettlBank.setSelectedIndex(0);
				}
				if (!boolSelectFirstFromList)
				{
					chcSettlBank.setSelectedIndex(-1);
				}
				ForexUtils.enableControl(chcSettlBank, boolEnable);
				if (boolEnable)
					chcSettlBank.setBackground(Color.white);
				else
					chcSettlBank.setBackground(Color.lightGray);
			}
			ForexUtils.setCountryEnabled(boolEnable, chcCountry, chcSettlBank);
			ForexUtils.setAirMailSettlBank(chcProductType, chcSettlBank,
					chcCountry, ctlr.getInitDataModel());
		}
	}

	public void setLeg2Enabled(boolean boolEnable)
	{
		if (txcValueDate2.isEnabled() != boolEnable)
		{
			if (!boolEnable)
			{
				txcValueDate2.setText("");
			}
			// Enable main field.
			txcValueDate2.setEnabled(boolEnable);
			// Set Background to white/grey depending on boolean enable.
			if (boolEnable)
			{
				txcValueDate2.setBackground(Color.white);
			} else
			{
				txcValueDate2.setBackground(Color.lightGray);
			}
		}
		// boolEnable is passed as the select-last-item flag too, so enabling leg 2 resets the deal
		// type to "Fixed".
		setDealTypeEnabled(boolEnable, boolEnable);
	}

	void setDealTypeEnabled(boolean boolEnabled, boolean boolSelectLastItem)
	{
		// This early return also skips the option-date update, so a call with the current state
		// leaves the option date as it is.
		if (chcDealType.isEnabled() == boolEnabled)
		{
			return;
		}
		// Bid/offer "T" pins the deal type to "Fixed" and disabled, whatever boolEnabled says.
		if (ctlr.getInitDataModel().getBidOffer().equals("T"))
		{
			if (chcDealType.getItemCount() > 0)
				chcDealType.setSelectedItem("Fixed");
			ForexUtils.enableControl(chcDealType, false);
		} else
		{
			if (!boolEnabled)
			{
				// Disabling clears the deal type. The else branch below then clears and locks the
				// option date to match.
				chcDealType.setSelectedIndex(-1);
			} else
			{
				if (chcDealType.getItemCount() > 0 && boolSelectLastItem)
				{
					chcDealType.setSelectedItem("Fixed");
				}
			}
			ForexUtils.enableControl(chcDealType, boolEnabled);
			if (boolEnabled)
			{
				enableOptionDate();
			} else
			// in the case of no deal type, disable optional date
			{
				txcOptionDate.setText("");
				txcOptionDate.setEnabled(false);
			}
		}

	}

	public void updateController()
	{
		// Slot 0 is replaced with a new Trade built from the old one before any field is set.
		// Every change below is made on that new object.
		Trade trdOld = ctlr.getTrade(0);
		Trade trdNew = new Trade(trdOld);
		ctlr.setTrade(0, trdNew);
		
		// The instrument is written only for a spot first leg. With no selection, the first item's
		// product code is used.
		if(this.shortLegExecType.equals(ExecType.SPOT)){
			if (chcProductType.getSelectedIndex() == -1)
				trdNew.setInstrument(ctlr.getInitDataModel().getProductCode(
						chcProductType.getItemAt(0).toString()));
			else
				trdNew.setInstrument(ctlr.getInitDataModel().getProductCode(
						chcProductType.getSelectedItem().toString()));
		}
		
		
		trdNew.setValueDate(FXUtil.dateFromString(txcValueDate.getText().trim()));
		// With no bank selected, which is the case after a forward first leg clears the combo, the
		// forward settlement account is used.
		if (chcSettlBank.getSelectedIndex() == -1)
			trdNew.setSettlementAccount(ForexUtils.getSettlmentAccountForForward(ctlr.getInitDataModel()));
		else
			trdNew.setSettlementAccount(ctlr.getInitDataModel().getAccountCode(
					chcSettlBank.getSelectedItem().toString()));
		
		// The short leg is stored with the opposite side to the copied trade. BID becomes OFFER
		// and OFFER becomes BID. Any other deal type is left as it is.
		if(trdNew.getDealType().equals(DealType.BID)){
			trdNew.setDealType(DealType.OFFER);
		}else if(trdNew.getDealType().equals(DealType.OFFER)){
			trdNew.setDealType(DealType.BID);
		}		
		

		// The long leg is derived from the side-flipped short leg and stored in slot 1. Then its
		// own date, account and optional date are set.
		Trade trdLongLeg = new SwapTransaction().createLongLegFrom(trdNew, null);
		ctlr.setTrade(1, trdLongLeg);		
		trdLongLeg.setValueDate(FXUtil.dateFromString(txcValueDate2.getText().trim()));
		if (this.longLegExecType.equals(ExecType.FORWARD)) {
			
			trdLongLeg.setSettlementAccount(ForexUtils.getSettlmentAccountForForward(ctlr.getInitDataModel()));
			// An optional date is recorded only for a forward long leg, and only when the field is
			// not empty.
			if (txcOptionDate.getText().trim().length() != 0)
				trdLongLeg.setOptionalDate(FXUtil.dateFromString(txcOptionDate.getText().trim()));
		}
		
		trdNew.setExecType(this.shortLegExecType);				
		// With no deal type selected, an empty string is passed, so both modifiers are still
		// computed from the two dates and exec types.
		String strForwardDealType = "";
		if (chcDealType.getSelectedIndex() != -1)
			strForwardDealType = chcDealType.getSelectedItem().toString();
		trdNew.setExecTypeModifier(ForexUtils.getExecTypeModifier(SHORT_LEG, this.shortLegExecType, this.longLegExecType, txcValueDate.getText().trim(), txcValueDate2.getText().trim(),
				strForwardDealType, ctlr.getInitDataModel().getSpotDates()));
		trdLongLeg.setExecType(this.longLegExecType);
		trdLongLeg.setExecTypeModifier(ForexUtils.getExecTypeModifier(LONG_LEG, this.shortLegExecType, this.longLegExecType, txcValueDate.getText().trim(), txcValueDate2.getText().trim(),
				strForwardDealType, ctlr.getInitDataModel().getSpotDates()));

	}

	public void retrievePanel()
	{

		// Fills the instrument, country and settlement bank combos from the init data model. The
		// constructor calls this before the listeners exist.
		ForexUtils
				.retrieveProductSettlBank(chcProductType, chcCountry,
						chcSettlBank, ctlr.getInitDataModel());
	}

	// this does an overall check of data that is retrieved to all fields in
	// panel or the combination thereof
	public boolean validatePanel()
	{
		// The checks run in screen order: leg 1 date, its format, instrument and bank, leg 2 date,
		// its format, then the deal type. The first failure focuses its field and returns false.
		if (this.txcValueDate.getText().trim().length() == 0)
		{// need user input must be valid format
			txcValueDate.requestFocus();
			MessageBox.error(this, "Please Enter Date");
			return false;
		}
		// Validation.isValidDate returns 0 for a well-formed date. Any other value is treated as a
		// format error.
		if (Validation.isValidDate(txcValueDate.getText().trim()) != 0)
		{
			txcValueDate.requestFocus();
			MessageBox.error(this, "Invalid date. Please re-enter");
			return false;
		}
		if (!ForexUtils.validateInstrumentSettlBank(chcProductType,
				chcSettlBank, chcCountry))
		{
			return false;
			// refer to message for error message display and focusing
			// on the relevant field
		}

		if (this.txcValueDate2.getText().trim().length() == 0)
		{// need user input must be valid format
			txcValueDate2.requestFocus();
			MessageBox.error(this, "Please Enter Date");
			return false;
		}
		if (Validation.isValidDate(txcValueDate2.getText().trim()) != 0)
		{
			txcValueDate2.requestFocus();
			MessageBox.error(this, "Invalid date. Please re-enter");
			return false;
		}
		// An empty deal type list fails without a message.
		if (chcDealType.getItemCount() <= 0)
		{// this is unexpected
			return false;
		}
		if (chcDealType.isEnabled())
		{
			if (chcDealType.getSelectedIndex() == -1)
			{
				chcDealType.requestFocus();
				MessageBox.error(this, "Please select contract option");
				return false;
			}
			// Both optional deal types need an option date. For "Fully Optional" the field was
			// filled by enableOptionDate, so this mainly catches an empty "Partially Optional".
			if (chcDealType.getSelectedItem().equals("Fully Optional")
					|| chcDealType.getSelectedItem().equals(
							"Partially Optional"))
			{
				if (txcOptionDate.getText().trim().length() == 0)
				{
					txcOptionDate.requestFocus();
					MessageBox.error(this, "Please Enter Date");
					return false;
				}
			}
		}
		// Each leg date must be spot or lie in the forward window from getOneSpotDate(4) to
		// getFwdOneYearDate. These range checks return false without showing a message of their
		// own.
		if (ForexUtils.isValidDate(txcValueDate.getText()))
		{
			if (!(ForexUtils.isForwardDate(txcValueDate.getText(),
					ctlr.getInitDataModel().getOneSpotDate(4).toString(),
							ctlr.getInitDataModel().getFwdOneYearDate()) || ForexUtils
					.isSpotDate(txcValueDate.getText(), ctlr.getInitDataModel()
							.getSpotDates())))
			{
				return false;
			}
		}
		if (ForexUtils.isValidDate(txcValueDate2.getText()))
		{
			if (!(ForexUtils.isForwardDate(txcValueDate2.getText(),
					ctlr.getInitDataModel().getOneSpotDate(4).toString(),
							ctlr.getInitDataModel().getFwdOneYearDate()) || ForexUtils
					.isSpotDate(txcValueDate2.getText(),
							ctlr.getInitDataModel().getSpotDates())))
			{
				return false;
			}
		}
		// An option date before getOneSpotDate(7) fails. An empty or unparseable option date
		// passes here.
		boolean boolDateExpired = ForexUtils.isValidDate(txcOptionDate
				.getText())
				&& ForexUtils.isDateInPast(txcOptionDate.getText(),
						ctlr.getInitDataModel().getOneSpotDate(7)
								.toString());
		if (boolDateExpired)
		{
			return false;
		} // this is more dependant on string combination
		if (!validateSwapDates())
		{
			return false;
		}

		return true;

	}

	// this depends on first and second leg dates
	private boolean validateSwapDates()
	{
		// With no deal type selected, the swap dates are checked as "Fixed".
		String strDealType = new String();
		if (chcDealType.getSelectedIndex() != -1)
		{
			strDealType = chcDealType.getSelectedItem().toString();
		} else
		{
			strDealType = "Fixed";
		}
		// The checks are nested: value date, then second leg date, then the option date, and the
		// last only when its field is enabled. The field focused on failure is the one the failing
		// check is about.
		if (ForexUtils.isValidValueDate(txcValueDate.getText(), txcOptionDate
				.getText(), txcValueDate2.getText(), ctlr.getInitDataModel()
				.getOneSpotDate(7)
				.toString(), strDealType))
		{
			if (ForexUtils.isValidFwdDate(txcValueDate.getText(),
					txcOptionDate.getText(), txcValueDate2.getText(), ctlr
							.getInitDataModel().getOneSpotDate(7)
							.toString()))
			{
				if (txcOptionDate.isEnabled())
				{
					if (ForexUtils.isValidOptionDate(txcValueDate.getText(),
							txcOptionDate.getText(), txcValueDate2.getText(),
							ctlr.getInitDataModel().getOneSpotDate(7)
									.toString()))
					{
						return true;
					}
					txcOptionDate.requestFocus();
					MessageBox.error(this, "Invalid optional date.");
					return false;
				}// all is ok no optional date
				return true;
			}
			txcValueDate2.requestFocus();
			MessageBox.error(this, "Invalid second leg value date.");
			return false;
		}
		txcValueDate.requestFocus();
		MessageBox.error(this, "Invalid value date.");
		return false;
	}

	public void refreshPanel()
	{
		Trade trdSelected = ctlr.getTrade(0);
		Trade trdLongLeg = ctlr.getTrade(1);
		ForexUtils.refreshProductSettlBank(chcProductType, chcCountry,
				chcSettlBank, trdSelected, ctlr.getInitDataModel());
		// The instrument and bank controls are re-derived from the first leg date only when trade
		// 0 has one.
		if (trdSelected.getValueDate() == null) {
			txcValueDate.setText("");
		} else {
			txcValueDate.setText(FXUtil.stringFromDate(trdSelected
					.getValueDate()));
			this.setProductBank();
		}
		if (trdLongLeg.getValueDate() == null) {
			txcValueDate2.setText("");
		} else {
			txcValueDate2.setText(FXUtil.stringFromDate(trdLongLeg
					.getValueDate()));
			// Only a forward second leg carries a deal type. A trade with no exec type modifier
			// shows "Fixed". Otherwise the deal type is mapped back from the modifier.
			if (ForexUtils.isForwardDate(txcValueDate2.getText(), ctlr
					.getInitDataModel().getOneSpotDate(4).toString(),
							ctlr.getInitDataModel().getFwdOneYearDate())) {
				if (trdLongLeg.getExecTypeModifier() == null) {// there is no
																// deal type
					txcOptionDate.setText("");
					chcDealType.setSelectedItem("Fixed");
					enableOptionDate();
				} else {
					chcDealType.setSelectedItem(ForexUtils
							.getDealType(trdLongLeg.getExecTypeModifier()));
					if (trdLongLeg.getOptionalDate() == null) {
						txcOptionDate.setText("");
						enableOptionDate();
					} else {
						// An optional date stored on the trade is shown only when the deal type is
						// not "Fixed".
						if (chcDealType.getSelectedItem().toString().equals(
								"Fixed")) {
							txcOptionDate.setText("");
						} else {
							txcOptionDate.setText(FXUtil
									.stringFromDate(trdLongLeg
											.getOptionalDate()));
						}
					}
				}
			} else {
				// A second leg date outside the forward window means no deal type, so the deal
				// type is cleared and the option date is cleared and locked.
				chcDealType.setSelectedIndex(-1);
				txcOptionDate.setText("");
				txcOptionDate.setEnabled(false);
			}
		}
		// On the first refresh, every control is disabled after the fields are loaded, and
		// boolInstantiated is set to true. Later refreshes keep whatever enablement the date
		// handlers gave.
		if (!boolInstantiated)
		{// must be set to false initially
			setControlsEnabled(false);
			boolInstantiated = true;
		}

	}

	// ************************** Event ***********************
	void chcDealType_itemStateChanged(ItemEvent e)
	{
		enableOptionDate();
	}

	private boolean setProductBank()
	{
		// A spot first leg enables the instrument, unless bid/offer is "T", and selects the first
		// bank. A forward first leg disables and clears both. Any other date returns false and
		// leaves shortLegExecType unchanged.
		if (ForexUtils.isSpotDate(txcValueDate.getText(), ctlr
				.getInitDataModel().getSpotDates()))
		{
			this.shortLegExecType = ExecType.SPOT;
			if(ctlr.getInitDataModel().getBidOffer().equals("T"))
			{
				this.setProductTypeEnabled(false, true);
			}else
			{
				this.setProductTypeEnabled(true, false);
			}			
			this.setSettBankEnabled(true, true);
			return true;
		} else if (ForexUtils.isForwardDate(txcValueDate.getText(), ctlr
				.getInitDataModel().getOneSpotDate(4).toString(), ctlr
				.getInitDataModel().getFwdOneYearDate()))
		{
			this.shortLegExecType = ExecType.FORWARD;
			this.setProductTypeEnabled(false, true);
			this.setSettBankEnabled(false, false);
			return true;
		} else
		{
			return false;
		}
	}

	private boolean setDealType()
	{
		// A spot second leg locks the deal type. A forward second leg enables it and resets it to
		// "Fixed", but setDealTypeEnabled does this only if the enabled state actually changes.
		if (ForexUtils.isSpotDate(txcValueDate2.getText(), ctlr
				.getInitDataModel().getSpotDates()))
		{
			this.longLegExecType = ExecType.SPOT;
			this.setDealTypeEnabled(false, true);			
			return true;
		} else if (ForexUtils.isForwardDate(txcValueDate2.getText(), ctlr
				.getInitDataModel().getOneSpotDate(4).toString(), ctlr
				.getInitDataModel().getFwdOneYearDate()))
		{
			this.longLegExecType = ExecType.FORWARD;
			this.setDealTypeEnabled(true, true);
			return true;
		} else
		{
			return false;
		}
	}

	void txcValueDate_focusLost(FocusEvent e)
	{
		// A temporary focus loss, such as switching to another window, is ignored so that no error
		// box appears in the middle of a switch.
		if (e.isTemporary())
		{
			return;
		}
		// An unparseable date is left for validatePanel. Only a parseable date that is neither
		// spot nor in the forward window pulls focus back with a message.
		if (!ForexUtils.isValidDate(txcValueDate.getText()))
		{// not responsible for invalid
		} else if (!(ForexUtils.isForwardDate(txcValueDate.getText(), ctlr
				.getInitDataModel().getOneSpotDate(4).toString(), ctlr
				.getInitDataModel().getFwdOneYearDate()) || ForexUtils
				.isSpotDate(txcValueDate.getText(), ctlr.getInitDataModel()
						.getSpotDates())))
		{
			ForexUtils.focusBack(txcValueDate, "Invalid value date.");
		} else if (!setProductBank())
		{
			ForexUtils.focusBack(txcValueDate, "Invalid value date.");
		}
	}

	void txcValueDate2_focusLost(FocusEvent e)
	{
		if (e.isTemporary())
		{
			return;
		}
		// This follows the same rules as the leg 1 handler, but setDealType records the long leg
		// exec type.
		if (!ForexUtils.isValidDate(txcValueDate2.getText()))
		{// not responsible
		} else if (!(ForexUtils.isForwardDate(txcValueDate2.getText(), ctlr
				.getInitDataModel().getOneSpotDate(4).toString(), ctlr
				.getInitDataModel().getFwdOneYearDate()) || ForexUtils
				.isSpotDate(txcValueDate2.getText(), ctlr.getInitDataModel()
						.getSpotDates())))
		{
			ForexUtils.focusBack(txcValueDate2,
					"Invalid second leg value date.");
		} else if (!setDealType())
		{
			ForexUtils.focusBack(txcValueDate2,
					"Invalid second leg value date.");
		}
	}

	void txcOptionDate_focusLost(FocusEvent e)
	{
		if (e.isTemporary())
		{
			return;
		}
		// Only a parseable option date is checked here, and it must not be before
		// getOneSpotDate(7).
		if (!ForexUtils.isValidDate(txcOptionDate.getText()))
		{
			// not responsible for invalid date
		} else
		{// check whether the option date is not in past
			if (ForexUtils.isDateInPast(txcOptionDate.getText(), ctlr
					.getInitDataModel().getOneSpotDate(7).toString()))
			{
				ForexUtils.focusBack(txcOptionDate,
						"Invalid optional date.");
			}
		}

	}
	
	public void enableInstrument(boolean bool){	
		// A forward first leg date forces the instrument off, whatever the caller passes.
		if (txcValueDate.getText().trim().length() > 0
				&& (ForexUtils.isForwardDate(txcValueDate.getText(), ctlr
						.getInitDataModel().getOneSpotDate(4).toString(), ctlr
						.getInitDataModel().getFwdOneYearDate())))
		{
			bool = false;
		}
		ForexUtils.enableInstrument(bool, chcProductType);
	}
	
	// ensures that settlement bank disabling is also being considered
	public void enableSettlBank(boolean bool){
		// Acts only when the first leg date is spot or the instrument is enabled. Bid/offer "O"
		// derives the bank from the selected product, and any other bid/offer value toggles the
		// bank combo to bool.
		if ((txcValueDate.getText().trim().length() > 0 && (ForexUtils
				.isSpotDate(txcValueDate.getText(), ctlr.getInitDataModel()
						.getSpotDates())))
				|| chcProductType.isEnabled())
		{
			if(ctlr.getInitDataModel().getBidOffer().equals("O")){
				ForexUtils.setSettlementBankForSelectedProduct(chcProductType, chcSettlBank,
						chcCountry, ctlr.getInitDataModel());
			}else
			{
				if(chcSettlBank.isEnabled() != bool)
				{
					ForexUtils.enableControl(chcSettlBank, bool);
				}				
			}
		}
	}
	
	public boolean isInstrumentTCForClientBuy(){
		return ForexUtils.isInstrumentTCForClientBuy(chcProductType, ctlr.getInitDataModel());
	}

	void chcProductType_itemStateChanged(ItemEvent e)
	{
		// Each instrument change re-derives the settlement bank and country from the new
		// selection.
		ForexUtils.setSettlementBankForSelectedProduct(chcProductType,
				chcSettlBank, chcCountry, ctlr.getInitDataModel());

	}

	void chcCountry_itemStateChanged(ItemEvent e)
	{
		// Each country change reloads the settlement banks for that country, and the current
		// instrument is also passed to the helper.
		ForexUtils.setSettlementBankForCountry(chcCountry, chcSettlBank, ctlr
				.getInitDataModel(), this.chcProductType);

	}
}
