/*
 * Builds a card-layout panel for mark-to-market FX enquiries. jbInit creates the filters, asks the
 * factory for each filter and display screen, adds every screen as a named card and then shows a
 * start card chosen from the type string. Every screen sends its button presses to the inner
 * listener, which switches cards by action command. The listener records which button opened the
 * high-level and low-level screens, so their back buttons return to the right screen and re-enable
 * the right button. The market display at index 3 of the view array is refreshed from the
 * high-level filter before it is shown.
 */
package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMarkToMarketFilter;

public class FXEnquiriesMarkToMarketManagerPanel extends FXEnquiriesManagerPanel {

	//ui
	private FXEnquiriesMarketHighLevelPanel bvpHighMarketLevelDisplay;
	private FXEnquiriesMarketDealFilterPanel bvpMarketDealFilterPanel;

	

	public FXEnquiriesMarkToMarketManagerPanel(String strType) {
		super(strType);
	}
	
	//ui
	protected void jbInit() throws Exception{
	// The four slots are 0 high-level, 1 deal detail, 2 hierarchy and 3 market high-level. The
	// market show methods read index 3 directly, so the order matters.
	fxeiViewHolder = new FXEnquiriesInterface[4];
		
		xYLayout2.setHeight(474);
		xYLayout2.setWidth(784);
		bvpManagerPanel.setLayout(crdlManager);
		bvpBlankScreen.setLayout(xYLayout2);
		this.setLayout(crdlManager);
		// This call replaces the card layout set on the line above. Only bvpManagerPanel keeps
		// crdlManager, and this panel holds it as its single child.
		this.setLayout(new BorderLayout());
	
		// Only componentShown and ancestorRemoved are forwarded to the handlers this class
		// inherits. The other ancestor events are ignored.
		this.addComponentListener(new ComponentAdapter(){
			public void componentShown(ComponentEvent e){
				this_componentShown(e);
			}		
		});
		this.addAncestorListener(new AncestorListener(){
			public void ancestorAdded(AncestorEvent e){
			}
			public void ancestorMoved(AncestorEvent e){
			}
			public void ancestorRemoved(AncestorEvent e){
				this_ancestorRemoved(e);
			}
		});
		
		
	this.add(bvpManagerPanel);
		
		highLevelFilter = new FXMarkToMarketFilter(strType,"High");
		lowLevelFilter = new FXMarkToMarketFilter(strType,"Low");
		// The hierarchy filter is a separate object from lowLevelFilter, although both are built
		// with "Low". It is shared by the hierarchy view and the market view.
		hierarchyFilter = new FXMarkToMarketFilter(strType,"Low");
		
		// Each filter panel receives the same highLevelFilter instance, so what is chosen there is
		// what the high-level and market displays later retrieve with.
		bvpFilterPanel = FXEnquiriesFactory.createFilterPanel(highLevelFilter, strType);
		bvpSingleDealFilterPanel = FXEnquiriesFactory.createSingleDealFilterPanel(highLevelFilter);
		bvpMarketDealFilterPanel = FXEnquiriesFactory.createMarketFilterPanel(strType, highLevelFilter);
		bvpHighLevelDisplay = FXEnquiriesFactory.createHighLevelPanel(lowLevelFilter, highLevelFilter, strType);
		fxeiViewHolder[0] = bvpHighLevelDisplay;
		bvpDealDetail = FXEnquiriesFactory.createLowLevelDealPanel(strType);
		fxeiViewHolder[1] = bvpDealDetail;
		bvpHierarchyDisplay = FXEnquiriesFactory.createHierarchyPanel(hierarchyFilter,highLevelFilter,strType);
		fxeiViewHolder[2] = bvpHierarchyDisplay;
		bvpHighMarketLevelDisplay = FXEnquiriesFactory.createMarketHighLevelPanel(hierarchyFilter, highLevelFilter, strType);
		fxeiViewHolder[3] = bvpHighMarketLevelDisplay;
		
		// Each screen gets its own listener instance. The listener keeps no state of its own and
		// reads and writes the caller fields of this panel.
		bvpMarketDealFilterPanel.addActionListener(new FXEnquiriesParentActionListener());
		bvpDealDetail.addActionListener(new FXEnquiriesParentActionListener());
		bvpFilterPanel.addActionListener(new FXEnquiriesParentActionListener());
		bvpHighLevelDisplay.addActionListener(new FXEnquiriesParentActionListener());
		bvpHierarchyDisplay.addActionListener(new FXEnquiriesParentActionListener());
		bvpSingleDealFilterPanel.addActionListener(new FXEnquiriesParentActionListener());
		bvpHighMarketLevelDisplay.addActionListener(new FXEnquiriesParentActionListener());
		
		
		// These card names must match the strings passed to crdlManager.show. Renaming one without
		// the other leaves that show call with no card to find.
		bvpManagerPanel.add(bvpBlankScreen,"bvpBlankScreen");
		bvpManagerPanel.add(bvpFilterPanel,"bvpFilterPanel");
		bvpManagerPanel.add(bvpMarketDealFilterPanel,"bvpMarketDealFilterPanel");
		bvpManagerPanel.add(bvpDealDetail,"bvpDealDetail");
		bvpManagerPanel.add(bvpHighLevelDisplay,"bvpHighLevelDisplay");
		bvpManagerPanel.add(bvpHierarchyDisplay,"bvpHierarchyDisplay");
		bvpManagerPanel.add(bvpSingleDealFilterPanel,"bvpSingleDealFilterPanel");
		bvpManagerPanel.add(bvpHighMarketLevelDisplay,"bvpHighMarketLevelDisplay");
		// This runs only after all cards are added, because the start card must already be
		// registered.
		showScreen();
	}
	
