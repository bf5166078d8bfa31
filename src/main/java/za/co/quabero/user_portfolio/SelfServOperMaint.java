/*
 * Builds a print preview of operator audit details made of seven sections, each fetched from the
 * server with its own message ID and laid out into its own set of print canvases.
 * printResetDetails drives the loop: for each section it calls getResetDetails to fetch the data,
 * then printOperDetails to lay it out. Contact and token sections come back as a raw SBData held
 * in the retData field and are printed as labelled text blocks. The other five are loaded into the
 * shared tdsOperDet data set and printed as a grid through gcOperator, whose nine generic columns
 * get new captions for each section. Sections whose fetch reports an error are dropped before the
 * pFrame preview opens.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SelfServOperMaint implements SBConstants {

	/**
	 * Number of report sections and the size of cVas; the section loop in printResetDetails runs
	 * from 0 to NOOFCANVAS-1, so this must stay one more than the highest section constant below.
	 */
	public static final int NOOFCANVAS = 7;

	/**
	 * Section indexes, used as the switch keys in printResetDetails and printOperDetails and as
	 * slots in cVas; getResetDetails treats indexes 2 to 6 as grid sections and 0 and 1 as
	 * raw-data sections.
	 */
	public static final int CONTACT = 0;
	public static final int TOKEN = 1;
	public static final int USERS = 2;
	public static final int FUNCTION = 3;
	public static final int DATA = 4;
	public static final int RELEASE = 5;
	public static final int LIMITS = 6;

	/**
	 * Bound to tdsOperDet in jbInit and used only as the source for the GridInfo objects that
	 * print the grid sections.
	 */
	SBGridControl gcOperator = new SBGridControl();

	/**
	 * Nine generic string columns shared by every grid section; printOperDetails renames their
	 * captions per section, so a caption not set for a section keeps the value left by an earlier
	 * section.
	 */
	Column colField1 = new Column();
	Column colField2 = new Column();
	Column colField3 = new Column();
	Column colField4 = new Column();
	Column colField5 = new Column();
	Column colField6 = new Column();
	Column colField7 = new Column();
	Column colField8 = new Column();
	Column colField9 = new Column();

	/**
	 * Holds the rows of the grid section most recently fetched by getResetDetails; it is reloaded
	 * for each grid section, so printOperDetails must run before the next fetch.
	 */
	SBTableDataSet tdsOperDet = new SBTableDataSet();

	/**
	 * Raw reply for the contact or token section, set by getResetDetails and cleared by
	 * printOperDetails after use so one section's reply is not printed under another.
	 */
	SBData retData = null;

	/**
	 * Pad character for the label and value cells of the contact and token blocks, a no-break
	 * space rather than an ordinary space.
	 */
	char delim = '\u00A0';
	char space = '\u2000';

	/**
	 * One canvas array per section, indexed by the section constants; printResetDetails replaces
	 * it with a shorter array when sections are dropped.
	 */
	PrintCanvas[][] cVas = new PrintCanvas[NOOFCANVAS][];
	/**
	 * Set when the server returns an error for a section; printResetDetails then skips that section.
	 */
	boolean err = false;

	/**
	 * Exceptions from column setup are only printed, so a failure here still leaves an object,
	 * with only the columns configured before the failure.
	 */
	public SelfServOperMaint() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Gives each column a caption, name and string type, then binds the grid and assigns the
	 * columns in the order field1 to field9, which is the order that the column indexes and widths
	 * in printOperDetails refer to.
	 */
	public void jbInit() throws Exception {
		colField1.setCaption("Field1");
		colField1.setColumnName("field1");
		colField1.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField2.setCaption("Field2");
		colField2.setColumnName("field2");
		colField2.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField3.setCaption("Field3");
		colField3.setColumnName("field3");
		colField3.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField4.setCaption("Field4");
		colField4.setColumnName("field4");
		colField4.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField5.setCaption("Field5");
		colField5.setColumnName("field5");
		colField5.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField6.setCaption("Field6");
		colField6.setColumnName("field6");
		colField6.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField7.setCaption("Field7");
		colField7.setColumnName("field7");
		colField7.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField8.setCaption("Field8");
		colField8.setColumnName("field8");
		colField8.setDataType(com.borland.dx.dataset.Variant.STRING);

		colField9.setCaption("Field9");
		colField9.setColumnName("field9");
		colField9.setDataType(com.borland.dx.dataset.Variant.STRING);

		gcOperator.setDataSet(tdsOperDet);
		tdsOperDet.setColumns(new Column[] { colField1, colField2, colField3, colField4, colField5, colField6, colField7, colField8, colField9 });
	}

	/**
	 * Fetches and lays out all seven sections in index order, then opens one preview holding the
	 * sections that succeeded; a DataSetException raised along the way is shown to the user and no
	 * preview opens.
	 */
	void printResetDetails() {
		try {
			String retrieveMsg = "";
			for (int contentsNo = 0; contentsNo < NOOFCANVAS; contentsNo++) {
				// Only the message ID differs between sections; getResetDetails sends the same
				// parameters for each.
				switch (contentsNo) {
					case CONTACT:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR DETAILS";
						break;
					case TOKEN:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR TOKEN";
						break;
					case USERS:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR USERS";
						break;
					case FUNCTION:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR ACCESS";
						break;
					case DATA:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR ACCOUNT";
						break;
					case RELEASE:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR RELEASE";
						break;
					case LIMITS:
						retrieveMsg = "N SELFSERV RETRIEVE CENTRAL AUDIT OPERATOR LIMITS";
						break;
				}

				// A failed fetch leaves its slot empty, so the section is left out of the preview.
				err = false;
				getResetDetails(retrieveMsg, contentsNo);
				if (err)
					cVas[contentsNo] = null;
				else
					printOperDetails(contentsNo);
			}

			// Counts the surviving sections so the array handed to pFrame has no null entries.
			int cvasCount = 0;
			for (int cVasNo = 0; cVasNo < cVas.length; cVasNo++) {
				if (cVas[cVasNo] != null)
					cvasCount++;
			}

			// Compaction keeps section order: if TOKEN and LIMITS failed, the count is 5 and temp
			// holds CONTACT, USERS, FUNCTION, DATA and RELEASE at 0 to 4. When nothing failed, the
			// original array is used as is.
			if (cvasCount != cVas.length) {
				PrintCanvas[][] temp = new PrintCanvas[cvasCount][];
				int cvasNo = 0;
				for (int cVasNo = 0; cVasNo < cVas.length; cVasNo++) {
					if (cVas[cVasNo] != null)
						temp[cvasNo++] = cVas[cVasNo];
				}
				cVas = temp;
			}

			new pFrame(cVas).setVisible(true);

		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * Builds the report for section i and stores its canvases in cVas[i]. It expects the data
	 * getResetDetails fetched for the same section: retData for CONTACT and TOKEN, tdsOperDet for
	 * the grid sections.
	 */
	void printOperDetails(int i) {
		SBPrintParams tableParams = new SBPrintParams();
		tableParams.setOrientation(0);
		tableParams.setTITLE("Maintain Operators - Access/Limits/Release Report");
		tableParams.alignCaption(2);
		tableParams.addBlankLine(1);

		// Header shared by every section: the logged user and a span from 30 days before today up
		// to today, both formatted as yyyyMMdd. The span is only printed; the request in
		// getResetDetails carries no dates.
		tableParams.startGroup();
		SimpleDateFormat dft = new SimpleDateFormat("yyyyMMdd");
		String endDate = dft.format(new Date());
		Calendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		// Calendar.add carries the change into month and year, so the start date stays exactly 30
		// days back across those boundaries.
		cal.add(Calendar.DAY_OF_YEAR, -30);

		String startDate = dft.format(cal.getTime());
		tableParams.addParam("Logged User ID :", SBUser.getUser());
		tableParams.addParam("", SBUser.getUserName());
		tableParams.newLine();
		tableParams.addParam("Date From:", startDate);
		tableParams.newLine();
		tableParams.addParam("Date To  :", endDate);
		tableParams.newLine();
		tableParams.addBlankLine(1);
		tableParams.endGroup();

		switch (i) {
			case CONTACT:
				tableParams.startGroup();
				tableParams.addParam("Operator Details", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				tableParams.startGroup();
				try {
					// The reply is read as a flat sequence of strings; each pass of the outer loop
					// takes up to 17 of them as one operator record.
					Enumeration enumData = retData.elements();
					while (enumData.hasMoreElements()) {
						String recData[] = new String[18];
						// At most 17 values fill slots 0 to 16, and slot 17 is never filled. If
						// the sequence runs out mid-record, the remaining slots stay null. Slots 0
						// and 1 are read but not printed.
						for (int i1 = 0; enumData.hasMoreElements() && i1 < 17; i1++) {
							recData[i1] = new String((String) enumData.nextElement()).trim();
						}
						// Column headings are repeated for every record, followed by the record's
						// values padded to the same widths so that they line up under the
						// headings.
						tableParams.addParam(SBUtils.RPAD("Operator ID", 11, delim), SBUtils.RPAD("Name", 30, delim));
						tableParams.addParam(SBUtils.RPAD("Identity No.", 15, delim), SBUtils.RPAD("Cell No.", 15, delim));
						tableParams.addParam(SBUtils.RPAD("Contact No.", 15, delim), SBUtils.RPAD("Alternate Contact No.", 21, delim));
						tableParams.addParam(SBUtils.RPAD("Email Address:", 30, delim), "");
						tableParams.addBlankLine(1);

						tableParams.addParam(SBUtils.RPAD(recData[2], 11, delim), SBUtils.RPAD(recData[3], 30, delim));
						tableParams.addParam(SBUtils.RPAD(recData[4], 15, delim), SBUtils.RPAD(recData[5], 15, delim));
						tableParams.addParam(SBUtils.RPAD(recData[6], 15, delim), SBUtils.RPAD(recData[7], 21, delim));
						tableParams.addParam(SBUtils.RPAD(recData[8], 30, delim), "");
						tableParams.addBlankLine(1);

						// Slots 9 to 12 and 13 to 16 hold the business and residential address
						// lines and postal codes.
						tableParams.addParam(SBUtils.RPAD("Business Address:", 21, delim), SBUtils.RPAD(recData[9], 25, delim));
						tableParams.addParam(SBUtils.RPAD(recData[10], 25, delim), SBUtils.RPAD(recData[11], 25, delim));
						tableParams.addParam("Postal Code:", recData[12]);
						tableParams.addBlankLine(1);

						tableParams.addParam(SBUtils.RPAD("Residential Address:", 21, delim), SBUtils.RPAD(recData[13], 25, delim));
						tableParams.addParam(SBUtils.RPAD(recData[14], 25, delim), SBUtils.RPAD(recData[15], 25, delim));
						tableParams.addParam("Postal Code:", recData[16]);
						tableParams.addBlankLine(1);

					}
					tableParams.endGroup();
				} finally {
					// Cleared even if printing throws, so a later section cannot pick up this
					// reply.
					retData = null;
				}
				break;

			case TOKEN: //tokenDetails
				tableParams.startGroup();
				tableParams.addParam("Token Details", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				tableParams.startGroup();
				try {
					Enumeration enumData = retData.elements();
					// Token records take 15 values each; slot 15 is never filled and slot 4 is
					// read but not printed.
					while (enumData.hasMoreElements()) {
						String recData[] = new String[16];
						for (int i1 = 0; enumData.hasMoreElements() && i1 < 15; i1++) {
							recData[i1] = new String((String) enumData.nextElement()).trim();
						}

						// Slot 2 is printed as the token status, slot 1 as the administrator
						// operator ID and slot 0 as the date.
						tableParams.addParam(SBUtils.RPAD("Token Status", 12, delim), SBUtils.RPAD(recData[2], 30, delim));
						tableParams.addParam(SBUtils.RPAD("Administrator Operator Id", 20, delim), SBUtils.RPAD(recData[1], 10, delim));
						tableParams.addParam(SBUtils.RPAD("Date", 10, delim), recData[0]);
						tableParams.addBlankLine(1);

						tableParams.addParam(SBUtils.RPAD("Operator ID", 11, delim), SBUtils.RPAD("Recipient Name", 30, delim));
						tableParams.addParam(SBUtils.RPAD("Identity No.", 15, delim), SBUtils.RPAD("Cell No.", 15, delim));
						tableParams.addParam(SBUtils.RPAD("Contact No.", 15, delim), SBUtils.RPAD("Alternate Contact No.", 21, delim));
						tableParams.addParam(SBUtils.RPAD("Email Address:", 30, delim), "");
						tableParams.addBlankLine(1);

						// Slot 3 is printed under Operator ID and slot 5 under Recipient Name;
						// slots 6 to 10 follow the same heading layout as the contact block.
						tableParams.addParam(SBUtils.RPAD(recData[3], 11, delim), SBUtils.RPAD(recData[5], 30, delim));
						tableParams.addParam(SBUtils.RPAD(recData[6], 15, delim), SBUtils.RPAD(recData[7], 15, delim));
						tableParams.addParam(SBUtils.RPAD(recData[8], 15, delim), SBUtils.RPAD(recData[9], 21, delim));
						tableParams.addParam(SBUtils.RPAD(recData[10], 30, delim), "");
						tableParams.addBlankLine(1);

						tableParams.addParam(SBUtils.RPAD("Delivery Address:", 21, delim), SBUtils.RPAD(recData[11], 25, delim));
						tableParams.addParam(SBUtils.RPAD(recData[12], 25, delim), SBUtils.RPAD(recData[13], 25, delim));
						tableParams.addParam("Postal Code:", recData[14]);
						tableParams.addBlankLine(1);
					}
					tableParams.endGroup();
				} finally {
					retData = null;
				}
				break;

			case USERS: //linkedUsers
				tableParams.startGroup();
				tableParams.addParam("Linked to following Users", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				// GridInfo wraps the shared grid, so its rows are whatever getResetDetails last
				// loaded into tdsOperDet.
				GridInfo gridInfo1 = new GridInfo(gcOperator);
				colField1.setCaption("Date");
				colField2.setCaption("Administrator Operator Id");
				colField3.setCaption("Operator Id");
				colField4.setCaption("User ID");
				colField5.setCaption("User Name");

				// Nine widths are added, one per column in field1 to field9 order, even though
				// only the first five are printed here.
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(25);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);
				gridInfo1.addColWidth(10);

				// Only indexes 0 to 4 are printed, Date through User Name.
				gridInfo1.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4) });

				tableParams.addGRID(gridInfo1);
				break;

			case FUNCTION: //functionAccess
				tableParams.startGroup();
				tableParams.addParam("Function Access", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				GridInfo gridInfo2 = new GridInfo(gcOperator);
				colField1.setCaption("Date");
				colField2.setCaption("Administrator Operator Id");
				colField3.setCaption("Operator Id");
				colField4.setCaption("User ID");
				colField5.setCaption("Module");
				colField6.setCaption("Sub Module");
				colField7.setCaption("Option");
				colField8.setCaption("Action Button");
				colField9.setCaption("Access");

				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(10);
				gridInfo2.addColWidth(40);
				gridInfo2.addColWidth(10);

				// Indexes 0 to 7 are printed, Date through Action Button; index 8 is captioned but
				// not listed.
				gridInfo2.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
						new Integer(6), new Integer(7) });

				tableParams.addGRID(gridInfo2);
				break;

			case DATA: //dataAccess
				tableParams.startGroup();
				tableParams.addParam("Data Access", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				GridInfo gridInfo3 = new GridInfo(gcOperator);
				colField1.setCaption("Date");
				colField2.setCaption("Administrator Operator Id");
				colField3.setCaption("Operator Id");
				colField4.setCaption("User ID");
				colField5.setCaption("Account No.");
				colField6.setCaption("Balances/Statements");
				colField7.setCaption("OWN");
				colField8.setCaption("SSVS Payments");
				colField9.setCaption("Cash Upload");

				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);
				gridInfo3.addColWidth(10);

				// All nine columns are printed in this section.
				gridInfo3.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(
						5), new Integer(6), new Integer(7), new Integer(8) });

				tableParams.addGRID(gridInfo3);
				break;

			case RELEASE: //releaseAccess
				tableParams.startGroup();
				tableParams.addParam("Release Limit & Sub-systems", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				GridInfo gridInfo4 = new GridInfo(gcOperator);
				colField1.setCaption("Date");
				colField2.setCaption("Administrator Operator Id");
				colField3.setCaption("Operator Id");
				colField4.setCaption("Sub-system");
				colField5.setCaption("Link to Sub-system");
				colField6.setCaption("Operator Release Level");
				colField7.setCaption("Mandatory");
				colField8.setCaption("Release Limit");

				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(25);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);
				gridInfo4.addColWidth(10);

				// Indexes 0 to 7 are printed, Date through Release Limit; field9 keeps an earlier
				// section's caption but is not printed.
				gridInfo4.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
						new Integer(6), new Integer(7) });

				tableParams.addGRID(gridInfo4);
				break;

			case LIMITS: //changeLimits
				tableParams.startGroup();
				tableParams.addParam("Limit Details", "");
				tableParams.newLine();
				tableParams.addBlankLine(1);
				tableParams.endGroup();

				GridInfo gridInfo5 = new GridInfo(gcOperator);
				colField1.setCaption("Date");
				colField2.setCaption("Administrator Operator Id");
				colField3.setCaption("Operator Id");
				colField4.setCaption("Sub-system");
				colField5.setCaption("New General Daily Limit");
				colField6.setCaption("Limit Effective Date");

				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(25);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);
				gridInfo5.addColWidth(10);

				// Indexes 0 to 5 are printed, Date through Limit Effective Date.
				gridInfo5.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5) });

				tableParams.addGRID(gridInfo5);
				break;
		}
		tableParams.addBlankLine(1);
		// The frame is used only to obtain the laid-out canvases; printResetDetails opens the
		// combined preview later.
		printFrame frame = new printFrame(tableParams, false);
		cVas[i] = (PrintCanvas[]) frame.getCanvas();
	}

	/**
	 * Sends the section's retrieve message and stores the reply where printOperDetails expects it.
	 * The user and operator IDs go through RPAD with width 5 and a space. The user ID is sent
	 * twice, as ADMIN-USER-C and as USER-C. EOF is N and RESTART is RPAD of an empty string to 10.
	 */
	private void getResetDetails(String messageID, int i) {
		SBParams data = new SBParams();
		Session.showStatusMsg("Retrieving operator details ...");
		data.setMessageId(messageID);
		data.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		data.addParam("ADMIN-C", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
		data.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		data.addParam("EOF", "N");
		data.addParam("RESTART", SBUtils.RPAD("", 10, ' '));

		// This local shadows the field; only the raw sections copy it into this.retData.
		SBData retData;
		retData = BebSession.getSBOrbClient(data).getData(data);

		int dataCount = 0;

		if (!retData.hasError()) {
			try {
				// grid sections go into the table data set; contact and token details are kept raw
				if (i > 1 && i < 7) {
					tdsOperDet.open();
					tdsOperDet.setSBData(retData, true);
				} else {
					this.retData = retData;
				}
			} catch (DataSetException ex) {
				// Load failures are shown but do not set err, so printResetDetails still prints
				// the section.
				SBException.showError(ex);
			} catch (NullPointerException ex) {
				SBException.showError(ex);
			}

			Session.showStatusMsg(" ");
		} else {
			// err tells printResetDetails to drop this section; the status line is cleared before
			// the server's error is shown.
			err = true;
			Session.showStatusMsg(" ");
			SBException.showError(retData.getError());
		}
	}
}
