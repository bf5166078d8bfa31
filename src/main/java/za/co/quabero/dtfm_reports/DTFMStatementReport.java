/*
 * Lays out a statement from a StateEnqModeller as one or more landscape print pages, each 825 by
 * 560. The constructor runs jbInit, which puts the customer fields and column headings on this
 * panel. It then walks the statement rows, adding seven labels per row, 12 pixels apart. When the
 * next row would fall below y 474, newPage numbers the current page and starts a fresh
 * PrintPanelTemplate with the same sub header and underlines. page always points at the panel
 * receiving rows, and pages keeps every page in order for getPages.
 */
package za.co.quabero.dtfm_reports;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.dtfm_statements.models.StateEnqModel;
import za.co.quabero.dtfm_statements.models.StateEnqModeller;

/**
 * Prepares and prints statements from the State Enquiry model
 */
public class DTFMStatementReport extends PrintPanelTemplate {
	
	private SBPrintLabel lblCusno = new SBPrintLabel();
	private SBPrintLabel lblCusName = new SBPrintLabel();
	private SBPrintLabel lblAccNo = new SBPrintLabel();
	private SBPrintLabel lblValDate = new SBPrintLabel();
	private SBPrintLabel lblDesc = new SBPrintLabel();
	private SBPrintLabel lblRate = new SBPrintLabel();
	private SBPrintLabel lblDays = new SBPrintLabel();
	private SBPrintLabel lblAmount = new SBPrintLabel();
	private SBPrintLabel lblIntrst = new SBPrintLabel();
	private SBPrintLabel lblBalance = new SBPrintLabel();
	
	private SBPrintLabel txfCusno = new SBPrintLabel();
	private SBPrintLabel txfCusName = new SBPrintLabel();
	private SBPrintLabel txfAccNo = new SBPrintLabel();

	/**
	 * Rule under the customer line, from x 11 to 789 at y 93.
	 */
	private SBPrintLine titleBorder = new SBPrintLine(11,93,789,93);
	/**
	 * Heading underlines at y 142. newPage repeats these coordinates literally, so a change here
	 * must be made there too.
	 */
	private SBPrintLine brdrVDate = new SBPrintLine(15,142,75,142);
	private SBPrintLine brdrDesc = new SBPrintLine(95,142,270,142);		
	private SBPrintLine brdrRate = new SBPrintLine(280,142,340,142);	
	private SBPrintLine brdrDays = new SBPrintLine(345,142,395,142);
	private SBPrintLine brdrAmt = new SBPrintLine(400,142,500,142);
	private SBPrintLine brdrIntrst = new SBPrintLine(510,142,630,142);
	private SBPrintLine brdrBal = new SBPrintLine(640,142,778,142);
	
	//report sub header
	private String header = "";
		
	//main stateEnq variable :: Constructor Parameter: Initialized.
	private StateEnqModeller stateEnq; 
	
	//counting variables for looping through appropriate rows
	private int currRow;

	//the page the rows go on, and every page of the statement, this one first
	private PrintPanelTemplate page = this;
	/**
	 * Raw Vector of PrintPanelTemplate; this panel is added first, in jbInit.
	 */
	private Vector pages = new Vector();

	/**
	 * type becomes the sub header. Every page is built immediately from stateEnq.
	 */
	public DTFMStatementReport(StateEnqModeller stateEnq, String type) {
		// header must be set before jbInit, which uses it as the sub header.
		this.header = type;	
		this.stateEnq = stateEnq;
		jbInit();
	}

	public void jbInit(){
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setOrientation();
		this.setSubHeader(header);
		
		this.add(titleBorder,null);
		// Added before setLabels so that any pages made by newPage follow this one.
		pages.add(this);

		setLabels();
		
		// Only the last page gets an end of report. With three rows (y 150, 162, 174), currRow
		// leaves the loop at 186 and this sets 198.
		page.setEndOfReport(currRow+=12);
		// The last page's number is the total page count.
		page.setPageNo(pages.size());

		this.setSize(new Dimension(825, 560));
		this.setVisible(true);		
	}

