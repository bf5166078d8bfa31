/*
 * Shows a read-only, multi-select grid of home-loan account numbers, names and available balances,
 * loaded once from the host when the panel is built, and lets the user search it, print it or open
 * a statement for a clicked row. The constructor lays out the components, stores the HLMain owner,
 * then sends one host request whose reply fills the balance dataset. Print becomes usable only
 * when rows come back, and Statement only after a row is clicked. Printing copies every row into a
 * second dataset with print-specific columns, hands that grid to a preview frame, then empties and
 * closes the print dataset.
 */
package za.co.quabero.homeloans;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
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
 *	<P> Overview: 				   The balances of Home loans
 */
public class HLBalance extends SBPanel
{
    /**
     * Parent panel that receives the chosen account's name and number and is asked to switch to
     * the statement view.
     */
    private HLMain owner;

    private String strPrintOptn;

    private String currentDate = null;
    private String currDateYYMMDD = null;
    private String balDate1 = null;
    private static SBDisplayGrid thegrid = new SBDisplayGrid();

    /**
     * Request parameters built in getHostData; result below holds the host's reply to that same
     * request.
     */
    SBParams sbp;
    SBData result;

    /**
     * Emptied at the end of every print run.
     */
    Vector vSelectedRows = new Vector();
    int numberOfAccsSelected;

    /**
     * The three display columns and the three print columns below repeat the same column names,
     * Account_no, Account_name and Balance, so both datasets share one set of names for the row
     * copy in dataRowManip.
     */
    Column colAcntNo = new Column();
    Column colAcntNme = new Column();
    Column colBal1 = new Column();
    Column colAcntNoPrint = new Column();
    Column colAcntNmePrint = new Column();
    Column colBal1Print = new Column();

    /**
     * balance backs the on-screen grid for the life of the panel; tdsPrint is filled only during a
     * print run and closed again afterwards.
     */
    SBTableDataSet balance = new SBTableDataSet();
    SBTableDataSet tdsPrint = new SBTableDataSet();

    SBBevelPanel bvpBalance = new SBBevelPanel();
    SBButton btnPrint = new SBButton();

    SBButton btnStatement = new SBButton();
    SBButton btnHelp = new SBButton();
    SBDisplayGrid grcBalance = new SBDisplayGrid();
    SBDisplayGrid grcPrint = new SBDisplayGrid();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBMessage msgError = new SBMessage();
    SBButton btnSearch = new SBButton();
    SBLabel lblHeader = new SBLabel();
    SBXYLayout xylBvpBalance = new SBXYLayout();