	//ui
	protected void showScreen(){
		// The match ignores case, so "market" also opens the market filter card. Any other value
		// opens the general filter screen.
		if (strType.equalsIgnoreCase("Single Deal")){
			showSingleDealFilterScreen();
		}
		else if (strType.equalsIgnoreCase("Market")){
			showMarketDealFilterScreen();
		}
		else{
			showFilterScreen();
		}
	}
	
	protected void showMarketDealFilterScreen(){
		crdlManager.show(bvpManagerPanel,"bvpMarketDealFilterPanel");
	}
	
	protected void showMarketHighLevelScreen(){
		System.out.println("I am about to display screen for Market ");
			// The view retrieves with the current filter before its card is shown, so it displays
			// fresh results.
			fxeiViewHolder[3].retrieve(highLevelFilter);
			crdlManager.show(bvpManagerPanel, "bvpHighMarketLevelDisplay");
	}
	
	protected void showMarketFilterScreen(){
		System.out.println("I am about to display screen for Market ");
			// Going back also re-retrieves view 3 before the market filter card returns to the
			// front.
			fxeiViewHolder[3].retrieve(highLevelFilter);
			crdlManager.show(bvpManagerPanel, "bvpMarketDealFilterPanel");
	}
	
	class FXEnquiriesParentActionListener implements ActionListener {

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent evt) {
			// Commands are compared with case-sensitive equals. A command that matches no branch
			// does nothing.
			if (evt.getActionCommand().equals("MarketDisplayButton")){
				showMarketHighLevelScreen();
			}
			else if (evt.getActionCommand().equals("MarketDisplayBackButton")){
				showMarketFilterScreen();
			}
			else if (evt.getActionCommand().equals("FilterPanelDisplayButton")){
				// The display button stays disabled while its result screen is open.
				// HighLevelBackButton enables it again.
				bvpFilterPanel.setDisplayButtonEnabled(false);
				strHighLevelCaller = evt.getActionCommand();
				showHighLevelScreen();
			}
			else if (evt.getActionCommand().equals("HighLevelDetailsButton")){
				bvpHighLevelDisplay.setDetailButtonEnabled(false);
				strLowLevelCaller = evt.getActionCommand();
				showLowLevelScreen();
			}
			else if (evt.getActionCommand().equals("HighLevelHierarchyButton")){
				bvpHighLevelDisplay.setHierarchyButtonEnabled(false);
				showHierarchyScreen();
			}
			else if (evt.getActionCommand().equals("HierarchyDetailsButton")){
				bvpHierarchyDisplay.setDetailButtonEnabled(false);
				strLowLevelCaller = evt.getActionCommand();
				showLowLevelScreen();
			}
			else if (evt.getActionCommand().equals("HierarchyBackButton")){
				bvpHighLevelDisplay.setHierarchyButtonEnabled(true);
				showHighLevelScreen();
			}
			else if (evt.getActionCommand().equals("SingleDealDisplayButton")){
				bvpSingleDealFilterPanel.setDisplayButtonEnabled(false);
				strHighLevelCaller = evt.getActionCommand();
				showHighLevelScreen();
			}
			else if (evt.getActionCommand().equals("HighLevelBackButton")){
				// Any caller other than FilterPanelDisplayButton, such as SingleDealDisplayButton,
				// leads back to the single-deal filter screen.
				if (strHighLevelCaller.equalsIgnoreCase("FilterPanelDisplayButton")){
					bvpFilterPanel.setDisplayButtonEnabled(true);
					showFilterScreen();
				}
				else{
					bvpSingleDealFilterPanel.setDisplayButtonEnabled(true);
					showSingleDealFilterScreen();
				}
			}
			else if (evt.getActionCommand().equals("LowLevelBackButton")){
				// For example, Details pressed on the hierarchy screen stores
				// HierarchyDetailsButton. Back then re-enables the hierarchy's detail button and
				// shows the hierarchy screen.
				if (strLowLevelCaller.equals("HighLevelDetailsButton")){
					bvpHighLevelDisplay.setDetailButtonEnabled(true);
					showHighLevelScreen();
				}
				else{
					bvpHierarchyDisplay.setDetailButtonEnabled(true);
					showHierarchyScreen();
				}
			}
			else if (evt.getActionCommand().equals("LowLevelSurrenderButton")){
				// Each deal-management command passes its label twice to the inherited
				// showDealManagementMgr.
				showDealManagementMgr("Surrender","Surrender");
			}
			else if (evt.getActionCommand().equals("LowLevelExtensionButton")){
				showDealManagementMgr("Extension","Extension");
			}
			else if (evt.getActionCommand().equals("LowLevelEDeliveryButton")){
				showDealManagementMgr("Early Delivery","Early Delivery");
			}
			else if (evt.getActionCommand().equals("LowLevelNDeliveryButton")){
				showDealManagementMgr("Normal Delivery","Normal Delivery");
			}
		}

	}

}