	/**
	 * Places the header fields and column headings on this panel only, then adds the rows to
	 * whichever page is current.
	 */
	public void setLabels(){

		
		//setFonts;
		lblCusno.setFont(new java.awt.Font("Helvetica",0,8));
		lblCusName.setFont(new java.awt.Font("Helvetica",0,8));
		lblAccNo.setFont(new java.awt.Font("Helvetica",0,8));
		lblValDate.setFont(new java.awt.Font("Helvetica",0,8));
		lblDesc.setFont(new java.awt.Font("Helvetica",0,8));
		lblRate.setFont(new java.awt.Font("Helvetica",0,8));
		lblDays.setFont(new java.awt.Font("Helvetica",0,8));
		lblAmount.setFont(new java.awt.Font("Helvetica",0,8));
		lblIntrst.setFont(new java.awt.Font("Helvetica",0,8));
		lblBalance.setFont(new java.awt.Font("Helvetica",0,8));
		
		//setting actual text
		lblCusno.setText("Customer No: ");
		lblCusName.setText("Customer Name: ");
		lblAccNo.setText("Account No: ");
		lblValDate.setText("VALUE DATE");
		lblDesc.setText("DESCRIPTION");
		lblRate.setText("RATE");
		lblDays.setText("DAYS");
		lblAmount.setText("AMOUNT");
		lblIntrst.setText("INTEREST ACCRUED");
		lblBalance.setText("BALANCE");
		
		//bounds
		lblCusno.setBounds(new Rectangle(15, 81, 60, 17));
		lblCusName.setBounds(new Rectangle(190, 81, 60, 17));
		lblAccNo.setBounds(new Rectangle(410, 81, 60, 17));
		
		lblValDate.setBounds(new Rectangle(15, 130, 60, 17));
		lblDesc.setBounds(new Rectangle(95, 130, 60, 17));
		lblRate.setBounds(new Rectangle(280, 130, 60, 17));
		lblDays.setBounds(new Rectangle(345, 130, 50, 17));
		lblAmount.setBounds(new Rectangle(400, 130, 60, 17));
		lblIntrst.setBounds(new Rectangle(510, 130, 85, 17)); //wider to fit "INTEREST ACCRUED"
		lblBalance.setBounds(new Rectangle(640, 130, 60, 17));
		
		//underlines for the column headings
		this.add(brdrVDate,null);
		this.add(brdrDesc,null);
		this.add(brdrRate,null);
		this.add(brdrDays,null);
		this.add(brdrAmt,null);
		this.add(brdrIntrst,null);
		this.add(brdrBal,null);

		this.add(lblCusName, null);
		this.add(lblAccNo, null);
		this.add(lblCusno,null);
		this.add(lblValDate, null);
		this.add(lblRate, null);
		this.add(lblDesc, null);
		this.add(lblDays, null);
		this.add(lblAmount,null);
		this.add(lblIntrst, null);
		this.add(lblBalance, null);
		
		//Extracting Data 
		//Setting Text
		txfCusno.setText(stateEnq.getCustomerNo());
		txfCusName.setText(stateEnq.getCustomerName());
		txfAccNo.setText(stateEnq.getAccountNo());
		
		//setFonts;
		txfCusno.setFont(new java.awt.Font("Helvetica",0,8));
		txfCusName.setFont(new java.awt.Font("Helvetica",0,8));
		txfAccNo.setFont(new java.awt.Font("Helvetica",0,8));
		
		//bounds
		txfCusno.setBounds(new Rectangle(80, 81, 80, 17));
		txfCusName.setBounds(new Rectangle(260, 81, 80, 17));
		txfAccNo.setBounds(new Rectangle(470, 81, 80, 17));

		this.add(txfCusno,null);
		this.add(txfCusName,null);
		this.add(txfAccNo,null);
		
		
		// The first row sits at y 150, just below the heading underlines at 142.
		currRow = 150; //Title Lines Rows
		
		Iterator aRow = stateEnq.getStatementData().iterator();
		while(aRow.hasNext()){
			// A row that would sit below y 474 starts a new page, so the rows and the end of the
			// report stay above the footer rule at 520.
			if (currRow > 474) newPage();
			SBPrintLabel txfValDate = new SBPrintLabel();
			SBPrintLabel txfDesc = new SBPrintLabel();
			SBPrintLabel txfRate = new SBPrintLabel();
			SBPrintLabel txfDays = new SBPrintLabel();
			SBPrintLabel txfAmount = new SBPrintLabel();
			SBPrintLabel txfIntrst = new SBPrintLabel();
			SBPrintLabel txfBalance = new SBPrintLabel();
			// Each row must be a Vector of at least seven Strings, in the order value date,
			// description, rate, days, amount, interest, balance.
			Iterator aCell = ((Vector)aRow.next()).iterator();
			
			txfValDate.setText((String)aCell.next());
			txfDesc.setText((String)aCell.next());
			txfRate.setText((String)aCell.next());
			txfDays.setText((String)aCell.next());
			txfAmount.setText((String)aCell.next());
			txfIntrst.setText((String)aCell.next());
			txfBalance.setText((String)aCell.next());
		
			//bounds depending on currentRows
			txfValDate.setBounds(new Rectangle(15, currRow, 60, 17));
			txfDesc.setBounds(new Rectangle(95, currRow, 200, 17));
			txfRate.setBounds(new Rectangle(260, currRow, 80, 17));
			txfDays.setBounds(new Rectangle(315, currRow, 80, 17));
			txfAmount.setBounds(new Rectangle(400, currRow, 100, 17));
			txfIntrst.setBounds(new Rectangle(530, currRow, 100, 17));
			txfBalance.setBounds(new Rectangle(679, currRow, 100, 17));

			//alignments
			txfRate.setHorizontalAlignment(SwingConstants.RIGHT);
			txfDays.setHorizontalAlignment(SwingConstants.RIGHT);
			txfAmount.setHorizontalAlignment(SwingConstants.RIGHT);
			txfIntrst.setHorizontalAlignment(SwingConstants.RIGHT);
			txfBalance.setHorizontalAlignment(SwingConstants.RIGHT);
			
			//fonts
			txfValDate.setFont(new java.awt.Font("Helvetica",0,8));
			txfDesc.setFont(new java.awt.Font("Helvetica",0,8));
			txfRate.setFont(new java.awt.Font("Helvetica",0,8));
			txfDays.setFont(new java.awt.Font("Helvetica",0,8));
			txfAmount.setFont(new java.awt.Font("Helvetica",0,8));
			txfIntrst.setFont(new java.awt.Font("Helvetica",0,8));
			txfBalance.setFont(new java.awt.Font("Helvetica",0,8));

			//adding components to the page
			page.add(txfValDate, null);
			page.add(txfRate, null);
			page.add(txfDesc,null);
			page.add(txfDays, null);
			page.add(txfAmount, null);
			page.add(txfIntrst, null);
			page.add(txfBalance, null);
			// A 12 pixel pitch: rows from 150 to 474 fit, 28 per page, and the 29th row (y 486)
			// starts a new page.
			currRow+=12; //next row	
		}
	
	}

