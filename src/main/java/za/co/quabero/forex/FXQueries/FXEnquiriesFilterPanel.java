/*
 * Builds the deal enquiry filter screen from sub-panels for bank details, currencies, contract
 * type and trade and value dates, with Clear, Display and Help buttons underneath. All the
 * sub-panels share one FXMainFilter. Construction loads reference data from FXInitDataModel, then
 * fills the combo boxes and sets per-type rules from the type string. On Display, each changed
 * sub-panel writes into the shared filter and the request is checked step by step. Only when every
 * check passes is the event forwarded to listeners added with addActionListener. An item listener
 * on account and contract type enables or disables Display and Clear.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.forex.FXInitParams.FXAccountIBT;
import za.co.quabero.forex.FXInitParams.FXContractType;
import za.co.quabero.forex.FXInitParams.FXCurrencyList;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SbUiUtil;

public class FXEnquiriesFilterPanel extends SBPanel
{

	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	FXEnquiriesFilterTittle bvpFilterTittle;
	FXEnquiriesDatePanel bvpTradeDate;
	FXEnquiriesDatePanel bvpValueDate;
	FXEnquiriesCurrencyPanel bvpCurrency;
	FXEnquiriesContractTypePanel bvpContractType;
	FXEnquiriesBankDetailsPanel bvpBankDetails;
	SBGroupBox grbMain = new SBGroupBox();


	SBButton btnDisplay = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnClear = new SBButton();


	/**
	 * The enquiry type key, such as Today or History. It picks the title, the minimum-filter rule,
	 * whether Clear keeps the trade dates, and whether contract type is always read.
	 */
	private String strType;	
	/**
	 * Head of an AWTEventMulticaster chain; it stays null until the first listener is added.
	 */
	private ActionListener alActionListener = null;


	/**
	 * The single filter handed to every sub-panel in jbInit. readFilters writes into it, and
	 * FilterCounter and CheckBoxState read from it.
	 */
	protected FXMainFilter highLevelFilter = null;

	private FXContractType types = null;
	private FXCurrencyList list = null;
	private FXAccountIBT account = null;
    /**
     * When true, Display is rejected if FilterCounter reports fewer than 3 filters.
     * customizeScreen sets it for History and Unsettled.
     */
    protected boolean bCheckMinFilter = false;

	FXInitDataModel dataModel;

	private Vector contractType = null;
	private Vector currencyList = null;
	private Vector accountIBT = null;
	/**
	 * Run date from the data model; Today screens preset the trade date panel with it.
	 */
	private String runDate = null;

	public FXEnquiriesFilterPanel(FXMainFilter mainFilter, String s)
	{
		strType = s;
		highLevelFilter = mainFilter;
		try {
			// Exceptions from building the screen are printed and shown to the user.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
			// Setup failures end here, including the RuntimeException thrown by initData. The
			// panel is still constructed, holding only what was built before the failure.
			FXQueriesUtils.showMessage("Error occurred while setting up the filter screen");
		}
	}

	private void jbInit() throws Exception
	{

		// Every sub-panel is built on highLevelFilter, so their readFilters calls all update the
		// same object.
		bvpFilterTittle  = FXEnquiriesFactory.createFilterTittle(strType);
		bvpTradeDate	 = FXEnquiriesFactory.createDatePanel("Trade Dates",highLevelFilter);
		bvpValueDate  	 = FXEnquiriesFactory.createDatePanel("Value Dates",highLevelFilter);
		bvpCurrency   	 = FXEnquiriesFactory.createCurrencyPanel(highLevelFilter);
		bvpContractType  = FXEnquiriesFactory.createContractTypePanel(highLevelFilter);
		bvpBankDetails   = FXEnquiriesFactory.createBankDetailsPanel(highLevelFilter);
 
		grbMain.setLayout(xYLayout2);

		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});


		grbMain.add(bvpBankDetails, new XYConstraints(6, 6, 383, 159));
		grbMain.add(bvpCurrency, new XYConstraints(15, 203, 367, 159));
		grbMain.add(bvpValueDate, new XYConstraints(400, 224, 332, 155));
		grbMain.add(bvpTradeDate, new XYConstraints(400, 79, 333, 155));
		grbMain.add(bvpContractType, new XYConstraints(398, 27, -1, 51));


		// Display and Clear start disabled; FXEnquiriesItemListener or setDisplayButtonEnabled
		// turns them on later.
		btnDisplay.setEnabled(false);
		btnDisplay.setActionCommand("FilterPanelDisplayButton");
		btnDisplay.setLabel("Display");
		btnDisplay.setDefaultCapable(false);
		btnHelp.setLabel("Help");
		btnClear.setEnabled(false);
		btnClear.setActionCommand("FilterPanelClearButton");
		btnClear.setLabel("Clear");
		btnClear.setDefaultCapable(false);
		this.setLayout(new BorderLayout());

        JPanel dynPanel = new JPanel();
        dynPanel.setLayout(new BoxLayout(dynPanel,BoxLayout.Y_AXIS));        
                

        //Title panel
        JPanel toprow = new JPanel();
        toprow.add(bvpFilterTittle); 
       
        //Filter group panel
        JPanel firstRow = new JPanel();
        firstRow.setLayout(new FlowLayout(FlowLayout.CENTER));
        
        firstRow.add(grbMain); 
           
        dynPanel.add(toprow);
        dynPanel.add(firstRow);
        
        JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
        
		//Button Panel
		JPanel bottomCenterPanel = new JPanel();
		bottomCenterPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		bottomCenterPanel.add(btnClear);
		bottomCenterPanel.add(btnDisplay);
		bottomCenterPanel.add(btnHelp);
        
        this.add(dynPanel, BorderLayout.PAGE_START);      
		this.add(rootPanel , BorderLayout.CENTER);
        this.add(bottomCenterPanel, BorderLayout.PAGE_END);
        
        SbUiUtil.setAllComponentsToWhiteBg(this);
        
		// One listener class serves both buttons and tells them apart by the action commands set
		// above.
		btnDisplay.addActionListener(new FXEnquiriesFilterActionListener());
		btnClear.addActionListener(new FXEnquiriesFilterActionListener());


		// initData must come first because customizeScreen reads runDate and the lists it fills.
		// If initData fails it throws, so customizeScreen is not reached.
		initData();
		customizeScreen();

	}

	public synchronized void addActionListener(ActionListener l)
	{
   		// AWTEventMulticaster.add returns the other argument when one is null, so the first
   		// listener needs no special case.
   		alActionListener = AWTEventMulticaster.add(alActionListener, l);
	}
	public synchronized void removeActionListener(ActionListener l)
	{
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	protected void fireActionEvent(ActionEvent evt)
	{
		if( alActionListener != null )
		{
			alActionListener.actionPerformed(evt);
		}
	}

	private void customizeScreen()
	{
		// Types other than Today, History, Unsettled and Single Deal leave bCheckMinFilter at its
		// initial false.
		if(strType.equals(FXEnquiriesFactory.TODAY))
		{
			// The Today trade date range is preset to the run date, and Clear later leaves these
			// trade date fields untouched.
			bvpTradeDate.setCurrentDate(runDate);
			bCheckMinFilter = false;

		}
		else if (strType.equals(FXEnquiriesFactory.HISTORY) || strType.equals(FXEnquiriesFactory.UNSETTLED))
		{
			bCheckMinFilter = true;
		}
		else if (strType.equals(FXEnquiriesFactory.SINGLE_DEAL))
		{
			bCheckMinFilter = false;
		}


		bvpBankDetails.loadComboBoxes(accountIBT);
		bvpBankDetails.putinALL();
		bvpContractType.loadComboBoxes(contractType);
		bvpCurrency.loadComboBoxes(currencyList);

		// Item listeners are attached only after the combo boxes are filled, so items added while
		// loading never reach FXEnquiriesItemListener.
		bvpBankDetails.addItemListener(new FXEnquiriesItemListener());
		bvpBankDetails.setAccountSelection();
		bvpContractType.addItemListener(new FXEnquiriesItemListener());


	}

	/**
	 * Loads the contract types, currencies, account names and run date from the data model
	 */
	private void initData()
	{


		try
		{
			// One FXInitDataModel per panel is kept in dataModel, which Display later uses for its
			// availability and legacy-currency checks.
			this.dataModel = new FXInitDataModel();
			contractType = dataModel.getDescriptions() ;
			currencyList = dataModel.getCurrencyList(4);
			accountIBT = dataModel.getAccountNames();
			runDate = dataModel.getRunDate();


        }
		catch(Exception e)
		{
			// On failure the message is printed and the error is passed on to the caller.
			System.out.println(e.getMessage());
			throw new RuntimeException(e);
		}

	}

	/**
	 * This method is used to read the changed filters' data
	 * Sets it in the specified MainFilter object
	 */
	private void readFilters()
	{
		// Only sub-panels that report a change copy their values into highLevelFilter; the
		// exception is contract type, which is always read on Today screens.
		if (bvpBankDetails.isChanged())
		{
			System.out.println ("FXEnquiriesFilterPanel readFilters() "+strType);
			bvpBankDetails.readFilters();
		}

		if( bvpContractType.isChanged() || strType.equals(FXEnquiriesFactory.TODAY))
		{
			bvpContractType.readFilters();
		}
		if( bvpCurrency.isChanged()  )
		{
			bvpCurrency.readFilters();
		}
		if( bvpTradeDate.isChanged()  )
		{
			bvpTradeDate.readFilters();

		}
		if( bvpValueDate.isChanged()  )
		{
			bvpValueDate.readFilters();
		}




	}
	void btnHelp_actionPerformed(ActionEvent e)
	{
		ForexUtils.getHelp(this,"fits_filter.html");
	}

	class FXEnquiriesFilterActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Clear blanks the account, IBT, currencies and dates and puts the contract type back
			// on its first entry. It then disables both buttons until a new selection is made.
			if(ae.getActionCommand().equals("FilterPanelClearButton"))
			{
				bvpBankDetails.chcAccount.setSelectedIndex(-1);
				bvpBankDetails.txfIBT.setText("");
				bvpContractType.chcContType.setSelectedItem("");
				bvpCurrency.chcCurrencyList1.setSelectedItem(" ");
				bvpCurrency.chcCurrencyList2.setSelectedItem(" ");
				bvpCurrency.resetCombinationGroup(false);
				// On Today the trade date range holds the preset run date, so it is kept.
				if (!strType.equals(FXEnquiriesFactory.TODAY))
				{
					bvpTradeDate.vfldFromDate.setText("");
					bvpTradeDate.vfldToDate.setText("");
				}
				bvpValueDate.vfldFromDate.setText("");
				bvpValueDate.vfldToDate.setText("");
				bvpContractType.chcContType.setSelectedIndex(0);
				btnDisplay.setEnabled(false);
				btnClear.setEnabled(false);
			}
			else
			{
				// When the system is reported unavailable, the event is dropped before anything is
				// read or checked.
				if (!FXQueriesUtils.checkSystemAvailable(dataModel))
				{
					return;
				}
				// Filters are read before the checks below, so a rejected request still leaves
				// highLevelFilter holding the entered values.
				readFilters();
                // Each legacy-currency check moves focus to the offending combo box and shows the
                // message, then stops without firing.
                if(dataModel.isLegacyCurrency((String)bvpCurrency.chcCurrencyList1.getSelectedItem()))
			    {
				    bvpCurrency.chcCurrencyList1.requestFocus();
				    FXQueriesUtils.showMessage("Queries for legacy currencies are not available. Please repeat your query using EUR instead.");
				    return;
			    }
			    if(dataModel.isLegacyCurrency((String)bvpCurrency.chcCurrencyList2.getSelectedItem()))
			    {
				    bvpCurrency.chcCurrencyList2.requestFocus();
				    FXQueriesUtils.showMessage("Queries for legacy currencies are not available. Please repeat your query using EUR instead.");
				    return;
			    }

				// For example, with 2 counted filters on a History screen the request stops here.
				if (bCheckMinFilter)
				{
					FilterCounter filter = new FilterCounter(highLevelFilter);
					System.out.println("No. of filters = "+filter.getFilterCounter());
					if(filter.getFilterCounter() < 3)
					{
						FXQueriesUtils.showMessage("At least four filters must be entered");
						return;


					}

				}
				 CheckBoxState checkBox = new CheckBoxState(highLevelFilter);
			    if(!checkBox.isChecked())
			    {

			    }
			    // A pair is rejected only when both entries are chosen and, after trimming, are
			    // equal and not blank. USD and USD is rejected, while two blank entries pass.
			    if((bvpCurrency.chcCurrencyList1.getSelectedIndex()!=-1)&&
				(bvpCurrency.chcCurrencyList2.getSelectedIndex()!=-1)

			    )
			    {
			    if(bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().equals(bvpCurrency.chcCurrencyList2.getSelectedItem().toString().trim())&&bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().length()!=0)
			    {
				     FXQueriesUtils.showMessage("Currencies must differ. Please select a different currency pair.");
				     return;
			    }
			    }


				// Dates are compared as whole numbers through Integer.parseInt, so From 15 and To
				// 12 is rejected. An empty field skips the check, and text that is not a plain
				// integer makes parseInt throw NumberFormatException.
				if((bvpTradeDate.vfldFromDate.getText().length()>0) && (bvpTradeDate.vfldToDate.getText().length()>0))
				{
					if( Integer.parseInt(bvpTradeDate.vfldFromDate.getText()) > Integer.parseInt(bvpTradeDate.vfldToDate.getText()))
					{
						FXQueriesUtils.showMessage("From date must be before To date!!");
						return;
					}
				}
				if((bvpValueDate.vfldFromDate.getText().length()>0) && (bvpValueDate.vfldToDate.getText().length()>0))
				{
					if( Integer.parseInt(bvpValueDate.vfldFromDate.getText()) > Integer.parseInt(bvpValueDate.vfldToDate.getText()))
					{
						bvpValueDate.vfldFromDate.requestFocus();
						FXQueriesUtils.showMessage("From date must be before To date!!");
						return;
					}
				}

				// All checks passed: the original event, with command FilterPanelDisplayButton,
				// goes to the registered listeners.
				fireActionEvent(ae);
			}
		}
	}



	public void setDisplayButtonEnabled(boolean enabled)
	{
		if(btnDisplay.isEnabled() != enabled)
		{
			btnDisplay.setEnabled(enabled);
		}

	}
	class FXEnquiriesItemListener implements java.awt.event.ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Reacts only to the account and contract type combo boxes. An event whose item is the
			// single-space entry is ignored and leaves the buttons as they were.
			if (e.getSource().equals(bvpBankDetails.chcAccount) || e.getSource().equals(bvpContractType.chcContType))
			{

				if ((((String) e.getItem()).equals(" ")))
				{
				}
				else
				{

					// Both buttons are enabled only when an account is selected and neither combo
					// box shows the single-space entry; otherwise both are disabled.
					if(bvpBankDetails.chcAccount.getSelectedIndex() != -1)
					{
						if( (((String) bvpBankDetails.chcAccount.getSelectedItem()).equals(" ")) || 
							(((String) bvpContractType.chcContType.getSelectedItem()).equals(" ")))
						{
							btnDisplay.setEnabled(false);
							btnClear.setEnabled(false);
						}
						else
						{

							btnDisplay.setEnabled(true);
							btnClear.setEnabled(true);
						}
					}
					else
					{

						btnDisplay.setEnabled(false);
						btnClear.setEnabled(false);
					}
				}
			}
		}
	}
}
