/*
 * Shows limit data for the current SBUser: the constructor builds the layout in jbInit and then
 * calls getDataFromMainFrame, which sends one back-end request, puts the two limits from the reply
 * into read-only fields and hands the reply to tdsLimit, the data set behind the read-only grid
 * grcLimit. The order matters, because loading writes into the fields and the data set that jbInit
 * sets up. Search opens a search dialog over the grid and Help opens a help page. Print first logs
 * the download with the back end, and only when that call succeeds does it build a report from the
 * grid and preview it.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class LimitHierarchy extends SBPanel
{
  private String strUSER = "";
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel pnlParent = new SBBevelPanel();
  SBXYLayout xylParent = new SBXYLayout();
  SBBevelPanel pnlLimit = new SBBevelPanel();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBLabel label1 = new SBLabel();
  SBGridControl grcLimit = new SBGridControl();
  SBButton btnSEARCH = new SBButton();
  SBButton btnHELP = new SBButton();
  SBButton btnPRINT = new SBButton();
  SBLabel lblHD = new SBLabel();
  /**
   * Backing data set for grcLimit. Its four columns are attached at the end of jbInit and its rows
   * come from getDataFromMainFrame.
   */
  SBTableDataSet  tdsLimit = new SBTableDataSet();
  Column colOperID = new Column();
  Column colOperNm = new Column();
  Column colSubModule = new Column();
  Column colLimit = new Column();
  /**
   * Parameters for the limits request, created anew on each call to getDataFromMainFrame.
   */
  SBParams sbp;
  /**
   * Reply to the limits request. Its leading fields are read one at a time with nextField before
   * the reply is passed to tdsLimit.
   */
  SBData result;
  Integer[] iLocatedVal;
  SBFieldControl txfGenLimit = new SBFieldControl();
  SBLabel label2 = new SBLabel();
  SBFieldControl txfUserLimit = new SBFieldControl();
  
  /**
   * Text fields taken from the reply next to the two limits, stored in the order they are read.
   */
  String sCustNo,sUserNm,sSubSys,sAmt;

  /**
   * Exceptions from either step are only printed. A failure in jbInit therefore skips the data
   * load and leaves a partly built panel.
   */
  public LimitHierarchy()
  {
    try
    {
      jbInit();
      getDataFromMainFrame();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

 // Component initialization
  public void jbInit() throws Exception
  { 
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    xYLayout1.setWidth(784);
    xYLayout1.setHeight(474);
    lblHD.setForeground(new Color(0, 0, 127));
    lblHD.setHorizontalAlignment(SwingConstants.CENTER);
    lblHD.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHD.setText("Limit Hierarchy");
    label2.setText("User General Daily Limit");
    txfUserLimit.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfUserLimit.setEditable(false);
    txfUserLimit.setEnabled(false);
    btnPRINT.setText("Print");
    btnPRINT.addActionListener(new LimitHierarchy_btnPRINT_actionAdapter(this));
    btnSEARCH.setText("Search");
    btnSEARCH.addActionListener(new LimitHierarchy_btnSEARCH_actionAdapter(this));
    label1.setFont(new Font("Helvetica", Font.BOLD, 12));
    label1.setText("Customer General Daily Limit");
    grcLimit.setAutoInsert(false);
    grcLimit.setColumnCaptions(new String[] {"Operator ID",
                               "Name", "Sub Module", "General Daily Limit"});
    grcLimit.setDataSet(tdsLimit);
    grcLimit.setEditInPlace(false);
    grcLimit.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcLimit.setShowRollover(true);
    grcLimit.setReadOnly(true);
    grcLimit.setResizableRows(false);
    grcLimit.setSelectRow(true);
    grcLimit.setShowPopup(false);
    grcLimit.addKeyListener(new LimitHierarchy_grcLimit_keyAdapter(this));
    grcLimit.setAutoEdit(false);
    btnHELP.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnHELP.setText("Help");
    btnHELP.addActionListener(new LimitHierarchy_btnHELP_actionAdapter(this));
    btnHELP.addKeyListener(new LimitHierarchy_btnHELP_keyAdapter(this));
    colOperID.setColumnName("OperID");
    colOperID.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperID.setWidth(7);
    colOperID.setCaption("Operator ID");
    colOperNm.setCaption("Name");
    colOperNm.setColumnName("OperName");
    colOperNm.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperNm.setWidth(20);
    colSubModule.setCaption("Sub Module");
    colSubModule.setColumnName("subModule");
    colSubModule.setDataType(com.borland.dx.dataset.Variant.STRING);
    colSubModule.setWidth(35);
    colLimit.setCaption("General Daily Limit");
    colLimit.setColumnName("gDlyLimit");
    colLimit.setDataType(10);
    colLimit.setWidth(27);
    txfGenLimit.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfGenLimit.setEditable(false);
    txfGenLimit.setEnabled(false);
    
    // Top holds the title and the two limit fields, centre holds the grid, and bottom holds the
    // three buttons aligned to the trailing edge.
    setLayout(new BorderLayout());
    JPanel pnlTop = new JPanel();
    pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
    JPanel tmp1 = new JPanel();
    tmp1.add(lblHD);
    pnlTop.add(tmp1);
    pnlLimit.setLayout(new FlowLayout(FlowLayout.LEADING));
    pnlLimit.add(label1);
    pnlLimit.add(txfGenLimit);
    txfGenLimit.setPreferredSize(new Dimension(200, 20));
    pnlLimit.add(label2);
    pnlLimit.add(txfUserLimit);
    txfUserLimit.setPreferredSize(new Dimension(200, 20));
    pnlTop.add(pnlLimit);
    JPanel pnlCenter = new JPanel();
    pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
    pnlCenter.add(grcLimit);
    // Preferred size follows the panel's size at the time this runs, less 20 pixels each way; for
    // example, 800x600 gives 780x580.
    grcLimit.setPreferredSize(new Dimension(this.getSize().width - 20, this.getSize().height - 20));
    JPanel pnlBottom = new JPanel();
    pnlBottom.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlBottom.add(btnSEARCH);
    pnlBottom.add(btnPRINT);
    pnlBottom.add(btnHELP);
    this.add(pnlTop, BorderLayout.PAGE_START);
    this.add(pnlCenter, BorderLayout.CENTER);
    this.add(pnlBottom, BorderLayout.PAGE_END);
    // Runs after every nested panel above has been added, so the recursive walk reaches them all.
    setAllComponentsToWhiteBg(this);
    // Column order matches the four captions given to grcLimit above.
    tdsLimit.setColumns(new Column[] {colOperID, colOperNm, colSubModule, colLimit});
  }

  /**
   * Depth-first walk: it descends into every container whatever its type, but only JPanel,
   * SBGroupBox, SBRadioButton and SBCheckBox get a white background.
   */
  private void setAllComponentsToWhiteBg(Container container) {
      for (Component component : container.getComponents()) {
          if (component instanceof Container) {
              setAllComponentsToWhiteBg((Container) component);
          }
          if (component instanceof JPanel || component instanceof SBGroupBox ||
          		component instanceof SBRadioButton || component instanceof SBCheckBox) {
              component.setBackground(Color.WHITE);
          }
      }
  }
  
  /**
   * Sends the limits request with user and operator right-padded to 5 characters, a blank
   * 4-character sub-system, a blank 5-character start operator and EOF "N". It then consumes six
   * reply fields in a fixed order before loading the data set.
   */
  protected void getDataFromMainFrame() {
	sbp = new SBParams();
	try {
	      
	      Session.showStatusMsg("Getting Limit Hierarchy...");
	      sbp.setMessageId("N GET GENERAL LIMITS FOR ACCOUNT ONLINE");
	      sbp.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
	      sbp.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
	      sbp.addParam("SUB-SYSTEM", SBUtils.RPAD(" ", 4, ' '));
	      sbp.addParam("START-OPER-ID", SBUtils.RPAD(" ", 5, ' '));
	      sbp.addParam("EOF", "N");
	      // The request goes to whichever client BebSession returns for these parameters.
	      result = BebSession.getSBOrbClient(sbp).getData(sbp);
	      if (!result.hasError()) { //all is well
	        try{
	          sCustNo = result.nextField();
	          // Grouping separators with exactly two decimals; for example, a field of " 1234567.5
	          // " is trimmed, parsed and shown as "1,234,567.50".
	          DecimalFormat df = new DecimalFormat("#,###,###,###,##0.00");
	          // A null field makes trim throw NullPointerException, which is caught and shown
	          // below. A non-numeric field throws NumberFormatException, which is not caught here.
	          String strdf   = df.format(new Double((result.nextField().trim())));
	          
	          txfGenLimit.setText(strdf);
	          sUserNm = result.nextField();
	          strdf    = df.format(new Double((result.nextField().trim())));
	          
	          txfUserLimit.setText(strdf);
	          sSubSys = result.nextField();
	          sAmt    = result.nextField();
	          
	          // The data set is opened and filled only after the six nextField reads above have
	          // consumed the leading fields.
	          tdsLimit.open();
	          tdsLimit.setSBData(result, true);
	        }
	        catch (DataSetException ex12){
	        	SBException.showError(ex12);
	        }
	        catch(NullPointerException n){
	        	SBException.showError(n);
	        }
	        // The status text is cleared on the success path, even when one of the two catches
	        // above has shown an error.
	        Session.showStatusMsg(" "); //clean up
	      }
	      else {
	        // On an error reply the error is shown and the "Getting Limit Hierarchy..." status
	        // text stays in place.
	        if (result.hasError()){
	        	SBException.showError(result.getError());
	        }
	        else{
	        	Session.showStatusMsg("No Data Available");
	        }
	      }
	}catch (Throwable e) {
	      // Rethrows unchanged, so runtime failures such as a non-numeric limit propagate to the
	      // constructor, which prints them.
	      throw e;
	}
  }

  /**
   * Opens a search dialog over grcLimit, owned by the panel's parent frame.
   */
  void btnSEARCH_actionPerformed(ActionEvent e)
  {
    JFrame parentForm = getParentFrame();
    SBSearchGrid sbsg = new SBSearchGrid(parentForm,grcLimit);
    sbsg.setVisible(true);
  }

  /**
   * Logs a one-report download with user and operator padded to 5 characters. It returns 0 on
   * success, or -1 after showing the error and clearing the status text. Exceptions from the call
   * itself propagate to the caller.
   */
  int callBackEndForAdmin() {
   	  SBParams sbp = new SBParams();
      sbp.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
      sbp.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
      sbp.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
      sbp.addParam("NO-OF-REPORT", "01");
      SBData dt = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!dt.hasError())
      { //all is well
        return 0;
      }else{
    	SBException.showError(dt.getError());
    	Session.showStatusMsg(" ");
    	return -1;
      }  
  }
  
  void btnPRINT_actionPerformed(ActionEvent e)
  {
      // Logging comes first; a result of -1 skips the whole report.
      int logerr = callBackEndForAdmin();
      SBPrintParams spp; 
      Vector vPages;
      pFrame prntPrevPanel;
      Integer[] gridFieldWidths = new Integer[grcLimit.getModel().getColumnCount()];
      Integer[] iAlignmentVal;
      if (logerr != -1) //if it loggged properly print otherwise dont
      {
      spp= new SBPrintParams();
      spp.setOrientation(PageFormat.PORTRAIT);
      spp.setTITLE("LIMIT HIERARCHY REPORT");
      spp.addBlankLine(2);
      GridInfo gridInfo = new GridInfo(grcLimit);
      // Four widths and, below, four alignment codes, one for each grid column in order.
      gridInfo.addColWidth(6);
      gridInfo.addColWidth(30);
      gridInfo.addColWidth(14);
      gridInfo.addColWidth(14);
      iAlignmentVal = new Integer[4];
      iAlignmentVal[0] = new Integer(0);
      iAlignmentVal[1] = new Integer(1);
      iAlignmentVal[2] = new Integer(2);
      iAlignmentVal[3] = new Integer(3);
      gridInfo.printColumns(iAlignmentVal);
      spp.addGRID(gridInfo);
      spp.addBlankLine(1);
      // Report layout: title, two blank lines, the grid, one blank line, then this closing text.
      spp.setTEXT("** END OF REPORT **", 1);
      vPages = new Vector(999);
      printFrame pf = new printFrame(spp,false);
      // The canvases from a single printFrame become the one entry of the page vector, which the
      // preview receives as a one-element array of canvas arrays.
      vPages.addElement((PrintCanvas[])pf.getCanvas());
      prntPrevPanel = new pFrame(this, (PrintCanvas[][])vPages.toArray(new PrintCanvas[1][]),1, false);
      prntPrevPanel.setVisible(true);
      spp = null;
      }
  }

  void btnHELP_actionPerformed(ActionEvent e) 
  {
    // With a host separator of "/", this opens "Administration/admin_limit.html".
    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_limit.html");
  }

  void grcLimit_keyReleased(KeyEvent e)
  {
    // Tab in the grid moves focus to the Search button instead of moving between cells.
    if(e.getKeyCode() == e.VK_TAB)
     btnSEARCH.requestFocus();
  }

  void grcLimit_keyPressed(KeyEvent e)
  {
    // Same Tab handling as grcLimit_keyReleased, applied to the key-press event.
    if(e.getKeyCode() == e.VK_TAB)
    btnSEARCH.requestFocus();
  }
}
