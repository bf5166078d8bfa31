/*
 * Shows the details of a single delivery: six read-only fields for the delivery and a read-only
 * grid of its trades. The fields and the grid are all bound to the same dataset, tdsData.
 * retrieve() sends the enquiry filter to the mid tier, loads the reply into tdsData and keeps the
 * filter parameters for printing. The Print button briefly sets the six delivery columns'
 * visibility to 1, prints the dataset, and then sets them back to 0. Any other event reaching the
 * inner listener, in practice Back, is passed on to the listeners registered through
 * addActionListener.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;

public class FXEnquiriesDeliveryLowLevelPanel extends SBPanel implements  FXEnquiriesInterface 
{
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	SBGroupBox grbMain = new SBGroupBox();
	SBGroupBox grbDelivery = new SBGroupBox();
	SBGroupBox grbTrades = new SBGroupBox();
	SBLabel lblDeliveryNo = new SBLabel();
	SBLabel lblTradeDate = new SBLabel();
	SBLabel lblDeliveryRate = new SBLabel();
	SBLabel lblAmount = new SBLabel();
	SBLabel lblValueDate = new SBLabel();
	SBLabel lblSettlementBank = new SBLabel();
	SBFieldControl fldDeliveryNo = new SBFieldControl();
	SBFieldControl fldTradeDate = new SBFieldControl();
	SBFieldControl fldDeliveryRate = new SBFieldControl();
	SBFieldControl fldAmount = new SBFieldControl();
	SBFieldControl fldValueDate = new SBFieldControl();
	SBFieldControl fldSettlementBank = new SBFieldControl();
	SBButton btnHelp = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnPrint = new SBButton();
	SBDisplayGrid grcTransactions = new SBDisplayGrid();
	/**
	 * Built by FXEnquiriesFactory in jbInit from the type string passed to the constructor, and
	 * shown at the top of the panel.
	 */
	FXEnquiriesLowLevelTittle bvpPanelTittle;
	/**
	 * Panel type given to the constructor; it picks the title and the Back button's action
	 * command.
	 */
	private String strType;
	private ActionListener alActionListener = null;
	/**
	 * Shared data source for the six fields and the transaction grid, so loading or clearing it
	 * updates all of them together.
	 */
	protected FXEnquiriesDeliveryDetailDataSet 	tdsData			= new FXEnquiriesDeliveryDetailDataSet();
	// Params to be send with queries to user defined conditions from the panels
		protected SBParams params = new SBParams();
		private boolean bChanged = false ;
		/**
		 * Reply from the most recent successful getMidTierData call; it stays null until then.
		 */
		private	SBData result = null;
	
	public FXEnquiriesDeliveryLowLevelPanel(String type) 
	{
		this.strType = type;
		System.out.println("strType = "+strType);
		try 
		{
			jbInit();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		bvpPanelTittle = FXEnquiriesFactory.createLowLevelTittle(strType);
		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				btnHelp_actionPerformed(e);
			}
		});
		
		btnPrint.setText("Print");
		btnPrint.setDefaultCapable(false);
		
		// The exact string "Single Delivery" gives Back the command "SingleDeliveryBackButton";
		// any other type gives "LowLevelBackButton". Listeners can use this command to tell which
		// screen the Back came from.
		if (strType.equals("Single Delivery"))
			btnBack.setActionCommand("SingleDeliveryBackButton");
		else
			btnBack.setActionCommand("LowLevelBackButton");
		
		
		btnBack.setText("Back");
		btnBack.setDefaultCapable(false);
		btnBack.addActionListener(new java.awt.event.ActionListener() 
		{
	      	public void actionPerformed(ActionEvent e) 
	       	{
	       		btnBack_actionPerformed(e);
	         }
	   	});


		setAccess();
		setStatus();
		lblDeliveryNo.setText("Delivery Number");
		lblTradeDate.setText("Trade Date");
		lblDeliveryRate.setText("Delivery Rate");
		lblAmount.setText("Amount");
		lblValueDate.setText("Value Date");
		lblSettlementBank.setText("Settlement Bank");

		grbDelivery.setLayout(xYLayout3);
		grbDelivery.setLabel("Delivery");
		grbTrades.setLabel("Trades");
		
		// Visibility 0 is set on the six delivery columns that the fields above display; the print
		// listener switches them to 1 only for the length of a print.
		tdsData.colDeliveryNumber.setVisible(0);
		tdsData.colDeliveryRate.setVisible(0);
		tdsData.colDeliveryAmount.setVisible(0);
		tdsData.colDeliveryTradeDate.setVisible(0);
		tdsData.colDeliveryValueDate.setVisible(0);
		tdsData.colDeliverySettlementBank.setVisible(0);
		
		fldDeliveryNo.setBackground(Color.lightGray);
		fldDeliveryNo.setRequestFocusEnabled(false);
		fldDeliveryNo.setEditable(false);
		// The column name must match a column in tdsData for the field to show its value.
		fldDeliveryNo.setColumnName("Delivery No");
		fldDeliveryNo.setDataSet(tdsData);
		
   		fldTradeDate.setBackground(Color.lightGray);
		fldTradeDate.setRequestFocusEnabled(false);
		fldTradeDate.setEditable(false);
		fldTradeDate.setColumnName("Delivery Trade Date");
		fldTradeDate.setDataSet(tdsData);
	
   		fldDeliveryRate.setBackground(Color.lightGray);
		fldDeliveryRate.setColumnName("Delivery Rate");
		fldDeliveryRate.setDataSet(tdsData);
		fldDeliveryRate.setRequestFocusEnabled(false);
		fldDeliveryRate.setEditable(false);
		
   		fldAmount.setBackground(Color.lightGray);
		fldAmount.setRequestFocusEnabled(false);
		fldAmount.setEditable(false);
		fldAmount.setColumnName("Delivery Amount");
		fldAmount.setDataSet(tdsData);
		
   		fldValueDate.setBackground(Color.lightGray);
		fldValueDate.setRequestFocusEnabled(false);
		fldValueDate.setEditable(false);
		fldValueDate.setColumnName("Delivery Value Date");
		fldValueDate.setDataSet(tdsData);
		
   		fldSettlementBank.setBackground(Color.lightGray);
		fldSettlementBank.setRequestFocusEnabled(false);
		fldSettlementBank.setEditable(false);
		fldSettlementBank.setColumnName("Settlement Bank");
		fldSettlementBank.setDataSet(tdsData);
			
		// The grid is display-only: no editing, inserting, row resizing or column moving, and a
		// click selects the whole row.
		grcTransactions.setAutoEdit(false);
	    grcTransactions.setAutoInsert(false);
	   	grcTransactions.setDataSet(tdsData);
	    grcTransactions.setGrowEditor(false);
	    grcTransactions.setMoveableColumns(false);
	    grcTransactions.setNavigateOnEnter(false);
	    grcTransactions.setNavigateOnTab(false);
	    grcTransactions.setPostOnEndEdit(false);
	    grcTransactions.setReadOnly(true);
	    grcTransactions.setResizableRows(false);
	    grcTransactions.setRowHeaderVisible(false);
	    grcTransactions.setSelectRow(true);
	    grcTransactions.setShowPopup(false);
	    grcTransactions.addActionListener(new ActionListener() 
	    {
	        public void actionPerformed(ActionEvent e) 
	        {
		        grcTransactions_actionPerformed(e);
		    }
		});
	    grcTransactions.addActionListener(new ActionListener() 
		{
		        public void actionPerformed(ActionEvent e) 
		        {
		        	grcTransactions_actionPerformed(e);
		        }
		});

		// A width or height of -1 in the XYConstraints below lets XYLayout use the component's
		// preferred size. The constraints only take effect because grbDelivery's XYLayout was set
		// before these adds.
		this.setLayout(new BorderLayout());
		
		grbDelivery.add(lblDeliveryNo, new XYConstraints(21, 0, 95, -1));
		grbDelivery.add(lblAmount, new XYConstraints(21, 27, 49, -1));
		grbDelivery.add(fldDeliveryNo, new XYConstraints(123, 0, 130, 20));
		grbDelivery.add(fldAmount, new XYConstraints(123, 27, 130, 20));

		grbDelivery.add(lblTradeDate, new XYConstraints(274, 0, -1, -1));
		grbDelivery.add(lblValueDate, new XYConstraints(274, 27, 63, -1));
		grbDelivery.add(fldTradeDate, new XYConstraints(346, 0, 90, 20));
		grbDelivery.add(fldValueDate, new XYConstraints(346, 27, 90, 20));

		grbDelivery.add(lblDeliveryRate, new XYConstraints(467, 0, 80, -1));
		grbDelivery.add(lblSettlementBank, new XYConstraints(467, 27, 98, -1));
		grbDelivery.add(fldDeliveryRate, new XYConstraints(569, 0, 60, 20));
		grbDelivery.add(fldSettlementBank, new XYConstraints(570, 27, 90, 20));
		// pnlMessage uses FlowLayout, which sizes grbDelivery from this preferred size, so the
		// group box stays 700 by 80 instead of stretching.
		grbDelivery.setPreferredSize(new Dimension(700, 80));
		
		grbTrades.add(grcTransactions);
		// A vertical BoxLayout lets the grid stretch to fill the Trades box.
		grbTrades.setLayout(new BoxLayout(grbTrades, BoxLayout.Y_AXIS));

		JPanel pnlTop = new JPanel();
		pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
		JPanel p = new JPanel();
		// Wrapping the title in a FlowLayout panel keeps it at its preferred size inside the
		// vertical box.
		p.add(bvpPanelTittle);
		pnlTop.add(p);

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		pnlCenter.add(grbMain);
		grbMain.setLayout(new BorderLayout());
		JPanel pnlMessage = new JPanel(new FlowLayout(FlowLayout.LEADING));
		pnlMessage.add(grbDelivery);
		grbMain.add(pnlMessage, BorderLayout.PAGE_START);
		grbMain.add(grbTrades, BorderLayout.CENTER);
		pnlCenter.add(grbMain);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(btnBack);
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnHelp);
		
		this.add(pnlTop, BorderLayout.PAGE_START);
		this.add(pnlCenter, BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.PAGE_END);
		
		// Runs after every component has been added, so the recursion reaches all nested panels
		// and group boxes.
		setAllComponentsToWhiteBg(this);
		
		// Back and Print share this listener class, which tells them apart by action command.
		btnBack.addActionListener(new LowLevelActionListener());
		btnPrint.addActionListener(new LowLevelActionListener());
		 
	}
 
	/**
	 * Walks the tree depth-first: it recurses into each child Container before checking the
	 * child's type. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are given a
	 * white background; labels, fields and buttons keep their own colours.
	 */
	private void setAllComponentsToWhiteBg(Container container) 
	{
		for (Component component : container.getComponents()) 
		{
			   if (component instanceof Container) 
			   {
			      setAllComponentsToWhiteBg((Container) component);
			   }
			   if (component instanceof JPanel 
						|| component instanceof SBGroupBox 
						|| component instanceof SBRadioButton
						|| component instanceof SBCheckBox) 
			   {
				   component.setBackground(Color.WHITE);
			   } 
		}
	}
	
   public synchronized void addActionListener(ActionListener l)
   {
	   	// The multicaster chains listeners, so each registered listener receives every fired
	   	// event.
	   	alActionListener = AWTEventMulticaster.add(alActionListener,l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		alActionListener =  AWTEventMulticaster.remove(alActionListener,l);
	}

	protected void fireActionEvent(ActionEvent e)
	{
 		// With no listeners registered the field is null and the event is dropped.
 		if (alActionListener != null)
 			alActionListener.actionPerformed(e);
	}

	private void setStatus()
	{
	}
	
	private void setAccess()
	{
	}
	
	private void setButton()
	{
   }
   
   public boolean isChanged ()
   {
	   return bChanged ;
   }
	
   public void readFilters() 
	{
	}
   
   public void checkLegacyFields()
   {
   		
   }
   
	private void disableButtons()
	{
	}

	private void enableButtons()
	{
	}

	/**
	 * Does nothing unless the filter is loaded. On a mid-tier error, an empty reply or any
	 * exception, the dataset ends up empty, a message is shown, and the status line is cleared in
	 * the finally block.
	 */
	public void retrieve(FXQueryFilter filter)
	{
		if(filter.isLoaded())
		{
			Session.showStatusMsg ("Enquiry in Progress......");
			// The message ID is set on the filter before it is sent, and selects the
			// delivery-details request on the mid tier.
			filter.setMessageID("O FXEnquiries_getDeliveryDetails");				
			try {
				result = FXQueriesUtils.getMidTierData(filter);
				// The parameters are kept for the print header, since the filter is cleared on the
				// next line.
				params =filter.getParams();
				
				
				filter.clearFilters();
				// Old rows are removed before loading, so no earlier enquiry's data remains
				// whether the load succeeds or fails.
				tdsData.deleteAllRows();
				
				if (!result.hasError()) 
		  		{							
					try {
						tdsData.setSBData(result, true);
						// A reply with no error but no rows is reported as a load error too.
						if( tdsData.getRowCount() <= 0)
				  		{
							disableButtons();
							FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
				  		}
						else
						{
							checkLegacyFields();						
							enableButtons();
							setButton();
						}
					} catch (DataSetException e) {
						e.printStackTrace();
						disableButtons();
						FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
					}						
		  		}
		  		else
		  		{
					disableButtons();
		  			FXQueriesUtils.showMessage(result.getError());
		  		}	
			} catch (Exception e) {
				try {
					// If the exception came from getMidTierData, result still holds the previous
					// reply, but the grid is emptied here.
					tdsData.deleteAllRows();
				} catch (DataSetException ex) {
					ex.printStackTrace();
				}
				disableButtons();
				FXQueriesUtils.showMessage(e.toString());
				return;	
			}finally{
				Session.showStatusMsg ("");
			}
			return;		
		}
	}
	
	/**
	 * Returns the last successful reply, or null before any retrieve has succeeded.
	 */
	public SBData getSBDataResult() {
		return result;
	}
	
	   void btnHelp_actionPerformed(ActionEvent e)
	   {
		   // Opens the detail-display help page for this panel.
		   ForexUtils.getHelp( this,"fits_detail_display.html");
	   }
	   
	   void grcTransactions_actionPerformed(ActionEvent e) 
	   {
	   	
	   }
	   
	   void btnBack_actionPerformed(ActionEvent e) 
	   {
	   	
	   }
	   
	  // Handles Back and Print buttons
	   class LowLevelActionListener implements ActionListener 
	   {
	        public void actionPerformed(ActionEvent e) 
	        {
	        	// Print has no action command set, so Swing reports its text, "Print", as the
	        	// command. Back's commands, for example "LowLevelBackButton", do not match "Print"
	        	// and go to the else branch.
	        	if(e.getActionCommand().equalsIgnoreCase(btnPrint.getActionCommand()))
	        	{	
	        		try {
	        			// The delivery columns are set to visibility 1 so the printer receives
	        			// them along with the trade columns.
	        			tdsData.colDeliveryNumber.setVisible(1);   
		    			tdsData.colDeliveryRate.setVisible(1);
		    			tdsData.colDeliveryAmount.setVisible(1);
		    			tdsData.colDeliveryTradeDate.setVisible(1);
		    			tdsData.colDeliveryValueDate.setVisible(1);
		    			tdsData.colDeliverySettlementBank.setVisible(1);
		    			
	        		} catch (DataSetException ex) {
	        			// The error is shown, but printing still goes ahead.
	        			SBException.showError(ex);
	        		}
	        				// The printer gets the dataset, a report name, the parameters saved by
	        				// the last retrieve, and the session's ORB client.
	        				new FXPrinter(tdsData, "FXEnquiriesLowLevelDeliveryDisplayPanel", params,
							FXSession.getSBOrbClient()).doPrint();
					
					try {
						// The columns go back to visibility 0, as set in jbInit.
						tdsData.colDeliveryNumber.setVisible(0);   
		    			tdsData.colDeliveryRate.setVisible(0);
		    			tdsData.colDeliveryAmount.setVisible(0);
		    			tdsData.colDeliveryTradeDate.setVisible(0);
		    			tdsData.colDeliveryValueDate.setVisible(0);
		    			tdsData.colDeliverySettlementBank.setVisible(0);
	        		} catch (DataSetException ex) {
	        			SBException.showError(ex);
	        		}
	        	}
	        	else
	        		fireActionEvent(e);
	        }
	   }
}
