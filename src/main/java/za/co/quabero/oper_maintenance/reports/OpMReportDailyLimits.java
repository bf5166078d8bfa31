/*
 * Shows a log of changes to operators' general daily limits as a read-only grid, filled from one
 * backend request, and prints it. The owning OpMReport supplies the date range and the parent
 * frame, and it moves between the selected reports. The owner calls initMaintReport to set the
 * Previous and Next buttons and to load data. Loading happens only on the first call, after
 * newCriteria, or when repeat is set. The grid, the search dialog and the print layout all read
 * the same table data set, so its column order ties them together.
 */
package za.co.quabero.oper_maintenance.reports;

import com.borland.dx.dataset.Column;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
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

public class OpMReportDailyLimits extends SBPanel implements OpMReportMaster 
{
  /**
   * True until a load succeeds. initMaintReport reloads only while this is true or when repeat is
   * passed, and newCriteria sets it back to true.
   */
  private   boolean       firstTimeCalled  = true;

  /**
   * Set once in the constructor and used for the dates, navigation and the parent frame; every
   * call on it assumes it is non-null.
   */
  private   OpMReport     owner            = null;
  /**
   * Used only by the OpMReportMaster getter and setter; nothing else in this class reads it.
   */
  private   String        reportPanelName;

  SBXYLayout     xyLayoutThis     = new SBXYLayout();
  SBButton       btnSearch        = new SBButton();           
  SBButton       btnPrevious      = new SBButton();            
  SBButton       btnNext          = new SBButton();              
  SBButton       btnBack          = new SBButton();
  SBButton       btnHelp          = new SBButton();

  SBLabel   lblAdd        = new SBLabel();
  SBButton  btnPrint      = new SBButton();
  /**
   * Read-only grid bound to tdsLimits in jbInit; the search dialog and printReport both work from
   * its current rows.
   */
  SBDisplayGrid gcLimits  = new SBDisplayGrid();

