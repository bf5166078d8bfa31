/*
 * Shows a panel where the user picks a client, then one of that client's portfolios, and then
 * browses two report trees, Current and History, to view or export reports. The model hands over a
 * list of IAClientVO through update. From it, extractClientPortfolioInfo builds name arrays that
 * line up by index with that list. Choosing a client fills the portfolio combo from those arrays.
 * Choosing a portfolio asks the controller for the two tree models. The tree listener keeps at
 * most one tree selected and enables the buttons for pack or report nodes. View and Export send
 * the selected node and its whole sub-tree to the controller, which must first be supplied through
 * setController.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.clientservercommon.IAReportException;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAClientVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAPortfolioVO;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.cc.common.View;
import za.co.quabero.cc.common.xml.XmlViewerNode;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class CCIAReportsView extends JPanel implements View {

    /**
     * Logger named after this class; used for debug output when trees load and when selected nodes
     * are collected.
     */
    private Log log = LogFactory.getInstance().getLogger(CCIAReportsView.class.getName());

    /**
     * Tab titles; Current is added first and History second, so they sit at tab indexes 0 and 1.
     */
    private final String CURRENT = "Current";
    private final String HISTORY = "History";

    private String heading = "Client Information - IA Reports";
    private JPanel headerPanel;
    private Box selectionPanel;
    private JPanel centrePanel;
    private ButtonPanel buttonPanel;

    private JPanel currReportsTab, histReportsTab;
    private SBLabel lblClient, lblPortfolio;
    private SBComboBox cbxClient, cbxPortfolio;

    private Box tabbedPanel;
    private JTree currReportsTree, histReportsTree;
    private JTabbedPane treeTabbedPane;

    private CCIAReportsController controller;
    /**
     * clients[i] is the name of the i-th IAClientVO in clientVOList. The combo index is passed
     * straight into clientVOList in cbxPortfolio_actionPerformed, so the order must match.
     */
    private String[] clients;
    /**
     * portfolios[i] holds the portfolio names of client i. It is never null for a client that was
     * loaded, because a client without portfolios gets an empty array.
     */
    private String[][] portfolios;

    /**
     * The raw client value objects from the last update. It is indexed by the client combo's
     * selected index when tree models are requested.
     */
    private ArrayList clientVOList;

    /**
     * Builds all components before registering with the model, because update writes into
     * cbxClient and so needs the combo to exist.
     */
    public CCIAReportsView(Object model) {
        init();
        ((CCIAReportsModel) model).registerView(this);
    }

    private void init() {
        // The header goes north, the selection combos and the report tabs go in the centre, and
        // the buttons go south.
        setLayout(new BorderLayout());

        // Header
        headerPanel = new JPanel();
        headerPanel.add(new SBLabel(getHeading()));
        // Centre Panel
        centrePanel = new JPanel();
        centrePanel.setLayout(new BorderLayout());
        // getSelectionPanel runs before getTabbedPanel. This is safe only because the combo
        // listeners are added after the construction-time setSelectedIndex calls, so the handlers
        // that touch the trees cannot fire yet.
        centrePanel.add(getSelectionPanel(), BorderLayout.NORTH);
        centrePanel.add(getTabbedPanel(), BorderLayout.CENTER);

        add(headerPanel, BorderLayout.NORTH);
        add(centrePanel, BorderLayout.CENTER);
        // getButtonPanel creates buttonPanel here, so the lines below can look up buttons by
        // label. View and Export stay disabled until the tree listener sees a pack or report node.
        add(getButtonPanel(), BorderLayout.SOUTH);

        // Initialise button panel
        buttonPanel.getButton("View").setEnabled(false);
        buttonPanel.getButton("Export").setEnabled(false);

    }

    /** Invokes a file dialog to allow the user to select a file */
    private File invokeFileChooser() {
        // Returns null when the user cancels or closes the dialog; otherwise it returns the chosen
        // file. The chooser opens in the C drive root.
        File dir = null;
        JFileChooser fileChooser = new JFileChooser("C:\\");
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            dir = fileChooser.getSelectedFile();
        }
        return dir;
    }

    private void buttonPanel_actionPerformed(ActionEvent e) {
        JTree tree = null;
        // The action command is the button label given in getButtonPanel. The current tree is
        // checked first. Because the tree listener clears the other tree's selection, normally
        // only one tree has a selection.
        if (e.getActionCommand().equals("View")) {
            if (!currReportsTree.isSelectionEmpty())
                tree = currReportsTree;
            else if (!histReportsTree.isSelectionEmpty())
                tree = histReportsTree;
            else {
                JMessageBox.error(Session.getMainFrame(), "Please select report(s) to view");
                return;
            }
            viewReports(tree);
        } else if (e.getActionCommand().equals("Export")) {
            if (!currReportsTree.isSelectionEmpty())
                tree = currReportsTree;
            else if (!histReportsTree.isSelectionEmpty())
                tree = histReportsTree;
            else {
                JMessageBox.error(Session.getMainFrame(), "Please select report(s) to export");
                return;
            }
            exportReports(tree);
        } else {
            // Any command other than View or Export is treated as Help, and the event source is
            // cast to JButton to anchor the help call.
            CComUtils.getHelp((JButton) e.getSource(), CComFactory.getHelpFileName("IAReports"));
        }
    }

    protected String getHeading() {
        return heading;
    }

    protected Box getSelectionPanel() {
        // Built lazily, so repeated calls return the same Box and the same combo instances.
        if (selectionPanel == null) {
            selectionPanel = new Box(BoxLayout.X_AXIS);

            lblClient = new SBLabel("Client");
            lblPortfolio = new SBLabel("Portfolio");
            cbxClient = new SBComboBox();
            cbxPortfolio = new SBComboBox();
            cbxClient.setSelectedIndex(-1);
            cbxPortfolio.setSelectedIndex(-1);

            Box boxLabels = Box.createVerticalBox();
            boxLabels.add(Box.createVerticalStrut(35));
            boxLabels.add(lblClient);
            boxLabels.add(Box.createVerticalStrut(10));
            boxLabels.add(lblPortfolio);
            boxLabels.add(Box.createVerticalStrut(30));

            // Preferred, minimum and maximum sizes are all set to the same value, which keeps
            // BoxLayout from stretching or shrinking the combos.
            cbxClient.setPreferredSize(new Dimension(500, 20));
            cbxClient.setMinimumSize(new Dimension(500, 20));
            cbxClient.setMaximumSize(new Dimension(500, 20));
            cbxPortfolio.setPreferredSize(new Dimension(500, 20));
            cbxPortfolio.setMinimumSize(new Dimension(500, 20));
            cbxPortfolio.setMaximumSize(new Dimension(500, 20));

            Box boxCombos = Box.createVerticalBox();
            boxCombos.add(Box.createVerticalStrut(30));
            boxCombos.add(cbxClient);
            boxCombos.add(Box.createVerticalStrut(5));
            boxCombos.add(cbxPortfolio);
            boxCombos.add(Box.createVerticalStrut(30));

            selectionPanel.add(Box.createHorizontalStrut(50));
            selectionPanel.add(boxLabels);
            selectionPanel.add(Box.createHorizontalStrut(10));
            selectionPanel.add(boxCombos);
            selectionPanel.add(Box.createHorizontalStrut(400));

            // Listeners are attached only after the initial setSelectedIndex(-1) calls, so those
            // calls cannot trigger handlers that use the trees before they are built.
            cbxClient.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cbxClient_actionPerformed(e);
                }
            });
            cbxPortfolio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cbxPortfolio_actionPerformed(e);
                }
            });
        }
        return selectionPanel;
    }

    private void cbxClient_actionPerformed(ActionEvent e) {
        // An index of -1 (no client) leaves the portfolio combo unchanged, but the trees below are
        // still cleared. Both tabs stay disabled until a portfolio is chosen.
        loadPortfolios(cbxClient.getSelectedIndex());
        currReportsTree.setModel(null);
        histReportsTree.setModel(null);
        treeTabbedPane.setEnabledAt(0, false);
        treeTabbedPane.setEnabledAt(1, false);
    }

    private void cbxPortfolio_actionPerformed(ActionEvent e) {
        int clientIndex = cbxClient.getSelectedIndex();
        int portfolioIndex = cbxPortfolio.getSelectedIndex();

        // This handler also fires when loadPortfolios resets the portfolio selection to -1. The
        // early return skips a tree request in that case.
        if (clientIndex == -1 || portfolioIndex == -1) {
            return;
        }
        log.debug("loading reports trees: " + clientIndex + ":" + portfolioIndex);
        try {
            IAClientVO iaClientVO = (IAClientVO) clientVOList.get(clientIndex);
            // The controller returns two models: index 0 for the Current tab and index 1 for the
            // History tab. A null entry means nothing to show, so that tab is disabled and its
            // tree emptied.
            TreeModel[] treeModels = controller.getReportTreeModels(iaClientVO, clientIndex, portfolioIndex);
            if (treeModels[0] == null) {
                treeTabbedPane.setEnabledAt(0, false);
                currReportsTree.setModel(null);
            } else {
                treeTabbedPane.setEnabledAt(0, true);
                currReportsTree.setModel(treeModels[0]);
            }
            if (treeModels[1] == null) {
                treeTabbedPane.setEnabledAt(1, false);
                histReportsTree.setModel(null);
            } else {
                treeTabbedPane.setEnabledAt(1, true);
                histReportsTree.setModel(treeModels[1]);
            }
        } catch (IAReportException ie) {
            // On any failure both trees are emptied and the message is shown. The tabs' enabled
            // state is left as it was.
            ie.printStackTrace();
            JMessageBox.error(Session.getMainFrame(), ie.getMessage());
            currReportsTree.setModel(null);
            histReportsTree.setModel(null);
        } catch (Exception err) {
            err.printStackTrace();
            JMessageBox.error(Session.getMainFrame(), err.getMessage());
            currReportsTree.setModel(null);
            histReportsTree.setModel(null);
        }
    }

    protected Box getTabbedPanel() {
        // Built lazily once. It creates both trees, so the other handlers rely on this method
        // having run, which init ensures.
        if (tabbedPanel == null) {
            tabbedPanel = new Box(BoxLayout.X_AXIS);

            //Tabbed Pane
            currReportsTab = new JPanel();
            histReportsTab = new JPanel();
            JScrollPane currSPane = new JScrollPane();
            JScrollPane histSPane = new JScrollPane();
            treeTabbedPane = new JTabbedPane();

            //Trees
            currReportsTree = new JTree();
            histReportsTree = new JTree();
            // One renderer instance is shared by both trees.
            IAReportNodeRenderer iaReportNodeRenderer = new IAReportNodeRenderer();
            currReportsTree.setCellRenderer(iaReportNodeRenderer);
            histReportsTree.setCellRenderer(iaReportNodeRenderer);

            currSPane.setViewportView(currReportsTree);
            histSPane.setViewportView(histReportsTree);

            currReportsTab.setLayout(new BorderLayout());
            histReportsTab.setLayout(new BorderLayout());
            currReportsTab.add(currSPane, BorderLayout.CENTER);
            histReportsTab.add(histSPane, BorderLayout.CENTER);

            // Tab order matters: setEnabledAt(0, …) and setEnabledAt(1, …) elsewhere assume
            // Current is 0 and History is 1.
            treeTabbedPane.addTab(CURRENT, currReportsTab);
            treeTabbedPane.addTab(HISTORY, histReportsTab);

            tabbedPanel.add(Box.createHorizontalStrut(50));
            tabbedPanel.add(treeTabbedPane);
            tabbedPanel.add(Box.createHorizontalStrut(50));

            // Single selection means getSelectionPath returns the one selected node, which is what
            // exportReports and getAllSelectedNodes work from.
            currReportsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            histReportsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            // One listener serves both trees and tells them apart by the event source.
            ReportsTreeListener treeListener = new ReportsTreeListener();
            currReportsTree.addTreeSelectionListener(treeListener);
            histReportsTree.addTreeSelectionListener(treeListener);
        }
        return tabbedPanel;
    }

    // implement a tree selection listener
    class ReportsTreeListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            IAReportNode iaReportNode = null;

            // Clearing the other tree's selection fires this listener again for that tree. This
            // check stops that second event, because that tree no longer has a selection.
            if (((JTree) e.getSource()).getSelectionPath() != null) {
                if (e.getSource().equals(currReportsTree)) {
                    histReportsTree.removeSelectionPath(histReportsTree.getSelectionPath());
                    iaReportNode = (IAReportNode) currReportsTree.getLastSelectedPathComponent();
                } else {
                    currReportsTree.removeSelectionPath(currReportsTree.getSelectionPath());
                    iaReportNode = (IAReportNode) histReportsTree.getLastSelectedPathComponent();
                }
                // Every node in these trees is cast to IAReportNode. Only node types pack and
                // report enable View and Export; any other type disables both.
                String nodeType = iaReportNode.getNodeType();

                if (!nodeType.equals("pack") && !nodeType.equals("report")) {
                    buttonPanel.getButton("View").setEnabled(false);
                    buttonPanel.getButton("Export").setEnabled(false);
                } else {
                    buttonPanel.getButton("View").setEnabled(true);
                    buttonPanel.getButton("Export").setEnabled(true);
                }
            }
        }
    }

    protected ButtonPanel getButtonPanel() {
        if (buttonPanel == null) {
            // These labels also serve as the action commands compared in
            // buttonPanel_actionPerformed and as the keys passed to getButton.
            buttonPanel = new ButtonPanel(new String[]{"View", "Export", "Help"});
            buttonPanel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonPanel_actionPerformed(e);
                }
            });
        }
        return buttonPanel;
    }

    private void viewReports(JTree tree) {
        // Passes the selected node followed by all its descendants; nothing happens if the path
        // yields no list.
        ArrayList selectedNodes = getAllSelectedNodes(tree);
        if (selectedNodes != null) {
            try {
                controller.viewReports(selectedNodes);
            } catch (Exception e) {
                e.printStackTrace();
                JMessageBox.error(Session.getMainFrame(), e.getMessage());
            }
        }
    }

    private void exportReports(JTree tree) {
        String parentDescr = "UNKNOWN";
        // Element 1 of the path is the node directly under the root. For example, a selection root
        // > A > B exports with A's text as the parent description. "UNKNOWN" is kept only if the
        // path is empty.
        Object pathArray[] = tree.getSelectionPath().getPath();
        if (pathArray != null && pathArray.length > 0) {
            parentDescr = ((DefaultMutableTreeNode) pathArray[1]).toString();
        }
        ArrayList reportNodes = getAllSelectedNodes(tree);
        if (reportNodes != null) {
            try {
                controller.exportReports(reportNodes, parentDescr);
            } catch (Exception e) {
                e.printStackTrace();
                JMessageBox.error(Session.getMainFrame(), e.getMessage());
            }
        }
    }

    private ArrayList getAllSelectedNodes(JTree tree) {
        DefaultMutableTreeNode parent = null;
        // Relies on a selection existing, which buttonPanel_actionPerformed checks before calling.
        TreePath parentPath = tree.getSelectionPath();
        Object pathArray[] = parentPath.getPath();
        ArrayList reportNodes = null;

        if (pathArray != null && pathArray.length > 0) {
            // The last path element is the selected node itself; it and its sub-tree are
            // collected. For example, selecting a pack with two reports yields [pack, report1,
            // report2].
            parent = (DefaultMutableTreeNode) pathArray[pathArray.length - 1];  // retrieves parent of sub-tree
            log.debug("Parent = " + (XmlViewerNode) parent);
            reportNodes = new ArrayList();
            getAllChildNodes(reportNodes, parent);
        }
        return reportNodes;
    }

    /**
     * Depth-first pre-order: each node is added before its children, and children are added in the
     * order the tree holds them.
     */
    private void getAllChildNodes(ArrayList reportNodes, DefaultMutableTreeNode parent) {
        reportNodes.add(parent);
        Enumeration e = parent.children();
        while (e.hasMoreElements()) {
            getAllChildNodes(reportNodes, (DefaultMutableTreeNode) e.nextElement());
        }
    }

    public void setController(Object control) {
        controller = (CCIAReportsController) control;
    }

    public void update(Object obj) {
        // If obj is null, clients keeps its previous value, so the combo is left unchanged.
        // Otherwise the combo gets a fresh model with no client preselected.
        extractClientPortfolioInfo(obj);
        if (clients != null) {
            DefaultComboBoxModel modelClient = new DefaultComboBoxModel(clients);
            cbxClient.setModel(modelClient);
            cbxClient.setSelectedIndex(-1);
        }
    }

    private void extractClientPortfolioInfo(Object obj) {
        // A value that is neither null nor an ArrayList is ignored without a message.
        if (obj == null) {
            JMessageBox.error(Session.getMainFrame(), "No clients found");
            return;
        } else if (obj instanceof ArrayList) {
            clientVOList = (ArrayList) obj;
            int size = clientVOList.size();
            clients = new String[size];
            // Both arrays are sized to the client count so that clients, portfolios and
            // clientVOList share the same indexes.
            portfolios = new String[size][];

            int index = 0;

            for (Iterator iterator = clientVOList.iterator(); iterator.hasNext();) {
                IAClientVO iaClientVO = (IAClientVO) iterator.next();
                String clientName = iaClientVO.getClientName();
                clients[index] = clientName;

                ArrayList iaPortfolioVOArray = iaClientVO.getIAPortfolioVOArray();
                // A client without a portfolio list shows an error and gets an empty array. This
                // repeats once for each such client, and loadPortfolios can still build a model
                // for that client.
                if (iaPortfolioVOArray == null) {
                    JMessageBox.error(Session.getMainFrame(), "No portfolios found");
                    portfolios[index] = new String[0];
                } else {
                    String[] portfolioArray = new String[iaPortfolioVOArray.size()];
                    portfolios[index] = portfolioArray;
                    for (int i = 0; i < iaPortfolioVOArray.size(); i++) {
                        IAPortfolioVO iaPortfolioVO = (IAPortfolioVO) iaPortfolioVOArray.get(i);
                        portfolios[index][i] = iaPortfolioVO.getPortfolioName();
                    }
                }
                // Increments once per client, including clients without portfolios, so the arrays
                // stay aligned with the list.
                index++;
            }
        }
    }

    private void loadPortfolios(int index) {
        if (index != -1) {
            // The selection is cleared after the new model is set, so the user must pick a
            // portfolio; that pick fires cbxPortfolio_actionPerformed, which loads the trees.
            DefaultComboBoxModel modelPortfolio = new DefaultComboBoxModel(portfolios[index]);
            cbxPortfolio.setModel(modelPortfolio);
            cbxPortfolio.setSelectedIndex(-1);
        }
    }

}
