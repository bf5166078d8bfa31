/*
 * Shows a read-only grid of usage counts for client administration, with columns for the date,
 * password resets and re-issues, account types and operator sign-ons, and buttons to search,
 * print, go back and open help. jbInit builds the columns, grid and button row, and binds each
 * button and the shown event to a handler through small adapter classes. getUsrCliAdm fills the
 * dataset from the back end using the date range held by the owning LogUsage, which must be set
 * before the call. Print first sends a separate back-end request and builds the report only if
 * that request succeeds.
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

/**
 * LUUsrCliAdm contains the method to view the User Summary details for Client Administration
 */
public class LUUsrCliAdm extends SBPanel 
{
   /**
    * Supplies the date range for the query, the parent frame for the search dialog and the card
    * switch used by Back.
    */
   private LogUsage owner;

	SBXYLayout xylThis = new SBXYLayout();
	/**
	 * The order passed to setColumns at the end of jbInit fixes the grid order, which the print
	 * column indexes 0 to 7 rely on.
	 */
	Column colDate = new Column();
   Column colOperators = new Column();
   Column colPassResets = new Column();
   Column colPassReissues = new Column();
   Column colCurrAccnts = new Column();
   Column colSaveAccnts = new Column();
   Column colBranchIAccnts = new Column();
   Column colBusCardAccnts = new Column();
   Column colOpSignOns = new Column();

	SBDisplayGrid grcUsrCliAdm = new SBDisplayGrid();
	/**
	 * Backs the grid. getUsrCliAdm replaces its contents with each back-end reply.
	 */
	SBTableDataSet tdsUsrCliAdm = new SBTableDataSet();
	SBButton btnSearch = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBLabel lblHeader = new SBLabel();