  /**
   * Column definitions for tdsLimits, all of them strings. Their order in setColumns, not the
   * order they are declared here, sets the order of the grid and the printout.
   */
  Column    colSubSystem   = new com.borland.dx.dataset.Column(); 
  Column    colDailyLimit  = new com.borland.dx.dataset.Column(); 
  Column    colEffectiveDate = new com.borland.dx.dataset.Column(); 
  Column    colVerified    = new com.borland.dx.dataset.Column();
  Column    colOperator    = new com.borland.dx.dataset.Column();
  Column    colOperatorName= new com.borland.dx.dataset.Column();
  Column    colLogId       = new com.borland.dx.dataset.Column();
  Column    colLogTime     = new com.borland.dx.dataset.Column();
  Column    colLogFunction = new com.borland.dx.dataset.Column();
  Column    colBeforeAfter = new com.borland.dx.dataset.Column();
  Column    colLogDate     = new com.borland.dx.dataset.Column();

//---------------------------------------------------------------------------------------------------------------------
  private   SBTableDataSet tdsLimits = new SBTableDataSet();

//---------------------------------------------------------------------------------------------------------------------
  public OpMReportDailyLimits(OpMReport owner) 
  {
    // owner is stored before jbInit so the handlers built there can reach it. An exception from
    // jbInit is only printed, which leaves the panel with whatever had been built up to that
    // point.
    try 
    {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

//---------------------------------------------------------------------------------------------------------------------
  private void jbInit() throws Exception 
  {
    // BorderLayout places the title panel at the top, the grid in the centre and the button row at
    // the bottom; those panels are added at the end of this method.
    this.setLayout(new BorderLayout());

    colSubSystem.setCaption("Sub System");
    colSubSystem.setColumnName("Sub System");
    colSubSystem.setDataType(com.borland.dx.dataset.Variant.STRING);
    colSubSystem.setWidth(20);

    colDailyLimit.setCaption("Daily Limit");
    colDailyLimit.setColumnName("Daily Limit");
    colDailyLimit.setDataType(com.borland.dx.dataset.Variant.STRING);
    colDailyLimit.setWidth(13);
    colDailyLimit.setAlignment(35);

    colEffectiveDate.setCaption("Effective Date");
    colEffectiveDate.setColumnName("Effective Date");
    colEffectiveDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colEffectiveDate.setWidth(14);

    colOperator.setCaption("Operator");
    colOperator.setColumnName("Operator");
    colOperator.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperator.setPreferredOrdinal(-1);
    colOperator.setWidth(10);

    colOperatorName  .setCaption("Operator Name");
    colOperatorName  .setColumnName("Operator Name");
    colOperatorName  .setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperatorName  .setPreferredOrdinal(-1);
    colOperatorName  .setWidth(18);

    colLogId.setCaption("Log Id");
    colLogId.setColumnName("Log Id");
    colLogId.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogId.setPreferredOrdinal(-1);
    colLogId.setWidth(6);

    colLogTime.setCaption("log Time");
    colLogTime.setColumnName("Log Time");
    colLogTime.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogTime.setPreferredOrdinal(-1);
    colLogTime.setWidth(8);

    colLogFunction.setCaption("Log Function");
    colLogFunction.setColumnName("Log Function");
    colLogFunction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogFunction.setPreferredOrdinal(-1);
    colLogFunction.setWidth(9);

    colBeforeAfter .setCaption("Before/After");
    colBeforeAfter .setColumnName("Before/After");
    colBeforeAfter .setDataType(com.borland.dx.dataset.Variant.STRING);
    colBeforeAfter .setPreferredOrdinal(-1);
    colBeforeAfter .setWidth(12);

    colLogDate     .setCaption("Log Date");
    colLogDate     .setColumnName("Log Date");
    colLogDate     .setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogDate     .setPreferredOrdinal(-1);
    colLogDate     .setWidth(10);

    // grpReport and xYLayout1 are declared at the bottom of the class, but field initializers run
    // before the constructor body, so both already exist here.
    grpReport  .setLayout(xYLayout1);             
    grpReport  .setLabel("Report");

    colVerified .setCaption("Verified");
    colVerified .setColumnName("Verified");
    colVerified .setDataType(com.borland.dx.dataset.Variant.STRING);
    colVerified .setPreferredOrdinal(-1);
    colVerified.setWidth(8);

    lblAdd  .setHorizontalAlignment(0);
    lblAdd  .setFont(new java.awt.Font("Helvetica", 1, 14));
    lblAdd  .setText("Operator General Daily Limits");

    gcLimits         .setShowPopup(false);
    gcLimits         .setAutoInsert(false);
    // The grid displays whatever tdsLimits holds, so rows loaded later in initMaintReport show up
    // here.
    gcLimits        .setDataSet(tdsLimits);   
    gcLimits         .setEditInPlace(false);

    btnSearch .setText("Search");
    btnSearch .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnSearch_actionPerformed(e);}});

    btnPrevious .setText("Previous");
    btnPrevious .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnPrevious_actionPerformed(e);}});

    btnNext .setText("Next");
    btnNext .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnNext_actionPerformed(e);}});

    btnPrint .setText("Print");
    btnPrint .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnPrint_actionPerformed(e);}});

    btnBack .setText("Back");
    btnBack .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnBack_actionPerformed(e);}});

    btnHelp .setText("Help");
    btnHelp .addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e){btnHelp_actionPerformed(e);}});

    gcLimits         .setFont(new java.awt.Font("Helvetica", 0, 12));
    gcLimits         .setSelectRow(true);
    gcLimits         .setSortOnHeaderClick(false);

    // This order sets the grid columns. It must match the eleven widths added in printReport, one
    // per column in the same sequence.
    tdsLimits.setColumns(new Column[] {
      colOperator,colOperatorName,
      colSubSystem,colDailyLimit,colEffectiveDate,
      colVerified,colLogFunction,colBeforeAfter,colLogId,colLogDate,colLogTime
    }); 

    JPanel pnlNorth = new JPanel(); 
    pnlNorth.setLayout(new BoxLayout(pnlNorth,BoxLayout.Y_AXIS)); 

    JPanel pnlCenter = new JPanel(); 
    pnlCenter.setLayout(new BoxLayout(pnlCenter,BoxLayout.Y_AXIS)); 

    JPanel pnlSouth = new JPanel(); 
    pnlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING)); 

    JPanel pnlLbl = new JPanel(); 
    pnlLbl.add(lblAdd); 

    pnlNorth.add(pnlLbl);

    pnlCenter.add(gcLimits);

    // The size comes from the panel's size at the moment jbInit runs, less 20 pixels in each
    // direction.
    gcLimits  .setPreferredSize(new java.awt.Dimension(this.getSize().width-20,this.getSize().height-20));

    pnlSouth.add(btnSearch  );              
    pnlSouth.add(grpReport  );

    // A width of 216+78+16 = 310 fits the three 90-pixel buttons placed at x 4, 104 and 204; the
    // last one ends at 294.
    grpReport.setPreferredSize(new java.awt.Dimension(216+78+16,53));

    grpReport  .add(btnPrevious, new SBXYConstraints(4,0,90,20));              
    grpReport  .add(btnNext    , new SBXYConstraints(104,0,90,20));              
    grpReport  .add(btnPrint   , new SBXYConstraints(204,0,90,20));           

    pnlSouth.add(btnBack    );              
    pnlSouth.add(btnHelp    );              

    this.add(pnlNorth,BorderLayout.PAGE_START); 
    this.add(pnlCenter,BorderLayout.CENTER); 
    this.add(pnlSouth,BorderLayout.PAGE_END); 

    // Runs last so that it reaches every panel and group box added above.
    setAllComponentsToWhiteBg(this);
  }

