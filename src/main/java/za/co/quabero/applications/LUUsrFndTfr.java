/*
 * Shows a read-only grid of per-user funds transfer usage figures from the back end, with buttons
 * to search, print, go back to the owner's selection card and open help. The constructor builds
 * the columns, grid and layout and opens an empty dataset, which getUsrFndTfr later fills from one
 * back-end request using the user, the operator and the owner's date range. Printing first sends a
 * separate admin usage message and goes on only if that reports no error; it then shortens some
 * captions, builds and shows the report, and restores them. Button presses and the panel being
 * shown arrive through listener classes that forward to the handlers here.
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

public class LUUsrFndTfr extends SBPanel
{
    /**
     * Parent screen: it supplies the date range for the request, the frame for the search dialog
     * and the card switch used by Back.
     */
    private LogUsage owner;

    //----------------------------------------------------------------------------------

    //Card system objects
    SBXYLayout     xylThis = new SBXYLayout();

    /**
     * Column definitions. Only those passed to setColumns in jbInit become part of the dataset,
     * and their order there fixes the positions that the print code refers to by index.
     */
    Column colDate                      = new Column();
    Column colSubMod                    = new Column();
    Column colSubSys                    = new Column();
    Column colSBSACreditTrans           = new Column();
    Column colSBSACreditVal             = new Column();
    Column colSBSADebitTrans            = new Column();
    Column colSBSADebitVal              = new Column();
    Column colAgentCreditTrans          = new Column();
    Column colAgentCreditVal            = new Column();
    Column colAgentDebitTrans           = new Column();
    Column colAgentDebitVal             = new Column();
    Column colPeakProc                  = new Column();
    Column colOffPeakProc               = new Column();
    Column colElecRetRedTrans           = new Column();
    Column colACBRetRedTrans            = new Column();

    //Card System Components
    SBDisplayGrid grcUsrFndTfr = new SBDisplayGrid();
    /**
     * Holds the rows shown by grcUsrFndTfr; it starts empty and is filled by getUsrFndTfr.
     */
    SBTableDataSet tdsUsrFndTfr = new SBTableDataSet();

    SBButton btnSearch = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();

    SBLabel lblHeader = new SBLabel();

    //----------------------------------------------------------------------------------
    /**Construct - constructs the panel.*/
    public LUUsrFndTfr(LogUsage owner)
    {
    // An exception from jbInit is printed and not rethrown, so the panel is still created even if
    // it is only partly built.
    try
    {
      jbInit();
      // owner is assigned after jbInit, which does not use it; the handlers that need owner run
      // only after construction.
      this.owner=owner;
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    }
    //----------------------------------------------------------------------------------
    /**jbInit - This Method sets up the various Components on the screen.
     */

    public void jbInit() throws Exception
    {
        // Routes componentShown to this_componentShown, which re-enables the buttons each time the
        // panel is shown.
        this.addComponentListener(new LUUsrFndTfr_this_componentAdapter(this));

        setLayout(new BorderLayout());
        //-------------------------- Table Column Properties -----------------------------------
        colDate.setCaption("Date");
        // Date is typed INT, so its values are held as integers rather than as date values.
        colDate.setColumnName("Date");
        colDate.setDataType(com.borland.dx.dataset.Variant.INT);
        colDate.setWidth(10);

        colSubMod.setCaption("Sub-Module");
        colSubMod.setColumnName("SubModule");
        colSubMod.setDataType(com.borland.dx.dataset.Variant.STRING);
        colSubMod.setWidth(10);

        colSubSys.setCaption("Sub-System");
        colSubSys.setColumnName("SubSystem");
        colSubSys.setDataType(com.borland.dx.dataset.Variant.STRING);
        colSubSys.setWidth(10);

        // The value and debit captions of the SBSA and agent groups are swapped for shorter ones
        // during printing and put back afterwards; see btnPrint_actionPerformed.
        colSBSACreditTrans.setCaption("SBSA Cr. Trans.");
        colSBSACreditTrans.setColumnName("SBSACreditTrans");
        colSBSACreditTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colSBSACreditTrans.setWidth(10);

        colSBSACreditVal.setCaption("SBSA Cr. Value");
        colSBSACreditVal.setColumnName("SBSACreditVal");
        colSBSACreditVal.setDataType(com.borland.dx.dataset.Variant.INT);
        colSBSACreditVal.setWidth(10);

        colSBSADebitTrans.setCaption("SBSA Dr. Trans.");
        colSBSADebitTrans.setColumnName("SBSADebitTrans");
        colSBSADebitTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colSBSADebitTrans.setWidth(10);

        colSBSADebitVal.setCaption("SBSA Dr. Value");
        colSBSADebitVal.setColumnName("SBSADebitVal");
        colSBSADebitVal.setDataType(com.borland.dx.dataset.Variant.INT);
        colSBSADebitVal.setWidth(10);

        colAgentCreditTrans.setCaption("Agent Bank Cr. Trans.");
        colAgentCreditTrans.setColumnName("AgentCreditTrans");
        colAgentCreditTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colAgentCreditTrans.setWidth(20);

        colAgentCreditVal.setCaption("Agent Bank Cr. Value");
        colAgentCreditVal.setColumnName("AgentCreditVal");
        colAgentCreditVal.setDataType(com.borland.dx.dataset.Variant.INT);
        colAgentCreditVal.setWidth(20);

        colAgentDebitTrans.setCaption("Agent Bank Dr. Trans.");
        colAgentDebitTrans.setColumnName("AgentDebitTrans");
        colAgentDebitTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colAgentDebitTrans.setWidth(20);

        colAgentDebitVal.setCaption("Agent Bank Dr. Value");
        colAgentDebitVal.setColumnName("AgentDebitVal");
        colAgentDebitVal.setDataType(com.borland.dx.dataset.Variant.INT);
        colAgentDebitVal.setWidth(20);

        colPeakProc.setCaption("Peak Processing");
        colPeakProc.setColumnName("PeakProc");
        colPeakProc.setDataType(com.borland.dx.dataset.Variant.INT);
        colPeakProc.setWidth(20);

        colOffPeakProc.setCaption("Off Peak Processing");
        colOffPeakProc.setColumnName("OffPeakProc");
        colOffPeakProc.setDataType(com.borland.dx.dataset.Variant.INT);
        colOffPeakProc.setWidth(25);

        colElecRetRedTrans.setCaption("Elec. Ret./Red. Trans.");
        colElecRetRedTrans.setColumnName("ElecRetRedTrans");
        colElecRetRedTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colElecRetRedTrans.setWidth(20);

        colACBRetRedTrans.setCaption("ACB Ret./Red. Trans.");
        colACBRetRedTrans.setColumnName("ACBRetRedTrans");
        colACBRetRedTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colACBRetRedTrans.setWidth(20);

        //-------------------------- Grid Properties -----------------------------------
        grcUsrFndTfr.setDataSet(tdsUsrFndTfr);
        // The grid is display only: no editing, no insertion and no popup menu, and a click
        // selects a whole row.
        grcUsrFndTfr.setFont(new Font("Helvetica", 0, 12));
        grcUsrFndTfr.setAutoEdit(false);
        grcUsrFndTfr.setAutoInsert(false);
        grcUsrFndTfr.setColumnHeaderHeight(20);
        grcUsrFndTfr.setShowPopup(false);
        grcUsrFndTfr.setSelectRow(true);
        grcUsrFndTfr.setEditInPlace(false);
        grcUsrFndTfr.setReadOnly(true);

        //---------------------------- Button Properties ----------------------------------
        btnSearch.setText("Search");
        // Each button gets its own adapter object, which forwards the event to the matching
        // handler method below.
        btnSearch.addActionListener(new LUUsrFndTfr_btnSearch_actionAdapter(this));

        btnPrint.setText("Print");
        btnPrint.addActionListener(new LUUsrFndTfr_btnPrint_actionAdapter(this));

        btnBack.setText("Back");
        btnBack.addActionListener(new LUUsrFndTfr_btnBack_actionAdapter(this));

        btnHelp.setText("Help");
        btnHelp.addActionListener(new LUUsrFndTfr_btnHelp_actionAdapter(this));

        //--------------------------- Label Properties --------------------------------------
        lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblHeader.setText("User Summary - Funds Transfer");

        //-------------------------- Panel Properties ----------------------------------------
        this.setForeground(new Color(0, 0, 127));
        this.setFont(new Font("Helvetica", Font.BOLD, 12));

        JPanel pnlNorth = new JPanel();
        // The north panel stacks its children vertically and holds only the header panel.
        pnlNorth.setLayout(new BoxLayout(pnlNorth, BoxLayout.Y_AXIS));

        JPanel pnlHeader = new JPanel();
        pnlHeader.add(lblHeader);
        pnlNorth.add(pnlHeader);

        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
        pnlCenter.add(grcUsrFndTfr);
        grcUsrFndTfr.setPreferredSize(new Dimension(this.getSize().width-30, this.getSize().height-30));

        JPanel pnlSouth = new JPanel();
        // TRAILING aligns the buttons to the end of the row, which is the right-hand side in a
        // left-to-right layout.
        pnlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlSouth.add(btnSearch);
        pnlSouth.add(btnPrint);
        pnlSouth.add(btnBack);
        pnlSouth.add(btnHelp);

        // Header at the top, grid in the centre, buttons at the bottom.
        this.add(pnlNorth, BorderLayout.PAGE_START);
        this.add(pnlCenter, BorderLayout.CENTER);
        this.add(pnlSouth, BorderLayout.PAGE_END);

        //-------------- Set all component backgrounds to white -------------------------
        setAllComponentsToWhiteBg(this);

        //-------------------------- DataSet Properties ----------------------------------------
        tdsUsrFndTfr.setColumns(new Column[]{
        colDate,colSubSys,colSBSACreditTrans,colSBSACreditVal,
        colSBSADebitTrans,colSBSADebitVal,colAgentCreditTrans,colAgentCreditVal,
        colAgentDebitTrans,colAgentDebitVal,colPeakProc,colOffPeakProc,
        colElecRetRedTrans,colACBRetRedTrans});

        // The fourteen columns set just above fix the dataset order that the print widths and
        // indices 0 to 13 follow. The dataset is opened empty so the grid has an open dataset to
        // bind to before any rows are loaded.
        tdsUsrFndTfr.open();
    }

    //---------------------------------------------------------------------------------------------

    private void setAllComponentsToWhiteBg(Container conContainer)
    {
      // Walks the children depth first and recurses into every Container before colouring it. Only
      // instances of JPanel, SBGroupBox, SBRadioButton or SBCheckBox turn white, so other
      // components keep their own background. The container passed in is not itself changed, and
      // components added after this call are not reached.
      for(Component comSingle:conContainer.getComponents())
      {
        if(comSingle instanceof Container)
          this.setAllComponentsToWhiteBg((Container)comSingle);
        if(comSingle instanceof JPanel || comSingle instanceof SBGroupBox || comSingle instanceof SBRadioButton || comSingle instanceof SBCheckBox)
          comSingle.setBackground(Color.white);
      }
    }

    /**
     * Requests the funds transfer usage for the signed-in user and the owner's date range, and
     * loads it into the grid. Returns true only when the back end reports no error and at least
     * one row was loaded. An error reply, a DataSetException while loading or an empty result each
     * give false, after any error has been shown.
     */
    public boolean getUsrFndTfr()
    {
        boolean result=false;
        // The status text set here is cleared in the finally block, so it is reset even if an
        // unchecked exception leaves this method.
        Session.showStatusMsg(" Processing request....");
        try
        {
            SBParams SBP = new SBParams();
            SBP.setMessageId("N LOG USAGE FOR FUNDS TRANSFER");
            SBP.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
            SBP.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            // Both dates are read from fields on the owner, so they must be set there before this
            // is called.
            SBP.addParam("START-DATE", SBUtils.formatString(owner.strFromDate,1,8));
            SBP.addParam("END-DATE", SBUtils.formatString(owner.strToDate,1,8));
            // A blank restart key and an EOF value of N are sent, and only this single reply is
            // loaded; no follow-up request is made here.
            SBP.addParam("RESTART-KEY", SBUtils.formatString(" ",0,13));
            SBP.addParam("EOF", SBUtils.formatString("N",0,1));

            // The client is looked up from the same params it is then asked to send.
            SBData SBD = BebSession.getSBOrbClient(SBP).getData(SBP);

            if (!SBD.hasError())
            {
                try
                {
                    // Data is loaded only for an error-free reply; a DataSetException here is
                    // shown to the user and result stays false.
                    tdsUsrFndTfr.setSBData(SBD, true);
                    if (tdsUsrFndTfr.getRowCount() > 0)
                        result=true;
                }
                catch(DataSetException dex){ SBException.showError(dex); }
            }
            else
            {
                SBD.getError();
                // On an error reply nothing is loaded into the dataset, and result stays false.
                SBException.showError(SBD.getError());
            }
        }
        finally
        {
            Session.showStatusMsg("");
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------

    void btnBack_actionPerformed(ActionEvent e)
    {
        // Hands control back to the owner, which shows its selection card.
        owner.showSelectCard();
    }

    //---------------------------------------------------------------------------------------------

    void btnSearch_actionPerformed(ActionEvent e)
    {
       // The search dialog is opened over the owner's frame and works on the rows of grcUsrFndTfr.
       JFrame frmParent = owner.getParentFrame();
       SBSearchGrid SBSG = new SBSearchGrid(frmParent, grcUsrFndTfr);
       SBSG.setVisible(true);
    }
    //-----------------------------------------------------------------------------------------------------------------------
    void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help path is built with the host's file separator; for example, with a slash separator
    // it reads Administration/admin_use_sum_ft.html.
    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() +
                       "admin_use_sum_ft.html");
  }
    //-----------------------------------------------------------------------------------------------------------------------
    void this_componentShown(ComponentEvent e)
    {
       // Clears any leftover status text and enables all four buttons on every show.
       Session.showStatusMsg("");

       //Enable buttons
       btnSearch.setEnabled(true);
       btnPrint.setEnabled(true);
       btnBack.setEnabled(true);
       btnHelp.setEnabled(true);
    }
    //-----------------------------------------------------------------------------------------------------------------------
    int callBackEndForAdmin()
    {
        // Sends the admin usage message for the current user and operator before printing. Returns
        // -1 after showing the back-end error and resetting the status text, and 0 otherwise; the
        // print handler checks only for -1.
        SBParams SBP = new SBParams();
        SBP.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
        SBP.addParam("USER",     SBUtils.RPAD(SBUser.getUser(),  5, ' '));
        SBP.addParam("OPER",     SBUtils.RPAD(SBUser.getOperID(),5, ' '));
        SBP.addParam("NO-OF-REPORT","01");

        SBData SBD = BebSession.getSBOrbClient(SBP).getData(SBP);

        if (SBD.hasError())
        {
            SBException.showError(SBD.getError());   // Display Message
            Session.showStatusMsg(" ");
            return -1;
        }
        else
            return 0;
    }
    //---------------------------------------------------------------------------------------------

    void btnPrint_actionPerformed(ActionEvent e)
    {
        // Printing goes ahead only when callBackEndForAdmin did not return -1, so a back-end error
        // on that message stops the report entirely.
        try
        {
            if(callBackEndForAdmin()!=-1)
            {
                //Print the resultset
                String strAppend1 = colSBSACreditVal.getCaption();
                colSBSACreditVal.setCaption("Cr. Value");

                String strAppend2 = colSBSADebitTrans.getCaption();
                colSBSADebitTrans.setCaption("Dr. Trans.");

                String strAppend3 = colSBSADebitVal.getCaption();
                colSBSADebitVal.setCaption("Dr. Value");

                String strAppend4 = colAgentCreditVal.getCaption();
                colAgentCreditVal.setCaption("Cr. Value");

                String strAppend5 = colAgentDebitTrans.getCaption();
                colAgentDebitTrans.setCaption("Dr. Trans.");

                String strAppend6 = colAgentDebitVal.getCaption();
                colAgentDebitVal.setCaption("Dr. Value");


                SBPrintParams SBPP = new SBPrintParams();
                SBPP.setOrientation(0);
                SBPP.setTITLE("LOG USAGE - FUNDS TRANSFER USER SUMMARY");
                SBPP.setCaptionDelim(":");

                //---------------------------------------------------------------------------------------
                SBPP.startGroup();
                
                SBPP.addParam("Customer ID", SBUser.getCustomerID());
                SBPP.addParam("User ID", SBUser.getUser());
                SBPP.addParam("User Name", SBUser.getUserName());
                SBPP.newLine();
                SBPP.addBlankLine(1);
                SBPP.drawLine();
                
                SBPP.endGroup();
                SBPP.addBlankLine(1);
                //---------------------------------------------------------------------------------------
                GridInfo GI = new GridInfo(grcUsrFndTfr);
                // Fourteen widths, added in the same order as the fourteen dataset columns and
                // paired with indices 0 to 13 below. Adding or reordering a column means updating
                // both lists.
                GI.addColWidth(10);
                GI.addColWidth(1);

                GI.addColWidth(1);
                GI.addColWidth(10);
                GI.addColWidth(10);

                GI.addColWidth(10);
                GI.addColWidth(1);
                GI.addColWidth(10);

                GI.addColWidth(10);
                GI.addColWidth(10);

                GI.addColWidth(1);
                GI.addColWidth(1);
                GI.addColWidth(1);
                GI.addColWidth(1);
                GI.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),
                new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8),new Integer(9),
                new Integer(10),new Integer(11),new Integer(12),new Integer(13)});

                // The grid section follows the header group and one blank line.
                SBPP.addGRID(GI);
                //------------------------------------------------------------------------------------
                SBPP.addBlankLine(3);
                SBPP.setTEXT("** END OF REPORT **",1);
                //------------------------------------------------------------------------------------
                printFrame pf = new printFrame(SBPP,false);
                // The pages from printFrame become the only entry of a two-level array, which
                // pFrame takes together with printFrame's orientation before being made visible.
                PrintCanvas[] PC =  (PrintCanvas[])pf.getCanvas();

                PrintCanvas[][] pc = new PrintCanvas[1][];
                pc[0] = PC;
                pFrame pFrm = new pFrame(this, pc,pf.getOrientation(),false);
                pFrm.setVisible(true);

                // Restores the captions saved above once the report frame is visible, so the
                // on-screen grid shows the full names again.
                colSBSACreditVal.setCaption(strAppend1);
                colSBSADebitTrans.setCaption(strAppend2);
                colSBSADebitVal.setCaption(strAppend3);
                colAgentCreditVal.setCaption(strAppend4);
                colAgentDebitTrans.setCaption(strAppend5);
                colAgentDebitVal.setCaption(strAppend6);
            }
        }
        catch(DataSetException dsEx){SBException.showError(dsEx);}
    }
}
