/*
 * Shows the account validation results for one batch in a read-only grid, with Search, Print, Back
 * and Help buttons. The owner supplies the selected batch header row, and initializeScreen copies
 * its reference, description and creation date into fields. It then calls getTransactionDetails,
 * which asks the server through BebSession for the batch's account rows and loads them into
 * tdsAcntVldtn, the dataset behind the grid. The reference must be stored before that request
 * because it is sent as INTERNAL-REF. Print runs the same request again and builds a report from
 * the header fields and the grid, while Back clears the rows and passes the reference back to the
 * owner. setDataColumn and getDataColumn convert between text and typed dataset cells by column
 * name.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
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

public class FTAcntVldtnDisplay extends SBPanel
{

    /**
     * Parent screen that supplies the selected batch header row, the parent frame for the search
     * dialog and the status screen that Back returns to.
     */
    private FTAcntVldtn owner;
    /**
     * Internal batch reference taken from the selected header in initializeScreen;
     * getTransactionDetails pads it to ten characters and sends it as INTERNAL-REF, so it must be
     * set before any fetch.
     */
    private String sInternalRef;
    private String createDate;
    private String description;
    private String validated;
    private PrintCanvas[][] cVas;
    private Vector vPanel;

    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBXYLayout xYLayout3 = new SBXYLayout();
    SBBevelPanel bvpDisplay = new SBBevelPanel();
    SBGroupBox grbDetails = new SBGroupBox();
    SBGridControl grcAcntVldtn = new SBGridControl();
    Column colIDNo = new Column();
    Column colAccNo = new Column();
    Column colAccName = new Column();
    Column colBranchNo = new Column();
    Column colBranchName = new Column();
    Column colAccStatus = new Column();
    Column colAccountType = new Column();
    Column colBankName = new Column();
    Column colOpenDate = new Column();
    Column colLastActive = new Column();
    /**
     * Holds the validation rows returned by the server. The grid displays it, the search dialog
     * and print report work from the grid, and both Back and every fetch clear it.
     */
    SBTableDataSet tdsAcntVldtn = new SBTableDataSet();
    SBLabel lblDescription = new SBLabel();
    SBLabel lblDisplay = new SBLabel();
    SBFieldControl txfDescription = new SBFieldControl();
    SBFieldControl txfDateCreated = new SBFieldControl();
    /**
     * The reference and creation date are held in text fields: Back reads the reference before
     * clearing it, and the print header reads the creation date.
     */
    SBFieldControl txfReference = new SBFieldControl();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch = new SBButton();

    public FTAcntVldtnDisplay(FTAcntVldtn owner)
    {
        // The layout is built before owner is stored. If jbInit throws, the stack trace is
        // printed, construction still completes and owner is left unassigned.
        try
        {
            jbInit();
            this.owner = owner;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception
    {
        // Height and width are set again further down to 475 and 786, and those later values are
        // the ones in effect.
        xYLayout2.setHeight(474);
        xYLayout2.setWidth(784);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Helvetica", Font.BOLD, 12));
        setLayout(xYLayout2);
        add(bvpDisplay, new SBXYConstraints(30, 0, 754, 480));
        bvpDisplay.setLayout(xYLayout3);
        grcAcntVldtn.setFont(new Font("Helvetica", Font.PLAIN, 12));
        // The grid is display-only: auto-append and in-place editing are off, and clicks select
        // whole rows, with several rows selectable at once.
        grcAcntVldtn.setAutoAppend(false);
        grcAcntVldtn.setColumnHeaderHeight(20);
        grcAcntVldtn.setDataSet(tdsAcntVldtn);
        grcAcntVldtn.setSelectRow(true);
        grcAcntVldtn.setShowPopup(false);
        grcAcntVldtn.addActionListener(new FTAcntVldtnDisplay_grcAcntVldtn_actionAdapter(this));
        grcAcntVldtn.setMultiSelect(true);
        grcAcntVldtn.setRowHeaderVisible(false);
        grcAcntVldtn.setEditInPlace(false);
        colIDNo.setDataType(16);
        colIDNo.setColumnName("ID No/Co RegNo");
        colIDNo.setCaption("ID No/Co RegNo");
        colIDNo.setWidth(20);
        colAccNo.setDataType(5);
        colAccNo.setColumnName("Account No");
        colAccNo.setCaption("Account No");
        // The mask pads the account number with leading zeros to thirteen digits, so 12345 is
        // shown as 0000000012345.
        colAccNo.setDisplayMask("0000000000000");
        colAccNo.setWidth(20);
        colAccName.setDataType(16);
        colAccName.setColumnName("Account Name");
        colAccName.setCaption("Account Name");
        colAccName.setWidth(30);
        colBranchNo.setDataType(4);
        colBranchNo.setColumnName("Branch No");
        colBranchNo.setCaption("Branch No");
        // Branch numbers are shown six digits wide, so 51001 appears as 051001.
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(6);
        colBranchName.setDataType(16);
        colBranchName.setColumnName("Branch Name");
        colBranchName.setCaption("Branch Name");
        colBranchName.setWidth(20);
        colAccStatus.setDataType(16);
        colAccStatus.setColumnName("Account Status");
        colAccStatus.setCaption("Account Status");
        colAccStatus.setWidth(20);
        colAccountType.setDataType(4);
        colAccountType.setColumnName("Account Type");
        colAccountType.setCaption("Account Type");
        colAccountType.setWidth(11);
        colBankName.setDataType(16);
        colBankName.setColumnName("Bank Name");
        colBankName.setCaption("Bank Name");
        colBankName.setWidth(20);
        colOpenDate.setDataType(16);
        colOpenDate.setColumnName("Open Date");
        colOpenDate.setCaption("Open Date");
        colOpenDate.setWidth(10);
        colLastActive.setDataType(16);
        colLastActive.setColumnName("Last Active Date");
        colLastActive.setCaption("Last Active Date");
        colLastActive.setWidth(10);
        // This array order fixes the column indexes 0 to 9 that AcntVldtnPrint relies on. Bank
        // Name sits at index 5, ahead of Account Status, which differs from the field order above.
        tdsAcntVldtn.setColumns(new Column[]
                {
                    colIDNo, colAccNo, colAccName, colBranchNo, colBranchName, colBankName, colAccStatus, colAccountType, colOpenDate, colLastActive
                });
        bvpDisplay.add(grbDetails, new SBXYConstraints(4, 25, 600, -1));
        bvpDisplay.add(grcAcntVldtn, new SBXYConstraints(6, 87, 718, 345));
        bvpDisplay.add(lblDisplay, new SBXYConstraints(302, 0, -1, -1));
        bvpDisplay.add(btnSearch, new SBXYConstraints(355, 444, 90, 20));
        bvpDisplay.add(btnPrint, new SBXYConstraints(455, 444, 90, 20));
        bvpDisplay.add(btnBack, new SBXYConstraints(555, 444, 90, 20));
        bvpDisplay.add(btnHelp, new SBXYConstraints(655, 444, 90, 20));
        grbDetails.setLayout(xYLayout1);
        grbDetails.setLabel("Validation Details");
        grbDetails.add(lblDescription, new SBXYConstraints(8, 9, 68, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(92, 6, 264, 20));
        lblDisplay.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblDisplay.setText("Account Validation - Display");
        txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfDescription.setEditable(false);
        lblDescription.setText("Description");
        btnBack.setLabel("Back");
        btnBack.addActionListener(new FTAcntVldtnDisplay_btnBack_actionAdapter(this));
        btnHelp.setLabel("Help");
        xYLayout2.setHeight(475);
        btnPrint.setLabel("Print");
        btnSearch.setLabel("Search");
        btnSearch.addActionListener(new FTAcntVldtnDisplay_btnSearch_actionAdapter(this));
        btnPrint.addActionListener(new FTAcntVldtnDisplay_btnPrint_actionAdapter(this));
        xYLayout2.setWidth(786);
        btnHelp.addActionListener(new FTAcntVldtnDisplay_btnHelp_actionAdapter(this));
    }

    /**
     * The reference is read before the field is cleared so the owner still receives it. The owner
     * is told to show its status screen even when clearing the rows fails, because that call comes
     * after the catch.
     */
    void btnBack_actionPerformed(ActionEvent e)
    {
        String reference = txfReference.getText().trim();
        try
        {
            // In-place editing is switched on only around the deletion and set back to off
            // straight after it.
            grcAcntVldtn.setEditInPlace(true);
            tdsAcntVldtn.deleteAllRows();
            txfReference.setText("");
            grcAcntVldtn.setEditInPlace(false);
        } catch (DataSetException ex)
        {
            SBException.showError(ex);
        }
        owner.showFTAcntVldtnStatus(false, reference);
    }

    void btnHelp_actionPerformed(ActionEvent e)
    {
        // The help page path is joined with the host's file separator so it resolves under the
        // Funds_Transfer help folder on any platform.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "FundsTransfer_AccountValidation_Display.html");
    }

    /**
     * Fills the header fields from the owner's selected batch row, then loads that batch's
     * validation rows. A DataSetException while reading the header is shown and the fetch is
     * skipped, since the fetch sits after the reads in the same try block.
     */
    public void initializeScreen()
    {
        try
        {
            int batchRow = 0;
            DataRow selectedRow = null;

            selectedRow = owner.getBatchHeaderSelected();

            sInternalRef = (String) selectedRow.getString("Reference");
            // sInternalRef is assigned before getTransactionDetails runs because that method sends
            // it to the server.
            txfReference.setText(sInternalRef);
            txfDescription.setText((String) selectedRow.getString("Description"));
            txfDateCreated.setText((String) selectedRow.getString("Date Created"));

            getTransactionDetails();

        } catch (DataSetException e)
        {
            SBException.showError(e);
        }
    }

    // Converts the text value to the column's data type and stores it in the current row
    protected void setDataColumn(String sColName, String sDataValue, SBTableDataSet tdsDataset)
    {
        try
        {
            // Events are suppressed while writing, so listeners do not react to partial updates.
            // They are turned back on however the write ends.
            tdsDataset.enableDataSetEvents(false);
            try
            {
            // When the name is unknown nothing is written; the error is shown and the finally
            // block still re-enables events.
            int col = tdsDataset.indexOfColumn(sColName);
            if (col == -1)
            {
                SBException.showError("Column " + sColName + " not found");
            } else
            {
                switch (tdsDataset.getColumn(col).getDataType())
                {
                    // Null column types take no value, so the text is ignored and the row is left
                    // unchanged.
                    case 0:    // null types
                    case 1:
                        break;
                    // Each numeric case parses the text with the matching wrapper.
                    // NumberFormatException is an IllegalArgumentException, so text such as "12a",
                    // or "300" for a byte, is reported and the cell keeps its previous value.
                    case Variant.BYTE:        // byte
                        try
                        {
                            tdsDataset.setByte(col, Byte.parseByte(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.SHORT:        // short
                        try
                        {
                            tdsDataset.setShort(col, Short.parseShort(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.INT:    // int
                        try
                        {
                            tdsDataset.setInt(col, Integer.parseInt(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.LONG:    // long
                        try
                        {
                            tdsDataset.setLong(col, Long.parseLong(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.FLOAT:    // float
                        try
                        {
                            tdsDataset.setFloat(col, (new Float(sDataValue).floatValue()));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.DOUBLE:    // double
                        try
                        {
                            tdsDataset.setDouble(col, (new Double(sDataValue).doubleValue()));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    // BigDecimal keeps the exact decimal text, so "10.05" is stored without the
                    // binary rounding a double would introduce.
                    case Variant.BIGDECIMAL:    // BigDecimal
                        try
                        {
                            tdsDataset.setBigDecimal(col, (new BigDecimal(sDataValue)));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.BOOLEAN:            // boolean
                        try
                        {
                            // Boolean.parseBoolean never throws: "true" in any letter case gives
                            // true, and any other text, including "yes" or null, gives false.
                            tdsDataset.setBoolean(col, Boolean.parseBoolean(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.DATE:        // java.sql.Date
                        try
                        {
                            // Date.valueOf accepts only yyyy-mm-dd text, and any other shape
                            // raises IllegalArgumentException, which is reported.
                            tdsDataset.setDate(col, Date.valueOf(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.TIME:    // Time
                        try
                        {
                            // Time.valueOf accepts only hh:mm:ss text, and other shapes are
                            // reported as errors.
                            tdsDataset.setTime(col, Time.valueOf(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.TIMESTAMP:    // Timestamp
                        try
                        {
                            // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fractional
                            // seconds, and other shapes are reported as errors.
                            tdsDataset.setTimestamp(col, Timestamp.valueOf(sDataValue));
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    case Variant.STRING:    // String
                        try
                        {
                            // String values are trimmed, so "  ABC  " is stored as "ABC".
                            tdsDataset.setString(col, sDataValue.trim());
                        } catch (IllegalArgumentException ex)
                        {
                            SBException.showError(ex);
                        }
                        break;
                    default:
                        // Any other type is raised as a DataSetException. The finally block
                        // re-enables events before the outer catch shows the error.
                        throw new com.borland.dx.dataset.DataSetException(16, "Column " + col);
                } // endswitch
            }
            } finally
            {
                tdsDataset.enableDataSetEvents(true);
            }

        } catch (com.borland.dx.dataset.DataSetException e)
        {
            SBException.showError(e);
        }
    } // end setDataColumn

    // Returns the column value of the given row, or of the current row when rowno is -1
    protected String getDataColumn(String sColName, int rowno, SBTableDataSet tdsDataset)
    {
        // The Variant is created before the lookup so a text result is still produced when the
        // column is missing or the read fails, even though in those cases it was never filled.
        Variant v = new Variant();
        String sDataValue = null;
        try
        {
            int col = tdsDataset.indexOfColumn(sColName);

            if (col == -1)
            {
                SBException.showError("Column " + sColName + " not found");
            } else
            {
                if (rowno == -1)
                {    //get value from current row
                    // getRow gives the index of the cursor's current row, so -1 reads wherever the
                    // dataset is positioned.
                    tdsDataset.getVariant(col, tdsDataset.getRow(), v);
                } else
                {
                    tdsDataset.getVariant(col, rowno, v);
                }

            }
        } catch (com.borland.dx.dataset.DataSetException e)
        {
            SBException.showError(e);
        }
        sDataValue = v.toString();
        return sDataValue;
    } // end getDataColumn

    /**
     * Requests the account rows for the current batch and replaces the dataset contents with them.
     * A status message is shown while this runs and is cleared in the finally block whether the
     * request succeeds, returns an error or throws.
     */
    void getTransactionDetails()
    {
        SBParams oParams;
        SBData xx;

        Session.showStatusMsg(" Processing request....");
        try
        {
            oParams = new SBParams();
            oParams.setMessageId("N TRANSACTION LIST FOR ACCOUNT VALIDATION");

            // Every field is made fixed-width through SBUtils.formatString: five characters for
            // user, operator and transaction, ten for the reference and one for the EOF flag. The
            // transaction field is sent empty and EOF as "N".
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("TRANSACTION", SBUtils.formatString("", 0, 5));

            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBUser.getUserType();

            // The same parameter set selects the server client and forms the request.
            xx = BebSession.getSBOrbClient(oParams).getData(oParams);

            try
            {
                // Rows are cleared before the error check, so a failed request leaves the grid
                // empty instead of showing the previous batch.
                tdsAcntVldtn.deleteAllRows();
            } catch (com.borland.dx.dataset.DataSetException ex)
            {
                SBException.showError(ex);
            }

            if (!xx.hasError())
            {
                try
                {
                    // The dataset is opened and cleared again before setSBData loads the reply, so
                    // only the new rows remain.
                    tdsAcntVldtn.open();
                    tdsAcntVldtn.deleteAllRows();
                    tdsAcntVldtn.setSBData(xx, true);
                } catch (com.borland.dx.dataset.DataSetException ex)
                {
                    SBException.showError(ex);
                }
            } else
            {
                SBException.showError(xx.getError());
            }
        } finally
        {
            Session.showStatusMsg(" ");
        }
    }

    /**
     * Print always fetches again from the server before building the report, so the printout shows
     * the server's current rows and the grid is reloaded as a side effect.
     */
    void btnPrint_actionPerformed(ActionEvent e)
    {

        int no = 1;

        cVas = new PrintCanvas[1][];

        Vector pageVec = new Vector();

        this.getTransactionDetails();

        AcntVldtnPrint();
    }

    /**
     * Builds the report as a header group with customer, user and batch details, then a ruled
     * line, the grid and an end marker. The result is opened in a preview frame.
     */
    void AcntVldtnPrint()
    {

        SBPrintParams prnParams = new SBPrintParams();

        prnParams.setOrientation(0);

        prnParams.setTITLE("ACCOUNT VALIDATION PRINT REPORT");

        prnParams.startGroup();
        {
            prnParams.addParam("Customer no :", SBUser.getCustomerID());
            prnParams.addParam("User ID :", SBUser.getUser());
            prnParams.addParam("User Name :", SBUser.getUserName());
            prnParams.addParam("", "");
            prnParams.newLine();
            // These values come from the fields filled by initializeScreen, so that method must
            // have run for the header to carry the batch's details.
            prnParams.addParam("Date Created :", txfDateCreated.getText());
            prnParams.addParam("Description :", txfDescription.getText());
        }
        prnParams.endGroup();
        prnParams.newLine();
        prnParams.addBlankLine(1);
        prnParams.drawLine();
        prnParams.addBlankLine(1);

        GridInfo info = new GridInfo(grcAcntVldtn);

        /*
         (0) 0  {ID No/Co RegNo} = Column
         (1) 1  {Account No} = Column
         (2) 2  {Account Name} = Column
         (3) 3  {Branch No} = Column
         (4) 4  {Branch Name} = Column
         (5) 5  {Bank Name} = Column
         (6) 6  {Account Status} = Column
         (7) 7  {Account Type} = Column
         (8) 8  {Open Date} = Column
         (9) 9  {Last Active Date} = Column
         */

        info.addColWidth(10);
        info.addColWidth(20);
        info.addColWidth(13);
        info.addColWidth(20);
        info.addColWidth(8);
        info.addColWidth(10);
        info.addColWidth(8);
        info.addColWidth(8);
        info.addColWidth(10);

        // Nine of the ten dataset columns are printed, in this order: ID No, Account Name, Account
        // No, Account Status, Bank Name, Branch Name, Open Date, Last Active Date, Account Type.
        // Branch No at index 3 is left out.
        info.printColumns(new Integer[]
                {
                    new Integer(0), new Integer(2), new Integer(1), new Integer(6), new Integer(5), new Integer(4), new Integer(8), new Integer(9), new Integer(7)
                });

        prnParams.addGRID(info);

        prnParams.addBlankLine(1);

        prnParams.setTEXT("** END OF REPORT **", 1);

        // Display the report preview
        new printFrame(this, prnParams, true).setVisible(true);

    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        // The search dialog is parented to the owner's frame and works over the rows of this grid.
        JFrame toParent = owner.getParentFrame();
        SBSearchGrid fnsqvriIDBond = new SBSearchGrid(toParent, grcAcntVldtn);
        fnsqvriIDBond.setVisible(true);
    }

    /**
     * Grid action events reach this method through the adapter wired in jbInit, and no action is
     * taken.
     */
    void grcAcntVldtn_actionPerformed(ActionEvent e)
    {

    }
}
