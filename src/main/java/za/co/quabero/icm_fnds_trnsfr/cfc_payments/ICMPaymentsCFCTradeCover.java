/*
 * Drives an automated application for forex cover from a CFC pay-away screen. applyForCover checks
 * for an existing cover and initialises forex trading once per instance. It then validates the
 * screen, classifies the value date as spot or forward, builds a trade on a new ForexNewDealCtlr
 * and posts a submit event to it. The panels and the trade model report back through this object.
 * initPanel and deInitPanel swap the busy, timeout and final panels in one modal dialog by step
 * number. update relays model notifications to the controller, and actionPerformed copies the
 * final deal number and rate back into the pay-away.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.forex.FXDealManagement.FXFinalView;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXTradeModel.FXTradeModel;
import za.co.quabero.forex.ForexCommonGUI.FXFinalData;
import za.co.quabero.forex.ForexNewDeal.FXCtlrInterface;
import za.co.quabero.forex.ForexNewDeal.FXDealPanelInterface;
import za.co.quabero.forex.ForexNewDeal.FXTxnNewTimeout;
import za.co.quabero.forex.ForexNewDeal.ForexNewDealCtlr;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.ForexNewDeal.SBBusyPanel;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.ForwardTrade;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.SpotTrade;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;

public class ICMPaymentsCFCTradeCover implements Observer, FXDealPanelInterface, ActionListener
{
	/**
	 * initApplyForCover creates the dialog and panels on each application, and they stay null
	 * until then. initPanel, deInitPanel and actionPerformed therefore assume applyForCover has
	 * reached that point.
	 */
	private JDialog fxDialog=null;
	private SBBusyPanel pnlBusy=null;
	private FXTxnNewTimeout pnlTimeout=null;
	private FXFinalView pnlFinal=null;
	private FXCtlrInterface fxCtrlIntrface=null;
	/**
	 * Set once the FX session and init parameters have loaded, so later applications on the same
	 * instance skip reloading.
	 */
	private boolean fxTradingInitialised=false;

	private Frame parentFrame=null;
	private ICMPaymentsCFCCreate cfcCreate=null;
	private ICMPaymentsCFCPayAway payAway=null;

	public ICMPaymentsCFCTradeCover(Frame pFrame, ICMPaymentsCFCCreate pCfcCreate, ICMPaymentsCFCPayAway pPayAway)
	{
		parentFrame=pFrame;
		payAway=pPayAway;
		cfcCreate=pCfcCreate;
	}

	/**
	 * The dialog is modal and ignores the window close button, so only hideDialog or
	 * actionPerformed closes it. It is centred horizontally on the parent and placed 170 pixels
	 * below the parent's vertical centre. For a parent at x 0 with width 1000, the 774-wide dialog
	 * gets x = 500 - 387 = 113.
	 */
	private void initApplyForCover(FXCtlrInterface fxci)
	{
		fxDialog = new JDialog(parentFrame, "Applying for Cover", true);
		fxDialog.setSize(774, 169);
		fxDialog.setResizable(false);
		fxDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		fxDialog.getContentPane().setLayout(new XYLayout());
		fxDialog.setLocation(parentFrame.getX() + (parentFrame.getWidth() / 2) - (fxDialog.getWidth() / 2),parentFrame.getY() + (parentFrame.getHeight() / 2) - (fxDialog.getHeight() / 2) + 170);

		pnlBusy=new SBBusyPanel();
		pnlBusy.addActionListener(this);

		pnlTimeout=new FXTxnNewTimeout(fxci);
		pnlTimeout.addActionListener(this);

		pnlFinal = new FXFinalView(fxci);
        pnlFinal.addActionListener(this);
	}

	/**
	 * Row 0 holds the spot cover in column 4 and the forward cover in column 5, matching where
	 * actionPerformed writes them. Only Cancel on the overwrite prompt stops here; OK or closing
	 * the prompt returns a different option value, so the application carries on.
	 */
	void applyForCover(QuoteType pQuoteType)
	{
		String spotCov, fecCov;
		spotCov = payAway.getColumnData(0, 4);
		fecCov = payAway.getColumnData(0, 5);
		
		if ( ((spotCov != null) && (spotCov.trim().length() > 0)) || 
			 ((fecCov != null) && (fecCov.trim().length() > 0)) )
		{
			// The message names the spot cover when one is present, otherwise the forward cover.
			String msg = 	"The existing cover ( " + 
							(((spotCov != null) && (spotCov.trim().length() > 0)) ? spotCov : fecCov) + " ) is about";
			msg = 			msg + "\n";
			msg = 			msg + "to be owerwritten. Please ensure it gets";
			msg = 			msg + "\n";
			msg = 			msg + "Surrendered or Managed?";

			int ok = JOptionPane.showOptionDialog(parentFrame, 
				msg, "Existing Cover to be Actioned", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE, null, null, null);
			if (ok == JOptionPane.CANCEL_OPTION)
			{
				return;
			}
		}
		
		// A failed initialisation leaves the flag false, so the next call tries again.
		if(!fxTradingInitialised)
		{
			try
			{
				//set the ICM connection used in all the forex beans
				FXSession.setSBOrbClient(
					ClientConnectionFactory.getInstance().getConnection("FOREX"));
	
				//Initialize the FX Trading Variables
				FXInitParams.createRefreshInstance().loadObjects();
				FXInitParams.getInstance().retrieve();
				fxTradingInitialised=true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				MessageBox.error(Session.getMainFrame(),"Unable to initialise FX Trading");
				return;
			}
		}

		// Each return below shows a message before any submit event is posted. The dialog is only
		// built once every check has passed.
		if(cfcCreate.validScreenFields())
		{
			//create the controller
			fxCtrlIntrface = new ForexNewDealCtlr(this);
			//set up the model's initdatamodel object
			fxCtrlIntrface.setInitDataModel(new FXInitDataModel());

			//work out whether spot or forward and also check user is authorised for the transaction...
			String pnlDate=cfcCreate.txfValueDate.getText();
			String dealType=null;

			FXInitDataModel initDataModel = fxCtrlIntrface.getInitDataModel();

			//user authorisation and pair allowing goes here...
			String currency1 = cfcCreate.currencyDetails[cfcCreate.chcCurrency.getSelectedIndex()];
			String currency2 = payAway.txfCurrCode.getText();

			// A null list of spot dates for the pair means trading is not enabled for it.
			Vector spotDates = initDataModel.getSpotDates(currency1, currency2, pnlDate);
			//if spot dates are unavailable then trading is not enabled for these currencies
		    if (spotDates == null)
		    {
				JOptionPane.showOptionDialog(parentFrame,
				"Trading is not enabled for " + currency1 + "/" + currency2,
				"Invalid Currency pair", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE, null, null, null);

		    	return;
		    }

			//is it a spot date?
			if(ForexUtils.isSpotDate(pnlDate, spotDates))
			{
			    if(!UserProfileManager.testAccess("NEWDSPOTSPOT    "))
			    {
					JOptionPane.showOptionDialog(parentFrame,
					"Sorry, you are not authorised to\napply for a Spot cover.",
					"Access Denied", JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE, null, null, null);

			    	return;
			    }

				dealType = "SPOT";
				initDataModel.isPairAllowSpot(currency1,currency2);
			}
			//is it a future date?
			else if((ForexUtils.isForwardDate(pnlDate, fxCtrlIntrface.getInitDataModel().getOneSpotDate(4).toString(), fxCtrlIntrface.getInitDataModel().getFwdOneYearDate())))
			{
			    if(!UserProfileManager.testAccess("NEWDFORWFORW    "))
			    {
					JOptionPane.showOptionDialog(parentFrame,
					"Sorry, you are not authorised to\napply for a Forward cover.",
					"Access Denied", JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE, null, null, null);

			    	return;
			    }
				dealType = "FORWARD";
				initDataModel.isPairAllow(currency1,currency2);
			}

			//if neither of the above is the case then the date extends too far into the future
			if(dealType==null)
			{
				// Reached when the value date is neither a spot date nor inside the forward range,
				// which runs from the spot date at index 4 to the one-year forward date.
				JOptionPane.showOptionDialog(parentFrame,
				"The date extends too far info the\nfuture.",
				"Invalid Value Date", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE, null, null, null);
				return;
			}

			String tradeType="TRADE";

			//set up the model
			//we will pass in one of the following params SPOT, FORWARD
			FXTradeModel fxTMod=new FXTradeModel(dealType, tradeType, false);
			// Registering as an observer sends every model notification through update to the
			// controller.
			fxTMod.addObserver(this);
			fxCtrlIntrface.setModel(fxTMod);

			//at least one of the currencies must be USD or ZAR
			if(!currency1.equals("USD") && !currency1.equals("ZAR") &&
			    !currency2.equals("USD") && !currency2.equals("ZAR"))
			{
				JOptionPane.showOptionDialog(parentFrame,
				"One or both Currencies are invalid.\nPlease ensure they are different and at\nleast one is either USD or ZAR.",
				"Invalid Currency", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE, null, null, null);
			    return;
			}
		
			// The amount is read with row -1 and column 3. A blank or missing amount stops here;
			// otherwise setUpTrade later parses the text with Double.valueOf, which throws on
			// non-numeric input.
			String amount = payAway.getColumnData(-1, 3);
			if (amount == null || amount.trim().length() == 0)
			{
				JOptionPane.showOptionDialog(parentFrame, 
				"Please enter a valid amount via the BOP Screen",
				"Invalid Amount", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE, null, null, null);
				return;
			}
			//work out the deal type (BID/OFFER)
			DealType deal;
			// Examples: USD/ZAR gives OFFER, USD/EUR gives BID, and any pair whose first currency
			// is not USD gives OFFER.
			if(currency1.equals("USD"))
			{
			    if(currency2.equals("ZAR")) deal=DealType.OFFER;
			    else deal=DealType.BID;
			}
			else deal=DealType.OFFER;

			//set up transaction

			String settleAcc = initDataModel.getAccountCode(payAway.getColumnData(0, 17));

			//no account captured: use the first settlement bank of the settlement currency
			if (settleAcc == null) 
			{
				// Examples: EUR against ZAR settles in EUR, ZAR against USD in USD, EUR against
				// USD in EUR, and USD against GBP in GBP. The first settlement bank for that
				// currency is used, so the bank list must not be empty.
				String settleCurrency = null;

				if (currency2.equals("ZAR")) 
				{
					//payment currency
					settleCurrency = currency1;
				} 
				else if (currency2.equals("USD")) 
				{
					if (currency1.equals("ZAR")) 
					{
						settleCurrency = currency2;
					} 
					else 
					{
						//payment currency
						settleCurrency = currency1;
					}
				} 
				else 
				{
					//payment currency
					settleCurrency = currency2;
				}
				settleAcc = initDataModel.getAccountCode(
						initDataModel.getSettlementBanks(settleCurrency).elementAt(0).toString());
			}
			
			String instructions = "AUTOMATED APPLY FOR COVER";
			String prodType = "TELEGRAPHIC TRANSFER";

			initDataModel.getCurrency(8);

			QuoteType quoteType = pQuoteType;

			// currency2 is passed as the amount's currency, so the amount is held in the pay-away
			// currency.
			setUpTrade(	fxCtrlIntrface, dealType, currency2, amount, deal,
						cfcCreate.txcBranch.getText(), cfcCreate.txcAccount.getText(), prodType, pnlDate, settleAcc, instructions, quoteType);

			// The dialog and panels must exist before the submit event is posted, because the
			// deal's progress is shown through them.
			initApplyForCover(fxCtrlIntrface);

			fxCtrlIntrface.restart(1);//jump into submit deal
			fxCtrlIntrface.postEvent(new ActionEvent(this,0,"btnSubmit"));//cause submit button to be pressed
		}
	}

	/**
	 * Fills trade 0 with the currency pair from init-data currency slots 8 and 9, the amount, the
	 * deal type, client details and transaction-wide settings. It then stores a SpotTrade or
	 * ForwardTrade built from that trade. Spot trades use the given settlement account and a
	 * Spot/Next modifier derived from the spot dates. Forward trades use a Fixed modifier and take
	 * their settlement account from the init data.
	 */
	private void setUpTrade(FXCtlrInterface fxci,String pDealType,String othCurr,String Amount,DealType pDT,
							String cltIbt,String cltAcc,String pProdType,String pValDate,String setlmentAcount,String cltRef, QuoteType pQuoteType)
	{
		Trade trde = fxci.getTrade(0);

		FXInitDataModel inDtMdl = fxci.getInitDataModel();
		//set up the transaction specific params
		trde.setCurrencyPair(
			ForexUtils.makeCurrencyPair(inDtMdl.getCurrency(8), inDtMdl.getNoDecimals(inDtMdl.getCurrency(8)),
								inDtMdl.getCurrency(9), inDtMdl.getNoDecimals(inDtMdl.getCurrency(9))));
		trde.setBalance(new Money(Double.valueOf(Amount),
					ForexUtils.makeCurrency(othCurr,inDtMdl.getNoDecimals(othCurr))));

		trde.setDealType(pDT);
		trde.setClientIBT(cltIbt);
		trde.setClientAccount(cltAcc);
		trde.setQuoteType(pQuoteType);
		//set up the global transaction params
		fxci.getTransaction().setOperatorLimit(fxci.getInitDataModel().getOperatorLimit());
		fxci.getTransaction().setDealingDesk(fxci.getInitDataModel().getDesk());
		fxci.getTransaction().setOperatorLimitCurrency("ZAR");
		fxci.getTransaction().setRunDate(FXUtil.dateFromString(fxci.getInitDataModel().getRunDate().trim()));

		//set up spot/future specific params
		if(pDealType.equals("SPOT"))
		{
			trde.setInstrument(inDtMdl.getProductCode(pProdType));
			trde.setValueDate(FXUtil.dateFromString(pValDate));
		    trde.setSettlementAccount(setlmentAcount);
			//for spot we need to set the Spot/Next modifier
			trde.setExecTypeModifier(ForexUtils.getSpotExecTypeModifier(pValDate,inDtMdl.getSpotDates()));
			fxci.setTrade(0,new SpotTrade(trde));
		}
		else
		{
			trde.setValueDate(FXUtil.dateFromString(pValDate));
			trde.setOptionalDate(null);
			trde.setExecTypeModifier(ForexUtils.getForwardExecTypeModifier("Fixed"));
			trde.setSettlementAccount(ForexUtils.getSettlmentAccountForForward(fxci.getInitDataModel()));
			fxci.setTrade(0,new ForwardTrade(trde));
		}
		trde.setClientReference(cltRef);
	}

	public SBPanel getView()
	{
		return cfcCreate;
	}

	/**
	 * Step 1 only relabels the busy panel. Steps 2, 3 and 4 start and show the busy, timeout and
	 * final panels in the shared dialog, and any other step number does nothing.
	 */
	public void initPanel(int step)
	{
		if (step == 1)
		{
			pnlBusy.setLabel("Applying for a cover");
		}
		else if (step == 2)
		{
			pnlBusy.setLabel("Processing in Progress");
			pnlBusy.start();
			showDialog(pnlBusy);
		}
		else if (step == 3)
		{
			pnlTimeout.setAllButtons(true);
	        pnlTimeout.setTwoWay(false);
	        pnlTimeout.start();
	        pnlTimeout.updateTxn();
	        showDialog(pnlTimeout);
		}
		else if (step == 4)
		{
			pnlFinal.start();
	        pnlFinal.updateView();
        	showDialog(pnlFinal);
		}
	}

	/**
	 * Mirrors initPanel: step 1 only relabels, while steps 2 to 4 reset or stop their panel where
	 * needed and hide the dialog.
	 */
	public void deInitPanel(int step)
	{
		if (step == 1)
		{
			pnlBusy.setLabel("Processing in Progress") ;
		}
		else if (step == 2)
		{
			//Handle the discarding of the Busy Panel
	        pnlBusy.reset();
			hideDialog();
		}
		else if (step == 3)
		{
			pnlTimeout.stopTimer();
			pnlTimeout.reset();

			hideDialog();
		}
		else if (step == 4)
		{
			hideDialog();
		}
	}

	/**
	 * Receives button events from all three panels, but only the final view's OK button writes
	 * back. A FORWARD trade's deal number goes into column 5 and the forward field; any other
	 * trade's goes into column 4 and the spot field. The other cover is cleared and disabled, and
	 * the trade rate fills the disabled conversion rate field. Every event then hides the dialog
	 * and is passed on to the controller.
	 */
	public void actionPerformed(ActionEvent ae)
	{
        //Handle the clicking of the final tab Ok button in order to discard the view
        if(ae.getActionCommand().equals("finalViewOKButton"))
        {
            Vector pFDService;
            Vector vec;

            pFDService = pnlFinal.getFinalDetails().getShortLeg();
            vec = pFDService;

            String deal = vec.elementAt(FXFinalData.TRADE_NO).toString();

            if (vec.elementAt(FXFinalData.TRADE_TYPE).equals("FORWARD"))
            {
				payAway.setColumnData(5, deal);
				payAway.setColumnData(4, "");
				payAway.txfForwardCover.setEnabled(true);
				payAway.txfForwardCover.setText(deal);
				payAway.txfForwardCover_focusLost(new FocusEvent(payAway.txfForwardCover, FocusEvent.FOCUS_LOST));

				payAway.txfSpotCover.setEnabled(false);
				payAway.txfSpotCover.setText("");
            }
            else
            {
				payAway.setColumnData(4, deal);
				payAway.setColumnData(5, "");
				payAway.txfSpotCover.setEnabled(true);
				payAway.txfSpotCover.setText(deal);
				payAway.txfSpotCover_focusLost(new FocusEvent(payAway.txfSpotCover, FocusEvent.FOCUS_LOST));

				payAway.txfForwardCover.setEnabled(false);
				payAway.txfForwardCover.setText("");
            }

			payAway.txfConvRate.setEnabled(false);
			payAway.txfConvRate.setText(vec.elementAt(FXFinalData.TRADE_RATE).toString());
        }

		fxDialog.hide();
		fxCtrlIntrface.postEvent(ae);
    }

    /**
     * The busy panel is placed at x -175, y 55 with height 100, and the other panels start at the
     * origin with height 139. Showing a modal dialog blocks the calling thread, so show runs on a
     * new thread when the dialog is not already visible, which lets this method return.
     */
    private void showDialog(JPanel pnl)
    {
        fxDialog.getContentPane().removeAll();
        if(pnl==pnlBusy)
            fxDialog.getContentPane().add(pnl,new XYConstraints(-175, 55, 1500, 100));
        else
            fxDialog.getContentPane().add(pnl,new XYConstraints(0, 0, 1500, 139));
        fxDialog.invalidate();
        if(!fxDialog.isShowing())
        {
        	new Thread()
            {
                public void run()
                {
                    fxDialog.show();
                }
            }.start();
        }
    }

	private void hideDialog()
	{
		fxDialog.hide();
	}

	/**
	 * Forwards the model's notification argument to the controller as an event; the Observable
	 * itself is not used.
	 */
	public void update(Observable arg0, Object arg1)
	{
		fxCtrlIntrface.postEvent(arg1);
	}
}
