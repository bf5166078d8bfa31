/*
 * Shows the transaction detail rows of one batch that the owner panel has selected, and lets the
 * user search, print, export or drill into them. Each time the panel becomes visible,
 * this_componentShown reads "Batch Ref" from the owner's first selected row and calls getRecords.
 * getRecords sends a host request and loads the reply into tdsDataDetails, which is bound to
 * grcEnquiry. The Display and Back buttons hand control back to the owner's cards. Export is a
 * fixed sequence: clear vExpRec, fill it through getExportRecords, pick a path into strFileName,
 * then WriteToFile writes each line.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * NAEDO recall report details panel
 */
public class FTRecallReportDetails extends SBPanel {
    private boolean fileOpen = false;
    /**
     * Must be supplied through the one-argument constructor before the panel is shown.
     * componentShown, Display, Back and Export all call through it.
     */
    private FTRecallReports owner = null;
    private boolean appendFlag = true;
    private boolean bRefresh = false;
   
    boolean isNetscape = (System.getProperty("java.vendor").startsWith("Netscape"));

    /**
     * Export lines from the host reply, starting with room for 1000 and growing by 100. Each
     * export clears it first, because getExportRecords only appends.
     */
    Vector vExpRec = new Vector(1000, 100); //records to export
    /**
     * Rows are replaced on each getRecords call; the column list is fixed once in jbInit.
     */
    SBTableDataSet tdsDataDetails = new SBTableDataSet();
    SBDisplayGrid grcEnquiry = new SBDisplayGrid();
    SBData HostResult;
    SBParams sbp;
    SBXYLayout xylThis = new SBXYLayout();
    SBLabel lblHeading = new SBLabel();
    SBButton btnHelp = new SBButton();
    SBButton btnDisplay = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnExport = new SBButton();
    SBButton btnSearch = new SBButton();    
    SBButton btnBack = new SBButton();
    Column colBatchRef = new Column();
    Column colTransNo = new Column();    
    Column colSeqNo = new Column();
    Column colAccountNo = new Column();
    Column colAccountName = new Column();
    Column colStatus = new Column();
    Column colAmount = new Column();
    Column colActionDate = new Column();
    String sErrorMsg = new String();
    /**
     * Joined to the "Funds_Transfer" folder with the host's file separator when Help is pressed.
     */
    String HELP_NAEDOS_RECALL = "naedos_recalls_status.html";
    private String formatType;	
    /**
     * Set by getFileName inside StartWriting and read by WriteToFile, so StartWriting must run
     * first.
     */
    private String strFileName;
    
    /**
     * Any exception from jbInit is printed and swallowed, so a failure leaves the panel partly
     * built rather than failing construction.
     */
    public FTRecallReportDetails() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FTRecallReportDetails(FTRecallReports owner) {
        this();
        this.owner = owner;
    }

