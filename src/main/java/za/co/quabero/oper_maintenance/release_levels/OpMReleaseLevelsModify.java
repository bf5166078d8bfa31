/*
 * Loads release level rows for the operators chosen on the owner screen and lets the user edit
 * each row's release level, mandatory flag and release limit in a grid. When the user presses OK,
 * the edited rows go back to the host in batches. getHostInformation fills the dataset with up to
 * one host request per selected operator. While setColChangedEvent is true, the column change
 * handlers add the selected grid row to changedRowsSet. btnOk_actionPerformed calls
 * commitChangedRows, which writes the host's per-row status into the grid and sorts rows into
 * success and no-change sets. If any error occurred the screen stays open with the status column
 * shown; otherwise control returns to the owner's operator selection screen.
 */
package za.co.quabero.oper_maintenance.release_levels;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ValidationException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.WritableMatrixSelection;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;

/** Operator Release Levels Modify Screen
 */
public class OpMReleaseLevelsModify extends SBPanel
{
    /**
     * Sent as the SYSTEM parameter of every list request in getAllOperators.
     */
    private final static String SYSTEM = "BEB ";

    /**
     * The owner supplies the selected operators, the parent frame for the search dialog, and
     * showOpMSelectOperator, which is how this screen is left.
     */
    private OpMReleaseLevels owner;

    // A table of rows changed
    private HashSet changedRowsSet = new HashSet ();

    /**
     * Rows the host reported as "Successful" in the latest commit; cleared at the start of each
     * commit.
     */
    private HashSet successfulChangedRowsSet = new HashSet();

    /**
     * Rows the host reported as "No change" in the latest commit; cleared at the start of each
     * commit.
     */
    private HashSet notChangedRowsSet = new HashSet();

    // Used to determine whether an error was returned
    private boolean errorExists = false;

    /**
     * Row indexes used to reposition the grid after a commit with errors; -1 means "not set" for
     * firstErrorRow and 0 for lastSuccessRow, so row 0 can never be recorded as the last success.
     */
    private int firstErrorRow, lastSuccessRow;

    // Used to determine whether or not to add to the changedRowsSet
    private boolean setColChangedEvent = false;

    // Used to determine whether or not to handle grid selection changes
    private boolean bSelectionEvent = false;

    // Constants
    protected static final int isAlphaNumeric = 0;
    /**
     * isAlphaNumeric and isNumeric are passed to the VerifyTextColumn and VerifyDecimalColumn
     * set-ups in jbInit.
     */
    protected static final int isNumeric = 1;
    /**
     * Passed as the row argument of getDataColumn in grcReleaseModify_selectionChanged.
     */
    protected final static int CURRENT_ROW = -1;

    // Global Variables
    private SBParams       sbp;
    /**
     * Latest host reply; getAllOperators and commitChangedRows both overwrite this shared field.
     */
    private SBData         result;

    SBXYLayout xyLayoutThis = new SBXYLayout();
    SBLabel lblAdd = new SBLabel();
    SBModifyGrid grcReleaseModify = new SBModifyGrid();
    SBTableDataSet tdsReleaseModify = new SBTableDataSet();

    /**
     * The column names set in jbInit are the keys later passed to getDataColumn and setDataColumn,
     * so renaming a column there breaks those lookups.
     */
    Column colOperatorId = new Column();
    Column colOperatorName = new Column();
    Column colSubSystem = new Column();
    Column colSubSystemCode = new Column();
    Column colReleaseLevel = new Column();
    Column colMandatory = new Column();

    /**
     * The four columns declared here, together with Sub System Code, travel with each row. Update
     * Limit decides whether Release Limit is editable for the current row, Time is sent back on
     * commit and refreshed on success, and Update Status is filled from the host reply.
     */
    Column colUpdLimit = new Column();
    Column colReleaseLimit = new Column();
    Column colTime = new Column();
    Column colUpdateStatus = new Column();

