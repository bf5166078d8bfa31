/*
 * Builds a report viewer with two cards. The selection card offers a report type, a report option,
 * one of three history dates and a multi-select grid of groups. The detail card shows one selected
 * group's report one page at a time. At startup the panel requests the history dates and then the
 * user's group list, through SBParams requests sent with BebSession. Display copies the selected
 * grid row indexes into vSlctRow. getDataFirstTime then resets the page cache, and getDetailData
 * fetches a page, sending the continuation keys rptSect, rptPg, rptSeq and rptEOF, which each
 * reply overwrites. Every fetched line is cached in vTextArea with its page number in front, so
 * Previous and Next rebuild pages from the cache and call the server only past the last fetched
 * page. Export and Print hand the selection and the current report settings to worker objects, and
 * the adapter classes at the end route each AWT event to its handler.
 */
package za.co.quabero.cman;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class CM2900  extends SBPanel
{
	private boolean threadStat = false;
	/**
	 * Key of the group on the detail card, read from grid column 0 by getDataFirstTime and sent
	 * again by Next page when it has to fetch a new page.
	 */
	private String  grpNo = "";
	private String  grpNm = "";
	private String  PgNoOld = "";
	/**
	 * Sent as DATE. It is first set from a history button's caption and is then overwritten by the
	 * first field of every successful detail reply.
	 */
	private String 	rptDt = "";
	/**
	 * Sent as REPORT-NUMBER. It is one of "2900", "2999" or "2993", set by the report-type
	 * handlers and echoed back by each reply.
	 */
	private String 	rptTyp = "";
	/**
	 * Sent as INDICATOR. It is "1" to "5" for the Consolidation options, and "2" when either of
	 * the other two report types is selected.
	 */
	private String 	rptOpt = "";
	/**
	 * rptSect, rptPg, rptSeq and rptEOF form the continuation state. getDataFirstTime resets them
	 * to "0", "0", "0" and "N", and each successful reply replaces them with the values for the
	 * next page.
	 */
	private String 	rptSect = "";
	private String 	rptPg = "";
	private String 	rptSeq = "";
	private String 	rptEOF = "";
	private String 	rptPage = "";
	/**
	 * User id sent as USER-C in every request. It comes from SBUser, or from the fallback in
	 * jbInit.
	 */
	private String  strUSER = "";
	/**
	 * Lowest page number of the current group. Previous page is disabled when the current page is
	 * at or below it.
	 */
	private int		minPg;
	private int		iCurrRow;
	/**
	 * Position within vSlctRow of the group now shown. Display resets it to 0, and the group
	 * Previous and Next handlers move it.
	 */
	private int		iCurrRowForMultGroup;
	private Canvas 	cVas[][];

	/**
	 * These three buttons are never added to a container. The handlers only mark them selected
	 * when the matching choice group has a selection.
	 */
	private SBRadioButton chbSlct1 = new SBRadioButton();								
	private SBRadioButton chbSlct2 = new SBRadioButton();								
	private SBRadioButton chbSlct3 = new SBRadioButton();								

	/**
	 * Last result of StartWriting. When it is true, no export thread is started.
	 */
	private boolean hasError = false;

	/**
	 * The question label and the YES, NO and DUMMY buttons are not placed in any container here.
	 * StartWriting only changes their text, selection and visibility.
	 */
	private Label lblQuestion  	= new Label();
	private SBRadioButton rbnYES = new SBRadioButton();
	private SBRadioButton rbnNO = new SBRadioButton();
	private SBRadioButton rbnDUMMY = new SBRadioButton();

	/**
	 * Default export path. StartWriting replaces it with the chosen file, and the new path is
	 * passed to the export thread.
	 */
	private String strFileNm = "C:\\CM2900.TXT";

	SearchDialog sd;
	/**
	 * The current export and print workers are kept in fields so that the cancel caption can call
	 * etStop or ptStop on the same instance.
	 */
	ExportThread et;
	PrintThread pt;
	
	/**
	 * Lines of the page now shown. Every page change or fetch rebuilds it, and StartWriting clears
	 * it. It starts with room for 1000 elements and grows by 100.
	 */
	Vector vPrintLine 	= new Vector(1000, 100);
	/**
	 * Every line fetched for the current group, stored as "page~text" in fetch order, so page
	 * numbers ascend. getDataFirstTime clears it whenever a group is loaded.
	 */
	Vector vTextArea 	= new Vector(1000, 100);
	
	/**
	 * Header text. The report and option handlers store the long "Cash Management - ..." form, and
	 * enablDisablBtns replaces it with the bare report-type caption.
	 */
	String  strLbl = new String("Consolidation Report");
	String  searchStr = new String("");

	 SBLabel lblRptHdr = new SBLabel();;
	 SBXYLayout xyLayout1 = new SBXYLayout();
	 SBXYLayout xyLayout2 = new SBXYLayout();
	 /**
	  * CardLayout parent with two cards: "bevelPanel2" for selection and "pnlRptDtl" for detail.
	  */
	 SBBevelPanel pnlParentCard = new SBBevelPanel();
	 SBBevelPanel pnlRptHdr = new SBBevelPanel();
	 CardLayout cardLayout1 = new CardLayout();
	 SBGroupBox grpBox1 = new SBGroupBox();
	 SBButtonGroup chgRptType = new SBButtonGroup();
	 SBRadioButton rbn2900Rpt = new SBRadioButton();
	 SBRadioButton rbn2999Rpt = new SBRadioButton();
	 SBRadioButton rbn2993Rpt = new SBRadioButton();
	 SBGroupBox grpBox2 = new SBGroupBox();
	 SBButtonGroup chgRptOpt = new SBButtonGroup();
	 SBRadioButton rbnLstAll = new SBRadioButton();
	 SBRadioButton rbnLstSmry = new SBRadioButton();
	 SBRadioButton rbnLstAccBal = new SBRadioButton();
	 SBRadioButton rbnLstAccInt = new SBRadioButton();
	 SBRadioButton rbnLstImpTx = new SBRadioButton();
	 SBGroupBox grpBox3 = new SBGroupBox();
	 SBButtonGroup chgRptDt = new SBButtonGroup();
	 SBRadioButton rbnHist0 = new SBRadioButton();
	 SBRadioButton rbnHist1 = new SBRadioButton();
	 SBRadioButton rbnHist2 = new SBRadioButton();
	 /**
	  * Dataset behind the group grid, with columns GrpNo and GrpNm filled from the profile-enquiry
	  * reply.
	  */
	 SBTableDataSet tdsRptHdr = new SBTableDataSet();
	 SBDisplayGrid dgdRptHdr = new SBDisplayGrid();
	 Column colGrpNo = new Column();
	 Column colGrpNm = new Column();
	 SBCheckBox chbLstAllGrps = new SBCheckBox();
	 SBButton btnSearch = new SBButton();
	 SBButton btnExport = new SBButton();
	 SBButton btnPrint = new SBButton();
	 SBButton btnDisplay = new SBButton();
	 SBButton btnHelp = new SBButton();
	 /**
	  * Not placed in the layout built by jbInit. The detail card is the local panel registered
	  * under the name "pnlRptDtl", and this panel only receives requestFocus from Display.
	  */
	 SBBevelPanel pnlRptDtl = new SBBevelPanel();
	 SBTextArea txaRptDtl 			= new SBTextArea();
	 JScrollPane scrollpane 		= new JScrollPane(txaRptDtl);
	Column colDetails 				= new Column();
	/**
	 * gridLayout13 is one column by three rows and is shared by the report-type and history boxes.
	 * gridLayout23 is two columns by three rows, for the five options.
	 */
	GridLayout gridLayout13 = new GridLayout();
	GridLayout gridLayout23 = new GridLayout();
	SBLabel lblRptDtl = new SBLabel();
	SBLabel lblGroup = new SBLabel();
	SBLabel lblGrpNm = new SBLabel();
	SBLabel lblPgNo = new SBLabel();
	SBLabel lblPgOf = new SBLabel();
	SBGroupBox grpBox4 = new SBGroupBox();
	SBButton btnGrpLstDtl = new SBButton();
	SBButton btnPrevGrpDtl = new SBButton();
	SBButton btnNextGrpDtl = new SBButton();
	SBGroupBox grpBox5 = new SBGroupBox();
	SBButton btnNextPgDtl = new SBButton();
	SBButton btnPrevPgDtl = new SBButton();
	SBButton btnSearchDtl = new SBButton();
	SBButton btnExportDtl = new SBButton();
	SBButton btnPrintDtl = new SBButton();
	SBButton btnHelpDtl = new SBButton();
	/**
	 * The detail fields are read-only. The page handlers parse txfPgNo and txfPgOf with
	 * Integer.parseInt, so both must hold digits.
	 */
	SBTextField txfGrpNoDtl = new SBTextField();
	SBTextField txfGrpNmDtl = new SBTextField();
	SBTextField txfPgNo = new SBTextField();
	SBTextField txfPgOf = new SBTextField();
	String strHist0 = null;
	String strHist1 = null;
	String strHist2 = null;
	/**
	 * iTotPg counts the pages fetched so far for the current group, and iCurrPg is the page being
	 * shown.
	 */
	int iTotPg;
	int iCurrPg;
	/**
	 * The last request and reply. Every server call in this class replaces them, except the group
	 * reload in btnGrpLstDtl, which uses a local reply.
	 */
	SBParams	 	sbp;		
	SBData		 	sbdResult;	
	Integer iLocatedVal[]; 
	/**
	 * Grid row indexes captured by Display, one element for each selected group, in the order the
	 * grid returns them.
	 */
	Vector vSlctRow = new Vector();
	Vector vRowForPg = new Vector(20, 10);
	/**
	 * xyLayout4 is shared by both navigation group boxes.
	 */
	SBXYLayout xyLayout4 = new SBXYLayout();
	SBXYLayout xyLayout5 = new SBXYLayout();
	SBXYLayout xyLayout7 = new SBXYLayout();

////////////////////////////////////////////////
	public CM2900()
	{
		// The layout is built first, so that getInitialDataFromMainFrame can write the history
		// dates into existing buttons. Any exception is only printed, which can leave the panel
		// partly set up.
		try
		{
			jbInit();

			getInitialDataFromMainFrame();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	////////////////////////////////////////////////
	
	public void jbInit() throws Exception 
	{
		try
		{
			// If SBUser.getUser throws NullPointerException, a fixed user id is used instead.
			strUSER = SBUser.getUser();
			System.out.println("From UserFrame " + strUSER);
		}
		catch(NullPointerException e)
		{
			strUSER = "CBD99";
			System.out.println("Entering Test Mode " + strUSER);
		}
	
		// jbInit only creates, wires and places components. It makes no server call.
		this.setForeground(new Color(0, 0, 127));
		this.addComponentListener(new CM2900_this_componentAdapter(this));
		this.setFont(new Font("Helvetica", 1, 12));
		xyLayout1.setWidth(784);
		xyLayout1.setHeight(474);
		lblRptHdr.setForeground(new Color(0, 0, 127));
		lblRptHdr.setHorizontalAlignment(SwingConstants.CENTER);
		lblRptHdr.setFont(new Font("Helvetica", 1, 14));
		grpBox1.setLayout(gridLayout13);
		grpBox1.setForeground(new Color(0, 0, 127));
		grpBox1.setLabel("Report Type");
		rbn2900Rpt.setFont(new Font("Helvetica", 1, 12));
		rbn2900Rpt.setText("Consolidation Report");
		// Adding each report-type button to chgRptType makes the three mutually exclusive. Each
		// handler still checks isSelected before it changes any state.
		chgRptType.add(rbn2900Rpt);
		rbn2900Rpt.addActionListener(new CM2900_rbn2900Rpt_actionAdapter(this));
		rbn2999Rpt.setFont(new Font("Helvetica", 1, 12));
		rbn2999Rpt.setText("Cycle To Date Report");
		chgRptType.add(rbn2999Rpt);
		rbn2999Rpt.addActionListener(new CM2900_rbn2999Rpt_actionAdapter(this));
		rbn2993Rpt.setFont(new Font("Helvetica", 1, 12));
		rbn2993Rpt.setText("Treasury Management Journal");
		chgRptType.add(rbn2993Rpt);
		rbn2993Rpt.addActionListener(new CM2900_rbn2993Rpt_actionAdapter(this));
		grpBox2.setLayout(gridLayout23);
		grpBox2.setForeground(new Color(0, 0, 127));
		grpBox2.setLabel("Report Options");
		rbnLstAll.setFont(new Font("Helvetica", 1, 12));
		rbnLstAll.setText("All");
		rbnLstAll.addActionListener(new CM2900_rbnLstAll_actionAdapter(this));
		// The five option buttons share chgRptOpt, and their handlers map them to rptOpt values
		// "1" to "5".
		chgRptOpt.add(rbnLstAll);
		rbnLstSmry.setFont(new Font("Helvetica", 1, 12));
		rbnLstSmry.setText("Summary");
		rbnLstSmry.addActionListener(new CM2900_rbnLstSmry_actionAdapter(this));
		chgRptOpt.add(rbnLstSmry);
		rbnLstAccBal.setFont(new Font("Helvetica", 1, 12));
		rbnLstAccBal.setText("Account Balance");
		rbnLstAccBal.addActionListener(new CM2900_chbListAccBal_actionAdapter(this));
		chgRptOpt.add(rbnLstAccBal);
		rbnLstAccInt.setFont(new Font("Helvetica", 1, 12));
		rbnLstAccInt.setText("Account Interest");
		rbnLstAccInt.addActionListener(new CM2900_chbListAccInt_actionAdapter(this));
		chgRptOpt.add(rbnLstAccInt);
		rbnLstImpTx.setFont(new Font("Helvetica", 1, 12));
		rbnLstImpTx.setText("Important Transactions");
		rbnLstImpTx.addActionListener(new CM2900_chbListImpTx_actionAdapter(this));
		chgRptOpt.add(rbnLstImpTx);
		grpBox3.setLayout(gridLayout13);
		grpBox3.setForeground(new Color(0, 0, 127));
		grpBox3.setLabel("Available Reports");
		// The history buttons start with empty captions. getInitialDataFromMainFrame fills them
		// with the dates returned by the server.
		rbnHist0.setFont(new Font("Helvetica", 1, 12));
		rbnHist0.setText("");
		chgRptDt.add(rbnHist0);
		rbnHist0.addActionListener(new CM2900_rbnHist0_actionAdapter(this));
		rbnHist1.setFont(new Font("Helvetica", 1, 12));
		rbnHist1.setText("");
		chgRptDt.add(rbnHist1);
		rbnHist1.addActionListener(new CM2900_rbnHist1_actionAdapter(this));
		rbnHist2.setFont(new Font("Helvetica", 1, 12));
		rbnHist2.setText("");
		chgRptDt.add(rbnHist2);
		rbnHist2.addActionListener(new CM2900_rbnHist2_actionAdapter(this));
		// The grid is read-only and allows multiple selection, and the size of its selection
		// decides whether Export, Print and Display are enabled.
		dgdRptHdr.setAutoInsert(false);
		dgdRptHdr.setAutoEdit(false);
		dgdRptHdr.setDataSet(tdsRptHdr);
		dgdRptHdr.setEditInPlace(false);
		dgdRptHdr.setFont(new Font("Helvetica", 0, 12));
		dgdRptHdr.setMultiSelect(true);
		dgdRptHdr.setShowRollover(true);
		dgdRptHdr.setReadOnly(true);
		dgdRptHdr.setShowPopup(false);
		// The grid gets both an action listener, which only updates the marker buttons, and a
		// mouse listener, which extends the selection and re-evaluates the buttons.
		dgdRptHdr.addActionListener(new CM2900_dgdRpt_actionAdapter(this));
		dgdRptHdr.addMouseListener(new CM2900_dgdRpt_mouseAdapter(this));
		// getDataFirstTime reads the group number and name by column position 0 and 1, so this
		// column order must stay the same.
		colGrpNo.setCaption("Group/Sub-group Number");
		colGrpNo.setColumnName("GrpNo");
		colGrpNo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colGrpNo.setWidth(12);
		colGrpNm.setCaption("Group/Sub-Group Name");
		colGrpNm.setColumnName("GrpNm");
		colGrpNm.setDataType(com.borland.dx.dataset.Variant.STRING);
		colGrpNm.setWidth(32);
		chbLstAllGrps.setText("Select All");
		chbLstAllGrps.addItemListener(new CM2900_chbLstAllGrps_itemAdapter(this));
		gridLayout13.setColumns(1);
		gridLayout13.setRows(3);
		gridLayout23.setColumns(2);
		gridLayout23.setRows(3);
		btnSearch.setText("Search");
		btnSearch.addActionListener(new CM2900_btnSearch_actionAdapter(this));
		btnExport.setForeground(new Color(0, 0, 127));
		btnExport.setFont(new Font("Helvetica", 1, 12));
		btnExport.setText("Export");
		btnExport.addActionListener(new CM2900_btnExport_actionAdapter(this));
		btnPrint.setForeground(new Color(0, 0, 127));
		btnPrint.setFont(new Font("Helvetica", 1, 12));
		btnPrint.setText("Print");
		btnPrint.addActionListener(new CM2900_btnPrint_actionAdapter(this));
		btnDisplay.setForeground(new Color(0, 0, 127));
		btnDisplay.setFont(new Font("Helvetica", 1, 12));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new CM2900_btnDisplay_actionAdapter(this));
		btnHelp.setFont(new Font("Helvetica", 1, 12));
		btnHelp.setText("Help" );
		btnHelp.addActionListener(new CM2900_btnHelp_actionAdapter(this));
		// These defaults match the initial rptTyp "2900", rptOpt "1" and Hist0-based rptDt set in
		// getInitialDataFromMainFrame.
		rbn2900Rpt.setSelected(true);
		rbnLstAll.setSelected(true);
		rbnHist0.setSelected(true);
		tdsRptHdr.setColumns(new Column[] {colGrpNo, colGrpNm});
		// The grid starts with no rows selected, so the action buttons stay disabled until the
		// user picks a group.
		dgdRptHdr.getSelection().removeRange(0, 0, dgdRptHdr.getRowCount(), dgdRptHdr.getColumnCount());
		lblGroup.setFont(new Font("Helvetica", 1, 12));
		lblGroup.setText("Group");
		lblPgNo.setFont(new Font("Helvetica", 1, 12));
		lblPgNo.setText("Page");
		lblPgOf.setFont(new Font("Helvetica", 1, 12));
		lblPgOf.setText("of");
		// The detail header fields are grey and read-only. Only getDataFirstTime and the page
		// handlers write to them.
		txfGrpNoDtl.setFont(new Font("Helvetica", 0, 12));
		txfGrpNoDtl.setText("");
		txfGrpNoDtl.setEditable(false);
		txfGrpNoDtl.setBackground(Color.lightGray);
		txfGrpNmDtl.setFont(new Font("Helvetica", 0, 12));
		txfGrpNmDtl.setText("");
		txfGrpNmDtl.setEditable(false);
		txfGrpNmDtl.setBackground(Color.lightGray);
		txfPgNo.setFont(new Font("Helvetica", 0, 12));
		txfPgNo.setText("");
		txfPgNo.setEditable(false);
		txfPgNo.setBackground(Color.lightGray);
		txfPgOf.setFont(new Font("Helvetica", 0, 12));
		txfPgOf.setText("");
		txfPgOf.setEditable(false);
		txfPgOf.setBackground(Color.lightGray);
		btnGrpLstDtl.setMargin(new Insets(2, 10, 2, 10));
		btnGrpLstDtl.setText("Select New");
		btnGrpLstDtl.addActionListener(new CM2900_btnGrpLstDtl_actionAdapter(this));
		btnPrevGrpDtl.setText("Previous");
		btnPrevGrpDtl.addActionListener(new CM2900_btnPrevGrpDtl_actionAdapter(this));
		btnNextGrpDtl.setText("Next");
		btnNextGrpDtl.addActionListener(new CM2900_btnNextGrpDtl_actionAdapter(this));
		btnPrevPgDtl.setActionCommand("");
		btnPrevPgDtl.setText("Previous");
		btnPrevPgDtl.addActionListener(new CM2900_btnPrevPgDtl_actionAdapter(this));
		btnNextPgDtl.setText("Next");
		btnNextPgDtl.addActionListener(new CM2900_btnNextPgDtl_actionAdapter(this));
		btnSearchDtl.setText("Search");
		btnSearchDtl.addActionListener(new CM2900_btnSearchDtl_actionAdapter(this));
		btnExportDtl.setText("Export");
		btnExportDtl.addActionListener(new CM2900_btnExportDtl_actionAdapter(this));
		btnPrintDtl.setText("Print");
		btnPrintDtl.addActionListener(new CM2900_btnPrintDtl_actionAdapter(this));
		btnHelpDtl.setFont(new Font("Helvetica", 1, 12));
		btnHelpDtl.setText("Help" );
		btnHelpDtl.addActionListener(new CM2900_btnHelpDtl_actionAdapter(this));
		lblRptDtl.setForeground(new Color(0, 0, 127));
		lblRptDtl.setHorizontalAlignment(SwingConstants.CENTER);
		lblRptDtl.setFont(new Font("Helvetica", 1, 14));
		lblRptDtl.setText("");		
		colDetails.setCaption("Details");
		colDetails.setColumnName("Details");
		colDetails.setDataType(com.borland.dx.dataset.Variant.STRING);
		colDetails.setFont(new Font("Courier", 0, 10));
		colDetails.setWidth(132);
		this.setLayout(new BorderLayout());
		
		// CardLayout shows the first card added, so the panel opens on the selection card.
		pnlParentCard.setLayout(cardLayout1);
		
		JPanel bevelPanel2 = new JPanel();
		bevelPanel2.setLayout(new BorderLayout());
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		JPanel panel2 = new JPanel();
		panel2.add(lblRptHdr);
		panel1.add(panel2);
		JPanel panel3 = new JPanel();
		panel3.add(grpBox1);
		grpBox1.add(rbn2900Rpt, null);
		grpBox1.add(rbn2999Rpt,null);
		grpBox1.add(rbn2993Rpt,null);
		panel3.add(grpBox2);
		grpBox2.add(rbnLstAll,null);
		grpBox2.add(rbnLstAccInt,null);
		grpBox2.add(rbnLstSmry,null);
		grpBox2.add(rbnLstImpTx,null);
		grpBox2.add(rbnLstAccBal,null);
		panel3.add(grpBox3);
		grpBox3.add(rbnHist0,null);
		grpBox3.add(rbnHist1,null);
		grpBox3.add(rbnHist2,null);
		grpBox3.setPreferredSize(new Dimension(300, 100));
		
		JPanel bevelPanel3 = new JPanel();
		bevelPanel3.setLayout(new BoxLayout(bevelPanel3, BoxLayout.Y_AXIS));
		bevelPanel3.add(dgdRptHdr);
		dgdRptHdr.setPreferredSize(new Dimension(getSize().width - 20, getSize().height - 20));
		
		panel1.add(panel3);
		JPanel bevelPanel4=	new JPanel();
		bevelPanel4.setLayout(new BoxLayout(bevelPanel4, BoxLayout.Y_AXIS));
		bevelPanel4.add(bevelPanel3);
		
		// FlowLayout alignment 3 is LEADING and 4 is TRAILING, so the option boxes sit at the
		// start of the row and the buttons at the end.
		panel3.setLayout(new FlowLayout(3));
	
		JPanel bevelPanel2x = new JPanel();
		bevelPanel2x.setLayout(new BoxLayout(bevelPanel2x, BoxLayout.LINE_AXIS));
		JPanel panelBtns		= new JPanel();
		panelBtns.setLayout(new FlowLayout(4));
		panelBtns.add(btnSearch);
		panelBtns.add(btnExport);
		panelBtns.add(btnPrint);
		panelBtns.add(btnDisplay);
		panelBtns.add(btnHelp);
		bevelPanel2x.add(chbLstAllGrps);
		bevelPanel2x.add(panelBtns);

		// Selection card: the header and option boxes on top, the group grid in the centre, and
		// Select All with the action buttons at the bottom.
		bevelPanel2.add(panel1,     BorderLayout.PAGE_START);
		bevelPanel2.add(bevelPanel4, BorderLayout.CENTER);
		bevelPanel2.add(bevelPanel2x, BorderLayout.PAGE_END);
		
		// Detail card: the header with group and page fields on top, the scrolling report text
		// with group and page navigation in the centre, and the action buttons at the bottom.
		JPanel bevelPanel5 = new JPanel();
		bevelPanel5.setLayout(new BorderLayout());
		
		JPanel bevelPanel6 = new JPanel();
		bevelPanel6.setLayout(new BoxLayout(bevelPanel6, BoxLayout.Y_AXIS));	
		JPanel bevelPanel7		= new JPanel();
		bevelPanel7.add(lblRptDtl);
		bevelPanel6.add(bevelPanel7);
		
		JPanel bevelPanel8 = new JPanel();
		bevelPanel8.setLayout(new BoxLayout(bevelPanel8, BoxLayout.LINE_AXIS));
		JPanel bevelPanel9 = new JPanel();
		bevelPanel9.setLayout(new FlowLayout(4));
		JPanel panel7		= new JPanel();
		panel7.setLayout(new FlowLayout(3));
		panel7.add(lblGroup);
		panel7.add(txfGrpNoDtl);
		panel7.add(txfGrpNmDtl);
		
		txfGrpNoDtl.setPreferredSize(new Dimension(150, 20));
		txfGrpNmDtl.setPreferredSize(new Dimension(210, 20));
		txfPgNo.setPreferredSize(new Dimension(50, 20));	
		txfPgOf.setPreferredSize(new Dimension(50, 20));	
	
		bevelPanel9.add(lblPgNo);
		bevelPanel9.add(txfPgNo);
		bevelPanel9.add(lblPgOf);
		bevelPanel9.add(txfPgOf);

		
		bevelPanel8.add(panel7);
		bevelPanel8.add(bevelPanel9);
		bevelPanel6.add(bevelPanel8);
		
		JPanel bevelPanel2y = new JPanel();
		bevelPanel2y.setLayout(new BoxLayout(bevelPanel2y, BoxLayout.Y_AXIS));
		grpBox5.setLayout(xyLayout4);
		grpBox4.setLayout(xyLayout4);
		JPanel bevelPanel2z = new JPanel();
		bevelPanel2z.setLayout(new FlowLayout(4));
		bevelPanel2z.add(grpBox4);
		grpBox4.setPreferredSize(new Dimension(315,45));
		grpBox5.setPreferredSize(new Dimension(215,45));
		grpBox4.setLabel("Group");
		grpBox4.add(btnGrpLstDtl,		new SBXYConstraints(3, -3, 90, 20));
		grpBox4.add(btnPrevGrpDtl, 		new SBXYConstraints(103, -3, 90, 20));
		grpBox4.add(btnNextGrpDtl, 		new SBXYConstraints(203, -3, 90, 20));
		
		bevelPanel2z.add(grpBox5);
		grpBox5.setLabel("Page");
		grpBox5.add(btnPrevPgDtl, 		new SBXYConstraints(3, -3, 90, 20));
		grpBox5.add(btnNextPgDtl, 		new SBXYConstraints(103, -3, 90, 20));
		
		bevelPanel2y.add(scrollpane);
		bevelPanel2y.add(bevelPanel2z);
		bevelPanel2y.setBorder(new EtchedBorder());
		
		JPanel panel5		= new JPanel();
		panel5.setLayout(new FlowLayout(4));
		panel5.add(btnSearchDtl);
		panel5.add(btnExportDtl);
		panel5.add(btnPrintDtl);
		panel5.add(btnHelpDtl);
		
		bevelPanel5.add(bevelPanel6,  BorderLayout.PAGE_START);
		bevelPanel5.add(bevelPanel2y, BorderLayout.CENTER);
		bevelPanel5.add(panel5,     BorderLayout.PAGE_END);
		
		// Only these two names are valid in cardLayout1.show calls elsewhere in this class.
		pnlParentCard.add(bevelPanel2, "bevelPanel2");
		pnlParentCard.add(bevelPanel5, "pnlRptDtl");
		
		// This runs after every component has been added, so the recursive pass reaches all nested
		// containers.
		setAllComponentsToWhiteBg(pnlParentCard);
		
		this.add(pnlParentCard);
	}
	/**
	 * Nested containers are visited first. JPanels, group boxes, radio buttons and checkboxes at
	 * every depth are then set to white.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
        // A JPanel is both a Container and a recolored type, so it is first recursed into and then
        // set to white.
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                // Recursively call for nested containers
                setAllComponentsToWhiteBg((Container) component);
            }
            // Change background color for JPanel, SBGroupBox, SBRadioButton and SBCheckBox
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }
	////////////////////////////////////////////////

	protected void getInitialDataFromMainFrame()
	{

		 // Two requests run in order, history dates and then the group list. Both pass the user
		 // and operator ids through SBUtils.formatString with arguments 0 and 5.
		 sbp = new SBParams();		
		 sbp.setMessageId("N CASHMAN GET THREE HISTORY DATES");
		 sbp.addParam("USER-C", SBUtils.formatString(strUSER, 0, 5));
		 sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		 sbp.addParam("EOF",	"N");
		 sbdResult = BebSession.getSBOrbClient(sbp).getData(sbp);
		 
		 // On an error only a status message is shown. The history captions stay empty and the
		 // group grid is not loaded.
		 if(!sbdResult.hasError())
		 {
			// The three history dates arrive in the order Hist2, Hist1, Hist0. Hist0 is
			// preselected, and its text becomes the initial report date below.
			rbnHist2.setText("" + sbdResult.nextField());
			rbnHist1.setText("" + sbdResult.nextField());
			rbnHist0.setText("" + sbdResult.nextField());
			
			sbp = new SBParams();		
			sbp.setMessageId("N CASHMAN PROFILE ENQUIRY BY USER ID");
			sbp.addParam("USER-C", SBUtils.formatString(strUSER, 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			// An empty start group number and name, formatted to widths 12 and 30, ask for the
			// group list from its beginning.
			sbp.addParam("START-GRP-NO", SBUtils.formatString("", 0, 12));
			sbp.addParam("START-GRP-NAME", SBUtils.formatString("", 0, 30));
			sbp.addParam("EOF",	"N");
			// The group list is loaded only after the dates were read without error.
			sbdResult = BebSession.getSBOrbClient(sbp).getData(sbp);
			try
			{
				// Both DataSetException and NullPointerException from loading the reply are shown
				// to the user and are not rethrown.
				tdsRptHdr.open();
				tdsRptHdr.setSBData(sbdResult, true);
				int i = 0;
			}
			catch (DataSetException e)
			{
				SBException.showError(e);
			}
			catch (NullPointerException e)
			{
				SBException.showError(e);
			}					
		 }
		 else
		 {
		 	Session.showStatusMsg(sbdResult.getError());
		 }
		 // These values mirror the default buttons chosen in jbInit.
		 rptTyp = "2900";
		 rptOpt = "1";
		 // This must run after the history call, because rptDt is taken from the radio button's
		 // text. If the call failed, that text is still empty.
		 rptDt = rbnHist0.getText();
		 // The initial header combines the report and option captions, for example "Cash
		 // Management - Consolidation Report - All".
		 strLbl 		= "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstAll.getText();
		 lblRptHdr.setText(strLbl);		
	}

	void rbn2900Rpt_actionPerformed(ActionEvent e)
	{
		// Switching back to the Consolidation report re-enables the option buttons that the other
		// report types disabled, and resets the option to All.
		if (rbn2900Rpt.isSelected())
		{		 
		    rbnLstAll.setEnabled(true);
			rbnLstSmry.setEnabled(true);
			rbnLstAccBal.setEnabled(true);
			rbnLstAccInt.setEnabled(true);
			rbnLstImpTx.setEnabled(true);
			
		    rbnLstAll.setSelected(true);			 
			// Option "1" goes with the "All" button. The other report types force option "2" and
			// disable the option buttons.
			rptOpt = "1";			
			
			rptTyp = "2900";
			strLbl 		= "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstAll.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}
	
	void rbn2993Rpt_actionPerformed(ActionEvent e)
	{
		// The Treasury journal has no options. The option buttons are disabled, and the header
		// shows only the report caption.
		if (rbn2993Rpt.isSelected())
		{
			rbnLstAll.setEnabled(false);
			rbnLstSmry.setEnabled(false);
			rbnLstAccBal.setEnabled(false);
			rbnLstAccInt.setEnabled(false);
			rbnLstImpTx.setEnabled(false);

			// All is kept selected so that the disabled option group still shows a choice, and
			// returning to Consolidation starts from All.
			rbnLstAll.setSelected(true);

			// This report type is always sent with option "2", whatever option button was chosen.
			rptOpt = "2";			


			rptTyp = "2993";
			strLbl = "Cash Management - " + rbn2993Rpt.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}
	
	void rbn2999Rpt_actionPerformed(ActionEvent e)
	{
		// The Cycle To Date report behaves like the journal: the options are disabled, rptOpt is
		// forced to "2", and the header has no option part.
		if (rbn2999Rpt.isSelected())
		{
			rbnLstAll.setEnabled(false);
			rbnLstSmry.setEnabled(false);
			rbnLstAccBal.setEnabled(false);
			rbnLstAccInt.setEnabled(false);
			rbnLstImpTx.setEnabled(false);

			rbnLstAll.setSelected(true);

			rptOpt = "2";			


			rptTyp = "2999";
			strLbl = "Cash Management - " + rbn2999Rpt.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}
	
	void rbnLstAll_actionPerformed(ActionEvent e)
	{
		// Option mapping: All is "1", Summary "2", Account Balance "3", Account Interest "4" and
		// Important Transactions "5". The options are enabled only for the Consolidation report,
		// so the header always uses its caption.
		if (rbnLstAll.isSelected())
		{
			rptOpt = "1";			

			strLbl = "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstAll.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}

	void rbnLstSmry_actionPerformed(ActionEvent e)
	{
		if (rbnLstSmry.isSelected())
		{
			// Summary sends "2", the same indicator value that the other two report types force.
			rptOpt = "2";						

			strLbl 		= "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstSmry.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}

	void chbListAccBal_actionPerformed(ActionEvent e)
	{
		if (rbnLstAccBal.isSelected())
		{
			rptOpt = "3";			

			strLbl = "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstAccBal.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}

	void chbListAccInt_actionPerformed(ActionEvent e)
	{
		if (rbnLstAccInt.isSelected())
		{
			rptOpt = "4";					

			strLbl = "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstAccInt.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}
	
	void chbListImpTx_actionPerformed(ActionEvent e)
	{
		if (rbnLstImpTx.isSelected())
		{
			rptOpt = "5";			
			
			strLbl = "Cash Management - " + rbn2900Rpt.getText() + " - " + rbnLstImpTx.getText();
			lblRptHdr.setText(strLbl);
		}
		enablDisablBtns();
	}
	
	void rbnHist0_actionPerformed(ActionEvent e)
	{
		// The caption text itself becomes DATE in the next request, so it must be the exact date
		// string returned by the history call.
		rptDt = rbnHist0.getText();
	}
	
	void rbnHist1_actionPerformed(ActionEvent e)
	{
		// Same as Hist0, for the middle date returned by the history call.
		rptDt = rbnHist1.getText();
	}
	
	void rbnHist2_actionPerformed(ActionEvent e)
	{
		// Same as Hist0, for the first date returned by the history call.
		rptDt = rbnHist2.getText();
	}
	
	void dgdRpt_mouseClicked(MouseEvent e)
	{
		// The row comes from the grid's subfocus, the focused cell, and not from the mouse
		// coordinates.
		int iRow = dgdRptHdr.getSubfocus().row;

		int iCol = dgdRptHdr.getSubfocus().column;
		WritableMatrixSelection selection = dgdRptHdr.getSelection();
		selection.enableSelectionEvents(true);
        // Clicking a row selects the whole row across all columns. Clearing "Select All"
        // afterwards keeps the checkbox consistent with a manual choice.
        selection.addRange(iRow, 0, iRow, dgdRptHdr.getColumnCount() - 1);
        // invalidate only marks the grid for a new layout pass, and repainting follows from the
        // toolkit.
        dgdRptHdr.invalidate();

		// enablDisablBtns, which each report and option handler calls last, leaves strLbl holding
		// a bare report caption, so this call normally runs. The long header form set at startup
		// does not match until enablDisablBtns has run once.
		if (strLbl.equals("Consolidation Report") || strLbl.equals("Treasury Management Journal") || strLbl.equals("Cycle To Date Report"))
			enablDisablBtns();
 		if (this.chbLstAllGrps.isSelected())
 		{
 			chbLstAllGrps.setSelected(false);
 			selection.addRange(iRow, 0, iRow, dgdRptHdr.getColumnCount() - 1);
 			enablDisablBtns();
 		}
	}
	
	void btnSearch_actionPerformed(ActionEvent e)
	{
		JFrame itsFrame = getParentFrame();
		// The search dialog is given the group grid and works directly on it.
		new SBSearchGrid(itsFrame, dgdRptHdr).setVisible(true);
	}
	
	void btnExport_actionPerformed(ActionEvent e)
	{
		// The button caption doubles as the state flag: "Export" starts an export and anything
		// else cancels the running one. setExpLbl keeps both Export buttons in step, so either
		// button can cancel.
		if (btnExport.getText().equals("Export"))
		{
			// StartWriting returns true when the user cancels the file choice or declines to
			// overwrite, and in that case no thread is started.
			hasError = StartWriting();
			if (hasError == false)
			{
				setExpLbl("Cancel Export");
				et = new ExportThread();
				// Export and Print pass the selected rows, while Display uses the selected row
				// indexes.
				Vector vecSelectRow2 = dgdRptHdr.getSelectedRows();	
				
				et.start(this, vecSelectRow2, strUSER, rptDt, rptTyp, rptOpt, strFileNm);
			}
		}
		else
		{
			setExpLbl("Export");
			et.etStop();
		}
			
	}
		void btnPrint_actionPerformed(ActionEvent e)
	{
		// The caption holds the state here too: "Print" starts a job, and "Cancel Print" stops the
		// current PrintThread.
		if (btnPrint.getText().equals("Print"))
		{
			setPrtLbl("Cancel Print");
			pt = new PrintThread();
			// Print has no file step, so a worker is started on every click while the caption
			// reads Print.
			Vector vecSelectRow = dgdRptHdr.getSelectedRows();	
			pt.start(this, vecSelectRow, strUSER, rptDt, rptTyp, rptOpt);
		}
		else
		{
			setPrtLbl("Print");
			pt.ptStop();
		}
	}
	
	void btnDisplay_actionPerformed(ActionEvent e)
	{
		// The detail header repeats the selection header as it stands at the moment Display is
		// pressed.
		lblRptDtl.setText(lblRptHdr.getText());
		pnlRptDtl.requestFocus();
		try
		{

			// vSlctRow is rebuilt on every Display. For example, selected rows 2, 5 and 7 give
			// vSlctRow [2, 5, 7], Next group is enabled, and the group at row 2 is shown first.
			vSlctRow.removeAllElements();
			Vector vecSelectRow = dgdRptHdr.getSelectedRowIndexes();
			int iRowsSelected  = vecSelectRow.size();
			for (int i = 0; i < iRowsSelected; i++)
			{
				vSlctRow.addElement(vecSelectRow.elementAt(i));
			}
			vSlctRow.trimToSize();
			// Previous group and Previous page start disabled, because the first group and its
			// first page are shown.
			btnPrevGrpDtl.setEnabled(false);
			btnPrevPgDtl.setEnabled(false);
			// Group navigation is offered only when more than one row is selected. Display always
			// starts at the first selected group.
			if(iRowsSelected > 1)
				btnNextGrpDtl.setEnabled(true);
			else
				btnNextGrpDtl.setEnabled(false);
			
				iCurrRowForMultGroup = 0;
				
			// The view switches to the detail card only when the first fetch succeeds, so a failed
			// fetch leaves the user on the selection screen.
			if(getDataFirstTime()	!= true)	// Means That there is no error
			{
				cardLayout1.show(pnlParentCard, "pnlRptDtl");
			}
		}
		finally
		{
		}
	}
	
	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Cash_Man" + Session.getHostFileSeparator() + "cash_man_report_display.html");
	}

	void btnGrpLstDtl_actionPerformed(ActionEvent e)
	{
		// Returning to the selection card resets the page fields to "1 of 1".
		String newPgNo 	  = new String("1");	
		String newPgOf 	  = new String("1");
		txfPgNo.setText(newPgNo);
		txfPgOf.setText(newPgOf);
		Session.showStatusMsg(" ");
		// A fresh vector drops the previous selection. Display refills it from the grid.
		vSlctRow = new Vector();
		cardLayout1.show(pnlParentCard, "bevelPanel2");
		// The group list is re-requested only when the grid holds no items. Otherwise the existing
		// list is reused.
		if(dgdRptHdr.getItems() == null)
		{
			sbp = new SBParams();		
			sbp.setMessageId("N CASHMAN PROFILE ENQUIRY BY USER ID");
			sbp.addParam("USER-C", SBUtils.formatString(strUSER, 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("START-GRP-NO", SBUtils.formatString("", 0, 12));
			sbp.addParam("START-GRP-NAME", SBUtils.formatString("", 0, 30));
			sbp.addParam("EOF",	"N");
			// This reply goes into a local variable, so the field sbdResult still holds the
			// earlier reply.
			SBData sbdResult = BebSession.getSBOrbClient(sbp).getData(sbp);
			try
			{
				// Failures while loading the dataset are reported the same way as at startup.
				tdsRptHdr.open();
				tdsRptHdr.setSBData(sbdResult, true);
			}
			catch (DataSetException e1)
			{
				SBException.showError(e1);
			}
			catch (NullPointerException e1)
			{
				SBException.showError(e1);
			}					
		}
		else
		{

		 	Session.showStatusMsg(sbdResult.getError());
		}
	}
	
	
	void enablDisablBtns()
	{
		// Export, Print and Display are enabled only while at least one grid row is selected.
		int size = dgdRptHdr.getSelectedRowIndexes().size();
		
		// strLbl is set to the bare caption of the chosen report type. The click handler on the
		// grid compares against these captions.
		if (rbn2900Rpt.isSelected())
		{
			chbSlct1.setSelected(true);
			strLbl = rbn2900Rpt.getText();
		}
		else if (rbn2999Rpt.isSelected())
		{
			chbSlct1.setSelected(true);
			strLbl = rbn2999Rpt.getText();
		}
		else if (rbn2993Rpt.isSelected())
		{
			chbSlct1.setSelected(true);
			strLbl = rbn2993Rpt.getText();
		}
		
		// chbSlct3 is marked only while one history date is chosen. chbSlct2 is not touched here.
		if (rbnHist0.isSelected() || rbnHist1.isSelected() || rbnHist2.isSelected())
			chbSlct3.setSelected(true);
				
		try
		{
			// chbSlct1 and chbSlct3 are created with the panel, so the outcome rests on size. For
			// example, 0 selected rows disables all three buttons, and 1 or more enables them.
			if (chbSlct1 != null && chbSlct3 != null && (size != 0))
			{
				btnExport.setEnabled(true);
				btnPrint.setEnabled(true);
				btnDisplay.setEnabled(true);
			}
			else
			{
				
				btnExport.setEnabled(false);
				btnPrint.setEnabled(false);
				btnDisplay.setEnabled(false);
			}
		}
		catch(NullPointerException e1)
		{
				btnExport.setEnabled(true);
				btnPrint.setEnabled(true);
				btnDisplay.setEnabled(true);
		}
		// Revalidating Display forces a layout pass after its enabled state changed.
		btnDisplay.invalidate();
		btnDisplay.validate();
	}

	void btnPrevGrpDtl_actionPerformed(ActionEvent e)
	{
		// For example, index 1 becomes 0, and Previous turns off because the first group is
		// reached.
		--iCurrRowForMultGroup;

		// This is true only when the index is above 0. The index is never allowed below 0.
		if (iCurrRowForMultGroup >= 0 && iCurrRowForMultGroup != 0)
			btnPrevGrpDtl.setEnabled(true);
		else
		{
			iCurrRowForMultGroup = 0;
			btnPrevGrpDtl.setEnabled(false);
		}
		// After any step back there is a later group, so Next is always re-enabled.
		btnNextGrpDtl.setEnabled(true);
		// The chosen group is reloaded from its first page. Any pages fetched for the previous
		// group are discarded.
		getDataFirstTime();
	}
	
	void btnNextGrpDtl_actionPerformed(ActionEvent e)
	{
		++iCurrRowForMultGroup;
		int iRows = vSlctRow.size();

		// Next is disabled when the last selected group is reached. For example, with 3 selected
		// groups it goes off at index 2.
		if (iCurrRowForMultGroup == (iRows - 1) )
			btnNextGrpDtl.setEnabled(false);
		else
			btnNextGrpDtl.setEnabled(true);
		// After the increment the index is at least 1 when it started at 0 or above, so Previous
		// is on.
		if (iCurrRowForMultGroup == 0)
			btnPrevGrpDtl.setEnabled(false);
		else
			btnPrevGrpDtl.setEnabled(true);
		getDataFirstTime();
	}
		
	void btnPrevPgDtl_actionPerformed(ActionEvent e, SBTextField txfPgNoA, SBTextField txfPgOfA, boolean bGotoTop)
	{
		// The fields passed in replace the page-number fields. The adapters always pass the
		// panel's own fields.
		txfPgNo = txfPgNoA;
		txfPgOf = txfPgOfA;
		int iRowCnt 		= 0;
		
		// Both page fields are parsed as integers, so text that is not a number throws
		// NumberFormatException here.
		iCurrPg 		= Integer.parseInt(txfPgNoA.getText());
		iTotPg		 	= Integer.parseInt(txfPgOfA.getText());
		if (bGotoTop == true)
			txaRptDtl.setText("");
		// On page 1 there is nothing to go back to, so the method leaves everything unchanged.
		if(iCurrPg > 1)
		{
			// vPrintLine is cleared, so it ends up holding only the lines of the target page.
			vPrintLine.removeAllElements();
			// For example, on page 3 the target is page 2. The scan skips the "1~" lines, copies
			// the "2~" lines and stops at the first "3~" line.
			iCurrPg = iCurrPg - 1;
			txfPgNo.setText(String.valueOf(iCurrPg));
			// Lines are stored as "<page>~<text>"
			Enumeration vEnum = vTextArea.elements();
			while(vEnum.hasMoreElements())
			{
				String strData = (String)vEnum.nextElement();
				int iSep = strData.indexOf('~');
				int iPage = Integer.parseInt(strData.substring(0, iSep));
				if(iCurrPg == iPage)
				{
					String strDtl = strData.substring(iSep + 1);
					if (bGotoTop == true)
					{
						txaRptDtl.append(strDtl);
						txaRptDtl.append("\n");
					}
					vPrintLine.addElement(new String(strDtl));
				}
				// Cached lines are in ascending page order, so the scan stops at the first line
				// past the wanted page.
				if(iPage > iCurrPg)
					break;
			}

			// The caret goes back to the start so that the new page is shown from its top.
			if(bGotoTop == true)
			{
				txaRptDtl.setSelectionStart(0);
				txaRptDtl.setSelectionEnd(0);
				txaRptDtl.requestFocus();
			}
			vPrintLine.trimToSize();
			// Going back always leaves a later page in the cache, so Next is turned on.
			btnNextPgDtl.setEnabled(true);
			// minPg is set to 1 after the first fetch. Previous is turned off once the user is
			// back at that page.
			if (iCurrPg <= minPg)
			{
				btnPrevPgDtl.setEnabled(false);	
			}
			else
			{
				btnPrevPgDtl.setEnabled(true);
			}

		}

	}
	
	void btnNextPgDtl_actionPerformed(ActionEvent e, SBTextField txfPgNoA, SBTextField txfPgOfA, boolean bGotoTop)
	{
		txfPgNo = txfPgNoA;
		txfPgOf = txfPgOfA;
		int iRowCnt 		= 0;
		
		// If the target page has already been fetched (it is at most iTotPg), the page is rebuilt
		// from the cache. Otherwise the next page is requested from the server using the
		// continuation keys stored by the last fetch.
		iCurrPg 		= Integer.parseInt(txfPgNoA.getText()) + 1;
		iTotPg		 	= Integer.parseInt(txfPgOfA.getText());
		// The current text is kept so that it can be put back if fetching a new page fails.
		String strShown = txaRptDtl.getText();
		if (bGotoTop == true)
			txaRptDtl.setText("");
		// For example, on page 2 of 3 fetched, page 3 is rebuilt from the cache. On page 3 of 3,
		// the target is 4, so getDetailData is called, which raises iTotPg to 4 and makes 4 the
		// current page.
		if(iCurrPg <= iTotPg)
		{
			vPrintLine.removeAllElements();
			// Lines are stored as "<page>~<text>"
			Enumeration vEnum = vTextArea.elements();
			while(vEnum.hasMoreElements())
			{
				String strData = (String)vEnum.nextElement();
				int iSep = strData.indexOf('~');
				int iPage = Integer.parseInt(strData.substring(0, iSep));
				if(iCurrPg == iPage)
				{
					String strDtl = strData.substring(iSep + 1);
					if (bGotoTop == true)
					{
						txaRptDtl.append(strDtl);
						txaRptDtl.append("\n");
					}
					vPrintLine.addElement(new String(strDtl));
				}
				// Cached lines are in ascending page order, so the scan can stop at the first line
				// past the wanted page.
				if(iPage > iCurrPg)
					break;
			}

			if(bGotoTop == true)
			{
				txaRptDtl.setSelectionStart(0);
				txaRptDtl.setSelectionEnd(0);
				txaRptDtl.requestFocus();
			}
			vPrintLine.trimToSize();
		}
		else
		{
			if(getDetailData(strUSER, grpNo, rptSect,rptPg,rptSeq, rptEOF, bGotoTop))
			{
				Session.showStatusMsg("Problems retrieving data. Please retry!");
				// A failed fetch leaves iCurrPg at the target page, so it is stepped back to the
				// page that was shown, for example from 4 to 3.
				--iCurrPg;
				if (bGotoTop == true)
					txaRptDtl.setText(strShown);
			}
		}
		// The page field shows the page now current, whether it came from the cache or from the
		// server.
		txfPgNo.setText(String.valueOf(iCurrPg));
		// Next is disabled only when the user is on the last fetched page and the server has
		// reported end of file. Before that, more pages can still be fetched.
		if(iCurrPg == iTotPg && rptEOF.equals("Y"))
		{
			btnNextPgDtl.setEnabled(false);
		}
		// Previous is turned on after any Next. If the user is still on page 1, the Previous
		// handler leaves everything unchanged.
		btnPrevPgDtl.setEnabled(true);

	}
	
	void btnSearchDtl_actionPerformed(ActionEvent e)
	{
		JFrame itsFrame = getParentFrame();
		// The dialog receives this panel, is sized 306 by 150 and is made modal before it is
		// shown.
		SearchDialog searchDlg = new SearchDialog(itsFrame, this);
		searchDlg.setSize(306, 150);
		searchDlg.setModal(true);
		searchDlg.setVisible(true);
	}
	
	void btnExportDtl_actionPerformed(ActionEvent e)
	{
	
		// This works the same as the selection-card Export but checks this button's caption.
		// setExpLbl keeps both captions the same, so the check gives the same answer on either
		// card.
		if (btnExportDtl.getText().equals("Export"))
		{		
			hasError = StartWriting();
			if (hasError == false)
			{
				
				setExpLbl("Cancel Export");
				et = new ExportThread();
				Vector vecSelectRow2 = dgdRptHdr.getSelectedRows();	
				et.start(this, vecSelectRow2, strUSER, rptDt, rptTyp, rptOpt, strFileNm);
			}
		}
		else
		{
			setExpLbl("Export");
			et.etStop();
		}
	}
	
	void btnPrintDtl_actionPerformed(ActionEvent e)
	{
		// This mirrors the selection-card Print. setPrtLbl keeps both Print captions in step.
		if (btnPrintDtl.getText().equals("Print"))
		{
			setPrtLbl("Cancel Print");
			pt = new PrintThread();
			Vector vecSelectRow = dgdRptHdr.getSelectedRows();	
			pt.start(this, vecSelectRow, strUSER, rptDt, rptTyp, rptOpt);
		}
		else
		{
			setPrtLbl("Print");
			pt.ptStop();
		}
	}
	
	void btnHelpDtl_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Cash_Man" + Session.getHostFileSeparator() + "cash_man_report_select.html");
	}

	/**
	 * This loads the first page for the group at iCurrRowForMultGroup and fills in the group
	 * fields.
	 */
	boolean getDataFirstTime()
	{
		Integer[] rowPassed = null;
		int records = 0;
		// These branches only mark the marker buttons. The caption values read here are not
		// stored.
		if (rbn2900Rpt.isSelected())	
		{
			chbSlct1.setSelected(true);
			rbn2900Rpt.getText();
		}
		else if(rbn2999Rpt.isSelected())
		{
			chbSlct1.setSelected(true);
			rbn2999Rpt.getText();
		}
		else if(rbn2993Rpt.isSelected())
		{
			chbSlct1.setSelected(true);
			rbn2993Rpt.getText();
		}
		if (rbnLstAll.isSelected() || rbnLstSmry.isSelected() || rbnLstAccBal.isSelected() || rbnLstAccInt.isSelected() || rbnLstImpTx.isSelected())
			chbSlct2.setSelected(true);
		if (rbnHist0.isSelected() || rbnHist1.isSelected() || rbnHist2.isSelected())
			chbSlct3.setSelected(true);
		

		// vSlctRow holds grid row indexes captured on Display. iCurrRowForMultGroup indexes into
		// it and must stay between 0 and size-1.
		int iSelRow = Integer.parseInt(vSlctRow.elementAt(iCurrRowForMultGroup).toString());
		// Values are read by grid position. For example, with vSlctRow [2, 5, 7] and index 1, grid
		// row 5 supplies the group number and name.
		grpNo 		= dgdRptHdr.get(iSelRow, 0).toString();
		grpNm 		= dgdRptHdr.get(iSelRow, 1).toString();
		txfGrpNoDtl.setText(grpNo);
		txfGrpNmDtl.setText(grpNm);
		// A bold 10-point Courier font with 132 columns gives the report a fixed-width layout.
		txaRptDtl.setFont(new Font("Courier", Font.BOLD, 10));
		txaRptDtl.setBackground(java.awt.Color.white);
		txaRptDtl.setColumns(132);
		txaRptDtl.setEditable(false);
 		txaRptDtl.setText("");
 		// These resets clear the page cache and continuation keys, so the first request starts at
 		// the beginning of the report for the newly chosen group.
 		vTextArea.removeAllElements();
 		rptSect = "0";
		rptPg = "0";
		rptSeq = "0";
		rptEOF = "N";
		iTotPg = 0;

		boolean hasErr = false;
		try
		{
			// The first page is written into the text area, because this call passes true for
			// bGotoTop.
			hasErr = getDetailData(strUSER, grpNo, rptSect,rptPg,rptSeq, rptEOF, true);
		}
		finally
		{
		}
		if (hasErr == false)
		{
			// This runs only when the first fetch succeeds. The page fields then show "1 of 1",
			// and Previous stays off on the first page.
			minPg 		= 1;
			txfPgNo.setText("" + minPg);
			txfPgOf.setText("" + minPg);			
			btnPrevPgDtl.setEnabled(false);	
		}
		// This returns true on error, and callers treat false as success.
		return hasErr;
	}
	
	/**
	 * This fetches one page of report detail using the stored continuation fields. It returns true
	 * on a server error.
	 */
	boolean getDetailData(String strUserID, String groupPassed, String rptSection, String rptPagePassed, String rptSequence, String rptEof, boolean bGotoTop)
	{
		// The group key is split positionally: the first 5 characters are the group, left-padded
		// to 6, and the rest is the sub-group, right-padded to 6. For example, "12345AB" is sent
		// as " 12345" and "AB    ". A key shorter than 5 characters throws here.
		String strGrp = SBUtils.LPAD(groupPassed.substring(0, 5), 6, ' ');
		// The sub-group is everything after the fifth character, and it may be empty. An empty
		// sub-group is sent as six spaces.
		String strSubGrp = SBUtils.RPAD(groupPassed.substring(5), 6, ' ');
 		boolean hasErr = false;

		sbp = new SBParams();
		sbp.setMessageId("N CASHMAN RETRIEVE REPORT INFO");
		sbp.addParam("USER-C",	SBUtils.formatString(strUserID, 0, 5));
		sbp.addParam("OPER-ID",	SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// DATE, REPORT-NUMBER, INDICATOR, SECTION, PAGE, SEQUENCE and EOF are taken from the
		// fields, which the previous reply updated. The matching method parameters are not read.
		sbp.addParam("DATE", rptDt);
		sbp.addParam("REPORT-NUMBER",	rptTyp);
		sbp.addParam("GROUP",	strGrp);
		sbp.addParam("SUB-GROUP",	strSubGrp);
		sbp.addParam("INDICATOR", rptOpt);
		sbp.addParam("SECTION", rptSect);
		// Page and sequence are sent zero-padded to fixed widths, 3 and 2 digits. For example,
		// page "7" and sequence "4" go out as "007" and "04".
		sbp.addParam("PAGE",	SBUtils.LPAD(rptPg, 3, '0'));
		sbp.addParam("SEQUENCE", SBUtils.LPAD(rptSeq,2, '0'));
		sbp.addParam("EOF",	rptEOF);
		
		// The reply replaces the shared sbdResult field.
		sbdResult =  BebSession.getSBOrbClient(sbp).getData(sbp);
		if(!sbdResult.hasError())
		{
			// The reply fields are read strictly by position, so this order must match the reply
			// layout exactly. The section, page, sequence and EOF values that come back become the
			// continuation keys for the next request.
			rptDt = sbdResult.nextField();
			rptTyp = sbdResult.nextField();
			// The user and the fourth field are read only to move past their positions in the
			// reply.
			String strUsr = sbdResult.nextField();
			String strHst2 = sbdResult.nextField();
			rptOpt = sbdResult.nextField();
			rptSect = sbdResult.nextField();
			rptPg = sbdResult.nextField();
			rptSeq = sbdResult.nextField();
			rptEOF = sbdResult.nextField();
			rptPage = sbdResult.nextField();
			// Each successful call yields one more page. iTotPg counts the pages fetched so far,
			// and the newly fetched page becomes the current one.
			++iTotPg;
			if(rptEOF.equals("Y"))
				btnNextPgDtl.setEnabled(false);
			else
				btnNextPgDtl.setEnabled(true);
			// The fetched page becomes current even when the user asked for it from an earlier
			// cached page. Next page only fetches from the last page, so the two values agree.
			iCurrPg = iTotPg;
			txfPgOf.setText(String.valueOf(iTotPg));
			vPrintLine.removeAllElements();
			// Each element of the reply's enumeration is treated as one report line.
			Enumeration e = sbdResult.elements();

			// An empty reply has nothing to page through, so both page buttons are disabled.
			if (!e.hasMoreElements() )
			{
				btnNextPgDtl.setEnabled(false);
				btnPrevPgDtl.setEnabled(false);
			}
			else
			{
				while(e.hasMoreElements())
				{
					String strDetails = (String)e.nextElement();
					vPrintLine.addElement(new String(strDetails));
					// Each line is cached with its page number in front, for example "3~text".
					// This lets Previous and Next rebuild any fetched page from vTextArea without
					// calling the server again.
					String strPgDetails = iCurrPg + "~" + strDetails;
					// New lines are appended, so the cache stays in ascending page order, which
					// the page scans rely on.
					vTextArea.addElement(new String(strPgDetails));
				}
				vPrintLine.trimToSize();
				vTextArea.trimToSize();

					// When bGotoTop is false the page is cached and kept in vPrintLine, but it is
					// not drawn.
					if(bGotoTop == true)
					{
						for (int i = 0; i < vPrintLine.size(); ++i)
						{
							txaRptDtl.append((String)vPrintLine.elementAt(i));
							txaRptDtl.append("\n");
						}
						txaRptDtl.setSelectionStart(0);
						txaRptDtl.setSelectionEnd(0);
						txaRptDtl.requestFocus();
					}
			}
		}
		else
		{
			// On an error the continuation fields and the page counters stay as they were before
			// the call.
			String errMsg = sbdResult.getError();
			// The "@MF GEN" prefix is stripped from the error text. Either way, the method reports
			// the failure by returning true.
			if(errMsg.startsWith("@MF GEN"))
			{
				errMsg = errMsg.substring("@MF GEN".length());
			}
			Session.showStatusMsg(errMsg);
			hasErr = true;
		}
	return hasErr;
	}
	void chbLstAllGrps_itemStateChanged(ItemEvent e)
	{
		// The selection also controls the rows passed to Export, Print and Display.
		WritableMatrixSelection s = dgdRptHdr.getSelection();
		if (chbLstAllGrps.isSelected())
		{
			s.enableSelectionEvents(true);
			// The selection is cleared first so that the added range is the whole selection. For
			// example, 10 rows and 2 columns give addRange(0, 0, 9, 1).
			s.removeAll();
			// addRange takes inclusive end indices, hence the count minus 1.
			s.addRange(0, 0, dgdRptHdr.getRowCount() - 1, dgdRptHdr.getColumnCount() - 1);
		}
		else
			dgdRptHdr.getSelection().removeRange(0,0, dgdRptHdr.getRowCount() - 1, dgdRptHdr.getColumnCount() - 1);
	
		// The buttons are re-evaluated after every change of the checkbox, including changes made
		// by code.
		enablDisablBtns();
	}

	void this_componentShown(ComponentEvent e)
	{
		// Each time the panel is shown, the action buttons are set again to match the current grid
		// selection.
		WritableMatrixSelection s = dgdRptHdr.getSelection();
		s.getCount();
		enablDisablBtns();
	}

	void dgdRpt_actionPerformed(ActionEvent e)
	{
		// This handler only marks the marker buttons. It does not change which action buttons are
		// enabled.
		WritableMatrixSelection s = dgdRptHdr.getSelection();
		s.getCount();
		if (rbn2900Rpt.isSelected() || rbn2999Rpt.isSelected() || rbn2993Rpt.isSelected())
			chbSlct1.setSelected(true);
			
		if (rbnLstAll.isSelected() || rbnLstSmry.isSelected() || rbnLstAccBal.isSelected() || rbnLstAccInt.isSelected() || rbnLstImpTx.isSelected())
			chbSlct2.setSelected(true);
			
		if (rbnHist0.isSelected() || rbnHist1.isSelected() || rbnHist2.isSelected())
			chbSlct3.setSelected(true);
	}
	void setExpLbl(String btnLbl)
	{
		// Both Export captions are always set together, because each Export handler checks only
		// its own button's caption.
		btnExport.setText(btnLbl);
		btnExportDtl.setText(btnLbl);
	}
	
	
	void setPrtLbl(String btnLbl)
	{
		// Both Print captions are set together, for the same reason as the Export captions.
		btnPrint.setText(btnLbl);
		btnPrintDtl.setText(btnLbl);
	}
	
	/**
	 * This asks for a target file and returns true if the export should not proceed.
	 */
	public boolean StartWriting()
	{
		
		// The flag is reset on each call, so an earlier refusal does not block a new export.
		hasError = false;
		vPrintLine.removeAllElements();
		
		// A new hidden JFrame placed at 200,150 owns the file dialog and the message boxes. It is
		// disposed at the end.
		JFrame frame= new JFrame();
		frame.setLocation(200, 150);
		FileDialog fd = new FileDialog(frame, "Select file");
		// The dialog opens at the root of the current drive.
		fd.setDirectory("\\");
		// AWT FileDialog is modal, so this call returns only after the user picks a file or
		// dismisses the dialog.
		fd.setVisible(true);
		// A null file name means the dialog was dismissed, which is treated the same as a cancel.
		if(fd.getFile() == null)
		{
			hasError = true;
		}
		else
		{
			// This sets the path the export thread writes to, replacing the default.
			strFileNm = fd.getDirectory()+ fd.getFile();
			File aFile = new File(strFileNm);
			// An existing file is overwritten only after the user confirms.
			if (aFile.exists())
			{
				
				lblQuestion.setText("File Exists !! OK to Overwrite ?");
				Session.showStatusMsg(strFileNm);

				// A confirmation keeps hasError false, so the caller starts the export and
				// overwrites the file.
				if (MessageBox.confirm(frame, "File Exists !! Ok to Overwrite ?"))
				{				
					rbnDUMMY.setSelected(true);
					rbnYES.setVisible(true);
					rbnNO.setVisible(true);
				}
				else
				{
					MessageBox.information(frame, "Export Cancelled");
					lblQuestion.setText("");
					hasError = true;
				}
			}
			else
			{
				rbnYES.setVisible(false);
				rbnNO.setVisible(false);				
				lblQuestion.setText("");
			}
		}
	// Both the dialog and its owner frame are released on every path before the result is
	// returned.
	fd.dispose();
	frame.dispose();
	return hasError;
	}

	
}

/**
 * Each adapter class in this file forwards one event to the matching CM2900 handler.
 */
class CM2900_rbnLstAll_actionAdapter implements java.awt.event.ActionListener
{
  /**
   * Panel that receives the event. It is set once in the constructor and is the same for every
   * event.
   */
  CM2900 adaptee;

  CM2900_rbnLstAll_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbnLstAll_actionPerformed(e);
  }
}

/**
 * The three history adapters differ only in which date button's handler they call.
 */
class CM2900_rbnHist0_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbnHist0_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbnHist0_actionPerformed(e);
  }
}


