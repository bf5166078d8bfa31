/*
 * Shows a modal dialog with a heading, a table supplied by an SBGridDialogModeller (or a blank 50
 * by 5 table when there is none) and OK and Cancel buttons, and records the chosen row. Callers
 * construct it, then call invoke, which lays out the content, centres it and calls
 * setVisible(true); because the dialog is modal, that call returns only after the dialog is
 * disposed. OK copies the modeller's selected row into a map of column name to value, which
 * getSelectedRow then returns; Cancel closes without one.
 */
package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;

public class SBGridDialog extends JDialog {
	protected JFrame owner;
	protected String title = "";
	protected SBLabel lblHeading = new SBLabel("");
	protected SBButton butOk = new SBButton("OK");
	protected SBButton butCancel = new SBButton("Cancel");
	protected SBGridDialogModeller modeller;
	protected JTable grid;
	protected JScrollPane scrollPane;
	protected JPanel panel;
	/**
	 * Null until OK records a row.
	 */
	protected HashMap selectedRow;

	public SBGridDialog() {
		// Uses a new, never-shown JFrame as owner, whose 0 by 0 size makes setLocationOnScreen
		// centre on the screen.
		this(new JFrame());
	}

	public SBGridDialog(JFrame frame) {
		this(frame, new String());
	}

	public SBGridDialog(JFrame frame, String title) {
		this(frame, title, new String());
	}

	public SBGridDialog(JFrame frame, String title, String heading) {
		this(frame, title, heading, null);
	}

	public SBGridDialog(JFrame frame, String title, String heading,
			SBGridDialogModeller modeller) {
		super(frame, title);
		this.owner = frame;
		this.title = title;
		this.lblHeading.setText(heading);
		this.modeller = modeller;
	}

	public void invoke() {
		// Steps run in this order because setLocationOnScreen reads the size set just before it,
		// and the white background pass must come after all components are added to reach them.
		setModal(true);
		setSize(600, 300);
		getContentPane().setLayout(new BorderLayout());
		setLocationOnScreen();
		addPanel();
		addComponentsToDialog();
		addButtonsActionListeners();
		setAllComponentsToWhiteBg(this);
		setVisible(true);
	}

	public void setAllComponentsToWhiteBg(Container cont){
		// Walks the tree depth first; every Swing component is a Container, so nested children are
		// reached, and only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are turned
		// white.
		Component[] comps = cont.getComponents();
		for(Component comp: comps){
			
			if(comp instanceof Container){
				this.setAllComponentsToWhiteBg((Container) comp);
			}
			
			if (comp instanceof JPanel || comp instanceof SBGroupBox 
					|| comp instanceof  SBRadioButton 
					|| comp instanceof  SBCheckBox
					){
				comp.setBackground(java.awt.Color.WHITE);
			}
		}
	}
	private void setLocationOnScreen() {
		// Centres the dialog over its owner, or over the screen when the owner has zero size.
		// Example: a 1920 by 1080 screen and the 600 by 300 dialog give (660, 390). If the owner
		// is not showing, getLocationOnScreen throws IllegalComponentStateException and both
		// offsets stay 0.
		Dimension ownerSize = owner.getSize();
		Dimension size = this.getSize();

		if (owner.getSize().equals(new Dimension(0, 0))) {
			ownerSize = Toolkit.getDefaultToolkit().getScreenSize();
		}

		Double screenX = new Double(0);
		Double screenY = new Double(0);
		try {
			screenX = Double.valueOf(String.valueOf(owner.getLocationOnScreen()
					.getX()));
			screenY = Double.valueOf(String.valueOf(owner.getLocationOnScreen()
					.getY()));
		} catch (IllegalComponentStateException ex) {
		}
		setLocation(
				(ownerSize.width - size.width) / 2 + screenX.intValue(),
				(ownerSize.height - size.height) / 2 + screenY.intValue());
	}

