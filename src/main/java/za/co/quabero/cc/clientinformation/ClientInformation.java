/*
 * Swing panel for one client information screen: a title, an optional choice panel, a capture
 * panel, a grid or charges panel in a vertical split, and a button bar, all chosen by the screen
 * name. Choice clicks switch the capture card and the grid tab together, and grid tab changes
 * switch them back. Ok validates the capture card, disables the controls, clears old results and
 * asks the card's model to populate data with this panel as observer. update then takes one
 * CComAccountData per account, fills the grid, collects failed accounts and, on the last account,
 * restores the cursor and controls. Print, Export and Process act on the grid's current data, and
 * ADR-style models post their rows and finish in update.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.ChoicePanel;
import za.co.quabero.cc.TabChangeManager.TabChangeEvent;
import za.co.quabero.cc.TabChangeManager.TabChangeListener;
import za.co.quabero.cc.ccommodel.ADRMaintenanceModel;
import za.co.quabero.cc.ccommodel.BICModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ChargesDetailModel;
import za.co.quabero.cc.ccommodel.ClientInformationModel;
import za.co.quabero.cc.ccommodel.CustodyHoldingsModel;
import za.co.quabero.cc.ccommodel.MoneyMarketModel;
import za.co.quabero.cc.ccommodel.OffMarketTradeAllegementsModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyMaintenanceModel;
import za.co.quabero.cc.ccommodel.OutstandingTradeModel;
import za.co.quabero.cc.common.CCTitlePanel;
import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.cc.common.NextPrevPanel;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.CSVWriter;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SbUiUtil;

public class ClientInformation extends AbstractPanel implements TabChangeListener, Observer
{

    /**
     * Screen name given to the constructor; it is the key for every factory lookup (choice panel,
     * grid, next/prev panel, divider location) and picks the third button label.
     */
    String strClientInformation;
    private CCTitlePanel pnlTitlePanel;
    private ChoicePanel pnlChoicePanel;
    private ButtonPanel pnlButtonPanel;
    private JPanel basicPanel = new JPanel();
    private JPanel choicePanel = new JPanel();
    private ClientInformationCapturePanel capturePanel;
    private GridTabPanel gridTabbedPane;
    private ChargesSummary chargesSummary;
    /**
     * The top half holds basicPanel; the bottom holds the grid or the charges panel.
     */
    JSplitPane pneSplitPane = new JSplitPane();
    /**
     * Results with a non-zero success indicator from one Ok run; cleared on Ok and shown in the
     * error dialog when the last account arrives.
     */
    Vector accountNoData = new Vector();
    /**
     * Counts successful results in the current run, so the first one can end the wait indication;
     * reset to 0 on the last account.
     */
    int dataCommingInd = 0;
    NextPrevPanel chargesPanel;
    /**
     * Cursor saved before the wait cursor is set, restored in update or on the early return in
     * postADRData.
     */
    Cursor cursor;
    JButton okButton;
    /**
     * Name of the enquiry card now shown; starts from the capture panel and follows choice clicks,
     * and is used to clear the matching grid tab on Ok.
     */
    String selectedEnquiry = new String();
    /**
     * Model of the capture card in use; refreshed from capturePanel before Ok, Print, Export and
     * Process, and read later by processADRData when printing.
     */
    CComModel clientInformationModel;

    public ClientInformation(String clientInformation)
    {
        strClientInformation = clientInformation;
        pnlTitlePanel = new CCTitlePanel(strClientInformation);
        pnlChoicePanel = CComFactory.createChoicePanel(strClientInformation);
        String printNme = "Export";
        // The third button's label routes its clicks: "Process" goes to postADRData, "Export" to
        // the CSV branch.
        if (strClientInformation.equals("Share/Currency Maintenance") || strClientInformation.equals("Currency Maintenance"))
            printNme = "Process";
        pnlButtonPanel = new ButtonPanel(new String[]{"Ok:Submit", "Print", printNme, "Help"});
        capturePanel = new ClientInformationCapturePanel(strClientInformation);
        capturePanel.setName(strClientInformation);
        selectedEnquiry = capturePanel.getSelectedCard();
        gridTabbedPane = CComFactory.createGridTabPanel(strClientInformation);
        // The grid may be null for some screens, so every later grid use is guarded.
        if (gridTabbedPane != null)
            gridTabbedPane.addListener(this);
        chargesPanel = CComFactory.createNextPrevPanel(strClientInformation);
        try
        {
            // Layout errors are printed and swallowed, so the constructor still returns a panel,
            // possibly only partly built.
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception
    {
        basicPanel.setLayout(new BorderLayout());
        // The choice panel is optional; without it the west region stays empty and pnlChoicePanel
        // stays null, which setComponentsEnabled and ChangeTabSelection check.
        if (pnlChoicePanel != null)
        {
            choicePanel.setLayout(new BorderLayout());
            choicePanel.setBorder(BorderFactory.createRaisedBevelBorder());
            choicePanel.add(pnlChoicePanel, BorderLayout.CENTER);
            pnlChoicePanel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    pnlChoicePanel_actionPerformed(e);
                }
            });

            basicPanel.add(choicePanel, BorderLayout.WEST);
        }
        pnlButtonPanel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pnlButtonPanel_actionPerformed(e);
            }
        });
        capturePanel.setBorder(BorderFactory.createRaisedBevelBorder());
        if (gridTabbedPane != null)
        {
            gridTabbedPane.setBorder(BorderFactory.createRaisedBevelBorder());
            pneSplitPane.setBottomComponent(gridTabbedPane);
        }
        if (chargesPanel != null)
        {
            chargesPanel.setBorder(BorderFactory.createRaisedBevelBorder());
            chargesSummary = new ChargesSummary();
            chargesPanel.setDataPanel(chargesSummary);
            // Set after the grid, so if a screen has both, the charges panel takes the bottom of
            // the split while the grid still receives data.
            pneSplitPane.setBottomComponent(chargesPanel);
        }
        basicPanel.add(capturePanel, BorderLayout.CENTER);
        pneSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        pneSplitPane.setTopComponent(basicPanel);
        add(pnlTitlePanel, BorderLayout.NORTH);
        add(pnlButtonPanel, BorderLayout.SOUTH);
        add(pneSplitPane, BorderLayout.CENTER);
        // Set after all components are added, using a per-screen location from the factory.
        pneSplitPane.setDividerLocation(CComFactory.getDividerLocation(strClientInformation));
        // Runs last so that it reaches every component added above.
        SbUiUtil.setAllComponentsToWhiteBg(this);
    }

    public void setMainComponent(Component pnl)
    {
    }

    public Component getMainComponent()
    {
        // The panel itself is its main component; setMainComponent, getButtonNames and getData are
        // empty or return null.
        return (ClientInformation) this;
    }

    public String[] getButtonNames()
    {
        return null;
    }

    public Object getData()
    {
        return null;
    }

    /**
     * The action command is the enquiry name; the capture card, its model and the grid tab are
     * switched in step.
     */
    void pnlChoicePanel_actionPerformed(ActionEvent e)
    {
        String currentSelected = new String(selectedEnquiry);
        selectedEnquiry = e.getActionCommand();

        capturePanel.showPanel(selectedEnquiry);
        clientInformationModel = capturePanel.getCurrentModel();
        if (gridTabbedPane != null)
            gridTabbedPane.showPanel(selectedEnquiry);
    }

    void pnlButtonPanel_actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Ok"))
        {
            // If validation fails nothing happens, and the controls stay enabled.
            if (capturePanel.validatePanel())
            {
                DebugPrint.println("In OK ");
                clientInformationModel = capturePanel.getCurrentModel();
                // Controls stay disabled until update sees the last account, which calls
                // setComponentsEnabled(true).
                setComponentsEnabled(false);
                if (gridTabbedPane != null)
                    gridTabbedPane.clear(selectedEnquiry);
                if (chargesSummary != null)
                    chargesSummary.clear();
                cursor = getCursor();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                accountNoData.clear();
                // The observer is registered before populateData so that results it reports reach
                // update.
                clientInformationModel.addObserver(this);
                clientInformationModel.populateData();
                Session.showStatusMsg("Processing in progress...");
            }
        }
        else if (e.getActionCommand().equals("Print"))
        {
            clientInformationModel = capturePanel.getCurrentModel();
            boolean modelPrintSuccess = false;

            // ADR and orphan models print through postADRData with postFlag false; their printing
            // happens later in processADRData once the posted rows come back.
            if (gridTabbedPane != null && gridTabbedPane.getData() != null)
            {
                if (isADRorOrphanModel(clientInformationModel))
                    postADRData(clientInformationModel, e, false);
                else if (gridTabbedPane.getData() != null)
                {
                    // The charges, outstanding-trade and holdings models print with grid totals;
                    // off-market allegement and money market models are excluded here and use the
                    // plain print below.
                    if (clientInformationModel instanceof ChargesDetailModel)
                        modelPrintSuccess = ((ChargesDetailModel) clientInformationModel).print((JTablePane) gridTabbedPane.getData(), (Vector) gridTabbedPane.getTotal());
                    else if (clientInformationModel instanceof OutstandingTradeModel && !(clientInformationModel instanceof OffMarketTradeAllegementsModel))
                        modelPrintSuccess = ((OutstandingTradeModel) clientInformationModel).print((JTablePane) gridTabbedPane.getData(), (Vector) gridTabbedPane.getTotal());
                    else if (clientInformationModel instanceof CustodyHoldingsModel && !(clientInformationModel instanceof MoneyMarketModel))
                        modelPrintSuccess = ((CustodyHoldingsModel) clientInformationModel).print((JTablePane) gridTabbedPane.getData(), (Vector) gridTabbedPane.getTotal());
                    else
                        modelPrintSuccess = clientInformationModel.print((JTablePane) gridTabbedPane.getData());
                    if (modelPrintSuccess)
                    {
                    } else
                    {
                        JMessageBox.error(Session.getMainFrame(), ((ClientInformationModel) clientInformationModel).getPrintingErrorMsg());
                    }
                }
            } else
            {
                // Without grid data the model gets a chance to print on its own; a false result
                // shows "No data to print".
                modelPrintSuccess = clientInformationModel.printNoData();
                DebugPrint.println(modelPrintSuccess);
                if (!modelPrintSuccess)
                    JMessageBox.error(Session.getMainFrame(), "No data to print");
            }
        }
        else if (e.getActionCommand().equals("Export"))
        {
            clientInformationModel = capturePanel.getCurrentModel();
            if (gridTabbedPane != null && gridTabbedPane.getData() != null)
            {
                CSVWriter csvWriter = new CSVWriter(Session.getMainFrame(), true);
                // The file is written only if the user did not cancel the CSVWriter's choice.
                if(!csvWriter.isCancelled())
                    csvWriter.writeToFile(((JTablePane)gridTabbedPane.getData()).getModel());
            } else
            {
                JMessageBox.error(Session.getMainFrame(), "No data to export");
            }
        }
        else if (e.getActionCommand().equals("Process"))
        {
            // Process posts the grid rows with postFlag true, and the reply is handled in update
            // through processADRData.
            if (gridTabbedPane != null && gridTabbedPane.getData() != null)
            {
                clientInformationModel = capturePanel.getCurrentModel();
                postADRData(clientInformationModel, e, true);
            } else
            {
                JMessageBox.error(Session.getMainFrame(), "No data to process");
            }
        }
        else if (e.getActionCommand().equals("Help"))
        {
            // The help file is looked up by the capture panel's name, which the constructor set to
            // the screen name.
            CComUtils.getHelp((JButton) e.getSource(), CComFactory.getHelpFileName(capturePanel.getName()));
            DebugPrint.println("capturepanel name" + capturePanel.getName());
        }
    }

    /**
     * Buttons, capture panel and choice panel are toggled together; false at the start of a
     * request, true when it finishes or is refused.
     */
    private void setComponentsEnabled(boolean enableFlag)
    {
        pnlButtonPanel.enableComponents(enableFlag, pnlButtonPanel);
        capturePanel.enablePanel(enableFlag);
        if (pnlChoicePanel != null)
            pnlChoicePanel.enableComponents(enableFlag, pnlChoicePanel);
    }

    /**
     * Keeps the capture card and the choice button in step with the grid tab the user selects.
     */
    public void ChangeTabSelection(TabChangeEvent e)
    {
        capturePanel.showPanel(e.getTabName());
        if (pnlChoicePanel != null)
        {
            String tabName;
            // Tabs whose name starts with "Unmatched STRATE Orders" map to the single choice
            // button "Unmatched STRATE", e.g. "Unmatched STRATE Orders X" selects "Unmatched
            // STRATE".
            if (e.getTabName().startsWith("Unmatched STRATE Orders"))
                tabName = "Unmatched STRATE";
            else
                tabName = e.getTabName();
            pnlChoicePanel.setSelectedButton(tabName);
        }
    }

    /**
     * Called by the observed model once per result; arg is a CComAccountData, and a success
     * indicator of 0 means it carries data.
     */
    public void update(Observable observable, Object arg)
    {
        DebugPrint.println("item returned from midtier" + arg);
        if (((CComAccountData) arg).getSuccessInd() == 0)
        {
            dataCommingInd++;
            DebugPrint.println("ClientInformation.update(): " + ((CComModel) observable).getModelName() + " just about to update grid");
            if (gridTabbedPane != null)
            {
                // A process indicator of 1 means query data: it goes into the grid tab named after
                // the model, BIC results first filtered by removeUnknown, and then both the
                // observed model and the grid's current model run modelSpecificActions on it.
                if (((CComAccountData) arg).getProcessInd() == 1)
                {
                    if (observable instanceof BICModel)
                    {
                        Vector res = ((BICModel) observable).removeUnknown(((CComAccountData) arg).getData());
                        gridTabbedPane.populateData(res, ((CComModel) observable).getModelName());
                    } else
                        gridTabbedPane.populateData(((CComAccountData) arg).getData(), ((CComModel) observable).getModelName());
                    ((ClientInformationModel) observable).modelSpecificActions((CComAccountData) arg);
                    gridTabbedPane.getCurrentModel().modelSpecificActions((CComAccountData) arg);
                }
                // A process indicator of 0 is the reply to postADRData, handled by processADRData
                // for ADR and orphan models.
                if (((CComAccountData) arg).getProcessInd() == 0)
                {
                    if (isADRorOrphanModel((CComModel) observable))
                        processADRData((ADRMaintenanceModel) observable, arg);
                }

            }
        } else
        {
            accountNoData.addElement(arg);
        }
        // The wait indication ends at the first successful result, not the last; e.g. with three
        // accounts the counter reaches 1 on the first success and later results skip this step.
        if (dataCommingInd == 1)
        {
            if (cursor != null)
                setCursor(cursor);
            Session.showStatusMsg("");
        }
        // The last account ends the run: the model's grid tab is shown, failed accounts are
        // reported, the cursor and status are reset (also covering runs with no success), the
        // counter is cleared and the controls come back.
        if (((CComAccountData) arg).isLastAccount())
        {
            DebugPrint.println("This is the last accoautn");
            if (gridTabbedPane != null)
                gridTabbedPane.showPanel(((CComModel) observable).getModelName());
            if (accountNoData.size() > 0)
            {
                capturePanel.showAccountErrorPanel(accountNoData);
            }
            if (cursor != null)
                setCursor(cursor);
            Session.showStatusMsg("");
            dataCommingInd = 0;
            setComponentsEnabled(true);
        }
    }

    /**
     * Ok, Print, Export, Process and choice clicks re-read the model from the capture panel,
     * replacing this value.
     */
    public void setModel(CComModel ccmodel)
    {
        clientInformationModel = ccmodel;

    }

    /**
     * Casts the model to ADRMaintenanceModel; postFlag true means Process, false means Print. A
     * validation message stops it and restores the controls and cursor; otherwise the grid rows
     * are given the next transaction status and posted, with the reply arriving in update.
     */
    public void postADRData(CComModel model, ActionEvent e, boolean postFlag)
    {
        DebugPrint.println("Line 1");
        ADRMaintenanceModel adrModel = (ADRMaintenanceModel) model;
        if (!postFlag)
            adrModel.setPrintingCalled(true);
        setComponentsEnabled(false);
        cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DebugPrint.println("Line 1");
        String errorMsg = adrModel.validateStatus(postFlag);
        if (errorMsg != null)
        {
            JMessageBox.information(Session.getMainFrame(), errorMsg);
            setComponentsEnabled(true);
            if (cursor != null)
                setCursor(cursor);
            return;
        }
        adrModel.addObserver(this);
        String nextStatus;
        // If the next status cannot be found, the current status's string is used instead.
        try
        {
            nextStatus = adrModel.getTransactionStatus().getNextStatusString();
        } catch (Exception ex)
        {
            nextStatus = adrModel.getTransactionStatus().toString();
        }

        // Only the last argument of updateStatus differs: false for Process, true for Print.
        if (postFlag)
            adrModel.postData(adrModel.updateStatus(((JTablePane) gridTabbedPane.getData()).getModel(), nextStatus, false));
        else
            adrModel.postData(adrModel.updateStatus(((JTablePane) gridTabbedPane.getData()).getModel(), nextStatus, true));

    }

    public boolean isADRorOrphanModel(CComModel model)
    {
        // Also true for subclasses of either model, since instanceof is used.
        if (model instanceof ADRMaintenanceModel || model instanceof OrphanCurrencyMaintenanceModel)
            return true;
        return false;
    }

    public void processADRData(ADRMaintenanceModel model, Object arg)
    {
        // The current grid rows and the returned data are handed to processRecords; the
        // Share/Currency Maintenance tab is then cleared and refilled with the model's error
        // records, if there are any.
        model.processRecords(((JTablePane) gridTabbedPane.getData()).getModel().getData(), ((CComAccountData) arg).getData());
        gridTabbedPane.clear("Share/Currency Maintenance");
        if (model.getErrorRecords() != null && model.getErrorRecords().size() > 0)
            gridTabbedPane.populateData(model.getErrorRecords(), "Share/Currency Maintenance");
        // The flag is cleared before printing so later replies do not print again; the print uses
        // clientInformationModel, set when Print was clicked.
        if (model.isPrintingCalled())
        {
            DebugPrint.println("Calling printing %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
            model.setPrintingCalled(false);
            model.initPrintParams();
            if (clientInformationModel.print((JTablePane) gridTabbedPane.getData()))
            {
            } else
            {
                JMessageBox.error(Session.getMainFrame(), ((ClientInformationModel) clientInformationModel).getPrintingErrorMsg());
            }

        }

    }

}