class CM2900_rbnHist1_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbnHist1_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbnHist1_actionPerformed(e);
  }
}


class CM2900_rbnHist2_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbnHist2_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbnHist2_actionPerformed(e);
  }
}

class CM2900_rbnLstSmry_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbnLstSmry_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbnLstSmry_actionPerformed(e);
  }
}
    
class CM2900_chbListImpTx_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_chbListImpTx_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.chbListImpTx_actionPerformed(e);
  }
}

class CM2900_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnSearch_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}

/**
 * Only the selection-card Export uses this adapter. The detail-card Export has its own adapter
 * below.
 */
class CM2900_btnExport_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnExport_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnExport_actionPerformed(e);
  }
}

class CM2900_btnDisplay_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnDisplay_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDisplay_actionPerformed(e);
  }
}

class CM2900_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnHelp_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}

/**
 * The three report-type adapters call separate handlers, and each handler checks its own button's
 * selection.
 */
class CM2900_rbn2900Rpt_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbn2900Rpt_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbn2900Rpt_actionPerformed(e);
  }
 
}
    
class CM2900_rbn2999Rpt_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbn2999Rpt_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbn2999Rpt_actionPerformed(e);
  }
 
}
        

class CM2900_rbn2993Rpt_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_rbn2993Rpt_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbn2993Rpt_actionPerformed(e);
  }
 
}
    