//---------------------------------------------------------------------------------------------------------------------
  private void setAllComponentsToWhiteBg(Container parent){
    // Walks the component tree depth first, handling each container's children before the
    // container itself. Only panels, group boxes, radio buttons and check boxes are turned white;
    // all other component types keep their own backgrounds.
    Component [] components = parent.getComponents();
    for(Component component : components){
      if(component instanceof Container){
        setAllComponentsToWhiteBg((Container) component);
      }
      if(component instanceof JPanel || component instanceof SBGroupBox
        || (Object) component instanceof SBRadioButton || component instanceof SBCheckBox ){
        component.setBackground(Color.white);
      }
    }
    
  }
//---------------------------------------------------------------------------------------------------------------------
  public boolean initMaintReport(boolean first,boolean last,boolean repeat) 
  {
    // Returns false if the backend reports an error or an exception is thrown. If no load is
    // needed, it returns true without touching the data.
    boolean success = true;
		// Previous is enabled only when first is true, and Next only when last is true; the owner
		// decides both flags.
		if (first)
      btnPrevious.setEnabled(true);
		else
      btnPrevious.setEnabled(false);
		if (last)
      btnNext.setEnabled(true);
		else
      btnNext.setEnabled(false);
    // Loads when nothing has been loaded yet or when the caller forces a reload with repeat.
    if (firstTimeCalled || repeat)
    {
      try 
      {
        // Old rows are deleted before the request is sent. If the request then fails, the grid is
        // left empty rather than showing the previous results.
        tdsLimits.open();
        tdsLimits.deleteAllRows();
        SBParams    reqParams   = new SBParams();
        SBData      sbData      = null;
        Session.showStatusMsg("Processing request... ");

        // One request carries the user, the operator, the owner's from and to dates, a blank
        // 47-wide restart key and an EOF of N. This method sends it once.
        reqParams.setMessageId("N OPERATOR RELEASE LIMIT LOG DETAIL");
        reqParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
        reqParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        reqParams.addParam("FROM-DATE",SBUtils.formatString(owner.getFromDate(),1,8));
        reqParams.addParam("TO-DATE"  ,SBUtils.formatString(owner.getToDate(),1,8));
        reqParams.addParam("RESTART-KEY",SBUtils.formatString("",0,47));
        reqParams.addParam("EOF","N");
    
        // The client is chosen from the same params that are then sent.
        sbData = BebSession.getSBOrbClient(reqParams).getData(reqParams);
        if (!sbData.hasError()) 
        {
          tdsLimits.setSBData(sbData,true);
          // Cleared only on success, so a failed load is tried again on the next call even without
          // repeat.
          this.firstTimeCalled = false;
        }
        else
        {
          success = false;
          SBException.showError( sbData.getError() );
        }
      } 
      catch (Exception ex) 
      {
        success = false;
        SBException.showError(ex);
      } 
      finally
      {
        // Clears the status line whether the load succeeded, failed or threw.
        Session.showStatusMsg(" ");
      }
    }
    return (success); 
  }

  //---------------------------------------------------------------------------------------------------------------------
  public void printReport() 
  {
    // Builds a header with the user and the date range, then the grid, then an end marker, and
    // hands the result to printFrame. It prints the grid as last loaded; no new request is made.
    SBPrintParams printParams = new SBPrintParams();
    printParams.setOrientation(0);
    printParams.setTITLE("OPERATOR GENERAL DAILY LIMITS MAINTENANCE LOG");
    printParams.alignCaption(2);

    printParams.startGroup();
    printParams.addParam("User",SBUser.getUser());
    printParams.addParam("",SBUser.getUserName());
    printParams.newLine();
    printParams.addBlankLine(1);
    printParams.addParam("From Date:",owner.getFromDate());
    printParams.addParam("To Date:",owner.getToDate());
    printParams.newLine();
    printParams.endGroup();

    printParams.addBlankLine(1);
  
    GridInfo gridInfo = new GridInfo(gcLimits); 
    // These print widths follow the tdsLimits column order. Adding, removing or reordering a
    // column there needs the same change here.
    gridInfo.addColWidth(4);        // Operator
    gridInfo.addColWidth(17);       // Operator Name
    gridInfo.addColWidth(17);       // Sub System
    gridInfo.addColWidth(9);        // Daily Limit
    gridInfo.addColWidth(10);       // Effective Date
    gridInfo.addColWidth(4);        // Verified
    gridInfo.addColWidth(7);        // Log Function
    gridInfo.addColWidth(7);        // Before/After
    gridInfo.addColWidth(4);        // Log ID
    gridInfo.addColWidth(6);        // Log Date
    gridInfo.addColWidth(5);        // Log Time
    printParams.addGRID(gridInfo);

    printParams.setTEXT("** END OF REPORT **",1);

    Vector     msg = new Vector(999);   
    new printFrame(this,printParams,false);
  }

