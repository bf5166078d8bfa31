/*
 * Shows a read-only grid of operator release records for the date and time range held on the
 * owning LogUsage, and offers Search, Print, Back and Help. jbInit builds the columns, the grid,
 * the buttons and the layout, then opens tdsOprRelDet, which backs the grid. getOprRelDet reads
 * the owner's range fields, sends one request to the back end and loads the reply into that
 * dataset. Print first logs report usage through callBackEndForAdmin and builds a preview only
 * when that call does not return -1. Button and show events arrive through small adapter classes
 * that call the package-private handlers here.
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
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class LUOprRelDet extends SBPanel {
  /**
   * Supplies the range fields read by getOprRelDet, the parent frame for the search dialog, and
   * showSelectCard for Back.
   */
  private LogUsage owner;
  
  SBXYLayout xylThis  = new SBXYLayout();

  /**
   * Column definitions for tdsOprRelDet; the order in which they appear in the dataset and grid is
   * set in jbInit, not by the order of these fields.
   */
  Column colSubModule   = new Column();

  Column colActionDate  = new Column();

  Column colReference   = new Column();

  Column colReleaseDate = new Column();

  Column colReleaseTime = new Column();

  Column colRelOpID     = new Column();

  Column colAmount      = new Column();

  /**
   * colOp1 is captioned "3rd Last Operator" and named "Operator 3", while colOp3 is "Last
   * Operator" named "Operator 1", so the numbers in the field names run opposite to the column
   * names.
   */
  Column colOp1         = new Column();

  Column colOp2         = new Column();

  Column colOp3         = new Column();

  SBDisplayGrid  grcRelDetails      = new SBDisplayGrid();

  /**
   * Holds the rows of the last successful reply; the grid shows whatever this dataset contains.
   */
  SBTableDataSet tdsOprRelDet       = new SBTableDataSet();

  SBButton       btnSearch          = new SBButton();

  SBButton       btnPrint           = new SBButton();

  SBButton       btnBack            = new SBButton();

  SBButton       btnHelp            = new SBButton();
  
  SBLabel        lblHeader          = new SBLabel();

  /**
   * Any exception from jbInit is printed and not rethrown, so a panel can be constructed with a
   * partly built layout.
   */
  public LUOprRelDet(LogUsage owner) {
    try {
      jbInit();
      this.owner = owner;
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  public void jbInit() throws Exception {
    setLayout(new BorderLayout());
    // Registers the listener that re-enables the buttons each time the panel is shown.
    this.addComponentListener(new LUOprRelDet_this_componentAdapter(this));

    colSubModule.setCaption("Sub-Module");
    colSubModule.setColumnName("Sub Module");
    colSubModule.setDataType(com.borland.dx.dataset.Variant.STRING);
    colSubModule.setWidth(8);

    colActionDate.setCaption("Action Date");
    colActionDate.setColumnName("Action Date");
    colActionDate.setDataType(4);
    colActionDate.setWidth(15);

    colReleaseDate.setCaption("Date");
    colReleaseDate.setColumnName("Release Date");
    colReleaseDate.setDataType(4);
    colReleaseDate.setWidth(10);

    colReference.setCaption("Reference");
    colReference.setColumnName("Reference");
    colReference.setDataType(com.borland.dx.dataset.Variant.STRING);
    colReference.setWidth(10);

    colReleaseTime.setCaption("Time");
    colReleaseTime.setColumnName("Release Time");
    colReleaseTime.setDataType(com.borland.dx.dataset.Variant.STRING);
    colReleaseTime.setWidth(8);
    colReleaseTime.setAlignment(3);

    colRelOpID.setCaption("Release Operator ID");
    colRelOpID.setColumnName("Release Operator ID");
    colRelOpID.setDataType(com.borland.dx.dataset.Variant.STRING);
    colRelOpID.setWidth(37);

    colAmount.setCaption("Amount");
    colAmount.setColumnName("Amount");
    colAmount.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAmount.setWidth(16);
    colAmount.setAlignment(3);

    colOp1.setCaption("3rd Last Operator");
    colOp1.setColumnName("Operator 3");
    colOp1.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOp1.setWidth(25);

    colOp2.setCaption("2nd Last Operator");
    colOp2.setColumnName("Operator 2");
    colOp2.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOp2.setWidth(25);

    colOp3.setCaption("Last Operator");
    colOp3.setColumnName("Operator 1");
    colOp3.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOp3.setWidth(25);

    // The grid displays only: editing, inserting and the popup menu are switched off, and a click
    // selects the whole row.
    grcRelDetails.setDataSet(tdsOprRelDet);
    grcRelDetails.setFont(new Font("Helvetica", 0, 12));
    grcRelDetails.setAutoEdit(false);
    grcRelDetails.setAutoInsert(false);
    grcRelDetails.setColumnHeaderHeight(20);
    grcRelDetails.setShowPopup(false);
    grcRelDetails.setSelectRow(true);
    grcRelDetails.setEditInPlace(false);
    grcRelDetails.setReadOnly(true);

    btnSearch.setText("Search");
    btnSearch.addActionListener(new LUOprRelDet_btnSearch_actionAdapter(this));

    btnPrint.setText("Print");
    btnPrint.addActionListener(new LUOprRelDet_btnPrint_actionAdapter(this));

    btnBack.setText("Back");
    btnBack.addActionListener(new LUOprRelDet_btnBack_actionAdapter(this));

    btnHelp.setText("Help");
    btnHelp.addActionListener(new LUOprRelDet_btnHelp_actionAdapter(this));
    
    lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeader.setFont(new Font("Helvetica", 1, 14));
    lblHeader.setText("Operator Release Details");
    
    this.setForeground(new Color(00, 00, 0x7F));
    this.setFont(new Font("Helvetica", 1, 12));
    
    JPanel jpnVertical = new JPanel();
    jpnVertical.setLayout(new BoxLayout(jpnVertical, BoxLayout.Y_AXIS));

    JPanel pnlMajorCard1 = new JPanel();
    pnlMajorCard1.add(lblHeader);
    jpnVertical.add(pnlMajorCard1);
    
    JPanel pnlMajorCard2 = new JPanel();
    pnlMajorCard2.setLayout(new BoxLayout(pnlMajorCard2, BoxLayout.Y_AXIS));
    pnlMajorCard2.add(grcRelDetails);
    // The preferred size comes from the panel's size at the moment jbInit runs, less 30 pixels in
    // each direction.
    grcRelDetails.setPreferredSize(new Dimension(getSize().width - 30, getSize().height - 30));
    
    JPanel pnlCommandButtons = new JPanel();
    pnlCommandButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlCommandButtons.add(btnSearch);
    pnlCommandButtons.add(btnPrint);
    pnlCommandButtons.add(btnBack);
    pnlCommandButtons.add(btnHelp);    

    // BorderLayout gives the header the top, the buttons the bottom, and all remaining space to
    // the grid in the centre.
    this.add(jpnVertical, BorderLayout.PAGE_START);
    this.add(pnlMajorCard2, BorderLayout.CENTER);
    this.add(pnlCommandButtons, BorderLayout.PAGE_END);
    
    // Runs after every child has been added, so the recursive walk reaches each nested panel.
    setAllComponentsToWhiteBg(this);

    // Nine columns in this order; the last three put the most recent operator first (Last, 2nd
    // Last, 3rd Last). The print widths and column indices 0 to 8 in btnPrint_actionPerformed
    // follow this same order.
    tdsOprRelDet.setColumns(new Column[] { colSubModule, colActionDate, colReference, colReleaseDate, colReleaseTime,
                                           colAmount,  colOp3, colOp2, colOp1, });

    // The dataset is opened only after its columns are set, so the grid has its structure before
    // any data arrives.
    tdsOprRelDet.open();
  }
  
  /**
   * Walks the component tree depth first, visiting a container's children before setting the
   * container's own background. Only panels, group boxes, radio buttons and check boxes are made
   * white; other components keep their colours.
   */
  private void setAllComponentsToWhiteBg(Container container) 
  {
    Component[] components = container.getComponents();  
    for (Component component : components) 
    {
      if (component instanceof Container ) 
      { 
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel ||
          component instanceof SBGroupBox ||
          component instanceof SBRadioButton ||
          component instanceof SBCheckBox)  
      {
        component.setBackground(Color.WHITE);
      }
    }
  }
  
  /**
   * Returns true only when the reply carries no error and loads at least one row; an error reply,
   * a dataset exception or an empty result all return false.
   */
  public boolean getOprRelDet()
  {
    boolean bSuccess = false;
    
    // The "Processing" message stays up for the whole round trip; the finally block clears it even
    // if the call throws.
    Session.showStatusMsg(" Processing request....");
    
    try
    {
      SBParams sbpSend = new SBParams();
      
      sbpSend.setMessageId("N OPERATOR RELEASE DETAILS");
      // The second argument of formatString is 0 for the user and operator fields and 1 for the
      // range and numeric fields; the third is the field width, such as 8 for dates and 6 for
      // times.
      sbpSend.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbpSend.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbpSend.addParam("FROM-DATE", SBUtils.formatString(owner.strFromDate, 1, 8));
      sbpSend.addParam("FROM-TIME", SBUtils.formatString(owner.strFromTime, 1, 6));
      sbpSend.addParam("TO-DATE", SBUtils.formatString(owner.strToDate, 1, 8));
      sbpSend.addParam("TO-TIME", SBUtils.formatString(owner.strToTime, 1, 6));
      // The restart fields are always sent as zeros or blanks and EOF as "N"; this method sends no
      // further request with other values.
      sbpSend.addParam("RESTART-ACTION-DATE", SBUtils.formatString("0", 1, 8));
      sbpSend.addParam("RESTART-OPERATOR", SBUtils.formatString(" ", 0, 5));
      sbpSend.addParam("RESTART-TIME", SBUtils.formatString("0", 1, 7));
      sbpSend.addParam("RESTART-SYSTEM", SBUtils.formatString(" ", 0, 5));
      sbpSend.addParam("RESTART-CNT", SBUtils.formatString("0", 1, 3));
      sbpSend.addParam("EOF", SBUtils.formatString("N", 0, 1));
      
      SBData sbdRecv = BebSession.getSBOrbDB2Client().getData(sbpSend);
      
      // The dataset is replaced only when the reply has no error; an error reply leaves the
      // earlier rows in place.
      if (!sbdRecv.hasError()) 
      {
        try
        {
          tdsOprRelDet.setSBData(sbdRecv, true);
          
          if (tdsOprRelDet.getRowCount() > 0) 
          {
            bSuccess = true;
          }
        } 
        catch (DataSetException exception) 
        {
          SBException.showError(exception);
        }
      } 
      else 
      {
        sbdRecv.getError();
                
        SBException.showError(sbdRecv.getError());      
      }
    }
    finally
    {
      Session.showStatusMsg("");
    }

    // This check reads whatever the dataset holds after the request, so an error reply that leaves
    // earlier rows in place does not produce the "No data available" message.
    try 
    {
      if (tdsOprRelDet.getRowCount() == 0) 
      {
        MessageBox.information(this, "No data available");
      }
    } 
    catch (DataSetException exception) 
    {
      SBException.showError(exception);
    }    
    
    Session.showStatusMsg("");
    return bSuccess;
  }

  /**
   * Hands control back to the owner's selection card; the grid keeps its rows until the next load.
   */
  void btnBack_actionPerformed(ActionEvent e) {
    owner.showSelectCard();
  }

  void btnSearch_actionPerformed(ActionEvent e){
    // The search dialog is parented to the owner's frame and works over the rows already in the
    // grid.
    JFrame frOwner = owner.getParentFrame();
    (new SBSearchGrid(frOwner, grcRelDetails)).setVisible(true);
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // The help path is built with the host's file separator, giving
    // "Administration/admin_op_rel.html" on a host that uses '/'.
    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_op_rel.html");
  }
  
  /**
   * Each time the panel is shown, the status line is cleared and all four buttons are enabled.
   */
  void this_componentShown(ComponentEvent e) {
    Session.showStatusMsg("");
    btnSearch.setEnabled(true);
    btnPrint.setEnabled(true);
    btnBack.setEnabled(true);
    btnHelp.setEnabled(true);
  }     
  
  // Registers the report usage with the back end; returns -1 on error.
  int callBackEndForAdmin()
  {
    // The user and operator are right-padded with spaces to five characters, so "AB" is sent as
    // "AB   ". The report count is always "01". The client is chosen from these params, not the
    // DB2 client used by getOprRelDet.
    SBParams sbpAdmin = new SBParams();

    sbpAdmin.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
    sbpAdmin.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
    sbpAdmin.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
    sbpAdmin.addParam("NO-OF-REPORT", "01");
    SBData sbdAdmin = BebSession.getSBOrbClient(sbpAdmin).getData(sbpAdmin);

    if (sbdAdmin.hasError()) {
      SBException.showError(sbdAdmin.getError());
      Session.showStatusMsg(" ");
      
      return -1;
    }      
    return 0;
  }
  
  void btnPrint_actionPerformed(ActionEvent e) {

    // When logging fails the error has already been shown, so the click does nothing more.
    if (callBackEndForAdmin() != -1){
      SBPrintParams sbpp = new SBPrintParams();
      sbpp.setOrientation(0);
      sbpp.setTITLE("LOG USAGE - OPERATOR RELEASE DETAILS REPORT");
      sbpp.setCaptionDelim(":");
      // The header group lists the customer ID, user ID and user name, then a blank line and a
      // rule, before the grid.
      sbpp.startGroup();
        sbpp.addParam("Customer ID", SBUser.getCustomerID());
        sbpp.addParam("User ID", SBUser.getUser());
        sbpp.addParam("User Name", SBUser.getUserName());        
        sbpp.newLine();
        sbpp.addBlankLine(1);
        sbpp.drawLine();
      sbpp.endGroup();
      sbpp.addBlankLine(1);

      // Nine print widths are added in dataset column order, and printColumns selects indices 0 to
      // 8, so every grid column is printed. These widths differ from the on-screen widths set in
      // jbInit; Sub Module, for example, is 8 on screen and 6 in print.
      GridInfo ginfo = new GridInfo(grcRelDetails);
      ginfo.addColWidth(6);
      ginfo.addColWidth(10);
      ginfo.addColWidth(10);
      ginfo.addColWidth(10);
      ginfo.addColWidth(5);
      ginfo.addColWidth(16);
      ginfo.addColWidth(20);
      ginfo.addColWidth(20);
      ginfo.addColWidth(20);
      ginfo.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),
                                       new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8)});
      
      sbpp.addGRID(ginfo);
      sbpp.addBlankLine(3);
      sbpp.setTEXT("** END OF REPORT **", 1);

      printFrame prnPreview = new printFrame(sbpp, false);
      // The pages rendered by printFrame become the single entry of a two-level array, which
      // pFrame takes for its preview window.
      PrintCanvas[] prncanPages = (PrintCanvas[]) prnPreview.getCanvas();

      PrintCanvas[][] prncanPreview = new PrintCanvas[1][];
      prncanPreview[0] = prncanPages;
      pFrame frmPreviewFrame = new pFrame(this, prncanPreview, prnPreview.getOrientation(), false);
      frmPreviewFrame.setVisible(true);
    }
  }
}
