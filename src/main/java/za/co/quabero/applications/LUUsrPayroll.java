/*
 * Builds an admin panel that shows payroll usage per date in a read-only grid backed by
 * `tdsUsrPayroll`. `getUsrPayroll` sends the logged-in user, the operator and the date range held
 * by `owner` to the backend, then loads the reply into the grid's data set. Print first sends an
 * admin usage profile request, and only if that succeeds builds a report from a user header and
 * the grid, then opens a preview. Back returns to the owner's select card, and Search opens a
 * search dialog over the grid. Each time the panel is shown, the status line is cleared and all
 * four buttons are re-enabled.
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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/** Log Usage - Payroll user summary - Admin
 */
public class LUUsrPayroll extends SBPanel{
  /**
   * Supplies the date range, the parent frame and the select-card navigation; it is assigned only
   * after `jbInit` returns, so `jbInit` must not use it.
   */
  private LogUsage owner;

  SBXYLayout xylThis = new SBXYLayout();
  /**
   * The four columns below are placed in the data set in this order, which gives the grid indices
   * 0 to 3 that printing relies on.
   */
  Column colDate = new Column();
  Column colStansalPlusImp = new Column();
  Column colStansalPlusExp = new Column();
  Column colNoCash = new Column();
  SBDisplayGrid grcUsrPayroll = new SBDisplayGrid();
  SBTableDataSet tdsUsrPayroll = new SBTableDataSet();
  SBButton btnSearch = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBLabel lblHeader = new SBLabel();

