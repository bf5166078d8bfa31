/*
 * Builds a printed report of outstanding forward exchange contracts, with one section per currency
 * pair, and passes the assembled print parameters to a new DcmPrint. doPrint creates the shared
 * HtmlPrintParams and prints a client header from the first data set it reaches. For each pair it
 * then adds a caption, a grid of selected columns and a total, and it ends with a disclaimer
 * footer. printHeader and printFooter write into that shared object, so they work only after
 * doPrint has created it; if called earlier they throw NullPointerException.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;

public class FXMarketPrinter {

	/**
	 * A fresh object is created at the start of each doPrint call and shared by every helper; it
	 * is null until the first call.
	 */
	private HtmlPrintParams pp = null;
	
	private String title = "FXTrading: Mark to Market Report";
	
	private String title2 = "OUTSTANDING FORWARD EXCHANGE CONTRACTS";

	/**
	 * dataSets and totals are expected to share keys of the form "X/Y", mapping to an
	 * SBTableDataSet and a Double respectively. A key missing from totals prints its total as
	 * "null". A runDate that fails to parse throws ParseException out of this method before
	 * DcmPrint is constructed.
	 */
	public void doPrint(Hashtable dataSets, Hashtable totals, String runDate) throws DataSetException, ParseException {

		
		// Only the zero value matters: it makes the header print once, before the first section.
		int counter = 0;
		
		pp = new HtmlPrintParams();
		pp.setOrientation(0);
		pp.setFontSize(20);
		pp.setTITLE(title);
		
		
		// Hashtable defines no key order, so the order of the sections, and which data set
		// supplies the header, follow whatever the enumeration yields.
		Enumeration keysEnum = dataSets.keys();
		String key;
		SBTableDataSet ds;
		Double total;

		
		while(keysEnum.hasMoreElements()){
			key = (String)keysEnum.nextElement();
			ds = (SBTableDataSet)dataSets.get(key);
			total = (Double)totals.get(key);
			ds.open();
			if(counter==0) printHeader(ds, runDate);
			ds.open();
			addBody(ds, key, total);
			counter ++;
		}
		
		// A failure while drawing this closing line is printed to standard error and the report
		// carries on; the calls after it are not guarded.
		try {
			pp.drawLine();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		pp.endGroup();
		pp.drawLine();
		pp.newLine();

		pp.setFontSize(20);
		pp.newLine();
		printFooter();
		// Constructing DcmPrint is the last step, so all content must be added to pp before this
		// line.
		new DcmPrint(pp);	
		
	}
	
	/**
	 * The key is expected as "X/Y". For "USD/ZAR" this prints "ZAR" as the contract currency and
	 * "USD" as the currency against. The caller always joins the pair with "/"; a key without one
	 * throws here.
	 */
	private void addBody( SBTableDataSet ds, String key, Double total){
		pp.drawLine();
		pp.setTEXT("Contract Currency: "+key.substring(key.indexOf('/')+1, key.length()), 1);
		pp.setTEXT("Contract Currency Against: "+key.substring(0,key.indexOf('/')), 1);
		pp.drawLine();
		// Each section gets its own grid control bound to its own data set, and the GridInfo built
		// from it is configured by setGridInfo before being added.
		SBGridControl grid = new SBGridControl(); 
	    grid.setDataSet(ds); 
	    GridInfo info = new GridInfo(grid); 
	    setGridInfo(info); 
	    pp.addGRID(info);
		// String concatenation uses the Double's own text form, so 1250.5 prints as "1250.5" with
		// no rounding or separators.
		pp.setTEXT("Total:  "+total, 2);
		
	}
	
	/**
	 * Selects data set columns by index and then appends widths in call order; these indexes are
	 * positions in the data set, so a change to its column layout means updating both lists. Any
	 * exception is printed and swallowed, so addBody still goes on to add the grid.
	 */
	private void setGridInfo(GridInfo info){
		try {
			info.printColumns(new Integer[]{new Integer(12),new Integer(17),new Integer(13),new Integer(19),new Integer(14),new Integer(18),new Integer(19),new Integer(20),new Integer(21),new Integer(22),new Integer(29),new Integer(30),new Integer(28)});
			info.addColWidth(13);
			info.addColWidth(22);
			info.addColWidth(22);
			info.addColWidth(22);
			info.addColWidth(22);
			info.addColWidth(2);
			info.addColWidth(2);
			info.addColWidth(7);
			info.addColWidth(7);
			info.addColWidth(7);
			info.addColWidth(22);
			info.addColWidth(22);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads client details from row 0 of ds by column index, so ds must have at least one row and
	 * at least 32 columns, because the contact name comes from index 31.
	 */
	public void printHeader(SBTableDataSet ds, String runDate) throws DataSetException, ParseException {

		DataRow dr = new DataRow(ds);
		ds.getDataRow(0, dr);
		String contactAddrLine1 = "";
		String contactAddrLine2 = "";
		String branchNo= "";
		String curAcc = "";
		String userName = "";
		String city = "";
		String cityCode = "";
		
		
		contactAddrLine1 = dr.getString(0);
		contactAddrLine2 = dr.getString(1);
		// columns 2 and 3 are read but not printed
		dr.getString(2);
		dr.getString(3);
		city = dr.getString(4);
		cityCode = dr.getString(5);
		branchNo = dr.getString(6);
		curAcc = dr.getString(7);
		userName = dr.getString(31);
		// runDate is trimmed, parsed as yyyyMMdd and printed as yyyy-MM-dd, so eight digits with
		// no separators come out with hyphens between year, month and day.
		SimpleDateFormat sdfInput = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd");

		pp.addParam("  Contact Name ", userName);
		pp.newLine();
		pp.addParam("  Physical Address ", contactAddrLine1);
		pp.newLine();
		pp.addParam("  Address Line1", contactAddrLine1);
		pp.newLine();
		pp.addParam("  Address Line2", contactAddrLine2);
		pp.newLine();
		pp.addParam("  City", city);
		pp.newLine();
		pp.addParam("  City Code", cityCode);
		pp.addBlankLine(1);
		pp.drawLine();
		
		pp.setTEXT(title2, 1);
		pp.setTEXT("We list below all the forward exchange contract outstanding between ourselves as at the close of business on "+sdfOutput.format(sdfInput.parse(runDate.trim())), 1);
		pp.addBlankLine(2);
		pp.newLine();
		pp.setTEXT("BRANCH IBT: "+ branchNo, 0 );
		pp.setTEXT("Client Current Acc No " + curAcc, 2);
		pp.newLine();
		pp.setTEXT("Balances on Forward Exchange Contracts - as at ", 1);
		pp.setTEXT("Contract Type: F-Fixed O-Optional PO - Part Optional S -Swap ", 1);
	}	
	/**
	 * Writes the disclaimer as fixed lines followed by the end marker; doPrint calls it last,
	 * after setting the font size, and adds nothing after it.
	 */
	public void printFooter() {

		pp.setTEXT("Confidentiality and Disclaimer", 0);
		pp.setTEXT("This document does not constitute an offer, or the solicitation of an offer for the sale or purchase of any investment or security nor the agreement to enter into any transaction. This is a commercial communication and recipients hereof are", 0);
		pp.setTEXT("required to obtain their own independent advice as to the contents and implications hereof. Should the information lead you to consider entering into any transaction in relation to a financial product you must take note of the following: There are", 0);
		pp.setTEXT("intrinsic risks involved in transacting in any products. No guarantee is provided for the investment value in a product. Any forecasts based on hypothetical data are not guaranteed and are for illustrative purposes only. Returns may vary as a result of", 0);
		pp.setTEXT("their dependence on the performance of underlying assets and other variable market factors. Past performances are not necessarily indicative of future performances. Unless a financial needs analysis has been conducted to assess the", 0);
		pp.setTEXT("appropriateness of the product, investment or structure to your unique particular circumstances, the Northwind Financial Holdings Plc (\u201cNFH\u201d), cautions you that there may be limitations on the appropriateness of the information for your purposes", 0);
		pp.setTEXT("and you should take particular care to consider the implications of entering into the transaction, either on your own or with the assistance of an investment professional. There may be various tax implications to consider when investing in the", 0);
		pp.setTEXT("product and you must be aware of these implications before investing. NFH does not accept liability for the tax treatment by any court or by any authorities in any jurisdiction in relation to any transaction based on the information. It is strongly", 0);
		pp.setTEXT("recommended that individual tax advice be sought before entering into any such transaction.", 0);
		pp.setTEXT("Whilst every care has been taken in preparing this document, no representation, warranty or undertaking (express or implied) is given and no responsibility or liability is accepted by the Northwind Financial Holdings Plc (\u201cNFH\u201d), its subsidiaries, holding", 0);
		pp.setTEXT("companies, affiliates directors, employees or professional advisors as to the accuracy or completeness of the information contained herein. All opinions and estimates contained in this report may be changed after publication at any time without", 0);
		pp.setTEXT("notice. Members of NFH, its directors, officers and employees may have a long or short position in currencies or securities mentioned in this report or related investments, and may add to, dispose of or effect transactions in such currencies,", 0);
		pp.setTEXT("securities or investments for their own account and may perform or seek to perform advisory or banking services in relation thereto. NFH, its holding companies, subsidiaries, shareholders, directors, employees and professional advisors shall not be", 0);
		pp.setTEXT("liable for any claims, liability, damages (whether direct or indirect, actual or consequential), loss, penalty, expense or cost of any nature whatsoever which you may sustain as a result of you entering into any proposed transaction/s, or acting upon", 0);
		pp.setTEXT("any information, set out in this document. This document is not intended for the use of private customers. This document must not be acted on or relied on by persons who are private customers. Any investment or investment activity to which this", 0);
		pp.setTEXT("document relates is only available to persons other than private customers and will be engaged in only with such persons. In European Union countries this document has been issued to persons who are investment professionals (or equivalent) in", 0);
		pp.setTEXT("their home jurisdictions. Neither this document nor any copy of it nor any statement herein may be taken or transmitted into the United States or distributed, directly or indirectly, in the United States or to any U.S. person except where those U.S.", 0);
		pp.setTEXT("persons are, or are believed to be, qualified institutions acting in their capacity as holders of fiduciary accounts for the benefit or account of non U.S. persons. The distribution of this document and the offering, sale and delivery of securities in", 0);
		pp.setTEXT("certain jurisdictions may be restricted by law. Persons into whose possession this document comes are required by NFH to inform themselves about and to observe any such restrictions. You are to rely on your own independent appraisal of and", 0);
		pp.setTEXT("investigations into (a) the condition, creditworthiness, affairs, status and nature of any issuer or obligor referred to and (b) all other matters and things contemplated by this document. Any pricing set out herein is only indicative and NFH shall not", 0);
		pp.setTEXT("be bound to any such pricing. This document has been sent to you for your information and may not be reproduced or redistributed to any other person. By accepting this document, you agree to be bound by the foregoing limitations.", 0);
		pp.setTEXT("Unauthorised use or disclosure of this document is strictly prohibited", 0);

		pp.newLine();
		pp.setTEXT(" ** END OF REPORT **", 1);

	}
}
