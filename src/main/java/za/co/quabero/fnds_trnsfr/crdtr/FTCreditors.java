/*
 * Runs a card panel for creditor screens: a selection card plus create, delete, history, modify
 * and details cards, each built once with a reference back to this panel. Callers move between
 * cards through the display methods. Each one records the target in currentPanel, pushes the
 * transaction type, ranges, dates or creditor code into that card through its setters, then shows
 * the card by name. The vector constructor opens on the create card with that vector and its AVS
 * flag set, and the plain constructor opens on the selection card. Selection vectors, the chosen
 * option, a data set and a selected-codes flag are kept here behind getters and setters, so they
 * outlive any one card.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;

public class FTCreditors extends SBPanel
{
    /**
     * Replaced as a whole by setVectorSelection; the Vector is stored by reference, so the caller
     * and this panel share one object.
     */
    private Vector vSelection = new Vector();
    /**
     * Also stored by reference through setCreditorSelection; it starts as an empty Vector rather
     * than null.
     */
    private Vector vCreditorCodes = new Vector();
    /**
     * Returned by getOptionSelected until setOptionSelected replaces it.
     */
    private String sSelection = "Create Creditor";
    /**
     * False until setSelectedCodes is called.
     */
    private boolean selectedCodes;
    /**
     * Read back through getToDate; jbInit also hands these four strings to the create card when
     * the vector constructor is used.
     */
    private String toDate;
    private String fromDate;
    private String rangeFrom;
    private String rangeTo;
    private String creditorCode;

    FTDrCrProcessingOptions procOptions = new FTDrCrProcessingOptions("C");
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBBevelPanel bvpFTCreditorsCards = new SBBevelPanel();
    /**
     * Shared by every display method; the name given to show must match one registered in jbInit.
     */
    CardLayout cardLayout1 = new CardLayout();
    /**
     * Null until jbInit shows its first card; after that it always holds the card most recently
     * shown by a display method, and refresh checks it.
     */
    SBPanel currentPanel;

    /**
     * Null until setDataSet is called; getDataSet returns whatever was last stored.
     */
    private DataSet dsAllRows;
    
    /**
     * Field initialisers run in declaration order before the constructor body, so each card
     * receives this before jbInit has built the layout.
     */
    FTCreditorsSelection bvpFTCreditorsSelection = new FTCreditorsSelection(this);
    FTCreditorsCreate bvpCreditorCreate = new FTCreditorsCreate(this);
    FTCreditorsDelete bvpCreditorDelete = new FTCreditorsDelete(this);
    FTCreditorsHistory bvpCreditorHistory = new FTCreditorsHistory(this);
    FTCreditorsModify bvpCreditorModify = new FTCreditorsModify(this);
    FTCreditorsDetails bvpMaintCreditorDetails = new FTCreditorsDetails(this);
    
    /**
     * Nine string columns are attached to this data set and it is opened in jbInit.
     */
    SBTableDataSet tdsSelection = new SBTableDataSet();

    Column colMCDCredCode = new Column();
    Column colMCDAccNo = new Column();
    Column colMCDAccName = new Column();
    Column colMCDBranchNo = new Column();
    Column colMCDBankBrName = new Column();
    Column colMCDStatRef = new Column();
    Column colMCDItemLimit = new Column();
    Column colMCDStatus = new Column();
    Column colMCDStatInd = new Column();
    /**
     * The vector constructor overwrites this default and is_avs; the initialisers run first, so
     * those assignments stick.
     */
    Vector avs_data = new Vector();
    boolean is_avs = false;

    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * An exception from jbInit is printed, not rethrown, so the constructor still returns whatever
     * part of the panel was built.
     */
    public FTCreditors()
    {
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public FTCreditors(Vector avs)
    {
        try
        {
            // Both fields must be set before jbInit, which reads is_avs to choose the first card.
            avs_data = avs;
            is_avs = true;
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);

        // The card container takes the CardLayout, and this panel adds it under BorderLayout's
        // default centre position.
        bvpFTCreditorsCards.setLayout(cardLayout1);
        this.add(bvpFTCreditorsCards);
        // Each string here is the name later passed to cardLayout1.show; if show gets a name that
        // matches no card, the visible card does not change.
        bvpFTCreditorsCards.add(bvpFTCreditorsSelection,
                "bvpFTCreditorsSelection");
        bvpFTCreditorsCards.add(bvpCreditorCreate, "bvpCreditorCreate");
        bvpFTCreditorsCards.add(bvpCreditorDelete, "bvpCreditorDelete");
        bvpFTCreditorsCards.add(bvpCreditorHistory, "bvpCreditorHistory");
        bvpFTCreditorsCards.add(bvpCreditorModify, "bvpCreditorModify");
        bvpFTCreditorsCards.add(bvpMaintCreditorDetails, "bvpMaintCreditorDetails");

        // Every column is a string column; the width and alignment values are given as they stand.
        colMCDCredCode.setColumnName("Creditor Code");
        colMCDCredCode.setCaption("Creditor Code");
        colMCDCredCode.setDataType(Variant.STRING);
        colMCDCredCode.setWidth(16);
        colMCDCredCode.setAlignment(1);

        colMCDAccNo.setColumnName("Bank Account No");
        colMCDAccNo.setCaption("Bank Account No");
        colMCDAccNo.setDataType(Variant.STRING);
        colMCDAccNo.setWidth(15);
        colMCDAccNo.setAlignment(3);

        colMCDAccName.setColumnName("Creditor Description");
        colMCDAccName.setCaption("Bank Account Name");
        colMCDAccName.setDataType(Variant.STRING);
        colMCDAccName.setWidth(30);
        colMCDAccName.setAlignment(1);

        colMCDBranchNo.setColumnName("Branch No");
        colMCDBranchNo.setCaption("Branch No");
        colMCDBranchNo.setDataType(Variant.STRING);
        colMCDBranchNo.setWidth(10);
        colMCDBranchNo.setAlignment(3);

        colMCDBankBrName.setColumnName("Bank / Branch Name");
        colMCDBankBrName.setCaption("Bank / Branch Name");
        colMCDBankBrName.setDataType(Variant.STRING);
        colMCDBankBrName.setWidth(30);
        colMCDBankBrName.setAlignment(1);

        colMCDStatRef.setColumnName("Statement Reference");
        colMCDStatRef.setCaption("Statement Reference");
        colMCDStatRef.setDataType(Variant.STRING);
        colMCDStatRef.setWidth(30);
        colMCDStatRef.setAlignment(1);

        colMCDItemLimit.setColumnName("Item Limit");
        colMCDItemLimit.setCaption("Item Limit");
        colMCDItemLimit.setDataType(Variant.STRING);
        colMCDItemLimit.setWidth(15);
        colMCDItemLimit.setAlignment(3);

        colMCDStatus.setColumnName("Status");
        colMCDStatus.setCaption("Status");
        colMCDStatus.setDataType(Variant.STRING);
        colMCDStatus.setWidth(30);
        colMCDStatus.setAlignment(1);

        colMCDStatInd.setColumnName("Status Indicator");
        colMCDStatInd.setCaption("Status Indicator");
        colMCDStatInd.setDataType(Variant.STRING);
        colMCDStatInd.setWidth(2);
        colMCDStatInd.setAlignment(1);

        // Columns must be attached before open(), and the array order sets the column order in the
        // data set.
        tdsSelection.setColumns(new Column[]
                { colMCDCredCode, colMCDAccNo, colMCDAccName, colMCDBranchNo,
                        colMCDBankBrName, colMCDStatRef, colMCDItemLimit,
                        colMCDStatus, colMCDStatInd });
        tdsSelection.open();

        // With a vector, the create card opens as if reached from the Selection screen; otherwise
        // the selection card is shown first.
        if (is_avs)
        {
            displayCreditorsCreate("C", rangeFrom, rangeTo, fromDate, toDate,
                    "Selection", avs_data, true);
        } else
        {
            displayCreditorsSelection();
        }

        // Runs last so that every card added above is covered; components added after this call
        // keep their own background.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the tree depth first. Each child that is a Container has its own children visited
     * before its background is set. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox
     * instances are set to white, and other types are left as they are.
     */
    public void setAllComponentsToWhiteBg(Container container)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel
                    || component instanceof SBGroupBox
                    || component instanceof SBRadioButton
                    || component instanceof SBCheckBox)
            {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Forwards only while the details card is current; on any other card the call does nothing.
     */
    @Override
    public void refresh()
    {
        if (currentPanel == bvpMaintCreditorDetails)
        {
            currentPanel.refresh();
        }
    }

    /**
     * Sets no AVS flag or data on the create card, unlike the eight-argument form.
     */
    public void displayCreditorsCreate(String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate,
            String previousScreen)
    {
        currentPanel = bvpCreditorCreate;
        bvpCreditorCreate.setTranType(tranType);
        bvpCreditorCreate.setRangeFrom(rangeFrom);
        bvpCreditorCreate.setRangeTo(rangeTo);
        bvpCreditorCreate.setFromDate(fromDate);
        bvpCreditorCreate.setToDate(toDate);
        bvpCreditorCreate.setPreviousScreen(previousScreen);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorCreate");
        validate();
    }

    /**
     * Same steps as the six-argument form, then hands over the AVS flag and vector; jbInit calls
     * it with previousScreen "Selection".
     */
    public void displayCreditorsCreate(String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate,
            String previousScreen, Vector avsData, boolean isAVS)
    {
        currentPanel = bvpCreditorCreate;
        bvpCreditorCreate.setTranType(tranType);
        bvpCreditorCreate.setRangeFrom(rangeFrom);
        bvpCreditorCreate.setRangeTo(rangeTo);
        bvpCreditorCreate.setFromDate(fromDate);
        bvpCreditorCreate.setToDate(toDate);
        bvpCreditorCreate.setPreviousScreen(previousScreen);
        bvpCreditorCreate.setIsAVS(isAVS);
        bvpCreditorCreate.setAVSData(avsData);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorCreate");
        validate();
    }

    /**
     * Shows the delete card without pushing any values into it.
     */
    public void displayCreditorsDelete()
    {
        currentPanel = bvpCreditorDelete;
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorDelete");
        validate();
    }

    /**
     * Passes the selected-codes flag instead of a creditor code.
     */
    public void displayCreditorsDelete(boolean selectedCodes, String tranType,
            String rangeFrom, String rangeTo, String fromDate, String toDate)
    {
        currentPanel = bvpCreditorDelete;
        bvpCreditorDelete.setSelectedCodes(selectedCodes);
        bvpCreditorDelete.setTranType(tranType);
        bvpCreditorDelete.setRangeFrom(rangeFrom);
        bvpCreditorDelete.setRangeTo(rangeTo);
        bvpCreditorDelete.setFromDate(fromDate);
        bvpCreditorDelete.setToDate(toDate);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorDelete");
        validate();
    }

    /**
     * Example: a creditorCode of "" reaches the card as "all". A null code throws
     * NullPointerException at equals, so callers must pass a string.
     */
    public void displayCreditorsDelete(String creditorCode, String tranType,
            String rangeFrom, String rangeTo, String fromDate, String toDate)
    {
        if (creditorCode.equals(""))
            creditorCode = "all";
        currentPanel = bvpCreditorDelete;
        bvpCreditorDelete.setTranType(tranType);
        bvpCreditorDelete.setRangeFrom(rangeFrom);
        bvpCreditorDelete.setRangeTo(rangeTo);
        bvpCreditorDelete.setFromDate(fromDate);
        bvpCreditorDelete.setToDate(toDate);
        bvpCreditorDelete.setCreditorCode(creditorCode);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorDelete");
        validate();
    }

    /**
     * Passes the creditor vector along with the flag, type, ranges and dates.
     */
    public void displayCreditorsHistory(Vector creditorSelection,
            boolean selectedCodes, String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate)
    {
        currentPanel = bvpCreditorHistory;
        bvpCreditorHistory.setCreditorSelection(creditorSelection);
        bvpCreditorHistory.setTranType(tranType);
        bvpCreditorHistory.setRangeFrom(rangeFrom);
        bvpCreditorHistory.setRangeTo(rangeTo);
        bvpCreditorHistory.setFromDate(fromDate);
        bvpCreditorHistory.setToDate(toDate);
        bvpCreditorHistory.setSelectedCodes(selectedCodes);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorHistory");
        validate();
    }

    /**
     * Takes a single creditor code, passed through as is with no empty-to-"all" mapping.
     */
    public void displayCreditorsHistory(String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate,
            String creditorCode, boolean selectedCodes)
    {
        currentPanel = bvpCreditorHistory;
        bvpCreditorHistory.setTranType(tranType);
        bvpCreditorHistory.setRangeFrom(rangeFrom);
        bvpCreditorHistory.setRangeTo(rangeTo);
        bvpCreditorHistory.setFromDate(fromDate);
        bvpCreditorHistory.setToDate(toDate);
        bvpCreditorHistory.setCreditorCode(creditorCode);
        bvpCreditorHistory.setSelectedCodes(selectedCodes);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorHistory");
        validate();
    }

    /**
     * Sets only the code and a false selected-codes flag; no type, range or date is passed. An
     * empty code becomes "all", and a null code throws at equals.
     */
    public void displayCreditorsHistory(String creditorCode)
    {
        if (creditorCode.equals(""))
            creditorCode = "all";
        currentPanel = bvpCreditorHistory;
        bvpCreditorHistory.setCreditorCode(creditorCode);
        bvpCreditorHistory.setSelectedCodes(false);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorHistory");
        validate();
    }

    /**
     * Stores the given Vector itself, so later changes made by the caller show up through
     * getCreditorSelection.
     */
    public void setCreditorSelection(Vector vCreditorCodes)
    {
        this.vCreditorCodes = vCreditorCodes;
    }

    public Vector getCreditorSelection()
    {
        return vCreditorCodes;
    }

    public void setSelectedCodes(boolean selectedCodes)
    {
        this.selectedCodes = selectedCodes;
    }

    public boolean getSelectedCodes()
    {
        return selectedCodes;
    }

    /**
     * Returns the field as it stands; this class has no setter for it.
     */
    public String getRangeFrom()
    {
        return rangeFrom;
    }

    public String getRangeTo()
    {
        return rangeTo;
    }

    public String getFromDate()
    {
        return fromDate;
    }

    public String getToDate()
    {
        return toDate;
    }

    /**
     * Shows the modify card without pushing any values into it.
     */
    public void displayCreditorsModify()
    {
        currentPanel = bvpCreditorModify;
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorModify");
        validate();
    }

    /**
     * Passes the selected-codes flag rather than a creditor code.
     */
    public void displayCreditorsModify(boolean selectedCodes, String tranType,
            String rangeFrom, String rangeTo, String fromDate, String toDate)
    {
        currentPanel = bvpCreditorModify;
        bvpCreditorModify.setSelectedCodes(selectedCodes);
        bvpCreditorModify.setTranType(tranType);
        bvpCreditorModify.setRangeFrom(rangeFrom);
        bvpCreditorModify.setRangeTo(rangeTo);
        bvpCreditorModify.setFromDate(fromDate);
        bvpCreditorModify.setToDate(toDate);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorModify");
    }

    /**
     * currentPanel is set to the modify card here, as in the other display methods.
     */
    public void displayCreditorsModify(String creditorCode, String tranType,
            String rangeFrom, String rangeTo, String fromDate, String toDate)
    {
        // Example: "" becomes "all" before it is handed to the modify card.
        if (creditorCode.equals(""))
            creditorCode = "all";
        currentPanel = bvpCreditorModify;
        bvpCreditorModify.setCreditorCode(creditorCode);
        bvpCreditorModify.setTranType(tranType);
        bvpCreditorModify.setRangeFrom(rangeFrom);
        bvpCreditorModify.setRangeTo(rangeTo);
        bvpCreditorModify.setFromDate(fromDate);
        bvpCreditorModify.setToDate(toDate);
        cardLayout1.show(bvpFTCreditorsCards, "bvpCreditorModify");
        validate();
    }

    /**
     * The starting card for the plain constructor.
     */
    public void displayCreditorsSelection()
    {
        currentPanel = bvpFTCreditorsSelection;
        cardLayout1.show(bvpFTCreditorsCards, "bvpFTCreditorsSelection");
        validate();
    }

    /**
     * Always targets every creditor by handing "all" to the card before it is shown.
     */
    public void displayCreditorsDetails()
    {
        bvpMaintCreditorDetails.setCreditorCode("all");
        currentPanel = bvpMaintCreditorDetails;
        cardLayout1.show(bvpFTCreditorsCards, "bvpMaintCreditorDetails");
        validate();
    }

    /**
     * Example: "" becomes "all", and "ABC" is passed unchanged; a null code throws at equals.
     */
    public void displayCreditorsDetails(String creditorCode)
    {
        if (creditorCode.equals(""))
        {
            creditorCode = "all";
        }

        bvpMaintCreditorDetails.setCreditorCode(creditorCode);
        currentPanel = bvpMaintCreditorDetails;
        cardLayout1.show(bvpFTCreditorsCards, "bvpMaintCreditorDetails");
        validate();
    }

    /**
     * focusOnCode serves both as the focus and as the creditor code. An empty string is not mapped
     * to "all" here.
     */
    public void displayCreditorsDetails(String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate, String focusOnCode,
            String status)
    {
        currentPanel = bvpMaintCreditorDetails;
        bvpMaintCreditorDetails.setTranType(tranType);
        bvpMaintCreditorDetails.setRangeFrom(rangeFrom);
        bvpMaintCreditorDetails.setRangeTo(rangeTo);
        bvpMaintCreditorDetails.setFromDate(fromDate);
        bvpMaintCreditorDetails.setToDate(toDate);
        bvpMaintCreditorDetails.setFocusOnCode(focusOnCode);
        bvpMaintCreditorDetails.setCreditorCode(focusOnCode);
        // Only this overload passes a status to the details card.
        bvpMaintCreditorDetails.setStatus(status);
        cardLayout1.show(bvpFTCreditorsCards, "bvpMaintCreditorDetails");
        validate();
    }

    /**
     * Same as the seven-argument form but sets no status.
     */
    public void displayCreditorsDetails(String tranType, String rangeFrom,
            String rangeTo, String fromDate, String toDate, String focusOnCode)
    {
        currentPanel = bvpMaintCreditorDetails;
        bvpMaintCreditorDetails.setTranType(tranType);
        bvpMaintCreditorDetails.setRangeFrom(rangeFrom);
        bvpMaintCreditorDetails.setRangeTo(rangeTo);
        bvpMaintCreditorDetails.setFromDate(fromDate);
        bvpMaintCreditorDetails.setToDate(toDate);
        bvpMaintCreditorDetails.setFocusOnCode(focusOnCode);
        bvpMaintCreditorDetails.setCreditorCode(focusOnCode);
        cardLayout1.show(bvpFTCreditorsCards, "bvpMaintCreditorDetails");
        validate();
    }


    /**
     * Stores the reference given, without copying it.
     */
    public void setVectorSelection(Vector vSelection)
    { this.vSelection = vSelection; }

    public Vector getVectorSelection()
    { return vSelection; }

    public DataSet getDataSet()
    { return dsAllRows; }


    public void setDataSet(DataSet dsAllRows)
    { this.dsAllRows = dsAllRows; }

    /**
     * Returns "Create Creditor" until setOptionSelected has been called.
     */
    public String getOptionSelected()
    {
        return sSelection;
    }

    public void setOptionSelected(String sSelection)
    {
        this.sSelection = sSelection;
    }
}
