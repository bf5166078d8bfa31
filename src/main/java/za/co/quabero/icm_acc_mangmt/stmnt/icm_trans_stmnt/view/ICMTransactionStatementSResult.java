/*
 * Shows transaction statement search results in a grid that allows multi-row selection, under a
 * bold "Search Result" heading, with Print, Back and Help buttons along the bottom. The
 * constructor stores the owner, the model and the account and currency arrays, then builds the
 * layout. The arrays are kept only so Back can hand them to the owner to redisplay the search
 * screen. Print reads search criteria and the run date from the owner and passes them, with the
 * grid, to ICMTrnStmntSearchPrnt.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStmntSearch;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMTransactionStatementSResult extends SBPanel {
	ICMTransactionStatement owner;
	JGridTableModelColumn tModel;
	String[] account;
	String[] currency;
	SBButton   btnBack    = new SBButton("Back");
	SBButton   btnPrint   = new SBButton("Print");
	SBButton   btnHelp    = new SBButton("Help");
	JSBDisplayGridColumn searchGrid;
	ICMStmntSearch statememt;
	JGridTableModelColumn jgtModel;
	JSBScrollPane scrPane = new JSBScrollPane();
	JPanel jPanel1 = new JPanel();
	SBLabel lblHeading = new SBLabel("Search Result");

 	public ICMTransactionStatementSResult(ICMTransactionStatement owner, JGridTableModelColumn tModel, String[] account, String[] currency) {
 		// Any exception while building the layout is only printed, leaving the panel as far as it
 		// got.
 		try {
 			this.owner = owner;
	 		this.tModel = tModel;
	 		this.account = account;
	 		this.currency = currency;
 			jbInit();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 	}

 	private void jbInit() throws Exception {

 		this.setLayout(new BorderLayout());
 		searchGrid = new JSBDisplayGridColumn();
 		ListSelectionModel rowSM =searchGrid.getSelectionModel();
 		rowSM = searchGrid.getSelectionModel();
 		rowSM.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
 		// The grid uses the caller's model directly, so it shows whatever rows the caller loaded
 		// into tModel.
 		searchGrid.setModel(tModel);
 		btnBack.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent e) {
 				btnBack_actionPerformed(e);
 			}
 		});
        btnPrint.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		btnPrint_actionPerformed(e);
        	}
        });
    	btnHelp.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent ae) {
    			btnHelp_actionPerformed(ae);
    		}
    	});
		jPanel1.setLayout(new FlowLayout());
		// Style 1 is Font.BOLD.
		lblHeading.setFont(new Font("Dialog", 1, 14));
		jPanel1.add(lblHeading);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// Empty border insets are top, left, bottom and right in pixels. The glue pushes the
		// buttons to the right edge, and each rigid area puts a 10-pixel gap between them.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 5));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnPrint);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(btnBack);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(btnHelp);
		scrPane.setViewportView(searchGrid);
		this.add(jPanel1, BorderLayout.NORTH);
		this.add(scrPane, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.PAGE_END);

		setAllComponentsToWhiteBg(this);
		// The viewport is a JViewport, not a JPanel, so the recursive pass leaves it alone and its
		// background is set here.
		scrPane.getViewport().setBackground(Color.white);
 	}

	 /**
	  * Walks the component tree depth-first, descending into every container, but recolours only
	  * JPanel and SBGroupBox instances, so buttons, labels and the grid keep their own
	  * backgrounds.
	  */
	 private void setAllComponentsToWhiteBg(Container container) {
		  for(Component component : container.getComponents()) {    	
			  if(component instanceof Container)
		        setAllComponentsToWhiteBg((Container) component);
		      if (component instanceof JPanel || component instanceof SBGroupBox)
		    	  component.setBackground(Color.WHITE);
		    }
	 }
 	
 	
 	void btnBack_actionPerformed(ActionEvent e) {
		// The wait cursor is cleared by reset once the owner call returns.
		SBWaitCursor wc = new SBWaitCursor(e);
 		owner.displayICMTransactionStatementSearch(account, currency);
		wc.reset();
 	}

 	void btnPrint_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(e);
		// Indexes 0 to 8 are read, so the owner must return at least nine criteria.
		String[] sValues = owner.getSearchCriteria();
 		ICMTrnStmntSearchPrnt cfc = new ICMTrnStmntSearchPrnt(sValues[0],sValues[1],sValues[2],sValues[3],sValues[4],sValues[5],sValues[6],sValues[7],sValues[8],owner.getRunDate(), searchGrid);
		wc.reset();
 	}

 	void btnHelp_actionPerformed(ActionEvent e) {
 		SBHelp.openHelpURL("cfc_tran_state_search.html","icmhelp");
 	}
}
