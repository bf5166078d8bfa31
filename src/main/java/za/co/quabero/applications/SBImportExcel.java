/*
 * Reads the first sheet of a user-chosen .xls workbook into a row-by-column string table and turns
 * it into fixed-layout batch records: an "SB" header, one "SD" detail per row, an "SC" contra
 * record and an "ST" trailer. The constructor asks for the file, and performImport parses it into
 * data and sizes sImportedData. After that, buildHeaderRecord, buildDetailRecords,
 * buildContraRecords and buildTrailer must run in that order, because each one sizes or fills
 * slots the next one writes into. If multipleAccounts is called first and finds more than one
 * distinct contra-side account, every build step works on one record array per sub-batch in
 * sMutlipleRecs instead, indexed in step with subBatchAccNums. The SBImportExcelMapping given to
 * the constructor supplies the column position of each field.
 */
package za.co.quabero.applications;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;

import za.co.melnovan.main.SBImportExcelMapping;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Holds the whole state of one import, from the chosen file name through the parsed table to the
 * built records, so one instance serves a single file.
 */
public class SBImportExcel {

	/**
	 * Keeps its initial value until getImportedData sees that the first record is an "SB" header,
	 * and then becomes 2.
	 */
	private int importLayout = 99;
	private String strFileName;
	/**
	 * Set when no file is chosen, the name does not end in "xls", or parsing or validation during
	 * performImport fails.
	 */
	private boolean bCancelled;
	/**
	 * Gets one entry per kept sheet row. After parsing, only its size is read, to size
	 * sImportedData and data.
	 */
	private Vector vRec = new Vector(300, 50);
	/**
	 * Single-batch output. After performImport it has one null slot per kept row.
	 * buildHeaderRecord replaces it with a longer array, and the contra and trailer steps each
	 * grow it by one slot at the end.
	 */
	private String[] sImportedData = null;
	/**
	 * One String[] per sub-batch. buildHeaderRecord adds them in the same order as
	 * subBatchAccNums, and the later steps find them again with get(index).
	 */
	private ArrayList sMutlipleRecs = new ArrayList();
	/**
	 * Counts every sheet row in the read range, including null rows and rows with no text that are
	 * dropped.
	 */
	private int rowCount = 0;
	/**
	 * Kept rows by column. Blank or absent cells stay null, and the field stays null when no row
	 * is kept.
	 */
	private String[][] data = null;
	/**
	 * Set to true only by multipleAccounts, and only when it finds two or more distinct accounts.
	 * Nothing shown resets it to false.
	 */
	private boolean multipleSubBatch = false;

	// Keeps track of each sub batch and the corresponding account numbers to
	// which the records under
	// Sub batch belong to.
	public String[][] subBatchAccNums = null;
	/**
	 * For each sub-batch, the next free record slot, which is one more than the number of detail
	 * records placed. The array keeps its initial two entries until multi-mode buildDetailRecords
	 * recreates it.
	 */
	private int[] numOfRecs = { 1, 1 };
	/**
	 * Supplies the zero-based column index of each field. A position of -1 marks an optional field
	 * that is not mapped.
	 */
	private SBImportExcelMapping colMapping = null;

