/*
 * Shows one screen of an operator-log report inside a LogUsage owner: a read-only grid bound to an
 * in-memory dataset with five columns, plus Search, Print, Back and Help buttons. getOprLogDet
 * first asks the back end for the operator ID and name pairs visible to the signed-in user, then
 * sends one log-details request per operator using the date and time range held in the owner's
 * fields, and loads each reply into the dataset. Printing first sends a usage-download message to
 * the back end and only then builds a report from the grid and opens a preview. Button clicks and
 * show events reach the panel through small adapter classes.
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
import java.util.Enumeration;
import java.util.Vector;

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

public class LUOprLogDet extends SBPanel {

	    /**
	     * The parent screen supplies the date and time range read by getOprLogDet, and the
	     * showSelectCard and getParentFrame calls used by Back and Search.
	     */
	    private LogUsage owner;

	    SBXYLayout xylThis = new SBXYLayout();
	   		
	    Column colDate =  new Column();
	    Column colTime =  new Column();
	    Column colOpID =  new Column();
	    Column colOpName = new Column();
	    Column colLogDtl = new Column();
		
	    SBDisplayGrid grcLogDetails = new SBDisplayGrid();
		
	    /**
	     * Client-side dataset behind the grid; its columns are fixed in jbInit, and getOprLogDet
	     * clears and reloads it.
	     */
	    SBTableDataSet tdsOprLogDet = new SBTableDataSet();

		SBButton btnSearch = new SBButton();
	    SBButton btnPrint = new SBButton();
	    SBButton btnBack = new SBButton();
	    SBButton btnHelp = new SBButton();	    
	    SBLabel lblHeader = new SBLabel();
		   
	    public LUOprLogDet(LogUsage owner) {
	        try {
	            // jbInit runs before owner is assigned, so nothing in jbInit may use owner; any
	            // exception during setup is only printed, leaving the panel partly built.
	            jbInit();
	            this.owner = owner;
	        }
	        catch(Exception e) {
	            e.printStackTrace();
	        }
	    }
	     
	    /**
	     * Initialise UI
	     * @throws Exception
	     */
	    public void jbInit()
	    throws Exception {
	    	this.setLayout(new BorderLayout());
	    	
	    	// Registers the adapter that calls this_componentShown each time the panel becomes
	    	// visible.
	    	addComponentListener(new LUOprLogDet_this_componentAdapter(this));
	    	
	    	colDate.setCaption("Date");
			colDate.setColumnName("date");
			// Date is the only integer column; the other four hold strings.
			colDate.setDataType(com.borland.dx.dataset.Variant.INT);
			// Each width call in this block targets the column configured just above it.
			colDate.setWidth(10);
		
			colTime.setCaption("Time");
			colTime.setColumnName("time");
			colTime.setDataType(com.borland.dx.dataset.Variant.STRING);
			colTime.setWidth(12);

			colOpID.setCaption("Operator ID");
	        colOpID.setColumnName("OpId");
	        colOpID.setDataType(com.borland.dx.dataset.Variant.STRING);
			colOpID.setWidth(20);

	        colOpName.setCaption("Name");
	        colOpName.setColumnName("OpName");
	        colOpName.setDataType(com.borland.dx.dataset.Variant.STRING);
			colOpName.setWidth(30);

			colLogDtl.setCaption("Log Details");
			colLogDtl.setColumnName("logDetails");
			colLogDtl.setDataType(com.borland.dx.dataset.Variant.STRING);
			colLogDtl.setWidth(100);

			grcLogDetails.setShowHScroll(true);			
	    	// The grid is bound to the dataset before the dataset has columns; the columns are
	    	// attached and the dataset opened at the end of jbInit.
	    	grcLogDetails.setDataSet(tdsOprLogDet);
			grcLogDetails.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
			grcLogDetails.setAutoEdit(false);
			grcLogDetails.setAutoInsert(false);
			grcLogDetails.setColumnHeaderHeight(20);
			grcLogDetails.setShowPopup(false);
			grcLogDetails.setSelectRow(true);
			grcLogDetails.setEditInPlace(false);
			grcLogDetails.setReadOnly(true);
				
	    	btnSearch.setText("Search");
	    	btnSearch.addActionListener(new LUOprLogDet_btnSearch_actionAdapter(this));
	    	
	    	btnPrint.setText("Print");
	    	btnPrint.addActionListener(new LUOprLogDet_btnPrint_actionAdapter(this));
	    	btnBack.setText("Back");
	    	btnBack.addActionListener(new LUOprLogDet_btnBack_actionAdapter(this));
	    
	    	btnHelp.setText("Help");
	    	btnHelp.addActionListener(new LUOprLogDet_btnHelp_actionAdapter(this));
	    	
	    	lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
	    	
	    	lblHeader.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
	    	lblHeader.setText("Operator Log - Details");
	    	this.setForeground(new Color(0, 0, 127));
	    	this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
	    	
            JPanel workPanel = new JPanel();
            workPanel.setLayout(new BoxLayout(workPanel, BoxLayout.Y_AXIS));
    		
            JPanel titleJPanel = new JPanel();
            titleJPanel.add(lblHeader);
            workPanel.add(titleJPanel);
            
            JPanel gridPanel = new JPanel();
            gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));

            gridPanel.add(grcLogDetails);
			grcLogDetails.setPreferredSize(new Dimension(getSize().width - 20, getSize().height - 20));

            JPanel buttonJPanel = new JPanel();
            buttonJPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
            
	    	
	    	buttonJPanel.add(btnSearch);
	    	buttonJPanel.add(btnPrint);
	    	buttonJPanel.add(btnBack);
	    	buttonJPanel.add(btnHelp);
	    	
			this.add(workPanel, BorderLayout.PAGE_START);
			this.add(gridPanel, BorderLayout.CENTER);
			this.add(buttonJPanel, BorderLayout.PAGE_END);
			
	    	
			// Runs after every child has been added, so the recursive walk also reaches the nested
			// panels.
			setAllComponentsToWhiteBg(this);
	    	
	    	// Columns must be set before open(), and their order here fixes indexes 0 to 4, which
	    	// this_componentShown and the print column list rely on.
	    	tdsOprLogDet.setColumns(new Column[] {colDate, colTime, colOpID, colOpName, colLogDtl});
	    	tdsOprLogDet.open();

            grcLogDetails.setShowHScroll(true);
	    }
		
		
	/**
	 * Recurses depth first into every child Container, then whitens the child itself only when it
	 * is a JPanel, group box, radio button or check box; other components keep their background.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
		        setAllComponentsToWhiteBg((Container) component);
		    }
			if (component instanceof JPanel  || component instanceof SBGroupBox || 
					component instanceof SBRadioButton || component instanceof SBCheckBox) {
		        component.setBackground(Color.WHITE);
		    }
		}
	}
	
	  

	   /**
	    * Get the Operator Log Details
	    */
	   public boolean getOprLogDet() {

	       // Filled as a flat list: even indexes hold operator IDs and odd indexes their names, so
	       // four elements give two requests, for indexes 0 and 2.
	       Vector vctOprID = new Vector(250,2);
	       SBParams sbpSendParams = new SBParams();
	       SBData sbdResponse = null;

	       //Get the valid Operator ID's for the User
	       Session.showStatusMsg("Getting Operator Name... ");
	       sbpSendParams.setMessageId("N GET OPER INFORMATION");
	       sbpSendParams.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
	       sbpSendParams.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));

	       // This first request returns the operators the signed-in user may see; each element is
	       // trimmed before it is stored.
	       sbdResponse = (SBData) BebSession.getSBOrbClient(sbpSendParams).getData(sbpSendParams);

	       if (!sbdResponse.hasError()) {
	           vctOprID.removeAllElements();

	           String strValue;

	           Enumeration temp = sbdResponse.elements();
	           while(temp.hasMoreElements()) {
	               strValue = (String)temp.nextElement();
	               vctOprID.addElement(strValue.trim());
	           }
	           vctOprID.trimToSize();
	       } else {
	           Session.showStatusMsg(" ");
	           SBException.showError(sbdResponse.getError());
	       }

	       int intInquNumOfRecs = 0;
	       String strOperator;
	       String strOperatorName;

	       //delete all rows in tdsOprLogDet dataset
	       try {
	           // Rows are cleared once, before any operator is queried, and not between operators.
	           tdsOprLogDet.deleteAllRows();
	       } catch (DataSetException de) {
	      }

	      // Becomes true once any successful reply leaves the dataset with at least one row; it is
	      // the method's return value.
	      boolean dataFound = false;
	      // The response holds operator ID and operator name pairs
	      for (int i = 0; i < vctOprID.size(); i += 2) {
			strOperator = (String)vctOprID.elementAt(i);
	        strOperatorName = (String)vctOprID.elementAt(i + 1);
	        sbpSendParams = new SBParams();

	        Session.showStatusMsg("");
	        Session.showStatusMsg(" Processing request...." + strOperatorName.trim());

	        sbpSendParams.setMessageId("N LIST OF OPERATOR LOG DETAILS");

            sbpSendParams.addParam("USER-C", SBUtils.formatString(
                    SBUser.getUser(), 0, 5));
            sbpSendParams.addParam("OPER-ID", SBUtils.formatString(
                    SBUser.getOperID(), 0, 5));
            sbpSendParams.addParam("OPER-ID2", SBUtils.formatString(
                    strOperator, 0, 5));
            // The range is read from the owner's fields on every call, so the owner must set them
            // before getOprLogDet runs.
            sbpSendParams.addParam("START-DATE", SBUtils.formatString(owner.strFromDate, 1, 8));
            sbpSendParams.addParam("START-TIME", SBUtils.formatString(owner.strFromTime, 1, 6));
            sbpSendParams.addParam("END-DATE", SBUtils.formatString(owner.strToDate, 1, 8));
            sbpSendParams.addParam("END-TIME", SBUtils.formatString(owner.strToTime, 1, 6));
            // A blank restart key and an EOF of N are sent; exactly one request goes out per
            // operator and no follow-up page is requested here.
            sbpSendParams.addParam("RESTART-KEY", SBUtils.formatString(" ", 0, 23));
            sbpSendParams.addParam("EOF", SBUtils.formatString("N", 0, 1));


	        sbdResponse = (SBData) BebSession.getSBOrbClient(sbpSendParams).getData(sbpSendParams);

	        if (!sbdResponse.hasError()) {
	            try {
					// A dataset failure while loading is shown and stops the loop; rows already
					// loaded stay in the grid.
					tdsOprLogDet.setSBData(sbdResponse, false);
					if (tdsOprLogDet.getRowCount() > 0)
						dataFound = true;
				} catch (DataSetException ex) {
					SBException.showError(ex);
					break;
				}
			} else if (SBException.isAppNoDataMsg(sbdResponse.getError())) {
				// This operator has no data in date range, check next operator
			} else {
				// Any error other than the no-data message is shown and ends the loop, so later
				// operators are not queried.
				SBException.showError(sbdResponse.getError());
				break;
			}
	    }

		try {
			// Checked whether the loop ran to the end or stopped early.
			if (tdsOprLogDet.getRowCount() == 0) {
				MessageBox.information(this, "No data available");
			}
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		Session.showStatusMsg("");

	       return dataFound;

	   }
	     

	     //-----------------------------------------------------------------------------------
	     // Event handling methods
	     //-----------------------------------------------------------------------------------
	    void btnBack_actionPerformed(ActionEvent e) {
	        // Returns to the owner's selection card; nothing here clears the grid, so its rows
	        // remain.
	        owner.showSelectCard();
	    }

	    void btnSearch_actionPerformed(ActionEvent e) {
	    	JFrame srchDialog = owner.getParentFrame();


    		// The search dialog works directly on the grid and is parented to the owner's frame.
    		SBSearchGrid srchGrid = new SBSearchGrid(srchDialog, grcLogDetails);
    		srchGrid.setVisible(true); 

	    }

	    void btnHelp_actionPerformed(ActionEvent e) {
	        // The help page path is joined with the host's separator, giving Administration, a
	        // separator, then admin_log_op.html.
	        SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_log_op.html");
	    }

		/**
		 * Performs various initializations when the panel is displayed.
		 *
		 * @param e Component event.
		 */
		void this_componentShown(ComponentEvent e) {
	    	// Each time the panel is shown, all four buttons are re-enabled and column index 4,
	    	// Log Details, is set to a width of 360.
	    	Session.showStatusMsg("");
	    	btnSearch.setEnabled(true);
	    	btnPrint.setEnabled(true);
	    	btnBack.setEnabled(true);
	    	btnHelp.setEnabled(true);
			
			// Log details
			grcLogDetails.setColumnWidth(4, 360);

			// Set the properties of the displayGridComponent.
	        grcLogDetails.setShowHScroll(true);
	        Session.showStatusMsg(" ");
		}


   
	    /**
	     * Sends a usage-download message for the signed-in user and operator; returns 0 on
	     * success, or -1 after showing the back-end error.
	     */
	    int callBackEndForAdmin() {
	
	     	    SBParams spCallBackEndInq = new SBParams();
	    	    SBData sdCallBackEndInq = null;
	    	    int statusFlag = 0;
		     
	    	// Create an SBParams() object and setup the message parameters
	    		spCallBackEndInq.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
	    		spCallBackEndInq.addParam("USER", SBUtils.RPAD(SBUser.getUser(),
	    				5, ' '));
	    		spCallBackEndInq.addParam("OPER", SBUtils.RPAD(
	    				SBUser.getOperID(), 5, ' '));
	    		// A fixed count of one report is sent with every request.
	    		spCallBackEndInq.addParam("NO-OF-REPORT", "01");
	    		// send the request
	    		sdCallBackEndInq = (SBData) BebSession.getSBOrbClient(
	    				spCallBackEndInq).getData(spCallBackEndInq);
	    		if (sdCallBackEndInq.hasError()) {
	    			SBException.showError(sdCallBackEndInq.getError());
	    			statusFlag = -1;
	    			Session.showStatusMsg(" ");
	    		}

	    		return statusFlag;

	    	}

	    void btnPrint_actionPerformed(ActionEvent e) {

			// The report is built and previewed only when the back-end call did not return -1.
			int printData = callBackEndForAdmin();
			if (printData != -1) {
			SBPrintParams pParam  = new SBPrintParams();
		      pParam.setOrientation(1);
		      pParam.setTITLE("LOG USAGE - OPERATOR LOG DETAILS REPORT");
		      pParam.setCaptionDelim(":");

		      pParam.startGroup();
			  pParam.addParam("Customer ID",SBUser.getCustomerID());
			  pParam.addParam("User ID",SBUser.getUser());
			  pParam.addParam("User Name", SBUser.getUserName());
			  pParam.newLine();
		      pParam.addBlankLine(1);
		      pParam.drawLine();
	     	  pParam.endGroup();

		      pParam.addBlankLine(1);

		      // Print widths follow dataset column order: Date 10, Time 5, Operator ID 10, Name
		      // 15, Log Details 50; the index list below prints all five columns in that order.
		      GridInfo gi = new GridInfo(grcLogDetails);
                gi.addColWidth(10);
                gi.addColWidth(5);
                gi.addColWidth(10);
                gi.addColWidth(15);
                gi.addColWidth(50);
                gi.printColumns(new Integer[] {
                        new Integer(0), new Integer(1), new Integer(2),
                        new Integer(3), new Integer(4)
                });
	        pParam.addGRID(gi);

	        pParam.addBlankLine(3);
	        pParam.setTEXT("** END OF REPORT **", 1);

	        // Renders the report into canvases, which are then wrapped as the only entry of a
	        // two-level array for the preview frame.
	        printFrame pFrame = new printFrame(pParam, false);

	        PrintCanvas canvases[] = (PrintCanvas[])pFrame.getCanvas();
	        PrintCanvas allCanvases[][] = new PrintCanvas[1][];
	        allCanvases[0] = canvases;

	        // After new, pFrame names the preview class, while pFrame.getOrientation() reads the
	        // local printFrame variable, which hides the class name inside this method.
	        pFrame previewFrame = new pFrame(this, allCanvases, pFrame.getOrientation(), false);
	        previewFrame.setVisible(true);
			}
 		    return;
	    }
	 }
