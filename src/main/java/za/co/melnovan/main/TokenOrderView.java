/*
 * Shows token orders in a single-selection grid and opens a trace dialog for the chosen row. The
 * owning container supplies the parent frame at construction. Callers push rows in through
 * setTableValues, which builds a four-column model from getFieldNames and getTableModel and swaps
 * a fresh grid into the scroll pane. The Display button stays disabled until a row is selected in
 * the current grid. Pressing it reads that row's order number and operator ID by column name and
 * passes them to TokenOrderTraceDialog.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;

public class TokenOrderView extends SBPanel implements View {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Taken from the owner once in the constructor and passed to the trace dialog as its parent.
	 */
	private JFrame parentFrame;
	
	private JSBScrollPane scrollPane = new JSBScrollPane();
	private JTable grid = new JTable();
	private SBButton btnDisplay = new SBButton();
	
	private JGridTableModelColumn tModel;
	/**
	 * Built lazily by getFieldNames. Its order fixes the column order in getTableModel, and its
	 * strings are the names the row getters look up.
	 */
	private Vector fieldNamesList = null;
	
	private TokenOrderContainer owner;
	
	public TokenOrderView(TokenOrderContainer owner) {
		this.owner = owner;
		parentFrame = owner.getParentFrame();
		// Any failure while building the layout is only printed, so the panel can still be
		// returned half built.
		try {
			this.jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public JFrame getParentFrame() {
		return parentFrame;
	}
	
	@Override
	public void setController(Controller cntrl) {

	}

	private void jbInit() throws Exception {
		
		SBLabel lblHeading = new SBLabel();
		lblHeading.setText("Token Order Status");
		lblHeading.setForeground(new Color(0, 0, 127));
		SBLabel lblTrace = new SBLabel();
		
		btnDisplay.setText("Display");
		// Stays disabled until grid_selectionChanged runs, because the row getters need a selected
		// row in the current model.
		btnDisplay.setEnabled(false);
		
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnDisplay_actionPerformed(evt);
			}
		});
		this.setLayout(new BorderLayout());
		
		JPanel topPanel = new JPanel();
		topPanel.add(lblHeading);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnDisplay);
		
		add(topPanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		scrollPane.getViewport().setBackground(Color.white);
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	public Vector getFieldNames() {
		if (fieldNamesList == null) {
			fieldNamesList = new Vector();
			fieldNamesList.add("Order Number");
			fieldNamesList.add("Order Status");
			fieldNamesList.add("Operator ID");
			fieldNamesList.add("Operator Name");
		}
		return fieldNamesList;
	}
	
	void btnDisplay_actionPerformed(ActionEvent e) {
		String orderNumber = getOrderNumber();
		String operatorID = getOperatorId();
		// If the selected row lacks either key, nothing happens and no message is shown.
		if(orderNumber == null || orderNumber.equals("") || operatorID == null || operatorID.equals("")) {
			return;
		}
		JFrame _parentFrame = parentFrame; 
		TokenOrderTraceDialog tokenOrderTraceDialog = new TokenOrderTraceDialog(_parentFrame, orderNumber, operatorID);
		// The dialog is shown only when its model reports an empty last error, so a failed lookup
		// leaves it unshown.
		if(tokenOrderTraceDialog.getTokenOrderTraceModel().getLastError().equals(""))
			tokenOrderTraceDialog.invoke();
	}

	public void dataChanged() {
		
	}
	
	public void setTableValues(Vector vDetail) { 
		JGridTableModelColumn tModel = getTableModel(vDetail);
		// A new grid replaces the old one on each reload. The selection listener is attached to
		// the new grid at the end, so the old grid's listener is dropped along with the old grid.
		scrollPane.remove(grid);
		grid = new JSBDisplayGridColumn();
		// The new grid starts with no selection, so Display is disabled again until the user picks
		// a row.
		btnDisplay.setEnabled(false);
		grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		grid.setLayout(new BorderLayout());
		grid.setModel(tModel);
		// Indices 0 to 3 assume the four columns built by getTableModel.
		grid.getColumnModel().getColumn(0).setPreferredWidth(110);
		grid.getColumnModel().getColumn(0).setResizable(false);
		grid.getColumnModel().getColumn(1).setPreferredWidth(140);
		grid.getColumnModel().getColumn(1).setResizable(false);
		grid.getColumnModel().getColumn(2).setPreferredWidth(106);
		grid.getColumnModel().getColumn(2).setResizable(false);
		grid.getColumnModel().getColumn(3).setPreferredWidth(400);
		grid.getColumnModel().getColumn(3).setResizable(false);
		tModel.setOrder(false);
		tModel.sort();
		scrollPane.setViewportView(grid);
		scrollPane.validate();
		// Stored only after the grid is set up. The row getters read this field together with
		// grid.
		this.tModel = tModel;
		grid.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				grid_selectionChanged(e);
			}
		});
	}
	
	public void grid_selectionChanged(ListSelectionEvent evt) {
		// Any selection event on the current grid enables Display. Nothing here disables it again
		// before the next setTableValues.
		btnDisplay.setEnabled(true);
	}
	
	public JGridTableModelColumn getTableModel(Vector data) {
		Vector fieldNames = getFieldNames();	
		Enumeration names = fieldNames.elements();
		ColumnInfo[] cinfo=new ColumnInfo[fieldNames.size()];
		int i = 0;		
		// Names are taken from the enumeration in order, so these four calls line up with the four
		// entries of getFieldNames. The second argument differs per column: 10, 16, 8 and 30.
		cinfo[i++] = new ColumnInfo((String) names.nextElement(),10, 6,true,2,false,false,null,null);
		cinfo[i++] = new ColumnInfo((String) names.nextElement(),16, 6,true,2,false,false,null,null);
		cinfo[i++] = new ColumnInfo((String) names.nextElement(),8, 6,true,2,false,false,null, null);
		cinfo[i++] = new ColumnInfo((String) names.nextElement(),30, 6,true,2,false,false,null, null);
		return new JGridTableModelColumn(data,cinfo);
	}
	
	public JTable getTable() {
		return grid;
	}

	public void selectRow(int index) {
		// With SINGLE_SELECTION set in setTableValues, adding an interval replaces any earlier
		// selection, and the listener then enables Display.
		grid.addRowSelectionInterval(index, index);
		scrollPane.validate();
	}
	
	public void unSelectRow(int index) {
		grid.removeRowSelectionInterval(index, index);
		scrollPane.validate();
	}
	
	/**
	 * Same grid as getTable. A reference kept by a caller goes stale after the next
	 * setTableValues.
	 */
	public JTable getDisplayGrid() {
		return grid;
	}

	public void displayMessage(String msg) {
		// Uses the session main frame, not parentFrame, as the owner of the message box.
		MessageBox.information(Session.getMainFrame(), msg);
	}
	
	public void setScrollPane(boolean visible) {
		scrollPane.setVisible(visible);
	}

	public String getOrderNumber() {
		// The column is found by its header name, so these getters keep working if columns are
		// reordered, as long as the names match getFieldNames.
		return (String) (tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Order Number")));
	}
	
	public String getOrderStatus() {
		return (String) (tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Order Status")));
	}
	
	public String getOperatorId() {
		return (String) (tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Operator ID")));
	}
	
	public String getOperatorName() {
		return  (String) (tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Operator Name")));
	}

	public TokenOrderContainer getOwner() {
		return owner;
	}
	
}