class CM2900_chbListAccBal_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_chbListAccBal_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.chbListAccBal_actionPerformed(e);
  }
}


class CM2900_chbListAccInt_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_chbListAccInt_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.chbListAccInt_actionPerformed(e);
  }
}

class CM2900_btnPrint_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnPrint_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}

class CM2900_btnHelpDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnHelpDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelpDtl_actionPerformed(e);
  }
}

class CM2900_btnPrintDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnPrintDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrintDtl_actionPerformed(e);
  }
}

class CM2900_btnSearchDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnSearchDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearchDtl_actionPerformed(e);
  }
}

/**
 * The detail-card Export adapter. Its handler shares the running ExportThread field with the
 * selection-card Export.
 */
class CM2900_btnExportDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnExportDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnExportDtl_actionPerformed(e);
  }
}

class CM2900_btnGrpLstDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnGrpLstDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnGrpLstDtl_actionPerformed(e);
  }
}

/**
 * Group navigation adapters. Both handlers end by calling getDataFirstTime, which reloads the
 * chosen group from page 1.
 */
class CM2900_btnPrevGrpDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnPrevGrpDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrevGrpDtl_actionPerformed(e);
  }
}
    
class CM2900_btnNextGrpDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnNextGrpDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnNextGrpDtl_actionPerformed(e);
  }
}    

