/*
 * Shows a list of SARS payment instructions fetched from the host in a read-only grid, and lets
 * the user search it, open a payment-creation screen for selected rows, delete instructions, or
 * open help. The dataset tdsSARSPayments backs the grid. queryHost refills it from a "N GET LIST
 * OF SARS PAYMENTS" request, and deleteBatch sends a "N SARS BATCH STATUS UPDATE" with action D
 * and then reloads the list. A CardLayout on bvpFTSARSPayments switches between the list card
 * "bvpStatus" and a creation card "bvpSARSCreate" that is built on first use. jbInit must run
 * before any query, because it defines the dataset columns whose names the handlers use to read
 * and write row values.
 */
package za.co.quabero.SARSPayments;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsSARSCreate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class FTSARSPayments extends SBPanel {

    private int trans;
    private String sHeaderInternalRef;
    private boolean initStatus = true;
    private String sSubBatchNum;
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Copy of the grid's selected row indexes, refilled by each Create or Delete click before its
     * rows are read.
     */
    Vector vSelectedRow = new Vector();
    /**
     * Backs grcSARSPayments. Its column names from jbInit are the keys used with getString and
     * setString, so renaming a column breaks those lookups.
     */
    SBTableDataSet tdsSARSPayments = new SBTableDataSet();
    Column colActionDate = new Column();
    Column colReferenceNo = new Column();
    Column colDesc = new Column();
    Column colAmount = new Column();
    Column colPaymentTypeDescr = new Column();
    Column colPaymentTypeId = new Column();
    private boolean initSARSCreate = true;
    /**
     * SARS description sent as SARS-REF by deleteBatch. btnDelete_actionPerformed sets it before
     * each deleteBatch call, so it must be assigned before that method runs.
     */
    private String sSARSRef = "";

    SBParams sbp;
    /**
     * Last reply from the list request. deleteBatch declares its own local result inside its try,
     * so its code after the try reads this field.
     */
    SBData result;
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    static final String CREATE = "A";
    WritableMatrixSelection wms;
    boolean bSelectList;
    SBParams sbp1;
    private String transErrorMsg = "";
    private String custMessage = "";
    private String invoiceStatus = "";
    private String invoiceStatCode = "UP";
    private boolean bTxfActionDateFocusLost = false;

    SBBevelPanel bvpStatus = new SBBevelPanel();
    SBBevelPanel bvpFTSARSPayments = new SBBevelPanel();
    SBLabelControl lblList = new SBLabelControl();
    SBButton btnHelp = new SBButton();
    SBDisplayGrid grcSARSPayments = new SBDisplayGrid();
    SBButton btnSearch = new SBButton();
    SBButton btnDelete = new SBButton();
    SBButton btnCreate = new SBButton();
    XYLayout xylThis = new XYLayout();
    XYLayout xylThis1 = new XYLayout();
    FTPaymentsSARSCreate bvpSARSCreate;
    XYLayout xYLayout2 = new XYLayout();
    /**
     * Switches bvpFTSARSPayments between the list card and the lazily added creation card.
     */
    CardLayout crdlSARSPayments = new CardLayout();

    public FTSARSPayments() {

        // Call UI Builder
        try {
            // Builds the columns and layout first. If it throws, the stack trace is printed and
            // the initial load is skipped.
            jbInit();
            queryHost("DF");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the grid, asks the host for the SARS payment list for the current user and operator,
     * and loads the reply. On a connection failure it shows the error and returns before reading
     * any reply. A "NO DATA" reply leaves the grid empty with a status message. Any other host
     * error text is shown to the user.
     */
    private void queryHost(String sAction) {
        try {
            tdsSARSPayments.open();
            // Rows are removed before the request, so the grid stays empty when the host returns
            // nothing or the call fails.
            tdsSARSPayments.deleteAllRows();

            SBSystemDateTime.getSystemsDate();

            sbp = new SBParams();

            sbp.setMessageId("N GET LIST OF SARS PAYMENTS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("BATCH-NO", SBUtils.formatString("", 1, 10));

            Session.showStatusMsg("Retrieving SARS Payment Information...");

            SBUser.getUserType();
            result = BebSession.getSBOrbClient(sbp).getData(sbp);

        } catch (MainframeConnectionException mce) {
            SBException.showError(mce);
            return;
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }

        // Each branch reads the reply stored in the result field by the request above.
        if (!result.hasError()) {
            try {
                Session.showStatusMsg("SARS Payment Information Retrieved...");
                tdsSARSPayments.open();
                tdsSARSPayments.setSBData(result, true);
            } catch (DataSetException dse) {
                SBException.showError(dse);
            } catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        } else if (result.hasError()) {
            if (result.getError().equals("NO DATA")) {
                Session.showStatusMsg("No data available...");
                try {
                    tdsSARSPayments.deleteAllRows();

                } catch (Exception e) {
                    SBException.showError(e);
                }
            } else {
                SBException.showError(result.getError());
            }
        }
    }

    /**
     * Sends a delete status update for one internal reference, using the sSARSRef field as the
     * SARS reference, then reloads the list through queryHost when the host reports no error. The
     * grid is cleared before the request.
     */
    private void deleteBatch(String sInternalRef) {
        try {
            tdsSARSPayments.open();
            tdsSARSPayments.deleteAllRows();

            SBSystemDateTime.getSystemsDate();

            int iStatus = SUCCESSFUL;
            SBParams sbp = new SBParams();
            sbp.setMessageId("N SARS BATCH STATUS UPDATE");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            sbp.addParam("ACTION", SBUtils.formatString("D", 0, 1));//DELETE
            sbp.addParam("SARS-REF", SBUtils.formatString(sSARSRef, 0, 30));

            SBUser.getUserType();
            // This local reply shadows the field, so the code after this try block works with the
            // list reply that queryHost last stored, not with this delete reply.
            SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (result.hasError()) {
                iStatus = STATUS_ERROR;
                SBException.showError(result.getError());

            } else {
                iStatus = SUCCESSFUL;
                // Refreshes the grid and the result field with the current list after a successful
                // delete.
                queryHost("DF");
            }

        } catch (MainframeConnectionException mce) {
            SBException.showError(mce);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }

        // Reloads the dataset from the result field, which holds the list reply stored by the
        // queryHost call above or by an earlier one.
        if (!result.hasError()) {
            try {
                Session.showStatusMsg("SARS Payment Information Retrieved...");
                tdsSARSPayments.open();
                tdsSARSPayments.setSBData(result, true);
            } catch (DataSetException dse) {
                SBException.showError(dse);
            } catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        } else if (result.hasError()) {
            if (result.getError().equals("NO DATA")) {
                Session.showStatusMsg("No data available...");
                try {
                    tdsSARSPayments.deleteAllRows();

                } catch (Exception e) {
                    SBException.showError(e);
                }
            } else {
                Session.showStatusMsg("No data available...");
            }
        }
    }

    /**
     * Builds the panel as a vertical box holding the card panel. The list card holds a title, the
     * grid, and a right-aligned button row. Amount is stored as BIGDECIMAL with the mask
     * "##,###,##0.00", so 1234567.5 shows as 1,234,567.50.
     */
    public void jbInit() throws Exception {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        bvpFTSARSPayments.setLayout(crdlSARSPayments);
        lblList.setText("SARS Payment Instructions");
        btnHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }

        });
        btnHelp.setLabel("Help");
        
        grcSARSPayments.setShowPopup(false);
        
        btnSearch.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnSearch_actionPerformed(e);
            }

        });
        btnSearch.setLabel("Search");
        btnDelete.setLabel("Delete");
     
        btnCreate.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnCreate_actionPerformed(e);
            }

        });
        btnCreate.setLabel("Create");
        xylThis.setWidth(784);
        xylThis.setHeight(474);
        xylThis1.setWidth(784);
        xylThis1.setHeight(474);
        btnDelete.setLabel("Delete");
        btnDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnDelete_actionPerformed(e);
            }

        });
        btnSearch.setLabel("Search");
        grcSARSPayments.setReadOnly(true);
        grcSARSPayments.setSelectRow(true);
        grcSARSPayments.setShowRollover(true);
        grcSARSPayments.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcSARSPayments.setEditInPlace(false);
        grcSARSPayments.setAutoEdit(false);
        grcSARSPayments.setAutoInsert(false);
        grcSARSPayments.setDataSet(tdsSARSPayments);
        lblList.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblList.setForeground(new Color(0, 0, 127));
        colActionDate.setColumnName("Action Date");
        colActionDate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colActionDate.setVisible(1);
        colActionDate.setWidth(14);
        colReferenceNo.setColumnName("Reference No");
        colReferenceNo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colReferenceNo.setVisible(1);
        colReferenceNo.setWidth(15);
        colDesc.setColumnName("SARS Description");
        colDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
        colDesc.setVisible(1);
        colDesc.setWidth(30);
        colAmount.setColumnName("Amount");
        colAmount.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAmount.setDisplayMask("##,###,##0.00");
        // This second call replaces the STRING type set two lines above, so Amount ends up as
        // BIGDECIMAL.
        colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colAmount.setWidth(14);
        // right aligned
        colAmount.setAlignment(3);
        colPaymentTypeDescr.setColumnName("Payment Type");
        colPaymentTypeDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPaymentTypeDescr.setVisible(1);
        colPaymentTypeDescr.setWidth(14);
        colPaymentTypeId.setColumnName("Payment Type Id");
        colPaymentTypeId.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPaymentTypeId.setVisible(1);
        colPaymentTypeId.setWidth(7);
        // Payment Type Id stays hidden in the grid but remains in the dataset, where
        // btnCreate_actionPerformed reads it.
        colPaymentTypeId.setVisible(0);
        // The order here sets the dataset's column order, with the hidden id placed before its
        // description.
        tdsSARSPayments.setColumns(new Column[]{colActionDate, colReferenceNo, colDesc, colAmount,colPaymentTypeId, colPaymentTypeDescr});

        bvpStatus.setLayout(xYLayout2);
        add(bvpFTSARSPayments);
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        JPanel p1 = new JPanel();
        p1.add(lblList);
        p.add(p1, BorderLayout.NORTH);
        p.add(grcSARSPayments, BorderLayout.CENTER);

        JPanel pButtons = new JPanel();
        pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.LINE_AXIS));
        pButtons.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
        // The glue soaks up spare width, which pushes the buttons to the right with 10-pixel gaps
        // between them.
        pButtons.add(Box.createHorizontalGlue());
        pButtons.add(btnSearch);
        pButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pButtons.add(btnCreate);
        pButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pButtons.add(btnDelete);
        pButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pButtons.add(btnHelp);
        
        p.add(pButtons,BorderLayout.PAGE_END);
        // The list panel is registered under the card name "bvpStatus", the name that
        // showFTSARSPaymentsStatus later shows.
        bvpFTSARSPayments.add(p, "bvpStatus");
        
        // Runs last so it reaches every component added above. The creation card, added later, is
        // not covered by this call.
        setAllComponentsToWhiteBg(this);
    }
    
    /**
     * Walks the component tree depth first, recursing into every child that is a Container. It
     * turns the background white only for JPanel, SBGroupBox, SBRadioButton and SBCheckBox
     * instances.
     */
    public void setAllComponentsToWhiteBg(Container c) {
        Component[] children = c.getComponents();
        for(Component child : children) {
            if(child instanceof Container) {
                setAllComponentsToWhiteBg((Container) child);
            }
            if(child instanceof JPanel || child instanceof SBGroupBox || child instanceof SBRadioButton || child instanceof SBCheckBox) {
                child.setBackground(Color.WHITE);
            }
        }
    }


    /**
     * Always returns false, so both button handlers move straight on to checking the selection.
     */
    boolean validateActionDate() {
        boolean bError = false;
        return bError;
    }

    /**
     * Reloads the list from the host and switches back to the list card.
     */
    public void showFTSARSPaymentsStatus() {
        queryHost("DF");
        crdlSARSPayments.show(bvpFTSARSPayments, "bvpStatus");
    }

    /**
     * Takes the selected rows and pushes each usable row's reference, SARS description, action
     * date and two-digit payment type id into FTPaymentsSARSCreate. It then fetches host
     * information and switches to the creation card. With no selection it shows an error and does
     * nothing else.
     */
    void btnCreate_actionPerformed(ActionEvent e) {

        SBWaitCursor sbwc = new SBWaitCursor(e);
        int iExecuted = 0;
        int batchCategoryCount = 0;
        boolean bItemHasError = validateActionDate();
        if (bItemHasError) {
            sbwc.reset();
        }
        boolean bUpdateList = false;
        Vector vSelectedRows = grcSARSPayments.getSelectedRowIndexes();
        int rowCount = vSelectedRows.size();

        if (!bItemHasError && rowCount == 0) {
            SBException.showError("Please select a SARS Instruction");
            sbwc.reset();
            bItemHasError = true;
        }

        if (!bItemHasError) {
            try {
                vSelectedRow.removeAllElements();
                for (int i = 0; i < rowCount; i++) {
                    vSelectedRow.addElement(vSelectedRows.elementAt(i));
                }
                vSelectedRow.trimToSize();
                // selRow is set here and then set again for each row in the loop below.
                int selRow = Integer.parseInt(vSelectedRow.elementAt(0).toString());
                int orgRowCount = tdsSARSPayments.getRowCount();
                int iHasNoData = 0;
                int iHasInvalidCustomer = 0;
                int iCurrency = 0;
                for (int i = 0; i < rowCount; i++)
                {
                    selRow = Integer.parseInt(vSelectedRow.elementAt(i).toString());
                    DataRow rRow = new DataRow(tdsSARSPayments);
                    tdsSARSPayments.getDataRow(selRow, rRow);
                    tdsSARSPayments.goToRow(selRow);

                    String actionDate = tdsSARSPayments.getString("Action Date");
                    // A row with no action date is marked in the grid and counted instead of being
                    // used. Its values are not handed to the setters below.
                    if (actionDate.equals("")) {
                        tdsSARSPayments.goToRow(selRow);
                        tdsSARSPayments.setString("Reference No", "NO PAYMENT INFORMATION");
                        iHasNoData += 1;
                        sbwc.reset();
                        continue;
                    }
                    // These setters are static and are called for every usable selected row in
                    // turn. When several rows are selected, the last usable row's values are left set.
                    FTPaymentsSARSCreate.setReference(tdsSARSPayments.getString("Reference No"));
                    FTPaymentsSARSCreate.setSARSReference(tdsSARSPayments.getString("SARS Description"));
                    FTPaymentsSARSCreate.setSARSDate(tdsSARSPayments.getString("Action Date"));
                    String sPayTypeQualifier = tdsSARSPayments.getString("Payment Type Id");
                    // Pads a one-character id to two characters, for example "5" becomes "05".
                    // Longer ids are passed through unchanged.
                    if (sPayTypeQualifier.length() == 1) {
                        sPayTypeQualifier = "0" + sPayTypeQualifier;
                    }
                    FTPaymentsSARSCreate.setSARSPaymentTypeId(sPayTypeQualifier);
                }// end for
                // iHasInvalidCustomer and iCurrency stay 0 in this method, and rowCount is at
                // least 1 here, so only rows without an action date set bUpdateList.
                if (iHasNoData > 0 || iHasInvalidCustomer == rowCount || iCurrency > 0) {
                    bUpdateList = true;
                }
                // Counts the usable rows. For example, with 3 rows selected and 1 of them without
                // an action date, nGoodCount is 2 and the creation card opens.
                int nGoodCount = rowCount - (iHasNoData + iHasInvalidCustomer);

                if (nGoodCount > 0) {
                    int iSerialNum = 0;

                    // The creation panel is built and added as a card only once, and later clicks
                    // reuse it.
                    if (initSARSCreate) {
                        bvpSARSCreate = new FTPaymentsSARSCreate(this);
                        bvpFTSARSPayments.add(bvpSARSCreate, "bvpSARSCreate");
                        initSARSCreate = false;
                    }
                    // Get Host Information
                    Session.showStatusMsg("Creating Payment...");

                    // Host information is loaded before the card is shown, so the screen appears
                    // already filled.
                    bvpSARSCreate.getHostInformation();
                    // show window
                    crdlSARSPayments.show(bvpFTSARSPayments, "bvpSARSCreate");
                    Session.showStatusMsg("Payment Created...");
                }
            } catch (Exception ex) {
                SBException.showError(ex);
            } finally {
                sbwc.reset();
                // The notice appears whenever a selected row had no action date, even when no row
                // was usable and no creation card opened.
                if (bUpdateList) {
                    MessageBox.information(this, "Please note that payments are created for pending SARS Payments only.");
                }
            }
        }

    }

    /**
     * Opens the SARS instruction help page under the Funds_Transfer folder, joined with the host's
     * file separator.
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "sars_instruction.html");
        
    }

    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame jfFrame;

        jfFrame = this.getParentFrame();
        // Opens a search dialog over this screen's grid, owned by the panel's parent frame.
        SBSearchGrid bvpSearch = new SBSearchGrid(jfFrame, grcSARSPayments);
        bvpSearch.setVisible(true);
    }

    /**
     * Collects the reference and SARS description of each selected row. Rows with an empty
     * reference are marked and skipped. After one confirmation for all collected rows, deleteBatch
     * is called once per row.
     */
    void btnDelete_actionPerformed(ActionEvent e) {

        SBWaitCursor sbwc = new SBWaitCursor(e);
        int iExecuted = 0;
        int batchCategoryCount = 0;
        boolean bItemHasError = validateActionDate();
        if (bItemHasError) {
            sbwc.reset();
        }
        boolean bUpdateList = false;
        Vector vSelectedRows = grcSARSPayments.getSelectedRowIndexes();
        int rowCount = vSelectedRows.size();

        if (!bItemHasError && rowCount == 0) {
            SBException.showError("Please select a SARS Instruction");
            sbwc.reset();
            bItemHasError = true;
        }

        if (!bItemHasError) {
            try {
                vSelectedRow.removeAllElements();
                for (int i = 0; i < rowCount; i++) {
                    vSelectedRow.addElement(vSelectedRows.elementAt(i));
                }
                vSelectedRow.trimToSize();
                int selRow = Integer.parseInt(vSelectedRow.elementAt(0).toString());
                int orgRowCount = tdsSARSPayments.getRowCount();
                int iHasNoData = 0;
                int iHasInvalidCustomer = 0;
                int iCurrency = 0;
                String sRef = "";
                Vector vRefs = new Vector();
                Vector vSARSRefs = new Vector();
                for (int i = 0; i < rowCount; i++)
                {
                    selRow = Integer.parseInt(vSelectedRow.elementAt(i).toString());
                    DataRow rRow = new DataRow(tdsSARSPayments);
                    tdsSARSPayments.getDataRow(selRow, rRow);
                    tdsSARSPayments.goToRow(selRow);

                    // actionDate is read but not tested here. A row is judged usable by its
                    // Reference No instead.
                    String actionDate = tdsSARSPayments.getString("Action Date");
                    // sRef and sSARSRef are overwritten for each row. Each usable row's references
                    // are collected for deleteBatch.
                    sRef = tdsSARSPayments.getString("Reference No");
                    sSARSRef = tdsSARSPayments.getString("SARS Description");

                    if (sRef.equals("")) {
                        tdsSARSPayments.goToRow(selRow);
                        // Writes the marker into the dataset row so the grid shows which selected
                        // row was skipped.
                        tdsSARSPayments.setString("Reference No", "NO PAYMENT INFORMATION");
                        iHasNoData += 1;
                        sbwc.reset();
                        continue;
                    }
                    // vRefs and vSARSRefs are filled in step, so index j refers to the same row in
                    // both.
                    vRefs.addElement(sRef);
                    vSARSRefs.addElement(sSARSRef);
                }// end for
                if (iHasNoData > 0 || iHasInvalidCustomer == rowCount || iCurrency > 0) {
                    bUpdateList = true;
                }
                int nGoodCount = rowCount - (iHasNoData + iHasInvalidCustomer);

                if (nGoodCount > 0) {
                    int iSerialNum = 0;

                    Session.showStatusMsg("Deleting Payment...");

                    //check if User wants to Delete the SARS Instruction
                    boolean bDelete = false;
                    // One confirmation covers all collected rows. Answering no leaves every
                    // instruction in place.
                    bDelete = MessageBox.confirm(this.getParentFrame(), "Are you sure you want to delete the SARS payment instruction?");
                    if (bDelete) {
                        // This status message is shown before the deletions below are sent.
                        Session.showStatusMsg("Payment Deleted...");
                        for (int j = 0; j < vRefs.size(); j++) {
                            // The field must be set before each call because deleteBatch reads
                            // sSARSRef for its SARS-REF parameter.
                            sSARSRef = (String) vSARSRefs.elementAt(j);
                            // Each call reloads the grid, but the references were collected
                            // beforehand, so later iterations do not depend on the grid rows.
                            deleteBatch((String) vRefs.elementAt(j));
                        }

                    } else {
                        Session.showStatusMsg("Payment Not Deleted...");                    }
                }
            } catch (Exception ex) {
                SBException.showError(ex);
            } finally {
                sbwc.reset();
            }
        }
    }

}