//---------------------------------------------------------------------------------------------------------------------
  public void newCriteria()
  {
    // Only flags the next initMaintReport call to reload; the grid keeps its rows until then.
    firstTimeCalled = true;
  }

//---------------------------------------------------------------------------------------------------------------------
  public void setReportPanelName(String reportPanelName)
  {
    this.reportPanelName=reportPanelName;
  }

//---------------------------------------------------------------------------------------------------------------------
  public  String  getReportPanelName()
  {
    return(reportPanelName);
  }
//---------------------------------------------------------------------------------------------------------------------
  void btnSearch_actionPerformed(ActionEvent e) 
  {
    // The search dialog is owned by the owner's frame and works over the grid's current rows.
    JFrame parentFrame = owner.getParentFrame();
    SBSearchGrid sbSearchGrid = new SBSearchGrid(parentFrame, gcLimits);
    sbSearchGrid.setVisible(true);
  }

//---------------------------------------------------------------------------------------------------------------------
  void btnHelp_actionPerformed(ActionEvent e) 
  {
    // The path is joined with the host separator, for example
    // Administration/admin_mnt_rep_daily_limits.html when the separator is a slash.
    SBHelp.openHelpURL("Administration"
      +Session.getHostFileSeparator()+"admin_mnt_rep_daily_limits.html");
  }

//---------------------------------------------------------------------------------------------------------------------
  void btnBack_actionPerformed(ActionEvent e) 
  {
    // The selected reports are reset before the select screen is shown.
    owner.resetSelectedReports();
    owner.showOpMSelectReport();
  }

//---------------------------------------------------------------------------------------------------------------------
  void btnNext_actionPerformed(ActionEvent e) 
  {
    // Passes this panel as the current position for the owner's navigation.
    owner.showNextSelectedReport(OpMReportDailyLimits.this);
  }

//---------------------------------------------------------------------------------------------------------------------
  void btnPrint_actionPerformed(ActionEvent e) 
  {
    // The status message is set first because the print frame is built and shown before this
    // handler returns.
    Session.showStatusMsg("Processing request...");
    printReport();
  }

//---------------------------------------------------------------------------------------------------------------------
  void btnPrevious_actionPerformed(ActionEvent e) 
  {
    owner.showPreviousSelectedReport(OpMReportDailyLimits.this);
  }

  /**
   * Holds Previous, Next and Print at fixed XY positions. It is declared here but initialized
   * before jbInit runs.
   */
  SBGroupBox     grpReport        = new SBGroupBox();
  SBXYLayout xYLayout1 = new SBXYLayout();
}