  /**
   * If `jbInit` throws, the trace is printed and `owner` stays null, because its assignment
   * follows in the same try.
   */
  public LUUsrPayroll(LogUsage owner) {
      try {
          jbInit();
          this.owner=owner;
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  /**
   * The grid is bound to the data set first, and the columns are set and the data set opened at
   * the very end, so the grid starts empty until a fetch loads rows.
   */
  public void jbInit() throws Exception{
      this.setLayout(new BorderLayout());
      this.addComponentListener(new LUUsrPayroll_this_componentAdapter(this));
      this.colDate.setCaption("Date");
      this.colDate.setColumnName("Date");
      this.colDate.setDataType(4);
      this.colDate.setWidth(10);
      this.colStansalPlusImp.setCaption("Stansal Plus Imports");
      this.colStansalPlusImp.setColumnName("StansalPlusImp");
      this.colStansalPlusImp.setDataType(4);
      this.colStansalPlusImp.setWidth(10);
      this.colStansalPlusExp.setCaption("Stansal Plus Exports");
      this.colStansalPlusExp.setColumnName("StansalPlusExp");
      this.colStansalPlusExp.setDataType(4);
      this.colStansalPlusExp.setWidth(10);
      this.colNoCash.setCaption("No of Cash Specifications");
      this.colNoCash.setColumnName("NoCash");
      this.colNoCash.setDataType(4);
      this.colNoCash.setWidth(10);
      this.grcUsrPayroll.setDataSet(this.tdsUsrPayroll);
      this.grcUsrPayroll.setFont(new java.awt.Font("Helvetica", 0, 12));
      this.grcUsrPayroll.setAutoEdit(false);
      this.grcUsrPayroll.setAutoInsert(false);
      this.grcUsrPayroll.setColumnHeaderHeight(20);
      this.grcUsrPayroll.setShowPopup(false);
      this.grcUsrPayroll.setSelectRow(true);
      this.grcUsrPayroll.setEditInPlace(false);
      // Together with the auto-edit, auto-insert and in-place settings, this leaves users able
      // only to select whole rows.
      this.grcUsrPayroll.setReadOnly(true);
      this.btnSearch.setText("Search");
      this.btnSearch.addActionListener(new LUUsrPayroll_btnSearch_actionAdapter(this));
      this.btnPrint.setText("Print");
      this.btnPrint.addActionListener(new LUUsrPayroll_btnPrint_actionAdapter(this));
      this.btnBack.setText("Back");
      this.btnBack.addActionListener(new LUUsrPayroll_btnBack_actionAdapter(this));
      this.btnHelp.setText("Help");
      this.btnHelp.addActionListener(new LUUsrPayroll_btnHelp_actionAdapter(this));
      this.lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
      this.lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
      this.lblHeader.setText("User Summary - Payroll");
      setForeground(new Color(0,0,127));
      setFont(new java.awt.Font("Helvetica", 1, 12));
     

      // Header
      JPanel pnlMainTop = new JPanel();
      pnlMainTop.setLayout(new BoxLayout(pnlMainTop,BoxLayout.Y_AXIS));
      JPanel pnlTop = new JPanel();
      pnlTop.add(lblHeader);
      pnlMainTop.add(pnlTop);
      
      // Form(s)- Search Results
      JPanel pnlMain = new JPanel();
      pnlMain.setLayout(new BoxLayout(pnlMain,BoxLayout.Y_AXIS));
      pnlMain.add(this.grcUsrPayroll);
      // The preferred size is taken once from the panel's size at this moment, 30 pixels smaller
      // each way, and is not recomputed on later resizes.
      grcUsrPayroll.setPreferredSize(new Dimension(this.getSize().width-30,this.getSize().height-30));
      
      // Button(s)
      JPanel pnlMainBottom = new JPanel();
      pnlMainBottom.setLayout(new FlowLayout(FlowLayout.TRAILING));
      pnlMainBottom.add(btnSearch);
      pnlMainBottom.add(btnPrint);
      pnlMainBottom.add(btnBack);
      pnlMainBottom.add(btnHelp);

      this.add(pnlMainTop,BorderLayout.PAGE_START);
      this.add(pnlMain,BorderLayout.CENTER);
      this.add(pnlMainBottom,BorderLayout.PAGE_END);
      // Runs after all three panels are added, so the recursion reaches every nested panel.
      setAllComponentsToWhiteBg(this);
      this.tdsUsrPayroll.setColumns(new Column[] {colDate, colStansalPlusImp,colStansalPlusExp,colNoCash});
      this.tdsUsrPayroll.open();
  }

  /**
   * Set the background of all components to white
   */
  private void setAllComponentsToWhiteBg(Container container) {
      Component[] component = container.getComponents();
      for (int i = 0; i < component.length; i++) {
          if (component[i] instanceof Container){
              setAllComponentsToWhiteBg((Container)component[i]);
          }
          if (component[i] instanceof JPanel || component[i] instanceof SBGroupBox
              || component[i] instanceof SBRadioButton || component[i] instanceof SBCheckBox){
              component[i].setBackground(Color.white);
          }
      }
  }

  /** Fetch User Payroll Data
   *  Requests the payroll log usage for the selected date range from the
   *  backend and loads it into the grid's data set.
   *  Returns true if any rows were returned.
  */
 public boolean getUsrPayroll(){
     boolean result=false;
     // The finally block clears this message whether the request succeeds, reports an error or
     // throws.
     Session.showStatusMsg(" Processing request....");
     try{
     	SBParams params;
     	params = new SBParams();
     	params.setMessageId("N LOG USAGE FOR PAYROLL");
		    // User and operator are formatted to width 5 and the dates to width 8 by
		    // `SBUtils.formatString`.
		    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		    // The dates are read from `owner` at call time, so the owner must have them set before
		    // this runs.
		    params.addParam("START-DATE", SBUtils.formatString(owner.strFromDate,1,8));
		    params.addParam("END-DATE", SBUtils.formatString(owner.strToDate,1,8));
		    // The blank restart key and the EOF flag of "N" are constants, so no paging state is
		    // carried from one call to the next.
		    params.addParam("RESTART-KEY", SBUtils.formatString(" ",0,13));
		    params.addParam("EOF", SBUtils.formatString("N",0,1));
	
	    // Call generic data retrieval method.
	    SBData data = BebSession.getSBOrbClient(params).getData(params);
	    if (!data.hasError()) {
        try	{
          // If loading throws a DataSetException, the error is shown and `result` stays false.
          tdsUsrPayroll.setSBData(data,true);
		      // set result true if there are rows in the dataset
          if (tdsUsrPayroll.getRowCount() > 0){
				  		result = true;
				  }
			   }
		     catch (DataSetException ex)	{
			     SBException.showError(ex);
		     }
	    }
	    else {
		    data.getError();
		    SBException.showError(data.getError());
	    }
    } finally{
        Session.showStatusMsg("");
    }

	  return result;
  }  //  End of method for fetching data for user summary report

  void btnBack_actionPerformed(ActionEvent e){
      // Hands control back to the owner, which shows its selection card.
      owner.showSelectCard();
  }

  void btnSearch_actionPerformed(ActionEvent e){
      // The owner's frame becomes the dialog's parent, and the dialog searches the rows already in
      // the grid.
      JFrame parent = owner.getParentFrame();
      new SBSearchGrid(parent,grcUsrPayroll).setVisible(true);
  }

	void btnHelp_actionPerformed(ActionEvent e) {
  	// The help path is joined with the host's file separator, for example Administration,
  	// separator, then admin_use_sum_pay.html.
  	SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_use_sum_pay.html" );
	}

  /**
   * Clears any leftover status text and enables all four buttons each time the panel becomes
   * visible.
   */
  void this_componentShown(ComponentEvent e) {
      Session.showStatusMsg("");
      btnSearch.setEnabled(true);
      btnPrint.setEnabled(true);
      btnBack.setEnabled(true);
      btnHelp.setEnabled(true);
  }

  /**
   * Returns 0 when the backend reports no error, and -1 after showing the error and blanking the
   * status line. User and operator are right-padded with spaces to 5 characters, and the report
   * count is sent as "01".
   */
  int callBackEndForAdmin(){
      SBParams params = new SBParams();
      params.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
      params.addParam("USER",SBUtils.RPAD(SBUser.getUser(),5,' '));
      params.addParam("OPER",SBUtils.RPAD(SBUser.getOperID(),5,' '));
      params.addParam("NO-OF-REPORT","01");  
      SBData data = BebSession.getSBOrbClient(params).getData(params);
      if(!data.hasError()){   
          return 0;
      }else{
          SBException.showError(data.getError());
          Session.showStatusMsg(" ");
          return -1; 
      }   
  }

	void btnPrint_actionPerformed(ActionEvent e) {
    // The report is built only when the admin request did not fail.
    if (callBackEndForAdmin()!=-1){
            SBPrintParams printParams = new SBPrintParams();
            printParams.setOrientation (1);
            printParams.setTITLE ("LOG USAGE - PAYROLL USER SUMMARY");
            printParams.setCaptionDelim (":");
            // The header group holds the customer ID, user ID and user name, followed by a blank
            // line and a rule.
            printParams.startGroup ();
            printParams.addParam ("Customer ID", SBUser.getCustomerID());
            printParams.addParam ("User ID", SBUser.getUser ());
            printParams.addParam ("User Name", SBUser.getUserName ());
            printParams.newLine ();
            printParams.addBlankLine(1);
            printParams.drawLine ();
            printParams.endGroup ();
            printParams.addBlankLine(1);

            GridInfo grdInfo;
            grdInfo = new GridInfo (this.grcUsrPayroll );
            // Four widths of 10 match the four grid columns, each of which also has width 10.
            grdInfo.addColWidth(10);
            grdInfo.addColWidth(10);
            grdInfo.addColWidth(10);
            grdInfo.addColWidth(10);
            // Indices 0 to 3 choose all four data set columns in their defined order: date,
            // imports, exports and cash count.
            Integer i[] = {new Integer(0),
                            new Integer(1),
                            new Integer(2),
                            new Integer(3)};

            grdInfo.printColumns (i);
            printParams.addGRID(grdInfo);
            printParams.addBlankLine(3);
            printParams.setTEXT("** END OF REPORT **",1);
            // Now print the printFrame
            printFrame printWindow = new printFrame(printParams,false);
            // The rendered canvases are wrapped as the only element of an outer array, which the
            // viewer receives along with this panel and the printFrame's orientation.
            PrintCanvas[] tmpCanvas = (PrintCanvas[]) printWindow.getCanvas ();
            PrintCanvas[][] printData = new PrintCanvas[][]{tmpCanvas};
            pFrame printViewer = new pFrame (this ,printData ,
                                             printWindow.getOrientation (),false);
            printViewer.setVisible(true);
        }
  }

}
