/*
 * Lets the user pick a save file and writes the current batch's payments into it as fixed-width
 * text lines. The constructor drives the whole export: it shows the save dialog, asks before
 * overwriting, runs ExportPayments once and reports the outcome. ExportPayments writes one SH line
 * for the batch. Then, for each sub-batch row in parent.pdm's header model, it writes one SC line,
 * reloads that sub-batch's transactions from the server through parent.dao, and writes a DL line
 * for each one.
 */
package za.co.quabero.intlbulkPayments;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.intlbulkUtils.AFRCUtils;

/**
 * 
 * IBPaymentExport - exports the transactions of a batch into a text file
 * 
 */
public class IBPaymentExport {

	/**
	 * Source of the user code written into the SH and DL lines.
	 */
	private SBUser sbuser = new SBUser();

	IBPaymentController parent = null;
	File selectedFile;
	/**
	 * Set by ExportPayments on any exception and checked by the constructor right after the call
	 * to choose the failure or success message.
	 */
	private boolean exportFailed = false;

	/**
	 * Asks for a target file and exports the payments into it
	 */
	public IBPaymentExport(IBPaymentController p) {

		parent = p;

		File curr = new File(".");

		JFileChooser chooser = new JFileChooser(curr);
		// The loop repeats only when an overwrite is declined; cancelling the dialog ends it with
		// no export, and a finished export breaks out whether it succeeded or failed.
		while (chooser.showSaveDialog(p) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
			selectedFile = chooser.getSelectedFile();

			if (selectedFile.exists()) {
				if (JOptionPane
					.showConfirmDialog(
						null,
						"Overwrite existing file?",
						"Confirm Overwrite",
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE)
					!= JOptionPane.OK_OPTION) {
					continue;
				}
			}
			ExportPayments();
			if (exportFailed) {
				JOptionPane.showMessageDialog(
					null,
					"Payments export failed",
					"Export Error",
					JOptionPane.ERROR_MESSAGE);
				break;
			}
			JOptionPane.showConfirmDialog(
				null,
				"Payments exported successfully",
				"Export Confirmation",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
			break;
		}

	}
	/**
	 * Export Payment Data into text file
	 */
	private void ExportPayments() {
		AFRCUtils ut = new AFRCUtils();
		FileChannel outChannel = null;

		try {
			// The stream opened here is closed on the success path and again in the finally
			// block, so an exception during writing does not skip the close.
			outChannel = new FileOutputStream(selectedFile).getChannel();
			StringBuffer exportLine = new StringBuffer();

			exportLine.append("SH");
			exportLine.append(ut.RPAD(sbuser.getUser(), 5, ' '));
			// SH line: user padded to 5, batch reference from psm zero-filled to 10, action date
			// from pdm zero-filled to 8, giving 25 characters before CRLF when each value fits.
			exportLine.append(ut.LPAD(parent.psm.getIntRef(), 10, '0'));
			exportLine.append(ut.LPAD(parent.pdm.getActionDate(), 8, '0'));
			exportLine.append("\r\n");
			// getBytes uses the platform default charset for every line written.
			outChannel.write(ByteBuffer.wrap(exportLine.toString().getBytes()));

			for (Enumeration eh = parent.pdm.retrievePayBatchHeadModel().elements(); eh.hasMoreElements();) {
				Vector row = (Vector) eh.nextElement();

				// The header buffer is cleared and reused for each SC line, while each DL line
				// gets a fresh buffer.
				exportLine.delete(0, exportLine.length());
				exportLine.append("SC");
				exportLine.append(ut.LPAD("C", 1, ' '));
				// Columns are read by position; element 6 must be a BigDecimal and the rest
				// Strings, or the cast throws, the export is flagged failed and lines already
				// written stay in the file.
				exportLine.append(ut.LPAD((String) row.elementAt(8), 8, '0'));
				exportLine.append(ut.RPAD((String) row.elementAt(9), 30, ' '));
				exportLine.append(ut.LPAD((String) row.elementAt(1), 15, '0')); //Own Acct
				exportLine.append(ut.RPAD((String) row.elementAt(2), 30, ' '));
				exportLine.append(ut.RPAD((String) row.elementAt(3), 3, ' '));
				exportLine.append(ut.LPAD(ut.parseAmt(((BigDecimal) row.elementAt(6)).toString()), 15, '0'));
				exportLine.append(ut.RPAD((String) row.elementAt(7), 30, ' '));
				exportLine.append("\r\n");
				outChannel.write(ByteBuffer.wrap(exportLine.toString().getBytes()));

				// The sub-batch must be set on parent.pdm before retrievePayTransDetails, which
				// reads it for SUB-BATCH; afterwards pdm's sub-batch and transaction model are
				// left holding the last sub-batch exported.
				parent.pdm.setSubBatch(row.elementAt(0).toString());
				parent.pdm.populatePayTransModel(parent.dao.retrievePayTransDetails(), parent.pdm.getNrTransCols());

				for (Enumeration et = parent.pdm.retrievePayBatchTransModel().elements(); et.hasMoreElements();) {
					Vector rowTrans = (Vector) et.nextElement();

					StringBuffer exportTr = new StringBuffer();
					exportTr.append("DL");
					exportTr.append(ut.RPAD(sbuser.getUser(), 5, ' '));
					exportTr.append(ut.LPAD(parent.psm.getIntRef(), 10, '0'));
					// DL columns take row positions 0, 11, 1, 2, 3, 4, 8, 9, 12 and 6 in that
					// order, with element 8 cast to BigDecimal; when each fits, a line is 183
					// characters before CRLF.
					exportTr.append(ut.LPAD((String) rowTrans.elementAt(0), 5, '0'));
					exportTr.append(ut.LPAD((String) rowTrans.elementAt(11), 8, '0'));
					exportTr.append(ut.LPAD((String) rowTrans.elementAt(1), 12, '0')); //Acc
					exportTr.append(ut.RPAD((String) rowTrans.elementAt(2), 30, ' '));
					exportTr.append(ut.LPAD((String) rowTrans.elementAt(3), 3, '0')); //Branch
					exportTr.append(ut.RPAD((String) rowTrans.elementAt(4), 3, ' '));
					exportTr.append(ut.LPAD(ut.parseAmt(((BigDecimal) rowTrans.elementAt(8)).toString()), 15, '0'));
					exportTr.append(ut.RPAD((String) rowTrans.elementAt(9), 30, ' '));
					exportTr.append(ut.RPAD((String) rowTrans.elementAt(12), 30, ' '));
					exportTr.append(ut.RPAD((String) rowTrans.elementAt(6), 30, ' '));
					exportTr.append("\r\n");
					outChannel.write(ByteBuffer.wrap(exportTr.toString().getBytes()));
				}
			}

			// Closing here and again in finally is harmless, since closing an already closed
			// FileChannel has no effect.
			if (outChannel != null)
				outChannel.close();

		} catch (Exception e) {
			// A failure is printed and flagged, so the constructor reports it instead of the
			// success message.
			System.out.println(e.toString());
			exportFailed = true;
		} finally {
			try {
				if (outChannel != null)
					outChannel.close();
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	}
}