    public void jbInit() throws Exception {
        // Makes every showing of the panel trigger a fresh load of the batch details.
        this.addComponentListener(new FTRecallReportDetails_this_componentAdapter(this));
        this.setLayout(new java.awt.BorderLayout());
        
        lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(new FTRecallReportDetails_btnHelp_actionAdapter(this));
       
        btnDisplay.setLabel("Display");
        btnDisplay.addActionListener(new FTRecallReportDetails_btnDisplay_actionAdapter(this));
        
        btnPrint.setLabel("Print");
        btnPrint.addActionListener(new FTRecallReportDetails_btnPrint_actionAdapter(this));
        
        btnExport.setLabel("Export");
        btnExport.addActionListener(new FTRecallReportDetails_btnExport_actionAdapter(this));
        
        btnSearch.setLabel("Search");
        btnSearch.addActionListener(new FTRecallReportDetails_btnSearch_actionAdapter(this));
        
        btnBack.setLabel("Back");
        btnBack.addActionListener(new FTRecallReportDetails_btnBack_actionAdapter(this));

        // The grid is read-only: no insert, edit or in-place edit. Rows are selectable and
        // sortable by clicking a header.
        grcEnquiry.setAutoInsert(false);
        grcEnquiry.setAutoEdit(false);
        grcEnquiry.setDefaultColumnWidth(20);
        grcEnquiry.setEditInPlace(false);
        grcEnquiry.setResizableRows(false);
        grcEnquiry.setSelectRow(true);
        grcEnquiry.setSortOnHeaderClick(true);

        // Column names double as lookup keys; componentShown reads "Batch Ref" by name from the
        // owner's selected row.
        colBatchRef.setAlignment(33);
        colBatchRef.setColumnName("Batch Ref");//Batch Ref 
        colBatchRef.setDataType(Variant.STRING);
        colBatchRef.setRequired(true);
        colBatchRef.setCaption("Batch Ref");
        colBatchRef.setWidth(10);

        colTransNo.setDataType(Variant.INT);
        colTransNo.setColumnName("Transaction No");
        colTransNo.setCaption("Transaction No");
        // Zero-pads for display, so a transaction number of 42 shows as 00042.
        colTransNo.setDisplayMask("00000");
        colTransNo.setWidth(5);
        colTransNo.setAlignment(3);
        
        colSeqNo.setDataType(Variant.INT);
        colSeqNo.setColumnName("Seq No");
        colSeqNo.setCaption("Seq No");
        colSeqNo.setWidth(20);

        colAccountNo.setDataType(Variant.LONG);
        colAccountNo.setColumnName("Account No");
        colAccountNo.setCaption("Account No");
        // Thirteen-digit mask, so account 12345 displays as 0000000012345.
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(20);

        colAccountName.setColumnName("Account Name");
        colAccountName.setDataType(Variant.STRING);
        colAccountName.setRequired(true);
        colAccountName.setCaption("Account Name");
        colAccountName.setWidth(25);

        colStatus.setDataType(Variant.STRING);
        colStatus.setColumnName("Status");//Status 
        colStatus.setCaption("Status");
        colStatus.setWidth(20);
        colStatus.setDataType(Variant.STRING); 

        colAmount.setColumnName("Amount");
        colAmount.setDataType(Variant.STRING);
        colAmount.setRequired(true);
        colAmount.setCaption("Amount");
        colAmount.setWidth(15);       

        colActionDate.setColumnName("Action Date");
        colActionDate.setDataType(Variant.STRING);
        colActionDate.setRequired(true);
        colActionDate.setWidth(15);
        colActionDate.setCaption("Action Date");
        colActionDate.setHidden(false);

        // This order fixes the column positions that printSBSAFormat relies on when it picks
        // columns by index.
        tdsDataDetails.setColumns(new Column[] {
            colBatchRef,                                       
            colTransNo,
            colSeqNo,
            colAccountNo,
            colAccountName,
            colStatus,
            colAmount,
            colActionDate
        });

        grcEnquiry.setDataSet(tdsDataDetails);
        tdsDataDetails.setDisplayErrors(false);
        // The dataset is opened empty here; nothing appears until getRecords fills it.
        tdsDataDetails.open();
        bRefresh = false;
        
        JPanel jPanel2 = new JPanel();
        jPanel2.add(lblHeading);

        JPanel panelButtons = new JPanel();
        panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.LINE_AXIS));
        panelButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        // The leading glue pushes the buttons to the right edge, with 10-pixel gaps between them.
        panelButtons.add(Box.createHorizontalGlue());
        panelButtons.add(btnSearch);
        panelButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        panelButtons.add(btnExport);
        panelButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        panelButtons.add(btnPrint);
        panelButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        panelButtons.add(btnDisplay);
        panelButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        panelButtons.add(btnBack);
        panelButtons.add(Box.createRigidArea(new Dimension(10, 0)));        
        panelButtons.add(btnHelp);
        this.add(jPanel2, java.awt.BorderLayout.NORTH);
        this.add(grcEnquiry, java.awt.BorderLayout.CENTER);
        this.add(panelButtons, java.awt.BorderLayout.SOUTH);
        
        // Runs after every child has been added, so nested panels created above are reached too.
        setAllComponentsToWhiteBg(this);		
    }

    /**
     * Walks the tree depth-first, recursing into every Container. Only JPanels, SBRadioButtons and
     * SBCheckBoxes are turned white; other components keep their background.
     */
    public void setAllComponentsToWhiteBg(Container container) {
		Component[] allComponents = container.getComponents();

		for (Component component : allComponents) {
		    if (component instanceof Container) {
		        setAllComponentsToWhiteBg((Container) component);
		    }
		    if(component instanceof javax.swing.JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox){
				component.setBackground(Color.WHITE);
		    }
		}	
	}     
    
    public void setRefresh(boolean bRefresh) {
        this.bRefresh = bRefresh;
    }

    public String getResult() {
        return sErrorMsg;
    }

    void btnHelp_actionPerformed(ActionEvent e) {
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
    }

    /**
     * Centres the search dialog on the screen. For example, a 1920x1080 screen and a 400x300
     * dialog give a top-left corner of (760, 390).
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();         
        SBSearchGrid dlgSearchGrid = new SBSearchGrid(this.getParentFrame(), grcEnquiry);
        Dimension searchSize = dlgSearchGrid.getSize(); 
        dlgSearchGrid.setLocation((screenSize.width - searchSize.width) / 2 ,(screenSize.height - searchSize.height) / 2);
        dlgSearchGrid.setVisible(true);  
    }

    void btnDisplay_actionPerformed(ActionEvent e) {
        // Does nothing when no row is selected. Otherwise the selected rows go to the owner before
        // it switches to its display card.
        Vector vSelectedRows = grcEnquiry.getGridSelection(grcEnquiry, tdsDataDetails);
        if (vSelectedRows.isEmpty()) {return; }

        owner.setVectorSelection(vSelectedRows);
        owner.showDisplayCard();
        owner.bvpDisplay.revalidate();
    }

    /**
     * Revalidates the grid on every repaint so its layout follows size changes of the panel.
     */
    public void paint(java.awt.Graphics g) {
        super.paint(g);
        grcEnquiry.revalidate();
    }
    
        
    /**
     * Returns true only when the host reply has no error and the dataset ends up with at least one
     * row. A "no data" reply returns false silently; other host errors are shown to the user.
     */
    public boolean getRecords(String sBatRef){
    	boolean getRecFlag = false;
    	SBParams sbp = new SBParams();
        SBWaitCursor waitCursor = new SBWaitCursor(this);
        try{
        	// Insertion is enabled only for the load and switched off again after it, so the grid
        	// stays read-only afterwards.
        	tdsDataDetails.setEnableInsert(true);
            Session.showStatusMsg("Processing request for...");
            sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR NAEDO RECALLS");
            // Parameters are padded to fixed widths: user 5, batch 10, a blank transaction number
            // 20, and the EOF flag 1.
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("BATCH-NUMBER", SBUtils.formatString(sBatRef, 0, 10));
            sbp.addParam("TRANS-NUMBER", SBUtils.formatString("", 0, 20));
            sbp.addParam("EOF",SBUtils.formatString("N", 0, 1));
            SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
            Session.showStatusMsg("");
            if (!HostResult.hasError()){
            	try{
            		tdsDataDetails.setSBData(HostResult, true);
            		grcEnquiry.setAutoAppend(false);
            		grcEnquiry.setAutoInsert(false);
            		grcEnquiry.setAutoEdit(false);
            		grcEnquiry.setEditInPlace(false);
	            	grcEnquiry.setShowPopup(false);
	            	tdsDataDetails.setEnableInsert(false);
	            	if (tdsDataDetails.getRowCount() > 0) {
	            		getRecFlag = true;
	            	}
            	}catch (DataSetException ex) {
            		SBException.showError(ex);
            	}
            } else {
                if (!SBException.isAppNoDataMsg(HostResult.getError())) {
                    SBException.showError(HostResult.getError());
                }
            }    
        }finally{
        	Session.showStatusMsg("");
        	waitCursor.reset();
        }
    	return getRecFlag;
    }   

    /**
     * Reloads on every showing, using the first selected row only. Any exception, such as an empty
     * selection or a missing column, shows an error and sends the user back to the owner's
     * selection card.
     */
    void this_componentShown(ComponentEvent e) {
    	Session.showStatusMsg("");
    	Vector vSelectedRows = owner.getVectorSelection();
    	// All buttons are enabled before the load; the finally block re-enables Back and Help
    	// whatever the outcome.
    	this.btnBack.setEnabled(true);
    	this.btnHelp.setEnabled(true);
    	this.btnSearch.setEnabled(true);
    	this.btnExport.setEnabled(true);
    	this.btnPrint.setEnabled(true);
    	this.btnDisplay.setEnabled(true);
    	try{
    		String sBatRef = ((DataRow) vSelectedRows.elementAt(0)).getString("Batch Ref");
    		Session.showStatusMsg("Processing request...");
    		getRecords(sBatRef);
    		this.btnBack.requestFocus();
    		this.validate();
    	}catch(Exception exp){
    		SBException.showError(exp);
    		owner.showSelectionCard();
    	}finally{
    		this.btnBack.setEnabled(true);
    		this.btnHelp.setEnabled(true);
    		Session.showStatusMsg("");
    		this.validate();
    	}
    	// The heading is set after the load attempt, and also on the error path.
    	lblHeading.setText("Collections - NAEDO Recall Status");
    }

    void btnBack_actionPerformed(ActionEvent e) {
        owner.showBatchStsCard(true);
        owner.bvpBatchSts.revalidate();
    }

    void btnPrint_actionPerformed(ActionEvent e) {
    	printSBSAFormat();
    }


    void printSBSAFormat() {
    	Integer[] iCols = new Integer[this.grcEnquiry.getModel().getColumnCount()];
    	 			
    	// The report has a header group with customer, user ID and user name, each formatted to
    	// width 8. A rule line follows, then the grid and an end-of-report trailer.
    	SBPrintParams sbprintParams = new SBPrintParams();
    	sbprintParams.setOrientation(0);
    	sbprintParams.setTITLE("NAEDO BATCH RECALL DISPLAY");      	  

    	sbprintParams.startGroup();
    	sbprintParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
    	sbprintParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0, 8));
    	sbprintParams.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0, 8));	
    	sbprintParams.newLine();
    	sbprintParams.endGroup();
    	sbprintParams.newLine();
    	sbprintParams.addBlankLine(1);

    	sbprintParams.drawLine();
    	sbprintParams.addBlankLine(1);
	    	
    	GridInfo gridInformation = new GridInfo(grcEnquiry);
    	gridInformation.setBlankWhenZero(true);
    	// Eight widths are added, the same count as the dataset's columns.
    	gridInformation.addColWidth(10);
    	gridInformation.addColWidth(10);
    	gridInformation.addColWidth(10);
    	gridInformation.addColWidth(18);
    	gridInformation.addColWidth(30);
    	gridInformation.addColWidth(30);
    	gridInformation.addColWidth(10);
    	gridInformation.addColWidth(10);

    	// Seven column indices in print order, with index 0 left out. If the column list in jbInit
    	// changes, these indices must change with it.
    	gridInformation.printColumns( new Integer[] 
    	                {new Integer(1),new Integer(7),new Integer(3),new Integer(2),
    				new Integer(4), new Integer(6), 
    				new Integer(5)});
    	
    	sbprintParams.addGRID(gridInformation);
    	sbprintParams.addBlankLine(1);
    	sbprintParams.startGroup();
     	sbprintParams.endGroup();
     	sbprintParams.addBlankLine(1);
     	sbprintParams.setTEXT(" ** END OF REPORT **", 1);


	        // Opens a print frame built from the parameters assembled above.
	        printFrame sbPrint = new printFrame(sbprintParams);
	        sbPrint.setVisible(true);
	            	
    }    

    
    /**
     * Appends every trimmed line of the host reply to vExpRec and never clears it. The query uses
     * the owner's date range and company code. Returns true whenever the host reply has no error,
     * even if no lines came back.
     */
    boolean getExportRecords(boolean appendFlag){
    	boolean getRecFlag = false;
    	SBParams sbp = new SBParams();
    	String acb_code = new String();   
 
    	try{    		
    		Session.showStatusMsg("Processing request...");
    		sbp.setMessageId("N EXPORT VET UNPAIDS");
    		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    		sbp.addParam("FROM-STRIP-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
    		sbp.addParam("TO-STRIP-DATE", SBUtils.formatString(owner.toDate, 1, 8));
    		// The company code is the first four characters of the owner's code, trimmed. For
    		// example, "1234XYZ" gives "1234", while a code shorter than four characters leaves it
    		// empty.
    		if(owner.getCoyCode().length() >= 4){
    			acb_code = owner.getCoyCode().substring(0, 4).trim();
    		}    				
    		sbp.addParam("ACB-CODE", SBUtils.formatString(acb_code, 0, 4));
    		sbp.addParam("EOF", "N");
    		sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
    		sbp.addParam("SUB-SYSTEM", SBUtils.formatString("NAED", 0, 4));
    		sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
    		sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));   		
            SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
    		if (!HostResult.hasError()){
    			getRecFlag = true;
    			for(Enumeration elements = HostResult.elements(); elements.hasMoreElements();){
    				String s = ((String) elements.nextElement()).trim();                     
                    if (!s.startsWith("SH") && !s.startsWith("ST")) {
                        vExpRec.addElement(new String(s));     
                    } else{
                        vExpRec.addElement(new String(s));
                    }
                }
    		} else {
    			if (!SBException.isAppNoDataMsg(HostResult.getError())) 
    				SBException.showError(HostResult.getError());
    		}
    	} catch(Exception e){
    		SBException.showError(e);
    	} finally{ 
    		Session.showStatusMsg("");
    		this.validate(); 
    	}    
    	return getRecFlag;
    }
	
	
    /**
     * Clears earlier results so repeated exports do not accumulate lines. A file is written only
     * if at least one line came back.
     */
    void btnExport_actionPerformed(ActionEvent e) {
    	if(!vExpRec.isEmpty()){ vExpRec.removeAllElements(); }
    	appendFlag = false;
    	boolean getRecFlag = false;
    	getExportRecords(appendFlag);
    	if (!vExpRec.isEmpty()){ StartWriting(); }
    }

    void StartWriting() {
	// A null file name means the dialog was cancelled and nothing is written. An existing file is
	// overwritten only after the user confirms.
	vExpRec.trimToSize(); 
        strFileName = getFileName();
        if (strFileName != null) {
            if (new File(strFileName).exists()) {
                Session.showStatusMsg(strFileName);
                if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
                    Session.showStatusMsg("Exporting to " + strFileName);
                    WriteToFile();
                }
            } else {
                Session.showStatusMsg("Exporting to " + strFileName);
                WriteToFile();
            }
        }
    }
    
    /**
     * Writes each line followed by CRLF, then one extra CRLF. Two records "a" and "b" produce
     * "a\r\nb\r\n\r\n".
     */
    void WriteToFile() {
        try {
            PrintWriter out = new PrintWriter(new FileWriter(strFileName));
            for (int i = 0; i < vExpRec.size(); i++) {
                Session.showStatusMsg("Exporting to " + strFileName+". Writing record "+(i+1)+" of "+vExpRec.size());
                out.print((String) vExpRec.elementAt(i));
                out.print("\r\n");
            }
            out.print("\r\n");
            out.close();
            // PrintWriter does not throw on write failures, so the error flag is checked after
            // closing and turned into an IOException.
            if (out.checkError()) {
                throw new IOException("Error writing to " + strFileName);
            }
            Session.showStatusMsg("Exported successfully to " + strFileName);
            MessageBox.information(this,"Successfully Exported");
        } catch (IOException e) {
            SBException.showError(e);
        }
    }
    
    /**
     * Opens a save dialog starting at the root directory. Returns the directory joined with the
     * file name, or null if the user cancels.
     */
    private String getFileName() {
        FileDialog fileDialog = new FileDialog(this.getParentFrame(), "Select file", FileDialog.SAVE); 
      	fileDialog.setDirectory("\\");
      	fileDialog.setVisible(true);
      	if (fileDialog.getFile() != null) {
      		return fileDialog.getDirectory() + fileDialog.getFile();
      	}
      	return null;
    }
}
