/*
 * Shows one grid row in a modal dialog as label and editor pairs stacked in a vertical box, for
 * viewing, adding or editing according to the type code. The constructor captures the grid's
 * selection, then jbInit lays out fixed-position controls, centres the dialog over the grid, wires
 * the buttons and fills the box through addComponentsToPanel. Each editor component is named after
 * its column, and that name is the only link back to the grid: getEnableFromType reads the initial
 * value by it, and updateRow and setValuesOnComponents map values to column indexes through it. OK
 * writes the row and closes, Edit writes the row and moves through the captured selection, and
 * Cancel closes without writing.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class SBEasyRowDetails extends JDialog {

	// DEFAULTS
	private JScrollPane jScrollPane1 = new JScrollPane();
	private Box panel;
	private Vector row;
	private SBEasyGrid grid;
	private JButton butEdit = new JButton("Edit");
	private JButton butOk = new JButton("OK");
	private JButton butCancel = new JButton("Cancel");
	private JLabel lblHeading = new JLabel("");
	/**
	 * Holds TYPE_VIEW, TYPE_ADD or TYPE_EDIT. It decides whether the Edit button is added, whether
	 * fields are enabled and prefilled, and whether updateRow adds a row, replaces one or writes
	 * nothing.
	 */
	private int type;
	private String heading;
	private boolean includeHiddenColumns = false;
	public static int TYPE_VIEW = 0;
	public static int TYPE_ADD = 1;
	public static int TYPE_EDIT = 2;
	private Vector selectedRows;
	/**
	 * Captured once in the constructor, so moveNext walks the selection as it stood when the
	 * dialog opened.
	 */
	private int[] selectedRowIndexes;
	/**
	 * Index into selectedRowIndexes, advanced by moveNext; it is 0 while the first entry is shown.
	 */
	private int pos = 0;

	// CONSTRUCTORS
	public SBEasyRowDetails(SBEasyGrid grid) {
		this(grid, "");
	}

	public SBEasyRowDetails(SBEasyGrid grid, String title) {
		this(grid, title, TYPE_VIEW);
	}

	public SBEasyRowDetails(SBEasyGrid grid, String title, int type) {
		this(grid, title, type, "");
	}

	public SBEasyRowDetails(SBEasyGrid grid, String title, int type, String scrHeading) {
		this(grid, title, type, scrHeading, false);
	}

	/**
	 * All other constructors delegate here. Modality is set first so that invoke blocks until
	 * dispose. Any exception during setup is printed, and the dialog is left partly built.
	 */
	public SBEasyRowDetails(SBEasyGrid g, String title, int t, String scrHeading, boolean hiddenColumns) {
		super.setModal(true);
		try {

			grid = g;
			this.setTitle(title);
			type = t;
			heading = scrHeading;
			includeHiddenColumns = hiddenColumns;
			selectedRows = grid.getSelectedRows();
			selectedRowIndexes = grid.getSelectedRowIndexes();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The content pane uses a null layout, so every control sits at the absolute bounds below
	 * inside the 400x265 window; resizing the window means moving these rectangles too.
	 */
	private void jbInit() throws Exception {
		panel = Box.createVerticalBox();
		this.setSize(400, 265);
		this.getContentPane().setLayout(null);
		this.setForeground(grid.getForeground());
		panel.setBackground(grid.getBackground());
		jScrollPane1.setBounds(new Rectangle(0, 20, 390, 180));
		butEdit.setBounds(new Rectangle(100, 210, 90, 20));
		butOk.setBounds(new Rectangle(200, 210, 90, 20));
		butCancel.setBounds(new Rectangle(300, 210, 90, 20));
		lblHeading.setBounds(new Rectangle(0, 0, 390, 20));
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeading.setText(heading);
		lblHeading.setFont(grid.getColumnHeaderFont());
		lblHeading.setForeground(grid.getForegroundHeader());
		this.getContentPane().add(lblHeading, null);
		this.getContentPane().add(jScrollPane1, null);
		// The Edit button exists only in edit mode, where it saves the row and advances to the
		// next selected row.
		if (type == TYPE_EDIT)
			this.getContentPane().add(butEdit, null);
		this.getContentPane().add(butOk, null);
		this.getContentPane().add(butCancel, null);
		jScrollPane1.getViewport().add(panel, null);
		// Runs after setSize because the centring arithmetic uses the dialog's own size.
		setLocationOnScreen();
		addActionListeners();
		addComponentsToPanel();
	}

	/**
	 * Adds one panel entry per column, in column order. Columns whose type is neither String nor
	 * Boolean get no entry, and neither do String columns whose editor is not a combo box, check
	 * box or text field. updateRow therefore places the values by column name.
	 */
	public void addComponentsToPanel() {
		// The loop variable row is a column index; it shadows the row field.
		for (int row = 0; row < grid.getColumnCount(); row++) {
			JLabel lbl = new JLabel("");
			lbl.setText(grid.getColumnName(row));
			lbl.setPreferredSize(new Dimension(160, 20));
			lbl.setFont(grid.getColumnHeaderFont());
			lbl.setForeground(grid.getForegroundHeader());
			if (grid.getColumnType(row) == String.class) {
				// A String column with no custom editor gets a plain text field.
				if (grid.getColumnCellEditor(row) == null) {
					JTextField txtField = new JTextField();
					addJTextFieldToPanel(txtField, lbl, row);
				} else {

					Object editor = grid.getColumnCellEditor(row);
					// Determine base editor object
					Component editorComponent = null;
					// The editor may be a component itself or a cell editor wrapping one. In any
					// other case editorComponent stays null, no branch below matches, and the
					// column gets no entry.
					if (editor instanceof Component)
						editorComponent = (Component) editor;
					else if (editor instanceof TableCellEditor)
						editorComponent = ((DefaultCellEditor) editor).getComponent();
					// Add a copy of the editor's component
					if (editorComponent instanceof JComboBox) {
						// Items are copied into a new combo, so the dialog does not share the
						// table editor's component. For example, an editor holding A and B yields
						// a new combo with A and B and the same editability.
						JComboBox cboEditor = (JComboBox) editorComponent;
						JComboBox cboCell = new JComboBox();
						for (int i = 0; i < cboEditor.getItemCount(); i++)
							cboCell.addItem(cboEditor.getItemAt(i));
						cboCell.setEditable(cboEditor.isEditable());
						addJComboBoxToPanel(cboCell, lbl, row);
					} else if (editorComponent instanceof JCheckBox) {
						// Only the editor's type is used here; the editor's own check box is not
						// copied.
						JCheckBox chkCell = new JCheckBox();
						addJCheckBoxToPanel(chkCell, lbl, row);
					} else if (editorComponent instanceof JTextField) {
						JTextField txtField = new JTextField();
						addJTextFieldToPanel(txtField, lbl, row);
					}
				}
			} else if (grid.getColumnType(row) == Boolean.class) {
				JCheckBox chkCell = new JCheckBox();
				addJCheckBoxToPanel(chkCell, lbl, row);
			}
		}
	}

	/**
	 * Names the field after the column, sets its state and initial value, then places it. In add
	 * mode, or when hidden columns are included, the field gets a labelled row. Otherwise a column
	 * missing from the visible names is wrapped, without its label, in an invisible zero-sized
	 * panel, so updateRow still reads its value back.
	 */
	private void addJTextFieldToPanel(JTextField txtField, JLabel lbl, int row) {
		txtField.setName(grid.getColumnName(row));
		txtField.setPreferredSize(new Dimension(190, 20));
		txtField.setBackground(grid.getTable().getBackground());
		txtField.setForeground(grid.getTable().getForeground());

		// TableColumn.getCellRenderer returns null when the column has no renderer of its own. The
		// NullPointerException that follows is swallowed, and the tooltips are then left unset.
		DefaultTableCellRenderer dtr = (DefaultTableCellRenderer) grid.getTable().getColumn(grid.getColumnName(row))
				.getCellRenderer();

		try {
			txtField.setToolTipText(dtr.getToolTipText());
			lbl.setToolTipText(dtr.getToolTipText());
		} catch (NullPointerException ex) {
		}
		// Must run after setName, because the value and the editable check are both looked up by
		// the component's name.
		getEnableFromType(txtField);
		if (type == TYPE_ADD) {
			addToBox(lbl, txtField);
		} else {
			if (includeHiddenColumns) {
				addToBox(lbl, txtField);
			} else {
				if (grid.getVisibleColumnNames().contains(lbl.getText())) {
					addToBox(lbl, txtField);
				} else {
					txtField.setVisible(false);
					txtField.setPreferredSize(new Dimension(0, 0));
					JPanel jPanel = new JPanel();
					jPanel.setVisible(false);
					jPanel.setPreferredSize(new Dimension(0, 0));
					jPanel.add(txtField);
					panel.add(jPanel, null);
				}
			}
		}
	}

	/**
	 * Follows the same steps as addJTextFieldToPanel, including the invisible wrapper for hidden
	 * columns, but for a check box.
	 */
	private void addJCheckBoxToPanel(JCheckBox chkBox, JLabel lbl, int row) {
		chkBox.setName(grid.getColumnName(row));
		chkBox.setPreferredSize(new Dimension(190, 20));
		chkBox.setBackground(grid.getTable().getBackground());
		chkBox.setForeground(grid.getTable().getForeground());

		DefaultTableCellRenderer dtr = (DefaultTableCellRenderer) grid.getTable().getColumn(grid.getColumnName(row))
				.getCellRenderer();

		try {
			chkBox.setToolTipText(dtr.getToolTipText());
			lbl.setToolTipText(dtr.getToolTipText());
		} catch (NullPointerException ex) {
		}
		getEnableFromType(chkBox);
		if (type == TYPE_ADD) {
				addToBox(lbl, chkBox);
		} else {
			if (includeHiddenColumns) {
				addToBox(lbl, chkBox);
			} else {
				if (grid.getVisibleColumnNames().contains(lbl.getText())) {
					addToBox(lbl, chkBox);
				} else {
					chkBox.setVisible(false);
					chkBox.setPreferredSize(new Dimension(0, 0));
					JPanel jPanel = new JPanel();
					jPanel.setVisible(false);
					jPanel.setPreferredSize(new Dimension(0, 0));
					jPanel.add(chkBox);
					panel.add(jPanel, null);
				}
			}
		}
	}

	/**
	 * Same layout and hidden-column handling as addJTextFieldToPanel, applied to a combo box.
	 */
	private void addJComboBoxToPanel(JComboBox cbo, JLabel lbl, int row) {
		cbo.setName(grid.getColumnName(row));
		cbo.setPreferredSize(new Dimension(190, 20));
		cbo.setBackground(grid.getTable().getBackground());
		cbo.setForeground(grid.getTable().getForeground());

		DefaultTableCellRenderer dtr = (DefaultTableCellRenderer) grid.getTable().getColumn(grid.getColumnName(row))
				.getCellRenderer();

		try {
			cbo.setToolTipText(dtr.getToolTipText());
			lbl.setToolTipText(dtr.getToolTipText());
		} catch (NullPointerException ex) {
		}
		getEnableFromType(cbo);

		if (type == TYPE_ADD) {
				addToBox(lbl, cbo);
		} else {
			if (includeHiddenColumns) {
				addToBox(lbl, cbo);
			} else {
				if (grid.getVisibleColumnNames().contains(lbl.getText())) {
					addToBox(lbl, cbo);
				} else {
					cbo.setVisible(false);
					cbo.setPreferredSize(new Dimension(0, 0));
					JPanel jPanel = new JPanel();
					jPanel.setVisible(false);
					jPanel.setPreferredSize(new Dimension(0, 0));
					jPanel.add(cbo);
					panel.add(jPanel, null);
				}
			}
		}
	}

	/**
	 * Each visible entry is its own JPanel holding the label and then the editor. updateRow and
	 * setValuesOnComponents rely on editors sitting exactly one level below the box.
	 */
	private void addToBox(JLabel lbl, Component c) {
		JPanel jPanel = new JPanel();
		jPanel.add(lbl, null);
		jPanel.add(c, null);
		panel.add(jPanel, null);
	}

	/**
	 * Sets the enabled state and the initial value from the dialog type. A null selected value
	 * becomes empty text, and a check box reads any text other than "true" (ignoring case) as
	 * unchecked. In add mode the value is forced to empty.
	 */
	private void getEnableFromType(Component c) {
		boolean enabled = false;
		Object selected = grid.getSelectedValue(c.getName());
		String value = selected == null ? "" : String.valueOf(selected);
		if (type == TYPE_VIEW) {
			enabled = false;
			// In view mode OK is hidden as soon as any entry is built, leaving only Cancel.
			butOk.setVisible(false);
		} else if (type == TYPE_ADD) {
			enabled = true;
			value = "";
		} else if (type == TYPE_EDIT) {
			// Edit mode enables only columns whose names are in the editable list. A read-only
			// column still shows its value and still writes it back in updateRow.
			if (grid.getEditableColumns().contains(c.getName()))
				enabled = true;
			else
				enabled = false;
		}
		c.setEnabled(enabled);
		if (c instanceof JTextField)
			((JTextField) c).setText(value);
		else if (c instanceof JCheckBox)
			((JCheckBox) c).setSelected(new Boolean(value).booleanValue());
		else if (c instanceof JComboBox && type != TYPE_ADD)
			((JComboBox) c).setSelectedItem(selected);
	}

	private void addActionListeners() {
		butOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butOk_actionPerformed(e);
			}
		});
		butEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butEdit_actionPerformed(e);
			}
		});
		butCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butCancel_actionPerformed(e);
			}
		});
	}

	/**
	 * Writes before disposing, so the grid already holds the row when the modal invoke returns.
	 */
	private void butOk_actionPerformed(ActionEvent e) {
		updateRow();
		this.dispose();
	}

	/**
	 * Saves the current row, then loads the next captured selection, or closes after the last one.
	 */
	private void butEdit_actionPerformed(ActionEvent e) {
		updateRow();
		moveNext();
	}

	private void butCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Centres the dialog over the grid. If the grid is not showing, getLocationOnScreen throws,
	 * the offset stays 0, and the dialog is centred from the screen origin instead. For example,
	 * an 800x600 grid at (100,50) and the 400x265 dialog give (200+100, 167+50) = (300, 217).
	 */
	private void setLocationOnScreen() {
		Dimension parentSize = grid.getSize();
		Dimension dialogSize = this.getSize();
		Double x = new Double(0);
		Double y = new Double(0);
		try {
			x = Double.valueOf(String.valueOf(grid.getLocationOnScreen().getX()));
			y = Double.valueOf(String.valueOf(grid.getLocationOnScreen().getY()));
		} catch (java.awt.IllegalComponentStateException e) {
		}
		this.setLocation(((parentSize.width - dialogSize.width) / 2) + x.intValue(),
				((parentSize.height - dialogSize.height) / 2) + y.intValue());
	}

	/**
	 * Updates the visible label as well as the stored heading. The constructor's heading reaches
	 * the label only once, in jbInit.
	 */
	public void setHeading(String title) {
		lblHeading.setText(title);
		heading = title;
	}

	public String getHeading() {
		return heading;
	}

	/**
	 * Puts each value at its column's index, found by the component's name. A column with no entry
	 * keeps the edited row's value in edit mode and is left empty (null) in add mode. Hidden-column
	 * panels are included because instanceof ignores visibility.
	 */
	private void updateRow() {
		// Starts as a vector of nulls sized to the column count, because set() by index throws
		// beyond the current size. Edit mode replaces it with a copy of the selected model row, so
		// the model changes only through editRow.
		row = new Vector();
		row.setSize(grid.getColumnCount());
		if (type == TYPE_EDIT)
			row = new Vector((Vector) grid.tablemodel.dataVector.get(grid.getSelectedRowIndex()));
		// The loop variable row shadows the field, which is why the writes use this.row.
		for (int row = 0; row < panel.getComponentCount(); row++) {
			if (panel.getComponent(row) instanceof JPanel) {
				JPanel jPanel = (JPanel) panel.getComponent(row);
				for (int i = 0; i < jPanel.getComponentCount(); i++) {
					if (jPanel.getComponent(i) instanceof JTextField) {
						JTextField txtField = (JTextField) jPanel.getComponent(i);
						this.row.set(grid.getColumnIndex(txtField.getName()), txtField.getText());
					} else if (jPanel.getComponent(i) instanceof JCheckBox) {
						JCheckBox chkCell = (JCheckBox) jPanel.getComponent(i);
						// A check box in a String column writes the text "true" or "false"; in a
						// Boolean column it writes a Boolean.
						if (grid.getColumnType(chkCell.getName()) == String.class)
							this.row.set(grid.getColumnIndex(chkCell.getName()), String.valueOf(chkCell.isSelected()));
						else
							this.row.set(grid.getColumnIndex(chkCell.getName()), new Boolean(chkCell.isSelected()));
					} else if (jPanel.getComponent(i) instanceof JComboBox) {
						JComboBox cbo = (JComboBox) jPanel.getComponent(i);
						this.row.set(grid.getColumnIndex(cbo.getName()), cbo.getSelectedItem());
					}
				}
			}
		}
		// View mode, and any other type value, write nothing back to the grid.
		if (type == TYPE_ADD)
			grid.addRow(this.row);
		else if (type == TYPE_EDIT)
			grid.editRow(this.row, grid.getSelectedRowIndex());
	}

	/**
	 * For example, with selected indexes {2,5}, the first Edit selects row 5 in the grid and loads
	 * its values; the second raises pos to 2 and closes the dialog.
	 */
	private void moveNext() {
		pos++;
		if (pos < selectedRowIndexes.length) {
			grid.setSelectedRow(selectedRowIndexes[pos]);
			// The row number is a row header, not a column, so the values keep the column indexes.
			Vector view = (Vector) grid.getSelectionData(true).get(0);
			setValuesOnComponents(view);
		} else {
			this.dispose();
		}
	}

	/**
	 * Values are looked up by column name. A non-String in a text or combo column throws
	 * ClassCastException, and a check box reads any value other than "true" as unchecked.
	 */
	private void setValuesOnComponents(Vector view) {
		// Walks the same box and panel nesting as updateRow, so entries for hidden columns are
		// refreshed too.
		int compCount = panel.getComponentCount();
		for (int i = 0; i < compCount; i++) {
			if (panel.getComponent(i) instanceof JPanel) {
				JPanel jPanel = (JPanel) panel.getComponent(i);
				int innerCompCount = jPanel.getComponentCount();
				for (int j = 0; j < innerCompCount; j++) {
					if (jPanel.getComponent(j) instanceof JTextField) {
						JTextField jTxt = (JTextField) jPanel.getComponent(j);
						String value = (String) view.get(grid.getColumnIndex(jTxt.getName()));
						jTxt.setText(value);
					} else if (jPanel.getComponent(j) instanceof JComboBox) {
						JComboBox cbo = (JComboBox) jPanel.getComponent(j);
						String value = (String) view.get(grid.getColumnIndex(cbo.getName()));
						cbo.setSelectedItem(value);
					} else if (jPanel.getComponent(j) instanceof JCheckBox) {
						JCheckBox chk = (JCheckBox) jPanel.getComponent(j);
						Boolean value = Boolean.valueOf(String.valueOf(view.get(grid.getColumnIndex(chk.getName()))));
						chk.setSelected(value.booleanValue());
					}
				}
			}
		}
	}

	/**
	 * Returns only after the dialog is disposed, because the dialog is modal.
	 */
	public void invoke() {
		this.show();
	}
}