class CM2900_btnPrevPgDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnPrevPgDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The page buttons always pass true, so the text area is redrawn with the new page and
    // scrolled to the top.
    adaptee.btnPrevPgDtl_actionPerformed(e,adaptee.txfPgNo, adaptee.txfPgOf, true);
  }
}
    
class CM2900_btnNextPgDtl_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_btnNextPgDtl_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	
    // The panel's own page fields and true are passed, as in the Previous adapter. The handler
    // then assigns these same objects back to txfPgNo and txfPgOf.
    adaptee.btnNextPgDtl_actionPerformed(e,adaptee.txfPgNo, adaptee.txfPgOf, true);
  }
}    

class CM2900_chbLstAllGrps_itemAdapter implements java.awt.event.ItemListener
{
  CM2900 adaptee;

  CM2900_chbLstAllGrps_itemAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  /**
   * The item event is forwarded whether the checkbox was checked or unchecked. The handler reads
   * the checkbox state itself.
   */
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbLstAllGrps_itemStateChanged(e);
  }
}

class CM2900_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  CM2900 adaptee;

  CM2900_this_componentAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  /**
   * Only componentShown is overridden, so the other component events are ignored.
   */
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}

class CM2900_dgdRpt_mouseAdapter extends java.awt.event.MouseAdapter
{
  CM2900 adaptee;

  CM2900_dgdRpt_mouseAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
  
  /**
   * Only clicks are forwarded. Presses, releases and drags on the grid reach no handler here.
   */
  public void mouseClicked(MouseEvent e)
  {
    adaptee.dgdRpt_mouseClicked(e);
  }
  
}

class CM2900_dgdRpt_actionAdapter implements java.awt.event.ActionListener
{
  CM2900 adaptee;

  CM2900_dgdRpt_actionAdapter(CM2900 adaptee)
  {
    this.adaptee = adaptee;
  }
   
  public void actionPerformed(ActionEvent e)
  {
  	// The grid's action events only update the marker buttons through this forward.
  	adaptee.dgdRpt_actionPerformed(e);
  }
}