	public LUUsrCliAdm(LogUsage owner) 
   {
		try 
      {
			// jbInit runs before owner is assigned. If jbInit throws, the stack trace is printed,
			// the exception is not rethrown and owner stays null.
			jbInit();
			this.owner= owner;
		} catch(Exception e) 
      {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception 
   {
		// Each time the panel is shown, this_componentShown clears the status line and re-enables
		// all four buttons.
		addComponentListener(new LUUsrCliAdm_this_componentAdapter(this));		
		this.setLayout(new BorderLayout());

		// Captions are the grid headings. These widths are separate from the fixed print widths of
		// 10 set in btnPrint_actionPerformed.
		colDate.setCaption("Date");
		colDate.setColumnName("Date");
		colDate.setDataType(4);
		colDate.setWidth(10);

      colPassResets.setCaption("Password Resets");
      colPassResets.setColumnName("Passreset");
      colPassResets.setDataType(4);
      colPassResets.setWidth(10);

      colPassReissues.setCaption("Password Re-issues");
      colPassReissues.setColumnName("Passreissue");
      colPassReissues.setDataType(4);
      colPassReissues.setWidth(10);

      colCurrAccnts.setCaption("Current Accounts");
      colCurrAccnts.setColumnName("CurrAccnt");
      colCurrAccnts.setDataType(4);
      colCurrAccnts.setWidth(20);

      colSaveAccnts.setCaption("Savings Accounts");
      colSaveAccnts.setColumnName("SaveAccnt");
      colSaveAccnts.setDataType(4);
      colSaveAccnts.setWidth(20);

      colBranchIAccnts.setCaption("Branch Invest Accounts");
      colBranchIAccnts.setColumnName("BranchIAccnt");
      colBranchIAccnts.setDataType(4);
      colBranchIAccnts.setWidth(25);

      colBusCardAccnts.setCaption("BusinessCard Accounts");
      colBusCardAccnts.setColumnName("BusCardAccnt");
      colBusCardAccnts.setDataType(4);
      colBusCardAccnts.setWidth(25);

      colOpSignOns.setCaption("Operator Sign-on");
      colOpSignOns.setColumnName("OpSignOn");
      colOpSignOns.setDataType(4);
      colOpSignOns.setWidth(20);

		grcUsrCliAdm.setDataSet(tdsUsrCliAdm);
		grcUsrCliAdm.setFont(new java.awt.Font("Helvetica", 0, 12));
		// The grid is display-only: no auto edit, no auto insert, no in-place editing and no
		// popup. Selection takes whole rows.
		grcUsrCliAdm.setAutoEdit(false);
		grcUsrCliAdm.setAutoInsert(false);
		grcUsrCliAdm.setColumnHeaderHeight(20);
		grcUsrCliAdm.setShowPopup(false);
		grcUsrCliAdm.setSelectRow(true);
		grcUsrCliAdm.setEditInPlace(false);
		grcUsrCliAdm.setReadOnly(true);

		btnSearch.setText("Search");
		btnSearch.addActionListener(new LUUsrCliAdm_btnSearch_actionAdapter(this));
		btnPrint.setText("Print");
		btnPrint.addActionListener(new LUUsrCliAdm_btnPrint_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new LUUsrCliAdm_btnBack_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new LUUsrCliAdm_btnHelp_actionAdapter(this));
		lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeader.setText("User Summary - Client Administration");
		this.setForeground(new Color(0,0,127));
		this.setFont(new java.awt.Font("Helvetica", 1, 12));

		JPanel pnlHeader = new JPanel();
		pnlHeader.setLayout(new BoxLayout(pnlHeader, BoxLayout.Y_AXIS));

		JPanel panel1 = new JPanel();
		panel1.add(lblHeader);
		pnlHeader.add(panel1);

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		pnlCenter.add(grcUsrCliAdm);
		// The preferred size is the panel's size at this moment, less 30 in each direction.
		grcUsrCliAdm.setPreferredSize(new Dimension(getSize().width - 30, getSize().height - 30));

		JPanel pnlSouth = new JPanel();
		pnlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlSouth.add(btnSearch);
		pnlSouth.add(btnPrint);
		pnlSouth.add(btnBack);
		pnlSouth.add(btnHelp);

		add(pnlHeader, BorderLayout.PAGE_START);
		add(pnlCenter, BorderLayout.CENTER);
		add(pnlSouth, BorderLayout.PAGE_END);

		// Set all components to white background dynamically
		setAllComponentsToWhiteBg(this);

		// The dataset is opened with its eight columns and stays empty until getUsrCliAdm loads a
		// reply.
		tdsUsrCliAdm.setColumns(new Column[]{colDate, colPassResets, colPassReissues, colCurrAccnts, colSaveAccnts, colBranchIAccnts, colBusCardAccnts, colOpSignOns});
		tdsUsrCliAdm.open();
	}

	/**
	 * Walks the component tree depth first. Every child that is a Container is searched before its
	 * own type is checked, so nested panels are whitened too. The container passed in is never
	 * recolored, only its descendants.
	 */
	private void setAllComponentsToWhiteBg(Container container)
	{
		for (Component comp : container.getComponents())
		{
			if (comp instanceof Container)
			{
				setAllComponentsToWhiteBg((Container) comp);
			}
			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
			{
				comp.setBackground(java.awt.Color.WHITE);
			}
		}
	}

   /**
    * Function that orbs the call for the information to be displayed
    * @return true if any rows were returned.
    */
   public boolean getUsrCliAdm()
   {
      SBParams objParams = null;
      SBData objData = null;
      boolean blnNonZeroCount = false;

      // The finally block clears this message, so it is reset even if building or sending the
      // request throws.
      Session.showStatusMsg(" Processing request....");

      try
      {
         objParams = new SBParams();

         // User and operator are fitted to 5 characters and the owner's from and to dates to 8.
         // The restart key is 13 blanks and EOF is N.
         objParams.setMessageId("N LOG USAGE FOR CLIENT ADMIN");
         objParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
         objParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
         objParams.addParam("START-DATE", SBUtils.formatString(owner.strFromDate ,1,8));
         objParams.addParam("END-DATE", SBUtils.formatString(owner.strToDate,1,8));
         objParams.addParam("RESTART-KEY", SBUtils.formatString(" ",0,13));
         objParams.addParam("EOF", SBUtils.formatString("N",0,1));

         // Sends the request and takes the reply from the back-end client chosen for these params.
         objData = BebSession.getSBOrbClient(objParams).getData(objParams);

         if (!objData.hasError())
         {
            try
            {
               // Loads the reply into the dataset. A DataSetException is shown to the user, and
               // the method then returns false.
               tdsUsrCliAdm.setSBData(objData,true);

               if (tdsUsrCliAdm.getRowCount() > 0){
                  blnNonZeroCount = true;
               }
            }catch (DataSetException de)
            {
               SBException.showError(de);
            }
         }
         else
         {
            objData.getError();
            // A back-end error is shown, the dataset is left untouched and the method returns
            // false.
            SBException.showError(objData.getError());
         }
      }finally
      {
         Session.showStatusMsg("");
      }
      return blnNonZeroCount;
   }

	void btnBack_actionPerformed(ActionEvent e) 
   {
		// Returns control to the owner's selection card.
		owner.showSelectCard();
	}

	void btnSearch_actionPerformed(ActionEvent e) 
   {
		// The dialog is parented to the owner's frame and searches only the rows already in the
		// grid. No new request is made.
		JFrame frame = owner.getParentFrame();

		SBSearchGrid dlg = new SBSearchGrid(frame, grcUsrCliAdm);
		dlg.setVisible(true);
	}

	void btnHelp_actionPerformed(ActionEvent e) 
   {
      // The path is joined with the host's file separator. For example, with a slash separator it
      // becomes Administration/admin_use_sum_ca.html.
      SBHelp.openHelpURL("Administration"+Session.getHostFileSeparator()+"admin_use_sum_ca.html");		
	}

	void this_componentShown(ComponentEvent e) 
   {
		Session.showStatusMsg("");

		btnSearch.setEnabled(true);
		btnPrint.setEnabled(true);
		btnBack.setEnabled(true);
		btnHelp.setEnabled(true);
	}

   /**
    * Sends the admin usage profile download request, with user and operator right-padded with
    * spaces to 5 characters and a report count of 01. If the reply has an error, the error is
    * shown, the status line is blanked and -1 is returned. Otherwise it returns 0.
    */
   int callBackEndForAdmin()
   {
      SBParams objParams = null;
      SBData objData = null;

      objParams = new SBParams();

      objParams.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
      objParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(),5,' '));
      objParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(),5,' '));
      objParams.addParam("NO-OF-REPORT","01");

      objData = BebSession.getSBOrbClient(objParams).getData(objParams);

      if (objData.hasError())
      {
         SBException.showError(objData.getError());
         Session.showStatusMsg(" ");
         return -1;
      }

      return 0;
   }
	void btnPrint_actionPerformed(ActionEvent e) 
   {
      int intTemp;

		// The report is built only when the download request did not return -1.
		intTemp = callBackEndForAdmin();

      if (intTemp != -1)
      {
         SBPrintParams objPrintParams = new SBPrintParams();
         objPrintParams.setOrientation(0);
         objPrintParams.setTITLE("LOG USAGE - CLIENT ADMINISTRATION USER SUMMARY");
         objPrintParams.setCaptionDelim(":");
         // The header group holds the customer ID, user ID and user name, with ':' between caption
         // and value, then a blank line and a rule.
         objPrintParams.startGroup();
         objPrintParams.addParam("Customer ID", SBUser.getCustomerID());
         objPrintParams.addParam("User ID", SBUser.getUser());
         objPrintParams.addParam("User Name", SBUser.getUserName());
         objPrintParams.newLine();
         objPrintParams.addBlankLine(1);
         objPrintParams.drawLine();
         objPrintParams.endGroup();
         objPrintParams.addBlankLine(1);
         // Eight print widths of 10 each, one for each grid column in setColumns order.
         GridInfo gi = new GridInfo(grcUsrCliAdm);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         gi.addColWidth(10);
         // Prints columns 0 to 7, which are all eight dataset columns.
         Integer[] intCols=new Integer[8];
         intCols[0]=new Integer(0);
         intCols[1]=new Integer(1);
         intCols[2]=new Integer(2);
         intCols[3]=new Integer(3);
         intCols[4]=new Integer(4);
         intCols[5]=new Integer(5);
         intCols[6]=new Integer(6);
         intCols[7]=new Integer(7);
         gi.printColumns(intCols);
         objPrintParams.addGRID(gi);
         objPrintParams.addBlankLine(3);
         objPrintParams.setTEXT("** END OF REPORT **", 1);

         // Renders the report to canvases and places them as the only entry of the outer array,
         // then shows them in a preview frame owned by this panel.
         printFrame pf = new printFrame(objPrintParams,false);
         PrintCanvas[] canvas = (PrintCanvas[]) pf.getCanvas();
         PrintCanvas[][] canvases = new PrintCanvas[1][];
         canvases[0]= canvas;
         pFrame f = new pFrame(this, canvases,  pf.getOrientation(), false);
         f.setVisible(true);


      }
	}
}
