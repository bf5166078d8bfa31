/*
 * Builds the currency cut-off screen: a bold header, a note above a scrollable grid, and Search,
 * Print and Help buttons along the bottom. The layout is built once, in the constructor, through
 * displayView and jbInit. The grid stays empty until setTableValues asks the controller given to
 * setController for its table model. setTableValues also keeps the model's printable columns,
 * which the Print action passes to the grid as headings, so printing before setTableValues uses an
 * empty heading list.
 */
package za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBForms.BuildForm;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMCurrencyCutOffView extends SBPanel implements View {
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Set by setController; setTableValues reads its data through this, so it must be set before
     * that call.
     */
    ICMCurrCutoffViewer viewCntrl;
    SBLabel lblHeader = new SBLabel();    
    SBButton btnHelp = new SBButton("Help");
    JSBScrollPane JSBPane = new JSBScrollPane();
    JSBDisplayGridColumn jsbGrid = new JSBDisplayGridColumn();
    SBLabel lblMess1 = new SBLabel();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch = new SBButton();
    Vector gridData = new Vector();
    /**
     * Replaced by setTableValues with the model's printable columns; until then Print passes this
     * empty list.
     */
    Vector colHeadings = new Vector();
    BuildForm buildForm;
    
    public ICMCurrencyCutOffView() {
    	displayView();
    }
    
    public void displayView() {
    	// Any exception from jbInit is printed and swallowed, so a partly built screen can still
    	// be shown.
    	try {        
            jbInit();            
        } catch (Exception ex) {            
            ex.printStackTrace();
        }    	
    }     
        
    /* (non-Javadoc)
     * @see za.co.quabero.icm_model.views.View#setController(za.co.quabero.icm_model.controllers.Controller)
     */
    public void setController(Controller theController){
        // The cast throws ClassCastException unless the controller also implements
        // ICMCurrCutoffViewer, as ICMCurrCutoffCntrl does.
        viewCntrl =  (ICMCurrCutoffViewer)theController;        
    }    
	
	public void dataChanged() {	}    

    public void jbInit() throws Exception {
		// The BorderLayout set here gives the header, centre and button panels the top, centre and
		// bottom slots they are added to at the end of this method.
		this.setLayout(new BorderLayout());
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});		
		lblHeader.setText("Currency Cut-Off Times");
		lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
		// Style 0 is Font.PLAIN.
		this.lblMess1.setFont(new java.awt.Font("Dialog", 0, 12));
		this.lblMess1.setRequestFocusEnabled(false);
		lblMess1
				.setText("Please Note: These times are only a guide and are subject to change without notice. ");

		btnPrint.setText("Print");
		btnPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});		
		btnSearch.setText("Search");
		btnSearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSearch_actionPerformed(e);
			}
		});
				
		// Layout for the top header panel.
		JPanel pnlHeader = new JPanel();		
		pnlHeader.add(lblHeader);
		
		// Layout for the centre panel.
		JPanel pnlCentre = new JPanel();
		// This inner panel stacks the note above the grid's scroll pane; the centre slot gives the
		// grid whatever space the note leaves.
		JPanel pnlCentreInner = new JPanel(new BorderLayout());				
		// Sub panel for message by top of grid, which will be used insde a flow layout manager.
		pnlCentre.setLayout(new FlowLayout(FlowLayout.LEADING));		
		pnlCentre.add(lblMess1);
		pnlCentreInner.add(pnlCentre, BorderLayout.NORTH);
		// Add the scroll pane for the grid panel to middle border layout position.
		pnlCentreInner.add(JSBPane, BorderLayout.CENTER);
		// Makes the empty area below the last grid row white.
		JSBPane.getViewport().setBackground(Color.white);
		
		// Add the buttons to the lower panel
		JPanel pnlLower = new JPanel();
		// TRAILING alignment puts the buttons at the end of the row, in Search, Print, Help order.
		pnlLower.setLayout(new FlowLayout(FlowLayout.TRAILING));		
		pnlLower.add(btnSearch);
		pnlLower.add(btnPrint);
		pnlLower.add(btnHelp);

		// Add the panels to the main form panel.		
		this.add(pnlHeader, BorderLayout.PAGE_START);
		this.add(pnlCentreInner, BorderLayout.CENTER);
		this.add(pnlLower, BorderLayout.PAGE_END);
		// Runs last, after every panel is added, so the recursive walk reaches all of them.
		this.setAllComponentsToWhiteBg(this);
    }
		
	/** This method will set the background color of all panels, group boxes, radio buttons and check boxes to white. */
	private void setAllComponentsToWhiteBg(Container cont) {
		// Only children are visited, so the view keeps its own background. Each container's
		// children are walked before the container's own colour is set, which reaches nested
		// panels at any depth.
		for (Component comp : cont.getComponents()) {
			if (comp instanceof Container) this.setAllComponentsToWhiteBg((Container) comp);
			if (comp instanceof javax.swing.JPanel
					|| comp instanceof SBGroupBox
					|| comp instanceof SBRadioButton
					|| comp instanceof SBCheckBox)
				comp.setBackground(Color.WHITE);}}
    
    
    public void setTableValues()
    {
    	// The cast needs the controller to return a JGridTableModelColumn, as
    	// ICMCurrencyCutOffModel builds; each call asks for a new model.
    	JGridTableModelColumn jTableModel = (JGridTableModelColumn)viewCntrl.getData();    	
    	jsbGrid.setModel(jTableModel);
    	// The grid only appears once it is placed in the scroll pane here; jbInit leaves the pane
    	// empty.
    	JSBPane.setViewportView(jsbGrid);
    	JSBPane.repaint();
    	// Saved for the Print button, which passes these columns to the grid as report headings.
    	colHeadings = jTableModel.getPrintableColumns();
    }
        
    void btnHelp_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL("currency_cutoff.html", "icmhelp");
    }
    
    void btnPrint_actionPerformed(ActionEvent e)
    {
        // The settings are applied to the grid before print_actionPerformed, so the preview uses
        // this title and the headings saved by setTableValues.
        jsbGrid.setPrintPreview(true);
		jsbGrid.setReportTitle("CURRENCY-CUTOFF VIEW");
		jsbGrid.setColumnHeadings(colHeadings);
		jsbGrid.setOrientation(0);
		jsbGrid.print_actionPerformed(e);
    }
    
    void btnSearch_actionPerformed(ActionEvent e)
    {
        JSBSearchGrid jsbSrc = new JSBSearchGrid(getParentFrame(), jsbGrid);
        // The two time columns are taken out of the search choices, so only the other columns can
        // be searched on.
        jsbSrc.removeSearchItem("Release by this time today");
        jsbSrc.removeSearchItem("For value today/tom/spot");
        jsbSrc.setVisible(true);
    }
}
