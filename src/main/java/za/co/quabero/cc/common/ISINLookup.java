/*
 * Modal Swing dialog that shows candidate ISIN rows for an instrument code in a five-column grid
 * and lets the user pick one. The constructor builds the grid and buttons through jbInit and
 * setColumns, loads the supplied rows into the shared grid model, centres the dialog and shows it.
 * Because the dialog is modal, setVisible blocks until Ok or Cancel disposes it. Each button click
 * goes through an ActionListener adapter into btn_actionPerformed, which records the choice in
 * btnOkpressed; the caller then reads isBtnOkpressed and, if true, getISIN.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.session.Session;

public class ISINLookup extends JDialog {

	private JPanel panel1 = new JPanel(new BorderLayout());
	
	private JTablePane grid = null;
	/**
	 * Filled by setColumns; the order fixes the column positions, and getISIN relies on the ISIN
	 * being at index 1.
	 */
	private Column[] gridColumns = {null, null, null, null, null};
	/**
	 * Shared by the grid created in jbInit and by populateTable in the constructor.
	 */
	private JGridModel gridModel = new JGridModel();
	
	private JButton btnOk = new JButton();
	private JButton btnCancel = new JButton();
	
	/**
	 * Set only by the button handlers; stays false if the dialog is closed without pressing Ok.
	 */
	private boolean btnOkpressed = false;
	
	Frame mainframe = null;
	
	public ISINLookup(Frame mainframe1,String title, boolean modal, Vector rows) {

		// The owner comes from Session, not from mainframe1; mainframe1 is kept only as the parent
		// of the "Please select a Row" message.
		super(Session.getMainFrame(), title, modal);

		this.mainframe = mainframe1;
		
		try {
			
			jbInit();
			
			// These calls replace the title and modal arguments, so the dialog is always modal
			// with this title whatever the caller passes.
			this.setTitle("Multiple Active ISIN numbers found for instrument code");
			this.setModal(true);
			
			// jbInit must run first because grid is null until then. Each element of rows is one
			// grid row, in the column order set by setColumns.
			gridModel.populateTable(rows, false);
			grid.setModel(gridModel);
			
			System.out.println("ok i dokes ");
			
			// Show
			this.setSize(520,100);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = this.getSize();
			// Position is computed from the 520x100 size set above, before pack; e.g. on a
			// 1920x1080 screen the top-left corner is (700, 490).
			this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			this.setResizable(true);
			
			// pack resizes the dialog to its preferred sizes, including the 500x90 grid, and keeps
			// the location already set.
			pack();
			
			// For a modal dialog this call blocks until dispose, so the constructor returns only
			// after the user has chosen.
			this.setVisible(true);
			
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public ISINLookup(Vector rows){
		// The title and modality passed here are overridden in the main constructor, so this still
		// opens a modal dialog.
		this(null,"",false,rows);
	}

	/**
	 * Build the grid and the Ok / Cancel buttons
	 * @throws Exception
	 */
	void jbInit() throws Exception {
		// The columns must exist before the JTablePane is built from them.
		setColumns();
		
		grid = new JTablePane(gridModel, gridColumns);
		grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		grid.setPreferredSize(new Dimension(500,90));
		
		btnOk.setText("Ok");
		// No action command is set, so each button's command defaults to its text;
		// btn_actionPerformed matches on "Ok" and "Cancel", so changing the captions changes the
		// dispatch.
		btnOk.addActionListener(new ISINLookup_btnOk_actionAdapter(this));
		
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ISINLookup_btnOk_actionAdapter(this));
		
		panel1.add(grid, BorderLayout.CENTER);
		JPanel panel = new JPanel();
		panel.add(btnOk);
		panel.add(btnCancel);
		panel1.add(panel, BorderLayout.SOUTH);

		this.getContentPane().add(panel1, BorderLayout.CENTER);
	}
	
	public void setColumns() {

        gridColumns[0] = new Column("Instrument Code");
        gridColumns[0].setDataType(0);
        gridColumns[0].setRenderer(new ColorRenderer());
        gridColumns[0].setWidth(100);
        gridColumns[0].setColLen(15);
        gridColumns[0].setCaption("Instrument Code");
        
        gridColumns[1] = new Column("ISIN");
        gridColumns[1].setDataType(0);
        gridColumns[1].setRenderer(new ColorRenderer());
        gridColumns[1].setWidth(100);
        gridColumns[1].setColLen(15);
        gridColumns[1].setCaption("ISIN");
                
        gridColumns[2] = new Column("Security Name");
        gridColumns[2].setDataType(0);
        gridColumns[2].setRenderer(new ColorRenderer());
        gridColumns[2].setWidth(100);
        gridColumns[2].setColLen(15);
        gridColumns[2].setCaption("Security Name");        
        
        gridColumns[3] = new Column("Start Date");
        gridColumns[3].setDataType(8);
        gridColumns[3].setRenderer(new DateRenderer("yyyyMMdd"));
        gridColumns[3].setCellEditor(new DateCellEditor(8, 0));
        gridColumns[3].setWidth(50);
        gridColumns[3].setColLen(10);
        gridColumns[3].setCaption("Start Date");

        gridColumns[4] = new Column("End Date");
        gridColumns[4].setDataType(8);
        gridColumns[4].setRenderer(new DateRenderer("yyyyMMdd"));
        gridColumns[4].setCellEditor(new DateCellEditor(8, 0));
        gridColumns[4].setWidth(50);
        gridColumns[4].setColLen(10);
        gridColumns[4].setCaption("End Date"); 
        
	}
	
	/**
	 * Return the selected ISIN
	 * @return String
	 */
	public String getISIN() {
		// Column 1 holds the ISIN. Only meaningful when a row is selected; Ok is accepted only
		// with a selection, so check isBtnOkpressed first.
		return grid.getModel().getDataRow(grid.getSelectedRow()).elementAt(1).toString().trim();
	}
	
	public boolean isBtnOkpressed() {
		return btnOkpressed;
	}

	/**
	 * Ok button pressed
	 * @param e
	 */
	void btnOk_mouseClicked(MouseEvent e) {
		btnOkpressed = true;
		this.dispose();

	}

	/**
	 * Cancel button pressed
	 * @param e
	 */
	void btnClose_mouseClicked(MouseEvent e) {
		btnOkpressed = false;
		this.dispose();
	}

	/**
	 * Handles both the Ok and the Cancel button
	 * @param e
	 */

	void btn_actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("Ok")) {
			// -1 means no row is selected; the dialog stays open so the user can pick one.
			if(grid.getSelectedRow()==-1){
				JOptionPane.showMessageDialog(mainframe,"Please select a Row");
			}else{
				btnOkpressed = true;
				this.dispose();
			}
		} else if(e.getActionCommand().equals("Cancel")) {
			btnOkpressed = false;
			this.dispose();
		}
	}
}
