package za.co.quabero.lmreport.client.mvc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.print.html.GenericPrint;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lmreport.client.common.LMReportTitlePanel;
import za.co.quabero.lmreport.client.print.LMReportPrintablePane;
import za.co.quabero.lmreport.common.LMReportDownloadVO;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * LMReportView implements the LMReport's view interface.
 * 
 */
public class LMReportView extends SBPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	private SBPanel pnlMain = new SBPanel();
	protected SBPanel pnlButtons = null;
	private LMReportButtonPanel pnlLmButtons = null;
	
	/**
	 * Main panels that contain the different areas of the form
	 */
	protected SBPanel pnlFilter = new SBPanel();
	private ArrayList reportCodes = new ArrayList();
	//Title of this MVC
	private String title;
	private LMReportTitlePanel pnlTitle;
	protected SBPanel gridPanel = new SBPanel();
	private GridBagLayout gridBagLayout = new GridBagLayout();
	public static final int REPORT_COL = 8;
	public static final String ALL_REPORTS = "ALL REPORTS      ";
	public static final String ALL = "ALL";
	public static final String WEB_FILE_EXT = "html";
	public static final String TEXT_FILE_EXT = "txt";
	public static final String CSV_FILE_EXT = "csv";
	public static final String WEB_FILE_DESC = "Web file";
	public static final String TEXT_FILE_DESC = "Text file";
	public static final String CSV_FILE_DESC = "CSV file";
	public static final String NO_FILE_SELECTED = "No File selected";
	public static final String LMREPORT = "LMReport";

	protected SBEasyGrid gridLm = new SBEasyGrid(new Vector(), getLmColumns(), false);
	
	private SBLabel lblStartDate = new SBLabel("Date:  From ");
	private SBLabel lblEndDate = new SBLabel("To");
	private SBLabel lblReport = new SBLabel("Report:");
	
	/**************************
	 * Declaration of modifiable components form the view - Combo Boxes
	 */
	private SBComboBox cboReports = new SBComboBox();
	private SBComboBox cboFromYear = new SBComboBox();
	private SBComboBox cboFromMonth = new SBComboBox();
	private SBComboBox cboFromDay = new SBComboBox();
	private SBComboBox cboToYear = new SBComboBox();
	private SBComboBox cboToMonth = new SBComboBox();
	private SBComboBox cboToDay = new SBComboBox();
	private SBComboBox[] listBox = new SBComboBox[7]; // array of combo boxes
	
	//contents of the month and day dropdowns
	private Vector months; 
	private Vector days;
	private boolean leap;
	
	//variables containing the system date
	private String sysDate = null;
	private String strMonth;
	private String strYear = null;
	private String strDay = null;
	private int sysMonth = 0;
	private int sysYear = 0;
	private int sysDay = 0;
	
	public SBTitledBorder borderFilter = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Report Criteria");
	public SBTitledBorder borderGrid = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Report Results");
	
	private String reportID = null;
	private String entityCode = null;
	private String startDate = null;
	private String endDate = null;
	private String product = null;
	
	/*
	 * Reference in the View class to the model class
	 */
	private LMReportModel model;
	
	/**
	 * Reference in the class to the controller class
	 * 
	 */
	protected LMReportController controller;
	
	/**
	 * Reference to the log
	 */
	private Log log = LogFactory.getInstance().getLogger(LMReportView.class.getName());
		
	/**************************
	 * Declaration of variables to support the model
	 */
	int validTo;
	int validFrom;
	private boolean enableTextExport;
	private boolean enableHTMLExport;
	private boolean enableCSVExport;
	
	JMenuItem menuDisplay; 
	JMenuItem menuExport;

	/**
	 * Constructor of the View
	 */
	public LMReportView() {		
		UIManager.put("OptionPane.background", Color.white);
		UIManager.put("Panel.background", Color.white);
		//Set the title of this MVC
		title = "Liquidity Management Reports";
		
		//Create and register the model
		model = new LMReportModel(); 
		model.registerView(this);
		
		//Create and register the controller
		controller = new LMReportController(model, this);
				
		//Call the method to set the frame and layout composition
		try{
			setupFrame();
		}
		catch(Exception ex){	
			ex.printStackTrace();
			log.error(ex.getMessage());
		}
	}


	/**
	 * This method returns an array containing all the Easy Columns used in constructing the Easy Grid.
	 */
	public SBEasyColumn[] getLmColumns() {
		// The array size and order must match REPORT_COL and the column names used in getSelected
		// and export.
		SBEasyColumn[] SBEasyColumn = new SBEasyColumn[8];
		try {
		    SBEasyColumn[0] = new SBEasyColumn("Date From", 3 ,String.class, true ,2 ,false);
		    SBEasyColumn[1] = new SBEasyColumn("Date To", 3 ,String.class, true ,2 ,false);
		    SBEasyColumn[2] = new SBEasyColumn("Report", 2 ,String.class, true ,2 ,false);
		    SBEasyColumn[3] = new SBEasyColumn("Report Name", 17 ,String.class, true ,2 ,false);
		    SBEasyColumn[4] = new SBEasyColumn("Entity Name", 17 ,String.class, true ,2 ,false);
		    SBEasyColumn[5] = new SBEasyColumn("Freq", 2 ,String.class, true ,2 ,false);
		    SBEasyColumn[6] = new SBEasyColumn("Entity", 2 ,String.class, true ,2 ,false);
		    SBEasyColumn[7] = new SBEasyColumn("Product", 0 ,String.class, true ,2 ,false);
		} catch(Exception _ex) {
		    _ex.printStackTrace();
		    log.debug(_ex.getMessage());
		}
		
		return SBEasyColumn;
    }

	/**
	 * This method creates the overall frame structure of the view. It calls the 
	 * layoutComponents() method to lay out all the different panels, sub-panels
	 * and components used within those panels and sub-panels.
	 */
	protected void setupFrame() {		
		layoutComponents();		
		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
		setVisible(true);
		repaint();		
	}
	
	/**
	 * This method calls the methods that layout the different panels and sub-panel 
	 * the panels used within this frame.
	 */
	private void layoutComponents() {		
		setupFilterPanel();
		setupGridPanel();
		setupButtonsPanel();		
		pnlTitle = new LMReportTitlePanel("Liquidity Management Reports");		
		pnlMain.setLayout(new BorderLayout());

		// Encapsulate the North panels.
		JPanel pnlNorth = new JPanel(new BorderLayout());
		pnlNorth.add(pnlTitle, BorderLayout.NORTH);
		pnlNorth.add(pnlFilter, BorderLayout.CENTER);
				
		pnlMain.add(pnlNorth, BorderLayout.NORTH);
		pnlMain.add(gridPanel, BorderLayout.CENTER);
		pnlMain.add(pnlButtons, BorderLayout.SOUTH);

		this.setupGridProperties();
	}

	/**
	 * This method returns the view title
	 */
	public String getTitle() {
        return title;
    }

	/**
	 * This method lays out all the sub-panels within the grid panel.
	 */
	protected void setupGridPanel() {
		gridPanel.setLayout(new BorderLayout(5, 5));
		gridPanel.setBorder(borderGrid);
		
		// Single selection makes getSelected read exactly one row.
		gridLm.setSelectionMode(SBEasyGrid.SINGLE_SELECTION);
		// Column 7, Product, has width 0 and is hidden. It is still read by getSelected and passed
		// to the controller.
		gridLm.hideColumn(7);
		
		menuDisplay = new JMenuItem("Display", KeyEvent.VK_T);
		menuExport = new JMenuItem("Export", KeyEvent.VK_T);
		
		gridLm.addPopupMenuItem(menuDisplay);
		gridLm.addPopupMenuItem(menuExport);
		
		menuDisplay.addActionListener(this);
		menuExport.addActionListener(this);
		
		gridPanel.add(gridLm, BorderLayout.CENTER);
	}
	
	protected void setupGridProperties() {
		// The cast relies on setupButtonsPanel having already created an LMReportButtonPanel, so
		// layoutComponents calls this last.
		this.pnlLmButtons = (LMReportButtonPanel)pnlButtons;
	}

	/**
	 * This method lays out all the sub-panels and components within the filter panel.
	 */
	protected void setupFilterPanel() {
		pnlFilter.setLayout(new SBXYLayout());
		pnlFilter.setBorder(borderFilter);

		pnlFilter.add(lblReport, new SBXYConstraints(5, 5, -1, -1));
		pnlFilter.add(cboReports, new SBXYConstraints(70, 5, -1, -1)); 
		pnlFilter.add(lblStartDate, new SBXYConstraints(300, 5, -1, -1));
		pnlFilter.add(cboFromYear, new SBXYConstraints(400, 5, -1, -1));
		pnlFilter.add(cboFromMonth, new SBXYConstraints(470, 5, -1, -1));
		pnlFilter.add(cboFromDay, new SBXYConstraints(575, 5, -1, -1));		
		pnlFilter.add(lblEndDate, new SBXYConstraints(300, 35, -1, -1));
		pnlFilter.add(cboToYear, new SBXYConstraints(400, 35, -1, -1));
		pnlFilter.add(cboToMonth, new SBXYConstraints(470, 35, -1, -1));
		pnlFilter.add(cboToDay, new SBXYConstraints(575, 35, -1, -1));

		setupFilterComboBoxes();
	}
	
	/**
	 * This method populates the ComboBoxes within the filter panel.
	 */
	public void setupFilterComboBoxes() {
		LMReportSystemModel sysModel = new LMReportSystemModel();
		
		// If the date cannot be read, the local clock supplies sysYear, sysMonth, sysDay and
		// sysDate instead.
		try {
			sysDate = sysModel.getSystemDateString();
		
			// System date string is read as yyyyMMdd: chars 0-3 year, 4-5 month, 6-7 day. For
			// example "20240315" gives year 2024, month 3, day 15.
			strMonth = sysDate.substring(4, 6);
			sysMonth = Integer.parseInt(strMonth);
			strYear = sysDate.substring(0, 4);
			sysYear = Integer.parseInt(strYear);
			strDay = sysDate.substring(6, 8);
			sysDay = Integer.parseInt(strDay);
		} 
		catch (MainframeConnectionException e) {
			e.printStackTrace();
			log.debug(e.getMessage());
		}
		catch (ParseException e) {
			log.debug(e.getMessage());
			e.printStackTrace();
		}	
		catch (Exception e) {
			e.printStackTrace();
			log.debug(e.getMessage());
		}
		
		if (sysDay == 0) {
			Calendar cal = Calendar.getInstance();
			sysYear = cal.get(Calendar.YEAR);
			sysMonth = cal.get(Calendar.MONTH) + 1;
			sysDay = cal.get(Calendar.DAY_OF_MONTH);
			sysDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
		}
		
		months = LMReportDates.setUpMonths();
		leap = LMReportDates.setUpLeap(sysYear);
		// setUpDays takes a zero-based month, hence sysMonth - 1 (March, 3, is passed as 2).
		days = LMReportDates.setUpDays(sysMonth - 1, leap);		
		
		cboToDay.addItem(days);
		cboFromDay.addItem(days);
		cboToMonth.addItem(months);
		cboFromMonth.addItem(months);

		// Combo indexes are zero-based while day and month numbers start at 1, so day 15 selects
		// index 14.
		cboToDay.setSelectedIndex(sysDay - 1);
		cboFromDay.setSelectedIndex(sysDay - 1);		
		cboToMonth.setSelectedIndex(sysMonth - 1);
		cboFromMonth.setSelectedIndex(sysMonth - 1);
		
		// Year list starts at 2006 and ends at the system year, so index 0 is 2006. Selecting
		// sysYear - 2006 picks the current year, e.g. 2024 gives index 18.
		for (int i = 2006; i <= sysYear; i++) {
			String strYear = new Integer(i).toString();
			cboFromYear.addItem(strYear);
			cboToYear.addItem(strYear);
		
		}
		cboToYear.setSelectedIndex(sysYear - 2006);
		cboFromYear.setSelectedIndex(sysYear - 2006);
		
		// Listeners are added only after the initial items and selections are set, so populating
		// the boxes here does not run comboChange.
		cboToMonth.addActionListener(this);	
		cboFromMonth.addActionListener(this);
		cboToYear.addActionListener(this);
		cboFromYear.addActionListener(this);
		cboToDay.addActionListener(this);
		cboFromDay.addActionListener(this);
		cboReports.addActionListener(this);
				
		// comboChange identifies the source box by these slots: 1 and 4 are years, 2 and 5 are
		// months, 0 is the report list. Keep this order in step with comboChange.
		listBox[0] = cboReports;
		listBox[1] = cboFromYear;
		listBox[2] = cboFromMonth;
		listBox[3] = cboFromDay;
		listBox[4] = cboToYear;
		listBox[5] = cboToMonth;
		listBox[6] = cboToDay;
	}
	
	/**
	 * This method enables or disables all the members of the LMReport panel.
	 */
	protected void enableScreen(boolean enable) {
		pnlMain.setEnabled(enable);
		
		if (pnlLmButtons != null) {
			pnlLmButtons.enableButtons(enable);
		}
	}

	/**
	 * This method lays out all the buttons within the button panel.
	 */
	protected void setupButtonsPanel() {
		pnlButtons = new LMReportButtonPanel(this);
	}
	
	/**
	 * This method displays a Message Dialog. It accepts a String parameter containing 
	 * the message to be displayed and a second String parmater containing the message 
	 * title.
	 */
	protected void showMessageDialog(String msg, String msgTitle) {
		SBLabel lblMessage = null;
		SBTextArea taMessage = null;
		Object msgObj = null;

		// Messages shorter than 67.5 characters fit on one label. Longer ones go in a wrapped text
		// area with about 67.5 characters per row; for example, 200 characters gives 2 rows after
		// truncation.
		if (msg.length() < 67.5) {
			lblMessage = new SBLabel(msg, SBLabel.CENTER);
			msgObj = lblMessage;
		} 
		else {
			// Have to use a TextArea
			int rows = 0;

			// No of rows determined as follows: (Total number of characters) /
			// (no of characters per row)
			Double dblRows = new Double(msg.length() / 67.5);
			rows = dblRows.intValue();

			taMessage = new SBTextArea(msg, rows, 45);

			taMessage.setBorder(BorderFactory.createEmptyBorder(8, 10, 10, 10));
			taMessage.setLineWrap(true);
			taMessage.setWrapStyleWord(true);
			taMessage.setEnabled(false);
			taMessage.setBackground(this.getBackground());
			taMessage.setText(msg);

			msgObj = taMessage;
		}

		JOptionPane.showMessageDialog(Session.getMainFrame(), msgObj, msgTitle, JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * This method allows the user to enable or disable the two Day Drop-down Menus.
	 */
	public void enableDayDropDownMenu(boolean enable) {
		cboToDay.setEnabled(enable);
		cboFromDay.setEnabled(enable);
	}
	
	/**
	 * This method populates the Easy Grid with the reports search results according to the 
	 * Vector object supplied as a parameter.
	 */
	public void populateSearchResults(Vector results) {
		
		// Both null and empty results clear the grid, disable every button and tell the user
		// nothing was found.
		if (results != null && !(results.isEmpty())) {			
			gridLm.setDataVector(results);
			// Row 0 is selected so that Display and Export, enabled just below, act on a real row.
			gridLm.setSelectedRow(0);
			pnlLmButtons.enableDisplay(true);
			pnlLmButtons.enableExport(true);
			pnlLmButtons.setLabelText("Report " + this.model.getFirstRecord() + " to " + 
					this.model.getLastRecord() + " of " +
					this.model.getTotalRecords());
			
			// Previous and Next are enabled from the model's paging state after each page loads.
			if (this.model.previous()) {
				pnlLmButtons.enablePrevious(true);
			} 
			else {
				pnlLmButtons.enablePrevious(false);
			}
			
			if (this.model.next()) {
				pnlLmButtons.enableNext(true);
			} 
			else {
				pnlLmButtons.enableNext(false);
			}
		}
		else{ 
			gridLm.setDataVector(new Vector());
			this.pnlLmButtons.enableDisplay(false);
			this.pnlLmButtons.enableExport(false);
			this.pnlLmButtons.enablePrevious(false);
			this.pnlLmButtons.enableNext(false);
			this.pnlLmButtons.setLabelText("Report 0 to 0 of 0");
			this.showMessageDialog("No Reports found", "Information");
		}		
	}
	
	/**
	 * This method populates the Reports ComboBox according to the ArrayList object 
	 * supplied as a parameter.
	 */
	public void populateReportsMenu(ArrayList results) {
		cboReports.addItem(results);
		// The "ALL REPORTS" entry is added after the fetched names and selected, so the default
		// search covers every report.
		cboReports.addItem(LMReportView.ALL_REPORTS);
		cboReports.setSelectedItem(LMReportView.ALL_REPORTS);
	}

	/**
	 * This method invokes the controller and passes to it the parameters selected by 
	 * the user to perform a search.
	 */
	public void search() { 
		String fromMonth = "";
		// Indexes 0-8 are months 1-9 and get a leading zero so the date stays eight digits. Index
		// 2 gives "03", index 10 gives "11".
		if (cboFromMonth.getSelectedIndex() < 9) {
			fromMonth = '0' + String.valueOf(cboFromMonth.getSelectedIndex() + 1);
		} 
		else {
			fromMonth = String.valueOf(cboFromMonth.getSelectedIndex() + 1);
		}
		
		String toMonth = "";
		if (cboToMonth.getSelectedIndex() < 9) {
			toMonth = '0' + String.valueOf(cboToMonth.getSelectedIndex() + 1);
		} 
		else {
			toMonth = String.valueOf(cboToMonth.getSelectedIndex() + 1);
		}		
		
		String fromDay = "";
		if (cboFromDay.getSelectedIndex() < 9) {
			fromDay = '0' + String.valueOf(cboFromDay.getSelectedIndex() + 1);
		} 
		else {
			fromDay = String.valueOf(cboFromDay.getSelectedIndex() + 1);
		}
		
		String toDay = "";
		if (cboToDay.getSelectedIndex() < 9) {
			toDay = '0' + String.valueOf(cboToDay.getSelectedIndex() + 1);
		} 
		else {
			toDay = String.valueOf(cboToDay.getSelectedIndex() + 1);
		}
	
		String fromYear = (String) cboFromYear.getSelectedItem();
		String toYear = (String) cboToYear.getSelectedItem();
		// Concatenated as yyyyMMdd, so whole dates compare correctly as integers, e.g. 20240305 <
		// 20240311.
		String fromDate = fromYear + fromMonth + fromDay;
		String toDate = toYear + toMonth + toDay;
		int fd = Integer.parseInt(fromDate);
		int td = Integer.parseInt(toDate);
		// sysDate is parsed as an integer here, so it must hold exactly the eight digits of
		// yyyyMMdd.
		if ((new Integer(fd)).compareTo(new Integer(sysDate)) > 0) {
			this.showMessageDialog("'From' Date must be earlier than or equal to the current date", "Error");
			return;
		}
		else if ((new Integer(fd)).compareTo(new Integer(td)) > 0) {
			this.showMessageDialog("'To' Date must be later than or equal to the 'From' date","Error");
			return;
		}
		else{
			// When the selected day is past the month's length from LMReportDates.daysInMonth
			// (29 for February of a leap year), the day is clamped to that length before formatting.
			int fromLength = LMReportDates.daysInMonth(cboFromMonth.getSelectedIndex(), LMReportDates.setUpLeap(Integer.parseInt(fromYear)));
			if(cboFromDay.getSelectedIndex() >= fromLength){
				String day = String.valueOf(fromLength);
				
				fromDate = fromYear + fromMonth + day;
			}
			
			int toLength = LMReportDates.daysInMonth(cboToMonth.getSelectedIndex(), LMReportDates.setUpLeap(Integer.parseInt(toYear)));
			if(cboToDay.getSelectedIndex() >= toLength){
				String day = String.valueOf(toLength);
				
				toDate = toYear + toMonth + day;
			}
			
			// The controller receives dates as yyyy-MM-dd, e.g. "20240305" becomes "2024-03-05".
			String formattedFromDate = fromDate.substring(0, 4) + "-" 
					+ fromDate.substring(4, 6) + "-"
					+ fromDate.substring(6, 8);
			
			String formattedToDate = toDate.substring(0, 4) + "-" 
					+ toDate.substring(4, 6) + "-"
					+ toDate.substring(6, 8);
			
			String strReportName = (String) cboReports.getSelectedItem();
			
			if(!reportCodes.isEmpty()) {
				reportCodes.clear();
			}
			
			// The "ALL REPORTS" combo entry, padded with trailing spaces, is sent to the
			// controller as the plain code "ALL".
			if (strReportName.equals(LMReportView.ALL_REPORTS)) {
				controller.searchReports(LMReportView.ALL, formattedFromDate, formattedToDate);
			}
			else {
				controller.searchReports(strReportName, formattedFromDate, formattedToDate);
			}
		}
	}
	
	/**
	 * This method invokes the controller and passes the parameters of the required 
	 * report to it.
	 */
	public void display() { 
		getSelected();
		controller.viewReport(reportID, entityCode, startDate, endDate, product);
	}
	
	/**
	 * This method opens a new window to allow the user to enter their choice of type 
	 * of file and where to export the file to. It then invokes the controller passing 
	 * the parameters.
	 */
	public void export() { 
		enableTextExport = false;
		enableHTMLExport = false;
		enableCSVExport = false;
		
		HashMap exportOptions = model.getExportOptions();
		
		// Export option keys have the form "<reportId>~<FORMAT>". Only keys for the selected
		// report's trimmed id enable the TEXT, HTML or CSV choice.
		Iterator it = exportOptions.keySet().iterator();
		String rptName = (String) gridLm.getSelectedValue("Report Name");
		
		//enable different download options
		while(it.hasNext()) {
			String key = (String)it.next();
			String value = (String)exportOptions.get(key);			
			reportID = (String) gridLm.getSelectedValue("Report");
			String rptID = reportID.trim().concat("~");	
			
			if(key.startsWith(rptID) && key.endsWith("TEXT")) {
				enableTextExport = true;
			}
			else if(key.startsWith(rptID) && key.endsWith("HTML")) {
				enableHTMLExport = true;
			}
			else if(key.startsWith(rptID) && key.endsWith("CSV")) {
				enableCSVExport = true;
			}		
		}
		
		LMReportExportChooserDialog choice = new LMReportExportChooserDialog(Session.getMainFrame());
		
		// Each enabled format is also selected in turn, so when several are available, TEXT wins,
		// then HTML, then CSV.
		if(enableCSVExport){
			choice.enableCSVRadioButton(true);
			choice.setCSVSelected(true);
		}
		else{
			choice.enableCSVRadioButton(false);
		}
		
		if(enableHTMLExport){
			choice.enableHTMLRadioButton(true);
			choice.setHtmlSelected(true);
		}
		else{
			choice.enableHTMLRadioButton(false);
		}
		
		if(enableTextExport){
			choice.enableTEXTRadioButton(true);
			choice.setTextSelected(true);
		}
		else{
			choice.enableTEXTRadioButton(false);
		}
		
		choice.show();
		
		String exportFormatChoice = (String)choice.getChoice();
		// A null choice means the dialog was closed without a format, so nothing is exported.
		if(exportFormatChoice != null){
			// Selected-row fields are refreshed before export so that the controller gets the
			// current row's values.
			getSelected();
			String fileName = invokeFileChooser(exportFormatChoice, rptName);
			
			if(fileName.equals(LMReportView.NO_FILE_SELECTED)) {
				this.showMessageDialog(fileName, "Invalid file");
			}
			else{
				if( this.controller.exportReport(reportID, entityCode, startDate, endDate, product, exportFormatChoice, fileName)) {	
					this.showMessageDialog("Report data successfully saved", "Confirmation");
				}
			}			 
		}	
	}
	
	/**
	 * This method returns the path of the file selected by the user, or
	 * NO_FILE_SELECTED if no file was chosen.
	 */
	private String invokeFileChooser(String choice, String rptName) {
		String strExt = null;
		LMReportFileFilter filter;
		JFileChooser jchooser = null;
		File file = null;
		// TEXT is the default; an HTML or CSV choice overrides both the extension and the
		// description.
		String fileExt = LMReportView.TEXT_FILE_EXT;
		String fileDescription = LMReportView.TEXT_FILE_DESC;
						
		if(choice.equalsIgnoreCase(LMReportDownloadVO.FORMAT_HTML)){
			fileExt = LMReportView.WEB_FILE_EXT;
			fileDescription = LMReportView.WEB_FILE_DESC;
		}
		if(choice.equalsIgnoreCase(LMReportDownloadVO.FORMAT_CSV)){
			fileExt = LMReportView.CSV_FILE_EXT;
			fileDescription = LMReportView.CSV_FILE_DESC;
		}
		
		filter = new LMReportFileFilter(fileExt, fileDescription);	
		jchooser = new JFileChooser();
		jchooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jchooser.addChoosableFileFilter(filter);

		if (fileExt != null && !fileExt.equals("")) {
			jchooser.setSelectedFile(new File(LMReportView.LMREPORT + "." + fileExt));
		}
		else {
			jchooser.setSelectedFile(new File(LMReportView.LMREPORT));
		}
				
		int returnVal = jchooser.showSaveDialog(Session.getMainFrame());

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				file = jchooser.getSelectedFile();
			} 
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}		

		// A cancelled dialog or an empty name both give NO_FILE_SELECTED instead of a path.
		if(file == null || file.getName().length() == 0) {
			strExt = LMReportView.NO_FILE_SELECTED;
		}
		else {
			strExt = file.getPath();
		}

		return strExt;
	}
	
	/**
	 * This method handles combo box changes and popup menu selections within the LMReport Panel.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Every combo box, including the report list, comes through here. Only the year and month
		// boxes rebuild the day lists.
		if(e.getSource() instanceof SBComboBox){
			comboChange(e);
		}
		else if(e.getSource() == menuExport){
			this.export();
		}
		else if(e.getSource() == menuDisplay){
			this.display();
		}
	}
	
	/**
	 * This method repopulates the days dropdowns based on what "From" and "To" years and months have been selected. 
	 */
	private void comboChange(ActionEvent e) {
		SBComboBox cb = (SBComboBox) e.getSource();
        String selected = (String) cb.getSelectedItem();
        
		// check to see if the month or year has been changed
        if(cb == listBox[1] || cb == listBox[4]){
        	// The leap flag is recomputed when a year box changes; each day list below uses the
        	// leap state of its own year box.
        	leap = LMReportDates.setUpLeap(Integer.parseInt(selected));
        } 
        if(cb == listBox[1] || cb == listBox[2]){
        	days = LMReportDates.setUpDays(cboFromMonth.getSelectedIndex(),
        			LMReportDates.setUpLeap(Integer.parseInt((String) cboFromYear.getSelectedItem())));
        	cboFromDay.addItem(days);
         
        }
        if(cb == listBox[4] || cb == listBox[5]){
        	days = LMReportDates.setUpDays(cboToMonth.getSelectedIndex(),
        			LMReportDates.setUpLeap(Integer.parseInt((String) cboToYear.getSelectedItem())));
        	cboToDay.addItem(days);                
        } 
	}
		
	public void displayReport(Vector vPrint, int jobOption) {
			
		// An empty print vector shows a message instead of opening a print job.
		if(vPrint.size() > 0) {
			LMReportPrintablePane printable = new LMReportPrintablePane("LM Reports");
			printable.setContent(vPrint);
			new GenericPrint(printable, jobOption);
		}
		else {
			showMessageDialog("No Report data", "Information");
		}
	}
	
	public void getSelected(){	
		reportID = (String) gridLm.getSelectedValue("Report");
		entityCode = (String) gridLm.getSelectedValue("Entity");
		startDate = (String) gridLm.getSelectedValue("Date From");
		endDate = (String) gridLm.getSelectedValue("Date To");
		product = (String) gridLm.getSelectedValue("Product");
	}
	
	/**
	 * This method navigates to the next recordset
	 */
	public void next() {
		// The controller tells the direction apart by these exact button-caption strings.
		this.controller.navigateRecordSet("Next >>");
	}
	
	/**
	 * This method navigates to the previous recordset
	 */
	public void previous() {
		this.controller.navigateRecordSet("<< Previous");
	}
}