	/**
	 * Opens the file dialog straight away. Any exception is only printed, so strFileName stays
	 * null and performImport then marks the import as cancelled.
	 */
	public SBImportExcel(SBImportExcelMapping colMapping) {
		super();
		try {
			this.colMapping = colMapping;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * =================================================================
	 * Ask the user for the file to import.
	 * =================================================================
	 */

	private void jbInit() throws Exception {
		// getFile returns null when the dialog is cancelled, and otherwise a path that existed
		// when it was chosen.
		strFileName = getFile();
	}

	/*
	 * =================================================================
	 * Process the excel file to import
	 * =================================================================
	 */
	public void performImport(boolean headersIncluded) {
		// A null name means the dialog was cancelled, so nothing is parsed.
		if (strFileName == null) {
			bCancelled = true;
		} else if (!strFileName.trim().substring(strFileName.length() - 3).equalsIgnoreCase("xls")) {
			JOptionPane.showMessageDialog(new JFrame(), "Please import a xls file type !", "Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
			bCancelled = true;
		}

		else if (strFileName != null) {
			try {
				// File-open and read errors are printed inside parseExcelFile and not rethrown. In
				// that case vRec stays empty, sImportedData gets length 0 and bCancelled stays
				// false.
				parseExcelFile(headersIncluded);
				vRec.trimToSize();
				// One null slot per kept row. The build steps fill these slots later.
				sImportedData = new String[vRec.size()];
			} catch (DataException e) {
				bCancelled = true;
				SBMessage.showMessageDialog(Session.getMainFrame(),
						"Error Importing : " + e.getLocalizedMessage(), "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			} catch (Exception e) {
				bCancelled = true;
				SBMessage.showMessageDialog(Session.getMainFrame(),
						"Error importing, please verify that you excel file is in the correct state ", "Error",
						javax.swing.JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Copies cell text from the first sheet into a matrix as wide as the longest row, drops rows
	 * with no text, and leaves the kept rows in data and one marker string per kept row in vRec.
	 */
	private void parseExcelFile(boolean headersIncluded) throws DataException {
		String sRecType = "SD";
		int nColumnNo = 0;
		int nCellNum = 0;
		String value = "";
		InputStream myxls = null;
		// Gives numeric and formula cells the text the cell shows under its format, rather than
		// the raw stored value.
		DataFormatter formatter = new DataFormatter();
		String[][] cellDataMatrix = null;
		HSSFCell cell;
		HSSFRow row;
		try {
			myxls = new FileInputStream(strFileName);
			HSSFWorkbook wb = new HSSFWorkbook(myxls);
			HSSFSheet sheet = wb.getSheetAt(0);
			int rowcount = 0;
			int tableMaxCols = 0;
			// find the no of cols in the table sheet
			if (sheet.getPhysicalNumberOfRows() > 0) {
				// getLastCellNum is one past the last cell index, so it equals that row's column
				// count. The loop raises the width to the longest row so no cell falls outside the
				// matrix.
				row = sheet.getRow(rowcount);
				nCellNum = row.getLastCellNum();
				for (int r = 0; r <= sheet.getLastRowNum(); r++) {
					if (sheet.getRow(r) != null && sheet.getRow(r).getLastCellNum() > nCellNum)
						nCellNum = sheet.getRow(r).getLastCellNum();
				}
				tableMaxCols = nCellNum;
				String[][] matrix;
				int rows = 0;
				int kept = 0;
				// getLastRowNum is a zero-based index. If it is 10 there are 11 sheet rows: with
				// headers, 10 rows are read from sheet rows 1 to 10; without headers, 11 rows are
				// read from 0 to 10.
				if (headersIncluded) {
					rowcount = 1;
					rows = sheet.getLastRowNum();
					matrix = new String[sheet.getLastRowNum()][tableMaxCols];

				} else {
					rowcount = 0;
					rows = sheet.getLastRowNum() + 1;
					matrix = new String[sheet.getLastRowNum() + 1][tableMaxCols];
				}

				// i indexes the matrix and rowcount indexes the sheet. Both advance together, with
				// rowcount one ahead when a header row is skipped.
				for (int i = 0; i < rows; i++, rowcount++) {
					row = sheet.getRow(rowcount);
					// A null sheet row adds no text, so it is dropped below, but rowCount still
					// counts it.
					if (row != null) {
						for (nColumnNo = 0; nColumnNo < row.getLastCellNum(); nColumnNo++) {
							cell = row.getCell(nColumnNo);
							if (cell != null) {
								// Numeric cells use the displayed text, so a date-formatted cell
								// comes back as formatted text. String cells are taken as typed,
								// and blank cells leave the matrix slot null. The default branch
								// covers formula, boolean and error cells, evaluating formulas so
								// their result is stored.
								switch (cell.getCellType()) {
								case NUMERIC:
									value = formatter.formatCellValue(cell);
									matrix[i][nColumnNo] = value;
									break;
								case STRING:
									value = cell.getStringCellValue();
									matrix[i][nColumnNo] = cell.getStringCellValue();
									break;
								case BLANK:
									value = "";
									break;
								default:
									value = formatter.formatCellValue(cell,
											wb.getCreationHelper().createFormulaEvaluator());
									matrix[i][nColumnNo] = value;
								}
								// sRecType only decides whether a row is kept: a row with no cell
								// text stays "SD" plus padding and is dropped. Kept rows are
								// moved up in the matrix, so data copies only the kept rows.
								sRecType += value.trim();
							}
						}
					}
					// Counted before the keep test, so dropped rows are counted too.
					rowCount++;
					sRecType = sRecType + SBUtils.formatString("", 0, 81);
					if (sRecType.trim().length() > 2) {
						vRec.addElement(sRecType);
						// kept never passes i, so moving a row up only overwrites a slot that has
						// already been read.
						matrix[kept++] = matrix[i];
					}
					sRecType = "SD";
				}
				// If no row is kept, data stays null, and the build methods that index data cannot
				// be used.
				if (vRec.size() > 0) {
					vRec.trimToSize();
					// Blank or missing cells are left null in the matrix.
					// The validators treat null as a missing field.
					data = new String[vRec.size()][matrix[0].length];
					for (int j = 0; j < vRec.size(); j++) {
						for (int x = 0; x < matrix[0].length; x++) {
							data[j][x] = matrix[j][x];
						}
					}
				}
				matrix = null;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the input in every case, including when the workbook constructor throws
				// part way through.
				myxls.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/*
	 * =================================================================
	 * Display the File Dialog so that we can select data for import. Keeps
	 * asking until an existing file is chosen or the dialog is cancelled.
	 * =================================================================
	 */
	private String getFile() {
		String strFile = "";
		JFrame bpf = new JFrame();
		// Loops until the dialog is cancelled (null) or the chosen path exists on disk, showing an
		// error box for each missing path.
		while (true) {

			strFile = getFileNameForImport();

			if (strFile == null) {
				return strFile;
			} else {
				File file = new File(strFile);
				if (file.exists()) {
					return strFile;
				} else
					MessageBox.error(bpf, "The file does not exist.");
			}
		}// end of while
	} // end of getFile

	/**
	 * After multi-mode buildDetailRecords, this returns the sub-batch's detail count plus one.
	 * Before that, only indexes 0 and 1 exist, and both return 1.
	 */
	public int getMSubBatchRecCount(int subBatchNum) {
		return numOfRecs[subBatchNum];
	}

	/*
	 * =================================================================
	 * Return the number of records imported.
	 * =================================================================
	 */

	public int getRecordCount() {
		// Includes dropped and missing rows, so it can be larger than the number of detail records
		// built.
		return rowCount;
	}

	/**
	 * Each element is one sub-batch's array: header at 0, then the details, then the contra and
	 * trailer in the last two slots.
	 */
	public ArrayList getMutlipleImportedData() {
		return sMutlipleRecs;
	}

	/**
	 * Must follow performImport, because sImportedData is null before that. It also sets
	 * importLayout as a side effect, and returns null rather than an empty array.
	 */
	public String[] getImportedData() {
		if (sImportedData.length > 0 && sImportedData[0].startsWith("SB"))
			importLayout = 2;
		return sImportedData.length == 0 ? null : sImportedData;
	}

	public int getImportLayout() {
		return importLayout;
	}

	/*
	 * =================================================================
	 * Display the File Dialog so that we can select data for import.
	 * =================================================================
	 */
	public String getFileNameForImport() {
		String sFilename = null;
		JFrame frame = new JFrame();
		frame.setLocation(200, 150);
		// A FileDialog built without a mode is a modal load dialog, so setVisible blocks until the
		// user closes it.
		FileDialog dialog = new FileDialog(frame, "Select file - Import");

		dialog.setVisible(true);
		dialog.dispose();
		frame.dispose();
		// getFile is null when the dialog was cancelled. It can still be read after dispose, since
		// the dialog keeps the selection.
		if (dialog.getFile() != null) {

			sFilename = dialog.getDirectory() + dialog.getFile();
			return sFilename;
		}
		return null;
	} // / end of get File Name

	/*
	 * =================================================================
	 * Check if the user has cancelled the import process.
	 * =================================================================
	 */
	public boolean hasCancelled() {
		return bCancelled;
	}

	/**
	 * Appends a contra record built from a caller-given row instead of the mapped columns:
	 * dataRec[1] is the account and dataRec[2] is the name. The branch value is fixed, no
	 * validation runs, and two blank 30-wide fields follow. The indicator is 'C' for 'D' and 'D'
	 * for any other value.
	 */
	public void buildContraRecords(char drCrInd, String[] dataRec) {
		int sizeOfRecs = sImportedData.length + 1;
		String[] contraRec = new String[sizeOfRecs];
		int crDrInd = 0;
		if (drCrInd == 'D')
			crDrInd = 'C';
		else
			crDrInd = 'D';
		// The reference joins the first 8 characters of the current-date string, the operator id,
		// the user timestamp and characters 10 to 17 of the date string, so that string must be at
		// least 18 characters long.
		String date = SBUtils.getCurrentDate();
		String ccyyddMM = date.substring(0, 8);
		String timeStamp = String.valueOf(SBUser.getTimeStamp());
		String ms = date.substring(10, 18);
		String UTRNumber = ccyyddMM + SBUser.getOperID() + timeStamp + ms;
		contraRec[sizeOfRecs - 1] = "SC001" + SBUtils.formatString(UTRNumber, 0, 30) + (char) (crDrInd)

				+ SBUtils.LPAD("2305", 6, "0")

				// account number
				+ SBUtils.LPAD(dataRec[1], 13, "0")

				// Account Name
				+ SBUtils.formatString(dataRec[2], 0, 30) +

				// Statement Reference
				SBUtils.formatString("", 0, 30) + SBUtils.formatString("", 0, 30);
		// Keeps every existing record in order ahead of the new last slot, which holds the contra.
		for (int i = 0; i < sImportedData.length; i++) {
			contraRec[i] = sImportedData[i];
		}
		sImportedData = contraRec;
		contraRec = null;

	}

	/**
	 * Writes one "SD" detail per data row, taking the columns from the side named by drCrInd. Each
	 * validator throws a DataException for the first bad cell, which stops the whole build.
	 */
	public void buildDetailRecords(char drCrInd) throws DataException {
		int branchNumPos = 0, accNumPos = 0, accNamePos = 0, stmtRefPos = 0, craccNumPos = 0;

		// For 'D', detail fields come from the debit columns and grouping uses the credit account
		// column. For 'C' it is the other way round. craccNumPos is therefore the same column that
		// multipleAccounts grouped on.
		if (drCrInd == 'D') {
			branchNumPos = colMapping.getDrBranchNumPos();
			accNumPos = colMapping.getDrAccNumPos();
			accNamePos = colMapping.getDrAccNamePos();
			stmtRefPos = colMapping.getDrStatRefPos();
			craccNumPos = colMapping.getCrAccNumPos();
		} else {
			branchNumPos = colMapping.getCrBranchNumPos();
			accNumPos = colMapping.getCrAccNumPos();
			accNamePos = colMapping.getCrAccNamePos();
			stmtRefPos = colMapping.getCrStatRefPos();
			colMapping.getHashTotalPos();
			colMapping.getHashTotalIndPos();
			craccNumPos = colMapping.getDrAccNumPos();
		}

		// Single mode writes at i + 1 because slot 0 holds the header. This needs
		// buildHeaderRecord to have run first, which makes sImportedData data.length + 1 long.
		if (!multipleSubBatch) {

			for (int i = 0; i < data.length; i++) {
				// Layout: fixed prefix, then indicator, branch (6), account (13), name (30), blank
				// tax number (16), amount in cents (15, zero-padded), statement reference (30).
				sImportedData[i + 1] = // Identification
						"SD0010000000000" + drCrInd

								// branch number
								+ SBUtils.LPAD(
										validateBranchNum(data[i][branchNumPos], i, branchNumPos,
												colMapping.getHeadersIncluded()),
										6, "0")

								// account number
								+ SBUtils.LPAD(validateAccNum(data[i][accNumPos], i, accNumPos,
										colMapping.getHeadersIncluded()), 13, "0")

								// Account Name
								+ SBUtils.formatString(
										validateAccName(data[i][accNamePos], i, accNamePos,
												colMapping.getHeadersIncluded()),
										0, 30) +

								// Tax Number
								SBUtils.formatString(" ", 0, 16) + SBUtils.LPAD(
										validateAmt(data[i][colMapping.getAmountPos()], i, colMapping.getAmountPos(),
												colMapping.getHeadersIncluded()),
										15, "0")

								// Statement Reference
								+ SBUtils.formatString(
										validateStatRef(data[i][stmtRefPos], i, stmtRefPos,
												colMapping.getHeadersIncluded()),
										0, 30);

				// Rtgs flag
				if (colMapping.getRtgsPos() != -1 && drCrInd == 'C') {
					sImportedData[i + 1] +=

							// Rtgs flag
							validateRtgs(data[i][colMapping.getRtgsPos()], i, colMapping.getRtgsPos(),
									colMapping.getHeadersIncluded())

							// Filler
							+ SBUtils.formatString("", 0, 16);
				} else {

					// Otherwise a single space keeps the RTGS position, so the following fields
					// stay at the same offsets.
					sImportedData[i + 1] +=

							// Rtgs flag
							" " +

							// Filler
							SBUtils.formatString("", 0, 16);
				}

				// Pay alert fields are used only for credits with both columns mapped.
				if (colMapping.getPayAlertTypePos() != -1 && colMapping.getPayAlertDestPos() != -1 && drCrInd == 'C') {

					// Type and destination must be given together or both left empty. A type
					// counts as empty when null or zero-length, while a destination counts only
					// when null. The row is reported as i + 2 with headers, so data index 0 is
					// sheet row 2.
					if ((data[i][colMapping.getPayAlertTypePos()] != null
							&& data[i][colMapping.getPayAlertDestPos()] == null)
							|| (((data[i][colMapping.getPayAlertTypePos()] == null)
									|| (data[i][colMapping.getPayAlertTypePos()].length() < 1))
									&& (data[i][colMapping.getPayAlertDestPos()] != null))) {
						throw new DataException(
								"Please verify that the Pay Alert Destination and Type have been filled out! "
										+ "Row: " + ((colMapping.getHeadersIncluded()) ? (i + 2) : (i + 1)) + " Column: "
										+ (colMapping.getPayAlertTypePos() + 1) + "/"
										+ (colMapping.getPayAlertDestPos() + 1));
					} else {
						sImportedData[i + 1] +=

								// Pay Alert type
								SBUtils.formatString(
										validatePayAlertType(data[i][colMapping.getPayAlertTypePos()], i,
												colMapping.getPayAlertTypePos(), colMapping.getHeadersIncluded()),
										0, 1) +

								// Pay Alert Destination
								SBUtils.formatString(
										validatePayDest(data[i][colMapping.getPayAlertDestPos()], i,
												colMapping.getPayAlertDestPos(), colMapping.getHeadersIncluded()),
										0, 64);
					}
				} else {
					// Without pay alert mapping, both fields are written blank, so every detail
					// has the same length.
					sImportedData[i + 1] +=

							// Pay Alert type
							SBUtils.formatString("", 0, 1) +

							// Pay Alert Destination
							SBUtils.formatString("", 0, 64);

				}

			}

		} else {
			// Recreated with one counter per sub-batch. Each counter starts at 1, just after that
			// sub-batch's header.
			numOfRecs = new int[subBatchAccNums.length];
			for (int subBatchIndCOunt = 0; subBatchIndCOunt < subBatchAccNums.length; subBatchIndCOunt++) {
				// This is the header array from buildHeaderRecord, which has data.length + 1
				// slots, so it fits even if every row matches this sub-batch.
				String[] sData = (String[]) sMutlipleRecs.get(subBatchIndCOunt);
				numOfRecs[subBatchIndCOunt] = 1;
				// Every data row is checked against each sub-batch, and each row goes into the
				// sub-batch whose account matches.
				for (int i = 0; i < data.length; i++) {
					// Matches with the same zero-padding and blank rules used in
					// multipleAccounts, so cells that differ only in leading zeros match here too.
					if ((data[i][craccNumPos] != null) && (subBatchAccNums[subBatchIndCOunt][craccNumPos] != null)
							&& (!data[i][craccNumPos].trim().equals(""))
							&& (!subBatchAccNums[subBatchIndCOunt][craccNumPos].trim().equals(""))
							&& (SBUtils.LPAD(data[i][craccNumPos], 15, "0")
									.equals(SBUtils.LPAD(subBatchAccNums[subBatchIndCOunt][craccNumPos], 15, "0")))) {
						sData[numOfRecs[subBatchIndCOunt]] = // Identification
								"SD0010000000000" + drCrInd

										// branch number
										+ SBUtils.LPAD(
												validateBranchNum(data[i][branchNumPos], i, branchNumPos,
														colMapping.getHeadersIncluded()),
												6, "0")

										// account number

										+ SBUtils.LPAD(validateAccNum(data[i][accNumPos], i, accNumPos,
												colMapping.getHeadersIncluded()), 13, "0")

										// Account Name
										+ SBUtils.formatString(
												validateAccName(data[i][accNamePos], i, accNamePos,
														colMapping.getHeadersIncluded()),
												0, 30)
										+

										// Tax Number
										SBUtils.formatString(" ", 0, 16) + SBUtils.LPAD(
												validateAmt(data[i][colMapping.getAmountPos()], i,
														colMapping.getAmountPos(), colMapping.getHeadersIncluded()),
												15, "0")

										// Statement Reference
										+ SBUtils.formatString(
												validateStatRef(data[i][stmtRefPos], i, stmtRefPos,
														colMapping.getHeadersIncluded()),
												0, 30);

						// Rtgs flag
						if (colMapping.getRtgsPos() != -1 && drCrInd == 'C') {
							sData[numOfRecs[subBatchIndCOunt]] +=

									// Rtgs flag
									validateRtgs(data[i][colMapping.getRtgsPos()], i, colMapping.getRtgsPos(),
											colMapping.getHeadersIncluded())

									// Filler
									+ SBUtils.formatString("", 0, 16);
						} else {

							sData[numOfRecs[subBatchIndCOunt]] +=

									// Rtgs flag
									" " +

									// Filler
									SBUtils.formatString("", 0, 16);
						}

						if (colMapping.getPayAlertTypePos() != -1 && colMapping.getPayAlertDestPos() != -1
								&& drCrInd == 'C') {

							if ((data[i][colMapping.getPayAlertTypePos()] != null
									&& data[i][colMapping.getPayAlertDestPos()] == null)
									|| (((data[i][colMapping.getPayAlertTypePos()] == null)
											|| (data[i][colMapping.getPayAlertTypePos()].length() < 1))
											&& (data[i][colMapping.getPayAlertDestPos()] != null))) {
								throw new DataException(
										"Please verify that the Pay Alert Destination and Type have been filled out! \n"
												+ "Row: " + ((colMapping.getHeadersIncluded()) ? (i + 2) : (i + 1))
												+ " Column: " + (colMapping.getPayAlertTypePos() + 1) + "/"
												+ (colMapping.getPayAlertDestPos() + 1));
							} else {
								sData[numOfRecs[subBatchIndCOunt]] +=

										// Pay Alert type
										SBUtils.formatString(
												validatePayAlertType(data[i][colMapping.getPayAlertTypePos()], i,
														colMapping.getPayAlertTypePos(),
														colMapping.getHeadersIncluded()),
												0, 1) +

										// Pay Alert Destination
										SBUtils.formatString(
												validatePayDest(data[i][colMapping.getPayAlertDestPos()], i,
														colMapping.getPayAlertDestPos(),
														colMapping.getHeadersIncluded()),
												0, 64);
							}
						} else {
							sData[numOfRecs[subBatchIndCOunt]] +=

									// Pay Alert type
									SBUtils.formatString("", 0, 1) +

									// Pay Alert Destination
									SBUtils.formatString("", 0, 64);

						}

						numOfRecs[subBatchIndCOunt] += 1;
					}
				}
				// Two extra slots are left null for the contra (length - 2) and the trailer
				// (length - 1). For example, with 3 matches numOfRecs ends at 4, so the array has
				// 6 slots: header 0, details 1 to 3, contra 4, trailer 5.
				String[] sTmpRecs = new String[numOfRecs[subBatchIndCOunt] + 2];

				for (int dtlTmpCount = 0; dtlTmpCount < numOfRecs[subBatchIndCOunt]; dtlTmpCount++) {
					sTmpRecs[dtlTmpCount] = sData[dtlTmpCount];
				}
				// Replaces the oversized header array with the trimmed one, at the same index.
				sMutlipleRecs.set(subBatchIndCOunt, sTmpRecs);
			}

		}
	}

	/**
	 * As in every validator here, the zero-based row becomes a sheet row for messages: +1 when a
	 * header row exists and +1 for counting from one. So data index 0 with headers is Row 2, and
	 * column index 3 is Column 4. Returns the trimmed text, at most 6 characters.
	 */
	private String validateBranchNum(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the branch number field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 6) {
				throw new DataException(
						"The branch number field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
			returnValue = value;

			// validateNumbers returns true when the text holds anything other than digits,
			// so a true result means the value is rejected.
			if (validateNumbers(value)) {
				throw new DataException(
						"The branch number field contains invalid characters! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * A null destination becomes empty text. Otherwise the trimmed text may be up to 64
	 * characters, and its characters are not checked.
	 */
	private String validatePayDest(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null)) {
			return "";
		} else {
			value = value.trim();
			if (value.length() > 64) {
				throw new DataException(
						"The pay alert destination field exceeds the characters allowed! " + "\nColumn: " + colNum
								+ " Row: " + rowNum);
			}
			returnValue = value;

		}

		return returnValue;
	}

	/**
	 * A null type becomes empty text. Otherwise it must be one character, E, F or S in either
	 * case, so a value that trims to empty fails the letter check.
	 */
	private String validatePayAlertType(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null)) {
			return "";
		} else {
			value = value.trim();
			if (value.length() > 1) {
				throw new DataException("The pay alert type field exceeds the characters allowed! " + "\nColumn: "
						+ colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (!((returnValue.toUpperCase().indexOf("E") > -1) || (returnValue.toUpperCase().indexOf("F") > -1)
					|| (returnValue.toUpperCase().indexOf("S") > -1))) {
				throw new DataException(
						"You have entered an invalid pay alert type value! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Required. It must be a single Y or N in either case, and it is returned as typed, without
	 * changing case.
	 */
	private String validateRtgs(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the rtgs indicator field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 1) {
				throw new DataException(
						"The rtgs field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (!((returnValue.equalsIgnoreCase("N")) || (returnValue.equalsIgnoreCase("Y")))) {
				throw new DataException(
						"You have entered an invalid rtgs value! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Required. It must be the single character 1 or 2.
	 */
	private String validateHashTotalInd(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the hash total indicator field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 1) {
				throw new DataException("The hash total indicator field exceeds the characters allowed! " + "\nColumn: "
						+ colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (!((returnValue.equalsIgnoreCase("1")) || (returnValue.equalsIgnoreCase("2")))) {
				throw new DataException("You have entered an invalid hash total indicator value! " + "\nColumn: "
						+ colNum + " Row: " + rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Required. It must be at most 12 characters, all digits.
	 */
	private String validateHashTotal(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the hash total field has been filled out! " + "\nColumn: " + colNum + " Row: "
							+ rowNum);
		} else {
			value = value.trim();
			if (value.length() > 12) {
				throw new DataException(
						"The hash field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (validateNumbers(value)) {
				throw new DataException(
						"The hash total field contains invalid characters! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Required. It must be at most 30 characters and contain none of the characters
	 * validateSpecialChars looks for.
	 */
	private String validateStatRef(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the statement reference field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 30) {
				throw new DataException("The statement reference field exceeds the characters allowed! " + "\nColumn: "
						+ colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (validateSpecialChars(value)) {
				throw new DataException("The statement reference field contains invalid characters! " + "\nColumn: "
						+ colNum + " Row: " + rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Uses the same rules as the statement reference: required, at most 30 characters, no listed
	 * special characters.
	 */
	private String validateAccName(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the account name field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 30) {
				throw new DataException(
						"The account name field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
			returnValue = value;
			if (validateSpecialChars(value)) {
				throw new DataException(
						"The account name field contains invalid characters! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Required. It must be at most 13 digits, which matches the 13-wide padding the records use.
	 */
	private String validateAccNum(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the account number field has been filled out! " + "\nColumn: " + colNum
							+ " Row: " + rowNum);
		} else {
			value = value.trim();
			if (value.length() > 13) {
				throw new DataException(
						"The account number field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
			returnValue = value;

			if (validateNumbers(value)) {
				throw new DataException(
						"The account number field contains invalid characters! " + "\nColumn: " + colNum + " Row: "
								+ rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Requires at most 8 digits that form a real yyyyMMdd date, and returns the normalised digits.
	 */
	private String validateDate(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"Please verify that the date field has been filled out! " + "\nColumn: " + colNum + " Row: "
							+ rowNum);
		} else {
			value = value.trim();
			if (value.length() > 8) {
				throw new DataException(
						"The date field exceeds the characters allowed! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
			returnValue = value;

			if (validateNumbers(value)) {
				throw new DataException(
						"The date field contains invalid characters! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}

			else {
				// Only digits remain at this point, so parsing cannot fail. Passing through int
				// drops any leading zeros, and the header's date comparisons compare these
				// normalised strings.
				int dtInt = (int) Double.parseDouble(returnValue);
				returnValue = dtInt+"";
				try {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
					// Non-lenient parsing rejects an out-of-range month or day instead of rolling
					// it into the next month or year.
					simpleDateFormat.setLenient(false); // this is required
					simpleDateFormat.parse(returnValue);
				} catch (Exception e) {
					e.printStackTrace();
					throw new DataException(
							"Invalid date format! " + "\nColumn: " + colNum + " Row: " + rowNum);
				}

			}

		}

		return returnValue;
	}

	/**
	 * Returns the amount in cents as digits only, with no separators. Example traces follow below.
	 */
	private String validateAmt(String value, int rowNum, int colNum, boolean addInd) throws DataException {
		if (addInd)
			rowNum += 1;
		String returnValue = null;
		rowNum += 1;
		colNum += 1;
		if ((value == null) || (value.length() < 1)) {
			throw new DataException(
					"There is an amount field missing in one of the columns! " + "\nColumn: " + colNum + " Row: "
							+ rowNum);
		} else {
			value = value.trim();
			// Leading zeros are removed first. So "0" becomes "" and ends as "00", and "0.5"
			// becomes ".5" and ends as "50".
			while (value.startsWith("0")) {
				value = value.substring(1, value.length());
			}

			// Every comma group after the first must be at least 3 characters long. "1,23" is
			// rejected, while "1,234.5" passes because its second token, "234.5", is 5 characters
			// long.
			StringTokenizer st = new StringTokenizer(value, ",");

			for (int i = 0; st.hasMoreElements(); i++) {
				String tmp = new String(st.nextToken());
				if (i > 0) {
					if (tmp.length() < 3) {
						throw new DataException(
								"The amount field contains invalid decimal characters! " + "\nColumn: " + colNum
										+ " Row: " + rowNum);
					}
				}
				tmp = null;
			}

			// More than two decimals is rejected, and one decimal is padded to two before
			// separators are removed. For example, "1,234.5" becomes "1,234.50" and then "123450".
			if (value.indexOf(".") > -1) {
				if ((value.substring(value.indexOf(".") + 1, value.length()).length()) > 2) {
					throw new DataException(
							"The amount field contains invalid decimal characters! " + "\nColumn: " + colNum + " Row: "
									+ rowNum);
				}
				while ((value.substring(value.indexOf(".") + 1, value.length()).length()) < 2) {
					value += "0";
				}
				value = value.replaceAll("\\.", "");
				value = value.replaceAll("\\,", "");
				returnValue = value;
			} else {
				if (value.indexOf(".") > -1) {
					while ((value.substring(value.lastIndexOf(".") + 1, value.length()).length()) < 2) {

						value += "0";
					}
					value = value.replaceAll("\\.", "");
					returnValue = value;
				} else {
					// With no decimal point, commas are removed and two zeros are appended for the
					// cents, so "1,500" becomes "150000".
					if (value.indexOf(",") > -1) {
						value = value.replaceAll("\\,", "");
						returnValue = value + "00";
					} else
						returnValue = value + "00";
				}
			}

			// The 15-character cap matches the 15-wide amount field in the detail record.
			if (returnValue.length() > 15) {
				throw new DataException(
						"The amount field exceeds the maximum characters allowed! " + "\nColumn: " + colNum
								+ " Row: " + rowNum);
			}

			// Any character other than a digit is rejected, so a negative amount like "-5" fails
			// here as "-500".
			if (validateNumbers(returnValue)) {
				throw new DataException(
						"The amount field contains invalid characters! " + "\nColumn: " + colNum + " Row: " + rowNum);
			}
		}

		return returnValue;
	}

	/**
	 * Appends the "SC" contra record using the columns of the side opposite drCrInd. Single mode
	 * takes the values from the first data row, and multi mode takes them from each sub-batch's
	 * first row. Layout: reference (30), indicator, branch (6), account (13), statement reference
	 * (30), name (30), hash indicator (1), hash total (12), filler (14).
	 */
	public void buildContraRecords(char drCrInd) throws DataException {
		int branchNumPos = 0, accNumPos = 0, accNamePos = 0, stmtRefPos = 0, hashTotInd = 0, hashTotal = 0;
		int crDrInd = 0;
		if (drCrInd == 'D') {
			crDrInd = 'C';
			branchNumPos = colMapping.getCrBranchNumPos();
			accNumPos = colMapping.getCrAccNumPos();
			accNamePos = colMapping.getCrAccNamePos();
			stmtRefPos = colMapping.getCrStatRefPos();
			hashTotal = colMapping.getHashTotalPos();
			hashTotInd = colMapping.getHashTotalIndPos();
		}

		else {
			crDrInd = 'D';
			branchNumPos = colMapping.getDrBranchNumPos();
			accNumPos = colMapping.getDrAccNumPos();
			accNamePos = colMapping.getDrAccNamePos();
			stmtRefPos = colMapping.getDrStatRefPos();
			hashTotal = colMapping.getHashTotalPos();
			hashTotInd = colMapping.getHashTotalIndPos();
		}

		if (!multipleSubBatch) {

			int sizeOfRecs = sImportedData.length + 1;
			String[] contraRec = new String[sizeOfRecs];
			String date = SBUtils.getCurrentDate();
			String ccyyddMM = date.substring(0, 8);
			String timeStamp = String.valueOf(SBUser.getTimeStamp());
			String ms = date.substring(10, 18);
			String UTRNumber = ccyyddMM + SBUser.getOperID() + timeStamp + ms;
			contraRec[sizeOfRecs - 1] =

					"SC001" +
					
					// reference number
					SBUtils.formatString(UTRNumber, 0, 30)

							// crDr indicator
							+ (char) (crDrInd)

							// branch number
							+ SBUtils.LPAD(
									validateBranchNum(data[0][branchNumPos], 0, branchNumPos,
											colMapping.getHeadersIncluded()),
									6, "0")

							// account number
							+ SBUtils.LPAD(validateAccNum(data[0][accNumPos], 0, accNumPos,
									colMapping.getHeadersIncluded()), 13, "0")

							// Statement Reference
							+ SBUtils.formatString(validateStatRef(data[0][stmtRefPos], 0, stmtRefPos,
									colMapping.getHeadersIncluded()), 0, 30)

							// Account Name
							+ SBUtils.formatString(validateAccName(data[0][accNamePos], 0, accNamePos,
									colMapping.getHeadersIncluded()), 0, 30);

			// Hash fields are used only when both columns are mapped. Every row is validated, and
			// the validators throw on the first missing or malformed indicator or total, but only
			// the first row's values are written.
			if (hashTotInd != -1 && hashTotal != -1) {
				for (int i = 0; i < data.length; i++) {
					if ((validateHashTotalInd(data[i][hashTotInd], i, hashTotInd,
							colMapping.getHeadersIncluded()) != null
							&& (validateHashTotal(data[i][hashTotal], i, hashTotal,
									colMapping.getHeadersIncluded()) == null))
							|| (((data[i][hashTotInd] == null)
									|| (validateHashTotalInd(data[i][hashTotInd], i, hashTotInd,
											colMapping.getHeadersIncluded()).length() < 1))
									&& (validateHashTotal(data[i][hashTotal], i, hashTotal,
											colMapping.getHeadersIncluded()) != null))) {
						throw new DataException("Please verify that the Hash Total and Indicator have been filled out! "
								+ "\nRow: " + ((colMapping.getHeadersIncluded()) ? (i + 2) : (i + 1)) + " Column: "
								+ (hashTotInd + 1) + "/" + (hashTotal + 1));
					}
				}

				// hash total indicator
				contraRec[sizeOfRecs - 1] += SBUtils.formatString(validateHashTotalInd(data[0][hashTotInd], 0,
						hashTotInd, colMapping.getHeadersIncluded()), 0, 1)

						// hash total
						+ SBUtils.formatString(
								validateHashTotal(data[0][hashTotal], 0, hashTotal, colMapping.getHeadersIncluded()), 0,
								12);
			} else {
				// hash total indicator
				contraRec[sizeOfRecs - 1] += SBUtils.formatString("", 0, 1)

						// hash total
						+ SBUtils.formatString("", 0, 12);

			}

			// Filler
			contraRec[sizeOfRecs - 1] += SBUtils.formatString("", 0, 14);

			// Copies header and details ahead of the contra, which becomes the last slot for
			// buildTrailer to follow.
			for (int i = 0; i < sImportedData.length; i++) {
				contraRec[i] = sImportedData[i];
			}
			sImportedData = contraRec;
			contraRec = null;
		} else {
			String date = SBUtils.getCurrentDate();
			String ccyyddMM = date.substring(0, 8);
			String timeStamp = String.valueOf(SBUser.getTimeStamp());
			String ms = date.substring(10, 18);
			// One reference is built and shared by every sub-batch's contra.
			String UTRNumber = ccyyddMM + SBUser.getOperID() + timeStamp + ms;
			String[] sTmpBatch;
			int lenght = 0;
			for (int subBatchIndCOunt = 0; subBatchIndCOunt < subBatchAccNums.length; subBatchIndCOunt++) {

				sTmpBatch = (String[]) sMutlipleRecs.get(subBatchIndCOunt);
				lenght = sTmpBatch.length;
				// Writes into the slot that buildDetailRecords left free, so this must run after
				// it. The validators get the sub-batch index as the row, so their messages count
				// sub-batches, not sheet rows.
				sTmpBatch[lenght - 2] = // Identification
						"SC001" +
						
						// reference number
						SBUtils.formatString(UTRNumber, 0, 30)

								// crDr indicator
								+ (char) (crDrInd)

								// branch number
								+ SBUtils.LPAD(validateBranchNum(subBatchAccNums[subBatchIndCOunt][branchNumPos],
										subBatchIndCOunt, branchNumPos, colMapping.getHeadersIncluded()), 6, "0")

								// account number
								+ SBUtils.LPAD(validateAccNum(subBatchAccNums[subBatchIndCOunt][accNumPos],
										subBatchIndCOunt, accNumPos, colMapping.getHeadersIncluded()), 13, "0")

								// Statement Reference
								+ SBUtils.formatString(validateStatRef(subBatchAccNums[subBatchIndCOunt][stmtRefPos],
										subBatchIndCOunt, stmtRefPos, colMapping.getHeadersIncluded()), 0, 30)

								// Account Name
								+ SBUtils.formatString(validateAccName(subBatchAccNums[subBatchIndCOunt][accNamePos],
										subBatchIndCOunt, accNamePos, colMapping.getHeadersIncluded()), 0, 30);

				if (hashTotInd != -1 && hashTotal != -1) {
					// The check covers the first row of every sub-batch, and it is repeated once
					// for each sub-batch.
					for (int i = 0; i < subBatchAccNums.length; i++) {
						if ((validateHashTotalInd(subBatchAccNums[i][hashTotInd], i, hashTotInd,
								colMapping.getHeadersIncluded()) != null
								&& (validateHashTotal(subBatchAccNums[i][hashTotal], i, hashTotal,
										colMapping.getHeadersIncluded()) == null))
								|| (((subBatchAccNums[i][hashTotInd] == null)
										|| (validateHashTotalInd(subBatchAccNums[i][hashTotInd], i, hashTotInd,
												colMapping.getHeadersIncluded()).length() < 1))
										&& (validateHashTotal(subBatchAccNums[i][hashTotal], i, hashTotal,
												colMapping.getHeadersIncluded()) != null))) {
							throw new DataException(
									"Please verify that the Hash Total and Indicator have been filled out! " + "\nRow: "
											+ ((colMapping.getHeadersIncluded()) ? (i + 2) : (i + 1)) + " Column: "
											+ (hashTotInd + 1) + "/" + (hashTotal + 1));
						}
					}

					// hash total indicator
					sTmpBatch[lenght - 2] += SBUtils.formatString(validateHashTotalInd(
							subBatchAccNums[subBatchIndCOunt][hashTotInd], subBatchIndCOunt, hashTotInd,
							colMapping.getHeadersIncluded()), 0, 1)

							// hash total
							+ SBUtils.formatString(validateHashTotal(subBatchAccNums[subBatchIndCOunt][hashTotal],
									subBatchIndCOunt, hashTotal, colMapping.getHeadersIncluded()), 0, 12);
				} else {
					// hash total indicator
					sTmpBatch[lenght - 2] += SBUtils.formatString("", 0, 1)

							// hash total
							+ SBUtils.formatString("", 0, 12);

				}

				// Filler
				sTmpBatch[lenght - 2] += SBUtils.formatString("", 0, 14);

			}

		}
	}

	/**
	 * Builds the "SB" header from the side opposite drCrInd: 'C' reads the debit columns. It also
	 * checks that every row carries the same date.
	 */
	public void buildHeaderRecord(char drCrInd) throws DataException {
		int stmtRefPos = 0, accNumPos = 0, branchNumPos = 0, accNamePos = 0;
		if (drCrInd == 'C') {
			stmtRefPos = colMapping.getDrStatRefPos();
			accNumPos = colMapping.getDrAccNumPos();
			branchNumPos = colMapping.getDrBranchNumPos();
			accNamePos = colMapping.getDrAccNamePos();
		}

		else {
			stmtRefPos = colMapping.getCrStatRefPos();
			accNumPos = colMapping.getCrAccNumPos();
			branchNumPos = colMapping.getCrBranchNumPos();
			accNamePos = colMapping.getCrAccNamePos();

		}

		if (!multipleSubBatch) {
			// Every later row's date must equal the first row's date. Rows 1 onward also have
			// their opposite-side name, branch, account and statement reference validated here,
			// while row 0's values are checked when the header and contra are built.
			String date = validateDate(data[0][colMapping.getDatePos()], 0, colMapping.getDatePos(),
					colMapping.getHeadersIncluded());

			for (int i = 1; i < data.length; i++) {
				if (!(date.equalsIgnoreCase(validateDate(data[i][colMapping.getDatePos()], i, colMapping.getDatePos(),
						colMapping.getHeadersIncluded())))) {
					int rowNum = 0;
					if (colMapping.getHeadersIncluded()) {
						rowNum = i + 2;
					} else {
						rowNum = i + 1;
					}
					throw new DataException(
							"The date fields do not match, please verify you do not have different dates" + " Row: "
									+ rowNum + " Col: " + (colMapping.getDatePos() + 1));
				}

				validateAccName(data[i][accNamePos], i, accNamePos, colMapping.getHeadersIncluded());
				validateBranchNum(data[i][branchNumPos], i, branchNumPos, colMapping.getHeadersIncluded());
				validateAccNum(data[i][accNumPos], i, accNumPos, colMapping.getHeadersIncluded());
				validateStatRef(data[i][stmtRefPos], i, stmtRefPos, colMapping.getHeadersIncluded());
			}

			// Only slot 0 is filled, and slots 1 to n are left for buildDetailRecords. This array
			// replaces the null slots that performImport created.
			String[] headerRec = new String[sImportedData.length + 1];

			headerRec[0] =

					"SB" + SBUtils.formatString(
							validateDate(data[0][colMapping.getDatePos()], 0, colMapping.getDatePos(),
									colMapping.getHeadersIncluded()),
							0, 8)

							// Statement Reference
							+ SBUtils.formatString(
									validateStatRef(data[0][stmtRefPos], 0, stmtRefPos, colMapping.getHeadersIncluded()),
									0, 30) +

							// filler
							SBUtils.formatString("", 0, 103);

			sImportedData = headerRec;
			headerRec = null;
		}

		else {
			// In multi mode, only the first row of each sub-batch has its date compared. Other
			// rows' dates are not checked here.
			String date = validateDate(subBatchAccNums[0][colMapping.getDatePos()], 0, colMapping.getDatePos(),
					colMapping.getHeadersIncluded());

			for (int i = 0; i < subBatchAccNums.length; i++) {

				if (!(date.equalsIgnoreCase(
						validateDate(subBatchAccNums[i][colMapping.getDatePos()], i, colMapping.getDatePos(),
								colMapping.getHeadersIncluded())))) {
					int rowNum = 0;
					if (colMapping.getHeadersIncluded()) {
						rowNum = i + 2;
					} else {
						rowNum = i + 1;
					}
					throw new DataException(
							"The date field fields do not match, please verify you do not have different dates"
									+ " Row: " + rowNum + " Col: " + (colMapping.getDatePos() + 1));
				}

				// Sized like the single-mode array, so any number of matching details fits. add
				// appends, so calling this twice would add a second set of headers.
				String[] headerRec = new String[sImportedData.length + 1];

				headerRec[0] =

						"SB" + SBUtils.formatString(
								validateDate(subBatchAccNums[i][colMapping.getDatePos()], 0, colMapping.getDatePos(),
										colMapping.getHeadersIncluded()),
								0, 8)

								// Statement Reference
								+ SBUtils.formatString(validateStatRef(subBatchAccNums[i][stmtRefPos], i, stmtRefPos,
										colMapping.getHeadersIncluded()), 0, 30) +

								// filler
								SBUtils.formatString("", 0, 103);

				sMutlipleRecs.add(headerRec);
			}

		}
	}

	/**
	 * Appends the "ST" trailer: fixed tag, record count (7), then fixed fields and filler.
	 */
	public void buildTrailer() {
		if (!multipleSubBatch) {
			int sizeOfRecs = sImportedData.length + 1;
			// Runs after the contra, so length - 2 leaves out the header and contra. For example,
			// 5 details give 7 records and a count of 5.
			int count = sImportedData.length - 2;
			String[] trailerRec = new String[sizeOfRecs];
			trailerRec[sizeOfRecs - 1] =

					// tag
					"ST0000000" +

							// count
							SBUtils.LPAD(String.valueOf(count), 7, "0") +

							// debit control total
							"001" +

							// credit control total
							"000000000000000" +

							// Debit hashTotal
							"000000000000000" +

							// Filler
							SBUtils.formatString("0", 0, 94);

			for (int i = 0; i < sImportedData.length; i++) {
				trailerRec[i] = sImportedData[i];
			}
			sImportedData = trailerRec;
			trailerRec = null;
		} else {
			String[] sTmpBatch;
			int lenght = 0;
			for (int subBatchIndCOunt = 0; subBatchIndCOunt < subBatchAccNums.length; subBatchIndCOunt++) {
				sTmpBatch = (String[]) sMutlipleRecs.get(subBatchIndCOunt);
				lenght = sTmpBatch.length;
				// The last slot is the one left free for the trailer. length - 3 leaves out the
				// header, contra and trailer slots, so 6 slots give a count of 3.
				sTmpBatch[lenght - 1] =

						// tag
						"ST0000000" +

								// count
								SBUtils.LPAD(String.valueOf(lenght - 3), 7, "0") +

								// debit control total
								"001" +

								// credit control total
								"000000000000000" +

								// Debit hashTotal
								"000000000000000" +

								// Filler
								SBUtils.formatString("0", 0, 94);
			}
		}
	}

	/**
	 * Collects one row per distinct opposite-side account, in first-seen order. Accounts are
	 * compared after zero-padding to 15, so "123" and "00123" match and, with "456", give two
	 * sub-batches and turn on multi mode.
	 */
	public void multipleAccounts(char drCrInd) {
		int matchCounter = 1;
		int masterCount = 0;
		String[][] tmpdetAcc = new String[data.length][data[0].length];
		// Starts with one all-null row per data row. Unfilled slots therefore have null cells and
		// never match.
		subBatchAccNums = new String[data.length][data[0].length];
		boolean found = false;

		int position = 0;

		if (drCrInd == 'D') {
			position = colMapping.getCrAccNumPos();
		} else {
			position = colMapping.getDrAccNumPos();
		}

		for (int l = 0; l < data.length; l++) {
			for (int t = 0; t < subBatchAccNums.length; t++) {
				// A null or blank account never matches, so each such row becomes its own entry.
				if ((data[l][position] != null) && (subBatchAccNums[t][position] != null)
						&& (!data[l][position].trim().equals("")) && (!subBatchAccNums[t][position].trim().equals(""))
						&& (SBUtils.LPAD(data[l][position], 15, "0")
								.equals(SBUtils.LPAD(subBatchAccNums[t][position], 15, "0")))) {
					found = true;
				}

			}
			if (found == false) {
				// Stores the data row itself, not a copy. The copy into the trimmed array is made
				// below.
				subBatchAccNums[masterCount] = data[l];
				masterCount++;
			}
			found = false;
		}

		// With a single distinct account, the flag keeps its current value.
		if (masterCount > 1)
			multipleSubBatch = true;
		String[][] tmpAccNums = subBatchAccNums;
		// Shrinks the array to the distinct count, copying each row's cells into a new row.
		subBatchAccNums = new String[masterCount][tmpAccNums[0].length];
		for (int indSubbatchCount = 0; indSubbatchCount < masterCount; indSubbatchCount++) {
			System.arraycopy(tmpAccNums[indSubbatchCount], 0, subBatchAccNums[indSubbatchCount], 0,
					tmpAccNums[indSubbatchCount].length);
		}
	}

	public boolean hasMultipleSubBatch() {
		return multipleSubBatch;
	}

	/**
	 * Returns true when the text has any character other than an ASCII letter or a space.
	 */
	private boolean validateChars(String txt_name) {
		Pattern pat = Pattern.compile("[^A-Za-z ]");
		Matcher mat = pat.matcher(txt_name);
		return mat.find();
	}

	private boolean validateNumbers(String txt_name) {
		// Only digits are allowed.
		Pattern pat = Pattern.compile("[^0-9]");
		Matcher mat = pat.matcher(txt_name);
		return mat.find();
	}

	private boolean validateSpecialChars(String txt_name) {
		// Returns true when any listed character appears. Callers treat true as a rejection.
		Pattern pat = Pattern.compile("[`~!#%_{}?|\\:@¬]");
		Matcher mat = pat.matcher(txt_name);
		return mat.find();
	}

}