    /**
     * Any exception from layout or loading is only printed. owner is assigned after jbInit, which
     * never reads it, and before getHostData.
     */
    public HLBalance(HLMain owner)
    {
        try
        {
            jbInit();
            this.owner=owner;
            getHostData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen with the header at the top, the balance grid in the centre and the buttons
     * right-aligned at the bottom, then whitens the panels.
     */
    public void jbInit() throws Exception
    {
        //Layout control
        btnPrint.setForeground(new Color(0, 0, 127));
        // Stays disabled until getHostData finds at least one row.
        btnPrint.setEnabled(false);
        btnPrint.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnPrint.setText("Print ");
        btnPrint.addActionListener(new HLBalance_btnPrint_actionAdapter(this));

        btnStatement.setForeground(new Color(0, 0, 127));
        btnStatement.setText("Statement");
        // Enabled by the first click on a grid row.
        btnStatement.setEnabled(false);
        btnStatement.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnStatement.addActionListener(new HLBalance_btnStatement_actionAdapter(this));

        btnHelp.setForeground(new Color(0, 0, 127));
        btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new HLBalance_btnHelp_actionAdapter(this));

        grcBalance.setAutoInsert(false);
        grcBalance.setDataSet(balance);
        grcBalance.setAutoEdit(false);
        grcBalance.setEditInPlace(false);
        grcBalance.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcBalance.setGridLineColor(Color.lightGray);
        // Multiple rows can be selected; each mouse click adds the clicked row to the selection.
        grcBalance.setMultiSelect(true);
        grcBalance.setShowRollover(true);
        grcBalance.setReadOnly(true);
        grcBalance.setShowPopup(false);

        // Captions for the hidden print grid, in the order account number, name, balance.
        grcPrint.setColumnCaptions(new String[]{"Account No", "Account Name", "Balance"});


        xYLayout1.setHeight(474);
        xYLayout1.setWidth(784);
        this.setForeground(new Color(0, 0, 127));
        this.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnSearch.setText("Search");
        lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblHeader.setText("HomeLoan Accounts - Balances");
        btnSearch.addActionListener(new HLBalance_btnSearch_actionAdapter(this));
        grcBalance.addMouseListener(new HLBalance_grcBalance_mouseAdapter(this));

        //Data control
        colAcntNo.setDataType(Variant.LONG);
        colAcntNo.setColumnName("Account_no");
        colAcntNo.setCaption("Account No");
        colAcntNo.setWidth(20);
        // Thirteen zero digits pad shorter numbers on screen, for example 12345 is shown as
        // 0000000012345.
        colAcntNo.setDisplayMask("0000000000000");
        colAcntNo.setAlignment(3);
        colAcntNo.setRequired(true);

        colAcntNme.setDataType(Variant.STRING);
        colAcntNme.setColumnName("Account_name");
        colAcntNme.setCaption("Account Name");
        colAcntNme.setWidth(48);
        colAcntNme.setAlignment(1);
        colAcntNme.setRequired(true);

        colBal1.setColumnName("Balance");
        colBal1.setDataType(Variant.STRING);
        colBal1.setCaption("Available Balance");
        colBal1.setWidth(20);
        colBal1.setAlignment(3);
        colBal1.setRequired(true);

        colAcntNoPrint.setDataType(Variant.LONG);
        colAcntNoPrint.setColumnName("Account_no");
        colAcntNoPrint.setCaption("Account No");
        colAcntNoPrint.setWidth(17);
        colAcntNoPrint.setAlignment(3);
        colAcntNoPrint.setDisplayMask("0000000000000");
        colAcntNoPrint.setRequired(true);

        colAcntNmePrint.setDataType(Variant.STRING);
        colAcntNmePrint.setColumnName("Account_name");
        colAcntNmePrint.setCaption("Account Name");
        colAcntNmePrint.setWidth(30);
        colAcntNmePrint.setAlignment(1);
        colAcntNmePrint.setRequired(true);

        colBal1Print.setCurrency(true);
        colBal1Print.setColumnName("Balance");
        colBal1Print.setDataType(Variant.STRING);
        colBal1Print.setCaption("Available Balance");
        colBal1Print.setWidth(24);
        colBal1Print.setAlignment(3);
        colBal1Print.setRequired(true);

        grcPrint.setDataSet(tdsPrint);

        // The column set is fixed here, before getHostData opens the dataset.
        balance.setColumns(new Column[]{colAcntNo, colAcntNme, colBal1});
        grcBalance.getSelection().removeRange(0, 0, grcBalance.getRowCount() - 1, grcBalance.getColumnCount() - 1);

        setLayout(new BorderLayout());
        JPanel mainPanel;
            JPanel panelHead;
            JPanel panelBalance;
            JPanel buttonPanel;

        mainPanel= new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        panelHead= new JPanel();
        panelHead.add(lblHeader);
        mainPanel.add(panelHead);

        panelBalance= new JPanel();
        panelBalance.setLayout(new BoxLayout(panelBalance, BoxLayout.Y_AXIS));
        panelBalance.add(grcBalance);
        grcBalance.setPreferredSize(new Dimension(this.getSize().width-20, this.getSize().height-20));

        buttonPanel= new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnSearch);
        buttonPanel.add(btnPrint);
        buttonPanel.add(btnStatement);
        buttonPanel.add(btnHelp);

        this.add(mainPanel,BorderLayout.PAGE_START);
        this.add(panelBalance,BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.PAGE_END);

        // Must run after every component has been added, otherwise the recursion would miss the
        // later ones.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Walks the tree depth first, descending into each child container before colouring it, and
     * sets white only on JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances; other
     * components keep their colour, and the container passed in is not recoloured itself, only its
     * descendants.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component); // Recursive call for nested containers
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }


    //RETRIEVE DATA FROM THE HOST
    private void getHostData()
    {
        // Sends one request carrying the message id, user code, operator id and an EOF flag, then
        // loads the reply into balance.
        String s;
        sbp = new SBParams();

        Session.showStatusMsg("Loading data...");
        s = SBUtils.formatString("N", 0, 1);
        sbp.setMessageId("N HOMELOAN ACCOUNTS AND BALANCES");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
        sbp.addParam("EOF", s);

        try
        {
            // If opening fails, the error is shown and the host request still goes out.
            balance.open();
            // Events stay off while the host result is loaded and are turned back on once the
            // load ends.
            balance.enableDataSetEvents(false);
        }
        catch (DataSetException de)
        {
            SBException.showError(de);
        }
        // The request is sent whether or not the dataset opened.
        result = BebSession.getSBOrbClient(sbp).getData(sbp);

            if (! result.hasError())
            {
                try
                {
                    // Loads the host reply into the dataset that the grid displays.
                    balance.setSBData(result, true);
                    Session.showStatusMsg("");

                    // With zero rows the status bar reads "No Data Available" and Print stays
                    // disabled.
                    if (balance.getRowCount() > 0)
                    {
                        btnPrint.setEnabled(true);
                    }
                    else
                    {
                        Session.showStatusMsg("No Data Available");
                    }
                }
                catch (DataSetException de)
                {
                    SBException.showError(de);
                }
                catch (NullPointerException npe) {SBException.showError(npe);}
            }
            else if (result.hasError())
            {
                // The host reported an error, so it is shown and the grid stays empty.
                SBException.showError(result.getError());
            }
        else
        {
            Session.showStatusMsg("No Data Available");
        }
        try
        {
            // Reached after both the success branch and the error branch, so events are switched
            // back on after either outcome.
            balance.enableDataSetEvents(true);
        }
        catch (DataSetException de)
        {
            SBException.showError(de);
        }
    }

    //PRINT THE CONTENTS OF THE GRID
    void btnPrint_actionPerformed(ActionEvent e)
    {
        // Each press starts from scratch: tdsPrint is closed, given the three print columns,
        // reopened and emptied, and grcPrint's rows are cleared, so no rows from an earlier run
        // remain.
        try
        {
            tdsPrint.close();
            tdsPrint.setColumns(new Column[]
                                {colAcntNoPrint,
                                 colAcntNmePrint,
                                 colBal1Print});
            colBal1Print.setCaption("Available Balance");

                tdsPrint.open();
                tdsPrint.deleteAllRows();
                grcPrint.removeAllRows();
        }
        catch (DataSetException dse) {SBException.showError(dse);}

        // Copies every row of the grid, not only the selected ones.
        dataRowManip();

        Integer[] headCols = new Integer[grcPrint.getModel().getColumnCount()];

        SBPrintParams supParams = new SBPrintParams();
        supParams.setOrientation(1);
        supParams.setTITLE("HomeLoan Accounts - Balances");
        supParams.addBlankLine(2);

        //-----------------------------------------------------------------
        GridInfo iPod = new GridInfo(grcPrint);
        // Widths 10, 30 and 20 apply in order to account number, account name and balance.
        iPod.addColWidth(10);//accountNo
        iPod.addColWidth(30);//accName
        iPod.addColWidth(20);//outsdBalance

        // Prints grid columns 0, 1 and 2, that is all three print columns.
        iPod.printColumns(new Integer[]
                          {new Integer(0),
                           new Integer(1),
                           new Integer(2)});

        supParams.addGRID(iPod);
        //------------------------------------------------------------------

        supParams.addBlankLine(1);
        supParams.setTEXT("** END OF REPORT **", 1);

        supParams.setOrientation(1);

        // pFrame takes an array of canvas arrays, so the canvases of this single report become its
        // only entry.
        printFrame pf = new printFrame(supParams, false);

        PrintCanvas[] prc = (PrintCanvas[]) pf.getCanvas();

        PrintCanvas[][] prArr = new PrintCanvas[1][];
        prArr[0] = prc;
        pFrame pf2 = new pFrame(this, prArr, pf.getOrientation(), false);
        pf2.setVisible(true);

        vSelectedRows.removeAllElements();

        // Each cleanup step reports its own failure, so the close still runs even when the delete
        // fails.
        try{tdsPrint.deleteAllRows();}
        catch(DataSetException dse){SBException.showError(dse);}
        try{tdsPrint.close();}
        catch(DataSetException dse){SBException.showError(dse);}
    }//End of btnPrint_actionPerformed()

    /**
     * For each index in order, reads the balance row into a DataRow shaped like balance, copies it
     * into a DataRow shaped like tdsPrint and appends that. With zero rows nothing is added; a
     * DataSetException stops the loop at that row and shows the error, leaving rows already copied
     * in place.
     */
    void dataRowManip()
    {
            DataRow source, recipient;
            try
            {
                for (int i=0; i<balance.getRowCount(); i++)
                {
                    source = new DataRow(balance);
                    balance.getDataRow(i, source);
                    recipient = new DataRow(tdsPrint);
                    source.copyTo(recipient);
                    tdsPrint.addRow(recipient);
                }
            }
            catch (DataSetException dse) {SBException.showError(dse);}
    }

    //OPEN THE SEARCH DIALOG FOR THE BALANCES GRID
    void btnSearch_actionPerformed(ActionEvent e)
    {
        // The search dialog works on the balance grid and is parented to the frame that contains
        // this panel.
        new SBSearchGrid(getParentFrame(), grcBalance).setVisible(true);
    }

     /**
      * The name and number are set on owner before showStatement so the owner holds this row's
      * values when it switches view. The number is passed as the plain decimal string of the long,
      * for example 1234 becomes "1234", without the screen mask's leading zeros. Any exception in
      * these steps is only printed to standard output; if it arises before showStatement, the
      * balances view stays shown.
      */
     void btnStatement_actionPerformed(ActionEvent e) {
       DataRow dr = grcBalance.getSelectedRow();
       try{
          owner.setAcntName(dr.getString("Account_name"));
          owner.setAcntNr(new Long(dr.getLong("Account_no")).toString());
          owner.showStatement();
       }catch(Exception ex){System.out.println(ex);}
     }

     void btnHelp_actionPerformed(ActionEvent e)
     {
         // The help page path is joined with the host's file separator.
         SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "hl_balances.html");
     }

    /**
     * Takes the row from the grid's current subfocus, adds a selection range covering that row
     * from column 0 to the last column, and enables Statement, which later reads the selected row.
     */
    void grcBalance_mouseClicked(MouseEvent e)
    {
        int row=grcBalance.getSubfocus().row;
        int col=grcBalance.getSubfocus().column;
        WritableMatrixSelection selectMe=grcBalance.getSelection();
        selectMe.enableSelectionEvents(true);
        selectMe.addRange(row,0, row, grcBalance.getColumnCount()-1);
        grcBalance.invalidate();
        btnStatement.setEnabled(true);
    }
}
