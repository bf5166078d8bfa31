package za.co.quabero.util;

import com.borland.jbcl.control.GridControl;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import za.co.quabero.session.Session;

/**
 * Exports records to a text file that the user picks; the export runs in the constructor.
 * A record built with setTLV gives one line: each value padded to its length, type 0 with
 * spaces on the right, type 1 with zeros on the left. A grid record (ExpRecType(GridInfo))
 * gives one line per grid row, laid out by the GridInfo sequence of grid columns and
 * constants. Lines end with CR LF.
 * For the SDPS and SSVS subsystems the user may choose CSV instead of the current format.
 */
public class SBExport {

	private Frame frame;
	private Vector vLines = new Vector(100, 100);

	public SBExport(Frame frame, ExpRecType expRec) {
		this(frame, new ExpRecType[] {expRec}, "");
	}

	public SBExport(Frame frame, ExpRecType[] expRec) {
		this(frame, expRec, "");
	}

	public SBExport(Frame frame, ExpRecType expRec, String subSystem) {
		this(frame, new ExpRecType[] {expRec}, subSystem);
	}

	private SBExport(Frame frame, ExpRecType[] expRec, String subSystem) {
		this.frame = (frame != null) ? frame : Session.getMainFrame();
		try {
			SBExportCSV csv = null;
			if ("SDPS".equals(subSystem)) {
				csv = new SBExportCsvSDPS();
			} else if ("SSVS".equals(subSystem)) {
				csv = new SBExportCsvSSVS();
			}
			if (csv != null) {
				SBFileExportType dlg = new SBFileExportType(this.frame, "Export Format", true);
				dlg.setLocationRelativeTo(this.frame);
				dlg.setVisible(true);
				if (!dlg.getProcess()) {
					return;
				}
				// true keeps the current format
				if (dlg.getFileType()) {
					csv = null;
				}
			}

			// Unused slots of a record array are skipped.
			for (int i = 0; i < expRec.length; i++) {
				if (expRec[i] == null) {
					continue;
				}
				if (expRec[i].getGridInfo() != null) {
					addGridLines(expRec[i].getGridInfo());
				} else {
					addTLVLine(expRec[i]);
				}
			}
			if (csv != null) {
				for (int i = 0; i < vLines.size(); i++) {
					vLines.setElementAt(csv.convertToCsv((String) vLines.elementAt(i)), i);
				}
			}

			File file = getExportFile();
			if (file == null) {
				return;
			}
			writeFile(file);
			MessageBox.information(this.frame, "Successfully Exported");
		} catch (Exception e) {
			SBException.showError(e);
		}
	}

	/**
	 * One line from the type/length/value lists of a record.
	 */
	private void addTLVLine(ExpRecType rec) {
		Integer[] types = rec.getTypes();
		Integer[] lengths = rec.getLengths();
		String[] values = rec.getValues();
		StringBuffer line = new StringBuffer();
		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				line.append(SBUtils.formatString(values[i], types[i].intValue(), lengths[i].intValue()));
			}
		}
		vLines.addElement(line.toString());
	}

	/**
	 * One line per grid row, from the print-from row up to (not including) the print-to row.
	 * The n-th grid column of the sequence is the grid column at position n of the order
	 * (or column n when no order is set), cut or padded to its width. A column whose caption
	 * is signed is written as a zero-padded number with its sign (' ' or '-') in front
	 * (sign position 0) or behind.
	 */
	private void addGridLines(GridInfo gInfo) throws Exception {
		GridControl grid = gInfo.getGridInstance();
		String[] sequence = gInfo.getSequence();
		if (sequence == null) {
			return;
		}
		String[] constants = gInfo.getConstantWithinCol();
		Integer[] order = gInfo.getOrder();
		Integer[] widths = gInfo.getColWidth();
		Integer[] beginPos = gInfo.getBeginPos();
		Integer[] lengths = gInfo.getLength();
		String[] signedCaptions = gInfo.getSignedCaption();
		Integer[] signPos = gInfo.getSign();

		int toRow = Math.min(gInfo.getPrintToRow(), grid.getDataSet().getRowCount());
		for (int row = gInfo.getPrintFromRow(); row < toRow; row++) {
			StringBuffer line = new StringBuffer();
			int gc = 0;
			int ex = 0;
			for (int s = 0; s < sequence.length; s++) {
				if (sequence[s].equals("EX")) {
					line.append(constants[ex++]);
					continue;
				}
				int col = (order != null && gc < order.length) ? order[gc].intValue() : gc;
				int width = widths[gc].intValue();
				Object cell = grid.get(row, col);
				String value = (cell == null) ? "" : cell.toString();
				int begin = beginPos[gc].intValue();
				if (begin >= 0) {
					int end = Math.min(value.length(), begin + lengths[gc].intValue());
					value = (begin < end) ? value.substring(begin, end) : "";
				}
				int sign = getSignPos(grid, col, signedCaptions, signPos);
				if (sign >= 0) {
					value = signedNumber(value, width, sign);
				} else {
					value = SBUtils.formatString(value, 0, width).substring(0, width);
				}
				line.append(value);
				gc++;
			}
			vLines.addElement(line.toString());
		}
	}

	/**
	 * The sign position of a grid column whose caption is signed, or -1.
	 */
	private int getSignPos(GridControl grid, int col, String[] signedCaptions, Integer[] signPos) {
		if (signedCaptions == null) {
			return -1;
		}
		String caption = grid.getDataSet().getColumn(col).getCaption();
		for (int i = 0; i < signedCaptions.length; i++) {
			if (caption != null && caption.trim().equals(signedCaptions[i].trim())) {
				return signPos[i].intValue();
			}
		}
		return -1;
	}

	/**
	 * The digits and decimal point of the value padded with zeros to width, plus the sign.
	 */
	private String signedNumber(String value, int width, int signPos) {
		String sign = (value.indexOf('-') >= 0) ? "-" : " ";
		StringBuffer number = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isDigit(c) || c == '.') {
				number.append(c);
			}
		}
		String digits = SBUtils.LPAD(number.toString(), width, '0');
		return (signPos == 0) ? sign + digits : digits + sign;
	}

	/**
	 * Asks for the file to write; an existing file is only replaced when the user confirms.
	 * Returns null when the user cancels.
	 */
	private File getExportFile() {
		FileDialog dlg = new FileDialog(frame, "Select file - Export", FileDialog.SAVE);
		dlg.setVisible(true);
		if (dlg.getFile() == null) {
			return null;
		}
		File file = new File(dlg.getDirectory(), dlg.getFile());
		if (file.exists() && !MessageBox.confirm(frame, "File Exists !! Ok to Overwrite ?")) {
			MessageBox.information(frame, "Export Cancelled");
			return null;
		}
		return file;
	}

	private void writeFile(File file) throws IOException {
		PrintWriter out = new PrintWriter(new FileWriter(file, false));
		try {
			for (int i = 0; i < vLines.size(); i++) {
				out.print(vLines.elementAt(i));
				out.print("\r\n");
			}
			if (out.checkError()) {
				throw new IOException("Error writing export file " + file.getPath());
			}
		} finally {
			out.close();
		}
	}
}