    SBButton btnSearch = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnHelp = new SBButton();

    /**
     * An exception in jbInit is printed and not rethrown, so the screen may be left partly built.
     */
    public OpMReleaseLevelsModify (OpMReleaseLevels owner)
    {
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
    //Component initialization
    private void jbInit() throws Exception
    {
        setLayout(new BorderLayout());
        lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
        lblAdd.setFont(new java.awt.Font("Helvetica",1,14));
        lblAdd.setText("Operator Release Levels");

        grcReleaseModify.setShowPopup(false);
        grcReleaseModify.setDefaultColumnWidth(1);
        grcReleaseModify.setDataSet(tdsReleaseModify);
        grcReleaseModify.setAutoAppend(false);
        // There are six captions for the six visible columns; the four columns set invisible below
        // get none.
        grcReleaseModify.setColumnCaptions(new String[] {"Operator", "Operator Name", "Sub System", "Release Level", "Mandatory", "Release Limit"});

        btnSearch.setText("Search");
        btnSearch.addActionListener(new OpMReleaseLevelsModify_btnSearch_actionAdapter(this));

        btnOk.setText("OK");
        btnOk.addActionListener(new OpMReleaseLevelsModify_btnOk_actionAdapter(this));

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new OpMReleaseLevelsModify_btnCancel_actionAdapter(this));

        btnHelp.setText("Help");
        btnHelp.addActionListener(new OpMReleaseLevelsModify_btnHelp_actionAdapter(this));

        colOperatorId.setColumnName("Operator");
        colOperatorId.setCaption("Operator");
        colOperatorId.setDataType(com.borland.dx.dataset.Variant.STRING);
        colOperatorId.setEditable(false);
        colOperatorId.setWidth(20);
        colOperatorId.setAlignment(1);

        colOperatorName.setColumnName("Operator Name");
        colOperatorName.setCaption("Operator Name");
        colOperatorName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colOperatorName.setDisplayMask("");
        colOperatorName.setEditable(false);
        colOperatorName.setWidth(28);

        colSubSystemCode.setColumnName("Sub System Code");
        colSubSystemCode.setCaption("Sub System Code");
        colSubSystemCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colSubSystemCode.setEditable(false);
        colSubSystemCode.setWidth(5);
        colSubSystemCode.setAlignment(1);
        // Hidden from the user but sent as SUB-SYSTEM for every committed row.
        colSubSystemCode.setVisible(0);

        colSubSystem.setColumnName("Sub System");
        colSubSystem.setCaption("Sub System");
        colSubSystem.setDataType(com.borland.dx.dataset.Variant.STRING);
        colSubSystem.setEditable(false);
        colSubSystem.setWidth(20);
        colSubSystem.setAlignment(1);

        colReleaseLevel.setColumnName("Release Level");
        colReleaseLevel.setCaption("Release Level");
        colReleaseLevel.setDataType(com.borland.dx.dataset.Variant.STRING);
        colReleaseLevel.setDisplayMask("0");
        new VerifyTextColumn(grcReleaseModify, new OpMReleaseLevelsModify_colReleaseLevel_columnChangeAdapter(this), colReleaseLevel, isNumeric, 1, true);
        colReleaseLevel.setWidth(6);
        colReleaseLevel.setAlignment(34);
        colUpdLimit.setEditable(true);

        colMandatory.setColumnName("Mandatory");
        colMandatory.setCaption("Mandatory");
        colMandatory.setDataType(com.borland.dx.dataset.Variant.STRING);
        colMandatory.setWidth(25);
        new VerifyTextColumn(grcReleaseModify, new OpMReleaseLevelsModify_colMandatory_columnChangeAdapter(this), colMandatory, isAlphaNumeric, 4, false);
        colMandatory.setAlignment(34);
        colUpdLimit.setEditable(true);

        colReleaseLimit.setColumnName("Release Limit");
        colReleaseLimit.setCaption("Release Limit");
        colReleaseLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colReleaseLimit.setScale(2);
        colReleaseLimit.setDisplayMask("#,###,###,###,##0.00#");
        colReleaseLimit.setWidth(16);
        colUpdLimit.setEditable(true);
        new VerifyDecimalColumn(grcReleaseModify, new OpMReleaseLevelsModify_colReleaseLimit_columnChangeAdapter(this), colReleaseLimit, isNumeric, 13, 0, 2);

        colTime.setColumnName("Time");
        colTime.setCaption("Time");
        colTime.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTime.setEditable(false);
        colTime.setWidth(15);
        colTime.setAlignment(3);
        colTime.setVisible(0);

        colUpdLimit.setColumnName("Update Limit");
        colUpdLimit.setCaption("Update Limit");
        colUpdLimit.setDataType(com.borland.dx.dataset.Variant.STRING);
        colUpdLimit.setWidth(1);
        colUpdLimit.setVisible(0);
        colUpdLimit.setEditable(false);
        colUpdLimit.setSearchable(false);

        colUpdateStatus.setColumnName("Update Status");
        colUpdateStatus.setCaption("Update Status");
        colUpdateStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colUpdateStatus.setSearchable(false);
        colUpdateStatus.setWidth(100);
        colUpdateStatus.setEditable(false);
        colUpdateStatus.setVisible(0);

        grcReleaseModify.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcReleaseModify.setSortOnHeaderClick(false);
        // The selection handler does nothing until bSelectionEvent becomes true, which first
        // happens in getHostInformation's finally block.
        grcReleaseModify.addSelectionListener(new MatrixSelectionAdapter()
        {
            public void selectionChanged(MatrixSelectionEvent e)
            {
                grcReleaseModify_selectionChanged(e);
            }
        });

        // Column order here is the dataset's column order; the hidden columns are simply skipped
        // in the display.
        tdsReleaseModify.setColumns(new com.borland.dx.dataset.Column[] {colOperatorId, colOperatorName, colSubSystemCode, colSubSystem, colReleaseLevel, colMandatory, colReleaseLimit, colUpdLimit, colTime, colUpdateStatus});

        JPanel pnlTemp1 = new JPanel ();
        pnlTemp1.setLayout (new BoxLayout (pnlTemp1, BoxLayout.Y_AXIS));

        JPanel pnlTemp2 = new JPanel ();
        pnlTemp2.add (lblAdd);
        pnlTemp1.add (pnlTemp2);

        JPanel pnlTemp3 = new JPanel ();
        pnlTemp3.setLayout(new BoxLayout(pnlTemp3, BoxLayout.Y_AXIS));
        pnlTemp3.add(grcReleaseModify);

        grcReleaseModify.setPreferredSize(new Dimension(this.getSize().width - 20, this.getSize().height- 20));

        JPanel pnlTemp4 = new JPanel ();
        pnlTemp4.setLayout (new FlowLayout(FlowLayout.TRAILING));
        pnlTemp4.add (btnSearch);
        pnlTemp4.add (btnOk);
        pnlTemp4.add (btnCancel);
        pnlTemp4.add (btnHelp);

        // Title at the top, grid in the centre, buttons along the bottom.
        add (pnlTemp1, BorderLayout.PAGE_START);
        add (pnlTemp3, BorderLayout.CENTER);
        add (pnlTemp4, BorderLayout.PAGE_END);

        // Must run after all panels are added, because it only walks the components present at the
        // time of the call.
        setAllComponentsToWhiteBg (this);
    }

///////////////////////////////////////////////////////////////////////////////
/// private void setAllComponentsToWhiteBg

