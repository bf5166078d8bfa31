/*
 * Shows one account's statement: read-only customer and account fields at the top, a grid in a
 * scroll pane, and Back, Search, Print and Help buttons at the bottom. The view is filled from
 * outside through setHeading, setScreenValues and setTableValues. Help and Print are handed to the
 * controller set by setController, and Back asks the owning StateContainer to show the selection
 * card again. setTableValues swaps in a new grid, so getTable, getDisplayGrid, selectRow and
 * unSelectRow always act on the latest grid.
 */
package za.co.quabero.dtfm_statements.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.View;
import za.co.quabero.screens.SBPanel;

public class StateEnqView extends SBPanel implements View {
    JSBScrollPane scrollPane = new JSBScrollPane();
    JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
    SBButton btnSearch = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();
    /**
     * Set only through setController. Help and Print dereference it, so it must be set before
     * either button is pressed.
     */
    StateEnqViewCntrl stateEnqCntrl;
    SBLabel lblCustomerNo = new SBLabel();
    SBLabel lblAccountNo = new SBLabel();
    SBLabel lblAccountType = new SBLabel();
    SBTextField txfCustomerNo = new SBTextField();
    SBTextField txfCustomerName = new SBTextField();
    SBTextField txfAccountNo = new SBTextField();
    SBTextField txfAccountType = new SBTextField();
    SBButton btnBack = new SBButton();
    /**
     * Container whose card layout holds this view; Back uses it to return to the selection card.
     */
    StateContainer owner;
	SBLabel txfHeading = new SBLabel();
	String strHeading;
	int selectedRow;
	
	
    public StateEnqView(StateContainer owner) {
        this.owner = owner;
        // If jbInit throws, the trace is printed and the panel is left partly built instead of
        // construction failing.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Casts to StateEnqViewCntrl, so passing any other Controller throws ClassCastException.
     */
    public void setController(Controller cntrl) {
        stateEnqCntrl = (StateEnqViewCntrl) cntrl;
    }

    private void jbInit() throws Exception {
        // Set here for the initial grid; setTableValues repeats this on each replacement grid.
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        
        btnSearch.setText("Search");
        btnSearch.setBounds(new Rectangle(481, 429, 90, 20));
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSearch_actionPerformed(e);
            }
        });
        btnPrint.setText("Print");
        btnPrint.setBounds(new Rectangle(578, 429, 90, 20));
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrint_actionPerformed(e);
            }
        });
        btnHelp.setText("Help");
        btnHelp.setBounds(new Rectangle(676, 429, 90, 20));
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
        lblCustomerNo.setText("Customer No");
        lblAccountNo.setText("Account No");
        lblAccountType.setText("Account type");
        txfAccountType.setToolTipText("");
        txfAccountType.setBounds(new Rectangle(392, 92, 372, 23));
        // All four fields are display-only and are filled by setScreenValues.
        txfCustomerNo.setEnabled(false);
        txfCustomerName.setEnabled(false);
        txfAccountNo.setEnabled(false);
        txfAccountType.setEnabled(false);
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBack_actionPerformed(e);
            }
        });
        btnBack.setBounds(new Rectangle(383, 429, 90, 20));
        btnBack.setActionCommand("Back");
        btnBack.setText("Back");
        
        txfHeading.setHorizontalAlignment(SwingConstants.CENTER);
        txfHeading.setBounds(new Rectangle(157, 10, 470, 23));
        
        // Heading and customer fields go at the top, the grid fills the centre, and the buttons
        // sit at the bottom on the trailing edge.
        this.setLayout(new BorderLayout());
        
        
        JPanel bvpStateSelection = new JPanel();
        bvpStateSelection.setLayout(new BoxLayout(bvpStateSelection, BoxLayout.Y_AXIS));
        JPanel bvpHeading = new JPanel();
        bvpHeading.add(txfHeading);
        bvpStateSelection.add(bvpHeading);
        
        
        JPanel bvpSelection = new JPanel();
        bvpSelection.setLayout(new FlowLayout(FlowLayout.LEADING));
        JPanel bvpGroupBox = new JPanel();
        bvpGroupBox.setLayout(new XYLayout());

        bvpGroupBox.add(lblCustomerNo, new XYConstraints(15, 17, -1, -1));
        bvpGroupBox.add(txfCustomerNo, new XYConstraints(100, 15, 100, 23));
        bvpGroupBox.add(txfCustomerName, new XYConstraints(220, 15, 350, 23));
        bvpGroupBox.add(lblAccountNo, new XYConstraints(15, 57, -1, -1));
        bvpGroupBox.add(txfAccountNo, new XYConstraints(100, 55, 150, 23));
        bvpGroupBox.add(lblAccountType, new XYConstraints(280, 57, -1, -1));
        bvpGroupBox.add(txfAccountType, new XYConstraints(370, 55, 350, 23));
        
        bvpSelection.add(bvpGroupBox);
        bvpStateSelection.add(bvpSelection);
        JPanel bvrStatements = new JPanel();
        bvrStatements.setLayout(new BoxLayout(bvrStatements, BoxLayout.Y_AXIS));
        bvrStatements.add(scrollPane);
        bvrStatements.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        
        JPanel bvpStatementTypeActions = new JPanel();
        bvpStatementTypeActions.setLayout(new FlowLayout(FlowLayout.TRAILING));
        bvpStatementTypeActions.add(btnBack);
        bvpStatementTypeActions.add(btnSearch);
        bvpStatementTypeActions.add(btnPrint);
        bvpStatementTypeActions.add(btnHelp);
        
        add(bvpStateSelection, BorderLayout.PAGE_START);
        add(bvrStatements, BorderLayout.CENTER);
        add(bvpStatementTypeActions, BorderLayout.PAGE_END);        
        
        // The viewport is not a JPanel, so the white-background pass below would leave it
        // unchanged.
        scrollPane.getViewport().setBackground(Color.white);
        
		// Set all components to white background
		setAllComponentsToWhiteBg(this);
    }
    
    /**
     * Walks the tree depth first. It descends into every Container, which includes every Swing
     * component, before colouring it, and it whitens only panels, group boxes, radio buttons and
     * check boxes. Buttons and text fields keep their own colours. It only reaches components that
     * are present when it is called.
     */
    private void setAllComponentsToWhiteBg(Container container) {
		for (Component c : container.getComponents()) {
			if(c instanceof Container) {
				setAllComponentsToWhiteBg((Container) c);
			}
			if(	c instanceof JPanel ||
				c instanceof SBGroupBox	||
				c instanceof SBRadioButton	||
				c instanceof SBCheckBox ) {
				c.setBackground(Color.WHITE);
			}
		}
    }
    
	/**
	 * Example: heading "Current" gives "Treasury Accounts - Current Statement". getHeading returns
	 * the full label text, not the argument.
	 */
	void setHeading(String heading) {
		this.txfHeading.setText("Treasury Accounts - " + heading +" Statement");
	}
	
	public String getHeading(){
		return this.txfHeading.getText();
	}	
    
	void btnHelp_actionPerformed(ActionEvent e) {
		stateEnqCntrl.helpButtonPressed();
	}

	void btnPrint_actionPerformed(ActionEvent e) {
		stateEnqCntrl.printButtonPressed(e);
	}
	
	void btnSearch_actionPerformed(ActionEvent e) {
		
		SBWaitCursor cursor = new SBWaitCursor(e);
		// The wait cursor is reset once setVisible returns. The search dialog is given whichever
		// grid is current at that moment.
		new JSBSearchGrid(this.getParentFrame(), grid).setVisible(true);	
		cursor.reset();
	}

	public void dataChanged() {
	}	

	public void setTableValues(JGridTableModelColumn gridTable) {
        // A fresh grid is built for each table model, so references returned earlier by getTable
        // or getDisplayGrid keep pointing at the old grid.
        scrollPane.remove(grid);
		grid = new JSBDisplayGridColumn();
		grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		grid.setLayout(new BorderLayout());
        grid.setModel(gridTable);
        // setViewportView makes the new grid the scroll pane's view, and validate then re-lays it
        // out.
        scrollPane.setViewportView(grid);
        scrollPane.validate();
	}
	
	public void setScreenValues(String customerNo, String customerName, String AccountNo, String AccountType) {
        txfCustomerNo.setText(customerNo);
        txfCustomerName.setText(customerName);
        txfAccountNo.setText(AccountNo);
        txfAccountType.setText(AccountType);
	}
	
	public JTable getTable() {
		return grid;
	}
	
	
	/**
	 * Under SINGLE_INTERVAL_SELECTION, a row adjacent to the current interval extends it and any
	 * other row replaces it. With rows 3-4 selected, selectRow(5) gives 3-5 but selectRow(8)
	 * leaves only 8. JTable throws IllegalArgumentException for a row outside the table.
	 */
	public void selectRow(int row){
		grid.addRowSelectionInterval(row, row);	
		scrollPane.validate();		
	}
	
	/**
	 * In single-interval mode, removing a row inside the interval also clears everything after it:
	 * with rows 2-6 selected, unSelectRow(4) leaves 2-3.
	 */
	public void unSelectRow(int row){
		grid.removeRowSelectionInterval(row, row);
		scrollPane.validate();
	}
	
	public JSBDisplayGridColumn getDisplayGrid() {
		return grid;
	}

	/**
	 * Only switches the card. This view stays in the container until the next displayStatement
	 * removes it.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		owner.displayStatementSelection();
	}
}
