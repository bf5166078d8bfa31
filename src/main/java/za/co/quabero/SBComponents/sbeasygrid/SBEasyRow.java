/*
 * Builds a one-column table of row numbers to sit beside another table, with a blank header and a
 * bold, centred renderer. Its rows are numbered from 1 to the other table's row count at
 * construction, and the column width fits the largest number. A listener on both selection models
 * makes this table adopt whichever model last changed, so both tables share one selection. The
 * setters restyle the single renderer and repaint.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class SBEasyRow  extends JTable {
	protected SBEasyTableCellRenderer rowCellRen = new SBEasyTableCellRenderer();
	private static String COLUMN_HEADER = " ";
	private JTable table;
	protected Color rowColumnBackground = (new JButton()).getBackground();
	protected Color rowColumnForeground = SBEasyGrid.COLOR_SCMB_BLUE;
	protected Font tableRowsFont = new Font("dialog",Font.BOLD,12);

	/**
	 * Registered on both tables' selection models in the constructor; the event source tells which
	 * model to adopt.
	 */
	protected ListSelectionListener listSelectionListener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			table_selectionChanged(e);
		}
	};

	public SBEasyRow(JTable table) {
		// Data and header come from static helpers because they must exist before the superclass
		// constructor runs.
		super(createDataVector(table),createColumnHeader());
		this.table = table;

		rowCellRen.setBackground((new JButton()).getBackground());
		rowCellRen.setForeground(SBEasyGrid.COLOR_SCMB_BLUE);

		Font ft = new Font("dialog",Font.BOLD,12);
		rowCellRen.setCellFont(ft);
		rowCellRen.setHorizontalAlignment(SwingConstants.CENTER);

		TableColumn tc = getColumn(COLUMN_HEADER);
		tc.setCellRenderer(rowCellRen);
		// size the column to fit the largest row number
		java.awt.geom.Rectangle2D cs = ft.getStringBounds(" "+String.valueOf(table.getRowCount())+" ",new java.awt.font.FontRenderContext(new AffineTransform(), true, true));
		// The bounds of the row count, padded by one space on each side, give both the preferred
		// and the maximum width; for 250 rows the text measured is " 250 ", and the column cannot
		// grow wider than that.
		tc.setPreferredWidth(new Double(cs.getMaxX()).intValue());
		tc.setMaxWidth(new Double(cs.getMaxX()).intValue());
		setOpaque(false);

		table.getSelectionModel().addListSelectionListener(listSelectionListener);
		getSelectionModel().addListSelectionListener(listSelectionListener);
		// Copies the other table's selection mode, so both tables allow the same kind of
		// selection.
		setSelectionMode(table.getSelectionModel().getSelectionMode());
	}

  private void table_selectionChanged(ListSelectionEvent e) {
    // The source is cast to DefaultListSelectionModel, so both tables' selection models must be of
    // that class.
    DefaultListSelectionModel selectionModel = (DefaultListSelectionModel)e.getSource();
		setSelectionModel(selectionModel);
  }


	private static Vector createDataVector(JTable table) {
		Vector dataVector = new Vector();
		// Row i holds the Integer i, counting from 1; a table with no rows gives an empty vector.
		for (int i = 1; i <= table.getRowCount();i++) {
			Vector row = new Vector();
			row.add(new Integer(i));
			dataVector.add(row);
		}
		return dataVector;
	}

	private static Vector createColumnHeader() {
		Vector columnHeader = new Vector();
		columnHeader.add(COLUMN_HEADER);
		return columnHeader;
	}

	public void setBackgroundRowColumn(Color c) {
		rowColumnBackground = c;
		rowCellRen.setBackground(rowColumnBackground);
	}

	public void setForegroundRowColumn(Color c) {
		rowColumnForeground = c;
		rowCellRen.setForeground(rowColumnForeground);
	}

	public void setRowHeaderFont(Font wefont) {
		tableRowsFont = wefont;
		rowCellRen.setCellFont(tableRowsFont);
		repaint();
	}
	/**
	 * Keeps the font's name and size and swaps only the style, for example Font.PLAIN in place of
	 * the bold default.
	 */
	public void setFontStyleRowHeader(int style) {
		String name = tableRowsFont.getName();
		int size = tableRowsFont.getSize();
		tableRowsFont = new Font(name,style,size);
		rowCellRen.setCellFont(tableRowsFont);
		repaint();
	}

	/**
	 * A raised bevel makes each number look like a button; otherwise a plain 1-pixel empty border
	 * is used.
	 */
	public void setRowCellRaised(boolean isRaised) {
		if (isRaised) {
			BevelBorder rawBorder = new BevelBorder(BevelBorder.RAISED);
			rowCellRen.setBorder(rawBorder);
		}
		else {
			EmptyBorder rawBorder = new EmptyBorder(1,1,1,1);
			rowCellRen.setBorder(rawBorder);
		}
		repaint();
	}
}