    private void setAllComponentsToWhiteBg (Container c) {
        // this method loops over all components inside the container,
        // and calls itself recusively for containers inside this container.
        for (Component comp : c.getComponents ()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg ((Container) comp);
            }

            // Only these four component types are recoloured; any other component keeps its own
            // background.
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)  {
                comp.setBackground (Color.white);
            }
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// protected void btnSearch_actionPerformed

    protected void btnSearch_actionPerformed (ActionEvent e)
    {
        try
        {
            // Ends any cell edit in progress before the search dialog works on the grid.
            grcReleaseModify.endEdit ();
            JFrame parent = owner.getParentFrame();
            new SBSearchGrid(parent, grcReleaseModify).setVisible(true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// void btnOk_actionPerformed
/// Purpose: To Commit Changed Rows

    void btnOk_actionPerformed (ActionEvent e)
    {
        try
        {
            // Ends the edit first so that a value still being typed is posted and can reach
            // changedRowsSet before the set is tested.
            grcReleaseModify.endEdit();

            // If no changed rows
            if (changedRowsSet.isEmpty())
            {
                // The screen is left even when there is nothing to send.
                MessageBox.error(this, "There have been no modifications");

                owner.showOpMSelectOperator(this);
            }
            else
            {
                // Besides returning the message, this call sets errorExists, firstErrorRow,
                // lastSuccessRow and the success and no-change sets read below.
                String pErrorMessage = commitChangedRows();

                // Removes accepted and unchanged rows. Whatever remains (rows with errors, or rows
                // the reply did not cover) stays in the set and is sent again on the next OK. For
                // example, if three rows are sent and all three come back "No change", the success
                // set is empty, the no-change set has 3 and nothing remains, so the message is
                // replaced.
                changedRowsSet = changedRowsSet.difference(successfulChangedRowsSet);
                changedRowsSet = changedRowsSet.difference(notChangedRowsSet);

                // If all returned rows have status 'No change'
                if((successfulChangedRowsSet.size() == 0) && (notChangedRowsSet.size() != 0) && (changedRowsSet.size() == 0))
                    pErrorMessage = "There have been no modifications";

                // If error exists
                if (errorExists)
                {
                    // The dataset is closed around the column property change and then reopened.
                    // The same close, change and open pattern is used in getHostInformation and
                    // the selection handler.
                    tdsReleaseModify.close();
                    colUpdateStatus.setVisible(1);

                    // Repopulate
                    tdsReleaseModify.open();
                    // Redraws the grid so the now-visible Update Status column appears.
                    grcReleaseModify.reset();

                    // Go to the first row that contained error or the last successful modification row
                    if (firstErrorRow >= 0)
                        tdsReleaseModify.goToRow(firstErrorRow);
                    else
                        tdsReleaseModify.goToRow(lastSuccessRow);

                    // The message is shown only after the grid has been moved to the row the user
                    // needs to look at.
                    MessageBox.information(this, pErrorMessage);

                    // Cleared so the next OK starts without a stale error state; the rows left in
                    // changedRowsSet are sent again then.
                    errorExists = false;
                }
                // No error occured
                else
                {
                    // Success path: report, then return to the operator selection screen.
                    MessageBox.information(this, pErrorMessage);

                    owner.showOpMSelectOperator(this);
                }
            }
        }
        catch(Exception ee)
        {
            // Any exception that escapes commitChangedRows ends up here.
            SBException.showError(ee);
        }
        finally
        {
            // Clears the status message on every path, including after an exception.
            Session.showStatusMsg("");
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// private String  commitChangedRows
/// Purpose: To commit any rows that have been changed

    private String  commitChangedRows()
    {
        // Returned unchanged when the host reports no error and every row comes back "Successful"
        // or "No change".
        String message = "Operator Release Level updated successfully";
        // Stays "N" for every batch except the last one, where it is set to "Y" and never reset.
        String LAST_FOR_OPERATOR = "N";
        int numberOfRows = 0;
        // Batch size; each host call carries at most 80 rows, and cmt is sized to match.
        int maxCells = 80;
        int mod80, index = 0;

        // Determine the total batches that need to be sent to HOST
        int totalHostCalls = (int) Math.ceil(changedRowsSet.size() / 80.0);

        // Guarantees at least one call; btnOk_actionPerformed only calls this when the set is not
        // empty.
        if (totalHostCalls == 0) totalHostCalls = 1;

        // Determine the final record count to be send to HOST
        mod80 = changedRowsSet.size() % maxCells;

        // Size of the last batch. For example, 170 rows give 3 calls and a remainder of 10, so the
        // batches are 80, 80 and 10. With exactly 160 rows the remainder is 0, so the last batch
        // is a full 80.
        if (mod80 == 0) mod80 = maxCells;

        // Every batch except the last sends a full 80 rows.
        int recordCount = maxCells;

        // -1 means no error row has been seen yet. 0 means no success row has been seen yet, so
        // row 0 can never be recorded as the last success.
        firstErrorRow = -1;
        lastSuccessRow = 0;

        // Cleared so that both sets describe only this commit.
        successfulChangedRowsSet.clear();
        notChangedRowsSet.clear();

        Session.showStatusMsg("Processing request...");

        // A single enumeration is shared by all batches, and each batch draws the next recordCount
        // rows from it. Its order need not follow grid row order, which is why firstErrorRow keeps
        // the smallest index seen.
        Enumeration myRows = changedRowsSet.elements();

        try
        {
            // Suspend the grid while updating
            grcReleaseModify.suspendGrid(true);
            // Stops goToRow calls inside the loop from running grcReleaseModify_selectionChanged,
            // which would close and reopen the dataset mid-update.
            bSelectionEvent = false;

            // Turn off dataset events while updating rows
            tdsReleaseModify.enableDataSetEvents(false);

            // Loop and send to HOST for each batch
            for(int loopCount = 0; loopCount < totalHostCalls; loopCount++)
            {
                // Create a new SBParams
                sbp = new SBParams ();

                // Maps each position in the batch to its grid row, so the reply's statuses, which
                // are read in the same order, can be written back to the right rows.
                int[]  cmt = new int[maxCells];

                // Restarted for each batch because cmt is indexed by position within the batch.
                index = 0;

                // Header fields are repeated on every batch.
                sbp.setMessageId("N MAINTAIN RELEASE LEVEL");
                sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
                sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

                // On the last batch, EOF becomes "Y" and the record count drops to the remainder.
                if (loopCount == totalHostCalls - 1)
                {
                    LAST_FOR_OPERATOR = "Y";
                    recordCount = mod80;
                }
            
                // The count is formatted to width 2, which holds any value up to the batch size of
                // 80.
                sbp.addParam("RECORD-COUNT", SBUtils.formatString(new Integer(recordCount).toString(), 1, 2));
                sbp.addParam("EOF", LAST_FOR_OPERATOR);

                // Loop for each changed row
                for (int loop2 = 0; loop2 < recordCount; loop2++)
                {
                    // Across all batches exactly changedRowsSet.size() rows are drawn, so the
                    // enumeration is never read past its end.
                    int row = ((Integer)myRows.nextElement()).intValue();

                    // Add current changed row to the array
                    cmt[index++] = row;

                    // Each row adds one group of six fields, in a fixed order, with each value
                    // formatted to its width.
                    sbp.addParam("CHANGE-OPER", SBUtils.formatString((String)grcReleaseModify.getDataColumn("Operator", row), 0, 5));
                    sbp.addParam("SUB-SYSTEM", SBUtils.formatString((String)grcReleaseModify.getDataColumn("Sub System Code", row), 0, 4));
                    sbp.addParam("RELEASE-LEVEL", SBUtils.formatString((String)grcReleaseModify.getDataColumn("Release Level", row), 1, 1));
                    // Upper-cased so a value entered as 'y' or 'n' is sent as 'Y' or 'N'.
                    sbp.addParam("MANDATORY", SBUtils.formatString(((String)grcReleaseModify.getDataColumn("Mandatory", row)).toUpperCase(), 0, 1));
                    // The limit is passed through SBUtils.removeDecimalPoint before being
                    // formatted to 15 characters.
                    String releaseLimitWithoutComma = SBUtils.removeDecimalPoint((String)grcReleaseModify.getDataColumn("Release Limit", row));
                    sbp.addParam("RELEASE-LIMIT", SBUtils.formatString(releaseLimitWithoutComma, 1, 15));                    
                    sbp.addParam("TIME", SBUtils.formatString((String)grcReleaseModify.getDataColumn("Time", row), 0, 15));
                }

                // Send to host
                result = BebSession.getSBOrbClient(sbp).getData(sbp);

                // Catch any errors that may have occured
                if (result.hasError())
                {
                    // A host-level error replaces the message after the "@MF GEN" prefix is
                    // removed. The reply is still read below for any per-row statuses.
                    message = result.getError();

                    if (message.startsWith ("@MF GEN"))
                    {
                        message = message.substring ("@MF GEN".length());
                    }

                    // Set before the status loop, so the check inside that loop keeps this host
                    // message instead of the "partially successful" one.
                    errorExists = true;
                }

                String statusUpdate;

                // Loop for each returned row
                for (int loop = 0; loop < recordCount && result.getDataBuffer ().length() != 0; loop++)
                {
                    // Determine status update
                    statusUpdate = result.nextField().trim();

                    // Go to the current cmt row
                    tdsReleaseModify.goToRow(cmt[loop]);

                    // goToRow makes cmt[loop] current before setDataColumn writes to it. A
                    // "Successful" row reads one extra field, its new Time, so the reply layout
                    // depends on each row's status. The status loop stops when the reply buffer is
                    // empty, so rows with no status stay in changedRowsSet.
                    if (statusUpdate.equalsIgnoreCase("Successful"))
                    {
                        successfulChangedRowsSet.add(new Integer(cmt[loop]));
                        grcReleaseModify.setDataColumn("Time", result.nextField());

                        if (lastSuccessRow == 0)
                            lastSuccessRow = cmt[loop];
                    }
                    else if(statusUpdate.equalsIgnoreCase("No change"))
                    {
                        // "No change" rows count like successes for choosing where the grid goes
                        // after an error.
                        notChangedRowsSet.add(new Integer(cmt[loop]));

                        if(lastSuccessRow == 0)
                            lastSuccessRow = cmt[loop];
                    }
                    else
                    {
                        // The first failing row sets the message only if no host error message is
                        // already in place.
                        if (!errorExists)
                        {
                            message = "Operator Release Level update partially successful";
                            errorExists = true;
                        }

                        // Keeps the smallest failing row index, since rows arrive in set order
                        // rather than grid order.
                        if (firstErrorRow < 0 || firstErrorRow > cmt[loop])
                            firstErrorRow = cmt[loop];
                    }

                    // Each returned status is written into the hidden Update Status column, which
                    // btnOk_actionPerformed shows only when an error exists.
                    grcReleaseModify.setDataColumn("Update Status", statusUpdate);
                }

            }
        }
        // Catch any exceptions
        catch (DataSetException ex)
        {
            // Any other exception type is unchecked, passes out through the finally block, and
            // reaches btnOk_actionPerformed's handler.
            SBException.showError(ex);
            message = "Operator Release Level update failed";
            errorExists = true;
        }
        // Finish the updates
        finally
        {
            // Events are turned back on once all batches are done, or after an exception.
            tdsReleaseModify.enableDataSetEvents(true);
            // Resumes the grid and re-enables the selection handler whether the loop finished or
            // failed.
            grcReleaseModify.suspendGrid(false);
            bSelectionEvent = true;
            Session.showStatusMsg("");
        }

        // Return the appropriate message
        return message;
    }

///////////////////////////////////////////////////////////////////////////////
/// void btnCancel_actionPerformed

    void btnCancel_actionPerformed (ActionEvent e)
    {
        try
        {
            // Ends any edit in progress, then leaves the screen without sending anything.
            grcReleaseModify.endEdit ();
            owner.showOpMSelectOperator(this);
        }
        catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// public void getHostInformation

    public void getHostInformation()
    {
        // Rebuilds the whole screen each time it is called, dropping earlier edits and statuses.
        Session.showStatusMsg("Processing request...");

        try
        {
            // Closed before the column properties change. The editable flags may have been altered
            // by the selection handler, so they are restored here.
            tdsReleaseModify.close();
            colReleaseLevel.setEditable(true);
            colMandatory.setEditable(true);
            colReleaseLimit.setEditable(true);
            colUpdateStatus.setVisible(0);

            // Edits from any earlier load are forgotten.
            changedRowsSet.clear();

            // Both flags are off so that loading rows neither records changes nor runs the
            // selection handler; the finally block turns them back on even if loading fails.
            setColChangedEvent = false;
            bSelectionEvent = false;

            tdsReleaseModify.open();
            // Removes the rows of previously loaded operators before the new load.
            tdsReleaseModify.deleteAllRows();

            // Rows are added to tdsReleaseModify per operator inside this call.
            getAllOperators();

            // No operators were added
            if (tdsReleaseModify.isEmpty())
                disableOfButtons();
            // Some rows exist
            else
            {
                tdsReleaseModify.first();
                enableOfButtons();
                // Rebinds the grid to the freshly loaded dataset.
                grcReleaseModify.setDataSet(tdsReleaseModify);
                grcReleaseModify.requestFocus();
            }
        }
        // Catch all exceptions
        catch(DataSetException e)
        {
            SBException.showError(e);
        }
        // Finish off operation
        finally
        {
            setColChangedEvent = true;
            bSelectionEvent = true;
            Session.showStatusMsg("");
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// private void disableOfButtons

    private void disableOfButtons()
    {
        // With no rows there is nothing to search or commit.
        btnOk.setEnabled(false);
        btnSearch.setEnabled(false);
    }

///////////////////////////////////////////////////////////////////////////////
/// private void enableOfButtons

    private void enableOfButtons()
    {
        btnSearch.setEnabled(true);
        btnOk.setEnabled(true);
    }

///////////////////////////////////////////////////////////////////////////////
/// private void getAllOperators

    private void getAllOperators()
    {
        // Each element is read as a Variant operator code.
        Vector selectedOperators = owner.getSelectedOperators();

        // Loop for each operator code
        for(int loopAllOper = 0; loopAllOper < selectedOperators.size(); loopAllOper++)
        {
            Variant operatorToFind = (Variant)selectedOperators.elementAt(loopAllOper);

            // Create a new SBParams
            sbp = new SBParams ();

            // One request per operator, with a blank restart key and EOF "N", so only the first
            // reply for each operator is loaded.
            sbp.setMessageId("N LIST OPERATOR SUBSYSTEM RELEASE LEVEL");
            sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("SYSTEM", SBUtils.formatString(SYSTEM, 0, 4));
            sbp.addParam("REQUEST-OPER", SBUtils.formatString(operatorToFind.toString(), 0, 5));
            sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 4));
            sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

            // Send to host
            result = BebSession.getSBOrbClient(sbp).getData(sbp);

            // No errors occured
            if(!result.hasError())
            {
                // The first operator's reply is loaded with true and later replies with false.
                // Index 0 is always the first reply loaded, because an error ends the loop.
                try
                {
                    // If it's the first round
                    if (loopAllOper == 0)
                        tdsReleaseModify.setSBData(result, true);
                    // All other times
                    else
                        tdsReleaseModify.setSBData(result, false);
                }
                catch(DataSetException ee)
                {
                    SBException.showError(ee);
                }
            }
            // Some error occured
            else
            {
                String pError = result.getError();

                // The "@MF GEN" prefix is stripped only when SBException.isAppMsg accepts the
                // message.
                if(SBException.isAppMsg(pError))
                    pError = pError.substring("@MF GEN".length());

                SBException.showError(pError);
                // An error disables OK and stops the remaining operators from loading; rows
                // already loaded stay in the dataset.
                btnOk.setEnabled(false);

                break;
            }
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// protected void btnHelp_actionPerformed

    protected void btnHelp_actionPerformed(ActionEvent e)
    {
        // Opens the help page from the Administration folder, joined with the host's file
        // separator.
        SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_mnt_release_levels.html");
    }

///////////////////////////////////////////////////////////////////////////////
/// private void changedColumns

    private void changedColumns()
    {
        // Should an event cause a code to be sent to the host
        if (setColChangedEvent)
        {
            // Records the grid's selected row, not the dataset row passed to the change handlers.
            int selectedRow = grcReleaseModify.getSelectedRowIndex();
            Integer row = new Integer(selectedRow);

            this.changedRowsSet.add(row);
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// void colReleaseLevel_changed

    void colReleaseLevel_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        // Any accepted Release Level edit marks the row as changed.
        changedColumns();
    }

///////////////////////////////////////////////////////////////////////////////
/// void colReleaseLimit_changed

    void colReleaseLimit_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        // Any accepted Release Limit edit marks the row as changed.
        changedColumns();
    }

    ///////////////////////////////////////////////////////////////////////////////
/// void colMandatory_changed

    void colMandatory_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        // Checked only while setColChangedEvent is true, so values loaded from the host are not
        // validated here.
        if (setColChangedEvent)
        {
            String strValue = (String)value.toString();

            // Case-insensitive check: "y" passes, while "X" throws and the row is not marked as
            // changed.
            if(!strValue.equalsIgnoreCase("Y") && !strValue.equalsIgnoreCase("N"))
                throw new com.borland.dx.dataset.ValidationException(0, "You must enter either a 'Y' or 'N'", col);

            changedColumns();
        }
    }

///////////////////////////////////////////////////////////////////////////////
/// void grcReleaseModify_selectionChanged

    void grcReleaseModify_selectionChanged(MatrixSelectionEvent evet)
    {
        // Ignored while the code itself is loading or committing rows.
        if (bSelectionEvent)
        {
            // The selection and subfocus are saved before suspendGrid so the finally block can
            // restore them.
            MatrixLocation[] ml = evet.getSelection().getAll();
            MatrixLocation focus = grcReleaseModify.getSubfocus();

            try
            {
                grcReleaseModify.endEdit();
                grcReleaseModify.suspendGrid(true);

                // A row with a blank operator gets no in-place editing.
                if (grcReleaseModify.getDataColumn("Operator", CURRENT_ROW).equals(""))
                    grcReleaseModify.setEditInPlace(false);
                else
                {
                    grcReleaseModify.setEditInPlace(true);

                    // The row's Update Limit flag decides whether Release Limit may be edited.
                    // Only "Y" allows it, and the dataset is closed around the change.
                    String updLimit = grcReleaseModify.getDataColumn("Update Limit", CURRENT_ROW);

                    tdsReleaseModify.close();

                    if (updLimit.equals("Y"))
                        colReleaseLimit.setEditable(true);
                    else
                        colReleaseLimit.setEditable(false);

                    tdsReleaseModify.open();
                }
            }
            catch (Exception ee)
            {
                SBException.showError(ee);
            }
            finally
            {
                // Must redo the selection as the suspendGrid ruins the seleciton
                WritableMatrixSelection wms = grcReleaseModify.getSelection();

                // Remove any selections
                wms.removeAll();

                // Reset the focus
                grcReleaseModify.setSubfocus(focus);

                // Redo the selection
                wms.add(ml);

                // Resume the grid
                grcReleaseModify.suspendGrid(false);
            }
        }
    }
}
