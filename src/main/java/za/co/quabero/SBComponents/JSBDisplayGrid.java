/*
 * Extends JGridControl into a grid with a right-click popup menu whose export and print items are
 * added by setters, and implements Printable so it can print itself. Report title, headings,
 * orientation and extra labels are stored in a JGridPrinter that is created on the first setter or
 * print call that needs it. Export runs an ExportWriter thread over the table model while a modal
 * progress dialog is shown. Printing either hands off to the printer's preview or runs a
 * PrinterJob, which calls back into print for each page and updates a page-count dialog.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import za.co.quabero.PrintCanvas.JGridPrinter;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.util.SBException;

public class JSBDisplayGrid extends JGridControl implements Printable {

	protected boolean showPopup = false;
	protected boolean exportEnabled = false;
	protected boolean printEnabled = false;

	/**
	 * The popup starts with the add and delete row items; export and print appear only after
	 * setEnableExport(true) or setEnablePrint(true).
	 */
	JPopupMenu popMaintainGrid = new JPopupMenu();
	JMenuItem mitAddRow = new JMenuItem("Add row");
	JMenuItem mitDeleteRow = new JMenuItem("Delete row");
	JMenuItem mitExport = new JMenuItem("Export Grid");
	JMenuItem mitPrint = new JMenuItem("Print Grid");

	protected JGridPrinter gridPrinter;
	protected JDialog dlgPrint;
	protected JLabel lblPrinterPageCount;

	/**
	 * Passed to the PageFormat when printing and to printPreview.
	 */
	protected int orientation = PageFormat.LANDSCAPE;
	/**
	 * An empty or null title makes print_actionPerformed ask the user for one.
	 */
	private String reportTitle = ""; //default value
	private Vector columnHeadings;
	/**
	 * Chooses between gridPrinter.printPreview and a real PrinterJob in print_actionPerformed.
	 */
	private boolean doPreview = false;

	/**
	 * Exceptions from jbInit are printed and swallowed, so construction still completes; selection
	 * starts as a single row.
	 */
	public JSBDisplayGrid() {
		super();
		try {
			jbInit();
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setFont(new Font("Arial", Font.PLAIN, 12));
			setSelectionBackground(new Color(189, 207, 231));
			setSelectionForeground(Color.black);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		mitExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				export_actionPerformed(e);
			}
		});

		mitPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				print_actionPerformed(e);
			}
		});
		popMaintainGrid.add(mitAddRow);
		popMaintainGrid.add(mitDeleteRow);
		// The popup is added as a child here, and setShowPopup(false) on the next line removes it
		// again.
		this.add(popMaintainGrid);
		setShowPopup(false);
		setGridColor(Color.GRAY);
	}

	public void enableMultiSelect(boolean state) {
		if (state)
			setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		else
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public void setSelectRow(boolean rowSelect) {
		setRowSelectionAllowed(rowSelect);
	}

	public void setShowPopup(boolean set) {
		showPopup = set;
		if (showPopup) {
			// Each call with true registers another listener that shows the popup at the click
			// point.
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent evt) {
					// The modifiers must equal exactly 4, so the popup opens only when no other
					// modifier bits are set.
					if (evt.getModifiers() == 4)
						popMaintainGrid.show((Component) evt.getSource(), evt.getX(), evt.getY());
				}
			});
		} else {
			this.remove(popMaintainGrid);
		}
	}

	public void setEnableExport(boolean set) {
		if (set)
			popMaintainGrid.add(mitExport);
		else
			popMaintainGrid.remove(mitExport);
		exportEnabled = set;
	}

	public void setEnablePrint(boolean set) {
		if (set)
			popMaintainGrid.add(mitPrint);
		else
			popMaintainGrid.remove(mitPrint);
		printEnabled = set;
	}

	public Object getValueAt(int row, String columnName) throws ColumnNotFoundException {
		int columnIndex = -1;
		AbstractTableModel tableModel = (AbstractTableModel) this.getModel();
		// The index comes from the model's findColumn and goes straight to the model's getValueAt,
		// skipping view column order; -1 raises ColumnNotFoundException.
		if ((columnIndex = tableModel.findColumn(columnName)) != -1) {
			return this.getModel().getValueAt(row, columnIndex);
		} else {
			throw new ColumnNotFoundException("Column " + columnName + " not found in table.");
		}
	}

	/** exports the contents of the grid to a chosen file
	* @param evt java.awt.event.ActionEvent
	*/
	public void export_actionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		// An open dialog picks the target file; cancelling exports nothing.
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			writeOutGrid(fc.getSelectedFile());
		}
	}

	protected void writeOutGrid(File exportFile) {
		JDialog dlgExport;
		Container c = getParent();
		// Walks up the parents to the enclosing JFrame that owns the dialog, so the grid must sit
		// inside a JFrame.
		while (!(c instanceof JFrame))
			c = c.getParent();
		dlgExport = new JDialog((JFrame) c);
		dlgExport.getContentPane().setLayout(new FlowLayout());
		JLabel lblLine = new JLabel("Exporting line ");
		JLabel lblLineCount = new JLabel("000");
		dlgExport.getContentPane().add(lblLine);
		dlgExport.getContentPane().add(lblLineCount);
		dlgExport.setModal(true);
		dlgExport.setTitle("Information");
		dlgExport.setSize(150, 70);
		dlgExport.setLocationRelativeTo(this);
		TableModel tbm = getModel();
		Thread t = new ExportWriter(lblLineCount, dlgExport, exportFile, tbm);
		// The writer is started before show() because showing a modal dialog blocks this call
		// until the dialog closes; the writer is handed the dialog and the count label.
		t.start();

		dlgExport.show();
	}

	public void print_actionPerformed(ActionEvent evt) {

		try {
			// The user is prompted only when no title is set; a cancelled prompt leaves the title
			// null, so the next print asks again.
			if (reportTitle == null || reportTitle.equals("")) {
				reportTitle =
					JOptionPane.showInputDialog(this, "Enter Report Title", "Enter Report Title", JOptionPane.PLAIN_MESSAGE);
			}
			if (gridPrinter == null) {
				gridPrinter = new JGridPrinter(this, reportTitle);
			} else {
				// An existing printer is reused: it gets the current title, and copyRows is called
				// on it before output.
				gridPrinter.setReportTitle(reportTitle);
				gridPrinter.copyRows();
			}

			if (doPreview) {
				int columns = getModel().getColumnCount();
				gridPrinter.printPreview(orientation, columns);
			} else {
				PrinterJob prtJob = PrinterJob.getPrinterJob();
				PageFormat pf = prtJob.defaultPage();
				Paper paper = pf.getPaper();
				// The imageable area covers a 612 by 792 point page from its origin, which is 8.5
				// by 11 inches at 72 points per inch, so no margin is left.
				paper.setImageableArea(0.0, 0.0, 612, 792);
				pf.setPaper(paper);

				Container c = getParent();
				while (!(c instanceof JFrame))
					c = c.getParent();
				// dlgPrint and lblPrinterPageCount must be set before prtJob.print, because
				// print() uses both on every page.
				dlgPrint = new JDialog((JFrame) c);
				dlgPrint.getContentPane().setLayout(new FlowLayout());
				JLabel lblPrinting = new JLabel("Printing Page ");
				lblPrinterPageCount = new JLabel("  1");
				dlgPrint.getContentPane().add(lblPrinting);
				dlgPrint.getContentPane().add(lblPrinterPageCount);
				// The dialog is not modal, so show() returns and printing can continue while it is
				// visible.
				dlgPrint.setModal(false);
				dlgPrint.setTitle("Information");
				dlgPrint.setSize(150, 70);
				dlgPrint.setLocationRelativeTo(getParent().getParent());
				dlgPrint.show();
				repaint();

				pf.setOrientation(orientation);
				prtJob.setPrintable(this, pf);
				// Blocks while the job calls print for each page, then hides and disposes the
				// progress dialog.
				prtJob.print();
				dlgPrint.setVisible(false);
				dlgPrint.dispose();
			}
		} catch (PrinterException pe) {
			SBException.showError(pe);
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		// pageIndex counts from zero, so the label shows it plus one; paintAll redraws the dialog
		// at once rather than waiting for a later repaint.
		lblPrinterPageCount.setText(Integer.toString(pageIndex + 1));
		dlgPrint.paintAll(dlgPrint.getGraphics());
		g.setFont(new Font("Arial", Font.PLAIN, 8));
		// The printer's result tells the PrinterJob whether this page exists, which ends the job
		// when pages run out.
		return gridPrinter.printPage(pageIndex, g);
	}

	public void removeAddRowMenuItem() {
		popMaintainGrid.remove(mitAddRow);
	}

	public void removeDeleteRowMenuItem() {
		popMaintainGrid.remove(mitDeleteRow);
	}

	/**
	 * @param i : Use PageFormat.LANDSCAPE or PageFormat.PORTRAIT
	 */
	public void setOrientation(int i) {
		orientation = i;

		if (gridPrinter == null) {
			gridPrinter = new JGridPrinter(this, reportTitle);
		}
		// The new orientation is pushed into the printer through printSettings, which also creates
		// the printer if needed.
		gridPrinter.printSettings(orientation);
	}

	public void setPrintHeadings(Vector vectHeadings) {
		// Only creates the printer with these headings; an existing printer is left unchanged
		if (gridPrinter == null) {
			gridPrinter = new JGridPrinter(this, "", vectHeadings);
		}
	}

	public void setColumnHeadings(Vector vectHeadings) {
		if (gridPrinter == null) {
			gridPrinter = new JGridPrinter(this, "", vectHeadings);
		}

		// Unlike setPrintHeadings, this always applies the headings, even to a printer that
		// already exists.
		gridPrinter.setColumnHeadings(vectHeadings);
	}

	public void setOtherInfo(SBPrintLabel[] lblOtherInfo) {
		if (gridPrinter == null) {
			gridPrinter = new JGridPrinter(this, reportTitle);
		}

		gridPrinter.setOtherInfo(lblOtherInfo);
	}

	public void setPrintPreview(boolean useThis) {
		doPreview = useThis;
	}

	public void setReportTitle(String title) {
		reportTitle = title;

		if (gridPrinter == null) {
			gridPrinter = new JGridPrinter(this, title);
		}

		// A non-empty title set here stops print_actionPerformed from prompting.
		gridPrinter.setReportTitle(title);
	}
}