	/**
	 * Numbers the full page and goes on to a new landscape page with the same sub header, column
	 * headings and underlines, its rows again from y 150.
	 */
	private void newPage(){
		// Numbered with the count before the new page is added, so the first break numbers this
		// panel 1.
		page.setPageNo(pages.size());
		// New pages get no end-of-report mark here; only the last page gets it, in jbInit.
		page = new PrintPanelTemplate();
		page.setOrientation();
		page.setSubHeader(header);
		page.add(new SBPrintLine(11,93,789,93),null);
		page.add(new SBPrintLine(15,142,75,142),null);
		page.add(new SBPrintLine(95,142,270,142),null);
		page.add(new SBPrintLine(280,142,340,142),null);
		page.add(new SBPrintLine(345,142,395,142),null);
		page.add(new SBPrintLine(400,142,500,142),null);
		page.add(new SBPrintLine(510,142,630,142),null);
		page.add(new SBPrintLine(640,142,778,142),null);
		// Headings on later pages come from passing the same label objects to setOtherInfo, not
		// from adding copies.
		page.setOtherInfo(new SBPrintLabel[] {lblValDate, lblDesc, lblRate, lblDays, lblAmount, lblIntrst, lblBalance});
		page.setSize(new Dimension(825, 560));
		pages.add(page);
		// Rows on the new page start again at the first row position.
		currRow = 150;
	}

	/**
	 * The pages of the statement, this one first.
	 */
	public JPanel[] getPages(){
		// The typed array lets the raw Vector come back as JPanel[], this panel first.
		return (JPanel[]) pages.toArray(new JPanel[pages.size()]);
	}
	
	//to support testing
	public static void main(String[] args) {
		StateEnqModel stateEnq = new StateEnqModel();
		DTFMStatementReport statementReport= new DTFMStatementReport(stateEnq,"TREASURY ACCOUNTS - CURRENT [or PREVIOUS] STATEMENT");
		JPanel[] pages = statementReport.getPages();
    	new printForm(statementReport,pages,true,1).setVisible(true);
	}
	
}