	private void addComponentsToDialog() {
		JPanel panelHeading = new JPanel(new FlowLayout());
		panelHeading.add(lblHeading);
		JPanel panelButOkCancel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panelButOkCancel.add(butOk);
		panelButOkCancel.add(butCancel);
		getContentPane().add(panelHeading, BorderLayout.NORTH);
		getContentPane().add(panelButOkCancel, BorderLayout.SOUTH);
	}

	private void addButtonsActionListeners() {
		butOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				butOk_actionPerformed(ae);
			}
		});
		butCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				butCancel_actionPerformed(ae);
			}
		});
	}

	private void addPanel() {
		// With a modeller, an SBEasyGrid panel is added whole after being handed the OK button
		// through setDoubleClickButton; any other panel must have a JScrollPane as its first
		// child, which is moved into the dialog and so leaves that panel.
		if (modeller == null) {
			grid = new JTable(50, 5);
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportView(grid);
			scrollPane.getViewport().setBackground(Color.white);
			getContentPane().add(scrollPane, BorderLayout.CENTER);
		} else {
			panel = modeller.getJTable();
			if (panel instanceof SBEasyGrid) {
				SBEasyGrid easyGrid = (SBEasyGrid) panel;
				easyGrid.setDoubleClickButton(this.butOk);
				getContentPane().add(easyGrid, BorderLayout.CENTER);
			} else {
				JScrollPane scrollPaneLocal = (JScrollPane) panel
						.getComponents()[0];
				scrollPaneLocal.getViewport().setBackground(Color.white);
				getContentPane().add(scrollPaneLocal, BorderLayout.CENTER);
			}
		}
	}

	private void refreshModel() {
		getContentPane().remove(panel);
		addPanel();
	}

	/**
	 * If modeller is null, the dialog is closed without recording a row.
	 */
	public void butOk_actionPerformed(ActionEvent ae) {

		// A row index of -1 shows the modeller's nothing-selected message and leaves the dialog
		// open. Otherwise each column's name maps to its value in that row, and columns sharing a
		// name keep the last value. A NullPointerException anywhere closes the dialog with
		// selectedRow left as it was.
		if (modeller == null) {
			this.dispose();
			return;
		}
		int columns = modeller.getTableModel().getColumnCount();

		int rowIndex = modeller.getSelectedRowIndex();
		String columnName = "";
		try {
			if (rowIndex == -1)
				JOptionPane.showMessageDialog(this,
						new SBLabel(modeller.getNothingSelectMessage()),
						"Error", JOptionPane.ERROR_MESSAGE);
			else {
				selectedRow = new HashMap();
				for (int i = 0; i < columns; i++) {
					columnName = modeller.getTableModel().getColumnName(i);
					selectedRow.put(columnName, modeller.getTableModel()
							.getValueAt(rowIndex, i));
				}
				this.dispose();
			}
		} catch (NullPointerException npe) {
			this.dispose();
		}
	}

	public void butCancel_actionPerformed(ActionEvent ae) {
		this.dispose();
	}

	public HashMap getSelectedRow() {
		if (selectedRow != null) {
			return selectedRow;
		} else {
			return null;
		}
	}

	public void setOwnerFrame(JFrame newOwner) {
		// Only setLocationOnScreen reads this field, so the new frame changes where a later invoke
		// centres the dialog, not the Swing owner fixed at construction.
		this.owner = newOwner;
	}

	public JFrame getOwnerFrame() {
		return owner;
	}

	/**
	 * Overrides the default setTitle functionality
	 * 
	 * @param newTitle
	 *            String
	 */
	public void setTitle(String newTitle) {
		// Keeps the title field in step with the window title.
		super.setTitle(newTitle);
		this.title = newTitle;
	}

	public void setHeading(String newHeading) {
		this.lblHeading.setText(newHeading);
	}

	public String getHeading() {
		return lblHeading.getText();
	}

	public SBGridDialogModeller getModeller() {
		return modeller;
	}

	public void setModeller(SBGridDialogModeller modeller) {
		this.modeller = modeller;
	}
}
